/*
 * Loads a tenancy's fee points into BizVO and picks the ones to charge. putAllPonits groups the
 * rows by point id and, when an itemId condition is set, keeps the first row for that item.
 * getFeeItems reloads the rows, then narrows one point's rows to that item, or keeps all of them
 * when no item is set.
 */
package com.ag.zhshan.account.service;

import com.ag.entity.account.AccountPoints;
import com.ag.entity.account.vo.BizVO;
import com.ag.util.StrUtil;
import java.util.List;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class AccountPointsService {
	@Autowired
	private JdbcTemplate jdbc;

	public void putAllPonits(BizVO bizVO) {
		List<AccountPoints> all = jdbc.query("select * from account_points where tenancy_id=?",
				new BeanPropertyRowMapper<>(AccountPoints.class), bizVO.getTenancyId());
		bizVO.setAllPonitsMap(all.stream().collect(Collectors.groupingBy(AccountPoints::getPointId)));
		String itemId = bizVO.getConditionMap().get("itemId");
		if (!StrUtil.isEmpty(itemId)) {
			// limit(1) keeps only the first matching row, even when several points carry the item.
			bizVO.setPointLst(all.stream().filter(p -> itemId.equals(p.getFeeListId())).limit(1).collect(Collectors.toList()));
		}
	}

	public void getFeeItems(BizVO bizVO, String pointId) {
		putAllPonits(bizVO);
		String itemId = bizVO.getConditionMap().get("itemId");
		bizVO.setPointLst(bizVO.getAllPonitsMap().get(pointId).stream()
				.filter(p -> StrUtil.isEmpty(itemId) || itemId.equals(p.getFeeListId())).collect(Collectors.toList()));
	}
}
