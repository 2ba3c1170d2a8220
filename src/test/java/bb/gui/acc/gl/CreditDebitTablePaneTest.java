/*
 * Logs in once, then builds a credit table pane on the Swing thread from a ledger entry with one
 * EUR credit row at rate 1. Each test edits the row's node through client properties, the same
 * keys the table columns bind, and reads back the amount and original it works out.
 */
package bb.gui.acc.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.AccountCreditVO;
import bb.common.GeneralLedgerVO;
import bb.gui.base.BB2Node;
import bb.login.ClientTestServer;

/**
 * The credit table of a general ledger entry, against a started server (headless): the amount
 * follows the original amount and the rate the user types, and a rate change keeps the original
 * as entered.
 */
public class CreditDebitTablePaneTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@BeforeClass
	public static void login() throws Exception {
		assertTrue(ClientTestServer.login());
	}

	/**
	 * The array hands the pane built on the event thread back to the caller. The set holds one
	 * row, so element 0 is that row's node.
	 */
	private static BB2Node creditRow(final CreditDebitTablePane[] pane, String original, String credit) throws Exception {
		AccountCreditVO row = new AccountCreditVO();
		row.setCurrency("EUR");
		row.setExchange(BigDecimal.ONE);
		row.setOriginalCredit(new BigDecimal(original));
		row.setCredit(new BigDecimal(credit));
		Set rows = new HashSet();
		rows.add(row);
		final GeneralLedgerVO gl = new GeneralLedgerVO();
		gl.setAccountCredit(rows);
		SwingUtilities.invokeAndWait(() -> {
			pane[0] = new CreditDebitTablePane(true, true, false);
			pane[0].setVO(gl);
		});
		return (BB2Node) pane[0].getTable().getDataBox().getAllElements().get(0);
	}

	@Test
	public void aRateChangeKeepsTheOriginalAsEntered() throws Exception {
		BB2Node node = creditRow(new CreditDebitTablePane[1], "100", "100");
		// The original stays 100 and the amount becomes 100 / 6.5 = 15.3846…, rounded to 15.38;
		// equals also checks the scale of 2.
		node.putClientProperty("bb2.exchange", new BigDecimal("6.5"));
		assertEquals(new BigDecimal("15.38"), node.getClientProperty("bb2.credit"));
		assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) node.getClientProperty("bb2.originalCredit")));
	}

	@Test
	public void anOriginalThatLeavesTheAmountAsItWasDoesNotSkipTheNextEdit() throws Exception {
		BB2Node node = creditRow(new CreditDebitTablePane[1], "100", "100.00");
		// 100.001 at two places gives 100.00, the amount already held, so the amount does not
		// change here.
		node.putClientProperty("bb2.originalCredit", new BigDecimal("100.001"));
		node.putClientProperty("bb2.originalCredit", new BigDecimal("50"));
		// At rate 1 an original of 50 must still produce 50.00 after the edit above left the
		// amount alone.
		assertEquals(new BigDecimal("50.00"), node.getClientProperty("bb2.credit"));
	}
}
