package bb.gui.base;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The totals under an order's items (headless): with a discount shown, as on a purchase order, the
 * grand total takes the discount off the subtotal.
 */
public class TotalNumbersPaneTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void theGrandTotalTakesOffTheDiscountWhenTheItemTotalsChange() throws Exception {
		final TotalNumbersPane[] pane = new TotalNumbersPane[1];
		SwingUtilities.invokeAndWait(() -> {
			pane[0] = new TotalNumbersPane(true, true, TotalNumbersPane.COST);
			pane[0].setFreight("5");
			pane[0].setSubTotal("100");
			pane[0].setDiscount("10");
			pane[0].setTax("8");
			// 100 − 10 + 8 + 5 = 103.
			pane[0].reCalculateFreight();
		});
		assertEquals(0, new BigDecimal("103").compareTo(pane[0].getGrandTotal()));
	}
}
