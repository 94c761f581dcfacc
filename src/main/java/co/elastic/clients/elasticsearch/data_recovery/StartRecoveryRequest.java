/*
 * Models the request that starts a data recovery and tells the transport how to send it. Callers
 * fill a Builder, with mode, recovery_point_end_time and sources required and master_timeout,
 * metadata and rename_strategy optional, then build it; the constructor checks the required fields
 * and makes the collections read-only. serializeInternal writes the JSON body, while _ENDPOINT
 * sends a POST to a fixed path and moves master_timeout into the query string, so that field never
 * appears in the body. _DESERIALIZER reads only the body fields back into a Builder, which is why
 * it has no entry for master_timeout.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.elasticsearch._types.ErrorResponse;
import co.elastic.clients.elasticsearch._types.RequestBase;
import co.elastic.clients.elasticsearch._types.Time;
import co.elastic.clients.elasticsearch.data_recovery.start_recovery.RecoveryMode;
import co.elastic.clients.elasticsearch.data_recovery.start_recovery.RenameStrategy;
import co.elastic.clients.json.JsonData;
import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.transport.Endpoint;
import co.elastic.clients.transport.endpoints.SimpleEndpoint;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.DateTime;
import co.elastic.clients.util.ObjectBuilder;

import jakarta.json.stream.JsonGenerator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Start a new data recovery
 */
@JsonpDeserializable
public class StartRecoveryRequest extends RequestBase implements JsonpSerializable {
	/**
	 * Sent only as a query parameter by _ENDPOINT, never as part of the JSON body.
	 */
	@Nullable
	private final Time masterTimeout;

	/**
	 * Containing (erasable) user defined metadata
	 * <p>
	 * API name: {@code metadata}
	 */
	private final Map<String, JsonData> metadata;

	/**
	 * Required - Mode the recovery should operate in
	 * <p>
	 * API name: {@code mode}
	 */
	private final RecoveryMode mode;

	/**
	 * Required - End time of the point in time up to which the recovery should look
	 * back for changes in sources that could require to recover the recovery.
	 * <p>
	 * API name: {@code recovery_point_end_time}
	 */
	private final DateTime recoveryPointEndTime;

	/**
	 * Optional; written to the body only when set.
	 */
	@Nullable
	private final RenameStrategy renameStrategy;

	/**
	 * Required - List of source names to be recovered. The semantics of the list
	 * depends on the mode.
	 * <p>
	 * API name: {@code sources}
	 */
	private final List<String> sources;

	// ---------------------------------------------------------------------------------------------

	private StartRecoveryRequest(Builder builder) {

		this.masterTimeout = builder.masterTimeout;
		// Made read-only here because metadata() hands this map out directly, so callers cannot
		// alter a built request through it.
		this.metadata = ApiTypeHelper.unmodifiable(builder.metadata);
		// Required fields are checked in the order mode, recoveryPointEndTime, sources; the first
		// missing one stops construction.
		this.mode = ApiTypeHelper.requireNonNull(builder.mode, this, "mode");
		this.recoveryPointEndTime = ApiTypeHelper.requireNonNull(builder.recoveryPointEndTime, this,
				"recoveryPointEndTime");
		this.renameStrategy = builder.renameStrategy;
		// sources must be present, and the stored list is read-only like metadata.
		this.sources = ApiTypeHelper.unmodifiableRequired(builder.sources, this, "sources");

	}

