/*
 * Reads configuration rows by name: every row whose name starts with a prefix, or the single exact
 * match.
 */
package com.ng.integrations.event.repo;

import com.ng.integrations.event.model.FintechConfig;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface FintechConfigurationRepository extends JpaRepository<FintechConfig, String> {

	List<FintechConfig> findByNameStartsWith(String prefix);

	FintechConfig getRecordByName(String name);
}
