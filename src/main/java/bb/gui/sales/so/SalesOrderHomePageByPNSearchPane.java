/*
 * Searches the open sales order items of a part, with a part number picker and a part type combo
 * box. The search returns a SalesOrderItemListUI whose queries, count and title are all built from
 * one PartPK. A link button on that list opens a second tab with every item of the same part, open
 * or not.
 */
package bb.gui.sales.so;

import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

/**
 * Home page search of the open sales order items of a part (number and type); the list offers all
 * the part's items as well.
 */
public class SalesOrderHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

	public SalesOrderHomePageByPNSearchPane() {
		// The part number browser comes first and the part type combo box second. This order
		// matches getValue(0) for the number and getValue(1) for the type below.
		super(SalesUtil.getString("SalesOrderHomePageByPNSearchPane.PartNumber"),
				SalesUtil.getString("SalesOrderHomePageByPNSearchPane.PartType"), new PartNumberBrowsePane(),
				new PartTypeComboBox(), SalesUtil.getString("SalesOrderHomePageByPNSearchPane.2SearchOpenSObyPN"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		final SalesOrderItemListUI ui = new SalesOrderItemListUI(false) {
			// Builds the key again on every call, so the query, count and title always use the
			// values held at that moment. A null becomes "" and the number is uppercased. For
			// example, "ab-1" with no type gives PartPK("AB-1", "").
			private PartPK getPartPk() {
				Object type = getValue(1);
				return new PartPK(getValue(0) == null ? "" : getValue(0).toString().toUpperCase(), type == null ? "" : type.toString());
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findOpenSaleOrderItemByPartPk(getPartPk(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getOpenSaleOrderItemByPartPkCount(getPartPk());
			}

			public String getHeaderTitle() {
				PartPK pk = getPartPk();
				return SalesUtil.getString("SalesOrderHomePageByPNSearchPane.Title", new String[] { pk.getPartNumber(), pk.getPartType() });
			}
		};
		// The key is captured once, when the button is clicked. The all-items tab keeps showing
		// that part even if the values change later.
		ui.addLinkButton(SalesUtil.getString("SalesOrderHomePageByPNSearchPane.AllSO"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object type = ui.getValue(1);
				final PartPK pk = new PartPK(ui.getValue(0) == null ? "" : ui.getValue(0).toString().toUpperCase(),
						type == null ? "" : type.toString());
				SalesOrderItemListUI all = new SalesOrderItemListUI(false) {
					public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
						return SalesServerActionManager.getInstance().findSalesOrderItemByPartPk(pk, firstIndex, maxLength);
					}

					public int getTotalCount() throws ServerActionException {
						return SalesServerActionManager.getInstance().getSalesOrderItemByPartPkCount(pk);
					}

					public String getHeaderTitle() {
						return SalesUtil.getString("SalesOrderHomePageByPNSearchPane.AllTitle", new String[] { pk.getPartNumber(), pk.getPartType() });
					}
				};
				// Opens the list as a new tab in the main window instead of replacing the current
				// result.
				AbstractMainUI.getInstance().showTab(all);
			}
		});
		return ui;
	}
}
