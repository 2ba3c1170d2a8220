package bb.access.dao;

import bb.common.ARAuditListResult;
import bb.common.ARTaxForZipcodeListResult;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.ArCommissionListResult;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.SalesMarginListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and updates accounts receivable headers and items for margin, audit, commission, tax and
 * print-list reports.
 */
public class AccountARDao extends BaseDao {

	public List findGrossMarginTotalByID(Date fromDate, Date toDate)
			throws DBAccessException {

		String hql = "select ";
		hql += " ar.currency as currency, ";
		hql += " sum(ari.arNet) as totalNet, ";
		hql += " sum(ari.arNet/ar.exchange) as totalSales, ";
		hql += " sum(ari.avgCost*ari.qtyShipped) as totalCost, ";
		hql += " sum(ari.margin) as totalMargin ";

		hql += " from AccountsReceivable ar, AccountsReceivableItem ari ";
		hql += " where ar.invoiceNumber =  ari.pk.invoiceNumber ";

		HashMap map = new HashMap();
		String newHql = "SELECT sum(ar.freightTotal/ar.exchange) as freightTotal,sum(ar.grandTotal/ar.exchange) as amountDue from AccountsReceivable ar where 1=1  ";
		String twoHql = "";
		// Each date bound is optional; with both null no date filter is added. The same clause is
		// reused in both queries and in the subquery, so the FDATE and TDATE names must stay in
		// step with the map keys.
		if (fromDate != null && toDate != null) {
			twoHql = " and ar.dateInvoiced between :FDATE and :TDATE ";
			hql += twoHql;
			newHql += twoHql;
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			twoHql = " and ar.dateInvoiced <= :TDATE ";
			hql += twoHql;
			newHql += twoHql;
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			twoHql = " and ar.dateInvoiced >= :FDATE ";
			hql += twoHql;
			newHql += twoHql;
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}
		// Cancelled invoices are excluded from both queries through the one shared STATUS
		// parameter.
		hql += " and ar.status != :STATUS ";
		// The subquery keeps freight and amount due to invoices that have at least one item,
		// matching the item join in the margin query, so header totals are not summed for
		// item-less invoices.
		newHql += " and ar.status != :STATUS and ar.invoiceNumber in "
				+ "(select ar.invoiceNumber from AccountsReceivable ar, AccountsReceivableItem ari "
				+ "where ar.invoiceNumber =ari.pk.invoiceNumber " + twoHql
				+ " and ar.status != :STATUS)";
		map.put("STATUS", "CANCELLED");
		hql += " group by ar.currency ";
		Collection<Map> collection = queryMap(hql, map, Integer.MIN_VALUE,
				Integer.MAX_VALUE);
		// The second query has no group by, so it returns exactly one row of aggregates; get(0)
		// assumes that row is present even when no invoice matches.
		Map obj = (Map) queryMap(newHql, map, Integer.MIN_VALUE,
				Integer.MAX_VALUE).get(0);
		// Returns null rather than an empty list when no currency group matches, so callers must
		// check for null.
		if (collection == null || collection.size() < 1) {
			return null;
		}
		List<SalesMarginListResult> list = new ArrayList<SalesMarginListResult>();
		SalesMarginListResult flag = null;
		SalesMarginListResult result = null;
		String currency = null;
		BigDecimal totalNet = null;
		BigDecimal totalSales = null;
		BigDecimal totalMargin = null;
		BigDecimal totalCost = null;
		for (Map objMap : collection) {
			if (objMap == null)
				continue;
			result = new SalesMarginListResult();
			currency = (String) objMap.get("currency");
			totalNet = new BigDecimal(
					objMap.get("totalNet") != null ? objMap.get("totalNet")
							.toString() : "0");
			totalSales = new BigDecimal(
					objMap.get("totalSales") != null ? objMap.get("totalSales")
							.toString() : "0");
			totalMargin = new BigDecimal(
					objMap.get("totalMargin") != null ? objMap.get(
							"totalMargin").toString() : "0");
			totalCost = new BigDecimal(
					objMap.get("totalCost") != null ? objMap.get("totalCost")
							.toString() : "0");
			result.setCurrency(currency);

			result.setTotalNet(totalNet);
			result.setTotalSales(totalSales);
			result.setTotalMargin(totalMargin);
			result.setTotalCost(totalCost);

			// The first currency row becomes the single returned result; its currency is blanked
			// because the sales, cost and margin it ends up holding are summed across all
			// currencies.
			if (flag == null) {
				Map<String, BigDecimal> netMap = new LinkedHashMap<String, BigDecimal>();
				netMap.put(result.getCurrency(), result.getTotalNet());
				result.setCurrency("");
				flag = result;
				flag.setTotalNetByCurrent(netMap);

			} else {
				// Net stays per currency in totalNetByCurrent because arNet is not divided by the
				// exchange rate, so nets in different currencies cannot be added; totalSales
				// divides by exchange and can be summed.
				Map<String, BigDecimal> netMap = flag.getTotalNetByCurrent();
				netMap.put(result.getCurrency(), result.getTotalNet());

				flag.setTotalSales(flag.getTotalSales().add(
						result.getTotalSales()));
				flag
						.setTotalCost(flag.getTotalCost().add(
								result.getTotalCost()));
				flag.setTotalMargin(flag.getTotalMargin().add(
						result.getTotalMargin()));
			}
		}
		if (flag != null) {
			if (obj != null) {
				// A null or empty aggregate, as when no invoice matches, is stored as 0.00 instead
				// of failing in the BigDecimal constructor.
				flag.setFreightTotal(new BigDecimal(obj.get("freightTotal") != null
						&& !"".equals(obj.get("freightTotal")) ? obj.get("freightTotal").toString() : "0.00".toString()));
				flag.setAmountDue(new BigDecimal(obj.get("amountDue") != null
						&& !"".equals(obj.get("amountDue").toString()) ? obj.get("amountDue").toString() : "0.00".toString()));
			}
			// The list holds at most one element: the combined totals row.
			list.add(flag);
		}
		return list;

	}

