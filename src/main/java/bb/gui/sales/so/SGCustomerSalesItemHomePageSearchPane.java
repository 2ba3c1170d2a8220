/*
 * Searches the items sold to customers by six inputs and shows them in a paged list whose rows are
 * SGSaleItemVO. queryFromServer and getTotalCount pass the same six filters with the same casing,
 * so the total matches the pages. The list's action manager adds an item through an empty
 * SalesItemForm, and views or edits one through a form filled from the row. It deletes an item by
 * its numeric id.
 */
package bb.gui.sales.so;

import bb.common.SGSaleItemVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page search of the items customers have bought (customer, order numbers, part, serial); the
 * list adds, updates and deletes them. Input i of the pane is value i of the list.
 */
public class SGCustomerSalesItemHomePageSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * Labels and components are parallel arrays: entry i of one describes entry i of the other,
	 * and getValue(i) later reads that component. Reordering either array changes which value
	 * lands in which filter of queryFromServer.
	 */
	public SGCustomerSalesItemHomePageSearchPane() {
		super(new String[] { SalesUtil.getString("SGCustomerSalesItem.Customer"), SalesUtil.getString("SGCustomerSalesItem.SONumber"),
				SalesUtil.getString("SGCustomerSalesItem.PONumber"), SalesUtil.getString("SGCustomerSalesItem.PartNumber"),
				SalesUtil.getString("SGCustomerSalesItem.PartType"), SalesUtil.getString("SGCustomerSalesItem.Serial") },
				new JComponent[] { new JTextField(), new JTextField(), new JTextField(), new PartNumberBrowsePane(),
						new PartTypeWithAllComboBox(), new JTextField() },
				SalesUtil.getString("SGCustomerSalesItemHomePageSearchPane.2SearchCustomerSalesItems"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new AbstractListUI(false) {
			private String text(int index) {
				Object value = getValue(index);
				return value == null ? "" : value.toString().trim();
			}

			protected Class getVOClass() {
				return SGSaleItemVO.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Customer, sales order number and part number are upper-cased, while purchase
				// order, part type and serial are only trimmed; for example ' so12 ' is sent as
				// 'SO12'.
				return SalesServerActionManager.getInstance().findSGSaleItems(text(0).toUpperCase(), text(1).toUpperCase(), text(2),
						text(3).toUpperCase(), text(4), text(5), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSGSaleItemsCount(text(0).toUpperCase(), text(1).toUpperCase(), text(2),
						text(3).toUpperCase(), text(4), text(5));
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SGCustomerSalesItemHomePageSearchPane.Title");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						// A null VO gives an empty form for a new item.
						return AddUI.createAddDialog(new SalesOrderHomePageAddSGCustomerSalesItemPane.SalesItemForm(null),
								SalesUtil.getString("SalesOrderHomePageAddSGCustomerSalesItemPane.2AddCustomerSalesItem"));
					}

					protected ClientUI getDetailUI(Object vo) {
						// Viewing opens the same update dialog as editing.
						return getEditUI(vo);
					}

					protected ClientUI getEditUI(Object vo) {
						return AddUI.createAddDialog(new SalesOrderHomePageAddSGCustomerSalesItemPane.SalesItemForm((SGSaleItemVO) vo),
								SalesUtil.getString("SGCustomerSalesItemHomePageSearchPane.UpdateCustomerSalesItem"));
					}

					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						Long id = ((SGSaleItemVO) vo).getId();
						// A row without an id is skipped silently. The Long id is narrowed with
						// intValue before the delete call, so it maps to itself only within int
						// range.
						if (id != null) {
							SalesServerActionManager.getInstance().deleteSGSaleItem(id.intValue());
						}
					}
				};
			}
		};
	}
}
