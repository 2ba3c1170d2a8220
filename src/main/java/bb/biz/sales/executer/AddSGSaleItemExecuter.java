/*
 * The constructor queues a null check on the agent. execute() runs it, creates a sale item with
 * only its sale date set and returns what addSGSaleItem stores.
 */
package bb.biz.sales.executer;

import bb.access.dao.SGSaleDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SGSaleItemAgent;
import bb.common.SGSaleItemVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Records a new storefront sale item, dated today, under the next id; its customer, order, part
 * and serial are then filled in with updateSGSaleItem. execute() returns the stored item.
 */
public class AddSGSaleItemExecuter extends Executer {

	public AddSGSaleItemExecuter(SGSaleItemAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("SG_SALE_ITEM", agent));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		SGSaleItemVO vo = new SGSaleItemVO();
		// The date and time of the call become the sale date; every other field keeps the value a
		// new SGSaleItemVO starts with.
		vo.setSaleDate(new Date());
		try {
			return new SGSaleDao(getAccount()).addSGSaleItem(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_SALE_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
