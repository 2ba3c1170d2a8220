/*
 * Builds an address value object from a stored customer request for quote, looked up by the number
 * given to the constructor. The constructor queues a non-empty check on that number, and
 * super.execute() runs it. The quote is then read through SgClientProgramDao; a database failure
 * and a missing quote each become a BizException. Postal fields come from the quote's customer
 * address info when there is one. Currency, language, phone, fax and email always come from the
 * quote itself.
 */
package bb.biz.addr.executer;

import bb.access.dao.SgClientProgramDao;
import bb.access.po.CustomerVendorAddressInfo;
import bb.access.po.SGCustRequestForQuote;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactPK;
import bb.common.CustomerVendorContactVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Makes (without storing it) a new address from a storefront customer's request for quote: the
 * address of the requesting customer, the request's currency and language, and its contact person
 * as the one contact. The caller gives it its id and adds it.
 */
public class ConstructAddressFromCustRFQExecuter extends Executer {

	private String crfqNumber;

	public ConstructAddressFromCustRFQExecuter(String crfqNumber, BB2Account account) throws BizException {
		super(account);
		this.crfqNumber = crfqNumber;
		// The check only runs later, inside super.execute(), so a blank number is refused before
		// any database read.
		append(new NotEmptyStringChecker("CRFQ_NUMBER", crfqNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		SGCustRequestForQuote rfq;
		try {
			rfq = new SgClientProgramDao(getAccount()).getSGCustRequestForQuotePO(crfqNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "CRFQ", BIZReason.FIND_DB_ERROR);
		}
		if (rfq == null) {
			throw new BizException("CRFQ", BIZReason.CRFQ_NOT_EXIST, crfqNumber);
		}
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		CustomerVendorAddressInfo info = rfq.getCustomerAddressInfo();
		// Without customer address info, the name and postal fields stay unset and only the
		// quote-level fields below are filled.
		if (info != null) {
			vo.setName(info.getName());
			vo.setAddress(info.getAddress());
			vo.setAddress2(info.getAddress2());
			vo.setCity(info.getCity());
			vo.setState(info.getState());
			vo.setZip(info.getZip());
			vo.setCountry(info.getCountry());
			vo.setRegion(info.getRegion());
		}
		vo.setCurrency(rfq.getCurrency());
		vo.setLanguage(rfq.getLanguage());
		vo.setPhone(rfq.getPhone());
		vo.setFax(rfq.getFax());
		vo.setEmail(rfq.getUserEmail());
		CustomerVendorContactVO contact = new CustomerVendorContactVO();
		CustomerVendorContactPK pk = new CustomerVendorContactPK();
		// The single contact is item 1. Its key gets no id here, so the caller must set it when it
		// gives the address its id.
		pk.setItem(Integer.valueOf(1));
		contact.setPk(pk);
		contact.setName(rfq.getContactName());
		contact.setEmail(rfq.getUserEmail());
		contact.setPhone(rfq.getPhone());
		contact.setMobile(rfq.getMobile());
		contact.setFax(rfq.getFax());
		vo.getContacts().add(contact);
		return vo;
	}
}
