/*
 * Reads a union whose members are told apart by the JSON token that starts the value: the first
 * member whose deserializer accepts that token reads it, and the factory makes the union from the
 * member's kind and value.
 */
package co.elastic.clients.json;

import jakarta.json.stream.JsonParser;
import jakarta.json.stream.JsonParser.Event;
import jakarta.json.stream.JsonParsingException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class UnionDeserializer<U, K, M> implements JsonpDeserializer<U> {
	private final BiFunction<K, M, U> factory;
	private final List<Map.Entry<K, JsonpDeserializer<? extends M>>> members;

	private UnionDeserializer(BiFunction<K, M, U> factory, List<Map.Entry<K, JsonpDeserializer<? extends M>>> members) {
		this.factory = factory;
		this.members = members;
	}

	@Override
	public EnumSet<Event> acceptedEvents() {
		EnumSet<Event> events = EnumSet.noneOf(Event.class);
		for (Map.Entry<K, JsonpDeserializer<? extends M>> member : this.members) {
			events.addAll(member.getValue().acceptedEvents());
		}
		return events;
	}

	@Override
	public U deserialize(JsonParser parser, JsonpMapper mapper, Event event) {
		for (Map.Entry<K, JsonpDeserializer<? extends M>> member : this.members) {
			if (member.getValue().acceptedEvents().contains(event)) {
				return this.factory.apply(member.getKey(), member.getValue().deserialize(parser, mapper, event));
			}
		}
		throw new JsonParsingException("Unexpected JSON event '" + event + "' for a union", parser.getLocation());
	}

	public static class Builder<U, K, M> {
		private final BiFunction<K, M, U> factory;
		private final List<Map.Entry<K, JsonpDeserializer<? extends M>>> members = new ArrayList<>();

		/**
		 * @param allowAmbiguousPrimitive
		 *            kept for the callers' signature; members are picked by token alone.
		 */
		public Builder(BiFunction<K, M, U> factory, boolean allowAmbiguousPrimitive) {
			this.factory = factory;
		}

		public Builder<U, K, M> addMember(K kind, JsonpDeserializer<? extends M> deserializer) {
			this.members.add(Map.entry(kind, deserializer));
			return this;
		}

		public JsonpDeserializer<U> build() {
			return new UnionDeserializer<>(this.factory, this.members);
		}
	}
}
