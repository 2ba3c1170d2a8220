/*
 * Edits the line items of an invoice in a table and keeps the totals shown under it in step with
 * every change. Editing a shipped quantity, price or discount recalculates that item's net and tax
 * and then all totals. Adding, removing or clearing rows recalculates the totals, and typing in
 * freight recalculates only the grand total. The totals start from the VO's stored values, and
 * beforeLeave copies the displayed figures and the table's current items back into the same VO.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DefaultUIUpdateItemPane;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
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
import twaver.ElementAttribute;
import twaver.TWaverUtil;

/**
 * Item step of the invoice update window: the items in a table whose shipped quantity, price and
 * discount can be changed (an item's net and tax follow them), with the subtotal, discount, tax,
 * freight and grand total kept in step; on leave the items and totals are written back into the
 * invoice.
 */
public class UWARItemPane extends DefaultUIUpdateItemPane {

	/**
	 * Editor class named by string for the three editable numeric columns, so their cells are
	 * edited as BigDecimal values.
	 */
	private static final String BIG_DECIMAL_EDITOR = "bb.gui.base.BB2BigDecimalEditor";

	/**
	 * May be null. In that case the table stays empty and no listener is attached, so nothing
	 * recalculates.
	 */
	private AccountsReceivableVO vo;

	private HyperElementTable table = new HyperElementTable();

	private NumberDisplayTextField txtSubTotal = new NumberDisplayTextField();
	private NumberDisplayTextField txtDiscount = new NumberDisplayTextField();
	private NumberDisplayTextField txtTax = new NumberDisplayTextField();
	private NumberTextField txtFreight = new NumberTextField();
	private NumberDisplayTextField txtGrandTotal = new NumberDisplayTextField();

