/*
 * Updates an existing piece of equipment from a VO and returns the stored version. After the
 * non-null and non-empty id checks, execute refuses an id with no equipment (INVALID_ARGUMENT) and
 * calls updateEquipment. It then re-reads the record by id, so the caller gets what was saved
 * rather than its own VO.
 */
package bb.biz.man.maintenance.executer;

import bb.access.dao.EquipmentDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EquipmentVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of an existing piece of equipment and returns it as stored.
 */
public class UpdateEquipmentExecuter extends Executer {

	private EquipmentVO vo;

	public UpdateEquipmentExecuter(EquipmentVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("EQUIPMENT", vo));
		// The id is used exactly as given, with no upper-casing here, so it must match the stored
		// id's form.
		if (vo != null)
			append(new NotEmptyStringChecker("EQUIPMENT_ID", vo.getEquipmentId()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		EquipmentDao dao = new EquipmentDao(getAccount());
		try {
			if (!dao.isEquipmentExist(vo.getEquipmentId())) {
				throw new BizException("EQUIPMENT_ID", BIZReason.INVALID_ARGUMENT, vo.getEquipmentId());
			}
			dao.updateEquipment(vo);
			return dao.getEquipmentById(vo.getEquipmentId());
		} catch (DBAccessException e) {
			throw new BizException(e, "EQUIPMENT");
		}
	}
}
