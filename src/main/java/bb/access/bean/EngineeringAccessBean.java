/*
 * Exposes the engineering operations of the EngineeringBox interface for one account: parts and
 * their on-hand stock, traceability, bills of material, engineering change notices and requests,
 * design control, drawings and pictures, units, vendors, materials, cost roll-up and engineering
 * sharing. Each method builds a fresh DAO for a single read or simple write, or a fresh executer
 * for a multi-step business operation. It hands that object the account from getBB2Account(),
 * makes one call and returns the result. Checked DBAccessException and BizException are rethrown
 * wrapped in InvokeException. Paged listings come in pairs: a find method taking firstIndex and
 * maxLength, and a count method taking the same filters.
 */
package bb.access.bean;

import bb.access.dao.BB2CommonDao;
import bb.access.dao.BillDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.ECRequestDao;
import bb.access.dao.EngineeringChangeDao;
import bb.access.dao.EngineeringDCDao;
import bb.access.dao.EngineeringDrawingDao;
import bb.access.dao.EngineeringSharingDao;
import bb.access.dao.PartDao;
import bb.access.dao.PartMaterialDao;
import bb.access.dao.PartPictureDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.TempPartsToDeleteDao;
import bb.access.dao.TraceableDao;
import bb.access.dao.UnitDao;
import bb.access.dao.VendorQtyPriceDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.DwgUploadSettings;
import bb.biz.CommonUtil;
import bb.biz.company.executer.AuditPartBomExecuter;
import bb.biz.company.executer.AuditPartDrawingExecuter;
import bb.biz.company.executer.AuditPartPictureExecuter;
import bb.biz.company.executer.AuditPartWIExecuter;
import bb.biz.company.executer.GetBillWithoutItemsExecuter;
import bb.biz.company.executer.GetPartToAuditBOMExecuter;
import bb.biz.company.executer.GetPartToAuditDrawingExecuter;
import bb.biz.company.executer.GetPartToAuditPictureExecuter;
import bb.biz.company.executer.GetPartToAuditWIExecuter;
import bb.biz.company.executer.RemoveBillWithoutItemsExecuter;
import bb.biz.eng.executer.AddBomApprovalExecuter;
import bb.biz.eng.executer.AddBomExecuter;
import bb.biz.eng.executer.AddDesignControlExecuter;
import bb.biz.eng.executer.AddEcnApproveExecuter;
import bb.biz.eng.executer.AddEcnExecuter;
import bb.biz.eng.executer.AddEcrApproveExecuter;
import bb.biz.eng.executer.AddEcrExecuter;
import bb.biz.eng.executer.AddEngGroupUserExecuter;
import bb.biz.eng.executer.AddEngineeringSharingExecuter;
import bb.biz.eng.executer.AddEngineeringSharingItemByPartExecuter;
import bb.biz.eng.executer.AddEngineeringSharingItemExecuter;
import bb.biz.eng.executer.AddEngineeringSharingItemsExecuter;
import bb.biz.eng.executer.AddPartExecuter;
import bb.biz.eng.executer.AddPartMaterialExecuter;
import bb.biz.eng.executer.AddPartPictureExecuter;
import bb.biz.eng.executer.AddPartVendorExecuter;
import bb.biz.eng.executer.AddTraceableCategoriesExecuter;
import bb.biz.eng.executer.AddTraceableSpecsExecuter;
import bb.biz.eng.executer.ApproveBillExecuter;
import bb.biz.eng.executer.ApproveECNExecuter;
import bb.biz.eng.executer.ApproveECRExecuter;
import bb.biz.eng.executer.BatchUpdatePartOnhandsExecuter;
import bb.biz.eng.executer.CopyBOMExecuter;
import bb.biz.eng.executer.CopyEcrToEcnExecuter;
import bb.biz.eng.executer.CopyPartExecuter;
import bb.biz.eng.executer.CopyPartMaterialExecuter;
import bb.biz.eng.executer.DeleteEngGroupExecuter;
import bb.biz.eng.executer.DeleteEngineeringSharingExecuter;
import bb.biz.eng.executer.DeletePartMaterialExecuter;
import bb.biz.eng.executer.DeletePartPictureExecuter;
import bb.biz.eng.executer.DeletePartSecurityLevelExecuter;
import bb.biz.eng.executer.DeletePartTraceableExecuter;
import bb.biz.eng.executer.DeleteTraceableCategoriesExecuter;
import bb.biz.eng.executer.DeleteTraceableSpecsExecuter;
import bb.biz.eng.executer.EnableReplacePartFromBOMExecuter;
import bb.biz.eng.executer.FindPartsToDeleteByPnsExecuter;
import bb.biz.eng.executer.GetPartsToRollUPExecuter;
import bb.biz.eng.executer.GetRecursiveBillExecuter;
import bb.biz.eng.executer.InitPartManufacturerVoByAddressIdExecuter;
import bb.biz.eng.executer.InitPartVendorVoByAddressIdExecuter;
import bb.biz.eng.executer.ReplacePartForBOMExecuter;
import bb.biz.eng.executer.RollupStdCostExecuter;
import bb.biz.eng.executer.UpdateBomApprovalExecuter;
import bb.biz.eng.executer.UpdateBomExecuter;
import bb.biz.eng.executer.UpdateDeletedFlagExecuter;
import bb.biz.eng.executer.UpdateDesignControlExecuter;
import bb.biz.eng.executer.UpdateEcnExecuter;
import bb.biz.eng.executer.UpdateEcrExecuter;
import bb.biz.eng.executer.UpdateEngGroupUserExecuter;
import bb.biz.eng.executer.UpdateEngineeringSharingExecuter;
import bb.biz.eng.executer.UpdateEngineeringSharingItemExecuter;
import bb.biz.eng.executer.UpdatePartEngGroupAndLevelExecuter;
import bb.biz.eng.executer.UpdatePartExecuter;
import bb.biz.eng.executer.UpdatePartInventoryExecuter;
import bb.biz.eng.executer.UpdatePartManufacturerExecuter;
import bb.biz.eng.executer.UpdatePartMaterialExecuter;
import bb.biz.eng.executer.UpdatePartOnhandsExecuter;
import bb.biz.eng.executer.UpdatePartTraceableExecuter;
import bb.biz.eng.executer.UpdatePartTypeExecuter;
import bb.biz.eng.executer.UpdatePartVendorExecuter;
import bb.biz.eng.executer.UpdatePartVendorsExecuter;
import bb.biz.eng.executer.UpdateTraceableCategoriesExecuter;
import bb.biz.eng.executer.UpdateTraceableSpecsExecuter;
import bb.common.BB2DoubleString;
import bb.common.BB2Part;
import bb.common.BB2Picture;
import bb.common.BIZReason;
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
import bb.common.BizException;
import bb.common.BomApprovalVO;
import bb.common.BomWithOEMResult;
import bb.common.DBAccessException;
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
import bb.common.InvokeException;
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
import bb.common2.BB2Account;
import bb.doc.FTPDesignControlDocumentDeleteExecuter;
import bb.doc.FTPDesignControlDocumentDownloadExecuter;
import bb.doc.FTPDesignControlDocumentUploadExecuter;
import bb.doc.FTPDwfDeleteExecuter;
import bb.doc.FTPDwfDownloaderExecuter;
import bb.doc.FTPDwfUploaderExecuter;
import bb.doc.FTPDwgDeleteExecuter;
import bb.doc.FTPECDocDeleteExecuter;
import bb.doc.FTPECDocDownloadExecuter;
import bb.doc.FTPECDocUploadExecuter;
import bb.doc.FTPECRDocDeleteExecuter;
import bb.doc.FTPECRDocDownloadExecuter;
import bb.doc.FTPECRDocUploadExecuter;
import bb.doc.FTPPartPictureDeleteExecuter;
import bb.doc.FTPPartPictureDownloadAllExecuter;
import bb.doc.FTPPartPictureDownloadMainExecuter;
import bb.doc.FTPPartPictureUploadExecuter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class EngineeringAccessBean extends BasicBean implements EngineeringBox {
	
	/**
	 * The account goes to BasicBean, and every method reads it back through getBB2Account()
	 * instead of keeping a copy. The account given here therefore decides whose user name,
	 * language and employee id reach the DAOs and executers.
	 */
	public EngineeringAccessBean(BB2Account user){
		super(user);
	}

	/**
	 * Reads the account's language on each call and passes it with the key, so the on-hand view
	 * comes back in the language of the account that owns this bean. A DBAccessException from the
	 * DAO reaches the caller wrapped in InvokeException.
	 */
	public PartWithOnhandsVO getPartWithOnhands(PartPK partPk) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartWithOnhands(partPk, 
					getBB2Account().getLanguage());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Hands the whole part-with-onhands object to UpdatePartOnhandsExecuter and ignores its return
	 * value. A BizException is wrapped. Unchecked exceptions pass through unchanged because only
	 * BizException is caught.
	 */
	public void updatePartWithOnhands(PartWithOnhandsVO partWithOnhandsVO) throws InvokeException {
		try {
			new UpdatePartOnhandsExecuter(partWithOnhandsVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		} 
	}

	/**
	 * Sends every entry of the map (part key to its set of on-hand records) through one
	 * BatchUpdatePartOnhandsExecuter run, instead of calling updatePartWithOnhands once per part.
	 * An empty map is passed on as is, and the executer decides what that means.
	 */
	public void batchUpdatePartWithOnhands(Map<PartPK, HashSet<PartOnhandVO>> allPartWithOnhands) 
		throws InvokeException {
		try {
			new BatchUpdatePartOnhandsExecuter(allPartWithOnhands, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		} 
	}

	/**
	 * Delegates to PartDao.isPartExistent, which is a different DAO method from the isPartExist
	 * used just below. This bean adds no logic to either, so any difference between their answers
	 * comes from the DAO.
	 */
	public boolean isPartExistent(PartPK pk) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).isPartExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same wrapping as isPartExistent, but it calls PartDao.isPartExist. Keep the two apart when
	 * editing, because callers may depend on whichever DAO query they picked.
	 */
	public boolean isPartExist(PartPK pk) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).isPartExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Despite the name, it returns full PartVO objects from the DAO, not bare keys. The partNumber
	 * string is passed through untouched, so the DAO alone decides whether matching is exact or by
	 * pattern.
	 */
	public Collection<PartVO> findPartPKByPartNumber(String partNumber)
			throws InvokeException {
		try {
			
			return new PartDao(getBB2Account()).findPartPKByPartNumber(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

	/**
	 * Pair this with getPartsCountByPK using the same key, so the total shown agrees with the
	 * pages. Example: a count of 45 with maxLength 20 means three pages holding 20, 20 and 5 rows.
	 */
	public Collection<PartVO> findPartsByPK(PartPK partPK, int firstIndex, int maxLength) 
		throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByPK(partPK, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	/**
	 * Counts what findPartsByPK would return across all pages. It takes no paging arguments, only
	 * the key.
	 */
	public int getPartsCountByPK(PartPK partPK) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByPK(partPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

	/**
	 * Pulls part number, part type, revision, engineering group and description out of partVO and
	 * passes them beside the whole VO to AddPartExecuter. partVO.getPk() is called twice, so a VO
	 * without a key fails with NullPointerException before the executer runs. That exception is
	 * not wrapped, because only BizException is caught. The executer's result is cast to PartPK.
	 */
	public PartPK addPart(PartVO partVO) throws InvokeException {
		try {
			return (PartPK) new AddPartExecuter(partVO, partVO.getPk()
					.getPartNumber(), partVO.getPk().getPartType(), partVO
					.getRevision(), partVO.getEngGroup(), partVO
					.getDescription(), getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		} 
	}
	
	/**
	 * The executer's result is cast to PartPK. A result of any other type throws
	 * ClassCastException, which falls outside the BizException catch and reaches the caller
	 * unwrapped.
	 */
	public PartPK updatePart(PartVO partVO) throws InvokeException {
		try {
			return (PartPK)new UpdatePartExecuter(partVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		} 
	}

	
	/**
	 * Passes both the current key and the wanted key to UpdatePartTypeExecuter in a single run.
	 * The key it returns is cast to PartPK and handed back to the caller.
	 */
	public PartPK updatePartType(PartPK oldPartPk, PartPK newPartPk)
			throws InvokeException {
		try {
			return (PartPK) new UpdatePartTypeExecuter(oldPartPk, newPartPk,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Sends both flags and the account's user name to the DAO in one call, so the two flags are
	 * written by the same statement path. No executer runs, so only the checks inside
	 * PartDao.updateSaleableFlag apply.
	 */
	public void updateSaleableFlag(PartPK pk, boolean saleable, boolean salesDWG)
			throws InvokeException {
		try {
			new PartDao(getBB2Account()).updateSaleableFlag(pk, saleable, salesDWG, getBB2Account()
					.getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The deleted flag goes through UpdateDeletedFlagExecuter, not straight to the DAO as the
	 * saleable flag does, so executer-level business rules apply here. isDeleted is forwarded
	 * unchanged.
	 */
	public void updateDeletedFlag(PartPK pk, boolean isDeleted)
			throws InvokeException {
		try {
			new UpdateDeletedFlagExecuter(pk, isDeleted, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs FindPartsToDeleteByPnsExecuter on the given numbers and type and returns nothing. The
	 * listings below cover open purchase, sales and work order items, temporary parts and BOMs to
	 * delete, and they take only paging arguments. So the set of parts they report on is held
	 * outside this bean rather than passed in by the caller.
	 */
	public void initPartsToDeleteByPns(String[] partNumbers, String partType)
			throws InvokeException {
		try {
			new FindPartsToDeleteByPnsExecuter(partNumbers, partType, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		} 
		
	}

	/**
	 * Returns one page of purchase-order items that are not closed and that refer to parts in the
	 * to-delete set. Pair it with getPartsToDeleteInPoCount.
	 */
	public Collection<PurchaseOrderItemListResult> findPartsToDeleteInPo(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findNotClosedPoItemByToDeletedPartPks(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	/**
	 * Total for findPartsToDeleteInPo. Neither query takes filters, so the two stay in step only
	 * while the underlying data does not change between the calls.
	 */
	public int getPartsToDeleteInPoCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getNotClosedPoItemByToDeletedPartPksCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	/**
	 * Sales-order counterpart of findPartsToDeleteInPo. It uses SalesOrderDao and pages the same
	 * way.
	 */
	public Collection<SalesOrderItemListResult> findPartsToDeleteInSo(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findNotClosedSoItemByToDeletedPartPks(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	/**
	 * Total for findPartsToDeleteInSo. It takes no arguments, matching the unfiltered list.
	 */
	public int getPartsToDeleteInSoCount() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getNotClosedSoItemByToDeletedPartPksCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}
	
	/**
	 * The three text filters and the paging values go to PartDao unchanged, so the DAO decides how
	 * blank or null filters behave. A second overload further down takes a part-number pair and
	 * more filters.
	 */
	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsWithOnhandInfo(
			String partNumber, String partDescription, String partType, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllPartsWithOnhandInfo(
					partNumber, partDescription, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	/**
	 * Count partner of the five-argument findAllPartsWithOnhandInfo. Pass the same number,
	 * description and type, or the total will not match the pages.
	 */
	public int getAllPartsWithOnhandInfoCount(String partNumber,
			String partDescription, String partType) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getAllPartsWithOnhandInfoCount(
					partNumber, partDescription, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lists work-order item detail for the to-delete set. It uses WorkOrderDao rather than
	 * PartDao.
	 */
	public Collection<WorkOrderItemPartDetail> findPartsToDeleteInWoItemDetail(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findNotClosedWoItemPartDetail(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	/**
	 * Total for findPartsToDeleteInWoItemDetail. Like the PO and SO counts, it has no filters.
	 */
	public int getPartsToDeleteInWoItemDetailCount() throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getNotClosedWoItemPartDetailCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	/**
	 * Calls PartDao.findAllTempToDeleteParts. The bean only renames that call and adds no logic.
	 */
	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsToDelete(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllTempToDeleteParts(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllPartsToDelete, taken from the DAO's temporary to-delete count.
	 */
	public int getAllPartsToDeleteCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getAllTempToDeletePartsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes the account language along with the paging values, so BOM rows come back in that
	 * language. The count method below needs no language.
	 */
	public Collection<BillOnHandWithPartInfoResult> findAllBomsToDelete(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).findAllBomTempToDelete(
					firstIndex, maxLength, getBB2Account().getLanguage());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllBomsToDelete. The language argument is not needed to count rows.
	 */
	public int getAllBomsToDeleteCount() throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getAllBomTempToDeleteCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Returns whatever UpdatePartInventoryExecuter produces, cast to PartInventoryVO. That object
	 * is a separate reference from partInvVO unless the executer returns the very same instance.
	 */
	public PartInventoryVO updatePartInventory(PartInventoryVO partInvVO) throws InvokeException {
		try {
			return (PartInventoryVO) new UpdatePartInventoryExecuter(partInvVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		} 
	}

	/**
	 * Engineering group and level id change together in one executer run keyed by the part.
	 * batchUpdatePartsEngGroup below changes only the group, for many parts, through the DAO.
	 */
	public void updatePartEngGroupAndLevel(PartPK pk, String engGroup, String levelId)
			throws InvokeException {
		try {
			new UpdatePartEngGroupAndLevelExecuter(pk, engGroup, levelId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		} 
	}
	
	/**
	 * Builds CopyPartExecuter from the source key, new revision, unit, description, a suggested
	 * key and the onlyChangeParType switch, and returns the copy cast to PartVO. All arguments
	 * pass through untouched, so the executer decides which of them may be null.
	 */
	public PartVO copyPart(PartPK pk, String rev, String partUnit, String description, PartPK suggestedPk, 
			boolean onlyChangeParType) throws InvokeException {
		try {
			return (PartVO) new CopyPartExecuter(
					pk, rev, partUnit, description, suggestedPk, onlyChangeParType, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		} 
	}

	/**
	 * Reads a single part by key straight from PartDao.getPartByPk. No executer runs in this bean.
	 */
	public PartVO findPart(PartPK pk) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}
	
	/**
	 * For security levels, add, update and all lookups go straight to PartDao, while delete goes
	 * through DeletePartSecurityLevelExecuter. Only deletion passes through executer logic. The
	 * add returns the VO given back by the DAO.
	 */
	public PartSecurityLevelVO addPartSecurityLevel(PartSecurityLevelVO vo)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).addPartSecurityLevel(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the VO through the DAO and returns nothing, so callers needing the stored state must
	 * read it again.
	 */
	public void updatePartSecurityLevel(PartSecurityLevelVO vo)
			throws InvokeException {
		try {
			new PartDao(getBB2Account()).updatePartSecurityLevel(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Uses this.getBB2Account(), which is the same account the other methods read without the this
	 * prefix.
	 */
	public void deletePartSecurityLevel(String id) throws InvokeException {
		try {
			new DeletePartSecurityLevelExecuter(id, this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one security level by its String id.
	 */
	public PartSecurityLevelVO getPartSecurityLevelByPk(String id)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartSecurityLevelByPK(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages security levels filtered by id. Pass the same id to getPartSecurityLevelByIdCount for
	 * the total.
	 */
	public Collection<PartSecurityLevelVO> findPartSecurityLevelById(String id,
			int fromIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartSecurityLevelList(
					id, fromIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findPartSecurityLevelById.
	 */
	public int getPartSecurityLevelByIdCount(String id) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartSecurityLevelListCount(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered paging over all security levels. fromIndex plays the role that firstIndex plays
	 * elsewhere.
	 */
	public Collection<PartSecurityLevelVO> findAllPartSecurityLevel(
			int fromIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllPartSecurityLevel(
					fromIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllPartSecurityLevel.
	 */
	public int getAllPartSecurityLevelCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getAllPartSecurityLevelCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Engineering groups follow the same split as security levels: the DAO handles add, update and
	 * reads, and DeleteEngGroupExecuter handles delete.
	 */
	public EngGroupVO addEngGroup(EngGroupVO vo) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).addEngGroup(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes through the DAO only. There is no executer step for updates.
	 */
	public void updateEngGroup(EngGroupVO vo) throws InvokeException {
		try {
			new PartDao(getBB2Account()).updateEngGroup(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion runs through DeleteEngGroupExecuter, using the same account reference as the rest
	 * of the bean.
	 */
	public void deleteEngGroup(String id) throws InvokeException {
		try {
			new DeleteEngGroupExecuter(id, this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one group by id.
	 */
	public EngGroupVO getEngGroupByPK(String id) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getEngGroupByPK(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered page of groups. getAllEngGroupCount gives the matching total.
	 */
	public Collection<EngGroupVO> findAllEngGroup(int fromIndex, int maxLength)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllEngGroup(fromIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllEngGroup.
	 */
	public int getAllEngGroupCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getAllEngGroupCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Page filtered by id. Pair it with getEngGroupListCount using the same id.
	 */
	public Collection<EngGroupVO> findEngGroupListById(String id,
			int fromIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findEngGroupList(id,
					fromIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findEngGroupListById.
	 */
	public int getEngGroupListCount(String id) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getEngGroupListCount(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Yes/no check by group id. The DAO answers it on its own.
	 */
	public boolean isEngGroupExistent(String id) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).isEngGroupExistent(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
// FTP Image upload
	@SuppressWarnings("unchecked")
	public Collection<BB2Picture> downloadAllPartPictureByPk(MiscDocAgent agent)
			throws InvokeException {
		// Calls setControlNumber(1L) on the agent the caller passed in, before running the
		// download. Because it is the same object, the caller sees that change afterwards. The
		// catch takes any Exception, so a ClassCastException from the raw Collection cast also
		// comes back wrapped. The cast does not check that the elements are BB2Picture.
		try {
			agent.setControlNumber(1L);
			return (Collection)(new FTPPartPictureDownloadAllExecuter(agent, this.getBB2Account()).execute());
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	public BB2Picture downloadMainPartPicture(MiscDocAgent agent)
			throws InvokeException {
		// Catches Exception rather than BizException, so failures of any kind, including a failed
		// BB2Picture cast, reach the caller as InvokeException.
		try {
			return (BB2Picture) new FTPPartPictureDownloadMainExecuter(agent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Upload catches only BizException, unlike the two download methods above. An unchecked
	 * failure reaches the caller unwrapped.
	 */
	public void uploadPartPicture(MiscDocAgent agent) throws InvokeException {
		try {
			new FTPPartPictureUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This overload deletes through the FTP executer using an agent. The Long overload below
	 * deletes by picture id through DeletePartPictureExecuter.
	 */
	public void deletePartPicture(MiscDocAgent agent) throws InvokeException {
		try {
			new FTPPartPictureDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Reads picture records from PartPictureDao. The broad Exception catch wraps runtime failures
	 * as well as DBAccessException.
	 */
	public Collection<PartPictureVO> getPartPictureByPk(PartPK pk) throws InvokeException {
		try {
			return new PartPictureDao(getBB2Account()).findPartPicturesByPk(pk);
		} catch (Exception e) {
			throw new InvokeException(e);
		}	
	}
	
	/**
	 * Reads the main picture record for the part, with the same broad catch as getPartPictureByPk.
	 */
	public PartPictureVO getMainPartPicture(PartPK pk) throws InvokeException {
		try {
			return new PartPictureDao(getBB2Account()).getMainPartPicture(pk);
		} catch (Exception e) {
			throw new InvokeException(e);
		}	
	}
	
	/**
	 * Adds the picture record through AddPartPictureExecuter. This path is separate from the FTP
	 * upload above, and the bean does not link the two calls.
	 */
	public void addPartPicture(PartPictureVO pictureVO) throws InvokeException {
		try {
			new AddPartPictureExecuter(pictureVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}	
	}

	/**
	 * The id overload of deletePartPicture. It goes through an executer, not through the FTP
	 * delete.
	 */
	public void deletePartPicture(Long pictureId) throws InvokeException {
		try {
			new DeletePartPictureExecuter(pictureId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only the picture id is passed, so the DAO works out from that id which part's main picture
	 * is affected.
	 */
	public void resetMainPartPicture(Long pictureId) throws InvokeException {
		try {
			new PartPictureDao(getBB2Account()).resetMainPartPicture(pictureId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages over all parts as PartBasicInfo. getAllPartsCount gives the total.
	 */
	public Collection<PartBasicInfo> findAllParts(int firstIndex, int maxLength) 
		throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllParts(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllParts.
	 */
	public int getAllPartsCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getAllPartsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Number lookup with a pattern and a type. The no-argument overload below returns numbers with
	 * no filter.
	 */
	public Collection<BB2DoubleString> findAllPartNumbers(String partLike, String partType)
		throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllPartNumbers(partLike, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Takes no filter or paging, so the whole list comes back as one collection whose size grows
	 * with the part table.
	 */
	@Override
	public Collection<BB2DoubleString> findAllPartNumbers() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllPartNumbers();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

/**
 * The bean name says PartLike, but the DAO call is findPartsByPn. partLike and partType pass
 * through unchanged, and getPartsCountByPartLike gives the total.
 */
@Override
	public Collection<PartBasicInfo> findPartsByPartLike(String partLike, String partType, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByPn(partLike, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findPartsByPartLike. It uses the same pattern and type.
	 */
	public int getPartsCountByPartLike(String partLike, String partType) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByPn(partLike, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages over parts on hold. getPartsCountByOnHold gives the total.
	 */
	public Collection<PartBasicInfo> findPartsOnHold(int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsOnHold(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findPartsOnHold.
	 */
	public int getPartsCountByOnHold() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByOnHold();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes listPricePercent into the query along with the commodity code pattern, and rows come
	 * back as PartBasicInfoWithNewListPrice. The count method below takes the same two values.
	 */
	public Collection<PartBasicInfoWithNewListPrice> findPartsByPartCommodityCode(
			BigDecimal listPricePercent, String commodityCodeLike, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByCommodityCode(
					listPricePercent, commodityCodeLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the name, it returns the count that matches findPartsByPartCommodityCode for the
	 * same percent and pattern.
	 */
	public int getPartsByPartCommodityCode(BigDecimal listPricePercent, String commodityCodeLike)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByCommodityCode(
					listPricePercent, commodityCodeLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sends the percent and pattern to PartDao.updatePartsListPrice in one call. The price log is
	 * written by batchInsertListPriceLog, a separate call with its own DAO instance. A caller
	 * wanting both must pass the same percent and pattern to each, because nothing in this bean
	 * ties the two together.
	 */
	public void batchUpdatePartsListPrice(BigDecimal percent, String commodityCodeLike)
			throws InvokeException {
		try {
			new PartDao(getBB2Account()).updatePartsListPrice(percent,
					commodityCodeLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Companion to batchUpdatePartsListPrice, taking identical arguments. This bean imposes no
	 * order between the two calls.
	 */
	public void batchInsertListPriceLog(BigDecimal percent, String commodityCodeLike)
			throws InvokeException {
		try {
			new PartDao(getBB2Account()).insertListPriceLog(percent,
					commodityCodeLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes both the current and the proposed engineering group, so rows come back as
	 * PartBasicInfoWithNewEngGroup. The count partner is getPartsByPartEngGroup.
	 */
	public Collection<PartBasicInfoWithNewEngGroup> findPartsByPartEngGroup(
			String partNumber, String partType, String engGroup, String newEngGroup, 
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByPartEngGroup(partNumber, partType, 
					engGroup, newEngGroup, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns an int count despite its find-like name. Pass the same four filters as
	 * findPartsByPartEngGroup.
	 */
	public int getPartsByPartEngGroup(String partNumber, String partType, String engGroup,
			String newEngGroup) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByPartEngGroup(partNumber, partType, 
					engGroup, newEngGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sends number, type, old group and new group to a single DAO batch call. This bypasses the
	 * executer that updatePartEngGroupAndLevel uses for a single part.
	 */
	public void batchUpdatePartsEngGroup(String partNumber, String partType, String oldEngGroup,
			String newEngGroup) throws InvokeException {
		try {
			new PartDao(getBB2Account()).batchUpdatePartsEngGroup(partNumber, partType, oldEngGroup, 
					newEngGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	/**
	 * The raw Map moreParameters passes through untyped and unchanged along with a language code.
	 * Any extra filter keys it carries are interpreted only by PartDao.
	 */
	@Override
	public Collection<PartBasicInfo> findPartsByDescriptionInside(String partNumberLike, String partType, 
			String descriptionLike, String languageCode, Map moreParameters, int firstIndex, int maxLength)
		throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByDescriptionInside(partNumberLike, partType, 
					descriptionLike, languageCode, moreParameters, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findPartsByDescriptionInside. Give it the same map so both queries see the
	 * same extra filters.
	 */
	@Override
	public int getPartsCountByDescriptionInside(String partNumberLike, String partType, 
			String descriptionLike, String languageCode, Map moreParameters) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByDescriptionInside(
					partNumberLike, partType, descriptionLike, languageCode, moreParameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prefix search on description, paged. getPartsCountByDescriptionStart gives the total.
	 */
	@Override
	public Collection<PartBasicInfo> findPartsByDescriptionStart(String descriptionStart,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByDescriptionStart(
					descriptionStart, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findPartsByDescriptionStart, taking the same prefix.
	 */
	@Override
	public int getPartsCountByDescriptionStart(String descriptionStart) 
		throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByDescriptionStart(descriptionStart);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * The eleven String filters and the paging values go to PartDao in declaration order. Because
	 * every filter is a String, swapping two of them still compiles. Keep the order identical to
	 * getPartsCountByPartAndDesc.
	 */
	public Collection<PartBasicInfo> findPartsByPartAndDesc(String fPn,
        String tPn, 
        String pType, 
        String descLike, 
        String modelNumLike, 
        String ccLike, 
        String pcLike, 
        String language, 
        String org,
        String pLevel,
        String makeBuy, 
        int firstIndex, 
        int maxLength)
	throws InvokeException
	{
		try {
			return new PartDao(getBB2Account()).findPartsByPartAndDesc(
			    fPn, tPn, pType, descLike, modelNumLike, ccLike, pcLike, 
			    language, org, pLevel, makeBuy, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Takes the same eleven filters in the same order as findPartsByPartAndDesc, without paging.
	 */
	public int getPartsCountByPartAndDesc(String fPn, String tPn, String pType, String descLike,
        String modelNumLike, String ccLike, String pcLike, String language, String org, 
        String pLevel, String makeBuy) 
	throws InvokeException
	{
		try {
			return new PartDao(getBB2Account()).getPartsCountByPartAndDesc(
			  fPn, tPn, pType, descLike, modelNumLike, ccLike, pcLike, language, org, pLevel, makeBuy);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Maps to PartDao.findParts with a fixed false as its third argument. The count method passes
	 * the same false as its last argument. The two describe the same query only while those
	 * constants agree.
	 */
	public Collection<PartBasicInfo> findPartsByDescriptionAndLang(String[] descriptions, String language, 
			Map moreParameter, int fromIndex, int maxLength)
		throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findParts(descriptions, language, false,
					moreParameter, fromIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findPartsByDescriptionAndLang. Here the fixed false comes after the map
	 * rather than before it.
	 */
	public int getPartsCountsByDescriptionAndLang(String[] description, 
			String language, Map moreParamters) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountsByDescriptionAndLang(description, 
					language, moreParamters, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prepends '%' to pn before calling the same DAO method that
	 * findPartsByManufacturerPnStartWith calls with the value as given, and that prefix is the
	 * only difference between them. For pn "ABC" the DAO receives "%ABC". Through Java string
	 * concatenation, a null pn becomes "%null".
	 */
	public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerPn(String pn,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByManufacturerPn("%"+pn, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Applies the same '%' prefix as findPartsByManufacturerPn, so its total lines up with those
	 * pages.
	 */
	public int getPartsCountByManufacturerPn(String pn) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByManufacturerPn("%"+pn);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes manufacturerPn unchanged. Compare findPartsByManufacturerPn, which adds a leading
	 * '%'.
	 */
	public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerPnStartWith(
			String manufacturerPn, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByManufacturerPn(
					manufacturerPn, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Count partner of findPartsByManufacturerPnStartWith, with no prefix added.
	 */
	public int getPartsCountByManufacturerPnStartWith(String manufacturerPn)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByManufacturerPn(manufacturerPn);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks parts up by manufacturer id, paged. getPartsCountByManufacturerId with the same id
	 * gives the total.
	 */
	public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerId(
			String manufacturerId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByManufacturerId(
					manufacturerId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findPartsByManufacturerId.
	 */
	public int getPartsCountByManufacturerId(String manufacturerId) 
		throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByManufacturerId(manufacturerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
  //                 Traceable                             
	public TraceableCategoriesVO addTraceableCategories(
			TraceableCategoriesVO traceableCategoriesVO)
			throws InvokeException {
		// For traceable categories and specs, add and update go through executers whose results
		// are cast back to the VO type. Delete has two paths: a VO overload that calls
		// TraceableDao directly, and an id overload that uses an executer.
		try {
			return (TraceableCategoriesVO)(new AddTraceableCategoriesExecuter(traceableCategoriesVO, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}		
	}

	public TraceableCategoriesVO updateTraceableCategories(
			String origTraceableCategoryID,
			TraceableCategoriesVO traceableCategoriesVO)
			throws InvokeException {
		try {
			// The original id is passed apart from the VO, so the executer receives the old id
			// alongside a VO that may carry a different id.
			return (TraceableCategoriesVO)(new UpdateTraceableCategoriesExecuter(origTraceableCategoryID, traceableCategoriesVO, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteTraceableCategories(
			TraceableCategoriesVO traceableCategoriesVO)
			throws InvokeException {
		try {
			// VO overload. It deletes straight through TraceableDao with no executer logic.
			new TraceableDao(getBB2Account()).deleteTraceableCategories(traceableCategoriesVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteTraceableCategories(String id) throws InvokeException {
		try {
			// Id overload. DeleteTraceableCategoriesExecuter runs instead of the DAO, so the two
			// deletes do not share the same checks.
			new DeleteTraceableCategoriesExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Reads one category by its String id.
	 */
	public TraceableCategoriesVO getTraceableCategoriesByPk(String traceableCategoryID)
			throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).getTraceableCategoriesByPk(traceableCategoryID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by id. Whether the category is in use is a separate query, made by the
	 * method below.
	 */
	public boolean isTraceableCategoriesIDExist(String traceableCategoryID)
			throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).isTraceableCategoriesIDExist(traceableCategoryID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Answers from its own DAO query, separate from the existence check. Both return plain
	 * booleans.
	 */
	public boolean isTraceableCategoriesIDUsed(String traceableCategoryID)
			throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).isTraceableCategoriesIDUsed(traceableCategoryID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered page of categories. getAllTraceableCategoriesCount gives the total.
	 */
	public Collection<TraceableCategoriesVO> findAllTraceableCategories(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).findAllTraceableCategories(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Queries through PartDao, not TraceableDao. isAdmin is an int, and the two arrays filter by
	 * category ids and specification ids. Count with getTraceableCategoriesByPartCount using the
	 * same arrays.
	 */
	public Collection<PartTraceableResult> findTraceableCategoriesByPart(
			String partnumber, String parttype, int isAdmin, String[] categoryID,
	        Short[] traceableSpcificationId, int firstIndex, int maxLength) 
		throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findTraceableCategoriesByPart(
					partnumber, parttype, isAdmin, categoryID, traceableSpcificationId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Takes the same five filters as findTraceableCategoriesByPart. Passing different arrays makes
	 * the total disagree with the pages.
	 */
	@Override
	public int getTraceableCategoriesByPartCount(
			String partnumber, String parttype, int isAdmin, String[] categoryID, Short[] traceableSpcificationId) 
		throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getTraceableCategoriesByPartCount(partnumber, 
					parttype, isAdmin, categoryID, traceableSpcificationId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllTraceableCategories.
	 */
	public int getAllTraceableCategoriesCount() throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).getAllTraceableCategoriesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer's result is cast to TraceableSpecsVO. A BizException from it is wrapped.
	 */
	public TraceableSpecsVO addTraceableSpecs(TraceableSpecsVO traceableSpecsVO)
			throws InvokeException {
		try {
			return (TraceableSpecsVO)(new AddTraceableSpecsExecuter(traceableSpecsVO, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}		
	}

	/**
	 * Spec ids are Short here, unlike the String category ids. The original id travels beside the
	 * VO, as in updateTraceableCategories.
	 */
	public TraceableSpecsVO updateTraceableSpecs(Short origTraceableSpecsID,
			TraceableSpecsVO traceableSpecsVO) throws InvokeException {
		try {
			return (TraceableSpecsVO)(new UpdateTraceableSpecsExecuter(origTraceableSpecsID, traceableSpecsVO, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}		
	}

	public void deleteTraceableSpecs(TraceableSpecsVO traceableSpecsVO)
			throws InvokeException {
		try {
			// Direct DAO delete by VO. The Short overload below uses DeleteTraceableSpecsExecuter
			// instead.
			new TraceableDao(getBB2Account()).deleteTraceableSpecs(traceableSpecsVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

	public void deleteTraceableSpecs(Short id) throws InvokeException {
		try {
			// Executer-based delete by Short id.
			new DeleteTraceableSpecsExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one spec by its Short id.
	 */
	public TraceableSpecsVO getTraceableSpecsByPk(Short traceableSpecsID)
			throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).getTraceableSpecsByPk(traceableSpecsID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check for a spec id.
	 */
	public boolean isTraceableSpecsIDExist(Short traceableSpecsID)
			throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).isTraceableSpecsIDExist(traceableSpecsID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Usage check for a spec id, made by its own DAO query.
	 */
	public boolean isTraceableSpecsIDUsed(Short traceableSpecsID)
			throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).isTraceableSpecsIDUsed(traceableSpecsID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered page of specs. getAllTraceableSpecsCount gives the total.
	 */
	public Collection<TraceableSpecsVO> findAllTraceableSpecs(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).findAllTraceableSpecs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllTraceableSpecs.
	 */
	public int getAllTraceableSpecsCount() throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).getAllTraceableSpecsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartTraceableCategoryVO addPartTraceableCategory(
			PartTraceableCategoryVO partTraceableCategoryVO)
			throws InvokeException {
		// Part-to-category links are added and removed through TraceableDao only, without
		// executers.
		try {
			return new TraceableDao(getBB2Account()).addPartTraceableCategory(partTraceableCategoryVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePartTraceableCategory(
			PartTraceableCategoryVO partTraceableCategoryVO)
			throws InvokeException {
		try {
			// Removes one link described by the VO.
			new TraceableDao(getBB2Account()).deletePartTraceableCategory(partTraceableCategoryVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartTraceableCategoryVO getPartTraceableCategoryByPk(
			PartTraceableCategoryPK pk) throws InvokeException {
		try {
			// Reads one link by its composite key.
			return new TraceableDao(getBB2Account()).getPartTraceableCategoryByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePartTraceableCategories(PartPK partPk)
			throws InvokeException {
		try {
			// Keyed by the part alone, rather than one link at a time as
			// deletePartTraceableCategory is.
			new TraceableDao(getBB2Account()).deletePartTraceableCategories(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartTraceableSpecVO addPartTraceableSpec(
			PartTraceableSpecVO partTraceableSpecVO) throws InvokeException {
		// Adds a part-to-spec link straight through the DAO and returns the VO the DAO gives back.
		try {
			return new TraceableDao(getBB2Account()).addPartTraceableSpec(partTraceableSpecVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void deletePartTraceableSpec(PartTraceableSpecVO partTraceableSpecVO)
		throws InvokeException {
		try {
			// The two deletePartTraceableSpec overloads take a VO and a key, and both go straight
			// to TraceableDao.
			new TraceableDao(getBB2Account()).deletePartTraceableSpec(partTraceableSpecVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void deletePartTraceableSpec(PartTraceableSpecPK pk)
			throws InvokeException {
		try {
			// Key overload of deletePartTraceableSpec.
			new TraceableDao(getBB2Account()).deletePartTraceableSpec(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartTraceableSpecVO getPartTraceableSpecByPk(PartTraceableSpecPK pk) 
		throws InvokeException {
		try {
			// Reads one part-to-spec link by key.
			return new TraceableDao(getBB2Account()).getPartTraceableSpecByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePartTraceableSpecs(PartPK partPk) throws InvokeException {
		try {
			// Keyed by the part alone, like deletePartTraceableCategories.
			new TraceableDao(getBB2Account()).deletePartTraceableSpecs(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	public PartTraceableInfoResult updatePartTraceableInfoResult(PartTraceableInfoResult vo)
			throws InvokeException {
		try {
			// Saves the combined traceable info of a part through UpdatePartTraceableExecuter and
			// returns its result cast to PartTraceableInfoResult.
			return (PartTraceableInfoResult) new UpdatePartTraceableExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePartTraceable(PartPK pk) throws InvokeException {
		try {
			// Executer-based removal keyed by the part. Compare deletePartTraceableCategories and
			// deletePartTraceableSpecs, which call the DAO directly.
			new DeletePartTraceableExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}	
	}
	public PartTraceableInfoResult findPartTraceableByPk(PartPK pk)
	    throws InvokeException {
		try {
			// Reads the combined traceable info that updatePartTraceableInfoResult writes.
			return new TraceableDao(getBB2Account()).findPartTraceableByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<PartTraceableListResult> findPartTraceableListResults(
			String partNumberLike, String partType, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Paged list of parts with traceable data. Count with getPartTraceabeListResultsCount,
			// whose name is spelled as declared.
			return new TraceableDao(getBB2Account()).findPartTraceableListResults(
					partNumberLike, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}



	public int getPartTraceabeListResultsCount(String partNumberLike,
			String partType) throws InvokeException {
		try {
			// Count partner of findPartTraceableListResults, taking the same pattern and type.
			return new TraceableDao(getBB2Account()).getPartTraceabeListResultsCount(
					partNumberLike, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

  // end Traceable
	
	public Collection<PartBasicInfo> findPartsWithBom(int firstIndex, int maxLength)
			throws InvokeException {
		// Parts that have a bill of material, paged. The roll-up section reuses
		// PartDao.findPartsWithBom with a pattern argument.
		try {
			return new PartDao(getBB2Account()).findPartsWithBom(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsWithBomCount() throws InvokeException {
		try {
			// Total for findPartsWithBom with no pattern.
			return new PartDao(getBB2Account()).getPartsWithBomCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllBomItemsCount(String[] bomNumber, String bomType) throws InvokeException {
		try {
			// Uses TempPartsToDeleteDao, and bomNumber is an array, so one count can cover several
			// bills of the given type.
			return new TempPartsToDeleteDao(getBB2Account()).getAllBomItemsCount(bomNumber, bomType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

  // List Price Log
	public int getListPriceLogCount(String partNumber, String partType, Date dateFrom,
			Date dateTo) throws InvokeException {
		// List price log count over a date range. Pair it with findListPriceLog using the same
		// four filters.
		try {
			return new PartDao(getBB2Account()).getListPriceLogCount(partNumber, partType, 
        	dateFrom, dateTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ListPriceLogResult> findListPriceLog(String partNumber,
			String partType, Date dateFrom, Date dateTo, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Paged rows for the same filters as getListPriceLogCount.
			return new PartDao(getBB2Account()).findListPriceLog(partNumber, partType, 
	        	dateFrom, dateTo, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartOnHandWithMfgInfoResult> findAllBomItems(String[] bomNumber,
			String bomType, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Items of the given bills, read through TempPartsToDeleteDao. Pair it with
			// getAllBomItemsCount using the same array and type.
			return new TempPartsToDeleteDao(getBB2Account()).findAllBomItems(
					bomNumber, bomType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillLogVO> findBillLog(String billNumber, String billType,
			String changedUser, Date actionFrom, Date actionTo, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Bill change log filtered by number, type, user and action date range, paged.
			// getBillLogCount gives the total.
			return new BillDao(getBB2Account()).findBillLog(billNumber, billType,
					changedUser, actionFrom, actionTo, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getBillLogCount(String billNumber, String billType,
			String changedUser, Date actionFrom, Date actionTo) throws InvokeException {
		try {
			// Count partner of findBillLog, taking the same five filters.
			return new BillDao(getBB2Account()).getBillLogCount(billNumber, billType,
					changedUser, actionFrom, actionTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartBasicInfo> findPartsWithDeleted(int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Parts flagged deleted, paged. getPartsWithDeletedCount gives the total.
			return new PartDao(getBB2Account()).findPartsWithDeleted(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsWithDeletedCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsWithDeletedCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartBasicInfo> findPartsWithWi(int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Parts with WI, paged. getPartsWithWiCount gives the total.
			return new PartDao(getBB2Account()).findPartsWithWi(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsWithWiCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsWithWiCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartBasicInfo> findPartsWithDrawing(int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Parts with drawings, paged. getPartsWithDrawingCount gives the total.
			return new PartDao(getBB2Account()).findPartsWithDrawing(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsWithDrawingCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsWithDrawingCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartBasicInfo getPartBasicInfo(PartPK pk) throws InvokeException {
		try {
			// Overload without language. The next overload takes a language argument explicitly.
			return new PartDao(getBB2Account()).getPartBasicInfo(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartBasicInfo getPartBasicInfo(PartPK pk, String language) 
		throws InvokeException {
		try {
			// Uses the language argument as given, not the account's language.
			return new PartDao(getBB2Account()).getPartBasicInfo(pk, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeVO addEngineeringChange(
			EngineeringChangeVO engChangeVO) throws InvokeException {
		try {
			// Takes only part number and part type from engChangeVO and wraps them in a BB2Part
			// whose fixed third value is "INVENTORY". That part alone goes to AddEcnExecuter, so
			// other fields set on engChangeVO do not reach the executer. The new change comes back
			// cast to EngineeringChangeVO.
			return (EngineeringChangeVO) new AddEcnExecuter(new BB2Part(engChangeVO.getPartNumber(), 
							engChangeVO.getPartType(), "INVENTORY"), getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeVO getEngineeringChangeById(String ec)
			throws InvokeException {
		try {
			// Reads one change by its number through EngineeringChangeDao.
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChange(ec);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findAllEngineeringChanges(String language,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Each list and count query of changes in this bean passes a fixed false to
			// EngineeringChangeDao, so list and count agree on that flag. Its position differs
			// between DAO methods, so check it when editing.
			return new EngineeringChangeDao(getBB2Account()).findAllEngineeringChanges(
					false, language, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllEngineeringChangesCount() throws InvokeException {
		try {
			// Total for findAllEngineeringChanges, with the same false flag.
			return new EngineeringChangeDao(getBB2Account()).getAllEngineeringChangesCount(false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findEngineeringChangeByEcnNumberLike(
			String ecn, String language, int firstIndex, int maxLength) 
		throws InvokeException {
		try {
			// Pattern match on change number with language and the fixed false.
			// getEngineeringChangesCountByEcnNumberLike gives the total.
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByEcnNumberLike(
					ecn, language, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngineeringChangesCountByEcnNumberLike(String ecn) 
		throws InvokeException {
		try {
			// Count partner of findEngineeringChangeByEcnNumberLike. Language is not needed here.
			return new EngineeringChangeDao(getBB2Account()).
				getEngineeringChangesCountByEcnNumberLike(ecn, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findEngineeringChangeByPartLike(
			String partNumberLike, String partType, String language, 
			int firstIndex, int maxLength) 
		throws InvokeException {
		try {
			// Filters by part pattern and type. The count partner takes the same two filters.
			return new EngineeringChangeDao(getBB2Account()).
				findEngineeringChangeByPartLike(partNumberLike, partType, language, false,
						firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngineeringChangesCountByPartLike(String partNumberLike, 
			String partType) throws InvokeException {
		try {
			// Count partner of findEngineeringChangeByPartLike.
			return new EngineeringChangeDao(getBB2Account()).
				getEngineeringChangesCountByPartLike(partNumberLike, partType, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findEngineeringChangeByPartPk(
			PartPK partPK, String language, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Filters by an exact part key rather than a pattern.
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByPartPk(
					partPK, language, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngineeringChangesCountByPartPk(PartPK partPK) throws InvokeException {
		try {
			// Count partner of findEngineeringChangeByPartPk.
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByPartPk(
					partPK, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findOpenEngineeringChange(String language,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Open changes only. getOpenEngineeringChangesCount gives the total.
			return new EngineeringChangeDao(getBB2Account()).findOpenEngineeringChange(
					language, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenEngineeringChangesCount() throws InvokeException {
		try {
			// Total for findOpenEngineeringChange.
			return new EngineeringChangeDao(getBB2Account()).getOpenEngineeringChangesCount(false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findDueEngineerningChange(String language,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// The bean method is spelled findDueEngineerningChange, while the DAO method is
			// findDueEngineeringChange. Callers must use the bean spelling.
			return new EngineeringChangeDao(getBB2Account()).findDueEngineeringChange(
					language, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueEngineeringChangesCount() throws InvokeException {
		try {
			// Total for findDueEngineerningChange.
			return new EngineeringChangeDao(getBB2Account()).getDueEngineeringChangesCount(false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeVO updateEngineeringChange(
			EngineeringChangeVO engChangeVO) throws InvokeException {
		try {
			// Saves through UpdateEcnExecuter and returns the executer's result cast to
			// EngineeringChangeVO.
			return (EngineeringChangeVO) new UpdateEcnExecuter(engChangeVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteEngineeringChange(EngineeringChangeVO engChange)
			throws InvokeException {
		try {
			// Deletes straight through the DAO without an executer, unlike add, update and
			// approve.
			new EngineeringChangeDao(getBB2Account()).deleteEngineeringChange(engChange);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeVO approveEngineeringChange(String ecNumber) 
		throws InvokeException {
		try {
			// Approval needs only the change number. The executer's result is cast to
			// EngineeringChangeVO.
			return (EngineeringChangeVO) new ApproveECNExecuter(ecNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public EcnCheckOrderResult getEcnCheckOrderResult(BB2Part pk) 
		throws InvokeException {
		try {
			// Takes a BB2Part, not a PartPK, and returns the DAO's order check result for that
			// part.
			return new EngineeringChangeDao(getBB2Account()).getEcnCheckOrderResult(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult>
		findEcnByConditions(
				String ecn, String partNumber, String partType, String engGroup,
				String originator, String engineer, String status, String language,
				String importECN, String importCompanyId, String ecnDescription,
				String dateType, Date fromDate, Date toDate, int firstIndex, int maxLength) 
		throws InvokeException {
		try {
			// Sixteen filters, including language, a date type and a date range. The DAO receives
			// them with the fixed false inserted after language. The count below takes the same
			// filters except language.
			return new EngineeringChangeDao(getBB2Account()).findEcnByConditions(
					ecn, partNumber, partType, engGroup, originator, engineer, status, language, 
					false, importECN, importCompanyId, ecnDescription, dateType, fromDate, toDate, 
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEcnCountByConditions(String ecn, String partNumber, String partType,
			String engGroup, String originator, String engineer, String status, String importECN, 
			String importCompanyId, String ecnDescription, String dateType, Date fromDate, Date toDate) 
		throws InvokeException {
		try {
			// Takes the same filters as findEcnByConditions without language or paging, with false
			// inserted after status.
			return new EngineeringChangeDao(getBB2Account()).getEcnCountByConditions(
					ecn, partNumber, partType, engGroup, originator, engineer, status, false, importECN,
					importCompanyId, ecnDescription, dateType, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<ECNReviewVO> findAllECNControl(int firstIndex, int maxLength) 
		throws InvokeException {
		try {
			// ECN control rows are kept per employee. Add goes through AddEcnApproveExecuter from
			// an employee id, while update and delete use the DAO directly.
			return new EngineeringChangeDao(getBB2Account()).findAllECNControl(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllECNControlCount() throws InvokeException {
		try {
			// Total for findAllECNControl.
			return new EngineeringChangeDao(getBB2Account()).getAllECNControlCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ECNReviewVO getECNControlByEmployeeId(String empId) 
		throws InvokeException {
		try {
			// The lookups by employee id, user number and user name are three separate DAO
			// queries.
			return new EngineeringChangeDao(getBB2Account()).getECNControlByEmployeeId(empId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ECNReviewVO getECNControlByBizBoxUserNumber(String userName)
			throws InvokeException {
		try {
			// Lookup by user number. The parameter is still named userName.
			return new EngineeringChangeDao(getBB2Account()).getECNControlByBizBoxUserNumber(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ECNReviewVO getECNControlByUserName(String userName)
			throws InvokeException {
		try {
			// Lookup by user name.
			return new EngineeringChangeDao(getBB2Account()).getECNControlByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isECNControlRecorded(String empId) throws InvokeException {
		try {
			// Yes/no check keyed by employee id, the same key that addECNControl and
			// deleteECNControl take.
			return new EngineeringChangeDao(getBB2Account()).isECNControlRecorded(empId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ECNReviewVO> findECNControlByUserName(
			String userNameLike, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Pattern search on user name, paged. getECNControlCountByUserName gives the total.
			return new EngineeringChangeDao(getBB2Account()).findECNControlByUserName(
					userNameLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getECNControlCountByUserName(String userNameLike)
			throws InvokeException {
		try {
			// Count partner of findECNControlByUserName.
			return new EngineeringChangeDao(getBB2Account()).getECNControlCountByUserName(userNameLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ECNReviewVO addECNControl(String empId) throws InvokeException {
		try {
			// Only the employee id is passed. The executer's result is cast to ECNReviewVO.
			return (ECNReviewVO) new AddEcnApproveExecuter(empId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateECNControl(ECNReviewVO vo) throws InvokeException {
		try {
			// Writes straight through the DAO with no executer.
			new EngineeringChangeDao(getBB2Account()).updateECNControl(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteECNControl(String empId) throws InvokeException {
		try {
			// Removes by employee id through the DAO.
			new EngineeringChangeDao(getBB2Account()).deleteECNControl(empId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillVO addBill(BillVO billVO) throws InvokeException {
		try {
			// For bills, add, update, copy and approve run through executers whose results are
			// cast back. Delete and item-level add, update and delete go straight to BillDao.
			return (BillVO)(new AddBomExecuter(billVO, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public BillVO updateBill(BillVO billVO) throws InvokeException {
		try {
			// Executer-based update. The result is cast to BillVO.
			return (BillVO) (new UpdateBomExecuter(billVO, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteBill(BillVO billVO) throws InvokeException {
		try {
			// Direct DAO delete, with no executer step.
			new BillDao(getBB2Account()).deleteBill(billVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillPK copyBill(BillPK fpk, BillPK tpk)
			throws InvokeException {
		try {
			// Copies from fpk to tpk. The returned BillPK comes from the executer.
			return (BillPK) (new CopyBOMExecuter(fpk, tpk, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}		
	}

	public BillVO approvalBill(BillVO billVO) throws InvokeException {
		try {
			// Approval of a bill through ApproveBillExecuter, cast back to BillVO.
			return (BillVO)(new ApproveBillExecuter(billVO, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public Map<BillPK, List> getPartUseds(ArrayList<BillPK> partUSesBillNumberFMList,
			PartPK partFM) throws InvokeException {
		try {
			// Runs EnableReplacePartFromBOMExecuter for partFM over the given bills and returns a
			// map from bill key to a raw List. The cast is unchecked, so neither key nor value
			// types are verified at run time. replacePartForBOM takes the same list and part plus
			// the replacement, so a caller can inspect this map before replacing.
			return (Map<BillPK, List>)(new EnableReplacePartFromBOMExecuter(
					partUSesBillNumberFMList, partFM, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PartPK replacePartForBOM(ArrayList<BillPK> partUSesBillNumberFMList,
			PartPK partFM, PartPK partTO) throws InvokeException {
		try {
			// Swaps partFM for partTO in the listed bills through one executer run and returns the
			// PartPK it yields.
			return (PartPK)(new ReplacePartForBOMExecuter(
					partUSesBillNumberFMList, partFM, partTO, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void addBillItem(BillItemVO itemVO) throws InvokeException {
		try {
			// Adds a single item directly through BillDao, without the executer that addBill uses.
			new BillDao(getBB2Account()).addBillItem(itemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillVO getBill(BillPK billPk) throws InvokeException {
		try {
			// Reads one bill by key.
			return new BillDao(getBB2Account()).getBillByPk(billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String getMfgBillSetupInfo(BillPK billPk) throws InvokeException {
		try {
			// Returns the String that BillDao reads for a manufacturing bill's setup.
			return new BillDao(getBB2Account()).getMfgBillSetupInfo(billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public boolean isBillExistent(BillPK pk) throws InvokeException {
		try {
			// Existence check by bill key.
			return new BillDao(getBB2Account()).isBillExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillDetailCostResult getBillDetailCostResult(
			BillPK billPk, String language)
			throws InvokeException {
		try {
			
			// Cost detail for one bill in the given language.
			return new BillDao(getBB2Account()).getBillDetailCostResult(billPk, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillWithPartInfoResult getBillWithPartInfoByBillPk(BillPK billPk,
			String language) throws InvokeException {
		try {
			// One bill with part data in the given language.
			return new BillDao(getBB2Account()).getBillWithPartInfoByBillPk(billPk, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillOnHandWithPartInfoResult getBillOnHandWithPartInfoResultByBillPk(
			BillPK billPk, String language, String category) throws InvokeException {
		try {
			// On-hand view of one bill filtered by category.
			return new BillDao(getBB2Account()).getBillOnHandWithPartInfoResultByBillPk(
					billPk, language, category);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillWithPartInfoResult> findAllBillsWithPartInfo(String language,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Paged bills with part data in the given language. getAllBillsWithPartInfoCount gives
			// the total.
			return new BillDao(getBB2Account()).findAllBillsWithPartInfo(
					language, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllBillsWithPartInfoCount() throws InvokeException {
		try {
			// Total for findAllBillsWithPartInfo.
			return new BillDao(getBB2Account()).getAllBillsWithPartInfoCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillWithPartInfoResult> findBillswithPartInfoByBillNumberLike(
			boolean exactMatch, Date fromDate, Date toDate, String bomPartNumberLike, 
			String bomPartType, 
			String language, boolean activeBom,	String changedUser, String pfIndicator, 
			String engGroup, int firstIndex, int maxLength)	
		throws InvokeException {
		try {
			// The bean name says BillNumberLike, but the DAO method is findBillsWithPartInfo.
			// exactMatch, a date range, part pattern and type, language, activeBom, changedUser,
			// pfIndicator and engGroup pass through in that order. The count method takes the same
			// filters without language.
			return new BillDao(getBB2Account()).findBillsWithPartInfo(exactMatch, 
					fromDate, toDate, bomPartNumberLike, bomPartType,
					language, activeBom, changedUser, pfIndicator, engGroup, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getBillsCountByBillNumberLike(boolean exactMatch, Date fromDate, Date toDate,
			String bomPartNumberLike, String bomPartType, boolean activeBom,
			String changedUser, String pfIndicator, String engGroup) throws InvokeException {
		try {
			// Takes the same filters as findBillswithPartInfoByBillNumberLike except language,
			// through getFindBillsWithPartInfoCount.
			return new BillDao(getBB2Account()).getFindBillsWithPartInfoCount(
					exactMatch, fromDate, toDate, bomPartNumberLike, bomPartType, 
					activeBom, changedUser, pfIndicator, engGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void setParentBill(BillVO billVO, BillItemVO billItemVO)
			throws InvokeException {
		try {
			// Passes both bill and item to BillDao.setParentBill. getParentBill below reads the
			// relation back from the item.
			new BillDao(getBB2Account()).setParentBill(billVO, billItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillItemVO getBillItems(BillItemPK itemPk) throws InvokeException {
		try {
			// Returns a single item by its key, despite the plural name.
			return new BillDao(getBB2Account()).getBillItems(itemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updateBillItem(BillItemVO billItemVO) throws InvokeException {
		try {
			// Direct DAO update of one item.
			new BillDao(getBB2Account()).updateBillItem(billItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteBillItem(BillItemVO billItemVO) throws InvokeException {
		try {
			// Direct DAO delete of one item.
			new BillDao(getBB2Account()).deleteBillItem(billItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillVO getParentBill(BillItemVO billItemVO) throws InvokeException {
		try {
			// Returns the bill related to the item, as BillDao resolves it.
			return new BillDao(getBB2Account()).getParentBill(billItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getBillItemCount(BillPK billPk) throws InvokeException {
		try {
			// Number of items in one bill.
			return new BillDao(getBB2Account()).getBillItemCount(billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(
			BillPK billPk, String language, boolean showResult) throws InvokeException {
		try {
			// Unpaged overload. A paged overload with the same first three arguments follows
			// below.
			return new BillDao(getBB2Account()).findBillItemWithPartInfoByBillPk(
					billPk, language, showResult);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartWhereUsedResult findPartWhereIsUsed(PartPK pk)
			throws InvokeException {
		try {
			// Where-used result for one part, read through BillDao.
			return new BillDao(getBB2Account()).findPartWhereIsUsed(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillItemWithPartInfoResult getBillItemWithPartInfoByBillItemPk(
			BillItemPK billItemPk, String language)
			throws InvokeException {
		try {
			// One item with part data, by item key.
			return new BillDao(getBB2Account()).getBillItemWithPartInfoByBillItemPk(
					billItemPk, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillItemOnHandWithPartInfoResult getBillItemOnHandWithPartInfoByBillItemPk(
			BillItemPK billItemPk, String language) throws InvokeException {
		try {
			// On-hand view of one item, by item key.
			return new BillDao(getBB2Account()).getBillItemOnHandWithPartInfoByBillItemPk(billItemPk, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(
			BillPK billPk, String language, boolean showResult, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Paged overload of findBillItemWithPartInfoByBillPk.
			return new BillDao(getBB2Account()).findBillItemWithPartInfoByBillPk(
					billPk, language, showResult, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillItemOnHandWithPartInfoResult> findBillItemOnHandWithPartInfoByBillPk(
			BillPK billPk, String language, boolean showResult, String category)
			throws InvokeException {
		try {
			// On-hand items for a bill with a category filter, not paged.
			return new BillDao(getBB2Account()).findBillItemOnHandWithPartInfoByBillPk(
					billPk, language, showResult, category);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartPKsCountForRecursiveBill(String fullTree) 
		throws InvokeException {
		try {
			// Count of the recursive-bill keys selected by fullTree. getRootBOMPartPKs lists them.
			return new BillDao(getBB2Account()).getPartPKsCountForRecursiveBill(fullTree);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartPK> getRootBOMPartPKs(String fullTree)
			throws InvokeException {
		try {
			// Passes a fixed 100 as the DAO's second argument. The count method above receives
			// only fullTree, not this 100.
			return new BillDao(getBB2Account()).getPartPKsForRecursiveBill(
					fullTree, 100);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<RecursiveBillPath> getRecursiveBill(
			PartPK pk) throws InvokeException {
		try {
			// Casts the executer's result to List<RecursiveBillPath> and returns it as a
			// Collection. A result that is not a List throws ClassCastException outside the
			// BizException catch.
			return (List<RecursiveBillPath>) (new GetRecursiveBillExecuter(pk, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartPK> getRecursivePartPKs(String fullTree)
			throws InvokeException {
		try {
			// Keys for the full recursive tree selected by fullTree.
			return new BillDao(getBB2Account()).getRecursivePartPKs(fullTree);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillItemUsageResult> getBillItemUsageResults(BillPK pk) 
		throws InvokeException {
		try {
			// Usage per item of one bill. The WitCost variant below, spelled as declared, calls
			// its own DAO method.
			return new BillDao(getBB2Account()).getBillItemUsageResults(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillItemUsageResult> getBillItemUsageResultsWitCost(BillPK pk) 
		throws InvokeException {
		try {
			// Cost-bearing counterpart of getBillItemUsageResults.
			return new BillDao(getBB2Account()).getBillItemUsageResultsWitCost(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillItemOnHandUsageResult> getBillItemOnHandUsageResults(BillPK pk) 
		throws InvokeException {
		try {
			// On-hand usage per item of one bill.
			return new BillDao(getBB2Account()).getBillItemOnHandUsageResults(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BomWithOEMResult getBomWithOEMResult(BillPK pk, String oemLike) 
		throws InvokeException {
		try {
			// Bill with OEM data, filtered by oemLike.
			return new BillDao(getBB2Account()).getBomWithOEMResult(pk, oemLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForBOM(
			String partUseLike) throws InvokeException {
		try {
			// The audit pairs for BOM, picture, drawing and WI each have a Get executer that
			// returns candidate rows for a pattern and an Audit executer that takes a set. Results
			// are cast to List<PartToAuditFlagResult> without element checks. Because the input is
			// a HashSet, duplicate keys collapse before the executer sees them.
			return (List<PartToAuditFlagResult>) (new GetPartToAuditBOMExecuter(partUseLike, 
					getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void auditPartBomFlag(HashSet<PartPK> pkSet)
			throws InvokeException {
		try {
			// Passes the key set unchanged to AuditPartBomExecuter and returns nothing.
			new AuditPartBomExecuter(pkSet, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForPicture(
			String partUseLike) throws InvokeException {
		try {
			// Picture version of the audit query.
			return (List<PartToAuditFlagResult>) (new GetPartToAuditPictureExecuter(partUseLike, 
					getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void auditPartPictureFlag(HashSet<PartPK> pkSet)
			throws InvokeException {
		try {
			// Picture version of the audit update.
			new AuditPartPictureExecuter(pkSet, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillWithPartInfoResult> getBillWithoutItems(String billLike) 
		throws InvokeException {
		try {
			// Raw Collection cast, so the declared element type BillWithPartInfoResult is not
			// checked.
			return (Collection) new GetBillWithoutItemsExecuter(billLike, 
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteBillWithoutItems(ArrayList<BillPK> noItemsBills)
			throws InvokeException {
		try {
			 // Removes the given bills through RemoveBillWithoutItemsExecuter. The bean itself
			 // does not check that the bills have no items.
			 new RemoveBillWithoutItemsExecuter(noItemsBills, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public BomApprovalVO addBomApproval(String employeeId)
			throws InvokeException {
		try {
			// BOM approvers are keyed by employee id. Add and update go through executers, while
			// delete and reads go through BillDao.
			return (BomApprovalVO)(new AddBomApprovalExecuter(employeeId, getBB2Account())
					.execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateBomApproval(BomApprovalVO bomApprovalVO)
			throws InvokeException {
		try {
			// Executer-based update of a BOM approver.
			new UpdateBomApprovalExecuter (bomApprovalVO, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteBomApproval(String employeeId) throws InvokeException {
		try {
			// Direct DAO delete by employee id.
			new BillDao(getBB2Account()).deleteBomApproval(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BomApprovalVO getBomApprovalByEmployeeId(String employeeId)
			throws InvokeException {
		try {
			// Reads one approver by employee id.
			return new BillDao(getBB2Account())
					.getBomApprovalByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isBomApprovalExistent(String employeeId)
			throws InvokeException {
		try {
			// The bean name says Existent, while the DAO method is isBomApprovalExist.
			return new BillDao(getBB2Account()).isBomApprovalExist(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BomApprovalVO> findAllBomApprovals(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Unfiltered page of approvers. getAllBomApprovalsCount gives the total.
			return new BillDao(getBB2Account()).findAllBomApproval(firstIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllBomApprovalsCount() throws InvokeException {
		try {
			// Total for findAllBomApprovals.
			return new BillDao(getBB2Account()).getAllBomApprovalCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeRequestVO addECRequest(
			EngineeringChangeRequestVO ecRequestVO) throws InvokeException {		
		try {
			// Passes a fixed false as the second argument to AddEcrExecuter. The ECR queries below
			// likewise pass false to ECRequestDao, in list and count alike.
			return (EngineeringChangeRequestVO) new AddEcrExecuter(ecRequestVO, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}	
	}

	public EngineeringChangeRequestVO getECRequest(String ecrNumber)
			throws InvokeException {
		try {
			// Reads one ECR by number.
			return new ECRequestDao(getBB2Account()).getECRequest(ecrNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findAllECRequests(String language, 
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Here the language comes first and the fixed false second.
			return new ECRequestDao(getBB2Account()).findAllECRequests(
					language, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllECRequestsCount() throws InvokeException {
		try {
			// Total for findAllECRequests.
			return new ECRequestDao(getBB2Account()).getAllECRequestsCount(false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findECRequestByPartLike(
			String partLike, String partType, String engGroup, 
			String language, String description, String disposition, String notes, 
			String status, String ecrPriority, String originator, 
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Ten filters plus paging. The DAO receives ecrPriority before originator here, while
			// getECRequestsCountByPartLike takes and passes originator before ecrPriority, so
			// watch the order when switching between the two.
			return new ECRequestDao(getBB2Account()).findECRequestByPartLike(
					partLike, partType, engGroup, language, description, disposition, 
					notes, status, ecrPriority, originator, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getECRequestsCountByPartLike(String partLike, 
			String partType, String engGroup, String description, 
			String disposition, String notes, String status, String originator,
			String ecrPriority) throws InvokeException {
		try {
			// Takes no language. The argument list ends with status, originator, ecrPriority,
			// which differs from the find method.
			return new ECRequestDao(getBB2Account()).getECRequestsCountByPartLike(
					partLike, partType, engGroup, description, disposition, notes,
					status, originator, ecrPriority, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findOpenECRequest(String language, 
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Open ECRs. getOpenECRequestsCount gives the total.
			return new ECRequestDao(getBB2Account()).findOpenECRequest(
					language, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenECRequestsCount() throws InvokeException {
		try {
			// Total for findOpenECRequest.
			return new ECRequestDao(getBB2Account()).getOpenECRequestsCount(false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findDueECRequest(String language, 
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Due ECRs. getDueECRequestsCount gives the total.
			return new ECRequestDao(getBB2Account()).findDueECRequest(
					language, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueECRequestsCount() throws InvokeException {
		try {
			// Total for findDueECRequest.
			return new ECRequestDao(getBB2Account()).getDueECRequestsCount(false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeRequestVO updateECRequest(
			EngineeringChangeRequestVO ecRequestVO) throws InvokeException {
		try {
			// Saves through UpdateEcrExecuter and returns the cast result.
			return (EngineeringChangeRequestVO) new UpdateEcrExecuter(ecRequestVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findECRequestByEcrNumberLike(
			String ecRequest, String language, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Here false sits before language in the DAO call, the reverse of the other ECR list
			// queries.
			return new ECRequestDao(getBB2Account()).findECRequestByEcrNumberLike(
					ecRequest, false, language, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getECRequestCountByEcrNumberLike(String ecRequest)
			throws InvokeException {
		try {
			// Count partner of findECRequestByEcrNumberLike.
			return new ECRequestDao(getBB2Account()).getECRequestCountByEcrNumberLike(ecRequest, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteECRequest(EngineeringChangeRequestVO ecRequestVO)
			throws InvokeException {
		try {
			// Direct DAO delete of an ECR.
			new ECRequestDao(getBB2Account()).deleteECRequest(ecRequestVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeRequestVO approvedECR(String eC)
			throws InvokeException {
		try {
			// Approves by ECR number and returns the executer's result.
			return (EngineeringChangeRequestVO)(new ApproveECRExecuter(eC, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String copyEcrToEcn(String eC) throws InvokeException {
		try {
			 // Copies an ECR into an ECN and returns a String cast from the executer's result. A
			 // non-String result throws ClassCastException unwrapped.
			 return (String)(new CopyEcrToEcnExecuter(eC, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
// ECR Control
	public Collection<ECRReviewVO> findAllECRControl(int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// ECR control mirrors ECN control: an executer for add, and ECRequestDao for reads,
			// update and delete.
			return new ECRequestDao(getBB2Account()).findAllECRControl(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllECRControlCount() throws InvokeException {
		try {
			// Total for findAllECRControl.
			return new ECRequestDao(getBB2Account()).getAllECRControlCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ECRReviewVO getECRControlByEmployeeId(String empId)
			throws InvokeException {
		try {
			// Lookup by employee id.
			return new ECRequestDao(getBB2Account()).getECRControlByEmployeeId(empId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ECRReviewVO getECRControlByBizBoxUserNumber(String userName)
			throws InvokeException {
		try {
			// Lookup by user number. The parameter is still named userName.
			return new ECRequestDao(getBB2Account()).getECRControlByBizBoxUserNumber(
					userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ECRReviewVO getECRControlByUserName(String userName)
			throws InvokeException {
		try {
			// Lookup by user name.
			return new ECRequestDao(getBB2Account()).getECRControlByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isECRControlRecorded(String empId) throws InvokeException {
		try {
			// Yes/no check keyed by employee id.
			return new ECRequestDao(getBB2Account()).isECRControlRecorded(empId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ECRReviewVO> findECRControlByUserName(
			String userNameLike, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Pattern search on user name, paged.
			return new ECRequestDao(getBB2Account()).findECRControlByUserName(
					userNameLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getECRControlCountByUserName(String userNameLike)
			throws InvokeException {
		try {
			// Count partner of findECRControlByUserName.
			return new ECRequestDao(getBB2Account()).getECRControlCountByUserName(userNameLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ECRReviewVO addECRControl(String empId) throws InvokeException {
		try {
			// Only the employee id is passed. The result is cast to ECRReviewVO.
			return (ECRReviewVO) new AddEcrApproveExecuter(empId, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateECRControl(ECRReviewVO vo) throws InvokeException {
		try {
			// Direct DAO update.
			new ECRequestDao(getBB2Account()).updateECRControl(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteECRControl(String empId) throws InvokeException {
		try {
			// Direct DAO delete by employee id.
			new ECRequestDao(getBB2Account()).deleteECRControl(empId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForDrawing(
			String partUseLike) throws InvokeException {
		try {
			// Follows the same audit pattern as BOM and pictures, for drawings.
			return (List<PartToAuditFlagResult>) (new GetPartToAuditDrawingExecuter(
					partUseLike, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void auditPartDwgFlag(HashSet<BB2Part> pnSet) throws InvokeException {
		try {
			// Unlike the other audit methods, this takes a set of BB2Part rather than PartPK.
			new AuditPartDrawingExecuter(pnSet, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartDwfWithPartInfoResult> findMismatchedPartDrawingWithPartInfoResults(
			String origin, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Supplies only origin, in the DAO's third slot, with the other filters null, the
			// sixth argument true and the seventh false. findPartDwf below passes the drawing in
			// that third slot instead.
			return new EngineeringDrawingDao(getBB2Account()).findPartDwf(null, null, origin, 
					null, null, true, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getMismatchedPartDrawingWithPartInfoResultsCount(String origin)
			throws InvokeException {
		try {
			// Uses the same argument pattern as the list method without paging, so the total
			// matches its pages.
			return new EngineeringDrawingDao(getBB2Account()).getPartDwfCount(null, null, origin, 
					null, null, true, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public DesignControlVO addDC(DesignControlVO vo) throws InvokeException {
		try {
			// Design controls: add and update go through executers, and delete and reads go
			// through EngineeringDCDao.
			return (DesignControlVO) new AddDesignControlExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public DesignControlVO updateDC(DesignControlVO vo) throws InvokeException {
		try {
			// Executer-based update, cast back to DesignControlVO.
			return (DesignControlVO) new UpdateDesignControlExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteDc(DesignControlVO vo) throws InvokeException {
		try {
			// Direct DAO delete.
			new EngineeringDCDao(getBB2Account()).deleteDc(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllDCsCount() throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getAllDCsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public DesignControlVO getDCByDcNumber(String dcNumber)
			throws InvokeException {
		try {
			// Reads one design control by number.
			return new EngineeringDCDao(getBB2Account()).getDCByDcNumber(dcNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<DesignControlListResult> findDCsByDcNumber(String dcNumber,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Page by number. getDCCountByDcNumber gives the total.
			return new EngineeringDCDao(getBB2Account()).findDCsByDcNumber(
					dcNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDCCountByDcNumber(String dcNumberLike) throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getDCCountByDcNumber(
					dcNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<DesignControlListResult> findDCsByEngineerNameLike(
			String engineerNameLike, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Page by engineer name pattern. getDCCountByEngineerNameLike gives the total.
			return new EngineeringDCDao(getBB2Account()).findDCsByEngineerNameLike(
					engineerNameLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDCCountByEngineerNameLike(String engineerNameLike)
			throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getDCCountByEngineerNameLike(
					engineerNameLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<DesignControlListResult> findDCsByPartLike(
			String partNumberLike, String partType, String projectNumberLike,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Page by part pattern, type and project pattern. The count takes the same three
			// filters.
			return new EngineeringDCDao(getBB2Account()).findDCsByPartLike(
					partNumberLike, partType, projectNumberLike, 
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDCCountByPartLike(String partNumberLike, String partType,
			String projectNumberLike) throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getDCCountByPartLike(
					partNumberLike, partType, projectNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<DesignControlListResult> findOpenDCs(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Open design controls, paged.
			return new EngineeringDCDao(getBB2Account()).findOpenDCs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenDCCount() throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getOpenDCCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<DesignControlListResult> findPastDueDCs(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Past-due design controls, paged.
			return new EngineeringDCDao(getBB2Account()).findPastDueDCs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPastDueDCCount() throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getPastDueDCCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<DesignControlDocumentVO> uploadDCDoc(MiscDocAgent agent)
			throws InvokeException {
		try {
			// Upload and update of DC documents both run FTPDesignControlDocumentUploadExecuter
			// with the agent. The returned collection comes from an unchecked cast of its result.
			return (Collection<DesignControlDocumentVO>)(new FTPDesignControlDocumentUploadExecuter(
					agent, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<DesignControlDocumentVO> updateDCDoc(MiscDocAgent agent)
			throws InvokeException {
		try {
			// Has the same body as uploadDCDoc, naming the same executer.
			return (Collection<DesignControlDocumentVO>)(new FTPDesignControlDocumentUploadExecuter(
					agent, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public byte[] downloadDCDoc(MiscDocAgent agent) throws InvokeException {
		try {
			// Returns the document bytes from the download executer. A null result passes through
			// the cast as null.
			return (byte[]) (new FTPDesignControlDocumentDownloadExecuter(
					agent, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<DesignControlDocumentVO> deleteDCDoc(MiscDocAgent agent)
			throws InvokeException {
		try {
			// Delete also returns a collection, cast from the executer's result.
			return (Collection<DesignControlDocumentVO>) (new FTPDesignControlDocumentDeleteExecuter(
					agent, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public DesignControlDocumentVO getDCDocByPk(Long pk) throws InvokeException {
		try {
			// Reads one document record by its Long key.
			return new EngineeringDCDao(getBB2Account()).getDCDocByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartInventoryVO getPartInventoryByPk(PartPK partPk)
			throws InvokeException {
		try {
			// Reads the inventory record of one part.
			return new PartDao(getBB2Account()).getPartInventoryByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartVendorVO> findPartVendorsByPartPk(PartPK partPk)
			throws InvokeException {
		try {
			// Vendors of one part, unpaged.
			return new PartDao(getBB2Account()).findPartVendorsByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartVendorVO InitPartVendorVoByAddressId(PartPK partPk, String addressId) 
		throws InvokeException {
		try {
			// Builds a vendor VO for the part from an address id through an executer. The method
			// name is capitalized as declared.
			return (PartVendorVO) new InitPartVendorVoByAddressIdExecuter(
					partPk, addressId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartVendorVO> updatePartVendor(HashSet PartVendorVoSet,
			PartPK partPk) throws InvokeException {
		try {
			// Takes a raw HashSet, so element types are not checked at compile time. The
			// executer's result is cast to List<PartVendorVO>. The single-VO updatePartVendor
			// overload below uses UpdatePartVendorExecuter instead.
			return (List<PartVendorVO>)(new UpdatePartVendorsExecuter(
					PartVendorVoSet, partPk, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public PartVendorVO addPartVendor(PartVendorVO partvdVO)
			throws InvokeException {
		try {
			// Adds one vendor through an executer and returns the cast result.
			return (PartVendorVO) new AddPartVendorExecuter(partvdVO, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PartVendorVO updatePartVendor(PartVendorVO partvdVO)
			throws InvokeException {
		try {
			// Single-VO overload of updatePartVendor.
			return (PartVendorVO) new UpdatePartVendorExecuter(partvdVO, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PartManufacturerVO InitPartManufacturerVoByAddressId(
			PartPK partPk, String addressId) throws InvokeException {
		try {
			// Manufacturer counterpart of InitPartVendorVoByAddressId.
			return (PartManufacturerVO) (new InitPartManufacturerVoByAddressIdExecuter(
					partPk, addressId, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartManufacturerVO> findPartManufacturersByPartPk(
			PartPK partPk) throws InvokeException {
		try {
			// Manufacturers of one part, unpaged.
			return new PartDao(getBB2Account()).findPartManufacturersByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartManufacturerVO> updatePartManufacturer(HashSet PartManufacturerVoSet,
			PartPK partPk) throws InvokeException {
		try {
			// Uses the same raw-set pattern as the vendor batch update, cast to
			// List<PartManufacturerVO>.
			return (List<PartManufacturerVO>)(new UpdatePartManufacturerExecuter(
					PartManufacturerVoSet, partPk, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isManufacturerPartExistent(String manufacturerId, String manufacturerPartNo)
			throws InvokeException {
		try {
			// Checks a manufacturer id and manufacturer part number pair.
			return new PartDao(getBB2Account()).isManufacturerPartExistent(manufacturerId,
					manufacturerPartNo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String getManufacturerPartNoMfgExistent(String part, PartPK pk)
			throws InvokeException {
		try {
			// Returns the String the DAO produces for the given part text and key.
			return new PartDao(getBB2Account()).getManufacturerPartNoMfgExistent(
					part, pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public List<PartVO> findPartPKByMpn(String mfgPn) throws InvokeException {
		try {
			// Returns a List of PartVO for a manufacturer part number.
			return new PartDao(getBB2Account()).findPartPKByMpn(mfgPn);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public PartMaterialVO addPartMaterial(PartPK partPk)
			throws InvokeException {
		try {
			// Creates a material record from the part key alone. The executer's result is cast to
			// PartMaterialVO.
			return (PartMaterialVO) new AddPartMaterialExecuter(partPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PartMaterialVO updatePartMaterial(PartMaterialVO partMaterialVo)
			throws InvokeException {
		try {
			// Executer-based update of a material record.
			return (PartMaterialVO) new UpdatePartMaterialExecuter(
					partMaterialVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PartMaterialVO copyPartMaterial(PartPK partPk, PartMaterialVO vo)
			throws InvokeException {
		try {
			// Passes the target part key and the source material VO to CopyPartMaterialExecuter.
			return (PartMaterialVO) (new CopyPartMaterialExecuter(
					partPk, vo, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PartMaterialVO getPartMaterialByPk(PartPK partPk)
			throws InvokeException {
		try {
			// Reads through PartMaterialDao, while changes go through executers.
			return new PartMaterialDao(getBB2Account()).getPartMaterialByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePartMaterial(PartPK partPk) throws InvokeException {
		try {
			// Deletion by part key goes through an executer.
			new DeletePartMaterialExecuter(partPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartMaterialListResult> findPartMaterialByPartLike(
			PartPK partPk, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Page by part key. getPartMaterialCountByPartLike gives the total.
			return new PartMaterialDao(getBB2Account()).findPartMaterialByPartLike(
					partPk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartMaterialCountByPartLike(PartPK partPk)
			throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).getPartMaterialCountByPartLike(
					partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPartMaterialExist(PartPK partPk) throws InvokeException {
		try {
			// Existence check by part key.
			return new PartMaterialDao(getBB2Account()).isPartMaterialExist(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartMaterialListResult> findPartMaterial(
			PartMaterialReportAgent agent, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// The report filters travel inside PartMaterialReportAgent. Give the same agent to
			// getPartMaterialCount.
			return new PartMaterialDao(getBB2Account()).findPartMaterial(agent, 
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartMaterialCount(PartMaterialReportAgent agent) 
		throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).getPartMaterialCount(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public PartMaterialListResult getPartMaterialInfo(PartPK pk)
			throws InvokeException {
		try {
			// Material summary of one part.
			return new PartMaterialDao(getBB2Account()).getPartMaterialInfo(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartMaterialBomListResult> findPartMaterialBomListResults(
			String bomLike, String bomType, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Page of BOM material rows by pattern and type. The count takes the same two filters.
			return new PartMaterialDao(getBB2Account()).findPartMaterialBomListResults(
					bomLike, bomType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartMaterialBomListResultsCount(String bomLike,
			String bomType) throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).getPartMaterialBomListResultsCount(
					bomLike, bomType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartMaterialWhereUsedResult getPartMaterialWhereUsedResult(PartPK pk)
			throws InvokeException {
		try {
			// Where-used view of one part's material.
			return new PartMaterialDao(getBB2Account()).getPartMaterialWhereUsedResult(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillWhereUsedResult> getBillWhereUsedResults(
			ArrayList<PartPK> primPartUsageList, BillPK primBillPk)
			throws InvokeException {
		try {
			// Where-used for a list of parts relative to a primary bill. The single-part overload
			// follows.
			return new BillDao(getBB2Account()).getBillWhereUsedResults(
					primPartUsageList, primBillPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillWhereUsedResult getBillWhereUsedResult(PartPK partUsage,
			BillPK billPk) throws InvokeException {
		try {
			// Single-part version of getBillWhereUsedResults.
			return new BillDao(getBB2Account()).getBillWhereUsedResult(
					partUsage, billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillItemSalesCostResult> findSalesBillItemWithPartInfoByBillPk(
			BillPK billPk, String language, boolean showResult) throws InvokeException {
		try {
			// Sales cost rows for the items of one bill.
			return new BillDao(getBB2Account()).findSalesBillItemWithPartInfoByBillPk(
					billPk, language, showResult);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillSalesXResult getBillSalesXResult(BillPK billPk, String language)
			throws InvokeException {
		try {
			// Sales view of one bill in the given language.
			return new BillDao(getBB2Account()).getBillSalesXResult(billPk, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillSalesResult getBillSalesResult(BillPK billPk)
			throws InvokeException {
		try {
			// Sales view of one bill with no language argument.
			return new BillDao(getBB2Account()).getBillSalesResult(billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
// Common
	public String getBB2PartDescription(BB2Part partPk, String language) throws InvokeException {
		try {
			// Part description in a language for a BB2Part, read through BB2CommonDao.
			return new BB2CommonDao(getBB2Account())
					.getBB2PartDescription(partPk, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void addVendorQtyPrice(VendorQtyPriceVO vo) throws InvokeException {
		try {
			// Vendor quantity prices are handled only through VendorQtyPriceDao, with no
			// executers.
			new VendorQtyPriceDao(getBB2Account()).addVendorQtyPrice(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updateVendorQtyPrice(VendorQtyPriceVO vo)
			throws InvokeException {
		try {
			new VendorQtyPriceDao(getBB2Account()).updateVendorQtyPrice(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteVendorQtyPrice(VendorQtyPricePK pk)
			throws InvokeException {
		try {
			new VendorQtyPriceDao(getBB2Account()).deleteVendorQtyPrice(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteVendorQtyPrices(BB2Part partPk, String vendorId)
			throws InvokeException {
		try {
			// Deletes by part and vendor rather than by a single key.
			new VendorQtyPriceDao(getBB2Account()).deleteVendorQtyPrices(partPk, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public VendorQtyPriceVO getVendorQtyPrice(VendorQtyPricePK pk)
			throws InvokeException {
		try {
			return new VendorQtyPriceDao(getBB2Account()).getVendorQtyPrice(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<VendorQtyPriceVO> getVendorQtyPrices(BB2Part partPk,
			String vendorId) throws InvokeException {
		try {
			// Returns all rows for one part and vendor.
			return new VendorQtyPriceDao(getBB2Account()).getVendorQtyPrices(partPk, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void resetBB2PartAvgCost(BB2Part part) throws InvokeException {
		try {
			// Calls the static CommonUtil.resetAvgCost with the part and account. No DAO instance
			// is created here.
			CommonUtil.resetAvgCost(part, getBB2Account());
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

// Roll UP
	public Collection<PartBasicInfo> findPartBasicInfoToRollUP(String partLike,
			int firstIndex, int maxLength) throws InvokeException {
		// The roll-up part search reuses PartDao.findPartsWithBom with a pattern. The overload
		// below adds a bill type, and each has a count overload with the same filters.
		try {
			return new PartDao(getBB2Account()).findPartsWithBom(partLike, 
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartBasicInfo> findPartBasicInfoToRollUP(
			String partLike, String bomType, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Adds bomType to the pattern filter.
			return new PartDao(getBB2Account()).findPartsWithBom(partLike, bomType, 
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartBasicInfoToRollUPCount(String partLike)
			throws InvokeException {
		try {
			// Count partner of the pattern-only search.
			return new PartDao(getBB2Account()).getPartsWithBomCount(partLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartBasicInfoToRollUPCount(String partLike, String bomType)
			throws InvokeException {
		try {
			// Count partner of the pattern-and-type search.
			return new PartDao(getBB2Account()).getPartsWithBomCount(partLike, bomType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillPK> getBillPKsToRollUP(String partLike, boolean ascending)
			throws InvokeException {
		try {
			// Returns bill keys matching the pattern. The ascending switch goes to the DAO.
			return new BillDao(getBB2Account()).getBillPKsToRollUP(partLike, ascending);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BOMTreeRollUPMap getFullBOMTreeRollUPMap(BillPK pk)
			throws InvokeException {
		try {
			// Builds the roll-up map for the tree under one bill through BillDao.
			return new BillDao(getBB2Account()).getFullBOMTreeRollUPMap(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<RollUPPartStandardCostResult> getPartsToRollUPunder(
			BillPK topBillPk) throws InvokeException {
		try {
			// The executer's result is cast to List<RollUPPartStandardCostResult>. The cast checks
			// only the List type.
			return (List<RollUPPartStandardCostResult>)(new GetPartsToRollUPExecuter(topBillPk, 
					getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartPK> rollupPartStandardCost(PartPK rollUpToStdCostPartPK)
			throws InvokeException {
		try {
			// Runs the standard cost roll-up for one part and returns a collection of keys from
			// the executer.
			return (Collection<PartPK>)(new RollupStdCostExecuter(rollUpToStdCostPartPK, 
					getBB2Account()).execute());
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}
	
	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForWI(String partLike)
		throws InvokeException {
		try {
			// WI version of the audit query.
			return (List<PartToAuditFlagResult>) (new GetPartToAuditWIExecuter(partLike, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void auditPartWIFlag(HashSet<PartPK> pkSet) throws InvokeException {
		try {
			// WI version of the audit update.
			new AuditPartWIExecuter(pkSet, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<LogPartDwgVO> findPartDwgLog(String partNumber, 
			String partType, String origin, String action,
	        String operator, String wan, String lan, String mac, String description, 
	        Date dateFrom, Date dateTo, int firstIndex, int maxLength)
        throws InvokeException {
		try {
			// Drawing log search with action, operator, wan, lan, mac, description and a date
			// range, paged. The count takes the same eleven filters.
			return new EngineeringDrawingDao(getBB2Account()).findPartDwgLog(partNumber,
					partType, origin, action, operator, wan, lan, mac, description,
					dateFrom, dateTo, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
    }

	public int getPartDwgLogCount(String partNumber,
	    String partType, String origin, String action, String operator, String wan,
	    String lan, String mac, String description, Date dateFrom, Date dateTo)
    throws InvokeException {
		try {
			// Count partner of findPartDwgLog.
			return new EngineeringDrawingDao(getBB2Account()).getPartDwgLogCount(partNumber,
					partType, origin, action, operator, wan, lan, mac, description,
					dateFrom, dateTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
    }

	public boolean isPartDwgExist(PartDwgPK pk) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).isPartDwgExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
    }

	public Collection<PartDwgWithPartInfoResult> findPartDwg(String partNumber, 
			String partType, String drawing, String description,
	        Map moreParamters, int firstIndex, int maxLength)
    throws InvokeException {
		try {
			// moreParamters, spelled as declared, is a raw Map passed unchanged. Give the same map
			// to getPartDwgCount.
			return new EngineeringDrawingDao(getBB2Account()).findPartDwg(partNumber, 
					partType, drawing, description, moreParamters,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
    }

	public int getPartDwgCount(String partNumber, String partType, String drawing,
	    String description, Map moreParamers)
    throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).getPartDwgCount(partNumber, 
					partType, drawing, description, moreParamers);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
    }

	public PartDwgWithPartInfoResult getPartDwgWithPartInfoResult(PartDwgPK pk)
    throws InvokeException {
		try {
			// One drawing with part data, by key.
			return new EngineeringDrawingDao(getBB2Account()).getPartDwgWithPartInfoResult(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
    }

	public void upLoadDWG(String salesOrganization, String fileName) 
		throws InvokeException {
    	// Looks up the upload settings for the sales organization through CompanySettingsDao.
    	try {
    		DwgUploadSettings dwgUploadSettings = 
    				new CompanySettingsDao(getBB2Account()).getDwgUploadSettings(salesOrganization);
    		// When no settings come back, it builds a BizException with the DWG_DRAWING key, the
    		// CAN_NOT_FIND_DWG_SETTINGS reason and the arguments fileName then salesOrganization.
    		// It throws that inside the try, where the BizException catch wraps it, so the caller
    		// receives InvokeException, not BizException.
    		if (dwgUploadSettings == null) {
    			throw new BizException("DWG_DRAWING", BIZReason.CAN_NOT_FIND_DWG_SETTINGS, 
    					new String[]{fileName, salesOrganization});
    		}	
        } catch (BizException e) {
        	throw new InvokeException(e);
        } catch (DBAccessException e) {
        	throw new InvokeException(e);
        }
    }

	public void downLoadDWG(String fileName) throws InvokeException {
    }

// FTP DWG
	public void deleteFtpDWG(PartDwgAgent partDwgAgent)
			throws InvokeException { 
		// Runs FTPDwgDeleteExecuter with the agent.
		try {
			new FTPDwgDeleteExecuter(partDwgAgent, getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		} 
	}

// DWF log
	public Collection<LogPartDwfVO> findPartDwfLog(String partNumber, String partType,
			String drawing, String action, String operator, String wan, String lan,
			String mac, String description, Date dateFrom, Date dateTo, int firstIndex,
			int maxLength) throws InvokeException {
		// DWF log search with the same kinds of filters as the drawing log, paged.
		try {
			return new EngineeringDrawingDao(getBB2Account()).findPartDwfLog(partNumber,
					partType, drawing, action, operator, wan, lan, mac, description,
					dateFrom, dateTo, firstIndex, maxLength); 
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	public int getPartDwfLogCount(String partNumber, String partType,
			String drawing, String action, String operator, String wan, String lan,
			String mac, String description, Date dateFrom, Date dateTo)
			throws InvokeException {
		try {
			// Count partner of findPartDwfLog.
			return new EngineeringDrawingDao(getBB2Account()).getPartDwfLogCount(
					partNumber, partType, drawing, action, operator, wan, lan, mac, 
					description, dateFrom, dateTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	public boolean isPartDwfExist(PartDwfPK pk) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).isPartDwfExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
    public Collection<PartDwfWithPartInfoResult> findPartDwf(String partNumber,
            String partType, String drawing, String description, boolean missingDwf, 
            int firstIndex, int maxLength)
    throws InvokeException {
		try {
			// Converts the primitive missingDwf into a Boolean that is either true or null, never
			// false. Example: missingDwf=true sends TRUE, and missingDwf=false sends null. The
			// fourth DAO slot is null and the seventh is false, and findPartDwfFullMatch differs
			// only in passing true there.
			Boolean refMissingDwf = null;
			if (missingDwf) {
				refMissingDwf = true;
			}
			return new EngineeringDrawingDao(getBB2Account()).findPartDwf(partNumber, 
					partType, drawing, null, description, refMissingDwf, false, 
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
    }

	@Override
    public int getPartDwfCount(String partNumber, String partType, String drawing, 
    		String description, boolean missingDwf)
	throws InvokeException {
		try {
			// Uses the same true-or-null conversion and the same fixed arguments as findPartDwf,
			// so its total matches those pages.
			Boolean refMissingDwf = null;
			if (missingDwf) {
				refMissingDwf = true;
			}
			return new EngineeringDrawingDao(getBB2Account()).getPartDwfCount(
					partNumber, partType, drawing, null, description, refMissingDwf, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
    }

	public PartDwfWithPartInfoResult getPartDwfWithPartInfoResult(PartDwfPK pk)
			throws InvokeException {
		try {
			// One DWF with part data, by key.
			return new EngineeringDrawingDao(getBB2Account()).getPartDwfWithPartInfoResult(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	public void uploadFtpDWF(PartDwfAgent partDwfAgent)
			throws InvokeException {
		try {
			// Upload through FTPDwfUploaderExecuter, wrapping only BizException.
			new FTPDwfUploaderExecuter(partDwfAgent, getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		} 
	}

	public byte[] downloadFtpDWF(PartDwfAgent partDwfAgent)
			throws InvokeException {
		try {
			// Returns the bytes from FTPDwfDownloaderExecuter, cast to byte[].
			return (byte[]) (new FTPDwfDownloaderExecuter(partDwfAgent, getBB2Account()).execute());
		} catch (BizException ex) {
			throw new InvokeException(ex);
		} 
	}

	public byte[] downloadFtpDWFForView(PartDwfAgent partDwfAgent)
			throws InvokeException {
		try {
			// Uses the same executer and agent as downloadFtpDWF, so the bytes are produced the
			// same way. Only the method name differs.
			return (byte[]) (new FTPDwfDownloaderExecuter(partDwfAgent, getBB2Account()).execute());
		} catch (BizException ex) {
			throw new InvokeException(ex);
		} 
	}

	public void deleteFtpDWF(PartDwfAgent partDwfAgent) throws InvokeException {
		try {
			// Delete through FTPDwfDeleteExecuter.
			new FTPDwfDeleteExecuter(partDwfAgent, getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		} 
	}

	public Collection<PartDwfWithPartInfoResult> findDwfDrawingByPartPk(
			PartPK partPK, String origin, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// DWF drawings for one part and origin, paged.
			return new EngineeringDrawingDao(getBB2Account()).findDwfDrawingsByPartPk(partPK, 
					origin, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	public int getDwfDrawingCountByPartPk(PartPK partPK, String origin)
			throws InvokeException {
		try {
			// Count partner of findDwfDrawingByPartPk.
			return new EngineeringDrawingDao(getBB2Account()).getDwfDrawingsCountByPartPk(
					partPK, origin);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	public UnitVO addUnit(UnitVO vo) throws InvokeException {
		try {
			// Units are handled only through UnitDao.
			return new UnitDao(getBB2Account()).addUnit(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	public void deleteUnit(UnitVO vo) throws InvokeException {
		try {
			new UnitDao(getBB2Account()).deleteUnit(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	public UnitVO updateUnit(UnitVO vo) throws InvokeException {
		try {
			return new UnitDao(getBB2Account()).updateUnit(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	public UnitVO getUnitByPk(Long pk) throws InvokeException {
		try {
			return new UnitDao(getBB2Account()).getUnitByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	public boolean isUnitExist(String unit) throws InvokeException {
		try {
			// Existence check by unit name string, while getUnitByPk uses a Long key.
			return new UnitDao(getBB2Account()).isUnitExist(unit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	public Collection<UnitVO> findUnit(String unit, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Page by unit text. getUnitsCount gives the total.
			return new UnitDao(getBB2Account()).findUnit(unit, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getUnitsCount(String unit) throws InvokeException {
		try {
			return new UnitDao(getBB2Account()).getUnitsCount(unit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public EngineeringSharingVO addEngineeringSharing(EngineeringSharingVO vo)
			throws InvokeException {
		try {
			// Sharing setups: add, update and delete go through executers, and reads go through
			// EngineeringSharingDao.
			return (EngineeringSharingVO)(new AddEngineeringSharingExecuter(vo, 
					getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateEngineeringSharing(EngineeringSharingVO vo)
			throws InvokeException {
		try {
			new UpdateEngineeringSharingExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deletedEngineeringSharing(String id)
			throws InvokeException {
		try {
			new DeleteEngineeringSharingExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public EngineeringSharingVO getEngineeringSharingsById(String companyId)
			throws InvokeException {
		try {
			// The parameter is called companyId, while the bean and DAO names say ById.
			return new EngineeringSharingDao(getBB2Account()).getEngineeringSharingsById(companyId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyId(
			String companyId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Page by company id. getEngineeringSharingByCompanyIdCount gives the total.
			return new EngineeringSharingDao(getBB2Account()).findEngineeringSharingsByCompanyId(
					companyId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngineeringSharingByCompanyIdCount(String companyId) 
		throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).
				getEngineeringSharingByCompanyIdCount(companyId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyName(
			String companyName, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Page by company name. getEngineeringSharingByCompanyNameCount gives the total.
			return new EngineeringSharingDao(getBB2Account()).findEngineeringSharingsByCompanyName(
					companyName, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getEngineeringSharingByCompanyNameCount(String companyName) 
		throws InvokeException{
		try {
			return new EngineeringSharingDao(getBB2Account()).
				getEngineeringSharingByCompanyNameCount(companyName);		
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<Map> findEngineeringSharingImportLogParts(
			String partNumberLike, String partType, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Passes a fixed empty string as the DAO's third argument, and the count method below
			// passes the same literal, so the two stay matched. Rows come back as raw Maps, so
			// callers read columns by key.
			return new EngineeringSharingDao(getBB2Account()).
				findEngineeringSharingImportLogParts(partNumberLike, partType, "",
						firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngineeringSharingImportLogPartsCount(String partNumberLike,
			String partType) throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).getEngineeringSharingImportLogPartsCount(
					partNumberLike, partType, "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringSharingImportLogVO> findEngineeringSharingImportLogsByPart(
			PartPK partPk)
			throws InvokeException {
		try {
			// Import logs for one part, unpaged.
			return new EngineeringSharingDao(getBB2Account()).findEngineeringSharingImportLogsByPart(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public EngineeringSharingItemVO addEngineeringSharingItem(EngineeringSharingItemVO vo)
			throws InvokeException {
		try {
			// Sharing items: add and update go through executers, while deletes, including batch
			// and company-wide deletes, go through the DAO.
			return (EngineeringSharingItemVO)(new AddEngineeringSharingItemExecuter(vo,
					getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateEngineeringSharingItem(EngineeringSharingItemVO vo)
			throws InvokeException {
		try {
			new UpdateEngineeringSharingItemExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deletedEngineeringSharingItem(EngineeringSharingItemPK pk)
			throws InvokeException {
		try {
			// Single-item delete by key.
			new EngineeringSharingDao(getBB2Account()).deleteEngineeringSharingItem(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public EngineeringSharingItemVO getEngineeringSharingItemByPk(
			EngineeringSharingItemPK pk) throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).getEngineeringSharingItemByPK(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringSharingItemVO> findEngineeringSharingItemByCompanyId(
			String companyId, String partNumber, String partType, String language, 
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Page of items for a company with part and language filters. The count omits
			// language.
			return new EngineeringSharingDao(getBB2Account()).findEngineeringSharingItemByCompanyId(
					companyId, partNumber, partType, language, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngineeringSharingItemByCompanyIdCount(String companyId,
			String partNumber, String partType) throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).getEngineeringSharingItemByCompanyIdCount(
					companyId, partNumber, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isEngineeringSharingItemExist(EngineeringSharingItemPK pk)
			throws InvokeException {
		try {
			// Delegates to the DAO's isPartNumberExist with the item key.
			return new EngineeringSharingDao(getBB2Account()).isPartNumberExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void addEngineeringSharingItemsByPart(String partNumberLike,
			String partType, String newEngGroup, String companyId, String engGroup) 
		throws InvokeException {
		try {
			// Adds sharing items for parts chosen by pattern, type and group in one executer run.
			// addEngineeringSharingItems below takes explicit keys instead.
			new AddEngineeringSharingItemByPartExecuter(partNumberLike, partType, newEngGroup,
					companyId, engGroup, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteEngineeringSharingItemByCompanyId(String companyId)
			throws InvokeException {
		try {
			// Removes by companyId alone.
			new EngineeringSharingDao(getBB2Account()).deleteEngineeringSharingItemByCompanyId(
					companyId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletedBatchEngineeringSharingItem(ArrayList<EngineeringSharingItemPK> pkList) 
		throws InvokeException {
		try {
			// Batch delete by a list of item keys in one DAO call.
			new EngineeringSharingDao(getBB2Account()).deleteBatchEngineeringSharingItem(pkList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartBasicInfo> findPartsByEngineeringSharingRule(String companyId,
			int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Parts selected by a company's sharing rule, paged.
			return new EngineeringSharingDao(getBB2Account()).findPartsByEngineeringSharingRule(
					companyId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsCountByEngineeringSharingRule(String companyId) 
		throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).getPartsCountByEngineeringSharingRule(companyId);	
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<String> findAllEngGroupId() throws InvokeException {
		try {
			// This no-argument overload reads group ids from PartDao. The boolean overload further
			// down reads from EngineeringSharingDao instead.
			return new PartDao(getBB2Account()).findAllEngGroupId();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartBasicInfo> findEngSharingPartsByPnAndEngGroup(
			String partNumberLike, String partType, String engGroup, String partToCompareLike,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Four filters and paging go to PartDao. The count takes the same four.
			return new PartDao(getBB2Account()).findEngSharingPartsByPnAndEngGroup(
					partNumberLike, partType, engGroup, partToCompareLike, firstIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngSharingPartsCountByPnAndengGroup(String partNumberLike,
			String partType, String engGroup, String partToCompareLike)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getEngSharingPartsCountByPnAndengGroup(
					partNumberLike, partType, engGroup, partToCompareLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<String> findAllEngGroupId(boolean importFile) throws InvokeException {
		try {
			// EngineeringSharingDao overload of findAllEngGroupId, taking importFile.
			return new EngineeringSharingDao(getBB2Account()).findAllEngGroupId(importFile);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void addEngineeringSharingItems(ArrayList<PartPK> pks, String companyId)
			throws InvokeException {
		try {
			// Adds sharing items for an explicit list of part keys under one company.
			new AddEngineeringSharingItemsExecuter(pks, companyId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public EngGroupUserVO addEngGroupUser(EngGroupUserVO vo) throws InvokeException {
		try {
			// Group users: add and update go through executers, and delete and reads go through
			// PartDao.
			return (EngGroupUserVO)(new AddEngGroupUserExecuter(vo, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateEngGroupUser(EngGroupUserVO vo) throws InvokeException {
		try {
			new UpdateEngGroupUserExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteEngGroupUser(EngGroupUserPK pk) throws InvokeException {
		try {
			// Direct DAO delete by key.
			new PartDao(getBB2Account()).deleteEngGroupUser(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngGroupUserVO getEngGroupUserByPk(EngGroupUserPK pk)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getEngGroupUserByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isEngGroupUserExist(EngGroupUserPK pk)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).isEngGroupUserExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngGroupUserVO> findEngGroupUserByEmployeeId(
			String engGroup, String employeeId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Page filtered by group and employee id. getEngGroupUserCountByEmpoyeeId, spelled as
			// declared, gives the total.
			return new PartDao(getBB2Account()).findEngGroupUserByEmployeeId(
					engGroup, employeeId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngGroupUserCountByEmpoyeeId(String engGroup, String employeeId)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getEngGroupUserCountByEmpoyeeId(
					engGroup, employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isCurrentUserHasEngGroupPermission(PartPK partPK)
			throws InvokeException {
		try {
			// Adds the account's employee id to the part key, so the answer is about the current
			// user and no user can be chosen.
			return new PartDao(getBB2Account()).isCurrentUserHasEngGroupPermission(
					partPK, getBB2Account().getEmployeeId());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeDocumentVO> uploadOrUpdateFTPECDoc(MiscDocAgent agent) throws InvokeException {
		try {
			// Upload catches only BizException, while the EC document download and delete catch
			// any Exception, so only those wrap runtime failures such as a failed cast. Upload's
			// result is cast to Collection and delete's to List.
			return (Collection<EngineeringChangeDocumentVO>)(new FTPECDocUploadExecuter(agent, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public byte[] downloadFTPECDoc(MiscDocAgent agent) throws InvokeException {
		try {
			// Broad catch, so a failed byte[] cast is wrapped too.
			return (byte[])(new FTPECDocDownloadExecuter(agent, getBB2Account()).execute());
		} catch (Exception e) {
			throw new InvokeException(e);
		}
		
	}

	public List<EngineeringChangeDocumentVO> deleteFTPECDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (List<EngineeringChangeDocumentVO>)(new FTPECDocDeleteExecuter(agent, getBB2Account()).execute());
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeDocumentVO getEngineeringChangeDocumentByID(
			Long controlNumber) throws InvokeException {
		try {
			// Reads one EC document record by its control number.
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangeDocumentById(controlNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public List<EngineeringChangeRequestDocumentVO> uploadOrUpdateFTPECRDoc(MiscDocAgent agent) throws InvokeException {
		try {
			// ECR documents follow the same catch split as the EC documents above.
			return (List<EngineeringChangeRequestDocumentVO>)(new FTPECRDocUploadExecuter(agent, getBB2Account()).execute());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public byte[] downloadFTPECRDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (byte[])(new FTPECRDocDownloadExecuter(agent, getBB2Account()).execute());
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	public List<EngineeringChangeRequestDocumentVO> deleteFTPECRDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (List<EngineeringChangeRequestDocumentVO>)(new FTPECRDocDeleteExecuter(agent, getBB2Account()).execute());
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringChangeRequestDocumentVO getEngineeringChangeRequestDocumentByID(
			Long controlNumber) throws InvokeException {
		try {
			// Reads one ECR document record by its control number.
			return new ECRequestDao(getBB2Account()).getEngineeringChangeRequestDocumentById(controlNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public PartCatagoryVO addPartCatagory(PartCatagoryVO vo)
			throws InvokeException {
		try {
			// deletePartCatagory has two overloads: one by key, and one taking only the big
			// category String. Names are spelled as declared.
			return new PartDao(getBB2Account()).addPartCatagory(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePartCatagory(PartCatagoryPK pk) throws InvokeException {
		try {
			new PartDao(getBB2Account()).deletePartCatagory(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePartCatagory(String bigCatagory)
			throws InvokeException {
		try {
			// String overload, keyed by big category alone.
			new PartDao(getBB2Account()).deletePartCatagory(bigCatagory);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<String> findAllBigCatagorys() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllBigCatagorys();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartCatagoryVO> findAllPartCatagorys()
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllPartCatagorys();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<String> findAllSmallCatagorys(String bigCatagory)
			throws InvokeException {
		try {
			// Small categories under one big category.
			return new PartDao(getBB2Account()).findAllSmallCatagorys(bigCatagory);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartCatagoryVO getPartCatagoryByPk(PartCatagoryPK pk)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartCatagoryByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updatePartCatagory(PartCatagoryVO vo) throws InvokeException {
		try {
			new PartDao(getBB2Account()).updatePartCatagory(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<PartOnHandWithPartBasicInfoResult> findNotBillPartsWithOnhandInfo(
			String partNumber, String partDescription, String partType, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Shares PartDao.findNotBillPartsWithOnhandInfo with findInBillPartsWithOnhandInfo.
			// Only the last boolean differs, true here and false there, and the count pair follows
			// the same rule.
			return new PartDao(getBB2Account()).findNotBillPartsWithOnhandInfo(
					partNumber, partDescription, partType, firstIndex, maxLength, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getNotBillPartsWithOnhandInfoCount(String partNumber,
			String partDescription, String partType) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getNotBillPartsWithOnhandInfoCount(
					partNumber, partDescription, partType, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartOnHandWithPartBasicInfoResult> findInBillPartsWithOnhandInfo(
			String partNumber, String partDescription, String partType, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// The DAO method is named findNotBill..., and false is the only difference from
			// findNotBillPartsWithOnhandInfo.
			return new PartDao(getBB2Account()).findNotBillPartsWithOnhandInfo(partNumber, partDescription,
					partType, firstIndex, maxLength, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getInBillPartsWithOnhandInfoCount(String partNumber,
			String partDescription, String partType) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getNotBillPartsWithOnhandInfoCount(
					partNumber, partDescription, partType, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getEngineeringChangesCountByStatus(String status)
			throws InvokeException {
		try {
			// Here the fixed false comes before status, while findEngineeringChangeByStatus passes
			// status, language, then false.
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByStatus(
					false, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeListResult> findEngineeringChangeByStatus(String status,
			String language, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByStatus(
					status, language, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsWithOnhandInfo(
			String fromPartNumber, String toPartNumber, String partType, String partDescriptionLike,
			String modelNumberLike, String commodityCodeLike, String productCodeLike, String language, 
			String makeBuy, boolean isGreaterThanZero, boolean isFlush, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Overload with a from/to part-number pair, seven text filters, a language, makeBuy,
			// isGreaterThanZero, isFlush and paging. Its count overload below takes isFlush but
			// not isGreaterThanZero.
			return new PartDao(getBB2Account()).findAllPartsWithOnhandInfo(
					fromPartNumber, toPartNumber, partType, partDescriptionLike, modelNumberLike, 
					commodityCodeLike, productCodeLike, language, makeBuy, isGreaterThanZero, isFlush,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPartsWithOnhandInfoCount(String fromPartNumber,
			String toPartNumber, String partType, String partDescriptionLike,
			String modelNumberLike, String commodityCodeLike, String productCodeLike,
			String language, String makeBuy, boolean isFlush) throws InvokeException {
		try {
			// Ten filters, in the order of the list overload above.
			return new PartDao(getBB2Account()).getAllPartsWithOnhandInfoCount(
					fromPartNumber, toPartNumber, partType, partDescriptionLike, modelNumberLike, 
					commodityCodeLike, productCodeLike, language, makeBuy, isFlush);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartDwfWithPartInfoResult> findPartDwfFullMatch(
			String partNumber, String partType, String drawing, String description,
			boolean missingDwf, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Uses the same true-or-null missingDwf conversion as findPartDwf, but passes true as
			// the DAO's seventh argument.
			Boolean refMissingDwf = null;
			if (missingDwf) {
				refMissingDwf = true;
			}
			return new EngineeringDrawingDao(getBB2Account()).findPartDwf(partNumber, 
					partType, drawing, null, description, refMissingDwf, true, 
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	public int getPartDwfCountFullMatch(String partNumber, String partType,
			String drawing, String description, boolean missingDwf)
			throws InvokeException {
		try {
			// Count partner of findPartDwfFullMatch, with the same conversion and the same true.
			Boolean refMissingDwf = null;
			if (missingDwf) {
				refMissingDwf = true;
			}
			return new EngineeringDrawingDao(getBB2Account()).getPartDwfCount(
					partNumber, partType, drawing, null, description, refMissingDwf, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}
	
	public Collection<EngineeringSharingImportLogVO> findEngineeringSharingImportLogs(
			String partNumberLike, String partType, Date startDate, Date endDate, String status,
			String importType, String importMode, String engineeringChangeNumber, 
			int firstIndex, int maxLength) throws InvokeException {

		try {
			// Eight filters, including a date range and change number, plus paging. The count
			// takes the same eight.
			return new EngineeringSharingDao(getBB2Account()).findEngineeringSharingImportLogs(
					partNumberLike, partType, startDate, endDate, status, importType,
					importMode, engineeringChangeNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngineeringSharingImportLogsCount(String partNumberLike,
			String partType, Date startDate, Date endDate, String status,
			String importType, String importMode, String engineeringChangeNumber) 
		throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).getEngineeringSharingImportLogsCount(
					partNumberLike, partType, startDate, endDate, status, importType,
					importMode, engineeringChangeNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void reviewEngineeringSharingImportLog(EngineeringSharingImportLogVO vo) 
		throws InvokeException {

		try {
			// Passes the log VO to the DAO's review call. No executer runs.
			new EngineeringSharingDao(getBB2Account()).reviewEngineeringSharingImportLog(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isExistentNotUniqueMpn() throws InvokeException {
		try {
			// Returns PartDao's yes/no answer, with no arguments.
			return new PartDao(getBB2Account()).isExistentNotUniqueMpn();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<PartBasicInfo> getPartCost(String partNumberLike, String partType,
				int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Despite the name, it returns PartBasicInfo rows, paged. getPartCostCount with the
			// same pattern and type gives the total.
			return new PartDao(getBB2Account()).getPartCost(
					partNumberLike, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartCostCount(String partNumberLike, String partType)
			throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartCostCount(partNumberLike, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
