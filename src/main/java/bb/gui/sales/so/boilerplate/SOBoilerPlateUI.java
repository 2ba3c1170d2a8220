/*
 * Read-only detail view of one sales order boilerplate, showing its ID, description, default flag
 * and text on a tab, with a button bar below. setVO fills the display fields and the lookup text.
 * retrieveVO loads a record from the server by its boilerplate ID, and getLookUpPK passes lookup
 * text through unchanged as that key. The edit button opens an editable update view on the object
 * held here, and the add button opens an add dialog around a new add pane; both appear as tabs in
 * the main window. vo stays null until setVO or a successful retrieveVO(Object), and retrieveVO()
 * and the edit action rely on it.
 */
package bb.gui.sales.so.boilerplate;

import bb.common.SalesOrderBoilerplateVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

public class SOBoilerPlateUI extends ClientUI implements DetailUI {

    BorderLayout borderLayout1      = new BorderLayout();
    JTabbedPane tabPane             = new JTabbedPane();
    ButtonPane buttonPane           = ButtonPaneFactory.createButtonPane(
                                        "help,refresh,edit,add,lookup|close");
    Border border1                  = BorderFactory.createEmptyBorder(10, 10, 0, 10);

    JPanel bpPane                   = new JPanel();
    TableLayout tableLayout         = new TableLayout(10, 10, true);
    JLabel lbID                     = new JLabel();
    DisplayTextField txtBpId        = new DisplayTextField();
    JLabel lbDesc                   = new JLabel();
    DisplayTextField txtDesc        = new DisplayTextField();

    JLabel lbQtPlate                = new JLabel();
    JTextAreaLabel txtQtBplate      = new JTextAreaLabel();

    JPanel centerPane               = new JPanel();
    BorderLayout borderLayout3      = new BorderLayout();

    /**
     * The boilerplate currently shown; the update view receives this same reference and writes
     * edits into it.
     */
    private SalesOrderBoilerplateVO vo = null;

    JLabel lbIsDefault              = new JLabel();
    JCheckBox cbIsDefault           = new JCheckBox();


/**
* Initialize variables
*/

    public SOBoilerPlateUI() {
    try {
            init();
            ClientUtil.setupWindow(this);
         }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        this.setTitle(SalesUtil.getString("SOBoilerPlateConnPanel.SOBoilerplate"));
        this.setLayout(borderLayout1);
        bpPane.setLayout(tableLayout);
        lbID.setText(SalesUtil.getString("SOBoilerPlateUI.BPID"));
        lbDesc.setText(SalesUtil.getString("SOBoilerPlateUI.BPDescription"));
        lbQtPlate.setText(SalesUtil.getString("SOBoilerPlateConnPanel.2SOBoilerplate"));
        lbIsDefault.setText(SalesUtil.getString("SOBoilerPlateConnPanel.IsDefault"));

        txtQtBplate.setRows(3);
        // Disabled so the default flag is only displayed here; it is changed in the update view.
        cbIsDefault.setEnabled(false);
        centerPane.setLayout(borderLayout3);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));

        //Boilerplate pane
         bpPane.add(lbID);
         bpPane.add(txtBpId);
         bpPane.add(lbDesc);
         bpPane.add(txtDesc);
         bpPane.add(lbIsDefault);
         bpPane.add(cbIsDefault);
         bpPane.add(lbQtPlate);
         // The text area goes in its own scroll pane so longer text scrolls within the three rows
         // set above.
         bpPane.add(new JScrollPane(txtQtBplate));

         this.add(buttonPane,BorderLayout.SOUTH);
         this.add(centerPane, BorderLayout.CENTER);
         tabPane.add(bpPane,SalesUtil.getString("SOBoilerPlateUI.BoilerPlate"));
         centerPane.add(tabPane,BorderLayout.CENTER);

         buttonPane.getUpdateButton().addActionListener(
            new ActionListener() {
                 public void actionPerformed(ActionEvent e) {
                     // Passing true makes the entry panel editable; the view is given the held
                     // object itself, not a copy.
                     SOBoilerplateUpdateUI ui = new SOBoilerplateUpdateUI(true);
                     ui.setVO(vo);
                     AbstractMainUI.getInstance().showTab(ui);
                 }
            });


        buttonPane.getAddButton().addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e) {
              // A new add pane is built on every click, so no entries carry over from an earlier
              // dialog.
              ClientUI ui = AddUI.createAddDialog(new SOBoilerPlateAddPane(), SalesUtil.getString("SOBoilerPlateUI.AddBoilerplate"));
              AbstractMainUI.getInstance().showTab(ui);
             }
        });
    }


    //Display the given boilerplate; a null argument keeps the current one
    public void setVO(SalesOrderBoilerplateVO vo) {
        if(vo != null) {
            this.vo = vo;
        }
        // If no object was ever set, the display fields keep their current contents.
        if(this.vo != null) {
            buttonPane.getLookUpPane().setLookupText(this.vo.getBoilerplateId());
            txtBpId.setText(this.vo.getBoilerplateId());
            txtDesc.setText(this.vo.getDescription());
            txtQtBplate.setText(this.vo.getSoBoilerplate());
            cbIsDefault.setSelected(this.vo.isBpDefault());
        }
    }

    public Object retrieveVO() throws ServerActionException {
        // Reloads by the current ID, but unlike retrieveVO(Object) it neither stores the result
        // nor refreshes the display.
        return SalesServerActionManager.getInstance().getSalesOrderBPByPk(vo.getBoilerplateId());
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        SalesOrderBoilerplateVO temp;
        // A null key falls back to the ID of the object already held.
        if(key==null) {
            temp = SalesServerActionManager.getInstance().getSalesOrderBPByPk(vo.getBoilerplateId());
        }
        else {
            // The key's string form is the primary key, so lookup text "AB1" becomes
            // getSalesOrderBPByPk("AB1").
            temp = SalesServerActionManager.getInstance().getSalesOrderBPByPk(key.toString());
        }
        // The held object is replaced only when the server finds a record; a null result leaves
        // the previous one in place. The display fields are not refilled here.
        if(temp!=null) {
            this.vo = temp;
            return vo;
        }
        else {
            return null;
        }
    }

    public Object getLookUpPK(String text) {
        // Lookup text is used as the primary key as it stands, without trimming or case changes.
        return text;
    }
}
