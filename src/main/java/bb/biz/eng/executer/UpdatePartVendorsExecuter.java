/*
 * Replaces all vendors of a part. The constructor normalises every vendor id and registers
 * existence and vendor-role checks for each. execute() rejects a repeated id and numbers the
 * vendors 1, 2, … as part of their keys. It then hands the set to PartDao, raises the part version
 * and returns the vendors read back.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartVendorPK;
import bb.common.PartVendorVO;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.Set;

/**
 * Replaces the vendors of a part by the given ones, numbered 1, 2, … in the order given. A vendor
 * is listed once. The part's version is raised by one. execute() returns the stored vendors.
 */
public class UpdatePartVendorsExecuter extends Executer {

	private Set vendors;

	private PartPK partPk;

	public UpdatePartVendorsExecuter(Set vendors, PartPK partPk, BB2Account account) throws BizException {
		super(account);
		this.vendors = vendors == null ? new HashSet() : vendors;
		this.partPk = partPk;
		append(new NotNullChecker("PART", partPk)).append(new PartExistChecker("PART", partPk));
		for (Object o : this.vendors) {
			PartVendorVO vendor = (PartVendorVO) o;
			vendor.setVendorId(vendor.getVendorId() == null ? null : vendor.getVendorId().trim().toUpperCase());
			append(new AddressIdExistChecker("VENDOR_ID", vendor.getVendorId()))
				.append(new AddressIdIsVendorChecker("VENDOR_ID", vendor.getVendorId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		Set<String> vendorIds = new HashSet<String>();
		byte item = 0;
		for (Object o : vendors) {
			PartVendorVO vendor = (PartVendorVO) o;
			// Ids were upper-cased and trimmed in the constructor, so "abc" and "ABC " count as
			// the same vendor and the second one is rejected.
			if (!vendorIds.add(vendor.getVendorId())) {
				throw new BizException("PART_VENDOR", BIZReason.PART_VENDOR_ALREADY_EXIST, vendor.getVendorId());
			}
			// The item number is a byte and is pre-incremented, so the first vendor gets 1;
			// numbering follows the set's iteration order.
			vendor.setPk(new PartVendorPK(partPk.getPartNumber(), partPk.getPartType(), Byte.valueOf(++item)));
		}
		try {
			PartDao dao = new PartDao(getAccount());
			dao.updatePartVendor(vendors, partPk);
			dao.setPartVersion(partPk, getLegalName());
			return dao.findPartVendorsByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_VENDOR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
