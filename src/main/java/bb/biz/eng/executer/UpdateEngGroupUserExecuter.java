/*
 * Updates one existing engineering-group membership. The constructor registers not-null checks on
 * the value object and its key. execute() asks PartDao whether a membership with that key exists
 * before writing the value object, and any database failure becomes a save error.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EngGroupUserVO;
import bb.common2.BB2Account;

/**
 * Saves a membership of an employee in an engineering group.
 */
public class UpdateEngGroupUserExecuter extends Executer {

	private EngGroupUserVO vo;

	public UpdateEngGroupUserExecuter(EngGroupUserVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ENG_GROUP_USER", vo));
		append(new NotNullChecker("ENG_GROUP_USER", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartDao dao = new PartDao(getAccount());
			// Only an existing membership is saved; the error reports the employee id taken from
			// the key.
			if (!dao.isEngGroupUserExist(vo.getPk())) {
				throw new BizException("ENG_GROUP_USER", BIZReason.ENG_GROUP_USER_NOT_EXIST, vo.getPk().getEmpId());
			}
			dao.updateEngGroupUser(vo);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ENG_GROUP_USER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
