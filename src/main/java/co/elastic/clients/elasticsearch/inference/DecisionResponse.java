/*
 * The reply from the decision endpoint: a DecisionInferenceResult with no fields of its own, so it
 * holds only the required decision. Its Builder inherits the decision setters. Its deserializer
 * setup only delegates to the parent's setup, so the JSON it reads is an object with a decision
 * field.
 */
package co.elastic.clients.elasticsearch.inference;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ObjectBuilder;

import java.util.function.Function;

@JsonpDeserializable
public class DecisionResponse extends DecisionInferenceResult {
	// ---------------------------------------------------------------------------------------------

	private DecisionResponse(Builder builder) {
		// The parent constructor fails if decision was never set.
		super(builder);

	}

	public static DecisionResponse of(Function<Builder, ObjectBuilder<DecisionResponse>> fn) {
		return fn.apply(new Builder()).build();
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * Builder for {@link DecisionResponse}.
	 */

	public static class Builder extends DecisionInferenceResult.AbstractBuilder<Builder>
			implements
				ObjectBuilder<DecisionResponse> {
		@Override
		protected Builder self() {
			return this;
		}

		/**
		 * Builds a {@link DecisionResponse}.
		 *
		 * @throws NullPointerException
		 *             if some of the required fields are null.
		 */
		public DecisionResponse build() {
			// The single-use check runs before construction, so one builder yields one response.
			_checkSingleUse();

			return new DecisionResponse(this);
		}
	}

	public static final JsonpDeserializer<DecisionResponse> _DESERIALIZER = ObjectBuilderDeserializer
			.lazy(DecisionResponse.Builder::new, DecisionResponse::setupDecisionResponseDeserializer);

	protected static void setupDecisionResponseDeserializer(ObjectDeserializer<DecisionResponse.Builder> op) {
		// Registers the decision field through the shared parent setup, which is the only field
		// this class reads.
		DecisionInferenceResult.setupDecisionInferenceResultDeserializer(op);

	}

}
