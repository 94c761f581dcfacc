/*
 * Wraps one required content item under a "content" key and converts it to and from JSON. build()
 * passes the builder to the constructor, which checks the item through
 * ApiTypeHelper.requireNonNull and names the field. serializeInternal then writes the item without
 * a null check, relying on that step. The item's own serializer writes the nested object, and
 * _DESERIALIZER reads it back with the item's deserializer.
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

@JsonpDeserializable
public class DocumentExtractionContentObject implements JsonpSerializable {
	private final DocumentExtractionContentObjectItem content;

	// ---------------------------------------------------------------------------------------------

	private DocumentExtractionContentObject(Builder builder) {

		// Checked here so that serializeInternal can dereference content without guarding against
		// null.
		this.content = ApiTypeHelper.requireNonNull(builder.content, this, "content");

	}

	/**
	 * Builds in one expression, e.g. of(b -> b.content(c -> c.type(...).value(...))), where the
	 * item is built by its own builder inside the lambda.
	 */
	public static DocumentExtractionContentObject of(
			Function<Builder, ObjectBuilder<DocumentExtractionContentObject>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - The object with input content details.
	 * <p>
	 * API name: {@code content}
	 */
	public final DocumentExtractionContentObjectItem content() {
		return this.content;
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

		// Always written; the output has the shape {"content":{"type":...,"value":...}}, with the
		// inner object produced by the item.
		generator.writeKey("content");
		this.content.serialize(generator, mapper);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link DocumentExtractionContentObject}.
	 */
	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<DocumentExtractionContentObject> {
		private DocumentExtractionContentObjectItem content;

		public Builder() {
		}

		/**
		 * Seeds the builder with the instance's item, so after rebuild() the content can be kept
		 * or replaced.
		 */
		private Builder(DocumentExtractionContentObject instance) {
			this.content = instance.content;

		}

		/**
		 * Required - The object with input content details.
		 * <p>
		 * API name: {@code content}
		 */
		public final Builder content(DocumentExtractionContentObjectItem value) {
			this.content = value;
			return this;
		}

		/**
		 * Required - The object with input content details.
		 * <p>
		 * API name: {@code content}
		 */
		public final Builder content(Function<DocumentExtractionContentObjectItem.Builder, ObjectBuilder<DocumentExtractionContentObjectItem>> fn) {
			// Builds the item at once and stores it through the value setter; a later content call
			// replaces it rather than merging with it.
			return this.content(fn.apply(new DocumentExtractionContentObjectItem.Builder()).build());
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link DocumentExtractionContentObject}.
		 */
		@Override
		public DocumentExtractionContentObject build() {
			_checkSingleUse();

			return new DocumentExtractionContentObject(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this instance.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Json deserializer for {@link DocumentExtractionContentObject}
	 */
	public static final JsonpDeserializer<DocumentExtractionContentObject> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, DocumentExtractionContentObject::setupDocumentExtractionContentObjectDeserializer);

	protected static void setupDocumentExtractionContentObjectDeserializer(ObjectDeserializer<Builder> op) {

		// Builder::content resolves to the overload that takes an item, since this deserializer
		// yields a DocumentExtractionContentObjectItem.
		op.add(Builder::content, DocumentExtractionContentObjectItem._DESERIALIZER, "content");

	}

}
