/*
 * Shared base of the rescore-profile variants: a required description and a required time in
 * nanoseconds. A subclass builder fills both through the generic AbstractBuilder, and the
 * protected constructor checks them. serializeInternal writes "description" then "time_in_nanos",
 * and subclass deserializers call setupRescoreProfileBaseDeserializer to read them back.
 */
package co.elastic.clients.elasticsearch.core.search;

import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

public abstract class RescoreProfileBase implements JsonpSerializable {
	private final String description;

	private final long timeInNanos;

	// ---------------------------------------------------------------------------------------------

	protected RescoreProfileBase(AbstractBuilder<?> builder) {

		this.description = ApiTypeHelper.requireNonNull(builder.description, this, "description");
		this.timeInNanos = ApiTypeHelper.requireNonNull(builder.timeInNanos, this, "timeInNanos", 0L);

	}

	/**
	 * Required - API name: {@code description}
	 */
	public final String description() {
		return this.description;
	}

	/**
	 * Required - API name: {@code time_in_nanos}
	 */
	public final long timeInNanos() {
		return this.timeInNanos;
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

		generator.writeKey("description");
		generator.write(this.description);

		generator.writeKey("time_in_nanos");
		generator.write(this.timeInNanos);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	public abstract static class AbstractBuilder<BuilderT extends AbstractBuilder<BuilderT>>
			extends
				WithJsonObjectBuilderBase<BuilderT> {
		private String description;

		private Long timeInNanos;

		protected AbstractBuilder() {

		}

		protected AbstractBuilder(RescoreProfileBase instance) {

			this.description = instance.description;
			this.timeInNanos = instance.timeInNanos;

		}

		/**
		 * Required - API name: {@code description}
		 */
		public final BuilderT description(String value) {
			this.description = value;
			return self();
		}

		/**
		 * Required - API name: {@code time_in_nanos}
		 */
		public final BuilderT timeInNanos(long value) {
			this.timeInNanos = value;
			return self();
		}

		protected abstract BuilderT self();

	}

	protected static <BuilderT extends AbstractBuilder<BuilderT>> void setupRescoreProfileBaseDeserializer(
			ObjectDeserializer<BuilderT> op) {

		op.add(AbstractBuilder::description, JsonpDeserializer.stringDeserializer(), "description");
		op.add(AbstractBuilder::timeInNanos, JsonpDeserializer.longDeserializer(), "time_in_nanos");

	}

}
