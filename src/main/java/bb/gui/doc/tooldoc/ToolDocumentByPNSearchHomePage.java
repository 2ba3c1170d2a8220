/*
 * Homepage search form for tool documents with seven labeled inputs: document number, type,
 * language, security level, description, comments and a current-version check box.
 * getSearchResultUI returns an anonymous ToolDocumentListUI whose private getters read those
 * inputs by index through getValue. Its paged query and total count send the same seven criteria
 * to DocumentServerActionManager. The list header is built from the label and value of each
 * criterion that is not null.
 */
package bb.gui.doc.tooldoc;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageWithAllComboBox;
import bb.gui.company.DocumentTypeWithNullComboBox;
import bb.gui.doc.DocumentUtil;
import bb.gui.doc.partdoc.DocumentPublicComboBox;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * bb.gui.doc.tooldoc
 * 
 * Multi-row search UI for tool documents which will be showed on 
 * homepage of tool document management
 * 
 *  
 */
public class ToolDocumentByPNSearchHomePage extends HomePageMultiRowSearchPane {
	public ToolDocumentByPNSearchHomePage() {
		// The label array and the component array are parallel: label i describes component i, and
		// getValue(i) in the result list reads component i. Reorder both arrays and the getters
		// together.
		super(
				new String[] {
				DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentNumber"),
				DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentType"),
				DocumentUtil.getString("DocumentByPNSearchHomePage.Language"),
				DocumentUtil.getString("DocumentByPNSearchHomePage.SecurityLevel"),				
				DocumentUtil.getString("DocumentByPNSearchHomePage.Description"),
				DocumentUtil.getString("DocumentByPNSearchHomePage.Comments"),				
				DocumentUtil.getString("DocumentByPNSearchHomePage.CurrentVersion"), 
				},
				
				new JComponent[] { new JTextField(),  
					new DocumentTypeWithNullComboBox(),
					new LanguageWithAllComboBox(),
					new DocumentPublicComboBox(),
					new JTextField(), new JTextField(),
					new JCheckBox(null, null, false),
				}, 
				DocumentUtil.getString("DocumentByPNSearchHomePage.2SearchToolDocument")
				);
		
	}

	/**
	 * Gets the result UI of search request
	 * 
	 * @return the result UI
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {		
		// The instance initializer removes the list's quick search pane, so the criteria come only
		// from this form.
		ToolDocumentListUI ui = new ToolDocumentListUI() {
			{ //remove quicksearch
				getOperationPane().deleteQuickSearchPane();		
			}		

	   		private String getDocumentNumber() {
    			return (String)getValue(0); // the first row, the first field
	    	}	    
	    	
	   		private String getDocumentType() {
    			return (String)getValue(1);
	    	}	    
	
	   		private String getLanguage() {
    			return (String)getValue(2);
	    	}	    
	   		
	   		private String getSecurityLevel() {
    			return (String)getValue(3);
	    	}	   		
	    	
	   		private String getDescription() {
    			return (String)getValue(4);
	    	}	    

	   		private String getComments() {
    			return (String)getValue(5);
	    	}
	   		
	   		private boolean isCurrentVersion() {
    			// The cast relies on getValue returning a Boolean for the check box. That value is
    			// unboxed and passed on as a primitive.
    			return (Boolean)getValue(6);
	    	}
	   		
			// firstIndex and maxLength are passed straight through for paging. getTotalCount must
			// send the same criteria, so the count matches the pages.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {		
		    	return DocumentServerActionManager
							.getInstance().findAllToolDocuments(getDocumentNumber(),				
									getDocumentType(), getLanguage(),getSecurityLevel(), 
									getDescription(), getComments(), isCurrentVersion(),
									firstIndex, maxLength);
			}	
			
			public int getTotalCount() throws ServerActionException {
		    	return DocumentServerActionManager
							.getInstance().getAllToolDocumentsCount(getDocumentNumber(), 	
									getDocumentType(), getLanguage(),getSecurityLevel(), 
									getDescription(), getComments(), isCurrentVersion());
			}
			
			
			// Starts from the localized search title and appends " label value" for each criterion
			// that is not null. For example, number "A1" and type "X" give the title, the number
			// label, "A1", the type label and "X", separated by spaces. The current-version flag
			// never appears in the title.
			public String getHeaderTitle() {
				String title = DocumentUtil.getString("ToolDocumentByPNSearchHomePage.SearchToolDocument");				
				
				if (!ClientUtil.isNullObject(getDocumentNumber())) { 
					title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentNumber") + " " + getDocumentNumber();
				}
				
				if (!ClientUtil.isNullObject(getDocumentType())) { 
					title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentType") + " " +getDocumentType();
				}
				
				// Language is also skipped when it is blank after trimming. Its text is looked up
				// under the key "LanguageComboBox." plus the value.
				if (!ClientUtil.isNullObject(getLanguage())&&!"".equals(getLanguage().trim())) { 
					title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.Language") + " " + GeneralUtil.getString("LanguageComboBox." + getLanguage());					 
				}	
				
				// The security level is shown through the localized key "SecurityLevel." plus the
				// value rather than as the raw value.
				if (!ClientUtil.isNullObject(getSecurityLevel())) { 
					title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.SecurityLevel") + " " + GeneralUtil.getString("SecurityLevel." + getSecurityLevel());
				}	
				
				if (!ClientUtil.isNullObject(getDescription())) { 
					title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.Description") + " " + getDescription();
				}	
				
				if (!ClientUtil.isNullObject(getComments())) { 
					title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.Comments") + " " + getComments();
				}
				
				return title;
			}	
			

		};
			
		return ui;

	}

}
