/*
 * Invoices shipped items, or records them as unbilled, in two steps; one unbilled flag carries
 * through both. ShipperSearchPane's add() requires a currency. It asks the server for shippers
 * without invoice, or without unbilled, and keeps them for getFollowingUI. ShipperItemsUI lists
 * every item of those shippers in a checkable table and prefills terms and ship via from the
 * shippers. Its make() totals the checked items, requires one customer and terms, and fills a
 * MakeInvoiceAgent. The server then makes the invoice or the unbilled ledger entry, which opens in
 * a tab.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableVO;
import bb.common.Constant;
import bb.common.MakeInvoiceAgent;
import bb.common.ShipperItemPK;
import bb.common.ShipperItemVO;
import bb.common.ShipperVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.gl.GLDetailUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.ShipperRenderer;
import bb.gui.swing.renderer.SingleRefDocRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.ElementAttribute;

/**
 * Home page entry that invoices shipped items: the shippers without invoice of a customer are
 * found, the items to invoice checked, and the invoice made (or, for unbilled, the unbilled
 * transaction).
 */
public class ARHomePageAddARWithShipperItemsPane extends HomePageAddPane {

	/**
	 * This home page entry always runs in invoice mode.
	 */
	public AddActionPane getAddActionPane() {
		return createAddActionPane(false);
	}

	public String getAddUiTitle() {
		return AccountingUtil.getString("ARHomePageAddARWithShipperItemsPane.AddARWithShipperItems");
	}

	/**
	 * The search for the shippers without invoice; its following window makes the invoice
	 * (unbilled false) or the unbilled transaction (true) of the items checked.
	 */
	static AddActionPane createAddActionPane(boolean unbilled) {
		return new ShipperSearchPane(unbilled);
	}

	/**
	 * The customer, currency and date range of the shippers looked for.
	 */
	private static class ShipperSearchPane extends AddActionPane {

		/**
		 * Fixed when the pane is built; it decides which fields show and which server search add()
		 * calls.
		 */
		private boolean unbilled;
		private AddressBrowserPickPane txtCustomer = new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER);
		private CurrencyComboBox txtCurrency = new CurrencyComboBox();
		private JTextField txtShippedBy = new JTextField();
		private SalesmanPickerPane txtSalesman = new SalesmanPickerPane();
		private JTextField txtSalesOrder = new JTextField();
		private JDatePicker txtFrom = new JDatePicker(ClientUtil.getSixBeforeMonthFirstDay());
		private JDatePicker txtTo = new JDatePicker();
		/**
		 * Null until add() finds shippers; getFollowingUI passes the last successful result on.
		 */
		private Collection<ShipperVO> shippers = null;

		ShipperSearchPane(boolean unbilled) {
			this.unbilled = unbilled;
			setLayout(new TableLayout());
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			add(new JLabel(AccountingUtil.getString("ARHomepageShipperSearchPane.CustomerId")));
			add(txtCustomer);
			add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARHomepageShipperSearchPane.Currency"))));
			add(txtCurrency);
			add(new JLabel(AccountingUtil.getString("ARHomepageShipperSearchPane.ShippedBy")));
			add(txtShippedBy);
			add(new JLabel(AccountingUtil.getString("ARHomepageShipperSearchPane.SalesMan")));
			add(txtSalesman);
			// The sales order filter exists only in invoice mode; the unbilled search neither
			// shows it nor sends it.
			if (!unbilled) {
				add(new JLabel(AccountingUtil.getString("ARHomePageAddARWithShipperItemsPane.SalesOrder")));
				add(txtSalesOrder);
			}
			add(new JLabel(GeneralUtil.getString("General.FromDateSemicolon")));
			add(txtFrom);
			add(new JLabel(GeneralUtil.getString("General.ToDateSemicolon")));
			add(txtTo);
		}

		public boolean add() throws Exception {
			// Trimming first makes a currency of only spaces count as missing.
			ClientUtil.trimWindowTextFields(this);
			String currency = (String) txtCurrency.getSelectedItem();
			if (currency == null || currency.length() == 0) {
				CommonUI.showInputRequied(txtCurrency, AccountingUtil.getString("ARHomepageShipperSearchPane.Currency"));
				return false;
			}
			AccountingServerActionManager server = AccountingServerActionManager.getInstance();
			String customer = txtCustomer.getText().toUpperCase();
			if (unbilled) {
				// Starting at 0 with Integer.MAX_VALUE rows returns every match in one call, for
				// either mode.
				shippers = server.findShipperWithItemsWithOutUnbilled(customer, txtShippedBy.getText(), txtSalesman.getText(), currency,
						txtFrom.getSelectedDate(), txtTo.getSelectedDate(), 0, Integer.MAX_VALUE);
			} else {
				shippers = server.findShipperWithItemsWithOutInvoice(customer, txtShippedBy.getText(), txtSalesman.getText(), currency,
						txtFrom.getSelectedDate(), txtTo.getSelectedDate(), txtSalesOrder.getText(), 0, Integer.MAX_VALUE);
			}
			// An empty result stops here, so ShipperItemsUI is never built without items.
			if (shippers == null || shippers.isEmpty()) {
				CommonUI.showNoData(this);
				return false;
			}
			return true;
		}

