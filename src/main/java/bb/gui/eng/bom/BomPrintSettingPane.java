/*
 * Settings panel for printing a bill of material, opened from BomUI. init lays out the controls,
 * and the constructor registers most of them under keys through addPrintOption.
 * checkInputAndGetData then resolves the bill to print, which BomPrintGenerator reads through
 * getData together with the controls' states. In the manufacturing view, BomUI's showPfep, the
 * all-column, manufacturer, ECN, ECR, spare-part and replacement controls are not added, and getID
 * returns a separate identifier.
 */
package bb.gui.eng.bom;

import bb.common.BillPK;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * 
 *           打印ＢＯＭ设置面板
 * 
 */
public class BomPrintSettingPane extends PrintSettingPane {

	TableLayout layout = new TableLayout(); // 设置面板使用表布局
	JLabel lbBOM = new JLabel(EngineeringUtil.getString("BomActionManager.BOMNumber")); // 选择打印BOM编号标签
	JTextField txtBOM = new JTextField(); // 选择打印BOM文本框
	JLabel lbLevel = new JLabel(EngineeringUtil.getString("BomActionManager.SubBOMLevels")); // 打印BOM层数标签
	JComboBox cbLevel = new JComboBox(); // 打印BOM层数
	YesNoComboBox cbPrintAllColumn = new YesNoComboBox();
	/**
	 * Level choices for cbLevel, installed as its model at the end of init; getBomLevel reads the
	 * selection straight from this model.
	 */
	DefaultComboBoxModel model = new DefaultComboBoxModel(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" });
	JLabel lbLanguage = new JLabel(EngineeringUtil.getString("BomActionManager.Language"));// 选择打印语言标签
	LanguageComboBox cbLanguage = new LanguageComboBox();// 选择打印语言下拉框
	JCheckBox cbPrintMfg = new JCheckBox();// 选择是否打印制造商复选框
	JCheckBox cbPrintLeaf = new JCheckBox();// 选择是否打印可用阶层用物料复选框
	JCheckBox cbPrintItemComment = new JCheckBox();// 选择是否打印料件说明文字复选框
	JCheckBox cbPrintReplaceItem = new JCheckBox();// 选择是否打印替代料复选框
	JLabel lbPrintSparePart = new JLabel(EngineeringUtil.getString("BomPrintSettingPane.PrintSparePart"));// 选择是否打印备用品标签
	YesNoComboBox cbPrintSparePart = new YesNoComboBox();
	YesNoComboBox cbPrintLeadTime = new YesNoComboBox(false);
	JCheckBox cbPrintECN = new JCheckBox();// 选择ECN复选框
	JCheckBox cbPrintECR = new JCheckBox();// 选择ECR复选框
	/**
	 * Owning BomUI; its vo and showPfep are read here, and BomPrintGenerator also reads its flags
	 * and tables through this field.
	 */
	BomUI parent;

	// 生成ＢＯＭ设置面板
	public BomPrintSettingPane(BomUI parent) {
		super(true);
		this.parent = parent;
		init();
		// Defaults the bill number to the part being viewed and the language to the client's
		// locale.
		txtBOM.setText(parent.vo.getPartPk().getPartNumber());
		cbLanguage.setSelectedLocal(ClientContext.getLocale());
	    // Registers each choice with PrintSettingPane under a key; ECR and ECN are registered only
	    // outside the manufacturing view.
	    addPrintOption("PRINT_MFG", cbPrintMfg);
	    addPrintOption("PRINT_LEAF", cbPrintLeaf);
	    addPrintOption("PRINT_ALLCOLUMN", cbPrintAllColumn);
	    addPrintOption("PRINT_SPAREPART", cbPrintSparePart);
	    addPrintOption("PRINT_ITEMCOMMENT", cbPrintItemComment);
	    addPrintOption("PRINT_REPLACE_ITEM", cbPrintReplaceItem);
	    addPrintOption("PRINT_LEAD_TIME", cbPrintLeadTime);
	   if(!parent.showPfep){
	    addPrintOption("PRINT_ECR", cbPrintECR);
	   addPrintOption("PRINT_ECN", cbPrintECN);
	   }
	}

	@Override
	protected String getID() {
		if(parent.showPfep)return "MFGBOM";
		return "BOM";
	}

	private void init() {
		// 布局设置面板
		setLayout(layout);
		add(lbBOM); // 加入选择打印BOM编号
		add(txtBOM); // 加入选择打印BOM编号文本框
		add(lbLevel); // 加入选择打印BOM层数
		add(cbLevel); // 加入选择打印BOM层数下拉框
		if (!parent.showPfep) {
			add(new JLabel(EngineeringUtil.getString("BomPrintSettingPane.PrintAllColumn")));// 加入选择是否打印所有列标签
			add(cbPrintAllColumn);
			add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintMfg"))); // 加入选择是否打印制造商
			add(cbPrintMfg);
		}
		add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintLeaf"))); // 加入选择是否打印可用阶层用物料
		add(cbPrintLeaf);
		add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintItemComment"))); // 选择是否打印料件说明文字
		add(cbPrintItemComment);
		if (!parent.showPfep) {
			add(new JLabel(EngineeringUtil.getString("BomPrintSettingPane.PrintECN"))); // 加入选择打印ECN
			add(cbPrintECN);
			add(new JLabel(EngineeringUtil.getString("BomPrintSettingPane.PrintECR"))); // 加入选择打印ECR
			add(cbPrintECR);
		}
		add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintLeadTime")));// 引入是否打印提前时间
		add(cbPrintLeadTime);
		add(lbLanguage); // 加入选择打印语言
		add(cbLanguage); // 加入选择打印语言下拉框

		if (!parent.showPfep) {
			add(lbPrintSparePart);// 加入选择是否打印备用品
			add(cbPrintSparePart);
			add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintReplaceItem"))); // 选择是否打印替代料
			add(cbPrintReplaceItem);
		}
		cbLevel.setModel(model);

	}

	public int getBomLevel() {// 获取打印阶层
		String select = model.getSelectedItem().toString();
		// A blank or non-numeric selection falls back to level 1; for example "3" gives 3 and ""
		// gives 1.
		select = (select == null || select.trim().equals("")) ? "1" : select;
		if (!select.matches("[0-9]{1,}")) {
			select = "1";
		}
		return Integer.parseInt(select);
	}

	public String getLanguage() {// 获取打印语言
		return cbLanguage.getSelectedItem().toString();
	}

	@Override
	public String getPrintFileName() {// 获取打印文件名字
		return txtBOM.getText();
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {// 取得打印的BOM
		// Fields are trimmed first, so both the comparison and the server lookup use the trimmed
		// number.
		ClientUtil.trimWindowTextFields(this);
		// 如果编号和语言都与原来的一致，直接使用源物料数据
		if (parent.vo.getPartPk().getPartNumber().equalsIgnoreCase(txtBOM.getText())
				&& ClientContext.getLocale().equals(cbLanguage.getSelectedLocale())) {
			// Reuses BomUI's loaded bill when the number matches ignoring case and the language is
			// the client's locale; for example typing "abc-1" for part "ABC-1" skips the server
			// call.
			this.data = parent.vo;
			return true;
		} else {
			// Otherwise the bill is fetched by the typed number, the current part's part type and
			// the chosen language code; a null result shows a not-found message and returns false.
			this.data = EngServerActionManager.getInstance().getBillWithPartInfoByBillPk(new BillPK(txtBOM.getText(), parent.vo.getPartPk().getPartType()),
					cbLanguage.getSelectedLanguageCode());
			if (data != null) {
				return true;
			} else {
				CommonUI.showMessage(BomPrintSettingPane.this, EngineeringUtil.getString("BomPrintSettingPane.BOM") + txtBOM.getText()
						+ EngineeringUtil.getString("BomActionManager.doesnotexist"));
				return false;
			}
		}

	}

	@Override
	public Locale getSelectedLocale() {
		return cbLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return EngineeringUtil.getString("BomActionManager.BillofMaterialPrint");
	}
}
