/*
 * One address entry with its own id and type, every part a plain string; Lombok generates
 * accessors, equality and toString.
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
public class Address {
    private String id;
    private String addressType;
    private String street;
    private String postTown;
    private String postal;
    private String country;
}
