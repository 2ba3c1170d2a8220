/*
 * Turns the stored layout of an advance category report into figures for one ledger month. It
 * loads the layout by the upper-cased report kind and fetches the month's closed account amounts
 * for company unit "0". Each line holding an '=' is rewritten by evaluating the text after it;
 * other lines are kept as they are. The result is a new category object stamped with the current
 * user and time.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountChartAdvanceCategoryDao;
import bb.access.dao.AccountGLDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.AccountsChartAdvanceCategoryVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * The advance category report ("BS" balance sheet, "PL" profit and loss, "TAX" tax payable) of a
 * ledger month. The report's layout is the content of its advance category, one line a row: a
 * row "label=account +account -account" (blanks or commas between the accounts) gets the sum of the accounts' closed amounts of the month
 * (company unit "0"), "label=amount"; other rows (headings) are kept as they are. Returns the
 * advance category with the computed content (empty when it is not set up).
 */
public class GetAdvanceCategoryReportExecuter extends Executer {

	private String monthYear;

	private String kind;

	public GetAdvanceCategoryReportExecuter(String monthYear, String kind, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", monthYear)).append(new NotEmptyStringChecker("REPORT_TYPE", kind));
		this.monthYear = monthYear.trim();
		this.kind = kind.trim().toUpperCase();
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountsChartAdvanceCategoryVO layout = new AccountChartAdvanceCategoryDao(getAccount())
					.getAccountChartAdvanceCategoryByPk(kind);
			AccountsChartAdvanceCategoryVO report = new AccountsChartAdvanceCategoryVO();
			report.setId(kind);
			report.setLastChangeUser(getLegalName());
			report.setLastChangeDate(new Date());
			// Without a layout, the new report with no content is returned rather than an error.
			if (layout == null || layout.getContent() == null) {
				return report;
			}
			Map amounts = new AccountGLDao(getAccount()).findGlClosedAccountMoney(monthYear, "0");
			StringBuilder content = new StringBuilder();
			// Lines are split on either line ending and rejoined with \n; split drops trailing
			// empty lines, so blank lines at the end of the layout disappear.
			for (String line : layout.getContent().split("\r?\n")) {
				int eq = line.indexOf('=');
				if (eq < 0) {
					content.append(line).append('\n');
					continue;
				}
				// Only the first '=' separates the label from the expression. For example,
				// "Cash=1101 +1102 -2201" with amounts 100, 50 and 30 becomes "Cash=120".
				content.append(line.substring(0, eq + 1)).append(evaluate(line.substring(eq + 1), amounts).toPlainString())
						.append('\n');
			}
			report.setContent(content.toString());
			return report;
		} catch (DBAccessException e) {
			throw new BizException(e, "ADVANCE_CATEGORY", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * The sum of the accounts' amounts; the accounts are separated by blanks or commas, one
	 * starting with "-" is subtracted ("+" or nothing adds it).
	 */
	static BigDecimal evaluate(String expression, Map amounts) {
		BigDecimal total = BigDecimal.ZERO;
		for (String token : expression.trim().split("[\\s,]+")) {
			// Skips the empty first piece that a leading comma leaves after the split.
			if (token.length() == 0) {
				continue;
			}
			boolean minus = token.charAt(0) == '-';
			// A lone "-" or "+" becomes an empty account number and so adds or subtracts zero.
			String number = (token.charAt(0) == '-' || token.charAt(0) == '+' ? token.substring(1) : token).toUpperCase();
			Object amount = amounts.get(number);
			// An unknown account, or a value that is not a BigDecimal, counts as zero, so a
			// misspelt account number shows no error.
			BigDecimal value = amount instanceof BigDecimal ? (BigDecimal) amount : BigDecimal.ZERO;
			total = minus ? total.subtract(value) : total.add(value);
		}
		return total;
	}
}
