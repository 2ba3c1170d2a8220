/*
 * Footer placed below an AR payment list. It shows a grid with a currency column and a sub-total
 * column. Each call to setData rebuilds the grid from scratch, and an empty result hides it.
 */
package bb.gui.acc.ar;

import bb.common.ARPaymentRunListResult;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Footer of the AR payment lists: the sub total of the payments found, one row per currency
 * (ARPaymentRunListResult with currency and amount).
 */
public class ARCashierPaymentRunListUIInfoPane extends JPanel implements ListUIInfoPane {

	/**
	 * Hidden until setData receives a non-empty collection.
	 */
	private JPanel totalPane = new JPanel();

	public ARCashierPaymentRunListUIInfoPane() {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		add(totalPane, BorderLayout.EAST);
		totalPane.setVisible(false);
	}

	public String getLayoutLocation() {
		return BorderLayout.SOUTH;
	}

	/**
	 * Shows the totals of a collection of ARPaymentRunListResult; null or empty hides them.
	 */
	public void setData(Object data) {
		// Old rows are removed first, so the totals of an earlier search never stay on screen.
		totalPane.removeAll();
		// Anything other than a non-empty Collection hides the totals. revalidate and repaint make
		// the change show at once.
		if (!(data instanceof Collection) || ((Collection) data).isEmpty()) {
			totalPane.setVisible(false);
			revalidate();
			repaint();
			return;
		}
		Collection items = (Collection) data;
		// There is one row for the header plus one per item. For example, three currencies give
		// four rows: the header in row 0 and the currencies in rows 1 to 3.
		double[] rows = new double[items.size() + 1];
		for (int i = 0; i < rows.length; i++)
			rows[i] = -2.0;
		totalPane.setLayout(new TableLayoutEx(new double[] { -2.0, 150 }, rows, 5, 5));
		totalPane.add(new JLabel(StringUtil.removeLastColon(AccountingUtil.getString("ARPaymentRunListResult.Currency"))), "0,0");
		JLabel lbSubTotal = new JLabel(StringUtil.removeLastColon(AccountingUtil.getString("ARCashierPaymentRunListUIInfoPane.SubTotal")),
				SwingConstants.CENTER);
		totalPane.add(lbSubTotal, "1,0");
		// Item rows start at 1 because row 0 holds the header; constraints are written as
		// "column,row".
		int i = 1;
		for (Object o : items) {
			ARPaymentRunListResult item = (ARPaymentRunListResult) o;
			totalPane.add(new JLabel(ClientUtil.getStringFromObject(item.getCurrency())), "0," + i);
			DisplayTextField txtAmount = new DisplayTextField(ClientUtil.getNumberStringWithTwoDigits(item.getAmount()));
			txtAmount.setHorizontalAlignment(SwingConstants.RIGHT);
			totalPane.add(txtAmount, "1," + i);
			i++;
		}
		totalPane.setVisible(true);
		revalidate();
		repaint();
	}
}
