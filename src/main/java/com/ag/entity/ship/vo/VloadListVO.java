/*
 * A container line prepared for charging: the inherited row plus consignee code, settle type,
 * customer, weight and volume, and voyage service fields. Because it implements ICntrProperty, a
 * list of it can be passed as the source in CntrTypeUtil.setWorkWay.
 */
package com.ag.entity.ship.vo;

import com.ag.entity.code.vo.CustomerVO;
import com.ag.entity.fee.face.ICntrProperty;
import com.ag.entity.ship.VloadList;
import java.util.Date;
import lombok.Data;

@Data
public class VloadListVO extends VloadList implements ICntrProperty {
	private String colineCod;
	private String transit;
	private String shipConsignCod;
	private String settelType;
	private String shipperId;
	private CustomerVO companyVO;
	private Double weight;
	private Double volume;
	private String service;
	private String oservice;
	private String serviceName;
	private String oserviceName;
	private String vesselName;
	private Date createdOn;
}
