/*
 * Wraps an AddActionPane in an application-modal dialog. The add button runs the pane's add and,
 * on success, sets clickAddButton, asks for the following window part, closes the dialog and opens
 * that part in a tab. Cancel or closing the window just disposes the dialog. Because the dialog is
 * modal, setVisible(true) blocks the caller until it closes, after which isClickAddButton tells
 * the outcome.
 */
package bb.gui.base;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.BB2UIButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * A modal dialog around an AddActionPane with an add (or update) and a cancel button; after it
 * closes, isClickAddButton() tells whether the pane's add succeeded.
 */
public class AddRealDialog extends JDialog {

    private AddActionPane actionPane = null;

    /**
     * Stays false after cancel, closing the window, a refused add, or an exception from add.
     */
    private boolean clickAddButton = false;

    private BB2UIButton btnAdd = new BB2UIButton(BB2Translator.getString("AddUI.Add"), IconStore.ADD_ICON);

    private BB2UIButton btnCancel = new BB2UIButton(BB2Translator.getString("AddUI.Cancel"), IconStore.CANCEL_ICON);

    protected AddRealDialog(Component parent, AddActionPane actionPane, String title) {
        // The owner is the window holding parent, and APPLICATION_MODAL blocks input to all of the
        // application's other windows while the dialog is open.
        super(ClientUtil.getWindowForComponent(parent), title, Dialog.ModalityType.APPLICATION_MODAL);
        this.actionPane = actionPane;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel formPane = new JPanel(new BorderLayout());
        formPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        formPane.add(actionPane, BorderLayout.CENTER);
        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        buttonPane.add(btnAdd);
        buttonPane.add(btnCancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(formPane, BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doAdd();
            }
        });
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        setLocationRelativeTo(parent);
    }

    public static AddRealDialog createAddDialog(Component parent, AddActionPane actionPane, String title) {
        return new AddRealDialog(parent, actionPane, title);
    }

    /**
     * type names the action in the add button's text (AddRealDialog.&lt;type&gt;, e.g. "Edit").
     */
    public static AddRealDialog createAddDialog(Component parent, AddActionPane actionPane, String title, String type) {
        AddRealDialog dialog = new AddRealDialog(parent, actionPane, title);
        // The button text comes from a key built by appending type, so "Edit" reads the key
        // AddRealDialog.Edit.
        dialog.getAddButton().setText(BB2Translator.getString("AddRealDialog." + type));
        return dialog;
    }

    public JButton getAddButton() {
        return btnAdd;
    }

    /**
     * True once the pane's add succeeded.
     */
    public boolean isClickAddButton() {
        return clickAddButton;
    }

    private void doAdd() {
        try {
            if (!actionPane.add()) {
                return;
            }
            // Set before getFollowingUI, so if that call throws, the add still counts as done
            // while the dialog stays open showing the error.
            clickAddButton = true;
            ClientUI following = actionPane.getFollowingUI();
            // Disposed before the tab opens, so the modal dialog no longer blocks the main window.
            dispose();
            if (following != null) {
                AbstractMainUI.getInstance().showTab(following);
            }
        } catch (Exception ex) {
            ClientUtil.showException(this, ex);
        }
    }
}
