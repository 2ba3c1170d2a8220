package bb.gui.ware;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import bb.gui.base.BB2Node;

/**
 * The Receive To Orders pane of the receive window, headless: a New Qty Rec cell the user clears.
 */
public class ReceivingToOrdersPaneTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void aClearedNewQtyRecCountsAsZero() {
		// No owner window is needed headless.
		ReceivingToOrdersPane pane = new ReceivingToOrdersPane(null);
		BB2Node row = new BB2Node();
		pane.getReceivingToOrderTable().getDataBox().addElement(row);
		// what the table's number editor stores for an emptied cell
		row.putClientProperty("newQtyRec", null);
		// compareTo ignores scale; an emptied cell must read as zero rather than fail.
		assertEquals(0, BigDecimal.ZERO.compareTo(pane.getNewRecQty()));
	}
}
