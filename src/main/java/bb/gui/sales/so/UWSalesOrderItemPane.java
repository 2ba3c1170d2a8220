/*
 * Edits the item lines of one sales order: a table of items, an add area for single parts and BOM
 * selections, and a strip of totals with row buttons. A single part is built by a server call and
 * then opened in an edit tab, while BOM selections are built the same way and appended straight to
 * the table. A property listener on the table's data box recomputes each row's extended price and
 * either its tax-inclusive or its net unit price when quantity, price, discount or tax change. A
 * TotalCalculate hook copies running totals into the totals pane and the order. On leaving, the
 * freight and the table's items are written back to the shared SalesOrderVO.
 */
package bb.gui.sales.so;

import bb.common.CompanyVO;
import bb.common.PartPK;
import bb.common.RefdocVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.base.QtyAndQty;
import bb.gui.base.TotalNumbersPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.po.TimeChangePane;
import bb.gui.sales.AddBomItemPane;
import bb.gui.sales.AddPartItemPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DefaultUIUpdateItemPane;
import bb.gui.swing.ItemTotalObject;
import bb.gui.swing.OrderUtil;
import bb.gui.swing.TotalCalculate;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.TWaverUtil;

public class UWSalesOrderItemPane extends DefaultUIUpdateItemPane {

    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    JPanel addPane = new JPanel();
    JTabbedPane tab = new JTabbedPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel tablePane = new JPanel();
    BorderLayout tablePaneLayout = new BorderLayout(0, 2);
    JScrollPane scroll = new JScrollPane();
    /**
     * Built in the constructor as an anonymous subclass, so it is null until then; init() reads
     * it, which is why init() is called only after this field is assigned.
     */
    SalesOrderItemsTable table;
    GridLayout addPaneLayout = new GridLayout();
    AddPartItemPane addPartItem = null;
    AddBomItemPane addBomItem = null;
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    /**
     * Shared order being edited; totals are written into it as rows change, and freight and items
     * are written into it in beforeLeave. It may be null, and every write checks for that.
     */
    SalesOrderVO vo = null;
    JPanel southPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    FlowLayout operationPaneLayout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
    JButton btnEdit = new BB2UIButton();
    JButton btnRemove = new BB2UIButton();
    JPanel operationPane = new JPanel();
    TotalNumbersPane numberPane = new TotalNumbersPane(true, false, 1);
    BB2UIButton btnTimeChange = new BB2UIButton(PurchasingUtil.getString("UWPurchaseOrderItemPane.ChangeAllItemShipDate"));
    /**
     * Re-entrancy guard for the data box listener, because putClientProperty and updateUI inside
     * the listener fire further property events on the same node.
     */
    boolean isUpdate = false;
    AddButton btnBatchAdd = new AddButton();

    public UWSalesOrderItemPane(SalesOrderVO vo) {
        this.vo = vo;
        // Rows whose item already has a non-empty AR invoice number are read-only; all other cells
        // follow the table's normal editing rules.
        this.table = new SalesOrderItemsTable(1, true, vo) {

            @Override
            public boolean isCellEditable(int row, int column) {
                BB2Node node = (BB2Node) table.getElementByRowIndex(row);
                SalesOrderItemVO itemVO = (SalesOrderItemVO) node.getUserObject();
                if (itemVO.getArInvoiceNumber() != null && !itemVO.getArInvoiceNumber().isEmpty()) {
                    return false;
                }

                return super.isCellEditable(row, column);
            }
        };
        init();
        // When a value is null its total shows as "0.000"; other values are formatted by
        // ClientUtil.getNumberString before the rows are loaded.
        if (vo != null) {
            numberPane.setSubTotal(vo.getSubTotal() == null ? "0.000" : ClientUtil.getNumberString(vo.getSubTotal()));
            numberPane.setTax(vo.getTotalTax() == null ? "0.000" : ClientUtil.getNumberString(vo.getTotalTax()));
            numberPane.setFreight(vo.getTotalFreight() == null ? "0.000" : ClientUtil.getNumberString(vo.getTotalFreight()));
            numberPane.setGrantTotal(vo.getGrantTotal() == null ? "0.000" : ClientUtil.getNumberString(vo.getGrantTotal()));
            table.installTableData(vo.getSalesOrderItems());
        }
    }

