/*
 * Holds the reply of the RPO series call: the time range, the bucket duration, a bucket count and
 * the list of RpoBucket entries. The deserializer maps each JSON key to a builder setter, and
 * build checks that every field was supplied before creating the immutable object. serialize
 * writes the fields back in a fixed order, with buckets written only when ApiTypeHelper.isDefined
 * accepts the list.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.elasticsearch._types.Time;
import co.elastic.clients.elasticsearch.data_recovery.get_rpo_series.RpoBucket;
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

import java.util.List;
import java.util.function.Function;

@JsonpDeserializable
public class GetRpoSeriesResponse implements JsonpSerializable {
	private final DateTime start;

	private final DateTime end;

	private final Time bucketDuration;

	/**
	 * Stored independently of buckets. Neither value is computed from the other anywhere in this
	 * class.
	 */
	private final int bucketCount;

	private final List<RpoBucket> buckets;

	private GetRpoSeriesResponse(Builder builder) {

		this.start = ApiTypeHelper.requireNonNull(builder.start, this, "start");
		this.end = ApiTypeHelper.requireNonNull(builder.end, this, "end");
		this.bucketDuration = ApiTypeHelper.requireNonNull(builder.bucketDuration, this, "bucketDuration");
		// The builder keeps an Integer, so a missing bucket_count is checked here, with 0 passed
		// as the value for the primitive field.
		this.bucketCount = ApiTypeHelper.requireNonNull(builder.bucketCount, this, "bucketCount", 0);
		this.buckets = ApiTypeHelper.unmodifiableRequired(builder.buckets, this, "buckets");

	}

	public static GetRpoSeriesResponse of(Function<Builder, ObjectBuilder<GetRpoSeriesResponse>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - API name: {@code start}
	 * 
	 */
	public final DateTime start() {
		return this.start;
	}

	/**
	 * Required - API name: {@code end}
	 * 
	 */
	public final DateTime end() {
		return this.end;
	}

	/**
	 * Required - API name: {@code bucket_duration}
	 * 
	 */
	public final Time bucketDuration() {
		return this.bucketDuration;
	}

	/**
	 * Required - API name: {@code bucket_count}
	 * 
	 */
	public final int bucketCount() {
		return this.bucketCount;
	}

	/**
	 * Required - API name: {@code buckets}
	 * 
	 */
	public final List<RpoBucket> buckets() {
		return this.buckets;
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

	/**
	 * Writes the keys in the order start, end, bucket_duration and bucket_count, then adds buckets
	 * only if the list passes isDefined.
	 */
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("start");
		this.start.serialize(generator, mapper);

		generator.writeKey("end");
		this.end.serialize(generator, mapper);

		generator.writeKey("bucket_duration");
		this.bucketDuration.serialize(generator, mapper);

		generator.writeKey("bucket_count");
		generator.write(this.bucketCount);
		// Because of this check, a list that isDefined rejects produces no buckets key at all
		// rather than an empty array.
		if (ApiTypeHelper.isDefined(this.buckets)) {
			generator.writeKey("buckets");
			generator.writeStartArray();
			for (RpoBucket item0 : this.buckets) {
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
	 * Builder for {@link GetRpoSeriesResponse}.
	 */

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<GetRpoSeriesResponse> {
		private DateTime start;

		private DateTime end;

		private Time bucketDuration;

		/**
		 * Kept boxed so that "never set" stays visible until the constructor checks it.
		 */
		private Integer bucketCount;

		private List<RpoBucket> buckets;

		/**
		 * Required - API name: {@code start}
		 * 
		 */
		public final Builder start(DateTime value) {
			this.start = value;
			return this;
		}

		/**
		 * Required - API name: {@code end}
		 * 
		 */
		public final Builder end(DateTime value) {
			this.end = value;
			return this;
		}

		/**
		 * Required - API name: {@code bucket_duration}
		 * 
		 */
		public final Builder bucketDuration(Time value) {
			this.bucketDuration = value;
			return this;
		}

		/**
		 * Required - API name: {@code bucket_duration}
		 * 
		 */
		public final Builder bucketDuration(Function<Time.Builder, ObjectBuilder<Time>> fn) {
			return this.bucketDuration(fn.apply(new Time.Builder()).build());
		}

		/**
		 * Required - API name: {@code bucket_count}
		 * 
		 */
		public final Builder bucketCount(int value) {
			// The int argument is autoboxed into the Integer field.
			this.bucketCount = value;
			return this;
		}

		/**
		 * Required - API name: {@code buckets}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>buckets</code>.
		 */
		public final Builder buckets(List<RpoBucket> list) {
			this.buckets = _listAddAll(this.buckets, list);
			return this;
		}

		/**
		 * Required - API name: {@code buckets}
		 * <p>
		 * Adds one or more values to <code>buckets</code>.
		 */
		public final Builder buckets(RpoBucket value, RpoBucket... values) {
			this.buckets = _listAdd(this.buckets, value, values);
			return this;
		}

		/**
		 * Required - API name: {@code buckets}
		 * <p>
		 * Adds a value to <code>buckets</code> using a builder lambda.
		 */
		public final Builder buckets(Function<RpoBucket.Builder, ObjectBuilder<RpoBucket>> fn) {
			// Builds a single RpoBucket and appends it through the varargs overload, keeping any
			// buckets added earlier.
			return buckets(fn.apply(new RpoBucket.Builder()).build());
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link GetRpoSeriesResponse}.
		 */
		@Override
		public GetRpoSeriesResponse build() {
			_checkSingleUse();

			return new GetRpoSeriesResponse(this);
		}
	}

	/**
	 * Json deserializer for {@link GetRpoSeriesResponse}
	 */
	public static final JsonpDeserializer<GetRpoSeriesResponse> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(GetRpoSeriesResponse.Builder::new, GetRpoSeriesResponse::setupGetRpoSeriesResponseDeserializer);

	/**
	 * Ties each JSON key to its builder setter. Since every field is required, a reply missing any
	 * of these keys reaches the constructor with a null builder value.
	 */
	protected static void setupGetRpoSeriesResponseDeserializer(ObjectDeserializer<GetRpoSeriesResponse.Builder> op) {

		op.add(Builder::start, DateTime._DESERIALIZER, "start");
		op.add(Builder::end, DateTime._DESERIALIZER, "end");
		op.add(Builder::bucketDuration, Time._DESERIALIZER, "bucket_duration");
		// Read as an integer from the JSON and passed to the int setter.
		op.add(Builder::bucketCount, JsonpDeserializer.integerDeserializer(), "bucket_count");
		op.add(Builder::buckets, JsonpDeserializer.arrayDeserializer(RpoBucket._DESERIALIZER), "buckets");

	}

}
