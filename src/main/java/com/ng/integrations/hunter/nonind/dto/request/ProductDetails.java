/*
 * Product data for a non-individual request. Rates, dates, codes and ltv are strings, while
 * amounts, lending term and asset values are nested objects. Lombok adds accessors, equality and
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
public class ProductDetails {
    private String productType;
    private ProductAmount productAmount;
    private DepositAmount depositAmount;
    private AbbreviatedAmount abbreviatedAmount;
    private String interestRate;
    private String maturityDate;
    private LendingTerm lendingTerm;
    private String ltv;
    private String productCode;
    private String loanReference;
    private AssetValue assetValue;
    private OriginalAssetValue originalAssetValue;
}
