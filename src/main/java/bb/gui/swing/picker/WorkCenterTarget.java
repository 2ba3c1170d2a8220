/*
 * Supplies the picker with work centers, searched either by id or by description, as chosen with
 * two radio buttons it adds to its pane's input area. A search type fixed at construction, All by
 * default, goes with each query. The result of a pick is the work center id, not the row object.
 */
package bb.gui.swing.picker;

import bb.common.Constant;
import bb.common.WorkCenterVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import twaver.ElementAttribute;

public class WorkCenterTarget implements PickerTarget {

    /**
     * Starts selected, so searches go by id until the user switches.
     */
    JRadioButton btnId = new JRadioButton(ManufacturingUtil.getString("WorkInstructionSeqAuditResul.WorkCenter"), true);
    JRadioButton btnDescription = new JRadioButton(ManufacturingUtil.getString("WorKInstructionSequenceListResul.Description"));

    String workCenterSearchType = Constant.WorkCenterSearchType.All;

    public WorkCenterTarget() {}

    public WorkCenterTarget(String workCenterSearchType) {
        this.workCenterSearchType = workCenterSearchType;
    }

    @Override
    public ArrayList<ElementAttribute> getColumns() {
        boolean useSpecific = false;
        try {
            // If the company setting cannot be read, the error is shown and the specific column is
            // left out.
            useSpecific = CompanySettingsUtil.getBVaule("useSpecificForWC");
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
        columns.add(PickerUI.createColumn("bb2.workCenterId", BB2Translator.getString("WorkCenterTarget.WorkCenter"), false));
        columns.add(PickerUI.createColumn("bb2.Department", BB2Translator.getString("WorkCenterTarget.Department"), false));
        if (useSpecific)
            columns.add(PickerUI.createColumn("bb2.specific", ManufacturingUtil.getString("WorkCenterGroupItemsTable.Specific"), true));
        columns.add(PickerUI.createColumn("bb2.description", BB2Translator.getString("WorkCenterTarget.Description"), true));
        return columns;
    }

    @Override
    public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
        String id = "";
        String description = "";
        // Exactly one of id and description carries the input while the other stays empty; for
        // example, input W1 with the description button selected sends an empty id and the
        // description W1.
        if (btnId.isSelected()) {
            id = input;
        } else {
            description = input;
        }
        // The row offset is pageCount times pageSize.
        return ManServerActionManager.getInstance().findWorkCenterByWcNumber(id, description, workCenterSearchType, pageCount * pageSize, pageSize);
    }

    @Override
    public int getObjectsCount(String input) throws Exception {
        String id = "";
        String description = "";
        if (btnId.isSelected()) {
            id = input;
        } else {
            description = input;
        }
        // Chooses the field the same way as getObjects, so the count matches the listed rows.
        return ManServerActionManager.getInstance().getWorkCenterByWcNumber(id, description, workCenterSearchType);
    }

    @Override
    public Object getResult(Object selectedObject) {
        if (selectedObject instanceof WorkCenterVO) {
            // Returns only the id; other types and null give null.
            return ((WorkCenterVO) selectedObject).getWorkCenterId();
        } else {
            return null;
        }
    }

    @Override
    public String getWindowTitle() {
        return BB2Translator.getString("WorkCenterTarget.PickWorkCenter");
    }

    @Override
    public void setupComponent(final PickerUI ui) {
        // The group keeps exactly one of the two buttons selected.
        ButtonGroup group = new ButtonGroup();
        group.add(btnId);
        group.add(btnDescription);
        JPanel pane = new JPanel(new BorderLayout());
        pane.add(btnId);
        pane.add(btnDescription, BorderLayout.EAST);
        // Relies on PickerUI having registered this target's pane in the map before it calls
        // setupComponent.
        ui.getMap().get(this).getInputPane().add(pane, BorderLayout.WEST);
        // switching the search field restarts paging and reloads the table
        btnId.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Only btnId needs a listener, because within the group every switch either
                // selects or deselects it, so the reload runs once per change.
                ui.getMap().get(WorkCenterTarget.this).resetPageCount();
                ui.getMap().get(WorkCenterTarget.this).updateData();
            }
        });
    }
}
