/*
 * Holds the reply of the recovery-points call: the required list of recovery points. The builder
 * is filled either by hand or by the deserializer, whose list setters append, and build gives an
 * immutable object. serialize writes the list back under the same key.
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
public class GetRecoveryPointsResponse implements JsonpSerializable {
	private final List<Point> recoveryPoints;

	private GetRecoveryPointsResponse(Builder builder) {

		this.recoveryPoints = ApiTypeHelper.unmodifiableRequired(builder.recoveryPoints, this, "recoveryPoints");

	}

	public static GetRecoveryPointsResponse of(Function<Builder, ObjectBuilder<GetRecoveryPointsResponse>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - API name: {@code recovery_points}
	 * 
	 */
	public final List<Point> recoveryPoints() {
		return this.recoveryPoints;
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

		if (ApiTypeHelper.isDefined(this.recoveryPoints)) {
			generator.writeKey("recovery_points");
			generator.writeStartArray();
			for (Point item0 : this.recoveryPoints) {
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
	 * Builder for {@link GetRecoveryPointsResponse}.
	 */

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<GetRecoveryPointsResponse> {
		private List<Point> recoveryPoints;

		/**
		 * Required - API name: {@code recovery_points}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>recoveryPoints</code>.
		 */
		public final Builder recoveryPoints(List<Point> list) {
			this.recoveryPoints = _listAddAll(this.recoveryPoints, list);
			return this;
		}

		/**
		 * Required - API name: {@code recovery_points}
		 * <p>
		 * Adds one or more values to <code>recoveryPoints</code>.
		 */
		public final Builder recoveryPoints(Point value, Point... values) {
			this.recoveryPoints = _listAdd(this.recoveryPoints, value, values);
			return this;
		}

		/**
		 * Required - API name: {@code recovery_points}
		 * <p>
		 * Adds a value to <code>recoveryPoints</code> using a builder lambda.
		 */
		public final Builder recoveryPoints(Function<Point.Builder, ObjectBuilder<Point>> fn) {
			return recoveryPoints(fn.apply(new Point.Builder()).build());
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link GetRecoveryPointsResponse}.
		 */
		@Override
		public GetRecoveryPointsResponse build() {
			_checkSingleUse();

			return new GetRecoveryPointsResponse(this);
		}
	}

	/**
	 * Json deserializer for {@link GetRecoveryPointsResponse}
	 */
	public static final JsonpDeserializer<GetRecoveryPointsResponse> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(GetRecoveryPointsResponse.Builder::new, GetRecoveryPointsResponse::setupGetRecoveryPointsResponseDeserializer);

	protected static void setupGetRecoveryPointsResponseDeserializer(
			ObjectDeserializer<GetRecoveryPointsResponse.Builder> op) {

		op.add(Builder::recoveryPoints, JsonpDeserializer.arrayDeserializer(Point._DESERIALIZER), "recovery_points");

	}

}
