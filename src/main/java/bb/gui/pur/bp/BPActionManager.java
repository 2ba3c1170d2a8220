/*
 * Carries out the boilerplate list's actions and keeps two static caches of boilerplates: one for
 * purchase orders and one for manufacturing purchase orders. getAllBP fills each cache lazily from
 * the purchasing or the manufacturing server, and deleting through this manager calls clearCache
 * so the next getAllBP reads fresh data. clearCache and getAllBP are synchronized on the class, so
 * a clear and a fill cannot interleave. The detail views always read the boilerplate again by id
 * from the server instead of using a list row or a cache.
 */
package bb.gui.pur.bp;

import bb.common.PurchaseOrderBoilerplateVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Actions of the purchase order boilerplate list (detail, update, add and delete by boilerplate
 * ID), and the boilerplates the order screens pick from, cached until a boilerplate changes.
 */
public class BPActionManager extends AbstractActionManager {

    /**
     * Boilerplate id to PurchaseOrderBoilerplateVO, of purchase orders and of manufacturing
     * purchase orders.
     */
    private static HashMap poBPCache = null;

    /**
     * Null means not loaded yet. It also stays null when the server returned nothing, so every
     * call then asks again.
     */
    private static HashMap mpoBPCache = null;

    public BPActionManager(BPListUI ui) {
        super(ui);
    }

    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new PBAddPane(), PurchasingUtil.getString("BPDetailUI.AddBoilerplate"));
    }

    protected ClientUI getDetailUI(Object o) throws ServerActionException {
        if (!(o instanceof PurchaseOrderBoilerplateVO)) {
            return null;
        }
        // The row is used only for its id, and the boilerplate shown is the one read now from the
        // server. A boilerplate deleted since the list loaded therefore gives null and the no-data
        // message.
        PurchaseOrderBoilerplateVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderBPByPk(
                ((PurchaseOrderBoilerplateVO) o).getBoilerplateId());
        if (vo == null) {
            CommonUI.showNoData(getListUI());
            return null;
        }
        BPDetailUI ui = new BPDetailUI(false);
        ui.setVO(vo);
        return ui;
    }

    protected ClientUI getEditUI(Object o) throws ServerActionException {
        if (!(o instanceof PurchaseOrderBoilerplateVO)) {
            return null;
        }
        // Unlike detail, editing works on the row object itself. The id field is locked so the key
        // cannot change while updating.
        BPUpdate ui = new BPUpdate(true);
        ui.setVO((PurchaseOrderBoilerplateVO) o);
        ui.con.txtID.setEditable(false);
        return ui;
    }

    protected boolean isDeletable() {
        return true;
    }

    protected void deleteVO(Object o) throws ServerActionException {
        if (o instanceof PurchaseOrderBoilerplateVO) {
            PurchasingServerActionManager.getInstance().deletePurchaseOrderBP(
                    ((PurchaseOrderBoilerplateVO) o).getBoilerplateId());
            // Both caches are dropped after the server delete, so the order screens read the
            // boilerplates again on their next getAllBP.
            clearCache();
        }
    }

    /**
     * Opens the boilerplate as a tab; an unknown id shows the no-data message.
     */
    public static void showBpUI(Component parent, String boilerplateId) {
        // A server error is shown against the parent and nothing opens. On success the detail goes
        // to the main window as a tab, not as a dialog.
        try {
            PurchaseOrderBoilerplateVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderBPByPk(
                    boilerplateId);
            if (vo == null) {
                CommonUI.showNoData(parent);
                return;
            }
            BPDetailUI ui = new BPDetailUI(false);
            ui.setVO(vo);
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Forgets the cached boilerplates, so the next use reads them again.
     */
    public static synchronized void clearCache() {
        poBPCache = null;
        mpoBPCache = null;
    }

    /**
     * The boilerplates of purchase orders (or of manufacturing purchase orders) by id; null when
     * there are none or they cannot be read.
     */
    public static synchronized HashMap getAllBP(boolean isPO) {
        // A loaded cache is returned as is, so every caller gets the same map, and changing it
        // changes what every other caller sees.
        HashMap cache = isPO ? poBPCache : mpoBPCache;
        if (cache != null) {
            return cache;
        }
        try {
            // Every boilerplate is read in one page, from 0 to Integer.MAX_VALUE: from the
            // purchasing server when isPO is true, otherwise from the manufacturing server.
            Collection result = isPO ? PurchasingServerActionManager.getInstance().findAllPurchaseOrderBP(0,
                    Integer.MAX_VALUE) : ManServerActionManager.getInstance().findAllPurchaseOrderBP(0, Integer.MAX_VALUE);
            // A null or empty result is not cached, so the next call asks the server again.
            if (result == null || result.isEmpty()) {
                return null;
            }
            cache = new HashMap();
            for (Iterator it = result.iterator(); it.hasNext();) {
                PurchaseOrderBoilerplateVO vo = (PurchaseOrderBoilerplateVO) it.next();
                // Entries are keyed by boilerplate id; if an id repeats, the last one read is
                // kept.
                cache.put(vo.getBoilerplateId(), vo);
            }
            if (isPO) {
                poBPCache = cache;
            } else {
                mpoBPCache = cache;
            }
            return cache;
        } catch (ServerActionException e) {
            // A failure shows the error without a parent and returns null, the same answer as
            // having no boilerplates; nothing is cached.
            ClientUtil.showException(e);
            return null;
        }
    }

    /**
     * The text of the boilerplate; empty for an unknown id or when it cannot be read.
     */
    public static String getBPFromID(String boilerplateId) {
        // This always asks the server, never the caches, so it gives the current text even while a
        // cache is loaded.
        try {
            PurchaseOrderBoilerplateVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderBPByPk(
                    boilerplateId);
            // An unknown id gives the empty string, while a known boilerplate passes its text
            // through unchanged.
            return vo == null ? "" : vo.getPoBoilerplate();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return "";
        }
    }
}
