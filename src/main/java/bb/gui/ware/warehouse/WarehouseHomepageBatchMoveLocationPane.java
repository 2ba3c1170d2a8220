/*
 * Moves every on-hand record of one location into a branch warehouse. getSearchResultUI checks the
 * location text and the target warehouse, fetches the on-hand records of the location, and keys
 * their quantities by record key. It then asks the user to confirm, giving the count, and sends
 * the map and the destination from getDestination to the server in one call. It always returns
 * null, so no result list opens; each stop along the way shows a message or an input prompt
 * instead.
 */
package bb.gui.ware.warehouse;

import bb.common.PartOnhandPK;
import bb.common.PartOnhandVO;
import bb.common.WarehouseVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.brwhs.WarehouseComboBox;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Moves everything on hand in a location into a branch warehouse, after asking the user.
 */
public class WarehouseHomepageBatchMoveLocationPane extends HomePageMultiRowSearchPane {

    public WarehouseHomepageBatchMoveLocationPane() {
        super(new String[] { WareHouseUtil.getString("WarehouseHomepageBatchMoveLocationPane.Location"),
                WareHouseUtil.getString("WarehouseHomepageBatchMoveLocationPane.ToWarehouse") },
                new JComponent[] { new JTextField(), new WarehouseComboBox(false) },
                WareHouseUtil.getString("WarehouseHomepageBatchMoveLocationPane.Move"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The location is trimmed and upper-cased before use, so "  w1-b-01 " is looked up as
        // "W1-B-01" and compared with upper-cased prefixes in getDestination.
        String location = ((JTextField) getInputComponent(0)).getText().trim().toUpperCase();
        WarehouseVO warehouse = ((WarehouseComboBox) getInputComponent(1)).getSelectedWarehouse();
        if (location.length() == 0) {
            CommonUI.showInputRequied(getInputComponent(0), WareHouseUtil.getString("WarehouseHomepageBatchMoveLocationPane.Location"));
            return null;
        }
        // A warehouse without a prefix cannot be a target, since the prefix starts the destination
        // location.
        if (warehouse == null || warehouse.getWarehousePrefix() == null) {
            CommonUI.showInputRequied(getInputComponent(1), WareHouseUtil.getString("WarehouseHomepageBatchMoveLocationPane.ToWarehouse"));
            return null;
        }
        Collection<PartOnhandVO> onhands = WarehouseServerActionManager.getInstance().findPartOnHandByLocation(location);
        // LinkedHashMap keeps the server's order; a key returned twice keeps its first position
        // and its last quantity.
        Map<PartOnhandPK, BigDecimal> data = new LinkedHashMap<PartOnhandPK, BigDecimal>();
        if (onhands != null) {
            for (PartOnhandVO vo : onhands) {
                data.put(vo.getPk(), vo.getOnHandQuantity());
            }
        }
        if (data.isEmpty()) {
            CommonUI.showMessage(this, WareHouseUtil.getString("WarehouseHomepageBatchMoveLocationPane.NothingInLocation", location));
            return null;
        }
        if (!CommonUI.showYesNoConfirm(this, WareHouseUtil.getString("WarehouseHomepageBatchMoveLocationPane.ConfirmMove",
                new String[] { String.valueOf(data.size()), location, warehouse.getWarehousePrefix() }))) {
            return null;
        }
        WarehouseServerActionManager.getInstance().batchMoveLocation(data, getDestination(location, warehouse));
        CommonUI.showMessage(this, WareHouseUtil.getString("WarehouseHomepageBatchMoveLocationPane.Moved"));
        return null;
    }

    /**
     * The location in the warehouse chosen: its prefix and split character in place of the ones
     * the location has (W1-B-01 to W2 is W2-B-01).
     */
    private String getDestination(String location, WarehouseVO warehouse) {
        String split = CompanySettingsUtil.getWarehouseLocationSplitChar();
        WarehouseComboBox box = (WarehouseComboBox) getInputComponent(1);
        // The first warehouse, in combo order, whose upper-cased prefix followed by the split
        // starts the location has that part removed. Because the split must follow the prefix, W1
        // does not match W12-B-01. With no match the whole location is kept, so B-01 moved to W2
        // becomes W2-B-01 with a split of "-".
        for (int i = 0; i < box.getItemCount(); i++) {
            String prefix = ((WarehouseVO) box.getItemAt(i)).getWarehousePrefix();
            if (prefix != null && location.startsWith(prefix.toUpperCase() + split)) {
                location = location.substring(prefix.length() + split.length());
                break;
            }
        }
        return warehouse.getWarehousePrefix() + split + location;
    }
}
