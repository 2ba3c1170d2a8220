/*
 * Passes its RMA item to RmaDao.countRmaItem, which must write the amounts onto the item itself,
 * because execute keeps no return value.
 */
package bb.biz.sales.checker;

import bb.access.dao.RmaDao;
import bb.biz.BaseFilter;
import bb.common.BizException;
import bb.common.ReturnMaterialAuthorizationItemVO;

/**
 * Works out the discount, net and tax amounts of an RMA item (see RmaDao.countRmaItem).
 */
public class RMAItemMoneyFilter extends BaseFilter {

	public RMAItemMoneyFilter(ReturnMaterialAuthorizationItemVO item, String target) {
		// No exchange value is passed, and the item travels as the filter's source.
		super(item, target, "", null);
	}

	@Override
	public void execute() throws BizException {
		new RmaDao(getAccount()).countRmaItem((ReturnMaterialAuthorizationItemVO) getSource());
	}
}
