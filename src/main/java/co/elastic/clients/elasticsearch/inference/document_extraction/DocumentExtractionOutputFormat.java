/*
 * Lists the supported output formats, here a single constant, and pairs it with its JSON string;
 * _DESERIALIZER is built from values(), so any constant added here is included.
 */
package co.elastic.clients.elasticsearch.inference.document_extraction;

import co.elastic.clients.json.JsonEnum;
import co.elastic.clients.json.JsonpDeserializable;

/**
 * Supported output formats.
 */
@JsonpDeserializable
public enum DocumentExtractionOutputFormat implements JsonEnum {
	Markdown("markdown"),

	;

	private final String jsonValue;

	DocumentExtractionOutputFormat(String jsonValue) {
		this.jsonValue = jsonValue;
	}

	@Override
	public String jsonValue() {
		return this.jsonValue;
	}

	public static final JsonEnum.Deserializer<DocumentExtractionOutputFormat> _DESERIALIZER = new JsonEnum.Deserializer<>(
			DocumentExtractionOutputFormat.values());
}
