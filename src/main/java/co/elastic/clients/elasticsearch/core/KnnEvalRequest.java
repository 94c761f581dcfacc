/*
 * Holds an immutable request for a kNN evaluation call and turns it into an HTTP POST to
 * /{index}/_knn_eval. Callers fill a Builder, whose list setters append rather than replace;
 * build() allows one use per builder, and the private constructor rejects a request missing field,
 * index, k, knnSettings or querySource. serialize writes only the JSON body fields. The _ENDPOINT
 * lambdas put index into the path and put ignoreUnavailable, expandWildcards, allowNoIndices and
 * waitForCompletion into the query string. The deserializer reads only the body keys back into a
 * Builder, and rebuild() copies a built request into a fresh Builder.
 */
package co.elastic.clients.elasticsearch.core;

import co.elastic.clients.elasticsearch._types.ErrorResponse;
import co.elastic.clients.elasticsearch._types.ExpandWildcard;
import co.elastic.clients.elasticsearch._types.RequestBase;
import co.elastic.clients.elasticsearch.core.knn_eval.KnnEvalQuerySource;
import co.elastic.clients.elasticsearch.core.knn_eval.KnnEvalSettings;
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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

@JsonpDeserializable
public class KnnEvalRequest extends RequestBase implements JsonpSerializable {
	@Nullable
	private final Boolean allowExactBaseline;

	@Nullable
	private final Boolean allowNoIndices;

	@Nullable
	private final KnnEvalSettings baseline;

	/**
	 * Never null, but it is an undefined list when the builder never set it, so the endpoint tests
	 * ApiTypeHelper.isDefined before writing it instead of only checking for emptiness.
	 */
	private final List<ExpandWildcard> expandWildcards;

	private final String field;

	@Nullable
	private final Boolean ignoreUnavailable;

	/**
	 * Goes into the URL path rather than the body; the path lambda relies on it being non-null,
	 * which the constructor enforces.
	 */
	private final List<String> index;

	/**
	 * Stored as a primitive, while the Builder keeps it as an Integer so that a k that was never
	 * set can be detected at build time instead of silently becoming zero.
	 */
	private final int k;

	private final List<KnnEvalSettings> knnSettings;

	private final KnnEvalQuerySource querySource;

	@Nullable
	private final Boolean waitForCompletion;

	// ---------------------------------------------------------------------------------------------

	private KnnEvalRequest(Builder builder) {
		this.allowExactBaseline = builder.allowExactBaseline;
		this.allowNoIndices = builder.allowNoIndices;
		this.baseline = builder.baseline;
		// Wraps the builder's list, so appends made through the builder after this point cannot
		// change the built request.
		this.expandWildcards = ApiTypeHelper.unmodifiable(builder.expandWildcards);
		// Fails construction when field was never set, so serializeInternal can write it without a
		// null check.
		this.field = ApiTypeHelper.requireNonNull(builder.field, this, "field");
		this.ignoreUnavailable = builder.ignoreUnavailable;
		// Required list: construction fails if index was never given any value.
		this.index = ApiTypeHelper.unmodifiableRequired(builder.index, this, "index");
		// Unboxes the builder's Integer after the required check; the trailing 0 is passed as the
		// fallback argument to the helper.
		this.k = ApiTypeHelper.requireNonNull(builder.k, this, "k", 0);
		this.knnSettings = ApiTypeHelper.unmodifiableRequired(builder.knnSettings, this, "knnSettings");
		// Must be non-null because serializeInternal calls querySource.serialize unconditionally.
		this.querySource = ApiTypeHelper.requireNonNull(builder.querySource, this, "querySource");
		this.waitForCompletion = builder.waitForCompletion;

	}

