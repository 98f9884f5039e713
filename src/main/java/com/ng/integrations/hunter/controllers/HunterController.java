/*
 * Exposes the Hunter integration over HTTP through five endpoints, each delegating to
 * HunterServiceImpl for individual and non-individual checks, token retrieval, outcome recording
 * or notifications. Each handler flattens the incoming headers into a string map with
 * HeaderTransformer, calls the service, and, when the service reports 200, parses the body string
 * into a generic JSON tree so it is returned as nested JSON. The HTTP status of the reply is
 * always taken from the ResponseDetails code the service returned.
 */
package com.ng.integrations.hunter.controllers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.utilities.HeaderTransformer;
import com.ng.integrations.hunter.callback.request.rest.GetNotificationRequest;
import com.ng.integrations.hunter.nonind.dto.request.NonIndPayloadBody;
import com.ng.integrations.hunter.recordoutcome.request.RecordOutcomeDTO;
import com.ng.integrations.hunter.request.dto.IndividualPayloadBody;
import com.ng.integrations.hunter.service.HunterServiceImpl;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestClientException;

@RestController

public class HunterController {

	private static final Logger log = LoggerFactory.getLogger(HunterController.class);

	@Autowired
	private HunterServiceImpl hunterService;

	/**
	 * Shares its Java name with the non-individual handler; Spring tells them apart by path, and
	 * each uses its own declared body type for deserialization.
	 */
	@PostMapping(value = "/v2/hunter/ind", produces = "application/json")
	public ResponseEntity<ResponseDetails> requestResponseSync(@RequestBody IndividualPayloadBody requestBody,
			@RequestHeader HttpHeaders httpHeaders, HttpServletRequest request) throws IOException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			RestClientException, URISyntaxException, NoSuchAlgorithmException {
		log.debug("Entering HunterController :requestResponseSync");

		Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
		
		ResponseDetails response = hunterService.hunterInd(requestBody, headerMap, 0);
		if (response.getResponseCode() == 200) {
			// Jackson reads into Object.class as maps and lists, so a body string like {"id":1} is
			// written back as the object {"id":1} instead of a quoted string; a body that is not
			// valid JSON throws and escapes the handler, and non-200 bodies are passed on
			// unparsed.
			response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
		}		

		log.debug("Exiting HunterController :requestResponseSync");
		// HttpStatus.valueOf throws IllegalArgumentException for a code it does not know, so the
		// service must return a standard status; for example 400 yields a 400 reply whose body is
		// the ResponseDetails.
		return new ResponseEntity<>(response, HttpStatus.valueOf(response.getResponseCode()));
	}
	
	/**
	 * Although a GET, it declares consumes and a required content-type header, so a request
	 * without Content-Type application/json is rejected by Spring before this method runs.
	 */
	@GetMapping(value = "/v1/hunter/sync/getauthenticationtoken", consumes = "application/json", produces = "application/json")
	public ResponseEntity<ResponseDetails> getAuthenticationToken(@RequestHeader(name = "content-type") String contentType, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request) throws IOException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
	RestClientException, URISyntaxException, NoSuchAlgorithmException {
		log.debug("Entering HunterController :getAuthenticationToken");

		Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
		// Only the headers reach the service; this endpoint has no request body.
		ResponseDetails response = hunterService.getAuthenticationToken(headerMap);
		if (response.getResponseCode() == 200) {
			response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
		}
		log.debug("Exiting HunterController :getAuthenticationToken");
		return new ResponseEntity<>(response, HttpStatus.valueOf(response.getResponseCode()));
	}
	
	
	/**
	 * Non-individual counterpart of the handler above, with the same flow and the same log
	 * messages, so log lines alone do not tell the two apart.
	 */
	@PostMapping(value = "/v2/hunter/nonind", produces = "application/json")
	public ResponseEntity<ResponseDetails> requestResponseSync(@RequestBody NonIndPayloadBody requestBody,
			@RequestHeader HttpHeaders httpHeaders, HttpServletRequest request) throws IOException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			RestClientException, URISyntaxException, NoSuchAlgorithmException {
		log.debug("Entering HunterController :requestResponseSync");

		Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
		
		ResponseDetails response = hunterService.hunterNonInd(requestBody, headerMap, 0);
		if (response.getResponseCode() == 200) {
			response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
		}		

		log.debug("Exiting HunterController :requestResponseSync");
		return new ResponseEntity<>(response, HttpStatus.valueOf(response.getResponseCode()));
	}
	
	
	/**
	 * Also declares JAXBException, so the service's outcome recording can raise it through this
	 * handler.
	 */
	@PostMapping(value = "/v1/hunter/sync/recordOutcome", produces = "application/json")
	public ResponseEntity<ResponseDetails> recordOutcome(@RequestBody RecordOutcomeDTO requestBody,
			@RequestHeader HttpHeaders httpHeaders, HttpServletRequest request) throws IOException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			RestClientException, URISyntaxException, NoSuchAlgorithmException, JAXBException {
		log.debug("Entering HunterController :recordOutcome");

		Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
		ResponseDetails response = hunterService.recordOutcome(requestBody, headerMap,0);
		if (response.getResponseCode() == 200) {
			response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
		}
		
		log.debug("Exiting HunterController :recordOutcome");
		
		return new ResponseEntity<>(response, HttpStatus.valueOf(response.getResponseCode()));
	}
	
	/**
	 * Notification receiver at an unversioned path; unlike the other handlers it passes only the
	 * body to the service, not the headers.
	 */
	@PostMapping(value = "/Hunter2Notification", produces = "application/json")
	public ResponseEntity<ResponseDetails> hunterCallback(@RequestBody GetNotificationRequest requestBody,
			@RequestHeader HttpHeaders httpHeaders, HttpServletRequest request) throws IOException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			RestClientException, URISyntaxException, NoSuchAlgorithmException {
		log.debug("Entering HunterController :hunterCallback");

		HeaderTransformer.transform(httpHeaders);
		
		ResponseDetails response = hunterService.hunterCallback(requestBody);
		
		if (response.getResponseCode() == 200) {
			response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
		}		

		log.debug("Exiting HunterController :hunterCallback");
		return new ResponseEntity<>(response, HttpStatus.valueOf(response.getResponseCode()));
	}
		
}
