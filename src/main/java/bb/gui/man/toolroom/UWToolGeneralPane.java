/*
 * Shows a tool's general fields for editing as one step of an update wizard and copies them into
 * the ToolVO given to the constructor. The VO is read once, in the constructor, to fill the
 * fields. It is written only by beforeLeave, which refuses to leave while the description is
 * empty. Because the VO object is shared, its changes are visible to every holder as soon as the
 * step is left. The tool number is display-only and is never written back.
 */
package bb.gui.man.toolroom;

import bb.common.ToolVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.BuyerCodeComboBox;
import bb.gui.base.MakeBuyComboBox;
import bb.gui.base.PartUnitComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.QualityInspectionTypeComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * General step of the update window of a tool: description, unit, model, codes, make or buy,
 * calibration, inspection type, hold and comment. It edits the shared VO when the user leaves the
 * step.
 */
public class UWToolGeneralPane extends JPanel implements UpdateStep {

	/**
	 * May be null; then the fields start empty, and beforeLeave still checks the description but
	 * writes nothing.
	 */
	private ToolVO vo = null;

	JTextField txtToolNumber = new DisplayTextField();
	JLabel lbDescription = new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Description"));
	JTextField txtDescription = new JTextField(30);
	PartUnitComboBox txtUnit = new PartUnitComboBox();
	JTextField txtModel = new JTextField();
	BuyerCodeComboBox txtBuyerCode = new BuyerCodeComboBox();
	JTextField txtCommodityCode = new JTextField();
	MakeBuyComboBox txtMakeBuy = new MakeBuyComboBox();
	JTextField txtCalibration = new JTextField();
	QualityInspectionTypeComboBox txtIrType = new QualityInspectionTypeComboBox();
	JCheckBox cbSaleable = new JCheckBox();
	JTextField txtHold = new JTextField();
	JTextArea txtComment = new JTextArea(3, 30);

	public UWToolGeneralPane(ToolVO vo) {
		this.vo = vo;
		init();
		if (vo != null) {
			// Shown as the part number and the part type separated by " , ".
			txtToolNumber.setText(vo.getPk().getPartNumber() + " , " + vo.getPk().getPartType());
			txtDescription.setText(vo.getDescription());
			txtUnit.setSelectedItem(vo.getPartUnit());
			txtModel.setText(vo.getModelNumber());
			txtBuyerCode.setSelectedItem(vo.getBuyerCode());
			txtCommodityCode.setText(vo.getCommodityCode());
			txtMakeBuy.setSelectedItem(vo.getMakeBuy());
			txtCalibration.setText(vo.getCalibration());
			txtIrType.setSelectedItem(vo.getIrType());
			// Saleable is a string flag: any non-empty value, such as "X", checks the box, while
			// null or "" leaves it clear.
			cbSaleable.setSelected(vo.getSaleable() != null && vo.getSaleable().length() > 0);
			txtHold.setText(vo.getHold());
			txtComment.setText(vo.getComment());
		}
	}

	private void init() {
		setLayout(new TableLayout(10, 5));
		txtComment.setLineWrap(true);
		txtComment.setWrapStyleWord(true);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.ToolNumber")));
		add(txtToolNumber);
		add(lbDescription);
		add(txtDescription);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Unit")));
		add(txtUnit);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Model")));
		add(txtModel);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.BuyerCode")));
		add(txtBuyerCode);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.CommodityCode")));
		add(txtCommodityCode);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.MakeBuy")));
		add(txtMakeBuy);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Calibration")));
		add(txtCalibration);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.QualityInspectionType")));
		add(txtIrType);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Saleable")));
		add(cbSaleable);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Hold")));
		add(txtHold);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Comment")));
		add(new JScrollPane(txtComment));
		// Marks the description label as required, matching the check in beforeLeave.
		ClientUtil.setRequisiteLabel(lbDescription);
	}

	public void afterActive() {
	}

	public boolean beforeCancel() {
		// Cancel goes ahead only when the user answers yes to the warning.
		return CommonUI.showCancelWarningMessage(this) == JOptionPane.YES_OPTION;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getTitle() {
		return ManufacturingUtil.getString("UWToolGeneralPane.Title");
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
		ClientUtil.trimWindowTextFields(this);
		// An empty description keeps the user on this step, puts focus back on the field and
		// leaves the VO unchanged.
		if (txtDescription.getText().length() == 0) {
			CommonUI.showInputRequied(this, lbDescription.getText());
			txtDescription.requestFocus();
			return false;
		}
		if (vo != null) {
			vo.setDescription(txtDescription.getText());
			// Combo selections are cast to String, so these combo boxes must hold String items.
			vo.setPartUnit((String) txtUnit.getSelectedItem());
			vo.setModelNumber(txtModel.getText());
			vo.setBuyerCode((String) txtBuyerCode.getSelectedItem());
			vo.setCommodityCode(txtCommodityCode.getText());
			vo.setMakeBuy((String) txtMakeBuy.getSelectedItem());
			vo.setCalibration(txtCalibration.getText());
			vo.setIrType((String) txtIrType.getSelectedItem());
			// Writes the flag back as "X" or "". A stored value such as "Y" shows a checked box
			// and comes back as "X".
			vo.setSaleable(cbSaleable.isSelected() ? "X" : "");
			vo.setHold(txtHold.getText());
			vo.setComment(txtComment.getText());
		}
		return true;
	}
}
