/*
 * Shows a part's manufacturer rows in a read-only table that fills the tab inside a scroll pane.
 * The panel only holds the table. Whoever owns the tab feeds it through the table's
 * installTableData, which takes either a whole PartVO, from which it reads the manufacturers, or
 * anything the base table already accepts.
 */
package bb.gui.eng.part;

import bb.common.PartVO;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.renderer.MfrRenderer;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The manufacturers tab of the part window: manufacturer, its part number and revision, and the
 * one preferred for sales.
 */
public class PartUIManufacturerPane extends JPanel {

    ManufacturerTable table = new ManufacturerTable();

    public PartUIManufacturerPane() {
        super(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /**
     * The manufacturers (PartManufacturerVO) of a part; given the part, it shows the part's
     * manufacturers.
     */
    static class ManufacturerTable extends HyperElementTable {

        /**
         * Columns appear in list order: item, manufacturer ID, name, manufacturer part number,
         * revision, and the preferred-for-sales flag. All of them are registered for BB2Node
         * elements.
         */
        ManufacturerTable() {
            ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
            list.add(createClientProperty("bb2.pk.manufacturerItem", EngineeringUtil.getString("PartVendorTable.Item"), false, new CenteredRenderer()));
            list.add(createClientProperty("bb2.manufacturerId", EngineeringUtil.getString("PartUIManufacturerPane.MfrID"), false, new MfrRenderer()));
            list.add(createClientProperty("bb2.manufacturerName", EngineeringUtil.getString("PartManufacturerEditUI.MfrName"), false, true));
            list.add(createClientProperty("bb2.manufacturerPartNumber", EngineeringUtil.getString("PartManufacturerEditUI.MfrPart"), false));
            list.add(createClientProperty("bb2.manufacturerPartRev", EngineeringUtil.getString("PartUIManufacturerPane.MfrRev"), false, new CenteredRenderer()));
            list.add(createClientProperty("bb2.preferredSo", EngineeringUtil.getString("PartUIManufacturerPane.PreferredSO"), false, new BooleanRenderer()));
            // The whole table is read-only. The columns are registered only once the list is
            // complete, so that every column is included.
            setEditable(false);
            registerElementClassAttributes(BB2Node.class, list);
            initExtendColumn();
        }

        /**
         * A PartVO is unwrapped to its manufacturers collection, so callers can hand over the part
         * itself. Any other value, null included, goes to the base method unchanged.
         */
        public void installTableData(Object data) {
            if (data instanceof PartVO) {
                super.installTableData(((PartVO) data).getManufacturers());
            } else {
                super.installTableData(data);
            }
        }
    }
}
