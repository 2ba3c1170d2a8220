/*
 * Declares the engineering service contract: design controls, parts and their stock, bills of
 * material, engineering changes and change requests, drawings, pictures, traceability, units,
 * vendor prices and engineering sharing. The file only states signatures, so callers work against
 * whatever class implements it. Most searches come as a pair: a finder that takes filters plus two
 * trailing ints that bound the page, and a count method with the filter arguments but no page
 * bounds. Every method declares `throws Exception`, so each caller must catch or rethrow a checked
 * Exception even for plain lookups.
 */
package bb.common.box;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Every method here is implicitly public and abstract, and none has a default body, so adding a
 * method forces every implementing class to add it before the code compiles again.
 */
public interface EngineeringBox
{

	// design control
	
	DesignControlVO addDC(DesignControlVO dc) throws Exception;
	
	/**
	 * Takes the whole VO and hands a DesignControlVO back, so a caller that needs the stored state
	 * should keep the returned object rather than the argument.
	 */
	DesignControlVO updateDC(DesignControlVO dc) throws Exception;
	
	/**
	 * Java names are case-sensitive, so this delete must be called as deleteDc even though its
	 * neighbours spell DC in capitals.
	 */
	void deleteDc(DesignControlVO dc) throws Exception;

	/**
	 * Returns a primitive int, so an empty result can only show up as zero, never as null.
	 */
	int getAllDCsCount() throws Exception;

	/**
	 * This overload narrows by criteria and engGroup. The no-argument form below takes neither
	 * filter, and the two are told apart only by arity.
	 */
	Collection<BB2DoubleString> findAllPartNumbers(String criteria, String engGroup) throws Exception;
	Collection<BB2DoubleString> findAllPartNumbers() throws Exception;
	
	/**
	 * Single lookup by number. Use it when one record is expected; the paged finder below returns
	 * a collection for the same key.
	 */
	DesignControlVO getDCByDcNumber(String dcNumber) throws Exception;
	
	/**
	 * Paged form. The count beneath takes the same dcNumber without start and length, which gives
	 * the total a pager needs.
	 */
	Collection<DesignControlListResult> findDCsByDcNumber(String dcNumber, int start, int length) throws Exception;
	
	int getDCCountByDcNumber(String dcNumber) throws Exception;
	
	/**
	 * The name-based finder and its count take the same single name string, so both should receive
	 * the same text when they are paired.
	 */
	Collection<DesignControlListResult> findDCsByEngineerNameLike(String name, int start, int length) throws Exception;
	
	int getDCCountByEngineerNameLike(String name) throws Exception;
	
	/**
	 * Three positional strings come before the paging ints. Swapping partNumber and description
	 * still compiles, because all three share the type String.
	 */
	Collection<DesignControlListResult> findDCsByPartLike(String partNumber, 
	        String description, String engGroup, int start, int length) throws Exception;
	
	int getDCCountByPartLike(String partNumber, String description, String engGroup) throws Exception;
	
	/**
	 * No filter arguments, only the paging pair. The count below likewise takes none.
	 */
	Collection<DesignControlListResult> findOpenDCs(int start, int length) throws Exception;
	
	int getOpenDCCount() throws Exception;
	
	/**
	 * Like the open-DC finder, this takes only the paging pair. getPastDueDCCount gives the
	 * matching total.
	 */
	Collection<DesignControlListResult> findPastDueDCs(int start, int length) throws Exception;
	
	int getPastDueDCCount() throws Exception;

	/**
	 * Upload, update and delete all take the same MiscDocAgent and return a document collection,
	 * while download returns raw bytes.
	 */
	Collection<DesignControlDocumentVO> uploadDCDoc(MiscDocAgent docAgent) throws Exception;

    Collection<DesignControlDocumentVO> updateDCDoc(MiscDocAgent docAgent) throws Exception;

    /**
     * Returns a byte array, so the whole document is held in memory at once by the time the call
     * returns.
     */
    byte[] downloadDCDoc(MiscDocAgent docAgent) throws Exception;

    Collection<DesignControlDocumentVO> deleteDCDoc(MiscDocAgent docAgent) throws Exception;
    
    /**
     * The key is a boxed Long, so a null can be passed at compile time, unlike a primitive long.
     */
    DesignControlDocumentVO getDCDocByPk(Long pk) throws Exception;

	// part
    PartWithOnhandsVO getPartWithOnhands(PartPK id) throws Exception;
    
    /**
     * Writes a part together with its onhand records in one call. It returns nothing, so a failure
     * reaches the caller only as the thrown Exception.
     */
    void updatePartWithOnhands(PartWithOnhandsVO vo) throws Exception;
    
	/**
	 * Each PartPK appears at most once as a map key, and each HashSet collapses onhand records
	 * that are equal under PartOnhandVO's equals and hashCode. The declared type also requires a
	 * HashSet specifically, not any Set.
	 */
	void batchUpdatePartWithOnhands(Map<PartPK, HashSet<PartOnhandVO>> map) throws Exception;

    /**
     * Both existence checks take a PartPK and return a primitive boolean, so a missing part is
     * reported as false rather than null.
     */
    boolean isPartExistent(PartPK pk) throws Exception;

    boolean isPartExist(PartPK pk) throws Exception;
    
    /**
     * Returns full PartVO objects and takes no paging pair, so every match comes back in one
     * collection.
     */
    Collection<PartVO> findPartPKByPartNumber(String partNumber) throws Exception;
	
	/**
	 * Takes a whole PartPK as the filter. getPartsCountByPK takes the same key without the paging
	 * pair.
	 */
	Collection<PartVO> findPartsByPK(PartPK pk, int start, int length) throws Exception;
    
    int getPartsCountByPK(PartPK pk) throws Exception;
    
    /**
     * The paged finder for this count is findPartsByPartLike further down, which takes the same
     * two strings plus start and length.
     */
    int getPartsCountByPartLike(String partNo, String partName) throws Exception;

    /**
     * Takes no filter; findPartsOnHold takes only the paging pair over the same condition.
     */
    int getPartsCountByOnHold() throws Exception;

    /**
     * The commodity code is a BigDecimal, and updatedBy is passed through here as well as to the
     * count and batch calls below.
     */
    Collection<PartBasicInfoWithNewListPrice> findPartsByPartCommodityCode(BigDecimal commodityCode, String updatedBy, int start, int length)
    		throws Exception;
    
    /**
     * Despite the get prefix without Count, this returns an int total for the same commodityCode
     * and updatedBy as the finder above.
     */
    int getPartsByPartCommodityCode(BigDecimal commodityCode, String updatedBy) throws Exception;
    
    /**
     * Batch update with a void return: no per-part result is reported, and any failure arrives as
     * the Exception.
     */
    void batchUpdatePartsListPrice(BigDecimal commodityCode, String updatedBy) throws Exception;
    
    /**
     * Takes the same commodityCode and updatedBy pair as the batch list-price update just above.
     */
    void batchInsertListPriceLog(BigDecimal commodityCode, String updatedBy) throws Exception;
    
    /**
     * The engGroup filter comes third among four strings ahead of the paging pair. Swapping any
     * two of them compiles silently.
     */
    Collection<PartBasicInfoWithNewEngGroup> findPartsByPartEngGroup(String partNo, String partName, 
    		String engGroup, String updatedBy, int start, int length) throws Exception;

    /**
     * Count partner of the finder above, with the same four strings in the same order.
     */
    int getPartsByPartEngGroup(String partNo, String partName, String engGroup, String updatedBy) throws Exception;
    
    /**
     * Applies the change across the selection described by the same four strings the finder and
     * count take. It returns nothing, so the caller sees no list of changed parts.
     */
    void batchUpdatePartsEngGroup(String partNo, String partName, String engGroup, String updatedBy) throws Exception;
    
    /**
     * searchedDescriptions is a raw Map, so the compiler checks neither its key nor its value
     * types. The finder below takes the same map.
     */
    int getPartsCountByDescriptionInside(String descriptionString, String partNumber, String description,
    	    String engGroup, Map searchedDescriptions) throws Exception;

