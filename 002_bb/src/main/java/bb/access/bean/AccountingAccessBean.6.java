package bb.access.bean;

import bb.access.dao.AccountChartDao;
import bb.access.dao.AccountGLDao;
import bb.biz.acc.executer.AddAccountsChartCategoryExecuter;
import bb.biz.acc.executer.AddGeneralLedgerExecuter;
import bb.biz.acc.executer.AddNewGeneralLedgerExecuter;
import bb.biz.acc.executer.BatchAddAccountsChartCategorysExecuter;
import bb.biz.acc.executer.DeleteAccountsChartCategoryExecuter;
import bb.biz.acc.executer.DeleteChartOfAccountExecuter;
import bb.biz.acc.executer.GetEbidtaOfCategoryExecuter;
import bb.biz.acc.executer.GetTaxOfCategoryExecuter;
import bb.biz.acc.executer.UpdateChartOfAccountExecuter;
import bb.biz.acc.executer.UpdateGeneralLedgerExecuter;
import bb.common.AccountsChartCategoryListResult;
import bb.common.AccountsChartCategoryVO;
import bb.common.AccountsChartVO;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GeneralLedgerVO;
import bb.common.InvokeException;
import bb.common.box.AccountingBox;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Facade over the accounting DAOs and executers. Every call builds a fresh DAO or executer bound
 * to getBB2Account(), so no state is kept between calls and each call runs in the account context
 * current at that moment. Checked failures from the lower layer (BizException from executers,
 * DBAccessException from DAOs) are always rethrown wrapped in InvokeException, the only checked
 * exception this class lets out.
 */
public class AccountingAccessBean extends BasicBean implements AccountingBox
{

