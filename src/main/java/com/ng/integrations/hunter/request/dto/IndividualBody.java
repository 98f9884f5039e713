package com.ng.integrations.hunter.request.dto;

import com.ng.integrations.hunter.nonind.dto.request.NonIndividualBody;

/**
 * What goes to Hunter for an individual: its header and the caller's payload.
 */
public class IndividualBody extends NonIndividualBody {
}
