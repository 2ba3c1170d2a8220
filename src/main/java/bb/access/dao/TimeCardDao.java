/*
 * Adds, updates, deletes and searches open time cards, and searches closed time details. Every
 * card list ends with CARD_ORDER and is passed to queryWithOutOrderBy with its ordering already in
 * the HQL. Each list has a count twin that builds the same where clause through a shared helper:
 * findCards with likeParam, empWoVendFrom, or closeFrom. The helpers append conditions and fill
 * the caller's parameter map at the same time. Text filters are prefix matches.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.WorkOrderTimeCard;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.EmployeeTimeCardResult;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common.WorkOrderTimeCardVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access for time cards: the open ones (WorkOrderTimeCard, an employee logged on to a work
 * order line) and the closed ones (WorkOrderItemTimeDetail, written at log-off).
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class TimeCardDao extends BaseDao {

	// Sorts by employee, then by ii so the order within an employee is stable. The leading space
	// is needed because this is appended straight after a where or from clause.
	private static final String CARD_ORDER = " order by card.employeeId, card.ii";

	public TimeCardDao(BB2Account account) {
		super(account);
	}

	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO vo) throws DBAccessException {
		WorkOrderTimeCard po = (WorkOrderTimeCard) PVFactory.getInstance().getPO(vo);
		// No key is passed to add, unlike TaxAccountDao, which passes the ii.
		po = (WorkOrderTimeCard) add(po, null);
		return (WorkOrderTimeCardVO) PVFactory.getInstance().getVO(po);
	}

	public void updateTimeCard(WorkOrderTimeCardVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Whether the employee has an open card on the work order line's sequence (another card than
	 * the one given, when one is given).
	 */
	public boolean isTimeCardOpen(String employeeId, String woNumber, String woItemNumber, String sequence, Long exceptIi)
			throws DBAccessException {
		HashMap map = new HashMap();
		// All four values are compared exactly, not by prefix. The property name
		// workInsctructionSequence is used as spelled.
		String hql = "select count(*) from WorkOrderTimeCard card where card.employeeId = :EMP and card.workOrderNumber = :WO "
				+ " and card.workOrderItemNumber = :WI and card.workInsctructionSequence = :SEQ ";
		map.put("EMP", employeeId);
		map.put("WO", woNumber);
		map.put("WI", woItemNumber);
		// A null sequence is bound as "", so it matches cards stored with an empty sequence.
		map.put("SEQ", sequence == null ? "" : sequence);
		if (exceptIi != null) {
			// Leaving out the given ii keeps a card from counting against itself when it is
			// checked during an update.
			hql += " and card.ii <> :II ";
			map.put("II", exceptIi);
		}
		return isExist(hql, map);
	}

	public void deleteTimeCard(WorkOrderTimeCardVO vo) throws DBAccessException {
		deletePO(WorkOrderTimeCard.class, vo.getIi());
	}

	public WorkOrderTimeCardVO findTimeCardByPk(Long ii) throws DBAccessException {
		return (WorkOrderTimeCardVO) findByPk(WorkOrderTimeCard.class, ii);
	}

	public boolean isTimeCardsExist(Long ii) throws DBAccessException {
		// A null ii returns false without querying.
		return ii != null && isExist(WorkOrderTimeCard.class, ii);
	}

	/**
	 * The activity (status) the card was logged on with, or null when there is no such card.
	 */
	public String getOldLoginStatus(Long ii) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("II", ii);
		// Returns the first column of the query result, cast to String.
		return (String) queryObject("select card.status from WorkOrderTimeCard card where card.ii = :II", map);
	}

	public List findAllTimeCards(int firstIndex, int maxLength) throws DBAccessException {
		// An empty map is passed because the HQL has no parameters.
		return PVFactory.getInstance().getVOList(
				queryWithOutOrderBy("from WorkOrderTimeCard card" + CARD_ORDER, new HashMap(), firstIndex, maxLength));
	}

	public int getAllTimeCardsCount() throws DBAccessException {
		return getCount("select count(*) from WorkOrderTimeCard card", new HashMap());
	}

	/**
	 * The open cards of one employee.
	 */
	public EmployeeTimeCardResult findOpenTimeCardsById(String employeeId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("EMP", employeeId);
		List cards = PVFactory.getInstance().getVOList(
				queryWithOutOrderBy("from WorkOrderTimeCard card where card.employeeId = :EMP" + CARD_ORDER, map));
		EmployeeTimeCardResult result = new EmployeeTimeCardResult();
		result.setEmployeeId(employeeId);
		result.setTimeCards(cards);
		// All these cards share one employee, so the name is taken from the first. With no open
		// cards, the name stays unset.
		if (!cards.isEmpty())
			result.setEmployeeName(((WorkOrderTimeCardVO) cards.get(0)).getEmployeeName());
		return result;
	}

	public int getOpenTimeCardsCountByEmployee(String employeeId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("EMP", employeeId);
		// Exact-match count for findOpenTimeCardsById. The "Like" variants below match by prefix.
		return getCount("select count(*) from WorkOrderTimeCard card where card.employeeId = :EMP", map);
	}

	public Collection<WorkOrderTimeCardVO> findOpenTimeCardsByEmployeeLike(String employeeId, int firstIndex, int maxLength)
			throws DBAccessException {
		// likeParam turns a null or blank id into "%", which matches every card with a non-null
		// employee id.
		return findCards(" where card.employeeId like :EMP", likeParam("EMP", employeeId), firstIndex, maxLength);
	}

	public int getOpenTimeCardsCountByEmployeeLike(String employeeId) throws DBAccessException {
		return getCount("select count(*) from WorkOrderTimeCard card where card.employeeId like :EMP",
				likeParam("EMP", employeeId));
	}

	public Collection<WorkOrderTimeCardVO> findTimeCardsByWO(String workOrderNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		return findCards(" where card.workOrderNumber like :WO", likeParam("WO", workOrderNumber), firstIndex, maxLength);
	}

	public int getTimeCardsCountByWO(String workOrderNumber) throws DBAccessException {
		return getCount("select count(*) from WorkOrderTimeCard card where card.workOrderNumber like :WO",
				likeParam("WO", workOrderNumber));
	}

	/**
	 * Open cards on the work orders of a vendor (the work order's vendor id starts with vendorId).
	 */
	public Collection<WorkOrderTimeCardVO> findTimeCardsByVendorId(String vendorId, int firstIndex, int maxLength)
			throws DBAccessException {
		// "select card" keeps only the card entity from the two-entity join. Cards whose work
		// order number matches no WorkOrder row are excluded.
		String hql = "select card from WorkOrderTimeCard card, WorkOrder wo where card.workOrderNumber = wo.workOrderNumber "
				+ " and wo.vendorId like :VENDOR" + CARD_ORDER;
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, likeParam("VENDOR", vendorId), firstIndex, maxLength));
	}

	public int getTimeCardsByVendorId(String vendorId) throws DBAccessException {
		return getCount("select count(*) from WorkOrderTimeCard card, WorkOrder wo where card.workOrderNumber = wo.workOrderNumber "
				+ " and wo.vendorId like :VENDOR", likeParam("VENDOR", vendorId));
	}

	/**
	 * Open cards filtered by employee, working team, work order and vendor prefixes, and by the
	 * client's "status" entry unless it is "ALL" (empty filters are left out).
	 */
	public Collection<WorkOrderTimeCardVO> findTimeCardsByEmpWoAndVend(String employeeId, String workTeam, String woNumber,
			String vendorId, Map clientMap, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// "select card" is needed because the from clause has three entities. Without it, each row
		// would be an array of all three.
		String hql = "select card " + empWoVendFrom(employeeId, workTeam, woNumber, vendorId, clientMap, map) + CARD_ORDER;
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getTimeCardsByEmpWoAndVend(String employeeId, String workTeam, String woNumber, String vendorId, Map clientMap)
			throws DBAccessException {
		HashMap map = new HashMap();
		// The count uses the same builder, so its filters and joins match the list.
		return getCount("select count(*) " + empWoVendFrom(employeeId, workTeam, woNumber, vendorId, clientMap, map), map);
	}

	/**
	 * Closed time cards (time details) filtered by employee, work order, item, log-on date range,
	 * department of the work center, and work centers from wcNumberGT on (empty filters are left
	 * out).
	 */
	public Collection<WorkOrderItemTimeDetailVO> findCloseTimeCards(String employeeId, String workOrder, String itemNumber,
			Date fromDate, Date toDate, String department, String wcNumberGT, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Newest log-on first, with ties broken by ii descending so paging stays stable.
		String hql = "select detail " + closeFrom(employeeId, workOrder, itemNumber, fromDate, toDate, department, wcNumberGT, map)
				+ " order by detail.timeOn desc, detail.ii desc";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getCloseTimeCardsCount(String employeeId, String workOrder, String itemNumber, Date fromDate, Date toDate,
			String department, String wcNumberGT) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) " + closeFrom(employeeId, workOrder, itemNumber, fromDate, toDate, department,
				wcNumberGT, map), map);
	}

	private Collection<WorkOrderTimeCardVO> findCards(String where, HashMap map, int firstIndex, int maxLength)
			throws DBAccessException {
		return PVFactory.getInstance().getVOList(
				queryWithOutOrderBy("from WorkOrderTimeCard card" + where + CARD_ORDER, map, firstIndex, maxLength));
	}

	private String empWoVendFrom(String employeeId, String workTeam, String woNumber, String vendorId, Map clientMap,
			HashMap map) {
		// The join to EmployeeCard on ec.id excludes cards whose employee has no EmployeeCard,
		// even when no team filter is given.
		String hql = " from WorkOrderTimeCard card, WorkOrder wo, EmployeeCard ec "
				+ " where card.workOrderNumber = wo.workOrderNumber and card.employeeId = ec.id ";
		if (BB2Util.isNotEmptyString(employeeId)) {
			hql += " and card.employeeId like :EMP ";
			map.put("EMP", employeeId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(workTeam)) {
			hql += " and ec.workingTeam like :TEAM ";
			map.put("TEAM", workTeam.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and card.workOrderNumber like :WO ";
			map.put("WO", woNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and wo.vendorId like :VENDOR ";
			map.put("VENDOR", vendorId.trim() + "%");
		}
		// Status comes from the "status" entry of clientMap and is compared through toString().
		// Unlike the other filters it is not trimmed, so " OPEN " is bound as it is.
		Object status = clientMap == null ? null : clientMap.get("status");
		if (status != null && BB2Util.isNotEmptyString(status.toString()) && !"ALL".equalsIgnoreCase(status.toString())) {
			hql += " and card.status = :STATUS ";
			map.put("STATUS", status.toString());
		}
		return hql;
	}

	private String closeFrom(String employeeId, String workOrder, String itemNumber, Date fromDate, Date toDate,
			String department, String wcNumberGT, HashMap map) {
		String hql = " from WorkOrderItemTimeDetail detail where 1 = 1 ";
		if (BB2Util.isNotEmptyString(employeeId)) {
			hql += " and detail.employeeId like :EMP ";
			map.put("EMP", employeeId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(workOrder)) {
			hql += " and detail.workOrderNumber like :WO ";
			map.put("WO", workOrder.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(itemNumber)) {
			// The item number is an exact match, while the employee and work order are prefix
			// matches.
			hql += " and detail.workOrderItemNumber = :WI ";
			map.put("WI", itemNumber.trim());
		}
		if (fromDate != null) {
			hql += " and detail.timeOn >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and detail.timeOn <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(department)) {
			// The department is a prefix match on the work center's department, applied through a
			// subquery on WorkCenter.
			hql += " and detail.workCenter in (select wc.workCenterId from WorkCenter wc where wc.department like :DEPT) ";
			map.put("DEPT", department.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(wcNumberGT)) {
			// The comparison is inclusive: "WC10" keeps WC10 itself and every work center that
			// sorts after it.
			hql += " and detail.workCenter >= :WCGT ";
			map.put("WCGT", wcNumberGT.trim());
		}
		return hql;
	}

	private static HashMap likeParam(String name, String value) {
		HashMap map = new HashMap();
		// Example: " 42 " binds "42%", and null binds "%".
		map.put(name, (value == null ? "" : value.trim()) + "%");
		return map;
	}
}
