/*
 * Lists every customer/vendor address in a table with a tick column, lets the user mark which ones
 * are sales addresses, and sends those choices to the server. The constructor runs init, which
 * lays out the table and the button and then calls edit to load the rows and tick each one whose
 * address already reports isSalesAddress. The OK button calls commit while the edit flag is set,
 * and otherwise closes the tab. commit first sends updateAddressType with an empty id and false,
 * then sends true for the id of each ticked row, and finally replaces this tab with a fresh
 * instance.
 */
package bb.gui.addr.cv;

import bb.common.BB2Util;
import bb.common.CustomerVendorAddressInfoVO;
import bb.gui.ClientUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.BooleanEditor;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CheckBoxRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TimeWithoutTimeZoneRenderer;

import free.MainUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

public class AddressTypeConversion extends ClientUI {
	/**
	 * Built in edit mode so that the Select column exists. edit and commit both read model column
	 * 0 as the tick and column 1 as the address id.
	 */
	private AddressItemTable table = new AddressItemTable(true);
	
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose");

	/**
	 * Set to true only by edit, and only after the Select column has been shown. The OK listener
	 * uses this flag to choose between saving and closing.
	 */
	private boolean edit = false;

	/**
	 * Any error during init is shown to the user rather than thrown, so the tab is still created,
	 * possibly with no rows.
	 */
	public AddressTypeConversion () {
		try {
			init();
		} catch(Exception e) {
			ClientUtil.showException(e);
		}
	}
	
