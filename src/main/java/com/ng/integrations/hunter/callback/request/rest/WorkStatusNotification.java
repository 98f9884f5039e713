/*
 * Has the same fields and keys as GetNotificationRequest except NotificationType, bound by Jackson
 * into String fields with accessors generated by Lombok. Message nests it, so in that shape it is
 * read from inside a WorkStatusNotification object.
 */
package com.ng.integrations.hunter.callback.request.rest;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class WorkStatusNotification {

	@JsonProperty("SubmissionNotificationNo")
	private String submissionNotificationNo;

	@JsonProperty("DateEventRaised")
	private String dateEventRaised;

	/**
	 * As in GetNotificationRequest, Jackson matches the key SubmissionIdentifer exactly as
	 * spelled.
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
