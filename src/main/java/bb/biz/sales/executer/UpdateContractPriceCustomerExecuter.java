/*
 * The constructor queues null checks on the VO and its key. execute() confirms the key exists,
 * updates the entry and re-reads it by the same key.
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
 * Saves a customer entry of a price contract; execute() returns it as stored.
 */
public class UpdateContractPriceCustomerExecuter extends Executer {

	private ContractPriceCustomerVO vo;

	public UpdateContractPriceCustomerExecuter(ContractPriceCustomerVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CONTRACT_PRICE_CUSTOMER", vo));
		// The key check is queued only for a non-null VO, so a null VO fails the first check
		// without a NullPointerException here.
		if (vo != null) {
			append(new NotNullChecker("CONTRACT_PRICE_CUSTOMER", vo.getPk()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			ContractDao dao = new ContractDao(getAccount());
			// A key with no stored entry is refused, and the error names the key's id.
			if (!dao.isContractPriceCustomerExistent(vo.getPk())) {
				throw new BizException("CONTRACT_PRICE_CUSTOMER", BIZReason.CONTRACT_PRICE_CUSTOMER_NOT_EXIST, vo.getPk()
						.getId());
			}
			dao.updateContractPriceCustomer(vo);
			return dao.getContractPriceCustomer(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "CONTRACT_PRICE_CUSTOMER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
