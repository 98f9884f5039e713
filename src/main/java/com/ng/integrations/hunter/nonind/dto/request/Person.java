/*
 * A person's details, each kept as a string with no parsing or checks, including the date of
 * birth; Lombok generates accessors, equality and toString.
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
public class Person {
    private String typeOfPerson;
    private String title;
    private String firstName;
    private String middleNames;
    private String surName;
    private String dateOfBirth;
    private String gender;
    private String nationality;
}
