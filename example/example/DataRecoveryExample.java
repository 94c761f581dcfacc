/*
 * The library's example: runs each job once against the server at the base URL given as the
 * first argument (the stand-in in stubs/ by default) and prints each response as its JSON.
 */
package example;

import co.elastic.clients.elasticsearch.core.KnnEvalRequest;
import co.elastic.clients.elasticsearch.core.KnnEvalResponse;
import co.elastic.clients.elasticsearch.data_recovery.ElasticsearchDataRecoveryAsyncClient;
import co.elastic.clients.elasticsearch.data_recovery.StartRecoveryResponse;
import co.elastic.clients.elasticsearch.data_recovery.start_recovery.RecoveryMode;
import co.elastic.clients.elasticsearch.inference.DecisionRequest;
import co.elastic.clients.elasticsearch.inference.DecisionResponse;
import co.elastic.clients.json.JsonData;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.SimpleJsonpMapper;
import co.elastic.clients.transport.ElasticsearchTransport;
import co.elastic.clients.transport.HttpClientTransport;
import co.elastic.clients.util.DateTime;

/**
 * Each call below blocks on its future with get() before the next one starts, so the jobs run one
 * after another, and a failed call ends main with the exception that get() throws.
 */
public class DataRecoveryExample {

	public static void main(String[] args) throws Exception {
		// Only the first argument is read. Any further arguments are ignored, and with none the
		// default base URL is used.
		String baseUrl = args.length > 0 ? args[0] : "http://localhost:9200";
		JsonpMapper mapper = new SimpleJsonpMapper();
		// The transport is built on this mapper. Both the namespace client and the two direct
		// performRequestAsync calls further down send their requests through this same transport.
		ElasticsearchTransport transport = new HttpClientTransport(baseUrl, mapper);
		ElasticsearchDataRecoveryAsyncClient client = new ElasticsearchDataRecoveryAsyncClient(transport);

		// This call must come first: getRecovery below looks up the recovery by the id returned
		// here. Rename mode is paired with a rename strategy that prefixes each restored name.
		StartRecoveryResponse started = client.startRecovery(r -> r.sources("logs-2026.12", "metrics-app")
				.mode(RecoveryMode.Rename).renameStrategy(s -> s.prefix("restored-"))
				.recoveryPointEndTime(DateTime.of("2026-12-16T12:00:00Z")).metadata("ticket", JsonData.of("OPS-42")))
				.get();
		System.out.println("start recovery:      " + started);
		// The id is taken from the response of startRecovery, so this line depends on the call
		// above having succeeded.
		System.out.println("get recovery:        " + client.getRecovery(r -> r.recoveryId(started.recoveryId())).get());
		System.out.println("list recoveries:     " + client.listRecoveries(r -> r.size(5)).get());
		System.out.println("recovery sources:    " + client.getRecoverySources(r -> r.expression("logs-*")
				.includeIncompleteSources(true).recoveryPointEndTime(DateTime.of("2026-12-16T12:00:00Z"))).get());
		// The bucket duration is built as a Time from the text 30m. Time keeps that text as it is
		// and writes it unchanged.
		System.out.println("RPO series:          " + client.getRpoSeries(r -> r.bucketDuration(t -> t.time("30m"))).get());
		// This is the only job here sent without a builder lambda.
		System.out.println("recovery points:     " + client.getRecoveryPoints().get());

		// Two knnSettings entries are given, and the response reports its settings in the order of
		// the request's. So here the first reported entry matches num_candidates 50 and the second
		// matches 20 with oversample 3.0.
		KnnEvalRequest knnEval = KnnEvalRequest.of(r -> r.index("products").field("embedding").k(10)
				.querySource(q -> q.docs(d -> d.size(100).seed(7)))
				.knnSettings(s -> s.numCandidates(50)).knnSettings(s -> s.numCandidates(20).oversample(3.0f)));
		// The request goes straight to the transport, along with its own endpoint. The null is
		// passed in place of transport options.
		KnnEvalResponse evaluated = transport.performRequestAsync(knnEval, KnnEvalRequest._ENDPOINT, null).get();
		System.out.println("kNN evaluation:      " + evaluated);

		// Three questions are keyed team, outage and severity, and each uses a different kind:
		// choice, predicate and score. The severity levels are given once as a bare label and once
		// as an object holding a label.
		DecisionRequest decision = DecisionRequest.of(r -> r.inferenceId("ticket-triage")
				.input(i -> i.string("The checkout page is down and customers cannot pay"))
				.taskSettings(t -> t
						.questions("team", q -> q.choice(c -> c.question("Which team owns it?")
								.choices("web", "checkout page").choices("db", "database")))
						.questions("outage", q -> q.predicate(p -> p.question("Are customers affected by an outage?")))
						.questions("severity", q -> q.score(s -> s.question("How severe is it?")
								.levels(l -> l.label("low")).levels(l -> l.object(o -> o.label("down")))))));
		// Like the kNN request, this one is sent directly through the shared transport with null
		// options.
		DecisionResponse decided = transport.performRequestAsync(decision, DecisionRequest._ENDPOINT, null).get();
		System.out.println("decision inference:  " + decided);
	}
}
