/*
 * Shows one proforma invoice item in a read-only window and lets the user open the packing box
 * that holds it. The constructor builds the component tree once through init. setVO then copies a
 * ProformaInvoiceItemVO into the display fields and keeps it. The packing box button later reads
 * that kept item to ask the warehouse server for matching packing box items, and hands the
 * resulting key to PackingBoxActionManager. setVO must therefore have been called with a non-null
 * item before the button is pressed.
 */
package bb.gui.ware.invoice;

import bb.common.BB2Part;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxPK;
import bb.common.PartPK;
import bb.common.ProformaInvoiceItemVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.browserpane.SOBrowserPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class InvoiceItemUI extends ClientUI{
	BorderLayout layout = new BorderLayout(10,10);
    
    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout(10,10);
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");

    /**
     * jPanel1 gets a two-column grid in init, so jPanel2 with the invoice and sales order fields
     * sits beside jPanel3 with the part, quantity and price fields.
     */
    JPanel jPanel1 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel2 = new JPanel();
    TableLayout borderLayout1 = new TableLayout(5,5);
    JLabel jLabel1 = new JLabel();
    JLabel lbPO = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel lbSOItem = new JLabel();
    JLabel lbSO = new JLabel();
    JTextField txtPackingBoxNumber = new DisplayTextField();
    JTextField txtSOItem = new DisplayTextField();
    JTextField txtItem = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JTextAreaLabel txtPartDescription = new JTextAreaLabel();
    JLabel lbPartNumber = new JLabel();
    JTextField txtUnit = new DisplayTextField();
    JPanel jPanel3 = new JPanel();
    JTextField txtQuantity = new DisplayTextField();
    JLabel jLabel10 = new JLabel();
    TableLayout borderLayout2 = new TableLayout(10,5);
    JLabel jLabel11 = new JLabel();
    JTextField txtPrice = new DisplayTextField();
    JLabel jLabel12 = new JLabel();
    JTextField txtInvoiceNumber = new DisplayTextField();
    JPanel jPanel4 = new JPanel();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    BorderLayout borderLayout3 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea txtPrivateNote = new JTextArea();
    JTextArea txtComment = new JTextArea();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    BrowserButton btnPackingBox = new BrowserButton();
    SOBrowserPane txtSONumber = new SOBrowserPane();
    BorderLayout borderLayout6 = new BorderLayout();
    JTextField txtCustomerPONumber = new DisplayTextField();
    JPanel panePO = new JPanel();
    
    PartPKPane txtPartNumber=new PartPKPane();
    /**
     * Item from the last setVO call with a non-null value; the packing box action reads its
     * invoice, part and sales order keys from here.
     */
    ProformaInvoiceItemVO vo;

    /**
     * Holds the part description label above a scrolling description area, and is placed at the
     * bottom of infoPane.
     */
    JPanel desPane = new JPanel(new BorderLayout(5,0));

    JPanel infoPane = new JPanel(new BorderLayout(0,0));
    JTextField txtSerial = new DisplayTextField();
    JLabel lbSerial = new JLabel();
    
    public InvoiceItemUI(){
        super();
        // If init throws, the stack trace is printed and setupWindow is skipped, because both
        // calls sit in the same try.
        try{
            init();
            ClientUtil.setupWindow(this);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    private void init()
    {
        // Gives the description area a height of three rows inside its scroll pane.
        txtPartDescription.setRows(3);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        setTitle(WareHouseUtil.getString("InvoiceItemUI.Title"));
        jPanel1.setLayout(gridLayout1);
        mainPaneLayout.setVgap(0);
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(10);
        gridLayout1.setVgap(10);
        jPanel2.setLayout(borderLayout1);
        jLabel1.setText(WareHouseUtil.getString("InvoiceItemUI.Item"));
        lbPO.setText(WareHouseUtil.getString("InvoiceItemUI.CustomerPO"));
        jLabel3.setText(WareHouseUtil.getString("InvoiceItemUI.PackingBoxID"));
        lbSOItem.setText(WareHouseUtil.getString("InvoiceItemUI.SOItem"));
        lbSO.setText(WareHouseUtil.getString("InvoiceItemUI.SO"));
        jLabel6.setText(WareHouseUtil.getString("InvoiceItemUI.Quantity"));
        jLabel7.setText(WareHouseUtil.getString("InvoiceItemUI.Unit"));
        lbPartNumber.setText(WareHouseUtil.getString("InvoiceItemUI.Part"));
        jPanel3.setLayout(borderLayout2);
        jLabel10.setText(WareHouseUtil.getString("InvoiceItemUI.PartDescription"));
        jLabel11.setText(WareHouseUtil.getString("InvoiceItemUI.Price"));
        jLabel12.setText(WareHouseUtil.getString("InvoiceItemUI.Invoice"));
        lbSerial.setText(WareHouseUtil.getString("InvoiceItemUI.Serial"));
        jPanel4.setLayout(borderLayout3);
        txtPrivateNote.setEditable(false);
        txtPrivateNote.setText("");
        txtPrivateNote.setLineWrap(true);
        txtPrivateNote.setWrapStyleWord(true);
        txtComment.setEditable(false);
        txtComment.setText("");
        txtComment.setLineWrap(true);
        txtComment.setWrapStyleWord(true);
        infoPane.setBorder(
                ClientUtil.createTitleBorder(WareHouseUtil.getString("InvoiceItemUI.GeneralInformation"), new Insets(0, 10, 0, 10)));
        jPanel5.setLayout(borderLayout4);
        panePO.setLayout(borderLayout6);
        // Forwards clicks to btnPackingBox_actionPerformed, which needs vo to be set.
        btnPackingBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                btnPackingBox_actionPerformed(e);
            }
        });

        this.add(mainPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        
        mainPane.setLayout(mainPaneLayout);
        mainPane.add(infoPane, BorderLayout.NORTH);
        infoPane.add(jPanel1);
        infoPane.add(desPane,BorderLayout.SOUTH);
        jPanel1.add(jPanel2, null);
        // Each jPanel2 and jPanel3 row is added as a pair, a label followed by its field; the
        // packing box row pairs its label with jPanel5, which holds the number field in the centre
        // and the browse button at the east.
        jPanel2.add(jLabel12, null);
        jPanel2.add(txtInvoiceNumber, null);
        jPanel2.add(jLabel1, null);
        jPanel2.add(txtItem, null);
        jPanel2.add(jLabel3, null);
        jPanel2.add(jPanel5, null);
        jPanel5.add(txtPackingBoxNumber, BorderLayout.CENTER);
        jPanel5.add(btnPackingBox, BorderLayout.EAST);
        jPanel2.add(lbSO, null);
        jPanel2.add(txtSONumber, null);
        jPanel2.add(lbSOItem, null);
        jPanel2.add(txtSOItem, null);
        jPanel2.add(lbSerial,null);
        jPanel2.add(txtSerial,null);
        jPanel1.add(jPanel3, null);
        jPanel3.add(lbPartNumber, null);
        jPanel3.add(txtPartNumber, null);
        jPanel3.add(jLabel6, null);
        jPanel3.add(txtQuantity, null);
        jPanel3.add(jLabel7, null);
        jPanel3.add(txtUnit, null);
        jPanel3.add(jLabel11, null);
        jPanel3.add(txtPrice, null);
        jPanel3.add(lbPO, null);
        jPanel3.add(panePO, null);
        desPane.add(jLabel10,BorderLayout.NORTH);
        desPane.add(new JScrollPane(txtPartDescription));
        
        mainPane.add(jPanel4, BorderLayout.CENTER);
        jPanel4.add(jTabbedPane1, BorderLayout.CENTER);
        // Comments and private notes each get their own tab, and each text area sits in the
        // viewport of its own scroll pane.
        jTabbedPane1.add(jScrollPane1, WareHouseUtil.getString("InvoiceItemUI.Comments"));
        jScrollPane1.getViewport().add(txtComment, null);
        jTabbedPane1.add(jScrollPane2, WareHouseUtil.getString("InvoiceItemUI.PrivateNote"));
        jScrollPane2.getViewport().add(txtPrivateNote, null);
        panePO.add(txtCustomerPONumber, BorderLayout.CENTER);
    }
    
    public void setVO(ProformaInvoiceItemVO vo)
    {
        // A null item is ignored, so the fields and the kept vo stay as they were.
        if(vo==null)
            return;
        this.vo = vo;
        txtInvoiceNumber.setText(vo.getPk().getPfInvoiceNumber());
        txtItem.setText(vo.getPfInvoiceItemNumber());
        // The packing box field gets a fixed localized text, not a value from the item, so the
        // emptiness test at the end disables the button only when that resource text is blank.
        txtPackingBoxNumber.setText(WareHouseUtil.getString("InvoiceItemUI.PackingBox"));
        txtSONumber.setText(vo.getPk().getSalesOrderNumber());
        txtSOItem.setText(vo.getPk().getSalesOrderItem());
        txtCustomerPONumber.setText(vo.getPurchaseOrderNumber());
        // The part pane is given a BB2Part built from the item's part number, type and source.
        txtPartNumber.setBB2Part(new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom()));
        txtPartDescription.setText(vo.getDescription());
        // Quantity must be non-null, since toString is called on it directly.
        txtQuantity.setText(vo.getQuantity().toString());
        txtUnit.setText(vo.getUnit());
        // The list price is turned into text by ClientUtil.getNumberStringControlledDecimal rather
        // than by plain toString.
        txtPrice.setText(ClientUtil.getNumberStringControlledDecimal(vo.getListPrice()));
        txtComment.setText(vo.getItemComments());
        txtPrivateNote.setText(vo.getItemPrivateNotes());
        txtSerial.setText(vo.getSerial());
        // The button is only ever disabled here, never re-enabled, so a later call with non-blank
        // text leaves an earlier disable in place.
        if(txtPackingBoxNumber.getText().trim().equals(""))
            btnPackingBox.setEnabled(false);                   
    }

    void btnPackingBox_actionPerformed(ActionEvent e) {
        PackingBoxPK pk = new PackingBoxPK();
        // The box number is that of the first box (by number) of this invoice that holds this sales
        // order item; with none the box is not found and No Data is shown.
        try {
            // The server is asked for box items by invoice number, part key (number and type) and
            // part source; the loop then narrows them to this sales order number and item.
            for (PackingBoxItemVO item : WarehouseServerActionManager.getInstance().findPackingBoxItem(vo.getPk().getPfInvoiceNumber(),
                    new PartPK(vo.getPartNumber(), vo.getPartType()), vo.getPartFrom())) {
                if (item.getPk().getSalesOrderNumber().equals(vo.getPk().getSalesOrderNumber())
                        && item.getPk().getSalesOrderItemNumber().equals(vo.getPk().getSalesOrderItem())) {
                    pk.setPackingBoxNumber(item.getPk().getPackingBoxNumber());
                    // Stops at the first match in the order the server returned, so later matching
                    // boxes are ignored.
                    break;
                }
            }
        } catch (ServerActionException ex) {
            // A server error is shown to the user, and the method returns without opening any box.
            ClientUtil.showException(this, ex);
            return;
        }
        // The invoice number is set after the loop, so the key always carries it even when no box
        // number was found.
        pk.setPfInvoiceNumber(vo.getPk().getPfInvoiceNumber());
        PackingBoxActionManager.showPackingBox(this,pk);
    }
}
