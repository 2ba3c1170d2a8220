/*
 * Looks up, numbers and searches customer service incidents and their items, trimming and
 * upper-casing incident numbers before every lookup and filter. Each search has a list method and
 * a count method that call the same filter builder with a fresh map, so pages and totals apply
 * identical conditions. incidentFilter and itemFilter share partFilter and dateFilter, passing in
 * the alias of the item table. Incident lists select INCIDENT_COLUMNS, item lists add
 * ITEM_COLUMNS, and findByHqlTransformer builds each row of the list result class from those
 * aliases.
 */
package bb.access.dao;

import bb.access.po.CustomerServiceIncident;
import bb.access.po.PVFactory;
import bb.common.BB2Util;
import bb.common.CustomerServiceIncidentItemListResult;
import bb.common.CustomerServiceIncidentItemVO;
import bb.common.CustomerServiceIncidentListResult;
import bb.common.CustomerServiceIncidentVO;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Customer service incidents (CustomerServiceIncident) and their items
 * (CustomerServiceIncidentItem): an incident is open until its status is CLOSED, and due once its
 * due date has passed while open. Lists of incidents give CustomerServiceIncidentListResult rows,
 * lists of items joined with their incident CustomerServiceIncidentItemListResult rows.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class CustomerServiceIncidentDao extends BaseDao {

	private static final String PREFIX = "CSI";

	private static final String CLOSED = "CLOSED";

	/** The incident's columns, named as the list results name them. */
	private static final String INCIDENT_COLUMNS = "c.incidentNumber as csiNumber, c.incidentNumber as incidentNumber,"
			+ " c.incidentType as incidentType, c.description as description, c.detailDescription as detailDescription,"
			+ " c.openDate as openDate, c.dueDate as dueDate, c.closedDate as closedDate, c.priority as priority,"
			+ " c.status as status, c.customerId as customerId, c.origin as origin, c.reportBy as reportBy,"
			+ " c.lastChangeUser as lastChangeUser, c.lastChangeDate as lastChangeDate";

	/** The item's columns, named as the item list result names them. */
	private static final String ITEM_COLUMNS = ", i.ii as ii, i.partNumber as partNumber, i.partType as partType,"
			+ " i.partFrom as partFrom, i.partDescription as partDescription, i.originalInvoice as originalInvoice,"
			+ " i.originalShipperNumber as originalShipperNumber, i.originalWorkOrderNumber as originalWorkOrderNumber,"
			+ " i.originalSalesOrderNumber as originalSalesOrderNumber";

	public CustomerServiceIncidentDao(BB2Account account) {
		super(account);
	}

	public CustomerServiceIncident getIncidentPoById(String incidentNumber) throws DBAccessException {
		// A blank number returns null before the key is normalized; otherwise the key is trimmed
		// and upper-cased.
		if (BB2Util.isEmptyString(incidentNumber))
			return null;
		return (CustomerServiceIncident) findPoByPk(CustomerServiceIncident.class, incidentNumber.trim().toUpperCase());
	}

	public CustomerServiceIncidentVO getIncidentById(String incidentNumber) throws DBAccessException {
		CustomerServiceIncident po = getIncidentPoById(incidentNumber);
		return po == null ? null : (CustomerServiceIncidentVO) PVFactory.getInstance().getVO(po);
	}

	public boolean isIncidentExist(String incidentNumber) throws DBAccessException {
		return BB2Util.isNotEmptyString(incidentNumber)
				&& isExist(CustomerServiceIncident.class, incidentNumber.trim().toUpperCase());
	}

	/**
	 * CSI and six digits, one above the highest incident number.
	 */
	public String getNextIncidentNumber() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PREFIX", PREFIX + "%");
		List list = queryWithOutOrderBy(
				"select c.incidentNumber from CustomerServiceIncident c where c.incidentNumber like :PREFIX", map);
		long max = 0;
		for (Object o : list) {
			// Only all-digit suffixes count. For example, CSI000120 and CSI12A give 120, so the
			// result is CSI000121. With no incidents the result is CSI000001, and after 999999 the
			// number grows to seven digits.
			String suffix = ((String) o).substring(PREFIX.length());
			if (suffix.matches("[0-9]+"))
				max = Math.max(max, Long.parseLong(suffix));
		}
		return PREFIX + new DecimalFormat("000000").format(max + 1);
	}

	/* incidents */

	public Collection<CustomerServiceIncidentListResult> findIncidents(String csiNumberLike, PartPK partPk,
			String customerId, String priority, String status, String dateType, Date fromDate, Date toDate,
			boolean onlyOpen, boolean onlyDue, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select " + INCIDENT_COLUMNS + " from CustomerServiceIncident c where 1=1"
				+ incidentFilter(csiNumberLike, partPk, customerId, priority, status, dateType, fromDate, toDate,
						onlyOpen, onlyDue, map)
				+ " order by c.incidentNumber desc";
		// The page is cut after the descending sort, so the first page holds the highest incident
		// numbers.
		return findByHqlTransformer(hql, map, CustomerServiceIncidentListResult.class, firstIndex, maxLength);
	}

	public int getIncidentsCount(String csiNumberLike, PartPK partPk, String customerId, String priority,
			String status, String dateType, Date fromDate, Date toDate, boolean onlyOpen, boolean onlyDue)
			throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from CustomerServiceIncident c where 1=1"
				+ incidentFilter(csiNumberLike, partPk, customerId, priority, status, dateType, fromDate, toDate,
						onlyOpen, onlyDue, map), map);
	}

	/**
	 * Incident numbers beginning with csiNumberLike; incidents with an item of the part (part
	 * numbers beginning with its number, of its type unless ALL); of the customer; of the priority
	 * and status unless ALL; dated (OPEN DATE, DUE DATE or CLOSED DATE) within the days; open (not
	 * CLOSED); due (open with the due date before today).
	 */
	private String incidentFilter(String csiNumberLike, PartPK partPk, String customerId, String priority,
			String status, String dateType, Date fromDate, Date toDate, boolean onlyOpen, boolean onlyDue, HashMap map) {
		StringBuffer hql = new StringBuffer();
		if (BB2Util.isNotEmptyString(csiNumberLike)) {
			hql.append(" and c.incidentNumber like :CSI");
			map.put("CSI", csiNumberLike.trim().toUpperCase() + "%");
		}
		// The part conditions go into an exists subquery rather than a join, so an incident with
		// several matching items is still listed and counted once.
		String partFilter = partFilter(partPk, "ci", map);
		if (partFilter.length() > 0)
			hql.append(" and exists (select ci.ii from CustomerServiceIncidentItem ci where ci.incidentNumber = c.incidentNumber"
					+ partFilter + ")");
		if (BB2Util.isNotEmptyString(customerId)) {
			hql.append(" and c.customerId = :CUSTOMER");
			map.put("CUSTOMER", customerId.trim().toUpperCase());
		}
		if (BB2Util.isNotAllString(priority)) {
			hql.append(" and c.priority = :PRIORITY");
			map.put("PRIORITY", priority.trim());
		}
		if (BB2Util.isNotAllString(status)) {
			hql.append(" and c.status = :STATUS");
			map.put("STATUS", status.trim());
		}
		// dateFilter puts FROMDATE and TODATE into the same map, so no other condition here may
		// use those parameter names.
		hql.append(dateFilter(dateType, fromDate, toDate, map));
		// onlyDue implies open, so a closed incident is never due even when its due date has
		// passed. A null status counts as open, because "status <> :CLOSED" is not true for null.
		if (onlyOpen || onlyDue) {
			hql.append(" and (c.status is null or c.status <> :CLOSED)");
			map.put("CLOSED", CLOSED);
		}
		if (onlyDue) {
			hql.append(" and c.dueDate < :TODAY");
			// The comparison is strict against today's date passed through getDateWithMinTime, so
			// only due dates before that moment count.
			map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		}
		return hql.toString();
	}

	// The method is static and takes an alias, so the same conditions serve the exists subquery
	// (ci) and the item join (i). A part number matches as a prefix, and the type is compared
	// exactly after trimming. When this returns empty text, incidentFilter leaves the subquery
	// out.
	private static String partFilter(PartPK partPk, String alias, HashMap map) {
		StringBuffer hql = new StringBuffer();
		if (partPk != null && BB2Util.isNotEmptyString(partPk.getPartNumber())) {
			hql.append(" and ").append(alias).append(".partNumber like :PN");
			map.put("PN", partPk.getPartNumber().trim().toUpperCase() + "%");
		}
		if (partPk != null && BB2Util.isNotAllString(partPk.getPartType())) {
			hql.append(" and ").append(alias).append(".partType = :PARTTYPE");
			map.put("PARTTYPE", partPk.getPartType().trim());
		}
		return hql.toString();
	}

	private static String dateFilter(String dateType, Date fromDate, Date toDate, HashMap map) {
		// Any dateType other than DUE DATE or CLOSED DATE filters on the open date; this includes
		// null. The comparison ignores case after trimming, so "due date" with spaces around it
		// still selects c.dueDate.
		String column = "c.openDate";
		if ("DUE DATE".equalsIgnoreCase(dateType == null ? "" : dateType.trim()))
			column = "c.dueDate";
		else if ("CLOSED DATE".equalsIgnoreCase(dateType == null ? "" : dateType.trim()))
			column = "c.closedDate";
		StringBuffer hql = new StringBuffer();
		// A null bound adds nothing, so one bound alone gives an open-ended range.
		if (fromDate != null) {
			hql.append(" and ").append(column).append(" >= :FROMDATE");
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql.append(" and ").append(column).append(" <= :TODATE");
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return hql.toString();
	}

	/* items */

	public Collection<CustomerServiceIncidentItemVO> findIncidentItemsByCsi(String csiNumber) throws DBAccessException {
		HashMap map = new HashMap();
		// The number must match exactly here, unlike the prefix match the searches use. A null
		// number becomes an empty string, so the parameter is never null.
		map.put("CSI", csiNumber == null ? "" : csiNumber.trim().toUpperCase());
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(
				"from CustomerServiceIncidentItem i where i.incidentNumber = :CSI order by i.ii", map));
	}

	public int getIncidentItemsCountByCsi(String csiNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("CSI", csiNumber == null ? "" : csiNumber.trim().toUpperCase());
		return getCount("select count(*) from CustomerServiceIncidentItem i where i.incidentNumber = :CSI", map);
	}

	public Collection<CustomerServiceIncidentItemVO> findAllIncidentItem(int firstIndex, int maxLength)
			throws DBAccessException {
		// Items are grouped by incident, newest incident first, and kept in ii order within each,
		// which fixes the order pages are cut from.
		return PVFactory.getInstance().getVOList(
				query("from CustomerServiceIncidentItem i order by i.incidentNumber desc, i.ii", firstIndex, maxLength));
	}

	public int getAllIncidentItemCount() throws DBAccessException {
		return getCount("select count(*) from CustomerServiceIncidentItem", null);
	}

	/**
	 * Items with their incident: filters as for incidents, plus the item's origin documents (a
	 * shipper, work order or sales order number beginning with the one given), the incident's origin
	 * and, in moreParameters, its incidentType.
	 */
	public Collection<CustomerServiceIncidentItemListResult> findIncidentItems(String csiNumber, PartPK partPk,
			String customerId, String origin, String priority, String status, String shipperNumber,
			String workOrderNumber, String salesOrderNumber, String dateType, Date fromDate, Date toDate,
			Map moreParameters, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// This uses a join, not a subquery, so each matching item is its own row. An incident
		// therefore shows once per item, and the count counts items.
		String hql = "select " + INCIDENT_COLUMNS + ITEM_COLUMNS
				+ " from CustomerServiceIncidentItem i, CustomerServiceIncident c where i.incidentNumber = c.incidentNumber"
				+ itemFilter(csiNumber, partPk, customerId, origin, priority, status, shipperNumber, workOrderNumber,
						salesOrderNumber, dateType, fromDate, toDate, moreParameters, map)
				+ " order by c.incidentNumber desc, i.ii";
		return findByHqlTransformer(hql, map, CustomerServiceIncidentItemListResult.class, firstIndex, maxLength);
	}

	public int getIncidentItemsCount(String csiNumber, PartPK partPk, String customerId, String origin,
			String priority, String status, String shipperNumber, String workOrderNumber, String salesOrderNumber,
			String dateType, Date fromDate, Date toDate, Map moreParameters) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from CustomerServiceIncidentItem i, CustomerServiceIncident c"
				+ " where i.incidentNumber = c.incidentNumber"
				+ itemFilter(csiNumber, partPk, customerId, origin, priority, status, shipperNumber, workOrderNumber,
						salesOrderNumber, dateType, fromDate, toDate, moreParameters, map), map);
	}

	private String itemFilter(String csiNumber, PartPK partPk, String customerId, String origin, String priority,
			String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, String dateType,
			Date fromDate, Date toDate, Map moreParameters, HashMap map) {
		StringBuffer hql = new StringBuffer();
		if (BB2Util.isNotEmptyString(csiNumber)) {
			// Here csiNumber matches as a prefix, like csiNumberLike in incidentFilter.
			hql.append(" and c.incidentNumber like :CSI");
			map.put("CSI", csiNumber.trim().toUpperCase() + "%");
		}
		hql.append(partFilter(partPk, "i", map));
		if (BB2Util.isNotEmptyString(customerId)) {
			hql.append(" and c.customerId = :CUSTOMER");
			map.put("CUSTOMER", customerId.trim().toUpperCase());
		}
		if (BB2Util.isNotEmptyString(origin)) {
			// Origin matches anywhere and keeps the caller's case, while the document numbers
			// below are upper-cased and matched as prefixes.
			hql.append(" and c.origin like :ORIGIN");
			map.put("ORIGIN", "%" + origin.trim() + "%");
		}
		if (BB2Util.isNotAllString(priority)) {
			hql.append(" and c.priority = :PRIORITY");
			map.put("PRIORITY", priority.trim());
		}
		if (BB2Util.isNotAllString(status)) {
			hql.append(" and c.status = :STATUS");
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql.append(" and i.originalShipperNumber like :SHIPPER");
			map.put("SHIPPER", shipperNumber.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(workOrderNumber)) {
			hql.append(" and i.originalWorkOrderNumber like :WO");
			map.put("WO", workOrderNumber.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql.append(" and i.originalSalesOrderNumber like :SO");
			map.put("SO", salesOrderNumber.trim().toUpperCase() + "%");
		}
		// Only a String incidentType is used; a null map, a missing key or a value of another type
		// adds nothing. A used value matches anywhere in the incident type.
		Object incidentType = moreParameters == null ? null : moreParameters.get("incidentType");
		if (incidentType instanceof String && BB2Util.isNotAllString((String) incidentType)) {
			hql.append(" and c.incidentType like :INCIDENTTYPE");
			map.put("INCIDENTTYPE", "%" + ((String) incidentType).trim() + "%");
		}
		// The date filter comes last and always applies to the incident's dates, never to the
		// item's.
		hql.append(dateFilter(dateType, fromDate, toDate, map));
		return hql.toString();
	}
}
