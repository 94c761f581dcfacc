/*
 * Which indices a wildcard expression expands to, written as its JSON string.
 */
package co.elastic.clients.elasticsearch._types;

import co.elastic.clients.json.JsonEnum;
import co.elastic.clients.json.JsonpDeserializable;

@JsonpDeserializable
public enum ExpandWildcard implements JsonEnum {
	/**
	 * Each constant carries the lowercase string used in JSON. For example, Hidden is written and
	 * read as "hidden".
	 */
	All("all"), Open("open"), Closed("closed"), Hidden("hidden"), None("none");

	private final String jsonValue;

	ExpandWildcard(String jsonValue) {
		this.jsonValue = jsonValue;
	}

	@Override
	public String jsonValue() {
		return this.jsonValue;
	}

	/**
	 * The deserializer is built from all constants and maps each JSON string back to the constant
	 * whose jsonValue matches it.
	 */
	public static final JsonEnum.Deserializer<ExpandWildcard> _DESERIALIZER = new JsonEnum.Deserializer<>(ExpandWildcard.values());
}
