/*
 * Checks the issued-cost search over one work order item. Two PartIssued rows for the same part
 * are written directly through PartDao in one unit of work. The search and its count then run in
 * separate units of work, and both must show one row grouped by part.
 */
package bb.biz.wo;

import static org.junit.Assert.assertEquals;

import bb.access.bean.WareHouseAccessBean;
import bb.access.dao.PartDao;
import bb.access.po.PartIssued;
import bb.biz.wo.executer.AddWorkOrderExecuter;
import bb.common.PartPK;
import bb.common.WorkOrderItemIssuedTotalResult;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.junit.Test;

/**
 * Search Issued Cost: the parts issued to a work order item, one row per part with the quantity
 * issued and its cost at the issue's cost, whatever the part when the search names none (a blank
 * part, type ALL).
 */
public class IssuedCostTotalTest {

	/**
	 * Records an issue of PART02 to item 001 of the work order, dated now, with the given quantity
	 * and cost per unit.
	 */
	private static void issue(PartDao dao, String wo, String qty, String cost) throws Exception {
		PartIssued issued = new PartIssued();
		issued.setWorkOrderNumber(wo);
		issued.setWorkOrderItemNumber("001");
		issued.setPartNumber("PART02");
		issued.setPartType(ManwoTestSupport.PART_TYPE);
		issued.setPartFrom("INVENTORY");
		issued.setQtyIssued(new BigDecimal(qty));
		issued.setCost(new BigDecimal(cost));
		issued.setDateIssued(new Date());
		dao.add(issued, null);
	}

	@Test
	public void issuedCostIsTotalledPerPart() throws Exception {
		final BB2Account account = ManwoTestSupport.account();
		final String wo = (String) ManwoTestSupport.call(() -> new AddWorkOrderExecuter("V1", account).execute());
		ManwoTestSupport.call(() -> {
			PartDao dao = new PartDao(account);
			issue(dao, wo, "4", "5");
			issue(dao, wo, "2", "6");
			return null;
		});
		final WareHouseAccessBean bean = new WareHouseAccessBean(account);
		final WorkOrderItemPK item = new WorkOrderItemPK(wo, "001");
		// A blank part number with type ALL means the search applies no part filter.
		final PartPK anyPart = new PartPK("", "ALL");
		List<WorkOrderItemIssuedTotalResult> rows = (List<WorkOrderItemIssuedTotalResult>) ManwoTestSupport.call(
				() -> bean.findIssuedPartTotal(item, anyPart, null, null, null, "ISSUED", null, null, 0, 30));
		assertEquals(1, rows.size());
		assertEquals("PART02", rows.get(0).getPartNumber());
		// Both issues are summed into one row: 4 + 2 = 6 issued.
		assertEquals(0, new BigDecimal("6").compareTo(rows.get(0).getQtyIssued()));
		// Each issue's quantity is multiplied by its own cost before summing, so the total is 4 ×
		// 5 + 2 × 6 = 32.
		assertEquals(0, new BigDecimal("32").compareTo(rows.get(0).getTotalCost()));
		assertEquals(1, ManwoTestSupport.call(
				() -> bean.getIssuedPartTotalCount(item, anyPart, null, null, null, "ISSUED", null, null)));
	}
}
