/*
 * The constructor trims the raw inputs into the part and queues checks on the part number. It also
 * queues filters that upper-case the number, set the default type and upper-case the type,
 * followed by a type check. execute() refuses an existing part or an unknown engineering group and
 * fills the revision and audit fields. It then inserts the part and writes descriptions, vendors,
 * manufacturers and inventory, each keyed to the new part. Database failures become
 * SAVE_TO_DB_ERROR.
 */
package bb.biz.eng.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.biz.eng.checker.NaPartNumberChecker;
import bb.biz.eng.checker.PartTypeExistChecker;
import bb.biz.eng.checker.PartTypeNullEmptyFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.PartDescriptionPK;
import bb.common.PartDescriptionVO;
import bb.common.PartInventoryVO;
import bb.common.PartManufacturerPK;
import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PartVendorPK;
import bb.common.PartVendorVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds a new part: the part itself under the given number, type, revision, engineering group and
 * description, its descriptions in other languages, vendors and manufacturers, and its inventory
 * record. Number and type are upper-cased; the type defaults to "P/A" and the revision to the
 * company's default part revision. execute() returns the key of the new part.
 */
public class AddPartExecuter extends Executer {

	private PartVO vo;

	public AddPartExecuter(PartVO vo, String partNumber, String partType, String revision, String engGroup,
			String description, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PART", vo))
			.append(new NotEmptyStringChecker("PART_NUMBER", partNumber))
			.append(new LegalPartNumberChecker("PART_NUMBER", partNumber))
			.append(new NaPartNumberChecker("PART_NUMBER", partNumber));
		// A part without a key gets one from the arguments; either way the key's fields are
		// overwritten just below by the trimmed arguments.
		if (vo.getPk() == null) {
			vo.setPk(new PartPK(partNumber, partType));
		}
		vo.getPk().setPartNumber(partNumber == null ? null : partNumber.trim());
		vo.getPk().setPartType(partType == null ? null : partType.trim());
		// A null revision, group or description becomes an empty string. The description is not
		// trimmed, and an empty revision is filled in by execute().
		vo.setRevision(revision == null ? "" : revision.trim());
		vo.setEngGroup(engGroup == null ? "" : engGroup.trim());
		vo.setDescription(description == null ? "" : description);
		// The filters are queued with method paths such as getPk.setPartNumber, which name where
		// each result is written. The default filter is queued before the filter that upper-cases
		// the type.
		append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "getPk.setPartNumber", vo.getPk().getPartNumber()))
			.append(new PartTypeNullEmptyFilter(vo, "PART_TYPE", "getPk.setPartType", vo.getPk().getPartType()))
			.append(new ToUpcaseTextFilter(vo, "PART_TYPE", "getPk.setPartType", vo.getPk().getPartType()))
			.append(new PartTypeExistChecker("PART_TYPE", BB2Util.isEmptyString(partType)
					? PartTypeNullEmptyFilter.DEFAULT_PART_TYPE : partType));
	}

	@Override
	public Object execute() throws BizException {
		PartPK pk = vo.getPk();
		try {
			PartDao dao = new PartDao(getAccount());
			if (dao.isPartExistent(pk)) {
				throw new BizException("PART", BIZReason.PART_ALREADY_EXIST, pk.getPartNumber() + "." + pk.getPartType());
			}
			if (BB2Util.isNotEmptyString(vo.getEngGroup()) && !dao.isEngGroupExistent(vo.getEngGroup())) {
				throw new BizException("ENG_GROUP", BIZReason.ENG_GROUP_NOT_EXIST, vo.getEngGroup());
			}
			if (BB2Util.isEmptyString(vo.getRevision())) {
				CompanyVO company = new CompanySettingsDao(getAccount()).getCompanySettings();
				// Without company settings or a company default, the revision falls back to "A".
				vo.setRevision(company == null || BB2Util.isEmptyString(company.getPartRev()) ? "A" : company.getPartRev());
			}
			Date now = new Date();
			vo.setVersion(Integer.valueOf(0));
			vo.setLastUser(getLegalName());
			vo.setOrigin(getUserName());
			vo.setCreatedDate(now);
			vo.setLastChangeDate(now);
			vo.setRevisionDate(now);
			vo.setDeleted(false);
			dao.addPart(vo);

			for (Object o : vo.getMultiLanguage()) {
				PartDescriptionVO desc = (PartDescriptionVO) o;
				// Each description keeps its language code but is re-keyed to the new part.
				String language = desc.getPk() == null ? null : desc.getPk().getLanguageCode();
				desc.setPk(new PartDescriptionPK(pk.getPartNumber(), pk.getPartType(), language));
			}
			dao.updatePartDescription(vo.getMultiLanguage(), pk);

			byte vendorItem = 0;
			for (Object o : vo.getVendors()) {
				PartVendorVO vendor = (PartVendorVO) o;
				// Vendors are numbered from 1 in iteration order and their ids trimmed and
				// upper-cased, so the second vendor gets item 2.
				vendor.setPk(new PartVendorPK(pk.getPartNumber(), pk.getPartType(), Byte.valueOf(++vendorItem)));
				vendor.setVendorId(vendor.getVendorId() == null ? "" : vendor.getVendorId().trim().toUpperCase());
			}
			dao.updatePartVendor(vo.getVendors(), pk);

			short manufacturerItem = 0;
			for (Object o : vo.getManufacturers()) {
				PartManufacturerVO manufacturer = (PartManufacturerVO) o;
				// Manufacturers are numbered from 1 in the same way.
				manufacturer.setPk(new PartManufacturerPK(pk.getPartNumber(), pk.getPartType(),
						Short.valueOf(++manufacturerItem)));
			}
			dao.updatePartManufacturer(vo.getManufacturers(), pk);

			PartInventoryVO inventory = vo.getPartInventory();
			// Without inventory data, an inventory record is created from the key alone; otherwise
			// the given data is keyed to the part.
			if (inventory == null) {
				dao.addPartInventory(pk);
			} else {
				inventory.setPk(pk);
				dao.addPartInventory(inventory);
			}
			return pk;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
