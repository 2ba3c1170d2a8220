/*
 * Home-page search pane for the part-required report. Two date pickers, a from date defaulting to
 * the first day of the current month and a to date, feed a parameter map. getSearchResultUI sends
 * that map to the server for the report rows and hands the rows, the map and a dated title to a
 * new PagePartRequiredReportUI.
 */
package bb.gui.pur.mrp;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JComponent;

public class MRPHomePagePartRequiredReportSerachPane extends
		HomePageMultiRowSearchPane {

	public MRPHomePagePartRequiredReportSerachPane() {
		super(new String[] { GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] {
						new JDatePicker(
								ClientUtil
										.getMonthFirstDay()),
								new JDatePicker() }, PurchasingUtil
								.getString("PagePartRequiredReportUI.title"));

	}

	/**
	 * The from date goes under startDate and the to date under requiredDate, the same keys the
	 * result UI receives through setMap.
	 */
	private HashMap<String, Object> getMap() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Date startDate = this.getStartDate();
		Date requiredDate = this.getToDate();
		map.put("startDate", startDate);
		map.put("requiredDate", requiredDate);
		return map;
	}

	private Date getToDate() {

		// The input components are read by position: index 0 is the from picker and index 1 the to
		// picker, in constructor order.
		return (Date) getValue(getInputComponent(1));
	}

	private Date getStartDate() {

		return (Date) getValue(getInputComponent(0));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		PagePartRequiredReportUI ui = new PagePartRequiredReportUI();
		HashMap<String, Object> map = getMap();
		ui.setMap(map);
		ui.setVO((ArrayList) PurchasingServerActionManager.getInstance()
				.findPartRequiredReportDetailList(map,
						0, Integer.MAX_VALUE));
		ui.setTitle(getTitle());
		return ui;

	}

	private String getTitle() {
		StringBuffer title = new StringBuffer(PurchasingUtil
				.getString("PagePartRequiredReportUI.title"));
		// Each date is appended only when it is set. With only a from date, the title is the
		// report title, a space, the From label and that date, with no To part.
		if (!ClientUtil.isNullObject(this.getStartDate()))
			title
					.append(" ")
					.append(
							SalesUtil
									.getString("SalesOrderHomePageByDateSearchPane.From"))
					.append(
							ClientUtil.getDateLocalString(this.getStartDate()));
		if (!ClientUtil.isNullObject(this.getToDate()))
			title.append(" ").append(
					SalesUtil
							.getString("SalesOrderHomePageByDateSearchPane.To"))
					.append(ClientUtil.getDateLocalString(this.getToDate()));
		return title.toString();

	}

}
