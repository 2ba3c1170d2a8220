/*
 * Keeps one shared overlay panel that floats a message strip over the top edge of the window part
 * now shown, and builds the engineering sharing strip and its text. setClientUI puts the part's
 * message component into the panel and hooks a component listener onto the part, so resizes, moves
 * and shows of the part re-run relocate. relocate converts the part's corner into the panel's
 * parent's coordinates, so the panel must already sit in a container.
 * getEngineeringSharingMessageForOrder turns an order's items into "part number,part type" keys,
 * matches them against the not-reviewed rows of esi_log, and returns a translated message naming
 * the matches. getEngineeringSharingMessageComponent wraps such text in a strip whose close button
 * hides the shared instance.
 */
package bb.gui.base;

import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The strip the main window lays over the top of the tab shown when that window part has a message
 * for the user (ClientUI.getMessageComponennt), e.g. that parts of the order were changed by an
 * engineering sharing import not yet reviewed. One instance sits in the main window's layered pane.
 */
public class MessageGlassPane extends JPanel {

    /**
     * The one shared panel, created lazily by getInstance; every strip's close button hides this
     * instance.
     */
    private static MessageGlassPane instance = null;

    /**
     * The part whose message is shown and whose component events move the panel; null when none.
     */
    private ClientUI clientUI = null;

    /**
     * Kept in a field so the same listener object can be removed from the previous part in
     * setClientUI; moving, resizing or showing the part re-lays the strip, and hiding the part
     * hides it.
     */
    private ComponentAdapter followListener = new ComponentAdapter() {
        public void componentResized(ComponentEvent e) {
            relocate();
        }

        public void componentMoved(ComponentEvent e) {
            relocate();
        }

        public void componentShown(ComponentEvent e) {
            relocate();
        }

        public void componentHidden(ComponentEvent e) {
            setVisible(false);
        }
    };

    /**
     * Non-opaque, so only the message component paints, and hidden until relocate finds a part and
     * a message.
     */
    private MessageGlassPane() {
        super(new BorderLayout());
        setOpaque(false);
        setVisible(false);
    }

    /**
     * synchronized so two first callers cannot each create a panel.
     */
    public static synchronized MessageGlassPane getInstance() {
        if (instance == null) {
            instance = new MessageGlassPane();
        }
        return instance;
    }

