/*
 * Lets the user split one received item's quantity across order rows (sales order, work order or
 * NCR) in an editable table, or enter a single quantity when the item has no order rows. setUIData
 * loads a ReceivingItemResult, fills the table and switches between the table and the single
 * quantity field. Each edit of a row's newQtyRec property passes a property-change listener. The
 * listener checks it against the quantity already placed on locations in recPane.locationPane, the
 * item's min/max, IR availability, the row's short quantity and the open quantity, and resets the
 * row, usually to zero, when refused. getReceiverItemDetails then turns the accepted quantities
 * into detail agents.
 */
package bb.gui.ware;

import bb.common.ReceivedToOrderItem;
import bb.common.ReceiverItemDetailAgent;
import bb.common.ReceivingItemResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.FontStyle;
import bb.gui.base.BB2Node;
import bb.gui.quality.QualityUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.SingleRefDocRenderer;
import bb.gui.wo.workorder.WorkOrderItemActionManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

/**
 * @purpose
 *          JTables for recording Receiving to Order
 */
public class ReceivingToOrdersPane extends JPanel
{
    /**
     * prepareRenderer sets the colour after the renderer has run, so every cell gets this pale
     * yellow background whatever the renderer chose.
     */
    ReceivingToOrderTable table = new ReceivingToOrderTable()
    {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
                Component c = super.prepareRenderer(renderer, row, col);
                c.setBackground(new Color(255, 255, 204));
                return c;
            }
        };

    /**
     * Single quantity used when there are no order rows; getReceiverItemDetails sends its value as
     * the only detail, and inputQtyListener checks it when focus leaves.
     */
    NumberTextField txtReceiveQty = new NumberTextField();

    /**
     * Holds the centred quantity field; init places it under the table and setUIData may move it
     * within its parent.
     */
    JPanel receiveToPane = new JPanel(new BorderLayout());

    /**
     * Its locationPane supplies the quantity already spread over locations, which every total in
     * the row listener adds in.
     */
    ReceivingToPane recPane;

    /**
     * qty and qtyReceived come from the item in setUIData; their difference is the open quantity
     * the row listener shares out, so setUIData must run before rows are edited.
     */
    BigDecimal qty = null;
    BigDecimal qtyReceived = null;
    boolean canReceiveAll;
    ReceivingItemResult item;
    private boolean isUpdate = false; // 自动重新设置数据时,不自动执行新逻辑
    /**
     * Raised while a reset thread writes 0.0000 into the field, so inputQtyListener returns at
     * once during that write.
     */
    private boolean updating=false;
    /**
     * Takes the result of ClientUtil.isNullObject on the item's order rows; when true the table is
     * hidden, the border reads TOAP and getNaRecTo answers AP.
     */
    boolean ishasOrderItems=true;
    /**
     * initTable must run first: it registers the columns and the zero default for new rows that
     * init's layout and listener rely on.
     */
    public ReceivingToOrdersPane(ReceivingToPane recPane) {
        this.recPane = recPane;
        initTable();
        init();
    }

    public void setUIData(ReceivingItemResult item) {
        this.item = item;
        qty = item.getQuantity();
        qtyReceived = item.getQuantityReceived();
        canReceiveAll = item.isItemReceivableAll();
        // This local shadows the field and is copied into it on the next line.
        boolean ishasOrderItems = ClientUtil.isNullObject(item.getReceivedToOrderItems());
        this.ishasOrderItems= ishasOrderItems;
        table.setVisible(!ishasOrderItems);
        table.getTableHeader().setVisible(!ishasOrderItems);
        // If installing adds rows to the data box, each gets newQtyRec zero from the elementAdded
        // listener, and the row listener ignores that zero.
        table.installTableData(item.getReceivedToOrderItems());

        table.putClientProperty("partPk", item.getPartPk());
        // tracking number
        if (CompanySettingServerActionManager.getInstance().isEnableTracking()) {
            if (item.isTraceable()) {
                // getReceiverItemDetails later passes each row's agnets set on as the tracking
                // log.
                table.getColumnByIndex(table.getColumnCount() - 1).setCellEditor(new TrackingNumberEditor(true, true));
            }
        }

        // part number are NA or used in work order
        receiveToPane.setVisible(ishasOrderItems);
        // NA parts and parts with a work-order use type keep the quantity pane. It is re-added
        // south of the table when there are order rows and in the centre when there are none. Its
        // parent is the panel init built, so init must have run.
        boolean isPartUseType = WorkOrderItemActionManager.isExistPartInUseType(this, item.getPartPk());
        if ("NA".equalsIgnoreCase(item.getPartPk().getPartNumber()) || isPartUseType) {
            Container c = receiveToPane.getParent();
            c.remove(receiveToPane);
            c.add(receiveToPane, !ishasOrderItems ? BorderLayout.SOUTH : BorderLayout.CENTER);
        }else{
            // Other parts never show the quantity field, and the whole pane shows only when there
            // are order rows.
            receiveToPane.setVisible(false);
            setVisible(!ishasOrderItems);
        }

        if (ishasOrderItems)
            setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ReceivingToOrdersPane.TOAP"), new Insets(0, 0, 0, 0)));
        else setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ReceivingToOrdersPane.ToOrders"), new Insets(0, 0, 0, 0)));//转给定单
    }

    /**
     * With rows present, every row whose newQtyRec is non-null yields one detail. Rows default to
     * zero rather than null, so rows at 5, 0 and 2 give three details of 5, 0 and 2. With no rows,
     * one detail carries the text field's quantity.
     */
    public Collection<ReceiverItemDetailAgent> getReceiverItemDetails() {
        List<ReceiverItemDetailAgent> list;

        if (!table.getDataBox().getAllElements().isEmpty()) {
            list = new ArrayList();
            for (Object o: table.getDataBox().getAllElements()) {
                BB2Node node = (BB2Node) o;
                BigDecimal qtyRec = (BigDecimal) node.getClientProperty("newQtyRec");
                if(qtyRec!=null){
                    ReceivedToOrderItem item = (ReceivedToOrderItem) node.getUserObject();
                ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
                // Each destination copies its own identifying fields; any other receivedTo value
                // gets only the order number, quantity and tracking log set below.
                if (item.getReceivedTo().equalsIgnoreCase("SALESORDER")) {
                    detail.setToItemNumber(item.getToItemNumber());
                    detail.setShipperNumber(item.getShipperNumber());
                    detail.setReceivedTo("SALESORDER");
                }else if(item.getReceivedTo().equalsIgnoreCase("WORKORDER")){
                    detail.setToItemNumber(item.getToItemNumber());
                    detail.setItemNumber(item.getItemNumber());
                    detail.setIsGroup(item.getIsGroup());
                    detail.setReceivedTo("WORKORDER");
                }else if(item.getReceivedTo().equalsIgnoreCase("NCR")){
                    detail.setReceivedTo("NCR");
                }
                detail.setTrackingLog( (Set) node.getClientProperty("agnets"));
                detail.setToOrderNumber(item.getToOrderNumber());
                detail.setReceivedQty(qtyRec);
                list.add(detail);
                }
            }
        } else { // 主表数据当没明细数据使用
            list=new ArrayList();
            ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
            detail.setReceivedQty(txtReceiveQty.getTextNumberZero());
            list.add(detail);
        }

        return list;
    }

    private void init() {
        // The field starts at zero shown with four decimals.
        txtReceiveQty.setText(ClientUtil.getNumberString(BigDecimal.ZERO ,4));
        setLayout(new BorderLayout());
        JPanel tableParent = new JPanel(new BorderLayout());
        tableParent.add(table, BorderLayout.CENTER);
        tableParent.add(table.getTableHeader(), BorderLayout.NORTH);
        tableParent.add(receiveToPane, BorderLayout.SOUTH);
        JPanel receiveQtyPane = new JPanel(new BorderLayout());
        JLabel lbRecQty = new JLabel(WareHouseUtil.getString("ReceivingToOrdersPane.ReceiveQty"));
        lbRecQty.setFont(FontStyle.getInstance().getLargeFont());
        // Empty labels in the outer cells of this 1×3 grid keep the quantity pane in the middle
        // third.
        JPanel naCenterPane = new JPanel(new GridLayout(1, 3, 5, 5));
        naCenterPane.add(new JLabel());
        receiveQtyPane.add(lbRecQty, BorderLayout.CENTER);
        receiveQtyPane.add(txtReceiveQty, BorderLayout.EAST);
        naCenterPane.add(receiveQtyPane);
        naCenterPane.add(new JLabel());
        receiveToPane.add(naCenterPane);
        add(tableParent, BorderLayout.CENTER);
        txtReceiveQty.setFont(FontStyle.getInstance().getLargeFont());
        txtReceiveQty.putClientProperty("NotSetup", true);
        // Only losing focus triggers the check of the typed quantity; typing alone does not.
        txtReceiveQty.addFocusListener(new FocusListener(){

            @Override
            public void focusGained(FocusEvent e) {
            }
            @Override
            public void focusLost(FocusEvent e) {
                 inputQtyListener();

            }
        });

        // Client-property changes reach this listener with a CP: prefix on the property name. The
        // checks run in order and the first refusal ends the handling: branch-warehouse
        // exclusivity, issue-before-receive, IR limits, min/max of the total, the row's short
        // quantity, and the open quantity.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equalsIgnoreCase("CP:newQtyRec")) {
                    // A new value of zero is accepted without checks. Resetting a row to zero
                    // therefore never triggers this listener again.
                    // A cleared cell is set to zero, as the sums below read every row.
                    if(evt.getNewValue()==null){
                        ((BB2Node) evt.getSource()).putClientProperty("newQtyRec", BigDecimal.ZERO);
                        return;
                    }
                    if(((BigDecimal) evt.getNewValue()).compareTo(BigDecimal.ZERO)==0){
                        return;
                    }
                    // Skips the writes this listener makes itself between isUpdate true and false.
                    // Zero resets return earlier anyway, so this chiefly stops the nonzero IR
                    // reset from being checked again.
                    if (isUpdate)
                        return;
                    BB2Node node = (BB2Node) evt.getSource();
                    BigDecimal qtyNew = (BigDecimal) evt.getNewValue();
                    // Re-entering the same value changes nothing and is not checked again.
                    if(qtyNew!=null &&  evt.getOldValue()!=null && qtyNew.compareTo((BigDecimal)evt.getOldValue())==0)
                    return;
                    // With branch warehouses only one destination may hold quantity. Example: row
                    // A holds 3 and row B is set to 2, so canContinue turns false and B goes back
                    // to zero. This needs every other row to hold a non-null newQtyRec, which the
                    // elementAdded default and the null reset above keep.
                    if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()){
                        boolean canContinue=true;
                        for(Iterator it=table.getDataBox().iterator();it.hasNext();){
                            BB2Node element=(BB2Node)it.next();
                            if(!element.equals(node)){
                                if(BigDecimal.ZERO.compareTo((BigDecimal)element.getClientProperty("newQtyRec"))==0){
                                     continue;

                                }else{
                                    canContinue=false;
                                    break;
                                }

                            }


                        }

                        if( !canContinue || BigDecimal.ZERO.compareTo(recPane.locationPane.getNewRecQty())!=0){
                            CommonUI.showMessage(table
                                                   , WareHouseUtil.getString("ReceivingLocationsPane.CanonlyReceivetoOneBranchWarehouse"));
                            isUpdate = true;
                            node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                            node.putClientProperty("agnets", null);
                            isUpdate = false;
                             return ;
                        }

                    }
                    // A work-order receipt needs the item to be receivable and a min or max other
                    // than zero.
                    if(recPane.locationPane.isWO &&(!item.isItemReceivable() || (item.getMaxReceived().compareTo(BigDecimal.ZERO)==0 && item.getMinReceived().compareTo(BigDecimal.ZERO)==0))){
                        CommonUI.showMessage(table
                                       , WareHouseUtil.getString("ReceivingLocationsPane.IssueBeforeReceive"));
                                       //对于work order 且无法接收,且max receive和mini receive都为0的情况下,应该提示Issue before receive
                        isUpdate = true;
                        node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                        node.putClientProperty("agnets", null);
                        isUpdate = false;
                        return ;
                    }

                          // min max register quantity
                    BigDecimal totalNewRecQty=getNewRecQty().add(recPane.locationPane.getNewRecQty());
                    BigDecimal  maxReceived = item.getMaxReceived();
                    BigDecimal  minReceived = item.getMinReceived();
                    BigDecimal var=totalNewRecQty.subtract(qtyNew);

                    // IR total register
                    BigDecimal irTotal=item.getQtyQualified().subtract(item.getIrTotalRefQty());

                    // With no free IR quantity any nonzero total is refused and the row goes to
                    // zero. A total above irTotal sets the row to irTotal itself. Example: irTotal
                    // 10 and total 12 set the row to 10. There is no return here, so the checks
                    // below still run with qtyNew and the totals computed before this reset.
                    if(QualityUtil.isReceiveNeedIr(ReceivingToOrdersPane.this, item.getPartFrom(), item.getPartPk(), item.isIcrRequiredWhenReceiverNa())){
                        BigDecimal recQty = BigDecimal.ZERO;
                        boolean isReturn = false;
                        String message = WareHouseUtil.getString("ReceivingLocationsPane.IRNumberRequired");
                        if(totalNewRecQty.compareTo(BigDecimal.ZERO)!=0 && BigDecimal.ZERO.compareTo(irTotal)==0){
                            message=WareHouseUtil.getString("ReceivingLocationsPane.IRNumberRequired") ;
                            isReturn=true;
                        }
                        else if(totalNewRecQty.compareTo(irTotal)>0){
                            message=WareHouseUtil.getString("ReceivingLocationsPane.TheTotalReceiveQtyBiggerThanAvailableQtyInIR" , new Object[]{irTotal});
                            recQty = irTotal;
                        isReturn=true;
                        }

                         if(isReturn){
                            CommonUI.showMessage(table, message , true);
                            isUpdate = true;
                            node.putClientProperty("newQtyRec", recQty );
                            node.putClientProperty("agnets", null);
                            isUpdate = false;
                         }
                    }



                    // The hint gives the range for this row alone. Example: other rows 2,
                    // locations 1, new 4 gives total 7 and var 3. With min 5 and max 6, 7 exceeds
                    // 6 and the message reads between 2 and 3. The lower bound is clamped at zero.
                    if((totalNewRecQty.compareTo(minReceived)<0 ||
                           totalNewRecQty.compareTo(maxReceived)>0)){
                            BigDecimal minQty= minReceived.subtract(var);
                            if(minQty.compareTo(BigDecimal.ZERO)<0){
                                minQty=BigDecimal.ZERO;
                            }
                        CommonUI.showMessage(table
                                           , WareHouseUtil.getString("ReceivingLocationsPane.TheTotalReceiveQtyShouldbetween",new String[]{ClientUtil.getNumberString(minQty), ClientUtil.getNumberString(maxReceived.subtract(var))})
                                 );
                        isUpdate = true;
                         //取消本次输入
                        node.putClientProperty("newQtyRec", BigDecimal.ZERO );
                        node.putClientProperty("agnets", null);
                        isUpdate = false;
                        return;
                    }
                    // if the input qty bigger than short qty
                    BigDecimal qtyShort = (BigDecimal) node.getClientProperty("bb2.shortQuantity");
                    if (qtyNew.compareTo(BigDecimal.ZERO) >= 0) {
                        if (qtyNew.compareTo(qtyShort) > 0) {
                            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyReceivedcannotbemorethan") + " " + ClientUtil.getNumberString(qtyShort));
                            // 取消本次输入
                            node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                            node.putClientProperty("agnets", null);
                            return;
                        }
                        // if the total received qty bigger than short qty
                        BigDecimal temQty = qty.subtract(qtyReceived).
                                            subtract(recPane.locationPane.getNewRecQty());
                        for (Iterator it = table.getDataBox().iterator(); it.hasNext(); ) {
                            BB2Node element = (BB2Node) it.next();
                            if (element.equals(node)) {
                                continue;
                            }
                            temQty = temQty.subtract( ( (BigDecimal) element.getClientProperty("newQtyRec")));
                        }

                         // Nothing is left open, so any positive entry is refused.
                         if( temQty.compareTo(BigDecimal.ZERO)==0){ //one item can't received items
                            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.Cannotreceiveanymore"));//超过total qty
                            // 取消本次输入
                            node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                            node.putClientProperty("agnets", null);
                            return;

                         }

                         // When the item may not be received in full, the entry must stay strictly
                         // below the open quantity. Example: with 3 open, entering 3 is refused
                         // here.
                         if (!canReceiveAll && temQty.compareTo(qtyNew) <= 0) {
                            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingToOrdersPane.CanNotReceiveAll",new String[] {item.getOrderNumber(),item.getOrderItemNumber()}));
                            // 取消本次输入
                            node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                            node.putClientProperty("agnets", null);
                            return;
                        }

                        // Otherwise the entry may equal the open quantity but not pass it.
                        // Example: with 3 open, 4 is refused and the message shows 3.
                        if (temQty.compareTo(qtyNew) < 0) {
                            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyReceivedcannotbemorethan") + " " + ClientUtil.getNumberString(temQty));
                            // 取消本次输入
                            node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                            node.putClientProperty("agnets", null);
                        }
                    }else{
                        CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
                            node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                            node.putClientProperty("agnets", null);
                    }
                }
            }
        });

    }

    /**
     * Checks the single quantity field on focus loss. Every refusal shows a message and resets the
     * text to 0.0000 on a new thread that holds updating while it writes.
     */
    private void inputQtyListener() {
           if(updating==true){
                return;

           }
          // Refused when ClientUtil.isDoubleDigit reports the text as not acceptable for the
          // ReceiveQty label.
          if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("ReceivingToOrdersPane.ReceiveQty"), txtReceiveQty,
                                        this, true)) {
             final Thread thread=new Thread(){
             public void run(){
                 updating=true;
                 txtReceiveQty.setText("0.0000");
                 updating=false;

             }
            };
            thread.start();

             return;
          }
        try {
            // If either parse here fails, the NumberFormatException is shown through
            // ClientUtil.showException and the text is left as typed. var is the difference
            // between the number after ClientUtil.getStringNumber and the raw text parsed
            // directly.
            BigDecimal qtyInput = new BigDecimal(ClientUtil.getStringNumber(txtReceiveQty.getText()));
            BigDecimal qtyShort = item.getQuantity().subtract(item.getQuantityReceived());
            BigDecimal  maxReceived = item.getMaxReceived().setScale(10, BigDecimal.ROUND_HALF_UP);//真正修改值;
            BigDecimal  minReceived = item.getMinReceived().setScale(10, BigDecimal.ROUND_HALF_UP);
            BigDecimal var=qtyInput.subtract(new BigDecimal(txtReceiveQty.getText()));
            // With both limits zero only a zero quantity is accepted, as in the row listener's
            // issue-before-receive case.
            if(maxReceived.compareTo(BigDecimal.ZERO)==0 && minReceived.compareTo(BigDecimal.ZERO)==0){
                if(qtyInput.compareTo(BigDecimal.ZERO)!=0){
                    CommonUI.showMessage(table,WareHouseUtil.getString("ReceivingLocationsPane.IssueBeforeReceive"));
                    Thread  thread=new Thread(){
                        public void run(){
                             updating=true;
                             txtReceiveQty.setText("0.0000");
                             updating=false;

                        }
                    };
                    thread.start();
                    return;
                }

            }
            // Example: min 2, max 8 and input 9 is refused and the field reset.
            if((qtyInput.compareTo(minReceived)<0 || qtyInput.compareTo(maxReceived)>0)){
                      BigDecimal minQty= minReceived.subtract(var);
                    if(minQty.compareTo(BigDecimal.ZERO)<0){
                        minQty=BigDecimal.ZERO;
                    }
                CommonUI.showMessage(table
                               ,WareHouseUtil.getString("ReceivingLocationsPane.TheTotalReceiveQtyShouldbetween",new Object[]{ (minReceived), (maxReceived.subtract(var))})
                           );
                 Thread  thread=new Thread(){
                        public void run(){
                             updating=true;
                             txtReceiveQty.setText("0.0000");
                             updating=false;

                        }
                    };
                    thread.start();


                return;
            }
              // Example: 10 ordered and 4 received leaves 6, so input 7 is refused with 6 in the
              // message.
              if (qtyInput.compareTo(qtyShort) > 0) {
                 CommonUI.showMessage(txtReceiveQty,
                                      WareHouseUtil.getString("ReceivingLocationsPane.NewQtyReceivedcannotbemorethan") +
                                      " " + qtyShort);
                Thread  thread=new Thread(){
                        public void run(){
                             updating=true;
                             txtReceiveQty.setText("0.0000");
                             updating=false;

                        }
                    };
                thread.start();
               return;
             }

        }
        catch (NumberFormatException ne) {
            ClientUtil.showException(ne);
        }

    }


   /**
    * Sums every row's newQtyRec; it depends on no row holding null, and the row listener adds the
    * location pane's quantity to it for the item total.
    */
   public BigDecimal getNewRecQty() {
        BigDecimal qty = BigDecimal.ZERO;
        for (Iterator it = table.getDataBox().iterator(); it.hasNext(); ) {
            BB2Node element = (BB2Node) it.next();
            qty = qty.add( (BigDecimal) element.getClientProperty("newQtyRec"));
        }

        return qty;
    }

    /**
     * Same sum but skipping the given node by identity (==), where the row listener's loops
     * compare with equals.
     */
    public BigDecimal getNewRecQtyExcept(BB2Node node) {
        BigDecimal qty = BigDecimal.ZERO;
        for (Iterator it = table.getDataBox().iterator(); it.hasNext(); ) {
            BB2Node element = (BB2Node) it.next();
            if (element == node) {
                 continue;
            }
            qty = qty.add( (BigDecimal) element.getClientProperty("newQtyRec"));
        }

        return qty;
    }

    /**
     * getLocationKey returns the same property key as the order column built in initTable.
     */
    public static class ReceivingToOrderTable extends HyperElementTable implements ITrackingNumerTable{
        public String getLocationKey(){
            return "bb2.Object:bb.gui.ware.ReceivedToOrder(java.lang.String,java.lang.String,java.lang.Short,java.lang.String):toOrderNumber+toItemNumber+itemNumber+receivedTo";
        }

        @Override
        public String getQtyKey() {
            return null;
        }
    }

    /**
     * Builds three columns: the order reference, which takes spare width; the short quantity,
     * which joins row packing; and newQtyRec, the only editable one.
     */
    private void initTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList();
        ElementAttribute attribute = HyperElementTable.createClientProperty("bb2.Object:bb.gui.ware.ReceivedToOrder(java.lang.String,java.lang.String,java.lang.Short,java.lang.String):toOrderNumber+toItemNumber+itemNumber+receivedTo",
                                                       WareHouseUtil.getString("ReceivingToOrdersTable.Order"), false, null, new SingleRefDocRenderer());
        attribute.setExtraWidthAssignable(true);
        attributes.add(attribute);
        attribute = HyperElementTable.createClientProperty("bb2.shortQuantity",
                                                      WareHouseUtil.getString("ReceivingToOrdersTable.ShortQty"), false,
                                                      BigDecimal.class, new RightRenderer());
        attribute.setRowPackParticipable(true);
        attributes.add(attribute);
        attributes.add(HyperElementTable.createClientProperty("newQtyRec",
                                                             WareHouseUtil.getString("ReceivingToOrdersTable.NewQtyRec"), true, BigDecimal.class, new RightRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setElementClass(BB2Node.class);
        table.initExtendColumn();
        table.setEditable(true);
        Font font = FontStyle.getInstance().getLargeFont();
        table.setFont(font);
        table.getDataBox().addDataBoxListener(new DataBoxAdapter() {
            public void elementAdded(DataBoxEvent event) {
                // Every new row starts at zero, which keeps getNewRecQty and the listener's
                // comparisons from meeting a null.
                event.getElement().putClientProperty("newQtyRec", BigDecimal.ZERO);
            }
        });
        // Registers this pane on the table under TrackingNumberDialog.PARENT.
        table.putClientProperty(TrackingNumberDialog.PARENT, this);
    }

    /**
     * AP when there are no order rows, matching the TOAP border, and REFDOC otherwise.
     */
    public String getNaRecTo() {
        return ishasOrderItems ?"AP":"REFDOC";
    }

    public NumberTextField getTxtReceiveQty() {
        return txtReceiveQty;
    }

    public HyperElementTable getReceivingToOrderTable() {
        return table;
    }

}
