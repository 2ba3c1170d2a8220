/*
 * Receives goods against an open purchase order and posts them to their destinations. The
 * constructor validates the request, removes empty lines, checks each line's status, zero-cost
 * permission, warehouse and destination orders, and then groups the lines into Receiver objects
 * keyed by NA destination and receiver number. While doing so it raises the purchase order item
 * quantities and statuses in memory. execute then numbers new receivers, saves IR reference
 * documents, and posts every detail to NCR, quality, sales order, work order or warehouse. It also
 * lowers the part's on-order quantity, adds freight, saves each receiver together with the
 * purchase order, and returns the receiver numbers. The maps filled by the constructor, such as
 * caches, freights, receivedToTable, shASso, recPOs, itemAgentMap and the IR flags, are what
 * execute reads, so execute only has work after a constructor run that built at least one
 * receiver.
 */
package bb.biz.war.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.NonConformanceDao;
import bb.access.dao.PartDao;
import bb.access.dao.PointOfSaleDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.RefDocDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.ToolDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.LogInventory;
import bb.access.po.PartInventory;
import bb.access.po.PartOnhandCost;
import bb.access.po.PurchaseOrder;
import bb.access.po.PurchaseOrderItem;
import bb.access.po.PurchaseOrderItemManufacturer;
import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.access.po.ReceiverItemManufacturer;
import bb.access.po.Refdoc;
import bb.access.po.SalesOrderItem;
import bb.access.po.ToolInventory;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.DefaultPartFromFilter;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.eng.checker.PartFromExistChecker;
import bb.biz.man.mpur.checker.IsMPurchaseOrderExistChecker;
import bb.biz.pur.checker.IsPurchaseOrderExistChecker;
import bb.biz.qua.executer.ServerQualityUtil;
import bb.biz.war.checker.DefaultReceivedToFilter;
import bb.biz.war.checker.NewPoReceiverNumberFilter;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.ManufacturerAddressVO;
import bb.common.PartInQAAgent;
import bb.common.PartManufacturerPK;
import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PointOfSaleVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.Reason;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common.ReceiverItemManufacturerPK;
import bb.common.ReceiverItemPK;
import bb.common.SalesOrderItemPK;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;
import bb.login.SecurityCenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.log4j.Logger;

public class MakePurchaseOrderReceiverExecuter extends Executer {
    private Logger logger = Logger.getLogger(MakePurchaseOrderReceiverExecuter.class);

    /**
     * Receiver data access: it loads entered receiver numbers in the constructor and, in execute,
     * counts accounts on each receiver and saves it.
     */
    private WareHouseReceiverDao dao = null;

    /**
     * Loads the purchase order with its items in the constructor and saves it again in execute
     * after every receiver.
     */
    private PurchaseOrderDao purDao = null;

    private NonConformanceDao ncDao = null;

    /**
     * Company settings, loaded in the constructor before any line is costed; calPoItemRealCost
     * reads its include-PO-tax flag from here.
     */
    private CompanyVO co = null;

    /**
     * One Receiver per Key, filled by getReceiver during the constructor's second pass; execute
     * iterates these entries and returns null when there are none.
     */
    private Hashtable<Key, Receiver> caches = new Hashtable<Key, Receiver>();

    /**
     * Freight summed per Key by addFreight; execute uses it as the starting total freight of the
     * matching receiver.
     */
    private Hashtable<Key, BigDecimal> freights = new Hashtable<Key, BigDecimal>();

    /**
     * The purchase order's exchange rate after defaulting, used both for the local line cost and
     * as the exchange stored on new receivers.
     */
    private BigDecimal exchange = BigDecimal.ONE;

    /**
     * Order-level freight from the agent. execute adds it to one receiver only and then sets it to
     * null.
     */
    private BigDecimal agentFreight = BigDecimal.ZERO;

    /**
     * Maps a receiver item number, which equals the PO item number, to that line's set of detail
     * agents. The key is the item number alone, so a later put for the same number replaces the
     * earlier set.
     */
    private Hashtable receivedToTable = new Hashtable();

    // Shipping, shipping number to SalesOrder use/not use.
    private Hashtable<String, String> shASso = new Hashtable<String, String>();

    /**
     * Receivers the user entered by number, keyed by the trimmed, upper-cased number, each already
     * checked to belong to this purchase order; generateForPO reuses them instead of creating a
     * new receiver.
     */
    private Hashtable<String, Receiver> recPOs = new Hashtable<String, Receiver>();

    // 加入对IssuePK的itemNumber自增的支持；
    private Map<WorkOrderItemPK, Integer> orderNumberMap = new HashMap<WorkOrderItemPK, Integer>();
    /**
     * Counts part-issued item numbers per work order item within one execute run. It starts at 1
     * and goes up by one for each further detail to the same work order item, and pairs with
     * orderNumberMap, which holds one part-issued order number per work order item.
     */
    private Map<WorkOrderItemPK, Short> itemNumberMap = new HashMap<WorkOrderItemPK, Short>();
    /**
     * Supplies the next part-issued order number the first time execute posts to a given work
     * order item.
     */
    private WareHouseShippingDao shippingDao = null;
    /**
     * Item agent per PO item key, stored only for lines whose details were validated in the
     * constructor; execute uses it to save the IR reference document.
     */
    private Map<PurchaseOrderItemPK, ReceiverItemAgent> itemAgentMap = new HashMap<PurchaseOrderItemPK, ReceiverItemAgent>();

    private RefDocDao refDao = null;

    private Refdoc refpo = null;

    /**
     * Whether IR is required, keyed by PO item number. The value is true for non-NA parts and the
     * PO line's own flag for NA parts.
     */
    private Map<String, Boolean> icrReqWhenrecNAItemMap = new HashMap<String, Boolean>();

    /**
     * The purchase order being received. Its item objects are changed in place through
     * getPurchaseOrderItem, and the whole order is saved in execute.
     */
    private PurchaseOrder purPo;

    /**
     * The receive request. Inside execute's WORKORDER branch the name agent refers to this field,
     * because the PartInQAAgent locals with the same name exist only inside the NCR and QUALITY
     * branches.
     */
    private ReceiverAgent agent;

