/*
 * Creates an equipment record. The constructor requires a non-null VO with a non-empty equipment
 * id and appends a ToUpcaseTextFilter built from the VO, its setter name and the id. execute
 * refuses an id already in use with DUPLICATE_KEY_ITEM and otherwise returns the result of
 * addEquipment.
 */
package bb.biz.man.maintenance.executer;

import bb.access.dao.EquipmentDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EquipmentVO;
import bb.common2.BB2Account;

/**
 * Adds a piece of equipment; its id is upper-cased and must not be in use yet.
 */
public class AddEquipmentExecuter extends Executer {

	private EquipmentVO vo;

	public AddEquipmentExecuter(EquipmentVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("EQUIPMENT", vo));
		// The id checker and filter are appended only when the VO exists, because both read from
		// it.
		if (vo != null) {
			append(new NotEmptyStringChecker("EQUIPMENT_ID", vo.getEquipmentId()));
			append(new ToUpcaseTextFilter(vo, "EQUIPMENT_ID", "setEquipmentId", vo.getEquipmentId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		EquipmentDao dao = new EquipmentDao(getAccount());
		try {
			// The existence test reads the id the VO holds at execute time.
			if (dao.isEquipmentExist(vo.getEquipmentId())) {
				throw new BizException("EQUIPMENT_ID", BIZReason.DUPLICATE_KEY_ITEM, vo.getEquipmentId());
			}
			return dao.addEquipment(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "EQUIPMENT");
		}
	}
}
