/*
 * Searches and totals the issues of nonproductive picking items; each issue is a
 * NonproductivePickingItemIssued row joined to its picking header on picking number. The
 * date-range search has three parts: a page fetch, a count and a quantity-and-cost total. Each
 * builds the same filters again, so all three must be changed together. The month search and its
 * cost total use monthFilter, which compares a year-month text built from the issue date.
 * getNonproductivePickingShippingResult turns a picking and its items into the ShippingResult
 * shape, including how much of each item is still open.
 */
package bb.access.dao;

import bb.access.po.NonproductivePicking;
import bb.access.po.NonproductivePickingItem;
import bb.access.po.NonproductivePickingItemIssued;
import bb.access.po.PartInventory;

import bb.common.BB2DoubleCost;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.NonproductivePickingItemIssuedListResult;
import bb.common.PartIssueTotalResult;
import bb.common.PartPK;
import bb.common.ShippingItemResult;
import bb.common.ShippingResult;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access for the issues of nonproductive picking items (NonproductivePickingItemIssued).
 */
public class NonproductivePickingShipperDao extends BaseDao {

	/**
	 * Each column carries an alias, and the list is passed with
	 * NonproductivePickingItemIssuedListResult.class to findByHqlTransformer. id and project come
	 * from the header np, the rest from the issue, so queries that use it must join both under
	 * these names.
	 */
	private static final String ISSUEDSEL = "select npi_issued.ii as ii, npi_issued.shipperNumber as shipperNumber, npi_issued.pickingNumber as pickingNumber, npi_issued.pickingItemNumber as pickingItemNumber, np.id as id, np.project as project, npi_issued.partNumber as partNumber, npi_issued.partType as partType, npi_issued.partFrom as partFrom, npi_issued.description as description, npi_issued.qtyIssued as qtyIssued, npi_issued.cost as cost, npi_issued.dateIssued as dateIssued, npi_issued.locate as locate, npi_issued.issuedBy as issuedBy ";

	public NonproductivePickingShipperDao(BB2Account account) {
		super(account);
	}

