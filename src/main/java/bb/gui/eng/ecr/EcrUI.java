/*
 * Shows one change request read-only in a detail window, with an information tab, a documents tab
 * and a standard button bar. A record enters through retrieveVO, which fetches it from
 * EngServerActionManager, or through setVO, which stores it in the shared vo field and copies its
 * values into the display fields. Most handlers and interface methods read that field, so a record
 * must be loaded before they run. Button and status actions either call the server and then click
 * the refresh button to reload, or open the update, add or ECN views as main-window tabs. The
 * inner document pane lists, downloads, deletes and uploads attachments, including files dropped
 * onto it, and the inner edit pane sends its saves to the ECR document upload call.
 */
package bb.gui.eng.ecr;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.EngineeringChangeRequestDocumentVO;
import bb.common.EngineeringChangeRequestVO;
import bb.common.MiscDocAgent;
import bb.common.PartBasicInfo;
import bb.common.VO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.NoticeableUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.ecn.DefaultDocumentAddandEditPane;
import bb.gui.eng.ecn.DefaultDocumentPane;
import bb.gui.eng.ecn.EcnActionManager;
import bb.gui.eng.multicom.organization.PartOrganizationPane;
import bb.gui.eng.part.PartActionManager;
import bb.gui.help.HelpTarget;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.mecr.MEcrAddPane;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.security.user.UserActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CopyButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UnderlineBorder;
import bb.gui.swing.browserpane.ECNEDCBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * One class serves both ECR and MECR numbers. The help key, the add dialog, the copy button and
 * the organization fields are chosen from the first letter of the loaded number.
 */
public class EcrUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI, NoticeableUI, HelpTarget {
    JPanel mainPane = new JPanel();
    JPanel operationPane = new JPanel();
    /**
     * The update, add, refresh and lookup parts of this pane are wired in init and setVO. Refresh
     * is also clicked programmatically after each server change.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);      // 包含按钮与打印按钮在内的Panel
    JPanel generalInfoPane = new JPanel();
    JTabbedPane tab = new JTabbedPane();
    JPanel majorPane = new JPanel();
    JLabel lbEcrNumber = new JLabel(EngineeringUtil.getString("EcrUI.Ecr"));
    PartPKPane txtPart = new PartPKPane();
    JLabel lbStatus = new JLabel(EngineeringUtil.getString("EcrUI.Status"));
    /**
     * Its action event does not edit the status. It asks the server to approve the loaded ECR (see
     * init).
     */
    StatusPane txtStatus = new StatusPane();
    JLabel lbPart = new JLabel(EngineeringUtil.getString("EcrUI.PartNumber"));
    JTextField txtEcrNumber = new DisplayTextField();
    JLabel lbEcrDate = new JLabel(EngineeringUtil.getString("EcrUI.EcrDate"));
    JTextField txtEcrDate = new DisplayTextField();
    JLabel lbDueDate = new JLabel(EngineeringUtil.getString("EcrUI.DueDate"));
    JTextField txtDueDate = new DisplayTextField();
    JLabel lbOriginator = new JLabel(EngineeringUtil.getString("EcrUI.Originator"));
    JTextField txtOriginator = new DisplayTextField();
    JLabel lbECRPriority = new JLabel(EngineeringUtil.getString("EcrUI.ECRPriority"));
    JTextField txtECRPriority = new DisplayTextField();
    JLabel lbApprovalDate = new JLabel(EngineeringUtil.getString("EcrUI.ApprovalDate"));
    JTextField txtApprovalDate = new DisplayTextField();
    JLabel lbPartDescription = new JLabel(EngineeringUtil.getString("EcrUI.PartDescription"));
    JTextField txtPartDescription = new JTextField();
    JTextArea txtRequestDescription = new JTextAreaLabel();          // 申请描述
    JTextArea txtDisposition = new JTextAreaLabel();
    JLabel lbApproved = new JLabel();
    JTextField txtApproved = new DisplayTextField();
    ECNEDCBrowserPane txtEcnNumber = new ECNEDCBrowserPane();
    JLabel lbECREngineer = new JLabel();
    JTextField txtEcrEngineer = new DisplayTextField();
    JLabel lbDate = new JLabel();
    JTextField txtCloseOutDate = new DisplayTextField();
    JLabel lbNotes = new JLabel();
    JLabel lbChangeRequest = new JLabel(EngineeringUtil.getString("UWEcrDescriptionPane.ChangeRequest"));
    JLabel lbDisposition = new JLabel(EngineeringUtil.getString("UWEcrDescriptionPane.Disposition"));
    JTextField txtPartRev = new DisplayTextField();
    JTextArea txtCloseOutNotes = new JTextAreaLabel();
    /**
     * The record currently shown. It is null until setVO or a successful retrieveVO, and handlers
     * such as getHelpKey, getOrderID and the button listeners dereference it.
     */
    EngineeringChangeRequestVO vo = null;
    /**
     * Assigned only by getConcretSettingPane, so getConcretGenerator sees null until a setting
     * pane has been created.
     */
    EcrPrintSettingPane settingPane;
    CopyButton btnCopyToECN = new CopyButton();             // 拷贝为ECN按钮


