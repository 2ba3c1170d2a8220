/*
 * Builds the form that adds or edits one engineering sharing rule and saves it on the server. The
 * home page entry opens the form empty, while the search list passes in an existing rule to edit.
 * On submit, add() reads the fields and normalizes them. For a new rule it rejects a blank or
 * already-used company ID. It then adds or updates the rule through EngServerActionManager.
 */
package bb.gui.eng.part.engsharing;

import bb.common.EngineeringSharingVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.EngGroupPickerPane;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Home page entry that opens the window adding an engineering sharing rule: the company the
 * engineering data is shared with and which parts (a range of numbers, a type, an engineering
 * group) are shared.
 */
public class EngSharingHomePageAddPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        // A null rule puts the form in add mode, so submitting creates a new rule.
        return new EngSharingEditPane(null);
    }

    public String getAddUiTitle() {
        return EngineeringUtil.getString("EngSharingHomePageAddPane.AddTitle");
    }

    protected boolean isPack() {
        return true;
    }

    /**
     * The form of a sharing rule; given a rule it changes that rule, whose company stays.
     */
    static class EngSharingEditPane extends AddActionPane {

        /**
         * The rule being edited, or null when adding; when set, add() writes the form values into
         * this same object.
         */
        private EngineeringSharingVO vo;
        JLabel lbCompanyId = new JLabel(EngineeringUtil.getString("EngSharingHomePageAddPane.CompanyId"));
        JTextField txtCompanyId = new JTextField(15);
        JTextField txtCompanyName = new JTextField(25);
        PartNumberBrowsePane txtPartFrom = new PartNumberBrowsePane();
        PartNumberBrowsePane txtPartTo = new PartNumberBrowsePane();
        PartTypeWithAllComboBox txtPartType = new PartTypeWithAllComboBox();
        EngGroupPickerPane txtEngGroup = new EngGroupPickerPane();

        /**
         * Lays out the label/field pairs in order and, for an existing rule, fills the fields from
         * it.
         */
        EngSharingEditPane(EngineeringSharingVO vo) {
            this.vo = vo;
            setLayout(new TableLayout(5, 5));
            add(lbCompanyId);
            add(txtCompanyId);
            add(new JLabel(EngineeringUtil.getString("EngSharingHomePageAddPane.CompanyName")));
            add(txtCompanyName);
            add(new JLabel(EngineeringUtil.getString("EngSharingHomePageAddPane.PartFrom")));
            add(txtPartFrom);
            add(new JLabel(EngineeringUtil.getString("EngSharingHomePageAddPane.PartTo")));
            add(txtPartTo);
            add(new JLabel(EngineeringUtil.getString("PartBasicInfo.PartType")));
            add(txtPartType);
            add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.EngGroup")));
            add(txtEngGroup);
            txtEngGroup.getPickButton().setEnabled(true);
            // Marks the company ID label as required; add() enforces this by rejecting a blank ID.
            ClientUtil.setRequisiteLabel(lbCompanyId);
            if (vo != null) {
                txtCompanyId.setText(vo.getCompanyId());
                // The company ID is the key the list deletes by, so it is locked when editing.
                txtCompanyId.setEditable(false);
                txtCompanyName.setText(vo.getCompanyName());
                txtPartFrom.setText(vo.getPartFrom());
                txtPartTo.setText(vo.getPartTo());
                // A null or empty stored part type is shown as "ALL", and add() maps "ALL" back to
                // an empty string, so an untyped rule round-trips as empty.
                txtPartType.setSelectedItem(vo.getPartType() == null || vo.getPartType().length() == 0 ? "ALL" : vo.getPartType());
                txtEngGroup.setValue(vo.getEngGroup());
            }
        }

        public boolean add() throws Exception {
            ClientUtil.trimWindowTextFields(this);
            // IDs are stored upper-case, so " ab1 " becomes "AB1" before the blank and duplicate
            // checks.
            String companyId = txtCompanyId.getText().trim().toUpperCase();
            if (companyId.length() == 0) {
                CommonUI.showInputRequied(this, lbCompanyId.getText());
                txtCompanyId.requestFocus();
                return false;
            }
            boolean isNew = vo == null;
            // The duplicate check runs only when adding; when editing, the locked field can only
            // hold the rule's own ID.
            if (isNew && EngServerActionManager.getInstance().getEngineeringSharingsById(companyId) != null) {
                CommonUI.showMessage(this, EngineeringUtil.getString("EngSharingHomePageAddPane.Exists", companyId));
                return false;
            }
            // When editing, the existing rule object is changed in place rather than copied.
            EngineeringSharingVO rule = isNew ? new EngineeringSharingVO() : vo;
            rule.setCompanyId(companyId);
            rule.setCompanyName(txtCompanyName.getText());
            // Part range bounds are trimmed and upper-cased like the company ID, while the company
            // name is kept as read.
            rule.setPartFrom(txtPartFrom.getText().trim().toUpperCase());
            rule.setPartTo(txtPartTo.getText().trim().toUpperCase());
            String type = txtPartType.getSelectedItem() == null ? "" : txtPartType.getSelectedItem().toString();
            rule.setPartType("ALL".equals(type) ? "" : type);
            // A missing engineering group is stored as an empty string, never null.
            rule.setEngGroup(txtEngGroup.getValue() == null ? "" : txtEngGroup.getValue().toString().trim().toUpperCase());
            if (isNew) {
                EngServerActionManager.getInstance().addEngineeringSharing(rule);
            } else {
                EngServerActionManager.getInstance().updateEngineeringSharing(rule);
            }
            // True reports a completed save; the false returns above mark rejected input.
            return true;
        }

        /**
         * No follow-up UI is returned after a save.
         */
        public ClientUI getFollowingUI() throws Exception {
            return null;
        }
    }
}