	/**
	 * Hands a fresh Builder to the lambda and builds whatever builder it returns, so the lambda
	 * must return a builder it has not already built.
	 */
	public static KnnEvalRequest of(Function<Builder, ObjectBuilder<KnnEvalRequest>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Allow the use of a precomputed exact_knn as a baseline.
	 * <p>
	 * API name: {@code allow_exact_baseline}
	 */
	@Nullable
	public final Boolean allowExactBaseline() {
		return this.allowExactBaseline;
	}

	/**
	 * Ignore if a wildcard expression resolves to no concrete indices. This
	 * includes <code>_all</code> string or when no indices have been specified.
	 * <p>
	 * API name: {@code allow_no_indices}
	 */
	@Nullable
	public final Boolean allowNoIndices() {
		return this.allowNoIndices;
	}

	/**
	 * The fixed baseline to compare to knn_settings.
	 * <p>
	 * API name: {@code baseline}
	 */
	@Nullable
	public final KnnEvalSettings baseline() {
		return this.baseline;
	}

	/**
	 * Whether to expand wildcard expression to concrete indices that are open,
	 * closed or both. API name: {@code expand_wildcards}
	 */
	public final List<ExpandWildcard> expandWildcards() {
		return this.expandWildcards;
	}

	/**
	 * Required - The knn field to search.
	 * <p>
	 * API name: {@code field}
	 */
	public final String field() {
		return this.field;
	}

	/**
	 * Ignore unavailable indices. Only allowed towards resolving concrete indices.
	 * <p>
	 * API name: {@code ignore_unavailable}
	 */
	@Nullable
	public final Boolean ignoreUnavailable() {
		return this.ignoreUnavailable;
	}

	/**
	 * Required - A comma-separated list of index names.
	 * <p>
	 * API name: {@code index}
	 */
	public final List<String> index() {
		return this.index;
	}

	/**
	 * Required - The number of nearest neighbors to collect for computing recall.
	 * <p>
	 * API name: {@code k}
	 */
	public final int k() {
		return this.k;
	}

	/**
	 * Required - Parameter candidates to find the optimal setup for.
	 * <p>
	 * API name: {@code knn_settings}
	 */
	public final List<KnnEvalSettings> knnSettings() {
		return this.knnSettings;
	}

	/**
	 * Required - Defines how the query vectors are sourced either from an array or
	 * the index.
	 * <p>
	 * API name: {@code query_source}
	 */
	public final KnnEvalQuerySource querySource() {
		return this.querySource;
	}

	/**
	 * Run different parameter sets in the background or await completion.
	 * <p>
	 * API name: {@code wait_for_completion}
	 */
	@Nullable
	public final Boolean waitForCompletion() {
		return this.waitForCompletion;
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Serialize this object to JSON.
	 */
	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		// Opens and closes the JSON object here and leaves the fields to serializeInternal, so the
		// field writing can be reused inside an object that is already open.
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	/**
	 * Writes only the body members; index, ignoreUnavailable, expandWildcards, allowNoIndices and
	 * waitForCompletion are never written here because the endpoint sends them in the URL.
	 */
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		// Optional values are left out entirely when null rather than written as JSON null.
		if (this.allowExactBaseline != null) {
			generator.writeKey("allow_exact_baseline");
			generator.write(this.allowExactBaseline);

		}
		if (this.baseline != null) {
			generator.writeKey("baseline");
			this.baseline.serialize(generator, mapper);

		}
		// Written without a check, since the constructor has already rejected a missing field and
		// a missing k.
		generator.writeKey("field");
		generator.write(this.field);

		generator.writeKey("k");
		generator.write(this.k);

		// For two candidate settings this emits "knn_settings":[{...},{...}], each element
		// produced by that setting's own serialize.
		if (ApiTypeHelper.isDefined(this.knnSettings)) {
			generator.writeKey("knn_settings");
			generator.writeStartArray();
			for (KnnEvalSettings item0 : this.knnSettings) {
				item0.serialize(generator, mapper);

			}
			generator.writeEnd();

		}
		generator.writeKey("query_source");
		this.querySource.serialize(generator, mapper);

	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link KnnEvalRequest}.
	 */

	public static class Builder extends RequestBase.AbstractBuilder<Builder>
			implements
				ObjectBuilder<KnnEvalRequest> {
		@Nullable
		private Boolean allowExactBaseline;

		@Nullable
		private Boolean allowNoIndices;

		@Nullable
		private KnnEvalSettings baseline;

		@Nullable
		private List<ExpandWildcard> expandWildcards;

		private String field;

		@Nullable
		private Boolean ignoreUnavailable;

		private List<String> index;

		/**
		 * Boxed so that null means "not set"; the constructor turns null into a failure before
		 * unboxing.
		 */
		private Integer k;

		private List<KnnEvalSettings> knnSettings;

		private KnnEvalQuerySource querySource;

		@Nullable
		private Boolean waitForCompletion;

		public Builder() {
		}
		/**
		 * Used only by rebuild; it copies the field references of the built request, including its
		 * unmodifiable lists.
		 */
		private Builder(KnnEvalRequest instance) {
			this.allowExactBaseline = instance.allowExactBaseline;
			this.allowNoIndices = instance.allowNoIndices;
			this.baseline = instance.baseline;
			this.expandWildcards = instance.expandWildcards;
			this.field = instance.field;
			this.ignoreUnavailable = instance.ignoreUnavailable;
			this.index = instance.index;
			this.k = instance.k;
			this.knnSettings = instance.knnSettings;
			this.querySource = instance.querySource;
			this.waitForCompletion = instance.waitForCompletion;
		}

		/**
		 * Allow the use of a precomputed exact_knn as a baseline.
		 * <p>
		 * API name: {@code allow_exact_baseline}
		 */
		public final Builder allowExactBaseline(@Nullable Boolean value) {
			this.allowExactBaseline = value;
			return this;
		}

		/**
		 * Ignore if a wildcard expression resolves to no concrete indices. This
		 * includes <code>_all</code> string or when no indices have been specified.
		 * <p>
		 * API name: {@code allow_no_indices}
		 */
		public final Builder allowNoIndices(@Nullable Boolean value) {
			this.allowNoIndices = value;
			return this;
		}

		/**
		 * The fixed baseline to compare to knn_settings.
		 * <p>
		 * API name: {@code baseline}
		 */
		public final Builder baseline(@Nullable KnnEvalSettings value) {
			this.baseline = value;
			return this;
		}

		/**
		 * The fixed baseline to compare to knn_settings.
		 * <p>
		 * API name: {@code baseline}
		 */
		public final Builder baseline(
				Function<KnnEvalSettings.Builder, ObjectBuilder<KnnEvalSettings>> fn) {
			// Runs the lambda against a new KnnEvalSettings.Builder and stores the built result,
			// replacing any earlier baseline.
			return this.baseline(fn.apply(new KnnEvalSettings.Builder()).build());
		}

		/**
		 * Whether to expand wildcard expression to concrete indices that are open,
		 * closed or both. API name: {@code expand_wildcards}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>expandWildcards</code>.
		 */
		public final Builder expandWildcards(List<ExpandWildcard> list) {
			// Appends to any values already held. For example, expandWildcards(open) followed by
			// expandWildcards(List.of(closed)) leaves both values.
			this.expandWildcards = _listAddAll(this.expandWildcards, list);
			return this;
		}

		/**
		 * Whether to expand wildcard expression to concrete indices that are open,
		 * closed or both. API name: {@code expand_wildcards}
		 * <p>
		 * Adds one or more values to <code>expandWildcards</code>.
		 */
		public final Builder expandWildcards(ExpandWildcard value, ExpandWildcard... values) {
			this.expandWildcards = _listAdd(this.expandWildcards, value, values);
			return this;
		}

		/**
		 * Required - The knn field to search.
		 * <p>
		 * API name: {@code field}
		 */
		public final Builder field(String value) {
			this.field = value;
			return this;
		}

		/**
		 * Ignore unavailable indices. Only allowed towards resolving concrete indices.
		 * <p>
		 * API name: {@code ignore_unavailable}
		 */
		public final Builder ignoreUnavailable(@Nullable Boolean value) {
			this.ignoreUnavailable = value;
			return this;
		}

		/**
		 * Required - A comma-separated list of index names.
		 * <p>
		 * API name: {@code index}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>index</code>.
		 */
		public final Builder index(List<String> list) {
			// Appends, so index("a") followed by index(List.of("b")) yields [a, b], which later
			// becomes the path segment a,b.
			this.index = _listAddAll(this.index, list);
			return this;
		}

		/**
		 * Required - A comma-separated list of index names.
		 * <p>
		 * API name: {@code index}
		 * <p>
		 * Adds one or more values to <code>index</code>.
		 */
		public final Builder index(String value, String... values) {
			this.index = _listAdd(this.index, value, values);
			return this;
		}

		/**
		 * Required - The number of nearest neighbors to collect for computing recall.
		 * <p>
		 * API name: {@code k}
		 */
		public final Builder k(int value) {
			this.k = value;
			return this;
		}

		/**
		 * Required - Parameter candidates to find the optimal setup for.
		 * <p>
		 * API name: {@code knn_settings}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>knnSettings</code>.
		 */
		public final Builder knnSettings(List<KnnEvalSettings> list) {
			// Each call adds to the candidate list instead of replacing it; the constructor
			// requires the final list to have been set.
			this.knnSettings = _listAddAll(this.knnSettings, list);
			return this;
		}

		/**
		 * Required - Parameter candidates to find the optimal setup for.
		 * <p>
		 * API name: {@code knn_settings}
		 * <p>
		 * Adds one or more values to <code>knnSettings</code>.
		 */
		public final Builder knnSettings(KnnEvalSettings value, KnnEvalSettings... values) {
			this.knnSettings = _listAdd(this.knnSettings, value, values);
			return this;
		}

		/**
		 * Required - Parameter candidates to find the optimal setup for.
		 * <p>
		 * API name: {@code knn_settings}
		 * <p>
		 * Adds a value to <code>knnSettings</code> using a builder lambda.
		 */
		public final Builder knnSettings(
				Function<KnnEvalSettings.Builder, ObjectBuilder<KnnEvalSettings>> fn) {
			// Builds one KnnEvalSettings from the lambda and appends it through the varargs
			// overload, so repeated calls accumulate candidates.
			return knnSettings(fn.apply(new KnnEvalSettings.Builder()).build());
		}

		/**
		 * Required - Defines how the query vectors are sourced either from an array or
		 * the index.
		 * <p>
		 * API name: {@code query_source}
		 */
		public final Builder querySource(KnnEvalQuerySource value) {
			this.querySource = value;
			return this;
		}

		/**
		 * Required - Defines how the query vectors are sourced either from an array or
		 * the index.
		 * <p>
		 * API name: {@code query_source}
		 */
		public final Builder querySource(
				Function<KnnEvalQuerySource.Builder, ObjectBuilder<KnnEvalQuerySource>> fn) {
			// Replaces any previously set query source with the one built by the lambda.
			return this.querySource(fn.apply(new KnnEvalQuerySource.Builder()).build());
		}

		/**
		 * Run different parameter sets in the background or await completion.
		 * <p>
		 * API name: {@code wait_for_completion}
		 */
		public final Builder waitForCompletion(@Nullable Boolean value) {
			this.waitForCompletion = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link KnnEvalRequest}.
		 *
		 */
		@Override
		public KnnEvalRequest build() {
			// A builder can produce only one request; a second build() call on the same builder
			// fails here before any validation runs.
			_checkSingleUse();

			return new KnnEvalRequest(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this {@link KnnEvalRequest}.
	 */
	public Builder rebuild() {
		// Gives a new, unused builder, so a built request can be varied and built again without
		// touching the original.
		return new Builder(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Json deserializer for {@link KnnEvalRequest}
	 */
	public static final JsonpDeserializer<KnnEvalRequest> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, KnnEvalRequest::setupKnnEvalRequestDeserializer);

	/**
	 * Registers only the JSON body keys, matching serializeInternal; path and query-string values
	 * are never read from JSON, so index is not filled from the body.
	 */
	protected static void setupKnnEvalRequestDeserializer(ObjectDeserializer<KnnEvalRequest.Builder> op) {

		op.add(Builder::allowExactBaseline, JsonpDeserializer.booleanDeserializer(), "allow_exact_baseline");
		op.add(Builder::baseline, KnnEvalSettings._DESERIALIZER, "baseline");
		op.add(Builder::field, JsonpDeserializer.stringDeserializer(), "field");
		// The integer deserializer feeds Builder.k(int), so a JSON number such as 10 sets k to 10.
		op.add(Builder::k, JsonpDeserializer.integerDeserializer(), "k");
		// Uses the list overload of knnSettings, so the parsed array is appended to whatever the
		// builder already holds.
		op.add(Builder::knnSettings, JsonpDeserializer.arrayDeserializer(KnnEvalSettings._DESERIALIZER),
				"knn_settings");
		op.add(Builder::querySource, KnnEvalQuerySource._DESERIALIZER, "query_source");

	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Endpoint "{@code es/knn_eval}".
	 */
	public static final Endpoint<KnnEvalRequest, KnnEvalResponse, ErrorResponse> _ENDPOINT = new SimpleEndpoint<>(
			"es/knn_eval",
			// Request method
			request -> {
				// Always POST, whatever the request contents.
				return "POST";

			},
			// Request path
			request -> {
				// Each path part gets a bit; index is always present on a constructed request, so
				// propsSet always equals _index and the single path template is chosen.
				final int _index = 1 << 0;

				int propsSet = 0;

				propsSet |= _index;

				if (propsSet == (_index)) {
					StringBuilder buf = new StringBuilder();
					buf.append("/");
					// Drops null names and joins the rest with commas before path-encoding them
					// into buf; for index [logs, docs] the text logs,docs is encoded and appended,
					// followed by /_knn_eval.
					SimpleEndpoint.pathEncode(request.index.stream().filter(Objects::nonNull)
							.collect(Collectors.joining(",")), buf);
					buf.append("/");
					buf.append("_knn_eval");
					return buf.toString();
				}
				throw SimpleEndpoint.noPathTemplateFound("path");

			},
			// Path parameters
			request -> {
				// Exposes the same comma-joined index string under the key "index", matching the
				// path segment built above.
				Map<String, String> params = new HashMap<>();
				final int _index = 1 << 0;

				int propsSet = 0;

				propsSet |= _index;

				if (propsSet == (_index)) {
					params.put("index", request.index.stream().filter(Objects::nonNull)
							.collect(Collectors.joining(",")));
				}
				return params;
			},
			// Request parameters
			request -> {
				// Only values that were explicitly set become query parameters; a null Boolean
				// leaves its parameter out, so the server default applies.
				Map<String, String> params = new HashMap<>();
				if (request.ignoreUnavailable != null) {
					params.put("ignore_unavailable", String.valueOf(request.ignoreUnavailable));
				}
				if (ApiTypeHelper.isDefined(request.expandWildcards)) {
					// Writes the JSON name of each wildcard option, comma-separated, so open and
					// closed become expand_wildcards=open,closed.
					params.put("expand_wildcards", request.expandWildcards.stream().map(v -> v.jsonValue())
							.filter(Objects::nonNull).collect(Collectors.joining(",")));
				}
				if (request.allowNoIndices != null) {
					params.put("allow_no_indices", String.valueOf(request.allowNoIndices));
				}
				if (request.waitForCompletion != null) {
					params.put("wait_for_completion", String.valueOf(request.waitForCompletion));
				}
				// Passes no extra headers, marks the request as carrying the JSON body from
				// serialize, and parses replies with KnnEvalResponse._DESERIALIZER.
				return params;
			}, SimpleEndpoint.emptyMap(), true, KnnEvalResponse._DESERIALIZER);
}
