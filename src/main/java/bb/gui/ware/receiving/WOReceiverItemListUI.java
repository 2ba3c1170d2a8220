/*
 * Abstract list window whose rows are WOReceiverDetail objects. A subclass supplies the query that
 * fills it, and getVOClass tells the base list what type the rows are.
 */
package bb.gui.ware.receiving;

import bb.common.WOReceiverDetail;
import bb.gui.base.AbstractListUI;

/**
 * A list of work order receipts (the parts a work order item made); the rows come from the
 * subclass's query.
 */
public abstract class WOReceiverItemListUI extends AbstractListUI {

    public WOReceiverItemListUI() {
        super();
    }

    protected Class getVOClass() {
        return WOReceiverDetail.class;
    }
}
