/*
 * Saves the single point-of-sale record, adding it when the stored one has no id and otherwise
 * updating it under the stored id, then returns the record read back.
 */
package bb.biz.company.executer;

import bb.access.dao.PointOfSaleDao;
import bb.access.po.PVFactory;
import bb.access.po.PointOfSale;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PointOfSaleVO;
import bb.common2.BB2Account;

/**
 * Saves the point-of-sale settings (there is one record; it is made when missing) and returns them.
 */
public class UpdatePointOfSaleExecuter extends Executer {

	private PointOfSaleVO vo;

	public UpdatePointOfSaleExecuter(PointOfSaleVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("POINT_OF_SALE", vo));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			PointOfSaleDao dao = new PointOfSaleDao(getAccount());
			PointOfSaleVO stored = dao.getPointOfSale();
			// An empty stored id means no record exists yet; the caller's id is kept if given,
			// else "1" is used.
			if (stored.getId() == null || stored.getId().length() == 0) {
				if (vo.getId() == null || vo.getId().length() == 0) {
					vo.setId("1");
				}
				PointOfSale po = (PointOfSale) PVFactory.getInstance().getPO(vo);
				dao.add(po, po.getId());
			} else {
				// The caller's id is overwritten with the stored one, so the update always hits
				// the existing record whatever id came in; the passed object is changed by this.
				vo.setId(stored.getId());
				dao.update(PVFactory.getInstance().getPO(vo));
			}
			return dao.getPointOfSale();
		} catch (DBAccessException e) {
			throw new BizException(e, "POINT_OF_SALE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
