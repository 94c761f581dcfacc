/*
 * Holds a predicate answer: a required boolean, kept boxed in the Builder so that an unset value
 * can be told apart from false. It is the Predicate variant of DecisionAnswer. On output it writes
 * a "type" of "predicate" ahead of the value, and on input that key is skipped because the class
 * already fixes the kind. Instances are made through a single-use Builder or by rebuild().
 */
package co.elastic.clients.elasticsearch.inference;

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

import java.util.function.Function;

@JsonpDeserializable
public class PredicateDecisionAnswer implements DecisionAnswerVariant, JsonpSerializable {
	private final boolean value;

	// ---------------------------------------------------------------------------------------------

	private PredicateDecisionAnswer(Builder builder) {

		this.value = ApiTypeHelper.requireNonNull(builder.value, this, "value", false);

	}

	public static PredicateDecisionAnswer of(Function<Builder, ObjectBuilder<PredicateDecisionAnswer>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * {@link DecisionAnswer} variant kind.
	 */
	@Override
	public DecisionAnswer.Kind _decisionAnswerKind() {
		return DecisionAnswer.Kind.Predicate;
	}

	/**
	 * Required - The answer to the predicate question.
	 * <p>
	 * API name: {@code value}
	 */
	public final boolean value() {
		return this.value;
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Serialize this object to JSON.
	 */
	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.write("type", "predicate");

		generator.writeKey("value");
		generator.write(this.value);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link PredicateDecisionAnswer}.
	 */
	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<PredicateDecisionAnswer> {
		private Boolean value;

		public Builder() {
		}

		private Builder(PredicateDecisionAnswer instance) {
			this.value = instance.value;

		}

		/**
		 * Required - The answer to the predicate question.
		 * <p>
		 * API name: {@code value}
		 */
		public final Builder value(boolean value) {
			this.value = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link PredicateDecisionAnswer}.
		 */
		@Override
		public PredicateDecisionAnswer build() {
			_checkSingleUse();

			return new PredicateDecisionAnswer(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this instance.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Json deserializer for {@link PredicateDecisionAnswer}
	 */
	public static final JsonpDeserializer<PredicateDecisionAnswer> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, PredicateDecisionAnswer::setupPredicateDecisionAnswerDeserializer);

	protected static void setupPredicateDecisionAnswerDeserializer(ObjectDeserializer<Builder> op) {

		op.add(Builder::value, JsonpDeserializer.booleanDeserializer(), "value");
		op.ignore("type");

	}

}
