/*
 * Builds a home-page search for RRMA items within a date range. The superclass gets eleven labels
 * and eleven input components as parallel arrays. getSearchResultUI returns a list UI whose
 * private getters read those inputs by position, 0 through 10. It passes them to the sales server
 * both for a total count and for paged result fetches. Reordering either array shifts every
 * getValue index below.
 */
package bb.gui.sales.rrma;

import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class RrmaHomePageSearchRrmaItemByDateSearchPane extends HomePageMultiRowSearchPane {
	public RrmaHomePageSearchRrmaItemByDateSearchPane() {
		// Label i describes component i, and getValue(i) in the result UI reads component i, so
		// the arrays and getter indices must stay aligned.
		super(new String[] { SalesUtil.getString("RmaHomePageByDateSearchPane.Part"),
				SalesUtil.getString("RmaHomePageByDateSearchPane.PartType"),
				SalesUtil.getString("CrtvConcretGenerator.CRTV"),
				SalesUtil.getString("CrtvHomePageSearchCrtvItemByDateSearchPane.CRTVItem"),
				SalesUtil.getString("RmaHomePageByDateSearchPane.CustomerID"),
				SalesUtil.getString("RmaHomePageByDateSearchPane.Salesman"),				
				SalesUtil.getString("RmaHomePageByDateSearchPane.Status"),
				SalesUtil.getString("RmaHomePageByDateSearchPane.DateType"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ACCT")}, new JComponent[] {
																				new PartNumberBrowsePane(),		
																				new PartTypeWithAllComboBox(),	
																				new JTextField(),				
																				new JTextField(),				
																				new AddressBrowserPickPane(),	
																				
																				new SalesmanPickerPane(),		
																				new GeneralStatusComboBox(new String[] {
																								"OPEN",
																								"NOT APPROVED",
																								"CLOSED",
																								"ALL", }),
																				new DateTypeComboBox(new String[] {
																						"CRTV DATE",
																						"REQ DATE"}),		
																				new JDatePicker(ClientUtil.getMonthFirstDay()), 
																				new JDatePicker(), 				
																				new CompanyUnitAccountPickPane(),  
																				 },
				SalesUtil.getString("CrtvHomePageSearchCrtvItemByDateSearchPane.2SearchCRTVItembyDate"));
	}
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Each query call reads the current input values again, so the count and each page use
		// whatever the search fields hold at that moment.
		RrmaItemListUI clientUI = new RrmaItemListUI() {
			private PartPK getPartPK() {
				PartPK partPk = new PartPK();
				partPk.setPartNumber(this.getPartNumber());
				partPk.setPartType(this.getPartType());
				return partPk;
			}
			private String getPartNumber() {
				// The casts assume the component at each index yields a String, Date or String[]
				// as shown; a component change would need a matching cast change.
				return (String) this.getValue(0);
			}
			private String getPartType() {
				return (String) this.getValue(1);
			}
			private String getCrtvNumber() {
				return (String) this.getValue(2);
			}
			private String getCrtvItemNumber() {
				return (String) this.getValue(3);
			}
			private String getCustomerId() {
				return (String) this.getValue(4);
			}
			private String getSalesman(){
				return (String)this.getValue(5);
			}
			private String getStatus(){
				return (String)this.getValue(6);
			}
			// "CRTV DATE" gives false and any other value gives true, e.g. "REQ DATE" gives true.
			private boolean getDateType() {
				if ("CRTV DATE".equals(this.getValue(7))) {
					return false;
				} else {
					return true;
				}
			}	
			private Date getFromDate(){
				return (Date)this.getValue(8);
			}
			private Date getToDate(){
				return (Date)this.getValue(9);
			}
			private String getAccountNumber(){
				// Index 10 yields a two-element array with the company unit at 0 and the account
				// at 1; both getters read that same value.
				return ((String[]) this.getValue(10))[1];
			}
			private String getCompanyUnit(){
				return ((String[]) this.getValue(10))[0];
			}
			// It passes the same filters in the same order as queryFromServer, so the total count
			// matches the rows that paging can return.
			public int getTotalCount() throws ServerActionException {
				return  SalesServerActionManager.getInstance().
							getRRMAItemListResultCount(
											this.getPartPK(),
											this.getCrtvNumber(),
											this.getCrtvItemNumber(),
											this.getCustomerId(),
											this.getSalesman(),
											this.getStatus(),
											this.getAccountNumber(),	
											this.getCompanyUnit(),	
											this.getDateType(),
											this.getFromDate(),
											this.getToDate());
			}
			
			// firstIndex and maxLength pick the page window; all filter arguments match those
			// given to the count call.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return  SalesServerActionManager.getInstance().
							findRRMAItemListResult(
										this.getPartPK(),
										this.getCrtvNumber(),
										this.getCrtvItemNumber(),
										this.getCustomerId(),
										this.getSalesman(),
										this.getStatus(),
										this.getAccountNumber(),	
										this.getCompanyUnit(),	
										this.getDateType(),	
										this.getFromDate(),	
										this.getToDate(),	
										false,
										firstIndex, 
										maxLength);
			}
			
			public String getHeaderTitle() {
				return	SalesUtil.getString("CrtvHomePageSearchCrtvItemByDateSearchPane.2SearchCRTVItembyDate");
			}
			
		};
		return clientUI;
	}
}
