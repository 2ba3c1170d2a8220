/*
 * Two constructors feed one execute. The first takes a value object to store mostly as is, and the
 * second takes a document type and number from which the customer, and for invoices the invoice
 * number, are looked up. execute builds the persistent record, fills it from the document, gives
 * it the DAO's next number and its defaults, inserts it, and returns a fresh read of it.
 */
package bb.biz.sales.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CustomerFeedbackDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.CustomerFeedback;
import bb.access.po.PVFactory;
import bb.access.po.SalesOrder;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CustomerFeedbackVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds customer feedback: as the value object holds it, or for an invoice (INVOICE), a sales
 * order's customer (SALES_ORDER) or a customer (CUSTOMER). Numbered CFB and six digits, dated now
 * and OPEN unless given. execute returns the feedback as stored.
 */
public class AddCustomerFeedbackExecuter extends Executer {

	/**
	 * These are the document type names. The second constructor also uses the type as the error
	 * target of its not-empty check.
	 */
	public static final String INVOICE = "INVOICE";
	public static final String SALES_ORDER = "SALES_ORDER";
	public static final String CUSTOMER = "CUSTOMER";

	private CustomerFeedbackVO vo;

	private String documentType;

	private String documentNumber;

	public AddCustomerFeedbackExecuter(CustomerFeedbackVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CUSTOMER_FEEDBACK", vo));
		this.vo = vo;
	}

	public AddCustomerFeedbackExecuter(String documentType, String documentNumber, BB2Account account)
			throws BizException {
		super(account);
		// The type is the checker's target, so its message names the kind of document.
		append(new NotEmptyStringChecker(documentType, documentNumber));
		this.documentType = documentType;
		// The number is normalised, so 'inv1 ' is looked up as 'INV1'.
		this.documentNumber = documentNumber.trim().toUpperCase();
	}

	@Override
	public Object execute() throws BizException {
		CustomerFeedbackDao dao = new CustomerFeedbackDao(getAccount());
		try {
			// With no value object, a blank record is filled only from the document.
			CustomerFeedback po = vo == null ? new CustomerFeedback() : (CustomerFeedback) PVFactory.getInstance().getPO(vo);
			// A type that matches none of the three constants links nothing, and the record keeps
			// only what the value object held plus its number and defaults.
			if (INVOICE.equals(documentType)) {
				// The document number is the invoice's key. Both the invoice number and the
				// customer are copied from the stored invoice.
				AccountsReceivable ar = (AccountsReceivable) dao.findPoByPk(AccountsReceivable.class, documentNumber);
				if (ar == null)
					throw new BizException(INVOICE, BIZReason.INVOICE_NOT_EXIST, documentNumber);
				po.setInvoiceNumber(ar.getInvoiceNumber());
				po.setCustomerId(ar.getCustomerId());
			} else if (SALES_ORDER.equals(documentType)) {
				SalesOrder so = (SalesOrder) dao.findPoByPk(SalesOrder.class, documentNumber);
				if (so == null)
					throw new BizException(SALES_ORDER, BIZReason.SALES_ORDER_NOT_EXIST, documentNumber);
				po.setCustomerId(so.getCustomerId());
			} else if (CUSTOMER.equals(documentType)) {
				if (new AddressDao(getAccount()).getCustomerVendorPOById(documentNumber) == null)
					throw new BizException(CUSTOMER, BIZReason.ADDRESS_ID_DOES_NOT_EXIST, documentNumber);
				// The customer id is stored in normalised form, the same form that passed the
				// address lookup.
				po.setCustomerId(documentNumber);
			}
			// The number is always assigned here, replacing any number in the value object.
			po.setFeedbackNumber(dao.getNextCustomerFeedbackNumber());
			if (po.getFeedbackDate() == null)
				po.setFeedbackDate(new Date());
			if (po.getStatus() == null || po.getStatus().trim().length() == 0)
				po.setStatus("OPEN");
			dao.add(po, po.getFeedbackNumber());
			// The record is read back, so the caller gets its stored form rather than the object
			// just built.
			return dao.getCustomerFeedbackById(po.getFeedbackNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "CUSTOMER_FEEDBACK", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
