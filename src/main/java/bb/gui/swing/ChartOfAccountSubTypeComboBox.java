/*
 * Fills a combo box with the literal item "All" followed by the given sub types in order, or by
 * the three Constant defaults when the array is null.
 */
package bb.gui.swing;

import bb.common.Constant;

import javax.swing.JComboBox;

/**
 * A choice of chart of account sub types: "All" first, then the given sub types (CASH, BANK and
 * OTHER when none are given).
 */
public class ChartOfAccountSubTypeComboBox extends JComboBox {

	public ChartOfAccountSubTypeComboBox(String[] subTypes) {
		addItem("All");
		// An empty array, unlike null, leaves only "All".
		if (subTypes == null) {
			subTypes = new String[] { Constant.ChartOfAccountSubType.CASH, Constant.ChartOfAccountSubType.BANK,
					Constant.ChartOfAccountSubType.OTHER };
		}
		for (String subType : subTypes) {
			addItem(subType);
		}
	}
}
