/*
 * Sends each outbound call through one pattern: save an Events row, call HunterClient, record the
 * outcome on that row, and store the request/response pair with ReqResLogUtility. When
 * hunter.mock_flag is exactly "false", a bearer token is read from the configuration table and put
 * into the caller's header map before the call. If the table has no token yet, one is fetched and
 * stored first. An unauthorized reply makes hunterInd, hunterNonInd and recordOutcome refresh the
 * stored token and call themselves again while count allows. Caught failures mark the event row as
 * an error before being rethrown.
 */
package com.ng.integrations.hunter.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.commons.exception.RestTemplateUnauthorizedException;
import com.ng.integrations.commons.utilities.CommonUtility;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.ng.integrations.event.model.Events;
import com.ng.integrations.event.model.FintechConfig;
import com.ng.integrations.event.repo.EventRepository;
import com.ng.integrations.event.repo.FintechConfigurationRepository;
import com.ng.integrations.event.utility.EventEntityPopulator;
import com.ng.integrations.event.utility.ReqResLogUtility;
import com.ng.integrations.hunter.callback.request.rest.GetNotificationRequest;
import com.ng.integrations.hunter.client.HunterClient;
import com.ng.integrations.hunter.nonind.dto.request.NonIndPayloadBody;
import com.ng.integrations.hunter.recordoutcome.request.RecordOutcomeDTO;
import com.ng.integrations.hunter.request.dto.IndividualPayloadBody;
import com.ng.integrations.hunter.response.dto.AuthTokenResponse;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;

@Service
public class HunterServiceImpl implements HunterService {

	private static final Logger log = LoggerFactory.getLogger(HunterServiceImpl.class);
	
	/**
	 * Each public method saves a new Events row before calling out, then saves it again with the
	 * success or error outcome.
	 */
	@Autowired
	private EventRepository events_dao;

	@Autowired
	private ReqResLogUtility reqResLog;
	
	@Autowired
    private HunterClient hunterClient;
	
	/**
	 * Supplies the hunter.mock_flag setting that decides whether a bearer token is attached.
	 */
	@Qualifier("FintechHunterConfigurationProperties")
	@Autowired
	private FintechConfigurationProperties properties;
	
	/**
	 * Holds the cached bearer token as the record named hunter.authentication_token, shared by all
	 * calls.
	 */
	@Autowired
	private FintechConfigurationRepository configRepository;
	
	
	/**
	 * Example with count 1: the first call gets an unauthorized reply, so the token is refreshed
	 * and the method runs again with count 0. If that second call is also unauthorized, it throws
	 * RestTemplateUnauthorizedException. Each attempt writes its own event row.
	 */
	@Override
	public ResponseDetails hunterInd(IndividualPayloadBody body,Map<String, String> headerMap, int count)
			throws IOException, RestClientException, URISyntaxException, NoSuchAlgorithmException {
		log.debug("Entering HunterServiceImpl : hunterInd");
		// The row is saved before the remote call so that a failure still has a record to mark as
		// an error.
		Events event_obj = EventEntityPopulator.createEntityRecord("HunterInd",null,headerMap.get("workitemid"),"Hunter",headerMap.get("tenantId"));
		Events response_events = events_dao.save(event_obj);
		ResponseDetails rd  = new ResponseDetails();
		try {		
			
			// Only the exact string "false" fetches a token. A missing key or any other value
			// skips the token and calls the client with the headers as given.
			if("false".equals(properties.getMap().get("hunter.mock_flag"))) {
				FintechConfig token = getToken(headerMap);
		    	log.debug("token record "+token.getName());
		    	log.debug("headerMap keys: "+headerMap.keySet());
		    	// Writes into the caller's map, so the map must accept put. A retry picks up a
		    	// refreshed token because getToken reads the stored record again.
		    	headerMap.put("BearerToken",token.getValue());
		    	log.debug("headerMap value set: "+(headerMap.get("BearerToken") != null));
			}
			rd = hunterClient.hunterInd(body,headerMap);					
			CommonUtility.setResponseEvent(response_events,rd,"sync");
			events_dao.save(response_events);
			// If serialising here fails, the catch overwrites the event that was just saved as a
			// success with an error and throws BAD_REQUEST.
			reqResLog.saveReqRes(response_events,new ObjectMapper().writeValueAsString(body), new ObjectMapper().writeValueAsString(rd));
			log.debug("Exiting HunterServiceImpl : hunterInd");
		}
		catch(Exception e) {
			// Every caught exception is recorded on the event first, then mapped by type in the
			// order below.
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events,e,"sync");
			events_dao.save(response_events);
			if(e instanceof RestTemplateRemoteException) {
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(),e.getMessage());
			}
			else if(e instanceof RestTemplateUnauthorizedException) {
				
				// refresh the stored token and retry
				if(count >= 1) {
					// Only a JsonProcessingException from setToken is turned into UNAUTHORIZED
					// here. Any other exception from setToken or from the retried call leaves the
					// method unchanged.
					try {
						setToken(headerMap);
						// Each retry uses up one count, so the retries stop when it reaches 0.
						count --;
						return hunterInd(body,headerMap,count);
					} catch (JsonProcessingException e1) {
						e1.printStackTrace();
						throw new RestTemplateUnauthorizedException(HttpStatus.UNAUTHORIZED, e.getMessage());
					}
				}
				// Reached once count is 0, so the original unauthorized message is passed on
				// without another token fetch.
				throw new RestTemplateUnauthorizedException(HttpStatus.UNAUTHORIZED, e.getMessage());
			}
			
