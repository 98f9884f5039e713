/*
 * A deposit's amount and currency as strings, with Lombok-generated accessors, equality and
 * toString.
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
public class DepositAmount {
    private String amount;
    private String currency;
}
