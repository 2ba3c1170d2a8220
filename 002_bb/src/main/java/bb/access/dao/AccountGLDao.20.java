package bb.access.dao;
import bb.access.po.AccountsChart;
import bb.access.po.GLAutoApprove;
import bb.access.po.GeneralLedgerCategory;
import bb.access.po.GlMonth;
import bb.access.po.PVFactory;
import bb.common.BB2DoubleCost;
import bb.common.BB2DoubleString;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.ExchangeAuditItemResult;
import bb.common.GLAutoApproveVO;
import bb.common.GeneralLedgerByDateListResult;
import bb.common.GeneralLedgerCategoryVO;
import bb.common.GeneralLedgerVO;
import bb.common.Reason;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AccountGLDao extends BaseDao {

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

}
