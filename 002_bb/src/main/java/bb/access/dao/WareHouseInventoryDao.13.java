package bb.access.dao;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.InventoryListResult;
import bb.common.InventoryTotalCostResult;
import bb.common.PartPK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class WareHouseInventoryDao extends BaseDao {

    private InventoryTotalCostResult getInventoryTotalCostResult(boolean showOnhandPartsOnly,
                                                                 boolean showInWipOnly, boolean showInSipOnly,
                                                                 boolean showInQaOnly,
                                                                 String descriptionLike, String pnFrom,
                                                                 String
                                                                         pnTo,
                                                                 String includePart, String partType, String partComeFrom,
                                                                 String comCodeLike, String modelNumberLike,
                                                                 String productCode
    )
            throws
            DBAccessException {

        // The exact text "TOOL ROOM" switches both source tables; any other value, including null,
        // uses the regular tables.
        boolean isToolRoom = "TOOL ROOM".equals(partComeFrom);
        // table names; the queries always alias them as ps and pt
        String partTable = isToolRoom ? "tm" : " ps ";
        String inventoryTable = isToolRoom ? "tp" : "pt";

        // Each quantity-times-price product is rounded to 2 places per row before it is summed, so
        // totals match the sum of the rounded per-part figures. For example, qa 3 at avg_cost
        // 1.235 gives 3.705, which rounds to 3.71 for that row before summing.
        String finalHQL = "select sum(round(pt.qa*pt.avg_cost,2) + " +
                "round(pt.onhand*pt.avg_cost,2)" +
                " + round(pt.sip*pt.avg_cost,2) " +
                " + round(pt.wip*pt.avg_cost,2)" +
                "+ round(pt.onloan*pt.avg_cost,2)" +
                "+ round(pt.sto*pt.avg_cost,2)" +
                ") " +
                " as taverageCost, " +

                " sum(round(pt.qa*pt.std_cost,2)" +
                " + round(pt.onhand*pt.std_cost,2)" +
                " + round(pt.sip*pt.std_cost,2) " +
                " + round(pt.wip*pt.std_cost,2)" +
                "+ round(pt.onloan*pt.std_cost,2)" +
                "+ round(pt.sto*pt.std_cost,2)" +
                ") " +
                " as tstandardCost, " +
                " sum(round(pt.qa*pt.list_price,2)" +
                " + round(pt.onhand*pt.list_price,2)" +
                " + round(pt.sip*pt.list_price,2) " +
                " + round(pt.wip*pt.list_price,2)" +
                "+ round(pt.onloan*pt.list_price,2)" +
                "+ round(pt.sto*pt.list_price,2)" +
                ") "
                + " as tlistPrice, "

                + " sum(round(pt.onhand*pt.avg_cost,2)) as onhandAvgTotal, "
                + " sum(round(pt.onhand*pt.std_cost,2)) as onhandStdTotal, "
                + " sum(round(pt.onhand*pt.list_price,2)) as onhandListTotal, "

                + " sum(round(pt.qa*pt.avg_cost,2)) as qaAvgTotal, "
                + " sum(round(pt.qa*pt.std_cost,2)) as qaStdTotal, "
                + " sum(round(pt.qa*pt.list_price,2)) as qaListTotal, "

                + " sum(round(pt.wip*pt.avg_cost,2)) as wipAvgTotal, "
                + " sum(round(pt.wip*pt.std_cost,2)) as wipStdTotal, "
                + " sum(round(pt.wip*pt.list_price,2)) as wipListTotal, "

                + " sum(round(pt.sip*pt.avg_cost,2)) as sipAvgTotal, "
                + " sum(round(pt.sip*pt.std_cost,2)) as sipStdTotal, "
                + " sum(round(pt.sip*pt.list_price,2)) as sipListTotal, "

                + " sum(round(pt.onloan*pt.avg_cost,2)) as totalOnLoanAvgCost, "
                + " sum(round(pt.onloan*pt.std_cost,2)) as totalOnLoanStdCost, "
                + " sum(round(pt.onloan*pt.list_price,2)) as totalOnLoanListPrice, "

                + " sum(round(pt.sto*pt.avg_cost,2)) as totalInSTOAvgCost, "
                + " sum(round(pt.sto*pt.std_cost,2)) as totalInSTOStdCost, "
                + " sum(round(pt.sto*pt.list_price,2)) as totalInSTOListPrice "
                + " from "
                + partTable
                + " ps , "
                + inventoryTable
                +
                " pt "
                + " where "
                + "ps.pn = pt.pn "
                + " and "
                + "ps.pa = pt.pa "
                + (isToolRoom ? " " : " and ps.isdeleted = '0' ")
                + " and ((pt.qa != 0) or (pt.onhand != 0) or (pt.sip != 0) or (pt.wip != 0) or (pt.onloan != 0) " +
                " or (pt.sto != 0)) "
        ;
        String finalHQLWip = "select sum(round(wois.cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipAvgTotal "
                +
                " from "
                + partTable
                + " ps , "
                + inventoryTable
                +
                " pt left join wois on wois.pn = pt.pn "
                +
                "and wois.pa = pt.pa "
                +
                "left join woi on woi.wo = wois.wo and woi.wi = wois.wi "
                +
                " where "
                + "ps.pn = pt.pn "
                + " and "
                + "ps.pa = pt.pa "
                + " and ps.isdeleted = '0' "
                + " and ((pt.qa != 0) or (pt.onhand != 0) or " +
                "(pt.sip != 0) or (pt.wip != 0) or (pt.onloan != 0) " +
                " or (pt.sto != 0)) ";

        String extHql = "";
        // The show-only flags are combined with AND, so setting two of them keeps only parts that
        // are non-zero in both quantities.
        if (showInWipOnly) {
            extHql += " and pt.wip != 0 ";
        }
        if (showOnhandPartsOnly) {
            extHql += " and pt.onhand != 0 ";
        }
        if (showInQaOnly) {
            extHql += " and pt.qa != 0 ";
        }
        if (showInSipOnly) {
            extHql += " and pt.sip != 0 ";
        }
        HashMap
                parameterMap = new HashMap();
        // Blank input is skipped after trimming, but the bound prefix uses the untrimmed text plus
        // "%".
        if (descriptionLike != null && !descriptionLike.trim().equals
                ("")) {
            parameterMap.put(
                    "DESCRIPTIONLIKE", descriptionLike + "%");
            extHql += " and ps.ed like :DESCRIPTIONLIKE ";
        }
        // The include list is split on commas with no trimming of each element. For example, "A1,
        // B2" binds "A1" and " B2", and the second one keeps its leading space.
        if (BB2Util.isNotEmptyString(includePart)) {
            parameterMap.put("INCLUDEPART", includePart.trim().split(","));
            extHql += " and pt.pn in (:INCLUDEPART) ";
        }
        // Part-number filters depend on which bounds are given. With both bounds it is an
        // inclusive range. With only pnFrom, or only pnTo, that value becomes a prefix match. With
        // neither, there is no part-number filter.
        if (pnFrom != null && !pnFrom.trim().equals("") && pnTo != null
                && !pnTo.trim().equals("")) {
            parameterMap.put("PNFROM", pnFrom);
            parameterMap.put("PNTO", pnTo);
            extHql += " and pt.pn between :PNFROM and :PNTO ";
        }
        if (pnFrom != null && !pnFrom.trim().equals("") && (pnTo
                == null || pnTo.trim().equals(""))) {
            parameterMap.put(
                    "PNFROMLIKE", pnFrom + "%");
            extHql += " and pt.pn like :PNFROMLIKE ";
        }
        if ((pnFrom == null || pnFrom.trim().equals
                ("")) && pnTo != null && !pnTo.trim().equals("")) {
            parameterMap.put(
                    "PNTOLIKE", pnTo + "%");
            extHql += " and pt.pn like :PNTOLIKE ";
        }
        // "ALL" in any case, or a blank value, means no part-type filter; otherwise the trimmed
        // value is matched in upper case.
        if (partType != null && !partType.trim().equals("") &&
                !partType.trim().equalsIgnoreCase
                        ("ALL")) {
            parameterMap.put(
                    "PARTTYPE", partType.trim().toUpperCase());
            extHql += " and  pt.pa = :PARTTYPE ";
        }
        // The commodity code and product code are trimmed before the "%" is appended. The model
        // number is not trimmed.
        if (comCodeLike != null && !comCodeLike.trim().equals("")) {
            parameterMap.put(
                    "COMCODELIKE", comCodeLike.trim() + "%");
            extHql += " and ps.commodity_code like " +
                    ":COMCODELIKE ";
        }
        if (modelNumberLike != null && !modelNumberLike.trim
                ().equals("")) {
            parameterMap.put(
                    "MODELlIKE", modelNumberLike + "%");
            extHql += " and ps.mn like :MODELlIKE ";
        }
        if (BB2Util.isNotEmptyString(productCode)) {
            extHql += " and ps.product_code like :PRODUCTCODE ";
            parameterMap.put("PRODUCTCODE", productCode.trim() + "%");
        }
        // The same filter text and parameter map are applied to both query strings, so every named
        // parameter has to be valid in each of them.
        finalHQL += extHql;
        finalHQLWip += extHql;

        List result = null;
        result = queryWithSqlWithOutOrderBy(finalHQL, parameterMap,
                null, 0, 1);
        // The aggregate query has no group by, so it yields one row; only that row is read, and
        // the 0, 1 paging arguments ask for no more than that.
        if (result != null) {
            Object[] temp = (Object[]) result.get(0);
            // Each column is normalised to scale 2 with half-up rounding before it is stored in
            // the result.
            BigDecimal tavgCost = new BigDecimal(BB2Util
                    .getNumberString(temp[0])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal tstdCost = new BigDecimal(BB2Util
                    .getNumberString(temp[1])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal tListPrice = new BigDecimal(BB2Util
                    .getNumberString(temp[2])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            BigDecimal onhandAvgtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[3])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal onhandStdtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[4])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal onhandListtemp = new BigDecimal(BB2Util
                    .getNumberString
                            (temp[5])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            BigDecimal qaAvgtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[6])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal qaStdtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[7])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal qaListtemp = new BigDecimal(BB2Util
                    .getNumberString
                            (temp[8])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            BigDecimal wipAvgtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[9])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal wipStdtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[10])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal wipListtemp = new BigDecimal(BB2Util
                    .getNumberString
                            (temp[11])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            BigDecimal sipAvgtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[12])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal sipStdtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[13])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal sipListtemp = new BigDecimal(BB2Util
                    .getNumberString
                            (temp[14])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            BigDecimal totalOnLoanAvgCost = new BigDecimal(BB2Util
                    .getNumberString(temp[15])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal totalOnLoanStdCost = new BigDecimal(BB2Util
                    .getNumberString(temp[16])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal totalOnLoanListPrice = new BigDecimal(BB2Util
                    .getNumberString
                            (temp[17])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            BigDecimal totalInSTOAvgCost = new BigDecimal(BB2Util
                    .getNumberString(temp[18])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal totalInSTOStdCost = new BigDecimal(BB2Util
                    .getNumberString(temp[19])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal totalInSTOListPrice = new BigDecimal(BB2Util
                    .getNumberString
                            (temp[20])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            InventoryTotalCostResult rt = new InventoryTotalCostResult();
            rt.setTotalInventoryAvgCost(tavgCost);
            rt.setTotalInventoryStdCost(tstdCost);
            rt.setTotalInventoryListPrice(tListPrice);

            rt.setTotalOnhandAvgCost(onhandAvgtemp);
            rt.setTotalOnhandStdCost(onhandStdtemp);
            rt.setTotalOnhandListPrice(onhandListtemp);

            rt.setTotalInQaAvgCost(qaAvgtemp);
            rt.setTotalInQaStdCost(qaStdtemp);
            rt.setTotalInQaListPrice(qaListtemp);

            rt.setTotalInWipAvgCost(wipAvgtemp);
            rt.setTotalInWipStdCost(wipStdtemp);
            rt.setTotalInWipListPrice(wipListtemp);

            rt.setTotalInSipAvgCost(sipAvgtemp);
            rt.setTotalInSipStdCost(sipStdtemp);
            rt.setTotalInSipListPrice(sipListtemp);

            rt.setTotalOnLoanAvgCost(totalOnLoanAvgCost);
            rt.setTotalOnLoanStdCost(totalOnLoanStdCost);
            rt.setTotalOnLoanListPrice(totalOnLoanListPrice);

            // Tool-room totals report STO as null rather than a value, even though the query
            // computes the STO columns for both table sets.
            if(isToolRoom) {
                rt.setTotalInSTOAvgCost(null);
                rt.setTotalInSTOStdCost(null);
                rt.setTotalInSTOListPrice(null);
            } else {
                rt.setTotalInSTOAvgCost(totalInSTOAvgCost);
                rt.setTotalInSTOStdCost(totalInSTOStdCost);
                rt.setTotalInSTOListPrice(totalInSTOListPrice);
            }

            return rt;
        }
        // Null is returned only when the query helper itself returns null.
        return null;
    }

    // Inventory list rows filtered by min/max quantity, product code and commodity code
    public Collection<InventoryListResult> findInventoryListWithMinAndMaxQty
            (String productCode, String commodityCode,
              boolean isExcludeIOS, boolean onhandLessMinValue,
              boolean onhandBiggerMaxValue, Map moreParameters,
              int firstIndex, int maxLength) throws DBAccessException {
        // Columns are read back by position in the loop below (objs[0] to objs[18]), so the select
        // order and those indexes must change together.
        String hql = "select " +
                "pt.pk.partNumber, pt.pk.partType, pt.onhand, " +
                "pt.workInProcessQty, pt.averageCost, ps.description," +
                " ps.commodityCode,pt.lastOutDate,ps.buyerCode," +
                "pt.minQty,"
                + "pt.maxQty,pt.standardCost,pt.onOrderQty,pt" +
                ".onDemandQty,pt_onhand.pk.location, pt" +
                ".lastInDate, pt.listPrice,ps.productCode, " +
                "pt.shipInTransactionQty " +
                "from PartWithLocation as ps, PartInventory as pt " +
                "left join ps.onHandLocations pt_onhand " +
                "where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType  = pt.pk.partType ";
        // The min check skips parts with a negative minQty. onhand equal to min counts as at or
        // below it: min 5 and onhand 5 is included.
        if (onhandLessMinValue) {
            hql += " and pt.minQty>=0 and pt.onhand<= pt" +
                    ".minQty ";
        }
        // The max check skips parts with a negative maxQty. onhand equal to max is included.
        if (onhandBiggerMaxValue) {
            hql += " and pt.maxQty>=0 and pt.onhand>= pt" +
                    ".maxQty ";
        }
        // With isExcludeIOS set, only parts with a non-zero on-demand quantity remain.
        if (isExcludeIOS) {
            hql += " and pt.onDemandQty <> 0 ";
        }
        // The isExcludeMinQty value is read through toString and parsed case-insensitively, so
        // only "true" in any case enables the filter. A key present with a null value would throw
        // here.
        if (moreParameters != null
                && moreParameters.size() > 0
                && moreParameters.containsKey("isExcludeMinQty")
                && Boolean.parseBoolean(moreParameters.get
                ("isExcludeMinQty")
                .toString())) {
            hql += "and pt.minQty <> 0";
        }
        HashMap params = new HashMap();
        if (BB2Util.isNotEmptyString(productCode)) {
            hql += " and ps.productCode like :PRODUCTCODE ";
            params.put("PRODUCTCODE", productCode + "%");
        }
        if (BB2Util.isNotEmptyString(commodityCode)) {
            hql += " and ps.commodityCode like :COMMODITYCODE ";
            params.put("COMMODITYCODE", commodityCode + "%");
        }
        // Grouping must match the count query so that paging and the count agree.
        hql += " group by pt.pk.partNumber,pt.pk.partType";

        List results = query(hql, params, firstIndex, maxLength);
        // An empty list is returned, never null, when nothing matches or the helper returns null.
        List resultsList = new ArrayList();
        if (results != null) {
            for (Iterator it = results.iterator(); it.hasNext();) {
                Object[] objs = (Object[]) it.next();
                String partNumber = (String) objs[0];
                String partType = (String) objs[1];
                BigDecimal onHand = (BigDecimal) objs[2];
                BigDecimal wip = (BigDecimal) objs[3];
                BigDecimal AvgCost = (BigDecimal) objs[4];
                String description = (String) objs[5];
                String commode = (String) objs[6];
                Date lastOutDate = (Date) objs[7];
                String buyercode = (String) objs[8];
                // Columns 9 to 13, 16 and 18 are converted through toString, so they must be
                // non-null for every returned row.
                BigDecimal minvalue = new BigDecimal(objs[9].toString());
                BigDecimal maxvalue = new BigDecimal(objs[10].toString());
                // pt.standardCost
                BigDecimal std = new BigDecimal(objs[11].toString());
                //pt.onOrderQty
                BigDecimal onOrderQty = new BigDecimal(objs[12].toString());
                //pt.onDemandQty
                BigDecimal onDemandQty = new BigDecimal(objs[13].toString());
                String location = (String) objs[14];
                Date lastInDate = (Date) objs[15];
                BigDecimal listPrice = new BigDecimal(objs[16].toString());
                //ps.productCode
                String productCode1 = (String) objs[17];
                //pt.shipInTransactionQty
                BigDecimal shipInTransactionQty = new BigDecimal(objs[18].toString());
                // Each row is wrapped as a part with the "INVENTORY" source label.
                BB2Part part = new BB2Part(new PartPK(partNumber,
                        partType),
                        "INVENTORY");
                InventoryListResult rt = new
                        InventoryListResult();
                rt.setCost(AvgCost);
                rt.setDescription(description);
                rt.setInWip(wip);
                rt.setLocation(location);
                rt.setOnhand(onHand);
                rt.setPart(part);
                rt.setCommodityCode(commode);
                rt.setLastInDate(lastInDate);
                rt.setLastOutDate(lastOutDate);
                rt.setBuyercode(buyercode);
                rt.setMinQty(minvalue);
                rt.setMaxQty(maxvalue);
                rt.setStandardCost(std);
                rt.setOnOrder(onOrderQty);
                rt.setOnDemand(onDemandQty);
                rt.setListPrice(listPrice);
                rt.setProductCode(productCode1);
                rt.setShipInTransactionQty(shipInTransactionQty);
                resultsList.add(rt);
            }
        }
        return resultsList;
    }

    /**
     * This builds the same from, where and group by text as findInventoryListWithMinAndMaxQty, so
     * the two filter blocks have to be kept identical for the count to describe the same rows.
     */
    public int getInventoryListWithMinAndMaxQtyCount
            (String productCode, String commodityCode,
             boolean isExcludeIOS, boolean onhandLessMinValue, boolean onhandBiggerMaxValue, Map moreParameters) throws DBAccessException {
        String hql = "select count(*) " +
                " from PartWithLocation as ps, PartInventory as pt " +
                " left join ps.onHandLocations pt_onhand " +
                " where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType  = pt.pk.partType ";
        if (onhandLessMinValue) {
            hql += " and pt.minQty>=0 and pt.onhand<= pt" +
                    ".minQty ";
        }
        if (onhandBiggerMaxValue) {
            hql += " and pt.maxQty>=0 and pt.onhand>= pt" +
                    ".maxQty ";
        }
        if (isExcludeIOS) {
            hql += " and pt.onDemandQty <> 0 ";
        }
        if (moreParameters != null
                && moreParameters.size() > 0
                && moreParameters.containsKey("isExcludeMinQty")
                && Boolean.parseBoolean(moreParameters.get
                ("isExcludeMinQty")
                .toString())) {
            hql += "and pt.minQty <> 0";
        }
        HashMap params = new HashMap();
        if (BB2Util.isNotEmptyString(productCode)) {
            hql += " and ps.productCode like :PRODUCTCODE ";
            params.put("PRODUCTCODE", productCode + "%");
        }
        if (BB2Util.isNotEmptyString(commodityCode)) {
            hql += " and ps.commodityCode like :COMMODITYCODE ";
            params.put("COMMODITYCODE", commodityCode + "%");
        }
        hql += " group by pt.pk.partNumber,pt.pk.partType";
        return getCount(hql, params);
    }

    public Collection<InventoryListResult>
    findInventoryListResultOnlyWithMinQty(String productCode,
                                          String commodityCode, boolean isExcludeIOS, Map moreParameters, int firstIndex,
                                          int maxLength) throws
            DBAccessException {
        // Only parts at or below their minimum quantity are returned; the max filter is off.
        return findInventoryListWithMinAndMaxQty(productCode,
                commodityCode, isExcludeIOS, true, false, moreParameters,
                firstIndex, maxLength);
    }

    public int getInventoryListResultCountOnlyWithMinQty(String productCode,
                                                         String commodityCode,
                                                         boolean isExcludeIOS, Map moreParameters) throws DBAccessException {
        // This is the count for the at-or-below-minimum list, using the same flags.
        return getInventoryListWithMinAndMaxQtyCount(productCode,
                commodityCode, isExcludeIOS, true, false, moreParameters);
    }

    /**
     * This is the count of parts at or above their maximum, with no on-demand or min-qty
     * exclusion.
     */
    public int getInventoryListResultGTMaxQtyCount(String productCode, String commodityCode) throws DBAccessException {
        return getInventoryListWithMinAndMaxQtyCount(productCode,
                commodityCode, false, false, true, null);
    }

    public Collection<InventoryListResult> findInventoryListResultGTMaxQty(String productCode, String commodityCode, int firstIndex, int maxLength) throws DBAccessException {

        // This passes null moreParameters, so the isExcludeMinQty filter never applies.
        return findInventoryListWithMinAndMaxQty(productCode,
                commodityCode, false, false, true, null,
                firstIndex, maxLength);
    }

    // showMaxAndMin is true
    public Collection<InventoryListResult>
    findInventoryListResultWithMinAndMaxQty(int firstIndex,
                                            int maxLength) throws
            DBAccessException {
        // The trailing true is the showMaxAndMin flag noted above; all four filters are passed as
        // null.
        return findInventoryListResultsByCommodityCode
                (null,
                        null, null, null, true, firstIndex, maxLength);
    }

    public int getInventoryListResultWithMinAndMaxQtyCount
            () throws
            DBAccessException {
        // This count uses the same null filters and the true flag as the list call above it.
        return getInventoryListResultsCountByCommodityCode
                (null,
                        null, null, null, true);
    }
}
