/*
 * Builds a home-page search form with twelve filters over the part-document log and returns a
 * paged log list for them. The constructor pairs labels with components by position: a part-number
 * browse pane; type, language and action combo boxes; free-text operator, network and description
 * fields; a security-level combo box; and two date pickers. getSearchResultUI returns an anonymous
 * PartDocumentListUI whose getters read those positions back. It feeds the same twelve values to
 * both the server count and the page query, and builds a header title from the non-empty ones.
 */
package bb.gui.doc.partdoc;

import bb.common.DocumentAction;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageWithAllComboBox;
import bb.gui.company.DocumentTypeWithNullComboBox;
import bb.gui.doc.DocumentUtil;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.swing.DocumentActionComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class DocumentLogFullSearchHomePage extends HomePageMultiRowSearchPane implements Cloneable {

    public DocumentLogFullSearchHomePage() {
        // Label, component and getValue positions must line up: 0 is part number, 3 is the action,
        // 5 to 7 are WAN IP, LAN IP and MAC address, 8 is the security level, and 10 and 11 are
        // the from and to dates. The from picker starts on the date from
        // ClientUtil.getMonthFirstDay(), while the to picker uses its no-argument default.
        super(new String[] {
              DocumentUtil.getString("PartDocumentHomePageSearchPane.PartNumber"),
              DocumentUtil.getString("PartDocumentHomePageSearchPane.DocumentType"),
              DocumentUtil.getString("PartDocumentHomePageSearchPane.Language"),
              DocumentUtil.getString("PartDocumentHomePageSearchPane.Action"),
              DocumentUtil.getString("PartDocumentHomePageSearchPane.Operator"),
              DocumentUtil.getString("PartDocumentHomePageSearchPane.wanIP"),
              DocumentUtil.getString("PartDocumentHomePageSearchPane.lanIP"),
              DocumentUtil.getString("PartDocumentHomePageSearchPane.macAddress"),
              DocumentUtil.getString("UploadDocumentUI.SecurityLevel"),
              DocumentUtil.getString("PartDocumentHomePageSearchPane.description"),
              GeneralUtil.getString("General.FromDateSemicolon"),
              GeneralUtil.getString("General.ToDateSemicolon")},
              new JComponent[] {

                new PartNumberBrowsePane(),
                new DocumentTypeWithNullComboBox(),
                new LanguageWithAllComboBox(),
                new DocumentActionComboBox(DocumentAction.PartDocAction.PART_DOC_ACTION),
                new JTextField(),
                new JTextField(),
                new JTextField(),
                new JTextField(),
                new DocumentPublicComboBox(),
                new JTextField(),
                new JDatePicker(ClientUtil.getMonthFirstDay()),
                new JDatePicker()
    }, DocumentUtil.getString("DocumentLogFullSearchHomePage.2SearchDocumentLog")
    );
}
public ClientUI getSearchResultUI() throws ServerActionException {
    PartDocumentListUI ui = new PartDocumentListUI() {

        {
            // Removing the quick-search pane leaves the twelve form fields as the only filters for
            // this list.
            this.getOperationPane().deleteQuickSearchPane();
        }

        private String getPartNumber() {
            return (String) getValue(0);
        }

        private String getDocumentType() {
            return (String) getValue(1);
        }

        private String getLanguage() {
            return (String) getValue(2);
        }

        // Like every combo-box filter here, the action value is cast to String, so the combo box
        // must return its selection as a String or the cast fails.
        private String getAction() {
            return (String) getValue(3);
        }

        private String getOperator() {
            return (String) getValue(4);
        }

        private String getwanIP() {
            return (String) getValue(5);
        }

        private String getlanIP() {
            return (String) getValue(6);
        }

        private String getmacAddress() {
            return (String) getValue(7);
        }

        private String getSecurityLevel() {
            return (String) getValue(8);
        }

        private String getdescription() {
            return (String) getValue(9);
        }

        // Indices 10 and 11 are the date pickers, so these getters return Date objects; those
        // objects are passed to the server as they are and formatted only for the title.
        private Date getFromDate() {
            return (Date) getValue(10);
        }

        private Date getToDate() {
            return (Date) getValue(11);
        }

        // Passes the same twelve filters in the same order as queryFromServer; if one of the two
        // calls changes alone, the total count and the fetched pages describe different result
        // sets.
        public int getTotalCount() throws ServerActionException {
            return DocumentServerActionManager.getInstance().getfindPartDocumentLogCount(getPartNumber(), getDocumentType(),
                    getLanguage(),
                    getAction(), getOperator(), getwanIP(), getlanIP(), getmacAddress(), getSecurityLevel(), getdescription(), getFromDate(),
                    getToDate());

        }

        // firstIndex and length come from the list's paging and are forwarded unchanged after the
        // twelve filters.
        public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
            return DocumentServerActionManager.getInstance().findPartDocumentLog(getPartNumber(), getDocumentType(), getLanguage(),
                    getAction(), getOperator(), getwanIP(), getlanIP(), getmacAddress(), getSecurityLevel(), getdescription(), getFromDate(),
                    getToDate(), firstIndex, length);
        }

        // Starts from the document-log caption and appends a space, the label, a space and the
        // value for each filter that passes the null check, in form order. For example, if only
        // the operator filter holds admin, the title is the caption, the operator label and admin.
        public String getHeaderTitle() {
            String title = DocumentUtil.getString("DocumentLogFullSearchHomePage.DocumentLog");
            if (!ClientUtil.isNullObject(getPartNumber())) {
                title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.PartNumber") + " " + getPartNumber();
            }
            if (!ClientUtil.isNullObject(getDocumentType())) {
                title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.DocumentType") + " " + getDocumentType();
            }
            // Language must also be non-blank after trimming, and it is shown through its
            // LanguageComboBox. resource text instead of the raw code.
            if (!ClientUtil.isNullObject(getLanguage()) && !getLanguage().trim().isEmpty()) {
                title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.Language") + " " + GeneralUtil.getString(
                        "LanguageComboBox." + getLanguage());
            }
            // The action is appended as read, unlike language and security level, which are
            // translated through resource keys.
            if (!ClientUtil.isNullObject(getAction())) {
                title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.Action") + " " + getAction();
            }
            if (!ClientUtil.isNullObject(getOperator())) {
                title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.Operator") + " " + getOperator();
            }
            if (!ClientUtil.isNullObject(getwanIP())) {
                title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.wanIP") + " " + getwanIP();
            }
            if (!ClientUtil.isNullObject(getlanIP())) {
                title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.lanIP") + " " + getlanIP();
            }
            if (!ClientUtil.isNullObject(getmacAddress())) {
                title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.macAddress") + " " + getmacAddress();
            }
            if (!ClientUtil.isNullObject(getSecurityLevel())) {
                // The security level is shown through its SecurityLevel. resource text, under the
                // label key that belongs to the upload screen.
                title += " " + DocumentUtil.getString("UploadDocumentUI.SecurityLevel") + " " + GeneralUtil.getString("SecurityLevel." +
                        getSecurityLevel());
            }
            if (!ClientUtil.isNullObject(getdescription())) {
                title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.description") + " " + getdescription();
            }
            // Both dates are rendered with ClientUtil.getDateLocalString, so the title shows a
            // localized date string.
            if (!ClientUtil.isNullObject(getFromDate())) {
                title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " " + ClientUtil.getDateLocalString(
                        getFromDate());
            }
            if (!ClientUtil.isNullObject(getToDate())) {
                title += " " + GeneralUtil.getString("General.ToDateSemicolon") + " " + ClientUtil.getDateLocalString(
                        getToDate());
            }
            return title;
        }
    };
    return ui;
}
}
