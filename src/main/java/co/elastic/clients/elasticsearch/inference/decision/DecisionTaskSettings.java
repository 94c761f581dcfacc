/*
 * Holds the decision task settings as a map of named questions and converts them to and from JSON.
 * Instances are made only through Builder, which collects entries until build() turns them into an
 * instance whose map cannot be changed; rebuild() goes the other way and seeds a new Builder from
 * an existing instance. serialize writes the outer object and hands off to serializeInternal,
 * which writes each question through that question's own serializer. _DESERIALIZER reads the data
 * back, using a setup method that maps the "questions" key onto the Builder's map setter.
 */
package co.elastic.clients.elasticsearch.inference.decision;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Task settings for the decision inference task type.
 */
@JsonpDeserializable
public class DecisionTaskSettings implements JsonpSerializable {
	/**
	 * Fixed at construction from the builder's map, passed through ApiTypeHelper.unmodifiable; the
	 * instance has no setter, so changes go through rebuild().
	 */
	private final Map<String, DecisionQuestion> questions;

	// ---------------------------------------------------------------------------------------------

	private DecisionTaskSettings(Builder builder) {

		this.questions = ApiTypeHelper.unmodifiable(builder.questions);

	}

	/**
	 * Runs the given function on a fresh Builder and builds the result, so a caller can set
	 * everything in one lambda, e.g. of(b -> b.questions("q1", q)).
	 */
	public static DecisionTaskSettings of(Function<Builder, ObjectBuilder<DecisionTaskSettings>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Questions for decision making, keyed by name. Each question contains the
	 * evaluation criterion and configuration for that step.
	 * <p>
	 * API name: {@code questions}
	 */
	public final Map<String, DecisionQuestion> questions() {
		return this.questions;
	}

	/**
	 * Serialize this object to JSON.
	 */
	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		// Key writing is kept apart from the enclosing braces so that serializeInternal, which is
		// protected, can be overridden or reused inside another object.
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		// The questions key is written only when ApiTypeHelper.isDefined accepts the map;
		// otherwise the output leaves the key out.
		if (ApiTypeHelper.isDefined(this.questions)) {
			generator.writeKey("questions");
			generator.writeStartObject();
			// Each entry becomes one key of a nested object, in map iteration order; for a single
			// entry named q1 the output is "questions":{"q1":{...}}, with the question's own
			// fields inside.
			for (Map.Entry<String, DecisionQuestion> item0 : this.questions.entrySet()) {
				generator.writeKey(item0.getKey());
				item0.getValue().serialize(generator, mapper);

			}
			generator.writeEnd();

		}

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link DecisionTaskSettings}.
	 */
	public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<DecisionTaskSettings> {
		@Nullable
		private Map<String, DecisionQuestion> questions;

		public Builder() {
		}

		/**
		 * Seeds the builder with the instance's questions map, so rebuild() followed by more
		 * questions(...) calls starts from the existing entries.
		 */
		private Builder(DecisionTaskSettings instance) {
			this.questions = instance.questions;

		}

		/**
		 * Questions for decision making, keyed by name. Each question contains the
		 * evaluation criterion and configuration for that step.
		 * <p>
		 * API name: {@code questions}
		 * <p>
		 * Adds all entries of <code>map</code> to <code>questions</code>.
		 */
		public final Builder questions(Map<String, DecisionQuestion> map) {
			// Merges into any entries already held rather than replacing them, so two calls add
			// the entries of both maps.
			this.questions = _mapPutAll(this.questions, map);
			return this;
		}

		/**
		 * Questions for decision making, keyed by name. Each question contains the
		 * evaluation criterion and configuration for that step.
		 * <p>
		 * API name: {@code questions}
		 * <p>
		 * Adds an entry to <code>questions</code>.
		 */
		public final Builder questions(String key, DecisionQuestion value) {
			this.questions = _mapPut(this.questions, key, value);
			return this;
		}

		/**
		 * Questions for decision making, keyed by name. Each question contains the
		 * evaluation criterion and configuration for that step.
		 * <p>
		 * API name: {@code questions}
		 * <p>
		 * Adds an entry to <code>questions</code> using a builder lambda.
		 */
		public final Builder questions(String key, Function<DecisionQuestion.Builder, ObjectBuilder<DecisionQuestion>> fn) {
			// Builds the question from the lambda at once and stores it under key through the
			// two-argument overload.
			return questions(key, fn.apply(new DecisionQuestion.Builder()).build());
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link DecisionTaskSettings}.
		 */
		@Override
		public DecisionTaskSettings build() {
			// The single-use check runs before the constructor, so no instance is created from a
			// builder that fails it.
			_checkSingleUse();

			return new DecisionTaskSettings(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this instance.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Json deserializer for {@link DecisionTaskSettings}
	 */
	public static final JsonpDeserializer<DecisionTaskSettings> _DESERIALIZER = ObjectBuilderDeserializer.lazy(Builder::new,
			DecisionTaskSettings::setupDecisionTaskSettingsDeserializer);

	protected static void setupDecisionTaskSettingsDeserializer(ObjectDeserializer<Builder> op) {

		// Builder::questions resolves to the Map overload, because stringMapDeserializer yields a
		// map with string keys whose values are read by DecisionQuestion._DESERIALIZER.
		op.add(Builder::questions, JsonpDeserializer.stringMapDeserializer(DecisionQuestion._DESERIALIZER), "questions");

	}

}
