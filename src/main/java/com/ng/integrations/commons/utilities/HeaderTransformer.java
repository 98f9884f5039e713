package com.ng.integrations.commons.utilities;

import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.util.LinkedCaseInsensitiveMap;

public class HeaderTransformer {

	/**
	 * Maps each request header's name, looked up without case, to its first value.
	 */
	public static Map<String, String> transform(HttpHeaders httpHeaders) {
		// Case-insensitive, so "workitemid" also finds "WorkItemId". A repeated header keeps only
		// its first value.
		Map<String, String> headerMap = new LinkedCaseInsensitiveMap<>();
		headerMap.putAll(httpHeaders.toSingleValueMap());
		return headerMap;
	}
}
