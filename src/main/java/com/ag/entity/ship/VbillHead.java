/*
 * One bill head row from vbill_head, mapped by column name: the vessel visit, bill number, iEId
 * flag, parties, cargo weight and volume, and creation time.
 */
package com.ag.entity.ship;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class VbillHead implements Serializable {
	private String tenancyId;
	private String vid;
	private String billNo;
	/**
	 * Queries compare this with 'I' to select the import side of a container.
	 */
	private String iEId;
	private String billType;
	private String cargoType;
	private String shipperCod;
	private String shipper;
	private String consigneeCod;
	private String consignee;
	private String cntrOperatorCod;
	private String cntrOperator;
	private String colineCod;
	private String transit;
	private Integer mainFlag;
	private Integer lclId;
	private Integer zfId;
	private Double weight;
	private Double volume;
	private Date createdOn;
}
