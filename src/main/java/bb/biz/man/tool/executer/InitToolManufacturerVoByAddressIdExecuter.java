/*
 * Builds an unsaved manufacturer line for a tool; nothing is written. The constructor checks the
 * tool and the address. execute finds the highest manufacturer item number among the tool's lines,
 * reads the address for its name, and takes the tool's version from ToolDao.
 */
package bb.biz.man.tool.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.ToolDao;
import bb.access.po.CustomerVendorAddress;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartManufacturerPK;
import bb.common.PartPK;
import bb.common.ToolManufacturerVO;
import bb.common2.BB2Account;

import java.util.Iterator;
import java.util.List;

/**
 * Makes (without storing it) the manufacturer line of a tool for a manufacturer address: the
 * tool's next manufacturer item number, the manufacturer's id and name and the tool's current
 * version.
 */
public class InitToolManufacturerVoByAddressIdExecuter extends Executer {

	private PartPK partPk;

	private String addressId;

	public InitToolManufacturerVoByAddressIdExecuter(PartPK partPk, String addressId, BB2Account account)
			throws BizException {
		super(account);
		this.partPk = partPk;
		// Normalised before the existence checker is built, so the checker and the later lookup
		// use the same trimmed, upper-cased id.
		this.addressId = addressId == null ? null : addressId.trim().toUpperCase();
		append(new NotNullChecker("TOOL", partPk));
		if (partPk != null)
			append(new ToolExistChecker("TOOL", partPk));
		append(new AddressIdExistChecker("MANUFACTURER_ID", this.addressId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		ToolDao dao = new ToolDao(getAccount());
		try {
			List manufacturers = dao.findToolManufacturersByPartPk(partPk);
			// Lines without a key or item number are skipped. With items 1 and 3 stored, the new
			// line gets 4; with none stored, it gets 1.
			int item = 0;
			for (Iterator it = manufacturers.iterator(); it.hasNext();) {
				ToolManufacturerVO manufacturer = (ToolManufacturerVO) it.next();
				if (manufacturer.getPk() != null && manufacturer.getPk().getManufacturerItem() != null)
					item = Math.max(item, manufacturer.getPk().getManufacturerItem().intValue());
			}
			CustomerVendorAddress address = new AddressDao(getAccount()).getCustomerVendorPOById(addressId);
			ToolManufacturerVO vo = new ToolManufacturerVO();
			// The next item number is narrowed to a short for the key.
			vo.setPk(new PartManufacturerPK(partPk.getPartNumber(), partPk.getPartType(), Short
					.valueOf((short) (item + 1))));
			vo.setManufacturerId(addressId);
			// A missing address gives an empty name rather than a failure.
			vo.setManufacturerName(address == null ? "" : address.getName());
			// Copies the version stored at this moment onto the line, tying the line to the tool
			// state it was built from.
			vo.setVersion(dao.getToolVersion(partPk));
			return vo;
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL_MANUFACTURER", BIZReason.FIND_DB_ERROR);
		}
	}
}
