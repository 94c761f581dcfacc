/*
 * An enum written as its JSON string. Its Deserializer reads the string back; a string that no
 * constant has is an error.
 */
package co.elastic.clients.json;

import jakarta.json.stream.JsonGenerator;
import jakarta.json.stream.JsonParser;
import jakarta.json.stream.JsonParser.Event;
import jakarta.json.stream.JsonParsingException;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public interface JsonEnum extends JsonpSerializable {
	/**
	 * A constant whose string is null is left out of the Deserializer table, so it can never be
	 * read back.
	 */
	String jsonValue();

	@Override
	default void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.write(jsonValue());
	}

	class Deserializer<T extends JsonEnum> implements JsonpDeserializer<T> {
		/**
		 * Built with put in array order, so when two constants share a string the later one wins.
		 */
		private final Map<String, T> lookupTable = new HashMap<>();

		public Deserializer(T[] values) {
			for (T member : values) {
				if (member.jsonValue() != null) {
					this.lookupTable.put(member.jsonValue(), member);
				}
			}
		}

		@Override
		public EnumSet<Event> acceptedEvents() {
			// Only strings are accepted, so a number or a JSON null fails in ensureAccepts before
			// any lookup happens.
			return EnumSet.of(Event.VALUE_STRING);
		}

		@Override
		public T deserialize(JsonParser parser, JsonpMapper mapper, Event event) {
			JsonpDeserializer.ensureAccepts(this, parser, event);
			String value = parser.getString();
			// The match is exact and case-sensitive: "Predicate" does not find a constant whose
			// string is "predicate", and the resulting error carries the parser location.
			T result = this.lookupTable.get(value);
			if (result == null) {
				throw new JsonParsingException("Invalid enum '" + value + "'", parser.getLocation());
			}
			return result;
		}
	}
}
