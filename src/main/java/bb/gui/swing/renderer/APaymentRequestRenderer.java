/*
 * Opens the payable-request screen for a clicked cell whose upper-cased text starts with "APR", by
 * reflectively calling the static showAPaybleRequest of the request action manager under the main
 * GUI package; other values are ignored.
 */
package bb.gui.swing.renderer;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;
import java.lang.reflect.Method;

public class APaymentRequestRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		String id = value.toString().toUpperCase();
		if (id.startsWith("APR")) { // AP paybble request
			showAPayble(parent, id);
		}
	}

	private static void showAPayble(Component parent, String id){
		try {
			String className = AbstractMainUI.getInstance().getGUIMainPackage() + "."
					+ "acc.apr.APRActionManager";
			Class clazz = Class.forName(className);
			// The lookup needs a method taking exactly (Component, String) declared in that class,
			// and any reflection or call failure is shown to the user.
			Method m = clazz.getDeclaredMethod("showAPaybleRequest", new Class[]{Component.class,String.class});
			m.invoke(null,
					new Object[] {parent,id });
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
    }

}
