/*
 * Lists on-time delivery results with one row per address. The columns are read by method name
 * from OntimeDeliveryRateListResult. The id column is a link that calls showDetail with the
 * clicked id. showDetail does nothing here, and subclasses override it to open that address's
 * items.
 */
package bb.gui.pur.po.ontime;

import bb.common.OntimeDeliveryRateListResult;
import bb.gui.base.BaseListTable;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.conf.ConfigurationItem;
import bb.gui.swing.HyperLinkAction;

/**
 * The table of on time delivery rates, one row per vendor or customer (OntimeDeliveryRateListResult):
 * id, name, item counts and the rate. Clicking an id calls showDetail, which lists that address's
 * items.
 */
public class OntimeDeliveryRateTable extends BaseListTable {

    public OntimeDeliveryRateTable() {
        // Columns are listed in display order, so the id is column 0, which the link action below
        // is bound to.
        super(OntimeDeliveryRateListResult.class, new ConfigurationItem[] {
                item("OntimeDeliveryRateTable.ID", "getId", "bb.gui.swing.CenteredHyperRenderer"),
                item("OntimeDeliveryRateTable.name", "getName", null),
                item("OntimeDeliveryRateTable.TotalItemCount", "getTotalItemCount", "bb.gui.swing.NumberRenderer"),
                item("OntimeDeliveryRateTable.OnTimeDelivedItemCount", "getOnTimeDelivedItemCount",
                        "bb.gui.swing.NumberRenderer"),
                item("OntimeDeliveryRateTable.OnTimeDeliveryRate", "getOnTimeDeliveryRate",
                        "bb.gui.swing.PercentRenderer") });
        setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                // A cell with no id is ignored, so showDetail always gets a non-null id.
                if (value != null) {
                    showDetail(value.toString());
                }
            }
        });
    }

    /**
     * Prefixes the key with "PurchasingAccess:" and takes the column heading from that full key.
     * Only a column without a renderer, which here is the name column, is marked to extend.
     */
    private static ConfigurationItem item(String key, String read, String renderer) {
        ConfigurationItem item = new ConfigurationItem();
        item.setKey("PurchasingAccess:" + key);
        item.setName(ConfigurationBuilder.getI18NValue(item.getKey()));
        item.setReadMethod(read);
        item.setRendererClass(renderer);
        item.setExtend(renderer == null);
        return item;
    }

    /**
     * Lists the items of the address clicked; nothing here.
     */
    protected void showDetail(String id) {
    }
}