		public ClientUI getFollowingUI() throws Exception {
			return new ShipperItemsUI(shippers, (String) txtCurrency.getSelectedItem(), unbilled);
		}
	}

	/**
	 * The shipped items found, to check the ones invoiced, with the invoice date, terms, ship via,
	 * tracking and freight.
	 */
	private static class ShipperItemsUI extends ClientUI {

		private boolean unbilled;
		private String currency;
		private HyperElementTable table = new HyperElementTable();
		private JDatePicker txtDate = new JDatePicker();
		private JTextField txtTerms = new JTextField(12);
		private JTextField txtShipVia = new JTextField(12);
		private JTextField txtTracking = new JTextField(12);
		private NumberTextField txtFreight = new NumberTextField();
		/**
		 * Maps a shipper number to its shipper, so make() can go from a checked item back to the
		 * customer, debit account and company unit. A later shipper with the same number replaces
		 * an earlier one.
		 */
		private Map<String, ShipperVO> shipperMap = new HashMap<String, ShipperVO>();
		private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

		ShipperItemsUI(Collection<ShipperVO> shippers, String currency, boolean unbilled) {
			this.unbilled = unbilled;
			this.currency = currency;
			setTitle(AccountingUtil.getString(unbilled ? "ARHomePageAddUnbilledWithShipperItemsPane.AddUnbilled"
					: "ARHomePageAddARWithShipperItemsPane.AddARWithShipperItems"));
			setLayout(new BorderLayout(0, 5));
			setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
			// The item columns are added after the table's selectable attributes, whose check
			// state make() reads through getAllCheckedElements.
			ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(true, false);
			attributes.add(HyperElementTable.createClientProperty("bb2.pk.shipperNumber", AccountingUtil.getString("ShipperWithoutInvoiceListUI.Shipper"),
					true, new ShipperRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.pk.shipperItemNumber", AccountingUtil.getString("ARInvoiceItemTable.Item"),
					false, new CenteredRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.salesOrder", AccountingUtil.getString("ShipperWithoutInvoiceListUI.SalesOrder"),
					true, new SingleRefDocRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
					AccountingUtil.getString("ARInvoiceItemTable.Part"), false, new BB2PartWithoutPARenderer()));
			ElementAttribute description = HyperElementTable.createClientProperty("bb2.description",
					AccountingUtil.getString("ARInvoiceItemTable.Description"), false);
			description.setExtraWidthAssignable(true);
			attributes.add(description);
			attributes.add(HyperElementTable.createClientProperty("bb2.quantityShip", AccountingUtil.getString("ARInvoiceItemTable.QtyShipped"),
					false, new RightRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", AccountingUtil.getString("ARInvoiceItemTable.Price"), false,
					new NumberwithTwoRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.arNet", AccountingUtil.getString("ARInvoiceItemTable.ExtPrice"), false,
					new NumberwithTwoRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.arTax", AccountingUtil.getString("ARInvoiceUITablePane.Tax"), false,
					new NumberwithTwoRenderer()));
			table.registerElementClassAttributes(BB2Node.class, attributes);
			table.initExtendColumn();
			table.setEditable(true);
			String terms = null;
			String shipVia = null;
			// Shippers without an item list are skipped entirely. Terms and ship via are taken
			// from the first shipper whose terms are non-null. For example, A (terms null, via X)
			// then B (terms "NET30", via Y) gives NET30 and Y.
			for (ShipperVO shipper : shippers) {
				if (shipper.getShipperItems() == null) {
					continue;
				}
				if (terms == null) {
					terms = shipper.getTerms();
					shipVia = shipper.getShipVia();
				}
				shipperMap.put(shipper.getShipperNumber(), shipper);
				for (Object o : shipper.getShipperItems()) {
					table.addElement((ShipperItemVO) o);
				}
			}
			// If no shipper had terms, both fields start empty; make() then asks for terms.
			txtTerms.setText(terms);
			txtShipVia.setText(shipVia);
			JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			top.add(new JLabel(AccountingUtil.getString("ARHomePageAddARWithShipperItemsPane.InvoiceDate")));
			top.add(txtDate);
			top.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARInvoiceUIGeneralPane.Terms"))));
			top.add(txtTerms);
			top.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.ShipVia")));
			top.add(txtShipVia);
			top.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.Tracking")));
			top.add(txtTracking);
			top.add(new JLabel(AccountingUtil.getString("ARInvoiceUITablePane.Freight")));
			txtFreight.setColumns(8);
			top.add(txtFreight);
			add(top, BorderLayout.NORTH);
			add(new JScrollPane(table), BorderLayout.CENTER);
			BB2UIButton btnMake = new BB2UIButton(AccountingUtil.getString(unbilled ? "ARHomePageAddUnbilledWithShipperItemsPane.MakeUnbilled"
					: "ARHomePageAddARWithShipperItemsPane.MakeInvoice"));
			btnMake.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					make();
				}
			});
			buttonPane.getLeftButtonPane().add(btnMake);
			add(buttonPane, BorderLayout.SOUTH);
			ClientUtil.setupWindow(this);
		}

		/**
		 * One pass over the checked items does three jobs: it checks that all belong to one
		 * customer, collects their keys and adds up net and tax. After that, the required fields
		 * are checked. The agent is then filled from the first item's shipper and sent to the
		 * invoice or unbilled server call.
		 */
		private void make() {
			ArrayList<ShipperItemPK> pks = new ArrayList<ShipperItemPK>();
			BigDecimal subTotal = BigDecimal.ZERO;
			BigDecimal tax = BigDecimal.ZERO;
			String shipperNumber = null;
			ShipperVO firstShipper = null;
			for (Object o : table.getAllCheckedElements()) {
				ShipperItemVO item = (ShipperItemVO) ((BB2Node) o).getUserObject();
				ShipperVO itemShipper = shipperMap.get(item.getPk().getShipperNumber());
				// The first checked item's shipper becomes the reference for customer, debit
				// account and company unit.
				if (firstShipper == null) {
					firstShipper = itemShipper;
				} else if (itemShipper != null
						&& !String.valueOf(firstShipper.getCustomerId()).equals(String.valueOf(itemShipper.getCustomerId()))) {
					CommonUI.showMessage(this, "The checked items must belong to one customer.");
					return;
				}
				pks.add(item.getPk());
				if (shipperNumber == null) {
					// The agent's shipper number is the first checked item's, even when the items
					// come from several shippers.
					shipperNumber = item.getPk().getShipperNumber();
				}
				// A null net or tax counts as zero. For example, nets 100.00 and null with taxes
				// 8.00 and 0.50 give a subtotal of 100.00 and tax of 8.50.
				subTotal = subTotal.add(item.getArNet() == null ? BigDecimal.ZERO : item.getArNet());
				tax = tax.add(item.getArTax() == null ? BigDecimal.ZERO : item.getArTax());
			}
			// The no-item message comes before field checks, so nothing else is validated when
			// nothing is checked.
			if (pks.isEmpty()) {
				CommonUI.showMessage(this, AccountingUtil.getString("ARHomePageAddARWithShipperItemsPane.NoItemChecked"));
				return;
			}
			ClientUtil.trimWindowTextFields(this);
			// Terms are required in both modes, unlike in the sales order items path.
			if (txtTerms.getText().length() == 0) {
				CommonUI.showInputRequied(txtTerms, AccountingUtil.getString("ARInvoiceUIGeneralPane.Terms"));
				return;
			}
			// Freight is checked on every make; a failed check has already told the user, so this
			// just returns.
			if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("ARInvoiceUITablePane.Freight"), txtFreight, this, true)) {
				return;
			}
			MakeInvoiceAgent agent = new MakeInvoiceAgent();
			agent.setCustomId(firstShipper.getCustomerId());
			agent.setCurrency(currency);
			agent.setDebitAccount(firstShipper.getDebitAccount());
			agent.setCompanyUnitId(firstShipper.getCompanyUnitId());
			// With no invoice date picked, the current date is used.
			agent.setDateInvoiced(txtDate.getSelectedDate() == null ? new Date() : txtDate.getSelectedDate());
			agent.setTerms(txtTerms.getText());
			agent.setShipVia(txtShipVia.getText());
			agent.setTracking(txtTracking.getText());
			agent.setFreight(txtFreight.getTextNumberZero());
			agent.setSubTotal(subTotal);
			agent.setTax(tax);
			agent.setShipperNumber(shipperNumber);
			agent.setShipperItemPks(pks);
			try {
				AccountingServerActionManager server = AccountingServerActionManager.getInstance();
				if (unbilled) {
					// The unbilled call returns a general ledger number; its detail opens only
					// when the number is non-empty and the ledger is found.
					String glNumber = server.makeUnbilledWithShipperItems(agent);
					if (!ClientUtil.stringIsEmpty(glNumber) && server.getGeneralLedgerByPk(glNumber) != null) {
						GLDetailUI ui = new GLDetailUI();
						ui.setVO(server.getGeneralLedgerByPk(glNumber));
						AbstractMainUI.getInstance().showTab(ui);
					}
				} else {
					String number = server.addARWithShipperItems(agent);
					// An empty invoice number skips the lookup and opens no tab, but the window
					// still closes.
					AccountsReceivableVO vo = ClientUtil.stringIsEmpty(number) ? null : server.findARByPk(number);
					if (vo != null) {
						ARInvoiceUI ui = new ARInvoiceUI();
						ui.setVO(vo);
						AbstractMainUI.getInstance().showTab(ui);
					}
				}
				// The window closes only on success; on a server error it stays open with the
				// checks kept.
				dispose();
			} catch (ServerActionException ex) {
				ClientUtil.showException(this, ex);
			}
		}
	}
}
