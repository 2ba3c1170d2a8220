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

public class AccountGLDao extends BaseDao {

    private Hashtable<String, Object> generalLedgerSettings = new Hashtable<String, Object>();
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
        
        GeneralLedger po1 = (GeneralLedger) add(po, po.getTransactionNumber());
        return po1;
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
                    AccountCredit gc = (AccountCredit) it.next();
                    gc.setDescription(summary);
                }
            }
            if (gl.getAccountDebit() != null && !gl.getAccountDebit().isEmpty()) {
                Iterator<AccountDebit> it = gl.getAccountDebit().iterator();
                while (it.hasNext()) {
                    AccountDebit gd = (AccountDebit) it.next();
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
    
}
