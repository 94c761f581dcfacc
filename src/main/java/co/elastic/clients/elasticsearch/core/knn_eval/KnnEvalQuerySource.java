/*
 * Wraps exactly one query-source variant, docs or vectors, together with a Kind tag naming which
 * one is held. Instances come from the public constructor, which takes the tag from the variant
 * itself, or from Builder, where the tag is set by whichever variant method ran last. They also
 * come from _DESERIALIZER, which uses the JSON "from" property to send the object to the docs or
 * vectors deserializer. Serialization writes nothing of its own and delegates to the held variant,
 * so that variant must emit the "from" tag that reading depends on.
 */
package co.elastic.clients.elasticsearch.core.knn_eval;

import co.elastic.clients.json.JsonEnum;
import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.TaggedUnion;
import co.elastic.clients.util.TaggedUnionUtils;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

@JsonpDeserializable
public class KnnEvalQuerySource implements TaggedUnion<KnnEvalQuerySource.Kind, KnnEvalQuerySourceVariant>, JsonpSerializable {

	/**
	 * {@link KnnEvalQuerySource} variant kinds.
	 */
	public enum Kind implements JsonEnum {

		/**
		 * These strings must match the "from" values the variants write and the keys registered in
		 * setupKnnEvalQuerySourceDeserializer.
		 */
		Docs("docs"), Vectors("vectors"),;

		private final String jsonValue;

		private Kind(String jsonValue) {
			this.jsonValue = jsonValue;
		}

		@Override
		public String jsonValue() {
			return this.jsonValue;
		}

	}

	private final Kind _kind;
	private final KnnEvalQuerySourceVariant _value;

	@Override
	public final Kind _kind() {
		return _kind;
	}

	@Override
	public final KnnEvalQuerySourceVariant _get() {
		return _value;
	}

	public KnnEvalQuerySource(KnnEvalQuerySourceVariant value) {

		// The kind is read from the variant itself, so for objects built this way _kind and _value
		// always agree.
		this._kind = ApiTypeHelper.requireNonNull(value._knnEvalQuerySourceKind(), this, "<variant kind>");
		this._value = ApiTypeHelper.requireNonNull(value, this, "<variant value>");

	}

	private KnnEvalQuerySource(Builder builder) {

		// Both fields are set only by a docs(...) or vectors(...) call, so a Builder on which
		// neither ran fails these checks.
		this._kind = ApiTypeHelper.requireNonNull(builder._kind, builder, "<variant kind>");
		this._value = ApiTypeHelper.requireNonNull(builder._value, builder, "<variant value>");

	}

	public static KnnEvalQuerySource of(Function<Builder, ObjectBuilder<KnnEvalQuerySource>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Is this variant instance of kind {@code docs}?
	 */
	public boolean isDocs() {
		return _kind == Kind.Docs;
	}

	/**
	 * Get the {@code docs} variant value.
	 */
	public KnnEvalDocsQuerySource docs() {
		return TaggedUnionUtils.get(this, Kind.Docs);
	}

	/**
	 * Is this variant instance of kind {@code vectors}?
	 */
	public boolean isVectors() {
		return _kind == Kind.Vectors;
	}

	/**
	 * Get the {@code vectors} variant value.
	 */
	public KnnEvalVectorsQuerySource vectors() {
		return TaggedUnionUtils.get(this, Kind.Vectors);
	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		// No wrapper object is written: the output is exactly the variant's JSON, e.g.
		// {"from":"docs","size":10} for a docs source, which is the shape _DESERIALIZER expects to
		// read back.
		mapper.serialize(this._value, generator);
	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}



	// ---------------------------------------------------------------------------------------------

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<KnnEvalQuerySource> {
		private Kind _kind;
		private KnnEvalQuerySourceVariant _value;

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Choosing a variant overwrites both fields, so if docs and vectors are both called the
		 * last call wins. Returning ObjectBuilder leaves build() as the only next step in a fluent
		 * chain.
		 */
		public ObjectBuilder<KnnEvalQuerySource> docs(KnnEvalDocsQuerySource v) {
			this._kind = Kind.Docs;
			this._value = v;
			return this;
		}

		public ObjectBuilder<KnnEvalQuerySource> docs(Function<KnnEvalDocsQuerySource.Builder, ObjectBuilder<KnnEvalDocsQuerySource>> fn) {
			// The docs variant is built first, so a failure in its own required checks shows up
			// here, before the union is built.
			return this.docs(fn.apply(new KnnEvalDocsQuerySource.Builder()).build());
		}

		public ObjectBuilder<KnnEvalQuerySource> vectors(KnnEvalVectorsQuerySource v) {
			this._kind = Kind.Vectors;
			this._value = v;
			return this;
		}

		public ObjectBuilder<KnnEvalQuerySource> vectors(Function<KnnEvalVectorsQuerySource.Builder, ObjectBuilder<KnnEvalVectorsQuerySource>> fn) {
			return this.vectors(fn.apply(new KnnEvalVectorsQuerySource.Builder()).build());
		}

	/**
	 * Builds a {@link KnnEvalQuerySource}.
	 */
		@Override
		public KnnEvalQuerySource build() {
			_checkSingleUse();

			return new KnnEvalQuerySource(this);
		}
	}

	protected static void setupKnnEvalQuerySourceDeserializer(ObjectDeserializer<Builder> op) {

		op.add(Builder::docs, KnnEvalDocsQuerySource._DESERIALIZER, "docs");
		op.add(Builder::vectors, KnnEvalVectorsQuerySource._DESERIALIZER, "vectors");

		// "from" is the discriminator: its value, "docs" or "vectors", selects which of the two
		// entries registered above parses the object.
		op.setTypeProperty("from", null);

	}

	public static final JsonpDeserializer<KnnEvalQuerySource> _DESERIALIZER = ObjectBuilderDeserializer.lazy(
		Builder::new,
		KnnEvalQuerySource::setupKnnEvalQuerySourceDeserializer, Builder::build
	);
}
