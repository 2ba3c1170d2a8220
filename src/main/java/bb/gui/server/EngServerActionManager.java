/*
 * Client-side facade that satisfies the EngineeringBox contract for parts, bills, engineering
 * changes and requests, design controls, traceability, drawings, pictures, sharing and review
 * settings, without any logic of its own. Every public method hands its arguments to one of the
 * helpers inherited from AbstractServerActionManager (getAllCount, getObjectsCountByRestriction,
 * getObject, findAllObjects, findObjectsWithRestriction, findObjectByRestrictions, addObject,
 * updateObject, deleteObject, isObjectExistent or invoke) and casts the returned Object to the
 * declared type. Paged finders take firstIndex and maxLength, and most have a count method that
 * takes the same filters without that pair. The class declares no fields; one shared instance is
 * built lazily by a holder class and reached through getInstance.
 */
package bb.gui.server;

import bb.common.BB2DoubleString;
import bb.common.BB2Part;
import bb.common.BB2Picture;
import bb.common.BOMTreeRollUPMap;
import bb.common.BillDetailCostResult;
import bb.common.BillItemOnHandUsageResult;
import bb.common.BillItemOnHandWithPartInfoResult;
import bb.common.BillItemPK;
import bb.common.BillItemSalesCostResult;
import bb.common.BillItemUsageResult;
import bb.common.BillItemVO;
import bb.common.BillItemWithPartInfoResult;
import bb.common.BillLogVO;
import bb.common.BillOnHandWithPartInfoResult;
import bb.common.BillPK;
import bb.common.BillSalesResult;
import bb.common.BillSalesXResult;
import bb.common.BillVO;
import bb.common.BillWhereUsedResult;
import bb.common.BillWithPartInfoResult;
import bb.common.BomApprovalVO;
import bb.common.BomWithOEMResult;
import bb.common.DesignControlDocumentVO;
import bb.common.DesignControlListResult;
import bb.common.DesignControlVO;
import bb.common.ECNReviewVO;
import bb.common.ECRReviewVO;
import bb.common.EcnCheckOrderResult;
import bb.common.EngGroupUserPK;
import bb.common.EngGroupUserVO;
import bb.common.EngGroupVO;
import bb.common.EngineeringChangeDocumentVO;
import bb.common.EngineeringChangeListResult;
import bb.common.EngineeringChangeRequestDocumentVO;
import bb.common.EngineeringChangeRequestListResult;
import bb.common.EngineeringChangeRequestVO;
import bb.common.EngineeringChangeVO;
import bb.common.EngineeringSharingImportLogVO;
import bb.common.EngineeringSharingItemPK;
import bb.common.EngineeringSharingItemVO;
import bb.common.EngineeringSharingVO;
import bb.common.ListPriceLogResult;
import bb.common.LogPartDwfVO;
import bb.common.LogPartDwgVO;
import bb.common.MiscDocAgent;
import bb.common.PartBasicInfo;
import bb.common.PartBasicInfoWithNewEngGroup;
import bb.common.PartBasicInfoWithNewListPrice;
import bb.common.PartCatagoryPK;
import bb.common.PartCatagoryVO;
import bb.common.PartDwfAgent;
import bb.common.PartDwfPK;
import bb.common.PartDwfWithPartInfoResult;
import bb.common.PartDwgAgent;
import bb.common.PartDwgPK;
import bb.common.PartDwgWithPartInfoResult;
import bb.common.PartInventoryVO;
import bb.common.PartManufacturerVO;
import bb.common.PartMaterialBomListResult;
import bb.common.PartMaterialListResult;
import bb.common.PartMaterialReportAgent;
import bb.common.PartMaterialVO;
import bb.common.PartMaterialWhereUsedResult;
import bb.common.PartOnHandWithMfgInfoResult;
import bb.common.PartOnHandWithPartBasicInfoResult;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.PartPictureVO;
import bb.common.PartSecurityLevelVO;
import bb.common.PartToAuditFlagResult;
import bb.common.PartTraceableCategoryPK;
import bb.common.PartTraceableCategoryVO;
import bb.common.PartTraceableInfoResult;
import bb.common.PartTraceableListResult;
import bb.common.PartTraceableResult;
import bb.common.PartTraceableSpecPK;
import bb.common.PartTraceableSpecVO;
import bb.common.PartVO;
import bb.common.PartVendorVO;
import bb.common.PartWhereUsedResult;
import bb.common.PartWithManufacturerInfoResult;
import bb.common.PartWithOnhandsVO;
import bb.common.PurchaseOrderItemListResult;
import bb.common.RecursiveBillPath;
import bb.common.RollUPPartStandardCostResult;
import bb.common.SalesOrderItemListResult;
import bb.common.TraceableCategoriesVO;
import bb.common.TraceableSpecsVO;
import bb.common.UnitVO;
import bb.common.VendorQtyPricePK;
import bb.common.VendorQtyPriceVO;
import bb.common.WorkOrderItemPartDetail;
import bb.common.box.EngineeringBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every method below is a one-line forwarder, so a change in behaviour comes from changing which
 * inherited helper is called, the arguments passed, or the cast applied to the result. Each cast
 * is checked at run time: a result of another type throws ClassCastException at the caller, and a
 * null result cast to Integer or Boolean throws NullPointerException when it is unboxed to int or
 * boolean.
 */
public class EngServerActionManager extends AbstractServerActionManager implements EngineeringBox {
	/**
	 * Holder idiom: the JVM initializes this nested class, and so builds the instance, only when
	 * getInstance first reads the field, and class initialization is thread-safe, so no locking is
	 * written here. No constructor is declared, so the implicit public one still allows other
	 * instances to be created; getInstance only guarantees the shared one.
	 */
	static class EngServerActionManagerHolder {
		static EngServerActionManager instance = new EngServerActionManager();
	}

	/**
	 * Returns the same instance on every call; the first call triggers initialization of the
	 * holder class.
	 */
	public static EngServerActionManager getInstance() {
		return EngServerActionManagerHolder.instance;
	}

	/**
	 * Supplies the module name through the base class hook; this literal is the only
	 * module-specific value the class defines.
	 */
	@Override
	protected String getModuleName() {
		return "EngineeringAccess";
	}

	/**
	 * Passes nothing to getAllCount, like every other no-argument count in this class, so nothing
	 * in the body distinguishes this count from getAllPartsCount, getOpenDCCount or the rest.
	 */
	@Override
	public int getAllBillsWithPartInfoCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getAllPartsCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getDueEngineeringChangesCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getOpenEngineeringChangesCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getAllEngineeringChangesCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getAllECRequestsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * The bill key is the only restriction given to the inherited counter; the paged items for the
	 * same key come from findBillItemWithPartInfoByBillPk.
	 */
	@Override
	public int getBillItemCount(BillPK pk) throws ServerActionException {
		return getObjectsCountByRestriction(pk);
	}

	/**
	 * Counterpart of findEngineeringChangeByEcnNumberLike, which also takes a language code and
	 * paging; only the number pattern bears on the count.
	 */
	@Override
	public int getEngineeringChangesCountByEcnNumberLike(String ecnNumber)
			throws ServerActionException {
		return getObjectsCountByRestriction(ecnNumber);
	}

	/**
	 * Unlike the sibling counts, this one goes through invoke with nine positional filters and no
	 * type array, so their number and order must match the receiving signature.
	 */
	@Override
	public int getECRequestsCountByPartLike(String pnRegex,
			String partType, String engGroup, String description, String disposition,
			String notes, String status, String originator, String ecrPriority)
			throws ServerActionException {
		// Here originator comes before ecrPriority, while findECRequestByPartLike passes
		// ecrPriority before originator and also adds languageCode and the paging pair; keep each
		// call in step with its own signature.
		return (Integer) invoke(
				pnRegex,
				partType,
				engGroup,
				description,
				disposition,
				notes, status, originator, ecrPriority);
	}

	/**
	 * The parameter is named ecnNumber, but it is the single value passed to the design control
	 * count and pairs with findDCsByDcNumber.
	 */
	@Override
	public int getDCCountByDcNumber(String ecnNumber) throws ServerActionException {
		return getObjectsCountByRestriction(ecnNumber);
	}

	@Override
	public int getPartsCountByOnHold() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getOpenECRequestsCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getPartsWithBomCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getPartsWithWiCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getPastDueDCCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getOpenDCCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Uses the two-array form of invoke: values in one array and their declared types in a
	 * parallel one, so adding, dropping or reordering a parameter means editing both arrays at the
	 * same index.
	 */
	@Override
	public int getPartsCountByDescriptionInside(String pnRegex,
			String partType, String restriction, String languageCode,
			Map moreParameters) throws ServerActionException {
		// moreParameters is declared Map.class whatever concrete map the caller passes, so the
		// type entry does not follow the runtime class.
		return (Integer) invoke(new Object[]{pnRegex,
				partType, restriction, languageCode, moreParameters}
				,new Class[]{String.class,String.class,String.class,String.class,Map.class});
	}

	@Override
	public int getPartsCountByDescriptionStart(String restriction)
			throws ServerActionException {
		return getObjectsCountByRestriction(restriction);
	}

	/**
	 * Eleven filters plus the paging pair go positionally to invoke; getPartsCountByPartAndDesc
	 * takes the same eleven filters in the same order without firstIndex and maxLength.
	 */
	@Override
	public Collection<PartBasicInfo> findPartsByPartAndDesc(String fPn, String tPn,
			String pType, String descriptionRegex, String modelNumberLike,String commodityCode, String productCode,
			String language, String organization, String securityLevel,
			String makebuy, int firstIndex, int maxLength)
			throws ServerActionException {
		// The raw Collection cast is unchecked, so element types are not verified here; a wrong
		// element type would only fail later where an element is read as PartBasicInfo.
		return  (Collection) invoke(fPn, tPn, pType, descriptionRegex,
				modelNumberLike,commodityCode, productCode, language, organization, securityLevel,
				makebuy, firstIndex, maxLength);
	}

	/**
	 * Keep this argument order identical to findPartsByPartAndDesc so the total matches the pages
	 * it reports on.
	 */
	@Override
	public int getPartsCountByPartAndDesc(String fPn, String tPn, String pType,
			String descriptionRegex,String modelNumberLike, String commodityCode, String productCode,
			String language, String organization, String securityLevel,
			String makebuy) throws ServerActionException {
		return (Integer) invoke(fPn, tPn, pType, descriptionRegex, modelNumberLike,commodityCode, productCode,
				language, organization, securityLevel, makebuy);
	}

	/**
	 * descLike is an array and travels as one element of the value array, typed String[].class.
	 */
	@Override
	public Collection<PartBasicInfo> findPartsByDescriptionAndLang(
			String[] descLike, String languageCode,
			Map moreParameters, int firstIndex, int maxLength)
			throws ServerActionException {
		// The paging pair is declared Integer.class here, while findPartsByDescriptionInside
		// declares int.class; the Object array holds boxed Integer values in both cases (for
		// example firstIndex 0 becomes Integer 0), so only the type array differs.
		return (Collection<PartBasicInfo>) invoke(
				new Object[]{descLike, languageCode,moreParameters, firstIndex, maxLength},
				new Class[] {String[].class, String.class,Map.class,Integer.class,Integer.class });
	}

	/**
	 * Same three filters as findPartsByDescriptionAndLang, with the paging entries dropped from
	 * both arrays.
	 */
	@Override
	public int getPartsCountsByDescriptionAndLang(String[] descLike, String languageCode, Map moreParameters) throws ServerActionException {
		return (Integer) invoke(new Object[]{descLike, languageCode,moreParameters},
				new Class[] {String[].class, String.class,Map.class });
	}

	@Override
	public int getPartsCountByManufacturerPn(String restriction)
			throws ServerActionException {
		return getObjectsCountByRestriction(restriction);
	}

	@Override
	public int getPartsCountByManufacturerId(String restriction)
			throws ServerActionException {
		return getObjectsCountByRestriction(restriction);
	}

	/**
	 * Two restrictions, pattern then type, go to the restriction counter; findPartsByPartLike
	 * passes the same two before its paging pair.
	 */
	@Override
	public int getPartsCountByPartLike(String partNumberRegex, String partType)
			throws ServerActionException {
		return getObjectsCountByRestriction(partNumberRegex, partType);
	}

	/**
	 * Goes through invoke rather than the restriction counter, with the same three filters that
	 * findDCsByPartLike passes before paging.
	 */
	@Override
	public int getDCCountByPartLike(String partNumberRegex, String partType,String projectDescription)
			throws ServerActionException {
		return (Integer) invoke(partNumberRegex, partType,projectDescription);
	}

	/**
	 * Counts with the same two restrictions that findEngineeringChangeByPartLike passes before its
	 * language code and paging.
	 */
	@Override
	public int getEngineeringChangesCountByPartLike(String restriction1, String restriction2)
			throws ServerActionException {
		return getObjectsCountByRestriction(restriction1, restriction2);
	}

	/**
	 * Counterpart of findBillswithPartInfoByBillNumberLike with languageCode and paging left out;
	 * the remaining nine values keep the same relative order.
	 */
	@Override
	public int getBillsCountByBillNumberLike(boolean isCreatedDate, Date fromDate, Date toDate,
			String bnRegex, String billType, boolean isPFEP, String lastChangeUser, String origin, String status)
			throws ServerActionException {
		// The Object array can only hold the two flags as Boolean, so the boolean.class entries
		// are what declare them as primitive parameters; both arrays must stay nine entries long
		// and aligned.
		return (Integer)invoke(new Object[]{isCreatedDate, fromDate, toDate, bnRegex, billType, isPFEP, lastChangeUser
				,origin,status},
				new Class[] {boolean.class, Date.class, Date.class, String.class, String.class, boolean.class
				,String.class, String.class, String.class});
	}

