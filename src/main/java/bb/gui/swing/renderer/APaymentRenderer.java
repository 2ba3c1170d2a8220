/*
 * Opens the document behind a clicked payment cell, choosing the screen by the prefix of the
 * cell's upper-cased text. Direct-material, payable and payable-request ids are passed to action
 * managers named relative to the main GUI package, and prepay ids are loaded from the accounting
 * server and shown in a new tab. Errors are reported through ClientUtil and not thrown back to the
 * table.
 */
package bb.gui.swing.renderer;

import bb.common.ApPrepayVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.apprepay.ApPrepayUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;
import java.lang.reflect.Method;

public class APaymentRenderer  extends CenteredHyperRenderer  implements ActionRenderer{

	public void actionPerformed(Component parent, Object value) {
		// Upper-casing makes the prefix tests case-insensitive, and the upper-cased text is what
		// gets passed on, e.g. "pa12" is opened as "PA12".
		String id = value.toString().toUpperCase();
		if (id.startsWith("DM")) { //DIRECT MATERIAL
			showDM(parent, id);
		} else if (id.startsWith("PA")) { // AP payble
			showAPayble(parent, id, true);
		} else if (id.startsWith("APP")) { // AP Prepay
			// Drops everything from the first dot on, e.g. "APP0012.3" is looked up as "APP0012";
			// a dot at position 0 is kept.
			if(id.indexOf(".") > 0){
				id = id.substring(0, id.indexOf("."));
			}
			try {
				ApPrepayVO vo =AccountingServerActionManager.getInstance().getApPrepayByPK(id);
				if (vo != null) {
					ApPrepayUI ui=new ApPrepayUI();
					ui.setVO(vo);
					AbstractMainUI.getInstance().showTab(ui);
				} else {
					CommonUI.showNoData(this);
                }
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		} else if (id.startsWith("APR")) { // AP paybble request
			showAPR(parent, id);
		} else {
			// Ids with no known prefix are opened as payables with isPA false, while "PA" ids pass
			// true, e.g. "X15" reaches showAPayble(parent, "X15", false).
			showAPayble(parent, id, false);
		}
	}

	private static void showDM(Component parent, String id) {
		// AbstractMainUI resolves the class name and receives the parameter types and the
		// arguments as separate arrays.
		AbstractMainUI.getInstance().invokeMethod("acc.dm.DMActionManager","showDM",new Class[]{Component.class,String.class},new Object[]{parent,id});
	}

	private static void showAPayble(Component parent, String id, boolean isPA){
		try {
			String className = AbstractMainUI.getInstance().getGUIMainPackage() + "."
					+ "acc.ap.APActionManager";
			Class clazz = Class.forName(className);
			// getDeclaredMethod finds the method only if APActionManager declares it itself; the
			// null receiver in invoke means the method must be static.
			Method m = clazz.getDeclaredMethod("showAPayble", new Class[]{Component.class,String.class,boolean.class});
			m.invoke(null,
					new Object[] {parent,id,isPA });
		} catch (Exception e) {
			ClientUtil.showException(e);
		}

	}

	private static void showAPR(Component parent, String id){
		try {
			String className = AbstractMainUI.getInstance().getGUIMainPackage() + ".acc.apr.APRActionManager";
			Class clazz = Class.forName(className);
			Method m = clazz.getDeclaredMethod("showAPaybleRequest", new Class[]{Component.class,String.class});
			m.invoke(null, new Object[] {parent,id });
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
    }

}
