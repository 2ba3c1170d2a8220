/*
 * Builds the by-date WIP and time cost list from six search values that it reads by position
 * through getValue. Positions 0 to 2 go to the server as trimmed text, 3 and 4 as the from and to
 * dates, and 5 as an optional status inside a map. The rows, their total count and the totals
 * shown in the info pane all come from the same set of arguments, so the three always describe one
 * filter. Add and update are turned off, and a row opens the work order it belongs to.
 */
package bb.gui.wo.workorder;

import bb.common.WOCostStatisticsReportListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The list WIPAndTimeCostHomeSearchByDatePane opens: the parts issued to and the time spent on
 * work order items (WOCostStatisticsReportListResult) in the date range, with the totals under
 * them. The pane's six inputs (work order, item, vendor, from, to, status) come to the list by
 * position.
 */
public class WIPAndTimeCostByDateListUI extends AbstractListUI {

	public WIPAndTimeCostByDateListUI(WIPAndTimeCostHomeSearchByDatePane pane) {
		super(false);
	}

	/**
	 * A null value becomes an empty string, so the server always gets non-null text for the work
	 * order, item and vendor positions.
	 */
	private String getText(int index) {
		Object value = getValue(index);
		return value == null ? "" : value.toString().trim();
	}

	/**
	 * The map is built fresh on each call. It holds "status" only when position 5 has a value, and
	 * otherwise it stays empty.
	 */
	private Map getClientMap() {
		Map map = new HashMap();
		Object status = getValue(5);
		if (status != null) {
			map.put("status", status);
		}
		return map;
	}

	/**
	 * The page of rows, the count and the info pane totals pass identical arguments, so the pager,
	 * the count and the totals stay consistent.
	 */
	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
		return WorkOrderServerActionManager.getInstance().findWorkOrderItemInWipByDateList(getText(0), getText(1), getText(2),
				(Date) getValue(3), (Date) getValue(4), getClientMap(), firstIndex, length);
	}

	public int getTotalCount() throws ServerActionException {
		return WorkOrderServerActionManager.getInstance().getWorkOrderItemInWipByDateListCount(getText(0), getText(1), getText(2),
				(Date) getValue(3), (Date) getValue(4), getClientMap());
	}

	protected Class getVOClass() {
		return WOCostStatisticsReportListResult.class;
	}

	/**
	 * Each date is added only when set. With only the from date the title ends in that date with
	 * no dash; with only the to date it ends in " - " and that date.
	 */
	public String getHeaderTitle() {
		String title = WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDatePane.LookupAllPartsByWOAndDate");
		if (getValue(3) != null) {
			title += " " + ClientUtil.getDateLocalString((Date) getValue(3));
		}
		if (getValue(4) != null) {
			title += " - " + ClientUtil.getDateLocalString((Date) getValue(4));
		}
		return title;
	}

	protected boolean hasInfoPane() {
		return true;
	}

	public ListUIInfoPane getInfoPane() {
		return new WIPAndTimeCostHomeSearchByDatePane.WIPAndTimeCostHomeSearchByDatePaneListUIInfoPane();
	}

	public Object getInfoPaneData() throws ServerActionException {
		return WorkOrderServerActionManager.getInstance().getWorkOrderItemInWipByDateListTotal(getText(0), getText(1), getText(2),
				(Date) getValue(3), (Date) getValue(4), getClientMap());
	}

	/**
	 * Adding and updating are disabled. The detail view goes through createWorkOrderUI, which
	 * returns null and tells the user when the row's work order cannot be found.
	 */
	protected AbstractActionManager createActionManager() {
		return new AbstractActionManager(this) {
			protected ClientUI getAddUI() {
				return null;
			}

			protected boolean isAddable() {
				return false;
			}

			protected boolean isUpdateable() {
				return false;
			}

			protected ClientUI getDetailUI(Object vo) throws ServerActionException {
				WOCostStatisticsReportListResult r = (WOCostStatisticsReportListResult) vo;
				return WorkOrderActionManager.createWorkOrderUI(getListUI(), r.getWorkOrderNumber());
			}
		};
	}
}
