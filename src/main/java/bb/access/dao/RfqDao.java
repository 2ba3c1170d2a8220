/*
 * Creates, numbers, prices and searches requests for quote and their items. New request and item
 * numbers are worked out in memory from the highest existing numeric suffix. setVendorInfo copies
 * vendor defaults only into fields the request leaves empty. countAccount derives item extents and
 * taxes, then request totals from them. The list and count methods build their where clauses from
 * the same optional filters: prefix matches end in %, and empty or "ALL" values are skipped, so
 * each count matches its finder. The date-based item searches share itemsByDateWhere, which fills
 * the parameter map as it writes the clause.
 */
package bb.access.dao;

import bb.access.po.CustomerVendorAddress;
import bb.access.po.PVFactory;
import bb.access.po.RequestForQuote;
import bb.access.po.RequestForQuoteItem;
import bb.access.po.Tool;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.RequestForQuoteCheckListResult;
import bb.common.RequestForQuoteItemListResult;
import bb.common.RequestForQuoteItemPK;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteListResult;
import bb.common.RequestForQuoteVO;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for requests for quote (RequestForQuote and its items). The manufacturing requests take the number prefix "MRFQ", the purchasing ones "RFQ".
 */
public class RfqDao extends BaseDao {

	/**
	 * The percent base countAccount uses for the discount and tax rates.
	 */
	private static final BigDecimal HUNDRED = new BigDecimal(100);
	/**
	 * Item columns with the aliases used for RequestForQuoteItemListResult. The from clause that
	 * follows must name the entities rfq and rfqi.
	 */
	private static final String ITEMSEL = "select rfqi.pk.requestForQuoteNumber as rfqNumber, rfqi.pk.requestForQuoteItemNumber as rfqItemNumber, rfq.vendorId as vendorId, rfq.buyer as buyer, rfq.rfqDate as rfqDate, rfqi.partNumber as partNumber, rfqi.partType as partType, rfqi.partFrom as partFrom, rfqi.description as description, rfqi.quantity as quantity, rfqi.unit as unit, rfqi.costPerUnit as costPerUnit, rfqi.dateRequired as dateRequired, rfqi.status as status ";
	/**
	 * Request columns for the list and check-list results. They read ab.name, so the from clause
	 * must left join the vendor address as ab.
	 */
	private static final String RFQSEL = "select rfq.requestForQuoteNumber as rfqNumber, rfq.vendorId as vendorId, ab.name as vendorName, rfq.buyer as buyer, rfq.rfqComments as comments, rfq.delivery as delivery, rfq.projectName as project, rfq.pleaseRespondBy as respondDate, rfq.rfqDate as rfqDate, rfq.status as status ";

	public RfqDao(BB2Account account) {
		super(account);
	}

	/**
	 * Scans every number with the prefix, keeps the largest purely numeric suffix, and returns the
	 * prefix plus that value plus one, padded to six digits. For example, RFQ000041 and RFQ000107
	 * give RFQ000108, RFQX12 is skipped, and no match gives RFQ000001. A seven-digit value prints
	 * in full, because "000000" sets only the minimum width.
	 */
	public String getNextRequestForQuoteNumber(boolean isMRFQ) throws DBAccessException {
		String prefix = isMRFQ ? "MRFQ" : "RFQ";
		HashMap map = new HashMap();
		map.put("PREFIX", prefix + "%");
		// The like pattern is anchored at the start, so "RFQ%" does not match MRFQ numbers and the
		// two sequences stay apart.
		List list = query("select rfq.requestForQuoteNumber from RequestForQuote rfq where rfq.requestForQuoteNumber like :PREFIX", map);
		long max = 0;
		for (Object o : list) {
			String suffix = ((String) o).substring(prefix.length());
			if (suffix.matches("\\d+")) {
				max = Math.max(max, Long.parseLong(suffix));
			}
		}
		return prefix + new DecimalFormat("000000").format(max + 1);
	}

