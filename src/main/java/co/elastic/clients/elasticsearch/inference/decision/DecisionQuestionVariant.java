/*
 * Contract shared by every DecisionQuestion variant: it reports its own kind and can wrap itself
 * in the union.
 */
package co.elastic.clients.elasticsearch.inference.decision;

import co.elastic.clients.json.JsonpSerializable;

/**
 * Base interface for {@link DecisionQuestion} variants.
 */

public interface DecisionQuestionVariant extends JsonpSerializable {
	/**
	 * {@link DecisionQuestion} variant kind.
	 */
	DecisionQuestion.Kind _decisionQuestionKind();

	/**
	 * Wraps this variant through the public union constructor, which reads the kind from
	 * _decisionQuestionKind.
	 */
	default DecisionQuestion _toDecisionQuestion() {
		return new DecisionQuestion(this);
	}
}
