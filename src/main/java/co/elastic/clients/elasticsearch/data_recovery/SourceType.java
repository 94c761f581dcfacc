package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.json.JsonEnum;
import co.elastic.clients.json.JsonpDeserializable;

/**
 * Type of the source - index or data_stream
 * 
 */

@JsonpDeserializable
public enum SourceType implements JsonEnum {
	Index("index"), DataStream("data_stream");

	private final String jsonValue;

	SourceType(String jsonValue) {
		this.jsonValue = jsonValue;
	}

	@Override
	public String jsonValue() {
		return this.jsonValue;
	}

	public static final JsonEnum.Deserializer<SourceType> _DESERIALIZER = new JsonEnum.Deserializer<>(
			SourceType.values());
}
