package bb.gui.acc.arcashier;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Test;

import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.WireTransferAgent;

/**
 * AR wire transfer list (headless): after a refresh the total due and the selected total are the
 * sums of the rows now shown, not added to the earlier ones.
 */
public class ARWiretransferListUITotalsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static Object[] rows(String due) {
		AccountReceivableInfoWithPrepayResult row = new AccountReceivableInfoWithPrepayResult();
		row.setInvoiceNumber("IN1");
		row.setAmountDue(new BigDecimal(due));
		ArrayList<AccountReceivableInfoWithPrepayResult> list = new ArrayList<AccountReceivableInfoWithPrepayResult>();
		list.add(row);
		// setVO takes the rows, a WireTransferAgent and "0", in that order.
		return new Object[] { list, new WireTransferAgent(), "0" };
	}

	@Test
	public void refreshShowsTheTotalsOfTheRowsShown() {
		ARWiretransferListUI ui = new ARWiretransferListUI();
		ui.setVO(rows("100.00"));
		ui.selectAllAction();
		// Selecting all makes the selected total the one row's 100.
		assertEquals(0, new BigDecimal("100").compareTo(ui.txtUserToatl.getTextNumberZero()));
		// The same row again. If the totals added up across refreshes, the total due would read
		// 200.
		ui.setVO(rows("100.00"));
		assertEquals(0, new BigDecimal("100").compareTo(ui.txtTotalDue.getTextNumberZero()));
		// The refresh clears the selected total to zero.
		assertEquals(0, ui.txtUserToatl.getTextNumberZero().signum());
	}
}
