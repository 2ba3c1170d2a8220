/*
 * Reads and writes quotes, quote items and quote documents through HQL run by the inherited
 * BaseDao helpers, plus one native SQL query for item numbering. Most list searches come in pairs:
 * a find method builds a filtered, ordered, paged query and copies each row of columns into a
 * result object, and a count method builds the same where clause so a caller can page with
 * firstIndex and maxLength against a matching total. Filters are added only for non-blank
 * arguments, and most of them match by prefix with a trailing percent sign. Entities and value
 * objects are converted both ways through the shared PVFactory instance. Quote item rows are
 * enriched with stock quantities from a WareHouseInventoryDao built on the same account.
 */
package bb.access.dao;

import bb.access.po.PO;
import bb.access.po.PVFactory;
import bb.access.po.Quote;
import bb.access.po.QuoteDocument;
import bb.access.po.QuoteItem;
import bb.common.BB2Part;
import bb.common.BB2PartInventoryResult;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.QuoteDocumentVO;
import bb.common.QuoteItemListResult;
import bb.common.QuoteItemPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteListResult;
import bb.common.QuoteVO;
import bb.common.TotalByDateResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import bb.common.CompanyVO;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * Every query runs for the account given at construction, and the helper DAOs created inside, for
 * inventory and company settings, are built from getBB2Account so they use that same account.
 */
public class QuoteDao extends BaseDao {

	/**
	 * Status for open quotes and items. The search helpers match it as a prefix ("OPEN%"), so any
	 * status that starts with OPEN passes, while getCurrentQuotePriceForCertainId compares it
	 * exactly.
	 */
	private static final String OPEN = "OPEN";
	

	public QuoteDao(BB2Account account) {
		super(account);
	}

	/**
	 * Turns a comma-separated id list into the array bound to an HQL "in" parameter. For example "
	 * A, B, " is trimmed to "A, B,", split into "A" and " B" (Java drops the trailing empty
	 * piece), and each piece is trimmed, giving A and B. Callers only pass non-blank strings, so
	 * ids is never null here.
	 */
	private static String[] splitIds(String ids) {
		String[] parts = ids.trim().split(",");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}


	/**
	 * Converts the value object to its entity, inserts it keyed by its quote number, and converts
	 * the entity returned by add back, so the caller gets what was stored rather than its own
	 * object.
	 */
	public QuoteVO addQuote(QuoteVO vo) throws DBAccessException {
		Quote po = (Quote) PVFactory.getInstance().getPO(vo);
		return (QuoteVO) PVFactory.getInstance().getVO(
				(Quote) this.add(po, po.getQuoteNumber()));
	}

	/**
	 * Same insert as the value-object overload, for callers that already hold the entity.
	 */
	public QuoteVO addQuote(Quote po) throws DBAccessException {
		return (QuoteVO) PVFactory.getInstance().getVO(
				(Quote) this.add(po, po.getQuoteNumber()));
	}

	/**
	 * Converts and delegates, so both overloads end in the same base update call.
	 */
	public void updateQuote(QuoteVO vo) throws DBAccessException {
		Quote po = (Quote) PVFactory.getInstance().getPO(vo);
		updateQuote(po);
	}

	public void updateQuote(Quote po) throws DBAccessException {
		update(po);
	}

	public void deleteQuote(String qtNumber) throws DBAccessException {
		deletePO(Quote.class, qtNumber);
	}

	/**
	 * Same conversion-then-delegate pattern as updateQuote, for a single quote item.
	 */
	public void updateQuoteItem(QuoteItemVO qtiVo) throws DBAccessException {
		QuoteItem po = (QuoteItem) PVFactory.getInstance().getPO(qtiVo);
		updateQuoteItem(po);
	}

	public void updateQuoteItem(QuoteItem qti) throws DBAccessException {
		update(qti);
	}

	public Quote getQuotePOByQuoteNumber(String quoteNumber)
			throws DBAccessException {
		return (Quote) findPoByPk(Quote.class, quoteNumber);
	}

	/**
	 * Exact match on the quote number, counted through isExist; the placeholder is named PART but
	 * holds the quote number.
	 */
	public boolean isQuoteExist(String qtNumber) throws DBAccessException {
		String hql = "select count(*) from Quote qt "
				+ " where qt.quoteNumber = :PART";
		HashMap map = new HashMap();
		map.put("PART", qtNumber);
		return isExist(hql, map);
	}

	/**
	 * Used by getNextQuoteNumber: the LIKE value is the prefix followed by hqlLike, whose
	 * underscores each match one character. Because the rows are sorted descending, the first row
	 * is the highest number in text order, which for equal-length numbers is also the highest
	 * numeric sequence.
	 */
	public String getMaxQuoteNumber(String qtPrefix, String hqlLike)
			throws DBAccessException {
		String hql = "select qt.quoteNumber from Quote qt "
				+ " where qt.quoteNumber like :QT order by qt.quoteNumber desc";
		HashMap map = new HashMap();
		map.put("QT", qtPrefix + hqlLike);
		return (String) queryObject(hql, map);
	}

	/**
	 * A null array means no quote number filter, so every non-closed quote whose valid-thru date
	 * has passed is closed.
	 */
	public void closeAllPastedQuotes() throws DBAccessException {
		closePastedQuotes(null);
	}

	/**
	 * Closes past quotes and their items, optionally limited to the given quote numbers; a null or
	 * empty array means all of them.
	 */
	public void closePastedQuotes(String[] qtNumbers) throws DBAccessException {
		// The matching numbers are selected first so that both updates below act on the same fixed
		// set. Once a quote's status becomes CLOSED it would no longer match this condition, so
		// the item update could not find it again.
		String hql = "select quoteNumber from Quote "
				+ "where status!=:STATUS and validThru<=current_date()";
		HashMap map = new HashMap();
		map.put("STATUS", "CLOSED");
		if (qtNumbers != null && qtNumbers.length > 0) {
			hql += " and quoteNumber in (:QTS)";
			map.put("QTS", qtNumbers);
		}
		List list = query(hql, map);
		if (!list.isEmpty()) {
			// A fresh map is needed because the first map may hold the caller's QTS array, which
			// can include quotes that are not past; the updates must bind only the selected
			// numbers.
			map = new HashMap();
			map.put("STATUS", "CLOSED");
			map.put("QTS", list.toArray(new String[0]));
			hql = "update Quote set status=:STATUS " + "where quoteNumber in (:QTS)";
			update(hql, map);
			// Items are matched through their composite key's quote number and share the same map,
			// so they receive the same CLOSED status as their quotes.
			hql = "update QuoteItem set status=:STATUS "
					+ "where pk.quoteNumber in (:QTS)";
			update(hql, map);
		}
	}

	/**
	 * The number is trimmed and upper-cased before the exact match, so " qt1" finds QT1. A null
	 * argument throws a NullPointerException before any query runs.
	 */
	public String getQuoteCurrency(String quoteNumber)
			throws DBAccessException {
		String hql = "select currency from Quote "
				+ " where quoteNumber = :QUOTENUMBER";
		HashMap map = new HashMap();
		map.put("QUOTENUMBER", quoteNumber.trim().toUpperCase());
		return (String) queryObject(hql, map);
	}

