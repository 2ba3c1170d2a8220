package bb.access.bean;
import bb.access.dao.AccountARDao;
import bb.access.dao.AssetDao;
import bb.access.dao.BoilerplateDao;
import bb.biz.acc.executer.AddAssetExecuter;
import bb.biz.acc.executer.DeleteAssetExecuter;
import bb.biz.acc.executer.InitAccountsReceiverItemExecuter;
import bb.biz.acc.executer.InitAssetDepreciateExecuter;
import bb.biz.acc.executer.ScrapAssetExecuter;
import bb.biz.acc.executer.UpdateAssetDepreciateExecuter;
import bb.biz.acc.executer.UpdateAssetExecuter;
import bb.common.ARBoilerplateVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.AllStatementsListResult;
import bb.common.AssetAddOrDisposalsReport;
import bb.common.AssetDepreciateVO;
import bb.common.AssetVO;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.CustomerPrepayStatementListResult;
import bb.common.CustomerStatementListResult;
import bb.common.CustomerStatementTotalResult;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.SalesMarginListResult;
import bb.common.ScrapAssetAgent;
import bb.common.box.AccountingBox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Accounting bean methods that delegate accounts receivable, statement, boilerplate
 * and asset queries and actions to the data access objects and executers,
 * translating failures into invoke errors.
 */
public class AccountingAccessBean extends BasicBean implements AccountingBox {

