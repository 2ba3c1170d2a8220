/*
 * Checks the number format, upper-cases the vendor id and checks that it is a vendor address that
 * is not deleted, then loads the stored request. Each submitted item must carry a key under this
 * request's number and an item number unique within the submission. Totals are recounted for each
 * item, then for the whole request. Stored items that were not submitted are removed and deleted.
 * The request, converted to a persistent object, is then written and its stored state returned.
 */
package bb.biz.man.mpur.executer;

import bb.access.dao.RfqDao;
import bb.access.po.PVFactory;
import bb.access.po.RequestForQuote;
import bb.access.po.RequestForQuoteItem;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.man.mpur.checker.LegalMRequestForQuoteNumberChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Saves the changes of a manufacturing request for quote and its items (items it no longer has
 * are deleted), with its totals recounted; returns it as stored.
 */
public class UpdateMRequestForQuoteExecuter extends Executer {

	private RequestForQuoteVO vo;

	public UpdateMRequestForQuoteExecuter(RequestForQuoteVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("REQUEST_FOR_QUOTE", vo));
		if (vo != null) {
			// The vendor checks get the id upper-cased here because their arguments are fixed now,
			// from the value as it stands, whatever the filter later sets on the object.
			append(new LegalMRequestForQuoteNumberChecker("REQUEST_FOR_QUOTE_NUMBER", vo.getRequestForQuoteNumber()))
					.append(new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId", vo.getVendorId()))
					.append(new AddressIdIsVendorChecker("VENDOR_ID", vo.getVendorId() == null ? null : vo.getVendorId()
							.toUpperCase()))
					.append(new AddressIdDeletedChecker("VENDOR_ID", vo.getVendorId() == null ? null : vo.getVendorId()
							.toUpperCase()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		RfqDao dao = new RfqDao(getAccount());
		try {
			RequestForQuote po = (RequestForQuote) dao.findPoByPk(RequestForQuote.class, vo.getRequestForQuoteNumber());
			if (po == null)
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.REQUEST_FOR_QUOTE_NOT_EXIST,
						vo.getRequestForQuoteNumber());
			HashSet<String> numbers = new HashSet<String>();
			for (Iterator<RequestForQuoteItemVO> it = vo.getRequestForQuoteItem().iterator(); it.hasNext();) {
				RequestForQuoteItemVO item = it.next();
				// The item key must name this same request; an item keyed to another request
				// number is refused, so one request cannot take over another's items.
				if (item.getPk() == null || !vo.getRequestForQuoteNumber().equals(item.getPk().getRequestForQuoteNumber()))
					throw new BizException("REQUEST_FOR_QUOTE_ITEM", BIZReason.REQUEST_FOR_QUOTE_ITEM_NOT_EXIST,
							vo.getRequestForQuoteNumber());
				// HashSet.add returns false on a repeat, so two items both numbered 001 fail on
				// the second.
				if (!numbers.add(item.getPk().getRequestForQuoteItemNumber()))
					throw new BizException("REQUEST_FOR_QUOTE_ITEM", BIZReason.DUPLICATE_KEY_ITEM, item.getPk()
							.getRequestForQuoteItemNumber());
				// Each item is counted inside the loop; the request's own count follows after all
				// items.
				dao.countAccount(item);
			}
			dao.countAccount(vo);
			vo.setLastChangeUser(getLegalName());
			// The stored items the request no longer has are deleted; the others are written
			// from the request by the update below.
			for (Iterator it = new ArrayList(po.getRequestForQuoteItem()).iterator(); it.hasNext();) {
				// The loop walks a copy of the stored list, so removing from the live collection
				// does not disturb the iteration.
				RequestForQuoteItem item = (RequestForQuoteItem) it.next();
				if (!numbers.contains(item.getPk().getRequestForQuoteItemNumber())) {
					po.getRequestForQuoteItem().remove(item);
					dao.delete(item);
				}
			}
			dao.update(PVFactory.getInstance().getPO(vo));
			return dao.getRequestForQuoteByRfqNumber(vo.getRequestForQuoteNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "REQUEST_FOR_QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
