/*
 * Creates a new quote from exchange data that the user pastes in, together with customer, bill-to,
 * ship-to, reference and contact fields. Editing the customer ID fills in bill-to and ship-to
 * through a document listener that calls getCustomer. add() checks the three IDs against customer
 * addresses and turns the pasted text into a QOExchange. It then overwrites that object's header
 * fields with the form values and sends it to the server. The returned quote is kept so that
 * getFollowingUI can open it for editing, which means add must succeed before getFollowingUI
 * returns anything but null.
 */
package bb.gui.sales.quote;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.QOExchange;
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

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class QuoteOrderCreateByVGPane extends AddActionPane {
	TableLayout layout = new TableLayout(10, 10, true);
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
	 * Set only when add() reaches the server call; until then it stays null and getFollowingUI
	 * returns null.
	 */
	QuoteVO quote;
	
	JLabel lbData=new JLabel();
	JTextArea txtData = new JTextArea();
	JLabel lbDate=new JLabel();
	JLabel txtDate = new JLabel();

	public QuoteOrderCreateByVGPane() {
		init();
	}

	/**
	 * Fills in ship-to and bill-to from the customer's address record. Each takes the record's
	 * value when that value is non-null and non-empty, and otherwise falls back to the customer ID
	 * itself; with no record, both get the customer ID. It runs on every edit, so typing "AB"
	 * looks up "A" and then "AB", and any hand-entered ship-to or bill-to is replaced whenever the
	 * customer ID changes.
	 */
	private void getCustomer() {
		CustomerVendorAddressInfoVO cvaVO = CVAddressActionManager.getCustomerVendorAddressInfoVO(txtCustomerID.getText());
		if (cvaVO != null) {
			txtShipToID.getTextField().setText(
					(cvaVO.getShipTo() != null && !"".equals(cvaVO.getShipTo()))
							? cvaVO.getShipTo()
							: txtCustomerID.getText());
			txtBillToID.getTextField().setText(
					(cvaVO.getBillTo() != null && !"".equals(cvaVO.getBillTo()))
							? cvaVO.getBillTo()
							: txtCustomerID.getText());
		} else {
			txtShipToID.getTextField().setText(txtCustomerID.getText());
			txtBillToID.getTextField().setText(txtCustomerID.getText());
		}
	}

	private void init() {
		this.setLayout(this.layout);
		this.setPreferredSize(new Dimension(600, 400));
		
		lbData.setText(SalesUtil.getString("SalesOrderCreateByVGPane.ExchangeData"));
		
		this.jLabel1.setText(SalesUtil.getString("QuoteAddPane.CustomerID"));
		this.txtCustomerRef.setText("");
		this.jLabel2.setText(SalesUtil.getString("QuoteAddPane.CustomerRef"));
		this.txtCustomerContact.setText("");
		this.jLabel3.setText(SalesUtil.getString("QuoteAddPane.ShipToID"));
		this.txtShipToID.setText("");
		this.jLabel4.setText(SalesUtil.getString("QuoteAddPane.BillToID"));
		this.txtBillToID.setText("");
		this.jLabel5.setText(SalesUtil.getString("QuoteAddPane.CustomerContact"));
		this.txtCustomerID.setText("");
		lbDate.setText("");
		txtDate.setText(SalesUtil.getString("SalesOrderCreateByVGPane.NotePleasecopytheVGxchangedatafromyourcustomerVGwebsiteandpasteithere"));
		
		this.add(this.jLabel1, null);
		this.add(this.txtCustomerID, null);
		this.add(this.jLabel4, null);
		this.add(this.txtBillToID, null);
		this.add(this.jLabel3, null);
		this.add(this.txtShipToID, null);
		this.add(this.jLabel2, null);
		this.add(this.txtCustomerRef, null);
		this.add(this.jLabel5, null);
		this.add(this.txtCustomerContact, null);
		this.add(this.lbData, null);
		
		
	
		 // Wrapping is off, so each pasted line stays on one row and the scroll pane scrolls
		 // sideways instead.
		 this.txtData.setLineWrap(false); this.txtData.setWrapStyleWord(false);
		 this.txtData.setBackground(Color.white); 
		 this.add(new
		 JScrollPane(this.txtData), null);
		 
		
		
		// These are the inputs add() refuses when empty: customer, ship-to, bill-to and the data
		// area.
		ClientUtil.setRequisiteLabel(this.jLabel1);
		ClientUtil.setRequisiteLabel(this.jLabel3);
		ClientUtil.setRequisiteLabel(this.jLabel4);
		ClientUtil.setRequisiteLabel(this.lbData);

		// All three document events call getCustomer, so deletions re-derive the addresses just as
		// insertions do.
		this.txtCustomerID.getTextField().getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				getCustomer();
			}
			public void removeUpdate(DocumentEvent e) {
				getCustomer();
			}
			public void changedUpdate(DocumentEvent e) {
				getCustomer();
			}
		});

	}

	public static final String ADD_TITLE = SalesUtil.getString("QuoteOrderActionManager.AddNewQuoteOrder");

	/**
	 * Stops at the first failed check, shows a message and returns false. It returns true only
	 * after the server call returns, and exceptions from that call propagate to the caller.
	 */
	public boolean add() throws Exception {
		String[] nullMessages = { 
				SalesUtil.getString("QuoteAddPane.MissingcustomerIDMessage"),
				SalesUtil.getString("QuoteAddPane.MissingBillToID"),
				SalesUtil.getString("QuoteAddPane.MissingShipToID") };
		// These are left as keys because each message needs the rejected ID passed to
		// SalesUtil.getString. The missing-value messages above need no argument and are resolved
		// up front.
		String[] invalidMessages = { 
				"QuoteAddPane.SorryinvalidcustomerIDMessage",
				"QuoteAddPane.SorryinvalidbilltoIDMessage",
				"QuoteAddPane.SorryinvalidshiptoIDMessage" };
		// Index order must match both message arrays: 0 is customer, 1 is bill-to, 2 is ship-to.
		AddressBrowserPickPane[] idTextFields = {
				this.txtCustomerID, 
				this.txtBillToID, 
				this.txtShipToID };

		for (int i = 0; i < 3; i++) {
			// All three IDs, bill-to and ship-to included, must exist as CUSTOMER addresses. The
			// checks use the text as typed, and focus goes back to the customer ID field whichever
			// check failed.
			if (idTextFields[i].getText().equalsIgnoreCase("")) {
				CommonUI.showMessage(this, nullMessages[i]);
				this.txtCustomerID.requestFocus();
				return false;
			} else if (!CVAddressActionManager.isAddressExistent(idTextFields[i].getText(), Constant.CVAddressType.CUSTOMER)) {
				CommonUI.showMessage(this, SalesUtil.getString(
						invalidMessages[i], idTextFields[i].getText()));
				this.txtCustomerID.requestFocus();
				return false;
			}
		}

		QuoteVO vo = new QuoteVO();
		// IDs are upper-cased and trimmed, while the reference and contact are only trimmed.
		vo.setCustomerId(this.txtCustomerID.getText().toUpperCase().trim());
		vo.setBillToId(this.txtBillToID.getText().toUpperCase().trim());
		vo.setShipToId(this.txtShipToID.getText().toUpperCase().trim());
		vo.setCustomerRefNumber(this.txtCustomerRef.getText().trim());
		vo.setContact(this.txtCustomerContact.getText().trim());
		
		ClientUtil.trimWindowTextFields(this);
		
		String data=this.txtData.getText();
		
		// Empty data stops here, before any parsing is tried.
		if(BB2Util.isEmptyString(data)){
			CommonUI.showMessage(this, SalesUtil.getString("SalesOrderCreateByVGPane.Inputdataplease"));
			this.txtData.requestFocus();
			return false;
		}
		QOExchange obj=null;
		
		
		try {
			// The pasted text is taken as UTF-8 bytes and must read back as a QOExchange. The cast
			// sits inside the try, so an object of another type shows the same Nodata message with
			// the exception text.
			obj = (QOExchange) BB2Util.readByBytes(data.getBytes("UTF-8"));
		}catch (Exception e) {
			  CommonUI.showMessage(this,
			  SalesUtil.getString("SalesOrderCreateByVGPane.Nodata")
			  +e.getMessage()); 
			  return false;
		}
		 
		 // A successful read that yields null gets its own message.
		 if (obj == null) {
				CommonUI.showMessage(this, SalesUtil.getString("SalesOrderCreateByVGPane.Nodataavailablefromyourinput"));
				return false;
			}
		 
		 // The form values replace whatever header the pasted exchange carried, so only the
		 // customer, addresses, reference and contact entered here reach the server.
		 obj.setBillToId(vo.getBillToId());
		 obj.setShipToId(vo.getShipToId());
		 obj.setContact(vo.getContact());
		 obj.setCustomerId(vo.getCustomerId());
		 obj.setCustomerRefNumber(vo.getCustomerRefNumber());
		 
		 quote=SalesServerActionManager.getInstance().createQuoteOrderByExchange(obj);
		 
		 
		return true;
	}

	/**
	 * After a successful add this opens the new quote's update UI by its number; otherwise it
	 * returns null.
	 */
	public ClientUI getFollowingUI( ) throws Exception {
		if (quote != null) {
			return QuoteActionManager.createUpdateUI(this, quote.getQuoteNumber(), true);
		} else {
			return null;
		}
	}

	

}
