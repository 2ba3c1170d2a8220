package bb.gui.server;
import bb.common.AuditOnDemandResult;
import bb.common.BB2DoubleCost;
import bb.common.BB2Part;
import bb.common.GateCardItemResult;
import bb.common.GateCardItemVO;
import bb.common.GateCardResult;
import bb.common.GateCardReviewVO;
import bb.common.GateCardVO;
import bb.common.InventoryListResult;
import bb.common.InventoryMonthReport;
import bb.common.NonproductivePickingItemIssuedListResult;
import bb.common.NonproductivePickingItemVO;
import bb.common.NonproductivePickingVO;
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
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client side of the warehouse service. Each method packs its arguments into an Object array and
 * hands it to the inherited invoke, addObject, getObject, updateObject or deleteObject helpers.
 * Where a Class array is passed, each entry gives the declared type of the argument at the same
 * position, so the two arrays must keep the same length and order.
 */
public class WarehouseServerActionManager extends AbstractServerActionManager implements WarehouseBox{

	public int getNonproductivePickingsCount(String pickingNumber, String location,String destination,String requester, Date fromDate, Date toDate,String orderBy,String requestType) throws ServerActionException {
		// The result is cast to Integer and then unboxed to int, so a null result throws
		// NullPointerException rather than returning zero.
		return (Integer) invoke(
		    new Object[] { pickingNumber, location, destination,requester, fromDate, toDate,orderBy,requestType},
		    new Class[] { String.class, String.class, String.class, String.class, Date.class, Date.class ,String.class,String.class});
	}
	public void updateNonproductivePicking(NonproductivePickingVO vo) throws ServerActionException {
		updateObject(vo);
	}
	public NonproductivePickingItemVO InitNonproductivePickingItem(NonproductivePickingVO vo,BB2Part p, BigDecimal quantity) throws ServerActionException {
		return (NonproductivePickingItemVO) invoke(
		    new Object[] { vo, p,quantity },
		    new Class[] { NonproductivePickingVO.class, BB2Part.class,BigDecimal.class });
	}
		
	/**
	 * The map entries are not typed here. Callers read the keys of each Map by convention, so the
	 * compiler cannot check them.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Map> findNeedCycleCountParts(ArrayList<AuditOnDemandResult> audits, int firstIndex, int maxLength) throws ServerActionException{
		return (Collection<Map>)invoke(new Object[]{audits,firstIndex,maxLength});
	}

	public int getNeedCycleCountPartsCount(ArrayList<AuditOnDemandResult> audits) throws ServerActionException{
		return (Integer)invoke(new Object[]{audits});
	}
	/**
	 * The Class array declares int.class and boolean.class while the values are autoboxed. These
	 * primitive descriptors must stay as they are, or the declared signature changes.
	 */
	public int takeInitCycleCount(Collection<Map> audits, int empNumber, int wn, String cycleCountHeader, String reservedBy, boolean zerolocation, boolean zeroPhysicalCount) throws ServerActionException{
		return (Integer)invoke(
				new Object[]{audits, empNumber, wn, cycleCountHeader, reservedBy, zerolocation, zeroPhysicalCount},
				new Class[]{Collection.class,int.class,int.class,String.class,String.class, boolean.class, boolean.class});
	}

	@SuppressWarnings("unchecked")
	public Collection<NonproductivePickingItemIssuedListResult> findNonproductivePickingItemIssuedList(
			String monthYear, int firstRecordIndex, int maxRecords)
			throws ServerActionException {
			
		return (Collection<NonproductivePickingItemIssuedListResult>)invoke(new Object[]{monthYear,firstRecordIndex,maxRecords});
		
	}

	public BB2DoubleCost getNonproductivePickingItemIssuedTotal(String monthYear) throws ServerActionException {
		
		return (BB2DoubleCost) invoke(new Object[]{monthYear});
	}
	
