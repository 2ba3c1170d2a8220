/*
 * Builds a search page for tool document log entries: twelve labelled filter inputs are handed to
 * the multi-row search pane base, and getSearchResultUI returns an anonymous list UI that reads
 * those inputs back by position. That list UI asks DocumentServerActionManager first for a total
 * count and then for pages of log records, passing the same twelve filters to both calls. It also
 * builds a header that names each non-empty filter. Its table has columns keyed by bb2.-prefixed
 * property names, each with a typed renderer.
 */
package bb.gui.doc.tooldoc;

import bb.common.DocumentAction;
import bb.common.LogToolDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageWithAllComboBox;
import bb.gui.company.DocumentTypeWithNullComboBox;
import bb.gui.doc.DocumentUtil;
import bb.gui.doc.partdoc.DocumentPublicComboBox;
import bb.gui.log.oper.LogUtil;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DocumentActionComboBox;
import bb.gui.swing.DocumentActionRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.LanguageRenderer;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.TimeRenderer;
import bb.gui.swing.ToolPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.renderer.ToolNumberRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Holds no fields of its own, since every filter value lives in the components passed to the
 * superclass, so the label array and the component array must stay the same length and in the same
 * order.
 */
public class ToolDocumentLogFullSearchHomePage extends HomePageMultiRowSearchPane implements Cloneable {

