/*
 * Shows a wire-transfer payment run read-only and lets the user commit it or go back to editing.
 * The isAR flag, fixed at construction, picks the AR payment or AR prepayment wording, the tree's
 * root label, the help key and the prepayment argument sent on commit. setVO fills the tree from
 * the run's items. doAccept commits the run on the server, reloads and redisplays it, locks the
 * buttons and opens a print dialog. back reopens the run in a MakeARWirePaymentUI tab and closes
 * this one.
 */
package bb.gui.acc.arcashier;

import bb.common.ARPaymentRunVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.TDataBox;

public class MakeARWirePaymentCommitUI extends ClientUI {
	private ARSetupWireAndPaymentRunTree table;

	private ARPaymentRunVO paymentRun;

	/**
	 * Built with true; this class wires its accept and back buttons, and setVO may fill its
	 * exchange field.
	 */
	private SetupWireARButtonPane windowButtonPane = new SetupWireARButtonPane(true);

	TabPaneHeader headPane = new TabPaneHeader();

	private boolean isAR = true;

	public MakeARWirePaymentCommitUI(boolean isAR) {
		super();

		this.isAR = isAR;

		JPanel tablePane = new JPanel();
		tablePane.setLayout(new BorderLayout());
		add(tablePane);

		tablePane.add(headPane, "North");
		tablePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		JScrollPane scrollPane = new JScrollPane();

		tablePane.add(scrollPane);

		TDataBox box;
		if (isAR)
			box = new TDataBox(AccountingUtil.getString("MakeARWirePaymentUI.PaymentRun"));
		else
			box = new TDataBox(AccountingUtil.getString("ARAddPaymentRunTreeUI.PrepaymentRun"));

		table = new ARSetupWireAndPaymentRunTree(box, isAR);

		scrollPane.setViewportView(table);
		table.setEditable(true);

		windowButtonPane.btn2accept.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				doAccept();

			}
		});

		add(windowButtonPane, "South");
		ClientUtil.setupWindow(this);
		// Editing ends up switched off, so the run's items can only be viewed.
		table.setEditable(false);

		windowButtonPane.btn2accept.setText(AccountingUtil.getString("MakeARWirePaymentUI.2Commit"));
		windowButtonPane.btnBack.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				back();

			}
		});

	}

	public void setVO(ARPaymentRunVO paymentRun, BigDecimal exchange) {
		// The data box is cleared first, so the reload after a commit replaces rows instead of
		// adding to them.
		table.getDataBox().clear();
		this.paymentRun = paymentRun;
		this.windowButtonPane.setVO(paymentRun);
		if (isAR) {
			this
					.setTitle(AccountingUtil
							.getString("ARWiretransferListUI.CommitforARPayment"));
			headPane.setTitle(AccountingUtil
					.getString("MakeARWirePaymentUI.ARWIREXFERSetUpforPayment", paymentRun
							.getPaymentRunNumber()));
		} else {
			this.setTitle(AccountingUtil
					.getString("ARWiretransferListUI.CommitforARPrepayment"));
			headPane.setTitle(AccountingUtil.getString(
					"MakeARWirePaymentUI.ARWIREXFERSetUpforPrepayment", paymentRun
							.getPaymentRunNumber()));
		}

		this.table.getColumnByName("bb2.paymentNumber").setDisplayName(
				AccountingUtil.getString("MakeARWirePaymentUI.CustomerWire"));
		table.setVO(paymentRun.getPaymentRunItems());
		// A null rate, which doAccept passes, leaves the exchange field's text and editability as
		// an earlier call set them.
		if (exchange != null) {
			windowButtonPane.getExchangeTextField().setText(
					ClientUtil.getNumberStringControlledDecimal(ClientUtil
							.getExchangeRateNumberBigDecimal(exchange)));
			windowButtonPane.getExchangeTextField().setEditable(false);
		}

	}

	private void doAccept() {

		try {
			// The start time and the elapsed milliseconds of the commit call are printed to
			// standard output.
			long start = System.currentTimeMillis();
			System.out.println("start date:" + new Date());
			// The second argument is true for a prepayment run and false for an AR payment run.
			AccountingServerActionManager.getInstance().receivePaymentFromPaymentRunExecuter(
					paymentRun.getPaymentRunNumber(),!isAR);
			System.out.println("end date:" + new Date() + " ; total : "
					+ (System.currentTimeMillis() - start));
			ARPaymentRunVO paymentRun2 = AccountingServerActionManager.getInstance()
					.getARPaymentRunByPk(this.paymentRun.getPaymentRunNumber());
			this.setVO(paymentRun2, null);

			// Both buttons are disabled after a successful commit, so this screen cannot commit
			// the run again or go back to editing it.
			windowButtonPane.btn2accept.setEnabled(false);
			windowButtonPane.btnBack.setEnabled(false);

			MakeARWirePaymentPrintUI printUI=new MakeARWirePaymentPrintUI(null,
					isAR
		);
			
			printUI.setParam(this.paymentRun.getPaymentRunNumber());

			printUI.setVisible(true);
		} catch (ServerActionException e) {

			ClientUtil.showException(e);
		}
	}

	private void back() {
		try {

			MakeARWirePaymentUI ui = new MakeARWirePaymentUI(isAR);
			// The run is reloaded from the server so the editing screen shows its current state;
			// if that fails, this screen stays open.
			ARPaymentRunVO newVo = AccountingServerActionManager.getInstance()
					.getARPaymentRunByPk(paymentRun.getPaymentRunNumber());
			ui.setVO(newVo);

			AbstractMainUI.getInstance().showTab(ui);
			this.dispose();
		} catch (ServerActionException e) {

			ClientUtil.showException(this, e);
		}
	}

	@Override
	public String getHelpKey() {
		// AR runs use the class name without its package as the help key; prepayment runs use a
		// fixed key.
		if (isAR)
			return ClientUtil.getClassNameWithoutPackage(this);
		else
			return "MakeARWirePrepaymentCommitUI";
	}

}
