/*
 * Wraps a single optional completion percentage as an immutable JSON value. A Builder collects the
 * value, build creates the instance, and _DESERIALIZER fills a Builder from the percent_complete
 * field; serialize writes that field back under the same name. Because nothing is required, every
 * path accepts an empty input and gives an instance whose percentComplete is null.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

import javax.annotation.Nullable;

@JsonpDeserializable
public class RecoveryProgress implements JsonpSerializable {
	@Nullable
	private final Integer percentComplete;

	// ---------------------------------------------------------------------------------------------

	private RecoveryProgress(Builder builder) {

		// No check here: a null value is kept and stands for an absent field.
		this.percentComplete = builder.percentComplete;

	}

	public static RecoveryProgress of(Function<Builder, ObjectBuilder<RecoveryProgress>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * API name: {@code percent_complete}
	 */
	@Nullable
	public final Integer percentComplete() {
		return this.percentComplete;
	}
	// ---------------------------------------------------------------------------------------------

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		// When percentComplete is null the output is the empty object {}; a value of 42 gives
		// {"percent_complete":42}.
		if (this.percentComplete != null) {
			generator.writeKey("percent_complete");
			generator.write(this.percentComplete);

		}

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link RecoveryProgress}.
	 */

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<RecoveryProgress> {
		@Nullable
		private Integer percentComplete;

		public Builder() {
		}
		/**
		 * Lets rebuild start a new builder from the stored value, leaving this instance unchanged.
		 */
		private Builder(RecoveryProgress instance) {
			this.percentComplete = instance.percentComplete;

		}

		/**
		 * API name: {@code percent_complete}
		 */
		public final Builder percentComplete(@Nullable Integer value) {
			this.percentComplete = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link RecoveryProgress}.
		 *
		 * @throws NullPointerException
		 *             if some of the required fields are null.
		 */
		@Override
		public RecoveryProgress build() {
			// Marks the builder as used, so it builds one instance only.
			_checkSingleUse();

			return new RecoveryProgress(this);
		}
	}

	public Builder rebuild() {
		return new Builder(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Json deserializer for {@link RecoveryProgress}
	 */
	public static final JsonpDeserializer<RecoveryProgress> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, RecoveryProgress::setupRecoveryProgressDeserializer);

	protected static void setupRecoveryProgressDeserializer(ObjectDeserializer<RecoveryProgress.Builder> op) {

		// Reads the field through integerDeserializer; the name must match the key written in
		// serializeInternal so a written value reads back the same.
		op.add(Builder::percentComplete, JsonpDeserializer.integerDeserializer(), "percent_complete");

	}
}
