/*
 * Shows a proforma receiver's header fields, totals, vendor address, item rows and packing boxes,
 * and lets the user receive its items. setVO fills every pane from a PfReceiverVO, and retrieveVO
 * reloads that VO from the purchasing server by receiver number. The nested ReceiveByItem dialog
 * loads the receiver's item results and checks part revisions. It then lets the user edit location
 * and condition. When the user confirms, a background thread finishes the items one at a time on
 * the server and reports progress on the parent's progress bar. The parent's cancel flag is shared
 * with that thread, so the stop button or closing the tab halts the loop between items.
 */
package bb.gui.ware.pr;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common.PfReceiverItemResult;
import bb.common.PfReceiverItemVO;
import bb.common.PfReceiverVO;
import bb.common.PrPackingBoxItemVO;
import bb.common.PrPackingBoxVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.ToolBasicInfo;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.TotalNumbersPane;
import bb.gui.eng.EngineeringUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.main.MainTabCloseListener;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ColorfulRenderer;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.UpdateButton;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.PoRenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.receiving.ReceiverUIOrganizationPane;

import free.FreeProgressBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import twaver.ElementAttribute;

/**
 * Proforma Receiver详细表
 */
public class PRDetailUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {    
    private PRDetailUIGeneralPane generalPane = new PRDetailUIGeneralPane();
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
    private TotalNumbersPane totalPane = new TotalNumbersPane(0);
    private JPanel mainPane = new JPanel(new BorderLayout(0, 1));
    private JPanel topPane = new JPanel(new BorderLayout());
    private CommentNotePane commentPane = new CommentNotePane();
    private ReceiverUIOrganizationPane addressPane = new ReceiverUIOrganizationPane();
    private PRDetailUIItemTablePane tablePane = new PRDetailUIItemTablePane();
    private BB2UIButton btnReceive = new BB2UIButton(WareHouseUtil.getString("PRDetailUI.2Receive"));
    private PfReceiverVO vo = null; 
    ProformaReceiverPrintSetting printsettingpane = null;
    /**
     * updateString is overridden to do nothing; during a receive run the bar's text is set
     * explicitly with setString from the receiving thread's invokeLater calls.
     */
    private FreeProgressBar bar = new FreeProgressBar() {
        protected void updateString() {
        }
    };
    
    private BB2UIButton btnCancel = new BB2UIButton(PurchasingUtil.getString("SingleMrpUITables.Stop"));
    /**
     * True when no receive run is active. ReceiveByItem.receive sets it to false before starting
     * its thread, and the item loop keeps running only while it stays false. The stop button and a
     * confirmed tab close set it back to true.
     */
    private boolean cancel = true;
    
    private JPanel barPane = new JPanel(new BorderLayout());
    private JPanel tableBarPane = new JPanel(new BorderLayout());
    
    public PRDetailUI() {    
        init();
        
        // Closing the tab during a receive run asks for confirmation. Answering yes sets cancel so
        // the background loop stops after its current item; answering no keeps the tab open.
        addTabCloseListener(new MainTabCloseListener() {
            public void tabClosed() {
            }
            
            public boolean tabClosing() {
                if (!cancel) {
                    int opt = JOptionPane.showConfirmDialog(PRDetailUI.this
                            , WareHouseUtil.getString("PRDetailUI.CanNotClose")
                            , BB2Translator.getString("CommonUI.Warning")
                            , JOptionPane.YES_NO_OPTION);
                    if (opt == JOptionPane.YES_OPTION) {
                        cancel = true;
                        return true;
                    }
                    else {
                        return false;
                    }
                    
                }
                
                return true;
            }
        });
        ClientUtil.setHighlightComponent(generalPane.txtID);
        ClientUtil.setupWindow(this);
    }   

