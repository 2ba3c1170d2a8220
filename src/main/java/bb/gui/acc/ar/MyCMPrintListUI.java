/*
 * Credit-memo version of MyARPrintListUI, with the same layout, checkbox handling, add, delete and
 * print flow. Its table columns are built in code by createTable, and the add action checks that a
 * credit memo exists. The list is fetched with the kind "CM", and the print pane and generator are
 * both given "CM". Rows are twaver elements whose "checkedItem" client property marks them, and
 * every newly added row starts checked. getConcretSettingPane must run before getConcretGenerator,
 * because the generator reuses the pane stored in printSettingPane.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableInfoVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.InvoiceRenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Display a credit memo print list
 */
public class MyCMPrintListUI extends  ClientUI implements DetailUI, PrintableDetailUI{

    /**
     * Its refresh button is also clicked from code after each successful add or delete.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
    /**
     * Runs during field initialization, before the constructor body and before the fields declared
     * below are assigned, so createTable must not rely on other instance fields.
     */
    HyperElementTable table = (HyperElementTable)createTable();
    JPanel mainPane = new JPanel(new BorderLayout());
    JPanel tablePane = new JPanel(new BorderLayout());
    JPanel optionPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    JPanel southPane = new JPanel(new BorderLayout());
    JLabel lbMessage = new JLabel(PurchasingUtil.getString("MyPOPrintListUI.Allcheckeditemswillbeprint"));
    BB2UIButton btnSelectAll = new BB2UIButton();
    BB2UIButton btnUnSelectAll = new BB2UIButton();
    JLabel lbPONumber = new JLabel();
    JTextField txtPONumber = new JTextField();
    BB2UIButton btnAdd = new  BB2UIButton(IconStore.ADD_ICON);
    BB2UIButton btnDelete = new BB2UIButton();
    /**
     * Written by getConcretSettingPane and read by getConcretGenerator; it is null whenever the
     * last settings call found no checked row.
     */
    ARInvoicePrintSettingPane printSettingPane = null;


