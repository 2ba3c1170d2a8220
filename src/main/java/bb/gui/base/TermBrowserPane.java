/*
 * Pairs a read-only term field with a browse button that opens the detail window for whatever term
 * text is shown. setText is the only place the button gets enabled, so it follows the shown text.
 */
package bb.gui.base;

import bb.gui.IconStore;
import bb.gui.company.TermActionmanager;
import bb.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Shows the payment term of a record, with a button that opens the term's detail window.
 */
public class TermBrowserPane extends JPanel {

    private DisplayTextField txtTerm = new DisplayTextField();

    private JButton btnBrowser = new JButton(IconStore.BROWSE_ICON);

    public TermBrowserPane() {
        super(new BorderLayout());
        setOpaque(false);
        btnBrowser.setMargin(new Insets(0, 0, 0, 0));
        // The button starts disabled until setText is given a non-blank term.
        btnBrowser.setEnabled(false);
        add(txtTerm, BorderLayout.CENTER);
        add(btnBrowser, BorderLayout.EAST);
        btnBrowser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Passes the text as shown (untrimmed) to open the detail window.
                TermActionmanager.showDetailUI(TermBrowserPane.this, txtTerm.getText());
            }
        });
    }

    public void setText(String text) {
        txtTerm.setText(text);
        // Null or whitespace-only text disables the button; for example, "  " disables it and
        // "NET30" enables it.
        btnBrowser.setEnabled(text != null && text.trim().length() > 0);
    }

    public String getText() {
        return txtTerm.getText();
    }
}
