/*
 * Describes one call that lists data recoveries. It is built through a fluent Builder and turned
 * into an HTTP call by the static _ENDPOINT. Callers set optional filters and paging values on the
 * Builder, and build() freezes them into this immutable request. The endpoint's query-parameter
 * function then reads the fields directly to form the query string. Every field is optional, and a
 * field left null is left out of the URL, so an empty request asks for the plain listing;
 * rebuild() loads the values back into a fresh Builder so a variant can be made without touching
 * the original.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.elasticsearch._types.ErrorResponse;
import co.elastic.clients.elasticsearch._types.RequestBase;
import co.elastic.clients.elasticsearch._types.SortOrder;
import co.elastic.clients.transport.Endpoint;
import co.elastic.clients.transport.endpoints.SimpleEndpoint;
import co.elastic.clients.util.ApiTypeHelper;
import co.elastic.clients.util.DateTime;
import co.elastic.clients.util.ObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public class ListRecoveriesRequest extends RequestBase {
    @Nullable
    private final SortOrder order;

    @Nullable
    private final String searchAfterRecoveryId;

    @Nullable
    private final DateTime searchAfterStartedAt;

    @Nullable
    private final Integer size;

    @Nullable
    private final DateTime startedAtGte;

    @Nullable
    private final DateTime startedAtLt;

    /**
     * Wrapped by ApiTypeHelper.unmodifiable in the constructor so callers of status() cannot
     * change it; the endpoint tests it with isDefined rather than a plain null check.
     */
    private final List<RecoveryRunStatus> status;

    private ListRecoveriesRequest(Builder builder) {
        this.order = builder.order;
        this.searchAfterRecoveryId = builder.searchAfterRecoveryId;
        this.searchAfterStartedAt = builder.searchAfterStartedAt;
        this.size = builder.size;
        this.startedAtGte = builder.startedAtGte;
        this.startedAtLt = builder.startedAtLt;
        this.status = ApiTypeHelper.unmodifiable(builder.status);
    }

    /**
     * Hands a new Builder to fn and builds whatever builder fn returns, so fn must return a
     * builder that has not been built yet.
     */
    public static ListRecoveriesRequest of(Function<Builder, ObjectBuilder<ListRecoveriesRequest>> fn) {
        return fn.apply(new Builder()).build();
    }

    public final @Nullable SortOrder order() {
        return this.order;
    }

    public final @Nullable String searchAfterRecoveryId() {
        return this.searchAfterRecoveryId;
    }

    public final @Nullable DateTime searchAfterStartedAt() {
        return this.searchAfterStartedAt;
    }

    public final @Nullable Integer size() {
        return this.size;
    }

    public final @Nullable DateTime startedAtGte() {
        return this.startedAtGte;
    }

    public final @Nullable DateTime startedAtLt() {
        return this.startedAtLt;
    }

    public final List<RecoveryRunStatus> status() {
        return this.status;
    }

    public static class Builder extends RequestBase.AbstractBuilder<ListRecoveriesRequest.Builder> implements
            ObjectBuilder<ListRecoveriesRequest> {
        @Nullable
        private SortOrder order;

        @Nullable
        private String searchAfterRecoveryId;

        @Nullable
        private DateTime searchAfterStartedAt;

        @Nullable
        private Integer size;

        @Nullable
        private DateTime startedAtGte;

        @Nullable
        private DateTime startedAtLt;

        @Nullable
        private List<RecoveryRunStatus> status;

        public Builder() {
        }

        /**
         * Used by rebuild(); fields are assigned from the instance as references, including the
         * status list, so later status(...) calls start from the request's existing entries.
         */
        private Builder(ListRecoveriesRequest instance) {
            this.order = instance.order;
            this.searchAfterRecoveryId = instance.searchAfterRecoveryId;
            this.searchAfterStartedAt = instance.searchAfterStartedAt;
            this.size = instance.size;
            this.startedAtGte = instance.startedAtGte;
            this.startedAtLt = instance.startedAtLt;
            this.status = instance.status;
        }

        public final ListRecoveriesRequest.Builder order(@Nullable SortOrder value) {
            this.order = value;
            return this;
        }

        public final ListRecoveriesRequest.Builder searchAfterRecoveryId(
                @Nullable String value) {
            this.searchAfterRecoveryId = value;
            return this;
        }

        public final ListRecoveriesRequest.Builder searchAfterStartedAt(
                @Nullable DateTime value) {
            this.searchAfterStartedAt = value;
            return this;
        }

        public final ListRecoveriesRequest.Builder size(@Nullable Integer value) {
            this.size = value;
            return this;
        }

        public final ListRecoveriesRequest.Builder startedAtGte(@Nullable DateTime value) {
            this.startedAtGte = value;
            return this;
        }

        public final ListRecoveriesRequest.Builder startedAtLt(@Nullable DateTime value) {
            this.startedAtLt = value;
            return this;
        }

        /**
         * Appends the given statuses to any already set instead of replacing them; calling status
         * with [a] and then with [b] leaves [a, b].
         */
        public final ListRecoveriesRequest.Builder status(List<RecoveryRunStatus> list) {
            this.status = _listAddAll(this.status, list);
            return this;
        }

        /**
         * Varargs form of the list setter: value is required and values may be empty, so status(x)
         * adds exactly one entry.
         */
        public final ListRecoveriesRequest.Builder status(RecoveryRunStatus value, RecoveryRunStatus... values) {
            this.status = _listAdd(this.status, value, values);
            return this;
        }

        @Override
        protected ListRecoveriesRequest.Builder self() {
            return this;
        }

        /**
         * _checkSingleUse makes a second build() on the same Builder fail, so each Builder yields
         * exactly one request.
         */
        public ListRecoveriesRequest build() {
            _checkSingleUse();
            return new ListRecoveriesRequest(this);
        }
    }

    public ListRecoveriesRequest.Builder rebuild() {
        return new ListRecoveriesRequest.Builder(this);
    }

    /**
     * Wires the request to the transport: a fixed GET method, a fixed path with no path
     * parameters, the query map built below, an empty header map, and
     * ListRecoveriesResponse._DESERIALIZER to parse the reply.
     */
    public static final Endpoint<ListRecoveriesRequest, ListRecoveriesResponse, ErrorResponse> _ENDPOINT = new SimpleEndpoint<ListRecoveriesRequest, ListRecoveriesResponse, ErrorResponse>(
            "es/data_recovery.list_recoveries",

            request -> {
                return "GET";
            },

            request -> {
                return "/_data_recovery/recoveries";
            },

            request -> {
                return Collections.emptyMap();
            },

            request -> {
                // Only fields that were set reach the query string; insertion order here carries
                // no meaning because HashMap does not keep it.
                Map<String, String> params = new HashMap<>();
                if (request.startedAtGte != null) {
                    // DateTime values are sent in their toString() form, the same for
                    // started_at_gte, search_after_started_at and started_at_lt.
                    params.put("started_at_gte", request.startedAtGte.toString());
                }
                if (request.size != null) {
                    params.put("size", String.valueOf(request.size));
                }
                // The two search_after values are added independently; nothing here checks that
                // both are set together.
                if (request.searchAfterRecoveryId != null) {
                    params.put("search_after_recovery_id", request.searchAfterRecoveryId);
                }
                if (request.searchAfterStartedAt != null) {
                    params.put("search_after_started_at", request.searchAfterStartedAt.toString());
                }
                if (request.startedAtLt != null) {
                    params.put("started_at_lt", request.startedAtLt.toString());
                }
                if (request.order != null) {
                    // The enum's jsonValue(), not its Java constant name, is what goes into the
                    // URL.
                    params.put("order", request.order.jsonValue());
                }
                if (ApiTypeHelper.isDefined(request.status)) {
                    // Joins the statuses' jsonValue() strings with commas and drops null values;
                    // statuses whose values are x and y become status=x,y. A defined list whose
                    // values are all null still sends status with an empty string.
                    params.put("status", request.status.stream().map((v) -> v.jsonValue()).filter(Objects::nonNull).collect(Collectors.joining(",")));
                }
                return params;
            }, SimpleEndpoint.emptyMap(), false, ListRecoveriesResponse._DESERIALIZER);
}
