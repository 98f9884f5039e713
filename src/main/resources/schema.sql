CREATE TABLE IF NOT EXISTS fintech_config (
	name VARCHAR(255) PRIMARY KEY,
	value TEXT
);

CREATE TABLE IF NOT EXISTS events (
	id BIGSERIAL PRIMARY KEY,
	event_name VARCHAR(255),
	reference_id VARCHAR(255),
	work_item_id VARCHAR(255),
	provider VARCHAR(255),
	tenant_id VARCHAR(255),
	transaction_status VARCHAR(255),
	status VARCHAR(255),
	error_message TEXT,
	request_type VARCHAR(255),
	created_at BIGINT,
	updated_at BIGINT
);

CREATE TABLE IF NOT EXISTS req_res_log (
	id BIGSERIAL PRIMARY KEY,
	event_id BIGINT REFERENCES events (id),
	request TEXT,
	response TEXT,
	created_at BIGINT
);
