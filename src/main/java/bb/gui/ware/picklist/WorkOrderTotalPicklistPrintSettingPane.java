/*
 * Builds the print settings form for a work order's total pick list, with fields for the work
 * order number, all or short parts, print times, language, the not-show-qty-pick checkbox and item
 * comments. The constructor takes the owning TotalPickListForWOUI, builds the fields, fills the
 * work order number from the owner's vo and registers three of the controls under fixed print
 * option keys. checkInputAndGetData later reads its print data from that same vo. getPrintFileName
 * reuses the work order number text as the file name.
 */
package bb.gui.ware.picklist;

import bb.gui.ClientUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class WorkOrderTotalPicklistPrintSettingPane extends PrintSettingPane {

	private LanguageComboBox txtLanguage;

	JComboBox txtParts;
	private JTextField txtWoNum;

	private JLabel lbNotShowQtyPick = new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.NotShowQtyPick") + ":");
	JCheckBox jcbNotShowQtyPick = new JCheckBox();
	
	JLabel lbPrintTimes = new JLabel(WorkOrderUtil.getString("WorkOrderPicklistPrintSettingPane.PrintTimes"));
	NumberTextField txtPickTimes = new NumberTextField();
	
	YesNoComboBox cbPrintItemComments = new YesNoComboBox(false);

	public String getPrintFileName() {
		return txtWoNum.getText();
	}

	/**
	 * Trims every text field on the pane first, so the work order number used as the file name has
	 * no stray spaces. The inherited data field is taken straight from the owner's vo, and a null
	 * vo makes the check fail.
	 */
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		data = totalParent.vo;
		if (data == null) {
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

	/**
	 * Creates txtWoNum and txtParts, so it must run before anything reads them. The controls are
	 * added as label and field pairs, and the parts combo lists all parts first and short parts
	 * second.
	 */
	private void init() {
		setLayout(new TableLayout());

		JLabel lblWo = new JLabel();
		lblWo.setText(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.WO"));
		add(lblWo);
		txtWoNum = new JTextField();
		add(txtWoNum);

		JLabel lblParts = new JLabel();
		lblParts.setText(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.Parts"));
		add(lblParts);
		txtParts = new JComboBox(
				new String[] { WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.AllParts"), WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.ShortParts") });
		add(txtParts);

		add(lbPrintTimes);
		add(txtPickTimes);
		// Print times starts at 1, so a user who never touches the field still prints one copy.
		txtPickTimes.setText("1");
		
		
		JLabel lblLanguage = new JLabel();
		lblLanguage.setText(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.Language"));
		add(lblLanguage);
		txtLanguage = new LanguageComboBox();
		add(txtLanguage);
		
		add(lbNotShowQtyPick);
		add(jcbNotShowQtyPick);
		
		add(new JLabel(WorkOrderUtil.getString("WorkOrderPrintSettingPane.PrintItemComments")));
		add(cbPrintItemComments);

	}

	TotalPickListForWOUI totalParent = null;
	/**
	 * Keeps the owner before building the form because the later steps read totalParent.vo. The
	 * work order number can only be set after init, since init is what creates txtWoNum.
	 */
	public WorkOrderTotalPicklistPrintSettingPane(TotalPickListForWOUI forWOUI) {
		super(true);
		totalParent = forWOUI;
		init();
		txtWoNum.setText(totalParent.vo.getWorkOrderNumber());
		
		// Binds each control to the key under which the parent print pane collects its value; the
		// parts combo and the language combo are not bound here.
		addPrintOption("TOTAL_PICK_TIMES", txtPickTimes);
		addPrintOption("NOT_SHOW_ONHAND_AND_QTYPICK", jcbNotShowQtyPick);
		addPrintOption("TOTAL_ITEM_COMMENTS", cbPrintItemComments);
	}

	@Override
	protected String getID() {
		return "WOPICKLIST";
	}

}
