/*
 * Checks that the in-SIP audit reports a part whose recorded ship-in-process quantity was set to 3
 * although no shipper holds it. The part is stocked, edited and then audited in three separate
 * units of work through WarTestSupport.call, and the audit must return a single row that carries
 * both quantities.
 */
package bb.biz.war;

import static org.junit.Assert.assertEquals;

import bb.access.dao.PartDao;
import bb.access.po.PartInventory;
import bb.biz.war.executer.MakeInSipAuditExecuter;
import bb.common.InSipAudittListResult;
import bb.common.PartPK;
import bb.common2.BB2Account;
import java.math.BigDecimal;
import java.util.List;
import org.junit.Test;

/**
 * The in-SIP audit lists a part whose recorded ship-in-process quantity differs from what its open
 * proforma shippers hold, with both quantities.
 */
public class InSipAuditTest {

	@Test
	public void aPartWhoseInSipDiffersIsListedWithBothQuantities() throws Exception {
		final BB2Account account = WarTestSupport.admin();
		WarTestSupport.addPartOnHand("SIPAUDIT1", "S-01", "10", "2");
		WarTestSupport.call(() -> {
			PartDao dao = new PartDao(account);
			PartInventory inventory = dao.getPartInventoryPoByPk(new PartPK("SIPAUDIT1", "P/A"));
			// No proforma shipper is ever made for this part, so the audit's own count stays zero
			// while the recorded figure is 3.
			inventory.setShipInProcessQty(new BigDecimal("3"));
			dao.update(inventory);
			return null;
		});
		List<InSipAudittListResult> rows = (List<InSipAudittListResult>) WarTestSupport.call(
				() -> new MakeInSipAuditExecuter("SIPAUDIT", "ALL", null, 0, 30, account).execute());
		assertEquals(1, rows.size());
		assertEquals("SIPAUDIT1", rows.get(0).getPart().getPartNumber());
		// compareTo ignores scale, so a stored 3.00 passes as well as 3.
		assertEquals(0, new BigDecimal("3").compareTo(rows.get(0).getInSipQty()));
		assertEquals(0, BigDecimal.ZERO.compareTo(rows.get(0).getAuditInSipQty()));
	}
}
