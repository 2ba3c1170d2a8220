/*
 * Builds the print settings panel for printing every packing box of a proforma shipper. It shows a
 * language choice and three yes/no choices for comments, weights and serials. The three yes/no
 * boxes are registered as named print options. When printing is confirmed, the panel hands over
 * the packing box number map it was given at construction, unchanged, as the print data.
 */
package bb.gui.ware.invoice;

import bb.gui.ClientUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.ware.WareHouseUtil;

import java.util.HashMap;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class AllPackingBoxesUIPrintSettingPane extends PrintSettingPane {
	
	PackingBoxUI parent;
	JLabel lbLanguage = new JLabel(WareHouseUtil.getString("PackingBoxUIPrintSettingPane.Language"));
	JLabel lbPrintPFComments = new JLabel(WareHouseUtil.getString("PackingBoxUIPrintSettingPane.PrintPFComments"));
	JLabel lbPrintWeights = new JLabel(WareHouseUtil.getString("PackingBoxUIPrintSettingPane.Weight"));
	
	JTextField txtPFNumber = new JTextField();
	JTextField txtPBNumber = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	YesNoComboBox txtPrintPFComments = new YesNoComboBox(false);
	YesNoComboBox txtPrintWeights = new YesNoComboBox(true);
	YesNoComboBox txtPrintSerial = new YesNoComboBox(false);
	/**
	 * Holds the map passed to the constructor; it is never read here except to become the print
	 * data.
	 */
	HashMap packingBoxNumbers = null;
	
	public AllPackingBoxesUIPrintSettingPane(HashMap packingBoxNumbers){
		super(false);
		this.packingBoxNumbers = packingBoxNumbers;
		init();
	}
	
	private void init() {
		setLayout(new TableLayout());
		add(lbLanguage);
		add(txtLanguage);
		add(lbPrintPFComments);
		add(txtPrintPFComments);
		add(lbPrintWeights);
		add(txtPrintWeights);
		add(new JLabel(WareHouseUtil.getString("PackingBoxUIPrintSettingPane.Serial")));
		add(txtPrintSerial);
		// The option keys are plain string literals, so renaming one means changing it wherever
		// these print options are read.
		addPrintOption("PRINT_COMMENTS",txtPrintPFComments);
		addPrintOption("PRINT_WEIGHT",txtPrintWeights);
		addPrintOption("PRINT_SERIAL", txtPrintSerial);
	}

	@Override
	public String getPrintFileName() {
		// An empty name is returned here, while the dialog title below comes from a resource key.
		return "";
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		// Checking never fails: text fields are trimmed and the stored map is used as is, so a
		// null map at construction gives null print data.
		ClientUtil.trimWindowTextFields(this);
		data = packingBoxNumbers;
		return true;
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return WareHouseUtil.getString("PackingBoxUIPrintSettingPane.PackingBoxforProformaShipperPrint");
	}
	
}
