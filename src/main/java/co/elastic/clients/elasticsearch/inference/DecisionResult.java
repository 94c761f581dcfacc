/*
 * Holds a required map from keys to DecisionAnswer values and converts it to and from a JSON
 * object with an "answers" member. Builder methods add entries, and the constructor turns them
 * into an unmodifiable map and requires that it was set. Serialization writes each entry by
 * calling that answer's own serialize. The deserializer reads "answers" with a string-keyed map
 * deserializer over DecisionAnswer's deserializer.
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

import java.util.Map;
import java.util.function.Function;

/**
 * Decision result, holding the answers by key.
 */
@JsonpDeserializable
public class DecisionResult implements JsonpSerializable {
	private final Map<String, DecisionAnswer> answers;

	// ---------------------------------------------------------------------------------------------

	private DecisionResult(Builder builder) {

		// Fails if no answers setter was ever called; the stored map cannot be changed through
		// answers().
		this.answers = ApiTypeHelper.unmodifiableRequired(builder.answers, this, "answers");

	}

	public static DecisionResult of(Function<DecisionResult.Builder, ObjectBuilder<DecisionResult>> fn) {
		return fn.apply(new Builder()).build();
	}

	/**
	 * Required - Map of keys to answers
	 * <p>
	 * API name: {@code answers}
	 */
	public final Map<String, DecisionAnswer> answers() {
		return this.answers;
	}

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		// The answers object is written only when isDefined reports that the map is set.
		if (ApiTypeHelper.isDefined(this.answers)) {
			generator.writeKey("answers");
			generator.writeStartObject();
			// Entries are written in the map's iteration order; for example, answers yes and no
			// become "answers":{"yes":<answer>,"no":<answer>}, each value in that answer's own
			// JSON form.
			for (Map.Entry<String, DecisionAnswer> item0 : this.answers.entrySet()) {
				generator.writeKey(item0.getKey());
				item0.getValue().serialize(generator, mapper);

			}
			generator.writeEnd();

		}

	}

	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link DecisionResult}.
	 */

	public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<DecisionResult> {
		private Map<String, DecisionAnswer> answers;

		/**
		 * Required - Map of keys to answers
		 * <p>
		 * API name: {@code answers}
		 * <p>
		 * Adds all entries of <code>map</code> to <code>answers</code>.
		 */
		public final Builder answers(Map<String, DecisionAnswer> map) {
			// Adds to whatever earlier calls collected instead of starting over.
			this.answers = _mapPutAll(this.answers, map);
			return this;
		}

		/**
		 * Required - Map of keys to answers
		 * <p>
		 * API name: {@code answers}
		 * <p>
		 * Adds an entry to <code>answers</code>.
		 */
		public final Builder answers(String key, DecisionAnswer value) {
			// Adds one entry, so repeated calls build up the map key by key.
			this.answers = _mapPut(this.answers, key, value);
			return this;
		}

		/**
		 * Required - Map of keys to answers
		 * <p>
		 * API name: {@code answers}
		 * <p>
		 * Adds an entry to <code>answers</code> using a builder lambda.
		 */
		public final Builder answers(String key, Function<DecisionAnswer.Builder, ObjectBuilder<DecisionAnswer>> fn) {
			return answers(key, fn.apply(new DecisionAnswer.Builder()).build());
		}

		public Builder() {
		}

		private Builder(DecisionResult instance) {
			// Starts from the built instance's map reference rather than from an empty map.
			this.answers = instance.answers;

		}

		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link DecisionResult}.
		 *
		 * @throws NullPointerException
		 *             if some of the required fields are null.
		 */
		public DecisionResult build() {
			// The single-use check runs before construction, so one builder yields one result.
			_checkSingleUse();

			return new DecisionResult(this);
		}
	}

	public Builder rebuild() {
		// Returns a Builder preloaded with this result's answers.
		return new Builder(this);
	}

	public static final JsonpDeserializer<DecisionResult> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(DecisionResult.Builder::new, DecisionResult::setupDecisionResultDeserializer);

	protected static void setupDecisionResultDeserializer(ObjectDeserializer<DecisionResult.Builder> op) {

		// Each member of the "answers" object is read by DecisionAnswer's deserializer and stored
		// under the member's name.
		op.add(DecisionResult.Builder::answers,
				JsonpDeserializer.stringMapDeserializer(DecisionAnswer._DESERIALIZER), "answers");

	}

}
