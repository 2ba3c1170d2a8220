/*
 * Builds the one-step update window for a part's traceable level, category and specification.
 * createUpdateUI loads the part's traceable result and wraps it in a UWPartTraceablePane. It also
 * gives a finish action that saves the level, replaces the category and specification, then
 * reloads the result. The level reaches the result only through the pane's beforeLeave, while the
 * category and specification are saved straight from the pane's combo boxes.
 */
package bb.gui.eng.trace;

import bb.common.PartPK;
import bb.common.PartTraceableCategoryPK;
import bb.common.PartTraceableCategoryVO;
import bb.common.PartTraceableInfoResult;
import bb.common.PartTraceableSpecPK;
import bb.common.PartTraceableSpecVO;
import bb.common.TraceableCategoriesVO;
import bb.common.TraceableSpecsVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStepPane;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Opens the update window of the traceable data of a part: its traceable level, category and
 * specification. Making a part traceable goes through the same window.
 */
public class TraceActionManager {

    /**
     * Holds only static methods, so no instances are made.
     */
    private TraceActionManager() {
    }

    /**
     * @param isNew true when the part is made traceable now
     */
    public static ClientUI createUpdateUI(Component c, final PartPK pk, boolean isNew) {
        try {
            // The current data is always loaded from the server; a missing part shows a message
            // and yields no window.
            PartTraceableInfoResult vo = EngServerActionManager.getInstance().findPartTraceableByPk(pk);
            if (vo == null) {
                EngineeringUtil.showPartNotExist(c, pk);
                return null;
            }
            // A part being made traceable with no level yet starts at level 0, which the level
            // list then selects.
            if (isNew && vo.getTraceableLevel() == null) {
                vo.setTraceableLevel(Byte.valueOf((byte) 0));
            }
            final UWPartTraceablePane pane = new UWPartTraceablePane(vo, pk);
            Vector steps = new Vector();
            steps.addElement(pane);
            // The finish action saves the level first, then replaces the category and
            // specification through the pane, then reloads the part so the returned result
            // reflects all three.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, c) {
                public Object submitToServer() throws Exception {
                    EngServerActionManager.getInstance().updatePartTraceableInfoResult((PartTraceableInfoResult) vo);
                    pane.saveCategoryAndSpecification();
                    return EngServerActionManager.getInstance().findPartTraceableByPk(pk);
                }

                public ClientUI getDetailUI() throws Exception {
                    // After finishing, the detail view is a new PartTraceableUI.
                    return new PartTraceableUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(EngineeringUtil.getString("TraceActionManager.UpdateTraceable",
                    pk.getPartNumber() + " [" + pk.getPartType() + "]"), steps, finishAction);
        } catch (ServerActionException e) {
            // Server errors while loading are shown, and no window is returned.
            ClientUtil.showException(c, e);
            return null;
        }
    }

    /**
     * The update step: level, category and specification, chosen from those set up.
     */
    static class UWPartTraceablePane extends UpdateStepPane {

        /**
         * vo receives the chosen level in beforeLeave; pk keys every category and specification
         * read and write.
         */
        private PartTraceableInfoResult vo;
        private PartPK pk;
        /**
         * Levels 0 to 9 as strings; beforeLeave parses the choice back with Byte.valueOf, which
         * succeeds for every entry.
         */
        private JComboBox cbLevel = new JComboBox(new Object[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" });
        private JComboBox cbCategory = new JComboBox();
        private JComboBox cbSpecification = new JComboBox();

        UWPartTraceablePane(PartTraceableInfoResult vo, PartPK pk) {
            this.vo = vo;
            this.pk = pk;
            setLayout(new TableLayoutEx(new double[] { -2, -1 }, new double[] { -2, -2, -2, -2 }, 5, 5));
            DisplayTextField txtPart = new DisplayTextField(true);
            txtPart.setText(pk.getPartNumber() + " [" + pk.getPartType() + "]");
            add(new JLabel(EngineeringUtil.getString("PartBasicInfo.PartNumber")), "0,0");
            add(txtPart, "1,0");
            add(new JLabel(EngineeringUtil.getString("PartTraceableUI.TraceableLevel")), "0,1");
            add(cbLevel, "1,1");
            add(new JLabel(EngineeringUtil.getString("PartTraceableUI.Category")), "0,2");
            add(cbCategory, "1,2");
            add(new JLabel(EngineeringUtil.getString("PartTraceableUI.Specification")), "0,3");
            add(cbSpecification, "1,3");
            // The leading empty item means none; choosing it saves no category or specification.
            cbCategory.addItem("");
            cbSpecification.addItem("");
            try {
                // Offset 0 with Integer.MAX_VALUE as the length asks for all rows in one call.
                Collection<TraceableCategoriesVO> categories = EngServerActionManager.getInstance().findAllTraceableCategories(0, Integer.MAX_VALUE);
                if (categories != null) {
                    for (TraceableCategoriesVO category : categories) {
                        cbCategory.addItem(category.getCategoryId());
                    }
                }
                Collection<TraceableSpecsVO> specs = EngServerActionManager.getInstance().findAllTraceableSpecs(0, Integer.MAX_VALUE);
                if (specs != null) {
                    for (TraceableSpecsVO spec : specs) {
                        cbSpecification.addItem(spec.getSpecId());
                    }
                }
                PartTraceableCategoryPK catPk = new PartTraceableCategoryPK();
                catPk.setPartNumber(pk.getPartNumber());
                catPk.setPartType(pk.getPartType());
                PartTraceableCategoryVO category = EngServerActionManager.getInstance().getPartTraceableCategoryByPk(catPk);
                // On an uneditable JComboBox, setSelectedItem leaves the selection unchanged when
                // the value is not in the list, so an ID that is not listed shows as the empty
                // first item.
                if (category != null) {
                    cbCategory.setSelectedItem(category.getCategoryId());
                }
                PartTraceableSpecPK specPk = new PartTraceableSpecPK();
                specPk.setPartNumber(pk.getPartNumber());
                specPk.setPartType(pk.getPartType());
                PartTraceableSpecVO spec = EngServerActionManager.getInstance().getPartTraceableSpecByPk(specPk);
                if (spec != null) {
                    // The stored ID is selected as a Short; saveCategoryAndSpecification saves a
                    // specification only when the selection is a Short, so the empty String item
                    // saves none.
                    cbSpecification.setSelectedItem(Short.valueOf(spec.getSpecificationId()));
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(this, e);
            }
            // Only a non-null level of 0 or more is selected; otherwise the list stays on "0", so
            // a level of -1, for example, is saved as 0 once beforeLeave runs.
            if (vo.getTraceableLevel() != null && vo.getTraceableLevel().intValue() >= 0) {
                cbLevel.setSelectedItem(String.valueOf(vo.getTraceableLevel()));
            }
        }

        public boolean beforeLeave() {
            // Writes the chosen level into the shared result; returning true lets the step be
            // left.
            vo.setTraceableLevel(Byte.valueOf(cbLevel.getSelectedItem().toString()));
            return true;
        }

        /**
         * Replaces the part's category and specification with those chosen.
         */
        void saveCategoryAndSpecification() throws ServerActionException {
            // Existing entries are deleted before the chosen one is added. A part therefore ends
            // with at most one category and one specification from this pane, and none when the
            // empty item is chosen.
            EngServerActionManager manager = EngServerActionManager.getInstance();
            manager.deletePartTraceableCategories(pk);
            Object category = cbCategory.getSelectedItem();
            if (category != null && category.toString().length() > 0) {
                PartTraceableCategoryPK catPk = new PartTraceableCategoryPK();
                catPk.setPartNumber(pk.getPartNumber());
                catPk.setPartType(pk.getPartType());
                PartTraceableCategoryVO cat = new PartTraceableCategoryVO();
                cat.setPk(catPk);
                cat.setCategoryId(category.toString());
                manager.addPartTraceableCategory(cat);
            }
            manager.deletePartTraceableSpecs(pk);
            Object spec = cbSpecification.getSelectedItem();
            // Only a Short selection saves a specification; the empty String item does not.
            if (spec instanceof Short) {
                PartTraceableSpecPK specPk = new PartTraceableSpecPK();
                specPk.setPartNumber(pk.getPartNumber());
                specPk.setPartType(pk.getPartType());
                PartTraceableSpecVO partSpec = new PartTraceableSpecVO();
                partSpec.setPk(specPk);
                partSpec.setSpecificationId(((Short) spec).shortValue());
                manager.addPartTraceableSpec(partSpec);
            }
        }
    }
}
