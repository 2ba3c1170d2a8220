/*
 * Builds an unsaved part-manufacturer value. The constructor trims and upper-cases the address id
 * and queues checks that the part is given and exists and that the id is not empty. execute() then
 * checks that the id is a known manufacturer, numbers the new entry after the part's highest
 * manufacturer item and fills in the manufacturer's name.
 */
package bb.biz.eng.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartManufacturerPK;
import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

/**
 * Prepares (without storing it) a new manufacturer of a part: the next manufacturer item number
 * and the manufacturer's id (upper-cased) and name.
 */
public class InitPartManufacturerVoByAddressIdExecuter extends Executer {

	private PartPK partPk;

	private String manufacturerId;

	public InitPartManufacturerVoByAddressIdExecuter(PartPK partPk, String addressId, BB2Account account)
			throws BizException {
		super(account);
		this.partPk = partPk;
		// A null id stays null, so the not-empty check reports it.
		this.manufacturerId = addressId == null ? null : addressId.trim().toUpperCase();
		append(new NotNullChecker("PART", partPk))
			.append(new PartExistChecker("PART", partPk))
			.append(new NotEmptyStringChecker("MANUFACTURER_ID", manufacturerId));
	}

	@Override
	public Object execute() throws BizException {
		try {
			AddressDao addressDao = new AddressDao(getAccount());
			if (!addressDao.isManufacturerIdExist(manufacturerId)) {
				throw new BizException("MANUFACTURER_ID", BIZReason.MANUFACTURER_ID_NOT_EXIST, manufacturerId);
			}
			// The item is one more than the highest existing item, so items 1 and 3 give 4, and a
			// part with no manufacturers gives 1.
			short item = 0;
			for (PartManufacturerVO manufacturer : new PartDao(getAccount()).findPartManufacturersByPartPk(partPk)) {
				item = (short) Math.max(item, manufacturer.getPk().getManufacturerItem().shortValue());
			}
			PartManufacturerVO vo = new PartManufacturerVO();
			vo.setPk(new PartManufacturerPK(partPk.getPartNumber(), partPk.getPartType(), Short.valueOf((short) (item + 1))));
			vo.setManufacturerId(manufacturerId);
			vo.setManufacturerName(addressDao.getManufacturerNameById(manufacturerId));
			return vo;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_MANUFACTURER", BIZReason.FIND_DB_ERROR);
		}
	}
}
