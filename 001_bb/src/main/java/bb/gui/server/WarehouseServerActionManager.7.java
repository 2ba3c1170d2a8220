package bb.gui.server;
import bb.common.AuditOnDemandResult;
import bb.common.AuditPartInQAResult;
import bb.common.BB2DoubleCost;
import bb.common.BB2Part;
import bb.common.BB2PartInSipItemResult;
import bb.common.CycleCountListResult;
import bb.common.CycleCountStatusVO;
import bb.common.HistoricalInventoryTotalResult;
import bb.common.InSipAudittListResult;
import bb.common.InventoryAuditReportResult;
import bb.common.InventoryListResult;
import bb.common.LabelTemplateVO;
import bb.common.MyPrintListVO;
import bb.common.OnloanReceiverListResult;
import bb.common.PartCostVarianceListResult;
import bb.common.PartInQAVO;
import bb.common.PartOnHandAuditResult;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.PartWithOnLoanQtyListResult;
import bb.common.PartWithQtyListResult;
import bb.common.PartWithWipQtyListResult;
import bb.common.PhysicalInventoryListResult;
import bb.common.PhysicalInventoryStatusVO;
import bb.common.PurchaseOrderItemVO;
import bb.common.ReceiverInfoVO;
import bb.common.ReceiverItemPK;
import bb.common.ReceiverItemVO;
import bb.common.RtvShipperItemListResult;
import bb.common.ShipperListResult;
import bb.common.ToolOnhandVO;
import bb.common.WorkOrderIssuedOrderListResult;
import bb.common.WorkOrderItemPK;
import bb.common.box.WarehouseBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("rawtypes")
public class WarehouseServerActionManager extends AbstractServerActionManager implements WarehouseBox {

