package bb.access.bean;

import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.AccountARDao;
import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.AssetDao;
import bb.access.dao.TempArApDao;
import bb.biz.acc.executer.AddAssetTypeExecuter;
import bb.biz.acc.executer.DeleteAssetTypeExecuter;
import bb.biz.acc.executer.MakePrepaymentCheckExecuter;
import bb.biz.acc.executer.MakePurchaseOrderPrepayExecuter;
import bb.biz.acc.executer.MakeSalesOrderPrepayExecuter;
import bb.biz.acc.executer.SetUpAPPrepayWireTransferExecuter;
import bb.biz.acc.executer.SetUpPrepaymentExecuter;
import bb.biz.acc.executer.UpdateApPrepayExecuter;
import bb.biz.acc.executer.UpdateArPrepayExecuter;
import bb.common.APPrepayInfoResult;
import bb.common.AccountPayableCheckVO;
import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.ApPrepayVO;
import bb.common.ApPrepaymentCheckRunItemAgent;
import bb.common.ArPrepayVO;
import bb.common.AssetDepreciateDetailReport;
import bb.common.AssetReportSumResult;
import bb.common.AssetTypeVO;
import bb.common.AssetUsagePK;
import bb.common.AssetUsageVO;
import bb.common.BizException;
import bb.common.BizboxUserVO;
import bb.common.CustomerStatementListResult;
import bb.common.CustomerStatementTotalResult;
import bb.common.DBAccessException;
import bb.common.InvoiceAgingItemListResult;
import bb.common.InvokeException;
import bb.common.MakePrepaymentCheckAgent;
import bb.common.PrepayAgent;
import bb.common.PrepaymentWireTransferAgent;
import bb.common.TempArApAgingVO;
import bb.common.box.AccountingBox;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

// Accounting box implementation: each call is delegated to the matching DAO or executer
// and failures are wrapped in InvokeException.
public class AccountingAccessBean extends BasicBean implements AccountingBox {
	
