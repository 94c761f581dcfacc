/*
 * Base of the namespace clients: holds the transport that sends requests and the options added to
 * each request this client sends. Both are fixed at construction; withTransportOptions gives a new
 * client over the same transport.
 */
package co.elastic.clients;

import co.elastic.clients.transport.TransportOptions;

import javax.annotation.Nullable;

public abstract class ApiClient<TransportT, ClientT extends ApiClient<TransportT, ClientT>> {

	protected final TransportT transport;

	@Nullable
	protected final TransportOptions transportOptions;

	protected ApiClient(TransportT transport, @Nullable TransportOptions transportOptions) {
		this.transport = transport;
		this.transportOptions = transportOptions;
	}

	/**
	 * Creates a new client with the same transport and the given options.
	 */
	public abstract ClientT withTransportOptions(@Nullable TransportOptions transportOptions);
}
