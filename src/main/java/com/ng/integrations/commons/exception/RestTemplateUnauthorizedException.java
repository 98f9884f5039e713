/*
 * Marks a 401 error reply apart from other failures; the status and message pass unchanged to the
 * parent exception.
 */
package com.ng.integrations.commons.exception;

import org.springframework.http.HttpStatus;

/**
 * A remote 401 reply.
 */
public class RestTemplateUnauthorizedException extends RestTemplateRemoteException {

	public RestTemplateUnauthorizedException(HttpStatus status, String message) {
		super(status, message);
	}
}