	private void init() {
		setTitle(AddressUtil.getString("AddressTypeConversion.Title"));
		// Stays hidden unless edit gets as far as turning it back on.
		table.getColumnByName("HyperElementTable.Select").setVisible(false);
		
		add(new JScrollPane(table));
		add(buttonPane,BorderLayout.SOUTH);
		buttonPane.getLeftButtonPane().add(new JLabel(AddressUtil.getString("AddressTypeConversion.Note")));
		// This label is replaced with the save label once edit succeeds.
		buttonPane.getOkButton().setText(AddressUtil.getString("JobDetailUI.ButtonFinish"));
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(edit){
					commit();
				}else{
					dispose();
				}
			}
		});
		
		edit();
	}
	
	private void edit(){
		try {
			// The table's built-in check column is hidden, and the Select column takes over as the
			// tick.
			table.getCheckColumn().setVisible(false);
			table.getColumnByName("HyperElementTable.Select").setVisible(true);
			table.getColumnByName("HyperElementTable.Select").setEditable(true);
			table.setEditable(true);
			edit = true;
			buttonPane.getOkButton().setText(AddressUtil.getString("CostDistributionUI.SaveButton"));
			
			// The table is cleared before loading so that the rows always match the latest server
			// result.
			table.getDataBox().clear();
			// Passes Integer.MIN_VALUE and Integer.MAX_VALUE as the two numeric bounds.
			Collection<CustomerVendorAddressInfoVO> list = AddressServerActionManager.getInstance().findAddressesById("", Integer.MIN_VALUE, Integer.MAX_VALUE); 
			table.installTableData(list);
			// installTableData has already been given the list at this point. Only the tick pass
			// is skipped when the list is null.
			if(list != null){
				// Indexes the addresses by id so that each row can find its address directly. If
				// two addresses share an id, the later one wins.
				HashMap<String,CustomerVendorAddressInfoVO> map = new HashMap<String,CustomerVendorAddressInfoVO>();
				for(CustomerVendorAddressInfoVO vo : list){
					map.put(vo.getId(), vo);
				}
				for(int row = 0; row < table.getRowCount(); row++){
					String addrId = (String)table.getValueAt(row, 1);
					// A row whose id is not in the map, or whose address is not a sales address,
					// is set to false, so column 0 always holds a Boolean after loading.
					if(map.containsKey(addrId)&&map.get(addrId).isSalesAddress()){
						table.setValueAt(true, row, 0);
					}else{
						table.setValueAt(false, row, 0);
					}
				}
			}
		} catch(Exception e) {
			ClientUtil.showException(e);
		}
	}
	
	private void commit(){
		try {
			// Sent before the loop, so the true updates for ticked rows are applied after it.
			AddressServerActionManager.getInstance().updateAddressType("", false);
			for(int row = 0; row < table.getRowCount(); row++){
				Object objChecked = table.getValueAt(row, 0);
				boolean checked = false;
				// The cell may hold a Boolean or a String. Any other value, null included, counts
				// as unticked. For example, the String "TRUE" gives true and "yes" gives false.
				if (objChecked instanceof Boolean) {
	            	checked = ((Boolean)objChecked).booleanValue();
	            } else if (objChecked instanceof String) {
	            	System.out.println(objChecked);
	            	checked = Boolean.valueOf(objChecked.toString());
	            }
				if(checked){
					String addrId = (String)table.getValueAt(row, 1);
					// A ticked row with a null or empty id is skipped.
					if(BB2Util.isNotEmptyString(addrId)){
						AddressServerActionManager.getInstance().updateAddressType(addrId, true);
					}
				}
			}
			// Disposing and reopening reloads the table from the server, so it shows the types as
			// they now stand.
			dispose();
			AddressTypeConversion ui = new AddressTypeConversion();
			MainUI.getInstance().showTab(ui);
		} catch(Exception e) {
			ClientUtil.showException(e);
		}
	}
	
    /**
     * Builds the address columns, with an optional editable tick column in front. Each column's
     * header text comes from I18NStr.
     */
    public class AddressItemTable extends HyperElementTable {
        /**
         * Default Constructor
         */
        public AddressItemTable() {
            this(false);
        }
        
        /**
         * Constructor
         *
         * @param editMode boolean value to determine whether or not the
         *        table is editable.
         */
        public AddressItemTable(boolean editMode) {
            // Initialize the default Attributes that will exist for all
            // tables.
            ArrayList<ElementAttribute> properties = new ArrayList<ElementAttribute>();
            // The Select column is added only in edit mode, which puts it ahead of bb2.id.
            if (editMode) {
                properties.add(HyperElementTable.createClientProperty("HyperElementTable.Select",
                                                                      GeneralUtil.getString("HyperElementTable.Check"),
                                                                      true,
                                                                      Boolean.class,
                                                                      CheckBoxRenderer.class.getName(),
                                                                      BooleanEditor.class.getName()));
            }
            properties.add(HyperElementTable.createClientProperty("bb2.id",I18NStr("ID")));
            properties.add(HyperElementTable.createClientProperty("bb2.customerFlag",I18NStr("C"),false,new CenteredRenderer()));
            properties.add(HyperElementTable.createClientProperty("bb2.name",I18NStr("Name"),false,true));
            properties.add(HyperElementTable.createClientProperty("bb2.city",I18NStr("City"),false,new CenteredRenderer()));
            properties.add(HyperElementTable.createClientProperty("bb2.state",I18NStr("State"),false,new CenteredRenderer()));
            properties.add(HyperElementTable.createClientProperty("bb2.zip",I18NStr("Zip"),false,new CenteredRenderer()));
			properties.add(HyperElementTable.createClientProperty("bb2.country", I18NStr("Country"), false, new CenteredRenderer()));
			properties.add(HyperElementTable.createClientProperty("bb2.validDate", I18NStr("ValidDate"), false, new DateRenderer()));
            properties.add(HyperElementTable.createClientProperty("bb2.address",I18NStr("Address"),false,new CenteredRenderer()));
			properties.add(HyperElementTable.createClientProperty("bb2.comments", I18NStr("Comments"), false, true));
            properties.add(HyperElementTable.createClientProperty("bb2.dutyFree",I18NStr("DutyFree"),false,new BooleanRenderer()));
            properties.add(HyperElementTable.createClientProperty("bb2.customerHold",I18NStr("CustomerHold"),false,new BooleanRenderer()));
            properties.add(HyperElementTable.createClientProperty("bb2.createDate",I18NStr("createDate"),false,new TimeWithoutTimeZoneRenderer()));
            properties.add(HyperElementTable.createClientProperty("bb2.lastChangeDate",I18NStr("lastChangeDate"),false,new TimeWithoutTimeZoneRenderer()));
            
            // Now register the attributes with the table
            registerElementClassAttributes(BB2Node.class, properties);
            initExtendColumn();
            setEditable(true);
            
            // Create extended columns that allow the system to grow.
            // For example, attributes that might be specific to a particular elements group.
            initExtendColumn();
            
            // This last call decides editability, so the table ends up editable only when editMode
            // is true.
            setEditable(editMode);
        }
        
        /**
         * Prefixes the key, so "Name" looks up "CustomerVendorAddressInfoVO.Name".
         */
        public String I18NStr(String id){
        	return AddressUtil.getString("CustomerVendorAddressInfoVO."+id);
        }
    }
}
