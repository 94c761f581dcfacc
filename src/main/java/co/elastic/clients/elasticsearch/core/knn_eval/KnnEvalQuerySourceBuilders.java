/*
 * Static shortcuts for making KnnEvalQuerySource variants. The no-argument methods return an empty
 * variant builder for the caller to fill and build. The function-taking methods build the variant
 * and wrap it in a finished KnnEvalQuerySource in one step.
 */
package co.elastic.clients.elasticsearch.core.knn_eval;

import co.elastic.clients.util.ObjectBuilder;

import java.util.function.Function;

/**
 * Builders for {@link KnnEvalQuerySource} variants.
 */
public class KnnEvalQuerySourceBuilders {
	/**
	 * The class holds only static factories, so it is never instantiated.
	 */
	private KnnEvalQuerySourceBuilders() {
	}

	/**
	 * Creates a builder for the {@link KnnEvalDocsQuerySource docs}
	 * {@code core.knn_eval.KnnEvalQuerySource} variant.
	 */
	public static KnnEvalDocsQuerySource.Builder docs() {
		return new KnnEvalDocsQuerySource.Builder();
	}

	/**
	 * Creates a KnnEvalQuerySource of the {@link KnnEvalDocsQuerySource docs}
	 * {@code core.knn_eval.KnnEvalQuerySource} variant.
	 */
	public static KnnEvalQuerySource docs(Function<KnnEvalDocsQuerySource.Builder, ObjectBuilder<KnnEvalDocsQuerySource>> fn) {
		KnnEvalQuerySource.Builder builder = new KnnEvalQuerySource.Builder();
		// Gives the same result as KnnEvalQuerySource.of(b -> b.docs(fn)): the variant is built
		// first and then wrapped.
		builder.docs(fn.apply(new KnnEvalDocsQuerySource.Builder()).build());
		return builder.build();
	}

	/**
	 * Creates a builder for the {@link KnnEvalVectorsQuerySource vectors}
	 * {@code core.knn_eval.KnnEvalQuerySource} variant.
	 */
	public static KnnEvalVectorsQuerySource.Builder vectors() {
		return new KnnEvalVectorsQuerySource.Builder();
	}

	/**
	 * Creates a KnnEvalQuerySource of the {@link KnnEvalVectorsQuerySource vectors}
	 * {@code core.knn_eval.KnnEvalQuerySource} variant.
	 */
	public static KnnEvalQuerySource vectors(Function<KnnEvalVectorsQuerySource.Builder, ObjectBuilder<KnnEvalVectorsQuerySource>> fn) {
		KnnEvalQuerySource.Builder builder = new KnnEvalQuerySource.Builder();
		// The vectors counterpart of docs(fn): the variant builder's own checks run before the
		// union is built.
		builder.vectors(fn.apply(new KnnEvalVectorsQuerySource.Builder()).build());
		return builder.build();
	}

}
