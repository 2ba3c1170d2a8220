/*
 * Shows the items of a proforma invoice as a table of BB2Node rows whose user objects are
 * ProformaInvoiceItemVO. The constructor registers one column per item property, each with its
 * renderer. getDescriptionForRow supplies the extra text for each row, and the two nested
 * renderers open detail tabs when their cells are activated. prepareRenderer flags items whose
 * ship-to differs from the shipToId set by the owning screen.
 */
package bb.gui.ware.invoice;

import bb.common.ProformaInvoiceItemVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperElementWithDescriptionTable;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.CustomRenderer;
import bb.gui.swing.renderer.InvoiceRenderer;
import bb.gui.swing.renderer.SORenderer;
import bb.gui.swing.renderer.ShipperRenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

public class ProformaInvoiceItemsTable extends HyperElementWithDescriptionTable {
    /**
     * Ship-to of the proforma as a whole, set from outside; while it is null no row is
     * highlighted.
     */
    private String shipToId;

    public ProformaInvoiceItemsTable() {
        // Attribute order here is column order, so the ship-to entry must stay fourth to match the
        // index 3 checked in prepareRenderer.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pfInvoiceItemNumber", WareHouseUtil.getString("InvoiceUIItemTable.ID"),
                false, new PfItemDetailRenderer()));
        // Unlike the other keys this one has no bb2. prefix; the same "PB" key is passed to
        // addInitDataBoxListener at the end of the constructor.
        attributes.add(HyperElementTable.createClientProperty("PB", WareHouseUtil.getString("InvoiceUIItemTable.BoxID"), false,
                new PfPBRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.customerId", WareHouseUtil.getString("InvoiceUIItemTable.CustomerID"),
                false, new CVAddressRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.shipTo", WareHouseUtil.getString("InvoiceUIItemTable.ShipTo"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.salesOrderNumber", WareHouseUtil.getString("InvoiceUIItemTable.SO"),
                false, new SORenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.salesOrderItem", WareHouseUtil.getString("InvoiceUIItemTable.SOItem"),
                false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.shipperNumber", SalesUtil.getString("ShipperTable.Shipper"), false,
                new ShipperRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ar", WareHouseUtil.getString("InvoiceUIItemTable.Invoice"), false,
                new InvoiceRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.purchaseOrderNumber", WareHouseUtil.getString("InvoiceUIItemTable.CustPO"), false,
                new CenteredRenderer()));
        // This column's value is a bb.common.BB2Part built from partNumber, partType and partFrom
        // rather than a single property.
        attributes
                .add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
                        WareHouseUtil.getString("InvoiceUIItemTable.Part"), false,
                        new BB2PartWithoutPARenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.qtyShipped", WareHouseUtil.getString("InvoiceUIItemTable.QtyShipped"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil.getString("InvoiceUIItemTable.Unit"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", WareHouseUtil.getString("InvoicePrintGenerator.ListPrice"),
                false, new PriceControlledDecimalRenderer()));
        // Discount and tax rate are given no renderer argument, unlike the other columns.
        attributes.add(HyperElementTable.createClientProperty("bb2.discount", WareHouseUtil.getString("ProformaInvoiceItemsTable.Disc"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.taxRate", WareHouseUtil.getString("ProformaInvoiceItemsTable.Tax"), false));
        attributes
                .add(HyperElementTable.createClientProperty("bb2.arNet", WareHouseUtil.getString("ProformaInvoiceItemsTable.ExtendPrice"), false,
                        new PriceControlledDecimalRenderer()));
        // Manufacturer and MPN are combined into one MfgAndMpn value through its two-String
        // constructor and shown with a text area renderer.
        attributes
                .add(HyperElementTable
                        .createClientProperty(
                                "bb2.Object:bb.gui.base.MfgAndMpn(java.lang.String,java.lang.String):mfg+mpn",
                                SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"), false,
                                new twaver.table.renderer.TextAreaRenderer(),true,false,true));
        // All columns are registered for BB2Node rows before the extension column, editing and the
        // PB listener are set up.
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
        setEditable(true);
        addInitDataBoxListener("PB", WareHouseUtil.getString("InvoiceUIItemTable.PackingBox"), false);
    }

    @Override
    public Map<String, String> getDescriptionForRow(BB2Node node) {
        // Each row must carry a ProformaInvoiceItemVO; any other user object fails this cast.
        ProformaInvoiceItemVO itemVo = (ProformaInvoiceItemVO) node.getUserObject();
        Map<String, String> result = new HashMap<String, String>();
        // The description entry is always put, even when its value is null; comments, private
        // notes and serials are added only when ClientUtil.isNullObject is false for them.
        result.put(description, itemVo.getDescription());
        if (!ClientUtil.isNullObject(itemVo.getItemComments()))
            result.put(comments, itemVo.getItemComments());
        if (!ClientUtil.isNullObject(itemVo.getItemPrivateNotes()))
            result.put(notes, itemVo.getItemPrivateNotes());
        if (!ClientUtil.isNullObject(itemVo.getSerial()))
            result.put(serials, itemVo.getSerial());
        return result;
    }

    public static class PfItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {
        /**
         * The activated value is cast to the item VO and shown in a new InvoiceItemUI tab of the
         * main window.
         */
        public void actionPerformed(Component parent, Object value) {
            ProformaInvoiceItemVO item = (ProformaInvoiceItemVO) value;
            InvoiceItemUI ui = new InvoiceItemUI();
            ui.setVO(item);
            AbstractMainUI.getInstance().showTab(ui);
        }
    }

    public static class PfPBRenderer extends CenteredHyperRenderer implements CustomRenderer {
        /**
         * Backs the PB column: opens a PackingBoxForPart tab for the activated item.
         */
        public void actionPerformed(Component parent, Object value) {
            ProformaInvoiceItemVO itemVo = (ProformaInvoiceItemVO) value;
            PackingBoxForPart ui = new PackingBoxForPart();
            ui.setVO(itemVo);
            AbstractMainUI.getInstance().showTab(ui);
        }
    }

    /**
     * Adjusts each cell after the superclass prepares it; column 3 is the index of the ship-to
     * column as registered in the constructor, so reordering the attributes changes which column
     * this tests.
     */
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        Component component = super.prepareRenderer(renderer, row, col);
        ProformaInvoiceItemVO vo = (ProformaInvoiceItemVO) getElementByRowIndex(row).getUserObject();
        // highlight the ship-to column when the item's ship-to differs from the proforma's
        if (col == 3) {
            // Highlights only when both ship-tos are known and differ ignoring case, e.g. item
            // "ST2" against proforma "st1" turns yellow, while "ST1" against "st1" stays plain.
            if (vo.getShipTo() != null && shipToId != null && !vo.getShipTo().equalsIgnoreCase(shipToId)) {
                component.setBackground(Color.yellow);
                ((JLabel) component).setToolTipText(WareHouseUtil.getString("ProformaInvoiceItemsTable.TheItemsShipToisnotsameasthePFsShipTo"));
            }
        }
        return component;
    }

    public String getShipToId() {
        return shipToId;
    }

    /**
     * Changing this affects only cells rendered afterwards, since the highlight is decided in
     * prepareRenderer.
     */
    public void setShipToId(String shipToId) {
        this.shipToId = shipToId;
    }
}
