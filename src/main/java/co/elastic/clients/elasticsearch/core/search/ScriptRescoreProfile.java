/*
 * Script variant of the rescore profile: an immutable value holding the base-class fields plus a
 * required breakdown object. Instances come only from its Builder, whether directly, through of,
 * through rebuild from an existing instance, or through the lazy JSON deserializer, which feeds
 * parsed keys into that same Builder. Serialization and deserialization mirror each other on the
 * base fields and breakdown.
 */
package co.elastic.clients.elasticsearch.core.search;

import co.elastic.clients.elasticsearch._types.EmptyObject;
import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.ObjectBuilder;

import jakarta.json.stream.JsonGenerator;

import java.util.function.Function;

@JsonpDeserializable
public class ScriptRescoreProfile extends RescoreProfileBase implements RescoreProfileVariant {
    private final EmptyObject breakdown;

    // ---------------------------------------------------------------------------------------------

    private ScriptRescoreProfile(Builder builder) {
        super(builder);
        // breakdown is required, and the build documentation states that a null required field
        // raises a NullPointerException, so an unset breakdown stops construction here rather than
        // surfacing later during serialization.
        this.breakdown = ApiTypeHelper.requireNonNull(builder.breakdown, this, "breakdown");
    }

    public static ScriptRescoreProfile of(Function<Builder, ObjectBuilder<ScriptRescoreProfile>> fn) {
        return fn.apply(new Builder()).build();
    }

    /**
     * {@link RescoreProfile} variant kind.
     */
    @Override
    public RescoreProfile.Kind _rescoreProfileKind() {
        return RescoreProfile.Kind.Script;
    }

    /**
     * Required - API name: {@code breakdown}
     */
    public final EmptyObject breakdown() {
        return this.breakdown;
    }

    /**
     * Serialize this object to JSON.
     */
    @Override
    protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {
        // The "script" tag marks the variant inside the JSON object and is written before the base
        // fields and breakdown; the deserializer below drops it on the way back in, because this
        // class already fixes the kind.
        generator.write("type", "script");
        super.serializeInternal(generator, mapper);

        generator.writeKey("breakdown");
        // breakdown is never null here, because the constructor refuses a null value, so
        // serialization needs no null check.
        this.breakdown.serialize(generator, mapper);

    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Builder for {@link ScriptRescoreProfile}.
     */

    public static class Builder extends RescoreProfileBase.AbstractBuilder<Builder>
            implements
                ObjectBuilder<ScriptRescoreProfile> {
        private EmptyObject breakdown;

        public Builder() {
        }

        /**
         * Builder constructor for an existing instance.
         */
        private Builder(ScriptRescoreProfile instance) {
            super(instance);
            // Only the reference is copied, so a rebuilt instance shares the same breakdown object
            // as the original.
            this.breakdown = instance.breakdown;
        }

        /**
         * Required - API name: {@code breakdown}
         */
        public final Builder breakdown(EmptyObject value) {
            this.breakdown = value;
            return this;
        }

        /**
         * Required - API name: {@code breakdown}
         */
        public final Builder breakdown(Function<EmptyObject.Builder, ObjectBuilder<EmptyObject>> fn) {
            // The lambda configures a fresh EmptyObject builder, and the result is built and
            // stored through the value overload, so both setters end in the same field.
            return this.breakdown(fn.apply(new EmptyObject.Builder()).build());
        }

        @Override
        protected Builder self() {
            return this;
        }

        /**
         * Builds a {@link ScriptRescoreProfile}.
         *
         * @throws NullPointerException
         *             if some of the required fields are null.
         */
        @Override
        public ScriptRescoreProfile build() {
            // Runs the inherited single-use check before the private constructor reads this
            // builder's fields.
            _checkSingleUse();

            return new ScriptRescoreProfile(this);
        }
    }

    public Builder rebuild() {
        return new Builder(this);
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Json deserializer for {@link ScriptRescoreProfile}
     */
    public static final JsonpDeserializer<ScriptRescoreProfile> _DESERIALIZER = ObjectBuilderDeserializer.lazy(
            Builder::new, ScriptRescoreProfile::setupScriptRescoreProfileDeserializer);

    protected static void setupScriptRescoreProfileDeserializer(ObjectDeserializer<Builder> op) {
        RescoreProfileBase.setupRescoreProfileBaseDeserializer(op);
        // The parent setup registers the base-class fields first, then the breakdown key is bound
        // to the Builder's value setter using EmptyObject's deserializer.
        op.add(Builder::breakdown, EmptyObject._DESERIALIZER, "breakdown");

        // The type key is accepted and discarded so it never reaches the builder, since the kind
        // is already implied by this class.
        op.ignore("type");
    }

}
