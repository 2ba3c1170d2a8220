/*
 * Adds a branch warehouse from the home page. getAddActionPane gives a form of prefix, name,
 * origin and comments, and the form's add() sends a new WarehouseVO to the server. add() returns
 * false and stays on the form when the prefix is empty, and returns true once the server call
 * returns. No screen follows the add.
 */
package bb.gui.ware.warehouse.brwhs;

import bb.common.WarehouseVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Home page entry that adds a branch warehouse: its prefix (the start of its locations), name,
 * origin and comments.
 */
public class WarehouseHomepageAddWarehousePane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new WarehouseAddPane();
    }

    public String getAddUiTitle() {
        return WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.AddWarehouse");
    }

    protected boolean isPack() {
        return true;
    }

    /**
     * The form of a new branch warehouse.
     */
    static class WarehouseAddPane extends AddActionPane {
        private JLabel lbPrefix = new JLabel(WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.Prefix"));
        private JTextField txtPrefix = new JTextField(10);
        private JTextField txtName = new JTextField(20);
        private JTextField txtOrigin = new JTextField(20);
        private JTextField txtComments = new JTextField(20);

        WarehouseAddPane() {
            setLayout(new TableLayout(10, 5));
            add(lbPrefix);
            add(txtPrefix);
            add(new JLabel(WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.Name")));
            add(txtName);
            add(new JLabel(WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.Origin")));
            add(txtOrigin);
            add(new JLabel(WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.Comments")));
            add(txtComments);
            // Only the prefix label is marked as required, matching the only check in add().
            ClientUtil.setRequisiteLabel(lbPrefix);
        }

        public boolean add() throws Exception {
            // The empty check below runs on the text as trimWindowTextFields leaves it.
            ClientUtil.trimWindowTextFields(this);
            if (txtPrefix.getText().length() == 0) {
                CommonUI.showInputRequied(txtPrefix, WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.Prefix"));
                return false;
            }
            WarehouseVO vo = new WarehouseVO();
            // The prefix is stored upper case, matching the upper-cased locations and prefixes
            // that WarehouseHomepageBatchMoveLocationPane compares.
            vo.setWarehousePrefix(txtPrefix.getText().toUpperCase());
            vo.setName(txtName.getText());
            vo.setOrigin(txtOrigin.getText());
            vo.setComments(txtComments.getText());
            // The add date is the client's clock at the moment of the call.
            vo.setAdate(new Date());
            // Any failure of the server call is thrown out of add(), which then returns neither
            // true nor false.
            WarehouseServerActionManager.getInstance().addWarehouse(vo);
            return true;
        }

        public ClientUI getFollowingUI() throws Exception {
            return null;
        }
    }
}
