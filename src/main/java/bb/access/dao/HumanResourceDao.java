/*
 * Looks up employee cards and the BizboxUser rows linked to them through the inherited query
 * helpers, and saves cards together with that user link. Each search builds an HQL string
 * beginning with "where 1=1" and fills a parameter map in the same pass, through
 * employeeCardFilter (and employeeNameFilter for names). Because every find method and its count
 * method build the same filter, paging totals match the rows returned. Text filters are trimmed
 * and turned into prefix matches, and all values reach the query only as named parameters.
 */
package bb.access.dao;

import bb.access.po.EmployeeCard;
import bb.access.po.PVFactory;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.EmployeeCardVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * Reads employee data that other modules need: employee cards, their e-mail addresses and the
 * names of the users linked to them.
 */
public class HumanResourceDao extends BaseDao {

	public HumanResourceDao(BB2Account account) {
		super(account);
	}

	/**
	 * Returns the persistent form, which updateEmployeeCard changes and passes to update. The id
	 * is used as given, without trimming.
	 */
	public EmployeeCard getEmployeeCardPoById(String id) throws DBAccessException {
		return (EmployeeCard) findPoByPk(EmployeeCard.class, id);
	}

	/**
	 * The e-mail address of the employee a system user stands for, or null.
	 */
	public String getEmailForBizboxUserName(String userName) throws DBAccessException {
		// Joins on u.refId, the same link that updateEmployeeCard writes.
		String hql = "select ec.email from EmployeeCard ec, BizboxUser u where ec.id = u.refId and u.userName = :USERNAME";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		return (String) queryObject(hql, map);
	}

	/**
	 * The e-mail addresses of the given users, in the same order; null where a user has none.
	 */
	public String[] getEmails(String[] userNames) throws DBAccessException {
		// A null array gives an empty array. Null or blank entries keep their slot and leave it
		// null, so results line up with the input by index: {" u1 ", ""} looks up "u1" and leaves
		// slot 1 null.
		if (userNames == null)
			return new String[0];
		String[] emails = new String[userNames.length];
		for (int i = 0; i < userNames.length; i++) {
			if (userNames[i] != null && !userNames[i].trim().equals(""))
				emails[i] = getEmailForBizboxUserName(userNames[i].trim());
		}
		return emails;
	}

	/**
	 * The real name of the user linked to the employee; failing that, the employee's own first and
	 * last name; null when the employee is unknown.
	 */
	public String getTrueNameByEmployeeId(String employeeId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", employeeId);
		// The user's name wins whenever it holds more than blanks, and it is returned untrimmed.
		String trueName = (String) queryObject("select u.trueName from BizboxUser u where u.refId = :ID", map);
		if (trueName != null && !trueName.trim().equals(""))
			return trueName;
		EmployeeCard card = getEmployeeCardPoById(employeeId);
		if (card == null)
			return null;
		// Null name parts count as empty and the joined text is trimmed, so first "A" with a null
		// last name gives "A", and a card with neither name gives "", not null.
		String first = card.getFirstName() == null ? "" : card.getFirstName().trim();
		String last = card.getLastName() == null ? "" : card.getLastName().trim();
		return (first + " " + last).trim();
	}

	/* employee cards for the human resources module */

	public EmployeeCardVO getEmployeeCardById(String id) throws DBAccessException {
		// A blank or null id gives null without a query; any other id is trimmed before the
		// lookup.
		if (BB2Util.isEmptyString(id))
			return null;
		return (EmployeeCardVO) findByPk(EmployeeCard.class, id.trim());
	}

	/**
	 * The card of that id when it is of the kind asked for: a temporary worker's (status TEMPORARY
	 * WORKER) or an employee's; null otherwise.
	 */
	public EmployeeCardVO getEmployeeCardById(String id, boolean isTemporary) throws DBAccessException {
		EmployeeCardVO vo = getEmployeeCardById(id);
		// The status test ignores case, and a null status counts as not temporary, so a card with
		// no status is returned only when isTemporary is false.
		if (vo == null || isTemporary != Constant.EmployeeStatus.TEMPORARYWORKER.equalsIgnoreCase(vo.getStatus()))
			return null;
		return vo;
	}

	public boolean isEmployeeExistent(String id) throws DBAccessException {
		// Short-circuits, so a blank id gives false without touching the database.
		return BB2Util.isNotEmptyString(id) && isExist(EmployeeCard.class, id.trim());
	}

	/**
	 * Saves the card: the stored one takes the values of vo, or vo is added when there is none. The
	 * system user the card names comes to stand for the employee (its refId), unless the card is
	 * terminated: a user standing for a terminated employee is locked out.
	 */
	public void updateEmployeeCard(EmployeeCardVO vo) throws DBAccessException {
		// vo must not be null. Its id is used untrimmed, both for the lookup and as the key of a
		// new card.
		EmployeeCard po = getEmployeeCardPoById(vo.getId());
		if (po == null) {
			add(PVFactory.getInstance().getPO(vo), vo.getId());
		} else {
			// For an existing card, vo's values are copied onto the loaded PO, which is then
			// saved.
			PVFactory.getInstance().copyVOToPO(vo, po);
			update(po);
		}
		// Only the link is written here. With no user name, or with a status equal to TERMINATED
		// ignoring case, no user row is touched, so any link set earlier stays as it was.
		if (BB2Util.isNotEmptyString(vo.getUserName()) && !Constant.EmployeeStatus.TERMINATED.equalsIgnoreCase(vo.getStatus())) {
			HashMap map = new HashMap();
			map.put("ID", vo.getId());
			map.put("USERNAME", vo.getUserName().trim());
			// Every user with that trimmed name gets the card's id as refId; when no user matches,
			// nothing changes.
			updateByHql("update BizboxUser u set u.refId = :ID where u.userName = :USERNAME", map);
		}
	}

