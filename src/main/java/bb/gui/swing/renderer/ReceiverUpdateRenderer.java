/*
 * Opens the payable-creation step for a clicked receiver cell, chosen by the company settings read
 * from the server. With valuation storage a CreateAPOrPA dialog is shown, from ReceiverDetailUI on
 * A2 clients and from ReceiverUI otherwise; with the "aprStorage" extended flag a ReceiverUI
 * dialog is opened with true; otherwise a static showMakePayableUI is called by reflection.
 */
package bb.gui.swing.renderer;

import bb.app.lite2.ware.receiving.ReceiverDetailUI;
import bb.common.CompanyVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.ware.receiving.ReceiverUI;

import java.awt.Component;
import java.lang.reflect.Method;

public class ReceiverUpdateRenderer  extends CenteredHyperRenderer implements ActionRenderer{

	public void actionPerformed(Component parent, Object value) {
		// Only the part before the first dot is used, e.g. "R100.2" opens "R100"; text without a
		// dot is used whole.
		String[] number=value.toString().split("\\.");
		try {
			CompanyVO co= CompanySettingServerActionManager.getInstance().getCompanySettings();
			if(co.isValuationStorage()){//启用估值入库
				if(ClientUtil.isA2()) {
					ReceiverDetailUI.CreateAPOrPA crateAP=new ReceiverDetailUI.CreateAPOrPA(parent, number[0]);
					crateAP.setVisible(true);
				}else {
					ReceiverUI.CreateAPOrPA crateAP = new ReceiverUI.CreateAPOrPA(parent, number[0], false);
					crateAP.setVisible(true);
				}
			}else if (co.getExtBooleanProperty("aprStorage")){
				ReceiverUI.CreateAPOrPA crateAP = new ReceiverUI.CreateAPOrPA(parent, number[0], true);
                crateAP.setVisible(true);
			}else{
				String className = AbstractMainUI.getInstance().getGUIMainPackage() + ".ware.receiving.ReceiverActionManager";
				Class clazz = Class.forName(className);
				Method m = clazz.getMethod("showMakePayableUI", new Class[]{Component.class,String.class});
				m.invoke(clazz,parent,number[0]);
			}

			
		} catch (Exception ex) {
			// Server, dialog and reflection failures all end here and are shown to the user.
			ClientUtil.showException(ex);
		}
		
	}
	
}
