/*
 * Exposes manufacturing operations as plain Java calls: time cards, work centers and their load,
 * tool calibrations, work instructions, tools and tool lists, purchase orders and their items,
 * requests for quote, returns to vendor, engineering changes, equipment, purchase worksheets, work
 * calendars, operating instructions and inspection reports. Every public method does the same
 * thing. It packs its arguments and hands them to one helper inherited from
 * AbstractServerActionManager, such as addObject, updateObject, deleteObject, getObject,
 * findObjectsWithRestriction, getObjectsCountByRestriction, findAllObjects, getAllCount or one of
 * the invoke overloads. It then casts or unboxes whatever Object comes back. Most list queries
 * come in pairs: a find method that takes firstIndex and maxLength for one page, and a count
 * method that takes the same filters for the total. The class has no instance fields, so these
 * calls share no state here, and callers reach one shared instance through getInstance.
 */
package bb.gui.server;

import bb.common.BB2File;
import bb.common.BB2Part;
import bb.common.BB2PartMrpResult;
import bb.common.BB2Picture;
import bb.common.BillItemPK;
import bb.common.BillPK;
import bb.common.DBAccessException;
import bb.common.EmployeeTimeCardResult;
import bb.common.EngineeringChangeListResult;
import bb.common.EngineeringChangeRequestListResult;
import bb.common.EngineeringChangeRequestVO;
import bb.common.EngineeringChangeVO;
import bb.common.EquipmentListResult;
import bb.common.EquipmentVO;
import bb.common.InspectionItemPK;
import bb.common.InspectionItemVO;
import bb.common.InspectionReportInfoVO;
import bb.common.InspectionReportInspectMethodVO;
import bb.common.InspectionReportVO;
import bb.common.JobProcessSheetListResult;
import bb.common.JobProcessSheetResult;
import bb.common.MaintenanceItemPK;
import bb.common.MaintenanceItemVO;
import bb.common.MiscDocAgent;
import bb.common.OIPrincipalVO;
import bb.common.OnloanDocumentVO;
import bb.common.OperatingInstructionsInspectStandardVO;
import bb.common.OperatingInstructionsManualVO;
import bb.common.OperatingInstructionsTypeVO;
import bb.common.OperatingInstructionsVO;
import bb.common.OperatingOutputFileTypeVO;
import bb.common.POForWISeqAgent;
import bb.common.PartPK;
import bb.common.PurchaseOrderApprovalVO;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.common.PurchaseOrderCheckListResult;
import bb.common.PurchaseOrderItemListResult;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseOrderOpenDueListResult;
import bb.common.PurchaseOrderVO;
import bb.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
import bb.common.RequestForQuoteCheckListResult;
import bb.common.RequestForQuoteItemListResult;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteListResult;
import bb.common.RequestForQuoteVO;
import bb.common.ReturnToVendorCheckListResult;
import bb.common.ReturnToVendorItemListResult;
import bb.common.ReturnToVendorItemVO;
import bb.common.ReturnToVendorListResult;
import bb.common.ReturnToVendorVO;
import bb.common.RtvShipperItemListResult;
import bb.common.ToolBasicInfo;
import bb.common.ToolCalibrateListResult;
import bb.common.ToolCalibrationVO;
import bb.common.ToolInventoryVO;
import bb.common.ToolListDetailCostResult;
import bb.common.ToolListItemVO;
import bb.common.ToolListItemWithToolInfoResult;
import bb.common.ToolListVO;
import bb.common.ToolListWithToolInfoResult;
import bb.common.ToolManufacturerVO;
import bb.common.ToolVO;
import bb.common.ToolVendorVO;
import bb.common.ToolWhereUsedResult;
import bb.common.ToolWithManufacturerInfoResult;
import bb.common.ToolWithOnhandsVO;
import bb.common.WC2WCAgent;
import bb.common.WCLoadAgent;
import bb.common.WCLoadDetailResult;
import bb.common.WCLoadOnDateResult;
import bb.common.WoItemWorkInstructionListResult;
import bb.common.WorkCalendarVO;
import bb.common.WorkCenterAgent;
import bb.common.WorkCenterLoadAgent;
import bb.common.WorkCenterLoadListResult;
import bb.common.WorkCenterOnDateAgent;
import bb.common.WorkCenterRunTimeAgent;
import bb.common.WorkCenterRunTimeListResult;
import bb.common.WorkCenterRunTimeTotalResult;
import bb.common.WorkCenterVO;
import bb.common.WorkInstructionApprovalVO;
import bb.common.WorkInstructionDocumentVO;
import bb.common.WorkInstructionListResult;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionPictureVO;
import bb.common.WorkInstructionRequestForChangeVO;
import bb.common.WorkInstructionSeqAuditListResult;
import bb.common.WorkInstructionSequenceListResult;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionSummaryResult;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common.WorkOrderItemWCLoadResult;
import bb.common.WorkOrderTimeCardVO;
import bb.common.box.ManufacturingBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class declares no constructor, so Java supplies a public no-argument one. getInstance hands
 * out the single instance kept in the nested holder. Many methods below pass identical argument
 * shapes to the same inherited helper, for example several no-argument getAllCount calls. The
 * arguments alone therefore never tell those requests apart, and a maintainer must not merge two
 * such methods on the strength of their identical bodies.
 */
public class ManServerActionManager extends AbstractServerActionManager implements ManufacturingBox{

	/**
	 * Holder idiom: the JVM does not initialise this nested class until getInstance first reads
	 * its field, and class initialisation runs the field initializer exactly once with the result
	 * visible to all threads. The manager is therefore built lazily and only once, with no
	 * explicit locking.
	 */
	static class ManServerActionManagerHolder{

		/**
		 * Built when ManServerActionManagerHolder is initialised, which happens on the first call
		 * to getInstance, not when the outer class loads.
		 */
		static ManServerActionManager instance = new ManServerActionManager();
	}

	/**
	 * Every call returns the same object, so any state the inherited helpers keep is shared by all
	 * callers of this class.
	 */
	public static ManServerActionManager getInstance(){
		return ManServerActionManagerHolder.instance;
	}

	@Override
	protected String getModuleName() {
		return "ManufacturingAccess";
	}

