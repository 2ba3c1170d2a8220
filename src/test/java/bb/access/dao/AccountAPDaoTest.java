package bb.access.dao;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import bb.access.po.AccountsPayable;
import bb.access.po.AccountsPayableItem;
import bb.common.AccountsPayableItemPK;

/**
 * Three payables (one item each) are stored; one is read back with its item, the list is paged
 * and counted, and the longest payable number is found with native SQL.
 */
public class AccountAPDaoTest {

	@Test
	public void addsPagesAndCountsPayables() throws Exception {
		AccountAPDao dao = new AccountAPDao(AccTestDatabase.account());
		for (int i = 1; i <= 3; i++) {
			AccountsPayable ap = new AccountsPayable();
			ap.setApNumber("AP00" + i);
			ap.setVendorId("V1");
			ap.setStatus("OPEN");
			ap.setApTotal(new BigDecimal(5 * i));
			AccountsPayableItem item = new AccountsPayableItem();
			item.setPk(new AccountsPayableItemPK("AP00" + i, "1"));
			item.setPartNumber("P" + i);
			ap.getAccountsPayableItems().add(item);
			dao.addAP(ap);
		}
		BaseDao.beginUnitOfWork();
		try {
			AccountsPayable read = dao.getAPPoByPk("AP003");
			assertEquals(0, new BigDecimal(15).compareTo(read.getApTotal()));
			assertEquals("P3", read.getAccountsPayableItems().iterator().next().getPartNumber());
		} finally {
			BaseDao.endUnitOfWork(true);
		}
		assertEquals(2, dao.findAllAPs(0, 2).size());
		assertEquals(3, dao.getAPCount(null, null, null, null, null, null));
		assertEquals(5, dao.getCurrentAPNumberLength("AP"));
	}
}
