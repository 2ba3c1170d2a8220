/*
 * Creates a gate card from either a department id or a prepared GateCardVO. Both constructors
 * queue checks on their input, and execute() fills the number, status, originator and date. It
 * then stamps the number on every item and stores the card through the inventory DAO.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds a gate card: a new card for a department (its bill-to and ship-to are the department),
 * or the prepared card given. The card gets the next gate card number, the user as originator
 * and, when none is given, the status NOT APPROVED. execute() returns the stored card.
 */
public class AddGateCardExecuter extends Executer {

	private GateCardVO vo;

	public AddGateCardExecuter(String departmentID, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("DEPARTMENT_ID", departmentID));
		// The VO is built only for a non-empty id. Otherwise vo stays null and the not-empty
		// check, which runs first, stops execute() before it is used.
		if (BB2Util.isNotEmptyString(departmentID)) {
			String id = departmentID.trim().toUpperCase();
			append(new AddressIdExistChecker("DEPARTMENT_ID", id));
			vo = new GateCardVO();
			vo.setDepartmentID(id);
			vo.setBillToId(id);
			vo.setShipToId(id);
			vo.setType("MANUALLY");
		}
	}

	/**
	 * A prepared card keeps its own fields; its department is checked only when one is given.
	 */
	public AddGateCardExecuter(GateCardVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("GATE_CARD", vo));
		this.vo = vo;
		if (vo != null && BB2Util.isNotEmptyString(vo.getDepartmentID())) {
			append(new AddressIdExistChecker("DEPARTMENT_ID", vo.getDepartmentID().trim().toUpperCase()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			// The number is drawn before anything else is set, because the same value must go on
			// the card and on each item key.
			String number = dao.getNextGateCardNumber();
			vo.setGateCardNumber(number);
			// A status already on the card is kept as given; only an empty one becomes NOT
			// APPROVED.
			if (BB2Util.isEmptyString(vo.getStatus())) {
				vo.setStatus("NOT APPROVED");
			}
			if (vo.getDepartmentID() != null) {
				vo.setDepartmentID(vo.getDepartmentID().trim().toUpperCase());
			}
			// The originator is always replaced by the current user's legal name, whatever the
			// prepared card held.
			vo.setOriginator(getLegalName());
			if (vo.getOriginal() == null) {
				vo.setOriginal(new Date());
			}
			if (vo.getGateCardItem() != null) {
				// Items must carry a key object; each one's gate card number is overwritten so
				// they belong to the new card.
				for (GateCardItemVO item : vo.getGateCardItem()) {
					item.getPk().setGateCardNumber(number);
				}
			}
			return dao.addGateCard(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "GATE_CARD", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
