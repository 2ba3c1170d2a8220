/*
 * Loads a transfer shipper by its normalized number and overwrites its shipping and comment fields
 * from the value object. For each item in the value object, it finds the stored item with the
 * equal key and copies that item's comments and private notes. It then stamps the change user and
 * time, writes the shipper back, and reads it again, so the caller gets the stored state rather
 * than the value object it passed in.
 */
package bb.biz.war.executer;

import bb.access.dao.TransferShipperDao;
import bb.access.po.TransferShipper;
import bb.access.po.TransferShipperItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TransferShipperItemVO;
import bb.common.TransferShipperVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores the changes of a transfer shipper that do not move stock: tracking, carrier, ship via,
 * incoterm and comments of the shipper and the comments of its items. execute() returns the
 * stored shipper.
 */
public class UpdateTransferShipperExecuter extends Executer {

	private TransferShipperVO vo;

	public UpdateTransferShipperExecuter(TransferShipperVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("TRANSFER_SHIPPER", vo));
		if (vo != null) {
			// Appended only for a non-null vo, since the number is read from it.
			append(new NotEmptyStringChecker("TRANSFER_SHIPPER_NUMBER", vo.getTransferShipperNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			TransferShipperDao dao = new TransferShipperDao(getAccount());
			// Trimmed and upper-cased before the lookup, so the case and surrounding spaces of the
			// given number do not matter.
			String number = vo.getTransferShipperNumber().trim().toUpperCase();
			TransferShipper po = dao.getTransferShipperPO(number);
			if (po == null) {
				// A missing shipper is refused with TRANSFER_SHIPPER_NOT_EXIST instead of being
				// created.
				throw new BizException("TRANSFER_SHIPPER", BIZReason.TRANSFER_SHIPPER_NOT_EXIST, number);
			}
			// Shipper-level fields are replaced as given, so nulls in the vo clear the stored
			// values.
			po.setTracking(vo.getTracking());
			po.setShipVia(vo.getShipVia());
			po.setCarrier(vo.getCarrier());
			po.setIncoterm(vo.getIncoterm());
			po.setIncotermPlacePort(vo.getIncotermPlacePort());
			po.setShipperComments(vo.getShipperComments());
			po.setShipperPrivateNotes(vo.getShipperPrivateNotes());
			// With a null item list, no item is touched. Otherwise each vo item is compared with
			// every stored item by key equality, so vo items with no match are ignored and stored
			// items not listed keep their comments.
			if (vo.getTransferShipperItems() != null) {
				for (Object o : vo.getTransferShipperItems()) {
					// The vo's collection is raw, so each element is cast. Any element that is not
					// a TransferShipperItemVO throws ClassCastException.
					TransferShipperItemVO itemVo = (TransferShipperItemVO) o;
					for (TransferShipperItem item : po.getTransferShipperItems()) {
						if (item.getPk().equals(itemVo.getPk())) {
							item.setItemComments(itemVo.getItemComments());
							item.setItemPrivateNotes(itemVo.getItemPrivateNotes());
						}
					}
				}
			}
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.updateTransferShipper(po);
			// Returns the shipper read back by number after the update, not the number itself.
			return dao.getTransferShipper(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "TRANSFER_SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
