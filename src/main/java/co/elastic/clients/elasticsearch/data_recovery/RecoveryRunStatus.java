/*
 * Lists the three run states of a recovery, each paired with the lowercase string it uses in JSON.
 * _DESERIALIZER, built from values(), maps those strings back to constants, so the strings, not
 * the constant names, form the wire format.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.json.JsonEnum;
import co.elastic.clients.json.JsonpDeserializable;

/**
 * Status of a recovery run
 * 
 */

@JsonpDeserializable
public enum RecoveryRunStatus implements JsonEnum {
	Running("running"), Completed("completed"), Failed("failed");

	private final String jsonValue;

	RecoveryRunStatus(String jsonValue) {
		this.jsonValue = jsonValue;
	}

	@Override
	public String jsonValue() {
		return this.jsonValue;
	}

	public static final JsonEnum.Deserializer<RecoveryRunStatus> _DESERIALIZER = new JsonEnum.Deserializer<>(
			RecoveryRunStatus.values());
}
