package bb.access.dao;

import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.biz.acc.checker.NewTransactionNumberFilter;
import bb.common.DBAccessException;
import bb.common.GeneralLedgerListResult;
import bb.common.GeneralLedgerResult;
import bb.common.GeneralLedgerVO;
import bb.common2.BB2Account;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import bb.common.GLDebitCreditListResult;
import java.math.BigDecimal;
import java.util.Map;
import bb.common.AccountsCreditDebitListResult;
import bb.common.DebitsCreditsResult;
import bb.common.BB2Util;
import java.util.Set;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import bb.access.po.AccountsChart;
import bb.access.po.GlClosed;
import bb.access.po.GlMonth;
import bb.access.po.MonthName;
import bb.common.AccountBalanceListResult;
import bb.common.AccountMonthPK;
import bb.common.AccountsChartVO;
import bb.common.AmountsStatementResult;
import bb.common.BB2FiscalYearDate;
import bb.common.GLByDateTotalResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.common.MultiLanguageAccountsChartVO;
import java.util.Calendar;
import org.hibernate.Hibernate;
import bb.common.CompanyUnitAccountPK;
import bb.common.CurrentBalanceResult;
import bb.common.GlMonthVO;
import java.util.Collections;
import java.util.TreeMap;
import bb.access.po.FiscalYearSettings;
import bb.access.po.GeneralLedgerSettings;
import bb.common.AccountCreditDebitPK;
import bb.common.AccountCreditVO;
import bb.common.AccountDebitVO;
import bb.common.FiscalYearSettingsVO;
import bb.common.GeneralLedgerSettingsVO;
import bb.common.YearMonthManager;
import java.util.LinkedHashSet;
import bb.common.Reason;
import bb.access.po.TempAccountsBalance;
import bb.common.AccountingBalanceSheetResult;
import bb.common.ClosingStatementTotalResult;
import bb.common.ShareHoldersEquityResult;
import java.util.HashSet;
import bb.common.ClosingStatementItemResult;
import bb.access.po.AccountingSettings;
import bb.access.po.TempAccountsProfitLoss;
import bb.common.AccountingConfigurationVO;
import bb.common.ClosingStatementResult;
import bb.common.ProfitLossStatementItemResult;
import bb.common.BalanceSheetSideBySideItemResult;
import bb.common.ProfitLossStatementResult;
import bb.common.BB2DoubleCost;
import bb.common.BalanceSheetSideBySideResult;
import bb.common.MonthBalanceResult;
import bb.common2.BB2TransactionMap;
import java.sql.Timestamp;
import bb.access.po.AccountingInfoDocument;
import bb.access.po.GeneralLedgerApproval;
import bb.common.AccountingInfoDocumentVO;
import bb.common.Constant;
import bb.common.GeneralLedgerApprovalVO;
import bb.common.JounalEntryListResult;
import bb.common.GLApprovalListResult;
import bb.common.GeneralLedgerEntry;
import bb.common.GeneralLedgerPrintResult;
import bb.access.po.GLAutoApprove;
import bb.access.po.GeneralLedgerCategory;
import bb.common.BB2DoubleString;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ExchangeAuditItemResult;
import bb.common.GLAutoApproveVO;
import bb.common.GeneralLedgerCategoryVO;
import bb.access.po.BankReconciliationReport;
import bb.access.po.PayableMethod;
import bb.common.BankReconciliationReportVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DepositSummaryResult;

@SuppressWarnings("unchecked")
public class AccountGLDao extends BaseDao {

    private Hashtable<String, Object> generalLedgerSettings = new Hashtable<String, Object>();
	/**
	 * Company settings are read on every lookup, so a change to the batch payment setting takes
	 * effect on the next query.
	 */
    private CompanySettingsDao coDao;

    public AccountGLDao(BB2Account bb2Account) {
        super(bb2Account);
        coDao = new CompanySettingsDao(this.getBB2Account());
        
    }
    
    public GeneralLedgerVO addGeneralLedger(GeneralLedgerVO vo) throws DBAccessException {
        GeneralLedger po = (GeneralLedger) PVFactory.getInstance().getPO(vo);
        // The transaction number is passed as the key the row is stored under.
        GeneralLedger po1 = (GeneralLedger) add(po, po.getTransactionNumber());
        return (GeneralLedgerVO) PVFactory.getInstance().getVO(po1);
    }
    
    public GeneralLedger addGeneralLedgerPo(GeneralLedger po) throws DBAccessException {
        
        return (GeneralLedger) add(po, po.getTransactionNumber());
    }

    /*
     * set general ledger credit and general ledger debit summary
     */
    public static GeneralLedger setGeneralLedgerSummary(GeneralLedger gl, String summary) {
        // Does nothing if the summary is null or empty or gl is null, and returns gl unchanged.
        // Otherwise every credit and debit line gets the same description.
        if (summary != null && !"".equalsIgnoreCase(summary) && gl != null) {
            if (gl.getAccountCredit() != null && !gl.getAccountCredit().isEmpty()) {
                Iterator<AccountCredit> it = gl.getAccountCredit().iterator();
                while (it.hasNext()) {
                    AccountCredit gc = it.next();
                    gc.setDescription(summary);
                }
            }
            if (gl.getAccountDebit() != null && !gl.getAccountDebit().isEmpty()) {
                Iterator<AccountDebit> it = gl.getAccountDebit().iterator();
                while (it.hasNext()) {
                    AccountDebit gd = it.next();
                    gd.setDescription(summary);
                }
            }
        }
        return gl;
    }
    
    /*
     * delete all info in database about general ledger
     */
    public void deleteAllGeneralLedger() throws DBAccessException {
        // Clears headers (gl) and their credit (gc) and debit (gd) lines, then resets every
        // gl_closed row to open. The in-memory transaction number filter is cleared last so it no
        // longer remembers numbers that are now gone from the database.
        String sql = "delete from gl";
        updateBySql(sql);
        sql = "delete from gc";
        updateBySql(sql);
        sql = "delete from gd";
        updateBySql(sql);
        sql = "update gl_closed set closed = 0";
        updateBySql(sql);
        NewTransactionNumberFilter.clear();
    }

    /*
     * delete general ledger by value object
     */
    public void deleteGeneralLedger(GeneralLedgerVO vo) throws DBAccessException {
        GeneralLedger po = (GeneralLedger) PVFactory.getInstance().getPO(vo);
        delete(po);
    }

    /*
     * delete a general ledger by primary key
     */
    public void deleteGeneralLedgerByPK(String glNumber) throws DBAccessException {
        deletePO(GeneralLedger.class, glNumber);
    }

    /*
     * update general ledger by its value object
     */
    public void updateGeneralLedger(GeneralLedgerVO vo) throws DBAccessException {
        GeneralLedger po = (GeneralLedger) PVFactory.getInstance().getPO(vo);
        update(po);
    }

    /*
     * update general ledger by its persistent object
     */
    public void updateGeneralLedgerPO(GeneralLedger po) throws DBAccessException {

        update(po);
    }

    /**
     * delete all GeneralLedgerCredit and GeneralLedgerDebit by tn number
     * 
     * @param transactionNumber
     * @throws DBAccessException
     */
    public void deleteGeneralLedgerCreditDebit(String transactionNumber) throws DBAccessException {
        // Removes both line kinds for one tn but leaves the gl header itself. The same parameter
        // map serves both statements.
        String hql = "delete from AccountCredit where  tn = :TN ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("TN", transactionNumber);
        this.delete(hql, map);

        hql = "delete from AccountDebit where tn = :TN ";
        this.delete(hql, map);
    }

    /**
     * delete GeneralLedgerDebit by tn number
     * 
     * @param transactionNumber
     * @throws DBAccessException
     */
    public void deleteGeneralLedgerDebit(String transactionNumber) throws DBAccessException {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("TN", transactionNumber);
        String hql = "delete from AccountDebit where tn = :TN ";
        this.delete(hql, map);
    }

    /**
     * get category and date from GeneralLedger by tn
     * 
     * @param transactionNumber
     * @return Object[]
     * @throws DBAccessException
     */
    public Object[] getCategoryAndDate(String transactionNumber) throws DBAccessException {
        // Native SQL. Gives the row's columns in order: category, category sequence, transaction
        // date.
        String sql = "select gl_cat,cat_seq, td from gl where tn = :TN";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("TN", transactionNumber);
        return (Object[])queryObjectWithSql(sql, map);
    }

    /*
     * get general ledger po by transaction number
     */
    public GeneralLedger getGeneralLedger(String transactionNumber) throws DBAccessException {

        return (GeneralLedger) findPoByPk(GeneralLedger.class, transactionNumber);
    }
    
    public GeneralLedger getGeneralLedgerPO(String arNumber, String transactionType) throws DBAccessException {
        // Several headers can share an invoice and type. The descending tn order is meant to give
        // the newest first, depending on what getPo picks from the list.
        String hql = "from GeneralLedger gl where gl.invoiceNumber=:INVOICE and gl.transactionType=:TRANSACTIONTYPE order by transactionNumber desc";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("INVOICE", arNumber);
        map.put("TRANSACTIONTYPE", transactionType);
        return (GeneralLedger) getPo(hql, map);
    }
    /*
     * get general ledger po without Gd,GC
     * 
     */
    public GeneralLedger getGeneralLedgerPOWithOutGdGc(String arNumber, String transactionType) throws DBAccessException {
        // The projection leaves out the credit and debit collections, so they stay unset on the
        // returned object. Every alias must match a GeneralLedger property name for the
        // transformer to fill it.
        String hql = "select gl.transactionNumber as transactionNumber, gl.lastChangeDate as lastChangeDate, gl.transactionDate as transactionDate, gl.transactionType as transactionType, gl.customerId as customerId, gl.batch as batch, gl.currency as currency, gl.exchange as exchange, gl.checkNumber as checkNumber, gl.memo as memo, gl.checkPrinted as checkPrinted, gl.bankReconsiled as bankReconsiled, gl.lastChangeUser as lastChangeUser, gl.lastChangeTimes as lastChangeTimes, gl.adate as adate, gl.reldoc as reldoc, gl.purchaseOrderNumber as purchaseOrderNumber, gl.receiverNumber as receiverNumber, gl.accountsPayableNumber as accountsPayableNumber, gl.vendorInvoice as vendorInvoice, gl.paid as paid, gl.salesOrderNumber as salesOrderNumber, gl.shipperNumber as shipperNumber, gl.invoiceNumber as invoiceNumber, gl.customerPo as customerPo, gl.discount as discount, gl.salesTax as salesTax, gl.received as received, gl.description as description, gl.freight as freight, gl.salesman as salesman, gl.commission as commission, gl.comments as comments, gl.notes as notes, gl.categorySequence as categorySequence,gl.glCategory as glCategory, gl.approvalStatus as approvalStatus, gl.posted as posted, gl.postedBy as postedBy, gl.origin as origin, gl.approvedDate as approvedDate,gl.approvedBy as approvedBy  from GeneralLedger gl where gl.invoiceNumber=:INVOICE and gl.transactionType=:TRANSACTIONTYPE order by transactionNumber desc";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("INVOICE", arNumber);
        map.put("TRANSACTIONTYPE", transactionType);
        return (GeneralLedger) this.getObjectByHqlTransformer(hql, map, GeneralLedger.class);
    }

    /*
     * get general ledger po without Gd,GC
     * 
     */
    public GeneralLedger getGeneralLedgerPOByAPWithOutGdGc(String apNumber, String transactionType) throws DBAccessException {
        // Same projection as the AR version, but selected by the accounts payable number.
        String hql = "select gl.transactionNumber as transactionNumber, gl.lastChangeDate as lastChangeDate, gl.transactionDate as transactionDate, gl.transactionType as transactionType, gl.customerId as customerId, gl.batch as batch, gl.currency as currency, gl.exchange as exchange, gl.checkNumber as checkNumber, gl.memo as memo, gl.checkPrinted as checkPrinted, gl.bankReconsiled as bankReconsiled, gl.lastChangeUser as lastChangeUser, gl.lastChangeTimes as lastChangeTimes, gl.adate as adate, gl.reldoc as reldoc, gl.purchaseOrderNumber as purchaseOrderNumber, gl.receiverNumber as receiverNumber, gl.accountsPayableNumber as accountsPayableNumber, gl.vendorInvoice as vendorInvoice, gl.paid as paid, gl.salesOrderNumber as salesOrderNumber, gl.shipperNumber as shipperNumber, gl.invoiceNumber as invoiceNumber, gl.customerPo as customerPo, gl.discount as discount, gl.salesTax as salesTax, gl.received as received, gl.description as description, gl.freight as freight, gl.salesman as salesman, gl.commission as commission, gl.comments as comments, gl.notes as notes, gl.categorySequence as categorySequence,gl.glCategory as glCategory, gl.approvalStatus as approvalStatus, gl.posted as posted, gl.postedBy as postedBy, gl.origin as origin, gl.approvedDate as approvedDate,gl.approvedBy as approvedBy  from GeneralLedger gl where gl.accountsPayableNumber=:APNUMBER and gl.transactionType=:TRANSACTIONTYPE order by transactionNumber desc";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("APNUMBER", apNumber);
        map.put("TRANSACTIONTYPE", transactionType);
        return (GeneralLedger) this.getObjectByHqlTransformer(hql, map, GeneralLedger.class);
    }

    public GeneralLedgerVO getGeneralLedger(String arNumber, String transactionType) throws DBAccessException {
        return (GeneralLedgerVO) PVFactory.getInstance().getVO(this.getGeneralLedgerPO(arNumber, transactionType));
    }
    /**
     * get general ledger listed result
     * @param transactionNumber
     * @return GeneralLedgerResult
     */
    public GeneralLedgerResult getGeneralLedgerResult(String transactionNumber) throws DBAccessException {
        // Returns null when no header has this tn.
        GeneralLedger po = this.getGeneralLedger(transactionNumber);
        if (po == null) {
            return null;
        }
        GeneralLedgerResult result = new GeneralLedgerResult();
        result.setBankReconciled(po.getBankReconsiled());
        result.setBatch(po.getBatch());
        result.setCheck(po.getCheckNumber());
        result.setCheckPrinted(po.getCheckPrinted());
        result.setCommission(po.getCommission());
        result.setCustomerPO(po.getCustomerPo());
        result.setDiscount(po.getDiscount());
        result.setId(po.getCustomerId());
        result.setInvoiceNumber(po.getInvoiceNumber());
        result.setOurPO(po.getPurchaseOrderNumber());
        result.setReceiverNumber(po.getReceiverNumber());
        result.setSalesOrderNumber(po.getSalesOrderNumber());
        result.setSalesTax(po.getSalesTax());
        result.setShipperNumber(po.getShipperNumber());
        result.setTransactionDate(po.getTransactionDate());
        result.setTransactionNumber(po.getTransactionNumber());
        result.setTransactionType(po.getTransactionType());
        result.setVendorInvoice(po.getVendorInvoice());
        // The name is looked up from the customer id just copied, so it reflects the current name,
        // not one stored on the ledger.
        result.setName(getCustVendorEmployeeName(result.getId()));
        return result;
    }
    
