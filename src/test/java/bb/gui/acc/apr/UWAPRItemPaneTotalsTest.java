/*
 * Builds one AP request whose single item has a net of 100.00 and a tax of 8.00, then opens the
 * item pane on it without a screen. The test types a freight and then adds a second row, and it
 * reads the totals fields after each step.
 */
package bb.gui.acc.apr;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

import bb.common.AccountsPayableRequestItemPK;
import bb.common.AccountsPayableRequestItemVO;
import bb.common.AccountsPayableRequestVO;

/**
 * The totals of an AP request's items while they are edited (headless): the AP total is net + tax
 * + freight, as the server stores it, whichever of freight and the rows is edited last.
 */
public class UWAPRItemPaneTotalsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static AccountsPayableRequestItemVO item(String number, String net, String tax) {
		AccountsPayableRequestItemVO item = new AccountsPayableRequestItemVO();
		item.setPk(new AccountsPayableRequestItemPK());
		item.getPk().setAprNumber("APR1");
		item.getPk().setAprItemNumber(number);
		item.setApNet(new BigDecimal(net));
		item.setApTax(new BigDecimal(tax));
		// The item's own AP total is net plus tax with no freight, so any freight in the checked
		// totals can only come from the pane's freight field.
		item.setApTotal(new BigDecimal(net).add(new BigDecimal(tax)));
		return item;
	}

	@Test
	public void apTotalKeepsTheFreightWhateverIsEditedLast() {
		AccountsPayableRequestVO vo = new AccountsPayableRequestVO();
		Set<AccountsPayableRequestItemVO> items = new LinkedHashSet<AccountsPayableRequestItemVO>();
		items.add(item("1", "100.00", "8.00"));
		vo.setAccountsPayableRequestItems(items);
		// The request's net and tax are set to the sums of its one item.
		vo.setApNet(new BigDecimal("100.00"));
		vo.setApTax(new BigDecimal("8.00"));
		UWAPRItemPane pane = new UWAPRItemPane(vo);

		pane.txtFreight.setText("12");
		// 100 net + 8 tax + 12 freight = 120; compareTo ignores scale, so 120 and 120.00 match.
		assertEquals(0, new BigDecimal("120").compareTo(pane.txtAPTotal.getTextNumberZero()));
		pane.table.addElement(item("2", "50.00", "0.00"));
		// The new 50.00 row raises net to 150, and 150 + 8 + 12 = 170, so the freight typed
		// earlier survives the row edit.
		assertEquals(0, new BigDecimal("170").compareTo(pane.txtAPTotal.getTextNumberZero()));
		assertEquals(0, new BigDecimal("170").compareTo(pane.txtDueTotal.getTextNumberZero()));
	}
}
