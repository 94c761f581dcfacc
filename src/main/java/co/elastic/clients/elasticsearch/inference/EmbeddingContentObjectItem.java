/*
 * Describes one piece of embedding input content: a required type, an optional format and a
 * required value, all plain strings. The constructor checks type and value and copies format as
 * given, which may be null. serializeInternal writes type, then format only when it is set, then
 * value, and the deserializer maps each of those keys back to the matching Builder setter.
 */
package co.elastic.clients.elasticsearch.inference;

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
public class EmbeddingContentObjectItem implements JsonpSerializable {
	private final String type;

	@Nullable
	private final String format;

	private final String value;

	// ---------------------------------------------------------------------------------------------

	private EmbeddingContentObjectItem(Builder builder) {

		this.type = ApiTypeHelper.requireNonNull(builder.type, this, "type");
		this.format = builder.format;
		this.value = ApiTypeHelper.requireNonNull(builder.value, this, "value");

	}

	public static EmbeddingContentObjectItem of(Function<Builder, ObjectBuilder<EmbeddingContentObjectItem>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - Type of the input content passed in the &#39;value&#39; param.
	 * <p>
	 * API name: {@code type}
	 */
	public final String type() {
		return this.type;
	}

	/**
	 * Format of the input content passed in the &#39;value&#39; param.
	 * <p>
	 * API name: {@code format}
	 */
	@Nullable
	public final String format() {
		return this.format;
	}

	/**
	 * Required - The input content.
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

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("type");
		generator.write(this.type);

		if (this.format != null) {
			generator.writeKey("format");
			generator.write(this.format);

		}
		generator.writeKey("value");
		generator.write(this.value);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link EmbeddingContentObjectItem}.
	 */
	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<EmbeddingContentObjectItem> {
		private String type;

		@Nullable
		private String format;

		private String value;

		public Builder() {
		}

		private Builder(EmbeddingContentObjectItem instance) {
			this.type = instance.type;
			this.format = instance.format;
			this.value = instance.value;

		}

		/**
		 * Required - Type of the input content passed in the &#39;value&#39; param.
		 * <p>
		 * API name: {@code type}
		 */
		public final Builder type(String value) {
			this.type = value;
			return this;
		}

		/**
		 * Format of the input content passed in the &#39;value&#39; param.
		 * <p>
		 * API name: {@code format}
		 */
		public final Builder format(@Nullable String value) {
			this.format = value;
			return this;
		}

		/**
		 * Required - The input content.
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
		 * Builds a {@link EmbeddingContentObjectItem}.
		 */
		@Override
		public EmbeddingContentObjectItem build() {
			_checkSingleUse();

			return new EmbeddingContentObjectItem(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this instance.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Json deserializer for {@link EmbeddingContentObjectItem}
	 */
	public static final JsonpDeserializer<EmbeddingContentObjectItem> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, EmbeddingContentObjectItem::setupEmbeddingContentObjectItemDeserializer);

	protected static void setupEmbeddingContentObjectItemDeserializer(ObjectDeserializer<Builder> op) {

		op.add(Builder::type, JsonpDeserializer.stringDeserializer(), "type");
		op.add(Builder::format, JsonpDeserializer.stringDeserializer(), "format");
		op.add(Builder::value, JsonpDeserializer.stringDeserializer(), "value");

	}

}
