/*
 * Provides a home-page search pane that filters operation-log entries by date range, an employee
 * checkbox, user name, true name, action, target and comment. The constructor lays out eight
 * labels and eight input components in matching order. The anonymous LogListUI built by
 * getSearchResultUI reads those inputs back by the same indexes, 0 to 7, and passes them to
 * LogServerActionManager for both the paged rows and the total count. It also builds a header that
 * lists the active filters.
 */
package bb.gui.log.oper;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.LogServerActionManager;
import bb.gui.swing.JDateFromFirstDayPicker;
import bb.gui.swing.JDateToTodayPicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class LogHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * This field is static, so every instance of this pane shares one combo box. The constructor's
	 * setEditable and setSelectedIndex calls on index 5 therefore act on this same object each
	 * time a pane is built.
	 */
	public static JComboBox jComBoBox=new JComboBox<>(new String[] { "updatePurchaseOrder", "updateSalesOrder",
					"updateWorkOrder", "addQuote", "updateQuote", "updateAccoutingSettings", "updateCompanySettings",
					"updatePart", "updateAP", "updateAR", "updateReceiver", "updateShipper" });
	
	public LogHomePageByDateSearchPane() {
		// Label order must match component order. The getters below depend on index 2 being the
		// checkbox, which starts checked, and index 5 being the shared action combo.
		super(new String[]{ LogUtil.getString("LogHomePageByDateSearchPane.DateFrom"), LogUtil.getString("LogHomePageByDateSearchPane.To"),
				LogUtil.getString("LogHomePageByDateSearchPane.Employee"), LogUtil.getString("LogHomePageByDateSearchPane.UserName"),
				LogUtil.getString("LogHomePageByDateSearchPane.TrueName"), LogUtil.getString("LogHomePageByDateSearchPane.Action"),
				LogUtil.getString("LogHomePageByDateSearchPane.Target"), LogUtil.getString("LogHomePageByDateSearchPane.comment") },
				new JComponent[] { 
						new JDateFromFirstDayPicker(),
						new JDateToTodayPicker(),
						new JCheckBox("",true),
						new JTextField(), 
						new JTextField(),
						jComBoBox,
						new JTextField(), 
						new JTextField()
						}, 
				LogUtil.getString("LogHomePageByDateSearchPane.2SearchbyDate"));

		((JCheckBox) getInputComponent(2)).setOpaque(false);
		
		((JComboBox) getInputComponent(5)).setEditable(true);
		((JComboBox) getInputComponent(5)).setSelectedIndex(-1);
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		LogListUI ui = new LogListUI() {
			{
				getOperationPane().deleteQuickSearchPane();
			}

			private Date getFromDate() {
				return (Date) getValue(0);
			}

			private Date getToDate() {
				return (Date) getValue(1);
			}

			private boolean getEmployee() {
				// Casting to Boolean and returning a primitive unboxes the value, so a null value
				// here throws a NullPointerException.
				return (Boolean) getValue(2);
			}

			private String getUserName() {
				return (String) getValue(3);
			}

			private String getTrueName() {
				return (String) getValue(4);
			}

			private String getAction() {
				return (String) getValue(5);
			}

			private String getTarget() {
				return (String) getValue(6);
			}

			private String getComment() {
				return (String) getValue(7);
			}
			
			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// The arguments are passed in the same order as in getTotalCount, so the page and
				// the count use the same filters.
				return LogServerActionManager.getInstance().findLogs(
						getUserName(),
						getTrueName(),
						getEmployee(),
						getAction(),
						getTarget(), 
						getComment(),
						getFromDate(),
						getToDate(),
						firstIndex,
						length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return LogServerActionManager.getInstance().getLogsCount(
						getUserName(),
						getTrueName(),
						getEmployee(),
						getAction(),
						getTarget(), 
						getComment(),
						getFromDate(),
						getToDate());
			}
			
			@Override
			public String getHeaderTitle() {
				// Each filter whose value ClientUtil.isNullObject does not report as null is
				// appended as a label followed by its value. The comment and employee filters are
				// never added. For example, with only a from-date and the action addQuote set, the
				// header reads the base text, then the DateFrom label and the local date, then the
				// Action label and addQuote.
				String title = LogUtil.getString("LogHomePageByDateSearchPane.AllOperationlogs");

				if (!ClientUtil.isNullObject(getFromDate())) {
					title += " " + LogUtil.getString("LogHomePageByDateSearchPane.DateFrom") + " " + ClientUtil.getDateLocalString(getFromDate());
				}

				if (!ClientUtil.isNullObject(getToDate())) {
					title += " " + LogUtil.getString("LogHomePageByDateSearchPane.To") + " " + ClientUtil.getDateLocalString(getToDate());
				}

				if (!ClientUtil.isNullObject(getUserName())) {
					title += " " + LogUtil.getString("LogHomePageByDateSearchPane.UserName") + " " + getUserName();
				}

				if (!ClientUtil.isNullObject(getTrueName())) {
					title += " " + LogUtil.getString("LogHomePageByDateSearchPane.TrueName") + " " + getTrueName();
				}

				if (!ClientUtil.isNullObject(getAction())) {
					title += " " + LogUtil.getString("LogHomePageByDateSearchPane.Action") + " " + getAction();
				}

				if (!ClientUtil.isNullObject(getTarget())) {
					title += " " + LogUtil.getString("LogHomePageByDateSearchPane.Target") + " " + getTarget();
				}

				return title;
			}
		};

		return ui;
	}

}
