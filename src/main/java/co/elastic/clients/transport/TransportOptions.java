/*
 * Options a client adds to each request it sends: extra headers.
 */
package co.elastic.clients.transport;

import co.elastic.clients.util.ObjectBuilder;
import co.elastic.clients.util.ObjectBuilderBase;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class TransportOptions {
	private final Map<String, String> headers;

	private TransportOptions(Builder builder) {
		// Copies the builder's headers into a new insertion-ordered map and wraps it read-only.
		// Later addHeader calls on the builder therefore cannot change options already built.
		// HttpClientTransport adds these headers after the endpoint's own.
		this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
	}

	public final Map<String, String> headers() {
		return this.headers;
	}

	public static class Builder extends ObjectBuilderBase implements ObjectBuilder<TransportOptions> {
		private final Map<String, String> headers = new LinkedHashMap<>();

		/**
		 * A repeated name replaces the earlier value but keeps its first position in the order.
		 */
		public final Builder addHeader(String name, String value) {
			this.headers.put(name, value);
			return this;
		}

		@Override
		public TransportOptions build() {
			_checkSingleUse();
			return new TransportOptions(this);
		}
	}
}
