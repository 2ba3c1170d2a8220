/*
 * Shows a list of reference-document links for one order item and lets the user add, edit and
 * remove them. Each twaver Node in the TDataBox carries a RefdocVO as its user object and a
 * display name built from that object. add() and edit_action() open RefDocAddDialog, reject
 * entries that duplicate another node, and fill the entered order.item into the from side
 * (isRefDoc1) or the to side; the other side comes from setOrderNumber. Quantity limits are read
 * from the text field given to setTextField, so that must be set before add or edit runs in any
 * mode other than the one where isRefDoc1Edit skips the budget. Double-clicking a node parses its
 * order number back out of the display name and opens that document's detail view by prefix.
 */
package bb.gui.swing;

import bb.common.OrderPK;
import bb.common.PartPK;
import bb.common.RefdocVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.acc.dm.DMActionManager;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.quality.ir.IcrActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.ware.invoice.InvoiceActionManager;
import bb.gui.ware.pr.PRActionManager;
import bb.gui.wo.workorder.WorkOrderActionManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.list.TList;

public class BB2RefDocListPane extends JPanel{
    /**
     * Backing model of the list; every element is a Node whose user object is a RefdocVO, and all
     * add, edit, delete and sum logic iterates this box.
     */
    final TDataBox box = new TDataBox();
    TList list = new TList();
    AddButton btnAdd = new AddButton();
    JButton btnDelete = new BB2UIButton(IconStore.DELETE_ICON);
    EditButton btnEdit = new EditButton();
    JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
    /**
     * Owning order and item, written into the side of each new RefdocVO that the user does not
     * type; empty until setOrderNumber is called.
     */
    String orderNumber = "";
    String itemNumber = "";
    /**
     * Further item numbers of the same order, used only by getOrderPKs.
     */
    String[] otherItem = null;
    /**
     * True means the typed document fills the from fields (Forder/Fitem) and the list shows them;
     * false means the to fields (Torder/Titem).
     */
    boolean isRefDoc1 = true;
    /**
     * Upper quantity limit, re-read from txtQty at the start of add and edit rather than taken
     * from setMaxQty.
     */
    private BigDecimal maxQty = new BigDecimal(0);
    ActionListener addListener = null;
    ActionListener deleteListener = null;

    private JTextField txtQty = null;
    PartPK pk = null;
    /**
     * Plain mode: entries are just an order number and a quantity, names are "number:qty" without
     * HTML, the item part is not used, and double-click does nothing.
     */
    boolean anything = false;
    /**
     * When true the quantity budget against maxQty is skipped in add and edit, and the button pane
     * stays visible even for isRefDoc1.
     */
    boolean isRefDoc1Edit = false;
    /**
     * Passed to RefDocAddDialog and, in add, decides whether an exhausted budget blocks the add.
     */
    boolean needCheckQty = true;
    String labelString = "";

    /**
     * Field (not a local) set in add and read by the dialog limit there; when isRefDoc1Edit skips
     * the budget it keeps its last value, initially zero.
     */
    BigDecimal allQty = BigDecimal.ZERO;
    /**
     * Assigned by edit_action's non-plain branch and passed to its dialog as the remaining
     * quantity.
     */
    BigDecimal availableQty = BigDecimal.ZERO;
    /**
     * With isRefDoc1 the button pane is removed, so the list is read-only from the UI.
     */
    public BB2RefDocListPane(boolean isRefDoc1) {
        this.list.setDataBox(box);
        this.isRefDoc1 = isRefDoc1;
        init();
        if (isRefDoc1) {
            removeBtnPane();
        }
    }
    /**
     * Same as the single-flag constructor, additionally storing the part key.
     */
    public BB2RefDocListPane(boolean isRefDoc1, PartPK pk) {
        this.list.setDataBox(box);
        this.isRefDoc1 = isRefDoc1;
        init();
        if (isRefDoc1) {
            removeBtnPane();
        }

        this.pk = pk;
    }

    /**
     * In plain mode the buttons stay even when isRefDoc1 is true.
     */
    public BB2RefDocListPane(boolean isRefDoc1 , boolean anything) {
        this.list.setDataBox(box);
        this.isRefDoc1 = isRefDoc1;
        this.anything = anything;
        init();
        if (isRefDoc1 && ! anything) {
            removeBtnPane();
        }
    }

