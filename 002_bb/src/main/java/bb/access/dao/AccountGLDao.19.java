package bb.access.dao;
import bb.access.po.AccountsChart;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.common.BB2DoubleCost;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.GLApprovalListResult;
import bb.common.GeneralLedgerApprovalVO;
import bb.common.GeneralLedgerEntry;
import bb.common.GeneralLedgerPrintResult;
import bb.common.GeneralLedgerVO;
import bb.common.Reason;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.Hibernate;

public class AccountGLDao extends BaseDao {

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
      hql += " and gl.approved_by != :APPROVEDBY ";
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
  
}
