package com.ng.integrations.hunter.dto;

import lombok.Data;

/**
 * JSON body of the token request; the field names are its keys.
 */
@Data
public class AuthenticationTokenDTO {
	private String client_id;
	private String client_secret;
	private String username;
	private String password;
}
