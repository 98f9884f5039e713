/*
 * Groups assessments and reasons under one v1:ReasonsAndAssessments element inside an action
 * submission.
 */
package com.ng.integrations.hunter.recordoutcome.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

 @Data
 @NoArgsConstructor
public class ReasonsAndAssessments {

    /**
     * Typed as Object, so Jackson writes whatever value is assigned using that value's runtime
     * type.
     */
    @JacksonXmlProperty(localName = "v1:Assessments")
    @JsonProperty("Assessments")
    public Object assessments;

    @JacksonXmlProperty(localName = "v1:Reasons")
    @JsonProperty("Reasons")
    public Reasons reasons;
}
