/*
 * Holds the reply to the list-recoveries call: a page of Recovery entries plus a has_more flag.
 * _DESERIALIZER maps the JSON keys onto Builder setters and builds the response. serialize writes
 * the same two keys back, so the type round-trips through JSON.
 */
package co.elastic.clients.elasticsearch.data_recovery;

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

import java.util.List;
import java.util.function.Function;

@JsonpDeserializable
public class ListRecoveriesResponse implements JsonpSerializable {
    private final List<Recovery> recoveries;

    private final boolean hasMore;

    private ListRecoveriesResponse(Builder builder) {
        this.recoveries = ApiTypeHelper.unmodifiableRequired(builder.recoveries, this, "recoveries");
        // Both fields are required and the helpers reject a missing value. The false argument
        // supplies a primitive fallback because the Builder keeps hasMore as a nullable Boolean,
        // which cannot be unboxed when null.
        this.hasMore = ApiTypeHelper.requireNonNull(builder.hasMore, this, "hasMore", false);
    }

    public static ListRecoveriesResponse of(Function<Builder, ObjectBuilder<ListRecoveriesResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public final List<Recovery> recoveries() {
        return this.recoveries;
    }

    public final boolean hasMore() {
        return this.hasMore;
    }

    /**
     * Wraps serializeInternal in an enclosing object; serializeInternal emits only the fields, so
     * it can be reused inside another object.
     */
    public void serialize(JsonGenerator generator, JsonpMapper mapper) {
        generator.writeStartObject();
        serializeInternal(generator, mapper);
        generator.writeEnd();
    }

    protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {
        // recoveries is written only when isDefined accepts the list, while has_more is always
        // written.
        if (ApiTypeHelper.isDefined(this.recoveries)) {
            generator.writeKey("recoveries");
            generator.writeStartArray();
            for (Recovery item0 : this.recoveries) {
                item0.serialize(generator, mapper);
            }
            generator.writeEnd();
        }
        generator.writeKey("has_more");
        generator.write(this.hasMore);
    }

    @Override
    public String toString() {
        return JsonpUtils.toString(this);
    }

    public static class Builder extends WithJsonObjectBuilderBase<Builder>
            implements
                ObjectBuilder<ListRecoveriesResponse> {
        private List<Recovery> recoveries;

        private Boolean hasMore;

        /**
         * Appends to previously added recoveries; the list, varargs and function forms can be
         * mixed, and entries accumulate in call order.
         */
        public final Builder recoveries(List<Recovery> list) {
            this.recoveries = _listAddAll(this.recoveries, list);
            return this;
        }

        public final Builder recoveries(Recovery value, Recovery... values) {
            this.recoveries = _listAdd(this.recoveries, value, values);
            return this;
        }

        /**
         * Builds a single Recovery from a fresh Recovery.Builder and appends it, so each call adds
         * one entry.
         */
        public final Builder recoveries(Function<Recovery.Builder, ObjectBuilder<Recovery>> fn) {
            return recoveries(fn.apply(new Recovery.Builder()).build());
        }

        public final Builder hasMore(boolean value) {
            this.hasMore = value;
            return this;
        }

        @Override
        protected Builder self() {
            return this;
        }

        public ListRecoveriesResponse build() {
            _checkSingleUse();
            return new ListRecoveriesResponse(this);
        }
    }

    /**
     * lazy defers building the deserializer until first use, which lets it refer to
     * Recovery._DESERIALIZER without depending on class initialization order.
     */
    public static final JsonpDeserializer<ListRecoveriesResponse> _DESERIALIZER = ObjectBuilderDeserializer
            .lazy(Builder::new, ListRecoveriesResponse::setupListRecoveriesResponseDeserializer);

    protected static void setupListRecoveriesResponseDeserializer(ObjectDeserializer<Builder> op) {
        // Each JSON array element is decoded with Recovery._DESERIALIZER, and the resulting list
        // is passed to the list form of recoveries.
        op.add(Builder::recoveries, JsonpDeserializer.arrayDeserializer(Recovery._DESERIALIZER), "recoveries");
        op.add(Builder::hasMore, JsonpDeserializer.booleanDeserializer(), "has_more");

    }

}
