/*
 * Looks up the department's entry by its id, trimmed and upper-cased, and fails if there is none.
 * It then checks whether the normalized new location already belongs to an entry of a different
 * department, and fails if so. Finally it overwrites the location and description, saves the entry
 * through WareHouseInventoryDao and converts it back to a VO with PVFactory. Database failures
 * surface as SAVE_TO_DB_ERROR.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.DepartmentLocationForBackflush;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DepartmentLocationForBackflushVO;
import bb.common2.BB2Account;

/**
 * Changes the backflush location (and description) of a department; the new location must not
 * serve another department. execute() returns the stored entry.
 */
public class UpdateDepartmentLocationForBackflushExecuter extends Executer {

	private DepartmentLocationForBackflushVO vo;

	public UpdateDepartmentLocationForBackflushExecuter(DepartmentLocationForBackflushVO vo, BB2Account account)
			throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("DEPARTMENT_LOCATION_FOR_BACKFLUSH", vo));
		// The id and location checkers are added only for a non-null vo, because reading its
		// getters on null would throw a NullPointerException in the constructor.
		if (vo != null) {
			append(new NotEmptyStringChecker("DEPARTMENT_ID", vo.getId())).append(
					new NotEmptyStringChecker("LOCATION", vo.getLocation()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			DepartmentLocationForBackflush po = dao.getDepartmentLocationForBackflushPOByPk(vo.getId().trim()
					.toUpperCase());
			if (po == null) {
				throw new BizException("DEPARTMENT_ID", BIZReason.DEPARTMENT_LOCATION_FOR_BACKFLUSH_NOT_EXIST, vo.getId());
			}
			String location = vo.getLocation().trim().toUpperCase();
			DepartmentLocationForBackflush other = dao.getDepartmentLocationByLocation(location);
			// An entry found with the same id is this department itself, so resubmitting its
			// current location is allowed. Ids are compared ignoring case.
			if (other != null && !other.getId().equalsIgnoreCase(po.getId())) {
				throw new BizException("LOCATION", BIZReason.LOCATION_OF_DEPARTMENT_LOCATION_FOR_BACKFLUSH_ALREADY_ADDED,
						location);
			}
			po.setLocation(location);
			// A null description is stored as an empty string, not left unchanged.
			po.setDescription(vo.getDescription() == null ? "" : vo.getDescription());
			dao.updateDepartmentLocationForBackflushPO(po);
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "DEPARTMENT_LOCATION_FOR_BACKFLUSH", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
