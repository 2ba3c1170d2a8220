/*
 * Edit screen for one boilerplate: a BPConnPanel with a standard edit button bar. setVO loads a
 * value object into the panel. On OK, UpdateBP copies the trimmed form values back into that same
 * object, sends it to the purchasing server and clears the BPActionManager cache. The OK listener
 * then opens a read-only BPDetailUI tab on the updated object. A server error is shown and leaves
 * the user on this screen.
 */
package bb.gui.pur.bp;

import bb.common.PurchaseOrderBoilerplateVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BPUpdate extends ClientUI {

    /**
     * Created in the constructor before init, because init adds it to the layout.
     */
    BPConnPanel con = null;
    boolean isEdit = false;
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardEditUIButtonPane();

    /**
     * The flag decides whether the panel's inputs are editable; BPDetailUI passes true and then
     * locks the ID field.
     */
    public BPUpdate(boolean is) {
        super(PurchasingUtil.getString("BPUpdate.BPUpdate"));
        try {
            con = new BPConnPanel(is);
            init();
            ClientUtil.setupWindow(this);
            ClientUtil.setUpdateHighlightBorder(this);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Fills the panel the same way BPDetailUI.setVO does; the object is kept and later changed in
     * place by UpdateBP.
     */
    public void setVO(PurchaseOrderBoilerplateVO vo) {
        con.vo = vo;
        con.txtID.setText(con.vo.getBoilerplateId());
        con.txtDescription.setText(con.vo.getDescription());
        con.txtPO.setText(con.vo.getPoBoilerplate());
        con.cbIsDefault.setSelected(con.vo.isBpDefault());
    }

    private void init() {
        this.setLayout(borderLayout1);
        this.add(con, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);

        windowButtonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A detail tab opens only when UpdateBP reports success; otherwise the form stays
                // open with the user's values.
                if (UpdateBP()) {
                    BPDetailUI detailshow = new BPDetailUI(false);
                    detailshow.setVO(con.vo);
                    AbstractMainUI.getInstance().showTab(detailshow);
                }
            }
        });
    }


    /**
     * Returns true after a successful server update. Text fields are trimmed first, so " AB "
     * becomes "AB", and the ID is trimmed once more. The value object is changed before the server
     * call, so after a ServerActionException it already holds the form values.
     */
    public boolean UpdateBP() {
        ClientUtil.trimWindowTextFields(this);
        String id = (con.txtID.getText()).trim();
        con.vo.setBoilerplateId(id);
        con.vo.setDescription((con.txtDescription.getText()));
        con.vo.setPoBoilerplate((con.txtPO.getText()));
        con.vo.setBpDefault(con.cbIsDefault.isSelected());
        try {
            PurchasingServerActionManager.getInstance().updatePurchaseOrderBP(con.vo);
            if (con.vo == null) {
                return false;
            }
            // Loads the fields again from the object, so the panel shows exactly what was sent.
            setVO(con.vo);
            // Clears the BPActionManager cache after each successful change, as PBAddPane.add also
            // does.
            BPActionManager.clearCache();
            return true;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return false;
        }

    }

}
