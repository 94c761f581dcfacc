/*
 * A value that writes itself as JSON.
 */
package co.elastic.clients.json;

import jakarta.json.stream.JsonGenerator;

public interface JsonpSerializable {
	void serialize(JsonGenerator generator, JsonpMapper mapper);
}
