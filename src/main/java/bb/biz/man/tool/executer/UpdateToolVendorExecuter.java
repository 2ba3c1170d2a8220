/*
 * This works like the manufacturer update, with two differences: every vendor id gets an address
 * existence checker at construction, and vendor fields are not normalised. execute requires each
 * line's key to match partPk's part number and type and each vendor item to be unique. It passes
 * the last line's version to ToolVersionUtil.checkVersion, writes the set, calls setToolVersion
 * with the acting user's legal name and returns the first stored line.
 */
package bb.biz.man.tool.executer;

import bb.access.dao.ToolDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ToolVendorVO;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Replaces the vendor lines of a tool (made on its current version) with the given ones and
 * returns the first line as stored, carrying the tool's next version (null when none is left).
 */
public class UpdateToolVendorExecuter extends Executer {

	private Set vendors;

	private PartPK partPk;

	public UpdateToolVendorExecuter(Set vendors, PartPK partPk, BB2Account account) throws BizException {
		super(account);
		// The null replacement must come before the loop below, which iterates this.vendors rather
		// than the parameter.
		this.vendors = vendors == null ? new HashSet() : vendors;
		this.partPk = partPk;
		append(new NotNullChecker("TOOL", partPk));
		// One AddressIdExistChecker per vendor id, appended while the executer is built.
		for (Iterator it = this.vendors.iterator(); it.hasNext();) {
			ToolVendorVO vendor = (ToolVendorVO) it.next();
			append(new AddressIdExistChecker("VENDOR_ID", vendor.getVendorId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		ToolDao dao = new ToolDao(getAccount());
		try {
			Integer version = null;
			HashSet<Byte> items = new HashSet<Byte>();
			for (Iterator it = vendors.iterator(); it.hasNext();) {
				ToolVendorVO vendor = (ToolVendorVO) it.next();
				// A line without a key, or keyed to another part, fails with the vendor id as the
				// detail.
				if (vendor.getPk() == null || !partPk.getPartNumber().equals(vendor.getPk().getPartNumber())
						|| !partPk.getPartType().equals(vendor.getPk().getPartType()))
					throw new BizException("TOOL_VENDOR", BIZReason.NOT_RIGHT_VENDORS_GROUP_FORMAT, vendor.getVendorId());
				// Vendor items are Byte values; a repeated item fails with DUPLICATE_KEY_ITEM
				// before any write.
				if (!items.add(vendor.getPk().getVendorItem()))
					throw new BizException("TOOL_VENDOR", BIZReason.DUPLICATE_KEY_ITEM, vendor.getPk().getVendorItem());
				// Whichever line comes last in the iteration supplies the version that is checked.
				version = vendor.getVersion();
			}
			ToolVersionUtil.checkVersion(dao, partPk, version);
			dao.updateToolVendor(vendors, partPk);
			dao.setToolVersion(partPk, getLegalName());
			// The first stored vendor line after the write, or null when none remain.
			List stored = dao.findToolVendorsByPartPk(partPk);
			return stored.isEmpty() ? null : stored.get(0);
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL_VENDOR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
