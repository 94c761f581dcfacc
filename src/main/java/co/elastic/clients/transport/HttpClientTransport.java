/*
 * The transport over the JDK's java.net.http.HttpClient. It sends each request to the server at
 * the base URL it was given: the endpoint's method, path and query string, the endpoint's and the
 * options' headers, and the request's JSON when the endpoint says a body goes out. A 2xx reply is
 * read with the endpoint's response deserializer; an error status is read as an ErrorResponse and
 * fails the future with the ErrorResponseException that carries it.
 */
package co.elastic.clients.transport;

import co.elastic.clients.elasticsearch._types.ErrorResponse;
import co.elastic.clients.elasticsearch._types.ErrorResponseException;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;

import jakarta.json.JsonException;
import jakarta.json.stream.JsonGenerator;
import jakarta.json.stream.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import javax.annotation.Nullable;

public class HttpClientTransport implements ElasticsearchTransport {
	private final HttpClient httpClient = HttpClient.newHttpClient();

	private final String baseUrl;

	private final JsonpMapper mapper;

	/**
	 * @param baseUrl
	 *            the server's base URL, such as {@code http://localhost:9200}
	 */
	public HttpClientTransport(String baseUrl, JsonpMapper mapper) {
		this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
		this.mapper = mapper;
	}

	@Override
	public <RequestT, ResponseT, ErrorT> CompletableFuture<ResponseT> performRequestAsync(RequestT request,
			Endpoint<RequestT, ResponseT, ErrorT> endpoint, @Nullable TransportOptions options) {
		HttpRequest httpRequest;
		try {
			httpRequest = prepareRequest(request, endpoint, options);
		} catch (RuntimeException e) {
			return CompletableFuture.failedFuture(e);
		}
		return this.httpClient.sendAsync(httpRequest, HttpResponse.BodyHandlers.ofByteArray())
				.thenApply(response -> readResponse(response, endpoint));
	}

	private <RequestT> HttpRequest prepareRequest(RequestT request, Endpoint<RequestT, ?, ?> endpoint,
			@Nullable TransportOptions options) {
		StringBuilder url = new StringBuilder(this.baseUrl).append(endpoint.requestUrl(request));
		StringJoiner query = new StringJoiner("&", "?", "").setEmptyValue("");
		for (Map.Entry<String, String> param : endpoint.queryParameters(request).entrySet()) {
			query.add(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8) + "="
					+ URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
		}
		HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url.append(query).toString()));
		endpoint.headers(request).forEach(builder::header);
		if (options != null) {
			options.headers().forEach(builder::header);
		}
		HttpRequest.BodyPublisher body = HttpRequest.BodyPublishers.noBody();
		if (endpoint.hasRequestBody()) {
			StringWriter writer = new StringWriter();
			try (JsonGenerator generator = this.mapper.jsonProvider().createGenerator(writer)) {
				this.mapper.serialize(request, generator);
			}
			builder.header("Content-Type", "application/json");
			body = HttpRequest.BodyPublishers.ofString(writer.toString(), StandardCharsets.UTF_8);
		}
		return builder.method(endpoint.method(request), body).build();
	}

	private <ResponseT> ResponseT readResponse(HttpResponse<byte[]> response, Endpoint<?, ResponseT, ?> endpoint) {
		int status = response.statusCode();
		if (status >= 200 && status < 300) {
			return parse(response.body(), ((JsonEndpoint<?, ResponseT, ?>) endpoint).responseDeserializer());
		}
		ErrorResponse error;
		try {
			error = parse(response.body(), ErrorResponse._DESERIALIZER);
		} catch (JsonException | NullPointerException e) {
			throw new CompletionException(new IOException(
					"HTTP status " + status + ": " + new String(response.body(), StandardCharsets.UTF_8), e));
		}
		throw new ErrorResponseException(error);
	}

	private <T> T parse(byte[] body, JsonpDeserializer<T> deserializer) {
		try (JsonParser parser = this.mapper.jsonProvider().createParser(new ByteArrayInputStream(body))) {
			return deserializer.deserialize(parser, this.mapper);
		}
	}
}
