/*
 * Creates one packing box row for an existing proforma invoice and raises the invoice's box count
 * in the same run. The constructor normalizes the invoice number and queues the emptiness and
 * existence checks. execute() reloads the invoice and refuses it unless its status is OPEN. It
 * then asks the DAO for the next box number, stores the box with zero weights and the invoice's
 * customer, and writes the invoice back with the new count and change stamp.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseShippingDao;
import bb.access.po.PackingBox;
import bb.access.po.ProformaInvoice;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.war.checker.ProformaInvoiceExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PackingBoxPK;
import bb.common.ProformaInvoiceVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Adds an empty packing box to an open proforma invoice under the next box number of the
 * invoice. execute() returns the key of the new box.
 */
public class AddPackingBoxExecuter extends Executer {

	private String pfNumber;

	public AddPackingBoxExecuter(String pfNumber, BB2Account account) throws BizException {
		super(account);
		// A null stays null; any other value is trimmed and upper-cased, so " pf12 " becomes
		// "PF12".
		this.pfNumber = pfNumber == null ? null : pfNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("PROFORMA_INVOICE_NUMBER", pfNumber)).append(
				new ProformaInvoiceExistChecker("PROFORMA_INVOICE", pfNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());
			ProformaInvoice pf = (ProformaInvoice) dao.findPoByPk(ProformaInvoice.class, pfNumber);
			// The status is compared case-insensitively, so "open" passes; any other status,
			// including null, throws PROFORMA_INVOICE_NOT_OPEN.
			if (!"OPEN".equalsIgnoreCase(pf.getStatus())) {
				throw new BizException("PROFORMA_INVOICE", BIZReason.PROFORMA_INVOICE_NOT_OPEN, pfNumber);
			}
			ProformaInvoiceVO pfVo = new ProformaInvoiceVO();
			pfVo.setPfInvoiceNumber(pfNumber);
			// The value object carries only the invoice number, which is all the next-number
			// lookup is given.
			PackingBoxPK pk = new PackingBoxPK(pfNumber, dao.getNextPackingBoxNumber(pfVo));
			PackingBox box = new PackingBox();
			box.setPk(pk);
			box.setCustomerId(pf.getCustomerId());
			box.setStatus("OPEN");
			box.setGrossWeight(BigDecimal.ZERO);
			box.setNetWeight(BigDecimal.ZERO);
			dao.addPackingBoxPo(box);
			// The count goes up after the box insert, so a count of 3 becomes 4; a
			// DBAccessException from either write becomes SAVE_TO_DB_ERROR.
			pf.setPackingBoxNumbers(pf.getPackingBoxNumbers() + 1);
			pf.setLastChangeUser(getLegalName());
			pf.setLastChangeDate(new Date());
			dao.updateProformaInvoice(pf);
			return pk;
		} catch (DBAccessException e) {
			throw new BizException(e, "PACKING_BOX", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
