/*
 * Queries and looks up nonproductive pickings (a header for each picking number plus numbered
 * items), their types and their approvers through the inherited BaseDao helpers. Searches come in
 * pairs: a find method builds a filtered HQL query, orders it and fetches one page starting at
 * firstIndex with at most maxLength rows, and a count method rebuilds the same filters under
 * select count(*) so a caller can page through the results. The two methods of a pair must keep
 * identical filters, or counts and pages disagree. Item searches join header and item rows and
 * project the columns in NPISEL; new picking numbers are taken from WareHouseShippingDao.
 */
package bb.access.dao;

import bb.access.po.NonproductivePicking;
import bb.access.po.NonproductivePickingApproval;
import bb.access.po.NonproductivePickingItem;
import bb.access.po.NonproductivePickingType;
import bb.access.po.PVFactory;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.NonproductivePickingApprovalVO;
import bb.common.NonproductivePickingItemResult;
import bb.common.NonproductivePickingItemVO;
import bb.common.NonproductivePickingTypeVO;
import bb.common.NonproductivePickingVO;

import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access for nonproductive pickings (NonproductivePicking and its items), their types and approvers.
 */
public class NonproductivePickingDao extends BaseDao {

	/**
	 * Each column carries an alias, and the list is passed together with
	 * NonproductivePickingItemResult.class to findByHqlTransformer. Header columns come from np,
	 * item columns from npi, so the query that uses it must join both under those names.
	 */
	private static final String NPISEL = "select npi.pk.pickingNumber as pickingNumber, npi.pk.pickingItemNumber as pickingItemNumber, np.id as id, np.departmentId as departmentId, np.pickingType as pickingType, np.requester as requester, np.project as project, np.requestDate as requestDate, npi.partNumber as partNumber, npi.partType as partType, npi.partFrom as partFrom, npi.description as description, npi.quantity as quantity, npi.issuedQuantity as issuedQuantity, npi.unit as unit, npi.status as status, npi.deliveryDate as deliveryDate, npi.desiredDate as desiredDate ";

	public NonproductivePickingDao(BB2Account account) {
		super(account);
	}

	public NonproductivePickingVO getNonproductivePickingByPk(String pickingNumber) throws DBAccessException {
		// The picking number is used exactly as given, without trimming.
		return (NonproductivePickingVO) findByPk(NonproductivePicking.class, pickingNumber);
	}

