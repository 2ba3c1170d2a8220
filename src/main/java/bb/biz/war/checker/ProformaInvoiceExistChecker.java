/*
 * Validates that a proforma invoice number names a stored proforma invoice. The lookup is by
 * primary key through the shipping DAO, which holds these invoices.
 */
package bb.biz.war.checker;

import bb.access.dao.WareHouseShippingDao;
import bb.access.po.ProformaInvoice;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a proforma invoice number that has no proforma invoice.
 */
public class ProformaInvoiceExistChecker extends BaseChecker {

	public ProformaInvoiceExistChecker(String target, String pfInvoiceNumber) {
		super(target, pfInvoiceNumber);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		// A blank number is refused with the not-found reason; this check has no optional mode.
		if (BB2Util.isEmptyString(value)) {
			throw new BizException(getTarget(), BIZReason.PROFORMA_INVOICE_NOT_EXIST, value);
		}
		// The trimmed, upper-cased key is looked up, while errors carry the number as entered.
		String key = value.trim().toUpperCase();
		try {
			if (!new WareHouseShippingDao(getAccount()).isExist(ProformaInvoice.class, key)) {
				throw new BizException(getTarget(), BIZReason.PROFORMA_INVOICE_NOT_EXIST, value);
			}
		} catch (DBAccessException e) {
			// Database failures are wrapped on the target with no reason code.
			throw new BizException(e, getTarget());
		}
	}
}
