/*
 * Builds and runs the "general" tab for editing one sales order item: order and part identity,
 * ship and arrival dates, status, quantities, price with or without tax, costs, discount, tax,
 * ship-via, reference documents and notes. The constructor reads the item from the parent dialog,
 * asks the server for the order's customer and currency, any current contract price, and the
 * order's status, then calls init to lay out the widgets and wire the listeners. setVO then fills
 * the widgets from a SalesOrderItemVO, and checkData validates them before the parent saves. Three
 * company and installation flags pick one of three price-entry modes, and every price-related
 * method must branch on them the same way. The isUpdate flag is shared by setVO and the date
 * listeners so that programmatic changes do not start date recalculation.
 */
package bb.gui.sales.so;

import bb.common.BB2Util;
import bb.common.ContractPriceItemVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.QuoteVO;
import bb.common.RefdocVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.company.CompanySettingConst;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.UWPartInventoryPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.po.PurchaseOrderItemActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.BB2RefDocListPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.ItemPriceSynchronizer;
import bb.gui.swing.ItemPriceSynchronizerCbInclude;
import bb.gui.swing.ItemPriceSynchronizerCbPrice;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartEditBrowersPane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UnderlineBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.Element;

/**
 * Is a two-column panel (left: identity, dates, status, comments; right: quantities, prices,
 * costs, totals, ship-via, reference documents, private notes) owned by an UpdateSalesOrderItemUI,
 * whose vo and itemPane.vo must be set before construction.
 */
public class UpdateSalesOrderItemGeneralPane extends JPanel {
    /**
     * Holds ship-via values typed by users, shared by every instance for the life of the JVM; the
     * TreeSet keeps them sorted and free of duplicates, and each new pane builds its combo from a
     * snapshot of it.
     */
    private final static TreeSet cache = new TreeSet();


    GridLayout layout = new GridLayout();
    JPanel leftPane = new JPanel();
    JPanel rightPane = new JPanel();
    JPanel docPane = new JPanel();
    JPanel addPane = new JPanel();

    TableLayout leftPaneLayout = new TableLayout(10, 0, true);
    TableLayout rightPaneLayout = new TableLayout(10, 0, true);
    JLabel jLabel1 = new JLabel();
    JTextField txtSONumber = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtItemNumber = new JTextField();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JPanel jPanel1 = new JPanel();
    JLabel jLabel5 = new JLabel();
    JTextArea txtDescription = new JTextArea(3, 1);
    JLabel jLabel6 = new JLabel();
    /**
     * Lays out one row reading "ship date + days = arrival date", with each widget placed in its
     * own cell from "0,0" to "5,0" in init.
     */
    JPanel shipDateAndArrivalDatePane = new JPanel(new TableLayoutEx(new double[]{-1, -2, -2, -2, -2, -1}, new double[]{-2}, 2, 0));
    JLabel jLabel7 = new JLabel();
    /**
     * Default status choices; the constructor may replace this box or its model before init adds
     * it to the layout, so init always adds the final instance.
     */
    JComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED"});
    JLabel jLabel8 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtComments = new JTextArea();
    JLabel jLabel9 = new JLabel();
    JTextField txtQtyOrdered = new JTextField();
    JLabel jLabel10 = new JLabel();
    JTextField txtQtyShipped = new JTextField();
    JLabel jLabel11 = new JLabel();
    JTextField txtUnit = new JTextField();
    JLabel lbPriceUnit = new JLabel();
    JPanel discountPane = new JPanel();
            
    JLabel lbExtPrice = new JLabel();
    JPanel taxPane = new JPanel();
    JLabel jLabel15 = new JLabel();
    JLabel lbRefDoc1 = new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.RefDoc1"));
    JPanel operationPane = new JPanel();
    JLabel jLabel16 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JScrollPane jScrollPane3 = new JScrollPane();
    JTextArea txtPrivateNotes = new JTextArea();
    BorderLayout borderLayout1 = new BorderLayout();
    JTextField txtRevision = new JTextField();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel17 = new JLabel();
    JTextField txtDwg = new JTextField();
    JDatePicker txtShipDate = new JDatePicker();
    JTextField txtDays = new JTextField();
    BorderLayout borderLayout5 = new BorderLayout();
    JTextField txtPricePerUnit = new JTextField();
    
    JComboBox cbPricePerUnit = new JComboBox();
    JComboBox cbIncludeTaxCost = new JComboBox();
    
    JPanel pricePane = new JPanel(new BorderLayout());
    
    JLabel lbPriceCurrency = new JLabel("   ");
    JPanel discountTotalPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    JLabel jLabel20 = new JLabel();
    JTextField txtDiscount = new JTextField();
    JTextField txtDiscountTotal = new DisplayTextField();  
      
    BorderLayout borderLayout7 = new BorderLayout();    
    JTextField txtExtPrice = new DisplayTextField();   
    JTextField txtItemGrandTotal = new DisplayTextField();
    JPanel taxTaxTotal = new JPanel();
    BorderLayout borderLayout8 = new BorderLayout();
    JLabel jLabel21 = new JLabel();
    JTextField txtTaxRate = new JTextField();
    JTextField txtTaxTotal = new DisplayTextField();
    JLabel lbOriginal = new JLabel();
    JDatePicker txtOriginal = new JDatePicker();
    JLabel lbItemShipVia = new JLabel();
    /**
     * Built from a copy of the shared cache when the pane is created, so values typed here reach
     * only panes created later.
     */
    JComboBox txtItemShipVia = new JComboBox(new Vector(cache));
    JTextField txtAvgCost = new JTextField();
    /**
     * Wraps the average cost field so it is shown only to users with the VIEW_INVENTORY_COST
     * permission; the standard cost field is wrapped the same way below.
     */
    PermissionPanel avgCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST", txtAvgCost);
    JTextField txtStdCost = new JTextField();
    PermissionPanel stdCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST", txtStdCost);
    JLabel lbAvgCostCurrency = new JLabel("   ");
    JLabel lbStdCostCurrency = new JLabel("   ");
    /**
     * Read-only net price, updated by whichever price synchronizer init sets up, along with the
     * discount, extended, tax and grand total fields.
     */
    JTextField txtNetPrice = new DisplayTextField("0.0000");
    

    /**
     * Item being edited; taken from the parent in the constructor and replaced by setVO, and read
     * later by the status listener and checkData for shipped and SIP quantities.
     */
    SalesOrderItemVO vo = null;

