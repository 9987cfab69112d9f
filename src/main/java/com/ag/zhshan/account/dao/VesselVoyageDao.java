/*
 * Looks up the voyage rows and visit rows of one vessel visit id within a tenancy, mapping columns
 * onto VesselVoyage and VesselVisit by name.
 */
package com.ag.zhshan.account.dao;

import com.ag.entity.ship.VesselVisit;
import com.ag.entity.ship.VesselVoyage;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class VesselVoyageDao {
	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Returns every matching voyage row, or an empty list when the vid has none.
	 */
	public List<VesselVoyage> getIEService(String vid, String tenancyId) {
		return jdbc.query("select * from vessel_voyage where vid=? and tenancy_id=?", new BeanPropertyRowMapper<>(VesselVoyage.class), vid, tenancyId);
	}

	/**
	 * Same lookup against vessel_visit; only eta is filled on each result.
	 */
	public List<VesselVisit> getVisitByVid(String vid, String tenancyId) {
		return jdbc.query("select * from vessel_visit where vid=? and tenancy_id=?", new BeanPropertyRowMapper<>(VesselVisit.class), vid, tenancyId);
	}
}
