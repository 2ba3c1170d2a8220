/*
 * Home-page search pane with one row, a module-type combo box. Its result is a ModuleListUI whose
 * count and page queries are filled in here, both filtered by the selected module type through
 * SalesServerActionManager.
 */
package bb.gui.addr.cv;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.ModuleTypeComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

public class HomePageModuleSearchPane extends HomePageMultiRowSearchPane {
    public HomePageModuleSearchPane() {
        super(new String[]{SalesUtil.getString("SGUserDetailUI.Module")},
                new JComponent[]{new ModuleTypeComboBox()},
                SalesUtil.getString("HomePageModuleSearchPane.2SearchModule"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The plain ModuleListUI returns zero and null for its count and page queries; this
        // subclass supplies both from the server.
        ModuleListUI ui = new ModuleListUI() {
            private String getModule() {
                // Index 0 is the only search row, the ModuleTypeComboBox passed to the
                // constructor. The value is read on each call, so the count and every page use the
                // current selection.
                return (String) getValue(0); 
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // The total and the paged query use the same module filter, so paging stays
                // consistent with the count.
                return SalesServerActionManager.getInstance().getAllModuleCount(getModule());
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return SalesServerActionManager.getInstance().findAllModule(getModule(), firstIndex, length);
            }
        };
        ui.setTitle(SalesUtil.getString("HomePageModuleSearchPane.Module"));
        return ui;
    }
}
