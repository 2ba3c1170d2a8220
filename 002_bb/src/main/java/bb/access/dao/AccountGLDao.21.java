package bb.access.dao;
import bb.access.po.AccountsChart;
import bb.access.po.BankReconciliationReport;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.access.po.PayableMethod;
import bb.common.AccountMonthPK;
import bb.common.BB2Util;
import bb.common.BankReconciliationReportVO;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.DepositSummaryResult;
import bb.common.GeneralLedgerByDateListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccountGLDao extends BaseDao
{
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
            DepositSummaryResult result = (DepositSummaryResult) cash.iterator().next();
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
}
