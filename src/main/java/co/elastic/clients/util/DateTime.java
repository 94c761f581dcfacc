/*
 * A date and time as the server writes it. The text is kept as given: toString returns it for
 * query strings, and it is written and read as a JSON string.
 */
package co.elastic.clients.util;

import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;

import jakarta.json.stream.JsonGenerator;

public final class DateTime implements JsonpSerializable {
	private final String text;

	private DateTime(String text) {
		this.text = text;
	}

	public static DateTime of(String text) {
		return new DateTime(text);
	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.write(this.text);
	}

	@Override
	public String toString() {
		return this.text;
	}

	public static final JsonpDeserializer<DateTime> _DESERIALIZER = JsonpDeserializer
			.stringDeserializer().map(DateTime::of);
}
