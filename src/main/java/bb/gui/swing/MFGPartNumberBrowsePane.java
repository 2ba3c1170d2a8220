/*
 * An abstract browse field for a part's manufacturer part numbers; subclasses supply the part
 * through getPartPK. The pick button checks that the part exists, then opens a picker of
 * manufacturer records and keeps the chosen collection. It writes their part numbers into the text
 * field, comma-joined, and also stores them in mfgParts. An empty or null choice leaves the old
 * text in place.
 */
package bb.gui.swing;

import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.eng.part.PartActionManager;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.picker.PartMFGTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class MFGPartNumberBrowsePane extends BrowserPane{
	/**
	 * The collection from the most recent pick; null when the picker returned nothing.
	 */
	Collection<PartManufacturerVO> c = null;
	ArrayList<String> mfgParts = new ArrayList<String>();
	
	public Collection<PartManufacturerVO> getPartManufactures() {
		return c;
	}

	
	public Collection<String> getPartManufactureParts() {		
		return mfgParts;
	}



	public MFGPartNumberBrowsePane() {
		getButton().setIcon(IconStore.PICK_PN_ICON);
		getButton().setEnabled(true);

		getButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PartPK pk = getPartPK();
				// With no part there is nothing to look up, so the press is ignored.
				if( pk==null ) {
					return;
				}
				if( !PartActionManager.isPartExistent( pk ) ) {
					CommonUI.showMessage( MFGPartNumberBrowsePane.this, BB2Translator.getString( "MFGPartNumberBrowsePane.PartNotExist" ) ) ;
					return;
				}
				// getPartPK is called a second time here, so it should return the same part as the
				// check above.
				c = getPartMFG(MFGPartNumberBrowsePane.this, getPartPK());
				
							
				String newValues=getStringFromCollection(c);
				String oldValues=txtTextField.getText().trim();
				// newValues is never null here; an empty result restores the old text, trimmed.
				if("".equals(newValues)||newValues==null)
					txtTextField.setText(oldValues);
				else
					txtTextField.setText(newValues);
			}
		});
	}

	public abstract PartPK getPartPK();
	
	private String getStringFromCollection(Collection<PartManufacturerVO> c){
		if(c!=null&&!c.isEmpty()){
			
			// Cleared only when the new collection has entries, so an empty pick leaves the
			// earlier numbers.
			mfgParts.clear();
			Iterator<PartManufacturerVO> it=c.iterator();
			String str="";
			while(it.hasNext()){
				PartManufacturerVO mfg=it.next();
				str+=",";
				str+=mfg.getManufacturerPartNumber();
				// mfgParts is cleared before each pick, so it holds only the current numbers.
				mfgParts.add(mfg.getManufacturerPartNumber());
			}
					
			// Drops the leading comma: numbers A and B build ",A,B", returned as "A,B".
			return str.replaceFirst(",", "");
		}else{
			return "";
		}
	}
	
	public static Collection<PartManufacturerVO> getPartMFG(Component parent, PartPK pk) {
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent), new PartMFGTarget(pk), true);
		ui.setVisible(true);
		// Returns the picker's selection cast to a collection, or null if nothing was chosen.
		return (Collection) ui.getSelectedObject();
	}

}
