/*
 * Window that loads the bill of the item's part in the client's language and shows it as a
 * selectable tree. The second constructor reuses the first by mapping a disassemble item to a
 * WorkOrderItemVO, then keeps that item's key, which decides which server call setup makes. On OK,
 * setup walks every node of the tree, keeps the deepest selected node of each branch, multiplies
 * its quantity by its ancestors' quantities and by the item quantity, and sends all the parts in
 * one call. The nested editor stores the chosen replacement on the row's element under
 * REPLACE_PART, where setup reads it.
 */
package bb.gui.wo.workorder;

import bb.common.BillOnHandWithPartInfoResult;
import bb.common.BillPK;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemVO;
import bb.common.PartPK;
import bb.common.WorkOrderItemAgent;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.eng.bom.BomTreeSelectPane;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import twaver.Element;
import twaver.table.TElementTable;

/**
 * Sets a work order item up from the bill of its part: the bill's items (at the item's quantity)
 * are shown as a tree, the user picks the parts (and, for an item with replacements, the part
 * replacing it) and OK gives them to the item as its part detail. A disassemble work order item is
 * set up the same way with the parts taking it apart gives.
 */
public class SetupWorkOrderItemUI extends ClientUI {

	/** The key of the client property holding the part chosen to replace a bill item. */
	static final String REPLACE_PART = "replacePartPk";

	private WorkOrderItemVO item = null;
	/**
	 * Set only by the disassemble constructor, after the main constructor has run; when it is
	 * non-null, setup uses the disassemble call.
	 */
	private DisassembleWorkOrderItemPK dwoItemPk = null;
	private BomTreeSelectPane treePane = null;
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");

