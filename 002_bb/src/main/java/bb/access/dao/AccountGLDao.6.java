package bb.access.dao;
import bb.access.po.GlClosed;
import bb.access.po.GlMonth;
import bb.access.po.MonthName;
import bb.access.po.PVFactory;
import bb.common.AccountMonthPK;
import bb.common.AccountsChartVO;
import bb.common.BB2Util;
import bb.common.CompanyUnitAccountPK;
import bb.common.CurrentBalanceResult;
import bb.common.DBAccessException;
import bb.common.GeneralLedgerByDateListResult;
import bb.common.GlMonthVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Data access for general ledger balances, closed month amounts and ledger months, built on the
 * query helpers of BaseDao.
 */
public class AccountGLDao extends BaseDao {

	/**
	 * Builds the starting, ending and in-month totals for one account in one month. Returns null
	 * when monthName is blank, the account is not in the chart for the unit, or the month part of
	 * the name is not 0 to 11.
	 */
	public CurrentBalanceResult getCurrentBalanceResult(String companyUnitId,
			String accountNumber, String monthName, String userName)
			throws DBAccessException {
		CurrentBalanceResult result = new CurrentBalanceResult();
		if (monthName != null && !monthName.trim().equalsIgnoreCase("")) {
			AccountsChartVO chartVo = new AccountChartDao(getBB2Account())
					.getAccountsChartByCompanyUnit(accountNumber, companyUnitId);
			if (chartVo == null) {
				return null;
			}
			result.setAccountVo(chartVo);
			Date startOfMonth = null, endOfMonth = null;
			String monthYear = "";
			// A stored GlMonth row sets the period. Without one, the period is the calendar month
			// named by monthName.
			GlMonth glMonth = getGlMonthPo(monthName);
			if (glMonth != null) {
				startOfMonth = glMonth.getStartMonth();
				endOfMonth = glMonth.getEndMonth();
				monthYear = getLastMonthYearMonth(monthName);
			} else {
				// monthName is read as a three-letter month followed by a two-digit year, so
				// "Feb24" becomes month "Feb" of 2024. A name shorter than three characters, or a
				// non-numeric year part, throws before the month range check runs.
				int month = MonthName.getInstance().getMonth(
						monthName.substring(0, 3));
				int year = Integer.valueOf("20"
						+ monthName.substring(3));
				if (month < 0 || month > 11) {
					return null;
				}
				// Only the date fields are set, so both period dates keep the current time of day
				// from Calendar.getInstance().
				Calendar rightNow = Calendar.getInstance();
				rightNow.set(Calendar.YEAR, year);
				rightNow.set(Calendar.MONTH, month);
				rightNow.set(Calendar.DATE, 1);
				startOfMonth = rightNow.getTime();
				// Stepping back one day from the 1st lands on the last day of the previous month,
				// across year ends too. For "Jan24" that is Dec 31 2023, so the key becomes the
				// name of month 11 followed by "23". That prior month's closed amount is the
				// starting balance.
				rightNow.add(Calendar.DATE, -1);
				int lastMonth = rightNow.get(Calendar.MONTH);
				String lastYear = String.valueOf(rightNow.get(Calendar.YEAR));
				monthYear = MonthName.getInstance().getMonthName(lastMonth)
						+ lastYear.substring(2, 4);
				// The calendar is reset to the 1st before the end is computed, because the step
				// back above moved it. Adding one month and then subtracting one day gives the
				// last day: Feb 2024 goes to Mar 1, then Feb 29.
				rightNow.setTime(startOfMonth);
				rightNow.add(Calendar.MONTH, 1);
				rightNow.add(Calendar.DATE, -1);
				endOfMonth = rightNow.getTime();
			}
			// init starting balance
			AccountMonthPK closedPk = new AccountMonthPK(accountNumber,
					companyUnitId, monthYear);
			GlClosed po = getGlClosedPoByPk(closedPk);
			// A month with no closed row counts as a zero balance, so both balance fields are
			// always set.
			if (po == null) {
				po = new GlClosed(closedPk, chartVo.getAccountType(), chartVo
						.getDebitOrCredit(), BigDecimal.ZERO);
			}
			// Accounts marked "D" report the balance on the debit side. Every other value,
			// including blank, reports it on the credit side.
			if (chartVo != null
					&& chartVo.getDebitOrCredit().trim().equalsIgnoreCase("D")) {
				result.setDebitStartingBalance(po.getAmount());
			} else {
				result.setCreditStartingBalance(po.getAmount());
			}
			// The ending balance is this month's own closed row, looked up by the unconverted
			// monthName.
			closedPk = new AccountMonthPK(accountNumber, companyUnitId,
					monthName);
			po = getGlClosedPoByPk(closedPk);
			if (po == null) {
				po = new GlClosed(closedPk, chartVo.getAccountType(), chartVo
						.getDebitOrCredit(), BigDecimal.ZERO);
			}
			if (chartVo != null
					&& chartVo.getDebitOrCredit().trim().equalsIgnoreCase("D")) {
				result.setDebitEndingBalance(po.getAmount());
			} else {
				result.setCreditEndingBalance(po.getAmount());
			}
			// This parameter string tags the user's temporary rows with the query that produced
			// them. The aggregate query reads only rows with a matching tag.
			String mothedParm = this
					.getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, startOfMonth,
							endOfMonth, null, null, null, null);
			boolean flag = this.isNeedReloadTempAccountDebitCrecitDB(userName,
					mothedParm);
			// The user's temporary rows are deleted before the credit and debit rows are loaded.
			// Otherwise rows from an earlier parameter set would stay next to the new ones. The
			// reload happens only when the stored tag differs.
			if (flag) {
				this.deleteTempAccountDebitCredit(userName);
				this.initTempAccountDebitCreditByCredit(companyUnitId, accountNumber,
						startOfMonth, endOfMonth, null, null, null, null, userName);
				this.initTempAccountDebitCreditByDebit(companyUnitId, accountNumber,
						startOfMonth, endOfMonth, null, null, null, null, userName);
			}
			String hql = "select count(*) as totalItems,  sum(temp_gdc.credit) as credit,  "
					+ "sum(temp_gdc.debit) as debit  "
					+ "from TempAccountDebitCredit temp_gdc  "
					+ "where temp_gdc.user =:USERNAME  and temp_gdc.mothedParm = :MOTHEDPARM ";

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USERNAME", userName);
			map.put("MOTHEDPARM", mothedParm);
			// An empty unit id or "0" adds no unit filter, so every unit's rows for this user and
			// tag are counted.
			if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
				map.put("COMPANYUNITID", companyUnitId.trim());
				hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
			}
			Object[] item = (Object[]) this.queryObject(hql, map);
			// count(*) always returns one row as a Long. With no matching rows, the two sums come
			// back null and are passed on as null.
			int totalItems = ((java.lang.Long) item[0]).intValue();
			BigDecimal credit = (BigDecimal) item[1];
			BigDecimal debit = (BigDecimal) item[2];
			result.setCreditMonthTotal(credit);
			result.setDebitMonthTotal(debit);
			result.setTotalItems(totalItems);
			return result;
		}
		return null;
	}

	/**
	 * Returns one page of ledger lines for the account and month, newest transaction number first,
	 * or null for a blank or unparseable month. Period resolution and the temporary table reload
	 * follow getCurrentBalanceResult.
	 */
	public List findCurrentBalanceResult(String companyUnitId,
			String accountNumber, String language, String monthName,
			int firstIndex, int maxLength, String userName)
			throws DBAccessException {
		if (monthName != null && !monthName.trim().equalsIgnoreCase("")) {
			Date startOfMonth = null, endOfMonth = null;
			GlMonth glMonth = getGlMonthPo(monthName);
			if (glMonth != null) {
				startOfMonth = glMonth.getStartMonth();
				endOfMonth = glMonth.getEndMonth();
			} else {
				int month = MonthName.getInstance().getMonth(
						monthName.substring(0, 3));
				int year = Integer.valueOf("20"
						+ monthName.substring(3));
				if (month < 0 || month > 11) {
					return null;
				}
				Calendar rightNow = Calendar.getInstance();
				rightNow.set(Calendar.YEAR, year);
				rightNow.set(Calendar.MONTH, month);
				rightNow.set(Calendar.DATE, 1);
				startOfMonth = rightNow.getTime();
				// This step back has no effect here, because setTime restores the 1st on the next
				// line.
				rightNow.add(Calendar.DATE, -1);
				rightNow.setTime(startOfMonth);
				rightNow.add(Calendar.MONTH, 1);
				rightNow.add(Calendar.DATE, -1);
				endOfMonth = rightNow.getTime();
			}
			String mothedParm = this
					.getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, startOfMonth,
							endOfMonth, null, null, null, null);
			boolean flag = this.isNeedReloadTempAccountDebitCrecitDB(userName,
					mothedParm);
			if (flag) {
				this.deleteTempAccountDebitCredit(userName);
				this.initTempAccountDebitCreditByCredit(companyUnitId, accountNumber,
						startOfMonth, endOfMonth, null, null, null, null, userName);
				this.initTempAccountDebitCreditByDebit(companyUnitId, accountNumber,
						startOfMonth, endOfMonth, null, null, null, null, userName);
			}
			// The description comes from the language row when one joins, and from the chart
			// otherwise. The join also accepts rows with a null language.
			String hql = "select temp_gdc.transactionNumber as glNumber,  "
					+ "temp_gdc.accountNumber as accountNumber,  "
					+ "(case when ml.description is null then ga.description else ml.description end) as accountDesctiption,  "
					+ "gl.transactionType as accountType,  "
					+ "temp_gdc.debit as debit,  "
					+ "temp_gdc.credit as credit,  "
					+ "gl.transactionDate as transactionDate,  "
					+ "gl.customerId as addressId,  "
					+ "gl.name as addressName,  "
					+ "gl.purchaseOrderNumber as poNumber,  "
					+ "gl.accountsPayableNumber as apNumber,  "
					+ "gl.vendorInvoice as vendorInvoice,  "
					+ "gl.salesOrderNumber as soNumber,  "
					+ "gl.invoiceNumber as arNumber,  "
					+ "gl.checkNumber as checkNumber,  "
					+ "gl.paid as paid,  "
					+ "gl.received as received,  "
					+ "gl.lastChangeUser as cashier,  "
					+ "gl.description as description,  "
					+ "gl.batch as batch  "
					+ "from GeneralLedger gl, TempAccountDebitCredit temp_gdc, AccountsChart ga "
					+ "left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null )  "
					+ "where gl.transactionNumber = temp_gdc.transactionNumber "
					+ "and temp_gdc.accountNumber = ga.accountNumber  "
					+ "and temp_gdc.user = :USERNAME  and temp_gdc.mothedParm = :MOTHEDPARM ";

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("LANGUAGE", language);
			map.put("USERNAME", userName);
			map.put("MOTHEDPARM", mothedParm);
			if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
				map.put("COMPANYUNITID", companyUnitId.trim());
				hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
			}
			hql += " order by temp_gdc.transactionNumber desc ";

			return this.findByHqlTransformer(hql, map,
					GeneralLedgerByDateListResult.class, firstIndex,
					maxLength);
		}
		return null;
	}

	/**
	 * Counts the rows that findCurrentBalanceResult pages over, using the same joins and filters.
	 * Returns 0 for a blank month or a month index outside 0 to 11.
	 */
	public int getCurrentBalanceCount(String companyUnitId, String accountNumber,
			String monthName, String userName) throws DBAccessException {
		Date startOfMonth = null, endOfMonth = null;
		if (monthName != null && !monthName.trim().equalsIgnoreCase("")) {
			GlMonth glMonth = getGlMonthPo(monthName);
			if (glMonth != null) {
				startOfMonth = glMonth.getStartMonth();
				endOfMonth = glMonth.getEndMonth();
			} else {
				int month = MonthName.getInstance().getMonth(
						monthName.substring(0, 3));
				int year = Integer.valueOf("20"
						+ monthName.substring(3));
				if (month < 0 || month > 11) {
					return 0;
				}
				Calendar rightNow = Calendar.getInstance();
				rightNow.set(Calendar.YEAR, year);
				rightNow.set(Calendar.MONTH, month);
				rightNow.set(Calendar.DATE, 1);
				startOfMonth = rightNow.getTime();
				rightNow.setTime(startOfMonth);
				rightNow.add(Calendar.MONTH, 1);
				rightNow.add(Calendar.DATE, -1);
				endOfMonth = rightNow.getTime();
			}

			String mothedParm = this
					.getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, startOfMonth,
							endOfMonth, null, null, null, null);
			boolean flag = this.isNeedReloadTempAccountDebitCrecitDB(userName,
					mothedParm);
			// The delete and reload must match findCurrentBalanceResult so that the count and the
			// page read the same temporary rows.
			if (flag) {
				this.deleteTempAccountDebitCredit(userName);
				this.initTempAccountDebitCreditByCredit(companyUnitId, accountNumber,
						startOfMonth, endOfMonth, null, null, null, null, userName);
				this.initTempAccountDebitCreditByDebit(companyUnitId, accountNumber,
						startOfMonth, endOfMonth, null, null, null, null, userName);
			}

			String hql = "select count(*)  "
					+ "from GeneralLedger gl, TempAccountDebitCredit temp_gdc,AccountsChart ga  "
					+ "where gl.transactionNumber = temp_gdc.transactionNumber  "
					+ "and temp_gdc.accountNumber = ga.accountNumber  "
					+ "and temp_gdc.user = :USERNAME  and temp_gdc.mothedParm = :MOTHEDPARM ";

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USERNAME", userName);
			map.put("MOTHEDPARM", mothedParm);
			if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
				map.put("COMPANYUNITID", companyUnitId.trim());
				hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
			}
			return this.getCount(hql, map);
		}
		return 0;
	}

	
	/**
	 * Retrieves a Closed GL entry by an AccountMonthPK object
	 */
	public GlClosed getGlClosedPoByPk(AccountMonthPK pk) throws DBAccessException {
		return (GlClosed)this.findPoByPk(GlClosed.class, pk);
	}

	public void addGlClosedPo(GlClosed po) throws DBAccessException {
		this.add(po, po.getPk());
	}
	public void updateClosedPo(GlClosed po) throws DBAccessException {
		this.update(po);
	}

	/**
	 * Retrieves the account number and amount fields for accounts that have values .
	 */
	public Map findGlClosedAccountMoney(String monthYear, String companyUnitId)
			throws DBAccessException {
		String hql = "select glc.pk.accountNumber, glc.amount  from GlClosed glc  where glc.pk.month = :MONTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear.trim());
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and glc.pk.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		List poList = queryWithOutOrderBy(hql, map);
		Map result = Collections.synchronizedMap(new TreeMap<String, BigDecimal>());
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String accountNumber = ((String) item[0]).toUpperCase();
				BigDecimal total = (BigDecimal) item[1];
				result.put(accountNumber, total);
			}
		}
		return result;
	}
	
	/**
	 * Retrieves the account number and original amount fields for accounts that have values .
	 */
	public Map findGlOrgClosedAccountMoney(String monthYear, String companyUnitId)
			throws DBAccessException {
		String hql = "select glc.pk.accountNumber, glc.originalAmount  from GlClosed glc  where glc.pk.month = :MONTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear.trim());
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and glc.pk.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		List poList = queryWithOutOrderBy(hql, map);
		Map result = Collections.synchronizedMap(new TreeMap<String, BigDecimal>());
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String accountNumber = ((String) item[0]).toUpperCase();
				BigDecimal total = (BigDecimal) item[1];
				result.put(accountNumber, total);
			}
		}
		return result;
	}

	/**
	 * Retrieves the account number and amount fields for accounts that have
	 * values .
	 */
	public Map findGLClosedAccountAmount(String monthYear, String companyUnitId)
			throws DBAccessException {
		String hql = " select glc.pk.accountNumber, glc.amount,  "
				+ "glc.debitPeriodBalance, glc.creditPeriodBalance,  "
				+ "glc.debitAmount, glc.creditAmount,  "
				+ "glc.beginPeriodBalance,  "
				+ "glc.debitBeginPeriodBalance,  "
				+ "glc.creditBeginPeriodBalance,  "
				+ "glc.debitAllAmount,  "
				+ "glc.creditAllAmount,  "
				+ "glc.plActualAmount,  "
				+ "glc.plActualAllAmount  "
				+ "from GlClosed glc  where glc.pk.month = :MONTHYEAR ";
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and glc.pk.companyUnitId =:COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}
		List poList = query(hql, map);
		Map result = Collections.synchronizedMap(new TreeMap());
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String accountNumber = ((String) item[0]).toUpperCase();
				BigDecimal total = (BigDecimal) item[1];
				BigDecimal debitBalance = (BigDecimal) item[2];
				BigDecimal creditBalance = (BigDecimal) item[3];
				BigDecimal debit = (BigDecimal) item[4];
				BigDecimal credit = (BigDecimal) item[5];
				BigDecimal beginBalance = (BigDecimal) item[6];
				BigDecimal beginDebitBalance = (BigDecimal) item[7];
				BigDecimal beginCreditBalance = (BigDecimal) item[8];
				BigDecimal debitAllAmount = (BigDecimal) item[9];
				BigDecimal creditAllAmount = (BigDecimal) item[10];
				BigDecimal plAmount = (BigDecimal) item[11];
				BigDecimal plAllAmount = (BigDecimal) item[12];
				Object[] obj = { total, debitBalance, creditBalance, debit,
						credit, beginBalance, beginDebitBalance,
						beginCreditBalance, debitAllAmount, creditAllAmount,
						plAmount, plAllAmount };
				result.put(accountNumber, obj);
			}
		}
		return result;
	}

	/**
	 * Retrieves the amount per company unit and account, less the amounts of
	 * the unit's sub units.
	 */
	public Map findCurrentGlClosedAccountMoney(String monthYear)
			throws DBAccessException {
		String hql = "select glc.pk.accountNumber,glc.pk.companyUnitId, glc.amount  from GlClosed glc  where glc.pk.month = :MONTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear.trim());
		List poList = query(hql, map);
		Map result = new HashMap();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String accountNumber = ((String) item[0]).toUpperCase();
				String companyUnitId = ((String) item[1]).toUpperCase();
				BigDecimal total = (BigDecimal) item[2];
				CompanyUnitAccountPK pk = new CompanyUnitAccountPK(
						companyUnitId, accountNumber);
				String subhql = "select sum(gl.amount) from GlClosed gl,CompanyUnit unit where gl.pk.accountNumber =:ACCOUNTNUMBER and gl.pk.month=:MONTH and gl.pk.companyUnitId = unit.id "
						+ "and unit.upLevelUnitId =:ID ";
				HashMap submap = new HashMap();
				submap.put("ACCOUNTNUMBER", pk.getAccountNumber());
				submap.put("MONTH", monthYear);
				submap.put("ID", pk.getCompanyUnitId());
				// sum() returns null when no child rows match, and that case subtracts zero.
				BigDecimal sub = queryObject(subhql, submap) == null ? BigDecimal.ZERO
						: (BigDecimal) queryObject(subhql, submap);
				total = total.subtract(sub);
				result.put(pk, total);
			}
		}
		return result;
	}
	
	/**
	 * Same as findCurrentGlClosedAccountMoney, but uses originalAmount for both the unit amount
	 * and the sub-unit sum.
	 */
	public Map findCurrentGlOrgClosedAccountMoney(String monthYear)
			throws DBAccessException {
		String hql = "select glc.pk.accountNumber,glc.pk.companyUnitId, glc.originalAmount  from GlClosed glc  where glc.pk.month = :MONTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear.trim());
		List poList = query(hql, map);
		Map result = new HashMap();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String accountNumber = ((String) item[0]).toUpperCase();
				String companyUnitId = ((String) item[1]).toUpperCase();
				BigDecimal total = (BigDecimal) item[2];
				CompanyUnitAccountPK pk = new CompanyUnitAccountPK(
						companyUnitId, accountNumber);
				String subhql = "select sum(gl.originalAmount) from GlClosed gl,CompanyUnit unit where gl.pk.accountNumber =:ACCOUNTNUMBER and gl.pk.month=:MONTH and gl.pk.companyUnitId = unit.id "
						+ "and unit.upLevelUnitId =:ID ";
				HashMap submap = new HashMap();
				submap.put("ACCOUNTNUMBER", pk.getAccountNumber());
				submap.put("MONTH", monthYear);
				submap.put("ID", pk.getCompanyUnitId());
				BigDecimal sub = queryObject(subhql, submap) == null ? BigDecimal.ZERO
						: (BigDecimal) queryObject(subhql, submap);
				total = total.subtract(sub);
				result.put(pk, total);
			}
		}
		return result;
	}

	/**
	 * Retrieves the amount for the account provided
	 * 
	 */
	public BigDecimal getClosedGLAmount(AccountMonthPK pk)
			throws DBAccessException {
		String hql = "select amount from GlClosed where pk.accountNumber =:ACCOUNTNUMBER and pk.month=:MONTH and pk.companyUnitId =:ID";
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", pk.getAccountNumber());
		map.put("MONTH", pk.getMonth());
		map.put("ID", pk.getCompanyUnitId());
		return (BigDecimal) queryObject(hql, map);
	}

	/**
	 * Retrieves the amount for the accounts provided
	 * 
	 */
	public BigDecimal getClosedGLAmountByAccounts(String[] accounts,
			String companyUnitId, String month) throws DBAccessException {
		String hql = "select sum(amount) from GlClosed where pk.accountNumber in (:ACCOUNTNUMBER) and pk.month=:MONTH and pk.companyUnitId= :COMPANYUNITID";
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accounts);
		map.put("MONTH", month);
		map.put("COMPANYUNITID", companyUnitId);
		return (BigDecimal) queryObject(hql, map);
	}

	/**
	 * Retrieves a page of GlMonth value objects for the given query.
	 */
	private List findGlMonths(final String hql, final int firstIndex,
			final int maxLength) throws DBAccessException {
		final List result = new ArrayList();
		Object obj = execute(new HibernateInvoker() {
			@Override
			public Object invoke(Session session) throws HibernateException {
				Query query = session.createQuery(hql);
				query.setFirstResult(firstIndex); // index of the first row to retrieve
				query.setMaxResults(maxLength); // number of rows to retrieve
				List list = query.list();
				if (list != null && list.size() != 0) {
					Iterator it = list.iterator();
					while (it.hasNext()) {
						result.add(PVFactory.getInstance().getVO((GlMonth) it.next()));
					}
				}
				return result;
			}
		});
		return (List) obj;
	}

	/**
	 * Retrieves the information for all months.
	 * */
	public List findAllGlMonth(int firstIndex, int maxLength)
			throws DBAccessException {
		// Newest month first, so page 0 starts at the latest period.
		String hql = "from GlMonth gm order by gm.startMonth desc ";
		return findGlMonths(hql, firstIndex, maxLength);
	}

	/**
	 * Retrieves the total number of months.
	 * */
	public int getAllGlMonthCount() throws DBAccessException {
		String hql = "select count(*) from GlMonth gm";
		return getCount(hql, null);
	}

	/**
	 * Retrieves the information for all open months.
	 * */
	public Collection<GlMonthVO> findOpenGlMonth(int firstIndex, int maxLength)
			throws DBAccessException {
		return findGlMonthByStatus("OPEN", firstIndex, maxLength);
	}

	/**
	 * Retrieves the total number of open months.
	 * */
	public int getOpenGlMonthCount() throws DBAccessException {
		return getGlMonthByStatusCount("OPEN");
	}

	/**
	 * Retrieves the information for all closed months.
	 * */
	public Collection<GlMonthVO> findClosedGlMonth(int firstIndex, int maxLength)
			throws DBAccessException {
		return findGlMonthByStatus("CLOSED", firstIndex, maxLength);
	}

	/**
	 * Retrieves the total number of closed months.
	 * */
	public int getClosedGlMonthCount() throws DBAccessException {
		return getGlMonthByStatusCount("CLOSED");
	}


}
