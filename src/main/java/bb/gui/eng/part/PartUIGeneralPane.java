/*
 * Builds the read-only general-information panel of a part detail window. It places labels and
 * display fields in an eight-column table to the right of a part picture, and wires buttons that
 * act on the part held by the owning PartUI. Each button handler reads the part key from partUI.vo
 * or from the displayed fields. It then calls a server action manager or opens another tab.
 * Afterwards it either calls partUI.refresh() to reload the window, or disposes the PartUI before
 * an editor tab opens. Two company settings, read once in init(), decide what fills table row 7
 * and which rows hold the description and comment.
 */
package bb.gui.eng.part;

import bb.common.BB2Picture;
import bb.common.BillPK;
import bb.common.CatalogVO;
import bb.common.PartMaterialVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.company.BuyerCodeActionManager;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.bom.BomActionManager;
import bb.gui.eng.material.MaterialActionManager;
import bb.gui.eng.multicom.organization.PartOrganizationPane;
import bb.gui.eng.multicom.securitylevel.PartSecurityLevelPane;
import bb.gui.eng.trace.TraceActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.so.CatalogDetailUI;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UnderlineBorder;
import bb.gui.swing.browserpane.RevisionBrowserPane;
import bb.gui.swing.browserpane.WIBrowserPane;
import bb.gui.swing.picker.PickerUI;
import bb.gui.swing.picker.SecurityLevelTarget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Panel whose display fields have package access. Layout and listeners are set up once in the
 * constructor through init().
 */
public class PartUIGeneralPane extends JPanel
{
    /**
     * Owning detail window. Handlers read its vo for the current part and call refresh() or
     * dispose() on it after server changes. No handler checks it for null.
     */
    PartUI partUI = null;
    
    /**
     * Stores the owner, then lays out and wires the panel, then adjusts two fields that init()
     * created.
     */
    public PartUIGeneralPane(PartUI ui)
    {
        partUI = ui;

        init();
        // A fresh JLabel is created only to read the default label background, so the non-editable
        // description pane blends in with the labels around it.
        txtPartDescription.setBackground(new JLabel().getBackground());
        ClientUtil.setHighlightComponent(txtPartNumber);
    }

    BorderLayout layout = new BorderLayout();

    /**
     * The picture component receives this pane as its argument. It is placed in the WEST region by
     * init().
     */
    PartPicture lbPicture = new PartPicture(this);
    JPanel picturePane = new JPanel();

    JPanel mainPane = new JPanel();
    /**
     * Its button toggles the part's saleable flag through clickSaleableButton(), after a
     * confirmation.
     */
    BrowserPane saleablePane = new BrowserPane(IconStore.UPDATE_ICON);
    JLabel lbSaleable = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Saleable"));

    JLabel lbModel = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Model"));

    JLabel lbHasBOM = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Has_BOM"));
    JPanel detectionStandardPane = new JPanel();
    JLabel lbTracable = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.PartTracable"));
    /**
     * Shows the work-instruction state in column 7, row 2. It has no listener attached here.
     */
    WIBrowserPane wiDetailPane = new WIBrowserPane();
    JPanel bomPane = new JPanel();
    JLabel lbType = new JLabel();
    JLabel lbPartNumber = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.PartNumber"));
    JButton btnDwgDetail = new BrowserButton();
    BorderLayout borderLayout20 = new BorderLayout();
    BorderLayout layout6 = new BorderLayout();
    JLabel lbRevision = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Revision"));
    JLabel lbCatalog = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Catalog"));
    JTextField txtCatalog = new DisplayTextField();
    BrowserButton btnCatalog = new BrowserButton();

    // -2.0 = preferred size, -1.0 = fill remaining space
    double rows[] = { -2.0, -2.0, -2.0, -2.0,
            -2.0, -2.0, -2.0, -2.0,
            -2.0, -2.0, -2.0 };

    /**
     * Four label/value pairs per row: even-indexed columns (0, 2, 4, 6) hold labels at preferred
     * width, and odd-indexed columns (1, 3, 5, 7) hold values that share the leftover width.
     * Constraint strings such as "1,0,3,0" span from column 1 to column 3 within row 0.
     */
    double columns[] = { -2.0, -1.0, -2.0, -1.0,
            -2.0, -1.0, -2.0, -1.0 };

    TableLayoutEx tablePaneLayout = new TableLayoutEx(columns, rows, 5, 0);
    /**
     * Every row of the general table is added to this panel, and init() places it at the top of
     * mainPane.
     */
    JPanel tablePane = new JPanel(tablePaneLayout);

