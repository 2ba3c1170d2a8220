/*
 * Validates, completes and stores a new customer, vendor or department address. The constructor
 * fixes the address type and appends checkers for the address, its id and its name. execute() runs
 * them, upper-cases the id, refuses one already in use, fills currency and language from the
 * company settings, stamps dates, users and flags, points each contact at the new id and hands the
 * address to AddressDao.
 */
package bb.biz.addr.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Adds an address (customer, vendor or department; without a type one that is all of them) under
 * its upper-cased id, which no address may have yet. An address without currency or language
 * takes the company's. execute() returns the stored address.
 */
public class AddAddressIdExecuter extends Executer {

	private CustomerVendorAddressVO vo;

	private String type;

	public AddAddressIdExecuter(CustomerVendorAddressVO vo, BB2Account account) throws BizException {
		this(vo, account, null);
	}

	public AddAddressIdExecuter(CustomerVendorAddressVO vo, BB2Account account, String type) throws BizException {
		super(account);
		this.vo = vo;
		// An empty or null type becomes Constant.CVAddressType.ALL.
		this.type = BB2Util.isEmptyString(type) ? Constant.CVAddressType.ALL : type;
		append(new NotNullChecker("ADDRESS", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("ID", vo.getId())).append(new NotEmptyStringChecker("NAME", vo.getName()));
		}
	}

	@Override
	public Object execute() throws BizException {
		// Comes before any use of vo, whose null and empty cases are covered only by the appended
		// checkers.
		super.execute();
		// Upper-cased before the existence test, so " acme" and "ACME" count as the same id.
		vo.setId(vo.getId().trim().toUpperCase());
		try {
			AddressDao dao = new AddressDao(getAccount());
			if (dao.isCustomerVendorIdExist(vo.getId())) {
				throw new BizException("ID", BIZReason.ADDRESS_ID_ALREADY_EXIST, vo.getId());
			}
			CompanyVO company = new CompanySettingsDao(getAccount()).getCompanySettings();
			// Without company settings, an empty currency and language stay empty.
			if (company != null && BB2Util.isEmptyString(vo.getCurrency())) {
				vo.setCurrency(company.getCurrency());
			}
			if (company != null && BB2Util.isEmptyString(vo.getLanguage())) {
				vo.setLanguage(company.getLanguage());
			}
			// One timestamp serves as both the create date and the last change date.
			Date now = new Date();
			vo.setCreateDate(now);
			vo.setLastChangeDate(now);
			vo.setLastUser(getLegalName());
			vo.setOrigin(getUserName());
			vo.setType(type);
			vo.setDeleted(false);
			// Flags left null are stored as false; ones the caller set are kept.
			if (vo.isDutyFree() == null) {
				vo.setDutyFree(Boolean.FALSE);
			}
			if (vo.isPrintInvoice() == null) {
				vo.setPrintInvoice(Boolean.FALSE);
			}
			for (Iterator<CustomerVendorContactVO> it = vo.getContacts().iterator(); it.hasNext();) {
				CustomerVendorContactVO contact = it.next();
				// Each contact's key takes the stored id, so contacts stay tied to the normalized
				// id; contacts without a key are left unchanged.
				if (contact.getPk() != null) {
					contact.getPk().setId(vo.getId());
				}
			}
			return dao.addCustomerVendor(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "ADDRESS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
