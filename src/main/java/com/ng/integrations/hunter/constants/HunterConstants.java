/*
 * Holds the string constants of the Hunter integration: HTTP header names and fixed header values,
 * plain labels, and dotted keys in the same form as the configuration names that
 * FintechHunterConfigInitializerImpl loads by the HUNTER_FINTECH_CONFIG_NAME_BASE prefix. A dotted
 * key only matches a loaded entry if a stored row carries exactly that name.
 */
package com.ng.integrations.hunter.constants;

public class HunterConstants {
	
	 public static final String HunterInd="HunterInd";
	 /**
	  * Prefix matched against configuration row names at startup; every dotted key below begins
	  * with it, so changing it would stop those rows from loading.
	  */
	 public static final String HUNTER_FINTECH_CONFIG_NAME_BASE = "hunter";
	 /**
	  * Holds the same text as CorrelationHeader below.
	  */
	 public static final String HUNTER_CORRELATION_ID_KEY = "X-Correlation-Id";
	 public static final String HUNTER_CORRELATION_ID_VALUE = "hunter";
	 /**
	  * HTTP header names are case-insensitive, so this and DomainHeader name the same header
	  * despite the different casing.
	  */
	 public static final String HUNTER_DOMAIN_KEY = "x-user-domain";
	 public static final String HUNTER_AUTHTOKEN_DOMAIN_VALUE= "hunter.authtoken.domain.value";
	 public static final String HUNTER_INDV_DOMAIN_VALUE="hunter.indv.domain.value";
	 public static final String HunterNonInd="HunterNonInd";
	 public static final String Provider="Hunter";
	 public static final String HunterIndApiUrl="hunter.ind.url";
	 public static final String HunterNonIndApiUrl="hunter.nonind.url";
	 public static final String HunterRecordOutcomeUrl="hunter.recordoutcome.url";
	 /**
	  * Keys in the hunter.headers group; TENANT_ID belongs to the same group despite its different
	  * naming style.
	  */
	 public static final String HunterReqType="hunter.headers.req_type";
	 public static final String HunterClientRefId="hunter.headers.client_ref_id";
	 public static final String HunterExpReqId="hunter.headers.exp_req_id";
	 public static final String HunterOptions="hunter.headers.options";
	 public static final String TENANT_ID = "hunter.headers.tenant_id";
	 public static final String HunterAuthenticationToken="GetAuthenticationToken";
	 public static final String HunterRecordOutcome="HunterRecordOutcome";
	 public static final String HunterMockFlag="hunter.mock_flag";
	 public static final String HunterBaseUrl="hunter.base_url";
	 public static final String HunterSoapBaseUrl="hunter.soap.base_url";
	 public static final String HunterGetTokenURL="hunter.get_authentication_token.url";
     /**
      * These name configuration entries holding credentials, not the credentials themselves.
      */
     public static final String HunterAuthToken="hunter.authentication_token";
     public static final String HunterUsername="hunter.body.username";
     public static final String HUNTERRECORDOUTCOMEPASSWORD = "hunter.recordoutcome.password";
     public static final String HUNTERRECORDOUTCOMEUSERNAME = "hunter.recordoutcome.username";
     public static final String  HunterPassword="hunter.body.password";
     public static final String  HunterClientId="hunter.body.clientid";
     public static final String  HunterClientSecret="hunter.body.secret";
     public static final String HunterUserDomain="hunter.headers.domain";
	 /**
	  * Proxy settings are three separate entries, an enabled flag, a host and a port, all held as
	  * strings in the configuration map.
	  */
	 public static final String HunterProxy = "hunter.proxy.enabled";
	 public static final String HunterProxyHost = "hunter.proxy.host";
	 public static final String HunterProxyPort = "hunter.proxy.port";

	public static final String  AuthorizationHeader="Authorization";
     public static final String  CorrelationHeader="X-Correlation-Id";
     public static final String  DomainHeader="X-User-Domain";
     /**
      * Holds the word alone, with no trailing space.
      */
     public static final String BEARER = "Bearer";
     public static final String BEARER_TOKEN = "BearerToken";
     public static final String HUNTER_CALLBACK = "HunterCallBack";
     public static final String HUNTER_LOS_URL = "hunter.los.url";

     
    
     

}
