package bb.access.dao;
import bb.access.po.PVFactory;
import bb.access.po.PartDescription;
import bb.common.DBAccessException;
import bb.common.MrpReportAgent;
import bb.common.PartDescriptionPK;
import bb.common.PartDescriptionVO;
import bb.common.PartManufacturerPK;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PartWithInventoryInfoListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Lookup, query and update methods for parts, part manufacturers and part
 * descriptions.
 */
public class PartDao extends BaseDao {

    /**
     * Check for the existance of a combination of manufacturer and
     * manufacturer part number.
     *
     * @param mfgName
     *            String
     * @param mpn
     *            String
     * @return boolean
     */
    public boolean isManufacturerPartExistent(String mfgName, String mpn) throws DBAccessException {
        String hql = "select count(*) from PartManufacturer pm "
                + " where pm.manufacturerName = :MFGNAME and pm.manufacturerPartNumber = :MPN";
        HashMap map = new HashMap();
        // Both values are trimmed and upper-cased, so the stored values are expected in upper
        // case.
        map.put("MFGNAME", mfgName.trim().toUpperCase());
        map.put("MPN", mpn.trim().toUpperCase());
        return isExist(hql, map);
    }

    public String getManufacturerPartNoMfgExistent(String mpn, PartPK partPk) throws DBAccessException {
        // Finds another part (a different number or type) that uses this manufacturer part number;
        // the match is exact, without trimming or changing case.
        String hql = "select pm.pk from PartManufacturer pm "
                + " where pm.manufacturerPartNumber = :MPN and (pm.pk.partNumber != :PN or pm.pk.partType != :PA)";

        HashMap map = new HashMap();
        map.put("MPN", mpn);
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        Object mfg = queryObject(hql, map);
        if (mfg != null) {
            PartManufacturerPK pk = (PartManufacturerPK) mfg;
            // Returned as "partNumber,partType" for the first match; an empty string means no
            // other part uses it.
            return pk.getPartNumber() + "," + pk.getPartType();
        } else {
            return "";
        }
    }

    /**
     * Check if a manufacturer id is used in any part.
     *
     * @param mfgId
     *            String
     * @return boolean
     */
    public boolean isManufacturerIdUsedInPart(String mfgId) throws DBAccessException {
        // Only parts not marked as deleted (deleted = 0) count as using the manufacturer id.
        String hql = "select count(*) from PartManufacturer pm,Part ps "
                + "where pm.pk.partNumber = ps.pk.partNumber and ps.deleted = 0 "
                + "and pm.pk.partType = ps.pk.partType and pm.manufacturerId =:MFGID";
        HashMap map = new HashMap();
        map.put("MFGID", mfgId.trim());
        return isExist(hql, map);
    }

    /**
     * get part list by mpn.
     *
     * @param mpn
     *            String
     * @return List
     */
    public List<PartVO> findPartPKByMpn(String mpn) throws DBAccessException {
        String hql = "select distinct ps from PartManufacturer pm,Part ps "
                + "where pm.manufacturerPartNumber = :MPN and pm.pk.partNumber = ps.pk.partNumber "
                + "and pm.pk.partType = ps.pk.partType ";
        HashMap map = new HashMap();
        map.put("MPN", mpn.trim().toUpperCase());
        List poList = query(hql, map);

        // The query is run a second time here; the result of the first run is not used.
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    /**
     * find a part's description for all language.
     *
     * @param hql
     *            String
     * @param map
     *            HashMap
     * @return List
     */
    private List findPartDescription(String hql, HashMap map) throws DBAccessException {
        List poList = query(hql, map);
        List result = PVFactory.getInstance().getVOList(poList);

        return result;
    }

    /**
     * find a part description list by PK.
     *
     * @param partPk
     *            PartPK
     * @return List
     */
    public List findPartDescriptionByPartPk(PartPK partPk) throws DBAccessException {
        String hql = "from PartDescription pd "
                + " where pd.pk.partNumber = :PN "
                + " and pd.pk.partType = :PA ";

        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());

        // Every description gets the part's version, not a version of its own.
        Integer partVersion = getPartVersion(partPk);
        List voList = findPartDescription(hql, map);
        if (voList != null && voList.size() > 0) {
            Iterator iter = voList.iterator();
            while (iter.hasNext()) {
                PartDescriptionVO item = (PartDescriptionVO) iter.next();
                item.setVersion(partVersion);
            }
        }

        return voList;
    }

