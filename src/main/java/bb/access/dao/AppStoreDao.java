/*
 * Gives installed applications their own storage in the account's database. Table and column
 * changes are built as DDL text, with each identifier checked and backquoted by name(), and
 * existence checks read MySQL's information_schema for the current database. Application data is
 * read and written with whatever SQL and parameter maps callers pass. Properties, custom-column
 * descriptions and custom searches are kept as persistence objects converted through PVFactory.
 * invokeDaoMethod lets an application reach any other DAO of the same account by reflection, and
 * reloadServer rebuilds the persistence set-up after a schema change.
 */
package bb.access.dao;

import bb.access.po.AppColumn;
import bb.access.po.AppProperty;
import bb.access.po.CustomSearch;
import bb.access.po.PVFactory;
import bb.common.AppColumnVO;
import bb.common.CustomSearchVO;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;
import bb.common2.CompanyContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * What the installed applications of a company keep in its database: their own tables and the
 * custom columns ("app_...") they add to the tables of the program, their properties
 * (AppProperty), the description of the custom columns (AppColumn) and the custom searches
 * (CustomSearch); plus running their SQL and calling DAO methods by name for them.
 */
public class AppStoreDao extends BaseDao {

	public AppStoreDao(BB2Account account) {
		super(account);
	}

	/* tables and columns */

	/**
	 * Creates the table; fields is the column list of the create statement.
	 */
	public void createAppTable(String tableName, String fields) throws BizException {
		try {
			// A database failure is rethrown as BizException carrying the table name; the other
			// DDL methods below let DBAccessException pass through.
			updateBySql("create table " + name(tableName) + " (" + fields + ")");
		} catch (DBAccessException e) {
			throw new BizException(e, tableName);
		}
	}

	/**
	 * Adds the column; field is its definition (type, default ...).
	 */
	public void createAppColumn(String tableName, String columnName, String field) throws DBAccessException, BizException {
		// Both names go through name(), so a name with a space, quote or dash fails with
		// DBAccessException before any SQL runs.
		updateBySql("alter table " + name(tableName) + " add column " + name(columnName) + " " + field);
	}

	public void dropAppTable(String tableName) throws DBAccessException, BizException {
		updateBySql("drop table " + name(tableName));
	}

	public void dropAppColumn(String tableName, String columnName) throws DBAccessException, BizException {
		updateBySql("alter table " + name(tableName) + " drop column " + name(columnName));
	}

	public boolean isAppTableExist(String tableName) throws DBAccessException {
		return isTableExist(tableName);
	}

	public boolean isAppTableColumnExist(String tableName, String columnName) throws DBAccessException {
		String sql = "select count(*) from information_schema.columns where table_schema = database()"
				+ " and table_name = :TABLENAME and column_name = :COLUMNNAME";
		HashMap map = new HashMap();
		map.put("TABLENAME", tableName);
		map.put("COLUMNNAME", columnName);
		// True when the catalogue lists that column for that table of the current database; no row
		// means false.
		return getSqlCount(sql, map) > 0;
	}

	/**
	 * The columns of the table with the given name (both matched exactly), from the database's
	 * own catalogue: name, type and default of each.
	 */
	public Collection<Map> findTableColumnsByName(String tableName, String columnName) throws DBAccessException {
		String sql = "select table_name as tableName, column_name as columnName, column_type as columnType,"
				+ " column_default as columnDefault from information_schema.columns where table_schema = database()"
				+ " and table_name = :TABLENAME and column_name = :COLUMNNAME";
		HashMap map = new HashMap();
		map.put("TABLENAME", tableName);
		map.put("COLUMNNAME", columnName);
		return queryMapWithSql(sql, map, 0, -1);
	}

	/**
	 * The tables whose name starts with the given text.
	 */
	public Collection<Map> findTablesByName(String tableName) throws DBAccessException {
		String sql = "select table_name as tableName from information_schema.tables where table_schema = database()"
				+ " and table_name like :TABLENAME order by table_name";
		HashMap map = new HashMap();
		String prefix = tableName == null ? "" : tableName.trim();
		// The text is escaped so LIKE treats it literally. Backslash is escaped first, so the
		// backslashes added for "_" and "%" are not doubled again. "app_x" becomes "app\_x%" and
		// matches names starting with "app_x" but not "appAx". Null or blank lists every table.
		map.put("TABLENAME", prefix.replace("\\", "\\\\").replace("_", "\\_").replace("%", "\\%") + "%");
		return queryMapWithSql(sql, map, 0, -1);
	}

