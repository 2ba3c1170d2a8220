/*
 * Window that shows the user's AR print list as a table of checkable rows and lets the user add,
 * remove and print entries. setVO fills the rows, and a data-box listener marks each added row
 * checked; the select-all and unselect-all buttons set that same "checkedItem" client property.
 * Adding and deleting call the accounting server and then click the window's refresh button. For
 * printing, getConcretSettingPane gathers the checked rows into printSettingPane and
 * getConcretGenerator reads that field, so the pane must be built before the generator is
 * requested.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableInfoVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.HyperElementTable;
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

public class MyARPrintListUI extends ClientUI implements DetailUI, PrintableDetailUI{

    /**
     * Its refresh button is also clicked from code after each successful add or delete.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
    /**
     * Columns come from the XML resource; each row is a twaver Element, and deleteAction reads its
     * "checkedItem" client property and its user object.
     */
    HyperElementTable table = new HyperElementTable("/bb/gui/conf/resource/ARMyPrintList.xml");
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


    public MyARPrintListUI() {
        // Setup errors are shown to the user instead of being thrown, so construction finishes
        // even if init fails partway.
        try{
            init();
            this.setTitle(PurchasingUtil.getString("MyPOPrintListUI.ARPrintList"));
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
        lbPONumber.setText(PurchasingUtil.getString("MyPOPrintListUI.Ivoice#"));
        btnAdd.setText(PurchasingUtil.getString("MyPOPrintListUI.2Add"));
        btnSelectAll.setText(PurchasingUtil.getString("MyPOPrintListUI.SelectAll"));
        btnUnSelectAll.setText(PurchasingUtil.getString("MyPOPrintListUI.UnSelectAll"));
        btnDelete.setText(PurchasingUtil.getString("MyPOPrintListUI.DeletecheckItemsFromMyARPrintList"));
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
     * Sets "checkedItem" to TRUE on every element in the data box; btnUnSelectAll_Action does the
     * same with FALSE.
     */
    void btnSelectAll_Action() {
        Iterator it = table.getDataBox().iterator();
        while (it.hasNext()) {
            ((Element)it.next()).putClientProperty("checkedItem", Boolean.
                    TRUE);

        }
    }

    void btnUnSelectAll_Action() {
        Iterator it = table.getDataBox().iterator();
        while (it.hasNext()) {
            ((Element)it.next()).putClientProperty("checkedItem", Boolean.
                    FALSE);

        }
    }
    /**
     * Collects the invoice numbers of the checked rows; each checked element's user object must be
     * an AccountsReceivableInfoVO for the cast to succeed.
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
     * Adds the typed number only if the invoice exists and is not already in the print list; the
     * field is read on each call and is never cleared.
     */
    private void addAction(){
        try{
            if(ARInvoiceActionManager.isInvoiceExist(this , txtPONumber.getText())){
                if(AccountingServerActionManager.getInstance().isARInMyPrintList(txtPONumber.getText())){
                    // The message is the localized text followed by the typed number and a closing
                    // quote; for input 1001 it ends in 1001".
                    CommonUI.showMessage(this ,SalesUtil.getString("MySOPrintListUI.ARduplicate")+txtPONumber.getText()+"\"");
                }else{
                    AccountingServerActionManager.getInstance().addMyPrintList(txtPONumber.getText());
                }
                // The refresh runs after a duplicate as well as after a new add, but not when the
                // invoice does not exist.
                windowButtonPane.getRefreshButton().doClick();
            }else{
                CommonUI.showMessage(this ,SalesUtil.getString("MySOPrintListUI.theARisnotexsit"));
            }

        }catch(ServerActionException e){
            ClientUtil.showException(e);
        }
    }

    /**
     * Ignores its argument and asks the server for the print list of kind "I".
     */
    public Object retrieveVO(Object obj) throws ServerActionException {
        return AccountingServerActionManager.getInstance().findMyARPrintList("I");
    }

    /**
     * No lookup key is used, so this returns null for any input.
     */
    public Object getLookUpPK(String str) {
        return null;
    }

    /**
     * Row data columns 2 and 3 are used as the check flag and the number; two checked rows holding
     * " 1001" and "1002 " give ["1001", "1002"].
     */
    public PrintSettingPane getConcretSettingPane() {
        Vector<String> result = new Vector<String>();
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            Vector vector = table.getRowDataByRowIndex(i);
            if (Boolean.TRUE.equals(vector.elementAt(2))) {
                result.addElement(vector.elementAt(3).toString().trim());
            }
        }
        // An empty selection sets the field back to null, so a pane from an earlier selection is
        // not reused by getConcretGenerator.
        if (result.size() != 0) {
            printSettingPane = new ARInvoicePrintSettingPane(result);
        } else {
            printSettingPane = null;
        }
        return printSettingPane;
    }

    /**
     * Returns a generator built on the pane stored by getConcretSettingPane; if that pane is null,
     * it shows the check-items message and returns null.
     */
    public TemplateGenerator getConcretGenerator() {
        if (printSettingPane != null) {
            return new ARHomePagePrintPOByVendorIDPrintGenerator(printSettingPane);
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

}
