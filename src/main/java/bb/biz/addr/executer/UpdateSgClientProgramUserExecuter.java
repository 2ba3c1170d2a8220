/*
 * Updates the stored storefront user of a customer. The constructor queues a not-null check, which
 * super.execute() runs. AddSgClientProgramUserExecuter.check is then applied to the value object.
 * The stored user is loaded by customer id, and a missing user or a user name reported as used is
 * refused. The object is then written through SgClientProgramDao.
 */
package bb.biz.addr.executer;

import bb.access.dao.SgClientProgramDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SgClientProgramUserVO;
import bb.common2.BB2Account;

/**
 * Saves the storefront login of a customer address, with the checks of
 * AddSgClientProgramUserExecuter; an empty password keeps the stored one.
 */
public class UpdateSgClientProgramUserExecuter extends Executer {

	private SgClientProgramUserVO vo;

	public UpdateSgClientProgramUserExecuter(SgClientProgramUserVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SG_CLIENT_PROGRAM_USER", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Runs after super.execute(), so the value object is known not to be null here.
		AddSgClientProgramUserExecuter.check(vo);
		try {
			SgClientProgramDao dao = new SgClientProgramDao(getAccount());
			// A null customer id is treated like an unknown one: it gives the not-exist error
			// without a database lookup.
			SgClientProgramUserVO stored = vo.getCustID() == null ? null : dao.getSgClientProgramUserByCustID(vo.getCustID());
			if (stored == null) {
				throw new BizException("SG_CLIENT_PROGRAM_USER", BIZReason.SG_CLIENT_PROGRAM_USER_NOT_EXIST, vo.getCustID());
			}
			// The customer id is passed with the name. A name reported as used refuses the whole
			// update before anything is written.
			if (dao.isSgUserNameUsed(vo.getUserName(), vo.getCustID())) {
				throw new BizException("USER_NAME", BIZReason.SG_CLIENT_PROGRAM_USER_NAME_USED, vo.getUserName());
			}
			// The stored password is put on the value object before the write, so an empty field
			// does not replace it.
			if (BB2Util.isEmptyString(vo.getPassword())) {
				vo.setPassword(stored.getPassword());
			}
			dao.updateSgClientProgramUser(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_CLIENT_PROGRAM_USER", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
