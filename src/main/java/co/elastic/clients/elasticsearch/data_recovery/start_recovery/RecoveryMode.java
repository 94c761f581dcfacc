/*
 * Lists the two recovery modes, each tied to the lowercase string used in JSON; _DESERIALIZER
 * picks the constant whose string matches the incoming value.
 */
package co.elastic.clients.elasticsearch.data_recovery.start_recovery;

import co.elastic.clients.json.JsonEnum;
import co.elastic.clients.json.JsonpDeserializable;

@JsonpDeserializable
public enum RecoveryMode implements JsonEnum {
	Replace("replace"),

	Rename("rename");

	private final String jsonValue;

	RecoveryMode(String jsonValue) {
		this.jsonValue = jsonValue;
	}

	@Override
	public String jsonValue() {
		return this.jsonValue;
	}

	public static final JsonEnum.Deserializer<RecoveryMode> _DESERIALIZER = new JsonEnum.Deserializer<>(
			RecoveryMode.values());
}
