/*
 * Describes one piece of input content: a required type, an optional format and a required value
 * string, with JSON conversion in both directions. The constructor checks type and value through
 * ApiTypeHelper.requireNonNull and copies format as given, which may be null. serializeInternal
 * writes type, then format only when it is set, then value. The deserializer maps each of those
 * keys back to the matching Builder setter.
 */
package co.elastic.clients.elasticsearch.inference.document_extraction;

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

import java.util.function.Function;

import javax.annotation.Nullable;

@JsonpDeserializable
public class DocumentExtractionContentObjectItem implements JsonpSerializable {
	/**
	 * Required; serializeInternal writes it without a null check.
	 */
	private final DocumentExtractionContentType type;

	/**
	 * Null means the format key is left out of the output.
	 */
	@Nullable
	private final DocumentExtractionContentFormat format;

	private final String value;

	// ---------------------------------------------------------------------------------------------

	private DocumentExtractionContentObjectItem(Builder builder) {

		// Only type and value are checked at build time, and format is taken as is, so an item
		// built with just type and value is accepted.
		this.type = ApiTypeHelper.requireNonNull(builder.type, this, "type");
		this.format = builder.format;
		this.value = ApiTypeHelper.requireNonNull(builder.value, this, "value");

	}

	/**
	 * For example, of(b ->
	 * b.type(DocumentExtractionContentType.Pdf).format(DocumentExtractionContentFormat.Url).value(v))
	 * builds an item with all three fields set.
	 */
	public static DocumentExtractionContentObjectItem of(
			Function<Builder, ObjectBuilder<DocumentExtractionContentObjectItem>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - Type of the input content passed in the &#39;value&#39; param.
	 * <p>
	 * API name: {@code type}
	 */
	public final DocumentExtractionContentType type() {
		return this.type;
	}

	/**
	 * Format of the input content passed in the &#39;value&#39; param.
	 * <p>
	 * API name: {@code format}
	 */
	@Nullable
	public final DocumentExtractionContentFormat format() {
		return this.format;
	}

	/**
	 * Required - The input content, either base64-encoded or url.
	 * <p>
	 * API name: {@code value}
	 */
	public final String value() {
		return this.value;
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
	 * Keys come out in a fixed order, {"type":...,"format":...,"value":...}, with the middle key
	 * present only when a format is set.
	 */
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("type");
		this.type.serialize(generator, mapper);

		// Skipped when null, so an item without a format has only the type and value keys.
		if (this.format != null) {
			generator.writeKey("format");
			this.format.serialize(generator, mapper);

		}
		generator.writeKey("value");
		// Written as a plain JSON string, unlike type and format, which go through their enum
		// serializers.
		generator.write(this.value);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link DocumentExtractionContentObjectItem}.
	 */
	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<DocumentExtractionContentObjectItem> {
		private DocumentExtractionContentType type;

		@Nullable
		private DocumentExtractionContentFormat format;

		private String value;

		public Builder() {
		}

		/**
		 * Copies all three fields, so calling rebuild() and then format(null) drops the format and
		 * keeps type and value.
		 */
		private Builder(DocumentExtractionContentObjectItem instance) {
			this.type = instance.type;
			this.format = instance.format;
			this.value = instance.value;

		}

		/**
		 * Required - Type of the input content passed in the &#39;value&#39; param.
		 * <p>
		 * API name: {@code type}
		 */
		public final Builder type(DocumentExtractionContentType value) {
			this.type = value;
			return this;
		}

		/**
		 * Format of the input content passed in the &#39;value&#39; param.
		 * <p>
		 * API name: {@code format}
		 */
		public final Builder format(@Nullable DocumentExtractionContentFormat value) {
			// Accepts null, which clears a format set earlier.
			this.format = value;
			return this;
		}

		/**
		 * Required - The input content, either base64-encoded or url.
		 * <p>
		 * API name: {@code value}
		 */
		public final Builder value(String value) {
			this.value = value;
			return this;
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link DocumentExtractionContentObjectItem}.
		 */
		@Override
		public DocumentExtractionContentObjectItem build() {
			_checkSingleUse();

			return new DocumentExtractionContentObjectItem(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this instance.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Json deserializer for {@link DocumentExtractionContentObjectItem}
	 */
	public static final JsonpDeserializer<DocumentExtractionContentObjectItem> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, DocumentExtractionContentObjectItem::setupDocumentExtractionContentObjectItemDeserializer);

	protected static void setupDocumentExtractionContentObjectItemDeserializer(ObjectDeserializer<Builder> op) {

		// Each key uses its own deserializer: the two enums read from their JSON strings, and
		// value is read as a plain string.
		op.add(Builder::type, DocumentExtractionContentType._DESERIALIZER, "type");
		op.add(Builder::format, DocumentExtractionContentFormat._DESERIALIZER, "format");
		op.add(Builder::value, JsonpDeserializer.stringDeserializer(), "value");

	}

}
