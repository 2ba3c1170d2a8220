/*
 * Creates the header of a new swap order for a vendor and returns its number. The constructor
 * chains checks that the vendor id is not empty, exists, is a vendor, and is neither deleted nor
 * locked. Execute then loads the vendor record and copies its shipping and trade defaults. It
 * stamps the order with the user and the current time and adds it under the next number from
 * SwapOrderDao.
 */
package bb.biz.pur.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.SwapOrderDao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.SwapOrder;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.addr.checker.VendorLockedChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds an empty swap order (parts sent to a vendor to be exchanged) for a vendor: NOT APPROVED, with
 * the vendor's ship-via, carrier and trade terms. execute() returns its number.
 */
public class AddSwapOrderExecuter extends Executer {

	private String vendorId;

	public AddSwapOrderExecuter(String vendorId, BB2Account account) throws BizException {
		super(account);
		// Trimmed and upper-cased before the checkers see it, so they and the lookup in execute
		// use the same id.
		this.vendorId = vendorId == null ? null : vendorId.trim().toUpperCase();
		append(new NotEmptyStringChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdExistChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdIsVendorChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdDeletedChecker("VENDOR_ID", this.vendorId))
				.append(new VendorLockedChecker("VENDOR_ID", this.vendorId));
	}

	@Override
	public Object execute() throws BizException {
		SwapOrderDao dao = new SwapOrderDao(getAccount());
		try {
			CustomerVendorAddress vendor = new AddressDao(getAccount()).getCustomerVendorPOById(vendorId);
			// The vendor record is read here for its defaults; a missing one is still reported as
			// a business error rather than a null failure.
			if (vendor == null)
				throw new BizException("VENDOR_ID", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorId);
			// One timestamp serves both creation and last change, so a new order shows them equal.
			Date now = new Date();
			SwapOrder po = new SwapOrder();
			po.setSwapOrderNumber(dao.getNextSwapOrderNumber());
			po.setVendorId(vendorId);
			po.setShipVia(nz(vendor.getVendorShipVia()));
			po.setCarrier(nz(vendor.getVendorCarrier()));
			po.setCarrierAccount(nz(vendor.getVendorCarrierAccount()));
			po.setIncoterm(nz(vendor.getVendorIncoterm()));
			po.setLanguage(nz(vendor.getLanguage()));
			po.setStatus("NOT APPROVED");
			// Buyer, contact and last change user all receive the user's legal name.
			po.setBuyer(getLegalName());
			po.setContact(getLegalName());
			// Origin is the login user name in upper case, or empty when there is none.
			po.setOrigin(getUserName() == null ? "" : getUserName().toUpperCase());
			po.setAdate(now);
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(now);
			dao.add(po, po.getSwapOrderNumber());
			return po.getSwapOrderNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Turns missing vendor defaults into empty strings so none of these fields is stored as null.
	 */
	private static String nz(String value) {
		return value == null ? "" : value;
	}
}
