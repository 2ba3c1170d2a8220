package bb.access.dao;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import bb.access.po.ApPrepay;
import bb.access.po.ApPrepayItem;
import bb.common.ApPrepayItemPK;
import bb.common.ApPrepayVO;

/**
 * Two vendor prepayments are stored; one is read back, and the highest number of a year is found
 * with native SQL.
 */
public class AccountAPPrepayDaoTest {

	@Test
	public void addsAndFindsPrepayments() throws Exception {
		AccountAPPrepayDao dao = new AccountAPPrepayDao(AccTestDatabase.account());
		for (int i = 1; i <= 2; i++) {
			ApPrepay prepay = new ApPrepay();
			prepay.setApPrepayNumber("APP2400" + i);
			prepay.setVendorId("V1");
			prepay.setCurrency("USD");
			prepay.setApPrepay(new BigDecimal(100 * i));
			dao.addApPrepayPo(prepay);
		}
		ApPrepayVO vo = dao.getApPrepayByPK("APP24002");
		assertEquals("USD", vo.getCurrency());
		assertEquals(0, new BigDecimal(200).compareTo(vo.getApPrepay()));
		assertEquals("APP24002", dao.getMaxPrepayNumber("APP", "24", 5));
	}

	@Test
	public void totalDueUpToADateIncludesThatDate() throws Exception {
		AccountAPPrepayDao dao = new AccountAPPrepayDao(AccTestDatabase.account());
		ApPrepay prepay = new ApPrepay();
		prepay.setApPrepayNumber("APP23001");
		prepay.setStatus("OPEN");
		prepay.setExchange(BigDecimal.ONE);
		dao.addApPrepayPo(prepay);
		ApPrepayItem item = new ApPrepayItem();
		ApPrepayItemPK pk = new ApPrepayItemPK();
		pk.setApPrepayNumber("APP23001");
		pk.setApPrepayItemNumber("1");
		item.setPk(pk);
		item.setAppiPrepayDue(new BigDecimal(50));
		item.setDateRequired(java.sql.Date.valueOf("2023-03-31"));
		dao.add(item, null);
		assertEquals(0, new BigDecimal(50).compareTo(
				dao.getTotalApPrepayDueByDate(null, null, java.sql.Date.valueOf("2023-03-31"))));
	}
}
