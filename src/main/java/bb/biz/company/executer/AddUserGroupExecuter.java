/*
 * Normalises the group in the constructor, then saves it in execute. The constructor registers
 * checks that the group and its id are present, rewrites the caller's object in place (id trimmed
 * and upper-cased, blank owner filled) and keeps it. execute refuses an id that is already stored,
 * converts the value object to a persistent object, saves it and reads the stored row back by key.
 */
package bb.biz.company.executer;

import bb.access.dao.UserGroupDao;
import bb.access.po.PVFactory;
import bb.access.po.UserGroup;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.UserGroupVO;
import bb.common2.BB2Account;

/**
 * Adds a user group (id upper-cased) owned by the user; an existing id is refused. Returns it.
 */
public class AddUserGroupExecuter extends Executer {

	private UserGroupVO vo;

	public AddUserGroupExecuter(UserGroupVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("USER_GROUP", vo));
		append(new NotEmptyStringChecker("USER_GROUP", vo.getId()));
		// Upper-casing happens before the existence check, so " ab " and "AB" are treated as the
		// same id.
		vo.setId(vo.getId().trim().toUpperCase());
		// A null or blank owner defaults to the current user name; a non-blank owner is kept
		// exactly as given, untrimmed.
		if (vo.getOwner() == null || vo.getOwner().trim().length() == 0) {
			vo.setOwner(getUserName());
		}
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			UserGroupDao dao = new UserGroupDao(getAccount());
			if (dao.isUserGroupExist(vo.getId())) {
				throw new BizException("USER_GROUP", BIZReason.USER_GROUP_EXIST, vo.getId());
			}
			UserGroup po = (UserGroup) PVFactory.getInstance().getPO(vo);
			dao.add(po, po.getId());
			// The returned group is the row read back from storage, not the caller's object.
			return dao.getUserGroupByPk(vo.getId());
		} catch (DBAccessException e) {
			// A database failure in the existence check, the save or the read-back is reported as
			// a save error.
			throw new BizException(e, "USER_GROUP", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
