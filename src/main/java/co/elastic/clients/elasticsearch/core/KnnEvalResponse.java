/*
 * Holds the reply of the knn evaluation call: a summary of the query source, the optional
 * baseline settings as reported back, and the reported knn settings in the order of the
 * request's. The builder is filled by hand or by the deserializer, whose list setters append, and
 * build checks the required parts. serialize writes the same keys back out.
 */
package co.elastic.clients.elasticsearch.core;

import co.elastic.clients.elasticsearch.core.knn_eval.KnnEvalQuerySourceSummary;
import co.elastic.clients.elasticsearch.core.knn_eval.KnnEvalReportedSettings;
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

import javax.annotation.Nullable;

@JsonpDeserializable
public class KnnEvalResponse implements JsonpSerializable {
	private final KnnEvalQuerySourceSummary querySource;

	@Nullable
	private final KnnEvalReportedSettings baseline;

	private final List<KnnEvalReportedSettings> knnSettings;

	private KnnEvalResponse(Builder builder) {

		this.querySource = ApiTypeHelper.requireNonNull(builder.querySource, this, "querySource");
		this.baseline = builder.baseline;
		this.knnSettings = ApiTypeHelper.unmodifiableRequired(builder.knnSettings, this, "knnSettings");

	}

	public static KnnEvalResponse of(Function<Builder, ObjectBuilder<KnnEvalResponse>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - API name: {@code query_source}
	 * 
	 */
	public final KnnEvalQuerySourceSummary querySource() {
		return this.querySource;
	}

	/**
	 * API name: {@code baseline}
	 * 
	 */
	@Nullable
	public final KnnEvalReportedSettings baseline() {
		return this.baseline;
	}

	/**
	 * Required - The reported knn settings, in the order of the request's.
	 * <p>
	 * API name: {@code knn_settings}
	 */
	public final List<KnnEvalReportedSettings> knnSettings() {
		return this.knnSettings;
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

		generator.writeKey("query_source");
		this.querySource.serialize(generator, mapper);

		if (this.baseline != null) {
			generator.writeKey("baseline");
			this.baseline.serialize(generator, mapper);

		}
		if (ApiTypeHelper.isDefined(this.knnSettings)) {
			generator.writeKey("knn_settings");
			generator.writeStartArray();
			for (KnnEvalReportedSettings item0 : this.knnSettings) {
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
	 * Builder for {@link KnnEvalResponse}.
	 */

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<KnnEvalResponse> {
		private KnnEvalQuerySourceSummary querySource;

		@Nullable
		private KnnEvalReportedSettings baseline;

		private List<KnnEvalReportedSettings> knnSettings;

		/**
		 * Required - API name: {@code query_source}
		 * 
		 */
		public final Builder querySource(KnnEvalQuerySourceSummary value) {
			this.querySource = value;
			return this;
		}

		/**
		 * Required - API name: {@code query_source}
		 * 
		 */
		public final Builder querySource(
				Function<KnnEvalQuerySourceSummary.Builder, ObjectBuilder<KnnEvalQuerySourceSummary>> fn) {
			return this.querySource(fn.apply(new KnnEvalQuerySourceSummary.Builder()).build());
		}

		/**
		 * API name: {@code baseline}
		 * 
		 */
		public final Builder baseline(@Nullable KnnEvalReportedSettings value) {
			this.baseline = value;
			return this;
		}

		/**
		 * API name: {@code baseline}
		 * 
		 */
		public final Builder baseline(
				Function<KnnEvalReportedSettings.Builder, ObjectBuilder<KnnEvalReportedSettings>> fn) {
			return this.baseline(fn.apply(new KnnEvalReportedSettings.Builder()).build());
		}

		/**
		 * Required - The reported knn settings, in the order of the request's.
		 * <p>
		 * API name: {@code knn_settings}
		 * <p>
		 * Adds all elements of <code>list</code> to <code>knnSettings</code>.
		 */
		public final Builder knnSettings(List<KnnEvalReportedSettings> list) {
			this.knnSettings = _listAddAll(this.knnSettings, list);
			return this;
		}

		/**
		 * Required - The reported knn settings, in the order of the request's.
		 * <p>
		 * API name: {@code knn_settings}
		 * <p>
		 * Adds one or more values to <code>knnSettings</code>.
		 */
		public final Builder knnSettings(KnnEvalReportedSettings value, KnnEvalReportedSettings... values) {
			this.knnSettings = _listAdd(this.knnSettings, value, values);
			return this;
		}

		/**
		 * Required - The reported knn settings, in the order of the request's.
		 * <p>
		 * API name: {@code knn_settings}
		 * <p>
		 * Adds a value to <code>knnSettings</code> using a builder lambda.
		 */
		public final Builder knnSettings(
				Function<KnnEvalReportedSettings.Builder, ObjectBuilder<KnnEvalReportedSettings>> fn) {
			return knnSettings(fn.apply(new KnnEvalReportedSettings.Builder()).build());
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link KnnEvalResponse}.
		 */
		@Override
		public KnnEvalResponse build() {
			_checkSingleUse();

			return new KnnEvalResponse(this);
		}
	}

	/**
	 * Json deserializer for {@link KnnEvalResponse}
	 */
	public static final JsonpDeserializer<KnnEvalResponse> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(KnnEvalResponse.Builder::new, KnnEvalResponse::setupKnnEvalResponseDeserializer);

	protected static void setupKnnEvalResponseDeserializer(ObjectDeserializer<KnnEvalResponse.Builder> op) {

		op.add(Builder::querySource, KnnEvalQuerySourceSummary._DESERIALIZER, "query_source");
		op.add(Builder::baseline, KnnEvalReportedSettings._DESERIALIZER, "baseline");
		op.add(Builder::knnSettings, JsonpDeserializer.arrayDeserializer(KnnEvalReportedSettings._DESERIALIZER),
				"knn_settings");

	}

}
