/*
 * Wraps exactly one action submission, written as a v1:ActionSubmission element in XML or an
 * ActionSubmission key in JSON.
 */
package com.ng.integrations.hunter.recordoutcome.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class value {

    @JacksonXmlProperty(localName = "v1:ActionSubmission")
    @JsonProperty("ActionSubmission")
    public ActionSubmission actionSubmission;
}
