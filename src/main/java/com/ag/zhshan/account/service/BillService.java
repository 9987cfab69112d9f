/*
 * Runs manifest billing for a tenancy, one bill of lading at a time, and stores the resulting
 * account entries. call loads the bills and their containers from the condition map and fills in
 * voyage data. For each bill, handleBill builds the bill's container groups, payer and point list,
 * then calls the inherited run. The new entries are merged into one list, entries that were
 * already charged are removed, and the list is saved. BillVO carries all shared state: head,
 * container lists, detailsLst and alCountLst are reset or refilled for each bill, so the steps
 * must run in this order.
 */
package com.ag.zhshan.account.service;

import com.ag.base.SqlUtil;
import com.ag.entity.account.AccountsDetails;
import com.ag.entity.account.vo.BillVO;
import com.ag.entity.account.vo.BizVO;
import com.ag.entity.code.vo.CustomerVO;
import com.ag.entity.fee.face.ICntrProperty;
import com.ag.entity.fee.face.IRuleType;
import com.ag.entity.ship.VbillHead;
import com.ag.entity.ship.VesselVisit;
import com.ag.entity.ship.VesselVoyage;
import com.ag.entity.ship.VloadList;
import com.ag.entity.ship.vo.VbillHeadVO;
import com.ag.entity.ship.vo.VloadListVO;
import com.ag.util.StrUtil;
import com.ag.zhshan.account.dao.BillDao;
import com.ag.zhshan.account.dao.OverWeightDao;
import com.ag.zhshan.account.dao.VesselVoyageDao;
import com.ag.zhshan.account.dubboFace.IFeeBillService;
import com.ag.zhshan.account.feeUtil.ChangeDetailUtil;
import com.ag.zhshan.account.feeUtil.CntrTypeUtil;
import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 *
 * @Description: 舱单计费
 */

@Service // 提单类
public class BillService extends BaseService implements IFeeBillService {

	/**
	 * Keys into getAllPonitsMap; handleBill picks one of these point lists when the request names
	 * no itemId.
	 */
	private static final String accountPointId="BusinessFeeAccount";
	private static final String bulkPointId="LoadDischargeJobAccount";
	private static final String devanningId="TOS_OTHERJOB";

	@Autowired
	private  BillDao billDao;
	@Autowired
	private AccountDetailService accountService;
	@Autowired
	private AccountPointsService pointService;
	@Autowired
	private BizContractsService bizContractsService;
	@Autowired
	private OverWeightDao overWeightDao;
	@Autowired
	private VesselVoyageDao vesselVoyageDao;

	/**
	 * Billing needs points and overweight periods before the data source is loaded, and voyage
	 * data before bills are handled, because handleBill reads createdOn as the business time.
	 * Entries are collected across bills in allSave and saved once at the end.
	 */
	@Override
	@Transactional
	public void call(BizVO bizVO) {
		logger.info("===================舱单计费调用开始：");
		logger.info(JSON.toJSONString(bizVO));
		long on = System.currentTimeMillis();
	    BillVO billVO = (BillVO) bizVO;
	    // 设置点项
	    pointService.putAllPonits(billVO);
		// 设置超重期
		billVO.setOverWeights(overWeightDao.findAll(billVO.getTenancyId()));
		// 设置数据源
		getDataSource(billVO);
		// 设置相关属性
		perfectIEService(billVO);
	    // 查找已经产生的费用集合
		List<AccountsDetails> allSave = new ArrayList<>();
		AccountsDetails condition = accountService.getConditionByMap(billVO);
		// 按航次计费时先删除账目
		if(!StrUtil.isEmpty(billVO.getConditionMap().get("vid"))){
			accountService.deleteByBillNo(condition);
		}
		for (VbillHeadVO vo : billVO.getHeads()) {
		    // 通用构造
			billVO.setHead(vo);
			// 处理提单中心
			handleBill(billVO);
			// 避免重单计费
			if (billVO.getHead() == null)continue;
			// 处理重算
			billVO.getConditionMap().put("billNo",vo.getBillNo());
			condition = accountService.getConditionByMap(billVO);
			if(StrUtil.isEmpty(billVO.getConditionMap().get("vid"))){
				accountService.deleteByBillNo(condition);
			}
			// 查询提单相关账目
			List<AccountsDetails> adLst = accountService.queryByBillCondition(condition);
			// 将提单账目加入总账目
			billVO.getAlCountLst().addAll(adLst);
			// 计算实际基本账目（上期实际未收入的需要合并到当期）
			ChangeDetailUtil.compareDetail(billVO, adLst);
			// 合并计费
			handleZfByMultiCntr(vo,bizVO.getDetailsLst());
			// 账目合并
			containsAdd(allSave,bizVO.getDetailsLst());
		}
		// 账目为空
		if (CollectionUtils.isEmpty(allSave)) {
			logger.info("没有费用产生！");
			return;
		}
		// 已产生账目过滤
		containsSettle(allSave,bizVO.getAlCountLst());
		// 合单计费时保留一把费用
		handleCntrMultiBill(allSave,billVO);
		billVO.setDetailsLst(allSave);
		accountService.save(billVO);
		long end = System.currentTimeMillis();
		logger.info("舱单计费调用结束，合计用时："+(end-on)+"==========================");
	}

