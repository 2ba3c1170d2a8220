package bb.access.dao;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.ProfitLossStatementItemResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AccountGLDao extends BaseDao{
    	
    /**
     * Returns one row per R&D expense account (type EN, gtt RD) of the user's profit-and-loss work
     * table, with the percentage columns passed through getPercentByTotalSales.
     */
    private List findRAndD(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		// Expense rows use debit minus credit. Example: debit 500, credit 100, prior debit 300,
		// prior credit 0 gives currentPeriod 400, priorPeriod 300, raw salesPercent 40000 and raw
		// changePercent 10000 (100 * (400 - 300)).
		String hql = "select gl_pl.accountNumber as accountNumber, "
		           + " gl_pl.items as items, "
		           + " gl_pl.level as level, "
		           + " gl_pl.upLevelAccountNumber as upLevelAccountNumber, "
		           + " gl_pl.accountType as accountType, "
		           + " gl_pl.type as type, "
		           + " gl_pl.description as description, "
		           + " (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
		           + " (gl_pl.debit - gl_pl.credit) as currentPeriod, "
		           + " gl_pl.budget as budget, "
		           + " (100*(gl_pl.debit - gl_pl.credit))/1.0 as salesPercent, "
		           + " (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/1.0 as changePercent, "
		           + " (100*(gl_pl.debit - gl_pl.credit - gl_pl.budget)/gl_pl.budget) as changePercentOfBudget "
		           + " from TempAccountsProfitLoss gl_pl "
		           + " where gl_pl.user = :USERNAME "
		           + " and gl_pl.accountType = 'EN' "
		           + " and gl_pl.gtt = 'RD' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		// A blank companyUnitId or "0" adds no unit filter, so rows of every company unit for this
		// user are included.
		if (BB2Util.isNotEmptyString(companyUnitId) && ! companyUnitId.trim().equalsIgnoreCase("0")) {
		    hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
		    map.put("COMPANYUNITID", companyUnitId.trim());
        }		
		// Asks for rows from offset 0 with Integer.MAX_VALUE as the limit.
		List result =  findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class, 0, Integer.MAX_VALUE);
		if (result != null && result.size() > 0) {
		    BigDecimal salesPercent;
		    BigDecimal changePercent;
		    BigDecimal changePercentOfBudget;
		    for (Iterator iter = result.iterator(); iter.hasNext();) {
		        ProfitLossStatementItemResult element = (ProfitLossStatementItemResult) iter.next();
		        // A null percentage becomes zero. Otherwise it goes through its string form and is
		        // rounded half-up to 4 places, e.g. 12.34565 becomes 12.3457.
		        salesPercent = (element.getSalesPercent() == null) ? BigDecimal.ZERO : new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		        salesPercent = getPercentByTotalSales(salesPercent, totalSales);
		        element.setSalesPercent(salesPercent.doubleValue());
		        changePercent = (element.getChangePercent() == null) ? BigDecimal.ZERO : new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		        changePercent = getPercentByTotalSales(changePercent, totalSales);
		        element.setChangePercent(changePercent.doubleValue());
		        // changePercentOfBudget stays null when the query gave null. Only a present value
		        // is rounded to 4 places.
		        changePercentOfBudget = element.getChangePercentOfBudget();
		        if (changePercentOfBudget != null) {
		            element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
		        }
		    }
		}
		
		return result;
    }
    
    /**
     * Sums the level 1 R&D expense rows into one total line. Only the prior, current, sales and
     * change figures are set on the result.
     */
    private ProfitLossStatementItemResult findTotalRAndDOfProfitLoss(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
		    + " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, "		
		    + " (sum((100*(gl_pl.debit - gl_pl.credit))/1.0)) as salesPercent, "
		    + " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/1.0)) as changePercent "
		    + " from TempAccountsProfitLoss gl_pl "
		    + " where gl_pl.user = :USERNAME "
		    + " and gl_pl.level = 1 "    
		    + " and gl_pl.accountType = 'EN' "
		    + " and gl_pl.gtt = 'RD' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && ! companyUnitId.trim().equalsIgnoreCase("0")) {
		    hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
		    map.put("COMPANYUNITID", companyUnitId.trim());
        }
		// Grouping by accountType gives one row here, because the filter fixes the type to 'EN'.
		hql += " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		
		// With no matching rows there is no total, and null is returned.
		if (item == null) {
		    return null;
		}
		// priorPeriod and currentPeriod are copied as returned, without a null check or rounding.
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod = (BigDecimal) item[1];
		BigDecimal salesPercent = (item[2] == null) ? BigDecimal.ZERO : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		BigDecimal changePercent = (item[3] == null) ? BigDecimal.ZERO : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		salesPercent = getPercentByTotalSales(salesPercent, totalSales);
		changePercent = getPercentByTotalSales(changePercent, totalSales);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		
		return result;
    }
    
    /**
     * Same as findRAndD, but for every account of type 'EL', with no gtt filter.
     */
    private List findWageAndLabor(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		String hql = "select gl_pl.accountNumber as accountNumber, "
		           + " gl_pl.items as items, "
		           + " gl_pl.level as level, "
		           + " gl_pl.upLevelAccountNumber as upLevelAccountNumber, "
		           + " gl_pl.accountType as accountType, "
		           + " gl_pl.type as type, "
		           + " gl_pl.description as description, "
		           + " (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
		           + " (gl_pl.debit - gl_pl.credit) as currentPeriod, "
		           + " (100*(gl_pl.debit - gl_pl.credit))/1.0 as salesPercent, "
		           + " gl_pl.budget as budget, "
		           + " (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/1.0 as changePercent, "
		           + " (100*(gl_pl.debit - gl_pl.credit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget "
		           + " from TempAccountsProfitLoss gl_pl "
		           + " where gl_pl.user = :USERNAME "
		           + " and gl_pl.accountType = 'EL' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId) && ! companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
		// Unlike findRAndD, this call passes no offset or limit.
		List result =  findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
		if (result != null && result.size() > 0) {
		    BigDecimal salesPercent;
		    BigDecimal changePercent;
		    BigDecimal changePercentOfBudget;
		    for (Iterator iter = result.iterator(); iter.hasNext();) {
		        ProfitLossStatementItemResult element = (ProfitLossStatementItemResult) iter.next();
		        salesPercent = (element.getSalesPercent() == null) ? BigDecimal.ZERO : new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		        salesPercent = getPercentByTotalSales(salesPercent, totalSales);
		        element.setSalesPercent(salesPercent.doubleValue());
		        changePercent = (element.getChangePercent() == null) ? BigDecimal.ZERO : new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		        changePercent = getPercentByTotalSales(changePercent, totalSales);
		        element.setChangePercent(changePercent.doubleValue());
		        changePercentOfBudget = element.getChangePercentOfBudget();
		        if (changePercentOfBudget != null) {
		            element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
		        }
		    }
		}
		
		return result;
    }
    
    /**
     * Sums the level 1 'EL' rows into one total line. It has the same null and rounding rules as
     * findTotalRAndDOfProfitLoss.
     */
    private ProfitLossStatementItemResult findTotalWageLaborOfProfitLoss(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
	        + " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, "
	        + " (sum((100*(gl_pl.debit - gl_pl.credit))/1.0)) as salesPercent, "
	        + " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/1.0)) as changePercent "
	        + " from TempAccountsProfitLoss gl_pl "
	        + " where gl_pl.user = :USERNAME "
	        + " and gl_pl.level = 1 "    
	        + " and gl_pl.accountType = 'EL' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId) && ! companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
		hql += " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		if (item == null) {
		    return null;
		}
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod = (BigDecimal) item[1];
		BigDecimal salesPercent = (item[2] == null) ? BigDecimal.ZERO : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		BigDecimal changePercent = (item[3] == null) ? BigDecimal.ZERO : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
        salesPercent = getPercentByTotalSales(salesPercent, totalSales);
        changePercent = getPercentByTotalSales(changePercent, totalSales);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		
		return result;
    }
    
    /**
     * Same as findRAndD, but for expense accounts with gtt 'GA'.
     */
    private List findGeneralAdminExpenses(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		String hql = "select gl_pl.accountNumber as accountNumber, "
		           + " gl_pl.items as items, "
		           + " gl_pl.level as level, "
		           + " gl_pl.upLevelAccountNumber as upLevelAccountNumber, "
		           + " gl_pl.accountType as accountType, "
		           + " gl_pl.type as type, "
		           + " gl_pl.description as description, "
		           + " (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
		           + " (gl_pl.debit - gl_pl.credit) as currentPeriod, "
		           + " gl_pl.budget as budget, "
		           + " (100*(gl_pl.debit - gl_pl.credit))/1.0 as salesPercent, "
		           + " (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/1.0 as changePercent, "
		           + " (100*(gl_pl.debit - gl_pl.credit - gl_pl.budget)/gl_pl.budget) as changePercentOfBudget "
		           + " from TempAccountsProfitLoss gl_pl "
		           + " where gl_pl.user = :USERNAME "
		           + " and gl_pl.accountType = 'EN' "
		           + " and gl_pl.gtt = 'GA' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId) && ! companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }		
		List result =  findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
		if (result != null && result.size() > 0) {
		    BigDecimal salesPercent;
		    BigDecimal changePercent;
		    BigDecimal changePercentOfBudget;
		    for (Iterator iter = result.iterator(); iter.hasNext();) {
		        ProfitLossStatementItemResult element = (ProfitLossStatementItemResult) iter.next();
		        salesPercent = (element.getSalesPercent() == null) ? BigDecimal.ZERO : new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		        salesPercent = getPercentByTotalSales(salesPercent, totalSales);
		        element.setSalesPercent(salesPercent.doubleValue());
		        changePercent = (element.getChangePercent() == null) ? BigDecimal.ZERO : new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		        changePercent = getPercentByTotalSales(changePercent, totalSales);
		        element.setChangePercent(changePercent.doubleValue());
		        changePercentOfBudget = element.getChangePercentOfBudget();
		        if (changePercentOfBudget != null) {
		            element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
		        }
		    }
		}
		
		return result;
    } 
    
    /**
     * Sums the level 1 'EN' rows with gtt 'GA' into one total line. It has the same null and
     * rounding rules as the other totals.
     */
    private ProfitLossStatementItemResult findTotalGeneralAdminOfProfitLoss(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
		    + " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, "
		    + " (sum((100*(gl_pl.debit - gl_pl.credit))/1.0)) as salesPercent, "
		    + " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/1.0)) as changePercent "
		    + " from TempAccountsProfitLoss gl_pl "
		    + " where gl_pl.user = :USERNAME "
		    + " and gl_pl.level = 1 "    
		    + " and gl_pl.accountType = 'EN' "
		    + " and gl_pl.gtt = 'GA' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId) && ! companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
		hql += " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		if (item == null) {
		    return null;
		}
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod = (BigDecimal) item[1];
		BigDecimal salesPercent = (item[2] == null) ? BigDecimal.ZERO : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		BigDecimal changePercent = (item[3] == null) ? BigDecimal.ZERO : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		salesPercent = getPercentByTotalSales(salesPercent, totalSales);
		changePercent = getPercentByTotalSales(changePercent, totalSales);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		
		return result;
    }  
    
    /**
     * Sums level 1 rows over all operating expense kinds: every 'EL' row plus 'EN' rows with gtt
     * SM, RD or GA.
     */
    private ProfitLossStatementItemResult findTotalOperatingExpenseOfProfitLoss(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
                + " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, "
                + " (sum((100*(gl_pl.debit - gl_pl.credit))/1.0)) as salesPercent, "
                + " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/1.0)) as changePercent "
                + " from TempAccountsProfitLoss gl_pl "
                + " where gl_pl.user = :USERNAME "
                + " and gl_pl.level = 1 "    
                + " and (gl_pl.accountType = 'EL' "     
                + " or ((gl_pl.accountType = 'EN') and (gl_pl.gtt in ('SM','RD','GA')))) ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId) && ! companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        
		// This query has no group by, so it returns one aggregate row across the mixed account
		// types instead of one row per type.
		Object[] item = (Object[]) queryObject(hql, map);
		if (item == null) {
		    return null;
		}
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod = (BigDecimal) item[1];
		BigDecimal salesPercent = (item[2] == null) ? BigDecimal.ZERO : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		BigDecimal changePercent = (item[3] == null) ? BigDecimal.ZERO : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		salesPercent = getPercentByTotalSales(salesPercent, totalSales);
		changePercent = getPercentByTotalSales(changePercent, totalSales);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		
		return result;
    }
    
    /**
     * Returns the revenue ('RN') accounts. The signs are the reverse of the expense queries:
     * credit minus debit.
     */
    private List findIncomeFromOperating(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		String hql = "select gl_pl.accountNumber as accountNumber, "
		    + " gl_pl.items as items, "
		    + " gl_pl.level as level, "
		    + " gl_pl.upLevelAccountNumber as upLevelAccountNumber, "
		    + " gl_pl.accountType as accountType, "
		    + " gl_pl.type as type, "
		    + " gl_pl.description as description, "
		    + " (gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, "
		    + " (gl_pl.credit - gl_pl.debit) as currentPeriod, "
		    + " (100*(gl_pl.credit - gl_pl.debit))/1.0 as salesPercent, "
		    + " gl_pl.budget as budget, "
		    + " (100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit))/1.0 as changePercent, "
		    + " (100*(gl_pl.credit-gl_pl.debit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget "
		    + " from TempAccountsProfitLoss gl_pl "
		    + " where gl_pl.user = :USERNAME "
		    + " and gl_pl.accountType = 'RN' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId) && ! companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }		
		List result =  findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
		if (result != null && result.size() > 0) {
		    BigDecimal salesPercent;
		    BigDecimal changePercent;
		    BigDecimal changePercentOfBudget;
		    for (Iterator iter = result.iterator(); iter.hasNext();) {
		        ProfitLossStatementItemResult element = (ProfitLossStatementItemResult) iter.next();
		        salesPercent = (element.getSalesPercent() == null) ? BigDecimal.ZERO : new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		        salesPercent = getPercentByTotalSales(salesPercent, totalSales);
		        element.setSalesPercent(salesPercent.doubleValue());
		        changePercent = (element.getChangePercent() == null) ? BigDecimal.ZERO : new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		        changePercent = getPercentByTotalSales(changePercent, totalSales);
		        element.setChangePercent(changePercent.doubleValue());
		        changePercentOfBudget = element.getChangePercentOfBudget();
		        if (changePercentOfBudget != null) {
		            element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
		        }
		    }
		}
		
		return result;
    }    
    
    /**
     * Sums the level 1 revenue rows with credit minus debit signs. It returns null when no row
     * matches.
     */
    private ProfitLossStatementItemResult findTotalIncomeOfProfitLoss(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, "
                + " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, "
                + " (sum((100*(gl_pl.credit - gl_pl.debit))/1.0)) as salesPercent, "
                + " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/1.0)) as changePercent "
                + " from TempAccountsProfitLoss gl_pl "
                + " where gl_pl.user = :USERNAME "
                + " and gl_pl.level = 1 "    
                + " and gl_pl.accountType = 'RN' ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId) && ! companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }        
		// One group is produced, because the filter fixes accountType to 'RN'.
		hql += " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		if (item == null) {
		    return null;
		}
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod = (BigDecimal) item[1];
		BigDecimal salesPercent = (item[2] == null) ? BigDecimal.ZERO : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		BigDecimal changePercent = (item[3] == null) ? BigDecimal.ZERO : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
        salesPercent = getPercentByTotalSales(salesPercent, totalSales);
        changePercent = getPercentByTotalSales(changePercent, totalSales);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		
		return result;
    }

}
