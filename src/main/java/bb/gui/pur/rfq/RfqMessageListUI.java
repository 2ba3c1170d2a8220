/*
 * Shows vendor messages about requests for quote in a list with Accept and Refuse buttons. Both
 * buttons act on exactly one selected row. They take the RfqMessageListResult from that row's
 * data, confirm with the user, send the answer to the purchasing service and reload the list.
 * Opening a row shows its request for quote. create builds a concrete list whose count and page
 * queries use the same status and vendor filter.
 */
package bb.gui.pur.rfq;

import bb.common.RequestForQuoteVO;
import bb.common.RfqMessageListResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIOperationButton;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Base list of the messages exchanged with vendors about requests for quote (rows are
 * RfqMessageListResult): a row opens its request for quote, and the buyer accepts or refuses the
 * vendor's answer of the selected message. Subclasses supply the query.
 */
public abstract class RfqMessageListUI extends AbstractListUI {

    /**
     * The messages waiting for the vendor's answer.
     */
    public static final String[] WAITING_STATUS = new String[] { "NEW" };

    /**
     * The messages the vendor answered, waiting for the buyer.
     */
    public static final String[] PENDING_STATUS = new String[] { "PENDING", "VENDOR APPROVED" };

    public RfqMessageListUI() {
        // The buttons are built in this constructor, so every subclass and every list from create
        // has them.
        super(false);
        ListUIOperationButton btnAccept = new ListUIOperationButton(PurchasingUtil.getString("RfqMessageListUI.Accept"));
        btnAccept.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                answer(true);
            }
        });
        ListUIOperationButton btnRefuse = new ListUIOperationButton(PurchasingUtil.getString("RfqMessageListUI.Refuse"));
        btnRefuse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                answer(false);
            }
        });
        // Both buttons are registered as relation buttons on the operation pane.
        getOperationPane().addRelationButton(btnAccept);
        getOperationPane().addRelationButton(btnRefuse);
    }

    protected Class getVOClass() {
        return RfqMessageListResult.class;
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("RfqMessageListUI.RFQMessages");
    }

    /**
     * Accepts (updating the request for quote with the vendor's answer) or refuses (optionally
     * sending it again) the selected message, then loads the list again.
     */
    private void answer(boolean accept) {
        List selected = getTable().getSelectedRowData();
        // No selection, or more than one selected row, gets a message and sends nothing.
        if (selected == null || selected.size() != 1) {
            CommonUI.showMessage(this, PurchasingUtil.getString("RfqMessageListUI.SelectOneMessage"));
            return;
        }
        List row = (List) selected.get(0);
        // Each selected row is a list of values whose last element is the message result itself.
        RfqMessageListResult message = (RfqMessageListResult) row.get(row.size() - 1);
        try {
            if (accept) {
                // Declining the confirmation sends nothing and skips the reload.
                if (!CommonUI.showYesNoConfirm(this, PurchasingUtil.getString("RfqMessageListUI.SureToAccept"))) {
                    return;
                }
                // Acceptance is sent with an empty string, an empty Hashtable and true as its
                // further arguments.
                PurchasingServerActionManager.getInstance().acceptRfqMessage(message.getRfqMessageNumber(), "",
                        new Hashtable(), true);
            } else {
                int answer = CommonUI.showWarningConfirm(this,
                        PurchasingUtil.getString("RfqMessageListUI.RefuseAndSendAgain"), JOptionPane.YES_NO_CANCEL_OPTION);
                // Yes refuses and sends again, and No refuses only; Cancel or closing the dialog
                // returns without a server call.
                if (answer != JOptionPane.YES_OPTION && answer != JOptionPane.NO_OPTION) {
                    return;
                }
                // The fourth argument is true only for Yes; the last one is always false.
                PurchasingServerActionManager.getInstance().refuseRfqMessage(message.getRfqMessageNumber(), "",
                        new Hashtable(), answer == JOptionPane.YES_OPTION, false);
            }
            // The reload runs only after the server call returned normally; on a
            // ServerActionException the error is shown and the list stays as it was.
            refresh();
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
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
                if (!(o instanceof RfqMessageListResult)) {
                    return null;
                }
                // Reads through the purchasing service only, whatever the request number.
                RequestForQuoteVO vo = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(
                        ((RfqMessageListResult) o).getRfqNumber());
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

    /**
     * A list of the messages in the statuses given (all for none) of vendors whose id starts with
     * vendorId (all for an empty one).
     */
    public static RfqMessageListUI create(final String[] status, final String vendorId) {
        // status and vendorId are final so the anonymous list can use them in both queries, which
        // keeps the count and the pages on the same filter.
        return new RfqMessageListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findRfqMessagesByStatusAndID(status, vendorId,
                        firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getRfqMessageCountByStatusAndID(status, vendorId);
            }
        };
    }
}
