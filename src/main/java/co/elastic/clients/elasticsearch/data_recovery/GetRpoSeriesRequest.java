/*
 * Describes a GET call to "/_data_recovery/rpo" whose four inputs are all optional query
 * parameters: start, end, bucketDuration and masterTimeout. A builder collects them, build makes
 * an immutable request, and _ENDPOINT writes only the non-null ones into the query map. The reply
 * is decoded by GetRpoSeriesResponse. With nothing set, the call goes out with an empty query.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.elasticsearch._types.ErrorResponse;
import co.elastic.clients.elasticsearch._types.RequestBase;
import co.elastic.clients.elasticsearch._types.Time;
import co.elastic.clients.transport.Endpoint;
import co.elastic.clients.transport.endpoints.SimpleEndpoint;
import co.elastic.clients.util.DateTime;
import co.elastic.clients.util.ObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Request for the {@code es/data_recovery.get_rpo_series} endpoint.
 */
public class GetRpoSeriesRequest extends RequestBase {
	/**
	 * All four fields are nullable, so no field is checked when the request is built.
	 */
	@Nullable
	private final Time bucketDuration;

	@Nullable
	private final DateTime end;

	@Nullable
	private final Time masterTimeout;

	@Nullable
	private final DateTime start;

	/**
	 * The values are copied straight from the builder with no required-property checks, unlike the
	 * sources request.
	 */
	private GetRpoSeriesRequest(Builder builder) {

		this.bucketDuration = builder.bucketDuration;
		this.end = builder.end;
		this.masterTimeout = builder.masterTimeout;
		this.start = builder.start;

	}

	public static GetRpoSeriesRequest of(Function<Builder, ObjectBuilder<GetRpoSeriesRequest>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * API parameter: The desired duration for a bucket.
	 * <p>
	 * API name: {@code bucket_duration}
	 * 
	 */
	@Nullable
	public final Time bucketDuration() {
		return this.bucketDuration;
	}

	/**
	 * API parameter: end of the time range.
	 * <p>
	 * API name: {@code end}
	 * 
	 */
	@Nullable
	public final DateTime end() {
		return this.end;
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
	 * API parameter: beginning of the time range.
	 * <p>
	 * API name: {@code start}
	 * 
	 */
	@Nullable
	public final DateTime start() {
		return this.start;
	}

	/**
	 * Builder for {@link GetRpoSeriesRequest}.
	 */

	public static class Builder extends RequestBase.AbstractBuilder<Builder>
			implements
				ObjectBuilder<GetRpoSeriesRequest> {
		@Nullable
		private Time bucketDuration;

		@Nullable
		private DateTime end;

		@Nullable
		private Time masterTimeout;

		@Nullable
		private DateTime start;

		public Builder() {
		}

		/**
		 * Copies every field reference so that rebuild starts from the same optional values.
		 */
		private Builder(GetRpoSeriesRequest instance) {
			this.bucketDuration = instance.bucketDuration;
			this.end = instance.end;
			this.masterTimeout = instance.masterTimeout;
			this.start = instance.start;

		}

		/**
		 * API parameter: The desired duration for a bucket.
		 * <p>
		 * API name: {@code bucket_duration}
		 * 
		 */
		public final Builder bucketDuration(@Nullable Time value) {
			this.bucketDuration = value;
			return this;
		}

		/**
		 * API parameter: The desired duration for a bucket.
		 * <p>
		 * API name: {@code bucket_duration}
		 * 
		 */
		public final Builder bucketDuration(Function<Time.Builder, ObjectBuilder<Time>> fn) {
			// Builds the Time at once and hands it to the value setter, which leaves the same
			// state as passing a Time directly.
			return this.bucketDuration(fn.apply(new Time.Builder()).build());
		}

		/**
		 * API parameter: end of the time range.
		 * <p>
		 * API name: {@code end}
		 * 
		 */
		public final Builder end(@Nullable DateTime value) {
			this.end = value;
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
			return this.masterTimeout(fn.apply(new Time.Builder()).build());
		}

		/**
		 * API parameter: beginning of the time range.
		 * <p>
		 * API name: {@code start}
		 * 
		 */
		public final Builder start(@Nullable DateTime value) {
			this.start = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link GetRpoSeriesRequest}.
		 */
		@Override
		public GetRpoSeriesRequest build() {
			_checkSingleUse();

			return new GetRpoSeriesRequest(this);
		}
	}

	/**
	 * Create a builder that contains a copy of this {@link GetRpoSeriesRequest}'s
	 * fields. Useful for object mutation.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Endpoint "{@code es/data_recovery.get_rpo_series}".
	 */
	public static final Endpoint<GetRpoSeriesRequest, GetRpoSeriesResponse, ErrorResponse> _ENDPOINT = new SimpleEndpoint<>(
			"es/data_recovery.get_rpo_series",

			// Request method
			request -> {
				return "GET";

			},

			// Request path
			request -> {
				// The path is fixed, and every input travels as a query parameter.
				return "/_data_recovery/rpo";

			},

			// Path parameters
			request -> {
				return Collections.emptyMap();
			},

			// Request parameters
			request -> {
				// The query map is filled only from non-null fields. For example, a request with
				// only start set produces a map with the single key "start".
				Map<String, String> params = new HashMap<>();
				if (request.masterTimeout != null) {
					// Time values are sent in their JSON string form, the same conversion used for
					// bucket_duration below.
					params.put("master_timeout", request.masterTimeout._toJsonString());
				}
				if (request.start != null) {
					// DateTime values are sent as their toString text, the same as end.
					params.put("start", request.start.toString());
				}
				if (request.end != null) {
					params.put("end", request.end.toString());
				}
				if (request.bucketDuration != null) {
					params.put("bucket_duration", request.bucketDuration._toJsonString());
				}
				return params;

			}, SimpleEndpoint.emptyMap(), false, GetRpoSeriesResponse._DESERIALIZER);
}
