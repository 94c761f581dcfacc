/*
 * Tagged union over the three question kinds, choice, predicate and score, each held as a
 * DecisionQuestionVariant. A union can come from the public constructor, which asks the variant
 * for its kind, or from the single-use Builder, where the last variant setter wins. Output is
 * handed straight to the variant, which writes its own "type" field. Input reads that "type"
 * property to choose which variant deserializer parses the object, so the type strings in Kind, in
 * the variants and in the deserializer setup must stay identical.
 */
package co.elastic.clients.elasticsearch.inference.decision;

import co.elastic.clients.json.JsonEnum;
import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.TaggedUnion;
import co.elastic.clients.util.TaggedUnionUtils;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

@JsonpDeserializable
public class DecisionQuestion implements TaggedUnion<DecisionQuestion.Kind, DecisionQuestionVariant>, JsonpSerializable {

	/**
	 * {@link DecisionQuestion} variant kinds.
	 *
	 */
	public enum Kind implements JsonEnum {
		/**
		 * Each JSON value is the "type" string that its variant writes and that the deserializer
		 * setup registers.
		 */
		Choice("choice"), Predicate("predicate"), Score("score"),

		;

		private final String jsonValue;

		Kind(String jsonValue) {
			this.jsonValue = jsonValue;
		}

		public String jsonValue() {
			return this.jsonValue;
		}

	}

	private final Kind _kind;
	private final DecisionQuestionVariant _value;

	@Override
	public final Kind _kind() {
		return _kind;
	}

	@Override
	public final DecisionQuestionVariant _get() {
		return _value;
	}

	/**
	 * Takes the kind from the variant itself, so kind and value always agree; a variant that
	 * reports a null kind makes construction throw.
	 */
	public DecisionQuestion(DecisionQuestionVariant value) {
		this._kind = ApiTypeHelper.requireNonNull(value._decisionQuestionKind(), this, "<variant kind>");
		this._value = ApiTypeHelper.requireNonNull(value, this, "<variant value>");
	}

	private DecisionQuestion(Builder builder) {

		// Both kind and value must have been set by one of the variant setters before build.
		this._kind = ApiTypeHelper.requireNonNull(builder._kind, builder, "<variant kind>");
		this._value = ApiTypeHelper.requireNonNull(builder._value, builder, "<variant value>");

	}

	public static DecisionQuestion of(Function<Builder, ObjectBuilder<DecisionQuestion>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Is this variant instance of kind {@code choice}?
	 */
	public boolean isChoice() {
		return _kind == Kind.Choice;
	}

	/**
	 * Get the {@code choice} variant value.
	 *
	 * @throws IllegalStateException
	 *             if the current variant is not the {@code choice} kind.
	 */
	public ChoiceDecisionQuestion choice() {
		// Checks the kind before casting; asking a predicate or score union for choice throws
		// IllegalStateException.
		return TaggedUnionUtils.get(this, Kind.Choice);
	}

	/**
	 * Is this variant instance of kind {@code predicate}?
	 */
	public boolean isPredicate() {
		return _kind == Kind.Predicate;
	}

	/**
	 * Get the {@code predicate} variant value.
	 *
	 * @throws IllegalStateException
	 *             if the current variant is not the {@code predicate} kind.
	 */
	public PredicateDecisionQuestion predicate() {
		return TaggedUnionUtils.get(this, Kind.Predicate);
	}

	/**
	 * Is this variant instance of kind {@code score}?
	 */
	public boolean isScore() {
		return _kind == Kind.Score;
	}

	/**
	 * Get the {@code score} variant value.
	 *
	 * @throws IllegalStateException
	 *             if the current variant is not the {@code score} kind.
	 */
	public ScoreDecisionQuestion score() {
		return TaggedUnionUtils.get(this, Kind.Score);
	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		// Delegates to the mapper and writes no wrapper, so the JSON is the variant's own object,
		// and that object carries the "type" discriminator.
		mapper.serialize(_value, generator);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<DecisionQuestion> {
		private Kind _kind;
		private DecisionQuestionVariant _value;

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Each variant setter overwrites both kind and value, so only the last variant set
		 * survives.
		 */
		public ObjectBuilder<DecisionQuestion> choice(ChoiceDecisionQuestion v) {
			this._kind = Kind.Choice;
			this._value = v;
			return this;
		}

		public ObjectBuilder<DecisionQuestion> choice(
				Function<ChoiceDecisionQuestion.Builder, ObjectBuilder<ChoiceDecisionQuestion>> fn) {
			// Builds the nested variant at once, so its required-field check, such as choices for
			// a choice question, fails here.
			return this.choice(fn.apply(new ChoiceDecisionQuestion.Builder()).build());
		}

		public ObjectBuilder<DecisionQuestion> predicate(PredicateDecisionQuestion v) {
			this._kind = Kind.Predicate;
			this._value = v;
			return this;
		}

		public ObjectBuilder<DecisionQuestion> predicate(
				Function<PredicateDecisionQuestion.Builder, ObjectBuilder<PredicateDecisionQuestion>> fn) {
			return this.predicate(fn.apply(new PredicateDecisionQuestion.Builder()).build());
		}

		public ObjectBuilder<DecisionQuestion> score(ScoreDecisionQuestion v) {
			this._kind = Kind.Score;
			this._value = v;
			return this;
		}

		public ObjectBuilder<DecisionQuestion> score(
				Function<ScoreDecisionQuestion.Builder, ObjectBuilder<ScoreDecisionQuestion>> fn) {
			return this.score(fn.apply(new ScoreDecisionQuestion.Builder()).build());
		}

		@Override
		public DecisionQuestion build() {
			// A second build on the same builder throws, which keeps each builder to a single
			// union.
			_checkSingleUse();
			return new DecisionQuestion(this);
		}
	}

	/**
	 * Links each "type" value to its variant deserializer and setter, so {"type":"score",...} is
	 * parsed by ScoreDecisionQuestion's deserializer and stored through Builder::score.
	 */
	protected static void setupDecisionQuestionDeserializer(ObjectDeserializer<DecisionQuestion.Builder> op) {

		op.add(Builder::choice, ChoiceDecisionQuestion._DESERIALIZER, "choice");
		op.add(Builder::predicate, PredicateDecisionQuestion._DESERIALIZER, "predicate");
		op.add(Builder::score, ScoreDecisionQuestion._DESERIALIZER, "score");
		// Makes "type" the property that selects the branch, instead of a wrapping key naming the
		// variant.
		op.setTypeProperty("type", null);

	}

	/**
	 * Passes Builder::build as the finishing step, so a deserialized union gets the same non-null
	 * checks as one built by hand.
	 */
	public static final JsonpDeserializer<DecisionQuestion> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, DecisionQuestion::setupDecisionQuestionDeserializer, Builder::build);

}
