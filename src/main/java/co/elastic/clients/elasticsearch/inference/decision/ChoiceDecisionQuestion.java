/*
 * Models a decision question that offers a fixed, required map of string choices, on top of the
 * shared question fields kept by DecisionQuestionBase. Instances are made through a single-use
 * Builder, either directly or by rebuilding an existing instance. On output, serializeInternal
 * writes a "type" of "choice", then the base fields, then the choices object. On input, the
 * deserializer fills the base fields and choices and skips "type", because the surrounding
 * DecisionQuestion union has already used "type" to pick this class.
 */
package co.elastic.clients.elasticsearch.inference.decision;

import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;

import jakarta.json.stream.JsonGenerator;

import java.util.Map;
import java.util.function.Function;

@JsonpDeserializable
public class ChoiceDecisionQuestion extends DecisionQuestionBase implements DecisionQuestionVariant {
    private final Map<String, String> choices;

    private ChoiceDecisionQuestion(Builder builder) {
        super(builder);

        // Fails the build when no choices were ever added to the builder, and stores the map as a
        // read-only view.
        this.choices = ApiTypeHelper.unmodifiableRequired(builder.choices, this, "choices");

    }

    /**
     * Hands a fresh Builder to the lambda and builds whatever the lambda returns, so the lambda
     * must return the builder it was given, or a builder derived from it.
     */
    public static ChoiceDecisionQuestion of(Function<ChoiceDecisionQuestion.Builder, ObjectBuilder<ChoiceDecisionQuestion>> fn) {
        return fn.apply(new ChoiceDecisionQuestion.Builder()).build();
    }

    @Override
    public DecisionQuestion.Kind _decisionQuestionKind() {
        // Fixed tag that lets DecisionQuestion's public constructor and _toDecisionQuestion file
        // this object under the Choice kind.
        return DecisionQuestion.Kind.Choice;
    }

    /**
     * Required - API name: {@code choices}
     */
    public final Map<String, String> choices() {
        return this.choices;
    }

    protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {
        // The discriminator comes before every other field, and its value matches Kind.Choice's
        // JSON value, so the union deserializer can route the object back here.
        generator.write("type", "choice");

        super.serializeInternal(generator, mapper);
        // Guards the choices block so that nothing is written when the map is not defined.
        if (ApiTypeHelper.isDefined(this.choices)) {
            generator.writeKey("choices");
            generator.writeStartObject();
            // Writes one member per entry in the map's iteration order, for example
            // {"a":"x","b":"y"} for two entries.
            for (Map.Entry<String, String> item0 : this.choices.entrySet()) {
                generator.writeKey(item0.getKey());
                generator.write(item0.getValue());

            }
            generator.writeEnd();

        }

    }

    public static class Builder extends DecisionQuestionBase.AbstractBuilder<Builder>
            implements
                ObjectBuilder<ChoiceDecisionQuestion> {
        private Map<String, String> choices;

        public Builder() {
        }
        /**
         * Used only by rebuild; it carries over the base fields through super and reuses the
         * instance's choices map reference.
         */
        private Builder(ChoiceDecisionQuestion instance) {
            super(instance);
            this.choices = instance.choices;

        }

        /**
         * Required - API name: {@code choices}
         * <p>
         * Adds all entries of <code>map</code> to <code>choices</code>.
         */
        public final Builder choices(Map<String, String> map) {
            // Merges into whatever choices the builder already holds, so repeated calls add to the
            // map rather than replace it.
            this.choices = _mapPutAll(this.choices, map);
            return this;
        }

        /**
         * Required - API name: {@code choices}
         * <p>
         * Adds an entry to <code>choices</code>.
         */
        public final Builder choices(String key, String value) {
            // Adds a single entry to the accumulated map, which makes it easy to add choices one
            // by one.
            this.choices = _mapPut(this.choices, key, value);
            return this;
        }

        @Override
        protected Builder self() {
            return this;
        }

        /**
         * Builds a {@link ChoiceDecisionQuestion}.
         *
         * @throws NullPointerException
         *             if some of the required fields are null.
         */
        public ChoiceDecisionQuestion build() {
            // A second build on the same builder throws, so every builder yields exactly one
            // instance.
            _checkSingleUse();

            return new ChoiceDecisionQuestion(this);
        }
    }

    /**
     * Create a new builder with the values taken from this instance.
     */
    public Builder rebuild() {
        // Returns a builder seeded from this instance, so a copy can be changed and built again.
        return new Builder(this);

    }


    /**
     * Built lazily, so the setup method runs only on first use rather than during class
     * initialisation.
     */
    public static final JsonpDeserializer<ChoiceDecisionQuestion> _DESERIALIZER = ObjectBuilderDeserializer.lazy(
            ChoiceDecisionQuestion.Builder::new,
            ChoiceDecisionQuestion::setupChoiceDecisionQuestionDeserializer);

    protected static void setupChoiceDecisionQuestionDeserializer(
            ObjectDeserializer<ChoiceDecisionQuestion.Builder> op) {
        // Registers the inherited fields first so that one ObjectDeserializer handles both base
        // and choice fields.
        DecisionQuestionBase.setupDecisionQuestionBaseDeserializer(
                op);
        // Reads choices as a JSON object whose values must all be strings, and passes it to the
        // map-merging setter.
        op.add(Builder::choices, JsonpDeserializer.stringMapDeserializer(JsonpDeserializer.stringDeserializer()),
            "choices");
        // The "type" member has already been used to pick this class, so it is skipped here
        // instead of being treated as unknown.
        op.ignore("type");
    }

}
