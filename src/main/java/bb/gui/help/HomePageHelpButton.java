/*
 * Builds a bare icon button that opens its target's help page when clicked.
 */
package bb.gui.help;

import bb.gui.i18n.BB2Translator;

import free.FreeUtil;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The small help button of a home page's search pane: opens the help page of the pane.
 */
public class HomePageHelpButton extends JButton {

    public HomePageHelpButton(final HelpTarget target) {
        super(FreeUtil.getImageIcon("help_small.png"));
        setToolTipText(BB2Translator.getString("HomePageHelpButton.Help"));
        // No margin, border, filled background or focus, so only the icon shows and a click does
        // not move keyboard focus away from the search pane's fields.
        setMargin(new Insets(0, 0, 0, 0));
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusable(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The key is read at each click rather than in the constructor, so a target whose
                // key changes opens its current page. The button is the parent of any message.
                HelpUtil.showHelp(HomePageHelpButton.this, target.getHelpKey());
            }
        });
    }
}
