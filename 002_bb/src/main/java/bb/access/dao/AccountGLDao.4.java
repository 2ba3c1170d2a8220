package bb.access.dao;
import bb.common.AccountsCreditDebitListResult;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.DebitsCreditsResult;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

@SuppressWarnings("unchecked")
public class AccountGLDao extends BaseDao {
	private CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());

	public List findCreditListByApNumber(String apNumber, String language, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, " + " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, " + " gd.accountNumber as accountNumber, " + " gd.credit as creditDebit, "
				+ " (case when ml.description is null then ga.description else ml.description end) as description ";
		// The left joins keep credits that have no chart account or no translation. The with
		// clause joins only descriptions in the requested language, or with a null language, and
		// the select falls back to the chart description when none matches.
		hql += " from AccountCredit gd, GeneralLedger gl  left join gd.accountsChart ga left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null ) ";
		hql += "where gl.transactionNumber = gd.pk.transactionNumber ";
		// With one GL per batch payment, a GL row's payable number can hold more than one AP
		// number, so it is matched with a contains pattern; otherwise an exact match is used.
		if (coDao.getCompanySettings().isOneGLForBatchPayment()) {
			hql += " and gl.accountsPayableNumber like :APNUMBER ";
		} else {
			hql += "  and gl.accountsPayableNumber = :APNUMBER ";
		}

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("LANGUAGE", language);
		if (coDao.getCompanySettings().isOneGLForBatchPayment()) {
			// The wrapped pattern also matches any payable number that has apNumber inside it, for
			// example "12" inside "A123".
			map.put("APNUMBER", "%" + apNumber + "%");
		} else {
			map.put("APNUMBER", apNumber);
		}
		return findByHqlTransformer(hql, map, AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	/**
	 * Always uses the contains match, whatever isOneGLForBatchPayment says, so it can count rows
	 * the list query leaves out.
	 */
	public int getCreditListCountByApNumber(String apNumber) throws DBAccessException {
		String hql = "select count(*) " + " from AccounCredit gd, GeneralLedger gl " + " left join gd.accountsChart " + " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.accountsPayableNumber like :APNUMBER ";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APNUMBER", "%" + apNumber + "%");
		return getCount(hql, map);
	}

	public DebitsCreditsResult getDebitsCreditsResultForAP(String apNumber, String language) throws DBAccessException {
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(apNumber);
		// First index 0 with Integer.MAX_VALUE as the page size loads every matching row in a
		// single page.
		res.setCredits(findCreditListByApNumber(apNumber, language, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByApNumber(apNumber, language, 0, Integer.MAX_VALUE));
		return res;
	}

	public List findDebitListByAppNumber(String appNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, " + " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, " + " gd.accountNumber as accountNumber, " + " gd.debit as creditDebit, "
				+ " gd.accountsChart.description as description ";
		hql += " from AccountDebit gd, GeneralLedger gl  left join gd.accountsChart ";
		hql += " where gl.transactionNumber = gd.pk.transactionNumber ";
		hql += " and gl.appNumber = :APPNUMBER ";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APPNUMBER", appNumber);
		return findByHqlTransformer(hql, map, AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	
	public int getDebitListCountByAppNumber(String appNumber) throws DBAccessException {
		String hql = "select count(*) " + " from AccountDebit gd, GeneralLedger gl " + " left join gd.accountsChart " + " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.appNumber = :APPNUMBER ";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APPNUMBER", appNumber);
		return getCount(hql, map);
	}

	public List findCreditListByAppNumber(String appNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, " + " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, " + " gd.accountNumber as accountNumber, " + " gd.credit as creditDebit, "
				+ " gd.accountsChart.description as description ";
		hql += " from AccountCredit gd, GeneralLedger gl  left join gd.accountsChart ";
		hql += " where gl.transactionNumber = gd.pk.transactionNumber ";
		hql += " and gl.appNumber = :APPNUMBER ";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APPNUMBER", appNumber);
		return findByHqlTransformer(hql, map, AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	public int getCreditListCountByAppNumber(String appNumber) throws DBAccessException {
		String hql = "select count(*) " + " from AccounCredit gd, GeneralLedger gl " + " left join gd.accountsChart " + " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.appNumber = :APPNUMBER ";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APPNUMBER", appNumber);
		return getCount(hql, map);
	}

	public DebitsCreditsResult getDebitsCreditsResultForAPP(String appNumber) throws DBAccessException {
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(appNumber);
		res.setCredits(findCreditListByAppNumber(appNumber, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByAppNumber(appNumber, 0, Integer.MAX_VALUE));
		return res;
	}

	public List findDebitListByArpNumber(String arpNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, " + " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, " + " gd.accountNumber as accountNumber, " + " gd.debit as creditDebit, "
				+ " gd.accountsChart.description as description ";
		hql += " from AccountDebit gd, GeneralLedger gl  left join gd.accountsChart ";
		hql += " where gl.transactionNumber = gd.pk.transactionNumber ";
		hql += " and gl.arpNumber = :ARPNUMBER ";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ARPNUMBER", arpNumber);
		return findByHqlTransformer(hql, map, AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	
	public int getDebitListCountByArpNumber(String arpNumber) throws DBAccessException {
		String hql = "select count(*) " + " from AccountDebit gd, GeneralLedger gl " + " left join gd.accountsChart " + " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.arpNumber = :ARPNUMBER ";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ARPNUMBER", arpNumber);
		return getCount(hql, map);
	}

	public List findCreditListByArpNumber(String arpNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, " + " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, " + " gd.accountNumber as accountNumber, " + " gd.credit as creditDebit, "
				+ " gd.accountsChart.description as description ";
		hql += " from AccountCredit gd, GeneralLedger gl  left join gd.accountsChart ";
		hql += " where gl.transactionNumber = gd.pk.transactionNumber ";
		hql += " and gl.arpNumber = :ARPNUMBER ";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ARPNUMBER", arpNumber);
		return findByHqlTransformer(hql, map, AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	public int getCreditListCountByArpNumber(String arpNumber) throws DBAccessException {
		String hql = "select count(*) " + " from AccounCredit gd, GeneralLedger gl " + " left join gd.accountsChart " + " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.arpNumber = :ARPNUMBER ";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ARPNUMBER", arpNumber);
		return getCount(hql, map);
	}

	public DebitsCreditsResult getDebitsCreditsResultForARP(String arpNumber) throws DBAccessException {
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(arpNumber);
		res.setCredits(findCreditListByArpNumber(arpNumber, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByArpNumber(arpNumber, 0, Integer.MAX_VALUE));
		return res;
	}

	public String getMaxTransactionNumberByCheckNumber(String checkNumber) throws DBAccessException {
		// Transaction numbers are strings, so max is by text order: "9" sorts above "10".
		String hql = "select max(tt.transactionNumber) as maxTn " + " from GeneralLedger tt " + " where tt.checkNumber = :CHECKNUMBER";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("CHECKNUMBER", checkNumber);
		return (String) queryObject(hql, map);
	}

	public String getMinTransactionNumberByCheckNumber(String checkNumber) throws DBAccessException {
		String hql = "select min(tt.transactionNumber) as maxTn " + " from GeneralLedger tt " + " where tt.checkNumber = :CHECKNUMBER";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("CHECKNUMBER", checkNumber);
		return (String) queryObject(hql, map);
	}

	public java.util.Date getTransactionDateOfGeneralLedger(String transactionNumber) throws DBAccessException {
		String hql = "select transactionDate from GeneralLedger where transactionNumber=:TRANSACTIONNUMBER";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TRANSACTIONNUMBER", transactionNumber);
		return (java.util.Date) queryObject(hql, map);
	}
	
	public String getCurrentTransactionNumber(String arNumber) throws DBAccessException {
		// The most recently changed ledger row comes first; what queryObject returns when several
		// rows match depends on BaseDao.
		String hql = "select tt.transactionNumber as maxTn " + " from GeneralLedger tt " + " where tt.invoiceNumber = :INVOICE " + " order by tt.lastChangeDate desc";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);
		return (String) queryObject(hql, map);
	}
	public String getCurrentTransactionNumber(String arpNumber, String itemNumber) throws DBAccessException {
		String hql = "select tt.transactionNumber as maxTn " + " from GeneralLedger tt "
				+ " where tt.arpNumber = :ARPNUMBER and tt.arpItemNumber = :ITEM " + " order by tt.lastChangeDate desc";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ARPNUMBER", arpNumber);
		map.put("ITEM", itemNumber);
		return (String) queryObject(hql, map);
	}

	/**
	 * Copies credit rows that match the filters into TempAccountDebitCredit, tags them with
	 * userName and the filter key, and returns the number of rows inserted. Filters left null or
	 * blank are not applied.
	 */
	public int initTempAccountDebitCreditByCredit(final String companyUnitId, final String accountNumber, final Date fromDate, final Date toDate,
			final String[] transTypes, final String[] include, final String[] exclude, final String addressLike, final String userName) throws DBAccessException {

		// mothedParm is written into every inserted row and identifies which filter set filled the
		// temp rows. Its text must follow the same filters that build the query below.
		String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, fromDate, toDate, transTypes, include, exclude, addressLike);
		String hql_con = "";
		// scalar values bound as named parameters in the invoker below
		final HashMap<String, Object> params = new HashMap<String, Object>();
		Set<String> includeSubNumber;
		// A company unit of "0", empty or blank means all units, so no unit clause is added; the
		// key builder below skips the same values.
		if (companyUnitId != null && !companyUnitId.trim().equals("") && !companyUnitId.equalsIgnoreCase("0")) {
			hql_con = hql_con + " and gc.companyUnitId = :COMPANYUNITID ";
			params.put("COMPANYUNITID", companyUnitId.trim());
		}
		if (BB2Util.isNotEmptyString(accountNumber)){
			// The filter is widened to the sub accounts returned for this account, and they are
			// bound as the ACCOUNTS list.
			includeSubNumber = getSubGcByParentGa(null,accountNumber);
			hql_con = hql_con + " and gc.accountNumber in (:ACCOUNTS) ";
		}
		else{
			includeSubNumber = null;
		}
		if (fromDate != null && toDate != null) {
			// Dates go into the query text as java.sql.Date literals in yyyy-mm-dd form, so only
			// the day counts; 2024-03-05 14:30 and 2024-03-05 00:00 yield the same bound, and with
			// between both end days are included.
			hql_con = hql_con + " and gc.transactionDate between '" + new java.sql.Date(fromDate.getTime()) + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
		} else if (fromDate != null && toDate == null) {
			hql_con = hql_con + " and gc.transactionDate >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
		} else if (fromDate == null && toDate != null) {
			hql_con = hql_con + " and gc.transactionDate <= '" + new java.sql.Date(toDate.getTime()) + "' ";
		}
		if (transTypes != null && transTypes.length > 0) {
			boolean started = false;
			int typeIndex = 0;
			for (String type : transTypes) {
				if (type != null && !type.trim().isEmpty()) {
					if (!started) {
						// The group opens with the always-false 1=2 so each type can be added as
						// "or ...". Blank entries are skipped, and if every entry is blank no
						// group is opened and type does not narrow the rows.
						hql_con = hql_con + " and ( 1=2 ";
						started = true;
					}
					// typeIndex counts only the non-blank types, so placeholders run TYPE0, TYPE1,
					// ... without gaps; for {"A", " ", "B"} they are TYPE0 for A and TYPE1 for B.
					hql_con = hql_con + " or gc.transactionType = :TYPE" + typeIndex + " ";
					params.put("TYPE" + typeIndex, type.trim());
					typeIndex++;
				}
			}
			if (started) {
				hql_con = hql_con + " ) ";
			}
		}
		if (include != null && include.length > 0) {
			hql_con += " AND gc.addressId IN (:INCLUDE) ";
		}
		if (exclude != null && exclude.length > 0) {
			hql_con += " AND gc.addressId NOT IN (:EXCLUDE)";
		}
		if (addressLike != null && !addressLike.trim().equalsIgnoreCase("")) {
			hql_con += " and gc.addressId like :ID ";
			// Only a trailing % is added, so this matches addresses that start with addressLike.
			// Here the text is not trimmed, while the debit path trims it, so a trailing space
			// changes the match here only.
			params.put("ID", addressLike + "%");
		}
		String hql = "insert into TempAccountDebitCredit (user, mothedParm, transactionNumber, addressId, accountNumber,"
				+ "description, credit,originalCredit,exchange,currency, companyUnitId) " + " select :USERNAME, :MOTHEDPARM, "
				+ "gc.pk.transactionNumber, gc.addressId, gc.accountNumber, gc.description, gc.credit,"
				+ "gc.originalCredit,gc.exchange, gc.currency,gc.companyUnitId " + " from AccountCredit gc where 1=1 ";
		params.put("USERNAME", userName);
		params.put("MOTHEDPARM", mothedParm);
		final String hqlFinal = hql + hql_con;
		Object obj = this.execute(new HibernateInvoker() {
			
			// Placeholders are bound by the names the parsed query reports, so a list or value is
			// bound only when its clause was added above; a map entry with no matching placeholder
			// is never bound.
			public Object invoke(Session session) throws HibernateException {
				Query q = session.createQuery(hqlFinal);
				String[] names = q.getNamedParameters();
				if (names != null && names.length > 0) {
					for (int i = 0; i < names.length; i++) {
						if (names[i].equalsIgnoreCase("INCLUDE")) {
							q.setParameterList(names[i], include);
						}
						if (names[i].equalsIgnoreCase("EXCLUDE")) {
							q.setParameterList(names[i], exclude);
						}
						// When no account number was given, the ACCOUNTS clause was never added,
						// so includeSubNumber stays null and this binding is skipped.
						if (names[i].equalsIgnoreCase("ACCOUNTS") && includeSubNumber != null) {
							q.setParameterList(names[i], includeSubNumber);
						}
						if (params.containsKey(names[i])) {
							q.setParameter(names[i], params.get(names[i]));
						}
					}
				}
				int numberInserted = q.executeUpdate();
				return new Integer(numberInserted);
			}
		});
		return ((Integer) obj).intValue();
	}

	/**
	 * Same as the credit version but copies debit and originalDebit from AccountDebit. Here dates
	 * and lists are bound as parameters through updateByHql instead of being written into the
	 * query text.
	 */
	public int initTempAccountDebitCreditByDebit(String companyUnitId, String accountNumber, Date fromDate, Date toDate, String[] transTypes, String[] include,
			String[] exclude, String addressLike, String userName) throws DBAccessException {
		String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, fromDate, toDate, transTypes, include, exclude, addressLike);
		String hql_con = "";
		java.util.HashMap<String, Object> map = new HashMap<String, Object>();
		Set<String> includeSubNumber;
		if (companyUnitId != null && !companyUnitId.trim().equals("") && !companyUnitId.equalsIgnoreCase("0")) {
			hql_con = hql_con + " and gc.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		if (BB2Util.isNotEmptyString(accountNumber)){
			includeSubNumber = getSubGcByParentGa(null, accountNumber);
			hql_con = hql_con + " and gc.accountNumber in (:ACCOUNTS) ";
			map.put("ACCOUNTS", includeSubNumber);
		}
		if (fromDate != null && toDate != null) {
			// Bound as java.sql.Date, so the time of day is dropped from both ends and the range
			// covers whole days.
			hql_con += " and gc.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));

		} else if (fromDate != null && toDate == null) {
			hql_con += " and gc.transactionDate >= :FDATE";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql_con += " and gc.transactionDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		if (transTypes != null && transTypes.length > 0) {
			boolean started = false;
			int typeIndex = 0;
			for (String type : transTypes) {
				if (type != null && !type.trim().isEmpty()) {
					if (!started) {
						hql_con = hql_con + " and ( 1=2 ";
						started = true;
					}
					hql_con = hql_con + " or gc.transactionType = :TYPE" + typeIndex + " ";
					map.put("TYPE" + typeIndex, type.trim());
					typeIndex++;
				}
			}
			if (started) {
				hql_con = hql_con + " ) ";
			}
		}
		if (include != null && include.length > 0) {
			hql_con += " AND gc.addressId IN (:INCLUDE) ";
			map.put("INCLUDE", include);
		}
		if (exclude != null && exclude.length > 0) {
			hql_con += " AND gc.addressId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", exclude);
		}
		if (addressLike != null && !addressLike.trim().equalsIgnoreCase("")) {
			hql_con += " and gc.addressId like :ID";
			map.put("ID", addressLike.trim() + "%");
		}
		String hql = "insert into TempAccountDebitCredit (user, mothedParm, transactionNumber, addressId, accountNumber,"
				+ "description, debit,originalDebit,exchange,currency, companyUnitId )  " + "select :USERNAME, :MOTHEDPARM, "
				+ "gc.pk.transactionNumber, gc.addressId, gc.accountNumber, gc.description, gc.debit,"
				+ "gc.originalDebit, gc.exchange,gc.currency, gc.companyUnitId " + " from AccountDebit gc where 1=1 ";
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);
		hql = hql + hql_con;
		return this.updateByHql(hql, map);
	}

	public void deleteTempAccountDebitCredit(String userName) throws DBAccessException {
		String hql = " delete from TempAccountDebitCredit ";
		hql += " where user = :USERNAME ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		this.delete(hql, map);
	}

	/**
	 * Deletes the debit and credit rows of the given transaction.
	 * 
	 * @param transactionNumber
	 * @throws DBAccessException
	 */
	public void deleteGLAccountDebitCredit(String transactionNumber) throws DBAccessException {
		String hql = " delete from AccountDebit ";
		hql += " where tn = :TRANSNUMBER";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TRANSNUMBER", transactionNumber);
		this.delete(hql, map);
		hql = " delete from AccountCredit where tn = :TRANSNUMBER ";
		this.delete(hql, map);
	}

	/**
	 * Builds the filter key by joining the filters in a fixed order, upper-cased and trimmed.
	 * Fields are joined with no separator, so unit "1" with account "23" and unit "12" with
	 * account "3" both give "123". Changing this order or format stops keys already stored in the
	 * temp table from matching.
	 */
	private String getTempAccountDebitCreditMothedParm(String companyUnitId, String accountNumber, Date fromDate, Date toDate, String[] transTypes, String[] include,
			String[] exclude, String addressLike) {
		StringBuffer mothedParm = new StringBuffer();
		if (companyUnitId != null && !companyUnitId.trim().equals("") && !companyUnitId.equalsIgnoreCase("0")) {
			mothedParm.append(companyUnitId.trim().toUpperCase());
		}
		if (accountNumber != null && !accountNumber.trim().equalsIgnoreCase("")) {
			mothedParm.append(accountNumber.trim().toUpperCase());
		}
		if (fromDate != null && toDate != null) {
			mothedParm.append(" " + new java.sql.Date(fromDate.getTime()).toString() + " " + new java.sql.Date(toDate.getTime()).toString());
		} else if (fromDate != null && toDate == null) {
			mothedParm.append(" " + new java.sql.Date(fromDate.getTime()).toString());
		} else if (fromDate == null && toDate != null) {
			mothedParm.append(" " + new java.sql.Date(toDate.getTime()).toString());
		}
		if (transTypes != null && transTypes.length > 0) {
			for (String accountType : transTypes) {
				if (accountType != null && !accountType.trim().equalsIgnoreCase("")) {
					mothedParm.append(" " + accountType.trim().toUpperCase());
				}
			}
		}
		if (include != null && include.length > 0) {
			for (int i = 0; i < include.length; i++) {
				// Unlike transTypes, these entries are not checked for null; a null element makes
				// trim throw.
				mothedParm.append(" " + include[i].trim().toUpperCase());
			}
		}
		if (exclude != null && exclude.length > 0) {
			for (int i = 0; i < exclude.length; i++) {
				mothedParm.append(" " + exclude[i].trim().toUpperCase());
			}
		}
		if (addressLike != null && !addressLike.trim().equalsIgnoreCase("")) {
			mothedParm.append(" " + addressLike.trim().toUpperCase());
		}
		return mothedParm.toString().trim();
	}

	/**
	 * Returns true when the newest temp row for this user and key is more than 6000 ms old, or
	 * when there is none, since lastTime then stays 0. A load within the last 6 seconds is reused.
	 */
	private boolean isNeedReloadTempAccountDebitCrecitDB(String userName, String mothedParm) throws DBAccessException {
		String hql = " select max(temp_gdc.lastChangeDate) as date ";
		hql += " from TempAccountDebitCredit temp_gdc ";
		hql += " where temp_gdc.user = :USERNAME ";
		hql += " and temp_gdc.mothedParm = :MOTHEDPARM ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);
		List poList = this.queryWithOutOrderBy(hql, map);
		/***************************************************************************
		 * If tempTable has this mothedParm, we need check maxLastChangeDate is
		 * over 6 seconds, if yes, we need reload date into tempTable (or else
		 * we needn't reload).
		 **************************************************************************/
		long lastTime = 0;
		if (poList != null && poList.size() > 0) {
			// The max aggregate gives one row, and its value is null when no rows match; that case
			// is handled like an empty result.
			Date maxDate = (Date) poList.get(0);
			if (maxDate != null) {
				lastTime = maxDate.getTime();
			}
		}
		long now = new java.util.Date().getTime();
		if (now - lastTime > (6000)) {
			return true;
		} else {
			return false;
		}
	}

	public List findGeneralLedgerByDate(final String companyUnitId, final String accountNumber, final String language, final Date fromDate,
			final Date toDate, final String[] transTypes, final String[] include, final String[] exclude, final int orderBy, final String userName, final String checkNumber,
			final int firstIndex, final int maxLength) throws DBAccessException {
		// Fills in needVoid true, no cleared status and false for the last flag, and passes
		// checkNumber on.
		return findGeneralLedgerByDate(companyUnitId, accountNumber, language, fromDate, toDate, transTypes, include, exclude, orderBy, userName, true, null, checkNumber,
				false, firstIndex, maxLength);
	}

	public java.util.List findGeneralLedgerByDate(final String companyUnitId, final String accountNumber, final String language, final java.util.Date fromDate,
			final java.util.Date toDate, final String[] transTypes, final String[] include, final String[] exclude, final int orderBy, final String userName,
			final boolean needVoid, final String clearedStatus, final int firstIndex, final int maxLength) throws DBAccessException {
		// Fills in needVoid and clearedStatus from the caller, with null for the check number and
		// the last flag.
		return findGeneralLedgerByDate(companyUnitId, accountNumber, language, fromDate, toDate, transTypes, include, exclude, orderBy, userName, needVoid, clearedStatus,
				null, null, firstIndex, maxLength);
	}
}