    JDatePicker txtArrivalDate = new JDatePicker();
    JButton btnChangeTime = new BB2UIButton(IconStore.REFRESH_ICON);
    /**
     * Together with the two tax flags below, picks the price mode: with multiListPrice and either
     * tax flag off, price is chosen from cbPricePerUnit; with multiListPrice and both on, the
     * tax-inclusive price is chosen from cbIncludeTaxCost; without multiListPrice, plain text
     * fields are used.
     */
    private boolean multiListPrice = UWPartInventoryPane.isExist();
    /**
     * Company settings are read once per pane, so a settings change affects only panes opened
     * afterwards.
     */
    private boolean usePriceWithTaxDefault = CompanySettingConst.getCompanySettings().isUsePriceWithTaxDefault();
    private boolean useIncludeTaxCostforPO = CompanySettingConst.getCompanySettings().isUseIncludeTaxCostforPO();
    /**
     * True only when the company setting equals "Y"; it takes part in choosing the setVO branch
     * for the combo price.
     */
    private boolean includeSoTax = CompanySettingConst.getCompanySettings().getIncludeSoTax().equals("Y");

    /**
     * Part picker that also fills description, revision, drawing, price and cost fields once init
     * binds it.
     */
    PartEditBrowersPane txtPart =
            new PartEditBrowersPane() {
        public void onClick() {            
            // Costs can be typed only for the placeholder part number "NA" (any case); for a real
            // part they come from the part and stay read-only.
            boolean costEditable = "NA".equalsIgnoreCase(txtPart.getTxtPartNumber().getText());                        
            setCostEditable(costEditable);
    }};

     /**
      * Reference-document list whose delete action is overridden to guard references to purchase
      * order items.
      */
     BB2RefDocListPane refDocOnePane = new BB2RefDocListPane
            (true, false, true, false)
    {
        // Runs when the user deletes selected reference rows; with nothing selected it does
        // nothing.
        public void btnDelete_actionPerformed() {
            List list = refDocOnePane.getDataBox().getSelectionModel().getAllSelectedElement();
            if (list == null || list.isEmpty())
            {
                return;
            }
            // The guard applies only when purchase orders for "NA" parts are linked to sales
            // items; otherwise the selection is removed straight away.
            if(PurchaseOrderItemActionManager.isUsePOOfNARel()) {
                try {
                    Iterator iter = list.iterator();
                    PurchaseOrderItemVO item = null;
                    while(iter.hasNext()) {
                        Element element = (Element)iter.next();
                        RefdocVO vo = (RefdocVO)element.getUserObject();
                        // Only references whose order number starts with "P" are looked up as
                        // purchase order items, using the order and item numbers as the key.
                        if(vo.getForderNumber().startsWith("P")) {
                            item = PurchasingServerActionManager.getInstance().getPurchaseOrderItemByPk(new PurchaseOrderItemPK(vo.getForderNumber(), vo.getFitemNumber()));
                            // A single linked PO item for part "NA" blocks the whole delete,
                            // including any other selected rows, after a message is shown.
                            if(item.getPartNumber().equals("NA")) {
                                ClientUtil.showMessage(this, SalesUtil.getString("UpdateSalesOrderItemGeneralPane.DonotDelete"));
                                return;
                            }
                        }
                    }
                }catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
            }
            refDocOnePane.getDataBox().removeSelectedElements();
        }
    };

    /**
     * Owning dialog, used for the add/edit mode flag in the ship-date listener and revalidated by
     * repaintPane.
     */
    UpdateSalesOrderItemUI parent = null;

