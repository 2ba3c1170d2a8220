/*
 * Static entry points for a part's material data. showMaterial fetches the list result and opens
 * MaterialUI in a tab, and createUpdateUI fetches the editable PartMaterialVO and wraps
 * UWMaterialPane in an update window. When the update finishes, the material is saved and the list
 * result is fetched again for the detail view. MaterialUI shows each size as a number plus unit,
 * and its getUpdateUI calls createUpdateUI again for the shown part. Server errors are shown to
 * the user and nothing opens.
 */
package bb.gui.eng.material;

import bb.common.PartMaterialListResult;
import bb.common.PartMaterialVO;
import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.UpdateableUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStepPane;
import bb.gui.swing.UpdateUIFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Opens the material data of a part (material, type and sizes) and its update window.
 */
public class MaterialActionManager {

    /**
     * Units offered in every size box. The empty first entry allows no unit, and the boxes are
     * made editable so other units can be typed.
     */
    private static final String[] SIZE_UNITS = new String[] { "", "MM", "FT", "IN", "M", "CM" };

    private MaterialActionManager() {
    }

    public static void showMaterial(Component parent, PartPK pk) {
        try {
            PartMaterialListResult result = EngServerActionManager.getInstance().getPartMaterialInfo(pk);
            // A part with no material record shows a no-data message and opens no tab.
            if (result == null) {
                CommonUI.showNoData(parent);
                return;
            }
            MaterialUI ui = new MaterialUI();
            ui.setVO(result);
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * pk is final so that the finish action can fetch the same part again after saving.
     */
    public static ClientUI createUpdateUI(Component c, final PartPK pk) {
        try {
            PartMaterialVO vo = EngServerActionManager.getInstance().getPartMaterialByPk(pk);
            if (vo == null) {
                CommonUI.showNoData(c);
                return null;
            }
            Vector steps = new Vector();
            steps.addElement(new UWMaterialPane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, c) {
                // Saves the edited material, then returns the refreshed list result, which is the
                // form MaterialUI displays.
                public Object submitToServer() throws Exception {
                    EngServerActionManager.getInstance().updatePartMaterial((PartMaterialVO) vo);
                    return EngServerActionManager.getInstance().getPartMaterialInfo(pk);
                }

                public ClientUI getDetailUI() throws Exception {
                    return new MaterialUI();
                }
            };
            // The window title shows the part as number [type], for example "P100 [A]".
            return UpdateUIFactory.createUpdateUI(EngineeringUtil.getString("MaterialActionManager.UpdateMaterial",
                    pk.getPartNumber() + " [" + pk.getPartType() + "]"), steps, finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(c, e);
            return null;
        }
    }

    /**
     * The number text, a space, then the unit. A null unit still leaves the trailing space, for
     * example "12 ".
     */
    private static String sizeText(BigDecimal value, String unit) {
        return ClientUtil.getNumberString(value) + " " + (unit == null ? "" : unit);
    }

    /**
     * The material data of a part.
     */
    static class MaterialUI extends ClientUI implements DetailUI, UpdateableUI {

        PartPKPane txtPart = new PartPKPane();
        DisplayTextField txtRevision = new DisplayTextField();
        DisplayTextField txtDescription = new DisplayTextField();
        DisplayTextField txtMaterial = new DisplayTextField();
        DisplayTextField txtType = new DisplayTextField();
        DisplayTextField txtInnerDiameter = new DisplayTextField();
        DisplayTextField txtOuterDiameter = new DisplayTextField();
        DisplayTextField txtLength = new DisplayTextField();
        ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");
        /**
         * The result last shown. getLookUpPK and getUpdateUI return null until setVO receives a
         * non-null value.
         */
        PartMaterialListResult vo;

        MaterialUI() {
            setLayout(new BorderLayout());
            JPanel main = new JPanel(new TableLayoutEx(new double[] { -2, -1, -2, -1 }, new double[] { -2, -2, -2, -2, -2 }, 5, 8));
            main.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
            main.add(new JLabel(EngineeringUtil.getString("PartMaterialListResult.Part")), "0,0");
            main.add(txtPart, "1,0");
            main.add(new JLabel(EngineeringUtil.getString("PartBasicInfo.Revision")), "2,0");
            main.add(txtRevision, "3,0");
            main.add(new JLabel(EngineeringUtil.getString("PartBasicInfo.Description")), "0,1");
            main.add(txtDescription, "1,1,3,1");
            main.add(new JLabel(EngineeringUtil.getString("PartMaterialListResult.Material")), "0,2");
            main.add(txtMaterial, "1,2");
            main.add(new JLabel(EngineeringUtil.getString("PartMaterialListResult.Type")), "2,2");
            main.add(txtType, "3,2");
            main.add(new JLabel(EngineeringUtil.getString("PartMaterialListResult.InnerDiameter")), "0,3");
            main.add(txtInnerDiameter, "1,3");
            main.add(new JLabel(EngineeringUtil.getString("PartMaterialListResult.OuterDiameter")), "2,3");
            main.add(txtOuterDiameter, "3,3");
            main.add(new JLabel(EngineeringUtil.getString("PartMaterialListResult.Length")), "0,4");
            main.add(txtLength, "1,4");
            JPanel north = new JPanel(new BorderLayout());
            north.add(main, BorderLayout.NORTH);
            add(north, BorderLayout.CENTER);
            add(buttonPane, BorderLayout.SOUTH);
            ClientUtil.setupWindow(this);
        }

        public void setVO(PartMaterialListResult vo) {
            // A null result is ignored, so the fields keep whatever was shown before.
            if (vo == null) {
                return;
            }
            this.vo = vo;
            setTitle(EngineeringUtil.getString("MaterialUI.Title",
                    vo.getPartPk().getPartNumber() + " [" + vo.getPartPk().getPartType() + "]"));
            // The part field always treats the part as coming from inventory.
            txtPart.setBB2Part(vo.getPartPk(), "INVENTORY");
            txtRevision.setText(vo.getRevision());
            txtDescription.setText(vo.getDescription());
            txtMaterial.setText(vo.getMaterial());
            txtType.setText(vo.getType());
            txtInnerDiameter.setText(sizeText(vo.getInnerDiameter(), vo.getInnerDiameterUnit()));
            txtOuterDiameter.setText(sizeText(vo.getOuterDiameter(), vo.getOuterDiameterUnit()));
            txtLength.setText(sizeText(vo.getLength(), vo.getLengthUnit()));
        }

        /**
         * A typed lookup keeps the current part type, so only the part number changes.
         */
        public Object getLookUpPK(String text) {
            return vo == null ? null : new PartPK(text, vo.getPartPk().getPartType());
        }

        public Object retrieveVO(Object key) throws ServerActionException {
            // A null key reloads the part that is currently shown.
            PartPK pk = key == null ? vo.getPartPk() : (PartPK) key;
            return EngServerActionManager.getInstance().getPartMaterialInfo(pk);
        }

        /**
         * Material data has no add window, so this returns null.
         */
        public ClientUI getAddUI() {
            return null;
        }

        public ClientUI getUpdateUI() {
            return vo == null ? null : createUpdateUI(this, vo.getPartPk());
        }
    }

    /**
     * The update step of the material data.
     */
    static class UWMaterialPane extends UpdateStepPane {

        /**
         * Edited in place by beforeLeave; the finish action in createUpdateUI then saves it.
         */
        private PartMaterialVO vo;
        JTextField txtMaterial = new JTextField();
        JTextField txtType = new JTextField();
        JTextField txtInnerDiameter = new JTextField();
        JComboBox cbInnerUnit = new JComboBox(SIZE_UNITS);
        JTextField txtOuterDiameter = new JTextField();
        JComboBox cbOuterUnit = new JComboBox(SIZE_UNITS);
        JTextField txtLength = new JTextField();
        JComboBox cbLengthUnit = new JComboBox(SIZE_UNITS);

        UWMaterialPane(PartMaterialVO vo) {
            this.vo = vo;
            setLayout(new TableLayoutEx(new double[] { -2, -1, -2 }, new double[] { -2, -2, -2, -2, -2 }, 5, 5));
            add(new JLabel(EngineeringUtil.getString("PartMaterialListResult.Material")), "0,0");
            add(txtMaterial, "1,0,2,0");
            add(new JLabel(EngineeringUtil.getString("PartMaterialListResult.Type")), "0,1");
            add(txtType, "1,1,2,1");
            add(new JLabel(EngineeringUtil.getString("PartMaterialListResult.InnerDiameter")), "0,2");
            add(txtInnerDiameter, "1,2");
            add(cbInnerUnit, "2,2");
            add(new JLabel(EngineeringUtil.getString("PartMaterialListResult.OuterDiameter")), "0,3");
            add(txtOuterDiameter, "1,3");
            add(cbOuterUnit, "2,3");
            add(new JLabel(EngineeringUtil.getString("PartMaterialListResult.Length")), "0,4");
            add(txtLength, "1,4");
            add(cbLengthUnit, "2,4");
            // The boxes are made editable before the stored units are selected. A non-editable box
            // would not select a stored unit that is missing from SIZE_UNITS.
            cbInnerUnit.setEditable(true);
            cbOuterUnit.setEditable(true);
            cbLengthUnit.setEditable(true);
            txtMaterial.setText(vo.getMaterial());
            txtType.setText(vo.getType());
            txtInnerDiameter.setText(ClientUtil.getNumberString(vo.getInnerDiameter()));
            cbInnerUnit.setSelectedItem(vo.getInnerDiameterUnit());
            txtOuterDiameter.setText(ClientUtil.getNumberString(vo.getOuterDiameter()));
            cbOuterUnit.setSelectedItem(vo.getOuterDiameterUnit());
            txtLength.setText(ClientUtil.getNumberString(vo.getLength()));
            cbLengthUnit.setSelectedItem(vo.getLengthUnit());
        }

        /**
         * A null selection becomes the empty string, and a typed unit is trimmed, so " in "
         * becomes "in".
         */
        private static String unit(JComboBox box) {
            return box.getSelectedItem() == null ? "" : box.getSelectedItem().toString().trim();
        }

        public boolean beforeLeave() {
            ClientUtil.trimWindowTextFields(this);
            // All three sizes must pass isDoubleDigit before anything is written. One invalid size
            // returns false and leaves the vo untouched.
            if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("PartMaterialListResult.InnerDiameter"), txtInnerDiameter, this)
                    || !ClientUtil.isDoubleDigit(EngineeringUtil.getString("PartMaterialListResult.OuterDiameter"), txtOuterDiameter, this)
                    || !ClientUtil.isDoubleDigit(EngineeringUtil.getString("PartMaterialListResult.Length"), txtLength, this)) {
                return false;
            }
            // Material and type are taken as trimmed text, and each size is converted to a
            // BigDecimal and stored with its unit from the matching box.
            vo.setMaterial(txtMaterial.getText());
            vo.setType(txtType.getText());
            vo.setInnerDiameter(ClientUtil.getStringBigDeciaml(txtInnerDiameter.getText()));
            vo.setInnerDiameterUnit(unit(cbInnerUnit));
            vo.setOuterDiameter(ClientUtil.getStringBigDeciaml(txtOuterDiameter.getText()));
            vo.setOuterDiameterUnit(unit(cbOuterUnit));
            vo.setLength(ClientUtil.getStringBigDeciaml(txtLength.getText()));
            vo.setLengthUnit(unit(cbLengthUnit));
            return true;
        }
    }
}