	/**
	 * Gives fn a fresh Builder and builds what fn returns, so the same required-field checks
	 * apply.
	 */
	public static StartRecoveryRequest of(Function<Builder, ObjectBuilder<StartRecoveryRequest>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * API name: {@code master_timeout}
	 */
	@Nullable
	public final Time masterTimeout() {
		return this.masterTimeout;
	}

	/**
	 * Containing (erasable) user defined metadata
	 * <p>
	 * API name: {@code metadata}
	 */
	public final Map<String, JsonData> metadata() {
		return this.metadata;
	}

	/**
	 * Required - Mode the recovery should operate in
	 * <p>
	 * API name: {@code mode}
	 */
	public final RecoveryMode mode() {
		return this.mode;
	}

	/**
	 * Required - End time of the point in time up to which the recovery should look
	 * back for changes in sources that could require to recover the recovery.
	 * <p>
	 * API name: {@code recovery_point_end_time}
	 */
	public final DateTime recoveryPointEndTime() {
		return this.recoveryPointEndTime;
	}

	@Nullable
	public final RenameStrategy renameStrategy() {
		return this.renameStrategy;
	}

	/**
	 * Required - List of source names to be recovered. The semantics of the list
	 * depends on the mode.
	 * <p>
	 * API name: {@code sources}
	 */
	public final List<String> sources() {
		return this.sources;
	}
	// ---------------------------------------------------------------------------------------------

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	/**
	 * Writes body fields in a fixed order: metadata when defined, then mode and
	 * recovery_point_end_time always, rename_strategy when set, then sources; masterTimeout is
	 * left out because it travels in the URL.
	 */
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		if (ApiTypeHelper.isDefined(this.metadata)) {
			generator.writeKey("metadata");
			generator.writeStartObject();
			// Each metadata value is written as arbitrary JSON under its own key, so a map with
			// owner set to "ops" becomes "metadata":{"owner":"ops"}.
			for (Map.Entry<String, JsonData> item0 : this.metadata.entrySet()) {
				generator.writeKey(item0.getKey());
				item0.getValue().serialize(generator, mapper);

			}
			generator.writeEnd();

		}
		generator.writeKey("mode");
		this.mode.serialize(generator, mapper);

		generator.writeKey("recovery_point_end_time");
		this.recoveryPointEndTime.serialize(generator, mapper);

		if (this.renameStrategy != null) {
			generator.writeKey("rename_strategy");
			this.renameStrategy.serialize(generator, mapper);

		}
		// Each source name is written as a JSON string in the order it was added to the builder.
		if (ApiTypeHelper.isDefined(this.sources)) {
			generator.writeKey("sources");
			generator.writeStartArray();
			for (String item0 : this.sources) {
				generator.write(item0);

			}
			generator.writeEnd();

		}

	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link StartRecoveryRequest}.
	 */

	public static class Builder extends RequestBase.AbstractBuilder<Builder>
			implements
				ObjectBuilder<StartRecoveryRequest> {
		@Nullable
		private Time masterTimeout;

		@Nullable
		private Map<String, JsonData> metadata;

		private RecoveryMode mode;

		private DateTime recoveryPointEndTime;

		@Nullable
		private RenameStrategy renameStrategy;

		private List<String> sources;

		public Builder() {
		}
		/**
		 * Copies field references so rebuild starts from the current values; the collections
		 * copied are the read-only ones held by the built request.
		 */
		private Builder(StartRecoveryRequest instance) {
			this.masterTimeout = instance.masterTimeout;
			this.metadata = instance.metadata;
			this.mode = instance.mode;
			this.recoveryPointEndTime = instance.recoveryPointEndTime;
			this.renameStrategy = instance.renameStrategy;
			this.sources = instance.sources;

		}

		/**
		 * API name: {@code master_timeout}
		 */
		public final Builder masterTimeout(@Nullable Time value) {
			this.masterTimeout = value;
			return this;
		}

		/**
		 * API name: {@code master_timeout}
		 */
		public final Builder masterTimeout(Function<Time.Builder, ObjectBuilder<Time>> fn) {
			// Builds the Time from the lambda first, so a failure in that nested build surfaces
			// before this builder changes.
			return this.masterTimeout(fn.apply(new Time.Builder()).build());
		}

		/**
		 * Containing (erasable) user defined metadata
		 * <p>
		 * API name: {@code metadata}
		 * <p>
		 * Adds all entries of <code>map</code> to <code>metadata</code>.
		 */
		public final Builder metadata(Map<String, JsonData> map) {
			// Merges into any map already set instead of replacing it; if two calls both carry key
			// x, the later value for x wins, as with Map.putAll.
			this.metadata = _mapPutAll(this.metadata, map);
			return this;
		}

		/**
		 * Containing (erasable) user defined metadata
		 * <p>
		 * API name: {@code metadata}
		 * <p>
		 * Adds an entry to <code>metadata</code>.
		 */
		public final Builder metadata(String key, JsonData value) {
			// Adds or overwrites a single key on top of what earlier metadata calls stored.
			this.metadata = _mapPut(this.metadata, key, value);
			return this;
		}

		/**
		 * Required - Mode the recovery should operate in
		 * <p>
		 * API name: {@code mode}
		 */
		public final Builder mode(RecoveryMode value) {
			this.mode = value;
			return this;
		}

		/**
		 * Required - End time of the point in time up to which the recovery should look
		 * back for changes in sources that could require to recover the recovery.
		 * <p>
		 * API name: {@code recovery_point_end_time}
		 */
		public final Builder recoveryPointEndTime(DateTime value) {
			this.recoveryPointEndTime = value;
			return this;
		}

		/**
		 * API name: {@code rename_strategy}
		 */
		public final Builder renameStrategy(@Nullable RenameStrategy value) {
			this.renameStrategy = value;
			return this;
		}

		/**
		 * API name: {@code rename_strategy}
		 */
		public final Builder renameStrategy(Function<RenameStrategy.Builder, ObjectBuilder<RenameStrategy>> fn) {
			// Builds the nested RenameStrategy first and then stores it through the plain setter.
			return this.renameStrategy(fn.apply(new RenameStrategy.Builder()).build());
		}

		/**
		 * Required - List of source names to be recovered. The semantics of the list
		 * depends on the mode.
		 * <p>
		 * API name: {@code sources}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>sources</code>.
		 */
		public final Builder sources(List<String> list) {
			// Appends rather than replaces: sources(List.of("a")) followed by sources("b", "c")
			// leaves [a, b, c].
			this.sources = _listAddAll(this.sources, list);
			return this;
		}

		/**
		 * Required - List of source names to be recovered. The semantics of the list
		 * depends on the mode.
		 * <p>
		 * API name: {@code sources}
		 * <p>
		 * Adds one or more values to <code>sources</code>.
		 */
		public final Builder sources(String value, String... values) {
			// The first value is a separate parameter, so every call passes at least one name.
			this.sources = _listAdd(this.sources, value, values);
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link StartRecoveryRequest}.
		 *
		 * @throws NullPointerException
		 *             if some of the required fields are null.
		 */
		@Override
		public StartRecoveryRequest build() {
			// Marks the builder as used, so it yields at most one request.
			_checkSingleUse();

			return new StartRecoveryRequest(this);
		}
	}

