/*
 * Queues checks that the membership key names a group and a user. Execute then checks, in order,
 * that the group exists and that the key is not yet stored. It adds the converted GroupUser under
 * its key and returns a value object made from it.
 */
package bb.biz.company.executer;

import bb.access.dao.UserGroupDao;
import bb.access.po.GroupUser;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GroupUserVO;
import bb.common2.BB2Account;

/**
 * Puts a user into an existing user group; a user already in it is refused. Returns the membership.
 */
public class AddGroupUserExecuter extends Executer {

	private GroupUserVO vo;

	public AddGroupUserExecuter(GroupUserVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("GROUP_USER", vo));
		// The key gets its own check because both the group and the user are read from it.
		append(new NotNullChecker("GROUP_USER", vo.getPk()));
		append(new NotEmptyStringChecker("USER_GROUP", vo.getPk().getUserGroup()));
		append(new NotEmptyStringChecker("USER_NAME", vo.getPk().getUserName()));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			UserGroupDao dao = new UserGroupDao(getAccount());
			// The group is checked first, so a missing group is reported as such even when the
			// membership would also be new.
			if (!dao.isUserGroupExist(vo.getPk().getUserGroup())) {
				throw new BizException("USER_GROUP", BIZReason.USER_GROUP_NOT_EXIST, vo.getPk().getUserGroup());
			}
			if (dao.isExist(GroupUser.class, vo.getPk())) {
				// The refusal names the user, not the whole key.
				throw new BizException("GROUP_USER", BIZReason.GROUP_USER_ALREADY_EXIST, vo.getPk().getUserName());
			}
			GroupUser po = (GroupUser) PVFactory.getInstance().getPO(vo);
			dao.add(po, po.getPk());
			// The result is built from the po that was just added; it is not read back from the
			// store.
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "GROUP_USER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
