/*
 * Any JSON value, kept as given: an object the mapper can write, or a value read from JSON.
 */
package co.elastic.clients.json;

import jakarta.json.stream.JsonGenerator;
import jakarta.json.stream.JsonParser;
import jakarta.json.stream.JsonParser.Event;

import java.util.EnumSet;

/**
 * Holds any JSON value as one immutable wrapper, so a payload of unknown shape can be stored and
 * passed around as a single type.
 */
public final class JsonData implements JsonpSerializable {
	private final Object value;

	private JsonData(Object value) {
		this.value = value;
	}

	/**
	 * Stores the reference with no check, so an unsupported value or a null is only noticed when
	 * the mapper writes it.
	 */
	public static JsonData of(Object value) {
		return new JsonData(value);
	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		// The output depends entirely on the mapper; with SimpleJsonpMapper, an unsupported type
		// throws IllegalArgumentException here rather than in of().
		mapper.serialize(this.value, generator);
	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	public static final JsonpDeserializer<JsonData> _DESERIALIZER = new JsonpDeserializer<JsonData>() {
		@Override
		public EnumSet<Event> acceptedEvents() {
			// Refuses only the events that cannot begin a value: key names and closing brackets.
			return EnumSet.complementOf(EnumSet.of(Event.KEY_NAME, Event.END_OBJECT, Event.END_ARRAY));
		}

		@Override
		public JsonData deserialize(JsonParser parser, JsonpMapper mapper, Event event) {
			JsonpDeserializer.ensureAccepts(this, parser, event);
			// getValue reads the whole value at the current event, so an object or array is
			// consumed through its closing bracket.
			return new JsonData(parser.getValue());
		}
	};
}