	/**
	 * Get Shipping information
	 */
	public ShippingResult getNonproductivePickingShippingResult(String pickingNumber) throws ServerActionException {
		
		// The extra flag is sent only when the warehouse app is available. Otherwise the overload
		// below receives a null map, not an empty one, so handling on the other end must accept
		// null.
		if (ClientUtil.isWarehouseAppAvailable()) {
			Map moreParameters = new HashMap();
			moreParameters.put("enableWarehouseApp", true);
			return getNonproductivePickingShippingResult(pickingNumber, moreParameters);
		}	
		
		return getNonproductivePickingShippingResult(pickingNumber, null);
	}
	
	/**
	 * This overload passes the map through as given. A null map is allowed, as the single-argument
	 * version shows.
	 */
	public ShippingResult getNonproductivePickingShippingResult(String pickingNumber, Map moreParameters) throws ServerActionException {
		return (ShippingResult) invoke(new Object[]{pickingNumber,moreParameters},
				new Class[]{String.class,Map.class});
	}
	
	public Integer makeNonproductivePickingShipper(ShipperAgent shipperAgent) throws ServerActionException {
		
		// The result is turned into text and parsed back, so any numeric result whose text is a
		// plain integer works. Text such as "3.0" throws NumberFormatException, and a null result
		// throws NullPointerException.
		return (Integer)Integer.valueOf(invoke(new Object[]{shipperAgent}).toString());
	}

	@SuppressWarnings("unchecked")
	public List findNonproductivePickingIssuedItems(Date fromDate, Date toDate, String id
        , String npNumber, String npItemNumber, String pnLike, String paLike, String pfLike
        , String orderNumber, String[] branchWarehouses, String picker, String project
        , int firstRecordIndex, int maxRecords) throws ServerActionException{
		// The paging values are boxed explicitly and declared as Integer.class. Here the wrapper
		// type is part of the declared signature, not int.class.
		return (List)invoke(new Object[] { fromDate, toDate, id
                                         , npNumber, npItemNumber, pnLike, paLike, pfLike
		                                 , orderNumber, branchWarehouses, picker, project
                                         , Integer.valueOf(firstRecordIndex), Integer.valueOf(maxRecords) }
                          , new Class[] { Date.class, Date.class, String.class
                                        , String.class, String.class, String.class, String.class, String.class
                                        , String.class, String[].class, String.class, String.class 
                                        , Integer.class, Integer.class } );
	}

	public int getNonproductivePickingIssuedItemsCount(Date fromDate, Date toDate, String id
        , String npNumber, String npItemNumber, String pnLike, String paLike, String pfLike
        , String orderNumber, String[] branchWarehouses, String picker, String project
        ) throws ServerActionException{
		return (Integer)invoke(new Object[] { fromDate, toDate, id
                                            , npNumber, npItemNumber, pnLike, paLike, pfLike
                                            , orderNumber, branchWarehouses, picker, project }
                              , new Class[] { Date.class, Date.class, String.class
                                            , String.class, String.class, String.class, String.class, String.class
                                            , String.class, String[].class, String.class, String.class }  );
	}

	/**
	 * Unlike the list and count queries above, this total takes no pfLike argument. The two arrays
	 * hold eleven entries, not twelve.
	 */
	public PartIssueTotalResult getNonproductivePickingIssueTotalResult(Date fromDate, Date toDate, String id
        , String npNumber, String npItemNumber, String pnLike, String paLike
        , String orderNumber, String[] branchWarehouses, String picker, String project) throws ServerActionException{
		return (PartIssueTotalResult)invoke(new Object[] { fromDate, toDate, id
                                                         , npNumber, npItemNumber, pnLike, paLike
                                                         , orderNumber, branchWarehouses, picker, project }
                  , new Class[] { Date.class, Date.class, String.class
                                , String.class, String.class, String.class, String.class
                                , String.class, String[].class, String.class, String.class }  );
	}

	public String makePhysicalInventoryGL(BigDecimal totalQuantity, List listAuditOnDemandForInventory, String glCategory,
			String[] inventoryAccount, String[] assetLossesAccount) throws ServerActionException{ 
		return (String)invoke(new Object[] {totalQuantity,listAuditOnDemandForInventory, 
							glCategory, inventoryAccount, assetLossesAccount }, 
					new Class[] {BigDecimal.class, List.class,String.class, String[].class,String[].class} );
	}
	
