/*
 * Runs each data-recovery and inference job end to end over HTTP. A new server and an
 * HttpClientTransport with SimpleJsonpMapper are created before every test, and the server is
 * stopped after it. Recovery calls go through ElasticsearchDataRecoveryAsyncClient, while kNN
 * evaluation and decision requests are sent straight through the transport with their _ENDPOINT.
 * Each call returns a future that get() waits on, and error replies are checked through errorOf,
 * which unwraps the ErrorResponse carried by the failed future.
 */
package co.elastic.clients;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.elastic.clients.elasticsearch._types.ErrorResponse;
import co.elastic.clients.elasticsearch._types.ErrorResponseException;
import co.elastic.clients.elasticsearch._types.SortOrder;
import co.elastic.clients.elasticsearch.core.KnnEvalRequest;
import co.elastic.clients.elasticsearch.core.KnnEvalResponse;
import co.elastic.clients.elasticsearch.core.knn_eval.KnnEvalQuerySourceType;
import co.elastic.clients.elasticsearch.data_recovery.ElasticsearchDataRecoveryAsyncClient;
import co.elastic.clients.elasticsearch.data_recovery.GetRecoveryResponse;
import co.elastic.clients.elasticsearch.data_recovery.GetRecoverySourcesResponse;
import co.elastic.clients.elasticsearch.data_recovery.GetRpoSeriesResponse;
import co.elastic.clients.elasticsearch.data_recovery.ListRecoveriesResponse;
import co.elastic.clients.elasticsearch.data_recovery.Recovery;
import co.elastic.clients.elasticsearch.data_recovery.RecoveryRunStatus;
import co.elastic.clients.elasticsearch.data_recovery.ResolvedRecoverySource;
import co.elastic.clients.elasticsearch.data_recovery.StartRecoveryResponse;
import co.elastic.clients.elasticsearch.data_recovery.get_recovery_sources.RecoverySource;
import co.elastic.clients.elasticsearch.data_recovery.start_recovery.RecoveryMode;
import co.elastic.clients.elasticsearch.inference.DecisionRequest;
import co.elastic.clients.elasticsearch.inference.DecisionResult;
import co.elastic.clients.json.JsonData;
import co.elastic.clients.json.SimpleJsonpMapper;
import co.elastic.clients.transport.HttpClientTransport;
import co.elastic.clients.transport.TransportOptions;
import co.elastic.clients.util.DateTime;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** One test a job: the project's client, transport and mapper against the stand-in server. */
class JobsTest {
	/**
	 * One fixed recovery-point end time shared by the tests; responses are expected to echo its
	 * text unchanged.
	 */
	private static final DateTime END = DateTime.of("2026-12-16T12:00:00Z");

	private StandInServer server;
	private HttpClientTransport transport;
	private ElasticsearchDataRecoveryAsyncClient client;

