/*
 * Looks the box up by its key, refuses a missing box or one that still holds items, and deletes
 * it. It then lowers the box count kept on the box's proforma invoice and stamps that invoice with
 * the user and the time. The invoice is read by the invoice number of the box key after the
 * delete. Only database failures are turned into a save error.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseShippingDao;
import bb.access.po.PackingBox;
import bb.access.po.ProformaInvoice;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PackingBoxPK;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Deletes an empty packing box of a proforma invoice; a box that still holds items must be
 * emptied first.
 */
public class DeletePackingBoxExecuter extends Executer {

	private PackingBoxPK pk;

	public DeletePackingBoxExecuter(PackingBoxPK pk, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		append(new NotNullChecker("PACKING_BOX", pk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());
			PackingBox box = (PackingBox) dao.findPoByPk(PackingBox.class, pk);
			if (box == null) {
				throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_NOT_EXIST, pk.getPfInvoiceNumber() + "."
						+ pk.getPackingBoxNumber());
			}
			// A null item collection counts as empty, so a box with one is deleted.
			if (box.getPackingBoxItems() != null && !box.getPackingBoxItems().isEmpty()) {
				throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_NOT_EMPTY, pk.getPfInvoiceNumber() + "."
						+ pk.getPackingBoxNumber());
			}
			dao.delete(box);
			ProformaInvoice pf = (ProformaInvoice) dao.findPoByPk(ProformaInvoice.class, pk.getPfInvoiceNumber());
			// With no invoice found, the box is still deleted and nothing else changes.
			if (pf != null) {
				// The count never goes below zero: an invoice recording 0 boxes stays at 0, and
				// one recording 3 drops to 2.
				pf.setPackingBoxNumbers(Math.max(0, pf.getPackingBoxNumbers() - 1));
				pf.setLastChangeUser(getLegalName());
				pf.setLastChangeDate(new Date());
				dao.updateProformaInvoice(pf);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PACKING_BOX", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