    /**
     * Same filter list as the count above, followed by start and length.
     */
    Collection<PartBasicInfo> findPartsByDescriptionInside(String descriptionString, String partNumber, String description,
                                                           String engGroup, Map searchedDescriptions, int start, int length) throws Exception;

    /**
     * Single-string filter. findPartsByDescriptionStart adds only the paging pair.
     */
    int getPartsCountByDescriptionStart(String descriptionString) throws Exception;

    Collection<PartBasicInfo> findPartsByDescriptionStart(String descriptionString, int start, int length) throws Exception;

    /**
     * Eleven String filters in a fixed order. Since every one is a String, passing them in the
     * wrong order compiles and runs without complaint.
     */
    int getPartsCountByPartAndDesc(String partNumber, String description, String engGroup, String partType,
        String partCat, String status, String employee, String firstLevel, String secondLevel, String pic, String buyer) throws Exception;

    /**
     * Repeats the count's eleven filters in the same order, then start and length.
     */
    Collection<PartBasicInfo> findPartsByPartAndDesc(String partNumber, String description, String engGroup, String partType,
        String partCat, String status, String employee, String firstLevel, String secondLevel, String pic, String buyer, int start, int length) throws Exception;

    /**
     * The description terms arrive as a String array, not varargs, so callers must build the array
     * themselves. The map is raw, as in the description-inside pair.
     */
    Collection<PartBasicInfo> findPartsByDescriptionAndLang(String[] descriptionStrings, String lang,
        Map searchedDescriptions, int start, int length) throws Exception;

    /**
     * Count partner of findPartsByDescriptionAndLang, taking the same array, lang and raw map
     * without paging.
     */
    int getPartsCountsByDescriptionAndLang(String[] descriptionStrings, String lang,
        Map searchedDescriptions) throws Exception;

    /**
     * Totals only; findPartsByManufacturerPn and findPartsByManufacturerId further down return the
     * paged rows.
     */
    int getPartsCountByManufacturerPn(String manufacturerPn) throws Exception;

    int getPartsCountByManufacturerId(String manufacturerId) throws Exception;

	/**
	 * Creation hands back the part's key as a PartPK rather than the full VO.
	 */
	PartPK addPart(PartVO vo) throws Exception;
	
	/**
	 * Also returns a PartPK, so a caller that needs the updated fields must read the part again,
	 * for example through findPart.
	 */
	PartPK updatePart(PartVO vo) throws Exception;

	/**
	 * Both arguments are PartPK, so swapping the original and new key compiles. The returned
	 * PartPK tells the caller which key to use afterwards.
	 */
	PartPK updatePartType(PartPK oriPk, PartPK newPk) throws Exception;

	/**
	 * Two adjacent primitive booleans: neither can be null, and swapping them compiles unnoticed.
	 */
	void updateSaleableFlag(PartPK pk, boolean exportToCRM, boolean propogate) throws Exception;

	/**
	 * The deleteBOM flag is a primitive boolean, so the caller must always choose a value.
	 */
	void updateDeletedFlag(PartPK pk, boolean deleteBOM) throws Exception;
	
	/**
	 * Returns a PartInventoryVO, which the caller should keep in place of the argument.
	 */
	PartInventoryVO updatePartInventory(PartInventoryVO vo) throws Exception;
	
	/**
	 * Level and group are separate strings in a fixed order after the key.
	 */
	void updatePartEngGroupAndLevel(PartPK pk, String engGroup, String engLevel) throws Exception;
		
	/**
	 * Takes two PartPK values, fromPartPk and owner, and three target strings, toPn, toPrefix and
	 * toSuffix. Because they share types, misordering any of them compiles. copyBom is a primitive
	 * flag.
	 */
	PartVO copyPart(PartPK fromPartPk, String toPn, String toPrefix, String toSuffix, PartPK owner, boolean copyBom) throws Exception;

    /**
     * Single lookup by key, returning one PartVO.
     */
    PartVO findPart(PartPK partPk) throws Exception;

    /**
     * Takes a String array of part numbers plus the acting user and returns nothing. The
     * PartsToDelete finders and counts below take no part list of their own.
     */
    void initPartsToDeleteByPns(String[] partNumbers, String appUserId) throws Exception;
    
    /**
     * Paged rows from sales orders; getPartsToDeleteInSoCount gives the total.
     */
    Collection<SalesOrderItemListResult> findPartsToDeleteInSo(int start, int length) throws Exception;
    
    int getPartsToDeleteInSoCount() throws Exception;
    
    /**
     * Purchase-order counterpart of the sales-order finder. getPartsToDeleteInPoCount gives its
     * total.
     */
    Collection<PurchaseOrderItemListResult> findPartsToDeleteInPo(int start, int length) throws Exception;
    	
    int getPartsToDeleteInPoCount() throws Exception;
    	
    /**
     * Work-order detail rows; getPartsToDeleteInWoItemDetailCount gives the total.
     */
    Collection<WorkOrderItemPartDetail> findPartsToDeleteInWoItemDetail(int start, int length) throws Exception;
    	
    int getPartsToDeleteInWoItemDetailCount() throws Exception;
    	
    /**
     * The rows carry onhand and basic part information, and getAllPartsToDeleteCount gives the
     * total.
     */
    Collection<PartOnHandWithPartBasicInfoResult> findAllPartsToDelete(int start, int length) throws Exception;
    	
    int getAllPartsToDeleteCount() throws Exception;
    	
    /**
     * Bill-level rows with onhand information; getAllBomsToDeleteCount gives the total.
     */
    Collection<BillOnHandWithPartInfoResult> findAllBomsToDelete(int start, int length) throws Exception;
    	
    int getAllBomsToDeleteCount() throws Exception;

	// ps security level
	
    PartSecurityLevelVO addPartSecurityLevel(PartSecurityLevelVO vo) throws Exception;
    
    /**
     * Update takes the VO and returns nothing, while delete and lookup below take only the String
     * key.
     */
    void updatePartSecurityLevel(PartSecurityLevelVO vo) throws Exception;
    
    void deletePartSecurityLevel(String pk) throws Exception;
    
    PartSecurityLevelVO getPartSecurityLevelByPk(String pk) throws Exception;
    
    /**
     * The id filter is repeated without paging in getPartSecurityLevelByIdCount.
     */
    Collection<PartSecurityLevelVO> findPartSecurityLevelById(String id, int start, int length) throws Exception;
    
    int getPartSecurityLevelByIdCount(String id) throws Exception;
    
    /**
     * Unfiltered paged listing; getAllPartSecurityLevelCount gives the total.
     */
    Collection<PartSecurityLevelVO> findAllPartSecurityLevel(int start, int length) throws Exception;
    
    int getAllPartSecurityLevelCount() throws Exception;
    
	// eng group

	EngGroupVO addEngGroup(EngGroupVO engGroup) throws Exception;

	/**
	 * Update takes the whole VO but delete takes only the String id, so a caller deleting needs
	 * just the key.
	 */
	void updateEngGroup(EngGroupVO engGroup) throws Exception;

	void deleteEngGroup(String id) throws Exception;

	EngGroupVO getEngGroupByPK(String pk) throws Exception;

	/**
	 * This section names its paging ints firstResult and maxResult; they sit in the same trailing
	 * position as start and length elsewhere.
	 */
	Collection<EngGroupVO> findAllEngGroup(int firstResult, int maxResult) throws Exception;

	int getAllEngGroupCount() throws Exception;

	/**
	 * Filtered by id; getEngGroupListCount takes the same id.
	 */
	Collection<EngGroupVO> findEngGroupListById(String id, int start, int length) throws Exception;

	int getEngGroupListCount(String id) throws Exception;

	/**
	 * Returns a primitive boolean, so an unknown id reads as false.
	 */
	boolean isEngGroupExistent(String id) throws Exception;
	
	// part picture

