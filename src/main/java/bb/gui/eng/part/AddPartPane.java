/*
 * Collects the number, type, revision, unit and description of a part and has the server create
 * it, either as a new part or as a copy of an original part, then opens the new part's update
 * window. The constructor builds the form and sets the starting revision. setOriginalPart switches
 * the form into copy mode. add checks the input and fills vo, then calls doAction, which stores
 * the key the server returns back into vo. getFollowingUI then reads that key. While the checkbox
 * is ticked in copy mode, the part number stays equal to the original's.
 */
package bb.gui.eng.part;

import bb.common.CompanyVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.base.PartUnitComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.help.HelpTarget;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * First step of a new part: its number, type, revision, unit and description. The part is made
 * on the server (doAction) and its update window opens. Given an original part it serves as the
 * copy of that part, which may keep the number and change only the type.
 */
public class AddPartPane extends AddActionPane implements HelpTarget {

    JLabel lbPartNumber = new JLabel(EngineeringUtil.getString("PartBasicInfo.PartNumber"));
    JTextField txtPartNumber = new JTextField(20);
    JLabel lbPartType = new JLabel(EngineeringUtil.getString("AddPartUI.PartType"));
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    JLabel lbRevision = new JLabel(EngineeringUtil.getString("PartBasicInfo.Revision"));
    JTextField txtRevision = new JTextField();
    JLabel lbUnit = new JLabel(EngineeringUtil.getString("PartBasicInfo.Unit"));
    PartUnitComboBox txtUnit = new PartUnitComboBox();
    JLabel lbDescription = new JLabel(EngineeringUtil.getString("PartBasicInfo.Description"));
    JTextArea txtDescription = new JTextArea(4, 30);
    JLabel lbOriginal = new JLabel(EngineeringUtil.getString("AddPartPane.OriginalPart"));
    DisplayTextField txtOriginal = new DisplayTextField();
    JCheckBox cbOnlyChangePartType = new JCheckBox(EngineeringUtil.getString("AddPartPane.OnlyChangePartType"));

    /**
     * The part made (or copied); its key is that of the new part once the action is done.
     */
    protected PartVO vo = null;
    private PartPK originalPart = null;

