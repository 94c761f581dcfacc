/*
 * An object with no properties: written as {}, and read from any object, keeping nothing.
 */
package co.elastic.clients.elasticsearch._types;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

@JsonpDeserializable
public class EmptyObject implements JsonpSerializable {

	/**
	 * The builder carries no values, so the constructor reads nothing from it. Because it is
	 * private, instances come only from Builder.build().
	 */
	private EmptyObject(Builder builder) {
	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		// Start and end are written back to back, giving {} even when the generator is already
		// inside another object right after a key.
		generator.writeStartObject();
		generator.writeEnd();
	}

	public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<EmptyObject> {
		@Override
		protected Builder self() {
			return this;
		}

		@Override
		public EmptyObject build() {
			// This guards the builder against being used for a second build(), as every builder in
			// these files does.
			_checkSingleUse();
			return new EmptyObject(this);
		}
	}

	/**
	 * The setup lambda registers no keys, so a parsed object yields the same empty instance
	 * whatever it held.
	 */
	public static final JsonpDeserializer<EmptyObject> _DESERIALIZER = ObjectBuilderDeserializer.lazy(Builder::new,
			op -> {
			});
}
