/*
 * Swing pane that collects RMA print options: the RMA number, prefilled from the owning RmaUI,
 * whether to print private notes and cancelled items, and the output language. It loads the RMA by
 * the entered number before printing and supplies the dialog title, locale and file name.
 */
package bb.gui.sales.rma;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class RmaPrintSettingPane extends PrintSettingPane{
	
	/**
	 * Option fields are package-visible because RmaPrintGenerator reads them directly.
	 */
	RmaUI parent = null;
	TableLayout layout = new TableLayout(30, 20);
	JLabel jLabel2 = new JLabel(SalesUtil.getString("RmaPrintSettingPane.PrintPrivateNotes"));
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	JLabel jLabelNO = new JLabel(SalesUtil.getString("RmaPrintSettingPane.RMA"));
	JTextField txtRmaNO = new JTextField();
	JLabel lbLanguage = new JLabel(SalesUtil.getString("RmaPrintSettingPane.Language"));
	LanguageComboBox txtLanguage = new LanguageComboBox();
	YesNoComboBox txtPrintCancelledItem = new YesNoComboBox(false);
	
	public RmaPrintSettingPane(RmaUI parent) {
		super(true);
		this.parent = parent;
		init();
		txtRmaNO.setText(parent.vo.getRmaNumber());
		// The cancelled-item selector is also registered with the base pane under this key.
		addPrintOption("PRINT_CANCELLED_ITEM", txtPrintCancelledItem);
	}
	
	private void init(){
		setLayout(layout);
		add(jLabelNO);
		add(txtRmaNO);
		
		add(jLabel2, null);
		add(txtPrintPrivateNotes);
		
		add(lbLanguage);
		add(txtLanguage);
		
		add(new JLabel(GeneralUtil.getString("PrintSettingPane.PrintCancelledItem")));
		add(txtPrintCancelledItem);
	}
	
	@Override
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// Stores the RMA found by the trimmed number in data, or null if none exists.
		data = SalesServerActionManager.getInstance().findRmaById(txtRmaNO.getText());
		if(data != null){
			return true;
		}else{
			// Returning false after the message stops printing for an unknown RMA number.
			CommonUI.showMessage(this, SalesUtil.getString("RmaPrintSettingPane.RMAdoesnotexist", new Object[]{txtRmaNO.getText()}));
			return false;
		}
	}
	
	@Override
	public String getPrintDialogTitle() {
		return SalesUtil.getString("RmaPrintSettingPane.ReturnMaterialAuthorizationPrint");
	}
	
	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}
	
	@Override
	public String getPrintFileName() {
		// The output file is named after the entered RMA number.
		return txtRmaNO.getText();
	}
	
}
