/*
 * Shows sales orders as top-level rows of a tree table, each with its sales order items as child
 * rows, so that orders can be checked and prepayments applied. setVO turns each SalesOrderVO into
 * a node whose client properties hold the freight, customer and prepayment values, and addChildren
 * hangs the item nodes beneath it. getElementAttributes defines columns keyed by those same
 * property names. A checkable filter limits checking to rows of the customer whose order is
 * selected. isCellEditable and prepareRenderer read the prepayment properties to lock or hide the
 * apply checkbox and to colour the applied amount.
 */
package bb.gui.acc.ar;

import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.gui.ColorStore;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2BigDecimalEditor;
import bb.gui.base.BB2Node;
import bb.gui.base.QtyAndQty;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.so.SalesOrderItemsTable;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.editor.QtyAndQtyEditor;
import bb.gui.swing.renderer.ArPrepayRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.CostRenderer;
import bb.gui.swing.renderer.RevRenderer;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import twaver.CheckableFilter;
import twaver.Element;
import twaver.ElementAttribute;

public class SOWithItemsTreeTable extends HyperTTreeTable {

	/**
	 * Client property key for the order's total freight; also used as the Freight column name in
	 * getElementAttributes.
	 */
	public static final String Freight = "freight";

	/**
	 * Client property key holding the SalesOrderVO itself; only order rows set it, so a null value
	 * marks an item row in isCellEditable and prepareRenderer.
	 */
	public static final String SalesOrder = "salesOrder";

	/**
	 * Client property key for the customer id; the checkable filter compares it, and it also names
	 * the customer column.
	 */
	public static final String Customer = "customer";

	/**
	 * Empty label that prepareRenderer returns in place of the apply checkbox on rows with no
	 * prepayment to apply; one instance serves every such cell.
	 */
	public JLabel renderer = new JLabel();

	public SOWithItemsTreeTable() {
		// The node class and its attributes are registered here, before the column and tree setup
		// below that works on those columns.
		setElementClass(BB2Node.class);
		registerElementClassAttributes(BB2Node.class, getElementAttributes());
		initExtendColumn();
		this.packColumns();
		this.getTree().setRootVisible(false);
		setElementIconGenerator();
		// Row height is doubled from the table's default height.
		this.setRowHeight(this.getRowHeight() * 2);
		getTree().setTTreeSelectionMode(4);
		this.getColumnByName("table.column.tree").setDisplayName(
				AccountingUtil.getString("SOWithItemsTreeTable.SO"));

		this.getTree().setUncheckableStyle(3);

		// Checking is limited to one customer at a time. The reference customer comes from the
		// first selected node that is not an item row. An item row is judged by its parent order's
		// customer. For example, with an order for customer C1 selected, an item under an order
		// for C2 is not checkable.
		this.getTree().setCheckableFilter(new CheckableFilter() {

			@Override
			public boolean isCheckable(Element aElement) {
				Iterator it = getDataBox().getSelectionModel().getAllSelectedElement().iterator();
				String cusId = "";
				String cusIdElement = "";
				while (it.hasNext()) {
					BB2Node aNode = (BB2Node) it.next();
					// Selected item rows are passed over, so only an order row sets the reference
					// customer.
					if (!(aNode.getUserObject() instanceof SalesOrderItemVO)) {
						cusId = (String) aNode.getClientProperty(Customer);
						break;
					}
				}
				if ("".equals(cusId)) {// no sales order selected yet, so every customer's orders are checkable.
					return true;
				}
				if (!(aElement.getUserObject() instanceof SalesOrderItemVO)) {
					cusIdElement = (String) aElement.getClientProperty(Customer);
				} else {
					cusIdElement = (String) aElement.getParent().getClientProperty(Customer);
				}
				return cusId.equals(cusIdElement);
			}
		});
	}