    public AddPartPane() {
        setLayout(new TableLayoutEx(new double[] { -2, -1 }, new double[] { -2, -2, -2, -2, -2, -2, -1 }, 5, 5));
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        add(lbOriginal, "0,0");
        add(txtOriginal, "1,0");
        add(lbPartNumber, "0,1");
        add(txtPartNumber, "1,1");
        add(cbOnlyChangePartType, "1,2");
        add(lbPartType, "0,3");
        add(txtPartType, "1,3");
        add(lbRevision, "0,4");
        add(txtRevision, "1,4");
        add(lbUnit, "0,5");
        add(txtUnit, "1,5");
        add(lbDescription, "0,6,l,t");
        add(new JScrollPane(txtDescription), "1,6");
        ClientUtil.setRequisiteLabel(new JLabel[] { lbPartNumber, lbPartType, lbDescription });
        // The copy-only controls start hidden; setOriginalPart shows them when it is given a
        // non-null key.
        lbOriginal.setVisible(false);
        txtOriginal.setVisible(false);
        cbOnlyChangePartType.setVisible(false);
        try {
            CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
            // The company's part revision is the default, and "A" is used when the settings are
            // null or the revision is null or empty; the catch below also falls back to "A" when
            // the server call fails.
            txtRevision.setText(company == null || company.getPartRev() == null || company.getPartRev().length() == 0 ? "A"
                    : company.getPartRev());
        } catch (ServerActionException e) {
            txtRevision.setText("A");
        }
        cbOnlyChangePartType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Ticking the box resets the number to the original's and locks the field, so the
                // copy can differ only in type. Unticking unlocks the field but leaves its text as
                // it is.
                if (cbOnlyChangePartType.isSelected() && originalPart != null) {
                    txtPartNumber.setText(originalPart.getPartNumber());
                }
                txtPartNumber.setEditable(!cbOnlyChangePartType.isSelected());
            }
        });
        ClientUtil.setupWindow(this);
    }

    public String getHelpKey() {
        // Once an original part is set, the help topic switches to the copy page.
        return originalPart == null ? "AddPartPane" : "CopyPartPane";
    }

    /**
     * Makes the pane the copy of this part.
     */
    public void setOriginalPart(PartPK pk) {
        this.originalPart = pk;
        boolean copy = pk != null;
        lbOriginal.setVisible(copy);
        txtOriginal.setVisible(copy);
        cbOnlyChangePartType.setVisible(copy);
        // For example, a key with number "P100" and type "ASM" shows "P100 [ASM]". Passing null
        // hides the controls again but leaves the checkbox state and the field's editability as
        // they were; onlyChangePartType still reports false because it also tests originalPart.
        txtOriginal.setText(copy ? pk.getPartNumber() + " [" + pk.getPartType() + "]" : "");
    }

    /**
     * Starts the fields from the part; its number is left to the user.
     */
    public void setData(PartVO part) {
        if (part == null) {
            return;
        }
        // Only the type, revision, unit and description are copied, so a fresh number must still
        // be entered.
        txtPartType.setSelectedItem(part.getPk().getPartType());
        txtRevision.setText(part.getRevision());
        txtUnit.setSelectedItem(part.getPartUnit());
        txtDescription.setText(part.getDescription());
        txtDescription.setCaretPosition(0);
    }

    protected PartPK getPartPK() {
        // The number is trimmed and upper-cased, so " p-100 " becomes "P-100". A null type
        // selection becomes an empty type string.
        return new PartPK(txtPartNumber.getText().trim().toUpperCase(),
                txtPartType.getSelectedItem() == null ? "" : txtPartType.getSelectedItem().toString());
    }

    protected String getRev() {
        return txtRevision.getText().trim().toUpperCase();
    }

    protected String getPartUnit() {
        return txtUnit.getSelectedItem() == null ? "" : txtUnit.getSelectedItem().toString().trim();
    }

    protected String getDescription() {
        return txtDescription.getText().trim();
    }

    /**
     * Whether the copy keeps the part number and only changes the type.
     */
    protected boolean onlyChangePartType() {
        return originalPart != null && cbOnlyChangePartType.isSelected();
    }

    public boolean add() throws Exception {
        // The fields are trimmed first, so input made only of spaces counts as missing in the
        // checks below.
        ClientUtil.trimWindowTextFields(this, true);
        PartPK pk = getPartPK();
        if (pk.getPartNumber().length() == 0) {
            EngineeringUtil.showMissPartNumber(this);
            txtPartNumber.requestFocus();
            return false;
        }
        // The number is already upper-cased here, so this rejects the reserved number "NA" in any
        // letter case.
        if ("NA".equalsIgnoreCase(pk.getPartNumber())) {
            CommonUI.showMessage(this, EngineeringUtil.getString("AddPartUI.CantaddNA"));
            txtPartNumber.requestFocus();
            return false;
        }
        if (ClientUtil.isNullString(lbDescription.getText(), txtDescription, this)) {
            return false;
        }
        // The check covers the number and type together, so in copy mode keeping the number passes
        // only if a different type is chosen.
        if (EngServerActionManager.getInstance().isPartExistent(pk)) {
            EngineeringUtil.showPartHasBeenExist(this, pk);
            txtPartNumber.requestFocus();
            return false;
        }
        vo = new PartVO();
        vo.setPk(pk);
        vo.setRevision(getRev());
        vo.setPartUnit(getPartUnit());
        vo.setDescription(getDescription());
        // add returns true only after doAction completes; a server failure propagates as an
        // exception and vo keeps the key from the form.
        doAction();
        return true;
    }

    /**
     * Makes the part on the server; a copy makes it from the original part instead.
     */
    protected void doAction() throws Exception {
        if (originalPart != null) {
            // A copy sends the edited values separately, together with the original key and the
            // keep-number flag, and only the key of the returned part is kept in vo.
            vo.setPk(EngServerActionManager.getInstance().copyPart(vo.getPk(), getRev(), getPartUnit(), getDescription(),
                    originalPart, onlyChangePartType()).getPk());
            return;
        }
        PartPK pk = EngServerActionManager.getInstance().addPart(vo);
        // When the server returns no key, vo keeps the key built from the form.
        if (pk != null) {
            vo.setPk(pk);
        }
    }

    public ClientUI getFollowingUI() throws Exception {
        // If add never got as far as filling vo, there is no part to open and no following window.
        if (vo == null || vo.getPk() == null) {
            return null;
        }
        return PartActionManager.createUpdateUI(this, vo.getPk());
    }
}
