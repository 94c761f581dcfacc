/*
 * Holds a choice answer: the required key it picked from the question's choices. It is the Choice
 * variant of DecisionAnswer. On output it writes a "type" of "choice" ahead of the value, and on
 * input that key is skipped because the class already fixes the kind. Instances are made through
 * a single-use Builder, either directly or by rebuild().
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
public class ChoiceDecisionAnswer implements DecisionAnswerVariant, JsonpSerializable {
	private final String value;

	// ---------------------------------------------------------------------------------------------

	private ChoiceDecisionAnswer(Builder builder) {

		this.value = ApiTypeHelper.requireNonNull(builder.value, this, "value");

	}

	public static ChoiceDecisionAnswer of(Function<Builder, ObjectBuilder<ChoiceDecisionAnswer>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * {@link DecisionAnswer} variant kind.
	 */
	@Override
	public DecisionAnswer.Kind _decisionAnswerKind() {
		return DecisionAnswer.Kind.Choice;
	}

	/**
	 * Required - The chosen key of the question's choices.
	 * <p>
	 * API name: {@code value}
	 */
	public final String value() {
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

		generator.write("type", "choice");

		generator.writeKey("value");
		generator.write(this.value);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link ChoiceDecisionAnswer}.
	 */
	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<ChoiceDecisionAnswer> {
		private String value;

		public Builder() {
		}

		private Builder(ChoiceDecisionAnswer instance) {
			this.value = instance.value;

		}

		/**
		 * Required - The chosen key of the question's choices.
		 * <p>
		 * API name: {@code value}
		 */
		public final Builder value(String value) {
			this.value = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link ChoiceDecisionAnswer}.
		 */
		@Override
		public ChoiceDecisionAnswer build() {
			_checkSingleUse();

			return new ChoiceDecisionAnswer(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this instance.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Json deserializer for {@link ChoiceDecisionAnswer}
	 */
	public static final JsonpDeserializer<ChoiceDecisionAnswer> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, ChoiceDecisionAnswer::setupChoiceDecisionAnswerDeserializer);

	protected static void setupChoiceDecisionAnswerDeserializer(ObjectDeserializer<Builder> op) {

		op.add(Builder::value, JsonpDeserializer.stringDeserializer(), "value");
		op.ignore("type");

	}

}
