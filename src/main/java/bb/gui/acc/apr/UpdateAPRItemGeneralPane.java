/*
 * Builds the two-column form for editing one accounts payable request item and moves data between
 * it and an AccountsPayableRequestItemVO. The constructor lays out label and field pairs into a
 * left and a right TableLayout column. setVO fills the fields from a value object, and checkData
 * validates the editable numbers before the owning dialog reads them back. The price-related
 * fields are wired together once in init through ClientUtil.setupPriceInteraction, so the received
 * quantity, unit price, discount and tax rate feed the discount total, net price, extended price,
 * tax total and grand total fields. The fields are package-private because the dialog reads them
 * directly.
 */
package bb.gui.acc.apr;

import bb.common.AccountsPayableRequestItemVO;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.DiscountTextField;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.BB2RefDocListPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class UpdateAPRItemGeneralPane extends JPanel {
	GridLayout layout = new GridLayout();
	JPanel leftPane = new JPanel();
	JPanel rightPane = new JPanel();
	TableLayout leftPaneLayout = new TableLayout(10,0,true);
	TableLayout rightPaneLayout = new TableLayout(10,0,true);
	JLabel jLabel1 = new JLabel();
	DisplayTextField txtPONumber = new DisplayTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtItemNumber = new JTextField();
	JLabel jLabel3 = new JLabel();
	PartPKPane txtPart = new PartPKPane();
	JLabel jLabel4 = new JLabel();
	JPanel jPanel1 = new JPanel();
	JLabel jLabel5 = new JLabel();
	JTextArea txtDescription = new JTextArea(3, 1);
	JLabel jLabel7 = new JLabel();
	/**
	 * Declared as DisplayTextField but built as a StatusTextField, so callers only use the
	 * DisplayTextField interface.
	 */
	DisplayTextField txtStatus = new StatusTextField();
	JLabel jLabel8 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComments = new JTextArea();
	JLabel jLabel9 = new JLabel();
	/**
	 * The ordered quantity is shown but not editable, and the dialog never writes it back to the
	 * VO.
	 */
	JTextField txtQtyOrdered = new NumberDisplayTextField();
	JLabel jLabel10 = new JLabel();
	/**
	 * Editable received quantity, which is the quantity handed to the price interaction.
	 */
	JTextField txtQtyReceived = new NumberTextField();
	JLabel jLabel11 = new JLabel();
	JTextField txtUnit = new JTextField();
	JLabel lbPricePerUnit = new JLabel();
	JPanel discountPane = new JPanel();
	JLabel jLabel13 = new JLabel();
	JPanel taxPane = new JPanel();
	JLabel jLabel15 = new JLabel();
	BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false);
	JLabel jLabel16 = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JTextArea txtPrivateNotes = new JTextArea();
	BorderLayout borderLayout1 = new BorderLayout();
	JTextField txtRevision = new JTextField();
	BorderLayout borderLayout5 = new BorderLayout();
	JTextField txtPricePerUnit = new NumberTextField();
	JPanel discountTotalPane = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	JLabel jLabel20 = new JLabel();
	DiscountTextField txtDiscount = new DiscountTextField();
	BorderLayout borderLayout7 = new BorderLayout();
	NumberDisplayTextField txtExtPrice = new NumberDisplayTextField();
	JPanel taxTotalPane = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();
	JLabel jLabel21 = new JLabel();
	NumberTextField txtTaxRate = new NumberTextField();
	NumberDisplayTextField txtTaxTotal = new NumberDisplayTextField();
	JLabel lbDiscTotal = new JLabel(
			PurchasingUtil
			.getString("UpdatePurchaseOrderItemGeneralPane.TotalDisc"));
	/**
	 * Declared as NumberTextField but built as display fields, because their values are derived
	 * rather than typed.
	 */
	NumberTextField txtDiscountTotal = new NumberDisplayTextField();
	NumberTextField txtItemGrandTotal = new NumberDisplayTextField();
	JLabel lbRefDoc1 = new JLabel(AccountingUtil.getString("UpdateAPItemGeneralPane.RefDoc1"));
	BB2RefDocListPane txtRefDoc1 = new BB2RefDocListPane(true);
	NumberDisplayTextField txtNetPrice = new NumberDisplayTextField();
	
	public UpdateAPRItemGeneralPane() {
		init();
		// Runs after init, so the highlight applies to a field that is already in the layout.
		ClientUtil.setHighlightComponent(txtItemNumber);
	}
	
	private void init(){
		// Two grid columns with a 10-pixel gap; leftPane and rightPane are later added in that
		// order, so they fill the first and second cells.
		layout.setColumns(2);
		layout.setHgap(10);
		this.setLayout(layout);
		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);
		jLabel1.setText(
				AccountingUtil
				.getString("UWAPOverviewPane.APNumber"));
		jLabel2.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.ItemNumber"));
		jLabel3.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Part"));
		jLabel4.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Revision"));
		jLabel5.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Description"));
		txtDescription.setWrapStyleWord(true);
		txtDescription.setLineWrap(true);
		jLabel7.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Status"));
		jLabel8.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Comments"));
		jLabel9.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.QtyOrdered"));
		// Marks the ordered-quantity label as required, the same as the price-per-unit label
		// below.
		ClientUtil.setRequisiteLabel(jLabel9);
		jLabel10.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.QtyReceived"));
		jLabel11.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Unit"));
		lbPricePerUnit.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.PriceUnit"));
		ClientUtil.setRequisiteLabel(lbPricePerUnit);
		jLabel13.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.ExtPrice"));
		jLabel15.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.RefDoc2"));
		jLabel16.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.PrivateNotes"));
		
		txtComments.setLineWrap(true);
		txtComments.setRows(3);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setLineWrap(true);
		txtPrivateNotes.setRows(3);
		txtPrivateNotes.setWrapStyleWord(true);
		jPanel1.setLayout(borderLayout1);
		borderLayout1.setHgap(5);
		discountPane.setLayout(borderLayout5);
		discountTotalPane.setLayout(borderLayout6);
		jLabel20.setText(
				PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Disc"));
		// The discount and tax-rate inputs get a 60x22 preferred size; each sits in CENTER of its
		// BorderLayout pane while its total sits EAST.
		txtDiscount.setPreferredSize(new Dimension(60, 22));
		txtDiscount.setText("");
		txtDiscount.setHorizontalAlignment(SwingConstants.RIGHT);
		borderLayout6.setHgap(5);
		borderLayout5.setHgap(5);
		taxPane.setLayout(borderLayout7);
		taxTotalPane.setLayout(borderLayout8);
		jLabel21.setText(
				PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Tax"));
		txtTaxRate.setPreferredSize(new Dimension(60, 22));
		txtTaxRate.setHorizontalAlignment(SwingConstants.RIGHT);
		borderLayout8.setHgap(5);
		borderLayout7.setHgap(5);
		this.setBorder(
				ClientUtil
				.createTitleBorder(
						PurchasingUtil
						.getString("UpdatePurchasingItemGeneralPane.GeneralInformation"), 
						new Insets(3,10,10,10)));
		// Children go into each TableLayout column strictly as label, field, label, field. Adding
		// or removing one component without its partner shifts every later pair out of line.
		add(leftPane, null);
		leftPane.add(jLabel1, null);
		leftPane.add(txtPONumber, null);
		leftPane.add(jLabel2, null);
		leftPane.add(txtItemNumber, null);
		leftPane.add(jLabel3, null);
		leftPane.add(txtPart, null);
		leftPane.add(jLabel4, null);
		leftPane.add(jPanel1, null);
		// The revision field is wrapped in jPanel1 (BorderLayout, 5-pixel gap) rather than added
		// straight to the column.
		jPanel1.add(txtRevision, BorderLayout.CENTER);
		leftPane.add(jLabel5, null);
		// The description's scroll pane is created inline and has no field, unlike the comments
		// and private-notes scroll panes.
		leftPane.add(new JScrollPane(txtDescription));
		leftPane.add(jLabel7, null);
		leftPane.add(txtStatus, null);
		leftPane.add(jLabel8, null);
		leftPane.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(txtComments, null);
		add(rightPane, null);
		rightPane.add(jLabel9, null);
		rightPane.add(txtQtyOrdered, null);
		rightPane.add(jLabel10, null);
		rightPane.add(txtQtyReceived, null);
		rightPane.add(jLabel11, null);
		rightPane.add(txtUnit, null);
		rightPane.add(lbPricePerUnit, null);
		rightPane.add(txtPricePerUnit, null);
		rightPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Discount")), 
				null);
		rightPane.add(discountPane, null);
		//net price excluding tax start
		rightPane.add(new JLabel(SalesUtil
				.getString("UpdateSalesOrderItemGeneralPane.NetPrice")));
		rightPane.add(txtNetPrice);
		//net price excluding tax end
		ClientUtil.setupPriceInteraction(txtQtyReceived,txtPricePerUnit,txtDiscount, 
				txtDiscountTotal,txtNetPrice, txtExtPrice, txtTaxRate, txtTaxTotal, txtItemGrandTotal);
		// The interaction set up just above is given txtQtyReceived, not txtQtyOrdered, as its
		// quantity, so the derived totals follow the received amount. The discount total shares a
		// row with the discount input inside discountPane.
		discountPane.add(txtDiscount, BorderLayout.CENTER);
		discountPane.add(discountTotalPane, BorderLayout.EAST);
		discountTotalPane.add(lbDiscTotal, BorderLayout.WEST);
		// The width is fixed at 80 before the field is placed EAST of the discount input; the tax
		// total below gets the same width.
		ClientUtil.setPreferredWidth(txtDiscountTotal, 80);
		discountTotalPane.add(txtDiscountTotal, BorderLayout.CENTER);
		rightPane.add(jLabel13, null);
		rightPane.add(txtExtPrice, null);
		rightPane.add(new JLabel(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.TaxRate")), 
				null);
		rightPane.add(taxPane, null);
		taxPane.add(txtTaxRate, BorderLayout.CENTER);
		taxPane.add(taxTotalPane, BorderLayout.EAST);
		taxTotalPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.TaxTotal")), 
				BorderLayout.WEST);
		taxTotalPane.add(txtTaxTotal, BorderLayout.CENTER);
		ClientUtil.setPreferredWidth(txtTaxTotal, 80);
		taxTotalPane.add(txtTaxTotal, BorderLayout.CENTER);
		rightPane.add(new JLabel(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.ItemGrandTotal"))
		, null);
		rightPane.add(txtItemGrandTotal, null);
		rightPane.add(lbRefDoc1, null);
		rightPane.add(txtRefDoc1, null);
		rightPane.add(jLabel15, null);
		rightPane.add(txtRefDoc2, null);
		rightPane.add(jLabel16, null);
		rightPane.add(jScrollPane2, null);
		jScrollPane2.getViewport().add(txtPrivateNotes, null);
		// Both reference-document lists call removeBtnPane after being placed in the layout.
		txtRefDoc2.removeBtnPane();
		txtRefDoc1.removeBtnPane();
		
	}
	
	//Sets data from AccountsPayableRequestItemVO
	public void setVO(AccountsPayableRequestItemVO vo) {
		// A null VO leaves every field as it was.
		if (vo == null) {
			return;
		}

		// Both reference-document lists are keyed by the same APR number and item number before
		// their documents are loaded further down.
		txtRefDoc2.setOrderNumber(vo.getPk().getAprNumber(), vo.getPk().getAprItemNumber());
		txtRefDoc1.setOrderNumber(vo.getPk().getAprNumber(),  vo.getPk().getAprItemNumber()); 		
		txtComments.setText(vo.getComments());
		txtDescription.setText(vo.getDescription());
		// Formatting differs by field: discount and extended price use two digits, the unit cost
		// uses ClientUtil's controlled-decimal format, and quantities and tax rate use the plain
		// number string.
		txtDiscount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getDiscount()));
		// Only the extended price is filled from the VO (apNet). The discount total, net price,
		// tax total and grand total are not set here.
		txtExtPrice.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApNet()));
		txtItemNumber.setText(vo.getPk().getAprItemNumber());
		txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		txtPricePerUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCost()));
		txtPrivateNotes.setText(vo.getNotes());
		txtQtyOrdered.setText(ClientUtil.getNumberString(vo.getQuantity()));
		txtQtyReceived.setText(ClientUtil.getNumberString(vo.getQtyReceived()));	    
		txtRefDoc2.setRefDoc(vo.getRefDocTwoes());
		txtRefDoc1.setRefDoc(vo.getRefDocOnes());
		txtRevision.setText(vo.getRevision());
		// txtPONumber shows the APR number of the item's key, not a purchase order number.
		txtPONumber.setText(vo.getPk().getAprNumber());
		txtStatus.setText(vo.getStatus());
		txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));			
		txtUnit.setText(vo.getUnit());
	}

	public boolean checkData() {
		// Trims every text field in the pane before checking, so surrounding whitespace does not
		// make a number invalid.
		ClientUtil.trimWindowTextFields(this);
		
		// Checks run in the order unit price, discount, tax rate and stop at the first failure, so
		// only one invalid field is reported per call. The received quantity is not checked here.
		if ( !ClientUtil.isDoubleDigit(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.PriceUnit"), txtPricePerUnit, this)) {
				return false;
		}		
		// The discount must fall between BigDecimal.ZERO and TEN times TEN, i.e. 100.
		// removeLastColon strips the label's trailing colon before the label text is passed in.
		if ( !ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Disc")),
				txtDiscount, this, false, true, BigDecimal.ZERO, BigDecimal.TEN.multiply(BigDecimal.TEN))) {
			return false;
		}
		if ( !ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Tax")),
				txtTaxRate, this)) {
			return false;
		}			      
		return true;
	}
}