    /**
     * Set while code, not the user, changes the date fields or loads a VO; the date document
     * listeners return early while it is true. Access goes through synchronized accessors.
     */
    boolean isUpdate = false;
    /**
     * Background used to mark fields whose change matters for changed-approval, such as quantity,
     * price, discount, costs, tax, part and dates.
     */
    private Color importantFieldColor = CompanySettingsUtil.getChangedApprovalColor(this);
    JRadioButton rbWithTax = new JRadioButton(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.WithTax"));
    JRadioButton rbWithoutTax = new JRadioButton(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.WithoutTax"));
    JTextField txtIncludeTaxCost = new JTextField();
    JLabel lbTaxPriceCurrency = new JLabel("  ");
    /**
     * Only one of these three synchronizers is created, matching the price mode; the others stay
     * null, so every use must test the same flags in the same order as init.
     */
    private ItemPriceSynchronizer priceSynchronizer = null;
    private ItemPriceSynchronizerCbPrice priceSynchronizerCb = null;
    private ItemPriceSynchronizerCbInclude priceSynchronizerCbInclude = null;
    /**
     * Gets only the customer id and currency of the parent order, both used to look up a contract
     * price.
     */
    SalesOrderVO svo = new SalesOrderVO();
    /**
     * Non-null only when at least one contract list price row matched in the constructor; setVO
     * tests it to choose a branch.
     */
    ContractPriceItemVO cpVo = null;    
    /**
     * Order matters: the lookups fill svo and cpVo before init, the status combo is settled before
     * init adds it, and the part key goes to the reference pane after init.
     */
    public UpdateSalesOrderItemGeneralPane(UpdateSalesOrderItemUI parent
    )
    {
        this.parent = parent;
        // The parent's vo is used here for the lookups; setVO may replace it later.
        vo = parent.vo;
        try {
            // Values are quoted with sqlText because the SQL is built by joining strings.
            String sql = " select id, currency from so where so.so = '"
                    + sqlText(vo.getPk().getSalesOrderNumber()) + "'";
            Collection<Map> maps = CompanySettingServerActionManager.getInstance()
                    .findAppDataBySql(sql, new HashMap(), 0, Integer.MAX_VALUE);
            // One row is expected per order; with more rows the last one wins, and with none or on
            // a server error svo keeps its unset customer and currency.
            for (Map map : maps) {
                String customerId = (String) map.get("id");
                String currency = (String) map.get("currency");
                svo.setCustomerId(customerId);
                svo.setCurrency(currency);
            }            
        } catch (ServerActionException e) {
        }

        try {
            // Finds the contract list price for this part, type and source, for a contract held by
            // the order's customer, in the order's currency, whose date range covers today.
            String sql = " select list_price from pt_contract_id pt_id , pt_contract pt, pt_contracts pt_s "
                    + " where pt.contract_number = pt_s.contract_number and pt.pn = '" + sqlText(vo.getPartNumber()) + "'"
                    + " and pt.pa = '" + sqlText(vo.getPartType()) + "'"
                    + " and pt.pn_from = '" + sqlText(vo.getPartFrom()) + "'"
                    + " and pt_id.id = '" + sqlText(svo.getCustomerId()) + "'"
                    + " and pt_id.contract_number = pt.contract_number"
                    + " and pt_s.currency = '" + sqlText(svo.getCurrency()) + "'"
                    + " and '" + new Date(System.currentTimeMillis()) + "' between "
                    + " pt_s.date1 and pt_s.date2";
                    
            Collection<Map> maps = CompanySettingServerActionManager.getInstance()
                    .findAppDataBySql(sql, new HashMap(), 0, Integer.MAX_VALUE);
            // Any matching row creates a fresh cpVo, so after several rows only the last row's
            // price is kept; with no rows or a server error cpVo stays null.
            for (Map map : maps) {
                BigDecimal listPrice = (BigDecimal) map.get("list_price");
                cpVo = new ContractPriceItemVO();
                cpVo.setListPrice(listPrice);
            }     
        } catch (ServerActionException e) {
        }        
        
        
        
        // The order's status and the item's status decide which statuses the item may move to.
        String soStatus = getSoStatusBySoNumber(vo.getPk().getSalesOrderNumber());
        DefaultComboBoxModel model = ClientUtil.getStatusComBoxModelByStatus(soStatus, vo.getStatus(), true);
        if (model != null) {
            txtStatus.setModel(model);
        } else {
            // Fallback when no model is returned: an item never reviewed (null reviewed date on
            // the parent's item pane) offers CLOSED and NOT REVIEWED, otherwise CLOSED and OPEN.
            if (ClientUtil.isNullObject(parent.itemPane.vo.getReviewedDate()))
            {
                txtStatus = new GeneralStatusComboBox(new String[]
                        {"CLOSED", "NOT REVIEWED"});
            }
            else
            {
                txtStatus = new GeneralStatusComboBox(new String[]
                        {"CLOSED", "OPEN"});
            }
        }
        // Must follow the lookups above, because init loads list prices for the same part, and
        // must precede the reference pane setup, which needs the built layout.
        init();
        refDocOnePane.setPartPK(vo.getPartNumber(), vo.getPartType());
        ClientUtil.setHighlightComponent(txtItemNumber);
    }

    /**
     * Escapes a value for use inside a single-quoted SQL literal.
     */
    private static String sqlText(Object value) {
        // Doubles every single quote, so a'b becomes a''b; String.valueOf turns null into the text
        // "null", which is then quoted like any other value.
        return String.valueOf(value).replace("'", "''");
    }

    private void init()
    {
        /**
         * Initialize, add action listener and set layouts
         */
        if(multiListPrice && (!usePriceWithTaxDefault || !useIncludeTaxCostforPO)) {
            // In the combo price mode the part picker writes its price into cbPricePerUnit; in the
            // other two modes it writes into txtPricePerUnit.
            txtPart.bindParentComponentCb(txtDescription, txtRevision, txtDwg, cbPricePerUnit, txtAvgCost, txtStdCost);                        
        }else {
            txtPart.bindParentComponent(txtDescription, txtRevision, txtDwg, txtPricePerUnit, txtAvgCost, txtStdCost);            
        }
                
        txtItemShipVia.setEditable(true);
        // Remembers every non-empty ship-via value, trimmed, in the shared cache when it is
        // selected or typed and confirmed.
        txtItemShipVia.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (txtItemShipVia.getSelectedItem() != null &&
                    !txtItemShipVia.getSelectedItem().toString().equals(""))
                {
                    cache.add(txtItemShipVia.getSelectedItem().toString().trim());
                }
            }
        });

