package bb.access.dao;

import bb.access.po.WorkOrderItemIssue;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.DBAccessException;
import bb.common.PartInventoryVO;
import bb.common.PartPK;
import bb.common.ReceiverAgent;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkOrderDao extends BaseDao {

    /**
     * Loads the issues in the date range and adds each part's WIP quantity and average cost to it.
     * When the part has no inventory record, WIP is zero and the row's own cost is used as the
     * average.
     */
    public List findWorkOrderItemWithWipIssues(WorkOrderItemPK itemPk, java.util.Date lastCheckCostDate, java.util.Date date) throws DBAccessException {
        List<WorkOrderItemIssueVO> list = findWorkOrderItemIssuesByDate(itemPk, lastCheckCostDate, date);
        for (WorkOrderItemIssueVO vo : list) {
            PartInventoryVO partInventoryVO = new PartDao(getBB2Account()).
                    getPartInventoryByPk(new PartPK(vo.getPartNumber(), vo.getPartType()));
            if (partInventoryVO != null) {
                vo.setInWip(partInventoryVO.getWorkInProcessQty());
                vo.setPartAvgCost(partInventoryVO.getAverageCost());
            } else {
                vo.setInWip(BigDecimal.ZERO);
                vo.setPartAvgCost(vo.getCost());
            }

            // 没有记录成本时，改用零件的平均价格
            if (vo.getCost().compareTo(BigDecimal.ZERO) <= 0) {
                vo.setCost(vo.getPartAvgCost());
            }
        }
        return list;
    }

    public int getWorkOrderItemIssuesCount(WorkOrderItemPK itemPk) throws DBAccessException {
        String hql = "select count(*) from WorkOrderItemIssue where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        return getCount(hql, map);
    }

    /**
     * Prices the share of each issue row consumed by the assembled quantity (assembled plus
     * qtyAsmAppend, divided by the item quantity) at the row's recorded cost. The share is capped
     * at 100%, and each row is capped at its issued quantity.
     */
    private BigDecimal getWorkOrderItemPartDetailSumAvgCost(WorkOrderItemPK itemPk, BigDecimal qtyAsmAppend) throws DBAccessException {
        BigDecimal sumCost = BigDecimal.ZERO;

        BigDecimal qty = getWorkOrderItemQuantity(itemPk);
        if (qty == null || qty.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal qtyAsm = getWorkOrderItemQuantityAsm(itemPk);

        if (qtyAsm == null || qtyAsmAppend == null || qtyAsm.add(qtyAsmAppend).compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        // The rate is kept to 8 decimals, for example 3 / 7 = 0.42857143. A rate above 1 is cut to
        // 1 so over-assembly never charges more than the full quantity.
        BigDecimal consumeRate = (qtyAsm.add(qtyAsmAppend)).divide(qty, 8, RoundingMode.HALF_UP);
        if (consumeRate.compareTo(BigDecimal.ZERO) <= 0) {
            return BigDecimal.ZERO;
        }

        if (consumeRate.compareTo(BigDecimal.ONE) > 0) {
            consumeRate = BigDecimal.ONE;
        }

        String hql = "select wois.quantity, wois.cost, wois.issueQuantity from WorkOrderItemIssue wois where wois.pk.workOrderNumber = :WO and wois.pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List list = query(hql, map);
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object[] item = (Object[]) iterator.next();
                BigDecimal quantity = (BigDecimal) item[0];
                BigDecimal cost = (BigDecimal) item[1];
                BigDecimal qtyIssued = (BigDecimal) item[2];
                // When more has been issued than was planned, the issued quantity is used as the
                // base, so the rate applies to everything issued.
                if (qtyIssued.compareTo(quantity) > 0) {
                    quantity = qtyIssued;
                }
                // Example: quantity 10, rate 0.5, issued 3 gives min(5, 3) = 3.
                BigDecimal usedQty = quantity.multiply(consumeRate).compareTo(qtyIssued) >= 0 ? qtyIssued : quantity.multiply(consumeRate);
                sumCost = sumCost.add(usedQty.multiply(cost));
            }
        }

        return sumCost;
    }


    /**
     * The same proration as the average-cost version, but each part is priced at its standard
     * cost. NA parts have no part record, so they keep the row's own cost.
     */
    private BigDecimal getWorkOrderItemPartDetailSumStdCost(WorkOrderItemPK itemPk, BigDecimal qtyAsmAppend) throws DBAccessException {
        BigDecimal sumCost = BigDecimal.ZERO;

        BigDecimal qty = getWorkOrderItemQuantity(itemPk);
        if (qty == null || qty.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal qtyAsm = getWorkOrderItemQuantityAsm(itemPk);

        if (qtyAsm == null || qtyAsmAppend == null || qtyAsm.add(qtyAsmAppend).compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal consumeRate = (qtyAsm.add(qtyAsmAppend)).divide(qty, 8, RoundingMode.HALF_UP);
        if (consumeRate.compareTo(BigDecimal.ZERO) <= 0) {
            return BigDecimal.ZERO;
        }

        if (consumeRate.compareTo(BigDecimal.ONE) > 0) {
            consumeRate = BigDecimal.ONE;
        }

        String hql = "select wois.quantity, wois.cost, wois.issueQuantity, wois.partNumber, wois.partType, wois.partFrom " +
                "from WorkOrderItemIssue wois " +
                " where wois.pk.workOrderNumber = :WO and wois.pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List list = query(hql, map);
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object[] item = (Object[]) iterator.next();
                BigDecimal quantity = (BigDecimal) item[0];
                BigDecimal cost = (BigDecimal) item[1];
                BigDecimal qtyIssued = (BigDecimal) item[2];
                String partNumber = (String) item[3];
                String partType = (String) item[4];
                String partFrom = (String) item[5];
                // Unlike the average-cost version, the planned quantity is not raised to the
                // issued quantity here.
                BigDecimal usedQty = quantity.multiply(consumeRate).compareTo(qtyIssued) >= 0 ? qtyIssued : quantity.multiply(consumeRate);
                if ("NA".equalsIgnoreCase(partNumber)) {
                    sumCost = sumCost.add(usedQty.multiply(cost));
                } else {
                    sumCost = sumCost.add(usedQty.multiply(CommonUtil.getStdCost(partNumber, partType, partFrom, getBB2Account().getSystem())));
                }
            }
        }

        return sumCost;
    }

    /**
     * Cost of assembled but not yet received material: the prorated cost minus what receipts have
     * already carried away. The result is floored at zero.
     */
    public BigDecimal getWorkOrderItemQuantityAsmButNotReceivedPartDetailSumAvgCost(WorkOrderItemPK itemPk, BigDecimal qtyAsmAppend) throws DBAccessException {
        BigDecimal sumCost = getWorkOrderItemPartDetailSumAvgCost(itemPk, qtyAsmAppend);
        BigDecimal sumCostReceived = new WareHouseReceiverDao(getBB2Account()).getWorkOrderItemReceivedOfPartDetailSumCost(itemPk);
        BigDecimal result = sumCost.subtract(sumCostReceived);
        if (result == null || result.compareTo(BigDecimal.ZERO) < 0) {
            result = BigDecimal.ZERO;
        }
        return result;
    }

    public BigDecimal getWorkOrderItemQuantityAsmButNotReceivedPartDetailSumStdCost(WorkOrderItemPK itemPk, BigDecimal qtyAsmAppend) throws DBAccessException {
        BigDecimal sumCost = getWorkOrderItemPartDetailSumStdCost(itemPk, qtyAsmAppend);
        BigDecimal sumCostReceived = new WareHouseReceiverDao(getBB2Account()).getWorkOrderItemReceivedOfPartDetailSumCost(itemPk);
        BigDecimal result = sumCost.subtract(sumCostReceived);
        if (result == null || result.compareTo(BigDecimal.ZERO) < 0) {
            result = BigDecimal.ZERO;
        }
        return result;
    }

    public void setWorkOrderItemIssueReferenceDocOne(WorkOrderItemIssuePK pk, String referenceDocOne) throws DBAccessException {
        // The item number is put into the query text as the decimal value of its low byte, so
        // values above 127 wrap to negative numbers.
        String hql = "update WorkOrderItemIssue set referenceDoc1 = :REF where " +
                " wo = :WO " +
                " and wi = :WI " +
                " and ii = '" + pk.getItemNumber().byteValue() + "'";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REF", referenceDocOne);
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        updateByHql(hql, map);
    }

    public void clearWorkOrderItemIssueReferenceDocOne(String referenceDocOne) throws DBAccessException {
        String hql = "update WorkOrderItemIssue set referenceDoc1 = '' where ref_doc1 = :REF";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REF", referenceDocOne);
        updateByHql(hql, map);
    }

    public void addQuantityShippedToWorkOrderItemIssue(WorkOrderItemIssuePK pk, BigDecimal qty, BigDecimal cost,
                                                       String serial, String lot, boolean isSetDateIssued) throws DBAccessException {
        addQuantityShippedToWorkOrderItemIssue(pk, qty, cost, serial, lot, isSetDateIssued, null);
    }

    /**
     * Adds qty to an issue row and recomputes its cost as the weighted average of the old and new
     * quantities. Example: 10 at 2.00 plus 5 at 5.00 gives 60 / 15 = 4.00. A missing row is
     * ignored without error.
     */
    public void addQuantityShippedToWorkOrderItemIssue(WorkOrderItemIssuePK pk, BigDecimal qty, BigDecimal cost,
                                                       String serial, String lot, boolean isSetDateIssued, ReceiverAgent receiverAgent) throws DBAccessException {
        WorkOrderItemIssue po = getWorkOrderItemIssuePoByPk(pk);
        if (po == null) {
            return;
        }

        BigDecimal issueQty = po.getIssueQuantity();//已经发货量
        BigDecimal costOld = po.getCost();
        BigDecimal newCost = cost;
        BigDecimal allIssueQty = issueQty.add(qty);//总发货量
        // When old and new quantities cancel out to zero there is nothing to average against, so
        // the new cost is kept. A zero new cost keeps the old one instead.
        if (allIssueQty.compareTo(BigDecimal.ZERO) != 0) {
            BigDecimal allCost = qty.multiply(cost).add(issueQty.multiply(costOld));
            newCost = allCost.divide(allIssueQty, CompanySettingsDao.getDecimalLength(getBB2Account()), RoundingMode.HALF_UP);
        } else {
            // equals also compares scale, so a cost of 0.00 is not treated as zero here.
            if (cost.equals(BigDecimal.ZERO)) {
                newCost = costOld;
            } else {
                newCost = cost;
            }
        }

        po.setCost(newCost);
        po.setIssueQuantity(po.getIssueQuantity().add(qty));
        if (isSetDateIssued) {

            Date dateIssued = null;
            // The receiver date takes precedence over the received date, and today's date is used
            // only when neither is set.
            if (receiverAgent != null && receiverAgent.getReceiverDate() != null) {
                dateIssued = receiverAgent.getReceiverDate();
            } else if (receiverAgent != null && receiverAgent.getReceivedDate() != null) {
                dateIssued = receiverAgent.getReceivedDate();
            }

            if (dateIssued == null) {
                dateIssued = new java.sql.Date(System.currentTimeMillis());
            }
            WareHouseReceiverDao rdao = new WareHouseReceiverDao(getBB2Account());
            Date maxIssueDate = rdao.findDateMaxIssuedByWoisii(dateIssued, pk);
            // The issue date never moves back before the latest issue date already recorded for
            // this row.
            if (maxIssueDate != null && maxIssueDate.after(dateIssued)) {
                dateIssued = maxIssueDate;
            }

            po.setDateIssued(dateIssued);
        }
        // The serial is appended, separated by a space, only when it is not already one of the
        // space-separated entries. The comparison ignores case and surrounding spaces.
        if (serial != null && !"".equals(serial.trim())) {
            String oldSerial = po.getSerial();
            String[] texts = oldSerial.split(" ");
            boolean isAppendSerial = true;
            for (String text : texts) {
                if (text != null && text.trim().equalsIgnoreCase(serial.trim())) {
                    isAppendSerial = false;
                    break;
                }
            }
            if (po.getSerial().trim().equalsIgnoreCase(serial.trim()))
                isAppendSerial = false;
            if (isAppendSerial)
                po.setSerial((po.getSerial() + " " + serial).trim());
        }
        if (lot != null && !"".equals(lot.trim())) {
            String oldLot = po.getLot();
            String[] texts = oldLot.split(" ");
            boolean isAppendLot = true;
            for (String text : texts) {
                if (text != null && text.trim().equalsIgnoreCase(lot.trim())) {
                    isAppendLot = false;
                    break;
                }
            }
            if (oldLot.trim().equalsIgnoreCase(lot.trim()))
                isAppendLot = false;
            if (isAppendLot)
                po.setLot((po.getLot() + " " + lot).trim());
        }
        update(po);
    }

    public void addQuantityShippedToWorkOrderItemIssue(WorkOrderItemIssuePK pk, BigDecimal qty, BigDecimal cost,
                                                       String serial, String lot) throws DBAccessException {

        addQuantityShippedToWorkOrderItemIssue(pk, qty, cost, serial, lot, null);
    }

    public void addQuantityShippedToWorkOrderItemIssue(WorkOrderItemIssuePK pk, BigDecimal qty, BigDecimal cost,
                                                       String serial, String lot, ReceiverAgent receiverAgent) throws DBAccessException {
        addQuantityShippedToWorkOrderItemIssue(pk, qty, cost, serial, lot, true, receiverAgent);

    }

    /**
     * Spreads a shipped quantity over every issue row of one part on a work order item and
     * rewrites each row's issued quantity so the total is applied in row order. Returns false for
     * a null key, a part number of NA, or when no matching row with quantity above zero exists.
     */
    public boolean addAndTemperQuantityIssuedForWorkOrderItemIssue(WorkOrderItemPK itemPk, PartPK partPk, String partFrom,
                                                                   BigDecimal qtyShipped, BigDecimal cost,
                                                                   String serial, String lot, ReceiverAgent receiverAgent) throws DBAccessException {
        if (itemPk == null || partPk == null || partPk.getPartNumber() == null ||
                partPk.getPartNumber().trim().equalsIgnoreCase("NA")) {
            return false;
        }

        if (qtyShipped == null) qtyShipped = BigDecimal.ZERO;

        if (partFrom == null || partFrom.trim().equals("")) partFrom = "INVENTORY";

        // A zero shipped quantity still rebalances the rows, but then no issue date is stamped on
        // them.
        boolean isAddQuantityShippedToWoi = !(qtyShipped.compareTo(BigDecimal.ZERO) == 0);

        String hql = "select sum(issue.issueQuantity) " +
                "from WorkOrderItemIssue issue " +
                " where issue.quantity>0 " +
                "and issue.pk.workOrderNumber = :WO " +
                "and issue.pk.workOrderItemNumber = :WI " +
                "and issue.partNumber = :PART " +
                "and issue.partType = :PARTTYPE " +
                "and issue.partFrom = :PFROM";

        HashMap<String, String> map = new HashMap<String, String>();
        // Every key is trimmed and upper-cased here, so matching depends on the stored values
        // being upper case too.
        map.put("WO", itemPk.getWorkOrderNumber().trim().toUpperCase());
        map.put("WI", itemPk.getWorkOrderItemNumber().trim().toUpperCase());
        map.put("PART", partPk.getPartNumber().trim().toUpperCase());
        map.put("PARTTYPE", partPk.getPartType().trim().toUpperCase());
        map.put("PFROM", partFrom.trim().toUpperCase());
        List list = queryWithOutOrderBy(hql, map);
        if (list != null && list.size() > 0) {
            BigDecimal totalIssue = (BigDecimal) list.get(0);
            // A sum of null means no rows matched, so nothing is distributed.
            if (totalIssue == null) return false;
            totalIssue = totalIssue.add(qtyShipped);

            String hql2 = "select issue.pk, issue.quantity, issue.issueQuantity " +
                    "from WorkOrderItemIssue issue " +
                    " where issue.quantity>0 " +
                    "and issue.pk.workOrderNumber =:WO " +
                    " and issue.pk.workOrderItemNumber = :WI " +
                    " and issue.partNumber = :PART " +
                    " and issue.partType = :PARTTYPE " +
                    " and issue.partFrom = :PFROM ";

            List list2 = queryWithOutOrderBy(hql2, map);
            if (list2 != null && list2.size() > 0) {
                Iterator iterator = list2.iterator();
                while (iterator.hasNext()) {
                    Object[] item = (Object[]) iterator.next();
                    WorkOrderItemIssuePK issuePk = (WorkOrderItemIssuePK) item[0];
                    BigDecimal qty = (BigDecimal) item[1];
                    BigDecimal issueQty = (BigDecimal) item[2];
                    BigDecimal shortQty = qty.subtract(issueQty);

                    String tSer = serial;
                    String tLot = lot;
                    // A row whose planned quantity the remaining total covers is brought up to
                    // exactly its planned quantity, and that quantity is taken out of the running
                    // total. Example: a total of 10 over rows planned at 4 and 8 gives the first
                    // row 4 and leaves 6 for the second.
                    if (totalIssue.compareTo(qty) >= 0) {

                        totalIssue = totalIssue.subtract(qty);
                        if (shortQty.compareTo(BigDecimal.ZERO) != 0) {
                            // A negative short quantity means the row was over-issued and is being
                            // reduced, so the serial and lot are not appended to it.
                            if (shortQty.compareTo(BigDecimal.ZERO) < 0) {
                                tSer = null;
                                tLot = null;
                            }
                            addQuantityShippedToWorkOrderItemIssue(issuePk, shortQty, cost, tSer, tLot, isAddQuantityShippedToWoi, receiverAgent);
                        }
                    } else if (totalIssue.compareTo(qty) < 0 && totalIssue.compareTo(BigDecimal.ZERO) > 0) {

                        // The last partly covered row receives whatever is left, and this is the
                        // difference from what it already holds. The rows after it then see a
                        // total of zero.
                        BigDecimal newIssued = totalIssue.subtract(issueQty);
                        if (newIssued.compareTo(BigDecimal.ZERO) != 0) {
                            if (newIssued.compareTo(BigDecimal.ZERO) < 0) {
                                tSer = null;
                                tLot = null;
                            }
                            addQuantityShippedToWorkOrderItemIssue(issuePk, newIssued, cost, tSer, tLot, isAddQuantityShippedToWoi, receiverAgent);
                        }

                        totalIssue = BigDecimal.ZERO;
                    } else if (totalIssue.compareTo(BigDecimal.ZERO) == 0 && issueQty.compareTo(BigDecimal.ZERO) != 0) {
                        if (issueQty.compareTo(BigDecimal.ZERO) > 0) {
                            tSer = null;
                            tLot = null;
                        }
                        addQuantityShippedToWorkOrderItemIssue(issuePk, issueQty.negate(), cost, tSer, tLot, isAddQuantityShippedToWoi, receiverAgent);
                    }
                }


                // Anything left after every row is filled to its planned quantity is added to the
                // first matching row returned. This call goes through the six-argument overload,
                // so the receiver agent's date is not used for it.
                if (totalIssue.compareTo(BigDecimal.ZERO) > 0) {
                    BigDecimal remainder = totalIssue;
                    String hql5 = "select issue.pk from WorkOrderItemIssue issue " +
                            " where issue.quantity>0 " +
                            "and issue.pk.workOrderNumber =:WO " +
                            " and issue.pk.workOrderItemNumber = :WI " +
                            " and issue.partNumber = :PART " +
                            " and issue.partType = :PARTTYPE " +
                            " and issue.partFrom = :PFROM ";

                    List list5 = queryWithOutOrderBy(hql5, map, 0, 1);
                    if (list5 != null && list5.size() > 0) {
                        WorkOrderItemIssuePK issuePk = (WorkOrderItemIssuePK) list5.get(0);
                        addQuantityShippedToWorkOrderItemIssue(issuePk, remainder, cost, serial, lot, isAddQuantityShippedToWoi);
                    }
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isPartAlreadyExistInPartDetail(BB2Part part, WorkOrderItemPK woItemPk, String refDoc1) throws DBAccessException {
        if (part == null) {
            return false;
        }

        // NA is a placeholder part number shared by unrelated entries, so for NA the reference
        // document is also matched to tell them apart.
        boolean isNA = part.getPartPk().getPartNumber().trim().equalsIgnoreCase("NA");
        String hql = "select count(*) from WorkOrderItemIssue wois " +
                " where wois.pk.workOrderNumber = :WO_NUM " +
                " and wois.pk.workOrderItemNumber = :WOI_NUM " +
                " and wois.partNumber = :PN " +
                " and wois.partType = :PA " +
                " and wois.partFrom = :PF ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO_NUM", woItemPk.getWorkOrderNumber());
        map.put("WOI_NUM", woItemPk.getWorkOrderItemNumber());
        map.put("PN", part.getPartPk().getPartNumber());
        map.put("PA", part.getPartPk().getPartType());
        map.put("PF", part.getPartFrom());
        if (isNA) {
            hql += " and wois.referenceDoc1 = :REF_DOC ";
            map.put("REF_DOC", refDoc1);
        }

        return isExist(hql, map);
    }


    public WorkOrderItemIssue getWorkOrderItemIssueItem(BB2Part part, WorkOrderItemPK woItemPk, String refDoc1) throws DBAccessException {
        if (part == null) {
            return null;
        }

        boolean isNA = part.getPartPk().getPartNumber().trim().equalsIgnoreCase("NA");
        String hql = "from WorkOrderItemIssue wois " +
                " where wois.pk.workOrderNumber = :WO_NUM " +
                " and wois.pk.workOrderItemNumber = :WOI_NUM " +
                " and wois.partNumber = :PN " +
                " and wois.partType = :PA " +
                " and wois.partFrom = :PF ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO_NUM", woItemPk.getWorkOrderNumber());
        map.put("WOI_NUM", woItemPk.getWorkOrderItemNumber());
        map.put("PN", part.getPartPk().getPartNumber());
        map.put("PA", part.getPartPk().getPartType());
        map.put("PF", part.getPartFrom());
        if (isNA) {
            hql += " and wois.referenceDoc1 = :REF_DOC ";
            map.put("REF_DOC", refDoc1);
        }

        // The same NA rule as isPartAlreadyExistInPartDetail applies, so both methods agree on
        // which row is meant.
        WorkOrderItemIssue result = (WorkOrderItemIssue) queryObject(hql, map);
        return result;
    }
}
