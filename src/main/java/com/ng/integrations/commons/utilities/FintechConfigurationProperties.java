package com.ng.integrations.commons.utilities;

import java.util.Map;

import lombok.Data;

/**
 * Settings by name, as loaded from the configuration table.
 */
@Data
public class FintechConfigurationProperties {
	/**
	 * Mutable. The tests change entries at run time and restore them afterwards.
	 */
	private Map<String, String> map;
}
