/*
 * Loads the swap shipper by its normalized number through SwapShipperDao, overwrites its shipping
 * and comment fields, stamps and saves it. It then asks the DAO for the value object of that
 * number, so the caller sees the stored state.
 */
package bb.biz.war.executer;

import bb.access.dao.SwapShipperDao;
import bb.access.po.SwapShipper;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SwapShipperVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores the changes of a swap shipper that do not move stock: carrier, ship via, incoterm and
 * comments. execute() returns the stored shipper.
 */
public class UpdateSwapShipperExecuter extends Executer {

	private SwapShipperVO vo;

	public UpdateSwapShipperExecuter(SwapShipperVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SWAP_SHIPPER", vo));
		if (vo != null) {
			// This check is added only when vo exists, since reading the number from a null vo
			// would throw.
			append(new NotEmptyStringChecker("SWAP_SHIPPER_NUMBER", vo.getSwapShipperNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SwapShipperDao dao = new SwapShipperDao(getAccount());
			// The number is trimmed and upper-cased once, then used for the lookup, the error and
			// the final read.
			String number = vo.getSwapShipperNumber().trim().toUpperCase();
			SwapShipper po = (SwapShipper) dao.findPoByPk(SwapShipper.class, number);
			if (po == null) {
				throw new BizException("SWAP_SHIPPER", BIZReason.SWAP_SHIPPER_NOT_EXIST, number);
			}
			// Every field is copied as given, so a null in the value object clears the stored
			// field.
			po.setShipVia(vo.getShipVia());
			po.setCarrier(vo.getCarrier());
			po.setIncoterm(vo.getIncoterm());
			po.setIncotermPlacePort(vo.getIncotermPlacePort());
			po.setComments(vo.getComments());
			po.setNotes(vo.getNotes());
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			return dao.getSwapShipperVO(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
