/*
 * Runs the whole application on a random port and drives its endpoints over HTTP. Each test then
 * checks the reply, the newest matching events row and that event's req_res_log row through
 * JdbcTemplate. A Python stub is started on port 8089 before all tests unless that port already
 * answers. Tests freely edit the shared settings map and the token row, because the per-test hooks
 * snapshot and restore the map, and they use fresh UUIDs so that no test matches another's data.
 */
package com.ng.integrations.hunter;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The endpoints as the program joins them: the real context, database and client, with the stand-in
 * in stubs/ as Hunter and the LOS at the seeded hunter.base_url and hunter.los.url.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class HunterControllerTest {

	/**
	 * Names the fintech_config row that holds the stored token. restore() deletes it after every
	 * test, so a token that one test stores or spoils never reaches the next.
	 */
	private static final String TOKEN = "hunter.authentication_token";

	/**
	 * Stays null when port 8089 already answered at start, so stopStandIn() leaves a process it
	 * did not start running.
	 */
	private static Process standIn;

	/**
	 * Bound to the random server port, so the relative paths below reach this application. Error
	 * statuses come back as replies, not exceptions.
	 */
	@Autowired
	private TestRestTemplate rest;

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * The same named bean the application reads; tests put and remove keys in its map to steer the
	 * next request.
	 */
	@Qualifier("FintechHunterConfigurationProperties")
	@Autowired
	private FintechConfigurationProperties config;

	private Map<String, String> savedConfig;

	/**
	 * Holds the highest events id before the test, and event() looks only above it. A test may
	 * raise it midway to skip its own earlier events.
	 */
	private long before;

	@BeforeAll
	static void startStandIn() throws Exception {
		if (listening()) {
			return;
		}
		// Error output is merged into standard output and both are discarded, so the child never
		// blocks on an unread pipe.
		standIn = new ProcessBuilder("python3", "stubs/hunter_stand_in.py", "8089")
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectErrorStream(true).start();
		// Polls up to 100 times at 100 ms, about ten seconds, and returns once the port answers or
		// the waits run out.
		for (int i = 0; i < 100 && !listening(); i++) {
			Thread.sleep(100);
		}
	}

	/**
	 * Makes a plain TCP connect and closes a successful socket at once; any failure, such as a
	 * refused connection, counts as not listening.
	 */
	private static boolean listening() {
		try (Socket socket = new Socket("localhost", 8089)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@AfterAll
	static void stopStandIn() {
		if (standIn != null) {
			standIn.destroy();
		}
	}

	@BeforeEach
	void remember() {
		// Each test gets a fresh non-streaming factory on the shared TestRestTemplate.
		SimpleClientHttpRequestFactory buffered = new SimpleClientHttpRequestFactory();
		buffered.setOutputStreaming(false); // so that a 401 reply is read, not retried
		rest.getRestTemplate().setRequestFactory(buffered);
		// A copy, so edits made through config during the test leave the snapshot intact.
		savedConfig = new HashMap<>(config.getMap());
		// On an empty table MAX is null, and COALESCE turns it into 0, so unboxing into the long
		// field cannot fail.
		before = jdbc.queryForObject("SELECT COALESCE(MAX(id), 0) FROM events", Long.class);
	}

	@AfterEach
	void restore() {
		// Restored in place, so config keeps handing out the same map object.
		config.getMap().clear();
		config.getMap().putAll(savedConfig);
		jdbc.update("DELETE FROM fintech_config WHERE name = ?", TOKEN);
	}

	// One test a job

	@Test
	void individualCheckAcceptsThenRefersAnApplicantSharingAnEmail() throws Exception {
		// Both posts use the same email with different work item ids, sent as the workitemid
		// header.
		String first = id(), second = id(), email = id() + "@example.com";
		ResponseEntity<Map> reply = post("/v2/hunter/ind", first, individual(email));
		assertThat(reply.getStatusCodeValue()).isEqualTo(200);
		// The workitemid header comes back as clientReferenceId, inside the ResponseDetails body
		// that body() unwraps.
		assertThat(body(reply)).containsEntry("clientReferenceId", first).containsEntry("decision", "accept");
		Map<String, Object> event = event("HunterInd");
		assertThat(event).containsEntry("work_item_id", first).containsEntry("status", "success")
				.containsEntry("transaction_status", "completed");
		// The req_res_log row keeps request text that holds the email and response text that holds
		// the decision.
		assertThat(reqRes(event).get("request").toString()).contains(email);
		assertThat(reqRes(event).get("response").toString()).contains("accept");

		// The second applicant shares the first one's email, so the reply is refer with one match
		// naming the first reference.
		reply = post("/v2/hunter/ind", second, individual(email));
		assertThat(body(reply)).containsEntry("decision", "refer").containsEntry("matches", 1);
		assertThat((Iterable<Object>) body(reply).get("matchedReferences")).containsExactly(first);
	}

	@Test
	void nonIndividualCheckRefersACompanySharingARegistrationNumber() throws Exception {
		// Two companies share one registration number, and only the second submission is expected
		// to be referred.
		String first = id(), second = id(), number = id();
		assertThat(body(post("/v2/hunter/nonind", first, company(number)))).containsEntry("decision", "accept");
		ResponseEntity<Map> reply = post("/v2/hunter/nonind", second, company(number));
		assertThat(reply.getStatusCodeValue()).isEqualTo(200);
		assertThat(body(reply)).containsEntry("clientReferenceId", second).containsEntry("decision", "refer");
		Map<String, Object> event = event("HunterNonInd");
		assertThat(event).containsEntry("work_item_id", second).containsEntry("status", "success");
		assertThat(reqRes(event).get("request").toString()).contains(number);
	}

	@Test
	void authenticationTokenComesFromHunter() {
		HttpHeaders headers = headers(id());
		ResponseEntity<Map> reply = rest.exchange("/v1/hunter/sync/getauthenticationtoken", HttpMethod.GET,
				new HttpEntity<>(headers), Map.class);
		assertThat(reply.getStatusCodeValue()).isEqualTo(200);
		assertThat(body(reply).get("access_token").toString()).contains(".");
		Map<String, Object> event = event("GetAuthenticationToken");
		assertThat(event).containsEntry("status", "success");
		assertThat(reqRes(event).get("response").toString()).contains("access_token");
	}

	@Test
	void recordOutcomeIsRecordedAgainstTheSubmission() throws Exception {
		// A submission is made under this reference first, so the outcome names one that is
		// already known.
		String reference = id();
		post("/v2/hunter/ind", reference, individual(id() + "@example.com"));
		ResponseEntity<Map> reply = post("/v1/hunter/sync/recordOutcome", reference, outcome(reference));
		assertThat(reply.getStatusCodeValue()).isEqualTo(200);
		assertThat(body(reply)).containsEntry("Identifier", reference).containsEntry("WorkStatus", "CLOSED")
				.containsEntry("FraudStatus", "CLEAR");
		Map<String, Object> event = event("HunterRecordOutcome");
		assertThat(event).containsEntry("status", "success");
		assertThat(reqRes(event).get("request").toString()).contains(reference);
	}

	@Test
	void notificationIsForwardedToTheLos() {
		// No workitemid header is sent, because headers() skips it for null.
		String reference = id();
		ResponseEntity<Map> reply = post("/Hunter2Notification", null, notification(reference));
		assertThat(reply.getStatusCodeValue()).isEqualTo(200);
		// The reply echoes SubmissionIdentifer with a count of one notification.
		assertThat(body(reply)).containsEntry("SubmissionIdentifer", reference).containsEntry("notifications", 1);
		Map<String, Object> event = event("HunterCallBack");
		assertThat(event).containsEntry("status", "success").containsEntry("transaction_status", "completed");
		assertThat(reqRes(event).get("response").toString()).contains(reference);
	}

	@Test
	void anyMockFlagButFalseAnswersTheCannedReply() throws Exception {
		// The comparison with false is case-sensitive, so this value still gets the canned reply,
		// which is logged like a real one.
		config.getMap().put("hunter.mock_flag", "False");
		ResponseEntity<Map> reply = post("/v2/hunter/ind", id(), individual(id() + "@example.com"));
		assertThat(reply.getStatusCodeValue()).isEqualTo(200);
		assertThat(body(reply)).containsEntry("clientReferenceId", "mock-reference");
		assertThat(reqRes(event("HunterInd")).get("response").toString()).contains("mock-reference");
	}

	// The rules the jobs rest on

	@Test
	void tokenIsFetchedWhenItsRowIsMissingOrNull() throws Exception {
		// The first post finds no token row, fetches a token and stores it under TOKEN.
		post("/v2/hunter/ind", id(), individual(id() + "@example.com"));
		// queryForObject throws when no row matches, so this also proves the row exists.
		String token = jdbc.queryForObject("SELECT value FROM fintech_config WHERE name = ?", String.class, TOKEN);
		assertThat(token).isNotNull();
		assertThat(event("GetAuthenticationToken")).containsEntry("status", "success");

		// A row whose value is NULL must also trigger a fetch.
		jdbc.update("UPDATE fintech_config SET value = NULL WHERE name = ?", TOKEN);
		// Raised so that event() sees only events of the second post; the table has rows here, so
		// no COALESCE is needed.
		before = jdbc.queryForObject("SELECT MAX(id) FROM events", Long.class);
		assertThat(post("/v2/hunter/ind", id(), individual(id() + "@example.com")).getStatusCodeValue()).isEqualTo(200);
		assertThat(event("GetAuthenticationToken")).containsEntry("status", "success");
		assertThat(jdbc.queryForObject("SELECT value FROM fintech_config WHERE name = ?", String.class, TOKEN))
				.isNotNull().isNotEqualTo(token);
	}

	@Test
	void remoteStatusesReachTheCallerAndOtherFailuresAre400() throws Exception {
		// A token that the remote side rejects makes it answer 401, and that status reaches the
		// caller as the reply status.
		jdbc.update("INSERT INTO fintech_config (name, value) VALUES (?, 'not-a-token')", TOKEN);
		assertThat(post("/v2/hunter/ind", id(), individual(id() + "@example.com")).getStatusCodeValue()).isEqualTo(401);
		assertThat(event("HunterInd")).containsEntry("status", "error");
		jdbc.update("DELETE FROM fintech_config WHERE name = ?", TOKEN);

		String unknown = id();
		// An unknown submission gets a 404, and the reply body, which names the reference, becomes
		// the event's error message.
		assertThat(post("/v1/hunter/sync/recordOutcome", unknown, outcome(unknown)).getStatusCodeValue()).isEqualTo(404);
		assertThat(event("HunterRecordOutcome").get("error_message").toString()).contains(unknown);

		// Nothing listens on port 1, so the connection fails with no remote status and the
		// endpoint answers 400.
		config.getMap().put("hunter.base_url", "http://localhost:1");
		assertThat(post("/v2/hunter/nonind", id(), company(id())).getStatusCodeValue()).isEqualTo(400);
		assertThat(event("HunterNonInd")).containsEntry("status", "error");

		// Without mock_flag the call also fails with 400; restore() brings the key back.
		config.getMap().remove("hunter.mock_flag");
		assertThat(post("/v2/hunter/ind", id(), individual(id() + "@example.com")).getStatusCodeValue()).isEqualTo(400);
		assertThat(event("HunterInd")).containsEntry("status", "error");
	}

	@Test
	void failedNotificationLeavesAnErrorEventAndARequestResponseRow() {
		// A notification without SubmissionIdentifer is refused with 400, yet both the error event
		// and its req_res_log row are written.
		ResponseEntity<Map> reply = post("/Hunter2Notification", null, "{\"NotificationType\":\"WorkStatus\"}");
		assertThat(reply.getStatusCodeValue()).isEqualTo(400);
		Map<String, Object> event = event("HunterCallBack");
		assertThat(event).containsEntry("status", "error");
		assertThat(reqRes(event).get("response").toString()).contains("SubmissionIdentifer is missing");
	}

	@Test
	void requestsToHunterCarryTheBuiltHeaderTheStoredTokenTheirContentTypeAndTheSoapControl() throws Exception {
		// Each request to the local server overwrites these entries, so the checks read the latest
		// call.
		Map<String, String> captured = new HashMap<>();
		// Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
		HttpServer hunter = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		hunter.createContext("/", exchange -> {
			captured.put("path", exchange.getRequestURI().getPath());
			captured.put("authorization", exchange.getRequestHeaders().getFirst("Authorization"));
			captured.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
			captured.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// Every request gets 200 with this fixed JSON, which the endpoints pass back inside
			// their body.
			byte[] reply = "{\"captured\":true}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		hunter.start();
		try {
			config.getMap().put("hunter.base_url", "http://localhost:" + hunter.getAddress().getPort());
			// With a token stored, each request must carry it as a Bearer authorization.
			jdbc.update("INSERT INTO fintech_config (name, value) VALUES (?, 'stored-token')", TOKEN);
			String reference = id(), email = id() + "@example.com";

			assertThat(body(post("/v2/hunter/ind", reference, individual(email)))).containsEntry("captured", true);
			assertThat(captured.get("authorization")).isEqualTo("Bearer stored-token");
			JsonNode sent = new ObjectMapper().readTree(captured.get("body"));
			JsonNode header = sent.get("header");
			// The application builds the header from the workitemid and three hunter.headers
			// settings.
			assertThat(header.get("clientReferenceId").asText()).isEqualTo(reference);
			assertThat(header.get("tenantId").asText()).isEqualTo(config.getMap().get("hunter.headers.tenant_id"));
			assertThat(header.get("requestType").asText()).isEqualTo(config.getMap().get("hunter.headers.req_type"));
			assertThat(header.get("expRequestId").asText()).isEqualTo(config.getMap().get("hunter.headers.exp_req_id"));
			// messageTime is in UTC to whole seconds, with a trailing Z and no fraction.
			assertThat(header.get("messageTime").asText()).matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z");
			assertThat(header.has("time")).isFalse();
			assertThat(header.get("options").toString()).isEqualTo("{}");
			assertThat(sent.at("/payload/contacts/0/emails/0/email").asText()).isEqualTo(email);

			// A minimal non-individual payload whose application field must arrive unchanged as
			// JSON.
			post("/v2/hunter/nonind", reference, "{\"payload\":{\"application\":{\"sourceOfIntroduction\":\"BROKER\"}}}");
			assertThat(captured.get("type")).isEqualTo("application/json");
			assertThat(new ObjectMapper().readTree(captured.get("body")).at("/payload/application/sourceOfIntroduction").asText())
					.isEqualTo("BROKER");

			// Record-outcome goes as a SOAP request to the path configured in
			// hunter.recordoutcome.url.
			post("/v1/hunter/sync/recordOutcome", reference, outcome(reference));
			assertThat(captured.get("path")).isEqualTo(config.getMap().get("hunter.recordoutcome.url"));
			assertThat(captured.get("type")).startsWith("text/xml");
			// Credentials from the settings sit in v1:Control before v1:Submissions, and the
			// reference becomes the submission's identifier.
			assertThat(captured.get("body")).startsWith("<soapenv:Envelope").contains("<soapenv:Body><v1:ActionAllEntities>"
					+ "<v1:Control><v1:Username>" + config.getMap().get("hunter.recordoutcome.username")
					+ "</v1:Username><v1:Password>" + config.getMap().get("hunter.recordoutcome.password")
					+ "</v1:Password></v1:Control><v1:Submissions><v1:ActionSubmission><v1:Identifier>" + reference);
		} finally {
			// Stopped in finally without waiting for open exchanges, so the port is freed even
			// when an assertion fails.
			hunter.stop(0);
		}
	}

	private static String id() {
		return UUID.randomUUID().toString();
	}

	/**
	 * One applicant whose contactId c1 points at the single contact, a person with the given
	 * email.
	 */
	private static String individual(String email) {
		return "{\"payload\":{\"application\":{\"type\":\"LOAN\",\"applicants\":[{\"contactId\":\"c1\"}]},"
				+ "\"contacts\":[{\"id\":\"c1\",\"person\":{\"firstName\":\"Ann\"},\"emails\":[{\"email\":\"" + email + "\"}]}]}}";
	}

	private static String company(String number) {
		return "{\"payload\":{\"contacts\":[{\"id\":\"c1\",\"organization\":{\"companyRegistrationNumber\":\"" + number + "\"}}]}}";
	}

	private static String outcome(String reference) {
		return "{\"ActionAllEntities\":{\"Submissions\":{\"ActionSubmission\":{\"Identifier\":\"" + reference
				+ "\",\"WorkStatus\":\"CLOSED\",\"FraudStatus\":\"CLEAR\"}}}}";
	}

	private static String notification(String reference) {
		return "{\"NotificationType\":\"WorkStatus\",\"SubmissionIdentifer\":\"" + reference + "\"}";
	}

	private static HttpHeaders headers(String workItemId) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		if (workItemId != null) {
			headers.set("workitemid", workItemId);
		}
		return headers;
	}

	/**
	 * Sends the JSON text as it is and reads any reply, error statuses included, as a map.
	 */
	private ResponseEntity<Map> post(String path, String workItemId, String json) {
		return rest.postForEntity(path, new HttpEntity<>(json, headers(workItemId)), Map.class);
	}

	/**
	 * Unwraps the ResponseDetails body field; the cast is unchecked, and a reply without a body
	 * throws NullPointerException.
	 */
	private static Map<String, Object> body(ResponseEntity<Map> reply) {
		return (Map<String, Object>) reply.getBody().get("body");
	}

	/** The newest event of that name since the test began. */
	private Map<String, Object> event(String name) {
		// queryForMap throws when nothing matches, so a missing event fails the test; the keys are
		// column names.
		return jdbc.queryForMap("SELECT * FROM events WHERE id > ? AND event_name = ? ORDER BY id DESC LIMIT 1", before, name);
	}

	private Map<String, Object> reqRes(Map<String, Object> event) {
		// queryForMap expects exactly one row, so an event with no log row, or with two, fails the
		// test.
		return jdbc.queryForMap("SELECT * FROM req_res_log WHERE event_id = ?", event.get("id"));
	}
}
