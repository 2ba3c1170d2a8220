/*
 * Paged table of module records. Each row shows the module type, home page type, price type,
 * D-code type and comments, and is edited through a modal option dialog that saves straight to
 * SalesServerActionManager. Adding, opening details and deleting are turned off. The base class's
 * count and page queries return zero and null; HomePageModuleSearchPane subclasses it and supplies
 * real queries.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.common.ModuleVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class ModuleListUI extends AbstractListUI {

    public ModuleListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return ModuleVO.class;
    }

    public AbstractActionManager createActionManager() {
        // Action manager limited to editing: it has no add UI, no detail UI, and isDeletable is
        // false.
        AbstractActionManager actionManager = new AbstractActionManager(this) {
            protected ClientUI getAddUI() {
                return null;
            }

            @Override
            public ClientUI getDetailUI(Object vo) throws ServerActionException {
                return null;
            }

            protected boolean isDeletable() {
                return false;
            }

            @Override
            protected ClientUI getEditUI(Object vo) {
                // Each combo box gets the record's current value added first, which becomes the
                // selected item, and the other choice second. A value other than D, in any case,
                // shows SC, so confirming the dialog saves SC for that field.
                if (vo != null && vo instanceof ModuleVO) {
                    ModuleVO moduleVO = (ModuleVO) vo;
                    JComboBox cbModuleType = new JComboBox();
                    if (moduleVO.getModuleType().equalsIgnoreCase(Constant.ModuleType.D)) {
                        cbModuleType.addItem(Constant.ModuleType.D);
                        cbModuleType.addItem(Constant.ModuleType.SC);
                    } else {
                        cbModuleType.addItem(Constant.ModuleType.SC);
                        cbModuleType.addItem(Constant.ModuleType.D);
                    }
                    // The module type is shown but locked, and it is not copied back below; only
                    // the home page, price and D-code types and the comments can change.
                    cbModuleType.setEnabled(false);
                    
                    JComboBox cbHomeType = new JComboBox();
                    if (moduleVO.getHomePageType().equalsIgnoreCase(Constant.ModuleType.D)) {
                        cbHomeType.addItem(Constant.ModuleType.D);
                        cbHomeType.addItem(Constant.ModuleType.SC);
                    } else {
                        cbHomeType.addItem(Constant.ModuleType.SC);
                        cbHomeType.addItem(Constant.ModuleType.D);
                    }

                    JComboBox cbPriceType = new JComboBox();
                    if (moduleVO.getPriceType().equalsIgnoreCase(Constant.ModuleType.D)) {
                        cbPriceType.addItem(Constant.ModuleType.D);
                        cbPriceType.addItem(Constant.ModuleType.SC);
                    } else {
                        cbPriceType.addItem(Constant.ModuleType.SC);
                        cbPriceType.addItem(Constant.ModuleType.D);
                    }

                    JComboBox cbDCodeType = new JComboBox();
                    if (moduleVO.getDcodeType().equalsIgnoreCase(Constant.ModuleType.D)) {
                        cbDCodeType.addItem(Constant.ModuleType.D);
                        cbDCodeType.addItem(Constant.ModuleType.SC);
                    } else {
                        cbDCodeType.addItem(Constant.ModuleType.SC);
                        cbDCodeType.addItem(Constant.ModuleType.D);
                    }

                    JTextField txtComments = new JTextField();
                    txtComments.setText(moduleVO.getComments());

                    Object[] obj = new Object[]{new JLabel(SalesUtil.getString("ModuleListUI.ModuleType")), cbModuleType,
                            new JLabel(SalesUtil.getString("ModuleListUI.HomePageType")), cbHomeType,
                            new JLabel(SalesUtil.getString("ModuleListUI.PriceType")), cbPriceType,
                            new JLabel(SalesUtil.getString("ModuleListUI.DCodeType")), cbDCodeType,
                            new JLabel(SalesUtil.getString("SetupSGCategoryListUI.Comments")), txtComments};
                    // With no custom options, the return value is OK_OPTION only when OK is
                    // pressed; cancelling or closing the dialog leaves the record unsaved.
                    int type = JOptionPane.showOptionDialog(ModuleListUI.this, obj, SalesUtil.getString("ModuleListUI.UpdateModule"),
                            JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, new ImageIcon(), null, null);
                    if (type == JOptionPane.OK_OPTION) {
                        String homeType = (String) cbHomeType.getSelectedItem();
                        String priceType = (String) cbPriceType.getSelectedItem();
                        String dcodeType = (String) cbDCodeType.getSelectedItem();
                        String comments = txtComments.getText();
                        moduleVO.setHomePageType(homeType);
                        moduleVO.setPriceType(priceType);
                        moduleVO.setDcodeType(dcodeType);
                        moduleVO.setComments(comments);
                        try {
                            // Changes are applied to the row's own ModuleVO before the server
                            // call. If the update fails, the error is shown and the refresh below
                            // reloads the rows from the server.
                            SalesServerActionManager.getInstance().updateModule(moduleVO);
                        } catch (ServerActionException e) {
                            ClientUtil.showException(e);
                        }
                    }
                }
                // The list is refreshed on every edit attempt, whether it was saved, cancelled or
                // made on a non-module row.
                getListUI().refresh();

                // Returns null because all editing happens inside the modal dialog above, so there
                // is no separate edit UI.
                return null;
            }
        };
        return actionManager;
    }

    /**
     * Columns are keyed by bb2.* client properties on BB2Node rows. All five are created with
     * false as the third argument. The four type columns are centred, and only the comments column
     * takes the table's spare width.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
        attribute.add(HyperElementTable.createClientProperty("bb2.moduleType",
                SalesUtil.getString("ModuleListUI.ModuleType"), false, new CenteredRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.homePageType",
                SalesUtil.getString("ModuleListUI.HomePageType"), false, new CenteredRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.priceType",
                SalesUtil.getString("ModuleListUI.PriceType"), false, new CenteredRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.dcodeType",
                SalesUtil.getString("ModuleListUI.DCodeType"), false, new CenteredRenderer()));

        ElementAttribute attr = 
                HyperElementTable.createClientProperty("bb2.comments",
                SalesUtil.getString("SetupSGCategoryListUI.Comments"), false);
        attr.setExtraWidthAssignable(true);
        attribute.add(attr);
        table.registerElementClassAttributes(BB2Node.class, attribute);
        table.initExtendColumn();
        return table;
    }

    public int getTotalCount() throws ServerActionException {
        return 0;
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return null;
    }
}
