/*
 * Billing entry points: recalculate charges, return one item's fees as JSON, and return quoted
 * detail ids.
 */
package com.ag.zhshan.account.dubboFace;

import com.ag.entity.account.vo.BizVO;

public interface IFeeBillService {

	void call(BizVO bizVO);

	String findFeeByItemId(BizVO bizVO);

	String callBackFeeId(BizVO bizVO);
}
