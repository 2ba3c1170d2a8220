/*
 * Read-only window for one design control. A header grid shows number, status, part, due date and
 * engineer, and a document tab pane below it receives the project description and the record.
 * Nothing is filled until setVO is called, so callers build the window and then call setVO, as the
 * add pane and the lookup pane do.
 */
package bb.gui.eng.dc;

import bb.common.DesignControlVO;
import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A design control: its number, part, engineer, status and due date over its documents.
 */
public class DesignControlUI extends ClientUI {

    DisplayTextField txtNumber = new DisplayTextField(true);
    DisplayTextField txtPart = new DisplayTextField();
    DisplayTextField txtEngineer = new DisplayTextField();
    DisplayTextField txtStatus = new DisplayTextField();
    DisplayTextField txtDueDate = new DisplayTextField();
    /**
     * Created without a record; setVO gives it the description and the record later.
     */
    DesignControlUIDocumentTabPane documentPane = new DesignControlUIDocumentTabPane(null);

    public DesignControlUI() {
        JPanel form = new JPanel(new TableLayoutEx(new double[] { -2, -1, -2, -1 }, new double[] { -2, -2, -2 }, 5, 5));
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        form.add(new JLabel(EngineeringUtil.getString("DesignControlUI.DesignControl")), "0,0");
        form.add(txtNumber, "1,0");
        form.add(new JLabel(EngineeringUtil.getString("DesignControlUI.Status")), "2,0");
        form.add(txtStatus, "3,0");
        form.add(new JLabel(EngineeringUtil.getString("EcnAddPane.PartNumber")), "0,1");
        form.add(txtPart, "1,1");
        form.add(new JLabel(EngineeringUtil.getString("DesignControlUI.DueDate")), "2,1");
        form.add(txtDueDate, "3,1");
        form.add(new JLabel(EngineeringUtil.getString("DesignControlUI.ProjectEngineer")), "0,2");
        form.add(txtEngineer, "1,2");
        add(form, BorderLayout.NORTH);
        add(documentPane, BorderLayout.CENTER);
    }

    public void setVO(DesignControlVO vo) {
        // vo must not be null, because its getters are called here and below without a check.
        setTitle(EngineeringUtil.getString("DesignControlUI.Title", vo.getDesignControlNumber()));
        txtNumber.setText(vo.getDesignControlNumber());
        // Part number and type are joined with one space; for example, "1234" and "A" show as
        // "1234 A".
        txtPart.setText(vo.getPartNumber() + " " + vo.getPartType());
        txtEngineer.setText(vo.getProjectEngineer());
        txtStatus.setText(vo.getStatus());
        // The due date is shown as text formatted by ClientUtil.getDateLocalString.
        txtDueDate.setText(ClientUtil.getDateLocalString(vo.getDueDate()));
        documentPane.setVO(vo.getProjectDescription(), vo);
    }
}
