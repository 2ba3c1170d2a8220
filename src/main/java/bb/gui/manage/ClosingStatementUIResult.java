/*
 * Wraps a server closing statement so the statement windows can get the result and its heading
 * text together.
 */
package bb.gui.manage;

import bb.common.ClosingStatementResult;

/**
 * The closing statement of a month as its window shows it: the statement of the server and the
 * months it compares.
 */
public class ClosingStatementUIResult {

	private ClosingStatementResult result;

	public ClosingStatementUIResult(ClosingStatementResult result) {
		this.result = result;
	}

	public ClosingStatementResult getResult() {
		return result;
	}

	/**
	 * The heading of the statement: its month, and the month it is compared with.
	 */
	public String getHeading() {
		// A null month leaves only the label and a space. The previous month is added after two
		// spaces, in parentheses, only when it is non-empty.
		String heading = ManagementUtil.getString("CloseStatementUI.Month") + " " + nonNull(result.getMonthYear());
		if (result.getPreviousMonthYear() != null && result.getPreviousMonthYear().length() > 0) {
			heading += "  (" + ManagementUtil.getString("CloseStatementUI.PreviousMonth") + " " + result.getPreviousMonthYear() + ")";
		}
		return heading;
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
