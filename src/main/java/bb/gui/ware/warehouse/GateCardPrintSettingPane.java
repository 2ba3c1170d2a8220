/*
 * Swing dialog pane that asks for a file name (pre-filled with the gate card number) and a print
 * language. It always accepts its input and hands the owning GateCardUI's current card to the
 * print generator as its data.
 */
package bb.gui.ware.warehouse;

import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.TableLayout;
import bb.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class GateCardPrintSettingPane extends PrintSettingPane {
	GateCardUI parent = null;
	TableLayout layout = new TableLayout(30, 20);
	
	JLabel jLabelNO = new JLabel(
			WareHouseUtil.getString("GateCardPrintSettingPane.GateCard"));
	JTextField txtGCNO = new JTextField();
	JLabel lbLanguage = new JLabel(SalesUtil.getString("SalesOrderUI.Language"));
	
	LanguageComboBox txtLanguage = new LanguageComboBox();

	/**
	 * The parent must be non-null and already hold a card, because its vo is read right after
	 * init.
	 */
	public GateCardPrintSettingPane(GateCardUI parent) {
		super(true);
		this.parent = parent;
		init();
		txtGCNO.setText(parent.vo.getGateCardNumber());
	}

	private void init() {
		this.setLayout(layout);
		this.add(jLabelNO);
		this.add(txtGCNO);
		this.add(lbLanguage);
		this.add(txtLanguage);
		
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		// There is no validation: the parent's current card becomes the print data, and the pane
		// always reports success.
		data = parent.vo;
		return true;
	}

	@Override
	public String getPrintDialogTitle() {
		return WareHouseUtil.getString("GateCardPrintSettingPane.GateCardPrint");

	}

	@Override
	public String getPrintFileName() {
		// The file name is whatever the user left in the field, which starts as the card number.
		return txtGCNO.getText();
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	
}
