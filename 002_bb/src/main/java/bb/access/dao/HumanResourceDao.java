package bb.access.dao;

import bb.access.po.EmployeeCard;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.HashMap;

/**
 * Reads employee data that other modules need: employee cards, their e-mail addresses and the
 * names of the users linked to them.
 */
public class HumanResourceDao extends BaseDao {

	public HumanResourceDao(BB2Account account) {
		super(account);
	}

	public EmployeeCard getEmployeeCardPoById(String id) throws DBAccessException {
		return (EmployeeCard) findPoByPk(EmployeeCard.class, id);
	}

	/**
	 * The e-mail address of the employee a system user stands for, or null.
	 */
	public String getEmailForBizboxUserName(String userName) throws DBAccessException {
		String hql = "select ec.email from EmployeeCard ec, BizboxUser u where ec.id = u.refId and u.userName = :USERNAME";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		return (String) queryObject(hql, map);
	}

	/**
	 * The e-mail addresses of the given users, in the same order; null where a user has none.
	 */
	public String[] getEmails(String[] userNames) throws DBAccessException {
		if (userNames == null)
			return new String[0];
		String[] emails = new String[userNames.length];
		for (int i = 0; i < userNames.length; i++) {
			if (userNames[i] != null && !userNames[i].trim().equals(""))
				emails[i] = getEmailForBizboxUserName(userNames[i].trim());
		}
		return emails;
	}

	/**
	 * The real name of the user linked to the employee; failing that, the employee's own first and
	 * last name; null when the employee is unknown.
	 */
	public String getTrueNameByEmployeeId(String employeeId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", employeeId);
		String trueName = (String) queryObject("select u.trueName from BizboxUser u where u.refId = :ID", map);
		if (trueName != null && !trueName.trim().equals(""))
			return trueName;
		EmployeeCard card = getEmployeeCardPoById(employeeId);
		if (card == null)
			return null;
		String first = card.getFirstName() == null ? "" : card.getFirstName().trim();
		String last = card.getLastName() == null ? "" : card.getLastName().trim();
		return (first + " " + last).trim();
	}
}
