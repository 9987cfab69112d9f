/*
 * A bill head plus a settle type and voyage service fields, mapped from vbill_head rows by
 * BillDao.
 */
package com.ag.entity.ship.vo;

import com.ag.entity.ship.VbillHead;
import lombok.Data;

@Data
public class VbillHeadVO extends VbillHead {
	private String settelType;
	private String service;
	private String oservice;
	private String serviceName;
	private String oserviceName;
	private String vesselName;
	private String isJk;
}
