/*
 * Saves and reads req_res_log rows, keyed by their generated Long id.
 */
package com.ng.integrations.event.repo;

import com.ng.integrations.event.model.ReqResLog;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ReqResLogRepository extends JpaRepository<ReqResLog, Long> {
}
