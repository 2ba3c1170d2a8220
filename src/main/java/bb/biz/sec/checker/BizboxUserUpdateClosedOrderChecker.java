/*
 * Lets a change to a CLOSED order through only for users who belong to a system user group. Any
 * other status passes without touching the database. Otherwise the checker reads the user's group
 * memberships and accepts on the first system group it finds; a null list, no match, or no system
 * group ends in the permission error.
 */
package bb.biz.sec.checker;

import bb.access.dao.UserGroupDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GroupUserVO;

import java.util.Collection;

/**
 * Refuses a change to an order whose stored status is CLOSED unless the user belongs to a system
 * user group.
 */
public class BizboxUserUpdateClosedOrderChecker extends BaseChecker {

	public BizboxUserUpdateClosedOrderChecker(String target, String orderStatus) {
		super(target, orderStatus);
	}

	@Override
	public void execute() throws BizException {
		String status = (String) getValue();
		// The status is compared trimmed and ignoring case, so " closed " counts as CLOSED, while
		// null or any other status passes.
		if (status == null || !status.trim().equalsIgnoreCase("CLOSED")) {
			return;
		}
		try {
			UserGroupDao dao = new UserGroupDao(getAccount());
			Collection<GroupUserVO> memberships = dao.findGroupUserList(getUserName(), null, 0, Integer.MAX_VALUE);
			if (memberships != null) {
				for (GroupUserVO member : memberships) {
					// Each membership is matched again on the exact, case-sensitive user name
					// before its group is tested.
					if (member.getPk().getUserName().equals(getUserName())
							&& dao.isSystemUserGroup(member.getPk().getUserGroup())) {
						return;
					}
				}
			}
		} catch (DBAccessException e) {
			// A database failure is reported as a group lookup error, not as a missing permission.
			throw new BizException(e, getTarget(), BIZReason.FIND_USER_GROUP_ERROR);
		}
		// This line is reached whenever no system group was found, including when the membership
		// list is null or empty.
		throw new BizException(getTarget(), BIZReason.NO_PERMISSION_TO_UPDATE_CLOSED_ORDER, getUserName());
	}
}