	Collection<BB2Picture> downloadAllPartPictureByPk(MiscDocAgent docAgent) throws Exception;
	
	BB2Picture downloadMainPartPicture(MiscDocAgent docAgent) throws Exception;
	
	/**
	 * Upload and the agent-based delete below return nothing, so success is known only by the
	 * absence of an Exception.
	 */
	void uploadPartPicture(MiscDocAgent docAgent) throws Exception;

	/**
	 * Overloaded with deletePartPicture(Long) below. A bare null argument matches both and will
	 * not compile without a cast to MiscDocAgent or Long.
	 */
	void deletePartPicture(MiscDocAgent docAgent) throws Exception;

	/**
	 * Looks up by PartPK and returns the picture VOs; getMainPartPicture returns the single main
	 * one.
	 */
	Collection<PartPictureVO> getPartPictureByPk(PartPK pk) throws Exception; 
	
	PartPictureVO getMainPartPicture(PartPK pk) throws Exception;

	void addPartPicture(PartPictureVO vo) throws Exception;

	/**
	 * The Long overload of deletePartPicture. Passing a primitive long autoboxes to Long, but null
	 * needs a cast to pick this version.
	 */
	void deletePartPicture(Long pk) throws Exception;
	
	/**
	 * Takes a boxed Long picture key, the same type the Long delete overload uses.
	 */
	void resetMainPartPicture(Long pk) throws Exception;

	// part & mfg
	
    PartWhereUsedResult findPartWhereIsUsed(PartPK pk) throws Exception;

    /**
     * Exact-number form. The StartWith finder and its count below take the prefix string instead.
     */
    Collection<PartWithManufacturerInfoResult> findPartsByManufacturerPn(String manufacturerPn, int start, int length) throws Exception;

    /**
     * The count for this prefix search is getPartsCountByManufacturerPnStartWith, with the same
     * mpn string.
     */
    Collection<PartWithManufacturerInfoResult> findPartsByManufacturerPnStartWith(String mpn, int start, int length) throws Exception;

    int getPartsCountByManufacturerPnStartWith(String mpn) throws Exception;

    /**
     * getPartsCountByManufacturerId, declared earlier, takes the same manufacturerId.
     */
    Collection<PartWithManufacturerInfoResult> findPartsByManufacturerId(String manufacturerId, int start, int length) throws Exception;

    /**
     * Three-filter form. A longer overload near the end of the interface adds onHand, status,
     * location, type and several flags.
     */
    Collection<PartOnHandWithPartBasicInfoResult> findAllPartsWithOnhandInfo(String partNumber, String partName, String engGroup, int start, int length) throws Exception;
    
    /**
     * Count overload with three strings. The ten-argument overload near the end is chosen only
     * when all its extra arguments are supplied.
     */
    int getAllPartsWithOnhandInfoCount(String partNumber, String partName, String engGroup) throws Exception;
    
    /**
     * Unfiltered paged listing; getAllPartsCount gives the total.
     */
    Collection<PartBasicInfo> findAllParts(int start, int length) throws Exception;

    int getAllPartsCount() throws Exception;

    /**
     * Same two strings as getPartsCountByPartLike, plus the paging pair.
     */
    Collection<PartBasicInfo> findPartsByPartLike(String partNumber, String partName, int start, int length) throws Exception;

    Collection<PartBasicInfo> findPartsOnHold(int start, int length) throws Exception;
    
    // traceable categories

	TraceableCategoriesVO addTraceableCategories(TraceableCategoriesVO vo) throws Exception;

	/**
	 * The old key travels separately from the VO, so the key inside vo may differ from oldPk in
	 * the same call.
	 */
	TraceableCategoriesVO updateTraceableCategories(String oldPk, TraceableCategoriesVO vo) throws Exception;

	/**
	 * Overloaded with the String version below. A literal null matches both and needs a cast to
	 * compile.
	 */
	void deleteTraceableCategories(TraceableCategoriesVO vo) throws Exception;

	void deleteTraceableCategories(String pk) throws Exception;

	TraceableCategoriesVO getTraceableCategoriesByPk(String pk) throws Exception;

	/**
	 * Two separate checks: one for whether the id exists, and one for whether it is used. Both
	 * return primitive booleans.
	 */
	boolean isTraceableCategoriesIDExist(String oriPk) throws Exception;

	boolean isTraceableCategoriesIDUsed(String oriPk) throws Exception;

	Collection<TraceableCategoriesVO> findAllTraceableCategories(int start, int length) throws Exception;

	/**
	 * orderBy is an int code; categoryIds is a String array and specIds a Short array, so elements
	 * of the latter may be null wrappers.
	 */
	Collection<PartTraceableResult> findTraceableCategoriesByPart(String partNumber, String description,
			int orderBy, String[] categoryIds, Short[] specIds, int firstResult, int maxResult) throws Exception;

	/**
	 * Takes the same filters as the finder, including orderBy, but no paging pair.
	 */
	int getTraceableCategoriesByPartCount(String partNumber,
			String description, int orderBy, String[] categoryIds, Short[] specIds) throws Exception;
	
	int getAllTraceableCategoriesCount() throws Exception;

	// traceable specs
	
	TraceableSpecsVO addTraceableSpecs(TraceableSpecsVO vo) throws Exception;

	/**
	 * Spec keys are boxed Short. An int literal such as 5 does not convert to Short in a method
	 * call, so callers write (short) 5 or Short.valueOf(5).
	 */
	TraceableSpecsVO updateTraceableSpecs(Short oldPk, TraceableSpecsVO vo) throws Exception;

	/**
	 * Overloaded with the Short version below. A literal null matches both and fails to compile
	 * without a cast.
	 */
	void deleteTraceableSpecs(TraceableSpecsVO vo) throws Exception;

	void deleteTraceableSpecs(Short pk) throws Exception;

	TraceableSpecsVO getTraceableSpecsByPk(Short pk) throws Exception;

	/**
	 * Exists and used checks take Short, with the same literal-conversion rule as the other spec
	 * methods.
	 */
	boolean isTraceableSpecsIDExist(Short oriPk) throws Exception;

	boolean isTraceableSpecsIDUsed(Short oriPk) throws Exception;

	/**
	 * Paged spec listing; getAllTraceableSpecsCount gives the total.
	 */
	Collection<TraceableSpecsVO> findAllTraceableSpecs(int start, int length) throws Exception;

	int getAllTraceableSpecsCount() throws Exception;

	// part traceable category

    PartTraceableCategoryVO addPartTraceableCategory(PartTraceableCategoryVO vo) throws Exception;

    /**
     * Single removal by VO. deletePartTraceableCategories below takes a PartPK instead, covering a
     * part's categories rather than one link.
     */
    void deletePartTraceableCategory(PartTraceableCategoryVO vo) throws Exception;

    PartTraceableCategoryVO getPartTraceableCategoryByPk(PartTraceableCategoryPK pk) throws Exception;

    /**
     * Keyed by the part only, in contrast to the single-link delete above.
     */
    void deletePartTraceableCategories(PartPK partPK) throws Exception;

    // part traceable spec

    PartTraceableSpecVO addPartTraceableSpec(PartTraceableSpecVO vo) throws Exception;

    /**
     * Overloaded with the PK version below. A bare null argument is ambiguous and will not
     * compile.
     */
    void deletePartTraceableSpec(PartTraceableSpecVO vo) throws Exception;

    void deletePartTraceableSpec(PartTraceableSpecPK pk) throws Exception;

    PartTraceableSpecVO getPartTraceableSpecByPk(PartTraceableSpecPK pk) throws Exception;

    /**
     * Part-wide removal keyed by PartPK, alongside the single VO and PK deletes above.
     */
    void deletePartTraceableSpecs(PartPK partPK) throws Exception;

    // part traceable info

	PartTraceableInfoResult findPartTraceableByPk(PartPK pk) throws Exception;

