/*
 * Organization data for a non-individual request, kept as plain strings. It is created by the
 * default constructor and filled by setters, and Lombok adds accessors, equality and toString.
 */
package com.ng.integrations.hunter.nonind.dto.request;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class Organization {
    private String id;
    private String typeOfOrganization;
    private String orgName;
    private String companyType;
    private String companyRegistrationNumber;
    private String miscReference;
    private String tradingAsName;
}
