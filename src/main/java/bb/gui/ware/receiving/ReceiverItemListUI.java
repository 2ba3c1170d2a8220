/*
 * Lists purchase order receiver items and opens the receiver behind a row. Rows are
 * POReceiverItemListResult objects. The action manager's detail view is the receiver that
 * ReceiverActionManager builds from the row's receiver number.
 */
package bb.gui.ware.receiving;

import bb.common.POReceiverItemListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DefaultActionManager;

/**
 * A list of purchase order receiver items; a row opens its receiver. The rows come from the
 * subclass's query.
 */
public abstract class ReceiverItemListUI extends AbstractListUI {

    public ReceiverItemListUI(boolean needQuickSearch) {
        super(needQuickSearch);
    }

    protected Class getVOClass() {
        return POReceiverItemListResult.class;
    }

    protected AbstractActionManager createActionManager() {
        return new DefaultActionManager(this) {
            protected ClientUI getDetailUI(Object vo) {
                // A row of any other type gets no detail window: null is returned instead of a
                // receiver.
                if (!(vo instanceof POReceiverItemListResult)) {
                    return null;
                }
                return ReceiverActionManager.createReceiver(getListUI(), ((POReceiverItemListResult) vo).getReceiverNumber());
            }

            protected boolean hasDetailUI() {
                return true;
            }
        };
    }
}