    /**
     * Shows the message of the window part now shown (none for null or a part without message).
     */
    public void setClientUI(ClientUI ui) {
        // Detach from the previous part first, otherwise its moves would keep repositioning the
        // strip for the new part.
        if (clientUI != null) {
            clientUI.removeComponentListener(followListener);
        }
        clientUI = ui;
        // The old message is always removed, even when the new part has none, so a stale strip
        // cannot come back.
        removeAll();
        JComponent message = ui == null ? null : ui.getMessageComponennt();
        if (message == null) {
            setVisible(false);
            return;
        }
        add(message, BorderLayout.CENTER);
        // The listener is added only when there is a message, so a part without one keeps no
        // listener.
        ui.addComponentListener(followListener);
        // Positioning is deferred to the event queue, so it runs after the events already queued
        // rather than inside this call.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                relocate();
            }
        });
    }

    /**
     * Lays the strip over the top of the window part, as wide as the part.
     */
    private void relocate() {
        // Hide when anything needed is missing: no part, panel not yet in a container, part not on
        // screen, or no message added.
        if (clientUI == null || getParent() == null || !clientUI.isShowing() || getComponentCount() == 0) {
            setVisible(false);
            return;
        }
        // The part's top-left corner in the parent's coordinates, e.g. a part at (0,0) inside a
        // tab offset by (10,40) in the parent gives (10,40).
        Point p = SwingUtilities.convertPoint(clientUI, 0, 0, getParent());
        // Width follows the part and height is the message's preferred height, so the strip covers
        // only the top band.
        setBounds(p.x, p.y, clientUI.getWidth(), getPreferredSize().height);
        setVisible(true);
        // Revalidate and repaint because the bounds and the child may both have changed.
        revalidate();
        repaint();
    }

    /**
     * The strip showing an engineering sharing message about the record vo, with a button that
     * hides it.
     */
    public static JComponent getEngineeringSharingMessageComponent(String message, Object vo) {
        JPanel pane = new JPanel(new BorderLayout(5, 0));
        pane.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
        pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(3, 5, 3, 5)));
        // Stores the record under the client property key "vo", so it travels with the strip.
        pane.putClientProperty("vo", vo);
        JLabel label = new JLabel(message, UIManager.getIcon("OptionPane.warningIcon"), JLabel.LEFT);
        // The tooltip repeats the text, so a message cut off by the strip's width can still be
        // read.
        label.setToolTipText(message);
        pane.add(label, BorderLayout.CENTER);
        JButton btnClose = new JButton("x");
        btnClose.setToolTipText(BB2Translator.getString("MessageGlassPane.Close"));
        // Drawn as a bare "x": no border, no fill, no focus, hand cursor.
        btnClose.setBorderPainted(false);
        btnClose.setContentAreaFilled(false);
        btnClose.setFocusable(false);
        btnClose.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        btnClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Hides the shared panel rather than this strip; the next setClientUI with a
                // message shows it again.
                getInstance().setVisible(false);
            }
        });
        pane.add(btnClose, BorderLayout.EAST);
        return pane;
    }

    /**
     * The message naming the parts of the order that an engineering sharing import changed and
     * nobody has reviewed yet; null when there are none.
     */
    public static String getEngineeringSharingMessageForOrder(Object order, ClientUI ui) {
        if (order == null) {
            return null;
        }
        // LinkedHashSet keeps item order and drops repeated keys, so each part is named once, in
        // order of first appearance.
        Set<String> orderParts = new LinkedHashSet<String>();
        Collection items = null;
        // Only these four order types are recognised; any other object leaves items null and the
        // result is null.
        if (order instanceof SalesOrderVO) {
            items = ((SalesOrderVO) order).getSalesOrderItems();
        } else if (order instanceof PurchaseOrderVO) {
            items = ((PurchaseOrderVO) order).getPurchaseOrderItem();
        } else if (order instanceof QuoteVO) {
            items = ((QuoteVO) order).getQuoteItems();
        } else if (order instanceof WorkOrderVO) {
            items = ((WorkOrderVO) order).getWorkOrderItem();
        }
        if (items == null || items.isEmpty()) {
            return null;
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            // pn holds the part number and pa the part type; together they form the key matched
            // against the log rows.
            String pn = null;
            String pa = null;
            if (item instanceof SalesOrderItemVO) {
                pn = ((SalesOrderItemVO) item).getPartNumber();
                pa = ((SalesOrderItemVO) item).getPartType();
            } else if (item instanceof PurchaseOrderItemVO) {
                pn = ((PurchaseOrderItemVO) item).getPartNumber();
                pa = ((PurchaseOrderItemVO) item).getPartType();
            } else if (item instanceof QuoteItemVO) {
                pn = ((QuoteItemVO) item).getPartNumber();
                pa = ((QuoteItemVO) item).getPartType();
            } else if (item instanceof WorkOrderItemVO) {
                pn = ((WorkOrderItemVO) item).getPartNumber();
                pa = ((WorkOrderItemVO) item).getPartType();
            }
            // Items without a part number are skipped; a missing type becomes empty, e.g. part
            // "A100" with a null type gives key "A100,".
            if (pn != null && pn.length() > 0) {
                orderParts.add(pn + "," + (pa == null ? "" : pa));
            }
        }
        // No usable keys means no server query at all.
        if (orderParts.isEmpty()) {
            return null;
        }
        try {
            // Reads every distinct part number and type pair still marked NOT REVIEWED, rows 0 to
            // Integer.MAX_VALUE, and matches them here instead of filtering by the order's parts
            // in SQL.
            String sql = " select distinct esi_log.pn as pn, esi_log.pa as pa from esi_log where esi_log.status = :STATUS ";
            HashMap parameters = new HashMap();
            parameters.put("STATUS", "NOT REVIEWED");
            Collection<Map> results = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, parameters, 0,
                    Integer.MAX_VALUE);
            if (results == null || results.isEmpty()) {
                return null;
            }
            Set<String> imported = new LinkedHashSet<String>();
            for (Map row : results) {
                if (row != null) {
                    // Row keys are built like the item keys, with a null type as empty, so a row
                    // "A100" with null pa matches the item key "A100,".
                    imported.add(row.get("pn") + "," + (row.get("pa") == null ? "" : row.get("pa")));
                }
            }
            StringBuilder parts = new StringBuilder();
            // Walking orderParts keeps the order's item order; matches are joined by "; ", e.g.
            // "A100,; B200,X".
            for (String part : orderParts) {
                if (imported.contains(part)) {
                    if (parts.length() > 0) {
                        parts.append("; ");
                    }
                    parts.append(part);
                }
            }
            if (parts.length() == 0) {
                return null;
            }
            // The joined keys fill the translated message template.
            return BB2Translator.getString(BB2Translator.GENERAL_MODULE, "MessageGlassPane.EngineeringSharingImport",
                    parts.toString());
        } catch (Exception e) {
            // A failing query is shown to the user against the part and treated as no message.
            ClientUtil.showException(ui, e);
            return null;
        }
    }
}
