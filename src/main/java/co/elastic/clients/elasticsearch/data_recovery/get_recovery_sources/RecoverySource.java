/*
 * Holds one recovery source as an immutable value with a completion flag, a name and a type,
 * created through a single-use Builder and converted to and from JSON. Setters on the Builder
 * collect values, build() checks single use, and the private constructor insists that all three
 * are present. serialize writes the three keys in a fixed order, and _DESERIALIZER maps the same
 * keys back onto the Builder setters. rebuild() copies the fields into a fresh Builder so a
 * changed copy can be made.
 */
package co.elastic.clients.elasticsearch.data_recovery.get_recovery_sources;

import co.elastic.clients.elasticsearch.data_recovery.SourceType;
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
public class RecoverySource implements JsonpSerializable {
	private final boolean complete;

	private final String name;

	private final SourceType type;

	// ---------------------------------------------------------------------------------------------

	private RecoverySource(Builder builder) {

		// The Builder keeps a boxed Boolean, so an unset flag arrives here as null; the trailing
		// false is the fallback this overload hands back so that null is never unboxed into the
		// primitive field.
		this.complete = ApiTypeHelper.requireNonNull(builder.complete, this, "complete", false);
		// A missing name or type is rejected here, at build time, rather than later during
		// serialization.
		this.name = ApiTypeHelper.requireNonNull(builder.name, this, "name");
		this.type = ApiTypeHelper.requireNonNull(builder.type, this, "type");

	}

	/**
	 * The function must configure the given Builder and return it, e.g. of(b ->
	 * b.name("n").complete(true).type(t)), and build() then runs once on the result.
	 */
	public static RecoverySource of(Function<Builder, ObjectBuilder<RecoverySource>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - Property (not documented)
	 */
	public final boolean complete() {
		return this.complete;
	}

	/**
	 * Required - Property (not documented)
	 */
	public final String name() {
		return this.name;
	}

	/**
	 * Required - Property (not documented)
	 */
	public final SourceType type() {
		return this.type;
	}

	/**
	 * Serialize this object to JSON.
	 */
	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	/**
	 * Writes only the fields, without the surrounding braces, so that serialize can wrap them in
	 * one object; all three keys are written every time because the constructor guarantees they
	 * are set.
	 */
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("complete");
		generator.write(this.complete);

		generator.writeKey("name");
		generator.write(this.name);

		generator.writeKey("type");
		// The type writes its own JSON form through its serialize method rather than as a plain
		// string here.
		this.type.serialize(generator, mapper);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<RecoverySource> {
		private Boolean complete;

		private String name;

		private SourceType type;

		public Builder() {
		}
		/**
		 * Copy constructor used only by rebuild(); it copies references, so the new Builder starts
		 * with exactly this instance's values.
		 */
		private Builder(RecoverySource instance) {
			this.complete = instance.complete;
			this.name = instance.name;
			this.type = instance.type;

		}
		/**
		 * Required - Property (not documented)
		 * <p>
		 * API name: {@code complete}
		 */
		public final Builder complete(boolean value) {
			this.complete = value;
			return this;
		}

		/**
		 * Required - Property (not documented)
		 * <p>
		 * API name: {@code name}
		 */
		public final Builder name(String value) {
			this.name = value;
			return this;
		}

		/**
		 * Required - Property (not documented)
		 * <p>
		 * API name: {@code type}
		 */
		public final Builder type(SourceType value) {
			this.type = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link RecoverySource}.
		 */
		@Override
		public RecoverySource build() {
			// A Builder yields one object; calling build() a second time on it fails here.
			_checkSingleUse();

			return new RecoverySource(this);
		}
	}

	/**
	 * Leaves this instance untouched; the returned Builder can be changed and built into a
	 * separate object.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Json deserializer for {@link RecoverySource}
	 */
	public static final JsonpDeserializer<RecoverySource> _DESERIALIZER = ObjectBuilderDeserializer.lazy(Builder::new,
			RecoverySource::setupRecoverySourceDeserializer);

	/**
	 * The keys registered here must match those written in serializeInternal, or a serialized
	 * object will not read back; setup runs lazily when the deserializer is first used.
	 */
	protected static void setupRecoverySourceDeserializer(ObjectDeserializer<RecoverySource.Builder> op) {

		op.add(Builder::complete, JsonpDeserializer.booleanDeserializer(), "complete");
		op.add(Builder::name, JsonpDeserializer.stringDeserializer(), "name");
		op.add(Builder::type, SourceType._DESERIALIZER, "type");

	}
}