	public Collection<NonproductivePickingVO> findNonproductivePickings(String pickingNumber, String status, String id, String orderType, Date start, Date end, String requester, String project, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// "where 1=1" lets every optional filter below be appended in the same way as " and ...",
		// however many of them apply.
		String hql = "from NonproductivePicking np where 1=1";
		// Text filters are prefix matches: the trimmed value gets a trailing %, so "NP24" matches
		// NP240001 and NP241234.
		if (BB2Util.isNotEmptyString(pickingNumber)) {
			hql += " and np.pickingNumber like :PICKINGNUMBER";
			map.put("PICKINGNUMBER", pickingNumber.trim() + "%");
		}
		// Status and type are exact matches. They are skipped when empty or when the value is ALL
		// in any letter case, which stands for no filter.
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and np.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and np.id like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(orderType) && !"ALL".equalsIgnoreCase(orderType.trim())) {
			hql += " and np.pickingType = :ORDERTYPE";
			map.put("ORDERTYPE", orderType.trim());
		}
		if (start != null) {
			hql += " and np.requestDate >= :START";
			// The start goes through getDateWithMinTime and the end through getDateWithMaxTime,
			// and both comparisons are inclusive.
			map.put("START", BB2Util.getDateWithMinTime(start));
		}
		if (end != null) {
			hql += " and np.requestDate <= :END";
			map.put("END", BB2Util.getDateWithMaxTime(end));
		}
		if (BB2Util.isNotEmptyString(requester)) {
			hql += " and np.requester like :REQUESTER";
			map.put("REQUESTER", requester.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and np.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		// Highest picking numbers come first. The count method below leaves the ordering out,
		// because a count does not need it.
		hql += " order by np.pickingNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Rebuilds the filters of findNonproductivePickings one by one. Any filter changed there must
	 * be changed here too, or the count will not match the pages.
	 */
	public int getNonproductivePickingsCount(String pickingNumber, String status, String id, String orderType, Date start, Date end, String requester, String project) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from NonproductivePicking np where 1=1";
		if (BB2Util.isNotEmptyString(pickingNumber)) {
			hql += " and np.pickingNumber like :PICKINGNUMBER";
			map.put("PICKINGNUMBER", pickingNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and np.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and np.id like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(orderType) && !"ALL".equalsIgnoreCase(orderType.trim())) {
			hql += " and np.pickingType = :ORDERTYPE";
			map.put("ORDERTYPE", orderType.trim());
		}
		if (start != null) {
			hql += " and np.requestDate >= :START";
			map.put("START", BB2Util.getDateWithMinTime(start));
		}
		if (end != null) {
			hql += " and np.requestDate <= :END";
			map.put("END", BB2Util.getDateWithMaxTime(end));
		}
		if (BB2Util.isNotEmptyString(requester)) {
			hql += " and np.requester like :REQUESTER";
			map.put("REQUESTER", requester.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and np.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<NonproductivePickingItemResult> findNonproductivePickingItemResults(String pickingNumber, String status, String id, String orderType, Date start, Date end, String partNumber, String partType, String partFrom, String requester, String project, String dateType, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = NPISEL;
		// Header and item are joined on picking number, so each result row is one item. Here
		// status filters the item's status, not the header's as in findNonproductivePickings.
		String hql = "from NonproductivePicking np, NonproductivePickingItem npi where npi.pk.pickingNumber = np.pickingNumber";
		if (BB2Util.isNotEmptyString(pickingNumber)) {
			hql += " and np.pickingNumber like :PICKINGNUMBER";
			map.put("PICKINGNUMBER", pickingNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and npi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and np.id like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(orderType) && !"ALL".equalsIgnoreCase(orderType.trim())) {
			hql += " and np.pickingType = :ORDERTYPE";
			map.put("ORDERTYPE", orderType.trim());
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and npi.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and npi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and npi.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(requester)) {
			hql += " and np.requester like :REQUESTER";
			map.put("REQUESTER", requester.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and np.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		// dateFilter adds the date range, on either the request date or the item's delivery date.
		// Its parameters go into the same map.
		hql += dateFilter(dateType, start, end, map);
		// Pickings are sorted by number descending, and within a picking the items are listed by
		// item number ascending.
		hql += " order by npi.pk.pickingNumber desc, npi.pk.pickingItemNumber";
		return findByHqlTransformer(select + hql, map, NonproductivePickingItemResult.class, firstIndex, maxLength);
	}

	/**
	 * Must keep the same filters as findNonproductivePickingItemResults, including item status and
	 * the dateFilter choice, so that the count matches the pages.
	 */
	public int getNonproductivePickingItemResultsCount(String pickingNumber, String status, String id, String orderType, Date start, Date end, String partNumber, String partType, String partFrom, String requester, String project, String dateType) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from NonproductivePicking np, NonproductivePickingItem npi where npi.pk.pickingNumber = np.pickingNumber";
		if (BB2Util.isNotEmptyString(pickingNumber)) {
			hql += " and np.pickingNumber like :PICKINGNUMBER";
			map.put("PICKINGNUMBER", pickingNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and npi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and np.id like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(orderType) && !"ALL".equalsIgnoreCase(orderType.trim())) {
			hql += " and np.pickingType = :ORDERTYPE";
			map.put("ORDERTYPE", orderType.trim());
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and npi.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and npi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and npi.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(requester)) {
			hql += " and np.requester like :REQUESTER";
			map.put("REQUESTER", requester.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and np.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		hql += dateFilter(dateType, start, end, map);
		// This counts joined rows, so a picking with three matching items counts as 3, not 1.
		return getCount("select count(*) " + hql, map);
	}

	public NonproductivePickingItemVO getLastNonproductivePickingItem(String pickingNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from NonproductivePickingItem npi where npi.pk.pickingNumber = :PICKINGNUMBER";
		map.put("PICKINGNUMBER", pickingNumber);
		hql += " order by npi.pk.pickingItemNumber desc";
		// Sorting item numbers descending and fetching a one-row page from index 0 gives the
		// highest item number. The result is null when the picking has no items.
		List list = query(hql, map, 0, 1);
		if (list == null || list.isEmpty()) {
			return null;
		}
		return (NonproductivePickingItemVO) PVFactory.getInstance().getVO(list.get(0));
	}

	public NonproductivePickingTypeVO findNonproductivePickingTypeByKey(int key) throws DBAccessException {
		// The int key is boxed to Integer because the primary key lookup takes an object.
		return (NonproductivePickingTypeVO) findByPk(NonproductivePickingType.class, Integer.valueOf(key));
	}

	public NonproductivePickingTypeVO findNonproductivePickingTypeByName(String name) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from NonproductivePickingType t where t.name = :NAME";
		map.put("NAME", name);
		// The name must match exactly; it is neither trimmed nor matched as a prefix.
		return (NonproductivePickingTypeVO) PVFactory.getInstance().getVO(queryObject(hql, map));
	}

	public List<NonproductivePickingTypeVO> findAllNonproductivePickingTypes(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from NonproductivePickingType t";
		hql += " order by t.name";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllNonproductivePickingTypesCount() throws DBAccessException {
		// Counts every type, with no filter, as the total for paging
		// findAllNonproductivePickingTypes.
		return getObjectCount("select count(*) from NonproductivePickingType");
	}

	public NonproductivePickingApprovalVO getNonproductivePickingApprovalByPk(String employeeId) throws DBAccessException {
		return (NonproductivePickingApprovalVO) findByPk(NonproductivePickingApproval.class, employeeId);
	}

	public List<NonproductivePickingApprovalVO> findAllNonproductivePickingApprovals(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from NonproductivePickingApproval a";
		hql += " order by a.employeeId";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllNonproductivePickingApprovalsCount() throws DBAccessException {
		return getObjectCount("select count(*) from NonproductivePickingApproval");
	}

	public void deleteNonproductivePickingApproval(NonproductivePickingApprovalVO vo) throws DBAccessException {
		// Only the employee id of vo is used as the key; its other fields are ignored.
		deletePO(NonproductivePickingApproval.class, vo.getEmployeeId());
	}

	private String dateFilter(String dateType, Date start, Date end, Map map) {
		// Only the text DELIVERY DATE, in any letter case, selects the item's delivery date.
		// Anything else, null included, filters on the header's request date.
		String column = "DELIVERY DATE".equalsIgnoreCase(dateType) ? "npi.deliveryDate" : "np.requestDate";
		String filter = "";
		if (start != null) {
			filter += " and " + column + " >= :STARTDATE";
			// The parameters are named STARTDATE and ENDDATE and are added to the caller's map, so
			// the returned clause and that map must be used in the same query.
			map.put("STARTDATE", BB2Util.getDateWithMinTime(start));
		}
		if (end != null) {
			filter += " and " + column + " <= :ENDDATE";
			map.put("ENDDATE", BB2Util.getDateWithMaxTime(end));
		}
		return filter;
	}

	/**
	 * The next nonproductive picking number: NP, the two-digit year and a sequence.
	 */
	public String getNextNonproductivePickingNumber() throws DBAccessException {
		// The number is delegated to WareHouseShippingDao.nextYearNumber with prefix NP, over the
		// pickingNumber property of NonproductivePicking; the null and 0 arguments are passed to
		// it as they stand.
		return new WareHouseShippingDao(getBB2Account()).nextYearNumber(null, "NP", 0, "pickingNumber",
				"NonproductivePicking");
	}

	/**
	 * Whether the user is one of the nonproductive picking approvers.
	 */
	public boolean isNonproductivePickingApprover(String userName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		// This isExist call takes a count query and its parameters, not an entity class and key.
		// The match is on the approver's userName, not on the employeeId key used by the other
		// approval methods.
		return isExist("select count(*) from NonproductivePickingApproval a where a.userName = :USERNAME", map);
	}
}
