/*
 * Abstract read-only list of purchase order totals per key, with TotalAmountInPOByRefDoc rows;
 * subclasses give the paging queries and getItemListUI, which the action manager calls when a
 * row's detail is opened.
 */
package bb.gui.pur.po;

import bb.common.TotalAmountInPOByRefDoc;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;

/**
 * Base list of purchase order amounts totalled by a key (project, related document or reference
 * document; rows are TotalAmountInPOByRefDoc). A row opens the purchase order items behind its
 * total. Subclasses supply the query and the item list.
 */
public abstract class TotalAmountInPOListUI extends AbstractListUI {

    public TotalAmountInPOListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return TotalAmountInPOByRefDoc.class;
    }

    /**
     * The list of the items behind the row's total.
     */
    protected abstract ClientUI getItemListUI(TotalAmountInPOByRefDoc row) throws ServerActionException;

    /**
     * Adding and updating are switched off, so opening a row's detail is the only action.
     */
    protected AbstractActionManager createActionManager() {
        return new AbstractActionManager(this) {
            protected ClientUI getAddUI() {
                return null;
            }

            protected boolean isAddable() {
                return false;
            }

            protected boolean isUpdateable() {
                return false;
            }

            protected ClientUI getDetailUI(Object o) throws ServerActionException {
                // Any other object yields no detail view rather than a cast failure.
                if (!(o instanceof TotalAmountInPOByRefDoc)) {
                    return null;
                }
                return getItemListUI((TotalAmountInPOByRefDoc) o);
            }
        };
    }
}
