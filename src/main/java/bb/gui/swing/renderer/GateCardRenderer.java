/*
 * Opens the gate card screen for a clicked cell by reflectively calling the static showGateCardUI
 * of the warehouse gate card action manager under the main GUI package.
 */
package bb.gui.swing.renderer;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;
import java.lang.reflect.Method;

public class GateCardRenderer  extends CenteredHyperRenderer implements ActionRenderer{

	public void actionPerformed(Component parent, Object value) {
		
		String className = AbstractMainUI.getInstance().getGUIMainPackage() + ".ware.warehouse.GateCardActionManager";
		
		try {
			Class clazz = Class.forName(className);
			Method md = clazz.getMethod("showGateCardUI", new Class[]{Component.class,String.class});
			// The method is static, so the Class passed as receiver is ignored; a null value fails
			// inside the try and is shown as an error.
			md.invoke(clazz,parent,value.toString());
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}
	
}
