/*
 * An endpoint made of functions of the request, as each request class declares its _ENDPOINT.
 */
package co.elastic.clients.transport.endpoints;

import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.transport.JsonEndpoint;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.function.Function;

public class SimpleEndpoint<RequestT, ResponseT, ErrorT> implements JsonEndpoint<RequestT, ResponseT, ErrorT> {

	private final String id;
	private final Function<RequestT, String> method;
	private final Function<RequestT, String> requestUrl;
	private final Function<RequestT, Map<String, String>> pathParameters;
	private final Function<RequestT, Map<String, String>> queryParameters;
	private final Function<RequestT, Map<String, String>> headers;
	private final boolean hasRequestBody;
	private final JsonpDeserializer<ResponseT> responseParser;

	public SimpleEndpoint(String id, Function<RequestT, String> method, Function<RequestT, String> requestUrl,
			Function<RequestT, Map<String, String>> pathParameters,
			Function<RequestT, Map<String, String>> queryParameters, Function<RequestT, Map<String, String>> headers,
			boolean hasRequestBody, JsonpDeserializer<ResponseT> responseParser) {
		this.id = id;
		this.method = method;
		this.requestUrl = requestUrl;
		this.pathParameters = pathParameters;
		this.queryParameters = queryParameters;
		this.headers = headers;
		this.hasRequestBody = hasRequestBody;
		this.responseParser = responseParser;
	}

	/**
	 * A function giving an empty map, for endpoints without headers.
	 */
	public static <T> Function<T, Map<String, String>> emptyMap() {
		return request -> Collections.emptyMap();
	}

	@Override
	public String id() {
		return this.id;
	}

	@Override
	public String method(RequestT request) {
		return this.method.apply(request);
	}

	@Override
	public String requestUrl(RequestT request) {
		return this.requestUrl.apply(request);
	}

	@Override
	public Map<String, String> pathParameters(RequestT request) {
		return this.pathParameters.apply(request);
	}

	@Override
	public Map<String, String> queryParameters(RequestT request) {
		return this.queryParameters.apply(request);
	}

	@Override
	public Map<String, String> headers(RequestT request) {
		return this.headers.apply(request);
	}

	@Override
	public boolean hasRequestBody() {
		return this.hasRequestBody;
	}

	@Override
	public JsonpDeserializer<ResponseT> responseDeserializer() {
		return this.responseParser;
	}

	/**
	 * Appends {@code value} to {@code buf} as one path segment: every byte but the unreserved
	 * characters and commas is percent-encoded, so a {@code /} cannot split it.
	 */
	public static void pathEncode(String value, StringBuilder buf) {
		for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
			char c = (char) (b & 0xFF);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-._~,".indexOf(c) >= 0) {
				buf.append(c);
			} else {
				buf.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
						.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
			}
		}
	}

	/**
	 * The exception a path function throws when no path template fits the request.
	 */
	public static RuntimeException noPathTemplateFound(String what) {
		return new IllegalArgumentException("Could not find a request " + what + " with the provided parameters");
	}
}