	/**
	 * Shared search behind the quote list methods. It inner-joins each quote to its
	 * CustomerVendorAddress row, so a quote whose customer id has no address row is never
	 * returned. Results are one QuoteListResult per row, and getQuotesCount must keep the same
	 * join and filters for paging totals to agree.
	 */
	private List<QuoteListResult> findQuote(String qtNumberLike, String status,
			String customerRefNumberLike, String customerId, boolean isPast,
			int firstIndex, int maxLength) throws DBAccessException {
		//select 0-qtNumber 1-changeOrder 2-quoteDate 3-customerId  4-customerRefNumber  5-projectName
		// 6-qtStatus  7-qtNotes 8-qtComments 9 -qtValidThru 10-qtSalesman  11-qtOurQuoteRef  12 - cva.name
		// 13 -grantTotal	
		String hql = "select qt.quoteNumber, "
				+ " qt.changeOrder, "
				+ " qt.quoteDate, "
				+ " qt.customerId, "
				+ " qt.customerRefNumber, "
				+ " qt.projectName, "
				+ " qt.status, "
				+ " qt.quotePrivateNotes, "
				+ " qt.quoteComments, "
				+ " qt.validThru, "
				+ " qt.salesman, "
				+ " qt.salesGroutQuoteNumber, "
				+ " cva.name, "
				+ " qt.grantTotal "
				+ " from Quote qt ,CustomerVendorAddress cva "
				+ " where cva.id = qt.customerId ";
		HashMap map = new HashMap();
		// The blank test trims, but the bound value does not, so "QT2 " is searched as "QT2 %".
		if (qtNumberLike != null && !qtNumberLike.trim().equals("")) {
			hql += " and qt.quoteNumber like :QT ";
			map.put("QT", qtNumberLike + "%");
		}
		if (status != null && !status.trim().equals("")) {
			hql += " and qt.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		if (customerRefNumberLike != null
				&& !customerRefNumberLike.trim().equals("")) {
			hql += " and qt.customerRefNumber like :CR ";
			map.put("CR", customerRefNumberLike + "%");
		}
		// Only the customer id is trimmed and upper-cased; " c10" becomes "C10%", which also
		// matches C100, C101 and so on.
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and qt.customerId like :ID ";
			
			map.put("ID", customerId.trim().toUpperCase() + "%");
			
		}
		// Past quotes are those whose valid-thru date is today or earlier and whose status is not
		// exactly CLOSED.
		if (isPast) {
			hql += " and qt.validThru<=current_date() and qt.status!=:STATUS1";
			map.put("STATUS1", "CLOSED");
		}
		
		// Newest quote numbers come first in text order, and only rows firstIndex to
		// firstIndex+maxLength-1 are fetched.
		hql += " order by qt.quoteNumber desc ";
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();

