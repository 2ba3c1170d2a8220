/*
 * Base of the per-list action managers: subclasses supply the add, detail and edit windows and the
 * delete call, and the boolean hooks switch features on or off. Every action reads its rows
 * through getSelectedVOs from listUI's table, and every window it opens goes through showUI.
 * showUI links the window to the list with ClientUtil.installRefreshFlag and opens it as a tab.
 * The detail and refresh listeners are created on first request and then reused.
 */
package bb.gui.base;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.i18n.BB2Translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import twaver.Element;
import twaver.table.TElementTable;
import twaver.table.TTable;

/**
 * What a list window part (AbstractListUI) does with its records: the add window, the detail and
 * edit windows of a record, deleting records, and which of these its operation pane offers.
 */
public abstract class AbstractActionManager {

    /**
     * Set once by the constructor; all actions read its table and show their messages over it.
     */
    private AbstractListUI listUI = null;

    /**
     * Cached so repeated calls return the same listener, which a caller can register and later
     * remove.
     */
    private ActionListener detailAction = null;

    private ActionListener refreshAction = null;

    public AbstractActionManager(AbstractListUI listUI) {
        this.listUI = listUI;
    }

    public AbstractListUI getListUI() {
        return listUI;
    }

    /**
     * The add window, or null when there is none.
     */
    protected abstract ClientUI getAddUI();

    /**
     * The detail window of the record (a row's value object), or null.
     */
    protected abstract ClientUI getDetailUI(Object vo) throws ServerActionException;

    /**
     * The update window of the record, or null.
     */
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        // The default null makes edit() do nothing after one row is selected, because showUI
        // ignores null.
        return null;
    }

    /**
     * Deletes the record on the server.
     */
    protected void deleteVO(Object vo) throws ServerActionException {
    }

    protected boolean isAddable() {
        return true;
    }

    protected boolean isUpdateable() {
        return true;
    }

    protected boolean isDeletable() {
        // Deleting is off unless a subclass turns it on.
        return false;
    }

    /**
     * Whether several selected rows may be deleted at once.
     */
    protected boolean canDeleteMultipleRow() {
        return false;
    }

    /**
     * Whether the list offers the quick search field.
     */
    public boolean isSeatchable() {
        return true;
    }

    /**
     * Whether a double click on a row opens the record's detail window.
     */
    protected boolean hasDetailUI() {
        return true;
    }

    /**
     * Whether the detail window is built in the background while a waiting sign shows.
     */
    protected boolean showWaiting() {
        return false;
    }

    /**
     * Opens the detail window of the (one) selected row.
     */
    public ActionListener getDetailAction() {
        if (detailAction == null) {
            detailAction = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    List vos = getSelectedVOs();
                    // Zero or several selected rows do nothing and show no message, unlike edit().
                    if (vos.size() != 1) {
                        return;
                    }
                    try {
                        showUI(getDetailUI(vos.get(0)));
                    } catch (ServerActionException ex) {
                        // A server failure is shown over the list and no tab opens.
                        ClientUtil.showException(listUI, ex);
                    }
                }
            };
        }
        return detailAction;
    }

    /**
     * Loads the list again.
     */
    public ActionListener getRefreshAction() {
        if (refreshAction == null) {
            refreshAction = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    listUI.refresh();
                }
            };
        }
        return refreshAction;
    }

    /**
     * Opens the add window.
     */
    void add() {
        // A null add window opens nothing.
        showUI(getAddUI());
    }

    /**
     * Opens the update window of the (one) selected row.
     */
    void edit() {
        List vos = getSelectedVOs();
        if (vos.size() != 1) {
            CommonUI.showMessage(listUI, BB2Translator.getString("AbstractActionManager.SelectOneRecord"));
            return;
        }
        try {
            showUI(getEditUI(vos.get(0)));
        } catch (ServerActionException ex) {
            ClientUtil.showException(listUI, ex);
        }
    }

    /**
     * Deletes the selected rows after the user confirms, then loads the list again.
     */
    void delete() {
        List vos = getSelectedVOs();
        if (vos.isEmpty()) {
            CommonUI.showMessage(listUI, BB2Translator.getString("AbstractActionManager.SelectRecord"));
            return;
        }
        // With three rows selected and canDeleteMultipleRow false, the user gets the select-one
        // message before any confirmation is asked.
        if (vos.size() > 1 && !canDeleteMultipleRow()) {
            CommonUI.showMessage(listUI, BB2Translator.getString("AbstractActionManager.SelectOneRecord"));
            return;
        }
        if (!CommonUI.showYesNoConfirm(listUI, BB2Translator.getString("AbstractActionManager.ConfirmDelete"))) {
            return;
        }
        try {
            // Rows are deleted in selection order. The first exception ends the loop, so rows
            // deleted before it stay deleted and later rows are not tried.
            Iterator it = vos.iterator();
            while (it.hasNext()) {
                deleteVO(it.next());
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(listUI, ex);
        }
        // Runs after a failure too, so the list shows which rows were removed.
        listUI.refresh();
    }

    private void showUI(ClientUI ui) {
        // Null windows are skipped, which is how the abstract getters opt out.
        if (ui != null) {
            ClientUtil.installRefreshFlag(ui, listUI);
            AbstractMainUI.getInstance().showTab(ui);
        }
    }

    /**
     * The value objects of the selected rows, top to bottom.
     */
    protected List getSelectedVOs() {
        List<Object> result = new ArrayList<Object>();
        TTable table = listUI.getTable();
        // Element tables give each selected element's user object and skip nulls. Other tables
        // take the last cell of each selected row, so a row [id, name, vo] yields vo; null or
        // empty rows are skipped.
        if (table instanceof TElementTable) {
            Iterator it = ((TElementTable) table).getSelectedElements().iterator();
            while (it.hasNext()) {
                Element element = (Element) it.next();
                if (element.getUserObject() != null) {
                    result.add(element.getUserObject());
                }
            }
        } else {
            Iterator it = table.getSelectedRowData().iterator();
            while (it.hasNext()) {
                Vector row = (Vector) it.next();
                if (row != null && !row.isEmpty()) {
                    result.add(row.get(row.size() - 1));
                }
            }
        }
        return result;
    }
}
