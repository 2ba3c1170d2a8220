/*
 * Lists purchase orders awaiting approval and adds an approve button. The button's action is taken
 * from the list's own action manager. The mpo flag is set once in the constructor, and other code
 * reads it through isMpo.
 */
package bb.gui.pur.po;

import bb.common.PurchaseOrderCheckListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ListUIOperationButton;
import bb.gui.pur.PurchasingUtil;

/**
 * Check list of purchase orders waiting for approval (rows are PurchaseOrderCheckListResult), with
 * an approve button for the selected order. Subclasses supply the query.
 */
public abstract class PurchaseOrderCheckListUI extends AbstractListUI {

    /**
     * Set only by the constructor and read through isMpo.
     */
    private boolean mpo = false;

    ListUIOperationButton btnApprove = new ListUIOperationButton(
            PurchasingUtil.getString("PurchaseOrderCheckListUI.Approve"));

    public PurchaseOrderCheckListUI() {
        this(false);
    }

    /**
     * getActionManager is cast to PurchaseOrderActionManager. A subclass whose createActionManager
     * returns another type fails here with a ClassCastException.
     */
    public PurchaseOrderCheckListUI(boolean mpo) {
        super();
        this.mpo = mpo;
        btnApprove.addActionListener(((PurchaseOrderActionManager) getActionManager()).getApproveAction());
        getOperationPane().addRelationButton(btnApprove);
    }

    public boolean isMpo() {
        return mpo;
    }

    protected AbstractActionManager createActionManager() {
        return new PurchaseOrderActionManager(this);
    }

    protected Class getVOClass() {
        return PurchaseOrderCheckListResult.class;
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("PurchaseOrderCheckListUI.Title");
    }
}
