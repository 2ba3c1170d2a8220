/*
 * A modal dialog that gathers two yes/no choices and passes them, with the parent's shipper, to
 * the server's finish call. The first check box starts selected and the second starts clear. Only
 * the OK button gets a listener here. On success the dialog closes, the parent refreshes and a
 * confirmation appears; on a server error the dialog stays open so the user can change the choices
 * or cancel.
 */
package bb.gui.ware.invoice;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Closes a proforma shipper and ships it: asks whether the items with nothing packed are dropped
 * and whether it ships without its box information, then makes the shippers (one per sales order),
 * whose numbers its items then show.
 */
public class FinishedPFOptionDialog extends JDialog {
    /**
     * Selected by default, so unless the user clears it the finish call receives true for dropping
     * the items with nothing packed.
     */
    private JCheckBox cbDeleteZero = new JCheckBox(WareHouseUtil.getString("FinishedPFOptionDialog.DeleteZeroItems"), true);
    private JCheckBox cbWithoutBoxInfo = new JCheckBox(WareHouseUtil.getString("FinishedPFOptionDialog.WithoutBoxInfo"));
    /**
     * The OK button does not close the dialog by itself here; okAction disposes it, and only after
     * the server call succeeds.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");
    private ProformaShipperUI parent;

    public FinishedPFOptionDialog(ProformaShipperUI parent) {
        super(ClientUtil.getWindowForComponent(parent));
        this.parent = parent;
        setModal(true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(WareHouseUtil.getString("FinishedPFOptionDialog.Title"));
        JPanel pane = new JPanel(new GridLayout(2, 1, 0, 5));
        pane.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        pane.add(cbDeleteZero);
        pane.add(cbWithoutBoxInfo);
        getContentPane().add(pane, BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okAction();
            }
        });
        pack();
        ClientUtil.setupWindow(this);
        setLocationRelativeTo(parent);
    }

    private void okAction() {
        try {
            // parent.vo is read when OK is clicked, so it is the shipper the parent shows at that
            // moment; the flags go in the order delete-zero, then without-box-info.
            WarehouseServerActionManager.getInstance().finishProformaShipper(parent.vo, cbDeleteZero.isSelected(),
                    cbWithoutBoxInfo.isSelected());
            // Disposing first removes the modal dialog before the parent refreshes and the message
            // shows; if the server call throws, none of these three steps run.
            dispose();
            parent.refreshUI();
            CommonUI.showMessage(parent, WareHouseUtil.getString("FinishedPFOptionDialog.Finished"));
        } catch (ServerActionException e) {
            // The error is shown over this dialog, which stays open for another try.
            ClientUtil.showException(this, e);
        }
    }
}
