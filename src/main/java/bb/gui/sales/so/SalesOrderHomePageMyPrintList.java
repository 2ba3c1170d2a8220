/*
 * Lists the sales orders on the user's own print list. Paging is done in the client over the full
 * list the server returns, and the count comes from the same call. A Remove button sends the SO
 * numbers of the selected rows to deleteMyPrintList and then refreshes the list.
 */
package bb.gui.sales.so;

import bb.common.SalesOrderListResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIOperationButton;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * Home page entry that lists the sales orders of the user's print list; a button takes the
 * selected orders off the list.
 */
public class SalesOrderHomePageMyPrintList extends HomePageBaseSearchPane {

	public SalesOrderHomePageMyPrintList() {
		super(SalesUtil.getString("SalesOrderHomePageMyPrintList.2MySOPrintList"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		final SalesOrderListUI ui = new SalesOrderListUI(false) {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Fetches the whole list on every page and slices it. For example, with 25 orders,
				// firstIndex 20 and maxLength 10 give from 20 to min(25, 30) = 25, so 5 rows. A
				// firstIndex of 30 is clamped to 25 and gives no rows. A negative maxLength
				// returns everything from firstIndex on.
				List list = new ArrayList(SalesServerActionManager.getInstance().findMySoPrintList());
				int from = Math.min(firstIndex, list.size());
				int to = maxLength < 0 ? list.size() : Math.min(list.size(), from + maxLength);
				// The slice is copied into a new ArrayList so the result does not stay a subList
				// view of the fetched list.
				return new ArrayList(list.subList(from, to));
			}

			public int getTotalCount() throws ServerActionException {
				Collection list = SalesServerActionManager.getInstance().findMySoPrintList();
				// A null list counts as zero orders.
				return list == null ? 0 : list.size();
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomePageMyPrintList.Title");
			}
		};
		ListUIOperationButton btnRemove = new ListUIOperationButton(SalesUtil.getString("SalesOrderHomePageMyPrintList.RemoveFromList"));
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each selected row is a Vector whose last element is the row's result object.
				// Only SalesOrderListResult objects give an SO number.
				Collection rows = ui.getTable().getSelectedRowData();
				ArrayList soNumbers = new ArrayList();
				for (Object row : rows) {
					Vector data = (Vector) row;
					Object o = data.get(data.size() - 1);
					if (o instanceof SalesOrderListResult) {
						soNumbers.add(((SalesOrderListResult) o).getSoNumber());
					}
				}
				// If nothing usable is selected, a no-data message is shown and no server call is
				// made.
				if (soNumbers.isEmpty()) {
					CommonUI.showNoData(ui);
					return;
				}
				try {
					// The list refreshes only after the delete succeeds. On failure the error is
					// shown and the rows stay as they were.
					SalesServerActionManager.getInstance().deleteMyPrintList(soNumbers);
					ui.refresh();
				} catch (ServerActionException ex) {
					ClientUtil.showException(ui, ex);
				}
			}
		});
		ui.getOperationPane().addRelationButton(btnRemove);
		return ui;
	}
}
