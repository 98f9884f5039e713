/*
 * Top-level request body with a single field, written as a v1:ActionAllEntities element in XML or
 * an ActionAllEntities key in JSON.
 */
package com.ng.integrations.hunter.recordoutcome.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class RecordOutcomeDTO {

    @JacksonXmlProperty(localName = "v1:ActionAllEntities")
    @JsonProperty("ActionAllEntities")
    public ActionAllEntities actionAllEntities;

}
