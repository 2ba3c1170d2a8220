package bb.access.dao;
import bb.access.po.AccountsChart;
import bb.access.po.GlClosed;
import bb.access.po.GlMonth;
import bb.access.po.MonthName;
import bb.common.AccountBalanceListResult;
import bb.common.AccountMonthPK;
import bb.common.AccountsChartVO;
import bb.common.AmountsStatementResult;
import bb.common.BB2FiscalYearDate;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.GLByDateTotalResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.common.MultiLanguageAccountsChartVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Hibernate;

/**
 * 
 *  the DAO For Access DB, get detail result for GL Screen
 */
public class AccountGLDao extends BaseDao {

	/**
	 *  get by date , it will create the temp_account DC (debit credit DB).
	 * @param companyUnitId
	 * @param accountNumber
	 * @param language
	 * @param fromDate
	 * @param toDate
	 * @param transTypes
	 * @param userName  
	 * @return
	 * @throws DBAccessException
	 */
	public List findGeneralLedgerByDate(String companyUnitId, String accountNumber, String language, Date fromDate,
			Date toDate, String[] transTypes, String[] include, String[] exclude, int orderBy, String userName,
			boolean needVoid, String clearedStatus, String checkNumber, Object deposit, int firstIndex, int maxLength)
			throws DBAccessException {

		System.out.println("### DAO fromDate: " + fromDate);
		System.out.println("### DAO toDate: " + toDate);

		// The key built from these filter arguments decides whether this user's temp debit/credit
		// rows can be reused; check number, cleared status and void filtering are not part of it,
		// so they are applied only in the query below.
		String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, fromDate, toDate,
				transTypes, include, exclude, null);