	/**
	 * Takes and returns the same result type, so the caller should use the returned object after
	 * the update.
	 */
	PartTraceableInfoResult updatePartTraceableInfoResult(PartTraceableInfoResult vo) throws Exception;

    /**
     * Void and keyed only by PartPK.
     */
    void deletePartTraceable(PartPK partPK) throws Exception;

    Collection<PartTraceableListResult> findPartTraceableListResults(String partNumber, String description,
			int firstResult, int maxResult) throws Exception;

	/**
	 * The name is spelled Traceabe; callers must use that spelling. It takes the same two strings
	 * as findPartTraceableListResults.
	 */
	int getPartTraceabeListResultsCount(String partNumber, String description) throws Exception;

	// bom

    Collection<PartBasicInfo> findPartsWithBom(int firstResult, int maxResult) throws Exception;

    /**
     * Unfiltered total for findPartsWithBom.
     */
    int getPartsWithBomCount() throws Exception;
    
    /**
     * partNumbers is an array, so several roots are passed at once. The finder below takes the
     * same array and engGroup.
     */
    int getAllBomItemsCount(String[] partNumbers, String engGroup) throws Exception;
    
    Collection<PartOnHandWithMfgInfoResult> findAllBomItems(String[] partNumbers, String engGroup, int firstResult, int maxResult) throws Exception;

    /**
     * The date range uses mutable java.util.Date values. The count below takes the same five
     * filters in the same order.
     */
    Collection<BillLogVO> findBillLog(String billNumber, String partNumber, String description, Date startDate, Date endDate, int firstResult, int maxResult) throws Exception;

    int getBillLogCount(String billNumber, String partNumber, String description, Date startDate, Date endDate) throws Exception;

    /**
     * Declared before its finder; both take partNumber, description and the two dates.
     */
    int getListPriceLogCount(String partNumber, String description, Date startDate, Date endDate) throws Exception;

    Collection<ListPriceLogResult> findListPriceLog(String partNumber, String description, Date startDate, Date endDate, int firstResult, int maxResult) throws Exception;

    // deleted

    Collection<PartBasicInfo> findPartsWithDeleted(int firstResult, int maxResult) throws Exception;

    /**
     * Total for findPartsWithDeleted.
     */
    int getPartsWithDeletedCount() throws Exception;

    // WI

    Collection<PartBasicInfo> findPartsWithWi(int firstResult, int maxResult) throws Exception;

    /**
     * Total for findPartsWithWi.
     */
    int getPartsWithWiCount() throws Exception;

    // drawing
	
    Collection<PartBasicInfo> findPartsWithDrawing(int firstResult, int maxResult) throws Exception;

    /**
     * Total for findPartsWithDrawing.
     */
    int getPartsWithDrawingCount() throws Exception;

	// part cost
    
    Collection<PartBasicInfo> getPartCost(String partNumber, String description, int start, int length) throws Exception;

    /**
     * Despite its get prefix, getPartCost above returns a paged collection; this count takes the
     * same two strings.
     */
    int getPartCostCount(String partNumber, String description) throws Exception;

    // part basic

    PartBasicInfo getPartBasicInfo(PartPK pk) throws Exception;

    /**
     * Overload adding appUserId. The one-argument form is chosen when no user id is passed.
     */
    PartBasicInfo getPartBasicInfo(PartPK pk, String appUserId) throws Exception;
    
    // ecn
    
    int getEngineeringChangesCountByEcnNumberLike(String ecnNumbeer) throws Exception;

    /**
     * Takes two strings; findEngineeringChangeByPartLike adds engGroup and the paging pair.
     */
    int getEngineeringChangesCountByPartLike(String partNumber, String description) throws Exception;

    EngineeringChangeVO addEngineeringChange(EngineeringChangeVO vo) throws Exception;

    /**
     * Single lookup by a String id.
     */
    EngineeringChangeVO getEngineeringChangeById(String ecnId) throws Exception;

    /**
     * orderBy here is a String, unlike the int orderBy of the traceable-category search.
     */
    Collection<EngineeringChangeListResult> findAllEngineeringChanges(String orderBy, int start, int length)
        throws Exception;

    int getAllEngineeringChangesCount() throws Exception;

	Collection<EngineeringChangeListResult> findEngineeringChangeByEcnNumberLike(String ecnNumber, String status, int start,
			int length) throws Exception;

	/**
	 * Takes only status, while the paged finder below also takes engGroup.
	 */
	int getEngineeringChangesCountByStatus(String status) throws Exception;

	Collection<EngineeringChangeListResult> findEngineeringChangeByStatus(String status, String engGroup, int start,
			int length) throws Exception;

	Collection<EngineeringChangeListResult> findEngineeringChangeByPartLike(String partNumber, String description, String engGroup,
			int start, int length) throws Exception;
	
	/**
	 * Returns the resulting VO, which callers should keep.
	 */
	EngineeringChangeVO updateEngineeringChange(EngineeringChangeVO vo) throws Exception;

	void deleteEngineeringChange(EngineeringChangeVO vo) throws Exception;
	
	/**
	 * Takes only the String key and returns the resulting VO.
	 */
	EngineeringChangeVO approveEngineeringChange(String pk) throws Exception;

	/**
	 * Part-keyed finder with status and paging; the count below takes only the PartPK.
	 */
	Collection<EngineeringChangeListResult> findEngineeringChangeByPartPk(PartPK oriPk, String status,
			int start, int length) throws Exception;

	int getEngineeringChangesCountByPartPk(PartPK oriPk) throws Exception;

	/**
	 * The argument is a BB2Part, though it is named pk.
	 */
	EcnCheckOrderResult getEcnCheckOrderResult(BB2Part pk) throws Exception;

	/**
	 * Ten String filters, then two Dates and the paging ints. Misordering any same-typed
	 * neighbours compiles silently.
	 */
	Collection<EngineeringChangeListResult> findEcnByConditions(String ecnNumber, String partNumber, String description,
		String engGroup, String status, String requester, String approver, String reason, String partGroup, String engLevel,
        String qualityControl, String changeType, Date fromDate, Date toDate,
        int firstResult, int maxResult) throws Exception;

    /**
     * Count form of the condition search; its strings sit in a fixed order that must be matched
     * positionally.
     */
    int getEcnCountByConditions(String ecnNumber, String partNumber, String description,
        String engGroup, String status, String requester, String approver, String reason, String partGroup, String engLevel,
        String qualityControl, Date fromDate, Date toDate) throws Exception;

	/**
	 * Unfiltered total; findDueEngineerningChange, spelled that way, takes engGroup plus paging.
	 */
	int getDueEngineeringChangesCount() throws Exception;
    
	int getOpenEngineeringChangesCount() throws Exception;
    
	/**
	 * engGroup narrows the open list, and getOpenEngineeringChangesCount gives the total.
	 */
	Collection<EngineeringChangeListResult> findOpenEngineeringChange(String engGroup, int start,
			int length) throws Exception;

	Collection<EngineeringChangeListResult> findDueEngineerningChange(String engGroup, int start, int length) throws Exception;

	// ecn control
	
	Collection<ECNReviewVO> findAllECNControl(int start, int length) throws Exception;
	
	/**
	 * Total for findAllECNControl.
	 */
	int getAllECNControlCount() throws Exception;
	
	/**
	 * Three lookups by different identifiers, each taking one String and returning one
	 * ECNReviewVO.
	 */
	ECNReviewVO getECNControlByEmployeeId(String employeeId) throws Exception;
	
	ECNReviewVO getECNControlByBizBoxUserNumber(String employeeId) throws Exception;

	ECNReviewVO getECNControlByUserName(String employeeId) throws Exception;

	/**
	 * Returns a primitive boolean for the given String id.
	 */
	boolean isECNControlRecorded(String employeeId) throws Exception;

	Collection<ECNReviewVO> findECNControlByUserName(String userName, int start, int length) throws Exception;
	
	int getECNControlCountByUserName(String userName) throws Exception;

