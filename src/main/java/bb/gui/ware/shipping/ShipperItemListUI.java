/*
 * Abstract list of shipper item rows: the base list class is told its rows are
 * ShipperItemListResult objects and gets a ShipperActionManager bound to this list for their
 * actions.
 */
package bb.gui.ware.shipping;

import bb.common.ShipperItemListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;

/**
 * A list of shipper items; a row opens its shipper. The rows come from the subclass's query.
 */
public abstract class ShipperItemListUI extends AbstractListUI {

    public ShipperItemListUI() {
        super();
    }

    protected Class getVOClass() {
        return ShipperItemListResult.class;
    }

    protected AbstractActionManager createActionManager() {
        return new ShipperActionManager(this);
    }
}