	/**
	 * Runs no query and looks only at the items held in the VO. It returns the largest numeric
	 * item number plus one, padded to three digits. For example, items 001, 002 and 010 give 011,
	 * and a null VO or no items gives 001.
	 */
	public String getNextRequestForQuoteItemNumber(RequestForQuoteVO vo) throws DBAccessException {
		int max = 0;
		if (vo != null && vo.getRequestForQuoteItem() != null) {
			for (Object o : vo.getRequestForQuoteItem()) {
				RequestForQuoteItemVO item = (RequestForQuoteItemVO) o;
				if (item.getPk() != null && item.getPk().getRequestForQuoteItemNumber() != null
						&& item.getPk().getRequestForQuoteItemNumber().matches("\\d+")) {
					max = Math.max(max, Integer.parseInt(item.getPk().getRequestForQuoteItemNumber()));
				}
			}
		}
		return new DecimalFormat("000").format(max + 1);
	}

	/**
	 * Copies defaults from the vendor's address record into empty fields only, so values already
	 * on the request win. Currency falls back to the company's local currency when the vendor has
	 * none. If no vendor is found, the request is returned unchanged, vendorId included.
	 */
	public RequestForQuoteVO setVendorInfo(RequestForQuoteVO vo, String vendorId) throws DBAccessException {
		CustomerVendorAddress vendor = new AddressDao(getBB2Account()).getCustomerVendorPOById(vendorId);
		if (vendor != null) {
			vo.setVendorId(vendorId);
			if (!BB2Util.isNotEmptyString(vo.getCurrency()))
				vo.setCurrency(BB2Util.isNotEmptyString(vendor.getCurrency()) ? vendor.getCurrency() : new CompanySettingsDao(getBB2Account()).getLocalCurrency());
			if (!BB2Util.isNotEmptyString(vo.getLanguage()))
				vo.setLanguage(vendor.getLanguage());
			if (!BB2Util.isNotEmptyString(vo.getShipVia()))
				vo.setShipVia(vendor.getVendorShipVia());
			if (!BB2Util.isNotEmptyString(vo.getTerms()))
				vo.setTerms(vendor.getVendorTerms());
			if (!BB2Util.isNotEmptyString(vo.getIncoterm()))
				vo.setIncoterm(vendor.getVendorIncoterm());
			if (!BB2Util.isNotEmptyString(vo.getIncotermPlacePort()))
				vo.setIncotermPlacePort(vendor.getVendorIncotermPlacePort());
			if (!BB2Util.isNotEmptyString(vo.getCarrier()))
				vo.setCarrier(vendor.getVendorCarrier());
		}
		return vo;
	}

	/**
	 * Applies the same rules as the VO overload to the persistent object, so a change to one
	 * should be made to the other.
	 */
	public RequestForQuote setVendorInfo(RequestForQuote po, String vendorId) throws DBAccessException {
		CustomerVendorAddress vendor = new AddressDao(getBB2Account()).getCustomerVendorPOById(vendorId);
		if (vendor != null) {
			po.setVendorId(vendorId);
			if (!BB2Util.isNotEmptyString(po.getCurrency()))
				po.setCurrency(BB2Util.isNotEmptyString(vendor.getCurrency()) ? vendor.getCurrency() : new CompanySettingsDao(getBB2Account()).getLocalCurrency());
			if (!BB2Util.isNotEmptyString(po.getLanguage()))
				po.setLanguage(vendor.getLanguage());
			if (!BB2Util.isNotEmptyString(po.getShipVia()))
				po.setShipVia(vendor.getVendorShipVia());
			if (!BB2Util.isNotEmptyString(po.getTerms()))
				po.setTerms(vendor.getVendorTerms());
			if (!BB2Util.isNotEmptyString(po.getIncoterm()))
				po.setIncoterm(vendor.getVendorIncoterm());
			if (!BB2Util.isNotEmptyString(po.getIncotermPlacePort()))
				po.setIncotermPlacePort(vendor.getVendorIncotermPlacePort());
			if (!BB2Util.isNotEmptyString(po.getCarrier()))
				po.setCarrier(vendor.getVendorCarrier());
		}
		return po;
	}

