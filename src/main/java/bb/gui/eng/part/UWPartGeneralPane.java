/*
 * Builds a wizard step panel for a part's general data: shipping weight and dimensions, volume,
 * units, several codes, and the traceable, new-part and recoil flags. The constructor lays out the
 * widgets through init and then, if a PartVO is given, copies its values into them. beforeLeave
 * validates the fields, asks before a changed part unit is kept, and writes the fields back into
 * that same PartVO. Document listeners on the part-unit editor and the PO unit field call
 * unit_actiong, so the conversion-rate row and the HS code cells follow what is typed. The
 * remaining UpdateStep methods supply the title and description and allow cancel and finish.
 */
package bb.gui.eng.part;

import bb.common.PartVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.StringUtil;
import bb.gui.base.BuyerCodeComboBox;
import bb.gui.base.MakeBuyComboBox;
import bb.gui.base.PartUnitComboBox;
import bb.gui.base.VolumnUnitComboBox;
import bb.gui.base.WeightUnitComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.QualityInspectionTypeComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UWPartGeneralPane extends JPanel implements UpdateStep {
	JTextField txtModel = new JTextField();
	JLabel jLabel3 = new JLabel();
	JPanel centerPane = new JPanel();
	BorderLayout layout = new BorderLayout();
	JLabel jLabel9 = new JLabel();
	JComboBox shippingWeightUnitComBox = new WeightUnitComboBox();
	TableLayout paneTwoLayout1 = new TableLayout(10, 0);
	JPanel paneOne = new JPanel();
	JTextField txtShippingWeight = new JTextField();
	JTextField txtShippingVolumeWidth = new JTextField();
	JTextField txtShippingVolumeLength = new JTextField();
	JTextField txtShippingVolumeDepth = new JTextField();
	JTextField txtCommodityCode = new JTextField();
	JLabel lbPartUnit = new JLabel();
	PartUnitComboBox cbPartUnit = new PartUnitComboBox();
	JComboBox buyerCodeComBox = new BuyerCodeComboBox();
	JLabel jLabel116 = new JLabel();
	JLabel jLabel117 = new JLabel();
	JLabel jLabel118 = new JLabel();
	JComboBox cbMakeBuyX = new MakeBuyComboBox();
	JLabel jLabel23 = new JLabel();
	private PartVO vo = null;
	BorderLayout centerLayout = new BorderLayout();
	JPanel cbPane = new JPanel();
	GridLayout cbLayout = new GridLayout();
	JCheckBox cbTraceable = new JCheckBox();
	JCheckBox cbNewPart = new JCheckBox();
	JPanel jPanel1 = new JPanel(new BorderLayout());
	JSeparator jPanel2 = new JSeparator();
	JLabel lbVolume = new JLabel();
	JLabel lbVolumeUnit = new JLabel();
	JTextField txtVolume = new JTextField();
	VolumnUnitComboBox txtVolumeUnit = new VolumnUnitComboBox();
	JLabel lbPOUnit = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.POUnit"));
	JTextField txtPOUnit = new JTextField();
	JLabel lbPOUnitRate = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.POUnitRate"));
	JTextField txtPOUnitRate = new JTextField();
	GridLayout gridlayout = new GridLayout(1, 5);
	/**
	 * Eight columns, used as four label/field pairs, and four rows; the "column,row" strings
	 * passed to paneOne.add in init index into these arrays.
	 */
	private double[] columns = new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 };
	private double[] rows = new double[] { -2.0, -2.0, -2.0, -2.0 };
	TableLayoutEx tablelayout = new TableLayoutEx(columns, rows, 5, 0);

	JLabel lbProductCode = new JLabel(EngineeringUtil.getString("UWPartGeneralPane.ProductCode"));
	JTextField txtProductCode = new JTextField();
	private JPanel poUnitRatePane = new JPanel();
	private JLabel lbFirst = new JLabel(); // text before the PO unit rate, e.g. "(1BOX = "
	private JLabel lbLast = new JLabel(); // text after the PO unit rate, e.g. " PCS)"
	JComboBox txtQualityInspectionType = new QualityInspectionTypeComboBox();
	JCheckBox cbRecoil = new JCheckBox(EngineeringUtil.getString("UWPartGeneralPane.Recoil"));
	JPanel radioPane = new JPanel();
	JRadioButton rbBackflush = new JRadioButton(EngineeringUtil.getString("PartUI.Backflush"));
	JRadioButton rbDeduct = new JRadioButton(EngineeringUtil.getString("PartUI.Preflush"));
	JTextField txtHSCode = new JTextField();
	JLabel lbHSCode = new JLabel(EngineeringUtil.getString("PartGeneralPane.HSCode"));

	/**
	 * init runs before vo is stored, so its listeners and its first unit_actiong call see empty
	 * fields. The setText calls that follow fire the document listeners again and refresh the rate
	 * labels. With a null vo, the widgets keep their defaults.
	 */
	public UWPartGeneralPane(PartVO vo) {
		init();
		this.vo = vo;
		if (null != vo) {

			// New part is ticked for any non-null, non-empty value. Traceable is ticked for
			// anything but the empty string, a null value included, since equalsIgnoreCase(null)
			// is false.
			cbNewPart.setSelected(null != vo.getNewPart() && !vo.getNewPart().equalsIgnoreCase(""));
			cbTraceable.setSelected(!"".equalsIgnoreCase(vo.getTraceable()));
			txtShippingWeight.setText(vo.getShippingWeight() + "");
			shippingWeightUnitComBox.setSelectedItem(vo.getShippingWeightUnit());
			cbPartUnit.setSelectedItem(vo.getPartUnit());
			txtCommodityCode.setText(vo.getCommodityCode());
			buyerCodeComBox.setSelectedItem(vo.getBuyerCode());
			cbMakeBuyX.setSelectedItem(vo.getMakeBuy());
			txtModel.setText(vo.getModelNumber());
			txtVolume.setText(ClientUtil.getNumberString(vo.getVolume()));
			txtVolumeUnit.setSelectedItem(vo.getVolumeUnit());
			txtShippingVolumeDepth.setText(ClientUtil.getStringNumber(vo.getShippingDepth().toString()));
			txtShippingVolumeLength.setText(ClientUtil.getStringNumber(vo.getShippingLength().toString()));
			txtShippingVolumeWidth.setText(ClientUtil.getStringNumber(vo.getShippingWidth().toString()));
			txtProductCode.setText(vo.getProductCode());
			txtPOUnit.setText(vo.getPartPoUnit());
			txtPOUnitRate.setText(ClientUtil.getStringNumber(String.valueOf(vo.getPartPoUnitRate())));
			txtHSCode.setText(vo.getHsCode());

			txtQualityInspectionType.setSelectedItem(vo.getIrType());
			cbRecoil.setSelected(vo.isRecoil());
			// Both radio buttons share a ButtonGroup, so exactly one ends up selected: backflush
			// when the flag is set, deduct otherwise. The choice is only visible while recoil is
			// on.
			rbBackflush.setSelected(vo.isUseBackflush());
			rbDeduct.setSelected(!vo.isUseBackflush());
			radioPane.setVisible(vo.isRecoil());
		}
	}

	private void init() {
		setLayout(layout);
		jLabel9.setText(EngineeringUtil.getString("UWPartGeneralPane.Shipping_Weight"));
		paneOne.setLayout(tablelayout);
		lbPartUnit.setText(EngineeringUtil.getString("UWPartGeneralPane.Unit"));
		jLabel116.setText(EngineeringUtil.getString("UWPartGeneralPane.Make_Buy_X"));
		jLabel117.setText(EngineeringUtil.getString("UWPartGeneralPane.Buyer_Code"));
		jLabel118.setText(EngineeringUtil.getString("UWPartGeneralPane.Commodity_Code"));
		jLabel23.setText(EngineeringUtil.getString("UWPartGeneralPane.Shipping_Weight_Unit"));
		centerPane.setLayout(centerLayout);

		gridlayout.setHgap(8);
		jLabel3.setText(EngineeringUtil.getString("UWPartGeneralPane.Model"));
		cbTraceable.setMargin(new Insets(2, 0, 2, 2));
		cbTraceable.setText(EngineeringUtil.getString("UWPartGeneralPane.Traceable"));
		cbNewPart.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 10));
		cbNewPart.setMargin(new Insets(2, 0, 2, 2));
		cbNewPart.setText(EngineeringUtil.getString("UWPartGeneralPane.Engineering_New_Part"));
		lbVolume.setText(EngineeringUtil.getString("PartUIGeneralPane.Volume"));
		lbVolumeUnit.setText(EngineeringUtil.getString("PartUIGeneralPane.VolumeUnit"));
		cbPane.setLayout(cbLayout);
		cbLayout.setColumns(3);
		cbLayout.setHgap(5);
		cbPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		jPanel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		// This is the weight shown when no vo is given; the constructor overwrites it otherwise.
		txtShippingWeight.setText("0.0000");

		cbPane.add(cbNewPart);
		cbPane.add(cbTraceable);
		// The recoil checkbox and its backflush/deduct choice appear only when the company uses
		// recoil consumables. Their selection is still written to vo in beforeLeave.
		if (CompanySettingsUtil.isUseRecoilConsumable()) {
			cbPane.add(cbRecoil);
			cbPane.add(radioPane);
		}
		jPanel1.add(jPanel2, "South");
		paneOne.add(jLabel9, "0,0");
		paneOne.add(txtShippingWeight, "1,0");
		paneOne.add(jLabel23, "0,1");
		paneOne.add(shippingWeightUnitComBox, "1,1");
		paneOne.add(lbVolumeUnit, "6,1");
		paneOne.add(txtVolumeUnit, "7,1");

		paneOne.add(jLabel116, "2,0");
		paneOne.add(cbMakeBuyX, "3,0");
		paneOne.add(jLabel117, "2,1");
		paneOne.add(buyerCodeComBox, "3,1");

		paneOne.add(jLabel3, "4,0");
		paneOne.add(txtModel, "5,0");
		paneOne.add(lbProductCode,"4, 1");
		paneOne.add(txtProductCode,"5, 1");

		paneOne.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Length")), "0,2");
		paneOne.add(txtShippingVolumeLength, "1,2");

		paneOne.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Width")), "2,2");
		paneOne.add(txtShippingVolumeWidth, "3,2");
		paneOne.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Height")), "4,2");
		paneOne.add(txtShippingVolumeDepth, "5,2");
		paneOne.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.QualityInspectionType")), "6,2");
		paneOne.add(txtQualityInspectionType, "7,2");

		paneOne.add(jLabel118, "6,0");
		paneOne.add(txtCommodityCode, "7,0");

		paneOne.add(lbPartUnit, "0,3");
		paneOne.add(cbPartUnit, "1,3");
		paneOne.add(lbPOUnit, "2, 3");
		paneOne.add(txtPOUnit, "3, 3");

		poUnitRatePane.setLayout(new BorderLayout());
		poUnitRatePane.add(lbFirst, BorderLayout.WEST);
		poUnitRatePane.add(txtPOUnitRate, BorderLayout.CENTER);
		poUnitRatePane.add(lbLast, BorderLayout.EAST);
		// These are the initial HS code cells; unit_actiong, called at the end of init, removes
		// and re-adds them depending on whether the rate pane is shown.
		if (CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode")) {

			paneOne.add(lbHSCode, "6,3");

			paneOne.add(txtHSCode, "7,3");
		}
		// The rate pane spans columns 4 and 5 of row 3, the same cells the HS code takes over when
		// the pane is hidden.
		paneOne.add(poUnitRatePane, "4,3,5,3");
		ButtonGroup group = new ButtonGroup();
		group.add(rbBackflush);
		group.add(rbDeduct);
		radioPane.add(rbDeduct);
		radioPane.add(rbBackflush);

		// This runs on both ticking and unticking. Recoil is always cleared and its radio choice
		// hidden, and the recoil box itself is offered only while the part is not traceable.
		cbTraceable.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				cbRecoil.setSelected(false);
				cbRecoil.setVisible(!cbTraceable.isSelected());
				radioPane.setVisible(false);
			}
		});
		// Keeps the backflush/deduct choice visible exactly while recoil is ticked.
		cbRecoil.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				radioPane.setVisible(cbRecoil.isSelected());
			}
		});
		System.out.println(cbPartUnit.getEditor().getEditorComponent());
		((JTextField) cbPartUnit.getEditor().getEditorComponent()).getDocument().addDocumentListener(new DocumentListener() {

			// Listens to the editor text of the editable part-unit combo, so the rate labels
			// follow each insert or removal in that text.
			@Override
			public void changedUpdate(DocumentEvent e) {
				unit_actiong();
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				unit_actiong();
			}
			@Override
			public void removeUpdate(DocumentEvent e) {
				unit_actiong();
			}
		});
		// The PO unit field drives the left rate label, so it needs the same refresh.
		txtPOUnit.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e) {
				unit_actiong();
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				unit_actiong();
			}
			@Override
			public void removeUpdate(DocumentEvent e) {
				unit_actiong();
			}
		});
		centerPane.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(cbPane,BorderLayout.WEST);
		add(centerPane, BorderLayout.CENTER);
		centerPane.add(paneOne, BorderLayout.CENTER);
		ClientUtil.setRequisiteLabel(lbPartUnit);

		// Sets the labels and the HS code position for the still-empty fields before any vo values
		// arrive.
		unit_actiong();
	}

	/**
	 * Updates the PO unit rate labels and shows the rate field only when both
	 * units are given; moves the HS code field into the free cells otherwise.
	 */
	private void unit_actiong() {
		String poUnit = txtPOUnit.getText();
		String firstText = "";
		// Example: PO unit BOX and part unit PCS give "(1BOX = " and " PCS)", so the row reads
		// (1BOX = [rate] PCS). If either unit is empty, its label text stays empty and show below
		// is false.
		if (null!=poUnit && !"".equals(poUnit)) {
			firstText = "(1" + poUnit + " = ";
		}
		String lastText = "";
		// The part unit is read from the combo's editor text, not its selected item, so the label
		// follows typed text.
		String partUnit = ((JTextField)cbPartUnit.getEditor().getEditorComponent()).getText();
		if (!"".equals(partUnit)) {
			lastText = " " + partUnit + ")";
		}
		lbFirst.setText(firstText);
		lbLast.setText(lastText);
		boolean show = !"".equals(firstText) && !"".equals(lastText);
		poUnitRatePane.setVisible(show);
		if (CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode")) {
			// Removing first keeps the two HS code widgets from being added twice. They are
			// re-added right of the rate pane when it shows, or into its vacated columns 4 and 5
			// when it is hidden.
			paneOne.remove(txtHSCode);
			paneOne.remove(lbHSCode);
			if (show) {
				paneOne.add(lbHSCode, "6,3");
			paneOne.add(txtHSCode, "7,3");
			} else {
				paneOne.add(lbHSCode, "4,3");
				paneOne.add(txtHSCode, "5,3");
			}
		}
	}

	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		// Fills the part number from vo's key into the localized description text.
		return EngineeringUtil.getString("UWPartGeneralPane.General_Information", new String[]{
				vo.getPk().getPartNumber()});
	}

	public String getTitle() {
		return EngineeringUtil.getString("UWPartGeneralPane.Title");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	public boolean beforeLeave() {
		// Text fields are trimmed first, so the numeric checks and the saved values see no
		// surrounding blanks. With no vo there is nothing to validate or store.
		ClientUtil.trimWindowTextFields(this);
		if (null == vo) {
			return true;
		}

		// Each check is given the field's label with its trailing colon removed. A failed check
		// returns here, before vo is changed.
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(EngineeringUtil.getString("UWPartGeneralPane.Shipping_Weight")), txtShippingWeight, this))
			return false;
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.Volume")), txtVolume, this))
			return false;
		// Asks before a part-unit change is kept, comparing case-insensitively. Example: stored
		// PCS with BOX selected prompts, while a stored empty string never prompts. A stored null
		// prompts for any selection, since equalsIgnoreCase(null) is false. Answering no returns
		// false with vo untouched, as all writes come after.
		if (!((cbPartUnit.getSelectedItem() == null) ? "" : cbPartUnit.getSelectedItem().toString()).equalsIgnoreCase(vo.getPartUnit())
				&& (null == vo.getPartUnit() || !vo.getPartUnit().equalsIgnoreCase("")))
			if (!CommonUI.showYesNoConfirm(this, EngineeringUtil.getString("UWPartGeneralPane.PartUnitChange"))) {
				return false;
			}
		// The flags are stored as these fixed strings or as empty strings, which the constructor
		// reads back as ticked or unticked.
		vo.setNewPart((cbNewPart.isSelected() ? "ENGINEERING USE ONLY" : ""));
		vo.setTraceable(cbTraceable.isSelected() ? "TRACEABLE" : "");
		vo.setRecoil(cbRecoil.isSelected());
		vo.setUseBackflush(rbBackflush.isSelected());
		vo.setShippingWeight(new Float(ClientUtil.getStringNumber(txtShippingWeight.getText())));

		vo.setShippingWeightUnit((shippingWeightUnitComBox.getSelectedItem() == null) ? "" : shippingWeightUnitComBox
				.getSelectedItem().toString());
		vo.setPartUnit((cbPartUnit.getSelectedItem() == null) ? "" : cbPartUnit.getSelectedItem().toString());
		vo.setCommodityCode(txtCommodityCode.getText());
		vo.setBuyerCode((buyerCodeComBox.getSelectedItem() == null) ? "" : buyerCodeComBox.getSelectedItem().toString());
		vo.setMakeBuy(cbMakeBuyX.getSelectedItem().toString());
		vo.setModelNumber(txtModel.getText());
		vo.setVolume(new BigDecimal(ClientUtil.getStringNumber(txtVolume.getText())));
		vo.setVolumeUnit((txtVolumeUnit.getSelectedItem() == null) ? "" : txtVolumeUnit.getSelectedItem().toString());
		// A blank dimension is saved as zero instead of being parsed; the same rule applies to
		// length and width below.
		if (txtShippingVolumeDepth.getText().trim().equals("")) {
			vo.setShippingDepth(BigDecimal.ZERO);
		} else {
			vo.setShippingDepth(new BigDecimal(ClientUtil.getStringNumber(txtShippingVolumeDepth.getText())));
		}
		if (txtShippingVolumeLength.getText().trim().equals("")) {
			vo.setShippingLength(BigDecimal.ZERO);
		} else {
			vo.setShippingLength(new BigDecimal(ClientUtil.getStringNumber(txtShippingVolumeLength.getText())));
		}
		if (txtShippingVolumeWidth.getText().trim().equals("")) {
			vo.setShippingWidth(BigDecimal.ZERO);
		} else {
			vo.setShippingWidth(new BigDecimal(ClientUtil.getStringNumber(txtShippingVolumeWidth.getText())));
		}
		vo.setProductCode(txtProductCode.getText());

		// A blank rate is saved as one. A non-blank rate that fails isDoubleDigit leaves the rate
		// already in vo as it was, and the step still returns true.
		if (txtPOUnitRate.getText().trim().equals("")) {
			vo.setPartPoUnitRate(BigDecimal.ONE);
		} else if (ClientUtil.isDoubleDigit(txtPOUnitRate.getText(), false)) {
			vo.setPartPoUnitRate(new BigDecimal(ClientUtil.getStringNumber(txtPOUnitRate.getText())));
		}
		// The PO unit is saved upper-cased, while the other text fields keep the case they were
		// typed in.
		vo.setPartPoUnit(txtPOUnit.getText().toUpperCase());
		vo.setIrType(txtQualityInspectionType.getSelectedItem().toString());
		vo.setHsCode(txtHSCode.getText());

		return true;
	}
}
