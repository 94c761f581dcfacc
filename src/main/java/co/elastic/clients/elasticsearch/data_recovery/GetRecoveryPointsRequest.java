/*
 * Describes a GET call to "/_data_recovery/recovery_points" with one optional query parameter,
 * masterTimeout. A builder collects it, build makes an immutable request, and _ENDPOINT puts it
 * into the query map only when it is set. No body is sent, and the reply is decoded by
 * GetRecoveryPointsResponse.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.elasticsearch._types.ErrorResponse;
import co.elastic.clients.elasticsearch._types.RequestBase;
import co.elastic.clients.elasticsearch._types.Time;
import co.elastic.clients.transport.Endpoint;
import co.elastic.clients.transport.endpoints.SimpleEndpoint;
import co.elastic.clients.util.ObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Request for the {@code es/data_recovery.get_recovery_points} endpoint.
 */
public class GetRecoveryPointsRequest extends RequestBase {
	@Nullable
	private final Time masterTimeout;

	private GetRecoveryPointsRequest(Builder builder) {

		this.masterTimeout = builder.masterTimeout;

	}

	public static GetRecoveryPointsRequest of(Function<Builder, ObjectBuilder<GetRecoveryPointsRequest>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * API parameter: master_timeout
	 * <p>
	 * API name: {@code master_timeout}
	 * 
	 */
	@Nullable
	public final Time masterTimeout() {
		return this.masterTimeout;
	}

	/**
	 * Builder for {@link GetRecoveryPointsRequest}.
	 */

	public static class Builder extends RequestBase.AbstractBuilder<Builder>
			implements
				ObjectBuilder<GetRecoveryPointsRequest> {
		@Nullable
		private Time masterTimeout;

		public Builder() {
		}

		private Builder(GetRecoveryPointsRequest instance) {
			this.masterTimeout = instance.masterTimeout;

		}

		/**
		 * API parameter: master_timeout
		 * <p>
		 * API name: {@code master_timeout}
		 * 
		 */
		public final Builder masterTimeout(@Nullable Time value) {
			this.masterTimeout = value;
			return this;
		}

		/**
		 * API parameter: master_timeout
		 * <p>
		 * API name: {@code master_timeout}
		 * 
		 */
		public final Builder masterTimeout(Function<Time.Builder, ObjectBuilder<Time>> fn) {
			return this.masterTimeout(fn.apply(new Time.Builder()).build());
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link GetRecoveryPointsRequest}.
		 */
		@Override
		public GetRecoveryPointsRequest build() {
			_checkSingleUse();

			return new GetRecoveryPointsRequest(this);
		}
	}

	/**
	 * Create a builder that contains a copy of this {@link GetRecoveryPointsRequest}'s
	 * fields. Useful for object mutation.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Endpoint "{@code es/data_recovery.get_recovery_points}".
	 */
	public static final Endpoint<GetRecoveryPointsRequest, GetRecoveryPointsResponse, ErrorResponse> _ENDPOINT = new SimpleEndpoint<>(
			"es/data_recovery.get_recovery_points",

			// Request method
			request -> {
				return "GET";

			},

			// Request path
			request -> {
				return "/_data_recovery/recovery_points";

			},

			// Path parameters
			request -> {
				return Collections.emptyMap();
			},

			// Request parameters
			request -> {
				Map<String, String> params = new HashMap<>();
				if (request.masterTimeout != null) {
					params.put("master_timeout", request.masterTimeout._toJsonString());
				}
				return params;

			}, SimpleEndpoint.emptyMap(), false, GetRecoveryPointsResponse._DESERIALIZER);
}
