/*
 * Static shortcuts for making DecisionAnswer variants. The no-argument methods return an empty
 * builder for one variant type. The methods taking a function run the caller's lambda on a fresh
 * variant builder and wrap the built variant in a DecisionAnswer of the matching kind. The private
 * constructor prevents instances, since every member is static.
 */
package co.elastic.clients.elasticsearch.inference;

import co.elastic.clients.util.ObjectBuilder;

import java.util.function.Function;

public class DecisionAnswerBuilders {
	private DecisionAnswerBuilders() {
	}

	/**
	 * Creates a builder for the {@link ChoiceDecisionAnswer choice} DecisionAnswer
	 * variant.
	 */
	public static ChoiceDecisionAnswer.Builder choice() {
		return new ChoiceDecisionAnswer.Builder();
	}

	/**
	 * Creates a DecisionAnswer of the {@link ChoiceDecisionAnswer choice}
	 * DecisionAnswer variant.
	 */
	public static DecisionAnswer choice(
			Function<ChoiceDecisionAnswer.Builder, ObjectBuilder<ChoiceDecisionAnswer>> fn) {
		// The lambda's built ChoiceDecisionAnswer goes to the choice setter, so the result has
		// kind Choice with that object as its value.
		DecisionAnswer.Builder builder = new DecisionAnswer.Builder();
		builder.choice(fn.apply(new ChoiceDecisionAnswer.Builder()).build());
		return builder.build();
	}

	/**
	 * Creates a builder for the {@link PredicateDecisionAnswer predicate}
	 * DecisionAnswer variant.
	 */
	public static PredicateDecisionAnswer.Builder predicate() {
		return new PredicateDecisionAnswer.Builder();
	}

	/**
	 * Creates a DecisionAnswer of the {@link PredicateDecisionAnswer predicate}
	 * DecisionAnswer variant.
	 */
	public static DecisionAnswer predicate(
			Function<PredicateDecisionAnswer.Builder, ObjectBuilder<PredicateDecisionAnswer>> fn) {
		// Same steps as the choice shortcut, giving kind Predicate.
		DecisionAnswer.Builder builder = new DecisionAnswer.Builder();
		builder.predicate(fn.apply(new PredicateDecisionAnswer.Builder()).build());
		return builder.build();
	}

	/**
	 * Creates a builder for the {@link ScoreDecisionAnswer score} DecisionAnswer
	 * variant.
	 */
	public static ScoreDecisionAnswer.Builder score() {
		return new ScoreDecisionAnswer.Builder();
	}

	/**
	 * Creates a DecisionAnswer of the {@link ScoreDecisionAnswer score}
	 * DecisionAnswer variant.
	 */
	public static DecisionAnswer score(
			Function<ScoreDecisionAnswer.Builder, ObjectBuilder<ScoreDecisionAnswer>> fn) {
		// Same steps again, giving kind Score.
		DecisionAnswer.Builder builder = new DecisionAnswer.Builder();
		builder.score(fn.apply(new ScoreDecisionAnswer.Builder()).build());
		return builder.build();
	}
}