    /**
     * Forwards the VO to the inherited addObject and casts the returned Object back. If the helper
     * returns another type, the ClassCastException is raised here rather than in the caller.
     */
    public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO vo) throws ServerActionException {

        return (WorkOrderTimeCardVO) addObject (vo);
    }

    /**
     * Unlike the one-argument overload, this goes through invoke rather than addObject. The
     * primitive unfinish is autoboxed to a Boolean in slot 1, and no type array accompanies the
     * values.
     */
    public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO vo,boolean unfinish) throws ServerActionException {
        return (WorkOrderTimeCardVO)invoke(new Object[]{vo,unfinish});
    }

    /**
     * Deletion is delegated to deleteObject with the whole VO, not just its key; nothing is
     * returned to say whether a row was removed.
     */
    public void deleteTimeCard(WorkOrderTimeCardVO vo) throws ServerActionException {

        deleteObject(vo);
    }

    /**
     * The Long key goes to getObject unchanged; a null key is passed straight through, and what
     * happens then depends on the inherited helper.
     */
    public WorkOrderTimeCardVO findTimeCardByPk(Long pk) throws ServerActionException  {

        return (WorkOrderTimeCardVO) getObject (pk);
    }

    /**
     * Paged half of a pair with getTimeCardsCountByWO. Both pass the same wo as the single
     * restriction value, so a caller should use one wo for the page and the count to keep the two
     * consistent.
     */
    public Collection<WorkOrderTimeCardVO> findTimeCardsByWO(String wo, int firstIndex, int maxLength) throws ServerActionException  {

        return findObjectsWithRestriction (wo, firstIndex, maxLength);
    }

    /**
     * Count companion of findTimeCardsByWO, using the same restriction value without the page
     * bounds.
     */
    public int getTimeCardsCountByWO(String wo) throws ServerActionException {
        return getObjectsCountByRestriction (wo);
    }

    /**
     * Builds a 9-slot value array and a 9-slot type array whose positions must line up. Slots 3
     * and 4 are the date range and slots 7 and 8 the page bounds. Adding a filter means inserting
     * it at the same index in both arrays.
     */
    public Collection<WorkOrderItemTimeDetailVO> findCloseTimeCards(String operatorId, String wo, String basePN,
    		Date fromDate, Date toDate, String project, String wc, int firstIndex, int maxLength) throws ServerActionException  {
        // An Object[] cannot hold primitives, so the page bounds are boxed. For example,
        // firstIndex 0 and maxLength 50 end up as Integer 0 in slot 7 and Integer 50 in slot 8.
        Object[] params = new Object[] {operatorId, wo, basePN, fromDate, toDate,
        		project, wc, new Integer(firstIndex), new Integer(maxLength)};

        // The page slots are declared as int.class, the primitive types of the parameters, even
        // though the values array holds Integer wrappers.
        Class[] types = new Class[] {String.class, String.class, String.class,
        		Date.class, Date.class, String.class, String.class, int.class, int.class};

        // The cast to a generic Collection is unchecked, so the element type is not verified here.
        // A wrong element type only surfaces when a caller reads an element.
        return (Collection<WorkOrderItemTimeDetailVO>) invoke(params, types);
    }

    /**
     * Count partner of findCloseTimeCards. It carries the same first seven values and types in the
     * same order but no page slots; the third value is named baseId here where the finder names it
     * basePN.
     */
    public int getCloseTimeCardsCount(String operatorId, String wo, String baseId, Date fromDate,
    		Date toDate, String project, String wc) throws ServerActionException {
        Object[] params = new Object[] {operatorId, wo, baseId, fromDate, toDate,
        		project, wc};

        Class[] types = new Class[] {String.class, String.class, String.class,
        		Date.class, Date.class, String.class, String.class};

        // The Integer from invoke is unboxed with intValue, so a null result would throw
        // NullPointerException here instead of yielding zero.
        return ((Integer) invoke(params, types)).intValue();
    }

    /**
     * Updates through invoke rather than the inherited updateObject, returning whatever VO invoke
     * produces, cast back.
     */
    public WorkOrderTimeCardVO updateTimeCard(WorkOrderTimeCardVO vo) throws ServerActionException {
        return (WorkOrderTimeCardVO)invoke(new Object[]{vo});
    }

    /**
     * The VO is wrapped as the single argument and the invoke result is discarded.
     */
    public void logOffTimeCard(WorkOrderTimeCardVO vo) throws ServerActionException {
        Object[] param=new Object[]{vo};
        invoke(param);

    }

    /**
     * Wrapping the raw ArrayList in a one-element array makes the list itself the single argument
     * rather than spreading its elements as separate arguments. The raw type means the compiler
     * checks nothing about the element types.
     */
    public void updateTimeCard(ArrayList list) throws ServerActionException {
        invoke(new Object[]{list});

    }

    /**
     * Same wrapping as the list overload of updateTimeCard: the whole list is one argument and the
     * result is ignored.
     */
    public void logOffTimeCard(ArrayList list) throws ServerActionException {
        invoke(new Object[]{list});

    }

    /**
     * Unfiltered page of all time cards; getAllTimeCardsCount gives the matching total.
     */
    public Collection<WorkOrderTimeCardVO> findAllTimeCards(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects (firstIndex, maxLength);
    }

    /**
     * Total for findAllTimeCards through the argument-less getAllCount.
     */
    public int getAllTimeCardsCount() throws ServerActionException {
        return getAllCount ();
    }

    /**
     * Passes the pattern as the single restriction value. This is the same call shape used by
     * findTimeCardsByWO and findTimeCardsByVendorId, so only the method making the call separates
     * these queries.
     */
    public Collection<WorkOrderTimeCardVO> findOpenTimeCardsByEmployeeLike(String empLike,
            int firstIndex, int maxLength) throws ServerActionException  {
        return findObjectsWithRestriction(empLike, firstIndex, maxLength);
    }

    /**
     * Count for findOpenTimeCardsByEmployeeLike; pass it the same pattern used for the page.
     */
    public int getOpenTimeCardsCountByEmployeeLike(String wo) throws ServerActionException {
        return getObjectsCountByRestriction (wo);
    }

    /**
     * Returns an int total restricted by one string. Its single-result counterpart
     * findOpenTimeCardsById returns a grouped EmployeeTimeCardResult rather than a page.
     */
    public int getOpenTimeCardsCountById(String vendorId) throws ServerActionException {
        return getObjectsCountByRestriction (vendorId);
    }

    public EmployeeTimeCardResult findOpenTimeCardsById(String employeeId) throws ServerActionException {

        // Returns one grouped result, not a collection. The String.class entry fixes the declared
        // parameter type even when employeeId is null, since a null value carries no class of its
        // own.
        return (EmployeeTimeCardResult)invoke(new Object[]{employeeId}, new Class[] {String.class});
    }

    /**
     * Despite the get prefix and the missing Count in its name, this returns the total that pairs
     * with findTimeCardsByVendorId.
     */
    public int getTimeCardsByVendorId(String vendorId) throws ServerActionException {
        return getObjectsCountByRestriction (vendorId);
    }

    /**
     * Paged vendor-restricted query whose total comes from getTimeCardsByVendorId.
     */
    public Collection<WorkOrderTimeCardVO> findTimeCardsByVendorId(String vendorId, int firstIndex, int maxLength)
        throws ServerActionException {
        return findObjectsWithRestriction (vendorId, firstIndex, maxLength);
    }

    public WorkCenterVO addWorkCenter (WorkCenterVO vo) throws ServerActionException{

      	// Adds through the inherited addObject and returns the VO it hands back, cast to
      	// WorkCenterVO.
      	return (WorkCenterVO) addObject (vo);
    }


    public WorkCenterVO updateWorkCenter(WorkCenterVO vo) throws ServerActionException{

      	// Returns the VO produced by updateObject, so callers should keep using the returned
      	// instance rather than the one they passed in.
      	return (WorkCenterVO) updateObject (vo);
    }


    /**
     * Delegates removal of the whole VO to deleteObject; there is no return value to report
     * success.
     */
    public void deleteWorkCenter(WorkCenterVO vo) throws ServerActionException{

      deleteObject (vo);
    }

    public WorkCenterVO getWorkCenterById(String wcNumber) throws ServerActionException{

     	// Looks up by the work-center number string through getObject. getWorkCenterOrGroupById
     	// makes the identical call with an identical argument.
     	return (WorkCenterVO) getObject(wcNumber);
    }

    public WorkCenterVO getWorkCenterOrGroupById(String wcNumber) throws ServerActionException{

      	// The body is the same getObject call as getWorkCenterById(String).
      	return (WorkCenterVO) getObject(wcNumber);

    }

    public WorkCenterVO getWorkCenterById(String wcNumber, boolean isGroup) throws ServerActionException{

     	// Adds the isGroup flag by calling getObjectByRestrictions with two values. The boolean is
     	// autoboxed before the call.
     	return (WorkCenterVO) getObjectByRestrictions(wcNumber, isGroup);
    }

    public List findWorkCenterByWcNumber(String wcNumber, String description,
    		String workCenterSearchType, int firstIndex, int maxLength) throws ServerActionException{

    	// The page bounds are boxed into slots 3 and 4 after the three filters, and no type array
    	// is passed. The result is cast to a raw List.
    	return (List)invoke(new Object[]{wcNumber, description, workCenterSearchType, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getWorkCenterByWcNumber(String wcNumber, String description,
    		String workCenterSearchType) throws ServerActionException{

    	// Count companion of the five-argument finder: the same three filter values without page
    	// bounds, unboxed from Integer.
    	return ((Integer)invoke(new Object[]{wcNumber, description, workCenterSearchType})).intValue();
    }

    public Collection<WorkCenterVO> findWorkCenterByWcNumber(String wcNumber, int firstIndex,
        int maxLength) throws ServerActionException{

        // Simpler paged overload that passes only the number as the restriction, without
        // description or search type.
        return findObjectsWithRestriction(wcNumber, firstIndex, maxLength);
    }

    public int getWorkCenterByWcNumber(String wcNumberLike) throws ServerActionException{

        // Count for the one-filter finder findWorkCenterByWcNumber(String, int, int).
        return getObjectsCountByRestriction(wcNumberLike);
    }

    public boolean isWorkCenterExist(String wcNumber) throws ServerActionException{

        // The Boolean from invoke is unboxed, so a null answer would throw NullPointerException
        // rather than read as false.
        return ((Boolean)invoke(new Object[]{wcNumber})).booleanValue();

    }

    public Collection<WorkCenterLoadListResult> findWorkCenterLoadResults(WorkCenterLoadAgent agent, int firstIndex,
            int maxLength) throws ServerActionException{

            // The agent object as a whole is the restriction value; whatever filters it carries
            // are not unpacked here.
            return findObjectsWithRestriction(agent, firstIndex, maxLength);
    }

    public int getWorkCenterLoadResultsCount(WorkCenterLoadAgent agent) throws ServerActionException{

            // Count for findWorkCenterLoadResults, given the same agent instance.
            return getObjectsCountByRestriction(agent);
    }

    public ToolCalibrationVO addToolCalibration(PartPK partPK, String serialNumber)
            throws ServerActionException {

        // Builds a calibration record from a part key and serial number through invoke, returning
        // the resulting VO.
        return (ToolCalibrationVO)invoke(new Object[]{partPK, serialNumber});
    }


    public Collection<ToolCalibrateListResult> updateToolCalibration(ArrayList calibrationList, PartPK pk)
    throws ServerActionException {
        // Sends the raw list and the part key as two arguments and returns the refreshed
        // calibration results, cast to a generic collection without element checks.
        return (Collection<ToolCalibrateListResult>)invoke(new Object[]{calibrationList, pk});
    }


    public void deleteCalibration(ToolCalibrationVO vo) throws ServerActionException {

        // Removal is delegated to deleteObject with the full calibration VO.
        deleteObject (vo);
    }

    public Collection<ToolCalibrateListResult> findAllCalibrations(int firstIndex, int maxLength)
    throws ServerActionException {
        // Unfiltered page of calibrations; getAllCalibrationsCount supplies the total.
        return findAllObjects(firstIndex, maxLength);
    }

    public int getAllCalibrationsCount() throws ServerActionException {
        // No filter, so this is the total that matches findAllCalibrations.
        return getAllCount();
    }

    public Collection<ToolCalibrationVO> findCalibrationByPart(String partID, String calibrateFlag)
    throws ServerActionException {

        // Returns all matches in one collection, with no page bounds; both strings travel in the
        // order given.
        return (Collection<ToolCalibrationVO>)invoke(new Object[]{partID, calibrateFlag});
    }

    public Collection<ToolCalibrateListResult> findCalibrationsByLocation(String agent, int firstIndex, int maxLength)
	throws ServerActionException  {
        // The location string is the restriction, and getCalibrationsCountByLocation gives the
        // matching total.
        return findObjectsWithRestriction (agent, firstIndex, maxLength);
    }

    public Collection<ToolCalibrateListResult> findCalibrationsByNextInspectionInDays(int days, int firstIndex,
			int maxLength) throws ServerActionException  {
        // The day count is boxed as the restriction object, so 30 days becomes Integer 30.
        // getCalibrationsByNextInspectionInDaysCount boxes the same way.
        return findObjectsWithRestriction (new Integer(days), firstIndex, maxLength);
	}

    public Collection<ToolCalibrateListResult> findCalibrationsDue(int firstIndex, int maxLength)
	throws ServerActionException  {
        // Due calibrations need no argument, so this reuses the unfiltered findAllObjects shape;
        // the total comes from getCalibrationsDueCount.
        return findAllObjects (firstIndex, maxLength);
	}

	public int getCalibrationsDueCount() throws ServerActionException {
        // Total for findCalibrationsDue through the argument-less getAllCount.
        return getAllCount ();
	}

	public int getCalibrationsByNextInspectionInDaysCount(int days) throws ServerActionException {
        // Boxes days as the finder does, so the count and the page see the same Integer
        // restriction.
        return getObjectsCountByRestriction (new Integer(days));
	}

	public Collection<ToolCalibrateListResult> findCalibrationsByDate(Date fromDate, Date toDate,
			boolean flag, PartPK partPK, String flag2, int firstIndex, int maxLength) throws ServerActionException  {

    	// Seven values in order: fromDate, toDate, the boxed flag, partPK, flag2, firstIndex and
    	// maxLength. The primitive flag is wrapped as a Boolean.
    	Object[] params = {fromDate, toDate, new Boolean(flag), partPK, flag2,
    			new Integer(firstIndex), new Integer(maxLength)};
    	// The types mirror the values one for one. The Boolean slot is declared boolean.class and
    	// the page slots int.class, matching the primitive parameter types.
    	Class[] types = {Date.class, Date.class, boolean.class,
    			PartPK.class, String.class, int.class, int.class};
		return (Collection<ToolCalibrateListResult>)invoke(params, types);
	}

	/**
	 * Count partner of findCalibrationsByDate: the same first five values and types, without the
	 * page slots.
	 */
	public int getCalibrationsCountByDate(Date fromDate, Date toDate, boolean flag, PartPK partPK,
			String flag2) throws ServerActionException {

    	Object[] params = {fromDate, toDate, new Boolean(flag), partPK, flag2};
    	Class[] types = {Date.class, Date.class, boolean.class,
    			PartPK.class, String.class};
		return ((Integer)invoke(params, types)).intValue();
	}

	/**
	 * The part key is the restriction value; use the same key with getToolCalibrationsByPartCount
	 * for the total.
	 */
	public Collection<ToolCalibrateListResult> findToolCalibrationsByPart(PartPK partPK,
			int firstIndex, int maxLength) throws ServerActionException{

    	return findObjectsWithRestriction(partPK, firstIndex, maxLength);
	}

	/**
	 * Count for findToolCalibrationsByPart.
	 */
	public int getToolCalibrationsByPartCount(PartPK partPK) throws ServerActionException{

    	return getObjectsCountByRestriction(partPK);
	}

	/**
	 * Paged calibrations restricted by the assignee string; the total comes from
	 * getCalibrationsByAssignedToCount.
	 */
	public Collection<ToolCalibrateListResult> findCalibrationsByAssignedTo(String assignedTo,
			int firstIndex, int maxLength) throws ServerActionException {

    	return findObjectsWithRestriction (assignedTo, firstIndex, maxLength);
	}

	/**
	 * Count companion of findCalibrationsByAssignedTo.
	 */
	public int getCalibrationsByAssignedToCount(String assignedTo) throws ServerActionException{

    	return getObjectsCountByRestriction(assignedTo);
	}

	/**
	 * Count companion of findCalibrationsByLocation; the string parameter is the same location
	 * value.
	 */
	public int getCalibrationsCountByLocation(String agent) throws ServerActionException{

    	return getObjectsCountByRestriction(agent);
	}

	/**
	 * Paged calibrations restricted by inspector; pair with getCalibrationsCountByInspectedBy.
	 */
	public Collection<ToolCalibrateListResult> findCalibrationsByInspectedBy(String inspectedBy, int firstIndex,
			int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(inspectedBy, firstIndex, maxLength);
    }

	/**
	 * Count for findCalibrationsByInspectedBy.
	 */
	public int getCalibrationsCountByInspectedBy(String inspectedBy) throws ServerActionException {
        return getObjectsCountByRestriction(inspectedBy);
    }

    /**
     * addObject receives a bare employee id string rather than a VO, and the created approval VO
     * comes back.
     */
    public WorkInstructionApprovalVO addWorkInstructionApproval(String employeeId) throws ServerActionException {
        return (WorkInstructionApprovalVO) addObject(employeeId);
    }

    /**
     * Deletes by employee id string, not by VO.
     */
    public void deleteWorkInstructionApproval(String employeeId) throws ServerActionException {
        deleteObject(employeeId);
    }

    public WorkInstructionApprovalVO updateWorkInstructionApproval(WorkInstructionApprovalVO vo) throws ServerActionException {
        return (WorkInstructionApprovalVO) updateObject(vo);
    }

    /**
     * Uses the inherited isObjectExistent, which already returns a primitive boolean, so no
     * unboxing happens here.
     */
    public boolean isWorkInstructionApprovalExistent(String employeeId) throws ServerActionException {

        return isObjectExistent(employeeId);
    }

    /**
     * Single lookup keyed by the employee id string.
     */
    public WorkInstructionApprovalVO getWorkInstructionApprovalByEmployeeID(String employeeId) throws ServerActionException {
        return (WorkInstructionApprovalVO) getObject (employeeId);
    }

    /**
     * Paged lookup using the same id as the restriction; pair with
     * getWorkInstructionApprovalByEmployeeIDCount.
     */
    public Collection<WorkInstructionApprovalVO> findWorkInstructionApprovalByEmployeeID(String employeeId, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction (employeeId, firstIndex, maxLength);
    }

    /**
     * Count for findWorkInstructionApprovalByEmployeeID.
     */
    public int getWorkInstructionApprovalByEmployeeIDCount(String employeeId) throws ServerActionException {
        return getObjectsCountByRestriction (employeeId);
    }

	/**
	 * Creation starts from a key alone; addObject returns the full VO.
	 */
	public WorkInstructionVO addWorkInstruction(WorkInstructionPK pk) throws ServerActionException {
        return (WorkInstructionVO) addObject (pk);
	}

	/**
	 * The result is cast to WorkInstructionPK, not to a VO, so callers receive the key of the
	 * updated record.
	 */
	public WorkInstructionPK updateWorkInstruction(WorkInstructionVO vo) throws ServerActionException  {
        return (WorkInstructionPK) updateObject (vo);
	}

    /**
     * Same addObject helper as addWorkInstruction, but given a whole VO instead of a key.
     */
    public WorkInstructionVO copyToAddWorkInstruction(WorkInstructionVO vo) throws ServerActionException {
        return (WorkInstructionVO) addObject (vo);
    }

    /**
     * Old and new keys go as two ordered invoke arguments. Swapping them reverses which record is
     * treated as the source.
     */
    public WorkInstructionVO copyWorkInstruction(WorkInstructionPK oldPk, WorkInstructionPK newPk) throws ServerActionException {
        return (WorkInstructionVO)invoke(new Object[]{oldPk, newPk});
    }

    /**
     * Total with no filter through getAllCount.
     */
    public int getAllWorkInstructionsCount() throws ServerActionException {
        return getAllCount ();
    }

    public WorkInstructionVO getWorkInstructionByPk(WorkInstructionPK pk) throws ServerActionException {
        // Single lookup by the composite work-instruction key.
        return (WorkInstructionVO) getObject (pk);
    }

	public WorkInstructionVO getWorkInstructionByPart(BB2Part part, String status) throws ServerActionException {

		// Sends the same two-value array that getWorkInstructionByPartCount sends, but casts the
		// result to one VO rather than unboxing a count.
		return (WorkInstructionVO)invoke(new Object[]{part, status});
	}

	public Collection<WorkInstructionVO> findWorkInstructionByPart(BB2Part part, String status, int firstIndex, int maxLength)
		throws ServerActionException {
		// Paged form: part, status, then boxed firstIndex and maxLength. No type array is passed.
		return (Collection<WorkInstructionVO>)invoke(new Object[]{part, status,new Integer(firstIndex), new Integer(maxLength)});
	}

	public int getWorkInstructionByPartCount(BB2Part part, String status) throws ServerActionException {

		// Count companion: the part and status array unboxed from Integer.
		return ((Integer)invoke(new Object[]{part, status})).intValue();
	}

	public WorkInstructionVO getDefaultWorkInstructionByPartPk(BB2Part part) throws ServerActionException	{
        // getObject receives the part itself, and the default work instruction for that part comes
        // back as a VO.
        return (WorkInstructionVO) getObject (part);
	}

	public Collection<WorkInstructionListResult> findWorkInstructionsByPartLike(
			String partNumber, String partType, String partFrom, String setID,
			String status, boolean supercede, int firstIndex, int maxLength,
			boolean includeDesc) throws ServerActionException {

		// Nine values in order: partNumber, partType, partFrom, setID, status, boxed supercede,
		// boxed firstIndex, boxed maxLength and boxed includeDesc. Page bounds sit at slots 6 and
		// 7, not at the end.
		return (Collection<WorkInstructionListResult>) invoke(new Object[] {
				partNumber, partType, partFrom, setID, status,
				new Boolean(supercede), new Integer(firstIndex),
				new Integer(maxLength), new Boolean(includeDesc) });
	}

  	/**
  	 * The count array differs from the finder's. A boxed isAccuratePart is inserted at slot 1,
  	 * there is no includeDesc, and supercede is the last of seven values.
  	 */
  	public int getWorkInstructionsCountByPartLike(String partNumber,
  			boolean isAccuratePart, String partType, String partFrom,
  			String setID, String status, boolean supercede)
  			throws ServerActionException {

    	// With isAccuratePart true and supercede false, the array reads: partNumber, TRUE,
    	// partType, partFrom, setID, status, FALSE.
    	return ((Integer) invoke(new Object[] { partNumber,
    			new Boolean(isAccuratePart), partType, partFrom, setID, status, new Boolean(supercede) })).intValue();
  }

  	/**
  	 * Author id is the single restriction; the total comes from getWorkInstructionCountByAuthor.
  	 */
  	public Collection<WorkInstructionListResult> findWorkInstructionByAuthor(String authorId,
  			int firstIndex, int maxLength) throws ServerActionException {
  		return findObjectsWithRestriction(authorId,firstIndex,maxLength);
  	}

  	/**
  	 * Count for findWorkInstructionByAuthor.
  	 */
  	public int getWorkInstructionCountByAuthor(String authorId) throws ServerActionException {
  		return getObjectsCountByRestriction(authorId);
  	}

  	/**
  	 * Status string is the restriction; pair with getWorkInstructionCountByStatus.
  	 */
  	public Collection<WorkInstructionListResult> findWorkInstructionByStatus(String status, int firstIndex, int maxLength)
		throws ServerActionException {
			return findObjectsWithRestriction(status,firstIndex,maxLength);
	}

  	/**
  	 * Count for findWorkInstructionByStatus.
  	 */
  	public int getWorkInstructionCountByStatus(String status) throws ServerActionException {
        return getObjectsCountByRestriction (status);
	}

  	/**
  	 * Sequences restricted by work-center id; pair with getWorkInstructionSeqCountByWorkCenter.
  	 */
  	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByWorkCenter(String workCenterId, int firstIndex, int maxLength)
  		throws ServerActionException {
  			return findObjectsWithRestriction (workCenterId, firstIndex, maxLength);
  	}

  	/**
  	 * Count for findWorkInstructionSeqByWorkCenter.
  	 */
  	public int getWorkInstructionSeqCountByWorkCenter(String workCenterId) throws ServerActionException {
        return getObjectsCountByRestriction (workCenterId);
  	}

  	/**
  	 * Sequences restricted by author; this uses the same call shape as findWorkInstructionByAuthor
  	 * but is cast to sequence results.
  	 */
  	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByAuthor(String authorId,
			int firstIndex, int maxLength)	throws ServerActionException {
		return findObjectsWithRestriction(authorId,firstIndex,maxLength);
	}

  	/**
  	 * Count for findWorkInstructionSeqByAuthor.
  	 */
  	public int getWorkInstructionSeqCountByAuthor(String authorId) throws ServerActionException {
        return getObjectsCountByRestriction (authorId);
	}

  	/**
  	 * On-hold sequences need no argument, so this uses findAllObjects; the total comes from
  	 * getWorkInstructionSeqCountOnHold.
  	 */
  	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqOnHold(int firstIndex, int maxLength)
		throws ServerActionException {
		return findAllObjects (firstIndex, maxLength);
	}

  	/**
  	 * Total for findWorkInstructionSeqOnHold.
  	 */
  	public int getWorkInstructionSeqCountOnHold() throws ServerActionException {
        return getAllCount ();
	}

  	/**
  	 * Work-order item results restricted by an item-number pattern; pair with the one-string
  	 * getWoItemWorkInstructionListResultsCount.
  	 */
  	public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(
  			String woItemNumberLike, int firstIndex, int maxLength)
  			throws ServerActionException {
  		return findObjectsWithRestriction (woItemNumberLike, firstIndex, maxLength);
  	}

  	/**
  	 * Count for the pattern-based finder overload.
  	 */
  	public int getWoItemWorkInstructionListResultsCount(String woItemNumberLike) throws ServerActionException {
  		return getObjectsCountByRestriction (woItemNumberLike);
  	}

	public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(
			Date from, Date to, int firstIndex, int maxLength)
			throws ServerActionException {

  		// Date overload: the range comes first, then the boxed page bounds, four values in all.
  		Object[] params=new Object[]{from,to,new Integer(firstIndex),new Integer(maxLength)};
  		// Types line up with the values, with the page slots declared int.class.
  		Class[] types=new Class[] {Date.class,Date.class,int.class,int.class};
  		return (Collection<WoItemWorkInstructionListResult>)invoke(params,types);
	}

  	/**
  	 * Count for the date overload: the same two dates and Date types, without page bounds.
  	 */
  	public int getWoItemWorkInstructionListResultsCount(Date from, Date to) throws ServerActionException {

  		return ((Integer)invoke(new Object[]{from,to},new Class[] {Date.class,Date.class})).intValue();
	}

	public WorkInstructionPictureVO addWorkInstructionPicture(WorkInstructionPictureVO vo) throws ServerActionException {

			// The created picture VO comes back from addObject, cast.
			return (WorkInstructionPictureVO) addObject(vo);
	}

	public void deleteWorkInstructionPicture(Long id) throws ServerActionException {

			// Deletes by the picture's Long id through deleteObject. The MiscDocAgent overload
			// further down goes through invoke instead.
			deleteObject (id);
	}

	/**
	 * Open work instructions need no filter, so the unfiltered findAllObjects shape is used;
	 * getOpenWorkInstructionsCount gives the total.
	 */
	public Collection<WorkInstructionVO> findOpenWorkInstructions(int firstIndex, int maxLength) throws ServerActionException {

			return findAllObjects (firstIndex, maxLength);
	}

	/**
	 * Total for findOpenWorkInstructions.
	 */
	public int getOpenWorkInstructionsCount() throws ServerActionException {
        return getAllCount ();
	}

	/**
	 * Unfiltered page of list results, distinct from findOpenWorkInstructions only by its cast
	 * element type and its calling method. getAllWorkInstructionsCount gives the matching total.
	 */
	public Collection<WorkInstructionListResult> findAllWorkInstructions(int firstIndex, int maxLength) throws ServerActionException {

			return findAllObjects (firstIndex, maxLength);
	}

	public WorkInstructionRequestForChangeVO addRFC(WorkInstructionRequestForChangeVO vo) throws ServerActionException {

			// Adds through invoke rather than addObject and returns the request VO invoke
			// produces.
			return (WorkInstructionRequestForChangeVO)invoke(new Object[]{vo});
	}

	public WorkInstructionSequenceVO getWorkInstructionSequence(WorkOrderItemPK pk, String seq) throws ServerActionException {
		// A work-order item key and a sequence string identify one sequence, passed in that order.
		return (WorkInstructionSequenceVO)invoke(new Object[]{pk,seq});
	}

	public void deleteRFC(WorkInstructionRequestForChangeVO vo) throws ServerActionException {}

	/**
	 * Unfiltered page of change requests; getAllRFCsCount is the total.
	 */
	public Collection<WorkInstructionRequestForChangeVO> findAllRfcs(int firstIndex, int maxLength) throws ServerActionException {

			return (Collection<WorkInstructionRequestForChangeVO>) findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Total for findAllRfcs.
	 */
	public int getAllRFCsCount() throws ServerActionException {
        return getAllCount ();
	}

	public WorkInstructionRequestForChangeVO findRFCByPk(String pk) throws ServerActionException {

			// Lookup keyed by a String, not a numeric id.
			return (WorkInstructionRequestForChangeVO) getObject(pk);
	}

	public WorkInstructionRequestForChangeVO updateRFC(WorkInstructionRequestForChangeVO vo) throws ServerActionException {

			// Update goes through invoke, and the returned VO is the one to keep.
			return (WorkInstructionRequestForChangeVO)invoke(new Object[]{vo});
	}

	/**
	 * Count for findRFCsByRFC using the same restriction string.
	 */
	public int getRFCCountByRFC(String rfc) throws ServerActionException {

			return getObjectsCountByRestriction(rfc);
	}

	/**
	 * Paged requests restricted by the rfc string.
	 */
	public Collection<WorkInstructionRequestForChangeVO> findRFCsByRFC(String rfc, int firstIndex, int maxLength)
			throws ServerActionException {

			return findObjectsWithRestriction(rfc,firstIndex,maxLength);
	}

	/**
	 * Total for findOpenRFCs. This is the same no-argument getAllCount call as getPastDueRFCCount.
	 */
	public int getOpenRFCCount() throws ServerActionException {
        return getAllCount ();
	}

	/**
	 * Open requests, unfiltered; pair with getOpenRFCCount.
	 */
	public Collection<WorkInstructionRequestForChangeVO> findOpenRFCs(int firstIndex, int maxLength)
			throws ServerActionException {

			return findAllObjects(firstIndex,maxLength);
	}

	/**
	 * Total for findPastDueRFCs.
	 */
	public int getPastDueRFCCount() throws ServerActionException {
        return getAllCount ();
	}

	/**
	 * Past-due requests, unfiltered; pair with getPastDueRFCCount.
	 */
	public Collection<WorkInstructionRequestForChangeVO> findPastDueRFCs(int firstIndex, int maxLength)
			throws ServerActionException {

			return findAllObjects (firstIndex, maxLength);
	}

	/**
	 * The raw HashMap is the sole argument and the result is ignored. Nothing here checks the
	 * map's key or value types.
	 */
	public void auditingWorkInstructionAvgHrs(HashMap hm)
			throws ServerActionException {

			invoke(new Object[]{hm});

	}

	/**
	 * Unboxes the Boolean from invoke; a null answer would throw NullPointerException.
	 */
	public boolean isToolExistent(PartPK pk) throws ServerActionException {

        return ((Boolean)invoke(new Object[]{pk})).booleanValue();
	}

	public ToolVO updateTool(ToolVO toolVO) throws ServerActionException {
	    // Returns the VO produced by updateObject, cast to ToolVO.
	    return (ToolVO) updateObject (toolVO);
	}

	public ToolVO addTool(ToolVO toolVO) throws ServerActionException {
	    // Returns the VO produced by addObject, cast to ToolVO.
	    return (ToolVO) addObject (toolVO);
	}

	public ToolVO getToolByPk(PartPK pk) throws ServerActionException {
        // Same getObject(pk) call as getToolBasicInfo(PartPK); only the cast target differs.
        return (ToolVO) getObject (pk);
	}

	public ToolBasicInfo getToolBasicInfo(PartPK pk) throws ServerActionException {
	    // Shares its body shape with getToolByPk but casts to ToolBasicInfo.
	    return (ToolBasicInfo) getObject (pk);
	}

	public ToolBasicInfo getToolBasicInfo(PartPK pk, String language) throws ServerActionException {
	    // Adding a language moves the lookup from getObject to invoke with two values.
	    return (ToolBasicInfo) invoke(new Object[] {pk, language});
	}

	/**
	 * Builds a vendor VO from a part key and a vendor address id through invoke. Whether anything
	 * is stored is decided by the invoked helper, not here.
	 */
	public ToolVendorVO InitToolVendorVoByAddressId(PartPK partPK, String vendorID)
    	throws ServerActionException{
		return (ToolVendorVO) invoke(new Object[] {partPK, vendorID});
	}


	/**
	 * Manufacturer counterpart of InitToolVendorVoByAddressId: the same two-value shape with a
	 * manufacturer id.
	 */
	public ToolManufacturerVO InitToolManufacturerVoByAddressId(PartPK partPK, String manufacturerID)
    	throws ServerActionException{
		return (ToolManufacturerVO) invoke(new Object[] {partPK, manufacturerID});
	}

	/**
	 * Unfiltered page of tools; getAllToolsCount is the total.
	 */
	public Collection<ToolBasicInfo> findAllTools(int firstIndex, int maxLength) throws ServerActionException {

        return findAllObjects (firstIndex, maxLength);
	}

	/**
	 * Total for findAllTools.
	 */
	public int getAllToolsCount() throws ServerActionException {
        return getAllCount ();
	}

	public Collection<ToolBasicInfo> findToolsByToolLike(String partNumber,
	        String partType, String language, int firstIndex, int maxLength)
			throws ServerActionException {

        // Five values: the number pattern, type, language and the boxed page bounds. No type array
        // is passed.
        return (Collection<ToolBasicInfo>)invoke(new Object[]{partNumber, partType,
                language, new Integer(firstIndex), new Integer(maxLength)});
	}

	public int getToolsCountByToolLike(String partNumber, String partType,
	        String language) throws ServerActionException {
        // The count passes the same three leading values, language included, and unboxes the
        // Integer.
        return ((Integer)invoke(new Object[]{partNumber, partType,language})).intValue();
	}

	/**
	 * On-hold tools, unfiltered; pair with getToolsCountByOnHold.
	 */
	public Collection<ToolBasicInfo> findToolsOnHold(int firstIndex, int maxLength)
	throws ServerActionException {
        return findAllObjects (firstIndex, maxLength);
	}

	/**
	 * Total for findToolsOnHold.
	 */
	public int getToolsCountByOnHold() throws ServerActionException {
        return getAllCount ();
	}

	/**
	 * Tools that have a tool list, unfiltered; pair with getToolsWithToolListCount.
	 */
	public Collection<ToolBasicInfo> findToolsWithToolList(int firstIndex, int maxLength)
	throws ServerActionException {
        return findAllObjects (firstIndex, maxLength);
	}

	/**
	 * Total for findToolsWithToolList.
	 */
	public int getToolsWithToolListCount() throws ServerActionException {
        return getAllCount ();
	}

	/**
	 * Manufacturer part number as restriction, with results cast to
	 * ToolWithManufacturerInfoResult; pair with getToolsCountByManufacturerPn.
	 */
	public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerPn(String manufacturerPn,
	        int firstIndex, int maxLength) throws ServerActionException {

	    return findObjectsWithRestriction (manufacturerPn, firstIndex, maxLength);
	}

	/**
	 * Count for findToolsByManufacturerPn.
	 */
	public int getToolsCountByManufacturerPn(String manufacturerPn) throws ServerActionException {

	    return getObjectsCountByRestriction (manufacturerPn);
	}

	/**
	 * Same call shape as findToolsByManufacturerPn but with a manufacturer code; pair with
	 * getToolsCountByManufacturerId.
	 */
	public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerId(String mfgCode,
	        int firstIndex, int maxLength) throws ServerActionException {

	    return findObjectsWithRestriction (mfgCode, firstIndex, maxLength);
	}

	/**
	 * Count for findToolsByManufacturerId.
	 */
	public int getToolsCountByManufacturerId(String mfgCode) throws ServerActionException{

	    return getObjectsCountByRestriction (mfgCode);
	}

	/**
	 * Tools with a drawing, unfiltered; pair with getToolsWithDrawingCount.
	 */
	public Collection<ToolBasicInfo> findToolsWithDrawing(int firstIndex, int maxLength)
	throws ServerActionException {
        return findAllObjects (firstIndex, maxLength);
	}

	/**
	 * Total for findToolsWithDrawing.
	 */
	public int getToolsWithDrawingCount() throws ServerActionException {
        return getAllCount ();
	}

	/**
	 * Tools with a work instruction, unfiltered; pair with getToolsWithWICount.
	 */
	public Collection<ToolBasicInfo> findToolsWithWI(int firstIndex, int maxLength)
	throws ServerActionException {
        return findAllObjects (firstIndex, maxLength);
	}

	/**
	 * Total for findToolsWithWI.
	 */
	public int getToolsWithWICount() throws ServerActionException {
        return getAllCount ();
	}

	/**
	 * Three filters with an explicit String.class type for each. Unlike findTools, there is no
	 * language slot.
	 */
	public int getToolsCount(String number,String description,String category)
    throws ServerActionException {

        return ((Integer)invoke(new Object[]{number, description, category},
                new Class[]{String.class,String.class,String.class})).intValue();
	}

	/**
	 * Six values: number, description, category, language and the boxed page bounds. The page
	 * slots are declared Integer.class here, not int.class.
	 */
	public Collection<ToolBasicInfo> findTools(String number, String description,
	        String category, String language, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<ToolBasicInfo>)
		    invoke(new Object[]{number, description, category, language, new Integer(firstIndex), new Integer(maxLength)},
		    	new Class[]{String.class,String.class,String.class,String.class, Integer.class, Integer.class});
	}

	/**
	 * Restricts by the leading text of the description; pair with getToolsCountByDescriptionStart.
	 */
	public Collection<ToolBasicInfo> findToolsByDescriptionStart(String startWith, int firstIndex, int maxLength)
			throws ServerActionException {

	    return findObjectsWithRestriction (startWith, firstIndex, maxLength);
	}

	/**
	 * Count for findToolsByDescriptionStart.
	 */
	public int getToolsCountByDescriptionStart(String startWith) throws ServerActionException {

	    return getObjectsCountByRestriction (startWith);
	}

	/**
	 * Same argument shape as findToolsByDescriptionStart, even reusing the parameter name
	 * startWith, but for a match anywhere in the description. Only the calling method separates
	 * the two.
	 */
	public Collection<ToolBasicInfo> findToolsByDescriptionInside(String startWith, int firstIndex, int maxLength)
			throws ServerActionException {

	    return findObjectsWithRestriction (startWith, firstIndex, maxLength);
	}

	/**
	 * Count for findToolsByDescriptionInside.
	 */
	public int getToolsCountByDescriptionInside(String startWith) throws ServerActionException {

	    return getObjectsCountByRestriction (startWith);
	}

	public ToolListVO addToolList(ToolListVO billVO)
            throws ServerActionException {
        return (ToolListVO) addObject (billVO);
    }


    public ToolListVO updateToolList(ToolListVO billVO)
            throws ServerActionException {
        return (ToolListVO) updateObject (billVO);
    }


    public void deleteToolList(ToolListVO billVO) throws ServerActionException {
        // Removal is delegated to deleteObject with the whole VO.
        deleteObject (billVO);
    }

    /**
     * Lookup by the bill key through getObject.
     */
    public ToolListVO getToolList(BillPK billPK) throws ServerActionException {
        return (ToolListVO) getObject (billPK);
    }

    public boolean isToolListExistent(BillPK billPK) throws ServerActionException {

        // Existence check through isObjectExistent, which returns a primitive boolean, so no
        // unboxing is needed.
        return isObjectExistent (billPK);
    }

    /**
     * The result of addObject is discarded, so callers get no copy of the stored item.
     */
    public void addToolListItem(ToolListItemVO billChangeVO)
            throws ServerActionException {
        addObject (billChangeVO);
    }

    public Collection<ToolListWithToolInfoResult> findToolListswithToolInfoByBillNumberLike(
            String startWith, String searchIn, String language, int firstIndex,
            int maxLength) throws ServerActionException {

        // Three restriction values, namely the number pattern, the field to search in and the
        // language, come before the page bounds.
        return findObjectsWithRestriction (startWith, searchIn, language, firstIndex, maxLength);
    }

    /**
     * The count uses only startWith and searchIn; language is not part of it.
     */
    public int getToolListsCountByBillNumberLike(String startWith, String searchIn)
            throws ServerActionException {

        return getObjectsCountByRestriction (startWith, searchIn);
    }

    public void setParentToolList(ToolListVO parentToolListVO,
            ToolListItemVO billChangeVO) throws ServerActionException {

    }

    public void updateToolListItem(ToolListItemVO billChangeVO) throws ServerActionException {

    }

    public void deleteToolListItem(ToolListItemVO toolListItemVO) throws ServerActionException {

    }

    public ToolListVO getParentToolList(ToolListItemVO toolListItemVO) throws ServerActionException {
        // getObject receives the child item VO, and the parent list comes back.
        return (ToolListVO) getObject (toolListItemVO);
    }

    public int getToolListItemCount(BillPK parentPK) throws ServerActionException {
        // Counts items under a parent bill key.
        return getObjectsCountByRestriction (parentPK);
    }

    public ToolListItemWithToolInfoResult initToolListItemWithToolInfo(PartPK toolPK,
            BillItemPK parentPK, BigDecimal toolRev)
    		throws ServerActionException {

		// Three positional values: tool key, parent item key and revision. No type array is
		// passed, so a null entry carries no class.
		Object [] params = new Object[] {toolPK, parentPK, toolRev};

		return (ToolListItemWithToolInfoResult) invoke (params);
    }

    /**
     * Returns every item for the bill in one collection, with no paging.
     */
    public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(
            BillPK parentPK, String language) throws ServerActionException {

        Object [] params = new Object[] {parentPK, language};

        return (Collection<ToolListItemWithToolInfoResult>) invoke (params);

    }

    public PurchaseOrderVO addPurchaseOrder (String vendorId) throws ServerActionException{

        // addObject receives a vendor id string. addPurchaseOrderFromRequestForQuote passes a
        // single String as well, so the value alone does not say which kind of id it is.
        return (PurchaseOrderVO) addObject (vendorId);
    }


    public PurchaseOrderVO addPurchaseOrderFromRequestForQuote (String requestForQuoteNumber) throws ServerActionException{

        // Same addObject call shape as addPurchaseOrder, but the string is a request-for-quote
        // number.
        return (PurchaseOrderVO) addObject (requestForQuoteNumber);
    }


	public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent agent) throws ServerActionException{

        // Returns the strings invoke produces, cast to a generic collection without element
        // checks.
        return (Collection<String>)invoke(new Object[] {agent});
    }


    public String updatePurchaseOrder (PurchaseOrderVO purVO) throws ServerActionException{

        // The update result is cast to String, not to a VO.
        return (String) updateObject (purVO);
    }

	public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO purVO) throws ServerActionException{

		// Approves from a full VO; the String overload approves by number. Both send a one-element
		// array.
		return (PurchaseOrderVO) invoke(new Object[] {purVO});
	}


	public PurchaseOrderVO approvePurchaseOrder(String purchaseOrderNumber) throws ServerActionException{

		// Number-based approval overload.
		return (PurchaseOrderVO) invoke(new Object[] {purchaseOrderNumber});
	}

	public void deletePurchaseOrder ( PurchaseOrderVO purVO) throws ServerActionException{

         // Removal is delegated to deleteObject with the full VO.
         deleteObject (purVO);
    }

	public boolean isPurchaseOrderExistent(String purchaseOrderNumber) throws ServerActionException{

			// Boolean from invoke, unboxed; null would throw NullPointerException.
			return ((Boolean)invoke(new Object[] {purchaseOrderNumber})).booleanValue();
	}

	public String getPurchaseOrderStatus(String purchaseOrderNumber)
			throws ServerActionException {
		// The status comes back as a String from invoke.
		return (String) invoke(new Object[]{purchaseOrderNumber});
	}


	public Collection<PurchaseOrderListResult> findAllPurchaseOrders(int firstIndex, int maxLength)
			throws ServerActionException{

        // Unfiltered page of orders; getAllPurchaseOrdersCount is the total.
        return findAllObjects (firstIndex, maxLength);
    }

	public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int firstIndex, int maxLength)
		throws ServerActionException{

	    // Unfiltered page of boilerplate texts; no count method for it appears here.
	    return findAllObjects (firstIndex, maxLength);
	}

	public String getPoMessageStatus(String number) throws ServerActionException{
		// Same one-string invoke shape as getPurchaseOrderStatus; only the calling method
		// separates them.
		return  (String)invoke(new Object[] {number});
	}
	
	public boolean isPurchaseOrderInMyPrintList(String purchaseOrderNumber) throws ServerActionException{

        // Boolean from invoke, unboxed.
        return ((Boolean)invoke(new Object[] {purchaseOrderNumber})).booleanValue();
	}

	public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String poNumber)
			throws ServerActionException{

        // Returns the shipper items for one order number in a single collection, without paging.
        return (Collection<RtvShipperItemListResult>)invoke(new Object[] {poNumber});
	}

	public int getAllPurchaseOrdersCount() throws ServerActionException{

        // Total for findAllPurchaseOrders.
        return getAllCount ();
	}

	public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNumber) throws ServerActionException{

        // Lookup by order number string through getObject.
        return (PurchaseOrderVO) getObject (poNumber);
	}

	public PurchaseOrderVO getPurchaseOrderWithOrderApplyByID(Long pk) throws ServerActionException{
		// Lookup by Long id through getObject, distinct from getPurchaseOrderByPoNumber by the key
		// type.
		return (PurchaseOrderVO) getObject(pk);
	}

	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems(int firstIndex, int maxLength)
	throws ServerActionException{

        // Unfiltered page of order items; getAllPurchaseOrderItemsCount is the total.
        return findAllObjects (firstIndex, maxLength);
    }

	public int getAllPurchaseOrderItemsCount() throws ServerActionException{

        // Total for findAllPurchaseOrderItems.
        return getAllCount ();
	}

	public Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults(
			int firstIndex, int maxLength) throws ServerActionException{

        // Unfiltered page of check-list rows; getAllPurchaseOrderCheckListResultsCount is the
        // total.
        return findAllObjects (firstIndex, maxLength);
    }

	public int getAllPurchaseOrderCheckListResultsCount() throws ServerActionException{

        // Total for findAllPurchaseOrderCheckListResults.
        return getAllCount ();
	}

	/**
	 * The parameter is named poRegExp, while its count companion names the same value
	 * poNumberLike; pass the same string to both.
	 */
	public Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults(
			String poRegExp, int firstIndex, int maxLength)	throws ServerActionException{

        return findObjectsWithRestriction (poRegExp, firstIndex, maxLength);
    }

	public int getPurchaseOrderCheckListResultsCount(String poNumberLike) throws ServerActionException{

        // Count for findPurchaseOrderCheckListResults.
        return getObjectsCountByRestriction (poNumberLike);
	}

	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk(
			PartPK partPK, int firstIndex, int maxLength) throws ServerActionException{

        // Items restricted by part key; pair with getPurchaseOrderItemCountByPartPk.
        return findObjectsWithRestriction (partPK, firstIndex, maxLength);
	}

	public int getPurchaseOrderItemCountByPartPk(PartPK partPK)	throws ServerActionException{

        // Count for findPurchaseOrderItemsByPartPk.
        return getObjectsCountByRestriction (partPK);
	}

	public PurchaseOrderItemVO initPurchaseOrderItemForTool(
			String purchaseOrderNumber, String purchaseOrderItemNumber,
			PartPK toolPK, BigDecimal toolRev)
			throws ServerActionException {

		// Four positional values: order number, item number, tool key and revision, in that order.
		Object[] params=new Object[]{purchaseOrderNumber,purchaseOrderItemNumber,
				toolPK,toolRev};

		return (PurchaseOrderItemVO) invoke (params);

	}

	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike(
			String partNumberRegEx, String language,int firstIndex, int maxLength)
			throws ServerActionException{

        // Two restriction values, the part-number pattern and the language, precede the page
        // bounds.
        return findObjectsWithRestriction (partNumberRegEx, language, firstIndex, maxLength);
	}

	public int getPurchaseOrderItemCountByPartNumberLike(String partNumberLike, String language)
			throws ServerActionException{

        // Count for findPurchaseOrderItemsByPartNumberLike, with the same two values.
        return getObjectsCountByRestriction (partNumberLike, language);
	}

	public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumberLike, int firstIndex, int maxLength)
			throws ServerActionException{

        // Orders restricted by a number pattern; pair with getPurchaseOrderCountByPoNumber.
        return findObjectsWithRestriction (poNumberLike, firstIndex, maxLength);
	}

	public int getPurchaseOrderCountByPoNumber(String poNumberLike)
			throws ServerActionException{

	    // Count for findPurchaseOrderByPoNumber.
	    return getObjectsCountByRestriction (poNumberLike);
	}

	public int getPurchaseOrderItemCountByDate(String poDateFromPoDueDate,Date fromDate, Date toDate,
			String status, String partNumberLike, String language, String raisingEmployee, String vendorNo,
			String wo, String dept, String promiser, String BPChecked, String showDet, String divisionLimit,
			String partType, Map excessOroveragedMap)
			throws ServerActionException {

		// Sixteen values. The first is the mode string poDateFromPoDueDate, slots 1 and 2 are the
		// date range, and the map excessOroveragedMap is last at slot 15.
		Object[] params=new Object[]{poDateFromPoDueDate,fromDate,toDate,status,partNumberLike,language,raisingEmployee,
				vendorNo,wo,dept,promiser,BPChecked,showDet, divisionLimit, partType, excessOroveragedMap};
		// Types line up one for one with the values, with Date.class at 1 and 2 and Map.class at
		// 15. Changing a filter means editing both arrays at the same index.
		Class[] types=new Class[] {String.class,Date.class,Date.class,String.class,String.class,String.class,
				String.class,String.class,String.class,String.class,String.class,String.class,String.class,
				String.class,String.class, Map.class};
		return ((Integer)invoke(params,types)).intValue();

	}


    /**
     * Paged partner of getPurchaseOrderItemCountByDate: the same sixteen values and types,
     * followed by boxed firstIndex and maxLength at slots 16 and 17.
     */
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate(
    		String poDateFromPoDueDate, Date fromDate, Date toDate, String status,
    		String partNumberLike, String language, String raisingEmployee, String vendorNo,
    		String wo, String dept, String promiser, String BPChecked,
    		String showDet, String divisionLimit, String partType, Map excessOroveragedMap,
    		int firstIndex,int maxLength) throws ServerActionException {

      	Object[] params = new Object[] { poDateFromPoDueDate, fromDate, toDate,
        		status, partNumberLike, language, raisingEmployee, vendorNo,
        		wo, dept, promiser, BPChecked, showDet, divisionLimit, partType,
        		excessOroveragedMap, new Integer(firstIndex), new Integer(maxLength)};

    	// The page slots are declared int.class. The other eighteen entries match the count
    	// method's types exactly.
    	Class[] types = new Class[] { String.class, Date.class, Date.class,
    			String.class, String.class, String.class, String.class,
    			String.class, String.class, String.class, String.class,
    			String.class, String.class, String.class, String.class,
    			Map.class, int.class, int.class };

    	return (Collection<PurchaseOrderItemListResult>) invoke(params, types);
    }

	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems(int firstIndex, int maxLength)
			throws ServerActionException{

        // Open and due items, unfiltered; pair with getOpenPurchaseOrderItemCount.
        return findAllObjects (firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderItemCount() throws ServerActionException{

        // Total for findOpenPurchaseOrderItems.
        return getAllCount ();
	}

	public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String poNumber)
			throws ServerActionException{

        // Uses the one-argument findObjectsWithRestriction with no page bounds, so every item of
        // the order comes back together.
        return findObjectsWithRestriction (poNumber);
    }

    public int getPurchaseOrderItemCountByPoNumber(String poNumber)
			throws ServerActionException{

        // Count of the items returned by findPurchaseOrderItemsByPoNumber.
        return getObjectsCountByRestriction (poNumber);
    }

	public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK pk) throws ServerActionException{
		// Boolean from invoke, unboxed.
		return ((Boolean)invoke(new Object[] {pk})).booleanValue();
	}

	public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO purItemVO) throws ServerActionException{
        // Returns the item VO produced by addObject.
        return (PurchaseOrderItemVO) addObject (purItemVO);
	}

	public void updatePurchaseOrderItem(PurchaseOrderItemVO itemVO) throws ServerActionException{

    }


	public void deletePurchaseOrderItem(PurchaseOrderItemVO itemVO) throws ServerActionException{

    }

	public void deletePurchaseOrderItems(String poNumber) throws ServerActionException{

    }


    public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK pk, String refOne)
		throws ServerActionException{
		// Sends the item key and the reference string as two positional values;
		// setPurchaseOrderItemReferenceDocTwo uses the identical shape.
		invoke(new Object[] {pk, refOne});
	}


    public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK pk, String refTwo)
		throws ServerActionException{
		// Same two-value shape as the DocOne setter.
		invoke(new Object[] {pk, refTwo});
	}

	public void clearPurchaseOrderItemReferenceDocOne(String refOne) throws ServerActionException{
		// Clears by the reference string alone. clearPurchaseOrderItemReferenceDocTwo sends the
		// identical one-string shape.
		invoke(new Object[] {refOne});
	}


	public void clearPurchaseOrderItemReferenceDocTwo(String refTwo) throws ServerActionException{
		// One-string shape identical to clearPurchaseOrderItemReferenceDocOne.
		invoke(new Object[] {refTwo});
	}

	public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK pk) throws ServerActionException{
		// Clears by item key. The DocTwoes variant below sends the same one-key shape.
		invoke(new Object[] {pk});
	}


	public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK pk) throws ServerActionException{
		// One-key shape identical to clearAllReferenceDocOnesToPurchaseOrderItem.
		invoke(new Object[] {pk});
	}



	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems(int firstIndex, int maxLength)
			throws ServerActionException{
        // Past-due items, unfiltered; pair with getPastDuePurchaseOrderItemCount.
        return findAllObjects (firstIndex, maxLength);
    }


	public int getPastDuePurchaseOrderItemCount() throws ServerActionException{

        // Total for findPastDuePurchaseOrderItems.
        return getAllCount ();
    }

	public Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId(String addressId,
	        int firstIndex,
			int maxLength)
			throws ServerActionException{

        // Orders restricted by address id. findOpenPurchaseOrderByAddressId uses the same call
        // shape.
        return findObjectsWithRestriction (addressId, firstIndex, maxLength);
	}

	public int getAllPurchaseOrderCountByAddressId(String addressId)
			throws ServerActionException{

        // Count for findAllPurchaseOrderByAddressId.
        return getObjectsCountByRestriction (addressId);
	}


	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId(String addressId,
	        int firstIndex,
			int maxLength)
			throws ServerActionException{

        // Open orders for an address; the shape matches findAllPurchaseOrderByAddressId, so only
        // the calling method separates them.
        return findObjectsWithRestriction (addressId, firstIndex, maxLength);
	}


	public int getOpenPurchaseOrderCountByAddressId(String addressId)
			throws ServerActionException{

        // Count for findOpenPurchaseOrderByAddressId.
        return getObjectsCountByRestriction (addressId);
	}

	public PurchaseOrderApprovalVO addPurchaseOrderApproval(String approvalUserName) throws ServerActionException{

        // addObject receives a user name string, and the created approval VO comes back.
        return (PurchaseOrderApprovalVO) addObject (approvalUserName);
    }


	public void deletePurchaseOrderApproval(String approvalEmployeeId) throws Exception{

        // Deletes by employee id. This method declares the broad Exception rather than
        // ServerActionException, so callers must catch Exception.
        deleteObject (approvalEmployeeId);
    }


	public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO vo) throws ServerActionException{

        // Returns the VO produced by updateObject.
        return (PurchaseOrderApprovalVO) updateObject (vo);
    }


	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String userNumber) throws ServerActionException{

        // Same getObject(String) shape as getPurchaseOrderApprovalByEmployeeId; only the calling
        // method separates the user-number lookup from the employee-id lookup.
        return (PurchaseOrderApprovalVO) getObject (userNumber);
	}

	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws ServerActionException{

        // Lookup by employee id through getObject.
        return (PurchaseOrderApprovalVO) getObject (employeeId);
	}

	public boolean isPurchaseOrderApprovalExistent(String employeeId) throws ServerActionException{

			// Goes through invoke and unboxes a Boolean, unlike isWorkInstructionApprovalExistent,
			// which calls isObjectExistent.
			return ((Boolean)invoke(new Object[] {employeeId})).booleanValue();
	}

	public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(int firstIndex, int maxLength)
			throws ServerActionException{

        // Unfiltered page of approvals; getAllPurchaseOrderApprovalsCount is the total.
        return findAllObjects (firstIndex, maxLength);
	}

	public int getAllPurchaseOrderApprovalsCount() throws ServerActionException{

        // Total for findAllPurchaseOrderApprovals.
        return getAllCount ();
	}


    public RequestForQuoteVO addRequestForQuote(String vendorId) throws ServerActionException{
		// addObject receives a vendor id string and returns the new request VO.
		return (RequestForQuoteVO) addObject (vendorId);
    }


    public RequestForQuoteVO updateRequestForQuote(RequestForQuoteVO rfqVO) throws ServerActionException{
		// Returns the VO produced by updateObject.
		return (RequestForQuoteVO) updateObject (rfqVO);
    }

   	public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO rfqVO) throws ServerActionException{
		// Approves from a full VO through invoke; the String overload approves by number.
		return (RequestForQuoteVO) invoke (new Object[] {rfqVO});
    }


   	public RequestForQuoteVO approveRequestForQuote(String requestForQuoteNumber) throws ServerActionException{
		// Number-based approval overload.
		return (RequestForQuoteVO) invoke (new Object[] {requestForQuoteNumber});
    }


    public void deleteRequestForQuote(RequestForQuoteVO vo) throws ServerActionException{

    }


    public boolean isRequestForQuoteExistent(String requestForQuoteNumber) throws ServerActionException{
		// Boolean from invoke, unboxed. isRequestForQuoteOPEN sends the identical one-string
		// array.
		return ((Boolean)invoke(new Object[] {requestForQuoteNumber})).booleanValue();
    }


    public boolean isRequestForQuoteOPEN(String requestForQuoteNumber) throws ServerActionException{
		// Same argument shape as isRequestForQuoteExistent, but the answer concerns the open
		// state.
		return ((Boolean)invoke(new Object[] {requestForQuoteNumber})).booleanValue();
    }


    public String getRequestForQuoteStatus(String requestForQuoteNumber) throws ServerActionException{
		// Status comes back as a String.
		return (String)invoke(new Object[] {requestForQuoteNumber});
    }


    public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike,
            String language,
            String status,
            boolean dueFlag,
            int firstIndex,
			int maxLength)
			throws ServerActionException{
		// Six values: pattern, language, status, boxed dueFlag, then the boxed page bounds. No
		// type array is passed.
		Object [] params = new Object[] {partNumberLike, language, status, new Boolean(dueFlag), new Integer(firstIndex), new Integer(maxLength)};
        return (Collection<RequestForQuoteItemListResult>) invoke (params);
    }

   public int getRequestForQuoteItemListResultsCount(String partNumberLike,
            String language,
            String status,
            boolean dueFlag)
			throws ServerActionException{
		Object [] params = new Object[] {partNumberLike, language, status, new Boolean(dueFlag)};
		// Four-value count companion of the dueFlag finder, unboxed from Integer.
		return ((Integer) invoke (params)).intValue();
    }

    public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike,
            String language,
            String status,
            int firstIndex,
			int maxLength)
			throws ServerActionException{

        // Without dueFlag, the finder switches to findObjectsWithRestriction with three
        // restriction values.
        return findObjectsWithRestriction (partNumberLike, language, status, firstIndex, maxLength);
    }



    public int getRequestForQuoteItemListResultsCount(String partNumberLike,
            String language,
            String status)
			throws ServerActionException{

		// This count stays on invoke with three values, while its finder uses
		// findObjectsWithRestriction.
		Object [] params = new Object[] {partNumberLike, language, status};
		return ((Integer) invoke (params)).intValue();
    }

   public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike(String partNumberLike,
            String language, int firstIndex, int maxLength)
			throws ServerActionException{

		// Pattern and language as restriction; pair with
		// getRequestForQuoteItemListResultsCountByPartNumberLike.
		return findObjectsWithRestriction (partNumberLike, language, firstIndex, maxLength);
    }


    public int getRequestForQuoteItemListResultsCountByPartNumberLike(String partNumberLike,
            String language)
			throws ServerActionException{

		// Count for findRequestForQuoteItemListResultsByPartNumberLike, with the same two values.
		return getObjectsCountByRestriction (partNumberLike, language);
    }

   	public Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults(int firstIndex, int maxLength)
			throws ServerActionException{

        // Open items, unfiltered; pair with getOpenRequestForQuoteItemListResultsCount.
        return findAllObjects (firstIndex, maxLength);
    }

   	public int getOpenRequestForQuoteItemListResultsCount()
			throws ServerActionException{

        // Total for findOpenRequestForQuoteItemListResults.
        return getAllCount ();
    }

    public Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults(int firstIndex, int maxLength)
			throws ServerActionException{

        // Due items, unfiltered; pair with getDueRequestForQuoteItemListResultsCount.
        return findAllObjects (firstIndex, maxLength);
    }

   	public int getDueRequestForQuoteItemListResultsCount()
			throws ServerActionException{

        // Total for findDueRequestForQuoteItemListResults.
        return getAllCount ();
    }



    public RequestForQuoteItemVO initRequestForQuoteItemForTool(
			String rfqNumber, String rfqItemNumber,
			PartPK toolPK, BigDecimal toolRev, String language)
			throws ServerActionException {

		// Five positional values: request number, item number, tool key, revision and language.
		Object[] params=new Object[]{rfqNumber,rfqItemNumber,
				toolPK,toolRev, language};

		return (RequestForQuoteItemVO) invoke (params);

	}

    public RequestForQuoteVO getRequestForQuoteByRfqNumber(String rfqNumber) throws ServerActionException{
        // Lookup by request number through getObject.
        return (RequestForQuoteVO) getObject (rfqNumber);
    }

   	public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String status,
   	        String vendorId_regexp,
   	        String vendorName_regexp,
   	        int firstIndex,
			int maxLength)
			throws ServerActionException{

   	    // Three restriction values precede the page bounds. The count below goes through invoke
   	    // instead.
   	    return findObjectsWithRestriction (status, vendorId_regexp, vendorName_regexp, firstIndex, maxLength);
    }

   	public int getRequestForQuoteListResultsCount(String status, String vendorId_regexp,
   	        String vendorName_regexp)
			throws ServerActionException{

		// Count companion of findRequestForQuoteListResults: the same three values in the same
		// order.
		Object [] params = new Object[] {status, vendorId_regexp, vendorName_regexp};
		return ((Integer)invoke(params)).intValue();
    }

    public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber(String rfqNumberLike,
			int firstIndex,  int maxLength)
			throws ServerActionException{
   	    // Restricted by a request-number pattern; pair with
   	    // getRequestForQuoteListResultsCountByRfqNumber.
   	    return findObjectsWithRestriction (rfqNumberLike, firstIndex, maxLength);
    }

   	public int getRequestForQuoteListResultsCountByRfqNumber(String rfqNumberLike)
			throws ServerActionException{
   	    // Count for findRequestForQuoteListResultsByRfqNumber.
   	    return getObjectsCountByRestriction (rfqNumberLike);
    }

   	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId(String vendorId,
			int firstIndex, int maxLength)
			throws ServerActionException{
   	    // Restricted by vendor id; pair with getRequestForQuoteListResultsCountByVendorId.
   	    return findObjectsWithRestriction (vendorId, firstIndex, maxLength);
    }

   	public int getRequestForQuoteListResultsCountByVendorId(String vendorId)
			throws ServerActionException{
   	    // Count for findRequestForQuoteListResultsByVendorId.
   	    return getObjectsCountByRestriction (vendorId);
    }

    public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike,
            String language,
            String status,
            boolean dueFlag,
            int firstIndex,
			int maxLength)
			throws ServerActionException{

		// Mirrors the request-for-quote item finder: pattern, language, status, boxed dueFlag and
		// the boxed page bounds.
		Object [] params = new Object[] {partNumberLike, language, status, new Boolean(dueFlag), new Integer(firstIndex), new Integer(maxLength)};
        return (Collection<ReturnToVendorItemListResult>) invoke (params);
    }

   public int getReturnToVendorItemListResultsCount(String partNumberLike,
            String language,
            String status,
            boolean dueFlag)
			throws ServerActionException{

		// Four-value count companion of the dueFlag finder.
		Object [] params = new Object[] {partNumberLike, language, status, new Boolean(dueFlag)};
		return ((Integer) invoke (params)).intValue();
    }

    public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike,
            String language,
            String status,
            int firstIndex,
			int maxLength)
			throws ServerActionException{

        // The overload without dueFlag uses findObjectsWithRestriction with three values.
        return findObjectsWithRestriction (partNumberLike, language, status, firstIndex, maxLength);
    }

    public int getReturnToVendorItemListResultsCount(String partNumberLike, String language,
            		String status)
			throws ServerActionException{

		Object [] params = new Object[] {partNumberLike, language, status};
		// This count goes through invoke with the same three values its finder restricts by.
		return ((Integer) invoke (params)).intValue();
    }

   	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike(String partNumberLike,
            String language, int firstIndex, int maxLength)
			throws ServerActionException{

		// Pattern and language restriction; pair with
		// getReturnToVendorItemListResultsCountByPartNumberLike.
		return findObjectsWithRestriction (partNumberLike, language, firstIndex, maxLength);
    }


    public int getReturnToVendorItemListResultsCountByPartNumberLike(String partNumberLike, String language)
			throws ServerActionException{

		// Count for findReturnToVendorItemListResultsByPartNumberLike.
		return getObjectsCountByRestriction (partNumberLike, language);
    }

    public Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults(int firstIndex, int maxLength)
			throws ServerActionException{

        // Open items, unfiltered; pair with getOpenReturnToVendorItemListResultsCount.
        return findAllObjects (firstIndex, maxLength);
    }

   	public int getOpenReturnToVendorItemListResultsCount()
			throws ServerActionException{

        // Total for findOpenReturnToVendorItemListResults.
        return getAllCount ();
    }

   	public Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults(int firstIndex, int maxLength)
			throws ServerActionException{

        // Due items, unfiltered; pair with getDueReturnToVendorItemListResultsCount.
        return findAllObjects (firstIndex, maxLength);
    }

   	public int getDueReturnToVendorItemListResultsCount()
			throws ServerActionException{
        // Total for findDueReturnToVendorItemListResults.
        return getAllCount ();
    }

   	public Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults(int firstIndex, int maxLength)
			throws ServerActionException{

   		// Unfiltered check-list page; getAllRfqCheckListResultsCount is the total.
   		return findAllObjects (firstIndex, maxLength);
   	}

	public int getAllRfqCheckListResultsCount()
			throws ServerActionException{

        // Total for findAllRfqCheckListResults.
        return getAllCount ();
    }

	public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String vendorId_like,
   	        int firstIndex,
			int maxLength)
			throws ServerActionException{

        // Check-list rows restricted by a vendor-id pattern; pair with
        // getRfqCheckListResultsCount.
        return findObjectsWithRestriction (vendorId_like, firstIndex, maxLength);
    }

 	public int getRfqCheckListResultsCount(String vendorId_like)
 			throws ServerActionException{

        // Count for findRfqCheckListResults.
        return getObjectsCountByRestriction (vendorId_like);

    }

