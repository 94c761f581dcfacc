/*
 * Pairs a required string id with a required list of floats, "query_vector", and maps them to and
 * from a JSON object. Builder gathers the list by appending across calls, and the constructor
 * checks both fields before storing the list through unmodifiableRequired. Serialization writes id
 * first, then the array in list order. _DESERIALIZER passes the parsed array to the list-taking
 * builder method, so the element order in the JSON is kept.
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
public class KnnEvalQueryVector implements JsonpSerializable {
	private final String id;

	private final List<Float> queryVector;

	// ---------------------------------------------------------------------------------------------

	private KnnEvalQueryVector(Builder builder) {

		this.id = ApiTypeHelper.requireNonNull(builder.id, this, "id");
		// query_vector must be provided; it goes through ApiTypeHelper.unmodifiableRequired, so
		// callers of queryVector() receive the list in that form rather than the builder's own
		// list.
		this.queryVector = ApiTypeHelper.unmodifiableRequired(builder.queryVector, this, "queryVector");

	}

	public static KnnEvalQueryVector of(
			Function<Builder, ObjectBuilder<KnnEvalQueryVector>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - API name: {@code id}
	 */
	public final String id() {
		return this.id;
	}

	/**
	 * Required - API name: {@code query_vector}
	 */
	public final List<Float> queryVector() {
		return this.queryVector;
	}

	// ---------------------------------------------------------------------------------------------

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("id");
		generator.write(this.id);

		// Elements are written in list order as JSON numbers, e.g. id "q1" with [0.5, 1.0] gives
		// {"id":"q1","query_vector":[0.5,1.0]}.
		if (ApiTypeHelper.isDefined(this.queryVector)) {
			generator.writeKey("query_vector");
			generator.writeStartArray();
			for (Float item0 : this.queryVector) {
				// Each Float is unboxed and widened to double to match the generator's numeric
				// write overload.
				generator.write(item0);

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
				ObjectBuilder<KnnEvalQueryVector> {
		private String id;

		private List<Float> queryVector;

		public Builder() {
		}
		private Builder(KnnEvalQueryVector instance) {
			this.id = instance.id;
			// rebuild() starts from the same list reference, and later queryVector calls add after
			// its existing elements instead of replacing them.
			this.queryVector = instance.queryVector;

		}
		/**
		 * Required - API name: {@code id}
		 */
		public final Builder id(String value) {
			this.id = value;
			return this;
		}

		/**
		 * Required - API name: {@code query_vector}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>queryVector</code>.
		 */
		public final Builder queryVector(List<Float> list) {
			// Appends rather than replaces: queryVector(1f, 2f) followed by
			// queryVector(List.of(3f)) leaves [1.0, 2.0, 3.0].
			this.queryVector = _listAddAll(this.queryVector, list);
			return this;
		}

		/**
		 * Required - API name: {@code query_vector}
		 * <p>
		 * Adds one or more values to <code>queryVector</code>.
		 */
		public final Builder queryVector(Float value, Float... values) {
			// value is required and values may be empty, so each call adds at least one element;
			// queryVector(0.25f) adds exactly one.
			this.queryVector = _listAdd(this.queryVector, value, values);
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link KnnEvalQueryVector}.
		 */
		@Override
		public KnnEvalQueryVector build() {
			_checkSingleUse();

			return new KnnEvalQueryVector(this);
		}
	}

	public Builder rebuild() {
		return new Builder(this);
	}


	public static final JsonpDeserializer<KnnEvalQueryVector> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, KnnEvalQueryVector::setupKnnEvalQueryVectorDeserializer);

	protected static void setupKnnEvalQueryVectorDeserializer(ObjectDeserializer<Builder> op) {

		op.add(Builder::id, JsonpDeserializer.stringDeserializer(), "id");
		// The parsed array goes to queryVector(List). A fresh Builder from Builder::new starts
		// with no list, so its result holds exactly the parsed elements, in order.
		op.add(Builder::queryVector, JsonpDeserializer.arrayDeserializer(JsonpDeserializer.floatDeserializer()), "query_vector");

	}

}
