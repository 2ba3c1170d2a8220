/*
 * Lets the user add and edit the items of a disassemble work order inside the update window. An
 * AbstractItemOperatePane works on the order's item list and hands item creation to initItem,
 * whether the part comes from a bill tree or from the add pane; the nested DWOPartEditPane edits
 * one item's description, quantity and dates. The edits stay in the operate pane until beforeLeave
 * writes its items back into the shared vo, the same object the finish action in
 * DisassembleWorkOrderUI submits.
 */
package bb.gui.wo.disassembleworkorder;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DisassembleWorkOrderItemVO;
import bb.common.DisassembleWorkOrderVO;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AbstractBomEditUI;
import bb.gui.swing.AbstractItemOperatePane;
import bb.gui.swing.AbstractPartEditUI;
import bb.gui.swing.DefaultUIUpdateItemPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.MfgTable;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayout;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.Element;

/**
 * The item step of a disassemble work order's update window (as UWWorkOrderItemPane of a work
 * order): a part or the parts of a bill become new items through initDisassembleWorkOrderItem;
 * an item's description, quantity and dates are changed in DWOPartEditPane. Leaving puts the
 * items in the order.
 */
public class UWDisassembleWorkOrderItemPane extends DefaultUIUpdateItemPane {

	/**
	 * The order the update window's finish action submits; beforeLeave replaces its item list.
	 */
	DisassembleWorkOrderVO vo;

	AbstractItemOperatePane mainPane;

	public UWDisassembleWorkOrderItemPane(DisassembleWorkOrderVO vo) {
		this.vo = vo;
		setLayout(new BorderLayout());
		mainPane = new AbstractItemOperatePane(vo, vo.getDisassembleWorkOrderItem(), DisassembleWorkOrderUITablePane.createItemTable(),
				true, true) {
			public AbstractBomEditUI getBomEditUI() {
				return new AbstractBomEditUI() {
					// A part picked from the bill tree becomes a new item; the operate pane's tool
					// flag chooses TOOL ROOM over INVENTORY as its source.
					public Object getSinalItemFromTree(Object o, PartPK pk, BigDecimal qty) {
						return initItem(UWDisassembleWorkOrderItemPane.this, pk, qty, isTool() ? "TOOL ROOM" : "INVENTORY");
					}
				};
			}

			public AbstractPartEditUI getPartItemEditUI() {
				// The last selected table element is handed over so an edit can replace that
				// element's item in place.
				return new DWOPartEditPane(UWDisassembleWorkOrderItemPane.this, getTable().getDataBox().getSelectionModel()
						.lastElement());
			}

			public String getNextItemNumber() {
				return getTable().getNextItemNumber("pk.disassembleWorkOrderItemNumber", 3);
			}
		};
		add(mainPane);
	}

