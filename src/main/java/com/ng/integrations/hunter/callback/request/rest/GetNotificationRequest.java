/*
 * Holds a notification as flat text fields that Jackson binds from capitalised JSON keys, and
 * Lombok's @Data generates the accessors, equals, hashCode and toString. Values are neither parsed
 * nor checked, so dates and status codes keep the text as received.
 */
package com.ng.integrations.hunter.callback.request.rest;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class GetNotificationRequest {

	@JsonProperty("NotificationType")
	private String notificationType;

	@JsonProperty("SubmissionNotificationNo")
	private String submissionNotificationNo;

	@JsonProperty("DateEventRaised")
	private String dateEventRaised;

	/**
	 * Bound only to the key spelled SubmissionIdentifer, not to the field's own name.
	 */
	@JsonProperty("SubmissionIdentifer")
	private String submissionIdentifier;

	@JsonProperty("VersionNo")
	private String versionNo;

	@JsonProperty("DateOfSubmission")
	private String dateOfSubmission;

	@JsonProperty("WorkStatusChangeDate")
	private String workStatusChangeDate;

	@JsonProperty("WorkStatusType")
	private String workStatusType;

	@JsonProperty("WorkStatusDescription")
	private String workStatusDescription;

	@JsonProperty("FraudStatusChangeDate")
	private String fraudStatusChangeDate;

	@JsonProperty("FraudStatusType")
	private String fraudStatusType;

	@JsonProperty("FraudStatusDescription")
	private String fraudStatusDescription;
}
