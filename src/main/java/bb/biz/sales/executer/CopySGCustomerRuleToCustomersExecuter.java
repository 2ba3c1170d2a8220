/*
 * Copies a customer's storefront rule numbers to other customers. The constructor normalizes the
 * source id, then filters the targets and queues an existence check for each. execute() reads the
 * source's rule numbers once and passes the same list to every target.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SGPartRuleVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives other customers the storefront part rules of one customer. Each target must exist; the
 * source itself, blank and repeated targets are skipped, and rules a target has already are kept.
 */
public class CopySGCustomerRuleToCustomersExecuter extends Executer {

	private String customerId;

	/**
	 * Normalized, non-blank, distinct target ids, the source itself excluded; filled in the
	 * constructor.
	 */
	private List<String> targets = new ArrayList<String>();

	public CopySGCustomerRuleToCustomersExecuter(String customerId, String[] customers, BB2Account account)
			throws BizException {
		super(account);
		this.customerId = customerId == null ? null : customerId.trim().toUpperCase();
		// The source id is checked as passed, while the field keeps its trimmed, upper-cased form.
		append(new AddressIdExistChecker("CUSTOMER_ID", customerId)).append(new NotNullChecker("CUSTOMER_ID", customers));
		if (customers != null) {
			for (String target : customers) {
				if (BB2Util.isEmptyString(target)) {
					continue;
				}
				target = target.trim().toUpperCase();
				// Compared after normalizing, so " c1 " and "C1" are one target, and " c0 " is
				// dropped when the source is "C0".
				if (!target.equals(this.customerId) && !targets.contains(target)) {
					append(new AddressIdExistChecker("CUSTOMER_ID", target));
					targets.add(target);
				}
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			ArrayList<SGPartRuleVO> rules = new ArrayList<SGPartRuleVO>();
			// Each VO carries only the rule number; nothing else of the rule is read.
			for (String ruleNumber : dao.getSGCustomerRuleNumbers(customerId)) {
				SGPartRuleVO rule = new SGPartRuleVO();
				rule.setRuleNumber(ruleNumber);
				rules.add(rule);
			}
			for (String target : targets) {
				dao.addSgCustomerRule(target, rules);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_CUSTOMER_RULE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
