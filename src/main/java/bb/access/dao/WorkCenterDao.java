/*
 * Finds, counts, adds, updates and groups work centers, converting between value objects and
 * persistent objects through PVFactory. Every search builds its where clause in filter, which the
 * list and the count share so that paging totals match. The one-argument and three-argument number
 * searches and the load list count all end in findWorkCenters or getWorkCenterCount, with the
 * unused filters passed as null. A work center counts as a group when its workCenterGroupFlag is
 * non-empty, and as a member of a group through a non-empty workCenterGroupId.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.WorkCenter;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.WorkCenterLoadAgent;
import bb.common.WorkCenterVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for work centers and work center groups.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class WorkCenterDao extends BaseDao {

	public WorkCenterDao(BB2Account account) {
		super(account);
	}

	public WorkCenterVO getWorkCentersById(String workCenterId) throws DBAccessException {
		return (WorkCenterVO) findByPk(WorkCenter.class, workCenterId);
	}

	/**
	 * A work center, or with isGroup a work center group (whose members are its workCenterItems);
	 * null when the id is not of that kind.
	 */
	public WorkCenterVO getWorkCentersById(String workCenterId, boolean isGroup) throws DBAccessException {
		WorkCenterVO vo = getWorkCentersById(workCenterId);
		if (vo == null)
			return null;
		// Any non-empty flag marks a group; a non-group id asked for with isGroup true, or a group
		// asked for with false, gives null.
		boolean group = BB2Util.isNotEmptyString(vo.getWorkCenterGroupFlag());
		return group == isGroup ? vo : null;
	}

	public WorkCenter getWorkCenterPoById(String workCenterId) throws DBAccessException {
		return (WorkCenter) findPoByPk(WorkCenter.class, workCenterId);
	}

	public boolean isWorkCenterExist(String workCenterId) throws DBAccessException {
		// A null id answers false without a query.
		return workCenterId != null && isExist(WorkCenter.class, workCenterId);
	}

	public Collection<WorkCenterVO> findWorkCentersByWorkCenterNumber(String wcNumberLike, int firstIndex, int maxLength)
			throws DBAccessException {
		return findWorkCentersByWorkCenterNumber(wcNumberLike, null, null, firstIndex, maxLength);
	}

	public int getWorkCenterByWorkCenterNumberCount(String wcNumberLike) throws DBAccessException {
		return getWorkCenterByWorkCenterNumberCount(wcNumberLike, null, null);
	}

	/**
	 * Work centers whose id starts with the given text and whose description contains the given
	 * text (empty filters are left out), of the given Constant.WorkCenterSearchType.
	 */
	public List findWorkCentersByWorkCenterNumber(String wcNumberLike, String description, String searchType,
			int firstIndex, int maxLength) throws DBAccessException {
		return findWorkCenters(wcNumberLike, description, null, searchType, firstIndex, maxLength);
	}

	public int getWorkCenterByWorkCenterNumberCount(String wcNumberLike, String description, String searchType)
			throws DBAccessException {
		return getWorkCenterCount(wcNumberLike, description, null, searchType);
	}

	/**
	 * As findWorkCentersByWorkCenterNumber, the department also starting with the given text.
	 */
	public List findWorkCenters(String wcNumberLike, String description, String departmentLike, String searchType,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from WorkCenter wc where 1 = 1 "
				+ filter(wcNumberLike, description, departmentLike, searchType, map) + " order by wc.workCenterId";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	private int getWorkCenterCount(String wcNumberLike, String description, String departmentLike, String searchType)
			throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from WorkCenter wc where 1 = 1 "
				+ filter(wcNumberLike, description, departmentLike, searchType, map), map);
	}

	/**
	 * The number of rows of the work center load list: the work centers the agent's work center
	 * and department prefixes select.
	 */
	public int getWorkCenterLoadListRestulsCount(WorkCenterLoadAgent agent) throws DBAccessException {
		return getWorkCenterCount(agent.getWorkCenterLike(), null, agent.getDepartmentLike(), null);
	}

	public WorkCenterVO addWorkCenter(WorkCenterVO vo) throws DBAccessException {
		WorkCenter po = (WorkCenter) PVFactory.getInstance().getPO(vo);
		// The hourly rate is always recomputed as machine pay plus worker pay, e.g. 12.50 + 20.00
		// = 32.50, so any rate set in vo is replaced; both pays must be non-null.
		po.setRatePerHour(po.getMachinePay().add(po.getWorkerPay()));
		po = (WorkCenter) add(po, po.getWorkCenterId());
		return (WorkCenterVO) PVFactory.getInstance().getVO(po);
	}

	public void updateWorkCenter(WorkCenterVO vo) throws DBAccessException {
		WorkCenter po = getWorkCenterPoById(vo.getWorkCenterId());
		// The stored row is loaded and vo is copied onto it, then the rate is recomputed the same
		// way as in addWorkCenter.
		PVFactory.getInstance().copyVOToPO(vo, po);
		po.setRatePerHour(po.getMachinePay().add(po.getWorkerPay()));
		update(po);
	}

	public void deleteWorkCenter(String workCenterId) throws DBAccessException {
		deletePO(WorkCenter.class, workCenterId);
	}

	/**
	 * Makes the work center a member of the group (an empty group id takes it out of its group).
	 */
	public void setWorkCenterGroupId(String workCenterId, String groupId) throws DBAccessException {
		HashMap map = new HashMap();
		// A null group id is stored as an empty string, which the WithoutParent searches in filter
		// treat as having no group.
		map.put("GROUP", groupId == null ? "" : groupId);
		map.put("WC", workCenterId);
		updateByHql("update WorkCenter set workCenterGroupId = :GROUP where workCenterId = :WC", map);
	}

	/**
	 * Takes every member out of the group.
	 */
	public void clearWorkCenterGroup(String groupId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("GROUP", groupId);
		// Members are freed by setting their group id to an empty string, not to null.
		updateByHql("update WorkCenter set workCenterGroupId = '' where workCenterGroupId = :GROUP", map);
	}

	/**
	 * Whether a routing (standard or of a work order), a time card, a time detail or a piece of
	 * equipment names the work center.
	 */
	public boolean isWorkCenterUsed(String workCenterId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("WC", workCenterId);
		// The one map holding WC serves all five counts, and the || stops at the first table that
		// names the work center.
		return isExist("select count(*) from WorkInstructionSequence where workCenter = :WC", map)
				|| isExist("select count(*) from WorkOrderWorkInstructionSequence where workCenterId = :WC", map)
				|| isExist("select count(*) from WorkOrderTimeCard where workCenter = :WC", map)
				|| isExist("select count(*) from WorkOrderItemTimeDetail where workCenter = :WC", map)
				|| isExist("select count(*) from Equipment where workCenterId = :WC", map);
	}

	// Appends each non-empty filter after "where 1 = 1" and puts its parameter into map. The id
	// and department match as trimmed prefixes, e.g. " A1 " becomes "A1%", and the description
	// matches anywhere, e.g. "%lathe%". Only the two named search types add conditions; any other
	// searchType, null included, keeps both groups and members.
	private String filter(String wcNumberLike, String description, String departmentLike, String searchType,
			HashMap map) {
		String hql = "";
		if (BB2Util.isNotEmptyString(wcNumberLike)) {
			hql += " and wc.workCenterId like :WC ";
			map.put("WC", wcNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(description)) {
			hql += " and wc.description like :DESCRIPTION ";
			map.put("DESCRIPTION", "%" + description.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(departmentLike)) {
			hql += " and wc.department like :DEPT ";
			map.put("DEPT", departmentLike.trim() + "%");
		}
		// "Without parent" means a null or empty workCenterGroupId; WithoutParentAndNotGroup also
		// drops the groups themselves, whose flag is set.
		if (Constant.WorkCenterSearchType.WithoutParent.equals(searchType)
				|| Constant.WorkCenterSearchType.WithoutParentAndNotGroup.equals(searchType)) {
			hql += " and (wc.workCenterGroupId is null or wc.workCenterGroupId = '') ";
		}
		if (Constant.WorkCenterSearchType.WithoutParentAndNotGroup.equals(searchType)) {
			hql += " and (wc.workCenterGroupFlag is null or wc.workCenterGroupFlag = '') ";
		}
		return hql;
	}
}
