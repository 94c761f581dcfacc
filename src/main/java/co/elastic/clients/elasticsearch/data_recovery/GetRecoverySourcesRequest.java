/*
 * Describes a GET call to "/_data_recovery/sources" that sends all of its data as query
 * parameters. A builder gathers the required expression list and recoveryPointEndTime, plus
 * optional includeIncompleteSources, masterTimeout and size, and build turns them into an
 * immutable request. The _ENDPOINT then flattens those fields into a string map. Optional values
 * are left out when null, the expression list is joined with commas, and the reply is decoded by
 * GetRecoverySourcesResponse.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.elasticsearch._types.ErrorResponse;
import co.elastic.clients.elasticsearch._types.RequestBase;
import co.elastic.clients.elasticsearch._types.Time;
import co.elastic.clients.transport.Endpoint;
import co.elastic.clients.transport.endpoints.SimpleEndpoint;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.DateTime;
import co.elastic.clients.util.ObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

/**
 * Request for the {@code es/data_recovery.get_recovery_sources} endpoint.
 */
public class GetRecoverySourcesRequest extends RequestBase {
	/**
	 * Required and stored as an unmodifiable list. It is sent as a single comma-joined query value
	 * rather than as repeated parameters.
	 */
	private final List<String> expression;

	@Nullable
	private final Boolean includeIncompleteSources;

	@Nullable
	private final Time masterTimeout;

	private final DateTime recoveryPointEndTime;

	@Nullable
	private final Integer size;

	private GetRecoverySourcesRequest(Builder builder) {

		// Goes through ApiTypeHelper.unmodifiableRequired, which both marks the list as required
		// and wraps it so the request's copy cannot be changed through this field.
		this.expression = ApiTypeHelper.unmodifiableRequired(builder.expression, this, "expression");
		this.includeIncompleteSources = builder.includeIncompleteSources;
		this.masterTimeout = builder.masterTimeout;
		// The second required value. Together with expression, it is always written to the query
		// map.
		this.recoveryPointEndTime = ApiTypeHelper.requireNonNull(builder.recoveryPointEndTime, this,
				"recoveryPointEndTime");
		this.size = builder.size;

	}

	public static GetRecoverySourcesRequest of(Function<Builder, ObjectBuilder<GetRecoverySourcesRequest>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - API parameter: expression
	 * <p>
	 * API name: {@code expression}
	 * 
	 */
	public final List<String> expression() {
		return this.expression;
	}

	/**
	 * API parameter: include_incomplete_sources
	 * <p>
	 * API name: {@code include_incomplete_sources}
	 * 
	 */
	@Nullable
	public final Boolean includeIncompleteSources() {
		return this.includeIncompleteSources;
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
	 * Required - API parameter: recoveryPointEndTime
	 * <p>
	 * API name: {@code recovery_point_end_time}
	 * 
	 */
	public final DateTime recoveryPointEndTime() {
		return this.recoveryPointEndTime;
	}

	/**
	 * API parameter: max number of sources returned in the response.
	 * <p>
	 * API name: {@code size}
	 * 
	 */
	@Nullable
	public final Integer size() {
		return this.size;
	}

	/**
	 * Builder for {@link GetRecoverySourcesRequest}.
	 */

	public static class Builder extends RequestBase.AbstractBuilder<Builder>
			implements
				ObjectBuilder<GetRecoverySourcesRequest> {
		private List<String> expression;

		@Nullable
		private Boolean includeIncompleteSources;

		@Nullable
		private Time masterTimeout;

		private DateTime recoveryPointEndTime;

		@Nullable
		private Integer size;

		public Builder() {
		}

		/**
		 * Copies field references for rebuild, so the new builder starts from this request's
		 * expression list rather than an empty one.
		 */
		private Builder(GetRecoverySourcesRequest instance) {
			this.expression = instance.expression;
			this.includeIncompleteSources = instance.includeIncompleteSources;
			this.masterTimeout = instance.masterTimeout;
			this.recoveryPointEndTime = instance.recoveryPointEndTime;
			this.size = instance.size;

		}

		/**
		 * Required - API parameter: expression
		 * <p>
		 * API name: {@code expression}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>expression</code>.
		 */
		public final Builder expression(List<String> list) {
			// Calling this repeatedly appends rather than replaces. For example, expression(["a"])
			// then expression(["b"]) leaves ["a", "b"].
			this.expression = _listAddAll(this.expression, list);
			return this;
		}

		/**
		 * Required - API parameter: expression
		 * <p>
		 * API name: {@code expression}
		 * <p>
		 * Adds one or more values to <code>expression</code>.
		 */
		public final Builder expression(String value, String... values) {
			this.expression = _listAdd(this.expression, value, values);
			return this;
		}

		/**
		 * API parameter: include_incomplete_sources
		 * <p>
		 * API name: {@code include_incomplete_sources}
		 * 
		 */
		public final Builder includeIncompleteSources(@Nullable Boolean value) {
			this.includeIncompleteSources = value;
			return this;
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
			// Builds the Time at once and passes it to the plain setter, so the lambda form and
			// the value form end in the same state.
			return this.masterTimeout(fn.apply(new Time.Builder()).build());
		}

		/**
		 * Required - API parameter: recoveryPointEndTime
		 * <p>
		 * API name: {@code recovery_point_end_time}
		 * 
		 */
		public final Builder recoveryPointEndTime(DateTime value) {
			this.recoveryPointEndTime = value;
			return this;
		}

		/**
		 * API parameter: max number of sources returned in the response.
		 * <p>
		 * API name: {@code size}
		 * 
		 */
		public final Builder size(@Nullable Integer value) {
			this.size = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link GetRecoverySourcesRequest}.
		 */
		@Override
		public GetRecoverySourcesRequest build() {
			_checkSingleUse();

			return new GetRecoverySourcesRequest(this);
		}
	}

	/**
	 * Create a builder that contains a copy of this
	 * {@link GetRecoverySourcesRequest}'s fields. Useful for object mutation.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Endpoint "{@code es/data_recovery.get_recovery_sources}".
	 */
	public static final Endpoint<GetRecoverySourcesRequest, GetRecoverySourcesResponse, ErrorResponse> _ENDPOINT = new SimpleEndpoint<>(
			"es/data_recovery.get_recovery_sources",

			// Request method
			request -> {
				return "GET";

			},

			// Request path
			request -> {
				// The path is fixed because the endpoint takes no path parameters.
				return "/_data_recovery/sources";

			},

			// Path parameters
			request -> {
				return Collections.emptyMap();
			},

			// Request parameters
			request -> {
				// Each optional value is added only when it is non-null, so an unset option is
				// absent from the query rather than sent empty.
				Map<String, String> params = new HashMap<>();
				if (request.masterTimeout != null) {
					params.put("master_timeout", request.masterTimeout._toJsonString());
				}
				// Null entries are dropped before joining. For example, ["a", null, "b"] becomes
				// "a,b", while an empty list becomes the empty string.
				params.put("expression",
						request.expression.stream().filter(Objects::nonNull).collect(Collectors.joining(",")));
				if (request.includeIncompleteSources != null) {
					params.put("include_incomplete_sources",
							String.valueOf(request.includeIncompleteSources));
				}
				if (request.size != null) {
					params.put("size", String.valueOf(request.size));
				}
				// Written unconditionally, because the constructor already required a non-null
				// value. Its text comes from DateTime.toString.
				params.put("recovery_point_end_time", request.recoveryPointEndTime.toString());
				return params;

			}, SimpleEndpoint.emptyMap(), false, GetRecoverySourcesResponse._DESERIALIZER);
}
