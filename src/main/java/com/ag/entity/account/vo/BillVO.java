/*
 * Adds bill heads, a current head and container lists to the shared billing context.
 */
package com.ag.entity.account.vo;

import com.ag.entity.ship.VbillHead;
import com.ag.entity.ship.vo.VbillHeadVO;
import com.ag.entity.ship.vo.VloadListVO;
import java.util.List;
import lombok.Data;

@Data
public class BillVO extends BizVO {
	private List<VbillHeadVO> heads;
	private VbillHead head;
	private List<VloadListVO> allCntr;
	private List<VloadListVO> cnVOLst;
}
