/*
 * Shows one engineering change record in a detail window: setVO copies the record into a general
 * pane, an actions pane and a document tab, then loads the part's on-hand and on-order quantities
 * from the server. retrieveVO fetches a record by its change number and keeps it in vo, which the
 * lookup, help, print, notice, add and update hooks all read, so a record must be loaded before
 * most of them run. Server-side edits such as approving the change or picking an organization are
 * followed by a click on the window's refresh button. The document tab lists attached files and
 * sends uploads, updates, deletes and downloads to the server, including files dropped onto it
 * from the desktop. getMessage checks a log table for unreviewed entries about this change and
 * turns any hit into a notice.
 */
package bb.gui.eng.ecn;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.EngineeringChangeDocumentVO;
import bb.common.EngineeringChangeVO;
import bb.common.MiscDocAgent;
import bb.common.PartBasicInfo;
import bb.common.PartInventoryVO;
import bb.common.PartPK;
import bb.common.VO;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.MessageGlassPane;
import bb.gui.base.NoticeableSetupUI;
import bb.gui.base.UpdateableUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.help.HelpTarget;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.security.user.UserActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.NoticeAndEmailSendUI;

import java.awt.BorderLayout;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class EcnUI extends ClientUI implements UpdateableUI, NoticeableSetupUI, TemplatePrintableDetailUI,HelpTarget {

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);
    BorderLayout mainPaneLayout = new BorderLayout();
    /**
     * Current record, set by setVO and by a successful retrieveVO; it stays null until then, and
     * most methods below read it without a null check.
     */
    EngineeringChangeVO vo = null;
    EcnUIActionsPane actionPane = new EcnUIActionsPane(this);
    EcnUIGeneralPane generalPane = new EcnUIGeneralPane(this);
    EcnDocumentPane docPane = new EcnDocumentPane(this);
    JTabbedPane tab = new JTabbedPane();
    /**
     * Assigned only when getConcretSettingPane runs, so getConcretGenerator passes null until the
     * setting pane has been created.
     */
    EcnPrintSettingPane settingPane;
    /**
     * Inventory row for the current part, loaded in setVO; getPartOnhandAndOnorder substitutes
     * zero while it is null.
     */
    PartInventoryVO inv = null;
    boolean isMecn = false;
    /**
     * Kept so the next setVO can detach it before attaching a new listener bound to the new
     * record.
     */
    ActionListener orgButtonListener = null;

    /**
     * Builds and lays out the panes only; the fields stay empty until setVO is called with a
     * record.
     */
    public EcnUI() {
        init();
        ClientUtil.setupWindow(this);

    }

    /**
     * The key depends only on the first letter of the change number, ignoring case: "m1024" gives
     * "MecnUI" and "E1024" gives "EcnUI". vo must already be set.
     */
    @Override
    public String getHelpKey() {
        if(vo.getEngineeringChangeNumber().toUpperCase().startsWith("M"))
        {
             return "MecnUI";
        }
        return "EcnUI";
       
    }

    private void init() {
        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setHgap(0);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        this.setTitle(EngineeringUtil.getString("EcnUI.GeneralTitle"));
        this.add(mainPane, BorderLayout.CENTER);
        tab.addTab(EngineeringUtil.getString("EcnUIActionsPane.OnOrderAction"), actionPane);
        mainPane.add(tab, BorderLayout.CENTER);
        mainPane.add(generalPane, BorderLayout.NORTH);
        this.add(windowButtonPane, BorderLayout.SOUTH);

        // Firing the status field approves the current change on the server, then presses refresh
        // so the new status shows; if the server call fails, the exception is shown and no refresh
        // happens.
        generalPane.txtStatus.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    EngServerActionManager.getInstance().approveEngineeringChange(vo.getEngineeringChangeNumber());
                    windowButtonPane.getRefreshButton().doClick();
                } catch (ServerActionException ex) {
                    ClientUtil.showException(EcnUI.this, ex);
                }
            }
        });

    }

    /**
     * A null key reloads the record already shown; any other key must be a String change number.
     * When the server finds nothing, null is returned and vo keeps the previous record.
     */
    @Override
    public Object retrieveVO(Object key) throws ServerActionException {
        String pk = null;
        if (key == null) {
            pk = vo.getEngineeringChangeNumber();
        } else {
            pk = (String) key;
        }
        EngineeringChangeVO tempvo = EngServerActionManager.getInstance().
                getEngineeringChangeById(pk);
        if(tempvo != null){
            vo = tempvo;
            return vo;
        }
        else{
            return null;
        }
    }

    /**
     * The lookup text is used unchanged as the key, which retrieveVO then casts to String.
     */
    @Override
    public Object getLookUpPK(String text) {
        return text;
    }

    @Override
    public TemplateGenerator getConcretGenerator() {
        return new EcnPrintGenerator(settingPane);
    }

    @Override
    public PrintSettingPane getConcretSettingPane() {
        // The new pane is stored as well as returned, so the generator built next reads its
        // settings from this same pane.
        return settingPane = new EcnPrintSettingPane(this);
    }

    /**
     * Returns false without touching the screen for a null record. It also returns false when the
     * inventory lookup at the end fails, by which point every other field has already been filled.
     * Otherwise it returns true.
     */
    public boolean setVO(EngineeringChangeVO v) {
        if (v == null) {
            return false;
        }
        this.vo = v;
        // A change number starting with M, in either case, marks the change as an M change; this
        // hides the organization field and is passed on to the add dialog. Any other change clears
        // the flag and shows the field again.
        isMecn = vo.getEngineeringChangeNumber().toUpperCase().startsWith("M");
        generalPane.txtOrganization.setVisible(!isMecn);
        generalPane.lbOrganizationLevel.setVisible(!isMecn);
        // This check matches "CLOSED" exactly. For a closed change, the document buttons are
        // hidden only for users who cannot update anything, and otherwise keep their previous
        // visibility. Any other status shows them.
        if ("CLOSED".equals(v.getStatus())) {
            if (!UserActionManager.canUpdateAnything()) {
                docPane.setButtenVisible(false);
            }
        } else {
            docPane.setButtenVisible(true);
        }
        this.windowButtonPane.getLookUpPane().setLookupText(v.getEngineeringChangeNumber());
        // Update stays enabled unless the status equals CLOSED in any letter case.
        this.windowButtonPane.getUpdateButton().setEnabled(!v.getStatus().equalsIgnoreCase("CLOSED"));
        BB2Part bb2Part = new BB2Part(v.getPartNumber(), v.getPartType(), v.getPartFrom());
        // When no part info comes back, the hold box and description keep what an earlier load
        // left there.
        PartBasicInfo info = PartActionManager.getPartBasicInfo(bb2Part);
        if (info != null) {
            // The hold box is checked whenever the part's hold text is non-null and non-empty,
            // whatever that text says.
            generalPane.txtHold.setValue((info.getHold() != null && !info.getHold().equals("")));
            generalPane.txtPartDescription.setText(info.getDescription());
        }
        setTitle(EngineeringUtil.getString("EcnUI.Title", v.getEngineeringChangeNumber()));
        generalPane.txtEcnNumber.setText(v.getEngineeringChangeNumber());
        generalPane.txtPart.setBB2Part(bb2Part);
        // Each date field below is written only when its date is present, so a null date leaves
        // the field's earlier text in place.
        if (v.getApprovedDate() != null) {
            generalPane.txtApprovedDate.setText(ClientUtil.getDateLocalString(v.getApprovedDate()));
        }
        if (v.getEngineeringChangeDate() != null) {
            generalPane.txtEcnDate.setText(ClientUtil.getDateLocalString(v.getEngineeringChangeDate()));
        }

        generalPane.txtStatus.setText(v.getStatus());
        if (v.getDueDate() != null) {
            generalPane.txtDueDate.setText(ClientUtil.getDateLocalString(v.getDueDate()));
        }
        generalPane.txtemployee.setText(v.getEmployeeName());
        generalPane.txtImportEcn.setText(v.getImportEc());
        generalPane.txtImportCompany.setText(v.getImportCompany());
        generalPane.txtImportComments.setText(v.getImportComment());
        generalPane.txtOriginator.setText(v.getOriginator());
        generalPane.txtApproved.setText(v.getApproved());
        generalPane.txtOldRev.setText(v.getOldRev());
        generalPane.txtRefDoc1.setText(v.getRefDoc1());
        generalPane.txtRefDoc2.setText(v.getRefDoc2());
        generalPane.txtLastBy.setText(v.getLastUser());
        generalPane.txtLastChangeDate.setText(ClientUtil.getDateLocalString(v.getLastChangeDate()));
        // The organization field is filled and its button wired only when the company setting asks
        // for organization and level on parts.
        if (CompanySettingsUtil.isShowOrgAndLevelForPart(this)) {
            generalPane.txtOrganization.setText(v.getEngGroup());
            generalPane.txtOrganization.getButton().setEnabled(true);
            // The listener from the previous load is removed before a new one is attached, so one
            // click runs the update once.
            if (orgButtonListener != null) {
                generalPane.txtOrganization.getButton().removeActionListener(orgButtonListener);
            }
            orgButtonListener = new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    String organization = EngineeringUtil.pickEngGroup(EcnUI.this);
                    if (organization == null) {
                        return;
                    }
                    EcnActionManager.updateEcnEngGroupUI(v, organization);
                    windowButtonPane.getRefreshButton().doClick();

                }
            };
            generalPane.txtOrganization.getButton().addActionListener(orgButtonListener);

        }
        actionPane.txtNewRev.setText(v.getNewRev());
        actionPane.txtChangeDescription.setText(v.getDescription());

        // The drawing-revised flag is stored as text; only "YES" in any letter case checks the
        // box.
        actionPane.txtRevised.setValue("YES".equalsIgnoreCase(v.getHaveDrawingRevised()));
        actionPane.txtWIRevised.setValue(v.isHaveWIRevised());

        docPane.table.installTableData(v.getEngineeringChangeDocuments());

        // The due date is shown in the warning colour when it falls before the start of today and
        // the change is not closed. A due date of yesterday on an open change is flagged; a due
        // date of today is not. The colour is never reset here.
        if (v.getDueDate() != null && (v.getDueDate().compareTo(BB2Util.getDateWithMinTime(new Date())) < 0) && !v.getStatus().equalsIgnoreCase("CLOSED")) {
            generalPane.txtDueDate.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
        }

        if (v.getEffectiveDate() != null) {
            actionPane.txtEffectiveDate.setText(ClientUtil.getDateLocalString(v.getEffectiveDate()));
        }

        if (v.getDrawingRevisedDate() != null) {
            actionPane.txtReviseDate.setText(ClientUtil.getDateLocalString(v.getDrawingRevisedDate()));
        }

        if (v.getWiRevisedDate() != null) {
            actionPane.txtWIReviseDate.setText(ClientUtil.getDateLocalString(v.getWiRevisedDate()));
        }

        // Each of the six inventory and on-order disposition labels gets the OK icon when its text
        // is non-empty. Nothing here clears an icon.
        if (v.getInventoryModify() != null && !v.getInventoryModify().equals("")) {
            actionPane.lbInInventoryModify.setIcon(IconStore.OK_ICON);

        }

        if (v.getInventoryScrap() != null && !v.getInventoryScrap().equals("")) {
            actionPane.lbInInventoryScrap.setIcon(IconStore.OK_ICON);

        }

        if (v.getInventoryUseAsIs() != null && !v.getInventoryUseAsIs().equals("")) {
            actionPane.lbInInventoryUse.setIcon(IconStore.OK_ICON);

        }
        if (v.getOnorderModify() != null && !v.getOnorderModify().equals("")) {
            actionPane.lbOnOrderModify.setIcon(IconStore.OK_ICON);

        }

        if (v.getOnorderScrap() != null && !v.getOnorderScrap().equals("")) {
            actionPane.lbOnOrderScrap.setIcon(IconStore.OK_ICON);

        }

        if (v.getOnorderUseAsIs() != null && !v.getOnorderUseAsIs().equals("")) {
            actionPane.lbOnOrderUse.setIcon(IconStore.OK_ICON);

        }
        
        // The tab title carries the document count; with three documents the count "3" is passed
        // to the message format. JTabbedPane removes a component's existing tab before adding it
        // again, so a reload replaces this tab rather than adding a second one.
        tab.addTab(EngineeringUtil.getString("EcnUI.ECNDocument", v.getEngineeringChangeDocuments().size()+""), docPane);

        try {
            // Inventory is looked up by part number and type only. The two quantity fields are
            // filled only when a row exists.
            inv = EngServerActionManager.getInstance().getPartInventoryByPk(new PartPK(v.getPartNumber(), v.getPartType()));
            if (inv != null) {
                actionPane.txtInInventory.setBB2Part(bb2Part, inv.getOnhand());
                actionPane.txtOnOrder.setBB2Part(bb2Part, inv.getOnOrderQty());
            }
            return true;
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
            return false;
        }
    }

    @Override
    public void refreshUI() {
        // Routing through the refresh button makes a programmatic refresh follow the same path as
        // a user click.
        this.windowButtonPane.getRefreshButton().doClick();
    }

    /**
     * Add and edit dialog for one change document: saves go to the engineering-change upload call,
     * and the order label and value show the outer window's change number.
     */
    class EcnDocumentAddandUpdatePane extends DefaultDocumentAddandEditPane {

        public EcnDocumentAddandUpdatePane(DefaultDocumentPane parent) {
            super(parent);
        }

        public EcnDocumentAddandUpdatePane(DefaultDocumentPane parent, VO vo) {
            super(parent, vo);
        }

        public EcnDocumentAddandUpdatePane(DefaultDocumentPane parent, EcnUI ecnUI,VO vo) {
            super(parent, ecnUI, vo);
        }

        @Override
        protected Collection addOrUpdate(MiscDocAgent agent) throws ServerActionException {
            return EngServerActionManager.getInstance().uploadOrUpdateFTPECDoc(agent);
        }

        @Override
        protected String getOrderLabel() {
            return EngineeringUtil.getString("EcnUIGeneralPane.ECN");
        }

        @Override
        protected String getOrderValue() {
            return EcnUI.this.vo.getEngineeringChangeNumber();
        }
    }

    /**
     * Runs a parameterized query for log rows whose ec column equals the current change number and
     * whose status is NOT REVIEWED. Any such row yields the notice text. No record, no rows, or an
     * exception (shown first) yields "".
     */
    @Override
    public String getMessage() {
        try {
            if (vo == null) {
                return "";
            }
            String sql = " select * from esi_log where esi_log.ec =:ECN and esi_log.status = :STATUS ";

            HashMap parameters = new HashMap();
            parameters.put("ECN", vo.getEngineeringChangeNumber());
            parameters.put("STATUS", "NOT REVIEWED");
            // Offset 0 with an Integer.MAX_VALUE limit fetches every matching row, although only
            // whether the result is empty is used.
            Collection<Map> results = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, parameters, 0, Integer.MAX_VALUE);
            if (results == null || results.isEmpty()) {
                return "";
            }
            return EngineeringUtil.getString("EcnUI.EngineeringSharingImport", vo.getEngineeringChangeNumber());
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
        return "";
    }

    @Override
    public JComponent getMessageComponennt() {
        // getMessage may run here up to three times, and each run repeats the query. A null
        // component means there is no notice.
        if (getMessage() != null && !getMessage().isEmpty()) {
            return MessageGlassPane.getEngineeringSharingMessageComponent(this.getMessage(), vo);
        }
        return null;
    }

    /**
     * Document tab for the change, which also accepts files dragged in from the desktop. dragEnter
     * collects the files and drop uploads them.
     */
    class EcnDocumentPane extends DefaultDocumentPane implements DropTargetListener{

        

        /**
         * Registers this pane as both the drop component and its own listener, active at once and
         * accepting copy or move drops.
         */
        private DropTarget dropTarget = new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this, true);

        public EcnDocumentPane() {
        }
        
        /**
         * Set by the EcnUI constructor; deleteObject, getAddandEditPane and drop call back into
         * the window through it.
         */
        public EcnUI ui;

        public EcnDocumentPane(EcnUI ecnUI) {
            this.ui = ecnUI;
        }

        
        /**
         * The server delete is built from the row's agent, and then the window is refreshed so the
         * table and the tab count reload.
         */
        @Override
        protected void deleteObject(Object o) throws ServerActionException {
            EngServerActionManager.getInstance().deleteFTPECDoc(createAgent((VO) o));
            ui.refreshUI();
        }

        @Override
        public String getTitle(boolean add) {
            if (add) {
                return EngineeringUtil.getString("EcnUI.UploadEcnDoc");
            }
            return EngineeringUtil.getString("EcnUI.UpdateEcnDoc");
        }

        @Override
        public MiscDocAgent createAgent(VO vo) {
            if (vo instanceof EngineeringChangeDocumentVO) {
                EngineeringChangeDocumentVO docVo = (EngineeringChangeDocumentVO) vo;
                MiscDocAgent agent = new MiscDocAgent();
                agent.setControlNumber(docVo.getIi());
                agent.setOrderNumber(docVo.getEngineeringChangeNumber());
                agent.setComments(docVo.getComments());
                agent.setDocDescription(docVo.getDocDescription());
                agent.setDocLength(docVo.getDocLength());
                agent.setDocName(docVo.getDocFileName());
                agent.setDocumentDate(docVo.getDocumentDate());
                agent.setExtension(docVo.getExtension());
                agent.setLanIp(ClientUtil.getLocalIpAddress());
                agent.setMacAdd(ClientUtil.getHardwareAddress());
                agent.setDocType("ECN_DOC");
                return agent;
            }
            return null;
        }

        @Override
        public byte[] downloadFtpDoc(MiscDocAgent agent) throws ServerActionException {
            return EngServerActionManager.getInstance().downloadFTPECDoc(agent);
        }

        @Override
        public DefaultDocumentAddandEditPane getAddandEditPane(VO vo) {
            return new EcnDocumentAddandUpdatePane(this,ui,vo);
        }
        
        
                //drag and drop	

        private List<File> files = new ArrayList<File>();

        @Override
        public void dragEnter(DropTargetDragEvent dtde) {
            // The list is rebuilt on every entry so a cancelled earlier drag leaves nothing
            // behind. drop reads this list, not the drop event's data.
            files.clear();
            DataFlavor[] dataFlavors = dtde.getCurrentDataFlavors();
            // Files are taken only when the first offered flavor is a file list, and directories
            // are skipped. If reading the data fails, the list stays empty and the later drop does
            // nothing.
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

        /**
         * Each collected file is read fully into memory, given its name, extension, length,
         * today's date, the change number and this machine's addresses, and uploaded as a separate
         * call.
         */
        @Override
        public void drop(DropTargetDropEvent dtde) {
            try {
                if (files == null || files.isEmpty()) {
                    return;
                }
                List<EngineeringChangeDocumentVO> list = null;
                for (File file : files) {
                    if (file != null && !file.isDirectory()) {
                        MiscDocAgent agent = new MiscDocAgent();
                        if (file != null) {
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
                        agent.setDocumentDate(new Date());
                        agent.setOrderNumber(vo.getEngineeringChangeNumber());
                        agent.setLanIp(ClientUtil.getLocalIpAddress());
                        agent.setMacAdd(ClientUtil.getHardwareAddress());

                        // Every upload returns a document list. Only the one from the last file is
                        // kept and shown below.
                        list = EngServerActionManager.getInstance().uploadOrUpdateFTPECDoc(agent);
                    }
                }
                // An exception on any file stops the loop, so later files are not uploaded and the
                // table is not reinstalled.
                if (list != null) {
                    // docPane is the outer window's field, the same pane when it was built by
                    // EcnUI.
                    docPane.table.installTableData(list);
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

    @Override
    public String getOrderDisplayName() {
        return EngineeringUtil.getString("EcnUI.OrderDisplayName");
    }

    @Override
    public String getOrderID() {
        // Null-safe, unlike most hooks here, so it can be asked before any record is loaded.
        if (vo != null) {
            return vo.getEngineeringChangeNumber();
        }
        return null;
    }

    @Override
    public String getModuelType() {
        return "ECN";
    }

    @Override
    public ClientUI getAddUI() {
        // The add dialog is told whether the shown record is an M change, so a new change follows
        // the same kind.
        return AddUI.createAddDialog(new EcnAddPane(isMecn), EngineeringUtil.getString("EcnHomePage.AddNewECNTitle"));
    }

    @Override
    public ClientUI getUpdateUI() {
        // Needs a loaded record; the update window is opened for its change number.
        return EcnActionManager.createUpdateUI(this, vo.getEngineeringChangeNumber());
    }

    /**
     * Returns the part, its on-hand quantity and its on-order quantity, with both quantities zero
     * when no inventory row was loaded.
     */
    public Object[] getPartOnhandAndOnorder() {
        return new Object[]{new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()),
                    inv == null ? BigDecimal.ZERO : inv.getOnhand(),
                    inv == null ? BigDecimal.ZERO : inv.getOnOrderQty()};
    }

    @Override
    public Object[] getTemplatePrintData() {
        // The print template receives a one-element array holding the current record.
        return new Object[]{vo};
    }

    @Override
    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.ECN;
    }

    @Override
    public void setupUI(ClientUI ui) {
        // For a notice-and-email dialog, the vendor pick button is made visible. Any other UI is
        // left unchanged.
        if (ui instanceof NoticeAndEmailSendUI) {
            NoticeAndEmailSendUI nui = (NoticeAndEmailSendUI) ui;
            nui.getVendorPickPane().getButton().setVisible(true);
        }
    }
}
