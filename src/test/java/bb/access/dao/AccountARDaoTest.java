package bb.access.dao;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
import bb.common.AccountsReceivableItemPK;

/**
 * Three invoices (one item each) are stored; one is read back with its item, the invoice list is
 * paged and counted, and the longest invoice number is found with native SQL.
 */
public class AccountARDaoTest {

	@Test
	public void addsPagesAndCountsInvoices() throws Exception {
		AccountARDao dao = new AccountARDao(AccTestDatabase.account());
		for (int i = 1; i <= 3; i++) {
			AccountsReceivable ar = new AccountsReceivable();
			ar.setInvoiceNumber("I00" + i);
			ar.setCustomerId("C1");
			ar.setStatus("OPEN");
			ar.setDateInvoiced(new Date());
			ar.setGrandTotal(new BigDecimal(10 * i));
			AccountsReceivableItem item = new AccountsReceivableItem();
			item.setPk(new AccountsReceivableItemPK("I00" + i, "1"));
			item.setPartNumber("P" + i);
			item.setQtyShipped(BigDecimal.ONE);
			ar.getAccountsReceivableItems().add(item);
			dao.addAR(ar);
		}
		BaseDao.beginUnitOfWork();
		try {
			AccountsReceivable read = dao.getARPoByPk("I002");
			assertEquals(0, new BigDecimal(20).compareTo(read.getGrandTotal()));
			assertEquals("P2", read.getAccountsReceivableItems().iterator().next().getPartNumber());
		} finally {
			BaseDao.endUnitOfWork(true);
		}
		assertEquals(2, dao.findAllARInvoices(0, 2).size());
		assertEquals(3, dao.getAllARInvoicesCount());
		assertEquals(4, dao.getCurrentARNumberLength("I"));
	}
}
