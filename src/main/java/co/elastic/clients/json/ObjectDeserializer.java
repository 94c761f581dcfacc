/*
 * Reads a JSON object into a builder: each registered property is read by its deserializer and
 * handed to its setter, and other properties are skipped. With a type property set, the object is
 * one of several variants instead: the value of that property picks the member that reads the
 * whole object, and a value no member is registered under goes to the unknown-field handler.
 */
package co.elastic.clients.json;

import jakarta.json.JsonObject;
import jakarta.json.JsonString;
import jakarta.json.JsonValue;
import jakarta.json.stream.JsonParser;
import jakarta.json.stream.JsonParser.Event;
import jakarta.json.stream.JsonParsingException;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

public class ObjectDeserializer<B> {

	/**
	 * Receives a variant name that no member is registered under, with a parser positioned
	 * before the object.
	 */
	@FunctionalInterface
	public interface UnknownFieldHandler<B> {
		void onUnknownField(B builder, String name, JsonParser parser, JsonpMapper mapper);
	}

	@FunctionalInterface
	private interface Member<B> {
		void read(B builder, JsonParser parser, JsonpMapper mapper);
	}

	private final Map<String, Member<B>> members = new HashMap<>();

	@Nullable
	private String typeProperty;

	@Nullable
	private String defaultType;

	@Nullable
	private UnknownFieldHandler<B> unknownFieldHandler;

	public <V> void add(BiConsumer<B, V> setter, JsonpDeserializer<V> deserializer, String name) {
		this.members.put(name,
				(builder, parser, mapper) -> setter.accept(builder, deserializer.deserialize(parser, mapper)));
	}

	/**
	 * Reads and drops the named property.
	 */
	public void ignore(String name) {
		this.members.put(name, (builder, parser, mapper) -> skipValue(parser));
	}

	/**
	 * Makes the value of property {@code name}, or {@code defaultType} when it is absent, pick the
	 * member that reads the whole object.
	 */
	public void setTypeProperty(String name, @Nullable String defaultType) {
		this.typeProperty = name;
		this.defaultType = defaultType;
	}

	public void setUnknownFieldHandler(UnknownFieldHandler<B> handler) {
		this.unknownFieldHandler = handler;
	}

	/**
	 * Reads the object whose START_OBJECT event was just taken from the parser into
	 * {@code builder}.
	 */
	public void deserialize(B builder, JsonParser parser, JsonpMapper mapper, Event event) {
		if (event != Event.START_OBJECT) {
			throw new JsonParsingException("Unexpected JSON event '" + event + "' instead of an object",
					parser.getLocation());
		}
		if (this.typeProperty != null) {
			deserializeVariant(builder, parser, mapper);
			return;
		}
		while (parser.next() != Event.END_OBJECT) {
			String name = parser.getString();
			Member<B> member = this.members.get(name);
			if (member == null) {
				skipValue(parser);
			} else {
				member.read(builder, parser, mapper);
			}
		}
	}

	private void deserializeVariant(B builder, JsonParser parser, JsonpMapper mapper) {
		JsonObject object = parser.getObject();
		JsonValue typeValue = object.get(this.typeProperty);
		String type = typeValue instanceof JsonString ? ((JsonString) typeValue).getString() : this.defaultType;
		if (type == null) {
			throw new JsonParsingException("Property '" + this.typeProperty + "' not found", parser.getLocation());
		}
		// A parser over the object's text: one over the JsonObject itself cannot give values.
		JsonParser objectParser = mapper.jsonProvider().createParser(new StringReader(object.toString()));
		Member<B> member = this.members.get(type);
		if (member != null) {
			member.read(builder, objectParser, mapper);
		} else if (this.unknownFieldHandler != null) {
			this.unknownFieldHandler.onUnknownField(builder, type, objectParser, mapper);
		} else {
			throw new JsonParsingException("Unknown variant '" + type + "'", parser.getLocation());
		}
	}

	private static void skipValue(JsonParser parser) {
		parser.next();
		parser.getValue();
	}
}
