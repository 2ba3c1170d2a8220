/*
 * Shows per-currency invoice totals under a list. init builds one row of column headings, once,
 * from the sub-net, freight and received-amount flags that the constructor fixes. setData rebuilds
 * a grid with one row per AccountingTotalMoneyResult in the supplied collection. The same flags
 * choose both the column array for the grid and the cells placed in each row, so headings and
 * cells line up only while both follow the same flag combination. Anything other than a non-empty
 * Collection hides the grid.
 */
package bb.gui.acc.ar;

import bb.common.AccountingTotalMoneyResult;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ARInvoiceByDateListUIInfoPane extends JPanel implements ListUIInfoPane {
	/**
	 * When true, a sub-net total column is added; init reads it for the headings and every setData
	 * call reads it for the cells.
	 */
	boolean isSubNet = false;
	/**
	 * Rebuilt from scratch on every setData call, with one row per currency total.
	 */
	JPanel totalPane = new JPanel();
	JPanel titlePane = new JPanel();
	Object data;
	boolean rmb = true;
	// -2.0 = preferred size, -1.0 = fill
	double[] columnAll = { -2.0, 
			-1.0, -1.0, -1.0,
			-1.0, -1.0, -1.0
	};
	
	/**
	 * Six columns, used when exactly one of isSubNet and isFreight is set; setData swaps in a
	 * seven-entry array when showReceivedAmount is set.
	 */
	double[] columns = { -2.0, 
			-1.0, -1.0, -1.0,
			-1.0, -1.0
	};
	
	/**
	 * Five columns, used when neither flag is set: currency, unit total, discount, tax and grand
	 * total.
	 */
	double[] column = { -2.0,
			-1.0, -1.0, -1.0,
			-1.0
	};
	
	private boolean isFreight = false;
	
	private boolean showReceivedAmount = false;

	public ARInvoiceByDateListUIInfoPane() {
		// Neither sub-net nor freight columns, and no received amount.
		this(false);
	}

	public ARInvoiceByDateListUIInfoPane(boolean isSubNet) {
		this(isSubNet, false);
	}
	
	public ARInvoiceByDateListUIInfoPane(boolean isSubNet, boolean isFreight) {
		this.isSubNet = isSubNet;
		this.isFreight = isFreight;
		// init must run after the flags are assigned, because it reads them to decide which
		// headings to add.
		init();
	}
	
	public ARInvoiceByDateListUIInfoPane(boolean isSubNet, boolean isFreight, boolean showReceivedAmount) {
		this.isSubNet = isSubNet;
		this.isFreight = isFreight;
		// This is the only constructor that can turn on the received-amount heading and cell.
		this.showReceivedAmount  = showReceivedAmount;
		init();
	}

	public void setData(Object data) {
		this.data = data;
		// Widening to seven entries gives the received-amount cell placed at column 6 below a
		// column to sit in.
		if(showReceivedAmount) {
			 columns = new double[] { -2.0, 
					-1.0, -1.0, -1.0,
					-1.0, -1.0, -1.0
			};
		}
		// Passes only for a non-empty Collection; null, other objects and empty collections fall
		// to the else branch and hide the grid.
		if (data instanceof Collection
				&& (!(data instanceof Collection) || !((Collection) data).isEmpty())) {
			totalPane.setVisible(true);
			Collection items = (Collection) data;
			Iterator it = items.iterator();
			int count = items.size();
			// Clearing first keeps rows from a previous call out of the pane.
			totalPane.removeAll();
			// Each item gets one row at preferred height (-2.0).
			double[] rows = new double[count];
			for (int i = 0; i < count; i++) {
				rows[i] = -2.0;
			}
			double[] cols = null;
			if(isSubNet && isFreight) {
				cols = columnAll;
			}else if(!isSubNet && !isFreight){
				cols = column;
			}else {
				cols = columns;
			}
			// Example: isSubNet true, isFreight false and showReceivedAmount false select the
			// six-entry columns array, so each row holds currency, unit total, discount, sub-net,
			// tax and grand total in cells 0 to 5.
			totalPane.setLayout(new TableLayoutEx(cols, rows, 5, 5));
			int i = 0;
			while (it.hasNext()) {
				// Every element must be an AccountingTotalMoneyResult; any other type fails this
				// cast.
				AccountingTotalMoneyResult item = (AccountingTotalMoneyResult) it.next();
				JLabel lbCurrency = new JLabel(item.getCurrency());
				DisplayTextField txtUnitTotal = new DisplayTextField(ClientUtil
						.getNumberStringWithTwoDigits(item.getUnitTotal()));
				DisplayTextField txtDiscount = new DisplayTextField(ClientUtil
						.getNumberStringWithTwoDigits(item.getDiscountTotal()));
				DisplayTextField txtSubNet =  new DisplayTextField(ClientUtil
						.getNumberStringWithTwoDigits(item.getSubNetTotal()));
				DisplayTextField txtFreght = new DisplayTextField(ClientUtil
						.getNumberStringWithTwoDigits(item.getFreightTotal()));
				DisplayTextField txtTax = new DisplayTextField(ClientUtil
						.getNumberStringWithTwoDigits(item.getTotalTax()));
				DisplayTextField txtGrandTotal = new DisplayTextField(ClientUtil
						.getNumberStringWithTwoDigits(item.getGrandTotal()));
				// All seven fields are built for every row, even those the current flags leave out
				// of the grid.
				DisplayTextField txtReceivedAmount = new DisplayTextField(ClientUtil
						.getNumberStringWithTwoDigits(item.getReceivedPaymentAmount()));

				txtUnitTotal.setHorizontalAlignment(SwingConstants.RIGHT);
				txtDiscount.setHorizontalAlignment(SwingConstants.RIGHT);
				txtSubNet.setHorizontalAlignment(SwingConstants.RIGHT);
				txtFreght.setHorizontalAlignment(SwingConstants.RIGHT);
				txtTax.setHorizontalAlignment(SwingConstants.RIGHT);
				txtGrandTotal.setHorizontalAlignment(SwingConstants.RIGHT);
				txtReceivedAmount.setHorizontalAlignment(SwingConstants.RIGHT);

				// Constraints are "column,row" strings, so i picks the row for this currency.
				totalPane.add(lbCurrency, "0," + i);
				totalPane.add(txtUnitTotal, "1," + i);
				totalPane.add(txtDiscount, "2," + i);
				
				if(isSubNet && isFreight) {
					totalPane.add(txtSubNet, "3," + i);
					totalPane.add(txtTax,"4," + i);
					totalPane.add(txtFreght, "5," + i);
					totalPane.add(txtGrandTotal, "6," + i);
				}else if(!isSubNet && !isFreight) {
					totalPane.add(txtTax,"3," + i);
					totalPane.add(txtGrandTotal, "4," + i);
				}else {
					if(isSubNet) {
						totalPane.add(txtSubNet, "3," + i);
						totalPane.add(txtTax,"4," + i);
					}else  {
						totalPane.add(txtTax,"3," + i);
						totalPane.add(txtFreght, "4," + i);
					}
					totalPane.add(txtGrandTotal, "5," + i);
					// The received amount is placed only in this branch, that is, when exactly one
					// of isSubNet and isFreight is set; with both or neither it is not added, even
					// if showReceivedAmount is true.
					if(showReceivedAmount) {
						totalPane.add(txtReceivedAmount, "6," + i);
					}
				}
				i++;
			}
		} else {
			totalPane.setVisible(false);
		}
	}

	private void init() {
		setLayout(new BorderLayout());
		titlePane.setLayout(new BorderLayout());
		JPanel leftPane = new JPanel();
		// GridLayout ignores the column count when the row count is non-zero, so every heading
		// stays in one row however many are added.
		JPanel rightPane = new JPanel(new GridLayout(1, 4));
		leftPane.add(new JLabel("     "));
		// Headings follow the same order as the cells in setData: sub total, discount, sub-net,
		// tax, freight, grand total, received.
		rightPane.add(new JLabel(AccountingUtil
				.getString("ARInvoiceByDateListUIInfoPane.SubTotal"), null,
				SwingConstants.CENTER));
		rightPane
				.add(new JLabel(
						AccountingUtil
								.getString("ARInvoiceByDateListUIInfoPane.TotalDiscount"),
						null, SwingConstants.CENTER));
		if (isSubNet) {
			rightPane.add(new JLabel(AccountingUtil
					.getString("ARInvoiceByDateListUIInfoPane.SubNetTotal"),
					null, SwingConstants.CENTER));
		}
		rightPane.add(new JLabel(AccountingUtil
				.getString("ARInvoiceByDateListUIInfoPane.TotalTax"), null,
				SwingConstants.CENTER));
		if (isFreight) {
			rightPane.add(new JLabel(AccountingUtil
					.getString("ARInvoiceByDateListUIInfoPane.FreightTotal"),
					null, SwingConstants.CENTER));
		}
		rightPane
				.add(new JLabel(
						AccountingUtil
								.getString("ARInvoiceByDateListUIInfoPane.GrandTotal"),
						null, SwingConstants.CENTER));
		
		if(showReceivedAmount) {
			rightPane
			.add(new JLabel(
					AccountingUtil
							.getString("ARInvoiceByDateListUIInfoPane.ReceivedAmount"),
					null, SwingConstants.CENTER));
		}
		
		titlePane.add(leftPane, BorderLayout.WEST);
		titlePane.add(rightPane, BorderLayout.CENTER);
		add(titlePane, BorderLayout.NORTH);
		add(totalPane, BorderLayout.CENTER);
	}

	public String getLayoutLocation() {
		// Requests the south position in the host's border layout.
		return BorderLayout.SOUTH;
	}

	public boolean isRmb() {
		return rmb;
	}

	public void setRmb(boolean rmb) {
		this.rmb = rmb;
	}

	public boolean isFreight() {
		return isFreight;
	}
}
