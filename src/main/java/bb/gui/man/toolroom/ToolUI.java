/*
 * Shows a read-only detail view of one tool: its general fields, inventory figures, vendors,
 * manufacturers, multilingual descriptions and documents, with a bottom row of creation and
 * last-change data. The constructor builds the layout through init, and setVO fills the widgets
 * from a ToolVO. setVO also removes tabs that have no data and loads the tool's documents from the
 * document server. retrieveVO fetches a ToolVO by PartPK and stores it in the shared vo field,
 * which the update button, the BOM actions, the lookup key and the print data all read. For
 * printing, getConcretSettingPane must run before getConcretGenerator, because the generator is
 * handed the settings pane that call creates.
 */
package bb.gui.man.toolroom;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BillPK;
import bb.common.PartPK;
import bb.common.ToolInventoryVO;
import bb.common.ToolVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartVendorTable;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toollist.ToolListActionManager;
import bb.gui.man.toollist.ToolListAddPane;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.quality.QualityUtil;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JPopupButton;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class ToolUI extends ClientUI implements DetailUI, PrintableDetailUI {

    JPanel mainPane = new JPanel(new BorderLayout());
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanel7 = new JPanel();
    JScrollPane jScrollPane2 = new JScrollPane();
    ToolManufacturerTable manufacturerTable = new ToolManufacturerTable();
    JPanel mfrPane = new JPanel();
    BorderLayout borderLayout10 = new BorderLayout();
    BorderLayout borderLayout11 = new BorderLayout();
    JPanel vendorPane = new JPanel();
    JScrollPane jScrollPane4 = new JScrollPane();
    PartVendorTable vendorTable = new PartVendorTable(false, false, false, true);
    JPanel jPanel12 = new JPanel();
    GridLayout gridLayout4 = new GridLayout();
    JPanel jPanel16 = new JPanel();
    BorderLayout borderLayout13 = new BorderLayout();
    /**
     * Stays null until init builds it, so nothing may touch generalPane before init has run.
     */
    ToolUIGeneralPane generalPane = null;
    ToolUIInventoryPane inventoryPane = new ToolUIInventoryPane(this);
    BorderLayout borderLayout17 = new BorderLayout();
    /**
     * The tool currently shown; retrieveVO and setVO write it, and the button listeners read it
     * when they are clicked, not when they are created.
     */
    ToolVO vo = null;
    BorderLayout borderLayout4 = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    BorderLayout borderLayout5 = new BorderLayout();
    JPanel mulilingualPane = new JPanel();
    BorderLayout borderLayout9 = new BorderLayout();
    ToolMultilingualDescriptionTable multilingualDescriptionTable = new ToolMultilingualDescriptionTable();
    ToolUIDocumentPane documentPane = new ToolUIDocumentPane(this);

    JScrollPane jScrollPane3 = new JScrollPane();
    /**
     * Set only by getConcretSettingPane and passed to the print generator; it is null if that
     * method has not yet been called.
     */
    ToolPrintSettingPane printSettingPane = null;
    JPopupButton btnWhereUsed = new ToolUIWhereUsedPopupButton(this);

    DisplayTextField txtLastChanged = new DisplayTextField();
    DisplayTextField txtLastChangedBy = new DisplayTextField();
    DisplayTextField txtCreateDate = new DisplayTextField();
    DisplayTextField txtOrigin = new DisplayTextField();

    public ToolUI() {
        init();
        // This line must follow init, because generalPane and its part number field exist only
        // after init.
        ClientUtil.setHighlightComponent(generalPane.txtPartNumber);
        ClientUtil.setupWindow(this);        
    }

    private void init() {
        this.setLayout(new BorderLayout());

        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

        jPanel1.setLayout(borderLayout3);
        jPanel7.setLayout(borderLayout5);

        jScrollPane2.setPreferredSize(new Dimension(453, 40));
        mfrPane.setLayout(borderLayout10);
        vendorPane.setLayout(borderLayout11);

        jScrollPane4.setPreferredSize(new Dimension(453, 40));
        jPanel12.setLayout(borderLayout4);
        gridLayout4.setColumns(2);
        gridLayout4.setHgap(10);
        inventoryPane.setLayout(gridLayout4);

        inventoryPane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("ToolUI.Inventory"), new Insets(0, 10, 0, 10)));
        jPanel16.setLayout(borderLayout13);
        mfrPane.setPreferredSize(new Dimension(453, 80));

        vendorPane.setPreferredSize(new Dimension(453, 40));

        tab.setPreferredSize(new Dimension(458, 150));

        mulilingualPane.setLayout(borderLayout9);
        mulilingualPane.setPreferredSize(new Dimension(453, 70));
        jScrollPane3.setPreferredSize(new Dimension(453, 40));

        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(jPanel1, BorderLayout.CENTER);
        // generalPane is built here rather than at field initialization because its constructor
        // takes this ToolUI.
        generalPane = new ToolUIGeneralPane(this);
        jPanel12.add(generalPane, BorderLayout.NORTH);
        jPanel1.add(jPanel7, BorderLayout.CENTER);
        jPanel1.add(jPanel16, BorderLayout.NORTH);
        vendorPane.add(jScrollPane4, BorderLayout.CENTER);
        jScrollPane4.getViewport().add(vendorTable, null);
        jPanel16.add(jPanel12, BorderLayout.CENTER);
        jPanel12.add(inventoryPane, BorderLayout.CENTER);
        mfrPane.add(jScrollPane2, BorderLayout.CENTER);
        mulilingualPane.add(jScrollPane3, BorderLayout.CENTER);
        jScrollPane3.getViewport().add(multilingualDescriptionTable, null);
        tab.add(vendorPane, ManufacturingUtil.getString("ToolUI.Vendor"));
        jScrollPane2.getViewport().add(manufacturerTable, null);
        jPanel7.add(tab, BorderLayout.CENTER);

        jPanel7.add(mulilingualPane, BorderLayout.NORTH);
        tab.add(mfrPane, ManufacturingUtil.getString("ToolUI.Manufacturer"));
        this.add(windowButtonPane, BorderLayout.SOUTH);

        // The update action does nothing until a tool has been loaded; it opens an update view for
        // the current tool's key in a new main tab.
        windowButtonPane.getUpdateButton().addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (vo != null) {
                    ClientUI ui = ToolActionManager.createUpdateUI(ToolUI.this, vo.getPk());
                    AbstractMainUI.getInstance().showTab(ui);
                }
            }
        });
        windowButtonPane.getLeftButtonPane().add(btnWhereUsed, null);
        // Adding a tool needs no loaded tool; the action always opens a fresh AddToolPane dialog.
        windowButtonPane.getAddButton().addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ClientUI ui = AddUI.createAddDialog(new AddToolPane(), ManufacturingUtil.getString("AddToolUI.Title"));
                AbstractMainUI.getInstance().showTab(ui);
            }
        });
        // for last changed
        JPanel lastChangedPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0}, new double[]{-2.0}, 10, 10));
        // The bottom row pairs each label with its field across eight auto-sized columns, in the
        // order created, origin, last changed and by.
        this.mainPane.add(lastChangedPane, BorderLayout.SOUTH);
        lastChangedPane.add(new JLabel(ManufacturingUtil.getString("ToolUI.CreateDate")), "0,0");
        lastChangedPane.add(txtCreateDate, "1,0");
        lastChangedPane.add(new JLabel(ManufacturingUtil.getString("ToolUI.Origin")), "2,0");
        lastChangedPane.add(txtOrigin, "3,0");
        lastChangedPane.add(new JLabel(ManufacturingUtil.getString("ToolUI.Lastchanged")), "4,0");
        lastChangedPane.add(txtLastChanged, "5,0");
        lastChangedPane.add(new JLabel(ManufacturingUtil.getString("ToolUI.By")), "6,0");
        lastChangedPane.add(txtLastChangedBy, "7,0");
    }

    /**
     * Each call creates a new settings pane and replaces the one that getConcretGenerator will
     * later use.
     */
    @Override
    public PrintSettingPane getConcretSettingPane() {
        printSettingPane = new ToolPrintSettingPane(this);
        return printSettingPane;
    }

    @Override
    public TemplateGenerator getConcretGenerator() {
        return new ToolPrintGenerator(printSettingPane);
    }

    /**
     * A null key reloads the tool already shown, so vo must be set in that case. A server result
     * of null leaves vo unchanged and returns null.
     */
    @Override
    public Object retrieveVO(Object pk) throws ServerActionException {
        PartPK primaryKey = null;
        if (pk == null) {
            primaryKey = vo.getPk();
        } else {
            primaryKey = (PartPK) pk;
        }
        ToolVO tempvo = ManServerActionManager.getInstance().getToolByPk(primaryKey);
        if (tempvo != null) {
            vo = tempvo;
            return vo;
        } else {
            return null;
        }
    }

    /**
     * Builds the key from the typed part number and the part type of the tool already shown, so a
     * lookup stays within the same part type.
     */
    @Override
    public Object getLookUpPK(String packKey) {
        return new PartPK(packKey, vo.getPk().getPartType());
    }

    public ToolVO getVo() {
        return vo;
    }

    /**
     * Fills every widget from the given tool. When it is null, only the field is cleared and the
     * widgets keep their old content.
     */
    public void setVO(ToolVO vo) {
        this.vo = vo;
        if (vo != null) {
            // This BB2Part ties the inventory quantity fields and the MRP button to the current
            // tool.
            BB2Part part = new BB2Part(vo.getPk(), "TOOL ROOM");

            this.windowButtonPane.getLookUpPane().setLookupText(vo.getPk().getPartNumber());
            this.setTitle(vo.getPk().getPartNumber() + " [" + vo.getPk().getPartType() + "]" + " " + ManufacturingUtil.getString("ToolUI.ToolProperties"));
            generalPane.txtUnit.setText(vo.getPartUnit());
            // Weight and unit are joined with no space; a weight of 12.5 with unit KG shows as
            // 12.5KG.
            generalPane.txtWT.setText("" + vo.getShippingWeight() + vo.getShippingWeightUnit());
            // A null or blank comment removes its label and field from the general pane instead of
            // showing an empty box.
            if (vo.getComment() == null || "".equalsIgnoreCase(vo.getComment().trim())) {
                this.generalPane.remove(generalPane.lbComment);
                this.generalPane.remove(generalPane.jsComment);
            } else {
                generalPane.txtComment.setText(vo.getComment());
            }

            // An empty description removes its label and field; unlike the comment, it is not
            // trimmed first.
            if (vo.getDescription().equalsIgnoreCase("")) {
                this.generalPane.remove(generalPane.lbDescription);
                this.generalPane.remove(generalPane.txtDescription);
            } else {
                generalPane.txtDescription.setText(vo.getDescription());
            }
            generalPane.txtBuyerCode.setText(vo.getBuyerCode());
            // The buyer code detail button is enabled only for a non-blank code, and it is
            // disabled again below if the tool is inactive.
            generalPane.btnBuyerCodeDetail.setEnabled(vo.getBuyerCode() != null && !"".equalsIgnoreCase(vo.getBuyerCode().trim()));
            generalPane.txtCommodityCode.setText(vo.getCommodityCode());
            generalPane.txtMakeBuyX.setText(vo.getMakeBuy());
            // Any non-empty saleable value counts as true; null or "" counts as false.
            generalPane.txtSalesAble.setValue(vo.getSaleable() == null || "".equals(vo.getSaleable()) ? false : true);
            // For length 2, width 3, depth 4, volume 24 and unit M3, the text reads
            // 2(L)*3(W)*4(H)=24 M3, with each number first passed through
            // ClientUtil.getStringNumber.
            String text = ClientUtil.getStringNumber(vo.getShippingLength().toString()) + "(L)*"
                    + ClientUtil.getStringNumber(vo.getShippingWidth().toString()) + "(W)*"
                    + ClientUtil.getStringNumber(vo.getShippingDepth().toString()) + "(H)="
                    + ClientUtil.getStringNumber(vo.getVolume().toString()) + " " + vo.getVolumeUnit();
            generalPane.txtVolume.setText(text);
            generalPane.txtPartNumber.setText(vo.getPk().getPartNumber() + " , " + vo.getPk().getPartType(), vo.isInactive());
            generalPane.calibrationPane.setValue(vo.getCalibration());
            generalPane.calibrationPane.setText(vo.getCalibration());
            generalPane.txtRevision.setBB2Part(new BB2Part(vo.getPk(), "TOOL ROOM"), vo.getRevision());
            generalPane.txtRevisionDate.setText(vo.getRevisionDate() == null ? "" : ClientUtil.getDateLocalString(vo.getRevisionDate()));
            generalPane.txtBom.setValue(vo.getBill());
            // The first listener opens the tool list for a bill key made of this tool's number and
            // type. The second opens an add dialog prefilled with the tool number.
            generalPane.txtBom.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    BillPK pk = new BillPK(ToolUI.this.vo.getPk().getPartNumber(), ToolUI.this.vo.getPk().getPartType());
                    ClientUI ui = ToolListActionManager.createToolList(ToolUI.this, pk);
                    AbstractMainUI.getInstance().showTab(ui);
                }
            }, new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    ToolListAddPane addPane = new ToolListAddPane();
                    addPane.setToolListNumber(ToolUI.this.vo.getPk().getPartNumber());
                    ClientUI ui = AddUI.createAddDialog(addPane, ManufacturingUtil.getString("ToolUI.2AddToolList"));
                    AbstractMainUI.getInstance().showTab(ui);
                }
            });
            // The drawing, work instruction and hold flags are true whenever the related string is
            // non-empty, and each detail button follows its flag.
            generalPane.txtDwg.setValue(!vo.getDrawing().equals(""));
            generalPane.btnDwgDetail.setEnabled(!vo.getDrawing().equals(""));
            generalPane.wiDetailPane.setBB2Part(new BB2Part(vo.getPk(), "TOOL ROOM"), vo.getWi());            
            generalPane.btnWorkInstructureDetail.setEnabled(!vo.getWi().equals(""));
            generalPane.txtHold.setValue(!vo.getHold().equals(""));
            generalPane.btnHoldDetail.setEnabled(!vo.getHold().equals(""));
            generalPane.txtModel.setText(vo.getModelNumber());
            generalPane.txtQualityInspectionType.setText(QualityUtil.getIrType(vo.getIrType()));
            this.txtLastChanged.setText(ClientUtil.getTimeLocalString(vo.getLastChangeDate()));
            this.txtLastChangedBy.setText(vo.getLastUser());
            this.txtCreateDate.setText(ClientUtil.getTimeLocalString(vo.getCreatedDate()));
            this.txtOrigin.setText(vo.getOrigin());
            // The inventory pane is shown only when the tool has inventory data.
            inventoryPane.setVisible(vo.getPartInventory() != null);
            if (vo.getPartInventory() != null) {
                ToolInventoryVO inventory = vo.getPartInventory();
                inventoryPane.btnMrp.setBB2Part(part);
                inventoryPane.txtPCode.setText(inventory.getPCode());
                inventoryPane.txtCCode.setText(inventory.getCCode());
                inventoryPane.txtOCode.setText(inventory.getOCode());
                inventoryPane.txtDCode.setText(inventory.getDCode());
                inventoryPane.txtECode.setText(inventory.getECode());
                inventoryPane.txtDemand.setBB2Part(part, inventory.getOnDemandQty());
                inventoryPane.txtOrder.setBB2Part(part, inventory.getOnOrderQty());
                inventoryPane.txtInSip.setBB2Part(part, inventory.getShipInProcessQty());
                inventoryPane.txtListPrice.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getListPrice()));
                inventoryPane.txtHand.setBB2Part(part, inventory.getOnhand());
                inventoryPane.txtInWip.setBB2Part(part, inventory.getWorkInProcessQty());
                inventoryPane.txtOnLoan.setBB2Part(part, inventory.getOnloanQty());
                inventoryPane.txtInQA.setBB2Part(part, inventory.getInQualityCheckingQty());
                inventoryPane.txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getStandardCost()));
                inventoryPane.txtAverageCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getAverageCost()));
                inventoryPane.txtLeadTime.setText(ClientUtil.getNumberString(inventory.getLeadTime()) + " " + ManufacturingUtil.getString("ToolUI.Days"));
                inventoryPane.txtMaxQty.setText(ClientUtil.getNumberString(inventory.getMaxQty()));
                inventoryPane.txtMinQty.setText(ClientUtil.getNumberString(inventory.getMinQty()));
                inventoryPane.txtQtrUsage.setText(ClientUtil.getNumberString(inventory.getQuarterUsage()));
                inventoryPane.txtYrUsage.setText(ClientUtil.getNumberString(inventory.getYearUsage()));
                inventoryPane.txtInSIT.setBB2Part(part, inventory.getShipInTransactionQty());
                inventoryPane.txtLastPurchaseCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getLastPurchaseCost()));
                // The last PO shows as order and item joined by a dot, such as 4500.10, only when
                // both parts are non-empty. Otherwise the field keeps whatever text it had.
                if (BB2Util.isNotEmptyString(inventory.getLastPurchaseOrderNumber()) && BB2Util.isNotEmptyString(inventory.getLastPurchaseOrderItemNumber())) {
                    inventoryPane.txtLastPO.setText(inventory.getLastPurchaseOrderNumber() + "." + inventory.getLastPurchaseOrderItemNumber());
                }
                // Adds the nine stock quantities: on hand, demand, order, loan, quality check,
                // ship in process, ship in transaction, WIP and STO. With 5 on hand and the rest
                // 0, the sum is 5, so the inactivate button is hidden. The button stays visible
                // only when the sum is exactly zero.
                if (inventory.getOnhand().add(inventory.getOnDemandQty()).add(inventory.getOnOrderQty()).add(inventory.getOnloanQty()).add(inventory.getInQualityCheckingQty()).add(inventory.getShipInProcessQty()).add(inventory.getShipInTransactionQty()).add(inventory.getWorkInProcessQty()).add(inventory.getInSTO()).compareTo(BigDecimal.ZERO) != 0) {
                    generalPane.btnInactiveTool.setVisible(false);
                }
            } else {
                this.remove(inventoryPane);
            }
            // The vendor tab is dropped when there are no vendors; the manufacturer tab below
            // follows the same rule.
            Set vendors = vo.getVendors();
            if (vendors != null && vendors.size() > 0) {
                vendorTable.installTableData(vendors);
            } else {
                this.tab.remove(vendorPane);
            }
            Set manufacturers = vo.getManufacturers();
            if (manufacturers != null && manufacturers.size() > 0) {
                manufacturerTable.installTableData(manufacturers);
            } else {
                this.tab.remove(mfrPane);
            }
            // If the server call fails, the error is shown, documents stays null, and the table
            // and title are still set up with no rows.
            Collection documents = null;
            try {
                documents = DocumentServerActionManager.getInstance()
                        .findToolDocumentByToolNumber(vo.getPk().getPartNumber(), 0, Integer.MAX_VALUE);
            } catch (ServerActionException ex) {
                ClientUtil.showException(this, ex);
            }

            documentPane.table.installTableData(documents);
            documentPane.table.packColumns();
            // The tab title adds the document count, so 3 documents give the localized label
            // followed by "(3)", and none gives "(0)".
            String title = EngineeringUtil.getString("PartUI.Documents");
            if (documents != null && !documents.isEmpty()) {
                title += "(" + documents.size() + ")";
            } else {
                title += "(0)";
            }
            // The documents tab is added on each call and is always the last tab.
            tab.addTab(title, documentPane);

            if (tab.getComponentCount() == 0) {
                jPanel7.removeAll();
                jPanel7.add(mulilingualPane);
            }

            multilingualDescriptionTable.installTableData(vo.getMultiLanguage());
            // Active tools get the delete icon and tooltip; inactive ones get the reset icon so
            // the same button restores them.
            if (!vo.isInactive()) {
                generalPane.btnInactiveTool.setIcon(IconStore.DELETE_ICON);
                generalPane.btnInactiveTool.setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.Delete_Part"));
            } else {
                generalPane.btnInactiveTool.setIcon(IconStore.RESET_ICON);
                generalPane.btnInactiveTool.setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.Undelete_Part"));
            }

            // An inactive tool cannot be updated, and its detail buttons are disabled here even
            // where the lines above enabled them.
            if (vo.isInactive()) {
                windowButtonPane.getUpdateButton().setEnabled(false);
                generalPane.btnTraceDetail.setEnabled(false);
                generalPane.btnBuyerCodeDetail.setEnabled(false);
                generalPane.btnDwgDetail.setEnabled(false);
                generalPane.btnHoldDetail.setEnabled(false);
                generalPane.wiDetailPane.getButton().setEnabled(false);
                generalPane.txtBom.getButton().setEnabled(false);
                generalPane.calibrationPane.getButton().setEnabled(false);
            }
        }
    }

    /**
     * Refreshing goes through the refresh button's own action instead of reloading the data here.
     */
    public void refresh() {
        windowButtonPane.getRefreshButton().doClick();
    }

    /**
     * Print templates receive a one-element array holding the tool shown now, which is null if
     * none has been set.
     */
    @Override
    public Object[] getTemplatePrintData() {
        return new Object[]{this.vo};
    }
}
