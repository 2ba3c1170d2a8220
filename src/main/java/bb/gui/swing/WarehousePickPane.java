/*
 * A popup button that lists warehouses as checkboxes, loaded once at construction from
 * WarehouseServerActionManager. When the warehouse app is available, the request also carries an
 * enableWarehouseApp flag. Each checkbox's name holds the warehouse prefix, which serves as the
 * id: getSelectedId and getValue return it, and setValue matches against it. A trailing OK button
 * only hides the popup.
 */
package bb.gui.swing;

import bb.common.WarehouseVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.WarehouseServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class WarehousePickPane extends JPopupButton implements HomePageBrowsePane {

	/**
	 * Keeps the checkboxes in the same order they were added to the popup.
	 */
	ArrayList<JCheckBox> items = new ArrayList<JCheckBox>();
	
	
	public WarehousePickPane() {
		init();
	}
	
	private void init(){
        try {
        	Collection<WarehouseVO> result = null;
        	//是否开启仓库访问权限控制
        	if(ClientUtil.isWarehouseAppAvailable()){
        		Map moreParameters = new HashMap();
        		moreParameters.put("enableWarehouseApp", true);
        		// A range from 0 to Integer.MAX_VALUE requests every warehouse.
        		result = WarehouseServerActionManager
    			.getInstance().findAllWarehouses(
    					moreParameters, 0, Integer.MAX_VALUE);
        	}
        	else {
        		result = WarehouseServerActionManager
    			.getInstance().findAllWarehouses(0, Integer.MAX_VALUE);
        	}
            
            if (result != null && !result.isEmpty()) {
                for (WarehouseVO vo : result) {
                    JCheckBox item = new JCheckBox(vo.getWarehousePrefix()+ " " + vo.getName());                    
                    item.setName(vo.getWarehousePrefix()); 
                    getPopupMenu().add(item);
                    items.add(item);
                }
            }
        } catch (ServerActionException e) {
            // After a server error the message is shown and the OK row is still built, leaving the
            // list empty.
            ClientUtil.showException(e);
        }	
        OKWithoutCloseButton okItem = new OKWithoutCloseButton();
		JPanel okPane = new JPanel(new BorderLayout());
		okPane.add(okItem, BorderLayout.EAST);
		getPopupMenu().add(okPane);
		okItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getPopupMenu().setVisible(false);
			}
		});
		setText(" ");
	}
	
	/**
	 * Returns the selected prefixes in load order, and an empty array rather than null when
	 * nothing is checked.
	 */
	public String[] getSelectedId(){
		int count = items.size();
		ArrayList<String> ids = new  ArrayList<String>();
		for (int i = 0; i < count; i++) {
			JCheckBox item = items.get(i);
			if(item.isSelected()){
				ids.add(item.getName());
			}
		}
		int length =ids.size();
		if(length ==0){
			return new String[0];
		}
		String[] idArray =new String[length];
		for (int i = 0; i < length; i++) {
			idArray[i]=ids.get(i);
		}
		return idArray;
	}

	public Object getValue() {
		return getSelectedId();
	}

	/**
	 * Only checks boxes and never unchecks them. The value must be a String[]. Matching ignores
	 * case, so {"a"} checks a box named "A", and every box with a matching name is checked.
	 */
	public void setValue(Object value) {
		String[] ids = (String[])value;
		int count = ids.length;
		for (int i = 0; i < count; i++) {
			for(JCheckBox item :items){
				if(item.getName().equalsIgnoreCase(ids[i])){
					item.setSelected(true);
				}
			}
		}
	}

}
