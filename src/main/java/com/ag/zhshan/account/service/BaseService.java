package com.ag.zhshan.account.service;

import com.ag.entity.account.AccountPoints;
import com.ag.entity.account.AccountsDetails;
import com.ag.entity.account.vo.BizVO;
import com.ag.entity.fee.ContractTariff;
import com.ag.entity.fee.face.IRuleType;
import com.ag.entity.ship.vo.VloadListVO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

/**
 * Turns fee points and container groups into charge lines. For each point, run takes the first
 * tariff in list order whose fee item matches and whose size, type, efId and work way fit the
 * group's first container. It then writes one line for each container in that group, so the order
 * in which tariffs were loaded decides which rate wins.
 */
public abstract class BaseService {
	protected final Log logger = LogFactory.getLog(getClass());

	// 按点项、箱分组匹配费率
	public void run(BizVO bizVO) {
		for (AccountPoints item : bizVO.getPointLst()) {
			// Shared by all groups of one point, so a per-bill item yields one line in total, not
			// one line per group.
			boolean billed = false;
			for (IRuleType ruleType : bizVO.getCnTypLst()) {
				// The first container stands for the whole group, because grouping made these
				// fields equal.
				VloadListVO one = ruleType.getCntrs().get(0);
				ContractTariff tariff = bizVO.getTariffs().stream().filter(t -> item.getFeeListId().equals(t.getFeeListId())
						&& fit(t.getCntrSiz(), one.getCntrSiz()) && fit(t.getCntrTyp(), one.getCntrTyp())
						&& fit(t.getEfId(), one.getEfId()) && fit(t.getWorkWay(), one.getWorkWay())).findFirst().orElse(null);
				if (tariff == null) continue;
				for (VloadListVO cntr : ruleType.getCntrs()) {
					// 按提单计费只产生一条
					if ("0".equals(item.getUnitId()) && billed) break;
					billed = true;
					AccountsDetails detail = new AccountsDetails();
					// Copies properties with the same names, such as vid, billNo, cntr and cntrId.
					BeanUtils.copyProperties(cntr, detail);
					detail.setTenancyId(bizVO.getTenancyId());
					detail.setFeeListId(item.getFeeListId());
					detail.setUnitId(item.getUnitId());
					detail.setRate(tariff.getRate());
					detail.setSettelType(ruleType.getSettelType());
					detail.setShipperCode(bizVO.getShipperCode());
					detail.setActualJobCount(1);
					// 散货按计费吨
					detail.setAmount(bizVO.getRigCntrs().contains(cntr) ? Math.max(cntr.getWeight(), cntr.getVolume()) : 1);
					bizVO.getDetailsLst().add(detail);
				}
			}
		}
	}

	private static boolean fit(String rule, String value) {
		// A null rule field fits any value, but a set field fits only an equal value.
		return rule == null || rule.equals(value);
	}
}
