package bb.access.bean;
import bb.access.dao.LogInventoryDao;
import bb.access.dao.NonproductivePickingShipperDao;
import bb.access.dao.OnloanReceiverDao;
import bb.access.dao.OnloanShipperDao;
import bb.access.dao.PhysicalInventoryDao;
import bb.access.dao.RMAReceiverDao;
import bb.access.dao.RtvShipperDao;
import bb.access.dao.SwapReceiverDao;
import bb.access.dao.SwapShipperDao;
import bb.access.dao.TransferReceiverDao;
import bb.access.dao.TransferShipperDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.dao.WareHouseShippingDao;
import bb.biz.war.executer.AddGateCardControlExecuter;
import bb.biz.war.executer.AddGateCardExecuter;
import bb.biz.war.executer.LocationInventoryReportExecuter;
import bb.biz.war.executer.MakeNonproductivePickingShipperExecuter;
import bb.biz.war.executer.ReviewGateCardExecuter;
import bb.biz.war.executer.UpdateGateCardControlExcuter;
import bb.biz.war.executer.UpdateGateCardExecuter;
import bb.common.BB2DoubleCost;
import bb.common.BizException;
import bb.common.CurrencyVO;
import bb.common.DBAccessException;
import bb.common.GateCardItemResult;
import bb.common.GateCardItemVO;
import bb.common.GateCardResult;
import bb.common.GateCardReviewVO;
import bb.common.GateCardVO;
import bb.common.InventoryListResult;
import bb.common.InventoryMonthReport;
import bb.common.InvokeException;
import bb.common.NonproductivePickingItemIssuedListResult;
import bb.common.OnloanReceiverItemPK;
import bb.common.OnloanReceiverItemVO;
import bb.common.OnloanShipperItemPK;
import bb.common.OnloanShipperItemVO;
import bb.common.PartIssueTotalResult;
import bb.common.PartPK;
import bb.common.PartWithExcessiveInventoryAllowanceListResult;
import bb.common.RMAReceiverItemPK;
import bb.common.RMAReceiverItemVO;
import bb.common.RtvShipperItemPK;
import bb.common.RtvShipperItemVO;
import bb.common.ShipperAgent;
import bb.common.ShippingResult;
import bb.common.SwapReceiverItemPK;
import bb.common.SwapReceiverItemVO;
import bb.common.SwapShipperItemPK;
import bb.common.SwapShipperItemVO;
import bb.common.TransferReceiverItemPK;
import bb.common.TransferReceiverItemVO;
import bb.common.TransferShipperItemPK;
import bb.common.TransferShipperItemVO;
import bb.common.WorkOrderItemIssuedTotalResult;
import bb.common.WorkOrderItemPK;
import bb.common.box.WarehouseBox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Warehouse facade behind WarehouseBox. Every method builds a new DAO or executer for the call
 * from getBB2Account(), so the bean keeps no state between calls. Each call only converts the
 * checked DBAccessException or BizException into InvokeException, with the original as its cause;
 * unchecked exceptions pass through unwrapped.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox{

	@Override
	public ShippingResult getNonproductivePickingShippingResult(
			String pickingNumber, Map parameters) throws InvokeException {
		try {
			return new NonproductivePickingShipperDao(getBB2Account()).getNonproductivePickingShippingResult(pickingNumber, parameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of results starting at firstIndex, at most maxLength rows. For the same costMonth,
	 * the total comes from getNonproductivePickingItemIssuedTotal.
	 */
	@Override
	public Collection<NonproductivePickingItemIssuedListResult> findNonproductivePickingItemIssuedList(
			String costMonth,int firstIndex,int maxLength) throws InvokeException {
		try {
			return new NonproductivePickingShipperDao(getBB2Account()).findNonproductivePickingItemIssuedList(costMonth,firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BB2DoubleCost getNonproductivePickingItemIssuedTotal(String costMonth)
			throws InvokeException {
		try {
			return new NonproductivePickingShipperDao(getBB2Account()).getNonproductivePickingItemIssuedTotal(costMonth);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	/**
	 * The executer's result is cast to Integer. If execute() returns some other type, the
	 * ClassCastException is thrown unwrapped, because only BizException is caught here.
	 */
	@Override
	public Integer makeNonproductivePickingShipper(ShipperAgent agent)
			throws InvokeException {
		try {
			// A new executer is built for each call from the agent and the current account, so no
			// executer state carries over from one shipment to the next.
			return (Integer)new MakeNonproductivePickingShipperExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * Paged list. getNonproductivePickingIssuedItemsCount takes the same filters without the
	 * paging pair. A change to the filters in one method must also be made in the other, or the
	 * page count will not match the rows.
	 */
	@Override
	public List findNonproductivePickingIssuedItems(Date dateShippedFrom,
			Date dateShippedTo, String id, String ship,
			String itemNumber, String partNumberLike,
			String partAliasLike, String partFamilyLike,
			String orderNumber, String[] branches, String picker,
			String project, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonproductivePickingShipperDao(getBB2Account()).findNonproductivePickingIssuedItems(dateShippedFrom, dateShippedTo, id, ship, itemNumber, partNumberLike, partAliasLike, partFamilyLike, orderNumber, branches, picker, project, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the filters of findNonproductivePickingIssuedItems, with the arguments passed in
	 * the same order.
	 */
	@Override
	public int getNonproductivePickingIssuedItemsCount(Date dateShippedFrom,
			Date dateShippedTo, String id, String ship,
			String itemNumber, String partNumberLike,
			String partAliasLike, String partFamilyLike,
			String orderNumber, String[] branches, String picker,
			String project) throws InvokeException {
		try {
			return new NonproductivePickingShipperDao(getBB2Account()).getNonproductivePickingIssuedItemsCount(dateShippedFrom, dateShippedTo, id, ship, itemNumber, partNumberLike, partAliasLike, partFamilyLike, orderNumber, branches, picker, project);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * Totals are built from their own filter list, which has no partFamilyLike argument. The
	 * matching rows depend on the arguments passed here, not on those of the paged list.
	 */
	@Override
	public PartIssueTotalResult getNonproductivePickingIssueTotalResult(
			Date dateShippedFrom, Date dateShippedTo, String id,
			String shipperNumber, String npItemNumber,
			String partNumberLike, String partAliasLike,
			String orderNumber, String[] branches, String picker,
			String project) throws InvokeException {
		try {
			return new NonproductivePickingShipperDao(getBB2Account()).getNonproductivePickingIssueTotalResult(dateShippedFrom, dateShippedTo, id, shipperNumber, npItemNumber, partNumberLike, partAliasLike, orderNumber, branches, picker, project);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * The report filters go to the executer's constructor, and only the paging pair goes to the
	 * query method. The count and total methods below build the executer with the same five
	 * filters.
	 */
	@Override
	public Collection<InventoryMonthReport> findLocationInventoryReport(
			Date fromDate, Date toDate, String pn, String partType, String location,int firstIndex,int maxLength)
			throws InvokeException {
		try {
			// Only DBAccessException is caught here, not BizException, because this is a query
			// method on the executer, not execute().
			return new LocationInventoryReportExecuter(fromDate,toDate,pn,partType,location,getBB2Account()).findLocationInventoryReport(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * Row count for the same fromDate, toDate, pn, partType and location used by
	 * findLocationInventoryReport.
	 */
	@Override
	public int getLocationInventoryReportCount(Date fromDate, Date toDate,
			String pn, String partType, String location) throws InvokeException {
		try {
			return new LocationInventoryReportExecuter(fromDate,toDate,pn,partType,location,getBB2Account()).getLocationInventoryReportCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One summary row for the same filters as the report and its count.
	 */
	@Override
	public InventoryMonthReport getLocationInventoryReportTotal(Date fromDate,
			Date toDate, String pn, String partType, String location)
			throws InvokeException {
		try {
			return new LocationInventoryReportExecuter(fromDate,toDate,pn,partType,location,getBB2Account()).getLocationInventoryReportTotal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single-item lookups by primary key. Each item type has its own DAO, so a new item type needs
	 * its own DAO and its own method.
	 */
	@Override
	public TransferReceiverItemVO getTransferReceiverItemByPk(
			TransferReceiverItemPK pk) throws InvokeException {
		try {
			return new TransferReceiverDao(getBB2Account()).getTransferReceiverItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RMAReceiverItemVO getRMAReceiverItemByPk(RMAReceiverItemPK pk)
			throws InvokeException {
		try {
			return new RMAReceiverDao(getBB2Account()).getRMAReceiverItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public SwapReceiverItemVO getSwapReceiverItemByPk(SwapReceiverItemPK pk)
			throws InvokeException {
		try {
			return new SwapReceiverDao(getBB2Account()).getSwapReceiverItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OnloanReceiverItemVO getOnloanReceiverItemByPk(
			OnloanReceiverItemPK pk) throws InvokeException {
		try {
			return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RtvShipperItemVO getRtvShipperItemByPk(RtvShipperItemPK pk)
			throws InvokeException {
		try {
			return new RtvShipperDao(getBB2Account()).getRtvShipperItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public SwapShipperItemVO getSwapShipperItemByPk(SwapShipperItemPK pk)
			throws InvokeException {
		try {
			return new SwapShipperDao(getBB2Account()).getSwapShipperItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public TransferShipperItemVO getTransferShipperItemByPk(
			TransferShipperItemPK pk) throws InvokeException {
		try {
			return new TransferShipperDao(getBB2Account()).getTransferShipperItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OnloanShipperItemVO getOnloanShipperItemByPK(
			OnloanShipperItemPK pk) throws InvokeException {
		try {
			return new OnloanShipperDao(getBB2Account()).getOnloanShipperItemByPK(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged issued totals. getIssuedPartTotalCount must get the same pk, partPk, relatedDoc,
	 * modelNumber, common, dateType, start and end values, or the page count will not match.
	 */
	@Override
	public ArrayList<WorkOrderItemIssuedTotalResult> findIssuedPartTotal(WorkOrderItemPK pk,
			PartPK partPk,String relatedDoc, String modelNumber, String common, String dateType,
			Date start, Date end,int firstIndex,int maxLength) throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).findIssuedPartTotal(pk,partPk, relatedDoc, modelNumber, common, dateType, start, end, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getIssuedPartTotalCount(WorkOrderItemPK pk,PartPK partPk,String relatedDoc,
			String modelNumber, String common, String dateType, Date start, Date end)
			throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getIssuedPartTotalCount(pk,partPk, relatedDoc, modelNumber, common, dateType, start, end);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * showUnCommittedOnly is passed on as a String, not a boolean. How its value is read is left
	 * to PhysicalInventoryDao.
	 */
	@Override
	public List findPhysicalInventoryListResultsForSpecificWarehouse(int worksheetNumber,
			int pageNumber, String pnLike, String partType, String location,
			String countedBy, String showUnCommittedOnly, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new PhysicalInventoryDao(getBB2Account()).findPhysicalInventoryListResultsForSpecificWarehouse(worksheetNumber, pageNumber, pnLike, partType, location, countedBy, showUnCommittedOnly, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * This uses firstItem and maxLen as the paging pair.
	 * getInventoryNotUsedInMonthsResultsforAppCount takes the same date.
	 */
	@Override
	public List findInventoryNotUsedInMonthsResultsforApp(Date date,
			int firstItem, int maxLen) throws InvokeException {
		try {
			return new LogInventoryDao(getBB2Account()).findInventoryNotUsedInMonthsResultsforApp(date, firstItem, maxLen);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInventoryNotUsedInMonthsResultsforAppCount(Date date)
			throws InvokeException {
		try {
			return new LogInventoryDao(getBB2Account()).getInventoryNotUsedInMonthsResultsforAppCount(date);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List findOnhandQualityStatue(Date d) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findOnhandQualityStatue(d);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	/**
	 * The paged list filters on productCode, date and todate. The count method below takes only
	 * productCode, so it counts without the date range.
	 */
	@Override
	public Collection<InventoryListResult> findInventoryListWithMinAndMaxQty(
			String productCode, Date date, Date todate, int firstIndex, int maxLength)
			throws InvokeException {
		 try {
			return new WareHouseInventoryDao(getBB2Account()).findInventoryListWithMinAndMaxQty(productCode,date,todate,firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getInventoryListResultCountOnlyWithMinAndMaxQty(String productCode)
			throws InvokeException {
		 try {
				return new WareHouseInventoryDao(getBB2Account()).getInventoryListResultCountOnlyWithMinAndMaxQty(productCode);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
	}
	

	/**
	 * Paged totals per product code. The row count comes from getInventoryTotalCountByProductCode.
	 */
	@Override
	public Collection<InventoryListResult> findInventoryTotalByProductCode(
			String productCode,int firstItemIndex,int length) throws InvokeException {
		 try {
			return new WareHouseInventoryDao(getBB2Account()).findInventoryTotalByProductCode(productCode,firstItemIndex,length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInventoryTotalCountByProductCode(String productCode)
			throws InvokeException {
		 try {
			return new WareHouseInventoryDao(getBB2Account()).getInventoryTotalCountByProductCode(productCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals are keyed by currency, so amounts in different currencies stay apart instead of being
	 * summed together.
	 */
	@Override
	public Map<CurrencyVO, BigDecimal> getRMAReceiverWithoutCMListResultsTotal(
			String rmaNumber) throws InvokeException {
		 try {
			return new RMAReceiverDao(getBB2Account()).getRMAReceiverWithoutCMListResultsTotal(rmaNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This overload creates a gate card from a department ID. The overload that takes a GateCardVO
	 * uses the same executer with a filled value object. Both cast the result of execute() to
	 * GateCardVO.
	 */
	@Override
	public GateCardVO addGateCard(String departmentID) throws InvokeException {
		 try {
			return (GateCardVO)new AddGateCardExecuter(departmentID,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public GateCardVO getGateCardByGCNumber(String gcNumber)
			throws InvokeException {
		 try {
			return new WareHouseInventoryDao(getBB2Account()).getGateCardByGCNumber(gcNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * The executer's result is cast to String. A result of another type fails with an unwrapped
	 * ClassCastException.
	 */
	@Override
	public String updateGateCard(GateCardVO vo) throws InvokeException {
		 try {
			return (String)new UpdateGateCardExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Paged search by gcNumber. getGateCardCount gives the matching total.
	 */
	@Override
	public Collection<GateCardResult> findGateCard(
			String gcNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findGateCard(gcNumber,firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	@Override
	public int getGateCardCount(String gcNumber) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getGateCardCount(gcNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	@Override
	public GateCardVO addGateCard(GateCardVO vo) throws InvokeException {
		try {
			return (GateCardVO)new AddGateCardExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion goes through WareHouseShippingDao, while gate card reads and searches here go
	 * through WareHouseInventoryDao.
	 */
	@Override
	public void deleteGateCard(GateCardVO vo) throws InvokeException {
		try {
			new WareHouseShippingDao(getBB2Account()).deleteGateCard(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}

	@Override
	public List<GateCardItemVO> findGateCardItemResult(String partNumber, String partType,
			String poi, String soi, String status)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findGateCardItemResult(partNumber, partType, poi, soi, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public List<GateCardVO> findGateCardResult(String ncr,String status)
			throws InvokeException {
		try{
			return new WareHouseInventoryDao(getBB2Account()).findGateCardResult(ncr,status);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Review runs as an executer, not a plain DAO read, and its result is cast to GateCardVO.
	 */
	@Override
	public GateCardVO reviewGateCard(String gcNumber) throws InvokeException {
		try {
			return (GateCardVO)new ReviewGateCardExecuter(gcNumber,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer's result is cast to GateCardReviewVO, and only BizException is wrapped.
	 */
	@Override
	public GateCardReviewVO updateGateCardControl(GateCardReviewVO vo)
			throws InvokeException {
		try {
			return (GateCardReviewVO)new UpdateGateCardControlExcuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This creates a control entry for employeeId. It can be looked up with
	 * getGateCardControlByEmployeeId and removed with deleteGateCardControl using the same ID.
	 */
	@Override
	public GateCardReviewVO addGateCardControl(String employeeId)
			throws InvokeException {
		try {
			return (GateCardReviewVO)new AddGateCardControlExecuter(employeeId,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of all control entries. getAllGateCardControlCount returns the total as an
	 * Integer.
	 */
	@Override
	public List<GateCardReviewVO> findAllGateCardControl(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findAllGateCardControl(firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Integer getAllGateCardControlCount() throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getAllGateCardControlCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GateCardReviewVO getGateCardControlByEmployeeId(String employeeId)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getGateCardControlByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteGateCardControl(String employeeId) throws InvokeException {
		try {
			new WareHouseInventoryDao(getBB2Account()).deleteGateCardControl(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}


	/**
	 * Count for the same filters and parameter map as
	 * findPartWithExcessiveInventoryAllowanceListResults. Both receive the map as given.
	 */
	@Override
	public Integer getPartWithExcessiveInventoryAllowanceListResultsCount(
			String partNumber, String partType, String partDesc, String status, Date startMon,
			Date endMon, Map paramters) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryAllowanceListResultsCount(partNumber, partType, partDesc, status, startMon, endMon, paramters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}

	@Override
	public Collection<PartWithExcessiveInventoryAllowanceListResult> findPartWithExcessiveInventoryAllowanceListResults(
			String partNumber, String partType, String partDesc, String status, Date startMon,
			Date endMon, Map paramters,int firstIndex,int length) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findPartWithExcessiveInventoryAllowanceListResults(partNumber, partType, partDesc, status, startMon, endMon, paramters,firstIndex,length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search by date range. getGateCardItemCountByDate takes the same seven filters.
	 */
	@Override
	public List<GateCardItemResult> findGateCardItemByDate(Date fromDate,
			Date toDate, String pn, String pa, String vendorID,
			String contact, String status,
			int firstIndex, int length) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).findGateCardItemByDate(fromDate, toDate, pn, pa, vendorID, contact, status, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public Integer getGateCardItemCountByDate(Date fromDate, Date toDate,
			String pn, String pa, String vendorID,
			String contact, String status)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getGateCardItemCountByDate(fromDate, toDate, pn, pa, vendorID, contact, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite its name, this returns the matching gate card items, not a boolean. The caller has
	 * to decide from the returned list whether any such item exists.
	 */
	@Override
	public List<GateCardItemVO> isExistsOpenOrNotApproved(String pn,
			String pa, String pnFrom) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).isExistsOpenOrNotApproved(pn, pa, pnFrom);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