    /**
     * Builds the layout, wires the buttons, and installs the totals hook, the two add panes and
     * the data box listener; the add panes and the listener refer to table and vo, so both must
     * already be set.
     */
    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(borderLayout1);
        tablePane.setLayout(tablePaneLayout);
        addPane.setLayout(new BorderLayout());
        addPaneLayout.setColumns(2);
        addPaneLayout.setHgap(10);
        layout.setVgap(10);
        southPane.setLayout(borderLayout6);

        btnEdit.setText(SalesUtil.getString("UWSalesOrderItemPane.Edit"));
        btnEdit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnEdit_actionPerformed(e);
            }
        });
        btnBatchAdd.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                batchAdd();
            }
        });
        btnRemove.setText(SalesUtil.getString("UWSalesOrderItemPane.Remove"));
        btnRemove.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnRemove_actionPerformed(e);
            }
        });
        operationPane.setLayout(operationPaneLayout);
        borderLayout6.setHgap(5);

        this.add(mainPane, BorderLayout.CENTER);
        this.add(addPane, BorderLayout.SOUTH);
        // Each recalculation shows subtotal, grand total and tax, but copies them into the order
        // only when the totals pane's own input check passes, so invalid input leaves the order's
        // stored totals unchanged. Freight is recalculated in the pane and reaches the order only
        // in beforeLeave.
        new TotalCalculate(table, "SO") {

            @Override
            public void doSetTotal(ItemTotalObject total) {
                numberPane.setSubTotal(total.getSubTotal().toString());

                numberPane.setGrantTotal(total.getGrandTotal().toString());
                numberPane.setTax(total.getTaxTotal().toString());
                if (vo != null && numberPane.checkInput()) {
                    vo.setSubTotal(total.getSubTotal());
                    vo.setGrantTotal(total.getGrandTotal());
                    vo.setTotalTax(total.getTaxTotal());

                }
                numberPane.reCalculateFreight();
            }
        };
        // Single-part add: the server builds the item from the order, part, quantity, tool flag
        // and POS mode. The item is given the next item number and defaults from the last row. It
        // is not added to the table here; it is handed to an edit tab opened with its flag set to
        // true. A null result shows the no-data message instead.
        addPartItem = new AddPartItemPane(this, false, true, false, true) {

            @Override
            public void operationAfterCheck() throws Exception {
                SalesOrderItemVO item = SalesServerActionManager.getInstance().initSalesOrderItem(vo, addPartItem.getPartPK(), addPartItem.getQuantity(), addPartItem.isTool(), ClientUtil.isPos());
                if (item != null) {
                    item.getPk().setSalesOrderItemNumber(table.getNextItemNumber("pk.salesOrderItemNumber", 3));
                    if (ClientUtil.isNullObject(vo.getSalesOrderItems()) && table.getRowCount() > 0) { //获取前一条的 ShipVia,TaxRate,DelayDays
                        SalesOrderItemVO last = (SalesOrderItemVO) table.getElementByRowIndex(table.getRowCount() - 1).getUserObject();
                        item.setShipVia(last.getShipVia());
                        item.setTaxRate(last.getTaxRate());
                        item.setDelayDays(last.getDelayDays());
                        item.setOriginal(last.getOriginal());
                        item.setDeliveryDate(last.getDeliveryDate());
                    }
                    BB2Node node = new BB2Node();
                    node.setUserObject(item);
                    OrderUtil.restItemPartDescription(vo, item, "salesItemDescription");
                    // The defaults from the current last row are copied onto the new item whenever
                    // the table has any rows, independent of the branch above.
                    if (table.getDataBox().size() > 0) {
                        BB2Node lastNode = (BB2Node) table.getElementByRowIndex(table.getRowCount() - 1);
                        SalesOrderItemVO lastItem = (SalesOrderItemVO) lastNode.getUserObject();
                        OrderUtil.copySalesOrderItemDefaultValue(lastItem, item);
                    }
                    UpdateSalesOrderItemUI editUI = new UpdateSalesOrderItemUI(UWSalesOrderItemPane.this, node, vo.getExchange(), vo.getCurrency(), UWSalesOrderItemPane.this, true);
                    AbstractMainUI.getInstance().showTab(editUI);
                } else {
                    CommonUI.showNoData(this);
                }
            }
        };
        // BOM add: each selected part and quantity pair is built on the server and appended
        // directly, without an edit tab. Parts the server returns null for are skipped, and an
        // item number is assigned only when the server left it blank.
        addBomItem = new AddBomItemPane(this) {

            @Override
            public void operationAfterCheck() throws Exception {
                Map map = this.getSelectedItem();
                Iterator it = map.keySet().iterator();
                // A server failure stops the loop at that part; items appended earlier stay in the
                // table and the exception is shown.
                try {
                    while (it.hasNext()) {
                        PartPK pk = (PartPK) it.next();
                        BigDecimal qty = (BigDecimal) map.get(pk);
                        SalesOrderItemVO item = SalesServerActionManager.getInstance().initSalesOrderItem(vo, pk, qty, this.isTool(), ClientUtil.isPos());
                        if (item == null) {
                            continue;
                        }
                        if (item.getPk().getSalesOrderItemNumber() == null || item.getPk().getSalesOrderItemNumber().equals("")) {
                            item.getPk().setSalesOrderItemNumber(table.getNextItemNumber("pk.salesOrderItemNumber", 3));
                        }
                        OrderUtil.restItemPartDescription(vo, item, "salesItemDescription");
                        if (table.getDataBox().size() > 0) {
                            BB2Node lastNode = (BB2Node) table.getElementByRowIndex(table.getRowCount() - 1);
                            SalesOrderItemVO lastItem = (SalesOrderItemVO) lastNode.getUserObject();
                            OrderUtil.copySalesOrderItemDefaultValue(lastItem, item);
                        }
                        table.addElement(item);
                    }

                } catch (ServerActionException ex) {
                    ClientUtil.showException(UWSalesOrderItemPane.this, ex);
                }

            }
        };

        addPane.add(addPartItem, BorderLayout.CENTER);
        addPane.add(addBomItem, BorderLayout.EAST);
        mainPane.add(tab, BorderLayout.CENTER);

        tab.add(tablePane, SalesUtil.getString("UWSalesOrderItemPane.Items"));

        tablePane.add(scroll, BorderLayout.CENTER);
        tablePane.add(southPane, BorderLayout.SOUTH);
        scroll.getViewport().add(this.table, null);
        btnBatchAdd.setText(GeneralUtil.getString("General.2BatchAdd"));
        operationPane.add(btnBatchAdd, null);
        operationPane.add(btnTimeChange, null);
        operationPane.add(btnEdit, null);
        operationPane.add(btnRemove, null);


        southPane.add(numberPane, BorderLayout.CENTER);
        southPane.add(operationPane, BorderLayout.EAST);
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnRemove);
        btnTimeChange.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                batchChange();
            }
        });
        // Runs for every property change on any row node, including ones made by the edit tab, and
        // keeps each row's derived prices consistent with its quantity, price, discount and tax.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // Skip events fired by our own property updates below
                if (isUpdate) {
                    return;
                }
                isUpdate = true;
                try {
                String name = TWaverUtil.getPropertyName(evt);

                // This compound property carries discount and tax rate together; the old value's
                // qty is the previous discount and qty2 is the previous tax rate. Each field that
                // fails the 0 to 100 check is reset to its previous value after a message.
                if (name.equals("bb2.Object:bb.gui.base.QtyAndQty:discount+taxRate")) {
                    BB2Node node = (BB2Node) evt.getSource();
                    QtyAndQty oldQQ = (QtyAndQty) evt.getOldValue();
                    SalesOrderItemVO vo = (SalesOrderItemVO) node.getUserObject();

                    if (!ClientUtil.isDoubleDigit(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Discount"), vo.getDiscount() + "", UWSalesOrderItemPane.this, false, true, BigDecimal.ZERO, new BigDecimal(100), false)) {
                        ClientUtil.showMessage(UWSalesOrderItemPane.this, GeneralUtil.getString("DiscountTextField.Needtoinputdiscountnumber"));
                        vo.setDiscount(oldQQ.getQty());
                    }
                    if (!ClientUtil.isDoubleDigit(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Tax"), vo.getTaxRate() + "", UWSalesOrderItemPane.this, false, true, BigDecimal.ZERO, new BigDecimal(100), false)) {
                        ClientUtil.showMessage(UWSalesOrderItemPane.this, GeneralUtil.getString("ClientUtil.InvalidEntry") + StringUtil.removeLastColon(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Tax")));
                        vo.setTaxRate(oldQQ.getQty2());
                    }

                    // Subtotal is rounded to cents before the discount is taken, and the discount
                    // rate is not rounded, e.g. qty 3 at 9.995 gives 29.99 (from 29.985), 12.5%
                    // becomes 0.125, discount 3.75, extended price 26.24.
                    BigDecimal subTotal = vo.getQuantityOrdered().multiply(vo.getPricePerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal discountTotal = subTotal.multiply(vo.getDiscount().movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal extPrice = subTotal.subtract(discountTotal);
                    node.putClientProperty("bb2.extendPrice", extPrice);

                }
                // The discount-and-tax property also satisfies this test, so after the block above
                // this block runs as well and recomputes the extended price again from the
                // corrected values.
                if (name.equals("bb2.quantityOrdered") || name.equals("bb2.pricePerUnit")
                        || name.equals("bb2.costPerUnitWithTax") || name.equals("element.update.ui")
                        || name.equals("bb2.Object:bb.gui.base.QtyAndQty:discount+taxRate")) {
                    BB2Node node = (BB2Node) evt.getSource();
                    SalesOrderItemVO vo = (SalesOrderItemVO) node.getUserObject();
                    BigDecimal discount = vo.getDiscount();
                    BigDecimal qty = vo.getQuantityOrdered();
                    // Net-price mode: the tax-inclusive unit price is derived from the entered
                    // price. For example, with price 10, discount 10 and tax 5, the net price is
                    // 10 × 0.90 = 9.00 and the price with tax is 9.00 × 1.05 = 9.45. With quantity
                    // 2 the subtotal is 20.00, the discount is 2.00 and the extended price is
                    // 18.00.
                    if (!vo.isUsePriceWithTax()) {
                        BigDecimal price = vo.getPricePerUnit();
                        BigDecimal netPrice = price.multiply(BigDecimal.ONE.subtract(discount.movePointLeft(2)));
                        BigDecimal priceWithTax = netPrice.multiply(BigDecimal.ONE.add(vo.getTaxRate().movePointLeft(2)));
                        BigDecimal subTotal = qty.multiply(vo.getPricePerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        BigDecimal discountTotal = subTotal.multiply(discount.movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
                        BigDecimal extPrice = subTotal.subtract(discountTotal);
                        node.putClientProperty("bb2.extendPrice", extPrice);
                        node.putClientProperty("bb2.costPerUnitWithTax", priceWithTax);
                        node.updateUI();
                    } else {
                        BigDecimal priceWithTax = vo.getCostPerUnitWithTax();
                        BigDecimal taxRate = vo.getTaxRate();
                        BigDecimal netPrice = priceWithTax.divide(BigDecimal.ONE.add(taxRate.movePointLeft(2)), CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP);
                        // A discount of exactly 100 makes this divisor zero, so the current unit
                        // price is kept then.
                        BigDecimal price = discount.compareTo(new BigDecimal(100)) == 0 ? vo.getPricePerUnit() : netPrice.divide(BigDecimal.ONE.subtract(discount.movePointLeft(2)), CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP);
                        BigDecimal subTotal = vo.getQuantityOrdered().multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP);
                        // As in the net branch, the discount rate is not rounded.
                        BigDecimal discountTotal = subTotal.multiply(discount.movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
                        BigDecimal extPrice = subTotal.subtract(discountTotal);
                        node.putClientProperty("bb2.pricePerUnit", price);
                        node.putClientProperty("bb2.extendPrice", extPrice);
                        node.updateUI();
                    }
                }
                } finally {
                    // The flag is cleared on every exit, including when an exception is thrown
                    // above.
                    isUpdate = false;
                }
            }
        });

    }

    /**
     * Opens the batch-add dialog with this pane as its owner, which lets the dialog reach the
     * table and order through getTable and getVO.
     */
    private void batchAdd() {
        BatchAddSalesOrderItemPane batchAddPane = new BatchAddSalesOrderItemPane(this);
        batchAddPane.setVisible();
    }

    /**
     * Passes the order and every item in the table to TimeChangePane, whichever rows are selected.
     */
    private void batchChange() {
        Set<SalesOrderItemVO> items = this.table.getAllObject();
        new TimeChangePane(vo, items, this).setVisible(true);
    }

    /**
     * Removes the selected rows one at a time after a single confirmation. Any return inside the
     * loop stops processing of the rows after it, but rows already removed stay removed. An
     * invoiced row or one with shipped or in-progress quantity blocks removal.
     */
    void btnRemove_actionPerformed(ActionEvent e) {
        List result = this.table.getDataBox().getSelectionModel().getAllSelectedElement();
        if (result == null || result.isEmpty()) {
            CommonUI.showMessage(this, SalesUtil.getString("UWSalesOrderItemPane.NoSelectedrows"));
            return;
        }
        int option = CommonUI.showWarningConfirm(this, SalesUtil.getString("UWSalesOrderItemPane.Selecteditemswillberemovedareyousure"), JOptionPane.YES_NO_OPTION);
        if (option == JOptionPane.YES_OPTION) {
            // Read once before the loop, so at most one company-settings request is made per
            // removal.
            boolean isUsePOOfNARel = isUsePOOfNARel();
            for (Object o : result) {
                BB2Node node = (BB2Node) o;
                SalesOrderItemVO item = ((SalesOrderItemVO) node.getUserObject());
                String arInvoiceNumber = item.getArInvoiceNumber();
                if (arInvoiceNumber != null && !arInvoiceNumber.isEmpty()) {
                    CommonUI.showMessage(this, SalesUtil.getString("UWSalesOrderItemPane.DoNotDelete"));
                    return;
                }

                // The shipped quantity plus the SIP quantity must be zero; any positive sum means
                // part of the line is shipped or in progress.
                if (item.getQuantityShipped().add(item.getSipQty()).compareTo(BigDecimal.ZERO) > 0) {
                    CommonUI.showMessage(this, SalesUtil.getString("UWSalesOrderItemPane.Itemshadbeenshipped", item.getPk().getSalesOrderItemNumber()));
                    return;
                }
                if (item.getRefDocOnes() == null || item.getRefDocOnes().size() == 0) {
                    this.table.getDataBox().removeElement(node);
                    continue;
                }
                // Collects the order numbers of the reference documents that still link to an
                // existing order. A server error while checking a document is shown and that
                // document is treated as unlinked.
                String exsitedOrderNumbers = "";
                Iterator it = item.getRefDocOnes().iterator();
                if (it.hasNext()) {
                    while (it.hasNext()) {
                        RefdocVO vo = (RefdocVO) it.next();
                        boolean refDocExist = false;
                        try {
                            refDocExist = ClientUtil.isRefDocLinkedToExistOrder(vo);
                        } catch (ServerActionException e1) {
                            ClientUtil.showException(e1);
                        }
                        if (refDocExist == true) {
                            // A line with part number "NA" whose document number starts with "P"
                            // cannot be removed at all when the company setting read above is on.
                            if (item.getPartNumber().equalsIgnoreCase("NA") && isUsePOOfNARel && vo.getForderNumber().startsWith("P")) {
                                CommonUI.showWarning(this, PurchasingUtil.getString("UWPurchaseOrderItemPane.ItemLinkedPOCannotDelete", vo.getForderNumber()));
                                return;
                            }
                            exsitedOrderNumbers += vo.getForderNumber() + " ";
                        }
                    }
                    // The confirmation appears whenever the item has reference documents. If none
                    // of them link to an existing order, the string stays empty and the row is
                    // removed whatever the answer; otherwise a "No" stops the whole removal.
                    int reValue = CommonUI.showWarningConfirm(this, SalesUtil.getString("UWSalesOrderItemPane.IsDeleteRefDoc", new Object[]{item.getPk().getSalesOrderItemNumber(), exsitedOrderNumbers}), JOptionPane.YES_NO_OPTION);
                    if (reValue == JOptionPane.YES_OPTION) {
                        exsitedOrderNumbers = "";
                    }
                }
                if (exsitedOrderNumbers.equalsIgnoreCase("")) {
                    this.table.getDataBox().removeElement(node);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * The selected row count only decides whether anything is selected; the row actually edited is
     * the data box's last selected element, opened in an edit tab with its flag set to false,
     * unlike a new part add.
     */
    void btnEdit_actionPerformed(ActionEvent e) {
        int[] rows = table.getSelectedRows();
        if (rows.length == 0) {
            CommonUI.showMessage(this, SalesUtil.getString("UWSalesOrderItemPane.NoSelectedrows"));
            return;
        }
        BB2Node node = (BB2Node) this.table.getDataBox().getLastSelectedElement();
        SalesOrderItemVO item = (SalesOrderItemVO) node.getUserObject();
        AbstractMainUI.getInstance().showTab(new UpdateSalesOrderItemUI(this, node, vo.getExchange(), vo.getCurrency(), this, false));
    }

    public SalesOrderVO getVO() {
        return this.vo;
    }

    public SalesOrderItemsTable getTable() {
        return table;
    }

    /**
     * Lists the item numbers whose cost is zero or negative, each followed by a comma, in the
     * order getAllElementsReverse yields them; it returns an empty string when there are none. For
     * example, rows 001 (cost 0) and 003 (cost -1) visited as 003 then 001 give "003,001,".
     */
    protected String getZeroCostItemNum() {
        Iterator it = this.table.getDataBox().getAllElementsReverse().iterator();
        String str = "";
        BB2Node node = null;
        while (it.hasNext()) {
            node = (BB2Node) it.next();
            SalesOrderItemVO itemVO = (SalesOrderItemVO) node.getUserObject();
            if (itemVO.getCost().compareTo(BigDecimal.ZERO) <= 0) {
                str += itemVO.getPk().getSalesOrderItemNumber() + ",";
            }
        }
        return str;
    }

    public void afterActive() {
    }

    /**
     * Cancelling goes ahead only on the OK answer; any other answer, including closing the dialog,
     * keeps the pane open.
     */
    public boolean beforeCancel() {
        int answer = CommonUI.showCancelWarningMessage(this);
        return answer == JOptionPane.OK_OPTION;
    }

    public String getDescription() {
        return SalesUtil.getString("UWSalesOrderItemPane.ReturnTextMessage", vo.getSalesOrderNumber());
    }

    public String getTitle() {
        return SalesUtil.getString("UWSalesOrderItemPane.ReturnText");
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    /**
     * Text fields are trimmed before the totals pane is checked. A failed check returns false and
     * blocks leaving without touching the order; otherwise freight and the table's current items
     * replace the order's values.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            if (!numberPane.checkInput()) {
                return false;
            }
            vo.setTotalFreight(numberPane.getFreight());
            vo.setSalesOrderItems(table.getAllObject());
        }
        return true;
    }

    /**
     * Reads the company setting that blocks removing "NA" lines linked to purchase orders. Both a
     * missing company record and a server error count as the setting being off, and the server
     * error is also shown to the user.
     */
    public boolean isUsePOOfNARel() {
        try {
            CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (company == null) {
                return false;
            }
            return company.isRefNAPO();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return false;
        }
    }
}
