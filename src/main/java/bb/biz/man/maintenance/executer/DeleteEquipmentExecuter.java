/*
 * Removes one equipment record by id. The constructor requires a non-empty id. execute loads the
 * equipment entity and deletes it only if it is found, so an unknown id is not an error. The
 * result is always null.
 */
package bb.biz.man.maintenance.executer;

import bb.access.dao.EquipmentDao;
import bb.access.po.Equipment;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes a piece of equipment together with its maintenance items.
 */
public class DeleteEquipmentExecuter extends Executer {

	private String equipmentId;

	public DeleteEquipmentExecuter(String equipmentId, BB2Account account) throws BizException {
		super(account);
		this.equipmentId = equipmentId;
		append(new NotEmptyStringChecker("EQUIPMENT_ID", equipmentId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		EquipmentDao dao = new EquipmentDao(getAccount());
		try {
			// The mapping cascades the delete to the maintenance items.
			Equipment po = dao.getEquipmentPOById(equipmentId);
			if (po != null)
				dao.delete(po);
			return null;
		} catch (DBAccessException e) {
			// DBAccessException from the load or the delete is wrapped for EQUIPMENT.
			throw new BizException(e, "EQUIPMENT");
		}
	}
}
