/*
 * Drives the customer/vendor address screens: it loads address records from the server, picks
 * which view or update wizard to show, submits edits, and checks typed address ids. Most static
 * helpers first test the company "separate" setting and, in most of them, exclude the ALL type;
 * when that holds, customers, vendors and departments are read and written through their own
 * server calls and views, otherwise through the combined address calls. Instance methods serve the
 * list UI given to the constructor, reading its type and quality-editable flag to build add,
 * detail and edit views. Edit goes through createUpdateUI, whose finish action calls
 * updateAddress, re-reads the record with getAddressVO and may copy it into a manufacturer
 * address. Most methods catch server errors and turn them into a dialog, a printed trace, or a
 * null, false or empty result, so callers see no exception.
 */
package bb.gui.addr.cv;

import bb.common.AccountingSettingsVO;
import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.CustomerVendorAddressTotalInfo;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.common.ManufacturerAddressVO;
import bb.common.ManufacturerContactPK;
import bb.common.ManufacturerContactVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.addr.mfr.MfrAddressActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ReflectUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.PrintPageEvents;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.DetailThread;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.swing.WaitingUI;

import java.awt.Component;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Action manager bound to a CVAddressListUI. The list's type and quality-editable flag decide
 * which views and wizard steps the add, detail and edit paths build.
 */
public class CVAddressActionManager extends AbstractActionManager{
	
	 /**
     * create constructor use the list ui.
     */
    public CVAddressActionManager(CVAddressListUI ui){
       super(ui);
    }
    
    /**
     * get the add ui for addition. use the CVAddressAddPane
     */
    protected ClientUI getAddUI(){
    	// The list's type is passed both to the add pane and to its title lookup, so the pane and
    	// its heading match the list being shown.
    	String type = ((CVAddressListUI)this.getListUI()).getType();
		return AddUI.createAddDialog(new CVAddressAddPane(type),CVAddressAddPane.getTitle(this.getListUI(), type));
    }
    
    /**
     * Builds the read-only view for a row of the list. The row only carries an info VO, so the
     * full address is fetched by its id before the view is filled. The view class follows the list
     * type: CUSTOMER gets a CVAddressUI built with that type, VENDOR a VendorUI, and any other
     * type a DepartmentUI.
     */
    protected ClientUI getDetailUI(Object o){
    	CustomerVendorAddressInfoVO infoVO = (CustomerVendorAddressInfoVO) o;
    	try{
			// This fetch always uses the combined address call, whatever the list type or separate
			// setting.
			CustomerVendorAddressVO vo = AddressServerActionManager.getInstance().getCustomerVendorAddressById(infoVO.getId());
			boolean qualityEditable = ((CVAddressListUI)this.getListUI()).isQualityEditable();
			CVAddressListUI listui = (CVAddressListUI) this.getListUI();
			CVAddressUI ui = null;
			if(listui.getType().equals(Constant.CVAddressType.CUSTOMER)){
				ui = new CVAddressUI( listui.getType());
			}
			else if(listui.getType().equals(Constant.CVAddressType.VENDOR)){
				ui  = new VendorUI();
			}
			else{
				ui  = new DepartmentUI();
			}
			ui.setVO( new CVAddressUIVO(vo, qualityEditable));
			return ui;
		}
		catch(ServerActionException ex){
			// A server failure is only printed and yields null, so no view is shown and the user
			// gets no dialog.
			ex.printStackTrace();
			return null;
		}
    }
    
