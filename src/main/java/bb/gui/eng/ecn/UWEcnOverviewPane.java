/*
 * One step of the notice update wizard, editing the notice's general fields. The constructor picks
 * the allowed statuses from the current status, lays out a grid of four rows and copies the notice
 * into the fields. Number, part and old revision are shown but not editable. beforeLeave requires
 * a due date and then writes the edited fields into the same EngineeringChangeVO the caller passed
 * in, so the caller sees the changes through its own reference.
 */
package bb.gui.eng.ecn;

import bb.common.EngineeringChangeVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.help.HelpTarget;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStep;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * First step of the engineering change notice update window: status, dates, people, the new
 * revision and the reference documents. The part of the notice is shown but not changed here.
 */
public class UWEcnOverviewPane extends JPanel implements UpdateStep, HelpTarget {

    JTextField txtEcnNumber = new DisplayTextField(true);
    JTextField txtPart = new DisplayTextField();
    JTextField txtOldRev = new DisplayTextField();
    JTextField txtNewRev = new JTextField();
    /**
     * Created in the constructor rather than here, because its choices depend on the notice's
     * status.
     */
    GeneralStatusComboBox txtStatus = null;
    JDatePicker txtDueDate = new JDatePicker();
    JDatePicker txtEffectiveDate = new JDatePicker();
    JTextField txtOriginator = new JTextField();
    JTextField txtEngineering = new JTextField();
    JTextField txtRefDoc1 = new JTextField();
    JTextField txtRefDoc2 = new JTextField();
    JCheckBox txtHold = new JCheckBox();

    /**
     * The caller's own object, written to by beforeLeave. When it is null, the fields start empty
     * and nothing is written back.
     */
    private EngineeringChangeVO vo = null;

    public UWEcnOverviewPane(EngineeringChangeVO vo) {
        this.vo = vo;
        // A notice not yet approved, or cancelled, only moves between those two states.
        if (vo != null && ("NOT APPROVED".equalsIgnoreCase(vo.getStatus()) || "CANCELLED".equalsIgnoreCase(vo.getStatus()))) {
            txtStatus = new GeneralStatusComboBox(new String[] { "NOT APPROVED", "CANCELLED" });
        } else {
            // Every other status, and a null vo, gets the four working statuses. For example, a
            // notice on HOLD can be set to OPEN, CLOSED, HOLD or OBSOLETE.
            txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "HOLD", "OBSOLETE" });
        }
        // init must run after txtStatus exists, because it adds txtStatus to the layout.
        init();
        if (vo != null) {
            txtEcnNumber.setText(vo.getEngineeringChangeNumber());
            // Part number and type are shown together; part 100 of type A shows as 100 [A].
            txtPart.setText(vo.getPartNumber() + " [" + vo.getPartType() + "]");
            txtOldRev.setText(vo.getOldRev());
            txtNewRev.setText(vo.getNewRev());
            txtStatus.setSelectedItem(vo.getStatus());
            txtDueDate.setSelectedDate(vo.getDueDate());
            txtEffectiveDate.setSelectedDate(vo.getEffectiveDate());
            txtOriginator.setText(vo.getOriginator());
            // The Engineering field holds the employee name, and beforeLeave stores it back as the
            // name.
            txtEngineering.setText(vo.getEmployeeName());
            txtRefDoc1.setText(vo.getRefDoc1());
            txtRefDoc2.setText(vo.getRefDoc2());
            txtHold.setSelected(vo.isHold());
        }
    }

    private void init() {
        // Six columns alternate label and field, with label columns and field columns given
        // different size values, over four rows. Cell strings below read as column,row.
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
                new double[] { -2.0, -2.0, -2.0, -2.0 }, 5, 5));
        add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.ECN")), "0,0");
        add(txtEcnNumber, "1,0");
        add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.Part")), "2,0");
        add(txtPart, "3,0");
        add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.Status")), "4,0");
        add(txtStatus, "5,0");
        add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.OldRev")), "0,1");
        add(txtOldRev, "1,1");
        add(new JLabel(EngineeringUtil.getString("EcnUIActionsPane.NewRev")), "2,1");
        add(txtNewRev, "3,1");
        add(new JLabel(EngineeringUtil.getString("EcnUIActionsPane.EffectiveDate")), "4,1");
        add(txtEffectiveDate, "5,1");
        add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.Originator")), "0,2");
        add(txtOriginator, "1,2");
        add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.Engineering")), "2,2");
        add(txtEngineering, "3,2");
        add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.DueDate")), "4,2");
        add(txtDueDate, "5,2");
        add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.RefDoc1")), "0,3");
        add(txtRefDoc1, "1,3");
        add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.RefDoc2")), "2,3");
        add(txtRefDoc2, "3,3");
        add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.Hold")), "4,3");
        add(txtHold, "5,3");
    }

    /**
     * Any number starting with M, in either case, gets a separate help key. For example, m12 gives
     * UpdateMecnOverview and E12 gives UpdateEcnOverview.
     */
    public String getHelpKey() {
        if (vo != null && vo.getEngineeringChangeNumber() != null
                && vo.getEngineeringChangeNumber().toUpperCase().startsWith("M")) {
            return "UpdateMecnOverview";
        }
        return "UpdateEcnOverview";
    }

    public void afterActive() {
    }

    /**
     * Cancelling asks for confirmation, and only a yes answer allows it.
     */
    public boolean beforeCancel() {
        return CommonUI.showCancelWarningMessage(this) == JOptionPane.YES_OPTION;
    }

    /**
     * This step makes no check of its own at finish.
     */
    public boolean beforeFinish() {
        return true;
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    /**
     * A due date is required.
     */
    public boolean beforeLeave() {
        // When no due date is chosen, the step stays put and nothing is written to vo.
        if (ClientUtil.isNullString(EngineeringUtil.getString("EcnUIGeneralPane.DueDate"), txtDueDate, this)) {
            return false;
        }
        // Text fields are trimmed before they are read, so stored values carry no surrounding
        // spaces.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            // The status is stored as the text of the selected combo item.
            vo.setStatus(txtStatus.getSelectedItem().toString());
            // The new revision is stored upper case, so b becomes B.
            vo.setNewRev(txtNewRev.getText().toUpperCase());
            vo.setDueDate(txtDueDate.getSelectedDate());
            vo.setEffectiveDate(txtEffectiveDate.getSelectedDate());
            vo.setOriginator(txtOriginator.getText());
            vo.setEmployeeName(txtEngineering.getText());
            vo.setRefDoc1(txtRefDoc1.getText());
            vo.setRefDoc2(txtRefDoc2.getText());
            vo.setHold(txtHold.isSelected());
        }
        return true;
    }
}
