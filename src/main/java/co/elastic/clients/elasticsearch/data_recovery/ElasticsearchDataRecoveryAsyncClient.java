/*
 * Asynchronous client for the data_recovery endpoints. Each method looks up its request type's
 * static _ENDPOINT and hands the request, that endpoint and this client's transport options to the
 * transport's performRequestAsync, returning the CompletableFuture it gives back. The transport
 * and options are the only state; they are fixed at construction and shared by every call. Each
 * endpoint has a request-object method and a builder-lambda overload that builds the request and
 * delegates to it, and some also have a no-argument form that sends an empty request.
 */
package co.elastic.clients.elasticsearch.data_recovery;

import co.elastic.clients.ApiClient;
import co.elastic.clients.elasticsearch._types.ErrorResponse;
import co.elastic.clients.transport.ElasticsearchTransport;
import co.elastic.clients.transport.JsonEndpoint;
import co.elastic.clients.transport.TransportOptions;
import co.elastic.clients.util.ObjectBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Client for the data_recovery namespace.
 */
public class ElasticsearchDataRecoveryAsyncClient
        extends
            ApiClient<ElasticsearchTransport, ElasticsearchDataRecoveryAsyncClient> {

    public ElasticsearchDataRecoveryAsyncClient(ElasticsearchTransport transport) {
        // A client made this way carries null transport options into every request it issues.
        super(transport, null);
    }

    public ElasticsearchDataRecoveryAsyncClient(ElasticsearchTransport transport,
            @Nullable TransportOptions transportOptions) {
        super(transport, transportOptions);
    }

    @Override
    public ElasticsearchDataRecoveryAsyncClient withTransportOptions(@Nullable TransportOptions transportOptions) {
        // Returns a new client over the same transport with the given options, leaving this
        // instance and its options unchanged, so clients with different options can share one
        // transport.
        return new ElasticsearchDataRecoveryAsyncClient(this.transport, transportOptions);
    }

    // ----- Endpoint: data_recovery.get_recovery

    /**
     * Get index shard recovery information.
     */
    public CompletableFuture<GetRecoveryResponse> getRecovery(GetRecoveryRequest request) {
        // _ENDPOINT is cast to the exact request, response and error types so the returned future
        // is typed to GetRecoveryResponse; the cast is unchecked, which the annotation silences.
        @SuppressWarnings("unchecked")
        JsonEndpoint<GetRecoveryRequest, GetRecoveryResponse, ErrorResponse> endpoint = (JsonEndpoint<GetRecoveryRequest, GetRecoveryResponse, ErrorResponse>) GetRecoveryRequest._ENDPOINT;

        // The transport's future is returned as is, without being chained or waited on here.
        return this.transport.performRequestAsync(request, endpoint, this.transportOptions);
    }

    /**
     * Get index shard recovery information.
     *
     * @param fn
     *            a function that initializes a builder to create the
     *            {@link GetRecoveryRequest}
     */
    public final CompletableFuture<GetRecoveryResponse> getRecovery(
            Function<GetRecoveryRequest.Builder, ObjectBuilder<GetRecoveryRequest>> fn) {
        // build() runs in this method before the transport is called, so an error while building
        // the request is thrown directly to the caller rather than placed in the future.
        return getRecovery(fn.apply(new GetRecoveryRequest.Builder()).build());
    }

    // ----- Endpoint: data_recovery.get_recovery_points

    /**
     * Get index shard recovery point information.
     */
    public CompletableFuture<GetRecoveryPointsResponse> getRecoveryPoints(GetRecoveryPointsRequest request) {
        @SuppressWarnings("unchecked")
        JsonEndpoint<GetRecoveryPointsRequest, GetRecoveryPointsResponse, ErrorResponse> endpoint = (JsonEndpoint<GetRecoveryPointsRequest, GetRecoveryPointsResponse, ErrorResponse>) GetRecoveryPointsRequest._ENDPOINT;

        return this.transport.performRequestAsync(request, endpoint, this.transportOptions);
    }

    /**
     * Get index shard recovery point information.
     *
     * @param fn
     *            a function that initializes a builder to create the
     *            {@link GetRecoveryPointsRequest}
     */
    public final CompletableFuture<GetRecoveryPointsResponse> getRecoveryPoints(
            Function<GetRecoveryPointsRequest.Builder, ObjectBuilder<GetRecoveryPointsRequest>> fn) {
        // Same delegation as the lambda form of getRecovery, ending in the request-object overload
        // above.
        return getRecoveryPoints(fn.apply(new GetRecoveryPointsRequest.Builder()).build());
    }

    /**
     * Get index shard recovery point information.
     */
    public CompletableFuture<GetRecoveryPointsResponse> getRecoveryPoints() {
        // The empty request is built from a new Builder and passed straight to the transport with
        // _ENDPOINT uncast; this path does not go through the request-object overload.
        return this.transport.performRequestAsync(new GetRecoveryPointsRequest.Builder().build(),
                GetRecoveryPointsRequest._ENDPOINT, this.transportOptions);
    }

    // ----- Endpoint: data_recovery.get_recovery_sources

    /**
     * Get shard recovery sources.
     */
    public CompletableFuture<GetRecoverySourcesResponse> getRecoverySources(GetRecoverySourcesRequest request) {
        // Same typed cast as the other endpoints; only the request and response types differ.
        @SuppressWarnings("unchecked")
        JsonEndpoint<GetRecoverySourcesRequest, GetRecoverySourcesResponse, ErrorResponse> endpoint = (JsonEndpoint<GetRecoverySourcesRequest, GetRecoverySourcesResponse, ErrorResponse>) GetRecoverySourcesRequest._ENDPOINT;

        return this.transport.performRequestAsync(request, endpoint, this.transportOptions);
    }

    /**
     * Get shard recovery sources.
     *
     * @param fn
     *            a function that initializes a builder to create the
     *            {@link GetRecoverySourcesRequest}
     */
    public final CompletableFuture<GetRecoverySourcesResponse> getRecoverySources(
            Function<GetRecoverySourcesRequest.Builder, ObjectBuilder<GetRecoverySourcesRequest>> fn) {
        // Unlike its neighbours, getRecoverySources has no no-argument form here, so callers
        // always supply a request or a builder lambda.
        return getRecoverySources(fn.apply(new GetRecoverySourcesRequest.Builder()).build());
    }

    // ----- Endpoint: data_recovery.get_rpo_series

    /**
     * Gets an RPO series.
     */
    public CompletableFuture<GetRpoSeriesResponse> getRpoSeries(GetRpoSeriesRequest request) {
        @SuppressWarnings("unchecked")
        JsonEndpoint<GetRpoSeriesRequest, GetRpoSeriesResponse, ErrorResponse> endpoint = (JsonEndpoint<GetRpoSeriesRequest, GetRpoSeriesResponse, ErrorResponse>) GetRpoSeriesRequest._ENDPOINT;

        // Sends the RPO-series request with the options this client was created with, or those
        // given through withTransportOptions.
        return this.transport.performRequestAsync(request, endpoint, this.transportOptions);
    }

    /**
     * Gets an RPO series.
     *
     * @param fn
     *            a function that initializes a builder to create the
     *            {@link GetRpoSeriesRequest}
     */
    public final CompletableFuture<GetRpoSeriesResponse> getRpoSeries(
            Function<GetRpoSeriesRequest.Builder, ObjectBuilder<GetRpoSeriesRequest>> fn) {
        return getRpoSeries(fn.apply(new GetRpoSeriesRequest.Builder()).build());
    }

    /**
     * Gets an RPO series.
     */
    public CompletableFuture<GetRpoSeriesResponse> getRpoSeries() {
        // As with getRecoveryPoints(), an empty request is built and sent directly, skipping the
        // typed cast.
        return this.transport.performRequestAsync(new GetRpoSeriesRequest.Builder().build(),
                GetRpoSeriesRequest._ENDPOINT, this.transportOptions);
    }

    // ----- Endpoint: data_recovery.list_recoveries

    /**
     * List shard recoveries.
     */
    public CompletableFuture<ListRecoveriesResponse> listRecoveries(ListRecoveriesRequest request) {
        @SuppressWarnings("unchecked")
        JsonEndpoint<ListRecoveriesRequest, ListRecoveriesResponse, ErrorResponse> endpoint = (JsonEndpoint<ListRecoveriesRequest, ListRecoveriesResponse, ErrorResponse>) ListRecoveriesRequest._ENDPOINT;

        return this.transport.performRequestAsync(request, endpoint, this.transportOptions);
    }

    /**
     * List shard recoveries.
     *
     * @param fn
     *            a function that initializes a builder to create the
     *            {@link ListRecoveriesRequest}
     */
    public final CompletableFuture<ListRecoveriesResponse> listRecoveries(
            Function<ListRecoveriesRequest.Builder, ObjectBuilder<ListRecoveriesRequest>> fn) {
        // The built request is handed to the request-object overload, so both forms use the same
        // cast endpoint and options.
        return listRecoveries(fn.apply(new ListRecoveriesRequest.Builder()).build());
    }

    /**
     * List shard recoveries.
     */
    public CompletableFuture<ListRecoveriesResponse> listRecoveries() {
        // Lists recoveries with an empty request; any filtering needs the request or lambda forms
        // above.
        return this.transport.performRequestAsync(new ListRecoveriesRequest.Builder().build(),
                ListRecoveriesRequest._ENDPOINT, this.transportOptions);
    }

    // ----- Endpoint: data_recovery.start_recovery

    /**
     * Start a recovery.
     */
    public CompletableFuture<StartRecoveryResponse> startRecovery(StartRecoveryRequest request) {
        @SuppressWarnings("unchecked")
        JsonEndpoint<StartRecoveryRequest, StartRecoveryResponse, ErrorResponse> endpoint = (JsonEndpoint<StartRecoveryRequest, StartRecoveryResponse, ErrorResponse>) StartRecoveryRequest._ENDPOINT;

        // The start request is sent with this client's options, and the future is returned without
        // waiting on it.
        return this.transport.performRequestAsync(request, endpoint, this.transportOptions);
    }

    /**
     * Start a recovery.
     *
     * @param fn
     *            a function that initializes a builder to create the
     *            {@link StartRecoveryRequest}
     */
    public final CompletableFuture<StartRecoveryResponse> startRecovery(
            Function<StartRecoveryRequest.Builder, ObjectBuilder<StartRecoveryRequest>> fn) {
        // startRecovery has only request and lambda forms; this client offers no no-argument
        // shortcut that would send an empty start request.
        return startRecovery(fn.apply(new StartRecoveryRequest.Builder()).build());
    }

}
