package bb.access.dao;

import bb.access.po.CustomerVendorAddress;
import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.WorkOrder;
import bb.access.po.WorkOrderItem;
import bb.access.po.WorkOrderItemIssue;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ToolVO;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkOrderDao extends BaseDao {
    //*************** Count work order accounting information *************** 
    public WorkOrder setVendorInfo(WorkOrder po, String vendorId) throws DBAccessException {
        CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());
        // The currency defaults to the company's local currency, not the vendor's. Language,
        // ship-via and terms come from the vendor.
        String currency = coDao.getLocalCurrency();
        AddressDao aDao = new AddressDao(getBB2Account());
        CustomerVendorAddress vendor = aDao.getCustomerVendorPOById(vendorId);
        // An unknown vendor leaves the order unchanged, including its vendor id.
        if (vendor != null) {
            po.setVendorId(vendorId);
            // Blank or null fields are filled in; values already set are kept.
            if (po.getCurrency() == null || po.getCurrency().trim().equals("")) po.setCurrency(currency);
            if (po.getLanguage() == null || po.getLanguage().trim().equals("")) po.setLanguage(vendor.getLanguage());
            if (po.getShipVia() == null || po.getShipVia().trim().equals("")) po.setShipVia(vendor.getVendorShipVia());
            if (po.getTerms() == null || po.getTerms().trim().equals("")) po.setTerms(vendor.getVendorTerms());
        }
        return po;
    }

    public WorkOrderItemVO setBB2PartInfo(WorkOrderItemVO vo, BB2Part part) throws DBAccessException {
        BB2CommonDao dao = new BB2CommonDao(getBB2Account());
        String desc = dao.getBB2PartDescription(part, "");
        vo.setPartNumber(part.getPartPk().getPartNumber());
        vo.setPartType(part.getPartPk().getPartType());
        vo.setPartFrom(part.getPartFrom());
        // A description the caller has already set is kept; the part description fills only a
        // blank one.
        if (vo.getDescription() == null || vo.getDescription().trim().equals("")) vo.setDescription(desc);
        return vo;
    }

    public WorkOrderItemVO setToolInfo(PartPK partPk, WorkOrderItemVO vo) throws DBAccessException {
        ToolDao toolDao = new ToolDao(getBB2Account());
        ToolVO tool = toolDao.getToolByPk(partPk);
        // An unknown tool leaves the item unchanged.
        if (tool != null) {
            vo.setPartNumber(partPk.getPartNumber());
            vo.setPartType(partPk.getPartType());
            vo.setPartFrom("TOOL ROOM");
            vo.setDescription(tool.getDescription());
        }
        return vo;
    }

    public WorkOrderItemVO countAccount(WorkOrderItemVO itemVo) throws DBAccessException {
        if (itemVo == null || itemVo.getPk() == null) return null;
        BigDecimal qty = itemVo.getQuantity();
        BigDecimal cost = itemVo.getCostPerUnit();
        // Discount and tax rate are held as percentages, so 10 becomes 0.10. Both must be
        // non-null, or this throws.
        BigDecimal discount = itemVo.getDiscount().movePointLeft(2);
        BigDecimal taxRate = itemVo.getTaxRate().movePointLeft(2);
        BigDecimal apMade = itemVo.getWoMade();
        // Each stage is rounded to 2 places half-up before the next uses it, so discount and tax
        // are taken from already-rounded amounts. Example: qty 3, cost 10.005 gives sub 30.02
        // (from 30.015); discount 10 gives 3.00; net 27.02; tax rate 8 gives 2.16 (from 2.1616);
        // total 29.18; with 5.00 already made, open is 22.02.
        BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
        // Open is measured against the net before tax, not against the total with tax.
        BigDecimal apOpen = apNet.subtract(apMade);
        BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apTotal = apNet.add(itemTotalTax);

        itemVo.setExtendPrice(apNet);
        itemVo.setWoOpen(apOpen);
        itemVo.setWoTotal(apTotal);

        itemVo.setWoSub(itemSubTotal);
        itemVo.setWoDisc(itemTotalDiscount);
        itemVo.setWoTax(itemTotalTax);

        return itemVo;
    }

    public WorkOrderItem countAccount(WorkOrderItem itemPo) throws DBAccessException {
        if (itemPo == null || itemPo.getPk() == null) return null;
        BigDecimal qty = itemPo.getQuantity();
        BigDecimal cost = itemPo.getCostPerUnit();
        BigDecimal discount = itemPo.getDiscount().movePointLeft(2);
        BigDecimal taxRate = itemPo.getTaxRate().movePointLeft(2);
        BigDecimal apMade = itemPo.getWoMade();
        // Same rounding chain as the value-object version: sub, then discount, then tax, each
        // rounded to 2 places half-up. The two versions must stay in step so that stored and
        // displayed totals agree.
        BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
        BigDecimal apOpen = apNet.subtract(apMade);
        BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal apTotal = apNet.add(itemTotalTax);

        itemPo.setExtendPrice(apNet);
        itemPo.setWoOpen(apOpen);
        itemPo.setWoTotal(apTotal);

        itemPo.setWoSub(itemSubTotal);
        itemPo.setWoDisc(itemTotalDiscount);
        itemPo.setWoTax(itemTotalTax);

        return itemPo;
    }

    /**
     * Rolls item amounts up into the order header. A null item list leaves the order untouched,
     * while an empty list sets every total to zero plus freight.
     */
    public WorkOrderVO countAccount(WorkOrderVO vo) throws DBAccessException {
        if (vo == null) return null;
        if (vo.getWorkOrderItem() == null) return vo;
        Iterator it = vo.getWorkOrderItem().iterator();
        BigDecimal apSub = BigDecimal.ZERO;
        BigDecimal apDisc = BigDecimal.ZERO;
        BigDecimal apNet = BigDecimal.ZERO;
        BigDecimal apRcvd = BigDecimal.ZERO;
        BigDecimal apOpen = BigDecimal.ZERO;
        BigDecimal apTax = BigDecimal.ZERO;
        BigDecimal apTotal = BigDecimal.ZERO;
        while (it.hasNext()) {
            WorkOrderItemVO item = (WorkOrderItemVO) it.next();
            // Every item is recomputed before it is summed, so the header totals never use stale
            // item values. An item with a null key makes countAccount return null, and the lines
            // below then throw.
            item = countAccount(item);
            apSub = apSub.add(item.getWoSub());
            apDisc = apDisc.add(item.getWoDisc());
            apNet = apNet.add(item.getExtendPrice());
            apRcvd = apRcvd.add(item.getWoMade());
            apOpen = apOpen.add(item.getWoOpen());
            apTax = apTax.add(item.getWoTax());
            apTotal = apTotal.add(item.getWoTotal());
        }
        // Freight is added once at order level after the item loop, so it appears in the grand
        // total but not in the subtotal, tax or open amount.
        apTotal = apTotal.add(vo.getTotalFreight());
        vo.setWoSub(apSub);
        vo.setWoDisc(apDisc);
        vo.setSubTotal(apNet);
        vo.setWoMade(apRcvd);
        vo.setWoOpen(apOpen);
        vo.setTotalTax(apTax);
        vo.setGrantTotal(apTotal);
        return vo;
    }

    /**
     * Persistent-object form of the header roll-up; it must match the value-object version.
     */
    public WorkOrder countAccount(WorkOrder po) throws DBAccessException {
        if (po == null) return null;
        if (po.getWorkOrderItem() == null) return po;
        Iterator it = po.getWorkOrderItem().iterator();
        BigDecimal apSub = BigDecimal.ZERO;
        BigDecimal apDisc = BigDecimal.ZERO;
        BigDecimal apNet = BigDecimal.ZERO;
        BigDecimal apRcvd = BigDecimal.ZERO;
        BigDecimal apOpen = BigDecimal.ZERO;
        BigDecimal apTax = BigDecimal.ZERO;
        BigDecimal apTotal = BigDecimal.ZERO;
        while (it.hasNext()) {
            WorkOrderItem item = (WorkOrderItem) it.next();
            item = countAccount(item);
            apSub = apSub.add(item.getWoSub());
            apDisc = apDisc.add(item.getWoDisc());
            apNet = apNet.add(item.getExtendPrice());
            apRcvd = apRcvd.add(item.getWoMade());
            apOpen = apOpen.add(item.getWoOpen());
            apTax = apTax.add(item.getWoTax());
            apTotal = apTotal.add(item.getWoTotal());
        }
        apTotal = apTotal.add(po.getTotalFreight());
        po.setWoSub(apSub);
        po.setWoDisc(apDisc);
        po.setSubTotal(apNet);
        po.setWoMade(apRcvd);
        po.setWoOpen(apOpen);
        po.setTotalTax(apTax);
        po.setGrantTotal(apTotal);
        return po;
    }

    //*************** Utility ***************
    public BB2Part getPartOfWorkOrderItem(WorkOrderItemPK itemPk) throws DBAccessException {

        HashMap<String, String> h = new HashMap<String, String>();

        String hql = "select partNumber, partType, partFrom "
                + " from WorkOrderItem "
                + " where pk.workOrderNumber=:WORKORDER_NO and pk.workOrderItemNumber=:ITEM_NO ";

        h.put("WORKORDER_NO", itemPk.getWorkOrderNumber());
        h.put("ITEM_NO", itemPk.getWorkOrderItemNumber());

        List ls = query(hql, h);
        // Returns null when the item row does not exist.
        BB2Part part = null;
        if (ls != null && ls.size() > 0) {
            // The select returns columns in the order part number, type, source, which is the
            // order the BB2Part constructor takes.
            Object[] items = (Object[]) ls.get(0);
            String pn = (String) items[0];
            String pa = (String) items[1];
            String pf = (String) items[2];
            part = new BB2Part(pn, pa, pf);
        }
        return part;
    }

    //*************** Init Work Order Item ***************
    public WorkOrderItemVO initWorkOrderItem(String woNumber,
                                             String itemNum,
                                             PartPK partPk,
                                             BigDecimal qty,
                                             String partFrom,
                                             String naDesc) throws DBAccessException, BizException {
        // Returns null when the work order is not found. Part and tool are looked up only when a
        // part key is given.
        WorkOrderVO vo = getWorkOrderByWo(woNumber);
        CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());
        CompanyVO co = coDao.getCompanySettings();

        Part part = null;
        ToolVO tool = null;
        if (partPk != null) {
            part = new PartDao(getBB2Account()).getPartPoByPk(partPk);
            tool = new ToolDao(getBB2Account()).getToolByPk(partPk);
        }

        if (vo != null) {
            WorkOrderItemVO item = new WorkOrderItemVO();
            //woi-no
            String itemNumber = itemNum;
            // Only the last three characters of a longer item number are kept, so "12345" becomes
            // "345". An empty string asks for the next free number instead.
            if (itemNum.length() > 3) itemNumber = itemNum.substring(itemNum.length() - 3);
            // itemNum must not be null, since length() is called on it above.
            String newItemNum = itemNumber.equalsIgnoreCase("") ? getNextWorkOrderItemNumber(vo) : itemNumber;

            DecimalFormat numberFormat = new DecimalFormat("000");
            numberFormat.setParseIntegerOnly(true);
            numberFormat.setMaximumIntegerDigits(3);
            numberFormat.setMinimumIntegerDigits(3);

            // The number must parse as an integer, or this throws NumberFormatException. It is
            // then zero-padded to three digits, so "7" becomes "007".
            String newItemNumber = numberFormat.format(new Integer(newItemNum).intValue());

            WorkOrderItemPK itemPk = new WorkOrderItemPK(woNumber, newItemNumber);
            item.setPk(itemPk);


            /* use the part description as item description */
            String descript = "";

            //by default
            item.setLeadTime(BigDecimal.ZERO);

            // The part must exist and the source must be exactly "INVENTORY" after trimming. Any
            // other case, including an unknown part, falls to the tool branch or the generic "NA"
            // line.
            if (part != null && partFrom != null && "INVENTORY".equals(partFrom.trim())) {
                item.setPartNumber(partPk.getPartNumber());
                item.setPartType(partPk.getPartType());
                item.setPartFrom("INVENTORY");
                descript = CommonUtil.getPartDescription(new BB2Part(partPk, "INVENTORY"), vo.getLanguage(), getBB2Account().getSystem());

                if (part.getPartInventory() != null) {
                    String currency = vo.getCurrency();
                    BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
                    // A missing exchange rate falls back to 1, so costs pass through unconverted
                    // rather than failing.
                    exchange = exchange == null ? BigDecimal.ONE : exchange;

                    // The original cost stays in the inventory currency, with no exchange applied.
                    // Cost per unit and standard cost per unit below are converted into the
                    // order's currency.
                    BigDecimal originalCost = part.getPartInventory().getAverageCost();
                    if (co != null && co.getWorkOrderCostControlBy() != null && "STD COST".equals(co.getWorkOrderCostControlBy().trim())) {
                        originalCost = part.getPartInventory().getStandardCost();
                    }

                    item.setOriginalCost(originalCost);
                    item.setCostPerUnit(part.getPartInventory().getAverageCost().multiply(exchange));
                    item.setStdCostPerUnit(part.getPartInventory().getStandardCost().multiply(exchange));

                    // The over-percent allowance applies only when cost control is on, the
                    // original cost is at or above the configured start, and the configured
                    // percent is not negative. Otherwise the allowance is zero.
                    if (co != null && co.isUseWorkOrderCostControl() && item.getOriginalCost().compareTo(co.getWorkOrderCostStart()) >= 0 && co.getWorkOrderOverPercent().compareTo(BigDecimal.ZERO) >= 0) {
                        item.setOverPercent(co.getWorkOrderOverPercent());
                    } else {
                        item.setOverPercent(BigDecimal.ZERO);
                    }

                    item.setLeadTime(part.getPartInventory().getLeadTime());
                }

                item.setDwg(part.getDrawing());
                item.setModelNumber(part.getModelNumber());
                item.setRevision(part.getRevision());
                item.setUnit(part.getPartUnit());
                item.setWiFlag(part.getWi());
                item.setSetId(new WorkInstructionDao(getBB2Account()).getDefaultWISetId(new BB2Part(partPk, "INVENTORY")));
            } else if (tool != null && partFrom != null && "TOOL ROOM".equals(partFrom.trim())) {
                item.setPartNumber(partPk.getPartNumber());
                item.setPartType(partPk.getPartType());
                item.setPartFrom("TOOL ROOM");
                // The description is looked up as an inventory part even for a tool, while the
                // default instruction set uses the tool-room source.
                descript = CommonUtil.getPartDescription(new BB2Part(partPk, "INVENTORY"), vo.getLanguage(), getBB2Account().getSystem());
                item.setSetId(new WorkInstructionDao(getBB2Account()).getDefaultWISetId(new BB2Part(partPk, "TOOL ROOM")));

                if (tool.getPartInventory() != null) {
                    String currency = vo.getCurrency();
                    BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
                    exchange = exchange == null ? BigDecimal.ONE : exchange;

                    BigDecimal originalCost = tool.getPartInventory().getAverageCost();
                    if (co != null && co.getWorkOrderCostControlBy() != null && "STD COST".equals(co.getWorkOrderCostControlBy().trim())) {
                        originalCost = tool.getPartInventory().getStandardCost();
                    }

                    item.setOriginalCost(originalCost);
                    item.setCostPerUnit(tool.getPartInventory().getAverageCost().multiply(exchange));
                    item.setStdCostPerUnit(tool.getPartInventory().getStandardCost().multiply(exchange));

                    if (co != null && co.isUseWorkOrderCostControl() && item.getOriginalCost().compareTo(co.getWorkOrderCostStart()) >= 0 && co.getWorkOrderOverPercent().compareTo(BigDecimal.ZERO) >= 0) {
                        item.setOverPercent(co.getWorkOrderOverPercent());
                    } else {
                        item.setOverPercent(BigDecimal.ZERO);
                    }

                    item.setLeadTime(tool.getPartInventory().getLeadTime());
                }

                item.setDwg(tool.getDrawing());
                item.setModelNumber(tool.getModelNumber());
                item.setRevision(tool.getRevision());
                item.setUnit(tool.getPartUnit());
            } else {
                item.setPartNumber("NA");
                item.setPartType("P/A");
                item.setPartFrom("INVENTORY");

                String currency = vo.getCurrency();
                BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
                exchange = exchange == null ? new BigDecimal(1) : exchange;
            }
            item.setDescription(descript);
            item.setStatus(vo.getStatus());

            // A new item takes tax rate, discount, delay days and date required from the first
            // non-null existing item, so all lines on one order share the same terms. Only the
            // first order item gets its terms from the vendor.
            if (!vo.getWorkOrderItem().isEmpty()) {
                Iterator it = vo.getWorkOrderItem().iterator();
                while (it.hasNext()) {
                    WorkOrderItemVO item0 = (WorkOrderItemVO) it.next();
                    if (item0 != null) {
                        item.setTaxRate(item0.getTaxRate());
                        item.setDiscount(item0.getDiscount());
                        item.setDelayDays(item0.getDelayDays());
                        item.setDateRequired(item0.getDateRequired());
                        break;
                    }
                }
            } else {
                AddressDao aDao = new AddressDao(getBB2Account());
                CustomerVendorAddress vendor = aDao.getCustomerVendorPOById(vo.getVendorId());
                if (vendor != null) {
                    item.setTaxRate(vendor.getVendorTaxRate());
                    item.setDiscount(vendor.getVendorDiscount());
                } else {
                    item.setTaxRate(BigDecimal.ZERO);
                    item.setDiscount(BigDecimal.ZERO);
                    item.setDelayDays(0);
                }
            }
            item.setQuantity(qty);

            return item;
        }
        return null;
    }

    public WorkOrderItemVO initWorkOrderItemForNA(String woNumber,
                                                  String itemNum,
                                                  String naDesc,
                                                  BigDecimal qty)
            throws DBAccessException, BizException {
        // The source "NA" matches neither branch, so the item becomes the generic line.
        return initWorkOrderItem(woNumber, itemNum, null, qty, "NA", naDesc);
    }

    public WorkOrderItemVO initWorkOrderItemForPart(String woNumber,
                                                    String itemNum,
                                                    PartPK partPk,
                                                    BigDecimal qty) throws DBAccessException, BizException {
        //NOTE: if part is not in inventory, we can not get part info from inventory
        return initWorkOrderItem(woNumber, itemNum, partPk, qty, "INVENTORY", null);
    }

    public WorkOrderItemVO initWorkOrderItemForTool(String woNumber,
                                                    String itemNum,
                                                    PartPK partPk,
                                                    BigDecimal qty) throws DBAccessException, BizException {
        return initWorkOrderItem(woNumber, itemNum, partPk, qty, "TOOL ROOM", null);
    }

    //*************** Work Order Item Issue ***************
    public WorkOrderItemIssueVO addWorkOrderItemIssue(WorkOrderItemIssueVO vo) throws DBAccessException {
        WorkOrderItemIssue po = (WorkOrderItemIssue) PVFactory.getInstance().getPO(vo);
        WorkOrderItemIssue result = addWorkOrderItemIssuePo(po);
        return (WorkOrderItemIssueVO) PVFactory.getInstance().getVO(result);
    }

    public WorkOrderItemIssue addWorkOrderItemIssuePo(WorkOrderItemIssue po) throws DBAccessException {
        WorkOrderItemIssue result = (WorkOrderItemIssue) add(po, po.getPk());
        return result;
    }

    public void updateWorkOrderItemIssue(WorkOrderItemIssueVO vo) throws DBAccessException {
        WorkOrderItemIssue po = (WorkOrderItemIssue) PVFactory.getInstance().getPO(vo);
        // The last date is stamped on every update made through the value object. The
        // persistent-object overload leaves it as it is.
        po.setLastDate(new Date());
        update(po);
    }

    public void updateWorkOrderItemIssue(WorkOrderItemIssue po) throws DBAccessException {
        update(po);
    }

    public Short getWorkOrderItemIssueMaxItemNumber(WorkOrderItemPK woItemPk) throws DBAccessException {

        HashMap<String, String> h = new HashMap<String, String>();
        String hql = "select max(wois.pk.itemNumber) as maxItemNumber "
                + " from WorkOrderItemIssue wois "
                + " where wois.pk.workOrderNumber = :WO_NUM "
                + " and wois.pk.workOrderItemNumber = :WOI_NUM ";
        h.put("WO_NUM", woItemPk.getWorkOrderNumber());
        h.put("WOI_NUM", woItemPk.getWorkOrderItemNumber());
        // max() over no rows yields null, so the caller must handle an item that has no issues
        // yet.
        Short result = (Short) queryObject(hql, h);
        return result;
    }

    public WorkOrderItemIssueVO getWorkOrderItemIssueByPk(WorkOrderItemIssuePK issuePk) throws DBAccessException {
        WorkOrderItemIssueVO vo = (WorkOrderItemIssueVO) findByPk(WorkOrderItemIssue.class, issuePk);
        return vo;
    }

    public WorkOrderItemIssue getWorkOrderItemIssuePoByPk(WorkOrderItemIssuePK issuePk) throws DBAccessException {
        WorkOrderItemIssue po = (WorkOrderItemIssue) findPoByPk(WorkOrderItemIssue.class, issuePk);
        return po;
    }

    public WorkOrderItemIssue getWorkOrderItemIssueByBb2part(WorkOrderItemPK woItemPk, BB2Part bb2Part)
            throws DBAccessException {

        String hql = "from WorkOrderItemIssue issue "
                + " where issue.pk.workOrderNumber = :WO "
                + " and issue.pk.workOrderItemNumber = :WI "
                + " and issue.partNumber = :PN "
                + " and issue.partType = :PA "
                + " and issue.partFrom = :PF ";

        HashMap<String, String> h = new HashMap<String, String>();

        h.put("WO", woItemPk.getWorkOrderNumber());
        h.put("WI", woItemPk.getWorkOrderItemNumber());

        h.put("PN", bb2Part.getPartPk().getPartNumber());
        h.put("PA", bb2Part.getPartPk().getPartType());
        h.put("PF", bb2Part.getPartFrom());

        // Expects at most one matching issue; the list form below returns every match.
        return (WorkOrderItemIssue) queryObject(hql, h);
    }

    public List<WorkOrderItemIssueVO> findWorkOrderItemIssueByBB2part(WorkOrderItemPK woItemPk, BB2Part bb2Part)
            throws DBAccessException {

        String hql = "from WorkOrderItemIssue issue "
                + " where issue.pk.workOrderNumber = :WO "
                + " and issue.pk.workOrderItemNumber = :WI "
                + " and issue.partNumber = :PN "
                + " and issue.partType = :PA "
                + " and issue.partFrom = :PF ";

        HashMap<String, String> h = new HashMap<String, String>();

        h.put("WO", woItemPk.getWorkOrderNumber());
        h.put("WI", woItemPk.getWorkOrderItemNumber());

        h.put("PN", bb2Part.getPartPk().getPartNumber());
        h.put("PA", bb2Part.getPartPk().getPartType());
        h.put("PF", bb2Part.getPartFrom());

        return query(hql, h);
    }

    public void deleteWorkOrderItemIssue(WorkOrderItemIssueVO vo) throws DBAccessException {
        WorkOrderItemIssue po = (WorkOrderItemIssue) PVFactory.getInstance().getPO(vo);
        delete(po);
    }

    public void deleteWorkOrderItemIssue(WorkOrderItemIssuePK issuePk) throws DBAccessException {
        deletePO(WorkOrderItemIssue.class, issuePk);
    }

    public void deleteWorkOrderItemIssue(WorkOrderItemPK itemPk, BB2Part part) throws DBAccessException {

        String hql = "delete from WorkOrderItemIssue "
                + " where wo = :WO and wi = :WI and pn =:PN and pa=:PA and pn_from=:PF";

        HashMap<String, String> h = new HashMap<String, String>();

        h.put("WO", itemPk.getWorkOrderNumber());
        h.put("WI", itemPk.getWorkOrderItemNumber());
        h.put("PN", part.getPartNumber());
        h.put("PA", part.getPartType());
        h.put("PF", part.getPartFrom());

        delete(hql, h);

    }

}
