/*
 * execute() loads the request by its trimmed, upper-cased number and refuses one that is missing
 * or whose status is not APPROVED. It then fills the RMA held in the rma field from the request
 * header, the company settings and the accounting settings. For each request item it builds an RMA
 * item and runs an RMAItemDefaultValueFilter over it through super.execute(). The request's own
 * values then fill or override some of that item's fields. The RMA is stored first, and the
 * request is closed afterwards.
 */
package bb.biz.sales.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.RmaDao;
import bb.access.dao.SGSaleDao;
import bb.access.po.RequestForRMA;
import bb.access.po.RequestForRMAItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.sales.checker.NewRMANumberFilter;
import bb.biz.sales.checker.RMAItemDefaultValueFilter;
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

import java.util.Date;
import java.util.Iterator;

/**
 * Makes an RMA of an approved request for RMA: the request's customer, order, invoice, currency,
 * language, terms and contact, and an item for each requested part and quantity, priced as a new
 * RMA item is. The RMA is NOT APPROVED; the request is CLOSED. execute() returns the stored RMA.
 */
public class MakeRMAFromRRMAExecuter extends Executer {

	private String rrmaNumber;

	/**
	 * Created with the executer, so the NewRMANumberFilter appended in the constructor is handed
	 * the same object that execute() fills and stores.
	 */
	private ReturnMaterialAuthorizationVO rma = new ReturnMaterialAuthorizationVO();

	public MakeRMAFromRRMAExecuter(String rrmaNumber, BB2Account account) throws BizException {
		super(account);
		this.rrmaNumber = rrmaNumber == null ? null : rrmaNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("RRMA_NUMBER", rrmaNumber)).append(
				new NewRMANumberFilter(rma, "NEW_RMA_NUMBER", "setRmaNumber", rma.getRmaNumber()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SGSaleDao rrmaDao = new SGSaleDao(getAccount());
			RequestForRMA rrma = rrmaDao.getRRMAPo(rrmaNumber);
			if (rrma == null) {
				throw new BizException("RRMA", BIZReason.RRMA_NOT_EXIST, rrmaNumber);
			}
			// The comparison ignores case. Any other status is refused as not reviewed, including
			// CLOSED after an earlier run.
			if (!"APPROVED".equalsIgnoreCase(rrma.getStatus())) {
				throw new BizException("RRMA", BIZReason.RMA_NOT_REVIEWED, rrmaNumber);
			}
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			CompanyVO company = companyDao.getCompanySettings();
			AccountingSettingsVO accounting = companyDao.getAccountingSettings();
			rma.setCustomerId(rrma.getCustomerId());
			rma.setSalesOrderNumber(rrma.getSalesOrderNumber());
			rma.setInvoiceNumber(rrma.getInvoiceNumber());
			rma.setCurrency(rrma.getCurrency());
			rma.setLanguage(rrma.getLanguage());
			rma.setTerms(rrma.getTerms());
			rma.setContact(rrma.getContact());
			rma.setProjectName(rrma.getProjectName());
			rma.setRequester(rrma.getRequester());
			rma.setCompanyUnitId(rrma.getCompanyUnitId());
			rma.setRmaComments(rrma.getComments());
			if (accounting != null) {
				rma.setDebitAccount(accounting.getSoCreditAccount());
			}
			if (company != null) {
				rma.setShipToId(company.getShipToId());
				rma.setBillToId(company.getBillToId());
			}
			String legalName = getLegalName();
			rma.setLastChangeUser(legalName);
			rma.setLastChangeDate(new Date());
			rma.setSalesman(legalName);
			rma.setOrigin(getUserName());
			rma.setStatus("NOT APPROVED");
			for (Iterator it = rrma.getItems().iterator(); it.hasNext();) {
				RequestForRMAItem rrmaItem = (RequestForRMAItem) it.next();
				ReturnMaterialAuthorizationItemVO item = new ReturnMaterialAuthorizationItemVO();
				// RMA item numbers reuse the request item numbers, so each RMA line keeps the
				// number of the line it came from.
				item.setPk(new ReturnMaterialAuthorizationItemPK(rma.getRmaNumber(), rrmaItem.getPk().getRrmaItemNumber()));
				item.setPartNumber(rrmaItem.getPartNumber());
				item.setPartType(rrmaItem.getPartType());
				// An empty part source defaults to INVENTORY.
				item.setPartFrom(BB2Util.isEmptyString(rrmaItem.getPartFrom()) ? "INVENTORY" : rrmaItem.getPartFrom());
				item.setQuantity(rrmaItem.getQuantity());
				item.setStatus(rma.getStatus());
				// A filter is appended for this item and super.execute() is called again. The item
				// therefore gets its default values before the request's values are applied below.
				append(new RMAItemDefaultValueFilter(item, "DEFAULT_VALUE", rma, false));
				super.execute();
				// The request's description is used only when the filter left none. A non-empty
				// account number or a present required date from the request overrides what was
				// set before.
				if (BB2Util.isEmptyString(item.getDescription())) {
					item.setDescription(rrmaItem.getDescription());
				}
				if (BB2Util.isNotEmptyString(rrmaItem.getAccountNumber())) {
					item.setAccountNumber(rrmaItem.getAccountNumber());
				}
				if (rrmaItem.getRequireDate() != null) {
					item.setRequireDate(rrmaItem.getRequireDate());
				}
				rma.getRmaItem().add(item);
			}
			// The stored RMA is returned, not the rma field.
			ReturnMaterialAuthorizationVO result = new RmaDao(getAccount()).addReturnMaterialAuthorization(rma);
			// Closing the request marks it as used, so a second run on the same request fails the
			// APPROVED test.
			rrma.setStatus("CLOSED");
			rrma.setLastChangeUser(legalName);
			rrma.setLastChangeDate(new Date());
			rrmaDao.updateRRMA(rrma);
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "RMA", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
