/*
 * Holds the reply to a start-recovery request: the recovery id, its recovery point and the list of
 * resolved sources, all required. StartRecoveryRequest's _ENDPOINT parses replies with
 * _DESERIALIZER, which fills a Builder from the recovery_id, recovery_point and resolved_sources
 * fields and then builds it, so a reply missing any of them fails in the constructor. serialize
 * writes the same three fields back under the same names, and toString shows that JSON form.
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

import java.util.List;
import java.util.function.Function;

@JsonpDeserializable
public class StartRecoveryResponse implements JsonpSerializable {
	private final String recoveryId;

	private final Point recoveryPoint;

	/**
	 * Read-only after construction; each element is a ResolvedRecoverySource that passed its own
	 * required-field checks.
	 */
	private final List<ResolvedRecoverySource> resolvedSources;

	// ---------------------------------------------------------------------------------------------

	private StartRecoveryResponse(Builder builder) {

		// Required checks run in field order: recoveryId, then recoveryPoint, then
		// resolvedSources; the first missing one stops construction.
		this.recoveryId = ApiTypeHelper.requireNonNull(builder.recoveryId, this, "recoveryId");
		this.recoveryPoint = ApiTypeHelper.requireNonNull(builder.recoveryPoint, this, "recoveryPoint");
		// resolvedSources must be non-null; the stored list is read-only, so resolvedSources()
		// cannot be used to change a built response.
		this.resolvedSources = ApiTypeHelper.unmodifiableRequired(builder.resolvedSources, this, "resolvedSources");

	}

	/**
	 * Gives fn a fresh Builder and builds the result, applying the same required checks.
	 */
	public static StartRecoveryResponse of(Function<Builder, ObjectBuilder<StartRecoveryResponse>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - Id of the running recovery. Use this id with the recovery status
	 * API endpoint.
	 * <p>
	 * API name: {@code recovery_id}
	 */
	public final String recoveryId() {
		return this.recoveryId;
	}

	/**
	 * Required - * Start time of the recovery in milliseconds since epoch * a
	 * human-readable version of the start time * The timestamp of the
	 * most-recent-seen source change that could be covered by this recovery. This
	 * is an indicator as to how up-to-date these recovery would consider itself at
	 * this moment in time. This timestamp can only increase on repeated calls. *
	 * The end time of the recovery point that will be considered during this
	 * recovery. When this is reached, this will indicate that no further recovery
	 * triggers need to be executed.
	 * <p>
	 * API name: {@code recovery_point}
	 */
	public final Point recoveryPoint() {
		return this.recoveryPoint;
	}

	/**
	 * Required - List of the resolved sources for which the recovery is executing.
	 * Each entry is a json containing the source and type of the resolved source,
	 * and the name of the destination that has been or will be created. This list
	 * will only contain the zeroth entry as a parameter to start the recovery with,
	 * and will be updated when the recovery finds new concrete sources resolving to
	 * the specified source name of the recovery request.
	 * <p>
	 * API name: {@code resolved_sources}
	 */
	public final List<ResolvedRecoverySource> resolvedSources() {
		return this.resolvedSources;
	}
	// ---------------------------------------------------------------------------------------------

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	/**
	 * Writes recovery_id and recovery_point unconditionally because the constructor guaranteed
	 * them, then the resolved_sources array with one nested object per element in list order.
	 */
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("recovery_id");
		generator.write(this.recoveryId);

		generator.writeKey("recovery_point");
		// The recovery point writes its own nested object through its serialize method.
		this.recoveryPoint.serialize(generator, mapper);

		if (ApiTypeHelper.isDefined(this.resolvedSources)) {
			generator.writeKey("resolved_sources");
			generator.writeStartArray();
			for (ResolvedRecoverySource item0 : this.resolvedSources) {
				item0.serialize(generator, mapper);

			}
			generator.writeEnd();

		}

	}

	@Override
	public String toString() {
		// Renders the response through the same serialize path, so the text shows its JSON form.
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link StartRecoveryResponse}.
	 */

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<StartRecoveryResponse> {
		/**
		 * Builder fields start null; build fails unless all three have been set.
		 */
		private String recoveryId;

		private Point recoveryPoint;

		private List<ResolvedRecoverySource> resolvedSources;

		public Builder() {
		}

		/**
		 * Required - Id of the running recovery. Use this id with the recovery status
		 * API endpoint.
		 * <p>
		 * API name: {@code recovery_id}
		 */
		public final Builder recoveryId(String value) {
			this.recoveryId = value;
			return this;
		}

		/**
		 * Required - * Start time of the recovery in milliseconds since epoch * a
		 * human-readable version of the start time * The timestamp of the
		 * most-recent-seen source change that could be covered by this recovery. This
		 * is an indicator as to how up-to-date these recovery would consider itself at
		 * this moment in time. This timestamp can only increase on repeated calls. *
		 * The end time of the recovery point that will be considered during this
		 * recovery. When this is reached, this will indicate that no further recovery
		 * triggers need to be executed.
		 * <p>
		 * API name: {@code recovery_point}
		 */
		public final Builder recoveryPoint(Point value) {
			this.recoveryPoint = value;
			return this;
		}

		/**
		 * Required - * Start time of the recovery in milliseconds since epoch * a
		 * human-readable version of the start time * The timestamp of the
		 * most-recent-seen source change that could be covered by this recovery. This
		 * is an indicator as to how up-to-date these recovery would consider itself at
		 * this moment in time. This timestamp can only increase on repeated calls. *
		 * The end time of the recovery point that will be considered during this
		 * recovery. When this is reached, this will indicate that no further recovery
		 * triggers need to be executed.
		 * <p>
		 * API name: {@code recovery_point}
		 */
		public final Builder recoveryPoint(Function<Point.Builder, ObjectBuilder<Point>> fn) {
			// Builds the Point from the lambda before storing it, so the nested builder's own
			// checks run first.
			return this.recoveryPoint(fn.apply(new Point.Builder()).build());
		}

		/**
		 * Required - List of the resolved sources for which the recovery is executing.
		 * Each entry is a json containing the source and type of the resolved source,
		 * and the name of the destination that has been or will be created. This list
		 * will only contain the zeroth entry as a parameter to start the recovery with,
		 * and will be updated when the recovery finds new concrete sources resolving to
		 * the specified source name of the recovery request.
		 * <p>
		 * API name: {@code resolved_sources}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>resolvedSources</code>.
		 */
		public final Builder resolvedSources(List<ResolvedRecoverySource> list) {
			// Appends to any entries already added, so two calls with lists of two and three
			// entries leave five, in call order.
			this.resolvedSources = _listAddAll(this.resolvedSources, list);
			return this;
		}

		/**
		 * Required - List of the resolved sources for which the recovery is executing.
		 * Each entry is a json containing the source and type of the resolved source,
		 * and the name of the destination that has been or will be created. This list
		 * will only contain the zeroth entry as a parameter to start the recovery with,
		 * and will be updated when the recovery finds new concrete sources resolving to
		 * the specified source name of the recovery request.
		 * <p>
		 * API name: {@code resolved_sources}
		 * <p>
		 * Adds one or more values to <code>resolvedSources</code>.
		 */
		public final Builder resolvedSources(ResolvedRecoverySource value, ResolvedRecoverySource... values) {
			// Appends value followed by values; called with one argument it adds a single entry.
			this.resolvedSources = _listAdd(this.resolvedSources, value, values);
			return this;
		}

		/**
		 * Required - List of the resolved sources for which the recovery is executing.
		 * Each entry is a json containing the source and type of the resolved source,
		 * and the name of the destination that has been or will be created. This list
		 * will only contain the zeroth entry as a parameter to start the recovery with,
		 * and will be updated when the recovery finds new concrete sources resolving to
		 * the specified source name of the recovery request.
		 * <p>
		 * API name: {@code resolved_sources}
		 * <p>
		 * Adds a value to <code>resolvedSources</code> using a builder lambda.
		 */
		public final Builder resolvedSources(
				Function<ResolvedRecoverySource.Builder, ObjectBuilder<ResolvedRecoverySource>> fn) {
			// Builds one source from the lambda and appends it through the varargs overload with
			// no extra values, so repeated calls add entries one at a time.
			return this.resolvedSources(fn.apply(new ResolvedRecoverySource.Builder()).build());
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link StartRecoveryResponse}.
		 *
		 * @throws NullPointerException
		 *             if some of the required fields are null.
		 */
		@Override
		public StartRecoveryResponse build() {
			// Marks the builder as used; it builds at most one response.
			_checkSingleUse();

			return new StartRecoveryResponse(this);
		}
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Json deserializer for {@link StartRecoveryResponse}
	 */
	public static final JsonpDeserializer<StartRecoveryResponse> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, StartRecoveryResponse::setupStartRecoveryResponseDeserializer);

	/**
	 * Binds each field to its setter; resolved_sources is read as an array whose elements go
	 * through ResolvedRecoverySource._DESERIALIZER, so each element must carry source, type and
	 * destination.
	 */
	protected static void setupStartRecoveryResponseDeserializer(ObjectDeserializer<StartRecoveryResponse.Builder> op) {

		op.add(Builder::recoveryId, JsonpDeserializer.stringDeserializer(), "recovery_id");
		op.add(Builder::recoveryPoint, Point._DESERIALIZER, "recovery_point");
		op.add(Builder::resolvedSources, JsonpDeserializer.arrayDeserializer(ResolvedRecoverySource._DESERIALIZER),
				"resolved_sources");

	}
}
