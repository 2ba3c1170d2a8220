/*
 * Form for entering a new sales order header: customer ID, bill-to and ship-to addresses, customer
 * PO and contact. Editing the customer ID triggers a lookup that refills the bill-to and ship-to
 * fields. add() runs the hold and credit-limit checks and asks the user to confirm either one. It
 * then validates the required IDs, address existence and the customer PO, sends the order to the
 * server and keeps the returned order. getFollowingUI() opens the update screen for that stored
 * order, so it depends on a successful add() first.
 */
package bb.gui.sales.so;

import bb.common.Constant;
import bb.common.CustomerCLimitResult;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.browserpane.AddressDynamicBrowserPane;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SalesOrderAddPane extends AddActionPane {
	
	/**
	 * Title for the add screen, read from the sales resource bundle.
	 */
	public static final String ADD_TITLE = SalesUtil.getString("SalesOrderActionManager.AddNewSalesOrder");

    TableLayout layout = new TableLayout(5, 10);
    JLabel jLabel1 = new JLabel();
    JTextField txtCustomerPO = new JTextField();    
    JLabel jLabel2 = new JLabel();    
    JTextField txtCustomerContact = new JTextField();    
    JLabel jLabel3 = new JLabel();    
    /**
     * Ship-to and bill-to pickers are both built for customer-type addresses; the customer ID
     * field uses a separate dynamic browser pane.
     */
    AddressBrowserPickPane txtShipToID = new AddressBrowserPickPane(true,false, Constant.CVAddressType.CUSTOMER);    
    JLabel jLabel4 = new JLabel();
    AddressBrowserPickPane txtBillToID = new AddressBrowserPickPane(true,false, Constant.CVAddressType.CUSTOMER);
    JLabel jLabel5 = new JLabel();
    
    AddressDynamicBrowserPane txtCustomerID = new AddressDynamicBrowserPane();
    /**
     * Order returned by the server from the last successful add(). It stays null until then and is
     * read by getFollowingUI().
     */
    private SalesOrderVO vo = null;

    public SalesOrderAddPane() {
        init();
    }

    private void init() {     

    	jLabel1.setText(SalesUtil.getString("SalesOrderAddPane.CustomerID")); 
        this.setLayout(layout);        	        
        txtCustomerPO.setText("");
        jLabel2.setText(SalesUtil.getString("SalesOrderAddPane.CustomerPO"));
        txtCustomerContact.setText("");
        jLabel3.setText(SalesUtil.getString("SalesOrderAddPane.ShipToID"));
        txtShipToID.setText("");
        jLabel4.setText(SalesUtil.getString("SalesOrderAddPane.BillToID"));
        txtBillToID.setText("");
        jLabel5.setText(SalesUtil.getString("SalesOrderAddPane.CustomerContact"));
        txtCustomerID.setText("");
        
        // Label and field pairs are added in display order: customer, bill-to, ship-to, customer
        // PO, contact.
        this.add(jLabel1, null);
        this.add(txtCustomerID, null);
        this.add(jLabel4, null);
        this.add(txtBillToID, null);
        this.add(jLabel3, null);
        this.add(txtShipToID, null);
        this.add(jLabel2, null);
        this.add(txtCustomerPO, null);
        this.add(jLabel5, null);
        this.add(this.txtCustomerContact, null);        
        // Customer, ship-to and bill-to labels are marked as required, matching the empty-field
        // checks in add().
        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(jLabel3);
        ClientUtil.setRequisiteLabel(jLabel4);
        
        // Refill ship-to and bill-to whenever the customer ID changes
        txtCustomerID.getTextField().getDocument().addDocumentListener(
	  			 new DocumentListener(){
	  				 public void insertUpdate(DocumentEvent e) {
	  					getCustomer();
	  				 }
	  				 public void removeUpdate(DocumentEvent e) {
	  					getCustomer();
	  				 }
	  				 // Attribute changes also rerun the lookup, so every document event on the
	  				 // customer field causes a fresh fetch.
	  				 public void changedUpdate(DocumentEvent e){
	  					getCustomer();
	  				 }
	  			 }
	  			 );
        
        
    }
    
    /**
     * Writes the customer's default ship-to and bill-to into their fields for the current customer
     * ID text. It runs on every edit, so partial IDs are looked up too. A null or empty default
     * falls back to the customer ID itself. For example, customer C100 with no ship-to and bill-to
     * B7 gives ship-to C100 and bill-to B7.
     */
    private void getCustomer()
    {
    	CustomerVendorAddressInfoVO cvaVO = CVAddressActionManager.
		getCustomerVendorAddressInfoVO(txtCustomerID.getText());
    	
    	if (cvaVO != null)
 	    {
 	    	this.txtShipToID.getTextField().setText(cvaVO.getShipTo() == null || "".equals(cvaVO.getShipTo()) ? this.txtCustomerID.getText() : cvaVO.getShipTo());
	    	this.txtBillToID.getTextField().setText(cvaVO.getBillTo() == null || "".equals(cvaVO.getBillTo()) ? this.txtCustomerID.getText() : cvaVO.getBillTo());
 	    }
    	else
    	{
    		// No address info came back, so both fields take the customer ID as typed.
    		this.txtShipToID.getTextField().setText(this.txtCustomerID.getText());
	    	this.txtBillToID.getTextField().setText(this.txtCustomerID.getText());
    	}
    }

    /**
     * Returns false when the user declines or any check fails, leaving the vo field unchanged.
     * Returns true only after the server add returns.
     */
    public boolean add() throws Exception {
    	String id = this.txtCustomerID.getText().trim();
        String billId = this.txtBillToID.getText().trim();
        String shipId = this.txtShipToID.getText().trim();
        // Both flags start false, so if the hold lookup throws, no warning is shown and the add
        // carries on to validation.
        boolean isTotalDue = false;
        boolean isHold = false;
        try
        {
        	// Hold and credit status are looked up by the bill-to ID, not the customer ID. The
        	// lookup runs before the empty-field checks below.
        	CustomerCLimitResult result = AddressServerActionManager.getInstance().isCustomerHold(billId);
        	if (result != null)
        	{
        		isTotalDue = result.isCclimit();
        		isHold = result.isCHold();
        	}
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(e);
        }
        // Hold is confirmed before the credit limit. Any answer other than Yes to either dialog
        // aborts the add.
        if (isHold)
        {
        	int option = CommonUI.showWarningConfirm(this, SalesUtil.getString("SalesOrderUI.CustomerIsHold")+","+SalesUtil.getString("SalesOrderAddPane.Continue"), JOptionPane.YES_NO_OPTION);
        	if (option != JOptionPane.YES_OPTION)
        	{
        		return false;
        	}
        }
        if (isTotalDue)
		{
        	int option = CommonUI.showWarningConfirm(this, SalesUtil.getString("SalesOrderUI.Customerovercreditlimit") +","+SalesUtil.getString("SalesOrderAddPane.Continue"), JOptionPane.YES_NO_OPTION);
        	if (option != JOptionPane.YES_OPTION)
        	{
        		return false;
        	}
		}
        
        if(id.equals(""))
        {
        	CommonUI.showMessage(this, SalesUtil.getString("SalesOrderAddPane.MissingcustomerIDMessage"));
        	this.txtCustomerID.requestFocus();
        	return false;
        }
        
        if (billId.equals(""))
        {
        	CommonUI.showMessage(this, SalesUtil.getString("SalesOrderAddPane.MissingBilltoIDinputBilltoIDplease"));
        	this.txtBillToID.requestFocus();
        	return false;
        }
        if (shipId.equals(""))
        {
        	CommonUI.showMessage(this, SalesUtil.getString("SalesOrderAddPane.MissingBilltoIDinputBilltoIDplease"));
        	this.txtShipToID.requestFocus();
        	return false;
        }
        // The || short-circuits, so the checks stop at the first of customer, bill-to and ship-to
        // that fails the customer address check.
        if (!CVAddressActionManager.isAddressExistent(this, this.txtCustomerID.getTextField(), Constant.CVAddressType.CUSTOMER) ||
        	!CVAddressActionManager.isAddressExistent(this, this.txtBillToID.getTextField(), Constant.CVAddressType.CUSTOMER) ||
        	!CVAddressActionManager.isAddressExistent(this, this.txtShipToID.getTextField(), Constant.CVAddressType.CUSTOMER))
        {
        	return false;
        }
        
        String customerPO = this.txtCustomerPO.getText().trim();
        // The add stops here when the customer PO check for this customer fails.
        if (!SalesOrderActionManager.isCustomerPONotExistInSalesOrderForSameCustomer(this, null, customerPO, this.txtCustomerID.getText()))
        {
        	return false;
        }
        
        SalesOrderVO vo = new SalesOrderVO();
        vo.setCustomerId(id);
        vo.setBillToId(billId);
        vo.setShipToId(shipId);
        vo.setCustomerPo(this.txtCustomerPO.getText().trim());
        vo.setContact(this.txtCustomerContact.getText().trim());
        

        // The server's returned order is stored rather than the one built here, because
        // getFollowingUI() reads the sales order number from it.
        SalesOrderVO so = SalesServerActionManager.getInstance().addSalesOrder(vo);
        this.vo = so;
        return true;
    }     
  

	/**
	 * Opens the update UI for the order just added. vo is null until add() succeeds, so calling
	 * this earlier throws a NullPointerException.
	 */
	public ClientUI getFollowingUI() throws Exception {		
		return SalesOrderActionManager.createUpdateUI(this,  vo.getSalesOrderNumber(), true);
	}
}
