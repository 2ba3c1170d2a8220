package bb.gui.server;
import bb.common.AccountsChartCategoryListResult;
import bb.common.AccountsChartCategoryVO;
import bb.common.AccountsReceivableInfoVO;
import bb.common.ApPrepayVO;
import bb.common.ArCommissionListResult;
import bb.common.ArCommissionTotalResult;
import bb.common.ArSalesCodeTotalListResult;
import bb.common.AssetReportSumResult;
import bb.common.AssetVO;
import bb.common.BizboxUserVO;
import bb.common.CashFlowByMonthReportResult;
import bb.common.CustomerPrepayStatementListResult;
import bb.common.CustomerStatementTotalResult;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.RollUpBomStdCostWorkSheetVO;
import bb.common.VendorPrepayStatementListResult;
import bb.common.box.AccountingBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Client-side implementation of AccountingBox. Every method hands its arguments to an inherited
 * helper (invoke, getObject, addObject, updateObject, deleteObject, findAllObjects,
 * findObjectsWithRestriction, getObjectsCountByRestriction, getAllCount) in the interface's
 * parameter order and casts the result. The casts are not checked against the generic element
 * type, so a result of the wrong shape only fails where the caller reads an element.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox
{

		
	@Override
	public String updateApPrepay(ApPrepayVO apPrepay, BizboxUserVO bizboxUser)
			throws ServerActionException {
		// The argument order in the Object array must match the declared parameter order. Swapping
		// apPrepay and bizboxUser would pass each value in the other's position.
		return (String) invoke(new Object[] {apPrepay, bizboxUser});
	}

	@Override
	public BigDecimal getDepreciatedAccm(String sqlClauseString)
			throws ServerActionException {
		// The cast to BigDecimal passes a null result through unchanged. Only the int-returning
		// methods below fail on null.
		return (BigDecimal) invoke(new Object[] { sqlClauseString });
	}

	@Override
	public Collection<AssetVO> findAssetsList(String assetNumber,
			String departmentID, String usingStatus, String assignTo,
			int firstIndex, int maxLength) throws ServerActionException {
		// firstIndex and maxLength are autoboxed to Integer inside the Object array. No Class
		// array is given, so only the boxed values carry their types.
		return (Collection<AssetVO>) invoke(new Object[] { assetNumber,
				departmentID, usingStatus, assignTo, firstIndex, maxLength });
	}

	@Override
	public int getAssetsCount(String assetNumber, String departmentID,
			String usingStatus, String assignTo) throws ServerActionException {
		// Unboxing the (Integer) cast throws NullPointerException if the call yields null, because
		// an int return cannot hold null. The same holds for every int-returning method in this
		// class.
		return (Integer) invoke(new Object[] { assetNumber, departmentID,
				usingStatus, assignTo });
	}

	@Override
	public Collection<AssetVO> findAssetsList(String assetNumber,
			String assetType, String depreciationType, String depreciationStatus,
			String location, String departmentID,
			String amortizationExpenseAccount, String usingStatus,
			String status, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<AssetVO>) invoke(new Object[] { assetNumber,
				assetType, depreciationType, depreciationStatus, location,
				departmentID, amortizationExpenseAccount, usingStatus, status,
				firstIndex, maxLength });
	}

	@Override
	public int getAssetsCount(String assetNumber, String assetType,
			String depreciationType, String depreciationStatus,
			String location, String departmentID,
			String amortizationExpenseAccount, String usingStatus,
			String status) throws ServerActionException {
		return (Integer) invoke(new Object[] { assetNumber, assetType,
				depreciationType, depreciationStatus, location, departmentID,
				amortizationExpenseAccount, usingStatus, status });
	}

	@Override
	public Collection<String> getUsingDepartmentList() throws ServerActionException {
		// The empty array still goes through invoke, so this is a call with no arguments and not a
		// missing one.
		return (Collection<String>)invoke(new Object[] {});
	}

	@Override
	public Collection<String> findAllAssetsDepreciationMonths(
			String sqlClauseString, int firstIndex, int maxLength)
			throws ServerActionException {
		// The raw restriction string and the paging window are passed through unchanged. Paging
		// here is firstIndex plus maxLength, not a page number.
		return (Collection<String>) findObjectsWithRestriction(sqlClauseString, firstIndex, maxLength);
	}

	@Override
	public int getAllAssetsDepreciationMonthsCount(String sqlClauseString)
			throws ServerActionException {
		// This count pairs with findAllAssetsDepreciationMonths. Both must receive the same
		// sqlClauseString, or the count and the pages will describe different row sets.
		return (Integer) getObjectsCountByRestriction(sqlClauseString);
	}

	@Override
	public AssetReportSumResult getAssetAdditionsSum(String assetNumber,
			String fixedAssetType, String fixedAssetDepartment,
			String positionName, Date fromDate, Date toDate)
			throws ServerActionException {
		// The Class array repeats the declared parameter types because a null argument carries no
		// runtime class. Both Date bounds may be null here, so their types could not be read from
		// the values. Keep the two arrays the same length and in the same order.
		return (AssetReportSumResult) invoke(new Object[] { assetNumber,
				fixedAssetType, fixedAssetDepartment, positionName, fromDate,
				toDate }, new Class[]{String.class, String.class, String.class,
						String.class, Date.class, Date.class});
	}

	@Override
	public AssetReportSumResult getAssetDepreciatesSum(String assetNumber,
			String depreciationMonth, String fixedAssetDepartment,
			String positionName, String depreciationStatus,
			String fixedAssetType, String fixedAssetExpenseAccount, String year)
			throws ServerActionException {
		// All eight filters are Strings, including depreciationMonth and year. The Class array
		// lists eight String.class entries to match.
		return (AssetReportSumResult) invoke(new Object[] { assetNumber,
				depreciationMonth, fixedAssetDepartment, positionName,
				depreciationStatus, fixedAssetType, fixedAssetExpenseAccount,
				year }, new Class[]{String.class, String.class, String.class,
					String.class, String.class, String.class, String.class, String.class});
	}

	@Override
	public AssetReportSumResult getAssetDisposalsSum(String assetNumber,
			String fixedAssetType, String fixedAssetDepartment,
			String positionName, Date fromDate, Date toDate)
			throws ServerActionException {
		return (AssetReportSumResult) invoke(new Object[] { assetNumber,
				fixedAssetType, fixedAssetDepartment, positionName, fromDate,
				toDate }, new Class[]{String.class, String.class, String.class,
						String.class, Date.class, Date.class});
	}

	@Override
	public String dealWithDirectMaterialVariance(String companyUnitIDs,
			BigDecimal period) throws ServerActionException {
		return (String) invoke(new Object[] { companyUnitIDs, period });
	}
	@Override
	public Collection<ArCommissionListResult> findArCommissionByDate(String dateType, String status, String salesCode,	Date fromDate, Date toDate, int firstIndex, int maxLength)	throws ServerActionException {
		// int.class is listed for the primitive paging parameters even though the values travel
		// boxed as Integer in the Object array.
		return (Collection<ArCommissionListResult>) invoke(new Object[] { dateType, status, salesCode, fromDate, toDate, firstIndex, maxLength }, new Class[] {String.class,String.class,String.class,Date.class,Date.class,int.class,int.class});
	}
	@Override
	public int getArCommissionCountByDate(String dateType, String status, String salesCode, Date fromDate, Date toDate)throws ServerActionException {
		// This count takes the same five filters as findArCommissionByDate, without the paging
		// pair, so that a page total can be derived. For example, 45 rows with maxLength 20 gives
		// 3 pages.
		return (Integer) invoke(new Object[] { dateType, status, salesCode, fromDate, toDate},new Class[] {String.class,String.class,String.class,Date.class,Date.class});
	}
	@Override
	public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String dateType, String status, String salesCode,Date fromDate, Date toDate) throws ServerActionException {
		return (Collection<ArCommissionTotalResult>) invoke(new Object[] { dateType, status, salesCode,fromDate, toDate}, new Class[] { String.class,String.class,String.class, Date.class, Date.class });
	}
	@Override
	public Collection<ArSalesCodeTotalListResult> findArSalesCodeTotalByDate(String dateType, String status, String salesCode,	Date fromDate, Date toDate, int firstIndex, int maxLength)	throws ServerActionException {
		return (Collection<ArSalesCodeTotalListResult>) invoke(new Object[] { dateType, status, salesCode, fromDate, toDate, firstIndex, maxLength }, new Class[] {String.class,String.class,String.class,Date.class,Date.class,int.class,int.class});
	}
	@Override
	public int getArSalesCodeTotalCountByDate(String dateType, String status, String salesCode, Date fromDate, Date toDate)throws ServerActionException {
		return (Integer) invoke(new Object[] { dateType, status, salesCode, fromDate, toDate},new Class[] {String.class,String.class,String.class,Date.class,Date.class});
	}
	@Override
	public Collection<String> findCheckNumberByPOWithApp(String poNumber) throws ServerActionException {
		return (Collection<String>) invoke(new Object[] { poNumber });
	}
	
	@Override
	public Collection<String> findCheckNumberBySOWithArp(String soNumber) throws ServerActionException {
		return (Collection<String>) invoke(new Object[] { soNumber });
	}
	
	@Override
	public CashFlowByMonthReportResult findCashFlowByMonthReport(String branch, String startdate, String endDate) throws ServerActionException {
		return (CashFlowByMonthReportResult) invoke(new Object[] { branch, startdate, endDate},new Class[] {String.class,String.class,String.class});
	}
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customer, String home, int currentStartRecord, int recordsPerPage) throws ServerActionException {
		return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[] { customer, home, currentStartRecord, recordsPerPage });
	}
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customer, String home, Date asOfDate, int currentStartRecord, int recordsPerPage) throws ServerActionException {
		return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[] { customer, home, asOfDate, currentStartRecord, recordsPerPage }, new Class[] {String.class, String.class, Date.class, int.class, int.class });
	}
	@Override
	public int getCustomerPrepayStatementCountById(String customer, String home) throws ServerActionException {
		return (Integer) invoke(new Object[] { customer, home });
	}
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String customer, Date asOfDate, String home) throws ServerActionException {
		return (Collection<CustomerStatementTotalResult>) invoke(new Object[] { customer, asOfDate, home }, new Class[] { String.class, Date.class, String.class });
	}
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatements(String customer, String home, Date startDate, Date endDate, int currentStartRecord, int recordsPerPage) throws ServerActionException {
		return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[] { customer, home, startDate, endDate, currentStartRecord, recordsPerPage }, new Class[] { String.class, String.class, Date.class, Date.class,  int.class, int.class });
	}
	@Override
	public int getAllARWithoutTrackingCount(String clause, 
			Date effectiveDate, Date transactedDate, String allocate, String status) throws ServerActionException {
		// The clause string is passed together with typed filters. The Class array pins the two
		// Dates, which may each be null.
		return (Integer) invoke(new Object[] { clause, effectiveDate, transactedDate, allocate, status }, 
				new Class[] { String.class, Date.class, Date.class, String.class, String.class });
	}
	@Override
	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(int currentStartRecord, int recordsPerPage) throws ServerActionException {
		// This overload takes only paging and uses findAllObjects, so none of the clause, date or
		// status filters of the next overload apply.
		return (Collection<AccountsReceivableInfoVO>) findAllObjects( currentStartRecord, recordsPerPage);
	}
	@Override
	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(
			String clause, Date effectiveDate, Date transactedDate, String allocate, String status, 
			int currentStartRecord, int recordsPerPage) throws ServerActionException {
		return (Collection<AccountsReceivableInfoVO>) invoke(new Object[] { clause, effectiveDate, transactedDate, allocate, status, currentStartRecord, recordsPerPage },
				new Class[] { String.class, Date.class, Date.class, String.class, String.class, int.class, int.class });
	}
	@Override
	public Collection<AccountsReceivableInfoVO> findCMByDate(String arTransactionType, String status, String arAccountNumber, String customerId, String salesman, boolean isUseTransactedDate, Date dateValue,
			Date dateValue2, Map otherQueryCondition, int currentStartRecord,
			int recordsPerPage) throws ServerActionException {
		// isUseTransactedDate is autoboxed to Boolean in the Object array but declared as
		// boolean.class. The Map is passed as the raw Map type, matching the raw interface
		// signature.
		return (Collection<AccountsReceivableInfoVO>) invoke(new Object[] {  arTransactionType, status, arAccountNumber, customerId, salesman, isUseTransactedDate, dateValue, dateValue2, otherQueryCondition, currentStartRecord, recordsPerPage }, 
				new Class[] { String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, Map.class, int.class, int.class });
	}
	@Override
	public int getCMByDateCount(String arTransactionType, String status, String arAccountNumber, String customerId, String salesman, boolean isUseTransactedDate,  Date dateValue1, Date dateValue2,
			Map otherQueryCondition) throws ServerActionException {
		// The count version takes the same nine filters as findCMByDate, in the same order, minus
		// the paging pair.
		return (Integer) invoke(new Object[] {  arTransactionType, status, arAccountNumber, customerId, salesman, isUseTransactedDate, dateValue1, dateValue2, otherQueryCondition }, 
				new Class[] { String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, Map.class });
	}
	
	@Override
	public int getMonthARByCustomerCount(Date noprepayarFromDate, Date noprepayarToDate, String string_arpCurrency, String string_arpCopmId, boolean includeCM, Map string_mapFilter) throws ServerActionException {
		// The count, the sum and the page fetch for month AR by customer share the same six
		// leading filters in the same order. Changing one without the others breaks the match
		// between totals and rows.
		return (Integer) invoke(new Object[] {  noprepayarFromDate, noprepayarToDate, string_arpCurrency, string_arpCopmId, includeCM, string_mapFilter },
				new Class[] { Date.class, Date.class, String.class, String.class, boolean.class, Map.class });
	}
	@Override
	public Map<String, BigDecimal> getMonthARByCustomerSum(Date noprepayarFromDate, Date noprepayarToDate, String string_arpCurrency, String string_arpCopmId, boolean includeCM, Map string_mapFilter)	throws ServerActionException { 
		
		// The result is cast to Map<String, BigDecimal> without checking its keys or values.
		return (Map<String, BigDecimal>) invoke(new Object[] {  noprepayarFromDate, noprepayarToDate, string_arpCurrency, string_arpCopmId, includeCM, string_mapFilter },
				new Class[] { Date.class, Date.class, String.class, String.class, boolean.class, Map.class });
		
	}
	@Override
	public Collection<MonthSoOrArByCustomerResult> findMonthARByCustomer(
			Date noprepayarFromDate, Date noprepayarToDate,
			String string_arpCurrency, String string_arpCopmId, boolean includeCM,
			Map string_mapFilter, int startIndex,
			int recordsPerPage) throws ServerActionException {
		
		// startIndex and recordsPerPage are declared here as Integer.class rather than int.class.
		return (Collection<MonthSoOrArByCustomerResult>) invoke(new Object[] {  noprepayarFromDate, noprepayarToDate, string_arpCurrency, string_arpCopmId, includeCM, string_mapFilter,startIndex,recordsPerPage },
				new Class[] { Date.class, Date.class, String.class, String.class, boolean.class, Map.class,Integer.class,Integer.class });
	}

	@Override
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vended, String home, Date asOf, int startIndex, int maxResult) throws ServerActionException {
		// Here too the paging pair is declared as Integer.class, and asOf may be null.
		return (Collection<VendorPrepayStatementListResult>) invoke(new Object[] { vended, home, asOf, startIndex, maxResult },
				new Class[] { String.class, String.class, Date.class, Integer.class, Integer.class });
	}

	@Override
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vended, String home, int startIndex, int maxResult) throws ServerActionException {
		// The vendor and home are passed to findObjectsWithRestriction as plain restriction
		// values, followed by the paging pair.
		return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vended, home, startIndex, maxResult);
	}

	@Override
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(String vended, String home, Date asOf)
			throws ServerActionException {
		return (Collection<CustomerStatementTotalResult>) invoke(new Object[] { vended, home, asOf },
				new Class[] { String.class, String.class, Date.class });
	}

	@Override
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(String vended, String home)
			throws ServerActionException {
		// No Class array is given, so both Strings must be non-null for their types to be known
		// from the values.
		return (Collection<CustomerStatementTotalResult>) invoke(new Object[] { vended, home});
	}

	@Override
	public String makeWorkOrderInWipGlByMonth(String yearmonth) throws ServerActionException {
		// getObject is given the year-month String as its key. The result is treated as a String
		// message, not as a stored record.
		return (String) getObject(yearmonth);
	}

	
	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForBalanceSheet(
			AccountsChartCategoryVO vo) throws ServerActionException {
		// The balance-sheet category is added through addObject, and the stored VO it returns is
		// passed back to the caller.
		return (AccountsChartCategoryVO) addObject(vo);
	}

	@Override
	public void batchAddAccountsChartCategorysForBalanceSheet(
			List<AccountsChartCategoryVO> volist) throws ServerActionException {
		// The batch calls return nothing, so any result from invoke is discarded. A failure
		// surfaces only as ServerActionException.
		invoke(new Object[] { volist }, new Class[] { List.class });
	}


	@Override
	public void updateAccountsChartCategoryForBalanceSheet(
			AccountsChartCategoryVO vo) throws ServerActionException {
		// updateObject is used here, while the tax-detail update below goes through invoke
		// instead.
		updateObject(vo);
	}

	@Override
	public void batchUpdateAccountsChartCategorysForBalanceSheet(
			List<AccountsChartCategoryVO> volist) throws ServerActionException {
		invoke(new Object[] { volist }, new Class[] { List.class });
	}

	@Override
	public void deleteAccountsChartCategoryForBalanceSheet(Long id)
			throws ServerActionException {
		// The Long id is boxed and may be null. Whatever deleteObject does with null is what
		// happens here.
		deleteObject(id);
	}

	@Override
	public AccountsChartCategoryVO getAccountsChartCategoryForBalanceSheetByPk(
			Long id) throws ServerActionException {
		return ( AccountsChartCategoryVO ) getObject(id);
	}

	@Override
	public Collection<AccountsChartCategoryListResult> findBalanceSheetOfCategory(String monthYear) throws ServerActionException {
		// The month-year String is the sole restriction, with no paging.
		return (Collection<AccountsChartCategoryListResult>) findObjectsWithRestriction(monthYear);
	}

	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetByCategoryName(
			String categoryName, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<AccountsChartCategoryVO>) findObjectsWithRestriction(categoryName, firstIndex, maxLength);
	}

	@Override
	public int getAllAccountsChartCategoryForBalanceSheetCountByCategoryName(
			String categoryName) throws ServerActionException {
		// This is the count partner of findAccountsChartCategoryForBalanceSheetByCategoryName. Use
		// the same categoryName in both.
		return (Integer) getObjectsCountByRestriction(categoryName);
	}
	
	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO vo)
			throws ServerActionException {
		return (AccountsChartCategoryVO) addObject(vo);
	}

	@Override
	public void batchAddAccountsChartCategorysForProfitLoss(
			List<AccountsChartCategoryVO> volist) throws ServerActionException {
		invoke(new Object[] { volist }, new Class[] { List.class });
	}

	
	@Override
	public void updateAccountsChartCategoryForProfitLoss(
			AccountsChartCategoryVO vo) throws ServerActionException {
		updateObject(vo);
	}

	@Override
	public void batchUpdateAccountsChartCategorysForProfitLoss(
			List<AccountsChartCategoryVO> volist) throws ServerActionException {
		invoke(new Object[] { volist }, new Class[] { List.class });

	}

	@Override
	public void deleteAccountsChartCategoryForProfitLoss(Long id)
			throws ServerActionException {
		deleteObject(id);
	}

	@Override
	public AccountsChartCategoryVO getAccountsChartCategoryForProfitLossByPk(
			Long id) throws ServerActionException {
		return ( AccountsChartCategoryVO ) getObject(id);
	}

	@Override
	public Collection<AccountsChartCategoryListResult> findProfitLossOfCategory(String yearStartMonth) throws ServerActionException {
		// The profit-loss listing goes through invoke, while the balance-sheet listing uses
		// findObjectsWithRestriction.
		return (Collection<AccountsChartCategoryListResult>) invoke(new Object[] { yearStartMonth });
	}

	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossByCategoryName(
			String categoryName, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<AccountsChartCategoryVO>) findObjectsWithRestriction(categoryName, firstIndex, maxLength);
	}

	@Override
	public int getAllAccountsChartCategoryForProfitLossCountByCategoryName(
			String categoryName) throws ServerActionException {
		return (Integer) getObjectsCountByRestriction(categoryName);
	}
	
	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForTaxDetail(
			AccountsChartCategoryVO vo) throws ServerActionException {
		// Tax-detail add goes through invoke with the VO as its only argument, not through
		// addObject.
		return (AccountsChartCategoryVO) invoke(new Object[] { vo });
	}

	@Override
	public void batchAddAccountsChartCategorysForTaxDetail(
			List<AccountsChartCategoryVO> volist) throws ServerActionException {
		invoke(new Object[] { volist }, new Class[] { List.class });
	}


	@Override
	public void updateAccountsChartCategoryForTaxDetail(
			AccountsChartCategoryVO vo) throws ServerActionException {
		invoke(new Object[] { vo });
	}

	@Override
	public void batchUpdateAccountsChartCategorysForTaxDetail(
			List<AccountsChartCategoryVO> volist) throws ServerActionException {
		invoke(new Object[] { volist }, new Class[] { List.class });
	}

	@Override
	public void deleteAccountsChartCategoryForTaxDetail(Long id)
			throws ServerActionException {
		deleteObject(id);
	}

	@Override
	public AccountsChartCategoryVO getAccountsChartCategoryForTaxDetailByPk(
			Long id) throws ServerActionException {
		return ( AccountsChartCategoryVO ) getObject(id);
	}

	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailByCategoryName(
			String categoryName, int firstIndex, int maxLength)
			throws ServerActionException {
		// Here the paging pair travels boxed, with no Class array.
		return (Collection<AccountsChartCategoryVO>) invoke(new Object[] { categoryName, firstIndex, maxLength });
	}

	@Override
	public int getAllAccountsChartCategoryForTaxDetailCountByCategoryName(
			String categoryName) throws ServerActionException {
		// The Integer unbox throws NullPointerException if invoke returns null.
		return (Integer) invoke(new Object[] { categoryName });
	}
		
	
	@Override
	public Collection<AccountsChartCategoryListResult> getTaxOfCategory(String yearStartMonth)
			throws ServerActionException {
		return (Collection<AccountsChartCategoryListResult>) invoke(new Object[] { yearStartMonth });
	}

	
	@Override
	public Long addRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo)
			throws ServerActionException {
		
		// The add returns the new worksheet's Long key rather than a VO. A null result passes
		// through the cast as null.
		return (Long) addObject(vo);
	}

	
	@Override
	public void updateRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo)
			throws ServerActionException {
		updateObject(vo);
	}

	
	@Override
	public RollUpBomStdCostWorkSheetVO getRollUpBomStdCostWorkSheet(Long worksheetId)
			throws ServerActionException {		
		return (RollUpBomStdCostWorkSheetVO) getObject(worksheetId);
	}

	
	@Override
	public int getRollUpBomStdCostWorkSheetCount()
			throws ServerActionException {
		
		// getAllCount already yields an int, so no cast or unboxing is needed here.
		return getAllCount();
	}
	
	
	@Override
	public Collection<RollUpBomStdCostWorkSheetVO> findRollUpBomStdCostWorkSheet(
			int startRow, int maxRows) throws ServerActionException {
		// This lists all worksheets in the window from startRow, up to maxRows of them, with no
		// filter.
		return (Collection<RollUpBomStdCostWorkSheetVO>)findAllObjects(startRow, maxRows);
	}
	
	@Override
	public int getRollUpBomStdCostWorkSheetItemCount(Long worksheetId)
			throws ServerActionException {
		
		// This counts the items that belong to one worksheet, restricted by worksheetId. It is not
		// the worksheet count above.
		return (Integer)getObjectsCountByRestriction(worksheetId);
	}
}
