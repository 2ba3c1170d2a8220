/*
 * Walks the list in order and normalizes each item's part key first. An item already on its
 * contract is updated after the same money check AddContractPriceItemExecuter applies; any other
 * item goes through that executer's add. The stored form of each item is collected in list order.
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

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Adds several parts to price contracts at once (as AddContractPriceItemExecuter does for one);
 * a part already on its contract has its price, discount and comments replaced instead.
 * execute() returns the stored items.
 */
public class BatchAddContractPriceItemExecuter extends Executer {

	/**
	 * A raw list whose elements are cast to ContractPriceItemVO one by one as they are read.
	 */
	private ArrayList list;

	public BatchAddContractPriceItemExecuter(ArrayList list, BB2Account account) throws BizException {
		super(account);
		this.list = list;
		append(new NotNullChecker("CONTRACT_PRICE_ITEM", list));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		ArrayList<ContractPriceItemVO> result = new ArrayList<ContractPriceItemVO>();
		try {
			ContractDao dao = new ContractDao(getAccount());
			for (Iterator it = list.iterator(); it.hasNext();) {
				ContractPriceItemVO vo = (ContractPriceItemVO) it.next();
				// The part number and type are trimmed and upper-cased before the existence check,
				// so " ab1 " and "AB1" find the same item; a null type becomes "".
				vo.getPk().setPartNumber(vo.getPk().getPartNumber().trim().toUpperCase());
				vo.getPk().setPartType(vo.getPk().getPartType() == null ? "" : vo.getPk().getPartType().trim().toUpperCase());
				if (dao.isContractPriceItemExistent(vo.getPk())) {
					AddContractPriceItemExecuter.checkMoney(vo);
					dao.updateContractPriceItem(vo);
					result.add(dao.getContractPriceItem(vo.getPk()));
				} else {
					result.add(AddContractPriceItemExecuter.add(dao, vo, getAccount()));
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "CONTRACT_PRICE_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
