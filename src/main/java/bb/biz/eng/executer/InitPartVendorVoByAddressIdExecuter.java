/*
 * Builds an unsaved part-vendor value. The constructor trims and upper-cases the address id and
 * queues checks that the part is given and exists, and that the id is set, exists and is a vendor.
 * execute() takes the next vendor item from the part DAO and fills the price fields from the
 * latest purchase order line of the part from that vendor.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.po.PurchaseOrderItem;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartVendorPK;
import bb.common.PartVendorVO;
import bb.common2.BB2Account;

/**
 * Prepares (without storing it) a new vendor of a part: the next vendor item number, the vendor
 * (upper-cased) and, as its price, the cost of the last purchase order of the part from that
 * vendor with the number of that order.
 */
public class InitPartVendorVoByAddressIdExecuter extends Executer {

	private PartPK partPk;

	private String vendorId;

	public InitPartVendorVoByAddressIdExecuter(PartPK partPk, String addressId, BB2Account account)
			throws BizException {
		super(account);
		this.partPk = partPk;
		this.vendorId = addressId == null ? null : addressId.trim().toUpperCase();
		append(new NotNullChecker("PART", partPk))
			.append(new PartExistChecker("PART", partPk))
			.append(new NotEmptyStringChecker("VENDOR_ID", vendorId))
			.append(new AddressIdExistChecker("VENDOR_ID", vendorId))
			.append(new AddressIdIsVendorChecker("VENDOR_ID", vendorId));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartVendorVO vo = new PartVendorVO();
			vo.setPk(new PartVendorPK(partPk.getPartNumber(), partPk.getPartType(),
					new PartDao(getAccount()).getNextPartVendorItem(partPk)));
			vo.setVendorId(vendorId);
			PurchaseOrderItem last = new PurchaseOrderDao(getAccount()).getLastPurchaseOrderByPart(
					new BB2Part(partPk, "INVENTORY"), vendorId);
			// With no earlier purchase order, the price and last-purchase fields stay as a new
			// PartVendorVO leaves them.
			if (last != null) {
				// The unit cost of that line is used both as the proposed vendor price and as the
				// recorded last purchase cost; its order and item numbers point back to the line.
				vo.setVendorPrice(last.getCostPerUnit());
				vo.setLastPurchaseCost(last.getCostPerUnit());
				vo.setLastPurchaseOrderNumber(last.getPk().getPurchaseOrderNumber());
				vo.setLastPurchaseOrderItemNumber(last.getPk().getPurchaseOrderItemNumber());
			}
			return vo;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_VENDOR", BIZReason.FIND_DB_ERROR);
		}
	}
}
