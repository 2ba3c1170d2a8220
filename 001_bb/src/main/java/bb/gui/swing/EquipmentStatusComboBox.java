package bb.gui.swing;

import bb.gui.man.ManufacturingUtil;

/**
 * A choice of equipment status codes, shown by label.
 */
public class EquipmentStatusComboBox extends GeneralComboBox {

	public EquipmentStatusComboBox(String[] statuses) {
		super(statuses);
	}

	protected String getLabel(String code) {
		if (code == null || code.trim().length() == 0) {
			return "";
		}
		return ManufacturingUtil.getString("EquipmentStatusComboBox." + code.replaceAll(" ", ""));
	}
}
