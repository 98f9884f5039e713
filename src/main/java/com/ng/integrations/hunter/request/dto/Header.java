package com.ng.integrations.hunter.request.dto;

import com.ng.integrations.hunter.nonind.dto.request.NonIndHeader;

/**
 * The header of an individual check, the same as the non-individual one.
 */
public class Header extends NonIndHeader {
}