	/**
	 * The custom columns ("app_...") of the table.
	 */
	public Collection<Map> getTableAppColumns(String tableName) throws DBAccessException {
		// The doubled backslash reaches SQL as app\_%, so the underscore is literal and only names
		// beginning with app_ match; ordinal_position returns them in table order.
		String sql = "select table_name as tableName, column_name as columnName, column_type as columnType,"
				+ " column_default as columnDefault from information_schema.columns where table_schema = database()"
				+ " and table_name = :TABLENAME and column_name like 'app\\_%' order by ordinal_position";
		HashMap map = new HashMap();
		map.put("TABLENAME", tableName);
		return queryMapWithSql(sql, map, 0, -1);
	}

	/**
	 * A table or column name as SQL text; only letters, digits and "_" are allowed in it.
	 */
	private String name(String name) throws DBAccessException {
		// Null, empty, or any character besides ASCII letters, digits and underscore throws
		// DBAccessException; a passing name is wrapped in backquotes, so my_table becomes
		// `my_table`.
		if (name == null || !name.matches("[A-Za-z0-9_]+"))
			throw new DBAccessException("Bad table or column name: " + name);
		return "`" + name + "`";
	}

	/* data */

	public void updateAppData(String sql, HashMap parameters) throws DBAccessException {
		updateBySql(sql, parameters);
	}

	/**
	 * Runs each statement in turn: element 0 is the SQL, element 1 (if any) its parameter map.
	 */
	public void updateAppData(Collection<Object[]> sqlList) throws DBAccessException {
		if (sqlList == null)
			return;
		for (Object[] item : sqlList) {
			// A null list does nothing. Entries that are null or empty, or that lack SQL, are
			// skipped; the rest run in list order, with element 1 used as parameters only when
			// present.
			if (item == null || item.length == 0 || item[0] == null)
				continue;
			updateBySql((String) item[0], item.length > 1 ? (Map) item[1] : null);
		}
	}

	public Collection<Map> findAppDataBySql(String sql, HashMap parameters, int startNo, int maxCount) throws DBAccessException {
		return queryMapWithSql(sql, parameters, startNo, maxCount);
	}

	public Collection<Map> findAppDataBySqlWithOutOrderBy(String sql, HashMap parameters, int startNo, int maxCount)
			throws DBAccessException {
		return queryMapWithSql(sql, parameters, startNo, maxCount);
	}

	public Collection<Map> findBySql(String sql, HashMap parameters, int startNo, int maxCount) throws DBAccessException {
		return queryMapWithSql(sql, parameters, startNo, maxCount);
	}

	/**
	 * The count the count query (select count(*) ...) gives.
	 */
	public int getAppDataCountBySql(String sql, HashMap parameters) throws DBAccessException {
		return getSqlCount(sql, parameters);
	}

	/**
	 * The rows of the query.
	 */
	public Object queryBySql(String sql) throws DBAccessException {
		return queryWithSqlWithOutOrderBy(sql, null);
	}

	/* properties */

	public String getAppProperty(String property) throws DBAccessException {
		AppProperty po = (AppProperty) findPoByPk(AppProperty.class, property);
		return po == null ? null : po.getValue();
	}

	public boolean isAppPropertyExist(String property) throws DBAccessException {
		return isExist(AppProperty.class, property);
	}

	public void setAppProperty(String property, String value) throws DBAccessException {
		// An existing property keeps its row and only its value changes; a missing one is created
		// with the property name as its key.
		AppProperty po = (AppProperty) findPoByPk(AppProperty.class, property);
		if (po == null) {
			po = new AppProperty();
			po.setProperty(property);
			po.setValue(value);
			add(po, property);
		} else {
			po.setValue(value);
			update(po);
		}
	}

	public void removeAppProperty(String property) throws DBAccessException {
		// Checked first, so removing an absent property does nothing.
		if (isExist(AppProperty.class, property))
			deletePO(AppProperty.class, property);
	}

	/* custom columns */

	/**
	 * The custom columns by table name.
	 */
	public HashMap<String, ArrayList<AppColumnVO>> findAllAppColumns() throws DBAccessException {
		HashMap<String, ArrayList<AppColumnVO>> result = new HashMap<String, ArrayList<AppColumnVO>>();
		// Rows are sorted by table and then by ii, so each table's list is in ii order as it is
		// built; tables with no custom columns have no key in the map.
		List list = queryWithOutOrderBy("from AppColumn ac order by ac.tableName, ac.ii", null);
		Iterator it = list.iterator();
		while (it.hasNext()) {
			AppColumnVO vo = (AppColumnVO) PVFactory.getInstance().getVO(it.next());
			ArrayList<AppColumnVO> columns = result.get(vo.getTableName());
			if (columns == null) {
				columns = new ArrayList<AppColumnVO>();
				result.put(vo.getTableName(), columns);
			}
			columns.add(vo);
		}
		return result;
	}

