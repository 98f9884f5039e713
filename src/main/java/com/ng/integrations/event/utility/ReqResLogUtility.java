/*
 * Stores one request/response text pair per call, linked to its event by id and stamped with the
 * current epoch milliseconds.
 */
package com.ng.integrations.event.utility;

import com.ng.integrations.event.model.Events;
import com.ng.integrations.event.model.ReqResLog;
import com.ng.integrations.event.repo.ReqResLogRepository;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ReqResLogUtility {

	@Autowired
	private ReqResLogRepository repository;

	public void saveReqRes(Events event, String request, String response) {
		ReqResLog log = new ReqResLog();
		// The event must already be saved; an unsaved event has a null id, which would leave this
		// row unlinked.
		log.setEventId(event.getId());
		log.setRequest(request);
		log.setResponse(response);
		log.setCreatedAt(new Date().getTime());
		repository.save(log);
	}
}
