/*
 * Describes a call to the decision inference endpoint. The inference id goes into the URL path,
 * the input and the optional task settings form the JSON body, and the optional timeout becomes a
 * query parameter. A Builder collects these values, the private constructor requires the id and
 * the input, and rebuild copies them back into a new Builder. _ENDPOINT ties it together: it
 * chooses POST, builds the path from the id, adds the timeout parameter and reads the reply with
 * DecisionResponse's deserializer.
 */
package co.elastic.clients.elasticsearch.inference;

import co.elastic.clients.elasticsearch._types.ErrorResponse;
import co.elastic.clients.elasticsearch._types.RequestBase;
import co.elastic.clients.elasticsearch._types.Time;
import co.elastic.clients.elasticsearch.inference.decision.DecisionInput;
import co.elastic.clients.elasticsearch.inference.decision.DecisionTaskSettings;
import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.transport.Endpoint;
import co.elastic.clients.transport.endpoints.SimpleEndpoint;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;

import jakarta.json.stream.JsonGenerator;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

@JsonpDeserializable
public class DecisionRequest extends RequestBase implements JsonpSerializable {
	/**
	 * Travels only in the URL path and is never written to the body.
	 */
	private final String inferenceId;

	private final DecisionInput input;

	@Nullable
	private final DecisionTaskSettings taskSettings;

	/**
	 * Travels only as a query parameter and is never written to the body.
	 */
	@Nullable
	private final Time timeout;

	// ---------------------------------------------------------------------------------------------

	private DecisionRequest(Builder builder) {

		// Fails if either required field was left unset.
		this.inferenceId = ApiTypeHelper.requireNonNull(builder.inferenceId, this, "inferenceId");
		this.input = ApiTypeHelper.requireNonNull(builder.input, this, "input");
		// The optional fields pass through unchecked and may be null.
		this.taskSettings = builder.taskSettings;
		this.timeout = builder.timeout;

	}

	public static DecisionRequest of(Function<Builder, ObjectBuilder<DecisionRequest>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - The inference Id
	 * <p>
	 * API name: {@code inference_id}
	 */
	public final String inferenceId() {
		return this.inferenceId;
	}

	/**
	 * Required - The inference input
	 * <p>
	 * API name: {@code input}
	 */
	public final DecisionInput input() {
		return this.input;
	}

	/**
	 * Optional task settings for this inference.
	 * <p>
	 * API name: {@code task_settings}
	 */
	@Nullable
	public final DecisionTaskSettings taskSettings() {
		return this.taskSettings;
	}

	/**
	 * The amount of time to wait for the inference request to complete.
	 * <p>
	 * API name: {@code timeout}
	 */
	@Nullable
	public final Time timeout() {
		return this.timeout;
	}

	/**
	 * Writes input, and task_settings when it is set; inferenceId and timeout are left out because
	 * they go in the path and the query string.
	 */
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("input");
		this.input.serialize(generator, mapper);

		if (this.taskSettings != null) {
			generator.writeKey("task_settings");
			this.taskSettings.serialize(generator, mapper);

		}

	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link DecisionRequest}.
	 */

