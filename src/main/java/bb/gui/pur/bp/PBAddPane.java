/*
 * Add pane for a new purchase-order boilerplate, built around an editable BPConnPanel whose ID,
 * description and text labels are marked required. add() trims the fields, requires a non-empty
 * ID, and rejects an ID the server already has or one longer than three characters. It then sends
 * a new value object to the server and keeps the object returned. getFollowingUI uses that
 * returned object to show the new boilerplate.
 */
package bb.gui.pur.bp;

import bb.common.PurchaseOrderBoilerplateVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;

public class PBAddPane extends AddActionPane {
    TableLayout flowLayout1 = new TableLayout();
    /**
     * Stays null until the server returns the added boilerplate; getFollowingUI acts only once it
     * is set.
     */
    PurchaseOrderBoilerplateVO vo = null;
    BorderLayout borderLayout1 = new BorderLayout();
    BPConnPanel con = new BPConnPanel();


    public PBAddPane() {
        init();
    }

    /**
     * Each rejected case shows a message and returns false; the method returns true once the
     * server returns a non-null object. If the existence check throws, the error is shown but the
     * add goes on.
     */
    public boolean add() {
        ClientUtil.trimWindowTextFields(this);


        String id = (con.txtID.getText()).trim();
        // A blank ID is refused before any server call, and focus moves back to the ID field.
        if (id.equals("")) {
            CommonUI.showMessage(this,
                                 PurchasingUtil.getString("PBAddPane.BoilerPlateIDRequired"));
            con.txtID.requestFocus();
            return false;
        }
        try {
            boolean isExist = PurchasingServerActionManager.getInstance().
                              isPurchaseOrderBoilerplateExist(id);
            if (isExist) {
                CommonUI.showMessage(this
                                     , PurchasingUtil.getString("BoilerplateHomePage.thisPOBoilerplateIDisExist"));
                return false;
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }

        // More than three characters is refused, and the limit is passed into the message as "3".
        // For example, "ABCD" is rejected while "ABC" passes.
        if(id != null && id.length() > 3){
            CommonUI.showMessage(this, PurchasingUtil.getString("BoilerplateHomePage.LengthOfBoilerplateIDCanNotBeMoreThan", "3"));
            return false;
        }

        // A fresh object is sent, and vo is assigned only from what the server returns.
        PurchaseOrderBoilerplateVO temVo = new PurchaseOrderBoilerplateVO();

        temVo.setBoilerplateId(id);
        temVo.setDescription((con.txtDescription.getText()));
        temVo.setPoBoilerplate((con.txtPO.getText()));
        temVo.setBpDefault(con.cbIsDefault.isSelected());
        try {
            PurchasingServerActionManager.getInstance().
                    isPurchaseOrderBoilerplateExist(id);
            vo = PurchasingServerActionManager.getInstance().
                 addPurchaseOrderBP(temVo);
            if (vo == null) {
                return false;
            }
            // The cache is cleared only after the server returns a non-null object.
            BPActionManager.clearCache();
            return true;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return false;
        }
    }

    /**
     * Shows the new boilerplate through BPActionManager.showBpUI and always returns null; nothing
     * happens if the add never succeeded.
     */
    public ClientUI getFollowingUI() throws Exception {
        if (vo != null) {
            BPActionManager.showBpUI(this, vo.getBoilerplateId());
        }
        return null;
    }

    private void init() {
        this.setLayout(borderLayout1);
        ClientUtil.setRequisiteLabel(con.jLabel1);
        ClientUtil.setRequisiteLabel(con.jLabel2);
        ClientUtil.setRequisiteLabel(con.jLabel3);
        this.add(con, BorderLayout.CENTER);
    }


}
