/*
 * One charge line for a container, or for a whole bill, and one fee item, with its rate, amount
 * and settle flag, stored as a row of accounts_details.
 */
package com.ag.entity.account;

import java.io.Serializable;
import lombok.Data;

@Data
public class AccountsDetails implements Serializable {
	private String id;
	private String tenancyId;
	private String vid;
	private String billNo;
	private String iEId;
	private String cntr;
	private String cntrId;
	private String feeListId;
	// 0 按提单
	private String unitId;
	/**
	 * Set to 1 per container, or to billing tons for bulk cargo.
	 */
	private Double amount;
	private Integer actualJobCount;
	private Double rate;
	private String settelType;
	private String shipperCode;
	// 0 未结算 1 已结算
	private Integer settleId;
}
