/*
 * Header and payload together, the shape of the JSON sent out.
 */
package com.ng.integrations.hunter.nonind.dto.request;

import lombok.Data;

@Data
public class NonIndividualBody {
  private NonIndHeader header;
  private Payload payload;
}
