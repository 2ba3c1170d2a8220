/*
 * Update-wizard step for an ECR's close-out fields. The constructor copies the ECN/EDC number,
 * engineer, close-out date and notes from the vo into the controls, and beforeLeave writes them
 * back into the same object, so the request changes in place. With a null vo the fields start
 * empty and nothing is written.
 */
package bb.gui.eng.ecr;

import bb.common.EngineeringChangeRequestVO;
import bb.gui.ClientUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.help.HelpTarget;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStepPane;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Update step of an engineering change request: its close-out, i.e. the ECN or EDC that carries
 * it out, the engineer, the close-out date and private notes.
 */
public class UWEcrCloseOutPane extends UpdateStepPane implements HelpTarget {

    JTextField txtEcnNumber = new JTextField();
    JTextField txtEngineer = new JTextField();
    JDatePicker txtCloseOutDate = new JDatePicker();
    JTextArea txtNotes = new JTextArea(4, 20);
    /**
     * The object edited in place: the constructor reads from it and beforeLeave writes to it.
     */
    private EngineeringChangeRequestVO vo = null;

    public UWEcrCloseOutPane(EngineeringChangeRequestVO vo) {
        this.vo = vo;
        init();
        if (vo != null) {
            txtEcnNumber.setText(vo.getEngineeringChangeNoticeNumber());
            txtEngineer.setText(vo.getChangedByEngineer());
            txtCloseOutDate.setSelectedDate(vo.getClosedOutDate());
            txtNotes.setText(vo.getClosedOutPrivateNotes());
            // Moves the caret back to the start so that long notes show from their first line.
            txtNotes.setCaretPosition(0);
        }
    }

    private void init() {
        // Four columns hold label, field, label, field. The notes area spans columns 1 to 3 of the
        // last row, which is sized differently from the first two rows.
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0, -1.0 }, 5, 5));
        txtNotes.setLineWrap(true);
        txtNotes.setWrapStyleWord(true);
        add(new JLabel(EngineeringUtil.getString("EcrUI.EcnEdcNumber")), "0,0");
        add(txtEcnNumber, "1,0");
        add(new JLabel(EngineeringUtil.getString("EcrUI.ECREngineer")), "2,0");
        add(txtEngineer, "3,0");
        add(new JLabel(EngineeringUtil.getString("EcrUI.Date")), "0,1");
        add(txtCloseOutDate, "1,1");
        add(new JLabel(EngineeringUtil.getString("EcrUI.Notes")), "0,2,l,t");
        add(new JScrollPane(txtNotes), "1,2,3,2");
    }

    public String getHelpKey() {
        return "UpdateEcrCloseOut";
    }

    public boolean beforeLeave() {
        // Text fields are trimmed before they are read, and the ECN number is stored upper-cased.
        // The method always returns true, so this step never blocks leaving.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            vo.setEngineeringChangeNoticeNumber(txtEcnNumber.getText().toUpperCase());
            vo.setChangedByEngineer(txtEngineer.getText());
            vo.setClosedOutDate(txtCloseOutDate.getSelectedDate());
            vo.setClosedOutPrivateNotes(txtNotes.getText());
        }
        return true;
    }
}
