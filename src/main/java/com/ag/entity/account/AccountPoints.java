/*
 * Links a point id to a fee item and the unit it is charged by.
 */
package com.ag.entity.account;

import lombok.Data;

@Data
public class AccountPoints {
	private String pointId;
	private String feeListId;
	private String unitId;
}
