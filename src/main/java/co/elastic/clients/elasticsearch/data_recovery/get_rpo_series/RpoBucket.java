/*
 * Describes one time bucket of a recovery-point series: required start and end times and an
 * optional maximum recovery point age in milliseconds. The values are gathered in a single-use
 * Builder, and the constructor rejects a missing start or end. Serialization always writes start
 * and end and adds max_recovery_point_age_millis only when it is set. For example, a bucket built
 * with only start and end produces an object with just those two keys. _DESERIALIZER reads the
 * same three keys back into a Builder, and rebuild() starts a modified copy.
 */
package co.elastic.clients.elasticsearch.data_recovery.get_rpo_series;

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
public class RpoBucket implements JsonpSerializable {
	private final DateTime start;

	private final DateTime end;

	/**
	 * A null here means the value was absent, which is not the same as zero; zero is still written
	 * to JSON.
	 */
	@Nullable
	private final Long maxRecoveryPointAgeMillis;

	// ---------------------------------------------------------------------------------------------

	private RpoBucket(Builder builder) {

		this.start = ApiTypeHelper.requireNonNull(builder.start, this, "start");
		this.end = ApiTypeHelper.requireNonNull(builder.end, this, "end");
		// Copied without a check because this property is optional.
		this.maxRecoveryPointAgeMillis = builder.maxRecoveryPointAgeMillis;

	}

	public static RpoBucket of(Function<Builder, ObjectBuilder<RpoBucket>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - Start time
	 * <p>
	 * API name: {@code start}
	 */
	public final DateTime start() {
		return this.start;
	}

	/**
	 * Required - End time
	 * <p>
	 * API name: {@code end}
	 */
	public final DateTime end() {
		return this.end;
	}

	/**
	 * RPO, time since last successful snapshot within bucket
	 * <p>
	 * API name: {@code max_recovery_point_age_millis}
	 */
	@Nullable
	public final Long maxRecoveryPointAgeMillis() {
		return this.maxRecoveryPointAgeMillis;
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

		generator.writeKey("start");
		// Each DateTime writes its own JSON form; this class does no date formatting of its own.
		this.start.serialize(generator, mapper);

		generator.writeKey("end");
		this.end.serialize(generator, mapper);

		// Skips the key entirely when the age is unset, so the output never holds a JSON null for
		// it.
		if (this.maxRecoveryPointAgeMillis != null) {
			generator.writeKey("max_recovery_point_age_millis");
			// The Long is unboxed for the generator here, which is why the null check above must
			// come first.
			generator.write(this.maxRecoveryPointAgeMillis);

		}

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<RpoBucket> {
		private DateTime start;

		private DateTime end;

		@Nullable
		private Long maxRecoveryPointAgeMillis;

		public Builder() {
		}
		/**
		 * Copy constructor behind rebuild(); it carries over all three values, including a null
		 * age.
		 */
		private Builder(RpoBucket instance) {
			this.start = instance.start;
			this.end = instance.end;
			this.maxRecoveryPointAgeMillis = instance.maxRecoveryPointAgeMillis;

		}
		/**
		 * Required - Start time
		 * <p>
		 * API name: {@code start}
		 */
		public final Builder start(DateTime value) {
			this.start = value;
			return this;
		}

		/**
		 * Required - End time
		 * <p>
		 * API name: {@code end}
		 */
		public final Builder end(DateTime value) {
			this.end = value;
			return this;
		}

		/**
		 * RPO, time since last successful snapshot within bucket
		 * <p>
		 * API name: {@code max_recovery_point_age_millis}
		 */
		public final Builder maxRecoveryPointAgeMillis(@Nullable Long value) {
			// Passing null clears an age that was set earlier, so that field is left out of the
			// built object's JSON.
			this.maxRecoveryPointAgeMillis = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link RpoBucket}.
		 */
		@Override
		public RpoBucket build() {
			// Each Builder may be built only once; a second build() call fails here.
			_checkSingleUse();

			return new RpoBucket(this);
		}
	}

	/**
	 * Returns a new Builder seeded from this bucket; this object stays unchanged.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Json deserializer for {@link RpoBucket}
	 */
	public static final JsonpDeserializer<RpoBucket> _DESERIALIZER = ObjectBuilderDeserializer.lazy(Builder::new,
			RpoBucket::setupRpoBucketDeserializer);

	/**
	 * If the JSON has no max_recovery_point_age_millis key, the Builder field stays null. If start
	 * or end is missing, the constructor rejects the object when it is built.
	 */
	protected static void setupRpoBucketDeserializer(ObjectDeserializer<RpoBucket.Builder> op) {

		op.add(Builder::start, DateTime._DESERIALIZER, "start");
		op.add(Builder::end, DateTime._DESERIALIZER, "end");
		op.add(Builder::maxRecoveryPointAgeMillis, JsonpDeserializer.longDeserializer(),
				"max_recovery_point_age_millis");

	}
}
