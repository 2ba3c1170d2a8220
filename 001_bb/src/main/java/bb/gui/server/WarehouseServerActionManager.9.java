package bb.gui.server;
import bb.common.DWOIssueDetail;
import bb.common.DepartmentLocationForBackflushVO;
import bb.common.DisassembleWorkOrderIssuingResult;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderReceivingResult;
import bb.common.IssueItemAgent;
import bb.common.NonproductivePickingApprovalVO;
import bb.common.NonproductivePickingItemResult;
import bb.common.NonproductivePickingTypeVO;
import bb.common.NonproductivePickingVO;
import bb.common.POReceiverItemListResult;
import bb.common.PartIssuedListResult;
import bb.common.PartReceivedListResult;
import bb.common.PartWithSTOQtyListResult;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceivingResult;
import bb.common.ShippingResult;
import bb.common.SwapReceiverItemListResult;
import bb.common.SwapReceiverListResult;
import bb.common.SwapReceiverVO;
import bb.common.TransferReceiverItemListResult;
import bb.common.TransferShipperListResult;
import bb.common.box.WarehouseBox;
import bb.gui.ServerActionException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Manager for server actions: warehouse module
 */
public class WarehouseServerActionManager extends AbstractServerActionManager implements WarehouseBox {
    /**
     * The values array and the Class array must stay parallel: same length, same order, one type
     * per value. Adding, removing or reordering a filter means editing both arrays, and also the
     * matching count method at line 52 so page contents and the total agree. The two int paging
     * values are autoboxed and declared as Integer.class, not int.class.
     */
    public Collection<SwapReceiverItemListResult> findSwapReceiverItemByDate(String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId, String status, String partNumber, String partType, String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // The cast to a parameterized Collection is unchecked. A wrong element type surfaces only
        // when an element is read, not at this line.
        return (Collection<SwapReceiverItemListResult>) invoke(
                new Object[]{swapReceiverNumber, swapShipperNumber, swoNumber, vendorId, status, partNumber, partType, partFrom, fromDate, toDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Integer.class, Integer.class}
        );
    }

