/*
 * Loads the picking type by the id in the value object and refuses to delete it while any
 * NonproductivePicking row uses its name. Otherwise it deletes the loaded entity, not the value
 * object. Both failures are BizExceptions raised before delete is called.
 */
package bb.biz.war.executer;

import bb.access.dao.NonproductivePickingDao;
import bb.access.po.NonproductivePickingType;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.NonproductivePickingTypeVO;
import bb.common2.BB2Account;

import java.util.HashMap;

/**
 * Deletes a nonproductive picking type that no picking uses.
 */
public class DeleteNonproductivePickingTypeExecuter extends Executer {

	private NonproductivePickingTypeVO vo;

	public DeleteNonproductivePickingTypeExecuter(NonproductivePickingTypeVO vo, BB2Account account)
			throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("NONPRODUCTIVE_PICKING_TYPE", vo));
		// The id check is added only for a non-null vo, because reading the id of a null vo would
		// throw in the constructor.
		if (vo != null) {
			append(new NotNullChecker("NONPRODUCTIVE_PICKING_TYPE_ID", vo.getId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getAccount());
			NonproductivePickingType po = (NonproductivePickingType) dao.findPoByPk(NonproductivePickingType.class, vo
					.getId());
			if (po == null) {
				throw new BizException("NONPRODUCTIVE_PICKING_TYPE", BIZReason.NONPRODUCTIVE_PICKING_TYPE_NOT_EXIST, vo
						.getId());
			}
			// The usage query binds the name of the stored row, so a name in the value object,
			// stale or otherwise, plays no part in the check.
			HashMap map = new HashMap();
			map.put("NAME", po.getName());
			// isExist is given a count query. Any picking whose pickingType equals this name
			// blocks the delete with NONPRODUCTIVE_PICKING_TYPE_IS_USED.
			if (dao.isExist("select count(*) from NonproductivePicking np where np.pickingType = :NAME", map)) {
				throw new BizException("NONPRODUCTIVE_PICKING_TYPE", BIZReason.NONPRODUCTIVE_PICKING_TYPE_IS_USED, po
						.getName());
			}
			dao.delete(po);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "NONPRODUCTIVE_PICKING_TYPE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
