/*
 * Wraps exactly one rescore-profile variant, learning_to_rank, query or script, together with a
 * Kind tag naming which one is held. Instances come from the public constructor, which takes the
 * tag from the variant itself, or from Builder, where the last variant method called wins. They
 * also come from _DESERIALIZER, which uses the JSON "type" property to send the object to the
 * matching variant deserializer. Serialization delegates to the held variant, which writes the
 * "type" tag that reading depends on.
 */
package co.elastic.clients.elasticsearch.core.search;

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
import co.elastic.clients.util.TaggedUnion;
import co.elastic.clients.util.TaggedUnionUtils;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

@JsonpDeserializable
public class RescoreProfile implements TaggedUnion<RescoreProfile.Kind, RescoreProfileVariant>, JsonpSerializable {

	/**
	 * {@link RescoreProfile} variant kinds.
	 */
	public enum Kind implements JsonEnum {

		/**
		 * These strings must match the "type" values the variants write and the keys registered in
		 * setupRescoreProfileDeserializer.
		 */
		LearningToRank("learning_to_rank"), Query("query"), Script("script"),;

		private final String jsonValue;

		private Kind(String jsonValue) {
			this.jsonValue = jsonValue;
		}

		@Override
		public String jsonValue() {
			return this.jsonValue;
		}

	}

	private final Kind _kind;
	private final RescoreProfileVariant _value;

	@Override
	public final Kind _kind() {
		return _kind;
	}

	@Override
	public final RescoreProfileVariant _get() {
		return _value;
	}

	public RescoreProfile(RescoreProfileVariant value) {

		this._kind = ApiTypeHelper.requireNonNull(value._rescoreProfileKind(), this, "<variant kind>");
		this._value = ApiTypeHelper.requireNonNull(value, this, "<variant value>");

	}

	private RescoreProfile(Builder builder) {

		this._kind = ApiTypeHelper.requireNonNull(builder._kind, builder, "<variant kind>");
		this._value = ApiTypeHelper.requireNonNull(builder._value, builder, "<variant value>");

	}

	public static RescoreProfile of(Function<Builder, ObjectBuilder<RescoreProfile>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Is this variant instance of kind {@code learning_to_rank}?
	 */
	public boolean isLearningToRank() {
		return _kind == Kind.LearningToRank;
	}

	/**
	 * Get the {@code learning_to_rank} variant value.
	 */
	public LearningToRankRescoreProfile learningToRank() {
		return TaggedUnionUtils.get(this, Kind.LearningToRank);
	}

	/**
	 * Is this variant instance of kind {@code query}?
	 */
	public boolean isQuery() {
		return _kind == Kind.Query;
	}

	/**
	 * Get the {@code query} variant value.
	 */
	public QueryRescoreProfile query() {
		return TaggedUnionUtils.get(this, Kind.Query);
	}

	/**
	 * Is this variant instance of kind {@code script}?
	 */
	public boolean isScript() {
		return _kind == Kind.Script;
	}

	/**
	 * Get the {@code script} variant value.
	 */
	public ScriptRescoreProfile script() {
		return TaggedUnionUtils.get(this, Kind.Script);
	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		mapper.serialize(this._value, generator);
	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	public static class Builder extends WithJsonObjectBuilderBase<Builder>
			implements
				ObjectBuilder<RescoreProfile> {
		private Kind _kind;
		private RescoreProfileVariant _value;

		@Override
		protected Builder self() {
			return this;
		}

		public ObjectBuilder<RescoreProfile> learningToRank(LearningToRankRescoreProfile v) {
			this._kind = Kind.LearningToRank;
			this._value = v;
			return this;
		}

		public ObjectBuilder<RescoreProfile> learningToRank(
				Function<LearningToRankRescoreProfile.Builder, ObjectBuilder<LearningToRankRescoreProfile>> fn) {
			return this.learningToRank(fn.apply(new LearningToRankRescoreProfile.Builder()).build());
		}

		public ObjectBuilder<RescoreProfile> query(QueryRescoreProfile v) {
			this._kind = Kind.Query;
			this._value = v;
			return this;
		}

		public ObjectBuilder<RescoreProfile> query(
				Function<QueryRescoreProfile.Builder, ObjectBuilder<QueryRescoreProfile>> fn) {
			return this.query(fn.apply(new QueryRescoreProfile.Builder()).build());
		}

		public ObjectBuilder<RescoreProfile> script(ScriptRescoreProfile v) {
			this._kind = Kind.Script;
			this._value = v;
			return this;
		}

		public ObjectBuilder<RescoreProfile> script(
				Function<ScriptRescoreProfile.Builder, ObjectBuilder<ScriptRescoreProfile>> fn) {
			return this.script(fn.apply(new ScriptRescoreProfile.Builder()).build());
		}

	/**
	 * Builds a {@link RescoreProfile}.
	 */
		@Override
		public RescoreProfile build() {
			_checkSingleUse();

			return new RescoreProfile(this);
		}
	}

	protected static void setupRescoreProfileDeserializer(ObjectDeserializer<Builder> op) {

		op.add(Builder::learningToRank, LearningToRankRescoreProfile._DESERIALIZER, "learning_to_rank");
		op.add(Builder::query, QueryRescoreProfile._DESERIALIZER, "query");
		op.add(Builder::script, ScriptRescoreProfile._DESERIALIZER, "script");

		op.setTypeProperty("type", null);

	}

	public static final JsonpDeserializer<RescoreProfile> _DESERIALIZER = ObjectBuilderDeserializer.lazy(
		Builder::new,
		RescoreProfile::setupRescoreProfileDeserializer, Builder::build
	);
}
