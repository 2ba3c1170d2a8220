package bb.access.dao;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.InventoryCycleItemResult;
import bb.common.InventoryCycleResult;
import bb.common.InventoryListResult;
import bb.common.PartOnhandVO;
import bb.common.PartPK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Queries and result mapping for warehouse inventory lists, counts and
 * cycle-count results.
 */
public class WareHouseInventoryDao extends BaseDao {

    /**
     * Counts the inventory list rows matching the given filters; parts from
     * "TOOL ROOM" are read from the tool tables instead of the part tables.
     */
    public int getInventoryListResultsCount(boolean showOnhandPartsOnly, boolean showInWipOnly,
                                            boolean showInSipOnly, boolean showInQaOnly,
                                            String descriptionLike, String pnFrom,
                                            String pnTo, String includePart, String partType,
                                            String partComeFrom, String comCodeLike, String languageCode,
                                            String modelNumberLike, String productCode ) throws DBAccessException {
        // A blank or null language falls back to the session language, so the description join
        // always has a language.
        String language = languageCode;
        if (language == null || language.trim().equalsIgnoreCase("")) {
            language = getLanguage();
        }

        boolean tool = "TOOL ROOM".equals(partComeFrom);
        String partTable = tool ? "ToolWithOnhands" : " PartWithLocation ";
        String inventoryTable = tool ? "ToolInventory" : "PartInventory";

        String hql =
            "select count(*) " + " from " + partTable + " as ps, " +
            inventoryTable + " as pt " +
            " left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE " +
            " left join ps.onHandLocations pt_onhand " +
            " where ps.pk.partNumber = pt.pk.partNumber " +
            " and ps.pk.partType  = pt.pk.partType " +
            (tool ? " " : " and ps.deleted = '0' ") +
            " and ((pt.inQualityCheckingQty != 0) or (pt.onhand != 0) or (pt.shipInProcessQty != 0) or " +
            "(pt.workInProcessQty != 0) or (pt.onloanQty != 0)  or (pt.inSTO != 0) )  ";

        if (showInWipOnly) {
            hql += " and pt.workInProcessQty != 0 ";
        }
        if (showOnhandPartsOnly) {
            hql += " and pt.onhand != 0 ";
        }
        if (showInQaOnly) {
            hql += " and pt.inQualityCheckingQty != 0 ";
        }
        if (showInSipOnly) {
            // Ship-in-process uses > 0, so negative SIP quantities are left out, while the other
            // flags keep any non-zero value.
            hql += " and pt.shipInProcessQty > 0 ";
        }

        HashMap map = new HashMap();
        map.put("LANGUAGECODE", language);


        if (descriptionLike != null && !descriptionLike.trim().equals("")) {
            map.put("DESCRIPTIONLIKE", descriptionLike + "%");
            hql += " and ps.description like :DESCRIPTIONLIKE ";
        }

        if (BB2Util.isNotEmptyString(includePart)) {
            // The list is split on commas only, so each element keeps any spaces around it. For
            // example, "A, B" matches "A" and " B".
            map.put("INCLUDEPART", includePart.trim().split(","));
            hql += " and pt.pk.partNumber in (:INCLUDEPART) ";
        }

        // With both bounds given, the range is inclusive at both ends and compares part numbers as
        // strings.
        if (pnFrom != null && !pnFrom.trim().equals("") &&
            pnTo != null && !pnTo.trim().equals("")) {
            map.put("PNFROM", pnFrom);
            map.put("PNTO", pnTo);
            hql += " and pt.pk.partNumber between :PNFROM and :PNTO ";
        }

        // With only one bound given, that bound is used as a prefix instead. For example, pnFrom
        // "AB" matches "AB%".
        if (pnFrom != null && !pnFrom.trim().equals("") &&
            (pnTo == null || pnTo.trim().equals(""))) {
            map.put("PNFROMLIKE", pnFrom + "%");
            hql += " and pt.pk.partNumber like :PNFROMLIKE ";
        }

        if ((pnFrom == null || pnFrom.trim().equals("")) &&
            pnTo != null && !pnTo.trim().equals("")) {
            map.put("PNTOLIKE", pnTo + "%");
            hql += " and pt.pk.partNumber like :PNTOLIKE ";
        }

        if (partType != null && !partType.trim().equals("") &&
            !partType.trim().equalsIgnoreCase("ALL")) {
            // Part type is compared in upper case, and "ALL" or blank means no type filter.
            map.put("PARTTYPE", partType.trim().toUpperCase());
            hql += " and  pt.pk.partType = :PARTTYPE ";
        }

        if (comCodeLike != null && !comCodeLike.trim().equals("")) {
            map.put("COMCODELIKE", comCodeLike.trim() + "%");
            hql += " and ps.commodityCode like :COMCODELIKE ";
        }

		if (modelNumberLike != null && !modelNumberLike.trim().equals("")) {
			map.put("MODELlIKE", modelNumberLike + "%");
			hql += " and ps.modelNumber like :MODELlIKE ";
		}

		// Product code is filtered only for parts, because the tool table has no product code
		// column.
		if (BB2Util.isNotEmptyString(productCode) && !tool) {
			hql += " and ps.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE",productCode.trim()+"%");
		}

