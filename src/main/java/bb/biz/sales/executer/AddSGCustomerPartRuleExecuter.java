/*
 * Links storefront part rules to a customer and returns null. The constructor normalises the id
 * and queues checks that the address exists and that the list is not null. execute() confirms that
 * every rule exists, then hands the whole list to one addSgCustomerRule call.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SGPartRuleVO;
import bb.common2.BB2Account;

import java.util.ArrayList;

/**
 * Links storefront part rules to a customer; each rule must exist, and links the customer
 * already has are kept as they are.
 */
public class AddSGCustomerPartRuleExecuter extends Executer {

	private String customerId;

	private ArrayList<SGPartRuleVO> rules;

	public AddSGCustomerPartRuleExecuter(String customerId, ArrayList<SGPartRuleVO> rules, BB2Account account)
			throws BizException {
		super(account);
		this.customerId = customerId == null ? null : customerId.trim().toUpperCase();
		this.rules = rules;
		append(new AddressIdExistChecker("CUSTOMER_ID", customerId)).append(new NotNullChecker("SG_PART_RULE", rules));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			// Every rule is checked before anything is written, so one unknown rule number stops
			// the whole batch.
			for (SGPartRuleVO rule : rules) {
				if (dao.getSGPartRuleVOById(rule.getRuleNumber()) == null) {
					throw new BizException("SG_PART_RULE", BIZReason.SG_PART_RULE_NOT_EXIST, rule.getRuleNumber());
				}
			}
			dao.addSgCustomerRule(customerId, rules);
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_CUSTOMER_RULE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
