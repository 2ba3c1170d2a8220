/*
 * Shows order items with their shipped or issued quantity beside an editable check quantity, and
 * turns the edited rows back into agents. installTableData splits each input string on '|' into
 * order number, item number and check quantity. It picks a server lookup by the order number's
 * prefix (W, SH, RTVSH, SWS or LNSH), builds WorkOrderItemIssueCheckResult rows and installs the
 * whole list in one call. getAgent later reads every row back, returns null with a message when a
 * check quantity exceeds its quantity, and otherwise collects the rows into a set of
 * CheckingNumberAgent.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Part;
import bb.common.CheckingNumberAgent;
import bb.common.OnloanShipperItemPK;
import bb.common.OnloanShipperItemVO;
import bb.common.RtvShipperItemPK;
import bb.common.RtvShipperItemVO;
import bb.common.ShipperItemPK;
import bb.common.ShipperItemVO;
import bb.common.SwapShipperItemPK;
import bb.common.SwapShipperItemVO;
import bb.common.WorkOrderItemIssueCheckResult;
import bb.common.WorkOrderItemPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import twaver.ElementAttribute;

public class CheckingNumberTable extends HyperElementTable {

    public static final String NEW_QTY = "newQtyPicked";

    public CheckingNumberTable(boolean isEdit) {
        init(isEdit);
    }

    private void init(boolean isEdit) {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        ElementAttribute attribute = null;
        attribute = HyperElementTable.createClientProperty("bb2.orderNumber", WareHouseUtil.getString("CheckingNumberTable.OrderNumber"), false, new CenteredRenderer());
        attributes.add(attribute);
        attribute = HyperElementTable.createClientProperty("bb2.itemNumber", WareHouseUtil.getString("CheckingNumberTable.Item"), false, new CenteredRenderer());
        attributes.add(attribute);
        attribute = HyperElementTable.createClientProperty("bb2.quantity", EngineeringUtil.getString("PartTrackingTable.Qty"), false, new RightRenderer());
        attributes.add(attribute);
        // Check quantity is the only column created with the editable flag set to true; order
        // number, item number and quantity stay read-only even though setEditable below turns
        // editing on for the table.
        attribute = HyperElementTable.createClientProperty("bb2.checkQuantity", WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.CheckQty"), true, new RightRenderer());
        attributes.add(attribute);
        setEditable(true);

        registerElementClassAttributes(BB2Node.class, attributes);
        setElementClass(BB2Node.class);
        initExtendColumn();
    }

    /**
     * Does nothing unless data is a List, whose elements are cast to strings of the form
     * order|item|checkQty; part only narrows the work order lookup. A ServerActionException from
     * any lookup skips super.installTableData, so no rows from this call are installed, and the
     * error is shown.
     */
    public void installTableData(Object data, BB2Part part) {
        if (data instanceof List) {
            try {
                List<WorkOrderItemIssueCheckResult> finalResult = new ArrayList<WorkOrderItemIssueCheckResult>();
                List<String> items = (List<String>) data;
                for (String string : items) {
                    // split takes a regular expression, so the pipe must be escaped; for example
                    // "SH1|002|3" gives order SH1, item 002 and check quantity 3.
                    String arr[] = string.split("\\|");
                    //WO
                    if (arr.length >= 2 && arr[0].startsWith("W")) {
                        WorkOrderItemPK pk = new WorkOrderItemPK();
                        pk.setWorkOrderNumber(arr[0]);
                        pk.setWorkOrderItemNumber(arr[1]);

                        // Every issue record found for this work order item and part is folded
                        // into a single row.
                        List<WorkOrderItemIssueCheckResult> result = WorkOrderServerActionManager.getInstance().findWorkOrderItemIssueByBB2part(pk, part);
                        WorkOrderItemIssueCheckResult woic = new WorkOrderItemIssueCheckResult();

                        // Quantities of all returned records are summed, e.g. 2 and 3 give 5,
                        // while order and item numbers come from the last record; a null or empty
                        // result adds no row for this entry.
                        BigDecimal qty = BigDecimal.ZERO;
                        if (result != null && !result.isEmpty()) {
                            for (WorkOrderItemIssueCheckResult item : result) {
                                woic.setOrderNumber(item.getOrderNumber());
                                woic.setItemNumber(item.getItemNumber());
                                qty = qty.add(item.getQuantity());
                            }
                            woic.setQuantity(qty);
                            woic.setCheckQuantity(new BigDecimal(arr[2]));

                            finalResult.add(woic);
                        }
                        //SH
                    } else if (arr.length >= 2 && arr[0].startsWith("SH")) {
                        ShipperItemPK pk = new ShipperItemPK();
                        pk.setShipperNumber(arr[0]);
                        pk.setShipperItemNumber(arr[1]);
                        ShipperItemVO spiVO = WarehouseServerActionManager.getInstance().getShipperItemByPK(pk);

                        // Unlike the work order branch, a row is added even when the lookup
                        // returns null; that row then has only its check quantity set.
                        WorkOrderItemIssueCheckResult woic = new WorkOrderItemIssueCheckResult();
                        if (spiVO != null) {
                            woic.setOrderNumber(spiVO.getPk().getShipperNumber());
                            woic.setItemNumber(spiVO.getPk().getShipperItemNumber());
                            woic.setQuantity(spiVO.getQuantityShip());
                        }
                        woic.setCheckQuantity(new BigDecimal(arr[2]));
                        finalResult.add(woic);
                    } else if (arr.length >= 2 && arr[0].startsWith("RTVSH")) {
                        //RTVSH
                        RtvShipperItemPK pk = new RtvShipperItemPK();
                        // RTVSH, SWS and LNSH do not start with W or SH, so the earlier branches
                        // never take them; an entry matching no prefix adds no row.
                        pk.setRtvShipperNumber(arr[0]);
                        pk.setRtvShipperItemNumber(arr[1]);
                        RtvShipperItemVO spiVO = WarehouseServerActionManager.getInstance().getRtvShipperItemByPk(pk);

                        // Same pattern as the shipper branch, using the RTV shipper item's shipped
                        // quantity.
                        WorkOrderItemIssueCheckResult woic = new WorkOrderItemIssueCheckResult();
                        if (spiVO != null) {
                            woic.setOrderNumber(spiVO.getPk().getRtvShipperNumber());
                            woic.setItemNumber(spiVO.getPk().getRtvShipperItemNumber());
                            woic.setQuantity(spiVO.getQtyShip());
                        }
                        woic.setCheckQuantity(new BigDecimal(arr[2]));
                        finalResult.add(woic);
                    } else if (arr.length >= 2 && arr[0].startsWith("SWS")) {
                        //SwapShipper
                        SwapShipperItemPK pk = new SwapShipperItemPK();
                        pk.setSwapShipperNumber(arr[0]);
                        pk.setSwapShipperItemNumber(arr[1]);
                        SwapShipperItemVO spiVO = WarehouseServerActionManager.getInstance().getSwapShipperItemByPk(pk);

                        // Same pattern again, using the swap shipper item's shipped quantity.
                        WorkOrderItemIssueCheckResult woic = new WorkOrderItemIssueCheckResult();
                        if (spiVO != null) {
                            woic.setOrderNumber(spiVO.getPk().getSwapShipperNumber());
                            woic.setItemNumber(spiVO.getPk().getSwapShipperItemNumber());
                            woic.setQuantity(spiVO.getShippedQty());
                        }
                        woic.setCheckQuantity(new BigDecimal(arr[2]));
                        finalResult.add(woic);
                    } else if (arr.length >= 2 && arr[0].startsWith("LNSH")) {
                        //LNSH
                        OnloanShipperItemPK pk = new OnloanShipperItemPK();
                        pk.setLnShipperNumber(arr[0]);
                        pk.setLnShipperItemNumber(arr[1]);
                        OnloanShipperItemVO spiVO = WarehouseServerActionManager.getInstance().getOnloanShipperItemByPK(pk);

                        // Same pattern again, using the on-loan shipper item's shipped quantity.
                        WorkOrderItemIssueCheckResult woic = new WorkOrderItemIssueCheckResult();
                        if (spiVO != null) {
                            woic.setOrderNumber(spiVO.getPk().getLnShipperNumber());
                            woic.setItemNumber(spiVO.getPk().getLnShipperItemNumber());
                            woic.setQuantity(spiVO.getQuantityShip());
                        }
                        woic.setCheckQuantity(new BigDecimal(arr[2]));
                        finalResult.add(woic);
                    }
                }

                // Rows are installed in input order, only after every entry has been looked up.
                super.installTableData(finalResult);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
    }

    /**
     * On the first row whose check quantity is above its quantity (e.g. quantity 5, check 6) a
     * message is shown and null is returned, dropping anything already collected, so callers must
     * test for null. Rows installed by installTableData are all WorkOrderItemIssueCheckResult and
     * take the first branch.
     */
    public Set<CheckingNumberAgent> getAgent() {
        Set<CheckingNumberAgent> result = new HashSet<CheckingNumberAgent>();
        for (Object o : getAllObject()) {
            if (o instanceof WorkOrderItemIssueCheckResult) {
                //work order
                WorkOrderItemIssueCheckResult vo = (WorkOrderItemIssueCheckResult) o;
                if (vo.getCheckQuantity().compareTo(vo.getQuantity()) > 0) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("CheckingNumberTable.CheckQtyCannotMoreThanQty"));
                    return null;
                }
                // compareTo is used rather than equals so that 0 and 0.00 both count as zero; rows
                // with a zero check quantity produce no agent.
                if (BigDecimal.ZERO.compareTo(vo.getCheckQuantity()) != 0) {
                    CheckingNumberAgent agent = new CheckingNumberAgent();
                    agent.setQuantity(vo.getQuantity());
                    agent.setCheckQuantity(vo.getCheckQuantity());
                    agent.setOrderNumber(vo.getOrderNumber());
                    agent.setItemNumber(vo.getItemNumber());
                    result.add(agent);
                }
            } else {
                //shipper,rtv,lnshp,swap
                CheckingNumberAgent agent = (CheckingNumberAgent) o;
                if (agent.getCheckQuantity().compareTo(agent.getQuantity()) > 0) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("CheckingNumberTable.CheckQtyCannotMoreThanQty"));
                    return null;
                }
                result.add((CheckingNumberAgent) o);
            }

        }
        return result;
    }
}
