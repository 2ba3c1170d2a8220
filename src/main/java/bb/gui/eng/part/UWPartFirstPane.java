/*
 * First step of the part update window. It loads the PartVO's general fields into text fields and
 * check boxes, and on beforeLeave it checks description and revision before writing every field
 * back into the same VO. The part key is only displayed and never written back. Fields are written
 * only after every check passes, so a refused step leaves the VO unchanged. A revision that
 * differs from the stored one stamps the revision date with the current time.
 */
package bb.gui.eng.part;

import bb.common.PartVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.help.HelpTarget;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStepPane;

import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * First step of the part update window: revision, description and comment, owner, hold, catalog,
 * origin, and whether the part may be discounted or is tax exempt. A new revision dates the
 * revision today.
 */
public class UWPartFirstPane extends UpdateStepPane implements HelpTarget {

    /**
     * Display-only field for the part key, as number followed by type in brackets.
     */
    JTextField txtPart = new DisplayTextField(true);
    JTextField txtRevision = new JTextField();
    JTextArea txtDescription = new JTextArea(3, 30);
    JTextArea txtComment = new JTextArea(2, 30);
    JTextField txtOwner = new JTextField();
    JTextField txtHold = new JTextField();
    JTextField txtCatalog = new JTextField();
    JTextField txtCountryOrigin = new JTextField();
    JCheckBox cbDiscountable = new JCheckBox(EngineeringUtil.getString("UWPartFirstPane.Discountable"));
    JCheckBox cbTaxExempt = new JCheckBox(EngineeringUtil.getString("UWPartFirstPane.TaxExempt"));
    JLabel lbDescription = new JLabel(EngineeringUtil.getString("PartBasicInfo.Description"));

    /**
     * When null, no values are loaded and beforeLeave checks only the description.
     */
    private PartVO vo;

    public UWPartFirstPane(PartVO vo) {
        this.vo = vo;
        init();
        if (vo != null) {
            txtPart.setText(vo.getPk().getPartNumber() + " [" + vo.getPk().getPartType() + "]");
            txtRevision.setText(vo.getRevision());
            txtDescription.setText(vo.getDescription());
            // Puts the caret back at the start so a long description is shown from its beginning.
            txtDescription.setCaretPosition(0);
            txtComment.setText(vo.getComment());
            txtOwner.setText(vo.getOwner());
            txtHold.setText(vo.getHold());
            txtCatalog.setText(vo.getCatalog());
            txtCountryOrigin.setText(vo.getCountryOrigin());
            cbDiscountable.setSelected(vo.isDiscountable());
            cbTaxExempt.setSelected(vo.isTaxExempt());
        }
    }

    private void init() {
        // Six columns, label and field three times per row, and five rows, with gaps of 5.
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
                new double[] { -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 5));
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        txtComment.setLineWrap(true);
        txtComment.setWrapStyleWord(true);
        add(new JLabel(EngineeringUtil.getString("PartBasicInfo.PartNumber")), "0,0");
        add(txtPart, "1,0");
        add(new JLabel(EngineeringUtil.getString("PartBasicInfo.Revision")), "2,0");
        add(txtRevision, "3,0");
        add(new JLabel(EngineeringUtil.getString("UWPartFirstPane.Owner")), "4,0");
        add(txtOwner, "5,0");
        add(new JLabel(EngineeringUtil.getString("UWPartFirstPane.Hold")), "0,1");
        add(txtHold, "1,1");
        add(new JLabel(EngineeringUtil.getString("UWPartFirstPane.Catalog")), "2,1");
        add(txtCatalog, "3,1");
        add(new JLabel(EngineeringUtil.getString("PartVO.CountryOrigin")), "4,1");
        add(txtCountryOrigin, "5,1");
        // The check boxes carry their own text, so they sit in field columns without a label.
        add(cbDiscountable, "1,2");
        add(cbTaxExempt, "3,2");
        // The description and comment labels align left and top, beside areas that span the rest
        // of their rows.
        add(lbDescription, "0,3,l,t");
        add(new JScrollPane(txtDescription), "1,3,5,3");
        add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Part_Comment")), "0,4,l,t");
        add(new JScrollPane(txtComment), "1,4,5,4");
        // Marks the description label as required, matching the check in beforeLeave.
        ClientUtil.setRequisiteLabel(lbDescription);
    }

    public String getHelpKey() {
        return "UpdatePartFirst";
    }

    /**
     * A description is required.
     */
    public boolean beforeLeave() {
        // Trims the window's text fields first, so input made only of spaces counts as empty in
        // the checks below.
        ClientUtil.trimWindowTextFields(this, true);
        // Runs even without a VO. The label text is passed for the message, and a failure keeps
        // the user on this step.
        if (ClientUtil.isNullString(lbDescription.getText(), txtDescription, this)) {
            return false;
        }
        // Without a VO there is nothing to fill, so the step passes once the description is
        // present.
        if (vo == null) {
            return true;
        }
        // The revision is stored in upper case; for example, a typed "b" becomes "B", and if the
        // VO already holds "B" the revision date is kept.
        String revision = txtRevision.getText().toUpperCase();
        if (revision.length() == 0) {
            CommonUI.showInputRequied(this, EngineeringUtil.getString("PartBasicInfo.Revision"));
            return false;
        }
        // Compared after upper-casing, so a change of case alone does not re-date the revision. A
        // null stored revision always counts as a change.
        if (!revision.equals(vo.getRevision())) {
            vo.setRevisionDate(new Date());
        }
        // Reached only after every check has passed, so the VO is changed all at once or not at
        // all.
        vo.setRevision(revision);
        vo.setDescription(txtDescription.getText());
        vo.setComment(txtComment.getText());
        vo.setOwner(txtOwner.getText());
        vo.setHold(txtHold.getText());
        vo.setCatalog(txtCatalog.getText());
        vo.setCountryOrigin(txtCountryOrigin.getText());
        vo.setDiscountable(cbDiscountable.isSelected());
        vo.setTaxExempt(cbTaxExempt.isSelected());
        return true;
    }
}
