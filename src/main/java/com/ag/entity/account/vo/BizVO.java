/*
 * Carries the context of one billing run: the query conditions, the fee points, tariffs and
 * customers that were loaded, the container groups, and the charge lines being built. Services
 * fill these fields in turn, and BaseService.run reads pointLst, cnTypLst, tariffs and rigCntrs to
 * append lines to detailsLst.
 */
package com.ag.entity.account.vo;

import com.ag.entity.account.AccountPoints;
import com.ag.entity.account.AccountsDetails;
import com.ag.entity.code.vo.CustomerVO;
import com.ag.entity.fee.ContractTariff;
import com.ag.entity.fee.face.IRuleType;
import com.ag.entity.ship.vo.VloadListVO;
import java.io.Serializable;
import java.util.*;
import lombok.Data;

@Data
public class BizVO implements Serializable {
	private String tenancyId;
	/**
	 * The services read the vid, billNo and itemId keys from here.
	 */
	private Map<String, String> conditionMap = new HashMap<>();
	private List<AccountsDetails> detailsLst = new ArrayList<>();
	private List<AccountsDetails> alCountLst = new ArrayList<>();
	/**
	 * Keyed by point id and filled by putAllPonits.
	 */
	private Map<String, List<AccountPoints>> allPonitsMap;
	private List<AccountPoints> pointLst;
	private List<IRuleType> cnTypLst;
	// 散货集合
	private List<VloadListVO> rigCntrs = new ArrayList<>();
	private List<ContractTariff> tariffs;
	private List<Map<String, Object>> overWeights;
	private String shipperCode;
	private String shipperName;
	private CustomerVO shipperVO;
	private String companyCode;
	private String companyName;
	private CustomerVO companyVO;
	private Date bizTime;
}
