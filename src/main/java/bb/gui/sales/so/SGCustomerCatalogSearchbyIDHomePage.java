/*
 * Opens a window holding one customer's catalog parts and lets the user change it in place.
 * getSearchResultUI upper-cases the picked customer id, builds CustomerCatalogUI and loads its
 * rows once. Every later change that alters the set of rows (adding a part, adding a whole
 * catalog, deleting a row) calls the server first and then loadData, which reloads the whole
 * table. Table rows carry SGPartCatalogResult objects, and createPk turns one into the key the
 * server needs for update and delete. The update link sends the comments held by the row's result
 * object.
 */
package bb.gui.sales.so;

import bb.common.Constant;
import bb.common.PartBasicInfo;
import bb.common.PartCatalogPK;
import bb.common.SGCustomerCatalogPK;
import bb.common.SGCustomerCatalogVO;
import bb.common.SGPartCatalogResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Home page entry that sets up the sales catalog of a customer: the window lists the customer's
 * parts, whose comments may be updated and which may be removed, and adds a part or the parts of a
 * catalog.
 */
public class SGCustomerCatalogSearchbyIDHomePage extends HomePageSingleRowSearchPane {

	public SGCustomerCatalogSearchbyIDHomePage() {
		super(SalesUtil.getString("SGCustomerSalesItem.Customer"), new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER),
				SalesUtil.getString("SGCustomerCatalogSearchbyIDHomePage.2SetupCustomerCatalog"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The id is trimmed and upper-cased before the empty check, so input made only of blanks
		// counts as no input.
		String customerId = ((AddressBrowserPickPane) getComponent()).getText().trim().toUpperCase();
		if (customerId.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("SGCustomerSalesItem.Customer"));
			return null;
		}
		// loadData is called here and not by the constructor, so the window opens already filled.
		CustomerCatalogUI ui = new CustomerCatalogUI(customerId);
		ui.loadData();
		return ui;
	}

	/**
	 * The sales catalog of one customer.
	 */
	static class CustomerCatalogUI extends ClientUI {

		/**
		 * Upper-cased customer id, fixed for the life of the window; it is used in the title, in
		 * every server call and in each key built by createPk.
		 */
		private String customerId;
		private HyperElementTable table = new HyperElementTable();
		/**
		 * The spec string asks for help, refresh and close buttons; only refresh gets a listener
		 * in this class.
		 */
		private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");
		private BB2UIButton btnAddPart = new BB2UIButton(SalesUtil.getString("CatalogDetailUI.AddPart"), IconStore.ADD_ICON);
		/**
		 * Filled from the server when the window is built, with a blank first item that addCatalog
		 * treats as no choice.
		 */
		private JComboBox cbCatalog = SGPartCatalogSearchHomePage.createCatalogComboBox();
		private BB2UIButton btnAddCatalog = new BB2UIButton(SalesUtil.getString("SGCustomerCatalogSearchbyIDHomePage.AddCatalog"),
				IconStore.ADD_ICON);

