/*
 * Edits one work center: its general fields, its vendor list and, when it is a group, its member
 * work centers. setVO must be called with a work center before use. It fills the general pane,
 * builds a UWWorkCenterItemsPane for the members and sets the group checkbox state. beforeLeave
 * runs confirmAction, which validates the typed numbers and hour ranges. Only when every check
 * passes does it copy the form, the vendor table and the member list back into the same work
 * center object.
 */
package bb.gui.man.workcenter;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.WorkCenterVO;
import bb.common.WorkCenterVendorPK;
import bb.common.WorkCenterVendorVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.AddButton;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class WorkCenterEditUI extends JPanel implements UpdateStep {

    /**
     * Shared by setVO, confirmAction and btnAdd_actionPerformed. confirmAction writes the edited
     * values into this same object.
     */
    WorkCenterVO vo = null;

    JPanel centerPane = new JPanel();
    WorkCenterUIGeneralPane generalPane = new WorkCenterUIGeneralPane(true);
    WorkCenterVendorTable table = new WorkCenterVendorTable(true);
    JScrollPane tableScroll = new JScrollPane();
    JPanel jPanel1 = new JPanel();
    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    JButton btnAdd = new AddButton();
    JButton btnRemove = new DeleteButton();

    /**
     * Created by setVO rather than here, because it needs the work center. confirmAction reads its
     * table when the group checkbox is ticked.
     */
    UWWorkCenterItemsPane itemsPane = null;

    public WorkCenterEditUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(new BorderLayout());

        centerPane.setLayout(new BorderLayout());

        jPanel1.setLayout(new BorderLayout());

        btnRemove.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnRemove_actionPerformed(e);
            }
        });
        btnAdd.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnAdd_actionPerformed(e);
            }
        });

        this.add(centerPane, BorderLayout.CENTER);

        tableScroll.getViewport().add(table);

        jPanel1.add(tableScroll, BorderLayout.CENTER);

        centerPane.add(generalPane, BorderLayout.NORTH);
        jPanel1.add(buttonPane, BorderLayout.NORTH);
        centerPane.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.add(btnRemove);
        buttonPane.add(btnAdd);


    }

    // check all information before all updates
    private boolean confirmAction() {
        // With no work center from setVO there is nothing to save, so leaving the step is refused.
        if (vo == null) {
            return false;
        }

        // Trims every text field in the panel first, so the number checks below see values without
        // surrounding spaces.
        ClientUtil.trimWindowTextFields(this);

        // Each isDoubleDigit check gets the field's label and the field. The first check that
        // fails ends validation with false.
        if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.MachinePayPerHour"),generalPane.txtMachinePay,this)) {
            return false;
        }

        if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.machineQuantity"),generalPane.txtMachineQty,this)) {
            return false;
        }

        if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.HousePerDayMachine"),generalPane.txtHoursPerDayMachine,this)) {
            return false;
        }

        if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.MechinePerformance"),generalPane.txtMachinePerformance,this)) {
            return false;
        }

        if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkerPay"),generalPane.txtWorkerPay,this)) {
            return false;
        }

        if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.workerQuantity"),generalPane.txtWorkerQty,this)) {
            return false;
        }

        if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.hoursPerDayWorker"),generalPane.txtHoursPerDayWorker,this)) {
            return false;
        }

        if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkerPerformance"),generalPane.txtWorkerPerformance,this)) {
            return false;
        }

        // s keeps the whole-number part of the worker hours per day, and the regex then limits it
        // to 0 to 23. For example, 7.5 gives 7 and passes, 23.9 gives 23 and passes, 24 fails, and
        // .5 becomes 0.
        String s;
        if (generalPane.txtHoursPerDayWorker.getText().indexOf('.')>0){
            s = generalPane.txtHoursPerDayWorker.getText().trim().substring(0, generalPane.txtHoursPerDayWorker.getText().trim().indexOf('.'));
        }else if (generalPane.txtHoursPerDayWorker.getText().indexOf('.')==0){
            s = "0";
        }else{
            s = generalPane.txtHoursPerDayWorker.getText();
        }
        if(!s.matches("[0-9]||([1][0-9])||([2][0-3])") ){
            CommonUI.showMessage(this,
                            ManufacturingUtil.getString("WorkCenterEditUI.Hourslesshan24"));
            // Focus moves to the rejected field so the user can correct it at once.
            generalPane.txtHoursPerDayWorker.requestFocus();
            return false;
        }

        // Applies the same whole-number-part check, 0 to 23, to the machine hours per day.
        if (generalPane.txtHoursPerDayMachine.getText().indexOf('.')>0){
            s = generalPane.txtHoursPerDayMachine.getText().trim().substring(0, generalPane.txtHoursPerDayMachine.getText().trim().indexOf('.'));
        }else if (generalPane.txtHoursPerDayMachine.getText().indexOf('.')==0){
            s = "0";
        }else{
            s = generalPane.txtHoursPerDayMachine.getText();
        }

        if(!s.matches("[0-9]||([1][0-9])||([2][0-3])") ){
            CommonUI.showMessage(this,
                            ManufacturingUtil.getString("WorkCenterEditUI.Hourslesshan24"));
            generalPane.txtHoursPerDayMachine.requestFocus();
            return false;
        }


        if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterEditUI.PerWeek"),generalPane.txtPerWeek,this)) {
            return false;
        }


        // An empty department is allowed. A typed department must exist as a department address,
        // or validation fails.
        if (!generalPane.txtDepartment.getText().isEmpty() && !CVAddressActionManager.isAddressExistent(this,
                        generalPane.txtDepartment.getTxtTextField(),
                        Constant.CVAddressType.DEPARTMENT)) {
            return false;
        }

        ClientUtil.trimWindowTextFields(generalPane);

        // Writing starts only after every check has passed, so a failed validation leaves vo
        // unchanged.
        vo.setDaysPerWeek(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtPerWeek.getText())));
        vo.setDepartment(generalPane.txtDepartment.getText());
        vo.setDescription(generalPane.txtDescription.getText());
        // The cost center takes the id of the company unit selected in the picker.
        vo.setCostCenter(generalPane.txtCU.getSelectedCompanyUnitVO().getId());
        vo.setWorkCenterType((String) generalPane.cbWorkCenterType.getSelectedItem());

        vo.setMachinePay(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtMachinePay.getText())));
        vo.setMachineQty(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtMachineQty.getText())));
        vo.setMachineHoursPerDay(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtHoursPerDayMachine.getText())));
        vo.setMachinePerformance(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtMachinePerformance.getText())));

        vo.setWorkerPay(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtWorkerPay.getText())));
        vo.setWorkerQty(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtWorkerQty.getText())));
        vo.setWorkerHoursPerDay(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtHoursPerDayWorker.getText())));
        vo.setWorkerPerformance(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtWorkerPerformance.getText())));

        vo.setDaysPerWeek(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtPerWeek.getText())));

        vo.setWorkCenterGroupId(generalPane.txtGroup.getText());

        // The vendor table's rows replace the work center's vendor set.
        vo.setWorkCenterVendors(table.getAllObject());

        vo.setEquipmentID(generalPane.txtEditEquipmentID.getText());

        vo.setSpecific(generalPane.txtSpecific.getText().trim());

        // Unticking the group box clears the members: an empty set is stored instead of the items
        // table content.
        if(generalPane.cbGroup.isSelected()) {
            vo.setWorkCenterItems(itemsPane.itemsTable.getAllObject());
        }else {
            vo.setWorkCenterItems(new HashSet<>());
        }


        return true;
    }

    /**
     * Fills the form from the given work center and wires the group checkbox. With null, only the
     * field is set and the form is left as it was.
     */
    public void setVO(WorkCenterVO aVo) {
        vo = aVo;

        if (vo != null) {
            // The members pane goes in the bottom area of the center panel, below the general pane
            // and the vendor table.
            itemsPane = new UWWorkCenterItemsPane(vo);
            centerPane.add(itemsPane, java.awt.BorderLayout.SOUTH);
            generalPane.txtID.setText(vo.getWorkCenterId());
            generalPane.txtDepartment.setText(vo.getDepartment());
            generalPane.txtDescription.setText(vo.getDescription());
            generalPane.txtGroup.setText(vo.getWorkCenterGroupId());

            generalPane.txtPerWeek.setText(ClientUtil.getNumberString(vo.getDaysPerWeek()));
            generalPane.txtCU.setSelectedCompanyUnitID(vo.getCostCenter());
            generalPane.cbWorkCenterType.setSelectedItem(vo.getWorkCenterType());

            generalPane.txtMachineQty.setText(String.valueOf(vo.getMachineQty()));
            generalPane.txtMachinePerformance.setText(String.valueOf(vo.getMachinePerformance()));
            generalPane.txtHoursPerDayMachine.setText(String.valueOf(vo.getMachineHoursPerDay()));
            generalPane.txtMachinePay.setText(String.valueOf(vo.getMachinePay()));
            generalPane.txtWorkerQty.setText(String.valueOf(vo.getWorkerQty()));
            generalPane.txtWorkerPerformance.setText(String.valueOf(vo.getWorkerPerformance()));
            generalPane.txtHoursPerDayWorker.setText(String.valueOf(vo.getWorkerHoursPerDay()));
            generalPane.txtWorkerPay.setText(String.valueOf(vo.getWorkerPay()));

            // Weekly hours are derived for display only, as hours per day times days per week. For
            // example, 8 machine hours and 5 days give 40.
            float weekHours = 0;
            weekHours = Float.valueOf(String.valueOf(vo.getMachineHoursPerDay()))
                    * Float.valueOf(String.valueOf(vo.getDaysPerWeek()));
            generalPane.txtHoursPerWeekMachine.setText(ClientUtil.getStringNumber(String.valueOf(weekHours)));

            weekHours = Float.valueOf(String.valueOf(vo.getWorkerHoursPerDay()))
                    * Float.valueOf(String.valueOf(vo.getDaysPerWeek()));
            generalPane.txtHoursPerWeek.setText(ClientUtil.getStringNumber(String.valueOf(weekHours)));

            generalPane.txtEditEquipmentID.setText(vo.getEquipmentID());

            // The specific field and its label are shown only for a work center without a group
            // flag.
            generalPane.txtSpecific.setVisible(BB2Util.isEmptyString(vo.getWorkCenterGroupFlag()));
            generalPane.lbSpecific.setVisible(BB2Util.isEmptyString(vo.getWorkCenterGroupFlag()));
            generalPane.txtSpecific.setText(vo.getSpecific());

            if (vo.getEquipment() != null) {
                generalPane.txtEquipmentDescription.setText(vo.getEquipment().getDescription());
            }
            // Toggling the group box keeps the form consistent. A group gets the members pane, its
            // equipment id becomes read-only and the specific field is hidden.
            generalPane.cbGroup.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    boolean group = generalPane.cbGroup.isSelected();
                    generalPane.txtEditEquipmentID.setEditable(!group);
                    itemsPane.setVisible(group);
                    generalPane.lbSpecific.setVisible(!group);
                    generalPane.txtSpecific.setVisible(!group);
                }
            });
            // A non-empty group flag marks this center as a group. The listener is registered
            // above, before setSelected, so a change of state here also updates the equipment and
            // specific fields.
            boolean group = vo.getWorkCenterGroupFlag() != null && !"".equalsIgnoreCase(vo.getWorkCenterGroupFlag());
            itemsPane.setVisible(group);
            generalPane.cbGroup.setSelected(group);
            // A center that already belongs to a group cannot be made a group itself. The box is
            // unticked and locked, and the members pane is hidden.
            if (vo.getWorkCenterGroupId() != null && !"".equalsIgnoreCase(vo.getWorkCenterGroupId())) {
                generalPane.cbGroup.setEnabled(false);
                generalPane.cbGroup.setSelected(false);
                itemsPane.setVisible(false);
            }
            table.installTableData(vo.getWorkCenterVendors());
        }

    }

    /**
     * Removes the highlighted vendor row. The change reaches the work center only through
     * confirmAction.
     */
    public void btnRemove_actionPerformed(ActionEvent e) {
        table.deleteSelectedRow();
    }

    /**
     * Asks for a vendor id through an address picker limited to vendor addresses. It then appends
     * a vendor row unless the id is empty or already listed.
     */
    public void btnAdd_actionPerformed(ActionEvent e) {
        AddressBrowserPickPane addressBrowser = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
        int result = CommonUI.getInputValue(this,
                        EngineeringUtil.getString("PartVendorEditUI.PleaseinputvendorID"),
                        addressBrowser);
        // Any dialog result other than OK is treated as a cancel.
        if (result != JOptionPane.OK_OPTION) {
            return;
        }
        // Because the id is upper-cased before the duplicate check, ids that differ only in case
        // count as the same vendor.
        String vendorID = addressBrowser.getText().toUpperCase();
        if (vendorID == null || vendorID.trim().equals("")) {
            return;
        }

        // Compares the vendor id in each row's primary key against the new id.
        if (table.isValueExist("pk.vendorId", vendorID)) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterEditUI.DuplicateVendorID") +
                    vendorID + "\"");
            return;
        }
        WorkCenterVendorVO wcVendor = new WorkCenterVendorVO();
        // The key pairs this work center's id with the vendor id.
        wcVendor.setPk(new WorkCenterVendorPK(vo.getWorkCenterId(), vendorID));
        // The vendor name is fetched from the address service for display in the table.
        String name = CVAddressActionManager.getCustomerVendorAddressInfoVO(vendorID).getName();
        wcVendor.setVendorName(name);
        table.addElement(wcVendor);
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
        // Leaving this step depends entirely on confirmAction. A false result keeps the user here.
        return confirmAction();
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
