package bb.access.dao;

import bb.common.BB2Part;
import bb.common.DBAccessException;
import bb.common.PartOnhandPK;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.PartWithOnhandDetailInfoResult;
import bb.common.PartWithoutLocateResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WareHouseInventoryDao extends BaseDao {
	public List<PartOnhandVO> findPartOnhandIsZeroByPart(PartPK pk, int firstIndex, int maxLength) throws DBAccessException { 
        String hql =  "select pk.partNumber,pk.partType,pk.location,modelNumber,active,onHandQuantity from PartOnhand as onhand " +
						        		"where onhand.onHandQuantity=0 ";
        List result = new ArrayList();
		HashMap map = new HashMap();
		// A blank or whitespace-only part number adds no filter. Otherwise the untrimmed value
		// becomes a prefix match, so "AB" binds as "AB%".
		if (pk.getPartNumber() != null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
			hql += " and onhand.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", pk.getPartNumber() + "%");
		}
		// A part type of "ALL" in any case, even with surrounding spaces, is treated like no type
		// and adds no filter. Any other value is bound untrimmed.
		if (pk.getPartType() != null && !pk.getPartType().trim().equalsIgnoreCase("") && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and onhand.pk.partType = :PARTTYPE ";
			map.put("PARTTYPE", pk.getPartType());
		}
        // Rows are ordered only by location, so rows that share a location may come back in any
        // order across pages.
        hql += " order by onhand.pk.location asc ";
        
        List list = this.query(hql, map, firstIndex, maxLength);
        if (list != null && list.size() > 0) {
        	Iterator iter = list.iterator();
        	while (iter.hasNext()) {
        		// The element indexes follow the select list: 0 partNumber, 1 partType, 2
        		// location, 3 modelNumber, 4 active, 5 onHandQuantity. Reordering the select means
        		// changing these casts too.
        		Object[] element = (Object[])iter.next();
        		String partNumber = (String)element[0];
        		String partType = (String)element[1];
        		String location = (String)element[2];
        		String modelNumber = (String)element[3];
        		String active = (String)element[4];
        		java.math.BigDecimal onhand = (java.math.BigDecimal)element[5];
        		
        		// A new BB2CommonDao is built for each row, so each row costs one extra
        		// description lookup beyond the paged query.
        		String desc = new BB2CommonDao(getBB2Account()).getBB2PartDescription(new BB2Part(partNumber, partType, "INVENTORY"), ""); 
        				
        		PartOnhandVO onhandvo = new PartOnhandVO();
        		PartOnhandPK onhandpk = new PartOnhandPK(partNumber, partType, location);
        		onhandvo.setPk(onhandpk);
        		onhandvo.setModelNumber(modelNumber);
        		onhandvo.setActive(active);
        		onhandvo.setOnHandQuantity(onhand);
        		onhandvo.setBb2description(desc);
        		result.add(onhandvo);
        	}
        	return result;
		} else {
			// An empty page gives null, not an empty list, so callers must check for null.
			return null;
		}
    }
	
	/**
	 * Keep these filters the same as in findPartOnhandIsZeroByPart, so the count matches the rows
	 * that method pages through.
	 */
	public int getPartOnhandIsZeroByPartCount(PartPK pk) throws DBAccessException { 
        String hql =  "select count (*) from PartOnhand as onhand " +
        		"where onhand.onHandQuantity=0 ";
		HashMap map = new HashMap();
		if (pk.getPartNumber() != null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
			hql += " and onhand.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", pk.getPartNumber() + "%");
		}
		if (pk.getPartType() != null && !pk.getPartType().trim().equalsIgnoreCase("") && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and onhand.pk.partType = :PARTTYPE ";
			map.put("PARTTYPE", pk.getPartType());
		}
		
		return this.getCount(hql, map);
    }
	
    public PartWithOnhandDetailInfoResult getPartOnhandDetailInfoByPartPk(BB2Part part) throws DBAccessException {
		List OnhandVoList = new ArrayList();
		java.math.BigDecimal totalOnhand = java.math.BigDecimal.ZERO;
    	String ps="Part";
    	String pt="PartInventory";
		// A part from "TOOL ROOM", in any case, reads the Tool and ToolInventory entities and the
		// tool on-hand figures. Every other source reads Part and PartInventory. A null part
		// source throws here.
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
			ps = "Tool";
			pt = "ToolInventory";
			OnhandVoList = findToolOnhandByPartPk(part.getPartPk());
			totalOnhand = getTotalOnhand(part.getPartPk(), true);
		}else{
			OnhandVoList = findPartOnhandByPartPk(part.getPartPk());
			totalOnhand = getTotalOnhand(part.getPartPk(), false);
		}
		
    	// Only the fixed entity names chosen above are joined into the query. Part number and type
    	// are always bound as parameters.
    	String hql = 	"select pt.pk.partNumber,  pt.pk.partType,  pt.minQty,  pt.maxQty,  pt.yearUsage,  pt.quarterUsage,  ps.hold,  ps.drawing,  ps.bill,  ps.description " +
		" from "+ps+" ps, "+pt+" pt " +
		" where ps.pk.partNumber = pt.pk.partNumber " + 
		" and ps.pk.partType  = pt.pk.partType  " +
		" and pt.pk.partNumber = :PARTNUMBER  " +
		" and pt.pk.partType  = :PARTTYPE ";
    	
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		// If no master and inventory pair matches, the result is null, even though the on-hand
		// list and total were already fetched.
		Object obj = queryObject(hql, map);
		if (obj == null) {
			return null;
		} else {
			PartWithOnhandDetailInfoResult infoResult = new PartWithOnhandDetailInfoResult();
			Object[] objs = (Object[]) obj;

			String partNumber = (String) objs[0];
			String partType = (String) objs[1];
			java.math.BigDecimal minQty = (java.math.BigDecimal) objs[2];
			java.math.BigDecimal maxQty = (java.math.BigDecimal) objs[3];
			java.math.BigDecimal yearUsage = (java.math.BigDecimal) objs[4];
			java.math.BigDecimal quarterUsage = (java.math.BigDecimal) objs[5];
			String hold = (String) objs[6];
			String drawing = (String) objs[7];
			String bom = (String)objs[8];
			String descript=(String)objs[9];
			
            PartPK partPk = new PartPK(partNumber,partType);
            infoResult.setPartPk(partPk);
            infoResult.setMaxQty(maxQty);
            infoResult.setMinQty(minQty);
            infoResult.setYearUsage(yearUsage);
            infoResult.setQuarterUsage(quarterUsage);
            infoResult.setHold(hold);
            infoResult.setDrawing(drawing);
            infoResult.setBill(bom);
            infoResult.setDescription(descript);
            infoResult.setDetails(OnhandVoList);
                    // The details and the total come from the branch above, so they always match
                    // the entity pair used in the query.
                    infoResult.setTotalOnhand(totalOnhand);
			return infoResult;
		}
	}
    
    public List<PartWithoutLocateResult> findPartWithOnHandList(boolean isChecked, String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException { 
        // The left joins keep parts that have no location rows at all. The location test then
        // admits those rows, along with rows whose location is empty. The distinct removes the
        // duplicates the joins can produce.
        String hql = "select distinct ps.pk.partNumber ,ps.pk.partType,ps.description,ps.hold, ps.drawing, ps.bill,  ps.saleable,pt.onhand,ps.revision,ps.makeBuy,ps.modelNumber,ps.commodityCode,ps.partUnit " +
				"from PartWithLocation ps left join ps.onHandLocations pt_onhand left join ps.partInventory pt  where " +
				"(pt_onhand.pk.location = '' or pt_onhand.pk.location is null) and ps.deleted = '0' ";
		
		HashMap map = new HashMap();

		if (isChecked) {
			// When isChecked is set, only parts with a positive on-hand in inventory are kept. A
			// part with no inventory row drops out, because its onhand is null.
			hql += " and pt.onhand > '0'";
		}
		if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber + "%");
		}
		if (partType != null && !partType.trim().equalsIgnoreCase("") && !partType.trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and ps.pk.partType= :PARTTYPE ";
			map.put("PARTTYPE", partType);
		}

		hql += " order by ps.pk.partNumber, ps.pk.partType asc ";

		List onhandlist = this.query(hql, map, firstIndex, maxLength);
		List<PartWithoutLocateResult> list = new ArrayList<PartWithoutLocateResult>();
		// An empty page gives null rather than an empty list.
		if (onhandlist == null || onhandlist.size() == 0) {
			return null;
		} else {
			if (onhandlist != null && onhandlist.size() > 0) {
				Iterator it = onhandlist.iterator();
				while(it.hasNext()) {
					// The indexes 0 to 12 follow the select list in order, with 7 being inventory
					// onhand as a BigDecimal. Reordering the select means changing these casts
					// too.
					Object[] items = (Object[]) it.next();
					String pn = (String) items[0];
					String pa = (String) items[1];
					String desc = (String) items[2];
					String hold = (String) items[3];
					String drawing = (String) items[4];
					String bill = (String) items[5];
					String saleable = (String) items[6];
					java.math.BigDecimal onhand = (java.math.BigDecimal) items[7];
					String revision = (String) items[8];
					String makeBuy = (String) items[9];
					String modelNumber = (String) items[10];
					String commodityCode = (String) items[11];
					String partUnit = (String) items[12];

					PartWithoutLocateResult result = new PartWithoutLocateResult();

					result.setPartPk(new PartPK(pn, pa));
					result.setDescription(desc);
					result.setHold(hold);
					result.setDrawing(drawing);
					result.setBill(bill);
					result.setSaleable(saleable);
					result.setOnhand(onhand);
					result.setRevision(revision);
					result.setMakeBuy(makeBuy);
					result.setModelNumber(modelNumber);
					result.setCommodityCode(commodityCode);
					result.setPartUnit(partUnit);
					list.add(result);
				}
			}
			return list;
		}
	}
    
    /**
     * Keep these joins and filters the same as in findPartWithOnHandList, so paging totals agree.
     * This count has no distinct, so it can differ when the joins repeat a part.
     */
    public int getPartWithOnHandCount(boolean isChecked, String partNumber, String partType) throws DBAccessException {
        String hql = "select count(*) from PartWithLocation ps left join ps.onHandLocations pt_onhand left join ps.partInventory pt  " +
				"where (pt_onhand.pk.location = '' or pt_onhand.pk.location is null) " +
				" and ps.deleted = '0' ";
		HashMap map = new HashMap();
		if (isChecked) {
			hql += " and pt.onhand > '0'";
		}

		if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber + "%");
		}
		if (partType != null && !partType.trim().equalsIgnoreCase("") && !partType.trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and ps.pk.partType= :PARTTYPE ";
			map.put("PARTTYPE", partType);
		}
		return this.getCount(hql, map);
    }
    
    /**
     * This query is the same as in findPartWithOnHandList without the positive on-hand filter.
     * Filters come from the given key, and the same blank and "ALL" rules apply.
     */
    public List<PartWithoutLocateResult> findPartWithoutLocationList(PartPK pk, int firstIndex, int maxLength) throws DBAccessException { 
        String hql = "select distinct ps.pk.partNumber ,ps.pk.partType,ps.description,ps.hold, ps.drawing, ps.bill,  ps.saleable,pt.onhand,ps.revision,ps.makeBuy,ps.modelNumber,ps.commodityCode,ps.partUnit " +
				"from PartWithLocation ps left join ps.onHandLocations pt_onhand left join ps.partInventory pt  where " +
				"(pt_onhand.pk.location = '' or pt_onhand.pk.location is null) and ps.deleted = '0' ";
		
		HashMap map = new HashMap();

		if (pk.getPartNumber() != null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", pk.getPartNumber() + "%");
		}
		if (pk.getPartType() != null && !pk.getPartType().trim().equalsIgnoreCase("") && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and ps.pk.partType= :PARTTYPE ";
			map.put("PARTTYPE", pk.getPartType());
		}

		hql += " order by ps.pk.partNumber, ps.pk.partType asc ";

		List onhandlist = this.query(hql, map, firstIndex, maxLength);
		List<PartWithoutLocateResult> list = new ArrayList<PartWithoutLocateResult>();
		if (onhandlist == null || onhandlist.size() == 0) {
			return null;
		} else {
			if (onhandlist != null && onhandlist.size() > 0) {
				Iterator it = onhandlist.iterator();
				while(it.hasNext()) {
					Object[] items = (Object[]) it.next();
					String pn = (String) items[0];
					String pa = (String) items[1];
					String desc = (String) items[2];
					String hold = (String) items[3];
					String drawing = (String) items[4];
					String bill = (String) items[5];
					String saleable = (String) items[6];
					java.math.BigDecimal onhand = (java.math.BigDecimal) items[7];
					String revision = (String) items[8];
					String makeBuy = (String) items[9];
					String modelNumber = (String) items[10];
					String commodityCode = (String) items[11];
					String partUnit = (String) items[12];

					PartWithoutLocateResult result = new PartWithoutLocateResult();

					result.setPartPk(new PartPK(pn, pa));
					result.setDescription(desc);
					result.setHold(hold);
					result.setDrawing(drawing);
					result.setBill(bill);
					result.setSaleable(saleable);
					result.setOnhand(onhand);
					result.setRevision(revision);
					result.setMakeBuy(makeBuy);
					result.setModelNumber(modelNumber);
					result.setCommodityCode(commodityCode);
					result.setPartUnit(partUnit);
					list.add(result);
				}
			}
			return list;
		}
	}
    
    /**
     * This must stay in step with the filters in findPartWithoutLocationList, so page counts line
     * up.
     */
    public int getPartWithoutLocationCount(PartPK pk) throws DBAccessException {
        String hql = "select count(*) from PartWithLocation ps left join ps.onHandLocations pt_onhand left join ps.partInventory pt  " +
				"where (pt_onhand.pk.location = '' or pt_onhand.pk.location is null) " +
				" and ps.deleted = '0' ";
		HashMap map = new HashMap();

		if (pk.getPartNumber() != null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", pk.getPartNumber() + "%");
		}
		if (pk.getPartType() != null && !pk.getPartType().trim().equalsIgnoreCase("") && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and ps.pk.partType= :PARTTYPE ";
			map.put("PARTTYPE", pk.getPartType());
		}
		return this.getCount(hql, map);
    }
    

}