    /**
     * delete part descriptions with part pk.
     *
     * @param partPk
     *            PartPK
     */
    public void deletePartDescriptionByPartPk(PartPK partPk) throws DBAccessException {
        String hql = "delete from PartDescription "
                + " where pn = :PN "
                + " and pa = :PTYPE";
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PTYPE", partPk.getPartType());

        delete(hql, map);
    }

    /**
     * update part description.
     *
     * @param partDescriptionSet
     *            Set
     */
    public void updatePartDescription(Set partDescriptionSet, PartPK partPk) throws DBAccessException {
        // ii counts descriptions added so far; the old descriptions are deleted just once, before
        // the first add.
        int ii = 0;
        if (partDescriptionSet != null && partDescriptionSet.size() > 0) {
            Iterator iter = partDescriptionSet.iterator();
            while (iter.hasNext()) {
                PartDescriptionVO item = (PartDescriptionVO) iter.next();
                PartDescription po = (PartDescription) PVFactory.getInstance().getPO(item);

                // Without a partPk the part key is taken from the first description, so all
                // descriptions in the set are expected to belong to one part.
                if (ii == 0 && partPk == null) {
                    PartPK pk = new PartPK(po.getPk().getPartNumber(), po.getPk().getPartType());
                    deletePartDescriptionByPartPk(pk);
                } else if (ii == 0 && partPk != null) {
                    deletePartDescriptionByPartPk(partPk);
                }
                ii++;
                add(po, null);
            }
        } else if (ii == 0 && partPk != null) {
            deletePartDescriptionByPartPk(partPk);
        }
    }

    public PartDescriptionVO getPartDescriptionByPk(PartDescriptionPK pk) throws DBAccessException {

        PartDescriptionVO pdVO = (PartDescriptionVO) findByPk(PartDescription.class, pk);

        return pdVO;

    }

    public void updatePartDescriptionByPo(PartDescription po) throws DBAccessException {

        update(po);

    }

    public void addPartDescription(PartDescription po) throws DBAccessException {
        // Unlike updatePartDescription, this passes the description's own key to add.
        add(po, po.getPk());
    }

    public PartDescription getPartDescriptionPoByPk(PartDescriptionPK pk) throws DBAccessException {
        PartDescription po = (PartDescription) findPoByPk(PartDescription.class, pk);

        return po;
    }

