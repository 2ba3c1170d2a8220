/*
 * Window that turns a prepared packing box agent into a proforma receiver. The constructor stores
 * the agent, builds the layout and then runs the common window setup. The only action is the add
 * button, whose listener calls addPfReceiver. That method sends the agent to the server, disables
 * the button on success and opens the new receiver's detail view as a tab.
 */
package bb.gui.ware.pr;

import bb.common.ProformaReceiverPackingBoxAgent;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shown after a proforma invoice's exchange data was read for a vendor: the packing boxes the
 * server prepared from it wait here until the user makes the proforma receiver of them, which then
 * opens in its detail window.
 */
public class ProformaReceiverAgentUI extends ClientUI {
    /**
     * Passed in by the caller and sent unchanged to the server in addPfReceiver.
     */
    private ProformaReceiverPackingBoxAgent agent;
    /**
     * The standard buttons come from the factory spec "help|close"; init places the add button in
     * its left part.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
    private BB2UIButton btnAdd = new BB2UIButton(WareHouseUtil.getString("ProformaReceiverAgentUI.2AddProformaReceiver"));

    public ProformaReceiverAgentUI(ProformaReceiverPackingBoxAgent agent) {
        this.agent = agent;
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(WareHouseUtil.getString("ProformaReceiverAgentUI.AddProformaReceiver"));
        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPane.add(new JLabel(WareHouseUtil.getString("ProformaReceiverAgentUI.PackingBoxesReady")), BorderLayout.NORTH);
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getLeftButtonPane().add(btnAdd);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addPfReceiver();
            }
        });
    }

    /**
     * Makes the proforma receiver on the server and shows it; the button is turned off once it is
     * made, so the same boxes are not received twice.
     */
    private void addPfReceiver() {
        try {
            String prNumber = PurchasingServerActionManager.getInstance().addPfReceiver(agent);
            // Disabled only after the server call has returned a number; if the call throws, the
            // button stays enabled so the user can try again.
            btnAdd.setEnabled(false);
            ClientUI ui = PRActionManager.createPRDetailUI(this, prNumber);
            // When createPRDetailUI returns null, the receiver already exists on the server but no
            // tab opens.
            if (ui != null) {
                AbstractMainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException e) {
            // Server errors are shown against this window and nothing else changes.
            ClientUtil.showException(this, e);
        }
    }
}
