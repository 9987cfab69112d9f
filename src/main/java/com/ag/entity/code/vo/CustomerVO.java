/*
 * A customer code with its contact record, built by BizContractsService from a customer row.
 */
package com.ag.entity.code.vo;

import com.ag.entity.code.CustomerContact;
import java.io.Serializable;
import lombok.Data;

@Data
public class CustomerVO implements Serializable {
	private String customerCod;
	private CustomerContact customerContact;
}
