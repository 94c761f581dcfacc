/*
 * Sends a request as its endpoint describes and gives back the reply, read as the endpoint's
 * response type.
 */
package co.elastic.clients.transport;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

public interface ElasticsearchTransport {

	<RequestT, ResponseT, ErrorT> CompletableFuture<ResponseT> performRequestAsync(RequestT request,
			Endpoint<RequestT, ResponseT, ErrorT> endpoint, @Nullable TransportOptions options);
}