    public List findOnDemandPart(MrpReportAgent agent) throws DBAccessException {
        String hql = "SELECT distinct pt.pk.partNumber, pt.pk.partType "
                + " FROM PartInventory pt , Part ps WHERE pt.pk.partNumber = ps.pk.partNumber "
                + " AND pt.pk.partType = ps.pk.partType ";
        HashMap map = new HashMap();

        // Min Qty
        if (agent.isMinQty()) {
            // With minimum quantity on, parts with no demand are also listed when the on-demand
            // quantity is below the minimum quantity.
            hql += " AND (pt.onDemandQty > 0 OR pt.onDemandQty < pt.minQty) ";
        } else {
            hql += " AND pt.onDemandQty >0 ";
        }
        // Buyer Code
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
            // Buyer code is a prefix match: "B1" matches "B1", "B10" and "B1X".
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", agent.getBuyerCode() + "%");
        }
        // MAKE and BUY are written into the query text as trimmed, with their case kept as passed;
        // BOTH matches either value, and any other non-blank value adds no filter.
        if (agent.getMakeBuy() != null && !agent.getMakeBuy().trim().equalsIgnoreCase("")) {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }
        }
        // Commodity
        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
            hql += " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE", agent.getCommodityCode());
        }

        // Part-number range rule: only From set gives "> From" (exclusive); both set gives an
        // inclusive BETWEEN; only To set gives "< To" (exclusive). With From "A100" and To empty,
        // "A100" itself is not returned, while From "A100" and To "A200" returns both ends.
        if (agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("") &&
                (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            hql += " and ps.pk.partNumber > :PNFROM ";
            map.put("PNFROM", agent.getPartNumberFrom());
        } else if ((agent.getPartNumberFrom() != null &&
                !agent.getPartNumberFrom().trim().equals("")) || (agent.getPartNumberTo() == null ||
                        agent.getPartNumberTo().trim().equals(""))) {
            if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")) &&
                    (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
                hql += " and ps.pk.partNumber between :PNFROM and :PNTO ";
                map.put("PNFROM", agent.getPartNumberFrom());
                map.put("PNTO", agent.getPartNumberTo());
            }
        } else {
            hql += " and ps.pk.partNumber < :PNTO ";
            map.put("PNTO", agent.getPartNumberTo());
        }
        List poList = query(hql, map);
        List result = new ArrayList();
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String pn = (String) item[0];
                String pa = (String) item[1];
                PartPK partPk = new PartPK(pn, pa);
                result.add(partPk);
            }
        }
        return result;
    }

    public List findPartNumbers(String buyerCode, String makeBuy, String commodityCode) throws DBAccessException {

        List result = new ArrayList();

        // With no filter given at all an empty list is returned instead of every part.
        if ((buyerCode == null || buyerCode.equals("")) && (commodityCode == null || commodityCode.equals("")) &&
                (makeBuy == null || makeBuy.trim().equalsIgnoreCase(""))) {
            return result;
        }

        // "where 1=1" lets each optional filter be appended with a leading "and".
        String hql = "select distinct ps.pk.partNumber, ps.pk.partType "
                + " from Part ps "
                + " where 1=1 ";
        HashMap map = new HashMap();

        if (buyerCode != null && !buyerCode.equals("")) {
            // Buyer code is a prefix match, unlike findPartByBuyerCode, which needs an exact buyer
            // code.
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", buyerCode + "%");
        }
        if (commodityCode != null && !commodityCode.equals("")) {
            hql += " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE", commodityCode);
        }
        // MAKE and BUY are written into the query text as trimmed, with their case kept as passed;
        // BOTH matches either value, and any other non-blank value adds no filter.
        if (makeBuy != null && !makeBuy.trim().equalsIgnoreCase("")) {
            if (makeBuy.trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + makeBuy.trim() + "'";
            } else if (makeBuy.trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + makeBuy.trim() + "'";
            } else if (makeBuy.trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }
        }
        List poList = query(hql, map);

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String pn = (String) item[0];
                String pa = (String) item[1];
                PartPK partPk = new PartPK(pn, pa);
                result.add(partPk);
            }
        }

        return result;
    }

    public List findPartByBuyerCode(String buyerCode, String languageCode, boolean deleted, int firstIndex, int maxLength)
            throws DBAccessException {
        String hql = "select ps.pk.partNumber, "
                + " ps.pk.partType, "
                + " ps.buyerCode, "
                + " ps.hold, "
                + " ps.bill, "
                + " ps.drawing, "
                + " ps.wi, "
                + " ps.partUnit, "
                + " ps.description, "
                + " pt.onhand, "
                + " pt.workInProcessQty, "
                + " pt.onDemandQty, "
                + " pt.onOrderQty, "
                + " pd.description "
                + " from Part ps left join ps.partInventory pt "
                + " left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE "
                + " where ps.buyerCode = :BUYERCODE ";
        HashMap map = new HashMap();
        map.put("BUYERCODE", buyerCode);
        map.put("LANGUAGECODE", languageCode);

        // Deleted is stored as a string here: blank means not deleted, any other value means
        // deleted.
        if (deleted) {
            hql += " and ps.deleted != '' ";
        } else {
            hql += " and ps.deleted = '' ";
        }
        hql += " order by ps.pk.partNumber asc  ";

        // firstIndex and maxLength page over the results sorted by part number.
        List poList = query(hql, map, firstIndex, maxLength);

        List result = new ArrayList();

        if (poList != null && !poList.toString().equals("")) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {

                Object[] item = (Object[]) iter.next();

                String pn = (String) item[0];
                String pa = (String) item[1];
                String bCode = (String) item[2];
                String hold = (String) item[3];
                String bill = (String) item[4];
                String drawing = (String) item[5];
                String wi = (String) item[6];
                String unit = (String) item[7];
                String description = (String) item[8];
                BigDecimal onhand = (BigDecimal) item[9];
                BigDecimal wip = (BigDecimal) item[10];
                BigDecimal onDemand = (BigDecimal) item[11];
                BigDecimal onOrder = (BigDecimal) item[12];
                String localDesc = (String) item[13];

                // A non-blank description in the requested language takes the place of the part's
                // own description.
                if (localDesc != null && !localDesc.trim().equalsIgnoreCase("")) {
                    description = localDesc;
                }

                PartWithInventoryInfoListResult resultItem = new PartWithInventoryInfoListResult();
                resultItem.setPartNumber(pn);
                resultItem.setPartType(pa);
                resultItem.setPartFrom("INVENTORY");
                resultItem.setBuyerCode(bCode);
                resultItem.setHold(hold);
                resultItem.setBill(bill);
                resultItem.setDwg(drawing);
                resultItem.setWi(wi);
                resultItem.setUnit(unit);
                resultItem.setDescription(description);
                resultItem.setOnhand(onhand);
                resultItem.setInwip(wip);
                resultItem.setOnorder(onOrder);
                resultItem.setOndemand(onDemand);
                result.add(resultItem);
            }
        }
        return result;
    }

    public int getPartByBuyerCodeCount(String buyerCode, String languageCode, boolean deleted) throws DBAccessException {
        String hql = "select count(*) "
                + " from Part ps "
                + " where ps.buyerCode = :BUYERCODE ";
        HashMap map = new HashMap();
        map.put("BUYERCODE", buyerCode);
        // Uses the same deleted filter as findPartByBuyerCode so the count matches its paging; the
        // language code is not used.
        if (deleted) {
            hql += " and ps.deleted != '' ";
        } else {
            hql += " and ps.deleted = '' ";
        }
        return getCount(hql, map);
    }

    public List findAllPartNumberOnDemand(MrpReportAgent agent, boolean isTool) throws DBAccessException {

        String partFrom;
        String partTable;
        partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        partTable = isTool ? "Tool" : "Part";

        // The left join is filtered on pt in the where clause, so only parts that have an
        // inventory row are returned; part numbers starting with "NA" are left out.
        String hql = "SELECT distinct pt.pk.partNumber, pt.pk.partType "
                + " FROM " + partTable + " ps "
                + " LEFT JOIN ps.partInventory pt"
                + " where pt.onDemandQty>0 and pt.pk.partNumber not like 'NA%' ";

        HashMap map = new HashMap();

        // Buyer Code
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", agent.getBuyerCode() + "%");
        }

        // MAKE and BUY are written into the query text as trimmed, with their case kept as passed;
        // BOTH matches either value, and any other non-blank value adds no filter.
        if (agent.getMakeBuy() != null && !agent.getMakeBuy().trim().equalsIgnoreCase("")) {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }
        }
        // Commodity
        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
            hql += " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE", agent.getCommodityCode());
        }

        // Same range rule as in findOnDemandPart: exclusive single bounds, inclusive BETWEEN when
        // both are given, no filter when neither is.
        if (agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("") &&
                (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            hql += " and ps.pk.partNumber > :PNFROM ";
            map.put("PNFROM", agent.getPartNumberFrom());
        } else if ((agent.getPartNumberFrom() != null &&
                !agent.getPartNumberFrom().trim().equals("")) || (agent.getPartNumberTo() == null ||
                        agent.getPartNumberTo().trim().equals(""))) {
            if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")) &&
                    (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
                hql += " and ps.pk.partNumber between :PNFROM and :PNTO ";
                map.put("PNFROM", agent.getPartNumberFrom());
                map.put("PNTO", agent.getPartNumberTo());
            }
        } else {
            hql += " and ps.pk.partNumber < :PNTO ";
            map.put("PNTO", agent.getPartNumberTo());
        }
        List poList = query(hql, map);

        List result = new ArrayList();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String pn = (String) item[0];
                String pa = (String) item[1];
                PartPK partPk = new PartPK(pn, pa);
                result.add(partPk);
            }
        }

        return result;
    }

    public List findPartNumberByUsage(MrpReportAgent agent, boolean isTool) throws DBAccessException {

        String partFrom;
        String partTable;
        partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        partTable = isTool ? "Tool" : "Part";

        // Returns null, not an empty list, when no usage is requested or the usage code is not
        // known.
        if (agent == null || agent.getListUsage() == null || agent.getListUsage().trim().equals("") ||
                agent.getListUsage().trim().equalsIgnoreCase("NoUsage")) {
            return null;
        }

        String usage = "";

        // Only the two known codes are mapped to a column name, so the caller's text never goes
        // into the query.
        if (agent.getListUsage().trim().equalsIgnoreCase("QtrUsage")) {
            usage = "quarterUsage";
        } else if (agent.getListUsage().trim().equalsIgnoreCase("YrUsage")) {
            usage = "yearUsage";
        } else {
            return null;
        }

        String hql = "SELECT distinct pt.pk.partNumber, pt.pk.partType "
                + " FROM " + partTable + " ps "
                + " LEFT JOIN ps.partInventory pt"
                + " where pt." + usage + ">0 and pt.pk.partNumber not like 'NA%' ";

        HashMap map = new HashMap();

        // Buyer Code
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", agent.getBuyerCode() + "%");
        }

        // MAKE and BUY are written into the query text as trimmed, with their case kept as passed;
        // BOTH matches either value, and any other non-blank value adds no filter.
        if (agent.getMakeBuy() != null && !agent.getMakeBuy().trim().equalsIgnoreCase("")) {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }
        }
        // Commodity
        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
            hql += " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE", agent.getCommodityCode());
        }

        // Same range rule as in findOnDemandPart: exclusive single bounds, inclusive BETWEEN when
        // both are given, no filter when neither is.
        if (agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("") &&
                (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            hql += " and ps.pk.partNumber > :PNFROM ";
            map.put("PNFROM", agent.getPartNumberFrom());
        } else if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")) ||
                (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")) &&
                    (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
                hql += " and ps.pk.partNumber between :PNFROM and :PNTO ";
                map.put("PNFROM", agent.getPartNumberFrom());
                map.put("PNTO", agent.getPartNumberTo());
            }
        } else {
            hql += " and ps.pk.partNumber < :PNTO ";
            map.put("PNTO", agent.getPartNumberTo());
        }

        List poList = query(hql, map);
        List result = new ArrayList();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String pn = (String) item[0];
                String pa = (String) item[1];
                PartPK partPk = new PartPK(pn, pa);
                result.add(partPk);
            }
        }

        return result;
    }

    public BigDecimal[] getPartQtys(PartPK pk, String[] qtyColumns) throws DBAccessException {

        // The key is selected first so that each row comes back as an array; it is then dropped,
        // so qtys[i] matches qtyColumns[i].
        String hql = "select pk ";
        for (int i = 0; i < qtyColumns.length; i++) {
            // The column names go straight into the query text and have to be PartInventory field
            // names.
            hql += ", pt." + qtyColumns[i] + " ";
        }
        hql += " from PartInventory as pt where pt.pk.partNumber=:PN and pt.pk.partType=:PA ";
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        List list = query(hql, map);

        // Stays null when the part has no inventory row; only the first row is read.
        BigDecimal[] qtys = null;
        if (list != null && list.size() > 0) {
            Object[] items = (Object[]) list.get(0);
            qtys = new BigDecimal[items.length - 1];
            for (int i = 1; i < items.length; i++) {
                qtys[i - 1] = (BigDecimal) items[i];
            }
        }
        return qtys;
    }

    public BigDecimal[] getPartNormalThreeQtys(PartPK pk) throws DBAccessException {
        // The result holds onhand, onOrderQty and onDemandQty in that order.
        return getPartQtys(pk, new String[] { "onhand", "onOrderQty", "onDemandQty" });
    }

}
