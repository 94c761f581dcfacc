/*
 * Holds the settings of the "docs" query source, a required size and an optional seed, and reads
 * and writes them as a JSON object tagged "from": "docs". Values are set on a single-use Builder,
 * checked in the private constructor, and then fixed. The class joins KnnEvalQuerySource as its
 * Docs variant through KnnEvalQuerySourceVariant, and _DESERIALIZER reads the same shape back into
 * a Builder.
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

import javax.annotation.Nullable;

@JsonpDeserializable
public class KnnEvalDocsQuerySource implements KnnEvalQuerySourceVariant, JsonpSerializable {
	private final int size;

	@Nullable
	private final Integer seed;

	// ---------------------------------------------------------------------------------------------

	private KnnEvalDocsQuerySource(Builder builder) {

		// size is required: the builder's boxed Integer is checked here before being stored as a
		// primitive int, so a missing size shows up at build time rather than during
		// serialization.
		this.size = ApiTypeHelper.requireNonNull(builder.size, this, "size", 0);
		// seed stays null when never set, and serializeInternal then leaves it out.
		this.seed = builder.seed;

	}

	public static KnnEvalDocsQuerySource of(
			Function<Builder, ObjectBuilder<KnnEvalDocsQuerySource>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Reports the Docs kind, which the KnnEvalQuerySource constructor reads to set its own tag
	 * when it wraps this object.
	 */
	@Override
	public KnnEvalQuerySource.Kind _knnEvalQuerySourceKind() {
		return KnnEvalQuerySource.Kind.Docs;
	}

	/**
	 * Required - API name: {@code size}
	 */
	public final int size() {
		return this.size;
	}

	/**
	 * API name: {@code seed}
	 */
	@Nullable
	public final Integer seed() {
		return this.seed;
	}

	// ---------------------------------------------------------------------------------------------

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {
		// The tag is fixed, not stored, and is written first, e.g.
		// {"from":"docs","size":10,"seed":42}, or {"from":"docs","size":10} when seed is null.
		generator.write("from", "docs");

		generator.writeKey("size");
		generator.write(this.size);
		if (this.seed != null) {
			generator.writeKey("seed");
			generator.write(this.seed);

		}

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<KnnEvalDocsQuerySource> {
		private Integer size;

		@Nullable
		private Integer seed;

		public Builder() {
		}
		/**
		 * Copies the current values so that rebuild() can produce a changed instance while this
		 * one keeps its final fields.
		 */
		private Builder(KnnEvalDocsQuerySource instance) {
			this.size = instance.size;
			this.seed = instance.seed;

		}
		/**
		 * Required - API name: {@code size}
		 */
		public final Builder size(int value) {
			this.size = value;
			return this;
		}

		/**
		 * API name: {@code seed}
		 */
		public final Builder seed(@Nullable Integer value) {
			this.seed = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link KnnEvalDocsQuerySource}.
		 */
		@Override
		public KnnEvalDocsQuerySource build() {
			// A builder yields one instance; the single-use check runs before the constructor
			// checks size.
			_checkSingleUse();

			return new KnnEvalDocsQuerySource(this);
		}
	}

	public Builder rebuild() {
		return new Builder(this);
	}


	public static final JsonpDeserializer<KnnEvalDocsQuerySource> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, KnnEvalDocsQuerySource::setupKnnEvalDocsQuerySourceDeserializer);

	protected static void setupKnnEvalDocsQuerySourceDeserializer(ObjectDeserializer<Builder> op) {

		op.add(Builder::size, JsonpDeserializer.integerDeserializer(), "size");
		op.add(Builder::seed, JsonpDeserializer.integerDeserializer(), "seed");

		// "from" is the constant tag that serializeInternal writes; it holds nothing this class
		// stores, so reading skips it.
		op.ignore("from");
	}

}
