/*
 * Lets the user name a bill of materials, tick parts in its tree, and hand them with their
 * quantities to a subclass. showBill checks the bill number, settles whether the parts count as
 * tool room parts, and opens BomSelectUI. That dialog's OK button calls collectSelected, which
 * rebuilds selectedItems and selectedComments from the ticked nodes, and only then runs
 * operationAfterCheck. So the getters a subclass reads hold the result of the most recent OK
 * click, and they are empty before the first one.
 */
package bb.gui.sales;

import bb.common.BB2Part;
import bb.common.BillItemWithPartInfoResult;
import bb.common.BillPK;
import bb.common.Constant;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.WindowUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.bom.BomTreeSelectPane;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import twaver.Element;

/**
 * The pane of an item list that adds the parts of a bill of materials: the user names the bill
 * (and, when offered, whether its parts are the tool room's), checks the parts of its tree and their
 * quantities in a dialog, and operationAfterCheck adds the checked parts (getSelectedItem and the
 * like).
 */
public abstract class AddBomItemPane extends JPanel {

	private Component parent;
	private JComboBox cbPartFrom = new PartFromComboBox();
	private JTextField txtBillNumber = new JTextField(10);
	private JComboBox cbBillType = new PartTypeComboBox();
	private JButton btnAdd = new BrowserButton(IconStore.ADD_ICON);
	private boolean isPartFromExist;
	private boolean withComments;
	private boolean tool;
	/**
	 * Keyed by part together with where it is kept, in the order the tree lists the parts. It is
	 * rebuilt from scratch by every collectSelected, and it never holds a null quantity.
	 */
	private LinkedHashMap<BB2Part, BigDecimal> selectedItems = new LinkedHashMap<BB2Part, BigDecimal>();
	/**
	 * Filled only when withComments is set; for a part met at more than one node, the last node's
	 * comment is kept.
	 */
	private LinkedHashMap<BB2Part, String> selectedComments = new LinkedHashMap<BB2Part, String>();

	/**
	 * The parts may be inventory or tool room parts.
	 */
	public AddBomItemPane(Component parent) {
		// Offers the part-from choice and keeps no comments.
		this(parent, true);
	}

	public AddBomItemPane(Component parent, boolean isPartFromExist) {
		this(parent, isPartFromExist, false);
	}

