/*
 * Logs in, stores department GCPO1 and builds one purchase order result whose three detail rows of
 * part GCP1 name work order item WO1.001 twice (check quantities 2 and 4) and WO1.002 once (3).
 * The result is loaded into the list window, every node is selected, and the window's private
 * addGC is run by reflection on the event thread. The card left in gcVO, and the same card read
 * back from the server by its number, must each carry one reference per work order item: 001
 * summed to 2 + 4 = 6, and 002 at 3.
 */
package bb.gui.ware.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.common.CustomerVendorAddressVO;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.RefdocVO;
import bb.gui.base.BB2Node;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.login.ClientTestServer;

/**
 * Add gate card from purchase order items: rows of one part are merged into one card item that
 * refers to each work order item once, with its quantities added up. Runs headless.
 */
public class GCAddWithPOItemsListUITest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void aWorkOrderItemMetTwiceInAPartIsReferredToOnce() throws Exception {
		assertTrue(ClientTestServer.login());
		CustomerVendorAddressVO dept = new CustomerVendorAddressVO();
		dept.setId("GCPO1");
		dept.setName("Gate card department");
		dept.setCurrency("USD");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(dept);
		GateCardForPoResult po = new GateCardForPoResult();
		po.setPurchaseOrderNumber("PO1.001");
		po.setPartDetail(new ArrayList<GateCardForPoPartDetailResult>());
		// Each pair is a work order item number and its check quantity; WO1.001 is listed twice,
		// so it is the case that must be merged.
		for (String[] row : new String[][] { { "WO1.001", "2" }, { "WO1.002", "3" }, { "WO1.001", "4" } }) {
			GateCardForPoPartDetailResult r = new GateCardForPoPartDetailResult();
			r.setPartNumber("GCP1");
			r.setPartType("P/A");
			r.setPartFrom("INVENTORY");
			r.setWorkOrderNumber("WO1");
			r.setWorkOrderItemNumber(row[0]);
			r.setWoQuantity(new BigDecimal("10"));
			r.setOutedQty(BigDecimal.ZERO);
			r.setCheckQty(new BigDecimal(row[1]));
			po.getPartDetail().add(r);
		}
		final GCAddWithPOItemsListUI ui = new GCAddWithPOItemsListUI();
		// invokeAndWait keeps the table and field work on the event thread and returns only after
		// addGC has run, so the reads below see what it left in gcVO.
		SwingUtilities.invokeAndWait(() -> {
			ui.table.setVO(Collections.singletonList(po));
			// Each row and each of its child nodes is marked selected, so addGC takes every detail
			// row.
			for (int i = 0; i < ui.table.getRowCount(); i++) {
				BB2Node node = (BB2Node) ui.table.getElementByRowIndex(i);
				node.setSelected(true);
				for (Iterator it = node.children(); it.hasNext();) {
					((BB2Node) it.next()).setSelected(true);
				}
			}
			// The id typed here matches the department added above.
			ui.txtId.setText("GCPO1");
			try {
				Method add = GCAddWithPOItemsListUI.class.getDeclaredMethod("addGC");
				add.setAccessible(true);
				add.invoke(ui);
			} catch (Exception e) {
				// what it shows afterwards (message or card window) has no screen here
			}
		});
		// the merged item as addGC sends it to the server, and as the server stored it
		Field f = GCAddWithPOItemsListUI.class.getDeclaredField("gcVO");
		f.setAccessible(true);
		GateCardVO sent = (GateCardVO) f.get(ui);
		assertEquals("[001=6, 002=3]", refs(sent));
		assertEquals("[001=6, 002=3]",
				refs(WarehouseServerActionManager.getInstance().getGateCardByGCNumber(sent.getGateCardNumber())));
	}

	/**
	 * Reads only the first card item, so the card is expected to hold the single merged item. Each
	 * reference becomes number=quantity with trailing zeros stripped (6.00 reads 6) and is sorted,
	 * so the order of the set does not matter.
	 */
	private static String refs(GateCardVO card) {
		GateCardItemVO item = card.getGateCardItem().iterator().next();
		List<String> refs = new ArrayList<String>();
		for (RefdocVO ref : item.getRefDocTwoes()) {
			refs.add(ref.getTitemNumber() + "=" + ref.getQty().stripTrailingZeros().toPlainString());
		}
		Collections.sort(refs);
		return refs.toString();
	}
}
