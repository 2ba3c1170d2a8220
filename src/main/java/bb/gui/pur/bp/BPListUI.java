/*
 * Abstract base for purchase-order boilerplate lists. It fixes the value-object class to
 * PurchaseOrderBoilerplateVO, sets the header title, and creates a BPActionManager bound to this
 * list for row actions.
 */
package bb.gui.pur.bp;

import bb.common.PurchaseOrderBoilerplateVO;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.pur.PurchasingUtil;

public abstract class BPListUI extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        return new BPActionManager(this);
    }

    protected Class getVOClass() {
        return PurchaseOrderBoilerplateVO.class;
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("BPHomePagePBSearchPane.POBoilerplate");
    }

}
