/*
 * Updates a part's inventory record. execute() compares the caller's version with the part's
 * stored version, then inserts the inventory data when there is no record yet. Otherwise it logs
 * any list price change before updating. It then raises the part version and returns the inventory
 * as read back.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.access.po.Part;
import bb.access.po.PartInventory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ListPriceLogVO;
import bb.common.PartInventoryVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Saves the inventory data of a part (list price, lead time, costs, limits …); a part without an
 * inventory record gets one. A changed list price is written to the list price log. The part
 * must not have been saved by someone else since it was read (same version); its version is
 * raised by one. execute() returns the stored inventory data.
 */
public class UpdatePartInventoryExecuter extends Executer {

	private PartInventoryVO vo;

	public UpdatePartInventoryExecuter(PartInventoryVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PART_INVENTORY", vo));
		append(new NotNullChecker("PART_PK", vo.getPk())).append(new PartExistChecker("PART", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		PartPK pk = vo.getPk();
		try {
			PartDao dao = new PartDao(getAccount());
			Integer version = dao.getPartVersion(pk);
			// Both versions must be known for a mismatch to stop the save; a null on either side
			// lets it through.
			if (vo.getVersion() != null && version != null && !vo.getVersion().equals(version)) {
				throw new BizException("PART", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
			}
			PartInventory old = dao.getPartInventoryPoByPk(pk);
			if (old == null) {
				// A new record gets no price log entry, since there is no old price to compare.
				dao.addPartInventory(vo);
			} else {
				// A missing price on either side counts as zero, so null to 0 is no change, while
				// null to 12.50 logs old 0 and new 12.50; compareTo ignores scale, so 5.0 and 5.00
				// are equal.
				BigDecimal oldPrice = old.getListPrice() == null ? BigDecimal.ZERO : old.getListPrice();
				BigDecimal newPrice = vo.getListPrice() == null ? BigDecimal.ZERO : vo.getListPrice();
				if (oldPrice.compareTo(newPrice) != 0) {
					Part part = dao.getPartPoByPk(pk);
					ListPriceLogVO log = new ListPriceLogVO();
					log.setPartNumber(pk.getPartNumber());
					log.setPartType(pk.getPartType());
					log.setPartFrom("INVENTORY");
					log.setDescription(part.getDescription());
					log.setRevision(part.getRevision());
					log.setSaleAble("Y".equalsIgnoreCase(part.getSaleable()));
					log.setOldPrice(oldPrice);
					log.setNewPrice(newPrice);
					log.setLastChangeUser(getLegalName());
					log.setLastChangeDate(new Date());
					dao.addLisPriceLog(log);
				}
				dao.updatePartInventory(vo);
			}
			dao.setPartVersion(pk, getLegalName());
			return dao.getPartInventoryByPk(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_INVENTORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
