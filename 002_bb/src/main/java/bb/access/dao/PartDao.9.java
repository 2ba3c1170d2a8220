package bb.access.dao;
import bb.access.po.EngGroupUser;
import bb.access.po.PVFactory;
import bb.access.po.PartCatagory;
import bb.access.po.PartWithOnhands;
import bb.biz.CommonUtil;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.EngGroupUserPK;
import bb.common.EngGroupUserVO;
import bb.common.ListPriceLogVO;
import bb.common.PartBasicInfo;
import bb.common.PartBasicInfoWithNewEngGroup;
import bb.common.PartBasicInfoWithNewListPrice;
import bb.common.PartCatagoryPK;
import bb.common.PartCatagoryVO;
import bb.common.PartDescriptionVO;
import bb.common.PartInspectionResult;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.PartWithOnhandsVO;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PartDao extends BaseDao {
    /**
     * Only adds each on-hand location through the warehouse DAO; existing locations are not
     * removed first, and a null or empty set does nothing.
     */
    public void updatePartWithOnhands(PartWithOnhandsVO vo) throws DBAccessException {
        Set<PartOnhandVO> onhand = vo.getOnHandLocations();
        WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
        if (onhand != null && !onhand.isEmpty()) {
            for (Iterator iter = onhand.iterator(); iter.hasNext();) {
                PartOnhandVO element = (PartOnhandVO)iter.next();
                dao.addPartOnhand(element);
            }
        }
    }
    
    private void deletePartOnhandsByPart(PartPK pk) throws DBAccessException {
        // Removes all on-hand rows for the part in one statement.
        String hql = "delete from PartOnhand where pk.partNumber =:PN and pk.partType =:PA ";
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        updateByHql(hql, map);
    }
    
    public PartWithOnhandsVO getPartWithOnhands(PartPK pk, String languageCode) throws DBAccessException {
        PartWithOnhandsVO vo = (PartWithOnhandsVO)findByPk(PartWithOnhands.class, pk);
        // When no description matches the language code, the default description from the loaded
        // row is kept. languageCode must not be null because it is trimmed.
        if (vo != null && vo.getMultiLanguage() != null && vo.getMultiLanguage().size() != 0) {
            PartDescriptionVO item;
            for (Iterator iter = vo.getMultiLanguage().iterator(); iter.hasNext();) {
                item = (PartDescriptionVO)iter.next();
                if (item.getPk().getLanguageCode().equalsIgnoreCase(languageCode.trim())) {
                    vo.setDescription(item.getDescription());
                    break;
                }
            }
        }
        return vo;
    }
    
    public PartWithOnhands getPartWithOnhandsPO(PartPK pk) throws DBAccessException {
        return (PartWithOnhands)findPoByPk(PartWithOnhands.class, pk);
    }
    

    public List<PartBasicInfoWithNewListPrice>
        findPartsByCommodityCode(BigDecimal listPricePercent,
                                                                                          String commodityCodeLike, int firstIndex,
                                                                                          int maxLength) throws DBAccessException {
        // Same conversion as the update: 10 becomes 0.10, so newListPrice previews pt.listPrice *
        // 1.10 without writing anything. Keep this formula in step with updatePartsListPrice so
        // the preview matches the update.
        listPricePercent = listPricePercent == null ? BigDecimal.ZERO : listPricePercent.movePointLeft(2);
        String hql = "select ps.pk as partPk, " + 
        " ps.revision as revision, " + 
        " ps.hold as hold, " + 
        " ps.drawing as drawing, " + 
        " ps.bill as bill, " + 
        " ps.traceable as traceable, " + 
        " ps.description as description, " + 
        " ps.wi as wi, " + 
        " ps.partUnit as partUnit, " + 
        " ps.makeBuy as makeBuy, " + 
        " ps.shippingWeight as weight," +
        " ps.shippingWeightUnit as weightUnit," +
        " ps.buyerCode as buyerCode, " + 
        " ps.material as material, " + 
        " ps.modelNumber as modelNumber, " + 
        " ps.commodityCode as commodityCode, " + 
        " ps.productCode as productCode, " + 
        " ps.volume as volume, " + 
        " ps.volumeUnit as volumeUnit, " + 
        " ps.engGroup as engGroup, " + 
        " ps.securityLevel as securityLevel, " + 
        " ps.saleable as saleable, " + 
        " pt.listPrice as listPrice, " + 
        " pt.listPrice*(1+:LISTPRICEPERCENT) as newListPrice, " + 
        " pt.averageCost as avgCost, " + 
        " pt.standardCost as stdCost " + 
        " from Part ps, PartInventory pt " + 
        " where ps.pk.partNumber = pt.pk.partNumber " + 
        " and ps.pk.partType = pt.pk.partType ";
        HashMap map = new HashMap();
        map.put("LISTPRICEPERCENT", listPricePercent);
        // The commodity code is a prefix filter; an empty value selects every part that has an
        // inventory row.
        if (BB2Util.isNotEmptyString(commodityCodeLike)) {
            hql += " and ps.commodityCode like :COMMODITYCODE";
            map.put("COMMODITYCODE", commodityCodeLike + "%");
        }
        return findByHqlTransformer(hql, map, PartBasicInfoWithNewListPrice.class, firstIndex, maxLength);
    }
    
    public int getPartsCountByCommodityCode(BigDecimal listPricePercent,
                                                                                          String commodityCodeLike) throws DBAccessException {
        // Must apply the same join and filter as findPartsByCommodityCode so page counts agree
        // with the listed rows. The percent argument does not affect the count.
        String hql = "select count(*) from Part ps, PartInventory pt " + 
        " where ps.pk.partNumber = pt.pk.partNumber " + 
        " and ps.pk.partType = pt.pk.partType ";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(commodityCodeLike)) {
            hql += " and ps.commodityCode like :COMMODITYCODE";
            map.put("COMMODITYCODE", commodityCodeLike + "%");
        }
        return getCount(hql, map);
    }
    
    public void updatePartsListPrice(BigDecimal listPricePercent, String commodityCodeLike) throws DBAccessException {
        // The percent is given in whole units and shifted two places, so 10 becomes 0.10 and
        // prices are multiplied by 1.10; null means no change. The value is concatenated into the
        // SQL text rather than bound, so it must stay a BigDecimal.
        listPricePercent = listPricePercent == null ? BigDecimal.ZERO : listPricePercent.movePointLeft(2);
        // Native SQL against the ps and pt tables; the join on pn and pa mirrors the HQL join on
        // partNumber and partType used by the preview and count queries.
        String sql = "update ps, pt set pt.list_price = pt.list_price*(1+" + listPricePercent + ") " + 
                     " where ps.pn = pt.pn " + 
                     " and ps.pa = pt.pa ";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(commodityCodeLike)) {
            sql += " and ps.commodity_code like :COMMODITYCODE";
            map.put("COMMODITYCODE", commodityCodeLike + "%");
        }
        updateBySql(sql, map);
    }
    
    public void insertListPriceLog(BigDecimal listPricePercent, String commodityCodeLike) throws DBAccessException {
        // Must convert the percent exactly as updatePartsListPrice does, or the derived old price
        // will not match the price before the update.
        listPricePercent = listPricePercent == null ? BigDecimal.ZERO : listPricePercent.movePointLeft(2);
        String hql = "select ps.pk.partNumber, ps.pk.partType, pt.listPrice, ps.description, ps.revision, ps.saleable" + 
                     " from Part ps, PartInventory pt" + 
                     " where ps.pk.partNumber = pt.pk.partNumber" +
                     " and ps.pk.partType = pt.pk.partType ";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(commodityCodeLike)) {
            hql += " and ps.commodityCode like :COMMODITYCODE";
            map.put("COMMODITYCODE", commodityCodeLike + "%");
        }
        List list = query(hql, map);
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Object[] obj = (Object[])(Object[])iter.next();
            String partNumber = (String)obj[0];
            String partType = (String)obj[1];
            BigDecimal listPrice = (BigDecimal)obj[2];
            String desc = (String)obj[3];
            String rv = (String)obj[4];
            String saleable = (String)obj[5];
            
            ListPriceLogVO vo = new ListPriceLogVO();
            vo.setPartNumber(partNumber);
            vo.setPartType(partType);
            vo.setLastChangeDate(new Date());
            vo.setLastChangeUser(CommonUtil.getLegalName(getBB2Account()));
            
            // the stored price is already the new one; derive the old price from it
            vo.setOldPrice(listPrice.divide(BigDecimal.ONE.add(listPricePercent), MathContext.DECIMAL64));
            // The current stored price is logged as the new price for each matching part, one log
            // row per part.
            vo.setNewPrice(listPrice);
            vo.setPartFrom("INVENTORY");
            vo.setDescription(desc);
            vo.setRevision(rv);
            // Only "Y", in any case, counts as saleable; null or any other value is false.
            vo.setSaleAble("Y".equalsIgnoreCase(saleable));
            
            addLisPriceLog(vo);
        }
    }
    
    public Collection<PartBasicInfoWithNewEngGroup> findPartsByPartEngGroup(String partNumber, String partType, String engGroup, String newEngGroup, int firstIndex, int maxLength) throws DBAccessException {
        Collection<PartBasicInfoWithNewEngGroup> result = new ArrayList<PartBasicInfoWithNewEngGroup>();
        // Reuses the general part search with only part number, part type and engineering group
        // set; newEngGroup is not a filter and is only copied onto each result for display.
        List<PartBasicInfo> list = findPart(partNumber, null, partType, null, null, null, null, 
                      false, false, false, false, null, null, true, 
                      engGroup, null, null, firstIndex, maxLength);
        if(list != null && list.size() > 0) {
            for(PartBasicInfo partBasic : list) {
                PartBasicInfoWithNewEngGroup group = new PartBasicInfoWithNewEngGroup();
                group.setNewEngGroup(newEngGroup);
                group.setBill(partBasic.getBill());
                group.setBuyerCode(partBasic.getBuyerCode());
                group.setCommodityCode(partBasic.getCommodityCode());
                group.setDescription(partBasic.getDescription());
                group.setDrawing(partBasic.getDrawing());
                group.setEngGroup(partBasic.getEngGroup());
                group.setHavePicture(partBasic.getHavePicture());
                group.setHold(partBasic.getHold());
                group.setLastChangeDate(partBasic.getLastChangeDate());
                group.setLastUser(partBasic.getLastUser());
                group.setMakeBuy(partBasic.getMakeBuy());
                group.setMaterial(partBasic.getMaterial());
                group.setModelNumber(partBasic.getModelNumber());
                group.setOrigin(partBasic.getOrigin());
                group.setPartPk(partBasic.getPartPk());
                group.setPartUnit(partBasic.getPartUnit());
                group.setProductCode(partBasic.getProductCode());
                group.setRevision(partBasic.getRevision());
                group.setSaleable(partBasic.getSaleable());
                group.setSalesDrawing(partBasic.getSalesDrawing());
                group.setSecurityLevel(partBasic.getSecurityLevel());
                group.setTraceable(partBasic.getTraceable());
                group.setVolume(partBasic.getVolume());
                group.setVolumeUnit(partBasic.getVolumeUnit());
                group.setWeight(partBasic.getWeight());
                group.setWeightUnit(partBasic.getWeightUnit());
                group.setWi(partBasic.getWi());
                group.setDetectionStandard(partBasic.getDetectionStandard());
                result.add(group);
            }
        }
        return result;
    }
    
    public int getPartsCountByPartEngGroup(String partNumber, String partType, String engGroup, String newEngGroup) throws DBAccessException {
        // Uses the same arguments as findPartsByPartEngGroup so the count matches the listed rows;
        // newEngGroup is ignored here.
        return getPartCount(partNumber, null, partType, null, null, null, null, false, false, false, false, null, null, true, engGroup, null, null, null);
    }
    
    public void batchUpdatePartsEngGroup(String partNumber, String partType, String engGroup, String newEngGroup) throws DBAccessException {
        // "where 1 = 1" lets each optional filter be appended with "and". With every filter empty,
        // every part row is moved to the new group.
        String sql = "update ps set ps.eng_group = :NEWENGGROUP " + 
                     " where 1 = 1 ";
        HashMap map = new HashMap();
        map.put("NEWENGGROUP", newEngGroup);
        if(BB2Util.isNotEmptyString(partNumber)) {
            sql += " and ps.pn like :PN";
            map.put("PN", partNumber + "%");
        }
        // Part type is matched exactly and skipped by isNotAllString, while part number and
        // engineering group are prefix matches, mirroring the search used to preview the batch.
        if(BB2Util.isNotAllString(partType)) {
            sql += " and ps.pa = :PA";
            map.put("PA", partType);
        }
        if(BB2Util.isNotEmptyString(engGroup)) {
            sql += " and ps.eng_group like :ENGGROUP";
            map.put("ENGGROUP", engGroup + "%");
        }
        updateBySql(sql, map);
    }
    
    public EngGroupUserVO addEngGroupUser(EngGroupUserVO vo) throws DBAccessException {
        EngGroupUser po = (EngGroupUser)PVFactory.getInstance().getPO(vo);
        EngGroupUser po1 = (EngGroupUser)add(po, po.getPk());
        return (EngGroupUserVO)PVFactory.getInstance().getVO(po1);
    }
    
    public void updateEngGroupUser(EngGroupUserVO vo) throws DBAccessException {
        EngGroupUser po = (EngGroupUser)PVFactory.getInstance().getPO(vo);
        update(po);
    }
    
    public void deleteEngGroupUser(EngGroupUserPK pk) throws DBAccessException {
        deletePO(EngGroupUser.class, pk);
    }
    
    public EngGroupUserVO getEngGroupUserByPk(EngGroupUserPK pk) throws DBAccessException {
        return (EngGroupUserVO)findByPk(EngGroupUser.class, pk);
    }
    
    public boolean isEngGroupUserExist(EngGroupUserPK pk) throws DBAccessException {
        String hql = "select count(*) from EngGroupUser where pk.engGroupId = :ENGGROUPID and pk.empId = :EMPID";
        HashMap map = new HashMap();
        map.put("ENGGROUPID", pk.getEngGroupId());
        map.put("EMPID", pk.getEmpId());
        return isExist(hql, map);
    }
    
    public boolean isEngGroupInEngGroupUserExist(String engGroupId) throws DBAccessException {
        String hql = "select count(*) from EngGroupUser where pk.engGroupId = :ENGGROUPID ";
        HashMap map = new HashMap();
        map.put("ENGGROUPID", engGroupId);
        return isExist(hql, map);
    }
    
    /**
     * Both ids are prefix filters; with both empty every row is returned, one page at a time.
     */
    public Collection<EngGroupUserVO> findEngGroupUserByEmployeeId(String engGroupId, String empId, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from EngGroupUser where 1 = 1";
        HashMap map = new HashMap();
        if(BB2Util.isNotEmptyString(engGroupId)) {
            hql += " and pk.engGroupId like :ENGGROUPID ";
            map.put("ENGGROUPID", engGroupId + "%");
        }
        if(BB2Util.isNotEmptyString(empId)) {
            hql += " and pk.empId like :EMPID ";
            map.put("EMPID", empId + "%");
        }
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }
    
    public int getEngGroupUserCountByEmpoyeeId(String engGroupId, String empId) throws DBAccessException {
        String hql = "select count(*) from EngGroupUser where 1 = 1";
        HashMap map = new HashMap();
        // Filters must match findEngGroupUserByEmployeeId for paging to agree.
        if(BB2Util.isNotEmptyString(engGroupId)) {
            hql += " and pk.engGroupId like :ENGGROUPID ";
            map.put("ENGGROUPID", engGroupId + "%");
        }
        if(BB2Util.isNotEmptyString(empId)) {
            hql += " and pk.empId like :EMPID ";
            map.put("EMPID", empId + "%");
        }
        return getCount(hql, map);
    }
    
    public boolean isCurrentUserHasEngGroupPermission(PartPK pk, String employeeId) throws DBAccessException {
        boolean exist = false;
        // A missing or blank employee id grants access without querying; a part that does not
        // exist returns false.
        if(employeeId == null || "".equals(employeeId.trim())) {
            return true;
        }
        String hql = "select ps.engGroup from Part ps where   "
            + "ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", pk.getPartNumber());
        map.put("PARTTYPE", pk.getPartType());
        Object obj = queryObject(hql, map);
        if(obj != null) {
            // Reads the employee's group only after the part is found, so unknown parts cost one
            // query.
            hql = "select eg.pk.engGroupId from EngGroupUser eg where eg.pk.empId = :EMPID";
            map = new HashMap();
            map.put("EMPID", employeeId);
            Object obj2 = queryObject(hql, map);
            String partEngGroup = (String)obj;
            // A part with a blank engineering group is open to everyone, even to employees with no
            // group row.
            if(partEngGroup.trim().isEmpty()) {
                exist = true;
            }
            else if(obj2 == null) {
                exist = false;
            }
            else {
                // Permission is a prefix match: a user whose group is "AB" may touch parts in "AB"
                // and "ABC". Only one group row is read for the employee, so a user listed in
                // several groups is checked against just the first one returned.
                exist = partEngGroup.startsWith((String)obj2);
            }
        }
        return exist;
    }
    
    public PartCatagoryVO addPartCatagory(PartCatagoryVO vo) throws DBAccessException {
        PartCatagory po = (PartCatagory)PVFactory.getInstance().getPO(vo);
        po = (PartCatagory)add(po, vo.getPk());
        return (PartCatagoryVO)PVFactory.getInstance().getVO(po);
    }

    public void updatePartCatagory(PartCatagoryVO vo) throws DBAccessException {
        PartCatagory po = (PartCatagory)PVFactory.getInstance().getPO(vo);
        update(po);
    }

    public void deletePartCatagory(PartCatagoryPK pk) throws DBAccessException {
        deletePO(PartCatagory.class, pk);
    }

    public PartCatagoryVO getPartCatagoryByPk(PartCatagoryPK pk) throws DBAccessException {
        return (PartCatagoryVO)findByPk(PartCatagory.class, pk);
    }
    
    public void deletePartCatagory(String bigCatagory) throws DBAccessException {
        // Removes every small category under the big category in one statement.
        String hql = "delete from PartCatagory pc where pc.pk.bigCatagory = :BIGCATAGORY";
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("BIGCATAGORY", bigCatagory);
        updateByHql(hql, map);
    }
    
    public Collection<PartCatagoryVO> findAllPartCatagorys() throws DBAccessException {
        String hql = "from PartCatagory order by pk.bigCatagory,pk.smallCatagory";
        return PVFactory.getInstance().getVOList(query(hql));
    }
    
    public Collection<String> findAllBigCatagorys() throws DBAccessException {
        String hql = "select bigCatagory from PartCatagory";
        return PVFactory.getInstance().getVOList(query(hql));
    }
    
    public Collection<String> findAllSmallCatagorys(String bigCatagory) throws DBAccessException {
        String hql = "select smallCatagory from PartCatagory pc where pc.pk.bigCatagory = :BIGCATAGORY";
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("BIGCATAGORY", bigCatagory);
        // Maximum int as the length returns all small categories without paging.
        return findByHqlTransformer(hql, map, String.class, 0, Integer.MAX_VALUE);
    }
    
    public boolean isPartCatagoryExist(PartCatagoryPK pk) throws DBAccessException {
        String hql = "select count(*) from PartCatagory pc  where pc.pk.bigCatagory = :BIG and pc.pk.smallCatagory = :SMALL";
        HashMap map = new HashMap();
        map.put("BIG", pk.getBigCatagory());
        map.put("SMALL", pk.getSmallCatagory());
        return isExist(hql, map);
    }
    
    public String getMaxPartNumber(String partNumber, int digits) throws DBAccessException{
        // escape regexp metacharacters that occur in part numbers
        partNumber = partNumber.replace(".", "\\.").replace("(", "\\(").replace(")", "\\)");
        // Matches the prefix followed by exactly the given number of digits, e.g. prefix "P-" with
        // digits 4 matches "P-0042" but not "P-42" or "P-00421".
        String queryRegexp = "^" + partNumber + "[0-9]{"+String.valueOf(digits)+"}$";
        // Sorting descending and taking the first row yields the largest string; with a fixed
        // digit count this equals the largest number. Returns null when nothing matches.
        String sql="select pn from ps where pn regexp :PN_REGEXP order by pn desc ";
        HashMap map = new HashMap();
        map.put("PN_REGEXP",queryRegexp);
        String maxPartNumber = (String)queryObjectWithSql(sql,map);
        return  maxPartNumber;
    }
    
    public Collection<PartInspectionResult> findPartWithInspectionType(String partNumber, 
                                                                       String partType, 
                                                                       String partFrom, 
                                                                       String inspectionType,
                                                                       int firstIndex,
                                                                       int maxLength) throws DBAccessException {
        String fromPart = "";
        // "TOOL ROOM", in any case, queries the Tool entity; every other value queries Part.
        // partFrom must not be null.
        if(partFrom.equalsIgnoreCase("TOOL ROOM")){
            fromPart = "Tool";
        }
        else{
            fromPart = "Part";
        }
        // The entity name is chosen from two fixed values above, so only those can enter the query
        // text.
        String hql = "select distinct ps.pk.partNumber, ps.pk.partType, ps.description, ps.inspectionType from " + fromPart + " ps where 1=1 ";
        HashMap map = new HashMap();
        if(BB2Util.isNotEmptyString(partNumber)){
            hql += " and ps.pk.partNumber = :PN";
            map.put("PN", partNumber);
        }
        if(BB2Util.isNotEmptyString(partType)){
            hql += " and ps.pk.partType = :PT";
            map.put("PT", partType);
        }
        if(BB2Util.isNotEmptyString(inspectionType)){
            hql += " and ps.inspectionType = :ID";
            map.put("ID", inspectionType);
        }
        List list = query(hql, map, firstIndex, maxLength);
        // Null is returned only when the query returns null; no matches give an empty list.
        if(list == null) return null;
        
        ArrayList<PartInspectionResult> result = new ArrayList<PartInspectionResult>();
        for(Iterator iter = list.iterator();iter.hasNext();){
            Object[] obj = (Object[])(Object[])iter.next();
            PartInspectionResult item = new PartInspectionResult();
            item.setPartNumber((String)obj[0]);
            item.setPartType((String)obj[1]);
            item.setDescription((String)obj[2]);
            item.setInspectionType((String)obj[3]);
            item.setPartFrom(partFrom);
            result.add(item);
        }
        return result;
    }
    
    public int getPartWithInspectionTypeCount(String partNumber, 
                                                                       String partType, 
                                                                       String partFrom, 
                                                                       String inspectionType) throws DBAccessException {
        String fromPart = "";
        if(partFrom.equalsIgnoreCase("TOOL ROOM")){
            fromPart = "Tool";
        }
        else{
            fromPart = "Part";
        }
        // Must use the same entity choice and filters as findPartWithInspectionType so the paging
        // count matches.
        String hql = "select count(*) from " + fromPart + " ps where 1=1 ";
        HashMap map = new HashMap();
        if(BB2Util.isNotEmptyString(partNumber)){
            hql += " and ps.pk.partNumber = :PN";
            map.put("PN", partNumber);
        }
        if(BB2Util.isNotEmptyString(partType)){
            hql += " and ps.pk.partType = :PT";
            map.put("PT", partType);
        }
        if(BB2Util.isNotEmptyString(inspectionType)){
            hql += " and ps.inspectionType = :ID";
            map.put("ID", inspectionType);
        }
        return getCount(hql, map);
    }
}