	public void deleteAccountChart(String accNum) throws InvokeException
	{
		try
		{
			(new DeleteChartOfAccountExecuter(accNum, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public String updateAccountsChart(AccountsChartVO vo) throws InvokeException
	{
		try
		{
			return (String) (new UpdateChartOfAccountExecuter(vo, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public int getAccountsChartsByIdCount(String accountNum) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAccountsChartsByIdCount(accountNum);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, String language, String accountType,
			Map map, int firstIndex, int maxLength) throws InvokeException
	{
		// Delegates with a null categoryReportType, so this overload and the seven-argument one
		// must stay in step. Changing the null here changes which rows every caller without a
		// report type sees.
		return findAccountsChartsByType(accountNumber, language, accountType, null, map, firstIndex, maxLength);
	}

	public int getAccountsChartsByTypeCount(String accountNumber, String language, String accountType, Map map)
			throws InvokeException
	{
		// Count counterpart of the overload above; it also passes a null categoryReportType so the
		// count matches the page returned by findAccountsChartsByType with the same arguments.
		return getAccountsChartsByTypeCount(accountNumber, language, accountType, null, map);
	}

	public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, String language, String accountType,
			String categoryReportType, Map map, int firstIndex, int maxLength) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).findAccountsChartsList(accountNumber, language, accountType,
					categoryReportType, map, firstIndex, maxLength);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAccountsChartsByTypeCount(String accountNumber, String language, String accountType, String categoryReportType,
			Map map) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAccountsChartsCountList(accountNumber, language, accountType,
					categoryReportType, map);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> findAccountsChartsByCompanyUnit(String accountNumber, String language, String accountType,
			String companyUnitId, Map more, int firstIndex, int maxLength) throws InvokeException
	{
		try
		{
			// Shares the DAO method with findAccountsChartsBySubType. Here the sub-type slot is
			// null and accountType is given; the sub-type lookup does the reverse. The argument
			// order must match the DAO signature, because the two String slots swapped would still
			// compile.
			return (new AccountChartDao(getBB2Account())).findAccountsChartsByCompanyUnit(accountNumber, language, accountType,
					companyUnitId, null, more, firstIndex, maxLength);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAccountsChartsCountByCompanyUnit(String accountNumber, String language, String accountType, String companyUnitId,
			Map more) throws InvokeException
	{
		try
		{
			// Must pass the same filters as findAccountsChartsByCompanyUnit, null sub-type
			// included, or page counts and page contents drift apart.
			return (new AccountChartDao(getBB2Account())).getAccountsChartsCountByCompanyUnit(accountNumber, language, accountType,
					companyUnitId, null, more);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> findAccountsChartsBySubType(String accountNumber, String language, String companyUnitId,
			String accountSubType, Map more, int firstIndex, int maxLength) throws InvokeException
	{
		try
		{
			// Same DAO call as findAccountsChartsByCompanyUnit, but accountType is null and
			// accountSubType fills the slot after companyUnitId.
			return (new AccountChartDao(getBB2Account())).findAccountsChartsByCompanyUnit(accountNumber, language, null,
					companyUnitId, accountSubType, more, firstIndex, maxLength);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAccountsChartsBySubTypeCount(String accountNumber, String language, String companyUnitId, String accountSubType,
			Map more) throws InvokeException
	{
		try
		{
			// Mirrors findAccountsChartsBySubType: null account type, sub-type after
			// companyUnitId, so the count agrees with the listed rows.
			return (new AccountChartDao(getBB2Account())).getAccountsChartsCountByCompanyUnit(accountNumber, language, null,
					companyUnitId, accountSubType, more);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> findAccountsChartsById(String accountNumber, int startIndex, int maxLength)
			throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).findAccountsChartsById(accountNumber, startIndex, maxLength);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAllAccountsChartsCount(boolean includeInactive) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAllAccountsChartsCount(includeInactive);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> findAllAccountsCharts(boolean includeInactive, int startIndex, int maxLength)
			throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).findAllAccountsCharts(includeInactive, startIndex, maxLength);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> getAllFirstLevelAccountCharts() throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAllFirstLevelAccountCharts();
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public AccountsChartVO getAccountsChartByPk(String accountNumber) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAccountsChartByPk(accountNumber);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public boolean isAccountsExist(String accountNumber) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).isAccountsExist(accountNumber);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> findArPaymentAccounts() throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).findArPaymentAccounts();
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public boolean isAccountNumberHasChild(String accountNumber, String companyUnitId) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).isAccountNumberHasChild(accountNumber, companyUnitId);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public boolean isForeignCurrencyAcc(String accountId) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).isForeignCurrencyAcc(accountId);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public AccountsChartCategoryVO addAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO accountsChartCategoryVO)
			throws InvokeException
	{
		try
		{
			// The balance sheet, profit/loss, EBITDA and tax-detail add methods all run the same
			// AddAccountsChartCategoryExecuter with no report-specific argument. Whatever tells
			// the kinds apart has to travel inside the VO itself. The cast assumes execute()
			// returns an AccountsChartCategoryVO; anything else fails with ClassCastException, not
			// InvokeException.
			return (AccountsChartCategoryVO) (new AddAccountsChartCategoryExecuter(accountsChartCategoryVO, getBB2Account()))
					.execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void batchAddAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new BatchAddAccountsChartCategorysExecuter(accountsChartCategoryList, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void updateAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO accountsChartCategoryVO) throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountsChartCategory(accountsChartCategoryVO);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void batchUpdateAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountChartCategorys(accountsChartCategoryList);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void deleteAccountsChartCategoryForBalanceSheet(java.lang.Long pk) throws InvokeException
	{
		try
		{
			(new DeleteAccountsChartCategoryExecuter(pk, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public AccountsChartCategoryVO getAccountsChartCategoryForBalanceSheetByPk(java.lang.Long pk) throws InvokeException
	{
		try
		{
			// The same getAccountsChartCategoryByPk serves every report kind. The pk alone picks
			// the row, and nothing here checks that it belongs to the balance-sheet kind.
			return (new AccountChartDao(getBB2Account())).getAccountsChartCategoryByPk(pk);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetByCategoryName(String categoryName,
			int firstIndex, int maxSize) throws InvokeException
	{
		try
		{
			// Paged by firstIndex and maxSize;
			// getAllAccountsChartCategoryForBalanceSheetCountByCategoryName gives the matching
			// total for the same categoryName.
			return (new AccountChartDao(getBB2Account())).findBalanceSheetCategoryByName(categoryName, firstIndex, maxSize);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAllAccountsChartCategoryForBalanceSheetCountByCategoryName(String categoryName) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getBalanceSheetCategoryCountByName(categoryName);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public AccountsChartCategoryVO addAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO accountsChartCategoryVO)
			throws InvokeException
	{
		try
		{
			return (AccountsChartCategoryVO) (new AddAccountsChartCategoryExecuter(accountsChartCategoryVO, getBB2Account()))
					.execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void batchAddAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new BatchAddAccountsChartCategorysExecuter(accountsChartCategoryList, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void updateAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO accountsChartCategoryVO) throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountsChartCategory(accountsChartCategoryVO);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void batchUpdateAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountChartCategorys(accountsChartCategoryList);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void deleteAccountsChartCategoryForProfitLoss(java.lang.Long pk) throws InvokeException
	{
		try
		{
			(new DeleteAccountsChartCategoryExecuter(pk, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public AccountsChartCategoryVO getAccountsChartCategoryForProfitLossByPk(java.lang.Long pk) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAccountsChartCategoryByPk(pk);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossByCategoryName(String categoryName,
			int firstIndex, int maxSize) throws InvokeException
	{
		try
		{
			// Calls the DAO method spelled findFrofitLossCategoryByName; the spelling must match
			// the DAO as it stands.
			return (new AccountChartDao(getBB2Account())).findFrofitLossCategoryByName(categoryName, firstIndex, maxSize);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAllAccountsChartCategoryForProfitLossCountByCategoryName(String categoryName) throws InvokeException
	{
		try
		{
			// DAO method name as spelled in AccountChartDao; count counterpart of
			// findAccountsChartCategoryForProfitLossByCategoryName.
			return (new AccountChartDao(getBB2Account())).getFrofitLossCategoryCountByName(categoryName);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryListResult> findBalanceSheetOfCategory(String monthYear) throws InvokeException
	{
		try
		{
			// monthYear goes to the DAO unchanged, so its format is whatever the DAO expects. No
			// parsing or validation happens here.
			return (new AccountChartDao(getBB2Account())).findBalanceSheetOfCategory(monthYear);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryListResult> findProfitLossOfCategory(String monthYear) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).findProfitLossOfCategory(monthYear);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public AccountsChartCategoryVO addAccountsChartCategoryForEbitda(AccountsChartCategoryVO accountsChartCategoryVO)
			throws InvokeException
	{
		try
		{
			return (AccountsChartCategoryVO) (new AddAccountsChartCategoryExecuter(accountsChartCategoryVO, getBB2Account()))
					.execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void batchAddAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new BatchAddAccountsChartCategorysExecuter(accountsChartCategoryList, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void updateAccountsChartCategoryForEbitda(AccountsChartCategoryVO accountsChartCategoryVO) throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountsChartCategory(accountsChartCategoryVO);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void batchUpdateAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountChartCategorys(accountsChartCategoryList);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void deleteAccountsChartCategoryForEbitda(java.lang.Long pk) throws InvokeException
	{
		try
		{
			(new DeleteAccountsChartCategoryExecuter(pk, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public AccountsChartCategoryVO getAccountsChartCategoryForEbitdaByPk(java.lang.Long pk) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAccountsChartCategoryByPk(pk);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryListResult> getAccountsChartCategoryReport(String monthYear) throws InvokeException
	{
		try
		{
			// EBITDA report; the executer class is spelled GetEbidtaOfCategoryExecuter. The
			// unchecked cast trusts execute() to return a collection of
			// AccountsChartCategoryListResult. Wrong element types only show up later, when
			// elements are read.
			return (Collection<AccountsChartCategoryListResult>) (new GetEbidtaOfCategoryExecuter(monthYear, getBB2Account()))
					.execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public AccountsChartCategoryVO addAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO accountsChartCategoryVO)
			throws InvokeException
	{
		try
		{
			return (AccountsChartCategoryVO) (new AddAccountsChartCategoryExecuter(accountsChartCategoryVO, getBB2Account()))
					.execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void batchAddAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new BatchAddAccountsChartCategorysExecuter(accountsChartCategoryList, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void updateAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO accountsChartCategoryVO) throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountsChartCategory(accountsChartCategoryVO);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void batchUpdateAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountChartCategorys(accountsChartCategoryList);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void deleteAccountsChartCategoryForTaxDetail(java.lang.Long pk) throws InvokeException
	{
		try
		{
			(new DeleteAccountsChartCategoryExecuter(pk, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public AccountsChartCategoryVO getAccountsChartCategoryForTaxDetailByPk(java.lang.Long pk) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAccountsChartCategoryByPk(pk);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailByCategoryName(String categoryName,
			int firstIndex, int maxSize) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).findTaxDetailCategoryByName(categoryName, firstIndex, maxSize);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAllAccountsChartCategoryForTaxDetailCountByCategoryName(String categoryName) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getTaxDetailCategoryCountByName(categoryName);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryListResult> getTaxOfCategory(String monthYear) throws InvokeException
	{
		try
		{
			// Unchecked cast like the EBITDA report; the executer's result type is trusted, not
			// checked.
			return (Collection<AccountsChartCategoryListResult>) (new GetTaxOfCategoryExecuter(monthYear, getBB2Account()))
					.execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public boolean isCategoryUsedInAccountsChart(java.lang.Long categoryId) throws InvokeException
	{
		try
		{
			// Callers can use this before deleteAccountsChartCategory* or
			// clearCategoryInAccountsChart to see whether any chart account still points at the
			// category.
			return (new AccountChartDao(getBB2Account())).isCategoryUsedInAccountsChart(categoryId);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void clearCategoryInAccountsChart(java.lang.Long categoryId) throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).clearCategoryInAccountsChart(categoryId);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public String addGeneralLedger(String addressId, String transactionType) throws InvokeException
	{
		try
		{
			// This overload goes through an executer and returns a String. The GeneralLedgerVO
			// overload below calls the DAO directly and returns the VO, so the two differ in the
			// result they give back and in the layer they use.
			return (String) (new AddGeneralLedgerExecuter(addressId, transactionType, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public GeneralLedgerVO addGeneralLedger(GeneralLedgerVO generalLedgerVO) throws InvokeException
	{
		try
		{
			// Bypasses the executer layer, unlike addNewGeneralLedger, which takes the same VO
			// through AddNewGeneralLedgerExecuter.
			return (new AccountGLDao(getBB2Account())).addGeneralLedger(generalLedgerVO);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public String addNewGeneralLedger(GeneralLedgerVO generalLedgerVO) throws InvokeException
	{
		try
		{
			return (String) (new AddNewGeneralLedgerExecuter(generalLedgerVO, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void deleteAllGeneralLedger() throws InvokeException
	{
		try
		{
			(new AccountGLDao(getBB2Account())).deleteAllGeneralLedger();
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void deleteGeneralLedger(GeneralLedgerVO generalLedgerVO) throws InvokeException
	{
		try
		{
			(new AccountGLDao(getBB2Account())).deleteGeneralLedger(generalLedgerVO);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public String updateGeneralLedger(GeneralLedgerVO generalLedgerVO) throws InvokeException
	{
		try
		{
			// Update runs through an executer, while deleteGeneralLedger calls the DAO directly.
			return (String) (new UpdateGeneralLedgerExecuter(generalLedgerVO, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

}
