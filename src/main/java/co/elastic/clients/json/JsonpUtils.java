/*
 * JSON helpers of the model classes: their JSON text for toString, and the check of the mapper's
 * setting for custom union variants.
 */
package co.elastic.clients.json;

import jakarta.json.stream.JsonGenerator;
import jakarta.json.stream.JsonParser;
import jakarta.json.stream.JsonParsingException;

import java.io.StringWriter;

public class JsonpUtils {
	private static final JsonpMapper DEFAULT_MAPPER = new SimpleJsonpMapper();

	private JsonpUtils() {
	}

	/**
	 * The JSON text of {@code value}.
	 */
	public static String toString(JsonpSerializable value) {
		StringWriter writer = new StringWriter();
		try (JsonGenerator generator = DEFAULT_MAPPER.jsonProvider().createGenerator(writer)) {
			value.serialize(generator, DEFAULT_MAPPER);
		}
		return writer.toString();
	}

	/**
	 * Throws when the mapper does not allow custom variants.
	 */
	public static void ensureCustomVariantsAllowed(JsonParser parser, JsonpMapper mapper) {
		if (!mapper.customVariantsAllowed()) {
			throw new JsonParsingException("Custom variants are not allowed by this mapper", parser.getLocation());
		}
	}
}
