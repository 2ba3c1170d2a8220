/*
 * Offers a four-field search (date range, shipper, customer) that opens a paged list of unbilled
 * GL entries. The returned list UI asks the server for the total count and for pages of rows. Each
 * request reads the current field values through getValue by position, so the criteria are never
 * captured once.
 */
package bb.gui.acc.ar;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ARHomePageAllUnbilledGLSearchPane extends HomePageMultiRowSearchPane{
	public ARHomePageAllUnbilledGLSearchPane(){
		super(
				new String[]{AccountingUtil.getString("ARHomePageSalesMarginSearchPane.From"),
						AccountingUtil.getString("ARHomePageSalesMarginSearchPane.To"),
						AccountingUtil.getString("ARHomePageAllUnbilledGLSearchPane.Shipper"),
						AccountingUtil.getString("ARhomePageMonthReportByCustomerID.CustomerID")},
						new JComponent[]{new JDatePicker(ClientUtil.getMonthFirstDay()),new JDatePicker(),new JTextField(),new AddressBrowserPickPane()},
						AccountingUtil.getString("ARHomePageAllUnbilledGLSearchPane.AllUnbilledGL")
		);
	}
	public ClientUI getSearchResultUI() throws ServerActionException {
		AllUnbilledGLListUI ui =new AllUnbilledGLListUI(){
			
			private Date getFromDate(){
				return (Date)getValue(0);
			}
			private Date getToDate(){
				return (Date)getValue(1);
			}
			private String getShipper(){
				return (String)getValue(2);
			}
			private String getCustomerId(){
				return (String)getValue(3);
			}
			// The count and page queries pass the same four criteria, so the total agrees with the
			// rows paged in through firstIndex and length.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllUnbilledGLCount(getFromDate(), getToDate(), getShipper(),getCustomerId());
			}
			
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return  AccountingServerActionManager.getInstance().findAllUnbilledGLList(getFromDate(), getToDate(), getShipper(), getCustomerId(), firstIndex, length);
			}

		};
		
		ui.setTitle(AccountingUtil.getString("ARHomePageAllUnbilledGLSearchPane.UnbilledGL"));
		return ui;
	}



}
