package bb.access.dao;

import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.FiscalYearSettings;
import bb.access.po.GeneralLedgerSettings;
import bb.access.po.GlMonth;
import bb.access.po.MonthName;
import bb.access.po.PVFactory;
import bb.common.AccountCreditDebitPK;
import bb.common.AccountCreditVO;
import bb.common.AccountDebitVO;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.FiscalYearSettingsVO;
import bb.common.GeneralLedgerSettingsVO;
import bb.common.GlMonthVO;
import bb.common.YearMonthManager;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class AccountGLDao extends BaseDao {

	private Hashtable<String, Object> generalLedgerSettings = new Hashtable();

	/**
	 * Paging is passed to the query, and months come back in start date order.
	 */
	public Collection<GlMonthVO> findGlMonthByStatus(String status, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from GlMonth gm where gm.status = :STATUS order by gm.startMonth ";
		HashMap map = new HashMap();
		map.put("STATUS", status);
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getGlMonthByStatusCount(String status) throws DBAccessException {
		String hql = "from GlMonth gm where gm.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", status);
		return getCount(hql, map);
	}

	public List findCurrentAllGlMonth(int firstIndex, int maxLength) throws DBAccessException {
		FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(
				getBB2Account()).getCurrentFiscalYearSettings();
		HashMap map = new HashMap();
		String hql = "from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE order by gm.startMonth ";
		map.put("STARTDATE", fy.getStartDate());
		map.put("TODATE", fy.getEndDate());
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	public int getCurrentAllGlMonthCount() throws DBAccessException {
		FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(
				getBB2Account()).getCurrentFiscalYearSettings();
		HashMap map = new HashMap();
		String hql = "select count(*) from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE";
		map.put("STARTDATE", fy.getStartDate());
		map.put("TODATE", fy.getEndDate());
		return getCount(hql, map);
	}

	/**
	 * Ordered by start date, so the result is the earliest month whose status is OPEN, or null if
	 * there is none.
	 */
	public GlMonthVO getFirstOpenMonth() throws DBAccessException {
		String hql = "from GlMonth gm where gm.status = :STATUS order by gm.startMonth ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		return (GlMonthVO) PVFactory.getInstance().getVO(
				(GlMonth) queryObject(hql, map));
	}

	public GlMonth getGlMonthPo(String monthYear) throws DBAccessException {
		return (GlMonth) findPoByPk(GlMonth.class, monthYear);
	}

	public String getGlMonthStatus(String monthYear) throws DBAccessException {
		String hql = "select status from GlMonth gm where gm.monthYear = :MONTHYEAR ";
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		return (String) queryObject(hql, map);
	}

	public GlMonth getGlMonthPoByEndDate(Date endDate) throws DBAccessException {
		String hql = "from GlMonth gm where gm.endMonth = :END_DATE ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("END_DATE", endDate);
		return (GlMonth) queryObject(hql, map);

	}

	public void updateGLMonthPo(GlMonth po) throws DBAccessException {
		update(po);
	}

	/**
	 * The month code is the key, so adding a month whose code already exists goes through add()
	 * with that same key.
	 */
	public GlMonthVO addGlMonth(GlMonthVO vo) throws DBAccessException {
		GlMonth po = (GlMonth) PVFactory.getInstance().getPO(vo);
		return (GlMonthVO) PVFactory.getInstance().getVO(
				(GlMonth) add(po, po.getMonthYear()));
	}

	public GlMonth addGlMonthPo(GlMonth po) throws DBAccessException {
		return (GlMonth) add(po, po.getMonthYear());
	}

	public void deleteGLMonthByDate(Date fromDate, Date toDate) throws DBAccessException {
		String hql = "delete from GlMonth where startMonth between :FROMDATE and :TODATE ";
		HashMap map = new HashMap();
		// Converted to java.sql.Date so the bounds are bound as dates. The whole range is
		// inclusive because of between.
		map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		map.put("TODATE", new java.sql.Date(toDate.getTime()));
		delete(hql, map);
	}

	public boolean isGlMonthExist(String monthYear) throws DBAccessException {
		String hql = "select count(*) from GlMonth gm where gm.monthYear = :MONTHYEAR ";
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		return isExist(hql, map);
	}

	public boolean isLastMonthYear() throws DBAccessException {
		FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(
				getBB2Account()).getCurrentFiscalYearSettings();
		HashMap map = new HashMap();
		String hql1 = "select gm.monthYear from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE order by gm.startMonth desc ";
		map.put("STARTDATE", fy.getStartDate());
		map.put("TODATE", fy.getEndDate());
		// The descending order makes the first row the latest month of the current fiscal year.
		// The result is true only if the accounting settings' current month equals that month.
		String lastMonthYear = (String) queryObject(hql1, map);

		String hql = "select count(*) from AccountingSettings co_acc where co_acc.currentYearMonth = :LASTMONTHYEAR ";
		map = new HashMap();
		map.put("LASTMONTHYEAR", lastMonthYear);

		return isExist(hql, map);
	}

	/**
	 * Looks up the fiscal year by key and returns the code of its earliest month by start date.
	 */
	public String getFirstMonthYearByFiscalYear(String fyNumber) throws DBAccessException {
		FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(getBB2Account()).findFiscalYearSettingsByPk(fyNumber);
		HashMap map = new HashMap();
		String hql = "select gm.monthYear from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE order by gm.startMonth ";
		map.put("STARTDATE", fy.getStartDate());
		map.put("TODATE", fy.getEndDate());
		return (String) queryObject(hql, map);
	}

	/**
	 * A null date leaves that side of the range open. With both null every month is searched.
	 * isLast picks the latest start month instead of the earliest, which depends on queryObject
	 * yielding the first row.
	 */
	public String findMonthYearByDate(Date fDate, Date toDate, boolean isLast) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select gm.monthYear from GlMonth gm where 1=1 ";
		if (fDate != null && toDate != null) {
			hql = hql
					+ " and gm.startMonth between :FROM_DATE and :TO_DATE ";
			map.put("FROM_DATE", new java.sql.Date(fDate.getTime()));
			map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
		} else if (fDate != null && toDate == null) {
			hql = hql + " and gm.startMonth >= :FROM_DATE ";
			map.put("FROM_DATE", new java.sql.Date(fDate.getTime()));
		} else if (fDate == null && toDate != null) {
			hql = hql + " and gm.startMonth <= :TO_DATE ";
			map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
		}
		if (isLast)
			hql = hql + "order by gm.startMonth desc ";
		else {
			hql = hql + "order by gm.startMonth asc ";
		}

		return (String) queryObject(hql, map);
	}

	public String getFirstMonthYearByDate(Date fDate, Date toDate) throws DBAccessException {
		return findMonthYearByDate(fDate, toDate, false);
	}

	public String getLastMonthYearByDate(Date fDate, Date toDate) throws DBAccessException {
		return findMonthYearByDate(fDate, toDate, true);
	}

	/**
	 * Throws a NullPointerException if no GlMonth has this code, because po is used without a
	 * check.
	 */
	public String getLastMonthYearByMonthYear(String monthYear) throws DBAccessException {
		GlMonth po = getGlMonthPo(monthYear);
		HashMap map = new HashMap();
		String hql = "select gm.monthYear from GlMonth gm where gm.fy = :FY order by gm.startMonth desc ";
		// The latest month of the same fiscal year as the given month, found by descending start
		// date.
		map.put("FY", po.getFy());
		return (String) queryObject(hql, map);
	}

	public Date getCurrentMonthYearEndDate() throws DBAccessException {
		// Joins on AccountingSettings.currentYearMonth, so the result is the end date of the month
		// the settings mark as current.
		String hql = "select gm.endMonth from GlMonth gm,AccountingSettings co_acc where gm.monthYear = co_acc.currentYearMonth";
		return (Date) queryObject(hql);
	}

	public String getCurrentMonthYear() throws DBAccessException {
		String hql = "select gm.monthYear from GlMonth gm where :TODAY between gm.startMonth and gm.endMonth";
		HashMap map = new HashMap();
		map.put("TODAY", new java.sql.Date((new Date()).getTime()));
		Object obj = queryObject(hql, map);
		// With no GL month covering today, the code falls back to MonthName's current year code
		// instead of returning null.
		if (obj == null) {
			return MonthName.getInstance().getCurrentYearCode();
		}else{
			return (String) queryObject(hql, map);
		}
		
	}

	/**
	 * A LinkedHashSet keeps the start-month order from the query and drops repeated codes.
	 */
	public Set<String> getYearMonths(Date fDate, Date toDate) throws DBAccessException {
		Set<String> res = new LinkedHashSet<String>();
		HashMap map = new HashMap();
		String hql = "select gm.monthYear from GlMonth gm where 1=1 ";
		if (fDate != null && toDate != null) {
			hql = hql
					+ " and gm.startMonth between :FROM_DATE and :TO_DATE ";
			map.put("FROM_DATE", new java.sql.Date(fDate.getTime()));
			map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
		} else if (fDate != null && toDate == null) {
			hql = hql + " and gm.startMonth >= :FROM_DATE ";
			map.put("FROM_DATE", new java.sql.Date(fDate.getTime()));
		} else if (fDate == null && toDate != null) {
			hql = hql + " and gm.startMonth <= :TO_DATE ";
			map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
		}
		hql = hql + " order by gm.startMonth ";
		
		res.addAll(query(hql, map));
		return res;
	}

	public String getYearMonth(Date date) throws DBAccessException {
		String monthYear = "";
		HashMap map = new HashMap();
		String hql = "select gm.monthYear from GlMonth gm where :DATE  between gm.startMonth and gm.endMonth ";
		map.put("DATE", new java.sql.Date(date.getTime()));
		monthYear = (String) queryObject(hql, map); 
		// With no GL month covering the date, the code builds the code from the calendar date
		// through YearMonthManager, so callers never get null or an empty string back.
		if(monthYear == null || monthYear.equalsIgnoreCase("")){
			monthYear = YearMonthManager.getYearMonth(date, false);
		}
		return monthYear;
	}

	public Date getMonthFirstDate(String yearMonth) throws DBAccessException {
		return this.getMonthDate(yearMonth, false);
	}

	public Date getMonthEndDate(String yearMonth) throws DBAccessException {
		return this.getMonthDate(yearMonth, true);
	}

	public Date getMonthDate(String yearMonth, boolean isEndDate) throws DBAccessException {
		Date monthYearDate = new Date();
		HashMap map = new HashMap();
		map.put("MONTHYEAR", yearMonth);
		String hql = "select gm.startMonth from GlMonth gm where gm.monthYear = :MONTHYEAR ";
		if (isEndDate) {
			hql = "select gm.endMonth from GlMonth gm where gm.monthYear = :MONTHYEAR ";
		}

		monthYearDate = (Date) queryObject(hql, map);
		// Same fallback rule as in getYearMonth: a month code with no GlMonth row still yields a
		// date, computed from the calendar.
		if(monthYearDate == null && !isEndDate){
			monthYearDate = YearMonthManager.getMonthFirstDate(yearMonth);
		}else if(monthYearDate == null && isEndDate){
			monthYearDate = YearMonthManager.getMonthEndDate(yearMonth);
		}
		return monthYearDate;
	}

	public String getLastMonthYearMonth(String yearMonth) throws DBAccessException {
		// Steps back from the first day of the given month, so the result is the code of the GL
		// month covering the earlier date, or its calendar code if no row covers it.
		Date t = getMonthDate(yearMonth, false);

		Calendar cal = Calendar.getInstance();
		cal.setTime(t);
		Date lastMonth = BB2Util.getDateAfter(t, -1, 6);
		return getYearMonth(lastMonth);
	}

	public String getNextMonthYearMonth(String yearMonth) throws DBAccessException {
		// Steps forward from the month's end date, so the new date falls in the following period
		// whatever that month's length.
		Date t = getMonthDate(yearMonth, true);

		Calendar cal = Calendar.getInstance();
		cal.setTime(t);
		Date nextMonth = BB2Util.getDateAfter(t, 1, 6);
		return getYearMonth(nextMonth);
	}

	public List<GlMonthVO> findGlMonthByFyNumber(String fyNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from GlMonth where fy = :FY order by startMonth";
		HashMap map = new HashMap();
		map.put("FY", fyNumber);
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Selects months by the fiscal year's date range, not by the fy column as
	 * findGlMonthByFyNumber does.
	 */
	public Collection<GlMonthVO> findGlMonthsByFyNumber(String fyNumber) throws DBAccessException {
		FiscalYearSettings po = new AccountFiscalYearSettingsDao(
				getBB2Account()).findFiscalYearSettingsPoByPk(fyNumber);
		Date fdate = po.getStartDate();
		Date tdate = po.getEndDate();
		return (List) getAllGlMonthByDate(fdate, tdate);
	}

	public Collection<GlMonthVO> getAllGlMonthByDate(Date fromDate,
			Date toDate) throws DBAccessException {
		String hql = "from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE order by gm.startMonth";
		HashMap map = new HashMap();
		map.put("STARTDATE", fromDate);
		map.put("TODATE", toDate);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public int getGlMonthByFyNumberCount(String fyNumber) throws DBAccessException {
		String hql = "select count(*) from GlMonth where fy = :FY order by startMonth ";
		HashMap map = new HashMap();
		map.put("FY", fyNumber);
		return getCount(hql, map);
	}

	public List<GlMonthVO> findLatestOpenFYGlMonth(int firstIndex, int maxLength) throws DBAccessException {
		// Takes the fiscal year of the earliest open month among years that use account periods,
		// then pages through all months of that year.
		String hql = "select fy.fy from FiscalYearSettings fy left join fy.acctPeriod gm where fy.useAccountPeriod=1 and gm.status =:STATUS order by gm.startMonth ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		String fyNumber = (String) queryObject(hql, map);
		return findGlMonthByFyNumber(fyNumber, firstIndex, maxLength);
	}

	public GeneralLedgerSettingsVO getGS() throws DBAccessException {

		// Settings are cached per value of getBB2Account().getSystem(), so each system keeps its
		// own entry in this one map. A null result is stored too, and the query reruns on the next
		// call only because get() then sees null again.
		if (generalLedgerSettings.get(this.getBB2Account().getSystem()) == null) {
			Object obj = execute(new HibernateInvoker() {
				public Object invoke(Session session) 
						throws HibernateException {
					Query query = session
							.createQuery("from GeneralLedgerSettings gs");
					List list = query.list();
					if (list == null || list.size() == 0) {
						return null;
					} else {
						return (GeneralLedgerSettingsVO) PVFactory.getInstance().getVO(
								(GeneralLedgerSettings) list.iterator().next());
					}
				}
			});
			generalLedgerSettings.put(this.getBB2Account().getSystem(), obj);
		}
		return (GeneralLedgerSettingsVO) generalLedgerSettings.get(this
				.getBB2Account().getSystem());
	}

	public GeneralLedgerSettingsVO updateGS(GeneralLedgerSettingsVO vo)
	throws DBAccessException {
		if (vo != null) {
			update(PVFactory.getInstance().getPO(vo));
			// The cache entry is dropped only after the update call returns, so the getGS() below
			// rereads the row and caches the new values.
			generalLedgerSettings.remove(this.getBB2Account().getSystem());
		}
		return getGS();
	}

	public void updateGSByPo(GeneralLedgerSettings po) throws DBAccessException {
		if (po != null) {
			update(po);
			// Without this removal, getGS() would keep returning the settings cached before this
			// update.
			generalLedgerSettings.remove(this.getBB2Account().getSystem());			
		}
	}

	public GeneralLedgerSettingsVO updateTransactionLockDate(Date date) throws DBAccessException {
		// Loads the entity fresh rather than from the cache, because the cache holds value objects
		// and update() needs the persistent object.
		GeneralLedgerSettings po = this.getGSPo();
		po.setLockedTransactionDate(date);
		this.updateGSByPo(po);

		return this.getGS();
	}

	public GeneralLedgerSettings getGSPo() throws DBAccessException {
		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) 
					throws HibernateException {
				Query query = session
						.createQuery("from GeneralLedgerSettings gs");
				List list = query.list();
				if (list == null || list.size() == 0) {
					return null;
				} else {
					return (GeneralLedgerSettings) list.iterator().next();
				}
			}
		});
		return (GeneralLedgerSettings) obj;
	}

	public AccountCreditVO addAccountCredit(AccountCreditVO vo)
	throws DBAccessException {
		AccountCredit po = (AccountCredit) PVFactory.getInstance().getPO(vo);
		AccountCredit po1 = (AccountCredit) add(po, po.getPk());
		return (AccountCreditVO) PVFactory.getInstance().getVO(po1);
	}

	public void deleteAccountCredit(AccountCreditVO vo) throws DBAccessException {
		AccountCredit po = (AccountCredit) PVFactory.getInstance().getPO(vo);
		delete(po);
	}

	public void updateAccountCredit(AccountCreditVO vo) throws DBAccessException {
		AccountCredit po = (AccountCredit) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public AccountCreditVO getAccountCreditByPk(
			AccountCreditDebitPK accountCreditDebitPk) throws DBAccessException {
		return (AccountCreditVO) findByPk(AccountCredit.class,
				accountCreditDebitPk);
	}

	public AccountCredit getAccountCreditPoByPk(
			AccountCreditDebitPK accountCreditDebitPk) throws DBAccessException {
		return (AccountCredit) findPoByPk(AccountCredit.class,
				accountCreditDebitPk);
	}

	public List findAccountCreditByGL(String transactionNumber)
	throws DBAccessException {
		// Lines come back in item number order within the transaction.
		String hql = "from AccountCredit gc  where gc.pk.transactionNumber = :TRANSNUMBER  order by gc.pk.itemNumber asc ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TRANSNUMBER", transactionNumber);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public boolean isAccountCreditInOpenFiscalYear(String accountNumber)
	throws DBAccessException {
		String hql = "select count(*) from AccountCredit gc where gc.accountNumber = :ACCOUNTNUMBER ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ACCOUNTNUMBER", accountNumber);
		Collection<FiscalYearSettings> list = new AccountFiscalYearSettingsDao(
				getBB2Account()).getOpenFiscalYearSettingsPo();
		// With no open fiscal year this returns false without running the count query.
		if (list == null || list.isEmpty())
			return false;
		// Every open fiscal year adds its own date condition with "and", so with two or more open
		// years only credits inside all of those ranges are counted. A year with neither date adds
		// no condition.
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			FiscalYearSettings element = (FiscalYearSettings) iter.next();
			Date startDate = element.getStartDate();
			Date endDate = element.getEndDate();
			if (startDate == null && endDate == null) {
				continue;
			} else if (startDate != null && endDate == null) {
				// Dates are put into the query text as literals in java.sql.Date form yyyy-mm-dd,
				// not bound as parameters like ACCOUNTNUMBER.
				hql += " and gc.transactionDate >= '"
					+ new java.sql.Date(startDate.getTime()) + "' ";
			} else if (startDate == null && endDate != null) {
				hql += " and gc.transactionDate < '"
					+ new java.sql.Date(endDate.getTime()) + "' ";
			} else {
				hql += " and gc.transactionDate between '"
					+ new java.sql.Date(startDate.getTime()) + "' and '"
					+ new java.sql.Date(endDate.getTime()) + "' ";
			}
		}

		return isExist(hql, map);
	}

	public BigDecimal getAccountCreditTotalByAccountNumber(
			String accountNumber, String glNumber) throws DBAccessException {

		// Sums every credit on the account except the lines of the given transaction. The sum is
		// null when no rows match.
		String hql = "select sum(credit) from AccountCredit where accountNumber = :ACCOUNTNUMBER and pk.transactionNumber != :GLNUMBER";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ACCOUNTNUMBER", accountNumber);
		map.put("GLNUMBER", glNumber);
		return (BigDecimal) queryObject(hql, map);
	}

	public AccountDebitVO addAccountDebit(AccountDebitVO vo)
	throws DBAccessException {
		AccountDebit po = (AccountDebit) PVFactory.getInstance().getPO(vo);
		AccountDebit po1 = (AccountDebit) add(po, po.getPk());
		return (AccountDebitVO) PVFactory.getInstance().getVO(po1);
	}

	public void deleteAccountDebit(AccountDebitVO vo) throws DBAccessException {
		AccountDebit po = (AccountDebit) PVFactory.getInstance().getPO(vo);
		delete(po);
	}

	public void updateAccountDebit(AccountDebitVO vo) throws DBAccessException {
		AccountDebit po = (AccountDebit) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public AccountDebitVO getAccountDebitByPk(
			AccountCreditDebitPK accountCreditDebitPk) throws DBAccessException {
		return (AccountDebitVO) findByPk(AccountDebit.class,
				accountCreditDebitPk);
	}

	public List findAccountDebitByGL(String transactionNumber)
	throws DBAccessException {
		String hql = "from AccountDebit gc  where gc.pk.transactionNumber = :TRANSNUMBER  order by gc.pk.itemNumber asc ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TRANSNUMBER", transactionNumber);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

}