	/**
	 * Paging is declared as int.class here, whereas most other paged queries in this class declare
	 * Integer.class. Copying arguments between methods must keep each method's own descriptors.
	 */
	public Collection<InventoryMonthReport> findLocationInventoryReport(Date beginDate, Date endDate, String partNoLike
        , String partInUses, String location
        , int firstRecordIndex, int maxRecords )throws ServerActionException{
		return (Collection<InventoryMonthReport>)invoke(new Object[] {beginDate, endDate, partNoLike
                                                                    , partInUses, location
                                                                    , firstRecordIndex, maxRecords }
			                      , new Class[] { Date.class, Date.class, String.class
                                                , String.class, String.class, int.class, int.class }  );
	}

	public int getLocationInventoryReportCount(Date beginDate, Date endDate, String partNoLike
	        , String partInUses, String location) throws ServerActionException{
		return (Integer)invoke(new Object[] {beginDate, endDate, partNoLike
                                           , partInUses, location }
	            , new Class[] { Date.class, Date.class, String.class, String.class, String.class }  );
	}

	public InventoryMonthReport getLocationInventoryReportTotal(Date beginDate, Date endDate, String partNoLike
	        , String partInUses, String location) throws ServerActionException{
		return (InventoryMonthReport)invoke(new Object[] { beginDate, endDate, partNoLike
																									 , partInUses, location }
		              	, new Class[] { Date.class, Date.class, String.class, String.class, String.class }  );
	}

	public List findPhysicalInventoryListResults(int cn, int en, String partNumber, String partInUses, String locationNumber, String categoryName) throws ServerActionException{
		// Only cn is boxed explicitly and en is autoboxed. Both end up as Integer and match the
		// two Integer.class entries.
		return (List)invoke(new Object[] { Integer.valueOf(cn), en, partNumber, partInUses, locationNumber, categoryName },
				new Class[] {Integer.class, Integer.class, String.class, String.class, String.class, String.class});
	}
	
	public TransferReceiverItemVO getTransferReceiverItemByPk(TransferReceiverItemPK pk) throws ServerActionException {
		return (TransferReceiverItemVO) invoke(
	            new Object[] { pk },
	            new Class[] { TransferReceiverItemPK.class } );
	}	
	
	public RMAReceiverItemVO getRMAReceiverItemByPk(RMAReceiverItemPK pk) throws ServerActionException {
		return (RMAReceiverItemVO)invoke(
									new Object[]{pk},
									new Class[]{RMAReceiverItemPK.class});
	}
	
	public SwapReceiverItemVO getSwapReceiverItemByPk(SwapReceiverItemPK pk) throws ServerActionException {
		return (SwapReceiverItemVO)invoke(
									new Object[]{pk},
									new Class[]{SwapReceiverItemPK.class});
	}
	
	public OnloanReceiverItemVO getOnloanReceiverItemByPk(OnloanReceiverItemPK pk) throws ServerActionException {
		return (OnloanReceiverItemVO)invoke(
									new Object[]{pk},
									new Class[]{OnloanReceiverItemPK.class});
	}
	
	public RtvShipperItemVO getRtvShipperItemByPk(RtvShipperItemPK pk) throws ServerActionException {
		return (RtvShipperItemVO)invoke(
									new Object[]{pk},
									new Class[]{RtvShipperItemPK.class});		
	}
	
	public SwapShipperItemVO getSwapShipperItemByPk(SwapShipperItemPK pk) throws ServerActionException {
		return (SwapShipperItemVO)invoke(new Object[]{pk},
				new Class[]{SwapShipperItemPK.class});
	}
	
	public TransferShipperItemVO getTransferShipperItemByPk(TransferShipperItemPK tspk) throws ServerActionException {
		return (TransferShipperItemVO)invoke(new Object[]{tspk},
				new Class[]{TransferShipperItemPK.class});
	}
	
