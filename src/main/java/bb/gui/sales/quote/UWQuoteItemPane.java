/*
 * Builds the page for editing the items of a quote. It holds a table of quote items, a totals
 * pane, and panels for adding a single part, BOM parts or a batch of items. The constructor lays
 * out the widgets and loads the quote's stored totals and items. It then attaches a TotalCalculate
 * that rewrites subtotal, tax and grand total whenever the table changes. A property listener on
 * the table's data box recomputes a row's extended price after quantity, unit price, discount or
 * tax rate changes. beforeLeave writes freight and the table's items back into the quote.
 */
package bb.gui.sales.quote;

import bb.common.PartPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.RefdocVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.base.TotalNumbersPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.AddBomItemPane;
import bb.gui.sales.AddPartItemPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DefaultUIUpdateItemPane;
import bb.gui.swing.HyperElementTable;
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

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.TWaverUtil;

/**
 * 报价单的项的编辑页面
 */
public class UWQuoteItemPane extends DefaultUIUpdateItemPane {
    JPanel mainPane = new JPanel();
    JPanel addPane = new JPanel();
    JTabbedPane tab = new JTabbedPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel tablePane = new JPanel();
    BorderLayout tablePaneLayout = new BorderLayout(0, 2);
    GridLayout addPaneLayout = new GridLayout();
    /**
     * Created in init as an anonymous AddPartItemPane, so it stays null until init has run.
     */
    JPanel addPartItem = null;
    JPanel addBomItem = null;
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel southPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    JButton btnEdit = new BB2UIButton();
    JButton btnRemove = new BB2UIButton();
    JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    /**
     * Shows subtotal, tax, freight, grand total and two margin figures. The constructor fills it
     * from the quote, and the TotalCalculate callback refreshes it later.
     */
    TotalNumbersPane numberPane = new TotalNumbersPane(true, false, false, 1);
    AddButton btnBatchAdd = new AddButton();
    /**
     * Each element in its data box is a BB2Node whose user object is a QuoteItemVO; the listeners
     * and the remove and edit handlers all rely on that cast.
     */
    HyperElementTable table = new QuoteItemsTable(true);

    /**
     * The quote being edited. The constructor and beforeLeave check it for null, but the add
     * handlers, btnEdit_actionPerformed and getDescription read it without a check.
     */
    QuoteVO vo = null;

    /**
     * 布局数据，并显示订单的整体信息
     */
    public UWQuoteItemPane(QuoteVO vo) {
        // init runs before vo is assigned; this is fine because its handlers only read
        // UWQuoteItemPane.this.vo later, when events fire.
        init();
        this.vo = vo;
        if (vo != null) {
            // Any null total is shown as "0.00" rather than failing on toString.
            this.numberPane.setSubTotal(vo.getSubTotal() == null ? "0.00" : vo.getSubTotal().toString());
            this.numberPane.setTax(vo.getTotalTax() == null ? "0.00" : vo.getTotalTax().toString());
            this.numberPane.setFreight(vo.getTotalFreight() == null ? "0.00" : vo.getTotalFreight().toString());
            this.numberPane.setGrantTotal(vo.getGrantTotal() == null ? "0.00" : vo.getGrantTotal().toString());
            this.numberPane.setMarginByAvgCost(vo.getMargin(), vo.getMarginPercent());
            this.numberPane.setMarginByStdCost(vo.getMarginByStdCost(), vo.getMarginPercentByStdCost());
            // Rows are installed before the calculator is created below, so the calculator is
            // attached to a table that already holds the quote's items.
            table.installTableData(vo.getQuoteItems());
            // The anonymous calculator pushes the table's totals back into numberPane, formatted
            // to two digits. Freight is recalculated by numberPane itself rather than taken from
            // the total object.
            new TotalCalculate(table, "SO") {
                public void doSetTotal(ItemTotalObject total) {
                    UWQuoteItemPane.this.numberPane.setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()));
                    UWQuoteItemPane.this.numberPane.setTax(ClientUtil.getNumberStringWithTwoDigits(total.getTaxTotal()));
                    UWQuoteItemPane.this.numberPane.setSubTotal(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()));
                    UWQuoteItemPane.this.numberPane.reCalculateFreight();
                }

