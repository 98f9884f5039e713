/*
 * Sends requests to a remote HTTP service whose URLs, credentials and header values all come from
 * the hunter.* keys of an injected configuration map: a token request, JSON submissions for
 * individual and non-individual payloads, a SOAP/XML outcome submission, and a JSON forward of
 * callback notifications to a separate URL. The token, individual, non-individual and outcome
 * calls first read hunter.mock_flag and either return a canned mock body or perform the real POST.
 * The individual, non-individual and outcome calls take the bearer token from the caller's header
 * map under "BearerToken", so the caller must have obtained a token beforehand. Successful
 * responses are read as raw bytes and gunzipped when the server marks them gzip-encoded. Every
 * exception is rethrown as RestTemplateRemoteException, keeping the original status when it
 * already is one and using BAD_REQUEST otherwise.
 */
package com.ng.integrations.hunter.client;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.commons.rest.RestTemplateFactory;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.ng.integrations.hunter.callback.request.rest.GetNotificationRequest;
import com.ng.integrations.hunter.dto.AuthenticationTokenDTO;
import com.ng.integrations.hunter.dto.EmptyObject;
import com.ng.integrations.hunter.mock.MockHunterResponse;
import com.ng.integrations.hunter.nonind.dto.request.NonIndHeader;
import com.ng.integrations.hunter.nonind.dto.request.NonIndPayloadBody;
import com.ng.integrations.hunter.nonind.dto.request.NonIndividualBody;
import com.ng.integrations.hunter.recordoutcome.request.Control;
import com.ng.integrations.hunter.recordoutcome.request.RecordOutcomeDTO;
import com.ng.integrations.hunter.request.dto.Header;
import com.ng.integrations.hunter.request.dto.IndividualBody;
import com.ng.integrations.hunter.request.dto.IndividualPayloadBody;
import com.ng.integrations.hunter.service.EmptyObjectSerializer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * Spring singleton holding no per-request state beyond its two injected collaborators; every call
 * builds its own headers, mapper and RestTemplate, so concurrent calls do not share request data.
 */
@Component
public class HunterClient {


	private static final Logger log = LoggerFactory.getLogger(HunterClient.class);

	/**
	 * Source of every URL, credential and header value; entries are looked up on each call rather
	 * than cached in fields.
	 */
	@Qualifier("FintechHunterConfigurationProperties")
	@Autowired
	private FintechConfigurationProperties configMap;

	/**
	 * Called once per request with the name "hunter" to obtain the template used for that single
	 * exchange.
	 */
	@Qualifier("RestTemplateFactoryHunter")
	@Autowired
	private RestTemplateFactory restTemplateFactory;


	/**
	 * @description This method is used to get the Authentication Token
	 *
	 */

