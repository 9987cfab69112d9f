CREATE TABLE IF NOT EXISTS vbill_head(tenancy_id VARCHAR, vid VARCHAR, bill_no VARCHAR, i_e_id VARCHAR, bill_type VARCHAR, cargo_type VARCHAR,
	shipper_cod VARCHAR, shipper VARCHAR, consignee_cod VARCHAR, consignee VARCHAR, cntr_operator_cod VARCHAR, cntr_operator VARCHAR, coline_cod VARCHAR,
	transit VARCHAR, main_flag INT DEFAULT 0, lcl_id INT DEFAULT 0, zf_id INT DEFAULT 0, weight DOUBLE, volume DOUBLE, created_on TIMESTAMP);
CREATE TABLE IF NOT EXISTS vload_list(tenancy_id VARCHAR, vid VARCHAR, bill_no VARCHAR, i_e_id VARCHAR, cntr VARCHAR, cntr_id VARCHAR,
	cntr_siz VARCHAR, cntr_typ VARCHAR, ef_id VARCHAR, work_way VARCHAR, split_id INT DEFAULT 0, lcl_id INT DEFAULT 0);
CREATE TABLE IF NOT EXISTS vessel_voyage(tenancy_id VARCHAR, vid VARCHAR, service VARCHAR, oservice VARCHAR, service_name VARCHAR,
	oservice_name VARCHAR, vessel_name VARCHAR, is_jk VARCHAR);
CREATE TABLE IF NOT EXISTS vessel_visit(tenancy_id VARCHAR, vid VARCHAR, eta TIMESTAMP);
CREATE TABLE IF NOT EXISTS over_weight(tenancy_id VARCHAR, weight DOUBLE);
CREATE TABLE IF NOT EXISTS account_points(tenancy_id VARCHAR, point_id VARCHAR, fee_list_id VARCHAR, unit_id VARCHAR);
CREATE TABLE IF NOT EXISTS customer(tenancy_id VARCHAR, customer_cod VARCHAR, account_type INT);
CREATE TABLE IF NOT EXISTS contract_tariff(tenancy_id VARCHAR, customer_cod VARCHAR, fee_list_id VARCHAR, cntr_siz VARCHAR, cntr_typ VARCHAR,
	ef_id VARCHAR, work_way VARCHAR, rate DOUBLE);
CREATE TABLE IF NOT EXISTS accounts_details(id VARCHAR PRIMARY KEY, tenancy_id VARCHAR, vid VARCHAR, bill_no VARCHAR, i_e_id VARCHAR, cntr VARCHAR,
	cntr_id VARCHAR, fee_list_id VARCHAR, unit_id VARCHAR, amount DOUBLE, actual_job_count INT, rate DOUBLE, settel_type VARCHAR, shipper_code VARCHAR,
	settle_id INT DEFAULT 0);
