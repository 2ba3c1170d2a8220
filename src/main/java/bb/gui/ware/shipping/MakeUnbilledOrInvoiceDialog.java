/*
 * Modal dialog that lets the user choose between invoicing a shipper and recording it as unbilled,
 * and carries out the choice when OK is pressed. Invoicing closes the dialog and opens the
 * make-invoice window in a tab. The unbilled path calls the accounting server, reports the new
 * number, and refreshes the client window the dialog was opened from.
 */
package bb.gui.ware.shipping;

import bb.common.ShipperVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

/**
 * Asks whether a shipper is invoiced now or first booked as unbilled (shipped but not invoiced),
 * and does the one chosen.
 */
public class MakeUnbilledOrInvoiceDialog extends JDialog {
    private JRadioButton rbInvoice = new JRadioButton(WareHouseUtil.getString("MakeUnbilledOrInvoiceDialog.MakeInvoice"), true);
    private JRadioButton rbUnbilled = new JRadioButton(WareHouseUtil.getString("MakeUnbilledOrInvoiceDialog.MakeUnbilled"));
    /**
     * okAction disposes the dialog itself, and does not do so when the server call fails, so the
     * dialog stays open for another try or for Cancel.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");
    private Component parent;
    private ShipperVO vo;

    public MakeUnbilledOrInvoiceDialog(Component parent, ShipperVO vo) {
        // The owner is the window that holds parent. vo has to be non-null because its shipper
        // number is read for the title below.
        super(ClientUtil.getWindowForComponent(parent));
        this.parent = parent;
        this.vo = vo;
        setModal(true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(WareHouseUtil.getString("MakeUnbilledOrInvoiceDialog.Title", vo.getShipperNumber()));
        ButtonGroup group = new ButtonGroup();
        group.add(rbInvoice);
        group.add(rbUnbilled);
        JPanel choicePane = new JPanel(new GridLayout(2, 1, 0, 5));
        choicePane.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        choicePane.add(rbInvoice);
        choicePane.add(rbUnbilled);
        getContentPane().add(choicePane, BorderLayout.CENTER);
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
        // Invoice is preselected, so pressing OK without changing anything takes the invoice path.
        if (rbInvoice.isSelected()) {
            // The dialog is disposed before the invoice window is built, and if getMakeInvoiceUI
            // returns null no tab opens.
            dispose();
            ClientUI ui = ShipperActionManager.getMakeInvoiceUI(parent, vo.getShipperNumber());
            if (ui != null) {
                AbstractMainUI.getInstance().showTab(ui);
            }
            return;
        }
        try {
            // An invoice agent built from the shipper is sent to the server, and the number it
            // returns is shown in the message below.
            String number = AccountingServerActionManager.getInstance().makeUnbilledWithShipperItems(ShipperActionManager.createInvoiceAgent(vo));
            CommonUI.showMessage(this, WareHouseUtil.getString("MakeUnbilledOrInvoiceDialog.UnbilledMade", number));
            dispose();
            // The refresh targets the client window that contains parent, and nothing is refreshed
            // if parent is not inside one.
            ClientUI ui = ClientUtil.getClientUIForComponent(parent);
            if (ui != null) {
                ui.refreshUI();
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }
}
