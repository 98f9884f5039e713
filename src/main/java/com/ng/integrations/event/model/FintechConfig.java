/*
 * Maps one fintech_config row. The name is the primary key, so each name holds exactly one value.
 */
package com.ng.integrations.event.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * One setting of the configuration table.
 */
@Data
@Entity
@Table(name = "fintech_config")
public class FintechConfig {
	@Id
	private String name;
	private String value;
}