	// 如果有合并单，只产生一次资费
	private void handleZfByMultiCntr(VbillHeadVO headVO,List<AccountsDetails> billDetails) {
		if(headVO.getZfId()==1 && headVO.getMainFlag()!=1){
			billDetails.removeIf(vo ->"0".equals(vo.getUnitId()));
		}
	}

	//移除已经产生的账目
	private void containsSettle(List<AccountsDetails> allSave, List<AccountsDetails> alCountLst) {
		if (CollectionUtils.isEmpty(alCountLst)){
			return;
		}
		Iterator<AccountsDetails> iter=allSave.iterator();
		while(iter.hasNext()){
			AccountsDetails add=iter.next();
			if(!"0".equals(add.getUnitId())){
				continue;
			}
			for(AccountsDetails exist : alCountLst){
				if( exist.getFeeListId().equals(add.getFeeListId()) && exist.getCntrId().equals(add.getCntrId()) && exist.getiEId().equals(add.getiEId())){
					iter.remove();
					break;
				}
			}
		}
	}

	// 处理试算中合单
	private void handleCntrMultiBill(List<AccountsDetails> allSave,BillVO billVO) {
		// 只有单提单
		if(billVO.getHeads().size()!=1){
			return;
		}
		// 只有单箱号
		if(billVO.getAllCntr().size()!=1){
			return;
		}
		// 拆分单或合并单
		if(!(billVO.getHead().getZfId()==1 || billVO.getHead().getLclId() ==1)){
			return;
		}
		List<AccountsDetails> cntrCounts=accountService.findCntrMultiBill(billVO);
		if(cntrCounts.size()==0){
			return;
		}
		Iterator<AccountsDetails> iter=allSave.iterator();
		while(iter.hasNext()){
			AccountsDetails cntrIter= iter.next();
			//处理后的费用
			for (AccountsDetails  cntrDetail : cntrCounts) {
				// 已保存费用
				if(StrUtil.isEmpty(cntrIter.getCntrId()) || StrUtil.isEmpty(cntrDetail.getCntrId())){
					continue;
				}
				if(cntrIter.getCntrId().equals(cntrDetail.getCntrId()) && cntrIter.getFeeListId().equals(cntrDetail.getFeeListId())){  //存在则移除。不许累加。
					iter.remove();
					break;
				}
			}
		}
	}

