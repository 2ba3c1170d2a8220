/*
 * Adds a department's backflush location. The constructor queues presence checks, and execute()
 * normalises the entry, enforces that neither the department nor the location is already used,
 * then stores it through the inventory DAO.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DepartmentLocationForBackflushVO;
import bb.common2.BB2Account;

/**
 * Adds the backflush location of a department: the department and the location are upper-cased,
 * a department has one backflush location and a location serves one department. execute()
 * returns the stored entry.
 */
public class AddDepartmentLocationForBackflushExecuter extends Executer {

	private DepartmentLocationForBackflushVO vo;

	public AddDepartmentLocationForBackflushExecuter(DepartmentLocationForBackflushVO vo, BB2Account account)
			throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("DEPARTMENT_LOCATION_FOR_BACKFLUSH", vo));
		// Field checks are queued only for a non-null vo, since reading its fields would fail; the
		// not-null checker reports the null case.
		if (vo != null) {
			append(new NotEmptyStringChecker("DEPARTMENT_ID", vo.getId())).append(
					new NotEmptyStringChecker("LOCATION", vo.getLocation()));
		}
	}

	@Override
	public Object execute() throws BizException {
		// Runs the checks queued in the constructor; the steps below read vo's id and location and
		// rely on them having passed.
		super.execute();
		// Normalising before the lookups makes " d1 " and "D1" the same department for the
		// duplicate tests and the stored row.
		vo.setId(vo.getId().trim().toUpperCase());
		vo.setLocation(vo.getLocation().trim().toUpperCase());
		// A null description is stored as an empty string.
		if (vo.getDescription() == null) {
			vo.setDescription("");
		}
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			// Each department has at most one backflush location, so a second entry for the same
			// department is refused.
			if (dao.isExistDepartmentLocation(vo.getId())) {
				throw new BizException("DEPARTMENT_ID", BIZReason.DEPARTMENT_LOCATION_FOR_BACKFLUSH_ALREADY_ADDED, vo
						.getId());
			}
			// The reverse rule: a location already mapped to any department is refused, keeping
			// the mapping one-to-one.
			if (dao.getDepartmentLocationByLocation(vo.getLocation()) != null) {
				throw new BizException("LOCATION", BIZReason.LOCATION_OF_DEPARTMENT_LOCATION_FOR_BACKFLUSH_ALREADY_ADDED,
						vo.getLocation());
			}
			return dao.addDepartmentLocationForBackflush(vo);
		} catch (DBAccessException e) {
			// Any database failure while checking or saving is reported as SAVE_TO_DB_ERROR.
			throw new BizException(e, "DEPARTMENT_LOCATION_FOR_BACKFLUSH", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
