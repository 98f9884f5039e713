/*
 * Pairs an entity type with a contact id, both as strings.
 */
package com.ng.integrations.hunter.nonind.dto.request;

import lombok.Data;

@Data
public class ApplicationEntity {
  private String entityType;
  private String contactId;
}
