/*
 * Fills the inherited PaymentRunPrintDialog for AR runs. The two flags choose the title, the
 * column titles and whether the wire fee account is shown. loadRows fetches the run from the
 * server, adds its header lines and turns each item into a row. Rows are arrays in the order of
 * getColumnNames, and getCurrencyColumn and getAmountColumn point into that order.
 */
package bb.gui.acc.arcashier;

import bb.common.ARPaymentRunItemVO;
import bb.common.ARPaymentRunVO;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.PaymentRunPrintDialog;
import bb.gui.server.AccountingServerActionManager;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shown when the customer payments of an AR payment run were received: the run and the payments
 * received, which can be printed as the register of the run.
 */
public class MakeARPaymentRunPrintUI extends PaymentRunPrintDialog {

	/**
	 * Whether the run receives prepayments (its items are prepayments of sales orders).
	 */
	private boolean prepayment;

	/**
	 * Whether the payments are wire transfers.
	 */
	private boolean wire;

	public MakeARPaymentRunPrintUI() {
		// No owner window, and check payments of invoices.
		this(null, false, false);
	}

	protected MakeARPaymentRunPrintUI(Frame owner, boolean prepayment, boolean wire) {
		super(owner);
		this.prepayment = prepayment;
		this.wire = wire;
	}

	/**
	 * Loads the run of this number.
	 */
	public void setPaymentRunNumber(String paymentRunNumber) {
		load(paymentRunNumber);
	}

	/**
	 * Four titles: wire or not, each for prepayments or invoices.
	 */
	protected String getDocumentTitle() {
		if (wire)
			return prepayment ? AccountingUtil.getString("MakeARWirePaymentPrintUI.WirePrepaymentRun") : AccountingUtil
					.getString("MakeARWirePaymentPrintUI.WirePaymentRun");
		return prepayment ? AccountingUtil.getString("MakeARPrepaymentRunPrintUI.PrepaymentRun") : AccountingUtil
				.getString("MakeARPaymentRunPrintUI.PaymentRun");
	}

	protected String[] getColumnNames() {
		return new String[] { AccountingUtil.getString("MakeARPaymentRunPrintUI.Customer"),
				prepayment ? AccountingUtil.getString("MakeARPaymentRunPrintUI.Prepayment") : AccountingUtil.getString("MakeARPaymentRunPrintUI.Invoice"),
				AccountingUtil.getString("MakeARPaymentRunPrintUI.SalesOrder"), AccountingUtil.getString("MakeARPaymentRunPrintUI.CustomerPO"),
				wire ? AccountingUtil.getString("MakeARWirePaymentUI.CustomerWire") : AccountingUtil.getString("MakeARPaymentRunPrintUI.Payment"),
				AccountingUtil.getString("MakeARPaymentRunPrintUI.Currency"), AccountingUtil.getString("MakeARPaymentRunPrintUI.Paid"),
				AccountingUtil.getString("MakeARPaymentRunPrintUI.Memo"), AccountingUtil.getString("MakeARPaymentRunPrintUI.Status") };
	}

	/**
	 * Index 5 is Currency and index 6 is Paid, both in getColumnNames and in the arrays built by
	 * loadRows; moving a column means changing these numbers.
	 */
	protected int getCurrencyColumn() {
		return 5;
	}

	protected int getAmountColumn() {
		return 6;
	}

	protected List<Object[]> loadRows(String number) throws ServerActionException {
		List<Object[]> rows = new ArrayList<Object[]>();
		// A null number, or a run the server does not return, gives no rows and no header lines.
		if (number == null)
			return rows;
		ARPaymentRunVO run = AccountingServerActionManager.getInstance().getARPaymentRunByPk(number);
		if (run == null)
			return rows;
		addHeader(AccountingUtil.getString("MakeARPaymentRunPrintUI.PaymentRunNumber"), run.getPaymentRunNumber());
		addHeader(AccountingUtil.getString("MakeARPaymentRunPrintUI.TransactionDate"), run.getTransactionDate());
		addHeader(AccountingUtil.getString("MakeARPaymentRunPrintUI.BankAccount"), run.getGaChecking());
		addHeader(AccountingUtil.getString("MakeARPaymentRunPrintUI.CompanyUnit"), run.getCompanyUnitOfGaChecking());
		if (wire)
			addHeader(AccountingUtil.getString("MakeARPaymentRunPrintUI.WireFeeAccount"), run.getWireFeeAccount());

		// Items are copied into a new list, so sorting never reorders the run's own collection. A
		// run with no items gives an empty register that still has its headers.
		List<ARPaymentRunItemVO> items = new ArrayList<ARPaymentRunItemVO>();
		if (run.getPaymentRunItems() != null)
			items.addAll(run.getPaymentRunItems());
		// Sorted by customer id, then invoice number, with null treated as the empty string so it
		// sorts first. Collections.sort is stable, so equal items keep the run's order.
		Collections.sort(items, new Comparator<ARPaymentRunItemVO>() {
			public int compare(ARPaymentRunItemVO a, ARPaymentRunItemVO b) {
				int c = text(a.getCustomerId()).compareTo(text(b.getCustomerId()));
				return c != 0 ? c : text(invoice(a)).compareTo(text(invoice(b)));
			}
		});
		for (ARPaymentRunItemVO item : items) {
			// Values must stay in column order: customer, invoice, sales order, PO, payment
			// number, currency, paid, memo, status.
			rows.add(new Object[] { item.getCustomerId(), invoice(item), item.getSoNumber(), item.getPoNumber(), item.getPaymentNumber(),
					item.getCurrency(), item.getPaid(), item.getMemo(), item.getStatus() });
		}
		return rows;
	}

	private static String invoice(ARPaymentRunItemVO item) {
		return item.getPk() == null ? null : item.getPk().getInvoiceNumber();
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}
}
