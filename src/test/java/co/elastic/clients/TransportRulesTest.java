/*
 * Checks that HttpClientTransport turns an error status with a body that is not JSON into a failed
 * future whose cause reports both the status and the body. A throwaway JDK HttpServer answers
 * every path with 502 and a plain-text body, the async data-recovery client is pointed at it, and
 * the server is stopped in finally even when an assertion fails.
 */
package co.elastic.clients;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.elastic.clients.elasticsearch.data_recovery.ElasticsearchDataRecoveryAsyncClient;
import co.elastic.clients.json.SimpleJsonpMapper;
import co.elastic.clients.transport.HttpClientTransport;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.Test;

/** Rules of the transport beyond the stand-in's answers. */
class TransportRulesTest {

	@Test
	void errorStatusWithoutJsonBodyFailsWithTheStatus() throws IOException {
		// Port 0 lets the system pick a free port, which is read back through getAddress().
		HttpServer proxy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		proxy.createContext("/", exchange -> {
			byte[] body = "Bad Gateway".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(502, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		proxy.start();
		try {
			ElasticsearchDataRecoveryAsyncClient client = new ElasticsearchDataRecoveryAsyncClient(
					new HttpClientTransport("http://localhost:" + proxy.getAddress().getPort(), new SimpleJsonpMapper()));
			// get() wraps the failure in an ExecutionException, and its cause must be an
			// IOException whose message holds both "502" and the body text.
			ExecutionException e = assertThrows(ExecutionException.class, () -> client.getRecoveryPoints().get());
			IOException cause = assertInstanceOf(IOException.class, e.getCause());
			assertTrue(cause.getMessage().contains("502") && cause.getMessage().contains("Bad Gateway"), cause.getMessage());
		} finally {
			proxy.stop(0);
		}
	}
}