	/**
	 * @param isPartFromExist true to let the user say whether the parts are the tool room's
	 * @param withComments true to keep the comments of the bill's items with the selection
	 */
	public AddBomItemPane(Component parent, boolean isPartFromExist, boolean withComments) {
		super(new FlowLayout(FlowLayout.LEFT, 5, 0));
		this.parent = parent;
		this.isPartFromExist = isPartFromExist;
		this.withComments = withComments;
		setBorder(new TitledBorder(null, SalesUtil.getString("AddBomItemPane.AddBOM"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, new Color(0, 50, 255)));
		// Without this choice the combo is never shown and tool is always false, so every part is
		// taken as inventory.
		if (isPartFromExist) {
			add(labelled(SalesUtil.getString("AddBomItemPane.PartFrom"), cbPartFrom));
		}
		JPanel billPane = new JPanel(new BorderLayout());
		billPane.add(txtBillNumber, BorderLayout.CENTER);
		BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);
		btnPick.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String bill = EngineeringUtil.pickBillNumber(AddBomItemPane.this, null, false, false);
				// A null from the picker leaves the typed number as it was.
				if (bill != null) {
					txtBillNumber.setText(bill);
				}
			}
		});
		billPane.add(btnPick, BorderLayout.EAST);
		add(labelled(SalesUtil.getString("AddBomItemPane.BOM"), billPane));
		JPanel typePane = new JPanel(new BorderLayout());
		typePane.add(cbBillType, BorderLayout.CENTER);
		btnAdd.setToolTipText(SalesUtil.getString("AddBomItemPane.AddBOM"));
		typePane.add(btnAdd, BorderLayout.EAST);
		add(labelled(SalesUtil.getString("AddBomItemPane.PartType"), typePane));
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showBill();
			}
		});
		ClientUtil.setupEnterKey(this, btnAdd);
		WindowUtil.setBackgroundColor(this, ColorStore.BACKGROUND_ADD_PANE);
	}

	/**
	 * Puts the label above the field; the wrapper is not opaque, so the background set on this
	 * pane shows through it.
	 */
	private static JPanel labelled(String label, Component field) {
		JPanel pane = new JPanel(new BorderLayout());
		pane.setOpaque(false);
		pane.add(new JLabel(label), BorderLayout.NORTH);
		pane.add(field, BorderLayout.CENTER);
		return pane;
	}

	/**
	 * Adds the parts checked in the bill's tree (getSelectedItem and the like).
	 */
	public abstract void operationAfterCheck() throws Exception;

	/**
	 * The title of the dialog that shows the bill's tree.
	 */
	public String getTitle() {
		return SalesUtil.getString("AddBomItemPane.AddBOMItems");
	}

	/**
	 * The window part the pane serves.
	 */
	public Component getParentComponent() {
		return parent;
	}

	/**
	 * Whether the bill's parts are the tool room's.
	 */
	public boolean isTool() {
		return tool;
	}

	/**
	 * The checked parts and their quantities, by part key.
	 */
	public Map getSelectedItem() {
		LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap<PartPK, BigDecimal>();
		for (Map.Entry<BB2Part, BigDecimal> entry : selectedItems.entrySet()) {
			PartPK pk = entry.getKey().getPartPk();
			BigDecimal qty = map.get(pk);
			// Merges entries that share a part key by adding their quantities, e.g. 2 and 3 give
			// 5. The null branch only seeds the first entry for a key, because collectSelected
			// never stores a null quantity.
			map.put(pk, qty == null || entry.getValue() == null ? entry.getValue() : qty.add(entry.getValue()));
		}
		return map;
	}

	/**
	 * The checked parts and their quantities, with where the parts are kept.
	 */
	public LinkedHashMap<BB2Part, BigDecimal> getSelectedBB2PartItem() {
		// A copy, so callers may change it without touching the pane's selection.
		return new LinkedHashMap<BB2Part, BigDecimal>(selectedItems);
	}

	/**
	 * The comments of the checked parts' bill items.
	 */
	public LinkedHashMap<BB2Part, String> getSelectedBB2PartItemAndComments() {
		return new LinkedHashMap<BB2Part, String>(selectedComments);
	}

	private void showBill() {
		ClientUtil.trimWindowTextFields(this);
		// Bill numbers are looked up in upper case; trimming first means an all-blank entry counts
		// as empty.
		String billNumber = txtBillNumber.getText().toUpperCase();
		if (billNumber.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("AddBomItemPane.BOM"));
			txtBillNumber.requestFocus();
			return;
		}
		// Read once here and kept, so switching the combo while the dialog is open changes neither
		// isTool nor the part-from given to the collected parts.
		tool = isPartFromExist && Constant.PartFrom.ToolRoom.equals(cbPartFrom.getSelectedItem());
		// When no type is chosen, the bill key gets an empty type.
		String billType = cbBillType.getSelectedItem() == null ? "" : cbBillType.getSelectedItem().toString();
		new BomSelectUI(new BillPK(billNumber, billType)).setVisible();
	}

	/**
	 * The dialog with the bill's tree; OK takes the checked parts and runs operationAfterCheck.
	 */
	private class BomSelectUI extends ClientUI {

		private BomTreeSelectPane selectPane;
		private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");

		BomSelectUI(BillPK billPk) {
			setTitle(AddBomItemPane.this.getTitle());
			selectPane = new BomTreeSelectPane(billPk);
			JPanel main = new JPanel(new BorderLayout());
			main.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
			main.add(selectPane, BorderLayout.CENTER);
			add(main, BorderLayout.CENTER);
			add(buttonPane, BorderLayout.SOUTH);
			buttonPane.getOkButton().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// An empty selection stops here with a message, before the subclass is called.
					if (collectSelected(selectPane)) {
						try {
							operationAfterCheck();
							// dispose is reached only when operationAfterCheck returns normally;
							// if it throws, the message is shown instead and the dialog is not
							// disposed.
							dispose();
						} catch (Exception ex) {
							ClientUtil.showException(BomSelectUI.this, ex);
						}
					}
				}
			});
		}

		protected void setupDialog(JDialog dialog) {
			dialog.setSize(new Dimension(800, 500));
		}
	}

	/**
	 * Keeps the checked parts of the tree (the bill itself left out); false, with a message, when
	 * none is checked.
	 */
	private boolean collectSelected(BomTreeSelectPane selectPane) {
		// Cleared first, so a click that collects nothing leaves no parts behind from an earlier
		// click.
		selectedItems.clear();
		selectedComments.clear();
		// The first root element is taken to be the bill itself and is never collected, even when
		// ticked.
		Object root = selectPane.getTable().getDataBox().getRootElements().isEmpty() ? null
				: selectPane.getTable().getDataBox().getRootElements().get(0);
		String partFrom = tool ? Constant.PartFrom.ToolRoom : Constant.PartFrom.Inventory;
		for (Object o : selectPane.getTable().getDataBox().getAllElements()) {
			Element element = (Element) o;
			if (element == root || !element.isSelected()) {
				continue;
			}
			Object pk = element.getClientProperty("bb2.partPk");
			Object user = element.getUserObject();
			// The part key may sit on the node as a client property or on the bill item behind it;
			// the property wins when both exist.
			if (!(pk instanceof PartPK) && user instanceof BillItemWithPartInfoResult) {
				pk = ((BillItemWithPartInfoResult) user).getPartPk();
			}
			// Ticked nodes that carry no part key are skipped without a message.
			if (!(pk instanceof PartPK)) {
				continue;
			}
			Object qty = element.getClientProperty("bb2.partQuantity");
			BB2Part part = new BB2Part((PartPK) pk, partFrom);
			// A node with no BigDecimal quantity counts as one.
			BigDecimal quantity = qty instanceof BigDecimal ? (BigDecimal) qty : BigDecimal.ONE;
			BigDecimal old = selectedItems.get(part);
			// The same part ticked under several assemblies is summed, e.g. 2 under one and 3
			// under another give 5.
			selectedItems.put(part, old == null ? quantity : old.add(quantity));
			if (withComments && user instanceof BillItemWithPartInfoResult) {
				String comments = ((BillItemWithPartInfoResult) user).getComments();
				// A missing comment is stored as an empty string.
				selectedComments.put(part, comments == null ? "" : comments);
			}
		}
		if (selectedItems.isEmpty()) {
			// Shows the no-data message and returns false, so the subclass is not called.
			CommonUI.showNoData(this);
			return false;
		}
		return true;
	}
}