                // Names the item property that holds the quantity; it matches the
                // bb2.quoteQuantity property that the data box listener watches.
                public String getQuantityOrdered() {
                    return "quoteQuantity";
                }
            };
        }
    }

    private void init() {
        this.setLayout(new BorderLayout(0, 10));
        this.mainPane.setLayout(borderLayout1);
        this.tablePane.setLayout(tablePaneLayout);
        this.addPane.setLayout(new BorderLayout());
        this.addPaneLayout.setColumns(2);
        this.addPaneLayout.setHgap(10);

        this.southPane.setLayout(borderLayout6);
        this.btnEdit.setText(SalesUtil.getString("UWQuoteItemPane.Edit"));
        this.btnEdit.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnEdit_actionPerformed(e);
            }
        });
        this.btnRemove.setText(SalesUtil.getString("UWQuoteItemPane.Remove"));
        this.btnRemove.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnRemove_actionPerformed(e);
            }
        });
        this.borderLayout6.setHgap(5);
        this.add(mainPane, BorderLayout.CENTER);
        this.add(addPane, BorderLayout.SOUTH);
        // Opens the batch-add dialog with this pane as its owner, so it can add rows to this
        // table.
        btnBatchAdd.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                BatchAddQuoteItemPane batchAddPane = new BatchAddQuoteItemPane(UWQuoteItemPane.this);
                batchAddPane.setVisible();
            }
        });
        addPartItem = new AddPartItemPane(this) {

            // Runs after the part pane's own checks. The server builds the item for this quote,
            // part, quantity and tool flag, and the item is opened in an edit tab instead of being
            // added to the table directly.
            public void operationAfterCheck() throws Exception {
                QuoteItemVO item = SalesServerActionManager.getInstance().initQuoteItem(UWQuoteItemPane.this.vo, getPartPK(), getQuantity(), isTool());
                // If the quote has no stored items but the table already has rows, the new item
                // copies ship-via, tax rate and delivery from the last row. For example, with 2
                // rows it copies from row index 1.
                if (ClientUtil.isNullObject(UWQuoteItemPane.this.vo.getQuoteItems()) && UWQuoteItemPane.this.table.getRowCount() > 0) {
                    QuoteItemVO last = (QuoteItemVO) UWQuoteItemPane.this.table.getElementByRowIndex(UWQuoteItemPane.this.table.getRowCount() - 1).getUserObject();
                    item.setShipVia(last.getShipVia());
                    item.setTaxRate(last.getTaxRate());
                    item.setDelivery(last.getDelivery());
                }
                OrderUtil.restItemPartDescription(UWQuoteItemPane.this.vo, item);
                // The node is not put into the table here; it is handed, with the quote's exchange
                // rate and currency, to UpdateQuoteItemUI.
                BB2Node node = new BB2Node();
                node.setUserObject(item);
                UpdateQuoteItemUI editUI = new UpdateQuoteItemUI(item, node, UWQuoteItemPane.this, true,
                        UWQuoteItemPane.this.vo.getExchange(), UWQuoteItemPane.this.vo.getCurrency());
                AbstractMainUI.getInstance().showTab(editUI);
            }
        };
        addBomItem = new AddBomItemPane(this, false) {

            // getSelectedItem maps each chosen PartPK to its BigDecimal quantity. Every entry
            // becomes a non-tool quote item that goes straight into the table, with no edit tab.
            public void operationAfterCheck() throws Exception {
                Map map = getSelectedItem();
                Iterator it = map.keySet().iterator();
                while (it.hasNext()) {
                    PartPK pk = (PartPK) it.next();
                    BigDecimal qty = (BigDecimal) map.get(pk);
                    QuoteItemVO item = SalesServerActionManager.getInstance().initQuoteItem(UWQuoteItemPane.this.vo, pk, qty, false);
                    // When the server leaves the item number null or empty, the table supplies the
                    // next number based on the pk.quoteItemNumber column.
                    if (item.getPk().getQuoteItemNumber() == null || item.getPk().getQuoteItemNumber().equals("")) {
                        item.getPk().setQuoteItemNumber(UWQuoteItemPane.this.table.getNextItemNumber("pk.quoteItemNumber",
                                3));
                    }
                    OrderUtil.restItemPartDescription(UWQuoteItemPane.this.vo, item);
                    UWQuoteItemPane.this.table.addElement(item);
                }
            }
        };
        addPane.add(addPartItem, BorderLayout.CENTER);
        addPane.add(addBomItem, BorderLayout.EAST);
        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(tablePane, SalesUtil.getString("UWQuoteItemPane.Items"));
        tablePane.add(new JScrollPane(table), BorderLayout.CENTER);
        tablePane.add(southPane, java.awt.BorderLayout.SOUTH);
        operationPane.add(btnBatchAdd,null);
        btnBatchAdd.setText(GeneralUtil.getString("General.2BatchAdd"));
        operationPane.add(btnEdit, null);
        operationPane.add(btnRemove, null);
        southPane.add(numberPane, java.awt.BorderLayout.CENTER);
        southPane.add(operationPane, java.awt.BorderLayout.EAST);

        // Registers the edit and remove buttons with the table.
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnRemove);
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                String name = TWaverUtil.getPropertyName(evt);
                // Tax-rate changes take this branch too, although the extended price formula below
                // uses only quantity, price and discount.
                if(name.equals("bb2.discount")
                        || name.equals("bb2.taxRate")){
                    BB2Node node = (BB2Node)evt.getSource();
                    BigDecimal oldValue = (BigDecimal)evt.getOldValue();
                    QuoteItemVO vo = (QuoteItemVO)node.getUserObject();
                     // Checks that the discount lies between 0 and 100. If it does not, the user
                     // is told and the event's old value is put back before the extended price is
                     // recomputed.
                     if(!ClientUtil.isDoubleDigit(PurchasingUtil.getString(
            "UpdatePurchaseOrderItemGeneralPane.Discount"),
            vo.getDiscount() + "",
            UWQuoteItemPane.this, false, true, BigDecimal.ZERO, new BigDecimal(100),false)) {
        ClientUtil.showMessage(UWQuoteItemPane.this, GeneralUtil.
                               getString("DiscountTextField.Needtoinputdiscountnumber"));
        vo.setDiscount(oldValue);
    }
    // Subtotal is quantity times unit price, rounded half-up to two places; for example, 3 ×
    // 19.999 = 59.997 becomes 60.00.
    BigDecimal subTotal = vo.getQuoteQuantity().multiply(vo.getPricePerUnit()).setScale(2,BigDecimal.ROUND_HALF_UP);;
    // Discount is a percentage divided by 100 without rounding before multiplying, so 12.5
    // becomes 0.125 and 60.00 × 0.125 gives a discount of 7.50.
    BigDecimal discountTotal = subTotal.multiply(
            vo.getDiscount().movePointLeft(2)).
            setScale(2, BigDecimal.ROUND_HALF_UP);
    // Extended price is subtotal minus discount, e.g. 60.00 − 7.50 = 52.50; writing it back as a
    // client property lets the table show the new value.
    BigDecimal extPrice = subTotal.subtract(discountTotal);
    node.putClientProperty("bb2.extendPrice", extPrice);
                }
                if(name.equals("bb2.quoteQuantity")
                        || name.equals("bb2.pricePerUnit")){
                    BB2Node node = (BB2Node) evt.getSource();
                    QuoteItemVO vo = (QuoteItemVO) node.getUserObject();
                    // Same formula as above. For example, 4 × 12.50 = 50.00, a discount of 10
                    // gives 5.00, and the extended price is 45.00.
                    BigDecimal subTotal = vo.getQuoteQuantity().multiply(vo.getPricePerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP);;
                    BigDecimal discountTotal = subTotal.multiply(
                            vo.getDiscount().movePointLeft(2)).
                            setScale(2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal extPrice = subTotal.subtract(discountTotal);
                    // bb2.extendPrice matches neither branch of this listener, so writing it does
                    // not re-enter either calculation.
                    node.putClientProperty("bb2.extendPrice", extPrice);
                }
            }
        });
    }

    /**
     * Removes the selected rows after a confirmation. An item linked to reference documents is
     * removed only if every linked order is confirmed for deletion.
     */
    void btnRemove_actionPerformed(ActionEvent e) {
        List result = table.getDataBox().getSelectionModel().getAllSelectedElement();
        if (result == null || result.isEmpty()) {
            CommonUI.showMessage(this, SalesUtil.getString("UWSalesOrderItemPane.NoSelectedrows"));
            return;
        }
        int option = CommonUI.showWarningConfirm(this,
                SalesUtil.getString("UWSalesOrderItemPane.Selecteditemswillberemovedareyousure"),
                JOptionPane.YES_NO_OPTION);
        if (option != JOptionPane.YES_OPTION) {
            return;
        }
        for (Object o : result) {
            BB2Node node = (BB2Node) o;
            QuoteItemVO item = (QuoteItemVO) node.getUserObject();
            // Items without reference documents skip the checks and are removed at once.
            if (item.getRefDocTwoes() != null && item.getRefDocTwoes().size() != 0) {
                String relatedOrders = "";
                Iterator it = item.getRefDocTwoes().iterator();
                while (it.hasNext()) {
                    RefdocVO vo = (RefdocVO) it.next();
                    boolean refDocExist = false;
                    // If the lookup throws, the error is shown and refDocExist stays false, so
                    // that reference document counts as unlinked.
                    try {
                        //判断供需链是否关联到已存在的订单
                        refDocExist = ClientUtil.isRefDocLinkedToExistOrder(vo);
                    } catch (ServerActionException e1) {
                        ClientUtil.showException(e1);
                    }
                    if (refDocExist) {
                        // Order numbers build up across the item's reference documents, so each
                        // later prompt lists every linked order found so far.
                        relatedOrders += vo.getTorderNumber() + " ";
                    }
                    // Asked once per reference document, whether or not it is linked, using the
                    // item number and the linked orders collected so far.
                    int value = CommonUI.showWarningConfirm(this,
                            SalesUtil.getString("UWSalesOrderItemPane.IsDeleteRefDoc",
                            new Object[]{
                                item.getPk().getQuoteItemNumber(),
                                relatedOrders}), JOptionPane.YES_NO_OPTION);
                    if (value == JOptionPane.YES_OPTION) {
                        //删除时置空重置
                        relatedOrders = "";
                    }
                    //仍有关联订单时停止删除
                    if (!relatedOrders.equalsIgnoreCase("")) {
                        // This ends the whole handler. Nodes removed earlier in the loop stay
                        // removed, and later selected nodes are left in the table.
                        return;
                    }
                }
            }
            // Reached only after every reference document of this item has passed.
            table.getDataBox().removeElement(node);
        }
    }

    void btnEdit_actionPerformed(ActionEvent e) {
        // A null result means no row is selected, so the user is asked to select one.
        QuoteItemVO item = (QuoteItemVO) table.getSelectedObject();
        if (item == null) {
            CommonUI.showMessage(this, SalesUtil.getString("UWQuoteItemPane.Selectarowfirst"));
        } else {
            // The node comes from the last selected element, so the edit tab writes back to that
            // row; false is passed where the add handler passes true.
            BB2Node node = (BB2Node) table.getDataBox().getLastSelectedElement();
            AbstractMainUI.getInstance().showTab(
                    new UpdateQuoteItemUI(item, node, this, false, vo.getExchange(), vo.getCurrency()));
        }
    }

    public void afterActive() {

    }

    /**
     * Builds the header text from the quote number, so vo must be set when this is called.
     */
    public String getDescription() {
        return SalesUtil.getString("UWQuoteItemPane.HeaderDescriptionMessage", vo.getQuoteNumber());
    }

    public String getTitle() {
        return SalesUtil.getString("UWQuoteItemPane.ReturnText");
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
     * Trims the window's text fields first, so checkInput validates trimmed values. Returning
     * false keeps the user on this page.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            if (!numberPane.checkInput()) {
                return false;
            }
            // Only freight is copied from numberPane; subtotal, tax and grand total are not
            // written back here.
            vo.setTotalFreight(numberPane.getFreight());
            // Replaces the quote's item list with the table contents, so additions, edits and
            // removals reach the quote only at this point.
            vo.setQuoteItems(table.getAllObject());
        }
        return true;
    }
}
