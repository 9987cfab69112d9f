/*
 * A group of containers sharing size, type, efId and work way, with one settle type for the whole
 * group.
 */
package com.ag.entity.fee;

import com.ag.entity.fee.face.IRuleType;
import com.ag.entity.ship.vo.VloadListVO;
import java.util.ArrayList;
import java.util.List;
import lombok.Data;

@Data
public class RuleType implements IRuleType {
	private List<VloadListVO> cntrs = new ArrayList<>();
	private String settelType;
}
