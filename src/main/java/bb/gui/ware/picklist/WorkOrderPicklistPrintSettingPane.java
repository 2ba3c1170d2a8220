/*
 * Collects the print options for one work order item's pick list and loads that pick list. The
 * constructor builds the form, preloads the work order and item numbers from the parent's pick
 * list and registers the option controls under string keys. checkInputAndGetData checks the print
 * count and builds a WorkOrderItemPK from the two fields. It reuses the parent's pick list when
 * the key matches and otherwise reads it from the server, keeping the result in the inherited data
 * field. getPrintFileName joins the two numbers with a dot.
 */
package bb.gui.ware.picklist;

import bb.common.WoItemPickListResult;
import bb.common.WorkOrderItemPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print settings of the pick list of one work order item. The item shown in the PickListForWOUI
 * passed to the constructor is proposed; when another item is typed, its pick list is read from
 * the server and printed whole.
 */
public class WorkOrderPicklistPrintSettingPane extends PrintSettingPane {

	private LanguageComboBox txtLanguage = new LanguageComboBox();
	/**
	 * Work order number; it is upper-cased when the key is built.
	 */
	private JTextField txtWoNum = new JTextField();
	/**
	 * Item number; after trimming, it is used as typed.
	 */
	private JTextField txtWoItem = new JTextField();

	JComboBox txtParts = new JComboBox(new String[] { WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.AllParts"),
			WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.ShortParts") });
	NumberTextField txtPickTimes = new NumberTextField();
	JCheckBox jcbNotShowQtyPick = new JCheckBox();
	YesNoComboBox cbPrintSummary = new YesNoComboBox(false);
	YesNoComboBox cbPrintComments = new YesNoComboBox();
	YesNoComboBox cbPrintPrivateNote = new YesNoComboBox(false);
	YesNoComboBox cbPrintItemComments = new YesNoComboBox(false);

	PickListForWOUI parent = null;

	/**
	 * The parent's vo must be non-null, because the work order item is read from it.
	 */
	public WorkOrderPicklistPrintSettingPane(PickListForWOUI parent) {
		super(true);
		this.parent = parent;
		init();
		// Both key parts come from the parent's pick list key, so its getWoItemPk must be non-null
		// too.
		txtWoNum.setText(parent.vo.getWoItemPk().getWorkOrderNumber());
		txtWoItem.setText(parent.vo.getWoItemPk().getWorkOrderItemNumber());

		// The same literal keys as the vendor pane, without COMBINE_PRINT.
		addPrintOption("PICK_TIMES", txtPickTimes);
		addPrintOption("PRINT_SUMMARY", cbPrintSummary);
		addPrintOption(PRINT_COMMENTS, cbPrintComments);
		addPrintOption(PRINT_PRIVATENOTES, cbPrintPrivateNote);
		addPrintOption("NOT_SHOW_ONHAND_AND_QTYPICK", jcbNotShowQtyPick);
		addPrintOption("ITEM_COMMENTS", cbPrintItemComments);
	}

	/**
	 * Label/field pairs for the TableLayout; keep each label before its field.
	 */
	private void init() {
		setLayout(new TableLayout());
		add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.WO")));
		add(txtWoNum);
		add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.Item")));
		add(txtWoItem);
		add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.Parts")));
		add(txtParts);
		add(new JLabel(WorkOrderUtil.getString("WorkOrderPicklistPrintSettingPane.PrintTimes")));
		add(txtPickTimes);
		// Starts at 1, so the whole-number check passes unless the user changes it.
		txtPickTimes.setText("1");
		add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.PrintSummary")));
		add(cbPrintSummary);
		add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.PrintComments")));
		add(cbPrintComments);
		add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.PrintPrivateNotes")));
		add(cbPrintPrivateNote);
		add(new JLabel(WorkOrderUtil.getString("WorkOrderPrintSettingPane.PrintItemComments")));
		add(cbPrintItemComments);
		add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.NotShowQtyPick") + ":"));
		add(jcbNotShowQtyPick);
		add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.Language")));
		add(txtLanguage);
	}

	public String getPrintFileName() {
		// For example, work order W100 with item 2 gives W100.2.
		return txtWoNum.getText() + "." + txtWoItem.getText();
	}

	/**
	 * The pick list shown when the typed item is the parent's, else the one read from the server;
	 * an item with none, or a print count that is not a whole number, is refused.
	 */
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		if (!ClientUtil.isInteger(WorkOrderUtil.getString("WorkOrderPicklistPrintSettingPane.PrintTimes"), txtPickTimes, this, false)) {
			return false;
		}
		// Only the work order number is upper-cased; the item number stays as typed.
		WorkOrderItemPK pk = new WorkOrderItemPK(txtWoNum.getText().toUpperCase(), txtWoItem.getText());
		// A match by WorkOrderItemPK.equals skips the server and prints the pick list already
		// shown.
		if (parent.vo != null && parent.vo.getWoItemPk().equals(pk)) {
			data = parent.vo;
		} else {
			data = WarehouseServerActionManager.getInstance().getWoItemPickListResult(pk, BigDecimal.ZERO);
		}
		// A result without a key counts as not found, the same as null; data is cleared and the
		// user is told.
		if (data == null || ((WoItemPickListResult) data).getWoItemPk() == null) {
			data = null;
			CommonUI.showNoData(this);
			return false;
		}
		return true;
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.WorkOrderPickListPrint");
	}

	@Override
	protected String getID() {
		return "WOPICKLIST";
	}
}
