/*
 * Deletes one maintenance item by its key through EquipmentDao.deleteMaintenanceItem. Only a
 * non-null key is required up front, so what happens for a key with no item is up to the DAO. The
 * result is always null, and a DBAccessException is wrapped for MAINTENANCE_ITEM.
 */
package bb.biz.man.maintenance.executer;

import bb.access.dao.EquipmentDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MaintenanceItemPK;
import bb.common2.BB2Account;

/**
 * Deletes one maintenance item of a piece of equipment.
 */
public class DeleteMaintenanceItemExecuter extends Executer {

	private MaintenanceItemPK pk;

	public DeleteMaintenanceItemExecuter(MaintenanceItemPK pk, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		append(new NotNullChecker("MAINTENANCE_ITEM_PK", pk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			new EquipmentDao(getAccount()).deleteMaintenanceItem(pk);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "MAINTENANCE_ITEM");
		}
	}
}
