/*
 * Supplies the row type for a request-for-quote item list and an action manager that allows
 * neither add nor update. Opening a row reads its request for quote by number and shows it in an
 * RfqUI. Subclasses provide queryFromServer and getTotalCount.
 */
package bb.gui.pur.rfq;

import bb.common.RequestForQuoteItemListResult;
import bb.common.RequestForQuoteVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;

/**
 * Base list of request for quote items (rows are RequestForQuoteItemListResult); a row opens its
 * request for quote. Subclasses supply the query.
 */
public abstract class RfqItemListUI extends AbstractListUI {

    /**
     * Whether the items are of manufacturing requests for quote (read through the manufacturing
     * service).
     */
    private boolean mrfq = false;

    /**
     * The flag is fixed at construction and chooses the service used when a row is opened.
     */
    public RfqItemListUI(boolean mrfq) {
        super();
        this.mrfq = mrfq;
    }

    protected Class getVOClass() {
        return RequestForQuoteItemListResult.class;
    }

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
                // Rows of any other type open nothing.
                if (!(o instanceof RequestForQuoteItemListResult)) {
                    return null;
                }
                String rfqNumber = ((RequestForQuoteItemListResult) o).getRfqNumber();
                RequestForQuoteVO vo = mrfq ? ManServerActionManager.getInstance().getRequestForQuoteByRfqNumber(
                        rfqNumber) : PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(rfqNumber);
                // A request that no longer exists gives a no-data message over the list, and no
                // window opens.
                if (vo == null) {
                    CommonUI.showNoData(getListUI());
                    return null;
                }
                RfqUI ui = new RfqUI();
                ui.setVO(vo);
                return ui;
            }
        };
    }
}
