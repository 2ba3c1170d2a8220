/*
 * Tab panel that lists PO receiver items for one part over the past year. getTable builds a
 * ReceiverItemListUI subclass whose query and count share the same fixed filters and date window.
 * It loads that list, then returns its scroll pane, or null when the count is zero. setUIByData
 * places a non-null pane in the center of the BorderLayout set up by init.
 */
package bb.gui.pur.mrp;

import bb.gui.ServerActionException;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.ware.receiving.ReceiverItemListUI;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SingleMrpUIReceiversTab extends JPanel {

	JScrollPane receviersTable = null;

	public SingleMrpUIReceiversTab() {
		init();
	}

	public void setUIByData(JScrollPane receviersTable) {
		// A null pane is ignored, so a part with no receivers leaves the tab blank.
		if (receviersTable != null) {
			this.receviersTable = receviersTable;
			this.add(receviersTable, BorderLayout.CENTER);
		}
	}

	private void init() {
		this.setLayout(new BorderLayout());
	}

	public JScrollPane getTable(final String partNumber, final String partTpye)
			throws ServerActionException {
		Calendar cal = Calendar.getInstance();
		final Date dateTo = cal.getTime();
		// Only the year moves back, and the time of day is kept. For example, 15 March becomes 15
		// March of the prior year. A lenient Calendar turns 29 February into 1 March.
		cal.set(cal.get(Calendar.YEAR) - 1, cal.get(Calendar.MONTH), cal
				.get(Calendar.DAY_OF_MONTH));
		final Date dateFrom = cal.getTime();
		ReceiverItemListUI ui = new ReceiverItemListUI(false) {
			protected String getConfFileName() {
				return "POReceiverItemListResultbyDate.xml";
			}

			@SuppressWarnings("unchecked")
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				// The firstIndex and length arguments are ignored, and every matching row is
				// fetched at once.
				return WarehouseServerActionManager.getInstance()
						.findPOReceiverItems("", "", "", partNumber, partTpye,
								"INVENTORY", dateFrom, dateTo, "ALL", "", "",
								"", null, null, 0, Integer.MAX_VALUE);
			}

			public int getTotalCount() throws ServerActionException {
				// Uses the same filters and window as the query, so the count matches the rows
				// that are listed.
				return WarehouseServerActionManager.getInstance()
						.getPOReceiverItemsCount("", "", "", partNumber,
								partTpye, "INVENTORY", dateFrom, dateTo, "ALL",
								"", "", "", null, null);
			}

			public String getHeaderTitle() {
				return null;
			}
		};
		// initData runs before the count check, and getTotalCount then asks the server a second
		// time.
		ui.initData();
		if (ui.getTotalCount() == 0)
			return null;
		return ui.getMainTableScroll();
	}
}
