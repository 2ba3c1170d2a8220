/*
 * Lists the payables a WireTransferAgent matched, lets the user tick the ones to pay and turns the
 * ticked ones into one wire transfer check run. Each row is a BB2Node whose user object is an
 * AccountPayableInfoWithPrepayResult and whose isSelect client property holds its tick. A data box
 * listener adds the row's due amount to userTotalDue on a tick and subtracts it on an untick, and
 * refuses a tick on a payable with an open prepayment. setVO fills the table, resets the selection
 * total and stores the agent and company unit that retrieveVO and addAction reuse. addAction
 * writes the ticked payable numbers into the agent, has the server set up the run and opens it in
 * APSetupWirePaymentTreeUI in place of this window.
 */
package bb.gui.acc.apcashier;

import bb.common.AccountPayableCheckRunVO;
import bb.common.AccountPayableInfoWithPrepayResult;
import bb.common.WireTransferAgent;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CheckBoxRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.TabPaneHeader;
import bb.gui.swing.renderer.APaymentRenderer;
import bb.gui.swing.renderer.ApPrepayRenderer;
import bb.gui.swing.renderer.PoRenderer;
import bb.gui.swing.renderer.VendorRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Lists the payables matched by a wire transfer agent (AccountPayableInfoWithPrepayResult rows)
 * and lets the user pick the rows to set up as one AP wire transfer check run, which then opens
 * in the set up window (APSetupWirePaymentTreeUI). The selected total is kept in userTotalDue.
 */
public class APWiretransferListUI extends ClientUI implements DetailUI {

	/**
	 * Client property key of a row's tick; the data box reports changes to it under the name
	 * CP:isSelect.
	 */
	public static final String SELECT = "isSelect";

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|add,addCancel");

	private HyperElementTable table;

	/**
	 * Sum of the due amounts of all rows shown.
	 */
	NumberDisplayTextField txtTotalDue = new NumberDisplayTextField();

	/**
	 * Shows userTotalDue, the sum of the due amounts of the ticked rows.
	 */
	NumberDisplayTextField txtUserTotal = new NumberDisplayTextField();

	TabPaneHeader headPane = new TabPaneHeader();

	/**
	 * Null until setVO runs; retrieveVO and addAction read it.
	 */
	WireTransferAgent agent = null;

	/**
	 * Changed only by the listener, setVO and selectNoneAction; it matches the ticks only as long
	 * as every tick change is a client property change that the listener sees.
	 */
	BigDecimal userTotalDue = BigDecimal.ZERO;

	/**
	 * Holds the totals at the bottom and, above them, psPane while some row has an open
	 * prepayment.
	 */
	JPanel bottomPane = new JPanel(new BorderLayout());

	/**
	 * Note shown when a listed payable has a prepayment that is not fully applied; setVO adds or
	 * removes it.
	 */
	JPanel psPane = new JPanel(new FlowLayout(FlowLayout.LEADING));

	String companyUnitId = "";

	private boolean isAP;

