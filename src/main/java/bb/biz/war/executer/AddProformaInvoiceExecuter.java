/*
 * Builds and inserts a new ProformaInvoice in OPEN status. The constructor keeps a normalized
 * customer id and queues the existence check only for a non-empty id. execute() draws the next
 * invoice number and lets the DAO copy customer details onto the record. Bill-to and ship-to gaps
 * fall back to the customer id, and the ship-from id comes from company settings before status,
 * change order, user and counters are stamped and the row is inserted.
 */
package bb.biz.war.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.ProformaInvoice;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Opens a new, empty proforma invoice (proforma shipper) for a customer under the next proforma
 * number, with the customer's billing and shipping details; boxes and items are packed into it
 * afterwards. execute() returns the proforma invoice number.
 */
public class AddProformaInvoiceExecuter extends Executer {

	private String customerId;

	public AddProformaInvoiceExecuter(String customerId, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("CUSTOMER_ID", customerId));
		// Without this guard trim() would throw on null; customerId then stays null and only the
		// emptiness checker reports it.
		if (BB2Util.isNotEmptyString(customerId)) {
			this.customerId = customerId.trim().toUpperCase();
			append(new AddressIdExistChecker("CUSTOMER_ID", this.customerId));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());
			String number = dao.getNextProformaInvoiceNumber();
			ProformaInvoice pf = new ProformaInvoice();
			pf.setPfInvoiceNumber(number);
			// The returned object replaces pf, so everything set afterwards goes onto what
			// setCustomerInfo returns.
			pf = dao.setCustomerInfo(pf, customerId);
			pf.setCustomerId(customerId);
			// When the customer data gave no bill-to, the customer's own id is used; ship-to below
			// works the same way.
			if (BB2Util.isEmptyString(pf.getBillTo())) {
				pf.setBillTo(customerId);
			}
			if (BB2Util.isEmptyString(pf.getShipTo())) {
				pf.setShipTo(customerId);
			}
			pf.setShipFromId(new CompanySettingsDao(getAccount()).getCompanySettings().getShipToId());
			pf.setChangeOrder("00");
			pf.setStatus("OPEN");
			pf.setShippedBy(getLegalName());
			if (pf.getArFreight() == null) {
				pf.setArFreight(BigDecimal.ZERO);
			}
			pf.setLastChangeUser(getLegalName());
			pf.setLastChangeDate(new Date());
			// A fresh invoice starts at change order 00, one change and zero boxes;
			// AddPackingBoxExecuter raises the box count later.
			pf.setLastChangeTimes(1);
			pf.setPackingBoxNumbers(0);
			dao.addProformaInvoice(pf);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "PROFORMA_INVOICE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
