/*
 * Base of the proforma receiver lists. The rows are PrReceiverListResult objects, and the action
 * manager opens, edits or deletes a receiver by the receiver number taken from the chosen row.
 * Adding is not offered, since getAddUI returns null and isAddable returns false. Subclasses
 * supply the query.
 */
package bb.gui.ware.pr;

import bb.common.PrReceiverListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.PurchasingServerActionManager;

/**
 * A list of proforma receivers; a row opens the receiver, which can be edited or deleted from
 * here. The rows come from the subclass's query.
 */
public abstract class PRListUI extends AbstractListUI {

    public PRListUI() {
        super();
    }

    /**
     * Must match the row type, since every action below casts its row to PrReceiverListResult.
     */
    protected Class getVOClass() {
        return PrReceiverListResult.class;
    }

    protected AbstractActionManager createActionManager() {
        return new AbstractActionManager(this) {
            protected ClientUI getAddUI() {
                return null;
            }

            protected boolean isAddable() {
                return false;
            }

            protected boolean isDeletable() {
                return true;
            }

            protected ClientUI getDetailUI(Object vo) throws ServerActionException {
                return PRActionManager.createPRDetailUI(getListUI(), ((PrReceiverListResult) vo).getPrNumber());
            }

            protected ClientUI getEditUI(Object vo) throws ServerActionException {
                return PRActionManager.createUpdateUI(getListUI(), ((PrReceiverListResult) vo).getPrNumber());
            }

            // Deletes on the server by receiver number; a failure reaches the caller as
            // ServerActionException.
            protected void deleteVO(Object vo) throws ServerActionException {
                PurchasingServerActionManager.getInstance().deletePfReceiver(((PrReceiverListResult) vo).getPrNumber());
            }
        };
    }
}
