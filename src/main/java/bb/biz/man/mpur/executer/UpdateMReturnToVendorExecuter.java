/*
 * Saves an edited manufacturing return to vendor. The constructor queues checks on the value: not
 * null, vendor address, and for each item a key and a quantity. Execute loads the stored record
 * and ties every item to its number, rejecting repeated item numbers. It then removes stored items
 * that are absent from the value, copies the value onto the record and writes the record and then
 * each item. Finally it reads the record back.
 */
package bb.biz.man.mpur.executer;

import bb.access.dao.RtvDao;
import bb.access.po.PVFactory;
import bb.access.po.ReturnToVendor;
import bb.access.po.ReturnToVendorItem;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.BigDecimalQuantityChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ReturnToVendorItemVO;
import bb.common.ReturnToVendorVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Saves the changes of a manufacturing return to vendor and of its items (items it no longer has
 * are deleted); its status and approval stay as stored. Returns it as stored.
 */
public class UpdateMReturnToVendorExecuter extends Executer {

	private ReturnToVendorVO vo;

	/**
	 * With a null value only the null check is queued, since item checks would need its items.
	 */
	public UpdateMReturnToVendorExecuter(ReturnToVendorVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("RETURN_TO_VENDOR", vo));
		if (vo != null) {
			append(new AddressIdIsVendorChecker("VENDOR_ID", vo.getVendorId()));
			for (Iterator<ReturnToVendorItemVO> it = vo.getRtvItems().iterator(); it.hasNext();) {
				ReturnToVendorItemVO item = it.next();
				append(new NotNullChecker("RETURN_TO_VENDOR_ITEM", item.getPk()));
				append(new BigDecimalQuantityChecker("QUANTITY", item.getQuantity()));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		// The base execute runs before any database read.
		super.execute();
		RtvDao dao = new RtvDao(getAccount());
		String number = vo.getReturnToVendorNumber();
		try {
			ReturnToVendor po = (ReturnToVendor) dao.findPoByPk(ReturnToVendor.class, number);
			if (po == null)
				throw new BizException("RETURN_TO_VENDOR", BIZReason.NO_SUCH_ORDER, number);
			// Collects item numbers; a second item with the same number fails to add and is
			// refused as a duplicate key.
			HashSet<String> numbers = new HashSet<String>();
			for (Iterator<ReturnToVendorItemVO> it = vo.getRtvItems().iterator(); it.hasNext();) {
				ReturnToVendorItemVO item = it.next();
				// Each item's key is set to this return's number, whatever it carried before.
				item.getPk().setReturnToVendorNumber(number);
				if (!numbers.add(item.getPk().getReturnToVendorItemNumber()))
					throw new BizException("RETURN_TO_VENDOR_ITEM", BIZReason.DUPLICATE_KEY_ITEM, item.getPk()
							.getReturnToVendorItemNumber());
			}
			// Iterating a copy lets items be removed from the record's own collection inside the
			// loop.
			for (Iterator it = new ArrayList(po.getRtvItems()).iterator(); it.hasNext();) {
				ReturnToVendorItem item = (ReturnToVendorItem) it.next();
				if (!numbers.contains(item.getPk().getReturnToVendorItemNumber())) {
					po.getRtvItems().remove(item);
					dao.delete(item);
				}
			}
			// The stored approval date is kept aside and restored after the copy, so the value's
			// date cannot replace it.
			Date approvedDate = po.getApprovedDate();
			PVFactory.getInstance().copyVOToPO(vo, po);
			po.setApprovedDate(approvedDate);
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			for (Iterator<ReturnToVendorItemVO> it = vo.getRtvItems().iterator(); it.hasNext();)
				dao.update(PVFactory.getInstance().getPO(it.next()));
			// Read back so the caller gets the record as stored after all updates.
			return dao.getReturnToVendorByRtvNumber(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "RETURN_TO_VENDOR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
