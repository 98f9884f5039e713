/*
 * Header of a non-individual request. It is built with the Lombok builder or with setters, then
 * serialized by Jackson. Its string fields are public and also get generated accessors.
 */
package com.ng.integrations.hunter.nonind.dto.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ng.integrations.hunter.dto.EmptyObject;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Jackson leaves out null or empty strings.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@Builder
@ToString
@Setter
@Getter
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
public class NonIndHeader {
    public String tenantId;
    public String requestType;
    public String clientReferenceId;
    public String expRequestId;
    public String messageTime;
    public String txnId;
    public String time;
    /**
     * Builder.Default gives headers made by the builder a new EmptyObject unless options is set.
     */
    @JsonProperty("options")
    @Builder.Default
    private EmptyObject options = new EmptyObject();
}
