package bb.gui.doc.tooldoc;

import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.doc.DocumentUtil;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * bb.gui.doc.tooldoc
 * 
 * The add itme of tool documents homepage
 *  
 */
public class ToolDocumentHomePageAddToolDocumentPane extends
		HomePageAddPane {

	/**
	 * Gets the add action pane, none for this item
	 * 
	 * @return <code>null</code>
	 */
	public AddActionPane getAddActionPane(){
		// Returning null means there is no add action pane for this entry.
		return null;
	}
	
	
	/**
	 * Gets the title of the adding UI, none for this item
	 * 
	 * @return <code>null</code>
	 */
	public String getAddUiTitle(){
		return null;
	}

	
	/**
	 * Gets the button text of this adding UI
	 * 
	 * @return the button text
	 */
	public String getButtonText() {
		// The HTML wrapper makes Swing render the button text in blue.
		return "<html><font color=blue>" + DocumentUtil.getString("DocumentHomePage.2AddToolDocumentcolor") + "</font></html>";
	}

	/**
	 * Gets the adding UI
	 * 
	 * @return the adding UI
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The entry opens a new upload UI in place of a search result.
		return new UploadToolDocumentUI();
	}
}
