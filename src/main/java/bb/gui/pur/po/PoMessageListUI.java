/*
 * Lists purchase order messages with add and update turned off, where opening a row loads the full
 * message from the server. The header title and row type are fixed here. The query and count are
 * left abstract, so the static factory fills them with a status and vendor filter, and other code
 * can subclass for other sources.
 */
package bb.gui.pur.po;

import bb.common.PoMessageListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;

import java.util.Collection;

/**
 * Base list of the messages exchanged with vendors about purchase orders (rows are
 * PoMessageListResult); a row opens its message. Subclasses supply the query.
 */
public abstract class PoMessageListUI extends AbstractListUI {

    /**
     * The messages waiting for the vendor's answer.
     */
    public static final String[] WAITING_STATUS = new String[] { "NEW" };

    /**
     * The messages the vendor answered, waiting for the buyer.
     */
    public static final String[] PENDING_STATUS = new String[] { "PENDING", "VENDOR APPROVED" };

    public PoMessageListUI() {
        super(false);
    }

    /**
     * This list is read-only: getAddUI gives nothing, and both adding and updating are refused.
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

            // Rows that are not PoMessageListResult open nothing. For the rest, the full message
            // is fetched by its number each time a row is opened.
            protected ClientUI getDetailUI(Object o) throws ServerActionException {
                if (!(o instanceof PoMessageListResult)) {
                    return null;
                }
                // The detail view is tied to this list through getListUI().
                POMessageUI ui = new POMessageUI(getListUI());
                ui.setVO(PurchasingServerActionManager.getInstance().getPoMessage(
                        ((PoMessageListResult) o).getPoMessageNumber()));
                return ui;
            }
        };
    }

    protected Class getVOClass() {
        return PoMessageListResult.class;
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("PoMessageListUI.POMessages");
    }

    /**
     * A list of the messages in the statuses given (all for none) of vendors whose id starts with
     * vendorId (all for an empty one).
     */
    public static PoMessageListUI create(final String[] status, final String vendorId) {
        // The anonymous subclass captures status and vendorId. Query and count use the same pair,
        // so the pager's total matches the pages.
        return new PoMessageListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPoMessagesByStatusAndID(status, vendorId,
                        firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPoMessageCountByStatusAndID(status, vendorId);
            }
        };
    }
}
