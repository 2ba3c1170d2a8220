package bb.access.dao;
import bb.access.po.AccountingInfoDocument;
import bb.access.po.GeneralLedgerApproval;
import bb.access.po.PVFactory;
import bb.common.AccountingInfoDocumentVO;
import bb.common.AccountsChartVO;
import bb.common.BB2DoubleCost;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.GeneralLedgerApprovalVO;
import bb.common.JounalEntryListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AccountGLDao extends BaseDao {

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
}
