/*
 * Collects the options for printing the work instruction of one work order item. The upper
 * WoItemPane shows the order, item, description, due date and quantity taken from the value
 * object, and asks the server for the matching order item so its due date can replace the one from
 * the value object. The lower grid holds the print options as combo boxes, each registered under a
 * key with addPrintOption. checkInputAndGetData accepts the settings only when the quantity text
 * is a number and a value object exists. getPrintFileName builds the print file name from the
 * order and item fields.
 */
package bb.gui.man.wi;

import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderWorkInstructionVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.LanguageComboBox;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.wo.WorkOrderUtil;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Print settings of a work order item's work instruction: the work order item, description, due
 * date and quantity the job process sheet shows (mainPane), and what is printed besides the work
 * instruction (process card, pick list by work order or by bill, notes, traceability, approval,
 * bar code, drawings, the general information on every page).
 */
public class WorkInstructionPrintSettingPane extends PrintSettingPane {

	/**
	 * checkInputAndGetData reads txtQty and lbQty from this pane, and getPrintFileName reads txtWO
	 * and txtWOItem.
	 */
	WoItemPane mainPane = new WoItemPane();

	LanguageComboBox txtLanguage = new LanguageComboBox();
	YesNoComboBox txtPrintInfos = new YesNoComboBox(false);
	YesNoComboBox txtPrintProcessCard = new YesNoComboBox(true);
	YesNoComboBox txtPrintPickList = new YesNoComboBox(true);
	PickListByComboBox txtPrintPickListBy = new PickListByComboBox();
	YesNoComboBox txtPrintNotes = new YesNoComboBox(false);
	YesNoComboBox txtPrintTraceable = new YesNoComboBox(false);
	YesNoComboBox txtPrintApproval = new YesNoComboBox(false);
	YesNoComboBox cbPrintBarcode = new YesNoComboBox(false);
	/**
	 * Unlike the combo boxes below, the drawing check box is only added to the grid; this class
	 * never passes it to addPrintOption.
	 */
	JCheckBox cbDrawing = new JCheckBox(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.DownloadDrawing"));

	/**
	 * Kept apart from the inherited data field so that checkInputAndGetData can set data back to
	 * the value object after validation.
	 */
	private WorkOrderWorkInstructionVO vo = null;

	public WorkInstructionPrintSettingPane(WorkOrderWorkInstructionVO vo, WorkInstructionPrintGenerator generator) {
		super(false);
		this.vo = vo;
		// data is set here as well, so it holds the value object before any check has run.
		this.data = vo;
		JPanel optionPane = new JPanel(new TableLayout(10, 5));
		optionPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		addOption(optionPane, BB2Translator.getString("PrintSettingUI.Language"), txtLanguage);
		addOption(optionPane, BB2Translator.getString("WIPrintSettingPane.PrintInfosOnEveryPage"), txtPrintInfos);
		addOption(optionPane, ManufacturingUtil.getString("WorkInstructionPrintSettingPane.PrintProcessCard"), txtPrintProcessCard);
		addOption(optionPane, ManufacturingUtil.getString("WorkInstructionPrintSettingPane.PrintPickList"), txtPrintPickList);
		addOption(optionPane, ManufacturingUtil.getString("WorkInstructionPrintSettingPane.PickListBy"), txtPrintPickListBy);
		addOption(optionPane, ManufacturingUtil.getString("WorkInstructionPrintSettingPane.PrintNotes"), txtPrintNotes);
		addOption(optionPane, ManufacturingUtil.getString("WorkInstructionPrintSettingPane.PrintTraceable"), txtPrintTraceable);
		addOption(optionPane, ManufacturingUtil.getString("WorkInstructionPrintSettingPane.PrintApproval"), txtPrintApproval);
		addOption(optionPane, ManufacturingUtil.getString("WorkInstructionPrintSettingPane.PrintBarcode"), cbPrintBarcode);
		// The empty label fills the label cell of the last row, so the check box sits in the
		// component column under the combo boxes.
		optionPane.add(new JLabel(""));
		optionPane.add(cbDrawing);

		setLayout(new java.awt.BorderLayout());
		add(mainPane, java.awt.BorderLayout.NORTH);
		add(optionPane, java.awt.BorderLayout.CENTER);
		// The language starts as the client's own locale, and getSelectedLocale returns whatever
		// the user picks from there.
		txtLanguage.setSelectedLocal(ClientContext.getLocale());

		addPrintOption("PRINT_INFOS", txtPrintInfos);
		addPrintOption("PRINT_PROCESS_CARD", txtPrintProcessCard);
		addPrintOption("PRINT_PICK_LIST", txtPrintPickList);
		addPrintOption("PRINT_PICK_LIST_BY", txtPrintPickListBy);
		addPrintOption("PRINT_NOTES", txtPrintNotes);
		// PRINT_TRACEABLE and PRINT_BAR_CODE come from the superclass; the other keys are written
		// out here as literals.
		addPrintOption(PRINT_TRACEABLE, txtPrintTraceable);
		addPrintOption("PRINT_APPROVAL", txtPrintApproval);
		addPrintOption(PRINT_BAR_CODE, cbPrintBarcode);

		// With a null value object the upper fields keep their defaults, such as quantity "0".
		// checkInputAndGetData then returns false.
		if (vo != null) {
			mainPane.setVO(vo);
		}
	}

	/**
	 * Each call adds a label and then its component, so every option takes two neighbouring cells
	 * of the grid.
	 */
	private static void addOption(JPanel pane, String label, Component component) {
		pane.add(new JLabel(label));
		pane.add(component);
	}

	/**
	 * The quantity must be a number.
	 */
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// Commas are removed before parsing, so "1,250.5" is checked as "1250.5". An empty field
		// throws NumberFormatException in BigDecimal and is reported as missing input.
		String qty = mainPane.txtQty.getText().replaceAll(",", "");
		try {
			// The parsed value is only a validity test. It is not kept and is not written into the
			// value object.
			new java.math.BigDecimal(qty);
		} catch (NumberFormatException e) {
			CommonUI.showInputRequied(this, mainPane.lbQty.getText());
			mainPane.txtQty.requestFocus();
			return false;
		}
		data = vo;
		// Once the quantity parses, the result depends only on whether a value object was given.
		return data != null;
	}

