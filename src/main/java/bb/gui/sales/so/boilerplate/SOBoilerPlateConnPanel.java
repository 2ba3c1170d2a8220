/*
 * Lays out the entry form for one boilerplate: ID, short description, default flag and a
 * multi-line text in a scroll pane, with labels taken from the sales resource strings. The
 * constructor's boolean sets whether the fields can be changed, and the no-argument constructor
 * passes true. The add pane and the update view read and write its fields directly from the same
 * package. The update view also keeps the object being edited in vo. Setup errors are printed,
 * which leaves a partly built panel.
 */
package bb.gui.sales.so.boilerplate;

import bb.common.SalesOrderBoilerplateVO;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SOBoilerPlateConnPanel extends JPanel {

        JLabel jLabel1 = new JLabel();
        JTextField txtBoilerplate = new JTextField();
        TableLayout flowLayout1 = new TableLayout(true);
        /**
         * Starts as a new empty object, and the update view replaces it through its setVO; the add
         * pane keeps its own object instead.
         */
        SalesOrderBoilerplateVO vo = new SalesOrderBoilerplateVO();

        JLabel jLabel2 = new JLabel();
        JTextField txtDescription = new JTextField();
        JLabel jLabel3      = new JLabel();
        JTextArea txtPO = new JTextArea();
        /**
         * The text area is wrapped here, and the scroll pane, not the area, is added to the layout
         * below.
         */
        JScrollPane sTxtPO = new JScrollPane(txtPO);

        JLabel lbIsDefault = new JLabel();
        JCheckBox cbIsDefault = new JCheckBox();

        /**
         * Constructor.
         */

        public SOBoilerPlateConnPanel(boolean is) {
        try {
            jbInit(is);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        }

        public SOBoilerPlateConnPanel(){
        try {
            jbInit(true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        }

        /**
         * jbInit.
         *
         * @throws Exception
         */
        private void jbInit(boolean is) throws Exception {
                jLabel1.setText(SalesUtil.getString("SOBoilerPlateConnPanel.BoilerplateID"));
                jLabel2.setText(SalesUtil.getString("SOBoilerPlateConnPanel.BPShortDescription"));
                jLabel3.setText(SalesUtil.getString("SOBoilerPlateConnPanel.SOBoilerplate"));
                lbIsDefault.setText(SalesUtil.getString("SOBoilerPlateConnPanel.IsDefault"));

                this.setLayout(flowLayout1);
                this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
                txtBoilerplate.setColumns(18);
                // Read-only mode for the text is set on the area itself; disabling the scroll pane
                // later does not stop typing into the area.
                txtPO.setEditable(is);
                txtPO.setLineWrap(true);
                // Wraps long lines and shows three rows, so the text scrolls vertically instead of
                // widening the form.
                txtPO.setRows(3);


                // Each label is added just before its field, so new rows should keep that
                // alternating order.
                this.add(jLabel1, null);
                this.add(txtBoilerplate, null);
                this.add(jLabel2, null);
                this.add(txtDescription,null);
                this.add(lbIsDefault,null);
                this.add(cbIsDefault,null);
                this.add(jLabel3, null);
                this.add(sTxtPO,null);
        txtDescription.setEditable(is);
                txtDescription.setEditable(is);
        // When is is false the ID field is both read-only and disabled, while the description is
        // only made read-only.
        txtBoilerplate.setEditable(is);
        txtBoilerplate.setEnabled(is);
        cbIsDefault.setEnabled(is);
        sTxtPO.setEnabled(is);

        }

}