	@Override
	public int getAssetAdditionsCount(String id, String type, String department, String location, Date fDate, Date tDate)
			throws InvokeException {
		try {
			// Each call builds a fresh DAO bound to the current session account, so no DAO state
			// carries over between calls.
			AssetDao dao= new AssetDao(this.getBB2Account());
			return dao.getAssetAdditionsCount(id, type, department, location, fDate, tDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetDepreciateDetailReport> findAssetDepreciateDetails(
			String fiscalYear, String assetNumber, String assetType,
			String departmentID, String location, String accountCode, String status)
			throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			return dao.findAssetDepreciateDetails(fiscalYear, assetNumber,
					assetType, departmentID, location, accountCode, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BigDecimal getDepreciatedAccm(String assetId)
			throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			// The second DAO argument is always null here, so only assetId narrows the accumulated
			// depreciation query.
			return dao.getDepreciatedAccm(assetId, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}
	
	@Override
	public AssetReportSumResult getAssetDisposalsSum(String id, String type,String department, String location, Date fDate, Date tDate)
			throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			return dao.getAssetDisposalsSum(id, type, department, location, fDate, tDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public AssetReportSumResult getAssetAdditionsSum(String id, String type,String department, String location, Date fDate, Date tDate)
			throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			return dao.getAssetAdditionsSum(id, type, department, location, fDate, tDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AssetReportSumResult getAssetDepreciatesSum(String assetNumber, String monthYear, String departMent, String location,
			String usingStatus, String assetType, String accountCode, String transactionNumber) throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			return dao.getAssetDepreciatesSum(assetNumber, monthYear, departMent, 
					location, usingStatus, assetType, accountCode, transactionNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<String> findAllAssetsDepreciationMonths(
			String assetNumber, int firstIndex, int length)
			throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			return dao.findAllAssetsDepreciationMonths(assetNumber, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllAssetsDepreciationMonthsCount(
			String assetNumber)
			throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			return dao.getAllAssetsDepreciationMonthsCount(assetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int initAssetDepreciateCount(String monthYear, String assetNumber,
			String assetType, String location, String departmentID,
			String accountCode, String usingStatus, boolean isShowAll) throws InvokeException {
		
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			// The DAO method takes monthYear after usingStatus, unlike this method's parameter
			// order, so the arguments are reordered here; swapping them would go unnoticed by the
			// compiler since all are Strings.
			return dao.getAssetsListCountByIsDeperciationCount(assetNumber,
					assetType, location, departmentID, accountCode, usingStatus,
					monthYear, isShowAll);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	@Override
	public void addAssetType(AssetTypeVO assetType) throws InvokeException {
		try {
			// Adding goes through an executer rather than the DAO, so only BizException is caught
			// and wrapped here.
			new AddAssetTypeExecuter(assetType, this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}

	}
	@Override
	public void updateAssetType(AssetTypeVO assetType) throws InvokeException {

		try {
			// Audit fields are stamped before the DAO write so the stored row carries the change
			// time and the account's true name; the caller's values for these fields are
			// overwritten.
			assetType.setLastChangeDate(new Date());
			assetType.setLastChangeUser(this.getBB2Account().getTrueName());

			AssetDao dao= new AssetDao(this.getBB2Account());
			dao.updateAssetType(assetType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public void deleteAssetType(String assetTypeId) throws InvokeException {
		
		try {
			// Deleting also goes through an executer; its BizException becomes an InvokeException
			// like DAO failures elsewhere.
			new DeleteAssetTypeExecuter(assetTypeId, this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
		
	}
	@Override
	public AssetTypeVO getAssetType(String assetTypeId) throws InvokeException {
		try {
			AssetDao dao= new AssetDao(this.getBB2Account());
			return dao.getAssetType(assetTypeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

		
	}

	@Override
	public Collection<AssetTypeVO> findAllAssetTypes(int startIndex, int recordLimit)
			throws InvokeException {
		try {
			AssetDao dao= new AssetDao(this.getBB2Account());
			return dao.findAllAssetTypes(startIndex, recordLimit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllAssetTypesCount() throws InvokeException {
		try {
			AssetDao dao= new AssetDao(this.getBB2Account());
			return dao.getAllAssetTypesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	
	@Override
	
	public Collection<AssetUsageVO> addAssetUsage(AssetUsageVO vo) throws InvokeException {
		
		try {
			AssetDao dao=new AssetDao(getBB2Account());
			return dao.addAssetUsage(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	
	public void deleteAssetUsage(AssetUsagePK pk) throws InvokeException {
		
		try {
			AssetDao dao=new AssetDao(getBB2Account());
			dao.deleteAssetUsage(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public void updateAssetUsage(AssetUsageVO vo) throws InvokeException {

		try {
			AssetDao dao=new AssetDao(getBB2Account());
			dao.updateAssetUsage(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public AssetUsageVO getAssetUsagebyPk(AssetUsagePK pk) throws InvokeException {
		try {
			AssetDao dao=new AssetDao(getBB2Account());
			return dao.getAssetUsagebyPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public Collection<AssetUsageVO> getAssetUsageById(String assetid) throws InvokeException {
		try {
			AssetDao dao=new AssetDao(getBB2Account());
			return dao.getAssetUsageById(assetid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressIdSet(String[] includeAddressId, 
			String[] excludeAddressId,String company,String currency,Date fromDate,Date toDate)
			throws InvokeException{
		try {
			AccountARDao dao = new AccountARDao(getBB2Account());
			// Offset 0 and Integer.MAX_VALUE as the limit fetch every matching row in one call,
			// with no paging; a large customer set is returned whole.
			return dao.findARToBatchReceivebyAddressIdSet(includeAddressId, excludeAddressId,company, currency, fromDate, toDate, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}
	@Override
	public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressId(String addressId, 
			String company,String currency,Date fromDate,Date toDate) 
			throws InvokeException{
		try {
			AccountARDao dao = new AccountARDao(getBB2Account());
			// Same unpaged fetch as the address-set variant: offset 0 and Integer.MAX_VALUE as the
			// limit.
			return dao.findARToBatchReceivebyAddressId(addressId, company,currency, fromDate, toDate, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}
	@Override
	public int getARCountByAddressIdSet(String[] includeAddressId, String[] excludeAddressId,String company,
			String currency,Date fromDate,Date toDate) throws InvokeException {
		try {
			AccountARDao dao = new AccountARDao(getBB2Account());
			return dao.getARCountByAddressIdSet(includeAddressId, excludeAddressId, company,currency, fromDate, toDate );
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<TempArApAgingVO> findARbyAddressIdSet(

			String[] includeAddressId, String[] excludeAddressId,
			boolean showSubaddress, boolean agingView, Date asof, int offSet,
			int max) throws InvokeException {
		
		try {
			TempArApDao dao = new TempArApDao(getBB2Account());
			// The literal true is passed as a fixed flag and the current user name is passed
			// along; the call reuses the showSubaddress, agingView and asof values so it matches
			// the count in getARCountByAddressIdSet with the same arguments.
			return dao.findARbyAddressIdSet(includeAddressId, excludeAddressId, showSubaddress, agingView, asof, true,this.getBB2Account().getUserName(),offSet, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARCountByAddressIdSet(String[] includeAddressId,
			String[] excludeAddressId, boolean showSubaddress,
			boolean agingView, Date asof) throws InvokeException {
		try {
			TempArApDao dao = new TempArApDao(getBB2Account());
			// Takes the same arguments and the same true flag and user name as
			// findARbyAddressIdSet, so a page total and its pages agree only while both pass
			// identical filters.
			return dao.getAPARCountByAddressIdSet(includeAddressId, excludeAddressId, showSubaddress, agingView, asof, true,this.getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementListResult> findCustomerStatements(String customerId, String currency,
			Date fromDate, Date toDate, int offSet, int max) throws InvokeException {
		try {
			AccountARDao dao = new AccountARDao(getBB2Account());
			return dao.findCustomerStatements(customerId, currency, fromDate, toDate, offSet, max) ;
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(
		String customerId, Date asOf, String currency) throws InvokeException {
			try {
				AccountARDao dao = new AccountARDao(getBB2Account());
				// The single customer id is wrapped in a one-element include array and the exclude
				// set is null, reusing the multi-customer DAO query; offset 0 and
				// Integer.MAX_VALUE return all totals.
				return dao.findCustomerStatementsTotal(new String[]{customerId}, null, asOf, currency, 0, 
						Integer.MAX_VALUE);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
	}
	
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(
			String customerId, String idType, Date asOf,String currency)
			throws InvokeException {
		try {
			AccountARDao dao = new AccountARDao(getBB2Account());
			// Same as the overload without idType, but idType is passed through to the DAO; the
			// include array holds only customerId and nothing is excluded.
			return dao.findCustomerStatementsTotal(new String[]{customerId}, null, idType, asOf, currency, 0,
					Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(
			String customerId, Date asOf, String currency) throws InvokeException {
			try {
				AccountARDao dao = new AccountARDao(getBB2Account());
				// Prepay totals use the same one-element include array, null exclude set and
				// unpaged range as findCustomerStatementsTotal.
				return dao.findCustomerPrepayStatementsTotal(new String[]{customerId}, null, asOf, currency, 0, 
						Integer.MAX_VALUE);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
	}
	
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(
			String customerId, String idType, Date asOf,String currency)
			throws InvokeException {
		try {
			AccountARDao dao = new AccountARDao(getBB2Account());
			// Prepay variant that also passes idType; one customer included, none excluded, all
			// rows returned.
			return dao.findCustomerPrepayStatementsTotal(new String[]{customerId}, null, idType, asOf, currency, 0,
					Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public Collection<CustomerStatementTotalResult> findAgingARs(String[] includeCustomerId,
			String[] excludeCustomerId, boolean showSubaddress, boolean useAsOf, Date asOf, int firstIndex, int length)
			throws InvokeException {
		
		try {
			TempArApDao dao = new TempArApDao (getBB2Account());
			// The current user name goes to the DAO together with the filters, so results for the
			// same filters can depend on who is logged in; getAgingARsCount passes the same name
			// so counts line up with pages.
			return dao.findAgingARs(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, this.getBB2Account().getUserName(), firstIndex,length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAgingARsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean showSubaddress,
			boolean useAsOf, Date asOf) throws InvokeException {
		try {
			TempArApDao dao = new TempArApDao (getBB2Account());
			return dao.getAgingARsCount(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, this.getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}
	@Override
	public Collection<InvoiceAgingItemListResult> findAgingARItems(String[] includeCustomerId,
			String[] excludeCustomerId, boolean showSubaddress, boolean useAsOf, Date asOf, int firstIndex, int length)
			throws InvokeException {
		try {
			TempArApDao dao = new TempArApDao (getBB2Account());
			return dao.findAgingARItems(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, this.getBB2Account().getUserName(), firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public int getAgingARItemsCount(String[] includeCustomerId, String[] excludeCustomerId,
			boolean showSubaddress, boolean useAsOf, Date asOf) throws InvokeException {
		try {
			TempArApDao dao = new TempArApDao (getBB2Account());
			return dao.getAgingARItemsCount(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, this.getBB2Account().getUserName() );
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public String makePurchaseOrderPrepayNumber(PrepayAgent prepay)
			throws InvokeException {
		try {
			// The executer's result is cast to String; a non-String result would fail with
			// ClassCastException, which is not wrapped in InvokeException.
			return (String)new MakePurchaseOrderPrepayExecuter(prepay,this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ApPrepayVO getApPrepayByPK(String appNumber) throws InvokeException {
		try {
			AccountAPPrepayDao dao= new AccountAPPrepayDao(getBB2Account());
			return dao.getApPrepayByPK(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BigDecimal getPOTotalByAPPNumber(String appNumber) throws InvokeException{
		try {
			AccountAPPrepayDao dao= new AccountAPPrepayDao(getBB2Account());
			return dao.getPOTotalByAPPNumber(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public String updateApPrepay(ApPrepayVO vo, BizboxUserVO user)
			throws InvokeException {
		try {
			// The caller-supplied user is passed to the executer alongside the session account;
			// the result is cast to String.
			return (String)new UpdateApPrepayExecuter(vo,user,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ApPrepayVO> findApPrepay(String appNumber,
			String vendorId, String requestor, String status, Date fromDate,
			Date toDate, int offSet, int max) throws InvokeException {
		try {
			AccountAPPrepayDao dao= new AccountAPPrepayDao(getBB2Account());
			return dao.findApPrepay(appNumber, vendorId, requestor, status, fromDate, toDate, offSet, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getApPrepayCount(String appNumber, String vendorId,
			String requestor, String status, Date fromDate, Date toDate) throws InvokeException {
		try {
			AccountAPPrepayDao dao= new AccountAPPrepayDao(getBB2Account());
			return dao.getApPrepayCount(appNumber, vendorId, requestor, status, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ApPrepayVO> findApPrepayTotal(String appNumber,
                                                    String vendorId, String requestor, String status, Date fromDate,
                                                    Date toDate, int offSet, int max) throws InvokeException {
		
		try {
			AccountAPPrepayDao dao= new AccountAPPrepayDao(getBB2Account());
			return dao.findApPrepayTotal(appNumber, vendorId, requestor, status, fromDate, toDate, offSet, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}

	@Override
	public Collection<APPrepayInfoResult> findAPPrepayToBatchPaymentbyAddressIdSet(
                                                                                   String[] includeAddressId, String[] excludeAddressId,
                                                                                   String company, Date fromDate, Date toDate)
			throws InvokeException {
		try {
			AccountAPPrepayDao dao = new AccountAPPrepayDao(getBB2Account());
			// Batch payment candidates are read unpaged: offset 0 with Integer.MAX_VALUE as the
			// limit.
			return dao.findAPPrepayToBatchPaymentbyAddressIdSet(includeAddressId,excludeAddressId, company, fromDate, toDate,0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public String setupCheckRunPrepayment(ApPrepaymentCheckRunItemAgent agent)
			throws InvokeException {
		try {
			return (String)new SetUpPrepaymentExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountPayableCheckVO addSinglePrepaymentCheck(MakePrepaymentCheckAgent agent)
			throws InvokeException {
		try {
			// The executer's result is cast to AccountPayableCheckVO; only BizException is turned
			// into InvokeException.
			return (AccountPayableCheckVO)new MakePrepaymentCheckExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public String setupAPPrepayWireTransfer(
			PrepaymentWireTransferAgent wiretransfer) throws InvokeException {
		try{
			return (String)new SetUpAPPrepayWireTransferExecuter(wiretransfer, this.getBB2Account()).execute();
		} catch (BizException e){
			throw new InvokeException(e);
		}
	}
	@Override
	public String makeSalesOrderPrepayNumber(PrepayAgent prepay)
			throws InvokeException {
		try {
			// Sales order counterpart of makePurchaseOrderPrepayNumber; the String cast applies
			// the same way.
			return (String)new MakeSalesOrderPrepayExecuter(prepay,this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public ArPrepayVO getArPrepayByPK(String prepayNumber) throws InvokeException {
		try {
			AccountARPrepayDao dao= new AccountARPrepayDao(getBB2Account());
			return dao.getArPrepayByPK(prepayNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BigDecimal getSOTotalByARPNumber(String arpNumber) throws InvokeException{
		try {
			AccountARPrepayDao dao= new AccountARPrepayDao(getBB2Account());
			return dao.getSOTotalByARPNumber(arpNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public String updateArPrepay(ArPrepayVO vo)
			throws InvokeException {
		try {
			// Unlike updateApPrepay, no separate user is passed; only the session account reaches
			// the executer.
			return (String)new UpdateArPrepayExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ArPrepayVO> findArPrepay(String arpNumber,
			String customerId, String status, Date fromDate,
			Date toDate, int offSet, int max) throws InvokeException {
		try {
			AccountARPrepayDao dao= new AccountARPrepayDao(getBB2Account());
			return dao.findArPrepay(arpNumber, customerId, status, fromDate, toDate, offSet, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getArPrepayCount(String arpNumber, String customerId,
			String status, Date fromDate, Date toDate) throws InvokeException {
		try {
			AccountARPrepayDao dao= new AccountARPrepayDao(getBB2Account());
			return dao.getArPrepayCount(arpNumber, customerId, status, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

}
