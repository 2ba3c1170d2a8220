package bb.access.dao;
import bb.access.po.AccountsChart;
import bb.common.AccountsChartVO;
import bb.common.BB2DoubleCost;
import bb.common.BB2Util;
import bb.common.BalanceSheetSideBySideItemResult;
import bb.common.BalanceSheetSideBySideResult;
import bb.common.DBAccessException;
import bb.common.MonthBalanceResult;
import bb.common2.BB2TransactionMap;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class AccountGLDao extends BaseDao {

	private BalanceSheetSideBySideItemResult findTotalOwnerEquitySBS(String monthYear, BigDecimal totalAssets) throws DBAccessException {
		// totalAssets is concatenated into the query text, so each percentage is amount /
		// totalAssets * 100; for example 2500 against total assets of 10000 gives 25. The caller
		// returns early when totalAssets is zero, which keeps this divisor non-zero.
		String hql = "select  gl_closed.debitOrCredit as creditOrDebit,  sum(gl_closed.amount) as balance,  sum((gl_closed.amount/" + totalAssets + ")* 100) as percentage " + " from AccountsChart ga, GlClosed gl_closed " + " where ga.accountNumber = gl_closed.pk.accountNumber " + " and gl_closed.accountType = 'QN' " + " and gl_closed.pk.month = :MONTHYEAR " + " and ga.level = '1' "
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID " + " group by gl_closed.debitOrCredit ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		List<BalanceSheetSideBySideItemResult> list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance = 0;
		double totalPercent = 0;
		if (list != null && list.size() > 0) {
			Iterator<BalanceSheetSideBySideItemResult> iter = list.iterator();
			while (iter.hasNext()) {
				BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
				// Owner's equity is credit-normal: rows whose side is anything but "C" are
				// subtracted, while "C" rows and rows with a null side are added, so net credits
				// come out positive.
				if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
					totalBalance += -1 * item.getBalance().doubleValue();
					totalPercent += -1 * item.getPercentage();
				} else {
					totalBalance += item.getBalance().doubleValue();
					totalPercent += item.getPercentage();
				}
			}
		}

		// The balance is rounded half-up to 2 places and the percentage to 4; for example a
		// percentage sum of 12.34565 is stored as 12.3457.
		result.setBalance(new BigDecimal(((Double) totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
		result.setPercentage(new BigDecimal(((Double) totalPercent).doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
		result.setLevel("1");
		// Only this total carries a level and an item count; the asset and liability-equity totals
		// leave both unset.
		result.setItems((byte) 0);
		return result;
	}

	private BalanceSheetSideBySideItemResult findTotalAssetsSBS(String monthYear, BigDecimal totalAssets) throws DBAccessException {
		String hql = "select  gl_closed.debitOrCredit as creditOrDebit,  sum(gl_closed.amount) as balance,  sum((gl_closed.amount/" + totalAssets + ")* 100) as percentage " + " from AccountsChart ga, GlClosed gl_closed " + " where ga.accountNumber = gl_closed.pk.accountNumber " + " and gl_closed.accountType like 'A%' " + " and gl_closed.pk.month = :MONTHYEAR " + " and ga.level = '1' "
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID " + " group by gl_closed.debitOrCredit ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		List<BalanceSheetSideBySideItemResult> list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance = 0;
		double totalPercent = 0;
		if (list != null && list.size() > 0) {
			Iterator<BalanceSheetSideBySideItemResult> iter = list.iterator();
			while (iter.hasNext()) {
				BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
				// Assets are debit-normal, the reverse of the equity and liability totals: only
				// "D" rows and rows with a null side add, and every other row subtracts.
				if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
					totalBalance += -1 * item.getBalance().doubleValue();
					totalPercent += -1 * item.getPercentage();
				} else {
					totalBalance += item.getBalance().doubleValue();
					totalPercent += item.getPercentage();
				}
			}
		}

		result.setBalance(new BigDecimal(((Double) totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
		result.setPercentage(new BigDecimal(((Double) totalPercent).doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
		return result;
	}

	private BalanceSheetSideBySideItemResult findTotalLiabilityEquitySBS(String monthYear, BigDecimal totalAssets) throws DBAccessException {
		String hql = "select  gl_closed.debitOrCredit as creditOrDebit,  sum(gl_closed.amount) as balance,  sum((gl_closed.amount/" + totalAssets + ")* 100) as percentage " + " from AccountsChart ga, GlClosed gl_closed " + " where ga.accountNumber = gl_closed.pk.accountNumber " + " and ((gl_closed.accountType like 'L%') or (gl_closed.accountType like 'Q%')) " + " and gl_closed.pk.month = :MONTHYEAR " + " and ga.level = '1' "
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID " + " group by gl_closed.debitOrCredit ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		List<BalanceSheetSideBySideItemResult> list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance = 0;
		double totalPercent = 0;
		if (list != null && list.size() > 0) {
			Iterator<BalanceSheetSideBySideItemResult> iter = list.iterator();
			while (iter.hasNext()) {
				BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
				// Liabilities and equity are credit-normal like owner's equity; non-"C" rows
				// reduce the total.
				if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
					totalBalance += -1 * item.getBalance().doubleValue();
					totalPercent += -1 * item.getPercentage();
				} else {
					totalBalance += item.getBalance().doubleValue();
					totalPercent += item.getPercentage();
				}
			}
		}

		result.setBalance(new BigDecimal(((Double) totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
		result.setPercentage(new BigDecimal(((Double) totalPercent).doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
		return result;
	}

	/**
	 * Purpose:Get <code>BalanceSheetSideBySideResult</code> by a monthYear; null when the total assets are missing or zero.
	 * 
	 * @param monthYear
	 * @param languageCode
	 * @return
	 * @throws DBAccessException
	 */
	public BalanceSheetSideBySideResult findBalanceSheetSBS(String monthYear, String languageCode) throws DBAccessException {
		BalanceSheetSideBySideResult result = new BalanceSheetSideBySideResult();
		BigDecimal totalAssets = getTotalAssetsAmount(monthYear, "0");
		// With no total assets, or total assets of zero, no percentage can be computed, so the
		// whole report is null rather than partly filled.
		if (totalAssets == null || (totalAssets != null && totalAssets.compareTo(BigDecimal.ZERO) == 0))
			return null;
		result.setMonthYear(monthYear);
		result.setCurrentAssets(findCurrentAssetsSBS(monthYear, totalAssets, languageCode));
		result.setTotalCurrentAssets(findTotalCurrentAssetsSBS(monthYear, totalAssets));
		result.setCurrentLiability(findCurrentLiabilitySBS(monthYear, totalAssets, languageCode));
		result.setTotalCurrentLiability(findTotalCurrentLiabilitySBS(monthYear, totalAssets));

		result.setFixedAssets(findFixedAssetsSBS(monthYear, totalAssets, languageCode));
		result.setTotalFixedAssets(findTotalFixedAssetsSBS(monthYear, totalAssets));
		result.setOtherLiability(findOtherLiabilitySBS(monthYear, totalAssets, languageCode));
		result.setTotalOtherLiability(findTotalOtherLiabilitySBS(monthYear, totalAssets));
		BalanceSheetSideBySideItemResult totalLiability = findTotalLiabilitySBS(monthYear, totalAssets);
		result.setTotalLiability(totalLiability);

		result.setOtherAssets(findOtherAssetsSBS(monthYear, totalAssets, languageCode));
		result.setTotalOtherAssets(findTotalOtherAssetsSBS(monthYear, totalAssets));

		result.setOwnersEquity(findOwnersEquitySBS(monthYear, totalAssets, languageCode));
		BalanceSheetSideBySideItemResult returainedEarnings = findRetainedEarningSBS(monthYear, totalAssets);
		result.setTotalReturainedEarnings(returainedEarnings);
		// This must run after retained earnings and total liability are fetched, since both are
		// folded into the equity and liability-equity totals below.
		BalanceSheetSideBySideItemResult totalOwnerEquity = findTotalOwnerEquitySBS(monthYear, totalAssets);
		// Retained earnings come from a separate query and are added onto the level-1 equity total
		// for both balance and percentage.
		totalOwnerEquity.setBalance(totalOwnerEquity.getBalance().add(returainedEarnings.getBalance()));
		totalOwnerEquity.setPercentage(new Double(totalOwnerEquity.getPercentage().doubleValue() + returainedEarnings.getPercentage().doubleValue()));
		result.setTotalOwnersEquity(totalOwnerEquity);

		result.setTotalAssets(findTotalAssetsSBS(monthYear, totalAssets));

		BalanceSheetSideBySideItemResult totalLiabilityEquity = findTotalLiabilityEquitySBS(monthYear, totalAssets);
		// The query result here supplies only the object; its balance and percentage are replaced
		// with owner's equity plus total liability, so the two sides are built from the same
		// totals shown elsewhere in the report.
		totalLiabilityEquity.setBalance(totalOwnerEquity.getBalance().add(totalLiability.getBalance()));
		totalLiabilityEquity.setPercentage(new Double(totalOwnerEquity.getPercentage().doubleValue() + totalLiability.getPercentage().doubleValue()));
		result.setTotalLiabilityEquity(totalLiabilityEquity);
		return result;
	}

	/**
	 * Looks the id up as a customer or vendor first and falls back to an employee when that name
	 * is null or blank; returns "" when the id is null or neither table has a name.
	 */
	private String getCustVendorEmployeeName(String id) throws DBAccessException {
		if (id == null)
			return "";
		HashMap<String, String> map = new HashMap<String, String>();
		// The id is trimmed and upper-cased before either lookup, so both tables are searched with
		// the same key.
		map.put("ID", id.trim().toUpperCase());
		String hql = "select name from CustomerVendorAddress where id=:ID";
		String name = (String) queryObject(hql, map);
		if (name != null && !name.trim().equals(""))
			return name;
		hql = "select userName from EmployeeCard where id=:ID";
		name = (String) queryObject(hql, map);
		if (name == null)
			name = "";
		return name;
	}

	/**
	 * Purpose:Get total debit or credit value by date.
	 * 
	 * @param fromDate
	 * @param toDate
	 * @param accountNumber
	 * @param companyUnitId
	 * @param isDebit
	 * @param customerId
	 * @return
	 * @throws DBAccessException
	 */
	public BigDecimal getDebitOrCreditTotalByDate(Date fromDate, Date toDate, String accountNumber, String companyUnitId, boolean isDebit, String customerId) throws DBAccessException  {

		String table = "AccountCredit";
		String amount = "sum(credit)";
		if (isDebit) {
			table = "AccountDebit";
			amount = "sum(debit)";
		}
		String hql = "select " + amount + " as total from " + table + " as gc ";
		hql += " where companyUnitId like :COMPANYUNITID ";
		java.util.HashMap map = new java.util.HashMap();
		if(BB2Util.isNotEmptyString(accountNumber)) {
			// The account filter covers the given account together with the sub-accounts returned
			// for it, not only the exact number.
			Set<String>  includeSubNumber = getSubGcByParentGa(null, accountNumber);
			hql += " and accountNumber in (:ACCOUNTNUMBER) ";
			map.put("ACCOUNTNUMBER", includeSubNumber);
		}
		
		// The company unit is matched as a prefix, so a unit id also takes in every unit whose id
		// starts with it.
		map.put("COMPANYUNITID", companyUnitId + "%");
		// Each date bound is applied only when present; with neither date the sum covers all
		// dates.
		if (fromDate != null && toDate != null) {
			hql += " and gc.transactionDate between :FROMDATE and :TODATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and gc.transactionDate >= :FROMDATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and gc.transactionDate <= :TODATE ";
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}
		if (customerId != null && !customerId.isEmpty()) {
			hql += " and gc.addressId = :CUSTOMERID ";
			map.put("CUSTOMERID", customerId);
		}
		// Returns whatever the sum query gives, which may be null when no rows match.
		return (BigDecimal) queryObject(hql, map);
	}

	/**
	 * Returns zero when the date or account number is missing or blank, or when no chart entry
	 * exists for the account.
	 */
	public BigDecimal getDebitCreditTotal(Date date, String accountNumber) throws DBAccessException {
		BigDecimal res = BigDecimal.ZERO;
		if (date == null || accountNumber == null || "".equals(accountNumber.trim()))
			return res;
		AccountsChart acc = new AccountChartDao(getBB2Account()).getAccountsChartPoByPk(accountNumber);
		if (acc == null)
			return res;
		Date fDate = null;
		Date tDate = BB2Util.getMonthLastDateMaxTime(date);
		// revenue and expense accounts only count the current month
		if (acc.getAccountType().matches("^[RE]{1}[A-Z]*"))
			fDate = BB2Util.getMonthFirstDateMinTime(date);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ACC", accountNumber.trim().toUpperCase());
		map.put("TDATE", new Timestamp(tDate.getTime()));
		String hql = "select sum(credit) as total from AccountCredit where accountNumber=:ACC and transactionDate<=:TDATE";
		if (fDate != null) {
			hql += " and transactionDate>=:FDATE ";
			map.put("FDATE", new Timestamp(fDate.getTime()));
		}
		BigDecimal total = (BigDecimal) queryObject(hql, map);
		if (total != null)
			res = res.subtract(total);
		hql = "select sum(debit) as total from AccountDebit where accountNumber=:ACC and transactionDate<=:TDATE";
		// FDATE was already put in the map for the credit query, so only the text needs the clause
		// here.
		if (fDate != null) {
			hql += " and transactionDate>=:FDATE ";
		}
		total = (BigDecimal) queryObject(hql, map);
		if (total != null)
			res = res.add(total);
		// The returned value is the month's debit sum alone, negated for credit-normal accounts;
		// the net built up in res is not what this method returns.
		if (total != null && "C".equals(acc.getDebitOrCredit().trim().toUpperCase()))
			total = total.negate();
		return total;
	}

	public BigDecimal getClosedTotal(Date date, String accountNumber) throws DBAccessException {
		BigDecimal res = BigDecimal.ZERO;
		if (date == null || accountNumber == null || "".equals(accountNumber.trim()))
			return res;
		// The closed amount is read for the month that contains the date; when there is no row the
		// result is zero.
		String yearMonth = getYearMonth(date);
		String hql = "select gl_closed.amount from GlClosed gl_closed, AccountsChart ga where gl_closed.pk.accountNumber = ga.accountNumber  and gl_closed.pk.month = :MONTHYEAR  and ga.accountNumber = :ACC ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", yearMonth);
		map.put("ACC", accountNumber.trim().toUpperCase());
		BigDecimal result = (BigDecimal) queryObject(hql, map);
		if (result != null)
			res = res.add(result);
		return res;
	}

	/**
	 * Issues ("I") are summed from credits and dated by their earliest posting, while payments
	 * ("E") are summed from debits and dated by their latest, each grouped per payable number.
	 */
	public BB2TransactionMap getTransMapForAP(Date startDate, String accountNumber, Object[] apNumberList) throws DBAccessException {
		BB2TransactionMap transMap = new BB2TransactionMap();
		HashMap<String, Object> map = new HashMap<String, Object>();
		String hql = "select gl.accountsPayableNumber as apNumber, sum(gc.credit) as totalI, min(gc.transactionDate) as transactionIDate from GeneralLedger gl, AccountCredit gc where gl.transactionNumber=gc.pk.transactionNumber and gc.accountNumber=:AC and gc.transactionType=:TT";
		map.put("AC", accountNumber);
		map.put("TT", "I");
		if (startDate != null) {
			hql += " and gc.transactionDate>=:START";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		// An empty or null list leaves the filter out entirely, so every payable number on the
		// account is included.
		if (apNumberList != null && apNumberList.length != 0) {
			hql += " and gl.accountsPayableNumber in (:APLIST)";
			map.put("APLIST", apNumberList);
		}
		hql += " group by gl.accountsPayableNumber order by gl.accountsPayableNumber";

		List<Object[]> list = query(hql, map);
		if (list != null && !list.isEmpty()) {
			Iterator<Object[]> it = list.iterator();
			while (it.hasNext()) {
				Object[] items = it.next();
				String apNumber = new String(items[0].toString());
				BigDecimal totalI = new BigDecimal(items[1].toString());
				Date transIDate = (Date) items[2];
				transMap.addTotalIO(apNumber, totalI);
				transMap.addTransIODate(apNumber, transIDate);
			}
		}

		hql = "select gl.accountsPayableNumber as apNumber, sum(gd.debit) as totalE, max(gd.transactionDate) as transactionEDate from GeneralLedger gl, AccountDebit gd where gl.transactionNumber=gd.pk.transactionNumber and gd.accountNumber=:AC and gd.transactionType=:TT";
		// A fresh map is made here so parameters from the first query do not carry over.
		map = new HashMap<String, Object>();
		map.put("AC", accountNumber);
		map.put("TT", "E");
		if (startDate != null) {
			hql += " and gd.transactionDate>=:START";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		if (apNumberList != null && apNumberList.length != 0) {
			hql += " and gl.accountsPayableNumber in (:APLIST)";
			map.put("APLIST", apNumberList);
		}
		hql += " group by gl.accountsPayableNumber order by gl.accountsPayableNumber";

		list = query(hql, map);
		if (list != null && !list.isEmpty()) {
			Iterator<Object[]> it = list.iterator();
			while (it.hasNext()) {
				Object[] items = it.next();
				String apNumber = new String(items[0].toString());
				BigDecimal totalE = new BigDecimal(items[1].toString());
				Date transEDate = (Date) items[2];
				transMap.addTotalER(apNumber, totalE);
				transMap.addTransERDate(apNumber, transEDate);
			}
		}
		return transMap;
	}

	/**
	 * Mirrors the payable version with sides swapped: openings ("O") come from debits with their
	 * earliest date and receipts ("R") from credits with their latest, keyed by invoice number.
	 */
	public BB2TransactionMap getTransMapForAR(Date startDate, String accountNumber, Object[] arNumberList) throws DBAccessException {
		BB2TransactionMap transMap = new BB2TransactionMap();
		HashMap<String, Object> map = new HashMap<String, Object>();
		String hql = "select gl.invoiceNumber as arNumber, sum(gd.debit) as totalO, min(gd.transactionDate) as transactionODate from GeneralLedger gl, AccountDebit gd where gl.transactionNumber=gd.pk.transactionNumber and gd.accountNumber=:AC and gd.transactionType=:TT";
		map.put("AC", accountNumber);
		map.put("TT", "O");
		if (startDate != null) {
			hql += " and gd.transactionDate>=:START";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		if (arNumberList != null && arNumberList.length != 0) {
			hql += " and gl.invoiceNumber in (:ARLIST)";
			map.put("ARLIST", arNumberList);
		}
		hql += " group by gl.invoiceNumber order by gl.invoiceNumber";

		List<Object[]> list = query(hql, map);
		if (list != null && !list.isEmpty()) {
			Iterator<Object[]> it = list.iterator();
			while (it.hasNext()) {
				Object[] items = it.next();
				String arNumber = new String(items[0].toString());
				BigDecimal totalO = new BigDecimal(items[1].toString());
				Date transODate = (Date) items[2];
				transMap.addTotalIO(arNumber, totalO);
				transMap.addTransIODate(arNumber, transODate);
			}
		}

		hql = "select gl.invoiceNumber as arNumber, sum(gc.credit) as totalR, max(gc.transactionDate) as transactionRDate from GeneralLedger gl, AccountCredit gc where gl.transactionNumber=gc.pk.transactionNumber and gc.accountNumber=:AC and gc.transactionType=:TT";
		map = new HashMap<String, Object>();
		map.put("AC", accountNumber);
		map.put("TT", "R");
		if (startDate != null) {
			hql += " and gc.transactionDate>=:START";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		if (arNumberList != null && arNumberList.length != 0) {
			hql += " and gl.invoiceNumber in (:ARLIST)";
			map.put("ARLIST", arNumberList);
		}
		hql += " group by gl.invoiceNumber order by gl.invoiceNumber";

		list = query(hql, map);
		if (list != null && !list.isEmpty()) {
			Iterator<Object[]> it = list.iterator();
			while (it.hasNext()) {
				Object[] items = it.next();
				String arNumber = new String(items[0].toString());
				BigDecimal totalR = new BigDecimal(items[1].toString());
				Date transRDate = (Date) items[2];
				transMap.addTotalER(arNumber, totalR);
				transMap.addTransERDate(arNumber, transRDate);
			}
		}
		return transMap;
	}

	/**
	 * Returns null when there are no chart accounts at all; accounts whose balance is null are
	 * left out of the list.
	 */
	public List<MonthBalanceResult> getAllAccountsChartBalanceByMonth(String monthYear) throws DBAccessException {
		List result = new ArrayList();
		List<AccountsChartVO> accountsCharts = new AccountChartDao(getBB2Account()).findAllAccountsCharts(true, 0, Integer.MAX_VALUE);
		if (accountsCharts == null || accountsCharts.isEmpty())
			return null;
		MonthBalanceResult monthBalanceResult;
		for (AccountsChartVO vo : accountsCharts) {
			monthBalanceResult = new MonthBalanceResult();
			monthBalanceResult.setAccountsChartVO(vo);
			BB2DoubleCost balance = getBalanceByAccountChart(vo.getAccountNumber(), monthYear);
			if (balance == null)
				continue;
			// Missing amounts count as zero so that every row in the list has both of its balances
			// set.
			BigDecimal amount = (balance.getAvgAmount() == null) ? BigDecimal.ZERO : balance.getAvgAmount();
			BigDecimal orgamount = (balance.getStdAmount() == null) ? BigDecimal.ZERO : balance.getStdAmount();
			// Debit-normal accounts fill the debit columns; every other side fills the credit
			// columns.
			if ((vo != null) && (vo.getDebitOrCredit().trim().equalsIgnoreCase("D"))) {
				monthBalanceResult.setDebitBalance(amount);
				monthBalanceResult.setOrgDebitBalance(orgamount);
			} else {
				monthBalanceResult.setCreditBalance(amount);
				monthBalanceResult.setOrgCreditBalance(orgamount);
			}
			result.add(monthBalanceResult);
		}
		return result;
	}
}
