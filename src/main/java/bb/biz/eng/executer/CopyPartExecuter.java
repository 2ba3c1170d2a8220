/*
 * Clones a stored part under a new key. The constructor upper-cases the new key and appends checks
 * for the source part and for the new number and type. execute() rejects an existing target, reads
 * the source with getPartByPk, then overwrites the key, the optional fields, the document marks
 * and the audit fields. It stores the part with empty child sets via copyPartToAdd and adds an
 * inventory row. Descriptions, plus vendors and manufacturers in the type-only case, are then
 * re-keyed, written with separate update calls and put back on the returned object.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.biz.eng.checker.NaPartNumberChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.eng.checker.PartTypeExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartDescriptionPK;
import bb.common.PartDescriptionVO;
import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PartVendorVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Makes a new part (newPk) as a copy of an existing one (fromPk) with the given revision, unit
 * and description (an empty value keeps the one of the copied part). The copy keeps the
 * descriptions in other languages, but not the bill, work instruction, drawing and picture
 * marks, which belong to the documents of the copied part. When only the part type changes (the
 * same part under another type) the vendors and manufacturers are copied too. execute() returns
 * the new part.
 */
public class CopyPartExecuter extends Executer {

	private PartPK newPk;

	private PartPK fromPk;

	private String revision;

	private String partUnit;

	private String description;

	/**
	 * When true, vendors and manufacturers are copied to the new part as well; otherwise the new
	 * part gets none.
	 */
	private boolean onlyChangePartType;

	public CopyPartExecuter(PartPK newPk, String revision, String partUnit, String description, PartPK fromPk,
			boolean onlyChangePartType, BB2Account account) throws BizException {
		super(account);
		this.fromPk = fromPk;
		this.revision = revision;
		this.partUnit = partUnit;
		this.description = description;
		this.onlyChangePartType = onlyChangePartType;
		append(new NotNullChecker("NEW_PART", newPk))
			.append(new NotNullChecker("PART", fromPk))
			.append(new PartExistChecker("PART", fromPk));
		// Upper-casing happens before the number and type checkers are built, so they check the
		// same key that execute() stores.
		this.newPk = PartExistChecker.upperCase(newPk);
		append(new LegalPartNumberChecker("NEW_PART", this.newPk.getPartNumber()))
			.append(new NaPartNumberChecker("NEW_PART", this.newPk.getPartNumber()))
			.append(new PartTypeExistChecker("NEW_PART", this.newPk.getPartType()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartDao dao = new PartDao(getAccount());
			if (dao.isPartExistent(newPk)) {
				throw new BizException("NEW_PART", BIZReason.PART_ALREADY_EXIST,
						newPk.getPartNumber() + "." + newPk.getPartType());
			}
			PartVO part = dao.getPartByPk(fromPk);
			Date now = new Date();
			part.setPk(newPk);
			// Each override applies only when BB2Util reports a non-empty string. Revision and
			// unit are trimmed; the description is stored as given.
			if (BB2Util.isNotEmptyString(revision)) {
				part.setRevision(revision.trim());
			}
			if (BB2Util.isNotEmptyString(partUnit)) {
				part.setPartUnit(partUnit.trim());
			}
			if (BB2Util.isNotEmptyString(description)) {
				part.setDescription(description);
			}
			// The document marks are blanked because no bill, work instruction, drawing or picture
			// exists yet under the new key.
			part.setBill("");
			part.setWi("");
			part.setDrawing("");
			part.setHavePicture("");
			part.setDeleted(false);
			// The new part starts at version 0, with the legal name as last user and the user name
			// as origin. One timestamp covers creation, last change and revision.
			part.setVersion(Integer.valueOf(0));
			part.setLastUser(getLegalName());
			part.setOrigin(getUserName());
			part.setCreatedDate(now);
			part.setLastChangeDate(now);
			part.setRevisionDate(now);
			// The child sets are kept aside and replaced by empty ones so copyPartToAdd writes
			// only the part itself. At this point the kept sets still carry the source keys.
			Set descriptions = part.getMultiLanguage();
			Set vendors = part.getVendors();
			Set manufacturers = part.getManufacturers();
			part.setMultiLanguage(new HashSet());
			part.setVendors(new HashSet());
			part.setManufacturers(new HashSet());
			// The source's inventory object is dropped, and addPartInventory then creates the
			// inventory for newPk instead.
			part.setPartInventory(null);
			dao.copyPartToAdd(part);
			dao.addPartInventory(newPk);

			for (Object o : descriptions) {
				PartDescriptionVO desc = (PartDescriptionVO) o;
				// Each description keeps its language code and gets the new part key. The objects
				// are changed in place, so the same set is both stored and returned.
				desc.setPk(new PartDescriptionPK(newPk.getPartNumber(), newPk.getPartType(), desc.getPk().getLanguageCode()));
			}
			dao.updatePartDescription(descriptions, newPk);
			if (onlyChangePartType) {
				// Vendor and manufacturer keys are changed in place by setting only number and
				// type, so the item numbers stay as they were on the source part.
				for (Object o : vendors) {
					((PartVendorVO) o).getPk().setPartNumber(newPk.getPartNumber());
					((PartVendorVO) o).getPk().setPartType(newPk.getPartType());
				}
				dao.updatePartVendor(vendors, newPk);
				for (Object o : manufacturers) {
					((PartManufacturerVO) o).getPk().setPartNumber(newPk.getPartNumber());
					((PartManufacturerVO) o).getPk().setPartType(newPk.getPartType());
				}
				dao.updatePartManufacturer(manufacturers, newPk);
			}
			part.setMultiLanguage(descriptions);
			// When the flag is false, the returned part keeps the empty vendor and manufacturer
			// sets, which matches what was stored.
			if (onlyChangePartType) {
				part.setVendors(vendors);
				part.setManufacturers(manufacturers);
			}
			return part;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
