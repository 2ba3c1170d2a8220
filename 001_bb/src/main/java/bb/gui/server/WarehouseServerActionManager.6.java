package bb.gui.server;

import bb.common.AddPhysicalInventoryAgent;
import bb.common.CycleCountAgent;
import bb.common.CycleCountListResult;
import bb.common.CycleCountListTotalResult;
import bb.common.CycleCountPK;
import bb.common.CycleCountStatusVO;
import bb.common.HistoricalInventoryVO;
import bb.common.InventoryReportListResult;
import bb.common.InventoryTotalCostResult;
import bb.common.LnShipperItemListResult;
import bb.common.LnShipperListResult;
import bb.common.OnLoanListResult;
import bb.common.OnloanReceiverItemListResult;
import bb.common.OnloanReceiverListResult;
import bb.common.OnloanReceiverVO;
import bb.common.OnloanReviewVO;
import bb.common.PackingBoxPK;
import bb.common.PartClassInfoResult;
import bb.common.PartClassVO;
import bb.common.PartPK;
import bb.common.ProformaInvoiceListResult;
import bb.common.ReceiverAgent;
import bb.common.ReceiverInfoVO;
import bb.common.ReceivingResult;
import bb.common.TakeCycleCountAgent;
import bb.common.box.WarehouseBox;
import bb.gui.ServerActionException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Warehouse server action manager. Each method forwards its arguments through
 * the inherited invoke or deleteObject helpers of the superclass.
 */
public class WarehouseServerActionManager extends AbstractServerActionManager implements WarehouseBox {

    /*
     *
     * LnShipper
     *
     */

    /**
     * Retrieve all of the LnShipperItemListResult records matching the criteria.
     */
    @Override
    public Collection<LnShipperItemListResult> findLnShipperItemListResultsByPartNumber(String partNumberLike, String partType, int firstIndex, int maxLen)
            throws ServerActionException {
        // The arguments are sent by position. The order partNumberLike, partType, firstIndex,
        // maxLen must match the receiving side exactly. The cast to List fails with
        // ClassCastException if the returned collection is not a List.
        return (List<LnShipperItemListResult>) invoke(new Object[]{partNumberLike, partType, firstIndex, maxLen});
    }

    /**
     * Retrieve the count of all LnShipperItems matching the criteria.
     */
    @Override
    public int getLnShipperItemListResultsCountByPartNumber(String partNumberLike, String partType)
            throws ServerActionException {
        // Unboxing the result throws NullPointerException if invoke returns null. It throws
        // ClassCastException if the result is anything but an Integer.
        return ((Integer) invoke(new Object[]{partNumberLike, partType})).intValue();
    }

    /**
     * Retrieve all of the LnShipperItemListResult of the specified customerId.
     */
    @Override
    public Collection<LnShipperItemListResult> findLnShipperItemListResultsByCustomerId(String customerId, int firstIndex, int maxLen)
            throws ServerActionException {
        // firstIndex and maxLen page the result. The matching count method takes the same
        // customerId.
        return (List<LnShipperItemListResult>) invoke(new Object[]{customerId, firstIndex, maxLen});
    }

    /**
     * Retrieve the count of all LnShipperItemListResult of the specified customerId.
     */
    @Override
    public int getLnShipperItemListResultsCountByCustomerId(String customerId) throws ServerActionException {
        return ((Integer) invoke(new Object[]{customerId})).intValue();
    }

    /*
     *
     * OnloanReceiver
     *
     */
    @Override
    public ReceivingResult getOnloanReceivingResult(String lnShipperNumber) throws ServerActionException {
        // The result is passed through as returned, so it may be null.
        return (ReceivingResult) invoke(new Object[]{lnShipperNumber});
    }

    @Override
    public Collection<OnloanReceiverListResult> makeOnloanReceiver(ReceiverAgent agent) throws ServerActionException {
        // The agent is sent as the single argument. The created receivers come back as a List.
        return (List<OnloanReceiverListResult>) invoke(new Object[]{agent});
    }

    @Override
    public String updateOnloanReceiver(OnloanReceiverVO vo) throws ServerActionException {
        return (String) invoke(new Object[]{vo});
    }

