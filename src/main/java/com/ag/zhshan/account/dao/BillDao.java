/*
 * Reads bill heads and container lines with named-parameter SQL. where builds a filter from the
 * non-empty fields of a VbillHeadVO and always starts with the tenancy. findByVid and findLoadList
 * both use it, so a bill query and its container query select the same bills. The inCntr query
 * finds the import rows for containers that appear on a given bill, and the two WorkWay methods
 * bind its tenancyId and billNo from a VloadList.
 */
package com.ag.zhshan.account.dao;

import com.ag.entity.ship.VloadList;
import com.ag.entity.ship.vo.VbillHeadVO;
import com.ag.entity.ship.vo.VloadListVO;
import com.ag.util.StrUtil;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class BillDao {
	// 出口箱对应的进口箱
	private static final String inCntr = "select * from vload_list where tenancy_id=:tenancyId and i_e_id='I'"
			+ " and cntr in (select cntr from vload_list where tenancy_id=:tenancyId and bill_no=:billNo)";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	/**
	 * A clause is added only when its field is non-empty, so an otherwise empty head filters by
	 * tenancy alone. A null tenancyId binds null and matches no rows.
	 */
	private String where(VbillHeadVO e) {
		String sql = " where tenancy_id=:tenancyId";
		if (!StrUtil.isEmpty(e.getVid())) sql += " and vid=:vid";
		if (!StrUtil.isEmpty(e.getBillNo())) sql += " and bill_no=:billNo";
		if (!StrUtil.isEmpty(e.getiEId())) sql += " and i_e_id=:iEId";
		if (!StrUtil.isEmpty(e.getShipperCod())) sql += " and shipper_cod=:shipperCod";
		return sql;
	}

	public List<VbillHeadVO> findByVid(VbillHeadVO e) {
		return jdbc.query("select * from vbill_head" + where(e), new BeanPropertySqlParameterSource(e),
				new BeanPropertyRowMapper<>(VbillHeadVO.class));
	}

	public List<VloadListVO> findLoadList(VbillHeadVO e, Map<String, String> map) {
		BeanPropertySqlParameterSource bean = new BeanPropertySqlParameterSource(e);
		MapSqlParameterSource param = new MapSqlParameterSource();
		// Every readable bean property is copied into a map source so that the cntr list parameter
		// can be added next to them.
		for (String name : bean.getReadablePropertyNames()) param.addValue(name, bean.getValue(name));
		String sql = "select * from vload_list where tenancy_id=:tenancyId and bill_no in (select bill_no from vbill_head" + where(e) + ")";
		if (!StrUtil.isEmpty(map.get("cntr"))) {
			sql += " and cntr in (:cntr)";
			// The value is split on the quote-comma-quote sequence, so "A1','A2" becomes [A1, A2],
			// and the list is expanded into the IN clause.
			param.addValue("cntr", Arrays.asList(map.get("cntr").split("','")));
		}
		return jdbc.query(sql, param, new BeanPropertyRowMapper<>(VloadListVO.class));
	}

	public List<VloadListVO> findLoadListByWorkWay(VloadList e) {
		return jdbc.query(inCntr, new BeanPropertySqlParameterSource(e), new BeanPropertyRowMapper<>(VloadListVO.class));
	}

	public List<VbillHeadVO> findHeadInByWorkWayCustomer(VloadList e) {
		return jdbc.query("select * from vbill_head where tenancy_id=:tenancyId and i_e_id='I' and bill_no in (select bill_no from (" + inCntr + "))",
				new BeanPropertySqlParameterSource(e), new BeanPropertyRowMapper<>(VbillHeadVO.class));
	}
}
