/*
 * Creates the storefront user of an existing address. The constructor checks that the address id
 * exists. execute() upper-cases it, requires a user name and an e-mail through check, refuses a
 * second user for the address and a user name already in use, stores the user and, when no
 * password was given, resets one through the DAO and returns it on the result.
 */
package bb.biz.addr.executer;

import bb.access.dao.SgClientProgramDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SgClientProgramUserVO;
import bb.common2.BB2Account;

/**
 * Adds the storefront login of a customer address (one per address). The user name and e-mail
 * must be given and the user name must not be another address's; without a password a random
 * one is made. execute() returns the stored user.
 */
public class AddSgClientProgramUserExecuter extends Executer {

	private SgClientProgramUserVO vo;

	public AddSgClientProgramUserExecuter(SgClientProgramUserVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SG_CLIENT_PROGRAM_USER", vo));
		if (vo != null) {
			append(new AddressIdExistChecker("ADDRESS_ID", vo.getCustID()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Upper-cased before the lookups below, while the existence checker saw the id as given.
		vo.setCustID(vo.getCustID().trim().toUpperCase());
		check(vo);
		try {
			SgClientProgramDao dao = new SgClientProgramDao(getAccount());
			if (dao.isSgClientProgramUserExistent(vo.getCustID())) {
				throw new BizException("SG_CLIENT_PROGRAM_USER", BIZReason.SG_CLIENT_PROGRAM_USER_ALREADY_EXIST,
						vo.getCustID());
			}
			if (dao.isSgUserNameUsed(vo.getUserName(), vo.getCustID())) {
				throw new BizException("USER_NAME", BIZReason.SG_CLIENT_PROGRAM_USER_NAME_USED, vo.getUserName());
			}
			SgClientProgramUserVO result = dao.addSgClientProgramUser(vo);
			// The test is on the input vo; the stored user's password is then replaced with the
			// one resetSgClientProgramPassword returns.
			if (BB2Util.isEmptyString(vo.getPassword())) {
				result.setPassword(dao.resetSgClientProgramPassword(vo.getCustID()));
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_CLIENT_PROGRAM_USER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * A user needs a user name and an e-mail address; the user name is kept trimmed.
	 */
	static void check(SgClientProgramUserVO vo) throws BizException {
		// Blank counts as missing; only the user name is trimmed, and the e-mail is kept as given.
		if (BB2Util.isEmptyString(vo.getUserName()) || BB2Util.isEmptyString(vo.getUserEmail())) {
			throw new BizException("SG_CLIENT_PROGRAM_USER", BIZReason.SG_CLIENT_PROGRAM_USER_INFO_NOT_EXACT, vo.getCustID());
		}
		vo.setUserName(vo.getUserName().trim());
	}
}
