/*
 * Removes one part line from a price contract by passing its VO to ContractDao, after checking
 * that the VO and its key are present.
 */
package bb.biz.sales.executer;

import bb.access.dao.ContractDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ContractPriceItemVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Takes a part off a price contract.
 */
public class DeleteContractPriceItemExecuter extends Executer {

	private ContractPriceItemVO vo;

	public DeleteContractPriceItemExecuter(ContractPriceItemVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CONTRACT_PRICE_ITEM", vo));
		if (vo != null) {
			// Queued only for a non-null VO, so a null VO fails on the first check rather than
			// throwing in getPk().
			append(new NotNullChecker("CONTRACT_PRICE_ITEM", vo.getPk()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			// Any DBAccessException from the delete is reported as SAVE_TO_DB_ERROR under
			// CONTRACT_PRICE_ITEM.
			new ContractDao(getAccount()).deleteContractPriceItem(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "CONTRACT_PRICE_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
