/*
 * Lets each concrete answer report its kind and wrap itself into a DecisionAnswer of that kind.
 */
package co.elastic.clients.elasticsearch.inference;

import co.elastic.clients.json.JsonpSerializable;

/**
 * Base interface for {@link DecisionAnswer} variants.
 */

public interface DecisionAnswerVariant extends JsonpSerializable {
	DecisionAnswer.Kind _decisionAnswerKind();

	default DecisionAnswer _toDecisionAnswer() {
		return new DecisionAnswer(this);
	}

}
