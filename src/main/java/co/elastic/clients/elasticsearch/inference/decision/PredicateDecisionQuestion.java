/*
 * Represents the predicate kind of decision question, which adds no fields beyond those it
 * inherits from DecisionQuestionBase. Its kind is reported as Predicate. On output it writes a
 * "type" of "predicate" ahead of the inherited fields, and on input that key is skipped because
 * the class already fixes the kind. Builder and rebuild() follow the same single-build pattern as
 * the base builder.
 */
package co.elastic.clients.elasticsearch.inference.decision;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ObjectBuilder;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

@JsonpDeserializable
public class PredicateDecisionQuestion extends DecisionQuestionBase implements DecisionQuestionVariant {
	// ---------------------------------------------------------------------------------------------

	private PredicateDecisionQuestion(Builder builder) {
		super(builder);

	}

	public static PredicateDecisionQuestion of(Function<Builder, ObjectBuilder<PredicateDecisionQuestion>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Must agree with the "type" string written in serializeInternal, since both name the
	 * predicate kind.
	 */
	@Override
	public DecisionQuestion.Kind _decisionQuestionKind() {
		return DecisionQuestion.Kind.Predicate;
	}

	/**
	 * Serialize this object to JSON.
	 */
	@Override
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		// Written before the call to the base, so "type" is the first key of the object, ahead of
		// every inherited field.
		generator.write("type", "predicate");
		super.serializeInternal(generator, mapper);

	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link PredicateDecisionQuestion}.
	 */
	public static class Builder extends DecisionQuestionBase.AbstractBuilder<Builder>
			implements
				ObjectBuilder<PredicateDecisionQuestion> {
		public Builder() {
		}

		private Builder(PredicateDecisionQuestion instance) {
			super(instance);
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link PredicateDecisionQuestion}.
		 */
		@Override
		public PredicateDecisionQuestion build() {
			_checkSingleUse();

			return new PredicateDecisionQuestion(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this instance.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Json deserializer for {@link PredicateDecisionQuestion}
	 */
	public static final JsonpDeserializer<PredicateDecisionQuestion> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, PredicateDecisionQuestion::setupPredicateDecisionQuestionDeserializer);

	/**
	 * Registers the inherited fields first, then marks "type" as ignored, so the discriminator
	 * this class writes is consumed without reaching any Builder setter.
	 */
	protected static void setupPredicateDecisionQuestionDeserializer(ObjectDeserializer<Builder> op) {
		DecisionQuestionBase.setupDecisionQuestionBaseDeserializer(op);
		op.ignore("type");

	}

}