	// 合并账目
	private void containsAdd(List<AccountsDetails> allSave,List<AccountsDetails> detailsLst) {
		if(detailsLst.isEmpty()){
			return;
		}
		// 合并计费时不合并
		Iterator<AccountsDetails> iter=detailsLst.iterator();
		while(iter.hasNext()){
			AccountsDetails child=iter.next();
			if(StrUtil.isEmpty(child.getCntr())){
				continue;
			}
			// 处理合拼
			for(AccountsDetails parent:allSave) {
				// 提柜不合并
				if("4".equals(child.getUnitId())){
					continue;
				}
				// 计算提单费用不合并
				if(child.getCntr().equals(parent.getCntr()) && child.getFeeListId().equals(parent.getFeeListId()) && "0".equals(child.getUnitId())){
					iter.remove();
					break;
				}
				// 堆存费重算不合并（已实际封顶的进口堆存费）
				if(child.getCntr().equals(parent.getCntr()) && child.getFeeListId().equals(parent.getFeeListId()) && child.getBillNo().equals(parent.getBillNo()) && "7".equals(child.getUnitId())){
					iter.remove();
					break;
				}
				// 箱号相同，项目相同，则为同提单多费率。箱量及实际作业累加
				if(child.getCntr().equals(parent.getCntr()) && child.getFeeListId().equals(parent.getFeeListId()) &&  "2".equals(child.getUnitId())){
					parent.setAmount(parent.getAmount()+child.getAmount());
					parent.setActualJobCount(parent.getActualJobCount()+child.getActualJobCount());
					iter.remove();
					break;
				}
			}
		}

		// Unmatched entries are appended unless allSave already contains an equal object.
		for (AccountsDetails entity : detailsLst) {
			if(allSave.contains(entity)){
				System.out.println("重复对象： "+JSON.toJSONString(entity));
			}else{
				allSave.add(entity);
			}
		}
		// Clearing leaves the shared list empty before the next bill's run fills it.
		detailsLst.clear();
	}


