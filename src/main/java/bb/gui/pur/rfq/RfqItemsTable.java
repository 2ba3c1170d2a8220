/*
 * Defines the editable RFQ item grid: the constructor maps item properties to columns, each with
 * its own renderer, and strikes through cancelled rows. A click on the item-number cell opens that
 * item in its own tab. Delivery dates are shown and sorted through a small value type that pairs a
 * required date with a number of delay days. Description, comments and private notes for each row
 * come from the item object behind the node.
 */
package bb.gui.pur.rfq;

import bb.common.RequestForQuoteItemVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.StrikethroughFilter;
import bb.gui.i18n.BB2Translator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.CostNumberwithTwoRenderer;
import bb.gui.swing.HyperElementWithDescriptionTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.BB2RefdocRenderer;
import bb.gui.swing.renderer.CustomRenderer;
import bb.gui.swing.renderer.DwgRenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.CompareToBuilder;

import twaver.ElementAttribute;
import twaver.table.renderer.TextAreaRenderer;

public class RfqItemsTable extends HyperElementWithDescriptionTable {
    public RfqItemsTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The item-number column uses the hyperlink renderer below, so clicking it opens the
        // item's detail screen.
        attributes.add(createClientProperty("bb2.pk.requestForQuoteItemNumber", PurchasingUtil.getString("RfqItemsTable.ItemNumber"), false, new RfqItemDetailRenderer()));

