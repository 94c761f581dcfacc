/*
 * Describes a recovery point: its start time in milliseconds since the epoch, an optional
 * readable start time, an optional time of the latest source change it covers, and its end time.
 * The start in milliseconds and the end are required and checked when the Builder is built.
 * Serialization writes the four keys in that order, leaving out the optional ones when unset, and
 * _DESERIALIZER reads the same keys back into a Builder.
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
import co.elastic.clients.util.DateTime;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

import javax.annotation.Nullable;

@JsonpDeserializable
public class Point implements JsonpSerializable {
	private final long startTimeInMillis;

	@Nullable
	private final DateTime startTime;

	@Nullable
	private final DateTime latestChangeTime;

	private final DateTime endTime;

	// ---------------------------------------------------------------------------------------------

	private Point(Builder builder) {

		this.startTimeInMillis = ApiTypeHelper.requireNonNull(builder.startTimeInMillis, this, "startTimeInMillis",
				0L);
		this.startTime = builder.startTime;
		this.latestChangeTime = builder.latestChangeTime;
		this.endTime = ApiTypeHelper.requireNonNull(builder.endTime, this, "endTime");

	}

	public static Point of(Function<Builder, ObjectBuilder<Point>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - Start time of the recovery in milliseconds since epoch
	 * <p>
	 * API name: {@code start_time_in_millis}
	 */
	public final long startTimeInMillis() {
		return this.startTimeInMillis;
	}

	/**
	 * A human-readable version of the start time
	 * <p>
	 * API name: {@code start_time}
	 */
	@Nullable
	public final DateTime startTime() {
		return this.startTime;
	}

	/**
	 * The timestamp of the most-recent-seen source change that could be covered by
	 * this recovery. This timestamp can only increase on repeated calls.
	 * <p>
	 * API name: {@code latest_change_time}
	 */
	@Nullable
	public final DateTime latestChangeTime() {
		return this.latestChangeTime;
	}

	/**
	 * Required - The end time of the recovery point that will be considered during
	 * this recovery.
	 * <p>
	 * API name: {@code end_time}
	 */
	public final DateTime endTime() {
		return this.endTime;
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

		generator.writeKey("start_time_in_millis");
		generator.write(this.startTimeInMillis);

		if (this.startTime != null) {
			generator.writeKey("start_time");
			this.startTime.serialize(generator, mapper);

		}
		if (this.latestChangeTime != null) {
			generator.writeKey("latest_change_time");
			this.latestChangeTime.serialize(generator, mapper);

		}
		generator.writeKey("end_time");
		this.endTime.serialize(generator, mapper);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<Point> {
		private Long startTimeInMillis;

		@Nullable
		private DateTime startTime;

		@Nullable
		private DateTime latestChangeTime;

		private DateTime endTime;

		public Builder() {
		}
		private Builder(Point instance) {
			this.startTimeInMillis = instance.startTimeInMillis;
			this.startTime = instance.startTime;
			this.latestChangeTime = instance.latestChangeTime;
			this.endTime = instance.endTime;

		}
		/**
		 * Required - Start time of the recovery in milliseconds since epoch
		 * <p>
		 * API name: {@code start_time_in_millis}
		 */
		public final Builder startTimeInMillis(long value) {
			this.startTimeInMillis = value;
			return this;
		}

		/**
		 * A human-readable version of the start time
		 * <p>
		 * API name: {@code start_time}
		 */
		public final Builder startTime(@Nullable DateTime value) {
			this.startTime = value;
			return this;
		}

		/**
		 * The timestamp of the most-recent-seen source change that could be covered by
		 * this recovery. This timestamp can only increase on repeated calls.
		 * <p>
		 * API name: {@code latest_change_time}
		 */
		public final Builder latestChangeTime(@Nullable DateTime value) {
			this.latestChangeTime = value;
			return this;
		}

		/**
		 * Required - The end time of the recovery point that will be considered during
		 * this recovery.
		 * <p>
		 * API name: {@code end_time}
		 */
		public final Builder endTime(DateTime value) {
			this.endTime = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link Point}.
		 */
		@Override
		public Point build() {
			_checkSingleUse();

			return new Point(this);
		}
	}

	/**
	 * Returns a new Builder seeded from this point; this object stays unchanged.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Json deserializer for {@link Point}
	 */
	public static final JsonpDeserializer<Point> _DESERIALIZER = ObjectBuilderDeserializer.lazy(Builder::new,
			Point::setupPointDeserializer);

	protected static void setupPointDeserializer(ObjectDeserializer<Point.Builder> op) {

		op.add(Builder::startTimeInMillis, JsonpDeserializer.longDeserializer(), "start_time_in_millis");
		op.add(Builder::startTime, DateTime._DESERIALIZER, "start_time");
		op.add(Builder::latestChangeTime, DateTime._DESERIALIZER, "latest_change_time");
		op.add(Builder::endTime, DateTime._DESERIALIZER, "end_time");

	}
}
