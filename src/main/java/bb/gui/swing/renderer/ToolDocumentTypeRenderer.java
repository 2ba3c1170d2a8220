/*
 * Opens the server setting screen for a clicked document type, after loading that type's settings
 * from the company settings server.
 */
package bb.gui.swing.renderer;

import bb.common.ToolDocumentServerVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.company.ToolDocumentServerSettingUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.ActionRenderer;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * 
 * <pre>
 * 客户支持 - 档案类型，类型单击事件
 */
public class ToolDocumentTypeRenderer extends CenteredHyperRenderer implements ActionRenderer{

	
	public void actionPerformed(Component parent, Object value) {
		if(value == null) return;
		
		ToolDocumentServerSettingUI ui = new ToolDocumentServerSettingUI();
		ToolDocumentServerVO vo = null;
		try {
			// The value must be a String holding the document type; a server error is shown and
			// leaves vo null, so no tab opens.
			vo = CompanySettingServerActionManager.getInstance().getToolDocumentServerSettingsByDocType((String)value);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		if(vo == null) return;
		ui.setVO(vo);
        AbstractMainUI.getInstance().showTab(ui);
	}

}
