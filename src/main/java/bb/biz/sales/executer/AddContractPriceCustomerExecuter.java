/*
 * Validation happens in two stages. The constructor normalises the customer id and queues the
 * not-null and address checks, then execute runs them and hands off to add, which checks the
 * contract and duplicates against the database. add is package-level so the batch executer can
 * reuse it with its own DAO.
 */
package bb.biz.sales.executer;

import bb.access.dao.ContractDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ContractPriceCustomerVO;
import bb.common.ContractPriceVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Gives a price contract to a customer (an existing address that is not deleted, not yet on the
 * contract). execute() returns the stored entry.
 */
public class AddContractPriceCustomerExecuter extends Executer {

	private ContractPriceCustomerVO vo;

	public AddContractPriceCustomerExecuter(ContractPriceCustomerVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CONTRACT_PRICE_CUSTOMER", vo));
		if (vo != null) {
			append(new NotNullChecker("CONTRACT_PRICE_CUSTOMER", vo.getPk()));
			if (vo.getPk() != null) {
				// The id is upper-cased in place before the address checkers are built, so the
				// checkers and the insert see the same value.
				if (vo.getPk().getId() != null) {
					vo.getPk().setId(vo.getPk().getId().trim().toUpperCase());
				}
				append(new AddressIdExistChecker("ID", vo.getPk().getId())).append(
						new AddressIdDeletedChecker("ID", vo.getPk().getId()));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			return add(new ContractDao(getAccount()), vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "CONTRACT_PRICE_CUSTOMER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Needs a non-null key. It finds the contract by its number, refuses a customer already on it,
	 * copies the contract's name onto the entry and returns what addContractPriceCustomer returns.
	 * Database errors go up to the caller to wrap.
	 */
	static ContractPriceCustomerVO add(ContractDao dao, ContractPriceCustomerVO vo) throws DBAccessException,
			BizException {
		ContractPriceVO contract = dao.getContractPriceById(vo.getPk().getContractNumber());
		if (contract == null) {
			throw new BizException("CONTRACT_PRICE", BIZReason.CONTRACT_PRICE_NOT_EXIST, vo.getPk().getContractNumber());
		}
		if (dao.isContractPriceCustomerExistent(vo.getPk())) {
			throw new BizException("CONTRACT_PRICE_CUSTOMER", BIZReason.CONTRACT_PRICE_CUSTOMER_HAS_EXIST, vo.getPk()
					.getId());
		}
		// The name is taken from the stored contract, replacing any name the caller sent.
		vo.setContractName(contract.getContractName());
		return dao.addContractPriceCustomer(vo);
	}
}