	public AppColumnVO getAppColumnByTableNameAndColumnName(String tableName, String columnName) throws DBAccessException, BizException {
		String hql = "from AppColumn ac where ac.tableName = :TABLENAME and ac.columnName = :COLUMNNAME";
		HashMap map = new HashMap();
		map.put("TABLENAME", tableName);
		map.put("COLUMNNAME", columnName);
		return (AppColumnVO) PVFactory.getInstance().getVO(queryObject(hql, map));
	}

	public void addCustomColumn(AppColumnVO column) throws DBAccessException, BizException {
		AppColumn po = (AppColumn) PVFactory.getInstance().getPO(column);
		// ii is cleared and no key is given to add, so any ii the VO carries does not go into the
		// new row.
		po.setIi(null);
		add(po, null);
	}

	public void updateCustomColumn(AppColumnVO column) throws DBAccessException, BizException {
		update(PVFactory.getInstance().getPO(column));
	}

	public void deleteCustomColumn(AppColumnVO column) throws DBAccessException, BizException {
		String hql = "delete from AppColumn where tableName = :TABLENAME and columnName = :COLUMNNAME";
		HashMap map = new HashMap();
		map.put("TABLENAME", column.getTableName());
		map.put("COLUMNNAME", column.getColumnName());
		// Rows are matched by table and column name, not by ii, so every description row for that
		// pair is deleted.
		delete(hql, map);
	}

	/* custom searches */

	public void addCustomSearch(CustomSearchVO vo) throws DBAccessException {
		CustomSearch po = (CustomSearch) PVFactory.getInstance().getPO(vo);
		add(po, po.getId());
	}

	public void updateCustomSearch(CustomSearchVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteCustomSearch(CustomSearchVO vo) throws DBAccessException {
		deletePO(CustomSearch.class, vo.getId());
	}

	public CustomSearchVO getCustomSearch(String id) throws DBAccessException {
		return (CustomSearchVO) findByPk(CustomSearch.class, id);
	}

	public Collection<CustomSearchVO> findAllCustomSearch() throws DBAccessException {
		// Grouped by module, then by id.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from CustomSearch cs order by cs.module, cs.id", null));
	}

	public int getAllCustomSearchCount() throws DBAccessException {
		return getCount("select count(*) from CustomSearch", null);
	}

	/* calls made for the applications */

	/**
	 * Calls the named method of the named DAO (simple name in bb.access.dao, or full class name),
	 * made for the current account.
	 */
	public Object invokeDaoMethod(String daoName, String methodName, Object[] parameters, Class[] parameterTypes)
			throws DBAccessException, BizException {
		try {
			// A name without a dot is taken as a class of this package, so "AccountExpenseDao"
			// becomes bb.access.dao.AccountExpenseDao; a name with a dot is used as given.
			String className = daoName.indexOf('.') < 0 ? BaseDao.class.getPackage().getName() + "." + daoName : daoName;
			Class daoClass = Class.forName(className);
			// The class needs a public constructor taking BB2Account; it is given this DAO's
			// account.
			Object dao = daoClass.getConstructor(BB2Account.class).newInstance(getBB2Account());
			// getMethod finds only public methods whose parameter types match parameterTypes
			// exactly.
			Method method = daoClass.getMethod(methodName, parameterTypes);
			return method.invoke(dao, parameters);
		} catch (InvocationTargetException e) {
			// A DBAccessException thrown by the called method passes through unchanged; any other
			// cause, BizException included, is wrapped in a new DBAccessException.
			if (e.getCause() instanceof DBAccessException)
				throw (DBAccessException) e.getCause();
			throw new DBAccessException(e.getCause());
		} catch (Exception e) {
			// Lookup and construction failures, such as an unknown class, a missing constructor or
			// method, or denied access, are wrapped as well.
			throw new DBAccessException(e);
		}
	}

	/**
	 * Builds the persistence set-up of the server again, so that changed tables and columns are
	 * seen.
	 */
	public void reloadServer() throws DBAccessException {
		// The ready flag is lowered while initServer runs and raised after it; if initServer
		// throws, the flag stays false.
		CompanyContext.setReady(false);
		CompanyContext.initServer();
		CompanyContext.setReady(true);
	}
}
