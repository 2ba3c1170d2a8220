/*
 * Runs the native SQL of custom searches and keeps per-user client settings on the server. A
 * search arrives as pieces of SQL that joinSql puts together. The page, the full result and the
 * count all build the same statement, and the count wraps it as a derived table. Settings are
 * keyed by the current account's user name and the property: putServerClientProperty updates the
 * row getMyServerClientPropertyPo finds, or adds one.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.ServerClientProperty;
import bb.common.DBAccessException;
import bb.common.ServerClientPropertyVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Customisations: the custom searches (native SQL a company defines, run with named parameters)
 * and the client settings users keep on the server (persistent class ServerClientProperty).
 */
public class CustomDao extends BaseDao {

	public CustomDao(BB2Account account) {
		super(account);
	}

	/* custom searches */

	/**
	 * One page of the rows of the search. The pieces of sqls together make its SQL; the rows are
	 * beans of the class named by clazz (by column alias), or maps of column to value when no
	 * class is named.
	 */
	public Collection<Object> findCustomSearchResult(ArrayList<String> sqls, HashMap<String, Object> map, String clazz,
			int firstIndex, int maxLength) throws DBAccessException {
		String sql = joinSql(sqls);
		// A blank or null class name chooses map rows. Otherwise resultClass loads the named class
		// and the rows are filled as beans of it.
		if (clazz == null || clazz.trim().equals(""))
			return queryMapWithSql(sql, map, firstIndex, maxLength);
		return findBySqlTransformer(sql, map, null, resultClass(clazz), firstIndex, maxLength);
	}

	/**
	 * All rows of the search, as findCustomSearchResult gives them.
	 */
	public Collection findCustomSearchTotalResult(ArrayList<String> sqls, HashMap<String, Object> map, String clazz)
			throws DBAccessException {
		// The arguments 0 and -1 go through findCustomSearchResult, so the full result takes
		// exactly the same route as a page.
		return findCustomSearchResult(sqls, map, clazz, 0, -1);
	}

	public int getCustomSearchResultCount(ArrayList<String> sqls, HashMap<String, Object> map) throws DBAccessException {
		// The search becomes a derived table named custom_search, since many SQL dialects require
		// a name on one, and the same map binds its parameters.
		return getSqlCount("select count(*) from (" + joinSql(sqls) + ") custom_search", map);
	}

	/**
	 * Non-null pieces are joined with a space and the ends are trimmed. For example, "select a",
	 * null, "from t" gives "select a from t", and a null list gives an empty text.
	 */
	private String joinSql(ArrayList<String> sqls) {
		StringBuilder sb = new StringBuilder();
		if (sqls != null)
			for (String s : sqls)
				if (s != null)
					sb.append(s).append(' ');
		return sb.toString().trim();
	}

	private Class resultClass(String clazz) throws DBAccessException {
		try {
			// A class name that cannot be loaded fails the search with a DBAccessException
			// wrapping the ClassNotFoundException.
			return Class.forName(clazz.trim());
		} catch (ClassNotFoundException e) {
			throw new DBAccessException(e);
		}
	}

	/* client settings kept on the server */

	/**
	 * Stores the current user's value of the property.
	 */
	public void putServerClientProperty(String property, String value) throws DBAccessException {
		ServerClientProperty po = getMyServerClientPropertyPo(property);
		// When this user has no row for the property yet, one is added. Otherwise only the value
		// of the found row changes.
		if (po == null) {
			po = new ServerClientProperty();
			po.setUserName(getBB2Account().getUserName());
			po.setProperty(property);
			po.setValue(value);
			add(po, null);
		} else {
			po.setValue(value);
			update(po);
		}
	}

	public ServerClientPropertyVO getMyServerClientProperty(String property) throws DBAccessException {
		return (ServerClientPropertyVO) PVFactory.getInstance().getVO(getMyServerClientPropertyPo(property));
	}

	/**
	 * Every user's value of the property.
	 */
	public Collection<ServerClientPropertyVO> getServerClientProperties(String property) throws DBAccessException {
		String hql = "from ServerClientProperty scp where scp.property = :PROPERTY order by scp.userName";
		HashMap map = new HashMap();
		map.put("PROPERTY", property);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	private ServerClientProperty getMyServerClientPropertyPo(String property) throws DBAccessException {
		// The user name always comes from the current account, so one user's call never reads or
		// changes another user's row.
		String hql = "from ServerClientProperty scp where scp.userName = :USERNAME and scp.property = :PROPERTY";
		HashMap map = new HashMap();
		map.put("USERNAME", getBB2Account().getUserName());
		map.put("PROPERTY", property);
		return (ServerClientProperty) queryObject(hql, map);
	}
}
