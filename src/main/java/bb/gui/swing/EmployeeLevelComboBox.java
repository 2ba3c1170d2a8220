/*
 * A fixed GeneralComboBox of the seven employee security levels, labelled through
 * HumanResourceUtil with keys that start with "UWEmployeeGeneralPane.".
 */
package bb.gui.swing;

import bb.common.Constant;
import bb.gui.hr.HumanResourceUtil;

/**
 * A choice of an employee's security level (LEVEL 0 to LEVEL 5, TERMINATED), shown by label.
 */
public class EmployeeLevelComboBox extends GeneralComboBox {

	public EmployeeLevelComboBox() {
		super(new String[] { Constant.EmployeeSecurityLevel.LEVEL0, Constant.EmployeeSecurityLevel.LEVEL1,
				Constant.EmployeeSecurityLevel.LEVEL2, Constant.EmployeeSecurityLevel.LEVEL3,
				Constant.EmployeeSecurityLevel.LEVEL4, Constant.EmployeeSecurityLevel.LEVEL5,
				Constant.EmployeeSecurityLevel.TERMINATED });
	}

	protected String getLabel(String code) {
		if (code == null || code.trim().length() == 0) {
			return "";
		}
		// Spaces are removed for the key, so a code "X Y" is looked up as
		// "UWEmployeeGeneralPane.XY".
		return HumanResourceUtil.getString("UWEmployeeGeneralPane." + code.replaceAll(" ", ""));
	}
}
