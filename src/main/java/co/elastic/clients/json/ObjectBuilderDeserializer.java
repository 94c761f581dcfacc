/*
 * Reads a JSON object through a builder: a new builder per value, filled by an ObjectDeserializer
 * and then built. The lazy factories set the ObjectDeserializer up on first use.
 */
package co.elastic.clients.json;

import co.elastic.clients.util.ObjectBuilder;

import jakarta.json.stream.JsonParser;
import jakarta.json.stream.JsonParser.Event;

import java.util.EnumSet;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * One instance serves every read, and each value gets its own builder from the constructor
 * supplier.
 */
public class ObjectBuilderDeserializer<T, B> implements JsonpDeserializer<T> {
	private final Supplier<B> constructor;
	private final ObjectDeserializer<B> deserializer;
	private final Function<B, T> build;

	private ObjectBuilderDeserializer(Supplier<B> constructor, ObjectDeserializer<B> deserializer,
			Function<B, T> build) {
		this.constructor = constructor;
		this.deserializer = deserializer;
		this.build = build;
	}

	/**
	 * This form is for builders that are ObjectBuilders, and it builds with their own build(), as
	 * the decision answer deserializers do.
	 */
	public static <T, B extends ObjectBuilder<T>> JsonpDeserializer<T> lazy(Supplier<B> constructor,
			Consumer<ObjectDeserializer<B>> setup) {
		return lazy(constructor, setup, ObjectBuilder::build);
	}

	public static <T, B> JsonpDeserializer<T> lazy(Supplier<B> constructor, Consumer<ObjectDeserializer<B>> setup,
			Function<B, T> build) {
		// Setup runs on the first call to acceptedEvents or deserialize, not at class load, so
		// setup code may refer to static deserializers of classes that are still initialising.
		return JsonpDeserializer.lazy(() -> {
			ObjectDeserializer<B> deserializer = new ObjectDeserializer<>();
			setup.accept(deserializer);
			return new ObjectBuilderDeserializer<>(constructor, deserializer, build);
		});
	}

	@Override
	public EnumSet<Event> acceptedEvents() {
		return EnumSet.of(Event.START_OBJECT);
	}

	@Override
	public T deserialize(JsonParser parser, JsonpMapper mapper, Event event) {
		// A fresh builder is needed for each value because builders such as
		// PredicateDecisionAnswer.Builder refuse to build twice.
		B builder = this.constructor.get();
		// The START_OBJECT check happens inside ObjectDeserializer.deserialize.
		this.deserializer.deserialize(builder, parser, mapper, event);
		// Building can fail on missing required data: for {"type":"predicate"}, "type" is skipped,
		// value stays null, and requireNonNull throws.
		return this.build.apply(builder);
	}
}