    public MyCMPrintListUI() {
        // Setup errors are shown to the user instead of being thrown, so construction finishes
        // even if init fails partway.
        try{
            init();
            this.setTitle(AccountingUtil.getString("CMHomePage.MyCMPrintList"));
            ClientUtil.setupWindow(this);
        }catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    /**
     * Rows added to the data box start checked because of the listener registered in init.
     */
    public void setVO(ArrayList result){
        table.installTableData(result);
    }

    private void init(){
        txtPONumber.setColumns(10);
        lbPONumber.setText(PurchasingUtil.getString("MyPOPrintListUI.CM#"));
        btnAdd.setText(PurchasingUtil.getString("MyPOPrintListUI.2Add"));
        btnSelectAll.setText(PurchasingUtil.getString("MyPOPrintListUI.SelectAll"));
        btnUnSelectAll.setText(PurchasingUtil.getString("MyPOPrintListUI.UnSelectAll"));
        btnDelete.setText(PurchasingUtil.getString("MyPOPrintListUI.DeletecheckItemsFromMyCMPrintList"));
        this.add(mainPane);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(tablePane);
        mainPane.add(southPane, BorderLayout.SOUTH);
        southPane.add(lbMessage, BorderLayout.WEST);
        southPane.add(optionPane, BorderLayout.EAST);
        optionPane.add(lbPONumber);
        optionPane.add(txtPONumber);
        optionPane.add(btnAdd);
        optionPane.add(btnSelectAll);
        optionPane.add(btnUnSelectAll);
        optionPane.add(btnDelete);
        tablePane.add(new JScrollPane(table));
        table.setEditable(true);

        // Every element added to the data box starts checked, so by default each loaded row is
        // selected for printing and for deletion.
        table.getDataBox().addDataBoxListener(new DataBoxListener(){
            public void elementAdded(DataBoxEvent e) {
                e.getElement().putClientProperty("checkedItem", Boolean.TRUE);
            }
            public void elementRemoved(DataBoxEvent e) {}
            public void elementsCleared(DataBoxEvent e) {}
        });

        btnSelectAll.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                btnSelectAll_Action();
            }
        });

        btnUnSelectAll.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                btnUnSelectAll_Action();
            }
        });

        btnAdd.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                addAction();
            }
        });
        btnDelete.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                deleteAction();
            }
        });


        // Enter pressed while any component inside mainPane has focus, such as the number field,
        // runs addAction just as the Add button does.
        InputMap imap = mainPane.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");
        ActionMap amap =mainPane.getActionMap();
        amap.put("Enter", new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
               addAction();
            }
        });

    }
    /**
     * Sets "checkedItem" to TRUE on every element in the data box; btnUnSelectAll_Action sets
     * FALSE the same way.
     */
    void btnSelectAll_Action() {
        Iterator it = table.getDataBox().iterator();
        while (it.hasNext()) {
            ((Element)it.next()).putClientProperty("checkedItem", Boolean.TRUE);

        }
    }

    void btnUnSelectAll_Action() {
        Iterator it = table.getDataBox().iterator();
        while (it.hasNext()) {
            ((Element)it.next()).putClientProperty("checkedItem", Boolean.FALSE);

        }
    }
    /**
     * Collects the numbers of checked rows from their user objects, which must be
     * AccountsReceivableInfoVO instances for the cast to succeed; the server receives them in a
     * single delete call.
     */
    private void deleteAction(){
        Iterator it = table.getDataBox().iterator();
        ArrayList<String> list=new ArrayList<String>();
        while(it.hasNext()){
            Element element=(Element)it.next();
            if (Boolean.TRUE.equals(element.getClientProperty("checkedItem"))) {
                list.add(((AccountsReceivableInfoVO )(element).getUserObject()).getInvoiceNumber());
            }
        }

        try{
            // With nothing checked, the server is not called and the user is asked to check items
            // first.
            if(list.size()==0){
                CommonUI.showMessage(this ,WareHouseUtil.getString("MyReceiverPrintListUI.CheckItemsFirst"));
                return;
            }else{
                AccountingServerActionManager.getInstance().deleteMyPrintList(list);
                // Runs only after the server delete returns; a ServerActionException skips the
                // refresh and is shown instead.
                windowButtonPane.getRefreshButton().doClick();
            }
        }catch(ServerActionException e){
            ClientUtil.showException(e);
        }
    }

    /**
     * Adds the typed number only if a credit memo with it exists and it is not already in the
     * print list; the field is read on each call and is not cleared afterwards.
     */
    private void addAction(){
        try{
            if(ARInvoiceActionManager.isCreditMemoExist(this , txtPONumber.getText())){
                if(AccountingServerActionManager.getInstance().isARInMyPrintList(txtPONumber.getText())){
                    // The message is the localized text followed by the typed number and a closing
                    // quote; for input 2005 it ends in 2005".
                    CommonUI.showMessage(this ,SalesUtil.getString("MySOPrintListUI.CMduplicate")+txtPONumber.getText()+"\"");
                }else{
                    AccountingServerActionManager.getInstance().addMyPrintList(txtPONumber.getText());
                }
                // The refresh runs after a duplicate as well as after a new add, but not when the
                // credit memo does not exist.
                windowButtonPane.getRefreshButton().doClick();
            }else{
                CommonUI.showMessage(this ,SalesUtil.getString("MySOPrintListUI.theCMsisnotexsit"));
            }

        }catch(ServerActionException e){
            ClientUtil.showException(e);
        }
    }

    /**
     * Ignores its argument and asks the server for the print list of kind "CM", the same call the
     * home-page search pane uses to fill this window.
     */
    public Object retrieveVO(Object obj) throws ServerActionException {
        return AccountingServerActionManager.getInstance().findMyARPrintList("CM");
    }

    /**
     * No lookup key is used, so this returns null for any input.
     */
    public Object getLookUpPK(String str) {
        return null;
    }

    /**
     * Columns 2 and 3 are taken as the check flag and memo number. With the createTable attribute
     * list this rests on the two values a row's data holds before "checkedItem" (the row's element
     * and name). Reordering the attributes breaks this.
     */
    public PrintSettingPane getConcretSettingPane() {
        Vector<String> result = new Vector<String>();
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            Vector vector = table.getRowDataByRowIndex(i);
            if (Boolean.TRUE.equals(vector.elementAt(2))) {
                // Only rows whose flag is exactly Boolean.TRUE count; a checked row holding " 2005
                // " in column 3 contributes "2005".
                result.addElement(vector.elementAt(3).toString().trim());
            }
        }
        if (result.size() != 0) {
            // The "CM" kind is passed along with the numbers; with no checked rows the field is
            // reset to null, so an earlier selection is not printed.
            printSettingPane = new ARInvoicePrintSettingPane(result,"CM");
        } else {
            printSettingPane = null;
        }
        return printSettingPane;
    }

    /**
     * Returns a generator built on the pane stored by getConcretSettingPane, also tagged "CM"; if
     * that pane is null, it shows the check-items message and returns null.
     */
    public TemplateGenerator getConcretGenerator() {
        if (printSettingPane != null) {
            return new ARHomePagePrintPOByVendorIDPrintGenerator(printSettingPane,"CM");

        } else {
            CommonUI.showMessage(this,WareHouseUtil.getString("MyReceiverPrintListUI.CheckItemsFirst"));
            return null;
        }
    }

    /**
     * Supplies no template data; returns null.
     */
    public Object[] getTemplatePrintData() {
        return null;
    }

  /**
   * Builds a table with eight client-property columns, with "checkedItem" first; the column
   * indexes read in getConcretSettingPane depend on this order.
   */
  public TTable createTable()
   {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();

        // This is the only attribute given true as the third argument; all the others pass false.
        attribute.add(HyperElementTable.createClientProperty("checkedItem", EngineeringUtil.getString("PurchaseOrderMyPrintList.CheckItem"), true));
        attribute.add(HyperElementTable.createClientProperty("bb2.invoiceNumber", EngineeringUtil.getString("AccountsReceivableInfoVO.Invoice"), false, new InvoiceRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.invoicedDate", EngineeringUtil.getString("AccountsReceivableInfoVO.InvoiceDate"), false, new DateRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.changeOrder", EngineeringUtil.getString("PurchaseOrderListResult.CO"), false, new CenteredRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.customerId", EngineeringUtil.getString("AccountsReceivableInfoVO.ID"), false, new CVAddressRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.invoicedBy", EngineeringUtil.getString("AccountsReceivableInfoVO.InvoiceBy"), false));
        // The comments column passes true as a fourth argument instead of a renderer.
        attribute.add(HyperElementTable.createClientProperty("bb2.invoiceComments", EngineeringUtil.getString("PurchaseOrderListResult.Comments"), false, true));
        attribute.add(HyperElementTable.createClientProperty("bb2.status", EngineeringUtil.getString("PurchaseOrderListResult.Status"), false, new StatusRenderer()));

        // The column list applies to elements of class BB2Node; it is registered before the table
        // is made editable and its extend column is initialized.
        table.registerElementClassAttributes(BB2Node.class, attribute);
        table.setEditable(true);
        table.initExtendColumn();
        return table;
    }


}
