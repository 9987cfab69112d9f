/*
 * Subtracts amounts already recorded from the newly built charge lines, so that only the remainder
 * is saved.
 */
package com.ag.zhshan.account.feeUtil;

import com.ag.entity.account.AccountsDetails;
import com.ag.entity.account.vo.BillVO;
import java.util.List;
import java.util.Objects;

public class ChangeDetailUtil {

	// 扣除已结算数量，只计未收部分
	public static void compareDetail(BillVO billVO, List<AccountsDetails> settled) {
		for (AccountsDetails old : settled) {
			for (AccountsDetails detail : billVO.getDetailsLst()) {
				// Container ids match when both are null, as on per-bill lines. For example, a new
				// amount of 5.0 minus a settled 5.0 leaves 0.
				if (Objects.equals(old.getCntrId(), detail.getCntrId()) && old.getFeeListId().equals(detail.getFeeListId())) {
					detail.setAmount(detail.getAmount() - old.getAmount());
				}
			}
		}
		// Lines at zero or below are dropped, so an over-settled line never becomes a negative
		// charge.
		billVO.getDetailsLst().removeIf(d -> d.getAmount() <= 0);
	}
}