    /**
    * Get edit ui.
    * 
    */
    protected ClientUI getEditUI(Object vo){
    	CustomerVendorAddressInfoVO info = (CustomerVendorAddressInfoVO)vo;
    	boolean qualityEditable = ((CVAddressListUI)this.getListUI()).isQualityEditable();
    	String type = ((CVAddressListUI)this.getListUI()).getType();
    	// isAdd is false because this path edits an existing record; the row's id is what the
    	// wizard reloads and later re-reads after saving.
    	return createUpdateUI( this.getListUI(), info.getId(), false, qualityEditable,type);
    }
    
	
	/**
	 * called in delete method; addresses are not deleted here.
	 */
	protected void deleteVO(Object o) throws ServerActionException{
		
	}
	
	
	/**
	 * Opens a combined address view in a new tab. The record is fetched on the calling thread, so
	 * an empty id or a missing record is reported before any tab appears. The tab is shown at
	 * once, and the view is filled on a worker thread while the waiting dialog is up.
	 */
	public static void showCustomerVendorAddress(Component parentWindow,String id,boolean qualityEditable){
		// The id is passed through StringUtil.removeVOID before use; a null or empty result stops
		// here with the missing-id message.
		id = StringUtil.removeVOID(id);
		if(id==null || id.equals("")){
			CommonUI.showMessage(parentWindow, AddressUtil.getString("UWCVAddressUICarriePane.MissingAddressID") );
			return;
		}
		try{
			final CustomerVendorAddressVO vo = AddressServerActionManager.getInstance().getCustomerVendorAddressById(id);
			if(vo==null){
				CommonUI.showMessage(parentWindow, AddressUtil.getString("CVAddressActionManager.NotFound", id));
				return;
			}
			final CVAddressUI ui = new CVAddressUI( );
			AbstractMainUI.getInstance().showTab(ui);
			// Only setVO runs on the worker thread; the repaint and hiding of the waiting dialog
			// are posted back to the Swing event thread with invokeLater.
			Thread thread = new Thread(){
				public void run(){
					ui.setVO(new CVAddressUIVO(vo,qualityEditable));
					SwingUtilities.invokeLater( new Runnable(){
						public void run(){
							ui.revalidate();
							ui.repaint();
							WaitingUI.getInstance().setVisible(false);
						}
					});
				}
			};
			thread.start();
			WaitingUI.getInstance().setVisible(true);
		}
		catch (ServerActionException ex){
			ClientUtil.showException(parentWindow, ex);
		}
	}
	
	
	
