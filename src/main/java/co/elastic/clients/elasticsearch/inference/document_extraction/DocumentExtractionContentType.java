/*
 * Lists the accepted kinds of input content and pairs each with its JSON string; _DESERIALIZER is
 * built from values(), so any constant added here is included.
 */
package co.elastic.clients.elasticsearch.inference.document_extraction;

import co.elastic.clients.json.JsonEnum;
import co.elastic.clients.json.JsonpDeserializable;

@JsonpDeserializable
public enum DocumentExtractionContentType implements JsonEnum {
	Image("image"),

	Pdf("pdf"),

	Html("html"),

	;

	private final String jsonValue;

	DocumentExtractionContentType(String jsonValue) {
		this.jsonValue = jsonValue;
	}

	@Override
	public String jsonValue() {
		return this.jsonValue;
	}

	public static final JsonEnum.Deserializer<DocumentExtractionContentType> _DESERIALIZER = new JsonEnum.Deserializer<>(
			DocumentExtractionContentType.values());
}
