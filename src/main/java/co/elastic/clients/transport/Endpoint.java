/*
 * How a request is sent: its method, path, path and query parameters, headers, and whether its
 * JSON goes out as the body.
 */
package co.elastic.clients.transport;

import java.util.Map;

public interface Endpoint<RequestT, ResponseT, ErrorT> {

	String id();

	String method(RequestT request);

	/**
	 * The path, its parameters already encoded.
	 */
	String requestUrl(RequestT request);

	Map<String, String> pathParameters(RequestT request);

	Map<String, String> queryParameters(RequestT request);

	Map<String, String> headers(RequestT request);

	boolean hasRequestBody();
}