// RTV
 	public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String status,
   	        String vendorId_regexp,
   	        String vendorName_regexp,
   	        int firstIndex,
			int maxLength)
			throws ServerActionException{

   	    // Three restriction values before the page bounds; the count companion uses invoke.
   	    return findObjectsWithRestriction (status, vendorId_regexp, vendorName_regexp, firstIndex, maxLength);
    }

   	public int getReturnToVendorListResultsCount(String status, String vendorId_regexp, String vendorName_regexp)
			throws ServerActionException{

		Object [] params = new Object[] {status, vendorId_regexp, vendorName_regexp};
		// The same three values as the finder, unboxed from Integer.
		return ((Integer)invoke(params)).intValue();

    }

    public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber(String rtvNumberLike,
			int firstIndex,  int maxLength)
			throws ServerActionException{

   	    // Restricted by a return number pattern; pair with
   	    // getReturnToVendorListResultsCountByRtvNumber.
   	    return findObjectsWithRestriction (rtvNumberLike, firstIndex, maxLength);

    }

 	public int getReturnToVendorListResultsCountByRtvNumber(String rtvNumberLike)
 			throws ServerActionException{

   	    // Count for findReturnToVendorListResultsByRtvNumber.
   	    return getObjectsCountByRestriction (rtvNumberLike);

    }

    public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId(String vendorId,
			int firstIndex,  int maxLength)
			throws ServerActionException{

   	    // Restricted by vendor id; pair with getReturnToVendorListResultsCountByVendorId.
   	    return findObjectsWithRestriction (vendorId, firstIndex, maxLength);

    }

 	public int getReturnToVendorListResultsCountByVendorId(String vendorId)
			throws ServerActionException{

   	    // Count for findReturnToVendorListResultsByVendorId.
   	    return getObjectsCountByRestriction (vendorId);

    }

  	public Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults(int firstIndex, int maxLength)
			throws ServerActionException{

   		// Unfiltered check-list page; getAllRtvCheckListResultsCount is the total.
   		return findAllObjects (firstIndex, maxLength);
   	}

	public int getAllRtvCheckListResultsCount()
			throws ServerActionException{

        // Total for findAllRtvCheckListResults.
        return getAllCount ();
    }

	public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String vendorId_like,
   	        int firstIndex,
			int maxLength)
			throws ServerActionException{

        // Check-list rows restricted by a vendor-id pattern; pair with
        // getRtvCheckListResultsCount.
        return findObjectsWithRestriction (vendorId_like, firstIndex, maxLength);
    }

 	public int getRtvCheckListResultsCount(String vendorId_like)
 			throws ServerActionException{

        // Count for findRtvCheckListResults.
        return getObjectsCountByRestriction (vendorId_like);

    }




   	public ReturnToVendorVO addReturnToVendor(String vendorId) throws ServerActionException{

		// addObject receives a vendor id string and returns the new return VO.
		return (ReturnToVendorVO) addObject (vendorId);

    }


    public ReturnToVendorVO updateReturnToVendor(ReturnToVendorVO rtvVO) throws ServerActionException{
		// Returns the VO produced by updateObject; updatesReturnToVendor below discards that
		// result.
		return (ReturnToVendorVO) updateObject (rtvVO);
    }

    /**
     * Unlike updateReturnToVendor, this returns nothing, and a ServerActionException from the
     * update is printed to standard error and not rethrown. Callers cannot detect a failed update
     * through this method.
     */
    public void updatesReturnToVendor(ReturnToVendorVO rtvenVO) throws DBAccessException{
		try {
			updateObject (rtvenVO);
		} catch (ServerActionException e) {

			e.printStackTrace();
		}
    }

    public ReturnToVendorVO approveReturnToVendor(ReturnToVendorVO rtvVO) throws ServerActionException{
		// Approves from a full VO; the String overload approves by number.
		return (ReturnToVendorVO) invoke (new Object[] {rtvVO});
    }


    public ReturnToVendorVO approveReturnToVendor(String returnToVendorNumber) throws ServerActionException{
		// Number-based approval overload.
		return (ReturnToVendorVO) invoke(new Object[] {returnToVendorNumber});
    }


    public void deleteReturnToVendor(ReturnToVendorVO vo) throws ServerActionException{

    }

    public boolean isReturnToVendorExistent(String returnToVendorNumber) throws ServerActionException{
		// Boolean from invoke, unboxed.
		return ((Boolean)invoke(new Object[] {returnToVendorNumber})).booleanValue();
    }


    public String getReturnToVendorStatus(String returnToVendorNumber) throws ServerActionException{
		// Status comes back as a String.
		return (String)invoke(new Object[] {returnToVendorNumber});
    }

    public ReturnToVendorVO getReturnToVendorByRtvNumber(String rtvNumber) throws ServerActionException{
        // Lookup by return number through getObject.
        return (ReturnToVendorVO) getObject (rtvNumber);
    }


	public ReturnToVendorItemVO initReturnToVendorItemForTool(
			String rtvNumber, String rtvItemNumber,
			PartPK toolPK, BigDecimal toolRev)
			throws ServerActionException {

		// Four positional values: return number, item number, tool key and revision.
		Object[] params=new Object[]{rtvNumber,rtvItemNumber,
				toolPK,toolRev};

		return (ReturnToVendorItemVO) invoke (params);

	}

	public EngineeringChangeVO addManufacturerEngineeringChange(
			EngineeringChangeVO engChangeVO) throws ServerActionException {
		// Returns the VO produced by addObject.
		return (EngineeringChangeVO) addObject (engChangeVO);
	}

	public EngineeringChangeVO getManufacturerEngineeringChangeById(String ecNumber)
			throws ServerActionException {
		// Lookup by change number string.
		return (EngineeringChangeVO) getObject (ecNumber);
	}

	public Collection<EngineeringChangeListResult> findAllManufacturerEngineeringChanges(
	        String language,
			int firstIndex,
			int maxLength) throws ServerActionException {

	    // The language code is passed as the restriction, while the count
	    // getAllManufacturerEngineeringChangesCount takes no argument at all.
	    return findObjectsWithRestriction (language, firstIndex, maxLength);
	}


	public int getAllManufacturerEngineeringChangesCount()
			throws ServerActionException {
       // Total for findAllManufacturerEngineeringChanges, with no language.
       return getAllCount ();
	}


	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByEcnNumberLike(
			String ecnNumberLike, String languageCode, int firstIndex,
			int maxLength)
			throws ServerActionException{
        // Pattern and language as restriction; the count below uses the pattern alone.
        return findObjectsWithRestriction (ecnNumberLike, languageCode,firstIndex, maxLength);
	}

	public int getManufacturerEngineeringChangesCountByMecnNumberLike(
			String ecnNumberLike) throws ServerActionException{
		// Count for findManufacturerEngineeringChangeByEcnNumberLike, without language.
		return getObjectsCountByRestriction (ecnNumberLike);
	}

	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartLike(
			String partNumberLike, String partType, String languageCode,int firstIndex,
			int maxLength)
			throws ServerActionException{
        // Three restriction values: pattern, part type and language.
        return findObjectsWithRestriction (partNumberLike,partType, languageCode, firstIndex, maxLength);
	}


	public int getManufacturerEngineeringChangesCountByPartLike(
			String partNumberLike, String partType)
			throws ServerActionException{
        // The count drops language and keeps pattern and part type.
        return getObjectsCountByRestriction (partNumberLike, partType);
	}

	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartPk(
			PartPK partPK, String languageCode,int firstIndex,
			int maxLength)
			throws ServerActionException{
        // Part key and language as restriction; the count below uses only the key.
        return findObjectsWithRestriction (partPK, languageCode, firstIndex, maxLength);
	}

	public int getManufacturerEngineeringChangesCountByPartPk(PartPK partPK)
			throws ServerActionException{
		// Count for findManufacturerEngineeringChangeByPartPk.
		return getObjectsCountByRestriction (partPK);
	}

	public Collection<EngineeringChangeListResult> findOpenManufacturerEngineeringChange(String languageCode,
			int firstIndex, int maxLength) throws ServerActionException {
		// Language is the restriction for the open list; its count takes no argument.
		return findObjectsWithRestriction (languageCode, firstIndex, maxLength);
    }

	public int getOpenManufacturerEngineeringChangesCount()
			throws ServerActionException {
       // Total for findOpenManufacturerEngineeringChange.
       return getAllCount ();
	}

	public Collection<EngineeringChangeListResult> findDueManufacturerEngineerningChange(String languageCode,
			int firstIndex, int maxLength) throws ServerActionException {
		// Same shape as findOpenManufacturerEngineeringChange, for due changes.
		return findObjectsWithRestriction (languageCode, firstIndex, maxLength);
    }

	public int getDueManufacturerEngineeringChangesCount()
			throws ServerActionException {
       // Total for findDueManufacturerEngineerningChange.
       return getAllCount ();
	}

	public EngineeringChangeVO updateManufacturerEngineeringChange(EngineeringChangeVO engChange)throws ServerActionException{
        // Returns the VO produced by updateObject.
        return (EngineeringChangeVO) updateObject (engChange);
		}

	public Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByEcrNumberLike(
			String ecrNumberLike, String languageCode, int firstIndex, int maxLength)
			throws ServerActionException{
        // Pattern and language as restriction; the count uses the pattern alone.
        return findObjectsWithRestriction (ecrNumberLike, languageCode, firstIndex, maxLength);
	}

	public int getManufacturerECRequestCountByEcrNumberLike(String ecrNumberLike)throws ServerActionException{
		// Count for findManufacturerECRequestByEcrNumberLike.
		return getObjectsCountByRestriction (ecrNumberLike);
	}

	public void deleteManufacturerEngineeringChange(EngineeringChangeVO engChange)
			throws ServerActionException{
        // Removal is delegated to deleteObject with the full VO.
        deleteObject (engChange);
	}

	public EngineeringChangeRequestVO addMECRequest(EngineeringChangeRequestVO ecRequestVO)throws ServerActionException{
        // Creates from a full request VO; the PartPK overload starts from a part key.
        return (EngineeringChangeRequestVO) addObject (ecRequestVO);
	}


	public EngineeringChangeRequestVO addMECRequest(PartPK pk)throws ServerActionException{
        // Same addObject helper, given a part key instead of a VO.
        return (EngineeringChangeRequestVO) addObject (pk);
	}

	public EngineeringChangeRequestVO getMECRequest(String mecrNumber) throws ServerActionException{
        // Lookup by request number string.
        return (EngineeringChangeRequestVO) getObject (mecrNumber);
	}

	public Collection<EngineeringChangeRequestListResult> findAllManufacturerECRequests(
			String languageCode, int firstIndex, int maxLength)
			throws ServerActionException{
        // Language as the restriction, while its count takes no argument.
        return findObjectsWithRestriction (languageCode, firstIndex, maxLength);
	}

	public int getAllManufacturerECRequestsCount() throws ServerActionException{
		// Total for findAllManufacturerECRequests.
		return getAllCount ();
	}

	public Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByPartLike(
			String partNumberLike, String partType, String languageCode,
			int firstIndex, int maxLength) throws ServerActionException{
        // Three restriction values; the count below drops language.
        return findObjectsWithRestriction (partNumberLike, partType, languageCode, firstIndex, maxLength);
	}


	public int getManufacturerECRequestsCountByPartLike(
			String partNumberLike, String partType) throws ServerActionException{
		// Count for findManufacturerECRequestByPartLike.
		return getObjectsCountByRestriction (partNumberLike, partType);
	}


	public Collection<EngineeringChangeRequestListResult> findOpenManufacturerECRequest(
			String languageCode, int firstIndex, int maxLength)
			throws ServerActionException{
        // Open requests restricted by language; the count takes no argument.
        return findObjectsWithRestriction (languageCode, firstIndex, maxLength);
	}

	public int getOpenManufacturerECRequestsCount() throws ServerActionException{
		// Total for findOpenManufacturerECRequest.
		return getAllCount ();
	}

	public Collection<EngineeringChangeRequestListResult> findDueManufacturerECRequest(String languageCode,
			int firstIndex, int maxLength) throws ServerActionException {
        // Due requests restricted by language; the count takes no argument.
        return findObjectsWithRestriction (languageCode, firstIndex, maxLength);
	}

	public int getDueManufacturerECRequestsCount()throws ServerActionException{
		// Total for findDueManufacturerECRequest.
		return getAllCount ();
	}

	public EngineeringChangeRequestVO updateManufacturerECRequest(EngineeringChangeRequestVO ecRequestVO)
			throws ServerActionException{
        // Returns the VO produced by updateObject.
        return (EngineeringChangeRequestVO) updateObject (ecRequestVO);
	}

	public void deleteManufacturerECRequest(EngineeringChangeRequestVO ecRequestVO)
			throws ServerActionException{
        // Removal is delegated to deleteObject with the full VO.
        deleteObject (ecRequestVO);
	}

  	public EquipmentVO addEquipment (EquipmentVO vo)
        throws ServerActionException{

        // Equipment creation goes through invoke, not addObject.
        return (EquipmentVO) invoke (new Object[] {vo});
    }

  	public Collection<EquipmentListResult> findAllEquipments (int firstIndex, int maxLength)
        throws ServerActionException {

        // Only the boxed page bounds are sent; getAllEquipmentsCount sends an empty array.
        return (Collection<EquipmentListResult>) invoke (new Object[] {new Integer (firstIndex), new Integer (maxLength)});

    }

  	public Collection<EquipmentListResult> findNewEquipments (String equipmentID, String type, String workCenterID,
  			String maintainenceBy, String status, String department, String useplaces, String serialNumber, String dateFlag,
  			Date fromDate, Date toDate, String manufacturerID, String equipmentNotes, int firstIndex, int maxLength) throws Exception
  	{
  		 return (Collection<EquipmentListResult>) invoke (new Object[] {new Integer (firstIndex), new Integer (maxLength)});
  	}

 	public Collection<EquipmentListResult> findEquipmentByWorkCenterId (String workcenter_id, int firstIndex, int maxLength)
        throws ServerActionException {

        // The result is cast to List, which is then returned as a Collection.
        return (List<EquipmentListResult>) invoke (new Object[] {workcenter_id, new Integer (firstIndex), new Integer (maxLength)});

    }

  	public Collection<EquipmentListResult> findEquipmentsByHours (int hours, int firstIndex, int maxLength) throws ServerActionException
  	{
  		// Boxed hours first, then the page bounds; getEquipmentByHours sends the hours alone.
  		return (Collection<EquipmentListResult>) invoke (new Object[] {new Integer (hours), new Integer (firstIndex), new Integer (maxLength)});
  	}

  	public int getAllEquipmentsCount ()
        throws ServerActionException {

        // Sends an empty argument array and unboxes the Integer answer.
        return ((Integer) invoke (new Object[] {})).intValue();

    }

	public int getEquipmentByHours (int hours) throws ServerActionException
	{
		// Count companion of findEquipmentsByHours, with the same boxed hours value.
		return ((Integer) invoke (new Object[] {new Integer (hours)})).intValue();
	}

  	public EquipmentVO getEquipmentById (String id)
        throws ServerActionException {

        // Single lookup by id string through invoke.
        return (EquipmentVO) invoke (new Object[] {id});

    }

 	public void deleteEquipmentById (String id)
        throws ServerActionException {

        // Deletes by id through invoke; the result is ignored.
        invoke (new Object[] {id});

    }

 	public int getEquipmentByWorkCenterIdCount (String workcenter_id)
        throws ServerActionException {

        // Count companion of findEquipmentByWorkCenterId.
        return ((Integer) invoke (new Object[] {workcenter_id})).intValue();

    }

 	public EquipmentVO updateEquipment (EquipmentVO vo)
        	throws ServerActionException{
            // Update through invoke, returning the VO it produces.
            return (EquipmentVO) invoke (new Object[] {vo});
    }

	public MaintenanceItemVO addMaintenanceItem (MaintenanceItemVO vo)
	    throws ServerActionException{
			// Returns the VO produced by addObject.
			return (MaintenanceItemVO)addObject(vo);
	}

	public MaintenanceItemVO updateMaintenanceItem (MaintenanceItemVO vo)
		throws ServerActionException{
			// Returns the VO produced by updateObject.
			return (MaintenanceItemVO)updateObject(vo);
	}

	public void deleteMaintenanceItem (MaintenanceItemPK pk)
	    throws ServerActionException{
			// Deletes by the item's composite key.
			deleteObject(pk);
	}

	public PurchaseWorkSheetVO addPurchaseWorkSheet()
		throws ServerActionException{
			// An empty argument array asks for a new worksheet without any input.
			return (PurchaseWorkSheetVO) invoke(new Object[0]);
	}



	public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO vo)
		throws ServerActionException{
			// Overload that creates from a supplied VO through addObject.
			return (PurchaseWorkSheetVO) addObject(vo);
	}

	public WorkInstructionVO approveWorkInstruction (WorkInstructionVO wi)
	throws ServerActionException{
	    return (WorkInstructionVO) getObject(wi);
	}

	public void deletePurchaseWorkSheet(PurchaseWorkSheetVO vo)
	    throws ServerActionException{
			// Removal is delegated to deleteObject with the full VO.
			deleteObject(vo);
	}

	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int firstIndex, int maxLength)
	    throws ServerActionException{
			// Unfiltered page of worksheets; getAllPurchaseWorkSheetCount is the total.
			return findAllObjects(firstIndex,maxLength);
	}

	public Collection<ToolListWithToolInfoResult> findAllToolListsWithToolInfo(String languageCode,int firstIndex, int maxLength)
	throws ServerActionException{
			// The language code is the restriction; getAllToolListsWithToolInfoCount counts
			// without it.
			return (Collection<ToolListWithToolInfoResult>) findObjectsWithRestriction(languageCode,firstIndex,maxLength);
	}

	public BB2PartMrpResult getMrpResult(BB2Part part) throws ServerActionException{
	    // getObject receives the part, and its MRP result comes back.
	    return (BB2PartMrpResult) getObject(part);
	}


	public Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet(int firstIndex, int maxLength)
    	throws ServerActionException{
			// Same unfiltered call shape as findAllPurchaseWorkSheet;
			// getMyPurchaseWorkSheetByCount is its total.
			return findAllObjects(firstIndex,maxLength);
	}

	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String email,
			int firstIndex, int maxLength)
	    throws ServerActionException{
			// Restricted by an email pattern; pair with
			// getPurchaseWorkSheetCountByEmployeeEmailLike.
			return findObjectsWithRestriction(email,firstIndex,maxLength);
	}

	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId,
	        boolean isMfrPurchaseWorkSheet, int firstIndex, int maxLength)
		throws ServerActionException{
			// The boolean isMfrPurchaseWorkSheet is autoboxed as a second restriction value, but
			// getPurchaseWorkSheetByCountByEmployeeId counts by employee id alone.
			return findObjectsWithRestriction(employeeId, isMfrPurchaseWorkSheet, firstIndex,maxLength);
	}

	public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(
			BillPK parentPK, String language, int firstIndex, int maxLength)
		throws ServerActionException{


		Object [] params = new Object[] {};

		return (Collection<ToolListItemWithToolInfoResult>) invoke (params);
	}

	public Collection<ToolManufacturerVO> findToolManufacturersByPartPk(PartPK partPK)
	throws ServerActionException{
		// Returns every manufacturer for the part in one collection.
		return (Collection<ToolManufacturerVO>) invoke (new Object[]{partPK});
	}

	public Collection<ToolVendorVO> findToolVendorsByPartPk(PartPK partPK)
	throws ServerActionException{
		// Returns every vendor for the part in one collection.
		return (Collection<ToolVendorVO>) invoke (new Object[]{partPK});
	}

	public ToolWhereUsedResult findToolWhereIsUsed(PartPK toolPK) throws ServerActionException{
		// getObject receives the tool key, and a where-used result comes back.
		return (ToolWhereUsedResult) getObject(toolPK);
	}

	public int getAllPurchaseWorkSheetCount()throws ServerActionException{
		// Total for findAllPurchaseWorkSheet.
		return getAllCount();
	}

	public int getAllToolListsWithToolInfoCount() throws ServerActionException{
		// Total for findAllToolListsWithToolInfo, without the language filter.
		return getAllCount();
	}

	public int getMyPurchaseWorkSheetByCount()throws ServerActionException{
		// Total for findMyPurchaseWorkSheet.
		return getAllCount();
	}

	public int getPurchaseWorkSheetByCountByEmployeeId(String empID)
		throws ServerActionException{
			// Count companion of findPurchaseWorkSheetByEmployeeId, without the boolean flag.
			return getObjectsCountByRestriction(empID);
	}

	public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK pk)
		throws ServerActionException{
			// Lookup by the worksheet's composite key.
			return (PurchaseWorkSheetVO) getObject(pk);
	}

	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String email)
	throws ServerActionException{
		// Count for findPurchaseWorkSheetByEmployeeEmailLike.
		return getObjectsCountByRestriction(email);

	}

	public ToolInventoryVO getToolInventoryByPk(PartPK toolPK) throws ServerActionException{
		// getObject receives the tool key, and the inventory VO comes back.
		return (ToolInventoryVO) getObject(toolPK);
	}

	public ToolListDetailCostResult getToolListDetailCostResult(BillPK billPK,String language)
		throws ServerActionException{

		// Bill key and language as two invoke values, returning one cost result.
		return (ToolListDetailCostResult) invoke(new Object[] {billPK,language});

	}

	public ToolListItemWithToolInfoResult getToolListItemWithToolInfoByBillItemPk(BillItemPK billItemPK,String language)
		throws ServerActionException{

		// Item key and language, returning one item result.
		return (ToolListItemWithToolInfoResult) invoke(new Object[] {billItemPK,language});

	}

	public ToolListItemVO getToolListItems(BillItemPK pk)
		throws ServerActionException{
			// Despite the plural name, the result is cast to a single ToolListItemVO.
			return (ToolListItemVO)getObject(pk);
	}

	public ToolListWithToolInfoResult getToolListWithToolInfoByBillPk(
			BillPK billPK, String language) throws ServerActionException {

		// Bill key and language, returning one list result.
		return (ToolListWithToolInfoResult) invoke(new Object[] {billPK,language});
	}

	public boolean hasToolList(PartPK toolPK)
		throws ServerActionException{
			// Boolean from invoke, unboxed.
			return ((Boolean)invoke(new Object[] {toolPK})).booleanValue();
	}

	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForTool(
			PurchaseWorkSheetPK purchaseWorkSheetPk, String purchaseWorkSheetItemNumber,
			PartPK toolPK, BigDecimal toolRev)
			throws ServerActionException {

		// Four positional values: worksheet key, item number, tool key and revision.
		Object[] params=new Object[]{purchaseWorkSheetPk,purchaseWorkSheetItemNumber,
				toolPK,toolRev};

		return (PurchaseWorkSheetItemWithRelatedInfoResult) invoke (params);

	}

	public ReturnToVendorItemVO initReturnToVendorItemForPart(
			String returnToVendorNumber, String purchaseOrderNumber,
			PartPK partPK, BigDecimal toolRev)
			throws ServerActionException {

		// The second value is an order number, and the revision argument keeps the name toolRev
		// even though the key passed is a part.
		Object[] params = new Object [] {returnToVendorNumber,
				purchaseOrderNumber, partPK, toolRev};

		ReturnToVendorItemVO result = (ReturnToVendorItemVO)invoke (params);

		return result;
	}

	public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK purchaseWorkSheetPk)
		throws ServerActionException{

			// Boolean from invoke, unboxed.
			return ((Boolean)invoke(new Object[] {purchaseWorkSheetPk})).booleanValue();

	}

	public Collection<PurchaseOrderListResult> makePurchaseOrders(PurchaseWorkSheetVO purchaseWorkSheetVO)
		throws ServerActionException{

		// Sends the whole worksheet VO and returns the list results of the orders produced.
		return  (Collection<PurchaseOrderListResult>)invoke(new Object[] {purchaseWorkSheetVO});

	}


	public Collection<RequestForQuoteListResult> makeRequestForQuotes(PurchaseWorkSheetVO purchaseWorkSheetVO)
		throws ServerActionException{

		// Same one-VO shape as makePurchaseOrders, returning request-for-quote list results
		// instead.
		return  (Collection<RequestForQuoteListResult>)invoke(new Object[] {purchaseWorkSheetVO});

	}



	public void setToDefaultWorkInstruction(WorkInstructionPK wiPK)
		throws ServerActionException{

		// Sends the key alone; the result is ignored.
		invoke(new Object[] { wiPK});
	}


	public boolean isWorkInstructionExist(WorkInstructionPK wiPK) throws ServerActionException{

		 // Boolean from invoke, unboxed.
		 return  ((Boolean)invoke(new Object[] {wiPK})).booleanValue();

	}

	public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO vo)
		throws ServerActionException{

		// Returns the VO produced by updateObject.
		return   (PurchaseWorkSheetVO) updateObject(vo);

	}

	public ToolManufacturerVO updateToolManufacturer(Set toolManufacturer, PartPK tool)
		throws ServerActionException{

	// The raw Set and the tool key travel as two values, yet the result is cast to one
	// ToolManufacturerVO.
	return (ToolManufacturerVO)	invoke(new Object[] {toolManufacturer, tool});

}

	public ToolVendorVO updateToolVendor(Set toolVendors, PartPK tool)
		throws ServerActionException{

	// Vendor counterpart of updateToolManufacturer, with the same two-value shape.
	return (ToolVendorVO) invoke(new Object[] {toolVendors, tool});

}

	public Collection<JobProcessSheetListResult> findJobProcessSheetListResultsByLookup(String woNumber, int firstIndex, int maxLength)
		throws ServerActionException{

			// Same call shape as findJobProcessSheetListResults; only the calling method separates
			// them.
			return findObjectsWithRestriction(woNumber,firstIndex,maxLength);
	}

	public int getJobProcessSheetListResultsCountByLookup(String woNumber)
		throws ServerActionException{

		// Count for findJobProcessSheetListResultsByLookup.
		return getObjectsCountByRestriction(woNumber);
	}

	public Collection<JobProcessSheetListResult> findJobProcessSheetListResults(String woNumber,int firstIndex, int maxLength)
		throws ServerActionException{

			// Paged sheets restricted by work-order number; pair with
			// getJobProcessSheetListResultsCount.
			return findObjectsWithRestriction(woNumber,firstIndex,maxLength);

	}

	public int getJobProcessSheetListResultsCount(String woNumber)
		throws ServerActionException{
			// Count for findJobProcessSheetListResults.
			return getObjectsCountByRestriction(woNumber);
	}


	public JobProcessSheetResult getJobProcessSheetResult(PartPK partPK, boolean isTool, String setId)
		throws ServerActionException{

			// The flag is boxed with Boolean.valueOf, which returns the shared TRUE or FALSE
			// instance, in slot 1 between the part key and the set id.
			return (JobProcessSheetResult) invoke(new Object[] {partPK, Boolean.valueOf(isTool), setId});
	}


	public WorkInstructionSummaryResult getWorkInstructionSummaryResult(BB2Part part, String setId)
		throws ServerActionException{

			// Part and set id, returning one summary result.
			return (WorkInstructionSummaryResult)invoke(new Object[] {part, setId});
	}

	public Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults(
			String partNumberLike, String language, String status,
			String stageManager, String workCenterLike, int firstIndex, int maxLength)
		throws ServerActionException{

			// Seven values: five filters followed by the boxed page bounds, with no type array.
			return (Collection<WorkInstructionSeqAuditListResult>)invoke(new Object[] {partNumberLike,
					language, status, stageManager, workCenterLike, new Integer(firstIndex), new Integer(maxLength)});
	}

	public int getWorkInstructionSeqAuditListResultsCount(String partNumberLike, String language, String status,
			String stageManager, String workCenterLike)
		throws ServerActionException{

			// The same five filters as the finder, unboxed from Integer.
			return ((Integer)invoke(new Object[] {partNumberLike, language,
					status, stageManager, workCenterLike})).intValue();
	}

	public Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults(int firstIndex, int maxLength)
		throws ServerActionException{

			// Unfiltered overload; getWorkInstructionSeqAuditListResultsCount() is its total.
			return findAllObjects(firstIndex,maxLength);
	}

	public int getWorkInstructionSeqAuditListResultsCount()throws ServerActionException{

			// Total for the unfiltered audit finder.
			return getAllCount();
	}

	public WorkCenterRunTimeTotalResult getWorkCenterRunTimeTotalResult(WorkCenterRunTimeAgent agent)
		throws ServerActionException{
			// The agent object is the sole argument, and one total result comes back.
			return (WorkCenterRunTimeTotalResult)invoke(new Object[] {agent});
	}

	public Collection<WorkCenterRunTimeListResult> findWorkCenterRunTimeListResults(WorkCenterRunTimeAgent agent, int firstIndex, int maxLength)
		throws ServerActionException{
			// The agent serves as the restriction; pair with getWorkCenterRunTimeListResultsCount.
			return findObjectsWithRestriction(agent,firstIndex,maxLength);
	}

	public int getWorkCenterRunTimeListResultsCount(WorkCenterRunTimeAgent agent)
		throws ServerActionException{
		// Count for findWorkCenterRunTimeListResults, given the same agent.
		return getObjectsCountByRestriction(agent);
	}

  	public Collection<WorkCenterAgent> getWCLoadIDs(String workcenter_id, String department)
  		throws ServerActionException{

    	// Two filters go to invoke, and the result is cast to a List of agents.
    	return (List<WorkCenterAgent>)invoke(new Object[] {workcenter_id, department});

	}

  	public Collection<WorkCenterLoadListResult> getWorkCenterLoadListResult(WCLoadAgent cAgent)
  		throws ServerActionException{

    	// One agent argument, with the result cast to a List.
    	return (List<WorkCenterLoadListResult>)invoke(new Object[] {cAgent});

	}


	public Collection<WCLoadDetailResult> getWCLoadDetailResults(WCLoadAgent agent)
		throws ServerActionException{
			// Agent overload; the String overload filters by work-center id instead.
			return (List<WCLoadDetailResult>)invoke(new Object[] {agent});
	}

	public Collection<WCLoadDetailResult> getWCLoadDetailResults(String workCenterID)
		throws ServerActionException{
			// Work-center id overload, with the same List cast.
			return (List<WCLoadDetailResult>)invoke(new Object[] {workCenterID});
	}


	public Collection<WCLoadDetailResult> getWCLoadDetailResultsforWOItem(WorkOrderItemPK workOrderItemPK)
		throws ServerActionException{
			// Restricted to one work-order item key.
			return (List<WCLoadDetailResult>)invoke(new Object[] {workOrderItemPK});
	}


	public Collection<WorkOrderItemWCLoadResult> getWorkOrderItemWCLoadResults(WorkCenterAgent workCenterAgent)
		throws ServerActionException{

			// One agent argument, with the result cast to a List.
			return (List<WorkOrderItemWCLoadResult>)invoke(new Object[] {workCenterAgent});
	}


	public void deleteWorkInstruction(WorkInstructionPK pk) throws ServerActionException {
		// Deletes by the composite key through deleteObject.
		deleteObject(pk);
	}


	public WorkInstructionPictureVO uploadWorkInstructionPicture(MiscDocAgent agent)
			throws ServerActionException {
		// The agent carries the upload; invoke returns the stored picture VO.
		return (WorkInstructionPictureVO) invoke (new Object[] {agent});
	}


	public void deleteWorkInstructionPicture(MiscDocAgent agent) throws ServerActionException {
		// Agent-based delete through invoke, unlike the Long overload, which uses deleteObject.
		invoke(new Object[] {agent});
	}


	public BB2Picture downloadWorkInstructionPicture(MiscDocAgent agent)
			throws ServerActionException {
		// The picture comes back as a BB2Picture.
		return (BB2Picture) invoke (new Object[] {agent});
	}


	public WorkCenterVO copyWorkCenterFromWorkCenter(WC2WCAgent agent)
		throws ServerActionException {
		// The agent is the single argument, and the resulting work-center VO comes back.
		return (WorkCenterVO)invoke(new Object[] {agent});
	}

	public Long makeToolCalibration(PartPK toolPk) throws ServerActionException {
		// Returns a Long from invoke; no unboxing happens, so a null result passes through as
		// null.
		return (Long)invoke(new Object[] {toolPk});
	}

	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqWithZeroEstHours(
			int firstIndex, int maxLength) throws ServerActionException {
		// Only the boxed page bounds are sent; the count below sends an empty array.
		return (Collection<WorkInstructionSequenceListResult>)invoke(new Object[] {new Integer(firstIndex), new Integer(maxLength)});
	}

	public int getWorkInstructionSeqWithZeroEstHoursCount() throws ServerActionException {
		// An empty argument array, with the Integer answer unboxed.
		return ((Integer)invoke(new Object[] {})).intValue();
	}

	public WCLoadOnDateResult getWCLoadOnDate(WorkCenterOnDateAgent workCenterOnDateAgent)
		throws ServerActionException{
			// One agent argument, returning one on-date result.
			return (WCLoadOnDateResult)invoke(new Object[] {workCenterOnDateAgent});
	}

	public boolean isWorkCalendarExist(Long calendarDate) throws ServerActionException {

		// The calendar key is a Long; the Boolean answer is unboxed.
		return ((Boolean)invoke(new Object[]{calendarDate})).booleanValue();
	}

	public WorkCalendarVO getWorkCalendarByPK(Long calendarDate) throws ServerActionException {

		// Lookup by the same Long key.
		return ((WorkCalendarVO)invoke(new Object[]{calendarDate}));
	}

	public WorkCalendarVO updateWorkCalendar(WorkCalendarVO workCalendarVO) throws ServerActionException {

		// Update through invoke, returning the VO.
		return ((WorkCalendarVO)invoke(new Object[]{workCalendarVO}));
	}

	public void deleteCertainWorkCalendar(Set<Long> workCalendarSet) throws ServerActionException {

		// The whole set of keys is one argument.
		invoke(new Object[]{workCalendarSet});
		
	}

	public Collection<WorkCalendarVO> findAllWorkCalendar(Date fromDate, Date toDate, int isWorkingDay, int firstIndex, int maxLength) throws ServerActionException {

		// isWorkingDay is autoboxed, while the page bounds are wrapped with new Integer. There is
		// no type array.
		return (List<WorkCalendarVO>) invoke(new Object[]{fromDate, toDate, isWorkingDay, new Integer(firstIndex), new Integer(maxLength)});
		
	}

	public int getAllWorkCalendar(Date fromDate, Date toDate, int isWorkingDay) throws ServerActionException {

		  // The count declares isWorkingDay as int.class in an explicit type array.
		  return ((Integer)invoke(new Object[]{fromDate, toDate, isWorkingDay}
				  ,new Class[] {Date.class, Date.class, int.class})).intValue();
	}

	public WorkCalendarVO addWorkCalendar(WorkCalendarVO vo) throws ServerActionException {

		// Returns the VO produced by addObject.
		return (WorkCalendarVO) addObject(vo);
	}

	public void deleteWorkCalendar(WorkCalendarVO vo) throws ServerActionException {

		// Removal is delegated to deleteObject with the full VO.
		deleteObject(vo);
	}

	public Collection<EquipmentListResult> findEquipmentsByEquipmentId(String equipmentID,
			String type, String workCenterID, String maintainenceBy, String status, String department,
			String useplaces, String serialNumber, String dateFlag, Date fromDate, Date toDate,
			String manufacturerID, String equipmentNotes, int firstIndex, int maxLength) throws ServerActionException{

		// Fifteen values: thirteen filters, with the dates at slots 9 and 10, followed by boxed
		// page bounds declared Integer.class at slots 13 and 14.
		return (Collection<EquipmentListResult>) invoke(new Object[] {equipmentID, type, workCenterID, maintainenceBy,
			status, department, useplaces, serialNumber, dateFlag, fromDate, toDate, manufacturerID, equipmentNotes,
			new Integer(firstIndex), new Integer(maxLength)}, new Class[] { String.class, String.class,
			String.class, String.class, String.class, String.class, String.class, String.class, String.class,
			Date.class, Date.class, String.class, String.class, Integer.class, Integer.class });
		 
	}

	public int getEquipmentByEquipmentIdCount(String equipmentID, String type,
			String workCenterID, String maintainenceBy, String status, String department,
			String useplaces, String serialNumber, String dateFlag, Date fromDate, Date toDate,
			String manufacturerID, String equipmentNotes) throws ServerActionException{
		
		// The same thirteen values and types as findEquipmentsByEquipmentId, without the page
		// slots.
		return ((Integer)invoke(new Object[] {equipmentID, type, workCenterID, maintainenceBy,
				status, department, useplaces, serialNumber, dateFlag, fromDate, toDate, manufacturerID, equipmentNotes
				}, new Class[] { String.class, String.class,
			String.class, String.class, String.class, String.class, String.class, String.class, String.class,
			Date.class, Date.class, String.class, String.class})).intValue();

	}

	public ToolWithOnhandsVO getToolOnhands(PartPK partPk) throws ServerActionException {

		// The part key goes in, and the tool together with its on-hand data comes back.
		return (ToolWithOnhandsVO) invoke(new Object[]{partPk});
	}

	public void updateToolWithOnhands(ToolWithOnhandsVO toolWithOnhandsVO) throws ServerActionException {

    	// The VO is the sole argument, and the result is ignored.
    	invoke(new Object[]{toolWithOnhandsVO});
	}

	public OperatingInstructionsTypeVO addOperatingInstructionsType (OperatingInstructionsTypeVO vo)
			throws ServerActionException {

		// Returns the VO produced by addObject.
		return (OperatingInstructionsTypeVO) addObject(vo);
	}

	public void updateOperatingInstructionsType (OperatingInstructionsTypeVO vo)
    		throws ServerActionException {

		// The result of updateObject is discarded, so callers keep their own VO.
		updateObject(vo);
    }

    public OperatingInstructionsTypeVO getOperatingInstructionsType (int operatingInstructionsTypeId)
    		throws ServerActionException {

		// The int id is boxed with new Integer before reaching getObject.
		return (OperatingInstructionsTypeVO) getObject(new Integer(operatingInstructionsTypeId));
    }

    public boolean isOperatingInstructionsTypeExist (int operatingInstructionsTypeId)
    		throws ServerActionException {

		// Same boxing of the id for isObjectExistent.
		return isObjectExistent(new Integer(operatingInstructionsTypeId));
    }

    public void deleteOperatingInstructionsType (int operatingInstructionsTypeId)
    		throws ServerActionException {

    	// Same boxing of the id for deleteObject.
    	deleteObject(new Integer(operatingInstructionsTypeId));
    }

    public Collection<OperatingInstructionsTypeVO> findAllOperatingInstructionsType(int firstIndex, int maxLength)
		throws ServerActionException {

		// Unfiltered page; getAllOperatingInstructionsTypeCount is the total.
		return findAllObjects(firstIndex, maxLength);
	}

    public int getAllOperatingInstructionsTypeCount() throws ServerActionException {

		// Total for findAllOperatingInstructionsType.
		return getAllCount();
	}

    public OperatingInstructionsManualVO addOperatingInstructionsManual (OperatingInstructionsManualVO vo)
			throws ServerActionException {

		// Returns the VO produced by addObject.
		return (OperatingInstructionsManualVO) addObject(vo);
	}

	public void updateOperatingInstructionsManual (OperatingInstructionsManualVO vo)
    		throws ServerActionException {

		// The update result is discarded.
		updateObject(vo);
    }

    public OperatingInstructionsManualVO getOperatingInstructionsManual (int operatingInstructionsManualId)
    		throws ServerActionException {

		// The int id is boxed for getObject.
		return (OperatingInstructionsManualVO) getObject(new Integer(operatingInstructionsManualId));
    }

    public boolean isOperatingInstructionsManualExist (int operatingInstructionsManualId)
    		throws ServerActionException {

		// The int id is boxed for isObjectExistent.
		return isObjectExistent(new Integer(operatingInstructionsManualId));
    }

    public void deleteOperatingInstructionsManual (int operatingInstructionsManualId)
    		throws ServerActionException {

    	// The int id is boxed for deleteObject.
    	deleteObject(new Integer(operatingInstructionsManualId));
    }

    public Collection<OperatingInstructionsManualVO> findAllOperatingInstructionsManual(int firstIndex, int maxLength)
		throws ServerActionException {

		// Unfiltered page; getAllOperatingInstructionsManualCount is the total.
		return findAllObjects(firstIndex, maxLength);
	}

    public int getAllOperatingInstructionsManualCount() throws ServerActionException {

		// Total for findAllOperatingInstructionsManual.
		return getAllCount();
	}

    public OperatingOutputFileTypeVO addOperatingOutputFileType (OperatingOutputFileTypeVO vo)
			throws ServerActionException {

		// Returns the VO produced by addObject.
		return (OperatingOutputFileTypeVO) addObject(vo);
	}

	public void updateOperatingOutputFileType (OperatingOutputFileTypeVO vo)
    		throws ServerActionException {

		// The update result is discarded.
		updateObject(vo);
    }

    public OperatingOutputFileTypeVO getOperatingOutputFileType (int operatingOutputFileTypeId)
    		throws ServerActionException {

		// The int id is boxed for getObject.
		return (OperatingOutputFileTypeVO) getObject(new Integer(operatingOutputFileTypeId));
    }

    public boolean isOperatingOutputFileTypeExist (int operatingOutputFileTypeId)
    		throws ServerActionException {

		// The int id is boxed for isObjectExistent.
		return isObjectExistent(new Integer(operatingOutputFileTypeId));
    }

    public void deleteOperatingOutputFileType (int operatingOutputFileTypeId)
    		throws ServerActionException {

    	// The int id is boxed for deleteObject.
    	deleteObject(new Integer(operatingOutputFileTypeId));
    }

    public Collection<OperatingOutputFileTypeVO> findAllOperatingOutputFileType(int firstIndex, int maxLength)
		throws ServerActionException {

		// Unfiltered page; getAllOperatingOutputFileTypeCount is the total.
		return findAllObjects(firstIndex, maxLength);
	}

    public int getAllOperatingOutputFileTypeCount() throws ServerActionException {

		// Total for findAllOperatingOutputFileType.
		return getAllCount();
	}

    public OperatingInstructionsInspectStandardVO addOperatingInstructionsInspectStandard (OperatingInstructionsInspectStandardVO vo)
			throws ServerActionException {

		// Returns the VO produced by addObject.
		return (OperatingInstructionsInspectStandardVO) addObject(vo);
	}

	public void updateOperatingInstructionsInspectStandard (OperatingInstructionsInspectStandardVO vo)
    		throws ServerActionException {

		// The update result is discarded.
		updateObject(vo);
    }

    public OperatingInstructionsInspectStandardVO getOperatingInstructionsInspectStandard
    		(int operatingInstructionsInspectStandardId) throws ServerActionException {

		// The int id is boxed for getObject.
		return (OperatingInstructionsInspectStandardVO) getObject(new Integer(operatingInstructionsInspectStandardId));
    }

    public boolean isOperatingInstructionsInspectStandardExist (int operatingInstructionsInspectStandardId)
    		throws ServerActionException {

		// The int id is boxed for isObjectExistent.
		return isObjectExistent(new Integer(operatingInstructionsInspectStandardId));
    }

    public void deleteOperatingInstructionsInspectStandard (int operatingInstructionsInspectStandardId)
    		throws ServerActionException {

    	// The int id is boxed for deleteObject.
    	deleteObject(new Integer(operatingInstructionsInspectStandardId));
    }

    public Collection<OperatingInstructionsInspectStandardVO> findAllOperatingInstructionsInspectStandard(int firstIndex,
    		int maxLength) throws ServerActionException {

		// Unfiltered page; getAllOperatingInstructionsInspectStandardCount is the total.
		return findAllObjects(firstIndex, maxLength);
	}

    public int getAllOperatingInstructionsInspectStandardCount() throws ServerActionException {

		// Total for findAllOperatingInstructionsInspectStandard.
		return getAllCount();
	}

    public InspectionReportInspectMethodVO addInspectionReportInspectMethod (InspectionReportInspectMethodVO vo)
			throws ServerActionException {

		// Returns the VO produced by addObject.
		return (InspectionReportInspectMethodVO) addObject(vo);
	}

	public void updateInspectionReportInspectMethod (InspectionReportInspectMethodVO vo)
    		throws ServerActionException {

		// The update result is discarded.
		updateObject(vo);
    }

    public InspectionReportInspectMethodVO getInspectionReportInspectMethod (int InspectionReportInspectMethodId)
    		throws ServerActionException {

		// The int id is boxed for getObject.
		return (InspectionReportInspectMethodVO) getObject(new Integer(InspectionReportInspectMethodId));
    }

    public boolean isInspectionReportInspectMethodExist (int InspectionReportInspectMethodId)
    		throws ServerActionException {

		// The int id is boxed for isObjectExistent.
		return isObjectExistent(new Integer(InspectionReportInspectMethodId));
    }

    public void deleteInspectionReportInspectMethod (int InspectionReportInspectMethodId)
    		throws ServerActionException {

    	// The int id is boxed for deleteObject.
    	deleteObject(new Integer(InspectionReportInspectMethodId));
    }

    public Collection<InspectionReportInspectMethodVO> findAllInspectionReportInspectMethod(int firstIndex, int maxLength)
		throws ServerActionException {

		// Unfiltered page; getAllInspectionReportInspectMethodCount is the total.
		return findAllObjects(firstIndex, maxLength);
	}

    public int getAllInspectionReportInspectMethodCount() throws ServerActionException {

		// Total for findAllInspectionReportInspectMethod.
		return getAllCount();
	}

    public InspectionItemVO addInspectionItem (InspectionItemVO vo)
			throws ServerActionException {

		// Returns the VO produced by addObject.
		return (InspectionItemVO) addObject(vo);
	}

	public void updateInspectionItem (InspectionItemVO vo)
    		throws ServerActionException {

		// The update result is discarded.
		updateObject(vo);
    }

    public InspectionItemVO getInspectionItem (InspectionItemPK inspectionItemId)
    		throws ServerActionException {

		// Keyed by a composite InspectionItemPK, not an int, so no boxing is needed.
		return (InspectionItemVO) getObject(inspectionItemId);
    }

    public boolean isInspectionItemExist (InspectionItemPK inspectionItemId)
    		throws ServerActionException {

		// Existence is checked by the composite key.
		return isObjectExistent(inspectionItemId);
    }

    public void deleteInspectionItem (InspectionItemPK inspectionItemId)
    		throws ServerActionException {

    	// Deletes by the composite key.
    	deleteObject(inspectionItemId);
    }

    public Collection<InspectionItemVO> findAllInspectionItem(int operatingInstructionsTypeId,
    		int firstIndex, int maxLength) throws ServerActionException {

		// The boxed type id is the restriction; getAllInspectionItemCount boxes it the same way.
		return findObjectsWithRestriction(new Integer(operatingInstructionsTypeId), firstIndex, maxLength);
	}

    public int getAllInspectionItemCount(int operatingInstructionsTypeId) throws ServerActionException {

		// Count for findAllInspectionItem.
		return getObjectsCountByRestriction(new Integer(operatingInstructionsTypeId));
	}

    public InspectionReportVO addInspectionReport (InspectionReportVO vo)
			throws ServerActionException {

		// Returns the VO produced by addObject.
		return (InspectionReportVO) addObject(vo);
	}

	public void updateInspectionReport (InspectionReportVO vo)
    		throws ServerActionException {

		// The update result is discarded.
		updateObject(vo);
    }

    public InspectionReportVO getInspectionReport (String inspectionReportNumber)
    		throws ServerActionException {

		// Lookup by report number string.
		return (InspectionReportVO) getObject(inspectionReportNumber);
    }

    public boolean isInspectionReportExist (String inspectionReportNumber)
    		throws ServerActionException {

		// Existence is checked by report number.
		return isObjectExistent(inspectionReportNumber);
    }

    public Collection<InspectionReportInfoVO> findInspectionReport (String irNumber, String oiNumber,
    		int firstIndex, int maxLength) throws ServerActionException {

		// Two filters, then the boxed page bounds, with no type array.
		return (Collection<InspectionReportInfoVO>) invoke(new Object[] {irNumber, oiNumber, new Integer (firstIndex), new Integer (maxLength)});
	}

    public int getInspectionReportCount(String irNumber, String oiNumber)
    		throws ServerActionException {

		// The same two filters as findInspectionReport, unboxed from Integer.
		return ((Integer) invoke(new Object[] {irNumber, oiNumber})).intValue();
	}

    public OperatingInstructionsVO addOperatingInstructions (OperatingInstructionsVO vo)
			throws ServerActionException {

		// Returns the VO produced by addObject.
		return (OperatingInstructionsVO) addObject(vo);
	}

	public void updateOperatingInstructions (OperatingInstructionsVO vo)
    		throws ServerActionException {

		// The update result is discarded.
		updateObject(vo);
    }

    public OperatingInstructionsVO getOperatingInstructions (String operatingInstructionsNumber)
    		throws ServerActionException {

		// Lookup by instruction number string.
		return (OperatingInstructionsVO) getObject(operatingInstructionsNumber);
    }

    public boolean isOperatingInstructionsExist (String operatingInstructionsNumber)
    		throws ServerActionException {

		// Existence is checked by instruction number.
		return isObjectExistent(operatingInstructionsNumber);
    }

    public Collection<OperatingInstructionsVO> findOperatingInstructions (String oiNumber, String woAndItemNumber,
    		String type, String responsibility, String project, String definedSerial, String currentStaff,
    		String relatedInspectorSign, String status, int firstIndex, int maxLength)
    		throws ServerActionException {

		// Eleven values: nine string filters followed by the boxed page bounds, declared int.class
		// at slots 9 and 10.
		return (Collection<OperatingInstructionsVO>) invoke(new Object[] {oiNumber, woAndItemNumber, type,
			responsibility, project, definedSerial, currentStaff, relatedInspectorSign, status, new Integer (firstIndex),
			new Integer (maxLength)}, new Class[] {String.class, String.class,
			String.class, String.class, String.class, String.class, String.class, String.class, String.class, int.class,
			int.class});
	}

    public int getOperatingInstructionsCount (String oiNumber, String woAndItemNumber, String type,
    		String responsibility, String project, String definedSerial, String currentStaff,
    		String relatedInspectorSign, String status) throws ServerActionException {

		// The same nine filters and String types as findOperatingInstructions, without the page
		// slots.
		return ((Integer) invoke(new Object[] {oiNumber, woAndItemNumber, type,
			responsibility, project, definedSerial, currentStaff, relatedInspectorSign, status},
			new Class[] {String.class, String.class, String.class, String.class, String.class,
			String.class, String.class, String.class, String.class})).intValue();
	}

    public Collection<OperatingInstructionsVO> findNotApprovedOperatingInstructions(int firstIndex, int maxLength)
		throws ServerActionException {

		// Not-approved instructions, unfiltered; pair with
		// getNotApprovedOperatingInstructionsCount.
		return findAllObjects(firstIndex, maxLength);
	}

    public int getNotApprovedOperatingInstructionsCount() throws ServerActionException {

		// Total for findNotApprovedOperatingInstructions.
		return getAllCount();
	}

    public Collection<OperatingInstructionsVO> findOpenOperatingInstructions(int firstIndex, int maxLength)
		throws ServerActionException {

		// Open instructions, unfiltered; pair with getOpenOperatingInstructionsCount.
		return findAllObjects(firstIndex, maxLength);
	}

    public int getOpenOperatingInstructionsCount() throws ServerActionException {

		// Total for findOpenOperatingInstructions.
		return getAllCount();
	}

    public Collection<OperatingInstructionsVO> findPausedOperatingInstructions(int firstIndex, int maxLength)
		throws ServerActionException {

		// Paused instructions, unfiltered; pair with getPausedOperatingInstructionsCount.
		return findAllObjects(firstIndex, maxLength);
	}

    public int getPausedOperatingInstructionsCount() throws ServerActionException {

		// Total for findPausedOperatingInstructions.
		return getAllCount();
	}

    public Collection<OperatingInstructionsVO> findRequestInspectionOperatingInstructions(int firstIndex, int maxLength)
		throws ServerActionException {

		// Instructions awaiting inspection, unfiltered; pair with
		// getRequestInspectionOperatingInstructionsCount.
		return findAllObjects(firstIndex, maxLength);
	}

    public int getRequestInspectionOperatingInstructionsCount() throws ServerActionException {

		// Total for findRequestInspectionOperatingInstructions.
		return getAllCount();
	}

    public Collection<OperatingInstructionsVO> findOperatingInstructionsCanClose(int firstIndex, int maxLength)
		throws ServerActionException {

		// Instructions that can be closed, unfiltered; pair with
		// getOperatingInstructionsCanCloseCount.
		return findAllObjects(firstIndex, maxLength);
	}

    public int getOperatingInstructionsCanCloseCount() throws ServerActionException {

		// Total for findOperatingInstructionsCanClose.
		return getAllCount();
	}

    public void approveOperatingInstructions (OperatingInstructionsVO vo)
    		throws ServerActionException {

		// Sends the VO alone and ignores any result. The pause, continue, finish, cancel-finish,
		// request-inspection and close methods below send the identical one-VO array.
		invoke(new Object[] {vo});
    }

	public void pauseOperatingInstructions (OperatingInstructionsVO vo)
    		throws ServerActionException {

		// Same one-VO shape as the other state changes.
		invoke(new Object[] {vo});
    }

    public void continueOperatingInstructions (OperatingInstructionsVO vo)
    		throws ServerActionException {

		// Same one-VO shape as the other state changes.
		invoke(new Object[] {vo});
    }

    public void finishOperatingInstructions (OperatingInstructionsVO vo)
    		throws ServerActionException {

		// Same one-VO shape as the other state changes.
		invoke(new Object[] {vo});
    }

    public void cancelFinishOperatingInstructions (OperatingInstructionsVO vo)
    		throws ServerActionException {

		// Same one-VO shape as the other state changes.
		invoke(new Object[] {vo});
    }

    public void requestInspectionForOperatingInstructions (OperatingInstructionsVO vo)
    		throws ServerActionException {

		// Same one-VO shape as the other state changes.
		invoke(new Object[] {vo});
    }

    public void closeOperatingInstructions (OperatingInstructionsVO vo)
    		throws ServerActionException {

		// Same one-VO shape as the other state changes.
		invoke(new Object[] {vo});
    }

   	public void reverseRelatedInspectorSign(String operatingInstructionsNumber, String relatedInspectorSign)
   			throws Exception {
		// Two strings with explicit String types. This method declares Exception, while
		// reverseStaffSign declares ServerActionException.
		invoke(new Object[] {operatingInstructionsNumber, relatedInspectorSign}, new Class[] {String.class, String.class});
    }

   	public void reverseStaffSign(String operatingInstructionsNumber, String staffSign)
   			throws ServerActionException {
		// Same two-string shape and types as reverseRelatedInspectorSign.
		invoke(new Object[] {operatingInstructionsNumber, staffSign}, new Class[] {String.class, String.class});
    }

   	public void deleteOperatingInstructions(String operatingInstructionsNumber)
   			throws ServerActionException {
		// Deletes by number through invoke with an explicit String type, not through deleteObject.
		invoke(new Object[] {operatingInstructionsNumber}, new Class[] {String.class});
    }

   	public void changeOperatingInstructionsStatusToCancel(OperatingInstructionsVO vo)
   			throws ServerActionException {
		// Sends the VO alone; the result is ignored.
		invoke(new Object[] {vo});
    }

   	public void deleteWorkInstructionDocument(MiscDocAgent agent)
   			throws ServerActionException {
		// Agent-based delete; the result is ignored.
		invoke(new Object[] {agent});
	}

	public byte[] downWorkInstructionDocument(MiscDocAgent agent)
			throws ServerActionException {
		// The document content comes back as a raw byte array.
		return (byte[])invoke(new Object[] {agent});
	}

	public Collection<WorkInstructionDocumentVO> findWorkInstructionDocInfo(WorkInstructionPK pk)
   			throws ServerActionException {
		// Lists every document record under one work-instruction key.
		return (Collection<WorkInstructionDocumentVO>)invoke(new Object[] {pk});
	}

	public WorkInstructionDocumentVO getWorkInstructionDocByID(Long id) throws ServerActionException {
		// Single lookup by Long id.
		return (WorkInstructionDocumentVO) invoke(new Object[] {id});
	}

	public Collection<WorkInstructionDocumentVO> uploadWorkInstructionDocument(MiscDocAgent agent) throws ServerActionException {
		// Upload returns the resulting document records as a collection.
		return (Collection<WorkInstructionDocumentVO>) invoke(new Object[] {agent});
	}

	public void reverseResultSign(String operatingInstructionsNumber) throws Exception {
		// One instruction number; declares the broad Exception.
		invoke(new Object[] {operatingInstructionsNumber});
	}

	public Collection<WorkInstructionListResult> findWorkInstructionsByPartLike(String partNumberLike, String partType,
			String language, String opeartorId, String status, boolean projectId,
            int firstIndex, int maxLength) throws ServerActionException {

         // Eight values; the boolean named projectId is boxed at slot 5 ahead of the page bounds.
         return (Collection<WorkInstructionListResult>)invoke(new Object[]
                {partNumberLike,partType,language,opeartorId,status,new Boolean(projectId), new Integer(firstIndex),new Integer(maxLength)});
	}

	public void updateDefaultStatus(WorkInstructionVO vo) throws Exception {
		// Sends the VO alone; declares the broad Exception.
		invoke(new Object[]{vo});
	}

	public String getDefaultWISetId (BB2Part part) throws ServerActionException{
        // Returns a set id string for the part.
        return (String)invoke(new Object[]{part});
	}

	public Collection<OnloanDocumentVO> uploadOrUpdateOnloanDoc (MiscDocAgent agent)
			throws ServerActionException {

		// The agent carries the document; the updated records come back as a collection.
		return (Collection<OnloanDocumentVO> ) invoke(new Object[] {agent});
	}

	public BB2File downloadOnloanDoc(MiscDocAgent agent) throws ServerActionException {
		// The document comes back as a BB2File.
		return (BB2File) invoke(new Object[] {agent});
	}

	public Collection<OnloanDocumentVO> deleteOnloanDoc (MiscDocAgent agent)throws ServerActionException {
		// Returns the records that remain, as a collection, after the delete.
		return (Collection<OnloanDocumentVO>) invoke(new Object[] {agent});
	}

	public OnloanDocumentVO getOnloanDocumentByID(Long id) throws ServerActionException {
		// Single lookup by Long id.
		return (OnloanDocumentVO) invoke(new Object[] {id});
	}

    public OIPrincipalVO getOIPrincipal() throws ServerActionException {
    	// The no-argument invoke overload is used, so nothing identifies the request except the
    	// calling method.
    	return (OIPrincipalVO) invoke();
    }

    public void updateOIPrincipal(OIPrincipalVO oiPrincipalVO) throws ServerActionException {
    	// Explicit OIPrincipalVO type; the result is ignored.
    	invoke(new Object[] {oiPrincipalVO}, new Class[] {OIPrincipalVO.class});
    }

    public OIPrincipalVO addOIPrincipal(OIPrincipalVO oiPrincipalVO) throws ServerActionException {
    	// Same values and types as updateOIPrincipal, but the returned VO is kept.
    	return (OIPrincipalVO) invoke(new Object[] {oiPrincipalVO}, new Class[] {OIPrincipalVO.class});
    }

    public Collection<OperatingInstructionsVO> findOperatingInstructionsUserStatistical
		(String userName, String type, String responsibility, int firstIndex, int maxLength)
	throws ServerActionException {

		// Three filters, then the boxed page bounds.
		return (Collection<OperatingInstructionsVO>) invoke(new Object[] {userName, type, responsibility,
				new Integer (firstIndex), new Integer (maxLength)});
    }

    public int getOperatingInstructionsUserStatisticalCount
		(String userName, String type, String responsibility)
	throws ServerActionException {

		// The same three filters, unboxed from Integer.
		return  ((Integer) invoke(new Object[] {userName, type, responsibility})).intValue();
    }

	public void updateInactiveTool(PartPK tool, boolean inactive)
			throws ServerActionException {

		// The flag is boxed with new Boolean and placed after the tool key.
		invoke(new Object[]{tool, new Boolean(inactive)});
	}

	public Collection<ToolBasicInfo> findInactiveTool(String partNumber, int firstIndex, int maxLength)
	throws ServerActionException {

		// Page slots are declared Integer.class.
		return (Collection<ToolBasicInfo>)invoke(new Object[] {partNumber,new Integer(firstIndex), new Integer(maxLength)}
			,new Class[]{String.class,Integer.class,Integer.class});
	}

	public int getFindInactiveToolCount(String partNumber)throws ServerActionException {

		// Count for findInactiveTool, with the same pattern and an explicit String type.
		return ((Integer)invoke(new Object[] {partNumber},new Class[]{String.class})).intValue();
	}

	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPart(
			PartPK partPk, String languageFlag, int firstIndex, int maxLength)
			throws ServerActionException {
       // Part key and language flag as restriction; the count drops the flag.
       return findObjectsWithRestriction (partPk, languageFlag, firstIndex, maxLength);
	}

	public int getManufacturerEngineeringChangesCountByPart(PartPK partPk)
			throws ServerActionException {
		// Count for findManufacturerEngineeringChangeByPart.
		return getObjectsCountByRestriction (partPk);
	}

	public Collection<WorkOrderTimeCardVO> findTimeCardsByProperies(String empID,
			String costCenterID, String workOrder, String department,
			Map orderbys, int firstIndex, int maxLength)
			throws ServerActionException {
		// Seven values: four string filters, the raw orderbys map, then the boxed page bounds.
		Object[] params = new Object[] {empID,costCenterID,workOrder,department,orderbys
		,new Integer(firstIndex),new Integer(maxLength) };
		// Map.class for slot 4 and int.class for the page slots, in the same order as the values.
		Class[] types = new Class[] {String.class ,String.class,String.class,String.class,
				Map.class,int.class,int.class};

		return (Collection<WorkOrderTimeCardVO>)invoke(params,types);
	}

	public int getTimeCardsByProperies(String empID, String costCenterID,
			String workOrder, String department, Map orderbys)
			throws ServerActionException {

		// The same five values as findTimeCardsByProperies, without the page bounds.
		Object[] params = new Object[] {empID,costCenterID,workOrder,department,orderbys};
		Class[] types = new Class[] {String.class ,String.class,String.class,String.class,Map.class};

		return ((Integer)invoke(params,types)).intValue();
	}
        @Override
	public Collection<EquipmentListResult> getEquipmentByRefdocTotal(String equipmentID,
			String type, String workCenterID, String maintainenceBy, String status, String department,
			String useplaces, String serialNumber, String dateFlag, Date fromDate, Date toDate,
			String manufacturerID, String equipmentNotes) throws ServerActionException {
            return (Collection<EquipmentListResult>) invoke(new Object[] {equipmentID, type, workCenterID,
                    maintainenceBy, status, department, useplaces, serialNumber, dateFlag, fromDate,
                    toDate, manufacturerID, equipmentNotes},
                    new Class[]{String.class ,String.class,String.class,String.class,String.class,
                        String.class,String.class,String.class,String.class, Date.class,Date.class,
                        String.class,String.class
            });
        }


}
