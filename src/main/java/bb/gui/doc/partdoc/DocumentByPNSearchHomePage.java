/*
 * Builds a home-page search form with seven document filters and, when a search runs, returns a
 * paged document list driven by those filters. The constructor pairs each label with an input
 * component by array position. The anonymous DocumentListUI in getSearchResultUI reads the entered
 * values back by the same positions. It passes them to the server for both the page of rows and
 * the total count, and summarizes the non-empty ones in its header title.
 */
package bb.gui.doc.partdoc;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageWithAllComboBox;
import bb.gui.company.DocumentTypeWithNullComboBox;
import bb.gui.doc.DocumentUtil;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class DocumentByPNSearchHomePage extends HomePageMultiRowSearchPane {

	public DocumentByPNSearchHomePage() {
		// The label array, the component array and the getValue indices below must stay in the
		// same order: index 0 is the document-number text field and index 6 is the current-version
		// check box, which starts unchecked.
		super(
                new String[]{
                DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentNumber"),
                DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentType"),
                DocumentUtil.getString("DocumentByPNSearchHomePage.Language"),
                DocumentUtil.getString("DocumentByPNSearchHomePage.SecurityLevel"),
                DocumentUtil.getString("DocumentByPNSearchHomePage.Description"),
                DocumentUtil.getString("DocumentByPNSearchHomePage.Comments"),
                DocumentUtil.getString("DocumentByPNSearchHomePage.CurrentVersion")
			},
                new JComponent[] {
                new JTextField(),
                new DocumentTypeWithNullComboBox(),
                new LanguageWithAllComboBox(),
                new DocumentPublicComboBox(),
                new JTextField(),
                new JTextField(),
                new JCheckBox(null, null, false)
			},
                DocumentUtil.getString("DocumentByPNSearchHomePage.SearchDocument")
        );
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The getters in this anonymous list call getValue with the positions fixed by the
		// constructor arrays, so moving a field there means renumbering the getters here.
		DocumentListUI ui = new DocumentListUI() {
			
			{
				// This initializer block runs when the list is created and removes its
				// quick-search pane, which leaves this form's fields as the only filters.
				this.getOperationPane().deleteQuickSearchPane();
			}

			private String getDocumentNumber() {
				return (String) getValue(0);
			}
			private String getDocumentType() {
				return (String) getValue(1);
			}
			private String getLanguage() {
				return (String) getValue(2);
			}
			private String getSecurityLevel() {
				return (String) getValue(3);
			}
			private String getDescription() {
				return (String) getValue(4);
			}
			private String getComments() {
				return (String) getValue(5);
			}
			private boolean isCurrentVersion() {
				// Index 6 is the check box, so its value is cast to Boolean and unboxed for the
				// server calls.
				return ((Boolean) getValue(6)).booleanValue();
			}

			public Collection queryFromServer(int firstIndex, int maxLength)
				throws ServerActionException {
				// Sends the six text filters, the current-version flag and a fixed true, followed
				// by the paging window supplied by the list.
				return DocumentServerActionManager.getInstance().
                    findAllDocuments(
						getDocumentNumber(),
						getDocumentType(),
						getLanguage(),
						getSecurityLevel(),
						getDescription(),
						getComments(),
						isCurrentVersion(),
						true ,
						firstIndex,
						maxLength
					);
			}

			// Must pass exactly the same filters and the same fixed true as queryFromServer, or
			// the reported total will not match the pages the list fetches.
			public int getTotalCount() throws ServerActionException {
                return DocumentServerActionManager.getInstance().
                    getAllDocumentsCount(
                    getDocumentNumber(),
                    getDocumentType(),
                    getLanguage(),
                    getSecurityLevel(),
                    getDescription(),
                    getComments(),
                    isCurrentVersion(),
                    true );
            }

			// Starts from the search caption and appends a space, the label, a space and the value
			// for each filter that passes the null check; the current-version flag never appears.
			// With only document number A1 entered, the title is the caption followed by the
			// document-number label and A1.
			public String getHeaderTitle() {
				String title = DocumentUtil.getString("DocumentByPNSearchHomePage.SearchDocument");
				if (!ClientUtil.isNullObject(getDocumentNumber()))
                    title += " " +
						DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentNumber") + " " + getDocumentNumber();
				if (!ClientUtil.isNullObject(getDocumentType()))
                    title += " " +
						DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentType") + " " + getDocumentType();
				// Language also needs non-blank text after trimming, and its code is shown through
				// its LanguageComboBox. resource text instead of the raw value.
				if (!ClientUtil.isNullObject(getLanguage()) && !"".equals(getLanguage().trim()))
                    title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.Language") + " " +
								GeneralUtil.getString("LanguageComboBox." + getLanguage());
				// The security level is likewise shown through its SecurityLevel. resource text.
				if (!ClientUtil.isNullObject(getSecurityLevel()))
                    title += " " +
						DocumentUtil.getString("DocumentByPNSearchHomePage.SecurityLevel") + " " +
						GeneralUtil.getString("SecurityLevel." + getSecurityLevel());
				if (!ClientUtil.isNullObject(getDescription()))
                    title += " " +
						DocumentUtil.getString("DocumentByPNSearchHomePage.Description") + " " + getDescription();
				if (!ClientUtil.isNullObject(getComments()))
                    title += " " +
						DocumentUtil.getString("DocumentByPNSearchHomePage.Comments") + " " + getComments();
				return title;
			}
		};
		return ui;
	}
}
