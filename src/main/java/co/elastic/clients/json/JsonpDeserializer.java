/*
 * Reads a value from a JSON parser. Each deserializer tells which parser events may start its
 * value, so that a union deserializer can pick a member by the token it sees. The statics give
 * the deserializers of the JSON primitives, of arrays and of string-keyed maps.
 */
package co.elastic.clients.json;

import jakarta.json.stream.JsonParser;
import jakarta.json.stream.JsonParser.Event;
import jakarta.json.stream.JsonParsingException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

public interface JsonpDeserializer<V> {

	/**
	 * The events that may start a value this deserializer reads.
	 */
	EnumSet<Event> acceptedEvents();

	/**
	 * Reads a value whose first event, already taken from the parser, is {@code event}.
	 */
	V deserialize(JsonParser parser, JsonpMapper mapper, Event event);

	/**
	 * Reads the next value from the parser.
	 */
	default V deserialize(JsonParser parser, JsonpMapper mapper) {
		return deserialize(parser, mapper, parser.next());
	}

	/**
	 * A deserializer that reads what this one reads and converts it with {@code fn}.
	 */
	default <T> JsonpDeserializer<T> map(Function<V, T> fn) {
		JsonpDeserializer<V> self = this;
		return new JsonpDeserializer<T>() {
			@Override
			public EnumSet<Event> acceptedEvents() {
				return self.acceptedEvents();
			}

			@Override
			public T deserialize(JsonParser parser, JsonpMapper mapper, Event event) {
				return fn.apply(self.deserialize(parser, mapper, event));
			}
		};
	}

	/**
	 * Throws a parsing exception unless {@code event} is one of the accepted ones.
	 */
	static void ensureAccepts(JsonpDeserializer<?> deserializer, JsonParser parser, Event event) {
		if (!deserializer.acceptedEvents().contains(event)) {
			throw new JsonParsingException(
					"Unexpected JSON event '" + event + "' instead of '" + deserializer.acceptedEvents() + "'",
					parser.getLocation());
		}
	}

	private static <T> JsonpDeserializer<T> of(EnumSet<Event> accepted, BiFunction<JsonParser, Event, T> fn) {
		return new JsonpDeserializer<T>() {
			@Override
			public EnumSet<Event> acceptedEvents() {
				return accepted;
			}

			@Override
			public T deserialize(JsonParser parser, JsonpMapper mapper, Event event) {
				JsonpDeserializer.ensureAccepts(this, parser, event);
				return fn.apply(parser, event);
			}
		};
	}

	static JsonpDeserializer<String> stringDeserializer() {
		return of(EnumSet.of(Event.VALUE_STRING), (parser, event) -> parser.getString());
	}

	static JsonpDeserializer<Boolean> booleanDeserializer() {
		return of(EnumSet.of(Event.VALUE_TRUE, Event.VALUE_FALSE), (parser, event) -> event == Event.VALUE_TRUE);
	}

	static JsonpDeserializer<Integer> integerDeserializer() {
		return of(EnumSet.of(Event.VALUE_NUMBER), (parser, event) -> parser.getInt());
	}

	static JsonpDeserializer<Long> longDeserializer() {
		return of(EnumSet.of(Event.VALUE_NUMBER), (parser, event) -> parser.getLong());
	}

	static JsonpDeserializer<Float> floatDeserializer() {
		return of(EnumSet.of(Event.VALUE_NUMBER), (parser, event) -> parser.getBigDecimal().floatValue());
	}

	/**
	 * Reads a JSON array, each item with {@code item}, into a list in array order.
	 */
	static <T> JsonpDeserializer<List<T>> arrayDeserializer(JsonpDeserializer<T> item) {
		return new JsonpDeserializer<List<T>>() {
			@Override
			public EnumSet<Event> acceptedEvents() {
				return EnumSet.of(Event.START_ARRAY);
			}

			@Override
			public List<T> deserialize(JsonParser parser, JsonpMapper mapper, Event event) {
				JsonpDeserializer.ensureAccepts(this, parser, event);
				List<T> list = new ArrayList<>();
				while ((event = parser.next()) != Event.END_ARRAY) {
					list.add(item.deserialize(parser, mapper, event));
				}
				return list;
			}
		};
	}

	/**
	 * Reads a JSON object, each member value with {@code item}, into a map in member order.
	 */
	static <T> JsonpDeserializer<Map<String, T>> stringMapDeserializer(JsonpDeserializer<T> item) {
		return new JsonpDeserializer<Map<String, T>>() {
			@Override
			public EnumSet<Event> acceptedEvents() {
				return EnumSet.of(Event.START_OBJECT);
			}

			@Override
			public Map<String, T> deserialize(JsonParser parser, JsonpMapper mapper, Event event) {
				JsonpDeserializer.ensureAccepts(this, parser, event);
				Map<String, T> map = new LinkedHashMap<>();
				while (parser.next() != Event.END_OBJECT) {
					String key = parser.getString();
					map.put(key, item.deserialize(parser, mapper));
				}
				return map;
			}
		};
	}

	/**
	 * A deserializer made by {@code supplier} on first use, so that deserializers of types that
	 * refer to each other can be declared in any order.
	 */
	static <T> JsonpDeserializer<T> lazy(Supplier<JsonpDeserializer<T>> supplier) {
		return new JsonpDeserializer<T>() {
			private volatile JsonpDeserializer<T> delegate;

			private JsonpDeserializer<T> delegate() {
				if (this.delegate == null) {
					this.delegate = supplier.get();
				}
				return this.delegate;
			}

			@Override
			public EnumSet<Event> acceptedEvents() {
				return delegate().acceptedEvents();
			}

			@Override
			public T deserialize(JsonParser parser, JsonpMapper mapper, Event event) {
				return delegate().deserialize(parser, mapper, event);
			}
		};
	}
}
