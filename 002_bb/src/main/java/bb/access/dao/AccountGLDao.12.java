package bb.access.dao;
import bb.access.po.AccountingSettings;
import bb.access.po.TempAccountsProfitLoss;
import bb.common.AccountingConfigurationVO;
import bb.common.BB2Util;
import bb.common.ClosingStatementItemResult;
import bb.common.ClosingStatementResult;
import bb.common.ClosingStatementTotalResult;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AccountGLDao extends BaseDao{

	/**
	   总营业收入统计如下:
		1、科目的Level是1
		2、只统计type=RN, RO
		@param monthYear
	   @throws DBAccessException
	 */
	private ClosingStatementTotalResult findTotalRevenue(String userName,String monthYear, String companyUnitId) throws DBAccessException {
		// Revenue is credit minus debit, so normal credit balances come out positive. Only level-1
		// accounts are summed, which avoids counting child accounts a second time.
		String hql = "select sum(temp.credit - temp.debit) as mtd, " +
		" sum(temp.yearCredit - temp.yearDebit) as ytd " +
		" from TempAccountsBalance temp " +
		" where temp.level = 1 " +
		" and temp.accountType in ('RN','RO') " +
		" and temp.user = :USERNAME " +
		" and temp.monthYear = :MONTTHYEAR ";

		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);

		// Blank or null company unit means every unit; otherwise the trimmed id filters rows. The
		// same rule applies to every query in this class.
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql+=" and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		Object tempResult = queryObject(hql, map);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		// An aggregate with no matching rows gives null sums; the fields are then left unset
		// rather than zero.
		if(tempResult != null){

			Object[] item = (Object[])tempResult;
			if(item[0]!=null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1]!=null){
				result.setYearToDate((BigDecimal)item[1]);
			}
		}
		return result;
	}


	/**
	   明细统计如下:
		只统计type=EG
		@param monthYear
	   @throws DBAccessException
	 */
   private List findCostOfGoodsSoldItems(String userName,String monthYear, String companyUnitId) throws DBAccessException {
	   String hql = "select temp_gl.accountNumber as accountNumber, " +
	   		" temp_gl.description as accountDescription, " +
	   		" temp_gl.level as level, " +
	   		" temp_gl.items as items, " +
	   		" temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
	   		" temp_gl.accountType as accountType, " +
	   		" temp_gl.debitOrCredit as creditOrDebit, " +
	   		" (temp_gl.debit - temp_gl.credit) as monthToDate, " +
	   		" (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
			" from TempAccountsBalance temp_gl where temp_gl.accountType in ('EG') and temp_gl.user = :USERNAME " +
			" and temp_gl.monthYear = :MONTTHYEAR ";

		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);

		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql+=" and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql+=" order by temp_gl.accountNumber ";

		// Rows map onto ClosingStatementItemResult by alias, so each alias must match a property
		// name on that class. The limit of Integer.MAX_VALUE returns every row.
		return  findByHqlTransformer(hql, map, ClosingStatementItemResult.class,0,Integer.MAX_VALUE);
   }

 /**
	   明细统计如下:
		只统计type=EL
		@param monthYear
	   @throws DBAccessException
	 */
 private List findCostOfLaborItems(String userName,String monthYear,String companyUnitId)throws DBAccessException {

	   String hql = "select temp_gl.accountNumber as accountNumber, " +
		" temp_gl.description as accountDescription, " +
		" temp_gl.level as level, " +
		" temp_gl.items as items, " +
		" temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
		" temp_gl.accountType as accountType, " +
		" temp_gl.debitOrCredit as creditOrDebit, " +
		" (temp_gl.debit - temp_gl.credit) as monthToDate, " +
		" (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
		" from TempAccountsBalance temp_gl where temp_gl.accountType in ('EL') and temp_gl.user = :USERNAME " +
		" and temp_gl.monthYear = :MONTTHYEAR ";

		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);

		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql+=" and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql+=" order by temp_gl.accountNumber ";

		return  findByHqlTransformer(hql, map, ClosingStatementItemResult.class,0,Integer.MAX_VALUE);


  }

  /**
	   明细统计如下:
		只统计type=EW
		@param monthYear
	   @throws DBAccessException
	 */
  private List findWriteOffExpenseItems(String userName,String monthYear,String companyUnitId)throws DBAccessException {
	   String hql = "select temp_gl.accountNumber as accountNumber, " +
		" temp_gl.description as accountDescription, " +
		" temp_gl.level as level, " +
		" temp_gl.items as items, " +
		" temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
		" temp_gl.accountType as accountType, " +
		" temp_gl.debitOrCredit as creditOrDebit, " +
		" (temp_gl.debit - temp_gl.credit) as monthToDate, " +
		" (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
		" from TempAccountsBalance temp_gl where temp_gl.accountType in ('EW') and temp_gl.user = :USERNAME " +
		" and temp_gl.monthYear = :MONTTHYEAR ";

		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);

		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql+=" and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql+=" order by temp_gl.accountNumber ";

		return  findByHqlTransformer(hql, map, ClosingStatementItemResult.class,0,Integer.MAX_VALUE);
	}

	/**
	   明细统计如下:
		只统计type=EN
		@param monthYear
	   @throws DBAccessException
	 */
  private List findOperatingExpenseItems(String userName,String monthYear,String companyUnitId)throws DBAccessException {
	  String hql = "select temp_gl.accountNumber as accountNumber, " +
		" temp_gl.description as accountDescription, " +
		" temp_gl.level as level, " +
		" temp_gl.items as items, " +
		" temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
		" temp_gl.accountType as accountType, " +
		" temp_gl.debitOrCredit as creditOrDebit, " +
		" (temp_gl.debit - temp_gl.credit) as monthToDate, " +
		" (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
		" from TempAccountsBalance temp_gl where temp_gl.accountType in ('EN') and temp_gl.user = :USERNAME " +
		" and temp_gl.monthYear = :MONTTHYEAR ";

		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);

		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql+=" and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql+=" order by temp_gl.accountNumber ";

		return  findByHqlTransformer(hql, map, ClosingStatementItemResult.class,0,Integer.MAX_VALUE);
	}

	/**
	   明细统计如下:
		只统计type=EO
		@param monthYear
	   @throws DBAccessException
	 */
  private List findOtherExpenseItems(String userName,String monthYear,String companyUnitId)throws DBAccessException {
	  String hql = "select temp_gl.accountNumber as accountNumber, " +
		" temp_gl.description as accountDescription, " +
		" temp_gl.level as level, " +
		" temp_gl.items as items, " +
		" temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
		" temp_gl.accountType as accountType, " +
		" temp_gl.debitOrCredit as creditOrDebit, " +
		" (temp_gl.debit - temp_gl.credit) as monthToDate, " +
		" (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
		" from TempAccountsBalance temp_gl where temp_gl.accountType in ('EO') and temp_gl.user = :USERNAME " +
		" and temp_gl.monthYear = :MONTTHYEAR ";

		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);

		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql+=" and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql+=" order by temp_gl.accountNumber ";

		return  findByHqlTransformer(hql, map, ClosingStatementItemResult.class,0,Integer.MAX_VALUE);
	}

		/**
	   明细统计如下:
		只统计type=ET
		@param monthYear
	   @throws DBAccessException
	 */
  private List findIncomeTaxItems(String userName,String monthYear,String companyUnitId)throws DBAccessException {
	  String hql = "select temp_gl.accountNumber as accountNumber, " +
		" temp_gl.description as accountDescription, " +
		" temp_gl.level as level, " +
		" temp_gl.items as items, " +
		" temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
		" temp_gl.accountType as accountType, " +
		" temp_gl.debitOrCredit as creditOrDebit, " +
		" (temp_gl.debit - temp_gl.credit) as monthToDate, " +
		" (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
		" from TempAccountsBalance temp_gl where temp_gl.accountType in ('ET') and temp_gl.user = :USERNAME " +
		" and temp_gl.monthYear = :MONTTHYEAR ";

		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);

		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql+=" and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql+=" order by temp_gl.accountNumber ";

		return  findByHqlTransformer(hql, map, ClosingStatementItemResult.class,0,Integer.MAX_VALUE);
	}
  /**
		留存收益合计统计如下:
		1、科目的Level是1
		2、只统计type=RO, RN, EG, EL, EN, EW, EO, ET
		@param monthYear
	   @throws DBAccessException
	 */
 private ClosingStatementTotalResult findTotalRetainedEarnings(String userName,String monthYear,String companyUnitId) throws DBAccessException {
	   // Retained earnings are credit minus debit across all revenue and expense types at level 1.
	   // For example, revenue 500 credit and expenses 300 debit give 200.
	   String hql = "select sum(temp.credit - temp.debit) as mtd, " +
		" sum(temp.yearCredit - temp.yearDebit) as ytd " +
		" from TempAccountsBalance temp " +
		" where temp.level = 1 " +
		" and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO','ET') " +
		" and temp.user = :USERNAME " +
		" and temp.monthYear = :MONTTHYEAR ";

		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);

		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql+=" and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		Object tempResult = queryObject(hql, map);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){

			Object[] item = (Object[])tempResult;
			if(item[0]!=null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1]!=null){
				result.setYearToDate((BigDecimal)item[1]);
			}
		}
		return result;
    }



	/**
	 * Closing Statement: GeneralLedger TrialBalanc
	 * @param monthYear
	 * @throws DBAccessException
	 */
	private List findGeneralLedgerTrialBalance(String monthYear,String companyUnitId,String languageCode)throws DBAccessException {
        String hql = "select ga.accountNumber, " +//0
			" ga.description, " +//1
			" ga.level, " +//2
			" ga.upLevelAccount, " +//3
			" gl_closed.accountType, " +//4
			" gl_closed.debitOrCredit, " +//5
			" gl_closed.amount, " +//6
			" ga.items, " +
			//按照语言代码选择相应的语言科目名称
			" (case when des.description is null then ga.description else des.description end) " +
			" from GlClosed gl_closed, AccountsChart ga" +
			" left join ga.multiLanuageDescription des with" +
			" (des.pk.language = :LANGUAGECODE " +
			" or des.pk.language is null )" +
			" where ga.accountNumber = gl_closed.pk.accountNumber " +
			" and gl_closed.pk.month = :MONTTHYEAR ";

		HashMap<String,String> map = new HashMap<String,String>();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);


		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql+=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql+=" order by ga.accountNumber ";
		List poList =  query(hql,map);

		List result = new ArrayList();

		if(poList != null && poList.size()>0){
			Iterator iter = poList.iterator();

			while(iter.hasNext()){
				Object[] item = (Object[])iter.next();
                ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
                resultItem.setAccountNumber((String)item[0]);
                resultItem.setLevel((String)item[2]);
                resultItem.setUpLevelAccountNumber((String)item[3]);
                resultItem.setAccountType((String)item[4]);
                resultItem.setCreditOrDebit((String)item[5]);
                resultItem.setBalance((BigDecimal)item[6]);
                // The items column is cast straight to Byte, so the mapped type of
                // AccountsChart.items must be byte-sized or this line throws ClassCastException.
                resultItem.setItems((Byte)item[7]);
                resultItem.setAccountDescription((String)item[8]);

                // A null debitOrCredit throws a NullPointerException here. Anything other than
                // "C", in any case, is treated as a debit, and the side not used is set to null.
                if(resultItem.getCreditOrDebit().equalsIgnoreCase("C")){
                	resultItem.setCredit(resultItem.getBalance());
                	resultItem.setDebit(null);
                }else{
                     resultItem.setDebit(resultItem.getBalance());
                     resultItem.setCredit(null);
               }
               result.add(resultItem);
			}
		}
		return result;
	}

	/**
	 * Closing Statement: GeneralLedger Total
	 * @param monthYear
	 * @throws DBAccessException
	 */
	private TreeMap getGeneralLedgerTotal(String monthYear,String companyUnitId)throws DBAccessException {


		  String hql = "select gl_closed.debitOrCredit ," +//0
			" sum(gl_closed.amount) " +//1
			" from GlClosed gl_closed, AccountsChart ga " +
			" where gl_closed.pk.accountNumber = ga.accountNumber " +
			" and gl_closed.pk.month = :MONTTHYEAR " +
			" and ga.level = 1 ";

			HashMap<String,String> map = new HashMap<String,String>();
			map.put("MONTTHYEAR", monthYear);
			if(BB2Util.isNotEmptyString(companyUnitId)){
				hql+=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
				map.put("COMPANYUNITID", companyUnitId.trim());
			}
			// Rows are grouped by the debit/credit flag only, so at most one total per side is
			// expected, and the last row for a key wins. Only level-1 accounts are summed, so
			// parent totals are not counted twice with their children.
			hql+=" group by gl_closed.debitOrCredit order by ga.accountNumber ";
			List poList =  query(hql,map);

			TreeMap result = new TreeMap();

			if(poList != null && poList.size()>0){
				Iterator iter = poList.iterator();

				while(iter.hasNext()){
					Object[]item = (Object[])iter.next();
					// The key "1" holds the debit sum and "2" holds the credit sum. Any value
					// other than "D" after trimming, including "C", goes to "2". A null
					// debitOrCredit throws a NullPointerException at the trim call.
					String dc = (String)item[0];
					BigDecimal amount = (BigDecimal)item[1];
					// A null sum is stored as zero, so callers reading "1" or "2" never get null
					// for a group that was returned.
					amount = (amount == null ? BigDecimal.ZERO : amount);

					//规定借为1，贷为2
					if(dc.trim().equalsIgnoreCase("D")){
						result.put("1", amount);
					}else{
						result.put("2", amount);
					}
				}
			}
			return result;
    }

 //生成结账报表
 public ClosingStatementResult findClosingStatements(String monthYear,String userName,String companyUnitId,String languageCode)throws DBAccessException {
	    //未选择语言时，系统默认值
		if( languageCode==null || languageCode.trim().equals("") ){
			languageCode = "en_US";
		}

		ClosingStatementResult result = new ClosingStatementResult();
        result.setMonthYear(monthYear);
        result.setPreviousMonthYear(getLastMonthYearMonth(monthYear));
        result.setCompanyUnitId(companyUnitId);

        result.setCostOfGoodsSold(findCostOfGoodsSold(userName,monthYear,companyUnitId));
        result.setCostOfLabor(findCostOfLabor(userName,monthYear,companyUnitId));
        result.setGrossNetProfit(findGorssNetProfit(userName,monthYear,companyUnitId));
        result.setGrossRevenue(findGrossRevenue(userName,monthYear,companyUnitId));
        result.setIncomeTax(findInComeTax(userName,monthYear,companyUnitId));
        result.setNetProfit(findNetProfit(userName,monthYear,companyUnitId));
        result.setNetProfitBeforeOtherIncome(findNetProfitBeforeOther(userName,monthYear,companyUnitId));
        result.setNetProfitBeforeWriteOffs(findNetProfitBeforeWriteOff(userName,monthYear,companyUnitId));
        result.setNetProfiteBeforeIncomeTax(findNetProfitBeforTax(userName,monthYear,companyUnitId));
        result.setOperatingExpenses(findOprationExpense(userName,monthYear,companyUnitId));
        result.setOtherExpenses(findOtherExpense(userName,monthYear,companyUnitId));
        result.setOtherIncome(findOtherIncome(userName,monthYear,companyUnitId));
        result.setWriteOffExpenses(findWriteOffExpense(userName,monthYear,companyUnitId));

        result.setCurrentAssets(findCurrentAssetsItems(monthYear,companyUnitId,languageCode));
        result.setTotalCurrentAssets(getTotalCurrentAssetsAmount(monthYear,companyUnitId));
        result.setOtherAssets(findOtherAssets(monthYear,companyUnitId,languageCode));
        result.setTotalOtherAssets(getLongTermsAssetsAmount(monthYear,companyUnitId));
        result.setFixedAssets(findFixedAssets(monthYear,companyUnitId,languageCode));
        result.setTotalFixedAssets(getFixedAssetsAmount(monthYear,companyUnitId));
        result.setLessDepreciation(findLessDepreciation(monthYear,companyUnitId,languageCode));
        result.setTotalDepreciation(getTotalDepreciation(monthYear,companyUnitId));
        result.setTotalAssets(getTotalAssetsAmount(monthYear,companyUnitId));

        result.setCurrentLiabilities(findLiabilites(monthYear,companyUnitId,languageCode,"LC"));
        result.setTotalCurrentLiabilities(getTotalLiabilities(monthYear,companyUnitId,"LC"));
        result.setLongTermLiabilities(findLiabilites(monthYear,companyUnitId,languageCode,"LL"));
        result.setTotalLongTermLiabilities(getTotalLiabilities(monthYear,companyUnitId,"LL"));
        result.setOtherLiabilities(findLiabilites(monthYear,companyUnitId,languageCode,"LO"));
        result.setTotalOtherLiabilities(getTotalLiabilities(monthYear,companyUnitId,"LO"));

        result.setEquity(findEquity(monthYear,companyUnitId,languageCode));
        BigDecimal retainedEqrning = getRetainedEarningAmount(monthYear,companyUnitId);
        result.setRetainedEqrning(retainedEqrning);

        result.setTotalEquity(getTotalShareholderAmount(monthYear,companyUnitId));
        // Total liabilities plus equity reuses the equity total set just above, so that setter
        // must run first.
        result.setTotalLiabilityesEquity(getTotalLiabilityAmount(monthYear,companyUnitId).add(result.getTotalEquity()));

        result.setRevenueItems(findRevenueItems(userName,monthYear,companyUnitId));
        result.setRevenueTotal(findTotalRevenue(userName,monthYear,companyUnitId));

        result.setCostOfGoodsSoldItems(findCostOfGoodsSoldItems(userName,monthYear,companyUnitId));
        result.setCostOfLaborItems(findCostOfLaborItems(userName,monthYear,companyUnitId));
        result.setOperatingExpenseItems(findOperatingExpenseItems(userName,monthYear,companyUnitId));
        result.setWriteOffExpenseItems(findWriteOffExpenseItems(userName,monthYear,companyUnitId));
        //other expense items

        result.setOtherExpenseItemsItems(findOtherExpenseItems(userName,monthYear,companyUnitId));

        //income tax items
        result.setIncomeTaxItems(findIncomeTaxItems(userName,monthYear,companyUnitId));

        //Retained Earning Total
        ClosingStatementTotalResult retained = findTotalRetainedEarnings(userName,monthYear,companyUnitId);
        result.setRetainedEarningTotal(retained);



        //set general ledger
        List glTrialBalance = findGeneralLedgerTrialBalance(monthYear,companyUnitId,languageCode);
        if(glTrialBalance != null && glTrialBalance.size()>0){
        	Iterator iter = glTrialBalance.iterator();
        	while(iter.hasNext()){
        		ClosingStatementItemResult tempItem = (ClosingStatementItemResult)iter.next();
        		// Only rows of account type QR are touched: their debit is replaced with the
        		// retained-earnings month-to-date from findTotalRetainedEarnings, and their credit
        		// is left as set by the trial-balance query. If that total had no matching rows,
        		// its month-to-date keeps whatever the result object defaults to.
        		if(tempItem.getAccountType().toUpperCase().trim().equalsIgnoreCase("QR")){
        			if(retained != null)
        				tempItem.setDebit(retained.getMonthToDate());
        		}
        	}
        }
        result.setGeneralLedgerBalance(glTrialBalance);

         //get general ledger total
        TreeMap totalCreditDebit  = getGeneralLedgerTotal(monthYear,companyUnitId);
        CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());
		AccountingConfigurationVO accConf = coDao.getAccountingConfiguration();
		AccountingSettings acc = coDao.getAccountingSettingsPo();
		//当是中国区域时
		if("CHINA".equals(accConf.getLocalSettings())){
			String accountNumber = acc.getCurrentRetainedEarning();
			// This is native SQL, not HQL, so it names the gl_closed table and its columns
			// directly. It filters on month and account only, with no company unit, so it is not
			// narrowed by companyUnitId the way the totals it adjusts are.
			String sql="select dc,closed from gl_closed where gl_closed.month = :MONTH and gl_closed.ga = :ACCOUNTNUMBER ";

			HashMap map = new HashMap();
			map.put("MONTH", monthYear);
			map.put("ACCOUNTNUMBER", accountNumber);

			Map resultMap = queryMapObjectWithSql(sql, map, null);
			if(resultMap != null && resultMap.get("closed") != null){
				// The column value is passed through toString into BigDecimal, so any numeric type
				// the driver returns is accepted. If no row or a null closed value comes back, the
				// totals stay unchanged.
				BigDecimal closed = new BigDecimal(resultMap.get("closed").toString());
				// A missing debit entry counts as zero here, so the key "1" is always written
				// after the subtraction, even when it was absent before.
				BigDecimal debit = (totalCreditDebit.get("1") == null ? BigDecimal.ZERO
						: (BigDecimal) totalCreditDebit.get("1")).subtract(closed);

				totalCreditDebit.put("1", debit);
			}
		}else{
	        //set retained earning
		if(retained != null){
	        if(totalCreditDebit != null && totalCreditDebit.size() > 0 ){

	        	// The debit total is adjusted only when it already exists. An empty map or one
	        	// with only a credit entry is returned as it is, and retained earnings are not
	        	// added.
	        	if(totalCreditDebit.get("1") !=null){
	        		BigDecimal debit = (totalCreditDebit.get("1") == null ? BigDecimal.ZERO : (BigDecimal)totalCreditDebit.get("1")).add(retained.getMonthToDate());
	        		totalCreditDebit.put("1", debit);
	        	}

	        }
		}
		}
        result.setTotalGeneralLedgerBalance(totalCreditDebit);
        return result;
    }


	public void addTempAccountsProfitLossPo(TempAccountsProfitLoss po)throws DBAccessException {
		this.add(po, null);
	}


	public void deleteTempAccountsProfitLoss(String userName)throws DBAccessException {
		// Removes every profit-and-loss temp row for this user, across all months and company
		// units.
		String hql = " delete from TempAccountsProfitLoss  where user = :USERNAME ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);

		delete(hql, map);
	}
}