	private JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);

	public UWARItemPane(AccountsReceivableVO vo) {
		this.vo = vo;
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Each attribute binds a column to a client property key. The editable keys
		// bb2.qtyShipped, bb2.listPrice and bb2.discount must match the names the property
		// listener below watches, or edits stop recalculating.
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.invoiceItemNumber", AccountingUtil.getString("ARInvoiceItemTable.Item"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
				AccountingUtil.getString("ARInvoiceItemTable.Part"), false, new BB2PartWithoutPARenderer()));
		ElementAttribute description = HyperElementTable.createClientProperty("bb2.description",
				AccountingUtil.getString("ARInvoiceItemTable.Description"), true);
		description.setExtraWidthAssignable(true);
		attributes.add(description);
		attributes.add(HyperElementTable.createClientProperty("bb2.qtyShipped", AccountingUtil.getString("ARInvoiceItemTable.QtyShipped"), true,
				BigDecimal.class, new RightRenderer(), BIG_DECIMAL_EDITOR));
		attributes.add(HyperElementTable.createClientProperty("bb2.unit", AccountingUtil.getString("ARInvoiceItemTable.Unit"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", AccountingUtil.getString("ARInvoiceItemTable.Price"), true,
				BigDecimal.class, new NumberwithTwoRenderer(), BIG_DECIMAL_EDITOR));
		attributes.add(HyperElementTable.createClientProperty("bb2.discount", AccountingUtil.getString("ARInvoiceItemTable.Discount"), true,
				BigDecimal.class, new RightRenderer(), BIG_DECIMAL_EDITOR));
		// Net is shown but not editable. Only recalculateItem writes it.
		attributes.add(HyperElementTable.createClientProperty("bb2.arNet", AccountingUtil.getString("ARInvoiceItemTable.ExtPrice"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", AccountingUtil.getString("ARInvoiceItemTable.Status"), false,
				new StatusRenderer()));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		table.setEditable(true);
		init();
		if (vo != null) {
			// The totals start from the figures stored in the VO rather than being computed, so
			// opening the step shows the saved values until the first change.
			txtSubTotal.setTextWithoutControl(vo.getSubUnitTotal());
			txtDiscount.setTextWithoutControl(vo.getSubDiscountTotal());
			txtTax.setTextWithoutControl(vo.getTaxTotal());
			txtFreight.setTextWithoutControl(vo.getFreightTotal());
			txtGrandTotal.setTextWithoutControl(vo.getGrandTotal());
			table.installTableData(vo.getAccountsReceivableItems());
			// Listeners are attached only after installTableData, so loading the items does not
			// trigger a recalculation that would overwrite the stored totals.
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
					if ("bb2.qtyShipped".equals(name) || "bb2.listPrice".equals(name) || "bb2.discount".equals(name)) {
						// The item is updated first because recalculateTotal sums each item's
						// arNet and arTax.
						recalculateItem((AccountsReceivableItemVO) ((Element) evt.getSource()).getUserObject());
						recalculateTotal();
					}
				}
			});
			// Freight changes only the grand total, so the item figures and the other totals stay
			// as they are.
			txtFreight.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					recalculateGrandTotal();
				}

				public void insertUpdate(DocumentEvent e) {
					recalculateGrandTotal();
				}

				public void removeUpdate(DocumentEvent e) {
					recalculateGrandTotal();
				}
			});
		}
	}

	private void init() {
		setLayout(new BorderLayout(0, 10));
		btnRemove.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Remove"));
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Removal goes through the data box, so the elementRemoved listener recalculates
				// the totals.
				table.getDataBox().removeSelectedElements();
			}
		});
		table.setDeleteButton(btnRemove);
		JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		operationPane.add(btnRemove);
		JPanel main = new JPanel(new BorderLayout());
		main.add(new JScrollPane(table), BorderLayout.CENTER);
		JPanel south = new JPanel(new BorderLayout());
		south.add(operationPane, BorderLayout.NORTH);
		// One row of five equal cells, in the order subtotal, discount, tax, freight, grand total.
		JPanel totalPane = new JPanel(new GridLayout(1, 5, 5, 0));
		totalPane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.SubTotal"), txtSubTotal));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.Discount"), txtDiscount));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.Tax"), txtTax));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.Freight"), txtFreight));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal"), txtGrandTotal));
		south.add(totalPane, BorderLayout.SOUTH);
		main.add(south, BorderLayout.SOUTH);
		JTabbedPane tab = new JTabbedPane();
		tab.add(main, AccountingUtil.getString("ARInvoiceUITablePane.Items"));
		add(tab, BorderLayout.CENTER);
	}

	/**
	 * The label is placed right-aligned to the left of the field, and the passed field itself is
	 * changed to right alignment.
	 */
	private static JPanel createTotal(String label, JTextField field) {
		JPanel pane = new JPanel(new BorderLayout(5, 0));
		pane.add(new JLabel(label, SwingConstants.RIGHT), BorderLayout.WEST);
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		pane.add(field, BorderLayout.CENTER);
		ClientUtil.setHighlightComponent(field);
		return pane;
	}

	/**
	 * Null counts as zero in every sum and product below. A missing quantity or price therefore
	 * gives a zero amount, and a missing discount or tax rate gives none.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * The item's net: shipped quantity times price, less the discount percentage; its tax at its
	 * tax rate (percent).
	 */
	private void recalculateItem(AccountsReceivableItemVO item) {
		// Example: quantity 3 at 10.00 with discount 15 gives 30.00 minus 4.50 (30.00 times 15
		// with the point moved two places), so the net is 25.50. A tax rate of 8 then gives 25.50
		// times 8 = 204.00, moved to 2.04.
		BigDecimal sub = zero(item.getQtyShipped()).multiply(zero(item.getListPrice()));
		BigDecimal net = sub.subtract(sub.multiply(zero(item.getDiscount())).movePointLeft(2));
		// Net is rounded half up to cents before the tax is taken from it, so the tax is computed
		// on the rounded net.
		item.setArNet(net.setScale(2, BigDecimal.ROUND_HALF_UP));
		item.setArTax(item.getArNet().multiply(zero(item.getTaxRate())).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP));
		// Reloading redraws the table so the new net shows in the row.
		table.reloadData();
	}

	/**
	 * Subtotal is the unrounded sum of quantity times price. Discount is that subtotal minus the
	 * summed nets, not a sum of item discounts, so each item's rounding lands in the discount.
	 */
	private void recalculateTotal() {
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		for (Object o : table.getAllObject()) {
			AccountsReceivableItemVO item = (AccountsReceivableItemVO) o;
			sub = sub.add(zero(item.getQtyShipped()).multiply(zero(item.getListPrice())));
			net = net.add(zero(item.getArNet()));
			tax = tax.add(zero(item.getArTax()));
		}
		txtSubTotal.setText(sub.setScale(2, BigDecimal.ROUND_HALF_UP));
		// Example: a subtotal of 30.00 and summed nets of 25.50 show a discount of 4.50.
		txtDiscount.setText(sub.subtract(net).setScale(2, BigDecimal.ROUND_HALF_UP));
		txtTax.setText(tax.setScale(2, BigDecimal.ROUND_HALF_UP));
		recalculateGrandTotal();
	}

	private void recalculateGrandTotal() {
		// Works from the displayed, already rounded fields: subtotal minus discount plus tax plus
		// freight. For 30.00, 4.50, 2.04 and freight 5.00 that is 32.54.
		BigDecimal net = txtSubTotal.getTextNumberZero().subtract(txtDiscount.getTextNumberZero());
		txtGrandTotal.setText(net.add(txtTax.getTextNumberZero()).add(txtFreight.getTextNumberZero()));
	}

	public String getDescription() {
		return AccountingUtil.getString("ARInvoiceUITablePane.Items");
	}

	public String getTitle() {
		return vo.getInvoiceNumber() + " " + AccountingUtil.getString("ARInvoiceUITablePane.Items");
	}

	/**
	 * Checks the freight and writes the items and totals back into the invoice; false keeps the
	 * user on this step.
	 */
	public boolean beforeLeave() {
		// Trimming runs first so the freight check sees the value without surrounding whitespace.
		ClientUtil.trimWindowTextFields(this);
		// Without a VO there is nothing to write back, so the step is simply allowed.
		if (vo == null) {
			return true;
		}
		if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("ARInvoiceUITablePane.Freight"), txtFreight, this, true)) {
			return false;
		}
		BigDecimal sub = txtSubTotal.getTextNumberZero();
		BigDecimal discount = txtDiscount.getTextNumberZero();
		BigDecimal freight = txtFreight.getTextNumberZero();
		BigDecimal total = txtGrandTotal.getTextNumberZero();
		vo.setSubUnitTotal(sub);
		vo.setSubDiscountTotal(discount);
		// Net total is not shown on screen and is derived here as subtotal minus discount.
		vo.setSubNetTotal(sub.subtract(discount));
		vo.setTaxTotal(txtTax.getTextNumberZero());
		vo.setFreightTotal(freight);
		vo.setGrandTotal(total);
		// Amount due is the new grand total less what was already paid, with a null paid counting
		// as zero. For example, 32.54 with 10.00 paid leaves 22.54.
		vo.setAmountDue(total.subtract(zero(vo.getPaid())));
		// The VO's items are replaced by the table's current rows, so removed rows drop out. The
		// HashSet also merges rows that are equal to each other.
		Set<AccountsReceivableItemVO> items = new HashSet<AccountsReceivableItemVO>();
		for (Object o : table.getAllObject()) {
			items.add((AccountsReceivableItemVO) o);
		}
		vo.setAccountsReceivableItems(items);
		return true;
	}
}
