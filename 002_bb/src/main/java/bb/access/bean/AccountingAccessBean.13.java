package bb.access.bean;

import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountARDao;
import bb.access.dao.AccountChartAdvanceCategoryDao;
import bb.access.dao.AccountChartDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.GlBudgetDao;
import bb.biz.acc.executer.DealWithEstimatedPayalbeMaterialVarianceExecuter;
import bb.biz.acc.executer.GetAccountBalanceExecuter;
import bb.biz.acc.executer.GetAdvanceCategoryReportExecuter;
import bb.biz.acc.executer.GetCheckRegisterExecuter;
import bb.biz.acc.executer.InitGLMonthBudgetExecuter;
import bb.biz.acc.executer.MakeBillAndHoldInvoiceWithSOItemsExecuter;
import bb.biz.acc.executer.RollUpActualExecuter;
import bb.biz.acc.executer.ShipSOOfBillAndHoldInvoiceExecuter;
import bb.biz.acc.executer.UpdateAPExecuter;
import bb.biz.acc.executer.WriteOffEstimatedPayableExecuter;
import bb.common.APItemListResult;
import bb.common.AccountBalanceResult;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsChartAdvanceCategoryVO;
import bb.common.AccountsChartCategoryVO;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsPayableVO;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AllBudgetResult;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DuePATotalByVendorResult;
import bb.common.GLAutoApproveVO;
import bb.common.GLCheckRegisterResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.common.GeneralLedgerVO;
import bb.common.InvokeException;
import bb.common.MakeAccountPayableAgent;
import bb.common.MakeInvoiceAgent;
import bb.common.TotalByDateResult;
import bb.common.box.AccountingBox;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Accounting access operations: general ledger, accounts payable and
 * receivable, advance categories, chart of accounts lookups, budgets and check registers.
 * Each method delegates to a DAO or executer built on getBB2Account().
 */