    /**
     * Constructor of the MakePurchaseOrderReceiverExecuter object.
     * 
     * @param agent -
     *            ReceiverAgent
     * @param account -
     *            BB2Account
     * 
     * @exception BizException
     */
    public MakePurchaseOrderReceiverExecuter(ReceiverAgent agent, BB2Account account)
            throws BizException {
        // The account has to be set first, because every DAO below is created from getAccount().
        setAccount(account);
        this.agent = agent;
        this.dao = new WareHouseReceiverDao(getAccount());
        this.purDao = new PurchaseOrderDao(getAccount());
        this.ncDao = new NonConformanceDao(getAccount());
        this.shippingDao = new WareHouseShippingDao(getAccount());
        this.refDao = new RefDocDao(getAccount());

        // Registers validation for the agent, its item collection, the warehouse and the order
        // number. The filters receive the agent together with a setter name, such as setWareHouse
        // or setOrderNumber, which they can use to rewrite that field.
        append(new NotNullChecker("RECEIVER_AGENT", agent)).append(
                new NotEmptyCollectionChecker("RECIEVER_ITEM_AGENT_COLLECTION", agent.getItems()))
                .append(
                        new DefaultPartFromFilter(agent, "WAREHOUSE", "setWareHouse", agent
                                .getWareHouse())).append(
                        new ToUpcaseTextFilter(agent, "WAREHOUSE", "setWareHouse", agent
                                .getWareHouse())).append(
                        new PartFromExistChecker("WAREHOUSE", agent.getWareHouse())).append(
                        new NotEmptyStringChecker("PURCHASE_ORDER", agent.getOrderNumber())).append(
                        new ToUpcaseTextFilter(agent, "PURCHASE_ORDER", "setOrderNumber", agent
                                .getOrderNumber()));

        // Receiving
        String partFrom = agent.getWareHouse();
        // The order number drives the warehouse prefix rule, the purchase order lookup and the
        // check that an entered receiver belongs to this order. For example, P1001 into TOOL ROOM
        // is rejected, MP1001 into INVENTORY is rejected, and MP1001 into TOOL ROOM passes.
        String purNumber = agent.getOrderNumber();
        // Loaded here because calPoItemRealCost in the second pass reads the company flags from
        // co.
        this.co = getCompany();

        // Orders starting with "P" may not go to TOOL ROOM, and orders starting with "MP" may not
        // go to INVENTORY.
        if ((purNumber.startsWith("P") && partFrom.equalsIgnoreCase("TOOL ROOM"))
                || (purNumber.startsWith("MP") && partFrom.equalsIgnoreCase("INVENTORY"))) {
            throw new BizException("RECEIVER", BIZReason.RECEIVE_TO_WRONG_WAREHOUSE);
        }

        // The existence checker depends on the prefix: MP orders are checked as manufacturing
        // purchase orders and all others as ordinary purchase orders.
        if (agent.getOrderNumber().startsWith("MP")) {
            append(new IsMPurchaseOrderExistChecker("PURCHASE_ORDER", agent.getOrderNumber()));
        } else {
            append(new IsPurchaseOrderExistChecker("PURCHASE_ORDER", agent.getOrderNumber()));
        }

        try {
            agent.refresh();

            // The order comes back with its item set. Later lookups search this in-memory set, so
            // quantity and status changes land on the same objects that are saved in execute.
            this.purPo = purDao.getPurchaseOrderPoByPoNumber(purNumber);
            if (this.purPo == null) {
                throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_NOT_EXIST,
                        purNumber);
            }
            // Only an OPEN, not-held purchase order can be received.
            if (!this.purPo.getStatus().trim().equalsIgnoreCase("OPEN")) {
                throw new BizException("PURCHASE_ORDER", BIZReason.CAN_NOT_BE_RECEIVED);
            }
            if (this.purPo.isHold()) {
                throw new BizException("PURCHASE_ORDER", BIZReason.ORDER_IS_HOLD, purNumber);
            }
            // remove invalid ReceivedItems
            Iterator it = agent.getItems().iterator();
            while (it.hasNext()) {
                ReceiverItemAgent itemAgent = (ReceiverItemAgent) it.next();

                // A line is removed when it is null, has an empty order item number, or has a
                // total received quantity of 0. Removal uses the iterator, so the agent's
                // collection itself shrinks.
                if (itemAgent == null
                        || itemAgent.getOrderItemNumber().equalsIgnoreCase("")
                        || itemAgent.getTotalReceivedQty().compareTo(BigDecimal.ZERO) == 0) {
                    it.remove();
                    continue;
                }
                append(new ToUpcaseTextFilter(itemAgent, "CONDITION", "setCondition", itemAgent
                        .getCondition()));

                // Built from the header's order number and the line's item number, so a line can
                // only refer to items of this purchase order.
                PurchaseOrderItemPK poItemPk = new PurchaseOrderItemPK(agent.getOrderNumber(),
                        itemAgent.getOrderItemNumber());

                PurchaseOrderItem poItem = getPurchaseOrderItem(this.purPo, poItemPk);
                if (poItem == null) {
                    logger.debug("## The PurchaseOrderItem of " + agent.getOrderNumber() + "["
                            + itemAgent.getOrderItemNumber() + "] doesn't exist");
                    throw new BizException("PURCHASE_ORDER_ITEM",
                            BIZReason.PURCHASE_ORDER_ITEM_NOT_EXIST, agent.getOrderNumber() + "."
                                    + itemAgent.getOrderItemNumber());
                }

                if (!poItem.getStatus().equalsIgnoreCase("OPEN")) {
                    throw new BizException("PURCHASE_ORDER_ITEM", BIZReason.CAN_NOT_BE_RECEIVED);
                }

                // Zero Cost Permission
                boolean canZeroCostPo = SecurityCenter.hasPermission(account.getSystem(), account
                        .getUserName(), "RECEIVE_PO_WITH_ZERO_COST");

                // Read again for every line; the result does not change between lines, and it is
                // only consulted when the line's net cost is zero or negative.
                Boolean receivingPO = false;
                receivingPO = new CompanySettingsDao(account).getCompanySettingsPO()
                        .isReceivingPOZeroCost();

                // A net cost of zero or less needs both the company setting and the
                // RECEIVE_PO_WITH_ZERO_COST permission.
                if (BigDecimal.ZERO.compareTo(poItem.getApNet()) >= 0) {
                    // For example, an apNet of 0 or -5 makes the comparison above true, so the
                    // line needs the company setting first and then the permission; an apNet of
                    // 0.01 skips both.
                    if (!receivingPO) {
                        throw new BizException("PURCHASE_ORDER_ITEM",
                                BIZReason.COST_CAN_NOT_BE_ZERO, poItem.getPartNumber() + ","
                                        + poItem.getPartType());
                    } else {
                        if (!canZeroCostPo) {
                            throw new BizException(
                                    "The permission RECEIVE_PO_WITH_ZERO_COST Required.",
                                    BIZReason.AUTHORIZATION_REQUIRED);
                        }
                    }
                }
                // The part identity comes from the PO line, not from the agent, so the warehouse
                // check and the later postings use the part that was ordered.
                BB2Part bb2Part = new BB2Part(poItem.getPartNumber(), poItem.getPartType(), poItem
                        .getPartFrom());
                if (bb2Part == null || bb2Part.getPartFrom() == null || bb2Part.getPartPk() == null) {
                    logger.debug("## The PurchaseOrderItem of " + agent.getOrderNumber() + "["
                            + itemAgent.getOrderItemNumber() + "] doesn't exist");
                    throw new BizException("PURCHASE_ORDER_ITEM",
                            BIZReason.PURCHASE_ORDER_ITEM_NOT_EXIST);
                }
                // The warehouse must match the part's source, except for NA parts or items with an
                // empty source.
                if (!bb2Part.getPartNumber().trim().equalsIgnoreCase("NA") // NA skip the check
                        && !bb2Part.getPartFrom().equalsIgnoreCase("") // empty skip the check
                        && !bb2Part.getPartFrom().equalsIgnoreCase(partFrom)) {
                    // For example, part ABC from INVENTORY received into TOOL ROOM fails here,
                    // while part NA, or a part with an empty source, passes whatever the
                    // warehouse.
                    throw new BizException("PURCHASE_ORDER_ITEM", BIZReason.NOT_SAME_PART_FROM);
                }

                /**
                 * Correct naRecTo by partNumber
                 */
                itemAgent.adjustNaRecTobyPartNumber(bb2Part.getPartNumber());
                // A blank NA destination defaults to REFDOC, and any other value is normalized to
                // upper case. The same default appears in getReceiver, addFreight and
                // onlyGenerateReceiver.
                if (itemAgent.getNaRecTo() == null || itemAgent.getNaRecTo().trim().equals("")) {
                    itemAgent.setNaRecTo("REFDOC");
                } else {
                    itemAgent.setNaRecTo(itemAgent.getNaRecTo().trim().toUpperCase());
                }
                if (!bb2Part.getPartNumber().trim().equalsIgnoreCase("NA")) {
                    // Only real parts register a manufacturer part number; addPartManufactureByMpn
                    // returns early unless POS receive is enabled and a manufacturer part number
                    // was entered.
                    addPartManufactureByMpn(itemAgent, bb2Part.getPartPk());
                }

                // Every kept line needs at least one detail, NA lines included, even though NA
                // lines to non-REFDOC destinations skip the detail checks that follow.
                if (itemAgent.getReceivedToDetails().size() <= 0) {
                    logger.debug("## ReceiverItemAgent with a empty ReceiverItemDetailAgent Set");
                    throw new BizException("RECEIVER_ITEM_AGENT",
                            BIZReason.WITHOUT_RECEIVER_ITEM_DETAILS);
                }

                // An entered receiver number must exist and belong to this purchase order. Each
                // receiver number is loaded once and cached by its trimmed, upper-cased form.
                if (itemAgent.getReceiverNumber() != null
                        && !"".equals(itemAgent.getReceiverNumber().trim())) {
                    String recNumber = itemAgent.getReceiverNumber().trim().toUpperCase();
                    if (!recPOs.containsKey(recNumber)) {
                        Receiver recPO = dao.getReceiverPoById(recNumber);

                        if (recPO == null) {
                            throw new BizException(new StringBuilder().append("RECEIVER ").append(
                                    recNumber).toString(), BIZReason.RECEIVER_NOT_EXIST, recNumber);
                        } else if (!recPO.getPurchaseOrderNumber().trim().equalsIgnoreCase(
                                purNumber)) {
                            throw new BizException(new StringBuilder().append("RECEIVER ").append(
                                    recNumber).toString(), BIZReason.RECEIVER_IS_NOT_FOR_THIS_PO,
                                    new String[] { recNumber, purNumber });
                        } else {
                            recPOs.put(recNumber, recPO);
                        }
                    }
                }
                // that part is not NA, need IR number, and qty

                if (!"NA".equalsIgnoreCase(poItem.getPartNumber())
                        || poItem.isIcrRequiredWhenReceiverNa()) {
                    // Runs for any non-NA line, and for NA lines only when the PO line requires IR
                    // when received as NA.
                    ServerQualityUtil.checkReceiveIRNumberAndQty(agent, itemAgent, bb2Part, true,
                            account);
                }
                // Non-NA items always require IR. NA items follow the PO line's flag, and execute
                // reads that flag back by item number.
                boolean icrReq = true;
                if ("NA".equalsIgnoreCase(poItem.getPartNumber())) {
                    icrReq = poItem.isIcrRequiredWhenReceiverNa();
                }
                icrReqWhenrecNAItemMap.put(poItem.getPk().getPurchaseOrderItemNumber(), icrReq);

                // 如果选择时NA，那么不需要检证了。
                if (onlyGenerateReceiver(itemAgent.getNaRecTo(), bb2Part.getPartPk()
                        .getPartNumber())) {
                    // This continue also skips the itemAgentMap.put at the end of the loop, so
                    // execute finds no item agent for such a line and saves no IR reference
                    // document for it.
                    continue;
                }

                // Validates each detail's destination. Only NCR, SALESORDER and WORKORDER
                // destinations are looked up, and each must exist and be OPEN.
                Iterator ite = itemAgent.getReceivedToDetails().iterator();
                while (ite.hasNext()) {
                    ReceiverItemDetailAgent detailAgent = (ReceiverItemDetailAgent) ite.next();
                    // Detail lines that are null or have zero quantity are removed, so they never
                    // reach the postings in execute.
                    if (detailAgent == null
                            || detailAgent.getReceivedQty().compareTo(BigDecimal.ZERO) == 0) {
                        ite.remove();
                        continue;
                    }
                    append(new DefaultReceivedToFilter(detailAgent, "RECEIVED_TO", "setReceivedTo",
                            detailAgent.getReceivedTo())).append(
                            new ToUpcaseTextFilter(detailAgent, "RECEIVED_TO", "setReceivedTo",
                                    detailAgent.getReceivedTo())).append(
                            new ToUpcaseTextFilter(detailAgent, "LOCATION", "setLocation",
                                    detailAgent.getLocation())).append(
                            new ToUpcaseTextFilter(detailAgent, "SHIPPER_NUMBER",
                                    "setShipperNumber", detailAgent.getShipperNumber()));
                    append(new ToUpcaseTextFilter(detailAgent, "TO_ORDER_NUMBER",
                            "setToOrderNumber", detailAgent.getToOrderNumber()));
                    append(new ToUpcaseTextFilter(detailAgent, "TO_ITEM_NUMBER", "setToItemNumber",
                            detailAgent.getToItemNumber()));
                    // The NCR number comes from the detail's target order number, and a missing
                    // NCR and a non-open NCR give different reasons.
                    if (detailAgent.getReceivedTo().equalsIgnoreCase("NCR")) {
                        String status = new NonConformanceDao(getAccount()).getNCRStatus(detailAgent
                                .getToOrderNumber());
                        if (status == null) {
                            throw new BizException("NCR", BIZReason.NCR_NOT_EXIST, detailAgent
                                    .getToOrderNumber());
                        }
                        if (!status.trim().equalsIgnoreCase("OPEN")) {
                            throw new BizException("NCR", BIZReason.NOT_OPEN_NCR_TO_SHIP);
                        }
                    } else if (detailAgent.getReceivedTo().equalsIgnoreCase("SALESORDER")) {
                        // Both the sales order item and its sales order must exist and be OPEN,
                        // checked in that order.
                        SalesOrderItemPK itemPk = new SalesOrderItemPK(detailAgent
                                .getToOrderNumber(), detailAgent.getToItemNumber());
                        String status = new SalesOrderDao(getAccount()).getSalesOrderItemStatus(itemPk);
                        if (status == null) {
                            throw new BizException("SALES_ORDER_ITEM",
                                    BIZReason.SALES_ORDER_ITEM_NOT_EXIST, itemPk
                                            .getSalesOrderNumber()
                                            + "." + itemPk.getSalesOrderItemNumber());
                        }
                        if (!status.equalsIgnoreCase("OPEN")) {
                            throw new BizException("SALES_ORDER_ITEM",
                                    BIZReason.NOT_OPEN_SALES_ORDER_ITEM_TO_SHIP);
                        }
                        status = new SalesOrderDao(getAccount())
                                .getSalesOrderStatus(itemPk.getSalesOrderNumber());
                        if (status == null) {
                            throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST,
                                    itemPk.getSalesOrderNumber());
                        }
                        if (!status.equalsIgnoreCase("OPEN")) {
                            throw new BizException("SALES_ORDER",
                                    BIZReason.NOT_OPEN_SALES_ORDER_TO_SHIP);
                        }
                        // The shipper number entered per sales order is remembered so execute can
                        // pass it to the sales order receipt. Only the last detail for an order is
                        // kept.
                        String sh = "";
                        if (detailAgent.getShipperNumber() != null) {
                            sh = detailAgent.getShipperNumber().trim().toUpperCase();
                        }
                        // The key is upper-cased but not trimmed here, while execute reads the map
                        // with a trimmed, upper-cased order number.
                        shASso.put(detailAgent.getToOrderNumber().toUpperCase(), sh);
                    } else if (detailAgent.getReceivedTo().equalsIgnoreCase("WORKORDER")) {
                        // The same two-level check as for sales orders: the work order item and
                        // then the work order must both be OPEN.
                        WorkOrderItemPK itemPk = new WorkOrderItemPK(detailAgent.getToOrderNumber(),
                                detailAgent.getToItemNumber());

                        WorkOrderDao woDao = new WorkOrderDao(getAccount());

                        String status = woDao.getWorkOrderItemStatus(itemPk);
                        if (status == null) {
                            throw new BizException("WORK_ORDER_ITEM",
                                    BIZReason.WORK_ORDER_ITEM_NOT_EXIST, detailAgent
                                            .getToOrderNumber()
                                            + "." + detailAgent.getToItemNumber());
                        }
                        if (!status.trim().equalsIgnoreCase("OPEN")) {
                            throw new BizException("WORK_ORDER_ITEM",
                                    BIZReason.NOT_OPEN_WORK_ORDER_ITEM_TO_ISSUE_PART);
                        }

                        status = new WorkOrderDao(getAccount()).getWorkOrderStatus(itemPk
                                .getWorkOrderNumber());
                        if (status == null) {
                            throw new BizException("WORK_ORDER", BIZReason.WORK_ORDER_NOT_EXIST,
                                    itemPk.getWorkOrderNumber());
                        }
                        if (!status.trim().equalsIgnoreCase("OPEN")) {
                            throw new BizException("WORK_ORDER",
                                    BIZReason.NOT_OPEN_WORK_ORDER_TO_ISSUE_PART);
                        }
                    } else if (detailAgent.getReceivedTo().equalsIgnoreCase("WAREHOUSE")) {

                    }
                }
                // Reached only by lines that passed all detail checks; NA lines to non-REFDOC
                // destinations never get here.
                itemAgentMap.put(poItemPk, itemAgent);
            }

