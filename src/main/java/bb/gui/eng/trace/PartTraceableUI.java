/*
 * Shows one part's traceable data read-only and lets the user reload it, look up another part or
 * open the update window. setVO fills the display from a PartTraceableInfoResult and fetches the
 * category and specification separately from the server. getLookUpPK and retrieveVO turn lookup
 * text into a part key and load that part's data. getUpdateUI hands the shown part to
 * TraceActionManager.
 */
package bb.gui.eng.trace;

import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common.PartTraceableCategoryPK;
import bb.common.PartTraceableCategoryVO;
import bb.common.PartTraceableInfoResult;
import bb.common.PartTraceableSpecPK;
import bb.common.PartTraceableSpecVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.UpdateableUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The traceable data of a part: its detection standard, traceable level, the criticality category
 * and the quality specification it is traced under.
 */
public class PartTraceableUI extends ClientUI implements DetailUI, UpdateableUI {

    PartPKPane txtPart = new PartPKPane();
    DisplayTextField txtRevision = new DisplayTextField();
    DisplayTextField txtDetectionStandard = new DisplayTextField();
    DisplayTextField txtLevel = new DisplayTextField();
    DisplayTextField txtCategory = new DisplayTextField();
    DisplayTextField txtSpecification = new DisplayTextField();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    /**
     * Help, refresh, edit and lookup buttons, with close set apart.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,lookup|close");
    /**
     * Null until setVO accepts a result; a null-key retrieveVO and getUpdateUI both rely on it.
     */
    PartTraceableInfoResult vo = null;

    public PartTraceableUI() {
        setLayout(new BorderLayout());
        // Four columns hold label/value pairs across four rows, with the description in the last
        // row.
        JPanel main = new JPanel(new TableLayoutEx(new double[] { -2, -1, -2, -1 }, new double[] { -2, -2, -2, -1 }, 5, 8));
        main.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        // Wraps long descriptions at word boundaries.
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        main.add(new JLabel(EngineeringUtil.getString("PartBasicInfo.PartNumber")), "0,0");
        main.add(txtPart, "1,0");
        main.add(new JLabel(EngineeringUtil.getString("PartBasicInfo.Revision")), "2,0");
        main.add(txtRevision, "3,0");
        main.add(new JLabel(EngineeringUtil.getString("PartBasicInfo.DetectionStandard")), "0,1");
        main.add(txtDetectionStandard, "1,1");
        main.add(new JLabel(EngineeringUtil.getString("PartTraceableUI.TraceableLevel")), "2,1");
        main.add(txtLevel, "3,1");
        main.add(new JLabel(EngineeringUtil.getString("PartTraceableUI.Category")), "0,2");
        main.add(txtCategory, "1,2");
        main.add(new JLabel(EngineeringUtil.getString("PartTraceableUI.Specification")), "2,2");
        main.add(txtSpecification, "3,2");
        main.add(new JLabel(EngineeringUtil.getString("PartBasicInfo.Description")), "0,3,l,t");
        main.add(new JScrollPane(txtDescription), "1,3,3,3");
        add(main, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        ClientUtil.setupWindow(this);
    }

    public void setVO(PartTraceableInfoResult vo) {
        // A null result, or one without basic info, is ignored and the previous display is kept.
        if (vo == null || vo.getPartBasicInfo() == null) {
            return;
        }
        this.vo = vo;
        PartBasicInfo info = vo.getPartBasicInfo();
        PartPK pk = info.getPartPk();
        setTitle(EngineeringUtil.getString("PartTraceableUI.Title", pk.getPartNumber() + " [" + pk.getPartType() + "]"));
        // Prefills the lookup with the shown part number; getLookUpPK fills in this part's type
        // when the text has none.
        buttonPane.getLookUpPane().setLookupText(pk.getPartNumber());
        txtPart.setBB2Part(pk, "INVENTORY");
        txtRevision.setText(info.getRevision());
        txtDetectionStandard.setText(info.getDetectionStandard());
        txtLevel.setText(vo.getTraceableLevel() == null ? "" : String.valueOf(vo.getTraceableLevel()));
        txtDescription.setText(info.getDescription());
        // Cleared first so that values from a previously shown part do not remain when nothing is
        // found or the lookup fails.
        txtCategory.setText("");
        txtSpecification.setText("");
        // Server errors are shown to the user instead of thrown, and the two fields then stay
        // blank.
        try {
            PartTraceableCategoryPK catPk = new PartTraceableCategoryPK();
            catPk.setPartNumber(pk.getPartNumber());
            catPk.setPartType(pk.getPartType());
            PartTraceableCategoryVO category = EngServerActionManager.getInstance().getPartTraceableCategoryByPk(catPk);
            if (category != null) {
                txtCategory.setText(category.getCategoryId());
            }
            PartTraceableSpecPK specPk = new PartTraceableSpecPK();
            specPk.setPartNumber(pk.getPartNumber());
            specPk.setPartType(pk.getPartType());
            PartTraceableSpecVO spec = EngServerActionManager.getInstance().getPartTraceableSpecByPk(specPk);
            if (spec != null) {
                txtSpecification.setText(String.valueOf(spec.getSpecificationId()));
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * The lookup text is a part number of the type shown, or "number,type".
     */
    public Object getLookUpPK(String text) {
        // For example, "P100,B" gives part P100 of type B, while "P100" gives P100 with the shown
        // part's type, or an empty type when nothing is shown. Text after a second comma is
        // ignored.
        String[] texts = text.split(",");
        String type = texts.length > 1 ? texts[1].trim()
                : (vo == null ? "" : vo.getPartBasicInfo().getPartPk().getPartType());
        return new PartPK(texts[0].trim(), type);
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // A null key reloads the shown part, which requires setVO to have accepted a result.
        PartPK pk = key == null ? vo.getPartBasicInfo().getPartPk() : (PartPK) key;
        return EngServerActionManager.getInstance().findPartTraceableByPk(pk);
    }

    public ClientUI getAddUI() {
        return null;
    }

    public ClientUI getUpdateUI() {
        // There is nothing to update until a part is shown; false is passed because the part is
        // not being made traceable now.
        if (vo == null) {
            return null;
        }
        return TraceActionManager.createUpdateUI(this, vo.getPartBasicInfo().getPartPk(), false);
    }
}
