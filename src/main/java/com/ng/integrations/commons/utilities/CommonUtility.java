/*
 * Writes a call's outcome onto an event: status, error message, request type and update time in
 * epoch milliseconds. Only a reply code of exactly 200 also marks the transaction completed, so a
 * 201 counts as an error.
 */
package com.ng.integrations.commons.utilities;

import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.event.model.Events;

import java.util.Date;

public class CommonUtility {

	/**
	 * A 200 reply completes the event with success; any other records its body as the error.
	 */
	public static void setResponseEvent(Events event, ResponseDetails response, String requestType) {
		if (response.getResponseCode() == 200) {
			event.setTransactionStatus("completed");
			event.setStatus("success");
		} else {
			event.setStatus("error");
			event.setErrorMessage(String.valueOf(response.getBody()));
		}
		event.setRequest_type(requestType);
		event.setUpdatedAt(new Date().getTime());
	}

	/**
	 * A thrown exception leaves transactionStatus as it was.
	 */
	public static void setErrorResponseEvent(Events event, Exception e, String requestType) {
		event.setStatus("error");
		event.setErrorMessage(e.getMessage());
		event.setRequest_type(requestType);
		event.setUpdatedAt(new Date().getTime());
	}
}
