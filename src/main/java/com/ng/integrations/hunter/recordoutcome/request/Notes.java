/*
 * Carries a note and its privacy setting as plain strings, mapped to v1:-prefixed XML elements or
 * unprefixed JSON keys.
 */
package com.ng.integrations.hunter.recordoutcome.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Notes {

    @JacksonXmlProperty(localName = "v1:Note")
    @JsonProperty("Note")
    public String note;

    @JacksonXmlProperty(localName = "v1:Privacy")
    @JsonProperty("Privacy")
    public String privacy;
}
