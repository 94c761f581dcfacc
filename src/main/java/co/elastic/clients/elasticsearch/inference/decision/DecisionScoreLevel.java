/*
 * Holds a score level that is either a DecisionScoreLevelObject or a bare label string, as a
 * tagged union of kind and value. Levels are made through the single-use Builder, where the last
 * variant setter wins, or by the lazy union deserializer, which picks the variant from the JSON
 * token: an object or a string. Serialization writes just the underlying value, so a level reads
 * either as {"label":...} or as the label string alone.
 */
package co.elastic.clients.elasticsearch.inference.decision;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.UnionDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.ObjectBuilderBase;
import co.elastic.clients.util.TaggedUnion;
import co.elastic.clients.util.TaggedUnionUtils;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

@JsonpDeserializable
public class DecisionScoreLevel implements TaggedUnion<DecisionScoreLevel.Kind, Object>, JsonpSerializable {

	/**
	 * {@link DecisionScoreLevel} variant kinds.
	 *
	 */
	public enum Kind {
		Object, Label

	}

	private final Kind _kind;
	private final Object _value;

	@Override
	public final Kind _kind() {
		return _kind;
	}

	@Override
	public final Object _get() {
		return _value;
	}

	/**
	 * Used only by the union deserializer, which always supplies a matching kind and value, so
	 * nothing is checked here.
	 */
	private DecisionScoreLevel(Kind kind, Object value) {

		this._kind = kind;
		this._value = value;

	}

	private DecisionScoreLevel(Builder builder) {

		// Both kind and value must have been set by a variant setter, otherwise the build throws
		// and names the missing part.
		this._kind = ApiTypeHelper.requireNonNull(builder._kind, builder, "<variant kind>");
		this._value = ApiTypeHelper.requireNonNull(builder._value, builder, "<variant value>");

	}

	public static DecisionScoreLevel of(Function<DecisionScoreLevel.Builder, ObjectBuilder<DecisionScoreLevel>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Is this variant instance of kind {@code object}?
	 */
	public boolean isObject() {
		return _kind == Kind.Object;
	}

	/**
	 * Get the {@code object} variant value.
	 *
	 * @throws IllegalStateException
	 *             if the current variant is not the {@code object} kind.
	 */
	public DecisionScoreLevelObject object() {
		// Checks the kind before casting; calling this on a label-only level throws
		// IllegalStateException.
		return TaggedUnionUtils.get(this, Kind.Object);
	}

	/**
	 * Is this variant instance of kind {@code label}?
	 */
	public boolean isLabel() {
		return _kind == Kind.Label;
	}

	/**
	 * Get the {@code label} variant value.
	 *
	 * @throws IllegalStateException
	 *             if the current variant is not the {@code label} kind.
	 */
	public String label() {
		// Returns the bare string only for the Label kind; for the object form, read the label
		// through object().label() instead.
		return TaggedUnionUtils.get(this, Kind.Label);
	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		// The object form serializes itself, while a bare label is a String and falls through to
		// the switch below.
		if (this._value instanceof JsonpSerializable) {
			((JsonpSerializable) this._value).serialize(generator, mapper);
			return;
		}

		switch (this._kind) {

		case Label :
			generator.write(((String) this._value));

			break;

		// The Object kind was handled by the JsonpSerializable branch above, so only Label needs
		// writing here.
		default :
			break;

		}
	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	public static class Builder extends ObjectBuilderBase implements ObjectBuilder<DecisionScoreLevel> {
		private Kind _kind;
		private Object _value;

		/**
		 * Each variant setter overwrites both kind and value, so the last one called decides the
		 * variant.
		 */
		public ObjectBuilder<DecisionScoreLevel> object(DecisionScoreLevelObject v) {
			this._kind = Kind.Object;
			this._value = v;
			return this;
		}

		public ObjectBuilder<DecisionScoreLevel> object(
				Function<DecisionScoreLevelObject.Builder, ObjectBuilder<DecisionScoreLevelObject>> fn) {
			// Builds the nested object at once, so a missing label fails here, before the outer
			// build.
			return this.object(fn.apply(new DecisionScoreLevelObject.Builder()).build());
		}

		public ObjectBuilder<DecisionScoreLevel> label(String v) {
			this._kind = Kind.Label;
			this._value = v;
			return this;
		}

		@Override

		public DecisionScoreLevel build() {
			// A second build on the same builder throws, so each builder produces exactly one
			// level.
			_checkSingleUse();
			return new DecisionScoreLevel(this);
		}
	}

	private static JsonpDeserializer<DecisionScoreLevel> buildDecisionScoreLevelDeserializer() {
		// A JSON object goes to DecisionScoreLevelObject's deserializer, and a JSON string becomes
		// the Label kind.
		return new UnionDeserializer.Builder<DecisionScoreLevel, Kind, Object>(DecisionScoreLevel::new, false)
				.addMember(Kind.Object, DecisionScoreLevelObject._DESERIALIZER)
				.addMember(Kind.Label, JsonpDeserializer.stringDeserializer()).build();
	}

	/**
	 * Lazy, so the union deserializer is built only when it is first needed.
	 */
	public static final JsonpDeserializer<DecisionScoreLevel> _DESERIALIZER = JsonpDeserializer
			.lazy(DecisionScoreLevel::buildDecisionScoreLevelDeserializer);

}
