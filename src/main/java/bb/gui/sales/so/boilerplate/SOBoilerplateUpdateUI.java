/*
 * Edit view for an existing boilerplate that reuses the entry panel with its ID field locked.
 * setVO must run before OK is pressed, because it stores the object on the panel and fills the
 * fields from it. UpdateBP copies the fields back onto that same object, checks that the ID still
 * exists, sends the update and clears the boilerplate cache. On success the OK handler opens a new
 * detail view of the object as a tab.
 */
package bb.gui.sales.so.boilerplate;

import bb.common.SalesOrderBoilerplateVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SOBoilerplateUpdateUI extends ClientUI {

    SOBoilerPlateConnPanel con = null;
    boolean isEdit = false;
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardEditUIButtonPane();

    public SOBoilerplateUpdateUI(boolean is){
        super(SalesUtil.getString("SOBoilerplateUpdateUI.SOBPUpdate"));
        try{
             // The panel must exist before init(), which adds it to the window and reaches into
             // its fields.
             con = new SOBoilerPlateConnPanel(is);
             init();
             ClientUtil.setupWindow(this);
             ClientUtil.setUpdateHighlightBorder(this);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setVO(SalesOrderBoilerplateVO vo) {
        con.vo = vo;
        // vo must not be null, since its getters are called right away.
        con.txtBoilerplate.setText(con.vo.getBoilerplateId());
        con.txtDescription.setText(con.vo.getDescription());
        con.txtPO.setText(con.vo.getSoBoilerplate());
        con.cbIsDefault.setSelected(con.vo.isBpDefault());
    }

    private void init() {
        this.setLayout(borderLayout1);
        this.add(con, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        // The ID stays read-only here whatever flag was passed, so an update cannot rename the
        // record.
        con.txtBoilerplate.setEditable(false);
        windowButtonPane.getOkButton().addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    boolean result = UpdateBP();
                    if(result){
                        SOBoilerPlateUI soBPShow = new SOBoilerPlateUI();
                        soBPShow.setVO(con.vo);
                        AbstractMainUI.getInstance().showTab(soBPShow);
                    }
                }
            }
        );
    }

    public boolean UpdateBP() {
        ClientUtil.trimWindowTextFields(this);
        String id = con.txtBoilerplate.getText().trim();

        //Get all values which input by the user
        con.vo.setBoilerplateId(id);
        con.vo.setDescription(con.txtDescription.getText());
        con.vo.setSoBoilerplate(con.txtPO.getText());
        con.vo.setBpDefault(con.cbIsDefault.isSelected());

        try{
            boolean isExist = SalesServerActionManager.getInstance().isSalesOrderBoilerplateExist(con.vo.getBoilerplateId());
            if(!isExist){
                // A missing record shows the no-data message, and nothing is sent to the server.
                CommonUI.showNoData(this);
                return false;
            }

            //Update the boilerplate
            SalesServerActionManager.getInstance().updateSalesOrderBP(con.vo);
            if(con.vo == null){
                 return false;
            }
            else {
                // Refills the fields from the saved object, so they show the trimmed values.
                this.setVO(con.vo);
                // Cleared after a successful update so later lookups do not return the old values.
                SOBoilerPlateActionManager.clearCache();
                return true;
            }
        }
        catch(ServerActionException ex){
            // Server errors are printed and return false, so the OK handler opens no detail view.
            ex.printStackTrace();
            return false;
        }
    }
}
