package com.ng.integrations.commons.dto;

import lombok.Data;

/**
 * Status code and body of a remote call; also the HTTP reply body of every endpoint.
 */
@Data
public class ResponseDetails {
	/**
	 * The remote HTTP status. Only exactly 200 marks an event as a success.
	 */
	private int responseCode;
	private Object body;
}
