/*
 * Holds the settings of the "vectors" query source, a required list of query vectors, and reads
 * and writes them as a JSON object tagged "from": "vectors". Vectors are appended on a single-use
 * Builder and checked in the private constructor. The class joins KnnEvalQuerySource as its
 * Vectors variant through KnnEvalQuerySourceVariant, and _DESERIALIZER reads the same shape back
 * into a Builder.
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

import java.util.List;
import java.util.function.Function;

@JsonpDeserializable
public class KnnEvalVectorsQuerySource implements KnnEvalQuerySourceVariant, JsonpSerializable {
	private final List<KnnEvalQueryVector> vectors;

	// ---------------------------------------------------------------------------------------------

	private KnnEvalVectorsQuerySource(Builder builder) {

		this.vectors = ApiTypeHelper.unmodifiableRequired(builder.vectors, this, "vectors");

	}

	public static KnnEvalVectorsQuerySource of(
			Function<Builder, ObjectBuilder<KnnEvalVectorsQuerySource>> fn) {
		return fn.apply(new Builder()).build();
	}

	@Override
	public KnnEvalQuerySource.Kind _knnEvalQuerySourceKind() {
		return KnnEvalQuerySource.Kind.Vectors;
	}

	/**
	 * Required - API name: {@code vectors}
	 */
	public final List<KnnEvalQueryVector> vectors() {
		return this.vectors;
	}

	// ---------------------------------------------------------------------------------------------

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {
		generator.write("from", "vectors");

		if (ApiTypeHelper.isDefined(this.vectors)) {
			generator.writeKey("vectors");
			generator.writeStartArray();
			for (KnnEvalQueryVector item0 : this.vectors) {
				item0.serialize(generator, mapper);

			}
			generator.writeEnd();

		}

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<KnnEvalVectorsQuerySource> {
		private List<KnnEvalQueryVector> vectors;

		public Builder() {
		}
		private Builder(KnnEvalVectorsQuerySource instance) {
			this.vectors = instance.vectors;

		}
		/**
		 * Required - API name: {@code vectors}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>vectors</code>.
		 */
		public final Builder vectors(List<KnnEvalQueryVector> list) {
			this.vectors = _listAddAll(this.vectors, list);
			return this;
		}

		/**
		 * Required - API name: {@code vectors}
		 * <p>
		 * Adds one or more values to <code>vectors</code>.
		 */
		public final Builder vectors(KnnEvalQueryVector value, KnnEvalQueryVector... values) {
			this.vectors = _listAdd(this.vectors, value, values);
			return this;
		}

		/**
		 * Required - API name: {@code vectors}
		 * <p>
		 * Adds a value to <code>vectors</code> using a builder lambda.
		 */
		public final Builder vectors(Function<KnnEvalQueryVector.Builder, ObjectBuilder<KnnEvalQueryVector>> fn) {
			return vectors(fn.apply(new KnnEvalQueryVector.Builder()).build());
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link KnnEvalVectorsQuerySource}.
		 */
		@Override
		public KnnEvalVectorsQuerySource build() {
			_checkSingleUse();

			return new KnnEvalVectorsQuerySource(this);
		}
	}

	public Builder rebuild() {
		return new Builder(this);
	}


	public static final JsonpDeserializer<KnnEvalVectorsQuerySource> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, KnnEvalVectorsQuerySource::setupKnnEvalVectorsQuerySourceDeserializer);

	protected static void setupKnnEvalVectorsQuerySourceDeserializer(ObjectDeserializer<Builder> op) {

		op.add(Builder::vectors, JsonpDeserializer.arrayDeserializer(KnnEvalQueryVector._DESERIALIZER), "vectors");

		op.ignore("from");
	}

}
