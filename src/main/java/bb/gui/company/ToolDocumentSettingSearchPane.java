/*
 * Search pane that lists the saved tool document server settings on the company settings home
 * page. getSearchResultUI builds an anonymous AbstractListUI that defines the action manager, the
 * VO class, the table columns and the paged server queries used to fill the list.
 */
package bb.gui.company;

import bb.common.ToolDocumentServerVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.renderer.ToolDocumentTypeRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class ToolDocumentSettingSearchPane extends HomePageBaseSearchPane
{
	public ToolDocumentSettingSearchPane()
	{
		// The heading comes from a localized resource key.
		super(CompanySettingsUtil.getString("CompanySettingHomePage.ToolDocumentSettings "));
	}

	public ClientUI getSearchResultUI() throws ServerActionException
	{
		// Each call builds a new list UI; paging and the action handling are left to the
		// AbstractListUI base and the action manager.
		ClientUI ui = new AbstractListUI()
		{
			protected AbstractActionManager createActionManager()
			{
				return new ToolDocumentServerSettingActionManager(this);
			}
			
			protected Class getVOClass()
			{
				return ToolDocumentServerVO.class;
			}
			
	        // Each column is bound to a "bb2." property name with its own renderer. The remarks
	        // column is made to take any extra table width.
	        public TTable createTable()
	        {
	            HyperElementTable table = new HyperElementTable();
	            ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
	            attribute.add(HyperElementTable.createClientProperty("bb2.documentType", CompanySettingsUtil.getString("DocumentServerVO.DocumentType"), false, new ToolDocumentTypeRenderer()));
	            attribute.add(HyperElementTable.createClientProperty("bb2.serverIp", CompanySettingsUtil.getString("DocumentServerVO.ServerIP"), false, new CenteredRenderer()));
	            attribute.add(HyperElementTable.createClientProperty("bb2.serverPort", CompanySettingsUtil.getString("DocumentServerVO.ServerPort"), false, new CenteredRenderer()));
	            attribute.add(HyperElementTable.createClientProperty("bb2.userName", CompanySettingsUtil.getString("DocumentServerVO.UserName"), false, new CenteredRenderer()));
	            attribute.add(HyperElementTable.createClientProperty("bb2.ftpPath", CompanySettingsUtil.getString("DocumentServerVO.FTPPath"), false, new CenteredRenderer()));
	            attribute.add(HyperElementTable.createClientProperty("bb2.localPath", CompanySettingsUtil.getString("DocumentServerVO.LocalPath"), false, new LeftRenderer()));
	            attribute.add(HyperElementTable.createClientProperty("bb2.saveToFtp", CompanySettingsUtil.getString("DocumentServerVO.SaveToFtp"), false, new BooleanRenderer()));
	            attribute.add(HyperElementTable.createClientProperty("bb2.lock", CompanySettingsUtil.getString("DocumentServerVO.Locked"), false, new CenteredRenderer()));
	            ElementAttribute attr = HyperElementTable.createClientProperty("bb2.remarks", CompanySettingsUtil.getString("DocumentServerVO.Remark"), false);
	            attr.setExtraWidthAssignable(true);
	            attribute.add(attr);
	            // The attributes apply to BB2Node elements, so the rows are expected to be BB2Node
	            // instances.
	            table.registerElementClassAttributes(BB2Node.class, attribute);
	            table.initExtendColumn();
	            return table;
	        }

			// Fetches one page of settings: maxLength entries starting at firstIndex.
			public  Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
			{
				return CompanySettingServerActionManager.getInstance().findAllToolDocumentServerSettings(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException
			{
				// The number returned here is used as the total row count for paging.
				return CompanySettingServerActionManager.getInstance().getAllToolDocumentServerSettings();
			}
		};
		ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.ToolDocumentSettings"));
		return ui;
	}
}
