/*
 * Adds a group membership keyed by group id and employee id. The constructor queues null and
 * emptiness checks on the key, and execute() requires the group to exist and the pair to be new
 * before storing the membership through the part DAO.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EngGroupUserVO;
import bb.common2.BB2Account;

/**
 * Makes an employee a member of an engineering group. execute() returns the stored membership.
 */
public class AddEngGroupUserExecuter extends Executer {

	private EngGroupUserVO vo;

	public AddEngGroupUserExecuter(EngGroupUserVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ENG_GROUP_USER", vo));
		append(new NotNullChecker("ENG_GROUP_USER", vo.getPk()));
		append(new NotEmptyStringChecker("ENG_GROUP", vo.getPk().getEngGroupId()))
			.append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getPk().getEmpId()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartDao dao = new PartDao(getAccount());
			// The group is checked first, so an unknown group is reported as ENG_GROUP_NOT_EXIST
			// even if the pair would also be a duplicate.
			if (!dao.isEngGroupExistent(vo.getPk().getEngGroupId())) {
				throw new BizException("ENG_GROUP", BIZReason.ENG_GROUP_NOT_EXIST, vo.getPk().getEngGroupId());
			}
			if (dao.isEngGroupUserExist(vo.getPk())) {
				throw new BizException("ENG_GROUP_USER", BIZReason.ENG_GROUP_USER_ALREADY_EXIST, vo.getPk().getEmpId());
			}
			// The ids are stored as given, without trimming or upper-casing.
			return dao.addEngGroupUser(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "ENG_GROUP_USER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
