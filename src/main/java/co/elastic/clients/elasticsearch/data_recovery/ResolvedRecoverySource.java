/*
 * Describes one resolved source of a recovery: its name, its SourceType and its destination name,
 * all three required. Instances come from the Builder, through of or rebuild, or from
 * _DESERIALIZER, and StartRecoveryResponse reads lists of them from its resolved_sources field.
 * The private constructor rejects any missing field, so every instance carries all three and
 * serializeInternal writes them without null checks.
 */
package co.elastic.clients.elasticsearch.data_recovery;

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
public class ResolvedRecoverySource implements JsonpSerializable {
	private final String source;

	private final SourceType type;

	private final String destination;

	// ---------------------------------------------------------------------------------------------

	private ResolvedRecoverySource(Builder builder) {

		// Checked in the order source, type, destination; the first null one stops construction
		// before the others are examined.
		this.source = ApiTypeHelper.requireNonNull(builder.source, this, "source");
		this.type = ApiTypeHelper.requireNonNull(builder.type, this, "type");
		this.destination = ApiTypeHelper.requireNonNull(builder.destination, this, "destination");

	}

	/**
	 * Gives fn a fresh Builder and builds the result, so the same three required checks apply.
	 */
	public static ResolvedRecoverySource of(Function<Builder, ObjectBuilder<ResolvedRecoverySource>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - name of the resolved source
	 * <p>
	 * API name: {@code source}
	 */
	public final String source() {
		return this.source;
	}

	/**
	 * Required - Type of the source.
	 * <p>
	 * API name: {@code type}
	 */
	public final SourceType type() {
		return this.type;
	}

	/**
	 * Required - name of the destination
	 * <p>
	 * API name: {@code destination}
	 */
	public final String destination() {
		return this.destination;
	}
	// ---------------------------------------------------------------------------------------------

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	/**
	 * All three keys are always written since the constructor guaranteed them; an index source
	 * "logs" going to "logs-restored" gives
	 * {"source":"logs","type":"index","destination":"logs-restored"}.
	 */
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("source");
		generator.write(this.source);

		generator.writeKey("type");
		// The type is written through the enum's own serialize, so DataStream appears as the
		// string data_stream rather than as the constant name.
		this.type.serialize(generator, mapper);

		generator.writeKey("destination");
		generator.write(this.destination);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link ResolvedRecoverySource}.
	 */

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<ResolvedRecoverySource> {
		private String source;

		private SourceType type;

		private String destination;

		public Builder() {
		}
		/**
		 * Copies all three values so rebuild can derive a changed instance while this one stays as
		 * it is.
		 */
		private Builder(ResolvedRecoverySource instance) {
			this.source = instance.source;
			this.type = instance.type;
			this.destination = instance.destination;

		}

		/**
		 * Required - name of the resolved source
		 * <p>
		 * API name: {@code source}
		 */
		public final Builder source(String value) {
			this.source = value;
			return this;
		}

		/**
		 * Required - Type of the source.
		 * <p>
		 * API name: {@code type}
		 */
		public final Builder type(SourceType value) {
			this.type = value;
			return this;
		}

		/**
		 * Required - name of the destination
		 * <p>
		 * API name: {@code destination}
		 */
		public final Builder destination(String value) {
			this.destination = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link ResolvedRecoverySource}.
		 *
		 * @throws NullPointerException
		 *             if some of the required fields are null.
		 */
		@Override
		public ResolvedRecoverySource build() {
			// Marks the builder as used; a second build on the same builder is rejected.
			_checkSingleUse();

			return new ResolvedRecoverySource(this);
		}
	}

	public Builder rebuild() {
		return new Builder(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Json deserializer for {@link ResolvedRecoverySource}
	 */
	public static final JsonpDeserializer<ResolvedRecoverySource> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, ResolvedRecoverySource::setupResolvedRecoverySourceDeserializer);

	/**
	 * Binds each JSON field to its setter, with type parsed by SourceType._DESERIALIZER so it is
	 * resolved from its string form; the keys match those written by serializeInternal.
	 */
	protected static void setupResolvedRecoverySourceDeserializer(ObjectDeserializer<ResolvedRecoverySource.Builder> op) {

		op.add(Builder::source, JsonpDeserializer.stringDeserializer(), "source");
		op.add(Builder::type, SourceType._DESERIALIZER, "type");
		op.add(Builder::destination, JsonpDeserializer.stringDeserializer(), "destination");

	}
}
