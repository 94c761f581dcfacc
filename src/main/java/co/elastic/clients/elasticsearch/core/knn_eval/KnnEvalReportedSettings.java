/*
 * Extends the settings object of KnnEvalSettings with two optional flags, rescore_window_capped
 * and quantized_scores, and keeps the parent's properties in both directions. Construction,
 * serialization and deserialization each run the parent's step first and then handle the two
 * flags. The JSON therefore carries the inherited properties followed by these, and parsing fills
 * both sets on one Builder.
 */
package co.elastic.clients.elasticsearch.core.knn_eval;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ObjectBuilder;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

import javax.annotation.Nullable;

@JsonpDeserializable
public class KnnEvalReportedSettings extends KnnEvalSettings {
	@Nullable
	private final Boolean rescoreWindowCapped;

	@Nullable
	private final Boolean quantizedScores;

	// ---------------------------------------------------------------------------------------------

	private KnnEvalReportedSettings(Builder builder) {
		// The parent constructor reads its own fields from this same builder, whose inherited
		// setters supply those values.
		super(builder);

		this.rescoreWindowCapped = builder.rescoreWindowCapped;
		// Both flags may stay null; null means unset and is not the same as false.
		this.quantizedScores = builder.quantizedScores;

	}

	public static KnnEvalReportedSettings of(
			Function<Builder, ObjectBuilder<KnnEvalReportedSettings>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * API name: {@code rescore_window_capped}
	 */
	@Nullable
	public final Boolean rescoreWindowCapped() {
		return this.rescoreWindowCapped;
	}

	/**
	 * API name: {@code quantized_scores}
	 */
	@Nullable
	public final Boolean quantizedScores() {
		return this.quantizedScores;
	}

	// ---------------------------------------------------------------------------------------------

	@Override
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {
		// Parent properties are written first, then each flag only when non-null. An unset flag is
		// absent rather than false, e.g. rescoreWindowCapped(true) alone adds
		// "rescore_window_capped":true after the inherited properties.
		super.serializeInternal(generator, mapper);

		if (this.rescoreWindowCapped != null) {
			generator.writeKey("rescore_window_capped");
			generator.write(this.rescoreWindowCapped);

		}
		if (this.quantizedScores != null) {
			generator.writeKey("quantized_scores");
			generator.write(this.quantizedScores);

		}

	}

	// ---------------------------------------------------------------------------------------------

	public static class Builder extends
			AbstractBuilder<Builder>
			implements
				ObjectBuilder<KnnEvalReportedSettings> {
		@Nullable
		private Boolean rescoreWindowCapped;

		@Nullable
		private Boolean quantizedScores;

		public Builder() {
		}
		private Builder(KnnEvalReportedSettings instance) {
			// Copies the inherited settings as well, so rebuild() keeps every property and not
			// only the two flags.
			super(instance);
			this.rescoreWindowCapped = instance.rescoreWindowCapped;
			this.quantizedScores = instance.quantizedScores;

		}
		/**
		 * API name: {@code rescore_window_capped}
		 */
		public final Builder rescoreWindowCapped(@Nullable Boolean value) {
			this.rescoreWindowCapped = value;
			return this;
		}

		/**
		 * API name: {@code quantized_scores}
		 */
		public final Builder quantizedScores(@Nullable Boolean value) {
			this.quantizedScores = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link KnnEvalReportedSettings}.
		 */
		@Override
		public KnnEvalReportedSettings build() {
			_checkSingleUse();

			return new KnnEvalReportedSettings(this);
		}
	}

	public Builder rebuild() {
		return new Builder(this);
	}


	public static final JsonpDeserializer<KnnEvalReportedSettings> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, KnnEvalReportedSettings::setupKnnEvalReportedSettingsDeserializer);

	protected static void setupKnnEvalReportedSettingsDeserializer(ObjectDeserializer<Builder> op) {
		// Registers the parent's properties on the same deserializer before adding the two flags,
		// so one Builder receives both sets.
		KnnEvalSettings.setupKnnEvalSettingsDeserializer(op);
		op.add(Builder::rescoreWindowCapped, JsonpDeserializer.booleanDeserializer(), "rescore_window_capped");
		op.add(Builder::quantizedScores, JsonpDeserializer.booleanDeserializer(), "quantized_scores");

	}

}
