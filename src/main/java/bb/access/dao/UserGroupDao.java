/*
 * Maintains notice groups and their members, and finds the employees notices can be sent to. Each
 * find method has a count twin built from the same filter helper, groupUserFilter or noticeFilter,
 * so paging totals match the pages. The helpers trim their input and add a condition and a named
 * parameter only for non-blank values. Members are keyed by group and user name together.
 */
package bb.access.dao;

import bb.access.po.GroupUser;
import bb.access.po.PVFactory;
import bb.access.po.UserGroup;
import bb.common.DBAccessException;
import bb.common.GroupUserVO;
import bb.common.NoticeUserEmployeeListResult;
import bb.common.UserGroupVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * User groups (persistent class UserGroup) and their members (GroupUser): the lists of people
 * notices and messages go to. A group belongs to the user who made it; a system group to all.
 */
public class UserGroupDao extends BaseDao {

	public UserGroupDao(BB2Account account) {
		super(account);
	}

	public UserGroupVO getUserGroupByPk(String id) throws DBAccessException {
		return (UserGroupVO) findByPk(UserGroup.class, id);
	}

	public boolean isUserGroupExist(String id) throws DBAccessException {
		return isExist(UserGroup.class, id);
	}

	public boolean isSystemUserGroup(String userGroup) throws DBAccessException {
		// Counts rows with that id whose systemGroup flag is set, so an unknown id and a private
		// group both give false.
		String hql = "select count(*) from UserGroup ug where ug.id = :ID and ug.systemGroup = true";
		HashMap map = new HashMap();
		map.put("ID", userGroup);
		return isExist(hql, map);
	}

	public void updateUserGroup(UserGroupVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Deletes the group only; its members stay until deleteGroupUserByUserGroup removes them.
	 */
	public void deleteUserGroup(UserGroupVO vo) throws DBAccessException {
		deleteUserGroup(vo.getId());
	}

	public void deleteUserGroup(String id) throws DBAccessException {
		deletePO(UserGroup.class, id);
	}

	/**
	 * The groups the current user may use: the own ones and the system groups.
	 */
	public Collection<UserGroupVO> findGroupsBySelf(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The owner is the user of the account this DAO was built with, so the result differs per
		// logged-in user.
		map.put("OWNER", getBB2Account().getUserName());
		String hql = "from UserGroup ug where ug.owner = :OWNER or ug.systemGroup = true order by ug.id";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getGroupCountBySelf() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", getBB2Account().getUserName());
		// Uses the same condition as findGroupsBySelf, without the ordering, so the count matches
		// its pages.
		return getCount("select count(*) from UserGroup ug where ug.owner = :OWNER or ug.systemGroup = true", map);
	}

	/**
	 * The groups the given user owns.
	 */
	public Collection<UserGroupVO> findGroupsByUserName(String userName, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", userName);
		String hql = "from UserGroup ug where ug.owner = :OWNER order by ug.id";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getGroupCountByUserName(String userName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", userName);
		return getCount("select count(*) from UserGroup ug where ug.owner = :OWNER", map);
	}

	public Collection<UserGroupVO> findSystemUserGroup(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from UserGroup ug where ug.systemGroup = true order by ug.id";
		return PVFactory.getInstance().getVOList(query(hql, null, firstIndex, maxLength));
	}

	public int getSystemUserGroupCount() throws DBAccessException {
		return getCount("select count(*) from UserGroup ug where ug.systemGroup = true", null);
	}

	/* members */

	public void updateGroupUser(GroupUserVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteGroupUser(GroupUserVO vo) throws DBAccessException {
		// The member's key holds both the group and the user name, so this removes one membership
		// only.
		deletePO(GroupUser.class, vo.getPk());
	}

	public void deleteGroupUserByUserGroup(String userGroup) throws DBAccessException {
		// A single bulk HQL statement removes every member of the group at once, whether or not
		// the group row itself still exists.
		String hql = "delete from GroupUser where pk.userGroup = :USERGROUP";
		HashMap map = new HashMap();
		map.put("USERGROUP", userGroup);
		delete(hql, map);
	}

	/**
	 * Members whose user name starts with userName, of the group userGroup (either filter may be
	 * empty).
	 */
	public Collection<GroupUserVO> findGroupUserList(String userName, String userGroup, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Sorting by group, then user name, lists each group's members together.
		String hql = "from GroupUser gu where 1=1" + groupUserFilter(userName, userGroup, map)
				+ " order by gu.pk.userGroup, gu.pk.userName";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getGroupUserCount(String userName, String userGroup) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) from GroupUser gu where 1=1" + groupUserFilter(userName, userGroup, map);
		return getCount(hql, map);
	}

	private String groupUserFilter(String userName, String userGroup, HashMap map) {
		String hql = "";
		// The user name matches by prefix, so " jo " becomes "jo%"; the group must match exactly
		// after trimming.
		if (userName != null && !userName.trim().equals("")) {
			hql += " and gu.pk.userName like :USERNAME";
			map.put("USERNAME", userName.trim() + "%");
		}
		if (userGroup != null && !userGroup.trim().equals("")) {
			hql += " and gu.pk.userGroup = :USERGROUP";
			map.put("USERGROUP", userGroup.trim());
		}
		return hql;
	}

	/* people notices can go to */

	/**
	 * Employees who can receive notices: those whose first or last name starts with userName,
	 * whose system user name starts with systemUserName and, when userGroup is given, who are
	 * members of that group (either filter may be empty).
	 */
	public Collection<NoticeUserEmployeeListResult> findNoticeUserEmployee(String userName, String systemUserName,
			String userGroup, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// coalesce turns a missing name part into an empty string before concat, so first name Ann
		// with no last name gives "Ann " rather than null. The aliases let findByHqlTransformer
		// fill NoticeUserEmployeeListResult.
		String hql = "select ec.id as employeeId, concat(coalesce(ec.firstName, ''), ' ', coalesce(ec.lastName, '')) as employeeName, "
				+ " ec.userName as userName, ec.email as email from EmployeeCard ec where 1=1"
				+ noticeFilter(userName, systemUserName, userGroup, map) + " order by ec.id";
		return findByHqlTransformer(hql, map, NoticeUserEmployeeListResult.class, firstIndex, maxLength);
	}

	public int getNoticeUserEmployeeCount(String userName, String systemUserName, String userGroup) throws DBAccessException {
		HashMap map = new HashMap();
		// Uses the same noticeFilter as the list, so the total counts exactly the employees the
		// pages show.
		String hql = "select count(*) from EmployeeCard ec where 1=1" + noticeFilter(userName, systemUserName, userGroup, map);
		return getCount(hql, map);
	}

	private String noticeFilter(String userName, String systemUserName, String userGroup, HashMap map) {
		String hql = "";
		if (userName != null && !userName.trim().equals("")) {
			// One parameter serves both sides: "sm" matches a first or a last name starting with
			// sm.
			hql += " and (ec.firstName like :NAME or ec.lastName like :NAME)";
			map.put("NAME", userName.trim() + "%");
		}
		if (systemUserName != null && !systemUserName.trim().equals("")) {
			hql += " and ec.userName like :SYSTEMUSERNAME";
			map.put("SYSTEMUSERNAME", systemUserName.trim() + "%");
		}
		if (userGroup != null && !userGroup.trim().equals("")) {
			// Membership is tested against the group's member list, so an employee with no system
			// user name, or one outside the group, is left out.
			hql += " and ec.userName in (select gu.pk.userName from GroupUser gu where gu.pk.userGroup = :USERGROUP)";
			map.put("USERGROUP", userGroup.trim());
		}
		return hql;
	}
}
