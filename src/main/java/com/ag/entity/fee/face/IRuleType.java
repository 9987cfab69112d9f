/*
 * A container group and its settle type, used when tariffs are matched.
 */
package com.ag.entity.fee.face;

import com.ag.entity.ship.vo.VloadListVO;
import java.util.List;

public interface IRuleType {

	List<VloadListVO> getCntrs();

	String getSettelType();

	void setSettelType(String settelType);
}