        // Grouping by part number and type collapses the location left join, so each part is one
        // row. The filters here must match findInventoryListResultsAll, or the count and the pages
        // will disagree.
        hql += " group by ps.pk.partNumber, ps.pk.partType ";

        return getCount(hql, map);
    }

    /**
     * Loads one page of inventory list rows matching the given filters; parts
     * from "TOOL ROOM" are read from the tool tables instead of the part tables.
     */
    private List findInventoryListResultsAll(boolean showOnhandPartsOnly, boolean showInWipOnly,
                                             boolean showInSipOnly, boolean showInQaOnly,
                                             String descriptionLike, String pnFrom,
                                             String pnTo, String includePart, String partType,
                                             String partComeFrom, String comCodeLike, String languageCode,
                                             String modelNumberLike, String productCode,
                                             int firstIndex, int maxLength) throws
        DBAccessException {
        // Same language fallback as the count query.
        String language = languageCode;
        if (language == null || language.trim().equalsIgnoreCase("")) {
            language = getLanguage();
        }

        boolean tool = "TOOL ROOM".equals(partComeFrom);
        String partTable = tool ? "ToolWithOnhands" : " PartWithLocation ";
        String inventoryTable = tool ? "ToolInventory" : "PartInventory";

        String hql = "select pt.pk.partNumber, ";
        hql += " pt.pk.partType, ";
        hql += " pt.onhand, ";
        hql += " pt.workInProcessQty, ";
        hql += " pt.averageCost, ";
        hql += " ps.description, ";
        hql += " ps.commodityCode, ";
        // Tool tables have no last out date, so an empty literal keeps every later column at the
        // same index. The mapping loop reads columns by position, so the select list and the item
        // indexes must change together.
        hql += tool ? "'' as lastOutDate," : " pt.lastOutDate, ";
        hql += " ps.buyerCode, ";
        hql += " pt.standardCost, ";
        hql += " pd.description, ";
        // All onhand locations of the part are joined into one string. It is null when the part
        // has no location rows, and the mapping turns that into "".
        hql += " group_concat(pt_onhand.pk.location) as location, ";
        hql += " pt.shipInProcessQty, ";
        hql += " pt.minQty, ";
        hql += " pt.listPrice, ";
        hql += " pt.inQualityCheckingQty , ";
        // Total inventory is the sum of all six quantity buckets. For example, QA 2 + onhand 5 +
        // SIP 1 + WIP 0 + on loan 0 + in STO 0 gives 8.
        hql += " (pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty + pt.onloanQty + pt.inSTO), ";
        hql += " pt.maxQty,pt.onOrderQty,pt.onDemandQty, ps.modelNumber,";
        // Same placeholder as lastOutDate: it keeps the tool row aligned with the part row for
        // index 21.
        hql += tool?"'' as lastInDate," :" pt.lastInDate, ";
        hql += " pt.onloanQty as onLoan, ";
        // Tool rows have no product code, so an empty literal fills index 23.
        hql += tool?"''":" ps.productCode ";
        hql += " as productCode, ";
        hql += " pt.inSTO as inSTO ";
        // Value at average cost. For example, onhand 4 at average cost 2.50 gives 10.00.
        hql += ",(pt.onhand*pt.averageCost) as totalAvgCost ";

        hql += " from " + partTable + " as ps, ";
        hql += inventoryTable + " as pt ";
        hql += " left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE ";
        hql += " left join ps.onHandLocations pt_onhand ";
        hql += " where ps.pk.partNumber = pt.pk.partNumber ";
        hql += " and ps.pk.partType  = pt.pk.partType";
        hql += (tool ? " " : " and ps.deleted = '0' ");
        hql +=
            " and ((pt.inQualityCheckingQty != 0) or (pt.onhand != 0) or (pt.shipInProcessQty != 0) or " +
            "(pt.workInProcessQty != 0) or (pt.onloanQty != 0) or (pt.inSTO != 0))  ";

        if (showInWipOnly) {
            hql += " and pt.workInProcessQty != 0 ";
        }
        if (showOnhandPartsOnly) {
            hql += " and pt.onhand != 0 ";
        }
        if (showInQaOnly) {
            hql += " and pt.inQualityCheckingQty != 0 ";
        }
        if (showInSipOnly) {
            hql += " and pt.shipInProcessQty > 0 ";
        }
        HashMap param = new HashMap();
        param.put("LANGUAGECODE", language);

        if (descriptionLike != null && !descriptionLike.trim().equals("")) {
            param.put("DESCRIPTIONLIKE", descriptionLike + "%");
            hql += " and ps.description like :DESCRIPTIONLIKE ";
        }

        if (BB2Util.isNotEmptyString(includePart)) {
            param.put("INCLUDEPART", includePart.trim().split(","));
            hql += " and pt.pk.partNumber in (:INCLUDEPART) ";
        }

        if (pnFrom != null && !pnFrom.trim().equals("") &&
            pnTo != null && !pnTo.trim().equals("")) {
            param.put("PNFROM", pnFrom);
            param.put("PNTO", pnTo);
            hql += " and pt.pk.partNumber between :PNFROM and :PNTO ";
        }

        if (pnFrom != null && !pnFrom.trim().equals("") &&
            (pnTo == null || pnTo.trim().equals(""))) {
            param.put("PNFROMLIKE", pnFrom + "%");
            hql += " and pt.pk.partNumber like :PNFROMLIKE ";
        }

        if ((pnFrom == null || pnFrom.trim().equals("")) &&
            pnTo != null && !pnTo.trim().equals("")) {
            param.put("PNTOLIKE", pnTo + "%");
            hql += " and pt.pk.partNumber like :PNTOLIKE ";
        }

        if (partType != null && !partType.trim().equals("") &&
            !partType.trim().equalsIgnoreCase("ALL")) {
            param.put("PARTTYPE", partType.trim().toUpperCase());
            hql += " and  pt.pk.partType = :PARTTYPE ";
        }

        if (comCodeLike != null && !comCodeLike.trim().equals("")) {
            param.put("COMCODELIKE", comCodeLike.trim() + "%");
            hql += " and ps.commodityCode like :COMCODELIKE ";
        }

		if (modelNumberLike != null && !modelNumberLike.trim().equals("")) {
			param.put("MODELlIKE", modelNumberLike + "%");
			hql += " and ps.modelNumber like :MODELlIKE ";
		}

		if (BB2Util.isNotEmptyString(productCode) && !tool) {
			hql += " and ps.productCode like :PRODUCTCODE ";
			param.put("PRODUCTCODE",productCode.trim()+"%");
		}
        // Grouping per part makes group_concat gather every location of the part into one value.
        hql += " group by ps.pk.partNumber, ps.pk.partType ";


        List list = query(hql, param, firstIndex, maxLength);
        List results = new ArrayList();

        if (list != null) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                Object[] items = (Object[])it.next();

                String pn = (String)items[0];
                String pa = (String)items[1];
                BigDecimal onhand = (BigDecimal) items[2];
                BigDecimal wip = (BigDecimal) items[3];
                BigDecimal cost = (BigDecimal) items[4];
                String desc = (String)items[5];
                String code = (String)items[6];
                Date lastDate = null;
                // For tools, column 7 is the empty literal rather than a Date, so the value is
                // taken only when it really is a Date.
                if(items[7] instanceof Date)
                    lastDate = (Date)items[7];
                String buycode = (String)items[8];
                BigDecimal stdCost = (BigDecimal) items[9];
                String pdDesc = (String)items[10];

				String location = (String) items[11];
                BigDecimal inSip = (BigDecimal) items[12];
                // Min quantity is truncated to a whole number. For example, 3.7 becomes 3.
                BigDecimal minQty = BigDecimal.valueOf(((BigDecimal) items[13]).longValue())
;
                BigDecimal listPrice = (BigDecimal) items[14];
                BigDecimal inQa = (BigDecimal) items[15];
                BigDecimal totalInventory = (BigDecimal) items[16];
                // Converting through toString accepts whatever numeric type the column maps to.
                BigDecimal maxQty = new BigDecimal(items[17].toString());
                BigDecimal order = new BigDecimal(items[18].toString());
                BigDecimal demand = new BigDecimal(items[19].toString());
                String modelNumber=(String)items[20];

                Date lastInDate=null;
                if(items[21] instanceof Date)
                    lastInDate = (Date)items[21];
                // A null on-loan quantity is shown as 0. The same holds for inSTO and totalAvgCost
                // below.
                BigDecimal onLoan = new BigDecimal(items[22] == null ? "0" :items[22].toString());
                String product_code = (String)items[23];
                BigDecimal inSTO = new BigDecimal(items[24] == null ? "0" : items[24].toString());
                BigDecimal totalAvgCost = new BigDecimal(items[25] == null ? "0" : items[25].toString());

                // The part keeps the requested source so callers can tell tool rows from part
                // rows.
                BB2Part part = new BB2Part(new PartPK(pn, pa), partComeFrom);

                InventoryListResult res = new InventoryListResult();

                // prefer the description in the requested language when there is one
                if (pdDesc != null && !pdDesc.trim().equalsIgnoreCase("")) {
                    desc = pdDesc;
                }

                res.setCost(cost);
                res.setDescription(desc);
                res.setInWip(wip);
                res.setLocation(location == null ? "" : location);
                res.setOnhand(onhand);
                res.setPart(part);
                res.setCommodityCode(code);
                res.setLastInDate(lastInDate);
                res.setLastOutDate(lastDate);
                res.setBuyercode(buycode);
                res.setStandardCost(stdCost);
                res.setInSip(inSip);
                res.setMinQty(minQty);
                res.setListPrice(listPrice);
                res.setInQa(inQa);
                res.setTotalInventory(totalInventory);
                res.setMaxQty(maxQty);
                res.setOnOrder(order);
                res.setOnDemand(demand);
                res.setModelNumber(modelNumber);
                res.setOnLoan(onLoan);
                res.setProductCode(product_code);
                res.setInSTO(inSTO);
                res.setTotalAvgCost(totalAvgCost);
                results.add(res);

            }
        }

        return results;

    }

    /**
     * Counts the parts with a positive onhand quantity.
     */
    public int getInventoryCycleResults(String select) throws
        DBAccessException {
        // The select argument is not used here. The count covers every part with a positive onhand
        // quantity.
        String hql =
            "select count(*) from PartInventory as pt, Part as ps where pt.pk.partNumber = ps.pk.partNumber and pt.pk.partType = ps.pk.partType and pt.onhand>0 order by pt.pk.partNumber asc";
        return getCount(hql, null);

    }

    /**
     * Loads one page of parts with a positive onhand quantity, each with its
     * onhand quantity per location.
     */
    public List findInventoryCycleResults(String select, int firstIndex, int maxLength) throws
        DBAccessException {
        // The filter must match getInventoryCycleResults so the count and the pages agree.
        String hql =
            "select pt.pk.partNumber, pt.pk.partType, pt.onhand, ps.description ,ps.partUnit from PartInventory as pt, Part as ps where pt.pk.partNumber = ps.pk.partNumber and pt.pk.partType = ps.pk.partType and pt.onhand>0 order by pt.pk.partNumber asc";
        List list = query(hql, firstIndex, maxLength);
        List results = new ArrayList();

        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                Object[] items = (Object[])it.next();

                String pn = (String)items[0];
                String pa = (String)items[1];
                BigDecimal onhand = (BigDecimal) items[2];
                String desc = (String)items[3];
                String unit = (String)items[4];

                // Cycle-count rows are always tagged with the "INVENTORY" source.
                BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");

                InventoryCycleResult result = new InventoryCycleResult();
                result.setDescription(desc);
                result.setPart(part);
                result.setTotOnhand(onhand);
                result.setPartUnit(unit);
                // Location items are kept in a HashSet, so their order is not kept.
                Set its=new HashSet();
                // This runs one extra lookup per part on the page to get its onhand quantity per
                // location.
                List oList=findPartOnhandByPartPk(part.getPartPk());
                if(oList!=null&&oList.size()>0){
                	Iterator ite=oList.iterator();
                	while(ite.hasNext()){
                		PartOnhandVO po=(PartOnhandVO)ite.next();
                		InventoryCycleItemResult itemResult=new InventoryCycleItemResult();
                		itemResult.setLocation(po.getPk().getLocation());
                		itemResult.setOnhand(po.getOnHandQuantity());
                		its.add(itemResult);
                	}
                }
                result.setItems(its);
                results.add(result);

            }
        }

        return results;

    }

    /**
     * Counts the inventory rows matching the part number, part type,
     * commodity code and buyer code filters.
     */
    public int getInventoryListResultsCountByCommodityCode(String pnLike, String partType,
                                            String comCodeLike,String buyercode,boolean showMaxAndMin) throws DBAccessException {
        String hql =  "select count(*) from Part as ps join ps.partInventory as pt where 1=1 ";
        HashMap map = new HashMap();

        if (pnLike != null && !pnLike.trim().equals("")) {
            map.put("PNTOLIKE", pnLike + "%");
            hql += " and pt.pk.partNumber like :PNTOLIKE ";
        }

        if (partType != null && !partType.trim().equals("") &&
            !partType.trim().equalsIgnoreCase("ALL")) {
            map.put("PARTTYPE", partType.trim().toUpperCase());
            hql += " and  pt.pk.partType = :PARTTYPE ";
        }

        if (comCodeLike != null && !comCodeLike.trim().equals("")) {
            // Commodity code is matched exactly here, unlike the prefix match in the warehouse
            // list queries.
            map.put("COMCODELIKE", comCodeLike.trim());
            hql += " and ps.commodityCode = :COMCODELIKE ";
        }

        if(buyercode != null && !buyercode.trim().equals("")) {
        	// Buyer code is matched as a prefix. For example, "B1" matches "B1%".
        	map.put("BUY",buyercode+"%");
            hql += " and ps.buyerCode like :BUY ";
        }

        if (showMaxAndMin) {
          // When this flag is set, only parts with a min or max level set are kept.
          hql += " and (pt.minQty>0 or pt.maxQty >0) ";
        }
        return getCount(hql, map);
    }

    /**
     * Loads one page of inventory rows matching the part number, part type,
     * commodity code and buyer code filters, ordered by part number.
     */
    public List findInventoryListResultsByCommodityCode(String pnLike, String partType,
                                            String comCodeLike,String buyercode,boolean showMaxAndMin,int firstIndex,int maxLength) throws DBAccessException {
        // Column positions here must match the index reads in the loop below.
        String hql = "select pt.pk.partNumber, pt.pk.partType, pt.onhand, pt.workInProcessQty, pt.averageCost, ps.description, ps.commodityCode, pt.lastOutDate,ps.buyerCode, pt.minQty,pt.maxQty,pt.standardCost,pt.onOrderQty,pt.onDemandQty,pt.lastInDate  from Part as ps join ps.partInventory as pt where 1=1 ";
        HashMap map = new HashMap();


        if (pnLike != null && !pnLike.trim().equals("")) {
           map.put("PNTOLIKE", pnLike + "%");
           hql += " and pt.pk.partNumber like :PNTOLIKE ";
        }

        if (partType != null && !partType.trim().equals("") &&
            !partType.trim().equalsIgnoreCase("ALL")) {
            map.put("PARTTYPE", partType.trim().toUpperCase());
            hql += " and  pt.pk.partType = :PARTTYPE ";
        }

        if (comCodeLike != null && !comCodeLike.trim().equals("")) {
            map.put("COMCODELIKE", comCodeLike.trim());
            hql += " and ps.commodityCode = :COMCODELIKE ";
        }

        if(buyercode != null && !buyercode.trim().equals("")) {
        	map.put("BUY",buyercode+"%");
            hql += " and ps.buyerCode like :BUY ";
        }

        if (showMaxAndMin) {
          hql += " and (pt.minQty>0 or pt.maxQty >0) ";
        }
        // Ordering by part number keeps page boundaries stable between requests.
        hql+= " order by pt.pk.partNumber asc";
        List list = query(hql, map, firstIndex, maxLength);
        List results = new ArrayList();

        if (list != null) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                Object[] items = (Object[])it.next();

                String pn = (String)items[0];
                String pa = (String)items[1];
                BigDecimal onhand = (BigDecimal) items[2];
                BigDecimal wip = (BigDecimal) items[3];
                BigDecimal cost = (BigDecimal) items[4];
                String desc = (String)items[5];
                String code = (String)items[6];
                Date lastDate = (Date) items[7];
                String buycode = (String)items[8];
                BigDecimal minQty = (BigDecimal) items[9];
                BigDecimal maxQty = new BigDecimal(items[10].toString());
                BigDecimal stdCost = new BigDecimal(items[11].toString());
                BigDecimal order=new BigDecimal(items[12].toString());
                BigDecimal demand=new BigDecimal(items[13].toString());

                Date lastInDate = (Date) items[14];

                // As in the cycle query, rows are tagged with the "INVENTORY" source.
                BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");

                InventoryListResult res = new InventoryListResult();

                res.setCost(cost);
                res.setDescription(desc);
                res.setInWip(wip);
                // This query does not join locations, so the location is always empty.
                res.setLocation("");
                res.setOnhand(onhand);
                res.setPart(part);
                res.setCommodityCode(code);
                res.setLastInDate(lastInDate);
                res.setLastOutDate(lastDate);
                res.setBuyercode(buycode);
                res.setMinQty(minQty);
                res.setMaxQty(maxQty);
                res.setStandardCost(stdCost);
                res.setOnOrder(order);
                res.setOnDemand(demand);
               results.add(res);
            }
        }

        return results;
    }

	    /**
	     * Builds the receive-date range and part type filter for PO receiver
	     * queries and puts its parameters into map.
	     */
	    private String getStockTransactionPOReceiverFilter(Date from, Date to, String pnType, HashMap map){
	    	// The returned fragment starts with "and", so callers must append it after an existing
	    	// where clause.
	    	String hql = "";

			String fDate = null;
			String tDate = null;

			if (from != null) {
				// The start date is moved to the earliest time of its day so the whole first day
				// is included.
				from = BB2Util.getDateWithMinTime(from);
		        fDate = BB2Util.getDateTimeLocalString(from);
		    }

			if (to != null) {
				// The end date is moved to the latest time of its day so the whole last day is
				// included.
				to = BB2Util.getDateWithMaxTime(to);
				tDate = BB2Util.getDateTimeLocalString(to);
			}

			// Both bounds give an inclusive range. With one bound the range is open on the other
			// side, and with none no date filter is added.
			if (BB2Util.isNotEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {

	    		hql += " and por.dateReceived between :FDATE and :TDATE ";

	            map.put("FDATE", fDate);
	            map.put("TDATE", tDate);

	    	} else if (BB2Util.isNotEmptyString(fDate) &&
	    		BB2Util.isEmptyString(tDate)) {
	    		hql += " and por.dateReceived >= :FDATE ";
	            map.put("FDATE", fDate);
	    	} else if (BB2Util.isEmptyString(fDate) &&
	    		BB2Util.isNotEmptyString(tDate)) {
	    		hql += " and por.dateReceived <= :TDATE ";
	            map.put("TDATE", tDate);
	    	}

	        if (pnType != null && !pnType.trim().equals("") &&
	            !pnType.trim().equalsIgnoreCase("ALL")) {
	            // PO part type is compared in upper case, and "ALL" or blank means no filter.
	            map.put("PNTYPE", pnType.trim().toUpperCase());
	            hql += " and poir.partType= :PNTYPE ";
	        }

	        return hql;
	    }

}
