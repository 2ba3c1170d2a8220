/*
 * Builds a return authorization from a stored invoice and saves it. The constructor normalises the
 * invoice number and queues a non-empty check, plus a NewRMANumberFilter handed the rma object and
 * its setter name. execute() runs the checks, loads the invoice, copies its header and takes the
 * return addresses from company settings. It can also turn shipped invoice lines into items, then
 * stores the whole RMA in one RmaDao call.
 */
package bb.biz.sales.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.RmaDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.sales.checker.NewRMANumberFilter;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.ReturnMaterialAuthorizationItemPK;
import bb.common.ReturnMaterialAuthorizationItemVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Makes an RMA for goods of an invoice: the invoice's customer, order, currency, language,
 * terms, shipping and sales account, the company's addresses to return to. With includeItems each
 * invoice item that was shipped becomes an RMA item for the shipped quantity at the invoiced
 * price, discount and tax rate, under the same item number. The new RMA is NOT APPROVED.
 * execute() returns its number.
 */
public class AddRmaExecuter extends Executer {

	private String invoiceNumber;

	private boolean includeItems;

	/**
	 * Created with the executer so the filter queued in the constructor is given this very object
	 * together with "setRmaNumber".
	 */
	private ReturnMaterialAuthorizationVO rma = new ReturnMaterialAuthorizationVO();

	public AddRmaExecuter(String invoiceNumber, boolean includeItems, BB2Account account) throws BizException {
		super(account);
		// The stored invoice number is trimmed and upper-cased; the checker gets it as passed.
		this.invoiceNumber = invoiceNumber == null ? null : invoiceNumber.trim().toUpperCase();
		this.includeItems = includeItems;
		append(new NotEmptyStringChecker("INVOICE_NUMBER", invoiceNumber)).append(
				new NewRMANumberFilter(rma, "NEW_RMA_NUMBER", "setRmaNumber", rma.getRmaNumber()));
	}

	@Override
	public Object execute() throws BizException {
		// Must run first: the item keys and the returned value read rma.getRmaNumber(), whose
		// object and setter were handed to NewRMANumberFilter.
		super.execute();
		try {
			AccountsReceivable ar = new AccountARDao(getAccount()).getARPoByPk(invoiceNumber);
			// An unknown invoice stops the call before anything is built or stored.
			if (ar == null) {
				throw new BizException("INVOICE", BIZReason.INVOICE_NOT_EXIST, invoiceNumber);
			}
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			CompanyVO company = companyDao.getCompanySettings();
			AccountingSettingsVO accounting = companyDao.getAccountingSettings();
			rma.setInvoiceNumber(ar.getInvoiceNumber());
			rma.setSalesOrderNumber(ar.getSalesOrderNumber());
			rma.setCustomerId(ar.getCustomerId());
			rma.setCurrency(ar.getCurrency());
			rma.setLanguage(ar.getLanguage());
			rma.setTerms(ar.getTerms());
			rma.setContact(ar.getContact());
			rma.setSalesCodeId(ar.getSalesCodeId());
			rma.setCompanyUnitId(ar.getCompanyUnitId());
			rma.setShipVia(ar.getShipVia());
			rma.setCarrier(ar.getCarrier());
			rma.setCarrierAcct(ar.getCarrierAcct());
			rma.setIncoterm(ar.getIncoterm());
			rma.setIncotermPlacePort(ar.getIncotermPlacePort());
			rma.setProductSaleDate(ar.getDateInvoiced());
			// Uses the invoice's credit account. Only when that is empty and accounting settings
			// exist is the company's sales credit account used instead; with no settings the empty
			// value is kept.
			rma.setDebitAccount(BB2Util.isNotEmptyString(ar.getCreditAccount()) || accounting == null ? ar
					.getCreditAccount() : accounting.getSoCreditAccount());
			// Without company settings the RMA's ship-to and bill-to are left unset.
			if (company != null) {
				rma.setShipToId(company.getShipToId());
				rma.setBillToId(company.getBillToId());
			}
			String legalName = getLegalName();
			rma.setLastChangeUser(legalName);
			rma.setLastChangeDate(new Date());
			rma.setSalesman(legalName);
			rma.setOrigin(getUserName());
			// Set before the item loop, because every item copies this status.
			rma.setStatus("NOT APPROVED");
			RmaDao dao = new RmaDao(getAccount());
			if (includeItems) {
				for (Iterator<AccountsReceivableItem> it = dao.findInvoiceItems(invoiceNumber).iterator(); it.hasNext();) {
					AccountsReceivableItem ari = it.next();
					// Lines with no shipped quantity, or one of zero or less, are skipped, so an
					// invoice with nothing shipped gives an RMA with no items.
					if (ari.getQtyShipped() == null || ari.getQtyShipped().compareTo(BigDecimal.ZERO) <= 0) {
						continue;
					}
					ReturnMaterialAuthorizationItemVO item = new ReturnMaterialAuthorizationItemVO();
					// Each key pairs the RMA number with the invoice item number, so RMA items
					// keep the invoice's numbering.
					item.setPk(new ReturnMaterialAuthorizationItemPK(rma.getRmaNumber(), ari.getPk().getInvoiceItemNumber()));
					item.setPartNumber(ari.getPartNumber());
					item.setPartType(ari.getPartType());
					item.setPartFrom(ari.getPartFrom());
					item.setDescription(ari.getDescription());
					item.setQuantity(ari.getQtyShipped());
					// The cost per unit is the invoice's list price, and the account below is the
					// debit account chosen above.
					item.setCostPerUnit(ari.getListPrice());
					item.setDiscount(ari.getDiscount());
					item.setTaxRate(ari.getTaxRate());
					item.setStatus(rma.getStatus());
					item.setAccountNumber(rma.getDebitAccount());
					item.setRequireDate(new Date());
					rma.getRmaItem().add(item);
				}
			}
			// Header and items are stored together in this one call.
			dao.addReturnMaterialAuthorization(rma);
		} catch (DBAccessException e) {
			throw new BizException(e, "RMA", BIZReason.SAVE_TO_DB_ERROR);
		}
		// The number is read after the save and outside the try block.
		return rma.getRmaNumber();
	}
}
