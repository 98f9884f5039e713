/*
 * Holds one action submission: three status and identifier strings plus nested notes and reasons
 * objects. Jackson writes each field as an XML element named with a literal v1: prefix, or as a
 * JSON key without it. Lombok adds accessors and the no-argument constructor Jackson needs.
 */
package com.ng.integrations.hunter.recordoutcome.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ActionSubmission {

    @JacksonXmlProperty(localName = "v1:Identifier")
    @JsonProperty("Identifier")
    public String identifier;

    @JacksonXmlProperty(localName = "v1:Notes")
    @JsonProperty("Notes")
    public Notes notes;

    @JacksonXmlProperty(localName = "v1:WorkStatus")
    @JsonProperty("WorkStatus")
    public String workStatus;

    /**
     * Nested object, so its own fields appear as child elements inside this one.
     */
    @JacksonXmlProperty(localName = "v1:ReasonsAndAssessments")
    @JsonProperty("ReasonsAndAssessments")
    public ReasonsAndAssessments reasonsAndAssessments;

    @JacksonXmlProperty(localName = "v1:FraudStatus")
    @JsonProperty("FraudStatus")
    public String fraudStatus;
}
