/*
 * A STAND-IN for the search server, which is a host program and is not rebuilt here. It is a
 * small HTTP server on the JDK's com.sun.net.httpserver that answers the client's endpoints
 * (/_data_recovery/*, /{index}/_knn_eval, /_inference/decision/{id}) so that the project's code
 * can run end to end. It reads request bodies with the project's own deserializers and answers
 * with the project's own model classes, computing each answer from the request, the seed list of
 * sources (sources.json beside this folder) and the recoveries it has stored in memory. Errors are
 * ErrorResponse bodies with the matching HTTP status.
 */
package standin;

import co.elastic.clients.elasticsearch._types.ErrorResponse;
import co.elastic.clients.elasticsearch._types.Time;
import co.elastic.clients.elasticsearch.core.KnnEvalResponse;
import co.elastic.clients.elasticsearch.core.knn_eval.KnnEvalQuerySource;
import co.elastic.clients.elasticsearch.core.knn_eval.KnnEvalQuerySourceType;
import co.elastic.clients.elasticsearch.core.knn_eval.KnnEvalReportedSettings;
import co.elastic.clients.elasticsearch.core.knn_eval.KnnEvalSettings;
import co.elastic.clients.elasticsearch.data_recovery.GetRecoveryPointsResponse;
import co.elastic.clients.elasticsearch.data_recovery.GetRecoverySourcesResponse;
import co.elastic.clients.elasticsearch.data_recovery.GetRpoSeriesResponse;
import co.elastic.clients.elasticsearch.data_recovery.ListRecoveriesResponse;
import co.elastic.clients.elasticsearch.data_recovery.Point;
import co.elastic.clients.elasticsearch.data_recovery.Recovery;
import co.elastic.clients.elasticsearch.data_recovery.RecoveryFailure;
import co.elastic.clients.elasticsearch.data_recovery.RecoveryRunStatus;
import co.elastic.clients.elasticsearch.data_recovery.ResolvedRecoverySource;
import co.elastic.clients.elasticsearch.data_recovery.StartRecoveryRequest;
import co.elastic.clients.elasticsearch.data_recovery.StartRecoveryResponse;
import co.elastic.clients.elasticsearch.data_recovery.get_recovery_sources.RecoverySource;
import co.elastic.clients.elasticsearch.data_recovery.get_rpo_series.RpoBucket;
import co.elastic.clients.elasticsearch.data_recovery.start_recovery.RecoveryMode;
import co.elastic.clients.elasticsearch.inference.ChoiceDecisionAnswer;
import co.elastic.clients.elasticsearch.inference.DecisionAnswer;
import co.elastic.clients.elasticsearch.inference.DecisionResponse;
import co.elastic.clients.elasticsearch.inference.PredicateDecisionAnswer;
import co.elastic.clients.elasticsearch.inference.ScoreDecisionAnswer;
import co.elastic.clients.elasticsearch.inference.decision.DecisionInput;
import co.elastic.clients.elasticsearch.inference.decision.DecisionQuestion;
import co.elastic.clients.elasticsearch.inference.decision.DecisionScoreLevel;
import co.elastic.clients.elasticsearch.inference.decision.DecisionTaskSettings;
import co.elastic.clients.json.JsonpDeserializer;
import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;
import co.elastic.clients.json.SimpleJsonpMapper;
import co.elastic.clients.util.DateTime;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import jakarta.json.JsonException;
import jakarta.json.JsonObject;
import jakarta.json.JsonValue;
import jakarta.json.stream.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StandInServer {
	private static final int DEFAULT_PAGE_SIZE = 10;

	private final JsonpMapper mapper = new SimpleJsonpMapper();
	private final HttpServer server;
	private final List<RecoverySource> seedSources;
	private final List<Recovery> recoveries = new ArrayList<>();
	private long lastStartMillis;
	private volatile Headers lastRequestHeaders = new Headers();

	private StandInServer(int port) throws IOException {
		try (InputStream in = StandInServer.class.getResourceAsStream("/sources.json");
				JsonParser parser = mapper.jsonProvider().createParser(in)) {
			this.seedSources = JsonpDeserializer.arrayDeserializer(RecoverySource._DESERIALIZER).deserialize(parser,
					mapper);
		}
		this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		this.server.createContext("/", this::handle);
	}

	/**
	 * Starts a stand-in on {@code port} (0 for any free port).
	 */
	public static StandInServer start(int port) throws IOException {
		StandInServer standIn = new StandInServer(port);
		standIn.server.start();
		return standIn;
	}

	public static void main(String[] args) throws IOException {
		StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 9200);
		System.out.println("Stand-in server listening on " + standIn.baseUrl() + " (Ctrl-C stops it)");
	}

	public String baseUrl() {
		return "http://localhost:" + this.server.getAddress().getPort();
	}

	/**
	 * The headers of the last request this stand-in received.
	 */
	public Headers lastRequestHeaders() {
		return this.lastRequestHeaders;
	}

	public void stop() {
		this.server.stop(0);
	}

	/** An error answer: its HTTP status, error type and reason. */
	private static class ErrorAnswer extends RuntimeException {
		private final int status;
		private final String type;

		ErrorAnswer(int status, String type, String reason) {
			super(reason);
			this.status = status;
			this.type = type;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		this.lastRequestHeaders = exchange.getRequestHeaders();
		String method = exchange.getRequestMethod();
		List<String> path = new ArrayList<>();
		for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
			if (!segment.isEmpty()) {
				path.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
			}
		}
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				String[] parts = pair.split("=", 2);
				query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
						parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
			}
		}
		try {
			send(exchange, 200, route(method, path, query, exchange.getRequestBody()));
		} catch (ErrorAnswer e) {
			sendError(exchange, e.status, e.type, e.getMessage());
		} catch (JsonException | NullPointerException | IllegalArgumentException | DateTimeException e) {
			sendError(exchange, 400, "bad_request", e.getMessage());
		} catch (RuntimeException e) {
			sendError(exchange, 500, "internal_error", e.toString());
		}
	}

	private JsonpSerializable route(String method, List<String> path, Map<String, String> query, InputStream body) {
		String route = method + " " + (path.size() > 1 && !path.get(0).startsWith("_") ? "{index}/" + path.get(1)
				: String.join("/", path.subList(0, Math.min(path.size(), 2))));
		switch (route) {
			case "GET _data_recovery/sources" :
				return recoverySources(query);
			case "POST _data_recovery/recoveries" :
				if (path.size() == 2) {
					return startRecovery(body);
				}
				break;
			case "GET _data_recovery/recoveries" :
				if (path.size() <= 3) {
					return path.size() == 3 ? getRecovery(path.get(2)) : listRecoveries(query);
				}
				break;
			case "GET _data_recovery/rpo" :
				return rpoSeries(query);
			case "GET _data_recovery/recovery_points" :
				return GetRecoveryPointsResponse.of(r -> r.recoveryPoints(
						this.recoveries.stream().map(Recovery::recoveryPoint).collect(Collectors.toList())));
			case "POST {index}/_knn_eval" :
				if (path.size() == 2) {
					return knnEval(path.get(0), readObject(body));
				}
				break;
			case "POST _inference/decision" :
				if (path.size() == 3) {
					return decision(readObject(body));
				}
				break;
			default :
				break;
		}
		throw new ErrorAnswer(404, "resource_not_found_exception",
				"no handler for [" + method + " /" + String.join("/", path) + "]");
	}

	// ----- data_recovery

	private static boolean matches(List<String> expressions, String name) {
		for (String expression : expressions) {
			String regex = Arrays.stream(expression.split("\\*", -1)).map(Pattern::quote)
					.collect(Collectors.joining(".*"));
			if (name.matches(regex)) {
				return true;
			}
		}
		return false;
	}

	private static String required(Map<String, String> query, String name) {
		String value = query.get(name);
		if (value == null) {
			throw new ErrorAnswer(400, "illegal_argument_exception", "parameter [" + name + "] is required");
		}
		return value;
	}

	private static DateTime iso(long millis) {
		return DateTime.of(Instant.ofEpochMilli(millis).toString());
	}

	private static Instant instant(DateTime dateTime) {
		return Instant.parse(dateTime.toString());
	}

	private static Point point(long startMillis, DateTime endTime) {
		return Point.of(p -> p.startTimeInMillis(startMillis).startTime(iso(startMillis))
				.latestChangeTime(iso(startMillis)).endTime(endTime));
	}

	private GetRecoverySourcesResponse recoverySources(Map<String, String> query) {
		List<String> expression = Arrays.asList(required(query, "expression").split(","));
		DateTime endTime = DateTime.of(required(query, "recovery_point_end_time"));
		boolean includeIncomplete = Boolean.parseBoolean(query.get("include_incomplete_sources"));
		List<RecoverySource> found = this.seedSources.stream()
				.filter(s -> matches(expression, s.name()) && (s.complete() || includeIncomplete))
				.collect(Collectors.toList());
		int size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : found.size();
		return GetRecoverySourcesResponse.of(r -> r.hasMore(found.size() > size)
				.recoveryPoint(point(System.currentTimeMillis(), endTime))
				.sources(found.subList(0, Math.min(size, found.size()))));
	}

	private StartRecoveryResponse startRecovery(InputStream body) {
		StartRecoveryRequest request;
		try (JsonParser parser = mapper.jsonProvider().createParser(body)) {
			request = StartRecoveryRequest._DESERIALIZER.deserialize(parser, mapper);
		}
		List<RecoverySource> found = this.seedSources.stream().filter(s -> matches(request.sources(), s.name()))
				.collect(Collectors.toList());
		if (found.isEmpty()) {
			throw new ErrorAnswer(404, "resource_not_found_exception", "no source matches " + request.sources());
		}
		// Start times are kept distinct, so recoveries have a strict order.
		long startMillis = Math.max(System.currentTimeMillis(), this.lastStartMillis + 1);
		this.lastStartMillis = startMillis;
		String id = "recovery-" + (this.recoveries.size() + 1);
		Point point = point(startMillis, request.recoveryPointEndTime());
		List<ResolvedRecoverySource> resolved = new ArrayList<>();
		List<RecoveryFailure> failures = new ArrayList<>();
		for (RecoverySource source : found) {
			String destination = source.name();
			if (request.mode() == RecoveryMode.Rename && request.renameStrategy() != null) {
				String prefix = request.renameStrategy().prefix();
				String suffix = request.renameStrategy().suffix();
				destination = (prefix == null ? "" : prefix) + destination + (suffix == null ? "" : suffix);
			}
			String target = destination;
			resolved.add(ResolvedRecoverySource.of(s -> s.source(source.name()).type(source.type()).destination(target)));
			if (!source.complete()) {
				failures.add(RecoveryFailure.of(f -> f.source(source.name()).reason("source is incomplete")));
			}
		}
		this.recoveries.add(Recovery.recoveryOf(r -> r.recoveryId(id)
				.status(failures.isEmpty() ? RecoveryRunStatus.Completed : RecoveryRunStatus.Failed)
				.recoveryPoint(point).destinationMode(request.mode()).sources(resolved).metadata(request.metadata())
				.startedAt(iso(startMillis)).completedAt(iso(startMillis)).progress(p -> p.percentComplete(100))
				.failures(failures).totalFailureCount(failures.size())));
		return StartRecoveryResponse.of(r -> r.recoveryId(id).recoveryPoint(point).resolvedSources(resolved));
	}

	private Recovery getRecovery(String id) {
		return this.recoveries.stream().filter(r -> r.recoveryId().equals(id)).findFirst()
				.orElseThrow(() -> new ErrorAnswer(404, "resource_not_found_exception", "recovery [" + id + "] not found"));
	}

	private ListRecoveriesResponse listRecoveries(Map<String, String> query) {
		boolean descending = "desc".equals(query.get("order"));
		Set<String> statuses = query.containsKey("status")
				? new HashSet<>(Arrays.asList(query.get("status").split(",")))
				: null;
		Instant gte = query.containsKey("started_at_gte") ? Instant.parse(query.get("started_at_gte")) : null;
		Instant lt = query.containsKey("started_at_lt") ? Instant.parse(query.get("started_at_lt")) : null;
		Instant afterTime = query.containsKey("search_after_started_at")
				? Instant.parse(query.get("search_after_started_at"))
				: null;
		String afterId = query.getOrDefault("search_after_recovery_id", "");
		int size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : DEFAULT_PAGE_SIZE;

		Comparator<Recovery> order = Comparator.comparing((Recovery r) -> instant(r.startedAt()))
				.thenComparing(Recovery::recoveryId);
		List<Recovery> found = this.recoveries.stream()
				.filter(r -> statuses == null || statuses.contains(r.status().jsonValue()))
				.filter(r -> gte == null || !instant(r.startedAt()).isBefore(gte))
				.filter(r -> lt == null || instant(r.startedAt()).isBefore(lt))
				.filter(r -> {
					if (afterTime == null) {
						return true;
					}
					int c = instant(r.startedAt()).compareTo(afterTime);
					c = c != 0 ? c : r.recoveryId().compareTo(afterId);
					return descending ? c < 0 : c > 0;
				})
				.sorted(descending ? order.reversed() : order).collect(Collectors.toList());
		return ListRecoveriesResponse.of(r -> r.recoveries(found.subList(0, Math.min(size, found.size())))
				.hasMore(found.size() > size));
	}

	private static Duration duration(String text) {
		Matcher m = Pattern.compile("(\\d+)(ms|s|m|h|d)").matcher(text);
		if (!m.matches() || Long.parseLong(m.group(1)) == 0) {
			throw new ErrorAnswer(400, "illegal_argument_exception", "invalid bucket_duration [" + text + "]");
		}
		long amount = Long.parseLong(m.group(1));
		switch (m.group(2)) {
			case "ms" :
				return Duration.ofMillis(amount);
			case "s" :
				return Duration.ofSeconds(amount);
			case "m" :
				return Duration.ofMinutes(amount);
			case "h" :
				return Duration.ofHours(amount);
			default :
				return Duration.ofDays(amount);
		}
	}

	private GetRpoSeriesResponse rpoSeries(Map<String, String> query) {
		Instant end = query.containsKey("end") ? Instant.parse(query.get("end")) : Instant.now();
		Instant start = query.containsKey("start") ? Instant.parse(query.get("start")) : end.minus(Duration.ofHours(1));
		String bucketText = query.getOrDefault("bucket_duration", "10m");
		Duration bucket = duration(bucketText);
		if (!start.isBefore(end)) {
			throw new ErrorAnswer(400, "illegal_argument_exception", "start must be before end");
		}
		List<RpoBucket> buckets = new ArrayList<>();
		for (Instant from = start; from.isBefore(end); from = from.plus(bucket)) {
			Instant to = from.plus(bucket).isBefore(end) ? from.plus(bucket) : end;
			Long lastStart = this.recoveries.stream().map(r -> instant(r.startedAt()))
					.filter(t -> t.isBefore(to)).max(Comparator.naturalOrder()).map(Instant::toEpochMilli)
					.orElse(null);
			Instant bucketStart = from;
			buckets.add(RpoBucket.of(b -> b.start(DateTime.of(bucketStart.toString())).end(DateTime.of(to.toString()))
					.maxRecoveryPointAgeMillis(lastStart == null ? null : to.toEpochMilli() - lastStart)));
		}
		return GetRpoSeriesResponse.of(r -> r.start(DateTime.of(start.toString())).end(DateTime.of(end.toString()))
				.bucketDuration(t -> t.time(bucketText)).bucketCount(buckets.size()).buckets(buckets));
	}

	// ----- kNN evaluation and decision inference: their requests need path values, so the parts of
	// their bodies are read one by one with the part types' deserializers.

	private JsonObject readObject(InputStream body) {
		try (JsonParser parser = mapper.jsonProvider().createParser(body)) {
			parser.next();
			return parser.getObject();
		}
	}

	private <T> T part(JsonObject body, String name, JsonpDeserializer<T> deserializer) {
		JsonValue value = body.get(name);
		if (value == null) {
			return null;
		}
		try (JsonParser parser = mapper.jsonProvider().createParser(new StringReader(value.toString()))) {
			return deserializer.deserialize(parser, mapper);
		}
	}

	private KnnEvalResponse knnEval(String index, JsonObject body) {
		int k = body.getInt("k");
		KnnEvalQuerySource querySource = part(body, "query_source", KnnEvalQuerySource._DESERIALIZER);
		KnnEvalSettings baseline = part(body, "baseline", KnnEvalSettings._DESERIALIZER);
		List<KnnEvalSettings> settings = part(body, "knn_settings",
				JsonpDeserializer.arrayDeserializer(KnnEvalSettings._DESERIALIZER));
		if (querySource == null || settings == null) {
			throw new ErrorAnswer(400, "illegal_argument_exception", "query_source and knn_settings are required");
		}
		List<KnnEvalReportedSettings> reported = new ArrayList<>();
		for (KnnEvalSettings setting : settings) {
			reported.add(report(setting, k));
		}
		return KnnEvalResponse.of(r -> r
				.querySource(s -> s.from(KnnEvalQuerySourceType.valueOf(querySource._kind().name())))
				.baseline(baseline == null ? null : report(baseline, k)).knnSettings(reported));
	}

	private static KnnEvalReportedSettings report(KnnEvalSettings setting, int k) {
		Integer candidates = setting.numCandidates();
		Float oversample = setting.oversample();
		if (candidates != null && candidates < k) {
			throw new ErrorAnswer(400, "illegal_argument_exception",
					"num_candidates [" + candidates + "] must be at least k [" + k + "]");
		}
		return KnnEvalReportedSettings.of(s -> s.numCandidates(candidates).oversample(oversample)
				.rescoreWindowCapped(oversample != null && candidates != null ? k * oversample > candidates : null)
				.quantizedScores(oversample != null ? Boolean.TRUE : null));
	}

	private DecisionResponse decision(JsonObject body) {
		DecisionInput input = part(body, "input", DecisionInput._DESERIALIZER);
		DecisionTaskSettings settings = part(body, "task_settings", DecisionTaskSettings._DESERIALIZER);
		if (input == null) {
			throw new ErrorAnswer(400, "illegal_argument_exception", "input is required");
		}
		if (settings == null || settings.questions().isEmpty()) {
			throw new ErrorAnswer(400, "illegal_argument_exception", "task_settings.questions must hold a question");
		}
		String text = (input.isString() ? input.string() : input.object().value()).toLowerCase(Locale.ROOT);
		return DecisionResponse.of(r -> r.decision(d -> {
			settings.questions().forEach((name, question) -> d.answers(name, answer(question, text)));
			return d;
		}));
	}

	private static Set<String> words(String text) {
		return Arrays.stream(text.toLowerCase(Locale.ROOT).split("[^\\p{L}]+")).filter(w -> w.length() >= 4)
				.collect(Collectors.toSet());
	}

	/**
	 * This stub answers by matching words of the input against the choices, the question text or
	 * the level labels, and falls back to the first choice or first level. The server's inference
	 * runs a model instead and can answer otherwise.
	 */
	private static DecisionAnswer answer(DecisionQuestion question, String text) {
		switch (question._kind()) {
			case Choice : {
				Map<String, String> choices = question.choice().choices();
				String key = choices.entrySet().stream()
						.filter(c -> text.contains(c.getKey().toLowerCase(Locale.ROOT))
								|| text.contains(c.getValue().toLowerCase(Locale.ROOT)))
						.map(Map.Entry::getKey).findFirst().orElse(choices.keySet().iterator().next());
				return new ChoiceDecisionAnswer.Builder().value(key).build()._toDecisionAnswer();
			}
			case Predicate : {
				Set<String> shared = words(question.predicate().question());
				shared.retainAll(words(text));
				return new PredicateDecisionAnswer.Builder().value(!shared.isEmpty()).build()._toDecisionAnswer();
			}
			default : {
				List<String> labels = question.score().levels().stream()
						.map((DecisionScoreLevel l) -> l.isLabel() ? l.label() : l.object().label())
						.collect(Collectors.toList());
				String label = labels.stream().filter(l -> text.contains(l.toLowerCase(Locale.ROOT))).findFirst()
						.orElse(labels.get(0));
				return new ScoreDecisionAnswer.Builder().value(label).build()._toDecisionAnswer();
			}
		}
	}

	// ----- replies

	private void send(HttpExchange exchange, int status, JsonpSerializable body) throws IOException {
		byte[] bytes = JsonpUtils.toString(body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private void sendError(HttpExchange exchange, int status, String type, String reason) throws IOException {
		send(exchange, status, ErrorResponse.of(e -> e.error(c -> c.type(type).reason(reason)).status(status)));
	}
}