			else
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST , e.getMessage());
		}
		
		return rd;
	}
	
	/**
	 * Follows the same flow, mock check and retry rules as hunterInd, using the client's
	 * non-individual call.
	 */
	@Override
	public ResponseDetails hunterNonInd(NonIndPayloadBody body, Map<String, String> headerMap, int count)
			throws IOException, RestClientException, URISyntaxException, NoSuchAlgorithmException {
		log.debug("Entering HunterServiceImpl : hunterNonInd");
		Events event_obj = EventEntityPopulator.createEntityRecord("HunterNonInd",null,headerMap.get("workitemid"),"Hunter",headerMap.get("tenantId"));
		Events response_events = events_dao.save(event_obj);
		ResponseDetails rd  = new ResponseDetails();
		try {		
			
			if("false".equals(properties.getMap().get("hunter.mock_flag"))) {
				FintechConfig token = getToken(headerMap);
		    	headerMap.put("BearerToken",token.getValue());
			}
			
			rd = hunterClient.hunterNonInd(body,headerMap);					
			CommonUtility.setResponseEvent(response_events,rd,"sync");
			events_dao.save(response_events);
			reqResLog.saveReqRes(response_events,new ObjectMapper().writeValueAsString(body), new ObjectMapper().writeValueAsString(rd));
			
			log.debug("Exiting HunterServiceImpl : hunterNonInd");
		}
		catch(Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events,e,"sync");
			events_dao.save(response_events);
			if(e instanceof RestTemplateRemoteException) {
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(),e.getMessage());
			}
			else if(e instanceof RestTemplateUnauthorizedException) {
				
				if(count >= 1) {
					try {
						// Stores a fresh token in the configuration table; the recursive call
						// below then reads it through getToken.
						setToken(headerMap);
						count --;
						return hunterNonInd(body,headerMap,count);
					} catch (JsonProcessingException e1) {
						e1.printStackTrace();
						throw new RestTemplateUnauthorizedException(HttpStatus.UNAUTHORIZED, e.getMessage());
					}
				}
				throw new RestTemplateUnauthorizedException(HttpStatus.UNAUTHORIZED, e.getMessage());
			}
			
			else
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST , e.getMessage());
		}
		
		return rd;
	}

	
	/**
	 * Calls the client every time, with no mock check and no retry. getToken and setToken use it
	 * as well, so each token fetch adds its own GetAuthenticationToken event row beside the
	 * calling operation's row.
	 */
	@Override
	public ResponseDetails getAuthenticationToken(Map<String, String> headerMap) throws NoSuchAlgorithmException, JsonProcessingException, RestClientException, URISyntaxException, IOException {
		log.debug("Entering HunterServiceImpl : getAuthenticationToken");
		Events event_obj = EventEntityPopulator.createEntityRecord("GetAuthenticationToken",null,headerMap.get("workitemid"),"Hunter",headerMap.get("tenantId"));
		Events response_events = events_dao.save(event_obj);
		ResponseDetails rd  = new ResponseDetails();
		
		try {
			rd = hunterClient.getAuthenticationToken();
			CommonUtility.setResponseEvent(response_events,rd,"sync");
			events_dao.save(response_events);
			// No request body is logged; the token reply body is stored as its string form.
			reqResLog.saveReqRes(response_events,null,rd.getBody().toString());
			
			log.debug("Exiting HunterServiceImpl : getAuthenticationToken");
		}
		catch(Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events,e,"sync");
			events_dao.save(response_events);
			// Any failure, including an unauthorized reply, leaves as RestTemplateRemoteException.
			// Callers inside a business method's try therefore rethrow it with its status instead
			// of retrying.
			if(e instanceof RestTemplateRemoteException) {
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(),e.getMessage());
			}
			else
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST , e.getMessage());
		}		
		return rd;
		
	}

	

	/**
	 * Same event, token and retry pattern as hunterInd, using the client's outcome-recording call.
	 */
	@Override
	public ResponseDetails recordOutcome(RecordOutcomeDTO body, Map<String, String> headerMap, int count)
			throws NoSuchAlgorithmException, RestClientException, URISyntaxException, JAXBException, IOException {
		log.debug("Entering HunterServiceImpl : recordOutcome");
		Events event_obj = EventEntityPopulator.createEntityRecord("HunterRecordOutcome",null,headerMap.get("workitemid"),"Hunter",headerMap.get("tenantId"));
		Events response_events = events_dao.save(event_obj);
		ResponseDetails rd  = new ResponseDetails();
		try {		
			
			if("false".equals(properties.getMap().get("hunter.mock_flag"))) {
				FintechConfig token = getToken(headerMap);
		    	log.debug("token record "+token.getName());
		    	headerMap.put("BearerToken",token.getValue());
		    	
			}
				
			rd = hunterClient.recordOutcome(body,headerMap);					
			CommonUtility.setResponseEvent(response_events,rd,"sync");
			events_dao.save(response_events);
			reqResLog.saveReqRes(response_events,new ObjectMapper().writeValueAsString(body), new ObjectMapper().writeValueAsString(rd));
			
			log.debug("Exiting HunterServiceImpl : recordOutcome");
		}
		catch(Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events,e,"sync");
			events_dao.save(response_events);
			if(e instanceof RestTemplateRemoteException) {
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(),e.getMessage());
			}
			else if(e instanceof RestTemplateUnauthorizedException) {
				
				if(count >= 1) {
					try {
						// Refreshes the stored token before the retry; count is lowered by one for
						// each retry.
						setToken(headerMap);
						count --;
						return recordOutcome(body,headerMap,count);
					} catch (JsonProcessingException e1) {
						
						e1.printStackTrace();
						throw new RestTemplateUnauthorizedException(HttpStatus.UNAUTHORIZED, e.getMessage());
					}
				}
				throw new RestTemplateUnauthorizedException(HttpStatus.UNAUTHORIZED, e.getMessage());
			}
			else
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST , e.getMessage());
		}
		
		return rd;
	}

	/**
	 * Overwrites the stored token with a newly fetched access_token, whatever value it held. It
	 * expects the hunter.authentication_token record to exist, which getToken creates on its first
	 * non-mock run.
	 */
	private void setToken(Map<String, String> headers) throws RestClientException, JsonProcessingException, NoSuchAlgorithmException, URISyntaxException, IOException {
		
		FintechConfig token= configRepository.getRecordByName("hunter.authentication_token");
		
		// The new token is fetched before saving, so a failed fetch leaves the stored value
		// unchanged.
		ResponseDetails response= getAuthenticationToken(headers);
		AuthTokenResponse tokenDetails = new ObjectMapper().readValue(response.getBody().toString(),AuthTokenResponse.class);
		token.setValue(tokenDetails.getAccess_token());
		
		configRepository.save(token);
		
	}
	
	/**
	 * There are three cases: no record, so one is created and filled with a fetched token; a
	 * record with a null value, which is filled; and a record with a value, which is returned as
	 * it is. The stored value is not checked for expiry, so it is replaced only when an
	 * unauthorized reply triggers setToken.
	 */
	private FintechConfig getToken(Map<String, String> headers) throws RestClientException, NoSuchAlgorithmException, JsonProcessingException, URISyntaxException, IOException{
		FintechConfig token= configRepository.getRecordByName("hunter.authentication_token");
		if(token == null) {
			token= new FintechConfig();
			token.setName("hunter.authentication_token");
			
			ResponseDetails response= getAuthenticationToken(headers);
			// The reply body is parsed with AuthTokenResponse; only access_token is kept.
			AuthTokenResponse tokenDetails = new ObjectMapper().readValue(response.getBody().toString(),AuthTokenResponse.class);
			token.setValue(tokenDetails.getAccess_token());
			
		}else {
			if(token.getValue() == null) {
				log.debug("if the value of token is null");
				ResponseDetails response= getAuthenticationToken(headers);
				AuthTokenResponse tokenDetails =  new ObjectMapper().readValue(response.getBody().toString(),AuthTokenResponse.class);
				
				log.debug("tokenDetails type: "+tokenDetails.getToken_type());
				token.setValue(tokenDetails.getAccess_token());
			}
		}
		// Saved in every case, even when the existing record was unchanged.
		configRepository.save(token);
		return token;
		
		
		
	}
	
	/**
	 * Works without a header map or a retry. Its event row has null work item and tenant, and
	 * success is judged from the response code rather than from an exception.
	 */
	@Override
	public ResponseDetails hunterCallback(GetNotificationRequest request) throws JsonProcessingException, RestClientException, URISyntaxException {
		log.debug("Entering HunterServiceImpl : hunterCallback");
		Events event_obj = EventEntityPopulator.createEntityRecord("HunterCallBack",null,null,"Hunter",null);
		Events response_events = events_dao.save(event_obj);
		ResponseDetails rd  = new ResponseDetails();
		try {
			
			rd = hunterClient.hunterCallback(request);
			// Only exactly 200 counts as success. A 201 or 204, for example, is recorded as an
			// error, with the body as the message.
			if(rd.getResponseCode()==200) {
				response_events.setTransactionStatus("completed");
				response_events.setStatus("success");
			}
			else {
				response_events.setStatus("error");
				response_events.setErrorMessage(rd.getBody().toString());
			}
			response_events.setUpdatedAt(new Date().getTime());
		    response_events.setRequest_type("sync");
			// This runs after the status fields above are set, on the same event object, just
			// before it is saved.
			CommonUtility.setResponseEvent(response_events,rd,"async");
			events_dao.save(response_events);
			reqResLog.saveReqRes(response_events,new ObjectMapper().writeValueAsString(request), rd.getBody().toString());
			log.debug("Exiting HunterServiceImpl : hunterCallback");
		}
		catch(Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events,e,"async");
			events_dao.save(response_events);
			// Unlike the other methods, the request/response log is written on failure too, with
			// the exception message as the response.
			reqResLog.saveReqRes(response_events,new ObjectMapper().writeValueAsString(request), e.getMessage());
			if(e instanceof RestTemplateRemoteException) {
				log.debug("error:  "+e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(),e.getMessage());
			}
			else
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST ,e.getMessage());
		}
		return rd;
	}
}
