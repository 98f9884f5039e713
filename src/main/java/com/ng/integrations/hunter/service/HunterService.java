/*
 * Declares the service operations for the Hunter integration: individual and non-individual
 * checks, outcome recording, fetching an authentication token and handling a callback. Each
 * returns a ResponseDetails wrapper. All except hunterCallback take the caller's header map, which
 * supplies tracking values such as workitemid and tenantId.
 */
package com.ng.integrations.hunter.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.hunter.callback.request.rest.GetNotificationRequest;
import com.ng.integrations.hunter.nonind.dto.request.NonIndPayloadBody;
import com.ng.integrations.hunter.recordoutcome.request.RecordOutcomeDTO;
import com.ng.integrations.hunter.request.dto.IndividualPayloadBody;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.springframework.web.client.RestClientException;

public interface HunterService {
	
	/**
	 * count is how many more times the call may refresh the token and retry after an unauthorized
	 * reply; 0 means no retry.
	 */
	public ResponseDetails hunterInd(IndividualPayloadBody body,Map<String, String> headerMap, int count)
			throws IOException, RestClientException, URISyntaxException, NoSuchAlgorithmException;
	
	public ResponseDetails hunterNonInd(NonIndPayloadBody body,Map<String, String> headerMap, int count)
			throws IOException, RestClientException, URISyntaxException, NoSuchAlgorithmException;

	public ResponseDetails getAuthenticationToken(Map<String, String> headerMap) throws NoSuchAlgorithmException,
			JsonProcessingException, RestClientException, URISyntaxException, IOException;

	public ResponseDetails recordOutcome(RecordOutcomeDTO body, Map<String, String> headerMap, int count) throws NoSuchAlgorithmException, JsonProcessingException, RestClientException, URISyntaxException, JAXBException, IOException;

	/**
	 * Takes no header map, so the call carries no work item or tenant context.
	 */
	public ResponseDetails hunterCallback(GetNotificationRequest request) throws JsonProcessingException, RestClientException, URISyntaxException;

	

	

}
