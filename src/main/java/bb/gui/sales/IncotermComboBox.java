/*
 * Loads all incoterms once, at construction, by asking the server for the range 0 to
 * Integer.MAX_VALUE. A server error is shown and leaves only the blank item.
 */
package bb.gui.sales;

import bb.common.IncotermVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.SalesServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * A choice of the company's incoterms, with a blank first item for none.
 */
public class IncotermComboBox extends JComboBox {

	public IncotermComboBox() {
		addItem("");
		try {
			Collection<IncotermVO> incoterms = SalesServerActionManager.getInstance().findAllIncoterms(0, Integer.MAX_VALUE);
			if (incoterms != null) {
				for (IncotermVO vo : incoterms) {
					if (vo.getIncoterm() != null && vo.getIncoterm().length() > 0) {
						addItem(vo.getIncoterm());
					}
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Selects the incoterm; one no longer in the list is added, and none (null) is the blank item.
	 */
	public void setSelectedItem(Object item) {
		// Only non-empty strings are added, at the end of the list, so a stored value missing from
		// the list can still be shown. Other objects go straight to the superclass.
		if (item instanceof String && ((String) item).length() > 0) {
			boolean found = false;
			for (int i = 0; i < getItemCount(); i++) {
				if (item.equals(getItemAt(i))) {
					found = true;
					break;
				}
			}
			if (!found) {
				addItem(item);
			}
		}
		// Null maps to the blank item.
		super.setSelectedItem(item == null ? "" : item);
	}
}