	/**
	 * Cards whose id begins with employeeId, last name begins with lastName and of the department
	 * (filters that are empty or ALL do not apply), with one of the statuses given; with no status
	 * given, the temporary workers' cards (isTemporary) or all the others. listIn is kept for the
	 * callers: the card holds no address-book flag to filter on.
	 */
	public Collection<EmployeeCardVO> findEmployeeCards(String employeeId, String lastName, String department,
			String[] status, boolean listIn, boolean isTemporary, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// "1=1" lets every filter fragment start with " and". Ordering by ec.id keeps the pages
		// stable.
		String hql = "from EmployeeCard ec where 1=1"
				+ employeeCardFilter(employeeId, lastName, department, status, isTemporary, map) + " order by ec.id";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getEmployeeCount(String employeeId, String lastName, String department, String[] status, boolean listIn,
			boolean isTemporary) throws DBAccessException {
		HashMap map = new HashMap();
		// Builds the same filter as findEmployeeCards, so the count matches what paging through
		// that method returns.
		return getCount("select count(*) from EmployeeCard ec where 1=1"
				+ employeeCardFilter(employeeId, lastName, department, status, isTemporary, map), map);
	}

	/**
	 * Cards of the kind asked for whose id begins with employeeId.
	 */
	public Collection<EmployeeCardVO> findEmployeeCardsByEmployeeId(String employeeId, boolean isTemporary,
			int firstIndex, int maxLength) throws DBAccessException {
		// Only the id prefix and the kind test apply; listIn is passed as false.
		return findEmployeeCards(employeeId, null, null, null, false, isTemporary, firstIndex, maxLength);
	}

	public int getEmployeeCardsCountByEmployeeId(String employeeId, boolean isTemporary) throws DBAccessException {
		return getEmployeeCount(employeeId, null, null, null, false, isTemporary);
	}

	/**
	 * Cards of the kind asked for whose first or last name begins with name.
	 */
	public Collection<EmployeeCardVO> findEmployeeCardsByName(String name, boolean isTemporary, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from EmployeeCard ec where 1=1" + employeeNameFilter(name, isTemporary, map)
				+ " order by ec.lastName, ec.firstName, ec.id";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getEmployeeCardsByNameCount(String name, boolean isTemporary) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from EmployeeCard ec where 1=1" + employeeNameFilter(name, isTemporary, map), map);
	}

	/**
	 * Starts from the kind test alone (no status list), then adds the name test. The one :NAME
	 * entry binds both like tests, so name "sm" matches cards whose first or last name begins with
	 * "sm".
	 */
	private String employeeNameFilter(String name, boolean isTemporary, HashMap map) {
		String hql = employeeCardFilter(null, null, null, null, isTemporary, map);
		if (BB2Util.isNotEmptyString(name)) {
			hql += " and (ec.firstName like :NAME or ec.lastName like :NAME)";
			map.put("NAME", name.trim() + "%");
		}
		return hql;
	}

	/**
	 * Appends one " and ..." fragment per filter and puts its value into map under that parameter
	 * name. The returned text is only valid with this same map.
	 */
	private String employeeCardFilter(String employeeId, String lastName, String department, String[] status,
			boolean isTemporary, HashMap map) {
		String hql = "";
		// Example: employeeId " E1 " with no other filters and isTemporary false gives " and ec.id
		// like :ID and (ec.status is null or ec.status <> :TEMPORARY)", with ID bound to "E1%".
		if (BB2Util.isNotEmptyString(employeeId)) {
			hql += " and ec.id like :ID";
			map.put("ID", employeeId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(lastName)) {
			hql += " and ec.lastName like :LASTNAME";
			map.put("LASTNAME", lastName.trim() + "%");
		}
		if (BB2Util.isNotAllString(department)) {
			hql += " and ec.department = :DEPARTMENT";
			map.put("DEPARTMENT", department.trim());
		}
		// A non-empty status list replaces the kind test entirely, so isTemporary has no effect
		// then. The array is bound whole for the in clause.
		if (status != null && status.length > 0) {
			hql += " and ec.status in (:STATUS)";
			map.put("STATUS", status);
		} else {
			// The "is null" branch is needed because <> never matches a null status in SQL.
			// Without it, cards with no status would drop out of the non-temporary list.
			hql += isTemporary ? " and ec.status = :TEMPORARY" : " and (ec.status is null or ec.status <> :TEMPORARY)";
			map.put("TEMPORARY", Constant.EmployeeStatus.TEMPORARYWORKER);
		}
		return hql;
	}
}
