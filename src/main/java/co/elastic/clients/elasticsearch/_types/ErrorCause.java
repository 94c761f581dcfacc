/*
 * The cause of a failed call: its type and, when the server gives one, a reason.
 */
package co.elastic.clients.elasticsearch._types;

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
public class ErrorCause implements JsonpSerializable {
	private final String type;

	@Nullable
	private final String reason;

	private ErrorCause(Builder builder) {
		// type is required. Building without it fails inside requireNonNull, which is given this
		// object and the property name, so a parsed error with no type key does not produce an
		// instance.
		this.type = ApiTypeHelper.requireNonNull(builder.type, this, "type");
		// reason may stay null when the server gives none.
		this.reason = builder.reason;
	}

	public static ErrorCause of(Function<Builder, ObjectBuilder<ErrorCause>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - API name: {@code type}
	 */
	public final String type() {
		return this.type;
	}

	/**
	 * API name: {@code reason}
	 */
	@Nullable
	public final String reason() {
		return this.reason;
	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	/**
	 * This writes only the keys, without braces, so serialize or an overriding method can surround
	 * it or add keys inside the same object.
	 */
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeKey("type");
		generator.write(this.type);
		// A null reason is left out entirely rather than written as a JSON null. For example, type
		// x with no reason serializes as {"type":"x"}.
		if (this.reason != null) {
			generator.writeKey("reason");
			generator.write(this.reason);
		}
	}

	@Override
	public String toString() {
		// toString renders the object as its JSON text through serialize, not as field names.
		return JsonpUtils.toString(this);
	}

	public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<ErrorCause> {
		private String type;

		@Nullable
		private String reason;

		/**
		 * Required - API name: {@code type}
		 */
		public final Builder type(String value) {
			// Setters overwrite, so calling type() twice keeps only the last value.
			this.type = value;
			return this;
		}

		/**
		 * API name: {@code reason}
		 */
		public final Builder reason(@Nullable String value) {
			this.reason = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		@Override
		public ErrorCause build() {
			_checkSingleUse();
			return new ErrorCause(this);
		}
	}

	public static final JsonpDeserializer<ErrorCause> _DESERIALIZER = ObjectBuilderDeserializer.lazy(Builder::new,
			ErrorCause::setupErrorCauseDeserializer);

	/**
	 * Each key is mapped to the builder setter of the same property. Reading {"type":"x"} calls
	 * only type("x") and leaves reason null.
	 */
	protected static void setupErrorCauseDeserializer(ObjectDeserializer<Builder> op) {
		op.add(Builder::type, JsonpDeserializer.stringDeserializer(), "type");
		op.add(Builder::reason, JsonpDeserializer.stringDeserializer(), "reason");
	}
}
