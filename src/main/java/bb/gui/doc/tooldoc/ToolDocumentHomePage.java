/*
 * Builds the tool document homepage. The first tab's group 0 holds the add-document pane and the
 * search by document number. Its group 1 holds the tool document log search and the general
 * document log search. Each of these search panes is preceded by an entry that has a null pane and
 * a localized text. An extra control tab, whose single group holds the tool document settings
 * search pane, is added after the panes created by the superclass constructor.
 */
package bb.gui.doc.tooldoc;

import bb.gui.base.BaseHomePage;
import bb.gui.company.ToolDocumentSettingSearchPane;
import bb.gui.doc.DocumentUtil;
import bb.gui.doc.partdoc.DocumentLogFullSearchHomePage;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;

/**
 * bb.gui.doc.tooldoc
 * 
 * Tool Documents homepage
 *  
 */
public class ToolDocumentHomePage extends BaseHomePage {
	public ToolDocumentHomePage() {
		super(2);

		setTitle(DocumentUtil.getString("ToolDocumentHomePage.ToolDocument"));

		HomePageTabPane tabPane = getTabPane(0); // the first tabbedPane

		// Tool document group
		HomePageGroupPane group = tabPane.getGroupPane(0);
		group.addSearchPane(new ToolDocumentHomePageAddToolDocumentPane());
		group.addSearchPane(null, DocumentUtil.getString("ToolDocumentHomePage.2SearchToolDocument"));
		group.addSearchPane(new ToolDocumentByPNSearchHomePage());

		// Tool document log group
		group = tabPane.getGroupPane(1);
		group.addSearchPane(null, DocumentUtil.getString("DocumentHomePage.ToolDocumentLog"));
		group.addSearchPane(new ToolDocumentLogFullSearchHomePage());
		group.addSearchPane(null, DocumentUtil.getString("DocumentLogFullSearchHomePage.DocumentLog"));
		group.addSearchPane(new DocumentLogFullSearchHomePage());
		
		// This control tab is built separately and added with its own localized title, unlike tab
		// 0, which comes from the superclass.
		HomePageTabPane controlTab = new HomePageTabPane(1, 1);
		group = controlTab.getGroupPane(0);
		group.addSearchPane(new ToolDocumentSettingSearchPane());
		addTabPane(controlTab, DocumentUtil.getString("DocumentHomePage.Control"));
	}
}
