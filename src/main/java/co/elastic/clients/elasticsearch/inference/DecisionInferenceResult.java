/*
 * Shared base for results that carry one required decision. A subclass builder fills the field
 * through the generic AbstractBuilder, and the constructor takes it from there. Serialization
 * writes the field under the "decision" key inside a single JSON object. Subclass deserializers
 * call setupDecisionInferenceResultDeserializer so that the same field is read back.
 */
package co.elastic.clients.elasticsearch.inference;

import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

public abstract class DecisionInferenceResult implements JsonpSerializable {
	private final DecisionResult decision;

	// ---------------------------------------------------------------------------------------------

	protected DecisionInferenceResult(AbstractBuilder<?> builder) {

		// Fails if decision was never set, so every built result has one.
		this.decision = ApiTypeHelper.requireNonNull(builder.decision, this, "decision");

	}

	/**
	 * Required - The decision result
	 * <p>
	 * API name: {@code decision}
	 */
	public final DecisionResult decision() {
		return this.decision;
	}

	/**
	 * Writes the field but not the surrounding braces, so a subclass can add its own fields
	 * between the start and end that serialize writes.
	 */
	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("decision");
		this.decision.serialize(generator, mapper);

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
	 * Builder for {@link DecisionInferenceResult}.
	 */

	public abstract static class AbstractBuilder<BuilderT extends AbstractBuilder<BuilderT>>
			extends
				WithJsonObjectBuilderBase<BuilderT> {
		/**
		 * Stays null until one of the decision setters is called.
		 */
		private DecisionResult decision;

		/**
		 * Required - The decision result
		 * <p>
		 * API name: {@code decision}
		 */
		public final BuilderT decision(DecisionResult value) {
			this.decision = value;
			return self();
		}

		/**
		 * Required - The decision result
		 * <p>
		 * API name: {@code decision}
		 */
		public final BuilderT decision(Function<DecisionResult.Builder, ObjectBuilder<DecisionResult>> fn) {
			return this.decision(fn.apply(new DecisionResult.Builder()).build());
		}

		protected AbstractBuilder() {

		}

		protected AbstractBuilder(DecisionInferenceResult instance) {

			// Copies the reference to the existing decision; nothing is deep-copied.
			this.decision = instance.decision;

		}
		/**
		 * Lets the shared setters return the concrete subclass builder, so chained calls keep the
		 * subclass's own methods.
		 */
		protected abstract BuilderT self();

	}

	protected static <BuilderT extends AbstractBuilder<BuilderT>> void setupDecisionInferenceResultDeserializer(
			ObjectDeserializer<BuilderT> op) {

		// One method reference serves every BuilderT, because the decision setter is defined on
		// AbstractBuilder.
		op.add(AbstractBuilder::decision, DecisionResult._DESERIALIZER, "decision");

	}

}
