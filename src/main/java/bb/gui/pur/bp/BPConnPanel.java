/*
 * Form panel shared by the boilerplate detail, update and add screens. It holds fields for the
 * boilerplate ID, the short description, the default flag and the multi-line boilerplate text,
 * laid out in that order by a TableLayout. The constructor flag makes every input either editable
 * or read-only, so callers choose view or edit mode when they build it. Callers read and write the
 * package-visible fields directly and keep the current value object in vo, which the screens'
 * setVO methods replace.
 */
package bb.gui.pur.bp;

import bb.common.PurchaseOrderBoilerplateVO;
import bb.gui.ClientUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class BPConnPanel extends JPanel {

    JLabel jLabel1 = new JLabel();
    DisplayTextField txtID = new DisplayTextField();
    TableLayout flowLayout1 = new TableLayout(true);
    /**
     * Starts as an empty value object, so code that reads vo before any setVO still gets a
     * non-null object.
     */
    PurchaseOrderBoilerplateVO vo = new PurchaseOrderBoilerplateVO();
    JLabel jLabel2 = new JLabel();
    DisplayTextField txtDescription = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    JTextArea txtPO = new JTextArea();
    JScrollPane sTxtPO = new JScrollPane(txtPO);
    JLabel lbIsDefault = new JLabel();
    JCheckBox cbIsDefault = new JCheckBox();

    /**
     * Pass true for an editable form and false for a read-only one; an exception while building is
     * shown to the user, not thrown.
     */
    public BPConnPanel(boolean is) {
        try {
            jbInit(is);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * The no-argument form builds an editable panel, which is what the add pane uses.
     */
    public BPConnPanel() {
        try {
            jbInit(true);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * jbInit
     *
     * @throws Exception
     */
    private void jbInit(boolean is) throws Exception {
        jLabel1.setText(PurchasingUtil.getString("BoilerplateHomePage.BoilerplateID"));
        jLabel2.setText(PurchasingUtil.getString("BoilerplateHomePage.BPShortDescription"));
        jLabel3.setText(PurchasingUtil.getString("BoilerplateHomePage.POBoilerplate"));
        lbIsDefault.setText(PurchasingUtil.getString("BoilerplateHomePage.IsDefault"));
        setLayout(flowLayout1);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        txtID.setColumns(18);
        sTxtPO.setAutoscrolls(true);
        this.add(jLabel1, null);
        this.add(txtID, null);
        this.add(jLabel2, null);
        this.add(txtDescription, null);
        this.add(lbIsDefault, null);
        this.add(cbIsDefault, null);
        this.add(jLabel3, null);
        this.add(sTxtPO, null);
        // The text inputs take setEditable(is), while the scroll pane and checkbox take
        // setEnabled(is), so one flag covers both text and toggle inputs.
        txtDescription.setEditable(is);
        txtID.setEditable(is);
        sTxtPO.setEnabled(is);
        txtPO.setEditable(is);
        cbIsDefault.setEnabled(is);
        // Line wrapping with six visible rows keeps long boilerplate text inside the panel width
        // and scrolls it vertically instead.
        txtPO.setLineWrap(true);
        txtPO.setRows(6);
    }
}