	/**
	 * Computes extent = qty × cost × (100 − discount) / 100 and tax = extent × taxRate / 100, both
	 * to six decimals rounded half up, with null inputs counted as zero. For example, qty 10, cost
	 * 2.50, discount 10 and taxRate 8 give extent 22.500000 and tax 1.800000. The item is changed
	 * in place and also returned.
	 */
	public RequestForQuoteItemVO countAccount(RequestForQuoteItemVO item) throws DBAccessException {
		BigDecimal qty = item.getQuantity() == null ? BigDecimal.ZERO : item.getQuantity();
		BigDecimal cost = item.getCostPerUnit() == null ? BigDecimal.ZERO : item.getCostPerUnit();
		BigDecimal discount = item.getDiscount() == null ? BigDecimal.ZERO : item.getDiscount();
		BigDecimal taxRate = item.getTaxRate() == null ? BigDecimal.ZERO : item.getTaxRate();
		BigDecimal extent = qty.multiply(cost).multiply(HUNDRED.subtract(discount)).divide(HUNDRED, 6, BigDecimal.ROUND_HALF_UP);
		item.setExtentPrice(extent);
		item.setApTax(extent.multiply(taxRate).divide(HUNDRED, 6, BigDecimal.ROUND_HALF_UP));
		return item;
	}

	/**
	 * Recomputes every item that is not CANCELLED in any letter case. Their extents sum into
	 * subTotal and apNet, and their taxes into totalTax; grantTotal adds totalFreight, with null
	 * counted as zero. Cancelled items keep their old extent and tax and are left out of the
	 * totals.
	 */
	public void countAccount(RequestForQuoteVO vo) throws DBAccessException {
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (vo.getRequestForQuoteItem() != null) {
			for (Object o : vo.getRequestForQuoteItem()) {
				RequestForQuoteItemVO item = (RequestForQuoteItemVO) o;
				if ("CANCELLED".equalsIgnoreCase(item.getStatus())) {
					continue;
				}
				countAccount(item);
				sub = sub.add(item.getExtentPrice());
				tax = tax.add(item.getApTax());
			}
		}
		BigDecimal freight = vo.getTotalFreight() == null ? BigDecimal.ZERO : vo.getTotalFreight();
		vo.setSubTotal(sub);
		vo.setApNet(sub);
		vo.setTotalTax(tax);
		vo.setGrantTotal(sub.add(tax).add(freight));
	}

	/**
	 * Saves the request under its request number as id and returns what add returns.
	 */
	public RequestForQuote addRequestForQuote(RequestForQuote po) throws DBAccessException {
		return (RequestForQuote) add(po, po.getRequestForQuoteNumber());
	}

	/**
	 * Converts the VO first, and converts back the object that add returns, not the VO passed in.
	 */
	public RequestForQuoteVO addRequestForQuote(RequestForQuoteVO vo) throws DBAccessException {
		RequestForQuote po = (RequestForQuote) PVFactory.getInstance().getPO(vo);
		return (RequestForQuoteVO) PVFactory.getInstance().getVO(add(po, po.getRequestForQuoteNumber()));
	}

	/**
	 * Finds the request first, so a number that is not found deletes nothing.
	 */
	public void deleteRequestForQuote(RequestForQuoteVO vo) throws DBAccessException {
		RequestForQuote po = (RequestForQuote) findPoByPk(RequestForQuote.class, vo.getRequestForQuoteNumber());
		if (po != null) {
			delete(po);
		}
	}

	public RequestForQuoteVO getRequestForQuoteByRfqNumber(String requestForQuoteNumber) throws DBAccessException {
		return (RequestForQuoteVO) findByPk(RequestForQuote.class, requestForQuoteNumber);
	}

