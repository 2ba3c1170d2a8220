/*
 * Builds a per-user snapshot of open receivables or payables in the TempArApAging table and
 * answers aging reports from it. Most public methods first call a loader. The loader computes a
 * key from the filter arguments and skips work if that user and key were written in the last 8
 * seconds. Otherwise it deletes all of the user's rows and inserts either the documents open now
 * or, for an as-of date, the documents open at that date, with paid and due rebuilt from ledger
 * entries. The report queries then read only rows matching the user and key, put due amounts into
 * buckets by days past the pay date, and map them into result classes. The table holds one set per
 * user, so calls with different filters for the same user replace each other's rows.
 */
package bb.access.dao;

import bb.access.po.AccountingSettings;
import bb.access.po.PVFactory;
import bb.common.APAgingItemListResult;
import bb.common.AccountAgingTotalResult;
import bb.common.BB2Util;
import bb.common.CustomerStatementTotalResult;
import bb.common.DBAccessException;
import bb.common.InvoiceAgingItemListResult;
import bb.common.TempArApAgingVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Hibernate;

/**
 * Suppresses unchecked warnings for the raw List and HashMap values passed to and returned by the
 * inherited query helpers. Every reader here filters TempArApAging by both user and mothedParm, so
 * rows are shared by user name across calls and across instances of this class.
 */
@SuppressWarnings("unchecked")
public class TempArApDao extends BaseDao {
	/**
	 * The account is handed to BaseDao and read back through getBB2Account whenever this class
	 * builds a CompanySettingsDao or AccountARDao, so those helpers work on the same account as
	 * this DAO.
	 */
	public TempArApDao(BB2Account account) {
		super(account);
	}

	// doubles backticks so a value can sit inside a backtick-quoted SQL identifier
	private static String escapeSqlIdentifier(String value) {
		if (value == null) {
			return null;
		}
		// Example: a user name a`b becomes a``b, so the quoted name `temp_apaging_a``b` names the
		// table temp_apaging_a`b instead of ending the identifier early. A null input returns
		// null, and string concatenation then writes the text null into the name.
		return value.replace("`", "``");
	}