	/**
	 * The part key is the single restriction; findEngineeringChangeByPartPk adds a language code
	 * and paging to the same key.
	 */
	@Override
	public int getEngineeringChangesCountByPartPk(PartPK partPk)
			throws ServerActionException {
		return getObjectsCountByRestriction(partPk);
	}

	@Override
	public int getDueECRequestsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Fetches a design control document by its Long id through the generic getObject lookup.
	 */
	@Override
	public DesignControlDocumentVO getDCDocByPk(Long id) throws ServerActionException {
		return (DesignControlDocumentVO)getObject(id);
	}

	/**
	 * addDC and updateDC have the same body, invoke(vo), so nothing in these lines chooses between
	 * insert and update; each returns the VO that invoke gives back.
	 */
	@Override
	public DesignControlVO addDC(DesignControlVO vo)
			throws ServerActionException {
		return (DesignControlVO) invoke(vo);
	}

	/**
	 * Deletes through the generic deleteObject, whereas adding and updating a design control go
	 * through invoke.
	 */
	@Override
	public void deleteDc(DesignControlVO vo) throws ServerActionException {
		deleteObject(vo);
	}

	@Override
	public DesignControlVO updateDC(DesignControlVO vo)
			throws ServerActionException {
		return (DesignControlVO) invoke(vo);
	}

	/**
	 * Looks up a design control by its number string through getObject.
	 */
	@Override
	public DesignControlVO getDCByDcNumber(String pk)
			throws ServerActionException {
		return (DesignControlVO) getObject(pk);
	}

	@Override
	public int getAllDCsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Reads traceability info for a part by key; updatePartTraceableInfoResult writes the same
	 * result type back through updateObject.
	 */
	@Override
	public PartTraceableInfoResult findPartTraceableByPk(PartPK pk)
			throws ServerActionException {
		return (PartTraceableInfoResult)getObject(pk);
	}

	@Override
	public void deleteECRequest(EngineeringChangeRequestVO ecRequestVO)
			throws ServerActionException {
		deleteObject(ecRequestVO);
	}

	/**
	 * Takes an ECR number and returns the String that invoke yields; any other result type fails
	 * the cast.
	 */
	@Override
	public String copyEcrToEcn(String ecrNumber)
			throws ServerActionException {
		return (String) invoke(ecrNumber);
	}

	@Override
	public void deleteEngineeringChange(EngineeringChangeVO engChange)
			throws ServerActionException {
		deleteObject(engChange);
	}

	@Override
	public EngineeringChangeRequestVO getECRequest(String id)
			throws ServerActionException {
		return (EngineeringChangeRequestVO)getObject(id);
	}

	/**
	 * Twelve positional values; the language code sits fourth here and is absent from
	 * getECRequestsCountByPartLike, which also orders originator and ecrPriority the other way.
	 */
	@Override
	public Collection<EngineeringChangeRequestListResult> findECRequestByPartLike(String pnRegex, String pnType,
			String engGroup, String languageCode, String description, String disposition,
			String notes, String status, String ecrPriority, String originator,
			int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection)invoke(pnRegex, pnType,engGroup, languageCode, description,disposition,
				notes, status, ecrPriority, originator,firstIndex, maxLength);
	}

	/**
	 * Full part VO by key, while getPartBasicInfo returns the lighter PartBasicInfo for the same
	 * key type.
	 */
	@Override
	public PartVO findPart(PartPK pk) throws ServerActionException {
		return (PartVO)getObject(pk);
	}

	/**
	 * Where-used data for a part comes back as one PartWhereUsedResult object, not a collection.
	 */
	@Override
	public PartWhereUsedResult
	findPartWhereIsUsed(PartPK pk) throws ServerActionException {
		return (PartWhereUsedResult)getObject(pk);
	}

	/**
	 * Paged through findAllObjects with no filter; getPartsWithDrawingCount supplies the matching
	 * total.
	 */
	@Override
	public Collection<PartBasicInfo> findPartsWithDrawing(int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<PartBasicInfo>)findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getPartsWithDrawingCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * This overload uses getObject with the key alone; the overload below adds a language code and
	 * goes through invoke instead.
	 */
	@Override
	public PartBasicInfo getPartBasicInfo(PartPK pk) throws ServerActionException {
		return (PartBasicInfo)getObject(pk);
	}

	@Override
	public PartBasicInfo getPartBasicInfo(PartPK pk, String languageCode)
			throws ServerActionException {
		return (PartBasicInfo)invoke(pk, languageCode);
	}

	/**
	 * Combines bill and part info for one bill key in the requested language.
	 */
	@Override
	public BillWithPartInfoResult getBillWithPartInfoByBillPk(BillPK billPk, String languageCode)
			throws ServerActionException {
		return (BillWithPartInfoResult)invoke(billPk, languageCode);
	}

	@Override
	public BillVO getBill(BillPK billPk) throws ServerActionException {
		return (BillVO)getObject(billPk);
	}

	/**
	 * Existence comes straight from isObjectExistent as a boolean, so no cast or unboxing is
	 * involved.
	 */
	@Override
	public boolean isBillExistent(BillPK pk) throws ServerActionException {
		return isObjectExistent(pk);
	}

	/**
	 * Looks up the owning bill from an item VO rather than from a key.
	 */
	@Override
	public BillVO getParentBill(BillItemVO billItemVO) throws ServerActionException {
		return (BillVO)getObject(billItemVO);
	}

	/**
	 * Any value invoke returns is discarded; the method is void.
	 */
	@Override
	public void setParentBill(BillVO billVO, BillItemVO billItemVO) throws ServerActionException {
		invoke(billVO, billItemVO);
	}

	/**
	 * Despite the plural name, returns a single BillItemVO for one item key.
	 */
	@Override
	public BillItemVO getBillItems(BillItemPK itemPk) throws ServerActionException {
		return (BillItemVO)getObject(itemPk);
	}

	/**
	 * The cast is to Set, so the result must be a Set and not just any Collection; a List would
	 * throw ClassCastException.
	 */
	@Override
	public Collection<PartPK> rollupPartStandardCost(PartPK pk)
			throws ServerActionException {
		return (Set<PartPK>)invoke(pk);
	}

	/**
	 * This overload and the next differ only by bnType; both require invoke to return a List.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<PartBasicInfo> findPartBasicInfoToRollUP(String bill,
			int firstIndex,
			int maxLength) throws ServerActionException {
		return (List<PartBasicInfo>)invoke(bill,firstIndex, maxLength);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection<PartBasicInfo> findPartBasicInfoToRollUP(String bill,
			String bnType,
			int firstIndex,
			int maxLength) throws ServerActionException {
		return (List<PartBasicInfo>)invoke(bill,
				bnType,
				firstIndex,
				maxLength);
	}

	/**
	 * Count partner of the single-filter findPartBasicInfoToRollUP; the Integer result is unboxed,
	 * so null would throw.
	 */
	@Override
	public int getPartBasicInfoToRollUPCount(String bill) throws ServerActionException {
		return (Integer)invoke(bill);
	}

	/**
	 * Count partner of the overload that also filters by bnType.
	 */
	@Override
	public int getPartBasicInfoToRollUPCount(String bill, String bnType) throws ServerActionException {
		return (Integer)invoke(bill,bnType);
	}

	/**
	 * The root flag is passed as the second value; the result must be a Set of bill keys.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<BillPK> getBillPKsToRollUP(String bill,
			boolean root) throws ServerActionException {
		return (Set<BillPK>)invoke(bill,root);
	}

	/**
	 * Returns the whole rollup map for one bill key in a single object.
	 */
	@Override
	public BOMTreeRollUPMap
	getFullBOMTreeRollUPMap(BillPK pk) throws ServerActionException{
		return (BOMTreeRollUPMap)invoke(pk);
	}

	/**
	 * Requires a List result even though a Collection is declared.
	 */
	@Override
	public Collection<RollUPPartStandardCostResult>
	getPartsToRollUPunder(BillPK pk) throws ServerActionException{
		return (List<RollUPPartStandardCostResult>)invoke(pk);
	}

	/**
	 * Four positional values go to the restriction finder: pattern, language, first index and
	 * maximum length.
	 */
	@Override
	public Collection<EngineeringChangeRequestListResult> findECRequestByEcrNumberLike(String ecrNumberLike,
			String languageCode, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<EngineeringChangeRequestListResult>)findObjectsWithRestriction(ecrNumberLike,languageCode,firstIndex,maxLength);
	}

	/**
	 * The count takes only the number pattern, not the language code its finder uses.
	 */
	@Override
	public int getECRequestCountByEcrNumberLike(String ecrNumberLike) throws ServerActionException {
		return (Integer)getObjectsCountByRestriction(ecrNumberLike);
	}

	/**
	 * Unfiltered paged list; getPartsCountByOnHold gives its total.
	 */
	@Override
	public Collection<PartBasicInfo> findPartsOnHold(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartBasicInfo>)findAllObjects(firstIndex, maxLength);
	}

	/**
	 * findDueECRequest, findOpenECRequest and findAllECRequests share this exact body, so nothing
	 * in them distinguishes due, open or all requests.
	 */
	@Override
	public Collection<EngineeringChangeRequestListResult> findDueECRequest(String languageCode, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<EngineeringChangeRequestListResult>)findObjectsWithRestriction(languageCode,firstIndex,maxLength);
	}

	@Override
	public Collection<EngineeringChangeRequestListResult> findOpenECRequest(String languageCode, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<EngineeringChangeRequestListResult>)findObjectsWithRestriction(languageCode,firstIndex,maxLength);
	}

	/**
	 * partFrom plus paging goes to invoke; getMismatchedPartDrawingWithPartInfoResultsCount takes
	 * partFrom alone.
	 */
	@Override
	public Collection<PartDwfWithPartInfoResult> findMismatchedPartDrawingWithPartInfoResults(
			String partFrom, int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection<PartDwfWithPartInfoResult>)invoke(partFrom,firstIndex,maxLength);
	}

	@Override
	public int getMismatchedPartDrawingWithPartInfoResultsCount(String partFrom) throws ServerActionException {
		return (Integer)invoke(partFrom);
	}

	@Override
	public Collection<EngineeringChangeRequestListResult> findAllECRequests(
			String languageCode, int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection<EngineeringChangeRequestListResult>)findObjectsWithRestriction(languageCode,firstIndex,maxLength);
	}

	/**
	 * Takes a BB2Part rather than a PartPK as the lookup key.
	 */
	@Override
	public EcnCheckOrderResult
	getEcnCheckOrderResult(BB2Part pk) throws ServerActionException {
		return (EcnCheckOrderResult)getObject(pk);
	}

	/**
	 * addObject's result is cast back to BillVO, so the caller gets the stored bill rather than
	 * its own argument.
	 */
	@Override
	public BillVO addBill(BillVO billVO) throws ServerActionException {
		return (BillVO)addObject(billVO);
	}

	/**
	 * Copies from the first key to the second and returns a BillPK from invoke.
	 */
	@Override
	public BillPK copyBill(BillPK fpk, BillPK tpk) throws ServerActionException {
		return (BillPK)invoke(fpk,tpk);
	}

	@Override
	public BillVO updateBill(BillVO billVO) throws ServerActionException {
		return (BillVO)updateObject(billVO);
	}

	@Override
	public void deleteBill(BillVO billVO) throws ServerActionException {
		deleteObject(billVO);
	}

	/**
	 * Approval runs through invoke and returns the resulting bill VO.
	 */
	@Override
	public BillVO approvalBill(BillVO billVO) throws ServerActionException {
		return (BillVO)invoke(billVO);
	}

	/**
	 * addObject's return value is dropped, unlike addBill which returns it.
	 */
	@Override
	public void addBillItem(BillItemVO itemVO) throws ServerActionException {
		addObject(itemVO);
	}

	@Override
	public void updateBillItem(BillItemVO billItemVO) throws ServerActionException {
		updateObject(billItemVO);
	}

	@Override
	public void deleteBillItem(BillItemVO billItemVO) throws ServerActionException {
		deleteObject(billItemVO);
	}

	/**
	 * No cast here, unlike most siblings; the inherited finder's result is returned as is, which
	 * the compiler accepts for this return type.
	 */
	@Override
	public Collection<BillWithPartInfoResult> findAllBillsWithPartInfo(String languageCode,
			int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}

	/**
	 * findPartsWithWi, findPastDueDCs and findOpenDCs all call findAllObjects with only the paging
	 * pair, so their bodies do not differ.
	 */
	@Override
	public Collection<PartBasicInfo> findPartsWithWi(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	@Override
	public Collection<DesignControlListResult> findPastDueDCs(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	@Override
	public Collection<DesignControlListResult> findOpenDCs(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	@Override
	public Collection<EngineeringChangeListResult> findOpenEngineeringChange(String languageCode,int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(languageCode,firstIndex,maxLength);
	}

	@Override
	public Collection<PartBasicInfo> findAllParts(int firstIndex,
			int maxLength) throws ServerActionException {
		return
		findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Passes ServerActionUtil.EMPTY_OBJECT_ARRAY as the whole argument list, while other
	 * no-argument calls here pass new Object[0] or nothing.
	 */
	@Override
	public Collection<BB2DoubleString> findAllPartNumbers()
	throws ServerActionException {
		return (Collection<BB2DoubleString>)invoke(ServerActionUtil.EMPTY_OBJECT_ARRAY);
	}

	/**
	 * Overload filtering by language and part type, in that order.
	 */
	@Override
	public Collection<BB2DoubleString> findAllPartNumbers(String language, String partType)
	throws ServerActionException {
		return (Collection<BB2DoubleString>)invoke(language,partType);
	}

	/**
	 * Same body as findOpenEngineeringChange and findAllEngineeringChanges: a language code plus
	 * paging to the restriction finder.
	 */
	@Override
	public Collection<EngineeringChangeListResult> findDueEngineerningChange(String languageCode,
			int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection<EngineeringChangeListResult>)findObjectsWithRestriction(languageCode,firstIndex,maxLength);
	}

	@Override
	public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerId(
			String restriction, int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection<PartWithManufacturerInfoResult>)findObjectsWithRestriction(restriction,firstIndex,maxLength);
	}

	@Override
	public Collection<EngineeringChangeListResult> findEngineeringChangeByPartLike(
			String partNumberRegex, String partType, String languageCode, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<EngineeringChangeListResult>)findObjectsWithRestriction(partNumberRegex,partType,languageCode,firstIndex,maxLength);
	}

	@Override
	public Collection<PartBasicInfo> findPartsByPartLike(String partNumberRegex, String partType, int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection<PartBasicInfo>)findObjectsWithRestriction(partNumberRegex,partType,firstIndex,maxLength);
	}

	/**
	 * Twelve values with a parallel type array; compared with getBillsCountByBillNumberLike,
	 * languageCode is added sixth and the paging pair is appended as int.class.
	 */
	@Override
	public Collection<BillWithPartInfoResult> findBillswithPartInfoByBillNumberLike(boolean isCreatedDate,Date fromDate, Date toDate,
			String bnRegex, String billType,String languageCode, boolean isPFEP, String lastChangeUser,String origin,String status,
			int firstIndex, int maxLength)
	throws ServerActionException {
		// isCreatedDate is first and isPFEP seventh; both are boolean.class in the type array, so
		// keep their positions aligned with the Boolean values.
		return (Collection<BillWithPartInfoResult>)invoke(new Object[]{isCreatedDate, fromDate, toDate, bnRegex, billType, languageCode
				,isPFEP, lastChangeUser,origin,status
				,firstIndex, maxLength},
				new Class[] {boolean.class, Date.class, Date.class, String.class, String.class, String.class
				,boolean.class, String.class, String.class, String.class, int.class, int.class});
	}

	/**
	 * Forwards the two restrictions, the project description and paging; getDCCountByPartLike
	 * takes the first three.
	 */
	@Override
	public Collection<DesignControlListResult> findDCsByPartLike(String restriction1, String restriction2,
			String projectDescription,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<DesignControlListResult>)invoke(restriction1, restriction2
				,projectDescription,firstIndex, maxLength);
	}

	/**
	 * Part key, language code and paging go to the restriction finder in that order.
	 */
	@Override
	public Collection<EngineeringChangeListResult> findEngineeringChangeByPartPk(
			PartPK partPk, String languageCode, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<EngineeringChangeListResult>)findObjectsWithRestriction(partPk,languageCode,firstIndex,maxLength);
	}

	@Override
	public Collection<EngineeringChangeListResult> findEngineeringChangeByEcnNumberLike(String ecRegex, String languageCode, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<EngineeringChangeListResult>)findObjectsWithRestriction(ecRegex,languageCode,firstIndex,maxLength);
	}

	/**
	 * findDCsByDcNumber and findDCsByEngineerNameLike have the same shape; only the meaning of the
	 * first value differs.
	 */
	@Override
	public Collection<DesignControlListResult> findDCsByDcNumber(String dcNumber, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<DesignControlListResult>)findObjectsWithRestriction(dcNumber,firstIndex,maxLength);
	}

	@Override
	public Collection<DesignControlListResult> findDCsByEngineerNameLike(String engineerNameLike, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<DesignControlListResult>)findObjectsWithRestriction(engineerNameLike,firstIndex,maxLength);
	}

	@Override
	public int getDCCountByEngineerNameLike(String engineerLike) throws ServerActionException {
		return (Integer)getObjectsCountByRestriction(engineerLike);
	}

	/**
	 * Returns every picture for the part in one collection; no paging values are passed.
	 */
	@Override
	public Collection<PartPictureVO> getPartPictureByPk(PartPK restriction) throws ServerActionException {
		return (Collection<PartPictureVO>)findObjectsWithRestriction(restriction);
	}

	@Override
	public void addPartPicture(PartPictureVO vo) throws ServerActionException {
		addObject(vo);
	}

	/**
	 * Deletes by picture id; the overload taking a MiscDocAgent goes through invoke instead.
	 */
	@Override
	public void deletePartPicture(Long id) throws ServerActionException {
		deleteObject(id);
	}

	/**
	 * needMfg is forwarded as the third value; the paged overload below passes the same three
	 * before firstIndex and maxLength.
	 */
	@Override
	public Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(BillPK billPk,String languageCode,boolean needMfg
			)
	throws ServerActionException {
		return (Collection<BillItemWithPartInfoResult>)invoke(
				billPk,languageCode,needMfg);
	}

	/**
	 * Requires a List result although a Collection is declared.
	 */
	@Override
	public Collection<BillItemSalesCostResult> findSalesBillItemWithPartInfoByBillPk(BillPK billPk,String languageCode,boolean needMfg
	)