	public ResponseDetails getAuthenticationToken() throws IOException {
		log.debug("Entering HunterClient: getAuthenticationToken");
		try {
			ResponseDetails rd = new ResponseDetails();

			// Only the exact lowercase string "false" selects the real HTTP call; any other value,
			// including "False" or "true", takes the mock branch.
			String mockFlag = configMap.getMap().get("hunter.mock_flag");

			if (mockFlag.equals("false")) {



				String baseUrl = configMap.getMap().get("hunter.base_url");
				String url = configMap.getMap().get("hunter.get_authentication_token.url");
				// Plain concatenation, so the base URL and path keys must agree on exactly one
				// slash between them.
				String accessTokenUrl = baseUrl + url;

				// Client id, secret, username and password from configuration, serialized to JSON.
				String jsonBody = populateBody();

				RestTemplate restTemplate = restTemplateFactory.createRestTemplate("hunter");

				HttpHeaders httpHeaders = new HttpHeaders();

				httpHeaders.setContentType(MediaType.APPLICATION_JSON);
				// A fresh random correlation id per request, so each retry carries a different id.
				httpHeaders.add("X-Correlation-Id", UUID.randomUUID().toString());
				httpHeaders.add("x-user-domain",
						configMap.getMap().get("hunter.authtoken.domain.value"));




				HttpEntity<String> requestEntity = new HttpEntity<String>(jsonBody, httpHeaders);

				// The body is requested as byte[] rather than String so that gzip-compressed
				// content can be decompressed manually below instead of being decoded as text
				// first.
				ResponseEntity<byte[]> r = restTemplate.exchange(new URI(accessTokenUrl), HttpMethod.POST,

						requestEntity, byte[].class);

				String decompressedBody = null;
				// Only status 200 gets the gzip check and explicit UTF-8 decoding; any other
				// status the template returns without throwing falls to the else branch.
				if (r.getStatusCodeValue() == 200) {

					// Check if the response body is gzip-encoded
					String contentEncoding = r.getHeaders().getFirst("Content-Encoding");
					// The literal is the receiver, so a missing Content-Encoding header (null)
					// simply selects the plain branch.
					if ("gzip".equalsIgnoreCase(contentEncoding)) {
						// The response body is gzip-encoded, decompress it
						try (
								InputStream compressedStream = new ByteArrayInputStream(r.getBody());
								GZIPInputStream gzipInputStream = new GZIPInputStream(compressedStream)) {
							// Reads the whole decompressed stream into memory before decoding it
							// as UTF-8.
							byte[] decompressedBytes = IOUtils.toByteArray(gzipInputStream);
							decompressedBody = new String(decompressedBytes, StandardCharsets.UTF_8);
						} catch (IOException e) {
							// If decompression fails, decompressedBody stays null, and the result
							// carries a null body with code 200.
							e.printStackTrace();
						}
					} else {
						// The response body is not gzip-encoded, use it as is
						decompressedBody = new String(r.getBody(), StandardCharsets.UTF_8);
					}

					log.debug("decompressedResponse received");


					rd.setBody(decompressedBody);

					rd.setResponseCode(r.getStatusCodeValue());


				} else {

					// Decoded with the platform default charset and without the gzip check used
					// for 200 responses.
					rd.setBody(new String(r.getBody()));

					rd.setResponseCode(r.getStatusCodeValue());
				}
			} else {
                
				// Mock mode returns a fixed canned body with code 200 and makes no network call.
				rd.setBody(new MockHunterResponse().getMockResponse("GetAuthenticationToken"));
				rd.setResponseCode(200);
			}

			log.debug("Exiting HunterClient: getAuthenticationToken");
			return rd;

		}

		catch (Exception e) {
			log.debug("Exception HunterClient: getAuthenticationToken "+e);
			e.printStackTrace();
			// Rewraps instead of rethrowing as is so that callers always see
			// RestTemplateRemoteException; its status is kept, and any other exception, such as a
			// malformed URI or a JSON error, becomes BAD_REQUEST with the original message.
			if (e instanceof RestTemplateRemoteException) {
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());

			} else {
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());

			}

		}

	}

	/**
	 * @description This method is used for providing individual data
	 *
	 */
	public ResponseDetails hunterInd(
			IndividualPayloadBody body, Map<String,String> headerMap) throws IOException {
		log.debug("Entering HunterClient: hunterInd");
		try {
			ResponseDetails rd = new ResponseDetails();

			String mockFlag = configMap.getMap().get("hunter.mock_flag");

			if (mockFlag.equals("false")) {

				

				String baseUrl = configMap.getMap().get("hunter.base_url");
				String url = configMap.getMap().get("hunter.ind.url");
				String indUrl = baseUrl + url;
 
			    // The caller must put the token under exactly this key; a missing entry yields
			    // null here.
			    String bearerToken=headerMap.get("BearerToken");
			    
			    // Logs only whether a token was supplied, never its value.
			    log.debug("bearerToken hunterInd present: "+(bearerToken != null));

				// Registers EmptyObjectSerializer so that any EmptyObject values in the payload
				// are written by that serializer instead of Jackson's default bean handling.
				ObjectMapper mapper = new ObjectMapper();
				SimpleModule module = new SimpleModule();

				module.addSerializer(EmptyObject.class, new EmptyObjectSerializer());
				mapper.registerModule(module);
				// Wraps the caller's payload with a generated header, passing the caller's
				// "workitemid" entry as the client reference id.
				IndividualBody updatedBody=updatedIndBody(body,headerMap.get("workitemid"));
				String jsonBody = mapper.writeValueAsString(updatedBody);

				HttpHeaders httpHeaders = new HttpHeaders();

				httpHeaders.setBearerAuth(bearerToken);
				httpHeaders.setContentType(MediaType.APPLICATION_JSON);
				httpHeaders.add("X-Correlation-Id", UUID.randomUUID().toString());
				// The domain header value here differs from the token call, which uses
				// hunter.authtoken.domain.value.
				httpHeaders.add("x-user-domain",
						configMap.getMap().get("hunter.indv.domain.value"));

				RestTemplate restTemplate = restTemplateFactory.createRestTemplate("hunter");

				HttpEntity<String> requestEntity = new HttpEntity<String>(jsonBody, httpHeaders);

				ResponseEntity<byte[]> r = restTemplate.exchange(new URI(indUrl), HttpMethod.POST,

						requestEntity, byte[].class);

				String decompressedBody = null;
				if (r.getStatusCodeValue() == 200) {

					// Check if the response body is gzip-encoded
					String contentEncoding = r.getHeaders().getFirst("Content-Encoding");
					if ("gzip".equalsIgnoreCase(contentEncoding)) {
						// The response body is gzip-encoded, decompress it
						try (
								InputStream compressedStream = new ByteArrayInputStream(r.getBody());
								GZIPInputStream gzipInputStream = new GZIPInputStream(compressedStream)) {
							byte[] decompressedBytes = IOUtils.toByteArray(gzipInputStream);
							decompressedBody = new String(decompressedBytes, StandardCharsets.UTF_8);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						// The response body is not gzip-encoded, use it as is
						decompressedBody = new String(r.getBody(), StandardCharsets.UTF_8);
					}

					rd.setBody(decompressedBody);

					rd.setResponseCode(r.getStatusCodeValue());

				} else {

					// Same non-200 handling as the token call: default charset, no gzip check.
					rd.setBody(new String(r.getBody()));

					rd.setResponseCode(r.getStatusCodeValue());
				}
			} else {

				// Mock mode returns the canned response stored under the "HunterInd" key.
				rd.setBody(new MockHunterResponse().getMockResponse("HunterInd"));
				rd.setResponseCode(200);

			}

			log.debug("Exiting HunterClient: hunterInd");
			return rd;

		}

		catch (

				Exception e) {
			log.debug("Exception HunterClient: hunterInd "+e);
			e.printStackTrace();
			if (e instanceof RestTemplateRemoteException) {
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());

			} else {
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());

			}

		}

	}

	/**
	 * @description This method is used for providing non individual data
	 *
	 */
	public ResponseDetails hunterNonInd(
			NonIndPayloadBody body, Map<String,String> headerMap) throws IOException {
		log.debug("Entering HunterClient: hunterNonInd");
		try {
			ResponseDetails rd = new ResponseDetails();

			String mockFlag = configMap.getMap().get("hunter.mock_flag");

			if (mockFlag.equals("false")) {

				String baseUrl = configMap.getMap().get("hunter.base_url");
				String url = configMap.getMap().get("hunter.nonind.url");
				String nonIndUrl = baseUrl + url;

				String bearerToken=headerMap.get("BearerToken");
				
				// Same serializer setup as the individual call so that EmptyObject values are
				// written the same way.
				ObjectMapper mapper = new ObjectMapper();
				SimpleModule module = new SimpleModule();

				module.addSerializer(EmptyObject.class, new EmptyObjectSerializer());
				mapper.registerModule(module);
				// Builds a NonIndHeader, which, unlike the individual header, sets no transaction
				// id or time field.
				NonIndividualBody updatedBody=updatedNonIndBody(body,headerMap.get("workitemid"));
				String jsonBody = mapper.writeValueAsString(updatedBody);

				HttpHeaders httpHeaders = new HttpHeaders();

				httpHeaders.setBearerAuth(bearerToken);
				httpHeaders.setContentType(MediaType.APPLICATION_JSON);
				httpHeaders.add("X-Correlation-Id", UUID.randomUUID().toString());
				// Reuses the individual domain key; the non-individual call has no domain key of
				// its own.
				httpHeaders.add("x-user-domain",
						configMap.getMap().get("hunter.indv.domain.value"));

				RestTemplate restTemplate = restTemplateFactory.createRestTemplate("hunter");

				HttpEntity<String> requestEntity = new HttpEntity<String>(jsonBody, httpHeaders);

				ResponseEntity<byte[]> r = restTemplate.exchange(new URI(nonIndUrl), HttpMethod.POST,

						requestEntity, byte[].class);

				String decompressedBody = null;
				if (r.getStatusCodeValue() == 200) {

					// Check if the response body is gzip-encoded
					String contentEncoding = r.getHeaders().getFirst("Content-Encoding");
					if ("gzip".equalsIgnoreCase(contentEncoding)) {
						// The response body is gzip-encoded, decompress it
						try (
								InputStream compressedStream = new ByteArrayInputStream(r.getBody());
								GZIPInputStream gzipInputStream = new GZIPInputStream(compressedStream)) {
							byte[] decompressedBytes = IOUtils.toByteArray(gzipInputStream);
							decompressedBody = new String(decompressedBytes, StandardCharsets.UTF_8);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						// The response body is not gzip-encoded, use it as is
						decompressedBody = new String(r.getBody(), StandardCharsets.UTF_8);
					}

					rd.setBody(decompressedBody);

					// A literal 200, which equals the actual status because this branch is entered
					// only for 200.
					rd.setResponseCode(200);

				} else {

					rd.setBody(new String(r.getBody()));

					rd.setResponseCode(r.getStatusCodeValue());
				}
			} else {

				// Mock mode returns the same canned response as the individual call.
				rd.setBody(new MockHunterResponse().getMockResponse("HunterInd"));
				rd.setResponseCode(200);

			}

			log.debug("Exiting HunterClient: hunterNonInd");
			return rd;

		}

		catch (

				Exception e) {
			log.debug("Exception HunterClient: hunterNonInd "+e);
			e.printStackTrace();
			if (e instanceof RestTemplateRemoteException) {
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());

			} else {
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());

			}

		}

	}


	/**
	 * @description This method is used to submit the outcome
	 *
	 */

	public ResponseDetails recordOutcome(RecordOutcomeDTO body, Map<String,String> headerMap) throws IOException {
		log.debug("Entering HunterClient: recordOutcome");
		try {
			ResponseDetails rd = new ResponseDetails();

			String mockFlag = configMap.getMap().get("hunter.mock_flag");

			if (mockFlag.equals("false")) {

				String baseUrl = configMap.getMap().get("hunter.base_url");
				String url = configMap.getMap().get("hunter.recordoutcome.url");
				String recordOutcomeUrl = baseUrl + url;

				String bearerToken=headerMap.get("BearerToken");

		
					XmlMapper mapper = new XmlMapper();

					// Credentials for the SOAP body come from configuration and are set on the
					// caller's DTO itself, so the passed-in body is modified by this call.
					Control controlDto = new Control();
					controlDto.setUsername(configMap.getMap().get("hunter.recordoutcome.username"));
					controlDto.setPassword(configMap.getMap().get("hunter.recordoutcome.password"));
					body.getActionAllEntities().setControl(controlDto);
					// Only the action-entities object is serialized, and XmlMapper derives the
					// element names from that class.
					String xml = mapper.writeValueAsString(body.getActionAllEntities());
					// The fragment is placed inside a SOAP envelope by simple string
					// concatenation.
					xml = buildSoapRequest(xml);
					// Logs only the length, since the XML now contains the configured username and
					// password.
					log.info("xml is built, length :"+xml.length());

          			HttpHeaders httpHeaders = new HttpHeaders();

					httpHeaders.setBearerAuth(bearerToken);
					// text/xml is the content type used for SOAP 1.1 envelopes; unlike the JSON
					// calls, no correlation id or domain header is sent here.
					httpHeaders.setContentType(MediaType.TEXT_XML);

					RestTemplate restTemplate = restTemplateFactory.createRestTemplate("hunter");

					HttpEntity<String> requestEntity = new HttpEntity<String>(xml, httpHeaders);

					ResponseEntity<byte[]> r = restTemplate.exchange(new URI(recordOutcomeUrl), HttpMethod.POST,

							requestEntity, byte[].class);
					

					String decompressedBody = null;
					if (r.getStatusCodeValue() == 200) {

						// Check if the response body is gzip-encoded
						String contentEncoding = r.getHeaders().getFirst("Content-Encoding");
						if ("gzip".equalsIgnoreCase(contentEncoding)) {
							// The response body is gzip-encoded, decompress it
							try (
									InputStream compressedStream = new ByteArrayInputStream(r.getBody());
									GZIPInputStream gzipInputStream = new GZIPInputStream(compressedStream)) {
								byte[] decompressedBytes = IOUtils.toByteArray(gzipInputStream);
								decompressedBody = new String(decompressedBytes, StandardCharsets.UTF_8);
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else {
							// The response body is not gzip-encoded, use it as is
							decompressedBody = new String(r.getBody(), StandardCharsets.UTF_8);
						}

						rd.setBody(decompressedBody);

						rd.setResponseCode(200);

					} else {

						rd.setBody(new String(r.getBody()));

						rd.setResponseCode(r.getStatusCodeValue());
					}
				}

			else {

				// Mock mode reuses the canned response from the individual call.
				rd.setBody(new MockHunterResponse().getMockResponse("HunterInd"));
				rd.setResponseCode(200);

			}

			log.debug("Exiting HunterClient: recordOutcome");
			return rd;

		}

		catch (

				Exception e) {
			log.debug("Exception HunterClient: recordOutcome "+e);
			e.printStackTrace();
			if (e instanceof RestTemplateRemoteException) {
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());

			} else {
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());

			}

		}

	}

	
	/**
	 * @description This Method is used For Hunter Callback
	 *
	 */
	public ResponseDetails hunterCallback( GetNotificationRequest body) throws IOException {
		log.debug("Entering HunterClient: hunterCallback");
		try {
			ResponseDetails rd = new ResponseDetails();
			// Used as a complete URL with no base URL prefix, and this method has no mock-flag
			// check, so it always makes a real call.
			String losUrl = configMap.getMap().get("hunter.los.url");
			HttpHeaders httpHeaders = new HttpHeaders();
			
			httpHeaders.setContentType(MediaType.APPLICATION_JSON);
			httpHeaders.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
			ObjectMapper objMap = new ObjectMapper();
			String jsonBody = objMap.writeValueAsString(body);
			RestTemplate restTemplate = restTemplateFactory.createRestTemplate("hunter");
			HttpEntity<String> entity = new HttpEntity<String>(jsonBody, httpHeaders);

			// The response is read directly as a String, so no gzip handling applies here, and the
			// status is copied to the result whatever it is.
			ResponseEntity<String> r = restTemplate.exchange(new URI(losUrl), HttpMethod.POST, entity, String.class);
			rd.setBody(r.getBody());
			rd.setResponseCode(r.getStatusCodeValue());
			log.debug("Exiting HunterClient: hunterCallback");
			return rd;

		}

		catch (

				Exception e) {
			log.debug("Exception HunterClient: hunterCallback "+e);
			e.printStackTrace();
			if (e instanceof RestTemplateRemoteException) {
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());

			} else {
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());

			}

		}

	}
	
	/**
	 * Builds the token-request JSON from four configuration entries; JSON property names follow
	 * AuthenticationTokenDTO's Jackson mapping.
	 */
	private String populateBody() throws JsonProcessingException {
		AuthenticationTokenDTO dto = new AuthenticationTokenDTO();
		dto.setClient_id(configMap.getMap().get("hunter.body.clientid"));
		dto.setClient_secret(configMap.getMap().get("hunter.body.secret"));
		dto.setPassword(configMap.getMap().get("hunter.body.password"));
		dto.setUsername(configMap.getMap().get("hunter.body.username"));
		return new ObjectMapper().writeValueAsString(dto);

	}

	/**
	 * Builds the outgoing individual request as the caller's payload under a header drawn from
	 * configuration, the work item id, the current time and a random transaction id; the time
	 * field is set to an empty string rather than left unset.
	 */
	private IndividualBody updatedIndBody(IndividualPayloadBody body, String workitemid) {
		log.debug("Entering HunterClient: updatedIndBody");
		Header obj = new Header();
		IndividualBody individualBody = new IndividualBody();
		obj.setTenantId(configMap.getMap().get("hunter.headers.tenant_id"));
		obj.setRequestType(configMap.getMap().get("hunter.headers.req_type"));
		obj.setClientReferenceId(workitemid);
		obj.setExpRequestId(configMap.getMap().get("hunter.headers.exp_req_id"));
		obj.setMessageTime(messageTime());
		obj.setTxnId(UUID.randomUUID().toString());
		obj.setTime("");
		individualBody.setHeader(obj);
		individualBody.setPayload(body.getPayload());
		// Logs the incoming body through its toString.
		log.debug("Exiting HunterClient: updatedIndBody " + body);
		return individualBody;

	}

	/**
	 * The pattern yields 18 characters with no separator: positions 0–9 hold yyyy-MM-dd and 10–17
	 * hold HH:mm:ss; "T" is inserted between them and "Z" appended, giving yyyy-MM-ddTHH:mm:ssZ.
	 * The time comes from LocalDateTime.now() in the JVM's default zone.
	 */
	private String messageTime() {
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-ddHH:mm:ss");
		LocalDateTime now = LocalDateTime.now();
		String time = dtf.format(now);
		return time.subSequence(0, 10) + "T" + time.subSequence(10, 18) + "Z";
	}

	/**
	 * Same construction as the individual header but with no transaction id and no time field,
	 * because NonIndHeader is built with only these five fields.
	 */
	private NonIndividualBody updatedNonIndBody(NonIndPayloadBody body, String workitemid) {
		log.debug("Entering HunterClient: updatedNonIndBody");
		NonIndHeader obj = new NonIndHeader();
		NonIndividualBody nonIndividualBody = new NonIndividualBody();
		obj.setTenantId(configMap.getMap().get("hunter.headers.tenant_id"));
		obj.setRequestType(configMap.getMap().get("hunter.headers.req_type"));
		obj.setClientReferenceId(workitemid);
		obj.setExpRequestId(configMap.getMap().get("hunter.headers.exp_req_id"));
		obj.setMessageTime(messageTime());
		nonIndividualBody.setHeader(obj);
		nonIndividualBody.setPayload(body.getPayload());
		log.debug("Exiting HunterClient: updatedNonIndBody " + body);
		return nonIndividualBody;

	}
	/**
	 * Wraps the serialized fragment in a SOAP 1.1 envelope with an empty Header; the envelope
	 * declares the v1 and web prefixes, so the fragment can use them without declaring them.
	 */
	private String buildSoapRequest(String xml) {
		// Construct the SOAP request body with the XML payload
		StringBuilder soapRequestBuilder = new StringBuilder();

		soapRequestBuilder.append(
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:v1=\"http://www.mclsoftware.co.uk/HunterII/WebServices/RecordOutcomes/v1/\" xmlns:web=\"http://www.mclsoftware.co.uk/HunterII/WebServices/\">");
		soapRequestBuilder.append("<soapenv:Header/>");
		soapRequestBuilder.append("<soapenv:Body>");
		// Append the XML payload to the SOAP body
		soapRequestBuilder.append(xml);
		soapRequestBuilder.append("</soapenv:Body>");
		soapRequestBuilder.append("</soapenv:Envelope>");

		return soapRequestBuilder.toString();
	}
}
