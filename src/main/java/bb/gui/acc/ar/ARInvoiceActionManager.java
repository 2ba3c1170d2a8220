/*
 * Handles client-side actions for accounts-receivable invoices. It supplies the add, edit, detail
 * and delete hooks that AbstractActionManager calls for the invoice list. It builds listeners that
 * open the customer, address, sales order or shipper linked to the selected list row. Static entry
 * points open invoice lists, single invoices, the update wizard and customer statements as tabs in
 * the main window. Every server call goes through the AccountingServerActionManager singleton.
 * Most failures are caught and shown through ClientUtil or printed, while the two statement
 * methods let ServerActionException reach their caller.
 */
package bb.gui.acc.ar;

import bb.common.ARBoilerplateVO;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableVO;
import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.StatementData;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIOperationButton;
import bb.gui.sales.so.SalesOrderActionManager;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.ware.shipping.ShipperActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class ARInvoiceActionManager extends AbstractActionManager {

	@Override
	protected ClientUI getAddUI() {
		// The add dialog wraps a fresh ARAddPane, so each call starts from an empty form.
		return AddUI.createAddDialog(new ARAddPane(), AccountingUtil
				.getString("ARInvoiceActionManager.AddARwithoutSOShipper"));
	}

	@Override
	protected void deleteVO(Object pk) throws ServerActionException {
		AccountingServerActionManager.getInstance().deleteAR(
				(AccountsReceivableVO) pk);
	}

	@Override
	protected ClientUI getDetailUI(Object pk) {
		// Here the key is the list row's AccountsReceivableInfoVO, and only its invoice number is
		// used to reload the full invoice from the server.
		AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) pk;
		try {
			AccountsReceivableVO vo = AccountingServerActionManager
					.getInstance().findARByPk(info.getInvoiceNumber());
			ARInvoiceUI ui = new ARInvoiceUI();
			ui.setVO(vo);
			return ui;
		} catch (ServerActionException ex) {
			// On a server failure the error is shown and null is returned, so the caller gets no
			// detail view.
			ClientUtil.showException(ex);
			return null;
		}
	}

	@Override
	protected ClientUI getEditUI(Object pk) {
		AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) pk;
		return createUpdateUI(this.getListUI(), info.getInvoiceNumber());
	}

	/**
	 * These five listeners are created once in the constructor and returned by the getters below.
	 * Each reads the selected row of the list and opens one related record.
	 */
	private ActionListener customerAction = null;
	private ActionListener shipToAction = null;
	private ActionListener billToAction = null;
	private ActionListener soAction = null;
	private ActionListener shipperAction = null;

	public ARInvoiceActionManager(final ARInvoiceListUI ui) {
		super(ui);
		customerAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Acts only when exactly one row is selected, so an empty or multi-row selection
				// does nothing. The AccountsReceivableInfoVO for the row is held in the row
				// vector's last element.
				if (ui.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) (getListUI().getTable()
							.getTableModel().getSelectedRows()).get(0);
					Object o = currentRow.get(currentRow.size() - 1);
					AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) o;
					CVAddressActionManager.showCustomerVendorAddress(ui, info
							.getCustomerId(), false);
				}
			}
		};

		// Same row lookup as the customer action, but opens the ship-to address id through the
		// shared customer/vendor address viewer.
		shipToAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (ui.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) (getListUI().getTable()
							.getTableModel().getSelectedRows()).get(0);
					Object o = currentRow.get(currentRow.size() - 1);
					AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) o;
					CVAddressActionManager.showCustomerVendorAddress(ui, info
							.getShipTo(), false);
				}
			}
		};
		// Same row lookup, opening the bill-to address id.
		billToAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (ui.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) (getListUI().getTable()
							.getTableModel().getSelectedRows()).get(0);
					Object o = currentRow.get(currentRow.size() - 1);
					AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) o;
					CVAddressActionManager.showCustomerVendorAddress(ui, info
							.getBillTo(), false);
				}
			}
		};

		// Same row lookup, opening the sales order whose number is stored on the row.
		soAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (ui.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) (getListUI().getTable()
							.getTableModel().getSelectedRows()).get(0);
					Object o = currentRow.get(currentRow.size() - 1);
					AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) o;
					SalesOrderActionManager.showSalesOrder(ui, info
							.getSalesOrderNumber());
				}
			}
		};

		// Same row lookup, opening the shipper; here the list UI returned by getListUI is passed
		// as the parent.
		shipperAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (ui.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) (getListUI().getTable()
							.getTableModel().getSelectedRows()).get(0);
					Object o = currentRow.get(currentRow.size() - 1);
					AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) o;
					ShipperActionManager.showShipper(getListUI(), info
							.getShipperNumber());
				}
			}
		};
	}

	public ActionListener getCustomerAction() {
		return customerAction;
	}

	public ActionListener getShipToAction() {
		return shipToAction;
	}

	public ActionListener getBillToAction() {
		return billToAction;
	}

	public ActionListener getSoAction() {
		return soAction;
	}

	public ActionListener getShipperAction() {
		return shipperAction;
	}

	/**
	 * Opens a tab listing the invoices of customer id. A checkbox in the operation pane decides
	 * whether the isIncludeCM flag sent to the server is true or false.
	 */
	public static void showAllInvoice( final String id, boolean isCludeCM) {
		final JCheckBox cbIsAllInvoiceIncludeCM = new JCheckBox();
		ARInvoiceListUI ui = new ARInvoiceListUI() {
			{
				super.getOperationPane().setSearchText(id);
				cbIsAllInvoiceIncludeCM.setSelected(isCludeCM);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// The checkbox is read on every query rather than once, so toggling it changes the
				// results at the next reload. A fresh map is built each time, holding one Boolean
				// under isIncludeCM.
				Map<String, Object> map = new HashMap<String, Object>();
				if (cbIsAllInvoiceIncludeCM.isSelected()) {
					map.put("isIncludeCM", true);
				} else {
					map.put("isIncludeCM", false);
				}
				return AccountingServerActionManager.getInstance()
						.findARsByCustomerId(id, map, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				Map<String, Object> map = new HashMap<String, Object>();
				if (cbIsAllInvoiceIncludeCM.isSelected()) {
					map.put("isIncludeCM", true);
				} else {
					map.put("isIncludeCM", false);
				}
				return AccountingServerActionManager.getInstance()
						.getARsByCustomerIdCount(id, map);
			}

			// Quick search passes the typed text where the fixed id is used elsewhere, so typing
			// another customer id lists that customer's invoices under the same checkbox setting.
			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				Map<String, Object> map = new HashMap<String, Object>();
				if (cbIsAllInvoiceIncludeCM.isSelected()) {
					map.put("isIncludeCM", true);
				} else {
					map.put("isIncludeCM", false);
				}
				return AccountingServerActionManager.getInstance()
						.findARsByCustomerId(searchText, map, firstIndex, length);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				Map<String, Object> map = new HashMap<String, Object>();
				if (cbIsAllInvoiceIncludeCM.isSelected()) {
					map.put("isIncludeCM", true);
				} else {
					map.put("isIncludeCM", false);
				}
				return AccountingServerActionManager.getInstance()
						.getARsByCustomerIdCount(searchText, map);
			}

			public Object getInfoPaneData() throws ServerActionException {
				// No info pane data is supplied for this list.
				return null;
			}

		};
		// A label is added before the checkbox so the pair reads as one control in the operation
		// pane.
		ui.getOperationPane().addRelationButton(
				new JLabel(AccountingUtil
						.getString("ARHomepageSearchSalesTaxByShippedDate.IncludeCM")));
		ui.getOperationPane().addRelationButton(cbIsAllInvoiceIncludeCM);
		ui.setTitle(AccountingUtil.getString(
				"ARInvoiceActionManager.Title", id));
		ui.setHeaderTitle(AccountingUtil.getString(
				"ARInvoiceActionManager.HeaderTitle", id));
		AbstractMainUI.getInstance().showTab(ui);
	}

	/**
	 * Opens a tab of past-due invoices for id. The listing, count and money total all pass the
	 * same false flag, so the three stay consistent.
	 */
	public static void showPastDueInvoice(final String id) {
		ARInvoiceListUI ui = new ARInvoiceListUI() {

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.findPastDueARsByVendor(id, false, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.getPastDueARsCountByVendor(id, false);
			}

			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.getPastDueARsTotalMoneyByVendor(id, false);
			}

			// The header text is taken from the pane's Title key through this override.
			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePageDueSearchPane.Title");
			}

		};
		ui.setTitle(AccountingUtil.getString("ARHomePageDueSearchPane.Title"));
		ui.setHeaderTitle(AccountingUtil
				.getString("ARHomePageDueSearchPane.HeaderTitle"));
		AbstractMainUI.getInstance().showTab(ui);
	}

	/**
	 * Opens a tab of open invoice items for one part. An extra button opens a second tab with the
	 * part's invoice items from the broader all-invoice query.
	 */
	public static void showArInvoiceItemsOfPart(
			java.awt.Component parentWindow, final PartPK partPk) {
		ARInvoiceItemListUI ui = new ARInvoiceItemListUI() {
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.findOpenInvoiceItemsByPartPK(partPk, firstIndex,
								length);
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.getOpenInvoiceItemsByPartPKCount(partPk);
			}

			@Override
			protected boolean hasInfoPane() {
				return false; // this list shows no info pane
			}

			// Quick search keeps the part type and replaces only the part number with the typed
			// text. For a part of type X, typing B200 counts items for PartPK("B200", "X").
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.getOpenInvoiceItemsByPartPKCount(
								new PartPK(searchText, partPk.getPartType()));
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.findOpenInvoiceItemsByPartPK(
								new PartPK(searchText, partPk.getPartType()),
								firstIndex, length);
			}

			// The title is the localized prefix followed by number, comma, type and a closing
			// bracket; number A100 and type X give the prefix plus "A100,X]".
			public String getQuickSearchTitle(String searchText) {
				return AccountingUtil
						.getString("ARInvoiceActionManager.OpenInvoiceSearchbyPN")
						+ searchText + "," + partPk.getPartType() + "]";
			}
		};
		// The search box starts with the part number so it agrees with the unfiltered first load.
		ui.setSearchText(partPk.getPartNumber());
		ui.setTitle(AccountingUtil
				.getString("ARInvoiceActionManager.OpenInvoiceSearchbyPN")
				+ partPk.getPartNumber() + "," + partPk.getPartType() + "]");
		ui.setHeaderTitle(AccountingUtil
				.getString("ARInvoiceActionManager.OpenInvoiceSearchbyPN")
				+ partPk.getPartNumber() + "," + partPk.getPartType() + "]");
		ListUIOperationButton btn = new ListUIOperationButton(
				AccountingUtil.getString("ARInvoiceActionManager.AllInvoice"));
		// Each click builds a new list UI and tab. It reuses the captured partPk and the same
		// quick-search rule, but calls the find/get InvoiceItemsByPartPK queries in place of the
		// open-item ones.
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ARInvoiceItemListUI ui = new ARInvoiceItemListUI() {
					public Collection queryFromServer(int firstIndex, int length)
							throws ServerActionException {
						return AccountingServerActionManager.getInstance()
								.findInvoiceItemsByPartPK(partPk, firstIndex,
										length);
					}

					public int getTotalCount() throws ServerActionException {
						return AccountingServerActionManager.getInstance()
								.getInvoiceItemsByPartPKCount(partPk);
					}

					@Override
					protected boolean hasInfoPane() {
						return false;
					}

					public int getCountOnQuickSearch(String searchText)
							throws ServerActionException {
						return AccountingServerActionManager.getInstance()
								.getInvoiceItemsByPartPKCount(
										new PartPK(searchText, partPk
												.getPartType()));
					}

					public Collection getDataOnQuickSearch(String searchText,
							int firstIndex, int length)
							throws ServerActionException {
						return AccountingServerActionManager.getInstance()
								.findInvoiceItemsByPartPK(
										new PartPK(searchText, partPk
												.getPartType()), firstIndex,
										length);
					}

					public String getQuickSearchTitle(String searchText) {
						return AccountingUtil
								.getString("ARInvoiceActionManager.AllInvoiceSearchbyPN")
								+ searchText + "," + partPk.getPartType() + "]";
					}
				};
				ui.setSearchText(partPk.getPartNumber());
				ui.setTitle(AccountingUtil
						.getString("ARInvoiceActionManager.AllInvoiceSearchbyPN")
						+ partPk.getPartNumber() + "," + partPk.getPartType()
						+ "]");
				ui.setHeaderTitle(AccountingUtil
						.getString("ARInvoiceActionManager.AllInvoiceSearchbyPN")
						+ partPk.getPartNumber()
						+ ","
						+ partPk.getPartType()
						+ "]");
				AbstractMainUI.getInstance().showTab(ui);
			}
		});
		// The button is added before the tab is shown, so it is present when the list first
		// appears.
		ui.getOperationPane().addRelationButton(btn);
		AbstractMainUI.getInstance().showTab(ui);
	}

	/**
	 * A result of false can mean the invoice does not exist or that the server call failed; in the
	 * failure case an error has already been shown to the user.
	 */
	public static boolean isInvoiceExist(Component parent, String arNumber) {
		try {
			return AccountingServerActionManager.getInstance()
					.isInvoiceExist(arNumber);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return false;
		}
	}

	/**
	 * Mirrors isInvoiceExist for credit memos, with the same meaning of false on failure.
	 */
	public static boolean isCreditMemoExist(Component parent, String arNumber) {
		try {
			return AccountingServerActionManager.getInstance()
					.isCreditMemoExist(arNumber);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return false;
		}
	}

	public static void showARInvoice(Component parent, String arNumber) {
		// The number is passed through StringUtil.removeVOID before lookup, so the lookup uses the
		// number as that helper returns it.
		arNumber = StringUtil.removeVOID(arNumber);
		try {
			AccountsReceivableVO vo = AccountingServerActionManager
					.getInstance().findARByPk(arNumber);
			// A missing invoice gives a no-data message and opens no tab.
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			ARInvoiceUI ui = new ARInvoiceUI();
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * Returns a four-step update wizard for one invoice, or null after showing the error if the
	 * lookup fails.
	 */
	public static ClientUI createUpdateUI(Component parent, String arNumber) {
		try {
			AccountsReceivableVO vo = AccountingServerActionManager
					.getInstance().findARByPk(arNumber);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			// Steps are added in display order: overview, general, items, description. Each step
			// is given the same vo instance.
			steps.add(new UWAROverviewPane(vo));
			steps.add(new UWARGeneralPane(vo));
			steps.add(new UWARItemPane(vo));
			steps.add(new UWARDescriptionPane(vo));

			UpdateFinishAction finishAction = new AbstractFinishAction(vo,
					parent) {
				// After updating, the invoice is fetched again by its number, so the detail UI
				// shows the server's stored values rather than the edited copy.
				public Object submitToServer() throws ServerActionException {
					AccountingServerActionManager.getInstance().updateAR(
							(AccountsReceivableVO) this.vo);
					return AccountingServerActionManager.getInstance()
							.findARByPk(
									((AccountsReceivableVO) this.vo)
											.getInvoiceNumber());
				}

				// A fresh ARInvoiceUI is handed back as the detail view for the finish action.
				public ClientUI getDetailUI() {
					return new ARInvoiceUI();
				}
			};
			return UpdateUIFactory
					.createUpdateUI(AccountingUtil.getString(
							"ARInvoiceActionManager.UpdateMessage", arNumber),
							steps, finishAction);
		} catch (ServerActionException se) {
			ClientUtil.showException(parent, se);
			return null;
		}
	}

	/** Cache of boilerplate id to ARBoilerplateVO. */
	protected static HashMap BPCach = null;

	/**
	 * get all ar boilerplate items and add them to a HashMap.
	 * 
	 * @return HashMap (boilerplate id, ARBoilerplateVO)
	 */
	public static HashMap getAllBP() {
		try {
			if (BPCach != null)
				return BPCach;
			Collection result = AccountingServerActionManager.getInstance()
					.findAllArBP(0, Integer.MAX_VALUE);
			if ((result != null) && (result.size() > 0)) {
				BPCach = new HashMap();
				Iterator it = result.iterator();
				while (it.hasNext()) {
					ARBoilerplateVO vo = (ARBoilerplateVO) it.next();
					// Keys are boilerplate ids; if two items share an id, the later one replaces
					// the earlier.
					BPCach.put(vo.getBoilerplateId(), vo);
				}
				return BPCach;
			}
		} catch (ServerActionException e) {
			e.printStackTrace();
		}
		return new HashMap();
	}

	/**
	 * Loads four collections for one customer and currency: statement lines, statement totals,
	 * prepay lines and prepay totals. It bundles them into StatementData, sets asOf on that object
	 * and opens the statement tab. A ServerActionException from any of the four calls propagates,
	 * and no tab is opened.
	 */
	public static ClientUI showCustomerStatementUI(Component parent,
			String customerID, Date asOf, String currency)
			throws ServerActionException {
		CustomerStatementUI ui = new CustomerStatementUI();
		// Unlike the other three queries, the statement-lines call gets null instead of asOf.
		Collection result = AccountingServerActionManager.getInstance().findStatementById(customerID, currency, null, 0, Integer.MAX_VALUE);
		Collection money = AccountingServerActionManager.getInstance().findCustomerStatementsTotal(customerID, asOf, currency);
		Collection prepayResult = AccountingServerActionManager.getInstance().findCustomerPrepayStatementById(customerID, currency, asOf, 0, Integer.MAX_VALUE);
		Collection prepayMoney = AccountingServerActionManager.getInstance().findCustomerPrepayStatementsTotal(customerID, asOf, currency);
		StatementData data = new StatementData(customerID, currency, result, money, prepayResult, prepayMoney);
		data.setAsOf(asOf);
		ui.setVO(data);
		AbstractMainUI.getInstance().showTab(ui);
		return ui;
	}

	/**
	 * Same flow as the overload above, with idType passed to each of the four queries and to
	 * StatementData.
	 */
	public static ClientUI showCustomerStatementUI(Component parent,
			String customerID, String idType,  Date asOf,
			String currency) throws ServerActionException {
		CustomerStatementUI ui = new CustomerStatementUI();
		Collection result = AccountingServerActionManager.getInstance().findStatementById(customerID, idType, currency, null, 0, Integer.MAX_VALUE);
		Collection money = AccountingServerActionManager.getInstance().findCustomerStatementsTotal(customerID, idType, asOf, currency);
		Collection prepayResult = AccountingServerActionManager.getInstance().findCustomerPrepayStatementById(customerID, idType, currency, asOf, 0, Integer.MAX_VALUE);
		Collection prepayMoney = AccountingServerActionManager.getInstance().findCustomerPrepayStatementsTotal(customerID, idType, asOf, currency);
		StatementData data = new StatementData(customerID, idType, currency, result, money, prepayResult, prepayMoney);
		data.setAsOf(asOf);
		ui.setVO(data);
		AbstractMainUI.getInstance().showTab(ui);
		return ui;
	}

	/**
	 * Asks the server on each call rather than reading BPCach. It returns the boilerplate text, or
	 * "" when no item has that id or the call fails, so callers cannot tell those cases apart.
	 */
	public static Object getBPFromID(String boilerplateId) {
		try {
			ARBoilerplateVO vo = AccountingServerActionManager.getInstance().getArBPByPk(boilerplateId);
			if (vo == null)
				return "";
			return vo.getArBoilerplate();
		} catch (ServerActionException ex) {
			ex.printStackTrace();
			return "";
		}
	}

}
