/*
 * Lets the user pick a bill by number and type and shows its tree. On OK, each checked non-root
 * node that carries a part key is turned into an order item by the subclass's getSinalItemFromTree
 * and appended to the father pane's table. setFather must be called first, or OK does nothing.
 * Work order items also take their dates from the father's ship date and its last row. The window
 * stays open when nothing was added; otherwise the father's columns are packed and the window
 * closes.
 */
package bb.gui.swing;

import bb.common.BB2Util;
import bb.common.BillPK;
import bb.common.Constant;
import bb.common.PartPK;
import bb.common.WorkOrderItemVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.bom.BomTreeSelectPane;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.Element;

/**
 * The window part that adds the items of a bill of materials to an order's item list: the user
 * names the bill, shows its tree, checks the items and their quantity; for each checked item
 * getSinalItemFromTree makes the order item, which is added to the list of the item pane the part
 * was opened from.
 */
public abstract class AbstractBomEditUI extends ClientUI {

	private JComboBox cbPartFrom = new PartFromComboBox();
	private JTextField txtBillNumber = new JTextField(12);
	private JComboBox cbBillType = new PartTypeComboBox();
	private JButton btnShow = new BB2UIButton(BB2Translator.getString("AbstractBomEditUI.Show"));
	private JPanel treePane = new JPanel(new BorderLayout());
	private BomTreeSelectPane selectPane;
	/**
	 * The dispose call at the end of addSelectedItems is what closes this window, and it runs only
	 * after at least one item has been added.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");
	private AbstractItemOperatePane father;

	public AbstractBomEditUI() {
		setTitle(BB2Translator.getString("AbstractBomEditUI.AddBOMItems"));
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		north.add(new JLabel(BB2Translator.getString("AbstractItemOperatePane.PartFrom")));
		north.add(cbPartFrom);
		north.add(new JLabel(BB2Translator.getString("AbstractItemOperatePane.BOM")));
		north.add(txtBillNumber);
		north.add(cbBillType);
		north.add(btnShow);
		JPanel main = new JPanel(new BorderLayout(0, 5));
		main.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		main.add(north, BorderLayout.NORTH);
		main.add(treePane, BorderLayout.CENTER);
		add(main, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		btnShow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showBill();
			}
		});
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addSelectedItems();
			}
		});
		ClientUtil.setupEnterKey(north, btnShow);
	}

	/**
	 * The order item for a part of the bill and its quantity, or null for none.
	 */
	public abstract Object getSinalItemFromTree(Object order, PartPK pk, BigDecimal qty);

	/**
	 * Whether the bill's parts are tool room parts.
	 */
	public boolean isTool() {
		// Compares the selected source with the ToolRoom constant; any other choice, including
		// none, counts as not tool.
		return Constant.PartFrom.ToolRoom.equals(cbPartFrom.getSelectedItem());
	}

	/**
	 * The item pane whose list the items are added to.
	 */
	public void setFather(AbstractItemOperatePane father) {
		this.father = father;
	}

	private void showBill() {
		String billNumber = txtBillNumber.getText().trim();
		// A blank number stops here with a required-input message and leaves any tree already
		// shown in place.
		if (billNumber.length() == 0) {
			CommonUI.showInputRequied(this, BB2Translator.getString("AbstractItemOperatePane.BOM"));
			return;
		}
		// The old tree is dropped and a new pane is built on each Show, so checks made on the
		// previous bill are lost. revalidate and repaint are needed because the container's
		// children changed after it was displayed.
		treePane.removeAll();
		// A null type becomes the empty string, so the bill key always gets a non-null type.
		selectPane = new BomTreeSelectPane(new BillPK(billNumber, cbBillType.getSelectedItem() == null ? ""
				: cbBillType.getSelectedItem().toString()));
		treePane.add(selectPane, BorderLayout.CENTER);
		treePane.revalidate();
		treePane.repaint();
	}

	private void addSelectedItems() {
		// Without a shown tree or a father there is nowhere to read items from or write them to,
		// so OK silently does nothing.
		if (selectPane == null || father == null) {
			return;
		}
		// The first root element is excluded from the items added; an empty tree leaves root null,
		// so no element matches it.
		Object root = selectPane.getTable().getDataBox().getRootElements().isEmpty() ? null
				: selectPane.getTable().getDataBox().getRootElements().get(0);
		int added = 0;
		for (Object o : selectPane.getTable().getDataBox().getAllElements()) {
			Element element = (Element) o;
			// The identity test skips the root even when it is checked; other elements count only
			// when checked and of type BB2Node.
			if (element == root || !element.isSelected() || !(element instanceof BB2Node)) {
				continue;
			}
			Object pk = element.getClientProperty("bb2.partPk");
			Object qty = element.getClientProperty("bb2.partQuantity");
			// A node without a PartPK under "bb2.partPk" is skipped. A missing or non-BigDecimal
			// quantity defaults to one, so a checked part with no quantity is added with quantity
			// 1.
			if (!(pk instanceof PartPK)) {
				continue;
			}
			Object item = getSinalItemFromTree(father.getVO(), (PartPK) pk,
					qty instanceof BigDecimal ? (BigDecimal) qty : BigDecimal.ONE);
			// Dates are set before the item enters the table, so setDates still sees the previous
			// last row and not the item itself.
			if (item instanceof WorkOrderItemVO) {
				setDates((WorkOrderItemVO) item);
			}
			if (item != null) {
				father.getTable().addElement(item);
				added++;
			}
		}
		// When nothing was added (no checks, or every call returned null), a no-data message is
		// shown and the window stays open for another choice.
		if (added == 0) {
			CommonUI.showNoData(this);
			return;
		}
		father.getTable().packColumns();
		dispose();
	}

	/**
	 * A work order item of the bill takes the dates a part added alone takes (WOPartEditPane): the
	 * ship date beside the add pane, or the last item's, as its date required; as no one types its
	 * start date, it starts when the last item starts, or today.
	 */
	private void setDates(WorkOrderItemVO item) {
		// Each default is overridden separately. For example, a last row with a start date but no
		// required date leaves the ship date as the date required and supplies only the start
		// date. The last row's user object must be a WorkOrderItemVO, or the cast throws
		// ClassCastException.
		item.setDateRequired(father.getShipDate());
		item.setStartDate(BB2Util.getDateWithMinTime(new Date()));
		HyperElementTable table = father.getTable();
		if (table.getRowCount() > 0) {
			WorkOrderItemVO last = (WorkOrderItemVO) table.getElementByRowIndex(table.getRowCount() - 1).getUserObject();
			if (last.getDateRequired() != null) {
				item.setDateRequired(last.getDateRequired());
			}
			if (last.getStartDate() != null) {
				item.setStartDate(last.getStartDate());
			}
		}
	}
}
