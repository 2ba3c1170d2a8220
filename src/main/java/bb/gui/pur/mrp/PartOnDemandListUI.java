/*
 * Gives list windows of parts on demand their row class, columns, header title and row action, and
 * leaves the query to subclasses. Each column is built by item and reads one getter of
 * BB2PartOnDemandListResult. Opening a row opens the part's own window through PartActionManager.
 */
package bb.gui.pur.mrp;

import bb.common.BB2PartOnDemandListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.conf.ConfigurationItem;
import bb.gui.eng.part.PartActionManager;
import bb.gui.pur.PurchasingUtil;

/**
 * Base list of parts with their on demand quantity and the other quantities MRP weighs (rows are
 * BB2PartOnDemandListResult); a row opens its part. Subclasses supply the query.
 */
public abstract class PartOnDemandListUI extends AbstractListUI {

    public PartOnDemandListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return BB2PartOnDemandListResult.class;
    }

    /**
     * Column order here is the table order. The part column uses the part renderer, and every
     * quantity column shares the number renderer.
     */
    protected ConfigurationItem[] getTableConfigurationItems() {
        return new ConfigurationItem[] {
                item("PartOnDemandListUI.Part", "getPart", "bb.gui.swing.renderer.BB2PartRenderer"),
                item("PartOnDemandListUI.Description", "getDescription", null),
                item("PartOnDemandListUI.OnHand", "getOnhand", "bb.gui.swing.NumberRenderer"),
                item("PartOnDemandListUI.OnDemand", "getOndemand", "bb.gui.swing.NumberRenderer"),
                item("PartOnDemandListUI.OnOrder", "getOnorder", "bb.gui.swing.NumberRenderer"),
                item("PartOnDemandListUI.InWIP", "getInwip", "bb.gui.swing.NumberRenderer"),
                item("PartOnDemandListUI.InSIP", "getInsip", "bb.gui.swing.NumberRenderer"),
                item("PartOnDemandListUI.InSIT", "getInsit", "bb.gui.swing.NumberRenderer") };
    }

    private static ConfigurationItem item(String key, String read, String renderer) {
        ConfigurationItem item = new ConfigurationItem();
        // The key gets the "PurchasingAccess:" prefix, and the same prefixed key is used to look
        // up the column's display name.
        item.setKey("PurchasingAccess:" + key);
        item.setName(ConfigurationBuilder.getI18NValue(item.getKey()));
        item.setReadMethod(read);
        item.setRendererClass(renderer);
        // Only a column with no renderer is flagged as extend; in this list that is the
        // description column alone.
        item.setExtend(renderer == null);
        return item;
    }

    protected AbstractActionManager createActionManager() {
        return new AbstractActionManager(this) {
            protected ClientUI getAddUI() {
                return null;
            }

            protected boolean isAddable() {
                return false;
            }

            protected boolean isUpdateable() {
                return false;
            }

            protected ClientUI getDetailUI(Object o) throws ServerActionException {
                // Rows of another class or without a part do nothing; otherwise the part is opened
                // from its key. Null is returned in every case, since the part's window comes from
                // showPart.
                if (o instanceof BB2PartOnDemandListResult && ((BB2PartOnDemandListResult) o).getPart() != null) {
                    PartActionManager.showPart(getListUI(), ((BB2PartOnDemandListResult) o).getPart().getPartPk());
                }
                return null;
            }
        };
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("PartOnDemandListUI.PartsOnDemand");
    }
}
