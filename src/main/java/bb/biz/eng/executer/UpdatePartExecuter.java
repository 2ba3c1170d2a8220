/*
 * Saves an edited part. execute() loads the stored record, refuses when the caller's version
 * differs, checks any named engineering group, copies the value object's own fields onto the
 * record and writes it. It then rewrites the descriptions under the part's key. The value object's
 * collections are detached only for the copy and are then put back.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.PartInventory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartDescriptionPK;
import bb.common.PartDescriptionVO;
import bb.common.PartPK;
import bb.common.PartUnitVO;
import bb.common.PartVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Set;

/**
 * Saves the changes to a part and its descriptions in other languages. The part must not have
 * been saved by someone else since it was read (same version); its version is raised by one.
 * Vendors, manufacturers and inventory data have executers of their own. execute() returns the
 * part's key.
 */
public class UpdatePartExecuter extends Executer {

	private PartVO vo;

	public UpdatePartExecuter(PartVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PART", vo));
		append(new NotNullChecker("PART_PK", vo.getPk()))
			.append(new PartExistChecker("PART", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		PartPK pk = vo.getPk();
		try {
			PartDao dao = new PartDao(getAccount());
			Part po = dao.getPartPoByPk(pk);
			// The check only applies when both versions are known; a null on either side lets the
			// save go ahead.
			if (vo.getVersion() != null && po.getVersion() != null && !vo.getVersion().equals(po.getVersion())) {
				throw new BizException("PART", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
			}
			if (BB2Util.isNotEmptyString(vo.getEngGroup()) && !dao.isEngGroupExistent(vo.getEngGroup())) {
				throw new BizException("ENG_GROUP", BIZReason.ENG_GROUP_NOT_EXIST, vo.getEngGroup());
			}
			// Read before the copy so the new version is based on the stored record rather than on
			// the value object; a missing version counts as 0, so the record gets 1.
			int version = po.getVersion() == null ? 0 : po.getVersion().intValue();
			// Only the part's own data is copied; its descriptions are saved below, and its vendors,
			// manufacturers, units and inventory have calls of their own.
			Set descriptions = vo.getMultiLanguage();
			Set vendors = vo.getVendors();
			Set manufacturers = vo.getManufacturers();
			Set<PartUnitVO> units = vo.getUnits();
			vo.setMultiLanguage(null);
			vo.setVendors(null);
			vo.setManufacturers(null);
			vo.setUnits(null);
			// The inventory reference is kept aside and restored after the copy, so copying the
			// part's fields leaves the stored inventory in place.
			PartInventory inventory = po.getPartInventory();
			PVFactory.getInstance().copyVOToPO(vo, po);
			po.setPartInventory(inventory);
			vo.setMultiLanguage(descriptions);
			vo.setVendors(vendors);
			vo.setManufacturers(manufacturers);
			vo.setUnits(units);
			po.setPk(pk);
			po.setVersion(Integer.valueOf(version + 1));
			po.setLastUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.updatePart(po);

			// Every description is re-keyed to this part, keeping only its language code, so a
			// description sent without a key or with another part's key is stored under this part.
			for (Object o : vo.getMultiLanguage()) {
				PartDescriptionVO desc = (PartDescriptionVO) o;
				String language = desc.getPk() == null ? null : desc.getPk().getLanguageCode();
				desc.setPk(new PartDescriptionPK(pk.getPartNumber(), pk.getPartType(), language));
			}
			dao.updatePartDescription(vo.getMultiLanguage(), pk);
			return pk;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