   /**
    * Here the button pane is kept for isRefDoc1 only when isRefDoc1Edit is also true; the
    * plain-mode flag no longer affects it.
    */
   public BB2RefDocListPane(boolean isRefDoc1 , boolean anything,boolean isRefDoc1Edit,boolean needCheckQty) {
        this.list.setDataBox(box);
        this.isRefDoc1 = isRefDoc1;
        this.anything = anything;
        this.isRefDoc1Edit = isRefDoc1Edit;
        this.needCheckQty = needCheckQty;
        init();
        if (isRefDoc1 && !isRefDoc1Edit)
        {
            removeBtnPane();
        }
    }

    /**
     * Same as the four-flag constructor, also keeping a label text that is passed to every
     * RefDocAddDialog opened in non-plain mode.
     */
    public BB2RefDocListPane(boolean isRefDoc1 , boolean anything,boolean isRefDoc1Edit,boolean needCheckQty,String labelString) {
        this.list.setDataBox(box);
        this.isRefDoc1 = isRefDoc1;
        this.anything = anything;
        this.isRefDoc1Edit = isRefDoc1Edit;
        this.needCheckQty = needCheckQty;
        this.labelString = labelString;
        init();
        if (isRefDoc1 && !isRefDoc1Edit)
        {
            removeBtnPane();
        }
    }