	/**
	 * Skips loading when the caller already supplied heads; in that case the existing allCntr is
	 * used as is.
	 */
	private  void getDataSource(BillVO billVO){
		if(CollectionUtils.isNotEmpty(billVO.getHeads())){
		    return;
        }
		Map<String,String> map=billVO.getConditionMap();
		// 处理箱号
		String reqCntr=map.get("cntr");
		if(!StrUtil.isEmpty(reqCntr)){
			// A comma-separated container list is assumed to end with a comma: "A,B," becomes
			// "A','B" for quoting inside the query.
			if(reqCntr.contains(",")){
				reqCntr=reqCntr.substring(0,reqCntr.length()-1).replace(",","','");
			}
			map.put("cntr",reqCntr);
		}
	    VbillHeadVO entity=new VbillHeadVO();
	    entity.setTenancyId(billVO.getTenancyId());
	    entity.setBillNo(map.get("billNo"));
	    entity.setVid(map.get("vid"));
	    entity.setiEId(map.get("ieId"));
		entity.setShipperCod(map.get("shipperId"));
	    List<VbillHeadVO> headVOS=billDao.findByVid(entity);
	    logger.info("满足条件所有提单数量："+headVOS.size());
		// When exactly one bill matches and none was requested, its billNo is fixed into both the
		// entity and the map, so the container query and later conditions use it.
		if(headVOS.size()==1 && StrUtil.isEmpty(entity.getBillNo())){
			entity.setBillNo(headVOS.get(0).getBillNo());
			map.put("billNo",entity.getBillNo());
		}
		billVO.setHeads(headVOS);
	    List<VloadListVO> allCntr=billDao.findLoadList(entity,map);
		logger.info("满足条件所有箱数量："+allCntr.size());
	    billVO.setAllCntr(allCntr);
	    if(CollectionUtils.isEmpty(allCntr)){
	    	return;
        }
	}
	/**
	 * 构建所有箱子清单
	 * @param billVO
	 */
	private void handleBill(BillVO billVO){
	    VbillHead head=billVO.getHead();
	    // 默认P
		if(StrUtil.isEmpty(head.getCargoType())){
			head.setCargoType("P");
		}
		Assert.notNull(head,"提单不存在，请检查！");
	    List<VloadListVO> allCntr=billVO.getAllCntr();
	    List<VloadListVO> cnVOLst=new ArrayList<>();
	    billVO.setCnVOLst(cnVOLst);
	    for(VloadListVO cntr:allCntr){
	    	if(head.getBillNo().equals(cntr.getBillNo())){
	    		cnVOLst.add(cntr);
				cntr.setColineCod(head.getColineCod());
				cntr.setTransit(head.getTransit());
				if("I".equals(head.getiEId())){
					cntr.setShipConsignCod(head.getConsigneeCod());
				}
				if("E".equals(head.getiEId())){
					cntr.setShipConsignCod(head.getShipperCod());
				}
	    	}
	    }
	    logger.info("提单号"+head.getBillNo()+"开始处理！箱数量"+cnVOLst.size()+"个");
	    //处理小提单情况
		if(cnVOLst.size()==1 && cnVOLst.get(0).getSplitId() !=null && cnVOLst.get(0).getSplitId()==1){
			if(head.getMainFlag() == 0){
				billVO.setHead(null);
				return;
			}else if(head.getMainFlag() == 1){
				head.setLclId(0);
				head.setBillType("C");
				cnVOLst.get(0).setLclId(0);
			}
		}
		// 出口时查询箱作业方式及对应进口提单的收货人
	    Map<String,String> map=billVO.getConditionMap();
		List<? extends ICntrProperty> cntrIdLst=new ArrayList<>();
		// For export bills, the work-way rows get the consignee code of the matching import bill,
		// joined on billNo; for imports cntrIdLst stays empty when passed to setWorkWay.
		if("E".equals(map.get("ieId")) || "E".equals(head.getiEId()) ){
			// 查询出口箱工作类型
			VloadList listEntity=new VloadList();
			listEntity.setTenancyId(billVO.getTenancyId());
			listEntity.setBillNo(head.getBillNo());
			listEntity.setCntr(map.get("cntr"));
			cntrIdLst= billDao.findLoadListByWorkWay(listEntity);
			// 出口箱子找到进口提单收货人
			List<VbillHeadVO> iEIHeads=billDao.findHeadInByWorkWayCustomer(listEntity);
			for(VbillHeadVO iEIHead:iEIHeads){
				for(ICntrProperty iEIList:cntrIdLst){
					if(iEIHead.getBillNo().equals(((VloadListVO)iEIList).getBillNo())){
						iEIList.setShipConsignCod(iEIHead.getConsigneeCod());
					}
				}
			}
		}
	    // Type, EF flag and work way must be set before groupCntr builds the rule groups from
	    // them.
	    CntrTypeUtil.setCntrTyp(cnVOLst);
	    CntrTypeUtil.setEfId(cnVOLst);
		CntrTypeUtil.setWorkWay(cnVOLst,cntrIdLst);
	    // 分组
	     List<IRuleType> cnTypLst=CntrTypeUtil.groupCntr(cnVOLst);
	    billVO.setCnTypLst(cnTypLst);
	    // 付费人-收货人/发货人
		String customId=null,customName=null;
		if("I".equals(head.getiEId()) ){
			customId=head.getConsigneeCod();
			customName=head.getConsignee();
		}
		if("E".equals(head.getiEId()) ){
			customId=head.getShipperCod();
			customName=head.getShipper();
		}
		billVO.setShipperCode(customId);
	    billVO.setShipperName(customName);
		if(StrUtil.isEmpty(billVO.getShipperCode())){
			billVO.setShipperVO(null);
		}
	    // 委托人-船公司
	    billVO.setCompanyCode(head.getCntrOperatorCod());
	    billVO.setCompanyName(head.getCntrOperator());
	    // 业务日期-ETA
		billVO.setBizTime(head.getCreatedOn());
		long query1 = System.currentTimeMillis();
		bizContractsService.setContractTariff(billVO);
		CustomerVO shipperVO=billVO.getShipperVO();
		VbillHeadVO headVO=(VbillHeadVO)head;
		// Read after setContractTariff, which sets shipperVO here. Settle type defaults to "1" and
		// becomes "2" when the customer contact's account type is 2; it is then copied onto every
		// group and container.
		headVO.setSettelType("1");
		if(shipperVO !=null && shipperVO.getCustomerContact() !=null){
			Integer payType=shipperVO.getCustomerContact().getAccountType();
			if( payType != null &&payType==2){
				headVO.setSettelType("2");
			}
		}
		for (IRuleType ruleType :cnTypLst){
			ruleType.setSettelType(headVO.getSettelType());
		}
		for (VloadListVO vo :cnVOLst){
			vo.setSettelType(headVO.getSettelType());
		}
		long query2 = System.currentTimeMillis();
		System.out.println("合同费率查询时间："+(query2-query1)+"毫秒");
		//设置散货集合
		billVO.getRigCntrs().clear();
		for(VloadListVO cntr:cnVOLst){
			if(cntr.getLclId()==1 ){
				billVO.getRigCntrs().add(cntr);
				cntr.setShipperId(customId);
				cntr.setCompanyVO(billVO.getCompanyVO());
				cntr.setWeight(head.getWeight());
				cntr.setVolume(head.getVolume());
			}
		}
		// 如果无点项
		if(StrUtil.isEmpty(billVO.getConditionMap().get("itemId"))){
			String isStorage=billVO.getConditionMap().get("isStorage");
			// 拆箱堆存
			if( !StrUtil.isEmpty(isStorage) && "1".equals(isStorage)){
				billVO.setPointLst(billVO.getAllPonitsMap().get(devanningId));
			}// 散货码头卸船
			else if("S".equals(billVO.getHead().getBillType())  ){
				billVO.setPointLst(billVO.getAllPonitsMap().get(bulkPointId));
			}
			else{
				billVO.setPointLst(billVO.getAllPonitsMap().get(accountPointId));
			}
		}
		super.run(billVO);
	}

