INSERT INTO customer VALUES('T','C1',2);
INSERT INTO account_points VALUES('T','BusinessFeeAccount','F1','1'),('T','BusinessFeeAccount','F0','0'),
	('T','LoadDischargeJobAccount','FB','1'),('T','TOS_OTHERJOB','FS','1');
INSERT INTO contract_tariff(tenancy_id,customer_cod,fee_list_id,cntr_siz,work_way,rate) VALUES('T',NULL,'F1','20',NULL,150),
	('T','C1','F1','20',NULL,100),('T',NULL,'F1','40',NULL,200),('T',NULL,'F1','45','D',120),('T',NULL,'F0',NULL,NULL,50),
	('T',NULL,'FB',NULL,NULL,10),('T',NULL,'FS',NULL,NULL,5);
-- B1 月结合同, B3 散货, B4 拆分小单, B5 合并非主单, B6 散货码头, E1 出口箱 U9 进口为 B2
INSERT INTO vbill_head(bill_no,i_e_id,bill_type,consignee_cod,main_flag,zf_id,weight,volume) VALUES('B1','I','C','C1',1,0,0,0),
	('B2','I','C',NULL,1,0,0,0),('B3','I','C',NULL,1,0,3,5),('B4','I','C',NULL,0,0,0,0),('B5','I','C',NULL,0,1,0,0),
	('B6','I','S',NULL,1,0,0,0),('E1','E','C',NULL,1,0,0,0);
INSERT INTO vessel_voyage SET tenancy_id='T',vid='V1';
INSERT INTO vload_list(bill_no,i_e_id,cntr,cntr_siz,work_way,split_id,lcl_id) VALUES('B1','I','U1','20',NULL,0,0),
	('B1','I','U2','40',NULL,0,0),('B2','I','U9','45','D',0,0),('B3','I','U3','20',NULL,0,1),('B4','I','U4','20',NULL,1,0),
	('B5','I','U5','40',NULL,0,0),('B6','I','U6','20',NULL,0,0),('E1','E','U9','45',NULL,0,0);
UPDATE vbill_head SET tenancy_id='T',vid='V1';
UPDATE vload_list SET tenancy_id='T',vid='V1',cntr_id=cntr;
