/*
 * Replaces a user name on a source object with that user's true name, read through UserDao. A null
 * name leaves the source untouched, a blank or missing true name keeps the user name, and a
 * database failure becomes a find error for the target.
 */
package bb.biz.hr.checker;

import bb.access.dao.UserDao;
import bb.biz.BaseFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Sets the true name of the named user on the source through the named setter; the user name
 * itself when the user has no true name recorded.
 */
public class UserNameToTrueNameFilter extends BaseFilter {

	public UserNameToTrueNameFilter(Object source, String target, String method, String userName) {
		super(source, target, method, userName);
	}

	@Override
	public void execute() throws BizException {
		String userName = (String) getValue();
		if (userName == null) {
			return;
		}
		try {
			String trueName = new UserDao(getAccount()).findTrueName(userName);
			setValue(trueName == null || trueName.trim().length() == 0 ? userName : trueName);
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
