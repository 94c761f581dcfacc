/*
 * Represents the score kind of decision question: the inherited base fields plus a required,
 * ordered list of score levels. The constructor takes the levels through
 * ApiTypeHelper.unmodifiableRequired and names the field, so the requirement is applied when
 * build() runs rather than when the object is written. Output writes "type":"score", then the
 * inherited fields, then the levels array. Input registers the base fields and levels and skips
 * "type", because the class already fixes the kind.
 */
package co.elastic.clients.elasticsearch.inference.decision;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;

import jakarta.json.stream.JsonGenerator;

import java.util.List;
import java.util.function.Function;

@JsonpDeserializable
public class ScoreDecisionQuestion extends DecisionQuestionBase implements DecisionQuestionVariant {
	/**
	 * Holds the levels in the order they were added, and the JSON array keeps that order.
	 */
	private final List<DecisionScoreLevel> levels;

	// ---------------------------------------------------------------------------------------------

	private ScoreDecisionQuestion(Builder builder) {
		super(builder);

		// Runs after super(builder), so the base fields are already set when the required levels
		// are taken.
		this.levels = ApiTypeHelper.unmodifiableRequired(builder.levels, this, "levels");

	}

	public static ScoreDecisionQuestion of(Function<Builder, ObjectBuilder<ScoreDecisionQuestion>> fn) {
		return fn.apply(new Builder()).build();
	}

	@Override
	public DecisionQuestion.Kind _decisionQuestionKind() {
		// Must agree with the "score" string written in serializeInternal.
		return DecisionQuestion.Kind.Score;
	}

	/**
	 * Required - List of score levels for the score-based decision.
	 * <p>
	 * API name: {@code levels}
	 */
	public final List<DecisionScoreLevel> levels() {
		return this.levels;
	}

	/**
	 * Serialize this object to JSON.
	 */
	@Override
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.write("type", "score");
		super.serializeInternal(generator, mapper);

		// Each level is written in list order, so levels a and then b become
		// "levels":[{...a},{...b}].
		if (ApiTypeHelper.isDefined(this.levels)) {
			generator.writeKey("levels");
			generator.writeStartArray();
			for (DecisionScoreLevel item0 : this.levels) {
				item0.serialize(generator, mapper);
			}
			generator.writeEnd();
		}

	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link ScoreDecisionQuestion}.
	 */
	public static class Builder extends DecisionQuestionBase.AbstractBuilder<Builder>
			implements
				ObjectBuilder<ScoreDecisionQuestion> {
		private List<DecisionScoreLevel> levels;

		public Builder() {
		}

		private Builder(ScoreDecisionQuestion instance) {
			super(instance);
			this.levels = instance.levels;

		}

		/**
		 * Required - List of score levels for the score-based decision.
		 * <p>
		 * API name: {@code levels}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>levels</code>.
		 */
		public final Builder levels(List<DecisionScoreLevel> list) {
			// Appends to any levels already held, so two calls with lists of two and three levels
			// give five levels.
			this.levels = _listAddAll(this.levels, list);
			return this;
		}

		/**
		 * Required - List of score levels for the score-based decision.
		 * <p>
		 * API name: {@code levels}
		 * <p>
		 * Adds one or more values to <code>levels</code>.
		 */
		public final Builder levels(DecisionScoreLevel value, DecisionScoreLevel... values) {
			// The signature requires at least one value, followed by any extras; levels(a, b, c)
			// appends a, b and c in that order.
			this.levels = _listAdd(this.levels, value, values);
			return this;
		}

		/**
		 * Required - List of score levels for the score-based decision.
		 * <p>
		 * API name: {@code levels}
		 * <p>
		 * Adds a value to <code>levels</code> using a builder lambda.
		 */
		public final Builder levels(Function<DecisionScoreLevel.Builder, ObjectBuilder<DecisionScoreLevel>> fn) {
			// Builds the level from the lambda at once and appends it through the varargs overload
			// with no extras.
			return levels(fn.apply(new DecisionScoreLevel.Builder()).build());
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link ScoreDecisionQuestion}.
		 */
		@Override
		public ScoreDecisionQuestion build() {
			_checkSingleUse();

			return new ScoreDecisionQuestion(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this instance.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Json deserializer for {@link ScoreDecisionQuestion}
	 */
	public static final JsonpDeserializer<ScoreDecisionQuestion> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, ScoreDecisionQuestion::setupScoreDecisionQuestionDeserializer);

	protected static void setupScoreDecisionQuestionDeserializer(ObjectDeserializer<Builder> op) {
		DecisionQuestionBase.setupDecisionQuestionBaseDeserializer(op);
		// Builder::levels resolves to the List overload, because arrayDeserializer produces a
		// List.
		op.add(Builder::levels, JsonpDeserializer.arrayDeserializer(DecisionScoreLevel._DESERIALIZER), "levels");
		op.ignore("type");

	}

}
