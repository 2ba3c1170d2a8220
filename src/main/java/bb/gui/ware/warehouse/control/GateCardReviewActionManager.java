/*
 * Acts as the action manager for gate card review lists, building the detail, add and edit views
 * and deleting records, each through the warehouse server manager keyed by employee id. Detail and
 * edit re-fetch the record by employee id before building their view, so they show server state
 * rather than the row object handed in. It also offers an employee action that opens the employee
 * card for the one selected table row.
 */
package bb.gui.ware.warehouse.control;

import bb.common.GateCardReviewVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeeActionManager;
import bb.gui.server.WarehouseServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class GateCardReviewActionManager
        extends AbstractActionManager {

    /**
     * Built once in the constructor and handed out by getEmployeeAction, which the list's
     * employee-id hyperlink calls.
     */
    private ActionListener employeeAction = null;

    public GateCardReviewActionManager(GateCardReviewListUI ui) {
        super(ui);
        employeeAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AbstractListUI ui = getListUI();
                // Acts only when exactly one row is selected; zero or several selected rows do
                // nothing.
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().
                            getTableModel().getSelectedRows().get(0);
                    // Takes the employee id from the second-to-last element of the selected row
                    // vector, which depends on the table's column layout. A value there that is
                    // not a String, null included, is ignored.
                    Object o = currentRow.get(currentRow.size() - 2);
                    if (o instanceof String) {
                        String id = (String) o;
                        EmployeeActionManager.showEmployeeCard(ui, id);
                    }
                }
            }
        };
    }

    /**
     * getDetailUI
     *
     * @param vo Object
     * @return ClientUI
     * @throws ServerActionException
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        // Only the employee id of the passed row is used; the full record comes from the server.
        GateCardReviewVO gcrVo = (GateCardReviewVO) vo;
        gcrVo = WarehouseServerActionManager.getInstance().
                getGateCardControlByEmployeeId(gcrVo.getEmployeeId());
        GateCardReviewUI ui = new GateCardReviewUI();
        ui.setVO(gcrVo);
        return ui;
    }

    /**
     * getAddUI
     *
     * @return ClientUI
     */
    protected ClientUI getAddUI() {
        // The add pane creates the record, and its getFollowingUI then opens the edit view for it.
        return AddUI.createAddDialog(new GateCardReviewAddPane(),
                                     GateCardReviewAddPane.ADD_TITLE);
    }

    /**
     * getEditUI
     *
     * @return ClientUI
     * @throws ServerActionException
     */
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        GateCardReviewListUI listUI = (GateCardReviewListUI) getListUI();
        GateCardReviewVO gcrVo = (GateCardReviewVO) vo;
        gcrVo = WarehouseServerActionManager.getInstance().
                getGateCardControlByEmployeeId(gcrVo.getEmployeeId());
        // Passing the list UI lets the edit view refresh this list after a successful save.
        return new GateCardReviewEditUI(listUI, gcrVo);
    }

    /**
     * deleteVO
     *
     * @param o Object
     * @throws ServerActionException
     */
    protected void deleteVO(Object o) throws ServerActionException {
        GateCardReviewVO gcrVo = (GateCardReviewVO) o;
        // Deletion is keyed only by the employee id.
        WarehouseServerActionManager.getInstance().deleteGateCardControl(gcrVo.getEmployeeId());
    }

    /**
     * isDeletable
     *
     * @return boolean
     */
    protected boolean isDeletable() {
        // Always reports deletable, so delete is offered for every row.
        return true;
    }

    public ActionListener getEmployeeAction() {
        return employeeAction;
    }

}
