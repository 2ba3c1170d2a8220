/*
 * The constructor does most of the work. It normalizes the vendor id, appends the vendor and
 * company address checkers, loads the company and accounting settings, and builds the value object
 * from the vendor's data and fixed defaults. setVendorInfo runs in the constructor, before
 * execute() and its super.execute() call. execute() then only assigns the next number and inserts
 * the order through the same DAO.
 */
package bb.biz.wo.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.DisassembleWorkOrderDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.VendorLockedChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderVO;
import bb.common2.BB2Account;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

/**
 * Adds an empty disassemble work order (NOT APPROVED) for a vendor, with the vendor's currency,
 * language, ship-via and terms and the company's bill-to and ship-to addresses. It is numbered
 * "DW" + two-digit year + four-digit sequence. Returns its number.
 */
public class AddDisassembleWorkOrderExecuter extends Executer {

	/**
	 * Width of year plus sequence, also passed to getMaxWoNumber. With a two-digit year, the
	 * sequence gets 4 places.
	 */
	private static final int DIGITS = 6;

	/**
	 * Built fully in the constructor; execute() only adds the number.
	 */
	private DisassembleWorkOrderVO vo;

	private DisassembleWorkOrderDao dao;

	public AddDisassembleWorkOrderExecuter(String vendorId, BB2Account account) throws BizException {
		super(account);
		dao = new DisassembleWorkOrderDao(getAccount());
		// Upper-cased so the checkers and setVendorInfo see the same id. A null id is passed on
		// unchanged.
		if (vendorId != null)
			vendorId = vendorId.trim().toUpperCase();
		append(new AddressIdExistChecker("VENDOR_ID", vendorId)).append(new AddressIdDeletedChecker("VENDOR_ID", vendorId))
				.append(new VendorLockedChecker("VENDOR_ID", vendorId));
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			CompanyVO company = companyDao.getCompanySettings();
			// Without company settings, the constructor throws FIND_COMPANY_SETTINGS_ERROR and no
			// executer is created.
			if (company == null)
				throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			// Only non-empty address ids get a deletion checker. Empty ids are still copied onto
			// the order below.
			if (BB2Util.isNotEmptyString(company.getBillToId()))
				append(new AddressIdDeletedChecker("BILL_TO_ID", company.getBillToId()));
			if (BB2Util.isNotEmptyString(company.getShipToId()))
				append(new AddressIdDeletedChecker("SHIP_TO_ID", company.getShipToId()));
			AccountingSettingsVO accounting = companyDao.getAccountingSettings();
			vo = new DisassembleWorkOrderVO();
			// The order starts with an empty item set.
			vo.setDisassembleWorkOrderItem(new HashSet());
			// setVendorInfo's return value replaces vo, so whatever object it returns is the one
			// later inserted.
			vo = dao.setVendorInfo(vo, vendorId);
			// The debit account is set only when accounting settings exist.
			if (accounting != null)
				vo.setDebitAccount(accounting.getWoDebitAccount());
			// A null company unit is stored as "".
			vo.setCompanyUnitId(getCompanyUnitId() == null ? "" : getCompanyUnitId());
			vo.setBillToId(company.getBillToId());
			vo.setShipToId(company.getShipToId());
			vo.setStatus("NOT APPROVED");
			// A new order starts at change order "00".
			vo.setChangeOrder("00");
			// The current user's legal name is used as last change user, originator and contact.
			String legalName = getLegalName();
			vo.setLastChangeUser(legalName);
			vo.setOriginator(legalName);
			vo.setContact(legalName);
			vo.setEntered(new Date());
		} catch (DBAccessException e) {
			// DB errors in the constructor are wrapped without a reason code.
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER");
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			String prefix = Constant.Prefix.DW;
			String year = new SimpleDateFormat("yy").format(new Date());
			String max = dao.getMaxWoNumber(prefix, year, DIGITS);
			int next = 1;
			// The sequence is what follows "DW" and the year. A max of "DW" + year + "0012" gives
			// next 13, formatted to 4 places. A missing max, or a non-numeric remainder, gives 1.
			if (max != null && max.substring(prefix.length() + year.length()).matches("[0-9]+"))
				next = Integer.parseInt(max.substring(prefix.length() + year.length())) + 1;
			vo.setDisassembleWorkOrderNumber(prefix + year + BB2Util.formatIntegerNumber(next, DIGITS - year.length()));
			// Returns the number taken from the object addDisassembleWorkOrder returns.
			return dao.addDisassembleWorkOrder(vo).getDisassembleWorkOrderNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER");
		}
	}
}
