package com.ng.integrations.hunter.recordoutcome.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The element inside the SOAP body of a record-outcome request: the credentials and the
 * submission whose outcome is recorded.
 */
@Data
@NoArgsConstructor
@JacksonXmlRootElement(localName = "v1:ActionAllEntities")
public class ActionAllEntities {

    /**
     * The v1: prefix is part of the element name, so the XML reads <v1:Control> while JSON input
     * uses plain Control.
     */
    @JacksonXmlProperty(localName = "v1:Control")
    @JsonProperty("Control")
    public Control control;

    @JacksonXmlProperty(localName = "v1:Submissions")
    @JsonProperty("Submissions")
    public value submissions;
}
