/*
 * A GeneralComboBox of the given status codes, labelled through ManufacturingUtil. It keeps the
 * array so cloneComponent can build an equal copy.
 */
package bb.gui.swing;

import bb.gui.man.ManufacturingUtil;

import javax.swing.JComponent;

/**
 * A choice of equipment status codes, shown by label.
 */
public class EquipmentStatusComboBox extends GeneralComboBox implements CloneableComonent {

	private String[] statuses;

	public EquipmentStatusComboBox(String[] statuses) {
		super(statuses);
		this.statuses = statuses;
	}

	/**
	 * A box of the same statuses with the same one chosen (the codes are not all upper case).
	 */
	public JComponent cloneComponent() throws Exception {
		EquipmentStatusComboBox box = new EquipmentStatusComboBox(statuses);
		// The copy starts with the same code selected as this box.
		box.setSelectedItem(getSelectedItem());
		return box;
	}

	protected String getLabel(String code) {
		if (code == null || code.trim().length() == 0) {
			return "";
		}
		// Spaces are removed but case is kept, so the key follows the case of the code itself.
		return ManufacturingUtil.getString("EquipmentStatusComboBox." + code.replaceAll(" ", ""));
	}
}
