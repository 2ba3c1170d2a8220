/*
 * Creates a manual gate card from one address ID, then hands the new card to the update wizard.
 * The pane starts with the company's default work-order vendor ID filled in. add() checks the ID,
 * saves a new card and keeps the stored copy, and getFollowingUI opens GateCardActionManager's
 * update UI for that card's number. getFollowingUI gives null unless add() has first stored a
 * card.
 */
package bb.gui.ware.warehouse;

import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.common.GateCardVO;
import bb.common.RequestForQuoteVO;
import bb.common.SO2WOAgent;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.TableLayout;
import bb.gui.ware.WareHouseUtil;

import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class GateCardAddPane extends AddActionPane {
    JLabel jLabel1 = new JLabel();
    /**
     * The ID may be picked from customer, vendor or department addresses.
     */
    AddressBrowserPickPane txtId = new AddressBrowserPickPane(0, new String[] {Constant.CVAddressType.CUSTOMER, Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT});
    JTextField txtContact = new JTextField();
    JTextField txtPhone = new JTextField();
    RequestForQuoteVO vo = null;
    GateCardVO gcVO = null;
    SO2WOAgent agent = null;
    
    public GateCardAddPane() {
        init();
    }

    @Override
    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        
        // Stops when the ID is empty; text fields were trimmed just before, so spaces alone count
        // as empty.
        if(ClientUtil.isNullString(ClientUtil.getAddressDescriptionID(true), txtId.getTextField(), this)) {return false;}
        String id = txtId.getText();
        // The ID must match an existing address; otherwise nothing is saved.
        if(!CVAddressActionManager.isAddressExistent(this, txtId.getTextField())) {
            return false;
        }

        gcVO = new GateCardVO();

        // The one ID fills department, bill-to and ship-to alike.
        gcVO.setDepartmentID(id);
        gcVO.setBillToId(id);
        gcVO.setShipToId(id);
        
        gcVO.setContact(txtContact.getText().trim());
        gcVO.setPhone(txtPhone.getText().trim());
        // Cards made here are marked as manual and start unapproved.
        gcVO.setType("MANUALLY");
        gcVO.setStatus("NOT APPROVED");
        // The server's copy replaces the local one, so its gate card number is what getFollowingUI
        // uses.
        gcVO = WarehouseServerActionManager.getInstance().addGateCard(gcVO);
        
        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        if(gcVO!=null){
            // Without a successful add() there is no card, and no following screen.
            return GateCardActionManager.createUpdateUI(this,gcVO.getGateCardNumber());
        }else {
            return null;
        }
    }
    
    private void init() {
        jLabel1.setText(WareHouseUtil.getString("GateCardAddPane.Department"));
        this.setLayout(new TableLayout());
        this.add(jLabel1);
        this.add(txtId);
        this.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Contact")));
        this.add(txtContact);
        this.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Phone")));
        this.add(txtPhone);
        try{
            // The default ID is optional. A server error is shown, and the pane still builds with
            // an empty ID.
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            txtId.setText(vo.getDefaultWOVendorID());
        }catch(ServerActionException ex){
            ClientUtil.showException(ex);
        }
        // Marks the ID label as a required field.
        ClientUtil.setRequisiteLabel(jLabel1);
    }

    /**
     * Fills contact and phone from an address. It looks up a customer address first and falls back
     * to a vendor address with the same ID.
     */
    private void getCustomer() {
        CustomerVendorAddressVO cvaVO = null;
        try { 
            cvaVO = CVAddressActionManager.getAddressVO(this,  Constant.CVAddressType.CUSTOMER, txtId.getText());
            if(cvaVO == null){
                cvaVO = CVAddressActionManager.getAddressVO(this,  Constant.CVAddressType.VENDOR, txtId.getText());
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
        if(cvaVO != null){
            Set<CustomerVendorContactVO> contacts = cvaVO.getContacts();
            if (contacts != null && !contacts.isEmpty()) {
                // Takes whichever contact the set returns first; with several contacts that choice
                // follows the set's iteration order.
                CustomerVendorContactVO vo = contacts.iterator().next();
                txtContact.setText(vo.getName());
                txtPhone.setText(vo.getPhone());
            }
        }
        
    }
}
