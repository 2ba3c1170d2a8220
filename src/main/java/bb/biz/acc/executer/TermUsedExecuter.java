/*
 * Runs one DAO check per kind of record and joins, in a fixed order, the names of the kinds that
 * use the term through the add helper. The term is trimmed once in the constructor and used for
 * every check. Any failing check aborts with FIND_DB_ERROR instead of returning a partial list.
 */
package bb.biz.acc.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Tells where a payment term is used: the kinds of documents and records that name it (e.g.
 * "AP, SO"), separated by commas; "" when it is used nowhere.
 */
public class TermUsedExecuter extends Executer {

	private String termValue;

	public TermUsedExecuter(String termValue, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("TERM", termValue));
		// Trimmed once so every lookup uses the same value, e.g. " NET30 " is searched as "NET30".
		this.termValue = termValue.trim();
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			StringBuilder used = new StringBuilder();
			// The order of these calls fixes the order of the result, e.g. a term used only in AR
			// and SO gives "AR, SO".
			add(used, "AP", dao.isTermUsedInAP(termValue));
			add(used, "DM", dao.isTermUsedInDM(termValue));
			add(used, "AR", dao.isTermUsedInAR(termValue));
			add(used, "CM", dao.isTermUsedInCM(termValue));
			add(used, "SO", dao.isTermUsedInSO(termValue));
			add(used, "PO", dao.isTermUsedInPO(termValue));
			add(used, "SHIPPER", dao.isTermUsedInShipper(termValue));
			add(used, "RECEIVER", dao.isTermUsedInReceiver(termValue));
			add(used, "ADDRESS", dao.isTermUsedInAddress(termValue));
			add(used, "QUOTE", dao.isTermUsedInQuote(termValue));
			add(used, "RFQ", dao.isTermUsedInRFQ(termValue));
			add(used, "RTV", dao.isTermUsedInRTV(termValue));
			add(used, "RMA", dao.isTermUsedInRMA(termValue));
			add(used, "ON_LOAN", dao.isTermUsedInOnloan(termValue));
			add(used, "RTV_SHIPPER", dao.isTermUsedInRtvShipper(termValue));
			add(used, "RMA_RECEIVER", dao.isTermUsedInRmaReceiver(termValue));
			add(used, "ON_LOAN_SHIPPER", dao.isTermUsedInOnloanShipper(termValue));
			add(used, "ON_LOAN_RECEIVER", dao.isTermUsedInOnloanReceiver(termValue));
			add(used, "WO", dao.isTermUsedInWorkOrder(termValue));
			add(used, "PF", dao.isTermUsedInPF(termValue));
			return used.toString();
		} catch (DBAccessException e) {
			throw new BizException(e, "TERM", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Appends the kind only when used, with ", " before it unless it is the first, so the result
	 * never starts or ends with a separator.
	 */
	private static void add(StringBuilder used, String kind, boolean isUsed) {
		if (isUsed) {
			if (used.length() > 0) {
				used.append(", ");
			}
			used.append(kind);
		}
	}
}
