/*
 * Edits the general fields of one quote item in two columns of label and field pairs. The
 * constructor only builds the layout; setVO must be called to fill the fields from a QuoteItemVO,
 * and it reads nothing back. ClientUtil.setupPriceInteraction ties the quantity, price, discount,
 * tax, net and extended price fields together. Price and cost fields sit inside PermissionPanel
 * wrappers keyed by "VIEW_PRICE" or "VIEW_INVENTORY_COST". checkDate is the check a caller runs
 * before taking the values.
 */
package bb.gui.sales.quote;

import bb.common.QuoteItemVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.DiscountTextField;
import bb.gui.eng.part.PartActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.BB2RefDocListPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.PartEditBrowersPane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.TableLayout;

import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The general part of a quote item's edit window: the item number, part, revision, description,
 * delivery, status, quantity, unit, price, discount, tax, costs, ship via, reference documents,
 * comments and private notes. The net and extended prices follow the quantity, price and discount.
 */
public class UpdateQuoteItemGeneralPane extends JPanel {

	/**
	 * Display-only, because the quote number is part of the item's key.
	 */
	JTextField txtQuoteNumber = new DisplayTextField();
	JTextField txtItemNumber = new JTextField();
	PartEditBrowersPane txtPart = new PartEditBrowersPane();
	JTextField txtRevision = new JTextField();
	JTextArea txtDescription = new JTextArea(3, 1);
	JTextField txtShipDate = new JTextField();
	/**
	 * The status is limited to the two values OPEN and CLOSED.
	 */
	JComboBox txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED" });
	JTextField txtQtyOrdered = new JTextField();
	JTextField txtUnit = new JTextField();
	JTextField txtPricePerUnit = new JTextField();
	DiscountTextField txtDiscount = new DiscountTextField();
	/**
	 * Net and extended price are display fields; their values come from the price interaction set
	 * up in init, or from setVO.
	 */
	JTextField txtNetPrice = new DisplayTextField();
	JTextField txtExtPrice = new DisplayTextField();
	JTextField txtTaxRate = new JTextField();
	JTextField txtCost = new JTextField();
	JTextField txtStdCost = new JTextField();
	JTextField txtItemShipVia = new JTextField();
	BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false);
	JTextArea txtComments = new JTextArea(3, 1);
	JTextArea txtPrivateNotes = new JTextArea(3, 1);
	/**
	 * The part and quantity labels are kept as fields so init can mark them as required.
	 */
	JLabel lbPart = new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Part"));
	JLabel lbQtyOrdered = new JLabel(SalesUtil.getString("UpdateQuoteItemUI.QtyOrdered"));

	QuoteItemVO vo = null;

	/**
	 * Only the layout is built here; the fields stay empty until setVO.
	 */
	public UpdateQuoteItemGeneralPane(QuoteItemVO vo) {
		this.vo = vo;
		init();
	}

	private void init() {
		setLayout(new GridLayout(1, 2, 10, 0));
		// Components go in as label and field pairs, so the order of the add calls below sets the
		// row order in each column.
		JPanel left = new JPanel(new TableLayout(10, 0, true));
		JPanel right = new JPanel(new TableLayout(10, 0, true));
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setLineWrap(true);
		txtPrivateNotes.setWrapStyleWord(true);
		txtPart.bindParentComponent(txtDescription);

		left.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.QuoteNumber")));
		left.add(txtQuoteNumber);
		left.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.ItemNumber")));
		left.add(txtItemNumber);
		left.add(lbPart);
		left.add(txtPart);
		left.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Revision")));
		left.add(txtRevision);
		left.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Description")));
		left.add(new JScrollPane(txtDescription));
		left.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Delivery")));
		left.add(txtShipDate);
		left.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Status")));
		left.add(txtStatus);
		left.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.ItemShipVia")));
		left.add(txtItemShipVia);
		left.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Comments")));
		left.add(new JScrollPane(txtComments));

		right.add(lbQtyOrdered);
		right.add(txtQtyOrdered);
		right.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Unit")));
		right.add(txtUnit);
		right.add(new JLabel(SalesUtil.getString("UpdateQuoteItemUI.PriceUnit")));
		// The unit price is wrapped under the "VIEW_PRICE" permission; net and extended price use
		// the same key below.
		right.add(new PermissionPanel("VIEW_PRICE", txtPricePerUnit));
		right.add(new JLabel(SalesUtil.getString("UpdateQuoteItemUI.Disc")));
		right.add(txtDiscount);
		right.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.NetPrice")));
		right.add(new PermissionPanel("VIEW_PRICE", txtNetPrice));
		right.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.ExtPrice")));
		right.add(new PermissionPanel("VIEW_PRICE", txtExtPrice));
		right.add(new JLabel(SalesUtil.getString("UpdateQuoteItemUI.Tax")));
		right.add(txtTaxRate);
		right.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Cost")));
		// Cost and standard cost are wrapped under "VIEW_INVENTORY_COST".
		right.add(new PermissionPanel("VIEW_INVENTORY_COST", txtCost));
		right.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.StdCost")));
		right.add(new PermissionPanel("VIEW_INVENTORY_COST", txtStdCost));
		right.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.RefDoc2")));
		right.add(txtRefDoc2);
		right.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.PrivateNotes")));
		right.add(new JScrollPane(txtPrivateNotes));

		add(left);
		add(right);
		// Part and quantity labels are marked as required.
		ClientUtil.setRequisiteLabel(lbPart);
		ClientUtil.setRequisiteLabel(lbQtyOrdered);
		// Links the quantity, unit price, discount, net price, extended price and tax rate fields;
		// the null arguments leave the other slots of the call unused.
		ClientUtil.setupPriceInteraction(txtQtyOrdered, txtPricePerUnit, txtDiscount, null, txtNetPrice, txtExtPrice, txtTaxRate,
				null, null);
	}

	public void setVO(QuoteItemVO vo) {
		this.vo = vo;
		// A null item is still stored, but the fields keep whatever they showed before.
		if (vo == null) {
			return;
		}
		txtQuoteNumber.setText(vo.getPk().getQuoteNumber());
		txtItemNumber.setText(vo.getPk().getQuoteItemNumber());
		txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		txtRevision.setText(vo.getRevision());
		txtDescription.setText(vo.getDescription());
		txtShipDate.setText(vo.getDelivery());
		txtStatus.setSelectedItem(vo.getStatus());
		// Quantity goes through getNumberString, while the money fields go through number(), which
		// gives "0.0000" for a null value.
		txtQtyOrdered.setText(ClientUtil.getNumberString(vo.getQuoteQuantity()));
		txtUnit.setText(vo.getUnit());
		txtPricePerUnit.setText(number(vo.getPricePerUnit()));
		txtDiscount.setText(number(vo.getDiscount()));
		txtTaxRate.setText(number(vo.getTaxRate()));
		// Extended price is loaded from the item; net price is not set here.
		txtExtPrice.setText(number(vo.getExtendPrice()));
		txtCost.setText(number(vo.getCost()));
		txtStdCost.setText(number(vo.getStdCost()));
		txtItemShipVia.setText(vo.getShipVia());
		// The reference document pane is given the item's quote and item number and the quantity
		// field before its documents are loaded.
		txtRefDoc2.setOrderNumber(vo.getPk().getQuoteNumber(), vo.getPk().getQuoteItemNumber());
		txtRefDoc2.setTextField(txtQtyOrdered);
		txtRefDoc2.setRefDoc(vo.getRefDocTwoes());
		txtComments.setText(vo.getQuoteItemComments());
		txtPrivateNotes.setText(vo.getQuoteItemPrivateNotes());
	}

	private static String number(BigDecimal value) {
		// A missing amount is shown as "0.0000" rather than left blank.
		return value == null ? "0.0000" : ClientUtil.getNumberStringControlledDecimal(value);
	}

	/**
	 * Checks the part and the quantity before the item is taken; false (with a message) when they
	 * are wrong.
	 */
	public boolean checkDate() {
		// Trimming first means a part or item number of only spaces counts as empty.
		ClientUtil.trimWindowTextFields(this);
		if (txtPart.getPartNumber() == null || txtPart.getPartNumber().trim().length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("UpdateQuoteItemGeneralPane.Part"));
			return false;
		}
		// A part number that is filled in must also exist for its type and source; otherwise the
		// check fails here without a message of its own.
		if (!PartActionManager.isBB2PartExistent(txtPart.getTxtPartNumber(), txtPart.getPartType(), txtPart.getPartFrom(), true)) {
			return false;
		}
		// The item number is checked only after the part has passed.
		if (txtItemNumber.getText().length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("UpdateQuoteItemGeneralPane.ItemNumber"));
			return false;
		}
		return true;
	}
}
