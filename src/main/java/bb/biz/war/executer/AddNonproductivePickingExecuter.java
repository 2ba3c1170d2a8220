/*
 * Creates a nonproductive picking for a department. The constructor normalises the department id
 * and queues checks that it is present and exists as an address. execute() draws the next picking
 * number, fills the request and audit fields, saves, and returns the stored picking read back by
 * number.
 */
package bb.biz.war.executer;

import bb.access.dao.NonproductivePickingDao;
import bb.access.po.NonproductivePicking;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.NonproductivePickingVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds a nonproductive picking (parts a department takes for its own use) under the next picking
 * number, requested by the user today; it starts NOT APPROVED. execute() returns the stored
 * picking.
 */
public class AddNonproductivePickingExecuter extends Executer {

	private NonproductivePickingVO vo;

	public AddNonproductivePickingExecuter(NonproductivePickingVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("NONPRODUCTIVE_PICKING", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("DEPARTMENT_ID", vo.getDepartmentId()));
			// The department id is normalised inside the caller's VO, so the caller sees the
			// upper-cased id too.
			if (BB2Util.isNotEmptyString(vo.getDepartmentId())) {
				vo.setDepartmentId(vo.getDepartmentId().trim().toUpperCase());
				append(new AddressIdExistChecker("DEPARTMENT_ID", vo.getDepartmentId()));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		// Runs the queued checks; vo and its department id are used below on the assumption they
		// passed.
		super.execute();
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getAccount());
			String number = dao.getNextNonproductivePickingNumber();
			NonproductivePicking po = new NonproductivePicking();
			po.setPickingNumber(number);
			// The picking's id and department id both get the department, e.g. "D1" for both.
			po.setId(vo.getDepartmentId());
			po.setDepartmentId(vo.getDepartmentId());
			// A given status is kept but normalised, so " approved " is stored as "APPROVED"; an
			// empty one becomes NOT APPROVED.
			po.setStatus(BB2Util.isEmptyString(vo.getStatus()) ? "NOT APPROVED" : vo.getStatus().trim().toUpperCase());
			// The requester and the last changer are both the current user, and the request and
			// change dates are both now.
			po.setRequester(getLegalName());
			po.setRequestDate(new Date());
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.add(po, number);
			// Read back by the new number, so the caller gets the picking as stored rather than
			// the PO built here.
			return dao.getNonproductivePickingByPk(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "NONPRODUCTIVE_PICKING", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
