package bb.access.dao;
import bb.access.po.AccountsReceivableInfo;
import bb.access.po.AccountsReceivableItem;
import bb.access.po.PVFactory;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVO;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.SalesTaxListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class AccountARDao extends BaseDao {
	/**
	 * Status "OPEN" and no date range are passed, and the extra-parameter map starts empty.
	 */
	public List findOpenInvoiceItemsByPartPK(PartPK pk, int firstIndex,
			int maxLength) throws DBAccessException {
		return findInvoiceByDate(pk.getPartNumber(), pk.getPartType(), null,
				null, null, null, null, "OPEN", null,
				null, null, false, null, null, null, null, new HashMap(),
				firstIndex, maxLength);
	}

	/**
	 * The count passes "INVENTORY" in the third position, where the list query passes null. The
	 * two are therefore not filtered alike.
	 */
	public int getOpenInvoiceItemsByPartPKCount(PartPK pk)
			throws DBAccessException {
		return getInvoiceByDateCount(pk.getPartNumber(), pk.getPartType(),
				"INVENTORY", null, null, null, null,
				"OPEN", null, null, null, false, null,
				null, null, null);
	}

	public List findInvoiceItemsByPartPK(PartPK pk, int firstIndex, int maxLength)
			throws DBAccessException {
		return findInvoiceByDate(pk.getPartNumber(), pk.getPartType(), null,
				null, null, null, null, null, null, null, null, false, null,
				null, null, null, new HashMap(), firstIndex, maxLength);
	}

	public int getInvoiceItemsByPartPKCount(PartPK pk)
			throws DBAccessException {
		return getInvoiceByDateCount(pk.getPartNumber(), pk.getPartType(),
				"INVENTORY", null, null, null, null, null, null, null, null,
				false, null, null, null, null);
	}

	public int getSalesTaxByDateCount(String dateType, Date fromDate,
			Date toDate, String reportType, boolean isCM)
			throws DBAccessException {
		String dateString = "ari.dateShipped";
		// The date column defaults to the ship date. "INVOICEDATE" and "DUEDATE"
		// (case-insensitive, trimmed) switch it to the invoice date or the pay date. The same
		// mapping is repeated in findSalesTaxByDate and findSalesTaxTotalMoneyByDate and must stay
		// in step so that counts match the pages.
		if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("INVOICEDATE")) {
			dateString = "ar.dateInvoiced";
		} else if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("DUEDATE")) {
			dateString = "ar.paydate";
		}

		String hql = "select count(*) "
				+ " from "
				+ "AccountsReceivable ar , AccountsReceivableItem ari  "
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber "
				+ "and ar.status != 'CANCELLED' ";

		// Either bound may be null. A null bound leaves that side open, and with both null no date
		// filter is applied. The bounds are inclusive.
		if (fromDate != null && toDate != null) {
			hql = hql + " and " + dateString + " between '"
					+ new java.sql.Date(fromDate.getTime()) + "' "
					+ " and '" + new java.sql.Date(toDate.getTime()) + "' ";
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and " + dateString + " >= '"
					+ new java.sql.Date(fromDate.getTime()) + "' ";
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and " + dateString + " <= '"
					+ new java.sql.Date(toDate.getTime()) + "' ";
		}

		// Without credit memos only invoice numbers starting with "I" are kept. With isCM true
		// every number prefix is included.
		if (!isCM) {
			hql = hql + " and ar.invoiceNumber like 'I%'";
		}
		if (BB2Util.isNotEmptyString(reportType)
				&& Constant.SalesTaxReportType.TAXABLE_SALES
						.equalsIgnoreCase(reportType)) {
			// "Taxable" means the invoice's taxTotal is not an empty string.
			hql = hql + " and ar.taxTotal !='' ";
		}

		return getCount(hql, null);
	}

	public List findSalesTaxByDate(String dateType, Date fromDate, Date toDate,
			String orderBy, String reportType, boolean isCM, int firstIndex,
			int maxLength) throws DBAccessException {
		String dateString = "ari.dateShipped";
		if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("INVOICEDATE")) {
			dateString = "ar.dateInvoiced";
		} else if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("DUEDATE")) {
			dateString = "ar.paydate";
		}

		String hql = "select ar.invoiceNumber as invoiceNumber, "
				+ " ar.salesOrderNumber as salesOrderNumber, "
				+ " ari.pk.invoiceItemNumber as invoiceItemNumber, "
				+ " ari.dateShipped as dateShiped, "
				+ " ar.dateInvoiced as dateInvoiced,"
				+ "ar.paydate as payDate, "
				+ "ari.partNumber as partNumber, "
				+ " ari.partType as partType, "
				+ " ari.partFrom as partFrom, "
				+ " ari.description as description, "
				+ " ar.customerId as customerId, "
				+ " ari.qtyShipped as qtyShiped, "
				+ " ari.arSub as subTotal, "
				+ " ari.arDisc as discountTotal, "
				+ " ari.arTax as tax, "
				+ " ari.arTotal as grandTotal, "
				+ " ari.paid as amountPaid, "
				+ " (ari.arSub-ari.arDisc) as subNetTotal "
				+ " from "
				+ "AccountsReceivable ar , AccountsReceivableItem ari   "
				+ "where  ar.invoiceNumber = ari.pk.invoiceNumber "
				+ " and ar.status != 'CANCELLED' ";

		if (fromDate != null && toDate != null) {
			hql = hql + " and " + dateString + " between '"
					+ new java.sql.Date(fromDate.getTime()) + "' "
					+ " and '" + new java.sql.Date(toDate.getTime()) + "' ";

		} else if (fromDate != null && toDate == null) {
			hql = hql + " and " + dateString + " >= '"
					+ new java.sql.Date(fromDate.getTime()) + "' ";
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and " + dateString + " <= '"
					+ new java.sql.Date(toDate.getTime()) + "' ";
		}
		if (!isCM) {
			hql = hql + " and ar.invoiceNumber like 'I%'";
		}
		if (BB2Util.isNotEmptyString(reportType)
				&& Constant.SalesTaxReportType.TAXABLE_SALES
						.equalsIgnoreCase(reportType)) {
			hql = hql + " and ar.taxTotal !='' ";
		}
		// Only the listed keys add ordering, matched case-insensitively. Any other value leaves
		// the rows unordered. The key "DATE SHPPED" must be passed with exactly this spelling.
		if (orderBy != null && !orderBy.trim().equals("")) {
			if (orderBy.equalsIgnoreCase("DATE SHPPED")) {
				hql = hql + " order by ari.dateShipped asc ";
			}
			if (orderBy.equalsIgnoreCase("INVOICE")) {
				hql = hql + " order by ar.invoiceNumber, ari.pk.invoiceItemNumber asc ";
			}
			if (orderBy.equalsIgnoreCase("SO")) {
				hql = hql + " order by ar.salesOrderNumber asc ";
			}
			if (orderBy.equalsIgnoreCase("PART")) {
				hql = hql + " order by ari.partNumber, ar.customerId asc ";
			}
			if (orderBy.equalsIgnoreCase("CUSTOMER")) {
				hql = hql + " order by ar.customerId, ar.paydate asc ";
			}
		}
		return findByHqlTransformer(hql, SalesTaxListResult.class, firstIndex,
				maxLength);
	}

	public List findSalesTaxTotalMoneyByDate(String dateType, Date fromDate,
			Date toDate, String reportType, boolean isCM)
			throws DBAccessException {
		String dateString = "ari.dateShipped";
		if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("INVOICEDATE")) {
			dateString = "ar.dateInvoiced";
		} else if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("DUEDATE")) {
			dateString = "ar.paydate";
		}
		String hql = "select sum(ari.arSub) as unitTotal, "
				+ " sum(ari.arShip) as shipTotal, "
				+ " sum(ari.arOpen) as openTotal, "
				+ " sum(ari.arDisc) as discountTotal, "
				+ " sum(ari.arNet) as totalNet, "
				+ " sum(ari.arTax) as totalTax, "
				+ " sum(ari.arTotal + ar.freightTotal) as grandTotal, "
				+ " sum(ari.paid) as totalPaid, "
				+ " sum(ari.due) as amountDue, "
				+ " ar.currency  as currency, "
				+ " sum(ari.arSub-ari.arDisc) as subNetTotal, "
				+ " sum(ar.freightTotal) as freightTotal "
				+ " from "
				+ "AccountsReceivable ar , AccountsReceivableItem ari  "
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber "
				+ "and ar.status != 'CANCELLED' ";
		// for tax
		if (BB2Util.isNotEmptyString(reportType)
				&& Constant.SalesTaxReportType.TAXABLE_SALES
						.equalsIgnoreCase(reportType)) {
			hql = hql + " and ar.taxTotal !='' ";
		}

		String strFilter = "";
		if (fromDate != null && toDate != null) {
			strFilter = strFilter + " and " + dateString + " between '"
					+ new java.sql.Date(fromDate.getTime()) + "' "
					+ " and '" + new java.sql.Date(toDate.getTime()) + "' ";
		} else if (fromDate != null && toDate == null) {
			strFilter = strFilter + " and " + dateString + " >= '"
					+ new java.sql.Date(fromDate.getTime()) + "' ";
		} else if (fromDate == null && toDate != null) {
			strFilter = strFilter + " and " + dateString + " <= '"
					+ new java.sql.Date(toDate.getTime()) + "' ";
		}
		if (!isCM) {
			strFilter = strFilter + " and ar.invoiceNumber like 'I%'";
		}
		if (BB2Util.isNotEmptyString(reportType)
				&& Constant.SalesTaxReportType.TAXABLE_SALES
						.equalsIgnoreCase(reportType)) {
			strFilter = strFilter + " and ar.taxTotal !='' ";
		}
		
		hql = hql + strFilter;

		// This yields one result row per currency. The currency column must stay in the select
		// list to match this grouping.
		hql = hql + " group by ar.currency ";
		List<AccountingTotalMoneyResult> list = findByHqlTransformer(hql, null,
				AccountingTotalMoneyResult.class);

		//add a local currency
		String localcurrency = new CompanySettingsDao(getBB2Account())
				.getLocalCurrency();
		// This repeats the grouped totals, divided by each invoice's exchange rate, so that mixed
		// currencies can be summed in local terms. For example 100 at exchange 1.25 counts as 80.
		String subhql = "select sum(ari.arSub/ar.exchange) as unitTotal, ";
		subhql += " sum(ari.arShip/ar.exchange) as shipTotal, ";
		subhql += " sum(ari.arOpen/ar.exchange) as openTotal, ";
		subhql += " sum(ari.arDisc/ar.exchange) as discountTotal, ";
		subhql += " sum(ari.arNet/ar.exchange) as totalNet, ";
		subhql += " sum(ari.arTax/ar.exchange) as totalTax, ";
		subhql += " sum((ari.arTotal + ar.freightTotal)/ar.exchange) as grandTotal, ";
		subhql += " sum(ari.paid/ar.exchange) as totalPaid, ";
		subhql += " sum(ari.due/ar.exchange) as amountDue, ";
		subhql += " '" + localcurrency + "'  as currency, ";
		subhql += " sum((ari.arSub-ari.arDisc)/ar.exchange) as subNetTotal, ";
		subhql += " sum(ar.freightTotal/ar.exchange) as freightTotal ";
		subhql += " from AccountsReceivable ar , AccountsReceivableItem ari ";
		subhql += "  where ar.invoiceNumber = ari.pk.invoiceNumber and ar.status != '";
		// The date, credit-memo and taxable filters are shared through strFilter so that this
		// converted row covers the same invoices as the per-currency rows. The taxable filter in
		// the first query is added twice, which leaves its result unchanged.
		subhql += "CANCELLED' " + strFilter;
		// The local-currency row is appended only when the totals span more than one currency.
		// With a single currency that one row already gives the total, so no converted row is
		// added.
		if (list != null && list.size() > 1) {
			List<AccountingTotalMoneyResult> list1 = findByHqlTransformer(
					subhql, null, AccountingTotalMoneyResult.class);
			if (list1 != null && list1.size() == 1) {
				for (AccountingTotalMoneyResult res : list1) {
					list.add(res);
				}
			}
		}
		return list;
	}

	public int getTotalDue() throws DBAccessException {

		String hql = "select sum(ar.amountDue) from AccountsReceivable as ar";
		return getCount(hql, null);

	}

	public int getDate30Due() throws DBAccessException {
		return getDateDueCount(30, 0);
	}

	public int getDate60Due() throws DBAccessException {
		return getDateDueCount(60, 30);
	}

	public int getDate90Due() throws DBAccessException {
		return getDateDueCount(90, 60);
	}

	/**
	 * find ARs by addressId and status
	 * 
	 * @param addressId
	 * @param status
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findARsByAddressIdAndStatus(String addressId, String status,
			int firstIndex, int maxLength) throws DBAccessException {

		String hql = "from AccountsReceivableInfo as ar "
				+ " where ar.invoiceNumber like 'I%' and "
				+ "ar.customerId = :ID and ar.status like :STATUS order by ar.invoiceNumber asc";
		HashMap map = new HashMap();
		map.put("ID", addressId);
		// The status is matched as a prefix, so "OPEN" also matches statuses that start with
		// "OPEN". A null status becomes the pattern "null%".
		map.put("STATUS", status + '%');
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	public int getARsByAddressIdAndStatus(String addressId, String status)
			throws DBAccessException {

		// This counts the same rows as findARsByAddressIdAndStatus, with the same prefix
		// parameters. The order by clause does not affect the count.
		String hql = "select count(*) from AccountsReceivableInfo as ar "
				+ " where ar.invoiceNumber like 'I%' and "
				+ "ar.customerId = :ID and ar.status like :STATUS order by ar.invoiceNumber asc";
		HashMap map = new HashMap();
		map.put("ID", addressId);
		map.put("STATUS", status + '%');
		return getCount(hql, map);
	}

	public int getDate90_Due() throws DBAccessException {
		return getDateDueCount(-1, 90);
	}

	/**
	 * The arguments are ages in days. Invoices dated between "from" days ago and "to" days ago are
	 * summed. A "to" below 1 means up to now, and a "from" of 0 or less leaves the older end open.
	 * For example (60, 30) covers invoices 31 to 60 days old, and (-1, 90) covers everything older
	 * than 90 days.
	 */
	private int getDateDueCount(int from, int to) throws DBAccessException {
		java.sql.Date toDate;
		if (to < 1) {
			toDate = new java.sql.Date(System.currentTimeMillis());
		} else {
			toDate = getAheadDate(to);
		}

		String hql = "select sum(ar.amountDue) from AccountsReceivable as ar "
				+ " where ar.invoiceNumber like 'I%'"
				+ " and "
				+ " ar.dateInvoiced<='" + toDate + "'";

		if (from > 0) {
			// Both ends are inclusive, so an invoice exactly 30 days old falls into both the
			// 30-day and the 60-day bucket.
			hql = hql + " and ar.dateInvoiced>='" + getAheadDate(from) + "'";
		}
		return getCount(hql, null);
	}

	/**
	 * This returns the date "before" days ago at the current time of day. Converting to
	 * java.sql.Date makes it print as yyyy-mm-dd inside the HQL literal.
	 */
	private java.sql.Date getAheadDate(int before) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -before);
		return new java.sql.Date(c.getTimeInMillis());
	}

	/**
	 * find AR items by invoice number
	 * 
	 * @param invoiceNumber
	 * @return
	 * @throws DBAccessException
	 */
	public List findARItemsByInvoiceNumber(String invoiceNumber)
			throws DBAccessException {
		String hql = "from AccountsReceivableItem as item "
				+ " where item.pk.invoiceNumber like 'I%' and "
				+ "item.pk.invoiceNumber=:INVOICE";
		HashMap map = new HashMap();
		map.put("INVOICE", invoiceNumber);
		return PVFactory.getInstance().getVOList(query(hql, map));

	}

	public int getARItemsCountByInvoiceNumber(String invoiceNumber)
			throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableItem as item "
				+ " where item.pk.invoiceNumber like 'I%' and "
				+ "item.pk.invoiceNumber=:INVOICE";
		HashMap map = new HashMap();
		map.put("INVOICE", invoiceNumber);
		return getCount(hql, map);
	}

	

	
	public boolean isARIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
 
		// Any item that is not closed or cancelled (matched by prefix) counts as a live use of the
		// part.
		String hql = "select count(*) from AccountsReceivableItem item "
			+ "where item.partNumber = :PN and item.partType = :PA "
			+ "and item.partFrom = :PARTFROM "
			+ "and item.status not like 'CLOSED%' "
			+ "and item.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);
		return isExist(hql, map);
 
	}


	/**
	 * find AR items by part number
	 * 
	 * @param partNumber
	 * @return
	 * @throws DBAccessException
	 */
	public List findARItemsByPartNumber(String partNumber)
			throws DBAccessException {
		String hql = "from AccountsReceivableItem as item "
				+ " where item.pk.invoiceNumber like 'I%' and "
				+ " item.partNumber=:PN";
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public int getARItemsCountByPartNumber(String partNumber)
			throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableItem as item "
				+ " where item.pk.invoiceNumber like 'I%' and "
				+ " item.partNumber=:PN";
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		return getCount(hql, map);
	}

	/**
	 * find AR item by PK
	 * 
	 * @param arItemPK
	 * @return
	 * @throws DBAccessException
	 */
	public AccountsReceivableItemVO findARItemsByPk(
			AccountsReceivableItemPK arItemPK) throws DBAccessException {
		AccountsReceivableItemVO item = (AccountsReceivableItemVO) findByPk(
				AccountsReceivableItem.class, arItemPK);
		return item;
	}

	/**
	 * find ars items
	 * 
	 * @param isDateInvoice
	 * @param fromDate
	 * @param toDate
	 * @param customerId
	 * @param status
	 * @param pn
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findARItemsBy(boolean isDateInvoice, Date fromDate,
			Date toDate, String customerId, String status, String pn,
			int firstIndex, int maxLength) throws DBAccessException {
		// Each row of this query is an (item, invoice) pair. The filters and their parameters come
		// from getHqlString and getHqlParams, which must agree on which keys are present.
		final String hql = "select item,ar "
				+ getHqlString(isDateInvoice, fromDate, toDate, customerId,
						status, pn);
		// A parameter is set only when its filter is non-blank, matching the clauses getHqlString
		// adds. Supplying a key without its clause, or the reverse, makes the query fail.
		final HashMap params = getHqlParams(customerId, status, pn);
		Object obj = execute(new HibernateInvoker() {

			@Override
			public Object invoke(Session session) throws HibernateException {
				List list = session.createQuery(hql).setProperties(params)
						.setFirstResult(firstIndex)
						.setMaxResults(maxLength).list();

				List result = new ArrayList();
				if (list == null || list.size() == 0) {
					return result;
				}
				Object[] objs;
				AccountsReceivableItem item;
				AccountsReceivableInfo ar;
				Iterator it = list.iterator();
				while (it.hasNext()) {
					objs = (Object[]) it.next();
					item = (AccountsReceivableItem) objs[0];
					ar = (AccountsReceivableInfo) objs[1];
				}
				return result;
			}

		});

		return (List) obj;
	}

	public int getARItemsCount(boolean isDateInvoice, Date fromDate,
			Date toDate, String customerId, String status, String pn)
			throws DBAccessException {
		String hql = "select count(*) "
				+ getHqlString(isDateInvoice, fromDate, toDate, customerId,
						status, pn);
		return getCount(hql, getHqlParams(customerId, status, pn));
	}

	private HashMap getHqlParams(String customerId, String status, String pn) {
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			// Customer and part filters are substring matches. Status must match exactly.
			map.put("CUSTOMERID", "%" + customerId + "%");
		}
		if (pn != null && !pn.trim().equals("")) {
			map.put("PN", "%" + pn + "%");
		}
		if (status != null && !status.trim().equals("")) {
			map.put("STATUS", status);
		}
		return map;
	}

	/**
	 * hql string
	 * 
	 * @param isDateInvoice
	 * @param fromDate
	 * @param toDate
	 * @param customerId
	 * @param status
	 * @param pn
	 * @return
	 */
	private String getHqlString(boolean isDateInvoice, Date fromDate,
			Date toDate, String customerId, String status, String pn) {
		String hql = "from AccountsReceivableItem as item, "
				+ " AccountsReceivableInfo as ar "
				+ " where item.pk.invoiceNumber like 'I%' "
				+ "and item.pk.invoiceNumber=ar.invoiceNumber";

		HashMap map = new HashMap();
		// filter values are supplied as named parameters
		if (customerId != null && !customerId.trim().equals("")) {
			hql = hql + " and ar.customerId like :CUSTOMERID";
		}
		if (pn != null && !pn.trim().equals("")) {
			hql = hql + " and item.partNumber" + " like :PN";
		}
		if (status != null && !status.trim().equals("")) {
			hql = hql + " and item.status = :STATUS";
		}

		// The date range is inclusive at both ends and applies to the invoice date or to the pay
		// date, depending on isDateInvoice.
		if (isDateInvoice) {
			hql = hql + " and item.dateInvoiced >='" + fromDate
					+ "' and item.dateInvoiced <='" + toDate + "'";
		} else {
			hql = hql + " and ar.paydate >='" + fromDate
					+ "' and ar.paydate <='" + toDate + "'";
		}

		return hql;
	}

	public boolean isInvoiceExist(String invoiceNumber) throws DBAccessException{
		// An invoice is found only if its number starts with "I". Credit memos are checked
		// separately by their "CM" prefix.
		String hql = "select count(*) from AccountsReceivable ar "
					+ " where ar.invoiceNumber like 'I%' and ar.invoiceNumber = :INVOICE";
			HashMap map = new HashMap();
			map.put("INVOICE", invoiceNumber);
			return isExist(hql, map);
	}
	
	public boolean isCreditMemoExist(String invoiceNumber) throws DBAccessException{
		String hql = "select count(*) from AccountsReceivable ar "
				+ " where ar.invoiceNumber like 'CM%' and ar.invoiceNumber = :INVOICE";
		HashMap map = new HashMap();
		map.put("INVOICE", invoiceNumber);
		return isExist(hql, map);
	}
	
	public BigDecimal getARAccount(Date from, Date to) throws DBAccessException{
		BigDecimal total = BigDecimal.ZERO;
		// Bill-and-hold invoices (billAndHold not empty) count the ordered quantity, because
		// nothing has shipped yet. All others count the shipped quantity.
		String hql = " select (case when ar.billAndHold = '' then ari.qtyShipped else ari.qtyOrdered end ), ari.listPrice, ari.discount, ar.exchange"
				+ " from AccountsReceivable ar, AccountsReceivableItem ari "
				+ "where ar.invoiceNumber = ari.pk.invoiceNumber and ar.dateInvoiced between :FDATE and :TDATE "
				+ "and ar.status <> 'CANCELLED'";
		HashMap map = new HashMap();
		map.put("FDATE", new java.sql.Date(from.getTime()));
		map.put("TDATE", new java.sql.Date(to.getTime()));
		List list = query(hql, map);
		if(list !=null && !list.isEmpty()){
			for(Iterator it = list.iterator();it.hasNext();){
				Object[] items = (Object[])it.next();
				BigDecimal ship = (BigDecimal)items[0];
				BigDecimal cost = (BigDecimal)items[1];
				BigDecimal discount = (BigDecimal)items[2];
				BigDecimal exchange = (BigDecimal)items[3];
				// Each row adds quantity × list price × (1 − discount/100) ÷ exchange, with the
				// discount taken as a percentage at scale 4. For example 10 × 5.00 with discount
				// 20 and exchange 1.25 gives 10 × 5.00 × 0.8000 ÷ 1.25 = 32.0000. A null column or
				// a zero exchange in any row makes the whole call throw.
				total = total.add(ship.multiply(cost).multiply(new BigDecimal(1).subtract(discount.divide(new BigDecimal(100),4))).divide(exchange,4));
			}
		}
		// Rounding happens only once, on the final sum, so the per-row 4-place divisions are not
		// rounded twice.
		return total.setScale(2,BigDecimal.ROUND_HALF_UP);
	}
}
