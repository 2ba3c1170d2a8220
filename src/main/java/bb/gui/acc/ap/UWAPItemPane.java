/*
 * Builds the item step of the payable update window: a tabbed page with the item table, a remove
 * button and a row of five totals. When a payable is given, its stored totals and items are loaded
 * first and listeners are attached after, so the loaded figures stay as stored until something
 * changes. After that, an edit to an item's quantity, cost or tax rate recomputes that item's net.
 * Any table change recomputes subtotal and tax, and any freight edit recomputes the AP total.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableItemVO;
import bb.common.AccountsPayableVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.acc.AccountingUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DefaultUIUpdateItemPane;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.NumberTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;
import twaver.TWaverUtil;

/**
 * Item step of the payable update window: the items in an editable table (received quantity,
 * unit cost and tax rate), with the subtotal, tax, freight and AP total kept in step with them. An
 * item's net is its received quantity times its cost, less its discount (its tax stands apart, as
 * the server keeps it); on leave the items and totals are written back into the payable.
 */
public class UWAPItemPane extends DefaultUIUpdateItemPane {

	/**
	 * The payable being edited; when it is null the table stays empty and no listeners are
	 * attached.
	 */
	private AccountsPayableVO vo = null;

	APItemTable table = new APItemTable(true, false, false);

	/**
	 * Subtotal and vendor invoice total are NumberTextField(false); tax and AP total are display
	 * fields; only freight has a document listener.
	 */
	NumberTextField txtSubTotal = new NumberTextField(false);

	NumberTextField txtVendorInvoiceTotal = new NumberTextField(false);

	NumberDisplayTextField txtTax = new NumberDisplayTextField();

	NumberTextField txtFreight = new NumberTextField();

	NumberDisplayTextField txtAPTotal = new NumberDisplayTextField();