        lbOriginal.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Original"));
        lbItemShipVia.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ItemShipVia"));
        layout.setColumns(2);
        layout.setHgap(10);
        // The pane splits into two equal columns, left and right.
        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);
        jLabel1.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.SONumber"));
        txtSONumber.setEditable(false);
        jLabel2.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ItemNumber"));
        jLabel3.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Part"));
        ClientUtil.setRequisiteLabel(jLabel3);
        jLabel4.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Revision"));
        jLabel5.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Description"));
        jLabel6.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ShipDate"));
        ClientUtil.setRequisiteLabel(jLabel6);
        jLabel7.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Status"));
        jLabel8.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Comments"));
        jLabel9.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QtyOrdered"));
        ClientUtil.setRequisiteLabel(jLabel9);
        jLabel10.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QtyShipped"));
        txtQtyShipped.setEditable(false);
        jLabel11.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Unit"));
        lbPriceUnit.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.PriceUnit"));
        ClientUtil.setRequisiteLabel(lbPriceUnit);
        lbExtPrice.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ExtPrice"));
        jLabel15.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.RefDoc"));
        jLabel16.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.PrivateNotes"));
        txtComments.setLineWrap(true);
        txtComments.setRows(3);
        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setLineWrap(true);
        txtPrivateNotes.setRows(3);
        txtPrivateNotes.setWrapStyleWord(true);
        jPanel1.setLayout(borderLayout1);
        jPanel5.setLayout(borderLayout2);
        jLabel17.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.DWG"));
        txtDwg.setPreferredSize(new Dimension(50, 22));
        txtDwg.setEditable(false);
        borderLayout1.setHgap(5);
        borderLayout2.setHgap(5);
        txtDays.setPreferredSize(new Dimension(30, 22));
        txtDays.setHorizontalAlignment(SwingConstants.RIGHT);
        discountPane.setLayout(borderLayout5);
        discountTotalPane.setLayout(borderLayout6);
        jLabel20.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Disc"));
        txtDiscount.setPreferredSize(new Dimension(60, 22));
        txtDiscount.setHorizontalAlignment(SwingConstants.RIGHT);
        borderLayout6.setHgap(5);      
        borderLayout5.setHgap(5);
        taxPane.setLayout(borderLayout7);
        taxTaxTotal.setLayout(borderLayout8);
        jLabel21.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Tax"));
        txtTaxRate.setPreferredSize(new Dimension(60, 22));
        txtTaxRate.setHorizontalAlignment(SwingConstants.RIGHT);
        borderLayout8.setHgap(5);
        borderLayout7.setHgap(5);
        this.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.
                createEtchedBorder(Color.white, new Color(164, 163, 165)),
                SalesUtil.getString("UpdateSalesOrderItemGeneralPane.GeneralInformation")),
                BorderFactory.createEmptyBorder(3, 10, 10, 10)));
        this.add(leftPane, null);
        leftPane.add(jLabel1, null);
        leftPane.add(txtSONumber, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtItemNumber, null);
        leftPane.add(jLabel3, null);
        leftPane.add(txtPart, null);
        leftPane.add(jLabel4, null);
        leftPane.add(jPanel1, null);
        jPanel1.add(txtRevision, BorderLayout.CENTER);
        jPanel1.add(jPanel5, BorderLayout.EAST);
        jPanel5.add(jLabel17, BorderLayout.WEST);
        jPanel5.add(txtDwg, BorderLayout.CENTER);
        leftPane.add(jLabel5, null);
        leftPane.add(new JScrollPane(txtDescription), null);
        txtDescription.setLineWrap(true);
        leftPane.add(jLabel6, null);
        leftPane.add(shipDateAndArrivalDatePane, null);
        // Cell strings are column,row, so all six parts sit in row 0 from left to right.
        shipDateAndArrivalDatePane.add(txtShipDate, "0,0");
        shipDateAndArrivalDatePane.add(new JLabel("+"), "1,0");
        shipDateAndArrivalDatePane.add(txtDays, "2,0");
        shipDateAndArrivalDatePane.add(new JLabel(
                SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Days")), "3,0");
        shipDateAndArrivalDatePane.add(
                new JLabel("= " +
                           PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate") +
                           ":"), "4,0");
        shipDateAndArrivalDatePane.add(txtArrivalDate, "5,0");
        leftPane.add(lbOriginal);
        JPanel originalPane = new JPanel(new BorderLayout());
        leftPane.add(originalPane);
        originalPane.add(txtOriginal);
        originalPane.add(btnChangeTime, BorderLayout.EAST);
        // Copies the current ship date into the original date on demand, letting the user reset
        // the baseline after a reschedule.
        btnChangeTime.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                txtOriginal.setSelectedDate(txtShipDate.getSelectedDate());
            }
        });
        // When adding a new item the original date follows every ship date change; when editing,
        // it changes only through the button above.
        txtShipDate.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (parent.isAdd)
                {
                    txtOriginal.setSelectedDate(txtShipDate.getSelectedDate());
                }
            }
        });
        btnChangeTime.setToolTipText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ChangethisTimetoShipDate"));
        leftPane.add(jLabel7, null);
        leftPane.add(txtStatus, null);
        leftPane.add(jLabel8, null);
        leftPane.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(txtComments, null);

        this.add(rightPane, null);
        rightPane.add(jLabel9, null);
        rightPane.add(txtQtyOrdered, null);
        rightPane.add(jLabel10, null);
        rightPane.add(txtQtyShipped, null);
        rightPane.add(jLabel11, null);
        rightPane.add(txtUnit, null);
        rightPane.add(lbPriceUnit, null);
      
        // Same mode test as in the constructor binding: the combo price mode shows the per-unit
        // price combo, the others the text field.
        if(multiListPrice && (!usePriceWithTaxDefault || !useIncludeTaxCostforPO)) {
            pricePane.add(PermissionPanel.getPricePanel(cbPricePerUnit));
        }else {
            pricePane.add(PermissionPanel.getPricePanel(txtPricePerUnit));            
        }
        
        pricePane.add(lbPriceCurrency, BorderLayout.EAST);
        JPanel taxPricePane = new JPanel(new BorderLayout());
        // Only the tax-inclusive combo mode, with all three flags on, shows an editable combo for
        // the price with tax; otherwise a text field is used.
        if(multiListPrice && usePriceWithTaxDefault && useIncludeTaxCostforPO) {
            taxPricePane.add(PermissionPanel.getPricePanel(cbIncludeTaxCost));
            cbIncludeTaxCost.setEditable(true);
        }else {
            taxPricePane.add(PermissionPanel.getPricePanel(txtIncludeTaxCost));            
        }
        taxPricePane.add(lbTaxPriceCurrency, BorderLayout.EAST);
        
        JPanel allPricePane = new JPanel(new TableLayout(10, 0, true));
        allPricePane.add(rbWithoutTax, null);
        allPricePane.add(pricePane, null);
        allPricePane.add(rbWithTax, null);
        allPricePane.add(taxPricePane, null);
        // Groups the two radio buttons so exactly one of "without tax" and "with tax" is selected.
        ButtonGroup bg = new ButtonGroup();
        bg.add(rbWithTax);
        bg.add(rbWithoutTax);
        rightPane.add(allPricePane, null);
        rightPane.add(new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Cost")), null);
        JPanel avgCostPane = new JPanel(new BorderLayout());
        avgCostPane.add(avgCostPerPane);
        avgCostPane.add(lbAvgCostCurrency, BorderLayout.EAST);
        rightPane.add(avgCostPane, null);
        rightPane.add(new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.StdCost")), null);
        JPanel stdCostPane = new JPanel(new BorderLayout());
        stdCostPane.add(stdCostPerPane);
        stdCostPane.add(lbStdCostCurrency, BorderLayout.EAST);
        rightPane.add(stdCostPane, null);

        // Creates the synchronizer that recomputes discount total, net, extended, tax total and
        // grand total from quantity, price, discount and tax rate; the second branch is reached
        // only when all three flags are true.
        if(multiListPrice && (!usePriceWithTaxDefault || !useIncludeTaxCostforPO)) {
            priceSynchronizerCb = ClientUtil.setupPriceInteractionCb(txtQtyOrdered, cbPricePerUnit, txtDiscount,
                txtDiscountTotal, txtNetPrice, txtExtPrice, txtTaxRate, txtTaxTotal, txtItemGrandTotal, txtIncludeTaxCost);            
        }else if(multiListPrice && usePriceWithTaxDefault) {
            priceSynchronizerCbInclude = ClientUtil.setupPriceInteractionCbInclude(txtQtyOrdered, txtPricePerUnit, txtDiscount,
                txtDiscountTotal, txtNetPrice, txtExtPrice, txtTaxRate, txtTaxTotal, txtItemGrandTotal, cbIncludeTaxCost);                        
        }else {
            priceSynchronizer = ClientUtil.setupPriceInteraction(txtQtyOrdered, txtPricePerUnit, txtDiscount,
                txtDiscountTotal, txtNetPrice, txtExtPrice, txtTaxRate, txtTaxTotal, txtItemGrandTotal, txtIncludeTaxCost);
        }

        // Item events fire on both selection and deselection; since the two buttons are grouped,
        // both listeners push the same with-tax value to the active synchronizer, then the layout
        // is refreshed.
        rbWithTax.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent arg0) {
                if(multiListPrice && (!usePriceWithTaxDefault || !useIncludeTaxCostforPO)) {
                    priceSynchronizerCb.setPriceWithTax(rbWithTax.isSelected());
                }else if(multiListPrice && usePriceWithTaxDefault) {
                    priceSynchronizerCbInclude.setPriceWithTax(rbWithTax.isSelected());                    
                }else {
                    priceSynchronizer.setPriceWithTax(rbWithTax.isSelected());                    
                }
                repaintPane();
            }
        });

        // Mirrors the listener above: deselecting "without tax" means tax-inclusive pricing, so
        // the negated state is passed.
        rbWithoutTax.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent arg0) {
                if(multiListPrice && (!usePriceWithTaxDefault || !useIncludeTaxCostforPO)) {
                    priceSynchronizerCb.setPriceWithTax(!rbWithoutTax.isSelected());
                }else if(multiListPrice && usePriceWithTaxDefault) {
                    priceSynchronizerCbInclude.setPriceWithTax(!rbWithoutTax.isSelected());                    
                }else {
                    priceSynchronizer.setPriceWithTax(!rbWithoutTax.isSelected());
                }
                repaintPane();
            }
        });

      // Marks changed-approval fields; setCostEditable, called later from setVO and the part
      // picker, repaints the cost field backgrounds itself.
      txtQtyOrdered.setBackground( importantFieldColor );

      txtPricePerUnit.setBackground( importantFieldColor );
      txtDiscount.setBackground( importantFieldColor );
      txtAvgCost.setBackground( importantFieldColor );
      txtStdCost.setBackground( importantFieldColor );
      txtTaxRate.setBackground( importantFieldColor );
      txtPart.getPartEditor().setBackground( importantFieldColor );
      txtShipDate.getEditor().getEditorComponent().setBackground(importantFieldColor);
      txtArrivalDate.getEditor().getEditorComponent().setBackground(importantFieldColor);
      
      rightPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Discount")), null);
      rightPane.add(discountPane, null);

      discountPane.add(PermissionPanel.getPricePanel(txtDiscount),BorderLayout.CENTER);

      discountPane.add(discountTotalPane, BorderLayout.EAST);
      discountTotalPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.TotalDisc")), BorderLayout.WEST);
      discountTotalPane.add(PermissionPanel.getPricePanel(txtDiscountTotal), BorderLayout.CENTER);
      ClientUtil.setPreferredWidth(txtDiscountTotal, 120);      

      rightPane.add(new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.NetPrice")));
      rightPane.add(PermissionPanel.getPricePanel(txtNetPrice));

      rightPane.add(lbExtPrice, null);            
      rightPane.add(PermissionPanel.getPricePanel(txtExtPrice), null);

      rightPane.add(new JLabel( SalesUtil.getString("UpdateRmaItemGeneralPane.TaxRate")), null);
      rightPane.add(taxPane, null);
      taxPane.add(PermissionPanel.getPricePanel(txtTaxRate) ,BorderLayout.CENTER);

      taxPane.add(taxTaxTotal, BorderLayout.EAST);
      taxTaxTotal.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.TotalTax")), BorderLayout.WEST);
      taxTaxTotal.add(PermissionPanel.getPricePanel(txtTaxTotal), BorderLayout.CENTER);
      ClientUtil.setPreferredWidth(txtTaxTotal, 120);     

      rightPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.ItemGrandTotal")), null);
      rightPane.add(PermissionPanel.getPricePanel(txtItemGrandTotal), null);

      rightPane.add( lbItemShipVia );
      rightPane.add( txtItemShipVia );      
      rightPane.add(lbRefDoc1, null);
      rightPane.add(refDocOnePane, null);
      rightPane.add(jLabel16, null);
      rightPane.add(jScrollPane2, null);
      jScrollPane2.getViewport().add(txtPrivateNotes, null);

      // Runs when a status is selected; only a user choice of CLOSED is checked, other choices
      // pass.
      txtStatus.addItemListener( new ItemListener()
      {
          public void itemStateChanged(ItemEvent e)
          {
              if(e.getStateChange() == ItemEvent.SELECTED && e.getItem().toString().equalsIgnoreCase("CLOSED") )
              {         	
                  if(!ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QtyOrdered"), txtQtyOrdered, UpdateSalesOrderItemGeneralPane.this))
                  {
                      txtStatus.getModel().setSelectedItem( vo.getStatus() );
                      return;
                  }
                 else if( new BigDecimal(txtQtyOrdered.getText().trim().replaceAll(",", "")).compareTo( vo.getQuantityShipped().add(vo.getSipQty())) != 0)
                  {
                      CommonUI.showMessage(UpdateSalesOrderItemGeneralPane.this , SalesUtil.getString("UpdateRmaItemGeneralPane.Quantityshippeddoesntequalorderedsoitcanbeclosed"));
                      txtStatus.getModel().setSelectedItem( vo.getStatus() );
                  }
              }
          }
      });

      // One listener shared by the days field and both date editors; the early return on isUpdate
      // stops the date set inside updateArrivalDate from running it again on the other field.
      DocumentListener l = new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                if (isUpdate())
                {
                    return;
                }
                updateArrivalDate(e);
            }

            public void insertUpdate(DocumentEvent e) {
                if (isUpdate())
                {
                    return;
                }
                updateArrivalDate(e);
            }

            public void removeUpdate(DocumentEvent e) {
                if (isUpdate())
                {
                    return;
                }
                updateArrivalDate(e);
            }
        };
        // Typing in the days field recomputes the ship date from the arrival date, not the other
        // way round.
        txtDays.getDocument().addDocumentListener
                (l);

        ( (JTextField) txtArrivalDate.getEditor()).getDocument().
                addDocumentListener(l);

        ( (JTextField) txtShipDate.getEditor()).getDocument().
                addDocumentListener(l);

        // Recolours the cost fields on every edit, so a zero or negative cost is flagged while
        // typing.
        txtAvgCost.getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                checkCostZero();
            }

            public void insertUpdate(DocumentEvent e) {
                checkCostZero();
            }

            public void removeUpdate(DocumentEvent e) {
                checkCostZero();
            }
        });

        txtStdCost.getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                checkCostZero();
            }

            public void insertUpdate(DocumentEvent e) {
                checkCostZero();
            }

            public void removeUpdate(DocumentEvent e) {
                checkCostZero();
            }
        });
        
        // Loads every list price of the part into the combo used by the current mode, formatted by
        // getNumberStringControlledDecimal; the text-field mode uses none of them, and a server
        // error leaves the combo empty.
        try {
            String sql = " select p.list_price from pt_list_price p where p.pn = '" + sqlText(vo.getPartNumber()) + "'"
                + " and p.pa = '" + sqlText(vo.getPartType()) + "'";
            Collection<Map> maps = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, new HashMap(), 0, Integer.MAX_VALUE);
            // Same mode order as the rest of init, so the else-if branch means all three flags are
            // true.
            if(multiListPrice && (!usePriceWithTaxDefault || !useIncludeTaxCostforPO)) {
                for (Map map : maps) {
                    BigDecimal listPrice = (BigDecimal) map.get("list_price");
                    DefaultComboBoxModel model = (DefaultComboBoxModel) cbPricePerUnit.getModel();
                    model.addElement(ClientUtil.getNumberStringControlledDecimal(listPrice));
                }   
            }else if(multiListPrice && usePriceWithTaxDefault) {

                for (Map map : maps) {
                    BigDecimal listPrice = (BigDecimal) map.get("list_price");
                    DefaultComboBoxModel model = (DefaultComboBoxModel) cbIncludeTaxCost.getModel();
                    model.addElement(ClientUtil.getNumberStringControlledDecimal(listPrice));
                }                
            }       
        } catch (ServerActionException e) {
        }                                

    }

    /**
     * Colours a cost field red when its value is zero or negative and white when positive,
     * checking average cost first and then standard cost.
     */
    private void checkCostZero() {
        String avgCostText = txtAvgCost.getText();
        // An empty field or a lone minus sign is treated as unfinished input and left uncoloured
        // rather than rejected.
        if ("".equals(avgCostText) || "-".equals(avgCostText)) {
            return;
        }
        if (!ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Cost"), avgCostText, this, true)) {
            return;
        }
        // getStringNumber prepares the text for BigDecimal; for example "0.00" compares equal to
        // zero and turns red, while "1.50" turns white.
        if (new BigDecimal(ClientUtil.getStringNumber(avgCostText)).compareTo(BigDecimal.ZERO) <= 0) {
            txtAvgCost.setBackground(Color.red);
        } else {
            txtAvgCost.setBackground(Color.white);
        }
        String stdCostText = txtStdCost.getText();
        if ("".equals(stdCostText) || "-".equals(stdCostText)) {
            return;
        }
        if (!ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Cost"), stdCostText, this, true)) {
            return;
        }
        if (new BigDecimal(ClientUtil.getStringNumber(stdCostText)).compareTo(BigDecimal.ZERO) <= 0) {
            txtStdCost.setBackground(Color.red);
        } else {
            txtStdCost.setBackground(Color.white);
        }
    }

    /**
     * Keeps ship date + days = arrival date: editing days or the arrival date moves the ship date,
     * and editing the ship date moves the arrival date.
     */
    private void updateArrivalDate(DocumentEvent e)
    {
        // Raised first so the setSelectedDate calls below do not run this method again through the
        // shared listener; every exit path lowers it.
        setUpdate(true);
        int days = 0;
        try
        {
            // Commas are stripped, so "1,5" parses as 15; empty or non-integer text ends the
            // method without changing any date.
            days = Integer.parseInt(txtDays.getText().replaceAll(",", ""));
        }
        catch (NumberFormatException e1)
        {
            setUpdate(false);
            return;
        }

        // With 5 days and arrival on day 20 the ship date becomes day 15; a null arrival date
        // changes nothing.
        if (e.getDocument().equals(txtDays.getDocument()) ||
            e.getDocument().equals( ( (JTextField) txtArrivalDate.getEditor()).
                                   getDocument()))
        {
            if (txtArrivalDate.getSelectedDate() != null)
            {
                txtShipDate.setSelectedDate(BB2Util.getDateAfter(
                        txtArrivalDate.getSelectedDate(), 0 - days));
            }
        }
        else if (e.getDocument().equals( ( (JTextField) txtShipDate.getEditor()).
                                        getDocument()))
        {
            // With 5 days and ship date on day 10 the arrival date becomes day 15; a null ship
            // date changes nothing.
            if (txtShipDate.getSelectedDate() != null)
            {
                txtArrivalDate.setSelectedDate(BB2Util.getDateAfter(txtShipDate.
                        getSelectedDate(), days));
            }
        }

        setUpdate(false);
    }

    /**
     * Loads an item into every widget; a null item is ignored. The currency argument labels the
     * price fields, while costs are labelled with the company currency.
     */
    public void setVO(SalesOrderItemVO vo, String currency)
    {
    	if (vo == null)
        {
            return;
        }
    	
        this.vo = vo;
        // Holds the date listeners off while arrival date, days and ship date are filled, so
        // stored dates are shown as they are and not recomputed.
        setUpdate(true);
        txtArrivalDate.setSelectedDate(vo.getArriveDate());
        // Comments are loaded only when multiListPrice is off.
        if(!multiListPrice) {
            txtComments.setText(vo.getSalesOrderItemComments());            
        }
        txtDays.setText(Integer.toString(vo.getDelayDays()));
        txtDescription.setText(vo.getSalesItemDescription());
        txtDiscount.setText(ClientUtil.getStringNumber(vo.getDiscount() == null ? "0.0000" : vo.getDiscount().toString()));
        txtDwg.setText(vo.getDwg());
        txtExtPrice.setText(vo.getExtendPrice() == null ? "0.0000" : vo.getExtendPrice().toString());
        txtItemNumber.setText(vo.getPk().getSalesOrderItemNumber());
        txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
        txtPrivateNotes.setText(vo.getSalesOrderItemPrivateNotes());
        txtQtyOrdered.setText(ClientUtil.getNumberString(vo.getQuantityOrdered()));

        txtQtyShipped.setText(vo.getQuantityShipped() == null ? "0.0000" : ClientUtil.getNumberStringControlledDecimal(vo.getQuantityShipped()));
        refDocOnePane.setOrderNumber(vo.getPk().getSalesOrderNumber(),
                                     vo.getPk().getSalesOrderItemNumber());
        refDocOnePane.setRefDoc(vo.getRefDocOnes());
        refDocOnePane.setMaxQty(vo.getQuantityOrdered());
        txtRevision.setText(vo.getRevision());
        txtShipDate.setSelectedDate(vo.getDeliveryDate());
        txtSONumber.setText(vo.getPk().getSalesOrderNumber());
        txtStatus.setSelectedItem(vo.getStatus());
        txtTaxRate.setText(ClientUtil.getStringNumber(vo.getTaxRate() == null ? "0.0000" : vo.getTaxRate().toString()));
        txtUnit.setText(vo.getUnit());
        txtOriginal.setSelectedDate(vo.getOriginal());
        txtItemShipVia.setSelectedItem(vo.getShipVia());
        txtAvgCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCost()));
        txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getStdCost()));
        // A stored cost of exactly zero is flagged red; these calls assume non-null costs.
        if (vo.getCost().compareTo(BigDecimal.ZERO) == 0) {
            txtAvgCost.setBackground(Color.red);
        }
        if (vo.getStdCost().compareTo(BigDecimal.ZERO) == 0) {
            txtStdCost.setBackground(Color.red);
        }
        refDocOnePane.setMaxQty(vo.getQuantityOrdered());
        refDocOnePane.setTextField(txtQtyOrdered);
        // Lowered before the price fields are filled, so the synchronizer listeners react to the
        // prices set below.
        setUpdate(false);
        lbAvgCostCurrency.setText(CompanySettingServerActionManager.getInstance().getCompanyCurrency());
        lbStdCostCurrency.setText(CompanySettingServerActionManager.getInstance().getCompanyCurrency());
        lbPriceCurrency.setText(currency);
        lbTaxPriceCurrency.setText(currency);
        // Cost editability follows the stored part number, using the same "NA" rule as the part
        // picker.
        boolean costEditable = "NA".equalsIgnoreCase(vo.getPartNumber());
        setCostEditable(costEditable);
        // With changed approval on, an OPEN item not yet saved on the server gets its reference
        // add, update and delete buttons disabled.
        if (CompanySettingsUtil.isUseChangedApproval(this)) {
            try {
                boolean isExist = SalesServerActionManager.getInstance().isSalesOrderItemExist(vo.getPk());
                if (!isExist && vo.getStatus().equalsIgnoreCase("OPEN")) {
                    refDocOnePane.setUpdateBtnEditable(false);
                    refDocOnePane.setDeleteBtnEditable(false);
                    refDocOnePane.setAddBtnEditable(false);
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }

        // In the per-unit combo mode the stored price is selected; with no contract price found a
        // null price shows "0.0000".
        if(multiListPrice && cpVo != null && (!useIncludeTaxCostforPO || !usePriceWithTaxDefault) && includeSoTax) {
            cbPricePerUnit.setSelectedItem(ClientUtil.getNumberStringControlledDecimal(vo.getPricePerUnit()));
        }else if(multiListPrice && cpVo == null && (!useIncludeTaxCostforPO || !usePriceWithTaxDefault) && includeSoTax) {
            cbPricePerUnit.setSelectedItem(vo.getPricePerUnit() == null ? "0.0000" : ClientUtil.getNumberStringControlledDecimal(vo.getPricePerUnit()));          
        }else if(multiListPrice && cpVo != null && (!useIncludeTaxCostforPO || !usePriceWithTaxDefault) && !includeSoTax) {
            cbPricePerUnit.setSelectedItem(ClientUtil.getNumberStringControlledDecimal(vo.getPricePerUnit()));  
        }else if(multiListPrice && cpVo == null && (!useIncludeTaxCostforPO || !usePriceWithTaxDefault) && !includeSoTax) {            
            cbPricePerUnit.setSelectedItem(vo.getPricePerUnit() == null ? "0.0000" : ClientUtil.getNumberStringControlledDecimal(vo.getPricePerUnit())); 
        }
        
        else if(multiListPrice && cpVo != null && usePriceWithTaxDefault && includeSoTax) {
            cbIncludeTaxCost.setSelectedItem(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnitWithTax()));
        }else if(multiListPrice && cpVo == null && usePriceWithTaxDefault && includeSoTax) {
            cbIncludeTaxCost.setSelectedItem(vo.getCostPerUnitWithTax() == null ? "0.0000" : ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnitWithTax()));
        }else if(multiListPrice && cpVo != null && usePriceWithTaxDefault && !includeSoTax) {
                cbIncludeTaxCost.setSelectedItem(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnitWithTax()));  
        }else if(multiListPrice && cpVo == null && usePriceWithTaxDefault && !includeSoTax) {            
                cbIncludeTaxCost.setSelectedItem(vo.getCostPerUnitWithTax() == null ? "0.0000" : ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnitWithTax())); 
        }
        else if (!multiListPrice && includeSoTax && useIncludeTaxCostforPO && usePriceWithTaxDefault) {
            txtPricePerUnit.setText(vo.getPricePerUnit() == null ? "0.0000" : ClientUtil.getNumberStringControlledDecimal(vo.getPricePerUnit()));
            txtIncludeTaxCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnitWithTax()));  
        }else {
            txtPricePerUnit.setText(vo.getPricePerUnit() == null ? "0.0000" : ClientUtil.getNumberStringControlledDecimal(vo.getPricePerUnit()));
            txtIncludeTaxCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnitWithTax()));  
        }
        // Setting the group's two buttons picks the stored tax mode.
        rbWithTax.setSelected(vo.isUsePriceWithTax());
        rbWithoutTax.setSelected(!vo.isUsePriceWithTax());
        if (!PermissionPanel.havePricePermission())
        {
            rbWithTax.setEnabled(false);
            rbWithoutTax.setEnabled(false);
        }
        
      // setSelected fires no item event when the state does not change, so the stored tax mode is
      // pushed to the active synchronizer directly to be sure it applies.
      if(multiListPrice && (!usePriceWithTaxDefault || !useIncludeTaxCostforPO)) {
          priceSynchronizerCb.setPriceWithTax(vo.isUsePriceWithTax());
      } else if(multiListPrice && usePriceWithTaxDefault && useIncludeTaxCostforPO) {      
          priceSynchronizerCbInclude.setPriceWithTax(vo.isUsePriceWithTax());
      } else {
              priceSynchronizer.setPriceWithTax(vo.isUsePriceWithTax());  
      }
    }

    /**
     * Switches both cost fields between editable (normal border, standard background) and
     * read-only (plain border, panel background).
     */
    private void setCostEditable(boolean costEditable) {
        txtStdCost.setEditable(costEditable);        
        txtAvgCost.setEditable(costEditable);        
        txtStdCost.setBorder(costEditable ? UnderlineBorder.INSTANCE_NORMAL : UnderlineBorder.INSTANCE);
        txtAvgCost.setBorder(costEditable ? UnderlineBorder.INSTANCE_NORMAL : UnderlineBorder.INSTANCE);
        txtStdCost.setBackground(costEditable ? ColorStore.BACKGROUND_ALL_UI : getBackground());
        txtAvgCost.setBackground(costEditable ? ColorStore.BACKGROUND_ALL_UI : getBackground());
        revalidate();
    }
    
    /**
     * Checks the fields in a fixed order and stops at the first failure, returning false; only a
     * full pass returns true.
     */
    public boolean checkData()
    {
        // Text is trimmed in place first, so the checks below and the saved values see no
        // surrounding spaces.
        ClientUtil.trimWindowTextFields(this);
        if (txtShipDate.getSelectedDate() == null)
        {
            CommonUI.showMessage(this, SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ShipDatecanbeempty"));
            txtShipDate.requestFocus();
            return false;
        }

        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(
                PurchasingUtil.getString(
        		        "UpdatePurchaseOrderItemGeneralPane.QtyOrdered")), txtQtyOrdered, this))
        {
            return false;
        }

      // In the combo modes only a non-empty price is required; in the text-field mode both the
      // plain price and the price with tax must be numbers.
      if (multiListPrice && (!usePriceWithTaxDefault || !useIncludeTaxCostforPO)) {
          if (ClientUtil.isNullString(EngineeringUtil.getString("UpdatePurchaseOrderItemGeneralPane.PriceUnit"), cbPricePerUnit, this)) {
              return false;
          }
      }else if(multiListPrice && usePriceWithTaxDefault) {
          if (ClientUtil.isNullString(EngineeringUtil.getString("UpdatePurchaseOrderItemGeneralPane.PriceUnit"), cbIncludeTaxCost, this)) {
              return false;
          }          
      }else {
          if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(
               PurchasingUtil.getString(
                         "UpdatePurchaseOrderItemGeneralPane.PriceUnit")), txtPricePerUnit, this))
          {
              return false;
          }   
           if(!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(
             PurchasingUtil.getString(
                "UpdatePurchaseOrderItemGeneralPane.PriceUnit")), txtIncludeTaxCost, this))
             {
                 return false;
             }
      }

        if (!ClientUtil.isInteger(StringUtil.removeLastColon(
                PurchasingUtil.getString(
        		"UpdatePurchaseOrderItemGeneralPane.Days")),
                                  txtDays, this))
        {
            return false;
        }

        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(
        		PurchasingUtil.getString(
                "UpdatePurchaseOrderItemGeneralPane.TaxRate")), txtTaxRate, this))
        {
            return false;
        }

        // Discount must be a number between 0 and 100, with 100 built as TEN times TEN.
        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(
        		SalesUtil.getString(
                "UpdateSalesOrderItemGeneralPane.Disc")), txtDiscount, this, false
                                      ,
                                      true, BigDecimal.ZERO,
                                      BigDecimal.TEN.multiply(BigDecimal.TEN)))
        {
            return false;
        }

        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(
        		SalesUtil.getString(
                                  "UpdateSalesOrderItemGeneralPane.Cost")), txtAvgCost.getText(), this, true))
        {
        	txtAvgCost.requestFocus();
            return false;
        }

        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(
        		SalesUtil.getString(
                                  "UpdateSalesOrderItemGeneralPane.StdCost")), txtStdCost.getText(), this, true))
        {
        	txtStdCost.requestFocus();
            return false;
        }   	

        // The part number, type and source must name an existing part; the true argument is passed
        // to the part lookup.
        if (!PartActionManager.isBB2PartExistent(txtPart.getTxtPartNumber(),
                                          txtPart.getPartType(),
                                          txtPart.getPartFrom(),
                                          true))
        {
            return false;
        }
        
        // Each quote reference (order number starting with "Q") is looked up; a missing quote only
        // shows a warning and does not fail validation.
        Set refDocSet = this.refDocOnePane.getRefDocs();
        try {
            if(refDocSet != null && refDocSet.size() > 0) {
                Iterator it = refDocSet.iterator();
                
                while(it.hasNext()) {
                    RefdocVO vo = (RefdocVO)it.next();
                    if(vo.getForderNumber().startsWith("Q")) {
                        QuoteVO quote = SalesServerActionManager.getInstance().getQuoteById(vo.getForderNumber());
                        if(quote == null) {
                            CommonUI.showMessage(this, SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QuotedoesNotExist"));
                        }
                    }
                }
            }
        }catch(ServerActionException e) {
            ClientUtil.showException(e);
        }

        // Safe to parse here because the quantity passed the numeric check above; commas are
        // removed, so "1,200" becomes 1200.
        BigDecimal qtyOrdered = new BigDecimal(txtQtyOrdered.getText().replaceAll(",", ""));

        // Ordered quantity may not fall below shipped plus SIP quantity: 1200 ordered against 1000
        // shipped and 300 SIP is rejected and focus returns to the quantity field.
        if (qtyOrdered.compareTo(vo.getQuantityShipped().add(vo.getSipQty())) < 0)
        {            
            CommonUI.showMessage(this, SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QtyLTOrderedPSIP"));
            txtQtyOrdered.requestFocus();
            return false;
        }
        
        return true;
    }

    /**
     * Synchronized, like setUpdate, so reads and writes of the flag go through the pane's lock.
     */
    public synchronized boolean isUpdate()
    {
        return isUpdate;
    }

    public synchronized void setUpdate(boolean isUpdate)
    {
        this.isUpdate = isUpdate;
    }
    
    /**
     * Revalidates the parent dialog and re-runs window setup on the right column after the tax
     * mode changes.
     */
    private void repaintPane(){
        parent.revalidate();
        ClientUtil.setupWindow(rightPane);
    }
    
    /**
     * Returns the order's status, or "NOT REVIEWED" when the order is not found or the server call
     * fails, after the error is shown.
     */
    private String getSoStatusBySoNumber (String soNumber){
        try {
            SalesOrderVO so = SalesServerActionManager.getInstance().getSalesOrderById(soNumber);
            if (so == null){
                return "NOT REVIEWED";
            } else{
                return so.getStatus();
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        return "NOT REVIEWED";
    }
}
