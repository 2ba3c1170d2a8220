/*
 * Search pane with seven labelled inputs that finds gate card items by a date range and filters,
 * then shows them in a paged item list. getSearchLables and getSearchComponents build two parallel
 * arrays that go to the superclass constructor, and the result list reads each input back by its
 * position in them. Each page request and the total count go to the warehouse server manager with
 * the same seven filter values, so the count agrees with the pages.
 */
package bb.gui.ware.warehouse;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class GateCardItemHomePageByGCSearchPane extends HomePageMultiRowSearchPane {

	public GateCardItemHomePageByGCSearchPane() {
		super(getSearchLables(), getSearchComponents(), WareHouseUtil
		        .getString("GateCardItemHomePageByGCSearchPane.2SearchGateCardItembyDate"));
	}

	/**
	 * The order here must match getSearchComponents and the getValue indices below: 0 from date, 1
	 * to date, 2 part number, 3 part type, 4 address, 5 contact, 6 status.
	 */
	public static String[] getSearchLables() {
		return new String[] {
		        GeneralUtil.getString("General.FromDateSemicolon"),
		        GeneralUtil.getString("General.ToDateSemicolon"),
		        PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PartNumber"),
		        PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PartType"),
		        WareHouseUtil.getString("GateCardAddPane.Department"),
		        WareHouseUtil.getString("GateCardAddPane.Contact"),
		        PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Status") };
	}

	/**
	 * The from date starts at ClientUtil.getMonthFirstDay(). The address picker is limited to
	 * customer, vendor and department addresses, and the status box offers OPEN, CLOSED, NOT
	 * APPROVED or ALL.
	 */
	public static JComponent[] getSearchComponents() {
		return new JComponent[] {
		        new JDatePicker(ClientUtil.getMonthFirstDay()),
		        new JDatePicker(),
		        new PartNumberBrowsePane(),
		        new PartTypeWithAllComboBox(),
		        new AddressBrowserPickPane(0,
		                new String[] { Constant.CVAddressType.CUSTOMER, Constant.CVAddressType.VENDOR,
		                        Constant.CVAddressType.DEPARTMENT }),
		        new JTextField(),
		        new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "NOT APPROVED", "ALL" }), };
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		GateCardItemListUI ui = new GateCardItemListUI() {
			{
				super.getOperationPane().deleteQuickSearchPane();
			}

			// These getters cast values by fixed position, so reordering the arrays above without
			// updating these indices would pass the wrong filter or throw ClassCastException.
			private Date getFromDate() {
				return (Date) getValue(0);
			}

			private Date getToDate() {
				return (Date) getValue(1);
			}

			private String getPartNumber() {
				return (String) getValue(2);
			}

			private String getPartType() {
				return (String) getValue(3);
			}

			private String getVendorID() {
				return (String) getValue(4);
			}

			private String getContact() {
				return (String) getValue(5);
			}

			private String getStatus() {
				return (String) getValue(6);
			}

			// Passes the same seven filters as getTotalCount, plus the page start and length that
			// the list supplies for each page.
			public Collection queryFromServer(final int firstIndex, final int length)
			        throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findGateCardItemByDate(getFromDate(),
				        getToDate(), getPartNumber(), getPartType(), getVendorID(), getContact(), getStatus(),
				        firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getGateCardItemCountByDate(getFromDate(),
				        getToDate(), getPartNumber(), getPartType(), getVendorID(), getContact(), getStatus());
			}
		};
		ui.setTitle(WareHouseUtil.getString("GateCardHomePageByGCSearchPane.GateCard"));
		return ui;
	}
}
