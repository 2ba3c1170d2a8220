/*
 * Loads the transaction and runs every approval check in the constructor, marking it approved in
 * memory. execute then saves it and returns its VO form from PVFactory. The DAO and the
 * transaction are the state kept between the two calls.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.po.AccountCredit;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GeneralLedgerApprovalVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Approves a ledger transaction waiting for approval, by the user: not one the user made, and
 * only within the user's approval limit (the credits of the transaction in the company's
 * currency). Returns the approved transaction.
 */
public class ApproveGeneralLedgerExecuter extends Executer {

	private AccountGLDao dao;

	private GeneralLedger gl;

	public ApproveGeneralLedgerExecuter(String transactionNumber, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER", transactionNumber));
		dao = new AccountGLDao(account);
		try {
			// The number is trimmed before the lookup, and an unknown number is refused with the
			// number in the message.
			gl = dao.getGeneralLedger(transactionNumber.trim());
			if (gl == null) {
				throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, transactionNumber);
			}
			if ("APPROVED".equalsIgnoreCase(gl.getApprovalStatus())) {
				throw new BizException("GENERAL_LEDGER", BIZReason.OBJECT_ALREADY_APPROVED, transactionNumber);
			}
			String user = getLegalName();
			// The maker test compares the origin with the user case-insensitively; a transaction
			// with no origin can be approved by any user within limit.
			if (BB2Util.isNotEmptyString(gl.getOrigin()) && gl.getOrigin().equalsIgnoreCase(user)) {
				throw new BizException("GENERAL_LEDGER", BIZReason.CAN_NOT_APPROVE_GL_CREATED_BY_YOURSELF, transactionNumber);
			}
			GeneralLedgerApprovalVO approval = dao.getGeneralLedgerApprovalByUserName(user);
			BigDecimal total = BigDecimal.ZERO;
			// Sums the credit side only, with nulls as zero, and compares its absolute value, so a
			// negative total counts by its size.
			for (Iterator it = gl.getAccountCredit().iterator(); it.hasNext();) {
				BigDecimal credit = ((AccountCredit) it.next()).getCredit();
				total = total.add(credit == null ? BigDecimal.ZERO : credit);
			}
			// A user with no approval record or no limit cannot approve. The limit is inclusive: a
			// limit of 1000.00 allows credits of 600.00 + 400.00 but refuses 1000.01.
			if (approval == null || approval.getApproveLimit() == null
					|| approval.getApproveLimit().compareTo(total.abs()) < 0) {
				throw new BizException("GENERAL_LEDGER", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT, transactionNumber);
			}
			// Approver and approval date are set at construction time, not when execute saves.
			gl.setApprovalStatus("APPROVED");
			gl.setApprovedBy(user);
			gl.setApprovedDate(new Date());
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao.updateGeneralLedgerPO(gl);
			return PVFactory.getInstance().getVO(gl);
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