	/**
	 * Creation takes only a String id, not a VO, and returns the new ECNReviewVO.
	 */
	ECNReviewVO addECNControl(String employeeId) throws Exception;
	
	void updateECNControl(ECNReviewVO vo) throws Exception;
	
	void deleteECNControl(String employeeId) throws Exception;

    // bom
	
    BillVO getBill(BillPK pk) throws Exception;

    /**
     * Copies from one BillPK to another and returns a BillPK; both arguments share a type, so
     * swapping them compiles.
     */
    BillPK copyBill(BillPK fromPk, BillPK toPk) throws Exception;
    
    void deleteBill(BillVO vo) throws Exception;

	/**
	 * Returns a BillVO; addBillItem below returns nothing.
	 */
	BillVO addBill(BillVO vo) throws Exception;
	
    void addBillItem(BillItemVO vo) throws Exception;
    
    /**
     * Takes the bill first and the item second, with no return value.
     */
    void setParentBill(BillVO bill, BillItemVO item) throws Exception;
	
    BillItemVO getBillItems(BillItemPK itemPk) throws Exception;
    
    void updateBillItem(BillItemVO vo) throws Exception;
    
    void deleteBillItem(BillItemVO vo) throws Exception;
    
    /**
     * Maps an item VO to its parent BillVO, the reverse of setParentBill.
     */
    BillVO getParentBill(BillItemVO vo) throws Exception;
	
    /**
     * Primitive int total of items under one bill.
     */
    int getBillItemCount(BillPK billPk) throws Exception;

    /**
     * Overloaded: this three-argument form has no paging, and the five-argument form below adds
     * start and length.
     */
    Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(BillPK billPk, String appUserId,
			boolean whether_deleted) throws Exception;
    
    Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(BillPK billPk, String appUserId,
            boolean whether_deleted, int start, int length) throws Exception;
    
    /**
     * The locale is passed as a String.
     */
    BillItemWithPartInfoResult getBillItemWithPartInfoByBillItemPk(BillItemPK pk, String locale) throws Exception;

    BillItemOnHandWithPartInfoResult getBillItemOnHandWithPartInfoByBillItemPk(BillItemPK pk, String locale) throws Exception;

    /**
     * Returns the resulting BillVO.
     */
    BillVO updateBill(BillVO bill) throws Exception;

    /**
     * Takes and returns a BillVO; callers should use the returned instance.
     */
    BillVO approvalBill(BillVO bill) throws Exception;

    /**
     * Paged and localised; getAllBillsWithPartInfoCount takes no locale.
     */
    Collection<BillWithPartInfoResult> findAllBillsWithPartInfo(String locale, int start, int length) throws Exception;

    int getAllBillsWithPartInfoCount() throws Exception;

	/**
	 * Values are raw Lists, so their element type is unchecked. The argument must be an ArrayList,
	 * not any List.
	 */
	Map<BillPK, List> getPartUseds(ArrayList<BillPK> billPks, PartPK mtlPkey) throws Exception;

	/**
	 * The old and new PartPK share a type, so swapping them compiles. The bill ids must come in an
	 * ArrayList.
	 */
	PartPK replacePartForBOM(ArrayList<BillPK> billIds, PartPK oldPartPK, PartPK newPartPK) throws Exception;

	/**
	 * Localised cost detail for one BillPK.
	 */
	BillDetailCostResult getBillDetailCostResult(BillPK billPk, String locale) throws Exception;

    BillWithPartInfoResult getBillWithPartInfoByBillPk(BillPK pk, String locale) throws Exception;

    /**
     * Two primitive booleans, two Dates and eight Strings. Swapping same-typed neighbours
     * compiles.
     */
    Collection<BillWithPartInfoResult> findBillswithPartInfoByBillNumberLike(boolean whether_usable,
        Date fromDate, Date toDate, String billNumber, String partNumber,
        String description, boolean whether_deleted, String partGroup, String engLevel,
        String qualityControl, int start, int length) throws Exception;

    /**
     * Count form with its own positional list; callers must match its order, not the finder's.
     */
    int getBillsCountByBillNumberLike(boolean whether_usable,
        Date fromDate, Date toDate, String billNumber, String partNumber,
        boolean whether_deleted, String partGroup, String engLevel, String qualityControl) throws Exception;

    /**
     * factoryCode and locale are both Strings, adjacent after the key.
     */
    BillOnHandWithPartInfoResult getBillOnHandWithPartInfoResultByBillPk(BillPK pk, String factoryCode, String locale)
        throws Exception;

    boolean isBillExistent(BillPK pk) throws Exception;

    /**
     * Returns a String for one BillPK.
     */
    String getMfgBillSetupInfo(BillPK billPk) throws Exception;

    /**
     * warehouse is the last String filter and whether_deleted a primitive flag.
     */
    Collection<BillItemOnHandWithPartInfoResult> findBillItemOnHandWithPartInfoByBillPk(BillPK pk,
        String locale, boolean whether_deleted, String warehouse) throws Exception;

    Collection<BillItemOnHandUsageResult> getBillItemOnHandUsageResults(BillPK pk) throws Exception;

	/**
	 * The level1 String is taken by the count and by both PartPK collectors below.
	 */
	int getPartPKsCountForRecursiveBill(String level1) throws Exception;

	Collection<PartPK> getRootBOMPartPKs(String level1) throws Exception;

	/**
	 * Keyed by one PartPK and returns RecursiveBillPath values.
	 */
	Collection<RecursiveBillPath> getRecursiveBill(PartPK pk) throws Exception;

	Collection<PartPK> getRecursivePartPKs(String level1) throws Exception;

	Collection<BillItemUsageResult> getBillItemUsageResults(BillPK pk) throws Exception;

	/**
	 * Spelled WitCost; the cost-bearing variant of getBillItemUsageResults.
	 */
	Collection<BillItemUsageResult> getBillItemUsageResultsWitCost(BillPK pk) throws Exception;

    /**
     * Localised OEM view for one BillPK.
     */
    BomWithOEMResult getBomWithOEMResult(BillPK pk, String locale) throws Exception;

	Collection<BillItemSalesCostResult> findSalesBillItemWithPartInfoByBillPk(BillPK oldPk, String locale,
			boolean whether_deleted) throws Exception;

	boolean isPartMaterialExist(PartPK pk) throws Exception;

	/**
	 * Filters arrive bundled in a PartMaterialReportAgent; getPartMaterialCount takes the same
	 * agent.
	 */
	Collection<PartMaterialListResult> findPartMaterial(PartMaterialReportAgent pma,
			int firstResult, int maxResult) throws Exception;

	int getPartMaterialCount(PartMaterialReportAgent pma) throws Exception;

	PartMaterialWhereUsedResult getPartMaterialWhereUsedResult(PartPK pk) throws Exception;
	
	/**
	 * PartPKs must come in an ArrayList, and the BillPK is a separate argument.
	 */
	Collection<BillWhereUsedResult> getBillWhereUsedResults(ArrayList<PartPK> pks, BillPK billPk) throws Exception;
	
	BillWhereUsedResult getBillWhereUsedResult(PartPK pk, BillPK billPk) throws Exception;

    /**
     * Count partner is getPartMaterialBomListResultsCount, with the same two strings.
     */
    Collection<PartMaterialBomListResult> findPartMaterialBomListResults(String partNumber, String description,
			int firstResult, int maxResult) throws Exception;
	
    int getPartMaterialBomListResultsCount(String partNumber, String description) throws Exception;

    /**
     * Number first, name second; both are Strings.
     */
    boolean isManufacturerPartExistent(String manufacturerPn, String manufacturerName) throws Exception;

	String getManufacturerPartNoMfgExistent(String manufacturerPn, PartPK partPk) throws Exception;

	/**
	 * Returns a List, so callers can index results, unlike the Collection-returning finders.
	 */
	List<PartVO> findPartPKByMpn(String manufacturerPn) throws Exception;

	PartMaterialVO updatePartMaterial(PartMaterialVO vo) throws Exception;

