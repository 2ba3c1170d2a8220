package bb.access.dao;

import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.HashMap;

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
		String hql = "select cf.feedbackNumber from CustomerFeedback cf where cf.invoiceNumber = :INVOICE order by cf.feedbackNumber desc";
		HashMap map = new HashMap();
		map.put("INVOICE", invoiceNumber);
		return (String) queryObject(hql, map);
	}
}
