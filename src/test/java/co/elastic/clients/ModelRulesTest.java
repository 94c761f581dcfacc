/*
 * Checks rules of the generated model classes: required fields are enforced when building and when
 * parsing, builders can be used once, collection setters append and give unmodifiable results, and
 * an unset value differs from an empty one. The static mapper and read() parse a JSON string with
 * a given deserializer and are also imported by JsonMappingRulesTest. recovery() builds a complete
 * Recovery that both test classes use as a template, editing its JSON by string replacement.
 */
package co.elastic.clients;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.elastic.clients.elasticsearch.core.KnnEvalRequest;
import co.elastic.clients.elasticsearch.data_recovery.ListRecoveriesRequest;
import co.elastic.clients.elasticsearch.data_recovery.Recovery;
import co.elastic.clients.elasticsearch.data_recovery.RecoveryRunStatus;
import co.elastic.clients.elasticsearch.data_recovery.SourceType;
import co.elastic.clients.elasticsearch.data_recovery.StartRecoveryRequest;
import co.elastic.clients.elasticsearch.data_recovery.start_recovery.RecoveryMode;
import co.elastic.clients.elasticsearch.inference.decision.DecisionTaskSettings;
import co.elastic.clients.json.JsonData;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.SimpleJsonpMapper;
import co.elastic.clients.util.DateTime;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Rules of the model classes: required fields, single-use builders, collections, unset vs empty. */
class ModelRulesTest {

	/**
	 * Shared by every test in both test classes. It is the default mapper, which reads
	 * unregistered union types as custom variants, as JsonMappingRulesTest shows.
	 */
	private static final JsonpMapper mapper = new SimpleJsonpMapper();

	/**
	 * Each call builds a fresh parser over the string. Exceptions from the deserializer are not
	 * caught here, so tests can assert on their exact type.
	 */
	static <T> T read(JsonpDeserializer<T> deserializer, String json) {
		return deserializer.deserialize(mapper.jsonProvider().createParser(new StringReader(json)), mapper);
	}

	/** A recovery whose required failures and metadata are set but empty. */
	static Recovery recovery() {
		// failures and metadata are set to empty collections, which unsetDiffersFromSetButEmpty
		// needs to find written as [] and {}. Status Completed is the value JsonMappingRulesTest
		// replaces with an unknown one.
		return Recovery.recoveryOf(r -> r.recoveryId("r1").status(RecoveryRunStatus.Completed)
				.recoveryPoint(p -> p.startTimeInMillis(1000L).endTime(DateTime.of("2024-01-01T00:00:00Z")))
				.destinationMode(RecoveryMode.Replace)
				.sources(s -> s.source("logs").type(SourceType.Index).destination("logs"))
				.metadata(Map.of()).startedAt(DateTime.of("2024-01-02T00:00:00Z")).progress(p -> p.percentComplete(100))
				.failures(List.of()).totalFailureCount(0));
	}

	@Test
	void requiredFieldsAndSingleUseBuilders() {
		// mode is never set, so build() fails with a NullPointerException whose message names the
		// missing property as Class.property.
		NullPointerException object = assertThrows(NullPointerException.class,
				() -> new StartRecoveryRequest.Builder().recoveryPointEndTime(DateTime.of("2024-01-01T00:00:00Z"))
						.sources("logs").build());
		assertTrue(object.getMessage().contains("StartRecoveryRequest.mode"), object.getMessage());

		// k is never set; the same check applies to it and names KnnEvalRequest.k.
		NullPointerException primitive = assertThrows(NullPointerException.class,
				() -> new KnnEvalRequest.Builder().index("logs").field("vec").knnSettings(s -> s.numCandidates(10))
						.querySource(q -> q.docs(d -> d.size(5))).build());
		assertTrue(primitive.getMessage().contains("KnnEvalRequest.k"), primitive.getMessage());

		// The first build succeeds, but it consumes the builder, so a second build() throws
		// IllegalStateException.
		ListRecoveriesRequest.Builder builder = new ListRecoveriesRequest.Builder();
		builder.build();
		assertThrows(IllegalStateException.class, builder::build);

		// The replacement removes the recovery_id member together with its trailing comma, so the
		// JSON stays valid. Parsing then enforces the same required-field rule as the builder and
		// names Recovery.recoveryId.
		String noId = recovery().toString().replace("\"recovery_id\":\"r1\",", "");
		assertFalse(noId.contains("recovery_id"));
		NullPointerException fromJson = assertThrows(NullPointerException.class,
				() -> read(Recovery._DESERIALIZER, noId));
		assertTrue(fromJson.getMessage().contains("Recovery.recoveryId"), fromJson.getMessage());
	}

	@Test
	void collectionSettersAppendAndRebuildCopies() {
		// List and map setters append instead of replacing. sources(List.of("a")) followed by
		// sources("b", "c") gives [a, b, c], and the single metadata entry followed by a map gives
		// the keys owner and team in insertion order.
		StartRecoveryRequest req = StartRecoveryRequest.of(b -> b.mode(RecoveryMode.Rename)
				.recoveryPointEndTime(DateTime.of("2024-01-01T00:00:00Z"))
				.sources(List.of("a")).sources("b", "c")
				.metadata("owner", JsonData.of("ops")).metadata(Map.of("team", JsonData.of("db"))));
		assertEquals(List.of("a", "b", "c"), req.sources());
		assertEquals(List.of("owner", "team"), List.copyOf(req.metadata().keySet()));

		// rebuild() starts a builder from req's values. Adding "d" there gives [a, b, c, d] while
		// req keeps [a, b, c], so the built object's lists are not shared with later builders.
		StartRecoveryRequest more = req.rebuild().sources("d").build();
		assertEquals(List.of("a", "b", "c", "d"), more.sources());
		assertEquals(List.of("a", "b", "c"), req.sources());

		// Getters return collections that refuse changes, so a built object cannot be changed
		// through them.
		assertThrows(UnsupportedOperationException.class, () -> req.sources().add("x"));
		assertThrows(UnsupportedOperationException.class, () -> req.metadata().put("x", JsonData.of(1)));
	}

	@Test
	void unsetDiffersFromSetButEmpty() {
		// An unset status puts no status key in the query parameters, while an empty list puts the
		// key with an empty string value, so an empty filter is still sent.
		Map<String, String> unset = ListRecoveriesRequest._ENDPOINT.queryParameters(ListRecoveriesRequest.of(b -> b));
		assertFalse(unset.containsKey("status"));
		Map<String, String> empty = ListRecoveriesRequest._ENDPOINT
				.queryParameters(ListRecoveriesRequest.of(b -> b.status(List.of())));
		assertEquals("", empty.get("status"));

		// The empty collections survive a full write, read and write cycle unchanged.
		String json = recovery().toString();
		assertTrue(json.contains("\"failures\":[]"), json);
		assertTrue(json.contains("\"metadata\":{}"), json);
		assertEquals(json, read(Recovery._DESERIALIZER, json).toString());

		// With nothing set, the settings write as "{}": unset optional fields are left out, not
		// written as empty values.
		assertEquals("{}", DecisionTaskSettings.of(b -> b).toString());
	}
}
