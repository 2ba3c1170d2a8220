/*
 * Looks up, numbers and searches customer feedback records. Feedback numbers are trimmed and
 * upper-cased before every key lookup, so callers may pass them in any case. Searches go through
 * feedbackFilter, which writes the conditions and fills the parameter map for the same call. A
 * page from findCustomerFeedback and the total from getCustomerFeedbackCount therefore always
 * agree.
 */
package bb.access.dao;

import bb.access.po.CustomerFeedback;
import bb.access.po.PVFactory;
import bb.common.BB2Util;
import bb.common.CustomerFeedbackVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Customer feedback given on invoices.
 */
public class CustomerFeedbackDao extends BaseDao {

	public CustomerFeedbackDao(BB2Account account) {
		super(account);
	}

	/**
	 * The number of the feedback given on this invoice, or null when there is none.
	 */
	public String getCustoemrFeedBackNumberFor(String invoiceNumber) throws DBAccessException {
		// When one invoice has several feedback records, the descending order puts the highest
		// feedback number first.
		String hql = "select cf.feedbackNumber from CustomerFeedback cf where cf.invoiceNumber = :INVOICE order by cf.feedbackNumber desc";
		HashMap map = new HashMap();
		map.put("INVOICE", invoiceNumber);
		return (String) queryObject(hql, map);
	}

	/* feedback for the customer service module: open until its status is CLOSED */

	public CustomerFeedback getCustomerFeedbackPoById(String feedbackNumber) throws DBAccessException {
		// A null or empty number returns null without querying the database.
		if (BB2Util.isEmptyString(feedbackNumber))
			return null;
		return (CustomerFeedback) findPoByPk(CustomerFeedback.class, feedbackNumber.trim().toUpperCase());
	}

	public CustomerFeedbackVO getCustomerFeedbackById(String feedbackNumber) throws DBAccessException {
		CustomerFeedback po = getCustomerFeedbackPoById(feedbackNumber);
		return po == null ? null : (CustomerFeedbackVO) PVFactory.getInstance().getVO(po);
	}

	public boolean isCustomerFeedbackExist(String feedbackNumber) throws DBAccessException {
		return BB2Util.isNotEmptyString(feedbackNumber)
				&& isExist(CustomerFeedback.class, feedbackNumber.trim().toUpperCase());
	}

	/**
	 * CFB and six digits, one above the highest feedback number.
	 */
	public String getNextCustomerFeedbackNumber() throws DBAccessException {
		String prefix = "CFB";
		HashMap map = new HashMap();
		map.put("PREFIX", prefix + "%");
		List list = queryWithOutOrderBy(
				"select cf.feedbackNumber from CustomerFeedback cf where cf.feedbackNumber like :PREFIX", map);
		long max = 0;
		for (Object o : list) {
			// Suffixes that are not all digits are skipped. For example, CFB000041 and CFB0000X7
			// give a maximum of 41, so the result is CFB000042, and with no feedback at all it is
			// CFB000001. The pattern pads to six digits but does not cap the value, so 999999 is
			// followed by CFB1000000.
			String suffix = ((String) o).substring(prefix.length());
			if (suffix.matches("[0-9]+"))
				max = Math.max(max, Long.parseLong(suffix));
		}
		return prefix + new DecimalFormat("000000").format(max + 1);
	}

	/**
	 * Saves the feedback as the value object holds it.
	 */
	public void updateCustomerFeedback(CustomerFeedbackVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Feedback whose number begins with feedbackNumberLike, of the customer, of the status unless
	 * ALL, of the incident, whose comments contain the text, and dated within the days: the
	 * feedback's own date (isCFBDate) or its invoice's date; open (not CLOSED) with onlyOpen.
	 */
	public Collection<CustomerFeedbackVO> findCustomerFeedback(String feedbackNumberLike, String customerId,
			String status, String csiNumber, String comments, boolean isCFBDate, Date fromDate, Date toDate,
			boolean onlyOpen, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The constant 1=1 lets every fragment from feedbackFilter begin with "and", and the same
		// map carries its parameters into the query.
		String hql = "from CustomerFeedback cf where 1=1" + feedbackFilter(feedbackNumberLike, customerId, status,
				csiNumber, comments, isCFBDate, fromDate, toDate, onlyOpen, map) + " order by cf.feedbackNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getCustomerFeedbackCount(String feedbackNumberLike, String customerId, String status, String csiNumber,
			String comments, boolean isCFBDate, Date fromDate, Date toDate, boolean onlyOpen) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from CustomerFeedback cf where 1=1" + feedbackFilter(feedbackNumberLike,
				customerId, status, csiNumber, comments, isCFBDate, fromDate, toDate, onlyOpen, map), map);
	}

	private String feedbackFilter(String feedbackNumberLike, String customerId, String status, String csiNumber,
			String comments, boolean isCFBDate, Date fromDate, Date toDate, boolean onlyOpen, HashMap map) {
		StringBuffer hql = new StringBuffer();
		if (BB2Util.isNotEmptyString(feedbackNumberLike)) {
			hql.append(" and cf.feedbackNumber like :NUMBER");
			map.put("NUMBER", feedbackNumberLike.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql.append(" and cf.customerId = :CUSTOMER");
			map.put("CUSTOMER", customerId.trim().toUpperCase());
		}
		// Unlike the other texts, status is trimmed but not upper-cased, so it must match the
		// stored case.
		if (BB2Util.isNotAllString(status)) {
			hql.append(" and cf.status = :STATUS");
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(csiNumber)) {
			hql.append(" and cf.csiNumber = :CSI");
			map.put("CSI", csiNumber.trim().toUpperCase());
		}
		if (BB2Util.isNotEmptyString(comments)) {
			hql.append(" and cf.comments like :COMMENTS");
			// Comments match anywhere in the text, while the number matches as a prefix and the
			// customer and incident as whole values.
			map.put("COMMENTS", "%" + comments.trim() + "%");
		}
		if (fromDate != null || toDate != null) {
			// The range is written once with %s in place of the column and then filled for the
			// chosen date. For example, fromDate alone gives "and cf.feedbackDate >= :FROMDATE".
			// The bounds pass through getDateWithMinTime and getDateWithMaxTime before binding.
			String range = (fromDate != null ? " and %s >= :FROMDATE" : "") + (toDate != null ? " and %s <= :TODATE" : "");
			if (fromDate != null)
				map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
			if (toDate != null)
				map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
			if (isCFBDate)
				hql.append(range.replace("%s", "cf.feedbackDate"));
			else
				hql.append(" and cf.invoiceNumber in (select ar.invoiceNumber from AccountsReceivable ar where 1=1"
						+ range.replace("%s", "ar.invoicedDate") + ")");
		}
		if (onlyOpen) {
			// The explicit null test keeps feedback without a status, because "status <> :CLOSED"
			// alone is not true for a null status in SQL.
			hql.append(" and (cf.status is null or cf.status <> :CLOSED)");
			map.put("CLOSED", "CLOSED");
		}
		return hql.toString();
	}
}
