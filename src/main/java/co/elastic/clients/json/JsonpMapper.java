/*
 * Turns values into JSON and gives the JSON provider that parsers and generators come from.
 */
package co.elastic.clients.json;

import jakarta.json.spi.JsonProvider;
import jakarta.json.stream.JsonGenerator;

public interface JsonpMapper {

	JsonProvider jsonProvider();

	/**
	 * Writes {@code value} as JSON.
	 */
	<T> void serialize(T value, JsonGenerator generator);

	/**
	 * Whether a union read from JSON may hold a variant it has no class for.
	 */
	boolean customVariantsAllowed();
}
