/*
 * An abstract list screen whose rows are PartWithExcessiveInventoryAllowanceListResult objects; it
 * passes false to the AbstractListUI constructor.
 */
package bb.gui.ware.inventory;

import bb.common.PartWithExcessiveInventoryAllowanceListResult;
import bb.gui.base.AbstractListUI;

public abstract class PartWithExcessiveInventoryAllowanceListUI extends AbstractListUI {

    public PartWithExcessiveInventoryAllowanceListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return PartWithExcessiveInventoryAllowanceListResult.class;
    }


}
