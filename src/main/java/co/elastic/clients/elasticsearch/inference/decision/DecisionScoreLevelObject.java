/*
 * Models the object form of a score level: a required label with an optional description.
 * Instances are made through a single-use Builder, or rebuilt from an existing instance. serialize
 * wraps serializeInternal in object braces, and serializeInternal writes label every time and
 * description only when it is set. The lazy deserializer maps both JSON members onto the builder
 * setters, so input that lacks a label fails when build runs.
 */
package co.elastic.clients.elasticsearch.inference.decision;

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

import java.util.function.Function;

import javax.annotation.Nullable;

@JsonpDeserializable
public class DecisionScoreLevelObject implements JsonpSerializable {
    private final String label;

    /**
     * Null means no description was given, and serializeInternal then leaves the member out
     * entirely.
     */
    @Nullable
    private final String description;

    private DecisionScoreLevelObject(Builder builder) {

        // Throws when the label was never set, whether the caller left it out by hand or the JSON
        // lacked it.
        this.label = ApiTypeHelper.requireNonNull(builder.label, this, "label");
        this.description = builder.description;

    }

    public static DecisionScoreLevelObject of(Function<DecisionScoreLevelObject.Builder, ObjectBuilder<DecisionScoreLevelObject>> fn) {
        // Hands a fresh Builder to the lambda and builds what it returns, for example of(b ->
        // b.label("high")) gives a level with no description.
        return fn.apply(new Builder()).build();
    }

    /**
     * Required - API name: {@code label}
     */
    public final String label() {
        return this.label;
    }

    /**
     * API name: {@code description}
     */
    @Nullable
    public final String description() {
        return this.description;
    }

    /**
     * Serialize this object to JSON.
     */
    public void serialize(JsonGenerator generator, JsonpMapper mapper) {
        // The braces are written here rather than in serializeInternal, so a subclass can add
        // fields inside the same object.
        generator.writeStartObject();
        serializeInternal(generator, mapper);
        generator.writeEnd();
    }

    protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {

        generator.writeKey("label");
        // Label is written with no null check because the constructor guarantees it is set.
        generator.write(this.label);

        // An absent description produces {"label":"x"} rather than a null member.
        if (this.description != null) {
            generator.writeKey("description");
            generator.write(this.description);

        }

    }

    @Override
    public String toString() {
        return JsonpUtils.toString(this);
    }

    public static class Builder extends WithJsonObjectBuilderBase<Builder>
            implements
                ObjectBuilder<DecisionScoreLevelObject> {
        private String label;

        @Nullable
        private String description;

        public Builder() {
        }
        /**
         * Used only by rebuild; it copies both fields, so the new builder starts out equal to this
         * instance.
         */
        private Builder(DecisionScoreLevelObject instance) {
            this.label = instance.label;
            this.description = instance.description;

        }
        /**
         * Required - API name: {@code label}
         */
        public final Builder label(String value) {
            // Plain replacement: calling the setter again overwrites the label, and passing null
            // here makes build throw.
            this.label = value;
            return this;
        }

        /**
         * API name: {@code description}
         */
        public final Builder description(@Nullable String value) {
            // Passing null clears a description that was set earlier, so it is omitted again on
            // output.
            this.description = value;
            return this;
        }

        @Override
        protected Builder self() {
            return this;
        }

        /**
         * Builds a {@link DecisionScoreLevelObject}.
         *
         * @throws NullPointerException
         *             if some of the required fields are null.
         */
        public DecisionScoreLevelObject build() {
            // A second build on the same builder throws, so each builder yields exactly one
            // instance.
            _checkSingleUse();

            return new DecisionScoreLevelObject(this);
        }
    }

    /**
     * Create a new builder with the values taken from this instance.
     */
    public Builder rebuild() {
        // Returns a builder seeded from this instance, so a changed copy can be built without
        // touching the original.
        return new Builder(this);

    }


    /**
     * Built lazily, so the setup method runs only on first use rather than during class
     * initialisation.
     */
    public static final JsonpDeserializer<DecisionScoreLevelObject> _DESERIALIZER = ObjectBuilderDeserializer.lazy(
            DecisionScoreLevelObject.Builder::new,
            DecisionScoreLevelObject::setupDecisionScoreLevelObjectDeserializer);

    protected static void setupDecisionScoreLevelObjectDeserializer(
            ObjectDeserializer<DecisionScoreLevelObject.Builder> op) {

        // Each member is read as a JSON string and handed to the builder setter of the same name;
        // the required-label check waits until build.
        op.add(Builder::label, JsonpDeserializer.stringDeserializer(), "label");
        op.add(Builder::description, JsonpDeserializer.stringDeserializer(), "description");

    }

}
