/*
 * Lists the two query-source kinds with the JSON strings they are read and written as.
 * _DESERIALIZER is built from values(), so a constant added here is accepted when parsing with no
 * other change.
 */
package co.elastic.clients.elasticsearch.core.knn_eval;

import co.elastic.clients.json.JsonEnum;
import co.elastic.clients.json.JsonpDeserializable;

@JsonpDeserializable
public enum KnnEvalQuerySourceType implements JsonEnum {
	Docs("docs"),

	Vectors("vectors"),

  ;

	private final String jsonValue;

	KnnEvalQuerySourceType(String jsonValue) {
		this.jsonValue = jsonValue;
	}

	@Override
	public String jsonValue() {
		return this.jsonValue;
	}

	public static final JsonEnum.Deserializer<KnnEvalQuerySourceType> _DESERIALIZER = new JsonEnum.Deserializer<>(
			KnnEvalQuerySourceType.values());
}
