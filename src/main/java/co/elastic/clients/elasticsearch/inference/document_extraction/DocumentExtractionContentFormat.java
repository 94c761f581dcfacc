/*
 * Lists the accepted input content formats and pairs each with the string used for it in JSON;
 * _DESERIALIZER is built from values(), so it covers every constant listed here.
 */
package co.elastic.clients.elasticsearch.inference.document_extraction;

import co.elastic.clients.json.JsonEnum;
import co.elastic.clients.json.JsonpDeserializable;

/**
 * Supported input document formats.
 */
@JsonpDeserializable
public enum DocumentExtractionContentFormat implements JsonEnum {
	/**
	 * A Base64-encoded file.
	 */
	Base64("base64"),

	/**
	 * A URL pointing to the document.
	 */
	Url("url"),

	;

	private final String jsonValue;

	DocumentExtractionContentFormat(String jsonValue) {
		this.jsonValue = jsonValue;
	}

	@Override
	public String jsonValue() {
		return this.jsonValue;
	}

	public static final JsonEnum.Deserializer<DocumentExtractionContentFormat> _DESERIALIZER = new JsonEnum.Deserializer<>(
			DocumentExtractionContentFormat.values());
}