    @Override
    public OnloanReceiverVO getOnloanReceiver(String onloanReceiverNumber) throws ServerActionException {
        return (OnloanReceiverVO) invoke(new Object[]{onloanReceiverNumber});
    }

    @Override
    public boolean isOnloanReceiverExist(String onloanReceiverNumber) throws ServerActionException {
        // Auto-unboxing to boolean throws NullPointerException on a null result.
        return (Boolean) invoke(new Object[]{onloanReceiverNumber});
    }

    @Override
    public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByOnloanReceiverNumber(String onloanReceiverNumberString, int firstIndex, int maxLength) throws ServerActionException {
        // A raw List cast, so element types are not checked here. A wrong element type surfaces
        // only when the caller reads an element.
        return (List) invoke(new Object[]{onloanReceiverNumberString, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverListResultsCountByOnloanReceiverNumber(String onloanReceiverNumberString) throws ServerActionException {
        return ((Integer) invoke(new Object[]{onloanReceiverNumberString})).intValue();
    }

    @Override
    public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByCustID(String custID, int firstIndex, int maxLength) throws ServerActionException {
        // A raw List cast, as in the receiver-number search.
        return (List) invoke(new Object[]{custID, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverListResultsCountByCustID(String custID) throws ServerActionException {
        return ((Integer) invoke(new Object[]{custID})).intValue();
    }

    @Override
    public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByLnShipperNumber(String lnShipperNumber, int firstIndex, int maxLength) throws ServerActionException {
        // A raw List cast, as in the receiver-number search.
        return (List) invoke(new Object[]{lnShipperNumber, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverListResultsCountByLnShipperNumber(String lnShipperNumber) throws ServerActionException {
        return ((Integer) invoke(new Object[]{lnShipperNumber})).intValue();
    }

    @Override
    public Collection<LnShipperListResult> findOpenOnloanShipperForReceiver(String lnShipperNumberExp, int firstIndex, int maxLength) throws ServerActionException {
        return (List<LnShipperListResult>) invoke(new Object[]{lnShipperNumberExp, firstIndex, maxLength});
    }

    @Override
    public int getOpenOnloanShipperForReceiverCount(String lnShipperNumberExp) throws ServerActionException {
        return ((Integer) invoke(new Object[]{lnShipperNumberExp})).intValue();
    }

    @Override
    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByOnloanReceiverNumber(String onloanReceiverNumberString, int firstIndex, int maxLength) throws ServerActionException {
        return (List<OnloanReceiverItemListResult>) invoke(new Object[]{onloanReceiverNumberString, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(String onloanReceiverNumberString) throws ServerActionException {
        return ((Integer) invoke(new Object[]{onloanReceiverNumberString})).intValue();
    }

    @Override
    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByCustID(String custID, int firstIndex, int maxLength) throws ServerActionException {
        return (List<OnloanReceiverItemListResult>) invoke(new Object[]{custID, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverItemListResultsCountByCustID(String custID) throws ServerActionException {
        return ((Integer) invoke(new Object[]{custID})).intValue();
    }

    @Override
    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws ServerActionException {
        return (List<OnloanReceiverItemListResult>) invoke(new Object[]{partNumber, partType, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverItemListResultsCountByPartNumber(String partNumber, String partType) throws ServerActionException {
        return ((Integer) invoke(new Object[]{partNumber, partType})).intValue();
    }

    @Override
    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnShipperNumber(String lnShipperNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (List<OnloanReceiverItemListResult>) invoke(new Object[]{lnShipperNumber, firstIndex, maxLength});
    }

    @Override
    public int getOnloanReceiverItemListResultsCountByLnShipperNumber(String lnShipperNumber) throws ServerActionException {
        return ((Integer) invoke(new Object[]{lnShipperNumber})).intValue();
    }

    @Override
    public Collection<OnLoanListResult> findOpenOnLoansForShipper(String loanNumberExp, int firstIndex, int maxLength) throws ServerActionException {
        // Cast only to Collection, so any Collection the call returns is accepted here, not just a
        // List.
        return (Collection<OnLoanListResult>) invoke(new Object[]{loanNumberExp, firstIndex, maxLength});
    }

    @Override
    public int getOpenOnLoansForShipperCount(String loanNumberExp) throws ServerActionException {
        return ((Integer) invoke(new Object[]{loanNumberExp})).intValue();
    }

    @Override
    public Collection<String> getAllNotClosedPFNumbers() throws ServerActionException {
        // An empty argument array is still passed, because the call takes no parameters.
        return (List<String>) invoke(new Object[]{});
    }

    @Override
    public ProformaInvoiceListResult checkCloseProformaInvoice(String pfNum) throws ServerActionException {

        return (ProformaInvoiceListResult) invoke(new Object[]{pfNum});
    }

    @Override
    public Collection<String> closeProformaInvoices(ArrayList<String> pfnums) throws ServerActionException {
        // The result is cast to List<String>. The list passed in is sent as one argument, not
        // spread.
        return (List<String>) invoke(new Object[]{pfnums});
    }

    @Override
    public Collection<ProformaInvoiceListResult> getProformaInvoiceListResults(ArrayList<String> pfnums) throws ServerActionException {
        return (List<ProformaInvoiceListResult>) invoke(new Object[]{pfnums});
    }

    /*
     *
     * PackingBox
     *
     */
    @Override
    public void deletePackingBox(PackingBoxPK pk) throws ServerActionException {
        // Unlike the other deletes, this goes through deleteObject with the key rather than
        // through invoke.
        deleteObject(pk);
    }
    /**
     *
     * OnloanControl MethodCalls
     *
     */

    @Override
    public OnloanReviewVO addOnloanControl(String employeeID) throws ServerActionException {
        return (OnloanReviewVO) invoke(new Object[]{employeeID});
    }

    @Override
    public OnloanReviewVO updateOnloanControl(OnloanReviewVO onloanControlVO) throws ServerActionException {
        return (OnloanReviewVO) invoke(new Object[]{onloanControlVO});
    }

    @Override
    public void deleteOnloanControl(String employeeID) throws ServerActionException {
        // The return value of invoke is ignored. Only a thrown ServerActionException signals
        // failure.
        invoke(new Object[]{employeeID});
    }

    @Override
    public Collection<OnloanReviewVO> findAllOnloanControl(int start, int max) throws ServerActionException {
        // start and max play the same paging role that firstIndex and maxLen play elsewhere.
        return (Collection<OnloanReviewVO>) invoke(new Object[]{start, max});
    }

    @Override
    public int getAllOnloanControlCount() throws ServerActionException {
        return ((Integer) invoke(new Object[]{})).intValue();
    }

    @Override
    public OnloanReviewVO getOnloanControlByEmployeeId(String employeeID) throws ServerActionException {
        return (OnloanReviewVO) invoke(new Object[]{employeeID});
    }

    @Override
    public OnloanReviewVO getOnloanControlByEmoloyeeTrueName(String userTrueName) throws ServerActionException {
        // The trailing blank line has no effect. The result may be null and is returned unchanged.
        return (OnloanReviewVO) invoke(new Object[]{userTrueName});

    }

    @Override
    public Collection<OnloanReviewVO> findOnloanControlByUserTrueNameLike(String userTrueNameLike, int firstIndex, int maxLen) throws ServerActionException {
        return (Collection<OnloanReviewVO>) invoke(new Object[]{userTrueNameLike, firstIndex, maxLen});
    }

    @Override
    public int getOnloanControlCountByUserTrueNameLike(String userTrueNameLike) throws ServerActionException {
        return ((Integer) invoke(new Object[]{userTrueNameLike})).intValue();
    }

    @Override
    public boolean isOnloanControlRecorded(String employeeID) throws ServerActionException {
        // Explicit booleanValue still throws NullPointerException if the result is null.
        return ((Boolean) invoke(new Object[]{employeeID})).booleanValue();
    }

    /*
     *
     * HistoricalInventory
     *
     */
    @Override
    public Collection<HistoricalInventoryVO> findHistoricalInventorys(String pnLike, String paLike, Date date, boolean isShowOnHand, int firstIndex, int maxlength) throws ServerActionException {
        // The Class array gives the parameter types that the Object array cannot carry:
        // isShowOnHand and the paging ints arrive boxed as Boolean and Integer, and a null date
        // has no runtime class at all. The two arrays must stay the same length and in the same
        // order.
        return (List<HistoricalInventoryVO>) invoke(new Object[]{pnLike, paLike, date, isShowOnHand, firstIndex, maxlength},
                new Class[]{String.class, String.class, Date.class, boolean.class, int.class, int.class});
    }

    @Override
    public int getHistoricalInventorysCount(String pnLike, String paLike, Date date, boolean isShowOnHand) throws ServerActionException {
        // Uses the same explicit type list as the matching find call, minus the two paging ints,
        // so a null date or the boxed boolean is still matched by type.
        return ((Integer) invoke(new Object[]{pnLike, paLike, date, isShowOnHand},
                new Class[]{String.class, String.class, Date.class, boolean.class})).intValue();
    }

    @Override
    public Collection<InventoryTotalCostResult> findHistoricalInventorysTotal(String pnLike, String paLike, Date fDate, Date tDate, boolean isShowOnhand) throws ServerActionException {
        // Two dates are passed here, so the type array lists Date twice. Either date may be null
        // without losing its declared type.
        return (Collection<InventoryTotalCostResult>) invoke(new Object[]{pnLike, paLike, fDate, tDate, isShowOnhand},
                new Class[]{String.class, String.class, Date.class, Date.class, boolean.class});
    }

    @Override
    public Collection<Date> findHistoricalInventoryDates(int firstIndex, int maxLength) throws ServerActionException {
        // Only paging arguments are sent. The dates come back as a List.
        return (List<Date>) invoke(new Object[]{firstIndex, maxLength});
    }

    /*
     *
     * InventoryReport
     *
     */
    @Override
    public Collection<InventoryReportListResult> findInventoryReportList(String part, String loc, Date dateBegin, Date dateEnd, int firstIndex, int maxLen) throws ServerActionException {
        // A null dateBegin or dateEnd would give no type from its value, so the types are spelled
        // out.
        return (List<InventoryReportListResult>) invoke(new Object[]{part, loc, dateBegin, dateEnd, firstIndex, maxLen},
                new Class[]{String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getInventoryReportListCount(String part, String loc, Date dateBegin, Date dateEnd) throws ServerActionException {
        // Takes the same filters as findInventoryReportList without the paging pair. The count and
        // the page list should be asked with identical filters.
        return ((Integer) invoke(new Object[]{part, loc, dateBegin, dateEnd}, new Class[]{String.class, String.class, Date.class, Date.class})).intValue();
    }

    /*
     *
     * OnloanExchange
     *
     */
    @Override
    public Collection<ReceiverInfoVO> findOpenReceiversByRn(String rn, int firstIndex, int maxLen) throws ServerActionException {
        return (Collection<ReceiverInfoVO>) invoke(new Object[]{rn, firstIndex, maxLen});
    }

    @Override
    public int getOpenReceiversCountByRn(String rn) throws ServerActionException {
        return ((Integer) invoke(new Object[]{rn})).intValue();
    }

    /*
     *
     * PartClass
     *
     */
    @Override
    public PartClassVO addPartClass(PartClassVO vo) throws ServerActionException {
        return (PartClassVO) invoke(new Object[]{vo});
    }

    @Override
    public PartClassVO updatePartClass(PartClassVO vo, boolean autoCount) throws ServerActionException {
        // autoCount is boxed to Boolean inside the array. No type list is given here, unlike the
        // historical inventory calls.
        return (PartClassVO) invoke(new Object[]{vo, autoCount});
    }

    @Override
    public PartClassVO getPartClassByID(String id) throws ServerActionException {
        return (PartClassVO) invoke(new Object[]{id});
    }

    @Override
    public void deletePartClass(String id) throws ServerActionException {
        // The result is discarded, as in deleteOnloanControl.
        invoke(new Object[]{id});
    }

    @Override
    public Collection<PartClassVO> findPartClasses(int firstIndex, int maxLen) throws ServerActionException {
        return (List<PartClassVO>) invoke(new Object[]{firstIndex, maxLen});
    }

    @Override
    public int getPartClassesCount() throws ServerActionException {
        return ((Integer) invoke(new Object[]{})).intValue();
    }

    @Override
    public Collection<String> getPartClassesList() throws ServerActionException {
        // Has the same empty-argument form as getPartClassesToAlarm. The two differ only in which
        // remote action invoke resolves.
        return (List<String>) invoke(new Object[]{});
    }

    @Override
    public Collection<String> getPartClassesToAlarm() throws ServerActionException {
        return (List<String>) invoke(new Object[]{});
    }

    @Override
    public Collection<PartClassInfoResult> findPartClassInfoResult(String pnLike, String partProductType, String partClassId, int firstIndex, int maxLen) throws ServerActionException {
        return (List<PartClassInfoResult>) invoke(new Object[]{pnLike, partProductType, partClassId, firstIndex, maxLen});
    }

    @Override
    public int getPartClassInfoResultCount(String pnLike, String partProductType, String partClassId) throws ServerActionException {
        return ((Integer) invoke(new Object[]{pnLike, partProductType, partClassId})).intValue();
    }

    @Override
    public Collection<PartClassInfoResult> findPartWithoutClassInfoResult(String pnLike, String pdLike, String partProductType, String commodityType, int firstIndex, int maxLen)
            throws ServerActionException {
        return (List<PartClassInfoResult>) invoke(new Object[]{pnLike, pdLike, partProductType, commodityType, firstIndex, maxLen});
    }

    @Override
    public int getPartWithoutClassInfoResultCount(String pnLike, String pdLike, String partProductType, String commodityType) throws ServerActionException {
        return ((Integer) invoke(new Object[]{pnLike, pdLike, partProductType, commodityType})).intValue();
    }

    @Override
    public void updatePartPartClass(HashSet<PartPK> partPKs, String partClassId) throws ServerActionException {
        // HashSet is named explicitly because the declared parameter type is HashSet, not a wider
        // Set or Collection.
        invoke(new Object[]{partPKs, partClassId},
                new Class[]{HashSet.class, String.class});
    }

    /**
     *
     * CycleCount
     *
     */
    @Override
    public Integer getNextCycleWorkSheetNumber() throws ServerActionException {
        // Returns the boxed Integer without unboxing, so a null result reaches the caller instead
        // of throwing here.
        return (Integer) invoke(new Object[]{});
    }

    @Override
    public int takeInitCycleCount(TakeCycleCountAgent agent) throws ServerActionException {
        // Unboxed to int, so a null result throws NullPointerException.
        return ((Integer) invoke(new Object[]{agent})).intValue();
    }

    @Override
    public CycleCountPK addCycleCount(AddPhysicalInventoryAgent agent) throws ServerActionException {
        return (CycleCountPK) invoke(new Object[]{agent});
    }

    @Override
    public Collection<CycleCountPK> updateCycleCount(ArrayList<CycleCountAgent> ccas) throws ServerActionException {
        // The whole list of agents is sent as one argument. The resulting keys are cast to List.
        return (List<CycleCountPK>) invoke(new Object[]{ccas});
    }

    @Override
    public int commitCycleCount(int workSheetNumber) throws ServerActionException {
        // The worksheet number is boxed to Integer for the call.
        return ((Integer) invoke(new Object[]{workSheetNumber})).intValue();
    }

    @Override
    public int getCycleWorkSheetTotalPagesNumber(int workSheetNumber) throws ServerActionException {
        return ((Integer) invoke(new Object[]{workSheetNumber})).intValue();
    }

    @Override
    public Collection<CycleCountStatusVO> findCycleWorkSheetListResults(int firstIndex, int maxLen) throws ServerActionException {
        return (List<CycleCountStatusVO>) invoke(new Object[]{firstIndex, maxLen});
    }

    @Override
    public int getCycleWorkSheetListResultsCount() throws ServerActionException {
        return ((Integer) invoke(new Object[]{})).intValue();
    }

    @Override
    public Collection<CycleCountStatusVO> findCycleWorkSheetListResults(int workSheetNumber, int firstIndex, int maxLen) throws ServerActionException {
        // This overload adds workSheetNumber before the paging pair. Argument position is what
        // separates it from the two-int version.
        return (List<CycleCountStatusVO>) invoke(new Object[]{workSheetNumber, firstIndex, maxLen});
    }

    @Override
    public int getCycleWorkSheetListResultsCount(int workSheetNumber) throws ServerActionException {
        return ((Integer) invoke(new Object[]{workSheetNumber})).intValue();
    }

    @Override
    public List<CycleCountListResult> findCycleCountListResults(int cycleWorkSheetNumber, int pageNum, int firstIndex, int maxLength) throws ServerActionException {
        // The arguments are cycleWorkSheetNumber, pageNum, firstIndex and maxLength, in that
        // order. Swapping pageNum and firstIndex would still type-check, because both are ints.
        return (List<CycleCountListResult>) invoke(new Object[]{cycleWorkSheetNumber, pageNum, firstIndex, maxLength});
    }

    @Override
    public int getCycleCountListResultsCount(int cycleWorkSheetNumber, int pageNum) throws ServerActionException {
        // Counts the same worksheet page that findCycleCountListResults pages through.
        return ((Integer) invoke(new Object[]{cycleWorkSheetNumber, pageNum})).intValue();
    }

    @Override
    public Collection<CycleCountListResult> findCycleCountListByPartNumber(int cycleWorkSheetNumber, String partNumberLike, String partType, int firstIndex, int maxLen) throws ServerActionException {
        return (List<CycleCountListResult>) invoke(new Object[]{cycleWorkSheetNumber, partNumberLike, partType, firstIndex, maxLen});
    }

    @Override
    public int getCycleCountListByPartNumberCount(int cycleWorkSheetNumber, String partNumberLike, String partType) throws ServerActionException {
        return ((Integer) invoke(new Object[]{cycleWorkSheetNumber, partNumberLike, partType})).intValue();
    }

    @Override
    public Collection<CycleCountListResult> findCycleCountListResultsWithAvgCost(int cycleWorkSheetNumber, int pageNum, int firstIndex, int maxLength) throws ServerActionException {
        // Takes the same argument shape as findCycleCountListResults. Only the remote action
        // differs.
        return (List<CycleCountListResult>) invoke(new Object[]{cycleWorkSheetNumber, pageNum, firstIndex, maxLength});
    }

    @Override
    public List<CycleCountListResult> findMakeGLCycleCountListResults(int cycleWorkSheetNumber, int pageNum, String pnLike, String partType, String locateLike, String countedByLike, int firstIndex, int maxLength) throws ServerActionException {
        // This is the only cycle-count query with four String filters. Any of them may be null, so
        // their types are given explicitly rather than taken from the values.
        return (List<CycleCountListResult>) invoke(new Object[]{cycleWorkSheetNumber, pageNum, pnLike, partType, locateLike, countedByLike, firstIndex, maxLength},
                new Class[]{int.class, int.class, String.class, String.class, String.class, String.class, int.class, int.class});
    }

    @Override
    public int getCycleCountListResultsWithAvgCostCount(int cycleWorkSheetNumber, int pageNum) throws ServerActionException {
        // Takes the same worksheet and page arguments as findCycleCountListResultsWithAvgCost.
        return ((Integer) invoke(new Object[]{cycleWorkSheetNumber, pageNum})).intValue();
    }

    @Override
    public CycleCountListTotalResult getCycleCountListTotalResultWithAvgCost(int cycleWorkSheetNumber, int pageNum) throws ServerActionException {
        return (CycleCountListTotalResult) invoke(new Object[]{cycleWorkSheetNumber, pageNum});
    }

    @Override
    public CycleCountListTotalResult getCycleCountTotalResultWithAvgCost(int cycleWorkSheetNumber) throws ServerActionException {
        return (CycleCountListTotalResult) invoke(new Object[]{cycleWorkSheetNumber});
    }

    @Override
    public Collection<CycleCountListResult> findCycleCountListResults(int cycleWorkSheetNumber, int firstIndex, int maxLength) throws ServerActionException {
        // This overload has no pageNum, so it spans the whole worksheet.
        return (List<CycleCountListResult>) invoke(new Object[]{cycleWorkSheetNumber, firstIndex, maxLength});
    }

    @Override
    public int getCycleCountListResultsCount(int cycleWorkSheetNumber) throws ServerActionException {
        // Unboxed like the other counts, so a null result throws NullPointerException.
        return ((Integer) invoke(new Object[]{cycleWorkSheetNumber})).intValue();
    }

}
