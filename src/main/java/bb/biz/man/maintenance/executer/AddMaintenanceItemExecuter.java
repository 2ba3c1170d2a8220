/*
 * Validates a new maintenance item and stores it under the next item number of its equipment,
 * returning what EquipmentDao.addMaintenanceItem returns; database failures come back as a
 * BizException on MAINTENANCE_ITEM.
 */
package bb.biz.man.maintenance.executer;

import bb.access.dao.EquipmentDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MaintenanceItemPK;
import bb.common.MaintenanceItemVO;
import bb.common2.BB2Account;

/**
 * Adds a maintenance item to a piece of equipment, numbered after the equipment's last item.
 */
public class AddMaintenanceItemExecuter extends Executer {

	private MaintenanceItemVO vo;

	public AddMaintenanceItemExecuter(MaintenanceItemVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("MAINTENANCE_ITEM", vo));
		// The key and equipment id checks are appended only when the objects they read exist, so a
		// null item or key does not throw here.
		if (vo != null) {
			append(new NotNullChecker("MAINTENANCE_ITEM_PK", vo.getPk()));
			if (vo.getPk() != null)
				append(new NotEmptyStringChecker("EQUIPMENT_ID", vo.getPk().getEquimentId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		EquipmentDao dao = new EquipmentDao(getAccount());
		try {
			String equipmentId = vo.getPk().getEquimentId();
			if (!dao.isEquipmentExist(equipmentId)) {
				throw new BizException("EQUIPMENT_ID", BIZReason.INVALID_ARGUMENT, equipmentId);
			}
			MaintenanceItemPK pk = vo.getPk();
			// The number is written into the caller's own key object, and only after the equipment
			// is known to exist.
			pk.setIi(dao.getNextIdentiferForMaintenance(equipmentId));
			return dao.addMaintenanceItem(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "MAINTENANCE_ITEM");
		}
	}
}
