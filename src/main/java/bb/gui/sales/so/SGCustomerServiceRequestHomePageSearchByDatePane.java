/*
 * Searches customer service requests by a date range plus seven optional filters and lists them
 * with the shared ServiceRequestListUI, so a row is edited in the same dialog as in the open and
 * pending lists. The list reads the inputs by index: 0 and 1 are dates, 2 to 8 are text. The page
 * query and the count send them in the same order and casing.
 */
package bb.gui.sales.so;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page search of the customer service requests of a date range, narrowed by request number,
 * customer, part, order, serial, status and CSI number. Input i of the pane is value i of the list.
 */
public class SGCustomerServiceRequestHomePageSearchByDatePane extends HomePageMultiRowSearchPane {

	public SGCustomerServiceRequestHomePageSearchByDatePane() {
		// There are nine inputs, index for index with the labels: From, To, request number,
		// customer, part, sales order, serial, status, CSI number. The From picker starts at
		// ClientUtil.getMonthFirstDay(), and the status box offers ALL plus three states.
		super(new String[] { SalesUtil.getString("SalesOrderHomePageByDateSearchPane.From"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.To"), SalesUtil.getString("SGCustomerServiceRequest.CSRNumber"),
				SalesUtil.getString("SGCustomerSalesItem.Customer"), SalesUtil.getString("SGCustomerSalesItem.PartNumber"),
				SalesUtil.getString("SGCustomerSalesItem.SONumber"), SalesUtil.getString("SGCustomerSalesItem.Serial"),
				SalesUtil.getString("SGCustomerServiceRequest.Status"), SalesUtil.getString("SGCustomerServiceRequest.CSINumber") },
				new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new JTextField(), new JTextField(),
						new PartNumberBrowsePane(), new JTextField(), new JTextField(),
						new GeneralStatusComboBox(new String[] { "ALL", "OPEN", "PENDING", "CLOSED" }), new JTextField() },
				SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.2SearchServiceRequestsbyDate"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new OpenSGCustomerServiceRequestHomePageSearchPane.ServiceRequestListUI() {
			private String text(int index) {
				return getValue(index) == null ? "" : getValue(index).toString().trim();
			}

			private String getStatus() {
				// ALL, in any letter case, becomes an empty string so no status filter is sent;
				// any other choice is sent as shown.
				return "ALL".equalsIgnoreCase(text(7)) ? "" : text(7);
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Request number, customer, part and sales order are upper-cased; serial, status
				// and CSI number are not. The dates are cast straight from getValue and passed on,
				// null included.
				return SalesServerActionManager.getInstance().findSGCustomerServiceRequestsByDate(text(2).toUpperCase(),
						text(3).toUpperCase(), text(4).toUpperCase(), text(5).toUpperCase(), text(6), getStatus(), text(8),
						(Date) getValue(0), (Date) getValue(1), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSGCustomerServiceRequestsCountByDate(text(2).toUpperCase(),
						text(3).toUpperCase(), text(4).toUpperCase(), text(5).toUpperCase(), text(6), getStatus(), text(8),
						(Date) getValue(0), (Date) getValue(1));
			}

			public String getHeaderTitle() {
				String title = SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.Title");
				// Each date that is set is appended as a space, its label and its local date
				// string, so with only From set the title becomes title + ' ' + From label + the
				// date. An unset date adds nothing.
				if (getValue(0) != null) {
					title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.From")
							+ ClientUtil.getDateLocalString((Date) getValue(0));
				}
				if (getValue(1) != null) {
					title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.To")
							+ ClientUtil.getDateLocalString((Date) getValue(1));
				}
				return title;
			}
		};
	}
}
