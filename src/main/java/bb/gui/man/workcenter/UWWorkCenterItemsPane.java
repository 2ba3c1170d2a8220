/*
 * Edits the list of member work centers that belong to a group work center. The constructor reads
 * a company setting to decide whether the member table shows a specific column, then fills the
 * table from the given work center's items. The add button looks up the work center number typed
 * into the picker and links it to the current center as parent and group, then appends it as a
 * BB2Node row. The delete button removes the selected row. Table rows are written back into the
 * work center only when beforeLeave runs.
 */
package bb.gui.man.workcenter;

import bb.common.Constant;
import bb.common.WorkCenterVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.WorkCenterPickPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UWWorkCenterItemsPane extends JPanel implements UpdateStep {


    /**
     * Built in the constructor because its columns depend on the company setting read there.
     * WorkCenterEditUI also reads it directly when saving.
     */
    WorkCenterItemsTable itemsTable;

    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

    /**
     * The group work center being edited. It stays null when the constructor receives null, yet
     * addItem and beforeLeave both read it.
     */
    WorkCenterVO vo     = null;

    WorkCenterPickPane txtWorkCenter = new WorkCenterPickPane(Constant.WorkCenterSearchType.WithoutParentAndNotGroup);
    AddButton btnAdd      = new AddButton();
    DeleteButton btnDelete   = new DeleteButton();

    public UWWorkCenterItemsPane(WorkCenterVO vo) {
        // Defaults to false. If the setting lookup throws, the exception is shown and the table is
        // built without the specific column.
        boolean useSpecific = false;
        try {
            useSpecific = CompanySettingsUtil.getBVaule("useSpecificForWC");
        }catch (ServerActionException e){
            ClientUtil.showException(e);
        }

        itemsTable = new WorkCenterItemsTable(useSpecific);
        this.setLayout(new BorderLayout());
        this.add(new JScrollPane(itemsTable));
        this.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.add(new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.WorkCenter")));
        buttonPane.add(txtWorkCenter);
        buttonPane.add(btnAdd);
        buttonPane.add(btnDelete);

        if(vo != null){
            this.vo = vo;
            itemsTable.installTableData(vo.getWorkCenterItems());
        }

        btnAdd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addItem();
            }
        });

        btnDelete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                deleteItem();
            }
        });

    }

    private void addItem() {
        String wcNumber = null;
        try {
            wcNumber = txtWorkCenter.getText();
            // Looks up the typed number on the server. A null result means no such work center and
            // leads to the no-data message below.
            WorkCenterVO vo = ManServerActionManager.getInstance().getWorkCenterById(wcNumber, false);;
            if(vo != null){
                // The comparison ignores case, so the group's own id is refused even in a
                // different letter case.
                if(vo.getWorkCenterId().equalsIgnoreCase(this.vo.getWorkCenterId())) {
                    CommonUI.showMessage(this, ManufacturingUtil.getString("UWWorkCenterItemsPane.Cannotaddself"));
                    return;
                }
                // The fetched member is changed in memory only: its parent and group id now point
                // at this center, and nothing is saved here.
                vo.setParentWorkCenter(this.vo);
                vo.setWorkCenterGroupId(this.vo.getWorkCenterId());
                // Rows are wrapped in BB2Node because WorkCenterItemsTable registers its columns
                // for that class.
                BB2Node node = new BB2Node();
                node.setUserObject(vo);
                itemsTable.getDataBox().addElement(node);
            }else{
                CommonUI.showNoData(this);
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    private void deleteItem() {
        itemsTable.deleteSelectedRow();
    }

    public WorkCenterItemsTable getItemsTable() {
        return itemsTable;
    }

    @Override
    public void afterActive() {

    }

    @Override
    public boolean beforeFinish() {
        return true;
    }

    @Override
    public boolean beforeLeave() {
        // Replaces the work center's item set with the table's current rows. It always returns
        // true, so this step never blocks leaving.
        vo.setWorkCenterItems(itemsTable.getAllObject());
        return true;
    }

    @Override
    public void doHelp() {

    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isFinishable() {
        return true;
    }
}
