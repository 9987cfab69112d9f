/*
 * Prepares container lines for tariff matching. It fills in a default type and efId, copies work
 * way and consignee code from matching import containers, and then groups the containers so each
 * group is priced once. Run the defaults before groupCntr, because the group key joins these
 * fields as text and a null would appear in it as "null".
 */
package com.ag.zhshan.account.feeUtil;

import com.ag.entity.fee.RuleType;
import com.ag.entity.fee.face.ICntrProperty;
import com.ag.entity.fee.face.IRuleType;
import com.ag.entity.ship.vo.VloadListVO;
import com.ag.util.StrUtil;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CntrTypeUtil {

	public static void setCntrTyp(List<VloadListVO> cntrs) {
		cntrs.stream().filter(c -> StrUtil.isEmpty(c.getCntrTyp())).forEach(c -> c.setCntrTyp("GP"));
	}

	public static void setEfId(List<VloadListVO> cntrs) {
		cntrs.stream().filter(c -> StrUtil.isEmpty(c.getEfId())).forEach(c -> c.setEfId("F"));
	}

	// 出口箱取进口作业方式及收货人
	public static void setWorkWay(List<VloadListVO> cntrs, List<? extends ICntrProperty> props) {
		for (VloadListVO cntr : cntrs) {
			for (ICntrProperty prop : props) {
				// Matches on container number; when several props match, the last one wins.
				if (cntr.getCntr().equals(prop.getCntr())) {
					cntr.setWorkWay(prop.getWorkWay());
					cntr.setShipConsignCod(prop.getShipConsignCod());
				}
			}
		}
	}

	public static List<IRuleType> groupCntr(List<VloadListVO> cntrs) {
		Map<String, IRuleType> groups = new LinkedHashMap<>();
		for (VloadListVO c : cntrs) {
			// For example, size 20, type GP, efId F and work way W give the key 20GPFW.
			// LinkedHashMap keeps the groups in the order they were first seen.
			groups.computeIfAbsent(c.getCntrSiz() + c.getCntrTyp() + c.getEfId() + c.getWorkWay(), k -> new RuleType()).getCntrs().add(c);
		}
		return new ArrayList<>(groups.values());
	}
}
