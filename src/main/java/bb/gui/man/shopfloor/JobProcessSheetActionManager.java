/*
 * Provides the actions for a list of job process sheet rows. It allows no add, update or delete,
 * and its detail and edit views build a job process sheet for the chosen row, whose last cell
 * holds a JobProcessSheetListResult. For a row, the part's default work instruction is fetched
 * from ManServerActionManager, and its set id selects the job process sheet. The row's work order
 * data is then copied onto the sheet before display. Two extra listeners, exposed by getters, open
 * that sheet in a main tab or open the part or tool record for the selected row.
 */
package bb.gui.man.shopfloor;

import bb.common.BB2Part;
import bb.common.JobProcessSheetListResult;
import bb.common.JobProcessSheetResult;
import bb.common.PartPK;
import bb.common.WorkInstructionVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartActionManager;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.server.ManServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class JobProcessSheetActionManager extends AbstractActionManager {

    /**
     * Both listeners are created once in the constructor, and the same instances are returned by
     * getPartAction and getSetupAction.
     */
    private ActionListener partAction = null;
    private ActionListener setupAction = null;

    public JobProcessSheetActionManager(AbstractListUI listUI) {
        super(listUI);
        setupAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                AbstractListUI ui = getListUI();
                // Acts only when exactly one row is selected; with none or several selected it
                // does nothing.
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    // Relies on every row carrying its JobProcessSheetListResult in the last cell;
                    // the cast below fails otherwise.
                    Object o = currentRow.get(currentRow.size() - 1);
                    JobProcessSheetListResult vo = (JobProcessSheetListResult) o;
                    // Rows without a work order item key or part key are skipped. The sheet lookup
                    // needs the part key, and the work order numbers copied later come from the
                    // item key.
                    if (vo == null || vo.getWoItemItemPk() == null || vo.getPartPk() == null) {
                        return;
                    }
                    // The part source decides the tool flag. TOOL ROOM, in any letter case, marks
                    // a tool, and any other source is treated as a non-tool part.
                    boolean isTool = vo.getPartFrom().equalsIgnoreCase("TOOL ROOM");
                    try {
                        JobProcessSheetResult jobVo = null;
                        WorkInstructionVO wiVO = ManServerActionManager.getInstance().getDefaultWorkInstructionByPartPk(new BB2Part(vo.getPartPk(), vo.getPartFrom()));
                        // Without a default work instruction there is no set id, so no sheet is
                        // fetched and nothing opens. The same happens when the server returns no
                        // sheet.
                        if (wiVO != null) {
                            jobVo = ManServerActionManager.getInstance().getJobProcessSheetResult(vo.getPartPk(), isTool, wiVO.getPk().getSetId());
                        }
                        if (jobVo != null) {
                            JobProcessSheetUI jobUI = new JobProcessSheetUI();
                            // The server result carries no work order context, so the work order
                            // and item numbers, quantity and due date are copied from the list row
                            // before display.
                            jobVo.setWoNumber(vo.getWoItemItemPk().getWorkOrderNumber());
                            jobVo.setWoItemNumber(vo.getWoItemItemPk().getWorkOrderItemNumber());
                            jobVo.setQty(vo.getQuantity());
                            jobVo.setDueDate(vo.getDueDate());
                            jobUI.setVO(jobVo);
                            AbstractMainUI.getInstance().showTab(jobUI);
                        }
                    } catch (ServerActionException ex) {
                        ClientUtil.showException(ex);
                    }
                }
            }
        };
        partAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                AbstractListUI ui = getListUI();
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get(currentRow.size() - 1);
                    JobProcessSheetListResult vo = (JobProcessSheetListResult) o;
                    PartPK pk = vo.getPartPk();
                    String partFrom = vo.getPartFrom();
                    // Opens the part record for INVENTORY rows and the tool record for TOOL ROOM
                    // rows, both matched ignoring case. A row with any other source opens nothing.
                    if (partFrom.equalsIgnoreCase("INVENTORY")) {
                        PartActionManager.showPart(ui, pk);
                    }
                    if (partFrom.equalsIgnoreCase("TOOL ROOM")) {
                        ToolActionManager.showTool(ui, pk);
                    }
                }
            }
        };
    }

    @Override
    protected boolean isAddable() {
        // can not add
        return false;
    }

    @Override
    protected ClientUI getAddUI() {
        // can not add
        return null;
    }

    @Override
    protected ClientUI getDetailUI(Object vo) {
        // Follows the same lookup as the setup action but returns the sheet UI for the caller to
        // show instead of opening a tab. It returns null for rows missing keys, when no default
        // work instruction or sheet exists, or after showing a server error.
        JobProcessSheetListResult listVo = (JobProcessSheetListResult) vo;
        if (listVo == null || listVo.getWoItemItemPk() == null || listVo.getPartPk() == null) {
            return null;
        }
        boolean isTool = listVo.getPartFrom().equalsIgnoreCase("TOOL ROOM");
        try {
            JobProcessSheetResult jobVo = null;
            WorkInstructionVO wiVO = ManServerActionManager.getInstance().getDefaultWorkInstructionByPartPk(new BB2Part(listVo.getPartPk(), listVo.getPartFrom()));
            if (wiVO != null) {
                jobVo = ManServerActionManager.getInstance().getJobProcessSheetResult(listVo.getPartPk(), isTool, wiVO.getPk().getSetId());
            }
            if (jobVo == null) {
                return null;
            }
            JobProcessSheetUI jobUI = new JobProcessSheetUI();
            jobVo.setWoNumber(listVo.getWoItemItemPk().getWorkOrderNumber());
            jobVo.setWoItemNumber(listVo.getWoItemItemPk().getWorkOrderItemNumber());
            jobVo.setQty(listVo.getQuantity());
            jobVo.setDueDate(listVo.getDueDate());
            jobUI.setVO(jobVo);
            return jobUI;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }
    }

    @Override
    protected boolean isUpdateable() {
        // can not update
        return false;
    }

    @Override
    protected ClientUI getEditUI(Object vo) {
        // Edit reuses the detail sheet, since isUpdateable disables updates.
        return getDetailUI(vo);
    }

    @Override
    protected void deleteVO(Object vo)
            throws ServerActionException {
        // can not delete
    }

    public ActionListener getPartAction() {
        return partAction;
    }

    public ActionListener getSetupAction() {
        return setupAction;
    }
}
