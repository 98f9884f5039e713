package com.ng.integrations.event.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * One call to a provider: what it was, for which work item and tenant, and how it ended.
 */
@Data
@Entity
@Table(name = "events")
public class Events {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String eventName;
	private String referenceId;
	private String workItemId;
	private String provider;
	private String tenantId;
	/**
	 * Set to "completed" only after a 200 reply. The status field holds "success" or "error".
	 */
	private String transactionStatus;
	private String status;
	private String errorMessage;
	/**
	 * Keeps the underscore, so the accessor is setRequest_type.
	 */
	private String request_type;
	/**
	 * Epoch milliseconds.
	 */
	private long createdAt;
	private long updatedAt;
}
