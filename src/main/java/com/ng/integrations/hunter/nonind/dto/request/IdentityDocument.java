/*
 * One identity document: number, type and birth date as strings, plus a structured name.
 */
package com.ng.integrations.hunter.nonind.dto.request;

import lombok.Data;

@Data
public class IdentityDocument {
  private String documentNumber;
  private String documentType;
  private DocumentName documentName;
  private String documentDateOfBirth;
}
