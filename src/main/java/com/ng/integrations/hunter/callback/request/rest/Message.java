/*
 * Wraps one WorkStatusNotification under the JSON key of that name; if the key is absent, the
 * field stays null.
 */
package com.ng.integrations.hunter.callback.request.rest;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class Message {

	@JsonProperty("WorkStatusNotification")
	private WorkStatusNotification workStatusNotification;
}
