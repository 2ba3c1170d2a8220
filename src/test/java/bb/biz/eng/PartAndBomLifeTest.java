/*
 * Drives the engineering executers in the order a user would: parts first, then two levels of
 * bills, then an update, a copy and a cost rollup. Later steps read what earlier ones left: the
 * rollup multiplies from the 2.5 given BT-LEAF, and the copy takes BT-TOP's two lines as they
 * stand after the update. Each step runs through EngTestSupport.call, and refusals are compared by
 * the reason text EngTestSupport.refusal returns.
 */
package bb.biz.eng;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

import bb.access.dao.BillDao;
import bb.access.dao.PartDao;
import bb.biz.eng.executer.AddBomExecuter;
import bb.biz.eng.executer.AddPartExecuter;
import bb.biz.eng.executer.CopyBOMExecuter;
import bb.biz.eng.executer.RollupStdCostExecuter;
import bb.biz.eng.executer.UpdateBomExecuter;
import bb.biz.eng.executer.UpdatePartInventoryExecuter;
import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.BillVO;
import bb.common.PartInventoryVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common2.BB2Account;

/**
 * Parts are added (a blank or taken number and an unknown type are refused), a bill of material
 * is made of them, changed, copied and rolled up into standard costs; a negative quantity, a bill
 * containing itself and a stale version are refused.
 */
public class PartAndBomLifeTest {

	/**
	 * Builds one bill line of type P/A; the quantity is parsed from text, so a value such as "-1"
	 * can reach the negative-quantity check.
	 */
	private static BillItemVO line(String partNumber, String quantity) {
		BillItemVO item = new BillItemVO();
		item.setPartNumber(partNumber);
		item.setPartType("P/A");
		item.setPartQuantity(new BigDecimal(quantity));
		return item;
	}

	/**
	 * Builds a bill keyed by the part and type P/A, adding the given lines in order through
	 * getItems.
	 */
	private static BillVO bill(String partNumber, BillItemVO... items) {
		BillVO vo = new BillVO();
		vo.setPk(new BillPK(partNumber, "P/A"));
		for (BillItemVO item : items)
			vo.getItems().add(item);
		return vo;
	}

	@Test
	public void addsPartsAndKeepsTheirBills() throws Exception {
		final BB2Account account = EngTestSupport.account();
		// The lower-case number comes back as BT-TOP, so the stored part number is upper-cased.
		assertEquals(new PartPK("BT-TOP", "P/A"), EngTestSupport.addPart("bt-top"));
		EngTestSupport.addPart("BT-SUB");
		EngTestSupport.addPart("BT-LEAF");
		// Refused because the key matches the part just added as bt-top.
		assertEquals("PART_ALREADY_EXIST", EngTestSupport.refusal(() -> EngTestSupport.addPart("BT-TOP")));
		// A number of one space is refused as empty, so blank input counts as empty, not as a part
		// number.
		assertEquals("STRING_CAN_NOT_BE_EMPTY", EngTestSupport.refusal(
				() -> new AddPartExecuter(new PartVO(), " ", "P/A", "", "", "", account).execute()));
		assertEquals("PART_TYPE_NOT_EXIST", EngTestSupport.refusal(
				() -> new AddPartExecuter(new PartVO(), "BT-X", "NOPE", "", "", "", account).execute()));

		// The leaf's standard cost is set before any bill exists because the rollup at the end
		// multiplies from it.
		final PartInventoryVO leaf = new PartDao(account).getPartInventoryByPk(new PartPK("BT-LEAF", "P/A"));
		leaf.setStandardCost(new BigDecimal("2.5"));
		EngTestSupport.call(() -> new UpdatePartInventoryExecuter(leaf, account).execute());

		// Two levels: BT-SUB holds 2 of BT-LEAF and BT-TOP holds 3 of BT-SUB; adding a bill marks
		// the owning part's bill field BOM, as checked for BT-TOP.
		EngTestSupport.call(() -> new AddBomExecuter(bill("BT-SUB", line("BT-LEAF", "2")), account).execute());
		EngTestSupport.call(() -> new AddBomExecuter(bill("BT-TOP", line("BT-SUB", "3")), account).execute());
		assertEquals("BOM", new PartDao(account).getPartPoByPk(new PartPK("BT-TOP", "P/A")).getBill());
		assertEquals("QUANTITY_CAN_NOT_BE_NEGATIVE", EngTestSupport.refusal(
				() -> new AddBomExecuter(bill("BT-LEAF", line("BT-SUB", "-1")), account).execute()));
		// BT-TOP contains BT-SUB, which contains BT-LEAF, so this line would close a loop through
		// two levels; the refusal covers an indirect cycle, not only a line naming its own bill.
		assertEquals("BILL_CAN_NOT_CONTAINS_ITSELF", EngTestSupport.refusal(
				() -> new AddBomExecuter(bill("BT-LEAF", line("BT-TOP", "1")), account).execute()));

		// Read back so the update sends the stored version; it returns version 1, and the stored
		// bill then has 2 lines.
		final BillVO top = (BillVO) EngTestSupport.call(() -> new BillDao(account).getBillByPk(new BillPK("BT-TOP", "P/A")));
		top.getItems().add(line("BT-LEAF", "4"));
		BillVO updated = (BillVO) EngTestSupport.call(() -> new UpdateBomExecuter(top, account).execute());
		assertEquals(Integer.valueOf(1), updated.getVersion());
		assertEquals(2, new BillDao(account).getBillItemCount(new BillPK("BT-TOP", "P/A")));
		// Setting the version back to 0 makes the same object stale against the stored 1, so the
		// second update is refused.
		top.setVersion(Integer.valueOf(0));
		assertEquals("SOMEONE_ELSE_HAVE_UPDATED_IT", EngTestSupport.refusal(() -> new UpdateBomExecuter(top, account).execute()));

		// The target part is added first, then receives BT-TOP's two lines.
		EngTestSupport.addPart("BT-COPY");
		EngTestSupport.call(() -> new CopyBOMExecuter(new BillPK("BT-TOP", "P/A"), new BillPK("BT-COPY", "P/A"), account).execute());
		assertEquals(2, new BillDao(account).getBillItemCount(new BillPK("BT-COPY", "P/A")));

		// The returned keys are the parts whose cost changed: BT-SUB (from 0 to 5) and BT-TOP (to
		// 25).
		List<PartPK> changed = (List<PartPK>) EngTestSupport.call(
				() -> new RollupStdCostExecuter(new PartPK("BT-TOP", "P/A"), account).execute());
		assertEquals(2, changed.size());
		// BT-SUB = 2 x 2.5; BT-TOP = 3 x 5 + 4 x 2.5
		assertEquals(0, new BigDecimal("25").compareTo(new PartDao(account).getPartInventory(
				new PartPK("BT-TOP", "P/A")).getStandardCost()));
		// Every cost already equals its rolled-up value, so a second rollup changes nothing and
		// returns an empty list.
		assertEquals(0, ((List<PartPK>) EngTestSupport.call(
				() -> new RollupStdCostExecuter(new PartPK("BT-TOP", "P/A"), account).execute())).size());
	}
}
