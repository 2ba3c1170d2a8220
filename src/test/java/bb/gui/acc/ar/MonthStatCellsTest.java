/*
 * Two headless checks run here. The first builds an ARMonthStatListUI table for November to
 * December 2026 over a stub subclass and adds one node that wraps a customer's month map. It reads
 * the cells through the model, looks columns up by name, and collects the results in an array on
 * the Swing thread. The second fills the CM month report's search fields, runs its input check and
 * looks for the parent of the info pane.
 */
package bb.gui.acc.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import bb.common.MonthSoOrArByCustomerResult;
import bb.gui.acc.cm.CMHomePageMonthReportByCustomer;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.swing.HyperElementTable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.junit.Test;
import twaver.table.TTableColumn;

/**
 * Customer Month Stat (AR, CM): a customer's row shows the server's sum of each month in that
 * month's column and the sum of all in Sub Total, read from the row's month map through the
 * column keys ARMonthStatListUI makes ("bb2.monthAmountMap@DEC26"); the month's header is its
 * year and month. Runs headless; nothing is asked of the server.
 */
public class MonthStatCellsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * Stubs out the server: no rows and a count of zero, so initTable and the cell reads run with
	 * no connection.
	 */
	public static class MonthStat extends ARMonthStatListUI {
		public Collection queryFromServer(int firstIndex, int length) { return Collections.emptyList(); }
		public int getTotalCount() { return 0; }
	}

	@Test
	public void monthCellsAndSubTotalReadTheMonthMap() throws Exception {
		Map<String, BigDecimal> months = new HashMap<String, BigDecimal>();
		months.put("NOV26", new BigDecimal("80.00"));
		months.put("DEC26", new BigDecimal("100.00"));
		// The "total" key feeds the Sub Total column, 80.00 + 100.00 = 180.00.
		months.put("total", new BigDecimal("180.00"));
		MonthSoOrArByCustomerResult result = new MonthSoOrArByCustomerResult();
		result.setCustomerId("C100");
		result.setMonthAmountMap(months);
		final BB2Node node = new BB2Node();
		node.setUserObject(result);
		// The lambda cannot assign locals, so the four results leave the event thread through this
		// array.
		final Object[] cells = new Object[4];
		SwingUtilities.invokeAndWait(() -> {
			HyperElementTable table = new HyperElementTable();
			// GregorianCalendar months count from zero, so 10 and 11 are November and December
			// 2026, matching the NOV26 and DEC26 keys.
			new MonthStat().initTable(table, new GregorianCalendar(2026, 10, 1).getTime(),
					new GregorianCalendar(2026, 11, 1).getTime());
			table.getDataBox().addElement(node);
			TTableColumn december = table.getColumnByName("bb2.monthAmountMap@DEC26");
			// Reads through the model index, so a column's place in the view does not matter.
			cells[0] = table.getModel().getValueAt(0, table.getColumnByName("bb2.monthAmountMap@NOV26").getModelIndex());
			cells[1] = table.getModel().getValueAt(0, december.getModelIndex());
			cells[2] = table.getModel().getValueAt(0, table.getColumnByName("bb2.monthAmountMap@total").getModelIndex());
			cells[3] = december.getDisplayName();
		});
		assertEquals(new BigDecimal("80.00"), cells[0]);
		assertEquals(new BigDecimal("100.00"), cells[1]);
		assertEquals(new BigDecimal("180.00"), cells[2]);
		// The header of the DEC26 column is the year, a space, and the month numbered from one.
		assertEquals("2026 12", cells[3]);
	}

	@Test
	public void cmReportShowsTheTotalsPaneItsSearchFills() throws Exception {
		final Object[] holder = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				AbstractListUI ui = (AbstractListUI) new CMHomePageMonthReportByCustomer().getSearchResultUI();
				// Indexes 0 to 3 are the from date, the to date, "ALL" and an empty string, set in
				// the order the search UI takes them.
				ui.setValue(0, new GregorianCalendar(2026, 10, 1).getTime());
				ui.setValue(1, new GregorianCalendar(2026, 11, 1).getTime());
				ui.setValue(2, "ALL");
				ui.setValue(3, "");
				ui.checkInput();
				// A null parent would mean the totals pane was never added to a container.
				holder[0] = ((JPanel) ui.getListUIInfoPane()).getParent();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertNotNull(holder[0]);
	}
}
