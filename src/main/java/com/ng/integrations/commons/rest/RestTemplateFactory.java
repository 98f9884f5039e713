/*
 * Builds one RestTemplate per named service from that name's keys in the shared settings map. Each
 * call creates its own request factory and routes it through an HTTP proxy when the name's proxy
 * keys enable one. The factory goes onto a copy of the injected builder, together with an error
 * handler that turns every reply the default handler counts as an error into an exception carrying
 * the reply's status and body text.
 */
package com.ng.integrations.commons.rest;

import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.commons.exception.RestTemplateUnauthorizedException;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.util.StreamUtils;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

/**
 * Builds RestTemplates whose error replies raise RestTemplateRemoteException, or
 * RestTemplateUnauthorizedException on a 401, and which go through the proxy that the settings
 * of the given name enable.
 */
public class RestTemplateFactory {

	private final RestTemplateBuilder builder;

	private final FintechConfigurationProperties properties;

	public RestTemplateFactory(RestTemplateBuilder builder, FintechConfigurationProperties properties) {
		this.builder = builder;
		this.properties = properties;
	}

	public RestTemplate createRestTemplate(String name) {
		Map<String, String> map = properties.getMap();
		SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
		// Buffered, so that a 401 reply reaches the error handler rather than a retry failure.
		requestFactory.setOutputStreaming(false);
		// Only the exact lowercase string "true" enables the proxy; a missing key or "TRUE" leaves
		// the connection direct. When the proxy is enabled, a missing or non-numeric port makes
		// Integer.parseInt throw NumberFormatException.
		if ("true".equals(map.get(name + ".proxy.enabled"))) {
			requestFactory.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(map.get(name + ".proxy.host"),
					Integer.parseInt(map.get(name + ".proxy.port")))));
		}
		// RestTemplateBuilder is immutable, so these calls return a new builder and the shared one
		// stays unchanged for the next name.
		return builder.requestFactory(() -> requestFactory).errorHandler(new DefaultResponseErrorHandler() {
			@Override
			public void handleError(ClientHttpResponse response) throws IOException {
				HttpStatus status = response.getStatusCode();
				// The body is decoded as UTF-8 and becomes the exception's message. The 401 check
				// comes first so that this case gets the subclass.
				String body = StreamUtils.copyToString(response.getBody(), StandardCharsets.UTF_8);
				if (status == HttpStatus.UNAUTHORIZED) {
					throw new RestTemplateUnauthorizedException(status, body);
				}
				throw new RestTemplateRemoteException(status, body);
			}
		}).build();
	}
}
