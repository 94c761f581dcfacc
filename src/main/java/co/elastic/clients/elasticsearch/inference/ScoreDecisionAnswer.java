/*
 * Holds a score answer: the required label of the level it picked. It is the Score variant of
 * DecisionAnswer. On output it writes a "type" of "score" ahead of the value, and on input that
 * key is skipped because the class already fixes the kind. Instances are made through a
 * single-use Builder, either directly or by rebuild().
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
public class ScoreDecisionAnswer implements DecisionAnswerVariant, JsonpSerializable {
	private final String value;

	// ---------------------------------------------------------------------------------------------

	private ScoreDecisionAnswer(Builder builder) {

		this.value = ApiTypeHelper.requireNonNull(builder.value, this, "value");

	}

	public static ScoreDecisionAnswer of(Function<Builder, ObjectBuilder<ScoreDecisionAnswer>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * {@link DecisionAnswer} variant kind.
	 */
	@Override
	public DecisionAnswer.Kind _decisionAnswerKind() {
		return DecisionAnswer.Kind.Score;
	}

	/**
	 * Required - The label of the chosen score level.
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

		generator.write("type", "score");

		generator.writeKey("value");
		generator.write(this.value);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link ScoreDecisionAnswer}.
	 */
	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<ScoreDecisionAnswer> {
		private String value;

		public Builder() {
		}

		private Builder(ScoreDecisionAnswer instance) {
			this.value = instance.value;

		}

		/**
		 * Required - The label of the chosen score level.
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
		 * Builds a {@link ScoreDecisionAnswer}.
		 */
		@Override
		public ScoreDecisionAnswer build() {
			_checkSingleUse();

			return new ScoreDecisionAnswer(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this instance.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Json deserializer for {@link ScoreDecisionAnswer}
	 */
	public static final JsonpDeserializer<ScoreDecisionAnswer> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, ScoreDecisionAnswer::setupScoreDecisionAnswerDeserializer);

	protected static void setupScoreDecisionAnswerDeserializer(ObjectDeserializer<Builder> op) {

		op.add(Builder::value, JsonpDeserializer.stringDeserializer(), "value");
		op.ignore("type");

	}

}
