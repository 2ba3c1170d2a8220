/*
 * Lays out a read-only summary of a bill's part in a three-row grid and fills it in setVO from a
 * BillWithPartInfoResult. The withLinks flag is fixed at construction and read only in setVO,
 * where it decides which browser-pane buttons are enabled, so it takes effect when a value is set.
 * setVO wraps the part key in one BB2Part with the source "INVENTORY" and shares that object among
 * the part, revision, drawing and work-instruction panes.
 */
package bb.gui.eng;

import bb.common.BB2Part;
import bb.common.BillWithPartInfoResult;
import bb.gui.ClientUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.DWGBrowserPane;
import bb.gui.swing.browserpane.RevisionBrowserPane;
import bb.gui.swing.browserpane.WIBrowserPane;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The part of a bill of materials at the top of its window: number, revision, drawing, unit,
 * work instruction and description; with links, the part, its revisions, drawings and work
 * instruction open from here.
 */
public class PartGeneralInfoPane extends JPanel {

    PartPKPane txtPart = new PartPKPane();
    RevisionBrowserPane txtRevision = new RevisionBrowserPane();
    DWGBrowserPane txtDrawing = new DWGBrowserPane();
    WIBrowserPane txtWi = new WIBrowserPane();
    DisplayTextField txtUnit = new DisplayTextField();
    DisplayTextField txtMakeBuy = new DisplayTextField();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    /**
     * Read in setVO each time a value is set.
     */
    private boolean withLinks;

    /**
     * @param withLinks true to let the part, revision, drawing and work instruction open
     */
    public PartGeneralInfoPane(boolean withLinks) {
        this.withLinks = withLinks;
        // Six columns give three label and field pairs per row, across three rows. The description
        // row spans columns 1 to 5 through "1,2,5,2".
        setLayout(new TableLayoutEx(new double[] { -2, -1, -2, -1, -2, -1 }, new double[] { -2, -2, -2 }, 5, 5));
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        txtDescription.setRows(2);
        add(new JLabel(EngineeringUtil.getString("BomGeneralTabPane.PartNumber")), "0,0");
        add(txtPart, "1,0");
        add(new JLabel(EngineeringUtil.getString("BomGeneralTabPane.Revision")), "2,0");
        add(txtRevision, "3,0");
        add(new JLabel(EngineeringUtil.getString("BomGeneralTabPane.Drawing")), "4,0");
        add(txtDrawing, "5,0");
        add(new JLabel(EngineeringUtil.getString("BomGeneralTabPane.Unit")), "0,1");
        add(txtUnit, "1,1");
        add(new JLabel(EngineeringUtil.getString("BomTreeTableModel.Column.MakeBuy")), "2,1");
        add(txtMakeBuy, "3,1");
        add(new JLabel(EngineeringUtil.getString("BomTreeTableModel.Column.WI")), "4,1");
        add(txtWi, "5,1");
        add(new JLabel(EngineeringUtil.getString("BomGeneralTabPane.Description")), "0,2,l,t");
        add(new JScrollPane(txtDescription), "1,2,5,2");
        ClientUtil.setupWindow(this);
    }

    public void setVO(BillWithPartInfoResult vo) {
        // A null value leaves whatever was shown before.
        if (vo == null) {
            return;
        }
        BB2Part part = new BB2Part(vo.getPartPk(), "INVENTORY");
        txtPart.setBB2Part(part);
        txtRevision.setBB2Part(part, vo.getRevision());
        txtDrawing.setBB2Part(part, vo.getDrawing());
        txtWi.setBB2Part(part, vo.getWi());
        txtUnit.setText(vo.getPartUnit());
        // A null or empty code shows blank; otherwise the code is looked up as a text key, so "M"
        // reads "MakeBuyComboBox.M".
        txtMakeBuy.setText(vo.getMakeBuy() == null || vo.getMakeBuy().length() == 0 ? ""
                : GeneralUtil.getString("MakeBuyComboBox." + vo.getMakeBuy()));
        txtDescription.setText(vo.getDescription());
        // Moves the caret to the start so a long description shows from its beginning.
        txtDescription.setCaretPosition(0);
        // The revision button depends on withLinks alone. The drawing and work-instruction buttons
        // also need a non-empty value, so withLinks true with a drawing of "" leaves that button
        // disabled.
        txtRevision.setButtonEnable(withLinks);
        txtDrawing.setButtonEnable(withLinks && vo.getDrawing() != null && vo.getDrawing().length() > 0);
        txtWi.setButtonEnable(withLinks && vo.getWi() != null && vo.getWi().length() > 0);
    }
}
