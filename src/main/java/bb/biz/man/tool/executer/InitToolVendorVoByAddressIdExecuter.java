/*
 * Builds an unsaved vendor line for a tool; nothing is written. The constructor requires an
 * existing tool and an address that exists and is a vendor. execute finds the highest vendor item
 * number among the tool's lines, reads the address for its currency, and copies the tool's current
 * version onto the line.
 */
package bb.biz.man.tool.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.ToolDao;
import bb.access.po.CustomerVendorAddress;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartVendorPK;
import bb.common.ToolVendorVO;
import bb.common2.BB2Account;

import java.util.Iterator;
import java.util.List;

/**
 * Makes (without storing it) the vendor line of a tool for a vendor address: the tool's next
 * vendor item number, the vendor's currency and the tool's current version.
 */
public class InitToolVendorVoByAddressIdExecuter extends Executer {

	private PartPK partPk;

	private String addressId;

	public InitToolVendorVoByAddressIdExecuter(PartPK partPk, String addressId, BB2Account account)
			throws BizException {
		super(account);
		this.partPk = partPk;
		// Normalised before both address checkers are built, so they and the lookup see the same
		// trimmed, upper-cased id.
		this.addressId = addressId == null ? null : addressId.trim().toUpperCase();
		append(new NotNullChecker("TOOL", partPk));
		if (partPk != null)
			append(new ToolExistChecker("TOOL", partPk));
		append(new AddressIdExistChecker("VENDOR_ID", this.addressId));
		append(new AddressIdIsVendorChecker("VENDOR_ID", this.addressId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		ToolDao dao = new ToolDao(getAccount());
		try {
			List vendors = dao.findToolVendorsByPartPk(partPk);
			// Lines without a key or item number are ignored. With vendor items 2 and 5 stored,
			// the new line gets 6; with none stored, it gets 1.
			int item = 0;
			for (Iterator it = vendors.iterator(); it.hasNext();) {
				ToolVendorVO vendor = (ToolVendorVO) it.next();
				if (vendor.getPk() != null && vendor.getPk().getVendorItem() != null)
					item = Math.max(item, vendor.getPk().getVendorItem().intValue());
			}
			CustomerVendorAddress address = new AddressDao(getAccount()).getCustomerVendorPOById(addressId);
			ToolVendorVO vo = new ToolVendorVO();
			// The next item number is narrowed to a byte for the key.
			vo.setPk(new PartVendorPK(partPk.getPartNumber(), partPk.getPartType(), Byte.valueOf((byte) (item + 1))));
			vo.setVendorId(addressId);
			// A missing address gives an empty currency rather than a failure.
			vo.setVendorCurrency(address == null ? "" : address.getCurrency());
			vo.setVersion(dao.getToolVersion(partPk));
			return vo;
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL_VENDOR", BIZReason.FIND_DB_ERROR);
		}
	}
}
