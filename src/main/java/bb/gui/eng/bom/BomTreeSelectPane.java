/*
 * Builds a Swing panel that shows a bill-of-materials tree table with inventory data, where the
 * user ticks nodes and scales quantities. Each constructor fills the table, either from a result
 * or from a bill key, then selects every node and calls init. init puts a toolbar above the
 * scrolled table: a quantity field, refresh and show-all buttons, selection buttons and a make/buy
 * combo. Refresh turns each node's per-unit "qty" into "bb2.partQuantity", working top-down so
 * that every child uses its parent's newly computed value. The selection actions walk every node
 * in the table's data box.
 */
package bb.gui.eng.bom;

import bb.common.BillItemOnHandWithPartInfoResult;
import bb.common.BillOnHandWithPartInfoResult;
import bb.common.BillPK;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.base.BB2Node;
import bb.gui.base.MakeBuyComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.wo.workorder.SetupWorkOrderItemUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import twaver.Element;
import twaver.VisibleFilter;

public class BomTreeSelectPane extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	BorderLayout borderLayout2 = new BorderLayout();
	BomWithInventoryTreeTable table;
	JPanel centerPane = new JPanel(new BorderLayout());
	JLabel lbQty = new JLabel();
	/**
	 * The table is built with this same field, and refresh reads it as the order multiplier; it
	 * starts at one.
	 */
	JTextField txtQty = new JTextField("1.0000", 10);
	BB2UIButton btnRefresh = new BB2UIButton(IconStore.REFRESH_ICON);
	BB2UIButton btnLoadAll = new BB2UIButton(IconStore.DOWNLOAD_ICON);
	BB2UIButton btnSelectAll = new BB2UIButton();
	BB2UIButton btnUnSelectAll = new BB2UIButton();
	BB2UIButton btnSelectAllForMakeBuy = new BB2UIButton();
	MakeBuyComboBox cbMakeBuy = new MakeBuyComboBox();

	public BomTreeSelectPane(BillOnHandWithPartInfoResult result) {
		// Defaults to showing spare parts and hiding the replace column.
		this(result, true);
	}

	public BomTreeSelectPane(BillOnHandWithPartInfoResult result, boolean showSpare) {
		this(result, showSpare, false);
	}

	public BomTreeSelectPane(BillOnHandWithPartInfoResult result, boolean showSpare, boolean replace) {
		table = new BomWithInventoryTreeTable(txtQty, true);
		table.getTree().setTTreeSelectionMode(1);
		table.setRoot(result);
		table.setEditable(true);

		// 判斷是否隱藏替換件
		if (!showSpare) {
			// 隱藏替換件
			if (table.getColumnByName("bb2.sparePart") != null) {
				table.getColumnByName("bb2.sparePart").setVisible(false);
			}
			// Hides any row whose spare-part value is non-null and non-empty. The cast requires
			// every element's user object to be a BillItemOnHandWithPartInfoResult.
			table.addVisibleFilter(new VisibleFilter() {
				public boolean isVisible(Element element) {
					BillItemOnHandWithPartInfoResult itemResult = (BillItemOnHandWithPartInfoResult) element.getUserObject();
					if (itemResult.getSparePart() != null && !"".equals(itemResult.getSparePart())) {
						return false;
					}
					return true;
				}
			});
		}

		// With replace false the column is hidden. With replace true it is made editable with the
		// work-order replace editor. Both branches first check that the column exists.
		if (!replace) {
			// 隱藏替換
			if (table.getColumnByName("replace") != null) {
				table.getColumnByName("replace").setVisible(false);
			}
		} else {
			// 設置可編輯
			if (table.getColumnByName("replace") != null) {
				table.getColumnByName("replace").setEditable(true);
				table.getColumnByName("replace").setCellEditor(new SetupWorkOrderItemUI.BillItemReplaceForSetupWOEditor());
			}
		}

		Collection myTree = this.table.getDataBox().getRootElements();
		if (myTree != null && myTree.size() > 0) {
		}
		// Every node starts selected, before any controls exist.
		this.btnSelectAll_Action();
		init();
	}

	public BomTreeSelectPane(BillPK billPK) {
		table = new BomWithInventoryTreeTable(txtQty, true);
		table.getTree().setTTreeSelectionMode(1);
		table.setRoot(billPK);
		table.setEditable(true);
		Collection myTree = this.table.getDataBox().getRootElements();
		if (myTree != null && myTree.size() > 0) {
			// Roots the visible tree at the first root element in the data box, if there is one.
			this.table.getTree().setRootElement((BB2Node) myTree.iterator().next());
		}
		this.btnSelectAll_Action();
		init();
	}

	/**
	 * Hook that init calls before adding the standard controls, so anything added here appears
	 * leftmost in the toolbar row. By default it adds nothing.
	 */
	protected void addAdditionalComponents(JPanel buttonPane) {

	}

	private void init() {
		lbQty.setText(EngineeringUtil.getString("AddBomItemUI.Qty"));
		btnRefresh.setText(EngineeringUtil.getString("BomTreeSelectPane.RefreshQty"));
		btnSelectAll.setText(EngineeringUtil.getString("BomTreeSelectPane.SelectAll"));
		btnUnSelectAll.setText(EngineeringUtil.getString("BomTreeSelectPane.UnSelectAll"));
		btnSelectAllForMakeBuy.setText(EngineeringUtil.getString("BomTreeSelectPane.SelectAllForMakeBuy"));
		btnLoadAll.setText(EngineeringUtil.getString("BomTreeSelectPane.ShowAllData"));

		this.setLayout(borderLayout1);
		jPanel1.setLayout(borderLayout2);
		this.add(jPanel1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(table);
		jPanel1.add(jScrollPane1, BorderLayout.CENTER);
		this.add(centerPane, BorderLayout.NORTH);
		JPanel optionPane = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		this.addAdditionalComponents(optionPane); // 添加一些別的東西
		optionPane.add(lbQty);
		optionPane.add(txtQty);
		optionPane.add(btnRefresh);
		optionPane.add(btnLoadAll);
		optionPane.add(btnSelectAll);
		optionPane.add(btnUnSelectAll);
		optionPane.add(btnSelectAllForMakeBuy);
		optionPane.add(cbMakeBuy);
		centerPane.add(optionPane, BorderLayout.WEST);

		btnRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnRefresh_Action();
			}
		});

		btnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnSelectAll_Action();
			}
		});

		btnUnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnUnSelectAll_Action();
			}
		});

		btnSelectAllForMakeBuy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String makeBuy = (String) cbMakeBuy.getSelectedItem();
				selectAllByMakeBuy(makeBuy);
			}
		});

		btnLoadAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				expandAllNode();
				// The button is hidden after one use, because the whole tree is then expanded.
				btnLoadAll.setVisible(false);
			}
		});

		// ENTER KEY
		InputMap imap = centerPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// Pressing Enter while any component inside the toolbar panel has focus runs the same
		// refresh as the button. So a user can type a quantity and press Enter to recalculate.
		imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");

		ActionMap amap = centerPane.getActionMap();
		amap.put("Enter", new AbstractAction() {

			public void actionPerformed(ActionEvent event) {
				btnRefresh_Action();
			}
		});
	}

	void btnRefresh_Action() {
		// If the field does not hold a valid number, the method returns and no quantities change.
		if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("AddBomItemUI.Qty"), txtQty, this, true)) {
			return;
		}

		// Commas are stripped first, so "1,000" parses as 1000.
		BigDecimal qtyOrdered = new BigDecimal(txtQty.getText().replaceAll(",", ""));
		// Only the children of the first root element are recomputed; the root keeps its own
		// quantity.
		List roots = ((BB2Node) table.getDataBox().getRootElements().get(0)).getChildren();
	        for (Object o : roots) {
			BB2Node node = (BB2Node) o;
			BigDecimal qty = (BigDecimal) node.getClientProperty("qty");
			// The result is rounded half-up to four decimals. For example, a qty of 2.5 with 3
			// entered gives 7.5000.
			node.putClientProperty("bb2.partQuantity", qty.multiply(qtyOrdered).setScale(4, BigDecimal.ROUND_HALF_UP));
			refreshChild(node);
		}
	}

	private void refreshChild(BB2Node child) {
		if (child.childrenSize() == 0)
			return;
		List list = child.getChildren();
	        for (Object o : list) {
			BB2Node node = (BB2Node) o;
			// Uses the parent's freshly stored quantity, so values compound down the tree. This
			// depends on the parent being set before the recursion. For example, a parent at
			// 7.5000 with a child qty of 2 gives 15.0000.
			BigDecimal qtyOrdered = (BigDecimal) ((BB2Node) node.getParent()).getClientProperty("bb2.partQuantity");
			BigDecimal qty = (BigDecimal) node.getClientProperty("qty");
			node.putClientProperty("bb2.partQuantity", qty.multiply(qtyOrdered).setScale(4, BigDecimal.ROUND_HALF_UP));
			refreshChild(node); // 遞歸處理
		}
	}

	// 全部選擇
	void btnSelectAll_Action() {
		for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
			BB2Node node = (BB2Node) it.next();
			BigDecimal qty = (BigDecimal) node.getClientProperty("qty");
			node.setSelected(true);
		}
	}

	// 全部不選
	void btnUnSelectAll_Action() {
		for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
			BB2Node node = (BB2Node) it.next();
			node.setSelected(false);
		}
	}

	// 根據Make/Buy選擇
	void selectAllByMakeBuy(String makeBuy) {
		for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
			BB2Node node = (BB2Node) it.next();
			BillItemOnHandWithPartInfoResult vo = (BillItemOnHandWithPartInfoResult) node.getUserObject();
			// The match trims the node's value and ignores case. A node with no make/buy value, or
			// a null selection in the combo, is deselected. Every node is set one way or the
			// other, so any earlier selection is replaced.
			boolean isBuyItem = null != vo.getMakeBuy() && vo.getMakeBuy().trim().equalsIgnoreCase(makeBuy);
			node.setSelected(isBuyItem);
		}
	}

	public BomWithInventoryTreeTable getTable() {
		return table;
	}

	private void expandAllNode() {
		List<BB2Node> nodes = table.getDataBox().getRootElements();
	        for (BB2Node node : nodes) {
			expandNode(node);
		}
	}

	/**
	 * Expands this node in the tree, then recurses so that each descendant gets the same call.
	 */
	private void expandNode(BB2Node node) {
		table.getTree().expandAll(node);
		Iterator<BB2Node> it = node.children();
		while (it.hasNext()) {
			BB2Node child = it.next();
			expandNode(child);
		}
	}
	
	
}
