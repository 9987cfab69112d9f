/*
 * One rate for a fee item, matched on container size, type, efId and work way.
 */
package com.ag.entity.fee;

import lombok.Data;

// 合同费率，空值为任意
@Data
public class ContractTariff {
	private String feeListId;
	private String cntrSiz;
	private String cntrTyp;
	private String efId;
	private String workWay;
	private Double rate;
}
