package com.ng.integrations.hunter.response.dto;

import lombok.Data;

/**
 * Field names mirror the JSON keys of the token response, so Jackson binds them without renaming;
 * renaming a field breaks binding. All values, including expires_in, are kept as strings.
 */
@Data
public class AuthTokenResponse {
	
	
	
	public String issued_at;
	public String expires_in;
	public String token_type;
	public String access_token;
	public String refresh_token;
	
	public String getIssued_at() {
		return issued_at;
	}
	public String getExpires_in() {
		return expires_in;
	}
	public String getToken_type() {
		return token_type;
	}
	public String getAccess_token() {
		return access_token;
	}
	public String getRefresh_token() {
		return refresh_token;
	}
	public void setIssued_at(String issued_at) {
		this.issued_at = issued_at;
	}
	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}
	public void setToken_type(String token_type) {
		this.token_type = token_type;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}
	
	

}