	public String getPrintFileName() {
		// For order "W100" and item "01" the name is "W100.01". The dot is added even when the
		// fields are empty.
		return mainPane.txtWO.getText() + "." + mainPane.txtWOItem.getText();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return BB2Translator.getString("WIPrintSettingPane.PrintWorkInstruction");
	}

	/**
	 * The work order item the job process sheet is for.
	 */
	class WoItemPane extends JPanel {

		/**
		 * Holds the order item row matched by setVO. It stays null when no row matches or the
		 * server call fails.
		 */
		WorkOrderItemListResult woItemListResult = null;
		JTextField txtWO = new JTextField(12);
		JTextField txtWOItem = new JTextField(6);
		JTextField txtDescription = new JTextField(30);
		JDatePicker txtDueDate = new JDatePicker();
		JLabel lbQty = new JLabel(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Qty"));
		JTextField txtQty = new JTextField("0");

		WoItemPane() {
			setLayout(new TableLayout(10, 5));
			add(new JLabel(WorkOrderUtil.getString("WorkOrderPrintSettingPane.WorkOrder")));
			add(txtWO);
			add(new JLabel(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Item")));
			add(txtWOItem);
			add(new JLabel(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Description")));
			add(txtDescription);
			add(new JLabel(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.DueDate")));
			add(txtDueDate);
			add(lbQty);
			add(txtQty);
		}

		/**
		 * The fields are first filled from the value object. The server lookup below can then only
		 * change the due date and woItemListResult.
		 */
		void setVO(WorkOrderWorkInstructionVO vo) {
			txtWO.setText(vo.getPk().getWorkOrderNumber());
			txtWOItem.setText(vo.getPk().getWorkOrderItemNumber());
			txtDescription.setText(vo.getDescription());
			txtDueDate.setSelectedDate(vo.getWoRequireDate());
			txtQty.setText(ClientUtil.getNumberString(vo.getQty()));
			try {
				Collection<WorkOrderItemListResult> items = WorkOrderServerActionManager.getInstance().findWorkOrderListResultsByWoNumber(
						vo.getPk().getWorkOrderNumber(), 0, Integer.MAX_VALUE);
				if (items != null) {
					for (Iterator<WorkOrderItemListResult> it = items.iterator(); it.hasNext();) {
						WorkOrderItemListResult item = it.next();
						// Rows without an item key are skipped. The match is on item number alone,
						// and break keeps the first row that matches.
						if (item.getWoItemPk() != null
								&& vo.getPk().getWorkOrderItemNumber().equals(item.getWoItemPk().getWorkOrderItemNumber())) {
							woItemListResult = item;
							// The order item's due date replaces the instruction's required date,
							// but only when the row has one.
							if (item.getDueDate() != null) {
								txtDueDate.setSelectedDate(item.getDueDate());
							}
							break;
						}
					}
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}
	}

	/**
	 * Whether the pick list is made from the work order item's part detail or from the bill.
	 */
	class PickListByComboBox extends JComboBox {

		/**
		 * These constants are the actual items of the combo box. The renderer only changes the
		 * text shown for them.
		 */
		static final String WORK_ORDER = "WORK ORDER";
		static final String BOM = "BOM";

		PickListByComboBox() {
			super(new String[] { WORK_ORDER, BOM });
			setRenderer(new DefaultListCellRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					if (value != null) {
						// Spaces are removed to build the resource key. "WORK ORDER" looks up
						// "WorkInstructionPrintSettingPane.PickListByWORKORDER" and "BOM" looks up
						// "...PickListByBOM".
						setText(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.PickListBy" + value.toString().replaceAll(" ", "")));
					}
					return this;
				}
			});
		}

		/**
		 * True only when BOM is selected. A null selection counts as by work order.
		 */
		boolean printByBOM() {
			return BOM.equals(getSelectedItem());
		}
	}
}
