/*
 * Loads the shipper by trimmed, upper-cased number and overwrites its status, shipping, carrier,
 * incoterm, terms and comment fields with the vo's values, nulls included. Items are matched by
 * key: each vo item is compared with every stored item, and a match receives its serial number,
 * comments and private notes. Vo items with no match are ignored, and no item is ever added or
 * removed. After the last-change user and date are stamped and the shipper is saved through
 * OnLoanDao, it is read again through OnloanShipperDao and that result is returned.
 */
package bb.biz.war.executer;

import bb.access.dao.OnLoanDao;
import bb.access.dao.OnloanShipperDao;
import bb.access.po.OnloanShipper;
import bb.access.po.OnloanShipperItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OnloanShipperItemVO;
import bb.common.OnloanShipperVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores the changes of an on-loan shipper that do not move stock: status, ship date, shipped by,
 * tracking, carrier, ship via, incoterm, terms and comments of the shipper and the serial numbers
 * and comments of its items.
 * execute() returns the stored shipper.
 */
public class UpdateOnLoanShipperExecuter extends Executer {

	private OnloanShipperVO vo;

	public UpdateOnLoanShipperExecuter(OnloanShipperVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ON_LOAN_SHIPPER", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("ON_LOAN_SHIPPER_NUMBER", vo.getLnShipperNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			OnLoanDao dao = new OnLoanDao(getAccount());
			String number = vo.getLnShipperNumber().trim().toUpperCase();
			OnloanShipper po = (OnloanShipper) dao.findPoByPk(OnloanShipper.class, number);
			if (po == null) {
				throw new BizException("ON_LOAN_SHIPPER", BIZReason.SHIPPER_NOT_EXIST, number);
			}
			// Status is copied as sent, with no trimming or upper-casing, unlike the shipper
			// number.
			po.setStatus(vo.getStatus());
			po.setShippedDate(vo.getShippedDate());
			po.setShippedBy(vo.getShippedBy());
			po.setTracking(vo.getTracking());
			po.setShipVia(vo.getShipVia());
			po.setCarrier(vo.getCarrier());
			po.setIncoterm(vo.getIncoterm());
			po.setIncotermPlacePort(vo.getIncotermPlacePort());
			po.setTerms(vo.getTerms());
			po.setCoComments(vo.getCoComments());
			po.setShipperComments(vo.getShipperComments());
			po.setShipperPrivateNotes(vo.getShipperPrivateNotes());
			if (vo.getOnloanShipperItems() != null) {
				// Items are read as Object and cast, so every entry must be an OnloanShipperItemVO
				// or a ClassCastException is thrown.
				for (Object o : vo.getOnloanShipperItems()) {
					OnloanShipperItemVO itemVo = (OnloanShipperItemVO) o;
					for (OnloanShipperItem item : po.getOnloanShipperItems()) {
						// Matching relies on the key's equals. The nested scan makes one
						// comparison for every pair of vo item and stored item.
						if (item.getPk().equals(itemVo.getPk())) {
							item.setSerialNumber(itemVo.getSerialNumber());
							item.setShipperItemComments(itemVo.getShipperItemComments());
							item.setShipperItemPrivateNotes(itemVo.getShipperItemPrivateNotes());
						}
					}
				}
			}
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			// The returned shipper comes from a fresh read rather than from the updated PO.
			return new OnloanShipperDao(getAccount()).getOnloanShipperById(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "ON_LOAN_SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
