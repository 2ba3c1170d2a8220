/*
 * Makes a bill-and-hold invoice from sales order items that are not yet invoiced, in two steps.
 * The search pane's add() requires a currency, asks the server for matching orders and keeps them.
 * getFollowingUI then hands those orders to createItemsUI, so add() must succeed first. The items
 * window lists orders and their items in a tree. Its make button turns the checked items into a
 * MakeInvoiceAgent, has the server create the invoice, and opens it in a tab.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableVO;
import bb.common.Constant;
import bb.common.MakeInvoiceAgent;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.ShipperItemPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Home page entry that invoices sales order items before they ship (bill and hold): the orders of
 * a customer with items not invoiced are found, the items to invoice checked, and the invoice
 * made.
 */
public class ARHomePageAddARWithSOItemsPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new AddActionPane() {
			// The customer is optional: only the currency is checked, and an empty customer is
			// sent as an empty string.
			private AddressBrowserPickPane txtCustomer = new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER);
			private CurrencyComboBox txtCurrency = new CurrencyComboBox();
			private JDatePicker txtFrom = new JDatePicker(ClientUtil.getSixBeforeMonthFirstDay());
			private JDatePicker txtTo = new JDatePicker();
			// Null until add() finds orders; getFollowingUI reads it, so it only holds the last
			// successful search.
			private Collection<SalesOrderVO> orders = null;

			{
				setLayout(new TableLayout());
				setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
				add(new JLabel(AccountingUtil.getString("ARHomepageShipperSearchPane.CustomerId")));
				add(txtCustomer);
				add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARHomepageShipperSearchPane.Currency"))));
				add(txtCurrency);
				add(new JLabel(GeneralUtil.getString("General.FromDateSemicolon")));
				add(txtFrom);
				add(new JLabel(GeneralUtil.getString("General.ToDateSemicolon")));
				add(txtTo);
			}

			public boolean add() throws Exception {
				// Text is trimmed before the checks, so a currency of only spaces counts as empty.
				ClientUtil.trimWindowTextFields(this);
				String currency = (String) txtCurrency.getSelectedItem();
				if (currency == null || currency.length() == 0) {
					CommonUI.showInputRequied(txtCurrency, AccountingUtil.getString("ARHomepageShipperSearchPane.Currency"));
					return false;
				}
				// Starting at 0 with Integer.MAX_VALUE rows fetches every matching order in one
				// call.
				orders = SalesServerActionManager.getInstance().findSalesOrderItemsWithoutInvoice(txtCustomer.getText().toUpperCase(), currency,
						txtFrom.getSelectedDate(), txtTo.getSelectedDate(), 0, Integer.MAX_VALUE);
				// Stopping here means the following window is never built with an empty list.
				if (orders == null || orders.isEmpty()) {
					CommonUI.showNoData(this);
					return false;
				}
				return true;
			}

			public ClientUI getFollowingUI() throws Exception {
				return createItemsUI(orders, (String) txtCurrency.getSelectedItem());
			}
		};
	}

	public String getAddUiTitle() {
		return AccountingUtil.getString("ARHomePageAddARWithSOItemsPane.AddARWithSOItems");
	}

	/**
	 * The orders found, to check the items invoiced, with the invoice date, terms and freight.
	 */
	private static ClientUI createItemsUI(Collection<SalesOrderVO> orders, final String currency) {
		// These are final because the make button's listener reads them later.
		final ClientUI ui = new ClientUI();
		ui.setTitle(AccountingUtil.getString("ARHomePageAddARWithSOItemsPane.AddARWithSOItems"));
		ui.setLayout(new BorderLayout(0, 5));
		ui.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		final SOWithItemsTreeTable table = new SOWithItemsTreeTable();
		table.setVO(orders);
		// Everything is expanded so the items under each order can be checked without opening
		// nodes.
		table.getTree().expandAll();
		final JDatePicker txtDate = new JDatePicker();
		final JTextField txtTerms = new JTextField(12);
		final NumberTextField txtFreight = new NumberTextField(8);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		top.add(new JLabel(AccountingUtil.getString("ARHomePageAddARWithShipperItemsPane.InvoiceDate")));
		top.add(txtDate);
		top.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Terms")));
		top.add(txtTerms);
		top.add(new JLabel(AccountingUtil.getString("ARInvoiceUITablePane.Freight")));
		top.add(txtFreight);
		ui.add(top, BorderLayout.NORTH);
		ui.add(new JScrollPane(table), BorderLayout.CENTER);
		ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
		BB2UIButton btnMake = new BB2UIButton(AccountingUtil.getString("ARHomePageAddARWithShipperItemsPane.MakeInvoice"));
		btnMake.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ArrayList<ShipperItemPK> pks = new ArrayList<ShipperItemPK>();
				String customerId = null;
				// Only item nodes count, so a selected order node adds nothing. The customer comes
				// from the first item whose parent node carries the Customer property; if none has
				// a parent, it stays null.
				for (Object o : table.getDataBox().getSelectionModel().getAllSelectedElement()) {
					BB2Node node = (BB2Node) o;
					if (node.getUserObject() instanceof SalesOrderItemVO) {
						SalesOrderItemVO item = (SalesOrderItemVO) node.getUserObject();
						// Sales order number and item number travel in ShipperItemPK, the key list
						// the agent carries.
						pks.add(new ShipperItemPK(item.getPk().getSalesOrderNumber(), item.getPk().getSalesOrderItemNumber()));
						if (customerId == null && node.getParent() != null) {
							customerId = (String) node.getParent().getClientProperty(SOWithItemsTreeTable.Customer);
						}
					}
				}
				if (pks.isEmpty()) {
					CommonUI.showMessage(ui, AccountingUtil.getString("ARHomePageAddARWithShipperItemsPane.NoItemChecked"));
					return;
				}
				ClientUtil.trimWindowTextFields(ui);
				// Freight is optional: it is validated only when something is typed, and empty
				// text becomes zero below.
				if (txtFreight.getText().length() > 0
						&& !ClientUtil.isDoubleDigit(AccountingUtil.getString("ARInvoiceUITablePane.Freight"), txtFreight, ui, true)) {
					return;
				}
				MakeInvoiceAgent agent = new MakeInvoiceAgent();
				agent.setCustomId(customerId);
				agent.setCurrency(currency);
				// With no invoice date picked, the invoice is dated now.
				agent.setDateInvoiced(txtDate.getSelectedDate() == null ? new Date() : txtDate.getSelectedDate());
				agent.setTerms(txtTerms.getText());
				agent.setFreight(txtFreight.getTextNumberZero());
				// Subtotal and tax are sent as zero; the client does not total the checked items
				// on this path.
				agent.setSubTotal(BigDecimal.ZERO);
				agent.setTax(BigDecimal.ZERO);
				agent.setShipperItemPks(pks);
				try {
					String number = AccountingServerActionManager.getInstance().makeBillAndHoldInvoiceWithSOItems(agent);
					// An empty number skips the lookup, so no invoice tab opens, yet the window
					// still closes.
					AccountsReceivableVO vo = ClientUtil.stringIsEmpty(number) ? null : AccountingServerActionManager.getInstance().findARByPk(number);
					if (vo != null) {
						ARInvoiceUI invoice = new ARInvoiceUI();
						invoice.setVO(vo);
						AbstractMainUI.getInstance().showTab(invoice);
					}
					ui.dispose();
				} catch (ServerActionException ex) {
					// On a server error the window stays open with its checks, so the user can try
					// again.
					ClientUtil.showException(ui, ex);
				}
			}
		});
		buttonPane.getLeftButtonPane().add(btnMake);
		ui.add(buttonPane, BorderLayout.SOUTH);
		ClientUtil.setupWindow(ui);
		return ui;
	}
}
