/*
 * Looks up the label under the same key prefix as PartNumberGenerateTypeComboBox, so both show a
 * code the same way; a null or blank code clears the field.
 */
package bb.gui.swing;

import bb.gui.base.GeneralUtil;

/**
 * A read-only field for the company's way of making part numbers: setText takes the code
 * (Constant.PartNumberGenerateType) and shows its label.
 */
public class PartNumberGenerateTypeTextField extends DisplayTextField {

	public void setText(String type) {
		if (type == null || type.trim().length() == 0) {
			super.setText("");
		} else {
			super.setText(GeneralUtil.getString("PartNumberGenerateTypeComboBox." + type));
		}
	}
}
