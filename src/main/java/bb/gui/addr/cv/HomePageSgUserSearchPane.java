/*
 * Home-page search pane for SG client program users, filtered by customer id and user name, plus a
 * module combo box when the SG type is D. Its result is an SGUserListUI whose count and page
 * queries call AddressServerActionManager with the same filters, and the list's title and SG type
 * follow the pane's sgType.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.sales.ModuleTypeComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class HomePageSgUserSearchPane extends HomePageMultiRowSearchPane {
    /**
     * The constructor always overwrites this, so the C default never reaches a result list.
     */
    private String sgType = Constant.SGType.C;

    public HomePageSgUserSearchPane(String sgType) {
        // The type is compared case-insensitively, with D as the receiver, so "d" also gives the
        // three-row layout and a null type gives the two-row layout. The row labels and components
        // are built by the same test, so their indexes stay aligned: 0 customer picker, 1 user
        // name, 2 module.
        super(Constant.SGType.D.equalsIgnoreCase(sgType)? new String[]{AddressUtil.getString("HomePageSgUserSearchPane.CustomerID"), AddressUtil.getString("HomePageSgUserSearchPane.UserName"), AddressUtil.getString("SGUserDetailUI.Module")} : new String[]{AddressUtil.getString("HomePageSgUserSearchPane.CustomerID"), AddressUtil.getString("HomePageSgUserSearchPane.UserName")},
                Constant.SGType.D.equalsIgnoreCase(sgType) ? new JComponent[]{new AddressBrowserPickPane(), new JTextField(), new ModuleTypeComboBox()} : new JComponent[]{new AddressBrowserPickPane(), new JTextField()},
                AddressUtil.getString("HomePageSgUserSearchPane.SearchCGUser"));
        this.sgType = sgType;
        if (Constant.SGType.D.equalsIgnoreCase(sgType)){
            getSearchButton().setText(SalesUtil.getString("HomePageSgUserSearchPane.2SearchDGSGUser"));
        }
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        SGUserListUI ui = new SGUserListUI() {
            private String getCustomerID() {
                return (String) getValue(0);
            }

            private String getUserName() {
                return (String) getValue(1);
            }

            private String getUserType(){
                // For type D, the user type filter is the module chosen in row 2; for any other
                // type, the pane's own sgType is used, since that layout has no third row.
                return Constant.SGType.D.equalsIgnoreCase(HomePageSgUserSearchPane.this.sgType)? (String) getValue(2) : HomePageSgUserSearchPane.this.sgType;
            }

            @Override
            public String getSgType() {
                return HomePageSgUserSearchPane.this.sgType;
            }

            public int getTotalCount() throws ServerActionException {
                // The user type is wrapped in a one-element array. The count and the paged query
                // build identical filters, so the total matches the pages.
                return AddressServerActionManager.getInstance().getSGClientProgramUsersCount(
                        getCustomerID(), getUserName(), new Object[]{getUserType()});
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AddressServerActionManager.getInstance().findSGClientProgramUsers(getCustomerID(),
                        getUserName(), new Object[]{getUserType()}, firstIndex, length);
            }
        };
        // The title and the table header get the same text, DG SG or SG depending on the pane's
        // type.
        if (Constant.SGType.D.equalsIgnoreCase(sgType)){
            ui.setTitle(AddressUtil.getString("HomePageSgUserSearchPane.DGSGUser"));
            ui.setHeaderTitle(AddressUtil.getString("HomePageSgUserSearchPane.DGSGUser"));
        } else {
            ui.setTitle(AddressUtil.getString("HomePageSgUserSearchPane.SGUser"));
            ui.setHeaderTitle(AddressUtil.getString("HomePageSgUserSearchPane.SGUser"));
        }

        return ui;
    }
}