public class AccountingAccessBean extends BasicBean implements
		AccountingBox {

	@Override
	public boolean isGLAutoApproveExist(String glType) throws InvokeException {
		try {
			// Each call builds a fresh DAO on getBB2Account(); no DAO is kept between calls.
			return new AccountGLDao(getBB2Account())
					.isGLAutoApproveExist(glType);
		} catch (DBAccessException e) {
			// DBAccessException is wrapped so callers of AccountingBox deal with InvokeException
			// only. Every method in this class follows the same pattern.
			throw new InvokeException(e);
		}
	}

	@Override
	public GLAutoApproveVO getGLAutoApproveByGlType(String glType)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account())
					.getGLAutoApproveByGlType(glType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection findARsByDate(String customerId, boolean customerLike, boolean includeCM, Date from, Date to, String status, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            // firstIndex and maxLength page the result. getARsCountByDate takes the same filters
            // without them, so the count and the pages agree only while both keep the same
            // arguments.
            return (new AccountARDao(getBB2Account())).findARsByDate(customerId, customerLike, includeCM, from, to, status, firstIndex, maxLength);
        } catch (DBAccessException dbaccesse) {
            throw new InvokeException(dbaccesse);
        }
    }

    @Override
    public int getARsCountByDate(String customerId, boolean customerLike, boolean includeCM, Date from, Date to, String status)
            throws InvokeException {
        try {
            // Same filters as findARsByDate minus paging; keep the argument lists aligned.
            return (new AccountARDao(getBB2Account())).getARsCountByDate(customerId, customerLike, includeCM, from, to, status);
        } catch (DBAccessException dbaccesse) {
            throw new InvokeException(dbaccesse);
        }
    }

    @Override
    public Collection findARsTotalMoneyByDate(String customerId, boolean customerLike, boolean includeCM, Date from, Date to, String status)
            throws InvokeException {
        try {
            // Totals over the same filter set as findARsByDate, without paging.
            return (new AccountARDao(getBB2Account())).findARsTotalMoneyByDate(customerId, customerLike, includeCM, from, to, status);
        } catch (DBAccessException dbaccesse) {
            throw new InvokeException(dbaccesse);
        }
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailPredefineByCategoryName(
			String categoryName, int startIndex, int count) throws InvokeException {
		try {
			// startIndex and count page the category list; the matching count method takes only
			// categoryName.
			return (new AccountChartDao(getBB2Account())).findTaxDetailPredefineCategoryByName(categoryName, startIndex, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAllAccountsChartCategoryForTaxDetailPredefineCountByCategoryName(String categoryName) throws InvokeException {
		try {
			return (new AccountChartDao(getBB2Account())).getFrofitLossPredefineCategoryCountByName(categoryName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetPredefineByCategoryName(
			String categoryName, int startIndex, int count) throws InvokeException {
		try {
			return (new AccountChartDao(getBB2Account())).findTaxDetailPredefineCategoryByName(categoryName, startIndex, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllAccountsChartCategoryForBalanceSheetPredefineCountByCategoryName(
			String categoryName) throws InvokeException {
		try {
			return (new AccountChartDao(getBB2Account())).getFrofitLossPredefineCategoryCountByName(categoryName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossPredefineByCategoryName(
			String categoryName, int startIndex, int count) throws InvokeException {
		try {
			return (new AccountChartDao(getBB2Account())).findTaxDetailPredefineCategoryByName(categoryName, startIndex, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllAccountsChartCategoryForProfitLossPredefineCountByCategoryName(
			String categoryName) throws InvokeException {
		try {
			return (new AccountChartDao(getBB2Account())).getFrofitLossPredefineCategoryCountByName(categoryName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public void importTaxDetailCategoryFromPredefine() throws InvokeException {		
		try {
			(new AccountChartDao(getBB2Account())).importTaxDetailCategoryFromPredefine();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addAccountChartBalanceSheetAdvanceCategory(
			AccountsChartAdvanceCategoryVO ac) throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			// Balance sheet, profit and loss and tax payable adds all share this one DAO method,
			// so the category stored is decided by the VO passed in, not by which of the three
			// methods is called.
			dao.addAccountChartAdvanceCategory(ac);
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public void updateAccountChartBalanceSheetAdvanceCategory(AccountsChartAdvanceCategoryVO vo)
			throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			// Shared with the profit and loss and tax payable updates; the VO alone decides which
			// record changes.
			dao.updateAccountChartAdvanceCategory(vo);
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
		
	}

	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryByPk()
			throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			// The advance category record is read by a fixed key, not by a caller value. The add
			// and update methods above take whatever key the given VO carries, so a record saved
			// under a different key is not returned here.
			return dao.getAccountChartAdvanceCategoryByPk("BS");
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryReportByPk(String monthYear)
			throws InvokeException {
		try{
			// The report for monthYear uses the same literal key as
			// getAccountChartBalanceSheetAdvanceCategoryByPk. The result of execute() is cast, so
			// a different return type would surface as a ClassCastException, not an
			// InvokeException.
			GetAdvanceCategoryReportExecuter executer = new GetAdvanceCategoryReportExecuter(monthYear,"BS",getBB2Account());
			return (AccountsChartAdvanceCategoryVO)executer.execute();
		}catch(BizException be){
			throw new InvokeException(be);
		}
	}

	@Override
	public void addAccountChartProfitLossAdvanceCategory(
			AccountsChartAdvanceCategoryVO ac) throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			dao.addAccountChartAdvanceCategory(ac);
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public void updateAccountChartProfitLossAdvanceCategory(AccountsChartAdvanceCategoryVO vo)
			throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			dao.updateAccountChartAdvanceCategory(vo);
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
		
	}

	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryByPk()
			throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			// Fixed key "PL". Same lookup as the other advance category getters, differing only in
			// this literal.
			return dao.getAccountChartAdvanceCategoryByPk("PL");
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryReportByPk(String monthYear)
			throws InvokeException {
		try{
			// Same executer as the balance sheet report, keyed by "PL"; the cast on the result
			// applies the same way.
			GetAdvanceCategoryReportExecuter executer = new GetAdvanceCategoryReportExecuter(monthYear,"PL",getBB2Account());
			return (AccountsChartAdvanceCategoryVO)executer.execute();
		}catch(BizException be){
			throw new InvokeException(be);
		}
	}

	@Override
	public void addAccountChartTaxPayableAdvanceCategory(
			AccountsChartAdvanceCategoryVO ac) throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			dao.addAccountChartAdvanceCategory(ac);
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public void updateAccountChartTaxPayableAdvanceCategory(
			AccountsChartAdvanceCategoryVO vo) throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			dao.updateAccountChartAdvanceCategory(vo);
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryByPk()throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			// Fixed key "TAX". Same lookup as the other advance category getters, differing only
			// in this literal.
			return dao.getAccountChartAdvanceCategoryByPk("TAX");
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryReportByPk(String monthYear)
			throws InvokeException {
		try{
			// Same executer as the other reports, keyed by "TAX".
			GetAdvanceCategoryReportExecuter executer = new GetAdvanceCategoryReportExecuter(monthYear,"TAX",getBB2Account());
			return (AccountsChartAdvanceCategoryVO)executer.execute();
		}catch(BizException be){
			throw new InvokeException(be);
		}
	}

	@Override
	public Map findAPAR(String vendorInvoice) throws InvokeException {
		try {
			return (new AccountARDao(getBB2Account())).findAPAR(vendorInvoice);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}

	}

	@Override
	public Collection<AccountBalanceResult> getAccountBalance(String fMonthYear,
			String tMonthYear, String companyUnitId, boolean usePost)
			throws InvokeException {
		try {
			// The executer result is cast through a raw Collection, so its element type is not
			// checked here. A wrong element type fails only when a caller reads an element.
			return (Collection) new GetAccountBalanceExecuter(fMonthYear, tMonthYear, companyUnitId,
					usePost, getBB2Account()).execute();
		} catch (BizException be) {
			throw new InvokeException(be);
		}
	}

	// /////////////////
	//
	// Accounts Payable related
	//
	// /////////////////

	@Override
	public AccountsPayableVO findEPByPk(String pk)
			throws InvokeException {
		try {
			// The payable is looked up through the AP DAO by the given key. A DAO failure reaches
			// the caller as InvokeException.
			return new AccountAPDao(getBB2Account()).findAPByPk(pk);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findEP(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId, Date dateFrom, Date dateTo, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// The trailing null before the paging pair fills a filter slot in the DAO that this
			// method does not expose. getEPCount and getEPTotal pass null in the same slot, so
			// list, count and total select the same rows.
			return (new AccountAPDao(getBB2Account())).findAP(apNumber, vendorId, buyer, status, accountNumber, companyUnitId,
				dateFrom, dateTo, null, firstIndex, maxLength);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	@Override
	public int getEPCount(String apNumber, String vendorId, String buyer, String status, String accountNumber,
			String companyUnitId, Date dateFrom, Date dateTo) throws InvokeException {
		try {
			// Same filters as findEP without firstIndex and maxLength, so the result is the total
			// row count behind the pages.
			return (new AccountAPDao(getBB2Account())).getAPCount(apNumber, vendorId, buyer, status, accountNumber, companyUnitId,
				dateFrom, dateTo, null);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	@Override
	public Collection<TotalByDateResult> getEPTotal(String apNumber, String vendorId,
                String buyer, String status, String accountNumber,
                String companyUnitId, Date dateFrom, Date dateTo) throws InvokeException {
		try {
			// Same filters and trailing null as findEP and getEPCount, so the totals cover exactly
			// the rows those two return.
			return (new AccountAPDao(getBB2Account())).getAPTotal(apNumber, vendorId, buyer,
                status, accountNumber, companyUnitId, dateFrom, dateTo, null);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<APItemListResult> findEPByDate(String partNumberLike, String partType, String accountNumber,
                String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType,
                Date dateFrom, Date dateTo, String productCode, String receiverNumber, int firstIndex, int maxLength)
                throws InvokeException {
		try {
			// The list passes a fixed "PA" as the first argument, not a caller value. The count
			// query below uses the same literal and the same null slots, so a page count matches
			// the list it pages through. Change both together.
			return new AccountAPDao( getBB2Account()).findApByDate("PA", partNumberLike, partType,
					accountNumber, companyUnitId, null, vendorId,
					null, null, vendorInvoice, status, dateType,
					dateFrom, dateTo, productCode, receiverNumber, null, firstIndex, maxLength);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	@Override
	public Collection<AccountingTotalMoneyResult> findEPTotalMoneyByDate(String apNumber,
					String partNumberLike, String partType, String accountNumber,
                    String companyUnitId, String vendorId, String vendorInvoice, String status,
                    String dateType, Date dateFrom, Date dateTo, String productCode, String receiverNumber)
					throws InvokeException {
		try {
			// Unlike the list and count calls, the total passes the caller's apNumber in the first
			// slot. Every other filter slot, including the three nulls, lines up with the by-date
			// list.
			return new AccountAPDao(getBB2Account()).findTotalMoneyByDate(apNumber, partNumberLike,
					partType, accountNumber, companyUnitId, null, vendorId,
					null, null, vendorInvoice, status, dateType, dateFrom, dateTo,
					productCode, receiverNumber, null);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	@Override
	public int getEPByDateCount(String partNumberLike, String partType,
                String accountNumber, String companyUnitId, String vendorId, String vendorInvoice,
                String status, String dateType,
                Date dateFrom, Date dateTo, String productCode, String receiverNumber) throws InvokeException {
		try {
			// These arguments mirror findEPByDate one for one, without the paging pair. If the two
			// calls drift apart, the count no longer describes the listed rows.
			return new AccountAPDao(getBB2Account()).getApByDateCount("PA", partNumberLike, partType,
					accountNumber, companyUnitId, null, vendorId,
					null, null, vendorInvoice, status, dateType,
					dateFrom, dateTo, productCode, receiverNumber, null);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	@Override
	public String writeOffEstimatedPayable(String apNumber, MakeAccountPayableAgent makeAPAgent)
                throws InvokeException {
		try {
			WriteOffEstimatedPayableExecuter executer = new WriteOffEstimatedPayableExecuter(apNumber,
					makeAPAgent, getBB2Account());
			// The executer's result is cast to String. A non-String result fails here with a
			// ClassCastException, which is not wrapped.
			return (String) executer.execute();
		} catch (BizException be) {
			throw new InvokeException(be);
		}
	}
	
	@Override
	public String dealWithEstimatedPayalbeMaterialVariance(String glMonthYear, BigDecimal variance) throws InvokeException{
		try{
			// No cast is needed here, unlike the other executers in this class. Only BizException
			// is translated.
			return new DealWithEstimatedPayalbeMaterialVarianceExecuter(glMonthYear, variance, getBB2Account()).execute();
		}catch(BizException be){
			throw new InvokeException(be);
		}
	}

	@Override
	public String updateEP(AccountsPayableVO apvo)
			throws Exception {
		try {
			// This method declares Exception, but only BizException is translated. Anything else
			// the executer throws reaches the caller as it is.
			UpdateAPExecuter executer = new UpdateAPExecuter(apvo, getBB2Account());
			return (String) executer.execute();
		} catch (BizException be) {
			throw new InvokeException(be);
		}
	}

	@Override
	public String makeBillAndHoldInvoiceWithSOItems(MakeInvoiceAgent makeARAgent)
			throws InvokeException {
		try {
			MakeBillAndHoldInvoiceWithSOItemsExecuter executer = new MakeBillAndHoldInvoiceWithSOItemsExecuter(makeARAgent, getBB2Account());
			// Result is cast to String; only BizException is wrapped into InvokeException.
			return (String) executer.execute();
		} catch (BizException be) {
			throw new InvokeException(be);
		}
	}
	
	@Override
	public String shipSOOfBillAndHoldInvoice(String invoiceNumber)
	 			throws InvokeException {
		try {
			ShipSOOfBillAndHoldInvoiceExecuter executer = 
				new ShipSOOfBillAndHoldInvoiceExecuter(invoiceNumber, getBB2Account());
			// Result is cast to String; only BizException is wrapped into InvokeException.
			return (String) executer.execute();
		} catch (BizException be) {
			throw new InvokeException(be);
		}
	}
	
	
	@Override
	public AllBudgetResult findFiscalYearBudget(String fiscalYearName,
			String companyUnit) throws InvokeException {
		try {
			GlBudgetDao dao = new GlBudgetDao(getBB2Account());
			// The false argument is fixed for this lookup. Callers of findFiscalYearBudget cannot
			// change it.
			AllBudgetResult rs = dao.findFiscalYearBudget(fiscalYearName,
					companyUnit, false);
			return rs;
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}          
	
	
	@Override
	public GLCheckRegisterResult findBackOrCashCheckRegister(String fMonthYear, String tMonthYear, String companyUnit,
				String accountnumber, String id, String checkType) throws InvokeException{
		try{
			// The executer result is cast to GLCheckRegisterResult. checkType and id are passed
			// through unchanged to both the summary here and the detail query below.
			return (GLCheckRegisterResult)(new GetCheckRegisterExecuter(fMonthYear,tMonthYear,
					companyUnit,accountnumber,id,checkType, getBB2Account()).execute());
		}catch(BizException b){
			throw new InvokeException(b);
		}
	}
	
	
	@Override
	public Collection<GeneralLedgerByDateListResult> findBackOrCashCheckRegisterDetail(String fMonthYear, String tMonthYear, String companyUnit,
				String accountnumber, String id, String checkNum, String checkType) throws InvokeException{
		try{
			// The detail takes the summary's filters plus checkNum, so a detail request should
			// reuse the filters of the summary row it expands.
			return (new AccountGLDao(getBB2Account())).findBackOrCashCheckRegisterDetail(fMonthYear,tMonthYear,companyUnit,accountnumber,id,checkNum,checkType);
		}catch(bb.common.DBAccessException dbe){
			throw new bb.common.InvokeException(dbe);
		}
	}
	
	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByAppNumber(String appNumber, boolean showVoid, int firstIndex, int maxLength) throws InvokeException {
		try {
			// showVoid is passed through to the DAO. firstIndex and maxLength page the
			// transactions for one application number.
			return (new AccountGLDao(getBB2Account())).findTransactionByAPPNumber(appNumber,showVoid,firstIndex,maxLength);
		}catch(DBAccessException dbe){
			throw new InvokeException(dbe);
		}
	}

	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByArpNumber(String arpNumber, boolean showVoid, int firstIndex, int maxLength) throws InvokeException {
		try {
			return (new AccountGLDao(getBB2Account())).findTransactionByArpNumber(arpNumber, showVoid, firstIndex, maxLength);
		}catch(DBAccessException dbe){
			throw new InvokeException(dbe);
		}
	}
	
	@Override
	public AllBudgetResult findFiscalYearBudgetByMonth(
			String fiscalYearName, Date dateFrom, Date dateTo, String companyUnit, boolean includeInactive)
			throws InvokeException, BizException {
		// Only DBAccessException is wrapped here. A BizException from either executer leaves this
		// method unwrapped, which is why this method declares BizException as well.
		try{
			// The month budget initialisation runs on every call, before the actual figures are
			// rolled up, so whatever it sets up is in place when RollUpActualExecuter reads it.
			// Keep this order if both steps stay.
			new InitGLMonthBudgetExecuter(getBB2Account()).execute();
			return new RollUpActualExecuter(fiscalYearName,dateFrom,dateTo,companyUnit,includeInactive, getBB2Account()).execute();
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	
	@Override
	public Collection<AccountsPayableInfoVO> findPastdueAPsByVendorId(String vendorId, int startIndex, int count)
			throws InvokeException {
		try {
			// startIndex and count page the result; getPastDueAPsCountByVendorId gives the total
			// for the same vendor.
			return (new AccountAPDao(getBB2Account())).findPastDueAPsByVendorId(vendorId, startIndex, count);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	
	@Override
	public int getPastDueAPsCountByVendorId(String vendorId) throws InvokeException {
		try {
			return (new AccountAPDao(getBB2Account())).getPastDueAPsCountByVendorId(vendorId);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}
	
	@Override
	public Collection<DuePATotalByVendorResult> getAPDueTotal(String vendorId)throws InvokeException{
		try{
			return (new AccountAPDao(getBB2Account())).getAPDueTotal(vendorId);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	
	@Override
	public int getPastDueARsCountByVendor(String vendorId, boolean includeCM) throws InvokeException {
		try {
			// includeCM must match the value used for findPastDueARsByVendor, or the count and the
			// page contents differ.
			return (new AccountARDao(getBB2Account())).getPastDueARsCountByVendor(vendorId,includeCM);
		} catch (DBAccessException dbe){
			throw new InvokeException(dbe);
		}
	}


	@Override
	public Collection<AccountsReceivableInfoVO> findPastDueARsByVendor(String vendorId, boolean includeCM, int startIndex, int count) throws InvokeException {
		try{
			return (new AccountARDao(getBB2Account())).findPastDueARsByVendor(vendorId,includeCM,startIndex,count);
		} catch (DBAccessException dbe){
			throw new InvokeException(dbe);
		}
	}
	
	@Override
	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoneyByVendor(String vendorId, boolean includeCM)throws InvokeException{
		try{
			// Uses the same vendorId and includeCM as the past-due list and count, so the totals
			// cover the same rows.
			return (new AccountARDao(getBB2Account())).getPastDueARsTotalMoneyByVendor(vendorId,includeCM);
		} catch (DBAccessException dbe){
			throw new InvokeException(dbe);
		}
	}
}
