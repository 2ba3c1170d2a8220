package bb.access.dao;

import bb.common.BB2Util;
import bb.common.ClosingStatementTotalResult;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.HashMap;

public class AccountGLDao extends BaseDao {
	
	
	
	private ClosingStatementTotalResult findGorssNetProfit(String userName, String monthYear, String companyUnitId) throws  DBAccessException{
		
		// Revenue and cost-of-goods rows are netted as credit minus debit, so revenue comes out
		// positive and cost reduces it; the result is gross profit for the month (mtd) and for the
		// year so far (ytd).
		String hql = "select sum(temp.credit - temp.debit) as mtd, "
				+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('EG','RN') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		// The company unit filter is added only for a non-blank id, so a null or blank id sums
		// across every unit; the id is trimmed before binding so stray spaces still match.
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		// An aggregate query with no matching rows still returns one row whose sums are null, so
		// both fields are checked for null before use.
		Object tempResult = queryObject(hql, map);
		
		// The previous month key comes from getLastMonthYearMonth using the same monthYear format
		// as the current query.
		String preMonthYear = getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			// The two-column select comes back as an Object[] in select order: index 0 is mtd,
			// index 1 is ytd.
			Object[] item = (Object[])tempResult;
			// A null sum leaves the result field at whatever ClosingStatementTotalResult defaults
			// to, rather than setting zero here.
			if(item[0] != null){				
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		
		// This second query selects only the single mtd column, so the result is a bare value and
		// not an Object[]; adding a column would break the cast below.
		String hql2 = "select sum(temp.credit - temp.debit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('EG','RN') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		// A fresh parameter map is used because the month key differs; sharing the first map would
		// bind the current month again.
		HashMap<String,String> map2 = new HashMap<String,String>();
		map2.put("USERNAME", userName);
		map2.put("MONTTHYEAR", preMonthYear);
				
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			map2.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		tempResult = queryObject(hql2, map2);
		if(tempResult != null){				
			// A single-column aggregate returns the sum itself, cast directly to BigDecimal.
			result.setPreviousMonthTotal((BigDecimal)tempResult);							
		}
		
		// The change percent is worked out only after month-to-date and previous-month totals are
		// both set, so this call must stay last.
		return calculatChangePercent(result);
    }
	
	
	
	
	
	/**
	 * Labor cost is an expense, so it is summed as debit minus credit and comes out positive when
	 * costs are incurred.
	 */
	private ClosingStatementTotalResult findCostOfLabor(String userName, String monthYear, String companyUnitId) throws  DBAccessException{
		
		String preMonthYear = getLastMonthYearMonth(monthYear);
		
		
		// Only level 1 rows count, which keeps child accounts from being added twice into their
		// parent totals.
		String hql = "select sum(temp.debit - temp.credit) as mtd, "
				+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('EL') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		Object tempResult = queryObject(hql, map);
		
		
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;
			if(item[0] != null){				
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		
		String hql2 = "select sum(temp.debit - temp.credit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('EL') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map2 = new HashMap<String,String>();
		map2.put("USERNAME", userName);
		map2.put("MONTTHYEAR", preMonthYear);
				
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			map2.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		tempResult = queryObject(hql2, map2);
		if(tempResult != null){				
			result.setPreviousMonthTotal((BigDecimal)tempResult);							
		}
		
		return calculatChangePercent(result);
    }
	
	
	
	/**
	 * Operating expense uses the same debit minus credit sign as the other expense sections.
	 */
	private ClosingStatementTotalResult findOprationExpense(String userName, String monthYear, String companyUnitId) throws  DBAccessException{
		
		String hql = "select sum(temp.debit - temp.credit) as mtd, "
				+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('EN') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		Object tempResult = queryObject(hql, map);
		
		String preMonthYear = getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;
			if(item[0] != null){				
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		
		String hql2 = "select sum(temp.debit - temp.credit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('EN') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map2 = new HashMap<String,String>();
		map2.put("USERNAME", userName);
		map2.put("MONTTHYEAR", preMonthYear);
				
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			map2.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		tempResult = queryObject(hql2, map2);
		if(tempResult != null){				
			result.setPreviousMonthTotal((BigDecimal)tempResult);							
		}
		
		return calculatChangePercent(result);
    }
	
	
	
	
	/**
	 * This subtotal covers the revenue, cost of goods, labor and operating types together as
	 * credit minus debit, so expense rows lower the profit. For example, revenue credit of 1000
	 * and expense debit of 700 give 300.
	 */
	private ClosingStatementTotalResult findNetProfitBeforeWriteOff(String userName, String monthYear, String companyUnitId) throws  DBAccessException{
		
		String hql = "select sum(temp.credit - temp.debit) as mtd, "
				+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		Object tempResult = queryObject(hql, map);
		
		String preMonthYear = getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;
			if(item[0] != null){				
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		
		String hql2 = "select sum(temp.credit - temp.debit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map2 = new HashMap<String,String>();
		map2.put("USERNAME", userName);
		map2.put("MONTTHYEAR", preMonthYear);
				
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			map2.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		tempResult = queryObject(hql2, map2);
		if(tempResult != null){				
			result.setPreviousMonthTotal((BigDecimal)tempResult);							
		}
		
		return calculatChangePercent(result);
    }
	
	
	
	
	/**
	 * Write-off expense is summed as debit minus credit, so a positive value means a cost.
	 */
	private ClosingStatementTotalResult findWriteOffExpense(String userName, String monthYear, String companyUnitId) throws  DBAccessException{
		
		String hql = "select sum(temp.debit - temp.credit) as mtd, "
				+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('EW') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		Object tempResult = queryObject(hql, map);
		
		String preMonthYear = getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;
			if(item[0] != null){				
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		
		String hql2 = "select sum(temp.debit - temp.credit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('EW') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map2 = new HashMap<String,String>();
		map2.put("USERNAME", userName);
		map2.put("MONTTHYEAR", preMonthYear);
				
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			map2.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		tempResult = queryObject(hql2, map2);
		if(tempResult != null){				
			result.setPreviousMonthTotal((BigDecimal)tempResult);							
		}
		
		return calculatChangePercent(result);
    }
	
	
	
	/**
	 * This subtotal extends the write-off-exclusive one with 'EW'; the sign stays credit minus
	 * debit, so write-offs reduce it.
	 */
	private ClosingStatementTotalResult findNetProfitBeforeOther(String userName, String monthYear, String companyUnitId) throws  DBAccessException{
		
		String hql = "select sum(temp.credit - temp.debit) as mtd, "
				+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN','EW') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		Object tempResult = queryObject(hql, map);
		
		String preMonthYear = getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;
			if(item[0] != null){				
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		
		String hql2 = "select sum(temp.credit - temp.debit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN','EW') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map2 = new HashMap<String,String>();
		map2.put("USERNAME", userName);
		map2.put("MONTTHYEAR", preMonthYear);
				
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			map2.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		tempResult = queryObject(hql2, map2);
		if(tempResult != null){				
			result.setPreviousMonthTotal((BigDecimal)tempResult);							
		}
		
		return calculatChangePercent(result);
    }
	
	
	
	/**
	 * Other income is revenue-like and therefore summed as credit minus debit.
	 */
	private ClosingStatementTotalResult findOtherIncome(String userName, String monthYear, String companyUnitId) throws  DBAccessException{
		
		String hql = "select sum(temp.credit - temp.debit) as mtd, "
				+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		Object tempResult = queryObject(hql, map);
		
		String preMonthYear = getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;
			if(item[0] != null){				
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		
		String hql2 = "select sum(temp.credit - temp.debit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map2 = new HashMap<String,String>();
		map2.put("USERNAME", userName);
		map2.put("MONTTHYEAR", preMonthYear);
				
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			map2.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		tempResult = queryObject(hql2, map2);
		if(tempResult != null){				
			result.setPreviousMonthTotal((BigDecimal)tempResult);							
		}
		
		return calculatChangePercent(result);
    }
	
	
	
	
	
	/**
	 * Other expense is summed as debit minus credit like the other expense types.
	 */
	private ClosingStatementTotalResult findOtherExpense(String userName, String monthYear, String companyUnitId) throws  DBAccessException{
		
		String hql = "select sum(temp.debit - temp.credit) as mtd, "
				+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('EO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		Object tempResult = queryObject(hql, map);
		
		String preMonthYear = getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;
			if(item[0] != null){				
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		
		String hql2 = "select sum(temp.debit - temp.credit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('EO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map2 = new HashMap<String,String>();
		map2.put("USERNAME", userName);
		map2.put("MONTTHYEAR", preMonthYear);
				
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			map2.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		tempResult = queryObject(hql2, map2);
		if(tempResult != null){				
			result.setPreviousMonthTotal((BigDecimal)tempResult);							
		}
		
		return calculatChangePercent(result);
    }
	
	
	
	
	
	/**
	 * Profit before tax takes all revenue and expense types except 'ET', netted as credit minus
	 * debit; it should equal the profit before other items plus other income minus other expense.
	 */
	private ClosingStatementTotalResult findNetProfitBeforTax(String userName, String monthYear, String companyUnitId) throws  DBAccessException{
		String hql = "select sum(temp.credit - temp.debit) as mtd, "
				+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		Object tempResult = queryObject(hql, map);
		
		String preMonthYear = getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;
			if(item[0] != null){				
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		
		String hql2 = "select sum(temp.credit - temp.debit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map2 = new HashMap<String,String>();
		map2.put("USERNAME", userName);
		map2.put("MONTTHYEAR", preMonthYear);
				
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			map2.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		tempResult = queryObject(hql2, map2);
		if(tempResult != null){				
			result.setPreviousMonthTotal((BigDecimal)tempResult);							
		}
		
		return calculatChangePercent(result);
    }
	
	
	
	
	/**
	 * Income tax uses debit minus credit so tax charged comes out positive; subtracting it from
	 * profit before tax gives the after-tax figure.
	 */
	private ClosingStatementTotalResult findInComeTax(String userName, String monthYear, String companyUnitId) throws  DBAccessException{
		String hql = "select sum(temp.debit - temp.credit) as mtd, "
				+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('ET') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		Object tempResult = queryObject(hql, map);
		
		String preMonthYear = getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;
			if(item[0] != null){				
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		
		// The previous-month query must keep the same type list and sign as the current query,
		// otherwise the change percent compares unlike totals.
		String hql2 = "select sum(temp.debit - temp.credit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('ET') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		
		HashMap<String,String> map2 = new HashMap<String,String>();
		map2.put("USERNAME", userName);
		map2.put("MONTTHYEAR", preMonthYear);
				
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			map2.put("COMPANYUNITID", companyUnitId.trim());
		}
			
		tempResult = queryObject(hql2, map2);
		if(tempResult != null){				
			result.setPreviousMonthTotal((BigDecimal)tempResult);							
		}
		
		return calculatChangePercent(result);
    }
	
	
	
}
