/*
 * Records a query-source kind as a single required "from" property holding a
 * KnnEvalQuerySourceType, e.g. {"from":"vectors"}. Unlike KnnEvalQuerySource it carries only the
 * tag, with no size, seed or vectors. It is a plain object rather than a union, so reading needs
 * no type dispatch. It follows the same single-use Builder, rebuild and lazy-deserializer pattern
 * as the other classes here.
 */
package co.elastic.clients.elasticsearch.core.knn_eval;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

@JsonpDeserializable
public class KnnEvalQuerySourceSummary implements JsonpSerializable {
	private final KnnEvalQuerySourceType from;

	// ---------------------------------------------------------------------------------------------

	private KnnEvalQuerySourceSummary(Builder builder) {

		// from is required; building without calling from(...) fails this check, which lets
		// serializeInternal call this.from.serialize with no null check.
		this.from = ApiTypeHelper.requireNonNull(builder.from, this, "from");

	}

	public static KnnEvalQuerySourceSummary of(
			Function<Builder, ObjectBuilder<KnnEvalQuerySourceSummary>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - API name: {@code from}
	 */
	public final KnnEvalQuerySourceType from() {
		return this.from;
	}

	// ---------------------------------------------------------------------------------------------

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("from");
		// The enum writes itself as its jsonValue string, e.g. Vectors becomes "vectors".
		this.from.serialize(generator, mapper);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<KnnEvalQuerySourceSummary> {
		private KnnEvalQuerySourceType from;

		public Builder() {
		}
		/**
		 * Used by rebuild(). Enum constants are shared singletons, so copying the reference is
		 * enough.
		 */
		private Builder(KnnEvalQuerySourceSummary instance) {
			this.from = instance.from;

		}
		/**
		 * Required - API name: {@code from}
		 */
		public final Builder from(KnnEvalQuerySourceType value) {
			this.from = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link KnnEvalQuerySourceSummary}.
		 */
		@Override
		public KnnEvalQuerySourceSummary build() {
			_checkSingleUse();

			return new KnnEvalQuerySourceSummary(this);
		}
	}

	public Builder rebuild() {
		return new Builder(this);
	}


	public static final JsonpDeserializer<KnnEvalQuerySourceSummary> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, KnnEvalQuerySourceSummary::setupKnnEvalQuerySourceSummaryDeserializer);

	protected static void setupKnnEvalQuerySourceSummaryDeserializer(ObjectDeserializer<Builder> op) {

		// Reading maps the "from" string back to a constant through
		// KnnEvalQuerySourceType._DESERIALIZER, the same mapping the enum uses when writing.
		op.add(Builder::from, KnnEvalQuerySourceType._DESERIALIZER, "from");
	}

}
