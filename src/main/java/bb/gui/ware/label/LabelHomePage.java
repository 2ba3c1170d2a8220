/*
 * Assembles the warehouse label home page. The first tab holds part-label making in group 0, and
 * shipping and OEM part labels in group 1. A label-template tab and a label-printing tab are then
 * appended.
 */
package bb.gui.ware.label;

import bb.gui.base.BaseHomePage;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.label.print.PrintPartLabelHomepagePane;

public class LabelHomePage  extends  BaseHomePage {

	public LabelHomePage() {
		super(3);
		// Each group gets a caption entry (null pane plus text) followed by the search pane it
		// introduces.
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(null, WareHouseUtil.getString("LabelHomePage.MakePartLabels"));
		group.addSearchPane(new LabelHomePageMakePartLabels());

		group = getTabPane(0).getGroupPane(1);
		group.addSearchPane(null, WareHouseUtil.getString("LabelHomePage.MakeShippingLabels"));
		group.addSearchPane(new LabelHomePageMakeShippingLabels());
	
		// OEM part labels share group 1 with shipping labels rather than having a group of their
		// own.
		group.addSearchPane(null, WareHouseUtil.getString("LabelHomePage.MakeOEMPartLabels"));
		group.addSearchPane(new LabelHomePageMakeOEMPartLabels());
		
		// The template tab holds both the add-template pane and the template search in its single
		// group.
		HomePageTabPane  settingTab = new HomePageTabPane(1,1);
		settingTab.getGroupPane(0).addSearchPane(new LabelTemplateHomePageAddPane());
		settingTab.getGroupPane(0).addSearchPane(new LabelTemplateSearchPane());
		addTabPane(settingTab, WareHouseUtil.getString("LabelHomePage.LabelTemplate"));
	
		HomePageTabPane  printingTab = new HomePageTabPane(1,1);
		printingTab.getGroupPane(0).addSearchPane(new PrintPartLabelHomepagePane());
		addTabPane(printingTab, WareHouseUtil.getString("LabelHomePage.PrintLabel"));
		
		setTitle(WareHouseUtil.getString("LabelHomePage.Title"));
	}
}
