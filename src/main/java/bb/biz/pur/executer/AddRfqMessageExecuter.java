/*
 * Opens a vendor message for an existing request for quote. The message header is stored first
 * under a number from VgDao, then one message item per request item with empty comments. Each item
 * is keyed by the message number and the request item number, and the message is finally read back
 * through VgDao.
 */
package bb.biz.pur.executer;

import bb.access.dao.RfqDao;
import bb.access.dao.VgDao;
import bb.access.po.RfqMessage;
import bb.access.po.RfqMessageItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteVO;
import bb.common.RfqMessageItemPK;
import bb.common2.BB2Account;

import java.rmi.dgc.VMID;
import java.util.Date;
import java.util.Iterator;

/**
 * Adds the message that sends a request for quote to its vendor (NEW, with a fresh validation code
 * the vendor answers with) and one message item per request item for the vendor's remarks.
 * Returns the message as stored.
 */
public class AddRfqMessageExecuter extends Executer {

	private String rfqNumber;

	public AddRfqMessageExecuter(String rfqNumber, BB2Account account) throws BizException {
		super(account);
		this.rfqNumber = rfqNumber == null ? null : rfqNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("REQUEST_FOR_QUOTE_NUMBER", this.rfqNumber));
	}

	@Override
	public Object execute() throws BizException {
		VgDao dao = new VgDao(getAccount());
		try {
			RequestForQuoteVO rfq = new RfqDao(getAccount()).getRequestForQuoteByRfqNumber(rfqNumber);
			if (rfq == null)
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.REQUEST_FOR_QUOTE_NOT_EXIST, rfqNumber);
			RfqMessage message = new RfqMessage();
			// Request numbers starting with MRFQ (tested after upper-casing) ask VgDao for the
			// message number with true, all others with false.
			message.setRfqMessageNumber(dao.getNextRfqMessageNumber(rfqNumber.startsWith("MRFQ")));
			message.setRfqNumber(rfqNumber);
			message.setVendorId(rfq.getVendorId());
			message.setRfqMessageDate(new Date());
			message.setComments("");
			message.setStatus("NEW");
			// VMID from java.rmi.dgc is an identifier meant to be unique across virtual machines;
			// its string form is stored as the code.
			message.setValidateCode(new VMID().toString());
			// The header is added before the loop because every item key carries its message
			// number.
			dao.add(message, message.getRfqMessageNumber());
			for (Iterator<RequestForQuoteItemVO> it = rfq.getRequestForQuoteItem().iterator(); it.hasNext();) {
				RfqMessageItemPK pk = new RfqMessageItemPK();
				pk.setRfqMessageNumber(message.getRfqMessageNumber());
				// Items follow the request's items one to one: a request with three items yields
				// three message items, one with none yields a message without items.
				pk.setItemNumber(it.next().getPk().getRequestForQuoteItemNumber());
				RfqMessageItem item = new RfqMessageItem();
				item.setPk(pk);
				item.setComments("");
				dao.add(item, pk);
			}
			return dao.getRfqMessage(message.getRfqMessageNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "RFQ_MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
