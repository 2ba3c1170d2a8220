package bb.access.dao;
import bb.common.BB2Util;
import bb.common.BalanceSheetSideBySideItemResult;
import bb.common.DBAccessException;
import bb.common.ProfitLossStatementItemResult;
import bb.common.ProfitLossStatementResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class AccountGLDao extends BaseDao  {
	
	private List findOtherIncome(String companyUnitId,String userName,float totalSales)
		throws DBAccessException
	{
		String sql = 
			  "select gl_pl.accountNumber as accountNumber, "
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
			+ " and gl_pl.accountType = 'RO' ";
		
		HashMap paraMap = new HashMap();

		
		paraMap.put("USERNAME",userName);
		// A unit of "0", an empty value or a null means every unit for this user. Any other value
		// is trimmed before binding, so " 12 " matches 12.
		if(BB2Util.isNotEmptyString(companyUnitId)&& !companyUnitId.trim().equalsIgnoreCase("0")) {
			sql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			paraMap.put("COMPANYUNITID",companyUnitId.trim());
		}
		
		List result = this.findByHqlTransformer(sql, paraMap, ProfitLossStatementItemResult.class);
		if(result != null && result.size() > 0 ) {
			Iterator iter = result.iterator();
			while(iter.hasNext()) {
				ProfitLossStatementItemResult element =
					(ProfitLossStatementItemResult)iter.next();
				
				// The query leaves salesPercent as 100 × net amount. The ratio to total sales is
				// applied afterwards, so a null percentage falls back to zero instead of failing.
				BigDecimal salesPercent = element.getSalesPercent() == null
										  ? BigDecimal.ZERO
										  : new BigDecimal(element.getSalesPercent().toString()
									          ).setScale(4,BigDecimal.ROUND_HALF_UP);
				
				salesPercent = this.getPercentByTotalSales(salesPercent,totalSales);
				
				element.setSalesPercent(salesPercent.doubleValue());
				
				
				BigDecimal changePercent = element.getChangePercent() == null
										  ? BigDecimal.ZERO
										  : new BigDecimal(element.getChangePercent().toString()
									          ).setScale(4,BigDecimal.ROUND_HALF_UP);
				
				changePercent = this.getPercentByTotalSales(changePercent,totalSales);
				
				element.setChangePercent(changePercent.doubleValue());
				
				BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
							
				// A null budget percentage is left null (no budget, or a budget of zero, gives no
				// figure); only present values are rounded to 4 places.
				if(changePercentOfBudget == null) changePercentOfBudget = null;
				else 
					element.setChangePercentOfBudget(changePercentOfBudget.setScale(4,BigDecimal.ROUND_HALF_UP));  
			}
		}
		
		return result;
	}
	
	private ProfitLossStatementItemResult findTotalOtherIncomeOfProfitLoss(String companyUnitId,String userName,float totalSales)
		throws DBAccessException
	{
		// Only level-1 rows are summed. Summing every level would count child accounts again
		// inside their parents.
		String sql =
			  "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, "
			+ " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, "
			+ " (sum((100*(gl_pl.credit - gl_pl.debit))/1.0)) as salesPercent, "
			+ " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/1.0)) as changePercent  "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.level = 1 "
			+ " and gl_pl.accountType = 'RO' ";
		
		HashMap paraMap = new HashMap();

		
		paraMap.put("USERNAME",userName);
		if(BB2Util.isNotEmptyString(companyUnitId)&& !companyUnitId.trim().equalsIgnoreCase("0")) {
			sql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			paraMap.put("COMPANYUNITID",companyUnitId.trim());
		}
		// Grouping by the single filtered accountType leaves at most one row; queryObject yields
		// null when there is none.
		sql +=
			  " group by gl_pl.accountType ";
		
		Object[] item = (Object[])(Object[])this.queryObject(sql, paraMap);
		
		if(item == null) return null;
		
		// Unlike the percentages, the two period sums are cast straight, so they stay null when
		// the database sum is null.
		BigDecimal priorPeriod = (BigDecimal)item[0];
		BigDecimal currentPeriod = (BigDecimal)item[1];
		BigDecimal salesPercent = item[2] == null 
								  ? BigDecimal.ZERO
								  : new BigDecimal(item[2].toString()).setScale(4,BigDecimal.ROUND_HALF_UP);
		
		BigDecimal changePercent = item[3] == null 
					  			  ? BigDecimal.ZERO
					  			  : new BigDecimal(item[3].toString()).setScale(4,BigDecimal.ROUND_HALF_UP);
		
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		salesPercent = this.getPercentByTotalSales(salesPercent,totalSales);
		changePercent = this.getPercentByTotalSales(changePercent,totalSales);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		
		return result;
	}
	
	private List findTaxOfProfitLoss(String companyUnitId,String userName,float totalSales)
		throws DBAccessException
	{
		// Tax accounts are debit-normal, so debit minus credit is taken, the reverse of the
		// revenue-style queries above.
		String sql = 
			  "select gl_pl.accountNumber as accountNumber, "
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
			+ " and gl_pl.accountType = 'ET' ";
		
		HashMap paraMap = new HashMap();

		
		paraMap.put("USERNAME",userName);
		if(BB2Util.isNotEmptyString(companyUnitId)&& !companyUnitId.trim().equalsIgnoreCase("0")) {
			sql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			paraMap.put("COMPANYUNITID",companyUnitId.trim());
		}
		
		List result = this.findByHqlTransformer(sql, paraMap, ProfitLossStatementItemResult.class);
		if(result != null && result.size() > 0 ) {
			Iterator iter = result.iterator();
			while(iter.hasNext()) {
				ProfitLossStatementItemResult element =
					(ProfitLossStatementItemResult)iter.next();
				
				BigDecimal salesPercent = element.getSalesPercent() == null
										  ? BigDecimal.ZERO
										  : new BigDecimal(element.getSalesPercent().toString()
									          ).setScale(4,BigDecimal.ROUND_HALF_UP);
				
				salesPercent = this.getPercentByTotalSales(salesPercent,totalSales);
				
				element.setSalesPercent(salesPercent.doubleValue());
				
				BigDecimal changePercent = element.getChangePercent() == null
				  ? BigDecimal.ZERO
				  : new BigDecimal(element.getChangePercent().toString()
			          ).setScale(4,BigDecimal.ROUND_HALF_UP);

				changePercent = this.getPercentByTotalSales(changePercent,totalSales);

				element.setChangePercent(changePercent.doubleValue());
				
				BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
							
				if(changePercentOfBudget == null) changePercentOfBudget = null;
				else 
					element.setChangePercentOfBudget(changePercentOfBudget.setScale(4,BigDecimal.ROUND_HALF_UP));
			}
		}
		return result;
	}
	
	private ProfitLossStatementItemResult findTotalTaxOfProfitLoss(String companyUnitId,String userName,float totalSales)
		throws DBAccessException
	{
		String sql =
			  "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
			+ " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, "
			+ " (sum((100*(gl_pl.debit - gl_pl.credit))/1.0)) as salesPercent, "
			+ " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/1.0)) as changePercent  "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.level = 1 "
			+ " and gl_pl.accountType = 'ET' ";
		
		HashMap paraMap = new HashMap();

		
		paraMap.put("USERNAME",userName);
		if(BB2Util.isNotEmptyString(companyUnitId)&& !companyUnitId.trim().equalsIgnoreCase("0")) {
			sql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			paraMap.put("COMPANYUNITID",companyUnitId.trim());
		}
		sql +=
			  " group by gl_pl.accountType ";
		
		Object[] item = (Object[])(Object[])this.queryObject(sql, paraMap);
		
		if(item == null) return null;
		
		BigDecimal priorPeriod = (BigDecimal)item[0];
		BigDecimal currentPeriod = (BigDecimal)item[1];
		BigDecimal salesPercent = item[2] == null 
								  ? BigDecimal.ZERO
								  : new BigDecimal(item[2].toString()).setScale(4,BigDecimal.ROUND_HALF_UP);
		
		BigDecimal changePercent = item[3] == null 
					  			  ? BigDecimal.ZERO
					  			  : new BigDecimal(item[3].toString()).setScale(4,BigDecimal.ROUND_HALF_UP);
		
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		
		salesPercent = this.getPercentByTotalSales(salesPercent,totalSales);
		changePercent = this.getPercentByTotalSales(changePercent,totalSales);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		
		return result;
	}
	
	private ProfitLossStatementItemResult findNetProfitOfProfitLoss(String companyUnitId,String userName,float totalSales)
	throws DBAccessException
	{
		String sql = 
			  "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, "
			+ " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, "
			+ " (sum((100*(gl_pl.credit - gl_pl.debit))/1.0)) as salesPercent, "
			+ " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/1.0)) as changePercent  "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.level = 1 "
			+ " and ((gl_pl.accountType like 'R%') "
			+ " or (gl_pl.accountType like 'E%')) ";
		
		HashMap paraMap = new HashMap();

		
		paraMap.put("USERNAME",userName);
		if(BB2Util.isNotEmptyString(companyUnitId)&& !companyUnitId.trim().equalsIgnoreCase("0")) {
			sql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			paraMap.put("COMPANYUNITID",companyUnitId.trim());
		}
		
		Object[] item = (Object[])(Object[])this.queryObject(sql, paraMap);
		
		if(item == null) return null;
		
		BigDecimal priorPeriod = (BigDecimal)item[0];
		BigDecimal currentPeriod = (BigDecimal)item[1];
		BigDecimal salesPercent = item[2] == null 
								  ? BigDecimal.ZERO
								  : new BigDecimal(item[2].toString()).setScale(4,BigDecimal.ROUND_HALF_UP);
		
		BigDecimal changePercent = item[3] == null 
					  			  ? BigDecimal.ZERO
					  			  : new BigDecimal(item[3].toString()).setScale(4,BigDecimal.ROUND_HALF_UP);
		
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		
		salesPercent = this.getPercentByTotalSales(salesPercent,totalSales);
		changePercent = this.getPercentByTotalSales(changePercent,totalSales);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		
		return result;
	}
	
	/**
	 * Builds the whole statement from one call per section, all scaled by the same total sales.
	 * When findProfitLossSales returns null, an empty result is returned with no company unit set.
	 */
	public ProfitLossStatementResult findProfitLossStatement(String companyUnitId,String userName) 
		throws DBAccessException 
	{	
		ProfitLossStatementResult result = new ProfitLossStatementResult();
		BigDecimal []  temp = this.findProfitLossSales(companyUnitId,userName);
		if(temp == null) return result;
		
		result.setCompanyUnitId(companyUnitId);
		result.setGrossMargin(temp[0]);
		result.setReturnOnSales(temp[1]);
		// This method reads temp[0] as gross margin, temp[1] as return on sales and temp[2] as
		// total sales. Total sales are narrowed to float before every percentage step.
		float totalSales = temp[2].floatValue();
		
		result.setSalesRevenue(this.findSalesRevenue(companyUnitId,userName,totalSales));
		result.setTotalSalesRevenue(this.findTotalRevenueOfProfitLoss(companyUnitId,userName,totalSales));
		result.setCostOfSales(this.findCostOfSales(companyUnitId,userName,totalSales));
		result.setTotalCostOfSales(this.findTotalCostOfSalesOfProfitLoss(companyUnitId,userName,totalSales));
		result.setGrossProfit(this.findGrossProfitOfProfitLoss(companyUnitId,userName,totalSales));
		result.setSalesMarketing(this.findSalesAndMarketing(companyUnitId,userName,totalSales));
		result.setTotalSalesMarketing(this.findTotalSalesAndMarketingOfProfitLoss(companyUnitId,userName,totalSales));
		result.setResearchDevelopment(this.findRAndD(companyUnitId,userName,totalSales));
		result.setTotalResearchDevelopment(this.findTotalRAndDOfProfitLoss(companyUnitId,userName,totalSales));
		result.setWageLabor(this.findWageAndLabor(companyUnitId,userName,totalSales));
		result.setTotalWageLabor(this.findTotalWageLaborOfProfitLoss(companyUnitId,userName,totalSales));
		result.setGeneralAdmin(this.findGeneralAdminExpenses(companyUnitId,userName,totalSales));
		result.setTotalGeneralAdmin(this.findTotalGeneralAdminOfProfitLoss(companyUnitId,userName,totalSales));
		result.setTotalOperatingExpense(this.findTotalOperatingExpenseOfProfitLoss(companyUnitId,userName,totalSales));
		result.setIncomeFromOperating(this.findIncomeFromOperating(companyUnitId,userName,totalSales));
		result.setTotalIncomeFromOperating(this.findTotalIncomeOfProfitLoss(companyUnitId,userName,totalSales));
		result.setOtherIncome(this.findOtherIncome(companyUnitId,userName,totalSales));
		result.setTotalOtherIncome(this.findTotalOtherIncomeOfProfitLoss(companyUnitId,userName,totalSales));
		result.setTax(this.findTaxOfProfitLoss(companyUnitId,userName,totalSales));
		result.setTotalTax(this.findTotalTaxOfProfitLoss(companyUnitId,userName,totalSales));
		result.setNetProfit(this.findNetProfitOfProfitLoss(companyUnitId,userName,totalSales));
		
		return result;
	}

	//Account Type: Other Info
	public TreeMap findAccountOtherTypeInfo()
		throws DBAccessException 
	{
		String sql =
			  "select gaxx.accountNumber, "
			+ " gaxx.gtt "
			+ " from AccountsChartOtherInfo gaxx ";
		List poList = this.query(sql);
		TreeMap result = new TreeMap();
		if(poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while(iter.hasNext()) {
				Object[] item = (Object[])(Object[])iter.next();
				String accountNumber = (String)item[0];
				String accountType = (String)item[1];
				result.put(accountNumber, accountType);
			}
		}
		return result;
	}
	
	private List findCurrentAssetsSBS(String monthYear,BigDecimal totalAssets,String languageCode)
	throws DBAccessException 
	{
		String sql = 
			  "select ga.accountNumber as accountNumber, "
			+ " ga.level as level, "
			+ " ga.items as items, "
			+ " ga.upLevelAccount as upLevelAccountNumber, "
			+ " gl_closed.accountType as accountType, "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " gl_closed.amount as balance, "
			+" ((gl_closed.amount/"+totalAssets +")* 100) as percentage, "
   	        +" (case when des.description is null then ga.description else des.description end) as accountDescription "
			+" from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des"
    		+" with (des.pk.language = :LANGUAGECODE "
    		+" or des.pk.language is null )"
			+ " where ga.accountNumber = gl_closed.pk.accountNumber "
			+ " and gl_closed.accountType = 'AC' "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
		
		HashMap paraMap = new HashMap();
		
		paraMap.put("MONTHYEAR",monthYear);
		paraMap.put("LANGUAGECODE", languageCode);
		// Side-by-side balances always read company unit "0", and the caller's unit is never used.
		// The profit and loss queries instead treat "0" as "no unit filter".
		paraMap.put("COMPANYUNITID", "0");
		List list = this.findByHqlTransformer(sql, paraMap, 
				BalanceSheetSideBySideItemResult.class, 
				0, Integer.MAX_VALUE);
		
		// Null and empty results are returned as they are, so callers must handle both.
		if(list == null || list.size() <= 0) return list;
		
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
			
			// asset accounts are debit-normal: credit balances count negative
			if(item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
				// The stored balance keeps its sign and only the percentage is negated. For
				// example, a credit row at 3.5 of totalAssets becomes -3.5000 at four decimals.
				item.setPercentage(new BigDecimal(Double.valueOf(-1 * item.getPercentage().doubleValue())
						.doubleValue()).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
			}
			// Balances are rounded to cents (half up) on every row, whatever its side.
			item.setBalance(item.getBalance().setScale(2,BigDecimal.ROUND_HALF_UP));
		}
		
		return list;
	}
	
	private BalanceSheetSideBySideItemResult findTotalCurrentAssetsSBS(String monthYear,BigDecimal totalAssets)
	throws DBAccessException 
	{	
		String sql = 
			  "select "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " sum(gl_closed.amount) as balance, "
			+" sum((gl_closed.amount/"+totalAssets +")* 100) as percentage "
			+" from AccountsChart ga, GlClosed gl_closed "
			+" where ga.accountNumber = gl_closed.pk.accountNumber "
			+ " and gl_closed.accountType = 'AC' "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and ga.level = '1' "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
			+ " group by gl_closed.debitOrCredit ";
	
		HashMap paraMap = new HashMap();
		
		paraMap.put("MONTHYEAR",monthYear);
		paraMap.put("COMPANYUNITID", "0");
		List list = this.findByHqlTransformer(sql, paraMap, 
				BalanceSheetSideBySideItemResult.class, 
				0, Integer.MAX_VALUE);
		
		// With no rows the total is a zero balance at 0.00 and a zero percentage, never null.
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance = 0;
		double totalPercent = 0;
		
		
		if(list != null && list.size() > 0) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
				
				// Only accounts marked exactly "D" (any case) add positively; "C", any other code
				// and a null code are all subtracted. A group with no debit/credit code would
				// throw here if its balance is null.
				if(item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
					totalBalance += -1 * item.getBalance().doubleValue();
					totalPercent += -1 * item.getPercentage();
				}
				else {
					totalBalance += item.getBalance().doubleValue();
					totalPercent += item.getPercentage();
				}
			}
		}
		
		// Summing runs in double, so the totals are rounded back to 2 decimals (balance) and 4
		// decimals (percentage) to trim binary error. For example, 0.1+0.2 becomes 0.30.
		result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2,BigDecimal.ROUND_HALF_UP));
		result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
		
		return result;
	}
	
	private List findCurrentLiabilitySBS(String monthYear,BigDecimal totalLiability,String languageCode)
	throws DBAccessException 
	{		
		String sql = 
			  "select ga.accountNumber as accountNumber, "
			+ " ga.level as level, "
			+ " ga.items as items, "
			+ " ga.upLevelAccount as upLevelAccountNumber, "
			+ " gl_closed.accountType as accountType, "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " gl_closed.amount as balance, "
			+" ((gl_closed.amount/"+totalLiability +")* 100.0) as percentage, "
			+" (case when des.description is null then ga.description else des.description end) as accountDescription "
			+" from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des"
    		+" with (des.pk.language = :LANGUAGECODE "
    		+" or des.pk.language is null )"
			+ " where ga.accountNumber = gl_closed.pk.accountNumber "
			+ " and gl_closed.accountType = 'LC' "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
		
		HashMap paraMap = new HashMap();
		
		paraMap.put("MONTHYEAR",monthYear);
		paraMap.put("LANGUAGECODE", languageCode);
		paraMap.put("COMPANYUNITID", "0");
		List list = this.findByHqlTransformer(sql, paraMap, 
				BalanceSheetSideBySideItemResult.class, 
				0, Integer.MAX_VALUE);
		
		if(list == null || list.size() <= 0) return list;
		
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
			
			// liability accounts are credit-normal: debit balances count negative
			if(item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
				item.setPercentage(new BigDecimal(Double.valueOf(-1 * item.getPercentage().doubleValue())
						.doubleValue()).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
			}
			item.setBalance(item.getBalance().setScale(2,BigDecimal.ROUND_HALF_UP));
		}
		
		return list;
	}
	
	
}
