/*
 * Creates an empty return to vendor for a vendor. The vendor id is trimmed and upper-cased, then
 * checked to be non-empty, a vendor and not deleted, and the current user name must also be
 * non-empty. execute copies the vendor's currency, terms and ship-via and assigns the next MRTV
 * number. It fills buyer, requestor, contact and last change user with the user's legal name, adds
 * the record and returns it re-read by number.
 */
package bb.biz.man.mpur.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.RtvDao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.ReturnToVendor;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ReturnToVendorListResult;
import bb.common2.BB2Account;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * Adds an empty manufacturing return to vendor (a return of tools) for a vendor, numbered "MRTV" +
 * six-digit sequence; it starts NOT APPROVED with the vendor's currency, terms and ship-via.
 */
public class AddMReturnToVendorExecuter extends Executer {

	private static final String PREFIX = "MRTV";

	private String vendorId;

	public AddMReturnToVendorExecuter(String vendorId, BB2Account account) throws BizException {
		super(account);
		this.vendorId = vendorId == null ? null : vendorId.trim().toUpperCase();
		// The chained appends keep these four checkers in this order.
		append(new NotEmptyStringChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdIsVendorChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdDeletedChecker("VENDOR_ID", this.vendorId))
				.append(new NotEmptyStringChecker("USER_NAME", getUserName()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		RtvDao dao = new RtvDao(getAccount());
		try {
			CustomerVendorAddress vendor = new AddressDao(getAccount()).getCustomerVendorPOById(vendorId);
			// A vendor id with no address row is reported as ADDRESS_ID_DOES_NOT_EXIST.
			if (vendor == null)
				throw new BizException("VENDOR", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorId);
			ReturnToVendor po = new ReturnToVendor();
			po.setReturnToVendorNumber(getNextNumber(dao));
			po.setVendorId(vendorId);
			po.setCurrency(vendor.getCurrency());
			po.setTerms(vendor.getVendorTerms());
			po.setShipVia(vendor.getVendorShipVia());
			po.setStatus("NOT APPROVED");
			po.setBuyer(getLegalName());
			po.setRequestor(getLegalName());
			po.setContact(getLegalName());
			po.setLastChangeUser(getLegalName());
			// One Date is shared, so the RTV date, required date and last change date are
			// identical.
			Date now = new Date();
			po.setRtvDate(now);
			po.setDateRequired(now);
			po.setLastChangeDate(now);
			// A null company unit id is stored as an empty string.
			po.setCompanyUnitId(getAccount().getCompanyUnitId() == null ? "" : getAccount().getCompanyUnitId());
			dao.add(po, po.getReturnToVendorNumber());
			return dao.getReturnToVendorByRtvNumber(po.getReturnToVendorNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "RETURN_TO_VENDOR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Scans every return listed for prefix MRTV with filter ALL and ignores suffixes that are not
	 * all digits. MRTV000041 and MRTV000007 give MRTV000042, and with none found the first is
	 * MRTV000001. Past 999999 the pattern yields seven digits.
	 */
	private String getNextNumber(RtvDao dao) throws DBAccessException {
		long max = 0;
		for (ReturnToVendorListResult rtv : dao.findReturnToVendorListResults(PREFIX, "ALL", null, 0, Integer.MAX_VALUE)) {
			String suffix = rtv.getRtvNumber().substring(PREFIX.length());
			if (suffix.matches("[0-9]+"))
				max = Math.max(max, Long.parseLong(suffix));
		}
		return PREFIX + new DecimalFormat("000000").format(max + 1);
	}
}
