/*
 * Holds one decision answer as a kind tag plus an untyped value: a choice, predicate or score
 * variant, or a custom named JSON value. The tag is fixed at construction, from a variant object,
 * a Builder or a custom name with JSON data, and the typed accessors check it before returning the
 * value. Serialization writes only the value itself. Reading registers one deserializer per
 * variant name and uses the "type" property to choose between them; names with no registered
 * deserializer go to the unknown-field handler, which may turn them into custom variants.
 */
package co.elastic.clients.elasticsearch.inference;

import co.elastic.clients.json.JsonData;
import co.elastic.clients.json.JsonEnum;
import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.OpenTaggedUnion;
import co.elastic.clients.util.TaggedUnionUtils;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Decision answer. This can be one of: a choice, a predicate, or a score.
 */
@JsonpDeserializable
public class DecisionAnswer
		implements
			OpenTaggedUnion<DecisionAnswer.Kind, Object>,
			JsonpSerializable {

	/**
	 * {@link DecisionAnswer} variant kinds.
	 */
	public enum Kind implements JsonEnum {
		/**
		 * The JSON value of each constant is the tag name that selects the variant when reading.
		 */
		Choice("choice"),

		Predicate("predicate"),

		Score("score"),

		/**
		 * _Custom has no fixed JSON name; the real name is held per instance in _customKind.
		 */
		_Custom(null);

		private final String jsonValue;

		Kind(String jsonValue) {
			this.jsonValue = jsonValue;
		}

		public String jsonValue() {
			return this.jsonValue;
		}

	}

	/**
	 * Every constructor sets _kind and _value together and they never change; the value's type
	 * follows the kind, for example ChoiceDecisionAnswer for Choice and JsonData for _Custom.
	 */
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

	public DecisionAnswer(DecisionAnswerVariant value) {
		// The kind comes from the variant itself, so a variant reporting a null kind is rejected
		// before anything is stored.
		this._kind = ApiTypeHelper.requireNonNull(value._decisionAnswerKind(), this, "<variant kind>");
		this._value = ApiTypeHelper.requireNonNull(value, this, "<variant value>");
		// Only custom answers carry a kind name.
		this._customKind = null;
	}

	private DecisionAnswer(Builder builder) {
		// A Builder on which no variant setter was called has a null kind and fails here.
		this._kind = ApiTypeHelper.requireNonNull(builder._kind, builder, "<variant kind>");
		this._value = ApiTypeHelper.requireNonNull(builder._value, builder, "<variant value>");
		// Copied as is, so it is non-null only after Builder._custom.
		this._customKind = builder._customKind;
	}

	public static DecisionAnswer of(Function<DecisionAnswer.Builder, ObjectBuilder<DecisionAnswer>> fn) {
		// Hands a fresh Builder to fn and builds its result, e.g. of(b -> b.score(s)) gives an
		// answer whose kind is Score and whose value is s.
		return fn.apply(new Builder()).build();
	}

	/**
	 * Constructor for {@link DecisionAnswer} custom variants. It avoids having to
	 * define a {@link DecisionAnswerVariant} implementation if one doesn't exist
	 * already. You can check the variant kind with {@link #_isCustom}, get the kind
	 * name with {@link #_customKind()} and access its value as {@link JsonData}
	 * with {@link #_custom()}.
	 */
	public DecisionAnswer(String kind, JsonData value) {
		// Unlike the other constructors, this one checks neither kind nor value for null.
		this._kind = Kind._Custom;
		this._value = value;
		this._customKind = kind;
	}

	/**
	 * Is this variant instance of kind {@code choice}?
	 */
	public boolean isChoice() {
		return _kind == Kind.Choice;
	}

	/**
	 * Get the {@code choice} variant value.
	 * 
	 * @throws IllegalStateException
	 *             if the current variant is not of the {@code choice} kind.
	 */
	public ChoiceDecisionAnswer choice() {
		// The kind check and the cast are left to TaggedUnionUtils.
		return TaggedUnionUtils.get(this, Kind.Choice);
	}

	/**
	 * Is this variant instance of kind {@code predicate}?
	 */
	public boolean isPredicate() {
		return _kind == Kind.Predicate;
	}

	/**
	 * Get the {@code predicate} variant value.
	 * 
	 * @throws IllegalStateException
	 *             if the current variant is not of the {@code predicate} kind.
	 */
	public PredicateDecisionAnswer predicate() {
		return TaggedUnionUtils.get(this, Kind.Predicate);
	}

	/**
	 * Is this variant instance of kind {@code score}?
	 */
	public boolean isScore() {
		return _kind == Kind.Score;
	}

	/**
	 * Get the {@code score} variant value.
	 * 
	 * @throws IllegalStateException
	 *             if the current variant is not of the {@code score} kind.
	 */
	public ScoreDecisionAnswer score() {
		return TaggedUnionUtils.get(this, Kind.Score);
	}

	/**
	 * Is this variant instance of kind {@code _custom}?
	 */
	public boolean _isCustom() {
		return _kind == Kind._Custom;
	}

	/**
	 * Get the kind name for {@link Kind#_Custom _custom} variant instances. Returns
	 * {@code null} for other variant kinds.
	 */
	@Override
	@Nullable
	public final String _customKind() {
		return _customKind;
	}

	/**
	 * Get the {@code _custom} variant value.
	 * 
	 * @throws IllegalStateException
	 *             if the current variant is not of the {@code _custom} kind.
	 */
	public JsonData _custom() {
		return TaggedUnionUtils.get(this, Kind._Custom);
	}

	@Nullable
	private final String _customKind;

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		// No wrapping object or kind key is added here; whatever tag appears in the output comes
		// from the value's own serialization.
		mapper.serialize(this._value, generator);
	}

	public String toString() {
		// Renders the answer as its JSON text.
		return JsonpUtils.toString(this);
	}

	/**
	 * Each variant setter overwrites both kind and value, so the last one called before build
	 * decides the variant.
	 */
	public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<DecisionAnswer> {
		private Kind _kind;
		private Object _value;
		private String _customKind;

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * The ObjectBuilder return type exposes only build, so nothing else can be chained after a
		 * variant is picked.
		 */
		public ObjectBuilder<DecisionAnswer> choice(ChoiceDecisionAnswer v) {
			this._kind = Kind.Choice;
			this._value = v;
			return this;
		}

		public ObjectBuilder<DecisionAnswer> choice(
				Function<ChoiceDecisionAnswer.Builder, ObjectBuilder<ChoiceDecisionAnswer>> fn) {
			// Builds the choice through the caller's lambda on a new ChoiceDecisionAnswer.Builder,
			// then stores it as above.
			return this.choice(fn.apply(new ChoiceDecisionAnswer.Builder()).build());
		}

		public ObjectBuilder<DecisionAnswer> predicate(PredicateDecisionAnswer v) {
			this._kind = Kind.Predicate;
			this._value = v;
			return this;
		}

		public ObjectBuilder<DecisionAnswer> predicate(
				Function<PredicateDecisionAnswer.Builder, ObjectBuilder<PredicateDecisionAnswer>> fn) {
			return this.predicate(fn.apply(new PredicateDecisionAnswer.Builder()).build());
		}

		public ObjectBuilder<DecisionAnswer> score(ScoreDecisionAnswer v) {
			this._kind = Kind.Score;
			this._value = v;
			return this;
		}

		public ObjectBuilder<DecisionAnswer> score(
				Function<ScoreDecisionAnswer.Builder, ObjectBuilder<ScoreDecisionAnswer>> fn) {
			return this.score(fn.apply(new ScoreDecisionAnswer.Builder()).build());
		}

		public ObjectBuilder<DecisionAnswer> _custom(String name, Object data) {
			this._kind = Kind._Custom;
			this._customKind = name;
			// Wrapping with JsonData.of lets any object the mapper can serialize serve as the
			// custom value.
			this._value = JsonData.of(data);
			return this;
		}

		@Override
		public DecisionAnswer build() {
			// Called before construction, so the base class can refuse a second build from the
			// same builder.
			_checkSingleUse();
			return new DecisionAnswer(this);
		}
	}

	protected static void setupDecisionAnswerDeserializer(ObjectDeserializer<DecisionAnswer.Builder> op) {
		// Each variant is registered under its tag name, with that variant's own deserializer
		// filling the matching Builder setter.
		op.add(DecisionAnswer.Builder::choice, ChoiceDecisionAnswer._DESERIALIZER, "choice");
		op.add(DecisionAnswer.Builder::predicate, PredicateDecisionAnswer._DESERIALIZER, "predicate");
		op.add(DecisionAnswer.Builder::score, ScoreDecisionAnswer._DESERIALIZER, "score");

		op.setUnknownFieldHandler((builder, name, parser, mapper) -> {
			// The mapper's setting is checked first, so it decides whether an unregistered name
			// fails or becomes a custom variant holding the raw JSON.
			JsonpUtils.ensureCustomVariantsAllowed(parser, mapper);
			builder._custom(name, JsonData._DESERIALIZER.deserialize(parser, mapper));
		});

		// The variant is picked by the "type" property, with no default variant when it is absent.
		op.setTypeProperty("type", null);
	}

	/**
	 * Created on first use; the last argument turns the filled Builder into the DecisionAnswer.
	 */
	public static final JsonpDeserializer<DecisionAnswer> _DESERIALIZER = ObjectBuilderDeserializer.lazy(
			DecisionAnswer.Builder::new, DecisionAnswer::setupDecisionAnswerDeserializer, Builder::build);

}