	/**
	 * Each order becomes a top-level node. The property keys written here must match the column
	 * names in getElementAttributes, or those columns show nothing. The node is added to the data
	 * box before addChildren runs, because addChildren may remove it again.
	 */
	public void setVO(Collection<SalesOrderVO> col) {
		Iterator<SalesOrderVO> it = col.iterator();
		while (it.hasNext()) {
			SalesOrderVO m = it.next();
			BB2Node aNode = new BB2Node();
			aNode.putClientProperty(Freight, m.getTotalFreight());
			aNode.setName(m.getSalesOrderNumber());
			aNode.putClientProperty(SalesOrder, m);
			aNode.putClientProperty("arpNumber", m.getArpNumber());
			aNode.putClientProperty("arPrepay", m.getArPrepay());
			aNode.putClientProperty("arPrepayGl", m.getArPrepayGl());
			aNode.putClientProperty("arPrepayDue", m.getArPrepayDue());
			aNode.putClientProperty("arPrepayApply", m.getArPrepayApply());
			// The apply checkbox starts unchecked on every order row.
			aNode.putClientProperty("prepayApplyCheck", false);
			aNode.putClientProperty(Customer, m.getCustomerId());
			this.getDataBox().addElement(aNode);
			addChildren(m, aNode);
		}
	}

	/**
	 * Adds one child node per shown item and drops the order node when no item is left. An order
	 * with a null or empty number returns before the removal check, so it stays as a childless
	 * row.
	 */
	private void addChildren(SalesOrderVO vo, BB2Node parent) {
		if (vo.getSalesOrderNumber() == null || vo.getSalesOrderNumber().isEmpty()) {
			return;
		}
		Iterator<SalesOrderItemVO> it = vo.getSalesOrderItems().iterator();
		while (it.hasNext()) {
			SalesOrderItemVO m = it.next();
			// skip closed items with nothing shipped in process
			if (m.getStatus().equalsIgnoreCase("CLOSED") && m.getSipQty().compareTo(BigDecimal.ZERO) == 0) {
				continue;
			}
			BB2Node aNode = new BB2Node();
			aNode.setUserObject(m);
			aNode.putClientProperty("prepayApplyCheck", false);
			// A single space as the name leaves the tree column blank on item rows, which carry
			// their data in the user object instead.
			aNode.setName(" ");
			aNode.setParent(parent);
			this.getDataBox().addElement(aNode);
		}
		// Runs after the loop, so an order whose items were all skipped is taken out again.
		if (parent.childrenSize() == 0) {
			this.getDataBox().removeElement(parent);
		}
	}

