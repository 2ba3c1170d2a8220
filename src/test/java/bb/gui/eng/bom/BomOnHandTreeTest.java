/*
 * Logs in and stores three parts plus a bill for OH-ASM whose items need 1 of OH-P1 and 2 of
 * OH-P2. It then builds the on-hand tree table on the Swing thread with 3 typed as the quantity
 * and roots it at the bill. Each row is read as its element name and the part quantity of its
 * BillItemWithPartInfoResult.
 */
package bb.gui.eng.bom;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.common.BillItemPK;
import bb.common.BillItemVO;
import bb.common.BillItemWithPartInfoResult;
import bb.common.BillPK;
import bb.common.BillVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.gui.server.EngServerActionManager;
import bb.login.ClientTestServer;
import twaver.Element;

/**
 * The tree of the BOM window's On Hand and Shortages for a bill of two parts: the bill's part first,
 * then its two items with the total each needs for the quantity typed. Runs headless.
 */
public class BomOnHandTreeTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void showsTheBillThenItsParts() throws Exception {
		ClientTestServer.login();
		EngServerActionManager server = EngServerActionManager.getInstance();
		// Parts must exist before the bill, whose items refer to them by number and type.
		for (String partNumber : new String[] { "OH-ASM", "OH-P1", "OH-P2" }) {
			PartVO part = new PartVO();
			part.setPk(new PartPK(partNumber, "P/A"));
			part.setDescription(partNumber);
			server.addPart(part);
		}
		BillVO bill = new BillVO();
		bill.setPk(new BillPK("OH-ASM", "P/A"));
		bill.getItems().add(item("001", "OH-P1", "1"));
		bill.getItems().add(item("002", "OH-P2", "2"));
		server.addBill(bill);

		final List<String> rows = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			// The text field stands for the quantity box; the tree reads 3 from it to scale each
			// item.
			BomWithInventoryTreeTable table = new BomWithInventoryTreeTable(new JTextField("3"), false);
			table.setRoot(new BillPK("OH-ASM", "P/A"));
			for (int i = 0; i < table.getRowCount(); i++) {
				Element e = table.getElementByRowIndex(i);
				rows.add(e.getName() + " " + ((BillItemWithPartInfoResult) e.getUserObject()).getPartQuantity());
			}
		});
		// The root keeps the typed 3, while items get 3 × 1 = 3.0000 and 3 × 2 = 6.0000, at four
		// decimal places.
		assertEquals("[OH-ASM 3, OH-P1 3.0000, OH-P2 6.0000]", rows.toString());
	}

	/**
	 * The item's key repeats the bill's part number and type, followed by the item number.
	 */
	private static BillItemVO item(String itemNumber, String partNumber, String quantity) {
		BillItemVO item = new BillItemVO();
		item.setPk(new BillItemPK("OH-ASM", "P/A", itemNumber));
		item.setPartNumber(partNumber);
		item.setPartType("P/A");
		item.setPartQuantity(new BigDecimal(quantity));
		return item;
	}
}