            // If every line was dropped, no receiver is built, caches stays empty and execute
            // returns null.
            if (agent.getItems().isEmpty()) {
                // Returning here leaves the purchase order untouched in memory, and execute then
                // saves nothing.
                return;
            }

            // Checked only once all lines have passed their own checks, so a line-level error is
            // reported before this one.
            Reason illegalSettingReason = agent.getIllegalSettingReason();
            if (illegalSettingReason != null) {
                throw new BizException("RECEIVER_ITEM_AGENT", illegalSettingReason);
            }

            // A missing or non-positive exchange rate becomes 1.
            this.exchange = this.purPo.getExchange();
            // For example, a rate of 0 or -1.5 becomes 1, while 1.2 is kept.
            exchange = (exchange != null && exchange.compareTo(BigDecimal.ZERO) > 0) ? exchange
                    : BigDecimal.ONE;

            // Second pass: each remaining line becomes, or adds to, a receiver item, and the PO
            // line's quantities and statuses are updated.
            Iterator ite = agent.getItems().iterator();
            while (ite.hasNext()) {
                ReceiverItemAgent itemAgent = (ReceiverItemAgent) ite.next();
                if (itemAgent == null
                        || itemAgent.getTotalReceivedQty().compareTo(BigDecimal.ZERO) == 0) {
                    continue;
                }

                PurchaseOrderItemPK poItemPk = new PurchaseOrderItemPK(agent.getOrderNumber(),
                        itemAgent.getOrderItemNumber());

                PurchaseOrderItem poItem = getPurchaseOrderItem(this.purPo, poItemPk);
                if (poItem == null) {
                    continue;
                }

                // The receiver is chosen by NA destination and receiver number. Its freight is
                // added under the same key further down.
                Receiver receiver = getReceiver(itemAgent, this.purPo, agent);
                // Local unit cost after discount and optional tax; see calPoItemRealCost for the
                // formula and a worked example.
                itemAgent.setCost(calPoItemRealCost(poItem, exchange));

                itemAgent.refresh();

                // If the same PO item number was already added to this receiver in this run, or
                // was on a reused receiver, that item is returned and its quantity grows.
                ReceiverItem item = getItemFor(poItem, receiver);
                item.setComments(itemAgent.getComments());
                item.setCondition(itemAgent.getCondition());
                // execute uses this entry both to decide which items to post and to find their
                // destination details.
                receivedToTable.put(item.getPk().getReceiverItemNumber(), itemAgent
                        .getReceivedToDetails());

                // received quantity may not exceed ordered quantity minus sit quantity
                if (poItem.getQuantityOrdered().subtract(poItem.getSitQty()).compareTo(
                        poItem.getQuantityReceived().add(itemAgent.getTotalReceivedQty())) < 0) {
                    // Example: ordered 10 with sit 2 allows at most 8 in total, so 5 already
                    // received plus 4 now (9) fails, while 5 plus 3 (8) passes.
                    throw new BizException("PURCHASE_ORDER",
                            BIZReason.QTY_RECEIVED_CAN_NOT_MORE_THAN_QTY_PURCHASED, poItem.getPk()
                                    .getPurchaseOrderItemNumber());
                }

                // The received quantity accumulates on the receiver item, so a reused item with 2
                // already received plus 3 now shows 5.
                item.setQuantityReceived(item.getQuantityReceived().add(
                        itemAgent.getTotalReceivedQty()));
                item.setSerial(itemAgent.getSerial());
                item.setLocation(itemAgent.getOneLocations());
                //fill receiverItems location and tracking info.
                ServerWarehouseUtil.mergeItemLocationsAndTrackings(item, itemAgent);
                item.setProductCode(poItem.getProductCode());

                // The over-receipt check above used the value before this addition, and the
                // closing test below uses the value after it.
                poItem.setQuantityReceived(poItem.getQuantityReceived().add(
                        itemAgent.getTotalReceivedQty()));
                poItem.setActual(new Date());

                // Closing compares against the full ordered quantity, not ordered minus sit.
                if (poItem.getQuantityReceived().compareTo(poItem.getQuantityOrdered()) >= 0) {
                    // Ordered 10 and received 10 closes the line. With sit 2, receipts are capped
                    // at 8, which stays below 10, so this receipt leaves such a line OPEN.
                    poItem.setStatus("CLOSED");
                } else {
                    poItem.setStatus("OPEN");
                }

                // The receiver item's status follows the PO line's status: RECEIVED when the line
                // closed and PARTIAL otherwise.
                if (poItem.getStatus().equalsIgnoreCase("CLOSED")) {
                    item.setStatus("RECEIVED");
                } else {
                    item.setStatus("PARTIAL");
                }

                // add account
                item = dao.countAccount(item);

                // For an item that getItemFor found on the receiver, this add puts back the object
                // that is already in the set.
                receiver.getReceiverItem().add(item);

                // getReceiver has already defaulted the NA destination on the agent, so this
                // freight lands under the same Key as the receiver.
                addFreight(itemAgent, itemAgent.getFreight());
            }