	public SetupWorkOrderItemUI(WorkOrderItemVO item) throws ServerActionException {
		this.item = item;
		setTitle(WorkOrderUtil.getString("SetupWorkOrderItemUI.Title") + " " + item.getPk().getWorkOrderNumber() + "."
				+ item.getPk().getWorkOrderItemNumber());
		// The bill key is built from the item's part number and type; a server failure is thrown
		// out of the constructor and no window is built.
		BillOnHandWithPartInfoResult bill = EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk(
				new BillPK(item.getPartNumber(), item.getPartType()), ClientContext.getLanguageCode());
		treePane = new BomTreeSelectPane(bill, true, true);
		add(treePane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setup();
			}
		});
		buttonPane.getCancelButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		ClientUtil.setupWindow(this);
	}

	public SetupWorkOrderItemUI(DisassembleWorkOrderItemVO dwoItem) throws ServerActionException {
		this(toWorkOrderItem(dwoItem));
		this.dwoItemPk = dwoItem.getPk();
	}

	/**
	 * The part, quantity and numbers of the disassemble work order item, as the bill and the title
	 * read them.
	 */
	private static WorkOrderItemVO toWorkOrderItem(DisassembleWorkOrderItemVO dwoItem) {
		WorkOrderItemVO item = new WorkOrderItemVO();
		// The disassemble order and item numbers go into a WorkOrderItemPK, which gives the title
		// its order.item text.
		item.setPk(new WorkOrderItemPK(dwoItem.getPk().getDisassembleWorkOrderNumber(), dwoItem.getPk()
				.getDisassembleWorkOrderItemNumber()));
		item.setPartNumber(dwoItem.getPartNumber());
		item.setPartType(dwoItem.getPartType());
		item.setQuantity(dwoItem.getQuantity());
		return item;
	}

	/**
	 * Gives the chosen parts to the item: each chosen part whose own items are not chosen, at its
	 * quantity for the item.
	 */
	private void setup() {
		ArrayList<WorkOrderItemAgent> parts = new ArrayList<WorkOrderItemAgent>();
		// A null quantity counts as 1, so the tree quantities are used as they stand; a zero
		// quantity gives zero for every part.
		BigDecimal factor = item.getQuantity() == null ? BigDecimal.ONE : item.getQuantity();
		for (Iterator it = treePane.getTable().getDataBox().iterator(); it.hasNext();) {
			BB2Node node = (BB2Node) it.next();
			// Skips unselected nodes, the root (it has no parent) and any node with a selected
			// child. Choosing a sub-assembly together with one of its parts therefore gives the
			// part, not both.
			if (!node.isSelected() || node.getParent() == null || hasSelectedChild(node)) {
				continue;
			}
			PartPK pk = (PartPK) node.getClientProperty("bb2.partPk");
			// A replacement chosen in the editor takes the place of the bill item's own part.
			if (node.getClientProperty(REPLACE_PART) instanceof PartPK) {
				pk = (PartPK) node.getClientProperty(REPLACE_PART);
			}
			BigDecimal qty = (BigDecimal) node.getClientProperty("qty");
			// Nodes without a part key or quantity are left out without notice.
			if (pk == null || qty == null) {
				continue;
			}
			// Each ancestor's quantity is multiplied in, up to but not including the root: a part
			// used 2 per sub-assembly, with the sub-assembly used 3 times, gives 6, and an item
			// quantity of 5 turns that into 30.0000.
			for (Element e = node.getParent(); e != null && e.getParent() != null; e = e.getParent()) {
				BigDecimal parentQty = (BigDecimal) e.getClientProperty("qty");
				if (parentQty != null) {
					qty = qty.multiply(parentQty);
				}
			}
			WorkOrderItemAgent agent = new WorkOrderItemAgent();
			agent.setPartPk(pk);
			agent.setPartFrom((String) node.getClientProperty("bb2.partFrom"));
			agent.setQty(qty.multiply(factor).setScale(4, BigDecimal.ROUND_HALF_UP));
			parts.add(agent);
		}
		// If nothing usable was chosen, a message is shown and the window stays open.
		if (parts.isEmpty()) {
			CommonUI.showMessage(this, WorkOrderUtil.getString("SetupWorkOrderItemUI.SelectParts"));
			return;
		}
		try {
			if (dwoItemPk != null) {
				WorkOrderServerActionManager.getInstance().setupDisassembleWorkOrderItem(dwoItemPk, parts);
			} else {
				WorkOrderServerActionManager.getInstance().setupWorkOrderItem(item.getPk(), parts);
			}
			// Closes only after the server has taken the parts; on failure the error is shown and
			// the window stays open.
			dispose();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Only direct children are checked, so a selected grandchild under an unselected child does
	 * not count.
	 */
	private static boolean hasSelectedChild(Element node) {
		for (Object o : node.getChildren()) {
			if (((Element) o).isSelected()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Edits the replacement column of the bill tree: the user picks one of a bill item's
	 * replacements (or none) to set the work order item up with instead of the item's own part.
	 */
	public static class BillItemReplaceForSetupWOEditor extends AbstractCellEditor implements TableCellEditor {

		private JComboBox combo = new JComboBox();
		/**
		 * The cell value as given, which getCellEditorValue returns unchanged; the choice itself
		 * is kept on the element.
		 */
		private Object value = null;
		/**
		 * The row element being edited, or null when the table is not a TElementTable.
		 */
		private Element element = null;

		public BillItemReplaceForSetupWOEditor() {
			combo.setRenderer(new DefaultListCellRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					// Shows a key as number,type; the empty first entry shows as a blank.
					setText(value instanceof PartPK ? ((PartPK) value).getPartNumber() + "," + ((PartPK) value).getPartType() : " ");
					return this;
				}
			});
			combo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (element != null) {
						// Picking the empty entry removes the replacement by storing null.
						element.putClientProperty(REPLACE_PART, combo.getSelectedItem() instanceof PartPK ? combo.getSelectedItem() : null);
					}
				}
			});
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			this.value = value;
			// Cleared before the list is rebuilt, so the action events fired while items are
			// removed and added cannot write to the previous row's element.
			this.element = null;
			combo.removeAllItems();
			// The empty first entry means no replacement.
			combo.addItem("");
			// Only a Collection value offers replacements; any other value leaves just the empty
			// entry.
			if (value instanceof Collection) {
				for (Object o : (Collection) value) {
					PartPK pk = toPartPK(o);
					if (pk != null) {
						combo.addItem(pk);
					}
				}
			}
			// Without a TElementTable no element is known, so a choice made in this editor is not
			// stored anywhere.
			if (table instanceof TElementTable) {
				element = ((TElementTable) table).getElementByRowIndex(row);
				Object chosen = element == null ? null : element.getClientProperty(REPLACE_PART);
				// Restores the row's earlier choice, or the empty entry when it has none.
				combo.setSelectedItem(chosen == null ? "" : chosen);
			}
			return combo;
		}

		public Object getCellEditorValue() {
			return value;
		}

		/**
		 * Turns a replacement entry into a part key: the object itself, the result of its
		 * getPartPk, or a key built from its getPartNumber and getPartType; null when none of
		 * these works. Reflection is used, so any class with these public methods will do.
		 */
		private static PartPK toPartPK(Object o) {
			if (o instanceof PartPK) {
				return (PartPK) o;
			}
			try {
				Object pk = o.getClass().getMethod("getPartPk").invoke(o);
				if (pk instanceof PartPK) {
					return (PartPK) pk;
				}
			} catch (Exception e) {
				// not a part key holder
			}
			try {
				String pn = (String) o.getClass().getMethod("getPartNumber").invoke(o);
				String pa = (String) o.getClass().getMethod("getPartType").invoke(o);
				return new PartPK(pn, pa);
			} catch (Exception e) {
				return null;
			}
		}
	}
}
