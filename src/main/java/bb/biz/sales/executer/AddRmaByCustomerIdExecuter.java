/*
 * Creates a return-material authorization for a customer and saves it through RmaDao. The
 * constructor registers not-null, exists and deleted checkers on the customer id, plus a number
 * filter on the new rma. It then fills rma from the account, accounting settings, company settings
 * and the customer address. getCurrencyByCustomerId also stores the customer record in the vo
 * field, which the constructor reads right after the call. Execute saves rma and returns its
 * number.
 */
package bb.biz.sales.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.RmaDao;
import bb.access.po.CustomerVendorAddress;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.sales.checker.NewRMANumberFilter;
import bb.common.AccountingSettingsVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common2.BB2Account;

import java.util.Date;

public class AddRmaByCustomerIdExecuter extends Executer {

	private ReturnMaterialAuthorizationVO rma = null;

	/**
	 * Set only as a side effect of getCurrencyByCustomerId; it is null until then, and null when
	 * no customer matches.
	 */
	private CustomerVendorAddressVO vo = null;

	public AddRmaByCustomerIdExecuter(String customerId, BB2Account account) throws BizException {

		setAccount(account);

		// add <checker>
		append(new NotNullChecker("CUSTOMER_ID", customerId)).append(
				new AddressIdExistChecker("CUSTOMER", customerId)).append(
				new AddressIdDeletedChecker("CUSTOMER_ID", customerId));

		// rma number check
		rma = new ReturnMaterialAuthorizationVO();
		// The filter gets the same rma instance that execute later saves.
		append(new NewRMANumberFilter(rma, "NEW_RMA_NUMBER", "setRmaNumber", rma
				.getRmaNumber()));

		// set RMA info
		rma.setCompanyUnitId(getCompanyUnitId());
		rma.setCustomerId(customerId);
		String legalName = getLegalName();
		rma.setLastChangeUser(legalName);
		rma.setLastChangeDate(new Date());
		rma.setSalesman(legalName);
		// Must stay before the next line, because this call loads vo, which supplies the language.
		rma.setCurrency(getCurrencyByCustomerId(customerId));
		rma.setLanguage(vo == null ? null : vo.getLanguage());
		rma.setOrigin(getUserName());
		
		// set debit account
		AccountingSettingsVO accVo = ServerAccountingUtil.getAccountSettings(getAccount());
		// The RMA debit account is taken from the sales-order credit account in the accounting
		// settings.
		rma.setDebitAccount(accVo.getSoCreditAccount());

		try {
			CompanySettingsDao comDao = new CompanySettingsDao(account);
			CompanyVO company = comDao.getCompanySettings();
			rma.setShipToId(company.getShipToId());
			rma.setBillToId(company.getBillToId());
			// The company language is only a fallback; the address block below overwrites it
			// whenever a customer record is found.
			if(rma.getLanguage()==null||rma.getLanguage().isEmpty()){
				
				rma.setLanguage(company.getLanguage());
			}
		} catch (DBAccessException e) {
			throw new BizException("RMA",BIZReason.FIND_DB_ERROR);
		}
		
		try {
			AddressDao dao = new AddressDao(getAccount());
			CustomerVendorAddress customer = dao.getCustomerVendorPOById(rma.getCustomerId());
			if(customer!=null){
				rma.setLanguage(customer.getLanguage());
				rma.setTerms(customer.getCustomerTerms());
			}
		} catch (DBAccessException e) {
			throw new BizException("ADDRESS",BIZReason.FIND_DB_ERROR);
		}
	}

	public Object execute() throws BizException {
		if (rma == null) {
			return null;
		}

		RmaDao dao;
		try {
			dao = new RmaDao(getAccount());
			dao.addReturnMaterialAuthorization(rma);
		} catch (DBAccessException e) {
			// Save failures keep their cause and are reported as SAVE_TO_DB_ERROR.
			throw new BizException(e, "RMA", BIZReason.SAVE_TO_DB_ERROR);
		}

		// Returns the number held in rma after the DAO call, not the whole record.
		return rma.getRmaNumber();
	}

	// get currency by customer id
	public String getCurrencyByCustomerId(String id) throws BizException {

		try {
			AddressDao dao = new AddressDao(getAccount());
			vo = dao.getCustomerVendorById(id);
			if (vo == null) {
				// An unknown customer gives an empty currency rather than null, and leaves vo
				// null.
				return "";
			} else {
				return vo.getCurrency();
			}

		} catch (DBAccessException e) {
			throw new BizException("CUSTOMER", BIZReason.FIND_DB_ERROR);
		}
	}

}
