/*
 * Manufacturer table for a return item's part that can report the records of the rows the user
 * checked.
 */
package bb.gui.pur.rtv;

import bb.common.BB2Part;
import bb.common.ReturnToVendorItemVO;
import bb.gui.swing.MfgTable;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import twaver.Element;

/**
 * The manufacturers of a return to vendor item's part, each with a check box (all checked at
 * first); the checked ones go back with the item.
 */
public class RTVItemMfgTable extends MfgTable {

    /**
     * Shows the manufacturers of the item's part.
     */
    public void initData(BB2Part part, ReturnToVendorItemVO vo) {
        // The item itself is not used; the table shows the same data it would show for the part
        // alone.
        initData(part);
    }

    /**
     * The manufacturer records (PartManufacturerVO) of the checked rows, in table order.
     */
    public Set getCheckedData() {
        // Insertion order keeps the table order, a record reached twice is kept only once, and
        // rows without a user object are skipped.
        Set result = new LinkedHashSet();
        Iterator it = getAllCheckedElements().iterator();
        while (it.hasNext()) {
            Object o = ((Element) it.next()).getUserObject();
            if (o != null) {
                result.add(o);
            }
        }
        return result;
    }
}