    /**
     * Copies into pk from the supplied VO and returns the resulting PartMaterialVO.
     */
    PartMaterialVO copyPartMaterial(PartPK pk, PartMaterialVO copyFromVO) throws Exception;

	/**
	 * Creation takes only the PartPK.
	 */
	PartMaterialVO addPartMaterial(PartPK pk) throws Exception;

	void deletePartMaterial(PartPK pk) throws Exception;

	PartMaterialVO getPartMaterialByPk(PartPK pk) throws Exception;
	
	/**
	 * A PartPK acts as the like-filter here; getPartMaterialCountByPartLike takes the same PK.
	 */
	Collection<PartMaterialListResult> findPartMaterialByPartLike(PartPK pk, int firstResult, int maxResult) throws Exception;
	
	int getPartMaterialCountByPartLike(PartPK pk) throws Exception;
	
	PartMaterialListResult getPartMaterialInfo(PartPK pk) throws Exception;

	PartInventoryVO getPartInventoryByPk(PartPK pk) throws Exception;
	
	Collection<PartVendorVO> findPartVendorsByPartPk(PartPK pk) throws Exception;
	
	PartVendorVO InitPartVendorVoByAddressId(PartPK mtlPkey, String addressId) throws Exception;

	/**
	 * Raw HashSet, so element types are unchecked. It differs from updatePartVendor(PartVendorVO)
	 * by arity, so the two never clash.
	 */
	Collection<PartVendorVO> updatePartVendor(HashSet vendors, PartPK pk) throws Exception;
	
	PartVendorVO addPartVendor(PartVendorVO vo) throws Exception;
	
	PartVendorVO updatePartVendor(PartVendorVO vo) throws Exception;

	/**
	 * Also capitalised Init; takes the part key and a String address id.
	 */
	PartManufacturerVO InitPartManufacturerVoByAddressId(PartPK mtlPkey, String addressId) throws Exception;

	Collection<PartManufacturerVO> findPartManufacturersByPartPk(PartPK pk) throws Exception;

	/**
	 * Raw HashSet of manufacturers plus the owning PartPK; returns the resulting collection.
	 */
	Collection<PartManufacturerVO> updatePartManufacturer(HashSet partManufacturers, PartPK pk) throws Exception;

	/**
	 * Takes a String desInfoString alongside the BillPK.
	 */
	BillSalesXResult getBillSalesXResult(BillPK pk, String desInfoString) throws Exception;

	BillSalesResult getBillSalesResult(BillPK pk) throws Exception;

	/**
	 * The locale is a String, following the BB2Part.
	 */
	String getBB2PartDescription(BB2Part part, String locale) throws Exception;

	EngineeringChangeRequestVO addECRequest(EngineeringChangeRequestVO vo) throws Exception;

	/**
	 * Single lookup by ECR number string.
	 */
	EngineeringChangeRequestVO getECRequest(String ecrNumber) throws Exception;

	/**
	 * engGroup narrows the paged list, and getAllECRequestsCount takes no filter.
	 */
	Collection<EngineeringChangeRequestListResult> findAllECRequests(String engGroup, int firstResult, int maxResult) throws Exception;

	int getAllECRequestsCount() throws Exception;

	/**
	 * Ten Strings, then paging. The count below has its own shorter positional list.
	 */
	Collection<EngineeringChangeRequestListResult> findECRequestByPartLike(String ecrNumber, String partNumber, String description,
			 String engGroup, String status, String created_by,	String approved_by, String reason, String partGroup, String engLevel,int firstResult, int maxResult) throws Exception;

	int getECRequestsCountByPartLike(String ecrNumber, String partNumber, String description,
			 String engGroup, String status, String created_by,	String approved_by, String reason,
			 String engLevel) throws Exception;

	/**
	 * Open and due finders each take engGroup plus paging, and their counts take nothing.
	 */
	Collection<EngineeringChangeRequestListResult> findOpenECRequest(String engGroup, int firstResult, int maxResult) throws Exception;
	
	int getOpenECRequestsCount() throws Exception;

	Collection<EngineeringChangeRequestListResult> findDueECRequest(String engGroup, int firstResult, int maxResult) throws Exception;
	
	int getDueECRequestsCount() throws Exception;

	/**
	 * Takes a number prefix and status; the count takes only the prefix.
	 */
	Collection<EngineeringChangeRequestListResult> findECRequestByEcrNumberLike(String ecrNumberStarts, String status,
		int firstResult, int maxResult) throws Exception;

	int getECRequestCountByEcrNumberLike(String ecrNumberStarts) throws Exception;

	EngineeringChangeRequestVO updateECRequest(EngineeringChangeRequestVO vo) throws Exception;
	
	void deleteECRequest(EngineeringChangeRequestVO vo) throws Exception;
	
	/**
	 * Takes only the String key and returns the resulting VO.
	 */
	EngineeringChangeRequestVO approvedECR(String pk) throws Exception;

	/**
	 * Returns a String created from the ECR key.
	 */
	String copyEcrToEcn(String pk) throws Exception;

	// engineering change request control
	
	Collection<ECRReviewVO> findAllECRControl(int start, int length) throws Exception;

	/**
	 * Total for findAllECRControl.
	 */
	int getAllECRControlCount() throws Exception;

	ECRReviewVO getECRControlByEmployeeId(String employeeId) throws Exception;

	ECRReviewVO getECRControlByBizBoxUserNumber(String employeeId) throws Exception;

	ECRReviewVO getECRControlByUserName(String userName) throws Exception;

	/**
	 * Primitive boolean keyed by userName.
	 */
	boolean isECRControlRecorded(String userName) throws Exception;
	
	Collection<ECRReviewVO> findECRControlByUserName(String userName, int firstResult, int maxResult) throws Exception;

	int getECRControlCountByUserName(String userName) throws Exception;

	/**
	 * Creation from a userName string alone.
	 */
	ECRReviewVO addECRControl(String userName) throws Exception;

	void updateECRControl(ECRReviewVO vo) throws Exception;

	void deleteECRControl(String userName) throws Exception;

	/**
	 * Takes one partNumber String; auditPartBomFlag below takes a HashSet of keys.
	 */
	Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForBOM(String partNumber) throws Exception;

	/**
	 * A HashSet collapses duplicate PartPK values under their equals and hashCode before the call.
	 */
	void auditPartBomFlag(HashSet<PartPK> pks) throws Exception;

	Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForPicture(String partNumber) throws Exception;

	/**
	 * Same set rule as the BOM audit: duplicate PartPKs are collapsed.
	 */
	void auditPartPictureFlag(HashSet<PartPK> pks) throws Exception;

	BomApprovalVO getBomApprovalByEmployeeId(String employeeId) throws Exception;
	
	/**
	 * Primitive boolean keyed by employeeId.
	 */
	boolean isBomApprovalExistent(String employeeId) throws Exception;
	
	Collection<BomApprovalVO> findAllBomApprovals(int firstResult, int maxResult) throws Exception;
	
	int getAllBomApprovalsCount() throws Exception;
	
	/**
	 * Creation from an employeeId string alone.
	 */
	BomApprovalVO addBomApproval(String employeeId) throws Exception;
	
	void updateBomApproval(BomApprovalVO vo) throws Exception;

	void deleteBomApproval(String employeeId) throws Exception;

	/**
	 * orderBy is a String; the results are bills, not items.
	 */
	Collection<BillWithPartInfoResult> getBillWithoutItems(String orderBy) throws Exception;

	/**
	 * Bill ids must arrive in an ArrayList.
	 */
	void deleteBillWithoutItems(ArrayList<BillPK> bomIds) throws Exception;

	Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForDrawing(String partNumber) throws Exception;

	/**
	 * HashSet of BB2Part, so duplicates are judged by BB2Part's equals and hashCode.
	 */
	void auditPartDwgFlag(HashSet<BB2Part> parts) throws Exception;

