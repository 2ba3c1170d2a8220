/*
 * Shows a work order's totals in one right-aligned row. setDate shows the stored totals of a
 * WorkOrderVO, and setDynamicDate shows live totals from an ItemTotalObject and keeps that object.
 * Every edit of the freight field recomputes the grand total as the kept total's grand total plus
 * the freight typed, but only once setDynamicDate has supplied that object.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderVO;
import bb.gui.ClientUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.ItemTotalObject;
import bb.gui.swing.TableLayoutEx;
import bb.gui.wo.WorkOrderUtil;

import java.awt.FlowLayout;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The totals under the items of a work order being updated: subtotal, discount, tax, the freight
 * (which may be typed) and the grand total. The totals follow the items as they change.
 */
public class WOItemUpdateTotalPane extends JPanel {

	private JTextField txtSubTotal = new DisplayTextField();
	private JTextField txtDiscount = new DisplayTextField();
	private JTextField txtTax = new DisplayTextField();
	/**
	 * Freight is the only editable field; the other four are display fields.
	 */
	private JTextField txtFreight = new JTextField(8);
	private JTextField txtGrandTotal = new DisplayTextField();

	/**
	 * Stays null until setDynamicDate is called. Until then, freight edits leave the grand total
	 * untouched.
	 */
	private ItemTotalObject total = null;

	public WOItemUpdateTotalPane() {
		super(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		// Ten columns of preferred size hold five label and field pairs in one row, with a
		// horizontal gap of 5.
		JPanel pane = new JPanel(new TableLayoutEx(new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 },
				new double[] { -2.0 }, 5, 0));
		pane.add(new JLabel(WorkOrderUtil.getString("WOItemUpdateTotalPane.SubTotal")), "0,0");
		pane.add(txtSubTotal, "1,0");
		pane.add(new JLabel(WorkOrderUtil.getString("WOItemUpdateTotalPane.Discount")), "2,0");
		pane.add(txtDiscount, "3,0");
		pane.add(new JLabel(WorkOrderUtil.getString("WOItemUpdateTotalPane.Tax")), "4,0");
		pane.add(txtTax, "5,0");
		pane.add(new JLabel(WorkOrderUtil.getString("WOItemUpdateTotalPane.Freight")), "6,0");
		pane.add(txtFreight, "7,0");
		pane.add(new JLabel(WorkOrderUtil.getString("WOItemUpdateTotalPane.GrandTotal")), "8,0");
		pane.add(txtGrandTotal, "9,0");
		add(pane);
		txtFreight.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				showGrandTotal();
			}

			public void removeUpdate(DocumentEvent e) {
				showGrandTotal();
			}

			public void changedUpdate(DocumentEvent e) {
				showGrandTotal();
			}
		});
	}

	/**
	 * Shows the totals of the work order as stored.
	 */
	public void setDate(Object vo) {
		// Any other object is ignored. The kept live total is not cleared here.
		if (!(vo instanceof WorkOrderVO)) {
			return;
		}
		WorkOrderVO wo = (WorkOrderVO) vo;
		txtSubTotal.setText(ClientUtil.getNumberStringWithTwoDigits(wo.getSubTotal()));
		txtDiscount.setText(ClientUtil.getNumberStringWithTwoDigits(wo.getWoDisc()));
		txtTax.setText(ClientUtil.getNumberStringWithTwoDigits(wo.getTotalTax()));
		// Setting the freight fires its listener, which may overwrite the grand total from a live
		// total set earlier. The stored grand total is written on the next line so that it is what
		// stays shown.
		txtFreight.setText(ClientUtil.getNumberString(wo.getTotalFreight()));
		txtGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(wo.getGrantTotal()));
	}

	/**
	 * Shows the totals of the items as they are now.
	 */
	public void setDynamicDate(ItemTotalObject total) {
		// The total must be stored before showGrandTotal runs, because that method reads it.
		this.total = total;
		txtSubTotal.setText(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()));
		txtDiscount.setText(ClientUtil.getNumberStringWithTwoDigits(total.getDiscount()));
		txtTax.setText(ClientUtil.getNumberStringWithTwoDigits(total.getTaxTotal()));
		showGrandTotal();
	}

	private void showGrandTotal() {
		if (total != null) {
			// For example, a grand total of 100.00 and freight typed as 12.5 show 112.50.
			txtGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal().add(getFreightValue())));
		}
	}

	/**
	 * The freight typed; zero when none.
	 */
	public BigDecimal getFreightValue() {
		// Blank text, or text that isDoubleDigit rejects, counts as zero, so a mistyped freight
		// shows the grand total without any freight.
		String text = txtFreight.getText().trim();
		if (text.length() == 0 || !ClientUtil.isDoubleDigit(text, false)) {
			return BigDecimal.ZERO;
		}
		return new BigDecimal(ClientUtil.getStringNumber(text));
	}
}
