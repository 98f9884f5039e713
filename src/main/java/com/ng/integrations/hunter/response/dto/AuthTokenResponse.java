/*
 * Binds the authentication token JSON reply; Lombok's @Data generates the getters, such as
 * getAccess_token.
 */
package com.ng.integrations.hunter.response.dto;

import lombok.Data;

@Data
public class AuthTokenResponse {
	
	
	
	public String issued_at;
	public String expires_in;
	public String token_type;
	public String access_token;
	public String refresh_token;

}
