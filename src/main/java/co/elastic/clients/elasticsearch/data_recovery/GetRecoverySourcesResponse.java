/*
 * Holds the reply of the recovery-sources call: a has_more flag, one recovery point and the list
 * of sources. The builder is filled either by hand or by the deserializer, which maps each JSON
 * key to a builder setter and calls build to get an immutable object. serialize writes the same
 * three keys back out, with sources written only when ApiTypeHelper.isDefined accepts the list.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.elasticsearch.data_recovery.get_recovery_sources.RecoverySource;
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
public class GetRecoverySourcesResponse implements JsonpSerializable {
	/**
	 * Stored as a primitive, but the builder keeps a Boolean so that a value never set can be told
	 * apart from false.
	 */
	private final boolean hasMore;

	private final Point recoveryPoint;

	private final List<RecoverySource> sources;

	private GetRecoverySourcesResponse(Builder builder) {

		// This four-argument form passes false as the value for the primitive field when checking
		// the builder's Boolean.
		this.hasMore = ApiTypeHelper.requireNonNull(builder.hasMore, this, "hasMore", false);
		this.recoveryPoint = ApiTypeHelper.requireNonNull(builder.recoveryPoint, this, "recoveryPoint");
		this.sources = ApiTypeHelper.unmodifiableRequired(builder.sources, this, "sources");

	}

	public static GetRecoverySourcesResponse of(Function<Builder, ObjectBuilder<GetRecoverySourcesResponse>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - API name: {@code has_more}
	 * 
	 */
	public final boolean hasMore() {
		return this.hasMore;
	}

	/**
	 * Required - API name: {@code recovery_point}
	 * 
	 */
	public final Point recoveryPoint() {
		return this.recoveryPoint;
	}

	/**
	 * Required - API name: {@code sources}
	 * 
	 */
	public final List<RecoverySource> sources() {
		return this.sources;
	}

	/**
	 * Serialize this object to JSON.
	 */
	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("has_more");
		generator.write(this.hasMore);

		generator.writeKey("recovery_point");
		this.recoveryPoint.serialize(generator, mapper);
		// Unlike has_more and recovery_point, which are always written, the sources key and array
		// are emitted only when isDefined accepts the list.
		if (ApiTypeHelper.isDefined(this.sources)) {
			generator.writeKey("sources");
			generator.writeStartArray();
			for (RecoverySource item0 : this.sources) {
				item0.serialize(generator, mapper);

			}
			generator.writeEnd();

		}

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	/**
	 * Builder for {@link GetRecoverySourcesResponse}.
	 */

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<GetRecoverySourcesResponse> {
		/**
		 * Kept as a boxed Boolean so that null can mean "not set" until build checks it.
		 */
		private Boolean hasMore;

		private Point recoveryPoint;

		private List<RecoverySource> sources;

		/**
		 * Required - API name: {@code has_more}
		 * 
		 */
		public final Builder hasMore(boolean value) {
			this.hasMore = value;
			return this;
		}

		/**
		 * Required - API name: {@code recovery_point}
		 * 
		 */
		public final Builder recoveryPoint(Point value) {
			this.recoveryPoint = value;
			return this;
		}

		/**
		 * Required - API name: {@code recovery_point}
		 * 
		 */
		public final Builder recoveryPoint(Function<Point.Builder, ObjectBuilder<Point>> fn) {
			// Builds the Point immediately and delegates to the value setter, so both forms set
			// the same field.
			return this.recoveryPoint(fn.apply(new Point.Builder()).build());
		}

		/**
		 * Required - API name: {@code sources}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>sources</code>.
		 */
		public final Builder sources(List<RecoverySource> list) {
			this.sources = _listAddAll(this.sources, list);
			return this;
		}

		/**
		 * Required - API name: {@code sources}
		 * <p>
		 * Adds one or more values to <code>sources</code>.
		 */
		public final Builder sources(RecoverySource value, RecoverySource... values) {
			this.sources = _listAdd(this.sources, value, values);
			return this;
		}

		/**
		 * Required - API name: {@code sources}
		 * <p>
		 * Adds a value to <code>sources</code> using a builder lambda.
		 */
		public final Builder sources(Function<RecoverySource.Builder, ObjectBuilder<RecoverySource>> fn) {
			// Builds one RecoverySource and appends it through the varargs overload, so repeated
			// calls grow the list instead of replacing it.
			return sources(fn.apply(new RecoverySource.Builder()).build());
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link GetRecoverySourcesResponse}.
		 */
		@Override
		public GetRecoverySourcesResponse build() {
			_checkSingleUse();

			return new GetRecoverySourcesResponse(this);
		}
	}

	/**
	 * Json deserializer for {@link GetRecoverySourcesResponse}
	 */
	public static final JsonpDeserializer<GetRecoverySourcesResponse> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(GetRecoverySourcesResponse.Builder::new, GetRecoverySourcesResponse::setupGetRecoverySourcesResponseDeserializer);

	protected static void setupGetRecoverySourcesResponseDeserializer(
			ObjectDeserializer<GetRecoverySourcesResponse.Builder> op) {

		// Each registration ties a JSON key to a builder setter. Because the sources setter
		// appends, a deserialized array is added to whatever the builder already held, which is an
		// empty list for a new builder.
		op.add(Builder::hasMore, JsonpDeserializer.booleanDeserializer(), "has_more");
		op.add(Builder::recoveryPoint, Point._DESERIALIZER, "recovery_point");
		op.add(Builder::sources, JsonpDeserializer.arrayDeserializer(RecoverySource._DESERIALIZER), "sources");

	}

}
