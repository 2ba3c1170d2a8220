/*
 * Defines a base list whose rows are packing box item results. It supplies an action manager that
 * opens the packing box a row belongs to. The box is found by the row's proforma invoice number
 * and packing box number, through PackingBoxActionManager with this list as the owner.
 */
package bb.gui.ware.invoice;

import bb.common.PackingBoxItemListResult;
import bb.common.PackingBoxPK;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DefaultActionManager;

/**
 * A list of packing box items; a row opens its packing box. The rows come from the subclass's
 * query.
 */
public abstract class PackingBoxListUI extends AbstractListUI {

    public PackingBoxListUI() {
        super();
    }

    protected Class getVOClass() {
        return PackingBoxItemListResult.class;
    }

    protected AbstractActionManager createActionManager() {
        return new DefaultActionManager(this) {
            protected ClientUI getDetailUI(Object vo) {
                // A row that is not a PackingBoxItemListResult opens no detail window.
                if (!(vo instanceof PackingBoxItemListResult)) {
                    return null;
                }
                PackingBoxItemListResult item = (PackingBoxItemListResult) vo;
                return PackingBoxActionManager.createPackingBoxUI(getListUI(), new PackingBoxPK(item.getPfInvoiceNumber(), item.getPackingBoxNumber()));
            }

            protected boolean hasDetailUI() {
                return true;
            }
        };
    }
}
