/*
 * Holds one set of knn settings to evaluate: an optional num_candidates and an optional
 * oversample factor. It is concrete, with its own single-use Builder, and also the base of
 * KnnEvalReportedSettings, so its fields live in a generic AbstractBuilder that both builders
 * share and its deserializer setup is generic over that builder type. serializeInternal writes
 * each property only when it is set.
 */
package co.elastic.clients.elasticsearch.core.knn_eval;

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

import javax.annotation.Nullable;

@JsonpDeserializable
public class KnnEvalSettings implements JsonpSerializable {
	@Nullable
	private final Integer numCandidates;

	@Nullable
	private final Float oversample;

	// ---------------------------------------------------------------------------------------------

	protected KnnEvalSettings(AbstractBuilder<?> builder) {

		this.numCandidates = builder.numCandidates;
		this.oversample = builder.oversample;

	}

	/**
	 * API name: {@code num_candidates}
	 */
	@Nullable
	public final Integer numCandidates() {
		return this.numCandidates;
	}

	/**
	 * API name: {@code oversample}
	 */
	@Nullable
	public final Float oversample() {
		return this.oversample;
	}

	// ---------------------------------------------------------------------------------------------

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		if (this.numCandidates != null) {
			generator.writeKey("num_candidates");
			generator.write(this.numCandidates);

		}
		if (this.oversample != null) {
			generator.writeKey("oversample");
			generator.write(this.oversample);

		}

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	public static class Builder extends KnnEvalSettings.AbstractBuilder<Builder>
			implements
				ObjectBuilder<KnnEvalSettings> {
		public Builder() {
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link KnnEvalSettings}.
		 */
		@Override
		public KnnEvalSettings build() {
			_checkSingleUse();

			return new KnnEvalSettings(this);
		}
	}

	public abstract static class AbstractBuilder<BuilderT extends AbstractBuilder<BuilderT>>
			extends
				WithJsonObjectBuilderBase<BuilderT> {
		@Nullable
		private Integer numCandidates;

		@Nullable
		private Float oversample;

		protected AbstractBuilder() {

		}

		protected AbstractBuilder(KnnEvalSettings instance) {

			this.numCandidates = instance.numCandidates;
			this.oversample = instance.oversample;

		}

		/**
		 * API name: {@code num_candidates}
		 */
		public final BuilderT numCandidates(@Nullable Integer value) {
			this.numCandidates = value;
			return self();
		}

		/**
		 * API name: {@code oversample}
		 */
		public final BuilderT oversample(@Nullable Float value) {
			this.oversample = value;
			return self();
		}

		protected abstract BuilderT self();

	}

	public static final JsonpDeserializer<KnnEvalSettings> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, KnnEvalSettings::setupKnnEvalSettingsDeserializer);

	protected static <BuilderT extends AbstractBuilder<BuilderT>> void setupKnnEvalSettingsDeserializer(
			ObjectDeserializer<BuilderT> op) {

		op.add(AbstractBuilder::numCandidates, JsonpDeserializer.integerDeserializer(), "num_candidates");
		op.add(AbstractBuilder::oversample, JsonpDeserializer.floatDeserializer(), "oversample");

	}

}
