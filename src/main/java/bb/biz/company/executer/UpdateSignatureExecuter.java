/*
 * Writes one signature to every receivable invoice referred to by a list of invoice lines,
 * collecting the distinct invoice numbers first and then updating each invoice record found.
 */
package bb.biz.company.executer;

import bb.access.dao.AccountARDao;
import bb.access.po.AccountsReceivable;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CheckInvoiceItemListResult;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stores the customer's (or vendor's) signature on the invoices of the given invoice lines.
 */
public class UpdateSignatureExecuter extends Executer {

	private List<CheckInvoiceItemListResult> list;

	/**
	 * Stored as given on each invoice; it is not checked, so a null is written too.
	 */
	private byte[] signature;

	public UpdateSignatureExecuter(BB2Account account, List<CheckInvoiceItemListResult> list, byte[] signature)
			throws BizException {
		super(account);
		append(new NotNullChecker("INVOICE_ITEMS", list));
		this.list = list;
		this.signature = signature;
	}

	@Override
	public Object execute() throws BizException {
		// A set collapses lines of the same invoice, so an invoice with five lines is loaded and
		// updated once; lines without a number are ignored.
		Set<String> invoices = new HashSet<String>();
		for (CheckInvoiceItemListResult item : list) {
			if (item.getInvoiceNumber() != null) {
				invoices.add(item.getInvoiceNumber());
			}
		}
		try {
			AccountARDao dao = new AccountARDao(getAccount());
			for (String invoiceNumber : invoices) {
				AccountsReceivable ar = dao.getARPoByPk(invoiceNumber);
				// Invoice numbers with no receivable record are skipped without error.
				if (ar != null) {
					ar.setSignature(signature);
					dao.updateARPo(ar);
				}
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
