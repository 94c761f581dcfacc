/*
 * Offers a static shortcut that returns a fresh builder for the object variant of
 * DecisionScoreLevel.
 */
package co.elastic.clients.elasticsearch.inference.decision;

/**
 * Builders for {@link DecisionScoreLevel} variants.
 * 
 * @see DecisionScoreLevel
 */
public class DecisionScoreLevelBuilders {
	/**
	 * Private constructor so that this holder of static factory methods cannot be instantiated.
	 */
	private DecisionScoreLevelBuilders() {
	}

	/**
	 * Creates a builder for the {@link DecisionScoreLevelObject object}
	 * {@code object} variant.
	 */
	public static DecisionScoreLevelObject.Builder object() {
		return new DecisionScoreLevelObject.Builder();
	}
}
