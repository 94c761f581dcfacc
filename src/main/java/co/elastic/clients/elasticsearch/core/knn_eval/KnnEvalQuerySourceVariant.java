/*
 * Marks an object that can sit inside KnnEvalQuerySource: it reports its own Kind, and
 * _toKnnEvalQuerySource wraps it through the union's public constructor.
 */
package co.elastic.clients.elasticsearch.core.knn_eval;

import co.elastic.clients.json.JsonpSerializable;

/**
 * Base interface for {@link KnnEvalQuerySource} variants.
 */
public interface KnnEvalQuerySourceVariant extends JsonpSerializable {

	KnnEvalQuerySource.Kind _knnEvalQuerySourceKind();

	default KnnEvalQuerySource _toKnnEvalQuerySource() {
		return new KnnEvalQuerySource(this);
	}

}