    /**
     * The two arrays pair up by position: label 0 goes with the ToolPickPane, and labels 10 and 11
     * go with the date pickers. The from-date picker starts at ClientUtil.getMonthFirstDay() while
     * the to-date picker gets no initial date. The last argument is the pane's own title.
     */
    public ToolDocumentLogFullSearchHomePage() {
        super(new String[]{
                    /*0*/DocumentUtil.getString("ToolDocumentHomePageSearchPane.ToolNumber"),
                    /*1*/DocumentUtil.getString("PartDocumentHomePageSearchPane.DocumentType"),
                    /*2*/DocumentUtil.getString("PartDocumentHomePageSearchPane.Language"),
                    /*3*/DocumentUtil.getString("PartDocumentHomePageSearchPane.Action"),
                    /*4*/DocumentUtil.getString("PartDocumentHomePageSearchPane.Operator"),
                    /*5*/DocumentUtil.getString("PartDocumentHomePageSearchPane.wanIP"),
                    /*6*/DocumentUtil.getString("PartDocumentHomePageSearchPane.lanIP"),
                    /*7*/DocumentUtil.getString("PartDocumentHomePageSearchPane.macAddress"),
                    /*8*/DocumentUtil.getString("UploadDocumentUI.SecurityLevel"),
                    /*9*/DocumentUtil.getString("PartDocumentHomePageSearchPane.description"),
                    /*10*/GeneralUtil.getString("General.FromDateSemicolon"),
                    /*11*/GeneralUtil.getString("General.ToDateSemicolon")
                },
                new JComponent[]{
                    /*0*/new ToolPickPane(),
                    /*1*/new DocumentTypeWithNullComboBox(),
                    /*2*/new LanguageWithAllComboBox(),
                    /*3*/new DocumentActionComboBox(DocumentAction.PartDocAction.PART_DOC_ACTION),
                    /*4*/new JTextField(),
                    /*5*/new JTextField(),
                    /*6*/new JTextField(),
                    /*7*/new JTextField(),
                    /*8*/new DocumentPublicComboBox(),
                    /*9*/new JTextField(),
                    /*10*/new JDatePicker(ClientUtil.getMonthFirstDay()),
                    /*11*/new JDatePicker()
                }, DocumentUtil.getString("DocumentLogFullSearchHomePage.2SearchToolDocumentLog"));

    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The anonymous list UI keeps no copy of the filters: each getter below calls getValue
        // with a fixed index, so values are read again on every count, page query and title build,
        // and changing the constructor order means changing every index here.
        ClientUI ui = new AbstractListUI() {

            // Index 0 lines up with the ToolPickPane slot, and the cast assumes that slot yields a
            // String or null.
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getDocumentType() {
                return (String) getValue(1);
            }

            private String getLanguage() {
                return (String) getValue(2);
            }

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

            // Index 8 is the DocumentPublicComboBox slot, and its String value is also used to
            // build a SecurityLevel. resource key in the header title.
            private String getSecurityLevel() {
                return (String) getValue(8);
            }

            private String getdescription() {
                return (String) getValue(9);
            }

            // Indices 10 and 11 are the date pickers, so these cast to Date rather than String,
            // and any value that is not a Date throws ClassCastException.
            private Date getFromDate() {
                return (Date) getValue(10);
            }

            private Date getToDate() {
                return (Date) getValue(11);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // Passes the twelve filters in the same order as queryFromServer, so the count
                // used for paging describes the same result set the pages come from. Any new
                // filter must be added to both calls.
                return DocumentServerActionManager.getInstance().getToolDocumentLogCount(getPartNumber(), getDocumentType(), getLanguage(), getAction(), getOperator(), getwanIP(), getlanIP(),
                        getmacAddress(), getSecurityLevel(), getdescription(), getFromDate(), getToDate());
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {

                // firstIndex and length are forwarded unchanged after the twelve filters, so
                // choosing which slice of records to return is left to the server call.
                return DocumentServerActionManager.getInstance().findToolDocumentLog(getPartNumber(), getDocumentType(), getLanguage(), getAction(), getOperator(), 
                         getwanIP(), getlanIP(), getmacAddress(), getSecurityLevel(), getdescription(), getFromDate(), getToDate(),
                         firstIndex, length);
            }

            @Override
            public String getHeaderTitle() {
                // Starts from the fixed log title and appends a label and a value for each filter
                // that ClientUtil.isNullObject does not report as null. For example, an operator
                // of admin plus a from date gives the base title, then the Operator label and
                // admin, then the from-date label and the localized date.
                String title = DocumentUtil.getString("ToolDocumentLogFullSearchHomePage.ToolDocumentLog");
                if (!ClientUtil.isNullObject(getPartNumber())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.PartNumber") + " " + getPartNumber();
                }
                if (!ClientUtil.isNullObject(getDocumentType())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.DocumentType") + " " + getDocumentType();
                }
                // Language alone is also skipped when it is only whitespace. Its code is shown
                // through the LanguageComboBox. resource key, so a value X looks up
                // LanguageComboBox.X instead of printing X.
                if (!ClientUtil.isNullObject(getLanguage()) && !getLanguage().trim().isEmpty()) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.Language") + " " + GeneralUtil.getString("LanguageComboBox." + getLanguage());
                }
                // Action, operator, the IP and MAC fields and description are appended as raw
                // text, without localization.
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
                // Security level is translated through the SecurityLevel. resource key the same
                // way as language.
                if (!ClientUtil.isNullObject(getSecurityLevel())) {
                    title += " " + DocumentUtil.getString("UploadDocumentUI.SecurityLevel") + " " + GeneralUtil.getString("SecurityLevel." + getSecurityLevel());
                }
                if (!ClientUtil.isNullObject(getdescription())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.description") + " " + getdescription();
                }
                // Dates are formatted with ClientUtil.getDateLocalString. The from-date picker is
                // given an initial date, so it appears here unless getValue returns null for it.
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " " + ClientUtil.getDateLocalString((getFromDate()));
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += " " + GeneralUtil.getString("General.ToDateSemicolon") + " " + ClientUtil.getDateLocalString(getToDate());
                }
                return title;
            }

            @Override
            protected Class getVOClass() {
                // Tells the list to treat its rows as LogToolDocumentVO.
                return LogToolDocumentVO.class;
            }

            @Override
            protected TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                // Each column key is this prefix plus a property name, such as bb2.partNumber, and
                // all keys are registered against BB2Node below.
                String prefix = "bb2.";
                ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

                // Columns appear in the order they are added, and the same false flag is passed
                // for every column.
                attributes.add(HyperElementTable.createClientProperty(prefix + "partNumber", LogUtil.getString("LogToolDocumentVO.ToolNumber"),
                        false, new ToolNumberRenderer()));

                attributes.add(HyperElementTable.createClientProperty(prefix + "documentType", LogUtil.getString("LogToolDocumentVO.ToolType"),
                        false, new DocumentActionRenderer()));              

                attributes.add(HyperElementTable.createClientProperty(prefix + "language", LogUtil.getString("LogToolDocumentVO.Language"),
                        false, new LanguageRenderer()));

                attributes.add(HyperElementTable.createClientProperty(prefix + "docVersion", LogUtil.getString("LogPartDocumentVO.Version"),
                        false, new CenteredRenderer()));

                attributes.add(HyperElementTable.createClientProperty(prefix + "extension", LogUtil.getString("LogPartDocumentVO.Extension"),
                        false, new CenteredRenderer()));

                attributes.add(HyperElementTable.createClientProperty(prefix + "documentLengthByte", LogUtil.getString("LogPartDocumentVO.Length"),
                        false, new NumberRenderer()));

                attributes.add(HyperElementTable.createClientProperty(prefix + "action", LogUtil.getString("LogPartDocumentVO.Action"),
                        false, new DocumentActionRenderer()));

                attributes.add(HyperElementTable.createClientProperty(prefix + "lastChangeDate", LogUtil.getString("LogPartDocumentVO.Date"),
                        false, new TimeRenderer()));

                attributes.add(HyperElementTable.createClientProperty(prefix + "lastChangeUser", LogUtil.getString("LogPartDocumentVO.User"), false));

                attributes.add(HyperElementTable.createClientProperty(prefix + "wanIp", LogUtil.getString("LogPartDocumentVO.WANIP"),
                        false));
                
                attributes.add(HyperElementTable.createClientProperty(prefix + "lanIp", LogUtil.getString("LogPartDocumentVO.LANIP"),
                        false));
                
                attributes.add(HyperElementTable.createClientProperty(prefix + "macAddress", LogUtil.getString("LogPartDocumentVO.MACIP"),
                        false));
                
                attributes.add(HyperElementTable.createClientProperty(prefix + "publicDoc", LogUtil.getString("LogPartDocumentVO.Public"),
                        false, new BooleanRenderer()));
                
                // Description is the last column and the only one marked extra-width assignable,
                // so it is the one flagged to take spare table width.
                ElementAttribute att = HyperElementTable.createClientProperty(prefix + "description", LogUtil.getString("LogPartDocumentVO.Description"), false);
                att.setExtraWidthAssignable(true);
                attributes.add(att);

                // The attribute list is complete at this point, so one registration sets every
                // column for BB2Node rows, and initExtendColumn is called only after that
                // registration.
                table.registerElementClassAttributes(BB2Node.class, attributes);
                table.initExtendColumn();

                return table;
            }
        };
        // Each call builds a new list UI object, while the filter values it uses still come from
        // this pane's shared components.
        return ui;
    }
}
