/*
 * Shows the open prepayment items a PrepaymentWireTransferAgent matched, with their prepaid, GL
 * and due amounts and the sum of the due amounts, and turns all of them into one wire transfer
 * check run. setVO stores the agent and company unit that retrieveVO reuses for a refresh and
 * addAction sends to the server, so setVO must run before either of them. addAction has the server
 * set up the run from the agent and loads the run by the number returned. It then closes this
 * window and opens the run in APSetupWirePaymentTreeUI in prepayment mode.
 */
package bb.gui.acc.apcashier;

import bb.common.APPrepayInfoResult;
import bb.common.AccountPayableCheckRunVO;
import bb.common.PrepaymentWireTransferAgent;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.TabPaneHeader;
import bb.gui.swing.renderer.ApPrepayRenderer;
import bb.gui.swing.renderer.PoRenderer;
import bb.gui.swing.renderer.VendorRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Lists the open vendor prepayment items the prepayment wire transfer agent finds
 * (APPrepayInfoResult rows). Setting up makes one wire transfer check run of all of them, which
 * then opens in the set up window (APSetupWirePaymentTreeUI in prepayment mode).
 */
public class APPrepayWiretransferListUI extends ClientUI implements DetailUI {

	/**
	 * Help and refresh on one side, add and cancel on the other; the constructor relabels the add
	 * button and wires it to addAction.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|add,addCancel");

	private HyperElementTable table;

	NumberDisplayTextField txtTotalDue = new NumberDisplayTextField();

	TabPaneHeader headPane = new TabPaneHeader();

	/**
	 * Null until setVO runs; retrieveVO and addAction both read it, so they need setVO to have run
	 * first.
	 */
	PrepaymentWireTransferAgent agent = null;

	/**
	 * Empty until setVO; retrieveVO passes it to the server query.
	 */
	String companyUnitId = "";

	public APPrepayWiretransferListUI() {
		setTitle(AccountingUtil.getString("APPrepayWiretransferListUI.2SetUpPrepayments"));

		JPanel panel = new JPanel(new BorderLayout());
		add(panel, BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JScrollPane scrollPane = new JScrollPane();
		panel.add(scrollPane);
		panel.add(headPane, BorderLayout.NORTH);

		JPanel totalPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		totalPane.add(new JLabel(AccountingUtil.getString("APPrepayWiretransferListUI.TotalDue")));
		txtTotalDue.setColumns(20);
		totalPane.add(txtTotalDue);
		panel.add(totalPane, BorderLayout.SOUTH);

		table = createTable();
		scrollPane.setViewportView(table);

		add(windowButtonPane, BorderLayout.SOUTH);
		windowButtonPane.getAddButton().setText(AccountingUtil.getString("APPrepayWiretransferListUI.2SetupAPPrepayWireTransfer"));
		windowButtonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addAction();
			}
		});

		ClientUtil.setupWindow(this);
	}

	private HyperElementTable createTable() {
		HyperElementTable t = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Each column is bound to a client property key of the BB2Node rows; the vendor name
		// column is the one that takes any spare width.
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.apPrepayNumber", AccountingUtil
				.getString("APPrepayWiretransferListUI.Prepayment"), true, new ApPrepayRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.apPrepayItemNumber", AccountingUtil
				.getString("APPrepayWiretransferListUI.Item"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.vendorId", AccountingUtil.getString("APPrepayWiretransferListUI.VendorID"),
				true, new VendorRenderer()));
		ElementAttribute name = HyperElementTable.createClientProperty("bb2.vendorName", AccountingUtil
				.getString("APPrepayWiretransferListUI.VendorName"), false, new CenteredRenderer());
		name.setExtraWidthAssignable(true);
		attributes.add(name);
		attributes.add(HyperElementTable.createClientProperty("bb2.poNumber", AccountingUtil.getString("APPrepayWiretransferListUI.PO"), true,
				new PoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.payDate", AccountingUtil.getString("APPrepayWiretransferListUI.DueDate"),
				false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.appiPrepay", AccountingUtil.getString("APPrepayWiretransferListUI.Prepay"),
				false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.appiPrepayGl", AccountingUtil.getString("APPrepayWiretransferListUI.PrepayGL"),
				false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.appiPrepayDue", AccountingUtil
				.getString("APPrepayWiretransferListUI.PrepayDue"), false, new NumberwithTwoRenderer()));
		t.registerElementClassAttributes(BB2Node.class, attributes);
		t.initExtendColumn();
		return t;
	}

	/**
	 * Shows the prepayment items found with the agent, and keeps the agent and company unit for
	 * the set up and a refresh.
	 */
	public void setVO(Collection result, PrepaymentWireTransferAgent agent, String companyUnitId) {
		this.agent = agent;
		this.companyUnitId = companyUnitId;
		// The table is refilled before the total is worked out, so the shown rows and the total
		// come from the same collection.
		table.installTableData(result);
		headPane.setTitle(AccountingUtil.getString("APPrepayWiretransferListUI.APWIREXFER2SetUpPrepayments"));
		// Sums the due amounts of all rows and skips null ones: rows due 100.00, null and 25.50
		// give 125.50, and a null or empty result shows 0.00.
		BigDecimal totalDue = BigDecimal.ZERO;
		if (result != null) {
			for (Object o : result) {
				APPrepayInfoResult row = (APPrepayInfoResult) o;
				if (row.getAppiPrepayDue() != null)
					totalDue = totalDue.add(row.getAppiPrepayDue());
			}
		}
		txtTotalDue.setText(ClientUtil.getNumberStringWithTwoDigits(totalDue));
	}

	/**
	 * obj is {collection of APPrepayInfoResult, PrepaymentWireTransferAgent, company unit id}, as
	 * retrieveVO gives it.
	 */
	public void setVO(Object[] obj) {
		// The array order must match what retrieveVO returns; other types in these places fail the
		// casts.
		setVO((Collection) obj[0], (PrepaymentWireTransferAgent) obj[1], (String) obj[2]);
	}

	/**
	 * Finds the prepayment items again with the agent given to setVO.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// The key is not used; the query reuses the vendor include and exclude lists and the date
		// range of the stored agent, for the stored company unit.
		Collection result = AccountingServerActionManager.getInstance().findAPPrepayToBatchPaymentbyAddressIdSet(agent.getIncludeVendorId(),
				agent.getExcludeVendorId(), companyUnitId, agent.getFromDate(), agent.getToDate());
		return new Object[] { result, agent, companyUnitId };
	}

	/**
	 * Returns null for every expression.
	 */
	public Object getLookUpPK(String expr) {
		return null;
	}

	/**
	 * Sets up the wire transfer check run of the prepayments and opens it in the set up window in
	 * place of this one.
	 */
	protected void addAction() {
		// With no rows there is nothing to set up, so the server is not called.
		if (table.getRowCount() == 0) {
			CommonUI.showWarning(this, AccountingUtil.getString("APPrepayWiretransferListUI.NoItem"));
			return;
		}
		try {
			// The server builds the run from the agent, not from the table rows, and returns its
			// number, which is then used to load the full run.
			String checkRunNumber = AccountingServerActionManager.getInstance().setupAPPrepayWireTransfer(agent);
			AccountPayableCheckRunVO checkRun = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(checkRunNumber);
			// The window is closed only once both server calls have succeeded; on a
			// ServerActionException it stays open and the error is shown.
			this.dispose();
			// false is the prepayment mode of the set up window.
			APSetupWirePaymentTreeUI ui = new APSetupWirePaymentTreeUI(false);
			ui.setVO(checkRun);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
}