	/**
	 * Scoped by appUserId; getMismatchedPartDrawingWithPartInfoResultsCount takes the same id.
	 */
	Collection<PartDwfWithPartInfoResult> findMismatchedPartDrawingWithPartInfoResults(String appUserId, int start, int length) throws Exception;

	int getMismatchedPartDrawingWithPartInfoResultsCount(String appUserId) throws Exception;

	/**
	 * Two overloads, one without description; the count overloads below mirror them.
	 */
	Collection<PartBasicInfo> findPartBasicInfoToRollUP(String partNumber, int firstResult, int maxResult) throws Exception;

	Collection<PartBasicInfo> findPartBasicInfoToRollUP(String partNumber, String description, int firstResult,
			int maxResult) throws Exception;

	int getPartBasicInfoToRollUPCount(String partNumber) throws Exception;

	int getPartBasicInfoToRollUPCount(String partNumber, String description) throws Exception;

	/**
	 * whether_usable is a primitive flag.
	 */
	Collection<BillPK> getBillPKsToRollUP(String partNumber, boolean whether_usable) throws Exception;

	/**
	 * One BillPK in, a BOMTreeRollUPMap out.
	 */
	BOMTreeRollUPMap getFullBOMTreeRollUPMap(BillPK mtlBillMstrPk) throws Exception;

	Collection<RollUPPartStandardCostResult> getPartsToRollUPunder(BillPK billPk) throws Exception;

	/**
	 * Returns a collection of PartPK values for one part.
	 */
	Collection<PartPK> rollupPartStandardCost(PartPK pk) throws Exception;

	Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForWI(String partNumber) throws Exception;

	/**
	 * Duplicate PartPKs collapse in the HashSet.
	 */
	void auditPartWIFlag(HashSet<PartPK> pks) throws Exception;

	/**
	 * Raw Map again, so its types are unchecked; getPartDwgCount takes the same filters.
	 */
	Collection<PartDwgWithPartInfoResult> findPartDwg(String partNumber,
			String description, String engGroup, String drawingNumber, Map searchedDescriptions, int firstResult,
			int maxResult) throws Exception;

	int getPartDwgCount(String partNumber,
			String description, String engGroup, String drawingNumber, Map searchedDescriptions) throws Exception;
	
	/**
	 * Nine Strings, then two Dates and paging. Misordering same-typed arguments compiles.
	 */
	Collection<LogPartDwgVO> findPartDwgLog(String partNumber, String description, String engGroup, String drawingNumber, String status,
			String operator, String reason, String fileName, String remark, Date startDate, Date endDate, int firstResult, int maxResult) throws Exception;

	int getPartDwgLogCount(String partNumber, String description, String engGroup, String drawingNumber, String status, String operator,
								String reason, String fileName, String remark, Date startDate, Date endDate) throws Exception;
	
	boolean isPartDwgExist(PartDwgPK partDwgPk) throws Exception;

	PartDwgWithPartInfoResult getPartDwgWithPartInfoResult(PartDwgPK partDwgPk) throws Exception;

	/**
	 * Both arguments are Strings, so billPk and fileName can be swapped without a compile error.
	 */
	void upLoadDWG(String billPk, String fileName) throws Exception;

	/**
	 * Returns nothing, unlike downloadFtpDWF, which returns bytes.
	 */
	void downLoadDWG(String fileName) throws Exception;
	
	void deleteFtpDWG(PartDwgAgent pdwgAgent) throws Exception;

    /**
     * includeDeleted is a primitive flag; getPartDwfCount takes the same filters.
     */
    Collection<PartDwfWithPartInfoResult> findPartDwf(String partNumber,
			String description, String engGroup, String drawingNumber, boolean includeDeleted, int firstResult,
			int maxResult) throws Exception;
	
    int getPartDwfCount(String partNumber,
			String description, String engGroup, String drawingNumber, boolean includeDeleted) throws Exception;

    /**
     * dwfStatus is a String paired with the PartPK; the finder below adds paging.
     */
    int getDwfDrawingCountByPartPk(PartPK pk, String dwfStatus) throws Exception;

    Collection<PartDwfWithPartInfoResult> findDwfDrawingByPartPk(PartPK pk, String dwfStatus, int start, int length) throws Exception;

	Collection<LogPartDwfVO> findPartDwfLog(String partNumber, String description, String engGroup, String drawingNumber, String status,
			String operator, String reason, String fileName, String remark, Date startDate, Date endDate, int firstResult, int maxResult) throws Exception;

	int getPartDwfLogCount(String partNumber, String description, String engGroup, String drawingNumber, String status, String operator,
								String reason, String fileName, String remark, Date startDate, Date endDate) throws Exception;

	boolean isPartDwfExist(PartDwfPK partDwfPk) throws Exception;

	PartDwfWithPartInfoResult getPartDwfWithPartInfoResult(PartDwfPK partDwfPk) throws Exception;

	void uploadFtpDWF(PartDwfAgent pdwfAgent) throws Exception;

	/**
	 * Both DWF downloads return the whole file as a byte array in memory.
	 */
	byte[] downloadFtpDWF(PartDwfAgent pdwfAgent) throws Exception;

	byte[] downloadFtpDWFForView(PartDwfAgent pdwfAgent) throws Exception;

	void deleteFtpDWF(PartDwfAgent pdwfAgent) throws Exception;

	/**
	 * FullMatch variant with the same parameter list as findPartDwf.
	 */
	Collection<PartDwfWithPartInfoResult> findPartDwfFullMatch(String partNumber,
			String description, String engGroup, String drawingNumber, boolean includeDeleted, int firstResult,
			int maxResult) throws Exception;
	
    int getPartDwfCountFullMatch(String partNumber,
			String description, String engGroup, String drawingNumber, boolean includeDeleted) throws Exception;

    UnitVO addUnit(UnitVO vo) throws Exception;

	void deleteUnit(UnitVO vo) throws Exception;

	UnitVO updateUnit(UnitVO vo) throws Exception;
	
	/**
	 * Units are keyed by a boxed Long here, but existence is checked by the unitNumber string
	 * below.
	 */
	UnitVO getUnitByPk(Long pk) throws Exception;

	boolean isUnitExist(String unitNumber) throws Exception;
	
	/**
	 * unitNumber filter; getUnitsCount takes the same string.
	 */
	Collection<UnitVO> findUnit(String unitNumber, int firstResult, int maxResult) throws Exception;
	
	int getUnitsCount(String unitNumber) throws Exception;

	void addVendorQtyPrice(VendorQtyPriceVO vo) throws Exception;

	void updateVendorQtyPrice(VendorQtyPriceVO vo) throws Exception;

	/**
	 * Keyed by VendorQtyPricePK; the part-wide delete below takes a BB2Part and vendor id.
	 */
	void deleteVendorQtyPrice(VendorQtyPricePK pk) throws Exception;

	VendorQtyPriceVO getVendorQtyPrice(VendorQtyPricePK pk) throws Exception;
	
	void deleteVendorQtyPrices(BB2Part part, String vendor_id) throws Exception;

	/**
	 * Same BB2Part and vendor_id pair as the bulk delete.
	 */
	Collection<VendorQtyPriceVO> getVendorQtyPrices(BB2Part part, String vendor_id) throws Exception;

	void resetBB2PartAvgCost(BB2Part part) throws Exception;

	EngineeringSharingVO addEngineeringSharing(EngineeringSharingVO vo) throws Exception;

	void updateEngineeringSharing(EngineeringSharingVO vo) throws Exception;
	
	/**
	 * Spelled deleted, and takes only the String key.
	 */
	void deletedEngineeringSharing(String pk) throws Exception;
	
	EngineeringSharingVO getEngineeringSharingsById(String pk) throws Exception;

	/**
	 * Company-id search; getEngineeringSharingByCompanyIdCount takes the same id.
	 */
	Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyId(String companyId, int firstResult, int maxResult)
		throws Exception;

	int getEngineeringSharingByCompanyIdCount(String companyId) throws Exception;

	Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyName(
			String companyName, int firstResult, int maxResult) throws Exception;