            // A null order-level freight leaves agentFreight at zero, and execute then adds
            // nothing.
            if (agent.getFreight() != null) {
                agentFreight = agent.getFreight();
            }

            // Recomputed over every item of the order, including lines that were not received in
            // this request.
            boolean haveOneItemOpen = false;

            // The order's status is recomputed from all its lines. It stays OPEN while any line is
            // open and becomes CLOSED otherwise.
            for (PurchaseOrderItem purItemPo : purPo.getPurchaseOrderItem()) {
                if (purItemPo.getStatus().trim().equalsIgnoreCase("OPEN")) {
                    haveOneItemOpen = true;
                }
            }
            if (haveOneItemOpen) {
                purPo.setStatus("OPEN");
            } else {
                purPo.setStatus("CLOSED");
            }
        } catch (DBAccessException ex) {
            // Any database error from the lookups above is reported under RECEIVER.
            throw new BizException(ex, "RECEIVER");
        }
    }

    /**
     * The method to execute the process to run on application server.
     * 
     * @return Object - List
     * 
     * @exception BizException
     */
    public Object execute() throws BizException {
        // Nothing is saved when no receiver was built in the constructor.
        try {
            // caches stays empty when the constructor returned early after every line was dropped.
            if (caches == null || caches.size() == 0) {
                return null;
            }
            // The order's audit fields are set once here; the loop below saves the order again
            // after each receiver.
            purPo.setLastChangeUser(getLegalName());
            purPo.setLastChangeDate(new Date());
            List results = new ArrayList();

            Iterator it;
            // Hashtable iteration order is not fixed, so the order in which receivers are saved,
            // and in which the result list is built, is not predictable.
            Iterator<Key> tit = caches.keySet().iterator();
            while (tit.hasNext()) {
                Key key = tit.next();
                Receiver receiver = caches.get(key);

                // An empty number marks a receiver created in this run. The filter is expected to
                // fill the number in, and reSetReceiverNumber then copies it into every item and
                // manufacturer key. If the number is still empty, nothing is changed.
                if (receiver.getReceiverNumber().equals("")) {
                    append(new NewPoReceiverNumberFilter(receiver, "RECEIVER_NUMBER",
                            "setReceiverNumber", receiver.getReceiverNumber()));
                    reSetReceiverNumber(receiver, receiver.getReceiverNumber());
                }

                it = receiver.getReceiverItem().iterator();
                while (it.hasNext()) {
                    ReceiverItem item = (ReceiverItem) it.next();
                    // Items without a key cannot be matched to a detail set and are left unposted.
                    if (item == null || item.getPk() == null) {
                        continue;
                    }
                    ReceiverItemPK itemPk = item.getPk();
                    // Items already on a reused receiver whose number is not among this run's
                    // lines have no entry here and are skipped, so they are not posted again.
                    if (!receivedToTable.containsKey(itemPk.getReceiverItemNumber())) {
                        continue;
                    }
                    Set receivedToes = (Set) receivedToTable.get(itemPk.getReceiverItemNumber());

                    String partFrom = item.getPartFrom();
                    PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());

                    // IR requirement for NA items
                    boolean icrReq = true;
                    // The flag map is keyed by PO item number, which equals the receiver item
                    // number.
                    Boolean icrValue = icrReqWhenrecNAItemMap.get(item.getPk()
                            .getReceiverItemNumber());
                    // For non-NA parts the map value is ignored and IR stays required; an NA item
                    // with no map entry also stays required.
                    if ("NA".equalsIgnoreCase(partPk.getPartNumber()) && icrValue != null) {
                        icrReq = icrValue.booleanValue();
                    }

                    // The IR reference document is saved only when the quality rules call for IR
                    // and this line requires it.
                    if (ServerQualityUtil.isReceiveNeedIr(new BB2Part(partPk, partFrom), null,
                            null, getAccount())
                            && icrReq) {
                        PurchaseOrderItemPK poItemPk = new PurchaseOrderItemPK(item
                                .getPurchaseOrderNumber(), item.getPk().getReceiverItemNumber());
                        // No agent is stored for NA lines sent to non-REFDOC destinations, so no
                        // document is saved for them.
                        if (itemAgentMap != null && itemAgentMap.get(poItemPk) != null) {
                            ServerQualityUtil.saveIRRefdoc(itemAgentMap.get(poItemPk), item.getPk()
                                    .getReceiverNumber(), item.getPk().getReceiverItemNumber(), item
                                    .getQuantityReceived(), getAccount());
                        }
                    }

                    //如果选择时NA，那么不需要加到库存里。
                    if (onlyGenerateReceiver(key.getNaRecTo(), item.getPartNumber())) {
                        // key.getNaRecTo() is the agent's destination as normalized in the
                        // constructor, so the receiver line stays but no inventory, order or
                        // on-order change is made.
                        continue;
                    }
                    // This sums every detail quantity of the item. The part's on-order quantity is
                    // reduced by that total after the loop.
                    BigDecimal totalReceivedQty = BigDecimal.ZERO;
                    String locate;
                    Iterator ite = receivedToes.iterator();
                    while (ite.hasNext()) {
                        ReceiverItemDetailAgent detail = (ReceiverItemDetailAgent) ite.next();
                        if (detail == null) {
                            continue;
                        }
                        // The same part is rebuilt for every detail. AddRawPartInventoryExecuter
                        // runs once per detail before the posting for that part.
                        BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item
                                .getPartFrom());

                        AddRawPartInventoryExecuter addEx = new AddRawPartInventoryExecuter(part,
                                getAccount());
                        addEx.execute();

                        String receivedTo = detail.getReceivedTo();

                        // Reference formats: order plus receiver item, such as P1001.3, and
                        // receiver number plus item, such as R2001.3. These feed the inventory log
                        // and tracking.
                        String logRefDoc1 = item.getPurchaseOrderNumber() + "."
                                + item.getPk().getReceiverItemNumber();
                        String receiverAndItemNumber = item.getPk().getReceiverNumber() + "."
                                + item.getPk().getReceiverItemNumber();

                        // A template log entry for this detail. It may be null, which is why its
                        // location is only set after a null check.
                        LogInventory logInventoryPo = CommonUtil.getNewInstanceOfLogInventory(part,
                                getLegalName(), logRefDoc1, getSystem());
                        // The log location becomes the target order and item, such as SO10.2. The
                        // WAREHOUSE branch overwrites it with the bin location.
                        if (BB2Util.isNotEmptyString(detail.getToOrderNumber())
                                && logInventoryPo != null) {
                            logInventoryPo.setLocation(detail.getToOrderNumber() + "."
                                    + detail.getToItemNumber());
                        }

                        // The shipper number stays empty except in the SALESORDER branch, so
                        // tracking for other destinations uses a reference such as .3 with nothing
                        // before the dot.
                        String sh = "";
                        if (receivedTo.equalsIgnoreCase("NCR")) {
                            // The quantity is recorded against the NCR and also placed in quality,
                            // with the NCR number as its source; the log names the NCR number as
                            // the destination.
                            CommonUtil.receiveToNCR(detail.getToOrderNumber(), detail
                                    .getReceivedQty(), getSystem());
                            PartInQAAgent agent = new PartInQAAgent();
                            agent.setPart(part);
                            agent.setQty(detail.getReceivedQty());
                            agent.setReceivedFrom(detail.getToOrderNumber());
                            agent.setCost(detail.getCost());
                            agent.setComments(detail.getReceivedQty() + " From Receiver:"
                                    + receiver.getReceiverNumber());

                            CommonUtil.receiveToQuality(agent, getAccount());
                            CommonUtil.saveLogInventory(logInventoryPo, detail.getReceivedQty(),
                                    null, detail.getCost(), null, detail.getToOrderNumber(),
                                    getSystem());
                        } else if (receivedTo.equalsIgnoreCase("QUALITY")) {
                            // Goes straight to quality with the receiver number as its source, and
                            // the log destination is the fixed text QUALITY.
                            PartInQAAgent agent = new PartInQAAgent();
                            agent.setPart(part);
                            agent.setQty(detail.getReceivedQty());
                            agent.setReceivedFrom(receiver.getReceiverNumber());
                            agent.setCost(detail.getCost());
                            agent.setComments(detail.getReceivedQty() + " From Receiver:"
                                    + receiver.getReceiverNumber());

                            CommonUtil.receiveToQuality(agent, getAccount());
                            CommonUtil.saveLogInventory(logInventoryPo, detail.getReceivedQty(),
                                    null, detail.getCost(), null, "QUALITY", getSystem());
                        } else if (receivedTo.equalsIgnoreCase("SALESORDER")) {
                            // Starts from the shipper number remembered in the constructor. The
                            // call returns the shipper number it used, which replaces the stored
                            // one, so later details for the same sales order reuse it.
                            SalesOrderItemPK salesItemPk = new SalesOrderItemPK(detail
                                    .getToOrderNumber(), detail.getToItemNumber());
                            // Shipping number
                            sh = shASso.get(detail.getToOrderNumber().trim().toUpperCase());
                            sh = CommonUtil.receiveToSalesOrderItem(salesItemPk, sh, new BB2Part(
                                    partPk, partFrom), detail.getReceivedQty(),
                                    detail.getCost(), item.getSerial(), item
                                            .getPurchaseOrderNumber()
                                            + "." + item.getPk().getReceiverItemNumber(), detail
                                            .getTrackings(), getAccount());
                            if (sh != null && !sh.trim().equals("")) {
                                shASso.put(detail.getToOrderNumber().trim().toUpperCase(), sh.trim()
                                        .toUpperCase());
                            }
                            // This local dao hides the receiver DAO field within this branch; only
                            // the item's actual date is changed here.
                            SalesOrderDao dao = new SalesOrderDao(getAccount());
                            SalesOrderItem itemPO = dao.getSalesOrderItemPoByPk(salesItemPk);
                            itemPO.setActual(new Date());

                            dao.updateSalesOrderItem(itemPO);
                            String logRefDoc2 = detail.getToOrderNumber() + "."
                                    + detail.getToItemNumber();
                            CommonUtil.saveLogInventory(logInventoryPo, detail.getReceivedQty(),
                                    detail.getReceivedQty(), detail.getCost(), detail.getCost(),
                                    logRefDoc2, getSystem());
                        } else if (receivedTo.equalsIgnoreCase("WORKORDER")) {
                            // Grouped details are issued against the work order item as a whole,
                            // and other details are issued under a specific issue item number.
                            WorkOrderItemPK woItemPk = new WorkOrderItemPK(detail
                                    .getToOrderNumber(), detail.getToItemNumber());

                            if (detail.getIsGroup()) {
                                // Group by workorder item
                                CommonUtil.receiveToWorkOrderItemIssue(woItemPk, partPk, partFrom,
                                        detail.getReceivedQty(), detail.getCost(), true, agent,
                                        getSystem());
                            } else {
                                WorkOrderItemIssuePK issuePk = new WorkOrderItemIssuePK();
                                issuePk.setWorkOrderNumber(detail.getToOrderNumber());
                                issuePk.setWorkOrderItemNumber(detail.getToItemNumber());
                                // A missing or zero issue item number is replaced by the next free
                                // number for that work order item.
                                if (detail.getItemNumber() == null
                                        || detail.getItemNumber().shortValue() == 0) {
                                    // Only a null or 0 item number asks the DAO for the next free
                                    // one; any other value is used as given.
                                    Short itemNumber = new WorkOrderDao(getAccount())
                                            .getNextWorkOrderItemIssueItemNumber(new WorkOrderItemPK(
                                                    detail.getToOrderNumber(), detail
                                                            .getToItemNumber()));

                                    issuePk.setItemNumber(itemNumber);
                                } else {
                                    issuePk.setItemNumber(detail.getItemNumber());
                                }
                                // The issue is referenced by the receiver's purchase order number
                                // and the receiver item, such as P1001.3.
                                CommonUtil.receiveToWorkOrderItemIssue(issuePk, partPk, partFrom,
                                        detail.getReceivedQty(), detail.getCost(), receiver
                                                .getPurchaseOrderNumber()
                                                + "." + item.getPk().getReceiverItemNumber(), true,
                                        agent, getSystem());
                            }

                            //save partIssued;
                            Integer orderNumber = orderNumberMap.get(woItemPk);
                            // One part-issued order number is fetched per work order item for the
                            // whole run and reused for later details to the same item.
                            if (orderNumber == null) {
                                orderNumber = shippingDao.getNextOrderNumberForPartIssued();
                                orderNumberMap.put(woItemPk, orderNumber);
                            }
                            // Example: three details to work order item W5.1 in one run get
                            // part-issued item numbers 1, 2 and 3 under the same order number.
                            Short itemNumber = itemNumberMap.get(woItemPk);
                            if (itemNumber == null) {
                                itemNumber = Short.valueOf("1");
                            } else {
                                itemNumber = (short) (itemNumber + 1);
                            }
                            itemNumberMap.put(woItemPk, itemNumber);

                            String refdoc = item.getPurchaseOrderNumber() + "."
                                    + item.getPk().getReceiverItemNumber();
                            // Looks up the existing issue item for this work order item, PO
                            // reference and part, and passes it to addPartIssued.
                            Short woisii = new WorkOrderDao(getAccount())
                                    .getWorkOrdetItemIssueiiByRefDoc(woItemPk, refdoc, part);

                            CommonUtil.addPartIssued(woisii, orderNumber, itemNumber, refdoc,
                                    woItemPk, new BB2Part(partPk, partFrom),
                                    item.getDescription(), detail.getReceivedQty(),
                                    detail.getCost(), item.getSerial(), "", detail.getTrackings(),
                                    agent, getAccount());
                            String logRefDoc2 = detail.getToOrderNumber() + "."
                                    + detail.getToItemNumber();
                            CommonUtil.saveLogInventory(logInventoryPo, detail.getReceivedQty(),
                                    detail.getReceivedQty(), detail.getCost(), detail.getCost(),
                                    logRefDoc2, getSystem());

                            // Usage is recounted after every work order detail, not once per item.
                            CommonUtil.recountUsage(part, getAccount());

                        } else if (receivedTo.equalsIgnoreCase("WAREHOUSE")) {
                            // The bin location entered on the detail replaces the order-based log
                            // location set above.
                            locate = detail.getLocation();
                            if (logInventoryPo != null) {
                                logInventoryPo.setLocation(locate);
                            }
                            CommonUtil.receiveToWareHouse(partPk, partFrom,
                                    detail.getReceivedQty(), detail.getCost(), locate, getSystem());
                            CommonUtil.saveLogInventory(logInventoryPo, detail.getReceivedQty(),
                                    null, detail.getCost(), null, receiverAndItemNumber, getSystem());
                        }

                        //receive tracking
                        ServerWarehouseUtil.receiveTracking(detail, part, logRefDoc1,
                                receiverAndItemNumber, sh + "." + item.getPk().getReceiverItemNumber(),
                                Constant.TrackingNumberType.RECEIVING_PO, getAccount());

                        // Only details that reached a destination branch or were skipped as null
                        // are counted; a detail with an unknown destination still adds its
                        // quantity.
                        totalReceivedQty = totalReceivedQty.add(detail.getReceivedQty());
                    }

                    // Runs once per item, after all details, with the sum; for example, details of
                    // 3 and 2 lower the on-order quantity by 5.
                    CommonUtil.subtractOnOrderQtyOfPart(partPk, partFrom, totalReceivedQty,
                            getSystem());

                    // The part's last date is reset only when the item actually brought in a
                    // positive quantity.
                    if (totalReceivedQty.compareTo(BigDecimal.ZERO) > 0) {
                        CommonUtil.resetLastDate(new BB2Part(partPk, partFrom), getAccount(), false);
                    }
                }

                // Freight was summed per key while items were added, so each receiver gets only
                // its own items' freight.
                receiver.setTotalFreight(freights.get(key));
                // The order-level freight is added to whichever receiver this loop reaches first.
                // It is then nulled so no other receiver gets it again. Hashtable key order is not
                // fixed, so which receiver gets it is not predictable.
                if (agentFreight != null && agentFreight.compareTo(BigDecimal.ZERO) != 0) {
                    // Example: line freights of 3 and 2 give 5 for the receiver, and an order
                    // freight of 20 turns that into 25 on the first receiver reached.
                    receiver.setTotalFreight(receiver.getTotalFreight().add(agentFreight));
                    agentFreight = null;
                }

                // add account
                receiver = this.dao.countAccount(receiver);
                // The date can be null here when the agent sent no receiver date, since
                // generateForPO copies that date over the current one.
                if (receiver.getDateReceived() == null) {
                    receiver.setDateReceived(new Date());
                }
                // The receiver is saved with its items, any new number, the freight and the
                // counted accounts.
                this.dao.updateReceiver(receiver);
                // The purchase order is saved once per receiver in this loop, so it is written
                // again for each receiver produced.
                this.purPo = this.purDao.countAccount(this.purPo);
                // The order object is counted and saved together with the in-memory line
                // quantities and statuses changed in the constructor.
                this.purDao.updatePurchaseOrder(this.purPo);

                // By now the number has been assigned if the receiver was new, so the list holds
                // one receiver number per saved receiver.
                results.add(receiver.getReceiverNumber());
            }
            return (Object) results;
        } catch (DBAccessException ex) {
            // Database errors while saving are reported as a save failure under RECEIVER.
            throw new BizException(ex, "RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    /**
     * Builds an on-hand cost row for a non-NA part with a non-zero quantity, and returns null
     * otherwise. The local unit cost is the foreign cost divided by the receiver's exchange rate,
     * for example 12 / 1.2 = 10.
     */
    private PartOnhandCost recordFIFOCost(Receiver poReceiver, ReceiverItem poReceiverItem,
            BigDecimal receivedQty, String location) throws DBAccessException {
        // 只在part为非NA的记录一次;
        // 并修正cost从foreign换算到local
        if (poReceiver == null
                || poReceiverItem == null
                || poReceiverItem.getPartNumber() == null
                || (poReceiverItem.getPartNumber().trim().equalsIgnoreCase("NA"))
                || poReceiverItem.getPartNumber().trim().equalsIgnoreCase("")
                || (receivedQty.compareTo(BigDecimal.ZERO) == 0)) {
            return null;
        }

        // multicurrency
        String currency = poReceiver.getCurrency();
        BigDecimal exchangeRate = poReceiver.getExchange();
        String localCurrency = co.getCurrency();
        PartOnhandCost ptCost = new PartOnhandCost();

        ptCost.setVendorId(poReceiver.getVendorId());
        ptCost.setPartNumber(poReceiverItem.getPartNumber());
        ptCost.setPartType(poReceiverItem.getPartType());
        ptCost.setPartFrom(poReceiverItem.getPartFrom());
        ptCost.setCostPerUnit(poReceiverItem.getCostPerUnit().divide(exchangeRate,
                CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
        ptCost.setForeignCurrency(currency);
        ptCost.setExchangeRate(exchangeRate);
        ptCost.setLastOutDate(null);
        ptCost.setForeignCost(poReceiverItem.getCostPerUnit());
        ptCost.setLocalCurrency(localCurrency);

        ptCost.setLocation(location.trim().toUpperCase());
        ptCost.setLastOutDate(null);

        ptCost.setFifoDate(null);
        ptCost.setLot("");
        ptCost.setOnhand(receivedQty);
        ptCost.setFifoOnhand(receivedQty);
        ptCost.setReceivedDate(poReceiver.getDateReceived());
        ptCost.setReceivedQty(receivedQty);
        ptCost.setSerialNumber(poReceiverItem.getSerial());
        ptCost.setUnit(poReceiverItem.getUnit());
        ptCost.setRefDoc(poReceiver.getPurchaseOrderNumber() + "."
                + poReceiverItem.getPk().getReceiverItemNumber());
        ptCost.setRefDocReceiver(poReceiverItem.getPk().getReceiverNumber() + "."
                + poReceiverItem.getPk().getReceiverItemNumber());

        return ptCost;
    }

    /**
     * Linear search by key equality over the order's loaded items. It returns the live item
     * object, so changes to it reach the saved order, or null when no item matches.
     */
    private PurchaseOrderItem getPurchaseOrderItem(PurchaseOrder po, PurchaseOrderItemPK itemPk) {
        Iterator it = po.getPurchaseOrderItem().iterator();
        while (it.hasNext()) {
            PurchaseOrderItem item = (PurchaseOrderItem) it.next();
            if (item.getPk().equals(itemPk)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Does nothing for a null receiver or an empty number. Otherwise the number is written to the
     * receiver, its item keys, and its manufacturer keys, the manufacturer keys in upper case.
     */
    private void reSetReceiverNumber(Receiver vo, String receiverNumber) {
        if (vo == null || receiverNumber.equalsIgnoreCase("")) {
            return;
        }

        // The receiver number itself and the item keys take the value exactly as passed.
        vo.setReceiverNumber(receiverNumber);
        Iterator it = vo.getReceiverItem().iterator();
        while (it.hasNext()) {
            ReceiverItem item = (ReceiverItem) it.next();
            if (item == null || item.getPk() == null) {
                continue;
            }
            item.getPk().setReceiverNumber(receiverNumber);
            if (item.getReceiverItemManufacturer() != null
                    && item.getReceiverItemManufacturer().size() > 0) {
                Iterator iter = item.getReceiverItemManufacturer().iterator();
                while (iter.hasNext()) {
                    ReceiverItemManufacturer element = (ReceiverItemManufacturer) iter.next();
                    // Manufacturer keys get the upper-cased number, while the receiver and item
                    // keys above keep the given case.
                    element.getPk().setReceiverNumber(receiverNumber.toUpperCase());
                }
            }
        }
    }

    /**
     * An empty receiver number on the key creates a new receiver copied from the purchase order.
     * Any other number reuses the receiver loaded and checked in the constructor's recPOs, whose
     * key was trimmed and upper-cased there.
     */
    private Receiver generateForPO(Key key, PurchaseOrder purPo, ReceiverAgent agent) {
        Receiver receiver = null;
        // An untrimmed blank receiver number on the agent still counts as empty here.
        if (key.getReceiver().trim().equals("")) {
            receiver = new Receiver();
            // This stores an empty number on purpose; execute recognizes a new receiver by that
            // empty value.
            receiver.setReceiverNumber(key.getReceiver().trim());
            receiver.setPurchaseOrderNumber(purPo.getPurchaseOrderNumber());
            receiver.setBuyer(purPo.getBuyer());
            receiver.setVendorId(purPo.getVendorId());
            receiver.setShippedVia(purPo.getShipVia());
            receiver.setTerms(purPo.getTerms());
            receiver.setCurrency(purPo.getCurrency());
            receiver.setCompanyUnitId(purPo.getCompanyUnitId());
            receiver.setDebitAccount(purPo.getDebitAccount());
            receiver.setCarrier(purPo.getCarrier());
            receiver.setCarrierAccount(purPo.getCarrierAccount());
            receiver.setCurrency(purPo.getCurrency());
            receiver.setIncoterm(purPo.getIncoterm());
            receiver.setIncotermPlacePort(purPo.getIncotermPlacePort());
            receiver.setProjectName(purPo.getProjectName());
            receiver.setRelatedDoc(purPo.getRelatedDoc());
            receiver.setRequester(purPo.getRequester());

            // A new receiver starts as RECEIVED with one change recorded; its header terms,
            // currency and carrier are copied from the purchase order.
            receiver.setStatus("RECEIVED");
            receiver.setLastChangeDate(new Date());
            receiver.setLastChangeTimes(1);
            receiver.setLastChangeUser(getLegalName());
            receiver.setReceivedBy(getLegalName());
            receiver.setDateReceived(new Date());
            receiver.setVendorInvoice(agent.getVendorInvoice());
            receiver.setVendorInvoiceDate(agent.getVendorInvoiceDate());
            receiver.setVendorShipDate(agent.getVendorShipDate());
            receiver.setVendorPackage(agent.getVendorShipperNumber());
            // The PO exchange rate is used, already defaulted to 1 when missing or not positive.
            receiver.setExchange(exchange);
            receiver.setTracking(agent.getTrackingNumber());
            // This overwrites the receive date set a few lines above with the agent's date. If
            // that date is null, execute fills in the current date before saving.
            receiver.setDateReceived(agent.getReceiverDate());
            receiver.setReceiverItem(new HashSet());
            receiver.setDeclarationNumber(agent.getDeclarationNumber());
        } else {
            // The number is trimmed and upper-cased to match the recPOs key. The constructor
            // loaded every non-blank entered number into recPOs or threw.
            receiver = recPOs.get(key.getReceiver().trim().toUpperCase());
        }

        // Applies to reused receivers as well, so the audit fields and received-by name become
        // those of the current user.
        receiver.setLastChangeDate(new Date());
        receiver.setLastChangeUser(getLegalName());
        receiver.setReceivedBy(getLegalName());
        return receiver;
    }

    /**
     * The receiver item number is the PO item number. Receiving the same PO line again onto the
     * same receiver returns the existing item, so quantities accumulate instead of duplicating the
     * line. Lookups by receiver item number elsewhere, such as receivedToTable,
     * icrReqWhenrecNAItemMap and the PO item key in execute, rely on this equality.
     */
    private ReceiverItem getItemFor(PurchaseOrderItem poItem, Receiver receiver) {
        // The new key takes the receiver's current number, which is still empty for a new receiver
        // until execute assigns one.
        ReceiverItemPK pk = new ReceiverItemPK();
        pk.setReceiverNumber(receiver.getReceiverNumber());
        pk.setReceiverItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
        ReceiverItem item = null;

        // Searches the receiver's items for the same key, which finds an item already added in
        // this run or one saved earlier on a reused receiver.
        if (receiver.getReceiverItem() != null && !receiver.getReceiverItem().isEmpty()) {
            Iterator receiverItemIt = receiver.getReceiverItem().iterator();
            while (receiverItemIt.hasNext()) {
                ReceiverItem matchedItem = (ReceiverItem) receiverItemIt.next();
                if (matchedItem.getPk().equals(pk)) {
                    item = matchedItem;
                    break;
                }
            }
        }

        if (item != null) {
            return item;
        }

        item = new ReceiverItem();
        item.setPk(pk);
        item.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
        item.setPoItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
        item.setPartNumber(poItem.getPartNumber());
        item.setPartType(poItem.getPartType());
        item.setPartFrom(poItem.getPartFrom());
        item.setUnit(poItem.getUnit());
        item.setDescription(poItem.getDescription());
        item.setMfg(poItem.getMfg());
        item.setMpn(poItem.getMpn());
        item.setModelNumber(poItem.getModelNumber());
        item.setQr(poItem.getQr());
        // The quantity is the full ordered quantity, while the received quantity is filled in
        // later by the constructor.
        item.setQuantity(poItem.getQuantityOrdered());
        item.setReceivedBy(getLegalName());

        //把reference和revision也填上
        item.setReferenceDoc1(poItem.getReferenceDoc1());
        item.setReferenceDoc2(poItem.getReferenceDoc2());
        item.setRevision(poItem.getRevision());
        item.setDiscount(poItem.getDiscount());
        item.setTaxRate(poItem.getTaxRate());

        // The PO's unit cost is copied as is. The discounted, exchange-converted cost goes only
        // onto the item agent.
        item.setCostPerUnit(poItem.getCostPerUnit());

        //add stdCost for purchase order
        try {
            // The standard cost comes from tool inventory for TOOL ROOM parts and from part
            // inventory for all others. A lookup error is printed, and the item is created without
            // a standard cost.
            PartPK partPk = new PartPK(poItem.getPartNumber(), poItem.getPartType());
            if ("TOOL ROOM".equalsIgnoreCase(poItem.getPartFrom())) {
                ToolInventory ti = new ToolDao(getAccount()).getToolInventory(partPk);
                if (ti != null) {
                    item.setStdCost(ti.getStandardCost());
                }
            } else {

                PartInventory pi = new PartDao(getAccount()).getPartInventory(partPk);


                if (pi != null) {
                    item.setStdCost(pi.getStandardCost());
                }
            }
        } catch (DBAccessException e) {
            e.printStackTrace();
        }

        // Manufacturer rows take the receiver number at this point. If the receiver is new this
        // number is empty, and it is rewritten later by reSetReceiverNumber.
        item.setReceiverItemManufacturer(new HashSet());
        if (poItem.getPurchaseOrderItemManufacturer() != null
                && poItem.getPurchaseOrderItemManufacturer().size() > 0) {
            Iterator mfgIt = poItem.getPurchaseOrderItemManufacturer().iterator();
            while (mfgIt.hasNext()) {
                PurchaseOrderItemManufacturer element = (PurchaseOrderItemManufacturer) mfgIt
                        .next();
                ReceiverItemManufacturer mfg = new ReceiverItemManufacturer();
                ReceiverItemManufacturerPK mfgPk = new ReceiverItemManufacturerPK();
                // Each manufacturer row keeps the PO manufacturer's item number and points at the
                // receiver item through the PO item number.
                mfgPk.setIi(element.getPk().getItemNumber());
                mfgPk.setReceiverNumber(item.getPk().getReceiverNumber());
                mfgPk.setPurchaseOrderItemNumber(item.getPk().getReceiverItemNumber());
                mfg.setPk(mfgPk);
                mfg.setManufacturerName(element.getManufacturerName());
                mfg.setManufacturerPartNumber(element.getManufacturerPartNumber());
                item.getReceiverItemManufacturer().add(mfg);
            }
        }

        // The location starts empty; the constructor then sets it from the agent and merges the
        // detail locations and tracking.
        item.setLocation("");

        return item;
    }

    /**
     * Returns one receiver per Key and creates it on first use. Items with the same destination
     * and receiver number therefore share a receiver.
     */
    private Receiver getReceiver(ReceiverItemAgent itemAgent, PurchaseOrder purPo,
            ReceiverAgent agent) {
        // The same default as in the constructor. It is written back to the agent so addFreight
        // later builds an equal Key.
        if (itemAgent.getNaRecTo() == null || itemAgent.getNaRecTo().trim().equals("")) {
            itemAgent.setNaRecTo("REFDOC");
        }
        // The key uses the destination and the receiver number exactly as the agent holds them; a
        // null receiver number becomes empty inside Key.
        Key key = new Key(itemAgent.getNaRecTo(), itemAgent.getReceiverNumber());
        if (!caches.containsKey(key)) {
            caches.put(key, generateForPO(key, purPo, agent));
        }
        return caches.get(key);
    }

    /**
     * Freight is summed per Key. The first value for a key is stored as given.
     */
    private void addFreight(ReceiverItemAgent itemAgent, BigDecimal freight) {
        if (itemAgent.getNaRecTo() == null || itemAgent.getNaRecTo().trim().equals("")) {
            itemAgent.setNaRecTo("REFDOC");
        }
        Key key = new Key(itemAgent.getNaRecTo(), itemAgent.getReceiverNumber());
        // Example: freights of 3 and 4.5 for the same key give 7.5.
        if (!freights.containsKey(key)) {
            freights.put(key, freight);
        } else {
            freights.put(key, freights.get(key).add(freight));
        }
    }

    /**
     * A part is treated as NA when its number is "NA" or blank. An NA part sent anywhere other
     * than REFDOC only produces the receiver line, with no inventory, order or quality postings.
     */
    private boolean onlyGenerateReceiver(String naRecTo, String partNumber) {

        // Examples: destination WORKORDER with part NA gives true; an empty destination with part
        // NA becomes REFDOC and gives false; QUALITY with a blank part gives true; QUALITY with
        // part ABC gives false.
        if (naRecTo == null || naRecTo.trim().equals("")) {
            naRecTo = "REFDOC";
        }
        if (partNumber == null || partNumber.trim().equals("")) {
            partNumber = "NA";
        }
        if (partNumber.trim().equalsIgnoreCase("NA") && !naRecTo.trim().equalsIgnoreCase("REFDOC")) {
            return true;
        }

        return false;
    }

    /**
     * @param item
     * @param exchange
     * @return BigDecimal
     */
    private BigDecimal calPoItemRealCost(PurchaseOrderItem item, BigDecimal exchange) {
        // A missing, zero or negative rate falls back to 1 so the division below can never divide
        // by zero.
        if (exchange == null || exchange.compareTo(BigDecimal.ZERO) <= 0) {
            // A missing or non-positive rate is treated as 1, so the division below cannot divide
            // by zero.
            exchange = BigDecimal.ONE;
        }

        // A missing cost, discount or tax counts as 0; discount and tax are percentages.
        BigDecimal oCost = BigDecimal.ZERO;
        BigDecimal disc = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;

        if (item.getCostPerUnit() != null) {
            oCost = item.getCostPerUnit();
        }
        if (item.getDiscount() != null) {
            disc = item.getDiscount();
        }
        if (item.getTaxRate() != null) {
            tax = item.getTaxRate();
        }

        // Example with cost 100, discount 10, tax 5 and exchange 2: with tax, 100 × 90 × 105 /
        // 20000 = 47.25; without tax, 100 × 90 × 100 / 20000 = 45. Both are rounded half up to the
        // company's decimal length.
        boolean includePoTax = co.isIncludePoTax();
        if (includePoTax) {
            // The tax factor (100 + tax) is applied only in this branch.
            return oCost.multiply(new BigDecimal(100).subtract(disc)).multiply(
                    new BigDecimal(100).add(tax)).divide(
                    exchange.multiply(new BigDecimal(10000)), CompanySettingsDao
                            .getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP);
        } else {
            // Multiplying by 100 instead of (100 + tax) keeps the same 10000 divisor while leaving
            // tax out.
            return oCost.multiply(new BigDecimal(100).subtract(disc)).multiply(new BigDecimal(100))
                    .divide(exchange.multiply(new BigDecimal(10000)), CompanySettingsDao
                            .getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP);
        }

    }

    /**
     * Any database error while loading the settings is reported as a company settings lookup
     * failure.
     */
    private CompanyVO getCompany() throws BizException {
        try {
            CompanySettingsDao dao = new CompanySettingsDao(getAccount());
            return dao.getCompanySettings();
        } catch (DBAccessException e) {
            throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }

    /**
     * Adds the item's manufacturer part number under the default POS manufacturer, and only when
     * POS receive is enabled. If the same manufacturer and part number pair already exists,
     * nothing is added. Otherwise the new entry takes the highest existing manufacturer item plus
     * 1, or 1 when there is none.
     */
    private void addPartManufactureByMpn(ReceiverItemAgent itemAgent, PartPK pk)
            throws BizException {
        try {
            PointOfSaleDao posDao = new PointOfSaleDao(getAccount());
            PointOfSaleVO posVo = posDao.getPointOfSale();
            // Nothing is added unless POS receive is enabled and a manufacturer part number was
            // entered.
            if (!posVo.isUsePOSReceive()) {
                return;
            }
            if (itemAgent.getMfgPartNumber() == null
                    || "".equals(itemAgent.getMfgPartNumber().trim())) {
                return;
            }

            PartDao partDao = new PartDao(getAccount());
            PartVO part = partDao.getPartByPk(pk);

            // The part's current version is stored on the new manufacturer row.
            Integer partVersion = partDao.getPartVersion(pk);

            AddressDao addressDao = new AddressDao(getAccount());
            // The new row takes its id and name from the default POS manufacturer's address
            // record.
            ManufacturerAddressVO mfgVo = addressDao.getManufacturerAddress(posVo.getDefaultMFG());
            Set set = part.getManufacturers();
            // Starting from 0 means a part with no manufacturers gets item 1; for example,
            // existing items 1 and 3 give 4.
            Short maxItem = (short) 0;
            for (Iterator iter = set.iterator(); iter.hasNext();) {
                PartManufacturerVO partManuVo = (PartManufacturerVO) iter.next();
                // Both comparisons use exact, case-sensitive String.equals, so ab-1 and AB-1 count
                // as different part numbers.
                if (partManuVo.getManufacturerId().equals(posVo.getDefaultMFG())
                        && partManuVo.getManufacturerPartNumber().equals(
                                itemAgent.getMfgPartNumber())) {
                    return;
                }
                Short item = partManuVo.getPk().getManufacturerItem();
                if (item > maxItem) {
                    maxItem = item;
                }
            }

            PartManufacturerPK partManuPk = new PartManufacturerPK();
            partManuPk.setPartNumber(pk.getPartNumber());
            partManuPk.setPartType(pk.getPartType());
            partManuPk.setManufacturerItem((short) (maxItem + 1));

            PartManufacturerVO partManu = new PartManufacturerVO();
            partManu.setPk(partManuPk);
            partManu.setVersion(partVersion);
            partManu.setManufacturerId(mfgVo.getId());
            partManu.setManufacturerName(mfgVo.getName());
            partManu.setManufacturerPartNumber(itemAgent.getMfgPartNumber());

            partDao.updatePartManufacturer(partManu);
        } catch (DBAccessException e) {
            // Every database error in this method, including part and address lookups, is reported
            // as a POS lookup failure.
            throw new BizException("POS_SETTING", BIZReason.FIND_POS_ERROR);
        }
    }

    /**
     * Groups receiver items into receivers. Items that share both the NA destination and the
     * entered receiver number end up on one receiver, and an empty receiver number means a new
     * receiver. The constructor stores both values as given, except that a null receiver number
     * becomes empty, and only the setters trim, upper-case or default them, so keys built through
     * the constructor compare case- and whitespace-sensitively.
     */
    private class Key {
        /**
         * These defaults are always replaced, because the only constructor assigns both fields.
         */
        private String naRecTo = "REFDOC";
        private String receiver = "";

        public Key(String naRecTo, String receiver) {
            this.naRecTo = naRecTo;
            // Only null is normalized; a blank or padded receiver number is kept as given.
            this.receiver = (receiver == null) ? "" : receiver;
        }

        public String getNaRecTo() {
            return naRecTo;
        }

        public void setNaRecTo(String naRecTo) {
            this.naRecTo = (naRecTo == null || "".equals(naRecTo.trim())) ? "REFDOC" : naRecTo;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = (receiver == null) ? "" : receiver.trim().toUpperCase();
        }

        /**
         * Equality and hash code use the same two fields, which the Hashtable lookups in caches
         * and freights depend on.
         */
        public boolean equals(Object other) {
            // Both fields are compared as exact strings, so REFDOC and refdoc would give different
            // keys.
            if (!(other instanceof Key)) {
                return false;
            }
            Key castOther = (Key) other;
            return new EqualsBuilder().append(this.getNaRecTo(), castOther.getNaRecTo()).append(
                    this.getReceiver(), castOther.getReceiver()).isEquals();
        }

        /**
         * Built from the same two fields as equals, so equal keys always hash alike.
         */
        public int hashCode() {
            return new HashCodeBuilder().append(this.getNaRecTo()).append(this.getReceiver())
                    .toHashCode();
        }
    }

}
