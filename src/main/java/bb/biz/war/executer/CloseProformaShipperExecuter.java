/*
 * Goes through the numbers in order and normalizes each one. It closes only those whose invoice
 * exists, is not yet CLOSED, and is reported finished by isPFFinished, recording the user and the
 * time on each. Each invoice is updated as soon as it qualifies, so a database error part way
 * through throws after earlier invoices have been closed.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseShippingDao;
import bb.access.po.ProformaInvoice;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Closes the given proforma shippers that can be closed (not closed yet, every line closed);
 * the others are left as they are. execute() returns the numbers closed.
 */
public class CloseProformaShipperExecuter extends Executer {

	private ArrayList<String> pfNumbers;

	public CloseProformaShipperExecuter(ArrayList<String> pfNumbers, BB2Account account) throws BizException {
		super(account);
		this.pfNumbers = pfNumbers;
		append(new NotNullChecker("PROFORMA_INVOICE_NUMBERS", pfNumbers));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		List<String> closed = new ArrayList<String>();
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());
			for (String number : pfNumbers) {
				// Null entries, unknown numbers, and closed or unfinished invoices are all skipped
				// silently. CheckCloseProformaShipperExecuter, by contrast, throws for an unknown
				// number.
				if (number == null) {
					continue;
				}
				String key = number.trim().toUpperCase();
				ProformaInvoice pf = (ProformaInvoice) dao.findPoByPk(ProformaInvoice.class, key);
				if (pf == null || "CLOSED".equalsIgnoreCase(pf.getStatus()) || !dao.isPFFinished(key)) {
					continue;
				}
				pf.setStatus("CLOSED");
				pf.setLastChangeUser(getLegalName());
				pf.setLastChangeDate(new Date());
				dao.updateProformaInvoice(pf);
				// The list holds normalized numbers, so " pf1 " comes back as "PF1".
				closed.add(key);
			}
			return closed;
		} catch (DBAccessException e) {
			throw new BizException(e, "PROFORMA_INVOICE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
