/*
 * Passes the title to PrintPageEvents with all four of its boolean switches set to true;
 * everything else is inherited.
 */
package bb.gui.ware.picklist;

import bb.gui.print.PrintPageEvents;

/**
 * The page header of a sales order's pick list: the company's logo and address, the title with
 * the order's change order, on landscape pages.
 */
public class PickListForSOPageEvent extends PrintPageEvents {

    public PickListForSOPageEvent(String title) {
        super(title, true, true, true, true);
    }
}
