package bb.access.dao;

import bb.access.po.DepartmentLocationForBackflush;
import bb.access.po.PVFactory;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.DepartmentLocationForBackflushVO;
import bb.common.NonproductivePickingItemPK;
import bb.common.NonproductivePickingOnDemandResult;
import bb.common.PartOnhandAndCostResult;
import bb.common.PartOnhandResult;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.PartWithSTOQtyListResult;
import bb.common.RefdocVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WareHouseInventoryDao extends BaseDao {

    /**
     * Lists onhand results for backflush (recoil) parts, one per part, each carrying a
     * per-location breakdown of quantity and cost. A blank part number or an "all" part type
     * applies no filter on that field.
     */
    public List findBackfulshMaterialPartOnhandResults(String partNumber,String partType,boolean onlyShowBackflushLocate,int firstIndex,int maxLength) throws DBAccessException {
        boolean separateCost = CommonUtil.isSeparateCostBetweenWarehouse(getSystem());
        String hql = "select p.pk.partNumber, p.pk.partType,  p.pk.location,  p.onHandQuantity, " +
                " pt.onhand, " +
                " (case when (pd.description is null) then ps.description else pd.description end), " +
                " pt.shipInProcessQty, " +
                " pt.workInProcessQty, pt.lastOutDate," +
                (separateCost?" p.averageCost, ":" pt.averageCost, ") +
                " pt.standardCost, " +
                " ps.partUnit, " +
                " ps.shippingWeight, " +
                " ps.shippingWeightUnit, " +
                " pt.onloanQty as onLoan " +
                " from PartOnhand p, Part ps left join ps.partInventory as pt left join ps.multiLanguage as pd with pd.pk.languageCode = :LANGUAGECODE, DepartmentLocationForBackflush as dl " +
                " where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType and ps.recoil = :BACKFLUSH";
        HashMap map = new HashMap();
        map.put("BACKFLUSH",true);
        map.put("LANGUAGECODE",getBB2Account().getLanguage());
        if(onlyShowBackflushLocate){
            hql +=" and p.pk.location = dl.location";
        }
        if(BB2Util.isNotEmptyString(partNumber)){
            hql+=" and ps.pk.partNumber like :PN ";
            // Prefix match: the trimmed part number followed by a wildcard.
            map.put("PN",partNumber.trim()+"%");
        }
        if( BB2Util.isNotAllString(partType)){
            hql+=" and ps.pk.partType = :PA ";
            map.put("PA",partType.trim());
        }
        // Grouping by part number and type makes one result row per part; the remaining selected
        // columns come from whichever row the database picks.
        hql+=" group by ps.pk.partNumber, ps.pk.partType ";
        List list = query(hql,map,firstIndex,maxLength);
        List result = new ArrayList();
        if(list!=null){
            Iterator it = list.iterator();
            while(it.hasNext()){
                Object[] items = (Object[])it.next();
                String pn = (String) items[0];
                String pa = (String) items[1];
                String loca = (String) items[2];
                BigDecimal onhand = (BigDecimal) items[3];
                BigDecimal totOnhand = (BigDecimal) items[4];
                String desc = (String) items[5];
                BigDecimal inSIP = (BigDecimal) items[6];
                BigDecimal inWIP = (BigDecimal) items[7];
                Date lastOutDate = (Date) items[8];
                BigDecimal avgCost = (BigDecimal) items[9];
                BigDecimal stdCost = (BigDecimal) items[10];
                String partUnit = (String) items[11];
                Float shippingWeight = (Float) items[12];
                String shippingWeightUnit = (String) items[13];
                BigDecimal onLoan = (BigDecimal) items[14];
                BB2Part part = new BB2Part(new PartPK(pn,pa),"INVENTORY");

                PartOnhandResult res = new PartOnhandResult();
                res.setDescription(desc);
                res.setTotalOnhand(totOnhand);
                res.setPart(part);
                res.setInSIP(inSIP);
                res.setInWIP(inWIP);
                res.setLastOutDate(lastOutDate);
                res.setPartUnit(partUnit);
                res.setShippingWeight(shippingWeight);
                res.setShippingWeightUnit(shippingWeightUnit);
                res.setOnLoan(onLoan);
                if(avgCost!=null){
                    // onhand here is the quantity of the single location returned by the grouped
                    // row, not the part total, so the total cost reflects that one location.
                    res.setTotalAvgCost(avgCost.multiply(onhand));
                    res.setAvgCost(avgCost);
                }
                if(stdCost!=null){
                    res.setStdCost(stdCost);
                    res.setTotalStdCost(stdCost.multiply(onhand));
                }
                // other residual inventory
                res.setListOtherLocationsForSamePart(true);
                // Location breakdown for the same part: every onhand row of the part is read again
                // here, one lookup per result row, so paging only bounds the outer query.
                ArrayList lo = findPartOnhandByPartPk(part.getPartPk());
                Map onhandMap = new HashMap();
                HashMap<String,Boolean> backflushLocationMap = new HashMap<String,Boolean>();
                for (Iterator iterator = lo.iterator(); iterator.hasNext();) {
                    PartOnhandVO item = (PartOnhandVO) iterator.next();
                    // When only backflush locations are wanted, a location is kept only if a
                    // DepartmentLocationForBackflush row exists for it; non-matching locations are
                    // left out of the map of locations.
                    if(onlyShowBackflushLocate){
                        Boolean isFlushLocation = backflushLocationMap.get(item.getPk().getLocation());
                        // Results are cached per location for this part only, and only hits are
                        // stored, so a location with no backflush row is looked up again for every
                        // onhand row that carries it.
                        if(isFlushLocation == null){
                            DepartmentLocationForBackflush po = getDepartmentLocationByLocation(item.getPk().getLocation());
                            if(po!=null){
                                isFlushLocation = true;
                                backflushLocationMap.put(item.getPk().getLocation(),isFlushLocation);
                            }
                        }
                        if(isFlushLocation!=null&&isFlushLocation){
                            PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
                            locateResult.setQty(item.getOnHandQuantity());
                            if(avgCost!=null)
                                locateResult.setAvgCost((separateCost?item.getAverageCost():avgCost).multiply(item.getOnHandQuantity()));
                            if(stdCost!=null)
                                locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
                            // Keyed by location, so a second onhand row for the same location
                            // replaces the first.
                            onhandMap.put(item.getPk().getLocation(),locateResult);
                        }
                    }else{
                        PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
                        locateResult.setQty(item.getOnHandQuantity());
                        if(avgCost!=null)
                            locateResult.setAvgCost((separateCost?item.getAverageCost():avgCost).multiply(item.getOnHandQuantity()));
                        if(stdCost!=null)
                            locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
                        onhandMap.put(item.getPk().getLocation(),locateResult);
                    }
                }
                res.setLocates(onhandMap);
                result.add(res);
            }
        }
        return result;
    }

    /**
     * Must keep the same from clause and filters as findBackfulshMaterialPartOnhandResults, so the
     * count matches the rows it pages through.
     */
    public int getBackflushMaterialPartOnhandResultsCount(String partNumber,String partType,boolean onlyShowBackflushLocate) throws DBAccessException {
        String hql = "select count(*) from PartOnhand p, Part ps left join ps.partInventory as pt, DepartmentLocationForBackflush as dl " +
                " where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType and ps.recoil = :BACKFLUSH ";
        HashMap map = new HashMap();
        map.put("BACKFLUSH",true);
        if(onlyShowBackflushLocate){
            hql +=" and p.pk.location = dl.location";
        }
        if(BB2Util.isNotEmptyString(partNumber)){
            hql+=" and ps.pk.partNumber like :PN ";
            map.put("PN",partNumber.trim()+"%");
        }
        if( BB2Util.isNotAllString(partType)){
            hql+=" and ps.pk.partType = :PA ";
            map.put("PA",partType.trim());
        }
        // With the group by, the count query returns one count per group; the total depends on how
        // getCount handles several rows.
        hql+=" group by ps.pk.partNumber, ps.pk.partType ";
        return getCount(hql,map);
    }

    /**
     * Lists parts, or tools when isTool is set, with a nonzero quantity in STO, sorted by part
     * number. The entity names are swapped into the query text, not bound as parameters.
     */
    public List<PartWithSTOQtyListResult> findPartWithSTOQtyListResults(String pnExp,String paExp,boolean isTool,boolean includesRefDetails,int firstIndex,int length) throws DBAccessException {
        List result = new ArrayList();
        String ps = "Part";
        String pt = "PartInventory";
        if(isTool){
            ps = "Tool";
            pt = "ToolInventory";
        }
        String hql = "select pt.pk, " +
                " ps.description, " +
                " pt.inSTO, " +
                " pt.averageCost, " +
                " pt.standardCost, " +
                " pt.listPrice, " +
                " pt.onhand " +
                " from "+pt+" as pt, "+ps+" as ps " +
                " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";
        HashMap map = new HashMap();
        if (pnExp != null && !pnExp.trim().equals("")) {
            map.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }

        // The text "ALL" in any case means no part type filter here.
        if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
            map.put("PAEXP", paExp);
            hql += " and pt.pk.partType = :PAEXP ";
        }
        // Only rows whose STO quantity is not zero are returned, including negative quantities.
        hql += " and pt.inSTO != 0 order by pt.pk.partNumber ASC";

        List list = query(hql,map,firstIndex,length);
        if(list!=null&&!list.isEmpty()){
            Iterator it = list.iterator();
            while(it.hasNext()){
                Object[] items = (Object[])it.next();
                PartPK partPk = (PartPK) items[0];
                String desc = (String) items[1];
                BigDecimal inTOQty = (BigDecimal) items[2];
                BigDecimal avgCost = (BigDecimal) items[3];
                BigDecimal stdCost = (BigDecimal) items[4];
                BigDecimal listPrice = (BigDecimal) items[5];
                BigDecimal onHand = (BigDecimal) items[6];

                PartWithSTOQtyListResult itemResult = new PartWithSTOQtyListResult();
                itemResult.setPartPk(partPk);
                itemResult.setDescription(desc);
                itemResult.setInSTOQty(inTOQty);
                itemResult.setAvgCost(avgCost);
                itemResult.setStdCost(stdCost);
                itemResult.setListPrice(listPrice);
                itemResult.setOnHand(onHand);
                String partFrom = (isTool?"TOOL ROOM":"INVENTORY");
                itemResult.setPartFrom(partFrom);
                if(includesRefDetails){
                    // The reference document details cost one extra lookup per row, so they are
                    // fetched only on request.
                    Set<RefdocVO> details = getSipDetail(new BB2Part(partPk,partFrom));
                    itemResult.setRefDocDetails(details);
                }
                result.add(itemResult);
            }
        }
        return result;
    }

    public int getPartWithSTOQtyListResultsCount(String pnExp,String paExp,boolean isTool) throws DBAccessException {
        return getPartWithXQtyListResultsCount("inSTO",pnExp,paExp,isTool);
    }

    /**
     * Sums average, standard and list value of the STO quantity over all matching rows. Example:
     * an average cost of 2.00 with 5 in STO adds 10.00 to the first total.
     */
    public PartWithSTOQtyListResult getPartWithSTOQtyTotal(String pnExp, String paExp,boolean isTool) throws DBAccessException {
        String ps = "Part";
        String pt = "PartInventory";
        if(isTool){
            ps = "Tool";
            pt = "ToolInventory";
        }
        String hql = "select sum(pt.averageCost*pt.inSTO), " +
                " sum(pt.standardCost*pt.inSTO), " +
                " sum(pt.listPrice*pt.inSTO) " +
                " from " +pt+" as pt, "+ps+" as ps"+
                " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(pnExp)) {
            map.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        if (BB2Util.isNotAllString(paExp)) {
            // Unlike the list query, the part type here is a prefix match, so the totals can cover
            // more part types than the listed rows.
            map.put("PAEXP", paExp + "%");
            hql += " and pt.pk.partType like :PAEXP ";
        }
        hql += " and pt.inSTO != 0 ";

        PartWithSTOQtyListResult result = new PartWithSTOQtyListResult();
        Object[] items = (Object[]) queryObject(hql,map);
        // A fully empty match yields a result with all three values unset, since the sums come
        // back null.
        if(items!=null&&items.length==3){
            result.setAvgCost((BigDecimal) items[0]);
            result.setStdCost((BigDecimal) items[1]);
            result.setListPrice((BigDecimal) items[2]);
        }
        return result;
    }

    public DepartmentLocationForBackflushVO getDepartmentLocationForBackflushByPk(String pk) throws DBAccessException {
        return (DepartmentLocationForBackflushVO)findByPk(DepartmentLocationForBackflush.class, pk);
    }

    public DepartmentLocationForBackflush getDepartmentLocationForBackflushPOByPk(String pk) throws DBAccessException {
        return (DepartmentLocationForBackflush)findPoByPk(DepartmentLocationForBackflush.class, pk);
    }

    public DepartmentLocationForBackflushVO addDepartmentLocationForBackflush(DepartmentLocationForBackflushVO vo) throws DBAccessException {
        DepartmentLocationForBackflush po = (DepartmentLocationForBackflush) PVFactory.getInstance().getPO(vo);
        DepartmentLocationForBackflush result = (DepartmentLocationForBackflush)add(po,po.getId());
        return (DepartmentLocationForBackflushVO)PVFactory.getInstance().getVO(result);
    }

    public void deleteDepartmentLocationForBackflush(DepartmentLocationForBackflushVO vo) throws DBAccessException {
        DepartmentLocationForBackflush po = (DepartmentLocationForBackflush) PVFactory.getInstance().getPO(vo);
        delete(po);
    }

    public void updateDepartmentLocationForBackflushPO(DepartmentLocationForBackflush po) throws DBAccessException {
        update(po);
    }

    public List<DepartmentLocationForBackflushVO> findAllDepartmentLocationForBackflushs(int firstIndex,int maxLength) throws DBAccessException {
        String hql = "from DepartmentLocationForBackflush";
        return PVFactory.getInstance().getVOList(query(hql,firstIndex,maxLength));
    }

    public int getAllDepartmentLocationForBackflushsCount() throws DBAccessException{
        String hql = "select count(*) from DepartmentLocationForBackflush";
        return getCount(hql,null);
    }

    public boolean isExistDepartmentLocation(String key) throws DBAccessException{
        String hql = "select count(*) from DepartmentLocationForBackflush where id = :ID";
        HashMap map = new HashMap();
        map.put("ID",key);
        return isExist(hql,map);
    }

    /**
     * Returns the single backflush entry for a location, or null when there is none.
     */
    public DepartmentLocationForBackflush getDepartmentLocationByLocation(String location) throws DBAccessException{
        String hql = "from DepartmentLocationForBackflush where location = :LOCATION";
        HashMap map = new HashMap();
        map.put("LOCATION",location);
        return (DepartmentLocationForBackflush) queryObject(hql,map);
    }


    /**
     * Lists open non-productive picking items for one part that are not fully issued, earliest
     * delivery date first. Returns null when the part or its key is missing, or when the query
     * returns null.
     */
    public ArrayList findNonproductivePickingOnDemandResult(BB2Part part,String customerId,Date tDate) throws DBAccessException {
        if(part!=null&&part.getPartPk()!=null){
            String dateHql = "";
            HashMap map = new HashMap();
            if(tDate!=null){
                dateHql = " and npi.deliveryDate <=:TDATE ";
                // Items due on or before tDate are kept; the bound value carries only the date
                // part.
                map.put("TDATE",new java.sql.Date(tDate.getTime()));
            }
            if(customerId!=null&&!customerId.trim().equals("")){
                // The customer filter is a prefix match on the picking's id.
                dateHql +=" and np.id like :ID ";
                map.put("ID",customerId+"%");
            }
            String hql = "select np.departmentId, ";
            hql += " npi.pk.pickingItemNumber, ";
            hql += " npi.pk.pickingNumber, ";
            hql += " npi.quantity, ";
            hql += " npi.issuedQuantity, ";
            hql += " npi.partNumber, ";
            hql += " npi.partType, ";
            hql += " npi.deliveryDate, ";
            hql += " npi.description, ";
            hql += " npi.partFrom ";
            hql += " ,npi.arriveDate as arriveDate ";
            hql += " ,npi.delayDays as delayDays ";
            hql += " ,npi.revision as revision ";

            hql += " from NonproductivePicking np , NonproductivePickingItem npi ";
            hql += " where npi.pk.pickingNumber = np.pickingNumber ";
            hql += " and npi.partFrom = :PFROM ";
            // Any status that starts with OPEN counts as open.
            hql += " and npi.status like :STATUS ";
            // Only items with quantity still to issue are kept; the remaining demand is quantity
            // minus issued quantity.
            hql += " and npi.quantity != npi.issuedQuantity ";
            hql += " and npi.partNumber = :PN ";
            hql += " and npi.partType = :PTYPE "+dateHql ;
            hql += " group by npi.pk.pickingNumber, npi.pk.pickingItemNumber, npi.partNumber ";
            hql += " order by npi.deliveryDate ASC ";

            map.put("PFROM",part.getPartFrom());
            map.put("PN",part.getPartPk().getPartNumber());
            map.put("PTYPE",part.getPartPk().getPartType());
            map.put("STATUS","OPEN%");

            List list = query(hql,map);
            if(list==null){
                return null;
            }
            ArrayList result = new ArrayList();
            Iterator it = list.iterator();
            while(it.hasNext()){
                Object[] objs =  (Object[])it.next();
                String id = (String)objs[0];
                String pickingItemNumber = (String)objs[1];
                String pickingNumber = (String)objs[2];
                BigDecimal quantity = (BigDecimal)objs[3];
                BigDecimal issuedQuantity = (BigDecimal)objs[4];
                String partNumber = (String)objs[5];
                String partType = (String)objs[6];
                Date deliveryDate =(Date) objs[7];
                String description = (String)objs[8];
                String partFrom = (String)objs[9];
                Date arriveDate =(Date) objs[10];
                // A null delay counts as zero days.
                int delayDays =  new Integer(objs[11]!=null?objs[11].toString():"0");
                String revision = (String)objs[12];
                // Example: 10 ordered and 4 issued leave 6 on demand.
                BigDecimal quantityNotIssued = quantity.subtract(issuedQuantity);

                PartPK partPk = new PartPK(partNumber,partType);
                NonproductivePickingItemPK itemPk = new NonproductivePickingItemPK(pickingNumber,pickingItemNumber);
                NonproductivePickingOnDemandResult infoResult = new NonproductivePickingOnDemandResult();
                infoResult.setId(id);
                infoResult.setPk(itemPk);
                infoResult.setPartFrom(partFrom);
                infoResult.setQuantityIssued(issuedQuantity);
                infoResult.setQuantityOnDemand(quantityNotIssued);
                infoResult.setPartPk(partPk);
                infoResult.setQuantity(quantity);
                infoResult.setDeliveryDate(deliveryDate);
                infoResult.setDescription(description);

                infoResult.setArriveDate(arriveDate);
                infoResult.setDelayDays(delayDays);
                // Any existing client map is kept, and only its revision entry is set.
                Map clientMap = infoResult.getClientMap();
                if(clientMap==null){
                    clientMap = new HashMap();
                    clientMap.put("revision",revision);
                    infoResult.setClientMap(clientMap);
                }else{
                    clientMap.put("revision",revision);
                }

                result.add(infoResult);
            }
            return result;
        }
        return null;
    }

}
