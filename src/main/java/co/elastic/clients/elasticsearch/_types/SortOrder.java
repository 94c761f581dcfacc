/*
 * Sort order of a listing, written as its JSON string.
 */
package co.elastic.clients.elasticsearch._types;

import co.elastic.clients.json.JsonEnum;
import co.elastic.clients.json.JsonpDeserializable;

@JsonpDeserializable
public enum SortOrder implements JsonEnum {
	/**
	 * Asc and Desc are written as "asc" and "desc", and only those two strings have constants.
	 */
	Asc("asc"), Desc("desc");

	private final String jsonValue;

	SortOrder(String jsonValue) {
		this.jsonValue = jsonValue;
	}

	@Override
	public String jsonValue() {
		return this.jsonValue;
	}

	/**
	 * Reading uses the same jsonValue strings that serialization writes, so each constant survives
	 * a round trip unchanged.
	 */
	public static final JsonEnum.Deserializer<SortOrder> _DESERIALIZER = new JsonEnum.Deserializer<>(SortOrder.values());
}