    BorderLayout borderLayout7 = new BorderLayout();
    JButton btnHoldDetail = new BrowserButton();
    BooleanTextField txtBom = new BooleanTextField();
    RevisionBrowserPane txtRevision = new RevisionBrowserPane();
    BooleanTextField txtHold = new BooleanTextField();
    JButton btnBomDetail = new BrowserButton();

    JLabel lbHasWI = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Has_WI"));
    JTextField txtUnit = new DisplayTextField();
    JLabel lbRevisionDate = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Revision_Date"));
    JPanel jPanel18 = new JPanel();
    JTextField txtType = new DisplayTextField();

    JPanel holdPane = new JPanel();
    JLabel lbUnit = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Unit"));
    JTextField txtRevisionDate = new DisplayTextField();
    JLabel lbHold = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Hold"));
    DisplayTextField txtPartNumber = new DisplayTextField();

    BrowserButton btnDeletePart = new BrowserButton(IconStore.DELETE_ICON);
    BooleanTextField txtDwg = new BooleanTextField();
    BooleanTextField txtTraceable = new BooleanTextField();
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel drawingPane = new JPanel();
    BorderLayout layout9 = new BorderLayout();
    JLabel lbHasDrawing = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Has_Drawing"));
    BorderLayout mainPaneLayout = new BorderLayout();
    JLabel lbEngDescription = new JLabel();
    JLabel lbComment = new JLabel();

    /**
     * The description pane's document is built on this StyleContext, so styles added here can be
     * applied to its text.
     */
    StyleContext styles = new StyleContext();
    DefaultStyledDocument doc = new DefaultStyledDocument(styles);
    /**
     * Two unnamed styles with no parent. init() gives s a red foreground, while s0 keeps the
     * defaults.
     */
    Style s0 = styles.addStyle(null, null);
    Style s = styles.addStyle(null, null);

    /**
     * Shows the part description through the styled document above, so parts of the text can carry
     * the red style s.
     */
    JTextPane txtPartDescription = new JTextPane(doc);
    /**
     * Comment text; init() turns on line wrap and puts it inside commentScroll so long comments
     * scroll instead of widening the table.
     */
    JTextAreaLabel txtComment = new JTextAreaLabel();
    JScrollPane commentScroll = new JScrollPane();
    JLabel lbMakeBuy = new JLabel(EngineeringUtil.getString("UWPartGeneralPane.Make_Buy_X"));
    JTextField txtMakeBuy = new bb.gui.swing.DisplayTextField();
    JLabel lbOwner = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Owner"));
    JTextField txtOwner = new bb.gui.swing.DisplayTextField();
    JTextField txtModel = new bb.gui.swing.DisplayTextField();
    JLabel lbHasPicture = new JLabel();
    JPanel hasPicturePane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    BooleanTextField txtHasPicture = new BooleanTextField();
    BrowserButton btnHasPicture = new BrowserButton();
    JLabel lbWeight = new JLabel();
    JTextField txtWeight = new DisplayTextField();
    BorderLayout borderLayout9 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    GridLayout gridLayout3 = new GridLayout();
    JButton btnBomNew = new BrowserButton();
    JPanel jPanel3 = new JPanel();
    JButton btnDetectionStandardDetail = new BrowserButton();
    JButton btnNewDetectionStandard = new BrowserButton();
    JLabel lbHasMaterial = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Has_Material"));
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout10 = new BorderLayout();
    BooleanTextField txtMaterial = new BooleanTextField();
    JPanel jPanel5 = new JPanel();
    JButton btnMaterialDetail = new BrowserButton();
    JButton btnNewMaterial = new BrowserButton(IconStore.NEW_ICON);
    
    JButton btnDeleteMaterial = new BrowserButton(IconStore.DELETE_ICON);
    JButton btnDeleteDetectionStandard = new BrowserButton(IconStore.DELETE_ICON);
    
    JTextField txtBuyerCode = new DisplayTextField();
    JButton btnBuyerCodeDetail = new BrowserButton();
    JLabel lbVolume = new JLabel();
    JTextField txtVolume = new DisplayTextField();
    /**
     * Its button flips the sales-drawing flag through clickSalesDrawingButton(), after a
     * confirmation.
     */
    BrowserPane salesDrawingPane = new BrowserPane(IconStore.UPDATE_ICON);
    JLabel lbProductCode = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.ProductCode"));
    JTextField txtProductCode = new DisplayTextField();
    JLabel lbCommodityCode = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Commodity_Code"));
    JTextField txtCommodityCode = new DisplayTextField();
    JLabel lbBuyerCode = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Buyer_Code"));
    JPanel buyerCodePane = new JPanel(new BorderLayout());
    JLabel lbSecurityLevel = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.SecurityLevel"));
    JLabel lbOrganizationLevel = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.EngGroup"));
    /**
     * Shows the part's security level. Its button opens a picker that writes the level together
     * with the current organization text.
     */
    PartSecurityLevelPane txtSecurityLevel = new PartSecurityLevelPane();
    /**
     * Shows the part's engineering group. Its button opens a group picker that writes the group
     * together with the current security level text.
     */
    PartOrganizationPane txtOrganization = new PartOrganizationPane();
    BooleanTextField txtDetectionStandard=new BooleanTextField();

