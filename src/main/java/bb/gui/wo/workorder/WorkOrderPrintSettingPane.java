/*
 * Builds the print-settings form for one work order: a work order number field, a language
 * selector and combo boxes that choose what the printout includes. The constructor lays out the
 * controls through jinit. It then fills the number from the owning WorkOrderUI's current vo and
 * the language from the client locale, and passes each yes/no style option to addPrintOption under
 * a string key. checkInputAndGetData looks up the typed number on the server and stores the result
 * in the inherited data field, which is expected to be non-null before printing goes on. The same
 * typed number is returned as the print file name.
 */
package bb.gui.wo.workorder;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.PrintCompletedItemsComboBox;
import bb.gui.swing.PrintMFGComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.wo.WorkOrderUtil;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class WorkOrderPrintSettingPane
			extends PrintSettingPane {

	TableLayout layout = new TableLayout(10, 10);
	JLabel lbWorkOrderNumber = new JLabel();
	JLabel lbLanguage = new JLabel();


	JTextField txtWorkOrderNO = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();

	JLabel lbPrintIncotermDescription = new JLabel();
	JLabel lbPrintCompletedItems = new JLabel();
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();
	JLabel lbPrintBoilerplate = new JLabel();
	YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
	PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();
	YesNoComboBox txtPrintComments = new YesNoComboBox();
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	YesNoComboBox txtPrintBoilerplate = new YesNoComboBox();

	JLabel lbPrintCO = new JLabel(PurchasingUtil.getString(
			"PurchaseOrderPrintSettingPane.PrintChangeOrder"));
	YesNoComboBox txtPrintCO = new YesNoComboBox(true);

	WorkOrderUI parent = null;


	/**
	 * Groups the MFG label and the MPN checkbox into one panel, so together they take a single add
	 * slot, followed by txtPrintMFG.
	 */
	private JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private JLabel lbPrintMFG = new JLabel(WorkOrderUtil.getString(
			"WorkOrderPrintSettingPane.PrintMFG"));
	JCheckBox txtPrintMPN = new JCheckBox(WorkOrderUtil.getString(
			"WorkOrderPrintSettingPane.AndMPN"), true);

	/**
	 * The MPN checkbox is passed into this combo's constructor, so its field must be declared
	 * above this one; field initializers run in textual order, and moving it below would pass
	 * null.
	 */
	PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);

	YesNoComboBox txtPrintCancelledItem = new YesNoComboBox(false);
	/**
	 * The parent must already hold a non-null vo, because its work order number is read here to
	 * prefill the number field.
	 */
	public WorkOrderPrintSettingPane(WorkOrderUI parent) {
		super(true);

		this.parent = parent;

		jinit();

		// Sizing comes after jinit, so the size is applied to a pane that already holds all its
		// components.
		setSize(400, 300);

		txtWorkOrderNO.setText(parent.vo.getWorkOrderNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());

		// Only the combos passed here are given option keys; the language selector and the MFG
		// combo are read by other means or not at all through this call.
		addPrintOption("PRINT_CO", txtPrintCO);
		addPrintOption("PRINT_INCOTERMDESCRIPTION",
					   txtPrintIncotermDescription);
		addPrintOption("PRINT_COMPLETEDITEMS",
					   txtPrintCompletedItems);
		addPrintOption("PRINT_COMMENTS", txtPrintComments);
		addPrintOption("PRINT_PRIVATENOTES",
					   txtPrintPrivateNotes);
		addPrintOption("PRINT_BOILERPLATE",
					   txtPrintBoilerplate);
		addPrintOption("PRINT_CANCELLED_ITEM",txtPrintCancelledItem);
	}
	protected String getID()
	{
		return "WO";
	}
	void jinit() {
		this.setLayout(layout);
		lbLanguage.setText(WorkOrderUtil.getString(
				"WorkOrderPrintSettingPane.Language"));
		lbWorkOrderNumber.setText(WorkOrderUtil.getString(
				"WorkOrderPrintSettingPane.WorkOrder"));
		lbPrintIncotermDescription.setText(SalesUtil.getString(
				"SalesOrderUI.PrintIncotermDescription"));
		lbPrintCompletedItems.setText(SalesUtil.getString(
				"SalesOrderUI.PrintCompletedItems"));
		lbPrintComments.setText(SalesUtil.getString(
				"SalesOrderUI.PrintComments"));
		lbPrintPrivateNotes.setText(SalesUtil.getString(
				"SalesOrderUI.PrintPrivateNotes"));
		lbPrintBoilerplate.setText(SalesUtil.getString(
				"SalesOrderUI.PrintBoilerplate"));

		this.add(lbWorkOrderNumber);
		txtWorkOrderNO.setColumns(20);
		this.add(txtWorkOrderNO);

		this.add(lbLanguage);
		this.add(txtLanguage);

		this.add(lbPrintCO);
		this.add(txtPrintCO);

		this.add(mfgPane);
		mfgPane.add(lbPrintMFG);

		mfgPane.add(txtPrintMPN);
		this.add(txtPrintMFG);
		this.add(lbPrintIncotermDescription);
		this.add(txtPrintIncotermDescription);
		this.add(lbPrintCompletedItems);
		this.add(txtPrintCompletedItems);
		this.add(lbPrintComments);
		this.add(txtPrintComments);
		this.add(lbPrintPrivateNotes);
		this.add(txtPrintPrivateNotes);
		this.add(lbPrintBoilerplate);
		this.add(txtPrintBoilerplate);
		
		this.add(new JLabel(GeneralUtil.getString("PrintSettingPane.PrintCancelledItem")));
		this.add(txtPrintCancelledItem);
	}

	/**
	 * Returns true only when the server finds a work order for the typed number. Otherwise it
	 * shows a message that includes that number and returns false, leaving data null.
	 */
	public boolean checkInputAndGetData() throws Exception {
		// The trim pass runs on this pane before the number is read, so the lookup and the error
		// message both use the value left after that pass.
		ClientUtil.trimWindowTextFields(this);
		data = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(
				txtWorkOrderNO.getText());

		if (data != null) {
			return true;
		} else {
			CommonUI.showMessage(this, WorkOrderUtil.getString(
					"WorkOrderPrintSettingPane.WorkOrderdoesnotexist",
					txtWorkOrderNO.getText()));
			return false;

		}

	}

	public String getPrintFileName() {
		return txtWorkOrderNO.getText();
	}

	public java.util.Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return WorkOrderUtil.getString(
				"WorkOrderPrintSettingPane.WorkOrderPrint");
	}


}
