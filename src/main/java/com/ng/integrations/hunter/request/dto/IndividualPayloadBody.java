package com.ng.integrations.hunter.request.dto;

import com.ng.integrations.hunter.nonind.dto.request.NonIndPayloadBody;

/**
 * What a caller posts for an individual.
 */
public class IndividualPayloadBody extends NonIndPayloadBody {
}
