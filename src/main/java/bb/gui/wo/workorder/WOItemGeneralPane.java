/*
 * Lays out the edit fields of one work order item in a grid of label and field pairs, then fills
 * them from a WorkOrderItemVO in setData. The constructor disables the status when the work order
 * is closed, and offers and preselects NOT APPROVED when the order awaits approval. Document
 * listeners on quantity, cost and discount recompute the extended price on every edit. setData
 * relies on this: filling those fields fires the listeners, and at the end it either shows the
 * stored extended price or keeps the computed one.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Part;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.gui.ClientUtil;
import bb.gui.base.DiscountTextField;
import bb.gui.swing.BB2RefDocListPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartEditBrowersPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.WOItemWIBrowserPane;
import bb.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The fields of a work order item in its edit window (WOPartEditPane): item, part, revision,
 * drawing, description, work instruction set, quantities, dates, status, costs, discount, tax,
 * the manufacturer chosen, the related and reference documents, comments and private notes. The
 * extended price follows the quantity, cost and discount typed.
 */
public class WOItemGeneralPane extends JPanel {

	private UWWorkOrderItemPane parent = null;

	JTextField txtItemNumber = new JTextField();
	PartEditBrowersPane txtPart = new PartEditBrowersPane();
	JTextField txtRevision = new JTextField();
	JTextField txtDwg = new DisplayTextField();
	JTextArea txtDescription = new JTextArea(3, 1);
	WiPane txtWI = new WiPane();
	JTextField txtQuantity = new JTextField();
	JTextField txtQtyAsm = new DisplayTextField();
	JTextField txtUnit = new JTextField();
	JDatePicker txtShipDate = new JDatePicker();
	JDatePicker combstartDate = new JDatePicker();
	/**
	 * Only these three statuses are built in; the constructor adds NOT APPROVED at the front when
	 * the work order has that status.
	 */
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "CANCELLED" });
	JTextField txtCost = new JTextField();
	JTextField txtStdCost = new JTextField();
	DiscountTextField txtDiscount = new DiscountTextField();
	JTextField txtTaxRate = new JTextField();
	JTextField txtExtPrice = new DisplayTextField();
	JTextField txtMpnName = new JTextField();
	JTextField txtMpn = new JTextField();
	JTextField txtMpnRev = new JTextField();
	JTextField txtRelateDoc = new JTextField();
	BB2RefDocListPane txtRefdoc1 = new BB2RefDocListPane(true, true);
	BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false, false, false, false);
	JTextArea txtComments = new JTextArea(3, 1);
	JTextArea txtPrivateNotes = new JTextArea(3, 1);
	/**
	 * setData shows this check box only for items whose part number is NA.
	 */
	JCheckBox cbIcrRequiredWhenNAReceiver = new JCheckBox(WorkOrderUtil.getString("WOItemGeneralPane.IcrRequiredWhenNAReceiver"));

	public WOItemGeneralPane(UWWorkOrderItemPane parent, String woStatus) {
		this.parent = parent;
		init();
		// The comparison ignores case, so the status stays locked for any spelling of CLOSED.
		txtStatus.setEnabled(!"CLOSED".equalsIgnoreCase(woStatus));
		// the items of a work order not approved yet wait for its approval too
		if ("NOT APPROVED".equalsIgnoreCase(woStatus)) {
			// The new entry goes in at index 0 and is selected, so it is the default until setData
			// selects the item's own status.
			txtStatus.insertItemAt("NOT APPROVED", 0);
			txtStatus.setSelectedIndex(0);
		}
	}

	private void init() {
		// Six columns make three label and field pairs: p for each label column and -1.0 for each
		// field column. There are nine rows of p, with gaps of 5 and 3.
		double p = -2.0;
		setLayout(new TableLayoutEx(new double[] { p, -1.0, p, -1.0, p, -1.0 }, new double[] { p, p, p, p, p, p, p, p, p }, 5, 3));
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setLineWrap(true);
		txtPrivateNotes.setWrapStyleWord(true);
		// The part browser gets the description, revision, drawing, cost, standard cost and work
		// instruction fields; the fourth slot is passed null.
		txtPart.bindParentComponent(txtDescription, txtRevision, txtDwg, null, txtCost, txtStdCost, txtWI);

		// addField puts the label in column col and the field in col + 1. For example, (2, 0) puts
		// the quantity label in column 2 and the field in column 3, both in row 0.
		addField("WOItemGeneralPane.Item", txtItemNumber, 0, 0);
		addField("WOItemGeneralPane.Part", txtPart, 0, 1);
		addField("WOItemGeneralPane.Revision", txtRevision, 0, 2);
		addField("WOItemGeneralPane.DWG", txtDwg, 0, 3);
		addField("WOItemGeneralPane.WI", txtWI, 0, 4);
		addField("WOItemGeneralPane.Status", txtStatus, 0, 5);

		addField("WOItemGeneralPane.Quantity", txtQuantity, 2, 0);
		addField("WOItemGeneralPane.QtyAsm", txtQtyAsm, 2, 1);
		addField("WOItemGeneralPane.Unit", txtUnit, 2, 2);
		addField("WOItemGeneralPane.StartDate", combstartDate, 2, 3);
		addField("WOItemGeneralPane.ShipDate", txtShipDate, 2, 4);
		addField("WOItemGeneralPane.RelateDoc", txtRelateDoc, 2, 5);

		addField("WOItemGeneralPane.Cost", txtCost, 4, 0);
		addField("WOItemGeneralPane.StdCost", txtStdCost, 4, 1);
		addField("WOItemGeneralPane.Discount", txtDiscount, 4, 2);
		addField("WOItemGeneralPane.Tax", txtTaxRate, 4, 3);
		addField("WOItemGeneralPane.ExtPrice", txtExtPrice, 4, 4);
		// The check box has no label and takes the field cell of the third pair in row 5.
		add(cbIcrRequiredWhenNAReceiver, "5,5");

		addField("WOItemGeneralPane.MFG", txtMpnName, 0, 6);
		addField("WOItemGeneralPane.MPN", txtMpn, 2, 6);
		addField("WOItemGeneralPane.MPNRev", txtMpnRev, 4, 6);

		// The three text areas sit in scroll panes in row 7 and wrap at word boundaries because of
		// the setup above.
		add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.Description")), "0,7");
		add(new JScrollPane(txtDescription), "1,7");
		add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.Comments")), "2,7");
		add(new JScrollPane(txtComments), "3,7");
		add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.PrivateNotes")), "4,7");
		add(new JScrollPane(txtPrivateNotes), "5,7");

		addField("WOItemGeneralPane.RefDoc1", txtRefdoc1, 0, 8);
		addField("WOItemGeneralPane.RefDoc2", txtRefDoc2, 2, 8);

		// One listener serves all three fields, and any insert, remove or attribute change
		// recomputes the price. Programmatic setText calls in setData fire it too.
		DocumentListener priceListener = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				showExtPrice();
			}

			public void removeUpdate(DocumentEvent e) {
				showExtPrice();
			}

			public void changedUpdate(DocumentEvent e) {
				showExtPrice();
			}
		};
		txtQuantity.getDocument().addDocumentListener(priceListener);
		txtCost.getDocument().addDocumentListener(priceListener);
		txtDiscount.getDocument().addDocumentListener(priceListener);
	}

	private void addField(String key, JComponent field, int col, int row) {
		add(new JLabel(WorkOrderUtil.getString(key)), col + "," + row);
		add(field, (col + 1) + "," + row);
	}

	/**
	 * Quantity times cost, less the discount (in percent).
	 */
	private void showExtPrice() {
		// Text that is not a number counts as zero, so a half-typed quantity shows a price of 0.
		// For example, quantity 10, cost 2.5 and discount 20 give a factor of 1 - 0.20 = 0.80, and
		// 10 × 2.5 × 0.80 = 20.
		BigDecimal qty = toNumber(txtQuantity.getText());
		BigDecimal cost = toNumber(txtCost.getText());
		BigDecimal factor = BigDecimal.ONE.subtract(txtDiscount.getDiscount().movePointLeft(2));
		txtExtPrice.setText(ClientUtil.getNumberString(qty.multiply(cost).multiply(factor)));
	}

	/**
	 * Null text, or text rejected by isDoubleDigit, gives zero instead of an exception. Other text
	 * is passed through getStringNumber before BigDecimal parses it.
	 */
	private static BigDecimal toNumber(String text) {
		if (text == null || !ClientUtil.isDoubleDigit(text.trim(), true)) {
			return BigDecimal.ZERO;
		}
		return new BigDecimal(ClientUtil.getStringNumber(text.trim()));
	}

	/**
	 * Shows the item of the work order.
	 */
	public void setData(WorkOrderItemVO item, WorkOrderVO vo) {
		// A null item returns at once and leaves every field as it was.
		if (item == null) {
			return;
		}
		txtItemNumber.setText(item.getPk().getWorkOrderItemNumber());
		txtPart.setBB2Part(new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()));
		txtRevision.setText(item.getRevision());
		txtDwg.setText(item.getDwg());
		txtDescription.setText(item.getDescription());
		txtWI.setText(item.getSetId());
		txtWI.setWiFlag(item.getWiFlag());
		// Setting the quantity, cost and discount here fires the price listener, so the extended
		// price passes through intermediate values before the last step settles it.
		txtQuantity.setText(ClientUtil.getNumberString(item.getQuantity()));
		txtQtyAsm.setText(ClientUtil.getNumberString(item.getQuantityAsm()));
		txtUnit.setText(item.getUnit());
		txtShipDate.setSelectedDate(item.getDateRequired());
		combstartDate.setSelectedDate(item.getStartDate());
		txtStatus.setSelectedItem(item.getStatus());
		txtCost.setText(ClientUtil.getNumberStringControlledDecimal(item.getCostPerUnit()));
		txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(item.getStdCostPerUnit()));
		txtDiscount.setText(ClientUtil.getNumberString(item.getDiscount()));
		txtTaxRate.setText(ClientUtil.getNumberString(item.getTaxRate()));
		txtMpnName.setText(item.getMfg());
		txtMpn.setText(item.getMpn());
		txtMpnRev.setText(item.getMpnRev());
		txtRelateDoc.setText(item.getRelatedDoc());
		txtComments.setText(item.getWorkOrderItemComments());
		txtPrivateNotes.setText(item.getWorkOrderItemPrivateNotes());
		cbIcrRequiredWhenNAReceiver.setSelected(item.isIcrRequiredWhenReceiverNa());
		// Visibility is decided per item, ignoring case; the checked state is set for every item
		// whether or not the box is shown.
		cbIcrRequiredWhenNAReceiver.setVisible("NA".equalsIgnoreCase(item.getPartNumber()));

		// The work order passed in takes precedence; without it, the number comes from the item's
		// own key.
		String woNumber = vo == null ? item.getPk().getWorkOrderNumber() : vo.getWorkOrderNumber();
		txtRefdoc1.setOrderNumber(woNumber, item.getPk().getWorkOrderItemNumber());
		txtRefdoc1.setRefDoc(item.getRefDocOnes());
		txtRefDoc2.setOrderNumber(woNumber, item.getPk().getWorkOrderItemNumber());
		txtRefDoc2.setPartPK(item.getPartNumber(), item.getPartType());
		// The second reference document list is given the quantity field itself, not its current
		// text.
		txtRefDoc2.setTextField(txtQuantity);
		txtRefDoc2.setRefDoc(item.getRefDocTwoes());
		// A stored extended price wins over the computed one. Only when it is null does the pane
		// compute quantity × cost × (1 − discount/100) from the fields just filled, which is why
		// this step must come last.
		if (item.getExtendPrice() != null) {
			txtExtPrice.setText(ClientUtil.getNumberString(item.getExtendPrice()));
		} else {
			showExtPrice();
		}
	}

	/**
	 * The work instruction set of the item; it also keeps the part's work instruction flag.
	 */
	class WiPane extends WOItemWIBrowserPane {

		/**
		 * Starts as the empty string, and setWiFlag stores null as "", so getWiFlag never returns
		 * null. The superclass still receives the raw value, which may be null.
		 */
		private String wiFlag = "";

		public void setWiFlag(String wiFlag) {
			super.setWiFlag(wiFlag);
			this.wiFlag = wiFlag == null ? "" : wiFlag;
		}

		public String getWiFlag() {
			return wiFlag;
		}
	}
}