	/**
	 * Removes every row of the user whatever its mothedParm, so only one filtered set per user can
	 * exist at a time. Each loader calls this before inserting, and
	 * getAccountAgingTotalResultCount calls it afterwards to discard its set. A user with no rows
	 * makes this an empty delete.
	 */
	private void deleteTempData(String userName) throws DBAccessException{
		//clean last session data
		String hql = "delete from TempArApAging where user = :USER_NAME ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USER_NAME", userName);
		this.delete(hql, map);
	}
	
	/**
	 * check the data is fresh or not. Data will not reload if the diff of currently time and last update time is less than 8 seconds
	 * @param userName
	 * @param mothedParm
	 * @throws DBAccessException
	 */
	private boolean isNeedReload(String userName, String mothedParm) throws DBAccessException{
		// Takes the newest lastChangeDate among the user's rows for this key. max over no rows
		// yields a single null, which leaves lastTime at 0. Example: no rows means now minus 0 is
		// far above 8000, so the data reloads. If the newest row is 5000 ms old, 5000 is not above
		// 8000, so the caller reuses the rows. Exactly 8000 ms also reuses them.
		String hql = " select max(ta.lastChangeDate) as date "
			+ " from TempArApAging ta "
			+ " where ta.user = :USERNAME "
			+ " and ta.mothedParm = :MOTHEDPARM ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);

		List poList = this.queryWithOutOrderBy(hql, map);
		long lastTime = 0;
		if(poList != null && poList.size() > 0){
			Date maxDate = (Date) poList.get(0);
			if(maxDate != null){
				lastTime = maxDate.getTime();
			}
		}
		// The comparison is in milliseconds, between this JVM's clock and a date read back from
		// the table. The 8-second window therefore depends on both timestamps coming from
		// compatible clocks.
		long now = new Date().getTime();
		if((now - lastTime) > 8000){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Fills TempArApAging with the user's receivable rows for the filter unless rows for the same
	 * key were written in the last 8 seconds. The as-of branch rebuilds each invoice's position at
	 * asOf from ledger entries. The other branch copies the current totals, paid, due and status
	 * of open invoices. Both branches delete all of the user's rows first. When showSubaddress is
	 * true, both also add the child customers of the listed ids.
	 */
	private void loadARAgingData(String[] includeCustomerId,
			String[] excludeCustomerId,
			boolean showSubaddress, 
			boolean useAsOf, 
			Date asOf, 
			String userName) throws DBAccessException{
		// The key covers include and exclude ids, the as-of time and the AR marker, but not
		// showSubaddress. Two calls that differ only in that flag within the 8-second window
		// therefore reuse the same rows.
		String mothedParm = this.getMothedParm(true,includeCustomerId, excludeCustomerId, useAsOf, asOf);
		if(isNeedReload(userName,mothedParm)){
			// asOf counts only when useAsOf is true and the date is non-null. useAsOf with a null
			// date takes the current-position branch, which matches getMothedParm leaving the time
			// out of the key in that case.
			if(useAsOf && asOf != null){
				this.deleteTempData(userName);
				CompanySettingsDao companySettingsDao = new CompanySettingsDao(this.getBB2Account());
				AccountingSettings po = companySettingsDao.getAccountingSettingsPo();
				// The receivable account setting must be non-blank, or the method throws
				// CAN_NOT_FIND_GA_AR. By that point the user's earlier rows are already deleted,
				// so the user is left with no rows until a later load succeeds.
				String gaAr = po.getGaAr();
				if(gaAr == null || gaAr.trim().equalsIgnoreCase("")){
					throw new DBAccessException("CAN_NOT_FIND_GA_AR");
				}
				// An invoice qualifies when it is open now or was changed after asOf, and it has a
				// GeneralLedger row of type 'O' dated on or before asOf. Its grand total becomes
				// arApTotal and its status is written as 'OPEN'. paid and due are not set here;
				// the updates below fill them in. User and key enter the select list as quoted
				// literals after sqlLiteral, because an insert-select takes every column from its
				// select.
				String hql = "insert into TempArApAging (" +
						" user, " +
						" mothedParm, " +
						" arApNumber, " +
						" poNumber, " +
						" arApDate, " +
						" payDate, " +
						" customerId, " +
						" customerName, " +
						" currency, " +
						" exchange, " +
						" arApTotal, " +
						" status " +
						" )" +
						" select '" + sqlLiteral(userName) + "','"+sqlLiteral(mothedParm)+"', " +
						" ar.invoiceNumber as arApNumber, " +
						" ar.customerPoNumber as poNumber, " +
						" ar.dateInvoiced as arApDate, " +
						" ar.paydate as payDate, " +
						" ar.customerId as customerId, " +
						" ar.customerAddressInfo.name as customerName, " +
						" ar.currency as currency, " +
						" ar.exchange as exchange, " +
						" ar.grandTotal as arApTotal, 'OPEN' as status " +
						" from AccountsReceivable ar, GeneralLedger gl " +
						" left join ar.customerAddressInfo " +
						" where (ar.status = 'OPEN' or ar.lastChangeDate > :LAST_CHANGE_DATE ) " +
						" and gl.transactionDate <= :TRANSACTION_DATE " +
						" and gl.invoiceNumber = ar.invoiceNumber " +
						" and gl.transactionType = 'O' ";
				// with sub addresses, the children of the given parents are filtered as well
				if (((includeCustomerId != null && includeCustomerId.length > 0)
						|| (excludeCustomerId != null && excludeCustomerId.length > 0))
						&& (showSubaddress == true)) {
					// Builds a quoted, comma-separated list for the native child lookup. Example:
					// include {"C1","C2"} gives ('C1','C2'), which is nine characters. A null or
					// empty include gives just (), two characters, and the length tests below
					// treat that as no list.
					StringBuilder contains = new StringBuilder("(");
					for (int i = 0; includeCustomerId != null && i < includeCustomerId.length; i++) {
						contains.append("'");
						contains.append(sqlLiteral(includeCustomerId[i]));
						contains.append("'");
						if (i != (includeCustomerId.length - 1)) {
							contains.append(",");
						}
					}
					contains.append(")");
					StringBuilder notContains = new StringBuilder("(");
					for (int i = 0; excludeCustomerId != null && i < excludeCustomerId.length; i++) {
						notContains.append("'");
						notContains.append(sqlLiteral(excludeCustomerId[i]));
						notContains.append("'");
						if (i != (excludeCustomerId.length - 1)) {
							notContains.append(",");
						}
					}
					notContains.append(")");
					
					String includeSql = "";
					String excludeSql = "";
					List includeList = new ArrayList();
					List excludeList = new ArrayList();

					// Children are looked up only for a side with at least one id, since "in ()"
					// is not valid SQL. Each lookup returns the ab ids whose parent is in the list
					// and binds no parameters.
					if ((contains.length() > 2) && (notContains.length() > 2)) {
						includeSql = "select ab.id as customerId from ab where ab.parent in "
								+ contains.toString();
						excludeSql = "select ab.id as customerId from ab where ab.parent in "
								+ notContains.toString();
						includeList = this.queryWithSqlWithOutOrderBy(
								includeSql, new HashMap());
						excludeList = this.queryWithSqlWithOutOrderBy(
								excludeSql, new HashMap());
					} else if (contains.length() > 2) {
						includeSql = "select ab.id as customerId from ab where ab.parent in "
								+ contains.toString();
						includeList = this.queryWithSqlWithOutOrderBy(
								includeSql, new HashMap());
					} else if (notContains.length() > 2) {
						excludeSql = "select ab.id as customerId from ab where ab.parent in "
								+ notContains.toString();
						excludeList = this.queryWithSqlWithOutOrderBy(
								excludeSql, new HashMap());
					}

					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("LAST_CHANGE_DATE", asOf);
					map.put("TRANSACTION_DATE", asOf);
					// The caller's own ids are appended after their children, so the bound INCLUDE
					// array holds the children plus the parents. Example: include {"P"}, where P
					// has children C1 and C2, binds {C1, C2, P}. An id that is both a parent and a
					// listed child just appears twice in the IN list.
					if ((includeCustomerId != null && includeCustomerId.length > 0)) {
						hql += " AND ar.customerId IN (:INCLUDE) ";
						for(String string : includeCustomerId){
							includeList.add(string);
						}
						Object[] finalLncludeCustomerId = includeList.toArray();
						map.put("INCLUDE", finalLncludeCustomerId);
					}
					// The EXCLUDE array is built the same way, so excluding a parent also drops
					// all of its children's invoices from the snapshot.
					if ((excludeCustomerId != null && excludeCustomerId.length > 0)) {
						hql += " AND ar.customerId NOT IN (:EXCLUDE)";
						for(String string : excludeCustomerId){
							excludeList.add(string);
						}
						Object[] finalExcludeCustomerId = excludeList.toArray();
						if ((excludeCustomerId != null && excludeCustomerId.length > 0)) {
							map.put("EXCLUDE", finalExcludeCustomerId);
						}
					}
					
					this.update(hql, map);
				}else{
				// Without sub addresses the ids are bound exactly as given. A side that is null or
				// empty adds no condition, so an empty include means every customer, limited only
				// by the exclude list.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("LAST_CHANGE_DATE", asOf);
				map.put("TRANSACTION_DATE", asOf);
				if((includeCustomerId != null && includeCustomerId.length >0)){
					hql += " AND ar.customerId IN (:INCLUDE) ";

					map.put("INCLUDE",includeCustomerId);
				}
				if((excludeCustomerId != null && excludeCustomerId.length >0)){
					hql += " AND ar.customerId NOT IN (:EXCLUDE)";
					map.put("EXCLUDE",excludeCustomerId);
				}
				this.updateByHql(hql,map);
				}
				
				//update paid
				String hql1 = "select ta.arApNumber, sum(gl.received) " +
						" from TempArApAging ta, GeneralLedger gl " +
						" where ta.arApNumber = gl.invoiceNumber " +
						" and gl.transactionDate <= :TRANSACTION_DATE " +
						" and gl.transactionType = 'R' " +
						" and ta.user = :USERNAME " +
						" and ta.mothedParm = :MOTHEDPARM " +
						" group by ta.arApNumber ";
				HashMap<String, Object> map1 = new HashMap<String, Object>();
				map1.put("TRANSACTION_DATE", asOf);
				map1.put("USERNAME", userName);
				map1.put("MOTHEDPARM", mothedParm);
				List list= this.queryWithOutOrderBy(hql1,map1);
				if(list!=null&&list.size()>0){
					Iterator iter=list.iterator();
					while(iter.hasNext()){
						// Only non-zero sums are written, and the amount and invoice number are
						// placed into the statement text. Example: a total of 500 with receipts of
						// 200 and 100 gives a sum of 300, which is stored as paid; the pass below
						// then sets due to 200.
						Object[] item=(Object[])iter.next();
						if(item[1]!=null&&((BigDecimal)item[1]).compareTo(BigDecimal.ZERO)!=0){
							String hql2 ="update TempArApAging set paid ="+
							" '"+item[1] +"', "+
							"due = arApTotal - paid "+
							" where arApNumber = '"+item[0]+"' "+
							" and user = :USERNAME "+
							" and mothedParm = :MOTHEDPARM ";
							HashMap<String, String> map2 = new HashMap<String, String>();
							map2.put("USERNAME", userName);
							map2.put("MOTHEDPARM", mothedParm);
							this.update(hql2,map2);
						}
					}
				}
				
				//update due
				String hql25 = "update TempArApAging set " +
				"due = arApTotal - paid "+
				" where user = :USERNAME "+
				" and mothedParm = :MOTHEDPARM ";
				HashMap<String, String> map25 = new HashMap<String, String>();
				map25.put("USERNAME", userName);
				map25.put("MOTHEDPARM", mothedParm);
				this.update(hql25,map25);
				// Drops fully settled documents, meaning paid equals a non-negative total.
				// Example: total 300 with paid 300 is removed. A credit with total -50 and paid
				// -50 stays because of the arApTotal >= 0 test.
				String hql3 = "delete from TempArApAging " + 
						" where arApTotal >= 0 " +
						" and paid = arApTotal " +
						" and user = :USERNAME " +
						" and mothedParm = :MOTHEDPARM ";
				HashMap<String, String> map3 = new HashMap<String, String>();
				map3.put("USERNAME", userName);
				map3.put("MOTHEDPARM", mothedParm);
				this.update(hql3,map3);
			}else{
				// Current-position branch: paid, amountDue and status are copied straight from
				// each open invoice. No ledger reading is needed, and no settled rows are removed
				// afterwards.
				deleteTempData(userName);
				String hql = "insert into TempArApAging (" +
				" user, " +
				" mothedParm, " +
				" arApNumber, " +
				" poNumber, " +
				" arApDate, " +
				" payDate, " +
				" customerId, " +
				" customerName, " +
				" currency, " +
				" exchange, " +
				" arApTotal, " +
				" paid, " +
				" due, " +
				" status " +
				")" +
				" select '" + sqlLiteral(userName) + "','"+sqlLiteral(mothedParm)+"', " +
				" ar.invoiceNumber as arApNumber, " +
				" ar.customerPoNumber as poNumber, " +
				" ar.dateInvoiced as arApDate, " +
				" ar.paydate as payDate, " +
				" ar.customerId as customerId, " +
				" ar.customerAddressInfo.name as customerName, " +
				" ar.currency as currency, " +
				" ar.exchange as exchange, " +
				" ar.grandTotal as arApTotal, " +
				" ar.paid as paid, " +
				" ar.amountDue as due," +
				" ar.status as status " +
				" from  AccountsReceivable ar " +
				" left join ar.customerAddressInfo " +
				" where ar.status = 'OPEN' ";
				// with sub addresses, the children of the given parents are filtered as well
				if (((includeCustomerId != null && includeCustomerId.length > 0)
						|| (excludeCustomerId != null && excludeCustomerId.length > 0))
						&& (showSubaddress == true)) {
					StringBuilder contains = new StringBuilder("(");
					for (int i = 0; includeCustomerId != null && i < includeCustomerId.length; i++) {
						contains.append("'");
						contains.append(sqlLiteral(includeCustomerId[i]));
						contains.append("'");
						if (i != (includeCustomerId.length - 1)) {
							contains.append(",");
						}
					}
					contains.append(")");
					StringBuilder notContains = new StringBuilder("(");
					for (int i = 0; excludeCustomerId != null && i < excludeCustomerId.length; i++) {
						notContains.append("'");
						notContains.append(sqlLiteral(excludeCustomerId[i]));
						notContains.append("'");
						if (i != (excludeCustomerId.length - 1)) {
							notContains.append(",");
						}
					}
					notContains.append(")");
					
					String includeSql = "";
					String excludeSql = "";
					List includeList = new ArrayList();
					List excludeList = new ArrayList();

					if ((contains.length() > 2) && (notContains.length() > 2)) {
						includeSql = "select ab.id as customerId from ab where ab.parent in "
								+ contains.toString();
						excludeSql = "select ab.id as customerId from ab where ab.parent in "
								+ notContains.toString();
						includeList = this.queryWithSqlWithOutOrderBy(
								includeSql, new HashMap());
						excludeList = this.queryWithSqlWithOutOrderBy(
								excludeSql, new HashMap());
					} else if (contains.length() > 2) {
						includeSql = "select ab.id as customerId from ab where ab.parent in "
								+ contains.toString();
						includeList = this.queryWithSqlWithOutOrderBy(
								includeSql, new HashMap());
					} else if (notContains.length() > 2) {
						excludeSql = "select ab.id as customerId from ab where ab.parent in "
								+ notContains.toString();
						excludeList = this.queryWithSqlWithOutOrderBy(
								excludeSql, new HashMap());
					}

					// Same child expansion as the as-of branch. The map carries no date parameters
					// here because this insert has no date conditions.
					HashMap<String, Object> map = new HashMap<String, Object>();
					if ((includeCustomerId != null && includeCustomerId.length > 0)) {
						hql += " AND ar.customerId IN (:INCLUDE) ";
						for(String string : includeCustomerId){
							includeList.add(string);
						}
						Object[] finalLncludeCustomerId = includeList.toArray();
						map.put("INCLUDE", finalLncludeCustomerId);
					}
					if ((excludeCustomerId != null && excludeCustomerId.length > 0)) {
						hql += " AND ar.customerId NOT IN (:EXCLUDE)";
						for(String string : excludeCustomerId){
							excludeList.add(string);
						}
						Object[] finalExcludeCustomerId = excludeList.toArray();
						if ((excludeCustomerId != null && excludeCustomerId.length > 0)) {
							map.put("EXCLUDE", finalExcludeCustomerId);
						}
					}
					
					this.update(hql, map);
				}else{
				// The plain branch binds the caller's arrays directly. A null or empty side leaves
				// its condition out, so it matches every customer.
				HashMap<String, Object> map = new HashMap<String, Object>();
				if((includeCustomerId != null && includeCustomerId.length >0)){
					hql += " AND ar.customerId IN (:INCLUDE) ";
					map.put("INCLUDE",includeCustomerId);
				}
				if((excludeCustomerId != null && excludeCustomerId.length >0)){
					hql += " AND ar.customerId NOT IN (:EXCLUDE)";
					map.put("EXCLUDE",excludeCustomerId);
				}
				this.updateByHql(hql,map);
				}
			}
		}	
	}
	/**
	 * Builds the cache key from the filters. Ids are trimmed and upper-cased, so " c1" and "C1"
	 * produce the same key, but order matters: {A,B} and {B,A} produce different keys. Example:
	 * include {"c1"}, no exclude, as-of off, AR gives "I: C1 AR" before hashing. A null element
	 * inside either array throws NullPointerException at trim.
	 */
	private String getMothedParm(boolean isArAging, String[] include, String[] exclude, boolean useAsOf, Date asOf){
		StringBuffer mothedParm = new StringBuffer();
		if (include != null && include.length > 0){
			mothedParm.append("I:");
			for (int i = 0; i < include.length; i++ ){
				mothedParm.append(" "+include[i].trim().toUpperCase());
			}
		}
		if (exclude != null && exclude.length > 0) {
			mothedParm.append("E:");
			for (int j = 0; j < exclude.length; j++) {
                mothedParm.append(" "+exclude[j].trim().toUpperCase());
			}
		}
		if (useAsOf && (asOf != null)) {
            // The time is in milliseconds, so every distinct as-of instant gets its own key. Two
            // as-of values on the same day but at different times load separately, even though the
            // reports compare by whole days.
            mothedParm.append(" "+asOf.getTime());
		}
		if (isArAging) {
            mothedParm.append(" AR");
		} else {
            mothedParm.append(" AP");
		}
        // The trimmed text goes through BB2Util.getStringMD5. That result is the value stored in
        // the mothedParm column and matched by every reader for the AR and AP sets.
        String result = mothedParm.toString().trim();
        result = BB2Util.getStringMD5(result);		
		return result;
	}

	/**
	 * Returns one row per currency with the total due and the bucket sums for the filtered AR set.
	 * The key is computed before the load, but because it depends only on the arguments it equals
	 * the key the loader writes.
	 */
	public List findAccountAgingTotalResult(String[] includeIds,
			String[] excludeIds,
			boolean showSubaddress, 
			boolean useAsOf, 
			Date asOf,
			String userName) throws DBAccessException{
		String mothedParm = getMothedParm(true, includeIds, excludeIds, useAsOf, asOf);
		// The reference day is today, or the as-of day when as-of applies. It is a java.sql.Date,
		// so its text form is the year-month-day string that TO_DAYS accepts once it is spliced
		// into the SQL.
		java.sql.Date today = new java.sql.Date(new Date().getTime());
		if(useAsOf && asOf!= null){
			today= new java.sql.Date(asOf.getTime());
		}
		this.loadARAgingData(includeIds, excludeIds, showSubaddress, useAsOf, asOf, userName);
		// Buckets count whole days between the reference day and paydate. A difference below 1 is
		// current, so items not yet due or due today count as current; then come 1-30, 31-60 and
		// 61-90 days. d90_plus covers 91 and up, so it overlaps the finer 91-120, 121-180, 181-365
		// and d365_plus buckets. Example: an item 100 days late adds its due to both d90_plus and
		// d91_120. A null paydate fails every test, so IF takes its else branch and the amount
		// lands only in d90_plus and d365_plus.
		String sql = "SELECT ar.currency as currency, " +
				" SUM(ar.due) as totalDue, " +
				" sum( IF (TO_DAYS( '" + today
				+ "' ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current,"
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as d01_30, "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as d31_60, "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as d61_90, "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) <  91  , 0 , ar.due ) ) as d90_plus,  "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) BETWEEN 91 AND 120 , ar.due , 0 ) ) as d91_120, "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) BETWEEN 121 AND 180 , ar.due , 0 ) ) as d121_180, "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) BETWEEN 181 AND 365 , ar.due , 0 ) ) as d181_365, "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) <  366  , 0 , ar.due ) ) as d365_plus  "
				+ " FROM temp_arap_aging ar "
				+ " where ar.status LIKE 'OPEN%' "
				+ " and ar.user = :USERNAME "
				+ " and ar.mothed_parm = :MOTHEDPARM ";
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);
		// with sub addresses, the children of the given parents are filtered as well
		if (((includeIds != null && includeIds.length > 0) || (excludeIds != null && excludeIds.length > 0))
				&& (showSubaddress == true)) {
			StringBuilder contains = new StringBuilder("(");
			for (int i = 0; includeIds != null && i < includeIds.length; i++) {
				contains.append("'");
				contains.append(sqlLiteral(includeIds[i]));
				contains.append("'");
				if (i != (includeIds.length - 1)) {
					contains.append(",");
				}
			}
			contains.append(")");
			StringBuilder notContains = new StringBuilder("(");
			for (int i = 0; excludeIds != null && i < excludeIds.length; i++) {
				notContains.append("'");
				notContains.append(sqlLiteral(excludeIds[i]));
				notContains.append("'");
				if (i != (excludeIds.length - 1)) {
					notContains.append(",");
				}
			}
			notContains.append(")");
			
			String includeSql = "";
			String excludeSql = "";
			List includeList = new ArrayList();
			List excludeList = new ArrayList();

			if ((contains.length() > 2) && (notContains.length() > 2)) {
				includeSql = "select ab.id as customerId from ab where ab.parent in "
						+ contains.toString();
				excludeSql = "select ab.id as customerId from ab where ab.parent in "
						+ notContains.toString();
				includeList = this.queryWithSqlWithOutOrderBy(
						includeSql, new HashMap());
				excludeList = this.queryWithSqlWithOutOrderBy(
						excludeSql, new HashMap());
			} else if (contains.length() > 2) {
				includeSql = "select ab.id as customerId from ab where ab.parent in "
						+ contains.toString();
				includeList = this.queryWithSqlWithOutOrderBy(
						includeSql, new HashMap());
			} else if (notContains.length() > 2) {
				excludeSql = "select ab.id as customerId from ab where ab.parent in "
						+ notContains.toString();
				excludeList = this.queryWithSqlWithOutOrderBy(
						excludeSql, new HashMap());
			}

			// Re-applies the filter on the native cust_id column. This matters when rows under
			// this key were loaded without sub addresses inside the 8-second window. In that case
			// excluded children are still in the table and are removed here, and included children
			// that are absent simply match nothing.
			if ((includeIds != null && includeIds.length > 0)) {
				sql += " AND ar.cust_id IN (:INCLUDE) ";
				for(String string : includeIds){
					includeList.add(string);
				}
				Object[] finalLncludeCustomerId = includeList.toArray();
				map.put("INCLUDE", finalLncludeCustomerId);
			}

			if ((excludeIds != null && excludeIds.length > 0)) {
				sql += " AND ar.cust_id NOT IN (:EXCLUDE)";
				for(String string : excludeIds){
					excludeList.add(string);
				}
				Object[] finalExcludeCustomerId = excludeList.toArray();
				if ((excludeIds != null && excludeIds.length > 0)) {
					map.put("EXCLUDE", finalExcludeCustomerId);
				}
			}
			
		}else{
		if((includeIds != null && includeIds.length >0)){
			sql += " AND ar.cust_id IN (:INCLUDE)";
			map.put("INCLUDE",includeIds);
		}
		if((excludeIds != null && excludeIds.length >0)){
			sql += " and ar.cust_id not in(:EXCLUDE) ";
			map.put("EXCLUDE",excludeIds);
		}
		}
		sql += " GROUP BY ar.currency";
		// Declares the Hibernate type of each alias in the select. The transformer uses these to
		// fill AccountAgingTotalResult by alias, so each alias in the SQL has a matching entry
		// here.
		HashMap<String,Object> types = new HashMap<String,Object>();
		types.put("currency",Hibernate.STRING);
		types.put("totalDue",Hibernate.BIG_DECIMAL);
		types.put("current",Hibernate.BIG_DECIMAL);
		types.put("d01_30",Hibernate.BIG_DECIMAL);
		types.put("d31_60",Hibernate.BIG_DECIMAL);
		types.put("d61_90",Hibernate.BIG_DECIMAL);
		types.put("d90_plus",Hibernate.BIG_DECIMAL);
		types.put("d91_120",Hibernate.BIG_DECIMAL);
		types.put("d121_180",Hibernate.BIG_DECIMAL);
		types.put("d181_365",Hibernate.BIG_DECIMAL);
		types.put("d365_plus",Hibernate.BIG_DECIMAL);

		return this.findBySqlTransformer(sql, map,types,AccountAgingTotalResult.class);
	}

	/**
	 * Returns how many currency groups the AR set has, matching the per-currency grouping of
	 * findAccountAgingTotalResult. It always loads without sub addresses and filters on the given
	 * ids only. Example: open items in two currencies give 2; no open items give 0.
	 */
	public int getAccountAgingTotalResultCount(String[] includeIds,
			String[] excludeIds, 
			boolean useAsOf, 
			Date asOf,
			String userName) throws DBAccessException{
		this.loadARAgingData(includeIds, excludeIds, false, useAsOf, asOf, userName);
		String mothedParm = this.getMothedParm(true, includeIds, excludeIds, useAsOf, asOf);
		String sql = "SELECT count(*) " + 
		" FROM temp_arap_aging ar where ar.status LIKE 'OPEN%' and ar.user = :USERNAME " +
		" and ar.mothed_parm = :MOTHEDPARM ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		// The ids filter cust_id exactly as given, with no child expansion, which matches the
		// showSubaddress false load above.
		if((includeIds != null && includeIds.length >0)){
			sql += " and ar.cust_id in (:INCLUDE) ";
			map.put("INCLUDE",includeIds);
		}
		if((excludeIds != null && excludeIds.length >0)){
			sql += " and ar.cust_id not in(:EXCLUDE) ";
			map.put("EXCLUDE",excludeIds);
		}
		sql += " GROUP BY ar.currency";
		List list= queryWithSqlWithOutOrderBy(sql, map);
		// data loaded here ignores sub addresses, so drop it to let the next call load its own set
		this.deleteTempData(userName);
		int count = 0;
		if(list!=null&&list.size()>0){
			count = list.size();
		}
		return count;
	}

	/**
	 * Returns one row per customer and currency, with bucket sums and customer attributes, paged
	 * by firstIndex and maxLength over rows ordered by cust_id. The left join to ab keeps
	 * customers that have no row there, with null terms, parent and credit limit.
	 */
	public List findAgingARs(String[] includeCustomerId,
			String[] excludeCustomerId, 
			boolean showSubaddress,
			boolean useAsOf, 
			Date asOf,
			String userName,
			int firstIndex, int maxLength) throws DBAccessException{
		this.loadARAgingData(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, userName);
		String mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		java.sql.Date today = new java.sql.Date(new Date().getTime());
		if(useAsOf && asOf!= null){
			today = new java.sql.Date(asOf.getTime());
		}
		
		// The as-of day is selected as a literal column so every row carries it; it is cleared
		// below when the report is not as-of. A null c_hold is turned into 0, so customerHold maps
		// to false rather than null.
		String hql = "SELECT '" + today + "' as asOf,"+
				"ar.cust_id as customerId, ar.currency as currency, ar.cust_name as customerName, " +
				" SUM(ar.due) as totalBalance, " +
				" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, " +
				" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total, " +
				" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total, " +
				" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total, " +
				" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total , " +
				" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 91 AND 120 , ar.due , 0 ) ) as due91To120Total, " +
				" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 121 AND 180 , ar.due , 0 ) ) as due121To180Total, " +
				" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 181 AND 365 , ar.due , 0 ) ) as due181To365Total, " +
				" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) <  366  , 0 , ar.due ) ) as due366Total,  " +
				" ab.terms as terms, ab.parent as parent, (case when ab.c_hold is null then 0 else ab.c_hold end) as customerHold , " +
				" ab. credit_limit as customerCreditLimit"+
				" FROM temp_arap_aging ar left join ab on ar.cust_id = ab.id WHERE ar.status LIKE 'OPEN%' " +
				" and ar.user = :USERNAME " +
				" and ar.mothed_parm = :MOTHEDPARM ";
		
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		// with sub addresses, the children of the given parents are filtered as well
		if (((includeCustomerId != null && includeCustomerId.length > 0)
				|| (excludeCustomerId != null && excludeCustomerId.length > 0))
				&& (showSubaddress == true)) {
			StringBuilder contains = new StringBuilder("(");
			for (int i = 0; includeCustomerId != null && i < includeCustomerId.length; i++) {
				contains.append("'");
				contains.append(sqlLiteral(includeCustomerId[i]));
				contains.append("'");
				if (i != (includeCustomerId.length - 1)) {
					contains.append(",");
				}
			}
			contains.append(")");
			StringBuilder notContains = new StringBuilder("(");
			for (int i = 0; excludeCustomerId != null && i < excludeCustomerId.length; i++) {
				notContains.append("'");
				notContains.append(sqlLiteral(excludeCustomerId[i]));
				notContains.append("'");
				if (i != (excludeCustomerId.length - 1)) {
					notContains.append(",");
				}
			}
			notContains.append(")");
			
			String includeSql = "";
			String excludeSql = "";
			List includeList = new ArrayList();
			List excludeList = new ArrayList();

			if ((contains.length() > 2) && (notContains.length() > 2)) {
				includeSql = "select ab.id as customerId from ab where ab.parent in "
						+ contains.toString();
				excludeSql = "select ab.id as customerId from ab where ab.parent in "
						+ notContains.toString();
				includeList = this.queryWithSqlWithOutOrderBy(
						includeSql, new HashMap());
				excludeList = this.queryWithSqlWithOutOrderBy(
						excludeSql, new HashMap());
			} else if (contains.length() > 2) {
				includeSql = "select ab.id as customerId from ab where ab.parent in "
						+ contains.toString();
				includeList = this.queryWithSqlWithOutOrderBy(
						includeSql, new HashMap());
			} else if (notContains.length() > 2) {
				excludeSql = "select ab.id as customerId from ab where ab.parent in "
						+ notContains.toString();
				excludeList = this.queryWithSqlWithOutOrderBy(
						excludeSql, new HashMap());
			}

			if ((includeCustomerId != null && includeCustomerId.length > 0)) {
				hql += " AND ar.cust_id IN (:INCLUDE) ";
				for(String string : includeCustomerId){
					includeList.add(string);
				}
				Object[] finalLncludeCustomerId = includeList.toArray();
				map.put("INCLUDE", finalLncludeCustomerId);
			}

			if ((excludeCustomerId != null && excludeCustomerId.length > 0)) {
				hql += " AND ar.cust_id NOT IN (:EXCLUDE)";
				for(String string : excludeCustomerId){
					excludeList.add(string);
				}
				Object[] finalExcludeCustomerId = excludeList.toArray();
				if ((excludeCustomerId != null && excludeCustomerId.length > 0)) {
					map.put("EXCLUDE", finalExcludeCustomerId);
				}
			}
			
		}else{
		if((includeCustomerId !=null && includeCustomerId.length >0)){
			hql += " AND ar.cust_id IN (:INCLUDE)";
			map.put("INCLUDE",includeCustomerId);
		}
		if((excludeCustomerId !=null && excludeCustomerId.length >0)){
			hql += " AND ar.cust_id NOT IN (:EXCLUDE)";
			map.put("EXCLUDE",excludeCustomerId);
		}
		}
		// Grouping by customer and currency gives a customer with open items in two currencies two
		// rows. getAgingARsCount counts the same groups, so paging totals agree.
		hql += " GROUP BY ar.cust_id, ar.currency ORDER BY ar.cust_id ";
		
		HashMap<String,Object> types = new HashMap<String,Object>();
		types.put("customerId",Hibernate.STRING);
		types.put("currency",Hibernate.STRING);
		types.put("customerName",Hibernate.STRING);
		types.put("totalBalance",Hibernate.BIG_DECIMAL);
		types.put("current",Hibernate.BIG_DECIMAL);
		types.put("due1To30Total",Hibernate.BIG_DECIMAL);
		types.put("due31To60Total",Hibernate.BIG_DECIMAL);
		types.put("due61To90Total",Hibernate.BIG_DECIMAL);
		types.put("due91Total",Hibernate.BIG_DECIMAL);
		types.put("due91To120Total",Hibernate.BIG_DECIMAL);
		types.put("due121To180Total",Hibernate.BIG_DECIMAL);
		types.put("due181To365Total",Hibernate.BIG_DECIMAL);
		types.put("due366Total",Hibernate.BIG_DECIMAL);

		types.put("terms",Hibernate.STRING);
		types.put("parent",Hibernate.STRING);

		types.put("asOf",Hibernate.DATE);
		types.put("customerHold", Hibernate.BOOLEAN);
		types.put("customerCreditLimit", Hibernate.BIG_DECIMAL);
		// Paging is applied to the grouped rows, so maxLength limits customer-currency rows, not
		// invoices.
		List list= findBySqlTransformer(hql, map,types,CustomerStatementTotalResult.class,firstIndex,maxLength);
		if(!list.isEmpty()){
			Iterator iter= list.iterator();
			while(iter.hasNext()){
				CustomerStatementTotalResult result= (CustomerStatementTotalResult)iter.next();
				if(!useAsOf || asOf== null){
					result.setAsOf(null);
				}
				// Runs one AccountARDao lookup for each row on the current page. Element 1 of the
				// returned array, when present, is truncated to whole days for avgDaysToPay; for
				// example 12.8 becomes 12. This code leaves the field unset when the array or that
				// element is null.
				BigDecimal[] paymentDue= new AccountARDao(this.getBB2Account()).getARPaymentDue(result.getCustomerId());
				if(paymentDue!=null&&paymentDue[1]!=null){
					result.setAvgDaysToPay(paymentDue[1].intValue());
				}
			}
		}
		return list;		
	}	
	
	/**
	 * Counts customer-currency groups using the same load and filter as findAgingARs, so the two
	 * agree for paging. The count is the number of grouped rows returned, not a SQL total.
	 */
	public int getAgingARsCount(String[] includeCustomerId,
			String[] excludeCustomerId,
			boolean showSubaddress,
			boolean useAsOf, 
			Date asOf,
			String userName) throws DBAccessException{
		this.loadARAgingData(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, userName);
		String mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		String sql = "SELECT count(*) " +
			" FROM temp_arap_aging ar WHERE status LIKE 'OPEN%' " +
			" and ar.user = :USERNAME " +
			" and ar.mothed_parm = :MOTHEDPARM ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		// with sub addresses, the children of the given parents are filtered as well
		if (((includeCustomerId != null && includeCustomerId.length > 0)
				|| (excludeCustomerId != null && excludeCustomerId.length > 0))
				&& (showSubaddress == true)) {
			StringBuilder contains = new StringBuilder("(");
			for (int i = 0; includeCustomerId != null && i < includeCustomerId.length; i++) {
				contains.append("'");
				contains.append(sqlLiteral(includeCustomerId[i]));
				contains.append("'");
				if (i != (includeCustomerId.length - 1)) {
					contains.append(",");
				}
			}
			contains.append(")");
			StringBuilder notContains = new StringBuilder("(");
			for (int i = 0; excludeCustomerId != null && i < excludeCustomerId.length; i++) {
				notContains.append("'");
				notContains.append(sqlLiteral(excludeCustomerId[i]));
				notContains.append("'");
				if (i != (excludeCustomerId.length - 1)) {
					notContains.append(",");
				}
			}
			notContains.append(")");
			
			String includeSql = "";
			String excludeSql = "";
			List includeList = new ArrayList();
			List excludeList = new ArrayList();

			if ((contains.length() > 2) && (notContains.length() > 2)) {
				includeSql = "select ab.id as customerId from ab where ab.parent in "
						+ contains.toString();
				excludeSql = "select ab.id as customerId from ab where ab.parent in "
						+ notContains.toString();
				includeList = this.queryWithSqlWithOutOrderBy(
						includeSql, new HashMap());
				excludeList = this.queryWithSqlWithOutOrderBy(
						excludeSql, new HashMap());
			} else if (contains.length() > 2) {
				includeSql = "select ab.id as customerId from ab where ab.parent in "
						+ contains.toString();
				includeList = this.queryWithSqlWithOutOrderBy(
						includeSql, new HashMap());
			} else if (notContains.length() > 2) {
				excludeSql = "select ab.id as customerId from ab where ab.parent in "
						+ notContains.toString();
				excludeList = this.queryWithSqlWithOutOrderBy(
						excludeSql, new HashMap());
			}

			if ((includeCustomerId != null && includeCustomerId.length > 0)) {
				sql += " AND ar.cust_id IN (:INCLUDE) ";
				for(String string : includeCustomerId){
					includeList.add(string);
				}
				Object[] finalLncludeCustomerId = includeList.toArray();
				map.put("INCLUDE", finalLncludeCustomerId);
			}

			if ((excludeCustomerId != null && excludeCustomerId.length > 0)) {
				sql += " AND ar.cust_id NOT IN (:EXCLUDE)";
				for(String string : excludeCustomerId){
					excludeList.add(string);
				}
				Object[] finalExcludeCustomerId = excludeList.toArray();
				if ((excludeCustomerId != null && excludeCustomerId.length > 0)) {
					map.put("EXCLUDE", finalExcludeCustomerId);
				}
			}
			
		}else{
		if((includeCustomerId != null && includeCustomerId.length >0)){
			sql += " AND ar.cust_id IN (:INCLUDE)";
			map.put("INCLUDE",includeCustomerId);
		}
		if((excludeCustomerId != null && excludeCustomerId.length>0)){
			sql += " AND ar.cust_id NOT IN (:EXCLUDE)";
			map.put("EXCLUDE",excludeCustomerId);
		}
		}
		sql += " GROUP BY ar.cust_id, ar.currency";
		List list= queryWithSqlWithOutOrderBy(sql, map);
		int count = 0;
		if(list!=null&&list.size()>0){
			count = list.size();
		}
		return count;		
	}	
	
	/**
	 * Counts invoice item rows joined to the user's temp invoices for this key; an invoice with
	 * three items counts three. Filtering is by key only, which relies on the loader having
	 * applied the ids.
	 */
	public int getAgingARItemsCount(String[] includeCustomerId, 
			String[] excludeCustomerId,
			boolean showSubaddress,
			boolean useAsOf, 
			Date asOf,
			String userName) throws DBAccessException{
		this.loadARAgingData(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, userName);
		String mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		String hql = "select count(*) "+
			" from TempArApAging ar , AccountsReceivableItem ari "+
			" where ar.arApNumber = ari.pk.invoiceNumber "+
			" and ar.user = :USERNAME "+
			" and ar.mothedParm = :MOTHEDPARM ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		return getCount(hql,map);
	}
	
	/**
	 * Pages over item rows of the loaded invoices, ordered by customer and then pay date, and
	 * copies each positional row into an InvoiceAgingItemListResult.
	 */
	public List findAgingARItems(String[] includeCustomerId, 
			String[] excludeCustomerId,
			boolean showSubaddress, boolean useAsOf, Date asOf,
			String userName,
			int firstIndex, int maxLength) throws DBAccessException{
		this.loadARAgingData(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, userName);
		String mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		String hql = "select ar.arApDate, "+
					" ar.payDate, "+
					" ar.arApNumber, "+
					" ari.pk.invoiceItemNumber, "+
					" ari.partNumber, "+
					" ari.partType, "+
					" ari.partFrom, "+
					" ari.description, "+
					" ari.qtyOrdered, "+
					" ari.qtyShipped, "+
					" ari.listPrice, "+
					" ari.taxRate, "+
					" ari.discount, "+
					" ari.arNet, "+
					" ar.customerId, "+
					" ar.poNumber, "+
					" ari.status, "+
					" ari.salesOrderNumber, "+
					" ari.due, " +
					" ari.margin, "+
					" ari.marginPercent "+
					" from TempArApAging ar , AccountsReceivableItem ari "+
					" where ar.arApNumber = ari.pk.invoiceNumber "+
					" and ar.user = :USERNAME "+
					" and ar.mothedParm = :MOTHEDPARM "+
					" order by ar.customerId, ar.payDate asc ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		List poList = query(hql,map,firstIndex,maxLength);
		List<InvoiceAgingItemListResult> result = new ArrayList<InvoiceAgingItemListResult>();
		if(poList!=null&&poList.size()>0){
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				// Array positions follow the select list order exactly, from 0 for the invoice
				// date to 20 for marginPercent. Inserting a column in the select shifts every
				// later index, and the casts below would then throw or assign values to the wrong
				// fields.
				Object[] item = (Object[]) iter.next();
				Date dateInvoiced = (Date) item[0];
				Date payDate = (Date) item[1];
				String invNumber = (String) item[2];
				String invItemNumber = (String) item[3];
				String pn = (String) item[4];
				String pa = (String) item[5];
				String pnFrom = (String) item[6];
				String desc = (String) item[7];
				// These casts expect the quantity, price, tax, discount, due and margin properties
				// to come back as BigDecimal. Any other mapped type shows up here as a
				// ClassCastException.
				BigDecimal qtyOrder = (BigDecimal) item[8];
				BigDecimal qtyShipped = (BigDecimal) item[9];
				BigDecimal priceUnit = (BigDecimal) item[10];
				BigDecimal taxRate = (BigDecimal) item[11];
				BigDecimal discount = (BigDecimal) item[12];
				BigDecimal extPrice = (BigDecimal) item[13];
				String customer = (String) item[14];
				String custPo = (String) item[15];
				String ariStatus = (String) item[16];
				String so = (String)item[17];
				BigDecimal due = (BigDecimal)item[18];
				BigDecimal margin = (BigDecimal)item[19];
				BigDecimal marginPercent = (BigDecimal)item[20];						
				InvoiceAgingItemListResult resultItem = new InvoiceAgingItemListResult();
				resultItem.setCustomerId(customer);
				resultItem.setCustomerPo(custPo);
				resultItem.setDateInvoiced(dateInvoiced);
				resultItem.setDescription(desc);
				resultItem.setDicount(discount);
				resultItem.setExtPrice(extPrice);
				resultItem.setInvoiceItemNumber(invItemNumber);
				resultItem.setInvoiceNumber(invNumber);
				resultItem.setPartFrom(pnFrom);
				resultItem.setPartNumber(pn);
				resultItem.setPartType(pa);
				resultItem.setPayDate(payDate);
				resultItem.setQtyOrdered(qtyOrder);
				resultItem.setQtyShipped(qtyShipped);
				resultItem.setStatus(ariStatus);
				resultItem.setTaxRate(taxRate);
				resultItem.setUnitPrice(priceUnit);
				resultItem.setCustomerId(customer);
				resultItem.setSalesOrderNumber(so);
				resultItem.setDue(due);
				resultItem.setMargin(margin);
				resultItem.setMarginPercent(marginPercent);
				result.add(resultItem);
			}
		}
		return result;
		
	}
	/**
	 * Variant keyed also on a company unit; its key is the unhashed text from the six-argument
	 * getMothedParm. In the as-of branch the invoice amount comes from AccountDebit debits posted
	 * to the gaAr account instead of the invoice grand total. A unit other than empty or "0"
	 * restricts invoices to that unit. There is no sub-address expansion, and the unit text is
	 * written on each row.
	 */
	private void loadARAgingData(
			String[] includeCustomerId, 
            String[] excludeCustomerId, 
            boolean useAsOf,
            Date asOf,
            String companyUnitId,
            String userName) throws DBAccessException{
		String mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, companyUnitId, useAsOf, asOf);
		if(this.isNeedReload(userName,mothedParm)){
			if(useAsOf && asOf != null){
				this.deleteTempData(userName);

				CompanySettingsDao companySettingsDao = new CompanySettingsDao(this.getBB2Account());
				AccountingSettings po = companySettingsDao.getAccountingSettingsPo();
				String gaAr = po.getGaAr();
				if(gaAr == null || gaAr.trim().equalsIgnoreCase("")){
					throw new DBAccessException("CAN_NOT_FIND_GA_AR");
				}
				// gaAr is placed into the statement text between quotes. Debit rows are tied to
				// ledger entries by transaction number and to invoices through gl.invoiceNumber,
				// and this query has no transaction-type condition on gl.
				String hql = "insert into TempArApAging (" +
						" user, " +
						" mothedParm, " +
						" arApNumber, " +
						" poNumber, " +
						" arApDate, " +
						" payDate, " +
						" customerId, " +
						" customerName, " +
						" currency, " +
						" exchange, " +
						" arApTotal, " +
						" status, " +
						" companyUnitId " +
						")" +
						" select '" + sqlLiteral(userName) + "','"+sqlLiteral(mothedParm)+"', " +
						" ar.invoiceNumber as arApNumber, " +
						" ar.customerPoNumber as poNumber, " +
						" ar.dateInvoiced as arApDate, " +
						" ar.paydate as payDate, " +
						" ar.customerId as customerId, " +
						" ar.customerAddressInfo.name as customerName, " +
						" ar.currency as currency, " +
						" ar.exchange as exchange, " +
						" gd.debit as arApTotal, 'OPEN' as status, " +
						" '" + sqlLiteral(companyUnitId) + "'" +
						" from  AccountsReceivable ar, GeneralLedger gl, AccountDebit gd " +
						" left join ar.customerAddressInfo " +
						" where (ar.status = 'OPEN' or ar.lastChangeDate > :LAST_CHANGE_DATE ) " +
						" and gd.pk.transactionNumber = gl.transactionNumber " +
						" and gd.accountNumber = '" + gaAr + "' " +
						" and gl.transactionDate <= :TRANSACTION_DATE " +
						" and gl.invoiceNumber = ar.invoiceNumber ";
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("LAST_CHANGE_DATE", asOf);
				map.put("TRANSACTION_DATE", asOf);
				if((includeCustomerId != null && includeCustomerId.length >0)){
					hql += " AND ar.customerId IN (:INCLUDE) ";
					map.put("INCLUDE",includeCustomerId);
				}
				if((excludeCustomerId != null && excludeCustomerId.length >0)){
					hql += " AND ar.customerId NOT IN (:EXCLUDE)";
					map.put("EXCLUDE",excludeCustomerId);
				}
				// When BB2Util.isNotEmptyString accepts the unit and it is not "0", the invoice
				// unit must equal the trimmed value and must also equal the debit row's unit.
				// Otherwise all units are included.
				if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")){
					map.put("COMPANYUNITID", companyUnitId.trim());
					hql += " and ar.companyUnitId = :COMPANYUNITID and ar.companyUnitId = gd.companyUnitId ";
				}
				this.updateByHql(hql,map);
				
				//update paid
				String hql1 = "select ta.arApNumber, sum(gl.received) " +
						" from TempArApAging ta, GeneralLedger gl " +
						" where ta.arApNumber = gl.invoiceNumber " +
						" and gl.transactionDate <= :TRANSACTION_DATE " +
						" and gl.transactionType = 'R' " +
						" and ta.user = :USERNAME " +
						" and ta.mothedParm = :MOTHEDPARM " +
						" group by ta.arApNumber ";
				HashMap<String, Object> map1 = new HashMap<String, Object>();
				map1.put("TRANSACTION_DATE", asOf);
				map1.put("USERNAME", userName);
				map1.put("MOTHEDPARM", mothedParm);
				// Sums receipts up to asOf per temp invoice, exactly as in the other overload. The
				// per-invoice updates, the due pass and the settled-row cleanup that follow are
				// also the same.
				List list= this.query(hql1,map1);
				if(list!=null&&list.size()>0){
					Iterator iter=list.iterator();
					while(iter.hasNext()){
						Object[] item=(Object[])iter.next();
						if(item[1]!=null&&((BigDecimal)item[1]).compareTo(BigDecimal.ZERO)!=0){
							String hql2 ="update TempArApAging set paid ="+
							" '"+item[1] +"', "+
							"due = arApTotal - paid "+
							" where arApNumber = '"+item[0]+"' "+
							" and user = :USERNAME "+
							" and mothedParm = :MOTHEDPARM ";
							HashMap<String, String> map2 = new HashMap<String, String>();
							map2.put("USERNAME", userName);
							map2.put("MOTHEDPARM", mothedParm);
							this.update(hql2,map2);
						}
					}
				}
				
				//update due
				String hql25 = "update TempArApAging set " +
					"due = arApTotal - paid "+
					" where user = :USERNAME "+
					" and mothedParm = :MOTHEDPARM ";
				HashMap<String, String> map25 = new HashMap<String, String>();
				map25.put("USERNAME", userName);
				map25.put("MOTHEDPARM", mothedParm);
				this.update(hql25,map25);
				String hql3 = "delete from TempArApAging " + 
						" where arApTotal >= 0 " +
						" and paid = arApTotal " +
						" and user = :USERNAME " +
						" and mothedParm = :MOTHEDPARM ";
				HashMap<String, String> map3 = new HashMap<String, String>();
				map3.put("USERNAME", userName);
				map3.put("MOTHEDPARM", mothedParm);
				this.update(hql3,map3);
			}else{
				this.deleteTempData(userName);
				String hql = "insert into TempArApAging (" +
				" user, " +
				" mothedParm, " +
				" arApNumber, " +
				" poNumber, " +
				" arApDate, " +
				" payDate, " +
				" customerId, " +
				" customerName, " +
				" currency, " +
				" exchange, " +
				" arApTotal, " +
				" paid, " +
				" due, " +
				" status, " +
				" companyUnitId " +
				")" +
				" select '" + sqlLiteral(userName) + "','"+sqlLiteral(mothedParm)+"', " +
				" ar.invoiceNumber as arApNumber, " +
				" ar.customerPoNumber as poNumber, " +
				" ar.dateInvoiced as arApDate, " +
				" ar.paydate as payDate, " +
				" ar.customerId as customerId, " +
				" ar.customerAddressInfo.name as customerName, " +
				" ar.currency as currency, " +
				" ar.exchange as exchange, " +
				" ar.grandTotal as arApTotal, " +
				" ar.paid as paid, " +
				" ar.amountDue as due," +
				" ar.status as status," +
				" '" + sqlLiteral(companyUnitId) + "'" +
				" from  AccountsReceivable ar " +
				" left join ar.customerAddressInfo " +
				" where ar.status = 'OPEN' ";
				// Current-position branch: the unit filter adds only the invoice's own unit, since
				// no debit rows are involved.
				HashMap<String, Object> map = new HashMap<String, Object>();
				if((includeCustomerId != null && includeCustomerId.length >0)){
					hql += " AND ar.customerId IN (:INCLUDE) ";
					map.put("INCLUDE",includeCustomerId);
				}
				if((excludeCustomerId != null && excludeCustomerId.length >0)){
					hql += " AND ar.customerId NOT IN (:EXCLUDE)";
					map.put("EXCLUDE",excludeCustomerId);
				}
				if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")){
					map.put("COMPANYUNITID", companyUnitId.trim());
					hql += " and ar.companyUnitId = :COMPANYUNITID ";
				}
				this.updateByHql(hql,map);
			}
		}	
	}
	
	/**
	 * Key builder with a unit suffix. Unlike the five-argument version, it returns the text
	 * without hashing. Example: include {"c1"}, AR, unit " 7 " gives "I: C1 ARCompanyUnitId: 7",
	 * with no space before the suffix. An empty or "0" unit adds nothing.
	 */
	private String getMothedParm(boolean isArAging, String[] include, String[] exclude, String companyUnitId, boolean useAsOf, Date asOf){
		StringBuffer mothedParm = new StringBuffer();
		if (include != null && include.length > 0){
			mothedParm.append("I:");
			for (int i = 0; i < include.length; i++ ){
				mothedParm.append(" "+include[i].trim().toUpperCase());
			}
		}
		if (exclude != null && exclude.length > 0) {
			mothedParm.append("E:");
			for (int j = 0; j < exclude.length; j++) {
                mothedParm.append(" "+exclude[j].trim().toUpperCase());
			}
		}
		if (useAsOf && (asOf != null)) {
            mothedParm.append(" "+asOf.getTime());
		}
		if (isArAging) {
            mothedParm.append(" AR");
		} else {
            mothedParm.append(" AP");
		}
		if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")){
			mothedParm.append("CompanyUnitId: "+companyUnitId.trim());
		}
		
		return mothedParm.toString().trim();
	}
	
	/**
	 * Payables counterpart of the AR loader; the include and exclude arrays hold vendor ids, which
	 * are stored in customerId. It deletes the user's rows before choosing a branch and has no
	 * sub-address expansion. The as-of branch needs the gaAp setting and throws CAN_NOT_FIND_GA_AP
	 * when it is blank.
	 */
	private void loadAPAgingData(
			String[] includeCustomerId, 
            String[] excludeCustomerId, 
            boolean useAsOf,
            Date asOf,
            String userName) throws DBAccessException{
		String mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		if(this.isNeedReload(userName,mothedParm)){
			this.deleteTempData(userName);
			if(useAsOf && asOf != null){
				CompanySettingsDao companySettingsDao = new CompanySettingsDao(this.getBB2Account());
				AccountingSettings po = companySettingsDao.getAccountingSettingsPo();
				String gaAp = po.getGaAp();
				if(gaAp == null || gaAp.trim().equalsIgnoreCase("")){
					throw new DBAccessException("CAN_NOT_FIND_GA_AP");
				}
				String hql = "insert into TempArApAging (" +
						" user, " +
						" mothedParm, " +
						" arApNumber, " +
						" arApDate, " +
						" payDate, " +
						" customerId, " +
						" customerName, " +
						" currency, " +
						" exchange, " +
						" arApTotal, " +
						" status, " +
						" poNumber" +
						")" +
						" select '" + sqlLiteral(userName) + "','"+sqlLiteral(mothedParm)+"', " +
						" ap.apNumber as arApNumber, " +
						" ap.vendorInvoiceDate as arApDate, " +
						" ap.payDate as payDate, " +
						" ap.vendorId as customerId, " +
						" ab.name as customerName, " +
						" ap.currency as currency, " +
						" ap.exchange as exchange, " +
						" ap.apTotal as arApTotal, 'OPEN' as status, ap.poNumber as poNumber " +
						" from  AccountsPayable ap, GeneralLedger gl " +
						" left join ap.customerAddressInfo ab " ;
				// A payable qualifies when it is open now, or when some gl entry of type 'E' for
				// it is dated after asOf. It must also have a type 'I' ledger row dated on or
				// before asOf. Example: a payable that is closed now but has a type 'E' entry
				// after asOf still qualifies.
				hql += " where (ap.status = 'OPEN' "; 
				hql += "         or ap.apNumber in (select distinct accountsPayableNumber from gl where ";
				hql += "                    transactionDate > :LAST_CHANGE_DATE and transactionType = 'E' )";
				hql += "        )";
				hql += " and gl.transactionType = 'I' ";
				hql += " and gl.transactionDate <= :TRANSACTION_DATE ";
				hql += " and gl.accountsPayableNumber = ap.apNumber ";
				
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("LAST_CHANGE_DATE", asOf);
				map.put("TRANSACTION_DATE", asOf);
				if((includeCustomerId != null && includeCustomerId.length >0)){
					hql += " AND ap.vendorId IN (:INCLUDE) ";
					map.put("INCLUDE",includeCustomerId);
				}
				if((excludeCustomerId != null && excludeCustomerId.length >0)){
					hql += " AND ap.vendorId NOT IN (:EXCLUDE)";
					map.put("EXCLUDE",excludeCustomerId);
				}
				
				this.updateByHql(hql,map);
				// MySQL temporary tables live per connection, so dropping first lets the create
				// below succeed when an earlier call on the same connection left one behind. The
				// user name, with backticks doubled, gives each user a separate table name.
				String sql1 = "drop table if exists `temp_apaging_" + escapeSqlIdentifier(userName) + "`";
				this.updateBySql(sql1);
				
				// Native SQL over physical names: one row per ar_ap value, summing gl.paid over gl
				// rows with tt 'E', td on or before asOf, and ap equal to that value. The primary
				// key on id gives the update below a unique match per row.
				String hql1 = " create temporary table `temp_apaging_" + escapeSqlIdentifier(userName) + "` (primary key(id)) " +
						"select ta.ar_ap as id, sum(gl.paid) as paid from temp_arap_aging ta, gl " +
						"where ta.ar_ap = gl.ap and gl.td <= :TRANSACTION_DATE " +
						" and gl.tt = 'E' " +
						" and ta.user = :USERNAME " +
						" and ta.mothed_parm = :MOTHEDPARM " +
						" group by ta.ar_ap ";
				HashMap<String, Object> map1 = new HashMap<String, Object>();
				map1.put("TRANSACTION_DATE", asOf);
				map1.put("USERNAME", userName);
				map1.put("MOTHEDPARM", mothedParm);
				this.updateBySql(hql1,map1);
				
				// A multi-table update copies each sum into paid in one statement. Temp rows with
				// no matching id keep their existing paid value.
				String hql2 = "update temp_arap_aging ,`temp_apaging_" + escapeSqlIdentifier(userName) + "` tep " +
					"set temp_arap_aging.paid = tep.paid " +
					" where temp_arap_aging.ar_ap = tep.id " +
					" and user = :USERNAME " +
					" and mothed_parm = :MOTHEDPARM ";
				HashMap<String, String> map2 = new HashMap<String, String>();
				map2.put("USERNAME", userName);
				map2.put("MOTHEDPARM", mothedParm);
				this.updateBySql(hql2,map2);
				
				//update due
				String hql25 = "update TempArApAging set " +
					"due = arApTotal - paid "+
					" where user = :USERNAME "+
					" and mothedParm = :MOTHEDPARM ";
				HashMap<String, String> map25 = new HashMap<String, String>();
				map25.put("USERNAME", userName);
				map25.put("MOTHEDPARM", mothedParm);
				this.update(hql25,map25);
				// Same settled-row cleanup as for AR: rows whose paid equals a non-negative total
				// are removed.
				String hql3 = "delete from TempArApAging " + 
						" where arApTotal >= 0 " +
						" and paid = arApTotal " +
						" and user = :USERNAME " +
						" and mothedParm = :MOTHEDPARM ";
				HashMap<String, String> map3 = new HashMap<String, String>();
				map3.put("USERNAME", userName);
				map3.put("MOTHEDPARM", mothedParm);
				this.update(hql3,map3);
			}else{
				// Current-position branch: copies the payable's paid, due and status for open
				// payables. The vendor name comes from the left-joined address, so a payable
				// without one gets a null customerName.
				String hql = "insert into TempArApAging (" +
				" user, " +
				" mothedParm, " +
				" arApNumber, " +
				" poNumber, " +
				" arApDate, " +
				" payDate, " +
				" customerId, " +
				" customerName, " +
				" currency, " +
				" exchange, " +
				" arApTotal, " +
				" paid, " +
				" due, " +
				" status " +
				")" +
				" select '" + sqlLiteral(userName) + "','"+sqlLiteral(mothedParm)+"', " +
				" ap.apNumber as arApNumber, " +
				" ap.poNumber as poNumber, " +
				" ap.vendorInvoiceDate as arApDate, " +
				" ap.payDate as payDate, " +
				" ap.vendorId as customerId, " +
				" ab.name as customerName, " +
				" ap.currency as currency, " +
				" ap.exchange as exchange, " +
				" ap.apTotal as arApTotal, " +
				" ap.paid as paid, " +
				" ap.due as due, " +
				" ap.status as status " +
				" from  AccountsPayable ap " +
				" left join ap.customerAddressInfo ab " +
				" where ap.status = 'OPEN' ";
				HashMap<String, Object> map = new HashMap<String, Object>();
				if((includeCustomerId != null && includeCustomerId.length >0)){
					hql += " AND ap.vendorId IN (:INCLUDE) ";
					map.put("INCLUDE",includeCustomerId);
				}
				if((excludeCustomerId != null && excludeCustomerId.length >0)){
					hql += " AND ap.vendorId NOT IN (:EXCLUDE)";
					map.put("EXCLUDE",excludeCustomerId);
				}
				this.updateByHql(hql,map);
			}
		}	
	}

	/**
	 * Returns per-currency AP totals with the same buckets as the AR version. It does not load
	 * anything; it reads whatever rows the user holds for the AP key. A loader call with the same
	 * ids and as-of, for example through getAgingAPsCount, must have run first, and its rows must
	 * not have been replaced since.
	 */
	public List findAPAccountAgingTotalResult(String[] includeIds,
			String[] excludeIds, 
			boolean useAsOf, 
			Date asOf,
			String userName) throws DBAccessException{
		String mothedParm = getMothedParm(false, includeIds, excludeIds, useAsOf, asOf);
		java.sql.Date today = new java.sql.Date(new Date().getTime());
		if(useAsOf && asOf!= null){
			today= new java.sql.Date(asOf.getTime());
		}
		String sql = "SELECT ar.currency as currency," +
				" SUM(ar.due) as totalDue," +
				" sum( IF (TO_DAYS( '" + today
				+ "' ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current,"
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as d01_30, "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as d31_60, "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as d61_90, "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as d90_plus,  "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) BETWEEN 91 AND 120 , ar.due , 0 ) ) as d91_120, "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) BETWEEN 121 AND 180 , ar.due , 0 ) ) as d121_180, "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) BETWEEN 181 AND 365 , ar.due , 0 ) ) as d181_365, "
				+ " sum( IF (TO_DAYS( '"
				+ today
				+ "' ) -  TO_DAYS( paydate ) <  366  , 0 , ar.due ) ) as d365_plus  "
				+ " FROM temp_arap_aging ar "
				+ " where ar.status LIKE 'OPEN%' "
				+ " and ar.user = :USERNAME "
				+ " and ar.mothed_parm = :MOTHEDPARM ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		// Ids are matched as given against cust_id, with no child expansion, because the AP loader
		// never expands them.
		if((includeIds != null && includeIds.length >0)){
			sql += " and ar.cust_id in (:INCLUDE) ";
			map.put("INCLUDE",includeIds);
		}
		if((excludeIds != null && excludeIds.length >0)){
			sql += " and ar.cust_id not in(:EXCLUDE) ";
			map.put("EXCLUDE",excludeIds);
		}
		sql += " GROUP BY ar.currency";
		HashMap<String,Object> types = new HashMap<String,Object>();
		types.put("currency",Hibernate.STRING);
		types.put("totalDue",Hibernate.BIG_DECIMAL);
		types.put("current",Hibernate.BIG_DECIMAL);
		types.put("d01_30",Hibernate.BIG_DECIMAL);
		types.put("d31_60",Hibernate.BIG_DECIMAL);
		types.put("d61_90",Hibernate.BIG_DECIMAL);
		types.put("d90_plus",Hibernate.BIG_DECIMAL);
		types.put("d91_120",Hibernate.BIG_DECIMAL);
		types.put("d121_180",Hibernate.BIG_DECIMAL);
		types.put("d181_365",Hibernate.BIG_DECIMAL);
		types.put("d365_plus",Hibernate.BIG_DECIMAL);

		return this.findBySqlTransformer(sql, map,types,AccountAgingTotalResult.class);
	}

	/**
	 * Counts AP currency groups without loading, so it has the same precondition as
	 * findAPAccountAgingTotalResult.
	 */
	public int getAPAccountAgingTotalResultCount(String[] includeIds,
			String[] excludeIds,
			boolean useAsOf, 
			Date asOf,
			String userName) throws DBAccessException{
		String mothedParm = getMothedParm(false, includeIds, excludeIds, useAsOf, asOf);
		String sql = "SELECT count(*)  FROM temp_arap_aging ar where ar.status LIKE 'OPEN%' and ar.user = :USERNAME " +
		" and ar.mothed_parm = :MOTHEDPARM ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		if((includeIds != null && includeIds.length >0)){
			sql += " and ar.cust_id in (:INCLUDE) ";
			map.put("INCLUDE",includeIds);
		}
		if((excludeIds != null && excludeIds.length >0)){
			sql += " and ar.cust_id not in(:EXCLUDE) ";
			map.put("EXCLUDE",excludeIds);
		}
		sql += " GROUP BY ar.currency";
		
		List list= queryWithSqlWithOutOrderBy(sql, map);
		int count = 0;
		if(list!=null&&list.size()>0){
			count = list.size();
		}
		return count;
	}

	/**
	 * Returns per-vendor-and-currency AP rows, paged, without loading and without the customer
	 * attributes the AR version joins. The asOf column keeps today's date even when the report is
	 * not as-of.
	 */
	public List findAgingAPs(String[] includeCustomerId, 
			String[] excludeCustomerId,
			boolean useAsOf, 
			Date asOf,
			String userName,
			int firstIndex, int maxLength) throws DBAccessException{
		String mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		java.sql.Date today = new java.sql.Date(new Date().getTime());
		if(useAsOf && asOf!= null){
			today = new java.sql.Date(asOf.getTime());
		}
		
		String sql = "SELECT '" + today + "' as asOf, ar.cust_id as customerId, ar.currency as currency, " +
			" ar.cust_name as customerName, SUM(ar.due) as totalBalance, " +
			" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, " +
			" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total, " +
			" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total, " +
			" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total, " +
			" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total, " +
			" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 91 AND 120 , ar.due , 0 ) ) as due91To120Total, " +
			" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 121 AND 180 , ar.due , 0 ) ) as due121To180Total, " +
			" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 181 AND 365 , ar.due , 0 ) ) as due181To365Total, " +
			" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) <  366  , 0 , ar.due ) ) as due366Total  " +
			" FROM temp_arap_aging ar WHERE ar.status LIKE 'OPEN%' " +
			" and ar.user = :USERNAME " +
			" and ar.mothed_parm = :MOTHEDPARM ";
		
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		if((includeCustomerId != null && includeCustomerId.length >0)){
			sql += " AND ar.cust_id IN (:INCLUDE) ";
			map.put("INCLUDE",includeCustomerId);
		}
		if((excludeCustomerId != null && excludeCustomerId.length >0)){
			sql += " AND ar.cust_id NOT IN (:EXCLUDE)";
			map.put("EXCLUDE",excludeCustomerId);
		}
		sql += " GROUP BY ar.cust_id, ar.currency ORDER BY ar.cust_id ";
		
		HashMap<String,Object> types = new HashMap<String,Object>();
		types.put("customerId",Hibernate.STRING);
		types.put("currency",Hibernate.STRING);
		types.put("customerName",Hibernate.STRING);
		types.put("totalBalance",Hibernate.BIG_DECIMAL);
		types.put("current",Hibernate.BIG_DECIMAL);
		types.put("due1To30Total",Hibernate.BIG_DECIMAL);
		types.put("due31To60Total",Hibernate.BIG_DECIMAL);
		types.put("due61To90Total",Hibernate.BIG_DECIMAL);
		types.put("due91Total",Hibernate.BIG_DECIMAL);
		types.put("due91To120Total",Hibernate.BIG_DECIMAL);
		types.put("due121To180Total",Hibernate.BIG_DECIMAL);
		types.put("due181To365Total",Hibernate.BIG_DECIMAL);
		types.put("due366Total",Hibernate.BIG_DECIMAL);
		types.put("asOf",Hibernate.DATE);
		return findBySqlTransformer(sql, map,types,CustomerStatementTotalResult.class,firstIndex,maxLength);
	}

	/**
	 * Loads the AP set and counts vendor-currency groups. Calling it before findAgingAPs or the AP
	 * totals is what gives those readers their rows.
	 */
	public int getAgingAPsCount(String[] includeCustomerId, 
			String[] excludeCustomerId,
			boolean useAsOf, 
			Date asOf,
			String userName) throws DBAccessException{
		this.loadAPAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, userName);
		String mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		String sql = "SELECT count(*) " +
			" FROM temp_arap_aging ar WHERE status LIKE 'OPEN%' " +
			" and ar.user = :USERNAME " +
			" and ar.mothed_parm = :MOTHEDPARM ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		if((includeCustomerId != null && includeCustomerId.length >0)){
			sql += " AND ar.cust_id IN (:INCLUDE) ";
			map.put("INCLUDE",includeCustomerId);
		}
		if((excludeCustomerId != null && excludeCustomerId.length>0)){
			sql += " AND ar.cust_id NOT IN (:EXCLUDE)";
			map.put("EXCLUDE",excludeCustomerId);
		}
		sql += " GROUP BY ar.cust_id, ar.currency";
		List list= queryWithSqlWithOutOrderBy(sql,map);
		int count = 0;
		if(list!=null&&list.size()>0){
			count = list.size();
		}
		return count;	
	}	
	
	/**
	 * Loads the AP set and counts payable item rows joined by apNumber; a payable with four items
	 * counts four.
	 */
	public int getAgingApItemsCount(String[] includeCustomerId, 
			String[] excludeCustomerId,
			boolean useAsOf, 
			Date asOf,
			String userName) throws DBAccessException{
		this.loadAPAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, userName);
		String mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		String hql = "select count(*) "+
			" from TempArApAging ap , AccountsPayableItem api "+
			" where ap.arApNumber = api.pk.apNumber "+
			" and ap.user = :USERNAME "+
			" and ap.mothedParm = :MOTHEDPARM ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		return getCount(hql,map);
	}
	
	/**
	 * Pages over payable item rows. There is no order by, so row order across pages is whatever
	 * the database returns.
	 */
	public List findAgingApItems(String[] includeCustomerId, 
			String[] excludeCustomerId,
			boolean useAsOf, 
			Date asOf,
			String userName,
			int firstIndex, int maxLength) throws DBAccessException{
		this.loadAPAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, userName);
		String mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		String hql = "select ap.arApDate, "+
					" ap.payDate, "+
					" ap.arApNumber, "+
					" api.pk.apItemNumber, "+
					" api.partNumber, "+
					" api.partType, "+
					" api.partFrom, "+
					" api.description, "+
					" api.quantity, "+
					" api.qtyReceived, "+
					" api.cost, "+
					" api.taxRate, "+
					" api.discount, "+
					" api.apNet, "+
					" ap.customerId, "+
					" ap.poNumber, "+
					" api.status, "+
					" api.due "+
					" from TempArApAging ap , AccountsPayableItem api "+
					" where ap.arApNumber = api.pk.apNumber "+
					" and ap.user = :USERNAME "+
					" and ap.mothedParm = :MOTHEDPARM ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		List poList = this.query(hql,map,firstIndex,maxLength);
		List<APAgingItemListResult> result = new ArrayList<APAgingItemListResult>();
		if(poList!=null&&poList.size()>0){
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				// Positions follow the select list from 0 to 17. Note that quantity is stored as
				// qtyOrdered and apNet as extPrice in the result.
				Object[] item = (Object[]) iter.next();
				Date vendorInvoiceDate = (Date) item[0];
				Date payDate = (Date) item[1];
				String apNumber = (String) item[2];
				String apItemNumber = (String) item[3];
				String pn = (String) item[4];
				String pa = (String) item[5];
				String pnFrom = (String) item[6];
				String desc = (String) item[7];
				BigDecimal qtyOrder = (BigDecimal) item[8];
				BigDecimal qtyReceived = (BigDecimal) item[9];
				BigDecimal cost = (BigDecimal) item[10];
				BigDecimal taxRate = (BigDecimal) item[11];
				BigDecimal discount = (BigDecimal) item[12];
				BigDecimal extPrice = (BigDecimal) item[13];
				String customer = (String) item[14];
				String ourPo = (String) item[15];
				String apiStatus = (String) item[16];
				BigDecimal totalDue = (BigDecimal) item[17];						
				APAgingItemListResult resultItem = new APAgingItemListResult();
				resultItem.setVendorId(customer);
				resultItem.setOurPoNumber(ourPo);
				resultItem.setVendorInvoiceDate(vendorInvoiceDate);
				resultItem.setDescription(desc);
				resultItem.setDiscount(discount);
				resultItem.setExtPrice(extPrice);
				resultItem.setApItemNumber(apItemNumber);
				resultItem.setApNumber(apNumber);
				resultItem.setPartFrom(pnFrom);
				resultItem.setPartNumber(pn);
				resultItem.setPartType(pa);
				resultItem.setPayDate(payDate);
				resultItem.setQtyOrdered(qtyOrder);
				resultItem.setQtyReceived(qtyReceived);
				resultItem.setStatus(apiStatus);
				resultItem.setTaxRate(taxRate);
				resultItem.setCost(cost);
				resultItem.setVendorId(customer);
				resultItem.setDue(totalDue);
				
				result.add(resultItem);
			}
		}
		return result;		
	}
	
	/**
	 * forAR chooses the loader and the key; the AP path ignores showSubaddress. It returns the
	 * user's temp rows for that key, ordered by customerId and paged, converted by PVFactory into
	 * value objects. The key is the only filter applied here.
	 */
	public List findARbyAddressIdSet(String[] includeCustomerId, 
			String[] excludeCustomerId,
			boolean showSubaddress,
			boolean useAsOf, 
			Date asOf,
			boolean forAR,
			String userName,
			int firstIndex, int maxLength) throws DBAccessException{
		String mothedParm = "";
		if(forAR){
			this.loadARAgingData(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, userName);
			mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		}else{
			this.loadAPAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, userName);
			mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		}
		String hql = "from TempArApAging tap " +
				" where tap.user = :USERNAME " +
				" and tap.mothedParm = :MOTHEDPARM order by tap.customerId ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		List poList = this.query(hql,map,firstIndex,maxLength);
		return PVFactory.getInstance().getVOList(poList);		
	}
	
	/**
	 * The AR path always expands sub addresses. The inner join to AccountsPayable keeps only temp
	 * rows whose arApNumber equals some apNumber and adds that payable's vendorInvoice. The rows
	 * are mapped by alias into TempArApAgingVO.
	 */
	public List findAPbyAddressIdSet(String[] includeCustomerId, 
			String[] excludeCustomerId,
			boolean useAsOf, 
			Date asOf,
			boolean forAR,
			String userName,
			int firstIndex, int maxLength) throws DBAccessException{
		String mothedParm = "";
		if(forAR){
			this.loadARAgingData(includeCustomerId, excludeCustomerId, true, useAsOf, asOf, userName);
			mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		}else{
			this.loadAPAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, userName);
			mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		}
		
		String hql = "select tap.ii as ii," +
		"tap.user as user," +
		"tap.mothedParm as mothedParm ," +
		"tap.lastChangeDate as lastChangeDate," +
		"tap.arApNumber as arApNumber," +
		"tap.poNumber as poNumber," +
		"tap.arApDate as arApDate," +
		"tap.payDate as payDate," +
		"tap.customerId as customerId," +
		"tap.customerName as customerName," +
		"tap.currency as currency," +
		"tap.exchange as exchange," +
		"tap.arApTotal as arApTotal," +
		"tap.paid as paid," +
		"tap.due as due," +
		"tap.status as status," +
		"ap.vendorInvoice as vendorInvoice," +
		"tap.companyUnitId as companyUnitId " +
		"from TempArApAging tap , AccountsPayable ap " +
		" where tap.arApNumber = ap.apNumber " +
		"and tap.user = :USERNAME " +
		"and tap.mothedParm = :MOTHEDPARM ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		return findByHqlTransformer(hql, map, TempArApAgingVO.class,firstIndex,maxLength);
	}
	
	/**
	 * Counts all temp rows for the chosen key, which matches the rows findARbyAddressIdSet pages
	 * over when it is given the same arguments.
	 */
	public int getAPARCountByAddressIdSet(String[] includeCustomerId, 
			String[] excludeCustomerId,boolean showSubaddress,
			boolean useAsOf, 
			Date asOf,
			boolean forAR,
			String userName) throws DBAccessException{
		String mothedParm = "";
		if(forAR){
			this.loadARAgingData(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, userName);
			mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		}else{
			this.loadAPAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, userName);
			mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		}
		String hql = "select count(*) from TempArApAging ap " +
				" where ap.user = :USERNAME " +
				" and ap.mothedParm = :MOTHEDPARM ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME",userName);
		map.put("MOTHEDPARM",mothedParm);
		return getCount(hql,map);
	}
}
