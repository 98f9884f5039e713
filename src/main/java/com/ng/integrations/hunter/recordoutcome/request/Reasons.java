/*
 * Holds one reason text, named v1:Reason when written as XML and Reason in JSON; Lombok generates
 * accessors.
 */
package com.ng.integrations.hunter.recordoutcome.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Reasons {

    @JacksonXmlProperty(localName = "v1:Reason")
    @JsonProperty("Reason")
    public String reason;
}