		// Reload only when the cached rows for this user were built under a different key;
		// deleting first keeps one row set per user, so calls with other filters rebuild it each
		// time.
		if (this.isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {

			this.deleteTempAccountDebitCredit(userName);

			// Credit rows and debit rows are loaded in two passes into the same temp table; both
			// must run after the delete or the sums and lists will be missing one side.
			this.initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, fromDate, toDate, transTypes, include,
					exclude, null, userName);
			this.initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, fromDate, toDate, transTypes, include,
					exclude, null, userName);
		}

		// The language join also accepts rows with no language so that an account without a
		// translated description still appears, falling back to the chart description.
		String hql = "select temp_gdc.transactionNumber as glNumber, "
				+ " temp_gdc.companyUnitId as companyUnitId, "
				+ " temp_gdc.accountNumber as accountNumber, "
				+ " (case when ml.description is null then ga.description else ml.description end) as accountDesctiption, "
				+ " gl.transactionType as accountType, " + " temp_gdc.debit as debit, " + " temp_gdc.credit as credit, "
				+ " gl.transactionDate as transactionDate, " + " gl.customerId as addressId, "
				+ " gl.name as addressName, " + " gl.purchaseOrderNumber as poNumber, "
				+ " gl.accountsPayableNumber as apNumber, " + " gl.vendorInvoice as vendorInvoice, "
				+ " gl.batch as batch, " + " gl.salesOrderNumber as soNumber, " + " gl.invoiceNumber as arNumber, "
				+ " gl.checkNumber as checkNumber, " + " gl.paid as paid, " + " gl.received as received, "
				+ " gl.lastChangeUser as cashier, " + " gl.description as description, "
				+ " gl.glCategory as glCategory, " + " gl.categorySequence as categorySequence, "
				+ " temp_gdc.description as summary, gl.clear as clear, "
				+ " gl.customerPo as customerPo " + " from GeneralLedger gl, TempAccountDebitCredit temp_gdc,AccountsChart ga"
				+ " left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE "
				+ " or ml.pk.language is null )  "
				+ " where gl.transactionNumber = temp_gdc.transactionNumber" + " and ga.accountNumber ="
				+ "temp_gdc.accountNumber " + " and temp_gdc.user = :USERNAME " + " and temp_gdc.mothedParm = :MOTHEDPARM ";
		HashMap map = new HashMap();

		map.put("LANGUAGE", language);
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);

		// Rows whose comments begin with VOID are dropped unless voids are requested.
		if (!needVoid) {
			hql += " and (substring(gl.comments,1,4) != 'VOID') ";
		}

		// Any cleared status other than the "all" value filters on the clear flag; only the exact
		// text CLEARED maps to true, every other value maps to false.
		if (BB2Util.isNotAllString(clearedStatus)) {
			map.put("CLEAR", "CLEARED".equals(clearedStatus));
			hql += " and gl.clear = :CLEAR";
		}

		// A check number search also limits the result to non-deposit rows; the deposit argument
		// itself is not read, false is always bound.
		if (BB2Util.isNotEmptyString(checkNumber)) {
			hql += " and gl.checkNumber = :CHECKNO ";
			map.put("CHECKNO", checkNumber);
			hql += " and gl.deposit = :DEPOSIT ";
			map.put("DEPOSIT", false);
		}

		// Newest transaction numbers come first so paging by firstIndex and maxLength shows the
		// latest entries.
		hql += " order by temp_gdc.transactionNumber desc";

		return findByHqlTransformer(hql, map, GeneralLedgerByDateListResult.class, firstIndex, maxLength);
	}

	/**
	 *  get the count for findGeneralLedgerByDate methods
	 * @param companyUnitId
	 * @param accountNumber
	 * @param fromDate
	 * @param toDate
	 * @param transTypes
	 * @param userName
	 * @param checkNumber
	 * @return
	 * @throws DBAccessException
	 */
	public int getGeneralLedgerCountByDate(String companyUnitId, String accountNumber, Date fromDate, Date toDate,
			String[] transTypes, String[] include, String[] exclude, String userName, String checkNumber)
			throws DBAccessException {
		// Void rows are included and cleared status is not filtered in this form.
		return this.getGeneralLedgerCountByDate(companyUnitId, accountNumber, fromDate, toDate, transTypes, include,
				exclude, userName, true, null, checkNumber, false);
	}

	/**
	 *  get the count for findGeneralLedgerByDate methods
	 * @param companyUnitId
	 * @param accountNumber
	 * @param fromDate
	 * @param toDate
	 * @param transTypes
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public int getGeneralLedgerCountByDate(String companyUnitId, String accountNumber, Date fromDate, Date toDate,
			String[] transTypes, String[] include, String[] exclude, String userName, boolean needVoid, String clearedStatus)
			throws DBAccessException {
		// No check number is passed, so the deposit filter is not applied.
		return this.getGeneralLedgerCountByDate(companyUnitId, accountNumber, fromDate, toDate, transTypes, include,
				exclude, userName, needVoid, clearedStatus, null, null);
	}

	/**
	 *  get the count for findGeneralLedgerByDate methods
	 * @param companyUnitId
	 * @param accountNumber
	 * @param fromDate
	 * @param toDate
	 * @param transTypes
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public int getGeneralLedgerCountByDate(String companyUnitId, String accountNumber, Date fromDate, Date toDate,
			String[] transTypes, String[] include, String[] exclude, String userName, boolean needVoid,
			String clearedStatus, String checkNumber, Object deposit) throws DBAccessException {

		// Uses the same key and reload rule as findGeneralLedgerByDate so the count matches the
		// listed rows for the same filters.
		String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, fromDate, toDate,
				transTypes, include, exclude, null);

		if (this.isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {

			this.deleteTempAccountDebitCredit(userName);
			System.out.println(this.initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, fromDate, toDate,
					transTypes, include, exclude, null, userName));
			System.out.println(this.initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, fromDate, toDate,
					transTypes, include, exclude, null, userName));
		}
		String hql = "select count(*) "
				+ " from GeneralLedger gl, TempAccountDebitCredit temp_gdc "
				+ " where gl.transactionNumber = temp_gdc.transactionNumber " + " and temp_gdc.user = :USERNAME "
				+ " and temp_gdc.mothedParm = :MOTHEDPARM ";
		HashMap map = new HashMap();

		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);

		if (!needVoid) {
			hql += " and (substring(gl.comments,1,4) != 'VOID') ";
		}

		if (BB2Util.isNotAllString(clearedStatus)) {
			map.put("CLEAR", "CLEARED".equals(clearedStatus));
			hql += " and gl.clear = :CLEAR";
		}

		if (BB2Util.isNotEmptyString(checkNumber)) {
			hql += " and gl.checkNumber = :CHECKNO ";
			map.put("CHECKNO", checkNumber);
			hql += " and gl.deposit = :DEPOSIT ";
			map.put("DEPOSIT", false);
		}

		return getCount(hql, map);
	}

	/**
	 *  get the Total for findGeneralLedgerByDate methods
	 * @param companyUnitId
	 * @param accountNumber
	 * @param fromDate
	 * @param toDate
	 * @param transTypes
	 * @param userName
	 * @param checkNumber
	 * @return
	 * @throws DBAccessException
	 */
	public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId, String accountNumber, Date fromDate,
			Date toDate, String[] transTypes, String[] include, String[] exclude, String userName, String checkNumber)
			throws DBAccessException {
		// Void rows are included and cleared status is not filtered in this form.
		return this.getGeneralLedgerTotalByDate(companyUnitId, accountNumber, fromDate, toDate, transTypes, include,
				exclude, userName, true, null, checkNumber, false);
	}

	/**
	 *  get the Total for findGeneralLedgerByDate methods
	 * @param companyUnitId
	 * @param accountNumber
	 * @param fromDate
	 * @param toDate
	 * @param transTypes
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId, String accountNumber, Date fromDate,
			Date toDate, String[] transTypes, String[] include, String[] exclude, String userName, boolean needVoid,
			String clearedStatus) throws DBAccessException {
		// No check number is passed, so the deposit filter is not applied.
		return this.getGeneralLedgerTotalByDate(companyUnitId, accountNumber, fromDate, toDate, transTypes, include,
				exclude, userName, needVoid, clearedStatus, null, null);
	}

	/**
	 *  get the Total for findGeneralLedgerByDate methods
	 * @param companyUnitId
	 * @param accountNumber
	 * @param fromDate
	 * @param toDate
	 * @param transTypes
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId, String accountNumber, Date fromDate,
			Date toDate, String[] transTypes, String[] include, String[] exclude, String userName, boolean needVoid,
			String clearedStatus, String checkNumber, Object deposit) throws DBAccessException {
		// Uses the same key and reload rule as findGeneralLedgerByDate so the totals match the
		// listed rows.
		String methodParm = getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, fromDate, toDate,
				transTypes, include, exclude, null);
		GLByDateTotalResult result = new GLByDateTotalResult();

		if (this.isNeedReloadTempAccountDebitCrecitDB(userName, methodParm)) {

			this.deleteTempAccountDebitCredit(userName);

			this.initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, fromDate, toDate, transTypes, include,
					exclude, null, userName);
			this.initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, fromDate, toDate, transTypes, include,
					exclude, null, userName);
		}

		String hql = "select sum(temp_gdc.credit) as credit, "
				+ " sum(temp_gdc.debit) as debit "
				+ " from GeneralLedger gl, TempAccountDebitCredit temp_gdc "
				+ " where gl.transactionNumber = temp_gdc.transactionNumber " + " and temp_gdc.user = :USERNAME "
				+ " and temp_gdc.mothedParm = :METHODPARM ";

		HashMap map = new HashMap();

		map.put("USERNAME", userName);

		map.put("METHODPARM", methodParm);

		if (!needVoid) {
			hql += " and (substring(gl.comments,1,4) != 'VOID') ";
		}

		if (BB2Util.isNotAllString(clearedStatus)) {
			map.put("CLEAR", "CLEARED".equals(clearedStatus));
			hql += " and gl.clear = :CLEAR";
		}

		if (BB2Util.isNotEmptyString(checkNumber)) {
			hql += " and gl.checkNumber = :CHECKNO ";
			map.put("CHECKNO", checkNumber);
			hql += " and gl.deposit = :DEPOSIT ";
			map.put("DEPOSIT", false);
		}

		// Sums over no rows come back as null, so each total is set only when present and
		// otherwise keeps the result's default.
		List poList = query(hql, map);

		if ((poList != null) && (poList.size() > 0)) {
			Object[] tempResult = (Object[]) poList.get(0);
			if (tempResult[0] != null) {
				result.setTotalCredit(((BigDecimal) tempResult[0]));
			}

			if (tempResult[1] != null) {
				result.setTotalDebit(((BigDecimal) tempResult[1]));
			}
		}

		AccountsChart chartPo = new AccountChartDao(this.getBB2Account()).getAccountsChartPoByCompanyUnit(
				accountNumber, companyUnitId);

		// Starting and ending balances are filled only for accounts whose type starts with A or L,
		// or is QN, and only when a from date is given; other accounts get totals only.
		if (chartPo != null) {
			if (chartPo.getAccountType().toUpperCase().startsWith("A")
					|| chartPo.getAccountType().toUpperCase().startsWith("L")
					|| chartPo.getAccountType().equalsIgnoreCase("QN")) {
				Calendar rightNow = Calendar.getInstance();
				if (fromDate != null) {
					rightNow.setTime(fromDate);

					// The closing balance is looked up for the day before the from date, which is
					// expected to be the end date of a closed month; for example a from date of 1
					// March looks for the month ending 28 or 29 February.
					rightNow.add(Calendar.DAY_OF_MONTH, -1);

					Date lastMonthEndDate = rightNow.getTime();
					System.out.println("### DAO1 fromDate: " + fromDate);
					System.out.println("### DAO1 toDate: " + toDate);

					GlMonth gmPo = this.getGlMonthPoByEndDate(lastMonthEndDate);

					// If no month ends on that day, no starting or ending balance is set.
					if (gmPo != null) {
						String monthYear = gmPo.getMonthYear();

						GlClosed closedPo = this.getGlClosedPoByPk(new AccountMonthPK(accountNumber, companyUnitId,
								monthYear));

						// For a debit-normal account the ending balance is the closed amount plus
						// debits minus credits; for example a closed 1000 with 300 debit and 100
						// credit ends at 1200.
						if ("D".equalsIgnoreCase(chartPo.getDebitOrCredit().trim())) {
							BigDecimal endDebit = BigDecimal.ZERO;
							BigDecimal startDebit = BigDecimal.ZERO;

							if ((closedPo != null) && (closedPo.getAmount() != null)) {
								startDebit = closedPo.getAmount();
								endDebit = closedPo.getAmount().add(result.getTotalDebit())
										.subtract(result.getTotalCredit());
							} else {
								// With no closed amount the start stays zero and the ending
								// balance is the period movement alone.
								endDebit = result.getTotalDebit().subtract(result.getTotalCredit());
							}

							result.setStartingBalanceDebit(startDebit);
							result.setEndingBalanceDebit(endDebit);
						}

						// For a credit-normal account the sign is reversed: closed amount plus
						// credits minus debits.
						if ("C".equalsIgnoreCase(chartPo.getDebitOrCredit().trim())) {
							BigDecimal endCredit = BigDecimal.ZERO;
							BigDecimal startCredit = BigDecimal.ZERO;

							if ((closedPo != null) && (closedPo.getAmount() != null)) {
								startCredit = closedPo.getAmount();
								endCredit = closedPo.getAmount().add(result.getTotalCredit())
										.subtract(result.getTotalDebit());
							} else {
								endCredit = result.getTotalCredit().subtract(result.getTotalDebit());
							}

							result.setStartingBalanceCredit(startCredit);
							result.setEndingBalanceCredit(endCredit);
						}
					}
				}
			}

		}

		return result;
	}

	/**
	 *  find the account balances grouped by addressId and account
	 * 
	 * @param companyUnitId
	 * @param accountNumber
	 * @param addressIdLike
	 * @param fromDate
	 * @param toDate
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public List findAccountBalanceById(String companyUnitId, String accountNumber, String language, Date fromDate,
			Date toDate, String addressIdLike, String userName, int firstIndex, int maxLength) throws DBAccessException {

		String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, fromDate, toDate, null,
				null, null, addressIdLike);

		if (this.isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {

			this.deleteTempAccountDebitCredit(userName);

			this.initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, fromDate, toDate, null, null, null,
					addressIdLike, userName);
			this.initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, fromDate, toDate, null, null, null,
					addressIdLike, userName);
		}

		// This is native SQL over the physical tables rather than HQL, so column names such as tn,
		// ga and mothed_parm are used and result types are given explicitly below.
		String sql = "select temp_gdc.id as addressId,  gl.name as addressName, "
				+ " temp_gdc.ga as accountNumber,  temp_gdc.co_unit_id as companyUnitId, "
				+ " sum(temp_gdc.credit) as credit, "
				+ " sum(temp_gdc.debit) as debit, "
				+ " (case when ml.description is null then ga.description else ml.description end) as accountDescription, "
				+ " if(dc='D',(if(sum(temp_gdc.debit) is null,0,sum(temp_gdc.debit))- if(sum(temp_gdc.credit) is null,0,sum(temp_gdc.credit))),(if(sum(temp_gdc.credit) is null,0,sum(temp_gdc.credit)))-if(sum(temp_gdc.debit) is null,0,sum(temp_gdc.debit))) as balance "
				+ " from temp_gdc, gl, ga left join multi_language_ga as ml on ( ga.ga = ml.ga and (ml.language = :LANGUAGE "
				+ " or ml.language is null)) "
				+ " where ga.ga = temp_gdc.ga  and temp_gdc.tn = gl.tn "
				+ " and temp_gdc.user = :USERNAME " + " and temp_gdc.mothed_parm = :MOTHEDPARM ";

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("LANGUAGE", language);
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);

		// The address filter is a prefix match; a blank or whitespace-only value adds no filter.
		if ((addressIdLike != null) && (!addressIdLike.trim().equalsIgnoreCase(""))) {
			sql += " and temp_gdc.id like :ID ";
			map.put("ID", addressIdLike + "%");
		}

		// Company unit "0" means all units, so no unit filter is added for it.
		if (BB2Util.isNotEmptyString(companyUnitId) && (!companyUnitId.equalsIgnoreCase("0"))) {
			map.put("COMPANYUNITID", companyUnitId.trim());
			sql += " and temp_gdc.co_unit_id = :COMPANYUNITID ";
		}
		// One row per address and account, so paging counts these groups rather than transactions.
		sql += " group by temp_gdc.id, temp_gdc.ga ";

		HashMap mapType = new HashMap();

		mapType.put("addressId", Hibernate.STRING);
		mapType.put("addressName", Hibernate.STRING);
		mapType.put("accountNumber", Hibernate.STRING);
		mapType.put("companyUnitId", Hibernate.STRING);
		mapType.put("credit", Hibernate.BIG_DECIMAL);
		mapType.put("debit", Hibernate.BIG_DECIMAL);
		mapType.put("accountDescription", Hibernate.STRING);
		mapType.put("balance", Hibernate.BIG_DECIMAL);

		return findBySqlTransformer(sql, map, mapType, AccountBalanceListResult.class, firstIndex, maxLength);
	}

	/**
	 *  get the count for findAccountBalanceById
	 * @return
	 * @throws DBAccessException
	 */
	public int getAccountBalanceCountById(String companyUnitId, String accountNumber, Date fromDate, Date toDate,
			String addressIdLike, String userName) throws DBAccessException {

		String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, fromDate, toDate, null,
				null, null, addressIdLike);

		if (this.isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {

			this.deleteTempAccountDebitCredit(userName);

			this.initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, fromDate, toDate, null, null, null,
					addressIdLike, userName);
			this.initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, fromDate, toDate, null, null, null,
					addressIdLike, userName);
		}

		String hql = "select count(*) "
				+ " from TempAccountDebitCredit temp_gdc, AccountsChart ga "
				+ " where ga.accountNumber = temp_gdc.accountNumber "
				+ " and temp_gdc.user = :USERNAME and temp_gdc.mothedParm =:MOTHEDPARM ";

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("USERNAME", userName);

		map.put("MOTHEDPARM", mothedParm);

		if ((addressIdLike != null) && (!addressIdLike.trim().equalsIgnoreCase(""))) {
			hql += " and temp_gdc.addressId like :ID ";
			map.put("ID", addressIdLike + "%");
		}

		if (BB2Util.isNotEmptyString(companyUnitId) && (!companyUnitId.equalsIgnoreCase("0"))) {
			map.put("COMPANYUNITID", companyUnitId.trim());
			hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
		}
		// Grouped to match findAccountBalanceById so the count is taken over the same address and
		// account groups.
		hql += " group by temp_gdc.addressId, temp_gdc.accountNumber ";

		return getCount(hql, map);
	}

	/**
	 *  Find All FirstLevel Account Result
	 * @param userName User Name
	 * @return List<AmountsStatementResult> list
	 * @throws DBAccessException
	 */
	public List<AmountsStatementResult> getAllFirstLevelAccountBanlanceResult(String monthYear, String userName)
			throws DBAccessException {
		// Returns one result per first level account with its closed amount for the given month.
		List<AccountsChartVO> accountCharts = new AccountChartDao(this.getBB2Account())
				.getAllFirstLevelAccountCharts();
		BigDecimal total = BigDecimal.ZERO;

		List<AmountsStatementResult> result = new ArrayList<AmountsStatementResult>();

		for (AccountsChartVO accountChart : accountCharts) {
			AmountsStatementResult balanceSheetResult = new AmountsStatementResult();
			balanceSheetResult.setAccountNumber(accountChart.getAccountNumber());
			balanceSheetResult.setAccountType(accountChart.getAccountType());
			balanceSheetResult.setDebitOrCredit(accountChart.getDebitOrCredit());
			String description = accountChart.getDescription();
			Set des = accountChart.getMultiLanuageDescription();
			Iterator iter = des.iterator();
			while (iter.hasNext()) {

				MultiLanguageAccountsChartVO element = (MultiLanguageAccountsChartVO) iter.next();

				// A translation whose language matches the DAO's language replaces the chart
				// description; if several match, the last one seen wins.
				if (element.getPk().getLanguage().equalsIgnoreCase(this.getLanguage())) {
					description = element.getDescription();
				}
			}
			balanceSheetResult.setDescription(description);

			// Company unit "0" is the key used for the closed amount across all units.
			AccountMonthPK closedPk = new AccountMonthPK(accountChart.getAccountNumber(), "0", monthYear);

			GlClosed po = this.getGlClosedPoByPk(closedPk);
			// An account with no closed record for the month is reported with a zero amount.
			if (po == null) {
				po = new GlClosed(closedPk, accountChart.getAccountType(), accountChart.getDebitOrCredit(),
						BigDecimal.ZERO);
			}
			total = po.getAmount();

			balanceSheetResult.setTotalAmount(total);
			result.add(balanceSheetResult);
		}

		return result;

	}

	/**
	 * Returns one result per first level account with its closed amount at fiscal year end,
	 * falling back to the current month and then to zero.
	 */
	public List<AmountsStatementResult> findAllFirstLevelAccountFiscalYearBalance(String userName)
			throws DBAccessException {
		List<AccountsChartVO> accountCharts = new AccountChartDao(this.getBB2Account())
				.getAllFirstLevelAccountCharts();
		// get fiscal year last's month
		AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(this.getBB2Account());

		BB2FiscalYearDate fiscalYearDate = fyDao.getFiscalYearEndDateAndMonth();

		Date endDate = fiscalYearDate.getEndDate();

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(endDate);
		int fY = calendar.get(Calendar.YEAR);
		// Calendar months start at 0, and the key is the month name followed by the two-digit
		// year; for example a December 2023 end date builds the name for month 11 plus "23".
		int fm = calendar.get(Calendar.MONTH);
		String monthYear = MonthName.getInstance().getMonthName(fm) + Integer.toString(fY).substring(2, 4);

		calendar.setTime(new Date());
		fY = calendar.get(Calendar.YEAR);
		fm = calendar.get(Calendar.MONTH);
		String currentMonthYear = MonthName.getInstance().getMonthName(fm) + Integer.toString(fY).substring(2, 4);

		List<AmountsStatementResult> result = new ArrayList<AmountsStatementResult>();
		BigDecimal total = BigDecimal.ZERO;

		for (AccountsChartVO accountChart : accountCharts) {
			AmountsStatementResult balanceSheetResult = new AmountsStatementResult();
			balanceSheetResult.setAccountNumber(accountChart.getAccountNumber());
			balanceSheetResult.setAccountType(accountChart.getAccountType());
			balanceSheetResult.setDebitOrCredit(accountChart.getDebitOrCredit());
			balanceSheetResult.setDescription(accountChart.getDescription());

			AccountMonthPK closedPk = new AccountMonthPK(accountChart.getAccountNumber(), "0", monthYear);

			GlClosed po = this.getGlClosedPoByPk(closedPk);
			if (po == null) {
				// When the fiscal year end month has no closed record, the current month's record
				// is tried, using the same month name and two-digit year rule.
				closedPk = new AccountMonthPK(accountChart.getAccountNumber(), "0", currentMonthYear);
				po = this.getGlClosedPoByPk(closedPk);
				if (po == null) {
					po = new GlClosed(closedPk, accountChart.getAccountType(), accountChart.getDebitOrCredit(),
							BigDecimal.ZERO);
				}

			}
			total = po.getAmount();

			balanceSheetResult.setTotalAmount(total);
			result.add(balanceSheetResult);
		}

		return result;
	}

}
