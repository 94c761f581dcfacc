/*
 * Describes a GET call that fetches one recovery by its identifier. A builder collects the
 * required recoveryId, and build turns it into an immutable request. The static _ENDPOINT then
 * maps that request to an HTTP method, a path that embeds the encoded id, an empty query and no
 * body, and uses GetRecoveryResponse to read the reply. Requests come from of with a builder
 * lambda, or from new Builder followed by build, and rebuild copies an existing request back into
 * a fresh builder.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.elasticsearch._types.ErrorResponse;
import co.elastic.clients.elasticsearch._types.RequestBase;
import co.elastic.clients.transport.Endpoint;
import co.elastic.clients.transport.endpoints.SimpleEndpoint;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Request for the {@code es/data_recovery.get_recovery} endpoint.
 */
public class GetRecoveryRequest extends RequestBase {
	/**
	 * The only piece of request data, and it ends up as the last path segment.
	 */
	private final String recoveryId;

	private GetRecoveryRequest(Builder builder) {

		// The builder's value goes through ApiTypeHelper.requireNonNull as a required property, so
		// a request built without recoveryId does not pass this check.
		this.recoveryId = ApiTypeHelper.requireNonNull(builder.recoveryId, this, "recoveryId");

	}

	public static GetRecoveryRequest of(Function<Builder, ObjectBuilder<GetRecoveryRequest>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - Path parameter: {@code recoveryId}
	 * 
	 */
	public final String recoveryId() {
		return this.recoveryId;
	}

	/**
	 * Builder for {@link GetRecoveryRequest}.
	 */

	public static class Builder extends RequestBase.AbstractBuilder<Builder>
			implements
				ObjectBuilder<GetRecoveryRequest> {
		private String recoveryId;

		public Builder() {
		}

		/**
		 * Used only by rebuild to copy the id into a fresh builder.
		 */
		private Builder(GetRecoveryRequest instance) {
			this.recoveryId = instance.recoveryId;

		}

		/**
		 * Required - Path parameter: {@code recoveryId}
		 * 
		 */
		public final Builder recoveryId(String value) {
			this.recoveryId = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link GetRecoveryRequest}.
		 */
		@Override
		public GetRecoveryRequest build() {
			// Guards this builder against being built more than once, so each request gets its own
			// builder.
			_checkSingleUse();

			return new GetRecoveryRequest(this);
		}
	}

	/**
	 * Create a builder that contains a copy of this {@link GetRecoveryRequest}'s
	 * fields. Useful for object mutation.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Endpoint "{@code es/data_recovery.get_recovery}".
	 */
	public static final Endpoint<GetRecoveryRequest, GetRecoveryResponse, ErrorResponse> _ENDPOINT = new SimpleEndpoint<>(
			"es/data_recovery.get_recovery",

			// Request method
			request -> {
				return "GET";

			},

			// Request path
			request -> {
				// The bit for recoveryId is always set, so the single path template always
				// matches. For example, recoveryId "abc" yields "/_data_recovery/recoveries/abc".
				final int _recoveryId = 1 << 0;

				int propsSet = 0;

				propsSet |= _recoveryId;

				if (propsSet == (_recoveryId)) {
					StringBuilder buf = new StringBuilder();
					buf.append("/_data_recovery");
					buf.append("/recoveries");
					buf.append("/");
					// The id is path-encoded instead of appended raw, so characters such as a
					// slash cannot split it into extra segments.
					SimpleEndpoint.pathEncode(request.recoveryId, buf);
					return buf.toString();
				}
				throw SimpleEndpoint.noPathTemplateFound("path");

			},

			// Path parameters
			request -> {
				// Mirrors the path lambda: it exposes the recoveryId value under the same name
				// used in the path template.
				Map<String, String> params = new HashMap<>();
				final int _recoveryId = 1 << 0;

				int propsSet = 0;

				propsSet |= _recoveryId;

				if (propsSet == (_recoveryId)) {
					params.put("recoveryId", request.recoveryId);

				}
				return params;

			},

			// Request parameters
			request -> {
				// The endpoint sends no query parameters, since the id travels only in the path.
				return Collections.emptyMap();
			},
			SimpleEndpoint.emptyMap(), false, GetRecoveryResponse._DESERIALIZER);
}