    void init() {

        this.setLayout(new BorderLayout());
        btnDelete.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Remove"));
        JScrollPane scroll = new JScrollPane();
        // A small preferred height keeps the list a couple of rows tall inside
        // BorderLayout.CENTER.
        scroll.setPreferredSize(new Dimension(20, 45));
        scroll.getViewport().add(list);
        this.add(scroll);
        this.add(btnPane,BorderLayout.SOUTH);
        this.btnPane.add(btnAdd);
        this.btnPane.add(btnEdit);
        this.btnPane.add(btnDelete);

        // Single selection matters because edit_action acts on the selection model's lastElement
        // only.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        list.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent e)
            {
                // The index returned may belong to a cell that does not contain the pointer, so
                // the bounds check keeps the hand cursor only over an actual row.
                int i = list.locationToIndex(e.getPoint());
                if (i >= 0)
                {
                    Rectangle bound = list.getCellBounds(i, i);
                    if (bound != null && bound.contains(e.getPoint()))
                    {
                        list.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    }
                    else
                    {
                        list.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                }
                else
                {
                    list.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });
        // The name must have the HTML link form "<html><u><font color=blue>ORDER.ITEM :qty..."
        // built by add, edit_action or setRefDoc: text up to the first dot is taken, then the HTML
        // prefix length is cut off and the result is upper-cased, e.g. "...blue>so12.3 :5" gives
        // "SO12".
        list.addElementDoubleClickedActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                //if anything = true ,then don't act any when clicked
                if(anything == true){
                    return;
                }
                Element element = box.getSelectionModel().lastElement();
                int i = element.getName().indexOf(".");
                String s = element.getName().substring(0,i);
                String s1 = "<html><u><font color=blue>";
                i = s1.length();
                s = s.substring(i);
                s = s.toUpperCase();

                // Two-letter prefixes DM, PF and PR are tested before showOrderDetail, whose own
                // "P" branch would otherwise catch PF and PR numbers; any number starting with W
                // goes to work orders, and IR is tested after W.
                if(s.startsWith("DM")){
                    DMActionManager.showDM(getParent(),s);
                }
                else if(s.startsWith("PF")){
                    InvoiceActionManager.showPFInvoice(getParent(),s);
                }
                else if(s.startsWith("PR")){
                    ClientUI ui = PRActionManager.createPRDetailUI(getParent(),s);
                    AbstractMainUI.getInstance().showTab(ui);
                }
	        else if(s.startsWith("W")){
		    WorkOrderActionManager.showWorkOrder(getParent(),s);
		}
	        else if(s.startsWith("IR")){
		    IcrActionManager.showDetailUI(getParent(),s);
		}
                else {
                    showOrderDetail(s);
                }
            }
        });

        addListener = new ActionListener(){
            public void actionPerformed(ActionEvent e){
                add();
            }
        };
        btnAdd.addActionListener(addListener);
        btnEdit.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                edit_action();
            }
        });
        deleteListener = new ActionListener(){
            public void actionPerformed(ActionEvent e){
                btnDelete_actionPerformed();
            }
        };
        btnDelete.addActionListener(deleteListener);

    }

    /**
     * Builds the action-manager class name under the main GUI package from the number's prefix and
     * calls its (Component, String) method by reflection. Longer prefixes are tested before
     * shorter ones that would also match: MP before P, RMAR before RMA, RTVSH before RTV, SH
     * before S, and every R... form before plain R. Example: "RTVSH9" resolves to
     * ware.shipping.rtvshipper.RTVShipperActionManager.showRtvShipper. If no prefix matches, the
     * bare package name is looked up, and that failure, like any lookup or invocation failure, is
     * reported through ClientUtil.showException.
     */
    private void showOrderDetail(String orderNumber) {
        String className = AbstractMainUI.getInstance().getGUIMainPackage();
        String methodName = "";
        if (orderNumber.startsWith("AP")){
            className = className + ".acc.ap.APActionManager";
            methodName = "showAPayble";
        } else if (orderNumber.startsWith("CM")){
            className = className + ".acc.cm.CMActionManager";
            methodName = "showCMDetail";
        } else if (orderNumber.startsWith("I")){
            className = className + ".acc.ar.ARInvoiceActionManager";
            methodName = "showARInvoice";
        } else if (orderNumber.startsWith("MP")) {
            className = className + ".pur.po.PurchaseOrderActionManager";
            methodName = "showPurchaseOrder";
        } else if (orderNumber.startsWith("P")) {
            className = className + ".pur.po.PurchaseOrderActionManager";
            methodName = "showPurchaseOrder";
        } else if (orderNumber.startsWith("RMAR")) {
            className = className + ".ware.receiving.rmareceiving.RMAReceiverActionManager";
            methodName = "showRMAReceiver";
        } else if (orderNumber.startsWith("RMA")) {
            className = className + ".sales.rma.RmaActionManager";
            methodName = "showRma";
        } else if (orderNumber.startsWith("RTVSH")) {
            className = className + ".ware.shipping.rtvshipper.RTVShipperActionManager";
            methodName = "showRtvShipper";
        } else if (orderNumber.startsWith("RTV")) {
            className = className + ".pur.rtv.RTVActionManager";
            methodName = "showRtv";
        } else if (orderNumber.startsWith("RFQ")) {
            className = className + ".pur.rfq.RfqActionManager";
            methodName = "showRfq";
        } else if (orderNumber.startsWith("SH")) {
            className = className + ".ware.shipping.ShipperActionManager";
            methodName = "showShipper";
        } else if (orderNumber.startsWith("S")) {
            className = className + ".sales.so.SalesOrderActionManager";
            methodName = "showSalesOrder";
        } else if (orderNumber.startsWith("Q")) {
            className = className + ".sales.quote.QuoteActionManager";
            methodName = "showQuoteUI";
        } else if (orderNumber.startsWith("R")) {
            className = className + ".ware.receiving.ReceiverActionManager";
            methodName = "createReceiver";
        }
        try {
            Class clazz = Class.forName(className);
            Method m = clazz.getMethod(methodName, new Class[]{Component.class, String.class});
            // Every number starting with R takes this branch, not only receivers (RMA, RTV, RFQ
            // and so on too), so those methods' results are cast to ClientUI and opened as a tab.
            // The receiver passed is the Class object, so each call succeeds only when the target
            // method is static.
            if (orderNumber.startsWith("R")) {
                ClientUI ui = (ClientUI)m.invoke(clazz, new Object[]{this.getParent(), orderNumber});
                AbstractMainUI.getInstance().showTab(ui);
            } else {
                m.invoke(clazz, new Object[]{this.getParent(), orderNumber});
            }
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Edits the selected node; nothing happens without a selection or when the dialog returns no
     * text.
     */
    protected void edit_action(){
        Node element = (Node)list.getDataBox().getSelectionModel().lastElement();
        if(element == null){
            return;
        }
        RefdocVO refVo1 = (RefdocVO)element.getUserObject();

        // Plain mode edits the node in place: the dialog is seeded with the current number and
        // quantity, and the duplicate check compares exact strings against every other node's from
        // number.
        if(anything == true){
             BigDecimal availableQty = refVo1.getQty();
             RefDocAddDialog dlg  = new RefDocAddDialog(this, availableQty,isRefDoc1,refVo1.getForderNumber(),refVo1.getQty(),true,"");
             String text = dlg.getRefDocString();
             BigDecimal qty = dlg.getQty();
             if(text == null || text.isEmpty()){
                 return ;
             }
            //validate the new refDoc cannot be the same with the existed one
            Iterator it = box.iterator();
            while(it.hasNext()){
                Node n = (Node)it.next();
                if(n == element){
                    continue;
                }
                RefdocVO refVo = (RefdocVO)n.getUserObject();
                if(text.equals(refVo.getForderNumber())){
                    CommonUI.showMessage(this, EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
                    return;
                }
            }
            // Ii is cleared only when the number actually changes, so an edit that keeps the
            // number but changes the quantity preserves it.
            if(! refVo1.getForderNumber().equals(text)){
                refVo1.setForderNumber(text);
                refVo1.setIi(null);
            }
            refVo1.setTorderNumber(orderNumber);
            refVo1.setTitemNumber(itemNumber);
            refVo1.setQty(qty);
            element.setUserObject(refVo1);
            element.setName(text + ":" + qty);
            element.updateUI();
        }else{

             // A negative limit aborts the edit silently.
             maxQty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
            if(maxQty.compareTo(BigDecimal.ZERO) < 0){
                 return;
             }
              // The remaining budget excludes the node being edited. Example: limit 10 with other
              // nodes holding 3 and 4 leaves 3 for this one. The null check covers
              // getAllQtyWithoutEditOne returning null for an empty box.
              if(!isRefDoc1Edit)
             {
                 BigDecimal allQty = null;
                 if(getAllQtyWithoutEditOne(element) != null)
                 {
                 	allQty = getAllQtyWithoutEditOne(element);
                 }
                 else
                 {
                 	allQty = new BigDecimal(0);
                 }
                 availableQty = maxQty.subtract(allQty);
             }
             else
             {
             	availableQty = maxQty;
             }
          // The dialog is prefilled with the side of the entry that this pane shows, as
          // "order.item".
          String  defaultString = "";
            if(isRefDoc1){
                defaultString = refVo1.getForderNumber()+"."+refVo1.getFitemNumber();
            }
            else{
                defaultString = refVo1.getTorderNumber()+"."+refVo1.getTitemNumber();
            }
            RefDocAddDialog dlg  = new RefDocAddDialog(this, availableQty,isRefDoc1,defaultString,refVo1.getQty(),needCheckQty,isRefDoc1Edit,labelString);
             String inputString = dlg.getRefDocString();
             BigDecimal refQty = dlg.getQty();
             if(ClientUtil.isNullObject(inputString)){
                 return;
             }
             // Input is upper-cased and split on dots, so "so12.3" becomes ["SO12","3"]; strs[1]
             // is the item.
             String[] strs = inputString.toUpperCase().split("\\.");
            //validate the new refDoc cannot be the same with the existed one
            Iterator it = box.iterator();
             BigDecimal qty = new BigDecimal(0);
            // Duplicates are other nodes with the same order (ignoring case) and an item equal
            // after isItemEquals normalization; the edited node itself is skipped so re-saving
            // unchanged values is allowed.
            while(it.hasNext()){
                Node node = (Node)it.next();
                if(node.equals(element)){
                    continue;
                }
                RefdocVO refVo = (RefdocVO)node.getUserObject();
		qty= qty.add(refVo.getQty());
                if(isRefDoc1){
                    if(strs[0].equalsIgnoreCase(refVo.getForderNumber()) && isItemEquals(strs[1],refVo.getFitemNumber())){
                        CommonUI.showMessage(this, EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
                        return;
                    }
                }else{
                     if(strs[0].equalsIgnoreCase(refVo.getTorderNumber()) && isItemEquals(strs[1],refVo.getTitemNumber())){
                         CommonUI.showMessage(this, EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
                        return;
                    }
                }
            }

             // The edited entry is not modified in place: a new RefdocVO and Node are built with
             // the same name format as add, the old node is removed and the new one added to the
             // box.
             RefdocVO refVo = new RefdocVO();
             if(isRefDoc1){
                 refVo.setFitemNumber(strs[1]);
                 refVo.setForderNumber(strs[0]);
                 refVo.setQty(refQty);
                 refVo.setTorderNumber(orderNumber);
                 refVo.setTitemNumber(itemNumber);
                 String s = refVo.getForderNumber()+"."+refVo.getFitemNumber()+" :"+ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
                 s = "<html><u><font color=blue>"+s+"</font></u><html>";
                 Node node = new Node();
                 node.setName(s);
                 node.setUserObject(refVo);
                 node.setIcon("-");
                 list.getDataBox().removeElement(element);
                 box.addElement(node);
             }else{
                 refVo.setTitemNumber(strs[1]);
                 refVo.setTorderNumber(strs[0]);
                 refVo.setQty(refQty);
                 refVo.setForderNumber(orderNumber);
                 refVo.setFitemNumber(itemNumber);
                 String s = refVo.getTorderNumber()+"."+refVo.getTitemNumber()+" :"+ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
                 s = "<html><u><font color=blue>"+s+"</font></u><html>";
                 Node node = new Node();
                 node.setName(s);
                 node.setUserObject(refVo);
                 node.setIcon("-");
                 list.getDataBox().removeElement(element);
                 box.addElement(node);
             }
        }


    }


    /**
     * Compares two item numbers after normalizing them with ClientUtil.getStringNumber.
     */
    public boolean isItemEquals(String item1, String item2){
        //先转换
        item1 = ClientUtil.getStringNumber(item1);
        // Both sides are normalized first, then compared ignoring case.
        item2 = ClientUtil.getStringNumber(item2);
        if(item1.equalsIgnoreCase(item2)){
            return true;
        }
        return false;
    }
    /**
     * Adds one entry through RefDocAddDialog, rejecting duplicates; an empty or cancelled dialog
     * adds nothing.
     */
    public void add() {
        if(anything == true){
            // Plain mode still aborts on a negative limit, but the dialog itself is given a zero
            // available quantity and the flag true; duplicates are exact matches on the from
            // number across all nodes.
            maxQty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
            if(maxQty.compareTo(BigDecimal.ZERO) < 0){
                return;
            }
            BigDecimal availableQty = BigDecimal.ZERO;
            Node node = new Node();
            RefdocVO refVo1 = new RefdocVO();
            RefDocAddDialog dlg = new RefDocAddDialog(this, availableQty,isRefDoc1,true);
            String text = dlg.getRefDocString();
            BigDecimal qty = dlg.getQty();
            if(text == null || text.isEmpty()){
                return;
            }
            //validate the new refDoc id cannot be the same with the existed one
            Iterator it = box.iterator();
            while(it.hasNext()){
                Node n = (Node)it.next();
                RefdocVO refVo = (RefdocVO)n.getUserObject();
                if(text.equals(refVo.getForderNumber())){
                    CommonUI.showMessage(this, EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
                    return;
                }
            }
             refVo1.setTorderNumber(orderNumber);
             refVo1.setTitemNumber(itemNumber);
             refVo1.setForderNumber(text);
             refVo1.setQty(qty);
             refVo1.setIi(null);

             node.setUserObject(refVo1);
             node.setName(text+":"+qty);
             node.setIcon("-");
            list.getDataBox().addElement(node);
        }else{
            // Budget check: limit minus the sum of all existing quantities. Example: limit 10 with
            // entries 6 and 4 leaves 0, so when needCheckQty is set the "no more quantity" message
            // is shown and nothing is added.
            if(!isRefDoc1Edit)
            {
                maxQty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
                if(maxQty.compareTo(BigDecimal.ZERO) < 0){
                     return;
                 }
                allQty = null;
                if(getAllQty() != null)
                {
                	allQty = getAllQty();
                }
                else
                {
                	allQty = new BigDecimal(0);
                }
                BigDecimal availableQty = maxQty.subtract(allQty);
                if ((availableQty.compareTo(BigDecimal.ZERO) <= 0) && needCheckQty)
                {
                    CommonUI.showMessage(this, BB2Translator.getString("RefDoc1ForPOPane.NomoreQtyAvailable"));
                    return;
                }
            }

            // The dialog limit is zero for isRefDoc1 and otherwise maxQty minus allQty, using the
            // fields; when isRefDoc1Edit skipped the block above, both hold their previous values.
            RefDocAddDialog dlg  = new RefDocAddDialog(this, isRefDoc1 ? new BigDecimal("0"):maxQty.subtract(allQty),isRefDoc1,"",null,needCheckQty,isRefDoc1Edit, labelString);
            String inputString = dlg.getRefDocString();
            BigDecimal refQty = dlg.getQty();
            if(ClientUtil.isNullObject(inputString)){
                return;
            }
            //the orderString like [SH0815133236],[SH0815133236.s2].
            String[] strs = inputString.toUpperCase().split("\\.");

            //validate the new refDoc id cannot be the same with the existed one
            Iterator it = box.iterator();
            BigDecimal qty = new BigDecimal(0);
            // Same duplicate rule as in edit_action, but no node is skipped, so any existing entry
            // with the same order and item blocks the add.
            while(it.hasNext()){
                Node node = (Node)it.next();
                RefdocVO refVo = (RefdocVO)node.getUserObject();
		qty= qty.add(refVo.getQty());
                if(isRefDoc1){
                    if(strs[0].equalsIgnoreCase(refVo.getForderNumber()) && isItemEquals(strs[1],refVo.getFitemNumber())){
                        CommonUI.showMessage(this, EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
                        return;
                    }
                }else{
                     if(strs[0].equalsIgnoreCase(refVo.getTorderNumber()) && isItemEquals(strs[1],refVo.getTitemNumber())){
                         CommonUI.showMessage(this, EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
                        return;
                    }
                }
            }

             // The typed order.item fills the side selected by isRefDoc1 and the owning order/item
             // fills the other; the name carries the HTML link prefix that the double-click
             // handler strips.
             RefdocVO refVo = new RefdocVO();

             if(isRefDoc1){
                 refVo.setFitemNumber( strs[1]);
                 refVo.setForderNumber( strs[0]);
                 refVo.setQty(refQty);
                 refVo.setTorderNumber(orderNumber);
                 refVo.setTitemNumber(itemNumber);
                 String s = refVo.getForderNumber()+"."+refVo.getFitemNumber()+" :"+ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
                 s = "<html><u><font color=blue>"+s+"</font></u><html>";
                 Node node = new Node();
                 node.setName(s);
                 node.setUserObject(refVo);
                 node.setIcon("-");
                 box.addElement(node);
             }else{
                 refVo.setTitemNumber( strs[1]);
                 refVo.setTorderNumber( strs[0]);
                 refVo.setQty(refQty);
                 refVo.setForderNumber(orderNumber);
                 refVo.setFitemNumber(itemNumber);
                 String s = refVo.getTorderNumber()+"."+refVo.getTitemNumber()+" :"+ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
                 s = "<html><u><font color=blue>"+s+"</font></u><html>";
                 Node node = new Node();
                 node.setName(s);
                 node.setUserObject(refVo);
                 node.setIcon("-");
                 box.addElement(node);
             }
        }

    }
    /**
     * Sum of all entry quantities, or null when the box is empty; callers treat null as zero.
     */
    public BigDecimal getAllQty()
    {
    	Iterator it = box.iterator();
        BigDecimal qty = null;
        if(!box.isEmpty())
        {
        	qty = new BigDecimal(0);
        }
    	while(it.hasNext())
    	{
    		Node node = (Node)it.next();
    		RefdocVO refVo = (RefdocVO)node.getUserObject();
    		qty = qty.add(refVo.getQty());
    	}
    	return qty;
    }
    /**
     * Like getAllQty but skips editNode; if editNode is the only entry the result is zero, not
     * null.
     */
    public BigDecimal getAllQtyWithoutEditOne(Node editNode)
    {
        Iterator it = box.iterator();
        BigDecimal qty = null;
        if(!box.isEmpty())
        {
                qty = new BigDecimal(0);
        }
        while(it.hasNext())
        {
                Node node = (Node)it.next();
                if(node.equals(editNode)){
                        continue;
                }
                RefdocVO refVo = (RefdocVO)node.getUserObject();
                qty = qty.add(refVo.getQty());
        }
        return qty;
    }
    public void btnDelete_actionPerformed() {
        // Removes whatever is selected; with single selection that is at most one entry.
        list.getDataBox().removeSelectedElements();
    }
    /**
     * Appends one node per RefdocVO without clearing existing nodes, using the same name formats
     * as add and edit so double-click parsing works; a null collection is ignored.
     */
    public void setRefDoc(Collection refDocs) {
        if(refDocs != null){
            Iterator it = refDocs.iterator();
            String s = "";



            while(it.hasNext()){

                RefdocVO refDocvo = (RefdocVO)it.next();

                // Plain mode shows the quantity's own string form, while the link form strips
                // trailing zeros.
                if(anything){
                    s = refDocvo.getForderNumber()+":"+refDocvo.getQty();
                }else{
                        if(isRefDoc1){
                            s = refDocvo.getForderNumber()+"."+refDocvo.getFitemNumber()+" :"+ClientUtil.getNumberStringWithoutEndZero(refDocvo.getQty());
                            s = "<html><u><font color=blue>"+s+"</font></u><html>";
                        }else{
                            s = refDocvo.getTorderNumber()+"."+refDocvo.getTitemNumber()+" :"+ClientUtil.getNumberStringWithoutEndZero(refDocvo.getQty());
                            s = "<html><u><font color=blue>"+s+"</font></u><html>";
                        }
                }
                Node node = new Node();
                node.setUserObject(refDocvo);
                node.setName(s);
                node.setIcon("-");
                box.addElement(node);
            }
        }
    }

    /**
     * Entries are collected into a HashSet, so RefdocVOs that are equal under their equals method
     * appear only once.
     */
    public Set getRefDocs() {
        Iterator it = box.getAllElements().iterator();
        Set refDocSet = new HashSet();
        while(it.hasNext()){
            Node node = (Node)it.next();
            refDocSet.add(node.getUserObject());
        }
        return refDocSet;
    }
    /**
     * Must be called before add or edit so new entries get the owning order and item on their
     * non-typed side.
     */
    public void setOrderNumber(String orderNumber, String itemNumber) {
        this.orderNumber = orderNumber;
        this.itemNumber = itemNumber;
    }
    public void setOrderNumber(String orderNumber, String itemNumber, String[] otherItem) {
        this.orderNumber = orderNumber;
        this.itemNumber = itemNumber;
        this.otherItem = otherItem;
    }

    public void setMaxQty(BigDecimal maxQty) {
    }
    /**
     * Source of the quantity limit read by add and edit_action.
     */
    public void setTextField(JTextField txtQty) {
        this.txtQty = txtQty;
    }
    public void setPartPK(PartPK pk) {
        this.pk = pk;
    }
    public void setPartPK(String pn, String pa) {
        this.pk = new PartPK(pn,pa);
    }

    /**
     * Removes the add/edit/remove button panel.
     */
	public void removeBtnPane(){
		this.remove(btnPane);
	}

	public JButton getAddButton(){
		return this.btnAdd;
	}

	public JButton getDeleteButton(){
		return this.btnDelete;
	}

	public void setDeleteBtnEditable(boolean isEdit)
	{
		this.btnDelete.setEnabled(isEdit);
	}

	public void setUpdateBtnEditable(boolean isEdit)
	{
		this.btnEdit.setEnabled(isEdit);
	}

	public void setAddBtnEditable(boolean isEdit)
	{
		this.btnAdd.setEnabled(isEdit);
	}

	/**
	 * Returns the listener that init registered on the add button; it calls add().
	 */
	public ActionListener getAddActionListener(){
		return addListener;
	}

	public ActionListener getDelActionListener(){
		return deleteListener;
	}

	public TDataBox getDataBox(){
            return this.box;
	}

	/**
	 * Builds the key from the current owning order and item, empty strings if setOrderNumber was
	 * never called.
	 */
	public OrderPK getOrderPK()
	{
		return new OrderPK(orderNumber,itemNumber);
	}

	/**
	 * One key per otherItem, all sharing orderNumber. Example: order "SO1" with otherItem
	 * {"2","3"} gives (SO1,2) and (SO1,3); with a null or empty array the list is empty.
	 */
	public ArrayList<OrderPK> getOrderPKs()
	{
		ArrayList<OrderPK> orderPKs = new ArrayList<OrderPK>();
		if(otherItem == null || otherItem.length == 0)
		{
			return orderPKs;
		}
		else
		{
			int count = otherItem.length;
			for(int i = 0; i < count; i++)
			{
				orderPKs.add(new OrderPK(orderNumber,otherItem[i]));
			}
		}
		return orderPKs;
	}
}
