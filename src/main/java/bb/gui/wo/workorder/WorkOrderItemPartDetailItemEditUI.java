/*
 * Dialog for editing one issued-part line of a work order item. The parent detail UI constructs
 * it, which builds the form, and then passes a result row to setUIData. setUIData fills the fields
 * from that row and its issue VO, and decides whether the scrap quantity row is visible. Pressing
 * OK runs doOKAction. It calls setVOProperties to validate the entries and copy them into the
 * row's issue VO, sends that VO to the server, refreshes the parent, resets the parent's
 * lastEditItemNumber and disposes the dialog. The edited row lives in the issue field, so
 * setUIData must have received a non-null row before OK is pressed.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Part;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemPartDetailItemResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.TableLayout;
import bb.gui.swing.browserpane.OnHandBrowserPane;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WorkOrderItemPartDetailItemEditUI extends ClientUI {
    BorderLayout layout = new BorderLayout();

    /**
     * Only the OK button of this pane gets a listener in this class; it is attached at the end of
     * init.
     */
    ButtonPane buttonPane =
        ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    JTabbedPane jTabbedPane1 = new JTabbedPane();

    JTextField txtCost = new JTextField();
    JTextField txtItemNumber = new JTextField();
    JTextField txtWOItemNumber = new JTextField();
    JTextField txtQtyIssued = new JTextField();
    JPanel jPanel10 = new JPanel();
    JTextField txtSerialNumber = new JTextField();
    BorderLayout borderLayout8 = new BorderLayout();
    DisplayTextField txtAvgCost = new DisplayTextField();
    /**
     * The average-cost display is added to the form only through this panel, which is built with
     * the VIEW_INVENTORY_COST permission name; the standard cost below is handled the same way.
     */
    PermissionPanel avgCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST",
        txtAvgCost);
    DisplayTextField txtStdCost = new DisplayTextField();
    PermissionPanel stdCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST",
        txtStdCost);
    GridLayout gridLayout2 = new GridLayout();
    BorderLayout borderLayout7 = new BorderLayout();
    JLabel jLabel9 = new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();
    JButton btnWODetail = new BrowserButton();
    JTextField txtQty = new JTextField();
    JPanel mainPane = new JPanel();
    JPanel jPanel7 = new JPanel();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel6 = new JPanel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JPanel jPanel4 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JPanel jPanel3 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel2 = new JLabel();
    BorderLayout borderLayout4 = new BorderLayout();
    JTextField txtWONumber = new JTextField();
    TableLayout mainPaneLayout = new TableLayout(10, 5, true);
    JPanel jPanel2 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel8 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel11 = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    private JTextArea txtComments = new JTextArea();
    JTextField txtLotNumber = new JTextField();
    PartPKPane partPane = new PartPKPane();
    BorderLayout borderLayout5 = new BorderLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel jPanel9 = new JPanel();
    JLabel jLabel10 = new JLabel();

    OnHandBrowserPane txtOnhand = new OnHandBrowserPane();

    /**
     * Row being edited. Its issue VO is the object that setVOProperties mutates and doOKAction
     * sends to the server. It stays null until setUIData gets a non-null row.
     */
    WorkOrderItemPartDetailItemResult issue = null;
    /**
     * Parent dialog; after a successful save it is refreshed and its lastEditItemNumber is set to
     * 0.
     */
    WorkOrderItemPartDetailEditUI ui = null;
    JTextField txtScrapQty = new JTextField();
    /**
     * Shown or hidden together with txtScrapQty by the scrap rule in setUIData.
     */
    JLabel lbScrapQty = new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.ScrapQty"));
    /**
     * On save, its text is upper-cased and spaces are removed before it is stored as the revision.
     */
    private JTextField txtRev = new JTextField(7);

    /**
     * init runs before the title is set and before ClientUtil.setupWindow, so every component
     * exists when the window is set up.
     */
    public WorkOrderItemPartDetailItemEditUI(WorkOrderItemPartDetailEditUI ui) {
        this.ui = ui;
        init();
        setTitle(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.UpdatePartItem"));
        ClientUtil.setupWindow(this);
    }

    /**
     * A null row is ignored, so any data loaded earlier stays in the fields. Numeric values go
     * through ClientUtil.getNumberString, and the item number is converted with toString.
     */
    public void setUIData(WorkOrderItemPartDetailItemResult issue) {
        if (issue == null) {
            return;
        }
        this.issue = issue;
        partPane.setBB2Part(issue.getPartPk(), issue.getPartFrom());
        txtAvgCost.setText(issue.getAvgCost());
        txtStdCost.setText(issue.getStdCost());
        txtCost.setText(ClientUtil.
                        getNumberString(issue.getCost()));
        txtComments.setText(issue.getComments());
        txtItemNumber.setText(issue.getItemIssuePk().getItemNumber().toString());
        txtLotNumber.setText(issue.getLot());
        txtOnhand.setBB2Part(new BB2Part(issue.getPartPk(), issue.getPartFrom()), issue.getOnhand());
        txtQty.setText(ClientUtil.getNumberString(issue.getQuantity()));
        txtQtyIssued.setText(ClientUtil.getNumberString(issue.getQuantityIssued()));
        txtSerialNumber.setText(issue.getSerial());
        txtWOItemNumber.setText(issue.getItemIssuePk().getWorkOrderItemNumber());
        txtWONumber.setText(issue.getItemIssuePk().getWorkOrderNumber());
        txtScrapQty.setText(ClientUtil.getNumberString(issue.getIssueVo().getScrapQty()));
       // Scrap is shown only when the company setting for operation scrap is on and the
       // flush-material check with flags (true, false, false) returns false for this part.
       boolean showScrap=CompanySettingsUtil.isUseOperationScrap() &&
    	!PartActionManager.checkFlushMaterial(issue.getPartPk(),true,false,false);
       lbScrapQty.setVisible(showScrap);
       txtScrapQty.setVisible(showScrap);
       String revision = "";
       if(issue.getIssueVo()!=null){
    	   revision = issue.getIssueVo().getRevision();
       }
       txtRev.setText(revision);
    }

    /**
     * Returns false, leaving the dialog open, when the VO is null or any check fails. Comments are
     * written before the scrap and issued-quantity checks, so a later false return can leave the
     * VO already holding the new comments. Every other property is set only after all checks pass.
     */
    private boolean setVOProperties(WorkOrderItemIssueVO vo) {
        if (vo == null) {
            return false;
        }

        // Quantity is checked with the extra true argument and cost without it, so the two fields
        // are validated with different options.
        if (!ClientUtil.
            isDoubleDigit(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.Quantity"),
                          txtQty, this, true)) {
            return false;
        }
        if (!ClientUtil.isDoubleDigit(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.IssuedAvgCostPerUnit"), txtCost, this)) {
            return false;
        }

        // All later reads of field text happen after this trimming call.
        ClientUtil.trimWindowTextFields(this);

        vo.setComments(txtComments.getText());
        // Commas are stripped because BigDecimal rejects grouping separators; for example
        // "1,250.5" becomes 1250.5.
        BigDecimal qty = new BigDecimal(txtQty.getText().replaceAll(",",""));
        // The scrap rule is recomputed from the VO's part number and type, using the same flags as
        // setUIData, so a hidden scrap field is not validated here.
        boolean showScrap=CompanySettingsUtil.isUseOperationScrap()&&
        	!PartActionManager.checkFlushMaterial(new PartPK(vo.getPartNumber(),vo.getPartType()),true,false,false);
        
        if (showScrap && !ClientUtil.isDoubleDigit(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.ScrapQty"), txtScrapQty, this, true)) {
            return false;
        }
        // The entered quantity (plus scrap, when shown) may not fall below the quantity already issued
        if(!PartActionManager.checkFlushMaterial(new PartPK(vo.getPartNumber(),vo.getPartType()),false,false,true)){
            if(showScrap){
                // The scrap field was already checked as numeric above when it is shown.
                BigDecimal scrapQty = new BigDecimal(txtScrapQty.getText().replaceAll(",",""));
                BigDecimal allQty = qty.add(scrapQty);
                // Absolute values are compared, so signs are ignored. With 10 issued, a quantity
                // of 7 plus scrap of 2 gives 9 and is rejected, while scrap of 3 gives 10 and
                // passes, because an equal total is allowed.
                if (allQty.abs().compareTo(vo.getIssueQuantity().abs()) < 0) {
                    CommonUI.showMessage(this,WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.QuantityaddscrapQtymustLargethanIssueQuantity"));
                    return false;
                }
            } else if (qty.abs().compareTo(vo.getIssueQuantity().abs()) < 0) {
                CommonUI.showMessage(this,WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.QuantitymustLargethanIssueQuantity"));
                return false;
            }
        }
        // Sets the VO's detection-standard flag to true when the part has a non-empty detection
        // standard, otherwise false. If the server lookup throws, the trace is printed, the flag
        // is left as it was, and the save continues.
        try {
			PartVO partVO = EngServerActionManager.getInstance().findPart(new PartPK(vo.getPartNumber(),vo.getPartType()));
			String detectionStandard = partVO.getDetectionStandard();
			if(detectionStandard != null && !"".equals(detectionStandard)){
				vo.setDetectionStandard(true);
			} else {
				vo.setDetectionStandard(false);
			}
		} catch (ServerActionException e) {
			e.printStackTrace();
		}
        // From here on every check has passed, so the remaining fields are copied into the VO.
        vo.setQuantity(qty);
        // Issued quantity comes from a read-only field, so it carries the value setUIData loaded.
        vo.setIssueQuantity(new BigDecimal(txtQtyIssued.getText().replaceAll(",","")));
        vo.setSerial(txtSerialNumber.getText());
        vo.setLot(txtLotNumber.getText());
        vo.setCost(new BigDecimal(txtCost.getText().replaceAll(",","")));
        // Scrap is parsed whether or not it is shown; when hidden, it still holds the number
        // setUIData loaded.
        vo.setScrapQty(new BigDecimal(txtScrapQty.getText().replaceAll(",","")));
        // For example, " a 1" is stored as "A1".
        vo.setRevision(txtRev.getText().toUpperCase().replace(" ", ""));
        return true;
    }

    /**
     * Builds the single "General" tab and the button pane, then wires the OK button. The work
     * order number and item fields are read-only, and so is the issued-quantity field further
     * down.
     */
    private void init() {
        this.setLocale(Locale.getDefault());
        this.setLayout(layout);

        txtItemNumber.setEditable(false);

        txtWOItemNumber.setPreferredSize(new Dimension(60, 22));
        txtWOItemNumber.setEditable(false);
        jPanel10.setLayout(borderLayout8);
        borderLayout8.setHgap(10);
        gridLayout2.setHgap(10);
        borderLayout7.setHgap(10);
        jLabel9.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.WOItem"));
        borderLayout1.setHgap(10);
        mainPane.setLayout(mainPaneLayout);
        jPanel7.setLayout(borderLayout3);
        jPanel1.setLayout(borderLayout1);
        jPanel6.setLayout(gridLayout1);
        jLabel6.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.IssuedAvgCostPerUnit"));
        jLabel5.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.Traceable"));
        jLabel4.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.QtyIssued"));
        jLabel8.setText(WorkOrderUtil.getString("JobProcessSheetPrintGenerator.Item_Comments"));
        jLabel12.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.Serial"));
        jPanel4.setLayout(gridLayout2);
        jLabel1.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.WO"));
        jLabel3.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.Quantity"));
        jLabel13.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.Lot"));
        jPanel3.setLayout(borderLayout5);
        gridLayout1.setHgap(10);
        jLabel2.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.Part"));
        borderLayout4.setHgap(10);
        txtWONumber.setEditable(false);
        jPanel2.setLayout(borderLayout6);
        jPanel5.setLayout(borderLayout2);
        jPanel8.setLayout(borderLayout4);
        borderLayout2.setHgap(0);
        jLabel11.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.Onhand"));
        borderLayout3.setHgap(10);
        borderLayout3.setVgap(0);
        borderLayout5.setHgap(10);
        borderLayout6.setHgap(10);
        jPanel9.setLayout(borderLayout7);
        jLabel10.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.Item"));
        // Empty borders only add padding around the tab pane and the main form.
        jTabbedPane1.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
        mainPane.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
        txtOnhand.setPreferredSize(new Dimension(80,22));

        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(jTabbedPane1, BorderLayout.CENTER);
        // The form is added to mainPane one row at a time, each label followed by its field or a
        // composite panel of fields.
        jTabbedPane1.add(mainPane, WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.General"));
        mainPane.add(jLabel1, null);
        mainPane.add(jPanel1, null);
        // The work order number shares a row with a browser button on its east side.
        jPanel5.add(txtWONumber, BorderLayout.CENTER);
        jPanel5.add(btnWODetail, BorderLayout.EAST);

        // The work-order-item and item-number sub-panels sit side by side in jPanel6, to the right
        // of the work order number.
        jPanel1.add(jPanel6, BorderLayout.EAST);
        jPanel1.add(jPanel5, BorderLayout.CENTER);

        jPanel7.add(jLabel9, BorderLayout.WEST);
        jPanel7.add(txtWOItemNumber, BorderLayout.CENTER);

        jPanel6.add(jPanel7, null);

        jPanel6.add(jPanel8, null);
        jPanel8.add(jLabel10, BorderLayout.WEST);
        jPanel8.add(txtItemNumber, BorderLayout.CENTER);
        mainPane.add(jLabel2, null);
        // The revision field sits to the right of the part selector on the same form row.
        JPanel partAndRevPane = new JPanel(new BorderLayout());
        JPanel revPane = new JPanel(new BorderLayout());
        revPane.add(new JLabel(WorkOrderUtil.getString("SetupWorkOrderItemUI.Rev")),BorderLayout.WEST);
        revPane.add(txtRev,BorderLayout.CENTER);
       
        partAndRevPane.add(partPane, BorderLayout.CENTER);
        partAndRevPane.add(revPane, BorderLayout.EAST);
        mainPane.add(partAndRevPane, null);
        mainPane.add(jLabel3, null);
        mainPane.add(txtQty, null);
        
        mainPane.add(lbScrapQty, null);
        mainPane.add(txtScrapQty, null);
        
        mainPane.add(jLabel4, null);
        // The issued quantity and the on-hand browser pane share one row, with on-hand on the east
        // side.
        mainPane.add(jPanel3, null);
        jPanel3.add(txtQtyIssued, BorderLayout.CENTER);
        txtQtyIssued.setEditable(false);
        jPanel3.add(jPanel2, BorderLayout.EAST);
        jPanel2.add(jLabel11, BorderLayout.WEST);
        jPanel2.add(txtOnhand, BorderLayout.CENTER);
        mainPane.add(jLabel5, null);
        // Serial and lot fields are placed side by side in jPanel4's grid.
        mainPane.add(jPanel4, null);
        jPanel9.add(jLabel12, BorderLayout.WEST);
        jPanel9.add(txtSerialNumber, BorderLayout.CENTER);
        jPanel4.add(jPanel9, null);

        jPanel4.add(jPanel10, null);
        jPanel10.add(jLabel13, BorderLayout.WEST);
        jPanel10.add(txtLotNumber, BorderLayout.CENTER);
        mainPane.add(jLabel6, null);
        // The issued cost field gets its own permission panel created here, with the same
        // permission name as the average and standard cost panels.
        mainPane.add(new PermissionPanel("VIEW_INVENTORY_COST",txtCost),null);
        mainPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.AvgCost")),null);
        mainPane.add(avgCostPerPane,null);
        mainPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.StdCost")),null);
        mainPane.add(stdCostPerPane,null);
        mainPane.add(jLabel8, null);
        // Comments are edited in a scrollable text area.
        JScrollPane scrollPane = new JScrollPane(txtComments);
        mainPane.add(scrollPane, null);
        
        // The listener only delegates to doOKAction, which decides whether the dialog closes.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doOKAction();
            }});
    }

    /**
     * If validation fails, the dialog stays open with the user's entries. If the server update
     * throws ServerActionException, the exception is shown and the dialog also stays open, so the
     * user can retry.
     */
    private void doOKAction() {
        if (!setVOProperties(issue.getIssueVo())) {
            return;
        }

        try {
        	// The same VO instance that setVOProperties modified is sent to the server.
        	WorkOrderServerActionManager.getInstance()
            .updateWorkOrderItemIssue(issue.getIssueVo());

            WorkOrderItemPK pk = new WorkOrderItemPK();
            pk.setWorkOrderItemNumber(issue.getItemIssuePk().getWorkOrderItemNumber());
            pk.setWorkOrderNumber(issue.getItemIssuePk().getWorkOrderNumber());

            // The parent is refreshed only after the server update returns, then its
            // lastEditItemNumber is reset to 0, and only then is this dialog disposed.
            ui.refresh();

            ui.lastEditItemNumber = 0;

            dispose();
        }
        catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

}