    /**
     * @param glCategory, sequence from ,sequence to, id,
     *            accounts, date from, date to
     * @return int
     * @throws DBAccessException
     */
    public int getAllGeneralLedgersCount(String glCategory, String sequenceFrom, String sequenceTo, String id,
            String accounts, Date fromDate, Date toDate) throws DBAccessException {
        // Counts distinct headers because the two left joins give one row per credit-and-debit
        // pair. Without distinct, one header with 2 credits and 3 debits would count 6 times. The
        // filters below must stay the same as in findAllGeneralLedgers so the count matches the
        // paged list.
        String hql = "select count(distinct gl) from GeneralLedger as gl left join gl.accountCredit as credit "
                + "left join gl.accountDebit as debit  where 1=1";
        HashMap<String, Object> map = new HashMap<String, Object>();

        // Id and accounts are prefix matches: "C1" becomes "C1%" and matches "C100". A blank or
        // whitespace-only value adds no filter. Any % or _ the caller passes works as a wildcard.
        if (id != null && !id.trim().equalsIgnoreCase("")) {
            hql += " and gl.customerId like :ID ";
            map.put("ID", id + "%");
        }
        // "ALL" in any letter case, like a blank value, means no category filter.
        if (glCategory != null && !glCategory.trim().equalsIgnoreCase("") && !glCategory.equalsIgnoreCase("ALL")) {
            hql += " and gl.glCategory = :GLCategory ";
            map.put("GLCategory", glCategory);
        }
        // A bound that is null or blank is treated as missing, so one filled bound gives an open
        // range and none gives no sequence filter. Sequences are bound as strings, so the range
        // compares as text.
        if (sequenceFrom != null && !sequenceFrom.trim().equalsIgnoreCase("") && sequenceTo != null
                && !sequenceTo.trim().equalsIgnoreCase("")) {
            hql += " and gl.categorySequence between :FS and :TS ";
            map.put("FS", sequenceFrom);
            map.put("TS", sequenceTo);
        } else if (sequenceFrom != null && !sequenceFrom.trim().equalsIgnoreCase("")
                && (sequenceTo == null || sequenceTo.trim().equalsIgnoreCase(""))) {
            hql += " and gl.categorySequence >= :FS ";
            map.put("FS", sequenceFrom);
        } else if ((sequenceFrom == null || sequenceFrom.trim().equalsIgnoreCase("")) && sequenceTo != null
                && !sequenceTo.trim().equalsIgnoreCase("")) {
            hql += " and gl.categorySequence <= :TS ";
            map.put("TS", sequenceTo);
        }
        // The same ACCOUNTS parameter is used on both sides, so a header matches if any debit or
        // any credit line has the prefix. Headers with no lines of either kind never match once
        // this filter is set.
        if (accounts != null && !accounts.trim().equalsIgnoreCase("")) {
            hql += " and (debit.accountNumber like :ACCOUNTS or credit.accountNumber like :ACCOUNTS) ";
            map.put("ACCOUNTS", accounts + "%");
        }
        // Dates are converted to java.sql.Date so they bind as date values. Both bounds are
        // inclusive. A missing bound leaves that side open.
        if (fromDate != null && toDate != null) {
            hql += " and gl.transactionDate between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and gl.transactionDate >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and gl.transactionDate <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }

        return this.getCount(hql, map);
    }

    /**
     * @param glCategory, sequence from ,sequence to, id,
     *            accounts, date from, date to, first index, max length
     * @return List
     * @throws DBAccessException
     */
    public List findAllGeneralLedgers(String glCategory, String sequenceFrom, String sequenceTo, String id,
            String accounts, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        // Uses the same join and filter rules as getAllGeneralLedgersCount, and the two must
        // change together. Distinct removes the repeated headers the joins produce before paging
        // is applied.
        String hql = "select distinct gl from GeneralLedger as gl left join gl.accountCredit as credit "
                + "left join gl.accountDebit as debit  where 1=1";
        HashMap<String, Object> map = new HashMap<String, Object>();

        if (id != null && !id.trim().equalsIgnoreCase("")) {
            hql += " and gl.customerId like :ID ";
            map.put("ID", id + "%");
        }
        if (glCategory != null && !glCategory.trim().equalsIgnoreCase("") && !glCategory.equalsIgnoreCase("ALL")) {
            hql += " and gl.glCategory = :GLCategory ";
            map.put("GLCategory", glCategory);
        }
        if (sequenceFrom != null && !sequenceFrom.trim().equalsIgnoreCase("") && sequenceTo != null
                && !sequenceTo.trim().equalsIgnoreCase("")) {
            hql += " and gl.categorySequence between :FS and :TS ";
            map.put("FS", sequenceFrom);
            map.put("TS", sequenceTo);
        } else if (sequenceFrom != null && !sequenceFrom.trim().equalsIgnoreCase("")
                && (sequenceTo == null || sequenceTo.trim().equalsIgnoreCase(""))) {
            hql += " and gl.categorySequence >= :FS ";
            map.put("FS", sequenceFrom);
        } else if ((sequenceFrom == null || sequenceFrom.trim().equalsIgnoreCase("")) && sequenceTo != null
                && !sequenceTo.trim().equalsIgnoreCase("")) {
            hql += " and gl.categorySequence <= :TS ";
            map.put("TS", sequenceTo);
        }
        if (accounts != null && !accounts.trim().equalsIgnoreCase("")) {
            hql += " and (debit.accountNumber like :ACCOUNTS or credit.accountNumber like :ACCOUNTS) ";
            map.put("ACCOUNTS", accounts + "%");
        }
        if (fromDate != null && toDate != null) {
            hql += " and gl.transactionDate between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and gl.transactionDate >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and gl.transactionDate <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }

        // A fixed descending order keeps pages stable between calls that use firstIndex and
        // maxLength.
        hql += " order by gl.transactionNumber desc ";
        List list = this.query(hql, map, firstIndex, maxLength);
        List result = new ArrayList();
        // Returns an empty list rather than null when nothing matches.
        if (list == null || list.size() == 0) {
            return result;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            result.add(PVFactory.getInstance().getVO((GeneralLedger) it.next()));
        }
        return result;
    }

    /*
     * find general ledgers between dates
     */
    public List findGeneralLedgersByDate(Date fromDate, Date toDate, int firstIndex, int maxLength)
            throws DBAccessException {

        // Unlike the other date filters, these dates are bound exactly as passed, and both must be
        // non-null for the between to make sense.
        String hql = "from GeneralLedger gl where gl.transactionDate between :FROMDATE and :TODATE ";
        HashMap map = new HashMap();
        map.put("FROMDATE", fromDate);
        map.put("TODATE", toDate);
        return this.query(hql, map, firstIndex, maxLength);
    }

    public GeneralLedgerVO getGeneralLedgerByPk(String transactionNumber) throws DBAccessException {

        return (GeneralLedgerVO) findByPk(GeneralLedger.class, transactionNumber);
    }
    
    public GeneralLedger getGeneralLedgerPoByPk(String transactionNumber) throws DBAccessException {

        return (GeneralLedger) findPoByPk(GeneralLedger.class, transactionNumber);
    }

    public boolean isTransactionExist(String transactionNumber) throws DBAccessException {

        String hql = "select count(*) from GeneralLedger as tt " + "where tt.transactionNumber = :TRANSACTIONNUMBER";
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("TRANSACTIONNUMBER", transactionNumber);
        // Relies on the count query returning zero when the tn is absent.
        return isExist(hql, map);
    }

    public Collection<GeneralLedger> findGeneralLedgerByTransactionType(String monthYear, String transactionType)
            throws DBAccessException {
        // The range runs from the first to the last date of the month given by monthYear. Both
        // ends are inclusive.
        Date startDate = this.getMonthFirstDate(monthYear);
        Date endDate = this.getMonthEndDate(monthYear);

        String hql = "from GeneralLedger tt where tt.transactionType = :TRANSACTIONTYPE "
                + "and tt.transactionDate between :FROMDATE and :TODATE ";
        HashMap map = new HashMap();
        map.put("TRANSACTIONTYPE", transactionType);
        map.put("FROMDATE", new java.sql.Date(startDate.getTime()));
        map.put("TODATE", new java.sql.Date(endDate.getTime()));

        return this.query(hql, map);
    }

    /**
     * get max general ledger tn
     * 
     * @return String
     * @throws DBAccessException
     */
    public String getMaxGLNumber() throws DBAccessException {
        // Takes the greatest tn starting with "GL" in string order, not numeric order, so "GL9"
        // sorts above "GL10".
        String hql = "select tt.transactionNumber "
                + " from GeneralLedger as tt "
                + " where tt.transactionNumber like 'GL%' "
                + " order by tt.transactionNumber desc ";
        // Fetches only the first row of the descending list.
        List poList = this.query(hql, 0, 1);
        // Returns an empty string, not null, when no "GL" transaction exists.
        String glNumber = "";
        if (poList != null && poList.size() > 0) {
            glNumber = (String) poList.get(0);
        }
        return glNumber;

    }
    
	/**
	 * get Max General Ledger number by prefix, year code and digits,
	 * matching prefix + year code followed by (digits - year code length) digits
	 * 
	 * @param glNumber, general ledger number prefix
	 * @param yearCode, general ledger year code
	 * @param digits
	 * @return string
	 * @throws DBAccessException
	 */
	public String getMaxGLNumber(String glNumber, String yearCode, int digits) throws DBAccessException {

		// Builds an anchored pattern: the prefix, then the year code, then exactly (digits minus
		// year code length) decimal digits. For prefix "GL", year code "24" and digits 6, the
		// pattern is ^GL24[0-9]{4}$, which matches "GL240031" but not "GL2400031". The prefix and
		// year code go into the pattern unescaped, so any regex metacharacters in them take
		// effect. If digits is less than the year code length the repeat count is negative.
		String queryRegexp = "^" + glNumber + yearCode + "[0-9]{" + String.valueOf(digits - yearCode.length()) + "}$";
		// Uses the database's regexp operator, so this is native SQL rather than HQL. The
		// descending order puts the highest number first, but that is string order, so it only
		// matches numeric order when all matches have the same length. The anchored pattern
		// guarantees that.
		String sql = "select tn as tn_no from gl where tn regexp :GL_REGEXP order by tn desc ";
		HashMap map = new HashMap();
		map.put("GL_REGEXP", queryRegexp);
		// The caller gets the first tn of the ordered result, or whatever queryObjectWithSql gives
		// when no row matches.
		return (String) queryObjectWithSql(sql, map);
	}
    
    public List findGLById(String addressId, int firstIndex, int maxLength) throws DBAccessException{
        // The aliases must match GeneralLedgerListResult properties. The left join keeps headers
        // that have no transaction type description, which then gets null.
        String hql = "select gl.transactionNumber as transactionNumber, " +
        		" gl.transactionDate as transactionDate, " +
        		" gl.transactionType as transactionType, " +
        		" gl.customerId as customerId, " +
        		" gl.name as name, " +
        		" gl.currency as currency, " +
        		" gl.exchange as exchange, " +
        		" gl.checkNumber as checkNumber, " +
        		" gl.memo as memo, " +
        		" gl.checkPrinted as checkPrinted, " +
        		" gl.bankReconsiled as bankReconsiled, " +
        		" gl.purchaseOrderNumber as purchaseOrderNumber, " +
        		" gl.receiverNumber as receiverNumber, " +
        		" gl.accountsPayableNumber as accountsPayableNumber, " +
        		" gl.vendorInvoice as vendorInvoice, " +
        		" gl.salesOrderNumber as salesOrderNumber, " +
        		" gl.shipperNumber as shipperNumber, " +
        		" gl.invoiceNumber as invoiceNumber, " +
        		" gl.customerPo as customerPo, " +
        		" gl.discount as discount, " +
        		" gl.salesTax as salesTax, " +
        		" gl.received as received, " +
        		" gl.description as description, " +
        		" gl.freight as freight, " +
        		" gl.salesman as salesman, " +
        		" gl.commission as commission, " +
        		" gl.comments as comments, " +
        		" gl.notes as notes, " +
        		" gl.batch as batch, " +
                " gl.glCategory as glCategory, " +
                " gl.categorySequence as categorySequence, " +
                " tt.description as transactionTypeDescription " +
        		" from GeneralLedger gl left join gl.transactionTypeDescription tt where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        // A blank id lists all headers. Unlike the filters above, this is an exact match, not a
        // prefix match.
        if(addressId != null && !"".equals(addressId.trim())){
            hql += " and gl.customerId = :ID";
            map.put("ID", addressId);
        }
        hql += " order by gl.transactionNumber desc";
        return findByHqlTransformer(hql, map, GeneralLedgerListResult.class, firstIndex,  maxLength);
    }

    public int getGLCountById(String addressId) throws DBAccessException{
        // Must use the same id filter as findGLById so that page totals agree.
        String hql = "select count(*) from GeneralLedger gl where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if(addressId != null && !"".equals(addressId.trim())){
            hql += " and gl.customerId = :ID";
            map.put("ID", addressId);
        }
        return this.getCount(hql, map);
    }


	/*
	 * Data access for GeneralLedger searches, built as HQL strings with named parameters. Some methods
	 * join a per-user TempAccountDebitCredit table whose rows are tagged with a key built from the
	 * search dates.
	 */

	public List findGLByConditions(String addressId, String apNumber,
			String arNumber, String soOrWONumber, String shipperNumber,
			String receiverNumber, String ourPOorWONumber, Date fromDate,
			Date toDate, BigDecimal amount, int firstIndex, int maxLength)
			throws DBAccessException {
		StringBuffer sbr = new StringBuffer();

		sbr.append(" select ");
		sbr.append(" gl.transactionNumber as transactionNumber, ");
		sbr.append(" gl.transactionDate as transactionDate, ");
		sbr.append(" gl.transactionType as transactionType, ");
		sbr.append(" gl.customerId as customerId, ");
		sbr.append(" gl.name as name, ");
		sbr.append(" gl.currency as currency, ");
		sbr.append(" gl.exchange as exchange, ");
		sbr.append(" gl.checkNumber as checkNumber, ");
		sbr.append(" gl.memo as memo, ");
		sbr.append(" gl.checkPrinted as checkPrinted, ");
		sbr.append(" gl.bankReconsiled as bankReconsiled, ");
		sbr.append(" gl.purchaseOrderNumber as purchaseOrderNumber, ");
		sbr.append(" gl.receiverNumber as receiverNumber, ");
		sbr.append(" gl.accountsPayableNumber as accountsPayableNumber, ");
		sbr.append(" gl.vendorInvoice as vendorInvoice, ");
		sbr.append(" gl.salesOrderNumber as salesOrderNumber, ");
		sbr.append(" gl.shipperNumber as shipperNumber, ");
		sbr.append(" gl.invoiceNumber as invoiceNumber, ");
		sbr.append(" gl.customerPo as customerPo, ");
		sbr.append(" gl.discount as discount, ");
		sbr.append(" gl.salesTax as salesTax, ");
		sbr.append(" gl.received as received, ");
		sbr.append(" gl.description as description, ");
		sbr.append(" gl.freight as freight, ");
		sbr.append(" gl.salesman as salesman, ");
		sbr.append(" gl.commission as commission, ");
		sbr.append(" gl.comments as comments, ");
		sbr.append(" gl.notes as notes, ");
		sbr.append(" tt.description as transactionTypeDescription, ");
		sbr.append(" gl.batch as batch,");
		sbr.append(" gl.glCategory as glCategory,");
		sbr.append(" gl.categorySequence as categorySequence");
		sbr.append(" from GeneralLedger gl");
		sbr.append(" left join gl.transactionTypeDescription tt");
		sbr.append(" left join gl.accountDebit ad ");
		// The "1 = 1" lets every optional filter below start with "and", whichever ones are
		// present.
		sbr.append(" where 1 = 1 ");

		Map<String, Object> map = new HashMap<String, Object>();

		// A null, empty or all-blank value means no filter. A value that is used is passed
		// untrimmed.
		if (addressId != null && !addressId.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.customerId like :ID ");
			// This is a prefix match: "AB" matches "AB123" but not "XAB". Any % or _ the caller
			// types acts as a wildcard.
			map.put("ID", addressId + "%");
		}

		if (apNumber != null && !apNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.accountsPayableNumber like :AP_NUM ");
			map.put("AP_NUM", apNumber + "%");
		}

		if (arNumber != null && !arNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.invoiceNumber like :AR_NUM ");
			map.put("AR_NUM", arNumber + "%");
		}

		if (soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.salesOrderNumber like :SO_NUM ");
			map.put("SO_NUM", soOrWONumber + "%");
		}

		if (shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.shipperNumber like :SN_NUM ");
			map.put("SN_NUM", shipperNumber + "%");
		}

		if (receiverNumber != null
				&& !receiverNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.receiverNumber like :RN_NUM ");
			map.put("RN_NUM", receiverNumber + "%");
		}

		if (ourPOorWONumber != null
				&& !ourPOorWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.purchaseOrderNumber like :PO_NUM ");
			map.put("PO_NUM", ourPOorWONumber + "%");
		}

		// Both dates give an inclusive range. If only one is given, the range is open on the other
		// side, and if neither is given, there is no date filter.
		if (fromDate != null && toDate != null) {
			sbr.append(" and gl.transactionDate between :FDATE and :TDATE ");
			// The values are passed as java.sql.Date so they bind as date parameters.
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			sbr.append(" and gl.transactionDate >= :FDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			sbr.append(" and gl.transactionDate <= :TDATE ");
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		if (amount != null) {
			if (amount.compareTo(BigDecimal.ZERO) == 0) {
				// A transaction with no debit rows has a null sum after the left join. A zero
				// amount therefore also matches those transactions, not only ones whose debits add
				// up to 0.
				sbr.append(" group by gl.transactionNumber having (sum(ad.debit) = :AMOUNT or sum(ad.debit) is null )");
				map.put("AMOUNT", amount);
			} else {
				// A nonzero amount must equal the summed debits of the whole transaction, not any
				// single debit line. For example, debits 40 and 60 match an amount of 100.
				sbr.append(" group by gl.transactionNumber having sum(ad.debit) = :AMOUNT ");
				map.put("AMOUNT", amount);
			}

		}

		// Newest transaction numbers come first, and paging through firstIndex and maxLength
		// follows this order.
		sbr.append(" order by gl.transactionNumber desc");

		return findByHqlTransformer(sbr.toString(), map,
				GeneralLedgerListResult.class, firstIndex, maxLength);
	}

	public int getGLCountByConditions(String addressId, String apNumber,
			String arNumber, String soOrWONumber, String shipperNumber,
			String receiverNumber, String ourPOorWONumber, Date fromDate,
			Date toDate, BigDecimal amount) throws DBAccessException {
		StringBuffer sbr = new StringBuffer();

		// The filters here must stay in step with findGLByConditions so the page count agrees with
		// the pages it returns.
		sbr.append(" select count(gl.transactionNumber) ");
		sbr.append(" from GeneralLedger gl");
		sbr.append(" left join gl.accountDebit ad ");
		sbr.append(" where 1 = 1 ");

		Map<String, Object> map = new HashMap<String, Object>();

		if (addressId != null && !addressId.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.customerId like :ID ");
			map.put("ID", addressId + "%");
		}

		if (apNumber != null && !apNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.accountsPayableNumber like :AP_NUM ");
			map.put("AP_NUM", apNumber + "%");
		}

		if (arNumber != null && !arNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.invoiceNumber like :AR_NUM ");
			map.put("AR_NUM", arNumber + "%");
		}

		if (soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.salesOrderNumber like :SO_NUM ");
			map.put("SO_NUM", soOrWONumber + "%");
		}

		if (shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.shipperNumber like :SN_NUM ");
			map.put("SN_NUM", shipperNumber + "%");
		}

		if (receiverNumber != null
				&& !receiverNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.receiverNumber like :RN_NUM ");
			map.put("RN_NUM", receiverNumber + "%");
		}

		if (ourPOorWONumber != null
				&& !ourPOorWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.purchaseOrderNumber like :PO_NUM ");
			map.put("PO_NUM", ourPOorWONumber + "%");
		}

		if (fromDate != null && toDate != null) {
			sbr.append(" and gl.transactionDate between :FDATE and :TDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			sbr.append(" and gl.transactionDate >= :FDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			sbr.append(" and gl.transactionDate <= :TDATE ");
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		if (amount != null) {
			if (amount.compareTo(BigDecimal.ZERO) == 0) {
				sbr.append(" group by gl.transactionNumber having (sum(ad.debit) = :AMOUNT or sum(ad.debit) is null )");
				map.put("AMOUNT", amount);
			} else {
				sbr.append(" group by gl.transactionNumber having sum(ad.debit) = :AMOUNT ");
				map.put("AMOUNT", amount);
			}

		}

		return getCount(sbr.toString(), map);
	}

	public List<GLDebitCreditListResult> findGLCreditDebitByConditions(
			String addressId, String apNumber, String arNumber,
			String soOrWONumber, String shipperNumber, String receiverNumber,
			String ourPOorWONumber, Date fromDate, Date toDate,
			String[] transTypes, String userName, int firstIndex, int maxLength)
			throws DBAccessException {
		// The temp-row key is built from the date range alone. The other filters are applied in
		// this query, so one set of temp rows serves every filter combination with the same dates.
		String mothedParm = this.getTempAccountDebitCreditMothedParm(null, null,
				fromDate, toDate, null, null, null, null);

		StringBuffer sbr = new StringBuffer();

		sbr.append(" select ");
		sbr.append(" gl.transactionNumber as transactionNumber, ");
		sbr.append(" gl.transactionDate as transactionDate, ");
		sbr.append(" gl.transactionType as transactionType, ");
		sbr.append(" gl.customerId as customerId, ");
		sbr.append(" gl.name as name, ");
		sbr.append(" gl.currency as currency, ");
		sbr.append(" gl.exchange as exchange, ");
		sbr.append(" gl.checkNumber as checkNumber, ");
		sbr.append(" gl.memo as memo, ");
		sbr.append(" gl.checkPrinted as checkPrinted, ");
		sbr.append(" gl.bankReconsiled as bankReconsiled, ");
		sbr.append(" gl.purchaseOrderNumber as purchaseOrderNumber, ");
		sbr.append(" gl.receiverNumber as receiverNumber, ");
		sbr.append(" gl.accountsPayableNumber as accountsPayableNumber, ");
		sbr.append(" gl.vendorInvoice as vendorInvoice, ");
		sbr.append(" gl.salesOrderNumber as salesOrderNumber, ");
		sbr.append(" gl.shipperNumber as shipperNumber, ");
		sbr.append(" gl.invoiceNumber as invoiceNumber, ");
		sbr.append(" gl.customerPo as customerPo, ");
		sbr.append(" gl.discount as discount, ");
		sbr.append(" gl.salesTax as salesTax, ");
		sbr.append(" gl.received as received, ");
		sbr.append(" gl.description as description, ");
		sbr.append(" gl.freight as freight, ");
		sbr.append(" gl.salesman as salesman, ");
		sbr.append(" gl.commission as commission, ");
		sbr.append(" gl.comments as comments, ");
		sbr.append(" gl.notes as notes, ");
		sbr.append(" gl.batch as batch, ");
		sbr.append(" gl.reldoc as reldoc, ");
		sbr.append(" gl.glCategory as glCategory,");
		sbr.append(" gl.categorySequence as categorySequence,");
		sbr.append(" tt.description as transactionTypeDescription, ");
		sbr.append(" temp_gdc.accountNumber as accountNumber, ");
		sbr.append(" temp_gdc.debit as debit, ");
		sbr.append(" temp_gdc.credit as credit ");
		// This joins GeneralLedger with the temp table through the where clause, so a ledger row
		// appears once for each of its temp debit or credit rows for this user and key.
		sbr.append(" from GeneralLedger gl, TempAccountDebitCredit temp_gdc ");
		sbr.append(" left join gl.transactionTypeDescription tt");
		sbr.append(" where temp_gdc.transactionNumber = gl.transactionNumber ");
		// The user name is always bound, so each user sees only their own temp rows.
		sbr.append(" and temp_gdc.user = :USERNAME ");
		sbr.append(" and temp_gdc.mothedParm = :MOTHEDPARM ");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);

		if (addressId != null && !addressId.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.customerId like :ID ");
			map.put("ID", addressId + "%");
		}

		if (apNumber != null && !apNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.accountsPayableNumber like :AP_NUM ");
			// Here the AP and AR numbers match anywhere in the field, while every other filter
			// matches on a prefix. getGLCreditDebitCountByConditions uses a prefix for these two
			// fields.
			map.put("AP_NUM", "%" + apNumber + "%");
		}

		if (arNumber != null && !arNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.invoiceNumber like :AR_NUM ");
			map.put("AR_NUM", "%" + arNumber + "%");
		}

		if (soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.salesOrderNumber like :SO_NUM ");
			map.put("SO_NUM", soOrWONumber + "%");
		}

		if (shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.shipperNumber like :SN_NUM ");
			map.put("SN_NUM", shipperNumber + "%");
		}

		if (receiverNumber != null
				&& !receiverNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.receiverNumber like :RN_NUM ");
			map.put("RN_NUM", receiverNumber + "%");
		}

		if (ourPOorWONumber != null
				&& !ourPOorWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.purchaseOrderNumber like :PO_NUM ");
			map.put("PO_NUM", ourPOorWONumber + "%");
		}

		if (transTypes != null && transTypes.length > 0) {
			// the type alternatives are grouped so the "or" does not bypass the other conditions
			boolean first = true;
			for (int i = 0; i < transTypes.length; i++) {
				if (transTypes[i] != null && !"".equals(transTypes[i])) {
					if (first) {
						// Parameter names use the array index, so they stay unique even when blank
						// entries are skipped. For {"", "E", "R"}, the names are tt_1 and tt_2.
						sbr.append(" and (gl.transactionType=:tt_" + i + "");
						map.put("tt_" + i + "", transTypes[i]);
						first = false;
					} else {
						sbr.append(" or gl.transactionType=:tt_" + i + "");
						map.put("tt_" + i + "", transTypes[i]);
					}
				}

			}
			// The bracket is closed only if one was opened. If every entry is null or empty, no
			// type filter is added.
			if (!first) {
				sbr.append(")");
			}
		}

		if (fromDate != null && toDate != null) {
			sbr.append(" and gl.transactionDate between :FDATE and :TDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			sbr.append(" and gl.transactionDate >= :FDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			sbr.append(" and gl.transactionDate <= :TDATE ");
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		sbr.append(" order by gl.transactionNumber desc");

		return findByHqlTransformer(sbr.toString(), map,
				GLDebitCreditListResult.class, firstIndex, maxLength);
	}

	public Map getGLCreditDebitByConditionsTotal(String addressId,
			String apNumber, String arNumber, String soOrWONumber,
			String shipperNumber, String receiverNumber, String ourPOorWONumber,
			Date fromDate, Date toDate, String userName, String[] accountType)
			throws DBAccessException {
		String mothedParm = this.getTempAccountDebitCreditMothedParm(null, null,
				fromDate, toDate, null, null, null, null);

		StringBuffer sbr = new StringBuffer();

		sbr.append(" select ");
		sbr.append(" sum(temp_gdc.debit) as debit, ");
		sbr.append(" sum(temp_gdc.credit) as credit  ");
		sbr.append(" from GeneralLedger gl, TempAccountDebitCredit temp_gdc ");
		sbr.append(" where temp_gdc.transactionNumber = gl.transactionNumber ");
		sbr.append(" and temp_gdc.user = :USERNAME ");
		sbr.append(" and temp_gdc.mothedParm = :MOTHEDPARM ");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);

		if (addressId != null && !addressId.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.customerId like :ID ");
			map.put("ID", addressId + "%");
		}

		if (apNumber != null && !apNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.accountsPayableNumber like :AP_NUM ");
			map.put("AP_NUM", "%" + apNumber + "%");
		}

		if (arNumber != null && !arNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.invoiceNumber like :AR_NUM ");
			map.put("AR_NUM", "%" + arNumber + "%");
		}

		if (soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.salesOrderNumber like :SO_NUM ");
			map.put("SO_NUM", soOrWONumber + "%");
		}

		if (shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.shipperNumber like :SN_NUM ");
			map.put("SN_NUM", shipperNumber + "%");
		}

		if (receiverNumber != null
				&& !receiverNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.receiverNumber like :RN_NUM ");
			map.put("RN_NUM", receiverNumber + "%");
		}

		if (ourPOorWONumber != null
				&& !ourPOorWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.purchaseOrderNumber like :PO_NUM ");
			map.put("PO_NUM", ourPOorWONumber + "%");
		}

		// accountType is matched against gl.transactionType, the same way transTypes is in the
		// other methods.
		if (accountType != null && accountType.length > 0) {
			// the type alternatives are grouped so the "or" does not bypass the other conditions
			boolean first = true;
			for (int i = 0; i < accountType.length; i++) {
				if (accountType[i] != null && !"".equals(accountType[i])) {
					if (first) {
						sbr.append(" and (gl.transactionType=:tt_" + i + "");
						map.put("tt_" + i + "", accountType[i]);
						first = false;
					} else {
						sbr.append(" or gl.transactionType=:tt_" + i + "");
						map.put("tt_" + i + "", accountType[i]);
					}
				}

			}
			if (!first) {
				sbr.append(")");
			}
		}

		if (fromDate != null && toDate != null) {
			sbr.append(" and gl.transactionDate between :FDATE and :TDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			sbr.append(" and gl.transactionDate >= :FDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			sbr.append(" and gl.transactionDate <= :TDATE ");
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		// The query returns one row of two sums, debit first and credit second.
		Object[] temp = (Object[]) queryObject(sbr.toString(), map);
		Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();
		// Sums over no rows come back null, so both entries are always present and default to
		// zero. Callers can read DEBIT and CREDIT without null checks.
		if (temp != null) {
			if (temp[0] != null) {
				result.put("DEBIT", (BigDecimal) temp[0]);
			} else {
				result.put("DEBIT", BigDecimal.ZERO);
			}

			if (temp[1] != null) {
				result.put("CREDIT", (BigDecimal) temp[1]);
			} else {
				result.put("CREDIT", BigDecimal.ZERO);
			}
		} else {
			result.put("DEBIT", BigDecimal.ZERO);
			result.put("CREDIT", BigDecimal.ZERO);
		}

		return result;
	}

	public int getGLCreditDebitCountByConditions(String addressId,
			String apNumber, String arNumber, String soOrWONumber,
			String shipperNumber, String receiverNumber, String ourPOorWONumber,
			Date fromDate, Date toDate, String[] transTypes, String userName)
			throws DBAccessException {
		String mothedParm = this.getTempAccountDebitCreditMothedParm(null, null,
				fromDate, toDate, null, null, null, null);

		// rebuild the user's temp debit/credit rows when they were built for other parameters
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			// The old rows are deleted before the rebuild so rows tagged with another key don't
			// pile up beside the new ones. Credit rows are then loaded and debit rows after, both
			// under the same dates and user.
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(null, null, fromDate, toDate,
					null, null, null, null, userName);
			initTempAccountDebitCreditByDebit(null, null, fromDate, toDate,
					null, null, null, null, userName);
		}

		StringBuffer sbr = new StringBuffer();

		// The count must stay in step with the filters in findGLCreditDebitByConditions so paging
		// agrees with the rows it returns.
		sbr.append(" select count(*) ");
		sbr.append(" from GeneralLedger gl, TempAccountDebitCredit temp_gdc ");
		sbr.append(" left join gl.transactionTypeDescription tt");
		sbr.append(" where temp_gdc.transactionNumber = gl.transactionNumber ");
		sbr.append(" and temp_gdc.user = :USERNAME ");
		sbr.append(" and temp_gdc.mothedParm = :MOTHEDPARM ");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);

		if (addressId != null && !addressId.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.customerId like :ID ");
			map.put("ID", addressId + "%");
		}

		if (apNumber != null && !apNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.accountsPayableNumber like :AP_NUM ");
			map.put("AP_NUM", apNumber + "%");
		}

		if (arNumber != null && !arNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.invoiceNumber like :AR_NUM ");
			map.put("AR_NUM", arNumber + "%");
		}

		if (soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.salesOrderNumber like :SO_NUM ");
			map.put("SO_NUM", soOrWONumber + "%");
		}

		if (shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.shipperNumber like :SN_NUM ");
			map.put("SN_NUM", shipperNumber + "%");
		}

		if (receiverNumber != null
				&& !receiverNumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.receiverNumber like :RN_NUM ");
			map.put("RN_NUM", receiverNumber + "%");
		}

		if (ourPOorWONumber != null
				&& !ourPOorWONumber.trim().equalsIgnoreCase("")) {
			sbr.append(" and gl.purchaseOrderNumber like :PO_NUM ");
			map.put("PO_NUM", ourPOorWONumber + "%");
		}

		if (transTypes != null && transTypes.length > 0) {
			// the type alternatives are grouped so the "or" does not bypass the other conditions
			boolean first = true;
			for (int i = 0; i < transTypes.length; i++) {
				if (transTypes[i] != null && !"".equals(transTypes[i])) {
					if (first) {
						sbr.append(" and (gl.transactionType=:tt_" + i + "");
						map.put("tt_" + i + "", transTypes[i]);
						first = false;
					} else {
						sbr.append(" or gl.transactionType=:tt_" + i + "");
						map.put("tt_" + i + "", transTypes[i]);
					}
				}

			}
			if (!first) {
				sbr.append(")");
			}
		}

		if (fromDate != null && toDate != null) {
			sbr.append(" and gl.transactionDate between :FDATE and :TDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			sbr.append(" and gl.transactionDate >= :FDATE ");
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			sbr.append(" and gl.transactionDate <= :TDATE ");
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		return getCount(sbr.toString(), map);
	}

	/**
	 * This reports whether another type E transaction has an AP number containing the given one.
	 * The current transaction number is excluded so that editing a record doesn't find itself.
	 */
	public boolean isTransactionByAPNumberExistent(String apNumber,
			String transactionNumber) throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt where tt.accountsPayableNumber like :APNUMBER and tt.transactionType = :TYPE and tt.transactionNumber != :NUMBER ";
		Map<String, String> map = new HashMap<String, String>();

		// Both arguments are trimmed, so neither may be null.
		map.put("APNUMBER", "%" + apNumber.trim() + "%");
		map.put("TYPE", "E");
		map.put("NUMBER", transactionNumber.trim());

		return isExist(hql, map);
	}

	/**
	 * This is the same check as the AP one, for type R transactions and their invoice numbers.
	 */
	public boolean isTransactionByARNumberExistent(String arNumber,
			String transactionNumber) throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt where tt.invoiceNumber like :ARNUMBER and tt.transactionType = :TYPE and tt.transactionNumber != :NUMBER ";
		Map<String, String> map = new HashMap<String, String>();

		map.put("ARNUMBER", "%" + arNumber.trim() + "%");
		map.put("TYPE", "R");
		map.put("NUMBER", transactionNumber.trim());

		return isExist(hql, map);
	}


	/*
	 * Reads general ledger rows and their debit and credit lines by AP, AR, PO, SO, APP and ARP
	 * number. Lookups that depend on the one-GL-for-batch-payment company setting switch between
	 * substring and exact matches.
	 */

	/**
	 * Finds all the GeneralLedger records that match the accounts payable number,
	 * taking into consideration One GL for batch payments and apply void if specified
	 * 
	 * @param String apNumber
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findTransactionByAPNumber(String apNumber, boolean showVoid, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from GeneralLedger tt  "+
					 "where ";
		// With one GL for batch payments, a GL row can carry several AP numbers in one field, so a
		// substring match is used instead of equality.
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " tt.accountsPayableNumber like :APNUMBER ";
		else
			hql += " tt.accountsPayableNumber = :APNUMBER ";
		
		HashMap<String, String> map = new HashMap<String, String>();
		// The parameter value must agree with the operator chosen above: wrapped in '%' for like,
		// bare for equality.
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("APNUMBER", "%" + apNumber + "%");
		else
			map.put("APNUMBER", apNumber);
		if (showVoid) {
			hql += " or tt.accountsPayableNumber = :APNUMBERVOID ";
			// A voided AP is stored under its own number with a "-VOID" suffix, so voided entries
			// are matched by that exact string; for example "AP100" also finds "AP100-VOID".
			map.put("APNUMBERVOID", apNumber+"-VOID");
		}
		// Ordering by transaction number keeps paging through firstIndex and maxLength stable
		// between calls.
		hql += " order by tt.transactionNumber asc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * Finds all the GeneralLedger records that match the accounts payable number,
	 * taking into consideration One GL for batch payments
	 * 
	 * @param String apNumber
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findTransactionByAPNumber(String apNumber, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from GeneralLedger tt "+
					 " where ";
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " tt.accountsPayableNumber like :APNUMBER ";
		else
			hql += " tt.accountsPayableNumber = :APNUMBER ";
		
		hql += " order by tt.transactionNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("APNUMBER", "%" + apNumber + "%");
		else
			map.put("APNUMBER", apNumber);
		
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Returns the number of striped GeneralLedger records using AP number
	 * 
	 * @param String apNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getTransactionCountByAPNumber(String apNumber) throws DBAccessException{
		// Counts use exact equality whatever the batch payment setting is, so with that setting
		// on, the count can differ from the size of the matching list.
		String hql = "select count(*) from GeneralLedger tt  "+
		 			 "where tt.accountsPayableNumber = :APNUMBER ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APNUMBER", apNumber);

		return getCount(hql, map);
	}

	/**
	 * find transactions by ar number
	 * 
	 * @param String arNumber
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findTransactionByARNumber(String arNumber, int firstIndex, int maxLength) throws DBAccessException{
		// "1 = 1" lets every later condition be appended with a leading "and".
		String hql = "from GeneralLedger tt" +
	 				 " where 1 = 1 " ;
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " and tt.invoiceNumber like :INVOICE";
		else
			hql += " and tt.invoiceNumber = :INVOICE ";
	
		HashMap<String, String> map = new HashMap<String, String>();
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("INVOICE", "%" + arNumber + "%");
		else
			map.put("INVOICE", arNumber);
		hql += " order by tt.transactionNumber asc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * find transactions By AR Number
	 * 
	 * @param String arNumber
	 * @return List of GeneralLedger objects
	 * @throws DBAccessException
	 */
	public List findTransactionPOByARNumber(String arNumber, int firstIndex, int maxLength) throws DBAccessException{
		// Returns the raw query rows without conversion to value objects, unlike
		// findTransactionByARNumber.
		String hql = "from GeneralLedger tt where 1 = 1 " ;
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " and tt.invoiceNumber like :INVOICE";
		else
			hql += " and tt.invoiceNumber = :INVOICE ";

		HashMap<String, String> map = new HashMap<String, String>();
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("INVOICE", "%" + arNumber + "%");
		else
			map.put("INVOICE", arNumber);
		hql += " order by tt.transactionNumber asc";
		return query(hql, map, firstIndex, maxLength);
	}

	/**
	 * find transactions by AR Number, taking into consideration if the AR is void or not
	 * @param String arNumber
	 * @param boolean showVoid
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findTransactionByARNumber(String arNumber, boolean showVoid, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from GeneralLedger tt where 1 = 1 " ;
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " and tt.invoiceNumber like :INVOICE";
		else
			hql += " and tt.invoiceNumber = :INVOICE ";
		
		
		HashMap<String, String>  map = new HashMap<String, String>();
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("INVOICE", "%" + arNumber + "%");
		else
			map.put("INVOICE", arNumber);
		// A voided AR is stored under its own number with a "-VOID" suffix; for example "INV5"
		// also finds "INV5-VOID".
		if (showVoid) {
			hql += " or tt.invoiceNumber = :ARNUMBERVOID ";
			map.put("ARNUMBERVOID", arNumber+"-VOID");
		}
		hql += " order by tt.transactionNumber asc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Returns the number of striped GeneralLedger records using AR number
	 * 
	 * @param String arNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getTransactionCountByARNumber(String arNumber) throws DBAccessException{
		String hql = "select count(*) from GeneralLedger tt  "+
					 "where tt.invoiceNumber = :INVOICE ";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);

		return getCount(hql, map);
	}

	/**
	 * Finds transactions related to PO number
	 * 
	 * @param String poNumber
	 * @return List of GeneralLedger objects
	 * @throws DBAccessException
	 */
	public List findTransactionByPONumber(String poNumber, int firstIndex, int maxLength) throws DBAccessException{
		// PO numbers always use a substring match here, whatever the batch payment setting is.
		String hql = "from GeneralLedger tt  " +
			 		 "where tt.purchaseOrderNumber like :PONUMBER " + 
			 		 " order by tt.transactionNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("PONUMBER", "%"+poNumber+"%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * get the number of transactions related to PO
	 * 
	 * @param String poNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getTransactionCountByPONumber(String poNumber) throws DBAccessException{
		String hql = "select count(*) from GeneralLedger tt  "+
		 			 "where tt.purchaseOrderNumber like :PONUMBER ";
		HashMap<String, String>  map = new HashMap<String, String>();
		// The value is bound without '%' wildcards, so this like acts as an exact match unless the
		// caller passes wildcards.
		map.put("PONUMBER", poNumber);
		
		return getCount(hql, map);
	}

	/**
	 * Get transaction list by NCR Number, currently NCR is saved in PO number same as PO number.
	 * 
	 * @param String ncrNumber
	 * @return Collection of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public Collection<GeneralLedgerVO> getTransactionByNCRNumber(String ncrNumber) throws DBAccessException{
		// NCR numbers are stored in the purchase order number field, so this is an exact match on
		// that field with no paging.
		String hql = "from GeneralLedger tt  " +
	 		 		 "where tt.purchaseOrderNumber = :PONUMBER " + 
	 		 		 " order by tt.transactionNumber asc";

		HashMap<String , String>  map = new HashMap<String, String>();
		map.put("PONUMBER", ncrNumber);
		
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * Finds transactions related to SO number
	 * 
	 * @param String soNumber
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findTransactionBySONumber(String soNumber, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from GeneralLedger tt  " +
			 		 "where tt.salesOrderNumber like :SONUMBER " + 
			 		 " order by tt.transactionNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("SONUMBER", "%"+soNumber+"%");
		
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * get the number of transactions related to SO
	 * 
	 * @param String soNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getTransactionCountBySONumber(String soNumber) throws DBAccessException{
		String hql = "select count(*) from GeneralLedger tt  "+
		 			 "where tt.salesOrderNumber = :SONUMBER ";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("SONUMBER", soNumber);
		
		return getCount(hql, map);
	}

	/**
	 * Finds transactions related to APP number
	 * 
	 * @param String appNumber
	 * @return Collection of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public Collection<GeneralLedgerVO> findTransactionByAPPNumber(String appNumber, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from GeneralLedger tt where tt.appNumber like :APPNUMBER order by tt.transactionNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("APPNUMBER", "%"+appNumber+"%");
		
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Finds check numbers related to PO number
	 * 
	 * @param String poNumber
	 * @return Collection of String objects
	 * @throws DBAccessException
	 */
	public Collection<String> findCheckNumberByPOWithApp(String poNumber) throws DBAccessException{
		// Joins through the purchase order's APP number and keeps only rows where both the APP
		// number and the APP item number are filled in, ordered by item number.
		String hql = "select tt.checkNumber from GeneralLedger tt, PurchaseOrder po " +
					 " where tt.appNumber = po.appNumber " +
					 "and po.purchaseOrderNumber = :PONUMBER " +
					 "and tt.appNumber !=NULL and tt.appNumber != '' and tt.appItemNumber !=NULL and tt.appItemNumber != ''" +
					 " order by tt.appItemNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("PONUMBER", poNumber);
		return query(hql, map);
	}

	/**
	 * Finds check numbers related to SO
	 * 
	 * @param String soNumber
	 * @return Collection of String objects
	 * @throws DBAccessException
	 */
	public Collection<String> findCheckNumberBySOWithArp(String soNumber) throws DBAccessException{
		// Joins through the sales order's ARP number and keeps only rows where both the ARP number
		// and the ARP item number are filled in, ordered by item number.
		String hql = "select tt.checkNumber from GeneralLedger tt, SalesOrder so " +
			 		 " where tt.arpNumber = so.arpNumber " +
			 		 "and so.salesOrderNumber = :SONUMBER " +
			 		 "and tt.arpNumber !=NULL and tt.arpNumber != '' and tt.arpItemNumber !=NULL and tt.arpItemNumber != '' " + 
			 		 " order by tt.arpItemNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("SONUMBER", soNumber);
		return query(hql, map);
	}

	/**
	 * Finds number of transactions related to APP number
	 * 
	 * @param String appNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getTransactionCountByAPPNumber(String appNumber) throws DBAccessException{
		String hql = "select count(*) from GeneralLedger tt where tt.appNumber = :APPNUMBER ";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("APPNUMBER", appNumber);
		
		return getCount(hql, map);
	}

	/**
	 * Finds transactions related to ARP number
	 * 
	 * @param String arpNumber
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findTransactionByARPNumber(String arpNumber, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from GeneralLedger tt where tt.arpNumber like :ARPNUMBER order by tt.transactionNumber asc";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("ARPNUMBER", "%"+arpNumber+"%");

		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Finds number of transactions related to ARP number
	 * 
	 * @param String arpNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getTransactionCountByARPNumber(String arpNumber) throws DBAccessException{
		String hql = "select count(*) from GeneralLedger tt where tt.arpNumber = :ARPNUMBER ";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("ARPNUMBER", arpNumber);
		
		return getCount(hql, map);
	}

	/**
	 * get GeneralLedgerListResult objects that for id <> glNumber and apNumber or poNumber or receiverNumber or arNumber or soNumber or shipperNumber
	 * 
	 * @param String glNumber
	 * @param String apNumber
	 * @param String poNumber
	 * @param String receiverNumber
	 * @param String arNumber
	 * @param String soNumber
	 * @param String shipperNumber
	 * 
	 * @return List of GeneralLedgerListResult objects
	 * @throws DBAccessException
	 */
	public List getRelatedGL(String glNumber,String apNumber,String poNumber, String receiverNumber, String arNumber,
	String soNumber, String shipperNumber) throws DBAccessException{
		// At least one document number besides glNumber must be non-blank; otherwise the query
		// would select every GL row, and null is returned instead.
		if (
		(apNumber != null && !apNumber.trim().equalsIgnoreCase(""))||
		(poNumber != null && !poNumber.trim().equalsIgnoreCase(""))||
		(receiverNumber != null && !receiverNumber.trim().equalsIgnoreCase(""))||
		(arNumber != null && !arNumber.trim().equalsIgnoreCase(""))||
		(soNumber != null && !soNumber.trim().equalsIgnoreCase(""))||
		(shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")))
		{
			String hql = "select gl.transactionNumber as transactionNumber, "+
			" gl.transactionDate as transactionDate, "+
			" gl.transactionType as transactionType, "+
			" gl.customerId as customerId, "+
			" gl.currency as currency, "+
			" gl.exchange as exchange, "+
			" gl.checkNumber as checkNumber, "+
			" gl.memo as memo, "+
			" gl.checkPrinted as checkPrinted, "+
			" gl.bankReconsiled as bankReconsiled, "+
			" gl.purchaseOrderNumber as purchaseOrderNumber, "+
			" gl.receiverNumber as receiverNumber, "+
			" gl.accountsPayableNumber as accountsPayableNumber, "+
			" gl.vendorInvoice as vendorInvoice, "+
			" gl.paid as paid, "+
			" gl.salesOrderNumber as salesOrderNumber, "+
			" gl.shipperNumber as shipperNumber, "+
			" gl.invoiceNumber as invoiceNumber, "+
			" gl.customerPo as customerPo, "+
			" gl.discount as discount, "+
			" gl.salesTax as salesTax, "+
			" gl.received as received, "+
			" gl.description as description, "+
			" gl.freight as freight, "+
			" gl.salesman as salesman, "+
			" gl.commission as commission, "+
			" gl.comments as comments, "+
			" gl.notes as notes, "+
			" gl.glCategory as glCategory, "+
			" gl.categorySequence as categorySequence "+
			" from GeneralLedger gl "+
			" where 1=1 ";
			HashMap<String, String>  map = new HashMap<String, String>();
			// The given GL itself is excluded so that only other related transactions are
			// returned.
			if (glNumber != null){
				hql += " and gl.transactionNumber != :GL_NUM ";
				map.put("GL_NUM", glNumber.trim());
			}
			// A non-null but blank number still adds an equality filter against the trimmed empty
			// string, so callers should pass null to leave a field out.
			if (apNumber != null){
				hql += " and gl.accountsPayableNumber = :AP_NUM ";
				map.put("AP_NUM", apNumber.trim());
			}
			if (arNumber != null){
				hql += " and gl.invoiceNumber = :AR_NUM ";
				map.put("AR_NUM", arNumber.trim());
			}
			if (soNumber != null){
				hql += " and gl.salesOrderNumber = :SO_NUM ";
				map.put("SO_NUM", soNumber.trim());
			}
			if (shipperNumber != null){
				hql += " and gl.shipperNumber = :SN_NUM ";
				map.put("SN_NUM", shipperNumber.trim());
			}
			if (receiverNumber != null){
				hql += " and gl.receiverNumber = :RN_NUM ";
				map.put("RN_NUM", receiverNumber.trim());
			}
			if (poNumber != null){
				hql += " and gl.purchaseOrderNumber = :PO_NUM ";
				map.put("PO_NUM", poNumber.trim());
			}
			hql+=" order by gl.transactionNumber ";
			
			// Columns are mapped by their aliases onto GeneralLedgerListResult properties, so each
			// alias must match a property name.
			return findByHqlTransformer(hql, map, GeneralLedgerListResult.class);
		}
		return null;
	}
	
	/**
	 * Get ar account information
	 * @param arNumber
	 * @return
	 * @throws DBAccessException
	 */
	public List findARAccountInfo(String arNumber, int firstIndex, int maxLength) throws DBAccessException{
		 // Only rows with some payment activity are kept: a non-zero paid or received amount, or a
		 // check number.
		 String hql = "from GeneralLedger tt  "+
		 			  "where tt.invoiceNumber like :INVOICE "+
		 			  " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) "+
		 			  " order by tt.transactionNumber asc";
		 HashMap<String, String>  map = new HashMap<String, String>();
		 map.put("INVOICE", "%"+arNumber+"%");
		 
		 return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * Get AR account information taking into consideration if AR is voided or not
	 * 
	 * @param String arNumber
	 * @param boolean isVoid
	 * @return List of GeneralLedgerVO objects
	 * @throws DBAccessException
	 */
	public List findARAccountInfo(String arNumber, int firstIndex, int maxLength, boolean isVoid) throws DBAccessException {
		String hql = "from GeneralLedger tt ";
		hql += " where 1=1 ";
		HashMap<String, String>  map = new HashMap<String, String>();
		if (coDao.getCompanySettings().isOneGLForBatchPayment()) {
			hql += " and tt.invoiceNumber like :INVOICE ";
			map.put("INVOICE", "%"+arNumber+"%");
		}
		else {
			hql += " and tt.invoiceNumber = :INVOICE ";
			map.put("INVOICE", arNumber);
		}
 
		hql += " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) ";
		// When isVoid is set, rows whose comments start with "VOID" are excluded.
		if (isVoid)
			hql += " and (substring(tt.comments,1,4) != 'VOID') ";
		hql += " order by tt.transactionNumber asc";

		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Get ar account information count
	 * @param arNumber
	 * @return
	 * @throws DBAccessException
	 */
	public int getARAccountInfoCount(String arNumber) throws DBAccessException{
		 // Uses an exact invoice match, unlike findARAccountInfo, which matches by substring.
		 String hql = "select count(*) from GeneralLedger tt  "+
		 			  "where tt.invoiceNumber = :INVOICE "+
		 			  " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) ";
		 HashMap<String, String>  map = new HashMap<String, String>();
		 map.put("INVOICE", arNumber);

		 return getCount(hql, map);
	}

	/**
	 * Get ap account information
	 * @param apNumber
	 * @return
	 * @throws DBAccessException
	 */
	public List findAPAccountInfo(String apNumber, int firstIndex, int maxLength) throws DBAccessException{
		 // The AP number always uses a substring match here, whatever the batch payment setting
		 // is.
		 String hql = "from GeneralLedger tt  "+
		 			  "where tt.accountsPayableNumber like :APNUMBER "+
		 			  " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) "+
		 			  " order by tt.transactionNumber asc";
		 HashMap<String, String>  map = new HashMap<String, String>();
		 map.put("APNUMBER", "%"+apNumber+"%");
		 return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Get ap account information count
	 * @param apNumber
	 * @return
	 * @throws DBAccessException
	 */
	public int getAPAccountInfoCount(String apNumber) throws DBAccessException{
		 String hql = "select count(*) from GeneralLedger tt  "+
		 			  "where tt.accountsPayableNumber = :APNUMBER "+
		 			  " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) ";
		 HashMap<String, String>  map = new HashMap<String, String>();
		 map.put("APNUMBER", apNumber);
		 return getCount(hql, map);
	}
	
	/**
	 * Finds debit list related to arNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String arNumber
	 * @param String language
	 * @param int firstIndex
	 * @param int maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findDebitListByArNumber(String arNumber, String language, int firstIndex, int maxLength) throws DBAccessException{
		// The description comes from the multi-language entry for the requested language when one
		// exists, and otherwise from the chart of accounts. The language condition is in the
		// join's with clause, so accounts without a translation are still returned.
		String hql = "select gd.pk.transactionNumber as transactionNo, "+
			 		 " gd.transactionDate as transactionDate, "+
			 		 " gd.transactionType as transactionType, "+
			 		 " gd.accountNumber as accountNumber, "+
			 		 " gd.debit as creditDebit, "+
			 		 " (case when ml.description is null then ga.description else ml.description end) as description "+
			 		 " from AccountDebit gd, GeneralLedger gl " +
			 		 " left join gd.accountsChart ga " +
			 		 "left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE " +
			 		 " or ml.pk.language is null ) " +
			 		 "where gl.transactionNumber = gd.pk.transactionNumber ";
		// A different parameter name is used for the like form, so the map entry below must use
		// the same branch.
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " and gl.invoiceNumber like :INVOICELIKE ";
		else
			hql += " and gl.invoiceNumber = :INVOICE ";

		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("LANGUAGE", language);
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("INVOICELIKE", "%" + arNumber + "%");
		else
			map.put("INVOICE", arNumber);
		// No order by clause is given, so the row order across pages depends on the database.
		return findByHqlTransformer(hql, map, AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	/**
	 * Returns debit list count related to arNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String arNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getDebitListCountByArNumber(String arNumber) throws DBAccessException{
		// Counts with an exact invoice match whatever the batch payment setting is.
		String hql = "select count(*) " +
					" from AccountDebit gd, GeneralLedger gl " +
					" left join gd.accountsChart " +
					" where gl.transactionNumber = gd.pk.transactionNumber " +
					" and gl.invoiceNumber = :INVOICE ";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);
		
		return getCount(hql, map);
	}


	/**
	 * Finds credit list related to arNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String arNumber
	 * @param String language
	 * @param int firstIndex
	 * @param int maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findCreditListByArNumber(String arNumber, String language, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "select gd.pk.transactionNumber as transactionNo, "+
			 		 " gd.transactionDate as transactionDate, "+
			 		 " gd.transactionType as transactionType, "+
			 		 " gd.accountNumber as accountNumber, "+
			 		 " gd.credit as creditDebit, "+
			 		 " (case when ml.description is null then ga.description else ml.description end) as description "+
			 		 " from AccountCredit gd, GeneralLedger gl " +
			 		 " left join gd.accountsChart ga " +
			 		 "left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE " +
			 		 " or ml.pk.language is null ) " +
			 		 "where gl.transactionNumber = gd.pk.transactionNumber ";
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " and  gl.invoiceNumber like :INVOICELIKE ";
		else
			hql += " and gl.invoiceNumber = :INVOICE";
		
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("LANGUAGE", language);
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("INVOICELIKE", "%" + arNumber + "%");
		else
			map.put("INVOICE", arNumber);
		
		return findByHqlTransformer(hql, map, AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	/**
	 * Get credit list count related to arNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String arNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getCreditListCountByArNumber(String arNumber) throws DBAccessException{
		String hql = "select count(*) " +
					" from AccountCredit gd, GeneralLedger gl " +
					" left join gd.accountsChart " +
					" where gl.transactionNumber = gd.pk.transactionNumber " +
					" and gl.invoiceNumber = :INVOICE ";
		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);
		
		return getCount(hql, map);
	}

	/**
	 * Get debits and credits related to arNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String arNumber
	 * @param String language
	 * @return DebitsCreditsResult object
	 * @throws DBAccessException
	 */
	public DebitsCreditsResult getDebitsCreditsResultForAR(String arNumber, String language) throws DBAccessException{
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(arNumber);
		// The currency comes from the AR record rather than from the GL rows.
		AccountARDao dao = new AccountARDao(getBB2Account());
		String currency = dao.getARCurrency(arNumber) ;
		res.setCurrency(currency);		
		// Integer.MAX_VALUE as maxLength fetches every credit and debit line without paging.
		res.setCredits(findCreditListByArNumber(arNumber, language, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByArNumber(arNumber, language, 0, Integer.MAX_VALUE));
		return res;
	}

	/**
	 * Finds debit list related to apNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String apNumber
	 * @param String language
	 * @param int firstIndex
	 * @param int maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findDebitListByApNumber(String apNumber, String language, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "select gd.pk.transactionNumber as transactionNo, "+
			 		 " gd.transactionDate as transactionDate, "+
			 		 " gd.transactionType as transactionType, "+
			 		 " gd.accountNumber as accountNumber, "+
			 		 " gd.debit as creditDebit, "+
			 		 " (case when ml.description is null then ga.description else ml.description end) as description "+
			 		 " from AccountDebit gd, GeneralLedger gl " +
			 		 " left join gd.accountsChart ga " +
			 		 "left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE " +
			 		 " or ml.pk.language is null ) " +
			 		 " where gl.transactionNumber = gd.pk.transactionNumber ";
		// Here the same parameter name serves both forms, so only the bound value changes with the
		// setting.
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			hql += " and gl.accountsPayableNumber like :APNUMBER ";
		else
			hql += " and gl.accountsPayableNumber = :APNUMBER ";

		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("LANGUAGE", language);
		if (coDao.getCompanySettings().isOneGLForBatchPayment())
			map.put("APNUMBER", "%" + apNumber + "%");
		else
			map.put("APNUMBER", apNumber);
		
		return findByHqlTransformer(hql, map, AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}
	
	/**
	 * Finds debit list count related to apNumber, one single GL doesn't necessary has Ar or APs in it.
	 * This is not including the extra stuff of freight, tax etc of the GL system
	 * 
	 * @param String apNumber
	 * @return int count
	 * @throws DBAccessException
	 */
	public int getDebitListCountByApNumber(String apNumber) throws DBAccessException{
		// Counts with an exact AP match whatever the batch payment setting is.
		String hql = "select count(*) " +
		" from AccountDebit gd, GeneralLedger gl " +
		" left join gd.accountsChart " +
		" where gl.transactionNumber = gd.pk.transactionNumber " +
		" and gl.accountsPayableNumber = :APNUMBER ";

		HashMap<String, String>  map = new HashMap<String, String>();
		map.put("APNUMBER", apNumber);
		
		return getCount(hql, map);
	}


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
		String hql = "select count(*) " + " from AccountCredit gd, GeneralLedger gl " + " left join gd.accountsChart " + " where gl.transactionNumber = gd.pk.transactionNumber "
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
		String hql = "select count(*) " + " from AccountCredit gd, GeneralLedger gl " + " left join gd.accountsChart " + " where gl.transactionNumber = gd.pk.transactionNumber "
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
		String hql = "select count(*) " + " from AccountCredit gd, GeneralLedger gl " + " left join gd.accountsChart " + " where gl.transactionNumber = gd.pk.transactionNumber "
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
				+ "description, credit,originalCredit,exchange,currency, companyUnitId) " + " select cast(:USERNAME as string), cast(:MOTHEDPARM as string), "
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
				+ "description, debit,originalDebit,exchange,currency, companyUnitId )  " + "select cast(:USERNAME as string), cast(:MOTHEDPARM as string), "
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


	/*
	 * 
	 *  the DAO For Access DB, get detail result for GL Screen
	 */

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


	/*
	 * Data access for general ledger balances, closed month amounts and ledger months, built on the
	 * query helpers of BaseDao.
	 */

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
		String hql = "from GlMonth gm where date(gm.endMonth) = :END_DATE ";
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


    /**
     * Counts debit rows for the account that fall within the open fiscal years. Returns false
     * without querying when no open fiscal year is found.
     */
    public boolean isAccountDebitInOpenFiscalYear(String accountNumber) throws DBAccessException {

        String hql = "select count(*) from AccountDebit gd "
            + "where gd.accountNumber = :ACCOUNTNUMBER ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);

        AccountFiscalYearSettingsDao settingDao = new AccountFiscalYearSettingsDao(
            this.getBB2Account());
        Collection<FiscalYearSettings> list = settingDao.getOpenFiscalYearSettingsPo();

        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();

            while (iter.hasNext()) {

                FiscalYearSettings element = (FiscalYearSettings) iter.next();
                Date startDate = element.getStartDate();
                Date endDate = element.getEndDate();

                // A year with neither date set adds no condition. If every open year is like that,
                // the query counts all of the account's debits.
                if (startDate != null || endDate != null) {

                    if (startDate != null && endDate == null) {

                        // Each open year's range is joined with "and", not "or". With several open
                        // years, a row must fall inside every appended range to be counted.
                        hql = hql
                            + " and gd.transactionDate >= '"
                            + new java.sql.Date(startDate.getTime())
                            + "' ";

                    } else if (startDate == null && endDate != null) {

                        // The end date is exclusive here, unlike the inclusive "between" used when
                        // both dates are set.
                        hql = hql
                            + " and gd.transactionDate < '"
                            + new java.sql.Date(endDate.getTime())
                            + "' ";

                    } else {

                        hql = hql
                            + " and gd.transactionDate between '"
                            + new java.sql.Date(startDate.getTime())
                            + "' and '"
                            + new java.sql.Date(endDate.getTime())
                            + "' ";
                    }
                }
            }

            // The map carries only ACCOUNTNUMBER, because the date bounds are written into the
            // query text.
            return this.isExist(hql, map);
        } else {
            return false;
        }
    }

    /**
     * Sums the account's debits except those of one transaction number. The sum of no rows comes
     * back as null, not zero.
     */
    public BigDecimal getAccountDebitTotalByAccountNumber(String accountNumber, String glNumber)
        throws DBAccessException {

        String hql = "select sum(debit) from AccountDebit where "
            + "accountNumber = :ACCOUNTNUMBER and "
            + "pk.transactionNumber != :GLNUMBER";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);
        map.put("GLNUMBER", glNumber);
        return (BigDecimal) this.queryObject(hql, map);
    }

    /**
     * get account total credit by transaction date
     *
     * @param fromDate transaction date
     * @param toDate transaction date
     * @return Map[AccountNo,AccountTotal]
     */
    public Map findCnAccountTotalCrecitByDate(String companyUnitId, Date fromDate,
                                               Date toDate) throws DBAccessException {

        String hql = "select gc.accountNumber,ga.accountType, "
            + "sum(gc.credit) as total  from AccountCredit gc,"
            + "AccountsChart ga "
            + "  where gc.accountNumber = ga.accountNumber ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            // Matches the unit itself and its dotted sub-units. For example, "10" matches "10" and
            // "10.2", but not "100".
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gc.companyUnitId = :COMPANYUNITID"
                + " or gc.companyUnitId like :COMPANYUNITPREFIX)";
        }
        // This check runs after the unit filter is built, but it throws before any query runs, so
        // no date means no result at all.
        if ((fromDate == null) || (toDate == null)) {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        // "between" includes both ends, so a transaction dated on toDate is counted.
        hql += " and gc.transactionDate between '"
            + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
            + new java.sql.Date(toDate.getTime()) + "' ";
        // group by
        hql += " group by gc.accountNumber ";
        List poList = this.query(hql, map);

        Map result = new TreeMap();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                String accountType = ((String) item[1]).toUpperCase();
                BigDecimal total = (BigDecimal) item[2];
                // For account types starting with E or R, the grouped sum is discarded and
                // replaced by a per-account sum that leaves out type 'F' transactions. This issues
                // one extra query per such account. When that sum finds no rows, the total becomes
                // zero rather than null.
                if(accountType.startsWith("E") || accountType.startsWith("R")){
                    BigDecimal actualAmount = getCreditActualAmount(accountNumber,companyUnitId,fromDate,toDate);
                    total = (actualAmount == null) ? BigDecimal.ZERO : actualAmount;
                }
                // Types other than E or R keep the plain grouped sum, which includes type 'F'
                // transactions.
                result.put(accountNumber, total);
            }

        }
        return result;
    }

    /**
     * This is the debit mirror of findCnAccountTotalCrecitByDate and follows the same rules for
     * the unit, dates and E/R override.
     */
    public Map findCnAccountTotalDebitByDate(String companyUnitId, Date fromDate,
                                              Date toDate) throws DBAccessException {

        String hql = "select gd.accountNumber ,ga.accountType, "
            + "sum(gd.debit) as total  from AccountDebit gd,"
            + "AccountsChart ga  where gd.accountNumber = ga.accountNumber ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gd.companyUnitId = :COMPANYUNITID"
                + " or gd.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate == null) || (toDate == null)) {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        hql += " and gd.transactionDate between '"
            + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
            + new java.sql.Date(toDate.getTime()) + "' ";
        // group by
        hql += " group by gd.accountNumber ";

        List poList = this.query(hql, map);

        Map result = new TreeMap();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                String accountType = ((String) item[1]).toUpperCase();
                BigDecimal total = (BigDecimal) item[2];
                // The debit total of E and R accounts is recomputed without type 'F' transactions,
                // and no rows gives zero.
                if(accountType.startsWith("E") || accountType.startsWith("R")){
                    BigDecimal actulAmout= getDebitActualAmount(accountNumber,companyUnitId,fromDate,toDate);
                    total = actulAmout == null ? BigDecimal.ZERO : actulAmout;
                }
                result.put(accountNumber, total);
            }

        }
        return result;
    }

    /**
     * Sums the credit of an account, leaving out general ledger transactions of type 'F'
     */
    private BigDecimal getCreditActualAmount(String accountNumber,String companyUnitId,
                                              Date fromDate, Date toDate) throws DBAccessException {
        // The inner join with GeneralLedger drops credit rows whose transaction number has no
        // ledger entry, so this total can be lower than the plain sum.
        String hql = "select sum(gc.credit) as total  from AccountCredit gc, GeneralLedger gl "+
                " where gc.pk.transactionNumber = gl.transactionNumber "+
                " and gc.accountNumber = :ACCOUNTNUMBER "+
                " and gl.transactionType != 'F'" ;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gc.companyUnitId = :COMPANYUNITID"
                   + " or gc.companyUnitId like :COMPANYUNITPREFIX)";
        }
        // Both dates are required, and the caller has already checked them, so this only guards
        // direct use.
        if ((fromDate == null) || (toDate == null)) {
               throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        hql+=" and gc.transactionDate between '"
                   + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
                   + new java.sql.Date(toDate.getTime()) + "' ";
        return (BigDecimal) this.queryObject(hql, map);
    }

    /**
     * Sums the debit of an account, leaving out general ledger transactions of type 'F'
     */
    private BigDecimal getDebitActualAmount(String accountNumber,String companyUnitId,
                                             Date fromDate, Date toDate) throws DBAccessException {
        // As in the credit version, debit rows without a matching ledger entry are not summed.
        String hql = "select sum(gd.debit) as total  from AccountDebit gd, GeneralLedger gl "+
        " where gd.pk.transactionNumber = gl.transactionNumber "+
        " and gd.accountNumber = :ACCOUNTNUMBER "+
        "and gl.transactionType != 'F'" ;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
             map.put("COMPANYUNITID", companyUnitId.trim());
             map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
             hql = hql + " and (gd.companyUnitId = :COMPANYUNITID"
                   + " or gd.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate == null) || (toDate == null)) {
               throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        hql= hql + " and gd.transactionDate between '"
                   + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
                   + new java.sql.Date(toDate.getTime()) + "' ";

        // The result is null when nothing matches, and callers map that to zero.
        return (BigDecimal) this.queryObject(hql, map);
    }
    /**
     * account credit in a given schedule
     */
    public Map findAccountTotalCrecitByDate(String companyUnitId, Date fromDate,
                                             Date toDate) throws DBAccessException {

        // "1=1" lets every later filter start with "and", whether or not the unit filter is added.
        String hql = "select gc.accountNumber , sum(gc.credit) as total  from AccountCredit gc "
            + " where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gc.companyUnitId = :COMPANYUNITID"
                + " or gc.companyUnitId like :COMPANYUNITPREFIX)";
        }
        // Both dates give an inclusive range, and only toDate gives everything up to and including
        // that day. A fromDate without a toDate, or no dates at all, throws.
        if ((fromDate != null) && (toDate != null)) {
            hql += " and gc.transactionDate between '"
                + new java.sql.Date(fromDate.getTime()) + "' "
                + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
        } else if ((fromDate == null) && (toDate != null)) {
            hql += " and gc.transactionDate <= '"
                + new java.sql.Date(toDate.getTime()) + "' ";
        } else {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        // group by
        hql += " group by gc.accountNumber ";
        List poList = this.query(hql, map);

        Map result = new TreeMap();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                // The sum is taken straight from the row and is not defaulted.
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        }
        return result;
    }

    /**
     * Query the totals of AccountCredit
     *
     * @param usePost true - query the posted GL only; false - query all GL
     */
    public Map findAccountTotalCrecitByDate(String companyUnitId, Date fromDate,
                                             Date toDate, boolean usePost) throws DBAccessException {
        // Joining GeneralLedger is needed for the posted filter. It also leaves out credits whose
        // transaction has no ledger entry, even when usePost is false.
        String hql = "select gc.accountNumber , sum(gc.credit) as total  from AccountCredit gc, GeneralLedger gl "
            + " where gc.pk.transactionNumber = gl.transactionNumber ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gc.companyUnitId = :COMPANYUNITID"
                + " or gc.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate != null) && (toDate != null)) {
            hql += " and gc.transactionDate between '"
                + new java.sql.Date(fromDate.getTime()) + "' "
                + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
        } else if ((fromDate == null) && (toDate != null)) {
            hql += " and gc.transactionDate <= '"
                + new java.sql.Date(toDate.getTime()) + "' ";
        } else {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        // is posted?
        if (usePost) {
            // Applied after the date clause and before "group by", so the query stays valid.
            hql += " and gl.posted = true ";
        }
        // group by
        hql += " group by gc.accountNumber ";
        List poList = this.query(hql, map);

        Map result = new TreeMap();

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
     * account debit in a given schedule
     */
    public Map findAccountTotalDebitByDate(String companyUnitId, Date fromDate,
                                            Date toDate) throws DBAccessException {
        // Unlike the credit counterpart, both dates are required here. A null fromDate throws
        // instead of meaning "up to toDate".
        String hql = "select gd.accountNumber , sum(gd.debit) as total  from AccountDebit gd "
            + " where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gd.companyUnitId = :COMPANYUNITID"
                + " or gd.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate == null) || (toDate == null)) {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        hql += " and gd.transactionDate between '"
            + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
            + new java.sql.Date(toDate.getTime()) + "' ";
        // group by
        hql += " group by gd.accountNumber ";

        List poList = this.query(hql, map);

        Map result = new TreeMap();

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
     * Query the totals of AccountDebit
     *
     * @param usePost true - query the posted GL only; false - query all GL
     */
    public Map findAccountTotalDebitByDate(String companyUnitId, Date fromDate,
                                            Date toDate, boolean usePost) throws DBAccessException {
        // The join with GeneralLedger drops debits that have no ledger entry, whatever usePost is
        // set to.
        String hql = "select gd.accountNumber , sum(gd.debit) as total  from AccountDebit gd, GeneralLedger gl "
            + " where gd.pk.transactionNumber = gl.transactionNumber ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gd.companyUnitId = :COMPANYUNITID"
                + " or gd.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate != null) && (toDate != null)) {
            hql += " and gd.transactionDate between '"
                + new java.sql.Date(fromDate.getTime()) + "' "
                + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
        } else if ((fromDate == null) && (toDate != null)) {
            // Only toDate gives every debit up to and including that day.
            hql += " and gd.transactionDate <= '"
                + new java.sql.Date(toDate.getTime()) + "' ";
        } else {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        // is posted?
        if (usePost) {
            hql += " and gl.posted = true ";
        }
        // group by
        hql += " group by gd.accountNumber ";

        List poList = this.query(hql, map);

        Map result = new TreeMap();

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
     * account originalCredit in a given schedule
     */
    public Map findAccountTotalOriginalCrecitByDate(String companyUnitId, Date fromDate,
                                                     Date toDate) throws DBAccessException {
        // Sums originalCredit rather than credit. Both dates are required, and the range includes
        // both ends.
        String hql = "select gc.accountNumber , sum(gc.originalCredit) as total "
            + " from AccountCredit gc "
            + " where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gc.companyUnitId = :COMPANYUNITID"
                + " or gc.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate == null) || (toDate == null)) {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        hql += " and gc.transactionDate between '"
            + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
            + new java.sql.Date(toDate.getTime()) + "' ";
        // group by
        hql += " group by gc.accountNumber ";

        List poList = this.query(hql, map);

        Map result = new TreeMap();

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
     * account originalDebit in a given schedule
     */
    public Map findAccountTotalOriginalDebitByDate(String companyUnitId, Date fromDate,
                                                    Date toDate) throws DBAccessException {
        // Sums originalDebit. Both dates are required, and the range includes both ends.
        String hql = "select gd.accountNumber , sum(gd.originalDebit) as total  "
            + "from AccountDebit gd "
            + " where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            hql += " and (gd.companyUnitId = :COMPANYUNITID"
                + " or gd.companyUnitId like :COMPANYUNITPREFIX)";
        }
        if ((fromDate == null) || (toDate == null)) {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        hql += " and gd.transactionDate between '"
            + new java.sql.Date(fromDate.getTime()) + "' " + " and '"
            + new java.sql.Date(toDate.getTime()) + "' ";
        // group by
        hql += " group by gd.accountNumber ";
        List poList = this.query(hql, map);

        Map result = new TreeMap();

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
     * get cash amount
     */
    public BigDecimal getCashTotal(String monthYear, String companyUnitId) throws DBAccessException {

        // Combines the level-1 'AC' accounts whose type starts with C, read from the closed
        // balances of one month.
        String hql = "select ga.debitOrCredit, sum(gl_closed.amount) "
            + " from GlClosed gl_closed, AccountsChart ga "
            + " where gl_closed.pk.accountNumber = ga.accountNumber "
            + " and gl_closed.pk.month = :MONTHYEAR "
            + " and ga.level = 1 "
            + " and ga.accountType = 'AC' "
            + " and ga.type like 'C%'";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        // Without a unit, every unit's closed balance is added together. With a unit, only an
        // exact match counts, with no sub-unit prefix.
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID";
        }
        // group by
        hql += " group by ga.debitOrCredit";

        // There is at most one row per debitOrCredit value.
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = ((BigDecimal) item[1]);
                // Any side other than "D" is subtracted. For example, D 500 and C 200 give 300. A
                // null side here would throw.
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        // When no rows are found, the result is zero.
        return result;
    }

    /**
     * get accounts Receivable amount
     */
    private BigDecimal getAccountsReceivable(String monthYear) throws DBAccessException {

        // Reads the closed balance of the account set as gaAr, at level 1 with type 'AC'.
        String hql = "select ga.debitOrCredit , sum(gl_closed.amount)"
            + "  from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc "
            + " where gl_closed.pk.accountNumber = ga.accountNumber "
            + " and co_acc.gaAr = ga.accountNumber "
            + " and gl_closed.pk.month = :MONTHYEAR "
            + " and ga.level = 1 "
            + " and ga.accountType = 'AC' "
            + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
            + "group by ga.debitOrCredit";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        // The unit is always "0", and there is no parameter to choose another.
        map.put("COMPANYUNITID", "0");

        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = ((BigDecimal) item[1]);
                // As in getCashTotal, the credit side is subtracted, so the result is debit minus
                // credit.
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    /**
     * get inventory amount
     */
    private BigDecimal getInventoryAmount(String monthYear) throws DBAccessException {

        // An account named in more than one of the three settings columns still joins once per
        // settings row that matches.
        String hql = "select ga.debitOrCredit , sum(gl_closed.amount)"
            + "  from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc "
            + " where gl_closed.pk.accountNumber = ga.accountNumber "
            + " and (co_acc.woDebitAccount = ga.accountNumber "
            + " or co_acc.poDebitAccount = ga.accountNumber "
            + " or co_acc.soCreditAccount = ga.accountNumber )"
            + " and gl_closed.pk.month = :MONTHYEAR "
            + " and ga.level = 1 "
            + " and ga.accountType = 'AC' "
            + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
            + " group by ga.debitOrCredit";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        // The unit is always "0" here as well.
        map.put("COMPANYUNITID", "0");

        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();

            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = ((BigDecimal) item[1]);
                // The result is debit minus credit, for example D 1000 and C 250 give 750.
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }


    // ********************************Balance Sheet Begin**********************
    private BigDecimal getOtherCurrentAssetsAmount(String monthYear)
            throws DBAccessException {

        // The side of each row is taken from the chart (ga.debitOrCredit), not from the closed
        // record. Accounts set as the WO, PO and SO default accounts in AccountingSettings are
        // excluded, and so are types starting with C. The company unit is fixed at "0".
        String hql = "select ga.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and co_acc.woDebitAccount != ga.accountNumber "
                + " and co_acc.poDebitAccount != ga.accountNumber "
                + " and co_acc.soCreditAccount != ga.accountNumber "
                + " and ga.type not like 'C%' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and ga.accountType = 'AC' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by ga.debitOrCredit";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        map.put("COMPANYUNITID", "0");
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];

                // Asset totals are reported as debit-positive: rows whose side is anything but "D"
                // are subtracted. Example: debit sum 500 and credit sum 120 give 380. A null side
                // value would throw here.
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getTotalCurrentAssetsAmount(String monthYear,
            String companyUnitId) throws DBAccessException {

        // In this method and the other totals that take a companyUnitId, both the side and the
        // account type are read from the closed record rather than from the chart.
        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.accountType = 'AC' ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        // A blank or empty companyUnitId leaves out the unit filter, so the sum covers all units.
        // A value that is not blank is trimmed before it is bound.
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        hql += " group by gl_closed.debitOrCredit";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getLongTermsAssetsAmount(String monthYear,
            String companyUnitId) throws DBAccessException {

        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.accountType = 'AL' ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        hql += " group by gl_closed.debitOrCredit";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getPropertiesEquipmentAmount(String monthYear)
            throws DBAccessException {

        // Property and equipment cover the AF and AD types together; the side comes from the chart
        // and the unit is fixed at "0".
        String hql = "select ga.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month =:MONTHYEAR "
                + " and ga.level = 1 "
                + " and ga.accountType in ('AF', 'AD') "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by ga.debitOrCredit";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        map.put("COMPANYUNITID", "0");
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getTotalAssetsAmount(String monthYear,
            String companyUnitId) throws DBAccessException {
        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.accountType like 'A%'";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        hql += " group by gl_closed.debitOrCredit";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getAccountsPayableAmount(String monthYear)
            throws DBAccessException {

        // Only accounts equal to the gaAp setting are summed. If AccountingSettings holds more
        // than one row, the join can count a matching account once for each row.
        String hql = "select ga.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and co_acc.gaAp = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by ga.debitOrCredit";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        map.put("COMPANYUNITID", "0");
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                // Liability totals are reported as credit-positive, the reverse of the asset
                // methods: any side other than "C" is subtracted. Example: credit 900 and debit
                // 200 give 700.
                if (!dc.equalsIgnoreCase("C")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getTotalCurrentLiabilityAmount(String monthYear,
            String companyUnitId) throws DBAccessException {

        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.accountType = 'LC'";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        hql += " group by gl_closed.debitOrCredit ";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("C")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getTotalLiabilityAmount(String monthYear,
            String companyUnitId) throws DBAccessException {
        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.accountType like 'L%'";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        hql += " group by gl_closed.debitOrCredit ";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("C")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private Set findShareHoldersEquity(String monthYear) throws DBAccessException {
        // Unlike the other balance sheet queries, this one returns one row per level-1 QN account,
        // with no grouping. The "like 'QN'" has no wildcard, so it matches like an equality.
        String hql = "select ga.accountNumber as accountNumber, "
                + " ga.description as accountDescription, "
                + " ga.debitOrCredit as debitOrCredit, "
                + " gl_closed.amount as amount "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and ga.accountType like 'QN' and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        map.put("COMPANYUNITID", "0");
        List list = this.findByHqlTransformer(hql, map, ShareHoldersEquityResult.class, 0, Integer.MAX_VALUE);
        Set result = new HashSet();
        if (list != null && list.size() > 0) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ShareHoldersEquityResult item = (ShareHoldersEquityResult) iter.next();
                // The amount is negated in place on each result bean before the beans are copied
                // into the set, so the set holds credit-positive values.
                if (!item.getDebitOrCredit().equalsIgnoreCase("C")) {
                    item.setAmount(item.getAmount().negate());
                }
            }
            // A HashSet drops beans that compare equal, so two rows with the same values may
            // collapse into one, depending on the equals method of ShareHoldersEquityResult.
            result = new HashSet(list);
        }
        return result;
    }

    private BigDecimal getRetainedEarningAmount(String monthYear,
            String companyUnitId) throws DBAccessException {
        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and ((gl_closed.accountType like 'L%' ) or (gl_closed.accountType like 'A%')  or (gl_closed.accountType = 'QN') ) ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        hql += " group by gl_closed.debitOrCredit ";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                // Retained earnings run over asset, liability and QN accounts together with
                // debit-positive signs, so the result is assets minus liabilities minus equity.
                // Example: assets 1000, liabilities 600, QN 300 give 100.
                if (!dc.equalsIgnoreCase("D")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        return result;
    }

    private BigDecimal getTotalShareholderAmount(String monthYear,
            String companyUnitId) throws DBAccessException {
        String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
                + " from GlClosed gl_closed, AccountsChart ga "
                + " where gl_closed.pk.accountNumber = ga.accountNumber "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = 1 "
                + " and gl_closed.accountType = 'QN' ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        hql += " group by gl_closed.debitOrCredit ";
        List poList = this.query(hql, map);
        BigDecimal result = BigDecimal.ZERO;
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String dc = (String) item[0];
                BigDecimal amount = (BigDecimal) item[1];
                if (!dc.equalsIgnoreCase("C")) {
                    amount = amount.negate();
                }
                result = result.add(amount);
            }
        }
        // Total shareholders' equity is the credit-positive QN sum plus the retained earnings
        // amount, so that total liabilities plus equity can equal total assets.
        return result.add(getRetainedEarningAmount(monthYear, companyUnitId));
    }

    /**
     * This builds the whole balance sheet for company unit "0". Some parts use the unit as a
     * parameter and others have "0" written into the query. Cash, receivables and inventory come
     * from inherited helpers.
     */
    public AccountingBalanceSheetResult findBalanceSheet(String monthYear)
            throws DBAccessException {
        AccountingBalanceSheetResult result = new AccountingBalanceSheetResult();
        result.setCash(getCashTotal(monthYear, "0"));
        result.setTradeAccount(this.getAccountsReceivable(monthYear));
        result.setInventory(getInventoryAmount(monthYear));
        result.setOtherCurrentAssets(getOtherCurrentAssetsAmount(monthYear));
        result.setTotalCurrentAssets(getTotalCurrentAssetsAmount(monthYear, "0"));
        result.setTotalAssets(getTotalAssetsAmount(monthYear, "0"));
        result.setLongTermAssets(getLongTermsAssetsAmount(monthYear, "0"));
        result.setPropertyEquipments(getPropertiesEquipmentAmount(monthYear));
        result.setAccountsPayable(getAccountsPayableAmount(monthYear));
        result.setTotalCurrentLiabilities(getTotalCurrentLiabilityAmount(monthYear, "0"));
        result.setTotalLiabilities(getTotalLiabilityAmount(monthYear, "0"));
        result.setRetainedEarnings(getRetainedEarningAmount(monthYear, "0"));
        result.setTotalShareholdersEquity(getTotalShareholderAmount(monthYear, "0"));
        result.setShareholders(findShareHoldersEquity(monthYear));
        // This relies on both totals being set first; they are never null, because every sum
        // method starts from zero.
        result.setTotalLiabilityesEquity(result.getTotalLiabilities().add(result.getTotalShareholdersEquity()));
        return result;
    }

    /**
     * Stores one temporary balance row; null is passed on as the second argument of the inherited
     * add.
     */
    public void addTempAccountsBalancePo(TempAccountsBalance po) throws DBAccessException {
        add(po, null);
    }

    /**
     * Removes the temporary balance rows one user built for one month and unit. The unit here is
     * bound as given, with no trim or blank check, unlike the report queries.
     */
    public void deleteTempAccountsBalance(String userName, String monthYear,
            String companyUnitId) throws DBAccessException {
        // The parameter name MONTTHYEAR is spelled this way in every TempAccountsBalance query,
        // and the map keys must match it exactly.
        String hql = " delete from TempAccountsBalance "
                + " where user = :USERNAME "
                + " and monthYear = :MONTTHYEAR "
                + " and companyUnitId = :COMPANYUNITID ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);
        map.put("MONTTHYEAR", monthYear);
        map.put("COMPANYUNITID", companyUnitId);
        delete(hql, map);
    }

    /**
     * This always returns true, so callers always rebuild the temporary balances.
     */
    public boolean isNeedReloadTempAccountTempAccountsBalance(String userName,
            String monthYear) throws DBAccessException {
        return true;
    }

    private ClosingStatementTotalResult findGrossRevenue(String userName,
            String monthYear, String companyUnitId) throws DBAccessException {
        //MTD and YTD
        String hql = "select sum(temp.credit - temp.debit) as mtd, "
                + " sum(temp.yearCredit - temp.yearDebit) as ytd "
                + " from TempAccountsBalance temp "
                + " where temp.level = 1 "
                + " and temp.accountType in ('RN') "
                + " and temp.user = :USERNAME "
                + " and temp.monthYear = :MONTTHYEAR ";
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("USERNAME", userName);
        map.put("MONTTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and temp.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // The single result row is an array of two sums. Either one can be null when no rows
        // match.
        Object tempResult = this.queryObject(hql, map);
        // The previous month key comes from an inherited helper, and the same user and unit
        // filters are applied to it.
        String preMonthYear = this.getLastMonthYearMonth(monthYear);
        ClosingStatementTotalResult result = new ClosingStatementTotalResult();
        if (tempResult != null) {
            Object[] item = (Object[]) tempResult;
            if (item[0] != null) {
                result.setMonthToDate((BigDecimal) item[0]);
            }
            if (item[1] != null) {
                result.setYearToDate((BigDecimal) item[1]);
            }
        }
        //Previous Month Total
        String hql2 = "select sum(temp.credit - temp.debit) as mtd "
                + " from TempAccountsBalance temp "
                + " where temp.level = 1 "
                + " and temp.accountType in ('RN') "
                + " and temp.user = :USERNAME "
                + " and temp.monthYear = :MONTTHYEAR ";
        HashMap<String, String> map2 = new HashMap<String, String>();

        map2.put("USERNAME", userName);
        map2.put("MONTTHYEAR", preMonthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
            map2.put("COMPANYUNITID", companyUnitId.trim());
        }
        tempResult = this.queryObject(hql2, map2);
        if (tempResult != null) {
            // The second query selects a single sum, so the result is a BigDecimal itself, not an
            // array.
            result.setPreviousMonthTotal((BigDecimal) tempResult);
        }
        return this.calculatChangePercent(result);
    }

    private ClosingStatementTotalResult findCostOfGoodsSold(String userName,
            String monthYear, String companyUnitId) throws DBAccessException {
        //MTD and YTD
        String hql = "select sum(temp.debit - temp.credit) as mtd, "
                + " sum(temp.yearDebit - temp.yearCredit) as ytd "
                + " from TempAccountsBalance temp "
                + " where temp.level = 1 "
                + " and temp.accountType in ('EG') "
                + " and temp.user = :USERNAME "
                + " and temp.monthYear = :MONTTHYEAR ";
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("USERNAME", userName);
        map.put("MONTTHYEAR", monthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and temp.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        Object tempResult = this.queryObject(hql, map);
        String preMonthYear = this.getLastMonthYearMonth(monthYear);
        ClosingStatementTotalResult result = new ClosingStatementTotalResult();
        if (tempResult != null) {
            Object[] item = (Object[]) tempResult;
            if (item[0] != null) {
                result.setMonthToDate((BigDecimal) item[0]);
            }
            if (item[1] != null) {
                result.setYearToDate((BigDecimal) item[1]);
            }
        }
        //Previous Month Total
        String hql2 = "select sum(temp.debit - temp.credit) as mtd "
                + " from TempAccountsBalance temp "
                + " where temp.level = 1 "
                + " and temp.accountType in ('EG') "
                + " and temp.user = :USERNAME "
                + " and temp.monthYear = :MONTTHYEAR ";
        HashMap<String, String> map2 = new HashMap<String, String>();

        map2.put("USERNAME", userName);
        map2.put("MONTTHYEAR", preMonthYear);
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
            map2.put("COMPANYUNITID", companyUnitId.trim());
        }
        tempResult = this.queryObject(hql2, map2);
        if (tempResult != null) {
            result.setPreviousMonthTotal((BigDecimal) tempResult);
        }
        return this.calculatChangePercent(result);
    }

    private ClosingStatementTotalResult calculatChangePercent(
            ClosingStatementTotalResult result) {
        // The query sums come back null when no rows match, so each total is defaulted to zero
        // before the percent is calculated.
        if (result.getMonthToDate() == null) {
            result.setMonthToDate(BigDecimal.ZERO);
        }

        if (result.getYearToDate() == null) {
            result.setYearToDate(BigDecimal.ZERO);
        }

        if (result.getPreviousMonthTotal() == null) {
            result.setPreviousMonthTotal(BigDecimal.ZERO);
        }

        // Division is skipped when the previous month is zero, leaving the change percent null
        // rather than throwing an ArithmeticException. Callers must handle a null percent.
        if (result.getPreviousMonthTotal().compareTo(BigDecimal.ZERO) == 0) {
            result.setChangePercent(null);
        } else {
            // Percent change of month-to-date against the previous month, scaled to 4 places and
            // moved two places right. Example: mtd 150, previous 120 gives 30/120 = 0.2500, shown
            // as 25.00. Negative previous totals keep their sign in the divisor, so the sign of
            // the result can flip.
            BigDecimal pct = result.getMonthToDate().subtract(result.getPreviousMonthTotal()).divide(result.getPreviousMonthTotal(), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
            result.setChangePercent(pct);
        }
        return result;
    }

	
	
	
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


	// Query helpers that build closing statement items and totals for GL accounts.

  /**
   * Net profit for the month and the year to date, summed over level-1 income and expense rows of
   * the user's TempAccountsBalance snapshot, and the same month-to-date figure for the month
   * before; credit minus debit, so income raises the total and expenses lower it.
   */
  private ClosingStatementTotalResult findNetProfit(String userName, String monthYear, String companyUnitId) throws DBAccessException {
    String hql = "select sum(temp.credit - temp.debit) as mtd,  sum(temp.yearCredit - temp.yearDebit) as ytd " +
        " from TempAccountsBalance temp " +
        " where temp.level = 1 " +
        " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO','ET') " +
        " and temp.user = :USERNAME " +
        " and temp.monthYear = :MONTTHYEAR ";

    // The parameter key is spelled MONTTHYEAR in the query text too; both must change together or
    // binding fails.
    HashMap<String, String> map = new HashMap<>();
    map.put("USERNAME", userName);
    map.put("MONTTHYEAR", monthYear);

    // The unit filter is added only when a unit id is given, so an empty or null id sums every
    // unit; the id is trimmed before binding.
    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and temp.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    // One aggregate row comes back as an Object array of mtd and ytd; each sum is null when no row
    // matches, so those totals stay unset on the result.
    Object tempResult = queryObject(hql, map);
    // The previous month is worked out from the monthYear string, so the second query's key has to
    // be in the same format as the first.
    String preMonthYear = getLastMonthYearMonth(monthYear);

    ClosingStatementTotalResult result = new ClosingStatementTotalResult();
    if (tempResult != null) {
      Object[] item = (Object[]) tempResult;
      if (item[0] != null)
        result.setMonthToDate((BigDecimal) item[0]);
      if (item[1] != null)
        result.setYearToDate((BigDecimal) item[1]);
    }

    // Same filter as the first query but only the month-to-date sum, run against the previous
    // month's snapshot.
    String hql2 = "select sum(temp.credit - temp.debit) as mtd " +
        " from TempAccountsBalance temp " +
        " where temp.level = 1 " +
        " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO','ET') " +
        " and temp.user = :USERNAME " +
        " and temp.monthYear = :MONTTHYEAR ";

    HashMap<String, String> map2 = new HashMap<>();
    map2.put("USERNAME", userName);
    map2.put("MONTTHYEAR", preMonthYear);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql2 += " and temp.companyUnitId = :COMPANYUNITID ";
      map2.put("COMPANYUNITID", companyUnitId.trim());
    }
    // A single selected column comes back as a bare BigDecimal, not an array, which is why this is
    // cast directly.
    tempResult = queryObject(hql2, map2);
    if (tempResult != null) {
      // Left unset when the previous month has no rows, so the percentage step sees no prior
      // total.
      result.setPreviousMonthTotal((BigDecimal) tempResult);
    }
    // The change percent is derived from this month's and last month's totals, so both queries
    // have to finish before this call.
    return calculatChangePercent(result);
  }

  /**
   * Current-asset lines from the closed GL for one month, one result per account, in
   * account-number order.
   */
  private List findCurrentAssetsItems(String monthYear, String companyUnitId, String languageCode) throws DBAccessException {
    // The left join with its language test keeps accounts that have no translation; the case
    // expression then falls back to the chart description, so column 8 is never null just because
    // a translation is missing.
    String hql = "select ga.accountNumber, " +
        " ga.description, " +
        " ga.level, " +
        " ga.upLevelAccount, " +
        " gl_closed.accountType, " +
        " gl_closed.debitOrCredit, " +
        " gl_closed.amount, " +
        " ga.items, " +
        " (case when des.description is null then ga.description else des.description end) " +
        " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
        " or des.pk.language is null ) where ga.accountNumber = gl_closed.pk.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and ga.accountType = 'AC' ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);
    map.put("LANGUAGECODE", languageCode);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    // Ordering by account number keeps parents and children next to each other for the statement
    // layout, as long as numbers sort that way.
    hql += " order by ga.accountNumber ";

    List poList = query(hql, map);
    List result = new ArrayList();
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        // Column positions follow the select list; column 1, the raw chart description, is not
        // used because column 8 already carries the localised one.
        Object[] item = (Object[]) iter.next();
        ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
        resultItem.setAccountNumber((String) item[0]);
        resultItem.setLevel((String) item[2]);
        resultItem.setUpLevelAccountNumber((String) item[3]);
        resultItem.setAccountType((String) item[4]);
        resultItem.setCreditOrDebit((String) item[5]);
        // Asset rows with a debit balance add to the total and any other flag subtracts; a null
        // flag throws here.
        String addOrSubtract = ((String) item[5]).equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
        resultItem.setAddOrSubtract(addOrSubtract);
        resultItem.setBalance((BigDecimal) item[6]);
        // items must map to a Byte, or this cast fails at run time.
        resultItem.setItems((Byte) item[7]);
        resultItem.setAccountDescription((String) item[8]);
        result.add(resultItem);
      }
    }
    return result;
  }

  /**
   * Other-asset lines (type AL), built the same way as the current assets.
   */
  private List findOtherAssets(String monthYear, String companyUnitId, String languageCode) throws DBAccessException {
    String hql = "select ga.accountNumber, " +
        " ga.description, " +
        " ga.level, " +
        " ga.upLevelAccount, " +
        " gl_closed.accountType, " +
        " gl_closed.debitOrCredit, " +
        " gl_closed.amount, " +
        " ga.items, " +
        " (case when des.description is null then ga.description else des.description end) " +
        " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
        " or des.pk.language is null ) where ga.accountNumber = gl_closed.pk.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and gl_closed.accountType = 'AL' ";

    HashMap<String, String> map = new HashMap<String, String>();
    map.put("MONTTHYEAR", monthYear);
    map.put("LANGUAGECODE", languageCode);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " order by ga.accountNumber ";

    List poList = query(hql, map);
    List result = new ArrayList();
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
        resultItem.setAccountNumber((String) item[0]);
        resultItem.setLevel((String) item[2]);
        resultItem.setUpLevelAccountNumber((String) item[3]);
        resultItem.setAccountType((String) item[4]);
        resultItem.setCreditOrDebit((String) item[5]);
        String addOrSubtract = ((String) item[5]).equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
        resultItem.setAddOrSubtract(addOrSubtract);
        resultItem.setBalance((BigDecimal) item[6]);
        resultItem.setItems((Byte) item[7]);
        resultItem.setAccountDescription((String) item[8]);
        result.add(resultItem);
      }
    }
    return result;
  }

  /**
   * Fixed-asset lines (type AF), built the same way as the current assets.
   */
  private List findFixedAssets(String monthYear, String companyUnitId, String languageCode) throws DBAccessException {
    String hql =
        "select ga.accountNumber, " + " ga.description, " + " ga.level, " + " ga.upLevelAccount, " + " gl_closed.accountType, " + " gl_closed.debitOrCredit, " + " gl_closed.amount, " +
            " ga.items, " + " (case when des.description is null then ga.description else des.description end) " +
            " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
            " or des.pk.language is null ) where ga.accountNumber = gl_closed.pk.accountNumber " + " and gl_closed.pk.month = :MONTTHYEAR " + " and gl_closed.accountType = 'AF' ";

    HashMap<String, String> map = new HashMap<String, String>();
    map.put("MONTTHYEAR", monthYear);
    map.put("LANGUAGECODE", languageCode);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " order by ga.accountNumber ";

    List poList = query(hql, map);
    List result = new ArrayList();
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
        resultItem.setAccountNumber((String) item[0]);
        resultItem.setLevel((String) item[2]);
        resultItem.setUpLevelAccountNumber((String) item[3]);
        resultItem.setAccountType((String) item[4]);
        resultItem.setCreditOrDebit((String) item[5]);
        String addOrSubtract = ((String) item[5]).equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
        resultItem.setAddOrSubtract(addOrSubtract);
        resultItem.setBalance((BigDecimal) item[6]);
        resultItem.setItems((Byte) item[7]);
        resultItem.setAccountDescription((String) item[8]);
        result.add(resultItem);
      }
    }
    return result;
  }

  /**
   * Net fixed assets for the month: level-1 AF rows summed separately per debit/credit flag, then
   * combined as debit minus credit.
   */
  private BigDecimal getFixedAssetsAmount(String monthYear, String companyUnitId) throws DBAccessException {
    String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) " +
        " from GlClosed gl_closed, AccountsChart ga " +
        " where gl_closed.pk.accountNumber = ga.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and ga.level = 1 " +
        " and gl_closed.accountType in ('AF') ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    // Grouping by the flag gives at most one row per flag; for example, D 1000 and C 200 combine
    // to 800.
    hql += " group by gl_closed.debitOrCredit";

    List poList = query(hql, map);
    // Starts at zero, so a month with no rows returns zero rather than null.
    BigDecimal result = BigDecimal.ZERO;
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        String dc = (String) item[0];
        BigDecimal amount = (BigDecimal) item[1];
        // Anything that is not D, including lower case c, is taken as credit and subtracted; a
        // null flag would throw.
        if (!dc.equalsIgnoreCase("D")) {
          amount = amount.negate();
        }
        result = result.add(amount);
      }
    }
    return result;
  }

  /**
   * Net depreciation (type AD) at level 1, worked out with the same debit minus credit rule as the
   * fixed assets.
   */
  private BigDecimal getTotalDepreciation(String monthYear, String companyUnitId) throws DBAccessException {
    String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) " +
        " from GlClosed gl_closed, AccountsChart ga " +
        " where gl_closed.pk.accountNumber = ga.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and ga.level = 1 " +
        " and gl_closed.accountType in ('AD') ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " group by gl_closed.debitOrCredit";
    List poList = query(hql, map);
    BigDecimal result = BigDecimal.ZERO;
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        String dc = (String) item[0];
        BigDecimal amount = (BigDecimal) item[1];
        if (!dc.equalsIgnoreCase("D")) {
          amount = amount.negate();
        }
        result = result.add(amount);
      }
    }
    return result;
  }

  /**
   * Depreciation lines (type AD); like the other asset items, a debit balance is marked ADD.
   */
  private List findLessDepreciation(String monthYear, String companyUnitId, String languageCode) throws DBAccessException {
    String hql = "select ga.accountNumber, " +
        " ga.description, " +
        " ga.level, " +
        " ga.upLevelAccount, " +
        " gl_closed.accountType, " +
        " gl_closed.debitOrCredit, " +
        " gl_closed.amount, " +
        " ga.items, " +
        " (case when des.description is null then ga.description else des.description end) " +
        " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
        " or des.pk.language is null ) where ga.accountNumber = gl_closed.pk.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and gl_closed.accountType = 'AD' ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);
    map.put("LANGUAGECODE", languageCode);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " order by ga.accountNumber ";

    List poList = query(hql, map);
    List result = new ArrayList();
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
        resultItem.setAccountNumber((String) item[0]);
        resultItem.setLevel((String) item[2]);
        resultItem.setUpLevelAccountNumber((String) item[3]);
        resultItem.setAccountType((String) item[4]);
        resultItem.setCreditOrDebit((String) item[5]);
        String addOrSubtract = ((String) item[5]).equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
        resultItem.setAddOrSubtract(addOrSubtract);
        resultItem.setBalance((BigDecimal) item[6]);
        resultItem.setItems((Byte) item[7]);
        resultItem.setAccountDescription((String) item[8]);
        result.add(resultItem);
      }
    }
    return result;
  }

  /**
   * Liability lines for the account type passed in; unlike the asset items, a credit balance
   * counts as ADD.
   */
  private List findLiabilites(String monthYear, String companyUnitId, String languageCode, String accountType) throws DBAccessException {
    String hql = "select ga.accountNumber, " +
        " ga.description, " +
        " ga.level, " +
        " ga.upLevelAccount, " +
        " gl_closed.accountType, " +
        " gl_closed.debitOrCredit, " +
        " gl_closed.amount, " +
        " ga.items, " +
        " (case when des.description is null then ga.description else des.description end) " +
        " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
        " or des.pk.language is null ) where ga.accountNumber = gl_closed.pk.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and gl_closed.accountType = :ACCOUNTTYPE ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);
    map.put("LANGUAGECODE", languageCode);
    map.put("ACCOUNTTYPE", accountType);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " order by ga.accountNumber ";

    List poList = query(hql, map);
    List result = new ArrayList();
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
        resultItem.setAccountNumber((String) item[0]);
        resultItem.setLevel((String) item[2]);
        resultItem.setUpLevelAccountNumber((String) item[3]);
        resultItem.setAccountType((String) item[4]);
        resultItem.setCreditOrDebit((String) item[5]);
        // Credit-normal side: C adds and any other flag subtracts, the mirror of the asset
        // methods.
        String addOrSubtract = ((String) item[5]).equalsIgnoreCase("C") ? "ADD" : "SUBTRACT";
        resultItem.setAddOrSubtract(addOrSubtract);
        resultItem.setBalance((BigDecimal) item[6]);
        resultItem.setItems((Byte) item[7]);
        resultItem.setAccountDescription((String) item[8]);
        result.add(resultItem);
      }
    }
    return result;
  }

  /**
   * Net total for one liability type at level 1, credit minus debit; for example, C 500 and D 50
   * give 450.
   */
  private BigDecimal getTotalLiabilities(String monthYear, String companyUnitId, String accountType) throws DBAccessException {
    String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) " +
        " from GlClosed gl_closed, AccountsChart ga " +
        " where gl_closed.pk.accountNumber = ga.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and ga.level = 1 " +
        " and gl_closed.accountType in (:ACCOUNTTYPE) ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);
    map.put("ACCOUNTTYPE", accountType);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " group by gl_closed.debitOrCredit";
    List poList = query(hql, map);
    BigDecimal result = BigDecimal.ZERO;
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        String dc = (String) item[0];
        BigDecimal amount = (BigDecimal) item[1];
        // Any flag other than C is subtracted, so a liability with a debit balance lowers the
        // total.
        if (!dc.equalsIgnoreCase("C")) {
          amount = amount.negate();
        }
        result = result.add(amount);
      }
    }
    return result;
  }

  /**
   * Long-term liabilities (type LL), the same credit minus debit sum with the type fixed in the
   * query.
   */
  private BigDecimal getTotalLongtermLiabilities(String monthYear, String companyUnitId) throws DBAccessException {
    String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) " +
        " from GlClosed gl_closed, AccountsChart ga " +
        " where gl_closed.pk.accountNumber = ga.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and ga.level = 1 " +
        " and gl_closed.accountType in ('LL') ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " group by gl_closed.debitOrCredit";
    List poList = query(hql, map);
    BigDecimal result = BigDecimal.ZERO;
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        String dc = (String) item[0];
        BigDecimal amount = (BigDecimal) item[1];
        if (!dc.equalsIgnoreCase("C")) {
          amount = amount.negate();
        }
        result = result.add(amount);
      }
    }
    return result;
  }

  /**
   * Equity lines (type QN), credit-normal like the liabilities.
   */
  private List findEquity(String monthYear, String companyUnitId, String languageCode) throws DBAccessException {
    String hql = "select ga.accountNumber, " +
        " ga.description, " +
        " ga.level, " +
        " ga.upLevelAccount, " +
        " gl_closed.accountType, " +
        " gl_closed.debitOrCredit, " +
        " gl_closed.amount, " +
        " ga.items, " +
        " (case when des.description is null then ga.description else des.description end) " +
        " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
        " or des.pk.language is null ) where ga.accountNumber = gl_closed.pk.accountNumber " +
        " and gl_closed.pk.month = :MONTTHYEAR " +
        " and gl_closed.accountType = 'QN' ";

    HashMap<String, String> map = new HashMap<>();
    map.put("MONTTHYEAR", monthYear);
    map.put("LANGUAGECODE", languageCode);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " order by ga.accountNumber ";

    List poList = query(hql, map);
    List result = new ArrayList();
    if (poList != null && poList.size() > 0) {
      Iterator iter = poList.iterator();
      while (iter.hasNext()) {
        Object[] item = (Object[]) iter.next();
        ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
        resultItem.setAccountNumber((String) item[0]);
        resultItem.setLevel((String) item[2]);
        resultItem.setUpLevelAccountNumber((String) item[3]);
        resultItem.setAccountType((String) item[4]);
        resultItem.setCreditOrDebit((String) item[5]);
        String addOrSubtract = ((String) item[5]).equalsIgnoreCase("C") ? "ADD" : "SUBTRACT";
        resultItem.setAddOrSubtract(addOrSubtract);
        resultItem.setBalance((BigDecimal) item[6]);
        resultItem.setItems((Byte) item[7]);
        resultItem.setAccountDescription((String) item[8]);
        result.add(resultItem);
      }
    }
    return result;
  }

  /**
   * Revenue rows (RN, RO) from the user's balance snapshot, mapped by alias straight onto
   * ClosingStatementItemResult properties, so each alias has to match a property name.
   */
  private List findRevenueItems(String userName, String monthYear, String companyUnitId) throws DBAccessException {
    String hql = "select temp_gl.accountNumber as accountNumber, " +
        " temp_gl.description as accountDescription, " +
        " temp_gl.level as level, " +
        " temp_gl.items as items, " +
        " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
        " temp_gl.accountType as accountType, " +
        " temp_gl.debitOrCredit as creditOrDebit, " +
        " (temp_gl.credit - temp_gl.debit) as monthToDate, " +
        " (temp_gl.yearCredit - temp_gl.yearDebit) as yearToDate " +
        " from TempAccountsBalance temp_gl" +
        " where temp_gl.accountType in ('RN','RO')" +
        " and temp_gl.user = :USERNAME " +
        " and temp_gl.monthYear = :MONTTHYEAR ";

    HashMap<String, String> map = new HashMap<>();
    map.put("USERNAME", userName);
    map.put("MONTTHYEAR", monthYear);

    if (BB2Util.isNotEmptyString(companyUnitId)) {
      hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
      map.put("COMPANYUNITID", companyUnitId.trim());
    }
    hql += " order by temp_gl.accountNumber ";

    // The first row is 0 and the limit is Integer.MAX_VALUE, so every matching row is returned
    // with no paging.
    List poList = findByHqlTransformer(hql, map, ClosingStatementItemResult.class, 0, Integer.MAX_VALUE);

    return poList;
  }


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

    /**
     * Returns false only when the newest lastChangeDate for this user and unit lies within three
     * seconds of now; any other result, including no data, asks for a reload. companyUnitId must
     * be non-null here, unlike in the finders below, because it is trimmed unconditionally.
     */
    public boolean isNeedReloadTempAccountProfitLossData(String companyUnitId, String userName) throws DBAccessException {
        String hql = " select max(temp_pl.lastChangeDate) as date " +
                " from TempAccountsProfitLoss temp_pl " +
                " where temp_pl.user = :USERNAME " +
                " and temp_pl.companyUnitId = :COMPANYUNITID ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);
        map.put("COMPANYUNITID", companyUnitId.trim());
        List poList = this.query(hql, map);
        long lastTime = 0;
        if (poList != null && poList.size() > 0) {
            Date maxDate = (Date) poList.get(0);
            if (maxDate != null)
                lastTime = maxDate.getTime();
        }
        long now = new Date().getTime();

        // data changed within three seconds of now is still considered current
        if (now - lastTime <= 3000 && lastTime - now <= 3000) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns {grossMargin, returnOnSalesRate, salesTotal}. The rate is a percentage to two
     * decimals, for example sales 200 and cost 150 give margin 50, 50/200 = 0.2500, and
     * movePointRight(2) makes 25.00.
     */
    private BigDecimal[] findProfitLossSales(String companyUnitId, String userName) throws DBAccessException {
        String hql = "select sum(temp_pl.credit - temp_pl.debit) as sales, "
                + " sum(temp_pl.priorCredit - temp_pl.priorDebit) as pSales "
                + " from TempAccountsProfitLoss temp_pl "
                + " where temp_pl.level = '1' "
                + " and temp_pl.user = :USERNAME "
                + " and temp_pl.accountType = 'RN' ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);
        // A null, empty or "0" unit id drops the unit filter and sums across every unit for the
        // user; the same rule recurs in each finder below.
        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and temp_pl.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        // Grouping by accountType yields at most one row because accountType is fixed to 'RN'. The
        // loop below keeps the last row's value either way.
        hql += " group by temp_pl.accountType ";

        List poList = this.query(hql, map);
        BigDecimal salesTotal = BigDecimal.ZERO;

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] sales = (Object[]) iter.next();
                salesTotal = (BigDecimal) sales[0];
            }
        }
        // A null sum means RN rows exist but every difference is null; the caller gets null
        // instead of a result array. When no rows exist at all, salesTotal stays ZERO.
        if (salesTotal == null) {
            return null;
        }
        // This cost query has no companyUnitId filter, so cost of sales is summed over all units
        // even when sales were restricted to one unit.
        String cogsHql = "select sum(temp_pl.debit - temp_pl.credit) as cogs, "
                + " sum(temp_pl.priorDebit - temp_pl.priorCredit) as pcogs "
                + " from TempAccountsProfitLoss temp_pl "
                + " where temp_pl.level = '1' "
                + " and temp_pl.user = :USERNAME "
                + " and temp_pl.accountType = 'EG' "
                + " group by temp_pl.accountType ";
        map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        List cosgsList = this.query(cogsHql, map);
        BigDecimal cogsTotal = BigDecimal.ZERO;
        if (cosgsList != null && cosgsList.size() > 0) {
            Iterator iter = cosgsList.iterator();
            while (iter.hasNext()) {
                Object[] cogsItem = (Object[]) iter.next();
                cogsTotal = (BigDecimal) cogsItem[0];
            }
        }
        BigDecimal grossMargin = salesTotal.subtract(cogsTotal);
        BigDecimal returnOnSalesRate = grossMargin;

        // With zero sales the ratio is undefined, so the sign of the margin alone is reported as
        // +100 or -100; a zero margin stays zero.
        if (salesTotal.compareTo(BigDecimal.ZERO) != 0) {
            returnOnSalesRate = returnOnSalesRate.divide(salesTotal, 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
        } else {
            if (returnOnSalesRate.compareTo(BigDecimal.ZERO) > 0)
                returnOnSalesRate = BigDecimal.valueOf(100);
            else if (returnOnSalesRate.compareTo(BigDecimal.ZERO) < 0)
                returnOnSalesRate = BigDecimal.valueOf(-100);
        }

        BigDecimal[] result = new BigDecimal[3];
        result[0] = grossMargin;
        result[1] = returnOnSalesRate;
        result[2] = salesTotal;

        return result;
    }
	
	/**
	 * Divides an already-scaled-by-100 figure by totalSales, rounding to 4 places, so 100*30 over
	 * total 200 yields 15.0000 percent. With zero totalSales the value is clamped to +100 or -100
	 * by sign, and zero passes through unchanged. The float is widened through
	 * BigDecimal.valueOf(double), so large totals may carry float rounding.
	 */
	private BigDecimal getPercentByTotalSales(BigDecimal percent,
			float totalSales) {
		if (totalSales != 0) {
			percent = percent.divide(BigDecimal.valueOf(totalSales), 4, BigDecimal.ROUND_HALF_UP);
		} else {
			if (percent.compareTo(BigDecimal.ZERO) < 0)
				percent = BigDecimal.valueOf(-100);
			else if (percent.compareTo(BigDecimal.ZERO) > 0)
				percent = BigDecimal.valueOf(100);
		}
		return percent;
	}

    private List findSalesRevenue(String companyUnitId, String userName, float totalSales) throws DBAccessException {

        // The /1.0 forces the percentage columns to a floating type so the transformer can read
        // them as Double. changePercentOfBudget divides by budget in the query, so its value for a
        // zero or null budget depends on the database.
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

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";

            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        // Each row is mapped by alias onto ProfitLossStatementItemResult; every alias in the
        // select must match a property of that class.
        List<ProfitLossStatementItemResult> result = (List<ProfitLossStatementItemResult>) this
                .findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
        if (result != null && result.size() > 0) {
            Iterator<ProfitLossStatementItemResult> iter = result.iterator();
            while (iter.hasNext()) {
                ProfitLossStatementItemResult element = iter.next();
                // Going through toString avoids the binary expansion of the double, so the 4-place
                // rounding works on the printed decimal value. A null percentage becomes zero
                // rather than being skipped.
                BigDecimal salesPercent = element.getSalesPercent() == null ? BigDecimal.ZERO
                        : new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

                salesPercent = getPercentByTotalSales(salesPercent, totalSales);
                element.setSalesPercent(salesPercent.doubleValue());
                BigDecimal changePercent = element.getChangePercent() == null ? BigDecimal.ZERO
                        : new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

                changePercent = getPercentByTotalSales(changePercent, totalSales);
                element.setChangePercent(changePercent.doubleValue());

                // Only the budget percentage is rescaled here; it is already a ratio, so it is not
                // divided by totalSales.
                BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
                if (changePercentOfBudget != null) {
                    element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
                }
            }
        }
        return result;
    }

    /**
     * Totals the level-1 revenue rows into one summary line, or returns null when no rows match.
     * Unlike the other totals, the percentages are cast straight to Double with no null check, so
     * a null sum throws here.
     */
    private ProfitLossStatementItemResult findTotalRevenueOfProfitLoss(
            String companyUnitId, String userName, float totalSales) throws DBAccessException {
        String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, ";
        hql += " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, ";
        hql += " (sum((100*(gl_pl.credit - gl_pl.debit))/1.0)) as salesPercent, ";
        hql += " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/1.0)) as changePercent  ";
        hql += " from TempAccountsProfitLoss gl_pl ";
        hql += " where gl_pl.user = :USERNAME ";
        hql += " and gl_pl.level = 1 ";
        hql += " and gl_pl.accountType = 'RN' ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";

            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        hql += " group by gl_pl.accountType ";
        Object[] item = (Object[]) this.queryObject(hql, map);
        if (item == null) {
            return null;
        }
        BigDecimal priorPeriod = (BigDecimal) item[0];
        BigDecimal currentPeriod = (BigDecimal) item[1];
        // new BigDecimal(double) keeps the full binary expansion; the result is only rounded to 4
        // places after the division below.
        BigDecimal salesPercent = new BigDecimal(((Double) item[2]).doubleValue());
        BigDecimal changePercent = new BigDecimal(((Double) item[3]).doubleValue());

        ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
        result.setPriorPeriod(priorPeriod);
        result.setCurrentPeriod(currentPeriod);
        salesPercent = getPercentByTotalSales(salesPercent, totalSales);
        changePercent = getPercentByTotalSales(changePercent, totalSales);
        result.setSalesPercent(salesPercent.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
        result.setChangePercent(changePercent.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

    private List findCostOfSales(String companyUnitId, String userName,
                                 float totalSales) throws DBAccessException {
        // Cost and expense sections take debit minus credit so that a normal expense balance shows
        // as a positive amount, the reverse of the revenue queries.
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
                + " (100*(gl_pl.debit - gl_pl.credit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget "
                + " from TempAccountsProfitLoss gl_pl "
                + " where gl_pl.user = :USERNAME "
                + " and gl_pl.accountType = 'EG' ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";

            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // The explicit 0 and Integer.MAX_VALUE bounds ask for every row with no paging limit.
        List<ProfitLossStatementItemResult> result = (List<ProfitLossStatementItemResult>) this
                .findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class, 0, Integer.MAX_VALUE);
        if (result != null && result.size() > 0) {
            Iterator<ProfitLossStatementItemResult> iter = result.iterator();
            while (iter.hasNext()) {
                ProfitLossStatementItemResult element = iter.next();
                BigDecimal salesPercent = element.getSalesPercent() == null ? BigDecimal.ZERO
                        : new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

                salesPercent = getPercentByTotalSales(salesPercent, totalSales);

                element.setSalesPercent(salesPercent.doubleValue());
                BigDecimal changePercent = element.getChangePercent() == null ? BigDecimal.ZERO
                        : new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

                changePercent = getPercentByTotalSales(changePercent, totalSales);

                element.setChangePercent(changePercent.doubleValue());
                BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
                if (changePercentOfBudget == null) {
                    changePercentOfBudget = BigDecimal.ZERO;
                } else {
                    element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
                }
            }
        }
        return result;
    }

    /**
     * Summary line for level-1 cost rows ('EG'), using the same debit-minus-credit sign as
     * findCostOfSales; returns null when no rows match.
     */
    private ProfitLossStatementItemResult findTotalCostOfSalesOfProfitLoss(
            String companyUnitId, String userName, float totalSales)
            throws DBAccessException {
        String hql = "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "

                + " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, "
                + " (sum((100*(gl_pl.debit - gl_pl.credit))/1.0)) as salesPercent, "
                + " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/1.0)) as changePercent  "
                + " from TempAccountsProfitLoss gl_pl "
                + " where gl_pl.user = :USERNAME ";
        hql += " and gl_pl.level = 1 ";
        hql += " and gl_pl.accountType = 'EG' ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";

            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        hql += " group by gl_pl.accountType ";
        Object[] item = (Object[]) this.queryObject(hql, map);
        if (item == null) {
            return null;
        }
        BigDecimal priorPeriod = (BigDecimal) item[0];
        BigDecimal currentPeriod = (BigDecimal) item[1];
        BigDecimal salesPercent = item[2] == null ? BigDecimal.ZERO
                : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        BigDecimal changePercent = item[3] == null ? BigDecimal.ZERO
                : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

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
     * The credit-minus-debit sum over both 'RN' and 'EG' rows nets revenue against cost, giving
     * gross profit in one query. It has no level filter and no group by, so rows of every level
     * are added together, and the aggregate always returns one row whose sums are null when
     * nothing matches.
     */
    private ProfitLossStatementItemResult findGrossProfitOfProfitLoss(String companyUnitId, String userName, float totalSales)
            throws DBAccessException {
        String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, ";
        hql += " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, ";
        hql += " (sum((100*(gl_pl.credit - gl_pl.debit))/1.0)) as salesPercent, ";
        hql += " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/1.0)) as changePercent  ";
        hql += " from TempAccountsProfitLoss gl_pl ";
        hql += " where gl_pl.user = :USERNAME ";
        hql += " and gl_pl.accountType in ('RN','EG') ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        Object[] item = (Object[]) this.queryObject(hql, map);
        if (item == null) {
            return null;
        }
        // These two values can be null when no rows matched, and they are stored as they are; only
        // the percentages default to zero.
        BigDecimal priorPeriod = (BigDecimal) item[0];
        BigDecimal currentPeriod = (BigDecimal) item[1];
        BigDecimal salesPercent = item[2] == null ? BigDecimal.ZERO
                : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

        BigDecimal changePercent = item[3] == null ?
                BigDecimal.ZERO : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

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
     * Detail rows for 'EN' accounts whose gtt is 'SM', signed like the cost section. A null budget
     * percentage is left null on the element.
     */
    private List findSalesAndMarketing(String companyUnitId, String userName, float totalSales) throws DBAccessException {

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
                + " and gl_pl.gtt = 'SM' ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";

            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        List<ProfitLossStatementItemResult> result = (List<ProfitLossStatementItemResult>) this
                .findByHqlTransformer(hql, map,
                        ProfitLossStatementItemResult.class);
        if (result != null && result.size() > 0) {
            Iterator<ProfitLossStatementItemResult> iter = result.iterator();
            while (iter.hasNext()) {
                ProfitLossStatementItemResult element = iter.next();
                BigDecimal salesPercent = element.getSalesPercent() == null ? BigDecimal.ZERO
                        : new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

                salesPercent = getPercentByTotalSales(salesPercent, totalSales);

                element.setSalesPercent(salesPercent.doubleValue());
                BigDecimal changePercent = element.getChangePercent() == null ? BigDecimal.ZERO
                        : new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

                changePercent = getPercentByTotalSales(changePercent, totalSales);
                element.setChangePercent(changePercent.doubleValue());
                BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
                if (changePercentOfBudget == null) {
                    changePercentOfBudget = null;
                } else {
                    element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
                }
            }
        }
        return result;
    }

    /**
     * Level-1 total of the same 'EN'/'SM' rows as findSalesAndMarketing; returns null when no rows
     * match, and a null sum in a percentage column becomes zero.
     */
    private ProfitLossStatementItemResult findTotalSalesAndMarketingOfProfitLoss(
            String companyUnitId, String userName, float totalSales) throws DBAccessException {
        String hql = "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
                + " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, "
                + " (sum((100*(gl_pl.debit - gl_pl.credit))/1.0)) as salesPercent, "
                + " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/1.0)) as changePercent  "
                + " from TempAccountsProfitLoss gl_pl "
                + " where gl_pl.user = :USERNAME "
                + " and gl_pl.level = 1 "
                + " and gl_pl.accountType = 'EN' "
                + " and gl_pl.gtt = 'SM' ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";

            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // accountType is fixed in the where clause, so the group by yields at most one row, which
        // keeps queryObject's single-row result valid.
        hql += " group by gl_pl.accountType ";
        Object[] item = (Object[]) this.queryObject(hql, map);
        if (item == null) {
            return null;
        }
        BigDecimal priorPeriod = (BigDecimal) item[0];
        BigDecimal currentPeriod = (BigDecimal) item[1];
        BigDecimal salesPercent = item[2] == null ? BigDecimal.ZERO
                : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

        BigDecimal changePercent = item[3] == null ? BigDecimal.ZERO
                : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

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
		
		Object[] item = (Object[])this.queryObject(sql, paraMap);
		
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
		
		Object[] item = (Object[])this.queryObject(sql, paraMap);
		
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
		
		Object[] item = (Object[])this.queryObject(sql, paraMap);
		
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
				Object[] item = (Object[])iter.next();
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
				BalanceSheetSideBySideItemResult item = iter.next();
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
				BalanceSheetSideBySideItemResult item = iter.next();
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
				BalanceSheetSideBySideItemResult item = iter.next();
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


    /**
     * Reads the closed balance of one account for one month, always for company unit "0".
     */
    private BB2DoubleCost getBalanceByAccountChart(String accountNumber, String monthYear) throws DBAccessException {
        String hql = "select amount as avgAmount,originalAmount as stdAmount from GlClosed where pk.accountNumber = :ACCOUNTNUMBER and pk.month = :MONTH and pk.companyUnitId =:ID";
        HashMap map = new HashMap();
        map.put("ACCOUNTNUMBER", accountNumber);
        map.put("MONTH", monthYear);
        map.put("ID", "0");
        return (BB2DoubleCost) getObjectByHqlTransformer(hql, map, BB2DoubleCost.class);
    }

    public BigDecimal getCashFlowGLAmountByMonth(String companyUnitId, String monthYear, String accountType, String debitOrCredit) throws DBAccessException {
        String hql = " select sum(amount) from GlClosed "
                + " where pk.month = :MONTH and "
                + " pk.accountNumber in (select ga.accountNumber from  AccountsChart ga "
                + " where ga.accountType like :ACCOUNTTYPE"
                + " and ga.debitOrCredit = :DC) ";
        HashMap map = new HashMap();
        map.put("MONTH", monthYear.trim());
        map.put("DC", debitOrCredit.trim());
        // The account type is matched as a prefix, so "R" selects every account whose type starts
        // with R.
        map.put("ACCOUNTTYPE", accountType + "%");
        // A company unit of "0" or an empty id adds no unit filter, so the sum covers every unit
        // for the month.
        if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
            hql += " and pk.companyUnitId = :COMPANYUNITID";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        // The sum is null when no rows match, and that case returns zero instead.
        BigDecimal result = BigDecimal.ZERO;
        Object amount = queryObject(hql, map);
        if (amount != null) {
            result = new BigDecimal(amount.toString());
        }
        return result;
    }

    public BigDecimal getCashFlowGLRAmountByMonth(String companyUnitId, String monthYear) throws DBAccessException {
        BigDecimal creditTotal = getCashFlowGLAmountByMonth(companyUnitId, monthYear, "R", "C");
        BigDecimal debitTotal = getCashFlowGLAmountByMonth(companyUnitId, monthYear, "R", "D");
        // Credit and debit totals are each read as zero when no rows match, so an empty month
        // yields zero rather than null.
        creditTotal = (creditTotal == null ? BigDecimal.ZERO : creditTotal);
        debitTotal = (debitTotal == null ? BigDecimal.ZERO : debitTotal);
        // Revenue is reported as credits minus debits, e.g. credits 500 and debits 120 give 380.
        return creditTotal.subtract(debitTotal);
    }

    public BigDecimal getCashFlowGLEAmountByMonth(String companyUnitId, String monthYear) throws DBAccessException {
        BigDecimal creditTotal = getCashFlowGLAmountByMonth(companyUnitId, monthYear, "E", "C");
        BigDecimal debitTotal = getCashFlowGLAmountByMonth(companyUnitId, monthYear, "E", "D");
        creditTotal = (creditTotal == null ? BigDecimal.ZERO : creditTotal);
        debitTotal = (debitTotal == null ? BigDecimal.ZERO : debitTotal);

        // Expense is the reverse of revenue, debits minus credits, e.g. debits 300 and credits 50
        // give 250.
        return debitTotal.subtract(creditTotal);
    }

    public AccountingInfoDocument getAccountingInfoDocumentPOByID(Long controlNumber) throws DBAccessException {
        return (AccountingInfoDocument) findPoByPk(AccountingInfoDocument.class, controlNumber);
    }

    /**
     * Returns the most recently changed matching document, because the query orders by
     * lastChangeDate descending.
     */
    public AccountingInfoDocument getAccountingInfoDocumentPO(String yearCode, String userName, String companyUnitId, String accountingReportType, boolean isExist) throws DBAccessException {
        String hql = "from AccountingInfoDocument doc "
                + " where doc.yearCode = :YEARCODE "
                + " and doc.userName = :USERNAME "
                + " and doc.companyUnitId = :COMPANYUNITID "
                + " and doc.accountingReportType = :TYPE "
                + " and doc.reSend = :EXIST "
                + " order by lastChangeDate desc ";
        HashMap map = new HashMap();
        map.put("YEARCODE", yearCode);
        map.put("USERNAME", userName);
        map.put("COMPANYUNITID", companyUnitId);
        map.put("TYPE", accountingReportType);
        // reSend is matched against the flag, so false selects documents that are not marked for
        // resend.
        map.put("EXIST", isExist);
        return (AccountingInfoDocument) queryObject(hql, map);
    }

    /**
     * Finds a profit and loss document by its exact current and prior period bounds.
     */
    public AccountingInfoDocument getPLAccInfoDocumentPO(String userName, String companyUnitId, Date currentPeriodFrom, Date currentPeriodTo,
            Date priorPeriodFrom, Date priorPeriodTo, boolean isExist) throws DBAccessException {
        String hql = " from AccountingInfoDocument doc "
                + " where doc.userName = :USERNAME "
                + " and doc.companyUnitId = :COMPANYUNITID "
                + " and doc.accountingReportType = :TYPE "
                + " and doc.currentPeriodFrom = :CURRENTPERIODFROM "
                + " and doc.currentPeriodTo =:CURRENTPERIODTO "
                + " and doc.priorPeriodFrom =:PRIORPERIODFROM "
                + " and doc.priorPeriodTo =:PRIORPERIODTO"
                + " and doc.reSend = :EXIST ";

        HashMap map = new HashMap();
        // The report type is fixed here, so the caller's period dates alone select the document.
        map.put("TYPE", "PROFIT_LOSS");
        // The dates are bound as java.sql.Date so they compare as SQL date values. A null date
        // throws here.
        map.put("CURRENTPERIODFROM", new java.sql.Date(currentPeriodFrom.getTime()));
        map.put("CURRENTPERIODTO", new java.sql.Date(currentPeriodTo.getTime()));
        map.put("PRIORPERIODFROM", new java.sql.Date(priorPeriodFrom.getTime()));
        map.put("PRIORPERIODTO", new java.sql.Date(priorPeriodTo.getTime()));
        map.put("USERNAME", userName);
        map.put("COMPANYUNITID", companyUnitId);
        map.put("EXIST", isExist);
        return (AccountingInfoDocument) queryObject(hql, map);
    }

    public AccountingInfoDocumentVO getAccountingInfoDocumentByID(String yearCode, String userName, String companyUnitId, String accountingReportType) throws DBAccessException {
        AccountingInfoDocument po = getAccountingInfoDocumentPO(yearCode, userName, companyUnitId, accountingReportType, false);
        return (AccountingInfoDocumentVO) PVFactory.getInstance().getVO(po);
    }

    public void addAccountingInfoDocument(AccountingInfoDocument po) throws DBAccessException {
        add(po, po.getIi());
    }

    public void deleteAccountingInfoDocument(Long pk) throws DBAccessException {
        deletePO(AccountingInfoDocument.class, pk);
    }

    /**
     * Lists the documents that are not marked for resend, one page at a time. An empty yearCode
     * lists every year.
     */
    public List<AccountingInfoDocumentVO> findAccountingInfoDocument(String yearCode, String userName, String companyUnitId, String accountingReportType, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from AccountingInfoDocument doc "
                + " where doc.userName = :USERNAME "
                + " and doc.companyUnitId = :COMPANYUNITID "
                + " and doc.accountingReportType = :TYPE "
                + " and doc.reSend = 0 ";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(yearCode)) {
            // The ordering is added only together with the year filter.
            hql += " and doc.yearCode = :YEARCODE order by lastChangeDate desc ";
            map.put("YEARCODE", yearCode);
        }
        map.put("USERNAME", userName);
        map.put("COMPANYUNITID", companyUnitId);
        map.put("TYPE", accountingReportType);
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    /**
     * Counts the same rows that findAccountingInfoDocument lists, so paging can use this total.
     */
    public int getAccountingInfoDocument(String yearCode, String userName, String companyUnitId, String accountingReportType) throws DBAccessException {
        String hql = "select count(*) from AccountingInfoDocument doc "
                + " where doc.userName = :USERNAME "
                + " and doc.companyUnitId = :COMPANYUNITID "
                + " and doc.accountingReportType = :TYPE "
                + " and doc.reSend = 0 ";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(yearCode)) {
            hql += " and doc.yearCode = :YEARCODE ";
            map.put("YEARCODE", yearCode);
        }
        map.put("USERNAME", userName);
        map.put("COMPANYUNITID", companyUnitId);
        map.put("TYPE", accountingReportType);
        return getCount(hql, map);
    }

    public void updateAccountingInfoDocument(AccountingInfoDocument po) throws DBAccessException {
        update(po);
    }

    /**
     * This overload counts only documents with reSend = 0.
     */
    public boolean isAccInfoDocumentExist(String yearCode, String userName, String companyUnitId, String accountingReportType) throws DBAccessException {
        return isAccInfoDocumentExist(yearCode, userName, companyUnitId, accountingReportType, true);
    }

    /**
     * When isUsed is false, documents marked for resend are counted as well.
     */
    public boolean isAccInfoDocumentExist(String yearCode, String userName, String companyUnitId, String accountingReportType, boolean isUsed) throws DBAccessException {
        String hql = "select count(*) from AccountingInfoDocument doc "
                + " where doc.companyUnitId = :COMPANYUNITID "
                + " and doc.accountingReportType = :TYPE "
                + " and doc.yearCode = :YEARCODE "
                + " and doc.userName = :USERNAME ";
        HashMap map = new HashMap();
        if (isUsed) {
            hql += " and doc.reSend = 0 ";
        }
        map.put("YEARCODE", yearCode);
        map.put("USERNAME", userName);
        map.put("COMPANYUNITID", companyUnitId);
        map.put("TYPE", accountingReportType);
        return isExist(hql, map);
    }

    /**
     * This overload counts only profit and loss documents with reSend = 0.
     */
    public boolean isPLAccInfoDocumentExist(String userName, String companyUnitId, Date currentPeriodFrom, Date currentPeriodTo,
            Date priorPeriodFrom, Date priorPeriodTo) throws DBAccessException {
        return isPLAccInfoDocumentExist(userName, companyUnitId, currentPeriodFrom, currentPeriodTo, priorPeriodFrom, priorPeriodTo, true);
    }

    public boolean isPLAccInfoDocumentExist(String userName, String companyUnitId, Date currentPeriodFrom, Date currentPeriodTo,
            Date priorPeriodFrom, Date priorPeriodTo, boolean isUsed) throws DBAccessException {
        String hql = "select count(*) from AccountingInfoDocument doc "
                + " where doc.userName = :USERNAME "
                + " and doc.companyUnitId = :COMPANYUNITID "
                + " and doc.accountingReportType = :TYPE "
                + " and doc.currentPeriodFrom = :CURRENTPERIODFROM "
                + " and doc.currentPeriodTo =:CURRENTPERIODTO "
                + " and doc.priorPeriodFrom =:PRIORPERIODFROM "
                + " and doc.priorPeriodTo =:PRIORPERIODTO";
        HashMap map = new HashMap();
        if (isUsed) {
            hql += " and doc.reSend = 0 ";
        }
        map.put("TYPE", "PROFIT_LOSS");
        map.put("CURRENTPERIODFROM", new java.sql.Date(currentPeriodFrom.getTime()));
        map.put("CURRENTPERIODTO", new java.sql.Date(currentPeriodTo.getTime()));
        map.put("PRIORPERIODFROM", new java.sql.Date(priorPeriodFrom.getTime()));
        map.put("PRIORPERIODTO", new java.sql.Date(priorPeriodTo.getTime()));
        map.put("USERNAME", userName);
        map.put("COMPANYUNITID", companyUnitId);

        return isExist(hql, map);
    }

    public Collection<JounalEntryListResult> findAllBankOrCashGLByDate(String accountNumber, String companyUnitId, Date fromDate, Date toDate, String userName, int firstIndex, int maxLength) throws DBAccessException {
        return findAllcnStyleGLList(accountNumber, companyUnitId, fromDate, toDate, null, userName, null, firstIndex, maxLength);
    }

    public int getAllBankOrCashGLByDateCount(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear, String userName) throws DBAccessException {
        return getAllcnStyleGLListCount(accountNumber, companyUnitId, fMonthYear, tMonthYear, userName, null);
    }

    public Collection<JounalEntryListResult> findAllBankOrCashGLByDate(String accountNumber, String companyUnitId, Date fromDate, Date toDate, String userName, Boolean includeUnpostGL, int firstIndex, int maxLength) throws DBAccessException {
        return findAllcnStyleGLList(accountNumber, companyUnitId, fromDate, toDate, includeUnpostGL, userName, null, firstIndex, maxLength);
    }

    public int getAllBankOrCashGLByDateCount(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear, String userName, Boolean includeUnpostGL) throws DBAccessException {
        return getAllcnStyleGLListCount(accountNumber, companyUnitId, fMonthYear, tMonthYear, userName, includeUnpostGL);
    }

    /**
     * The temporary debit and credit rows are keyed by user and by a string built from the query
     * arguments. They are rebuilt only when that key says a reload is needed.
     */
    public Collection<JounalEntryListResult> findAllcnStyleGLList(String accountNumber, String companyUnitId,
            Date fromDate, Date toDate, Boolean includeUnpostGL, String userName, String customerId, int firstIndex, int maxLength) throws DBAccessException {
        String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, fromDate, toDate, null, null, null, null);
        if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
            // Old rows for this user are deleted before both sides are filled again, so credit and
            // debit rows from an earlier query do not mix with new ones.
            deleteTempAccountDebitCredit(userName);
            initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, fromDate, toDate, null, null, null, null, userName);
            initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, fromDate, toDate, null, null, null, null, userName);
        }
        String hql = "select gl.transactionNumber as transactionNumber, gl.glCategory as categoryId, gl.categorySequence as categorySequence, gl.transactionDate as transactionDate, gl.posted as posted, "
                + " temp_gdc.description as description, "
                + " temp_gdc.credit as creditAmount, temp_gdc.debit as debitAmount, "
                + " temp_gdc.originalCredit as originalCreditAmount, "
                + " temp_gdc.originalDebit as originalDebitAmount, temp_gdc.exchange as exchange"
                + " , temp_gdc.currency as currency "
                + " from GeneralLedger gl, TempAccountDebitCredit temp_gdc "
                + " where gl.transactionNumber = temp_gdc.transactionNumber "
                + " and temp_gdc.user = :USERNAME "
                + " and temp_gdc.mothedParm = :MOTHEDPARM ";
        // Rows are limited to the given company unit. Unlike the cash flow sums, "0" is not
        // treated as every unit here.
        hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
        HashMap map = new HashMap();
        map.put("USERNAME", userName);
        map.put("MOTHEDPARM", mothedParm);
        map.put("COMPANYUNITID", companyUnitId);
        // Each date bound is optional. With only one bound given, the range is open on the other
        // side.
        if (fromDate != null && toDate != null) {
            hql += " and gl.transactionDate between :FROMDATE and :TODATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and gl.transactionDate >= :FROMDATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and gl.transactionDate <= :TODATE ";
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        }
        // A null includeUnpostGL keeps posted and unposted entries. Only an explicit false
        // restricts the list to posted entries.
        if (includeUnpostGL != null && includeUnpostGL == false) {
            hql += " and gl.posted = :POSTED ";
            map.put("POSTED", true);
        }
        if (customerId != null && !customerId.isEmpty()) {
            hql += " and gl.customerId = :CUSTOMERID ";
            map.put("CUSTOMERID", customerId);
        }
        // A parent account also brings in its sub accounts, so the list covers the whole branch of
        // the chart.
        if (BB2Util.isNotEmptyString(accountNumber)) {
            Set<String> includeSubNumber = getSubGcByParentGa(null, accountNumber);
            hql += " and temp_gdc.accountNumber in (:ACCOUNTNUMBER) ";
            map.put("ACCOUNTNUMBER", includeSubNumber);
        }

        // The date and then the transaction number order the rows, which keeps page boundaries
        // stable.
        hql += "order by gl.transactionDate, gl.transactionNumber ";
        return findByHqlTransformer(hql, map, JounalEntryListResult.class, firstIndex, maxLength);
    }

    /**
     * Counts ledger entries whose credit or debit side matches the account prefix for the unit.
     * Month strings are turned into the first and last dates of those months.
     */
    public int getAllcnStyleGLListCount(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear, String userName, Boolean includeUnpostGL) throws DBAccessException {
        String hql = "select count(*) from GeneralLedger gl left join gl.accountCredit gc left join gl.accountDebit gd "
                + " where (gc.accountNumber like :ACCOUNTNUMBER and gc.companyUnitId = :COMPANYUNITID "
                + " or (gd.accountNumber like :ACCOUNTNUMBER and gd.companyUnitId = :COMPANYUNITID))";
        // A month string that gives a null date leaves that side of the range open.
        Date fromDate = getMonthDate(fMonthYear, false), toDate = getMonthDate(tMonthYear, true);
        HashMap map = new HashMap();
        map.put("ACCOUNTNUMBER", accountNumber + "%");
        map.put("COMPANYUNITID", companyUnitId);
        if (fromDate != null && toDate != null) {
            hql += " and gl.transactionDate between :FROMDATE and :TODATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and gl.transactionDate >= :FROMDATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and gl.transactionDate <= :TODATE ";
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        }
        if (includeUnpostGL != null && includeUnpostGL == false) {
            hql += " and gl.posted = :POSTED ";
            map.put("POSTED", true);
        }
        return getCount(hql, map);
    }

    /**
     * Returns one row per credit or debit line of the transaction, mapped to its top level
     * account. Each row holds the account number, the description and the line amount.
     */
    public Collection<Object[]> getRelevantAccountNumber(String transactionNumber, String dc, boolean after) throws DBAccessException {
        String table = " AccountCredit ";
        String field = "credit";
        // Any value other than debit, compared without case, reads the credit side.
        if (dc.equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)) {
            table = "AccountDebit ";
            field = "debit";
        }
        String hql = "select accountNumber," + field + " from " + table + " where pk.transactionNumber = :TRANSACTIONNUMBER";
        HashMap map = new HashMap();
        map.put("TRANSACTIONNUMBER", transactionNumber);
        List list = query(hql, map);
        Iterator it = list.iterator();
        ArrayList<Object[]> result = new ArrayList<>();
        while (it.hasNext()) {
            Object[] obj = (Object[]) it.next();
            String accountNumber = (String) obj[0];
            BigDecimal amount = (BigDecimal) obj[1];
            Object[] topObj = getTopAccountNumberAndDescription(accountNumber, amount);
            // Lines whose account is not found in the chart are left out.
            if (topObj != null) {
                result.add(topObj);
            }
        }
        return result;
    }

    /**
     * Joins the account numbers of one side of the transaction with commas. No matching lines give
     * an empty string.
     */
    public String getRelevantAccountNumber(String transactionNumber, String dc) throws DBAccessException {
        String table = " AccountCredit ";
        if (dc.equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)) {
            table = "AccountDebit ";
        }
        String hql = "select accountNumber from " + table + " where pk.transactionNumber = :TRANSACTIONNUMBER";
        HashMap map = new HashMap();
        map.put("TRANSACTIONNUMBER", transactionNumber);
        List list = query(hql, map);
        Iterator it = list.iterator();
        String result = "";
        while (it.hasNext()) {
            if (result.isEmpty()) {
                result = (String) it.next();
            } else {
                result = result + "," + it.next();
            }
        }
        return result;
    }

    /**
     * Follows upLevelAccount links until an account has no parent and returns that root. It
     * returns null when the start account or any parent along the way is not found.
     */
    public Object[] getTopAccountNumberAndDescription(String accountNumber, BigDecimal amount) throws DBAccessException {
        AccountChartDao dao = new AccountChartDao(getBB2Account());
        AccountsChartVO vo = dao.getAccountsChartByPk(accountNumber);
        while (vo != null && vo.getUpLevelAccount() != null && !"".equals(vo.getUpLevelAccount())) {
            vo = dao.getAccountsChartByPk(vo.getUpLevelAccount());
        }
        if (vo != null) {
            Object[] result = new Object[3];
            result[0] = vo.getAccountNumber();
            result[1] = vo.getDescription();
            result[2] = amount;
            return result;
        }
        return null;
    }

    /**
     * Gives the same comma separated list as the two argument overload. The summary argument is
     * not read.
     */
    public String getRelevantAccountNumber(String transactionNumber, String dc, String summary) throws DBAccessException {
        String result = "";
        String table = " AccountCredit ";
        if (dc.equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)) {
            table = "AccountDebit ";
        }
        String hql = "select accountNumber from " + table + " where pk.transactionNumber = :TRANSACTIONNUMBER";
        HashMap map = new HashMap();
        map.put("TRANSACTIONNUMBER", transactionNumber);
        List list = query(hql, map);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String accountNumber = (String) it.next();
            result += accountNumber + ",";
        }
        // The comma left after the last number is removed.
        return BB2Util.removeLastComma(result);
    }

    public GeneralLedgerApprovalVO addGeneralLedgerApproval(GeneralLedgerApprovalVO vo) throws DBAccessException {
        GeneralLedgerApproval po = (GeneralLedgerApproval) PVFactory.getInstance().getPO(vo);
        // The employee id is passed with the new record to add.
        GeneralLedgerApproval po1 = (GeneralLedgerApproval) add(po, po.getEmployeeId());
        return (GeneralLedgerApprovalVO) PVFactory.getInstance().getVO(po1);
    }

    public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO vo) throws DBAccessException {
        GeneralLedgerApproval po = (GeneralLedgerApproval) PVFactory.getInstance().getPO(vo);
        // The stored user name is replaced by the employee's true name looked up from human
        // resources, whatever the value object held.
        String trueName = new HumanResourceDao(getBB2Account()).getTrueNameByEmployeeId(vo.getEmployeeId());
        po.setUserName(trueName);
        update(po);
    }

    public void deleteGeneralLedgerApproval(String employeeId) throws DBAccessException {
        deletePO(GeneralLedgerApproval.class, employeeId);
    }

    public GeneralLedgerApprovalVO getGeneralLedgerApprovalById(String employeeId) throws DBAccessException {
        GeneralLedgerApproval po = (GeneralLedgerApproval) findPoByPk(GeneralLedgerApproval.class, employeeId);
        return (GeneralLedgerApprovalVO) PVFactory.getInstance().getVO(po);
    }

    /**
     * Returns the approval for a user name. If several rows match, the base query decides which
     * one comes back.
     */
    public GeneralLedgerApprovalVO getGeneralLedgerApprovalByUserName(String userName) throws DBAccessException {
        String hql = " from GeneralLedgerApproval where userName = :USERNAME";
        HashMap map = new HashMap();
        map.put("USERNAME", userName);
        return (GeneralLedgerApprovalVO) PVFactory.getInstance().getVO((GeneralLedgerApproval) queryObject(hql, map));
    }


  /**
   * True when the employee id has at least one approval record.
   */
  public boolean isGLApprovalExist(String employeeId)throws DBAccessException{
    String hql = "select count(*) from GeneralLedgerApproval "
      + " where employeeId = :EMPLOYEEID";
    HashMap map =new HashMap();
    map.put("EMPLOYEEID",employeeId);
    return isExist(hql,map);
  }
  
  public boolean isGLApprovalExistByUserName(String userName)throws DBAccessException{
    // Approvals are stored under the true name, so the login name is resolved first.
    String trueName = new UserDao(getBB2Account()).findTrueName(userName);
    String hql = "select count(*) from GeneralLedgerApproval "
      + " where userName = :USERNAME";
    HashMap map =new HashMap();
    map.put("USERNAME",trueName);
    return isExist(hql,map);
  }
  
  
  /**
   * The list and count pairs below go through one shared query, with null meaning no filter.
   */
  public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(int firstIndex,int maxLength)throws DBAccessException{
    return findGeneralLedgerApprovalList(null,null,firstIndex,maxLength);
  }
  public int getAllGeneralLedgerApprovalCount()throws DBAccessException{
    return getGenelalLedgerApprovalListCount(null,null);
  }
  public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(String employeeId,int firstIndex,int maxLength)throws DBAccessException{
    return findGeneralLedgerApprovalList(employeeId,null,firstIndex,maxLength);
  }
  public int getGeneralLedgerApprovalByIdCount(String employeeId)throws DBAccessException{
    return getGenelalLedgerApprovalListCount(employeeId,null);
  }
  public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(String userName,int firstIndex,int maxLength)throws DBAccessException{
    return findGeneralLedgerApprovalList(null,userName,firstIndex,maxLength);
  }
  public int getGeneralLedgerApprovalByNameCount(String userName)throws DBAccessException{
    return getGenelalLedgerApprovalListCount(null,userName);
  }
  public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalList(String employeeId,String userName,int firstIndex,int maxLength)throws DBAccessException{
    // "1=1" lets each optional filter be appended as an "and" clause.
    String hql = "from GeneralLedgerApproval where 1=1";
    HashMap map =new HashMap();
    
    if(BB2Util.isNotEmptyString(employeeId)){
      hql += " and employeeId like :EMPLOYEEID";
      // Both filters are prefix matches: "E01" also finds "E012".
      map.put("EMPLOYEEID", employeeId + "%");
    }
    
    if(BB2Util.isNotEmptyString(userName)){
      hql += " and userName like :USERNAME";
      map.put("USERNAME", userName + "%");
    }
    return (PVFactory.getInstance().getVOList(query(hql,map,firstIndex,maxLength)));
  }
  public int getGenelalLedgerApprovalListCount(String employeeId,String userName)throws DBAccessException{
    // Builds the same filters as the list query, so counts and pages agree.
    String hql = "select count(*) from GeneralLedgerApproval where 1=1";
    HashMap map =new HashMap();
    
    if(BB2Util.isNotEmptyString(employeeId)){
      hql += " and employeeId like :EMPLOYEEID";
      map.put("EMPLOYEEID", employeeId + "%");
    }
    if(BB2Util.isNotEmptyString(userName)){
      hql += " and userName like :USERNAME";
      map.put("USERNAME", userName + "%");
    }
    return getCount(hql,map);
  }
  
  public Collection<GLApprovalListResult> getAllGLNeedtoApproval(String monthYear, String original,String userName)throws DBAccessException{
    // The user name keys the temp rows, while the true name is what the ledger stores in origin
    // and approved-by.
    String trueName = new UserDao(getBB2Account()).findTrueName(userName);
    // Lists unapproved entries of one month, leaving out those whose origin equals the caller's
    // true name, so a user is not offered entries they created.
    return findAllGLList(monthYear,monthYear,original,null,userName,"NOT APPROVED",false,trueName, 0, Integer.MAX_VALUE);
  }
  public Collection<GLApprovalListResult> getAllGLNeedtoCancelApproved(String monthYear,String original,String userName)throws DBAccessException{
    String trueName = new UserDao(getBB2Account()).findTrueName(userName);
    // Lists approved entries of one month that this user approved, so approval can be cancelled
    // only by the approver.
    return findAllGLList(monthYear,monthYear,original,trueName, userName, "APPROVED",false,null,0,Integer.MAX_VALUE);
  }
  
  public Collection<GLApprovalListResult> findAllGLList(String fromMonthYear,String toMonthYear,String original,String approvalBy,
      String userName, String status,Boolean isPost, String notOriginal,int firstIndex,int maxLength)throws DBAccessException{
    // The range covers whole months, from the first day of the from-month to the last day of the
    // to-month.
    Date fromDate = getMonthFirstDate(fromMonthYear);
    Date toDate = getMonthEndDate(toMonthYear);
    
    // rebuild the user's temporary debit/credit rows when the period changed
    String mothedParm = getTempAccountDebitCreditMothedParm(null, null, fromDate, toDate, null, null, null, null);
    if(isNeedReloadTempAccountDebitCrecitDB(userName,mothedParm)){
      // The old rows must go before both init calls, or entries from an earlier period would be
      // summed again.
      deleteTempAccountDebitCredit(userName);
      initTempAccountDebitCreditByCredit(null, null, fromDate, toDate, null, null, null, null,userName);
      initTempAccountDebitCreditByDebit(null, null, fromDate, toDate, null, null, null, null,userName);
    }
    
    String hql = "select gl.td as transactionDate, gl.tn as glNumber, gl.gl_cat as glCategory, gl.cat_seq as categorySequence, " +
    		" gl.description as description, " +
      " if(sum(gdc.debit) is null, 0,sum(gdc.debit)) as totalDebit, " +
      " if(sum(gdc.credit) is null,0,sum(gdc.credit)) as totalCredit, " +
      " gl.origin as origin, " +
      " gl.approval_status as approvalStatus, gl.approved_by as approvedBy " +
      " from gl left join temp_gdc gdc on gl.tn = gdc.tn " +
      " where gl.td between :FROMDATE and :TODATE " +
     " and (gdc.user = :USER or gdc.user is null)";
    HashMap map =new HashMap();
    
    map.put("FROMDATE", fromDate);
    map.put("TODATE", toDate);
    map.put("USER",userName);
    
    if(BB2Util.isNotEmptyString(original)){
      hql += " and gl.origin like :ORIGIN ";
      map.put("ORIGIN", original + "%");
    }
    if(BB2Util.isNotEmptyString(approvalBy)){
      hql += " and gl.approved_by = :APPROVEDBY ";
      map.put("APPROVEDBY", approvalBy.trim());
    }
    if(BB2Util.isNotEmptyString(notOriginal)){
      hql += " and gl.origin != :NOTORIGIN ";
      map.put("NOTORIGIN",notOriginal);
    }
    if(BB2Util.isNotEmptyString(status)){
      hql += " and gl.approval_status = :APPROVALSTATUS ";
      map.put("APPROVALSTATUS", status);
    }
    if(isPost != null){
      hql += " and gl.posted = :POSTED";
      map.put("POSTED",isPost);
    }
    
    // The grouping by transaction number gives one row per ledger entry, holding the summed debits
    // and credits of its lines.
    hql += " group by gl.tn order by gl.td,gl.tn ";
    
    // These scalar types map the native SQL aliases onto the result bean's fields; an alias added
    // to the select needs a type here too.
    HashMap<String, Object> types = new HashMap<String, Object>();
    types.put("transactionDate", Hibernate.DATE);
    types.put("glNumber", Hibernate.STRING);
    types.put("description", Hibernate.STRING);
    types.put("totalDebit", Hibernate.BIG_DECIMAL);
    types.put("totalCredit", Hibernate.BIG_DECIMAL);
    types.put("origin", Hibernate.STRING);
    types.put("approvalStatus", Hibernate.STRING);
    types.put("approvedBy", Hibernate.STRING);
    types.put("glCategory", Hibernate.STRING);
    types.put("categorySequence", Hibernate.INTEGER);
    return findBySqlTransformer(hql, map, types, GLApprovalListResult.class);
  }
  
  /**
   * HQL version of the list filter, used for the count that goes with findAllGLList paging.
   */
  public int getAllGLListCount(String fromMonthYear,String toMonthYear,String original, String approvalBy,
      String userName, String status, Boolean isPost,String notApprovedBy)throws DBAccessException{
    Date fromDate = getMonthFirstDate(fromMonthYear);
    Date toDate = getMonthEndDate(toMonthYear);
    
    String mothedParm = getTempAccountDebitCreditMothedParm(null, null, fromDate, toDate, null, null, null, null);
    if(isNeedReloadTempAccountDebitCrecitDB(userName,mothedParm)){
      deleteTempAccountDebitCredit(userName);
      initTempAccountDebitCreditByCredit(null, null, fromDate, toDate, null, null, null, null,userName);
      initTempAccountDebitCreditByDebit(null, null, fromDate, toDate, null, null, null, null,userName);
    }
    
    String hql ="select gl.transactionDate as transactionDate, gl.transactionNumber as glNumber, gl.description as description, " +
    		" sum(gdc.debit) as totalDebit, " +
    		" sum(gdc.credit) as totalCredit, " +
    		" gl.origin as origin, " +
    		" gl.approvalStatus as approvalStatus, gl.approvedBy as approvedBy " +
    		" from TempAccountDebitCredit gdc, GeneralLedger gl" +
    		" where gdc.transactionNumber = gl.transactionNumber " +
    		" and gl.transactionDate between :FROMDATE and :TODATE" +
    		" and (gdc.user = :USER or gdc.user is null)";
    		
    HashMap map =new HashMap();
    
    map.put("FROMDATE", fromDate);
    map.put("TODATE", toDate);
    map.put("USER",userName);
    if(BB2Util.isNotEmptyString(original)){
      hql += " and gl.origin like :ORIGIN ";
      map.put("ORIGIN", original + "%");
    }
    if(BB2Util.isNotEmptyString(approvalBy)){
      hql += " and gl.approvedBy like :APPROVEDBY ";
      map.put("APPROVEDBY",approvalBy + "%");
    }
    if(BB2Util.isNotEmptyString(notApprovedBy)){
      hql += " and gl.approvedBy != :APPROVEDBY ";
      map.put("APPROVEDBY",notApprovedBy);
    }
    
    if(BB2Util.isNotEmptyString(status)){
      hql += " and gl.approvalStatus = :APPROVALSTATUS ";
      map.put("APPROVALSTATUS",status);
    }
    if(isPost != null){
      hql += " and gl.posted = :POSTED";
      map.put("POSTED",isPost);
    }
    hql += " group by gl.transactionNumber order by gl.transactionDate,gl.transactionNumber ";
    
    return getCount(hql,map);
  }
  
  public Collection<GLApprovalListResult> findAllNeedtoPostGL(String fromMonth,String toMonth,String original,String approvedBy,String userName,
      int firstIndex,int maxLength)throws DBAccessException{
    // Posting candidates are approved but not yet posted.
    return findAllGLList(fromMonth,toMonth,original,approvedBy,userName,"APPROVED",false,null,firstIndex,maxLength);
  }
  public int getAllNeedtoPostGLCount(String fromMonth,String toMonth,String original, String approvedBy, String userName)throws DBAccessException{
    return getAllGLListCount(fromMonth,toMonth,original,approvedBy,userName,"APPROVED",false,null);
  }
  
  public Collection<GLApprovalListResult> findAllNeedtoCancelPostGL(String fromMonth,String toMonth,String original,String approvedBy,String userName,
      int firstIndex,int maxLength)throws DBAccessException{
    // Cancelling a post covers posted entries of any approval status.
    return findAllGLList(fromMonth,toMonth,original,approvedBy,userName, null,true,null,firstIndex,maxLength);
  }
  public int getAllNeedtoCancelPostGLCount(String fromMonth,String toMonth,String original, String approvedBy, String userName)throws DBAccessException{
    return getAllGLListCount(fromMonth,toMonth,original,approvedBy,userName,null,true,null);
  }
  
  public Collection<String> findAllNeedtoOverCarryGL(String monthYear,String userName,boolean isOverCarry)throws DBAccessException{
    Date fromDate = getMonthFirstDate(monthYear);
    Date toDate = getMonthEndDate(monthYear);
    
    String mothedParm = getTempAccountDebitCreditMothedParm(null, null, fromDate, toDate, null, null, null, null);
    if(isNeedReloadTempAccountDebitCrecitDB(userName,mothedParm)){
      deleteTempAccountDebitCredit(userName);
      initTempAccountDebitCreditByCredit(null, null, fromDate, toDate, null, null, null, null,userName);
      initTempAccountDebitCreditByDebit(null, null, fromDate, toDate, null, null, null, null,userName);
    }
    
    // Only posted revenue ("R...") and expense ("E...") account lines are taken, leaving out
    // account type "EL" and transaction type "F"; the flag picks entries already carried over, or
    // not yet.
    String hql = "select gl.transactionNumber from GeneralLedger gl,TempAccountDebitCredit gdc,AccountsChart ga " +
      " where gl.transactionNumber = gdc.transactionNumber " +
      " and ga.accountNumber = gdc.accountNumber " +
      " and gl.overCarryPL = :OVERCARRYPL "  +
      " and gl.transactionDate between :FROMDATE and :TODATE " +
      " and (ga.accountType like 'R%' or ga.accountType like 'E%') and gdc.user = :USER " +
      " and gl.transactionType != 'F'"+
      " and ga.accountType != 'EL' and gl.posted = true ";
    
    HashMap map =new HashMap();
    map.put("OVERCARRYPL", isOverCarry);
    // The bounds are passed as java.sql.Date so only the day part is compared.
    map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
    map.put("TODATE", new java.sql.Date(toDate.getTime()));
    map.put("USER",userName);
    
    return query(hql,map);
  }
  public Map findAccountNeedtoOverCarry(String monthYear,String companyUnitId,String userName)throws DBAccessException{
    return findAccountNeedtoOverCarry(monthYear,companyUnitId,userName,true);
  }
  /**
   * Gives each account's net revenue or expense for the month, keyed by upper-case account number;
   * with considerOverCarryPL, entries already carried over are left out.
   */
  public Map findAccountNeedtoOverCarry(String monthYear,String companyUnitId,String userName,boolean considerOverCarryPL)throws DBAccessException{
    Date fromDate = getMonthFirstDate(monthYear);
    Date toDate = getMonthEndDate(monthYear);
    
    // The company unit is part of the reload key, so rows built for one unit are not reused for
    // another.
    String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId, null, fromDate, toDate, null, null, null, null);
    if(isNeedReloadTempAccountDebitCrecitDB(userName,mothedParm)){
      deleteTempAccountDebitCredit(userName);
      initTempAccountDebitCreditByCredit(companyUnitId, null, fromDate, toDate, null, null, null, null,userName);
      initTempAccountDebitCreditByDebit(companyUnitId, null, fromDate, toDate, null, null, null, null,userName);
    }
    
    String hql = "select ga.accountNumber, ga.debitOrCredit, sum(gdc.credit), sum(gdc.debit) " +
    " from GeneralLedger gl,TempAccountDebitCredit gdc,AccountsChart ga " +
    " where gl.transactionNumber = gdc.transactionNumber " +
    " and ga.accountNumber = gdc.accountNumber ";
    if(considerOverCarryPL){
      hql += " and gl.overCarryPL = :OVERCARRYPL ";
    }
    hql += " and gl.transactionDate between :FROMDATE and :TODATE " +
    " and (ga.accountType like 'R%' or ga.accountType like 'E%') and gdc.user = :USER" +
    " and gl.transactionType != 'F'"+
    " and ga.accountType != 'EL' and gl.posted = true ";
    
    HashMap map =new HashMap();
    if(considerOverCarryPL){
      map.put("OVERCARRYPL", false);
    }    
    map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
    map.put("TODATE", new java.sql.Date(toDate.getTime()));
    map.put("USER",userName);
    // A unit filter matches only that exact unit id.
    if(BB2Util.isNotEmptyString(companyUnitId)){
      hql += " and gdc.companyUnitId = :COMPANYUNITID"; 
      map.put("COMPANYUNITID",companyUnitId);
    }
    hql+=" group by ga.accountNumber";  
    
    List poList = queryWithOutOrderBy(hql,map);
    // A TreeMap keeps the accounts in account-number order.
    Map result = Collections.synchronizedMap(new TreeMap());
    if(poList!=null&&poList.size()>0){
      Iterator iter = poList.iterator();
      while(iter.hasNext()){
        Object[] item = (Object[])iter.next();
        // Null sums count as zero, so a side with no lines does not break the subtraction.
        BigDecimal total = BigDecimal.ZERO;
        // Keys are upper-cased so account numbers that differ only in case share one entry.
        String accountNumber = ((String) item[0]).toUpperCase();
        String debitOrCredit = (String)item[1];
        BigDecimal credit = item[2]==null?BigDecimal.ZERO:(BigDecimal) item[2];
        BigDecimal debit = item[3]==null?BigDecimal.ZERO:(BigDecimal) item[3];
        // DEBIT accounts total as debit minus credit and CREDIT accounts as credit minus debit, so
        // a positive value is a balance on the account's normal side; for example debit 500 and
        // credit 120 on a DEBIT account gives 380, while the same sums on a CREDIT account give
        // -380. Any other marker leaves the total at zero.
        if(debitOrCredit.trim().equals(Constant.DebitOrCredit.DEBIT)){
          total = debit.subtract(credit);
        }if(debitOrCredit.trim().equals(Constant.DebitOrCredit.CREDIT)){
          total = credit.subtract(debit);
        }
        result.put(accountNumber,total);
      }
    }
    return result;
  }
  
  
  
  public GeneralLedgerVO getGLByGLCategory(String glCategory,int categorySequence)throws DBAccessException{
    String hql = "from GeneralLedger gl" +
        " where gl.glCategory = :GLCATEGORY" +
        " and gl.categorySequence = :CATEGORYSEQUENCE";
    HashMap map = new HashMap();
    map.put("GLCATEGORY", glCategory);
    map.put("CATEGORYSEQUENCE", categorySequence);
    return (GeneralLedgerVO) PVFactory.getInstance().getVO((GeneralLedger)queryObject(hql, map));
  }
  
  /**
   * Returns null when no entry has this category and sequence; otherwise the header comes from a
   * join with the category table and the lines come from the temp rows.
   */
  public GeneralLedgerPrintResult getGLPrintByGlCategory(String glCategory,int categorySequence)throws DBAccessException{
    GeneralLedgerVO vo = getGLByGLCategory(glCategory,categorySequence);
    if(vo == null){
      return null;
    }
    GeneralLedgerPrintResult result = new GeneralLedgerPrintResult();
    String hql = "select gl.glCategory as glCategory, " +
      " gl_cat.name as categoryName, " +
      " gl.categorySequence as categorySequence, " +
      " gl.attachmentNum as attachmentNum, " +
      " gl.transactionDate as transactionDate, " +
      " gl.origin as origin, " +
      " gl.approvedBy as approvedBy, " +
      " gl.postedBy as postedBy from GeneralLedger gl, GeneralLedgerCategory gl_cat " +
      " where gl.glCategory = gl_cat.id " +
      " and gl.transactionNumber = :TRANSACTIONNUMBER";
    HashMap map =new HashMap();
    map.put("TRANSACTIONNUMBER",vo.getTransactionNumber());
    result = (GeneralLedgerPrintResult) getObjectByHqlTransformer(hql, map, GeneralLedgerPrintResult.class);
    // The lines are loaded with the entry's own transaction date, so the temp rows are rebuilt for
    // that one day when needed.
    result.setEntryList(getAllEntryByGLNumber(vo.getTransactionNumber(),vo.getTransactionDate()));
    return result;
  }
  private List<GeneralLedgerEntry> getAllEntryByGLNumber(String glNumber,Date transactionDate)throws DBAccessException{
    // The temp rows are kept under the logged-in user's name, not a name passed in.
    String mothedParm = getTempAccountDebitCreditMothedParm(null, null, transactionDate, transactionDate, null, null, null, null);
    String userName = getBB2Account().getUserName();
    if(isNeedReloadTempAccountDebitCrecitDB(userName,mothedParm)){
      deleteTempAccountDebitCredit(userName);
      initTempAccountDebitCreditByCredit(null, null, transactionDate, transactionDate, null, null, null, null,userName);
      initTempAccountDebitCreditByDebit(null, null, transactionDate, transactionDate, null, null, null, null,userName);
    }
    
    List<GeneralLedgerEntry> listResult = new ArrayList();
    String hql = "select gdc.description as description, " +
        " gdc.accountNumber as accountNumber,  gdc.debit as debit,  gdc.credit as credit, " +
        " gdc.originalCredit as originalCredit,  gdc.originalDebit as originalDebit,  gdc.exchange as exchange " +
        " from TempAccountDebitCredit gdc where transactionNumber = :GLNUMBER ";
    HashMap map =new HashMap();
    map.put("GLNUMBER",glNumber);
    listResult = findByHqlTransformer(hql, map, GeneralLedgerEntry.class);
    for(GeneralLedgerEntry entry:listResult){ 
      setEntrySubAccountNumber(entry);
    }
    return listResult;
  }
  /**
   * Sets both the line's own account and its first-level account. A first-level account leaves the
   * line's own account number blank, because it is already shown as the first-level account.
   */
  private void setEntrySubAccountNumber(GeneralLedgerEntry entry)throws DBAccessException{
    String accountNumber = entry.getAccountNumber();
    String accountNumberDescription = "";
    String firstLevelAccountNumber = "";
    
    AccountChartDao chartDao = new AccountChartDao(getBB2Account());
    AccountsChart chart = chartDao.getAccountsChartPoByPk(accountNumber);
    if(chart.getLevel().equalsIgnoreCase("1")){
      entry.setAccountNumber("");
    }else{
      entry.setAccountNumber(chart.getAccountNumber());
      entry.setAccountNumberDescription(chart.getDescription());
    }
    
    // walk up the chart until the first-level account is reached
    while(true){
      if(chart.getLevel().equalsIgnoreCase("1")){
        entry.setFirstLevelAccountNumber(chart.getAccountNumber());
        entry.setFirstLevelAccountNumberDescription(chart.getDescription());
        break;
      }
      chart = chartDao.getAccountsChartPoByPk(chart.getUpLevelAccount());
    }
  }
  
  /**
   * Sums credits per account, only for accounts flagged for foreign-currency audit, and returns
   * the local sum as the avg amount and the original-currency sum as the std amount.
   */
  public Map findAccountCrecitForAccounts(String companyUnitId,Date fromDate,Date toDate)throws DBAccessException{
    String hql = "select gc.accountNumber , sum(gc.credit) as total , sum(gc.originalCredit) as orgtotal from AccountCredit gc left join gc.accountsChart ga " +
        " where ga.auditForeignCurrency = '1'";
    HashMap map =new HashMap();
    if(BB2Util.isNotEmptyString(companyUnitId)){
      // A unit id also matches its sub-units, for example "A1" matches "A1" and "A1.02" but not
      // "A10".
      hql += " and (gc.companyUnitId = :COMPANYUNITID or gc.companyUnitId like :COMPANYUNITLIKE)";
      map.put("COMPANYUNITID", companyUnitId.trim());
      map.put("COMPANYUNITLIKE", companyUnitId.trim() + ".%");
    }
    // Both dates are required; a missing bound is reported as an error, not taken as an open
    // range.
    if(fromDate != null && toDate != null){
      // The dates go into the query as yyyy-mm-dd text, taken from java.sql.Date.
      hql += " and gc.transactionDate between '"+new java.sql.Date(fromDate.getTime())+"' "
          + " and '"+new java.sql.Date(toDate.getTime())+"' ";
    }else{
      throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
    }
    hql+=" group by gc.accountNumber ";      
    List poList = queryWithOutOrderBy(hql,map);
    Map result = new TreeMap();
    if(poList!=null&&poList.size()>0){
      Iterator iter = poList.iterator();
      while(iter.hasNext()){
        Object[] item = (Object[])iter.next();
        // Keys are upper-cased account numbers in a sorted map; null sums become zero.
        String accountNumber = ((String) item[0]).toUpperCase();
        BB2DoubleCost cost = new BB2DoubleCost();
        cost.setAvgAmount((BigDecimal) (item[1]==null?BigDecimal.ZERO:item[1]));
        cost.setStdAmount((BigDecimal) (item[2]==null?BigDecimal.ZERO:item[2]));
        result.put(accountNumber, cost);
      }
    }
    return result;    
  }


    /**
     * Returns debit totals per account for accounts marked for foreign currency audit, keyed by
     * upper case account number in sorted order.
     */
    public Map findAccountDebitForAccounts(String companyUnitId, Date fromDate, Date toDate) throws DBAccessException {
        String hql = "select gd.accountNumber , sum(gd.debit) as total , sum(gd.originalDebit) as orgtotal "
              + "from AccountDebit gd left join gd.accountsChart ga  where ga.auditForeignCurrency = '1'";
        HashMap params = new HashMap();
        // A company unit matches itself and all its sub units, whose ids start with the unit id
        // followed by a dot.
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql = hql + " and (gd.companyUnitId = :COMPANYUNITID or gd.companyUnitId like :COMPANYUNITIDLIKE)";
            params.put("COMPANYUNITID", companyUnitId.trim());
            params.put("COMPANYUNITIDLIKE", companyUnitId.trim() + ".%");
        }
        // Both dates are required; when either is null no query runs and the exception below is
        // thrown.
        if (fromDate != null && toDate != null) {
            hql = hql + " and gd.transactionDate between '"
                    + new java.sql.Date(fromDate.getTime()) + "' "
                    + " and '"
                    + new java.sql.Date(toDate.getTime()) + "' ";
            hql = hql + " group by gd.accountNumber ";
            List poList = query(hql, params);
            Map result = new TreeMap();
            if (poList != null && poList.size() > 0) {
                Iterator iter = poList.iterator();
                while (iter.hasNext()) {
                    Object[] item = (Object[]) iter.next();
                    String accountNumber = ((String) item[0]).toUpperCase();
                    BB2DoubleCost cost = new BB2DoubleCost();
                    // The local debit sum goes into the average amount and the original currency
                    // sum into the standard amount; null sums become zero.
                    cost.setAvgAmount(item[1] == null ? BigDecimal.ZERO : (BigDecimal) item[1]);
                    cost.setStdAmount(item[2] == null ? BigDecimal.ZERO : (BigDecimal) item[2]);
                    result.put(accountNumber, cost);
                }
            }
            return result;
        }
        throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
    }

    /**
     * Returns open receivable balances per customer for customers whose address currency differs
     * from the given one, keyed by customer and currency.
     */
    public TreeMap findARForeignCurrency(String currency) throws DBAccessException {
    	String hql = "SELECT ar.customerId as customerId, "
              +" ab.currency as currency, "
              +" sum(ar.amountDue ) as balenceDue "
              +" FROM AccountsReceivable ar "
              +" LEFT JOIN ar.customerAddressInfo ab "
              +" WHERE ar.status like 'OPEN%' and "
              +" ab.currency != :CURRENCY "
              +" group by ar.customerId "
              +" order by ar.customerId asc ";

        HashMap params = new HashMap();
        // String.valueOf turns a null currency into the text "null" rather than a null parameter.
        params.put("CURRENCY", String.valueOf(currency));
        List list = query(hql, params);
        TreeMap map = new  TreeMap();
        if(list != null && !list.isEmpty()){
        		Iterator it = list.iterator();
				while(it.hasNext()){
						Object []resultItem=(Object[])it.next();

                        BB2DoubleString item = new BB2DoubleString((String)resultItem[0], (String)resultItem[1]);
						map.put(item, resultItem[2]);
				}
        }

        return 	map;
    }

    /**
     * Returns open payable balances per customer for customers whose address currency differs from
     * the given one, keyed by customer and currency.
     */
    public TreeMap findAPForeignCurrency(String currency) throws DBAccessException {
    	String hql = "SELECT ap.customerId as customerId, "
              +" ab.currency as currency, "
              +" sum(ap.due ) as balenceDue "
              +" FROM AccountsPayable ap "
              +" LEFT JOIN ap.customerAddressInfo ab "
              +" WHERE ap.status like 'OPEN%' and "
              +" ab.currency != :CURRENCY "
              +" group by ap.customerId "
              +" order by ap.customerId asc ";

        HashMap params = new HashMap();
        params.put("CURRENCY", String.valueOf(currency));
        List list = query(hql, params);
        TreeMap map = new  TreeMap();
        if(list != null && !list.isEmpty()){
        		Iterator it = list.iterator();
				while(it.hasNext()){
						Object []resultItem=(Object[])it.next();

                        BB2DoubleString item = new BB2DoubleString((String)resultItem[0], (String)resultItem[1]);
						map.put(item, resultItem[2]);
				}
        }

        return 	map;
    }

    public TreeMap findOtherForeignCurrency(String apNumber, String arNumber) throws DBAccessException {
        String hql = "SELECT ap.customerId as customerId, "
              +" gl.amount as balenceDue "
              +" FROM GlClosed gl "
              +" WHERE ap.status like 'OPEN%' "
              +" group by ap.customerId "
              +" order by ap.customerId asc ";

        List list = query(hql);
        TreeMap map = new  TreeMap();
        if(list != null && !list.isEmpty()){
        		Iterator it = list.iterator();
				while(it.hasNext()){
						Object []resultItem=(Object[])it.next();
						map.put(resultItem[0], resultItem[1]);
				}
        }

        return 	map;
    }

    /**
     * Builds one foreign currency balance per audited account and currency for the given company
     * unit and month range.
     */
    public Collection<ExchangeAuditItemResult> getCurrentBalanceByForeign(String companyUnitId,  Date startOfMonth,  Date endOfMonth, String userName,  String language) throws DBAccessException {
        List list = new ArrayList();
        String mothedParm = this.getTempAccountDebitCreditMothedParm(companyUnitId, null,startOfMonth, endOfMonth, null, null,null,null);
        // The temp table is rebuilt only when the stored parameters for this user differ, so
        // repeated calls with the same company unit and month range reuse the earlier rows.
        if(isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)){// check temparory debit credit whether modified
            // Old rows for this user are removed first so the credit and debit loads below do not
            // add to rows from another parameter set.
            deleteTempAccountDebitCredit(userName);
            // Credit rows and debit rows are loaded separately into the same per-user temp table;
            // the query below sums both sides per account and currency.
            initTempAccountDebitCreditByCredit(companyUnitId, null, startOfMonth, endOfMonth,
                    null, null, null, null, userName);
            initTempAccountDebitCreditByDebit(companyUnitId, null, startOfMonth, endOfMonth,
                    null, null, null,  null, userName);
        }

        String localcurrency = new CompanySettingsDao(getBB2Account()).getLocalCurrency();
        String sql = "select ga.ga, ";
        sql = sql + " ga.ga2, ";
        sql = sql + " ga.dc, ";
        sql = sql + " sum(temp_gdc.credit) as credit, ";
        sql = sql + " sum(temp_gdc.debit),";
        sql = sql + " temp_gdc.currency, ";
        sql = sql + " sum(temp_gdc.org_credit), ";
        sql = sql + " sum(temp_gdc.org_debit), ";
        sql = sql + " ga.type, ";
        sql = sql + " ga.description, ";
        sql = sql + " descrip.description ";
        sql = sql + " from temp_gdc temp_gdc ,";
        sql = sql + "      ga ga left join multi_language_ga descrip on ga.ga = descrip.ga and language =:LA";
        // The user name and method parameter string together select only the rows loaded for this
        // call's parameters.
        sql = sql + " where temp_gdc.user =:USERNAME and temp_gdc.mothed_parm = :MOTHEDPARM";
        sql = sql + " and ga.ga= temp_gdc.ga ";
        sql = sql + " and ga.audit_currency = '1' ";
        // Only foreign currency rows are kept, so each result is one account in one non-local
        // currency.
        sql = sql + " and temp_gdc.currency != :LOCALCURRENCY group by ga.ga,temp_gdc.currency";

        HashMap map = new HashMap();
        map.put("USERNAME", userName);
        map.put("MOTHEDPARM", mothedParm);
        map.put("LA",language);
        map.put("LOCALCURRENCY", String.valueOf(localcurrency));

        List relist = queryWithSqlWithOrderBy(sql, map);
        // Returns null rather than an empty collection when no foreign currency balance exists, so
        // callers must check for null.
        if (relist == null || relist.isEmpty()) {
            return null;
        } else {
            Iterator iter = relist.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                ExchangeAuditItemResult result = new ExchangeAuditItemResult();
                String acc ,upLevelAccountNumber, creditOrDebit, currency;
                BigDecimal credit, debit, orgCredit, orgDebit;
                String accountType, description;

                acc = (String) item[0];
                upLevelAccountNumber = (String) item[1];
                // The debit or credit flag is read with toString because the column type is not
                // guaranteed to be a String.
                creditOrDebit = item[2].toString();
                // Sums may come back as any numeric type depending on the database, so they are
                // converted through their text form; a null sum becomes zero.
                credit = item[3] == null ? BigDecimal.ZERO : new BigDecimal(item[3].toString());
                debit = item[4] == null ? BigDecimal.ZERO : new BigDecimal(item[4].toString());
                currency = (String)item[5];
                orgCredit = item[6] == null ? BigDecimal.ZERO : new BigDecimal(item[6].toString());
                orgDebit = item[7] == null ? BigDecimal.ZERO : new BigDecimal(item[7].toString());
                accountType = (String)item[8];
                // The translated description for the requested language wins; the chart's own
                // description is used when no translation exists or it is empty.
                String desc = (String)item[10];
                description = BB2Util.isNotEmptyString(desc) ? desc : (String)item[9];

                result.setAccountNumber(acc);
                result.setUpLevelAccountNumber(upLevelAccountNumber);
                result.setCreditOrDebit(creditOrDebit);
                result.setCredit(credit);
                result.setDebit(debit);
                result.setCurrency(currency);
                result.setOrgCredit(orgCredit);
                result.setOrgDebit(orgDebit);
                result.setAccountType(accountType);
                result.setAccountDescription(description);

                list.add(result);

            }
            return list;
        }
    }


    /**
     * Returns the next category sequence number for the GL month of the transaction date.
     */
    public int getMaxSeqByCategoryId(String categoryId, Date transactionDate)
            throws DBAccessException, BizException {
        // Sequences restart each GL month, so the search is limited to the start and end dates of
        // the month containing the transaction date.
        String yearMonth = getYearMonth(transactionDate);
        GlMonth month = getGlMonthPo(yearMonth);

        // A transaction date outside any defined GL month cannot get a sequence number.
        if (month == null)
            throw new BizException("GL_MONTH", BIZReason.GL_MONTH_NOT_EXIST);
        String sql = "select max(cat_seq) from gl where gl_cat = :glCategory "
                + "and td between :FROMDATE and :TODATE";
        HashMap map = new HashMap();
        map.put("glCategory", categoryId);
        map.put("FROMDATE", month.getStartMonth());
        map.put("TODATE", month.getEndMonth());
        Object obj = queryObjectWithSql(sql, map);
        // With no entries yet in this category for the month, numbering starts at 1; otherwise the
        // next number is the current maximum plus 1, so a maximum of 7 gives 8.
        if (obj == null)
            return 1;
        else
            return ((Integer) queryObjectWithSql(sql, map)).intValue() + 1;

    }

    /**
     * Checks whether another ledger entry in the same category and month already holds this
     * sequence number.
     */
    public boolean isCurrentMonthGLCategorySequenceExist(String categoryId,
            int sequence, Date transactionDate, String glNumber) throws DBAccessException {
        String monthYear = getYearMonth(transactionDate);
        Date fromDate  = getMonthFirstDate(monthYear);
        Date endDate= getMonthEndDate(monthYear);
        String hql = "select count(*) from GeneralLedger where glCategory = :GLCATEGORY "
                + " and categorySequence = :CATEGORYSEQUENCE "
                + " and transactionDate between :FROMDATE and :TODATE "
                + " and transactionNumber != :TRANSACTIONNUMBER";
        HashMap map = new HashMap();
        map.put("GLCATEGORY", categoryId);
        map.put("CATEGORYSEQUENCE", sequence);
        map.put("FROMDATE", fromDate);
        map.put("TODATE", endDate);
        map.put("TRANSACTIONNUMBER", glNumber);

        return isExist(hql, map);
    }

    public Collection<GeneralLedgerCategoryVO> findAllGlCategories(int firstIndex,
            int maxLength) throws DBAccessException {
        String hql = "from GeneralLedgerCategory ";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }
    public int getAllGlCategories() throws DBAccessException {
        String hql = "select count(*) from GeneralLedgerCategory";
        return getCount(hql, null);
    }
    public GeneralLedgerCategoryVO addGeneralLedgerCategory(GeneralLedgerCategoryVO vo) throws DBAccessException {
        GeneralLedgerCategory po = (GeneralLedgerCategory)PVFactory.getInstance().getPO(vo);
        po = (GeneralLedgerCategory)add(po, null);

        return (GeneralLedgerCategoryVO)PVFactory.getInstance().getVO(po);
    }

    public GeneralLedgerCategoryVO updateGeneralLedgerCategory(GeneralLedgerCategoryVO vo) throws DBAccessException {
        GeneralLedgerCategory po = (GeneralLedgerCategory)PVFactory.getInstance().getPO(vo);
        update(po);

        return getGeneralLedgerCategoryByPk(vo.getId());
    }

    public void deleteGeneralLedgerCategory(String id) throws DBAccessException {
        deletePO(GeneralLedgerCategory.class, id);
    }

    public GeneralLedgerCategoryVO getGeneralLedgerCategoryByPk(String id) throws DBAccessException {
        return (GeneralLedgerCategoryVO)findByPk(GeneralLedgerCategory.class, id);
    }

    public boolean isGeneralLedgerCategoryExist(String id) throws DBAccessException {
        String hql = "select count(*) from GeneralLedgerCategory where id = :ID";
        HashMap map = new HashMap();
        map.put("ID", id);

        return isExist(hql, map);
    }
    public boolean isGLCategoryUsed(String id) throws DBAccessException {
        // A category counts as used if either a ledger entry or an auto-approve rule refers to it.
        boolean result = false;
        String hql = "select count(*) from GeneralLedger gl where gl.glCategory = :GLCATEGORY";
        HashMap map = new HashMap();
        map.put("GLCATEGORY",id);
        if(isExist(hql, map))
            result = true;

        String hql2 = "select count(*) from GLAutoApprove gl where gl.glCat = :GLCAT";
        HashMap map2 = new HashMap();
        map2.put("GLCAT",id);
        if(isExist(hql2, map2))
            result = true;

        return result;
    }


    public Collection<GLAutoApproveVO> findAllGLAutoApproves(int firstIndex,
            int maxLength) throws DBAccessException {
        String hql = "from GLAutoApprove ";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }

    public int getAllGLAutoApproves() throws DBAccessException {
        String hql = "select count(*) from GLAutoApprove";
        return getCount(hql, null);
    }

    public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO vo) throws DBAccessException {
        GLAutoApprove po = (GLAutoApprove)PVFactory.getInstance().getPO(vo);
        po = (GLAutoApprove)add(po, null);

        return (GLAutoApproveVO)PVFactory.getInstance().getVO(po);
    }

    public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO vo) throws DBAccessException {
        GLAutoApprove po = (GLAutoApprove)PVFactory.getInstance().getPO(vo);
        update(po);

        return getGLAutoApproveByPk(vo.getIi());
    }

    public void deleteGLAutoApprove(Long id) throws DBAccessException {
        deletePO(GLAutoApprove.class, id);
    }

    public GLAutoApproveVO getGLAutoApproveByPk(Long id) throws DBAccessException {
        return (GLAutoApproveVO)findByPk(GLAutoApprove.class, id);
    }

    public boolean isGLAutoApproveExist(String glType) throws DBAccessException {
        String hql = "select count(*) from GLAutoApprove where glType = :GLTYPE";
        HashMap map = new HashMap();
        map.put("GLTYPE", glType);

        return isExist(hql, map);
    }

    public GLAutoApproveVO getGLAutoApproveByGlType(String glType) throws DBAccessException {
        String hql = "from GLAutoApprove where glType = :GLTYPE";
        HashMap map = new HashMap();
        map.put("GLTYPE", glType);
        return (GLAutoApproveVO)PVFactory.getInstance().getVO((GLAutoApprove)queryObject(hql, map));
    }


    /**
     * Renumbers later entries of a category within the month of the given date.
     */
    public void updateGLCategorySequence(String category, int categorySequence,
            Date date) throws DBAccessException {
        // The month bounds run from the first day's minimum time to the last day's maximum time,
        // so entries with any time of day inside the month are included.
        Date monthFirstDate = BB2Util.getMonthFirstDateMinTime(date);
        Date  monthLastDate =  BB2Util.getMonthLastDateMaxTime(date);
        // Closes the gap left by a removed sequence number: every later entry of the same category
        // in the same month moves down by one, so with 5 removed, 6 becomes 5 and 7 becomes 6.
        String sql = "update gl set cat_seq = cat_seq - 1 where gl_cat = :CATEGORY"
                + " and cat_seq > :SEQ and td <= :LASTDATE"
                + " and td >= :FIRSTDATE ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("CATEGORY", category);
        map.put("SEQ", categorySequence);
        map.put("FIRSTDATE", monthFirstDate);
        map.put("LASTDATE", monthLastDate);
        updateBySql(sql, map);

    }

    private String getStringMonthByDate(Date date){
        // Takes the text before the first space of the date's string form.
        String[] dates=date.toString().split(" ");
        return  dates[0];
    }

    public Collection<GeneralLedgerVO> findTransactionByAPPNumber(String appNumber, boolean showVoid, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from GeneralLedger tt " +
                " where tt.appNumber = :APPNUMBER ";
        HashMap<String, String> map = new HashMap<String, String>();
        // When voided entries are wanted, entries whose application number carries the "-VOID"
        // suffix are matched as well.
        if(showVoid){
            hql = hql + " or tt.appNumber = :APPNUMBERVOID ";
            map.put("APPNUMBERVOID", appNumber + "-VOID");
        }
        hql = hql + " order by tt.transactionNumber asc";
        map.put("APPNUMBER", appNumber);

        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public Collection<GeneralLedgerVO> findTransactionByArpNumber(String arpNumber, boolean showVoid, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from GeneralLedger tt " +
        " where tt.arpNumber = :ARPNUMBER ";
        HashMap<String, String> map = new HashMap<String, String>();
        // When voided entries are wanted, entries whose ARP number carries the "-VOID" suffix are
        // matched as well.
        if(showVoid){
           hql = hql + " or tt.arpNumber = :ARPNUMBERVOID ";
           map.put("ARPNUMBERVOID", arpNumber + "-VOID");
        }
        hql = hql + " order by tt.transactionNumber asc";
        map.put("ARPNUMBER", arpNumber);

        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    /**
     * Builds a check register line per check and customer for one account over a range of months,
     * with a balance signed by the account's normal side.
     */
    public Collection<GeneralLedgerByDateListResult> findBackOrCashCheckRegister(String fMonthYear,
            String tMonthYear, String companyUnit, String accountNumber, String id, String checkType) throws DBAccessException {
        // The range covers whole months, from the first day of the starting month to the last day
        // of the ending month.
        Date fromDate = getMonthFirstDate(fMonthYear);
        Date toDate = getMonthEndDate(tMonthYear);
        String userName = this.getBB2Account().getUserName();
        String mothedParm = this.getTempAccountDebitCreditMothedParm(null, null ,fromDate, toDate,  null, null,null,null);
        // The temp debit credit table is reloaded for the current user only when the date range
        // differs from the last load.
        if(isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)){// check temparory debit credit whether modified
            deleteTempAccountDebitCredit(userName);
            initTempAccountDebitCreditByCredit(null, null, fromDate, toDate, null, null, null, null, userName);
            initTempAccountDebitCreditByDebit(null, null, fromDate, toDate, null, null, null, null, userName);

        }
        String checkTypeLike = "";
        // PAID keeps transaction type E, RECEIVED keeps type R, PAID_RECEIVED keeps both; any
        // other value adds no type filter.
        if("PAID".equals(checkType)){
            checkTypeLike = " and gl.transactionType = 'E' ";
        }else
            if("RECEIVED".equals(checkType)){
                checkTypeLike = " and gl.transactionType = 'R' ";
            }else
                if("PAID_RECEIVED".equals(checkType)){
                    checkTypeLike = " and (gl.transactionType = 'R' or gl.transactionType = 'E') ";
                }
        String hql = "select gl.transactionNumber, "
            + " gdc.accountNumber, "
            + "ga.description, "
            + "sum(gdc.credit), "
            + "sum(gdc.debit), "
            + "gl.checkNumber, "
            + " gl.description, "
            + " gl.transactionDate, "
            + " gl.customerId, "
            + " gl.name "
            + " from GeneralLedger gl,TempAccountDebitCredit gdc,AccountsChart ga"
            + " where gl.transactionNumber = gdc.transactionNumber"
            + " and ga.accountNumber = gdc.accountNumber "
            + " and gl.transactionDate between :FROMDATE and :TODATE "
            + " and gl.checkNumber != ''"
            + " and gl.customerId like :ID "
            + checkTypeLike
            + " and gl.customerId not like :VOIDID"
            + " and gdc.user = :USER ";
            hql += " and ga.accountNumber = :ACCT ";
        // Rows are grouped by check number and customer, so several ledger entries under one check
        // become a single register line.
        hql += " group by gl.checkNumber,gl.customerId"
            + " order by gl.checkNumber,gl.customerId";

        HashMap map = new HashMap();
        map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
        map.put("TODATE", new java.sql.Date(toDate.getTime()));
        map.put("USER", userName);
            map.put("ACCT", accountNumber.trim());
            // The customer id is matched as a prefix, and ids ending in "-VOID" are excluded from
            // the register.
            map.put("ID", id.trim()+"%");
            map.put("VOIDID", "%-VOID");

        List list = query(hql, map);
        Iterator it = list.iterator();
        Collection<GeneralLedgerByDateListResult> results = new ArrayList<GeneralLedgerByDateListResult>();
        AccountsChart chartPO = new AccountChartDao(this.getBB2Account()).getAccountsChartPoByPk(accountNumber);
        // The account's normal side decides the sign of the balance, so one computation serves
        // credit and debit accounts.
        boolean isCredit = chartPO.getDebitOrCredit().equalsIgnoreCase(Constant.DebitOrCredit.CREDIT);
        while (it.hasNext()) {
            String glNumber, checkNumber, description, addressId, addressName;
            BigDecimal credit, debit;
            Date transactionDate;
            Object[] objs = (Object[]) it.next();

            glNumber = (String) objs[0];
            credit = objs[3] == null ? BigDecimal.ZERO : new BigDecimal(objs[3].toString());
            debit = objs[4] == null ? BigDecimal.ZERO : new BigDecimal(objs[4].toString());
            checkNumber = (String) objs[5];
            description = (String) objs[6];
            transactionDate = (Date) objs[7];
            addressId = (String) objs[8];
            addressName = (String) objs[9];

            GeneralLedgerByDateListResult result = new GeneralLedgerByDateListResult();
            result.setCheckNumber(checkNumber);
            result.setGlNumber(glNumber);
            result.setCredit(credit);
            result.setDebit(debit);
            result.setDescription(description);
            result.setTransactionDate(transactionDate);
            result.setAddressId(addressId);
            result.setAddressName(addressName);
            // For a credit account the balance is credit minus debit, for example credit 100 and
            // debit 30 give 70; a debit account gives debit minus credit.
            result.setBalance(isCredit ? credit.subtract(debit):debit.subtract(credit));
            results.add(result);
        }
        return results;

    }

    /**
     * Lists register lines for one account and one check number from fMonthYear's first day
     * through tMonthYear's last day. Rows come from the per-user temp debit/credit table. Receipts
     * of customers whose id ends in "-VOID" are left out.
     */
    public Collection<GeneralLedgerByDateListResult> findBackOrCashCheckRegisterDetail(String fMonthYear, String tMonthYear, String companyUnit, String accountNumber, String id,
            String checkNum, String checkType) throws DBAccessException
    {
        Date fromDate = getMonthFirstDate(fMonthYear);
        Date toDate = getMonthEndDate(tMonthYear);
        String userName = getBB2Account().getUserName();
        // rebuild the per-user temp debit/credit table when the requested period changed
        String mothedParm = getTempAccountDebitCreditMothedParm(null, null, fromDate, toDate, null, null, null, null);
        // The temp table is rebuilt only when the stored parameters for this user differ from this
        // period. Calls with the same months reuse the rows already loaded. Credits are loaded
        // before debits into the freshly cleared table.
        if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm))
        {
            deleteTempAccountDebitCredit(userName);
            initTempAccountDebitCreditByCredit(null, null, fromDate, toDate, null, null, null, null, userName);
            initTempAccountDebitCreditByDebit(null, null, fromDate, toDate, null, null, null, null, userName);
        }
        // Any other checkType, including null, adds no type filter, so every transaction type with
        // this check number is returned.
        String checkTypeLike = "";
        if ("PAID".equals(checkType))
            checkTypeLike = " and gl.transactionType = 'E' ";
        else if ("RECEIVED".equals(checkType))
            checkTypeLike = " and gl.transactionType = 'R' ";
        else if ("PAID_RECEIVED".equals(checkType))
            checkTypeLike = " and (gl.transactionType = 'R' or gl.transactionType = 'E') ";
        String hql = "select gl.transactionNumber,  gdc.accountNumber, (case when ml.description is null then ga.description else ml.description end) as description, gdc.credit, gdc.debit, gl.checkNumber,  gl.description,  gl.transactionDate,  gl.customerId,  gl.name,  gl.invoiceNumber  "
                + "from GeneralLedger gl,TempAccountDebitCredit gdc,AccountsChart ga left join ga.multiLanuageDescription as ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null ) "
                + " where gl.transactionNumber = gdc.transactionNumber  and ga.accountNumber = gdc.accountNumber  and gl.transactionDate between :FROMDATE and :TODATE  and gl.checkNumber = :CHECK " + checkTypeLike
                + " and gdc.user = :USER  " + " and ga.accountNumber = :ACCT ";

        HashMap map = new HashMap();

        if (BB2Util.isNotEmptyString(id))
        {
            hql = (new StringBuilder(String.valueOf(hql))).append(" and gl.customerId = :ID ").toString();
            map.put("ID", id.trim());
        }

        // This filter is always added, even when a specific id is given.
        hql = (new StringBuilder(String.valueOf(hql))).append(" and gl.customerId not like :VOIDID ").toString();
        map.put("VOIDID", "%-VOID");

        hql = (new StringBuilder(String.valueOf(hql))).append(" order by gl.transactionNumber ").toString();
        map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
        map.put("TODATE", new java.sql.Date(toDate.getTime()));
        map.put("USER", userName);
        map.put("ACCT", accountNumber.trim());
        map.put("CHECK", checkNum.trim());
        map.put("LANGUAGE", getBB2Account().getLanguage());
        List list = query(hql, map);
        Iterator<Object[]> it = list.iterator();
        AccountsChart chartPO = (new AccountChartDao(getBB2Account())).getAccountsChartPoByPk(accountNumber);
        // The account's normal side decides the sign of each row's balance.
        boolean isCredit = (chartPO.getDebitOrCredit().equalsIgnoreCase(Constant.DebitOrCredit.CREDIT));
        ArrayList<GeneralLedgerByDateListResult> results = new ArrayList<GeneralLedgerByDateListResult>();
        while (it.hasNext())
        {
            Object[] objs = it.next();
            String glNumber = (String) objs[0];
            String accountDesctiption = (String) objs[2];
            // Null amount columns count as zero, so the balance is never computed from null.
            BigDecimal credit = objs[3] != null ? new BigDecimal(objs[3].toString()) : BigDecimal.ZERO;
            BigDecimal debit = objs[4] != null ? new BigDecimal(objs[4].toString()) : BigDecimal.ZERO;
            String checkNumber = (String) objs[5];
            String description = (String) objs[6];
            Date transactionDate = (Date) objs[7];
            String addressId = (String) objs[8];
            String addressName = (String) objs[9];
            String arNumber = (String) objs[10];
            GeneralLedgerByDateListResult result = new GeneralLedgerByDateListResult();
            result.setAccountDesctiption(accountDesctiption);
            result.setCheckNumber(checkNumber);
            result.setGlNumber(glNumber);
            result.setCredit(credit);
            result.setDebit(debit);
            result.setDescription(description);
            result.setTransactionDate(transactionDate);
            result.setAddressId(addressId);
            result.setAddressName(addressName);
            result.setDebit(debit);
            result.setCredit(credit);
            result.setArNumber(arNumber);
            // The balance is shown from the account's normal side. On a credit account, credit 100
            // and debit 30 give 70. On a debit account the same row gives -30.
            result.setBalance(isCredit ? credit.subtract(debit) : debit.subtract(credit));
            results.add(result);
        }

        return results;
    }

    /**
     * Summarises undeposited receipts for the deposit screen. Check-type receipts come grouped by
     * check, account and customer, followed by at most one aggregated cash line. Either date may
     * be null. A null date leaves that side of the range open, and with both null there is no date
     * filter.
     */
    public List<DepositSummaryResult> findDepositSummary(Date fromDate, Date toDate) throws DBAccessException
    {
        // This first pass collects the distinct customers of undeposited non-cash, non-card
        // receipts on the check account. It uses the same filters as the summary query, so the
        // roll-up in the second half only targets parents that appear in the summary.
        String resultSql = "select distinct ab.id as customerId from gl left join gd on (gl.tn = gd.tn), ab , ga left join multi_language_ga as ml on (ga.ga = ml.ga and ( ml.language = :LANGUAGE or ml.language is null )) where gl.tn = gd.tn and gl.id = ab.id "
                + " and gl.tt = :TYPE and gd.ga = ga.ga "
                + " and gd.ga = :ACCOUNT"
                + " and gl.deposit = :DEPOSIT"
                + " and gl.check_no not in (:PAYMENYMETHOD) ";

        HashMap map = new HashMap();
        map.put("TYPE", "R");
        map.put("DEPOSIT", Boolean.valueOf(false));
        map.put("LANGUAGE", (getBB2Account()).getLanguage());
        map.put("PAYMENYMETHOD", new String[] {
                Constant.PayableMethod.CASH, Constant.PayableMethod.CREDIT_CARD, "CREDIT CARD", "CC"
        });
        PointOfSaleDao posDao = new PointOfSaleDao(getBB2Account());
        PayableMethod payableMethod = posDao.getPaymentPOByName(Constant.PayableMethod.CHECK);
        map.put("ACCOUNT", payableMethod.getCheckAccountNumber());
        // The date predicate depends on which bounds are given. With neither bound, no date
        // parameter is put in the map.
        if (fromDate != null && toDate != null)
        {
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
            resultSql = (new StringBuilder(String.valueOf(resultSql))).append(" and gl.td between :FROMDATE  and :TODATE ").toString();
        }
        else if (fromDate != null && toDate == null)
        {
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            resultSql = (new StringBuilder(String.valueOf(resultSql))).append(" and gl.td >= :FROMDATE ").toString();
        }
        else if (fromDate == null && toDate != null)
        {
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
            resultSql = (new StringBuilder(String.valueOf(resultSql))).append(" and gl.td <= :TODATE ").toString();
        }
        List sqlResult = super.queryWithSqlWithOutOrderBy(resultSql, map);
        String customerIds[] = new String[sqlResult.size()];
        for (int i = 0; i < sqlResult.size(); i++)
        {
            customerIds[i] = (String) sqlResult.get(i);
        }

        // receipts of top-level customers, unioned with receipts of sub-customers rolled up to their parent
        String sql = "select t.checkNumber,group_concat(distinct t.glNumber),t.customerId,group_concat(distinct t.customerName),sum(t.amount),sum(t.actualAmount),t.companyUnitId,t.accountNumber,t.memo,t.accountDescription,group_concat(distinct t.id) from ";
        sql = (new StringBuilder(String.valueOf(sql))).append(" (select gl.check_no as checkNumber,group_concat(distinct gl.tn) as glNumber,ab.id as customerId,group_concat(distinct ab.name) as customerName,sum(gl.received) as amount,sum(gl.received) as actualAmount,gd.co_unit_id as companyUnitId,gd.ga as accountNumber,gd.description as memo,(case when ml.description is null then ga.description else ml.description end) as accountDescription,group_concat(distinct gl.id) as id from gl left join gd on (gl.tn = gd.tn), ab , ga left join multi_language_ga as ml on (ga.ga = ml.ga and ( ml.language = :LANGUAGE or ml.language is null ))").append("where gl.tn = gd.tn and gl.id = ab.id ").append(" and gl.tt = :TYPE and gd.ga = ga.ga ").append(" and gd.ga = :ACCOUNT").append(" and gl.deposit = :DEPOSIT").append(
                " and gl.check_no not in (:PAYMENYMETHOD) and ab.parent = '' ").toString();
        // Each half of the union needs its own date predicate. Putting the same FROMDATE/TODATE
        // values into the map again only overwrites them with identical values.
        if (fromDate != null && toDate != null)
        {
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
            sql = (new StringBuilder(String.valueOf(sql))).append(" and gl.td between :FROMDATE  and :TODATE ").toString();
        }
        else if (fromDate != null && toDate == null)
        {
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            sql = (new StringBuilder(String.valueOf(sql))).append(" and gl.td >= :FROMDATE ").toString();
        }
        else if (fromDate == null && toDate != null)
        {
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
            sql = (new StringBuilder(String.valueOf(sql))).append(" and gl.td <= :TODATE ").toString();
        }
        sql = (new StringBuilder(String.valueOf(sql))).append(" group by checkNumber, accountNumber , customerId ").toString();
        // The second half takes receipts of customers that have a parent. If that parent already
        // has receipts in the first query (customerIds), the row is reported under the parent's
        // id. Otherwise it stays under the customer's own id. This rolls sub-customer receipts up
        // to the parent only when the parent has deposits of its own in the same filter.
        sql = (new StringBuilder(String.valueOf(sql))).append(" union all  select gl.check_no as checkNumber,group_concat(distinct gl.tn) as glNumber,(case when ab.parent in (:CUSTOMERIDS) then ab.parent else ab.id end) as customerId,group_concat(distinct ab.name) as customerName,sum(gl.received) as amount,sum(gl.received) as actualAmount,gd.co_unit_id as companyUnitId,gd.ga as accountNumber,gd.description as memo,(case when ml.description is null then ga.description else ml.description end) as accountDescription,group_concat(distinct gl.id) as id from gl left join gd on (gl.tn = gd.tn), ab , ga left join multi_language_ga as ml on (ga.ga = ml.ga and ( ml.language = :LANGUAGE or ml.language is null ))").append("where gl.id = ab.id ").append(" and gl.tt = :TYPE and gd.ga = ga.ga ").append(" and gd.ga = :ACCOUNT").append(" and gl.deposit = :DEPOSIT").append(
                " and gl.check_no not in (:PAYMENYMETHOD) and ab.parent <> '' ").toString();
        if (fromDate != null && toDate != null)
        {
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
            sql = (new StringBuilder(String.valueOf(sql))).append(" and gl.td between :FROMDATE  and :TODATE ").toString();
        }
        else if (fromDate != null && toDate == null)
        {
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            sql = (new StringBuilder(String.valueOf(sql))).append(" and gl.td >= :FROMDATE ").toString();
        }
        else if (fromDate == null && toDate != null)
        {
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
            sql = (new StringBuilder(String.valueOf(sql))).append(" and gl.td <= :TODATE ").toString();
        }
        sql = (new StringBuilder(String.valueOf(sql))).append(" group by checkNumber, accountNumber , customerId ").toString();
        // The outer query regroups the union by check, account and customer. Rows from both halves
        // that now share the same customer id are summed into one line, and their GL numbers,
        // names and ids are concatenated.
        sql = (new StringBuilder(String.valueOf(sql))).append(") t where 1 = 1 ").toString();
        // An SQL IN list cannot be empty. With no top-level customers, the value 0 is bound
        // instead, so the CASE in the second half never matches and each sub-customer keeps its
        // own id.
        if (customerIds.length >= 1)
            map.put("CUSTOMERIDS", customerIds);
        else
            map.put("CUSTOMERIDS", Integer.valueOf(0));
        sql = (new StringBuilder(String.valueOf(sql))).append(" group by t.checkNumber, t.accountNumber , t.customerId ").toString();
        List<DepositSummaryResult> resultList = new ArrayList<DepositSummaryResult>();
        List listsql = super.queryWithSqlWithOutOrderBy(sql, map);
        for (Object object : listsql)
        {
            DepositSummaryResult result = new DepositSummaryResult();

            Object i[] = (Object[]) object;
            String checkNumber = (String) i[0];
            String glNumber = (String) i[1];
            String customerId = (String) i[2];
            String customerName = (String) i[3];
            BigDecimal amount = (BigDecimal) i[4];
            BigDecimal actualAmount = (BigDecimal) i[5];
            String companyUnitId = (String) i[6];
            String accountNumber = (String) i[7];
            String memo = (String) i[8];
            String accountDescription = (String) i[9];
            String id = (String) i[10];
            result.setCheckNumber(checkNumber);
            result.setGlNumber(glNumber);
            result.setCustomerId(customerId);
            result.setCustomerName(customerName);
            // several names were concatenated: use the name of the (parent) customer instead
            String customers[] = customerName.split(",");
            if (customers != null && customers.length > 1)
            {
                CustomerVendorAddressVO vo = (new AddressDao(getBB2Account())).getCustomerVendorById(customerId);
                if (vo != null)
                    result.setCustomerName(vo.getName());
            }
            result.setAmount(amount);
            result.setActualAmount(actualAmount);
            result.setCompanyUnitId(companyUnitId);
            result.setAccountNumber(accountNumber);
            result.setMemo(memo);
            result.setAccountDescription(accountDescription);
            result.setId(id);
            resultList.add(result);
        }

        String hql = "select gl.checkNumber as checkNumber,group_concat(gl.transactionNumber) as glNumber,sum(gl.received) as amount,sum(gl.received) as actualAmount,gd.companyUnitId as companyUnitId, gd.accountNumber as accountNumber,gd.description as memo,(case when ml.description is null then ga.description else ml.description end) as accountDescription ";
        String fromHql = "from GeneralLedger gl left join gl.accountDebit gd, CustomerVendorAddress as ab , AccountsChart ga left join ga.multiLanuageDescription as ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null ) "
                + "where gl.transactionNumber = gd.pk.transactionNumber " + "and gl.customerId = ab.id " + " and gl.transactionType = :TYPE and gd.accountNumber = ga.accountNumber " + "and gd.accountNumber = :ACCOUNT "
                + "and gl.deposit = :DEPOSIT " + "and gl.checkNumber = :PAYMENYMETHOD ";

        // The cash query has no :CUSTOMERIDS parameter. The entry is removed so the map binds only
        // names the query uses. PAYMENYMETHOD changes here from an array to the single cash value.
        map.remove("CUSTOMERIDS");
        map.put("PAYMENYMETHOD", Constant.PayableMethod.CASH);
        payableMethod = posDao.getPaymentPOByName(Constant.PayableMethod.CASH);
        // Cash receipts are looked up on the cash method's account, not on the check account used
        // by the queries above.
        map.put("ACCOUNT", payableMethod.getCheckAccountNumber());
        if (fromDate != null && toDate != null)
        {
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));

            fromHql = (new StringBuilder(String.valueOf(fromHql))).append(" and gl.transactionDate between :FROMDATE  and :TODATE ").toString();
        }
        else if (fromDate != null && toDate == null)
        {
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            fromHql = (new StringBuilder(String.valueOf(fromHql))).append(" and gl.transactionDate >= :FROMDATE ").toString();
        }
        else if (fromDate == null && toDate != null)
        {
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
            fromHql = (new StringBuilder(String.valueOf(fromHql))).append(" and gl.transactionDate <= :TODATE ").toString();

        }
        // The query is restricted to checkNumber = CASH, so grouping by check number gives at most
        // one cash row for the period. That row aggregates every cash receipt on the cash account.
        String whereHql = " group by gl.checkNumber ";

        List<DepositSummaryResult> cash = findByHqlTransformer((new StringBuilder(String.valueOf(hql))).append(fromHql).append(whereHql).toString(), map,
                DepositSummaryResult.class, Integer.MIN_VALUE, Integer.MAX_VALUE);

        if (cash != null && !cash.isEmpty())
        {
            // Only the first cash row gets its payment method set. With the grouping above there
            // is at most one such row.
            DepositSummaryResult result = cash.iterator().next();
            result.setPmtMethod(Constant.PayableMethod.CASH);
            resultList.addAll(cash);
        }
        return resultList;
    }

    public BankReconciliationReportVO addBankReconciliationReport(BankReconciliationReportVO vo) throws DBAccessException
    {
        // The VO is converted to its persistent form, stored under its primary key, and converted
        // back, so the caller receives the stored state.
        BankReconciliationReport po = (BankReconciliationReport) PVFactory.getInstance().getPO(vo);
        po = (BankReconciliationReport) add(po, po.getPk());
        return (BankReconciliationReportVO) PVFactory.getInstance().getVO(po);
    }

    public void updateBankReconciliationReport(BankReconciliationReport po) throws DBAccessException
    {
        update(po);
    }

    public void deleteBankReconciliationReport(BankReconciliationReportVO vo) throws DBAccessException
    {
        deletePO(BankReconciliationReport.class, vo.getPk());
    }

    public boolean isBankReconciliationReportExistent(AccountMonthPK pk) throws DBAccessException
    {
        return isExist(BankReconciliationReport.class, pk);
    }

    /**
     * Pages reports ordered newest month first by the GL month's start month. Empty filters are
     * ignored. startMonth is selected only for that ordering and is not copied into the VO.
     */
    public List<BankReconciliationReportVO> findBankReconciliationReport(String month, String accountNumber, String companyUnitID, int firstIndex, int maxLength) throws DBAccessException
    {
        String hql = "select brr.pk.accountNumber,brr.pk.companyUnitId,brr.pk.month,brr.status,gm.startMonth from BankReconciliationReport as brr, GlMonth as gm where 1=1 and brr.pk.month=gm.monthYear ";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(month))
        {
            hql = (new StringBuilder(String.valueOf(hql))).append(" and brr.pk.month = :MONTH ").toString();
            map.put("MONTH", month);
        }
        if (BB2Util.isNotEmptyString(accountNumber))
        {
            hql = (new StringBuilder(String.valueOf(hql))).append(" and brr.pk.accountNumber = :ACCOUNT_NUMBER ").toString();
            map.put("ACCOUNT_NUMBER", accountNumber);
        }
        if (BB2Util.isNotEmptyString(companyUnitID))
        {
            hql = (new StringBuilder(String.valueOf(hql))).append(" and brr.pk.companyUnitId = :COMPANY_UNIT_ID ").toString();
            map.put("COMPANY_UNIT_ID", companyUnitID);
        }
        // The sort follows the GL month's start, not the month key string, so months are ordered
        // by date rather than alphabetically.
        hql = (new StringBuilder(String.valueOf(hql))).append(" order by gm.startMonth DESC, brr.pk.companyUnitId ASC, brr.pk.accountNumber ASC ").toString();
        List poList = query(hql, map, firstIndex, maxLength);
        List result = new ArrayList();
        if (poList != null && poList.size() > 0)
        {
            Iterator iter = poList.iterator();
            while (iter.hasNext())
            {
                Object item[] = (Object[]) iter.next();
                BankReconciliationReportVO resultItem = new BankReconciliationReportVO();
                resultItem.setPk(new AccountMonthPK((String) item[0], (String) item[1], (String) item[2]));
                resultItem.setStatus((String) item[3]);
                result.add(resultItem);
            }

        }
        return result;
    }

    /**
     * Counts reports with the same optional filters as findBankReconciliationReport, but without
     * the join to GlMonth.
     */
    public int getBankReconciliationReportCount(String month, String accountNumber, String companyUnitID) throws DBAccessException
    {
        String hql = "select count(*) from BankReconciliationReport as brr where 1=1 ";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(month))
        {
            hql = (new StringBuilder(String.valueOf(hql))).append(" and brr.pk.month = :MONTH ").toString();
            map.put("MONTH", month);
        }
        if (BB2Util.isNotEmptyString(accountNumber))
        {
            hql = (new StringBuilder(String.valueOf(hql))).append(" and brr.pk.accountNumber = :ACCOUNT_NUMBER ").toString();
            map.put("ACCOUNT_NUMBER", accountNumber);
        }
        if (BB2Util.isNotEmptyString(companyUnitID))
        {
            hql = (new StringBuilder(String.valueOf(hql))).append(" and brr.pk.companyUnitId = :COMPANY_UNIT_ID ").toString();
            map.put("COMPANY_UNIT_ID", companyUnitID);
        }
        return getCount(hql, map);
    }

    @Override
    public void update(String hql, HashMap map) throws DBAccessException
    {
        updateByHql(hql, map);
    }

    public List queryList(String hql, HashMap map) throws DBAccessException
    {
        return queryWithOutOrderBy(hql, map);
    }

    /**
     * Loads every ledger entry whose transaction number is in the list, in no particular order.
     */
    public List<GeneralLedger> findGeneralLedgerByGlNames(List<String> glNumbers) throws DBAccessException
    {
        String hql = " from GeneralLedger where transactionNumber in (:GLLIST) ";
        HashMap map = new HashMap();
        map.put("GLLIST", glNumbers);
        return queryWithOutOrderBy(hql, map);
    }

    // collects the given account and all of its sub-accounts, recursively
    private Set<String> getSubGcByParentGa(Set<String> results, String ga) throws DBAccessException
    {
        if (BB2Util.isEmptyString(ga))
            return null;
        // A null or empty set marks the top-level call. Only then is the starting account itself
        // added.
        if (results == null || results.size() < 1)
        {
            results = new HashSet<String>();
            results.add(ga.trim());
        }
        // Each row pairs a direct child (p1) with one of that child's own children (p2), found
        // through the self left join. A child without children still appears, with p2 null.
        String sql = " select g1.ga2 as p0,g1.ga as p1,g2.ga as p2 ";
        sql = (new StringBuilder(String.valueOf(sql))).append(" from ga as g1 left join ga as g2 on g1.ga = g2.ga2 ").toString();
        sql = (new StringBuilder(String.valueOf(sql))).append(" where g1.ga2=:ACCOUNTNUMBER ").toString();
        HashMap params = new HashMap();
        params.put("ACCOUNTNUMBER", ga.trim());
        Collection<Map> datas = queryMapWithSql(sql, params, null, 0, Integer.MAX_VALUE, false);
        if (datas == null || datas.size() < 1)
            return results;
        Iterator<Map> iter = datas.iterator();
        if (iter == null)
            return results;
        while (iter.hasNext())
        {
            Map obj = iter.next();
            if (obj == null || obj.size() < 1)
                continue;
            String p1 = (String) obj.get("p1");
            String p2 = (String) obj.get("p2");
            if (BB2Util.isNotEmptyString(p1))
                results.add(p1);
            if (BB2Util.isNotEmptyString(p2))
            {
                results.add(p2);
                // Recursion continues from each grandchild, so the tree is walked two levels per
                // call. The same set is passed down and returned, so results gather in one set and
                // duplicates collapse.
                results = getSubGcByParentGa(results, p2);
            }
        }

        return results;
    }

    /**
     * Per upper-cased account number, the totals of its ledger lines dated in [fromDate, toDate)
     * (fromDate null: from the beginning): {debit, credit, original debit, original credit};
     * with usePost only the lines of posted transactions.
     */
    public Map<String, BigDecimal[]> findAccountTotalsBetween(Date fromDate, Date toDate, boolean usePost)
            throws DBAccessException {
        return findAccountTotalsBetween(fromDate, toDate, usePost, null);
    }

    /** As above, only the lines of the company unit given (all units when none). */
    public Map<String, BigDecimal[]> findAccountTotalsBetween(Date fromDate, Date toDate, boolean usePost,
            String companyUnitId) throws DBAccessException {
        Map<String, BigDecimal[]> result = new TreeMap<String, BigDecimal[]>();
        String[][] sides = { { "AccountDebit", "debit", "originalDebit" }, { "AccountCredit", "credit", "originalCredit" } };
        for (int side = 0; side < 2; side++) {
            String hql = "select line.accountNumber, sum(line." + sides[side][1] + "), sum(line." + sides[side][2]
                    + ") from " + sides[side][0] + " line, GeneralLedger gl "
                    + " where line.pk.transactionNumber = gl.transactionNumber and gl.transactionDate < :TODATE ";
            HashMap map = new HashMap();
            map.put("TODATE", toDate);
            if (fromDate != null) {
                hql += " and gl.transactionDate >= :FROMDATE ";
                map.put("FROMDATE", fromDate);
            }
            if (usePost) {
                hql += " and gl.posted = true ";
            }
            if (BB2Util.isNotEmptyString(companyUnitId)) {
                hql += " and line.companyUnitId = :COMPANYUNITID ";
                map.put("COMPANYUNITID", companyUnitId.trim());
            }
            hql += " group by line.accountNumber ";
            List rows = queryWithOutOrderBy(hql, map);
            for (Iterator it = rows.iterator(); it.hasNext();) {
                Object[] row = (Object[]) it.next();
                if (row[0] == null) {
                    continue;
                }
                String accountNumber = ((String) row[0]).toUpperCase();
                BigDecimal[] totals = result.get(accountNumber);
                if (totals == null) {
                    totals = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
                    result.put(accountNumber, totals);
                }
                totals[side] = totals[side].add(row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1]);
                totals[side + 2] = totals[side + 2].add(row[2] == null ? BigDecimal.ZERO : (BigDecimal) row[2]);
            }
        }
        return result;
    }

    /** The account and all the accounts under it in the chart (upper-cased numbers). */
    public Set<String> findAccountWithSubAccounts(String accountNumber) throws DBAccessException {
        Set<String> result = new java.util.TreeSet<String>();
        for (String number : getSubGcByParentGa(null, accountNumber)) {
            result.add(number.toUpperCase());
        }
        result.add(accountNumber.trim().toUpperCase());
        return result;
    }

    /**
     * The totals of the ledger lines of the accounts given per customer or vendor (whose id starts
     * with idLike, all when none), currency and account, dated in [fromDate, toDate) (fromDate
     * null: from the beginning; only posted transactions with usePost): rows {addressId, currency,
     * accountNumber, debit, credit, original debit, original credit}.
     */
    public List<Object[]> findAddressAccountTotals(String idLike, Collection<String> accounts, Date fromDate, Date toDate,
            boolean usePost) throws DBAccessException {
        Map<String, Object[]> rows = new TreeMap<String, Object[]>();
        if (accounts == null || accounts.isEmpty()) {
            return new ArrayList<Object[]>();
        }
        String[][] sides = { { "AccountDebit", "debit", "originalDebit" }, { "AccountCredit", "credit", "originalCredit" } };
        for (int side = 0; side < 2; side++) {
            String hql = "select line.addressId, line.currency, line.accountNumber, sum(line." + sides[side][1]
                    + "), sum(line." + sides[side][2] + ") from " + sides[side][0] + " line, GeneralLedger gl "
                    + " where line.pk.transactionNumber = gl.transactionNumber and gl.transactionDate < :TODATE "
                    + " and line.accountNumber in (:ACCOUNTS) and line.addressId is not null and line.addressId <> '' ";
            HashMap map = new HashMap();
            map.put("TODATE", toDate);
            map.put("ACCOUNTS", accounts);
            if (fromDate != null) {
                hql += " and gl.transactionDate >= :FROMDATE ";
                map.put("FROMDATE", fromDate);
            }
            if (BB2Util.isNotEmptyString(idLike)) {
                hql += " and line.addressId like :ID ";
                map.put("ID", idLike.trim() + "%");
            }
            if (usePost) {
                hql += " and gl.posted = true ";
            }
            hql += " group by line.addressId, line.currency, line.accountNumber ";
            for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
                Object[] r = (Object[]) it.next();
                String key = r[0] + "|" + r[1] + "|" + r[2];
                Object[] row = rows.get(key);
                if (row == null) {
                    row = new Object[] { r[0], r[1], r[2], BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
                    rows.put(key, row);
                }
                row[3 + side] = ((BigDecimal) row[3 + side]).add(r[3] == null ? BigDecimal.ZERO : (BigDecimal) r[3]);
                row[5 + side] = ((BigDecimal) row[5 + side]).add(r[4] == null ? BigDecimal.ZERO : (BigDecimal) r[4]);
            }
        }
        return new ArrayList<Object[]>(rows.values());
    }
}