	int getEngineeringSharingByCompanyNameCount(String companyName) throws Exception;
	
	EngineeringSharingItemVO addEngineeringSharingItem(EngineeringSharingItemVO vo) throws Exception;

	/**
	 * PartPKs must come in an ArrayList, with the company id after them.
	 */
	void addEngineeringSharingItems(ArrayList<PartPK> pks, String companyId) throws Exception;
	
	void updateEngineeringSharingItem(EngineeringSharingItemVO vo) throws Exception;
	
	void deletedEngineeringSharingItem(EngineeringSharingItemPK pk) throws Exception;
	
	EngineeringSharingItemVO getEngineeringSharingItemByPk(EngineeringSharingItemPK pk) throws Exception;

	/**
	 * Four Strings, then paging. The count below takes three Strings, with no engGroup.
	 */
	Collection<EngineeringSharingItemVO> findEngineeringSharingItemByCompanyId(String companyId, String partNumber, String description, String engGroup, 
			int firstResult, int maxResult) throws Exception;

	int getEngineeringSharingItemByCompanyIdCount(String companyId, String partNumber, String description)
		throws Exception;

	boolean isEngineeringSharingItemExist(EngineeringSharingItemPK pk) throws Exception;

	/**
	 * Five Strings and no return value.
	 */
	void addEngineeringSharingItemsByPart(String partNumber, String description, String engGroup,
		String companyId, String sharingId) throws Exception;

	void deleteEngineeringSharingItemByCompanyId(String companyId) throws Exception;

	/**
	 * Keys must come in an ArrayList.
	 */
	void deletedBatchEngineeringSharingItem(ArrayList<EngineeringSharingItemPK> pks) throws Exception;

	Collection<PartBasicInfo> findPartsByEngineeringSharingRule(String companyId, int firstResult,
				int maxResult) throws Exception;
	
	int getPartsCountByEngineeringSharingRule(String companyId) throws Exception;
	
	/**
	 * The count below is spelled PnAndengGroup and takes the same four Strings.
	 */
	Collection<PartBasicInfo> findEngSharingPartsByPnAndEngGroup(String partNumber, String description, String engGroup, String companyId,
			int firstResult, int maxResult) throws Exception;

	int getEngSharingPartsCountByPnAndengGroup(String partNumber, String description, String engGroup, String companyId) throws Exception;
	
	Collection<String> findAllEngGroupId() throws Exception;

	/**
	 * Overload with a primitive flag; the no-argument form above takes none.
	 */
	Collection<String> findAllEngGroupId(boolean whether_usable) throws Exception;
	
	EngGroupUserVO addEngGroupUser(EngGroupUserVO vo) throws Exception;

	void updateEngGroupUser(EngGroupUserVO vo) throws Exception;

	void deleteEngGroupUser(EngGroupUserPK pk) throws Exception;

	EngGroupUserVO getEngGroupUserByPk(EngGroupUserPK pk) throws Exception;

	/**
	 * Returns a primitive boolean for the composite key.
	 */
	boolean isEngGroupUserExist(EngGroupUserPK pk) throws Exception;

	/**
	 * Two Strings, then paging; the count is spelled Empoyee.
	 */
	Collection<EngGroupUserVO> findEngGroupUserByEmployeeId(String employeeId, String engGroupId, int firstResult, int maxResult)
			throws Exception;

	int getEngGroupUserCountByEmpoyeeId(String employeeId, String engGroupId) throws Exception;

	/**
	 * Takes only a PartPK and no user argument.
	 */
	boolean isCurrentUserHasEngGroupPermission(PartPK pk) throws Exception;
	
	// engineering change documents
	
	Collection<EngineeringChangeDocumentVO> uploadOrUpdateFTPECDoc(MiscDocAgent docAgent) throws Exception;

	/**
	 * Returns the whole document as a byte array.
	 */
	byte[] downloadFTPECDoc(MiscDocAgent docAgent) throws Exception;

	Collection<EngineeringChangeDocumentVO> deleteFTPECDoc(MiscDocAgent docAgent) throws Exception;

	EngineeringChangeDocumentVO getEngineeringChangeDocumentByID(Long id) throws Exception;

	/**
	 * ECR documents follow the same shape as the EC document methods above.
	 */
	Collection<EngineeringChangeRequestDocumentVO> uploadOrUpdateFTPECRDoc(MiscDocAgent docAgent) throws Exception;

	byte[] downloadFTPECRDoc(MiscDocAgent docAgent) throws Exception;

	Collection<EngineeringChangeRequestDocumentVO> deleteFTPECRDoc(MiscDocAgent docAgent) throws Exception;

	EngineeringChangeRequestDocumentVO getEngineeringChangeRequestDocumentByID(Long id) throws Exception;

	// part catagory
	PartCatagoryVO addPartCatagory(PartCatagoryVO vo) throws Exception;
	
	void updatePartCatagory(PartCatagoryVO vo) throws Exception;

	/**
	 * Overloaded with the String version below. A literal null is ambiguous and needs a cast.
	 */
	void deletePartCatagory(PartCatagoryPK id) throws Exception;

	PartCatagoryVO getPartCatagoryByPk(PartCatagoryPK id) throws Exception;

	/**
	 * The String overload of deletePartCatagory; a String argument is bound here, not to the PK
	 * form.
	 */
	void deletePartCatagory(String type) throws Exception;

	Collection<PartCatagoryVO> findAllPartCatagorys() throws Exception;

	Collection<String> findAllBigCatagorys() throws Exception;
	
	/**
	 * Takes the type String and returns plain Strings.
	 */
	Collection<String> findAllSmallCatagorys(String type) throws Exception;
    
    /**
     * Three Strings, then paging; the count below takes the same three.
     */
    Collection<PartOnHandWithPartBasicInfoResult> findNotBillPartsWithOnhandInfo(String partNumber, 
    		String description, String engGroup, int firstResult, int maxResult) throws Exception;
    
    int getNotBillPartsWithOnhandInfoCount(String partNumber, String description, String engGroup) throws Exception;
    
	/**
	 * In-bill counterpart with the same parameter shape as the not-in-bill finder above.
	 */
	Collection<PartOnHandWithPartBasicInfoResult> findInBillPartsWithOnhandInfo(String partNumber, 
    		String description, String engGroup, int firstResult, int maxResult) throws Exception;
    
    int getInBillPartsWithOnhandInfoCount(String partNumber, String description, String engGroup) throws Exception;
    
    /**
     * Long overload: seven Strings, two flags and paging. Only the full argument list selects it
     * over the five-argument form.
     */
    Collection <PartOnHandWithPartBasicInfoResult>findAllPartsWithOnhandInfo(String partNumber, String description, 
    		String engGroup, String onHand, String status, String location, String partType, String sp, String categories, 
    		boolean ownHand, boolean whether_deleted, int firstResult, int maxResult) throws Exception;

	/**
	 * Ten-argument count overload; its last argument is a single primitive flag.
	 */
	int getAllPartsWithOnhandInfoCount(String strPn, String strDesc, String strEngGroup, String onHand,  String strStatus,
			String location, String partType, String sp, String categories, boolean whether_qc)
			throws Exception;
    
	/**
	 * Eight filters, then paging; the count below takes the same eight.
	 */
	Collection<EngineeringSharingImportLogVO> findEngineeringSharingImportLogs(String companyId, String companyName,
	Date fromDate, Date toDate, String fileName, String status, String importedBy,
	String remark, int firstResult, int maxResult) throws Exception;

	int getEngineeringSharingImportLogsCount(String companyId, String companyName,
	Date fromDate, Date toDate, String fileName, String status, String importedBy,
	String remark) throws Exception;

	/**
	 * Takes a whole log VO and returns nothing.
	 */
	void reviewEngineeringSharingImportLog(EngineeringSharingImportLogVO log) throws Exception;

	/**
	 * No arguments and a primitive boolean result.
	 */
	boolean isExistentNotUniqueMpn() throws Exception;
}