	/**
	 * Opens an address view of the given type, with the fetch done by DetailThread. When separate
	 * mode is on and the type is not ALL, the view class and the server call both follow the type:
	 * CUSTOMER maps to CustomerUI with getCustomerById, VENDOR to VendorUI with getVendorById, and
	 * anything else to DepartmentUI with getDepartmentById. Otherwise a CVAddressUI built with the
	 * type is filled from the combined fetch. The type must not be null, because it is compared
	 * with equals before the ALL check can help.
	 */
	public static void showCustomerVendorAddress(Component parentWindow,String id,boolean qualityEditable,String type){
		id = StringUtil.removeVOID(id);
		if(id==null || id.equals("")){
			CommonUI.showMessage(parentWindow, AddressUtil.getString("UWCVAddressUICarriePane.MissingAddressID") );
			return;
		}
		final CVAddressUI ui;
		boolean separete = CompanySettingsUtil.isSeparateCVAddress( parentWindow)&&!type.equals(Constant.CVAddressType.ALL);
		if(separete){
			if(type.equals(Constant.CVAddressType.CUSTOMER)){
				ui  = new CustomerUI();
			}
			else if(type.equals(Constant.CVAddressType.VENDOR)){
				ui  = new VendorUI();
			}
			else{
				ui  = new DepartmentUI();
			}
		}
		else{
			ui = new CVAddressUI(type);
		}
		// A final copy of the cleaned id, so the anonymous DetailThread subclass can use it in
		// queryFromServer.
		final String fId = id;
		new DetailThread(parentWindow,ui ){
			// Runs the type-specific fetch and wraps the record with the quality-editable flag. A
			// missing record returns null instead of a view object.
			public Object queryFromServer() throws ServerActionException{
				CustomerVendorAddressVO vo = null;
				if(separete){
					if(type.equals(Constant.CVAddressType.CUSTOMER)){
						vo = AddressServerActionManager.getInstance().getCustomerById(fId);
					}
					else if(type.equals(Constant.CVAddressType.VENDOR)){
						vo = AddressServerActionManager.getInstance().getVendorById(fId);
					}
					else{
						vo = AddressServerActionManager.getInstance().getDepartmentById(fId);
					}
				}
				else{
					vo = AddressServerActionManager.getInstance().getCustomerVendorAddressById(fId);
				}
				if(vo==null){
					return null;
				}
				return new CVAddressUIVO(vo, qualityEditable);
			}
		}.execute();
	}
	
	
	/**
	 * Same result as the three-argument showCustomerVendorAddress, but the whole fetch runs on a
	 * worker thread so the caller is not blocked. The waiting dialog is shown through invokeLater,
	 * and each outcome (not found, loaded, server error) hides it again on the event thread before
	 * showing its message, exception or new tab.
	 */
	public static void showCustomerVendorAddressInThread(final Component parent,String voID,final boolean qualityEditable){
		final String finalID = StringUtil.removeVOID(voID);
		if(finalID==null || finalID.equals("")){
			CommonUI.showMessage(parent, AddressUtil.getString("UWCVAddressUICarriePane.MissingAddressID") );
			return;
		}
		Thread thread = new Thread(){
			public void run(){
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						WaitingUI.getInstance().setVisible(true);
					}
				});
				try {
					final CustomerVendorAddressVO vo = AddressServerActionManager.getInstance().getCustomerVendorAddressById(finalID);
					
					if(vo==null){
						SwingUtilities.invokeLater(new Runnable(){
							public void run(){
								WaitingUI.getInstance().setVisible(false);
								CommonUI.showMessage(parent, AddressUtil.getString("CVAddressActionManager.NotFound", finalID));
							}
						});
						
					}
					else{
						// The view is built and filled on the worker thread. Only showTab is
						// posted to the event thread, so the tab appears already filled.
						final CVAddressUI ui = new CVAddressUI();
						ui.setVO(new CVAddressUIVO(vo, qualityEditable));
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								AbstractMainUI.getInstance().showTab(ui);
								WaitingUI.getInstance().setVisible(false);
							}
						});
					}
				} catch (final ServerActionException ex) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							WaitingUI.getInstance().setVisible(false);
							ClientUtil.showException(parent, ex);
						}
					});
				}
			}
		};
		thread.start();
	}
	
	/**
    * Create update ui for customer/vendor address.
    * @param parent the parent of this ui.
    * @param id the id of vo to update.
    * @param isAdd whether the ui is used for adding
    *
    */
    public static ClientUI createUpdateUI(final Component parent,final String id, boolean isAdd,final boolean qualityEditable,final String type){
    	try{
    		final CustomerVendorAddressVO vo = getAddressVO(parent, type, id);
			AccountingSettingsVO accVO = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			final Vector<UpdateStep> steps = new Vector<UpdateStep>();
			final UWCVAddressGeneralPane generalPane = new UWCVAddressGeneralPane(accVO, vo, isAdd);
			// customer is worked out here but only read inside the separate branch.
			boolean separate = CompanySettingsUtil.isSeparateCVAddress(parent)&&!Constant.CVAddressType.ALL.equals(type);
			boolean customer = type.equals(Constant.CVAddressType.CUSTOMER);
			if(separate){
				if(customer){
					steps.add(generalPane );
					steps.add( new UWCVAddressMultilingualTablePane(vo));
					steps.add( new UWCVAddressCustomerInfoPane(vo));
					steps.add( new UWCVAddressContactTablePane(vo,type));
					steps.add( new UWCVAddressUICarriePane(vo));
				}
				else if(type.equals(Constant.CVAddressType.VENDOR)){
					steps.add(generalPane );
					steps.add( new UWCVAddressMultilingualTablePane(vo));
					steps.add( new UWCVAddressVendorInfoPane(vo,qualityEditable));
					steps.add( new UWCVAddressContactTablePane(vo,type));
					steps.add( new UWCVAddressUICarriePane(vo));
				}
				else{
					steps.add(generalPane );
					steps.add( new UWCVAddressMultilingualTablePane(vo));
					steps.add( new UWCVAddressUICarriePane(vo));
				}
			}
			else{
				steps.add(generalPane );
				steps.add( new UWCVAddressMultilingualTablePane(vo));
				steps.add( new UWCVAddressCustomerInfoPane(vo));
				steps.add( new UWCVAddressVendorInfoPane(vo,qualityEditable));
				steps.add( new UWCVAddressContactTablePane(vo,type));
				steps.add( new UWCVAddressUICarriePane(vo));
			}
		
			
			// The finish action works on this.vo, the record that the wizard steps were built
			// around.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo,parent){
				public Object submitToServer() throws ServerActionException {
					// Save first, then re-read: the returned view object is built from the
					// reloaded record, not from the edited copy.
					updateAddress(parent, (CustomerVendorAddressVO) this.vo,type,qualityEditable);
					
					// When the edited id matches the company id (case-insensitive), the print page
					// cache is cleared after the save.
					if(id.equalsIgnoreCase(CompanySettingServerActionManager.getInstance().getCompanyId())){
						PrintPageEvents.clearCache();
					}
					CustomerVendorAddressVO result = getAddressVO(parent, type, id);
					// The general pane's option controls whether the saved record is also copied
					// into a manufacturer address. That helper reports its own errors and its
					// boolean result is ignored here.
					if (generalPane.isCreateMfg())
						createMfrFromCVAddress(parent, result);

					return new CVAddressUIVO(result,qualityEditable);
				}
	            public ClientUI getDetailUI() {
	                // After finishing, the detail view class comes from getAddressUI, so it
	                // follows the same type and mode rules as the steps above.
	                return getAddressUI(parent, type);
	            }
	        };
	        
			return UpdateUIFactory.createUpdateUI( getUpdateText(parent,type), steps,finishAction);
			
    	}catch(ServerActionException se){
    		ClientUtil.showException(parent, se);
    		return null;
    	}
    	
    }
    
    /**
     * Like the other helpers, this excludes ALL when separate mode is on, so an ALL type gets the
     * combined title. A null type is allowed only in combined mode.
     */
    static String getUpdateText(Component parent,String type){
    	if(CompanySettingsUtil.isSeparateCVAddress(parent)&&!Constant.CVAddressType.ALL.equals(type)){
    		if(type.equals(Constant.CVAddressType.CUSTOMER)){
    			return AddressUtil.getString("CVAddressActionManager.UpdateCustomer");
    		}
    		else if(type.equals(Constant.CVAddressType.VENDOR)){
    			return AddressUtil.getString("CVAddressActionManager.UpdateVendor");
    		}
    		else{
    			return AddressUtil.getString("CVAddressActionManager.UpdateDepartment");
    		}
    	}
    	else{
    		if(type!=null&&type.equals(Constant.CVAddressType.SALESADDRESS)){
    			return AddressUtil.getString("CVAddressActionManager.UpdateSalesAddress");
    		}
    		return AddressUtil.getString("CVAddressActionManager.UpdateCustomerVendor");
    	}
    }
    
    /**
     * Sends the edited record to the server call that matches the mode and type. In separate mode
     * qualityEditable only matters for vendors, where it picks the vendor quality-info update over
     * the plain vendor update; customers and other types ignore it. In combined mode it picks
     * between the combined update and the address quality-info update. Server errors are passed on
     * to the caller.
     */
    public static void updateAddress(Component parent,CustomerVendorAddressVO vo,String type,boolean qualityEditable)throws ServerActionException{
    	boolean separate = CompanySettingsUtil.isSeparateCVAddress(parent)&&!Constant.CVAddressType.ALL.equals(type);
    	if(separate){
    		if(type.equals(Constant.CVAddressType.CUSTOMER)){
    			AddressServerActionManager.getInstance().updateCustomer(vo);
    		}
    		else if(type.equals(Constant.CVAddressType.VENDOR)){
    			if(qualityEditable)
    				AddressServerActionManager.getInstance().updateVendorQualityInfo(vo);
    			else
    				AddressServerActionManager.getInstance().updateVendor(vo);
    		}
    		else{
    			AddressServerActionManager.getInstance().updateDepartment(vo);
    		}
    	}
    	else{
    		if (!qualityEditable) {
				AddressServerActionManager.getInstance().updateCustomerVendorAddress(vo);
			} else {
				AddressServerActionManager.getInstance().updateAddressQualityInfo(vo);
			}
    	}
    }
    
    
    /**
     * Returns an empty view whose class follows the same mode and type rules as createUpdateUI;
     * the caller fills it in.
     */
    public static ClientUI getAddressUI(Component parent,String type){
    	boolean separate = CompanySettingsUtil.isSeparateCVAddress(parent)&&!Constant.CVAddressType.ALL.equals(type);
		if(separate){
			if(type.equals(Constant.CVAddressType.CUSTOMER)){
				return new CustomerUI();
			}
			else if(type.equals(Constant.CVAddressType.VENDOR)){
				return new VendorUI();
			}
			else{
				return new DepartmentUI();
			}
		}
		else{
			return new CVAddressUI(type); 
		}
    }
    
    /**
     * Shortcut for the four-argument version with isSalesAddress set to false.
     */
    public static CustomerVendorAddressVO getAddressVO(Component parent,String type,String id) throws ServerActionException{
    	return getAddressVO(parent,type,id,false);
    }
    /**
     * Loads one address. In separate mode (type not ALL) the call follows the type: CUSTOMER,
     * VENDOR, else department. isSalesAddress is only read in combined mode, where it chooses
     * getSalesAddressById over the combined fetch. The result may be null if the server finds
     * nothing; server errors are thrown.
     */
    public static CustomerVendorAddressVO getAddressVO(Component parent,String type,String id,boolean isSalesAddress) throws ServerActionException{
    	boolean separate = CompanySettingsUtil.isSeparateCVAddress(parent)&&!Constant.CVAddressType.ALL.equals(type);
    	CustomerVendorAddressVO vo = null;
    	if(separate){
			if(type.equals(Constant.CVAddressType.CUSTOMER)){
				vo = AddressServerActionManager.getInstance().getCustomerById(id);
			}
			else if(type.equals(Constant.CVAddressType.VENDOR)){
				vo = AddressServerActionManager.getInstance().getVendorById(id);
			}
			else{
				vo = AddressServerActionManager.getInstance().getDepartmentById(id);
			}
		}
		else{
			if(isSalesAddress){
				vo = AddressServerActionManager.getInstance().getSalesAddressById( id);
			}
			else{
				vo = AddressServerActionManager.getInstance().getCustomerVendorAddressById(id);
			}
		}
		return vo;
    }
    
    /**
     * Copies a saved customer/vendor address into a new manufacturer address with the same id and
     * sends it to the server. Scalar fields are copied one by one; address and address2 go to
     * addressOne and addressTwo. Returns true when the add succeeds, or shows the error and
     * returns false.
     */
    public static boolean createMfrFromCVAddress(Component parent, CustomerVendorAddressVO result) {
		ManufacturerAddressVO newVO = new ManufacturerAddressVO();
		newVO.setId(result.getId());
		newVO.setName(result.getName());
		newVO.setAddressOne(result.getAddress());
		newVO.setAddressTwo(result.getAddress2());
		newVO.setCity(result.getCity());
		newVO.setComments(result.getComments());
		newVO.setCountry(result.getCountry());
		newVO.setCountryCode(result.getCountryCode());
		newVO.setEmail(result.getEmail());
		newVO.setFax(result.getFax());
		newVO.setOrigin(result.getOrigin());
		newVO.setPhone(result.getPhone());
		newVO.setPhone2(result.getPhone2());
		newVO.setState(result.getState());
		newVO.setWebSite(result.getWebSite());
		newVO.setZip(result.getZip());
		newVO.setMultiDescription(MfrAddressActionManager.transactMfrMultiToCvaMulti(result.getMultiDescription()));
		// Contacts are copied only when the source has at least one. Each contact gets a new
		// primary key built from the source key's id and item, and they are collected in a
		// HashSet.
		if (result.getContacts() != null && !result.getContacts().isEmpty()) {
			Set<ManufacturerContactVO> contacts = new HashSet<ManufacturerContactVO>();
			for (Iterator iterator = result.getContacts().iterator(); iterator
					.hasNext();) {
				CustomerVendorContactVO cvItem = (CustomerVendorContactVO) iterator
						.next();
				ManufacturerContactVO item = new ManufacturerContactVO();
				ManufacturerContactPK pk = new ManufacturerContactPK();
				pk.setId(cvItem.getPk().getId());
				pk.setItem(cvItem.getPk().getItem());
				item.setPk(pk);

				item.setComments(cvItem.getComments());
				item.setEmail(cvItem.getEmail());
				item.setFax(cvItem.getFax());
				item.setMobile(cvItem.getMobile());
				item.setName(cvItem.getName());
				item.setPhone(cvItem.getPhone());
				item.setTitle(cvItem.getTitle());
				contacts.add(item);
			}
			newVO.setContacts(contacts);
		}
		try {
			AddressServerActionManager.getInstance().addManufacturerAddress(
					newVO);
			return true;
		} catch (ServerActionException ex1) {
			ClientUtil.showException(parent, ex1);
			return false;

		}
	}
    
    /**
     * Shortcut that checks the id as a CUSTOMER.
     */
    public static boolean isAddressExistent(String id) {
    	return isAddressExistent(id,Constant.CVAddressType.CUSTOMER);
	}
    
    /**
     * In separate mode (type not ALL), DEPARTMENT and CUSTOMER are checked with their own calls,
     * and any other type is checked as a vendor. Those calls show errors in a dialog. Otherwise
     * the combined check is used, where a server error is only printed and counts as not existing.
     * The separate setting is read with a null parent.
     */
    public static boolean isAddressExistent(String id,String type) {
		boolean separate = CompanySettingsUtil.isSeparateCVAddress(null);
		if(separate&&!type.equals(Constant.CVAddressType.ALL)){
			if(type.equals(Constant.CVAddressType.DEPARTMENT)){
				return isDepartmentExistent(id);
			}
			else if(type.equals(Constant.CVAddressType.CUSTOMER)){
				return isCustomerExistent(id);
			}
			else{
				return isVendorExistent(id);
			}
		}
		else{
			boolean existent = true;
			try {
				existent = AddressServerActionManager.getInstance().isAddressExistent(id);
				
			} catch (ServerActionException se) {
				se.printStackTrace();
				existent = false;
			}
			return existent;
		}
	}
	
	/**
	 * Returns the server's customer-exists answer; on a server error the exception is shown and
	 * false is returned. The vendor and department checks below behave the same way.
	 */
	public static boolean isCustomerExistent(String id) {
		try {
			return AddressServerActionManager.getInstance().isCustomerExist(id);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}
	public static boolean isVendorExistent(String id) {
		try {
			return AddressServerActionManager.getInstance().isVendorExist(id);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}
	public static boolean isDepartmentExistent(String id) {
		try {
			return AddressServerActionManager.getInstance().isDepartmentExist(id);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}

    /**
     * Checks the text field's id against the combined address store. When the id is not found, it
     * shows a not-found message and gives the field focus. A server error is shown and counts as
     * not existing.
     */
    public static boolean isAddressExistent(Component parent,JTextField txt) {
		boolean existent = true;
		try {
			existent = AddressServerActionManager.getInstance().isAddressExistent(txt.getText());
			if (!existent) {
				CommonUI.showMessage(parent,AddressUtil.getString("CVAddressActionManager.addressid", txt.getText()));
				txt.requestFocus();
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			existent = false;
		}
		return existent;
	}
    /**
     * Type-aware check of the field's id through isAddressExistent(id, type). The not-found
     * message depends only on the separate setting: in separate mode it builds "<type label> <id>"
     * for the common not-exist message and leaves focus where it is; otherwise it shows the
     * address-id message and refocuses the field.
     */
    public static boolean isAddressExistent(Component parent,JTextField txt,String type) {
		boolean existent = true;
		existent = isAddressExistent(txt.getText(),type);
			if (!existent) {
				if(CompanySettingsUtil.isSeparateCVAddress(parent)){
					String property = getProperty(type)+" "+txt.getText()+" ";
					CommonUI.showMessage(parent, GeneralUtil.getString("CommonUI.NotExist", property) );
				}
				else{
					CommonUI.showMessage(parent,AddressUtil.getString("CVAddressActionManager.addressid", txt.getText()));
					txt.requestFocus();
				}
				
			}
		return existent;
	}
    
    /**
     * Maps CUSTOMER, VENDOR and DEPARTMENT to their display labels. Any other type, such as ALL,
     * gets an empty label.
     */
    static String getProperty(String type){
    	if(type.equals(Constant.CVAddressType.CUSTOMER)){
			return  AddressUtil.getString("CVAddressActionManager.Customer");
    	}
    	else if(type.equals(Constant.CVAddressType.VENDOR)){
			return AddressUtil.getString("CVAddressActionManager.Vendor");
    	}
    	else if(type.equals(Constant.CVAddressType.DEPARTMENT)){
			return AddressUtil.getString("CVAddressActionManager.Department");
    	}
    	
    	return "";
    }


	/**
	 * Same as the text-field check but with a plain id, so no focus is moved after the message.
	 */
	public static boolean isAddressExistent(Component parent,String id) {
		boolean existent = true;
		try {
			existent = AddressServerActionManager.getInstance().isAddressExistent(id);
			if (!existent) {
				CommonUI.showMessage(parent,AddressUtil.getString("CVAddressActionManager.addressid", id));

			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			existent = false;
		}
		return existent;
	}
	/**
	 * Starts at false, so a server error (shown to the user) and a non-customer id both return
	 * false; only the latter shows the not-a-customer message. isVendor below follows the same
	 * pattern.
	 */
	public static boolean isCustomer(Component parent,String id) {
		boolean existent = false;
		try {
			existent = AddressServerActionManager.getInstance().isCustomer(id);
			if (!existent) {
				CommonUI.showMessage(parent,AddressUtil.getString("CVAddressActionManager.addressidcusomer", id));
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
		return existent;
	}
	public static boolean isVendor(Component parent,String id) {
		boolean existent = false;
		try {
			existent = AddressServerActionManager.getInstance().isVendor(id);
			if (!existent) {
				CommonUI.showMessage(parent,AddressUtil.getString("CVAddressActionManager.addressidvendor", id));
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
		return existent;
	}
    
	
	

	/**
	 * Looks up the display name for an id. Returns null, with a message, when the id is empty or
	 * unknown. Returns null silently on a server error (trace printed), or when cv already has the
	 * same id ignoring case. Otherwise returns the name from the info VO.
	 */
	public static String getName(String id,CustomerVendorAddressVO cv,Component parent){
		if(id==null|| id.equals("")){
			CommonUI.showMessage(parent, AddressUtil.getString("CVAddressActionManager.MissingAddressID"));
			return null ;
		}
		CustomerVendorAddressInfoVO infoVo = null;
		try {
			infoVo  = AddressServerActionManager.getInstance().getCustomerVendorInfoVoById(id);
		} catch (ServerActionException e) {
			e.printStackTrace();
			return null;
		}
		if(infoVo==null){
			CommonUI.showMessage(parent, AddressUtil.getString("CVAddressActionManager.addressid", id));
			return null;
		}
		if(cv!=null&&cv.getId().equalsIgnoreCase(id)){
			return null;
		}
		return infoVo.getName();
	}
	
	/**
	 * Like the method above but with no self-id check, and server errors are shown in a dialog
	 * instead of printed.
	 */
	public static String getName(Component parent,String id){
		if(id==null|| id.equals("")){
			CommonUI.showMessage(parent, AddressUtil.getString("CVAddressActionManager.MissingAddressID"));
			return null ;
		}
		CustomerVendorAddressInfoVO cv;
		try {
			cv = AddressServerActionManager.getInstance().getCustomerVendorInfoVoById(id);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
		if(cv!=null){
			return cv.getName();
		}
		else{
			CommonUI.showMessage(parent, AddressUtil.getString("CVAddressActionManager.addressid", id));
			return null;
		}
	}

	/**
	 * Name lookup that never opens a dialog: an empty or null id, an unknown id, or a server error
	 * all give an empty string.
	 */
	public static String getNameNotShowDia(String id){
		if(id!=null&&!id.equals("")){
			try {
				CustomerVendorAddressInfoVO cv = AddressServerActionManager.getInstance().getCustomerVendorInfoVoById(id);
				if(cv==null){
					return "";
				}
				return cv.getName();
			} catch (ServerActionException se) {
				se.printStackTrace();
				return "";
			}
		}
		return "";
	}

	/**
	 * Checks the id typed in txt and, on success, writes it into the vo bean property named by key
	 * through ReflectUtil and puts the record's name into the optional name field. In separate
	 * mode (type not ALL) the id must exist in the store for its type and then be fetched again,
	 * both using the same type branch. Other modes go to the boolean overload with isCustomer
	 * taken from the type. Every failure path returns false and leaves the field focused with its
	 * text selected.
	 */
	public static boolean checkName(Component parent, String property, JTextField txt,String type,Object vo,String key, JTextField name) {
		boolean separate = CompanySettingsUtil.isSeparateCVAddress( parent)&&!Constant.CVAddressType.ALL.equals(type);
		if(separate ){
			String id = txt.getText();
			if(id==null|| id.equals("")){
				CommonUI.showMessage(parent, AddressUtil.getString("CVAddressActionManager.misssingid",property));
				txt.requestFocus();
				return false;
			}
			try {
				boolean existent = false;
				String text;
				if(type.equals(Constant.CVAddressType.CUSTOMER)){
					text = AddressUtil.getString("CVAddressActionManager.Customer");
					existent = AddressServerActionManager.getInstance().isCustomerExist(id);
				}
				else if(type.equals(Constant.CVAddressType.VENDOR)&&PermissionPanel.containPermission("FIND_VENDOR_ADDRESS")){
					text = AddressUtil.getString("CVAddressActionManager.Vendor");
					existent = AddressServerActionManager.getInstance().isVendorExist(id);
				}
				else{
					text = AddressUtil.getString("CVAddressActionManager.Department");
					existent = AddressServerActionManager.getInstance().isDepartmentExist(id);
				}
				if(!existent){
					CommonUI.showMessage( parent, property+" "+ AddressUtil.getString("CVAddressActionManager.ID")+" " +"\""+id+"\""+" "+ AddressUtil.getString("CVAddressActionManager.doesnotexist"));
				}
				else{
					CustomerVendorAddressVO cv = null;
					if(type.equals(Constant.CVAddressType.CUSTOMER)){
						cv = AddressServerActionManager.getInstance().getCustomerById(id);
					}
					else if(type.equals(Constant.CVAddressType.VENDOR)&&PermissionPanel.containPermission("FIND_VENDOR_ADDRESS")){
						cv = AddressServerActionManager.getInstance().getVendorById(id);
					}
					else{
						cv = AddressServerActionManager.getInstance().getDepartmentById(id);
					}
					if(cv!=null){
						ReflectUtil.setBeanValue(vo, key, id);
						if(name!=null){
							name.setText(cv.getName());
						}
						return true;
					}
					else{
						CommonUI.showMessage( parent, property+" "+text+" " +"\""+id+"\""+" "+ AddressUtil.getString("CVAddressActionManager.doesnotexist"));
					}
				}
				
				
			} catch (Exception se) {
				ClientUtil.showException(parent,se );
			}
			txt.requestFocus();
			txt.selectAll();
			return false;
		}
		else{
			return checkName(parent, property, txt, type.equals(Constant.CVAddressType.CUSTOMER), vo, key, name);
		}
	}
	

	/**
	 * Combined-mode check of a typed id. An empty id shows the missing-id message. An id equal to
	 * the bean's current value (case-insensitive) is accepted without a server call. Otherwise the
	 * id must exist as an address and also be a customer (when isCustomer) or a vendor; only then
	 * is it written into vo under key and the name field filled. A known id of the wrong role gets
	 * the "is not a customer/vendor" message; an unknown id gets the does-not-exist message.
	 */
	public static boolean checkName(Component parent, String property,
										JTextField txt, boolean isCustomer, Object vo,
										String key, JTextField name) {
			String id = txt.getText();
			if(id==null|| id.equals("")){
				CommonUI.showMessage(parent, AddressUtil.getString("CVAddressActionManager.misssingid",property));
				txt.requestFocus();
				return false;
			}
			try {
				// The bean value read by key is cast to String, so key must name a String property
				// on vo.
				String oldId = (String) ReflectUtil.getObjectBeanValue(vo, key);
				if(id.equalsIgnoreCase(oldId)){
					return true;
				}
				CustomerVendorAddressInfoVO cv = AddressServerActionManager.getInstance().getCustomerVendorInfoVoById(id);
				if(cv!=null){
					boolean existent;
					String text;
					if(isCustomer){
						existent = AddressServerActionManager.getInstance().isCustomer(id);
						text = AddressUtil.getString("CVAddressActionManager.Customer");
					}
					else{
						existent = AddressServerActionManager.getInstance().isVendor(id);
						text = AddressUtil.getString("CVAddressActionManager.Vendor");
					}
					if(existent){
						ReflectUtil.setBeanValue(vo, key, id);
						if(name!=null){
							name.setText(cv.getName());
						}
						return true;
					}
					else{
						CommonUI.showMessage( parent, property+" "+ AddressUtil.getString("CVAddressActionManager.ID")+" " +"\""+id+"\""+" "+ AddressUtil.getString("CVAddressActionManager.isnot")+" "+text+".");		
					}
					
				}
				else{
					CommonUI.showMessage( parent, property+" "+ AddressUtil.getString("CVAddressActionManager.ID")+" " +"\""+id+"\""+" "+ AddressUtil.getString("CVAddressActionManager.doesnotexist"));
				}
				
			} catch (Exception se) {
				ClientUtil.showException(parent,se );
			}
			txt.requestFocus();
			txt.selectAll();
			return false;
	}
	/**
	 * Fetches the summary totals for one address. In separate mode the call follows the type
	 * (CUSTOMER, VENDOR, DEPARTMENT), and any other type, including ALL, returns null. In combined
	 * mode the type is not read. A server error is shown and returns null.
	 */
	public static CustomerVendorAddressTotalInfo getCVAddressTotalInfo(String vendorId,String type){
		try {
			if(CompanySettingsUtil.isSeparateCVAddress(null)){
				if(type.equals(Constant.CVAddressType.CUSTOMER)){
					return AddressServerActionManager.getInstance().getCustomerTotalInfo(vendorId);
				}
				else if(type.equals(Constant.CVAddressType.VENDOR)){
					return AddressServerActionManager.getInstance().getVendorTotalInfo(vendorId);
				}
				else if(type.equals(Constant.CVAddressType.DEPARTMENT)){
					return AddressServerActionManager.getInstance().getDepartmentTotalInfo(vendorId);
				}
				return null;
			}
			else{
				return AddressServerActionManager.getInstance().getCVAddressTotalInfo(vendorId);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return null;
		}
	}

	/**
	 * Info lookup whose server errors are shown in a dialog. The language-code overload below only
	 * prints them; both return null on error.
	 */
	public static CustomerVendorAddressInfoVO getCustomerVendorAddressInfoVO(String id){
		try {
			return AddressServerActionManager.getInstance().getCustomerVendorInfoVoById( id) ;
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return null;
		}
	}
	public static CustomerVendorAddressInfoVO getCustomerVendorAddressInfoVO(String id,String languageCode){
		try {
			return AddressServerActionManager.getInstance().getCustomerVendorInfoVoById( id,languageCode);
		} catch (ServerActionException se) {
			se.printStackTrace();
			return null;
		}
	}
}
