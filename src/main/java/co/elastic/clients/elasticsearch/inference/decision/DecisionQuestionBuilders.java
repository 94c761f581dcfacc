/*
 * Static shortcuts for making DecisionQuestion variants. For each kind, a no-argument method
 * returns a bare variant builder, and a lambda method builds the variant and wraps it in a
 * finished DecisionQuestion in a single call.
 */
package co.elastic.clients.elasticsearch.inference.decision;

import co.elastic.clients.util.ObjectBuilder;

import java.util.function.Function;

/**
 * Builders for {@link DecisionQuestion} variants.
 * 
 * @see DecisionQuestion
 */
public class DecisionQuestionBuilders {
	/**
	 * Private constructor so that this holder of static factory methods cannot be instantiated.
	 */
	private DecisionQuestionBuilders() {
	}

	/**
	 * Creates a builder for the {@link ChoiceDecisionQuestion choice} {@code choice}
	 * variant.
	 */
	public static ChoiceDecisionQuestion.Builder choice() {
		return new ChoiceDecisionQuestion.Builder();
	}

	/**
	 * Creates a DecisionQuestion of the {@link ChoiceDecisionQuestion choice}
	 * {@code choice} variant.
	 */
	public static DecisionQuestion choice(
			Function<ChoiceDecisionQuestion.Builder, ObjectBuilder<ChoiceDecisionQuestion>> fn) {
		// A fresh union builder is used for each call, because union builders are single-use.
		DecisionQuestion.Builder builder = new DecisionQuestion.Builder();
		// The variant is built before it is wrapped, so a missing required field fails here, ahead
		// of the union's own checks.
		builder.choice(fn.apply(new ChoiceDecisionQuestion.Builder()).build());
		return builder.build();
	}

	/**
	 * Creates a builder for the {@link PredicateDecisionQuestion predicate}
	 * {@code predicate} variant.
	 */
	public static PredicateDecisionQuestion.Builder predicate() {
		return new PredicateDecisionQuestion.Builder();
	}

	/**
	 * Creates a DecisionQuestion of the {@link PredicateDecisionQuestion predicate}
	 * {@code predicate} variant.
	 */
	public static DecisionQuestion predicate(
			Function<PredicateDecisionQuestion.Builder, ObjectBuilder<PredicateDecisionQuestion>> fn) {
		DecisionQuestion.Builder builder = new DecisionQuestion.Builder();
		// Same two-step pattern as choice: build the predicate variant, then tag it in the union.
		builder.predicate(fn.apply(new PredicateDecisionQuestion.Builder()).build());
		return builder.build();
	}

	/**
	 * Creates a builder for the {@link ScoreDecisionQuestion score} {@code score}
	 * variant.
	 */
	public static ScoreDecisionQuestion.Builder score() {
		return new ScoreDecisionQuestion.Builder();
	}

	/**
	 * Creates a DecisionQuestion of the {@link ScoreDecisionQuestion score}
	 * {@code score} variant.
	 */
	public static DecisionQuestion score(
			Function<ScoreDecisionQuestion.Builder, ObjectBuilder<ScoreDecisionQuestion>> fn) {
		DecisionQuestion.Builder builder = new DecisionQuestion.Builder();
		// Same two-step pattern for the score variant; the union's kind comes from the setter, not
		// from the variant.
		builder.score(fn.apply(new ScoreDecisionQuestion.Builder()).build());
		return builder.build();
	}
}
