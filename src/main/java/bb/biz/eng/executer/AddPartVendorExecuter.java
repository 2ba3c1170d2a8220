/*
 * Links a vendor address to a part as a new vendor line. The constructor normalises the vendor id
 * before building the checkers, so both address checkers see the same id that execute() stores.
 * execute() rejects a vendor already on the part and picks a free vendor item number when needed.
 * It then adds the line and bumps the part version under the user's legal name.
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

/**
 * Adds a vendor to a part, under the next vendor item number when none is given. A vendor is
 * listed once per part. The part's version is raised by one. execute() returns the stored
 * vendor.
 */
public class AddPartVendorExecuter extends Executer {

	private PartVendorVO vo;

	public AddPartVendorExecuter(PartVendorVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PART_VENDOR", vo));
		// Normalisation must come before the two address checkers are built, because they receive
		// the id value at construction; for example, " v01 " becomes "V01".
		vo.setVendorId(vo.getVendorId() == null ? null : vo.getVendorId().trim().toUpperCase());
		append(new NotNullChecker("PART_VENDOR", vo.getPk()))
			.append(new AddressIdExistChecker("VENDOR_ID", vo.getVendorId()))
			.append(new AddressIdIsVendorChecker("VENDOR_ID", vo.getVendorId()));
		append(new PartExistChecker("PART", new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType())));
	}

	@Override
	public Object execute() throws BizException {
		PartPK partPk = new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType());
		try {
			PartDao dao = new PartDao(getAccount());
			// The duplicate guard matches on vendor id, not item number, so the same vendor under
			// a different item number still fails.
			if (dao.getPartVendor(partPk, vo.getVendorId()) != null) {
				throw new BizException("PART_VENDOR", BIZReason.PART_VENDOR_ALREADY_EXIST, vo.getVendorId());
			}
			// A missing item number, or one already taken on this part, is replaced by
			// getNextPartVendorItem. A free item number that the caller gave is kept.
			if (vo.getPk().getVendorItem() == null || dao.isPartVendorExist(vo.getPk())) {
				vo.setPk(new PartVendorPK(partPk.getPartNumber(), partPk.getPartType(), dao.getNextPartVendorItem(partPk)));
			}
			PartVendorVO result = dao.addPartVendor(vo);
			dao.setPartVersion(partPk, getLegalName());
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_VENDOR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
