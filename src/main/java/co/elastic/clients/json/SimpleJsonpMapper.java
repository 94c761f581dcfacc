/*
 * The JSON mapper over jakarta.json (Parsson). It writes the model classes, JSON values, strings,
 * numbers, booleans, null, maps and collections. Custom union variants are allowed unless the
 * mapper is made not to allow them.
 */
package co.elastic.clients.json;

import jakarta.json.JsonValue;
import jakarta.json.spi.JsonProvider;
import jakarta.json.stream.JsonGenerator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;

public class SimpleJsonpMapper implements JsonpMapper {
	/**
	 * One provider, found once at class load, is shared by every instance and by all parsers and
	 * generators made from it.
	 */
	private static final JsonProvider PROVIDER = JsonProvider.provider();

	private final boolean customVariantsAllowed;

	/**
	 * The default allows custom variants, so ensureCustomVariantsAllowed throws only for a mapper
	 * built with false.
	 */
	public SimpleJsonpMapper() {
		this(true);
	}

	public SimpleJsonpMapper(boolean customVariantsAllowed) {
		this.customVariantsAllowed = customVariantsAllowed;
	}

	@Override
	public JsonProvider jsonProvider() {
		return PROVIDER;
	}

	@Override
	public boolean customVariantsAllowed() {
		return this.customVariantsAllowed;
	}

	@Override
	public <T> void serialize(T value, JsonGenerator generator) {
		// Null must be tested first, since the final branch calls getClass on the value.
		if (value == null) {
			generator.writeNull();
		} else if (value instanceof JsonpSerializable) {
			((JsonpSerializable) value).serialize(generator, this);
		} else if (value instanceof JsonValue) {
			// JsonValue is tested before Map and Iterable because a JsonObject is a Map and a
			// JsonArray is a List, and would otherwise be rewritten entry by entry.
			generator.write((JsonValue) value);
		} else if (value instanceof String) {
			generator.write((String) value);
		} else if (value instanceof Boolean) {
			generator.write((Boolean) value);
		} else if (value instanceof BigDecimal) {
			generator.write((BigDecimal) value);
		} else if (value instanceof BigInteger) {
			generator.write((BigInteger) value);
		} else if (value instanceof Float || value instanceof Double) {
			// A Float is widened to double, so 0.1f is written as 0.10000000149011612.
			generator.write(((Number) value).doubleValue());
		} else if (value instanceof Number) {
			// The remaining Numbers go through longValue, which is exact for Integer, Long, Short
			// and Byte.
			generator.write(((Number) value).longValue());
		} else if (value instanceof Map) {
			generator.writeStartObject();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				// Keys pass through String.valueOf, so a key 7 becomes "7".
				generator.writeKey(String.valueOf(entry.getKey()));
				// Values recurse, so maps and lists can nest to any depth.
				serialize(entry.getValue(), generator);
			}
			generator.writeEnd();
		} else if (value instanceof Iterable) {
			generator.writeStartArray();
			for (Object item : (Iterable<?>) value) {
				serialize(item, generator);
			}
			generator.writeEnd();
		} else {
			// Any other type, a Character for example, ends here.
			throw new IllegalArgumentException("Cannot write a " + value.getClass().getName() + " as JSON");
		}
	}
}
