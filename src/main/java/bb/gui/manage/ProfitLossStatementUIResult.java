/*
 * Wraps the server's statement for its window and builds the heading from the statement's company
 * unit.
 */
package bb.gui.manage;

import bb.common.ProfitLossStatementResult;

/**
 * The profit and loss statement as its window shows it: the statement of the server and its
 * company unit.
 */
public class ProfitLossStatementUIResult {

	private ProfitLossStatementResult result;

	public ProfitLossStatementUIResult(ProfitLossStatementResult result) {
		this.result = result;
	}

	public ProfitLossStatementResult getResult() {
		return result;
	}

	/**
	 * The heading of the statement, naming its company unit when it has one.
	 */
	public String getHeading() {
		String heading = ManagementUtil.getString("ProfitLossStatementUI.Title");
		// result must not be null here. A null, empty or "0" unit gives the plain title, while
		// unit "2" gives the title, a space and 2.
		if (result.getCompanyUnitId() != null && result.getCompanyUnitId().length() > 0 && !"0".equals(result.getCompanyUnitId())) {
			heading += " " + result.getCompanyUnitId();
		}
		return heading;
	}
}
