/*
 * Offers a static shortcut that returns a fresh builder for the object variant of DecisionInput.
 */
package co.elastic.clients.elasticsearch.inference.decision;

import co.elastic.clients.elasticsearch.inference.EmbeddingContentObjectItem;

/**
 * Builders for {@link DecisionInput} variants.
 * 
 * @see DecisionInput
 */
public class DecisionInputBuilders {
	/**
	 * Private constructor so that this holder of static factory methods cannot be instantiated.
	 */
	private DecisionInputBuilders() {
	}

	/**
	 * Creates a builder for the {@link EmbeddingContentObjectItem object}
	 * {@code object} variant.
	 */
	public static EmbeddingContentObjectItem.Builder object() {
		return new EmbeddingContentObjectItem.Builder();
	}
}