	public Builder rebuild() {
		return new Builder(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Json deserializer for {@link StartRecoveryRequest}
	 */
	public static final JsonpDeserializer<StartRecoveryRequest> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, StartRecoveryRequest::setupStartRecoveryRequestDeserializer);

	/**
	 * Binds body fields to setters; sources is read as a JSON array of strings and metadata as an
	 * object whose values are arbitrary JSON.
	 */
	protected static void setupStartRecoveryRequestDeserializer(ObjectDeserializer<StartRecoveryRequest.Builder> op) {

		op.add(Builder::metadata, JsonpDeserializer.stringMapDeserializer(JsonData._DESERIALIZER), "metadata");
		op.add(Builder::mode, RecoveryMode._DESERIALIZER, "mode");
		op.add(Builder::recoveryPointEndTime, DateTime._DESERIALIZER, "recovery_point_end_time");
		op.add(Builder::renameStrategy, RenameStrategy._DESERIALIZER, "rename_strategy");
		op.add(Builder::sources, JsonpDeserializer.arrayDeserializer(JsonpDeserializer.stringDeserializer()), "sources");

	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Endpoint "{@code es/data_recovery.start_recovery}".
	 */
	public static final Endpoint<StartRecoveryRequest, StartRecoveryResponse, ErrorResponse> _ENDPOINT = new SimpleEndpoint<>(
			"es/data_recovery.start_recovery",

			// Request method
			request -> {
				return "POST";

			},

			// Request path
			request -> {
				// A fixed path with no placeholders, which is why the path-parameter map below is
				// empty.
				return "/_data_recovery/recoveries";

			},

			// Path parameters
			request -> {
				return Collections.emptyMap();

			},

			// Request parameters
			request -> {
				// master_timeout is added only when set, rendered from the Time value's JSON form;
				// with no timeout the query string carries no parameters.
				Map<String, String> params = new HashMap<>();
				if (request.masterTimeout != null) {
					params.put("master_timeout", request.masterTimeout._toJsonString());
				}
				return params;

			}, SimpleEndpoint.emptyMap(), true, StartRecoveryResponse._DESERIALIZER);
}