    @Override
    public List<CycleCountListResult> findCommitCycleCountListResults(int worksheetNumber, boolean showUnCommittedOnly, int firstIndex, int maxLength)
            throws ServerActionException {
        // The flag is autoboxed to Boolean, and the ints are boxed explicitly. The argument order
        // is worksheet, flag, first index, max length. firstIndex and maxLength form the page
        // window. The matching count method takes the same filter without the window, so both must
        // be given the same worksheet and flag for paging to line up.
        return (List<CycleCountListResult>) invoke(new Object[]{Integer.valueOf(worksheetNumber), showUnCommittedOnly, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getCommitCycleCountListResultsCount(int worksheetNumber, boolean showUnCommittedOnly) throws ServerActionException {
        // The result is unboxed from Integer. A null result throws NullPointerException, and a
        // result of another type throws ClassCastException. This holds for every count and int
        // method in this class.
        return ((Integer) invoke(new Object[]{Integer.valueOf(worksheetNumber), showUnCommittedOnly})).intValue();
    }

    @Override
    public boolean isCycleWorkSheetExist(int worksheetNumber) throws ServerActionException {
        // Unboxed from Boolean, so a null result throws NullPointerException rather than reading
        // as false.
        return ((Boolean) invoke(new Object[]{Integer.valueOf(worksheetNumber)})).booleanValue();
    }

    @Override
    public boolean isCycleWorkSheetPageExist(int worksheetNumber, int pageNumber) throws ServerActionException {
        return ((Boolean) invoke(new Object[]{Integer.valueOf(worksheetNumber), Integer.valueOf(pageNumber)})).booleanValue();
    }

    @Override
    public int updateCycleCountStatus(CycleCountStatusVO vo) throws ServerActionException {
        return ((Integer) invoke(new Object[]{vo})).intValue();
    }

    @Override
    public CycleCountStatusVO getCycleCountStatusVO(int workSheetNumber) throws ServerActionException {
        return (CycleCountStatusVO) invoke(new Object[]{Integer.valueOf(workSheetNumber)});
    }

    @SuppressWarnings("unchecked")
    @Override
    public InventoryAuditReportResult getAuditInventoryReport(PartPK pk, Date fDate, Date tDate) throws ServerActionException {
        // The types are given explicitly, so a null from or to date still has a declared Date
        // slot. The argument order is part, then from date, then to date, and must match that
        // order.
        return (InventoryAuditReportResult) invoke(new Object[]{pk, fDate, tDate}, new Class[]{PartPK.class, Date.class, Date.class});
    }
    @Override
    public Collection<InSipAudittListResult> findInSipAuditReport(String partNumber, String partType, String partFrom, int firstIndex, int maxlength)
            throws ServerActionException {
        // The two paging values are autoboxed here but declared as Integer.class in the type
        // array, not Integer.TYPE as in the date search. Keep each type array in step with its
        // value array, slot for slot, in both order and length.
        return (Collection<InSipAudittListResult>) invoke(new Object[]{partNumber, partType , partFrom, firstIndex, maxlength}, 
                new Class[]{String.class, String.class, String.class,Integer.class, Integer.class});
    }

    @Override
    public Collection<OnloanReceiverListResult> getOnloanReceiversByLn(String onLoanNumber) throws ServerActionException {
        return (Collection<OnloanReceiverListResult>) invoke(new Object[]{onLoanNumber});
    }

    @Override
    public void subtractPartOnOder(PurchaseOrderItemVO item) throws ServerActionException {
        // Subtracting and adding on-order quantities both pass the whole item on. The subtract
        // methods route through updateObject and the add methods through addObject. The part and
        // tool variants are identical here.
        updateObject(item);
    }

    @Override
    public void subtractToolOnOder(PurchaseOrderItemVO item) throws ServerActionException {
        updateObject(item);
    }

    @Override
    public void addPartOnOder(PurchaseOrderItemVO item) throws ServerActionException {
        addObject(item);
    }

    @Override
    public void addToolOnOder(PurchaseOrderItemVO item) throws ServerActionException {
        addObject(item);
    }

    @Override
    public PartWithWipQtyListResult getTotalPartWithWipQtyCost() throws ServerActionException {
        return (PartWithWipQtyListResult) invoke(new Object[]{});
    }

    @Override
    public Collection<WorkOrderIssuedOrderListResult> findWorkOrderIssuedOrderList(WorkOrderItemPK pk) throws ServerActionException {
        // The work order item key serves as the restriction, and the count method below uses the
        // same key. The list is not paged here.
        return (Collection<WorkOrderIssuedOrderListResult>) findObjectsWithRestriction(pk);
    }

    @Override
    public int getWorkOrderIssuedOrderCount(WorkOrderItemPK pk) throws ServerActionException {
        return getObjectsCountByRestriction(pk);
    }

    @Override
    public PhysicalInventoryStatusVO getPhysicalInventoryStatusVO(int workSheetNumber) throws ServerActionException {
        return (PhysicalInventoryStatusVO) getObject(workSheetNumber);
    }

    @Override
    public int updatePhysicalInventoryStatus(PhysicalInventoryStatusVO vo) throws ServerActionException {
        // This method returns the result of the count-by-restriction helper called with the status
        // object. Nothing else is done with vo here.
        return getObjectsCountByRestriction(vo);
    }

    @Override
    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVShipperNumber(String rtvShipperNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        // Every RTV search pairs with a count method taking the same restriction without the page
        // window. A caller pages with firstIndex and maxLength, then uses the count for the total.
        return (Collection<RtvShipperItemListResult>) findObjectsWithRestriction(rtvShipperNumber, firstIndex, maxLength);
    }

    @Override
    public int getRtvShipperItemListResultsCountByRTVShipperNumber(String rtvShipperNumber) throws ServerActionException {
        return getObjectsCountByRestriction(rtvShipperNumber);
    }

    @Override
    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVNumber(String rtvNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection<RtvShipperItemListResult>) findObjectsWithRestriction(rtvNumber, firstIndex, maxLength);
    }

    @Override
    public int getRtvShipperItemListResultsCountByRTVNumber(String rtvNumber) throws ServerActionException {
        return getObjectsCountByRestriction(rtvNumber);
    }

    @Override
    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPONumber(String poNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection<RtvShipperItemListResult>) findObjectsWithRestriction(poNumber, firstIndex, maxLength);
    }

    @Override
    public int getRtvShipperItemListResultsCountByPONumber(String poNumber) throws ServerActionException {
        return getObjectsCountByRestriction(poNumber);
    }

    @Override
    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByVendorID(String vendorID, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection<RtvShipperItemListResult>) findObjectsWithRestriction(vendorID, firstIndex, maxLength);
    }

