/*
 * Form with an ID field and a name field that validates its input and creates a customer/vendor
 * address on the server. add trims the fields, requires both of them, limits the ID length,
 * rejects an ID already used by any customer/vendor address, and asks for confirmation when the ID
 * matches a manufacturer address. It then picks a server add call based on the separate-address
 * setting and the type, and stores the result in addr. getFollowingUI and getAddress both read
 * addr, so they return null until an add has gone through.
 */
package bb.gui.addr.cv;

import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.ManufacturerAddressVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.addr.mfr.MfrAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.TableLayout;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class CVAddressAddPane extends AddActionPane {
    TableLayout layout = new TableLayout();

    JLabel lbCVAddressId = new JLabel();

    JTextField txtCVAddressId = new JTextField();

    JLabel lbName = new JLabel();

    JTextField txtName = new JTextField();
    
    private CustomerVendorAddressVO addr = null;
    
    /**
     * In separate-address mode this chooses which server add call is used, and it is also passed
     * on to the update screen.
     */
    private String type = Constant.CVAddressType.CUSTOMER;
    
    /**
     * Copied onto the new address as its sales flag.
     */
    private boolean isSalesAddress = false;

    public CVAddressAddPane() {
        this(Constant.CVAddressType.CUSTOMER);
    }

    public CVAddressAddPane(String type) {
    	this(type,false);
    }
    
    /**
     * init only builds the components, so it does not depend on type or isSalesAddress being set.
     */
    public CVAddressAddPane(String type, boolean isSalesAddress) {
        init();
        this.type = type;
        this.isSalesAddress = isSalesAddress;
    }
    
    private void init() {
        setLayout(layout);

        lbCVAddressId.setText(AddressUtil.getString("CVAddressAddPane.ID"));
        txtCVAddressId.setColumns(15);
        lbName.setText(AddressUtil.getString("CVAddressAddPane.Name"));

        add(lbCVAddressId, null);
        add(txtCVAddressId, null);
        add(lbName, null);
        add(txtName, null);

        ClientUtil.setRequisiteLabel(lbCVAddressId);
        ClientUtil.setRequisiteLabel(lbName);
    }

    /**
     * Fills both fields from the company and locks them, so add then submits the company's id and
     * name.
     */
    public void setVO(CompanyVO vo) {
        txtCVAddressId.setText(vo.getId());
        txtName.setText(vo.getCompanyName());
        txtCVAddressId.setEditable(false);
        txtName.setEditable(false);
    }

    @Override
    public boolean add() throws Exception {
        // Fields are trimmed first, so input made only of spaces counts as empty below.
        ClientUtil.trimWindowTextFields(this);
        
        String id = txtCVAddressId.getText().trim();
        String name = txtName.getText().trim();
        
        if(id==null||id.equalsIgnoreCase("")){
            CommonUI.showMessage(this, AddressUtil.getString("CVAddressAddPane.MissingID"));
            txtCVAddressId.requestFocus();
            return false;
        }
        if(name.equalsIgnoreCase("")){
            CommonUI.showMessage(this, AddressUtil.getString("CVAddressAddPane.MissingName", id));
            txtName.requestFocus();
            return false;
        }
  
        // Limits the ID to 10 characters and names the field by its label with the trailing colon
        // removed. A false result stops the add.
        if (!ClientUtil.checkStringLength(StringUtil.removeLastColon(AddressUtil.getString("CVAddressAddPane.ID")), 10, txtCVAddressId, this))
            return false;
  
        // An ID already taken by a customer/vendor address of any type blocks the add.
        if (CVAddressActionManager.isAddressExistent(id, Constant.CVAddressType.ALL)) {
            CommonUI.showMessage(this, AddressUtil.getString("CVAddressAddPane.Customer", id));
            txtCVAddressId.requestFocus();
            txtCVAddressId.selectAll();
            return false;
        }
        
        // A manufacturer address with the same ID does not block the add, but any answer other
        // than Yes cancels it.
        if (MfrAddressActionManager.isAddressExistent(id)) {
            ManufacturerAddressVO mfrVo = AddressServerActionManager.getInstance().getManufacturerAddressById(id);
            int option = CommonUI.showWarningConfirm(this,
                                                     AddressUtil.getString("CVAddressAddPane.Continue",
                                                                                   new String[] { id, mfrVo.getName(), mfrVo.getAddressOne() }), 0);
            if (option != JOptionPane.YES_OPTION) {
                txtCVAddressId.requestFocus();
                txtCVAddressId.selectAll();
                return false;
            }
        }
        
        CustomerVendorAddressVO newVO = new CustomerVendorAddressVO();
        newVO.setId(id);
        newVO.setName(name);
        newVO.setSalesAddress(isSalesAddress);
        // In separate mode, a type that matches none of the three branches leaves addr as it was,
        // yet add still returns true.
        if(CompanySettingsUtil.isSeparateCVAddress(this)){
        	if(type.equals(Constant.CVAddressType.DEPARTMENT)){
        		addr = AddressServerActionManager.getInstance().addDepartment(newVO);
        	}else if(type.equals(Constant.CVAddressType.CUSTOMER)){
        		addr = AddressServerActionManager.getInstance().addCustomer(newVO);
        	}else if(type.equals(Constant.CVAddressType.VENDOR)){
        		addr = AddressServerActionManager.getInstance().addVendor(newVO);
        	}
        }else{
        	// In combined mode a single call is used whatever the type is.
        	addr = AddressServerActionManager.getInstance().addCustomerVendorAddress(newVO);
        }
        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        ClientUI ui = null;
        if (addr != null) {
            // Opens the update screen for the newly created id, with the same type.
            ui = CVAddressActionManager.createUpdateUI(this, addr.getId(), true, false, type);
        }
        return ui;
    }
    
    public CustomerVendorAddressVO getAddress() {
        return addr;
    }
    
    public static String getTitle(Component parent, String type) {
    	// In separate mode, a null or empty type gives "", and any type other than department or
    	// customer gets the vendor title. In combined mode only SALESADDRESS changes the title.
    	if(CompanySettingsUtil.isSeparateCVAddress(parent)){
    		if(type == null || type.isEmpty()){
    			return ""; 
    		}else{
        		if(type.equals(Constant.CVAddressType.DEPARTMENT)){
        			return AddressUtil.getString("CVAddressHomePage.2AddDepartment"); 
        		}else if(type.equals(Constant.CVAddressType.CUSTOMER)){
        			return AddressUtil.getString("CVAddressHomePage.2AddCustomer"); 
        		}else {
        			return AddressUtil.getString("CVAddressHomePage.2AddVendor"); 
        		}	
    		}
    	}else{
    		if(type!=null&&type.equals(Constant.CVAddressType.SALESADDRESS)){
    			return AddressUtil.getString("CVAddressHomePage.2AddSalesAddress"); 
    		}else{
    			return AddressUtil.getString("CVAddressHomePage.2AddCustomerVendor"); 
    		}
    	}
	}
}
