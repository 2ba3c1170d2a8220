/*
 * Builds a left-aligned row of flat icon buttons and vertical separators, added in call order,
 * over a vertical gradient. All buttons can share one listener, which tells them apart by the
 * action command each carries.
 */
package free;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * The button row above the module tree; each button sends its action code.
 */
public class FreeTreePaneHeader extends JPanel {

    public FreeTreePaneHeader() {
        super(new FlowLayout(FlowLayout.LEFT, 2, 2));
        setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
    }

    /**
     * Returns the button so the caller can later enable, hide or change it.
     */
    public JButton addButton(Icon icon, String toolTip, ActionListener action, String actionCode) {
        JButton button = new JButton(icon);
        button.setToolTipText(toolTip);
        // This code is what the shared listener reads from the event to know which button was
        // pressed.
        button.setActionCommand(actionCode);
        button.addActionListener(action);
        // Not focusable, so a click leaves the keyboard focus where it was, such as on the tree.
        button.setFocusable(false);
        button.setContentAreaFilled(false);
        button.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        add(button);
        return button;
    }

    public void addSeparator() {
        JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
        // The preferred size is fixed at 2 by 18 pixels, which gives the vertical separator a
        // visible height in the flow layout.
        separator.setPreferredSize(new Dimension(2, 18));
        add(separator);
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(new GradientPaint(0, 0, new Color(240, 245, 252), 0, getHeight(), new Color(210, 222, 238)));
        g2d.fillRect(0, 0, getWidth(), getHeight());
    }
}
