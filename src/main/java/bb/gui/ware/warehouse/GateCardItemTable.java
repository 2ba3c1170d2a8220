/*
 * Defines the columns of the gate card item grid by registering one attribute per property of
 * BB2Node rows, each with its header text and renderer. The editable flag decides whether
 * comments, check quantity, out quantity and original unit accept input. Item number, part ID,
 * type and outed quantity are always read-only, and the reference-document column is always
 * editable through BB2RefDocEditor.
 */
package bb.gui.ware.warehouse;

import bb.gui.base.BB2Node;
import bb.gui.swing.BB2RefDocEditor;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.BB2RefdocRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class GateCardItemTable extends HyperElementTable
{

    public GateCardItemTable(boolean editable)
    {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        ElementAttribute p1 = HyperElementTable
                .createClientProperty("bb2.pk.gateCardItemNumber", WorkOrderUtil
                        .getString("WorkOrderItemsTable.Item"), false, new LeftRenderer());
        attributes.add(p1);

        // One cell combines the row's partNumber, partType and partFrom, drawn by
        // BB2PartWithoutPARenderer.
        ElementAttribute p2 = HyperElementTable
                .createClientProperty(
                        "bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
                        WorkOrderUtil.getString("WorkOrderItemsTable.PartID"), false,
                        new BB2PartWithoutPARenderer());
        attributes.add(p2);

        ElementAttribute p3 = HyperElementTable.createClientProperty("bb2.partType", WorkOrderUtil
                .getString("WorkOrderItemsTable.Type"), false, new LeftRenderer());
        attributes.add(p3);

        ElementAttribute p5 = HyperElementTable
                .createClientProperty("bb2.gateCardItemComments", WareHouseUtil
                        .getString("GateCardItemTable.Comments"), editable);
        // This column takes the spare table width, giving long comments the most room.
        p5.setExtraWidthAssignable(true);
        attributes.add(p5);

        // Editable regardless of the constructor flag, using BB2RefDocEditor, which is named by
        // class, with BB2RefdocRenderer for display.
        ElementAttribute p6 = HyperElementTable
                .createClientProperty("bb2.refDoc2:refDocTwoes", WareHouseUtil
                        .getString("WorkOrderItemsTable.RefDoc"), true, null,
                        new BB2RefdocRenderer(), BB2RefDocEditor.class.getName());
        attributes.add(p6);

        ElementAttribute p7 = HyperElementTable.createClientProperty("bb2.outedQuantity", WareHouseUtil
                .getString("GateCardItemTable.OutedQty"), false, new RightRenderer());
        attributes.add(p7);

        ElementAttribute p8 = HyperElementTable.createClientProperty("bb2.checkQuantity",
                WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.CheckQty"), editable,
                new RightRenderer());
        attributes.add(p8);

        ElementAttribute p9 = HyperElementTable.createClientProperty("bb2.outQuantity",
                WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.OutQty"), editable,
                new RightRenderer());
        attributes.add(p9);

        ElementAttribute p10 = HyperElementTable.createClientProperty("bb2.originalUnit",
                WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.OriginalUnit"),
                editable, new RightRenderer());
        attributes.add(p10);

        // Table-level editing is switched on even when editable is false; the per-column flags
        // above decide which cells take input.
        setEditable(true);
        // Applies these columns to BB2Node elements, then initExtendColumn completes the column
        // setup.
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
    }
}
