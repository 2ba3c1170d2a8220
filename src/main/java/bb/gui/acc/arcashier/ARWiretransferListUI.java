/*
 * Lists receivable items returned by the server for a wire-transfer agent's filters, and lets the
 * user tick rows to set up an AR wire transfer. setVO loads the rows and the agent. A property
 * listener on the table keeps the selected total in step with each row's isSelect flag, and the
 * select-all and select-none buttons work only by changing that flag. addAction sends the ticked
 * invoice numbers to the server through the agent, then closes this screen and opens the resulting
 * payment run in a MakeARWirePaymentUI tab. retrieveVO reads agent and companyUnitId, so it needs
 * a prior setVO.
 */
package bb.gui.acc.arcashier;

import bb.common.ARPaymentRunVO;
import bb.common.AccountReceivableInfoWithPrepayResult;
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
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ARWiretransferListUI extends ClientUI implements DetailUI {

	/**
	 * Holds the help and refresh buttons and the add button, which is relabelled below as the
	 * set-up action; its left pane also receives the select-all and select-none buttons.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,refresh|add,addCancel");

	private HyperElementTable table;

	NumberDisplayTextField txtTotalDue = new NumberDisplayTextField();

	NumberDisplayTextField txtUserToatl = new NumberDisplayTextField();

	TabPaneHeader headPane = new TabPaneHeader();

	/**
	 * Supplies the server query filters and carries the chosen invoice numbers into
	 * setupARWireTransfer; it stays null until setVO runs.
	 */
	WireTransferAgent agent = null;

	/**
	 * Running sum of amountDue over the selected rows, changed by the selection listener and reset
	 * to zero by setVO.
	 */
	BigDecimal userTotalDue = BigDecimal.ZERO;

	/**
	 * Sum of amountDue over every row loaded by the latest setVO.
	 */
	BigDecimal totalDue = BigDecimal.ZERO;

	JPanel totalPane = new JPanel();

	JPanel bottomPane = new JPanel();

	/**
	 * Note pane that setVO adds above the totals only when some row has a nonzero prepayment whose
	 * GL amount differs from the applied amount.
	 */
	JPanel psPane = new JPanel();

	String companyUnitId = "";

	public ARWiretransferListUI() {
		setTitle(AccountingUtil
				.getString("ARAddWireTransferPane.2SetUpPaymentsonAccountReceivables"));

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		JScrollPane scrollPane = new JScrollPane();
		panel.add(scrollPane);
		panel.add(headPane, "North");

		bottomPane.setLayout(new BorderLayout());
		psPane.setLayout(new FlowLayout(FlowLayout.LEADING));

		psPane.add(new JLabel(AccountingUtil.getString("ARPaymentRunAddListUI.ps")));
		bottomPane.add(totalPane, "South");

		totalPane.setLayout(new FlowLayout(FlowLayout.RIGHT));

		JLabel lb1 = new JLabel(AccountingUtil.getString("ARPaymentRunAddListUI.TotalDue"));
		totalPane.add(lb1);

		txtTotalDue.setColumns(20);
		totalPane.add(txtTotalDue);

		JLabel lb2 = new JLabel("  "
				+ AccountingUtil.getString("ARWiretransferListUI.PaymentListTotalDue"));
		totalPane.add(lb2);

		txtUserToatl.setColumns(20);
		totalPane.add(txtUserToatl);

		panel.add(bottomPane, "South");

		table = getARPaymentRunAddListUITable();
		table.setEditable(true);
		scrollPane.setViewportView(table);

		add(windowButtonPane, "South");

		windowButtonPane.getAddButton().setText(
				AccountingUtil.getString("ARWiretransferListUI.2SetupARWireTransfer"));

		windowButtonPane.getAddButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				addAction();

			}
		});

		BB2UIButton btnSelectAll = new BB2UIButton();
		BB2UIButton btnSelectNull = new BB2UIButton();

		btnSelectAll.setText(AccountingUtil.getString("ARPaymentRunAddListUI.SelectAll"));
		btnSelectNull.setText(AccountingUtil.getString("ARPaymentRunAddListUI.SelectNone"));

		windowButtonPane.getLeftButtonPane().add(btnSelectAll);
		windowButtonPane.getLeftButtonPane().add(btnSelectNull);

		btnSelectAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				selectAllAction();

			}
		});

		btnSelectNull.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				selectNoneAction();

			}
		});

		ClientUtil.setupWindow(this);

		// Keeps the selected total in step with the row selection
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {

				// Only changes to the isSelect client property matter here.
				if (!evt.getPropertyName().equalsIgnoreCase("CP:isSelect"))
					return;
				// A flag set to false for the first time was never counted, so nothing is
				// subtracted; for example, selectNoneAction on an untouched row sends old null and
				// new false.
				if (evt.getOldValue() == null && !(Boolean) evt.getNewValue())
					return;
				BB2Node bb2Node = (BB2Node) evt.getSource();
				Boolean isSelect = (Boolean) bb2Node.getClientProperty("isSelect");
				BigDecimal due = (BigDecimal) bb2Node
						.getClientProperty("bb2.amountDue");
				BigDecimal arPrepay = (BigDecimal) bb2Node
						.getClientProperty("bb2.arPrepay");

				BigDecimal arPrepayGl = (BigDecimal) bb2Node
						.getClientProperty("bb2.arPrepayGl");
				BigDecimal arPrepayApply = (BigDecimal) bb2Node
						.getClientProperty("bb2.arPrepayApply");
				String arpNumber = (String) bb2Node
						.getClientProperty("bb2.arpNumber");

				if (isSelect) {
					// A row whose prepayment is nonzero and whose prepay GL amount differs from
					// the applied amount is not accepted here, so after the message the flag is
					// set back to false.
					if (arPrepayGl != null && arPrepay != null && arPrepayApply != null
							&& arPrepayGl.compareTo(arPrepayApply) != 0
							&& arPrepay.compareTo(BigDecimal.ZERO) != 0) {

						CommonUI.showMessage(ARWiretransferListUI.this, AccountingUtil.getString(
								"ARPaymentRunAddListUI.APselectedhasanAPprepay", arpNumber));
						bb2Node.putClientProperty("isSelect", false);

					}
					// Selecting a 100.00 row on a 250.00 total gives 350.00, and deselecting it
					// returns 250.00. After the prepay reset above, this addition still runs, so
					// the total balances only if that reset arrives back here as a deselection.
					userTotalDue = userTotalDue.add(due);
				} else {
					userTotalDue = userTotalDue.subtract(due);

				}

				txtUserToatl.setText(ClientUtil.getNumberStringWithTwoDigits(userTotalDue));
			}

		});

	}

	/**
	 * Clears every flag; the listener subtracts each row that was selected, and the display is
	 * then set to zero.
	 */
	protected void selectNoneAction() {
		for (int i = 0; i < table.getRowCount(); i++)
			table.getElementByRowIndex(i).putClientProperty("isSelect", false);

		txtUserToatl.setText(BigDecimal.ZERO);
	}

	protected void selectAllAction() {
		for (int i = 0; i < table.getRowCount(); i++) {
			BB2Node node = (BB2Node) table.getElementByRowIndex(i);
			Boolean b = (Boolean) node.getClientProperty("isSelect");

			// Only rows not yet selected are set, so the listener adds just the newly selected
			// rows' dues, and its prepayment check turns the blocked rows back.
			if (b == null || !b.booleanValue()) {
				node.putClientProperty("isSelect", true);
			}
		}
	}

	/**
	 * obj must be {list of AccountReceivableInfoWithPrepayResult, WireTransferAgent, company unit
	 * id}, in the order retrieveVO builds it. totalDue and userTotalDue are reset on each call, so
	 * a second call shows only the new rows' sums.
	 */
	public void setVO(Object obj[]) {
		ArrayList data = (ArrayList) obj[0];
		userTotalDue = BigDecimal.ZERO;
		totalDue = BigDecimal.ZERO;
		// Totals are reset just before, so a second call shows only the new rows' sums.
		table.installTableData(data);
		txtUserToatl.setText(ClientUtil.getNumberStringWithTwoDigits(userTotalDue));
		Iterator it = data.iterator();
		headPane.setTitle(AccountingUtil.getString("ARWiretransferListUI.ARWIREXFER2SetUpPaymentsonAccountReceivables"));
		while (it.hasNext()) {
			AccountReceivableInfoWithPrepayResult result = (AccountReceivableInfoWithPrepayResult) it.next();

			totalDue = totalDue.add(result.getAmountDue());

			// Uses the same prepayment test as the listener; one matching row is enough to show
			// the note pane.
			if (result.getArPrepay() != null && result.getArPrepayGl() != null
					&& result.getArPrepayApply() != null
					&& result.getArPrepay().compareTo(BigDecimal.ZERO) != 0
					&& result.getArPrepayGl().compareTo(result.getArPrepayApply()) != 0) {
				this.bottomPane.add(this.psPane, "North");

			}
		}

		txtTotalDue.setText(ClientUtil.getNumberStringWithTwoDigits(totalDue));
		// Stored last, after the table and totals are shown; retrieveVO reuses both to rerun the
		// same query.
		companyUnitId = (String) obj[2];
		agent = (WireTransferAgent) obj[1];

	}

	/**
	 * Reruns the server query with the filters saved by setVO and packs the result in the array
	 * layout setVO expects, so a refresh rebuilds the list from current data.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		ArrayList al = (ArrayList) AccountingServerActionManager.getInstance()
				.findARToBatchReceivebyAddressIdSet(agent.getIncludeVendorId(),
						agent.getExcludeVendorId(), companyUnitId, agent.getCurrency(),
						agent.getFromDate(), agent.getToDate());
		return new Object[] { al, agent, companyUnitId };
	}

	protected void addAction() {

		@SuppressWarnings("unchecked")
		Vector selectedRow = new Vector();

		// Collects the user objects of ticked rows in table order; rows whose flag was never set
		// count as unticked.
		for (int i = 0; i < table.getRowCount(); i++) {
			Boolean isSelect = (Boolean) table.getElementByRowIndex(i).getClientProperty(
					"isSelect");
			if (isSelect != null && isSelect)
				selectedRow.add(table.getElementByRowIndex(i).getUserObject());

		}
		if (selectedRow == null || selectedRow.size() == 0) {
			CommonUI.showWarning(this, AccountingUtil.getString("ARWiretransferListUI.NoSelectedItem"));
			return;
		}
		String[] arApNumber = new String[selectedRow.size()];
		Iterator it = selectedRow.iterator();
		for (int i = 0; i < selectedRow.size(); i++) {

			AccountReceivableInfoWithPrepayResult result = (AccountReceivableInfoWithPrepayResult) it
					.next();
			arApNumber[i] = result.getInvoiceNumber();

		}
		// Invoice numbers go into the agent in row order. The agent is changed in place, so it
		// keeps them if the server call below fails.
		agent.setArApNumber(arApNumber);
		try {
			// The server returns the new payment run number, which is then used to load the full
			// run for the next screen.
			String arPaymentRunNumber = AccountingServerActionManager.getInstance()
					.setupARWireTransfer(agent);
			
			ARPaymentRunVO paymentRun=AccountingServerActionManager.getInstance().getARPaymentRunByPk(arPaymentRunNumber);
			
			// This screen is disposed only after both server calls succeed; on an exception it
			// stays open with its selection.
			this.dispose();
			MakeARWirePaymentUI ui=new MakeARWirePaymentUI(true);
			ui.setVO(paymentRun);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

	}

	/**
	 * No look-up key is supported, so null is always returned.
	 */
	public Object getLookUpPK(String expr) {
		return null;
	}


	/**
	 * Factory for the table; the constructor calls it once.
	 */
	public HyperElementTable getARPaymentRunAddListUITable() {
		return new ARPaymentRunAddListUITable();
	}

}