	/**
	 * Only the prepayApplyCheck column gets extra rules; every other cell follows the superclass.
	 * The checkbox is locked on item rows (no SalesOrder property), when there is no prepayment
	 * number, when the prepay is null or zero, or when the applied amount already equals the
	 * prepay GL. A null GL is treated as zero there. Example: applied 100.00 and GL 100 compare
	 * equal, so the cell is locked.
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		BB2Node aNode = (BB2Node) this.getElementByRowIndex(row);
		SalesOrderVO salesOrderVO = (SalesOrderVO) aNode.getClientProperty(SalesOrder);
		String prepayNumbers = (String) aNode.getClientProperty("arpNumber");
		BigDecimal prepayGl = (BigDecimal) aNode.getClientProperty("arPrepayGl");
		BigDecimal prepay = (BigDecimal) aNode.getClientProperty("arPrepay");
		BigDecimal prepayApply = (BigDecimal) aNode.getClientProperty("arPrepayApply");
		if (this.getColumnByName("prepayApplyCheck") == this.getColumnByIndex(column)) {
			if (salesOrderVO == null || prepayNumbers == null || prepayNumbers.isEmpty() || prepay == null
					|| prepay.compareTo(BigDecimal.ZERO) == 0
					|| (prepayApply != null && prepayApply.compareTo(prepayGl == null ? BigDecimal.ZERO : prepayGl) == 0)) {
				return false;
			}
		}
		return super.isCellEditable(row, column);
	}

	/**
	 * On the apply column, rows without an order or a prepayment number get the blank label, so no
	 * checkbox is drawn. Other cells treat a null GL or applied amount as zero. When the two
	 * differ, only the arPrepayApply cell takes the update colour. Example: GL 50 and applied 30
	 * differ, so that cell is highlighted. Every other cell is reset to black, because JTable
	 * reuses one renderer component across cells.
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
		Component c = super.prepareRenderer(renderer, row, col);
		BB2Node aNode = (BB2Node) this.getElementByRowIndex(row);
		SalesOrderVO salesOrderVO = (SalesOrderVO) aNode.getClientProperty(SalesOrder);
		String prepayNumbers = (String) aNode.getClientProperty("arpNumber");
		if ((salesOrderVO == null || prepayNumbers == null || prepayNumbers.isEmpty())
				&& this.getColumnByName("prepayApplyCheck") == this.getColumnByIndex(col)) {
			return this.renderer;
		} else {
			BigDecimal prepayGl = (BigDecimal) aNode.getClientProperty("arPrepayGl");
			prepayGl = prepayGl == null ? BigDecimal.ZERO : prepayGl;
			BigDecimal prepayApply = (BigDecimal) aNode.getClientProperty("arPrepayApply");
			prepayApply = prepayApply == null ? BigDecimal.ZERO : prepayApply;

			if (prepayGl.compareTo(prepayApply) != 0) {
				if (getColumnByName("arPrepayApply") == getColumnByIndex(col)) {
					c.setForeground(ColorStore.BACKGROUND_UPDATE_UI);
				} else {
					c.setForeground(Color.BLACK);
				}
			} else {
				c.setForeground(Color.BLACK);
			}
		}

		return c;
	}

	/**
	 * Builds the column list. Item-level columns use the "bb2." prefix, while the order-level
	 * columns (customer, freight and the prepayment columns) use the plain keys that setVO writes.
	 * The prepayApplyCheck column is the only one built with true as its third argument and
	 * Boolean as its type, and it is the one whose editing isCellEditable controls.
	 */
	public static ArrayList<ElementAttribute> getElementAttributes() {
		final String prefix = "bb2.";
		ArrayList<ElementAttribute> ret = new ArrayList<ElementAttribute>();
		ret.add(HyperElementTable.createClientProperty(Customer,
				AccountingUtil.getString("AllCustomerStatementsUI.Customer"), false, new CVAddressRenderer()));
		ret.add(HyperElementTable.createClientProperty(prefix + "pk.salesOrderItemNumber",
				SalesUtil.getString("SalesOrderItemsTable.Item"), false,
				new SalesOrderItemsTable.SalesOrderItemDetailRenderer()));
		ret.add(HyperElementTable.createClientProperty(prefix + "Object:bb.common.BB2Part:partNumber+partType+partFrom",
				SalesUtil.getString("SalesOrderItemsTable.Part"), false, new BB2PartWithoutPARenderer()));
		ret.add(HyperElementTable.createClientProperty(prefix + "partType", SalesUtil.getString("SalesOrderItemsTable.Type"), false,
				new CenteredRenderer()));
		ret.add(HyperElementTable.createClientProperty(prefix + "revision", SalesUtil.getString("SalesOrderItemsTable.Rev"), false,
				new RevRenderer()));
		ret.add(HyperElementTable.createClientProperty(prefix + "quantityOrdered",
				SalesUtil.getString("SalesOrderItemsTable.QtyOrdered"), false, new RightRenderer()));
		ret.add(HyperElementTable.createClientProperty(prefix + "sipQty", SalesUtil.getString("SalesOrderItemsTable.SIP"), false,
				new RightRenderer()));
		ret.add(HyperElementTable.createClientProperty(prefix + "quantityShipped",
				SalesUtil.getString("SalesOrderItemsTable.QtyShipped"), false, new RightRenderer()));
		ret.add(HyperElementTable.createClientProperty(prefix + "unit", SalesUtil.getString("SalesOrderItemsTable.Unit"), false,
				new CenteredRenderer()));

		// The price editor is configured with the company's decimal length, read when the columns
		// are built.
		ElementAttribute att = HyperElementTable.createClientProperty(prefix + "pricePerUnit",
				SalesUtil.getString("SalesOrderItemsTable.PriceUnit"), false, BigDecimal.class,
				new ControlledDecimalRenderer(), BB2BigDecimalEditor.class.getName() + "@true|"
						+ CompanySettingsUtil.getDecimalLength());
		ret.add(att);
		ret.add(HyperElementTable.createClientProperty(prefix + "Object:bb.gui.base.QtyAndQty:discount+taxRate",
				SalesUtil.getString("SalesOrderItemsTable.Disc"), false, QtyAndQty.class, new RightRenderer(),
				QtyAndQtyEditor.class.getName() + "@" + "discount" + "|" + "taxRate"));

		ret.add(HyperElementTable.createClientProperty(prefix + "extendPrice",
				SalesUtil.getString("SalesOrderItemsTable.ExtbrPrice"), false, new NumberwithTwoRenderer()));

		att = HyperElementTable.createClientProperty(prefix
				+ "Object:bb.gui.base.DeliveryAndOriginalDate(java.util.Date,java.lang.Integer,java.util.Date):deliveryDate+delayDays+original",
				SalesUtil.getString("SalesOrderItemsTable.Delivery"), false);
		// This column is marked to take part in row packing.
		att.setRowPackParticipable(true);
		ret.add(att);

		ret.add(HyperElementTable.createClientProperty(prefix + "arriveDate",
				PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"), false, new DateRenderer()));
		ret.add(HyperElementTable.createClientProperty(
				prefix
						+ "Object:bb.gui.sales.so.SalesOrderItemsTable$SalesOrderItemTableStatus(java.lang.String,java.lang.String):status+shipVia",
				SalesUtil.getString("SalesOrderItemsTable.Status"), false, null, false, false, true));

		// Both margin column titles include the company currency fetched from the settings
		// manager.
		att = HyperElementTable.createClientProperty(
				prefix
						+ "Object:bb.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):margin+marginPercent",
				SalesUtil.getString("SalesOrderItemsTable.Margin",
						CompanySettingServerActionManager.getInstance().getCompanyCurrency()), false,
				new CostRenderer(), false, false, true);

		ret.add(att);

		att = HyperElementTable.createClientProperty(
				prefix
						+ "Object:bb.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):marginByStdCost+marginPercentByStdCost",
				SalesUtil.getString("SalesOrderItemsTable.MarginByStdCost",
						CompanySettingServerActionManager.getInstance().getCompanyCurrency()), false,
				new CostRenderer(), false, false, true);

		ret.add(att);
		ret.add(HyperElementTable.createClientProperty(Freight, AccountingUtil.getString("ReceiverItemTable.Freight"), false));
		ret.add(HyperElementTable.createClientProperty("arpNumber", StringUtil.removeLastColon(AccountingUtil
				.getString("ArPrepayUI.ARPrepaynumber")), false, new ArPrepayRenderer()));
		ret.add(HyperElementTable.createClientProperty("arPrepay", AccountingUtil.getString("ArPrepayItemTable.Prepay")));
		ret.add(HyperElementTable.createClientProperty("arPrepayGl", AccountingUtil.getString("ArPrepayItemTable.PrepayGL")));
		ret.add(HyperElementTable.createClientProperty("arPrepayApply", AccountingUtil.getString("ArPrepayItemTable.ArPrepayApply")));
		ret.add(HyperElementTable.createClientProperty("prepayApplyCheck", AccountingUtil.getString("ArPrepayItemTable.Apply"), true,
				Boolean.class));
		return ret;
	}
}
