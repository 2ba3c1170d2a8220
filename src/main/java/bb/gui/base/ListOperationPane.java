/*
 * Builds the toolbar above a list view's table, laid out right to left. The list's own buttons
 * come first, then add, edit, delete, refresh, print, the column chooser and the quick search
 * field. Add, edit and delete call the list's action manager, fetched at click time, while
 * refresh, print, column selection and search call the list itself. Which buttons show is read
 * once at construction from the action manager and the list. An addImpl override keeps later
 * additions in front of the search field.
 */
package bb.gui.base;

import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintListSettingUI;
import bb.gui.swing.BB2UIButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * The buttons above a list window part's table: the list's own actions (addRelationButton), add,
 * update, delete, refresh, print, the choice of columns shown and the quick search field. Which of
 * add, update, delete and search show is decided by the list's action manager.
 */
public class ListOperationPane extends JPanel {

    /**
     * The list this toolbar serves. Every button action reads through it, so it must be non-null
     * from construction on.
     */
    private AbstractListUI listUI = null;

    /**
     * Holds the list's own buttons, which addRelationButton adds; it is the first child, so they
     * sit left of the standard ones.
     */
    private JPanel relationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));

    private BB2UIButton btnAdd = new BB2UIButton(BB2Translator.getString("ListOperationPane.Add"), IconStore.ADD_ICON);

    private BB2UIButton btnEdit = new BB2UIButton(BB2Translator.getString("ListOperationPane.Edit"), IconStore.UPDATE_ICON);

    private BB2UIButton btnDelete = new BB2UIButton(BB2Translator.getString("ListOperationPane.Delete"), IconStore.DELETE_ICON);

    private BB2UIButton btnRefresh = new BB2UIButton(BB2Translator.getString("ListOperationPane.Refresh"), IconStore.REFRESH_ICON);

    private BB2UIButton btnPrint = new BB2UIButton(BB2Translator.getString("ListOperationPane.Print"), IconStore.PRINT_ICON);

    private BB2UIButton btnCustomize = new BB2UIButton(BB2Translator.getString("ListOperationPane.Customize"), IconStore.BROWSE_ICON);

    /**
     * Holds the search text field and its button, so both can be hidden or removed together.
     */
    private JPanel searchPane = new JPanel(new BorderLayout(2, 0));

    private JTextField txtSearch = new JTextField(10);

    private BB2UIButton btnSearch = new BB2UIButton(BB2Translator.getString("ListOperationPane.Search"), IconStore.SEARCH_ICON);

    public ListOperationPane(AbstractListUI listUI) {
        super(new FlowLayout(FlowLayout.RIGHT, 2, 0));
        this.listUI = listUI;
        setOpaque(false);
        relationPane.setOpaque(false);
        searchPane.setOpaque(false);
        searchPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        searchPane.add(txtSearch, BorderLayout.CENTER);
        searchPane.add(btnSearch, BorderLayout.EAST);

        // The add order fixes the left-to-right order. While this runs, searchPane is not yet a
        // child, so addImpl leaves each index alone.
        add(relationPane);
        add(btnAdd);
        add(btnEdit);
        add(btnDelete);
        add(btnRefresh);
        add(btnPrint);
        add(btnCustomize);
        add(searchPane);

        // With no action manager, add, edit, delete and the search pane keep their default
        // visibility.
        AbstractActionManager actionManager = listUI.getActionManager();
        if (actionManager != null) {
            btnAdd.setVisible(actionManager.isAddable());
            btnEdit.setVisible(actionManager.isUpdateable());
            btnDelete.setVisible(actionManager.isDeletable());
            // The name isSeatchable is the manager's method as it stands.
            searchPane.setVisible(actionManager.isSeatchable());
        }
        btnCustomize.setVisible(listUI.isColumnCanBeCustomized());
        // Print starts disabled, and getPrintButton gives access to enable it.
        btnPrint.setEnabled(false);
        initActions();
    }

    private void initActions() {
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The manager is fetched at each click, not stored, so the list may replace it
                // after the pane is built.
                listUI.getActionManager().add();
            }
        });
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                listUI.getActionManager().edit();
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                listUI.getActionManager().delete();
            }
        });
        btnRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                listUI.refresh();
            }
        });
        btnPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The print settings dialog gets the whole list and takes its data from there.
                PrintListSettingUI ui = new PrintListSettingUI(listUI);
                ui.setVisible(true);
            }
        });
        btnCustomize.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A null menu means the list has nothing to offer, and the click does nothing.
                JPopupMenu menu = listUI.createTableColumnSelectionMenu(listUI.getTable());
                if (menu != null) {
                    // Shown just below the button, by using the button's height as the y offset.
                    menu.show(btnCustomize, 0, btnCustomize.getHeight());
                }
            }
        });
        // One listener serves both the search button and Enter in the text field, so both run the
        // same search on the trimmed text.
        ActionListener search = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    listUI.onSearchButtonClicked(txtSearch.getText().trim());
                } catch (ServerActionException ex) {
                    // A failed server search is shown over the list, and the typed text stays in
                    // the field.
                    ClientUtil.showException(listUI, ex);
                }
            }
        };
        btnSearch.addActionListener(search);
        txtSearch.addActionListener(search);
    }

    /**
     * Adds a button for an action of the list itself, before the standard buttons.
     */
    public void addRelationButton(AbstractButton button) {
        relationPane.add(button);
        // revalidate lays the toolbar out again so a button added after the window is shown
        // appears.
        revalidate();
    }

    /**
     * Adds a component other than a button (a label, say) among the list's own actions.
     */
    public void addRelationButton(JComponent component) {
        relationPane.add(component);
        revalidate();
    }

    /**
     * Hides add, update and delete and drops the list's own buttons.
     */
    public void removeAllOperationButton() {
        // Refresh, print, the column chooser and search are not touched.
        relationPane.removeAll();
        btnAdd.setVisible(false);
        btnEdit.setVisible(false);
        btnDelete.setVisible(false);
        revalidate();
    }

    /**
     * Removes the quick search field.
     */
    public void deleteQuickSearchPane() {
        // Once removed, searchPane has no parent here, so addImpl stops redirecting and later
        // additions go to the end.
        remove(searchPane);
        revalidate();
        repaint();
    }

    public void setSearchText(String searchText) {
        txtSearch.setText(searchText);
    }

    public JButton getAddButton() {
        return btnAdd;
    }

    public JButton getEditButton() {
        return btnEdit;
    }

    public JButton getDeleteButton() {
        return btnDelete;
    }

    public JButton getRefreshButton() {
        return btnRefresh;
    }

    public JButton getPrintButton() {
        return btnPrint;
    }

    public JButton getCustomizeButton() {
        return btnCustomize;
    }

    public JPanel getSearchPane() {
        return searchPane;
    }

    /**
     * Components added directly (the list's extra buttons) go before the quick search field.
     */
    protected void addImpl(Component comp, Object constraints, int index) {
        // Index -1 means "append". While searchPane is a child, the new component goes at its
        // position and pushes it one place right. For example, with searchPane at index 7,
        // add(button) inserts at 7 and search moves to 8. The null check covers calls made before
        // the field is set.
        if (index == -1 && searchPane != null && searchPane.getParent() == this && comp != searchPane) {
            index = getComponentZOrder(searchPane);
        }
        super.addImpl(comp, constraints, index);
    }
}