    @Override
    public int getRtvShipperItemListResultsCountByVendorID(String vendorID) throws ServerActionException {
        return getObjectsCountByRestriction(vendorID);
    }

    @Override
    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength)
            throws ServerActionException {
        // Part number and part type restrict together, in that order. The count method must
        // receive the same pair.
        return (Collection<RtvShipperItemListResult>) findObjectsWithRestriction(partNumber, partType, firstIndex, maxLength);
    }

    @Override
    public int getRtvShipperItemListResultsCountByPartNumber(String partNumber, String partType) throws ServerActionException {
        return getObjectsCountByRestriction(partNumber, partType);
    }

    @Override
    public Collection<RtvShipperItemListResult> getRtvShipperItemListResultsOfRtv(String rtvNumber) throws ServerActionException {
        // The same restriction is used as the paged search by RTV number, but with no page window.
        // Everything matching is returned in one collection.
        return (Collection<RtvShipperItemListResult>) findObjectsWithRestriction(rtvNumber);
    }

    @Override
    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByDate(String rtvShipperNumber, String rtvNumber, String vendorId, String partNumber,
            String partType, String status, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // The Class array names each parameter type next to its value. Integer.TYPE is the class
        // of primitive int, not Integer.class, so the two paging slots are declared as int while
        // the other slots are declared as object types. Changing one kind to the other changes
        // which signature the types describe. A null string or date carries no runtime class, so
        // its type can only come from this array.
        return (Collection<RtvShipperItemListResult>) invoke(new Object[]{rtvShipperNumber, rtvNumber, vendorId, partNumber, partType, status, fromDate, toDate,
                Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[]{String.class, String.class, String.class, String.class, String.class,
                        String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    @Override
    public int getRtvShipperItemListResultsCountByDate(String rtvShipperNumber, String rtvNumber, String vendorId, String partNumber, String partType,
            String status, Date fromDate, Date toDate) throws ServerActionException {
        return ((Integer) invoke(new Object[]{rtvShipperNumber, rtvNumber, vendorId, partNumber, partType, status, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class})).intValue();
    }

    @Override
    public Collection<PartInQAVO> getAllPartInQAsWithoutNCR(BB2Part part) throws ServerActionException {
        return (Collection<PartInQAVO>) findObjectsWithRestriction(part);
    }

    @Override
    public Collection<String> getPartNumPrefix(int num, String pnLike, Date startDate) throws ServerActionException {
        // The count comes first, declared as primitive int through Integer.TYPE, followed by the
        // pattern and the start date. Passing the types keeps the three slots typed even when the
        // pattern or the date is null.
        return (Collection<String>) invoke(new Object[]{Integer.valueOf(num), pnLike, startDate}, new Class[]{Integer.TYPE, String.class, Date.class});
    }

    @Override
    public int getTotalPartToAuditCount(String pnLike, Date startDate) throws ServerActionException {
        // The pattern and the start date are the same pair that getPartNumPrefix receives after
        // its count argument.
        return getObjectsCountByRestriction(pnLike, startDate);
    }

    @Override
    public Collection<PartPK> getPartPKsToAudit(String pnPrefix, Date startDate) throws ServerActionException {
        // This uses findObjectByRestrictions, not findObjectsWithRestriction, and the result is
        // cast to a collection of keys. The count companion below takes the same prefix and date.
        return (Collection<PartPK>) findObjectByRestrictions(pnPrefix, startDate);
    }

    @Override
    public int getPartPKsToAuditCount(String pnPrefix, Date startDate) throws ServerActionException {
        return getObjectsCountByRestriction(pnPrefix, startDate);
    }

    @Override
    public PartOnHandAuditResult getPartOnHandAuditResult(PartPK pk, Date date) throws ServerActionException {
        // This returns a single result for one part as of the given date, not a list.
        return (PartOnHandAuditResult) getObjectByRestrictions(pk, date);
    }


    @Override
    public Collection<BB2PartInSipItemResult> findBB2PartInSipItemResults(BB2Part part) throws ServerActionException {
        return (Collection<BB2PartInSipItemResult>) invoke(new Object[]{part});
    }

    @Override
    public Collection<PartPK> getPartsByHistoricalInventorys(String pnLike, String paLike, Date fDate, Date tDate) throws ServerActionException {
        // These four slots share the same string, string, date, date order and types with the
        // historical totals call below. A null date still has its declared type.
        return (Collection<PartPK>) invoke(new Object[]{pnLike, paLike, fDate, tDate},
                new Class[]{String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<HistoricalInventoryTotalResult> getHistoricalInventoryTotalResults(String pnLike, String paLike, Date fDate, Date tDate)
            throws ServerActionException {
        return (Collection<HistoricalInventoryTotalResult>) invoke(new Object[]{pnLike, paLike, fDate, tDate}, new Class[]{String.class,
                String.class, Date.class, Date.class});
    }

    @Override
    public int getHistoricalInventoryDatesCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public int getPageNumberInWorkSheetByPart(PartPK partPK, String location, int workSheetNumber, String tagNumber) throws ServerActionException {
        return ((Integer) invoke(new Object[]{partPK, location, Integer.valueOf(workSheetNumber), tagNumber})).intValue();
    }

    @Override
    public InventoryAuditReportResult makeAuditInventoryByPhyInventory(PartPK pk, Date fDate, Date tDate) throws ServerActionException {
        // No type array is given here, unlike getAuditInventoryReport, which takes the same three
        // arguments.
        return (InventoryAuditReportResult) invoke(new Object[]{pk, fDate, tDate});
    }

    @Override
    public Collection<PartPK> findPhysicalInventoryPart(String pnLike, String paLike, Date fDate, Date tDate) throws ServerActionException {
        return (Collection<PartPK>) invoke(new Object[]{pnLike, paLike, fDate, tDate});
    }

    @Override
	public Collection<PartCostVarianceListResult> findInventoryCostVarianceCount(String partNumber, String partType, String makeBuy, BigDecimal variancePercent, int firstIndex, int maxLength) throws ServerActionException {
		// Despite its name, this method returns the paged list, while the count comes from
		// getInventoryCostVarianceCount. Both take the same four filters, including the BigDecimal
		// percentage, in the same order.
		return (Collection<PartCostVarianceListResult>)invoke(new Object[]{partNumber, partType, makeBuy, variancePercent, firstIndex, maxLength});
	}

	@Override
	public int getInventoryCostVarianceCount(String partNumber, String partType, String makeBuy, BigDecimal variancePercent) throws ServerActionException {
		return ((Integer) invoke(new Object[]{partNumber, partType, makeBuy, variancePercent})).intValue();
	}

    @Override
    public Collection<PartWithOnLoanQtyListResult> findPartOnLoanQtyListResults(int firstIndex, int maxLength) throws ServerActionException {
        // The ints are autoboxed to Integer. The matching count and total methods take no
        // arguments, so the list is unfiltered apart from the window.
        return (Collection<PartWithOnLoanQtyListResult>) invoke(new Object[]{firstIndex, maxLength});
    }

    @Override
    public int getPartOnLoanQtyListResultsCount() throws ServerActionException {
        return ((Integer) invoke(new Object[]{})).intValue();
    }

    @Override
    public PartWithOnLoanQtyListResult getPartOnLoanTotalAmount() throws ServerActionException {
        return (PartWithOnLoanQtyListResult) invoke(new Object[]{});
    }

    @Override
    public MyPrintListVO addReceiverToMyPrintList(String receiverNumber) throws ServerActionException {
        return (MyPrintListVO) invoke(new Object[]{receiverNumber});
    }

    @Override
    public MyPrintListVO addShipperToMyPrintList(String shipperNumber) throws ServerActionException {
        return (MyPrintListVO) invoke(new Object[]{shipperNumber});
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deleteMyReceiverPrintList(List receiverNumberList) throws ServerActionException {
        // The list is declared as List.class whatever its runtime class is, such as ArrayList. Any
        // value returned by invoke is ignored.
        invoke(new Object[]{receiverNumberList}, new Class[]{List.class});
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deleteMyShipperPrintList(List ShipperNumberList) throws ServerActionException {
        // Same shape as the receiver list: one List slot, and any result is discarded.
        invoke(new Object[]{ShipperNumberList}, new Class[]{List.class});
    }

    @Override
    public Collection<ReceiverInfoVO> getMyReceiverPrintList() throws ServerActionException {
        return (Collection<ReceiverInfoVO>) invoke(new Object[]{});
    }

    @Override
    public Collection<ShipperListResult> getMyShipperPrintList() throws ServerActionException {
        return (Collection<ShipperListResult>) invoke(new Object[]{});
    }

    @Override
    public boolean isReceiverInMyPrintList(String receiverNumber) throws ServerActionException {
        return ((Boolean) invoke(new Object[]{receiverNumber})).booleanValue();
    }

    @Override
    public boolean isShipperInMyPrintList(String shipperNumber) throws ServerActionException {
        return ((Boolean) invoke(new Object[]{shipperNumber})).booleanValue();
    }

    @Override
    public boolean isShipperExist(String shipperNumber) throws ServerActionException {
        // The cast to Boolean is unboxed automatically into the primitive return. A null result
        // throws NullPointerException here, just as it does with explicit booleanValue.
        return (Boolean) invoke(new Object[]{shipperNumber});
    }

    @Override
    public boolean isReceiverExist(String receiverNumber) throws ServerActionException {
        return (Boolean) invoke(new Object[]{receiverNumber});
    }

    @Override
    public ReceiverItemVO getReceiverItemByPK(ReceiverItemPK pk) throws ServerActionException {
        // The key's type is passed explicitly, so a null key still fills a ReceiverItemPK slot.
        return (ReceiverItemVO) invoke(new Object[]{pk}, new Class[]{ReceiverItemPK.class});
    }

    @Override
    public Collection<PartWithQtyListResult> findPartOnOrderQtyListResults(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartWithQtyListResult>) invoke(new Object[]{firstIndex, maxLength});
    }

    @Override
    public int getPartOnOrderQtyListResultsCount() throws ServerActionException {
        // This is the no-argument invoke form, as opposed to invoke with an empty array as used
        // elsewhere in this class.
        return ((Integer) invoke()).intValue();
    }

    @Override
    public BB2DoubleCost getPartOnOrderTotalAmount() throws ServerActionException {
        // The total comes back as BB2DoubleCost, while the on-loan total above comes back as a
        // list result object.
        return (BB2DoubleCost) invoke();
    }

    @Override
    public Collection<PartWithQtyListResult> findPartOnDemandQtyListResults(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartWithQtyListResult>) invoke(new Object[]{firstIndex, maxLength});
    }

    @Override
    public int getPartOnDemandQtyListResultsCount() throws ServerActionException {
        return ((Integer) invoke()).intValue();
    }

    @Override
    public BB2DoubleCost getPartOnDemandTotalAmount() throws ServerActionException {
        return (BB2DoubleCost) invoke();
    }

    @Override
    public Collection<InventoryListResult> findInventoryListResultWithMinAndMaxQty(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<InventoryListResult>) invoke(new Object[]{firstIndex, maxLength});
    }

    @Override
    public int getInventoryListResultWithMinAndMaxQtyCount() throws ServerActionException {
        return ((Integer) invoke()).intValue();
    }

    @Override
    public BB2DoubleCost getPartWithMaxQtyTotalAmount() throws ServerActionException {
        return (BB2DoubleCost) invoke();
    }

    @Override
    public BB2DoubleCost getPartWithMinQtyTotalAmount() throws ServerActionException {
        return (BB2DoubleCost) invoke();
    }

    @Override
    public Collection<PartOnhandVO> findPartOnhandByPk(PartPK pk) throws ServerActionException {
        return (Collection<PartOnhandVO>) invoke(new Object[]{pk});
    }

    @Override
    public Collection<ToolOnhandVO> findToolOnhandByPk(PartPK pk) throws ServerActionException {
        return (Collection<ToolOnhandVO>) invoke(new Object[]{pk});
    }

    @Override
    public Collection<ToolOnhandVO> updateToolOnhandDetail(HashSet onhandDetailVo, PartPK pk) throws ServerActionException {
        // HashSet.class is named, not Set or Collection. The declared slot type is the concrete
        // set class, matching this method's own parameter type.
        return (Collection<ToolOnhandVO>) invoke(new Object[]{onhandDetailVo, pk}, new Class[]{HashSet.class, PartPK.class});
    }

    @Override
    public void auditAllOnHand() throws ServerActionException {
        invoke(new Object[]{});
    }

    @Override
    public Collection<AuditOnDemandResult> findAllOnHandAudit(String partNumber, String partType, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AuditOnDemandResult>) invoke(new Object[]{partNumber, partType, firstIndex, maxLength});
    }

    @Override
    public int getAllOnHandAuditCount(String partNumber, String partType) throws ServerActionException {
        return ((Integer) invoke(new Object[]{partNumber, partType})).intValue();
    }

    @Override
	public Collection<AuditPartInQAResult> findTotalAuditPartInQA(
			String pnLike, String pnType, String pnFrom, int firstIndex, int maxLength) throws ServerActionException {
		// These are the same three filters as getTotalAuditPartInQACount, plus the page window.
		// getAuditPartInQA returns the same filter with no window.
		return (Collection<AuditPartInQAResult>)invoke(new Object[]{pnLike, pnType, pnFrom, firstIndex, maxLength});
	}
    
    @Override
	public Collection<AuditPartInQAResult> getAuditPartInQA(
			String pnLike, String pnType, String pnFrom) throws ServerActionException {
		return (Collection<AuditPartInQAResult>)invoke(new Object[]{pnLike, pnType, pnFrom});
	}

	@Override
	public int getTotalAuditPartInQACount(String pnLike, String pnType, String pnFrom) throws ServerActionException {
		return ((Integer) invoke(new Object[]{pnLike, pnType, pnFrom})).intValue();
	}

    @Override
    public Collection<PartOnhandVO> findPartOnHandByLocation(String location) throws ServerActionException {
        return (Collection<PartOnhandVO>) invoke(new Object[]{location});
    }

    @Override
    public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsByLocation(int worksheetNumber, String location) throws ServerActionException {
        // The worksheet number is autoboxed to Integer and goes first, before the location.
        return (Collection<PhysicalInventoryListResult>) invoke(new Object[]{worksheetNumber, location});
    }
    
    @Override
	public LabelTemplateVO addLabelTemplate(LabelTemplateVO vo)
			throws ServerActionException {
		// The stored template is returned from addObject. Callers should use this return value
		// rather than the object they passed in.
		return (LabelTemplateVO) addObject(vo);
	}

	@Override
	public void updateLabelTemplate(LabelTemplateVO vo) throws ServerActionException {
		updateObject(vo);
	}

	@Override
	public LabelTemplateVO getLabelTemplate(int ii) throws ServerActionException {
		// The int key is autoboxed to Integer when passed to getObject.
		return (LabelTemplateVO) getObject(ii);
	}

	@Override
	public boolean isLabelTemplateExist(int ii) throws ServerActionException {
		return isObjectExistent(ii);
	}

	@Override
	public void deleteLabelTemplate(int ii) throws ServerActionException {
		deleteObject(ii);
	}

	@Override
	public Collection<LabelTemplateVO> findAllLabelTemplate(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<LabelTemplateVO>) findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getAllLabelTemplateCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public LabelTemplateVO getActiveLabelTemplateByType(String labelType) throws ServerActionException {
		// This passes a String key to getObject, unlike the int keys used above.
		return (LabelTemplateVO) getObject(labelType);
	}

	@Override
	public void activeLabelTemplate(int ii) throws ServerActionException {
		// The result of invoke is discarded. Callers get nothing back to confirm the change.
		invoke(new Object[]{ii});
	}
	
	@Override
	public int getPartLocationCount(String location) throws ServerActionException {
		// A single location string restricts both the count and the paged list of location strings
		// below.
		return (getObjectsCountByRestriction(location));
	}

	@Override
	public Collection<String> findPartLocation(String location, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<String>)(findObjectsWithRestriction(location, firstIndex, maxLength));
	}

}
