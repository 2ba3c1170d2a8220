/*
 * Adds or edits a record of an item sold to a customer: customer, SO and PO numbers, part, change
 * order, serial and sale date. The home page asks getAddActionPane for a blank SalesItemForm.
 * SalesItemForm.add then validates the fields, gets a record from the server and saves the typed
 * values into it. The customer is the only required field.
 */
package bb.gui.sales.so;

import bb.common.Constant;
import bb.common.SGSaleItemAgent;
import bb.common.SGSaleItemVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Home page entry that records an item a customer has bought (a historical equipment: customer,
 * order, part, serial, sale date).
 */
public class SalesOrderHomePageAddSGCustomerSalesItemPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		// A null item makes the form start empty, and add() has the server create the record.
		return new SalesItemForm(null);
	}

	@Override
	public String getAddUiTitle() {
		return SalesUtil.getString("SalesOrderHomePageAddSGCustomerSalesItemPane.2AddCustomerSalesItem");
	}

	/**
	 * The form of a sale item: a new one (item null) is added and then filled in, an existing one is
	 * updated.
	 */
	public static class SalesItemForm extends AddActionPane {

		private AddressBrowserPickPane txtCustomer = new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER);
		private JTextField txtSO = new JTextField();
		private JTextField txtPO = new JTextField();
		private PartNumberBrowsePane txtPart = new PartNumberBrowsePane();
		private JTextField txtChangeOrder = new JTextField();
		private JTextField txtSerial = new JTextField();
		private JDatePicker txtSaleDate = new JDatePicker();
		/**
		 * Starts as the record passed to the constructor. After each successful add() it holds the
		 * record updateSGSaleItem returned, so pressing add again updates that record instead of
		 * creating another.
		 */
		private SGSaleItemVO item;

		/**
		 * Labels and fields are added in pairs, so the TableLayout shows each label next to its
		 * field. Only the customer label is marked as required.
		 */
		public SalesItemForm(SGSaleItemVO item) {
			this.item = item;
			setLayout(new TableLayout(10, 10, true));
			setPreferredSize(new Dimension(500, 260));
			JLabel lbCustomer = new JLabel(SalesUtil.getString("SGCustomerSalesItem.Customer"));
			ClientUtil.setRequisiteLabel(lbCustomer);
			add(lbCustomer);
			add(txtCustomer);
			add(new JLabel(SalesUtil.getString("SGCustomerSalesItem.SONumber")));
			add(txtSO);
			add(new JLabel(SalesUtil.getString("SGCustomerSalesItem.PONumber")));
			add(txtPO);
			add(new JLabel(SalesUtil.getString("SGCustomerSalesItem.PartNumber")));
			add(txtPart);
			add(new JLabel(SalesUtil.getString("SGCustomerSalesItem.ChangeOrder")));
			add(txtChangeOrder);
			add(new JLabel(SalesUtil.getString("SGCustomerSalesItem.Serial")));
			add(txtSerial);
			add(new JLabel(SalesUtil.getString("SGCustomerSalesItem.SaleDate")));
			add(txtSaleDate);
			// Prefills every field from an existing record. A new form keeps the pickers' own
			// blank state.
			if (item != null) {
				txtCustomer.setText(item.getCustID());
				txtSO.setText(item.getSoNumber());
				txtPO.setText(item.getPoNumber());
				txtPart.setText(item.getPartNumber());
				txtChangeOrder.setText(item.getChangeOrder());
				txtSerial.setText(item.getSerial());
				txtSaleDate.setSelectedDate(item.getSaleDate());
			}
		}

		public boolean add() throws Exception {
			// Trimming comes first, so a customer made only of spaces counts as empty and fails
			// the check below.
			ClientUtil.trimWindowTextFields(this);
			if (txtCustomer.getText().length() == 0) {
				CommonUI.showInputRequied(this, SalesUtil.getString("SGCustomerSalesItem.Customer"));
				return false;
			}
			// A new entry takes two server calls: addSGSaleItem creates an empty record, then
			// updateSGSaleItem stores the fields. If the create call returns null, add() returns
			// false before anything is written.
			SGSaleItemVO vo = item;
			if (vo == null) {
				vo = SalesServerActionManager.getInstance().addSGSaleItem(new SGSaleItemAgent());
				if (vo == null) {
					return false;
				}
			}
			// Customer, SO and part numbers are stored uppercase, for example "cust1" becomes
			// "CUST1". PO, change order and serial are stored as typed.
			vo.setCustID(txtCustomer.getText().toUpperCase());
			vo.setSoNumber(txtSO.getText().toUpperCase());
			vo.setPoNumber(txtPO.getText());
			vo.setPartNumber(txtPart.getText().toUpperCase());
			vo.setChangeOrder(txtChangeOrder.getText());
			vo.setSerial(txtSerial.getText());
			// With no date picked, the record keeps the sale date it already has.
			if (txtSaleDate.getSelectedDate() != null) {
				vo.setSaleDate(txtSaleDate.getSelectedDate());
			}
			item = SalesServerActionManager.getInstance().updateSGSaleItem(vo);
			return true;
		}

		public ClientUI getFollowingUI() throws Exception {
			// Returns null, so no further screen opens after the add.
			return null;
		}
	}
}