	public void setRefDoc2(AccountsReceivableItemPK itemPk, String refdoc2)
			throws DBAccessException {

		String hql = "update AccountsReceivableItem set refDoc2=:REFDOC "
				+ "where ar=:AR and si=:SI";
		HashMap map = new HashMap();
		map.put("AR", itemPk.getInvoiceNumber());
		map.put("SI", itemPk.getInvoiceItemNumber());
		map.put("REFDOC", refdoc2);
		update(hql, map);
	}

	/**
	 * Returns an empty list, not null, for null or empty input, which also avoids an empty IN
	 * list.
	 */
	public List<ARAuditListResult> findARAuditListResults(List<String> arNumbers)
			throws DBAccessException {

		List<ARAuditListResult> res = new ArrayList<ARAuditListResult>();
		if (arNumbers == null || arNumbers.isEmpty())
			return res;
		String hql = "select invoiceNumber,customerId,status,currency,"
				+ "subNetTotal,grandTotal,freightTotal,paid,amountDue,taxTotal,exchange from AccountsReceivable "
				+ "where invoiceNumber in (:ARLIST) and status != :STATUS ";

		HashMap map = new HashMap();
		map.put("ARLIST", arNumbers.toArray());
		map.put("STATUS", "CANCELLED");
		// Ordering by invoice number keeps the audit rows in a stable order for callers.
		hql += " order by invoiceNumber,customerId,dateInvoiced";
		List list = query(hql, map);
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] is = (Object[]) it.next();
				String ar = (String) is[0];
				String cID = (String) is[1];
				String status = (String) is[2];
				String curr = (String) is[3];
				// Amounts are rounded half-up to 2 decimals; exchange is kept unrounded. A null
				// column here throws NullPointerException.
				BigDecimal arNet = new BigDecimal(is[4].toString()).setScale(2,
						BigDecimal.ROUND_HALF_UP);
				BigDecimal arTotal = new BigDecimal(is[5].toString()).setScale(
						2, BigDecimal.ROUND_HALF_UP);
				BigDecimal arFreight = new BigDecimal(is[6].toString())
						.setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal arPaid = new BigDecimal(is[7].toString()).setScale(2,
						BigDecimal.ROUND_HALF_UP);
				BigDecimal arDue = new BigDecimal(is[8].toString()).setScale(2,
						BigDecimal.ROUND_HALF_UP);
				BigDecimal arTax = new BigDecimal(is[9].toString()).setScale(2,
						BigDecimal.ROUND_HALF_UP);
				BigDecimal exchange = new BigDecimal(is[10].toString());
				ARAuditListResult item = new ARAuditListResult();
				item.setArDue(arDue);
				item.setArFreight(arFreight);
				item.setArNet(arNet);
				item.setArNumber(ar);
				item.setArPaid(arPaid);
				item.setArTax(arTax);
				item.setArTotal(arTotal);
				item.setCurrency(curr);
				item.setExchange(exchange);
				item.setStatus(status);
				item.setCustID(cID);
				res.add(item);
			}

		}
		return res;
	}

	/**
	 * Each filter is optional. Invoice and customer are upper-cased prefix matches, so "ab1 "
	 * matches "AB1%"; currency must match exactly after trimming. With no filters every invoice
	 * number is returned.
	 */
	public List<String> getARNums(String arNumber, String custID,
			String currency, Date startDate) throws DBAccessException {

		String hql = "select invoiceNumber from AccountsReceivable where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (BB2Util.isNotEmptyString(arNumber)) {

			hql += " and invoiceNumber like :AR";
			map.put("AR", arNumber.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(custID)) {

			hql += " and customerId like :CID";
			map.put("CID", custID.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(currency)) {

			hql += " and currency = :CURRENCY";
			map.put("CURRENCY", currency.trim());
		}
		if (startDate != null) {

			hql += " and dateInvoiced >= :START";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		hql += " order by invoiceNumber,customerId,dateInvoiced";
		return query(hql, map);

	}

	/**
	 * Maps invoice number to the sum of its item nets rounded to 2 decimals; invoices with no
	 * items are absent from the map.
	 */
	public HashMap<String, BigDecimal> getCalcNet(Object[] arNumberList)
			throws DBAccessException {

		HashMap<String, BigDecimal> res = new HashMap<String, BigDecimal>();
		if (arNumberList == null || arNumberList.length == 0)
			return res;
		String hql = "select pk.invoiceNumber, sum(arNet) from AccountsReceivableItem "
				+ "where pk.invoiceNumber in (:ARLIST) group by pk.invoiceNumber";
		HashMap<String, Object[]> map = new HashMap<String, Object[]>();
		map.put("ARLIST", arNumberList);
		List list = query(hql, map);
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] is = (Object[]) it.next();
				res.put((String) is[0], new BigDecimal(is[1].toString())
						.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		return res;
	}

	public List findMyARPrintList(String userName, String param)
			throws DBAccessException {

		String hql = "select ar.invoiceNumber as invoiceNumber, "
				+ " ar.changeOrder as changeOrder, "
				+ " ar.invoicedDate as invoicedDate, "
				+ " ar.customerId as customerId, "
				+ " ar.customerPoNumber as customerPoNumber, "
				+ " ar.salesOrderNumber as salesOrderNumber, "
				+ " ar.status as status, "
				+ " ar.shipperNumber as shipperNumber, "
				+ " ar.invoiceComments as invoiceComments, "
				+ " ar.salesman as salesman "
				+ " from AccountsReceivable ar, MyPrintList mypl "
				+ " where ar.invoiceNumber = mypl.pk.orderNumber "
				+ " and mypl.pk.userName = :USERNAME";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);

		// Always adds a prefix match; a null param binds the string "null%", so callers should
		// pass a value, even an empty one to match all.
		hql += " and  ar.invoiceNumber like :param ";
		map.put("param", param + "%");
		List result = findByHqlTransformer(hql, map,
				AccountsReceivableInfoVO.class, 0, Integer.MAX_VALUE);
		return result;
	}

	/**
	 * Runs one query to find customer ids whose address zip has a sales tax rate, then one
	 * aggregate query per customer, grouped by zip. The number of queries grows with the number of
	 * matched customers.
	 */
	public List<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(
			String arNumber, String customer, String zipcode, String status,
			Date from, Date to) throws DBAccessException {

		final String TAXTYPE = "TAXTYPE";
		List result = new ArrayList();
		String hql = "select ab.id from ZipCodeTax ztax,CustomerVendorAddress ab where ztax.taxType = :TAXTYPE "
				+ "and ztax.zipTo =ab.zip ";
		HashMap map = new HashMap();
		map.put(TAXTYPE, "SALES_TAXRATE".toUpperCase());

		if (customer != null && !customer.trim().equals("")) {
			hql += " and ab.id like :CUSTOMER ";
			String cuscustomer = customer + "%";
			map.put("CUSTOMER", cuscustomer);
		}

		if (zipcode != null && !zipcode.trim().equals("")) {
			hql += " and ztax.zipTo like :ZIPTO ";
			String newZipcode = zipcode + "%";
			map.put("ZIPTO", newZipcode);
		}

		List list = queryWithOutOrderBy(hql, map);
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				String id = (String) it.next();
				String arhql = "select ab.zip as zipcode,"
						+ "count(*) as acount ,"
						+ "sum(ar.taxTotal/ar.exchange) as totaltax,"
						+ "ab.currency as currency,"
						+ "ab.id as customerId,"
						+ "ab.name as customerName "
						+ "from AccountsReceivableInfo ar ,CustomerVendorAddress ab "
						+ "where ab.id = ar.customerId and ab.id = :ID ";
				HashMap hashmap = new HashMap();
				hashmap.put("ID", id);
				if (arNumber != null && !arNumber.trim().equals("")) {
					arhql += " and ar.invoiceNumber like :ARNUMBER ";
					String arNumberleftMath = arNumber + "%";
					hashmap.put("ARNUMBER", arNumberleftMath);
				}
				// A status of "ALL", in any case, or a blank status disables the status filter.
				if (status != null && !status.trim().equals("")
						&& !status.trim().equalsIgnoreCase("ALL")) {
					arhql += " and ar.status = :STATUS ";
					hashmap.put("STATUS", status);
				}
				if (from != null && to != null) {
					arhql += " and ar.invoicedDate between :FDATE and :TDATE ";
					hashmap.put("FDATE", new java.sql.Date(from.getTime()));
					hashmap.put("TDATE", new java.sql.Date(to.getTime()));
				} else if (from != null && to == null) {
					arhql += " and ar.invoicedDate >= :FDATE ";
					hashmap.put("FDATE", new java.sql.Date(from.getTime()));
				} else if (from == null && to != null) {
					arhql += " and ar.invoicedDate <= :TDATE ";
					hashmap.put("TDATE", new java.sql.Date(to.getTime()));
				}
				arhql += " group by ab.zip order by ab.zip asc";
				List polist = query(arhql, hashmap);
				if (polist != null && !polist.isEmpty()) {
					for (Iterator itrator = polist.iterator(); itrator
							.hasNext();) {
						Object[] element = (Object[]) itrator.next();
						String zip = (String) element[0];
						Integer acount = Integer.valueOf(element[1].toString());
						// Cast directly; this assumes the sum comes back as BigDecimal, unlike the
						// other methods, which parse toString().
						BigDecimal totaltax = (BigDecimal) element[2];
						String currency = (String) element[3];
						String customerId = (String) element[4];
						String customerName = (String) element[5];
						ARTaxForZipcodeListResult arlist = new ARTaxForZipcodeListResult();
						arlist.setZipcode(zip);
						arlist.setAcount(acount);
						arlist.setTotaltax(totaltax);
						arlist.setCurrency(currency);
						arlist.setCustomerId(customerId);
						arlist.setCustomerName(customerName);
						result.add(arlist);
					}
				}
			}
		}
		return result;
	}

	/**
	 * An address counts as in use when it is the customer, bill-to or ship-to of any invoice whose
	 * status does not start with CLOSED or CANCELLED.
	 */
	public boolean isAddressIdUsedInAR(String addressId)
			throws DBAccessException {

		String hql = "select count(*) from AccountsReceivable ar where"
				+ " (ar.customerId = :CUSTOMERID "
				+ " or ar.billTo = :BILLTO or ar.shipTo = :SHIPTO) "
				+ "  and ar.status not like 'CLOSED%' and ar.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("CUSTOMERID", addressId.trim());
		map.put("BILLTO", addressId.trim());
		map.put("SHIPTO", addressId.trim());
		return isExist(hql, map);
	}

	/*
	 * for ARCommission List.
	 */

	public Collection<ArCommissionListResult> findArCommissionByDate(
			String dateType, String status, String salesCodeId, Date fromDate,
			Date toDate, int firstIndex, int maxLength)
			throws DBAccessException {

		final String SALESCODEID = "SALESCODEID";
		final String STATUS = "STATUS";
		final String FDATE = "FDATE";
		final String TDATE = "TDATE";

		// dateType picks the filtered column: "duedate" uses paydate, "datepaid" uses date_paid,
		// and anything else, including null, uses date_invoiced.
		String dateColumn = "ar.date_invoiced";
		if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("duedate"))
			dateColumn = "ar.paydate";
		else if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("datepaid"))
			dateColumn = "ar.date_paid";

		// This is native SQL on table columns, not HQL. Commission is taken from the grand total
		// when con_tax is 1, otherwise from the net; for example a net of 100 at rate 5 gives 5.
		String sql = "select ar.ar as invoiceNumber, " + "ar.status as status, "
				+ " ar.so as salesOrderNumber, "
				+ " ar.date_invoiced as dateInvoiced, "
				+ " ar.paydate as payDate, " + " ar.date_paid as paidDate, "
				+ " code.id as salesCodeId, "
				+ " code.name as salesCodeName, "
				+ " code.address_id as addressId, "
				+ " code.address_name as addressName, "
				+ " code.emp_id as employeeId, "
				+ " code.commission_rate as commissionRate, "
				+ " ar.ar_sub as subUnitTotal, "
				+ " ar.ar_disc as subDiscountTotal, "
				+ " ar.ar_net as subNetTotal, "
				+ " ar.ar_tax as taxTotal, "
				+ " ar.ar_freight as freightTotal, "
				+ " ar.ar_total as grandTotal, " + " ar.currency as currency, "
				+ " ar.id as customerId, " + " ar.po as customerPO, "
				+ " if(code.con_tax=1,ar.ar_total*code.commission_rate/100,ar.ar_net*code.commission_rate/100) as totalCommission "
				+ " from ar ar,sales_code code "
				+ " where ar.sales_code_id = code.id ";
		HashMap map = new HashMap();

		if (salesCodeId != null && !salesCodeId.trim().equals("")) {
			sql += " and ar.sales_code_id = :SALESCODEID ";
			map.put(SALESCODEID, salesCodeId);
		}
		// A given status is a prefix match; blank or "all" instead excludes only CANCELLED, so
		// both branches bind STATUS.
		if (status != null && !status.trim().equals("")
				&& !status.trim().equalsIgnoreCase("all")) {
			sql += " and ar.status like :STATUS ";
			map.put(STATUS, status.trim() + "%");
		} else {
			sql += " and ar.status != :STATUS ";
			map.put(STATUS, "CANCELLED");
		}

		if (fromDate != null && toDate != null) {
			sql += " and " + dateColumn + " between :FDATE and :TDATE ";
			map.put(FDATE, new java.sql.Date(fromDate.getTime()));
			map.put(TDATE, new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			sql += " and " + dateColumn + " >= :FDATE ";
			map.put(FDATE, new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			sql += " and " + dateColumn + " <= :TDATE ";
			map.put(TDATE, new java.sql.Date(toDate.getTime()));
		}

		// firstIndex and maxLength page the raw rows, so a page is counted in invoices.
		List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex,
				maxLength);

		List result = new ArrayList();
		if (list != null && !list.isEmpty()) {
			for (Iterator itrator = list.iterator(); itrator.hasNext();) {

				Object[] element = (Object[]) itrator.next();
				String invoiceNumber = (String) element[0];
				String arStatus = (String) element[1];
				String salesOrderNumber = (String) element[2];
				Date dateInvoiced = (Date) element[3];
				Date payDate = (Date) element[4];
				Date paidDate = (Date) element[5];
				String arSalesCodeId = (String) element[6];
				String salesCodeName = (String) element[7];
				String addressId = (String) element[8];
				String addressName = (String) element[9];
				String employeeId = (String) element[10];

				// Every numeric column must be non-null here or toString() throws
				// NullPointerException.
				BigDecimal commissionRate = new BigDecimal(element[11]
						.toString());
				BigDecimal subUnitTotal = new BigDecimal(element[12].toString());
				BigDecimal subDiscountTotal = new BigDecimal(element[13]
						.toString());
				BigDecimal subNetTotal = new BigDecimal(element[14].toString());
				BigDecimal taxTotal = new BigDecimal(element[15].toString());
				BigDecimal freightTotal = new BigDecimal(element[16].toString());
				BigDecimal grandTotal = new BigDecimal(element[17].toString());

				String currency = (String) element[18];
				String customerId = (String) element[19];
				String customerPO = (String) element[20];

				BigDecimal totalCommission = new BigDecimal(element[21]
						.toString());

				ArCommissionListResult arlist = new ArCommissionListResult();
				arlist.setInvoiceNumber(invoiceNumber);
				arlist.setStatus(arStatus);
				arlist.setSalesOrderNumber(salesOrderNumber);
				arlist.setPaidDate(paidDate);
				arlist.setDateInvoiced(dateInvoiced);
				arlist.setPayDate(payDate);
				arlist.setSalesCodeId(arSalesCodeId);
				arlist.setSalesCodeName(salesCodeName);
				arlist.setAddressId(addressId);
				arlist.setAddressName(addressName);
				arlist.setEmployeeId(employeeId);
				arlist.setCommissionRate(commissionRate);
				arlist.setSubUnitTotal(subUnitTotal);
				arlist.setSubDiscountTotal(subDiscountTotal);
				arlist.setSubNetTotal(subNetTotal);
				arlist.setTaxTotal(taxTotal);
				arlist.setFreightTotal(freightTotal);
				arlist.setGrandTotal(grandTotal);
				arlist.setCurrency(currency);
				arlist.setCustomerId(customerId);
				arlist.setCustomerPO(customerPO);
				arlist.setTotalCommission(totalCommission);
				result.add(arlist);
			}
		}
		return result;
	}
}
