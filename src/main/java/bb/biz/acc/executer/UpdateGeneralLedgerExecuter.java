/*
 * An update here replaces the record. The constructor loads the stored transaction, refuses it
 * when it is posted or approved, and checks its old date. It then builds a new record from the
 * input, carrying over the number, origin and adate and raising the change count.
 * AddNewGeneralLedgerExecuter.prepare then prepares that record the same way as a new one. Execute
 * deletes the old record, saves the new one, and passes the old date on to move the ledger's valid
 * date back.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GeneralLedgerVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Saves a changed ledger transaction (header and lines, checked as a new one is). A posted or
 * approved transaction is refused, and both its old and its new date must be open. Returns its
 * number.
 */
public class UpdateGeneralLedgerExecuter extends Executer {

	private GeneralLedger old;

	private GeneralLedger gl;

	public UpdateGeneralLedgerExecuter(GeneralLedgerVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("GENERAL_LEDGER", vo)).append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER",
				vo.getTransactionNumber())).append(new NotNullChecker("TRANSACTION_DATE", vo.getTransactionDate()));
		try {
			old = new AccountGLDao(account).getGeneralLedger(vo.getTransactionNumber().trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
		}
		if (old == null) {
			throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, vo.getTransactionNumber());
		}
		if (old.isPosted()) {
			throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_ALREADY_POSTED, vo.getTransactionNumber());
		}
		// Approval blocks the edit only when both the status and an approver are set. An APPROVED
		// status with no approver can still be edited.
		if ("APPROVED".equalsIgnoreCase(old.getApprovalStatus()) && BB2Util.isNotEmptyString(old.getApprovedBy())) {
			throw new BizException("GENERAL_LEDGER", BIZReason.APPROVED_OBJECT_NOT_ALLOW_UPDATE_AGAIN, vo.getTransactionNumber());
		}
		// The old date is checked here; the input's date goes through the preparation below.
		ServerAccountingUtil.checkTransactionDate(old.getTransactionDate(), account);
		gl = (GeneralLedger) PVFactory.getInstance().getPO(vo);
		gl.setTransactionNumber(old.getTransactionNumber());
		gl.setOrigin(old.getOrigin());
		gl.setAdate(old.getAdate());
		// A missing count is read as zero. So the first edit stores 1, and a transaction with a
		// count of 3 gets 4.
		gl.setLastChangeTimes(Integer.valueOf((old.getLastChangeTimes() == null ? 0 : old.getLastChangeTimes().intValue()) + 1));
		// A cleared or changed category resets the sequence: to 0 when there is no category, and
		// to null when the category changed.
		if (BB2Util.isEmptyString(gl.getGlCategory()) || !gl.getGlCategory().equals(old.getGlCategory())) {
			gl.setCategorySequence(BB2Util.isEmptyString(gl.getGlCategory()) ? Integer.valueOf(0) : null);
		}
		AddNewGeneralLedgerExecuter.prepare(this, gl, getLegalName());
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			// The old date has to be read before the old record is deleted.
			Date oldDate = old.getTransactionDate();
			dao.delete(old);
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			// The old date is passed because the ledger's balances from that day change once the
			// old lines are gone; the valid date only moves when this date is earlier.
			new UpdateGeneralLedgerValidDateExecuter(oldDate, getAccount()).execute();
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
