package bb.access.dao;
import bb.access.po.PO;
import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.PartDescription;
import bb.access.po.PartVendor;
import bb.access.po.PurchaseOrderItem;
import bb.access.po.TraceableCategories;
import bb.access.po.TraceableSpecs;
import bb.common.BB2DoubleString;
import bb.common.BB2Part;
import bb.common.DBAccessException;
import bb.common.PartDescriptionPK;
import bb.common.PartDescriptionVO;
import bb.common.PartInventoryVO;
import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.common.PartTraceableResult;
import bb.common.PartVO;
import bb.common.PartVendorPK;
import bb.common.PartVendorVO;
import bb.common2.BB2PartCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PartDao extends BaseDao {

	@SuppressWarnings("unchecked")
	public List<PartTraceableResult> findTraceableCategoriesByPart(String partNumber,
			String partType, int traceableLevel, String[] categoryIds,
			Short[] specificationIds,int firstIndex, int maxLength) throws DBAccessException {
		// The implicit join of Part with both PartTraceableCategory and PartTraceableSpec returns
		// one row per (category, spec) pair of a part. For example, a part with 2 categories and 3
		// specs yields 6 rows, so the result is not one row per part.
		String hql = 
			"select ps.pk.partNumber, "+
			" ps.pk.partType, "+
			" ps.revision, "+
			" ps.hold, "+
			" ps.drawing, "+
			" ps.bill, "+
			" ps.traceable, "+
			" ps.description, "+
			" ps.wi, "+
			" ps.partUnit, "+
			" ps.makeBuy, "+
			" ps.shippingWeight, "+
			"ps.shippingWeightUnit, "+
			"ps.buyerCode, "+
			" ps.material, "+
			" ps.modelNumber, "+
			" ps.commodityCode, "+
			" ps.volume, "+
			" ps.volumeUnit, "+
			" ps.saleable, "+
			" ps.traceableLevel, "+
			" cat.categoryId, "+
			" spec.specificationId "+
			" from Part ps ,PartTraceableCategory as cat,PartTraceableSpec as spec "+
			" where "+
			" ps.pk.partNumber = cat.pk.partNumber and ps.pk.partType = cat.pk.partType  "+ // join partTraceableCategory table and part table
			" and ps.pk.partNumber = spec.pk.partNumber and ps.pk.partType = spec.pk.partType "; // join partTraceableSpec table and part table
		// The optional filters below must stay identical to those in
		// getTraceableCategoriesByPartCount, or the page and the total count will not match.
		HashMap map = new HashMap();
		if (partNumber != null && !partNumber.trim().equals("")) {
			// This is a prefix match: "AB" becomes "AB%". Any % or _ in the input is passed
			// through as a wildcard.
			hql += " and ps.pk.partNumber like :PNUMBER";
			map.put("PNUMBER", partNumber + "%");
		}
		// A blank value or "ALL" for partType disables the type filter. The value bound in the
		// query is the trimmed one.
		if (partType != null && !partType.trim().equals("") && !partType.trim().equals("ALL")) {
			hql += " and ps.pk.partType = :PTYPE ";
			map.put("PTYPE", partType.trim());
		}
		// A traceableLevel of 0 means the level filter is not applied, so parts stored with level
		// 0 cannot be selected by level alone.
		if (traceableLevel != 0) {
			hql += " and ps.traceableLevel = :LEVEL ";
			map.put("LEVEL", traceableLevel);
		}
		// A null or empty array skips the filter. Binding an empty list to "in ( )" would
		// otherwise produce invalid query syntax.
		if (categoryIds != null && categoryIds.length > 0) {
			hql += " and cat.categoryId in (:CATEGORYID)";
			map.put("CATEGORYID", categoryIds);
		}
		if (specificationIds != null && specificationIds.length > 0) {
			hql += " and spec.specificationId in (:SPEC)";
			map.put("SPEC", specificationIds);
		}
		// firstIndex and maxLength page the raw joined rows, so the rows of a single part may be
		// split across pages.
		List list = query(hql,map,firstIndex,maxLength);
        List result = new ArrayList();
        for (Iterator it = list.iterator(); it.hasNext();) {       
	        Object[] objs = (Object[]) it.next();
	        String partN =(String) objs[0];
	        String pt = (String)objs[1];
	        String revision = (String) objs[2];
	        String hold = (String) objs[3];
	        String drawing = (String)objs[4];
	        String bom = (String)objs[5];
	        String traceable = (String) objs[6];
	        String descript = (String) objs[7];
	        String wi = (String) objs[8];
	        String partUnit = (String)objs[9];
	        String makebuy = (String) objs[10];
	        Object wt = objs[11];
	        // Column 11 (shippingWeight) is converted through its string form into a BigDecimal
	        // and then a float, which avoids depending on its mapped numeric type. A null weight
	        // throws NullPointerException here, so every joined part row must carry a shipping
	        // weight.
	        float weight = (new BigDecimal(wt.toString())).floatValue();
	        String weightUnit = (String) objs[12];
	        String buyerCode = (String) objs[13];
	        String material = (String) objs[14];
	        String modelNumber = (String) objs[15];
	        String comCode = (String)objs[16];
	        // Same string round trip as the weight, and a null volume also fails the row with
	        // NullPointerException.
	        BigDecimal volume = new BigDecimal(objs[17].toString());
	        String  volumeUnit = (String) objs[18];
	        String saleable = (String) objs[19];
	        // traceableLevel is optional; a null column leaves the level at 0, the same value the
	        // count and search methods treat as "no level filter".
	        Byte traceableL = 0;
	        if (objs[20] != null) traceableL = (Byte)objs[20];
	        String catId = (String)objs[21];
	        // Unboxing to short throws if specificationId is null. The inner join with
	        // PartTraceableSpec means each row comes from an existing spec row.
	        short specId = (Short)objs[22];
	        PartTraceableResult infoVO = new PartTraceableResult();
	        PartPK partPk = new PartPK(partN,pt);
	        infoVO.setPartPk(partPk);
	        infoVO.setRevision(revision);
	        infoVO.setHold(hold);
	        infoVO.setDrawing(drawing);
	        infoVO.setBill(bom);
	        infoVO.setTraceable(traceable);
	        infoVO.setDescription(descript);
	        infoVO.setWi(wi);
	        infoVO.setPartUnit(partUnit);
	        infoVO.setMakeBuy(makebuy);
	        infoVO.setWeight(weight);
	        infoVO.setWeightUnit(weightUnit);
	        infoVO.setBuyerCode(buyerCode);
	        infoVO.setMaterial(material);
	        infoVO.setCommodityCode(comCode);
	        infoVO.setModelNumber(modelNumber);
	        infoVO.setVolume(volume);
	        infoVO.setVolumeUnit(volumeUnit);
	        infoVO.setSaleable(saleable);
	        infoVO.setTraceableLevel(traceableL);
	        infoVO.setCategoryId(catId);
	        infoVO.setSpecificationId(specId);
	        // These lookups run once per result row, so a page of maxLength rows costs up to 2 *
	        // maxLength extra primary key reads. A category or spec missing from its master table
	        // leaves that field unset and does not fail the row.
	        TraceableCategories categories = getCategoryById(catId);
	        TraceableSpecs specs = getSpecsById(specId);
	        if (categories != null) {
	        	infoVO.setCriticalityCategory(categories.getCriticalityCategory());
	        }
	        if (specs != null) {
	        	infoVO.setQualitySpecification(specs.getQualitySpecification());
	        }
	        result.add(infoVO);
        }
        return result;
	}
	
	/**
	 * Returns the row count of the same join used by findTraceableCategoriesByPart, which is the
	 * count of (part, category, spec) combinations rather than distinct parts.
	 */
	public int getTraceableCategoriesByPartCount(String partNumber,
			String partType, int traceableLevel, String[] categoryIds,
			Short[] specificationIds) throws DBAccessException {
		String hql = 
			"select count(*) "+
			" from Part ps ,PartTraceableCategory as cat,PartTraceableSpec as spec "+
			" where "+
			" ps.pk.partNumber = cat.pk.partNumber and ps.pk.partType = cat.pk.partType  "+ // join partTraceableCategory table and part table
			" and ps.pk.partNumber = spec.pk.partNumber and ps.pk.partType = spec.pk.partType "; // join partTraceableSpec table and part table
		HashMap map = new HashMap();
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and ps.pk.partNumber like :PNUMBER";
			map.put("PNUMBER", partNumber + "%");
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equals("ALL")) {
			hql += " and ps.pk.partType = :PTYPE ";
			map.put("PTYPE", partType.trim());
		}
		if (traceableLevel != 0) {
			hql += " and ps.traceableLevel = :LEVEL ";
			map.put("LEVEL", traceableLevel);
		}
		if (categoryIds != null && categoryIds.length > 0) {
			hql += " and cat.categoryId in (:CATEGORYID)";
			map.put("CATEGORYID", categoryIds);
		}
		if (specificationIds != null && specificationIds.length > 0) {
			hql += " and spec.specificationId in (:SPEC)";
			map.put("SPEC", specificationIds);
		}
		return getCount(hql,map);
	}
	
	public TraceableCategories getCategoryById(String categoryId) throws DBAccessException {
		return (TraceableCategories)findPoByPk(TraceableCategories.class,categoryId);
	}
	
	public TraceableSpecs getSpecsById(Short specificationId) throws DBAccessException {
		return (TraceableSpecs)findPoByPk(TraceableSpecs.class,specificationId);
	}
	
	/**
	 * The part is saved first, and the description cache is updated only after add returns. A
	 * failed insert therefore leaves the cache unchanged.
	 */
	public PartVO addPart(PartVO vo) throws DBAccessException {
    	Part po = (Part)PVFactory.getInstance().getPO(vo);
		Part result = (Part)add(po,po.getPk());
		/**
		 * add new part into cache
		 */
		BB2Part part = new BB2Part(vo.getPk(),"INVENTORY");
		// The engineering description is cached under the part number returned by the saved
		// result, not under the incoming value object.
		BB2PartCache.addPartEngineeringDesc(getSystem(), part, new BB2DoubleString(result.getPk().getPartNumber(), result.getDescription()));
		// Each language description is added to the per-language cache, and a part without
		// multi-language descriptions skips this step.
		if (result.getMultiLanguage()!=null&&!result.getMultiLanguage().isEmpty()) {
			for (PartDescription pd : (Set<PartDescription>) result.getMultiLanguage()) {
				BB2PartCache.addPartDesc(getSystem(), pd.getPk().getLanguageCode(),
								part, new BB2DoubleString(pd.getPk().getPartNumber(), pd.getDescription()));
			}
		}

		return (PartVO)PVFactory.getInstance().getVO(result);
	}
	
	public PartVendorVO addPartVendor(PartVendorVO vo) throws DBAccessException {
    	PartVendor po = (PartVendor)PVFactory.getInstance().getPO(vo);
		PartVendor result = (PartVendor)add(po,po.getPk());
		return (PartVendorVO)PVFactory.getInstance().getVO(result);
	}

	public void updatePartVendor(PartVendorVO vo) throws DBAccessException {
    	PartVendor po = (PartVendor)PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void updatePartVendor(PartVendor po) throws DBAccessException {
    	update(po);
	}

	public boolean isPartVendorExist(PartVendorPK pk) throws DBAccessException {
        String hql = "select count(*) from PartVendor where  pk.vendorItem = :ITEM "
                +"and pk.partNumber = :PN and pk.partType = :PTYPE";
        HashMap map = new HashMap();
        map.put("ITEM", pk.getVendorItem());
        map.put("PN", pk.getPartNumber());
        map.put("PTYPE", pk.getPartType());
        return isExist(hql,map);
        
	}

	public PartVendorVO getPartVendor(PartVendorPK pk) throws DBAccessException {
		return (PartVendorVO)findByPk(PartVendor.class,pk);
	}
	
	/**
	 * Returns null when no part matches. The part's version is copied onto its inventory, vendor,
	 * manufacturer and description value objects so that later updates of those children carry the
	 * parent's version.
	 */
	public PartVO getPartByPk(PartPK pk) throws DBAccessException{
		PartVO partVO 	= null;
		PartInventoryVO ptInventoryVO = null;
        Integer partVersion = new Integer(-1);
		String hql = "from Part ps where ps.pk.partNumber = :PN and ps.pk.partType = :PTYPE";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		partVO = (PartVO)PVFactory.getInstance().getVO((PO)queryObject(hql,map));
		if (partVO != null){
			ptInventoryVO = partVO.getPartInventory();
            partVersion = partVO.getVersion();
			if ( ptInventoryVO != null){
                ptInventoryVO.setVersion(partVersion);
				// A null vendor argument asks for the last purchase order of the part across all
				// vendors; the vendor loop below asks once per vendor.
				PurchaseOrderItem poi = new PurchaseOrderDao(getBB2Account()).getLastPurchaseOrderByPart(new BB2Part(partVO.getPk(),"INVENTORY"),null);
				if (poi != null){
					ptInventoryVO.setLastPurchaseCost(poi.getCostPerUnit());
                    ptInventoryVO.setLastPurchaseOrderNumber(poi.getPk().getPurchaseOrderNumber());
                    ptInventoryVO.setLastPurchaseOrderItemNumber(poi.getPk().getPurchaseOrderItemNumber());
				}
				partVO.setPartInventory(ptInventoryVO);
			}
			if (partVO.getVendors() != null && partVO.getVendors().size() != 0) {
				Iterator iter = partVO.getVendors().iterator();
				while (iter.hasNext()) {
					PartVendorVO item = (PartVendorVO)iter.next();
                    item.setVersion(partVersion);
					// Each vendor causes a separate purchase order query, so the cost grows with
					// the number of vendors on the part.
					PurchaseOrderItem poi = new PurchaseOrderDao(getBB2Account()).getLastPurchaseOrderByPart(new BB2Part(partVO.getPk(),"INVENTORY"),item.getVendorId());
					if (poi != null){
						item.setLastPurchaseCost(poi.getCostPerUnit());
                        item.setLastPurchaseOrderNumber(poi.getPk().getPurchaseOrderNumber());
                        item.setLastPurchaseOrderItemNumber(poi.getPk().getPurchaseOrderItemNumber());
					}
				}
			}
			if (partVO.getManufacturers() != null && partVO.getManufacturers().size() != 0) {
				Iterator iter = partVO.getManufacturers().iterator();
				while (iter.hasNext()) {
					PartManufacturerVO item = (PartManufacturerVO)iter.next();
                    item.setVersion(partVersion);
				}
			}
			if (partVO.getMultiLanguage() != null && partVO.getMultiLanguage().size() != 0) {
				Iterator iter = partVO.getMultiLanguage().iterator();
				while (iter.hasNext()) {
					PartDescriptionVO item = (PartDescriptionVO)iter.next();
                    item.setVersion(partVersion);
				}
			}
            // The newest drawing revision is looked up only when the part exists.
            String drawingRev = new EngineeringDrawingDao(getBB2Account()).getNewestRev(pk,"INVENTORY");
            partVO.setDrawingRev(drawingRev);
		}
		return partVO;
	}
	
	public Part getPartPoByPk(PartPK pk) throws DBAccessException {
		return (Part)(Part)findPoByPk(Part.class,pk);
	}

	/**
	 * Every filter is null or false, so the call returns all parts except those caught by the
	 * boolean filters inside findPart, and the result is paged by firstIndex and maxLength.
	 */
	public List findAllParts(int firstIndex, int maxLength) throws DBAccessException {
		return findPart(null,
				null,
				null,null,null,
				null,
				null,
				false,
				false,
				false,
				false,
				false,
				null,
				firstIndex,maxLength);
	}
	
	/**
	 * The arguments mirror those of findAllParts so that the count matches the listing.
	 */
	public int getAllPartsCount() throws DBAccessException {
		return getPartCount(null,
				null,
				null,null,null,
				null,
				null,
				false,
				false,
				false,
				false,
				false,
				null,
				null);
	}
	
	/**
	 * Loads the whole Part and PartDescription tables into the cache. This must run before
	 * findAllPartNumbers, which reads only from the cache.
	 */
	public void initPartCache() throws DBAccessException {
		/**
		 * PartEngineeringDesc
		 */
		String hql = "select pk, description from Part";
		List list = query(hql);
		if (!list.isEmpty()){
			for (Iterator<Object[]> it = list.iterator(); it.hasNext();) {
				Object[] t = (Object[])it.next();
				// Rows with fewer than two columns are skipped. A null description would throw
				// NullPointerException at toString.
				if (t.length > 1) {
					PartPK pk = (PartPK)t[0];
					String desc = t[1].toString(); 
					BB2PartCache.addPartEngineeringDesc(getSystem(), new BB2Part(pk,"INVENTORY"), new BB2DoubleString(pk.getPartNumber(), desc));
				}
			}
		}
		/**
		 * PartDesc
		 */
		hql = "select pk, description from PartDescription";
		list = query(hql);
		if (!list.isEmpty()){
			for (Iterator<Object[]> it = list.iterator(); it.hasNext();) {
				Object[] t = (Object[])it.next();
				if (t.length > 1) {
					PartDescriptionPK pk = (PartDescriptionPK)t[0];
					String desc = t[1].toString(); 
					BB2PartCache.addPartDesc(getSystem(), pk.getLanguageCode(),
							new BB2Part(pk.getPartNumber(),pk.getPartType(),"INVENTORY"),new BB2DoubleString(pk.getPartNumber(), desc));
				}
			}
		}    	
	}
	
	public Collection findAllPartNumbers(String language,String partType) throws DBAccessException {
	    return BB2PartCache.getPartDesc(getSystem(), language,partType);
	}
	
	public Collection findAllPartNumbers() throws DBAccessException {
	    return BB2PartCache.getPartDesc(getSystem());
	}
	
	/**
	 * A primitive isDeleted is boxed here, so this overload never passes a null deletion filter.
	 * findType is fixed to true, and engGroup, securityLevel and makeBuy are not applied.
	 */
	private List findPart(
			String pnRegex,
			String pn2Regex,
			String partType,
			String modelNumLike, 
			String commodityCodeLike, 
			String productCodeLike, 
			String language,
			boolean isHold,
			boolean haveDrawing,
			boolean haveWi,
			boolean withBill,
			boolean isDeleted,
			String descLike,
			int firstIndex,
			int maxLength) throws DBAccessException {
		return findPart(pnRegex,
				pn2Regex,
				partType,
				modelNumLike,
				commodityCodeLike,
				productCodeLike,
				language,
				isHold,
				haveDrawing,
				haveWi,
				withBill,
				Boolean.valueOf(isDeleted),
				descLike,
				true,null,null,null,
				firstIndex,maxLength);
	}
	
	private List findPart(
			String pnRegex,
			String pn2Regex,
			String partType,
			String modelNumLike, 
			String commodityCodeLike, 
			String productCodeLike, 
			String language,
			boolean isHold,
			boolean haveDrawing,
			boolean haveWi,
			boolean withBill,
			Boolean isDeleted,
			String descLike,
			boolean findType,
			String engGroup,
			String securityLevel,
			String makeBuy,
			int firstIndex,
			int maxLength) throws DBAccessException {
		// The fixed true before findType and the trailing null are passed to the wider overload.
		return findPart(pnRegex,
						pn2Regex,
						partType,
						modelNumLike,
						commodityCodeLike,
						productCodeLike,
						language,
						isHold,
						haveDrawing,
						haveWi,
						withBill,
						isDeleted,
						descLike,
						true,
						findType,engGroup,securityLevel,makeBuy,null,
						firstIndex,
						maxLength);
	}
}
