/*
 * Runs read-only queries about users and permissions: a user's real name, user name and password
 * pairs, a user's record, the whole permission tree, and the permissions a user's roles grant.
 * Results come back as VOs through PVFactory. Two-column selects come back instead as pairs built
 * from the raw rows.
 */
package bb.access.dao;

import bb.access.po.BizboxUser;
import bb.access.po.PVFactory;
import bb.common.BB2DoubleString;
import bb.common.BizboxUserVO;
import bb.common.DBAccessException;
import bb.common.PermissionVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the system users of a company (persistent class BizboxUser).
 */
public class UserDao extends BaseDao {

	public UserDao(BB2Account account) {
		super(account);
	}

	/**
	 * The real name of the user, or null when there is no such user.
	 */
	public String findTrueName(String userName) throws DBAccessException {
		String hql = "select u.trueName from BizboxUser u where u.userName = :USERNAME";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		// The name is used as given, without trimming, unlike getUserPasswordPairs.
		return (String) queryObject(hql, map);
	}

	/**
	 * Pairs of user name (identifier) and stored password (description): of the given user, or of
	 * every user when no name is given.
	 */
	public Collection<BB2DoubleString> getUserPasswordPairs(String userName) throws DBAccessException {
		String hql = "select u.userName, u.password from BizboxUser u";
		HashMap map = new HashMap();
		if (userName != null && !userName.trim().equals("")) {
			hql += " where u.userName = :USERNAME";
			map.put("USERNAME", userName.trim());
		}
		hql += " order by u.userName";
		// Each row is an Object[] of user name and password because two columns are selected.
		List list = queryWithOutOrderBy(hql, map);
		Collection<BB2DoubleString> result = new ArrayList<BB2DoubleString>();
		// A null result gives an empty collection, never null.
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] row = (Object[]) it.next();
				result.add(new BB2DoubleString((String) row[0], (String) row[1]));
			}
		}
		return result;
	}

	/**
	 * The user of that user name, or null.
	 */
	public BizboxUserVO getUserByName(String userName) throws DBAccessException {
		return (BizboxUserVO) findByPk(BizboxUser.class, userName);
	}

	/**
	 * The company's permission tree: every group and permission.
	 */
	public Collection<PermissionVO> findAllPermission(int firstIndex, int maxLength) throws DBAccessException {
		// Ordering by parent id first keeps the children of each group together.
		String hql = "from Permission p order by p.parentId, p.permissionId";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, null, firstIndex, maxLength));
	}

	/**
	 * The permissions the user is granted through his roles.
	 */
	public Collection<PermissionVO> findGrantedPermission(String userName, int firstIndex, int maxLength) throws DBAccessException {
		// Only permissions whose flag is true are returned. Because roles are matched through an
		// in subquery, a permission granted by two roles appears once.
		String hql = "from Permission p where p.permission = true and p.permissionId in"
				+ " (select rp.pk.permissionId from RolePermission rp, UserRole ur"
				+ " where rp.pk.roleId = ur.roleId and ur.userName = :USERNAME) order by p.permissionId";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}
}
