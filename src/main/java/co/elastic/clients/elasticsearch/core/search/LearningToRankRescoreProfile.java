/*
 * Represents the learning-to-rank kind of rescore profile, which adds no fields beyond those it
 * inherits from RescoreProfileBase. Its kind is reported as LearningToRank. On output it writes a
 * "type" of "learning_to_rank" ahead of the inherited fields, and on input that key is skipped
 * because the class already fixes the kind.
 */
package co.elastic.clients.elasticsearch.core.search;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ObjectBuilder;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

@JsonpDeserializable
public class LearningToRankRescoreProfile extends RescoreProfileBase implements RescoreProfileVariant {
	// ---------------------------------------------------------------------------------------------

	private LearningToRankRescoreProfile(Builder builder) {
		super(builder);

	}

	public static LearningToRankRescoreProfile of(Function<Builder, ObjectBuilder<LearningToRankRescoreProfile>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * {@link RescoreProfile} variant kind.
	 */
	@Override
	public RescoreProfile.Kind _rescoreProfileKind() {
		return RescoreProfile.Kind.LearningToRank;
	}

	/**
	 * Serialize this object to JSON.
	 */
	@Override
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.write("type", "learning_to_rank");
		super.serializeInternal(generator, mapper);

	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link LearningToRankRescoreProfile}.
	 */
	public static class Builder extends RescoreProfileBase.AbstractBuilder<Builder>
			implements
				ObjectBuilder<LearningToRankRescoreProfile> {
		public Builder() {
		}

		private Builder(LearningToRankRescoreProfile instance) {
			super(instance);
		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link LearningToRankRescoreProfile}.
		 */
		@Override
		public LearningToRankRescoreProfile build() {
			_checkSingleUse();

			return new LearningToRankRescoreProfile(this);
		}
	}

	/**
	 * Creates a builder initialized with the values of this instance.
	 */
	public Builder rebuild() {
		return new Builder(this);
	}

	/**
	 * Json deserializer for {@link LearningToRankRescoreProfile}
	 */
	public static final JsonpDeserializer<LearningToRankRescoreProfile> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(Builder::new, LearningToRankRescoreProfile::setupLearningToRankRescoreProfileDeserializer);

	protected static void setupLearningToRankRescoreProfileDeserializer(ObjectDeserializer<Builder> op) {
		RescoreProfileBase.setupRescoreProfileBaseDeserializer(op);
		op.ignore("type");

	}

}