	public OnloanShipperItemVO getOnloanShipperItemByPK(OnloanShipperItemPK oipk) throws ServerActionException {
		return (OnloanShipperItemVO)invoke(new Object[]{oipk},
				new Class[]{OnloanShipperItemPK.class});
	}
	
	public ArrayList<WorkOrderItemIssuedTotalResult> findIssuedPartTotal(
	        WorkOrderItemPK workOrderItemPK, PartPK partPK, String relatedDoc,
	        String modelNumber, String common, String dateType, Date dateFrom,
	        Date dateTo, int firstRecordIndex, int maxRecords)
	        throws ServerActionException {
		// The raw ArrayList cast is unchecked. A wrong element type shows up only when a caller
		// reads an element.
		return (ArrayList) invoke(
		    new Object[] { workOrderItemPK, partPK, relatedDoc, modelNumber,
		                  common, dateType, dateFrom, dateTo,
		                  Integer.valueOf(firstRecordIndex),
		                  Integer.valueOf(maxRecords) },
		    new Class[] { WorkOrderItemPK.class, PartPK.class, String.class,
		                 String.class, String.class, String.class, Date.class,
		                 Date.class, Integer.class, Integer.class });
	}

	/**
	 * This takes the same filters as findIssuedPartTotal without the paging pair, so both calls
	 * should get identical filter values for the count to match the page.
	 */
	public int getIssuedPartTotalCount(WorkOrderItemPK workOrderItemPK,
	        PartPK partPK, String relatedDoc, String modelNumber, String common,
	        String dateType, Date dateFrom, Date dateTo)
	        throws ServerActionException {

		return (Integer) invoke(
		    new Object[] { workOrderItemPK, partPK, relatedDoc, modelNumber,
		                  common, dateType, dateFrom, dateTo },
		    new Class[] { WorkOrderItemPK.class, PartPK.class, String.class,
		                 String.class, String.class, String.class, Date.class,
		                 Date.class });
	}

	/**
	 * showUnCommittedOnly is passed as a String, not a boolean, and is declared String.class.
	 */
	public List findPhysicalInventoryListResultsForSpecificWarehouse(
	        int worksheetNumber, int en, String partNumber, String partInUses,
	        String locationNumber, String categoryName,
	        String showUnCommittedOnly, int firstrecord, int maximumrecord)
	        throws ServerActionException {
		return (List) invoke(new Object[] {
		    Integer.valueOf(worksheetNumber),
		    Integer.valueOf(en),
		    partNumber,
		    partInUses,
		    locationNumber,
		    categoryName,
		    showUnCommittedOnly,
		    Integer.valueOf(firstrecord),
		    Integer.valueOf(maximumrecord)
		    },
		    new Class[] { Integer.class, Integer.class, String.class,
		        String.class, String.class, String.class,
		        String.class, Integer.class, Integer.class });
	}
	
	public List findInventoryNotUsedInMonthsResultsforApp(Date date,
			int firstrecord, int maximumrecord) throws ServerActionException {
		
		return (List) invoke(
		         new Object[] { date, Integer.valueOf(firstrecord),
		        		        Integer.valueOf(maximumrecord) },
		    new Class[] { Date.class, Integer.class, Integer.class });
	}
	
	public int getInventoryNotUsedInMonthsResultsforAppCount(Date date)
			throws ServerActionException{
		// The count is parsed from the result's text, so a null result throws NullPointerException
		// and non-integer text throws NumberFormatException.
		return (Integer)Integer.valueOf(invoke(new Object[] {date},
				new Class[] {Date.class}).toString());
	}
	
	public List findOnhandQualityStatue(Date endDate) throws ServerActionException{
		return (List)invoke(new Object[] { endDate },
				new Class[] { Date.class });
	}
	
