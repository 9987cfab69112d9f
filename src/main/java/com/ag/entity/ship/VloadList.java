/*
 * One container line of a bill from vload_list: container number and id, size, type, efId, work
 * way, splitId and lclId.
 */
package com.ag.entity.ship;

import java.io.Serializable;
import lombok.Data;

@Data
public class VloadList implements Serializable {
	private String tenancyId;
	private String vid;
	private String billNo;
	private String iEId;
	private String cntr;
	private String cntrId;
	private String cntrSiz;
	private String cntrTyp;
	private String efId;
	private String workWay;
	private Integer splitId;
	private Integer lclId;
}
