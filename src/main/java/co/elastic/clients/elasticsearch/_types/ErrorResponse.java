/*
 * The body of a failed call: {"error":{"type":"...","reason":"..."},"status":404}.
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

@JsonpDeserializable
public class ErrorResponse implements JsonpSerializable {
	private final ErrorCause error;

	/**
	 * status is a primitive int here, although the builder keeps it boxed.
	 */
	private final int status;

	private ErrorResponse(Builder builder) {
		// error is required; building without it fails in requireNonNull.
		this.error = ApiTypeHelper.requireNonNull(builder.error, this, "error");
		// The builder holds status as an Integer so that an unset status can be detected. The
		// value is unboxed here, after the check.
		this.status = ApiTypeHelper.requireNonNull(builder.status, this, "status", 0);
	}

	public static ErrorResponse of(Function<Builder, ObjectBuilder<ErrorResponse>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - API name: {@code error}
	 */
	public final ErrorCause error() {
		return this.error;
	}

	/**
	 * Required - API name: {@code status}
	 */
	public final int status() {
		return this.status;
	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeKey("error");
		// The nested cause is written through its own serialize, producing a full object such as
		// {"type":"x","reason":"y"}.
		this.error.serialize(generator, mapper);
		generator.writeKey("status");
		// status is always written as a JSON number, since an int is never null.
		generator.write(this.status);
	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<ErrorResponse> {
		private ErrorCause error;

		private Integer status;

		/**
		 * Required - API name: {@code error}
		 */
		public final Builder error(ErrorCause value) {
			this.error = value;
			return this;
		}

		/**
		 * Required - API name: {@code error}
		 */
		public final Builder error(Function<ErrorCause.Builder, ObjectBuilder<ErrorCause>> fn) {
			// The lambda form builds an ErrorCause on a fresh builder and stores it through the
			// plain setter. So error(e -> e.type("x")) ends the same as passing ErrorCause.of with
			// that lambda.
			return this.error(fn.apply(new ErrorCause.Builder()).build());
		}

		/**
		 * Required - API name: {@code status}
		 */
		public final Builder status(int value) {
			// The int is boxed into the Integer field, which marks status as set.
			this.status = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		@Override
		public ErrorResponse build() {
			_checkSingleUse();
			return new ErrorResponse(this);
		}
	}

	public static final JsonpDeserializer<ErrorResponse> _DESERIALIZER = ObjectBuilderDeserializer.lazy(Builder::new,
			ErrorResponse::setupErrorResponseDeserializer);

	protected static void setupErrorResponseDeserializer(ObjectDeserializer<Builder> op) {
		// error is read with ErrorCause's deserializer. An error object lacking type therefore
		// fails when its cause is built, and the whole response fails with it.
		op.add(Builder::error, ErrorCause._DESERIALIZER, "error");
		// status is read as an integer and passed to the int setter.
		op.add(Builder::status, JsonpDeserializer.integerDeserializer(), "status");
	}
}