	public Collection<InventoryListResult> findInventoryListWithMinAndMaxQty(String partNumber, Date fromDate,
			Date toDate, int firstrecord, int maximumrecord) throws ServerActionException {
		// The result is cast to List even though the method returns a Collection. A result that is
		// some other Collection type throws ClassCastException here.
		return (List) invoke(new Object[] { partNumber,fromDate,toDate,Integer.valueOf(firstrecord), Integer.valueOf(maximumrecord) },
				 new Class[] { String.class, Date.class, Date.class ,  Integer.class, Integer.class});
	}

	/**
	 * The count takes only partNumber, while the paged query also filters by fromDate and toDate.
	 * The count therefore does not apply the date range.
	 */
	public int getInventoryListResultCountOnlyWithMinAndMaxQty(String partNumber) throws ServerActionException {
		return Integer.valueOf(invoke(new Object[] { partNumber },
				new Class[] { String.class }).toString());
	}

	public Collection<InventoryListResult> findInventoryTotalByProductCode(String partNumber,
			int firstrecord, int maximumrecord) throws ServerActionException {
		// The result is cast to List, so a result that is not a List throws ClassCastException.
		return (List)invoke(new Object[] { partNumber, Integer.valueOf(firstrecord), Integer.valueOf(maximumrecord)},
				new Class[] { String.class, Integer.class, Integer.class });
	}

	public int getInventoryTotalCountByProductCode(String partNumber) throws ServerActionException {
		return Integer.valueOf(invoke(new Object[] { partNumber },
				new Class[] { String.class }).toString());
	}
	
	/**
	 * This overload creates a gate card from a department string, while addGateCard(GateCardVO)
	 * below adds a prepared value object. Which helper call runs depends on the static argument
	 * type.
	 */
	public GateCardVO addGateCard(String department)throws ServerActionException{
		return (GateCardVO)addObject(department);
	}
	
	public GateCardVO getGateCardByGCNumber(String gcNumber)throws ServerActionException{
		return (GateCardVO)getObject(gcNumber);
	}

	/**
	 * The update returns a String result, unlike the other update methods in this class, which
	 * return void or the value object.
	 */
	public String updateGateCard(GateCardVO vo)throws ServerActionException{
		return (String)updateObject(vo);
	}
	
	/**
	 * The raw Collection cast is unchecked against GateCardResult.
	 */
	public Collection<GateCardResult> findGateCard(String gcNumber, int firstrecord, int maximumrecord)throws ServerActionException{
		return (Collection)invoke(new Object[]{gcNumber,Integer.valueOf(firstrecord),Integer.valueOf(maximumrecord)},
				new Class[]{String.class,Integer.class,Integer.class});
	}
	
	public int getGateCardCount(String gcNumber)throws ServerActionException{
		// Parsing goes through toString, so a null result throws NullPointerException and
		// non-integer text throws NumberFormatException.
		return Integer.valueOf(invoke(new Object[]{gcNumber},new Class[]{String.class}).toString());
	}
	
	public GateCardVO addGateCard(GateCardVO vo)throws ServerActionException{
		return (GateCardVO)addObject(vo);
	}
	
	public void deleteGateCard(GateCardVO vo)throws ServerActionException{
		deleteObject(vo);
	}
	
	public List<GateCardItemVO> findGateCardItemResult(String gcNumber, String gciNumber, String partNumber, String partAlias, String partFolio) throws ServerActionException {
		return (List)invoke(new Object[] {gcNumber, gciNumber, partNumber, partAlias, partFolio},
				new Class[] {String.class, String.class, String.class, String.class, String.class} );
	}
	
	public List<GateCardVO> findGateCardResult(String gci, String ng) throws ServerActionException {
		return (List)invoke(new Object[] {gci, ng},
				new Class[] {String.class, String.class} );
	}
	
	public GateCardVO reviewGateCard(String gateCardNumber) throws ServerActionException {
		return (GateCardVO)invoke(new Object[] {gateCardNumber},
		    new Class[] { String.class });
	}
	
	/**
	 * Control records are keyed by employee id for add, get and delete. Only the update uses the
	 * value object.
	 */
	public GateCardReviewVO addGateCardControl(String employeeId) throws ServerActionException {
		return (GateCardReviewVO)addObject(employeeId);
	}
	
