/*
 * Builds the item table with edit and remove buttons, placed above an add-part pane and an add-BOM
 * button. Each action goes to a part the subclass supplies: getPartItemEditUI for adding or
 * editing one item, getBomEditUI for bulk adds. Both parts get this pane as their father, so they
 * read the order through getVO and the defaults through getTax, getShipDate and the like, and they
 * write new rows straight into getTable. The table's contents, read back through getItems, are the
 * order's item list.
 */
package bb.gui.swing;

import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.CommonUI;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;

/**
 * The item list of an order being updated: the items in a table, buttons to edit and remove them
 * (and a place for more, getBatchUpdatePane), the order's totals, and panes that add a part (edited
 * in the part returned by getPartItemEditUI) or the items of a bill of materials (getBomEditUI).
 */
public abstract class AbstractItemOperatePane extends JPanel {

	private Object vo;
	private HyperElementTable table;
	private JPanel totalPane;
	private JPanel batchUpdatePane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	private JButton btnEdit = new BB2UIButton(BB2Translator.getString("AbstractItemOperatePane.Edit"));
	private JButton btnRemove = new DeleteButton();
	private AbstractPOSOItemAddPane addPane;

	/**
	 * @param vo the order
	 * @param items its items
	 * @param isPartFromExist true to let the user say where an added part is kept
	 * @param isAddParaPane true to offer the defaults of an added item (tax, discount, ...)
	 */
	public AbstractItemOperatePane(Object vo, Set items, HyperElementTable table, boolean isPartFromExist,
			boolean isAddParaPane) {
		super(new BorderLayout(0, 5));
		this.vo = vo;
		this.table = table;
		// The table is filled before getTotalPane is called with the order. The result is cached
		// in totalPane because init needs it to lay out the area below the table.
		table.installTableData(items);
		this.totalPane = getTotalPane(vo);
		init(isPartFromExist, isAddParaPane);
	}

	private void init(boolean isPartFromExist, final boolean isAddParaPane) {
		add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel south = new JPanel(new BorderLayout(0, 5));
		JPanel operationPane = new JPanel(new BorderLayout());
		if (totalPane != null) {
			operationPane.add(totalPane, BorderLayout.CENTER);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		buttons.add(batchUpdatePane);
		buttons.add(btnEdit);
		buttons.add(btnRemove);
		operationPane.add(buttons, BorderLayout.EAST);
		south.add(operationPane, BorderLayout.NORTH);

		// The add pane is always built with isPO false. Its add button ends in addPartItem, where
		// toPlainString writes a quantity such as 1E+3 as "1000", so no exponent notation is
		// passed on.
		addPane = new AbstractPOSOItemAddPane(isPartFromExist, false) {
			public void operationAfterCheck() throws Exception {
				addPartItem(getPartPK(), getQuantity().toPlainString(), getPartFrom());
			}
		};
		// Hiding the defaults row does not disconnect it: the getters below still read those
		// fields, and empty fields give null.
		addPane.setParameterVisible(isAddParaPane);
		JPanel addPanes = new JPanel(new BorderLayout(5, 0));
		addPanes.add(addPane, BorderLayout.CENTER);
		JButton btnAddBom = new BB2UIButton(BB2Translator.getString("AbstractItemOperatePane.AddBOM"));
		btnAddBom.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addBomItems();
			}
		});
		JPanel bomPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		bomPane.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		bomPane.add(btnAddBom);
		addPanes.add(bomPane, BorderLayout.EAST);
		south.add(addPanes, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);

		btnRemove.setText(BB2Translator.getString("AbstractItemOperatePane.Remove"));
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doItemRemove();
			}
		});
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editItem();
			}
		});
		table.setUpdateButton(btnEdit);
		table.setDeleteButton(btnRemove);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only a double click on a row opens the editor; rowAtPoint gives -1 below the
				// last row, so double clicks on empty table space are ignored.
				if (e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0) {
					editItem();
				}
			}
		});
	}

	/**
	 * The part that adds the items of a bill of materials.
	 */
	public abstract AbstractBomEditUI getBomEditUI();

	/**
	 * The part that edits an item, or null for none.
	 */
	public abstract AbstractPartEditUI getPartItemEditUI();

	/**
	 * The number of the next new item.
	 */
	public abstract String getNextItemNumber();

	/**
	 * The pane of the order's totals, or null for none (here).
	 */
	public JPanel getTotalPane(Object vo) {
		// With null, the area below the table holds only the buttons; subclasses override this
		// method to show the order's totals.
		return null;
	}

	public JPanel getTotalPane() {
		return totalPane;
	}

	/**
	 * A place for more buttons beside edit and remove.
	 */
	public JPanel getBatchUpdatePane() {
		return batchUpdatePane;
	}

	/**
	 * Removes the selected items.
	 */
	protected void doItemRemove() {
		// Remove with nothing selected shows a message rather than doing nothing silently.
		if (table.getSelectedRowCount() == 0) {
			CommonUI.showMessage(this, BB2Translator.getString("AbstractItemOperatePane.NoSelectedRows"));
			return;
		}
		table.getDataBox().removeSelectedElements();
	}

	private void addPartItem(PartPK pk, String quantity, String partFrom) {
		AbstractPartEditUI ui = getPartItemEditUI();
		// A null edit part means no item editor, so the add is dropped.
		if (ui == null) {
			return;
		}
		ui.setFather(this);
		ui.setAddPane(true);
		// The tab opens only if setUIAddData accepts the data; on false the part is never shown.
		if (ui.setUIAddData(vo, pk, quantity, partFrom)) {
			ui.setAdd(true);
			AbstractMainUI.getInstance().showTab(ui);
		}
	}

	private void editItem() {
		Element element = table.getElementByRowIndex(table.getSelectedRow());
		// A null element stops the edit before any part is created.
		if (element == null) {
			return;
		}
		// Narrows a multi-row selection to the one row being edited, so the selection matches what
		// the part edits.
		table.getDataBox().getSelectionModel().setSelection(element);
		AbstractPartEditUI ui = getPartItemEditUI();
		if (ui == null) {
			return;
		}
		ui.setFather(this);
		ui.setAddPane(false);
		// Editing differs from adding only in setAddPane(false) and in loading the row's own
		// object through setUIEditData.
		ui.setUIEditData(vo, element.getUserObject());
		ui.setAdd(true);
		AbstractMainUI.getInstance().showTab(ui);
	}

	private void addBomItems() {
		AbstractBomEditUI ui = getBomEditUI();
		if (ui == null) {
			return;
		}
		ui.setFather(this);
		// The BOM part opens as its own window through setVisible, while the item editor is shown
		// as a tab.
		ui.setVisible();
	}

	/**
	 * The order.
	 */
	public Object getVO() {
		return vo;
	}

	public HyperElementTable getTable() {
		return table;
	}

	/**
	 * The items in the list.
	 */
	public Set getItems() {
		// Reads the table, not a stored set, so rows added, edited or removed since construction
		// are included; the set passed to the constructor is not kept.
		return table.getAllObject();
	}

	public BigDecimal getTax() {
		// The default getters forward to the add pane, and each returns null when its field is
		// empty or not a number.
		return addPane.getTax();
	}

	public BigDecimal getDiscount() {
		return addPane.getDiscount();
	}

	public String getShipVia() {
		return addPane.getShipVia();
	}

	public Integer getDelayDays() {
		return addPane.getDelayDays();
	}

	public Date getShipDate() {
		return addPane.getShipDate();
	}
}