	@Override
	public Collection<String> findGrossMarginUsedCurrencyByDate(Date fromDate, Date toDate) throws InvokeException {
		try {
			// Every method builds a fresh DAO or executer bound to getBB2Account() at call time,
			// so nothing is cached between calls. Each call sees the account current when it runs.
			// Only DBAccessException is translated into InvokeException; runtime exceptions from
			// the DAO propagate unchanged.
			return new AccountARDao(getBB2Account())
					.findGrossMarginUsedCurrencyByDate(fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGrossMarginCountByID(Date fromDate, Date toDate) throws InvokeException {
		try {
			// The count and findGrossMarginTotalByID take the same date range. Pass identical
			// dates to both so counts match totals.
			return new AccountARDao(getBB2Account())
					.getGrossMarginCountByID(fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SalesMarginListResult> findGrossMarginTotalByID(Date fromDate, Date toDate)
			throws InvokeException {
		try {
			return new AccountARDao(getBB2Account())
					.findGrossMarginTotalByID(fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInvoiceByDateCount(boolean isAR, String arNumber, String customerId,
			boolean isCludeCmNumber, Date fromDate, Date toDate,
			String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId) throws InvokeException {
		try {
			// This count pairs with findInvoiceByDate. Both must receive the same filter values,
			// or the page count and the rows disagree.
			return new AccountARDao(getBB2Account())
					.getInvoiceByDateCount(isAR, arNumber, customerId, isCludeCmNumber, fromDate, toDate,
							exemptType, onlyTaxZero, usedForExempt, shipToId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public List findInvoiceByDate(boolean isAR, String arNumber, String customerId,
			boolean isCludeCmNumber, Date fromDate, Date toDate, String exemptType,
			boolean onlyTaxZero, boolean usedForExempt, String shipToId, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Returns a raw List, so element types are not checked at compile time. firstIndex and
			// maxLength are passed to the DAO without validation.
			return new AccountARDao(getBB2Account()).findInvoiceByDate(isAR, arNumber, customerId,
					isCludeCmNumber, fromDate, toDate, exemptType, onlyTaxZero, usedForExempt, shipToId, firstIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public List findARTotalMoneyByDate(boolean isAR, String arNumber, String customerId,
			boolean isCludeCmNumber, Date fromDate, Date toDate, String exemptType,
			boolean onlyTaxZero, boolean usedForExempt, String shipToId) throws InvokeException {
		try {
			// This uses the same ten filters as getInvoiceByDateCount and findInvoiceByDate but
			// calls the DAO's totals query. Keep the three argument lists identical so the totals
			// match the listed invoices.
			return new AccountARDao(getBB2Account()).getInvoiceByDateTotal(isAR, arNumber, customerId,
					isCludeCmNumber, fromDate, toDate, exemptType, onlyTaxZero, usedForExempt, shipToId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerStatementListResult> findStatementById(String customerId,
			String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			// The three findStatementById overloads differ only in the optional toDate and idType
			// arguments. Each one maps to the DAO overload with the same signature. When adding an
			// overload, match the DAO argument order exactly, since several arguments share the
			// String type and a swap would still compile.
			return new AccountARDao(getBB2Account()).findStatementById(
					customerId, currency ,firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerStatementListResult> findStatementById(String customerId,	
			String currency, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findStatementById(
					customerId, currency, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerStatementListResult> findStatementById(String customerId, 
			String idType, String currency, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findStatementById(
					customerId, idType, currency, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
			String customerId, String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			// The prepay overloads follow the same pattern as the statement ones.
			// getCustomerPrepayStatementCountById takes only customerId and currency, so it
			// matches this overload and not the toDate or idType variants.
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementById(
					customerId, currency, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
			String customerId, String currency, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementById(
					customerId, currency, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatements(
			String customerId, String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			// This is the only prepay query bounded by both fromDate and toDate.
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatements(
					customerId, currency, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
			String customerId, String idType, String currency, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementById(
					customerId, idType, currency, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getCustomerPrepayStatementCountById(String customerId,
			String currency) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCustomerPrepayStatementCountById(
					customerId, currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerStatementTotalResult getCustomerStatementTotalResult(String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCustomerStatementTotalResult(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AllStatementsListResult> findAllStatements() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAllStatements();
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getTotalDue() throws InvokeException {
		try {
			// The due totals come back as int from the DAO. Any rounding or truncation of amounts
			// happens there, not here.
			return new AccountARDao(getBB2Account()).getTotalDue();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDate30Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate30Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDate60Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate60Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDate90Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate90Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * getDate90_Due and getDate90Due call different DAO methods. Do not merge them on the
	 * assumption that they return the same value.
	 */
	@Override
	public int getDate90_Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate90_Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AccountsReceivableItemVO> findARItemsByInvoiceNumber(
			String invoiceNumber) throws InvokeException {
		try {
			// This pairs with getARItemsCountByInvoiceNumber. This list takes no paging arguments,
			// so the whole result is loaded at once.
			return new AccountARDao(getBB2Account()).findARItemsByInvoiceNumber(invoiceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARItemsCountByInvoiceNumber(String invoiceNumber)throws InvokeException{
		try {
			return new AccountARDao(getBB2Account()).getARItemsCountByInvoiceNumber(invoiceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AccountsReceivableItemVO> findARItemsByPartNumber(String partNumber)
			throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARItemsByPartNumber(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getARItemsCountByPartNumber(String partNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARItemsCountByPartNumber(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableItemVO findARItemsByPk(AccountsReceivableItemPK pk)
			throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARItemsByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableItemVO initAccountsReceivableItemVO(
			AccountsReceivableVO vo, BB2Part part, BigDecimal qty)
			throws InvokeException {
		try {
			Object obj = new InitAccountsReceiverItemExecuter(vo,part, qty, getBB2Account()).execute();
			// The executer result is cast to the item type. A ClassCastException is unchecked, so
			// it passes straight through instead of becoming an InvokeException. Only BizException
			// is wrapped.
			return (AccountsReceivableItemVO) obj;
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ARBoilerplateVO addArBP(ARBoilerplateVO vo) throws InvokeException {
		try {
			// The DAO's returned object is handed back unchanged, so callers should use it rather
			// than the argument they passed in.
			return new BoilerplateDao(getBB2Account()).addArBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ARBoilerplateVO updateArBP(ARBoilerplateVO vo) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).updateArBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteArBP(String bpID) throws InvokeException {
		try {
			// The boilerplate id is passed through unchecked. Whether a missing id raises
			// DBAccessException is decided by the DAO.
			new BoilerplateDao(getBB2Account()).deleteArBP(bpID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllArBPCount() throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).getAllArBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ARBoilerplateVO> findAllArBP(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).findAllArBP(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getArBPCountByBPId(String bpId) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).getArBPCountByBPId(bpId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ARBoilerplateVO> findArBPByBPId(String bpId, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).findArBPByBPId(bpId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ARBoilerplateVO getArBPByPk(String arBoilerplateId) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).getArBPByPk(arBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isArBoilerplateExist(String arBoilerplateId) throws InvokeException {
		try {
			// The boolean comes straight from the DAO's isARBoilerplateExist. The interface method
			// name differs only in case.
			return new BoilerplateDao(getBB2Account()).isARBoilerplateExist(arBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addAsset(AssetVO vo) throws InvokeException {
		try {
			// This overload writes the value object directly through the DAO and returns nothing.
			// Any checks done in AddAssetExecuter do not run on this path.
			new AssetDao(getBB2Account()).addAsset(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addAsset(String assetNumber, String description) throws InvokeException {
		try {
			// The executer's result is cast to String and returned as-is; the meaning of the value
			// is set by the executer. Unlike addAsset(AssetVO), this overload goes through an
			// executer, so failures arrive as BizException, not DBAccessException.
			return (String) new AddAssetExecuter(assetNumber, description, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAsset(AssetVO asset) throws InvokeException {
		try {
			// The executer's return value is discarded. Callers learn of failure only through the
			// wrapped BizException.
			new DeleteAssetExecuter(asset, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateAsset(AssetVO asset) throws InvokeException {
		try {
			return (String) new UpdateAssetExecuter(asset, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String scrapAsset(AssetVO asset, ScrapAssetAgent agent) throws InvokeException {
		try {
			// Same as updateAsset: the String comes from the executer and is cast unchecked. The
			// agent object is handed to the executer untouched.
			return (String) new	ScrapAssetExecuter(asset, agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<String> getUsingDepartmentList() throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getUsingDepartmentList();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllAssetsCount() throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAllAssetsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetVO> findAllAssets(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAllAssets(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AssetVO findAssetByPk(String id) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetVO> findAssetsList(String assetNumber,
			String assetType, String depreciationType,
			String depreciationStatus, String location, String departmentID,
			String amortizationExpenseAccount, String usingStatus,
			String status, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// The DAO takes two extra filters that this overload fixes: false after the asset
			// number and null before status. Keep these in step with getAssetsCount below, which
			// passes the same null in the same slot. Otherwise the page list and the total count
			// filter differently and paging goes wrong.
			return new AssetDao(getBB2Account()).findAssetsList(assetNumber,
					false, assetType, depreciationType, depreciationStatus,
					location, departmentID, amortizationExpenseAccount,
					usingStatus, null, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAssetsCount(String assetNumber, String assetType,
			String depreciationType, String depreciationStatus,
			String location, String departmentID,
			String amortizationExpenseAccount, String usingStatus, String status) throws InvokeException {
		try {
			// This count must apply the same filters as the matching findAssetsList overload,
			// including the fixed null before status. Callers use it to size the pages they fetch
			// with firstIndex and maxLength.
			return new AssetDao(getBB2Account()).getAssetsCount(assetNumber,
					assetType, depreciationType, depreciationStatus,
					location, departmentID, amortizationExpenseAccount,
					usingStatus, null, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetVO> findAssetsList(String assetNumber,
			String departmentID, String usingStatus, String assignTo,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetsList(assetNumber,
					departmentID, usingStatus, assignTo, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAssetsCount(String assetNumber, String departmentID,
			String usingStatus, String assignTo) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetsCount(assetNumber,
					departmentID, usingStatus, assignTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetVO> findAssetsByAssetNumber(String assetNumber,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetsByAssetNumber(assetNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAssetsCountByAssetNumber(String assetNumber) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetsCountByAssetNumber(assetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetDepreciateVO> findAssetDepreciates(String assetNumber,
			String monthYear, String departmentID, String location,
			String usingStatus, String assetType,
			String amortizationExpenseAccount, String transactionNumber, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetDepreciates(assetNumber,
					monthYear, departmentID, location, usingStatus, assetType,
					amortizationExpenseAccount, transactionNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAssetDepreciatesCount(String assetNumber, String monthYear,
			String departmentID, String location, String usingStatus,
			String assetType, String amortizationExpenseAccount, String transactionNumber)
			throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetDepreciatesCount(assetNumber,
					monthYear, departmentID, location, usingStatus, assetType,
					amortizationExpenseAccount, transactionNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetDepreciateVO> initAssetDepreciate(String monthYear,
			String assetNumber, String assetType, String location,
			String departmentID, String amortizationExpenseAccount,
			String usingStatus, boolean isShowAll, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// The executer returns Object, so this cast is unchecked. If the executer yields
			// anything other than a collection, the error shows only when the caller reads an
			// element, not here.
			return (Collection<AssetDepreciateVO>) new InitAssetDepreciateExecuter(monthYear, assetNumber, assetType, location,
					departmentID, amortizationExpenseAccount, usingStatus, isShowAll, firstIndex, maxLength,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateAssetDepreciate(ArrayList<AssetDepreciateVO> adVOs, String summary)
			throws InvokeException {
		try {
			// The whole list and summary go to one executer call. Whether partial updates survive
			// a BizException depends on that executer, not on this method.
			return (String)new UpdateAssetDepreciateExecuter(adVOs, summary, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AssetAddOrDisposalsReport> findAssetDisposals(String assetNumber, String assetType,
			String departmentID, String location, Date fromDate, Date toDate,  int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Disposals and additions take identical filters and paging. Each has its own count
			// method, which must receive the same fromDate and toDate.
			return new AssetDao(getBB2Account()).findAssetDisposals(assetNumber, assetType, departmentID,
					location, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAssetDisposalsCount(String assetNumber, String assetType,
			String departmentID, String location, Date fromDate, Date toDate)
			throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetDisposalsCount(assetNumber,
					assetType, departmentID, location, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AssetAddOrDisposalsReport> findAssetAdditions(String assetNumber, String assetType,
			String departmentID, String location, Date fromDate, Date toDate,  int firstIndex, int maxLength)
					throws InvokeException {
		try {
			// Additions have no count method in this bean, unlike disposals.
			return new AssetDao(getBB2Account()).findAssetAdditions(assetNumber, assetType, departmentID, location, fromDate, toDate,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

}