	private JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);

	public UWAPItemPane(AccountsPayableVO vo) {
		this.vo = vo;
		init();
		if (vo != null) {
			txtSubTotal.setTextWithoutControl(vo.getApNet());
			txtTax.setTextWithoutControl(vo.getApTax());
			txtFreight.setTextWithoutControl(vo.getApFreight());
			txtAPTotal.setTextWithoutControl(vo.getApTotal());
			txtVendorInvoiceTotal.setTextWithoutControl(vo.getVendorTotal());
			// Items are installed before the listeners exist, so loading them does not recompute
			// the totals just read from the vo.
			table.installTableData(vo.getAccountsPayableItems());
			table.getDataBox().addDataBoxListener(new DataBoxListener() {
				public void elementAdded(DataBoxEvent e) {
					recalculateTotal();
				}

				public void elementRemoved(DataBoxEvent e) {
					recalculateTotal();
				}

				public void elementsCleared(DataBoxEvent e) {
					recalculateTotal();
				}
			});
			table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					String name = TWaverUtil.getPropertyName(evt);
					// Only these three properties change an item's net; every other property
					// change still refreshes the totals.
					if ("bb2.qtyReceived".equals(name) || "bb2.cost".equals(name) || "bb2.taxRate".equals(name)) {
						recalculateItem((AccountsPayableItemVO) ((Element) evt.getSource()).getUserObject());
					}
					// Runs after recalculateItem, so the totals use the item's new net.
					recalculateTotal();
				}
			});
			// Freight edits update only the AP total; items and tax are left alone.
			txtFreight.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					recalculateAPTotal();
				}

				public void insertUpdate(DocumentEvent e) {
					recalculateAPTotal();
				}

				public void removeUpdate(DocumentEvent e) {
					recalculateAPTotal();
				}
			});
		}
	}

	private void init() {
		setLayout(new BorderLayout(0, 10));
		JTabbedPane tab = new JTabbedPane();
		JPanel tablePane = new JPanel(new BorderLayout());
		JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		btnRemove.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Remove"));
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				table.getTableModel().removeSelectedRows();
			}
		});
		table.setDeleteButton(btnRemove);
		operationPane.add(btnRemove);
		tablePane.add(new JScrollPane(table), BorderLayout.CENTER);
		tablePane.add(operationPane, BorderLayout.SOUTH);
		JPanel main = new JPanel(new BorderLayout());
		main.add(tablePane, BorderLayout.CENTER);
		// One row of five cells with 5 pixel gaps, filled in order: subtotal, tax, freight, AP
		// total, vendor invoice total.
		JPanel totalPane = new JPanel(new GridLayout(1, 5, 5, 0));
		totalPane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		totalPane.add(createTotal(AccountingUtil.getString("UWAPItemPane.SubTotal"), txtSubTotal));
		totalPane.add(createTotal(AccountingUtil.getString("UWAPItemPane.Tax"), txtTax));
		totalPane.add(createTotal(AccountingUtil.getString("UWAPItemPane.Freight"), txtFreight));
		totalPane.add(createTotal(AccountingUtil.getString("UWAPItemPane.APGrandTotal"), txtAPTotal));
		totalPane.add(createTotal(AccountingUtil.getString("UWAPItemPane.VendorInvoiceTotal"), txtVendorInvoiceTotal));
		main.add(totalPane, BorderLayout.SOUTH);
		tab.add(main, AccountingUtil.getString("UWAPItemPane.Items"));
		add(tab, BorderLayout.CENTER);
		// The vendor invoice total is the only total that is not highlighted.
		ClientUtil.setHighlightComponent(txtSubTotal);
		ClientUtil.setHighlightComponent(txtTax);
		ClientUtil.setHighlightComponent(txtFreight);
		ClientUtil.setHighlightComponent(txtAPTotal);
		table.setEditable(true);
	}

	private static JPanel createTotal(String label, JTextField field) {
		JPanel pane = new JPanel(new BorderLayout(5, 0));
		pane.add(new JLabel(label, SwingConstants.RIGHT), BorderLayout.WEST);
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		pane.add(field, BorderLayout.CENTER);
		return pane;
	}

	/**
	 * Null amounts count as zero in every calculation here.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * The item's net from its received quantity, cost and discount.
	 */
	private void recalculateItem(AccountsPayableItemVO item) {
		// Example: quantity 10 and cost 2.50 give 25.00; a discount of 10 becomes 0.10, the factor
		// is 0.90, and the net is 22.50. A null discount gives a factor of 1.
		BigDecimal net = zero(item.getQtyReceived()).multiply(zero(item.getCost()));
		net = net.multiply(BigDecimal.ONE.subtract(zero(item.getDiscount()).movePointLeft(2)));
		// The net is rounded half up to two places before it is stored; reloadData then redraws
		// the table with the new value.
		item.setApNet(net.setScale(2, BigDecimal.ROUND_HALF_UP));
		table.reloadData();
	}

	/**
	 * Subtotal and tax from the items (each item's net at its tax rate), then the AP total.
	 */
	public void recalculateTotal() {
		BigDecimal subTotal = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		// Objects that are not items are skipped.
		for (Object o : table.getAllObject()) {
			if (o instanceof AccountsPayableItemVO) {
				AccountsPayableItemVO item = (AccountsPayableItemVO) o;
				BigDecimal net = zero(item.getApNet());
				subTotal = subTotal.add(net);
				// Tax is rounded per item before summing. Example: net 22.50 at rate 8.25 gives
				// 185.625, moved two places to 1.85625 and rounded to 1.86; two such items give
				// 3.72, while rounding their sum 3.7125 would give 3.71.
				tax = tax.add(net.multiply(zero(item.getTaxRate())).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		txtSubTotal.setText(subTotal);
		txtTax.setText(tax);
		// The AP total is refreshed last, from the fields just set.
		recalculateAPTotal();
	}

	private void recalculateAPTotal() {
		// Reads the three fields as they are shown, so a freight edit needs no work on the items.
		txtAPTotal.setText(txtSubTotal.getTextNumberZero().add(txtTax.getTextNumberZero()).add(txtFreight.getTextNumberZero()));
	}

	public String getDescription() {
		return AccountingUtil.getString("UWAPItemPane.Items");
	}

	public String getTitle() {
		return vo.getApNumber() + AccountingUtil.getString("UWAPItemPane.Items");
	}

	/**
	 * Checks the freight and writes the items and totals back into the payable; false keeps the
	 * user on this step.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (vo == null) {
			return true;
		}
		// Freight is checked first; if the check fails, nothing is written to the vo.
		if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("UWAPItemPane.Freight"), txtFreight, this, true)) {
			return false;
		}
		// The totals are taken from the fields as shown, not recomputed from the items.
		BigDecimal subTotal = txtSubTotal.getTextNumberZero();
		BigDecimal tax = txtTax.getTextNumberZero();
		BigDecimal freight = txtFreight.getTextNumberZero();
		BigDecimal total = subTotal.add(tax).add(freight);
		vo.setApNet(subTotal);
		vo.setApTax(tax);
		vo.setApFreight(freight);
		vo.setApTotal(total);
		// Due is the new total less what was paid: a total of 100.00 with 40.00 paid gives 60.00,
		// and a null paid counts as zero.
		vo.setDue(total.subtract(zero(vo.getPaid())));
		// The table's objects are copied into a new HashSet, so the payable holds a set apart from
		// the table; equal items collapse into one.
		Set items = new HashSet(table.getAllObject());
		vo.setAccountsPayableItems(items);
		return true;
	}
}
