/*
 * Reports the WIP history of work order items between two dates, filtered by work order, item and
 * vendor. The superclass pairs each label with the input component at the same index. The
 * anonymous list reads those inputs by index on every count and page call, so both queries see the
 * current filter values.
 */
package bb.gui.acc.gl;

import bb.common.Constant;
import bb.common.WOCostStatisticsReportListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The WIP history of work order items over a date range, by work order, item and vendor. Input
 * index order: 0 work order, 1 item, 2 vendor, 3 from, 4 to.
 */
public class GLHomePageWOItemInWipLogReportPane extends HomePageMultiRowSearchPane {

	public GLHomePageWOItemInWipLogReportPane() {
		// The labels and components must stay in the same order, because getValue(i) reads the
		// component at index i.
		super(new String[] {
				AccountingUtil.getString("GLHomePageWOItemInWipLogReportPane.WorkOrder"),
				AccountingUtil.getString("GLHomePageWOItemInWipLogReportPane.Item"),
				AccountingUtil.getString("GLHomePageWOItemInWipLogReportPane.Vendor"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] {
				new JTextField(),
				new JTextField(),
				new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker() },
				AccountingUtil.getString("GLHomePageWOItemInWipLogReportPane.WOItemInWipLog"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			// These accessors cast whatever getValue returns, so each input at that index must
			// yield the type cast here.
			private String getWorkOrder() {
				return (String) getValue(0);
			}

			private String getItem() {
				return (String) getValue(1);
			}

			private String getVendor() {
				return (String) getValue(2);
			}

			private Date getFromDate() {
				return (Date) getValue(3);
			}

			private Date getToDate() {
				return (Date) getValue(4);
			}

			protected Class getVOClass() {
				return WOCostStatisticsReportListResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				// A new, empty HashMap is passed on each call; the count and the page query take
				// the same five filters, so they cover the same rows.
				return WorkOrderServerActionManager.getInstance().getWorkOrderItemInWipByDateListCount(getWorkOrder(), getItem(), getVendor(), getFromDate(), getToDate(), new HashMap());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().findWorkOrderItemInWipByDateList(getWorkOrder(), getItem(), getVendor(), getFromDate(), getToDate(), new HashMap(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageWOItemInWipLogReportPane.WOItemInWipLog");
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePageWOItemInWipLogReportPane.WOItemInWipLog"));
		return ui;
	}
}