throws ServerActionException {
return (List<BillItemSalesCostResult>)invoke(
		billPk,languageCode,needMfg);
	}

	/**
	 * Paged variant using the restriction finder rather than invoke.
	 */
	@Override
	public Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(BillPK billPk,String languageCode,boolean needMfg,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<BillItemWithPartInfoResult>)findObjectsWithRestriction(billPk,languageCode,needMfg, firstIndex, maxLength);
	}

	public Collection<BillItemOnHandWithPartInfoResult> findBillItemOnHandWithPartInfoByBillPk(
			BillPK billPk, String languageCode, boolean needOnhandLocation)
	throws ServerActionException {
		return this.findBillItemOnHandWithPartInfoByBillPk(billPk, languageCode, needOnhandLocation, "");
	}

	/**
	 * The full form; locationPrefix is the fourth value after the location flag.
	 */
	@Override
	public Collection<BillItemOnHandWithPartInfoResult> findBillItemOnHandWithPartInfoByBillPk(
			BillPK billPk, String languageCode, boolean needOnhandLocation,
			String locationPrefix) throws ServerActionException {
		return (Collection<BillItemOnHandWithPartInfoResult>)invoke(
				billPk,languageCode,needOnhandLocation,locationPrefix);
	}

	/**
	 * Single-item lookup by item key and language.
	 */
	@Override
	public BillItemWithPartInfoResult getBillItemWithPartInfoByBillItemPk(
			BillItemPK billItemPk, String languageCode)
	throws ServerActionException {
		return (BillItemWithPartInfoResult)invoke(
				billItemPk,languageCode);
	}

	@Override
	public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerPn(
			String restriction, int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection<PartWithManufacturerInfoResult>)findObjectsWithRestriction(restriction,firstIndex,maxLength);
	}

	/**
	 * Counts come from getPartsCountByDescriptionStart with the same restriction.
	 */
	@Override
	public Collection<PartBasicInfo> findPartsByDescriptionStart(String restriction, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<PartBasicInfo>)findObjectsWithRestriction(restriction,firstIndex,maxLength);
	}

	/**
	 * Seven values with types; the paging pair is int.class here, not the Integer.class used by
	 * findPartsByDescriptionAndLang.
	 */
	@Override
	public Collection<PartBasicInfo> findPartsByDescriptionInside(String pnRegex,
			String partType, String restriction, String languageCode, Map moreParameters,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartBasicInfo>)invoke(
				new Object[]{pnRegex,partType,restriction,languageCode, moreParameters, firstIndex, maxLength}
				,new Class[] {String.class,String.class, String.class, String.class, Map.class, int.class, int.class});
	}

	/**
	 * Engineering change by its id string through getObject.
	 */
	@Override
	public EngineeringChangeVO getEngineeringChangeById(String ec) throws ServerActionException {
		return (EngineeringChangeVO)getObject(ec);
	}

	@Override
	public Collection<EngineeringChangeListResult> findAllEngineeringChanges(
			String languageFlag, int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection<EngineeringChangeListResult>)findObjectsWithRestriction(languageFlag,firstIndex,maxLength);
	}

	/**
	 * Unfiltered paged list; getPartsWithBomCount provides the total.
	 */
	@Override
	public Collection<PartBasicInfo> findPartsWithBom(int firstIndex,
			int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Existence is read through getObject and cast to Boolean, so a null result throws
	 * NullPointerException on unboxing; isPartExist has the same body.
	 */
	@Override
	public boolean isPartExistent(PartPK pk) throws ServerActionException {
		return (Boolean)getObject(pk);
	}

	/**
	 * Returns the key of the added part, not the VO.
	 */
	@Override
	public PartPK addPart(PartVO part) throws ServerActionException {
		return (PartPK) addObject(part);
	}

	/**
	 * Also returns a PartPK, from updateObject.
	 */
	@Override
	public PartPK updatePart(PartVO vo) throws ServerActionException {
		return (PartPK) updateObject(vo);
	}

	/**
	 * Six values in order: new key, revision, unit, description, old key and the onlyChangeParType
	 * flag.
	 */
	@Override
	public PartVO copyPart(PartPK pk, String rev, String partUnit,
			String description, PartPK oldPk, boolean onlyChangeParType)
	throws ServerActionException {
		return (PartVO) invoke(pk, rev, partUnit, description, oldPk, onlyChangeParType);
	}

	/**
	 * Same body as updateECRequest; both return the request VO from invoke.
	 */
	@Override
	public EngineeringChangeRequestVO addECRequest(
			EngineeringChangeRequestVO ecRequestVO)
	throws ServerActionException {
		return (EngineeringChangeRequestVO) invoke(ecRequestVO);
	}

	@Override
	public EngineeringChangeRequestVO updateECRequest(EngineeringChangeRequestVO ecr)throws ServerActionException{
		return (EngineeringChangeRequestVO) invoke(ecr);
	}

	/**
	 * Same body as addEngineeringChange; nothing in either decides between update and insert.
	 */
	@Override
	public EngineeringChangeVO updateEngineeringChange(EngineeringChangeVO ecn) throws ServerActionException{
		return (EngineeringChangeVO) invoke(ecn);
	}

	@Override
	public EngineeringChangeVO addEngineeringChange(
			EngineeringChangeVO ecn)
	throws ServerActionException {
		return (EngineeringChangeVO) invoke(ecn);
	}

	/**
	 * Inventory for a part key through getObject.
	 */
	@Override
	public PartInventoryVO getPartInventoryByPk(PartPK partPk)
			throws ServerActionException {
		return (PartInventoryVO) getObject(partPk);
	}

	/**
	 * Passes a one-entry type array declaring the parameter as PartInventoryVO.class, where most
	 * single-argument calls here pass the value alone.
	 */
	@Override
	public PartInventoryVO updatePartInventory(PartInventoryVO vo)
			throws ServerActionException {
		return (PartInventoryVO) invoke(new Object[]{vo},new Class[]{PartInventoryVO.class});
	}

	/**
	 * Builds a vendor VO for a part and vendor id through invoke.
	 */
	@Override
	public PartVendorVO InitPartVendorVoByAddressId(PartPK partPk, String vendorId)
			throws ServerActionException {
		return (PartVendorVO) invoke(partPk,vendorId);
	}

	/**
	 * A collection comes back from getObject, so the single-object lookup also serves a list here.
	 */
	@Override
	public Collection<PartVendorVO> findPartVendorsByPartPk(PartPK partPk)
			throws ServerActionException {
		return (Collection<PartVendorVO>) getObject(partPk);
	}

	/**
	 * This overload sends a raw HashSet of vendor VOs with the part key to invoke; the VO overload
	 * below uses updateObject.
	 */
	@Override
	public Collection<PartVendorVO> updatePartVendor(
			HashSet partVendorVoSet, PartPK partPk)
	throws ServerActionException {
		return (Collection<PartVendorVO>) invoke(partVendorVoSet,partPk);
	}

	@Override
	public PartVendorVO addPartVendor(PartVendorVO vo)
			throws ServerActionException {
		return (PartVendorVO) addObject(vo);
	}

	@Override
	public PartVendorVO updatePartVendor(PartVendorVO vo)
			throws ServerActionException {
		return (PartVendorVO) updateObject(vo);
	}

	/**
	 * Same shape as InitPartVendorVoByAddressId, for a manufacturer id.
	 */
	@Override
	public PartManufacturerVO InitPartManufacturerVoByAddressId(
			PartPK partPk, String manufacturerId)
			throws ServerActionException {
		return (PartManufacturerVO) invoke(partPk,manufacturerId);
	}

	@Override
	public Collection<PartManufacturerVO> findPartManufacturersByPartPk(
			PartPK partPk) throws ServerActionException {
		return (Collection<PartManufacturerVO>) getObject(partPk);
	}

	/**
	 * Part number and type are the filters; getPartTraceabeListResultsCount takes the same two.
	 */
	@Override
	public Collection<PartTraceableListResult>  findPartTraceableListResults(String partNumber, String partType
			,int firstIndex,int maxLength)
			throws ServerActionException {
		return (Collection<PartTraceableListResult>) findObjectsWithRestriction(partNumber, partType,firstIndex,maxLength);
	}

	@Override
	public int getPartTraceabeListResultsCount(String partNumber, String partType)
			throws ServerActionException {
		return getObjectsCountByRestriction(partNumber, partType);
	}

	/**
	 * The only use of findObjectByRestrictions in this class, with bill key and language code.
	 */
	@Override
	public BillDetailCostResult getBillDetailCostResult(BillPK billPk,String languageCode)
			throws ServerActionException {
		return (BillDetailCostResult) findObjectByRestrictions(billPk,languageCode);
	}

	@Override
	public PartTraceableInfoResult updatePartTraceableInfoResult(PartTraceableInfoResult vo)
			throws ServerActionException {
		return (PartTraceableInfoResult) updateObject(vo);
	}

	/**
	 * Unfiltered paged list; getAllTraceableCategoriesCount gives the total.
	 */
	@Override
	public Collection<TraceableCategoriesVO> findAllTraceableCategories(int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<TraceableCategoriesVO>)findAllObjects(firstIndex, maxLength);
	}

	@Override
	public Collection<TraceableSpecsVO> findAllTraceableSpecs(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<TraceableSpecsVO>)findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Returns the VO that addObject yields.
	 */
	@Override
	public TraceableCategoriesVO addTraceableCategories(TraceableCategoriesVO traceableCategoriesVO) throws ServerActionException {
		return (TraceableCategoriesVO)addObject(traceableCategoriesVO);
	}

	@Override
	public TraceableSpecsVO addTraceableSpecs(TraceableSpecsVO traceableSpecsVO) throws ServerActionException {
		return (TraceableSpecsVO)addObject(traceableSpecsVO);
	}

	/**
	 * Overloaded with the VO form below; a call with a literal null would not compile because both
	 * overloads accept it.
	 */
	@Override
	public void deleteTraceableCategories(String categoryId) throws ServerActionException {
		deleteObject(categoryId);
	}

	@Override
	public void deleteTraceableCategories(TraceableCategoriesVO traceableCategoriesVO) throws ServerActionException {
		deleteObject(traceableCategoriesVO);
	}

	@Override
	public void deleteTraceableSpecs(TraceableSpecsVO traceableSpecsVO) throws ServerActionException {
		deleteObject(traceableSpecsVO);
	}

	/**
	 * Spec ids are Short, so an int argument must be cast or boxed to Short to pick this overload.
	 */
	@Override
	public void deleteTraceableSpecs(Short specId) throws ServerActionException {
		deleteObject(specId);
	}

	/**
	 * Passes the old id first and the VO second.
	 */
	@Override
	public TraceableCategoriesVO updateTraceableCategories(String oldCategoryId,
			TraceableCategoriesVO traceableCategoriesVO)
	throws ServerActionException {
		return (TraceableCategoriesVO)invoke(oldCategoryId,traceableCategoriesVO);
	}

	/**
	 * Same shape as updateTraceableCategories, with a Short id.
	 */
	@Override
	public TraceableSpecsVO updateTraceableSpecs(Short oldSpecId,
			TraceableSpecsVO traceableCategoriesVO)
	throws ServerActionException {
		return (TraceableSpecsVO)invoke(oldSpecId,traceableCategoriesVO);
	}

	/**
	 * Only the part key is handed to addObject, yet a full PartMaterialVO is returned.
	 */
	@Override
	public PartMaterialVO addPartMaterial(PartPK partPk)
			throws ServerActionException {
		return (PartMaterialVO)addObject(partPk);
	}

	@Override
	public PartMaterialVO updatePartMaterial(PartMaterialVO partMaterialVo)
			throws ServerActionException {
		return (PartMaterialVO)updateObject(partMaterialVo);
	}

	@Override
	public PartMaterialVO getPartMaterialByPk(PartPK partPk)
			throws ServerActionException {
		return (PartMaterialVO)getObject(partPk);
	}

	/**
	 * The part key plus paging goes to the restriction finder; getPartMaterialCountByPartLike
	 * takes the key alone.
	 */
	@Override
	public Collection<PartMaterialListResult> findPartMaterialByPartLike(
			PartPK partPk,int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartMaterialListResult>)findObjectsWithRestriction(partPk,firstIndex,maxLength);
	}

	@Override
	public int getPartMaterialCountByPartLike(PartPK partPk) throws ServerActionException {
		return getObjectsCountByRestriction(partPk);
	}

	/**
	 * Boolean from invoke; a null result throws on unboxing.
	 */
	@Override
	public boolean isPartMaterialExist(PartPK partPk)
			throws ServerActionException {
		return (Boolean)invoke(partPk);
	}

	/**
	 * The report agent carries the filters; getPartMaterialCount counts with the same agent.
	 */
	@Override
	public Collection<PartMaterialListResult> findPartMaterial(PartMaterialReportAgent agent,
			int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<PartMaterialListResult>)findObjectsWithRestriction(agent,firstIndex,maxLength);
	}

	@Override
	public int getPartMaterialCount(PartMaterialReportAgent agent) throws ServerActionException {
		return getObjectsCountByRestriction(agent);
	}

	/**
	 * Deletes by part key through deleteObject.
	 */
	@Override
	public void deletePartMaterial(PartPK partPk) throws ServerActionException {
		deleteObject(partPk);
	}

	@Override
	public PartTraceableCategoryVO addPartTraceableCategory(PartTraceableCategoryVO cat) throws ServerActionException {
		return (PartTraceableCategoryVO) addObject(cat);
	}

	@Override
	public PartTraceableSpecVO addPartTraceableSpec(PartTraceableSpecVO spec) throws ServerActionException {
		return (PartTraceableSpecVO) addObject(spec);
	}

	/**
	 * deletePartTraceableCategories and deletePartTraceableSpecs have the same body,
	 * deleteObject(pk), so nothing here tells them apart.
	 */
	@Override
	public void deletePartTraceableCategories(PartPK pk) throws ServerActionException {
		deleteObject(pk);
	}

	@Override
	public void deletePartTraceableCategory(PartTraceableCategoryVO cat) throws ServerActionException {
		deleteObject(cat);
	}

	@Override
	public void deletePartTraceableSpec(PartTraceableSpecVO spec)throws ServerActionException {
		deleteObject(spec);
	}

	/**
	 * The key form goes through invoke, while the VO form above uses deleteObject.
	 */
	@Override
	public void deletePartTraceableSpec(PartTraceableSpecPK pk)throws ServerActionException {
		invoke(pk);
	}

	@Override
	public void deletePartTraceableSpecs(PartPK pk)throws ServerActionException {
		deleteObject(pk);
	}

	@Override
	public int getAllTraceableCategoriesCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getAllTraceableSpecsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Material info for one part as a list-result object.
	 */
	@Override
	public PartMaterialListResult getPartMaterialInfo(
			PartPK pk) throws ServerActionException {
		return (PartMaterialListResult)getObject(pk);
	}

	@Override
	public PartTraceableCategoryVO getPartTraceableCategoryByPk(
			PartTraceableCategoryPK catPk) throws ServerActionException {
		return (PartTraceableCategoryVO)getObject(catPk);
	}

	@Override
	public PartTraceableSpecVO getPartTraceableSpecByPk(
			PartTraceableSpecPK specPk) throws ServerActionException {
		return (PartTraceableSpecVO) getObject(specPk);
	}

	@Override
	public TraceableCategoriesVO getTraceableCategoriesByPk(String catPk)
			throws ServerActionException {
		return (TraceableCategoriesVO) getObject(catPk);
	}

	@Override
	public TraceableSpecsVO getTraceableSpecsByPk(Short specPk)
			throws ServerActionException {
		return (TraceableSpecsVO) getObject(specPk);
	}

	/**
	 * Manufacturer name first, then manufacturer part number.
	 */
	@Override
	public boolean isManufacturerPartExistent(String mfgName, String mpn)
	throws ServerActionException {
		return (Boolean) invoke(mfgName, mpn);
	}

	/**
	 * Types are given explicitly, String then PartPK, alongside the two values.
	 */
	@Override
	public String getManufacturerPartNoMfgExistent(String mpn, PartPK pk) throws ServerActionException {
		return (String) invoke(new Object[]{mpn, pk}, new Class[] {String.class,PartPK.class});
	}

	/**
	 * Returns a list of PartVO through a raw List cast, so element types are unchecked.
	 */
	@Override
	public List<PartVO> findPartPKByMpn(String mpn)
	throws ServerActionException {
		return (List)invoke(mpn);
	}

	/**
	 * The four traceability id checks that follow pair exist and used tests for category ids
	 * (String) and spec ids (Short); each unboxes a Boolean.
	 */
	@Override
	public boolean isTraceableCategoriesIDExist(String categoryID)
			throws ServerActionException {
		return (Boolean)invoke(categoryID);
	}

	@Override
	public boolean isTraceableCategoriesIDUsed(String categoryID)
			throws ServerActionException {
		return (Boolean)invoke(categoryID);
	}

	@Override
	public boolean isTraceableSpecsIDExist(Short specID)
			throws ServerActionException {
		return (Boolean)invoke(specID);
	}

	@Override
	public boolean isTraceableSpecsIDUsed(Short specID)
			throws ServerActionException {
		return (Boolean)invoke(specID);
	}

	/**
	 * Manufacturer counterpart of the HashSet overload of updatePartVendor.
	 */
	@Override
	public Collection<PartManufacturerVO> updatePartManufacturer(
			HashSet partManufacturerSet, PartPK partPk)
	throws ServerActionException {
		return (Collection<PartManufacturerVO>) invoke(partManufacturerSet,partPk);
	}

	/**
	 * Bill key and manufacturer id, in that order.
	 */
	@Override
	public BomWithOEMResult getBomWithOEMResult(BillPK pk, String mfgId)
			throws ServerActionException {
		return (BomWithOEMResult)invoke(pk, mfgId);
	}

	/**
	 * Target part key first, source material VO second.
	 */
	@Override
	public PartMaterialVO copyPartMaterial(PartPK partPk, PartMaterialVO vo)
			throws ServerActionException {
		return (PartMaterialVO)invoke(partPk,vo);
	}

	/**
	 * Bill number and type plus paging; the count below takes the same two filters.
	 */
	@Override
	public Collection<PartMaterialBomListResult> findPartMaterialBomListResults(
			String billNumber, String billType, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<PartMaterialBomListResult>)
		findObjectsWithRestriction(billNumber, billType, firstIndex, maxLength);
	}

	@Override
	public int getPartMaterialBomListResultsCount(String billNumber, String billType)
	throws ServerActionException {
		return getObjectsCountByRestriction(billNumber, billType);
	}

	@Override
	public PartMaterialWhereUsedResult getPartMaterialWhereUsedResult(PartPK pk)
	throws ServerActionException {
		return (PartMaterialWhereUsedResult) getObject(pk);
	}

	/**
	 * Single where-used result for one part within one bill.
	 */
	@Override
	public BillWhereUsedResult getBillWhereUsedResult(PartPK pk, BillPK billPk)
	throws ServerActionException {
		return (BillWhereUsedResult)invoke(pk, billPk);
	}

	/**
	 * Batch form: a list of part keys against the same bill key, returning one result per entry as
	 * a collection.
	 */
	@Override
	public Collection<BillWhereUsedResult> getBillWhereUsedResults(ArrayList<PartPK> pkList, BillPK billPk)
	throws ServerActionException {
		return (Collection<BillWhereUsedResult>)invoke(pkList, billPk);
	}

	/**
	 * Language-aware sales view through invoke; getBillSalesResult below uses getObject with the
	 * key alone.
	 */
	@Override
	public BillSalesXResult getBillSalesXResult(BillPK pk,String languageCode)
	throws ServerActionException {
		return (BillSalesXResult)invoke(pk,languageCode);
	}

	@Override
	public BillSalesResult getBillSalesResult(BillPK pk)
	throws ServerActionException {
		return (BillSalesResult)getObject(pk);
	}

	/**
	 * Full form with locationPrefix third.
	 */
	@Override
	public BillOnHandWithPartInfoResult getBillOnHandWithPartInfoResultByBillPk(
			BillPK billPk, String languageCode, String locationPrefix)
	throws ServerActionException {
		return (BillOnHandWithPartInfoResult)invoke(billPk,languageCode,locationPrefix);
	}

	public BillOnHandWithPartInfoResult getBillOnHandWithPartInfoResultByBillPk(
			BillPK billPk, String languageCode) throws ServerActionException {
		return this.getBillOnHandWithPartInfoResultByBillPk(billPk, languageCode, "");
	}

	@Override
	public BillItemOnHandWithPartInfoResult getBillItemOnHandWithPartInfoByBillItemPk(
			BillItemPK billItemPk, String languageCode)
	throws ServerActionException {
		return (BillItemOnHandWithPartInfoResult)invoke(
				billItemPk,languageCode);
	}

	/**
	 * Description of a BB2Part in the given language, returned as a String.
	 */
	@Override
	public String getBB2PartDescription(BB2Part part, String language)
			throws ServerActionException {
		return (String) invoke(part, language);
	}

	/**
	 * Count is getPartsCountByManufacturerPnStartWith with the same pattern.
	 */
	@Override
	public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerPnStartWith(
			String mpnRegex, int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection<PartWithManufacturerInfoResult>)findObjectsWithRestriction(mpnRegex,firstIndex,maxLength);
	}

	@Override
	public int getPartsCountByManufacturerPnStartWith(String mpnRegex)
			throws ServerActionException {
		return (Integer)getObjectsCountByRestriction(mpnRegex);
	}

	/**
	 * Map keys are bill keys; the values are raw Lists, so their contents are unchecked.
	 */
	@Override
	public Map<BillPK, List> getPartUseds(ArrayList<BillPK> list,PartPK oPartPk) throws ServerActionException {
		return (Map<BillPK, List>) invoke(list,oPartPk);
	}

	/**
	 * Old part key comes before the replacement key; the returned PartPK comes from invoke.
	 */
	@Override
	public PartPK replacePartForBOM(ArrayList<BillPK> list,PartPK oPartPk,PartPK dPartPk) throws ServerActionException{
		return (PartPK) invoke(list,oPartPk,dPartPk);
	}

	@Override
	public void addVendorQtyPrice(VendorQtyPriceVO vo)
			throws ServerActionException {
		addObject(vo);
	}

	@Override
	public void updateVendorQtyPrice(VendorQtyPriceVO vo)
			throws ServerActionException {
		updateObject(vo);
	}

	@Override
	public void deleteVendorQtyPrice(VendorQtyPricePK pk)
			throws ServerActionException {
		deleteObject(pk);
	}

	/**
	 * Bulk delete of a part's price breaks for a vendor through invoke, while the single-key
	 * delete above uses deleteObject.
	 */
	@Override
	public void deleteVendorQtyPrices(BB2Part pk, String vendorId)
			throws ServerActionException {
		invoke(pk,vendorId);
	}

	@Override
	public VendorQtyPriceVO getVendorQtyPrice(VendorQtyPricePK pk)
			throws ServerActionException {
		return (VendorQtyPriceVO)getObject(pk);
	}

	/**
	 * Same arguments as deleteVendorQtyPrices, but reads instead of deleting.
	 */
	@Override
	public Collection<VendorQtyPriceVO> getVendorQtyPrices(BB2Part pk,
			String vendorId) throws ServerActionException {
		return (Collection<VendorQtyPriceVO>)invoke(pk,vendorId);
	}

	/**
	 * Finds bills by part number pattern; deleteBillWithoutItems below takes bill keys as an
	 * ArrayList.
	 */
	@Override
	public Collection<BillWithPartInfoResult> getBillWithoutItems(String pnLike)
			throws ServerActionException {
		return (Collection<BillWithPartInfoResult>)invoke(pnLike);
	}

	@Override
	public void deleteBillWithoutItems(ArrayList<BillPK> set)
			throws ServerActionException {
		invoke(set);
	}

	/**
	 * Only the employee id is passed, and the new approval VO comes back.
	 */
	@Override
	public BomApprovalVO addBomApproval(String employeeId)
			throws ServerActionException {
		return (BomApprovalVO) invoke(employeeId);
	}

	@Override
	public void updateBomApproval(BomApprovalVO bomApprovalVO)
			throws ServerActionException {
		updateObject(bomApprovalVO);
	}

	@Override
	public void deleteBomApproval(String employeeId)
			throws ServerActionException {
		deleteObject(employeeId);
	}

	/**
	 * Same body as addBomApproval, invoke(employeeId); only the method differs.
	 */
	@Override
	public BomApprovalVO getBomApprovalByEmployeeId(String employeeId)
			throws ServerActionException {
		return (BomApprovalVO)invoke(employeeId);
	}

	@Override
	public boolean isBomApprovalExistent(String employeeId)
			throws ServerActionException {
		return (Boolean)invoke(employeeId);
	}

	@Override
	public Collection<BomApprovalVO> findAllBomApprovals(int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<BomApprovalVO>)invoke(firstIndex,maxLength);
	}

	/**
	 * Calls invoke with no arguments at all and unboxes the Integer.
	 */
	@Override
	public int getAllBomApprovalsCount() throws ServerActionException {
		return (Integer)invoke();
	}

	/**
	 * Part is passed alone; nothing is returned.
	 */
	@Override
	public void resetBB2PartAvgCost(BB2Part part)
			throws ServerActionException {
		invoke(part);
	}

	/**
	 * BOM, drawing, WI and picture each have a pattern-based lookup and an audit method taking a
	 * set; the drawing audit takes BB2Part elements while BOM, WI and picture take PartPK.
	 */
	@Override
	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForBOM(String pnLike)
	throws ServerActionException {
		return (List)findObjectsWithRestriction(pnLike);
	}

	@Override
	public void auditPartBomFlag(HashSet<PartPK> partBOMList)
			throws ServerActionException {
		invoke(partBOMList);
	}

	/**
	 * Returns the finder result without a cast, unlike the BOM and WI lookups which cast to a raw
	 * List.
	 */
	@Override
	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForDrawing(String pnLike) throws ServerActionException {
		return findObjectsWithRestriction(pnLike);
	}

	@Override
	public void auditPartDwgFlag(HashSet<BB2Part> partDrawingList) throws ServerActionException {
		invoke(partDrawingList);
	}

	@Override
	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForWI(String pnLike) throws ServerActionException {
		return (List)findObjectsWithRestriction(pnLike);
	}

	@Override
	public void auditPartWIFlag(HashSet<PartPK> partWIList)throws ServerActionException {
		invoke(partWIList);
	}

	/**
	 * Both drawing existence checks unbox a Boolean from invoke.
	 */
	@Override
	public boolean isPartDwgExist(PartDwgPK pk)
			throws ServerActionException {
		return (Boolean)invoke(pk);
	}

	@Override
	public boolean isPartDwfExist(PartDwfPK pk)
	throws ServerActionException {
		return (Boolean)invoke(pk);
	}

	/**
	 * Part key and partFrom before paging; the count below takes the first two.
	 */
	@Override
	public Collection<PartDwfWithPartInfoResult> findDwfDrawingByPartPk(
			PartPK pk,String partFrom, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartDwfWithPartInfoResult>)findObjectsWithRestriction(pk,partFrom,firstIndex, maxLength);
	}

	@Override
	public int getDwfDrawingCountByPartPk(PartPK pk,String partFrom)
	throws ServerActionException {
		return (Integer)getObjectsCountByRestriction(pk,partFrom);
	}

	/**
	 * Seven values; onlyShowMissmatchedDWF is typed boolean.class and paging Integer.class.
	 */
	@Override
	public Collection<PartDwfWithPartInfoResult> findPartDwf(
			String pnLike, String partType, String partFrom, String description,
			boolean onlyShowMissmatchedDWF, int firstIndex, int maxLength)
	throws ServerActionException {
		return (List)invoke(new Object[]{pnLike, partType, partFrom,description, onlyShowMissmatchedDWF, firstIndex, maxLength},
				new Class[]{String.class,String.class,String.class,String.class,boolean.class,Integer.class,Integer.class});
	}

	/**
	 * Same five filters and types as findPartDwf, without paging.
	 */
	@Override
	public int getPartDwfCount(String pnLike, String partType, String partFrom, String description,
			boolean onlyShowMissmatchedDWF)
	throws ServerActionException {
		return (Integer)invoke(new Object[]{pnLike, partType,partFrom, description, onlyShowMissmatchedDWF}
				,new Class[]{String.class,String.class,String.class,String.class,boolean.class});
	}

	/**
	 * Thirteen values against thirteen types: nine String entries, two Date entries, then the
	 * paging pair as Integer.class; keep the arrays the same length.
	 */
	@Override
	public Collection<LogPartDwfVO> findPartDwfLog(String partNumber,
			String partType, String partFrom, String action, String operator, String wanIp, String lanIp,
			String macAddress, String description, Date dateFrom, Date dateTo, int firstIndex,
			int maxLength) throws ServerActionException {
		return (List)invoke(new Object[]{partNumber, partType,partFrom, action,operator,wanIp,lanIp,macAddress,description,dateFrom,dateTo,firstIndex,maxLength}
				,new Class[]{String.class,String.class,String.class,String.class,String.class,String.class,
				String.class,String.class,String.class,Date.class,Date.class,Integer.class,Integer.class});
	}

	/**
	 * Same eleven filters and types as findPartDwfLog with paging removed.
	 */
	@Override
	public int getPartDwfLogCount(String partNumber, String partType,
			String partFrom, String action, String operator, String wanIp, String lanIp,
			String macAddress, String description, Date dateFrom, Date dateTo)
	throws ServerActionException {
		return (Integer)invoke(new Object[]{partNumber, partType,partFrom, action,operator,wanIp,lanIp,macAddress,description,dateFrom,dateTo}
				,new Class[]{String.class,String.class,String.class,String.class,String.class,String.class,
				String.class,String.class,String.class,Date.class,Date.class});
	}

	/**
	 * DWG log counterpart of findPartDwfLog with the same thirteen-entry layout; cast to a typed
	 * collection rather than a raw List.
	 */
	@Override
	public Collection<LogPartDwgVO> findPartDwgLog(String partNumber,
			String partType, String partFrom, String action, String operator, String wanIp, String lanIp,
			String macAddress, String description, Date dateFrom, Date dateTo, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<LogPartDwgVO>)invoke(new Object[]{partNumber, partType,partFrom, action,operator,wanIp,lanIp,macAddress,description,dateFrom,dateTo,firstIndex,maxLength}
				,new Class[]{String.class,String.class,String.class,String.class,String.class,String.class,String.class,
				String.class,String.class,Date.class,Date.class, Integer.class, Integer.class});
	}

	/**
	 * Same eleven filters as findPartDwgLog without paging.
	 */
	@Override
	public int getPartDwgLogCount(String partNumber, String partType,
			String partFrom, String action, String operator, String wanIp, String lanIp,
			String macAddress, String description, Date dateFrom, Date dateTo)
	throws ServerActionException {
		return (Integer)invoke(new Object[]{partNumber, partType,partFrom, action,operator,wanIp,lanIp,macAddress,description,dateFrom,dateTo}
				,new Class[]{String.class,String.class,String.class,String.class,String.class,String.class,String.class,
				String.class,String.class,Date.class,Date.class});
	}

	/**
	 * moreParamers travels as a Map.class entry fifth in both arrays.
	 */
	@Override
	public Collection<PartDwgWithPartInfoResult> findPartDwg(
			String pnLike,
			String partType,
			String partFrom,
			String description,
			Map moreParamers,
			int firstIndex,
			int maxLength)
	throws ServerActionException {
		return (Collection<PartDwgWithPartInfoResult>)invoke(
				new Object[]{pnLike,
				partType,
				partFrom,
				description,
				moreParamers,
				firstIndex,
				maxLength},
				new Class[]{String.class,String.class,String.class,String.class,Map.class,Integer.class,Integer.class});
	}

	/**
	 * Same five entries as findPartDwg minus paging.
	 */
	@Override
	public int getPartDwgCount( String pnLike,
			String partType,
			String partFrom,
			String description,
			Map moreParamers) throws ServerActionException {
		return (Integer)invoke(
				new Object[]{pnLike,
				partType,
				partFrom,
				description,
				moreParamers},
				new Class[]{String.class,String.class,String.class,String.class,Map.class});
	}

	@Override
	public PartDwgWithPartInfoResult
	getPartDwgWithPartInfoResult(PartDwgPK pk) throws ServerActionException {
		return (PartDwgWithPartInfoResult)invoke(pk);
	}

	/**
	 * partFrom and key go to invoke; nothing is returned.
	 */
	@Override
	public void upLoadDWG(String partFrom, String key)
			throws ServerActionException {
		invoke(partFrom, key);
	}

	@Override
	public void downLoadDWG(String log)
	throws ServerActionException {
		invoke(log);
	}

	/**
	 * The four DWF FTP methods share the body invoke(agent); they differ only in return type and
	 * declared exceptions.
	 */
	@Override
	public void uploadFtpDWF(PartDwfAgent agent) throws ServerActionException {
		invoke(agent);
	}

	@Override
	public byte[] downloadFtpDWF(PartDwfAgent agent)
			throws ServerActionException {
		return (byte[]) invoke(agent);
	}

	/**
	 * Declares Exception rather than ServerActionException, so callers must handle any checked
	 * exception.
	 */
	@Override
	public byte[] downloadFtpDWFForView(PartDwfAgent agent)
			throws Exception {
		return (byte[]) invoke(agent);
	}

	@Override
	public void deleteFtpDWF(PartDwfAgent agent) throws ServerActionException {
		invoke(agent);
	}

	@Override
	public PartDwfWithPartInfoResult getPartDwfWithPartInfoResult(PartDwfPK pk)
			throws ServerActionException {
		return (PartDwfWithPartInfoResult)invoke(pk);
	}

	/**
	 * Picture audit lookup goes through invoke, unlike the BOM, drawing and WI lookups that use
	 * the restriction finder.
	 */
	@Override
	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForPicture(
			String pnLike) throws ServerActionException {
		return (Collection<PartToAuditFlagResult>)invoke(pnLike);
	}

	@Override
	public void auditPartPictureFlag(HashSet<PartPK> partPKs)
	throws ServerActionException {
		invoke(partPKs);
	}

	/**
	 * getRecursivePartPKs and getRootBOMPartPKs share the body and both require a Set result.
	 */
	@Override
	public Collection<PartPK> getRecursivePartPKs(String bill)
			throws ServerActionException {
		return (Set<PartPK>)invoke(bill);
	}

	@Override
	public Collection<PartPK> getRootBOMPartPKs(String bill)
			throws ServerActionException {
		return (Set<PartPK>)invoke(bill);
	}

	/**
	 * Paths for a part come back as a List of RecursiveBillPath.
	 */
	@Override
	public Collection<RecursiveBillPath> getRecursiveBill(PartPK pk)
			throws ServerActionException {
		return (List<RecursiveBillPath>)invoke(pk);
	}

	@Override
	public int getPartPKsCountForRecursiveBill(String bill)
			throws ServerActionException {
		return (Integer)invoke(bill);
	}

	/**
	 * Main picture for a part key.
	 */
	@Override
	public PartPictureVO getMainPartPicture(PartPK pk)
			throws ServerActionException {
		return (PartPictureVO)invoke(pk);
	}

	/**
	 * Two flags follow the key: saleable, then salesDWG.
	 */
	@Override
	public void updateSaleableFlag(PartPK pk, boolean saleable,
			boolean salesDWG) throws ServerActionException {
		invoke(pk,saleable,salesDWG);
	}

	/**
	 * getBillItemUsageResults and getBillItemUsageResultsWitCost have the same body; nothing here
	 * adds cost to one of them.
	 */
	@Override
	public Collection<BillItemUsageResult> getBillItemUsageResults(BillPK pk)
			throws ServerActionException {
		return (List<BillItemUsageResult>)invoke(pk);
	}

	@Override
	public Collection<BillItemUsageResult> getBillItemUsageResultsWitCost(
			BillPK pk) throws ServerActionException {
		return (List<BillItemUsageResult>)invoke(pk);
	}

	/**
	 * Deletes through deleteObject with the agent, whereas deleteFtpDWF uses invoke.
	 */
	@Override
	public void deleteFtpDWG(PartDwgAgent agent) throws ServerActionException {
		deleteObject(agent);
	}

	@Override
	public void deletePartTraceable(PartPK pk) throws ServerActionException {
		invoke(pk);
	}

	@Override
	public Collection<BillItemOnHandUsageResult> getBillItemOnHandUsageResults(BillPK pk) throws ServerActionException {
		return (List<BillItemOnHandUsageResult>)invoke(pk);
	}

	/**
	 * Sixteen values and types: twelve String entries, two Date entries and the paging pair as
	 * Integer.class.
	 */
	@Override
	public Collection<EngineeringChangeListResult> findEcnByConditions(
			String ecNumberLike, String partNumber, String partType, String engGroup, String originator,
			String engineer, String status, String languageCode,String importECN,String importCompanyId,
			String ernDescription,String dateType, Date dateFrom, Date dateTo, int firstIndex,int maxLength)
	throws ServerActionException {
		// languageCode is eighth here, but getEcnCountByConditions omits it, so positions after
		// status shift by one between the two methods.
		return (List<EngineeringChangeListResult>)invoke(new Object[]{ecNumberLike,partNumber
				,partType,engGroup,originator,engineer,status,languageCode,importECN,importCompanyId,ernDescription ,dateType, dateFrom, dateTo,firstIndex,maxLength}
				,new Class[]{String.class,String.class,String.class,String.class,String.class,String.class,String.class,
				String.class,String.class,String.class,String.class,String.class,Date.class,Date.class,Integer.class,Integer.class});
	}
	/**
	 * Thirteen entries: eleven String then two Date; no language code and no paging.
	 */
	@Override
	public int getEcnCountByConditions(
			String ecNumberLike, String partNumber, String partType, String engGroup, String originator,
			String engineer, String status,String importECN,String importCompanyId,String ernDescription,
			String dateType, Date dateFrom, Date dateTo)
	throws ServerActionException {
		return (Integer)invoke(new Object[]{ecNumberLike,partNumber
				,partType,engGroup,originator,engineer,status,importECN,importCompanyId,ernDescription, dateType, dateFrom, dateTo}
				,new Class[]{String.class,String.class,String.class,String.class,String.class,String.class,String.class,
				String.class,String.class,String.class,String.class,Date.class,Date.class});
	}

	@Override
	public String getMfgBillSetupInfo(BillPK billPk)
			throws ServerActionException {
		return (String) invoke(billPk);
	}

	/**
	 * The download returns raw bytes; the upload, update and delete below each return the document
	 * collection from invoke.
	 */
	@Override
	public byte[] downloadDCDoc(MiscDocAgent agent) throws ServerActionException {
		return (byte[]) invoke(agent);
	}

	@Override
	public Collection<DesignControlDocumentVO> uploadDCDoc(MiscDocAgent agent) throws ServerActionException {
		return (Collection<DesignControlDocumentVO>) invoke(agent);
	}

	@Override
	public Collection<DesignControlDocumentVO> updateDCDoc(MiscDocAgent agent) throws ServerActionException {
		return (Collection<DesignControlDocumentVO>) invoke(agent);
	}

	@Override
	public Collection<DesignControlDocumentVO> deleteDCDoc(MiscDocAgent agent) throws ServerActionException {
		return (Collection<DesignControlDocumentVO>) invoke(agent);
	}

	/**
	 * Paged through invoke; the count passes new Object[0] as an explicitly empty argument array.
	 */
	@Override
	public Collection<PartBasicInfo> findPartsWithDeleted(int firstIndex, int maxLength)throws ServerActionException {
		return (Collection<PartBasicInfo>) invoke(firstIndex,maxLength);
	}

	@Override
	public int getPartsWithDeletedCount() throws ServerActionException {
		return (Integer) invoke(new Object[0]);
	}

	/**
	 * Key and deleted flag, in that order.
	 */
	@Override
	public void updateDeletedFlag(PartPK pk, boolean isDeleted)throws ServerActionException {
		invoke(pk,isDeleted);
	}

	/**
	 * Category and spec id arrays are passed as single values among the other arguments; the count
	 * below takes the same five without paging.
	 */
	@Override
	public Collection<PartTraceableResult> findTraceableCategoriesByPart(String partNumber, String partType,
			int traceableLevel,String[] categoryIds,Short[] specificationIds, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<PartTraceableResult>) invoke(partNumber, partType, traceableLevel,categoryIds,specificationIds, firstIndex, maxLength);
	}

	@Override
	public int getTraceableCategoriesByPartCount(String partNumber, String partType, int traceableLevel,
			String[] categoryIds ,Short[] specificationIds)throws ServerActionException {
		return (Integer) invoke(partNumber, partType, traceableLevel,categoryIds,specificationIds);
	}

	/**
	 * Old key first, new key second; returns a PartPK.
	 */
	@Override
	public PartPK updatePartType(PartPK oldPartPk, PartPK newPartPk)
	throws ServerActionException {
		return (PartPK) invoke(oldPartPk, newPartPk);
	}

	/**
	 * Every unit operation goes through invoke; deleteUnit has the same body as updateUnit but
	 * discards the result.
	 */
	@Override
	public UnitVO addUnit(UnitVO vo) throws ServerActionException {
		return (UnitVO) invoke(vo);
	}

	@Override
	public void deleteUnit(UnitVO vo) throws ServerActionException {
		invoke(vo);
	}

	@Override
	public UnitVO updateUnit(UnitVO vo) throws ServerActionException {
		return (UnitVO) invoke(vo);
	}

	@Override
	public UnitVO getUnitByPk(Long id) throws ServerActionException {
		return (UnitVO) invoke(id);
	}

	@Override
	public boolean isUnitExist(String unitName) throws ServerActionException {
		return (Boolean)invoke(unitName);
	}

	/**
	 * Raw List cast; getUnitsCount takes the same name filter.
	 */
	@Override
	public Collection<UnitVO> findUnit(String unitName, int firstIndex,int maxLength)
			throws ServerActionException {
		return (List)invoke(unitName,firstIndex,maxLength);
	}

	@Override
	public int getUnitsCount(String unitName) throws ServerActionException {
		return (Integer) invoke(unitName);
	}

	/**
	 * All-picture download returns a raw collection cast, so element types are unchecked.
	 */
	@Override
	public Collection<BB2Picture> downloadAllPartPictureByPk(MiscDocAgent agent) throws ServerActionException {
		return (Collection)invoke(agent);
	}

	@Override
	public BB2Picture downloadMainPartPicture(MiscDocAgent agent) throws ServerActionException {
		return (BB2Picture)invoke(agent);
	}

	@Override
	public void uploadPartPicture(MiscDocAgent agent) throws ServerActionException {
		invoke(agent);
	}

	@Override
	public void deletePartPicture(MiscDocAgent agent) throws ServerActionException {
		invoke(agent);
	}

	/**
	 * Sharing records are added, updated, deleted and read by address id through invoke.
	 */
	@Override
	public EngineeringSharingVO addEngineeringSharing(EngineeringSharingVO vo) throws ServerActionException {
		return (EngineeringSharingVO)invoke(vo);
	}

	@Override
	public void updateEngineeringSharing(EngineeringSharingVO vo) throws ServerActionException {
		invoke(vo);
	}

	@Override
	public void deletedEngineeringSharing(String addressId) throws ServerActionException {
		invoke(addressId);
	}

	@Override
	public EngineeringSharingVO getEngineeringSharingsById(String addressId) throws ServerActionException {
		return (EngineeringSharingVO) invoke(addressId);
	}

	/**
	 * Company id plus paging; the count takes the company id alone.
	 */
	@Override
	public Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyId(String companyId, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection) invoke(companyId, firstIndex, maxLength);
	}

	@Override
	public int getEngineeringSharingByCompanyIdCount(String companyId) throws ServerActionException {
		return (Integer) invoke(companyId);
	}

	@Override
	public Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyName(String companyName,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection) invoke(companyName, firstIndex, maxLength);
	}

	@Override
	public int getEngineeringSharingByCompanyNameCount(String companyName) throws ServerActionException {
		return (Integer) invoke(companyName);
	}

	public Collection<Map> findEngineeringSharingImportLogParts(String partNumber, String partType, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection) invoke(partNumber, partType, firstIndex, maxLength);
	}

	public int getEngineeringSharingImportLogPartsCount(String partNumber, String partType) throws ServerActionException {
		return (Integer) invoke(partNumber, partType);
	}

	/**
	 * Import logs for one part key.
	 */
	public Collection<EngineeringSharingImportLogVO> findEngineeringSharingImportLogsByPart(PartPK partPk)
			throws ServerActionException {
		return (Collection) invoke(partPk);
	}

	@Override
	public EngineeringSharingItemVO addEngineeringSharingItem(EngineeringSharingItemVO vo) throws ServerActionException {
		return (EngineeringSharingItemVO) invoke(vo);
	}

	@Override
	public void updateEngineeringSharingItem(EngineeringSharingItemVO vo) throws ServerActionException {
		invoke(vo);
	}

	@Override
	public void deletedEngineeringSharingItem(EngineeringSharingItemPK pk) throws ServerActionException {
		invoke(pk);
	}

	@Override
	public EngineeringSharingItemVO getEngineeringSharingItemByPk(EngineeringSharingItemPK pk)
			throws ServerActionException {
		return (EngineeringSharingItemVO) invoke(pk);
	}

	@Override
	public boolean isEngineeringSharingItemExist(EngineeringSharingItemPK pk) throws ServerActionException {
		return (Boolean) invoke(pk);
	}

	/**
	 * Part number range, type, company id and engineering group go positionally to invoke.
	 */
	@Override
	public void addEngineeringSharingItemsByPart(String fPn, String tPn, String pType, String companyId,
			String engGroup) throws ServerActionException {
		invoke(fPn, tPn, pType, companyId, engGroup);
	}

	@Override
	public Collection<EngineeringSharingItemVO> findEngineeringSharingItemByCompanyId(String addressId,
			String partNumber, String partType, String languageCode, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection) invoke(addressId, partNumber, partType, languageCode, firstIndex, maxLength);
	}

	@Override
	public int getEngineeringSharingItemByCompanyIdCount(String companyId, String partNumber, String partType)
			throws ServerActionException {
		return (Integer) invoke(companyId, partNumber, partType);
	}

	@Override
	public void deleteEngineeringSharingItemByCompanyId(String companyId) throws ServerActionException {
		invoke(companyId);
	}

	/**
	 * Passes a one-entry type array declaring ArrayList.class for the key list.
	 */
	@Override
	public void deletedBatchEngineeringSharingItem(ArrayList<EngineeringSharingItemPK> pkList)
			throws ServerActionException {
		invoke(new Object[]{pkList}, new Class[]{ArrayList.class});
	}

	/**
	 * Security levels are managed through invoke; the count passes an explicitly empty argument
	 * array.
	 */
	@Override
	public PartSecurityLevelVO addPartSecurityLevel(PartSecurityLevelVO vo) throws ServerActionException {
		return (PartSecurityLevelVO) invoke(vo);
	}

	@Override
	public void deletePartSecurityLevel(String levelId) throws ServerActionException {
		invoke(levelId);
	}

	@Override
	public Collection<PartSecurityLevelVO> findAllPartSecurityLevel(int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection) invoke(firstIndex, maxLength);
	}

	@Override
	public int getAllPartSecurityLevelCount() throws ServerActionException {
		return (Integer) invoke(new Object[0]);
	}

	@Override
	public PartSecurityLevelVO getPartSecurityLevelByPk(String levelId) throws ServerActionException {
		return (PartSecurityLevelVO) invoke(levelId);
	}

	@Override
	public Collection<PartSecurityLevelVO> findPartSecurityLevelById(String levelId, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection) invoke(levelId, firstIndex, maxLength);
	}

	@Override
	public int getPartSecurityLevelByIdCount(String levelId) throws ServerActionException {
		return (Integer) invoke(levelId);
	}

	/**
	 * Key, engineering group and level id, in that order.
	 */
	@Override
	public void updatePartEngGroupAndLevel(PartPK pk, String engGroup, String levelId)
			throws ServerActionException {
		invoke(pk, engGroup, levelId);
	}

	@Override
	public void updatePartSecurityLevel(PartSecurityLevelVO vo) throws ServerActionException {
		invoke(vo);
	}

	/**
	 * Engineering groups use the generic add, delete, get, exist and update helpers, unlike
	 * security levels.
	 */
	@Override
	public EngGroupVO addEngGroup(EngGroupVO vo) throws ServerActionException {
		return (EngGroupVO) addObject(vo);
	}

	@Override
	public void deleteEngGroup(String id) throws ServerActionException {
		deleteObject(id);
	}

	@Override
	public Collection<EngGroupVO> findAllEngGroup(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getAllEngGroupCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public EngGroupVO getEngGroupByPK(String id) throws ServerActionException {
		return (EngGroupVO) getObject(id);
	}

	@Override
	public boolean isEngGroupExistent(String id) throws ServerActionException {
		return isObjectExistent(id);
	}

	@Override
	public void updateEngGroup(EngGroupVO vo) throws ServerActionException {
		updateObject(vo);
	}

	/**
	 * Filtered list by id through invoke; getEngGroupListCount takes the same id.
	 */
	@Override
	public Collection<EngGroupVO> findEngGroupListById(String id, int firstIndex, int maxLength)throws ServerActionException {
		return (Collection) invoke(id, firstIndex, maxLength);
	}

	@Override
	public int getEngGroupListCount(String id) throws ServerActionException {
		return (Integer)invoke(id);
	}

	/**
	 * Overloaded with the boolean form below; this one passes an explicitly empty argument array.
	 */
	@Override
	public List<String> findAllEngGroupId()throws ServerActionException {
		return (List)invoke(new Object[0]);
	}

	/**
	 * Part range, type and group before paging; the count below takes the first four.
	 */
	@Override
	public List<PartBasicInfo> findEngSharingPartsByPnAndEngGroup(String partFrom, String partTo, String partType,
			String engGroup, int firstIndex, int maxLength) throws ServerActionException {
		return (List)invoke(partFrom, partTo, partType, engGroup, firstIndex, maxLength);
	}

	@Override
	public int getEngSharingPartsCountByPnAndengGroup(String partFrom, String partTo, String partType, String engGroup) throws ServerActionException {
		return (Integer)invoke(partFrom, partTo, partType, engGroup);
	}

	@Override
	public void addEngineeringSharingItems(ArrayList<PartPK> pks, String companyId) throws ServerActionException {
		invoke(pks,companyId);
	}

	@Override
	public Collection<String> findAllEngGroupId(boolean containImport) throws ServerActionException {
		return (Collection)invoke(containImport);
	}

	/**
	 * Takes part numbers and a type; the delete-candidate finders and counts below receive no part
	 * numbers, only paging or nothing.
	 */
	@Override
	public void initPartsToDeleteByPns(String[] partNumbers,String partType) throws ServerActionException {
		invoke(partNumbers,partType);
	}

	@Override
	public Collection<BillOnHandWithPartInfoResult> findAllBomsToDelete(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection)invoke(firstIndex,maxLength);
	}

	@Override
	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsToDelete(int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection)invoke(firstIndex,maxLength);
	}

	@Override
	public Collection<PurchaseOrderItemListResult> findPartsToDeleteInPo(int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection)invoke(firstIndex,maxLength);
	}

	@Override
	public Collection<SalesOrderItemListResult> findPartsToDeleteInSo(int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection)invoke(firstIndex,maxLength);
	}

	@Override
	public Collection<WorkOrderItemPartDetail> findPartsToDeleteInWoItemDetail(int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection)invoke(firstIndex,maxLength);
	}

	/**
	 * The five delete-candidate counts all call invoke() with no arguments, so nothing in their
	 * bodies tells them apart.
	 */
	@Override
	public int getAllBomsToDeleteCount() throws ServerActionException {
		return (Integer)invoke();
	}

	@Override
	public int getAllPartsToDeleteCount() throws ServerActionException {
		return (Integer)invoke();
	}

	@Override
	public int getPartsToDeleteInPoCount() throws ServerActionException {
		return (Integer)invoke();
	}

	@Override
	public int getPartsToDeleteInSoCount() throws ServerActionException {
		return (Integer)invoke();
	}

	@Override
	public int getPartsToDeleteInWoItemDetailCount() throws ServerActionException {
		return (Integer)invoke();
	}

	/**
	 * Resets by picture id.
	 */
	@Override
	public void resetMainPartPicture(Long id) throws ServerActionException {
		invoke(id);
	}

	@Override
	public PartWithOnhandsVO getPartWithOnhands(PartPK pk) throws ServerActionException{
		return (PartWithOnhandsVO) invoke(pk);
	}

	@Override
	public void updatePartWithOnhands(PartWithOnhandsVO vo) throws ServerActionException {
		invoke(vo);
	}

	/**
	 * The whole map travels as one value declared Map.class.
	 */
	@Override
	public void batchUpdatePartWithOnhands(Map<PartPK,HashSet<PartOnhandVO>> allPartWithOnhands) throws ServerActionException {
		invoke(new Object[]{allPartWithOnhands},new Class[]{Map.class});
	}

	/**
	 * listPricePercent is a BigDecimal typed BigDecimal.class; paging is int.class.
	 */
	@Override
	public Collection<PartBasicInfoWithNewListPrice> findPartsByPartCommodityCode(BigDecimal listPricePercent,
			String commodityCodeLike, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection)invoke(new Object[]{listPricePercent,commodityCodeLike,firstIndex, maxLength}
				, new Class[] {BigDecimal.class,String.class,int.class,int.class});
	}

	/**
	 * Despite its name it returns an int count for the same two filters as
	 * findPartsByPartCommodityCode.
	 */
	@Override
	public int getPartsByPartCommodityCode(BigDecimal listPricePercent, String commodityCodeLike) throws ServerActionException {
		return (Integer)invoke(new Object[]{listPricePercent,commodityCodeLike}
				, new Class[] {BigDecimal.class,String.class});
	}

	/**
	 * batchUpdatePartsListPrice and batchInsertListPriceLog take the same two values and forward
	 * them positionally.
	 */
	@Override
	public void batchUpdatePartsListPrice(BigDecimal listPricePercent,
			String commodityCodeLike) throws ServerActionException {
		invoke(listPricePercent,commodityCodeLike);
	}

	@Override
	public void batchInsertListPriceLog(BigDecimal listPricePercent,
			String commodityCodeLike) throws ServerActionException {
		invoke(listPricePercent,commodityCodeLike);
	}

	/**
	 * billNumbers is an array passed as one value; findAllBomItems adds paging.
	 */
	@Override
	public int getAllBomItemsCount(String[] billNumbers, String partType)
			throws ServerActionException {
		return (Integer)invoke(billNumbers,partType);
	}

	/**
	 * Date range is typed Date.class; findListPriceLog adds paging as Integer.class.
	 */
	@Override
	public int getListPriceLogCount(String partNumber, String partType, Date dateFrom, Date dateTo) throws ServerActionException {
		return (Integer)invoke(new Object[]{partNumber, partType, dateFrom, dateTo}
				, new Class[] {String.class,String.class,Date.class,Date.class});
	}

	@Override
	public Collection<ListPriceLogResult> findListPriceLog(String partNumber, String partType, Date dateFrom, Date dateTo,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection)invoke(new Object[]{partNumber,partType,dateFrom,dateTo,firstIndex,maxLength}
				,new Class[] {String.class,String.class,Date.class,Date.class,Integer.class,Integer.class});
	}

	@Override
	public Collection<PartOnHandWithMfgInfoResult> findAllBomItems(String[] billNumbers, String partType, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection)invoke(billNumbers, partType, firstIndex, maxLength);
	}

	/**
	 * Seven values; getBillLogCount takes the same five filters.
	 */
	@Override
	public Collection<BillLogVO> findBillLog(String billNumber,String billType,String userName, Date fromDate, Date toDate, int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection)invoke(new Object[]{billNumber,billType,userName,fromDate,toDate,firstIndex,maxLength}
				,new Class[] {String.class,String.class,String.class,Date.class,Date.class,Integer.class,Integer.class});
	}

	@Override
	public int getBillLogCount(String billNumber,String billType, String userName, Date fromDate, Date toDate) throws ServerActionException {
		return(Integer)invoke(new Object[]{billNumber,billType,userName,fromDate,toDate}
				,new Class[] {String.class,String.class,String.class,Date.class,Date.class});
	}

	/**
	 * Three filters plus paging; the larger overload further down takes eleven filters.
	 */
	@Override
	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsWithOnhandInfo(String partNumber, String partDes, String partType, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection)invoke(partNumber,partDes,partType,firstIndex,maxLength);
	}

	@Override
	public int getAllPartsWithOnhandInfoCount(String partNumber, String partDes, String partType) throws ServerActionException {
		return (Integer)invoke(partNumber,partDes,partType);
	}

	/**
	 * The old group and the new group are the third and fourth values.
	 */
	@Override
	public void batchUpdatePartsEngGroup(String partNumber, String partType, String engGroup, String newEngGroup)
			throws ServerActionException {
		invoke(partNumber,partType,engGroup,newEngGroup);
	}

	/**
	 * Same four filters as batchUpdatePartsEngGroup, plus paging typed Integer.class.
	 */
	@Override
	public Collection<PartBasicInfoWithNewEngGroup> findPartsByPartEngGroup(String partNumber, String partType,
			String engGroup, String newEngGroup ,int firstIndex, int maxLength) throws ServerActionException {
		return (Collection)invoke(new Object[]{partNumber,partType,engGroup,newEngGroup,firstIndex,maxLength}
				, new Class[] {String.class,String.class,String.class,String.class,Integer.class,Integer.class});
	}

	@Override
	public int getPartsByPartEngGroup(String partNumber, String partType, String engGroup, String newEngGroup)
			throws ServerActionException {
		return (Integer)invoke(new Object[]{partNumber,partType,engGroup,newEngGroup}
				, new Class[] {String.class,String.class,String.class,String.class});
	}

	/**
	 * Group users use the generic helpers keyed by EngGroupUserPK.
	 */
	@Override
	public EngGroupUserVO addEngGroupUser(EngGroupUserVO vo)
			throws ServerActionException {
		return(EngGroupUserVO)addObject(vo);
	}

	@Override
	public void updateEngGroupUser(EngGroupUserVO vo)
			throws ServerActionException {
		updateObject(vo);
	}

	@Override
	public void deleteEngGroupUser(EngGroupUserPK pk)
			throws ServerActionException {
		deleteObject(pk);
	}

	@Override
	public EngGroupUserVO getEngGroupUserByPk(EngGroupUserPK pk)
			throws ServerActionException {
		return (EngGroupUserVO)getObject(pk);
	}

	@Override
	public boolean isEngGroupUserExist(EngGroupUserPK pk)
			throws ServerActionException {
		return isObjectExistent(pk);
	}

	/**
	 * Group id and employee id with paging; the count takes the two ids.
	 */
	@Override
	public Collection<EngGroupUserVO> findEngGroupUserByEmployeeId(String engGroupId, String empId, int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection)invoke(new Object[]{engGroupId,empId,firstIndex,maxLength}
				, new Class[] {String.class,String.class,Integer.class,Integer.class});
	}

	@Override
	public int getEngGroupUserCountByEmpoyeeId(String engGroupId, String empId)
			throws ServerActionException {
		return (Integer)invoke(new Object[]{engGroupId,empId}
				, new Class[] {String.class,String.class});
	}

	/**
	 * Calls the same isObjectExistent helper as isBillExistent and isEngGroupUserExist with only
	 * the part key; no user value is passed from here.
	 */
	@Override
	public boolean isCurrentUserHasEngGroupPermission(PartPK pk) throws ServerActionException {
		return isObjectExistent(pk);
	}

	/**
	 * Company id plus paging; the count takes the company id alone.
	 */
	@Override
	public Collection<PartBasicInfo> findPartsByEngineeringSharingRule(String companyId, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection)invoke(companyId, firstIndex, maxLength);
	}

	@Override
	public int getPartsCountByEngineeringSharingRule(String companyId) throws ServerActionException {
		return (Integer)invoke(companyId);
	}

	/**
	 * The ECN document upload, download and delete each pass the agent alone; lists come back for
	 * upload and delete, bytes for download.
	 */
	@Override
	public List<EngineeringChangeDocumentVO> uploadOrUpdateFTPECDoc(
			MiscDocAgent agent) throws ServerActionException {
		return (List<EngineeringChangeDocumentVO>)invoke(agent);

	}

	@Override
	public byte[] downloadFTPECDoc(MiscDocAgent agent)
			throws ServerActionException {
		return (byte[])invoke(agent);

	}

	@Override
	public List<EngineeringChangeDocumentVO> deleteFTPECDoc(MiscDocAgent agent)
			throws ServerActionException {
		return (List<EngineeringChangeDocumentVO>)invoke(agent);

	}

	/**
	 * Reads one document by its Long control number.
	 */
	@Override
	public EngineeringChangeDocumentVO getEngineeringChangeDocumentByID(
			Long controlNumber) throws ServerActionException {
		return(EngineeringChangeDocumentVO)invoke(controlNumber);

	}

	/**
	 * ECR counterpart of the ECN document methods, with the same argument and return pattern.
	 */
	@Override
	public List<EngineeringChangeRequestDocumentVO> uploadOrUpdateFTPECRDoc(
			MiscDocAgent agent) throws ServerActionException {
		return (List<EngineeringChangeRequestDocumentVO>)invoke(agent);

	}

	@Override
	public byte[] downloadFTPECRDoc(MiscDocAgent agent)
			throws ServerActionException {
		return (byte[])invoke(agent);

	}

	@Override
	public List<EngineeringChangeRequestDocumentVO> deleteFTPECRDoc(
			MiscDocAgent agent) throws ServerActionException {
		return (List<EngineeringChangeRequestDocumentVO>)invoke(agent);

	}

	@Override
	public EngineeringChangeRequestDocumentVO getEngineeringChangeRequestDocumentByID(
			Long controlNumber) throws ServerActionException {
		return(EngineeringChangeRequestDocumentVO)invoke(controlNumber);

	}

	/**
	 * Category entries go through invoke; deletePartCatagory is overloaded by key and by String,
	 * so a literal null argument would not compile.
	 */
	@Override
	public PartCatagoryVO addPartCatagory(PartCatagoryVO vo) throws ServerActionException {
		return (PartCatagoryVO)invoke(vo);
	}

	@Override
	public void deletePartCatagory(PartCatagoryPK pk) throws ServerActionException {
		invoke(pk);
	}

	@Override
	public void deletePartCatagory(String bigCatagory) throws ServerActionException {
		invoke(bigCatagory);
	}

	/**
	 * Both list-all methods pass an explicitly empty argument array.
	 */
	@Override
	public Collection<String> findAllBigCatagorys() throws ServerActionException {
		return (Collection)invoke(new Object[0]);
	}

	@Override
	public Collection<PartCatagoryVO> findAllPartCatagorys() throws ServerActionException {
		return (Collection)invoke(new Object[0]);
	}

	/**
	 * Small categories are listed for one big category value.
	 */
	@Override
	public Collection<String> findAllSmallCatagorys(String bigCatagory) throws ServerActionException {

		return (Collection)invoke(bigCatagory);
	}

	@Override
	public PartCatagoryVO getPartCatagoryByPk(PartCatagoryPK pk) throws ServerActionException {
		return (PartCatagoryVO)invoke(pk);
	}

	@Override
	public void updatePartCatagory(PartCatagoryVO vo) throws ServerActionException{
		invoke(vo);
	}

	/**
	 * ECN and ECR review controls are created from an employee id alone and returned as VOs.
	 */
	@Override
	public ECNReviewVO addECNControl(String employeeId) throws ServerActionException {
		return (ECNReviewVO)invoke(employeeId);
	}

	@Override
	public ECRReviewVO addECRControl(String employeeId) throws ServerActionException {
		return (ECRReviewVO)invoke(employeeId);
	}

	@Override
	public void deleteECNControl(String employeeId) throws ServerActionException {
		invoke(employeeId);
	}

	@Override
	public void deleteECRControl(String employeeId) throws ServerActionException {
		invoke(employeeId);
	}

	/**
	 * Unfiltered paged lists; the counts below pass an explicitly empty argument array.
	 */
	@Override
	public Collection<ECNReviewVO> findAllECNControl(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection)invoke(firstIndex, maxLength);
	}

	@Override
	public Collection<ECRReviewVO> findAllECRControl(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection)invoke(firstIndex, maxLength);
	}

	@Override
	public Collection<ECNReviewVO> findECNControlByUserName(String userNameLike,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection)invoke(userNameLike, firstIndex, maxLength);
	}

	@Override
	public Collection<ECRReviewVO> findECRControlByUserName(String userNameLike,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection)invoke(userNameLike, firstIndex, maxLength);
	}

	@Override
	public int getAllECNControlCount() throws ServerActionException {
		return (Integer)invoke(new Object[0]);
	}

	@Override
	public int getAllECRControlCount() throws ServerActionException {
		return (Integer)invoke(new Object[0]);
	}

	/**
	 * The three ECN single lookups by BizBox user number, employee id and user name share the body
	 * invoke(single string).
	 */
	@Override
	public ECNReviewVO getECNControlByBizBoxUserNumber(String bizboxUserName)
			throws ServerActionException {
		return (ECNReviewVO)invoke(bizboxUserName);
	}

	@Override
	public ECNReviewVO getECNControlByEmployeeId(String employeeId)
			throws ServerActionException {
		return (ECNReviewVO)invoke(employeeId);
	}

	@Override
	public ECNReviewVO getECNControlByUserName(String userName)
			throws ServerActionException {
		return (ECNReviewVO)invoke(userName);
	}

	@Override
	public int getECNControlCountByUserName(String userNameLike)
			throws ServerActionException {
		return (Integer)invoke(userNameLike);
	}

	/**
	 * The ECR lookups mirror the ECN ones, with the same shared body.
	 */
	@Override
	public ECRReviewVO getECRControlByBizBoxUserNumber(String bizboxUserName)
			throws ServerActionException {
		return (ECRReviewVO)invoke(bizboxUserName);
	}

	@Override
	public ECRReviewVO getECRControlByEmployeeId(String employeeId)
			throws ServerActionException {
		return (ECRReviewVO)invoke(employeeId);
	}

	@Override
	public ECRReviewVO getECRControlByUserName(String userName)
			throws ServerActionException {
		return (ECRReviewVO)invoke(userName);
	}

	@Override
	public int getECRControlCountByUserName(String userNameLike)
			throws ServerActionException {
		return (Integer)invoke(userNameLike);
	}

	/**
	 * Both recorded checks unbox a Boolean, so a null result throws.
	 */
	@Override
	public boolean isECNControlRecorded(String employeeId)
			throws ServerActionException {
		return (Boolean)invoke(employeeId);
	}

	@Override
	public boolean isECRControlRecorded(String employeeId)
			throws ServerActionException {
		return (Boolean)invoke(employeeId);
	}

	@Override
	public void updateECNControl(ECNReviewVO vo) throws ServerActionException{
		invoke(vo);
	}

	@Override
	public void updateECRControl(ECRReviewVO vo) throws ServerActionException{
		invoke(vo);
	}

	/**
	 * Approval by number returns the updated change VO.
	 */
	@Override
	public EngineeringChangeVO approveEngineeringChange(String ecNumber) throws ServerActionException{
		return (EngineeringChangeVO)invoke(ecNumber);
	}

	@Override
	public EngineeringChangeRequestVO approvedECR(String ecrNumber) throws ServerActionException {
		return (EngineeringChangeRequestVO)invoke(ecrNumber);
	}

	/**
	 * Returns PartVO items for one part number through a raw collection cast.
	 */
	@Override
	public Collection<PartVO> findPartPKByPartNumber(String partNumber)throws ServerActionException {
		return (Collection) invoke(partNumber);
	}

	/**
	 * Key and paging with explicit types PartPK.class and Integer.class; the count below declares
	 * only PartPK.class.
	 */
	@Override
	public Collection<PartVO> findPartsByPK(PartPK pk,
			int firstIndex, int maxLength) throws ServerActionException{
		return (Collection<PartVO>)invoke(new Object[]{pk,firstIndex, maxLength}
				,new Class[]{PartPK.class,Integer.class,Integer.class});
	}

	@Override
	public int getPartsCountByPK(PartPK pk)throws ServerActionException{
		return (Integer) invoke(new Object[]{pk}
				,new Class[]{PartPK.class});
	}

	/**
	 * Same body as isPartExistent: getObject cast to Boolean and unboxed.
	 */
	@Override
	public boolean isPartExist(PartPK pk)throws ServerActionException{
		return (Boolean) getObject(pk);
	}

	/**
	 * The not-in-bill and in-bill finders share the same body, as do their counts; only the method
	 * differs.
	 */
	@Override
	public Collection<PartOnHandWithPartBasicInfoResult> findNotBillPartsWithOnhandInfo(
			String partNumber, String partDes, String partType, int firstIndex, int maxLength)throws ServerActionException {
		return (Collection)invoke(partNumber,partDes,partType,firstIndex,maxLength);
	}

	@Override
	public int getNotBillPartsWithOnhandInfoCount(String partNumber, String partDes, String partType)
			throws ServerActionException {
		return (Integer)invoke(partNumber,partDes,partType);
	}

	@Override
	public Collection<PartOnHandWithPartBasicInfoResult> findInBillPartsWithOnhandInfo(
			String partNumber, String partDes, String partType,
			int firstIndex, int maxLength)throws ServerActionException {
		return (Collection)invoke(partNumber,partDes,partType,firstIndex,maxLength);
	}

	@Override
	public int getInBillPartsWithOnhandInfoCount(String partNumber, String partDes, String partType)
			throws ServerActionException {
		return (Integer)invoke(partNumber,partDes,partType);
	}

	/**
	 * Status count via invoke; findEngineeringChangeByStatus uses the restriction finder with
	 * language and paging.
	 */
	@Override
	public int getEngineeringChangesCountByStatus(String status) throws ServerActionException {
		return (Integer)invoke(status);
	}

	@Override
	public Collection<EngineeringChangeListResult> findEngineeringChangeByStatus(
			String status, String languageCode, int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection<EngineeringChangeListResult>)findObjectsWithRestriction(status,languageCode,firstIndex,maxLength);
	}

	/**
	 * Thirteen positional values with posOnhand tenth and onlyShowFlushMaterial eleventh.
	 */
	@Override
	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsWithOnhandInfo(
			String pn,String pn2,String partType,String descLike,String modelNumLike,String commodityCodeLike,String productCodeLike,
			String language
			,String makeBuy,boolean posOnhand,boolean onlyShowFlushMaterial,int firstIndex,int maxLength)
	throws ServerActionException {
		return (Collection)invoke(pn,pn2,partType,descLike,modelNumLike,commodityCodeLike,productCodeLike,language,makeBuy,posOnhand,onlyShowFlushMaterial,firstIndex,maxLength);
	}

	/**
	 * Omits posOnhand, so onlyShowFlushMaterial moves up to tenth position.
	 */
	@Override
	public int getAllPartsWithOnhandInfoCount(String pn,String pn2,String partType,String descLike,String modelNumLike,String commodityCodeLike,String productCodeLike,
			String language, String makeBuy,boolean onlyShowFlushMaterial) throws ServerActionException {
		return (Integer)invoke(pn,pn2,partType,descLike,modelNumLike,commodityCodeLike,productCodeLike,language,makeBuy,onlyShowFlushMaterial);
	}

	/**
	 * Same values and types as findPartDwf; nothing in the body marks it as the full-match form.
	 */
	@Override
	public Collection<PartDwfWithPartInfoResult> findPartDwfFullMatch(
			String pnLike, String partType, String partFrom, String description,
			boolean onlyShowMissmatchedDWF, int firstIndex, int maxLength)
	throws ServerActionException {
		return (List)invoke(new Object[]{pnLike, partType, partFrom,description, onlyShowMissmatchedDWF, firstIndex, maxLength},
				new Class[]{String.class,String.class,String.class,String.class,boolean.class,Integer.class,Integer.class});
	}

	/**
	 * Same arrays as getPartDwfCount.
	 */
	@Override
	public int getPartDwfCountFullMatch(String pnLike,String partType, String partFrom, String description,
			boolean onlyShowMissmatchedDWF)
	throws ServerActionException {
		return (Integer)invoke(new Object[]{pnLike, partType, partFrom,description, onlyShowMissmatchedDWF}
				,new Class[]{String.class,String.class,String.class,String.class,boolean.class});
	}

	/**
	 * Ten values; paging is int.class, and the count below takes the first eight with matching
	 * types.
	 */
	@Override
	public Collection<EngineeringSharingImportLogVO> findEngineeringSharingImportLogs(String partNumber,
			String partType, Date startDate, Date endDate, String status,String importType, String importDataType,
			String ecnNumber,int firstIndex, int maxLength) throws ServerActionException {
		return (Collection)invoke(new Object[]{partNumber, partType, startDate, endDate, status, importType, importDataType, ecnNumber,
				firstIndex, maxLength}
				,new Class[]{String.class,String.class,Date.class,Date.class,String.class,String.class,String.class,String.class,
				int.class,int.class});
	}

	@Override
	public int getEngineeringSharingImportLogsCount(String partNumber,String partType, Date startDate, Date endDate, String status,String importType,
			String importDataType, String ecnNumber) throws ServerActionException {
		return (Integer)invoke(new Object[]{partNumber, partType, startDate, endDate, status, importType, importDataType, ecnNumber}
				,new Class[]{String.class,String.class,Date.class,Date.class,String.class,String.class,String.class,String.class});
	}

	/**
	 * Review is passed the log VO alone; nothing is returned.
	 */
	@Override
	public void reviewEngineeringSharingImportLog(
			EngineeringSharingImportLogVO vo) throws ServerActionException {
		invoke(vo);
	}

	/**
	 * No-argument invoke with a Boolean result.
	 */
	@Override
	public boolean isExistentNotUniqueMpn()
			throws ServerActionException {
		return (Boolean) invoke();
	}

	/**
	 * Part number and type plus paging; getPartCostCount takes the same two.
	 */
	@Override
	public Collection<PartBasicInfo> getPartCost(String partNumber,
			String partType ,int firstIndex, int maxLength)
	throws ServerActionException {
		return (Collection) invoke(partNumber,partType,firstIndex,maxLength);
	}

	@Override
	public int getPartCostCount(String partNumber, String partType) throws ServerActionException {
		return (Integer) invoke(partNumber,partType);
	}

}
