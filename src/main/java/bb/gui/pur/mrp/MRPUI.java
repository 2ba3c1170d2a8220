/*
 * Shows an MRP run as a vertical stack of panels, one per part. Each panel has a button that opens
 * the part, an MRPUIInventoryPane of the part's MRP result and a SingleMrpUIReceiversTab. setVO
 * starts a background thread that asks the server for each part's result in turn. Each finished
 * panel is handed to the event thread through invokeLater, so panels appear in part order while
 * the window stays responsive. The status line gives the number of parts asked for, which can
 * exceed the number shown when suppressing.
 */
package bb.gui.pur.mrp;

import bb.common.MrpItemResult;
import bb.common.MrpReportAgent;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartActionManager;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The result of an MRP run: one strip per part with its inventory, demand and what must be
 * ordered (MRPUIInventoryPane). The parts are worked out in the background and shown as they come.
 */
public class MRPUI extends ClientUI {

    /**
     * The suppress choice that shows only the parts that must be ordered.
     */
    private static final int ONLY_PARTS_TO_ORDER = 1;

    /**
     * Holds the part panels one under another inside the scroll pane; it is emptied at the start
     * of each setVO.
     */
    JPanel partsPane = new JPanel(new VerticalLayout());

    JLabel lbStatus = new JLabel();

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");

    public MRPUI() {
        setTitle(PurchasingUtil.getString("MRPUI.Title"));
        JPanel mainPane = new JPanel(new BorderLayout(0, 5));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(lbStatus, BorderLayout.NORTH);
        mainPane.add(new JScrollPane(partsPane), BorderLayout.CENTER);
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        ClientUtil.setupWindow(this);
    }

    /**
     * Works out the MRP line of each part with the criteria of the agent and adds its strip; with
     * suppress ONLY_PARTS_TO_ORDER the parts with nothing to order are left out.
     */
    public void setVO(Collection<PartPK> parts, final MrpReportAgent agent, final int suppress) {
        // Panels from an earlier call are removed before the new run starts.
        partsPane.removeAll();
        // The parts are copied, so the thread does not see later changes to the caller's
        // collection. Null counts as no parts, which only sets the status line.
        final List<PartPK> list = parts == null ? new ArrayList<PartPK>() : new ArrayList<PartPK>(parts);
        lbStatus.setText(PurchasingUtil.getString("MRPUI.Parts", String.valueOf(list.size())));
        Thread thread = new Thread() {
            public void run() {
                // Parts are processed one at a time in the collection's order, with one server
                // call each.
                for (int i = 0; i < list.size(); i++) {
                    final PartPK part = list.get(i);
                    try {
                        final MrpItemResult result = PurchasingServerActionManager.getInstance().getMrpItemResult(part,
                                agent);
                        // With ONLY_PARTS_TO_ORDER, a part is skipped when it has no result or its
                        // must-order amount is missing, zero or negative. For example, a
                        // must-order of 0 is skipped and 5 is shown. Any other suppress value
                        // shows every part.
                        if (suppress == ONLY_PARTS_TO_ORDER && (result == null || result.getMustOrder() == null
                                || result.getMustOrder().compareTo(BigDecimal.ZERO) <= 0)) {
                            continue;
                        }
                        // The receivers tab gets its data here, off the event thread, before the
                        // panel is built.
                        final SingleMrpUIReceiversTab receivers = new SingleMrpUIReceiversTab();
                        receivers.setUIByData(receivers.getTable(part.getPartNumber(), part.getPartType()));
                        // Swing components are changed only on the event thread, so the panel is
                        // added through invokeLater. part, result and receivers are final so the
                        // Runnable can use them.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                addPart(part, result, agent, receivers);
                            }
                        });
                    } catch (final ServerActionException e) {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                ClientUtil.showException(MRPUI.this, e);
                            }
                        });
                        // The first server error is shown once on the event thread and ends the
                        // run; the parts after it are never asked for.
                        return;
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Runs on the event thread and builds one part's panel: a title button that opens the part,
     * the inventory pane, and the receivers below, with a 10-pixel gap under each panel.
     */
    private void addPart(final PartPK part, MrpItemResult result, MrpReportAgent agent, SingleMrpUIReceiversTab receivers) {
        JPanel pane = new JPanel(new BorderLayout());
        JPanel titlePane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        BB2UIButton btnPart = new BB2UIButton(part.getPartNumber() + " " + part.getPartType());
        btnPart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PartActionManager.showPart(MRPUI.this, part);
            }
        });
        titlePane.add(btnPart);
        MRPUIInventoryPane inventoryPane = new MRPUIInventoryPane();
        inventoryPane.setVO(result, agent);
        pane.add(titlePane, BorderLayout.NORTH);
        pane.add(inventoryPane, BorderLayout.CENTER);
        pane.add(receivers, BorderLayout.SOUTH);
        pane.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        partsPane.add(pane);
        // A child was added to a panel that is already showing, so the layout and painting must be
        // redone for the new panel to appear.
        partsPane.revalidate();
        partsPane.repaint();
    }
}
