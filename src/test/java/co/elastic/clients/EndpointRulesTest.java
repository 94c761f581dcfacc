/*
 * Checks, with no server involved, what each request class's _ENDPOINT derives from a built
 * request. It covers the HTTP method, the path with its values percent-encoded, the query
 * parameter map and whether a body is sent. It also checks that values carried in the path or
 * query string stay out of the serialized JSON body. Each assertion calls the endpoint functions
 * directly on the request, the same calls HttpClientTransport makes before sending.
 */
package co.elastic.clients;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.elastic.clients.elasticsearch._types.ExpandWildcard;
import co.elastic.clients.elasticsearch._types.SortOrder;
import co.elastic.clients.elasticsearch.core.KnnEvalRequest;
import co.elastic.clients.elasticsearch.data_recovery.GetRecoveryRequest;
import co.elastic.clients.elasticsearch.data_recovery.GetRecoverySourcesRequest;
import co.elastic.clients.elasticsearch.data_recovery.GetRpoSeriesRequest;
import co.elastic.clients.elasticsearch.data_recovery.ListRecoveriesRequest;
import co.elastic.clients.elasticsearch.data_recovery.RecoveryRunStatus;
import co.elastic.clients.elasticsearch.inference.DecisionRequest;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.util.DateTime;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** Rules of the endpoints: method, encoded path, query parameters and whether a body goes out. */
class EndpointRulesTest {

	@Test
	void pathsAreEncodedAndBodiesCarryNoPathValues() {
		GetRecoveryRequest get = GetRecoveryRequest.of(b -> b.recoveryId("a/b c"));
		assertEquals("GET", GetRecoveryRequest._ENDPOINT.method(get));
		// The '/' and the space come out as %2F and %20, so the id stays one path segment instead
		// of adding a path level.
		assertEquals("/_data_recovery/recoveries/a%2Fb%20c", GetRecoveryRequest._ENDPOINT.requestUrl(get));
		assertFalse(GetRecoveryRequest._ENDPOINT.hasRequestBody());

		KnnEvalRequest knn = KnnEvalRequest.of(b -> b.index("logs", "docs").field("vec").k(3)
				.knnSettings(s -> s.numCandidates(10)).querySource(q -> q.docs(d -> d.size(5)))
				.ignoreUnavailable(true).expandWildcards(ExpandWildcard.Open, ExpandWildcard.Closed)
				.allowNoIndices(false).waitForCompletion(true));
		assertEquals("POST", KnnEvalRequest._ENDPOINT.method(knn));
		// Two index names join with a comma, which is left unencoded in the path.
		assertEquals("/logs,docs/_knn_eval", KnnEvalRequest._ENDPOINT.requestUrl(knn));
		// Enum values appear by their lowercase JSON names, several values join with commas, and
		// booleans become the text true or false. Map.of equality ignores entry order.
		assertEquals(Map.of("ignore_unavailable", "true", "expand_wildcards", "open,closed", "allow_no_indices",
				"false", "wait_for_completion", "true"), KnnEvalRequest._ENDPOINT.queryParameters(knn));
		assertTrue(KnnEvalRequest._ENDPOINT.hasRequestBody());
		String body = JsonpUtils.toString(knn); // requests have no JSON toString()
		// Path and query fields must be absent from the body, while body fields such as k must be
		// present.
		assertFalse(body.contains("index") || body.contains("logs") || body.contains("wildcards"), body);
		assertTrue(body.contains("\"k\":3"), body);

		DecisionRequest decision = DecisionRequest.of(b -> b.inferenceId("my model").input(i -> i.string("hi"))
				.timeout(t -> t.time("30s")));
		assertEquals("POST", DecisionRequest._ENDPOINT.method(decision));
		assertEquals("/_inference/decision/my%20model", DecisionRequest._ENDPOINT.requestUrl(decision));
		assertEquals(Map.of("timeout", "30s"), DecisionRequest._ENDPOINT.queryParameters(decision));
		assertTrue(DecisionRequest._ENDPOINT.hasRequestBody());
		// The inference id travels only in the path, never in the body.
		assertFalse(JsonpUtils.toString(decision).contains("my model"));
	}

	@Test
	void queryParametersOfDataRecoveryRequests() {
		GetRecoverySourcesRequest sources = GetRecoverySourcesRequest.of(b -> b.expression("logs-*", "metrics")
				.recoveryPointEndTime(DateTime.of("2024-01-01T00:00:00Z")));
		assertEquals("/_data_recovery/sources", GetRecoverySourcesRequest._ENDPOINT.requestUrl(sources));
		// DateTime values go into the query string as their text, unchanged.
		assertEquals(Map.of("expression", "logs-*,metrics", "recovery_point_end_time", "2024-01-01T00:00:00Z"),
				GetRecoverySourcesRequest._ENDPOINT.queryParameters(sources));

		GetRpoSeriesRequest rpo = GetRpoSeriesRequest.of(b -> b.start(DateTime.of("2024-01-01T00:00:00Z"))
				.end(DateTime.of("2024-01-02T00:00:00Z")).bucketDuration(t -> t.time("1h"))
				.masterTimeout(t -> t.time("30s")));
		assertEquals(Map.of("start", "2024-01-01T00:00:00Z", "end", "2024-01-02T00:00:00Z", "bucket_duration", "1h",
				"master_timeout", "30s"), GetRpoSeriesRequest._ENDPOINT.queryParameters(rpo));

		ListRecoveriesRequest list = ListRecoveriesRequest.of(b -> b.order(SortOrder.Desc)
				.status(RecoveryRunStatus.Running, RecoveryRunStatus.Failed));
		assertEquals(Map.of("order", "desc", "status", "running,failed"),
				ListRecoveriesRequest._ENDPOINT.queryParameters(list));
		// A listing sends its filters only as query parameters, so no body goes out.
		assertFalse(ListRecoveriesRequest._ENDPOINT.hasRequestBody());
	}
}
