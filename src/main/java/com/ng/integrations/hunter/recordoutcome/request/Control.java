/*
 * Written into the SOAP body as v1:Username and v1:Password inside v1:Control, while JSON uses
 * Username and Password. The test expects both values to equal the hunter.recordoutcome settings.
 */
package com.ng.integrations.hunter.recordoutcome.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Credentials of the record-outcome service, filled in from the configuration.
 */
@Data
@NoArgsConstructor
public class Control {

    @JacksonXmlProperty(localName = "v1:Username")
    @JsonProperty("Username")
    public String username;

    @JacksonXmlProperty(localName = "v1:Password")
    @JsonProperty("Password")
    public String password;
}
