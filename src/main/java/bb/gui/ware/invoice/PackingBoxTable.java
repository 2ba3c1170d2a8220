/*
 * Shows packing boxes in a table and totals their weights. The constructor builds one column per
 * client property of the row node. It registers the columns for BB2Node, which is also the class
 * of the row elements. The two getters then walk every row object, which must be a PackingBoxVO,
 * and add up the weights.
 */
package bb.gui.ware.invoice;

import bb.common.PackingBoxVO;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The packing boxes of a proforma shipper: box number, dimension, net and gross weight with their
 * unit, and status; it also adds up the weights.
 */
public class PackingBoxTable extends HyperElementTable {

    /**
     * @param print true for a printout, which leaves out the status
     */
    public PackingBoxTable(boolean print) {
        // Columns appear in the order they are added. Status is added last and only when not
        // printing, so a printout has five columns and the screen has six.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.packingBoxNumber", WareHouseUtil.getString("PackingBoxTable.PackingBox"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.dimension", WareHouseUtil.getString("PackingBoxTable.Dimension"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.netWeight", WareHouseUtil.getString("PackingBoxTable.NetWeight"), false,
                new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.grossWeight", WareHouseUtil.getString("PackingBoxTable.GrossWeight"), false,
                new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.weightUnit", WareHouseUtil.getString("PackingBoxTable.WeightUnit"), false,
                new CenteredRenderer()));
        if (!print) {
            attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("PackingBoxTable.Status"), false,
                    new StatusRenderer()));
        }
        // The attributes are registered for BB2Node, the same class that is then set as the row
        // element class.
        registerElementClassAttributes(BB2Node.class, attributes);
        setElementClass(BB2Node.class);
        initExtendColumn();
    }

    /**
     * The net weights of all boxes added up.
     */
    public BigDecimal getNetWeight() {
        BigDecimal total = BigDecimal.ZERO;
        // An empty table gives zero. Boxes with no net weight are skipped, so weights 2.5, null
        // and 1.5 give 4.0. Units are not compared, so values in different units are added as
        // plain numbers.
        for (Object o : getAllObject()) {
            // Each row object is cast to PackingBoxVO, so any other row type throws a
            // ClassCastException.
            BigDecimal weight = ((PackingBoxVO) o).getNetWeight();
            if (weight != null) {
                total = total.add(weight);
            }
        }
        return total;
    }

    /**
     * The gross weights of all boxes added up.
     */
    public BigDecimal getGrossWeight() {
        BigDecimal total = BigDecimal.ZERO;
        // Gross weights follow the same rule: nulls are skipped, and an empty table gives zero.
        for (Object o : getAllObject()) {
            BigDecimal weight = ((PackingBoxVO) o).getGrossWeight();
            if (weight != null) {
                total = total.add(weight);
            }
        }
        return total;
    }
}
