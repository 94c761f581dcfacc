/*
 * Holds optional prefix and suffix strings for the name of a restored index, built through a
 * single-use Builder and converted to and from JSON. Neither value is required, so an empty
 * Builder still builds a valid object. Serialization writes only the values that are set: prefix
 * "r-" alone gives {"prefix":"r-"}, and neither gives {}. _DESERIALIZER reads the same two keys
 * back into a Builder, and rebuild() starts a modified copy.
 */
package co.elastic.clients.elasticsearch.data_recovery.start_recovery;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

import javax.annotation.Nullable;

@JsonpDeserializable
public class RenameStrategy implements JsonpSerializable {
	@Nullable
	private final String prefix;

	@Nullable
	private final String suffix;

	// ---------------------------------------------------------------------------------------------

	private RenameStrategy(Builder builder) {

		// Both values are copied without a check, since each is optional and null stands for not
		// specified.
		this.prefix = builder.prefix;
		this.suffix = builder.suffix;

	}

	public static RenameStrategy of(Function<Builder, ObjectBuilder<RenameStrategy>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * If specified, the provided string is prepended to the name of the restored
	 * index.
	 * <p>
	 * API name: {@code prefix}
	 */
	@Nullable
	public final String prefix() {
		return this.prefix;
	}

	/**
	 * If specified, the provided string is appended to the name of the restored
	 * index.
	 * <p>
	 * API name: {@code suffix}
	 */
	@Nullable
	public final String suffix() {
		return this.suffix;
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

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		// Each key is written only when its value is non-null, so an unset value is left out
		// rather than written as a JSON null; an empty string is still written.
		if (this.prefix != null) {
			generator.writeKey("prefix");
			generator.write(this.prefix);

		}
		if (this.suffix != null) {
			generator.writeKey("suffix");
			generator.write(this.suffix);

		}

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<RenameStrategy> {
		@Nullable
		private String prefix;

		@Nullable
		private String suffix;

		public Builder() {
		}
		private Builder(RenameStrategy instance) {
			this.prefix = instance.prefix;
			this.suffix = instance.suffix;

		}
		/**
		 * If specified, the provided string is prepended to the name of the restored
		 * index.
		 * <p>
		 * API name: {@code prefix}
		 */
		public final Builder prefix(@Nullable String value) {
			// Passing null removes a prefix set earlier, so the built object omits it.
			this.prefix = value;
			return this;
		}

		/**
		 * If specified, the provided string is appended to the name of the restored
		 * index.
		 * <p>
		 * API name: {@code suffix}
		 */
		public final Builder suffix(@Nullable String value) {
			this.suffix = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link RenameStrategy}.
		 */
		@Override
		public RenameStrategy build() {
			// A Builder can produce one RenameStrategy; a second build() call fails here.
			_checkSingleUse();

			return new RenameStrategy(this);
		}
	}

	/**
	 * Copies prefix and suffix into a new Builder; this instance is not changed.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Json deserializer for {@link RenameStrategy}
	 */
	public static final JsonpDeserializer<RenameStrategy> _DESERIALIZER = ObjectBuilderDeserializer.lazy(Builder::new,
			RenameStrategy::setupRenameStrategyDeserializer);

	/**
	 * A key missing from the JSON leaves its Builder field null, which matches how
	 * serializeInternal omits unset values, so an object reads back with the same fields set.
	 */
	protected static void setupRenameStrategyDeserializer(ObjectDeserializer<RenameStrategy.Builder> op) {

		op.add(Builder::prefix, JsonpDeserializer.stringDeserializer(), "prefix");
		op.add(Builder::suffix, JsonpDeserializer.stringDeserializer(), "suffix");

	}
}
