/*
 * Holds the document extraction task settings: an optional output format and an open map of task
 * parameters whose values are arbitrary JSON. Builder collects both, and build() fixes them into
 * an instance through the private constructor; rebuild() seeds a new Builder from an existing
 * instance. serializeInternal writes each field only when it is present. The deserializer maps
 * "output_format" and "parameters" back onto the Builder.
 */
package co.elastic.clients.elasticsearch.inference.document_extraction;

import co.elastic.clients.json.JsonData;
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

import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * task settings for inference task
 */
@JsonpDeserializable
public class DocumentExtractionTaskSettings implements JsonpSerializable {
	/**
	 * Null means output_format is left out of the JSON.
	 */
	@Nullable
	private final DocumentExtractionOutputFormat outputFormat;

	/**
	 * The values are JsonData, so each parameter can hold any JSON value; at construction the map
	 * is wrapped by ApiTypeHelper.unmodifiable.
	 */
	private final Map<String, JsonData> parameters;

	// ---------------------------------------------------------------------------------------------

	private DocumentExtractionTaskSettings(Builder builder) {

		this.outputFormat = builder.outputFormat;
		this.parameters = ApiTypeHelper.unmodifiable(builder.parameters);

	}

	/**
	 * For example, of(b -> b.outputFormat(DocumentExtractionOutputFormat.Markdown).parameters("k",
	 * d)) builds settings with both fields set.
	 */
	public static DocumentExtractionTaskSettings of(
			Function<Builder, ObjectBuilder<DocumentExtractionTaskSettings>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * API name: {@code output_format}
	 */
	@Nullable
	public final DocumentExtractionOutputFormat outputFormat() {
		return this.outputFormat;
	}

	/**
	 * Task-specific parameters for the document extraction
	 * <p>
	 * API name: {@code parameters}
	 */
	public final Map<String, JsonData> parameters() {
		return this.parameters;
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

		// Skipped when null, so settings built without an output format produce no output_format
		// key.
		if (this.outputFormat != null) {
			generator.writeKey("output_format");
			this.outputFormat.serialize(generator, mapper);

		}
		// Written only when ApiTypeHelper.isDefined accepts the map; with an output format and one
		// parameter k the result has the shape {"output_format":...,"parameters":{"k":...}}.
		if (ApiTypeHelper.isDefined(this.parameters)) {
			generator.writeKey("parameters");
			generator.writeStartObject();
			for (Map.Entry<String, JsonData> item0 : this.parameters.entrySet()) {
				generator.writeKey(item0.getKey());
				// Each JsonData value is written through its own serialize call, using the mapper
				// passed in.
				item0.getValue().serialize(generator, mapper);

			}
			generator.writeEnd();

		}

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link DocumentExtractionTaskSettings}.
	 */
	public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<DocumentExtractionTaskSettings> {
		@Nullable
		private DocumentExtractionOutputFormat outputFormat;

		@Nullable
		private Map<String, JsonData> parameters;

		public Builder() {
		}

		/**
		 * Seeds the builder with the instance's format and parameters, so rebuild() followed by
		 * parameters(...) calls starts from the existing entries.
		 */
		private Builder(DocumentExtractionTaskSettings instance) {
			this.outputFormat = instance.outputFormat;
			this.parameters = instance.parameters;

		}

		/**
		 * API name: {@code output_format}
		 */
		public final Builder outputFormat(@Nullable DocumentExtractionOutputFormat value) {
			// Accepts null, which clears a format set earlier.
			this.outputFormat = value;
			return this;
		}

		/**
		 * Task-specific parameters for the document extraction
		 * <p>
		 * API name: {@code parameters}
		 * <p>
		 * Adds all entries of <code>map</code> to <code>parameters</code>.
		 */
		public final Builder parameters(Map<String, JsonData> map) {
			// Adds to any entries already held rather than replacing the map, so repeated calls
			// accumulate.
			this.parameters = _mapPutAll(this.parameters, map);
			return this;
		}

		/**
		 * Task-specific parameters for the document extraction
		 * <p>
		 * API name: {@code parameters}
		 * <p>
		 * Adds an entry to <code>parameters</code>.
		 */
		public final Builder parameters(String key, JsonData value) {
			// Adds one entry to whatever the builder already holds.
			this.parameters = _mapPut(this.parameters, key, value);
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link DocumentExtractionTaskSettings}.
		 */
		@Override
		public DocumentExtractionTaskSettings build() {
			_checkSingleUse();

			return new DocumentExtractionTaskSettings(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this instance.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Json deserializer for {@link DocumentExtractionTaskSettings}
	 */
	public static final JsonpDeserializer<DocumentExtractionTaskSettings> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, DocumentExtractionTaskSettings::setupDocumentExtractionTaskSettingsDeserializer);

	protected static void setupDocumentExtractionTaskSettingsDeserializer(ObjectDeserializer<Builder> op) {

		op.add(Builder::outputFormat, DocumentExtractionOutputFormat._DESERIALIZER, "output_format");
		// Builder::parameters resolves to the Map overload, and each value is read by
		// JsonData._DESERIALIZER, so it is kept as JsonData rather than mapped to a fixed type.
		op.add(Builder::parameters, JsonpDeserializer.stringMapDeserializer(JsonData._DESERIALIZER), "parameters");

	}

}
