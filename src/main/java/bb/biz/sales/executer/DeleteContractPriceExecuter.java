/*
 * Deletes a price contract in three steps through one ContractDao: its items, then its customers,
 * then the contract itself. It refuses a contract number that is missing or unknown to the DAO.
 */
package bb.biz.sales.executer;

import bb.access.dao.ContractDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ContractPriceVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes a price contract with its items and customers.
 */
public class DeleteContractPriceExecuter extends Executer {

	private ContractPriceVO vo;

	public DeleteContractPriceExecuter(ContractPriceVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CONTRACT_PRICE", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			ContractDao dao = new ContractDao(getAccount());
			// A null contract number fails the same way as an unknown one, as
			// CONTRACT_PRICE_NOT_EXIST with null as the argument. Being a BizException, it passes
			// the catch below.
			if (vo.getContractNumber() == null || !dao.isContractPriceExistent(vo.getContractNumber())) {
				throw new BizException("CONTRACT_PRICE", BIZReason.CONTRACT_PRICE_NOT_EXIST, vo.getContractNumber());
			}
			// Items and customers are deleted before the contract they point to. A
			// DBAccessException at any step ends the sequence with SAVE_TO_DB_ERROR.
			dao.deleteContractPriceItems(vo.getContractNumber());
			dao.deleteContractPriceCustomers(vo.getContractNumber());
			dao.deleteContractPrice(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "CONTRACT_PRICE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