    /**
     * The filter list is the same shape as getSwapReceiversCount at line 63 plus the two paging
     * values. Keep both lists in the same order.
     */
    public Collection<SwapReceiverListResult> findSwapReceivers(String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId, String status, String buyer, String project, String relatedDoc, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<SwapReceiverListResult>) invoke(
                new Object[]{swapReceiverNumber, swapShipperNumber, swoNumber, vendorId, status, buyer, project, relatedDoc, fromDate, toDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Integer.class, Integer.class}
        );
    }

    /**
     * This takes the same ten filters as findSwapReceiverItemByDate, without firstIndex and
     * maxLength. If the filters drift apart, a pager built on this count will show totals that do
     * not match the rows returned. The cast to Integer followed by intValue() throws
     * NullPointerException if invoke returns null.
     */
    public int getSwapReceiverItemByDateCount(String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId, String status, String partNumber, String partType, String partFrom, Date fromDate, Date toDate) throws ServerActionException {
        return ((Integer) invoke(
                new Object[]{swapReceiverNumber, swapShipperNumber, swoNumber, vendorId, status, partNumber, partType, partFrom, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class}
        )).intValue();
    }

    public SwapReceiverVO getSwapReceiverVO(String swapReceiverNumber) throws ServerActionException {
        return (SwapReceiverVO) getObject(swapReceiverNumber);
    }

    public int getSwapReceiversCount(String swapReceiverNumber, String swapShipperNumber, String swoNumber, String vendorId, String status, String buyer, String project, String relatedDoc, Date fromDate, Date toDate) throws ServerActionException {
        return ((Integer) invoke(
                new Object[]{swapReceiverNumber, swapShipperNumber, swoNumber, vendorId, status, buyer, project, relatedDoc, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class}
        )).intValue();
    }

    public List<SwapReceiverListResult> makeSwapReceiver(ReceiverAgent swapReceiver) throws ServerActionException {
        return (List<SwapReceiverListResult>) invoke(
                new Object[]{swapReceiver}
        );
    }

    public String updateSwapReceiver(SwapReceiverVO vo) throws ServerActionException {
        return (String) invoke(
                new Object[]{vo}
        );
    }

    public ShippingResult getSwapOrderShippingResult(String swoNumber) throws ServerActionException {
        return (ShippingResult) invoke(
                new Object[]{swoNumber}
        );
    }

    public ReceivingResult getSwapReceivingResult(String swapShipperNumber) throws ServerActionException {
        return (ReceivingResult) invoke(
                new Object[]{swapShipperNumber}
        );
    }

    public Collection<TransferReceiverItemListResult> findTransferReceiverItems(String transferOrderNumber) throws ServerActionException {
        return (Collection<TransferReceiverItemListResult>) invoke(
                new Object[]{transferOrderNumber}, new Class[]{String.class}
        );
    }

    public Collection<TransferShipperListResult> findTransferShipperItems(String transferOrderNumber) throws ServerActionException {
        return (Collection<TransferShipperListResult>) invoke(
                new Object[]{transferOrderNumber}, new Class[]{String.class}
        );
    }

    public Collection findPosAdjustLocationResult(String locate) throws ServerActionException {
        return (Collection) invoke(
                new Object[]{locate}
        );
    }

    /**
     * The paging values are declared as int.class here, unlike findSwapReceiverItemByDate.
     */
    public List<POReceiverItemListResult> findReceiversByBuyerCode(String buyerCode, int firstResult, int maxResults) throws ServerActionException {
        return (List<POReceiverItemListResult>) invoke(
                new Object[]{buyerCode, firstResult, maxResults},
                new Class[]{String.class, int.class, int.class}
        );
    }

    /**
     * The filter is just buyerCode, matching the list call at line 112.
     */
    public int getReceiversByBuyerCodeCount(String buyerCode) throws ServerActionException {
        return ((Integer) invoke(
                new Object[]{buyerCode},
                new Class[]{String.class}
        )).intValue();
    }

    /**
     * The boolean and the two ints are declared with Boolean.TYPE and Integer.TYPE, the primitive
     * classes, even though the values themselves are autoboxed into the Object array. This differs
     * from methods such as line 38 that declare Integer.class. Each method's Class array must keep
     * whichever form it already uses.
     */
    public Collection<PartIssuedListResult> findA2PartIssuedByDate(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike, String orderNumber, String project, boolean showCurrentOnhand, String[] branchWarehouses, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartIssuedListResult>) invoke(
                new Object[]{from, to, id, woNumber, woItemNumber, relatedDoc, picker, pnLike, paLike, orderNumber, project, showCurrentOnhand, branchWarehouses, firstIndex, maxLength},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, String[].class, Integer.TYPE, Integer.TYPE}
        );
    }

    /**
     * The count omits showCurrentOnhand along with the paging values. That flag is passed only to
     * the list query at line 126, so it is not treated as a row filter here.
     */
    public int getA2PartIssuedCountByDate(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike, String orderNumber, String project, String[] branchWarehouses) throws ServerActionException {
        return ((Integer) invoke(
                new Object[]{from, to, id, woNumber, woItemNumber, relatedDoc, picker, pnLike, paLike, orderNumber, project, branchWarehouses},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String[].class}
        )).intValue();
    }

    /**
     * The flag is boxed explicitly and declared as Boolean.class, the wrapper type, while the
     * paging ints are declared as the primitive Integer.TYPE. Both forms appear in one array, so
     * copying this pattern into another method needs care.
     */
    public List findBackfulshMaterialPartOnhandResults(String partNumber, String partType, boolean onlyShowBackflushLocate, int iFirstIndex, int iMaxRow) throws ServerActionException {
        return (List) invoke(
                new Object[]{partNumber, partType, Boolean.valueOf(onlyShowBackflushLocate), iFirstIndex, iMaxRow},
                new Class[]{String.class, String.class, Boolean.class, Integer.TYPE, Integer.TYPE}
        );
    }

    /**
     * Keep the partNumber, partType and flag order identical to line 140 so the count covers the
     * same rows as the list.
     */
    public int getBackflushMaterialPartOnhandResultsCount(String partNumber, String partType, boolean onlyShowBackflushLocate) throws ServerActionException {
        return ((Integer) invoke(
                new Object[]{partNumber, partType, Boolean.valueOf(onlyShowBackflushLocate)},
                new Class[]{String.class, String.class, Boolean.class}
        )).intValue();
    }

    /**
     * Every value here is boxed explicitly and declared with a wrapper class, including both ints.
     */
    public Collection<PartWithSTOQtyListResult> findPartWithSTOQtyListResults(String pnExp, String paExp, boolean isIncludeRefDetails, boolean isTool, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartWithSTOQtyListResult>) invoke(
                new Object[]{pnExp, paExp, Boolean.valueOf(isIncludeRefDetails), Boolean.valueOf(isTool), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{String.class, String.class, Boolean.class, Boolean.class, Integer.class, Integer.class}
        );
    }

    /**
     * isTool is autoboxed here and declared as Boolean.class. isIncludeRefDetails from line 154 is
     * not part of the count.
     */
    public int getPartWithSTOQtyListResultsCount(String pnExp, String paExp, boolean isTool) throws ServerActionException {
        return ((Integer) invoke(
                new Object[]{pnExp, paExp, isTool},
                new Class[]{String.class, String.class, Boolean.class}
        )).intValue();
    }

    /**
     * Only values are passed, with no Class array. This matches the other single-array calls such
     * as line 174.
     */
    public PartWithSTOQtyListResult getPartWithSTOQtyTotal(String pnExp, String paExp, boolean isTool) throws ServerActionException {
        return (PartWithSTOQtyListResult) invoke(
                new Object[]{pnExp, paExp, Boolean.valueOf(isTool)}
        );
    }

    public DisassembleWorkOrderReceivingResult getDisassembleWorkOrderReceivingResult(DisassembleWorkOrderItemPK itemPk, boolean withOtherLocation) throws ServerActionException {
        return (DisassembleWorkOrderReceivingResult) invoke(
                new Object[]{itemPk, Boolean.valueOf(withOtherLocation)}
        );
    }

    public DisassembleWorkOrderIssuingResult getDisassembleWorkOrderItemIssuingResult(String disassembleWorkOrderNumber) throws ServerActionException {
        return (DisassembleWorkOrderIssuingResult) getObject(disassembleWorkOrderNumber);
    }

    public DepartmentLocationForBackflushVO addDepartmentLocationForBackflush(DepartmentLocationForBackflushVO vo) throws ServerActionException {
        return (DepartmentLocationForBackflushVO) addObject(vo);
    }

    /**
     * Unlike the other add methods, this passes the employee String rather than a value object,
     * yet casts the result to NonproductivePickingApprovalVO.
     */
    public NonproductivePickingApprovalVO addNonproductivePickingApproval(String employee) throws ServerActionException {
        return (NonproductivePickingApprovalVO) addObject(employee);
    }

    public NonproductivePickingTypeVO addNonproductivePickingType(NonproductivePickingTypeVO vo) throws ServerActionException {
        return (NonproductivePickingTypeVO) addObject(vo);
    }

    /**
     * The whole list is handed over in a single call.
     */
    public void deleteDepartmentLocationForBackflush(ArrayList<DepartmentLocationForBackflushVO> vos) throws ServerActionException {
        deleteObject(vos);
    }

    public void deleteNonproductivePickingApproval(NonproductivePickingApprovalVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    public void deleteNonproductivePickingType(NonproductivePickingTypeVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    public List<DepartmentLocationForBackflushVO> findAllDepartmentLocationForBackflushs(int firstIndex, int maxLength) throws ServerActionException {
        return (List<DepartmentLocationForBackflushVO>) invoke(
                new Object[]{firstIndex, maxLength},
                new Class[]{Integer.class, Integer.class}
        );
    }

    public List<NonproductivePickingTypeVO> findAllNonproductivePickingTypes(int firstIndex, int maxLength) throws ServerActionException {
        return (List<NonproductivePickingTypeVO>) invoke(
                new Object[]{firstIndex, maxLength},
                new Class[]{Integer.class, Integer.class}
        );
    }

    /**
     * The int key is autoboxed before being passed.
     */
    public NonproductivePickingTypeVO findNonproductivePickingTypeByKey(int key) throws ServerActionException {
        return (NonproductivePickingTypeVO) getObject(key);
    }

    public NonproductivePickingTypeVO findNonproductivePickingTypeByName(String name) throws ServerActionException {
        return (NonproductivePickingTypeVO) getObject(name);
    }

    public List<NonproductivePickingApprovalVO> findAllNonproductivePickingApprovals(int firstIndex, int maxLength) throws ServerActionException {
        return (List<NonproductivePickingApprovalVO>) invoke(
                new Object[]{firstIndex, maxLength},
                new Class[]{Integer.class, Integer.class}
        );
    }

    public int getAllDepartmentLocationForBackflushsCount() throws ServerActionException {
        // There are no arguments. The cast plus intValue() throws NullPointerException if invoke
        // returns null. The same applies at lines 250 and 254.
        return ((Integer) invoke()).intValue();
    }

    public void issuePartsToDisassembleWorkOrder(IssueItemAgent agent) throws ServerActionException {
        invoke(new Object[]{agent});
    }

    /**
     * This overload differs from the one at line 241 only by parameter type. An IssueItemAgent
     * argument selects line 241, which discards any result. An ArrayList argument selects this
     * one, which returns an Integer that may be null, because it is not unboxed.
     */
    public Integer issuePartsToDisassembleWorkOrder(ArrayList agent) throws ServerActionException {
        return (Integer) invoke(new Object[]{agent});
    }

    public int getAllNonproductivePickingApprovalsCount() throws ServerActionException {
        return ((Integer) invoke()).intValue();
    }

    public int getAllNonproductivePickingTypesCount() throws ServerActionException {
        return ((Integer) invoke()).intValue();
    }

    public DepartmentLocationForBackflushVO getDepartmentLocationForBackflushByPk(String key) throws ServerActionException {
        return (DepartmentLocationForBackflushVO) getObject(key);
    }

    public NonproductivePickingApprovalVO getNonproductivePickingApprovalByPk(String key) throws ServerActionException {
        return (NonproductivePickingApprovalVO) getObject(key);
    }

    public DepartmentLocationForBackflushVO updateDepartmentLocationForBackflush(DepartmentLocationForBackflushVO vo) throws ServerActionException {
        return (DepartmentLocationForBackflushVO) updateObject(vo);
    }

    public NonproductivePickingApprovalVO updateNonproductivePickingAprroval(NonproductivePickingApprovalVO vo) throws ServerActionException {
        return (NonproductivePickingApprovalVO) updateObject(vo);
    }

    public NonproductivePickingTypeVO updateNonproductivePickingType(NonproductivePickingTypeVO vo) throws ServerActionException {
        return (NonproductivePickingTypeVO) updateObject(vo);
    }

    /**
     * The Class array declares Set.class rather than the runtime class of the argument.
     */
    public DisassembleWorkOrderItemPK makeDisassembleWorkOrderReceiver(Set<ReceiverItemAgent> receiver) throws ServerActionException {
        return (DisassembleWorkOrderItemPK) invoke(new Object[]{receiver}, new Class[]{Set.class});
    }

    public Collection<DWOIssueDetail> findDWOIssueItems(String disassembleWorkOrder,
                                                        String disassembleWorkOrderItem,
                                                        String customerId,
                                                        String pn,
                                                        String pa,
                                                        Date fromDate,
                                                        Date toDate,
                                                        String accountNumber,
                                                        String companyUnitId,
                                                        String[] branchWarehouses,
                                                        boolean isIncludeNA,
                                                        int firstIndex,
                                                        int maxLength) throws ServerActionException {
        // The boolean is autoboxed, while both ints are boxed explicitly. The types array at line
        // 307 declares all three as primitives.
        Object[] params = new Object[]{disassembleWorkOrder,
                disassembleWorkOrderItem,
                customerId,
                pn,
                pa,
                fromDate,
                toDate,
                accountNumber,
                companyUnitId,
                branchWarehouses,
                isIncludeNA,
                new Integer(firstIndex),
                new Integer(maxLength)};
        // The thirteen entries must line up one-to-one with params above. The last three use
        // boolean.class and int.class.
        Class[] types = new Class[]{String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                String.class,
                String.class,
                String[].class,
                boolean.class,
                int.class,
                int.class};

        return (Collection<DWOIssueDetail>) invoke(params, types);
    }

    public int getDWOIssueItemsCount(String disassembleWorkOrder,
                                     String disassembleWorkOrderItem,
                                     String customerId,
                                     String pn,
                                     String pa,
                                     Date fromDate,
                                     Date toDate,
                                     String accountNumber,
                                     String companyUnitId,
                                     String[] branchWarehouses,
                                     boolean isIncludeNA) throws ServerActionException {
        // These are the same eleven filters as line 294 without the paging values. Keep the order
        // in step with findDWOIssueItems so the count matches the pages.
        Object[] params = new Object[]{disassembleWorkOrder,
                disassembleWorkOrderItem,
                customerId,
                pn,
                pa,
                fromDate,
                toDate,
                accountNumber,
                companyUnitId,
                branchWarehouses,
                isIncludeNA};
        Class[] types = new Class[]{String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                String.class,
                String.class,
                String[].class,
                boolean.class};

        // The returned Integer is auto-unboxed to int, so a null result throws
        // NullPointerException here.
        return (Integer) invoke(params, types);
    }

    public Collection getDWOIssueListResultsByDwoNumber(String workOrderNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection) invoke(
                new Object[]{workOrderNumber, firstIndex, maxLength},
                new Class[]{String.class, int.class, int.class}
        );
    }

    /**
     * Only the order number is passed, with no Class array. This differs from the list call at
     * line 361, which declares String.class and int.class.
     */
    public int getDWOIssueListResultsCountByDwoNumber(String workOrderNumber) throws ServerActionException {
        return ((Integer) invoke(
                new Object[]{workOrderNumber}
        )).intValue();
    }

    public Collection getDWOReceiverListResultsByDwoNumber(String workOrderNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection) invoke(
                new Object[]{workOrderNumber, firstIndex, maxLength},
                new Class[]{String.class, int.class, int.class}
        );
    }

    /**
     * The same single-value form as line 368, paired with the list call at line 374.
     */
    public int getDWOReceiverListResultsCountByDwoNumber(String workOrderNumber) throws ServerActionException {
        return ((Integer) invoke(
                new Object[]{workOrderNumber}
        )).intValue();
    }

    /**
     * This takes the same eleven filters as getPartReceivedCountByDate at line 401, in the same
     * order.
     */
    public PartReceivedListResult getPartReceivedTotalResult(Date from, Date to, String id, String dwoNumber, String dwoItemNumber, String relatedDoc, String pnLike, String paLike, String orderNumber, String project, String[] branchWarehouses) throws ServerActionException {
        return (PartReceivedListResult) invoke(
                new Object[]{from, to, id, dwoNumber, dwoItemNumber, relatedDoc, pnLike, paLike, orderNumber, project, branchWarehouses},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String[].class}
        );
    }

    /**
     * As at line 126, the flag and paging values are declared with the primitive TYPE classes.
     * showCurrentOnhand is absent from both the total at line 387 and the count at line 401.
     */
    public Collection<PartReceivedListResult> findPartReceivedByDate(Date from, Date to, String id, String dwoNumber, String dwoItemNumber, String relatedDoc, String pnLike, String paLike, String orderNumber, String project, boolean showCurrentOnhand, String[] branchWarehouses, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartReceivedListResult>) invoke(
                new Object[]{from, to, id, dwoNumber, dwoItemNumber, relatedDoc, pnLike, paLike, orderNumber, project, showCurrentOnhand, branchWarehouses, firstIndex, maxLength},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, String[].class, Integer.TYPE, Integer.TYPE}
        );
    }

    public int getPartReceivedCountByDate(Date from, Date to, String id, String dwoNumber, String dwoItemNumber, String relatedDoc, String pnLike, String paLike, String orderNumber, String project, String[] branchWarehouses) throws ServerActionException {
        return ((Integer) invoke(
                new Object[]{from, to, id, dwoNumber, dwoItemNumber, relatedDoc, pnLike, paLike, orderNumber, project, branchWarehouses},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String[].class}
        )).intValue();
    }

    public NonproductivePickingVO addNonproductivePicking(NonproductivePickingVO vo) throws ServerActionException {
        return (NonproductivePickingVO) addObject(vo);
    }

    /**
     * Approval goes through invoke with the value object rather than updateObject.
     */
    public NonproductivePickingVO approveNonproductivePicking(NonproductivePickingVO vo) throws ServerActionException {
        return (NonproductivePickingVO) invoke(
                new Object[]{vo}
        );
    }

    /**
     * @param pickingNumber The Non Productive Picking Order Number
     * @param status        The Picking Order status
     * @param id            The keyword in description or comment
     * @param orderType     The Nonproductive Picking order type
     * @param fromDate      The from date
     * @param toDate        The to date
     * @param requester     The picking order requester
     * @param project       The project code
     * @param firstIndex    The first result index
     * @param maxLength     The max length
     */
    public Collection<NonproductivePickingItemResult> findNonproductivePickingItemResults(String pickingNumber, String status, String id, String orderType, Date fromDate, Date toDate, String partNumber, String partType, String partFrom, String requester, String project, String dateType, int firstIndex, int maxLength) throws ServerActionException {
        // The paging ints are declared as Integer.class. dateType is passed last among the
        // filters, in the same position as in the count at line 460.
        return (Collection<NonproductivePickingItemResult>) invoke(
                new Object[]{pickingNumber, status, id, orderType, fromDate, toDate, partNumber, partType, partFrom, requester, project, dateType, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.class, Integer.class}
        );
    }

    /**
     * @param pickingNumber The Non Productive Picking Order Number
     * @param status        The Picking Order status
     * @param id            The keyword in description or comment
     * @param orderType     The Nonproductive Picking order type
     * @param fromDate      The from date of created
     * @param toDate        The to date of created
     * @param requester     The picking order requester
     * @param project       The project code
     * @param firstIndex    The first result index
     * @param maxLength     The max length
     */
    public Collection<NonproductivePickingVO> findNonproductivePickings(String pickingNumber, String status, String id, String orderType, Date fromDate, Date toDate, String requester, String project, int firstIndex, int maxLength) throws ServerActionException {
        // Unlike the item query, this takes no part filters and no dateType. Its fromDate and
        // toDate are documented as creation dates.
        return (Collection<NonproductivePickingVO>) invoke(
                new Object[]{pickingNumber, status, id, orderType, fromDate, toDate, requester, project, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, Integer.class, Integer.class}
        );
    }

    public NonproductivePickingVO getNonproductivePickingByPk(String pickingNumber) throws ServerActionException {
        return (NonproductivePickingVO) getObject(pickingNumber);
    }

    /**
     * Keep these twelve filters identical in order to findNonproductivePickingItemResults, minus
     * the paging values.
     */
    public int getNonproductivePickingItemResultsCount(String pickingNumber, String status, String id, String orderType, Date fromDate, Date toDate, String partNumber, String partType, String partFrom, String requester, String project, String dateType) throws ServerActionException {
        return ((Integer) invoke(
                new Object[]{pickingNumber, status, id, orderType, fromDate, toDate, partNumber, partType, partFrom, requester, project, dateType},
                new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class}
        )).intValue();
    }
}
