package bb.access.dao;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.SalesOrderItemListResult;
import bb.common.SalesOrderItemPK;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesOrderDao extends BaseDao {

	public int getSalesOrderItemsCount(String partNumberLike,
			String partType, String salesOrderNumber,
			String salesOrderItemNumber, String customerIdLike,
			String includeCustomerIds, String excludeCustomerIds,
			String shipvia, String salesMan, String status,
			String productCode, String commodityCode, String projectName,
			String relatedDoc, String dateColumn, Date fromDate,
			Date toDate, String currency, String salesCodeId, String accountNumber,
			String companyUnitId, boolean isHold, String state, String incotermPort,
			Map moreParameters, String dateType, Date from, Date to, String customerPo)
			throws DBAccessException {
		// A "shipVia" entry in moreParameters overrides the shipvia argument, even when the
		// entry's value is null or empty, which removes the ship-via filter.
		if (moreParameters != null && moreParameters.containsKey("shipVia")) {
			shipvia = (String) moreParameters.get("shipVia");
		}
		if ("SO DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "so.salesOrderDate";
		}
		if ("SHIP DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "soi.deliveryDate";
		}
		if ("ARRIVAL DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "soi.arriveDate";
		}
		// dateType and dateColumn are mapped separately. "ORIGINAL SHIP DATE" and "SHIP DATE" are
		// accepted for dateType, and "SO DATE", "SHIP DATE", "ARRIVAL DATE" and "ORIGINAL SHIP
		// DATE" for dateColumn. Labels are matched without regard to case.
		if ("ORIGINAL SHIP DATE".equalsIgnoreCase(dateType)) {
			dateType = "soi.original";
		}
		if ("ORIGINAL SHIP DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "soi.original";
		}
		if ("SHIP DATE".equalsIgnoreCase(dateType)) {
			dateType = "soi.deliveryDate";
		}
		// The left join keeps orders without customer address info. The state filter further down
		// then drops those orders, because their ab.state is null.
		String hql = "select count(*) " +
				" from SalesOrder so left join so.customerAddressInfo ab , SalesOrderItem"
				+ " soi "
				+ " where so.salesOrderNumber = soi.pk.salesOrderNumber ";
		HashMap map = new HashMap();
		// Blank checks use trim, but the untrimmed value is bound. A value with leading spaces
		// therefore needs those spaces in the column.
		if (partNumberLike != null && !partNumberLike.trim().equals("")) {
			hql += " and soi.partNumber like :PN ";
			map.put("PN", partNumberLike + "%");
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and soi.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}
		if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
			hql += " and soi.pk.salesOrderNumber like :SO ";
			map.put("SO", salesOrderNumber + "%");
		}
		if (salesOrderItemNumber != null
				&& !salesOrderItemNumber.trim().equals("")) {
			hql += " and soi.pk.salesOrderItemNumber = :SOI ";
			map.put("SOI", salesOrderItemNumber);
		}
		if (customerIdLike != null && !customerIdLike.trim().equals("")) {
			hql += " and so.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerIdLike + "%");
		}
		// The hold filter is added only when isHold is true. A false value means hold status is
		// not filtered at all, not hold = false.
		if(isHold){
			hql += " and so.hold =:HOLD";
			map.put("HOLD", isHold);
		}

		// The list is trimmed as a whole, upper-cased and split on commas, but each piece is not
		// trimmed. For example "a, b" binds ["A", " B"], and " B" matches no id without the space.
		if (includeCustomerIds != null && !includeCustomerIds.trim().equals("")) {
			hql += " and so.customerId in (:INCLU) ";
			map.put("INCLU", includeCustomerIds.trim().toUpperCase().split(","));
		}
		if (excludeCustomerIds != null && !excludeCustomerIds.trim().equals("")) {
			hql += " and so.customerId not in (:EXCLU) ";
			map.put("EXCLU", excludeCustomerIds.trim().toUpperCase().split(","));
		}

		if (shipvia != null && !shipvia.trim().equals("")) {
			hql += " and soi.shipVia like :SHIPVIA ";
			map.put("SHIPVIA", shipvia + "%");
		}
		if (salesMan != null && !salesMan.trim().equals("")) {
			hql += " and so.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan + "%");
		}
		if (salesCodeId != null && !salesCodeId.trim().equals("")) {
			hql += " and so.salesCodeId like :SALESCODEID ";
			map.put("SALESCODEID", salesCodeId.trim() + "%");
		}
		// With no status, an empty status or "ALL", cancelled items are still excluded. STATUS is
		// bound to "CANCELLED" with an inequality rather than dropping the filter.
		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and soi.status like :STATUS ";
			map.put("STATUS", status + "%");
		}else{
			hql += " and soi.status !=  :STATUS ";
			map.put("STATUS", "CANCELLED");
		}
		// The subquery must return at most one productCode per part number and type, otherwise the
		// comparison fails at run time.
		if (productCode != null && !productCode.trim().equals("")) {
			hql += " and (select distinct ps.productCode from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType)" +
					" like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + "%");
		}
		if (commodityCode != null && !commodityCode.trim().equals("")) {
			hql += " and soi.commodityCode like :commodityCode ";
			map.put("commodityCode", commodityCode + "%");
		}
		if (projectName != null && !projectName.trim().equals("")) {
			hql += " and so.projectName like :PROJECTNAME ";
			map.put("PROJECTNAME", projectName + "%");
		}
		if (relatedDoc != null && !relatedDoc.trim().equals("")) {
			hql += " and so.relatedDocument like :RELATEDDOC ";
			map.put("RELATEDDOC", relatedDoc + "%");
		}
		
		boolean isPastDue = false;
		// The value must be a Boolean. A null value for the key fails on unboxing, and a value of
		// another type fails on the cast.
		if( (moreParameters != null) && (moreParameters.containsKey("isPastDue")) ){
			isPastDue = (Boolean)moreParameters.get("isPastDue") ;
		}
		// Past-due mode moves both upper bounds back one day before they are bound. For example a
		// toDate of the 10th becomes the 9th, so items due on the 10th itself are excluded.
		if(isPastDue){
			if(toDate != null)
				toDate = BB2Util.getDateAddDay(toDate, -1);
			if(to != null)
				to = BB2Util.getDateAddDay(to, -1);
		}
		
		if (fromDate != null) {
			hql += " and " + checkDateColumn(dateColumn) + " >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		// The upper bound uses the minimum time of toDate, unlike TOD below, which uses the
		// maximum time. A column holding a time later than midnight on toDate's day therefore
		// falls outside this range.
		if (toDate != null) {
			hql += " and " + checkDateColumn(dateColumn) + " <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMinTime(toDate));
		}
		if (from != null) {
			hql += " and " + checkDateColumn(dateType) + " >= :FROMD ";
			map.put("FROMD", BB2Util.getDateWithMinTime(from));
		}
		// The end of the day of "to" is used, so the whole last day is included.
		if (to != null) {
			hql += " and " + checkDateColumn(dateType) + " <= :TOD ";
			map.put("TOD", BB2Util.getDateWithMaxTime(to));
		}
	
		if (currency != null && !currency.trim().equals("")) {
			hql += " and so.currency like :CURR ";
			map.put("CURR", currency.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and so.creditAccount = :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber);
		}
		// A companyUnitId of "0" is treated as no company unit filter.
		if (BB2Util.isNotEmptyString(companyUnitId) &&
				!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and so.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}
		
		if (BB2Util.isNotEmptyString(state)) {
			hql += " and ab.state like :STATE ";
			map.put("STATE", state.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(incotermPort)) {
			hql += " and so.incotermPlacePort like :INCOTERMPORT ";
			map.put("INCOTERMPORT", incotermPort.trim() + "%");
		}
		// incoterm and itemComments are read only from moreParameters. The item comments match
		// anywhere in the text, while every other "like" filter matches only the start.
		if (moreParameters != null && moreParameters.size() > 0) {
			String incoterm = (String)moreParameters.get("incoterm");
			if (BB2Util.isNotEmptyString(incoterm)) {
				hql += " and so.incoterm like :INCOTERM ";
				map.put("INCOTERM", incoterm.trim() + "%");
			}
			String itemComments = (String)moreParameters.get("itemComments");
			if (BB2Util.isNotEmptyString(itemComments)) {
				hql += " and soi.salesOrderItemComments like :ITEMCOMMENTS ";
				// Both ends get wildcards here, so the value matches a substring.
				map.put("ITEMCOMMENTS", "%" + itemComments.trim() + "%");
			}
		}
		if (BB2Util.isNotEmptyString(customerPo)) {
			hql += " and so.customerPo like :CUSTOMERPO ";
			map.put("CUSTOMERPO", customerPo.trim() + "%");
		}
		return getCount(hql, map);
	}
	
	/**
	 * get sales order items count without the hold filter.
	 * @param partNumberLike
	 * @param partType
	 * @param customerIdLike
	 * @param includeCustomerIds
	 * @param excludeCustomerIds
	 * @param salesMan
	 * @param status
	 * @param productCode
	 * @param projectName
	 * @param relatedDoc
	 * @param dateColumn
	 * @param fromDate
	 * @param toDate
	 * @param currency
	 * @param salesCodeId
	 * @param accountNumber
	 * @param companyUnitId
	 * @param state
	 * @return
	 */
	public int getSalesOrderItemsCountWithOutHoid(String partNumberLike,
			String partType, String customerIdLike, String includeCustomerIds,
			String excludeCustomerIds, String salesMan,
			String status, String productCode, String projectName,
			String relatedDoc, String dateColumn, Date fromDate,
			Date toDate, String currency, String salesCodeId, String accountNumber,
			String companyUnitId, String state)
			throws DBAccessException {
		// Only three labels are mapped here. "ORIGINAL SHIP DATE" reaches checkDateColumn
		// unchanged, and it throws when a date bound is given.
		if ("SO DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "so.salesOrderDate";
		}
		if ("SHIP DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "soi.deliveryDate";
		}
		if ("ARRIVAL DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "soi.arriveDate";
		}

		String hql = "select count(*) " +
				" from SalesOrder so left join so.customerAddressInfo ab , SalesOrderItem"
				+ " soi "
				+ " where so.salesOrderNumber = soi.pk.salesOrderNumber ";
		HashMap map = new HashMap();
		if (partNumberLike != null && !partNumberLike.trim().equals("")) {
			hql += " and soi.partNumber like :PN ";
			map.put("PN", partNumberLike + "%");
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and soi.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}
		if (customerIdLike != null && !customerIdLike.trim().equals("")) {
			hql += " and so.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerIdLike + "%");
		}

		if (includeCustomerIds != null && !includeCustomerIds.trim().equals("")) {
			hql += " and so.customerId in (:INCLU) ";
			map.put("INCLU", includeCustomerIds.trim().toUpperCase().split(","));
		}
		if (excludeCustomerIds != null && !excludeCustomerIds.trim().equals("")) {
			hql += " and so.customerId not in (:EXCLU) ";
			map.put("EXCLU", excludeCustomerIds.trim().toUpperCase().split(","));
		}
		if (salesMan != null && !salesMan.trim().equals("")) {
			hql += " and so.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan + "%");
		}
		if (salesCodeId != null && !salesCodeId.trim().equals("")) {
			hql += " and so.salesCodeId like :SALESCODEID ";
			map.put("SALESCODEID", salesCodeId.trim() + "%");
		}
		// Unlike getSalesOrderItemsCount, an empty status or "ALL" adds no status filter here, so
		// cancelled items are counted.
		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and soi.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		if (productCode != null && !productCode.trim().equals("")) {
			hql += " and soi.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + "%");
		}
		if (projectName != null && !projectName.trim().equals("")) {
			hql += " and so.projectName like :PROJECTNAME ";
			map.put("PROJECTNAME", projectName + "%");
		}
		if (relatedDoc != null && !relatedDoc.trim().equals("")) {
			hql += " and so.relatedDocument like :RELATEDDOC ";
			map.put("RELATEDDOC", relatedDoc + "%");
		}
		// Dates are truncated to java.sql.Date, and between includes both ends. A column holding a
		// time later in the day on toDate may fall outside the range.
		if (fromDate != null && toDate != null) {
			hql += " and " + checkDateColumn(dateColumn) + " between :FROMDATE and :TODATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}else if(fromDate != null && toDate == null){
			hql += " and " + checkDateColumn(dateColumn) + " >= :FROMDATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and " + checkDateColumn(dateColumn) + " <= :TODATE ";
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}
		if (currency != null && !currency.trim().equals("")) {
			hql += " and so.currency like :CURR ";
			map.put("CURR", currency.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and so.creditAccount = :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber);
		}
		if (BB2Util.isNotEmptyString(companyUnitId) &&
				!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and so.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}
		if (BB2Util.isNotEmptyString(state)) {
			hql += " and ab.state like :STATE ";
			map.put("STATE", state.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * Get sales order items of the given part.
	 * 
	 * @param partPk
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findSaleOrderItemByPartPk(PartPK partPk, int firstIndex,
			int maxLength) throws DBAccessException {
		String pn = null;
		String pa = null;
		if (partPk != null) {
			pn = partPk.getPartNumber();
			pa = partPk.getPartType();
		}
		// "SO DATE" is passed as the date column, so no filter uses it while the date bounds are
		// null.
		return findSalesOrderItems(pn, pa, null, null, null, null, null,
				null, null, null, null, null, "SO DATE", 
				null, null, null, false, firstIndex, maxLength);
	}

	/**
	 * get sales order items which's sales order status is not closed and its sales
	 * order item's part is to be deleted, also its part from is INVENTORY.
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<SalesOrderItemListResult> findNotClosedSoItemByToDeletedPartPks(int firstIndex, int maxLength) 
			throws DBAccessException{
		
		// The three-way join keeps only items whose part is marked deleted = 1 in
		// TempPartsToDelete, which come from INVENTORY and whose order status starts with neither
		// CLOSED nor CANCELLED. The count method below must keep the same where clause so that
		// paging totals agree.
		String hql = "select soi.pk.salesOrderNumber as soNumber,  " +
			"soi.pk.salesOrderItemNumber as soItemNumber,  " +
			"temp_ps.pk as partPk,  " +
			"soi.partFrom as partFrom,  " +
			"soi.salesItemDescription as itemDescription,  " +
			"so.salesOrderDate as soDate,  " +
			"soi.deliveryDate as deliveryDate,  " +
			"soi.quantityOrdered as orderedQty,  " +
			"soi.quantityShipped as shippedQty,  " +
			"soi.pricePerUnit as pricePerUnit,  " +
			"soi.discount as discount ,  " +
			"so.customerId as customerId,  " +
			"so.customerPo as customerPo,  " +
			"soi.shipVia as shipVia ,  " +
			"soi.status as status,  " +
			"so.salesman as salesman,  " +
			"soi.unit as unit,  " +
			"soi.sipQty as sipQty,  " +
			"soi.original as originalDelivery,  " +
			"soi.delayDays as delayDays,  " + 
			"soi.extendPrice as extendPrice,  " +
			"soi.accountReceivableOpen as accountReceivableOpen,  " +
			"soi.accountReceivableShip as accountReceivableShip,  " +
			"so.currency as currency,  " +
			"soi.mpn as mpn,  " +
			"soi.mfg as mfg,  " +
			"soi.arriveDate as arriveDate ,  " +
			"soi.actual as lastShippedDate,  " +
			"soi.productCode as productCode,  " +
			"so.projectName as projectName,  " +
			"so.salesCodeId as salesCodeId, " +
			"so.creditAccount as accountNumber, " +
			"so.companyUnitId as companyUnitId " +
			"from SalesOrder so , " +
			"SalesOrderItem soi," +
			"TempPartsToDelete temp_ps  " +
			"where so.salesOrderNumber = soi.pk.salesOrderNumber  " +
			"and temp_ps.pk.partNumber = soi.partNumber  " +
			"and temp_ps.pk.partType = soi.partType  " +
			"and temp_ps.deleted = 1  " +
			"and soi.partFrom = :PARTFROM " + 
			" and so.status not like :CLOSED and so.status not like :CANCELLED";
		HashMap map = new HashMap();
		map.put("PARTFROM", "INVENTORY");
		map.put("CLOSED", "CLOSED%");
		map.put("CANCELLED", "CANCELLED%");
		return findByHqlTransformer(
				hql, map,SalesOrderItemListResult.class, firstIndex, maxLength);
	}
	
	/**
	 * get sales order items count which's sales order status is not closed and its sales
	 * order item's part is to be deleted, also its part from is INVENTORY.
	 * @return
	 * @throws DBAccessException
	 */
	public int getNotClosedSoItemByToDeletedPartPksCount() 
			throws DBAccessException{
		
		// This where clause must stay identical to the one in
		// findNotClosedSoItemByToDeletedPartPks.
		String hql = "select count(*)  " +
			"from SalesOrder so , " +
			"SalesOrderItem soi," +
			"TempPartsToDelete temp_ps  " +
			"where so.salesOrderNumber = soi.pk.salesOrderNumber  " +
			"and temp_ps.pk.partNumber = soi.partNumber  " +
			"and temp_ps.pk.partType = soi.partType  " +
			"and temp_ps.deleted = 1  " +
			"and soi.partFrom = :PARTFROM " + 
			" and so.status not like :CLOSED and so.status not like :CANCELLED";
		
		HashMap map = new HashMap();
		map.put("PARTFROM", "INVENTORY");
		map.put("CLOSED", "CLOSED%");
		map.put("CANCELLED", "CANCELLED%");
		
		return getCount(hql, map);
	}
	
	/**
	 * Get sales order items count of the given part.
	 * 
	 * @param partPk
	 * @return int
	 * @throws DBAccessException
	 */
	public int getSaleOrderItemByPartPkCount(PartPK partPk)
			throws DBAccessException {
		String pn = null;
		String pa = null;
		if (partPk != null) {
			pn = partPk.getPartNumber();
			pa = partPk.getPartType();
		}
		// Uses a shorter getSalesOrderItemsCount overload, so the rules for a blank status,
		// including that cancelled items are excluded, come from that overload.
		return getSalesOrderItemsCount(pn, pa, null, null, null, null, null,
				null, null, null, null, null, "SO DATE", 
				null, null, null);
	}

	/**
	 * Get all opened sale order items of the given part.
	 * 
	 * @param partPk
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findOpenSaleOrderItemByPartPk(PartPK partPk,
			int firstIndex, int maxLength) throws DBAccessException {
		String pn = null;
		String pa = null;
		if (partPk != null) {
			pn = partPk.getPartNumber();
			pa = partPk.getPartType();
		}
		return findSalesOrderItems(pn, pa, null, null, null, null, null,
				null, null, "OPEN", null, null, "SO DATE", null, null, null, false,
				firstIndex, maxLength);
	}

	/**
	 * Get all opened sale order items count of the given part.
	 * 
	 * @param partPk
	 * @return
	 * @throws DBAccessException
	 */
	public int getOpenSaleOrderItemByPartPkCount(PartPK partPk)
			throws DBAccessException {
		String pn = null;
		String pa = null;
		if (partPk != null) {
			pn = partPk.getPartNumber();
			pa = partPk.getPartType();
		}
		return getSalesOrderItemsCount(pn, pa, null, null, null, null, null,
				null, null, "OPEN", null, null, "SO DATE", null, null, null);
	}
	
	/**
	 * Verify if the same sales order number and sales order item number exist.
	 * 
	 * @param pk
	 * @return
	 * @throws DBAccessException
	 */
	public boolean isSalesOrderItemExist(SalesOrderItemPK pk) throws DBAccessException {
		// pk must not be null, and both of its parts are compared exactly.
		String hql = "select count(*) from SalesOrderItem soi "
				+ " where soi.pk.salesOrderNumber = :SO "
				+ " and soi.pk.salesOrderItemNumber = :SOI";

		HashMap map = new HashMap();
		map.put("SO", pk.getSalesOrderNumber());
		map.put("SOI", pk.getSalesOrderItemNumber());
		return isExist(hql, map);
	}
	
	/**
	 * Verify if the same sales order and sales order item exist both are OPEN
	 * 
	 * @param pk
	 * @return
	 * @throws DBAccessException
	 */
	public boolean isSalesOrderAndSoItemOpen(SalesOrderItemPK pk) throws DBAccessException {
		// Both the order and the item must be OPEN. The check so.status = soi.status with STATUS =
		// "OPEN" means that an OPEN item on an order in another status does not count.
		String hql = "select count(*) " +
				"from SalesOrderItem soi, SalesOrder so " 
				+ " where soi.pk.salesOrderNumber = :SO "
				+ " and soi.pk.salesOrderItemNumber = :SOI " +
				"and so.salesOrderNumber=soi.pk.salesOrderNumber and so.status=soi.status "
				+ " and so.status = :STATUS";

		HashMap map = new HashMap();
		map.put("SO", pk.getSalesOrderNumber());
		map.put("SOI", pk.getSalesOrderItemNumber());
		map.put("STATUS", "OPEN");
		return isExist(hql, map);
	}

	/**
	 * Whitelist for date column names spliced into HQL text. Only the four mapped column paths
	 * pass; any other value, including null or an unmapped label such as "SO DATE" left as is,
	 * throws IllegalArgumentException instead of reaching the query.
	 */
	private static String checkDateColumn(String column) {
		if ("so.salesOrderDate".equals(column) || "soi.deliveryDate".equals(column)
				|| "soi.arriveDate".equals(column) || "soi.original".equals(column)) {
			return column;
		}
		throw new IllegalArgumentException("Unsupported date column: " + column);
	}

	
}