	@BeforeEach
	void start() throws IOException {
		server = StandInServer.start(0);
		// The transport is built from the server's baseUrl(), so it targets whichever port the
		// server got.
		transport = new HttpClientTransport(server.baseUrl(), new SimpleJsonpMapper());
		client = new ElasticsearchDataRecoveryAsyncClient(transport);
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/**
	 * Starts a Replace-mode recovery with the shared end time, for tests that only need a run to
	 * exist. get() blocks until the response arrives.
	 */
	private StartRecoveryResponse startRecovery(String... sources) throws Exception {
		return client.startRecovery(r -> r.sources(List.of(sources)).mode(RecoveryMode.Replace)
				.recoveryPointEndTime(END)).get();
	}

	/**
	 * get() wraps a failed future's cause in ExecutionException. The cause must be the
	 * ErrorResponseException the transport throws for a non-2xx reply with a JSON error body, and
	 * its response() is returned for status checks.
	 */
	private static ErrorResponse errorOf(CompletableFuture<?> future) {
		ExecutionException e = assertThrows(ExecutionException.class, future::get);
		return assertInstanceOf(ErrorResponseException.class, e.getCause()).response();
	}

	@Test
	void startRecovery() throws Exception {
		StartRecoveryResponse started = client.startRecovery(r -> r.sources("logs-2026.12", "metrics-app")
				.mode(RecoveryMode.Rename).renameStrategy(s -> s.prefix("restored-").suffix("-copy"))
				.recoveryPointEndTime(END).metadata("ticket", JsonData.of("OPS-42"))).get();

		// Each destination is prefix, source and suffix joined, in the order the sources were
		// given. For example, 'restored-' plus 'metrics-app' plus '-copy' gives
		// 'restored-metrics-app-copy'.
		assertEquals(List.of("restored-logs-2026.12-copy", "restored-metrics-app-copy"),
				started.resolvedSources().stream().map(ResolvedRecoverySource::destination).collect(Collectors.toList()));
		assertEquals("2026-12-16T12:00:00Z", started.recoveryPoint().endTime().toString());

		// A source pattern that matches nothing is expected to come back as a 404 error, not as an
		// empty result.
		ErrorResponse none = errorOf(client.startRecovery(r -> r.sources("nothing-*").mode(RecoveryMode.Replace)
				.recoveryPointEndTime(END)));
		assertEquals(404, none.status());
	}

	@Test
	void getRecovery() throws Exception {
		String id = client.startRecovery(r -> r.sources("orders", "logs-2026.10").mode(RecoveryMode.Replace)
				.recoveryPointEndTime(END).metadata("ticket", JsonData.of("OPS-7"))).get().recoveryId();

		GetRecoveryResponse recovery = client.getRecovery(r -> r.recoveryId(id)).get();
		// Of the two sources, only 'logs-2026.10' is expected to fail, so there is exactly one
		// failure and it names that source.
		assertEquals(RecoveryRunStatus.Failed, recovery.status());
		assertEquals("logs-2026.10", recovery.failures().get(0).source());
		assertEquals(1, recovery.totalFailureCount());
		// Metadata values come back as JsonData, whose toString is JSON text, so the string keeps
		// its quotes.
		assertEquals("\"OPS-7\"", recovery.metadata().get("ticket").toString());

		// The slash and space in the id are percent-encoded in the path. The error reason is
		// expected to quote the id back exactly as given.
		ErrorResponse unknown = errorOf(client.getRecovery(r -> r.recoveryId("no/such id")));
		assertEquals(404, unknown.status());
		assertEquals("resource_not_found_exception", unknown.error().type());
		assertTrue(unknown.error().reason().contains("no/such id"), unknown.error().reason());
	}

	@Test
	void listRecoveries() throws Exception {
		String first = startRecovery("orders").recoveryId();
		String failed = startRecovery("logs-2026.10").recoveryId();
		String third = startRecovery("metrics-*").recoveryId();

		ListRecoveriesResponse onlyFailed = client.listRecoveries(r -> r.status(RecoveryRunStatus.Failed)).get();
		// Filtering by Failed returns only the run whose source failed.
		assertEquals(List.of(failed), ids(onlyFailed));

		ListRecoveriesResponse page = client.listRecoveries(r -> r.order(SortOrder.Desc).size(2)).get();
		// Descending order with size 2 gives the two newest runs, newest first, and hasMore
		// reports that a third remains.
		assertEquals(List.of(third, failed), ids(page));
		assertTrue(page.hasMore());

		// The next page starts after the last returned run, using its start time and id as the
		// search-after key. It holds only the first run, and hasMore is false.
		Recovery last = page.recoveries().get(1);
		ListRecoveriesResponse next = client.listRecoveries(r -> r.order(SortOrder.Desc).size(2)
				.searchAfterStartedAt(last.startedAt()).searchAfterRecoveryId(last.recoveryId())).get();
		assertEquals(List.of(first), ids(next));
		assertFalse(next.hasMore());
	}

	private static List<String> ids(ListRecoveriesResponse response) {
		return response.recoveries().stream().map(Recovery::recoveryId).collect(Collectors.toList());
	}

	@Test
	void getRecoverySources() throws Exception {
		GetRecoverySourcesResponse sources = client.getRecoverySources(r -> r.expression("logs-*", "orders")
				.size(2).recoveryPointEndTime(END)).get();

		// Size 2 keeps only the first two matches, expected newest index first, and hasMore
		// reports that more matched.
		assertEquals(List.of("logs-2026.12", "logs-2026.11"),
				sources.sources().stream().map(RecoverySource::name).collect(Collectors.toList()));
		assertTrue(sources.hasMore());
		assertEquals(END.toString(), sources.recoveryPoint().endTime().toString());

		GetRecoverySourcesResponse withIncomplete = client.getRecoverySources(r -> r.expression("traces-*")
				.includeIncompleteSources(true).recoveryPointEndTime(END)).get();
		// With includeIncompleteSources set, the first traces source is expected to be reported as
		// incomplete.
		assertFalse(withIncomplete.sources().get(0).complete());
	}

	@Test
	void getRpoSeries() throws Exception {
		StartRecoveryResponse started = startRecovery("orders");
		long startMillis = started.recoveryPoint().startTimeInMillis();
		// The window runs from one minute before to one minute after the recovery point's start.
		// Cut into 1m buckets, that gives two. The first bucket ends before the recovery, so it is
		// expected to have no age (null). The second is expected to report 60000 ms.
		String end = java.time.Instant.ofEpochMilli(startMillis + 60_000).toString();
		String start = java.time.Instant.ofEpochMilli(startMillis - 60_000).toString();

		GetRpoSeriesResponse series = client.getRpoSeries(r -> r.start(DateTime.of(start)).end(DateTime.of(end))
				.bucketDuration(t -> t.time("1m"))).get();

		assertEquals(2, series.bucketCount());
		assertNull(series.buckets().get(0).maxRecoveryPointAgeMillis());
		assertEquals(60_000L, series.buckets().get(1).maxRecoveryPointAgeMillis());
		// The bucket duration comes back as the same time text it was sent with.
		assertEquals("1m", series.bucketDuration()._toJsonString());
	}

	@Test
	void getRecoveryPoints() throws Exception {
		StartRecoveryResponse started = startRecovery("orders");

		// After one recovery, the list is expected to hold exactly that recovery's point, compared
		// through toString.
		assertEquals(List.of(started.recoveryPoint().toString()), client.getRecoveryPoints().get().recoveryPoints()
				.stream().map(Object::toString).collect(Collectors.toList()));
	}

	@Test
	void knnEvaluation() throws Exception {
		// Calling knnSettings twice appends rather than replaces, giving two settings in call
		// order: 50, then 20 candidates with oversample 3.0.
		KnnEvalRequest request = KnnEvalRequest.of(r -> r.index("products").field("embedding").k(10)
				.querySource(q -> q.vectors(v -> v.vectors(x -> x.id("q1").queryVector(0.5f, 1.0f))))
				.baseline(b -> b.numCandidates(100))
				.knnSettings(s -> s.numCandidates(50)).knnSettings(s -> s.numCandidates(20).oversample(3.0f)));

		// The request goes straight through the transport with null options, so only the
		// endpoint's own headers are sent.
		KnnEvalResponse response = transport.performRequestAsync(request, KnnEvalRequest._ENDPOINT, null).get();

		assertEquals(KnnEvalQuerySourceType.Vectors, response.querySource().from());
		assertEquals(100, response.baseline().numCandidates());
		assertEquals(List.of(50, 20), response.knnSettings().stream().map(s -> s.numCandidates())
				.collect(Collectors.toList()));
		// quantizedScores is expected to be null for the setting without oversample and true for
		// the oversampled one.
		assertNull(response.knnSettings().get(0).quantizedScores());
		assertTrue(response.knnSettings().get(1).quantizedScores());
		assertTrue(response.knnSettings().get(1).rescoreWindowCapped());

		// rebuild() seeds a new builder from the built request. The appending setter copies the
		// read-only settings list before adding a third setting of 5 candidates, leaving the
		// original request unchanged. The server is expected to reject the result with 400.
		ErrorResponse tooFew = errorOf(transport.performRequestAsync(request.rebuild().knnSettings(s -> s.numCandidates(5))
				.build(), KnnEvalRequest._ENDPOINT, null));
		assertEquals(400, tooFew.status());
	}

	@Test
	void decisionInference() throws Exception {
		// Questions form a map keyed by name, each holding one variant: choice, predicate or
		// score. A choice pairs a value with its label, for example 'db' with 'database'. A score
		// level may be given as a plain label or as an object with a label.
		DecisionRequest request = DecisionRequest.of(r -> r.inferenceId("triage")
				.input(i -> i.object(o -> o.type("text").value("The database is down, customers cannot pay")))
				.taskSettings(t -> t
						.questions("team", q -> q.choice(c -> c.question("Which team?").choices("web", "website")
								.choices("db", "database")))
						.questions("outage", q -> q.predicate(p -> p.question("Are customers affected?")))
						.questions("severity", q -> q.score(s -> s.question("How severe?").levels(l -> l.label("low"))
								.levels(l -> l.object(o -> o.label("down")))))));

		DecisionResult decision = transport.performRequestAsync(request, DecisionRequest._ENDPOINT, null).get()
				.decision();

		// Answers are keyed by the question names above, and each is read as its own variant; team
		// is expected to resolve to the choice value 'db'.
		assertEquals("db", decision.answers().get("team").choice().value());
		assertTrue(decision.answers().get("outage").predicate().value());
		assertEquals("down", decision.answers().get("severity").score().value());

		// A decision request without task-settings questions is expected to fail with 400.
		ErrorResponse noQuestions = errorOf(transport.performRequestAsync(
				DecisionRequest.of(r -> r.inferenceId("triage").input(i -> i.string("text"))), DecisionRequest._ENDPOINT,
				null));
		assertEquals(400, noQuestions.status());
	}

	@Test
	void withTransportOptions() throws Exception {
		// withTransportOptions returns a client that adds these headers. The original client keeps
		// sending without them, as the second check shows.
		ElasticsearchDataRecoveryAsyncClient tagged = client
				.withTransportOptions(new TransportOptions.Builder().addHeader("X-Opaque-Id", "job-7").build());

		tagged.getRecoveryPoints().get();
		// The server keeps only the last request's headers, so each check must directly follow its
		// own call.
		assertEquals("job-7", server.lastRequestHeaders().getFirst("X-Opaque-Id"));

		client.getRecoveryPoints().get();
		assertNull(server.lastRequestHeaders().getFirst("X-Opaque-Id"));
	}
}
