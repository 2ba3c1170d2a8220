/*
 * Searches the server's AR-without-tracking query by date range, customer, shipper and salesman,
 * and shows the results in a paged invoice list. The list UI gets the total from
 * getAllARWithoutTrackingCount and its pages from findAllARWithoutTracking. Both calls are fed the
 * same criteria, read from the input fields by position. The list header spells out whichever
 * criteria were filled in.
 */
package bb.gui.acc.ar;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ARHomePageAuditTrackingNumberSearchPane extends HomePageMultiRowSearchPane{

	public ARHomePageAuditTrackingNumberSearchPane(){
		super(
				new String[]{AccountingUtil.getString("ARHomePageAuditSearchPane.StartDate"),
						AccountingUtil.getString("ARHomePageAuditSearchPane.EndDate"),
						AccountingUtil.getString("ARHomePageAuditSearchPane.CustomerID"),
						AccountingUtil.getString("ARHomePageAuditSearchPane.Shippedby"),
						AccountingUtil.getString("ARHomePageAuditSearchPane.Salesman")},
				new JComponent[]{new JDatePicker(ClientUtil.getMonthFirstDay()),new JDatePicker(),new AddressBrowserPickPane(),new JTextField(),new SalesmanPickerPane()},
				AccountingUtil.getString("ARHomePageAuditTrackingNumberSearchPane.SearchButton")
		);
	}
	public ClientUI getSearchResultUI() throws ServerActionException{
		ARInvoiceListUI ui=new ARInvoiceListUI(false){
			
			private Date getStartDate(){
				return (Date)getValue(0);
			}
			private Date getEndDate(){
				return (Date)getValue(1);
			}
			private String getCustomerId(){
				return (String)getValue(2);
			}
			private String getShippedby(){
				return (String)getValue(3);
			}
			private String getSalesman(){
				return (String)getValue(4);
			}
			
			
			public int getTotalCount() throws ServerActionException {
				// The server methods take the customer id first and then the dates, so the
				// arguments here are not in field order.
				return AccountingServerActionManager.getInstance().getAllARWithoutTrackingCount(getCustomerId(), getStartDate(), getEndDate(), getShippedby(), getSalesman());
			}
			 
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return  AccountingServerActionManager.getInstance().findAllARWithoutTracking(getCustomerId(), getStartDate(), getEndDate(),getShippedby(), getSalesman(), firstIndex, length);
			}
			
			// For each criterion that isNullObject does not report as null, this appends a label
			// and its value, in the order customer, shipped by, salesman, start, end. For example,
			// if only customer C100 and a start date are set, the result is the header text, then
			// the CustomerID label and C100, then the StartDate label and the date formatted by
			// getDateLocalString.
			public String getHeaderTitle(){
				String title = AccountingUtil.getString("ARHomePageAuditTrackingNumberSearchPane.HeaderTitle");
				if (!ClientUtil.isNullObject(getCustomerId()))
					title += " " + AccountingUtil.getString("ARHomePageAuditSearchPane.CustomerID") + " " + getCustomerId();
				if (!ClientUtil.isNullObject(getShippedby()))
					title += " " + AccountingUtil.getString("ARHomePageAuditSearchPane.Shippedby") + " " + getShippedby();
				if (!ClientUtil.isNullObject(getSalesman()))
					title += " " + AccountingUtil.getString("ARHomePageAuditSearchPane.Salesman") + " " + getSalesman();
				if (!ClientUtil.isNullObject(getStartDate()))
					title += " " + AccountingUtil.getString("ARHomePageAuditSearchPane.StartDate") + " " + ClientUtil.getDateLocalString(getStartDate());
				if (!ClientUtil.isNullObject(getEndDate()))
					title += " " + AccountingUtil.getString("ARHomePageAuditSearchPane.EndDate") + " " + ClientUtil.getDateLocalString(getEndDate());
				return title;
			}
		};
		return ui;
	}
}