		CustomerCatalogUI(String customerId) {
			this.customerId = customerId;
			setTitle(SalesUtil.getString("SGCustomerCatalogSearchbyIDHomePage.Title", customerId));
			// Column order is the shared part catalog columns, then the comment column, then the
			// update and delete link columns.
			ArrayList<ElementAttribute> attributes = SGPartRuleManagementUI.getPartCatalogAttrs();
			attributes.add(HyperElementTable.createClientProperty("bb2.comments", SalesUtil.getString("PartCatalogAddPane.Comment"),
					true, true));
			// The bb2.text: prefix plus the label serves as both the column key and the
			// hyper-action key, so the same string must reach createClientProperty and
			// setHyperAction.
			final String update = "bb2.text:" + SalesUtil.getString("PartCatalogAddPane.Update");
			final String delete = "bb2.text:" + SalesUtil.getString("PartCatalogAddPane.Delete");
			attributes.add(HyperElementTable.createClientProperty(update, SalesUtil.getString("PartCatalogAddPane.Update"), false,
					new CenteredHyperRenderer()));
			attributes.add(HyperElementTable.createClientProperty(delete, SalesUtil.getString("PartCatalogAddPane.Delete"), false,
					new CenteredHyperRenderer()));
			table.registerElementClassAttributes(BB2Node.class, attributes);
			table.setEditable(true);
			table.setHyperAction(update, new HyperLinkAction() {
				public void hyperLinkClicked(int row, int column, Object cellContent) {
					// The row's user object is read at click time. Only the key and the comments
					// are sent, and the table is not reloaded after an update.
					SGPartCatalogResult result = (SGPartCatalogResult) table.getElementByRowIndex(row).getUserObject();
					SGCustomerCatalogVO vo = new SGCustomerCatalogVO();
					vo.setPk(createPk(result));
					vo.setComments(result.getComments());
					try {
						SalesServerActionManager.getInstance().updateSGCustomerCatalog(vo);
					} catch (ServerActionException e) {
						ClientUtil.showException(CustomerCatalogUI.this, e);
					}
				}
			});
			table.setHyperAction(delete, new HyperLinkAction() {
				public void hyperLinkClicked(int row, int column, Object cellContent) {
					// Nothing is deleted unless the user confirms.
					if (!CommonUI.showYesNoConfirm(CustomerCatalogUI.this, SalesUtil.getString("SGCustomerCatalogPanel.SuretoDelete"))) {
						return;
					}
					SGPartCatalogResult result = (SGPartCatalogResult) table.getElementByRowIndex(row).getUserObject();
					try {
						SalesServerActionManager.getInstance().deleteSGCustomerCatalog(createPk(result));
						// Reloads only after a successful delete so the removed row disappears; on
						// a server error the table keeps its rows.
						loadData();
					} catch (ServerActionException e) {
						ClientUtil.showException(CustomerCatalogUI.this, e);
					}
				}
			});
			table.initExtendColumn();

			JPanel main = new JPanel(new BorderLayout());
			main.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
			main.add(new JScrollPane(table), BorderLayout.CENTER);
			add(main, BorderLayout.CENTER);
			add(buttonPane, BorderLayout.SOUTH);
			buttonPane.getLeftButtonPane().add(btnAddPart);
			buttonPane.getLeftButtonPane().add(new JLabel(SalesUtil.getString("CatalogHomePageLookupPane.Catalog")));
			buttonPane.getLeftButtonPane().add(cbCatalog);
			buttonPane.getLeftButtonPane().add(btnAddCatalog);
			buttonPane.getRefreshButton().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					loadData();
				}
			});
			btnAddPart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addPart();
				}
			});
			btnAddCatalog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addCatalog();
				}
			});
			ClientUtil.setupWindow(this);
		}

		/**
		 * Builds the customer-catalog key for a row: the window's customer plus the row's part
		 * number and part type.
		 */
		private SGCustomerCatalogPK createPk(SGPartCatalogResult result) {
			SGCustomerCatalogPK pk = new SGCustomerCatalogPK();
			pk.setCustID(customerId);
			pk.setPartNumber(result.getPartNumber());
			pk.setPartType(result.getPartType());
			// A row with no source falls back to INVENTORY, the same default that addPart and
			// addCatalog use when adding.
			pk.setPartFrom(result.getPartFrom() == null ? "INVENTORY" : result.getPartFrom());
			return pk;
		}

		/**
		 * Replaces all table rows with every catalog part of the customer, asking from index 0 for
		 * Integer.MAX_VALUE rows, so this table is not paged. On a server error installTableData
		 * is skipped and the old rows stay.
		 */
		void loadData() {
			try {
				table.installTableData(SalesServerActionManager.getInstance().getSGPartCatalogResultsforCustomerID(customerId, 0,
						Integer.MAX_VALUE));
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}

		/**
		 * Lets the user pick one part; a null pick, as when the picker is cancelled, changes
		 * nothing.
		 */
		private void addPart() {
			PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(this);
			if (info == null) {
				return;
			}
			ArrayList<PartCatalogPK> pks = new ArrayList<PartCatalogPK>();
			// A single picked part is always added with source INVENTORY.
			pks.add(new PartCatalogPK(info.getPartPk().getPartNumber(), info.getPartPk().getPartType(), "INVENTORY"));
			try {
				// The third argument is false here but true when addCatalog adds a whole catalog.
				SalesServerActionManager.getInstance().addSGCustomerCatalog(customerId, pks, false);
				loadData();
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}

		/**
		 * Adds every part of the chosen catalog that the customer does not have yet. A null
		 * selection or the blank first item shows an input-required notice instead.
		 */
		private void addCatalog() {
			Object catalog = cbCatalog.getSelectedItem();
			if (catalog == null || catalog.toString().length() == 0) {
				CommonUI.showInputRequied(this, SalesUtil.getString("CatalogHomePageLookupPane.Catalog"));
				return;
			}
			try {
				ArrayList<PartCatalogPK> pks = new ArrayList<PartCatalogPK>();
				// The server returns only the catalog parts not already on this customer; a
				// missing source becomes INVENTORY, as in createPk.
				for (SGPartCatalogResult result : SalesServerActionManager.getInstance().getSGPartCatalogResultsNotforCustomerID(
						customerId, catalog.toString())) {
					pks.add(new PartCatalogPK(result.getPartNumber(), result.getPartType(),
							result.getPartFrom() == null ? "INVENTORY" : result.getPartFrom()));
				}
				// If the customer already has all of the catalog's parts, a no-data notice is
				// shown and no add call is made.
				if (pks.isEmpty()) {
					CommonUI.showNoData(this);
					return;
				}
				SalesServerActionManager.getInstance().addSGCustomerCatalog(customerId, pks, true);
				loadData();
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}
	}
}