    /**
     * It is built with this view as its owner so that its delete handler can refresh the window.
     * It becomes a tab only when setVO runs.
     */
    EcrDocumentPane docPane = new EcrDocumentPane(this);        // 文档面板

    JLabel lbOrganizationLevel = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.EngGroup"));                // 组织级别
    PartOrganizationPane txtOrganization = new PartOrganizationPane();
    /**
     * Set once the organization button has its listener, so that repeated setVO calls leave
     * exactly one listener on it.
     */
    private boolean orgListenerAdded = false;

    /**
     * Builds and wires the layout only. The fields stay empty until setVO supplies a record.
     */
    public EcrUI() {

        init();
        ClientUtil.setHighlightComponent(txtEcrNumber);
        ClientUtil.setupWindow(this);
    }

    /**
     * A number starting with E in either case, e.g. "ecr-12", gives "EcrUI". Any other number,
     * such as "M100", gives "MecrUI". A loaded vo is required.
     */
    public String getHelpKey() {
        if (vo.getEngineeringChangeRequestNumber().toUpperCase().startsWith("E")) {
            return "EcrUI";
        } else {
            return "MecrUI";
        }
    }

    /**
     * Lays out the general-information header above a tab pane and the button bar below, then
     * attaches the status, update, add and copy listeners. The text areas are made read-only and
     * wrapping because the view only displays data.
     */
    private void init() {

        txtPartDescription.setBorder(UnderlineBorder.INSTANCE);
        txtPartDescription.setEditable(false);
        setLayout(new BorderLayout());
        mainPane.setLayout(new BorderLayout());
        tab.addTab(EngineeringUtil.getString("EcrUI.Information"), majorPane);
        mainPane.add(tab, BorderLayout.CENTER);
        generalInfoPane.setLayout(new TableLayoutEx(new double[]{-2, -1, -2, -1, -2, -1}, new double[]{-2, -2, -2, -2}, 5, 10));
        generalInfoPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("EcrUI.GeneralInformation"), new Insets(0, 10, 0, 10)));
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        txtRequestDescription.setEditable(false);
        txtRequestDescription.setText("");
        txtRequestDescription.setLineWrap(true);
        txtRequestDescription.setWrapStyleWord(true);
        txtRequestDescription.setRows(3);
        txtDisposition.setText("");
        txtDisposition.setEditable(false);
        txtDisposition.setLineWrap(true);
        txtDisposition.setWrapStyleWord(true);
        txtDisposition.setRows(3);
        lbApproved.setText(EngineeringUtil.getString("EcrUI.Approved"));
        lbECREngineer.setText(EngineeringUtil.getString("EcrUI.ECREngineer"));
        lbDate.setText(EngineeringUtil.getString("EcrUI.Date"));
        lbNotes.setText(EngineeringUtil.getString("EcrUI.Notes"));
        txtCloseOutNotes.setEditable(false);
        txtCloseOutNotes.setText("");
        txtCloseOutNotes.setLineWrap(true);
        txtCloseOutNotes.setWrapStyleWord(true);
        txtCloseOutNotes.setRows(3);

        add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalInfoPane, BorderLayout.NORTH);

        generalInfoPane.add(lbEcrNumber, "0,0");
        generalInfoPane.add(txtEcrNumber, "1,0");
        generalInfoPane.add(lbPart, "2,0");
        generalInfoPane.add(txtPart, "3,0");
        generalInfoPane.add(new JLabel(EngineeringUtil.getString("UWEcrGeneralPane.PartRev")), "4,0");
        generalInfoPane.add(txtPartRev, "5,0");
        generalInfoPane.add(lbStatus, "0,1");
        generalInfoPane.add(txtStatus, "1,1");
        generalInfoPane.add(lbDueDate, "2,1");
        generalInfoPane.add(txtDueDate, "3,1");
        generalInfoPane.add(lbEcrDate, "4,1");
        generalInfoPane.add(txtEcrDate, "5,1");
        generalInfoPane.add(lbOriginator, "0,2");
        generalInfoPane.add(txtOriginator, "1,2");
        generalInfoPane.add(lbECRPriority, "2,2");
        generalInfoPane.add(txtECRPriority, "3,2");

        // The organization label and picker appear only when the company setting enables
        // organization and level for parts. setVO may hide them again for MECR numbers.
        if (CompanySettingsUtil.isShowOrgAndLevelForPart(this)) {
            generalInfoPane.add(lbOrganizationLevel,"4,2");                  // 编制组
            generalInfoPane.add(txtOrganization,"5,2");
            txtOrganization.getButton().setEnabled(true);
        }

        generalInfoPane.add(lbPartDescription, "0,3");
        generalInfoPane.add(txtPartDescription, "1,3,5,3");

        // The copy-to-ECN button sits with the standard detail buttons. setVO decides whether it
        // is visible and enabled.
        buttonPane.getLeftButtonPane().add(btnCopyToECN);                   // 拷贝为ECN按钮
        btnCopyToECN.setText(BB2Translator.getString("CopyButton.CopyToECN"));
        btnCopyToECN.setToolTipText(BB2Translator.getString("CopyButton.CopyToECN"));
        add(buttonPane, BorderLayout.SOUTH);

        majorPane.setBorder(BorderFactory.createEmptyBorder(20, 10, 0, 3));
        majorPane.setLayout(new BorderLayout());
        double[] column = {-2, -1, -2, -1, -2, -1};
        double[] row = {-2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2};
        operationPane.setLayout(new TableLayoutEx(column, row, 10, 10));
        operationPane.add(lbChangeRequest, "0,0");
        JScrollPane scrollRequestPane = new JScrollPane();
        scrollRequestPane.getViewport().add(txtRequestDescription, null);
        operationPane.add(scrollRequestPane, "1,0,5,2");
        operationPane.add(lbDisposition, "0,3");

        JScrollPane scrollDispositionPane = new JScrollPane();
        scrollDispositionPane.getViewport().add(txtDisposition, null);
        operationPane.add(scrollDispositionPane, "1,3,5,5");
        operationPane.add(new JLabel(EngineeringUtil.getString("EcrUI.EcnEdcNumber")), "0,6");
        operationPane.add(txtEcnNumber, "1,6");
        operationPane.add(lbApproved, "0,7");
        operationPane.add(txtApproved, "1,7");
        operationPane.add(lbApprovalDate, "0,8");
        operationPane.add(txtApprovalDate, "1,8");
        operationPane.add(lbECREngineer, "0,9");
        operationPane.add(txtEcrEngineer, "1,9");
        operationPane.add(lbDate, "0,10");
        operationPane.add(txtCloseOutDate, "1,10");
        operationPane.add(lbNotes, "2,6");

        JScrollPane scrollNotesPane = new JScrollPane();
        scrollNotesPane.getViewport().add(txtCloseOutNotes, null);
        operationPane.add(scrollNotesPane, "3,6,5,9");
        majorPane.add(operationPane, BorderLayout.CENTER);
        // Approval happens on the server. Clicking refresh afterwards reloads the record so that
        // the new status shows. If approval fails, the exception is shown and no refresh happens.
        txtStatus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    EngServerActionManager.getInstance().approvedECR(vo.getEngineeringChangeRequestNumber());
                    buttonPane.getRefreshButton().doClick();
                } catch (ServerActionException ex) {
                    ClientUtil.showException(EcrUI.this, ex);
                }
            }
        });

        // Opens the update view for the loaded record. See updateAction.
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateAction(e);
            }
        });
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Uses the same first-letter test as getHelpKey: an E number opens a blank ECR add
                // dialog and anything else opens an MECR add dialog. Both open as tabs of the main
                // window.
                if (vo.getEngineeringChangeRequestNumber().toUpperCase().startsWith("E")) {
                    ClientUI ui = AddUI.createAddDialog(new EcrAddPane(), EngineeringUtil.getString("EcrHomePage.AddNewECRTitle"));
                    AbstractMainUI.getInstance().showTab(ui);
                } else {
                    ClientUI ui = AddUI.createAddDialog(new MEcrAddPane(), EngineeringUtil.getString("MEcrHomePage.AddNewMECRTitle"));
                    AbstractMainUI.getInstance().showTab(ui);
                }
            }
        });
        btnCopyToECN.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                copyECN(e);
            }
        });
    }

    // ---- TemplatePrintableDetailUI Implementation ----
    public TemplateGenerator getConcretGenerator() {
        // Builds the print generator from the pane that getConcretSettingPane last created.
        return new EcrPrintGenerator(settingPane);
    }

    public PrintSettingPane getConcretSettingPane() {
        // Keeps the new pane in settingPane as well as returning it, so that the generator built
        // later reads the user's print choices from it.
        return settingPane = new EcrPrintSettingPane(this);
    }

    /**
     * A null key reloads the record already shown, using its number. Any other key must be the ECR
     * number as a String, which getLookUpPK supplies.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        String pk = null;
        if (key == null) {
            pk = vo.getEngineeringChangeRequestNumber();
        } else {
            pk = (String) key;
        }
        EngineeringChangeRequestVO tempvo = EngServerActionManager.getInstance().getECRequest(pk);
        // When the server finds nothing, null is returned and the previously loaded vo stays in
        // place.
        if (tempvo != null) {
            vo = tempvo;
            return vo;
        } else {
            return null;
        }
    }

    /**
     * The lookup text is used unchanged as the ECR number key.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    /**
     * Fills every display field from the record. A null argument is ignored and the view keeps
     * whatever it showed before.
     */
    public void setVO(EngineeringChangeRequestVO vo) {
        if (vo == null) {
            return;
        }
        this.vo = vo;
        // The document buttons are hidden only for a CLOSED record and a user who cannot update
        // anything, and shown again when another record is loaded.
        docPane.setButtenVisible(!("CLOSED".equals(vo.getStatus()) && !UserActionManager.canUpdateAnything()));
        buttonPane.getLookUpPane().setLookupText(vo.getEngineeringChangeRequestNumber());           // 查找的编号
        // Updates are blocked only for status CLOSED in any letter case, e.g. "closed". Other
        // statuses keep the button enabled.
        buttonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
        setTitle(EngineeringUtil.getString("EcrUI.Properties", vo.getEngineeringChangeRequestNumber()));
        txtEcnNumber.setText(vo.getEngineeringChangeNoticeNumber());
        txtApproved.setText(vo.getApproved());
        // Dates go through the client's locale formatting.
        txtCloseOutDate.setText(ClientUtil.getDateLocalString(vo.getClosedOutDate()));
        txtCloseOutNotes.setText(vo.getClosedOutPrivateNotes());
        txtDisposition.setText(vo.getDispositionOfChange());
        txtRequestDescription.setText(vo.getDescription());
        txtDueDate.setText(ClientUtil.getDateLocalString(vo.getDueDate()));

        // 零件组织级别
        if (CompanySettingsUtil.isShowOrgAndLevelForPart(this)) {
            // The organization button is re-enabled on every load, then wired once below.
            txtOrganization.setText(vo.getEngGroup());
            txtOrganization.getButton().setEnabled(true);
            // The listener is added only on the first setVO call and always works on the current vo.
            if (!orgListenerAdded) {
            orgListenerAdded = true;
            txtOrganization.getButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // A null pick means the user cancelled, so nothing is sent and no refresh
                    // happens.
                    String organization = EngineeringUtil.pickEngGroup(EcrUI.this);
                    if (organization == null) {
                        return;
                    }
                    try {
                        // The record is fetched fresh from the server by number instead of using
                        // the displayed vo, so the update starts from server data.
                        String ecrNumber = EcrUI.this.vo.getEngineeringChangeRequestNumber();
                        EngineeringChangeRequestVO ecr = EngServerActionManager.getInstance().getECRequest(ecrNumber);
                        EcrActionManager.updateEcrEngGroup(ecr, organization);
                    } catch (ServerActionException e1) {
                        // A failed update is only printed. The refresh below still runs and
                        // reloads the unchanged record.
                        e1.printStackTrace();
                    }
                    buttonPane.getRefreshButton().doClick();
                }
            });
            }
        }

        // Overdue means the due date is strictly before the value BB2Util.getDateWithMinTime
        // returns for now, and the status is not CLOSED in any case. A missing due date is never
        // marked.
        if (vo.getDueDate() != null && vo.getDueDate().compareTo(BB2Util.getDateWithMinTime(new Date())) < 0
                && !(vo.getStatus().equalsIgnoreCase("CLOSED"))) {
            txtDueDate.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
        }
        txtEcrDate.setText(ClientUtil.getDateLocalString(vo.getEcrDate()));
        // The priority is shown through a translation key, e.g. priority "High" looks up
        // "ECRPriorityComboBox.High".
        txtECRPriority.setText(BB2Translator.getString("ECRPriorityComboBox." + vo.getEcrPriority()));
        txtEcrEngineer.setText(vo.getChangedByEngineer());
        txtEcrNumber.setText(vo.getEngineeringChangeRequestNumber());
        txtOriginator.setText(vo.getOriginator());
        txtApprovalDate.setText(ClientUtil.getDateLocalString(vo.getApprovedDate()));
        // The documents table is replaced with this record's document list on each load.
        docPane.getTable().installTableData(vo.getEngineeringChangeRequestDocuments());
        BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
        txtPart.setBB2Part(part);
        // Description and revision come from a separate part lookup. If it returns nothing, both
        // fields keep their earlier text.
        PartBasicInfo info = PartActionManager.getPartBasicInfo(part);
        if (part != null && info != null) {
            txtPartDescription.setText(info.getDescription());
            txtPartRev.setText(info.getRevision());
        }
        txtStatus.setText(vo.getStatus());
        // The tab title carries the document count, with 0 for a null or empty list. Adding
        // docPane again replaces its existing tab, because JTabbedPane removes a component's
        // earlier tab before inserting it, so repeated loads do not stack tabs.
        if (vo.getEngineeringChangeRequestDocuments() != null && vo.getEngineeringChangeRequestDocuments().size() > 0) {
            tab.addTab(EngineeringUtil.getString("ECRUI.EcrDoc", vo.getEngineeringChangeRequestDocuments().size() + ""), docPane);
        } else {
            tab.addTab(EngineeringUtil.getString("ECRUI.EcrDoc", "0"), docPane);
        }

        // This test is case-sensitive, unlike the E test in getHelpKey. For M numbers the copy
        // button and organization fields are hidden.
        boolean falg = vo.getEngineeringChangeRequestNumber().startsWith("M");  // 开头为M的是MECR
        btnCopyToECN.setVisible(!falg);
        if (falg) {
            lbOrganizationLevel.setVisible(false);
            txtOrganization.setVisible(false);
        }
        // Copying is allowed unless the status is NOT APPROVED or CANCELLED, or the part number is
        // NA, all compared ignoring case. For example, status "Approved" with part "na" leaves the
        // button disabled.
        btnCopyToECN.setEnabled(!vo.getStatus().equalsIgnoreCase("NOT APPROVED") && !vo.getStatus().equalsIgnoreCase("CANCELLED") && !vo.getPartNumber().equalsIgnoreCase("NA"));

    }

    /**
     * Does nothing before a record is loaded. Otherwise it opens the update view as a tab and
     * closes this detail view, so the record is shown in one place only.
     */
    public void updateAction(ActionEvent e) {
        if (vo != null) {
            ClientUI ui = EcrActionManager.createUpdateUI(this, vo.getEngineeringChangeRequestNumber());
            AbstractMainUI.getInstance().showTab(ui);
            dispose();
        }
    }

    /**
     * After the user confirms, the server creates an ECN from this ECR and returns its number, and
     * that ECN's update view opens as a new tab. This view stays open. Server errors are shown to
     * the user.
     */
    public void copyECN(ActionEvent e) {
        try {
            if (CommonUI.showYesNoConfirm(this, EngineeringUtil.getString("EcrUI.copyecrtoecn"))) {                                           // 您确定要把该ECR拷贝到ECN吗？
                String ecnNumber = EngServerActionManager.getInstance().copyEcrToEcn(vo.getEngineeringChangeRequestNumber());       // 新的ECN编码
                ClientUI ui = EcnActionManager.createUpdateUI(this, ecnNumber);
                AbstractMainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException e1) {
            ClientUtil.showException(e1);
        }
    }

    /**
     * The display name, the order ID and the module type identify this view for notices. ECR views
     * report the module type ECN.
     */
    public String getOrderDisplayName() {
        return EngineeringUtil.getString("EcrUI.ECR");
    }

    public String getOrderID() {
        return vo.getEngineeringChangeRequestNumber();
    }

    public String getModuelType() {
        return "ECN";
    }

    /**
     * Reloads by clicking the same refresh button that the status, organization and document
     * handlers use.
     */
    public void refreshUI() {
        buttonPane.getRefreshButton().doClick();
    }

    /**
     * Document edit form for ECR attachments. Saves go to the ECR upload call, and the form labels
     * the record with the loaded ECR number.
     */
    class EcrDocumentAddandUpdatePane extends DefaultDocumentAddandEditPane {
        public EcrDocumentAddandUpdatePane(DefaultDocumentPane parent) {
            super(parent);
        }

        public EcrDocumentAddandUpdatePane(DefaultDocumentPane parent, VO vo) {
            super(parent, vo);
        }

        public EcrDocumentAddandUpdatePane(DefaultDocumentPane parent, EcrUI ui, VO vo) {
            super(parent, ui, vo);
        }

        /**
         * Returns whatever collection the server hands back after the upload or update.
         */
        protected Collection addOrUpdate(MiscDocAgent agent) throws ServerActionException {
            return EngServerActionManager.getInstance().uploadOrUpdateFTPECRDoc(agent);
        }

        protected String getOrderLabel() {
            return EngineeringUtil.getString("EcrUI.Ecr");
        }

        /**
         * Reads the outer view's current vo, so it follows whichever record is loaded when the
         * form asks.
         */
        protected String getOrderValue() {
            return EcrUI.this.vo.getEngineeringChangeRequestNumber();
        }


    }

    /**
     * Document list for the loaded ECR. Deletes and downloads go through FTP-backed server calls,
     * and the pane also accepts files dragged onto it.
     */
    class EcrDocumentPane extends DefaultDocumentPane implements DropTargetListener {
        EcrUI ui = null;

        public EcrDocumentPane() {

        }

        public EcrDocumentPane(EcrUI ui) {
            this.ui = ui;
        }

        /**
         * Builds the server agent from the selected row, deletes it on the server, then reloads
         * the whole view through the owning EcrUI.
         */
        protected void deleteObject(Object o) throws ServerActionException {
            EngServerActionManager.getInstance().deleteFTPECRDoc(createAgent((VO) o));
            this.ui.refreshUI();
        }

        public String getTitle(boolean add) {
            if (add) {
                return EngineeringUtil.getString("EcnUI.UploadEcrDoc");
            } else {
                return EngineeringUtil.getString("EcnUI.UpdateEcrDoc");
            }
        }

        /**
         * Copies the document's control number, order number, comments, description, length, name,
         * date and extension into an agent, along with this client's IP and hardware address. Any
         * VO that is not an ECR document yields null.
         */
        public MiscDocAgent createAgent(VO vo) {
            if (vo instanceof EngineeringChangeRequestDocumentVO) {
                EngineeringChangeRequestDocumentVO o = (EngineeringChangeRequestDocumentVO) vo;
                MiscDocAgent agent = new MiscDocAgent();
                agent.setControlNumber(o.getIi());
                agent.setOrderNumber(o.getEngineeringChangeRequestNumber());
                agent.setComments(o.getComments());
                agent.setDocDescription(o.getDocDescription());
                agent.setDocLength(o.getDocLength());
                agent.setDocName(o.getDocFileName());
                agent.setDocumentDate(o.getDocumentDate());
                agent.setExtension(o.getExtension());
                agent.setLanIp(ClientUtil.getLocalIpAddress());
                agent.setMacAdd(ClientUtil.getHardwareAddress());
                // The agent is tagged with document type ECN_DOC.
                agent.setDocType("ECN_DOC");
                return agent;
            }
            return null;
        }

        public byte[] downloadFtpDoc(MiscDocAgent agent) throws ServerActionException {
            return EngServerActionManager.getInstance().downloadFTPECRDoc(agent);
        }

        /**
         * Every edit form gets this pane, the owning view and the selected VO.
         */
        public DefaultDocumentAddandEditPane getAddandEditPane(VO vo) {
            return new EcrDocumentAddandUpdatePane(this, ui, vo);
        }

        // 实现拖拽上传
        private DropTarget dropTarget;
        private List<File> files = new ArrayList<File>();

        {
            // The instance initializer runs before either constructor body, so both constructors
            // register the pane as an active drop target for copy or move.
            dropTarget = new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this, true);
        }

        @Override
        public void dragEnter(DropTargetDragEvent dtde) {
            // The file list is rebuilt at drag entry and drop relies on it. Only the first offered
            // flavor is checked, and directories are skipped.
            files.clear();
            DataFlavor[] dataFlavors = dtde.getCurrentDataFlavors();
            if (dataFlavors[0].match(DataFlavor.javaFileListFlavor)) {
                try {
                    Transferable tr = dtde.getTransferable();
                    Object obj = tr.getTransferData(DataFlavor.javaFileListFlavor);
                    List<File> files = (List<File>) obj;
                    for (int i = 0; i < files.size(); i++) {
                        if (!files.get(i).isDirectory()) {
                            this.files.add(files.get(i));
                        }
                    }
                } catch (UnsupportedFlavorException ex) {
                } catch (IOException ex) {
                }
            }
        }

        @Override
        public void dragExit(DropTargetEvent dte) {
        }

        @Override
        public void dragOver(DropTargetDragEvent dtde) {
        }

        @Override
        public void drop(DropTargetDropEvent dtde) {
            try {
                // Nothing cached at drag entry means nothing to upload.
                if (this.files == null || this.files.isEmpty()) {
                    return;
                }
                List<EngineeringChangeRequestDocumentVO> list = null;
                for (File file : this.files) {
                    if (file != null && !file.isDirectory()) {
                        MiscDocAgent agent = new MiscDocAgent();
                        if (file != null) {
                            // Each file is read into a byte array and sent together with its name,
                            // extension and length.
                            FileInputStream fin = new FileInputStream(file);
                            BufferedInputStream bin = new BufferedInputStream(fin);
                            byte[] bytes = new byte[fin.available()];
                            bin.read(bytes);
                            agent.setDocument(bytes);
                            agent.setDocName(ClientUtil.getFileName(file));
                            agent.setExtension(ClientUtil.getFileExtension(file));
                            agent.setDocLength(file.length());
                            fin.close();
                            bin.close();
                        }
                        // The document date is the drop time, and the order number is the loaded
                        // ECR.
                        agent.setDocumentDate(new Date());
                        agent.setOrderNumber(EcrUI.this.vo.getEngineeringChangeRequestNumber());
                        agent.setLanIp(ClientUtil.getLocalIpAddress());
                        agent.setMacAdd(ClientUtil.getHardwareAddress());
                        // Files are uploaded one at a time. list keeps only the result of the last
                        // upload.
                        list = EngServerActionManager.getInstance().uploadOrUpdateFTPECRDoc(agent);
                    }
                }
                // The last returned list fills the table, and then the whole view is reloaded. Any
                // exception stops the loop, so later files are not sent, and the error is shown.
                if (list != null) {
                    docPane.getTable().installTableData(list);
                    ui.refreshUI();
                }
            } catch (Exception e) {
                ClientUtil.showException(e);
            }
        }

        @Override
        public void dropActionChanged(DropTargetDragEvent dtde) {
        }
    }

    // 给模板打印用的数据 Object[]{ECR VO对象}
    public Object[] getTemplatePrintData() {
        // Holds the current vo, which is null if no record has been loaded.
        return new Object[]{vo};
    }

    // 模板打印的类型
    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.ECR;
    }
}
