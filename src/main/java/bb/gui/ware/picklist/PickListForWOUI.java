/*
 * Swing detail screen for the pick list of one work order item. The top shows the item's header
 * fields and the table lists its component lines with on-hand stock. setVO fills everything from a
 * WoItemPickListResult, keeps it in vo and computes maxQtyCanAssemble. The operation buttons then
 * rewrite row selection and picked quantities in place, and later reloads and tabs read vo again.
 * The print hooks share printSettingPane: the by-vendor button or getConcretSettingPane sets it,
 * and getConcretGenerator chooses its generator from that pane's type.
 */
package bb.gui.ware.picklist;

import bb.common.BB2Part;
import bb.common.Constant;
import bb.common.RefdocVO;
import bb.common.WoItemPickListItemResult;
import bb.common.WoItemPickListResult;
import bb.common.WorkOrderItemPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.AddressBrowserPane;
import bb.gui.swing.browserpane.RefDocBrowserPane;
import bb.gui.swing.browserpane.RevisionBrowserPane;
import bb.gui.swing.browserpane.WOBrowserPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PickListForWOUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {
    //buttons
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");

    //main panes
    JPanel mainPane = new JPanel(new BorderLayout(10, 10));
    /**
     * The layout has eight columns of alternating sizes and seven rows, which matches the
     * "column,row" cells used in init for four label/value pairs per row across rows 0 to 6.
     */
    JPanel infoPane =  new JPanel(new TableLayoutEx(
            new double[] {-2.0, -1.0,
                -2.0, -1.0,
                -2.0, -1.0,
                -2.0, -1.0},
            new double[] {-2.0, -2.0,
                    -2.0, -2.0,
                    -2.0, -2.0,
                    -2.0},
        5, 5));
    JPanel tablePane = new JPanel(new BorderLayout());
    PickListForWOTable table = new PickListForWOTable(false, false, true);

    //infomation panes.
    JPanel refDoc2Pane = new JPanel(new FlowLayout(FlowLayout.LEFT));         //For display reference documents
    WOBrowserPane txtWoNumber = new WOBrowserPane();
    DisplayTextField txtItem = new DisplayTextField(); //Item number
    StatusTextField txtStatus = new StatusTextField();  //Status
    PartPKPane txtPart = new PartPKPane();  //Part number
    DisplayTextField txtQty = new DisplayTextField(); //Order Qty
    DisplayTextField txtDate = new DisplayTextField(); //WO date
    DisplayTextField txtDateRequire = new DisplayTextField(); //Date required
    DisplayTextField txtStartDate = new DisplayTextField(); //Start Date
    JTextAreaLabel txtDesc = new JTextAreaLabel(); //Description
    JTextAreaLabel txtComments = new JTextAreaLabel(); // Comment
    JTextAreaLabel txtPrivateNote = new JTextAreaLabel(); //Private Note

    //top panel
    JPanel topPane = new JPanel(new BorderLayout());
    DisplayTextField txtWORev = new DisplayTextField();
    RevisionBrowserPane txtPartRev = new RevisionBrowserPane();

    /**
     * This field is shared by the by-vendor button, getConcretSettingPane and getConcretGenerator.
     * The last pane assigned decides which generator is returned.
     */
    PrintSettingPane printSettingPane = null;
    private AddressBrowserPane txtVendorId = new  AddressBrowserPane(Constant.CVAddressType.VENDOR);
    private JTextField txtVendorName = new DisplayTextField();
    RefDocBrowserPane refDocPane = new RefDocBrowserPane();
    /**
     * The "0" is only an initial value; setVO overwrites it with the computed maximum quantity
     * that can be assembled.
     */
    private JTextField txtQtyToAssemble = new JTextField("0", 10);
    private BB2UIButton btnFillQtyPicked = new BB2UIButton(WareHouseUtil.getString("PickListForWOUI.FillQtyPicked"));

    /**
     * This stays null until setVO receives a non-null result. retrieveVO, lookupByLocation,
     * fillQtyPicked, mergerPartAction and getTemplatePrintData all dereference it.
     */
    WoItemPickListResult vo;

    /**
     * this maximal quantity can be assemble in the assembly
     */
    private BigDecimal maxQtyCanAssemble = BigDecimal.ZERO;

    /**
     * The field is only placed on screen when branch warehouses are not used, but setVO fills it
     * in either mode.
     */
    private JTextField txtLocaion = new JTextField();
    private BB2UIButton btnLookupByLocation = new BB2UIButton();
    /**
     * The checkbox is only shown with branch warehouses, but its listener is attached in both
     * modes.
     */
    private JCheckBox mergerPart = new JCheckBox(WareHouseUtil.getString("TotalPickListForWOUI.MergePart"));
    /**
     * Constructs the UI.
     *
     */
    public PickListForWOUI() {
        // init runs before setupWindow, so every component already exists when the window is set
        // up.
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        BB2UIButton btnPickItemsCanIssue = new BB2UIButton(WareHouseUtil.getString("PickListForWOUI.PickItemsCanIssue"));
        btnPickItemsCanIssue.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pickItemsCanIssue();
            }
        });
        add(buttonPane, BorderLayout.SOUTH);
        BB2UIButton btnPrintByVendor = new BB2UIButton(WareHouseUtil.getString("PickListForWOUI.PrintByVendor"), IconStore.PRINT_ICON);
        btnPrintByVendor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // the pick lists of all open items of this vendor's work orders
                printSettingPane = new WorkOrderPicklistByVendorPrintSettingPane(PickListForWOUI.this);
                // Keeping the by-vendor pane in printSettingPane makes getConcretGenerator return
                // the by-vendor generator for this print.
                PrintDetailSettingUI ui = new PrintDetailSettingUI(PickListForWOUI.this);
                ui.setPrintSettingPane(printSettingPane);
                ui.setVisible(true);
            }
        });
        buttonPane.getLeftButtonPane().add(btnPrintByVendor);
        JLabel noteLabel = new JLabel(WareHouseUtil.getString("PickListForWOUI.NoteInPickListUI"));
        buttonPane.getLeftButtonPane().add(noteLabel, BorderLayout.CENTER);

        add(mainPane);
        mainPane.add(topPane, BorderLayout.NORTH);
        mainPane.add(tablePane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        topPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PickListForWOUI.GeneralInformation"),
                new Insets(3, 10, 10, 10)));
        tablePane.add(new JScrollPane(table));

        JPanel operationPane = table.getOperationPane();

        // The table's own first two operation controls are hidden before this screen appends its
        // own controls after them.
        operationPane.getComponent(0).setVisible(false);
        operationPane.getComponent(1).setVisible(false);

        // An HTML label of non-breaking spaces serves as a fixed-width gap between the groups of
        // controls.
        String stringBlank = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>";
        operationPane.add(new JLabel(stringBlank));
        operationPane.add(btnPickItemsCanIssue);
        operationPane.add(new JLabel(stringBlank));
        operationPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.QtyToAssemble")));
        operationPane.add(txtQtyToAssemble);
        operationPane.add(btnFillQtyPicked);
        operationPane.add(new JLabel(stringBlank));
        // The location prefix field and its lookup button exist only when branch warehouses are
        // off. In branch mode the merge checkbox takes their place.
        if(!CompanySettingsUtil.isUseBranchWarehouse()){
            txtLocaion.setColumns(5);
            operationPane.add(txtLocaion);
            operationPane.add(btnLookupByLocation);
            operationPane.add(new JLabel(stringBlank));

            btnLookupByLocation.setText(WareHouseUtil.getString("PickListForWOUI.2Lookuponhandbylocation"));
            btnLookupByLocation.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    lookupByLocation();
                }
            });
        }

        if(CompanySettingsUtil.isUseBranchWarehouse()){
            operationPane.add(mergerPart);
        }
        mergerPart.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                mergerPartAction();
            }
        });

        btnFillQtyPicked.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fillQtyPicked();
            }
        });
        tablePane.add(operationPane, BorderLayout.SOUTH);

        //setup panel
        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.WorkOrder")), "0,0");
        // Each cell string is "column,row". The four-value strings further down stretch a text
        // area from column 1 to column 7 of its row.
        infoPane.add(txtWoNumber, "1,0");
        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.Item")), "2,0");
        infoPane.add(txtItem, "3,0");
        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.WORev")), "4,0");
        infoPane.add(txtWORev, "5,0");
        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.WOStatus")), "6,0");
        infoPane.add(txtStatus, "7,0");

        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.Part")), "0,1");
        infoPane.add(txtPart, "1,1");
        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.PartRev")), "2,1");
        infoPane.add(txtPartRev, "3,1");
        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.QtyRequired")), "4,1");
        infoPane.add(txtQty, "5,1");
        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.WODate")), "6,1");
        infoPane.add(txtDate, "7,1");

        infoPane.add(new JLabel(WorkOrderUtil.getString("PickListForWOUI.RefDoc")), "0,2");
        infoPane.add(refDoc2Pane, "1,2");
        infoPane.add(new JLabel(WorkOrderUtil.getString("PickListForWOUI.VendorId")), "2,2");
        infoPane.add(txtVendorId, "3,2");
        infoPane.add(new JLabel(WorkOrderUtil.getString("PickListForWOUI.VendorName")), "4,2");
        infoPane.add(txtVendorName, "5,2");
        infoPane.add(new JLabel(WorkOrderUtil.getString("PickListForWOUI.TopOrder")), "6,2");
        infoPane.add(refDocPane, "7,2");

        infoPane.add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.DateReq")), "0,3");
        infoPane.add(txtDateRequire, "1,3");
        infoPane.add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.StartDate")), "2,3");
        infoPane.add(txtStartDate, "3,3");

        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.Description")), "0,4");
        infoPane.add(txtDesc, "1,4,7,4");
        infoPane.add(new JLabel(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Comments")), "0,5");
        infoPane.add(txtComments, "1,5,7,5");
        infoPane.add(new JLabel(WorkOrderUtil.getString("UpdateWorkOrderItemUI.PrivateNotes")), "0,6");
        infoPane.add(txtPrivateNote, "1,6,7,6");

        txtPrivateNote.setForeground(Color.red);
        topPane.add(infoPane);

        // Pressing Enter in the quantity field triggers the Fill Qty Picked button.
        ClientUtil.setupEnterKey(this.txtQtyToAssemble, btnFillQtyPicked);
    }

    /**
     * A null result is ignored, so the screen keeps whatever it showed before. The title ends with
     * the work order number and the item number joined by a dot.
     */
    public void setVO(WoItemPickListResult vo) {
        if (vo == null) {
            return;
        }
        this.setTitle(WareHouseUtil.getString("PickListForWOUI.PickListforWO") +
                      vo.getWoItemPk().getWorkOrderNumber() +
                      "." + vo.getWoItemPk().getWorkOrderItemNumber());
        this.vo = vo;
        txtItem.setText(vo.getWoItemPk().getWorkOrderItemNumber());
        txtWoNumber.setText(vo.getWoItemPk().getWorkOrderNumber());
        txtQty.setText(ClientUtil.getNumberString(vo.getQuantity()));
        txtVendorId.setText(vo.getVendorId());
        txtVendorName.setText(vo.getVendorName());
        txtStatus.setText(vo.getWoStatus());
        BB2Part part = new BB2Part(vo.getPartPk(), vo.getPartFrom());
        txtPart.setBB2Part(part);
        txtPartRev.setBB2Part(part, vo.getRevision());
        txtWORev.setText(vo.getChangeOrder());
        txtDate.setText(ClientUtil.getDateLocalString(vo.getWoDate()));
        txtDateRequire.setText(ClientUtil.getDateLocalString(vo.getDateRequired()));
        txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
        txtDesc.setText(vo.getDescription());
        txtComments.setText(vo.getWorkOrderItemComments());
        txtPrivateNote.setText(vo.getWorkOrderItemPrivateNotes());
        // Appending "" turns the top order value into text before it is shown.
        refDocPane.setText(vo.getTopOrder() + "");
        txtLocaion.setText(vo.getLocationPrefix());
        Collection data = vo.getRefDocTwoes();
        // The reference document pane is only cleared and rebuilt when the collection is non-null.
        if (data != null) {
            refDoc2Pane.removeAll();
            for (Iterator it = data.iterator(); it.hasNext(); ) {
                RefdocVO item = (RefdocVO) it.next();
                RefDocBrowserPane txtRefDoc2 = new RefDocBrowserPane();
                // Each reference document is shown as its order number, a dot, and its item
                // number.
                txtRefDoc2.setText(item.getTorderNumber() + "." + item.getTitemNumber());
                refDoc2Pane.add(txtRefDoc2);
            }
        }

        table.installTableData(vo.getItems());
        //select all rows
        this.table.selectAllRows();
        //get the maximal quantity can be assembled
        this.maxQtyCanAssemble = getMaxQtyCanAssemble(this.vo);
        this.txtQtyToAssemble.setText(ClientUtil.getNumberString(this.maxQtyCanAssemble));
        // With a work order quantity of zero, the fill button and its field are disabled, because
        // fillQtyPicked divides each line's quantity by the work order quantity.
        boolean disableBtnFillQtyPicked = BigDecimal.ZERO.compareTo(vo.getQuantity()) == 0;
        this.btnFillQtyPicked.setEnabled(!disableBtnFillQtyPicked);
        this.txtQtyToAssemble.setEnabled(!disableBtnFillQtyPicked);
    }

    /**
     * The key argument is ignored. The reload uses the stored item key, a zero quantity and the
     * current location prefix of vo, so lookupByLocation must store the prefix before refreshing.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        WorkOrderItemPK itemPk = vo.getWoItemPk();
        return WarehouseServerActionManager.getInstance().getWoItemPickListResult(itemPk, BigDecimal.ZERO, vo.getLocationPrefix());
    }

    public Object getLookUpPK(String pkString) {
        return null;
    }

    /**
     * With no rows selected, this shows a message and returns null. Otherwise it stores a new pick
     * list pane, which replaces any by-vendor pane left from an earlier print.
     */
    public PrintSettingPane getConcretSettingPane() {
        if(table.getSelectedObjects().isEmpty()){
            CommonUI.showMessage(this, WareHouseUtil.getString("PickListForWOUI.Selectitemsyouwanttoprint"));
            return null;
        }
        printSettingPane = new WorkOrderPicklistPrintSettingPane(this);
        return printSettingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        // The by-vendor case is checked first because that print does not depend on the table
        // selection.
        if (printSettingPane instanceof WorkOrderPicklistByVendorPrintSettingPane) {
            return new WorkOrderPickListByVendorPrintGenerator((WorkOrderPicklistByVendorPrintSettingPane) printSettingPane);
        }
        if(table.getSelectedObjects().isEmpty()){
            return null;
        }
        // The cast relies on getConcretSettingPane having stored a
        // WorkOrderPicklistPrintSettingPane.
        return new WorkOrderPickListPrintGenerator((WorkOrderPicklistPrintSettingPane) printSettingPane);
    }

    private void lookupByLocation(){
        // The prefix is written into vo before the refresh click, because retrieveVO reads it from
        // there.
        vo.setLocationPrefix(txtLocaion.getText());

        buttonPane.getRefreshButton().doClick();
    }

    /**
     * Each issue item number can have several rows, one per stock location. On-hand stock is
     * summed per item number, while the required quantity and the quantity come from its first
     * row. For each item number, min(on hand, required) / quantity gives a rate, and the smallest
     * rate, capped at 1, is multiplied by the work order quantity. Example: work order quantity
     * 10, and item 1 has quantity 20, required 20, and two rows with 5 and 7 on hand. That gives
     * min(12, 20) / 20 = 0.6, and if item 2 yields 1.0, the result is 0.6 × 10 = 6.
     */
    private BigDecimal getMaxQtyCanAssemble(WoItemPickListResult vo) {
        BigDecimal maxRate = BigDecimal.ONE;
        // key = itemNumber
        Map<Short, BigDecimal> onhandMap = new HashMap<Short, BigDecimal>();
        Map<Short, BigDecimal> qtyRequiredMap = new HashMap<Short, BigDecimal>();
        Map<Short, BigDecimal> qtyMap = new HashMap<Short, BigDecimal>();

        // Without items, or with a zero work order quantity, the result is simply the work order
        // quantity (zero in the latter case).
        if (vo.getItems() == null ||
            BigDecimal.ZERO.compareTo(vo.getQuantity()) == 0) {
            return maxRate.multiply(vo.getQuantity());
        }

        for (Iterator i = vo.getItems().iterator(); i.hasNext(); ) {
            WoItemPickListItemResult item = (WoItemPickListItemResult) i.next();
            // Lines whose part number is "NA", in any letter case, are left out of the rate
            // calculation.
            if ("NA".equalsIgnoreCase(item.getPartPk().getPartNumber())) {
                continue;
            }
            Short key = item.getWoItemIssuePk().getItemNumber();
            BigDecimal onhand = onhandMap.get(key);

            // Only the first row of an item number records the required quantity and the quantity;
            // later rows only add their on-hand stock.
            if (onhand == null) {
                onhandMap.put(key, item.getOnhand());
                qtyRequiredMap.put(key, item.getQtyRequired());
                qtyMap.put(key, item.getQuantity());
            } else {
                onhandMap.put(key, onhand.add(item.getOnhand()));
            }
        }

        for (Iterator keys = onhandMap.keySet().iterator(); keys.hasNext(); ) {
            Short key = (Short) keys.next();
            // Item numbers with a zero required quantity or a zero quantity are skipped. Their
            // rate would be meaningless or would divide by zero.
            if (BigDecimal.ZERO.compareTo(qtyRequiredMap.get(key)) == 0 ||
                onhandMap.get(key) == null || qtyMap.get(key) == null ||
                BigDecimal.ZERO.compareTo(qtyMap.get(key)) == 0) {
                continue;
            }
            BigDecimal maxQtyCanPick = onhandMap.get(key).compareTo( qtyRequiredMap.get(key)) > 0 ?
                                       qtyRequiredMap.get(key) : onhandMap.get(key);
            // The rate keeps 8 decimals with half-up rounding before it is compared with the
            // running minimum.
            BigDecimal tempRate = maxQtyCanPick.divide(qtyMap.get(key), 8, BigDecimal.ROUND_HALF_UP);
            maxRate = tempRate.compareTo(maxRate) < 0 ? tempRate : maxRate;
        }

        return maxRate.multiply(vo.getQuantity());
    }

    private void pickItemsCanIssue() {
        // The first pass selects every element whose on-hand stock covers its nonzero required
        // quantity. The second pass below then reassigns the selection of every row in the table.
        for (Object o : table.getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) o;
            WoItemPickListItemResult result = (WoItemPickListItemResult) node.getUserObject();
            if(result.getQtyRequired().compareTo(BigDecimal.ZERO) != 0 &&
                    result.getOnhand().compareTo(result.getQtyRequired()) >= 0){
                node.putClientProperty("HyperElementTable.Select", true);
            }else {
                node.putClientProperty("HyperElementTable.Select", false);
            }
        }

        // The second pass selects rows of the same item number until their cumulative on-hand
        // stock reaches the required quantity. Example: required 10 with rows holding 6, 6 and 3.
        // The first row selects, with a running total of 6. The second selects, with a total of
        // 12. The third is cleared because 12 already reaches 10.
        Map<Short, BigDecimal> qtyPickedMap = new HashMap<Short, BigDecimal>();//key:item number
        for (int i = 0; i < table.getRowCount(); i++) {
            BB2Node node = (BB2Node) table.getElementByRowIndex(i);
            WoItemPickListItemResult item = (WoItemPickListItemResult) node.getUserObject();
            // Rows with nothing required, or whose part number is "NA", are always cleared.
            if (BigDecimal.ZERO.compareTo(item.getQtyRequired()) == 0 ||
                    "NA".equalsIgnoreCase(item.getPartPk().getPartNumber())) {
                node.putClientProperty("HyperElementTable.Select", false);
                continue;
            }
            if(item.getOnhand() != null && item.getOnhand().compareTo(BigDecimal.ZERO) > 0){
                BigDecimal qtyPickedInOtherWarehouse = qtyPickedMap.get(item.getWoItemIssuePk().getItemNumber());
                if(qtyPickedInOtherWarehouse == null){
                    qtyPickedInOtherWarehouse = BigDecimal.ZERO;
                }

                if(qtyPickedInOtherWarehouse.compareTo(item.getQtyRequired()) >= 0){
                    node.putClientProperty("HyperElementTable.Select", false);
                    continue;
                }
                qtyPickedMap.put(item.getWoItemIssuePk().getItemNumber(), item.getOnhand().add(qtyPickedInOtherWarehouse));
                node.putClientProperty("HyperElementTable.Select", true);
            }else {
                node.putClientProperty("HyperElementTable.Select", false);
            }
        }
    }

    private void fillQtyPicked() {
        // The fields are trimmed before validation so surrounding spaces do not make a valid
        // number fail.
        ClientUtil.trimWindowTextFields(this);
        if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("PickListForWOUI.QtyToAssemble"),
                                      this.txtQtyToAssemble, this)) {
            return;
        }
        BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(this.txtQtyToAssemble.getText())).
                         setScale(4, BigDecimal.ROUND_HALF_UP);

        // Both sides are compared at 4 decimals, so a value equal to the displayed maximum is
        // accepted even though the maximum was derived from an 8-decimal rate.
        if (qty.compareTo(this.maxQtyCanAssemble.setScale(4, BigDecimal.ROUND_HALF_UP)) > 0) {
            CommonUI.showMessage(this, WareHouseUtil.getString("PickListForWOUI.QtyToAssembleCannotMorethan",
                    ClientUtil.getNumberString(maxQtyCanAssemble)));
            return;
        }

        Map<Short, BigDecimal> qtyPickedMap = new HashMap<Short, BigDecimal>();//key:item number
        for (int i = 0; i < this.table.getRowCount(); i++) {
            BB2Node node = (BB2Node) this.table.getElementByRowIndex(i);
            WoItemPickListItemResult item = (WoItemPickListItemResult) node.getUserObject();
            // Each row's share is proportional: quantity to assemble × line quantity / work order
            // quantity, at 4 decimals. setVO disables this action when the work order quantity is
            // zero.
            BigDecimal qtyPicked = qty.multiply(item.getQuantity()).divide(vo.getQuantity(), 4,
                                                                           BigDecimal.ROUND_HALF_UP);

            if (BigDecimal.ZERO.compareTo(item.getQtyRequired()) == 0 ||
                    "NA".equalsIgnoreCase(item.getPartPk().getPartNumber())) {
                node.putClientProperty("HyperElementTable.Select", false);
            }else {
                // A zero share becomes null, so the picked column stays empty and the row ends up
                // unselected.
                qtyPicked = BigDecimal.ZERO.compareTo(qtyPicked) == 0 ?
                            null : qtyPicked;
                if(qtyPicked != null && item.getOnhand() != null){
                    // For the same item number, what earlier rows already took is subtracted, the
                    // remainder is capped at this row's on-hand stock, and the new running total
                    // is stored. Example: share 12 with rows holding 5, 7 and 4 gives picks of 5,
                    // then 7, then 0.
                    BigDecimal qtyPickedInOtherWarehouse = qtyPickedMap.get(item.getWoItemIssuePk().getItemNumber());
                    if(qtyPickedInOtherWarehouse == null){
                        qtyPickedInOtherWarehouse = BigDecimal.ZERO;
                    }else {
                        qtyPicked = qtyPicked.subtract(qtyPickedInOtherWarehouse);
                    }

                    // When on hand is null, the proportional share is kept uncapped and nothing is
                    // added to the running total.
                    qtyPicked = qtyPicked.compareTo(item.getOnhand()) > 0 ?
                            item.getOnhand() : qtyPicked;
                    qtyPickedMap.put(item.getWoItemIssuePk().getItemNumber(), qtyPicked.add(qtyPickedInOtherWarehouse));
                }
                // A pick reduced to zero by the cap is cleared like a zero share.
                if (qtyPicked != null && BigDecimal.ZERO.compareTo(qtyPicked) == 0) {
                    qtyPicked = null;
                }
                // The picked quantity is written into the row's result object itself. updateUI
                // then repaints the node with its new selection.
                item.setQtyPicked(qtyPicked);

                node.putClientProperty("HyperElementTable.Select", qtyPicked != null &&
                        BigDecimal.ZERO.compareTo(qtyPicked) != 0);
                node.updateUI();
            }
        }
    }

    public void mergerPartAction(){
        // Checked, this opens a new tab with the merged pick list, an empty location prefix and
        // the warehouse prefix column hidden. Unchecked, it opens the unmerged list. If the server
        // call fails, the exception is shown and setVO receives null and ignores it.
        if(mergerPart.isSelected()){
            PickListForWOUI ui = new PickListForWOUI();
            WoItemPickListResult result = null;
            try {
                result = WarehouseServerActionManager.getInstance().
                                 getMergerWoItemPickListResult(vo.getWoItemPk(), BigDecimal.ZERO, "");
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
            ui.setVO(result);
            ui.table.getColumnByName("bb2.warehousePrefix").setVisible(false);
            // setSelected fires no action event, so the new screen does not open yet another tab.
            ui.mergerPart.setSelected(true);
            AbstractMainUI.getInstance().showTab(ui, this);
        }else {
            PickListForWOUI ui = new PickListForWOUI();
            WoItemPickListResult result = null;
            try {
                result = WarehouseServerActionManager.getInstance().
                                 getWoItemPickListResult(vo.getWoItemPk(), BigDecimal.ZERO);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
            ui.setVO(result);
            AbstractMainUI.getInstance().showTab(ui, this);
        }
    }

    public Object[] getTemplatePrintData() {
        // The print data is a copy of vo whose item collection is emptied and refilled with only
        // the selected rows.
        WoItemPickListResult v = new WoItemPickListResult();
        v = (WoItemPickListResult) ClientUtil.copyVO(vo, v);
        v.getItems().clear();
        v.getItems().addAll(table.getSelectedObjects());
        return new Object[]{v};
    }

    public String getTemplatePrintType() {
        // Returning null when nothing is selected gives the print framework no template type to
        // print.
        if(table.getSelectedObjects().isEmpty()){
            return null;
        }
        return Constant.PrintTemplateType.PICKLIST;
    }

    /**
     * No custom data or custom pane is offered for template printing.
     */
    public Object getCustomData(JPanel pane) {
        return null;
    }

    public JPanel getCustomDataPane() {
        return null;
    }
}
