/*
 * execute() confirms the item's key exists and runs the money check from
 * AddContractPriceItemExecuter. It then updates the item and returns it re-read by key.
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
 * Saves the price, discount and comments of a part on a price contract; execute() returns the
 * item as stored.
 */
public class UpdateContractPriceItemExecuter extends Executer {

	private ContractPriceItemVO vo;

	public UpdateContractPriceItemExecuter(ContractPriceItemVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CONTRACT_PRICE_ITEM", vo));
		if (vo != null) {
			// The key check is queued only for a non-null VO, so a null VO fails the first check
			// without a NullPointerException here.
			append(new NotNullChecker("CONTRACT_PRICE_ITEM", vo.getPk()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			ContractDao dao = new ContractDao(getAccount());
			if (!dao.isContractPriceItemExistent(vo.getPk())) {
				// The error names the part number from the key.
				throw new BizException("CONTRACT_PRICE_ITEM", BIZReason.CONTRACT_PRICE_ITEM_NOT_EXIST, vo.getPk()
						.getPartNumber());
			}
			// The same static money check used when adding an item runs here, after the existence
			// check and before any write.
			AddContractPriceItemExecuter.checkMoney(vo);
			dao.updateContractPriceItem(vo);
			return dao.getContractPriceItem(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "CONTRACT_PRICE_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
