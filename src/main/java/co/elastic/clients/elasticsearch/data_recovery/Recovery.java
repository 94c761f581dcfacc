/*
 * Describes a single data recovery: its id, run status, recovery point, destination mode, resolved
 * sources, free-form metadata, timing, progress and failures. Values arrive either from JSON
 * through _DESERIALIZER or from code through a Builder. Both paths fill the generic
 * AbstractBuilder, whose build() runs the constructor that checks every required field. serialize
 * writes the fields back under the same snake_case keys the deserializer reads. Only completedAt
 * is optional; every other field must be set before build(), or construction fails.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.elasticsearch.data_recovery.start_recovery.RecoveryMode;
import co.elastic.clients.json.JsonData;
import co.elastic.clients.json.JsonpDeserializable;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.ObjectBuilderDeserializer;
import co.elastic.clients.json.ObjectDeserializer;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.DateTime;
import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.WithJsonObjectBuilderBase;

import jakarta.json.stream.JsonGenerator;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

@JsonpDeserializable
public class Recovery implements JsonpSerializable {
    private final String recoveryId;

    private final RecoveryRunStatus status;

    private final Point recoveryPoint;

    private final RecoveryMode destinationMode;

    private final List<ResolvedRecoverySource> sources;

    /**
     * Arbitrary JSON values keyed by string; the values are kept as JsonData and are not
     * interpreted here.
     */
    private final Map<String, JsonData> metadata;

    private final DateTime startedAt;

    @Nullable
    private final DateTime completedAt;

    private final RecoveryProgress progress;

    private final List<RecoveryFailure> failures;

    /**
     * Kept separately from failures; nothing in this class ties this number to the size of the
     * failures list.
     */
    private final int totalFailureCount;

    /**
     * Protected and taking AbstractBuilder<?> so builders of subclasses can reuse this
     * constructor. Each required field goes through ApiTypeHelper, which rejects a missing value,
     * while completedAt is copied as is.
     */
    protected Recovery(AbstractBuilder<?> builder) {
        this.recoveryId = ApiTypeHelper.requireNonNull(builder.recoveryId, this, "recoveryId");
        this.status = ApiTypeHelper.requireNonNull(builder.status, this, "status");
        this.recoveryPoint = ApiTypeHelper.requireNonNull(builder.recoveryPoint, this, "recoveryPoint");
        this.destinationMode = ApiTypeHelper.requireNonNull(builder.destinationMode, this, "destinationMode");
        // sources, metadata and failures must all be present; unmodifiableRequired wraps each one
        // so the getters hand out unmodifiable views.
        this.sources = ApiTypeHelper.unmodifiableRequired(builder.sources, this, "sources");
        this.metadata = ApiTypeHelper.unmodifiableRequired(builder.metadata, this, "metadata");
        this.startedAt = ApiTypeHelper.requireNonNull(builder.startedAt, this, "startedAt");
        this.completedAt = builder.completedAt;
        this.progress = ApiTypeHelper.requireNonNull(builder.progress, this, "progress");
        this.failures = ApiTypeHelper.unmodifiableRequired(builder.failures, this, "failures");
        // totalFailureCount is a nullable Integer in the builder but an int here, so the 0
        // argument gives requireNonNull a primitive fallback instead of unboxing null.
        this.totalFailureCount = ApiTypeHelper.requireNonNull(builder.totalFailureCount, this, "totalFailureCount", 0);
    }

    /**
     * Named recoveryOf rather than of; like the other factories, it builds whatever Builder fn
     * returns.
     */
    public static Recovery recoveryOf(Function<Builder, ObjectBuilder<Recovery>> fn) {
        return fn.apply(new Builder()).build();
    }

    public final String recoveryId() {
        return this.recoveryId;
    }

    public final RecoveryRunStatus status() {
        return this.status;
    }

    public final Point recoveryPoint() {
        return this.recoveryPoint;
    }

    public final RecoveryMode destinationMode() {
        return this.destinationMode;
    }

    public final List<ResolvedRecoverySource> sources() {
        return this.sources;
    }

    public final Map<String, JsonData> metadata() {
        return this.metadata;
    }

    public final DateTime startedAt() {
        return this.startedAt;
    }

    public final @Nullable DateTime completedAt() {
        return this.completedAt;
    }

    public final RecoveryProgress progress() {
        return this.progress;
    }

    public final List<RecoveryFailure> failures() {
        return this.failures;
    }

    public final int totalFailureCount() {
        return this.totalFailureCount;
    }

    public void serialize(JsonGenerator generator, JsonpMapper mapper) {
        generator.writeStartObject();
        serializeInternal(generator, mapper);
        generator.writeEnd();
    }

    /**
     * Required scalars are written unconditionally, and the three collections only when isDefined
     * accepts them. completed_at is written only when it is non-null, so output for a recovery
     * without a completion time lacks that key.
     */
    protected void serializeInternal(JsonGenerator generator, JsonpMapper mapper) {
        generator.writeKey("recovery_id");
        // recovery_id is written as a plain JSON string, while the status, Point, RecoveryMode and
        // DateTime fields serialize themselves through the mapper.
        generator.write(this.recoveryId);
        generator.writeKey("status");
        this.status.serialize(generator, mapper);
        generator.writeKey("recovery_point");
        this.recoveryPoint.serialize(generator, mapper);
        generator.writeKey("destination_mode");
        this.destinationMode.serialize(generator, mapper);
        if (ApiTypeHelper.isDefined(this.sources)) {
            generator.writeKey("sources");
            generator.writeStartArray();
            for (ResolvedRecoverySource item0 : this.sources) {
                item0.serialize(generator, mapper);
            }
            generator.writeEnd();
        }
        if (ApiTypeHelper.isDefined(this.metadata)) {
            generator.writeKey("metadata");
            generator.writeStartObject();
            // Each metadata entry becomes one key in a nested object, with its JsonData value
            // serialized through the same mapper.
            for (Map.Entry<String, JsonData> item0 : this.metadata.entrySet()) {
                generator.writeKey(item0.getKey());
                item0.getValue().serialize(generator, mapper);
            }
            generator.writeEnd();
        }
        generator.writeKey("started_at");
        this.startedAt.serialize(generator, mapper);
        if (this.completedAt != null) {
            generator.writeKey("completed_at");
            this.completedAt.serialize(generator, mapper);
        }
        generator.writeKey("progress");
        this.progress.serialize(generator, mapper);
        if (ApiTypeHelper.isDefined(this.failures)) {
            generator.writeKey("failures");
            generator.writeStartArray();
            for (RecoveryFailure item0 : this.failures) {
                item0.serialize(generator, mapper);
            }
            generator.writeEnd();
        }
        generator.writeKey("total_failure_count");
        // Always written, even when it is 0.
        generator.write(this.totalFailureCount);
    }

    @Override
    public String toString() {
        return JsonpUtils.toString(this);
    }

    /**
     * Concrete builder that fixes BuilderT to itself, so the setters inherited from
     * AbstractBuilder return Recovery.Builder for chaining.
     */
    public static class Builder extends AbstractBuilder<Recovery.Builder> implements ObjectBuilder<Recovery> {
        @Override
        protected Recovery.Builder self() {
            return this;
        }

        public Recovery build() {
            // A Builder produces one Recovery; a second build() call fails in _checkSingleUse.
            _checkSingleUse();
            return new Recovery(this);
        }
    }

    /**
     * Holds the pending values and all setters. It is generic in BuilderT so that a subclass
     * builder keeps its own type through chained calls via self().
     */
    public static abstract class AbstractBuilder<BuilderT extends Recovery.AbstractBuilder<BuilderT>>
            extends
                WithJsonObjectBuilderBase<BuilderT> {
        private String recoveryId;

        private RecoveryRunStatus status;

        private Point recoveryPoint;

        private RecoveryMode destinationMode;

        private List<ResolvedRecoverySource> sources;

        private Map<String, JsonData> metadata;

        private DateTime startedAt;

        @Nullable
        private DateTime completedAt;

        private RecoveryProgress progress;

        private List<RecoveryFailure> failures;

        /**
         * Boxed so an unset count stays distinguishable from 0 until the constructor checks it.
         */
        private Integer totalFailureCount;

        public final BuilderT recoveryId(String value) {
            this.recoveryId = value;
            return self();
        }

        public final BuilderT status(RecoveryRunStatus value) {
            this.status = value;
            return self();
        }

        public final BuilderT recoveryPoint(Point value) {
            this.recoveryPoint = value;
            return self();
        }

        /**
         * Builds a Point from a fresh Point.Builder and stores it, replacing any earlier recovery
         * point.
         */
        public final BuilderT recoveryPoint(Function<Point.Builder, ObjectBuilder<Point>> fn) {
            return recoveryPoint(fn.apply(new Point.Builder()).build());
        }

        public final BuilderT destinationMode(RecoveryMode value) {
            this.destinationMode = value;
            return self();
        }

        /**
         * The list setters for sources and failures append rather than replace, and the metadata
         * setters merge into the existing map, so repeated calls accumulate. Single-value setters
         * such as status simply overwrite.
         */
        public final BuilderT sources(List<ResolvedRecoverySource> list) {
            this.sources = _listAddAll(this.sources, list);
            return self();
        }

        public final BuilderT sources(ResolvedRecoverySource value, ResolvedRecoverySource... values) {
            this.sources = _listAdd(this.sources, value, values);
            return self();
        }

        public final BuilderT sources(
                Function<ResolvedRecoverySource.Builder, ObjectBuilder<ResolvedRecoverySource>> fn) {
            return sources(fn.apply(new ResolvedRecoverySource.Builder()).build());
        }

        public final BuilderT metadata(Map<String, JsonData> map) {
            this.metadata = _mapPutAll(this.metadata, map);
            return self();
        }

        /**
         * Adds or overwrites one metadata key and leaves the other keys in place.
         */
        public final BuilderT metadata(String key, JsonData value) {
            this.metadata = _mapPut(this.metadata, key, value);
            return self();
        }

        public final BuilderT startedAt(DateTime value) {
            this.startedAt = value;
            return self();
        }

        public final BuilderT completedAt(@Nullable DateTime value) {
            this.completedAt = value;
            return self();
        }

        public final BuilderT progress(RecoveryProgress value) {
            this.progress = value;
            return self();
        }

        public final BuilderT progress(
                Function<RecoveryProgress.Builder, ObjectBuilder<RecoveryProgress>> fn) {
            return progress(fn.apply(new RecoveryProgress.Builder()).build());
        }

        public final BuilderT failures(List<RecoveryFailure> list) {
            this.failures = _listAddAll(this.failures, list);
            return self();
        }

        public final BuilderT failures(RecoveryFailure value, RecoveryFailure... values) {
            this.failures = _listAdd(this.failures, value, values);
            return self();
        }

        public final BuilderT failures(
                Function<RecoveryFailure.Builder, ObjectBuilder<RecoveryFailure>> fn) {
            return failures(fn.apply(new RecoveryFailure.Builder()).build());
        }

        public final BuilderT totalFailureCount(int value) {
            this.totalFailureCount = value;
            return self();
        }

        protected AbstractBuilder() {
        }

        /**
         * Copies every field from an existing instance by reference, including the collections, so
         * the new builder starts from that recovery's values.
         */
        protected AbstractBuilder(Recovery instance) {
            this.recoveryId = instance.recoveryId;
            this.status = instance.status;
            this.recoveryPoint = instance.recoveryPoint;
            this.destinationMode = instance.destinationMode;
            this.sources = instance.sources;
            this.metadata = instance.metadata;
            this.startedAt = instance.startedAt;
            this.completedAt = instance.completedAt;
            this.progress = instance.progress;
            this.failures = instance.failures;
            this.totalFailureCount = instance.totalFailureCount;
        }

        /**
         * Returns the concrete builder so that each setter can return BuilderT.
         */
        protected abstract BuilderT self();
    }

    /**
     * Built lazily on first use and bound to Recovery.Builder; subclasses can call
     * setupRecoveryDeserializer with their own builder type to reuse these key mappings.
     */
    public static final JsonpDeserializer<Recovery> _DESERIALIZER = ObjectBuilderDeserializer.lazy(Recovery.Builder::new,
            Recovery::setupRecoveryDeserializer);

    /**
     * Registers each JSON key with the setter that receives it. A key absent from the JSON leaves
     * its builder field unset, so a missing required key surfaces when build() runs the
     * constructor's checks.
     */
    protected static <BuilderT extends Recovery.AbstractBuilder<BuilderT>> void setupRecoveryDeserializer(
            ObjectDeserializer<BuilderT> op) {
        op.add(Recovery.AbstractBuilder::recoveryId, JsonpDeserializer.stringDeserializer(), "recovery_id");
        op.add(Recovery.AbstractBuilder::status, RecoveryRunStatus._DESERIALIZER, "status");
        op.add(Recovery.AbstractBuilder::recoveryPoint, Point._DESERIALIZER, "recovery_point");
        op.add(Recovery.AbstractBuilder::destinationMode, RecoveryMode._DESERIALIZER, "destination_mode");
        op.add(Recovery.AbstractBuilder::sources,
                JsonpDeserializer.arrayDeserializer(ResolvedRecoverySource._DESERIALIZER), "sources");
        op.add(Recovery.AbstractBuilder::metadata,
                JsonpDeserializer.stringMapDeserializer(JsonData._DESERIALIZER), "metadata");
        op.add(Recovery.AbstractBuilder::startedAt, DateTime._DESERIALIZER, "started_at");
        // completed_at is the only optional key, matching the nullable completedAt field.
        op.add(Recovery.AbstractBuilder::completedAt, DateTime._DESERIALIZER, "completed_at");
        op.add(Recovery.AbstractBuilder::progress, RecoveryProgress._DESERIALIZER, "progress");
        op.add(Recovery.AbstractBuilder::failures,
                JsonpDeserializer.arrayDeserializer(RecoveryFailure._DESERIALIZER), "failures");
        // Read as an integer into the boxed builder field; the constructor then unboxes it into
        // the int field.
        op.add(Recovery.AbstractBuilder::totalFailureCount, JsonpDeserializer.integerDeserializer(),
                "total_failure_count");

    }

}
