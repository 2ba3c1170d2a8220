/*
 * Provides a three-row home page search (vendor id, vendor part number, our part number) and the
 * vendor part list used both by that search and by the add form's follow-up view. The search list
 * reads its filter values by index on each page request and each count request. The list offers
 * add and delete but no detail or update. Deleting sends the row's key to the warehouse server,
 * and adding opens a new vendor part add form in a dialog.
 */
package bb.gui.pur.vg;

import bb.common.Constant;
import bb.common.VendorPartVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.conf.ConfigurationItem;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page search for the vendor parts (which of our parts a vendor's part is), by vendor, vendor
 * part number and our part number. From the list a vendor part is added or removed.
 */
public class VgHomePageSearchVendorPartPane extends HomePageMultiRowSearchPane {

    /**
     * The row labels reuse the add form's keys, and the row order fixes the indices used by get():
     * 0 vendor id, 1 vendor part number, 2 our part number.
     */
    public VgHomePageSearchVendorPartPane() {
        super(new String[] { PurchasingUtil.getString("VendorPartAddPane.VendorID"),
                PurchasingUtil.getString("VendorPartAddPane.VendorPartNumber"),
                PurchasingUtil.getString("VendorPartAddPane.PartNumber") },
                new JComponent[] { new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR),
                        new JTextField(), new PartNumberBrowsePane() },
                PurchasingUtil.getString("VgHomePageSearchVendorPartPane.SearchVendorPart"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        VendorPartListUI ui = new VendorPartListUI() {
            // Turns a null value into the empty string and trims any other value, so every filter
            // sent to the server is a non-null string.
            private String get(int index) {
                Object value = getValue(index);
                return value == null ? "" : value.toString().trim();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The vendor part number goes first, the upper-cased vendor id fourth and our part
                // number fifth. The empty strings fill the filter positions this search does not
                // offer.
                return WarehouseServerActionManager.getInstance().findVendorParts(get(1), "", "",
                        get(0).toUpperCase(), get(2), "", "", firstIndex, maxLength);
            }

            // The count takes exactly the query's filters without the paging arguments, so the
            // total matches the rows paged.
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getVendorPartsCount(get(1), "", "",
                        get(0).toUpperCase(), get(2), "", "");
            }
        };
        ui.setTitle(PurchasingUtil.getString("VgHomePageSearchVendorPartPane.VendorParts"));
        return ui;
    }

    /**
     * A list of the vendor parts given.
     */
    static ClientUI createVendorPartListUI(final Collection rows) {
        VendorPartListUI ui = new VendorPartListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) {
                return rows;
            }

            public int getTotalCount() {
                return rows.size();
            }
        };
        ui.setTitle(PurchasingUtil.getString("VgHomePageSearchVendorPartPane.VendorParts"));
        return ui;
    }

    /**
     * The list of vendor parts (rows are VendorPartVO): a vendor part can be added or removed.
     */
    abstract static class VendorPartListUI extends AbstractListUI {

        VendorPartListUI() {
            super(false);
        }

        /**
         * Rows are read as VendorPartVO, and the column read paths below start from that class.
         */
        protected Class getVOClass() {
            return VendorPartVO.class;
        }

        /**
         * There are seven columns: the four key fields read through getPk, then the three fields
         * of our part. The headers reuse the add form's label keys.
         */
        protected ConfigurationItem[] getTableConfigurationItems() {
            return new ConfigurationItem[] { item("VendorPartAddPane.VendorID", "getPk.getVendorId"),
                    item("VendorPartAddPane.VendorPartNumber", "getPk.getVendorPartNumber"),
                    item("VendorPartAddPane.VendorPartType", "getPk.getVendorPartType"),
                    item("VendorPartAddPane.VendorPartFrom", "getPk.getVendorPartFrom"),
                    item("VendorPartAddPane.PartNumber", "getPartNumber"),
                    item("VendorPartAddPane.PartType", "getPartType"),
                    item("VendorPartAddPane.PartFrom", "getPartFrom") };
        }

        /**
         * The key gets the "PurchasingAccess:" prefix and the header name is looked up from that
         * full key. "VendorPartAddPane.PartType", for example, is looked up as
         * "PurchasingAccess:VendorPartAddPane.PartType". The read method is a dotted getter path
         * such as "getPk.getVendorId".
         */
        private static ConfigurationItem item(String key, String read) {
            ConfigurationItem item = new ConfigurationItem();
            item.setKey("PurchasingAccess:" + key);
            item.setName(ConfigurationBuilder.getI18NValue(item.getKey()));
            item.setReadMethod(read);
            return item;
        }

        public String getHeaderTitle() {
            return PurchasingUtil.getString("VgHomePageSearchVendorPartPane.VendorParts");
        }

        protected AbstractActionManager createActionManager() {
            return new AbstractActionManager(this) {
                // Builds a new add form in a dialog each time, using the same title as the home
                // page add entry.
                protected ClientUI getAddUI() {
                    return AddUI.createAddDialog(new VendorPartAddPane(),
                            PurchasingUtil.getString("VendorPartActionManager.2AddVendorPart"));
                }

                // There is no detail view and updating is off, so rows can only be added or
                // deleted.
                protected boolean hasDetailUI() {
                    return false;
                }

                protected ClientUI getDetailUI(Object o) {
                    return null;
                }

                protected boolean isUpdateable() {
                    return false;
                }

                protected boolean isDeletable() {
                    return true;
                }

                // Only VendorPartVO rows are deleted, and each is deleted by its key; any other
                // object is ignored.
                protected void deleteVO(Object o) throws ServerActionException {
                    if (o instanceof VendorPartVO) {
                        WarehouseServerActionManager.getInstance().deleteVendorPart(((VendorPartVO) o).getPk());
                    }
                }
            };
        }
    }
}