    /**
     * Layout is progress bar and stop button under the item tables, with general, comment and
     * vendor address panes stacked above. The bar row stays hidden and the stop button disabled
     * until a receive run starts.
     */
    private void init() {
        mainPane.add(totalPane, BorderLayout.SOUTH);
        mainPane.add(topPane, BorderLayout.NORTH);
        barPane.add(bar, BorderLayout.CENTER);
        barPane.add(btnCancel, BorderLayout.EAST);
        btnCancel.setEnabled(false);
        bar.setStringPainted(true);
        barPane.setVisible(false);
        tableBarPane.add(tablePane, BorderLayout.CENTER);
        tableBarPane.add(barPane, BorderLayout.SOUTH);
        mainPane.add(tableBarPane, BorderLayout.CENTER);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        topPane.add(generalPane, BorderLayout.NORTH);
        topPane.add(commentPane, BorderLayout.CENTER);
        topPane.add(addressPane, BorderLayout.SOUTH);
        addressPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PRDetailUI.Vendor")));
        add(buttonPane, BorderLayout.SOUTH);
        add(mainPane, BorderLayout.CENTER);
        buttonPane.getLeftButtonPane().add(btnReceive);
        
        // The update button opens the edit UI for the receiver currently in vo, so it relies on
        // setVO or retrieveVO having run first.
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PRActionManager.createUpdateUI(PRDetailUI.this, vo.getPfReceiverNumber()).setVisible();
            }
        });
        
        btnReceive.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                receiveItem();
            }
        });
        
        btnCancel.setIcon(ClientUtil.getIcon("stop.png"));
        // Stopping only sets the flag and re-enables the buttons; a server call already in
        // progress for one item still completes before the loop checks cancel again.
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel = true;
                btnCancel.setEnabled(false);
                setAllComponentEnable(buttonPane, true);
            }
        });
    }
    
    /**
     * A new dialog is built on every click, so its progress counter and receiver map start empty
     * each time. The dialog is shown only if its revision check in init passed.
     */
    public void receiveItem(){//submit the receive details of items
        ReceiveByItem receiveItemPane = new ReceiveByItem(this,vo.getPfReceiverNumber());
        receiveItemPane.setVisible(receiveItemPane.isVisibles());
    }

    /**
     * A null VO is ignored and the previous content stays on screen. The receive button is hidden
     * when every item's status is exactly "RECEIVED"; an empty item set also counts as all
     * received, and this method never makes the button visible again.
     */
    public void setVO(PfReceiverVO vo) {
        if (vo == null) {
            return;
        }
         
        this.vo = vo;
        buttonPane.getLookUpPane().setLookupText(vo.getPfReceiverNumber());
        
        boolean receivedAll = true;
        Set<PfReceiverItemVO> set = vo.getItems();
        for (PfReceiverItemVO itemVO : set) {
            if (!"RECEIVED".equals(itemVO.getStatus())) {
                receivedAll = false;
                break;
            }
        }
        
        if (receivedAll) {
            btnReceive.setVisible(false);
        }
        
        setTitle(WareHouseUtil.getString("PRDetailUI.PerformaReceiver") + " " + vo.getPfReceiverNumber());
        
        generalPane.txtID.setText(vo.getPfReceiverNumber());
        generalPane.txtAdate.setText(ClientUtil.getTimeLocalString(vo.getAdate()));
        generalPane.txtBillOfLading.setText(vo.getBillOfLading());
        generalPane.txtBuyer.setText(vo.getBuyer());
        generalPane.txtCarrier.setText(vo.getCarrier());
        generalPane.txtCarrierAccount.setText(vo.getCarrierAccount());
        generalPane.txtChangeOrder.setText(vo.getChangeOrder());
        generalPane.txtContact.setText(vo.getContact());
        generalPane.txtContainerNumber.setText(vo.getContainerNumber());
        generalPane.txtContainerSealNumber.setText(vo.getContainerSealNumber());
        generalPane.txtCurrency.setText(vo.getCurrency());
        generalPane.txtDateReceived.setText(ClientUtil.getDateLocalString(vo.getDateReceived()));
        generalPane.txtIncoterm.setText(vo.getIncoterm());
        generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
        generalPane.txtOrigin.setText(vo.getOrigin());
        generalPane.txtPackingBoxNumbers.setText(vo.getPackingBoxNumbers());
        generalPane.txtProjectName.setText(vo.getProjectName());
        generalPane.txtReceivedBy.setText(vo.getReceivedBy());
        generalPane.txtShipDate.setText(ClientUtil.getDateLocalString(vo.getShipDate()));
        generalPane.txtRelatedDoc.setText(vo.getRelatedDoc());
        generalPane.txtRequester.setText(vo.getRequester());
        generalPane.txtShippedVia.setText(vo.getShippedVia());
        generalPane.txtShippingMark.setText(vo.getShippingMark());
        generalPane.txtStatus.setText(vo.getStatus());
        generalPane.txtTerms.setText(vo.getTerms());
        generalPane.txtTracking.setText(vo.getTracking());
        generalPane.txtVendorEmail.setText(vo.getVendorEmail());
        generalPane.txtVendorID.setText(vo.getVendorId());
        generalPane.txtVendorSO.setText(vo.getVendorSO());
        
        generalPane.txtArrivalDate.setText(vo.getArrivalDate());
        
        totalPane.setFreight(ClientUtil.getNumberString(vo.getApFreight()));
        totalPane.setSubTotal(ClientUtil.getNumberString(vo.getApSub()));
        totalPane.setTax(ClientUtil.getNumberString(vo.getApTax()));
        totalPane.setGrantTotal(ClientUtil.getNumberString(vo.getApTotal()));
        // Address fields are filled only when vendor address info is present; otherwise they keep
        // whatever text they had.
        if (vo.getVendorAddressInfo() != null) {
            addressPane.getAddressField().setText(vo.getVendorAddressInfo().getAddress());
            addressPane.getAddress2Field().setText(vo.getVendorAddressInfo().getAddress2());
            addressPane.getCityField().setText(vo.getVendorAddressInfo().getCity());
            addressPane.getCountryField().setText(vo.getVendorAddressInfo().getCountry());
            addressPane.getIDField().setText(vo.getVendorAddressInfo().getId());
            addressPane.getNameField().setText(vo.getVendorAddressInfo().getName());
            addressPane.getStateField().setText(vo.getVendorAddressInfo().getState());
            addressPane.getZipField().setText(vo.getVendorAddressInfo().getZip());
        }
         
        tablePane.itemTable.installTableData(vo.getItems());
        
        tablePane.boxTable.installTableData(vo.getPrPackingBoxes());
    }
    
    /**
     * Builds the settings pane and keeps it in printsettingpane. getConcretGenerator hands that
     * same field to the generator, so this must be called first or the generator receives null.
     */
    @Override
    public PrintSettingPane getConcretSettingPane() {
    	printsettingpane = new ProformaReceiverPrintSetting(this);
        return printsettingpane;
    }
    
    @Override
    public TemplateGenerator getConcretGenerator() {
        return new ProformaReceiverPrintGenerator(printsettingpane);
    }

    /**
     * A null key reloads the receiver already shown, using the number held in vo. A server result
     * replaces vo and is returned; a null result returns null and leaves vo unchanged.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        String id = null;
        if (key == null) {
            id = vo.getPfReceiverNumber();
        }
        else {
            id = (String) key;
        }
        
        PfReceiverVO newVO = PurchasingServerActionManager.getInstance().getPfReceiver(id);
        if (newVO != null) {
            vo = newVO;
            return vo;
        }
        return null;
    }

    /**
     * The lookup text is used directly as the key, which retrieveVO casts to String as the
     * receiver number.
     */
    public Object getLookUpPK(String text) {
        return text;
    }
    
    /**
     * Recurses only into JPanel children and enables or disables every other component directly.
     * The panels themselves are not toggled, and a non-panel container is switched as one
     * component without visiting its children.
     */
    private void setAllComponentEnable(JComponent pane, boolean enable){
        Component[] comps = pane.getComponents();
        for(Component comp : comps){
            if(comp instanceof JPanel){
                JPanel subPane = (JPanel)comp;
                setAllComponentEnable(subPane, enable);
            }else{
                comp.setEnabled(enable);
            }
        }
    }
    
    public PfReceiverVO getVO(){
    	return vo;
    }

    /**
     * The print template receives a single-element array holding the current VO, which is null
     * before any VO is set.
     */
    public Object[] getTemplatePrintData() {
        return new Object[]{vo}; 
    }

    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.PR;
    }
    
    /**
     * Modal preview dialog for receiving a proforma receiver's items. init fetches the item
     * results and runs the revision check; if the user declines, the dialog is marked not visible
     * and the table is never built. Otherwise OK starts receive, which runs receiveByItem on a new
     * thread against the parent's bar and cancel flag.
     */
    public static class ReceiveByItem extends JDialog{
        private String pfReceiverNumber = "";
        private HyperElementTable table = new HyperElementTable();
        private JPanel centerPane = new JPanel();
        private JScrollPane scrollPane = new JScrollPane();
        
        /**
         * Cast from the Component passed to the constructor, so that argument must be a
         * PRDetailUI.
         */
        private PRDetailUI parent; //for receive status changes
        Set<PfReceiverItemResult> itemResults = null;
        PfReceiverItemResult itemVO = null;
        private int finishCount = 0;
        /**
         * Lets items on the same purchase order share one receiver: the number returned for the
         * first finished item is passed to the server for the later ones.
         */
        private HashMap<String, String> makedItem = new HashMap<String, String>(); //key poNumber, value receiverNumber
        private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,addCancel");
        /**
         * Set to false when checkPartRevision fails or is declined; receiveItem reads it through
         * isVisibles to decide whether to show the dialog.
         */
        private boolean visibles = true;
        
        /**
         * Leaves every field at its default and skips init, so there is no parent, no item set and
         * no table columns.
         */
        public ReceiveByItem() {
        }
        
        public ReceiveByItem(Component parent, String pfReceiverNumber) {
            super(ClientUtil.getWindowForComponent(parent));
            this.pfReceiverNumber = pfReceiverNumber;
            this.parent = (PRDetailUI)parent;
            init();
        }
        
        private void init() {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            setModal(true);
            setSize(800, 600);
            setLayout(new BorderLayout());
            setTitle(WareHouseUtil.getString("PRDetailUI.ReceivePreview"));
            add(centerPane);
            add(buttonPane, BorderLayout.SOUTH);
            centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            centerPane.setLayout(new BorderLayout());
            centerPane.add(scrollPane, BorderLayout.CENTER);
            scrollPane.getViewport().add(table);
            
            // The fetched set is the one object the revision check, the table rows, initItemResult
            // and the receive loop all work on.
            try {
                itemResults = PurchasingServerActionManager.getInstance().getPfReceiverItemResult(pfReceiverNumber);
            }
            catch (ServerActionException ex) {
            }
            
            if(!checkPartRevision(itemResults)){
            	visibles = false;
            	return;
            }
            
            initTable();
            
            // The default label is built the same way as in getLabelString, by stripping spaces
            // and slashes and prefixing the key. Unlike getLabelString, it has no fallback to the
            // raw constant when no translation exists.
            for(PfReceiverItemResult result : itemResults){
                //condition column starts with the no-damage label
                result.setCondition(GeneralUtil.getString("ReceiveConditonComboBox." + Constant.ReceiveCondition.NO_DAMAGE_NOTICE.replaceAll(" ", "").replaceAll("/", "")));
            }
            
            table.installTableData(itemResults);
            
            buttonPane.getOkButton().addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    receive(); //commit items one by one
                }
            });
            
            ClientUtil.setupWindow(this);
        }
        
        /**
         * Only the location and condition columns are editable, through the PR combo box editors.
         * The Qty Received column shows each row's qtyShipped value with a red, right-aligned
         * renderer.
         */
        private void initTable(){
            ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
            attributes.add(HyperElementTable.createClientProperty("bb2.pfReceiverItemNumber", WareHouseUtil.getString("PRDetailUIItemTable.Item"), false, new CenteredRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.pk.purchaseOrderNumber", WareHouseUtil.getString("PRDetailUIItemTable.PO"), false, new PoRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.pk.purchaseOrderItemNumber", WareHouseUtil.getString("PRDetailUIItemTable.POItem"), false, new CenteredRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil.getString("PRDetailUIItemTable.Part"), false, new BB2PartRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.revision", WareHouseUtil.getString("PRDetailUIItemTable.Rev"), false, new RevRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.quantity", WareHouseUtil.getString("PRDetailUIItemTable.QtyOrdered"), false, new RightRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.qtyShipped", WareHouseUtil.getString("PRDetailUIItemTable.QtyReceived"), false, ColorfulRenderer.class.getName() +"@red"+"|right"));
            attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("PRDetailUIItemTable.Location"), true, CenteredRenderer.class.getName(), PRComboBoxEditor.class.getName(), 20));
            attributes.add(HyperElementTable.createClientProperty("bb2.condition", WareHouseUtil.getString("PRDetailUIItemTable.Condition"), true, CenteredRenderer.class.getName(), PRConditonComboBoxEditor.class.getName(), 20));
           
            table.registerElementClassAttributes(BB2Node.class, attributes);
            table.initExtendColumn();
            table.setEditable(true);
        }

        /**
         * Runs on the event thread. It updates the item results from the table, disables the
         * parent's buttons, shows the bar and arms the stop button, then clears cancel and starts
         * the worker thread. The try only covers creating and starting the thread; failures inside
         * the item loop are reported by receiveByItem itself.
         */
        private synchronized void receive() {
            initItemResult(table.getAllObjectReverse());//from table's objects to get all reverse itemResultVOs
            
            setAllComponentEnable(parent.buttonPane, false);
            ((UpdateButton)parent.buttonPane.getUpdateButton()).setTrueEnable(false);
            parent.barPane.setVisible(true);
            parent.btnCancel.setEnabled(true);
            parent.tableBarPane.invalidate();
            parent.cancel = false;
            
            try {
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        receiveByItem();
                        
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                parent.bar.setString(EngineeringUtil.getString("BatchUploadUI.Finished"));
                            }
                        });
                        
                        // After the loop ends, whether it finished, was stopped or failed, a
                        // parent that is still on screen gets its buttons back and a click on
                        // refresh.
                        if (parent.isShowing()) {
                            setAllComponentEnable(parent.buttonPane, true);
                            parent.buttonPane.getRefreshButton().doClick();
                        }
                    }
                };
                
                t.start();
                
            } catch (Exception ex) {
                ClientUtil.showException(this, ex);
            }
        }
        
        /**
         * Works on itemResults, not on the argument set. Each row's condition is first turned from
         * its shown label back into the matching constant, comparing without case; a label
         * matching none of the four is left as it is. The location is then copied, upper-cased,
         * from the first row in results whose receiver number, PO number and PO item number all
         * match without case.
         */
        private void initItemResult(Set<PfReceiverItemResult> results){
            for(PfReceiverItemResult oldItem : itemResults){//map the shown condition label back to its constant
                if(getLabelString(Constant.ReceiveCondition.NOT_CHECKED).equalsIgnoreCase(oldItem.getCondition())){
                    oldItem.setCondition(Constant.ReceiveCondition.NOT_CHECKED);
                }else if(getLabelString(Constant.ReceiveCondition.NO_DAMAGE_NOTICE).equalsIgnoreCase(oldItem.getCondition())){
                    oldItem.setCondition(Constant.ReceiveCondition.NO_DAMAGE_NOTICE);
                }else if(getLabelString(Constant.ReceiveCondition.OUTSIDE_DAMAGE_NOTICE).equalsIgnoreCase(oldItem.getCondition())){
                    oldItem.setCondition(Constant.ReceiveCondition.OUTSIDE_DAMAGE_NOTICE);
                }else if(getLabelString(Constant.ReceiveCondition.SENT_TO_QC).equalsIgnoreCase(oldItem.getCondition())){
                    oldItem.setCondition(Constant.ReceiveCondition.SENT_TO_QC);
                }
                
                for(PfReceiverItemResult newItem : results){
                    if(oldItem.getPk().getPfReceiverNumber().equalsIgnoreCase(newItem.getPk().getPfReceiverNumber())
                       && oldItem.getPk().getPurchaseOrderItemNumber().equalsIgnoreCase(newItem.getPk().getPurchaseOrderItemNumber())
                       && oldItem.getPk().getPurchaseOrderNumber().equalsIgnoreCase(newItem.getPk().getPurchaseOrderNumber())){
                        oldItem.setLocation(newItem.getLocation().toUpperCase());
                        break;
                    }
                }
            }
        }
        
        /**
         * Strips spaces and slashes and prefixes the result to form a resource key. For example a
         * text such as "A B/C" becomes the key "ReceiveConditonComboBox.ABC". When the lookup
         * returns the key unchanged, no translation exists and the original text is returned
         * instead.
         */
        public String getLabelString(String text){
            String s = text.replaceAll(" ","").replaceAll("/", ""); //remove spaces and slashes
            s = "ReceiveConditonComboBox."+s;
            String label = GeneralUtil.getString(s);
            if(label.equals(s)){
                return text;
            }
            
            return label;
        }
        
        private void setAllComponentEnable(JComponent pane, boolean enable){
            Component[] comps = pane.getComponents();
            for(Component comp : comps){
                if(comp instanceof JPanel){
                    JPanel subPane = (JPanel)comp;
                    setAllComponentEnable(subPane, enable);
                }else{
                    comp.setEnabled(enable);
                }
            }
        }
        
        /**
         * Runs on the worker thread. cancel is checked only before each item, and finishCount
         * counts every item taken, including those skipped as already received. An exception ends
         * the whole loop; items finished before it remain finished on the server.
         */
        private void receiveByItem(){
            try {
                Iterator<PfReceiverItemResult> iter = itemResults.iterator();
                while(iter.hasNext() && !parent.cancel){
                    finishCount++;
                    itemVO = iter.next();//for show progress bar

                    // itemVO is a field, so this runnable reads whatever item is current when it
                    // executes, which may already be a later one.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            parent.bar.setString(WareHouseUtil.getString("PRDetailUI.Receiving") + " " + itemVO.getPk().getPfReceiverNumber() + "," + itemVO.getPk().getPurchaseOrderNumber() + "," + itemVO.getPk().getPurchaseOrderItemNumber());//like M0007-01,PO00001,1
                            parent.bar.setValue(finishCount);
                        }
                    });
                    
                    // An item already received with a non-empty receiver number is not sent again.
                    // Its receiver number is recorded for its PO so later items on that PO join
                    // the same receiver.
                    if("RECEIVED".equals(itemVO.getStatus()) && itemVO.getReceiver() != null && !"".equals(itemVO.getReceiver())){
                        makedItem.put(itemVO.getPk().getPurchaseOrderNumber(), itemVO.getReceiver());
                        continue;
                    }
                    
                    LinkedHashSet<PrPackingBoxItemVO> boxItemVOs = new LinkedHashSet<PrPackingBoxItemVO>();
                    
                    // Collects every packing box item, across all boxes of the parent's VO, whose
                    // PO number and PO item number equal this item's. The set stays empty when
                    // there are no boxes or no matches.
                    PurchaseOrderItemPK updatedoItemPK = new PurchaseOrderItemPK(itemVO.getPk().getPurchaseOrderNumber(),itemVO.getPk().getPurchaseOrderItemNumber());
                    Set<PrPackingBoxVO> boxSet = parent.vo.getPrPackingBoxes();
                    if(boxSet != null && !boxSet.isEmpty()){
                        Iterator<PrPackingBoxVO> boxSets = parent.vo.getPrPackingBoxes().iterator();
                        while(boxSets.hasNext()){
                            PrPackingBoxVO box = boxSets.next();
                            if(box.getPackingBoxItems() != null && !box.getPackingBoxItems().isEmpty()){
                                Iterator<PrPackingBoxItemVO> boxItemSets = box.getPackingBoxItems().iterator();
                                while(boxItemSets.hasNext()){
                                    PrPackingBoxItemVO boxItem = boxItemSets.next();
                                    String poNumber = boxItem.getPk().getPurchaseOrderNumber();
                                    String poItemNumber = boxItem.getPk().getPurchaseOrderItemNumber();
                                    PurchaseOrderItemPK poItemPK = new PurchaseOrderItemPK(poNumber, poItemNumber);
                                    //compare updatedItem to new poItemPKs one by one
                                    if(updatedoItemPK.equals(poItemPK)){
                                        boxItemVOs.add(boxItem);
                                    }
                                }
                            }
                        }
                    }
                    
                    // The last argument is null for the first item of a PO and is the stored
                    // receiver number after that. For example, items PO1/1, PO1/2 and PO2/1 pass
                    // null, then the receiver returned for PO1/1, then null again. The map key is
                    // case-sensitive.
                    String receiverNumber = PurchasingServerActionManager.getInstance().finishProformaReceiver(pfReceiverNumber, itemVO, boxItemVOs, makedItem.get(itemVO.getPk().getPurchaseOrderNumber()));
                    makedItem.put(itemVO.getPk().getPurchaseOrderNumber(), receiverNumber);
                }
            } catch (Exception ex) {
                ClientUtil.showException(this, ex);
            }
        }
        
        /**
         * Inventory parts, matched without case on "INVENTORY", are compared with the engineering
         * part's revision; all other rows are compared with the tool's revision from the
         * manufacturing server. A row counts as mismatched only when the info exists and its
         * revision differs. A server error shows the exception and returns false at once.
         */
        public boolean checkPartRevision(Set<PfReceiverItemResult> rsults){
            String purchaseItems = "";
            for(PfReceiverItemResult result : rsults){
            	if("INVENTORY".equalsIgnoreCase(result.getPartFrom())){
	            	try {
	                    PartBasicInfo info = EngServerActionManager.getInstance().getPartBasicInfo(new PartPK(result.getPartNumber(), result.getPartType()));
	                    if(info != null && !result.getRevision().equals(info.getRevision())){
	                        purchaseItems += result.getPfReceiverItemNumber() + " ";
	                    }
	                } catch (ServerActionException e) {
	                    buttonPane.getOkButton().setEnabled(true);
	                    ClientUtil.showException(e);
	                    return false;
	                }
            	}else{
            		try {
	                    ToolBasicInfo info = ManServerActionManager.getInstance().getToolBasicInfo(new PartPK(result.getPartNumber(), result.getPartType()));
	                    if(info != null && !result.getRevision().equals(info.getRevision())){
	                        purchaseItems += result.getPfReceiverItemNumber() + " ";
	                    }
	                } catch (ServerActionException e) {
	                    buttonPane.getOkButton().setEnabled(true);
	                    ClientUtil.showException(e);
	                    return false;
	                }
            	}
            }
            
            // Mismatched item numbers are joined with trailing spaces, for example "1 3 ", and
            // trimmed to "1 3" for the message. Any answer other than yes returns false and the
            // dialog is not shown.
            if(BB2Util.isNotEmptyString(purchaseItems)){
                int option = JOptionPane.showConfirmDialog(this
                        ,WareHouseUtil.getString("PRDetailUI.Continue",purchaseItems.trim())
                        ,WareHouseUtil.getString("PurchaseOrderReceiveUI.Confirm")
                        ,JOptionPane.YES_NO_OPTION);
                if(option != JOptionPane.YES_OPTION){
                    return false;
                }
            }
            
            return true;
        }

		public boolean isVisibles() {
			return visibles;
		}
		
    }
}
