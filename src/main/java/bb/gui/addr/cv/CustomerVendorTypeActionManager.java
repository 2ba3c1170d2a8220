/*
 * Lists, opens, deletes and edits customer and vendor type records for a CustomerVendorTypeListUI,
 * and provides static entry points that open a type's detail tab from an id or a type code. Every
 * lookup and update goes through AddressServerActionManager. The company setting isSeparateCV
 * decides which server calls are used: when it is on, a record's c_type column decides whether the
 * vendor-type or the customer-type calls apply; when it is off, the combined customer/vendor calls
 * are used. showCustomerVendorTypeUpdateUI is shared by the list's edit action and by
 * CustomerVendorTypeAddPane, which opens it right after a new type is created.
 */
package bb.gui.addr.cv;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.CustomerVendorTypeVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Action manager for the type list; it keeps its own typed reference to the list so it can ask
 * whether the list shows customer or vendor types.
 */
public class CustomerVendorTypeActionManager extends AbstractActionManager {
    private CustomerVendorTypeListUI ui;

    public CustomerVendorTypeActionManager(CustomerVendorTypeListUI ui) {
        super(ui);
        this.ui = ui;
    }

    /**
     * The add dialog's pane and title both follow ui.isCustomer(), so the same manager serves a
     * customer-type list and a vendor-type list.
     */
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new CustomerVendorTypeAddPane(ui.isCustomer()),
                                     ui.isCustomer() ? AddressUtil.getString("CustomerVendorTypeUI.2AddCustomerType") :
                                     AddressUtil.getString("CustomerVendorTypeUI.2AddVendorType"));
    }

    /**
     * @param vo is vo which selected in UI.
     * @return return the detaiUI.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        CustomerVendorTypeUI ui = new CustomerVendorTypeUI();
        // Reloads the record by its ii id instead of showing the row object, so the detail tab
        // shows the server's current data.
        CustomerVendorTypeVO o = AddressServerActionManager.getInstance().
                                 getCustomerVendorTypeByID(((CustomerVendorTypeVO)vo).
                                                           getIi());
        ui.setVO(o);
        return ui;
    }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
        AddressServerActionManager.getInstance().deleteCustomerVendorType((CustomerVendorTypeVO)vo);
    }

    @Override
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        // Passes the list UI as the parent component, so any server error raised while building
        // the update UI is shown over the list.
        return showCustomerVendorTypeUpdateUI(getListUI(), ((CustomerVendorTypeVO)vo).getIi());
    }

    /**
     * Deletion is always allowed; deleteVO sends the row object to the server unchanged.
     */
    protected boolean isDeletable() {
        return true;
    }

    /**
     * Error handling is the same in all three public show methods: a ServerActionException is
     * shown over parent and no tab is opened.
     */
    public static void showCustomerVendorTypeUI(Component parent, int id) {
        try {
            CustomerVendorTypeVO vo =
                    AddressServerActionManager.getInstance().getCustomerVendorTypeByID(id);
            showCustomerVendorTypeUI(parent, vo);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    public static void showCustomerTypeUI(Component parent, String customerType) {
        try {
            CustomerVendorTypeVO vo =
                    AddressServerActionManager.getInstance().getCustomerTypeByType(customerType);
            showCustomerVendorTypeUI(parent, vo);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    public static void showVendorTypeUI(Component parent, String vendorType) {
        try {
            CustomerVendorTypeVO vo =
                    AddressServerActionManager.getInstance().getVendorTypeByType(vendorType);
            showCustomerVendorTypeUI(parent, vo);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Shared tail of the show methods: binds the loaded record to a fresh detail UI and opens it
     * as a tab in the main window.
     */
    private static void showCustomerVendorTypeUI(Component parent, CustomerVendorTypeVO vo) {
        CustomerVendorTypeUI ui = new CustomerVendorTypeUI();
        ui.setVO(vo);
        AbstractMainUI.getInstance().showTab(ui);
    }

    /**
     * Return true if the specify id is a VendorType record.Otherwise false.
     *
     * @param id int
     * @return boolean
     */
    public static boolean isVendorType(int id) {
        // Reads only the c_type column for the given id; the :ID placeholder is filled from the
        // map below.
        String sql = "select cv.c_type from cv_type cv where cv.ii = :ID";
        HashMap map = new HashMap();
        map.put("ID", id);
        List result = null;
        try {
            // Integer.MIN_VALUE and Integer.MAX_VALUE are passed as the paging bounds, so no
            // paging limit is applied to this lookup.
            result = (List) CompanySettingServerActionManager.getInstance().findAppDataBySql(sql,
                    map,
                    Integer.MIN_VALUE,
                    Integer.MAX_VALUE);

        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        // Only the first row is read. The method returns true when its c_type value counts as
        // empty to BB2Util.isEmptyString, so a record without a customer-type code is treated as a
        // vendor type.
        return (BB2Util.isEmptyString( (String) ( (Map) result.get(0)).get("c_type")));
    }

    /**
     * Builds a one-step update wizard for the type with this id and returns it, or returns null
     * after showing the error when any server call fails. The record is loaded with the call that
     * matches the company's isSeparateCV setting, and the finish action writes it back the same
     * way.
     */
    public static ClientUI showCustomerVendorTypeUpdateUI(Component parent, final int id) {
        try{
            CustomerVendorTypeVO vo = null;
            final CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (companyVO.isSeparateCV()){
                if (isVendorType(id)) {
                    vo = AddressServerActionManager.getInstance().getVendorTypeByID(id);
                }else{
                    vo = AddressServerActionManager.getInstance().
                         getCustomerTypeByID(id);
                }
            }else{
                vo = AddressServerActionManager.getInstance().getCustomerVendorTypeByID(id);
            }
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.addElement(new UWCustomerVendorTypePane(vo));
            // On finish, the edited record (this.vo) goes to the matching update call. The record
            // is then read again by the ii of the returned object, and that fresh copy is handed
            // back.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws ServerActionException {
                    // companyVO is the settings object loaded before the wizard opened, but
                    // isVendorType(id) runs a new query each time submit happens.
                    if (companyVO.isSeparateCV()) {
                        if (CustomerVendorTypeActionManager.isVendorType(id)) {
                            CustomerVendorTypeVO result = AddressServerActionManager.getInstance().
                                    updateVendorType((CustomerVendorTypeVO) this.vo);
                            return AddressServerActionManager.getInstance().getVendorTypeByID(result.
                                    getIi());
                        }else{
                            CustomerVendorTypeVO result = AddressServerActionManager.getInstance().
                                    updateCustomerType((CustomerVendorTypeVO) this.vo);
                            return AddressServerActionManager.getInstance().
                                    getCustomerTypeByID(result.getIi());
                        }
                    }else{
                        CustomerVendorTypeVO result = AddressServerActionManager.getInstance().
                                                      updateCustomerVendorType((CustomerVendorTypeVO) this.vo);
                        return AddressServerActionManager.getInstance().
                                getCustomerVendorTypeByID(result.getIi());
                    }
                }

                public ClientUI getDetailUI() {
                    return new bb.gui.addr.cv.CustomerVendorTypeUI();
                }
            };
            // The title's wording depends on whether the record has a customer-type code. For
            // example, a record with customer type "A" gets the Update text, then the Customer
            // text, then "A"; a record without one shows its vendor type instead.
            boolean isCustomer = vo.getCustomerType() != null;
            String title = isCustomer ?
                    AddressUtil.getString("CustomerVendorTypeActionManager.Customer") :
                    AddressUtil.getString("CustomerVendorTypeActionManager.Vendor");
            ClientUI ui = UpdateUIFactory.createUpdateUI(
                    AddressUtil.getString("CustomerVendorTypeActionManager.Update")
                    + " " + title + " "
                    + (isCustomer ? vo.getCustomerType() : vo.getVendorType()),
                    steps,
                    finishAction);

            return ui;
        }catch (ServerActionException e){
            ClientUtil.showException(parent, e);
        }
        return null;
    }
}
