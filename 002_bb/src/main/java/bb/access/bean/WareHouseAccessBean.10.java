package bb.access.bean;

import bb.access.dao.PhysicalInventoryDao;
import bb.access.dao.ShipperDao;
import bb.access.dao.VgDao;
import bb.access.dao.WareHouseAuditDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.biz.war.executer.AddPartClassExecuter;
import bb.biz.war.executer.DeletePartClassExecuter;
import bb.biz.war.executer.InitQaReceiverExecuter;
import bb.biz.war.executer.MakeAuditInventoryReportExecuter;
import bb.biz.war.executer.MakeInSipAuditExecuter;
import bb.biz.war.executer.MakeMonthlyInventoryReportExecuter;
import bb.biz.war.executer.PullFromWorkOrderPartDetailExecuter;
import bb.biz.war.executer.PutParttoInQAExecuter;
import bb.biz.war.executer.RebackInQAtoWarehouseExecuter;
import bb.biz.war.executer.SetNCRNumberForPartInQAExecuter;
import bb.biz.war.executer.UpdatePartClassExecuter;
import bb.common.AuditPartInQAResult;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.HighUsagePartResult;
import bb.common.HistoricalInventoryTotalResult;
import bb.common.HistoricalInventoryVO;
import bb.common.InSipAudittListResult;
import bb.common.InventoryAuditReportResult;
import bb.common.InventoryMonthReport;
import bb.common.InventoryReportListResult;
import bb.common.InventoryTotalCostResult;
import bb.common.InvokeException;
import bb.common.PartClassVO;
import bb.common.PartInQAResult;
import bb.common.PartInQAVO;
import bb.common.PartOnHandAuditResult;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.PartWithoutLocateResult;
import bb.common.PullFromWorkOrderPartDetailAgent;
import bb.common.PuttoInQAAgent;
import bb.common.RebackInQAAgent;
import bb.common.SalesOrderShipDateListResult;
import bb.common.ToolOnhandVO;
import bb.common.VendorPartPK;
import bb.common.VendorPartVO;
import bb.common.box.WarehouseBox;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Warehouse facade: every method builds a fresh DAO or executer bound to getBB2Account() for that
 * single call, so no state is kept between calls. Each checked DBAccessException or BizException
 * is rethrown wrapped in InvokeException, which is the only checked exception callers see.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox{
	
	/******************************VendorGroup Related ******************************/
	public void updateVendorPart(VendorPartVO vo) throws InvokeException {
		try {
			new VgDao(getBB2Account()).updateVendorPart(vo);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public void deleteVendorPart(VendorPartPK vendor) throws InvokeException {
		try {
			new VgDao(getBB2Account()).deleteVendorPart(vendor);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * The paging pair firstIndex and maxLength goes to the DAO unchanged; getVendorPartsCount
	 * takes the same seven filters so callers can compute the page count.
	 */
	public Collection<VendorPartVO> findVendorParts(String vendorPartNumberLike, String vendorPartNumberType, String vendorPartNumberFrom, String vendorIDLike,
			String partNumberLike, String partNumberType, String partNumberFrom, int firstIndex, int maxLength) throws InvokeException {
		try {
			return (new VgDao(getBB2Account())).findVendorParts(vendorPartNumberLike,
							vendorPartNumberType, vendorPartNumberFrom, vendorIDLike, partNumberLike,
							partNumberType, partNumberFrom, firstIndex,
							maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getVendorPartsCount(String vendorPartNumberLike, String vendorPartNumberType, String vendorPartNumberFrom,String vendorIDLike,
			String partNumberLike, String partNumberType, String partNumberFrom) throws InvokeException {
		try {
			return (new VgDao(getBB2Account()))
					.getVendorPartsCount(vendorPartNumberLike, vendorPartNumberType,
							vendorPartNumberFrom, vendorIDLike, partNumberLike,
							partNumberType, partNumberFrom);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}		

	
	public Collection<PartInQAVO> getAllPartInQAsfor(BB2Part part, String ncrNumber) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getAllPartInQAsfor(part,ncrNumber);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public void rebackInQAtoWareHouse(HashSet<RebackInQAAgent> needReback) throws InvokeException {
		try {
			// The whole set goes to one executer call, so a BizException covers the batch as a
			// whole; this method does not report which entries were processed.
			new RebackInQAtoWarehouseExecuter(needReback, getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<PartOnhandVO> findPartOnhandByPk(PartPK pk) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findPartOnhandByPartPk(pk);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<ToolOnhandVO> findToolOnhandByPk(PartPK pk) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findToolOnhandByPartPk(pk);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	/**
	 * Paged partner of getPartOnhandIsZeroByPartCount; both take the same PartPK.
	 */
	public Collection<PartOnhandVO> findPartOnhandIsZeroByPart(PartPK pk, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findPartOnhandIsZeroByPart(pk, firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public int getPartOnhandIsZeroByPartCount(PartPK pk) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getPartOnhandIsZeroByPartCount(pk);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public boolean isLocationExist(String locationId) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).isLocationExist(locationId);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	/**
	 * passFlag, pnLike and pnType must match what is passed to getPartWithOnHandCount for paging
	 * totals to line up.
	 */
	public Collection<PartWithoutLocateResult> findPartWithOnHandList(boolean passFlag,String pnLike, String pnType,int firstIndex, int maxLength) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findPartWithOnHandList(passFlag,pnLike,pnType,firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getPartWithOnHandCount(boolean passFlag,String pnLike, String pnType) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getPartWithOnHandCount(passFlag,pnLike,pnType);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public Collection<PartWithoutLocateResult> findPartWithoutLocationList(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findPartWithoutLocationList(pk,firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public int getPartWithoutLocationCount(PartPK pk) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getPartWithoutLocationCount(pk);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	/**
	 * The array of dates is passed through, and the DAO returns the array of amounts; this method
	 * checks neither length.
	 */
	public BigDecimal[] getTransferOrderInventoryAmount(Date[] date) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getTransferOrderInventoryAmount(date);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public Collection<InventoryMonthReport> findInventoryMonthReportTotal(Date beginDate, Date endDate,
			String partNumberLike, String partTypeLike)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findInventoryMonthReportTotal(beginDate, endDate, partNumberLike, partTypeLike);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	/**
	 * Paged form of findInventoryMonthReportTotal; getInventoryMonthReportCount takes the same
	 * four filters.
	 */
	public Collection<InventoryMonthReport> findInventoryMonthReport(Date beginDate, Date endDate,
			String partNumberLike, String partTypeLike,int firstIndex, int maxLength)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findInventoryMonthReport(beginDate, endDate, partNumberLike, partTypeLike,firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public int getInventoryMonthReportCount(Date beginDate, Date endDate, String partNumberLike, String partTypeLike)
			throws InvokeException {
				try {
					return (new WareHouseInventoryDao(getBB2Account())).getInventoryMonthReportCount(beginDate, endDate, partNumberLike, partTypeLike);
				} catch (DBAccessException ex) {
					throw new InvokeException(ex);
				}
	}
	public Collection<PartInQAVO> getAllPartInQAsWithoutNCR(BB2Part part) throws InvokeException {
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getAllPartInQAsWithoutNCR(part);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public void putParttoInQA(HashSet<PuttoInQAAgent> needPutTOInQA,
			String ncrNumber) throws InvokeException {
		try {
			// The single ncrNumber is applied to every agent in the set by one executer run; a
			// failure comes back as one InvokeException.
			new PutParttoInQAExecuter(needPutTOInQA,ncrNumber,getBB2Account()).execute();
		}  catch (BizException ex) {
			throw new InvokeException(ex);
		}		
	}
	public void pullFromWorkOrderPartDetail(HashSet<PullFromWorkOrderPartDetailAgent> needPutTOInQA,
			String ncrNumber) throws InvokeException {
		try {
			// The parameter is named needPutTOInQA but holds PullFromWorkOrderPartDetailAgent
			// entries; it goes to the pull executer together with ncrNumber.
			new PullFromWorkOrderPartDetailExecuter(needPutTOInQA,ncrNumber,getBB2Account()).execute();
		}  catch (BizException ex) {
			throw new InvokeException(ex);
		}				
	}
	
	public void linkNCRtoPartInQA(HashSet<Integer> needLinkToNCR,
			String ncrNumber) throws InvokeException {
		try {
			// The Integer set is passed as is to the executer along with ncrNumber; any duplicate
			// entries are already collapsed by the HashSet.
			new SetNCRNumberForPartInQAExecuter(needLinkToNCR,ncrNumber,getBB2Account()).execute();
		}  catch (BizException ex) {
			throw new InvokeException(ex);
		}					
	}
	public PartInQAResult getPartsInQAsWithoutNCR(BB2Part part)throws InvokeException{
		try {
			// The executer result is cast to PartInQAResult; a different return type surfaces as
			// ClassCastException, not InvokeException.
			return (PartInQAResult)new InitQaReceiverExecuter(part,getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}			
	}
	public Collection<PartInQAVO> findAllPartInQAsWithoutNCR(BB2Part part, int firstIndex, int maxLength)throws InvokeException{		
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findAllPartInQAsWithoutNCR(part,firstIndex,maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	public int getAllPartInQAsWithoutNCRCount(BB2Part part)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getAllPartInQAsWithoutNCRCount(part);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public Collection<AuditPartInQAResult> findTotalAuditPartInQA(String pnLike, String pnType, String pnFrom, int firstIndex, int maxLength)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findTotalAuditPartInQA(pnLike,pnType,pnFrom,firstIndex,maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public int getTotalAuditPartInQACount(String pnLike, String pnType, String pnFrom)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getTotalAuditPartInQACount(pnLike,pnType,pnFrom);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public Collection<AuditPartInQAResult> getAuditPartInQA(String pnLike, String pnType, String pnFrom)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getAuditPartInQA(pnLike,pnType,pnFrom);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}	
	}
	
	public int getHighUsagePartResultsCount() throws InvokeException {
		try {
			// Passing null here is what separates this no-argument count from a filtered one;
			// findHighUsagePartResults passes the same null so the count and the pages match.
			return (new WareHouseInventoryDao(getBB2Account())).getHighUsagePartCount(null);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	public Collection<HighUsagePartResult> findHighUsagePartResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			// Must use the same null first argument as getHighUsagePartResultsCount, otherwise the
			// page total shown to callers would not match the rows returned.
			return (new WareHouseInventoryDao(getBB2Account())).findHighUsagePart(null,firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}		
	/**
	 * len is passed to the audit DAO together with the part number pattern and start date; the
	 * prefixes returned can then go to getPartPKsToAudit.
	 */
	public Collection<String> getPartNumPrefix(int len,String partNumberLike,Date startDate) throws InvokeException{
		try {
			return (new WareHouseAuditDao(getBB2Account())).getPartNumPrefix(len,partNumberLike,startDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	
	public int getTotalPartToAuditCount(String pnLike,Date startDate)  throws InvokeException{
		try {
			return (new WareHouseAuditDao(getBB2Account())).getPartCount(pnLike,startDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	
	/**
	 * Expects a prefix such as one returned by getPartNumPrefix, with the same startDate.
	 */
	public Collection<PartPK> getPartPKsToAudit(String pnPrefix,Date startDate)  throws InvokeException{
		try {
			return (new WareHouseAuditDao(getBB2Account())).getPartPKs(pnPrefix,startDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	
	public int getPartPKsToAuditCount(String pnPrefix,Date startDate)  throws InvokeException{
		try {
			return (new WareHouseAuditDao(getBB2Account())).getPartPKsCount(pnPrefix,startDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	public PartOnHandAuditResult getPartOnHandAuditResult(PartPK pk,Date startDate)  throws InvokeException{
		try {
			return (new WareHouseAuditDao(getBB2Account())).getPartOnHandAuditResult(pk,startDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}				
	}
	public Collection<SalesOrderShipDateListResult> findSalesOrderShipDateListResultsByDate(String shipperID, String vendorID,
					String partNumberLike,Date fromDate,Date toDate, int firstIndex, int maxLength)   throws InvokeException{
		try {
			return (new ShipperDao(getBB2Account())).findSalesOrderShipDateListResultsByDate(shipperID,vendorID,partNumberLike,fromDate,toDate,firstIndex,maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}			
	}
	public int getSalesOrderShipDateListResultsCountByDate(String shipperID, String vendorID, String partNumberLike,
			Date fromDate, Date toDate)  throws InvokeException{
		try {
			return (new ShipperDao(getBB2Account())).getSalesOrderShipDateListResultsCountByDate(shipperID,vendorID,partNumberLike,fromDate,toDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}			
	}
	public Collection<Date> findHistoricalInventoryDates(int firstIndex, int maxLength)throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findHistoricalInventoryDates(firstIndex,maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public int getHistoricalInventoryDatesCount() throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getHistoricalInventoryDatesCount();
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public Collection<PartPK> getPartsByHistoricalInventorys(
			String partNumberLike, String partTypeLike, Date beginship, Date endship) throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getPartsByHistoricalInventorys(partNumberLike,partTypeLike,beginship,endship);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	public Collection<HistoricalInventoryTotalResult> getHistoricalInventoryTotalResults(
			String partNumberLike, String partTypeLike,Date beginship, Date endship) throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getHistoricalInventoryTotalResults(partNumberLike,partTypeLike,beginship,endship);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	/**
	 * The call goes to findAllHistoricalInventorys on the DAO, despite this method's name;
	 * getHistoricalInventorysCount takes the same filters.
	 */
	public Collection<HistoricalInventoryVO> findHistoricalInventorys(String partNumberLike,
			String partTypeLike,Date date,boolean isPartOnhand, int firstIndex, int maxlength) throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).findAllHistoricalInventorys(partNumberLike,partTypeLike,date,isPartOnhand,firstIndex,maxlength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}			
	}
	public Collection<InventoryTotalCostResult> findHistoricalInventorysTotal(String partNumberLike, String partTypeLike,
			Date beginship, Date endship, boolean isOnhand) throws InvokeException {
		try {
			// The DAO method name is spelled findHisotricalInentorysTotal, and this call must keep
			// that spelling.
			return (new WareHouseInventoryDao(getBB2Account())).findHisotricalInentorysTotal(partNumberLike,partTypeLike,beginship,endship,isOnhand);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}			
	}
	public int getHistoricalInventorysCount(String partNumberLike,
			String partTypeLike,Date date,boolean isPartOnhand) throws InvokeException{
		try {
			return (new WareHouseInventoryDao(getBB2Account())).getHistoricalInventorysCount(partNumberLike,partTypeLike,date,isPartOnhand);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	public Collection<InventoryReportListResult> findInventoryReportList(String partNumberLike, String partTypeLike,Date beginship, Date endship, int firstIndex, int maxlength) throws InvokeException{
		try {			
			// The executer's execute() result is cast to List without a check, so if it returns
			// another type the cast fails here as a ClassCastException rather than as an
			// InvokeException. Paging arguments are passed through to the executer, not applied
			// here.
			return (List<InventoryReportListResult>)(new MakeMonthlyInventoryReportExecuter(partNumberLike,partTypeLike,beginship,endship,firstIndex,maxlength,getBB2Account()).execute());
		} catch (BizException ex) {			
			throw new InvokeException(ex);
		}			
	}
	public int getInventoryReportListCount(String partNumberLike, String partTypeLike,Date beginship, Date endship) throws InvokeException{
		try {			
			// The count goes straight to the DAO while the rows come from
			// MakeMonthlyInventoryReportExecuter, so a filter changed in only one of them makes
			// the count and the list disagree.
			return (new WareHouseInventoryDao(getBB2Account())).getInventoryReportListCount(partNumberLike,partTypeLike,beginship,endship);
		} catch (DBAccessException ex) {			
			throw new InvokeException(ex);
		}		
	}
	public InventoryAuditReportResult getAuditInventoryReport(PartPK partPK,Date beginship, Date endship) throws InvokeException{
		try {
			// The cast assumes the executer returns an InventoryAuditReportResult; a mismatch is
			// not wrapped in InvokeException.
			return ((InventoryAuditReportResult)(new MakeAuditInventoryReportExecuter(partPK,beginship,endship,getBB2Account()).execute()));
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}		
	}
	public Collection<InSipAudittListResult> findInSipAuditReport(String partNumberLike, String partTypeLike,String partFrom, int firstIndex, int maxlength) throws InvokeException{
		try {
			// Same unchecked List cast as the monthly report: a wrong result type from the
			// executer escapes as a ClassCastException, not an InvokeException.
			return (List<InSipAudittListResult>)(new MakeInSipAuditExecuter(partNumberLike,partTypeLike,partFrom,firstIndex,maxlength,getBB2Account()).execute());
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}			
	}
	public PartClassVO addPartClass(PartClassVO pcVO) throws InvokeException {
		try {
			// The returned PartClassVO comes from the executer, so callers should use it rather
			// than the pcVO passed in.
			return (PartClassVO)new AddPartClassExecuter(pcVO,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);			
		}
	}
	public PartClassVO updatePartClass(PartClassVO pcVO,boolean ifEditCount) throws InvokeException {
		try {
			// ifEditCount is handed to the executer unchanged; what it controls is decided there.
			// The returned VO comes from the executer.
			return (PartClassVO)new UpdatePartClassExecuter(pcVO,ifEditCount,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);			
		}
	}

	public PartClassVO getPartClassByID(String partClassID) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPartClassByID(partClassID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);			
		}
	}

	/**
	 * Deletion runs through an executer rather than straight through PhysicalInventoryDao, unlike
	 * the lookups below.
	 */
	public void deletePartClass(String partClassID) throws InvokeException {
		try {
			new DeletePartClassExecuter(partClassID,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);			
		}
	}

	public Collection<PartClassVO> findPartClasses(int firstIndex, int maxlength) throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).findPartClasses(firstIndex,maxlength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);			
		}
	}

	public int getPartClassesCount() throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).getPartClassesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);			
		}
	}

}
