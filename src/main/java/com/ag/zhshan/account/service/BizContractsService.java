/*
 * Loads the shipper customer, the company customer and the tariffs for a billing run into BizVO.
 * The shipper's own contract rows sort before the shared rows that have a null customer, so
 * BaseService.run, which takes the first fit, prefers contract rates.
 */
package com.ag.zhshan.account.service;

import com.ag.entity.account.vo.BizVO;
import com.ag.entity.code.CustomerContact;
import com.ag.entity.code.vo.CustomerVO;
import com.ag.entity.fee.ContractTariff;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class BizContractsService {
	@Autowired
	private JdbcTemplate jdbc;

	public void setContractTariff(BizVO bizVO) {
		bizVO.setShipperVO(findCustomer(bizVO.getTenancyId(), bizVO.getShipperCode()));
		bizVO.setCompanyVO(findCustomer(bizVO.getTenancyId(), bizVO.getCompanyCode()));
		// 客户合同在前，公共费率在后
		bizVO.setTariffs(jdbc.query("select * from contract_tariff where tenancy_id=? and (customer_cod=? or customer_cod is null) order by customer_cod is null",
				new BeanPropertyRowMapper<>(ContractTariff.class), bizVO.getTenancyId(), bizVO.getShipperCode()));
	}

	private CustomerVO findCustomer(String tenancyId, String customerCod) {
		// Reads only the first row and returns null when the code has no customer row.
		return jdbc.query("select * from customer where tenancy_id=? and customer_cod=?", rs -> {
			if (!rs.next()) return null;
			CustomerVO customer = new CustomerVO();
			customer.setCustomerCod(customerCod);
			customer.setCustomerContact(new CustomerContact());
			// getObject keeps a null account_type as null instead of turning it into 0.
			customer.getCustomerContact().setAccountType((Integer) rs.getObject("account_type"));
			return customer;
		}, tenancyId, customerCod);
	}
}
