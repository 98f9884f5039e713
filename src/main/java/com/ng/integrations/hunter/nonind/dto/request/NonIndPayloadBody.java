/*
 * A body that carries only the payload, with no header beside it.
 */
package com.ng.integrations.hunter.nonind.dto.request;

import lombok.Data;

@Data
public class NonIndPayloadBody {
  private Payload payload;
}
