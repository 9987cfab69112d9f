/*
 * Loads every over_weight row of a tenancy as a column-name map, the same shape as
 * BizVO.overWeights.
 */
package com.ag.zhshan.account.dao;

import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class OverWeightDao {
	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Returns an empty list when the tenancy has no rows.
	 */
	public List<Map<String, Object>> findAll(String tenancyId) {
		return jdbc.queryForList("select * from over_weight where tenancy_id=?", tenancyId);
	}
}