    JLabel lbPOUnit = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.POUnit"));
    JTextField txtPOUnit = new DisplayTextField();
    JLabel lbPOUnitRate = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.POUnitRate"));
    JTextField txtPOUnitRate = new DisplayTextField();
    
    DisplayTextField txtCountryOrign = new DisplayTextField();
    
    BooleanTextField txtRecoil = new BooleanTextField();
    DisplayTextField txtQualityInspectionType = new DisplayTextField();

    JTextField txtBackflushMaterialIssueWay = new DisplayTextField();
    JLabel lbBackflushMaterialIssueWay = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.BackblushMaterialIssueWay"));
    
    DisplayTextField txtHSCode = new DisplayTextField();
    JLabel lbHSCode = new JLabel(EngineeringUtil.getString("PartGeneralPane.HSCode"));
    
    /**
     * Sets texts and layouts, places every field in the table, then attaches one listener per
     * button. The org/level and recoil settings are read here, so a settings change has no effect
     * on a pane that is already built.
     */
    private void init()
    {
        saleablePane.getButton().setToolTipText(
                EngineeringUtil.getString("PartUIGeneralPane.Clickthistochangesaleablestatus")); // Saleable
        salesDrawingPane.getButton().setToolTipText(
                EngineeringUtil.getString("PartUIGeneralPane.Clickthistochangesalesdrawingstatus")); // Sales drawing
        lbComment.setText(EngineeringUtil.getString("PartUIGeneralPane.Comment"));
        // Only s is made red. The description document can use it to highlight text.
        StyleConstants.setForeground(s, Color.RED);

        txtPartDescription.setBorder(UnderlineBorder.INSTANCE);
        // The description is display-only; the pane is a JTextPane only so that styled text can be
        // shown.
        txtPartDescription.setEditable(false);

        txtComment.setBorder(UnderlineBorder.INSTANCE);
        // Comment text is always drawn in red.
        txtComment.setForeground(Color.red);

        btnBomNew.setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.Click_to_make_BOM")); // Click to make BOM

        this.setLayout(layout);
        picturePane.setLayout(new BorderLayout());
        lbWeight.setText(EngineeringUtil.getString("PartUIGeneralPane.Weight")); // Weight
        lbHasPicture.setText(EngineeringUtil.getString("PartUIGeneralPane.Has_Picture")); // Has Picture
        lbVolume.setText(EngineeringUtil.getString("PartUIGeneralPane.Volume")); // Volume
        bomPane.setLayout(borderLayout6);
        lbType.setText(EngineeringUtil.getString("PartUIGeneralPane.PartType")); // Part Type
        lbHasWI.setRequestFocusEnabled(true);
        jPanel18.setLayout(layout6);
        holdPane.setLayout(borderLayout20);
        drawingPane.setLayout(borderLayout7);
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setHgap(0);
        mainPaneLayout.setVgap(3);
        lbEngDescription.setText(EngineeringUtil.getString("PartUIGeneralPane.Part_Description")); // Part Description
        this.setBorder(ClientUtil.createTitleBorder(
                EngineeringUtil.getString("PartUIGeneralPane.GeneralInformation"), new Insets(0, 3, 0, 3))); // General
        // Information
        hasPicturePane.setLayout(borderLayout2);
        jPanel1.setLayout(gridLayout3);
        // GridLayout keeps its default row count of one, and a nonzero row count takes precedence
        // over the column count. So the BOM detail and new-BOM buttons sit side by side in two
        // columns.
        gridLayout3.setColumns(1);
        btnBomNew.setIcon(IconStore.NEW_ICON);
        // Zero gaps pack the detection-standard buttons tightly next to the flag field.
        jPanel3.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        btnNewDetectionStandard.setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.Click_to_make_detection_standard")); // Click
        // to
        // make
        // detection
        // standard
        jPanel4.setLayout(borderLayout10);
        // The material flag field is cleared and locked at build time.
        txtMaterial.setEditable(false);
        txtMaterial.setText("");
        jPanel5.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        btnMaterialDetail.setText("");
        btnNewMaterial.setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.Click_for_new_material")); // Click for new material
        
        // Horizontal gap between the picture on the west and the table in the centre.
        layout.setHgap(10);

        // NORTH keeps the table at its preferred height, leaving any extra vertical space in
        // mainPane empty below it.
        mainPane.add(tablePane, BorderLayout.NORTH);

        // The part number and the delete/undelete button share a sub-panel that spans columns 1 to
        // 3 of row 0.
        JPanel partPane = new JPanel(new BorderLayout());
        partPane.add(this.txtPartNumber);
        btnDeletePart.setText("");
        partPane.add(btnDeletePart, BorderLayout.EAST);

        // Rows 0 to 6 are fixed. Columns 0–1 hold identity and measurement fields, columns 2–3
        // hold codes, columns 4–5 hold sales and status flags, and columns 6–7 hold BOM, owner,
        // work instruction, picture, material and detection standard.
        tablePane.add(lbPartNumber, "0,0");
        tablePane.add(partPane, "1,0,3,0");

        tablePane.add(lbType, "0,1");
        tablePane.add(txtType, "1,1");

        tablePane.add(lbRevision, "0,2");
        tablePane.add(txtRevision, "1,2");
        
        tablePane.add(lbRevisionDate, "0,3");
        tablePane.add(txtRevisionDate, "1,3");

        tablePane.add(lbWeight, "0,4");
        tablePane.add(txtWeight, "1,4");

        tablePane.add(lbVolume, "2,1");
        tablePane.add(txtVolume, "3,1");

        tablePane.add(lbMakeBuy, "0,5");
        tablePane.add(txtMakeBuy, "1,5");

        tablePane.add(lbModel, "2,5");
        tablePane.add(txtModel, "3,5");

        tablePane.add(lbHasDrawing, "4,5");
        tablePane.add(drawingPane, "5,5");

        tablePane.add(lbUnit, "0,6");
        tablePane.add(txtUnit, "1,6");

        tablePane.add(lbPOUnit, "2,6");
        tablePane.add(txtPOUnit, "3,6");

        // The country-of-origin label is created inline because no field holds it.
        tablePane.add(new JLabel(EngineeringUtil.getString("PartVO.CountryOrigin")), "4, 6");
        tablePane.add(txtCountryOrign, "5, 6");

        tablePane.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.QualityInspectionType")), "6,6");
        tablePane.add(txtQualityInspectionType, "7,6");

        tablePane.add(lbCatalog, "4,2");
        // The catalog code and its lookup button share a sub-panel in column 5, row 2.
        JPanel catalogPane = new JPanel(new BorderLayout());
        catalogPane.add(txtCatalog);
        catalogPane.add(btnCatalog, BorderLayout.EAST);
        tablePane.add(catalogPane, "5,2");

        tablePane.add(lbProductCode, "2,2");
        tablePane.add(txtProductCode, "3,2");

        tablePane.add(lbCommodityCode, "2,3");
        tablePane.add(txtCommodityCode, "3,3");

        tablePane.add(lbBuyerCode, "2,4");
        // The buyer-code sub-panel is placed in the table before being filled; Swing allows
        // children to be added to a container that is already in a layout.
        tablePane.add(buyerCodePane, "3,4");
        buyerCodePane.add(txtBuyerCode, BorderLayout.CENTER);
        buyerCodePane.add(btnBuyerCodeDetail, BorderLayout.EAST);

        tablePane.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.SalesDWG")), "4,0");
        tablePane.add(salesDrawingPane, "5,0");

        tablePane.add(lbSaleable, "4,1");
        tablePane.add(saleablePane, "5,1");

        tablePane.add(lbTracable, "4,3");
        tablePane.add(txtTraceable, "5,3");

        tablePane.add(lbHold, "4,4");
        tablePane.add(holdPane, "5,4");

        // Detail, new and delete buttons for the detection standard, packed by jPanel3's
        // FlowLayout.
        jPanel3.add(btnDetectionStandardDetail, null);
        jPanel3.add(btnNewDetectionStandard, null);
        jPanel3.add(btnDeleteDetectionStandard, null);
        btnDeleteDetectionStandard.setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.DeleteTraceabl"));

        btnNewDetectionStandard.setIcon(IconStore.NEW_ICON);

        tablePane.add(this.lbHasBOM, "6,0");
        tablePane.add(bomPane, "7,0");
        bomPane.add(txtBom, BorderLayout.CENTER);
        bomPane.add(jPanel1, BorderLayout.EAST);
        jPanel1.add(btnBomDetail, null);
        jPanel1.add(btnBomNew, null);

        tablePane.add(lbOwner, "6,1");
        tablePane.add(txtOwner, "7,1");

        drawingPane.add(txtDwg, BorderLayout.CENTER);
        drawingPane.add(btnDwgDetail, BorderLayout.EAST);

        tablePane.add(lbHasWI, "6,2");
        tablePane.add(wiDetailPane, "7,2");
        tablePane.add(lbHasPicture, "6,3");
        tablePane.add(hasPicturePane, "7,3");
        hasPicturePane.add(txtHasPicture, BorderLayout.CENTER);
        hasPicturePane.add(btnHasPicture, BorderLayout.EAST);
        tablePane.add(lbHasMaterial, "6,4");
        tablePane.add(jPanel4, "7,4");
        
        tablePane.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.DetectionStandard")), "6,5");
        tablePane.add(detectionStandardPane, "7,5");
        detectionStandardPane.setLayout(layout9);
        detectionStandardPane.add(txtDetectionStandard, BorderLayout.CENTER);
        detectionStandardPane.add(jPanel3, BorderLayout.EAST);

        // Row 7 holds security level and organization in columns 0–3 when that setting is on.
        // Recoil and backflush then take columns 4–7 if recoil is also used. Passing this pane
        // lets the setting be looked up for the component's context.
        if (CompanySettingsUtil.isShowOrgAndLevelForPart(this))
        {
            tablePane.add(lbSecurityLevel, "0, 7");
            tablePane.add(txtSecurityLevel, "1, 7");
            tablePane.add(lbOrganizationLevel, "2,7");
            tablePane.add(txtOrganization, "3,7");
            if(CompanySettingsUtil.isUseRecoilConsumable()){
                tablePane.add(new JLabel(EngineeringUtil.getString("PartGeneralPane.Recoil")), "4,7");
                tablePane.add(txtRecoil,"5,7");
                tablePane.add(lbBackflushMaterialIssueWay, "6,7");
                tablePane.add(txtBackflushMaterialIssueWay, "7,7");
            }
            // Opens the security level picker and reads its selection once setVisible returns. A
            // null selection cancels. The part key comes from the displayed part number and type
            // text, not from partUI.vo. The current organization text is sent unchanged with the
            // new level, because the server call always updates both values together.
            txtSecurityLevel.getButton().addActionListener(new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    PickerUI pick = new PickerUI(ClientUtil.getWindowForComponent(PartUIGeneralPane.this), new SecurityLevelTarget());
                    pick.setVisible(true);
                    Object obj = pick.getSelectedObject();
                    if (obj == null)
                        return;

                    String secutityLevel = obj.toString();

                    try
                    {
                        EngServerActionManager.getInstance().updatePartEngGroupAndLevel(
                                new PartPK(txtPartNumber.getText(), txtType.getText()), txtOrganization.getText(), secutityLevel);
                        // Reloads the owner so the new level and group show in this pane.
                        partUI.refresh();
                    }
                    catch (ServerActionException ex)
                    {
                        ClientUtil.showException(ex);
                    }
                }
            });
            // Mirror of the security level handler. It sends the picked group with the currently
            // shown security level, and a null pick cancels.
            txtOrganization.getButton().addActionListener(new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    String organization = EngineeringUtil.pickEngGroup(PartUIGeneralPane.this);

                    if (organization == null)
                        return;

                    try
                    {
                        EngServerActionManager.getInstance().updatePartEngGroupAndLevel(
                                new PartPK(txtPartNumber.getText(), txtType.getText()), organization, txtSecurityLevel.getText());
                        partUI.refresh();
                    }
                    catch (ServerActionException ex)
                    {
                        ClientUtil.showException(ex);
                    }
                }
            });

        }
        else if(CompanySettingsUtil.isUseRecoilConsumable()){
            tablePane.add(new JLabel(EngineeringUtil.getString("PartGeneralPane.Recoil")), "0,7");
            tablePane.add(txtRecoil,"1,7");
            tablePane.add(lbBackflushMaterialIssueWay, "2,7");
            tablePane.add(txtBackflushMaterialIssueWay, "3,7");
        }

        txtComment.setLineWrap(true);
        // The comment area is added to the scroll pane's viewport so it scrolls inside the table
        // cell.
        commentScroll.getViewport().add(txtComment);
        // When row 7 is taken by org/level or recoil fields, the description goes in row 9 and the
        // comment in row 10. Otherwise the description uses row 7, and the comment uses row 9.
        if (CompanySettingsUtil.isShowOrgAndLevelForPart(this) || CompanySettingsUtil.isUseRecoilConsumable()){
            tablePane.add(lbEngDescription, "0,9,l,t");
            tablePane.add(this.txtPartDescription, "1,9,7,9");
            tablePane.add(lbComment, "0,10,l,t");
            tablePane.add(commentScroll, "1,10,7,10");
        }
        else
        {
            tablePane.add(lbEngDescription, "0,7");
            tablePane.add(txtPartDescription, "1,7,7,7");
            tablePane.add(lbComment, "0,9,l,t");
            tablePane.add(commentScroll, "1,9,7,9");
        }
        
        // Container.add first removes a component already held by the same parent, so these last
        // calls decide the final cells. The description ends in row 9 and the comment in row 10
        // whichever branch ran above.
        tablePane.add(lbEngDescription, "0,9,l,t");
        tablePane.add(txtPartDescription, "1,9,7,9");
        tablePane.add(lbComment, "0,10,l,t");
        tablePane.add(commentScroll, "1,10,7,10");
        
        jPanel4.add(txtMaterial, BorderLayout.CENTER);
        jPanel4.add(jPanel5, BorderLayout.EAST);
        jPanel5.add(btnMaterialDetail, null);
        jPanel5.add(btnNewMaterial, null);
        jPanel5.add(btnDeleteMaterial, null);
        holdPane.add(txtHold, BorderLayout.CENTER);

        holdPane.add(btnHoldDetail, BorderLayout.EAST);

        // Picture on the left, table in the centre of this pane's BorderLayout.
        this.add(picturePane, BorderLayout.WEST);
        this.add(mainPane, BorderLayout.CENTER);

        picturePane.add(this.lbPicture, BorderLayout.CENTER);

        // Looks up the catalog by the code shown in txtCatalog. A null result shows a no-data
        // message. Otherwise the catalog opens in a new tab of the main window.
        btnCatalog.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                CatalogVO vo = new CatalogVO();

                try
                {
                    vo = SalesServerActionManager.getInstance().getCatalog(txtCatalog.getText());
                }
                catch (ServerActionException ex)
                {
                    ClientUtil.showException(ex);
                }
                // A null catalog means no catalog matched the code, so the user sees the no-data
                // message and no tab opens.
                if (vo == null)
                {
                    String msg = AccountingUtil.getString("APCashierHomePageCheckLookupPane.NoData"); // No
                    // data
                    CommonUI.showMessage(PartUIGeneralPane.this, msg);
                    return;
                }

                CatalogDetailUI ui = new CatalogDetailUI();
                ui.setVO(vo);
                ui.setTitle(SalesUtil.getString("CatalogHomePageLookupPane.Catalog"));
                AbstractMainUI.getInstance().showTab(ui);
            }
        });
        btnBomDetail.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                btnBomDetail_actionPerformed(e);
            }
        });

        btnBomNew.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                makeBomAction(e);
            }
        });
        
        btnDetectionStandardDetail.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                btnDetectionStandardDetail_actionPerformed(e);
            }
        });

        btnNewDetectionStandard.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                makeDetectionStandardAction(e);
            }
        });

        btnMaterialDetail.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Opens the material view for the loaded part's key.
                MaterialActionManager.showMaterial(partUI, partUI.vo.getPk());
            }
        });

        // Removes the part's detection-standard (traceable) record after a YES answer. Any other
        // answer, including closing the dialog, returns without a server call.
        btnDeleteDetectionStandard.addActionListener(new ActionListener()
        {
            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                int result = CommonUI.showWarningConfirm(PartUIGeneralPane.this, EngineeringUtil.getString("PartUIGeneralPane.DeleteDetectionStandard"), JOptionPane.YES_NO_OPTION); //delete Detection Standard (Traceable Information)?
                if(result != JOptionPane.YES_OPTION)return;
                
                try
                {
                    EngServerActionManager.getInstance().deletePartTraceable(partUI.vo.getPk());
                    // Refresh runs only when the delete succeeded; a failure shows the exception
                    // over the owning window instead.
                    partUI.refresh();
                }
                catch (ServerActionException ex)
                {
                    ClientUtil.showException(partUI, ex);
                }
            }
        });
        
        // Same confirm–delete–refresh sequence as the detection standard, applied to the part's
        // material record.
        btnDeleteMaterial.addActionListener(new ActionListener()
        {
            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                int result = CommonUI.showWarningConfirm(PartUIGeneralPane.this, EngineeringUtil.getString("PartUIGeneralPane.DeleteMaterail"), JOptionPane.YES_NO_OPTION); //"delete Part Material?"
                if(result != JOptionPane.YES_OPTION)return;
                
                try
                {
                    EngServerActionManager.getInstance().deletePartMaterial(partUI.vo.getPk());
                    partUI.refresh();
                }
                catch (ServerActionException ex)
                {
                    ClientUtil.showException(partUI, ex);
                }
            }
        });

        // After a YES answer, the part window is disposed before the server creates the material,
        // and then the material's update UI opens as a tab. If the server call fails, the error is
        // shown, and the part window stays closed.
        btnNewMaterial.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                int result = CommonUI.showWarningConfirm(PartUIGeneralPane.this,
                        EngineeringUtil.getString("PartUIGeneralPane.AreyousuretoMakeMaterial"), JOptionPane.YES_NO_OPTION); // Are
                // you
                // sure
                // to
                // make
                // Material?
                if (result != JOptionPane.YES_OPTION)
                    return;

                partUI.dispose();

                try
                {
                    // The returned material's key feeds the update UI, so the editor opens on the
                    // record just created.
                    PartMaterialVO material = EngServerActionManager.getInstance().addPartMaterial(partUI.vo.getPk());

                    ClientUI ui = MaterialActionManager.createUpdateUI(PartUIGeneralPane.this, material.getPk());
                    AbstractMainUI.getInstance().showTab(ui);
                }
                catch (ServerActionException se)
                {
                    ClientUtil.showException(se);
                }
            }
        });
        
        btnDwgDetail.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                btnDwgDetail_actionPerformed(e);
            }
        });
        // The hold detail button opens the part revision view through
        // btnRevisionDetail_actionPerformed.
        btnHoldDetail.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                btnRevisionDetail_actionPerformed(e);
            }
        });

        btnHasPicture.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                showPartPictureUI();
            }
        });

        btnBuyerCodeDetail.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                // The buyer code is taken from partUI.vo, not from txtBuyerCode.
                BuyerCodeActionManager.showBuyer(partUI, partUI.vo.getBuyerCode());
            }
        });
        
        salesDrawingPane.addActionListener(new ActionListener()
        {
            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // The handler only forwards to the method below, which asks for confirmation
                // first.
                clickSalesDrawingButton();
            }
        });
        
        saleablePane.addActionListener(new ActionListener()
        {
            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                clickSaleableButton();
            }
        });
        
        btnDeletePart.addActionListener(new ActionListener()
        {
            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // The handler only forwards; delete_part() chooses delete or undelete from the
                // part's current state.
                delete_part();
            }
        });
    }

    /**
     * Returns quietly when no part is loaded or its bill is empty. Otherwise the BOM key is built
     * from the part number and part type, so a BOM is looked up by the same pair that identifies
     * the part.
     */
    void btnBomDetail_actionPerformed(ActionEvent e)
    {
        PartVO vo = partUI.vo;
        if (vo == null || vo.getBill().equalsIgnoreCase(""))
            return;

        BomActionManager.showBomDetail(this, new BillPK(vo.getPk().getPartNumber(), vo.getPk().getPartType()));
    }

    /**
     * Opens the revision view for the loaded part.
     */
    void btnRevisionDetail_actionPerformed(ActionEvent e)
    {
        PartActionManager.showPartRevision(partUI.vo.getPk());
    }

    /**
     * Opens the drawing view for the loaded part.
     */
    void btnDwgDetail_actionPerformed(ActionEvent e)
    {
        PartActionManager.showPartDrawing(partUI.vo.getPk());
    }
    
    /**
     * Opens the traceable (detection standard) view with this pane passed as the parent.
     */
    void btnDetectionStandardDetail_actionPerformed(ActionEvent e)
    {
        PartActionManager.showPartTraceable(this, partUI.vo.getPk());
    }

    /**
     * After a YES answer, disposes the part window and opens the BOM editor as a tab, keyed by the
     * part's number and type. The part key is read after dispose(), from the vo field still held
     * by partUI.
     */
    void makeBomAction(ActionEvent e)
    {
        int result = CommonUI.showWarningConfirm(this,
                EngineeringUtil.getString("PartUIGeneralPane.AreyousuretoMakeBOM"), JOptionPane.YES_NO_OPTION);
        if (result != JOptionPane.YES_OPTION)
            return;

        partUI.dispose();

        BillPK billPk = new BillPK(partUI.vo.getPk().getPartNumber(), partUI.vo.getPk().getPartType());

        ClientUI ui = BomActionManager.createUpdateUI(this, billPk, true);
        AbstractMainUI.getInstance().showTab(ui);
    }
    
    /**
     * Same order as makeBomAction: confirm, dispose the part window, then open the trace editor
     * for the part's key in a new tab.
     */
    void makeDetectionStandardAction(ActionEvent e)
    {
        int result = CommonUI.showWarningConfirm(this, EngineeringUtil.getString("PartUIGeneralPane.AreyousuretoMakeTraceable"), JOptionPane.YES_NO_OPTION);
        if (result != JOptionPane.YES_OPTION)
            return;

        partUI.dispose();

        ClientUI ui =TraceActionManager.createUpdateUI(partUI, partUI.vo.getPk(), true);
        AbstractMainUI.getInstance().showTab(ui);
    }
    
    /**
     * Loads every picture of the loaded part through AbstractDetailThread. queryFromServer
     * performs the download, and actionPerformed receives its result and shows either a no-data
     * message or a PartPictureUI. When no part is loaded, a message is shown and nothing is
     * queried.
     */
    void showPartPictureUI()
    {
        if (partUI.vo != null)
        {
            new AbstractDetailThread(partUI)
            {
    
                @Override
                public Object queryFromServer() throws ServerActionException
                {
                    // The server is given an agent built from the part key rather than the key
                    // itself.
                    return EngServerActionManager.getInstance().downloadAllPartPictureByPk(
                            PartActionManager.createAgent(partUI.vo.getPk()));
                }
    
                @Override
                public void actionPerformed(Object vo) throws Exception
                {
                    if (vo == null)
                    {
                        CommonUI.showNoData(parent);
                    }
                    else
                    {
                        // The result is cast to a collection of BB2Picture and copied into a new
                        // Vector for the picture window. The cast is unchecked, so a result of
                        // another type fails only here.
                        Vector<BB2Picture> pictures = new Vector<BB2Picture>(
                                (Collection<BB2Picture>) vo);
                        // The window title is filled in with the part number.
                        String title = EngineeringUtil.getString("PartUIGeneralPane.PartPictureUI.Title", partUI.vo.getPk().getPartNumber()); // Part Picture For Part
                        PartPictureUI ui = new PartPictureUI(partUI, title, pictures);
                        ui.setVisible();
                    }
                }
            }.execute();
        }
        else
        {
            CommonUI.showMessage(this, EngineeringUtil.getString("PartUIGeneralPane.NoLargePicture")); // No Large Picture
        }
    }
    
    /**
     * Flips only the sales-drawing flag and sends the saleable flag back unchanged, since the
     * server call takes both. A flag counts as set only when it equals "Y", ignoring case.
     * Example: saleable "y", sales drawing "N" gives updateSaleableFlag(pk, true, true).
     */
    void clickSalesDrawingButton()
    {
        int result = CommonUI.showWarningConfirm(this, EngineeringUtil.getString("PartUIGeneralPane.SuretochangeDWGsaleablestatus"), JOptionPane.YES_NO_OPTION); //Are you sure to change DWG Saleable status?
        if(JOptionPane.YES_OPTION != result)return;
        
        boolean currentSaleable = partUI.vo.getSaleable().equalsIgnoreCase("Y");
        boolean currentSalesDrawing = partUI.vo.getSalesDrawing().equalsIgnoreCase("Y");
        
        try
        {
            EngServerActionManager.getInstance().updateSaleableFlag(partUI.vo.getPk(), currentSaleable, !currentSalesDrawing);
            // Refreshes so both panes show the flag values now stored.
            partUI.refresh();
        }
        catch (ServerActionException ex)
        {
            ClientUtil.showException(this, ex);
        }
    }

    /**
     * Flips only the saleable flag and keeps the sales-drawing flag as read. Example: saleable
     * "Y", sales drawing "Y" gives updateSaleableFlag(pk, false, true).
     */
    void clickSaleableButton()
    {
        int result = CommonUI.showWarningConfirm(this, EngineeringUtil.getString("PartUIGeneralPane.Suretochangesaleablestatus"), JOptionPane.YES_NO_OPTION); //Are you sure to change Saleable status?
        if(JOptionPane.YES_OPTION != result)return;
        
        boolean currentSaleable = partUI.vo.getSaleable().equalsIgnoreCase("Y");
        boolean currentSalesDrawing = partUI.vo.getSalesDrawing().equalsIgnoreCase("Y");
        
        try
        {
            EngServerActionManager.getInstance().updateSaleableFlag(partUI.vo.getPk(), !currentSaleable, currentSalesDrawing);
            
            partUI.refresh();
        }
        catch (ServerActionException ex)
        {
            ClientUtil.showException(this, ex);
        }
    }
    
    /**
     * Toggles the part's deleted flag. The prompt text follows the current state: a deleted part
     * gets the undelete question, and then false is sent. A part that is not deleted gets the
     * delete question, and true is sent. Only YES reaches the server, and a successful call is
     * followed by a refresh.
     */
    void delete_part()
    
    {
        try
        {
            int result = CommonUI.showWarningConfirm(this, partUI.vo.isDeleted()? EngineeringUtil.getString("PartUIGeneralPane.UndeletePart") : EngineeringUtil.getString("PartUIGeneralPane.DeletePart"), JOptionPane.YES_NO_OPTION);
            if(JOptionPane.YES_OPTION != result)return;
            
            EngServerActionManager.getInstance().updateDeletedFlag(partUI.vo.getPk(), !partUI.vo.isDeleted());
            partUI.refresh();
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(this, e);
        }
    }
}
