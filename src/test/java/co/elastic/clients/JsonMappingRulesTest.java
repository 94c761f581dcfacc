/*
 * Parses literal JSON with the client's deserializers and checks how unions, custom variants and
 * enums are read and written back. Each test passes a string to a class's _DESERIALIZER through
 * ModelRulesTest.read, which uses one shared default mapper, and then checks which variant was
 * chosen and what its fields hold. Many checks compare toString() with the input string, so they
 * also require that writing reproduces the same property order and formatting.
 */
package co.elastic.clients;

import static co.elastic.clients.ModelRulesTest.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.elastic.clients.elasticsearch.core.knn_eval.KnnEvalQuerySource;
import co.elastic.clients.elasticsearch.core.search.RescoreProfile;
import co.elastic.clients.elasticsearch.data_recovery.Recovery;
import co.elastic.clients.elasticsearch.inference.DecisionAnswer;
import co.elastic.clients.elasticsearch.inference.decision.DecisionInput;
import co.elastic.clients.elasticsearch.inference.decision.DecisionQuestion;
import co.elastic.clients.elasticsearch.inference.decision.DecisionScoreLevel;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.SimpleJsonpMapper;

import jakarta.json.stream.JsonParsingException;

import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Rules of reading and writing JSON: unions by type property or by token, custom variants, enums. */
class JsonMappingRulesTest {

	@Test
	void unionsReadByTypeProperty() {
		// The levels array mixes a bare string and an object, so the nested DecisionScoreLevel
		// union is chosen element by element from the token: "low" becomes the label variant and
		// the object becomes the object variant.
		String scoreJson = "{\"type\":\"score\",\"question\":\"Relevant?\","
				+ "\"levels\":[\"low\",{\"label\":\"high\",\"description\":\"very\"}]}";
		DecisionQuestion question = read(DecisionQuestion._DESERIALIZER, scoreJson);
		assertTrue(question.isScore());
		List<DecisionScoreLevel> levels = question.score().levels();
		assertTrue(levels.get(0).isLabel());
		assertEquals("low", levels.get(0).label());
		assertTrue(levels.get(1).isObject());
		assertEquals("high", levels.get(1).object().label());
		assertEquals(scoreJson, question.toString());
		// Only the score variant is active, so asking for the choice variant throws
		// IllegalStateException instead of returning null.
		assertThrows(IllegalStateException.class, question::choice);

		// KnnEvalQuerySource takes its discriminator from "from" rather than "type"; the value
		// "vectors" selects the variant whose own vectors list holds the query vectors.
		KnnEvalQuerySource vectors = read(KnnEvalQuerySource._DESERIALIZER,
				"{\"from\":\"vectors\",\"vectors\":[{\"id\":\"v1\",\"query_vector\":[1.0,2.0]}]}");
		assertEquals("v1", vectors.vectors().vectors().get(0).id());
		// the type property need not come first
		KnnEvalQuerySource docs = read(KnnEvalQuerySource._DESERIALIZER, "{\"size\":10,\"from\":\"docs\"}");
		assertEquals(10, docs.docs().size());

		RescoreProfile script = read(RescoreProfile._DESERIALIZER,
				"{\"type\":\"script\",\"description\":\"d\",\"time_in_nanos\":5,\"breakdown\":{}}");
		assertTrue(script.isScript());
		assertEquals(5L, script.script().timeInNanos());
		// Only the presence of the empty breakdown object in the output is checked, not the whole
		// string, so an empty object must be written as {} rather than dropped.
		assertTrue(script.toString().contains("\"breakdown\":{}"), script.toString());

		// The three answer kinds carry a string, a boolean and a string value. For each one,
		// _kind().jsonValue() must appear quoted in the input, as "predicate" does in the second,
		// and the answer must write back exactly as it was read.
		for (String json : List.of("{\"type\":\"choice\",\"value\":\"a\"}", "{\"type\":\"predicate\",\"value\":true}",
				"{\"type\":\"score\",\"value\":\"high\"}")) {
			DecisionAnswer answer = read(DecisionAnswer._DESERIALIZER, json);
			assertTrue(json.contains("\"" + answer._kind().jsonValue() + "\""), json);
			assertEquals(json, answer.toString());
		}
	}

	@Test
	void unregisteredTypeIsCustomVariantUnlessMapperForbidsIt() {
		// "ranking" is not a registered answer type, so the default mapper keeps it as a custom
		// variant whose _custom() writes back the whole object, type property included.
		String json = "{\"type\":\"ranking\",\"value\":3}";
		DecisionAnswer custom = read(DecisionAnswer._DESERIALIZER, json);
		assertTrue(custom._isCustom());
		assertEquals("ranking", custom._customKind());
		assertEquals(json, custom._custom().toString());

		// The parser is built by hand because read() always uses the shared default mapper. A
		// mapper built with false refuses the same input with a JsonParsingException.
		JsonpMapper strict = new SimpleJsonpMapper(false);
		assertThrows(JsonParsingException.class, () -> DecisionAnswer._DESERIALIZER
				.deserialize(strict.jsonProvider().createParser(new StringReader(json)), strict));
	}

	@Test
	void unionsReadByToken() {
		// The union is chosen from the first token: a bare JSON string gives the string variant,
		// while an object gives the object variant and writes back unchanged.
		DecisionInput text = read(DecisionInput._DESERIALIZER, "\"hello\"");
		assertTrue(text.isString());
		assertEquals("hello", text.string());
		assertEquals("\"hello\"", text.toString());

		String objectJson = "{\"type\":\"text\",\"format\":\"text\",\"value\":\"hi\"}";
		DecisionInput object = read(DecisionInput._DESERIALIZER, objectJson);
		assertTrue(object.isObject());
		assertEquals("hi", object.object().value());
		assertEquals(objectJson, object.toString());
	}

	@Test
	void unknownEnumValueIsRefused() {
		// Starts from a valid recovery and replaces its status with a value the parser must
		// refuse. The assertTrue confirms that the replacement happened, so the test cannot pass
		// just because the status was written in another form.
		String json = ModelRulesTest.recovery().toString().replace("\"status\":\"completed\"", "\"status\":\"paused\"");
		assertTrue(json.contains("paused"));
		assertThrows(JsonParsingException.class, () -> read(Recovery._DESERIALIZER, json));
	}
}
