/*
 * Replaces the manufacturer list of a part. execute() normalises and validates every manufacturer
 * id through AddressDao and fills in missing names. It gives each entry a key made of the part key
 * and a running item number. Only after every entry passes does it hand the whole set to PartDao,
 * raise the part version and read the list back.
 */
package bb.biz.eng.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartManufacturerPK;
import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.Set;

/**
 * Replaces the manufacturers of a part by the given ones, numbered 1, 2, … in the order given.
 * Each manufacturer must exist; a missing name is taken from it. The part's version is raised by
 * one. execute() returns the stored manufacturers.
 */
public class UpdatePartManufacturerExecuter extends Executer {

	private Set manufacturers;

	private PartPK partPk;

	public UpdatePartManufacturerExecuter(Set manufacturers, PartPK partPk, BB2Account account) throws BizException {
		super(account);
		// A null set is treated as empty and is passed to updatePartManufacturer like any other
		// set.
		this.manufacturers = manufacturers == null ? new HashSet() : manufacturers;
		this.partPk = partPk;
		append(new NotNullChecker("PART", partPk)).append(new PartExistChecker("PART", partPk));
	}

	@Override
	public Object execute() throws BizException {
		try {
			AddressDao addressDao = new AddressDao(getAccount());
			short item = 0;
			for (Object o : manufacturers) {
				PartManufacturerVO manufacturer = (PartManufacturerVO) o;
				// Ids are trimmed and upper-cased before the existence check and are stored that
				// way; a null id is checked as an empty string.
				String id = manufacturer.getManufacturerId() == null ? "" : manufacturer.getManufacturerId().trim().toUpperCase();
				if (!addressDao.isManufacturerIdExist(id)) {
					throw new BizException("MANUFACTURER_ID", BIZReason.MANUFACTURER_ID_NOT_EXIST, id);
				}
				manufacturer.setManufacturerId(id);
				if (BB2Util.isEmptyString(manufacturer.getManufacturerName())) {
					manufacturer.setManufacturerName(addressDao.getManufacturerNameById(id));
				}
				// The item number is pre-incremented, so the first manufacturer gets 1 and the
				// second 2, in whatever order the set iterates.
				manufacturer.setPk(new PartManufacturerPK(partPk.getPartNumber(), partPk.getPartType(), Short.valueOf(++item)));
			}
			PartDao dao = new PartDao(getAccount());
			dao.updatePartManufacturer(manufacturers, partPk);
			dao.setPartVersion(partPk, getLegalName());
			return dao.findPartManufacturersByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_MANUFACTURER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
