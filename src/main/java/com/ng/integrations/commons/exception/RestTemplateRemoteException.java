package com.ng.integrations.commons.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.server.ResponseStatusException;

/**
 * A failed remote call; its status becomes the HTTP status of the reply when it leaves a
 * controller.
 */
public class RestTemplateRemoteException extends ResponseStatusException {

	/**
	 * The message is the remote reply body, which the superclass keeps as its reason.
	 */
	public RestTemplateRemoteException(HttpStatus status, String message) {
		super(status, message);
	}

	/**
	 * Same value as getStatus(), under the accessor name that RestTemplate client exceptions use.
	 */
	public HttpStatus getStatusCode() {
		return getStatus();
	}

	/**
	 * The message alone, so that rethrowing keeps it as it is.
	 */
	@Override
	public String getMessage() {
		return getReason();
	}
}
