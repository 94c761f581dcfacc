/*
 * Shared base of the decision-question variants: the required question text, the criterion the
 * question asks. A subclass builder fills it through the generic AbstractBuilder, and the
 * protected constructor checks it. serializeInternal writes "question", and subclass
 * deserializers call setupDecisionQuestionBaseDeserializer to read it back.
 */
package co.elastic.clients.elasticsearch.inference.decision;

import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

public abstract class DecisionQuestionBase implements JsonpSerializable {
	private final String question;

	// ---------------------------------------------------------------------------------------------

	protected DecisionQuestionBase(AbstractBuilder<?> builder) {

		this.question = ApiTypeHelper.requireNonNull(builder.question, this, "question");

	}

	/**
	 * Required - The criterion the question asks.
	 * <p>
	 * API name: {@code question}
	 */
	public final String question() {
		return this.question;
	}

	/**
	 * Serialize this object to JSON.
	 */
	@Override
	public void serialize(JsonGenerator generator, JsonpMapper mapper) {
		generator.writeStartObject();
		serializeInternal(generator, mapper);
		generator.writeEnd();
	}

	protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

		generator.writeKey("question");
		generator.write(this.question);

	}

	@Override
	public String toString() {
		return JsonpUtils.toString(this);
	}

	// ---------------------------------------------------------------------------------------------

	public abstract static class AbstractBuilder<BuilderT extends AbstractBuilder<BuilderT>>
			extends
				WithJsonObjectBuilderBase<BuilderT> {
		private String question;

		protected AbstractBuilder() {

		}

		protected AbstractBuilder(DecisionQuestionBase instance) {

			this.question = instance.question;

		}

		/**
		 * Required - The criterion the question asks.
		 * <p>
		 * API name: {@code question}
		 */
		public final BuilderT question(String value) {
			this.question = value;
			return self();
		}

		protected abstract BuilderT self();

	}

	protected static <BuilderT extends AbstractBuilder<BuilderT>> void setupDecisionQuestionBaseDeserializer(
			ObjectDeserializer<BuilderT> op) {

		op.add(AbstractBuilder::question, JsonpDeserializer.stringDeserializer(), "question");

	}

}