	public static class Builder extends RequestBase.AbstractBuilder<Builder>
			implements
				ObjectBuilder<DecisionRequest> {
		private String inferenceId;

		private DecisionInput input;

		@Nullable
		private DecisionTaskSettings taskSettings;

		@Nullable
		private Time timeout;

		public Builder() {
		}

		private Builder(DecisionRequest instance) {
			// Copies references, so a request from rebuild shares the same input, settings and
			// timeout objects.
			this.inferenceId = instance.inferenceId;
			this.input = instance.input;
			this.taskSettings = instance.taskSettings;
			this.timeout = instance.timeout;

		}

		/**
		 * Required - The inference Id
		 * <p>
		 * API name: {@code inference_id}
		 */
		public final Builder inferenceId(String value) {
			this.inferenceId = value;
			return this;
		}

		/**
		 * Required - The inference input
		 * <p>
		 * API name: {@code input}
		 */
		public final Builder input(DecisionInput value) {
			this.input = value;
			return this;
		}

		/**
		 * Required - The inference input
		 * <p>
		 * API name: {@code input}
		 */
		public final Builder input(Function<DecisionInput.Builder, ObjectBuilder<DecisionInput>> fn) {
			return this.input(fn.apply(new DecisionInput.Builder()).build());
		}

		/**
		 * Optional task settings for this inference.
		 * <p>
		 * API name: {@code task_settings}
		 */
		public final Builder taskSettings(@Nullable DecisionTaskSettings value) {
			this.taskSettings = value;
			return this;
		}

		/**
		 * Optional task settings for this inference.
		 * <p>
		 * API name: {@code task_settings}
		 */
		public final Builder taskSettings(
				Function<DecisionTaskSettings.Builder, ObjectBuilder<DecisionTaskSettings>> fn) {
			return this.taskSettings(fn.apply(new DecisionTaskSettings.Builder()).build());
		}

		/**
		 * The amount of time to wait for the inference request to complete.
		 * <p>
		 * API name: {@code timeout}
		 */
		public final Builder timeout(@Nullable Time value) {
			this.timeout = value;
			return this;
		}

		/**
		 * The amount of time to wait for the inference request to complete.
		 * <p>
		 * API name: {@code timeout}
		 */
		public final Builder timeout(Function<Time.Builder, ObjectBuilder<Time>> fn) {
			return this.timeout(fn.apply(new Time.Builder()).build());
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link DecisionRequest}.
		 *
		 * @throws NullPointerException
		 *             if some of the required fields are null.
		 */
		public DecisionRequest build() {
			// A builder produces at most one request, because this check runs before construction.
			_checkSingleUse();

			return new DecisionRequest(this);
		}
	}

	public Builder rebuild() {
		// Returns a Builder preloaded with this request's values, so a changed copy can be built.
		return new Builder(this);
	}

	/**
	 * Reads only input and task_settings, matching what serializeInternal writes; inference_id and
	 * timeout are not body fields.
	 */
	public static final JsonpDeserializer<DecisionRequest> _DESERIALIZER = ObjectBuilderDeserializer.lazy(Builder::new,
			DecisionRequest::setupDecisionRequestDeserializer);

	protected static void setupDecisionRequestDeserializer(ObjectDeserializer<DecisionRequest.Builder> op) {

		op.add(DecisionRequest.Builder::input, DecisionInput._DESERIALIZER, "input");
		op.add(DecisionRequest.Builder::taskSettings, DecisionTaskSettings._DESERIALIZER, "task_settings");

	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Endpoint "{@code inference.decision}".
	 */
	public static final Endpoint<DecisionRequest, DecisionResponse, ErrorResponse> _ENDPOINT = new SimpleEndpoint<>(
			"es/inference.decision", request -> {
				// The method is POST for every request.
				return "POST";

			}, request -> {
				// Each path variable has its own bit in propsSet, and the set bits choose the URL
				// template.
				int propsSet = 0;

				final int _inferenceId = 1 << 0;
				propsSet |= _inferenceId;

				// inferenceId is required, so its bit is always set and this comparison always
				// matches; the throw below is not reached.
				if (propsSet == (_inferenceId)) {
					StringBuilder buf = new StringBuilder();
					buf.append("/_inference");
					buf.append("/decision");
					buf.append("/");
					// For the id my-id, the path becomes /_inference/decision/my-id; the id goes
					// through pathEncode before it is appended.
					SimpleEndpoint.pathEncode(request.inferenceId, buf);
					return buf.toString();
				}
				throw SimpleEndpoint.noPathTemplateFound("path");

			}, request -> {
				final Map<String, String> params = new HashMap<>();

				int propsSet = 0;

				final int _inferenceId = 1 << 0;
				propsSet |= _inferenceId;

				if (propsSet == (_inferenceId)) {
					// The same bit check as for the path; the map holds the id under the
					// inferenceId key.
					params.put("inferenceId", request.inferenceId);
				}

				return params;

			}, request -> {
				final Map<String, String> params = new HashMap<>();

				// Timeout is the only query parameter and is sent in its JSON string form; when it
				// is unset the map stays empty.
				if (request.timeout != null) {
					params.put("timeout", request.timeout._toJsonString());
				}

				// This lambda is followed by an empty header map, the flag marking that the
				// request has a body, and the deserializer for the reply.
				return params;

			}, SimpleEndpoint.emptyMap(), true, DecisionResponse._DESERIALIZER);
}