	/**
	 * Every bill and container gets the service, vessel and ETA of the first voyage and visit
	 * found for the first bill's vid. If either lookup is empty, nothing is changed.
	 */
	private void perfectIEService(BillVO billVO) {
		if(CollectionUtils.isEmpty(billVO.getHeads())){
			return;
		}
		VbillHead head=billVO.getHeads().get(0);
		List<VesselVoyage> voyages=vesselVoyageDao.getIEService(head.getVid(),billVO.getTenancyId());
		List<VesselVisit> visits=vesselVoyageDao.getVisitByVid(head.getVid(),billVO.getTenancyId());
		if(CollectionUtils.isEmpty(voyages) || visits.isEmpty()){
		    return;
        }
		for(VbillHeadVO headVO:billVO.getHeads()){
			headVO.setService(voyages.get(0).getService());
			headVO.setOservice(voyages.get(0).getOservice());
			headVO.setCreatedOn(visits.get(0).getEta());
			headVO.setVesselName(voyages.get(0).getVesselName());
			headVO.setServiceName(voyages.get(0).getServiceName());
			headVO.setOserviceName(voyages.get(0).getOserviceName());
			headVO.setIsJk(voyages.get(0).getIsJk());
		}
		for(VloadListVO listVO:billVO.getAllCntr()){
			listVO.setService(voyages.get(0).getService());
			listVO.setOservice(voyages.get(0).getOservice());
			listVO.setCreatedOn(visits.get(0).getEta());
			listVO.setVesselName(voyages.get(0).getVesselName());
			listVO.setServiceName(voyages.get(0).getServiceName());
			listVO.setOserviceName(voyages.get(0).getOserviceName());
		}
	}

	/**
	 * Trial billing that loads only the business fee items and runs each bill without deleting or
	 * saving entries. It returns detailsLst as JSON.
	 */
	@Override
	public String findFeeByItemId(BizVO bizVO) {
		BillVO billVO = (BillVO) bizVO;
		// 设置点项
		pointService.getFeeItems(billVO,accountPointId);
		// 设置超重期
		billVO.setOverWeights(overWeightDao.findAll(billVO.getTenancyId()));
		// 设置数据源
		getDataSource(billVO);
		for (VbillHeadVO vo : billVO.getHeads()) {
			// 通用构造
			billVO.setHead(vo);
			// 处理提单中心
			handleBill(billVO);
		}
		return JSON.toJSONString(billVO.getDetailsLst());
	}

	/**
	 * Runs call in the same transaction and then builds an id list from the saved entries' "id"
	 * field. When call returned early, detailsLst is the list that containsAdd cleared.
	 */
	@Override
	@Transactional
	public String callBackFeeId(BizVO bizVO) {
		call(bizVO);
		List<AccountsDetails> accountLst = bizVO.getDetailsLst();
		return new SqlUtil<AccountsDetails>().getAddInIds(accountLst,"id");
	}
}
