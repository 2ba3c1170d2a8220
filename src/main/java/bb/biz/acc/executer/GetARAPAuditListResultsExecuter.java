/*
 * Reads the audit rows for the given payable or invoice numbers from the payable or the receivable
 * DAO, chosen by kind. It keeps the rows whose currency matches the one given, ignoring case; with
 * no currency every row is kept.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountARDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.APAuditListResult;
import bb.common.ARAuditListResult;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The audit list of the payables ("FOR_AP") or invoices ("FOR_AR") named, not cancelled, in the
 * currency given (all currencies when none). Returns a collection of APAuditListResult or
 * ARAuditListResult.
 */
public class GetARAPAuditListResultsExecuter extends Executer {

	public static final String FOR_AP = "FOR_AP";

	public static final String FOR_AR = "FOR_AR";

	private String kind;

	private List<String> numbers;

	private String currency;

	public GetARAPAuditListResultsExecuter(String kind, ArrayList<String> numbers, String currency, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("AUDIT_TYPE", kind));
		// The kind is matched ignoring case and then stored upper-cased, so execute can compare it
		// with FOR_AP exactly.
		if (!FOR_AP.equalsIgnoreCase(kind) && !FOR_AR.equalsIgnoreCase(kind)) {
			throw new BizException("AUDIT_TYPE", BIZReason.NOT_SUPPORT_THIS_TYPE, kind);
		}
		this.kind = kind.toUpperCase();
		// A null list of numbers becomes an empty one, so the DAO is never handed null.
		this.numbers = numbers == null ? new ArrayList<String>() : numbers;
		this.currency = currency;
	}

	@Override
	public Object execute() throws BizException {
		try {
			Collection result = new ArrayList();
			if (FOR_AP.equals(kind)) {
				for (APAuditListResult row : new AccountAPDao(getAccount()).findAPAuditListResults(numbers)) {
					// The currency is trimmed before matching, so " usd" keeps rows in USD. A row
					// with a null currency passes only when no currency was given.
					if (BB2Util.isEmptyString(currency) || currency.trim().equalsIgnoreCase(row.getCurrency())) {
						result.add(row);
					}
				}
			} else {
				for (ARAuditListResult row : new AccountARDao(getAccount()).findARAuditListResults(numbers)) {
					if (BB2Util.isEmptyString(currency) || currency.trim().equalsIgnoreCase(row.getCurrency())) {
						result.add(row);
					}
				}
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "AUDIT_LIST", BIZReason.FIND_DB_ERROR);
		}
	}
}