	public List findNonproductivePickingIssuedItems(Date dateShippedFrom, Date dateShippedTo, String id, String shipperNumber, String itemNumber, String partNumberLike, String partAliasLike, String partFamilyLike, String orderNumber, String[] branches, String picker, String project, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISSUEDSEL;
		// The implicit join on picking number leaves out any issue with no matching picking
		// header.
		String hql = "from NonproductivePickingItemIssued npi_issued, NonproductivePicking np where npi_issued.pickingNumber = np.pickingNumber";
		if (dateShippedFrom != null) {
			hql += " and npi_issued.dateIssued >= :DATESHIPPEDFROM";
			// The start goes through getDateWithMinTime and the end through getDateWithMaxTime,
			// and both bounds are inclusive.
			map.put("DATESHIPPEDFROM", BB2Util.getDateWithMinTime(dateShippedFrom));
		}
		if (dateShippedTo != null) {
			hql += " and npi_issued.dateIssued <= :DATESHIPPEDTO";
			map.put("DATESHIPPEDTO", BB2Util.getDateWithMaxTime(dateShippedTo));
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and np.id like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and npi_issued.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(itemNumber)) {
			// The picking item number is also matched as a text prefix with like, so "1" matches
			// items 1, 10 and 12.
			hql += " and npi_issued.pickingItemNumber like :ITEMNUMBER";
			map.put("ITEMNUMBER", itemNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and npi_issued.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(orderNumber)) {
			hql += " and npi_issued.pickingNumber like :ORDERNUMBER";
			map.put("ORDERNUMBER", orderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(picker)) {
			hql += " and npi_issued.issuedBy like :PICKER";
			map.put("PICKER", picker.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and np.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		// Issues are listed with the highest ii first.
		hql += " order by npi_issued.ii desc";
		return findByHqlTransformer(select + hql, map, NonproductivePickingItemIssuedListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must apply exactly the same filters as findNonproductivePickingIssuedItems so that the count
	 * matches the pages.
	 */
	public int getNonproductivePickingIssuedItemsCount(Date dateShippedFrom, Date dateShippedTo, String id, String shipperNumber, String itemNumber, String partNumberLike, String partAliasLike, String partFamilyLike, String orderNumber, String[] branches, String picker, String project) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from NonproductivePickingItemIssued npi_issued, NonproductivePicking np where npi_issued.pickingNumber = np.pickingNumber";
		if (dateShippedFrom != null) {
			hql += " and npi_issued.dateIssued >= :DATESHIPPEDFROM";
			map.put("DATESHIPPEDFROM", BB2Util.getDateWithMinTime(dateShippedFrom));
		}
		if (dateShippedTo != null) {
			hql += " and npi_issued.dateIssued <= :DATESHIPPEDTO";
			map.put("DATESHIPPEDTO", BB2Util.getDateWithMaxTime(dateShippedTo));
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and np.id like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and npi_issued.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(itemNumber)) {
			hql += " and npi_issued.pickingItemNumber like :ITEMNUMBER";
			map.put("ITEMNUMBER", itemNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and npi_issued.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(orderNumber)) {
			hql += " and npi_issued.pickingNumber like :ORDERNUMBER";
			map.put("ORDERNUMBER", orderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(picker)) {
			hql += " and npi_issued.issuedBy like :PICKER";
			map.put("PICKER", picker.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and np.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public PartIssueTotalResult getNonproductivePickingIssueTotalResult(Date dateShippedFrom, Date dateShippedTo, String id, String shipperNumber, String itemNumber, String partNumberLike, String partAliasLike, String orderNumber, String[] branches, String picker, String project) throws DBAccessException {
		HashMap map = new HashMap();
		// Quantity is multiplied by the cost stored on each issue before the sum. Issues of 2 at
		// 5.00 and 3 at 1.50 give totalQuantity 5 and totalCost 14.50.
		String select = "select sum(npi_issued.qtyIssued) as totalQuantity, sum(npi_issued.qtyIssued * npi_issued.cost) as totalCost ";
		String hql = "from NonproductivePickingItemIssued npi_issued, NonproductivePicking np where npi_issued.pickingNumber = np.pickingNumber";
		if (dateShippedFrom != null) {
			hql += " and npi_issued.dateIssued >= :DATESHIPPEDFROM";
			map.put("DATESHIPPEDFROM", BB2Util.getDateWithMinTime(dateShippedFrom));
		}
		if (dateShippedTo != null) {
			hql += " and npi_issued.dateIssued <= :DATESHIPPEDTO";
			map.put("DATESHIPPEDTO", BB2Util.getDateWithMaxTime(dateShippedTo));
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and np.id like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and npi_issued.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(itemNumber)) {
			hql += " and npi_issued.pickingItemNumber like :ITEMNUMBER";
			map.put("ITEMNUMBER", itemNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and npi_issued.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(orderNumber)) {
			hql += " and npi_issued.pickingNumber like :ORDERNUMBER";
			map.put("ORDERNUMBER", orderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(picker)) {
			hql += " and npi_issued.issuedBy like :PICKER";
			map.put("PICKER", picker.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and np.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		// The single aggregate row is mapped by its aliases, totalQuantity and totalCost, onto
		// PartIssueTotalResult.
		return (PartIssueTotalResult) getObjectByHqlTransformer(select + hql, map, PartIssueTotalResult.class);
	}

	public Collection<NonproductivePickingItemIssuedListResult> findNonproductivePickingItemIssuedList(String costMonth, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISSUEDSEL;
		String hql = "from NonproductivePickingItemIssued npi_issued, NonproductivePicking np where npi_issued.pickingNumber = np.pickingNumber";
		// With an empty costMonth nothing is added, so the whole issue history is listed.
		hql += monthFilter(costMonth, map);
		hql += " order by npi_issued.ii desc";
		return findByHqlTransformer(select + hql, map, NonproductivePickingItemIssuedListResult.class, firstIndex, maxLength);
	}

	public BB2DoubleCost getNonproductivePickingItemIssuedTotal(String costMonth) throws DBAccessException {
		HashMap map = new HashMap();
		// The join with PartInventory on part number and part type supplies the standard cost next
		// to the issue's own cost. As an inner join, it leaves out of both sums any issue whose
		// part has no inventory row.
		String hql = "select sum(npi_issued.qtyIssued * npi_issued.cost), sum(npi_issued.qtyIssued * pt.standardCost)"
				+ " from NonproductivePickingItemIssued npi_issued, PartInventory pt"
				+ " where pt.pk.partNumber = npi_issued.partNumber and pt.pk.partType = npi_issued.partType";
		hql += monthFilter(costMonth, map);
		Object[] row = (Object[]) queryObject(hql, map);
		BB2DoubleCost result = new BB2DoubleCost();
		// A sum over no rows is null, and a missing row is handled too. Both cases become
		// BigDecimal.ZERO, so the average (issue cost) and standard amounts are never null.
		result.setAvgAmount(row == null || row[0] == null ? BigDecimal.ZERO : (BigDecimal) row[0]);
		result.setStdAmount(row == null || row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1]);
		return result;
	}

	public ShippingResult getNonproductivePickingShippingResult(String pickingNumber, Map parameters) throws DBAccessException {
		// Returns null when no picking has that number. Otherwise every item of the picking is
		// listed, whatever its status.
		NonproductivePicking picking = (NonproductivePicking) findPoByPk(NonproductivePicking.class, pickingNumber);
		if (picking == null) {
			return null;
		}
		ShippingResult result = new ShippingResult();
		result.setOrderNumber(picking.getPickingNumber());
		// The department id of the picking goes into the result's customer id field.
		result.setCustomerId(picking.getDepartmentId());
		result.setStatus(picking.getStatus());
		Collection<ShippingItemResult> items = new ArrayList<ShippingItemResult>();
		HashMap map = new HashMap();
		map.put("PICKINGNUMBER", pickingNumber);
		// Items are read in ascending item number, and the shipping rows keep that order.
		List list = query("from NonproductivePickingItem npi where npi.pk.pickingNumber = :PICKINGNUMBER order by npi.pk.pickingItemNumber", map);
		for (Object o : list) {
			NonproductivePickingItem item = (NonproductivePickingItem) o;
			ShippingItemResult row = new ShippingItemResult();
			row.setOrderNumber(item.getPk().getPickingNumber());
			row.setOrderItemNumber(item.getPk().getPickingItemNumber());
			row.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			row.setPartFrom(item.getPartFrom());
			row.setDescription(item.getDescription());
			row.setRevision(item.getRevision());
			row.setUnit(item.getUnit());
			row.setStatus(item.getStatus());
			row.setQuantity(item.getQuantity());
			row.setQuantityShipped(item.getIssuedQuantity());
			// maxShipped is the quantity still open: a quantity of 10 with 4 issued gives 6. Both
			// quantities must be non-null here, or subtract fails.
			row.setMaxShipped(item.getQuantity().subtract(item.getIssuedQuantity()));
			items.add(row);
		}
		result.setShippingItems(items);
		return result;
	}

	private String monthFilter(String costMonth, Map map) {
		// An empty month adds no clause and no parameter.
		if (!BB2Util.isNotEmptyString(costMonth)) {
			return "";
		}
		map.put("COSTMONTH", costMonth.trim());
		// The issue date is rendered as the year, a dash and the month padded to two digits, so
		// month 3 becomes 03. costMonth must match that text exactly after trimming.
		return " and concat(year(npi_issued.dateIssued), '-', lpad(month(npi_issued.dateIssued), 2, '0')) = :COSTMONTH";
	}
}
