/*
 * Removes one customer from a price contract by handing its VO to ContractDao, after checking that
 * the VO and its key are present.
 */
package bb.biz.sales.executer;

import bb.access.dao.ContractDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ContractPriceCustomerVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Takes a customer off a price contract.
 */
public class DeleteContractPriceCustomerExecuter extends Executer {

	private ContractPriceCustomerVO vo;

	public DeleteContractPriceCustomerExecuter(ContractPriceCustomerVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CONTRACT_PRICE_CUSTOMER", vo));
		if (vo != null) {
			// The key is checked only for a non-null VO, so a null VO fails on the first check
			// instead of throwing in getPk().
			append(new NotNullChecker("CONTRACT_PRICE_CUSTOMER", vo.getPk()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			// The whole VO goes to the DAO; which of its fields are used for the delete is decided
			// there.
			new ContractDao(getAccount()).deleteContractPriceCustomer(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "CONTRACT_PRICE_CUSTOMER", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
