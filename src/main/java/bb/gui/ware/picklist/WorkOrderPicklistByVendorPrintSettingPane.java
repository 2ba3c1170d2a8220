/*
 * Collects the print options for the pick lists of one vendor's work order items and loads those
 * pick lists. The constructor builds the form, fills the vendor field from the parent's pick list
 * and registers each option control under a string key. checkInputAndGetData checks the print
 * count, asks the server for every pick list of the vendor and stores them in the inherited data
 * field as a Vector. getPrintFileName names the output after the vendor.
 */
package bb.gui.ware.picklist;

import bb.common.WoItemPickListResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Print settings of the pick lists of all work order items of the vendor of the item shown in the
 * PickListForWOUI passed to the constructor: one pick list after the other, or combined in one.
 */
public class WorkOrderPicklistByVendorPrintSettingPane extends PrintSettingPane {

	private LanguageComboBox txtLanguage = new LanguageComboBox();
	private DisplayTextField txtVendorId = new DisplayTextField();

	JComboBox txtParts = new JComboBox(new String[] { WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.AllParts"),
			WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.ShortParts") });
	/**
	 * Print count; it starts at 1 in init and must be a whole number before any data is loaded.
	 */
	NumberTextField txtPickTimes = new NumberTextField();
	/**
	 * Registered under the key NOT_SHOW_ONHAND_AND_QTYPICK; its label gets a trailing colon in
	 * init, unlike the combo box labels.
	 */
	JCheckBox jcbNotShowQtyPick = new JCheckBox();
	YesNoComboBox cbPrintSummary = new YesNoComboBox(false);
	/**
	 * Registered as COMBINE_PRINT; the single work order item pane has no such option.
	 */
	YesNoComboBox cbCombinePrint = new YesNoComboBox(false);
	YesNoComboBox cbPrintComments = new YesNoComboBox();
	YesNoComboBox cbPrintPrivateNote = new YesNoComboBox(false);
	YesNoComboBox cbPrintItemComments = new YesNoComboBox(false);

	PickListForWOUI parent = null;

	/**
	 * The parent's vo must be non-null, because the vendor is read from it.
	 */
	public WorkOrderPicklistByVendorPrintSettingPane(PickListForWOUI parent) {
		super(true);
		this.parent = parent;
		init();
		// The vendor comes only from the parent; checkInputAndGetData looks pick lists up by this
		// field's text.
		txtVendorId.setText(parent.vo.getVendorId());

		// Literal keys, mixed with the inherited PRINT_COMMENTS and PRINT_PRIVATENOTES constants;
		// the single item pane uses the same literals.
		addPrintOption("PICK_TIMES", txtPickTimes);
		addPrintOption("PRINT_SUMMARY", cbPrintSummary);
		addPrintOption("COMBINE_PRINT", cbCombinePrint);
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
		add(new JLabel(WareHouseUtil.getString("PickListForWOByVendorUI.VendorID")));
		add(txtVendorId);
		add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.Parts")));
		add(txtParts);
		add(new JLabel(WorkOrderUtil.getString("WorkOrderPicklistPrintSettingPane.PrintTimes")));
		add(txtPickTimes);
		// Starts at 1, so the whole-number check passes unless the user changes it.
		txtPickTimes.setText("1");
		add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.PrintSummary")));
		add(cbPrintSummary);
		add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.CombinePrint")));
		add(cbCombinePrint);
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
		return txtVendorId.getText();
	}

	/**
	 * The pick lists of the vendor's work order items, read from the server; none, or a print
	 * count that is not a whole number, is refused.
	 */
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// A count that is not a whole number stops here, before any server lookup.
		if (!ClientUtil.isInteger(WorkOrderUtil.getString("WorkOrderPicklistPrintSettingPane.PrintTimes"), txtPickTimes, this, false)) {
			return false;
		}
		Collection<WoItemPickListResult> results = WarehouseServerActionManager.getInstance()
				.findWoItemPickListResultsByVendorId(txtVendorId.getText());
		// Null and empty are treated alike: data is cleared so no earlier result is printed, and
		// the user is told there is nothing to print.
		if (results == null || results.isEmpty()) {
			data = null;
			CommonUI.showNoData(this);
			return false;
		}
		// Copied into a Vector, whatever collection type the server returned.
		data = new Vector<WoItemPickListResult>(results);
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
		// Differs from WOPICKLIST, which the single item pane returns.
		return "WOPICKLIST_VENDOR";
	}
}
