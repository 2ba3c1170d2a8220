/*
 * Updates one vendor entry of a part. The constructor normalises the vendor id and registers
 * checks that the id exists and belongs to a vendor. execute() confirms the entry exists, writes
 * it, raises the version of the part its key points to, and returns the entry read back.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartVendorVO;
import bb.common2.BB2Account;

/**
 * Saves a vendor of a part. The part's version is raised by one. execute() returns the stored
 * vendor.
 */
public class UpdatePartVendorExecuter extends Executer {

	private PartVendorVO vo;

	public UpdatePartVendorExecuter(PartVendorVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PART_VENDOR", vo));
		// The id is trimmed and upper-cased before the checks are registered, so the checks and
		// the stored entry both use that form.
		vo.setVendorId(vo.getVendorId() == null ? null : vo.getVendorId().trim().toUpperCase());
		append(new NotNullChecker("PART_VENDOR", vo.getPk()))
			.append(new AddressIdExistChecker("VENDOR_ID", vo.getVendorId()))
			.append(new AddressIdIsVendorChecker("VENDOR_ID", vo.getVendorId()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartDao dao = new PartDao(getAccount());
			if (!dao.isPartVendorExist(vo.getPk())) {
				throw new BizException("PART_VENDOR", BIZReason.PART_VENDOR_NOT_EXIST, vo.getVendorId());
			}
			dao.updatePartVendor(vo);
			dao.setPartVersion(new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType()), getLegalName());
			return dao.getPartVendor(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_VENDOR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
