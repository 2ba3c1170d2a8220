/*
 * Builds the custom header that a FreeTabbedPane places on each tab: a label whose text setTitle
 * changes and, when asked for, a small borderless button drawn with a cross. Pressing the button
 * finds which tab currently carries this header and removes that tab's content. Window parts of
 * type ClientUI are handed to the main window so it removes them its own way.
 */
package free;

import bb.gui.AbstractMainUI;
import bb.gui.base.ClientUI;
import bb.gui.i18n.BB2Translator;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The header of a tab of the main window: its title and, when the window part may be closed, a
 * close button.
 */
public class FreeTabComponent extends JPanel {

    /**
     * The pane this header belongs to; close looks the header up in it each time, since the tab's
     * index changes as other tabs come and go.
     */
    private FreeTabbedPane tab;
    private JLabel lbTitle = new JLabel();

    public FreeTabComponent(FreeTabbedPane tab, boolean showCloseButton) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.tab = tab;
        setOpaque(false);
        add(lbTitle);
        // The choice is made once here, so a header moved to another component keeps its button,
        // or its lack of one.
        if (showCloseButton) {
            JButton btnClose = new JButton(new CloseIcon());
            btnClose.setToolTipText(BB2Translator.getString("FreeTabComponent.Close"));
            btnClose.setPreferredSize(new Dimension(16, 16));
            btnClose.setBorder(BorderFactory.createEmptyBorder());
            btnClose.setContentAreaFilled(false);
            btnClose.setRolloverEnabled(true);
            btnClose.setFocusable(false);
            btnClose.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    close();
                }
            });
            add(btnClose);
        }
    }

    public void setTitle(String title) {
        lbTitle.setText(title);
    }

    /** A small cross. */
    private static class CloseIcon implements Icon {

        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Works on a copy of the graphics so the antialiasing and stroke set here do not carry
            // over to later painting.
            Graphics2D g2d = (Graphics2D) g.create();
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // Assumes the icon is painted on a button, as it is here; the cross turns red while
            // the pointer is over it.
            g2d.setColor(((JButton) c).getModel().isRollover() ? Color.red : Color.darkGray);
            g2d.setStroke(new BasicStroke(1.6f));
            g2d.drawLine(x + 3, y + 3, x + 10, y + 10);
            g2d.drawLine(x + 10, y + 3, x + 3, y + 10);
            g2d.dispose();
        }

        public int getIconWidth() {
            return 14;
        }

        public int getIconHeight() {
            return 14;
        }
    }

    private void close() {
        // Negative when the header is no longer on a tab of this pane, in which case nothing is
        // closed.
        int index = tab.indexOfTabComponent(this);
        if (index < 0) {
            return;
        }
        Component c = tab.getComponentAt(index);
        // Window parts go through the main window's removeTab; any other content is removed
        // straight from the pane.
        if (c instanceof ClientUI) {
            AbstractMainUI.getInstance().removeTab((ClientUI) c);
        } else {
            tab.remove(c);
        }
    }
}