	public boolean isRequestForQuoteExistent(String requestForQuoteNumber) throws DBAccessException {
		return isExist(RequestForQuote.class, requestForQuoteNumber);
	}

	/**
	 * Reads only the status column. isRequestForQuoteOPEN builds on it.
	 */
	public String getRequestForQuoteStatus(String requestForQuoteNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select rfq.status ";
		String hql = "from RequestForQuote rfq where rfq.requestForQuoteNumber = :RFQ";
		map.put("RFQ", requestForQuoteNumber);
		return (String) queryObject(select + hql, map);
	}

	public boolean isRequestForQuoteOPEN(String requestForQuoteNumber) throws DBAccessException {
		// Compares without regard to case, so "open" counts too. A null status gives false.
		return "OPEN".equalsIgnoreCase(getRequestForQuoteStatus(requestForQuoteNumber));
	}

	/**
	 * Applies optional filters. Number and vendor are trimmed prefixes; status is exact unless it
	 * is empty or "ALL". For example, rfqNumber "RFQ00", status "all" and an empty vendorId keep
	 * only the number filter, bound as "RFQ00%".
	 */
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String rfqNumber, String status, String vendorId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = RFQSEL;
		String hql = "from RequestForQuote rfq left join rfq.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(rfqNumber)) {
			hql += " and rfq.requestForQuoteNumber like :RFQNUMBER";
			map.put("RFQNUMBER", rfqNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and rfq.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and rfq.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		hql += " order by rfq.requestForQuoteNumber desc";
		return findByHqlTransformer(select + hql, map, RequestForQuoteListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must keep the same from clause as findRequestForQuoteListResults, left join included, and
	 * the same three filters, so the count matches the pages.
	 */
	public int getRequestForQuoteListResultsCount(String rfqNumber, String status, String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RequestForQuote rfq left join rfq.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(rfqNumber)) {
			hql += " and rfq.requestForQuoteNumber like :RFQNUMBER";
			map.put("RFQNUMBER", rfqNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and rfq.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and rfq.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Returns only requests with status "NOT APPROVED", optionally narrowed by a number prefix, in
	 * the same column layout as the main list.
	 */
	public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String startWith, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = RFQSEL;
		String hql = "from RequestForQuote rfq left join rfq.vendorAddressInfo ab where 1=1";
		hql += " and rfq.status = 'NOT APPROVED'";
		if (BB2Util.isNotEmptyString(startWith)) {
			hql += " and rfq.requestForQuoteNumber like :STARTWITH";
			map.put("STARTWITH", startWith.trim() + "%");
		}
		hql += " order by rfq.requestForQuoteNumber desc";
		return findByHqlTransformer(select + hql, map, RequestForQuoteCheckListResult.class, firstIndex, maxLength);
	}

	/**
	 * Uses the same fixed status and optional prefix as findRfqCheckListResults.
	 */
	public int getRfqCheckListResultsCount(String startWith) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from RequestForQuote rfq left join rfq.vendorAddressInfo ab where 1=1";
		hql += " and rfq.status = 'NOT APPROVED'";
		if (BB2Util.isNotEmptyString(startWith)) {
			hql += " and rfq.requestForQuoteNumber like :STARTWITH";
			map.put("STARTWITH", startWith.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(boolean isMRFQ, String partNumberLike, String partType, String status, boolean isDue, int firstIndex, int maxLength) throws DBAccessException {
		// prefix is always "MRFQ" or "RFQ", so the number filter below is always added.
		String prefix = isMRFQ ? "MRFQ" : "RFQ";
		HashMap map = new HashMap();
		String select = ITEMSEL;
		String hql = "from RequestForQuote rfq, RequestForQuoteItem rfqi where rfqi.pk.requestForQuoteNumber = rfq.requestForQuoteNumber";
		if (BB2Util.isNotEmptyString(prefix)) {
			hql += " and rfq.requestForQuoteNumber like :PREFIX";
			map.put("PREFIX", prefix.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and rfqi.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and rfqi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and rfqi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		// Keeps items whose dateRequired is strictly before the value BB2Util.getDateWithMinTime
		// gives for the current date.
		if (isDue) {
			hql += " and rfqi.dateRequired < :TODAY";
			map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		}
		hql += " order by rfqi.pk.requestForQuoteNumber desc, rfqi.pk.requestForQuoteItemNumber";
		return findByHqlTransformer(select + hql, map, RequestForQuoteItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Builds the same filters, in the same way, as the seven-argument
	 * findRequestForQuoteItemListResults, so the count matches its pages.
	 */
	public int getRequestForQuoteItemListResultsCount(boolean isMRFQ, String partNumberLike, String partType, String status, boolean isDue) throws DBAccessException {
		String prefix = isMRFQ ? "MRFQ" : "RFQ";
		HashMap map = new HashMap();
		String hql = "from RequestForQuote rfq, RequestForQuoteItem rfqi where rfqi.pk.requestForQuoteNumber = rfq.requestForQuoteNumber";
		if (BB2Util.isNotEmptyString(prefix)) {
			hql += " and rfq.requestForQuoteNumber like :PREFIX";
			map.put("PREFIX", prefix.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and rfqi.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and rfqi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and rfqi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (isDue) {
			hql += " and rfqi.dateRequired < :TODAY";
			map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * An overload that never filters on due date.
	 */
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(boolean isMRFQ, String partNumberLike, String partType, String status, int firstIndex, int maxLength) throws DBAccessException {
		return findRequestForQuoteItemListResults(isMRFQ, partNumberLike, partType, status, false, firstIndex, maxLength);
	}

	/**
	 * The count for the overload without isDue, with isDue fixed to false.
	 */
	public int getRequestForQuoteItemListResultsCount(boolean isMRFQ, String partNumberLike, String partType, String status) throws DBAccessException {
		return getRequestForQuoteItemListResultsCount(isMRFQ, partNumberLike, partType, status, false);
	}

	/**
	 * Builds an item from the Tool row without saving it. Description, revision and unit are
	 * copied when a tool matches; partFrom is "TOOL ROOM", status is "NOT APPROVED", and
	 * dateRequired and original are the same moment. The tool query selects no drawing, so dwg
	 * stays unset, unlike in the part version.
	 */
	public RequestForQuoteItemVO initRequestForQuoteItemForTool(String requestForQuoteNumber, String itemNumber, PartPK partPk, BigDecimal qty, String languageCode) throws DBAccessException {
		RequestForQuoteItemVO item = new RequestForQuoteItemVO();
		item.setPk(new RequestForQuoteItemPK(requestForQuoteNumber, itemNumber));
		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setPartFrom("TOOL ROOM");
		item.setQuantity(qty);
		item.setStatus("NOT APPROVED");
		// One Date object for both fields, so they are equal.
		Date now = new Date();
		item.setDateRequired(now);
		item.setOriginal(now);
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		Object[] tool = (Object[]) queryObject("select t.description, t.revision, t.partUnit from Tool t where t.pk.partNumber = :PN and t.pk.partType = :PA", map);
		if (tool != null) {
			item.setDescription((String) tool[0]);
			item.setRevision((String) tool[1]);
			item.setUnit((String) tool[2]);
		}
		return item;
	}

	/**
	 * Does the same as initRequestForQuoteItemForTool, but reads Part, marks partFrom as
	 * "INVENTORY" and also copies the drawing into dwg.
	 */
	public RequestForQuoteItemVO initRequestForQuoteItemForPart(String requestForQuoteNumber, String itemNumber, PartPK partPk, BigDecimal qty, String languageCode) throws DBAccessException {
		RequestForQuoteItemVO item = new RequestForQuoteItemVO();
		item.setPk(new RequestForQuoteItemPK(requestForQuoteNumber, itemNumber));
		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setPartFrom("INVENTORY");
		item.setQuantity(qty);
		item.setStatus("NOT APPROVED");
		Date now = new Date();
		item.setDateRequired(now);
		item.setOriginal(now);
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		// The columns come back in select order: description, revision, partUnit, drawing.
		Object[] part = (Object[]) queryObject("select p.description, p.revision, p.partUnit, p.drawing from Part p where p.pk.partNumber = :PN and p.pk.partType = :PA", map);
		if (part != null) {
			item.setDescription((String) part[0]);
			item.setRevision((String) part[1]);
			item.setUnit((String) part[2]);
			item.setDwg((String) part[3]);
		}
		return item;
	}

	/**
	 * Items of requests for quote by part number and type, a date range on the request date ("RFQ
	 * DATE") or else the date required, vendor (exact, or a prefix with vendorIdLike), project, buyer
	 * and requester (prefixes). Empty values do not filter.
	 */
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemsByDate(String partNumberLike, String partType, String dateOption, Date fromDate, Date toDate, String vendorId, boolean vendorIdLike, String project, String buyer, String requester, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = itemsByDateWhere(map, partNumberLike, partType, dateOption, fromDate, toDate, vendorId, vendorIdLike, project, buyer, requester);
		hql += " order by rfqi.pk.requestForQuoteNumber desc, rfqi.pk.requestForQuoteItemNumber";
		return findByHqlTransformer(ITEMSEL + hql, map, RequestForQuoteItemListResult.class, firstIndex, maxLength);
	}

	public int getRequestForQuoteItemCountByDate(String partNumberLike, String partType, String dateOption, Date fromDate, Date toDate, String vendorId, boolean vendorIdLike, String project, String buyer, String requester) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = itemsByDateWhere(map, partNumberLike, partType, dateOption, fromDate, toDate, vendorId, vendorIdLike, project, buyer, requester);
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Appends each filter only when its value is present, and puts that filter's parameter into
	 * the map in the same step, so the returned clause and the map must be used together. The date
	 * bounds are inclusive (>= and <=), after passing through BB2Util.getDateWithMinTime and
	 * getDateWithMaxTime.
	 */
	private String itemsByDateWhere(HashMap map, String partNumberLike, String partType, String dateOption, Date fromDate, Date toDate, String vendorId, boolean vendorIdLike, String project, String buyer, String requester) {
		String hql = "from RequestForQuote rfq, RequestForQuoteItem rfqi where rfqi.pk.requestForQuoteNumber = rfq.requestForQuoteNumber";
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and rfqi.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and rfqi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		// A dateOption of "RFQ DATE" (any case, trimmed) applies the range to rfq.rfqDate.
		// Anything else, null included, uses rfqi.dateRequired.
		String dateColumn = dateOption != null && "RFQ DATE".equalsIgnoreCase(dateOption.trim()) ? "rfq.rfqDate" : "rfqi.dateRequired";
		if (fromDate != null) {
			hql += " and " + dateColumn + " >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and " + dateColumn + " <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			// vendorIdLike chooses between a prefix and an exact match, both bound as :VENDORID.
			// For example, "V1 " is bound as "V1%" or "V1".
			hql += vendorIdLike ? " and rfq.vendorId like :VENDORID" : " and rfq.vendorId = :VENDORID";
			map.put("VENDORID", vendorIdLike ? vendorId.trim() + "%" : vendorId.trim());
		}
		// Project, buyer and requester are all trimmed prefix matches on the request, not on the
		// item.
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and rfq.projectName like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(buyer)) {
			hql += " and rfq.buyer like :BUYER";
			map.put("BUYER", buyer.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(requester)) {
			hql += " and rfq.requester like :REQUESTER";
			map.put("REQUESTER", requester.trim() + "%");
		}
		return hql;
	}
}
