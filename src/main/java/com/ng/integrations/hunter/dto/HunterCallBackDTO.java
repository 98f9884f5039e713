/*
 * Holds one callback's submission, work-status and fraud-status values as eleven plain strings,
 * with Lombok generating the builder, accessors, both constructors, equals, hashCode and toString.
 */
package com.ng.integrations.hunter.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class HunterCallBackDTO {
    /**
     * Declaration order here sets the argument order of the all-args constructor.
     */
    private String SubmissionNotificationNo;
    /**
     * Like the other date fields, kept as an unparsed string, so no format is checked.
     */
    private String DateEventRaised;
    private String SubmissionIdentifer;
    private String VersionNo;
    private String DateOfSubmission;
    private String WorkStatusChangeDate;
    private String WorkStatusType;
    private String WorkStatusDescription;
    private String FraudStatusChangeDate;
    private String FraudStatusType;
    private String FraudStatusDescription;
}
