/*
 * Lists account type codes from Constant in their given order, choosing the list by category and
 * filtering by prefix in one pass.
 */
package bb.gui.swing;

import bb.common.Constant;

import javax.swing.JComboBox;

/**
 * A choice of chart of account types (the type codes). With the category report type "BS" only the
 * balance sheet types are offered; a prefix keeps the types whose code starts with it.
 */
public class ChartOfAccountTypeComboBox extends JComboBox {

	public ChartOfAccountTypeComboBox(String prefix) {
		this(prefix, null);
	}

	public ChartOfAccountTypeComboBox(String prefix, String categoryReportType) {
		// The test ignores case, so "bs" also selects the balance sheet list; null or any other
		// value uses all types.
		String[] types = "BS".equalsIgnoreCase(categoryReportType) ? Constant.ChartOfAccountType.getAllBSValues()
				: Constant.ChartOfAccountType.getAllValues();
		for (String type : types) {
			// A null or empty prefix keeps every type; the prefix match itself is case-sensitive.
			if (prefix == null || prefix.length() == 0 || type.startsWith(prefix)) {
				addItem(type);
			}
		}
	}
}
