/*
 * Drives the billing service end to end against an in-memory H2 database built from schema and
 * seed scripts. Each test starts with an empty accounts_details table and compares the saved rows,
 * flattened to sorted text, with the expected charges.
 */
package com.ag.zhshan.account.service;

import static org.junit.Assert.assertEquals;

import com.ag.entity.account.vo.BillVO;
import com.ag.zhshan.account.dubboFace.IFeeBillService;
import com.alibaba.fastjson.JSONPath;
import java.util.Arrays;
import java.util.TreeSet;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

public class BillServiceTest {
	private static IFeeBillService service;
	private static JdbcTemplate jdbc;

	@BeforeClass
	public static void start() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database open after its last connection closes,
		// and INIT runs the schema script on connect.
		System.setProperty("jdbc.url", "jdbc:h2:mem:bill;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("META-INF/spring/bill-provider.xml");
		service = context.getBean("billService", IFeeBillService.class);
		jdbc = context.getBean(JdbcTemplate.class);
		// Seed rows are loaded once per class; only accounts_details is cleared between tests.
		jdbc.execute("RUNSCRIPT FROM 'classpath:seed.sql'");
	}

	@Before
	public void clear() {
		jdbc.update("delete from accounts_details");
	}

	private static BillVO bill(String key, String value) {
		BillVO billVO = new BillVO();
		billVO.setTenancyId("T");
		billVO.getConditionMap().put(key, value);
		return billVO;
	}

	private static String lines() {
		// Each row becomes bill, container, fee, rate, amount, settle type and settle flag, sorted
		// so that insert order does not matter.
		return jdbc.queryForList("select concat_ws(' ',bill_no,cntr,fee_list_id,rate,amount,settel_type,settle_id) from accounts_details order by 1", String.class).toString();
	}

	// 航次计费的各规则见 seed.sql；重算保留已结算账目
	@Test
	public void callBillsVoyage() {
		service.call(bill("vid", "V1"));
		assertEquals("[B1 U1 F0 50.0 1.0 2 0, B1 U1 F1 100.0 1.0 2 0, B1 U2 F1 200.0 1.0 2 0, B2 U9 F0 50.0 1.0 1 0, B2 U9 F1 120.0 1.0 1 0, B3 U3 F0 50.0 5.0 1 0,"
				+ " B3 U3 F1 150.0 5.0 1 0, B5 U5 F1 200.0 1.0 1 0, B6 U6 FB 10.0 1.0 1 0, E1 U9 F1 120.0 1.0 1 0]", lines());
		// After B1 is marked settled, the second run must leave B1's lines untouched and add no
		// new ones, so the table text must not change.
		jdbc.update("update accounts_details set settle_id=1 where bill_no='B1'");
		String settled = lines();
		service.call(bill("vid", "V1"));
		assertEquals(settled, lines());
	}

	// 不存在的提单不计费；拆箱堆存取其点项
	@Test
	public void callBillPoints() {
		service.call(bill("billNo", "NONE"));
		assertEquals("[]", lines());
		BillVO billVO = bill("billNo", "B1");
		billVO.getConditionMap().put("isStorage", "1");
		service.call(billVO);
		assertEquals("[B1 U1 FS 5.0 1.0 2 0, B1 U2 FS 5.0 1.0 2 0]", lines());
	}

	@Test
	public void findFeeByItemId() {
		BillVO billVO = bill("billNo", "B1");
		billVO.getConditionMap().put("itemId", "F1");
		String json = service.findFeeByItemId(billVO);
		assertEquals("[\"U1\",\"U2\"] [100.0,200.0]", JSONPath.extract(json, "$[*].cntr") + " " + JSONPath.extract(json, "$[*].rate"));
		// findFeeByItemId returns fees as JSON and saves no rows.
		assertEquals("[]", lines());
	}

	@Test
	public void callBackFeeId() {
		String ids = service.callBackFeeId(bill("billNo", "B2"));
		// Compared as sets, so the order of the returned ids does not matter.
		assertEquals(new TreeSet<>(jdbc.queryForList("select ''''||id||'''' from accounts_details", String.class)), new TreeSet<>(Arrays.asList(ids.split(","))));
	}
}
