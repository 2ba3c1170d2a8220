/*
 * Collects a new sales order boilerplate from the shared entry panel, validates its ID and saves
 * it through the sales server manager. add() trims the fields and requires an ID the server does
 * not already hold. It then copies the panel fields into the held value object and replaces that
 * object with the one the add call returns, clearing the boilerplate action manager cache on
 * success. getFollowingUI() opens the update view for the ID in that held object, so it relies on
 * add() having run first.
 */
package bb.gui.sales.so.boilerplate;

import bb.common.SalesOrderBoilerplateVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;

public class SOBoilerPlateAddPane extends AddActionPane {

    TableLayout flowLayout1 = new TableLayout();
    /**
     * Filled by add() and then replaced by the server's result; getFollowingUI() reads the ID from
     * whatever object it ends up holding.
     */
    SalesOrderBoilerplateVO vo = new SalesOrderBoilerplateVO();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Built with the no-argument constructor, so all of its fields are editable.
     */
    SOBoilerPlateConnPanel con = new SOBoilerPlateConnPanel();

    /**
     * Constructor.
     */
    public SOBoilerPlateAddPane() {
        init();
    }

    /**
     * add.
     *
     * @return boolean
     */
    public boolean add() {
        ClientUtil.trimWindowTextFields(this);
        String id = con.txtBoilerplate.getText().trim();
        // The text was trimmed above, so an ID of only spaces also counts as missing.
        if(id.equals("")) {
            CommonUI.showMessage(this, SalesUtil.getString("SOBoilerPlateAddPane.BoilerPlateIDRequired"));
            con.txtBoilerplate.requestFocus();
            return false;
        }

        // matches() tests the whole string: one to three letters, digits or underscores, so "AB1"
        // passes while "ABCD" and "A-B" are rejected.
        if(!id.matches("\\w{1,3}")) {
            CommonUI.showMessage(this, SalesUtil.getString("SOBoilerPlateAddPane.InvalidInput"));
            con.txtBoilerplate.requestFocus();
            return false;
        }

        try {
            //Judge whether the Boilerplate is existed or not
            boolean isExist = SalesServerActionManager.getInstance().isSalesOrderBoilerplateExist(id);
            if(isExist) {
                CommonUI.showMessage(this, SalesUtil.getString("SOBoilerPlateAddPane.thisSOBoilerplateIDisExist"));
                return false;
            }
        }
        catch(ServerActionException e) {
            // A failed existence check is only printed, and the method goes on to the save below.
            e.printStackTrace();
        }

        //Get all values which input by the user
        vo.setBoilerplateId(id);
        vo.setDescription(con.txtDescription.getText());
        vo.setSoBoilerplate(con.txtPO.getText());
        vo.setBpDefault(con.cbIsDefault.isSelected());

        try {
            //Judge whether the Boilerplate is existed or not
            SalesServerActionManager.getInstance().isSalesOrderBoilerplateExist(id);

            //Add the Boilerplate into the database
            vo = SalesServerActionManager.getInstance().addSalesOrderBP(vo);
            // A null result or an empty ID counts as failure, and the cache is then left as it
            // was.
            if(vo != null && !"".equalsIgnoreCase(vo.getBoilerplateId())) {

                //Clear the BoilerplateActionManager
                SOBoilerPlateActionManager.clearCache();
                return true;
            }
            else {
                return false;
            }

        }
        catch(ServerActionException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * getFollowingUI.
     *
     * @return ClientUI
     */
    public ClientUI getFollowingUI() throws Exception {
        //Show the update UI for the added Boilerplate
        SOBoilerPlateActionManager.showUpdateUI(this, vo.getBoilerplateId());
        // The update view is opened by the call above rather than returned.
        return null;
    }
    /**
     * init.
     */
    private void init() {
        this.setLayout(borderLayout1);
        this.add(con,BorderLayout.CENTER);
        // Marks the ID label as a required field.
        ClientUtil.setRequisiteLabel(con.jLabel1);
    }

    public final static String ADD_TITLE = SalesUtil.getString("SOBoilerPlateAddPane.AddSOBoilerplate");

}
