/*
 * Fills the print dialog of a committed wire transfer run. setCheckRunNumber loads the run, and
 * loadRows adds its header lines and returns one row per item, sorted by vendor and number. The
 * other overrides supply the title, the column headers and the positions of the currency and
 * amount columns. isAP switches the title and two headers between payables and prepayments.
 */
package bb.gui.acc.apcashier;

import bb.common.AccountPayableCheckRunItemVO;
import bb.common.AccountPayableCheckRunVO;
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
 * Shown when the wire transfers of an AP check run (isAP) or prepayment run were committed: the
 * run and the wires sent, which can be printed as the register of the run.
 */
public class MakeAPWirePrintUI extends PaymentRunPrintDialog {

	private boolean isAP;

	/**
	 * @param owner the window it is shown over; null for the main window
	 * @param isAP true for payments of payables, false for prepayments
	 */
	public MakeAPWirePrintUI(Frame owner, boolean isAP) {
		super(owner);
		this.isAP = isAP;
	}

	/**
	 * Loads the run of this number.
	 */
	public void setCheckRunNumber(String checkRunNumber) {
		load(checkRunNumber);
	}

	protected String getDocumentTitle() {
		return isAP ? AccountingUtil.getString("MakeAPWirePrintUI.WireTransferRun") : AccountingUtil
				.getString("MakeAPWirePrintUI.WirePrepaymentRun");
	}

	protected String[] getColumnNames() {
		return new String[] { AccountingUtil.getString("MakeAPWirePrintUI.Vendor"),
				isAP ? AccountingUtil.getString("MakeAPWirePrintUI.AP") : AccountingUtil.getString("MakeAPWirePrintUI.Prepayment"),
				isAP ? AccountingUtil.getString("MakeAPWirePrintUI.VendorInvoice") : AccountingUtil.getString("MakeAPWirePrintUI.PurchaseOrder"),
				AccountingUtil.getString("MakeAPWirePrintUI.Wire"), AccountingUtil.getString("MakeAPWirePrintUI.Currency"),
				AccountingUtil.getString("MakeAPWirePrintUI.Paid"), AccountingUtil.getString("MakeAPWirePrintUI.TransactionNo"),
				AccountingUtil.getString("MakeAPWirePrintUI.Status") };
	}

	/**
	 * Index of Currency in getColumnNames and in each row built by loadRows; the two methods and
	 * this index must be kept in step.
	 */
	protected int getCurrencyColumn() {
		return 4;
	}

	/**
	 * Index of Paid, which loadRows fills with the item's to-be-paid amount.
	 */
	protected int getAmountColumn() {
		return 5;
	}

	protected List<Object[]> loadRows(String number) throws ServerActionException {
		List<Object[]> rows = new ArrayList<Object[]>();
		// With no number, or with no run found, no header lines are added and the list is empty.
		if (number == null)
			return rows;
		AccountPayableCheckRunVO run = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(number);
		if (run == null)
			return rows;
		addHeader(AccountingUtil.getString("MakeAPWirePrintUI.CheckRunNumber"), run.getCheckRunNumber());
		addHeader(AccountingUtil.getString("MakeAPWirePrintUI.TransactionDate"), run.getTransactionDate());
		addHeader(AccountingUtil.getString("MakeAPWirePrintUI.DEBIT"), run.getGaAp());
		addHeader(AccountingUtil.getString("MakeAPWirePrintUI.CREDIT"), run.getGaChecking());
		addHeader(AccountingUtil.getString("MakeAPWirePrintUI.CompanyUnit"), run.getCompanyUnitOfGaChecking());
		addHeader(AccountingUtil.getString("MakeAPWirePrintUI.Status"), run.getStatus());

		List<AccountPayableCheckRunItemVO> items = new ArrayList<AccountPayableCheckRunItemVO>();
		if (run.getCheckRunItems() != null)
			items.addAll(run.getCheckRunItems());
		// Nulls compare as empty strings; Collections.sort is stable, so items equal on both keys
		// keep the order the run gives them.
		Collections.sort(items, new Comparator<AccountPayableCheckRunItemVO>() {
			public int compare(AccountPayableCheckRunItemVO a, AccountPayableCheckRunItemVO b) {
				int c = text(a.getVendorId()).compareTo(text(b.getVendorId()));
				return c != 0 ? c : text(apNumber(a)).compareTo(text(apNumber(b)));
			}
		});
		for (AccountPayableCheckRunItemVO item : items) {
			// Values are in the order of getColumnNames, with the to-be-paid amount under Paid.
			rows.add(new Object[] { item.getVendorId(), apNumber(item), item.getVendorInvoice(), item.getCheckNumber(), item.getCurrency(),
					item.getToBePaid(), item.getTransactionNo(), item.getStatus() });
		}
		return rows;
	}

	private static String apNumber(AccountPayableCheckRunItemVO item) {
		return item.getPk() == null ? null : item.getPk().getApNumber();
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}
}