        attributes.add(createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom", PurchasingUtil.getString("RfqItemsTable.PartNumber"), false, new BB2PartWithoutPARenderer()));

        attributes.add(createClientProperty("bb2.partType", PurchasingUtil.getString("RfqItemsTable.PartType"), false, new CenteredRenderer()));

        attributes.add(createClientProperty("bb2.revision", PurchasingUtil.getString("RfqItemsTable.Rev"), false, new RevRenderer()));
        attributes.add(createClientProperty("bb2.dwg", PurchasingUtil.getString("RfqItemsTable.DWG"), false, new DwgRenderer()));

        attributes.add(createClientProperty("bb2.quantity", PurchasingUtil.getString("RfqItemsTable.Qty"), false, new RightRenderer()));
        attributes.add(createClientProperty("bb2.unit", PurchasingUtil.getString("RfqItemsTable.Unit"), false, new CenteredRenderer()));
        attributes.add(createClientProperty("bb2.costPerUnit", PurchasingUtil.getString("RfqItemsTable.CostUnit"), false, new CostControlledDecimalRenderer()));
        // The tax column header comes from the warehouse receiver table's text, and the
        // manufacturer column header comes from the sales order table's text, not the purchasing
        // bundle.
        attributes.add(createClientProperty("bb2.taxRate", WareHouseUtil.getString("ReceiverItemTable.Tax"), false, new CostControlledDecimalRenderer()));
        attributes.add(createClientProperty("bb2.discount", PurchasingUtil.getString("RfqItemsTable.Disc"), false, new CostControlledDecimalRenderer()));
        attributes.add(createClientProperty("bb2.extentPrice", PurchasingUtil.getString("RfqItemsTable.ExtPrice"), false, new CostNumberwithTwoRenderer()));
        // The key names the nested RfqDeliveryDate class with a (Date, Integer) signature and the
        // fields dateRequired and delay, so that constructor must keep matching this key.
        attributes.add(createClientProperty("bb2.Object:bb.gui.pur.rfq.RfqItemsTable$RfqDeliveryDate(java.util.Date,java.lang.Integer):dateRequired+delay", PurchasingUtil.getString("RfqItemsTable.DateReq"), false, new CenteredRenderer(), false, false, true));

        attributes.add(createClientProperty("bb2.Object:bb.gui.base.MfgAndMpnCollection(java.util.Collection):requestForQuoteItemManufacturer", SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"), false, new TextAreaRenderer(), true, false, true));

        attributes.add(createClientProperty("bb2.referenceDoc1", PurchasingUtil.getString("PurchaseOrderItemsTable.RefDoc1"), false, new BB2RefdocRenderer()));
        attributes.add(createClientProperty("bb2.referenceDoc2", PurchasingUtil.getString("PurchaseOrderItemsTable.RefDoc2"), false, new BB2RefdocRenderer()));
        attributes.add(createClientProperty("bb2.status", PurchasingUtil.getString("RfqItemsTable.Status"), false, new StatusRenderer()));

        setEditable(true);
        registerElementClassAttributes(BB2Node.class, attributes);

        initExtendColumn();
        /*---------------set strikethrough filter-------------------*/
        StrikethroughFilter filter = new StrikethroughFilter() {

            @Override
            public boolean needStrikethrough(Object obj) {
                // Only item objects are checked; any other node object is drawn without a
                // strikethrough.
                if (obj instanceof RequestForQuoteItemVO) {
                    RequestForQuoteItemVO item = (RequestForQuoteItemVO) obj;
                    if (item == null) {
                        return false;
                    }
                    // The status match ignores case, so "Cancelled" and "CANCELLED" both strike
                    // the row through.
                    if ("CANCELLED".equalsIgnoreCase(item.getStatus())) {
                        return true;
                    }
                }
                return false;
            }
        };
        setStrikethroughFilter(filter);
    }

    /**
     * Cell renderer that also reacts to clicks by opening the clicked item in its own tab.
     */
    public static class RfqItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {

        @Override
        public void actionPerformed(Component parent, Object value) {
            // The value must be a RequestForQuoteItemVO; any other type fails this cast.
            RequestForQuoteItemVO item = (RequestForQuoteItemVO) value;
            // The UI flag is true only when the part comes from "TOOL ROOM", compared ignoring
            // case.
            RfqItemUI ui = new RfqItemUI("TOOL ROOM".equalsIgnoreCase(item.getPartFrom()));
            ui.setVO(item);
            AbstractMainUI.getInstance().showTab(ui);
        }
    }

    /**
     * Sortable cell value combining a required delivery date with extra delay days. Rows sort by
     * date first and then by days.
     */
    public static class RfqDeliveryDate implements Comparable {

        private Date deliveryDate;
        private Integer deliveryDays = 0;

        public RfqDeliveryDate(Date date, Integer days) {
            deliveryDate = date;
            deliveryDays = days;
        }

        public Date getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(Date deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public Integer getDeliveryDays() {
            return deliveryDays;
        }

        public void setDeliveryDays(Integer deliveryDays) {
            this.deliveryDays = deliveryDays;
        }

        @Override
        public String toString() {
            // Builds centred HTML with the date on the first line and the delay on the second; for
            // example, a delay of 3 gives "+ 3" followed by the translated word for days.
            return new StringBuilder().append("<html><center>").append(ClientUtil.getDateLocalString(getDeliveryDate())).
                    append("<br>").append("+ ").append(getDeliveryDays()).append(" ").
                    append(BB2Translator.getString("DeliveryDate.days")).toString();

        }

        @Override
        public int compareTo(Object arg0) {
            // The argument must be another RfqDeliveryDate; any other type fails this cast.
            // CompareToBuilder orders a null date or null day count before a non-null one.
            RfqDeliveryDate o = (RfqDeliveryDate) arg0;
            return new CompareToBuilder().append(getDeliveryDate(), o.getDeliveryDate()).append(getDeliveryDays(), o.getDeliveryDays()).toComparison();
        }
    }

    /**
     * Supplies the extra text for one row, keyed by the inherited description, comments and notes
     * keys. The node's user object must be a RequestForQuoteItemVO.
     */
    @Override
    public Map<String, String> getDescriptionForRow(BB2Node node) {
        RequestForQuoteItemVO itemVo = (RequestForQuoteItemVO) node.getUserObject();
        Map<String, String> result = new HashMap<String, String>();
        // The description entry is always present, even when the item's description is null.
        result.put(description, itemVo.getDescription());

        // Comments and private notes are added only when present, so their keys are missing from
        // the map for items without them.
        if (!ClientUtil.isNullObject(itemVo.getRfqItemComments())) {
            result.put(comments, itemVo.getRfqItemComments());
        }
        if (!ClientUtil.isNullObject(itemVo.getRfqItemPrivateNotes())) {
            result.put(notes, itemVo.getRfqItemPrivateNotes());
        }
        return result;
    }
}
