/*
 * Starts an event for a provider call with its names and ids and a creation time in epoch
 * milliseconds. Its status fields stay null, and its id stays unset until the event is saved.
 */
package com.ng.integrations.event.utility;

import com.ng.integrations.event.model.Events;

import java.util.Date;

public class EventEntityPopulator {

	/**
	 * A new event for a call that has started.
	 */
	public static Events createEntityRecord(String eventName, String referenceId, String workItemId, String provider,
			String tenantId) {
		Events event = new Events();
		event.setEventName(eventName);
		event.setReferenceId(referenceId);
		event.setWorkItemId(workItemId);
		event.setProvider(provider);
		event.setTenantId(tenantId);
		event.setCreatedAt(new Date().getTime());
		return event;
	}
}
