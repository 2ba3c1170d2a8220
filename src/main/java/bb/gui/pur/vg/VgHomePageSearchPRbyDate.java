/*
 * Offers a six-field search for proforma receivers by date type, date range, vendor, ship-via and
 * status. On search it returns an anonymous PRListUI that reads the field values by index. It
 * sends them to the server for both the row count and each page, and it builds a descriptive
 * header from them.
 */
package bb.gui.pur.vg;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.pr.PRListUI;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class VgHomePageSearchPRbyDate extends HomePageMultiRowSearchPane {

	public VgHomePageSearchPRbyDate() {
		// Labels and components pair up by position. Their order, 0 to 5, is the index each
		// accessor below passes to getValue. The from date defaults to the first day of the
		// current month, and the to date uses JDatePicker's own default.
		super(new String[] {
				PurchasingUtil.getString("VgHomePageSearchPRbyDate.DateType"),
				PurchasingUtil.getString("VgHomePageSearchPRbyDate.FromDate"),
				PurchasingUtil.getString("VgHomePageSearchPRbyDate.ToDate"),
				PurchasingUtil.getString("VgHomePageSearchPRbyDate.VendorID"),
				PurchasingUtil.getString("VgHomePageSearchPRbyDate.ShipVia"),
				PurchasingUtil.getString("VgHomePageSearchPRbyDate.Status") },
				new JComponent[] {
						new DateTypeComboBox(new String[] { "PR DATE",
								"SHIP DATE" }), new JDatePicker(ClientUtil.getMonthFirstDay()),
						new JDatePicker(),
						new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR),
						new JTextField(),
						new GeneralStatusComboBox(new String[] { "ALL",
								"OPEN", "RECEIVED" }) },
				// Title
				PurchasingUtil.getString("PurchaseOrderHomePage.2SearchPRbyDate"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		PRListUI ui = new PRListUI() {
			{
				// The instance initializer removes the quick-search pane from the result list's
				// operation pane.
				getOperationPane().deleteQuickSearchPane();
			}

			// Each accessor calls getValue on every use, so no value is cached, and the cast must
			// match the component at that index.
			private String getDateType() {
				return (String) getValue(0);
			}

			private Date getFromDate() {
				return (Date) getValue(1);
			}

			private Date getToDate() {
				return (Date) getValue(2);
			}

			private String getVendorID() {
				return (String) getValue(3);
			}

			private String getShipVia() {
				return (String) getValue(4);
			}

			private String getStatus() {
				return (String) getValue(5);
			}

			@Override
			public String getHeaderTitle() {
				String title = PurchasingUtil
						.getString("VgHomePageSearchPRbyDate.PRTitle");
				// Any date type other than "PR DATE", ignoring case, including null, is treated as
				// "SHIP DATE". Spaces are removed to form the translator key, so "PR DATE" looks
				// up "DateTypeComboBox.PRDATE".
				String dateType = "PR DATE".equalsIgnoreCase(getDateType()) ? "PR DATE"
						: "SHIP DATE";
				title += " "
						+ PurchasingUtil
								.getString("VgHomePageSearchPRbyDate.DateType")
						+ " "
						+ BB2Translator
								.getString("DateTypeComboBox."
										+ dateType.toString().replaceAll(" ",
												""));
				// Optional filters are appended only when ClientUtil.isNullObject rejects them.
				// They come in the order vendor, ship-via, status, from date, then to date.
				if (!ClientUtil.isNullObject(getVendorID()))
					title += " "
							+ PurchasingUtil
									.getString("VgHomePageSearchPRbyDate.VendorID")
							+ " " + getVendorID();
				if (!ClientUtil.isNullObject(getShipVia()))
					title += " "
							+ PurchasingUtil
									.getString("VgHomePageSearchPRbyDate.ShipVia")
							+ " " + getShipVia();
				if (!ClientUtil.isNullObject(getStatus()))
					title += " "
							+ PurchasingUtil
									.getString("VgHomePageSearchPRbyDate.Status")
							+ " "
							+ StatusTextField.getShowingText(getStatus());
				if (!ClientUtil.isNullObject(getFromDate()))
					title += " "
							+ PurchasingUtil
									.getString("VgHomePageSearchPRbyDate.FromDate")
							+ " " + ClientUtil.getDateLocalString(getFromDate());
				if (!ClientUtil.isNullObject(getToDate()))
					title += " "
							+ PurchasingUtil
									.getString("VgHomePageSearchPRbyDate.ToDate")
							+ " "
							+ ClientUtil.getDateLocalString(getToDate());
				return title;
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				// The count takes the same six filters as the page query, so the total matches the
				// rows that paging returns.
				return PurchasingServerActionManager.getInstance()
						.getPfReceiversListResultCount(getDateType(),
								getFromDate(), getToDate(), getVendorID(),
								getShipVia(), getStatus());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				// firstIndex and length pass straight through, so the server does the paging.
				return PurchasingServerActionManager.getInstance()
						.findPfReceiversListResult(getDateType(),
								getFromDate(), getToDate(), getVendorID(),
								getShipVia(), getStatus(), firstIndex, length);
			}
		};
		// Both strings set here are the all-receiver text, and getHeaderTitle is overridden
		// separately above.
		ui.setTitle(PurchasingUtil.getString("VgHomePageAllPRPane.AllProformaReceiver"));
		ui.setHeaderTitle(PurchasingUtil.getString("VgHomePageAllPRPane.AllProformaReceiver"));
		return ui;
	}
}
