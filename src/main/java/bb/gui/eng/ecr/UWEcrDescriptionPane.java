/*
 * Update-wizard step for the change-request text and its disposition. The constructor loads both
 * texts from the vo, and beforeLeave stores the contents of the two areas back into the same
 * object. A null vo leaves the areas empty and nothing is stored.
 */
package bb.gui.eng.ecr;

import bb.common.EngineeringChangeRequestVO;
import bb.gui.eng.EngineeringUtil;
import bb.gui.help.HelpTarget;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStepPane;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Update step of an engineering change request: what is asked for and the disposition of the
 * change.
 */
public class UWEcrDescriptionPane extends UpdateStepPane implements HelpTarget {

    JTextArea txtChangeRequest = new JTextArea(5, 20);
    JTextArea txtDisposition = new JTextArea(5, 20);
    private EngineeringChangeRequestVO vo = null;

    public UWEcrDescriptionPane(EngineeringChangeRequestVO vo) {
        this.vo = vo;
        init();
        if (vo != null) {
            txtChangeRequest.setText(vo.getDescription());
            txtDisposition.setText(vo.getDispositionOfChange());
            // Both carets move to position 0 so each area shows the start of its text, not the
            // end.
            txtChangeRequest.setCaretPosition(0);
            txtDisposition.setCaretPosition(0);
        }
    }

    private void init() {
        // Both rows share the same size spec, one per text area. Each area wraps at word
        // boundaries inside its own scroll pane.
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 }, new double[] { -1.0, -1.0 }, 5, 5));
        txtChangeRequest.setLineWrap(true);
        txtChangeRequest.setWrapStyleWord(true);
        txtDisposition.setLineWrap(true);
        txtDisposition.setWrapStyleWord(true);
        add(new JLabel(EngineeringUtil.getString("UWEcrDescriptionPane.ChangeRequest")), "0,0,l,t");
        add(new JScrollPane(txtChangeRequest), "1,0");
        add(new JLabel(EngineeringUtil.getString("UWEcrDescriptionPane.Disposition")), "0,1,l,t");
        add(new JScrollPane(txtDisposition), "1,1");
    }

    public String getHelpKey() {
        return "UpdateEcrDescription";
    }

    /**
     * Text is stored untrimmed, unlike in the close-out step. The method always returns true.
     */
    public boolean beforeLeave() {
        if (vo != null) {
            vo.setDescription(txtChangeRequest.getText());
            vo.setDispositionOfChange(txtDisposition.getText());
        }
        return true;
    }
}
