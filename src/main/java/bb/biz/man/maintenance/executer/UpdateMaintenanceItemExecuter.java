/*
 * Updates an existing maintenance item. The constructor needs a non-null VO and key. execute
 * confirms by key that the item exists, failing with INVALID_ARGUMENT otherwise, and returns what
 * updateMaintenanceItem returns. A DBAccessException is wrapped for MAINTENANCE_ITEM.
 */
package bb.biz.man.maintenance.executer;

import bb.access.dao.EquipmentDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MaintenanceItemVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of an existing maintenance item and returns it as stored.
 */
public class UpdateMaintenanceItemExecuter extends Executer {

	private MaintenanceItemVO vo;

	public UpdateMaintenanceItemExecuter(MaintenanceItemVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("MAINTENANCE_ITEM", vo));
		if (vo != null)
			append(new NotNullChecker("MAINTENANCE_ITEM_PK", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		EquipmentDao dao = new EquipmentDao(getAccount());
		try {
			// The whole key goes to the existence query; its parts are not checked one by one, so
			// an empty equipment id only fails by not being found.
			if (!dao.isMaintenanceItemExist(vo.getPk())) {
				throw new BizException("MAINTENANCE_ITEM", BIZReason.INVALID_ARGUMENT);
			}
			return dao.updateMaintenanceItem(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "MAINTENANCE_ITEM");
		}
	}
}
