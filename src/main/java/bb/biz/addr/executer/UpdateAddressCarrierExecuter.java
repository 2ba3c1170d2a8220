/*
 * Validates and stores the carrier records of one address. Either constructor fills the carriers
 * list and addressId. execute adds an address-exists check and runs all queued checks. It then
 * normalizes the address id and carrier names and refuses empty or duplicate names before touching
 * the database. In replace mode the address's carriers are deleted and the list is added again;
 * otherwise each carrier must already exist and is updated in place.
 */
package bb.biz.addr.executer;

import bb.access.dao.SalesAffixDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CarrierPK;
import bb.common.CarrierVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Saves the carriers of an address: one carrier's account, or (with a list) the address's whole
 * list, which replaces the carriers it had. Every carrier must be named, once. execute() returns
 * the address's carriers as stored.
 */
public class UpdateAddressCarrierExecuter extends Executer {

	/**
	 * Carriers to store. execute normalizes their keys in place, so the caller's objects are
	 * changed.
	 */
	private List<CarrierVO> carriers = new ArrayList<CarrierVO>();

	private String addressId;

	/**
	 * True only for the list constructor; it selects delete-and-add instead of update-only.
	 */
	private boolean replaceAll;

	public UpdateAddressCarrierExecuter(CarrierVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CARRIER", vo));
		if (vo != null) {
			append(new NotNullChecker("CARRIER", vo.getPk()));
			carriers.add(vo);
			// The address id comes from the carrier's key and stays null when there is no key.
			addressId = vo.getPk() == null ? null : vo.getPk().getAddressId();
		}
	}

	/**
	 * Raw Vector elements are cast to CarrierVO, so an element of another type fails with
	 * ClassCastException here, in the constructor.
	 */
	public UpdateAddressCarrierExecuter(Vector carrierVoList, String addressId, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CARRIER", carrierVoList));
		this.addressId = addressId;
		this.replaceAll = true;
		if (carrierVoList != null) {
			for (Iterator it = carrierVoList.iterator(); it.hasNext();) {
				carriers.add((CarrierVO) it.next());
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		// Appended here, so it runs in super.execute() below together with the constructor's
		// checks, whichever constructor set addressId.
		append(new AddressIdExistChecker("ADDRESS_ID", addressId));
		super.execute();
		addressId = addressId.trim().toUpperCase();
		Set<String> names = new HashSet<String>();
		for (CarrierVO vo : carriers) {
			// A carrier with no key gets an empty one, so it fails the empty-name check below
			// instead of throwing a NullPointerException.
			if (vo.getPk() == null) {
				vo.setPk(new CarrierPK());
			}
			if (BB2Util.isEmptyString(vo.getPk().getCarrier())) {
				throw new BizException("CARRIER", BIZReason.ILLEGAL_CARRIER_ID, vo.getPk().getCarrier());
			}
			vo.getPk().setAddressId(addressId);
			vo.getPk().setCarrier(vo.getPk().getCarrier().trim().toUpperCase());
			// Names are compared after trimming and upper-casing, so "ups" and " UPS " are
			// duplicates. The set only covers this call's list.
			if (!names.add(vo.getPk().getCarrier())) {
				throw new BizException("CARRIER", BIZReason.DUPLICATE_KEY_ITEM, vo.getPk().getCarrier());
			}
		}
		try {
			SalesAffixDao dao = new SalesAffixDao(getAccount());
			// In replace mode an empty list removes every carrier of the address.
			if (replaceAll) {
				dao.deleteCarriersByAddressId(addressId);
				for (CarrierVO vo : carriers) {
					dao.addCarrier(vo);
				}
			} else {
				for (CarrierVO vo : carriers) {
					// Update mode adds nothing new; a key with no stored carrier is refused with
					// an illegal-carrier error.
					if (dao.getCarrierByPk(vo.getPk()) == null) {
						throw new BizException("CARRIER", BIZReason.ILLEGAL_CARRIER_ID, vo.getPk().getCarrier());
					}
					dao.updateCarrier(vo);
				}
			}
			return dao.findCarriersByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new BizException(e, "CARRIER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
