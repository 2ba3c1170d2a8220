/*
 * Deletes each value object in list order through WareHouseInventoryDao, after confirming that its
 * id exists. The first null entry, null id or unknown id throws, after delete has already been
 * called for the entries before it.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DepartmentLocationForBackflushVO;
import bb.common2.BB2Account;

import java.util.ArrayList;

/**
 * Deletes the given department backflush locations; each must exist.
 */
public class DeleteDepartmentLocationForBackflushsExecuter extends Executer {

	private ArrayList<DepartmentLocationForBackflushVO> vos;

	public DeleteDepartmentLocationForBackflushsExecuter(ArrayList<DepartmentLocationForBackflushVO> vos,
			BB2Account account) throws BizException {
		super(account);
		this.vos = vos;
		append(new NotNullChecker("DEPARTMENT_LOCATION_FOR_BACKFLUSH", vos));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			for (DepartmentLocationForBackflushVO vo : vos) {
				// The conditions are tested in order, so isExistDepartmentLocation is never called
				// with a null id.
				if (vo == null || vo.getId() == null || !dao.isExistDepartmentLocation(vo.getId())) {
					throw new BizException("DEPARTMENT_ID", BIZReason.DEPARTMENT_LOCATION_FOR_BACKFLUSH_NOT_EXIST,
							vo == null ? null : vo.getId());
				}
				dao.deleteDepartmentLocationForBackflush(vo);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "DEPARTMENT_LOCATION_FOR_BACKFLUSH", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
