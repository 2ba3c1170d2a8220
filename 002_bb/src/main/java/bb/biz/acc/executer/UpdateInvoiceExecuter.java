package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TermVO;
import bb.common2.BB2Account;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * Saves the changes to an invoice (or credit memo) that do not touch its amounts: its terms and
 * due date, shipping, references, comments and notes, and the descriptions, comments and serials
 * of its items. Amounts are changed by voiding and invoicing again. A cancelled invoice is
 * refused.
 */
public class UpdateInvoiceExecuter extends Executer {

	protected AccountsReceivable ar;

	public UpdateInvoiceExecuter(AccountsReceivableVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNT_RECEIVABLE", vo)).append(new NotEmptyStringChecker("INVOICE_NUMBER", vo.getInvoiceNumber()));
		try {
			ar = new AccountARDao(account).getARPoByPk(vo.getInvoiceNumber().trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
		}
		if (ar == null) {
			throw new BizException("INVOICE_NUMBER", BIZReason.INVOICE_NOT_EXIST, vo.getInvoiceNumber());
		}
		if ("CANCELLED".equalsIgnoreCase(ar.getStatus())) {
			throw new BizException("INVOICE_NUMBER", BIZReason.INVOICE_NOT_OPEN, vo.getInvoiceNumber());
		}
		String oldTerms = ar.getTerms();
		ar.setTerms(vo.getTerms());
		ar.setTracking(vo.getTracking());
		ar.setCarrier(vo.getCarrier());
		ar.setCarrierAcct(vo.getCarrierAcct());
		ar.setShipVia(vo.getShipVia());
		ar.setCustomerPoNumber(vo.getCustomerPoNumber());
		ar.setContact(vo.getContact());
		ar.setRequestor(vo.getRequestor());
		ar.setSalesman(vo.getSalesman());
		ar.setSalesCodeId(vo.getSalesCodeId());
		ar.setBp(vo.getBp());
		ar.setChangeOrder(vo.getChangeOrder());
		ar.setCoComments(vo.getCoComments());
		ar.setInvoiceComments(vo.getInvoiceComments());
		ar.setInvoiceNotes(vo.getInvoiceNotes());
		ar.setIncoterm(vo.getIncoterm());
		ar.setIncotermPlacePort(vo.getIncotermPlacePort());
		ar.setFreightBill(vo.getFreightBill());
		ar.setFreightWho(vo.getFreightWho());
		ar.setLanguage(vo.getLanguage());
		ar.setProductSaleDate(vo.getProductSaleDate());
		ar.setRemitId(vo.getRemitId());
		if (BB2Util.isNotEmptyString(vo.getShipTo())) {
			ar.setShipTo(vo.getShipTo());
		}
		if (BB2Util.isNotEmptyString(vo.getBillTo())) {
			ar.setBillTo(vo.getBillTo());
		}
		if (vo.getPaydate() != null) {
			ar.setPaydate(vo.getPaydate());
		} else if (!BB2Util.isEmptyString(ar.getTerms()) && !ar.getTerms().equals(oldTerms)) {
			TermVO term = ServerAccountingUtil.getInstance(account).getTermsByTermValue(ar.getTerms());
			if (term != null && ar.getDateInvoiced() != null) {
				Calendar pay = Calendar.getInstance();
				pay.setTime(ar.getDateInvoiced());
				pay.add(Calendar.DATE, term.getDays());
				ar.setPaydate(pay.getTime());
			}
		}
		if (vo.getAccountsReceivableItems() != null) {
			for (AccountsReceivableItemVO itemVo : vo.getAccountsReceivableItems()) {
				for (Iterator<AccountsReceivableItem> it = ar.getAccountsReceivableItems().iterator(); it.hasNext();) {
					AccountsReceivableItem item = it.next();
					if (itemVo.getPk() != null && item.getPk().equals(itemVo.getPk())) {
						item.setDescription(itemVo.getDescription());
						item.setInvoiceComments(itemVo.getInvoiceComments());
						item.setInvoicePrivateNotes(itemVo.getInvoicePrivateNotes());
						item.setSerial(itemVo.getSerial());
					}
				}
			}
		}
		ar.setLastChangeUser(getLegalName());
		ar.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountARDao(getAccount()).updateARPo(ar);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
