/*
 * Searches the warehouse server's vendor part records to show how customers number the company's
 * parts, filtered by customer, customer part number, part number and part type. Each text input is
 * trimmed and upper-cased before it is sent, and a part type of ALL is sent as empty.
 * queryFromServer and getTotalCount pass the same arguments, with the blanks in the same places,
 * so paging and the total agree. The action manager allows adding through a VendorPartAddPane
 * dialog and deleting by primary key, but no editing or detail view.
 */
package bb.gui.sales.so;

import bb.common.VendorPartVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.pur.vg.VendorPartAddPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page search of the part numbers customers use for the company's parts, by customer, the
 * customer's part number and the company's part. Input i of the pane is value i of the list.
 */
public class SalesOrderHomePageSearchCustomerPartPane extends HomePageMultiRowSearchPane {

	public SalesOrderHomePageSearchCustomerPartPane() {
		super(new String[] { SalesUtil.getString("SGCustomerSalesItem.Customer"),
				SalesUtil.getString("SalesOrderHomePageSearchCustomerPartPane.CustomerPartNumber"),
				SalesUtil.getString("SGCustomerSalesItem.PartNumber"), SalesUtil.getString("SGCustomerSalesItem.PartType") },
				new JComponent[] { new JTextField(), new JTextField(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox() },
				SalesUtil.getString("SalesOrderHomePageSearchCustomerPartPane.2SearchCustomerParts"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new AbstractListUI(false) {
			private String text(int index) {
				// The value is trimmed, so an input of " abc " searches for "abc"; null becomes
				// the empty string.
				return getValue(index) == null ? "" : getValue(index).toString().trim();
			}

			private String getPartType() {
				// The ALL choice, in any letter case, maps to the empty string; any other type
				// passes through unchanged.
				return "ALL".equalsIgnoreCase(text(3)) ? "" : text(3);
			}

			protected Class getVOClass() {
				return VendorPartVO.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// The argument order is: customer part number (input 1), two blanks, customer
				// (input 0), part number (input 2), part type, a blank, then paging.
				return WarehouseServerActionManager.getInstance().findVendorParts(text(1).toUpperCase(), "", "", text(0).toUpperCase(),
						text(2).toUpperCase(), getPartType(), "", firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				// Keep this in step with queryFromServer, apart from paging, so the total counts
				// the same rows.
				return WarehouseServerActionManager.getInstance().getVendorPartsCount(text(1).toUpperCase(), "", "",
						text(0).toUpperCase(), text(2).toUpperCase(), getPartType(), "");
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomePageSearchCustomerPartPane.Title");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return AddUI.createAddDialog(new VendorPartAddPane(),
								SalesUtil.getString("SalesOrderHomePageAddCustomerPartPane.2AddCustomerPart"));
					}

					protected boolean isUpdateable() {
						return false;
					}

					protected boolean hasDetailUI() {
						return false;
					}

					protected ClientUI getDetailUI(Object vo) {
						return null;
					}

					protected boolean isDeletable() {
						return true;
					}

					// The cast to VendorPartVO matches getVOClass. The row is removed on the
					// warehouse server by its primary key.
					protected void deleteVO(Object vo) throws ServerActionException {
						WarehouseServerActionManager.getInstance().deleteVendorPart(((VendorPartVO) vo).getPk());
					}
				};
			}
		};
	}
}
