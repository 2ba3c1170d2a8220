/*
 * Home-page pane for customer on-time delivery on sales orders. It offers the date types "ORIGINAL
 * SHIP DATE" and "SHIP DATE" and works in one of two modes chosen by the total flag. In total mode
 * it lists a delivery rate for each customer. Showing a row's detail builds a non-total pane,
 * copies in that customer's id and the current search values, and starts its search. In non-total
 * mode it lists that customer's sales order items as read-only, with an info pane holding the
 * customer's rate, stricter input checks and a last-12-months chart.
 */
package bb.gui.pur.po.ontime;

import bb.common.OntimeDeliveryRateResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.so.SalesOrderItemActionManager;
import bb.gui.sales.so.SalesOrderItemListUI;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.SalesmanPickerPane;

import java.awt.Component;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import twaver.table.TTable;

public class SalesOrderHomePageDeliveryRatePane extends
		AbstractDeliveryRateHomePagePane {
	/**
	 * Fixed at construction; getListUI, checkData and last12MonthsChartAction all branch on it.
	 */
	boolean total = true;
	
	public SalesOrderHomePageDeliveryRatePane() {
		this(true);
	}
	
	public SalesOrderHomePageDeliveryRatePane(boolean total) {
        super(
				false,
				false,
				PurchasingUtil
						.getString("PurchaseOrderHomePageDeliveryRatePane.CustomerSearch"),
				new String[] { "ORIGINAL SHIP DATE", "SHIP DATE" }, false,
				true);
		this.total = total;
	}
    
	protected AbstractListUI getListUI() {
		if (total) {
			// The chart button is hidden in total mode, matching last12MonthsChartAction, which
			// does nothing in that mode.
			btnLast12MonthsChart.setVisible(false);
			return new OntimeDeliveryRateListUI() {
				public int getTotalCount() throws ServerActionException {
					// The count and the query pass the same ten filters, so the page count agrees
					// with the rows returned.
					return SalesServerActionManager.getInstance()
							.getCustomerOnTimeDeliveryRateCountByCustomerId(
									getAddressId(), getFrom(), getTo(),
									getDateType(), getDelayDays(),
									getBeforeDays(), getSalesman(),
									getPartNumber(), getPartType(),
									getIncoterm());
				}
	
				public Collection queryFromServer(int firstIndex, int maxLength)
						throws ServerActionException {
					return SalesServerActionManager.getInstance()
							.findCustomerOnTimeDeliveryRateByCustomerId(
									getAddressId(), getFrom(), getTo(),
									getDateType(), getDelayDays(),
									getBeforeDays(), getSalesman(),
									getPartNumber(), getPartType(),
									getIncoterm(), firstIndex, maxLength);
				}
	
				public String getHeaderTitle() {
					return PurchasingUtil
							.getString(
									"PurchaseOrderOnTimeRateUI.CustomerTitle",
									getAddressId());
				}
	
				protected TTable createTable() {
					return new OntimeDeliveryRateTable() {
						// opens the per-customer item list with the current search values
						protected void showDetail(String id) {
							// The input indexes match the getter order in
							// OntimeDeliveryRateListUI. Index 1 gets the clicked row's id, and the
							// other inputs take the current list's values.
							SalesOrderHomePageDeliveryRatePane pane = new SalesOrderHomePageDeliveryRatePane(
									false);
							((JComboBox) pane.getInputComponent(0))
									.setSelectedItem(getDateType());
							((AddressBrowserPickPane) pane.getInputComponent(1))
									.setText(id);
							((JDatePicker) pane.getInputComponent(2))
									.setSelectedDate(getFrom());
							((JDatePicker) pane.getInputComponent(3))
									.setSelectedDate(getTo());
							((JTextField) pane.getInputComponent(4))
									.setText(getDelayDays().toString());
							((JTextField) pane.getInputComponent(5))
									.setText(getBeforeDays().toString());
							((SalesmanPickerPane) pane.getInputComponent(6))
									.setText(getSalesman().toString());
							((PartNumberBrowsePane) pane.getInputComponent(7))
									.setText(getPartNumber().toString());
							((JComboBox) pane.getInputComponent(8))
									.setSelectedItem(getPartType());
							((JComboBox) pane.getInputComponent(9))
									.setSelectedItem(getIncoterm());
							// Clicking the search button runs the checks and the query right away,
							// so the detail list appears without any user action.
							pane.getSearchButton().doClick();
						}
					};
				}
			};
		} else {
			return new SalesOrderItemListUI(false) {
				protected AbstractActionManager createActionManager() {
					// Adding and updating are both switched off, so the item list is read-only.
					return new SalesOrderItemActionManager(this) {
						protected boolean isAddable() {
							return false;
						}
	
						protected boolean isUpdateable() {
							return false;
						}
					};
				}
				
				protected String getConfFileName() {
					return "SalesOrderByDate.xml";
				}
	
				public boolean checkInput() throws ServerActionException {
					// Validates the cached address and day fields through the outer checkData,
					// which in non-total mode also requires a customer that exists.
					boolean result = SalesOrderHomePageDeliveryRatePane.this.checkData(
							(AddressBrowserPickPane) getCacheComponent(1),
							(JTextField) getCacheComponent(4),
							(JTextField) getCacheComponent(5));
	
					// Values are copied into the outer pane's data only after validation passes,
					// so the Integer parsing of the day fields sees checked input.
					if (result) {
						SalesOrderHomePageDeliveryRatePane.this.data.setAddressID(getAddressId());
						SalesOrderHomePageDeliveryRatePane.this.data.setDateType(getDateType());
						SalesOrderHomePageDeliveryRatePane.this.data.setOverDueDays(getDelayDays());
						SalesOrderHomePageDeliveryRatePane.this.data.setAdvanceDays(getBeforeDays());
					}
	
					return result;
				}
				
				private String getDateType() {
					return (String) getValue(0);
				}
				
				private String getAddressId() {
					return (String) getValue(1);
				}
	
				private Date getFrom() {
					return (Date) getValue(2);
				}
	
				private Date getTo() {
					return (Date) getValue(3);
				}
	
				private Integer getDelayDays() {
					return new Integer((String) getValue(4));
				}
	
				private Integer getBeforeDays() {
					return new Integer((String) getValue(5));
				}
	
				private String getSalesman() {
					return (String) getValue(6);
				}
	
				private String getPartNumber() {
					return (String) getValue(7);
				}
	
				private String getPartType() {
					return (String) getValue(8);
				}
	
				private String getIncoterm() {
					return (String) getValue(9);
				}
	
				public String getHeaderTitle() {
					return PurchasingUtil
							.getString(
									"PurchaseOrderOnTimeRateUI.CustomerTitle",
									getAddressId());
				}
	
				public ListUIInfoPane getInfoPane() {
					// Passes the outer pane to the info pane; the false argument is the same one
					// the constructor passes to its superclass first.
					return new AbstractDeliveryRateListUIInfoPane(false,
							SalesOrderHomePageDeliveryRatePane.this);
				}
	
				public Object getInfoPaneData() throws ServerActionException {
					OnTimeRateUIData result = new OnTimeRateUIData();
	
					// Gets one rate result for the customer with the same ten filters used by the
					// total list, so the info pane agrees with that list's row.
					OntimeDeliveryRateResult vo = SalesServerActionManager
							.getInstance().getCustomerOnTimeDeliveryRate(
									getAddressId(), getFrom(), getTo(),
									getDateType(), getDelayDays(),
									getBeforeDays(), getSalesman(),
									getPartNumber(), getPartType(),
									getIncoterm());

					result.setAddressID(getAddressId());
					result.setDateType(getDateType());
					result.setVo(vo);
	
					return result;
				}
	
				protected boolean hasInfoPane() {
					return true;
				}
	
				public int getTopMargin() {
					return 150;
				}
                
				public Collection queryFromServer(int firstIndex, int maxLength)
						throws ServerActionException {
					// The item query and its count take eight filters, without the delay and
					// advance days, so those thresholds do not change which items are listed.
					return SalesServerActionManager.getInstance()
							.findSalesOrderItemsByCustomerId(getAddressId(),
									getFrom(), getTo(), getDateType(),
									getSalesman(), getPartNumber(),
									getPartType(), getIncoterm(), firstIndex,
									maxLength);
				}
                
				public int getTotalCount() throws ServerActionException {
					return SalesServerActionManager.getInstance()
							.getSalesOrderItemsByCustomerIdCount(getAddressId(),
									getFrom(), getTo(), getDateType(),
									getSalesman(), getPartNumber(),
									getPartType(), getIncoterm());
				}
			};
		}
	}
	
	public boolean checkData(AddressBrowserPickPane txtAddressID,
			JTextField txtDaysDelayed, JTextField txtDaysAdvanced) {
		// Total mode uses only the base checks; non-total mode first requires a customer id and
		// then checks that the address exists. The first failing check returns false.
		if (total) {
			return super.checkData(txtAddressID, txtDaysDelayed,
					txtDaysAdvanced);
		} else {
			if (ClientUtil.isNullString(SalesUtil
					.getString("SalesOrderHomePageByDateSearchPane.CustomerID"),
					txtAddressID.getTextField(), this))
				return false;

			if (!CVAddressActionManager.isAddressExistent(this, txtAddressID.getTextField()))
				return false;

			return super.checkData(txtAddressID, txtDaysDelayed,
					txtDaysAdvanced);
		}

	}
    
    protected void last12MonthsChartAction(Component parent, String addressID, String dateType, int overDueDays, int advanceDays, String salesman, String partNumber, String partType, String incoterm){
        // Does nothing in total mode. Otherwise it passes the given values to the sales order
        // chart.
        if(!total){
            OnTimeRateActionManager.showSOOnTimeRateChart(this, addressID, dateType, overDueDays, advanceDays, salesman, partNumber, partType, incoterm);
        }
    }
}
