/*
 * Holds a customer's account type, read from the customer row.
 */
package com.ag.entity.code;

import java.io.Serializable;
import lombok.Data;

@Data
public class CustomerContact implements Serializable {
	// 2 月结
	private Integer accountType;
}
