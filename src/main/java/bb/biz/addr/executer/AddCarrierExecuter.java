/*
 * Validates and stores a carrier record for an address. The constructor appends checkers for the
 * carrier, its key and the key's address id. execute() runs them, requires a carrier name,
 * upper-cases both key parts and refuses a key already stored before adding it through
 * SalesAffixDao.
 */
package bb.biz.addr.executer;

import bb.access.dao.SalesAffixDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CarrierVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds a carrier (with the address's account at it) to an address. The carrier must be named and
 * not yet listed for the address. execute() returns the stored carrier.
 */
public class AddCarrierExecuter extends Executer {

	private CarrierVO vo;

	public AddCarrierExecuter(CarrierVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CARRIER", vo));
		if (vo != null) {
			append(new NotNullChecker("CARRIER", vo.getPk()));
			if (vo.getPk() != null) {
				append(new AddressIdExistChecker("ADDRESS_ID", vo.getPk().getAddressId()));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Checked here rather than by a checker; a blank carrier is refused with
		// ILLEGAL_CARRIER_ID.
		if (BB2Util.isEmptyString(vo.getPk().getCarrier())) {
			throw new BizException("CARRIER", BIZReason.ILLEGAL_CARRIER_ID, vo.getPk().getCarrier());
		}
		vo.getPk().setAddressId(vo.getPk().getAddressId().trim().toUpperCase());
		vo.getPk().setCarrier(vo.getPk().getCarrier().trim().toUpperCase());
		try {
			SalesAffixDao dao = new SalesAffixDao(getAccount());
			// Looked up after both parts are normalized, so "abc" and "ABC" for one address are
			// duplicates.
			if (dao.getCarrierByPk(vo.getPk()) != null) {
				throw new BizException("CARRIER", BIZReason.DUPLICATE_KEY_ITEM, vo.getPk().getCarrier());
			}
			return dao.addCarrier(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "CARRIER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