	/**
	 * @param isAP passed on to the set up window the new run opens in
	 */
	public APWiretransferListUI(boolean isAP) {
		this.isAP = isAP;
		setTitle(AccountingUtil.getString("APWiretransferListUI.2SetUpPaymentsonAccountPayables"));

		JPanel panel = new JPanel(new BorderLayout());
		add(panel, BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JScrollPane scrollPane = new JScrollPane();
		panel.add(scrollPane);
		panel.add(headPane, BorderLayout.NORTH);

		psPane.add(new JLabel(AccountingUtil.getString("APWiretransferListUI.ps")));
		JPanel totalPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		totalPane.add(new JLabel(AccountingUtil.getString("APWiretransferListUI.TotalDue")));
		txtTotalDue.setColumns(20);
		totalPane.add(txtTotalDue);
		totalPane.add(new JLabel("  " + AccountingUtil.getString("APWiretransferListUI.PaymentListTotalDue")));
		txtUserTotal.setColumns(20);
		totalPane.add(txtUserTotal);
		bottomPane.add(totalPane, BorderLayout.SOUTH);
		panel.add(bottomPane, BorderLayout.SOUTH);

		table = createTable();
		// Editable so that the tick column can be changed in place.
		table.setEditable(true);
		scrollPane.setViewportView(table);

		add(windowButtonPane, BorderLayout.SOUTH);
		windowButtonPane.getAddButton().setText(AccountingUtil.getString("APWiretransferListUI.2SetupAPWireTransfer"));
		windowButtonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addAction();
			}
		});

		BB2UIButton btnSelectAll = new BB2UIButton(AccountingUtil.getString("APWiretransferListUI.SelectAll"));
		BB2UIButton btnSelectNone = new BB2UIButton(AccountingUtil.getString("APWiretransferListUI.SelectNone"));
		windowButtonPane.getLeftButtonPane().add(btnSelectAll);
		windowButtonPane.getLeftButtonPane().add(btnSelectNone);
		btnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectAllAction();
			}
		});
		btnSelectNone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectNoneAction();
			}
		});

		ClientUtil.setupWindow(this);

		// Keeps the selected total in step with the row selection
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Other property changes leave the total alone.
				if (!evt.getPropertyName().equalsIgnoreCase("CP:" + SELECT))
					return;
				// A first value other than true is the default set by beforeRowAdded and was never
				// counted, so a change from null to false is skipped. A first value of true still
				// counts.
				if (evt.getOldValue() == null && !Boolean.TRUE.equals(evt.getNewValue()))
					return;
				BB2Node node = (BB2Node) evt.getSource();
				AccountPayableInfoWithPrepayResult result = (AccountPayableInfoWithPrepayResult) node.getUserObject();
				// A null due counts as zero.
				BigDecimal due = result.getDue() == null ? BigDecimal.ZERO : result.getDue();
				if (Boolean.TRUE.equals(node.getClientProperty(SELECT))) {
					// A payable whose prepayment is not fully applied yet can not be paid here
					if (hasOpenPrepay(result)) {
						CommonUI.showMessage(APWiretransferListUI.this, AccountingUtil.getString(
								"APWiretransferListUI.APselectedhasanAPprepay", result.getAppNumber()));
						// Resetting the tick passes through this listener again as a change from
						// true to false, which subtracts due; the add below then puts it back.
						// With due 300.00 and a total of 100.00, the total goes to -200.00 and
						// then back to 100.00, so a refused tick leaves the total unchanged.
						node.putClientProperty(SELECT, Boolean.FALSE);
					}
					userTotalDue = userTotalDue.add(due);
				} else {
					// An untick of a row that already had a value takes that row's due out of the
					// total.
					userTotalDue = userTotalDue.subtract(due);
				}
				txtUserTotal.setText(ClientUtil.getNumberStringWithTwoDigits(userTotalDue));
			}
		});
	}

	private HyperElementTable createTable() {
		HyperElementTable t = new HyperElementTable() {
			// Rows start unticked so that the checkbox has a value, and the listener skips this
			// first false value.
			protected void beforeRowAdded(BB2Node node) {
				if (node.getClientProperty(SELECT) == null)
					node.putClientProperty(SELECT, Boolean.FALSE);
			}
		};
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Typed Boolean so that the column shows and edits a checkbox.
		attributes.add(HyperElementTable.createClientProperty(SELECT, AccountingUtil.getString("APWiretransferListUI.Select"), true,
				Boolean.class, new CheckBoxRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.apNumber", AccountingUtil.getString("APWiretransferListUI.AP"), true,
				new APaymentRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.vendorId", AccountingUtil.getString("APWiretransferListUI.VendorID"), true,
				new VendorRenderer()));
		ElementAttribute name = HyperElementTable.createClientProperty("bb2.vendorName", AccountingUtil
				.getString("APWiretransferListUI.VendorName"), false, new CenteredRenderer());
		name.setExtraWidthAssignable(true);
		attributes.add(name);
		attributes.add(HyperElementTable.createClientProperty("bb2.vendorInvoice", AccountingUtil.getString("APWiretransferListUI.VendorInvoice"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.poNumber", AccountingUtil.getString("APWiretransferListUI.PO"), true,
				new PoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.payDate", AccountingUtil.getString("APWiretransferListUI.DueDate"), false,
				new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.vendorTotal", AccountingUtil.getString("APWiretransferListUI.Total"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.due", AccountingUtil.getString("APWiretransferListUI.AmountDue"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.appNumber", AccountingUtil.getString("APWiretransferListUI.Prepayment"), true,
				new ApPrepayRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.apPrepay", AccountingUtil.getString("APWiretransferListUI.Prepay"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.apPrepayGl", AccountingUtil.getString("APWiretransferListUI.PrepayGL"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.apPrepayApply", AccountingUtil.getString("APWiretransferListUI.PrepayApplied"),
				false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.apPrepayDue", AccountingUtil.getString("APWiretransferListUI.PrepayDue"), false,
				new NumberwithTwoRenderer()));
		t.registerElementClassAttributes(BB2Node.class, attributes);
		t.initExtendColumn();
		return t;
	}

	private static boolean hasOpenPrepay(AccountPayableInfoWithPrepayResult result) {
		// True only when all three amounts are set, the prepayment is not zero and its GL amount
		// differs from the amount applied. Prepay 500, GL 500 and applied 200 is open; applied
		// 500, a zero prepay, or any null amount is not.
		return result.getApPrepay() != null && result.getApPrepayGl() != null && result.getApPrepayApply() != null
				&& result.getApPrepay().compareTo(BigDecimal.ZERO) != 0 && result.getApPrepayGl().compareTo(result.getApPrepayApply()) != 0;
	}

	protected void selectNoneAction() {
		// Each untick passes through the listener; the total is then set to zero outright, so it
		// ends at zero whatever it was before.
		for (int i = 0; i < table.getRowCount(); i++)
			table.getElementByRowIndex(i).putClientProperty(SELECT, Boolean.FALSE);
		userTotalDue = BigDecimal.ZERO;
		txtUserTotal.setText(BigDecimal.ZERO);
	}

	protected void selectAllAction() {
		for (int i = 0; i < table.getRowCount(); i++) {
			BB2Node node = (BB2Node) table.getElementByRowIndex(i);
			// Rows already ticked are skipped so that the listener does not add their due a second
			// time. The listener unticks again any row that has an open prepayment.
			if (!Boolean.TRUE.equals(node.getClientProperty(SELECT)))
				node.putClientProperty(SELECT, Boolean.TRUE);
		}
	}

	/**
	 * Shows the payables found with the agent, and keeps the agent and company unit for the set
	 * up and a refresh.
	 */
	public void setVO(Collection result, WireTransferAgent agent, String companyUnitId) {
		this.agent = agent;
		this.companyUnitId = companyUnitId;
		// A new list starts with nothing ticked.
		userTotalDue = BigDecimal.ZERO;
		txtUserTotal.setText(BigDecimal.ZERO);
		// The note is removed first and added back below only if some row has an open prepayment;
		// adding it again for later rows keeps it in the same place.
		bottomPane.remove(psPane);
		// Rows get their false tick in beforeRowAdded, which the listener skips, so installing the
		// rows leaves userTotalDue at zero.
		table.installTableData(result);
		headPane.setTitle(AccountingUtil.getString("APWiretransferListUI.APWIREXFER2SetUpPaymentsonAccountPayables"));
		BigDecimal totalDue = BigDecimal.ZERO;
		if (result != null) {
			for (Object o : result) {
				AccountPayableInfoWithPrepayResult row = (AccountPayableInfoWithPrepayResult) o;
				if (row.getDue() != null)
					totalDue = totalDue.add(row.getDue());
				if (hasOpenPrepay(row))
					bottomPane.add(psPane, BorderLayout.NORTH);
			}
		}
		txtTotalDue.setText(ClientUtil.getNumberStringWithTwoDigits(totalDue));
		// The layout must be redone because psPane may have been added or removed.
		bottomPane.revalidate();
	}

	/**
	 * obj is {collection of AccountPayableInfoWithPrepayResult, WireTransferAgent, company unit
	 * id}, as retrieveVO gives it.
	 */
	public void setVO(Object[] obj) {
		// The array order must match what retrieveVO returns.
		setVO((Collection) obj[0], (WireTransferAgent) obj[1], (String) obj[2]);
	}

	/**
	 * Finds the payables again with the agent given to setVO.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// The key is not used; the agent from setVO supplies the vendors, currency and dates, so
		// setVO must have run first.
		Collection result = AccountingServerActionManager.getInstance().findAPToBatchPaymentbyAddressIdSet(agent.getIncludeVendorId(),
				agent.getExcludeVendorId(), companyUnitId, agent.getCurrency(), agent.getFromDate(), agent.getToDate());
		return new Object[] { result, agent, companyUnitId };
	}

	/**
	 * Returns null for every expression.
	 */
	public Object getLookUpPK(String expr) {
		return null;
	}

	/**
	 * Sets up a wire transfer check run of the payables picked and opens it in the set up window
	 * in place of this one.
	 */
	protected void addAction() {
		// Collects the payable numbers of the ticked rows in table order.
		List<String> numbers = new ArrayList<String>();
		for (int i = 0; i < table.getRowCount(); i++) {
			BB2Node node = (BB2Node) table.getElementByRowIndex(i);
			if (Boolean.TRUE.equals(node.getClientProperty(SELECT)))
				numbers.add(((AccountPayableInfoWithPrepayResult) node.getUserObject()).getApNumber());
		}
		if (numbers.isEmpty()) {
			CommonUI.showWarning(this, AccountingUtil.getString("APWiretransferListUI.NoSelectedItem"));
			return;
		}
		// Replaces any numbers left on the agent by an earlier attempt; the server reads the
		// selection from the agent.
		agent.setArApNumber(numbers.toArray(new String[numbers.size()]));
		try {
			String checkRunNumber = AccountingServerActionManager.getInstance().setupAPWireTransfer(agent);
			AccountPayableCheckRunVO checkRun = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(checkRunNumber);
			// Closed only after the run was set up and loaded; a ServerActionException leaves this
			// window and its ticks as they were.
			this.dispose();
			// The flag given to this window's constructor is handed on unchanged.
			APSetupWirePaymentTreeUI ui = new APSetupWirePaymentTreeUI(isAP);
			ui.setVO(checkRun);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
}
