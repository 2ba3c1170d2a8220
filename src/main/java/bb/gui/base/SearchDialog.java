/*
 * Wraps a search pane in an application-modal dialog centred on the parent's window. When the pane
 * is a HomePageBaseSearchPane, a listener on its search button disposes the dialog after the click
 * is handled. Other panes are only closed by the window's close control.
 */
package bb.gui.base;

import bb.gui.ClientUtil;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A search pane of a home page shown on its own in a dialog; the dialog closes once its search has
 * opened the result.
 */
public class SearchDialog extends JDialog {

    protected SearchDialog(Component parent, SearchActionPane pane) {
        // Application-modal, so the owner's whole application is blocked while the dialog is open,
        // and setVisible(true) does not return until it is disposed.
        super(ClientUtil.getWindowForComponent(parent), Dialog.ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pane, BorderLayout.CENTER);
        // Only panes of this type expose a search button; any other pane keeps the dialog open
        // until the user closes it.
        if (pane instanceof HomePageBaseSearchPane) {
            ((HomePageBaseSearchPane) pane).getSearchButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The dispose is deferred to a later event, so every listener on the same
                    // button click finishes before the dialog goes away. This includes the
                    // listener that opens the result.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            dispose();
                        }
                    });
                }
            });
        }
        pack();
        ClientUtil.setupWindow(this);
        setLocationRelativeTo(parent);
    }

    /**
     * Shows the pane in a dialog over the parent's window.
     */
    public static void showSearchDialog(Component parent, SearchActionPane pane) {
        // With a modal dialog, this call blocks until the dialog is disposed.
        new SearchDialog(parent, pane).setVisible(true);
    }
}
