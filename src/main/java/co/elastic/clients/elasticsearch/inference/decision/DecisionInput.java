/*
 * Holds a decision input that is either a structured EmbeddingContentObjectItem or a plain string,
 * as a tagged union of kind and value. Inputs are made through the single-use Builder, where the
 * last variant setter called wins. The lazily built union deserializer tells the variants apart by
 * JSON shape, and serialization writes just the bare value with no wrapper or tag.
 */
package co.elastic.clients.elasticsearch.inference.decision;

import co.elastic.clients.elasticsearch.inference.EmbeddingContentObjectItem;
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
public class DecisionInput implements TaggedUnion<DecisionInput.Kind, Object>, JsonpSerializable {

	/**
	 * {@link DecisionInput} variant kinds.
	 */
	public enum Kind {
		Object, String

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
	private DecisionInput(Kind kind, Object value) {

		this._kind = kind;
		this._value = value;

	}

	private DecisionInput(Builder builder) {

		// Both kind and value must have been set by a variant setter, otherwise the build throws
		// and names the missing part.
		this._kind = ApiTypeHelper.requireNonNull(builder._kind, builder, "<variant kind>");
		this._value = ApiTypeHelper.requireNonNull(builder._value, builder, "<variant value>");

	}

	public static DecisionInput of(Function<DecisionInput.Builder, ObjectBuilder<DecisionInput>> fn) {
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
	public EmbeddingContentObjectItem object() {
		// Casts the stored value after confirming the kind; calling this on a string input throws
		// IllegalStateException instead of a ClassCastException.
		return TaggedUnionUtils.get(this, Kind.Object);
	}

	/**
	 * Is this variant instance of kind {@code string}?
	 */
	public boolean isString() {
		return _kind == Kind.String;
	}

	/**
	 * Get the {@code string} variant value.
	 *
	 * @throws IllegalStateException
	 *             if the current variant is not the {@code string} kind.
	 */
	public String string() {
		return TaggedUnionUtils.get(this, Kind.String);
	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		// The object variant serializes itself as a JSON object, while strings do not implement
		// JsonpSerializable and fall through to the switch.
		if (this._value instanceof JsonpSerializable) {
			((JsonpSerializable) this._value).serialize(generator, mapper);
			return;
		}

		switch (this._kind) {

		case String :
			generator.write(((String) this._value));

			break;

		// Only the String kind needs explicit writing, because an object value has already been
		// handled above.
		default :
			break;

		}
	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	public static class Builder extends ObjectBuilderBase implements ObjectBuilder<DecisionInput> {
		private Kind _kind;
		private Object _value;

		/**
		 * Each variant setter overwrites both kind and value, so the last one called decides the
		 * variant.
		 */
		public ObjectBuilder<DecisionInput> object(EmbeddingContentObjectItem v) {
			this._kind = Kind.Object;
			this._value = v;
			return this;
		}

		public ObjectBuilder<DecisionInput> object(
				Function<EmbeddingContentObjectItem.Builder, ObjectBuilder<EmbeddingContentObjectItem>> fn) {
			// Builds the nested item at once; the nested builder's own required-field checks
			// therefore fail here, not at the outer build.
			return this.object(fn.apply(new EmbeddingContentObjectItem.Builder()).build());
		}

		public ObjectBuilder<DecisionInput> string(String v) {
			this._kind = Kind.String;
			this._value = v;
			return this;
		}

		@Override

		public DecisionInput build() {
			// A second build on the same builder throws, so each builder produces exactly one
			// union.
			_checkSingleUse();
			return new DecisionInput(this);
		}
	}

	private static JsonpDeserializer<DecisionInput> buildDecisionInputDeserializer() {
		// The value's JSON shape chooses the member: an object token goes to
		// EmbeddingContentObjectItem's deserializer and a string token becomes the String kind.
		return new UnionDeserializer.Builder<DecisionInput, Kind, Object>(DecisionInput::new, false)
				.addMember(Kind.Object, EmbeddingContentObjectItem._DESERIALIZER)
				.addMember(Kind.String, JsonpDeserializer.stringDeserializer()).build();
	}

	/**
	 * Lazy, so the union deserializer is built only when it is first needed.
	 */
	public static final JsonpDeserializer<DecisionInput> _DESERIALIZER = JsonpDeserializer
			.lazy(DecisionInput::buildDecisionInputDeserializer);

}
