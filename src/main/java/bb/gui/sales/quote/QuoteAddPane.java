/*
 * Collects customer, bill-to, ship-to, reference and contact for a new quote, checks the IDs,
 * creates the quote on the server, and then hands off to the edit wizard. Typing a customer ID
 * fills bill-to and ship-to from that customer's address record. add stores the created quote in
 * the quote field, and getFollowingUI reads it, so a wizard only follows a successful add.
 */
package bb.gui.sales.quote;

import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.QuoteVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.browserpane.AddressDynamicBrowserPane;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class QuoteAddPane extends AddActionPane {
	TableLayout layout = new TableLayout(5,3);
	
	JLabel jLabel1 = new JLabel();
	JTextField txtCustomerRef = new JTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtCustomerContact = new JTextField();
	JLabel jLabel3 = new JLabel();
	AddressBrowserPickPane txtShipToID = new AddressBrowserPickPane();
	JLabel jLabel4 = new JLabel();
	AddressBrowserPickPane txtBillToID = new AddressBrowserPickPane();
	JLabel jLabel5 = new JLabel();
	AddressDynamicBrowserPane txtCustomerID = new AddressDynamicBrowserPane();
	
	/**
	 * Set only by a successful add; stays null until then.
	 */
	QuoteVO quote;
	
	public QuoteAddPane() {
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}  
	}
	
	private void init() {
		jLabel1.setText(SalesUtil.getString("QuoteAddPane.CustomerID"));
		setLayout(layout);
		txtCustomerRef.setText("");
		jLabel2.setText(SalesUtil.getString("QuoteAddPane.CustomerRef"));
		txtCustomerContact.setText("");
		jLabel3.setText(SalesUtil.getString("QuoteAddPane.ShipToID"));
		txtShipToID.setText("");
		jLabel4.setText(SalesUtil.getString("QuoteAddPane.BillToID"));
		txtBillToID.setText("");
		jLabel5.setText(SalesUtil.getString("QuoteAddPane.CustomerContact"));
		txtCustomerID.setText("");
		// Components go in as label/field pairs; the pair order sets the screen order: customer,
		// bill-to, ship-to, reference, contact.
		this.add(jLabel1, null);
		this.add(txtCustomerID, null);
		this.add(jLabel4, null);
		this.add(txtBillToID, null);
		this.add(jLabel3, null);
		this.add(txtShipToID, null);
		this.add(jLabel2, null);
		this.add(txtCustomerRef, null);
		this.add(jLabel5, null);
		this.add(txtCustomerContact, null);
		
		// The three required labels match the three IDs checked in add.
		ClientUtil.setRequisiteLabel(jLabel1);
		ClientUtil.setRequisiteLabel(jLabel3);
		ClientUtil.setRequisiteLabel(jLabel4);
		
		// Every change to the customer ID, including each typed character, re-runs getCustomer, so
		// bill-to and ship-to follow the customer field and overwrite anything entered there
		// earlier.
		txtCustomerID.getTextField().getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent documentEvent) {
				getCustomer();
			}

			public void removeUpdate(DocumentEvent documentEvent) {
				getCustomer();
			}

			public void changedUpdate(DocumentEvent documentEvent) {
				getCustomer();
			}
		});
	}
	
	private void getCustomer() {
		CustomerVendorAddressInfoVO cvaVO = CVAddressActionManager.getCustomerVendorAddressInfoVO(txtCustomerID.getText());
		if(cvaVO!=null){
			// A non-empty ship-to or bill-to on the record wins, otherwise the customer ID is
			// used; customer "C100" with ship-to "S7" and empty bill-to gives ship-to "S7" and
			// bill-to "C100".
			txtShipToID.getTextField().setText((cvaVO.getShipTo() != null && !"".equals(cvaVO.getShipTo()))? cvaVO.getShipTo() : txtCustomerID.getText());
			txtBillToID.getTextField().setText((cvaVO.getBillTo() != null && !"".equals(cvaVO.getBillTo()))? cvaVO.getBillTo() : txtCustomerID.getText());
		}else{
			// With no address record found, both fields simply copy the customer ID.
			txtShipToID.getTextField().setText(txtCustomerID.getText());
			txtBillToID.getTextField().setText(txtCustomerID.getText());
		}
	}
	
	@Override
	public boolean add() throws Exception {
		String[] nullMessages = { SalesUtil.getString("QuoteAddPane.MissingcustomerIDMessage"),SalesUtil.getString("QuoteAddPane.MissingBillToID"),SalesUtil.getString("QuoteAddPane.MissingShipToID")};
		String[] invalidMessages = { "QuoteAddPane.SorryinvalidcustomerIDMessage", "QuoteAddPane.SorryinvalidbilltoIDMessage", "QuoteAddPane.SorryinvalidshiptoIDMessage"};
		AddressBrowserPickPane[] idTextFields = {txtCustomerID,txtBillToID,txtShipToID};
		
		// Checks customer, bill-to, then ship-to; the first ID that is empty or not an existing
		// customer address stops the add, so only one problem is reported at a time, using the
		// message at the same index.
		for (int i = 0; i < 3; i++) {
			if (idTextFields[i].getText().equalsIgnoreCase("")) {
				CommonUI.showMessage(this, nullMessages[i]);
				txtCustomerID.requestFocus();
				return false;
			} else if (!CVAddressActionManager.isAddressExistent(idTextFields[i].getText(),Constant.CVAddressType.CUSTOMER)) {
				// Unlike nullMessages, these entries are keys, resolved here with the entered ID
				// as the message argument.
				CommonUI.showMessage(this, SalesUtil.getString(invalidMessages[i], new Object[] { idTextFields[i].getText() }));
				txtCustomerID.requestFocus();
				return false;
			}
		}
		
		QuoteVO vo = new QuoteVO();
		// IDs are upper-cased and trimmed before sending; reference and contact are only trimmed.
		vo.setCustomerId(txtCustomerID.getText().toUpperCase().trim());
		vo.setBillToId(txtBillToID.getText().toUpperCase().trim());
		vo.setShipToId(txtShipToID.getText().toUpperCase().trim());
		vo.setCustomerRefNumber(txtCustomerRef.getText().trim());
		vo.setContact(txtCustomerContact.getText().trim());
		// The returned quote carries the server-assigned quote number that getFollowingUI uses to
		// open the wizard.
		quote = SalesServerActionManager.getInstance().addQuote(vo);
		return true;
		
	}
	
	@Override
	public ClientUI getFollowingUI() throws Exception {
		if (quote != null)
		return QuoteActionManager.createUpdateUI(this,quote.getQuoteNumber(), true);
		else return null;
	}

	public static final String ADD_TITLE = SalesUtil.getString("QuoteActionManager.AddNewQuote");

}