		// When nothing matches, the method returns an empty list, never null, so callers can
		// iterate without a check.
		if (poList != null && poList.size() != 0) {
			QuoteListResult resultItem = null;
			Iterator ite = poList.iterator();
			while (ite.hasNext()) {
				Object[] item = (Object[]) ite.next();
				String qtNumber = (String) item[0];
				String changeOrder = (String) item[1];
				Date quoteDate = (Date) item[2];
				String custId = (String) item[3];
				String customerRefNumber = (String) item[4];
				String projectName = (String) item[5];
				String qtStatus = (String) item[6];
				String notes = (String) item[7];
				String comments = (String) item[8];
				Date validThru = (Date) item[9];
				String salesman = (String) item[10];
				String ourRefQuote = (String) item[11];
				String name = (String) item[12];
				BigDecimal grantTotal = (BigDecimal) item[13];

				resultItem = new QuoteListResult();
				resultItem.setQtNumber(qtNumber);
				resultItem.setChangeOrder(changeOrder);
				resultItem.setQtDate(quoteDate);
				resultItem.setCustomerId(custId);
				resultItem.setProject(projectName);
				resultItem.setCustomerRefNumber(customerRefNumber);
				resultItem.setStatus(qtStatus);
				resultItem.setPrivateNote(notes);
				resultItem.setComments(comments);
				resultItem.setValidThru(validThru);
				resultItem.setSalesman(salesman);
				resultItem.setOurRefQuote(ourRefQuote);
				resultItem.setName(name);
				resultItem.setGrantTotal(grantTotal);

				result.add(resultItem);
			}
		}
		return result;
	}

	/**
	 * Count twin of findQuote; each filter here must stay identical to the one there, or page
	 * counts will not match the listed rows.
	 */
	private int getQuotesCount(String qtNumberLike, String status,
			String customerRefNumberLike, String customerId, boolean isPast)
			throws DBAccessException {
		// The join with CustomerVendorAddress is kept so the count leaves out the same quotes the
		// list does.
		String hql = "select  count(*) "
				+ " from Quote qt, "
				+ " CustomerVendorAddress cva  "
				+ " where cva.id = qt.customerId ";
		HashMap map = new HashMap();
		if (qtNumberLike != null && !qtNumberLike.trim().equals("")) {
			hql += " and qt.quoteNumber like :QT ";
			map.put("QT", qtNumberLike + "%");
		}
		if (status != null && !status.trim().equals("")) {
			hql += " and qt.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		if (customerRefNumberLike != null
				&& !customerRefNumberLike.trim().equals("")) {
			hql += " and qt.customerRefNumber like :CR ";
			map.put("CR", customerRefNumberLike + "%");
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and qt.customerId like :ID ";
			map.put("ID", customerId.trim().toUpperCase() + "%");
		}
		if (isPast) {
			hql += " and qt.validThru<=current_date() "
					+ "and qt.status!=:STATUS1";
			map.put("STATUS1", "CLOSED");
		}

		return getCount(hql, map);
	}

	/**
	 * Query all quote
	 * 
	 * @return List
	 * @throws DBAccessException
	 */
	public List<QuoteListResult> findAllQuotes(int firstIndex, int maxLength)
			throws DBAccessException {
		// With every filter null, only the join condition applies.
		return findQuote(null, null, null, null, false, firstIndex, maxLength);
	}

	public int getAllQuotesCount() throws DBAccessException {
		return getQuotesCount(null, null, null, null, false);
	}

	/**
	 * Query quote info by primary key of quote
	 * 
	 * @param qtNumber
	 *            String
	 * @return QuoteVO
	 * @throws DBAccessException
	 */
	public QuoteVO getQuoteById(String qtNumber) throws DBAccessException {
		return (QuoteVO) findByPk(Quote.class, qtNumber);
	}

	public Quote getQuotePoById(String qtNumber) throws DBAccessException {
		return (Quote) findPoByPk(Quote.class, qtNumber);
	}

	/**
	 * Query all open quotes
	 * 
	 * @return List
	 * @throws DBAccessException
	 */
	public List<QuoteListResult> findAllOpenQuote(int firstIndex, int maxLength)
			throws DBAccessException {
		// OPEN is applied as a status prefix, so statuses that start with OPEN are included.
		return findQuote(null, OPEN, null, null, false, firstIndex,
				maxLength);
	}

	public int getAllOpenQuotesCount() throws DBAccessException {

		return getQuotesCount(null, OPEN, null, null, false);
	}

	/**
	 * Query customer quotes by quote number like and customer id
	 * 
	 * @param qtNumberLike
	 *            String
	 * @param customerId
	 *            String
	 * @return List
	 * @throws DBAccessException
	 */
	public List<QuoteListResult> findCustomerQuote(String qtNumberLike,
			String customerId, int firstIndex, int maxLength)
			throws DBAccessException {
		// The customer id is prefix-matched after upper-casing, as in findQuote.
		return findQuote(qtNumberLike, null, null, customerId, false,
				firstIndex, maxLength);
	}

	public int getCustomerQuotesCount(String qtNumberLike, String customerId)
			throws DBAccessException {
		return getQuotesCount(qtNumberLike, null, null, customerId, false);
	}

	/**
	 * Query quote info by quote number like
	 * 
	 * @param qtNumberLike
	 *            String
	 * @return List
	 * @throws DBAccessException
	 */
	public List<QuoteListResult> findQuoteByQuoteNumberLike(String qtNumberLike, int firstIndex, int maxLength)
			throws DBAccessException {
		return findQuote(qtNumberLike, null, null, null, false,firstIndex, maxLength);
	}

	public int getQuoteCountByQuoteNumberLike(String qtNumberLike)
			throws DBAccessException {
		return getQuotesCount(qtNumberLike, null, null, null, false);
	}

	// additional function for customer
	public List<QuoteListResult> findQuoteByAddressId(String addressId,
			int firstIndex, int maxLength) throws DBAccessException {
		// The address id goes in as the customer id filter, so it is upper-cased and
		// prefix-matched rather than compared exactly.
		return findQuote(null, null, null, addressId, false, firstIndex,
				maxLength);
	}

	public int getQuotesCountByAddressId(String addressId)
			throws DBAccessException {
		return getQuotesCount(null, null, null, addressId, false);
	}

	public List<QuoteListResult> findOpenQuoteByAddressId(String id,
			int firstIndex, int maxLength) throws DBAccessException {
		// Combines the OPEN status prefix with the address id prefix.
		return findQuote(null, OPEN, null, id, false, firstIndex,
				maxLength);
	}

	public int getOpenQuotesCountByAddressId(String addressId)
			throws DBAccessException {
		return getQuotesCount(null, OPEN, null, addressId, false);
	}

	/**
	 * Query quotes by status and addressIds.
	 * 
	 * @param status
	 *            String
	 * @param customerId
	 *            String
	 * @return List
	 * @throws DBAccessException
	 */
	public List<QuoteListResult> findQuoteByAddressIds(String status,
			String customerId, int firstIndex, int maxLength)
			throws DBAccessException {
		// Unlike findQuote, this query has no join with CustomerVendorAddress, so the name and
		// grand total columns are absent and those fields stay unset in each result. It also
		// matches a list of exact customer ids instead of a prefix.
		String hql = "select qt.quoteNumber, "
				+ " qt.changeOrder, "
				+ " qt.quoteDate, "
				+ " qt.customerId, "
				+ " qt.customerRefNumber, "
				+ " qt.projectName, "
				+ " qt.status, "
				+ " qt.quotePrivateNotes, "
				+ " qt.quoteComments, "
				+ " qt.validThru, "
				+ " qt.salesman, "
				+ " qt.salesGroutQuoteNumber  "
				+ // OurRef
				" from Quote qt  where 1=1 ";
		HashMap map = new HashMap();
		// A blank status or "ALL" does not mean no filter: it drops CANCELLED quotes, while any
		// other status is matched as a prefix.
		if (status != null && !status.trim().equals("")
				&& !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and qt.status like :STATUS ";
			map.put("STATUS", status + "%");
		} else {
			hql += " and qt.status !=  :STATUS ";
			map.put("STATUS", "CANCELLED");
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and qt.customerId IN (:ID) ";
			// The whole list is upper-cased and split on commas without trimming the pieces, so
			// "c1,c2" gives C1 and C2, but "c1, c2" gives C1 and " C2", and the second one keeps
			// its leading space.
			String[] custIdArray = customerId.trim().toUpperCase().split(",");
			map.put("ID", custIdArray);
		}
		hql += " order by qt.quoteNumber desc ";
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();

		if (poList != null && poList.size() != 0) {
			QuoteListResult resultItem = null;
			Iterator ite = poList.iterator();
			while (ite.hasNext()) {
				Object[] item = (Object[]) ite.next();
				String qtNumber = (String) item[0];
				String changeOrder = (String) item[1];
				Date quoteDate = (Date) item[2];
				String custId = (String) item[3];
				String customerRefNumber = (String) item[4];
				String projectName = (String) item[5];
				String qtStatus = (String) item[6];
				String notes = (String) item[7];
				String comments = (String) item[8];
				Date validThru = (Date) item[9];
				String salesman = (String) item[10];
				String ourRefQuote = (String) item[11];

				resultItem = new QuoteListResult();
				resultItem.setQtNumber(qtNumber);
				resultItem.setChangeOrder(changeOrder);
				resultItem.setQtDate(quoteDate);
				resultItem.setCustomerId(custId);
				resultItem.setProject(projectName);
				resultItem.setCustomerRefNumber(customerRefNumber);
				resultItem.setStatus(qtStatus);
				resultItem.setPrivateNote(notes);
				resultItem.setComments(comments);
				resultItem.setValidThru(validThru);
				resultItem.setSalesman(salesman);
				resultItem.setOurRefQuote(ourRefQuote);

				result.add(resultItem);
			}
		}
		return result;
	}

	public int getQuotesCountByAddressIds(String status, String customerId)
			throws DBAccessException {
		// Count twin of findQuoteByAddressIds, with the same status and id rules so paging totals
		// agree.
		String hql = "select count(*) from Quote qt  where 1=1 ";
		HashMap map = new HashMap();
		if (status != null && !status.trim().equals("")
				&& !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and qt.status like :STATUS ";
			map.put("STATUS", status + "%");
		} else {
			hql += " and qt.status !=  :STATUS ";
			map.put("STATUS", "CANCELLED");
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and qt.customerId IN (:ID) ";
			String[] custIdArray = customerId.trim().toUpperCase().split(",");
			map.put("ID", custIdArray);
		}

		return getCount(hql, map);
	}

	public List<QuoteListResult> findOpenQuoteByAddressIds(String customerId,
			int firstIndex, int maxLength) throws DBAccessException {
		return findQuoteByAddressIds(OPEN, customerId, firstIndex,
				maxLength);
	}

	public int getOpenQuotesCountByAddressIds(String customerId)
			throws DBAccessException {
		return getQuotesCountByAddressIds(OPEN, customerId);
	}

	/**
	 * Query all quotes past their valid-thru date that are not closed
	 * 
	 * @return List
	 * @throws DBAccessException
	 */
	public List findAllPastedQuotes(int firstIndex, int maxLength)
			throws DBAccessException {
		// Lists quotes past their valid-thru date that are not CLOSED, using the same past rule as
		// closePastedQuotes.
		return findQuote(null, null, null, null, true, firstIndex, maxLength);
	}

	public int getAllPastedQuotesCount() throws DBAccessException {
		return getQuotesCount(null, null, null, null, true);
	}

	/**
	 * Query quote by quote number
	 * 
	 * @param quoteNumber
	 *            String
	 * @return QuoteListResult
	 * @throws DBAccessException
	 */
	public QuoteListResult getQuoteInfo(String quoteNumber)
			throws DBAccessException {
		QuoteListResult result = null;
		// The quote number is used as a prefix with no paging limit, so "Q1" also returns Q10, Q11
		// and so on.
		List poList = findQuote(quoteNumber, null, null, null, false, 0,
				Integer.MAX_VALUE);
		if (poList != null && poList.size() > 0) {
			result = (QuoteListResult) poList.get(0);
			// The loop prefers the row whose number equals the argument exactly, and otherwise
			// keeps the first row. With Q10 and Q1 returned in that order, Q1 is chosen; if only
			// Q10 matched, Q10 would be returned.
			for (Object o : poList) {
				if (((QuoteListResult) o).getQtNumber().equals(quoteNumber)) {
					result = (QuoteListResult) o;
				}
			}
		}
		return result;
	}

	// common sql inquiry for the query of the quote items.
	private List findQuoteItems(PartPK partPk, String quoteNumber,
			String customerRFQNumber, String quoteItemNumber, String customerId,
			String includeCustomerIds, String excludeCustomerIds,
			String salesMan, Date fromDate, Date toDate, String status,
			boolean incluedInventory, String currency, Map moreParameters,
			int firstIndex, int maxLength) throws DBAccessException {
		// Shared item search. The select list fixes the indexes 0 to 18 read in the loop below, so
		// adding or moving a column means changing both places. Quotes and items are joined on the
		// quote number of the item's composite key.
		String hql = "select qti.pk.quoteNumber, "
				+ " qti.pk.quoteItemNumber, "
				+ " qti.partNumber, "
				+ " qti.partType, "
				+ " qti.partFrom, "
				+ " qti.description, "
				+ " qti.delivery, "
				+ " qti.quoteQuantity, "
				+ " qti.pricePerUnit, "
				+ " qti.discount, "
				+ " qti.extendPrice, "
				+ " qt.customerId , qt.customerRefNumber,qt.quoteDate,qti.status,"
				+ " qti.unit, " + " qt.currency, qt.salesGroutQuoteNumber, "
				+ " qt.contact"
				+ " from Quote qt , QuoteItem qti "
				+ " where qt.quoteNumber = qti.pk.quoteNumber ";

		// Declared once, but a new instance is created for every row inside the loop.
		WareHouseInventoryDao inventoryDao;

		HashMap map = new HashMap();
		if (partPk != null) {
			if (partPk.getPartNumber() != null
					&& !partPk.getPartNumber().trim().equals("")) {
				// The part number is prefix-matched, while the part type is compared exactly and
				// skipped when blank or "ALL".
				hql += " and qti.partNumber like :PART";
				map.put("PART", partPk.getPartNumber() + "%");
			}
			if (partPk.getPartType() != null
					&& !partPk.getPartType().trim().equals("")
					&& !partPk.getPartType().trim().equalsIgnoreCase("ALL")) {
				hql += " and qti.partType = :PARTTYPE ";
				map.put("PARTTYPE", partPk.getPartType());
			}
		}
		if (quoteNumber != null && !quoteNumber.trim().equals("")) {
			hql += " and qti.pk.quoteNumber like :QUOTE ";
			map.put("QUOTE", quoteNumber + "%");
		}
		if (customerRFQNumber != null && !customerRFQNumber.trim().equals("")) {
			hql += " and qt.salesGroutQuoteNumber like :RFQ ";
			map.put("RFQ", customerRFQNumber + "%");
		}
		if (quoteItemNumber != null && !quoteItemNumber.trim().equals("")) {
			// The item number is the only exact-match filter here; every other text filter in this
			// method uses a trailing percent sign.
			hql += " and qti.pk.quoteItemNumber = :QI ";
			map.put("QI", quoteItemNumber);
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and qt.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		// Include and exclude lists are split with splitIds, so spaces around commas are ignored.
		// Both can be given together, and a quote passes only if it is in the first list and not
		// in the second.
		if (includeCustomerIds != null && !includeCustomerIds.trim().equals("")) {
			hql += " and qt.customerId in (:INCLIDS) ";
			map.put("INCLIDS", splitIds(includeCustomerIds));
		}
		if (excludeCustomerIds != null && !excludeCustomerIds.trim().equals("")) {
			hql += " and qt.customerId not in (:EXCLIDS) ";
			map.put("EXCLIDS", splitIds(excludeCustomerIds));
		}
		if (salesMan != null && !salesMan.trim().equals("")) {
			hql += " and qt.salesman like :MAN ";
			map.put("MAN", salesMan.trim() + "%");
		}
		// The status applies to the item's own status, not the quote's; blank or "ALL" adds no
		// filter.
		if (status != null && !status.trim().equals("")
				&& !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and qti.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		// Dates are converted to java.sql.Date before binding. With both given, the range is
		// inclusive at both ends; with only one given, it becomes an open-ended >= or <= bound;
		// with neither, there is no date filter.
		if (fromDate != null && toDate != null) {
			hql += " and qt.quoteDate between :FDATE  and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and qt.quoteDate  >=  :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and  qt.quoteDate  <=  :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		if (currency != null && !currency.trim().equals("")) {
			hql += " and qt.currency like :CURR ";
			map.put("CURR", currency.trim() + "%");
		}
		// Only the "ContactPerson" key of moreParameters is read, and its value is matched as a
		// prefix of the quote's contact.
		if (moreParameters != null && moreParameters.size() > 0
				&& moreParameters.containsKey("ContactPerson")) {
			hql += " and qt.contact like :contact ";
			map.put("contact", moreParameters.get("ContactPerson") + "%");
		}
		// Quotes are listed newest number first, and the items within each quote in ascending item
		// number.
		hql += " order by qti.pk.quoteNumber desc, qti.pk.quoteItemNumber asc ";
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		for (Iterator iter = poList.iterator(); iter.hasNext();) {
			Object[] item = (Object[]) iter.next();
			String qtNumber = (String) item[0];
			String qtItemNumber = (String) item[1];
			String partNumber = (String) item[2];
			String partType = (String) item[3];
			String partFrom = (String) item[4];
			String qtItemDesc = (String) item[5];
			String qtiDelivery = (String) item[6];
			BigDecimal orderQty = (BigDecimal) item[7];
			BigDecimal pricePerUnit = (BigDecimal) item[8];
			BigDecimal discount = (BigDecimal) item[9];
			BigDecimal extendsPrice = (BigDecimal) item[10];
			String custId = (String) item[11];
			String custRefNumber = (String) item[12];
			Date quoteDate = (Date) item[13];
			String qtiStatus = (String) item[14];
			String unit = (String) item[15];
			String itemCurrency = (String) item[16];
			String customerRfqNumber = (String) item[17];
			String contact = (String) item[18];
			QuoteItemListResult resultItem = new QuoteItemListResult();
			// set inventory QTYS
			BB2PartInventoryResult inventoryResult;
			// Each row makes its own inventory lookup, so a page of n items runs n inventory
			// queries after the main query.
			inventoryDao = new WareHouseInventoryDao(getBB2Account());
			inventoryResult = inventoryDao.findBB2PartInventoryResult(
					new BB2Part(partNumber, partType, partFrom));
			resultItem.setQtNumber(qtNumber);
			resultItem.setQtItemNumber(qtItemNumber);
			resultItem.setPartPk(new PartPK(partNumber, partType));
			resultItem.setPartFrom(partFrom);
			resultItem.setItemDescription(qtItemDesc);
			resultItem.setDelivery(qtiDelivery);
			resultItem.setOrderedQty(orderQty);
			resultItem.setDiscount(discount);
			resultItem.setPricePerUnit(pricePerUnit);
			resultItem.setExtendsPrice(extendsPrice);
			resultItem.setCustomerId(custId);
			resultItem.setCustomerRefNumber(custRefNumber);
			resultItem.setQtDate(quoteDate);
			resultItem.setStatus(qtiStatus);
			resultItem.setUnit(unit);

			// The five stock quantities come from the inventory result for this row's part number,
			// type and source.
			resultItem.setOnhandQty(inventoryResult.getOnhand());
			resultItem.setOnDemandQty(inventoryResult.getOnDemandQty());
			resultItem.setOnorderQty(inventoryResult.getOnOrderQty());
			resultItem.setSipQty(inventoryResult.getShipInProcessQty());
			resultItem.setWipQty(inventoryResult.getWorkInProcessQty());

			resultItem.setCurrency(itemCurrency);
			resultItem.setCustomerRfqNumber(customerRfqNumber);
			resultItem.setContact(contact);

			result.add(resultItem);
		}
		return result;
	}

	// sums of the quote item totals, grouped by currency
	public List findTotalByDateResults(PartPK partPk, String quoteNumber,
			String customerRFQNumber, String customerId,
			String includeCustomerIds, String excludeCustomerIds,
			String salesMan, Date fromDate, Date toDate, String status,
			String currency, Map moreParameters) throws DBAccessException {
		// Sums the accounts-receivable amounts of the matching items, giving one total row per
		// currency. It uses the same filters as findQuoteItems except the item number.
		String hql = "select sum(qti.accountReceivableSub) as subTotal, "
				+ " sum(qti.accountReceivableTax) as totalTax, "
				+ " sum(qti.accountReceivableDiscount) as totalDiscount, "
				+ " sum(qti.accountReceivableTotal) as grandTotal, "
				+ " qt.currency "
				+ " from Quote qt , QuoteItem qti "
				+ " where qt.quoteNumber = qti.pk.quoteNumber ";

		HashMap map = new HashMap();
		if (partPk != null) {
			if (partPk.getPartNumber() != null
					&& !partPk.getPartNumber().trim().equals("")) {
				hql += " and qti.partNumber like :PART";
				map.put("PART", partPk.getPartNumber() + "%");
			}
			if (partPk.getPartType() != null
					&& !partPk.getPartType().trim().equals("")
					&& !partPk.getPartType().trim().equalsIgnoreCase("ALL")) {
				hql += " and qti.partType = :PARTTYPE ";
				map.put("PARTTYPE", partPk.getPartType());
			}
		}
		if (quoteNumber != null && !quoteNumber.trim().equals("")) {
			hql += " and qti.pk.quoteNumber like :QUOTENUM ";
			map.put("QUOTENUM", quoteNumber + "%");
		}
		if (customerRFQNumber != null && !customerRFQNumber.trim().equals("")) {
			hql += " and qt.salesGroutQuoteNumber like :RFQ";
			map.put("RFQ", customerRFQNumber + "%");
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and qt.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (includeCustomerIds != null && !includeCustomerIds.trim().equals("")) {
			hql += " and qt.customerId in (:INCLIDS) ";
			map.put("INCLIDS", splitIds(includeCustomerIds));
		}
		if (excludeCustomerIds != null && !excludeCustomerIds.trim().equals("")) {
			hql += " and qt.customerId not in (:EXCLIDS) ";
			map.put("EXCLIDS", splitIds(excludeCustomerIds));
		}
		if (salesMan != null && !salesMan.trim().equals("")) {
			hql += " and qt.salesman like :MAN ";
			map.put("MAN", salesMan.trim() + "%");
		}
		if (status != null && !status.trim().equals("")
				&& !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and qti.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		if (fromDate != null && toDate != null) {
			hql += " and qt.quoteDate between :FDATE  and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and qt.quoteDate  >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and  qt.quoteDate  <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		if (currency != null && !currency.trim().equals("")) {
			hql += " and qt.currency like :CURR ";
			map.put("CURR", currency.trim() + "%");
		}
		if (moreParameters != null && moreParameters.size() > 0
				&& moreParameters.containsKey("ContactPerson")) {
			hql += " and qt.contact like :contact ";
			map.put("contact", moreParameters.get("ContactPerson") + "%");
		}
		// Grouping by currency keeps amounts in different currencies from being added together;
		// the query has no paging.
		hql += " group by qt.currency ";
		List list = query(hql, map);
		// A null from query is passed on as null, while an empty list gives an empty result.
		if (list == null) {
			return null;
		}
		Iterator it = list.iterator();
		List result = new ArrayList();
		while (it.hasNext()) {
			Object[] items = (Object[]) it.next();
			BigDecimal subTotal = (BigDecimal) items[0];
			BigDecimal totalTax = (BigDecimal) items[1];
			BigDecimal totalDiscount = (BigDecimal) items[2];
			BigDecimal grantTotal = (BigDecimal) items[3];
			String itemCurrency = (String) items[4];

			TotalByDateResult itemResult = new TotalByDateResult();
			itemResult.setSubTotal(subTotal);
			itemResult.setTotalTax(totalTax);
			itemResult.setTotalDiscount(totalDiscount);
			itemResult.setGrandTotal(grantTotal);
			itemResult.setCurrency(itemCurrency);

			result.add(itemResult);
		}
		return result;
	}

	/**
	 * Count twin of findQuoteItems. The filters must match there for paging to agree; the
	 * inventory flag and paging arguments are absent because they do not change which rows exist.
	 */
	private int getQuoteItemsCount(PartPK partPk, String quoteNumber,
			String customerRFQNumber, String quoteItemNumber, String customerId,
			String includeCustomerIds, String excludeCustomerIds,
			String salesMan, Date fromDate, Date toDate, String status,
			String currency, Map moreParameters) throws DBAccessException {
		String hql = "select count(*) "
				+ " from Quote qt , QuoteItem qti "
				+ " where qt.quoteNumber = qti.pk.quoteNumber ";

		HashMap map = new HashMap();
		if (partPk != null) {
			if (partPk.getPartNumber() != null
					&& !partPk.getPartNumber().trim().equals("")) {
				hql += " and qti.partNumber like :PART";
				map.put("PART", partPk.getPartNumber() + "%");
			}
			if (partPk.getPartType() != null && !partPk.getPartType().trim().equals("")
					&& !partPk.getPartType().trim().equalsIgnoreCase("ALL")) {
				hql += " and qti.partType = :PARTTYPE ";
				map.put("PARTTYPE", partPk.getPartType());
			}
		}

		if (quoteNumber != null && !quoteNumber.trim().equals("")) {
			hql += " and qti.pk.quoteNumber like :QUOTENUM ";
			map.put("QUOTENUM", quoteNumber + "%");
		}
		if (customerRFQNumber != null && !customerRFQNumber.trim().equals("")) {
			hql += " and qt.salesGroutQuoteNumber like :RFQ";
			map.put("RFQ", customerRFQNumber + "%");
		}
		if (quoteItemNumber != null && !quoteItemNumber.trim().equals("")) {
			hql += " and qti.pk.quoteItemNumber = :QI ";
			map.put("QI", quoteItemNumber);
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and qt.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (includeCustomerIds != null && !includeCustomerIds.trim().equals("")) {
			hql += " and qt.customerId in (:INCLIDS) ";
			map.put("INCLIDS", splitIds(includeCustomerIds));
		}
		if (excludeCustomerIds != null && !excludeCustomerIds.trim().equals("")) {
			hql += " and qt.customerId not in (:EXCLIDS) ";
			map.put("EXCLIDS", splitIds(excludeCustomerIds));
		}
		if (salesMan != null && !salesMan.trim().equals("")) {
			hql += " and qt.salesman like :MAN ";
			map.put("MAN", salesMan.trim() + "%");
		}
		if (status != null && !status.trim().equals("")
				&& !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and qti.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		if (fromDate != null && toDate != null) {
			hql += " and qt.quoteDate between :FDATE  and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and qt.quoteDate  >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and  qt.quoteDate  <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		if (currency != null && !currency.trim().equals("")) {
			hql += " and qt.currency like :CURR ";
			map.put("CURR", currency.trim() + "%");
		}
		if (moreParameters != null && moreParameters.size() > 0
				&& moreParameters.containsKey("ContactPerson")) {
			hql += " and qt.contact like :contact ";
			map.put("contact", moreParameters.get("ContactPerson") + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * 
	 * @param addressId
	 *            String
	 * @return List
	 * @throws DBAccessException
	 */
	public List findQuoteItemByAddressId(String addressId, int firstIndex,
			int maxLength) throws DBAccessException {
		// Only the customer filter is set, from the address id, which is prefix-matched but not
		// upper-cased in this item search.
		return findQuoteItems(null, (String) null, null, null, addressId, null,
				null, null, null, null, null, true, null, null, firstIndex,
				maxLength);
	}

	public int getQuoteItemCountByAddressId(String addressId)
			throws DBAccessException {
		return getQuoteItemsCount(null, (String) null, null, null, addressId,
				null, null, null, null, null, null, null, null);
	}

	public List findOpenQuoteItemByAddressId(String addressId, int firstIndex,
			int maxLength) throws DBAccessException {
		// The same address filter plus OPEN as a prefix of the item status.
		return findQuoteItems(null, null, null, null, addressId, null, null,
				null, null, null, OPEN, true, null, null, firstIndex,
				maxLength);
	}

	public int getOpenQuoteItemCountByAddressId(String addressId)
			throws DBAccessException {
		return getQuoteItemsCount(null, (String) null, null, null, addressId,
				null, null, null, null, null, OPEN, null, null);
	}

	/**
	 * 
	 * @param partPk
	 *            PartPK
	 * @return List
	 * @throws DBAccessException
	 */
	public List findQuoteItemByPartPk(PartPK partPk, int firstIndex,
			int maxLength) throws DBAccessException {
		// Filters by the part number prefix and the exact part type held in partPk; a null partPk
		// would add no part filter at all.
		return findQuoteItems(partPk, (String) null, null, null, null, null,
				null, null, null, null, null, false, null, null, firstIndex,
				maxLength);
	}

	public int getQuoteItemCountByPartPk(PartPK partPk) throws DBAccessException {
		return getQuoteItemsCount(partPk, (String) null, null, null, null,
				null, null, null, null, null, null, null, null);
	}

	public List findOpenQuoteItemByPartPk(PartPK partPk, int firstIndex,
			int maxLength) throws DBAccessException {
		return findQuoteItems(partPk, null, null, null, null, null, null, null,
				null, null, OPEN, false, null, null, firstIndex,
				maxLength);
	}

	public int getOpenQuoteItemCountByPartPk(PartPK partPk)
			throws DBAccessException {
		return getQuoteItemsCount(partPk, (String) null, null, null, null,
				null, null, null, null, null, OPEN, null, null);
	}

	public List findQuoteItemByPartLike(String partNumberLike, String partType,
			int firstIndex, int maxLength) throws DBAccessException {
		// The part type is compared exactly unless it is blank or "ALL", in which case only the
		// part number prefix filters.
		return findQuoteItems(new PartPK(partNumberLike, partType), null, null,
				null, null, null, null, null, null, null, null, false, null,
				null, firstIndex, maxLength);
	}

	public int getQuoteItemCountByPartLike(String partNumberLike, String partType)
			throws DBAccessException {
		return getQuoteItemsCount(new PartPK(partNumberLike, partType), null,
				null, null, null, null, null, null, null, null, null, null,
				null);
	}

	public List findQuoteItemByDate(PartPK partPk, String quoteNumber,
			String customerRFQNumber, String customerId,
			String includeCustomerIds, String excludeCustomerIds,
			String salesMan, Date fromDate, Date toDate, String status,
			String currency, Map moreParameters, int firstIndex, int maxLength)
			throws DBAccessException {
		// The item number filter is left null, so every item of each matching quote is returned.
		return findQuoteItems(partPk, quoteNumber, customerRFQNumber, null,
				customerId, includeCustomerIds, excludeCustomerIds, salesMan,
				fromDate, toDate, status, false, currency, moreParameters,
				firstIndex, maxLength);
	}

	public int getQuoteItemCountByDate(PartPK partPk, String quoteNumber,
			String customerRFQNumber, String customerId,
			String includeCustomerIds, String excludeCustomerIds,
			String salesMan, Date fromDate, Date toDate, String status,
			String currency, Map moreParameters) throws DBAccessException {
		return getQuoteItemsCount(partPk, quoteNumber, customerRFQNumber, null,
				customerId, includeCustomerIds, excludeCustomerIds, salesMan,
				fromDate, toDate, status, currency, moreParameters);
	}
	
	/**
	 * The quote number is prefix-matched and the item number is matched exactly. The row of the
	 * exact quote is taken, else the first row in quote-descending order, or null if none matches.
	 */
	public QuoteItemListResult getQuoteItemInfo(QuoteItemPK pk) 
			throws DBAccessException {
		QuoteItemListResult result = null;
		// The item number is matched exactly, while the quote number is a prefix, so several
		// quotes can match.
		List poList = findQuoteItems(null, pk.getQuoteNumber(), null, pk
				.getQuoteItemNumber(), null, null, null, null, null, null,
				null, false, null, null, 0, Integer.MAX_VALUE);
		if (poList != null && poList.size() > 0) {
			result = (QuoteItemListResult) poList.get(0);
			for (Object o : poList) {
				if (((QuoteItemListResult) o).getQtNumber().equals(pk.getQuoteNumber())) {
					result = (QuoteItemListResult) o;
				}
			}
		}
		return result;
	}

	/**
	 * Looks up by the composite key of quote number and item number, and the value object comes
	 * straight from the base findByPk.
	 */
	public QuoteItemVO getQuoteItemVo(QuoteItemPK pk) throws DBAccessException {
		return (QuoteItemVO) findByPk(QuoteItem.class, pk);
	}

	public List findQuoteItemByQuoteNumber(String quoteNumber)
			throws DBAccessException {
		// The quote number is only a prefix in findQuoteItems, and the whole result is fetched
		// without a paging limit.
		List list = findQuoteItems(null, quoteNumber, null, null, null,
				null, null, null, null, null, null, false, null, null, 0,
				Integer.MAX_VALUE);
		// Drops rows from other quotes that share the prefix; for "Q1", the items of Q10 are
		// removed. A blank or null quote number skips this step, so the items of every quote are
		// returned.
		if (quoteNumber != null && !quoteNumber.trim().equals("")) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				if (!quoteNumber.equals(((QuoteItemListResult) it.next()).getQtNumber())) {
					it.remove();
				}
			}
		}
		return list;
	}

	/**
	 * a helper method to get a still valid quote item of a certain customer
	 * for a certain part.
	 * 
	 * @param custId
	 *            String
	 * @param part
	 *            BB2Part
	 * @return QuoteItemVO
	 * @exception DBAccessException
	 */
	public QuoteItemVO getOpenQuoteItemVO(String custId, BB2Part part)
			throws DBAccessException {
		// Today as a java.sql.Date, so quotes valid through today or later match. The customer,
		// part number, type and source must match exactly, and no item status is checked.
		java.sql.Date now = new java.sql.Date(System.currentTimeMillis());
		String hql = "select qti from Quote as qt, "
				+ " QuoteItem as qti where qt.quoteNumber = qti.pk.quoteNumber and qt.customerId = :ID"
				+ " and qt.validThru >= :DATE"
				+ " and qti.partNumber = :PN"
				+ " and qti.partType = :PT"
				+ " and qti.partFrom = :PF";
		HashMap map = new HashMap();
		map.put("ID", custId);
		map.put("DATE", now);
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PT", part.getPartPk().getPartType());
		map.put("PF", part.getPartFrom());
		Object obj = queryObject(hql, map);
		// Whatever single object queryObject returns is converted through PVFactory.
		return (QuoteItemVO) PVFactory.getInstance().getVO((PO) obj);
	}

	public QuoteItemVO getLastQuoteItem(String quoteNumber)
			throws DBAccessException {
		QuoteItemVO vo = null;
		QuoteItem itemPo;
		// Sorts this quote's items by item number, highest first, and fetches a page of one. The
		// method returns null when the quote has no items.
		String hql = "from QuoteItem qti "
				+ " where qti.pk.quoteNumber = :QN "
				+ " order by qti.pk.quoteItemNumber DESC";
		HashMap map = new HashMap();
		map.put("QN", quoteNumber);
		List poList = query(hql, map, 0, 1);
		if (poList != null && poList.size() > 0) {
			itemPo = (QuoteItem) poList.get(0);
			vo = (QuoteItemVO) PVFactory.getInstance().getVO(itemPo);
		}
		return vo;
	}

	public Integer getQuoteVersion(String quoteNumber)
			throws DBAccessException {
		// -1 is returned when no quote with this number exists.
		Integer version = new Integer(-1);
		String hql = "select qt.version from Quote qt "
				+ " where qt.quoteNumber = :QN";
		HashMap map = new HashMap();
		map.put("QN", quoteNumber);

		List poList = query(hql, map);
		if (poList != null && poList.size() != 0) {
			version = (Integer) poList.get(0);
		}
		System.out.println("$$$$$ get Quote Version :" + version);
		return version;
	}

	public Integer setQuoteVersion(String quoteNumber, String userTrueName)
			throws DBAccessException {
		// write statement to update version number
		String hql = "update Quote set version = version+1, " 
				+ "lastUser = :USER where " 
				+ " quoteNumber = :QN";
		// The increment happens in the update statement itself, so it does not depend on a version
		// read earlier; the user who made the change is stored in the same statement.
		HashMap map = new HashMap();
		map.put("USER", userTrueName);
		map.put("QN", quoteNumber);
		update(hql, map);

		// Re-reads the stored value, so the caller gets the incremented version, or -1 when no
		// quote matched.
		return getQuoteVersion(quoteNumber);
	}

	/**
	 * Bulk HQL delete through the base helper, with the quote number bound to QN; no entities are
	 * loaded first.
	 */
	public void deleteAllQuoteItems(String quoteNumber) throws DBAccessException {
		String hql = "delete from QuoteItem "
				+ " where qt = :QN";
		HashMap map = new HashMap();
		map.put("QN", quoteNumber);
		delete(hql, map);
	}

	public void deleteAllQuoteItemMfg(String quoteNumber) throws DBAccessException {
		String hql = "delete from QuoteItemManufacturer "
				+ " where qt = :QN";
		HashMap map = new HashMap();
		map.put("QN", quoteNumber);
		delete(hql, map);
	}

	/**
	 * Deletes a single item, identified by binding both parts of its key.
	 */
	public void deleteQuoteItem(QuoteItemPK itemPk) throws DBAccessException {
		String hql = "delete from QuoteItem "
				+ " where qt = :QN "
				+ " and qti =  :QI ";
		HashMap map = new HashMap();
		map.put("QN", itemPk.getQuoteNumber());
		map.put("QI", itemPk.getQuoteItemNumber());
		delete(hql, map);
	}

	/**
	 * Query the first quote item in status "OPEN" for a certain part and
	 * customer, whose quote is valid through today or later.
	 * @param partPk PartPK
	 * @param customerId String
	 * @param isTool boolean
	 * @return QuoteItemVO
	 * @throws DBAccessException
	 */
	public QuoteItemVO getCurrentQuotePriceForCertainId(
			PartPK partPk, String customerId, boolean isTool) throws DBAccessException {
		// The first OPEN item for the customer and part whose quote is valid through today or
		// later. The part number NA is excluded, and the status must equal OPEN exactly rather
		// than as a prefix.
		String hql = "select qti "
			+ " from Quote qt, "
			+ " QuoteItem qti "
			+ " where qt.quoteNumber = qti.pk.quoteNumber "
			+ " and qt.customerId = :ID "
			+ " and qt.validThru >= :DATE "
			+ " and qti.partNumber = :PN "
			+ " and qti.partType = :PT "
			+ " and qti.partFrom = :ISTOOL "
			+ " and qti.partNumber != 'NA' "
			+ " and qti.status = :STATUS ";

		HashMap map = new HashMap();
		map.put("ID", customerId);
		map.put("DATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("PN", partPk.getPartNumber());
		map.put("PT", partPk.getPartType());
		// The part source is chosen from the flag: true matches TOOL ROOM items, false matches
		// INVENTORY items.
		map.put("ISTOOL", isTool ? "TOOL ROOM" : "INVENTORY");
		map.put("STATUS", OPEN);

		// Only one row is fetched. The query has no order by, so when several items match, the
		// query does not fix which one is returned.
		List poList = query(hql, map, 0, 1);

		QuoteItemVO itemVo = null;
		if (poList != null && poList.size() > 0) {
			itemVo = (QuoteItemVO) PVFactory.getInstance().getVO(
					(QuoteItem) poList.get(0));
		}
		return itemVo;
	}

	public QuoteDocument getQuoteDocumentPOByID(Long controlNumber)
			throws DBAccessException {
		return (QuoteDocument) findPoByPk(QuoteDocument.class, controlNumber);
	}

	public QuoteDocumentVO getQuoteDocumentByID(Long controlNumber)
			throws DBAccessException {
		return (QuoteDocumentVO) findByPk(QuoteDocument.class, controlNumber);
	}

	public void addQuoteDocument(QuoteDocument po) throws DBAccessException {
		// The document is inserted keyed by its ii value.
		add( po,po.getIi());
	}

	public void deleteQuoteDocument(Long pk) throws DBAccessException {
		deletePO(QuoteDocument.class, pk);
	}

	public List<QuoteDocumentVO> findQuoteDocumentInfo(String quoteNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		// A document page for one quote, sorted by ii ascending and converted to value objects in
		// one call.
		String hql = "from QuoteDocument qt_doc " +
				" where qt_doc.quoteNumber = :QUOTE_NUMBER " +
				" order by ii asc ";
		HashMap map = new HashMap();
		map.put("QUOTE_NUMBER", quoteNumber);
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Overload with the same name that returns the number of documents for the quote, used to page
	 * the list variant.
	 */
	public int findQuoteDocumentInfo(String quoteNumber)
			throws DBAccessException {
		String hql = "select count(*) from QuoteDocument qt_doc " +
				" where qt_doc.quoteNumber = :QUOTE_NUMBER " +
				" order by ii asc ";
		HashMap map = new HashMap();
		map.put("QUOTE_NUMBER", quoteNumber);
		return getCount(hql, map);
	}
	
	public void updateQuoteDocument(QuoteDocument po) throws DBAccessException{
		update(po);
	}
	
	/*
	 * Checks whether a part is used in a quote item that is
	 * neither closed nor cancelled.
	 */
	public boolean isQTIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
		// The status tests are prefix patterns, so any status beginning with CLOSED or CANCELLED
		// is treated as finished, and all three part fields must match exactly.
		String hql = "select count(*) from QuoteItem qti where" +
				" qti.partNumber = :PN and qti.partType = :PA and qti.partFrom = :PARTFROM" +
				" and qti.status not like 'CLOSED%' and qti.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);
		return isExist(hql, map);
	}
	
	/*
	 * Checks whether a part is used in a request for quote item that is
	 * neither closed nor cancelled.
	 */
	public boolean isRFQIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
		String hql = "select count(*) from RequestForQuoteItem rfqi where" +
				" rfqi.partNumber = :PN and rfqi.partType = :PA and rfqi.partFrom = :PARTFROM" +
				" and rfqi.status not like 'CLOSED%' and rfqi.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);
		return isExist(hql, map);
	}
	
	/*
	 * Checks whether an address id is used as customer, bill-to or ship-to
	 * of a quote that is neither closed nor cancelled.
	 */
	public boolean isAddressIdUsedInQT(String addressId) throws DBAccessException {
		String hql = "select count(*) from Quote qt where" +
				" (qt.customerId = :CUSTOMERID " +
				" or qt.billToId = :BILLTOID or qt.shipToId = :SHIPTOID) " +
				"  and qt.status not like 'CLOSED%' and qt.status not like 'CANCELLED%'";
			HashMap map = new HashMap();
			// The one trimmed id is bound to all three roles; a null id throws a
			// NullPointerException before the query runs.
			map.put("CUSTOMERID", addressId.trim());
			map.put("BILLTOID", addressId.trim());
			map.put("SHIPTOID", addressId.trim());
			return isExist(hql, map);
	}
	
	/*
	 * Checks whether an address id is used as vendor, bill-to or ship-to
	 * of a request for quote that is neither closed nor cancelled.
	 */
	public boolean isAddressIdUsedInRFQ(String addressId) throws DBAccessException {
		String hql = "select count(*) from RequestForQuote rfq where" +
				" (rfq.vendorId = :VENDORID " +
				" or rfq.billToId = :BILLTOID or rfq.shipToId = :SHIPTOID) " +
				"  and rfq.status not like 'CLOSED%' and rfq.status not like 'CANCELLED%'";
			HashMap map = new HashMap();
			// Same binding as isAddressIdUsedInQT, with the vendor in place of the customer.
			map.put("VENDORID", addressId.trim());
			map.put("BILLTOID", addressId.trim());
			map.put("SHIPTOID", addressId.trim());
			return isExist(hql, map);
	}
	
	/*
	 * Finds the next number for the quote's items.
	 * After deletions of quote items there may be free numbers, like 1,3,5,7,10;
	 * the lowest free number following a used one is returned, here 2.
	 */
	public String getNewItemNumber(String qo) throws DBAccessException{
		// Native SQL; the union with '0' makes sure there is a candidate even when the quote has
		// no items. With no items, 0 is the only candidate and 1 is not used, so the result is
		// "1".
		String sql = "select min(qti) as itnumber from (select '0' qti union select qti from qti where qt =:QO) a";
		sql += " where (qti+1) not in (select qti from qti where qt =:QO)";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("QO", qo);
		String value="0";
		// The preset "0" is overwritten by the query result. A null result is returned unchanged,
		// and a non-numeric value makes Integer.parseInt throw a NumberFormatException.
		value = (String)queryObjectWithSql(sql,map);
		 if(value!=null)
			 value = String.valueOf(Integer.parseInt(value)+1);
		 return value;
	}

	/**
	 * Query the 'status' field of the given quote number
	 *
	 * @param quoteNumber
	 * @return
	 * @throws DBAccessException
	 */
	public String getQuoteStatus(String quoteNumber) throws DBAccessException {

		// Exact match on the quote number. The first row's status is returned, or null when the
		// quote does not exist.
		String hql = "select status from Quote "
				+ " where quoteNumber = :QT";
		HashMap map = new HashMap();
		map.put("QT", quoteNumber);
		List poList = query(hql, map);
		if (poList != null && poList.size() != 0) {
			return (String) poList.get(0);
		}
		return null;
	}

	/**
	 * Each value object is copied into a new entity and inserted with add, keyed by its composite
	 * pk, so existing rows are not updated in place.
	 */
	public void updateQItem(List<QuoteItemVO> qo) throws DBAccessException{
		for(QuoteItemVO qoItem:qo){

			QuoteItemVO itemVO = qoItem;
			QuoteItem itemPO = new QuoteItem();
			// The status is set on the caller's own object before copying, so every VO in the list
			// also ends up as NOT REVIEWED.
			itemVO.setStatus("NOT REVIEWED");
			PVFactory.getInstance().copyVOToPO(itemVO,itemPO);
			add(itemPO, itemPO.getPk());
		}
	}
	

	/**
	 * The next quote number: the company's quote prefix (QT when none is set), the two-digit year
	 * and a sequence, year and sequence together qtDigits long (6 when not set or too short), one
	 * above the highest number of this year, e.g. QT240042 after QT240041.
	 */
	public String getNextQuoteNumber() throws DBAccessException {
		// Missing company settings or a blank prefix fall back to QT; a stored prefix is trimmed
		// and upper-cased.
		CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
		String prefix = company == null || BB2Util.isEmptyString(company.getQtPrefix()) ? "QT"
				: company.getQtPrefix().trim().toUpperCase();
		String year = new SimpleDateFormat("yy").format(new Date());
		// The digit count covers year and sequence together, and anything not longer than the
		// two-digit year falls back to 6. A qtDigits of 2 gives 6 (a four-digit sequence), while 8
		// gives a six-digit sequence.
		int digits = company == null || company.getQtDigits() <= year.length() ? 6 : company.getQtDigits();
		StringBuffer like = new StringBuffer(year);
		StringBuffer pattern = new StringBuffer();
		// With 6 digits, the search pattern becomes the year followed by four underscores, and the
		// format pattern becomes 0000.
		for (int i = year.length(); i < digits; i++) {
			like.append('_');
			pattern.append('0');
		}
		String max = getMaxQuoteNumber(prefix, like.toString());
		long next = 1;
		// The part after prefix and year must be all digits to be parsed. Otherwise, or when no
		// number exists yet for this year, the sequence starts again at 1.
		if (max != null && max.substring(prefix.length() + year.length()).matches("[0-9]+")) {
			next = Long.parseLong(max.substring(prefix.length() + year.length())) + 1;
		}
		// The zero pattern sets a minimum width only: 42 becomes 0042, while 12345 stays 12345.
		return prefix + year + new DecimalFormat(pattern.toString()).format(next);
	}
}
