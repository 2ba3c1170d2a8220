package bb.access.dao;
import bb.common.BalanceSheetSideBySideItemResult;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AccountGLDao extends BaseDao {
	
	
	/**
	 * This method returns one row holding the net current-liability total ('LC') for the month.
	 * Only level '1' accounts are summed, with credit treated as positive.
	 */
	private BalanceSheetSideBySideItemResult findTotalCurrentLiabilitySBS(String monthYear, BigDecimal totalAssets) throws DBAccessException {
		String hql = new StringBuilder("select gl_closed.debitOrCredit as creditOrDebit, ")
		.append(" sum(gl_closed.amount) as balance, ")
		.append(" sum((gl_closed.amount/").append(totalAssets).append(")* 100) as percentage ")
		.append(" from AccountsChart ga, GlClosed gl_closed ")
		.append(" where ga.accountNumber = gl_closed.pk.accountNumber ")
		.append(" and gl_closed.accountType = 'LC' ")
		.append(" and gl_closed.pk.month = :MONTHYEAR ")
		.append(" and ga.level = '1' ")
		.append(" and gl_closed.pk.companyUnitId = :COMPANYUNITID ")
		.append(" group by gl_closed.debitOrCredit ").toString();

		// The company unit is always bound as "0". Callers cannot choose another unit through this
		// method.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		
		// All rows are fetched: the first row is 0 and the maximum is Integer.MAX_VALUE. Each row
		// is mapped onto BalanceSheetSideBySideItemResult by the select aliases, so an alias must
		// match a property name.
		List list = findByHqlTransformer(hql, map, 
					BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance=0,totalPercent=0;
		// An empty or null result skips the loop, so the method returns a balance of 0.00 and a
		// percentage of 0.0000 instead of null.
		if ((list!=null)&&(list.size()>0)) {
			
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				BalanceSheetSideBySideItemResult item = 
					(BalanceSheetSideBySideItemResult) iter.next();
				
				// A null side is grouped with "C", so rows with no side add to the liability total
				// rather than subtract from it.
				if ((item.getCreditOrDebit()==null)||((item.getCreditOrDebit()!=null)&&(item.getCreditOrDebit().equalsIgnoreCase("C")))) {
					
					totalBalance+=item.getBalance().doubleValue();
					totalPercent+=item.getPercentage();
				} else {
					// Any side other than null or "C" is subtracted from both the balance and the
					// percentage. Credits 900 and debits 100 give a net of 800.
					totalBalance+=(-1)*item.getBalance().doubleValue();
					totalPercent+=(-1)*item.getPercentage();
				}
				
			}
		}
		// The double total is turned back into a BigDecimal and rounded half-up. 1234.565 as a
		// double may not land on .57, because the binary value is converted before rounding.
		result.setBalance((new BigDecimal(Double.valueOf(totalBalance).doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP));
		// The percentage is kept to 4 places. A sum of 12.34567 becomes 12.3457.
		result.setPercentage((new BigDecimal(Double.valueOf(totalPercent).doubleValue())).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());		
		return result;
	}
	
	/**
	 * This method returns each fixed-asset ('AF') row for the month with its own balance and
	 * percentage of totalAssets. The description is localized to languageCode, and each item in
	 * the returned list is changed in place before returning.
	 */
	private List findFixedAssetsSBS(String monthYear, BigDecimal totalAssets, String languageCode) throws DBAccessException {
		String hql = new StringBuilder("select ga.accountNumber as accountNumber, ")
		.append(" ga.level as level, ")
		.append(" ga.items as items, ")
		.append(" ga.upLevelAccount as upLevelAccountNumber, ")
		.append(" gl_closed.accountType as accountType, ")
		.append(" gl_closed.debitOrCredit as creditOrDebit, ")
		.append(" gl_closed.amount as balance, ")
		.append(" ((gl_closed.amount/").append(totalAssets).append(")* 100) as percentage, ")
		.append(" (case when des.description is null then ga.description else des.description end) as accountDescription ")
		.append(" from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des")
		.append(" with (des.pk.language = :LANGUAGECODE ").append(" or des.pk.language is null )")
		.append(" where ga.accountNumber = gl_closed.pk.accountNumber ")
		.append(" and gl_closed.accountType = 'AF' ")
		.append(" and gl_closed.pk.month = :MONTHYEAR ")
		.append(" and gl_closed.pk.companyUnitId = :COMPANYUNITID ")
		.toString();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		map.put("COMPANYUNITID", "0");
		
		List list = findByHqlTransformer(hql, map, 
					BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		if ((list!=null)&&(list.size()>0)) {
				
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				BalanceSheetSideBySideItemResult item = 
					(BalanceSheetSideBySideItemResult) iter.next();
				
				// Debit is the normal side for fixed assets, so a null or "D" row keeps its
				// percentage as queried.
				if ((item.getCreditOrDebit()==null)||((item.getCreditOrDebit()!=null)&&(item.getCreditOrDebit().equalsIgnoreCase("D")))) {
					
				} else {
					// Credit-side rows get their percentage negated and rounded to 4 places, so a
					// 2.5 percent credit row becomes -2.5000. The balance is not negated. It keeps
					// the sign stored in GlClosed.
					item.setPercentage((new BigDecimal(Double.valueOf((-1)*item.getPercentage().doubleValue()).doubleValue())).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
				}
					// Every row's balance is rounded to 2 places whatever its side.
					item.setBalance((item.getBalance()).setScale(2,BigDecimal.ROUND_HALF_UP));
			}
		}
		
		return list;
	}
	
	/**
	 * This method returns one row holding the net fixed-asset total for level '1' accounts. Debit
	 * or null is treated as positive and credit as negative.
	 */
	private BalanceSheetSideBySideItemResult findTotalFixedAssetsSBS(String monthYear, BigDecimal totalAssets) throws DBAccessException {
		String hql = new StringBuilder("select ")
		.append(" gl_closed.debitOrCredit as creditOrDebit, ")
		.append(" sum(gl_closed.amount) as balance, ")
		.append(" sum((gl_closed.amount/").append(totalAssets).append(")* 100) as percentage ")
		.append(" from AccountsChart ga, GlClosed gl_closed ")
		.append(" where ga.accountNumber = gl_closed.pk.accountNumber ")
		.append(" and gl_closed.accountType = 'AF' ")
		.append(" and gl_closed.pk.month = :MONTHYEAR ")
		.append(" and ga.level = '1' ")
		.append(" and gl_closed.pk.companyUnitId = :COMPANYUNITID ")
		.append(" group by gl_closed.debitOrCredit ").toString();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		
		List list = findByHqlTransformer(hql, map, 
					BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance=0,totalPercent=0;
		if ((list!=null)&&(list.size()>0)) {
			
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				BalanceSheetSideBySideItemResult item = 
					(BalanceSheetSideBySideItemResult) iter.next();
				
				// For assets the sign rule is reversed from liabilities: null or "D" adds and any
				// other side subtracts.
				if ((item.getCreditOrDebit()==null)||((item.getCreditOrDebit()!=null)&&(item.getCreditOrDebit().equalsIgnoreCase("D")))) {
					
					totalBalance+=item.getBalance().doubleValue();
					totalPercent+=item.getPercentage();
				} else {
					totalBalance+=(-1)*item.getBalance().doubleValue();
					totalPercent+=(-1)*item.getPercentage();
				}
				
			}
		}
		result.setBalance((new BigDecimal(Double.valueOf(totalBalance).doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP));
		result.setPercentage((new BigDecimal(Double.valueOf(totalPercent).doubleValue())).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
		
		return result;
	}
	
	
	/**
	 * This method lists liability rows other than current ones. 'LC' is excluded while the rest of
	 * L% is kept, so this list and findTotalCurrentLiabilitySBS do not overlap.
	 */
	private List findOtherLiabilitySBS(String monthYear, BigDecimal totalAssets, String languageCode) throws DBAccessException {
		String hql = new StringBuilder("select ga.accountNumber as accountNumber, ")
		.append(" ga.level as level, ")
		.append(" ga.items as items, ")
		.append(" ga.upLevelAccount as upLevelAccountNumber, ")
		.append(" gl_closed.accountType as accountType, ")
		.append(" gl_closed.debitOrCredit as creditOrDebit, ")
		.append(" gl_closed.amount as balance, ")
		.append(" ((gl_closed.amount/").append(totalAssets).append(")* 100) as percentage, ")
		.append(" (case when des.description is null then ga.description else des.description end) as accountDescription ")
		.append(" from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des")
		.append(" with (des.pk.language = :LANGUAGECODE ").append(" or des.pk.language is null )")
		.append(" where ga.accountNumber = gl_closed.pk.accountNumber ")
		.append(" and gl_closed.accountType != 'LC' ")
		.append(" and gl_closed.accountType like 'L%' ")
		.append(" and gl_closed.pk.month = :MONTHYEAR ")
		.append(" and gl_closed.pk.companyUnitId = :COMPANYUNITID ")
		.toString();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		map.put("COMPANYUNITID", "0");
		
		List list = findByHqlTransformer(hql, map, 
					BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		if ((list!=null)&&(list.size()>0)) {
			
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				BalanceSheetSideBySideItemResult item = 
					(BalanceSheetSideBySideItemResult) iter.next();
				
				// Credit is the normal side for liabilities, so a null or "C" row keeps its
				// percentage as queried. Only other sides are flipped.
				if ((item.getCreditOrDebit()==null)||((item.getCreditOrDebit()!=null)&&(item.getCreditOrDebit().equalsIgnoreCase("C")))) {
					
				} else {
					item.setPercentage((new BigDecimal(Double.valueOf((-1)*item.getPercentage().doubleValue()).doubleValue())).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
				}
				item.setBalance((item.getBalance()).setScale(2,BigDecimal.ROUND_HALF_UP));
			}
		}
		
		return list;
	}
	
	/**
	 * This method returns the net level '1' total of the same L%-but-not-LC rows that
	 * findOtherLiabilitySBS lists, with credit as positive.
	 */
	private BalanceSheetSideBySideItemResult findTotalOtherLiabilitySBS(String monthYear, BigDecimal totalAssets) throws DBAccessException {
		String hql = new StringBuilder("select ")
		.append(" gl_closed.debitOrCredit as creditOrDebit, ")
		.append(" sum(gl_closed.amount) as balance, ")
		.append(" sum((gl_closed.amount/").append(totalAssets).append(")* 100) as percentage ")
		.append(" from AccountsChart ga, GlClosed gl_closed ")
		.append(" where ga.accountNumber = gl_closed.pk.accountNumber ")
		.append(" and gl_closed.accountType != 'LC' ")
		.append(" and gl_closed.accountType like 'L%' ")
		.append(" and gl_closed.pk.month = :MONTHYEAR ")
		.append(" and ga.level = '1' ")
		.append(" and gl_closed.pk.companyUnitId = :COMPANYUNITID ")
		.append(" group by gl_closed.debitOrCredit ").toString();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		
		List list = findByHqlTransformer(hql, map, 
					BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance=0,totalPercent=0;
		if ((list!=null)&&(list.size()>0)) {
			
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				BalanceSheetSideBySideItemResult item = 
					(BalanceSheetSideBySideItemResult) iter.next();
				
				if ((item.getCreditOrDebit()==null)||((item.getCreditOrDebit()!=null)&&(item.getCreditOrDebit().equalsIgnoreCase("C")))) {
					
					totalBalance+=item.getBalance().doubleValue();
					totalPercent+=item.getPercentage();
				} else {
					totalBalance+=(-1)*item.getBalance().doubleValue();
					totalPercent+=(-1)*item.getPercentage();
				}
				
			}
		}

		result.setBalance((new BigDecimal(Double.valueOf(totalBalance).doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP));
		result.setPercentage((new BigDecimal(Double.valueOf(totalPercent).doubleValue())).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
		
		return result;
	}
	
	/**
	 * This method returns the net total for all L% types including 'LC', so it covers both the
	 * current and the other liability totals.
	 */
	private BalanceSheetSideBySideItemResult findTotalLiabilitySBS(String monthYear, BigDecimal totalAssets) throws DBAccessException {
		String hql = new StringBuilder("select ")
		.append(" gl_closed.debitOrCredit as creditOrDebit, ")
		.append(" sum(gl_closed.amount) as balance, ")
		.append(" sum((gl_closed.amount/").append(totalAssets).append(")* 100) as percentage ")
		.append(" from AccountsChart ga, GlClosed gl_closed ")
		.append(" where ga.accountNumber = gl_closed.pk.accountNumber ")
		.append(" and gl_closed.accountType like 'L%' ")
		.append(" and gl_closed.pk.month = :MONTHYEAR ")
		.append(" and ga.level = '1' ")
		.append(" and gl_closed.pk.companyUnitId = :COMPANYUNITID ")
		.append(" group by gl_closed.debitOrCredit ").toString();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		
		List list = findByHqlTransformer(hql, map, 
					BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance=0,totalPercent=0;
		if ((list!=null)&&(list.size()>0)) {
			
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				BalanceSheetSideBySideItemResult item = 
					(BalanceSheetSideBySideItemResult) iter.next();
				
				if ((item.getCreditOrDebit()==null)||((item.getCreditOrDebit()!=null)&&(item.getCreditOrDebit().equalsIgnoreCase("C")))) {
					
					totalBalance+=item.getBalance().doubleValue();
					totalPercent+=item.getPercentage();
				} else {
					totalBalance+=(-1)*item.getBalance().doubleValue();
					totalPercent+=(-1)*item.getPercentage();
				}
				
			}
		}
		result.setBalance((new BigDecimal(Double.valueOf(totalBalance).doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP));
		result.setPercentage((new BigDecimal(Double.valueOf(totalPercent).doubleValue())).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
		
		return result;
	}
	
	/**
	 * This method lists asset rows whose type starts with A, excluding 'AF' and 'AC'. Fixed assets
	 * are reported by findFixedAssetsSBS.
	 */
	private List findOtherAssetsSBS(String monthYear, BigDecimal totalAssets, String languageCode) throws DBAccessException {
		String hql = new StringBuilder("select ga.accountNumber as accountNumber, ")
		.append(" ga.level as level, ")
		.append(" ga.items as items, ")
		.append(" ga.upLevelAccount as upLevelAccountNumber, ")
		.append(" gl_closed.accountType as accountType, ")
		.append(" gl_closed.debitOrCredit as creditOrDebit, ")
		.append(" (gl_closed.amount) as balance, ")
		.append(" ((gl_closed.amount/").append(totalAssets).append(")* 100) as percentage, ")
		.append(" (case when des.description is null then ga.description else des.description end) as accountDescription ")
		.append(" from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des")
		.append(" with (des.pk.language = :LANGUAGECODE ").append(" or des.pk.language is null )")
		.append(" where ga.accountNumber = gl_closed.pk.accountNumber ")
		.append(" and gl_closed.accountType != 'AF' ")
		.append(" and gl_closed.accountType != 'AC' ")
		.append(" and gl_closed.accountType like 'A%' ")
		.append(" and gl_closed.pk.companyUnitId = :COMPANYUNITID ")
		.append(" and gl_closed.pk.month = :MONTHYEAR ")
		.toString();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		map.put("COMPANYUNITID", "0");
		
		List list = findByHqlTransformer(hql, map, 
					BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		if ((list!=null)&&(list.size()>0)) {
			
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				BalanceSheetSideBySideItemResult item = 
					(BalanceSheetSideBySideItemResult) iter.next();
				
				// Other assets follow the fixed-asset rule: null or "D" keeps its percentage, and
				// any other side is negated.
				if ((item.getCreditOrDebit()==null)||((item.getCreditOrDebit()!=null)&&(item.getCreditOrDebit().equalsIgnoreCase("D")))) {
					
				} else {
					item.setPercentage((new BigDecimal(Double.valueOf((-1)*item.getPercentage().doubleValue()).doubleValue())).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
				}
				item.setBalance((item.getBalance()).setScale(2,BigDecimal.ROUND_HALF_UP));
			}
		}
		
		
		return list;
	}
	
	/**
	 * This method returns the net level '1' total for the same asset types as findOtherAssetsSBS,
	 * with debit or null as positive.
	 */
	private BalanceSheetSideBySideItemResult findTotalOtherAssetsSBS(String monthYear, BigDecimal totalAssets) throws DBAccessException {
		String hql = new StringBuilder("select ")
		.append(" gl_closed.debitOrCredit as creditOrDebit, ")
		.append(" sum(gl_closed.amount) as balance, ")
		.append(" sum((gl_closed.amount/").append(totalAssets).append(")* 100) as percentage ")
		.append(" from AccountsChart ga, GlClosed gl_closed ")
		.append(" where ga.accountNumber = gl_closed.pk.accountNumber ")
		.append(" and gl_closed.accountType != 'AF' ")
		.append(" and gl_closed.accountType != 'AC' ")
		.append(" and gl_closed.accountType like 'A%' ")
		.append(" and gl_closed.pk.month = :MONTHYEAR ")
		.append(" and ga.level = '1' ")
		.append(" and gl_closed.pk.companyUnitId = :COMPANYUNITID ")
		.append(" group by gl_closed.debitOrCredit ").toString();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		
		List list = findByHqlTransformer(hql, map, 
					BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance=0,totalPercent=0;
		if ((list!=null)&&(list.size()>0)) {
			
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				BalanceSheetSideBySideItemResult item = 
					(BalanceSheetSideBySideItemResult) iter.next();
				
				if ((item.getCreditOrDebit()==null)||((item.getCreditOrDebit()!=null)&&(item.getCreditOrDebit().equalsIgnoreCase("D")))) {
					
					totalBalance+=item.getBalance().doubleValue();
					totalPercent+=item.getPercentage();
				} else {
					totalBalance+=(-1)*item.getBalance().doubleValue();
					totalPercent+=(-1)*item.getPercentage();
				}
				
			}
		}
		result.setBalance((new BigDecimal(Double.valueOf(totalBalance).doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP));
		result.setPercentage((new BigDecimal(Double.valueOf(totalPercent).doubleValue())).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());

		return result;
	}
	
	/**
	 * This method lists equity rows of type 'QN' with localized descriptions and percentages of
	 * totalAssets.
	 */
	private List findOwnersEquitySBS(String monthYear, BigDecimal totalAssets, String languageCode) throws DBAccessException {
		String hql = new StringBuilder("select ga.accountNumber as accountNumber, ")
		.append(" ga.level as level, ")
		.append(" ga.items as items, ")
		.append(" ga.upLevelAccount as upLevelAccountNumber, ")
		.append(" gl_closed.accountType as accountType, ")
		.append(" gl_closed.debitOrCredit as creditOrDebit, ")
		.append(" (gl_closed.amount) as balance, ")
		.append(" ((gl_closed.amount/").append(totalAssets).append(")* 100) as percentage, ")
		.append(" (case when des.description is null then ga.description else des.description end) as accountDescription ")
		.append(" from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des")
		.append(" with (des.pk.language = :LANGUAGECODE ").append(" or des.pk.language is null )")
		.append(" where ga.accountNumber = gl_closed.pk.accountNumber ")
		.append(" and gl_closed.accountType = 'QN' ")
		.append(" and gl_closed.pk.companyUnitId = :COMPANYUNITID ")
		.append(" and gl_closed.pk.month = :MONTHYEAR ")
		.toString();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		map.put("COMPANYUNITID", "0");
		
		List list = findByHqlTransformer(hql, map, 
					BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		if ((list!=null)&&(list.size()>0)) {
			
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				BalanceSheetSideBySideItemResult item = 
					(BalanceSheetSideBySideItemResult) iter.next();
				
				// Equity rows follow the liability rule: null or "C" keeps its percentage, and any
				// other side is negated.
				if ((item.getCreditOrDebit()==null)||((item.getCreditOrDebit()!=null)&&(item.getCreditOrDebit().equalsIgnoreCase("C")))) {
					
				} else {
					item.setPercentage((new BigDecimal(Double.valueOf((-1)*item.getPercentage().doubleValue()).doubleValue())).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
				}
				item.setBalance((item.getBalance()).setScale(2,BigDecimal.ROUND_HALF_UP));
			}
		}
		
		return list;
	}
	
	private BalanceSheetSideBySideItemResult findRetainedEarningSBS(String monthYear, BigDecimal totalAssets) throws DBAccessException {
		// Equity, every asset type and every liability type are summed together in one query and
		// split only by debitOrCredit, so at most one row per side comes back.
		String hql = new StringBuilder("select ")
		.append(" gl_closed.debitOrCredit as creditOrDebit, ")
		.append(" sum(gl_closed.amount) as balance, ")
		.append(" sum((gl_closed.amount/").append(totalAssets).append(")* 100) as percentage ")
		.append(" from AccountsChart ga, GlClosed gl_closed ")
		.append(" where ga.accountNumber = gl_closed.pk.accountNumber ")
		.append(" and (gl_closed.accountType = 'QN' ")
		.append(" or gl_closed.accountType like 'A%' ")
		.append(" or gl_closed.accountType like 'L%') ")
		.append(" and gl_closed.pk.month = :MONTHYEAR ")
		.append(" and ga.level = '1' ")
		.append(" and gl_closed.pk.companyUnitId = :COMPANYUNITID ")
		.append(" group by gl_closed.debitOrCredit ").toString();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		
		List list = findByHqlTransformer(hql, map, 
					BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		// Debit rows add and credit rows subtract here, so the result is the debit-side net over
		// every QN, A% and L% top-level row. A null side counts as debit.
		double totalBalance=0,totalPercent=0;
		if ((list!=null)&&(list.size()>0)) {
			
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				BalanceSheetSideBySideItemResult item = 
					(BalanceSheetSideBySideItemResult) iter.next();
				
				if ((item.getCreditOrDebit()==null)||((item.getCreditOrDebit()!=null)&&(item.getCreditOrDebit().equalsIgnoreCase("D")))) {
					
					totalBalance+=item.getBalance().doubleValue();
					totalPercent+=item.getPercentage();
				} else {
					totalBalance+=(-1)*item.getBalance().doubleValue();
					totalPercent+=(-1)*item.getPercentage();
				}
				
			}
		}
		
		result.setBalance((new BigDecimal(Double.valueOf(totalBalance).doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP));
		result.setPercentage((new BigDecimal(Double.valueOf(totalPercent).doubleValue())).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
		// The description, level and items are set by hand because the grouped query selects only
		// the side, the sum and the percentage.
		result.setAccountDescription("RETAINED EARNINGS");
		result.setLevel("1");
		// The cast is needed because setItems takes a byte here.
		result.setItems((byte)0);
		
		return result;
	}
	
}
