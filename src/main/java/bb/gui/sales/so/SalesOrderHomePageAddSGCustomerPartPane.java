/*
 * Takes a customer id and opens CustomerRuleUI, a window with two SG part rule lists for that
 * customer: the rules already linked to it on top and the rules still available below. Deleting a
 * rule from the top list removes only the customer's link to it and reloads the bottom list. The
 * setup button sends the checked rows of the bottom list to the server in one call and then
 * reloads both lists.
 */
package bb.gui.sales.so;

import bb.common.Constant;
import bb.common.SGCustomerRulePK;
import bb.common.SGPartRuleVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.EditButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import twaver.Element;

/**
 * Home page entry that sets up which SG part rules give a customer its parts: the window lists the
 * customer's rules (which may be removed) and, under them, the rules still available, of which the
 * checked ones are added.
 */
public class SalesOrderHomePageAddSGCustomerPartPane extends HomePageSingleRowSearchPane {

	public SalesOrderHomePageAddSGCustomerPartPane() {
		super(SalesUtil.getString("SGCustomerSalesItem.Customer"), new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER),
				SalesUtil.getString("SalesOrderHomePageAddSGCustomerPartPane.2SetupCustomerParts"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The customer id is trimmed and upper-cased before use.
		String customerId = ((AddressBrowserPickPane) getComponent()).getText().trim().toUpperCase();
		if (customerId.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("SGCustomerSalesItem.Customer"));
			return null;
		}
		return new CustomerRuleUI(customerId);
	}

	/**
	 * The SG part rules of one customer.
	 */
	static class CustomerRuleUI extends ClientUI {

		/**
		 * Fixed for the window's life; every query and the key of every removal use it.
		 */
		private String customerId;
		/**
		 * Built before availableListUI, but its delete uses availableListUI only when a delete
		 * runs, by which time both exist.
		 */
		private SGPartRuleListUI selectedListUI;
		private SGPartRuleListUI availableListUI;
		private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
		private EditButton btnSetup = new EditButton();

		CustomerRuleUI(final String customerId) {
			this.customerId = customerId;
			setTitle(SalesUtil.getString("SalesOrderHomePageAddSGCustomerPartPane.Title", customerId));
			selectedListUI = new SGPartRuleListUI() {
				{
					getOperationPane().deleteQuickSearchPane();
					getOperationPane().getAddButton().setVisible(false);
					getOperationPane().getEditButton().setVisible(false);
				}

				public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
					return SalesServerActionManager.getInstance().findSGPartRulesByCustomerId(customerId, firstIndex, maxLength);
				}

				public int getTotalCount() throws ServerActionException {
					return SalesServerActionManager.getInstance().getSGPartRulesByCustomerIdCount(customerId);
				}

				public String getHeaderTitle() {
					return SalesUtil.getString("SalesOrderHomePageAddSGCustomerPartPane.Title", customerId);
				}

				protected AbstractActionManager createActionManager() {
					return new AbstractActionManager(this) {
						protected ClientUI getAddUI() {
							return null;
						}

						protected boolean isAddable() {
							return false;
						}

						protected boolean isUpdateable() {
							return false;
						}

						// No detail window, so opening a row opens nothing.
						protected boolean hasDetailUI() {
							return false;
						}

						protected ClientUI getDetailUI(Object vo) {
							return null;
						}

						protected boolean isDeletable() {
							return true;
						}

						// Only the link between the customer and the rule is removed, keyed by
						// rule number and customer id; the available list is reloaded so it
						// reflects the change.
						protected void deleteVO(Object vo) throws ServerActionException {
							SGCustomerRulePK pk = new SGCustomerRulePK();
							pk.setRuleNumber(((SGPartRuleVO) vo).getRuleNumber());
							pk.setCustID(customerId);
							SalesServerActionManager.getInstance().deleteSGCustomerPartRule(pk);
							availableListUI.refresh();
						}
					};
				}
			};
			availableListUI = new SGPartRuleListUI() {
				{
					// The available list shows no buttons, no quick search and no title; its rows
					// are only checked and sent with the setup button.
					getOperationPane().deleteQuickSearchPane();
					getOperationPane().getAddButton().setVisible(false);
					getOperationPane().getEditButton().setVisible(false);
					getOperationPane().getDeleteButton().setVisible(false);
					getTitleArea().setVisible(false);
				}

				public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
					return SalesServerActionManager.getInstance().findAvailableSGPartRulesByCustomerId(customerId, firstIndex, maxLength);
				}

				public int getTotalCount() throws ServerActionException {
					return SalesServerActionManager.getInstance().getAvailableSGPartRulesByCustomerIdCount(customerId);
				}

				// The table with check boxes, which addCheckedRules reads.
				protected twaver.table.TTable createTable() {
					return getElementTable(true);
				}
			};
			JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
			split.setResizeWeight(0.5);
			split.setTopComponent(selectedListUI);
			split.setBottomComponent(availableListUI);
			JPanel main = new JPanel(new BorderLayout());
			main.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
			main.add(split, BorderLayout.CENTER);
			add(main, BorderLayout.CENTER);
			add(buttonPane, BorderLayout.SOUTH);
			btnSetup.setText(SalesUtil.getString("AddCGCustomerPartPane.2Setup"));
			// The setup button is added to the button pane beside help and close.
			buttonPane.getRightLeftButtonPane().add(btnSetup);
			btnSetup.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addCheckedRules();
				}
			});
			ClientUtil.setupWindow(this);
		}

		private void addCheckedRules() {
			ArrayList<SGPartRuleVO> rules = new ArrayList<SGPartRuleVO>();
			HyperElementTable table = (HyperElementTable) availableListUI.getTable();
			// Only checked rows whose user object is an SGPartRuleVO are sent.
			for (Object o : table.getAllCheckedElements()) {
				Object user = ((Element) o).getUserObject();
				if (user instanceof SGPartRuleVO) {
					rules.add((SGPartRuleVO) user);
				}
			}
			// With nothing checked a no-data message is shown and the server is not called.
			if (rules.isEmpty()) {
				CommonUI.showNoData(this);
				return;
			}
			try {
				// All checked rules go in one call; both lists are reloaded only after it
				// succeeds, and on a server error neither is.
				SalesServerActionManager.getInstance().addSGCustomerPartRules(customerId, rules);
				selectedListUI.refresh();
				availableListUI.refresh();
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}
	}
}
