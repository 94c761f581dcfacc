/*
 * Holds one recovery failure as an immutable value with required source and reason strings and an
 * optional detail string. Instances come from the nested Builder, through of or rebuild, or from
 * _DESERIALIZER, which fills a Builder from JSON fields and then builds it. The private
 * constructor is the one place where the required fields are checked, so every path goes through
 * the same rules. serialize writes the same field names the deserializer reads, so a value written
 * out and read back keeps all its fields.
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

import javax.annotation.Nullable;

@JsonpDeserializable
public class RecoveryFailure implements JsonpSerializable {
	private final String source;

	private final String reason;

	@Nullable
	private final String detail;

	// ---------------------------------------------------------------------------------------------

	private RecoveryFailure(Builder builder) {

		// Checks run in field order, so a builder missing both source and reason fails on source
		// first; detail is copied without a check because null is allowed and means the field is
		// absent.
		this.source = ApiTypeHelper.requireNonNull(builder.source, this, "source");
		this.reason = ApiTypeHelper.requireNonNull(builder.reason, this, "reason");
		this.detail = builder.detail;

	}

	/**
	 * Passes a fresh Builder to fn and builds whatever builder fn returns, so the constructor's
	 * required-field checks apply here too.
	 */
	public static RecoveryFailure of(Function<Builder, ObjectBuilder<RecoveryFailure>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - API name: {@code source}
	 */
	public final String source() {
		return this.source;
	}

	/**
	 * Required - API name: {@code reason}
	 */
	public final String reason() {
		return this.reason;
	}

	/**
	 * API name: {@code detail}
	 */
	@Nullable
	public final String detail() {
		return this.detail;
	}
	// ---------------------------------------------------------------------------------------------

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	/**
	 * Kept apart from serialize so the fields can be written into an object another caller has
	 * opened; detail is skipped when null, so source "s" with reason "r" becomes
	 * {"source":"s","reason":"r"}.
	 */
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("source");
		generator.write(this.source);

		generator.writeKey("reason");
		generator.write(this.reason);

		if (this.detail != null) {
			generator.writeKey("detail");
			generator.write(this.detail);

		}

	}

	@Override
	public String toString() {
		// Renders the value through the same serialize path, so the text shows its JSON form.
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link RecoveryFailure}.
	 */

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<RecoveryFailure> {
		private String source;

		private String reason;

		@Nullable
		private String detail;

		public Builder() {
		}
		/**
		 * Copies the three values so rebuild can start from an existing instance; changing the
		 * copy leaves the original alone because its fields are final.
		 */
		private Builder(RecoveryFailure instance) {
			this.source = instance.source;
			this.reason = instance.reason;
			this.detail = instance.detail;

		}

		/**
		 * Required - API name: {@code source}
		 */
		public final Builder source(String value) {
			this.source = value;
			return this;
		}

		/**
		 * Required - API name: {@code reason}
		 */
		public final Builder reason(String value) {
			this.reason = value;
			return this;
		}

		/**
		 * API name: {@code detail}
		 */
		public final Builder detail(@Nullable String value) {
			this.detail = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link RecoveryFailure}.
		 *
		 * @throws NullPointerException
		 *             if some of the required fields are null.
		 */
		@Override
		public RecoveryFailure build() {
			// Marks this builder as used, so each Builder yields at most one instance.
			_checkSingleUse();

			return new RecoveryFailure(this);
		}
	}

	public Builder rebuild() {
		return new Builder(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Json deserializer for {@link RecoveryFailure}
	 */
	public static final JsonpDeserializer<RecoveryFailure> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, RecoveryFailure::setupRecoveryFailureDeserializer);

	/**
	 * Binds each JSON field name to its builder setter; the names must match the keys written in
	 * serializeInternal or fields are lost on a round trip.
	 */
	protected static void setupRecoveryFailureDeserializer(ObjectDeserializer<RecoveryFailure.Builder> op) {

		op.add(Builder::source, JsonpDeserializer.stringDeserializer(), "source");
		op.add(Builder::reason, JsonpDeserializer.stringDeserializer(), "reason");
		op.add(Builder::detail, JsonpDeserializer.stringDeserializer(), "detail");

	}
}
