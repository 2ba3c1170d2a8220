/*
 * Runs a caller's native SQL with its parameters and returns one page of rows as arrays.
 */
package bb.access.dao;

import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Custom reports: native SQL a report or export runs as it is, with named parameters.
 */
public class CustomReportDao extends BaseDao {

	public CustomReportDao(BB2Account account) {
		super(account);
	}

	/**
	 * The rows of the query, each as an array of its column values.
	 */
	public List<Object[]> findCustomReportResult(String sql, HashMap<String, Object> parameters, int firstIndex, int maxLength)
			throws DBAccessException {
		List list = queryWithSqlWithOutOrderBy(sql, parameters, null, firstIndex, maxLength);
		ArrayList<Object[]> result = new ArrayList<Object[]>();
		if (list != null)
			for (Object row : list)
				result.add(row instanceof Object[] ? (Object[]) row : new Object[] { row });
		return result;
	}
}