	/**
	 * A new item of the part (the next item number), starting today and required on the ship date
	 * beside the add pane; null when the server makes none.
	 */
	DisassembleWorkOrderItemVO initItem(Component parent, PartPK pk, BigDecimal qty, String partFrom) {
		try {
			DisassembleWorkOrderItemVO item = WorkOrderServerActionManager.getInstance().initDisassembleWorkOrderItem(
					vo.getDisassembleWorkOrderNumber(), mainPane.getNextItemNumber(), pk, qty, partFrom, "");
			if (item != null) {
				// The start date is today through getDateWithMinTime and the date required is the
				// operate pane's ship date; a null item is returned as is, and a server error is
				// shown over parent and yields null.
				item.setStartDate(BB2Util.getDateWithMinTime(new Date()));
				item.setDateRequired(mainPane.getShipDate());
			}
			return item;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}

	public boolean beforeLeave() {
		// Always lets the step be left; it only copies the current table items into the order.
		vo.setDisassembleWorkOrderItem(mainPane.getItems());
		return true;
	}

	/**
	 * The window part that edits an item of the list, or a new one: its description, quantity,
	 * start date and date required.
	 */
	static class DWOPartEditPane extends AbstractPartEditUI {

		private UWDisassembleWorkOrderItemPane parent;

		/**
		 * Used only when editing an existing row; in add mode doChick adds a new element instead.
		 */
		private Element element;

		private DisassembleWorkOrderItemVO item;

		private JTextField txtItemNumber = new DisplayTextField();

		private PartPKPane txtPart = new PartPKPane();

		private JTextField txtDescription = new JTextField(30);

		private JLabel lbQuantity = new JLabel(WorkOrderUtil.getString("UpdateWorkOrderItemUI.QtyOrdered"));

		private NumberTextField txtQuantity = new NumberTextField();

		private JLabel lbStartDate = new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.StartDate"));

		private JDatePicker txtStartDate = new JDatePicker();

		private JDatePicker txtDateRequired = new JDatePicker();

		DWOPartEditPane(UWDisassembleWorkOrderItemPane parent, Element element) {
			super(parent, new MfgTable());
			this.parent = parent;
			this.element = element;
			setTitle(WorkOrderUtil.getString("DWOPartEditPane.UpdateDWOItem"));
			JPanel pane = new JPanel(new TableLayout());
			pane.add(new JLabel(WorkOrderUtil.getString("SetupWorkOrderItemUI.Item")));
			pane.add(txtItemNumber);
			pane.add(new JLabel(WorkOrderUtil.getString("WorkOrderUITablePane.PartNumber")));
			pane.add(txtPart);
			pane.add(new JLabel(WorkOrderUtil.getString("WorkOrderUITablePane.Description")));
			pane.add(txtDescription);
			pane.add(lbQuantity);
			pane.add(txtQuantity);
			pane.add(lbStartDate);
			pane.add(txtStartDate);
			pane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderUITablePane.DateRequired")));
			pane.add(txtDateRequired);
			// Quantity and start date are marked required; the date required stays optional and
			// isCanLeave does not check it.
			ClientUtil.setRequisiteLabel(new JLabel[] { lbQuantity, lbStartDate });
			addComponentToMainPane(pane);
		}

		public void setUIEditData(Object order, Object itemObj) {
			item = (DisassembleWorkOrderItemVO) itemObj;
			setData();
		}

		public boolean setUIAddData(Object order, PartPK pk, String quantity, String partFrom) {
			// quantity must be a decimal string such as "2.5", otherwise the BigDecimal
			// constructor throws before the server is called; a null item from initItem makes this
			// return false.
			item = parent.initItem(this, pk, new BigDecimal(quantity), partFrom);
			if (item == null) {
				return false;
			}
			setData();
			return true;
		}

		private void setData() {
			txtItemNumber.setText(item.getPk().getDisassembleWorkOrderItemNumber());
			txtPart.setBB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
			txtDescription.setText(item.getDescription());
			txtQuantity.setText(item.getQuantity());
			txtStartDate.setSelectedDate(item.getStartDate());
			txtDateRequired.setSelectedDate(item.getDateRequired());
			setTable(new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()), item);
		}

		protected void doChick() {
			// Stops unless isAdd() is true and the fields pass isCanLeave; the window is disposed
			// only after both hold.
			if (!isAdd() || !isCanLeave()) {
				return;
			}
			dispose();
			if (isAddPane()) {
				getFather().getTable().addElement(getItemFromUI());
			} else {
				element.setUserObject(getItemFromUI());
				element.updateUI();
			}
			ClientUtil.scrollToLastEditRow(getFather().getTable());
		}

		public boolean isCanLeave() {
			// Quantity must pass isDoubleDigit and a start date must be chosen; the label texts
			// are passed to both checks.
			return ClientUtil.isDoubleDigit(lbQuantity.getText(), txtQuantity, this)
					&& !ClientUtil.isNullDate(lbStartDate.getText(), txtStartDate, this);
		}

		public Object getItemFromUI() {
			// Fields are trimmed first through trimWindowTextFields; the same item object loaded
			// by setData is changed and returned, not a new one.
			ClientUtil.trimWindowTextFields(this);
			item.setDescription(txtDescription.getText());
			item.setQuantity(new BigDecimal(ClientUtil.getStringNumber(txtQuantity.getText())));
			item.setStartDate(txtStartDate.getSelectedDate());
			item.setDateRequired(txtDateRequired.getSelectedDate());
			return item;
		}
	}
}
