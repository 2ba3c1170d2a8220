/*
 * Print settings for the part detail of one work order item, tied to the WorkOrderItemPartDetailUI
 * it was opened from through parent.result. The constructor shows that item's key, defaults the
 * language to the client locale, and registers the MFG, MPN and comments controls as print
 * options. checkInputAndGetData fetches the part detail again into the inherited data field before
 * printing. The file name is the item text and the dialog title is fixed.
 */
package bb.gui.wo.workorder;

import bb.gui.ClientContext;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PrintMFGComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.wo.WorkOrderUtil;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Print settings of the part detail of a work order item: which parts (all, the short ones or the
 * ones issued in full, by index), whether manufacturers (and their part numbers) and the item
 * comments are printed, and the language.
 */
public class WorkOrderItemPartDetailUIPrintSettingPane extends PrintSettingPane {

	/**
	 * parent must not be null, because the constructor reads parent.result.
	 */
	private WorkOrderItemPartDetailUI parent = null;

	DisplayTextField txtItem = new DisplayTextField();
	/**
	 * The choice is by index: 0 is all parts, 1 the short parts and 2 the parts issued in full.
	 */
	JComboBox txtPart = new JComboBox(new String[] { WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintSettingPane.AllParts"),
			WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintSettingPane.ShortParts"),
			WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintSettingPane.IssuedParts") });
	JCheckBox txtPrintMPN = new JCheckBox(WorkOrderUtil.getString("WorkOrderPrintSettingPane.AndMPN"), true);
	/**
	 * The MFG combo box is given the MPN check box, which starts checked.
	 */
	PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);
	YesNoComboBox cbPrintItemComments = new YesNoComboBox(true);
	LanguageComboBox txtLanguage = new LanguageComboBox();

	public WorkOrderItemPartDetailUIPrintSettingPane(WorkOrderItemPartDetailUI parent) {
		super(true);
		this.parent = parent;
		// Components are added without constraints, in label and control pairs, so the order of
		// the add calls sets the grid. mfgPane stands in the label slot for txtPrintMFG.
		setLayout(new TableLayout(10, 10));
		add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintSettingPane.WorkOrderItem")));
		add(txtItem);
		add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintSettingPane.Parts")));
		add(txtPart);
		JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		mfgPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderPrintSettingPane.PrintMFG")));
		mfgPane.add(txtPrintMPN);
		add(mfgPane);
		add(txtPrintMFG);
		add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintSettingPane.PrintItemComments")));
		add(cbPrintItemComments);
		add(new JLabel(WorkOrderUtil.getString("WorkOrderPrintSettingPane.Language")));
		add(txtLanguage);
		// When the parent has no result, the item field stays empty, and getPrintFileName then
		// returns empty text.
		if (parent.result != null) {
			// Work order "W100" with item "2" shows "W100.2".
			txtItem.setText(parent.result.getWoItemPk().getWorkOrderNumber() + "." + parent.result.getWoItemPk().getWorkOrderItemNumber());
		}
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		addPrintOption(PRINT_MFG, txtPrintMFG);
		addPrintOption(PRINT_MPN, txtPrintMPN);
		addPrintOption(PRINT_COMMENTS, cbPrintItemComments);
	}

	/**
	 * Reads the part detail of the item shown again.
	 */
	public boolean checkInputAndGetData() throws Exception {
		// parent.result is checked first because its key is needed for the fetch.
		if (parent.result == null) {
			CommonUI.showNoData(this);
			return false;
		}
		// The detail is read from the server again rather than taken from parent.result, so the
		// print uses the server's current values.
		data = WorkOrderServerActionManager.getInstance().getPartDetailResult(parent.result.getWoItemPk());
		if (data == null) {
			CommonUI.showNoData(this);
			return false;
		}
		return true;
	}

	public String getPrintFileName() {
		// The item text, e.g. "W100.2", serves as the file name.
		return txtItem.getText();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return WorkOrderUtil.getString("WorkOrderItemPartDetailUI.PartDetail");
	}
}
