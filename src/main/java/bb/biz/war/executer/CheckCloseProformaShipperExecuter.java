/*
 * Looks up the proforma invoice by its trimmed, upper-cased number. Only when it is not CLOSED and
 * isPFFinished reports it finished does it fetch the list result for that single number. Nothing
 * is written.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseShippingDao;
import bb.access.po.ProformaInvoice;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Tells whether a proforma shipper can be closed: one not closed yet whose lines are all closed
 * (shipped). execute() returns its list row when it can, else null.
 */
public class CheckCloseProformaShipperExecuter extends Executer {

	private String pfNumber;

	public CheckCloseProformaShipperExecuter(String pfNumber, BB2Account account) throws BizException {
		super(account);
		this.pfNumber = pfNumber == null ? null : pfNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("PROFORMA_INVOICE_NUMBER", pfNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());
			ProformaInvoice pf = (ProformaInvoice) dao.findPoByPk(ProformaInvoice.class, pfNumber);
			// An unknown number is an error. A closed or unfinished invoice, by contrast, just
			// gives null.
			if (pf == null) {
				throw new BizException("PROFORMA_INVOICE", BIZReason.PROFORMA_INVOICE_NOT_EXIST, pfNumber);
			}
			// The status test ignores case and runs first, so isPFFinished is only called for
			// invoices that are still open.
			if ("CLOSED".equalsIgnoreCase(pf.getStatus()) || !dao.isPFFinished(pfNumber)) {
				return null;
			}
			ArrayList<String> numbers = new ArrayList<String>();
			numbers.add(pfNumber);
			Collection rows = dao.getProformaInvoiceListResults(numbers);
			// Only the first row is returned; if the list query finds nothing, the result is null.
			return rows.isEmpty() ? null : rows.iterator().next();
		} catch (DBAccessException e) {
			throw new BizException(e, "PROFORMA_INVOICE");
		}
	}
}
