package bb.access.dao;
import bb.access.po.CustomerVendorAddressInfo;
import bb.access.po.PVFactory;
import bb.access.po.Shipper;
import bb.access.po.ShipperInfo;
import bb.common.AccountsReceivableItemManufacturerVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVOResult;
import bb.common.BB2Util;
import bb.common.CurrencyVO;
import bb.common.CustomerStatementTotalResult;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class AccountARDao extends BaseDao {

	/**
	 * Builds one aging summary of the customer's open receivables (status starting with OPEN).
	 * Days past due are counted as TO_DAYS(CURRENT_DATE) - TO_DAYS(paydate). A pay date in the
	 * future gives a negative count, so it lands in "current" along with today's items. The 1-30,
	 * 31-60 and 61-90 buckets do not overlap. due91Total is everything at 91 days or more, so it
	 * equals the sum of the 91-120, 121-180, 181-365 and 366+ buckets. For example, an item 45
	 * days past due is counted only in due31To60Total, and an item 200 days past due is counted in
	 * both due181To365Total and due91Total.
	 */
	public CustomerStatementTotalResult getCustomerStatementTotalResult(String customerId) throws DBAccessException {
		final String sql = "" +
			"SELECT ar.id as customerId, ar.currency as currency, ab.name as customerName, SUM(ar.due) as totalBalance, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 91 AND 120 , ar.due , 0 ) ) as due91To120Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 121 AND 180 , ar.due , 0 ) ) as due121To180Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 181 AND 365 , ar.due , 0 ) ) as due181To365Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  366  , 0 , ar.due ) ) as due366Total " +
			" FROM ar LEFT JOIN ab ON ar.id=ab.id  " +
			" where status LIKE 'OPEN%' and ar.id =:ID ";

		Object obj = execute(new HibernateInvoker() {
			@Override
			public Object invoke(Session session) throws HibernateException, DBAccessException {
				// The column order of this SELECT fixes the array indexes read below. Adding,
				// removing or reordering a column means updating every items[n] cast.
				Query query = session.createSQLQuery(
					"SELECT ar.id as customerId, ar.currency as currency, ab.name as customerName, SUM(ar.due) as totalBalance, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 91 AND 120 , ar.due , 0 ) ) as due91To120Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 121 AND 180 , ar.due , 0 ) ) as due121To180Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 181 AND 365 , ar.due , 0 ) ) as due181To365Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  366  , 0 , ar.due ) ) as due366Total " +
					" FROM ar LEFT JOIN ab ON ar.id=ab.id  " +
					" where status LIKE 'OPEN%' and ar.id =:ID ");

				query.setParameter("ID", customerId);
				// An aggregate with no GROUP BY returns at most one row, so the page limit only
				// guards uniqueResult against more than one row.
				query.setFirstResult(0).setMaxResults(1);
				Object[] items = (Object[]) query.uniqueResult();
				String custId = (String) items[0];
				String currency = (String) items[1];
				String custName = (String) items[2];
				BigDecimal total = (BigDecimal) items[3];
				BigDecimal current = (BigDecimal) items[4];
				BigDecimal d01_30 = (BigDecimal) items[5];
				BigDecimal d31_60 = (BigDecimal) items[6];
				BigDecimal d61_90 = (BigDecimal) items[7];
				// Index 8 is due91Total, the 91-and-over roll-up. It is not a separate bucket that
				// follows 61-90.
				BigDecimal d90plus = (BigDecimal) items[8];
				BigDecimal d91_120 = (BigDecimal) items[9];
				BigDecimal d120_180 = (BigDecimal) items[10];
				BigDecimal d181_365 = (BigDecimal) items[11];
				BigDecimal d365plus = (BigDecimal) items[12];

				CustomerStatementTotalResult result = new CustomerStatementTotalResult();
				result.setCurrency(currency);
				result.setCurrent(current);
				result.setCustomerId(custId);
				result.setCustomerName(custName);
				result.setDue1To30Total(d01_30);
				result.setDue31To60Total(d31_60);
				result.setDue61To90Total(d61_90);
				result.setDue91Total(d90plus);
				result.setDue91To120Total(d91_120);
				result.setDue121To180Total(d120_180);
				result.setDue181To365Total(d181_365);
				result.setDue366Total(d365plus);
				result.setTotalBalance(total);
				return result;
			}
		});
		// This fallback runs only when the invoker returns null. The customer is then looked up by
		// its trimmed, upper-cased id, and a result is built with current set to zero and every
		// other amount left unset. If the customer is not found either, null is returned.
		if (obj == null) {
			CustomerStatementTotalResult result = new CustomerStatementTotalResult();
			CustomerVendorAddressInfo addrInfo = new AddressDao(getBB2Account()).getCustomerVendorInfoPoById(customerId.trim().toUpperCase());
			if (addrInfo != null) {
				result.setCurrency(addrInfo.getCurrency());
				result.setCurrent(BigDecimal.ZERO);
				result.setCustomerId(addrInfo.getId());
				result.setCustomerName(addrInfo.getName());
				return result;
			}
		}
		return (CustomerStatementTotalResult) obj;
	}

	public List findShipperWithItemsWithOutInvoice(final String customerId,
																								 final String shippedBy,
																								 final String salesMan,
																								 final String currency,
																								 final Date fromDate,
																								 final Date toDate, final String salesOrderNumber, final int firstIndex, final int maxLength) throws DBAccessException {
		return findShipperWithItemsWithOutInvoice(customerId, shippedBy, salesMan, currency, fromDate, toDate, false, salesOrderNumber, firstIndex, maxLength);
	}

	public List findShipperWithItemsWithOutUnbilled(final String customerId,
																									final String shippedBy,
																									final String salesMan,
																									final String currency,
																									final Date fromDate,
																									final Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		return findShipperWithItemsWithOutInvoice(customerId, shippedBy, salesMan, currency, fromDate, toDate, true, "", firstIndex, maxLength);
	}

	/**
	 * The status filter includes 'Unbilled' only when unbilled is false. With unbilled true, just
	 * OPEN and SHIPPED shippers are listed. Customer and salesman are matched as trimmed prefixes.
	 * shippedBy is matched as an untrimmed prefix. Currency must match exactly after trimming.
	 * Null or blank filters are left out.
	 */
	public List findShipperWithItemsWithOutInvoice(final String customerId,
																								 final String shippedBy,
																								 final String salesMan,
																								 final String currency,
																								 final Date fromDate,
																								 final Date toDate, boolean unbilled, String salesOrderNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from Shipper sos  where sos.status in ('OPEN','SHIPPED','Unbilled') ";
		if (unbilled) {
			hql = "from Shipper sos  where sos.status in ('OPEN','SHIPPED') ";
		}

		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.customerId like :ID ";
			map.put("ID", customerId.trim() + "%");
		}
		if (shippedBy != null && !shippedBy.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.shippedBy like :SHIPBY ";
			map.put("SHIPBY", shippedBy + "%");
		}
		if (salesMan != null && !salesMan.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan.trim() + "%");
		}
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.currency = :CURRENCY ";
			map.put("CURRENCY", currency.trim());
		}

		// Both date bounds are widened to whole days: the start to its minimum time and the end to
		// its maximum time. If only one date is given, only that side is bounded.
		if (fromDate != null && toDate != null) {
			hql = hql + " and sos.dateShipped between :FDATE and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// The sales order number must match exactly after trimming. The "unbilled" overload passes
		// "", which adds no condition.
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql = hql + " and sos.salesOrderNumber = :SO";
			map.put("SO", salesOrderNumber.trim());
		}
		// A fixed ordering by shipper number keeps firstIndex/maxLength paging consistent between
		// calls.
		hql = hql + " order by sos.shipperNumber asc ";

		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Shipper item = (Shipper) iter.next();
				result.add(PVFactory.getInstance().getVO(item));
			}
		}
		return result;
	}

	/**
	 * Lists only shipper rows whose arInvoiceNumber is the empty string. Here, unlike the Shipper
	 * search above, currency is matched as a prefix, and customerId is prefixed without trimming.
	 */
	public List findShipperWithOutInvoice(final String customerId,
																				final String shippedBy,
																				final String salesMan,
																				final String currency,
																				final Date fromDate,
																				final Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from ShipperInfo sos  where sos.status in ('OPEN','SHIPPED','Unbilled') " +
			" and sos.arInvoiceNumber = '' ";

		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (shippedBy != null && !shippedBy.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.shippedBy like :SHIPBY ";
			map.put("SHIPBY", shippedBy + "%");
		}
		if (salesMan != null && !salesMan.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan.trim() + "%");
		}
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.currency like :CURRENCY ";
			map.put("CURRENCY", currency.trim() + "%");
		}
		// The two independent bounds give the same range as BETWEEN when both dates are set.
		if (fromDate != null) {
			hql = hql + " and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql = hql + " and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		hql = hql + " order by sos.shipperNumber asc ";
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				ShipperInfo item = (ShipperInfo) iter.next();
				result.add(PVFactory.getInstance().getVO(item));
			}
		}
		return result;
	}

	/**
	 * Counts rows with the same filters as findShipperWithOutInvoice, so a page count can be taken
	 * from it. Keep the two filter sets identical.
	 */
	public int getShipperWithOutInvoiceCount(final String customerId,
																					 final String shippedBy,
																					 final String salesMan,
																					 final String currency,
																					 final Date fromDate,
																					 final Date toDate) throws DBAccessException {
		String hql = "select count(*) from ShipperInfo sos  where sos.status in ('OPEN','SHIPPED','Unbilled') " +
			" and sos.arInvoiceNumber = '' ";

		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (shippedBy != null && !shippedBy.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.shippedBy like :SHIPBY ";
			map.put("SHIPBY", shippedBy + "%");
		}
		if (salesMan != null && !salesMan.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan.trim() + "%");
		}
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.currency like :CURRENCY ";
			map.put("CURRENCY", currency.trim() + "%");
		}

		if (fromDate != null) {
			hql = hql + " and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql = hql + " and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return getCount(hql, map);
	}

	/**
	 * Sums arTotal per currency for uninvoiced shippers. The status list leaves out 'Unbilled',
	 * unlike the list and count methods. Each currency id is resolved to a CurrencyVO, which
	 * becomes the map key. An empty result gives an empty map, never null.
	 */
	public Map<CurrencyVO, BigDecimal> getShipperWithOutArTotals(final String customerId,
																															 final String shippedBy,
																															 final String salesMan,
																															 final String currency,
																															 final Date fromDate,
																															 final Date toDate) throws DBAccessException {
		String hql = "select sos.currency, sum(sos.arTotal) from ShipperInfo sos ";
		hql += " where sos.status in ('OPEN','SHIPPED')  and sos.arInvoiceNumber = '' ";
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (shippedBy != null && !shippedBy.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.shippedBy like :SHIPPEDBY ";
			map.put("SHIPPEDBY", shippedBy + "%");
		}
		if (salesMan != null && !salesMan.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan + "%");
		}
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.currency like :CURRENCY ";
			map.put("CURRENCY", currency + "%");
		}
		if (fromDate != null && toDate != null) {
			hql = hql + " and sos.dateShipped between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// One row per currency: item[0] is the currency id and item[1] is the summed total.
		hql = hql + " group by sos.currency ";
		List list = query(hql, map);
		HashMap<CurrencyVO, BigDecimal> result = new HashMap<CurrencyVO, BigDecimal>();
		if (list != null && !list.isEmpty()) {
			CompanySettingsDao companyDao = new CompanySettingsDao(getBB2Account());
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String currencyID = (String) item[0];
				CurrencyVO currencyVO = companyDao.getCurrencyByPk(currencyID);
				BigDecimal total = (BigDecimal) item[1];
				result.put(currencyVO, total);
			}
		}
		return result;
	}

	/**
	 * Loads the line items of one invoice, joined to ps for the HS code. The LEFT JOIN keeps items
	 * that have no matching ps row, in which case hsCode is null. The column order of the SELECT
	 * fixes the object[n] indexes below.
	 */
	public List<AccountsReceivableItemVOResult> findAccountsReceivableItemVOResultbyInvoiceNumber(String invoiceNumber) throws DBAccessException {
		String sql = "select ari.ar, ari.si, ari.pn, ari.pa, ari.rv, ari.description, ari.country_origin, " +
			"ari.qty, ari.qty_ship, ari.list_price, ari.discount, ari.ar_net, ari.ar_margin, ari.ar_margin_pct, " +
			"ps.hs_code, ari.comments, ari.notes, ari.serial,ari.status from ari ari LEFT JOIN ps ps on ari.pn = ps.pn and ari.pa = ps.pa " +
			"where ar =:INVOICENUMBER";

		HashMap map = new HashMap();
		map.put("INVOICENUMBER", invoiceNumber);
		List list = queryWithSqlWithOutOrderBy(sql, map);
		List<AccountsReceivableItemVOResult> results = new ArrayList<AccountsReceivableItemVOResult>();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			Object[] object = (Object[]) iterator.next();
			String arNumber = (String) object[0];
			String si = (String) object[1];
			String partNumber = (String) object[2];
			String partType = (String) object[3];
			String revision = (String) object[4];
			String description = (String) object[5];
			String countryOrigin = (String) object[6];
			BigDecimal qtyOrdered = (BigDecimal) object[7];
			BigDecimal qtyShipped = (BigDecimal) object[8];
			BigDecimal listPrice = (BigDecimal) object[9];
			BigDecimal discount = (BigDecimal) object[10];
			BigDecimal arNet = (BigDecimal) object[11];
			BigDecimal margin = (BigDecimal) object[12];
			BigDecimal marginPercent = (BigDecimal) object[13];
			String hsCode = (String) object[14];
			String comments = (String) object[15];
			String privateNotes = (String) object[16];
			String serial = (String) object[17];
			String status = (String) object[18];
			AccountsReceivableItemVOResult item = new AccountsReceivableItemVOResult();
			// The line's key is the invoice number together with the si value of the row.
			item.setPk(new AccountsReceivableItemPK(arNumber, si));
			item.setPartNumber(partNumber);
			item.setPartType(partType);
			item.setArNet(arNet);
			item.setMargin(margin);
			item.setMarginPercent(marginPercent);
			item.setCountryOrigin(countryOrigin);
			item.setDescription(description);
			item.setDiscount(discount);
			item.setHsCode(hsCode);
			item.setListPrice(listPrice);
			item.setQtyOrdered(qtyOrdered);
			item.setQtyShipped(qtyShipped);
			item.setRevision(revision);
			item.setInvoiceComments(comments);
			item.setInvoicePrivateNotes(privateNotes);
			item.setSerial(serial);
			item.setStatus(status);

			// One extra query runs per line to load its manufacturer rows. The same parameter map
			// is reused. Its INVOICENUMBER entry is overwritten with the row's own invoice number,
			// and SHIPPERITEMNUMBER is added for the line.
			String hql = "from AccountsReceivableItemManufacturer where pk.invoiceNumber =:INVOICENUMBER and pk.salesOrderItemNumber =:SHIPPERITEMNUMBER";
			map.put("INVOICENUMBER", arNumber);
			map.put("SHIPPERITEMNUMBER", si);
			List<AccountsReceivableItemManufacturerVO> accountsReceivableItemManufacturer = PVFactory.getInstance().getVOList(query(hql, map));
			if (accountsReceivableItemManufacturer != null && !accountsReceivableItemManufacturer.isEmpty()) {
				for (AccountsReceivableItemManufacturerVO manufacturerVO : accountsReceivableItemManufacturer) {
					item.getAccountsReceivableItemManufacturer().add(manufacturerVO);
				}
			}
			results.add(item);
		}
		return results;
	}

	/**
	 * Convenience form that turns on prefix matching for both part number and customer id.
	 */
	public int getInvoiceByDateCount(final String partNumberLike, final String partType, final String partFrom,
																				final String customerId, final String[] includeCustomerId,
																				final String[] excludeCustomerId,
																				final String invoiceBy, final String status,
																				final String dateType,
																				final String accountNumber, final String companyUnitId,
																				final boolean isCludeCmNumber,
																				final Date fromDate, final Date toDate,
																				final BigDecimal lessThanMargin,
																				final BigDecimal highThanMargin) throws DBAccessException {
		return this.getInvoiceByDateCount(partNumberLike, true, partType, partFrom, customerId, true, includeCustomerId,
																			excludeCustomerId, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate,
																			toDate,
																			lessThanMargin, highThanMargin);
	}

	/**
	 * Passes "" for the extra string argument, false for the trailing flag, and an empty map to
	 * the full overload.
	 */
	public int getInvoiceByDateCount(final String partNumberLike, final boolean pnlike, final String partType, final String partFrom,
																	 final String customerId, final boolean customerLike, final String[] includeCustomerId,
																	 final String[] excludeCustomerId, final String invoiceBy,
																	 final String status, final String dateType, final String accountNumber, final String companyUnitId, final boolean isCludeCmNumber, final Date fromDate,
																	 final Date toDate, final BigDecimal lessThanMargin, final BigDecimal highThanMargin) throws DBAccessException {
		return this.getInvoiceByDateCount(partNumberLike, pnlike, partType, partFrom, "",
																			customerId, customerLike, includeCustomerId, excludeCustomerId, invoiceBy, status, dateType,
																			accountNumber, companyUnitId, isCludeCmNumber, fromDate,
																			toDate, lessThanMargin, highThanMargin, false, new HashMap());
	}
}
