/*
 * Reads, deletes and batch-inserts rows of accounts_details. getConditionByMap turns the vid and
 * billNo conditions into a filter. deleteByBillNo clears the unsettled rows that match it before
 * new lines are saved. save gives each new line a random id and settle flag 0, then inserts all of
 * them in one batch.
 */
package com.ag.zhshan.account.service;

import com.ag.entity.account.AccountsDetails;
import com.ag.entity.account.vo.BillVO;
import com.ag.entity.account.vo.BizVO;
import com.ag.util.StrUtil;
import java.util.List;
import java.util.UUID;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSourceUtils;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Service;

@Service
public class AccountDetailService {
	/**
	 * One mapper shared by the read methods; it maps columns onto AccountsDetails properties by
	 * name.
	 */
	private final BeanPropertyRowMapper<AccountsDetails> mapper = new BeanPropertyRowMapper<>(AccountsDetails.class);

	@Autowired
	private JdbcTemplate jdbc;

	public AccountsDetails getConditionByMap(BizVO bizVO) {
		AccountsDetails condition = new AccountsDetails();
		condition.setTenancyId(bizVO.getTenancyId());
		condition.setVid(bizVO.getConditionMap().get("vid"));
		condition.setBillNo(bizVO.getConditionMap().get("billNo"));
		return condition;
	}

	// 删除未结算账目：有航次按航次，否则按提单
	public void deleteByBillNo(AccountsDetails condition) {
		boolean byVid = !StrUtil.isEmpty(condition.getVid());
		// Only settle_id=0 rows are deleted, so settled lines survive a recalculation. When vid is
		// set the delete goes by vid, even if billNo is also given.
		jdbc.update("delete from accounts_details where settle_id=0 and tenancy_id=? and " + (byVid ? "vid" : "bill_no") + "=?",
				condition.getTenancyId(), byVid ? condition.getVid() : condition.getBillNo());
	}

	public List<AccountsDetails> queryByBillCondition(AccountsDetails condition) {
		// Returns both settled and unsettled rows of the bill.
		return jdbc.query("select * from accounts_details where tenancy_id=? and bill_no=?", mapper, condition.getTenancyId(), condition.getBillNo());
	}

	// 同一箱在其他提单下已产生的账目
	public List<AccountsDetails> findCntrMultiBill(BillVO billVO) {
		// Uses the first container of allCntr and leaves out the rows of the current bill.
		return jdbc.query("select * from accounts_details where tenancy_id=? and cntr_id=? and bill_no<>?", mapper,
				billVO.getTenancyId(), billVO.getAllCntr().get(0).getCntrId(), billVO.getHead().getBillNo());
	}

	public void save(BizVO bizVO) {
		for (AccountsDetails detail : bizVO.getDetailsLst()) {
			detail.setId(UUID.randomUUID().toString());
			detail.setSettleId(0);
		}
		// SimpleJdbcInsert reads the table's columns from database metadata and binds the bean
		// properties with matching names.
		new SimpleJdbcInsert(jdbc).withTableName("accounts_details").executeBatch(SqlParameterSourceUtils.createBatch(bizVO.getDetailsLst()));
	}
}
