/*
 * Publishes two Spring beans: a properties holder whose map is loaded once, at startup, from every
 * stored configuration row named with the Hunter prefix, and a REST client factory built from that
 * holder and the injected RestTemplateBuilder.
 */
package com.ng.integrations.hunter.config;

import static com.ng.integrations.hunter.constants.HunterConstants.HUNTER_FINTECH_CONFIG_NAME_BASE;

import com.ng.integrations.commons.rest.RestTemplateFactory;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.ng.integrations.event.model.FintechConfig;
import com.ng.integrations.event.repo.FintechConfigurationRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FintechHunterConfigInitializerImpl {

	private static final Logger log = LoggerFactory.getLogger(FintechHunterConfigInitializerImpl.class);

	@Autowired
	private FintechConfigurationRepository repository;

	@Autowired
	private RestTemplateBuilder builder;

	@Bean(name = "FintechHunterConfigurationProperties")
	public FintechConfigurationProperties setFintechHunterConfigurationProperties() {
		FintechConfigurationProperties configProperties = new FintechConfigurationProperties();
		// An empty result is not an error; it just leaves the map empty.
		List<FintechConfig> list = repository.findByNameStartsWith(HUNTER_FINTECH_CONFIG_NAME_BASE);
		log.debug("data returned from the select query for hunter is " + list.size());
		Map<String, String> map = new HashMap<>();
		for (FintechConfig item : list) {
			// HashMap.put overwrites, so with duplicate names the last row returned wins.
			map.put(item.getName(), item.getValue());
		}
		configProperties.setMap(map);
		return configProperties;
	}

	@Bean(name = "RestTemplateFactoryHunter")
	public RestTemplateFactory getRestTemplateFactory() {
		// Through the @Configuration proxy this call returns the existing properties singleton
		// instead of querying the repository again.
		return new RestTemplateFactory(builder, setFintechHunterConfigurationProperties());
	}
	
	

}