	public GateCardReviewVO updateGateCardControl(GateCardReviewVO vo) throws ServerActionException {
		return (GateCardReviewVO)updateObject(vo);
	}
	
	public GateCardReviewVO getGateCardControlByEmployeeId(String employeeId) throws ServerActionException {
		return (GateCardReviewVO)getObject(employeeId);
	}
	
	public List<GateCardReviewVO> findAllGateCardControl(int firstrecord, int maximumrecord) throws ServerActionException {
		return (List)invoke(new Object[] { Integer.valueOf(firstrecord), Integer.valueOf(maximumrecord)},
				new Class[] { Integer.class, Integer.class });
	}
	
	public Integer getAllGateCardControlCount() throws ServerActionException {
		// Called with no arguments, so no Class array is given.
		return (Integer)invoke();
	}
	
	/**
	 * Deletion goes through invoke with the id rather than deleteObject, and any result is
	 * ignored.
	 */
	public void deleteGateCardControl(String employeeId) throws ServerActionException {
		invoke(new Object[] {employeeId}, new Class[] {String.class});
	}
	
	/**
	 * The map is forwarded unchanged and declared as Map.class. Paging is declared as int.class
	 * here, not Integer.class.
	 */
	public Collection<PartWithExcessiveInventoryAllowanceListResult> findPartWithExcessiveInventoryAllowanceListResults(
	        String pn, String partInUses, String partAlias, String partFolio,
	        Date monthFrom, Date monthTo, Map paramters, int firstRecordIndex,
	        int maxRecords) throws ServerActionException {
		return (Collection<PartWithExcessiveInventoryAllowanceListResult>) invoke(
		    new Object[] { pn, partInUses, partAlias, partFolio, monthFrom, monthTo,
		                  paramters, Integer.valueOf(firstRecordIndex),
		                  Integer.valueOf(maxRecords) },
		    new Class[] { String.class, String.class, String.class, String.class,
		                 Date.class, Date.class, Map.class, int.class, int.class });
	}
	
	/**
	 * Besides the paging pair, the count uses different parameter names (alias, desc) for the same
	 * positions as partAlias and partFolio in the list query. Order, not name, decides how the
	 * values line up.
	 */
	public Integer getPartWithExcessiveInventoryAllowanceListResultsCount(
	        String pn, String partInUses, String alias, String desc,
	        Date fromDate, Date toDate, Map paramters) throws ServerActionException {
		return (Integer) invoke(
		    new Object[] { pn, partInUses, alias, desc, fromDate, toDate, paramters },
		    new Class[] { String.class, String.class, String.class, String.class,
		                 Date.class, Date.class, Map.class });
	}
	
	public Collection<GateCardItemResult>  findGateCardItemByDate(Date startDate, Date endDate, String pn, String pa, String vendorID, String contact, String status, int firstrecord, int maximumrecord) throws ServerActionException {
		return (Collection<GateCardItemResult>)invoke(
	        new Object[] { startDate, endDate, pn, pa, vendorID, contact, status, Integer.valueOf(firstrecord), Integer.valueOf(maximumrecord) },
	        new Class[] { Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, Integer.class, Integer.class } );
	}
	
	/**
	 * The count is parsed from the result's text, so a null result throws NullPointerException.
	 */
	public Integer getGateCardItemCountByDate(Date startDate, Date endDate, String pn, String pa, String vendorID, String contact, String status) throws ServerActionException {
		return Integer.valueOf(invoke(
	        new Object[] { startDate, endDate, pn, pa, vendorID, contact, status },
	        new Class[] { Date.class, Date.class, String.class, String.class, String.class, String.class, String.class } ).toString());
	}
	
	/**
	 * Despite the "is" prefix, this returns the matching items rather than a boolean. An empty
	 * list means no match.
	 */
	public List<GateCardItemVO> isExistsOpenOrNotApproved(String pn, String pa, String gci) throws ServerActionException {
		return (List)invoke(
				new Object[] { pn, pa, gci },
				new Class[] { String.class, String.class, String.class } );
	}
}
