/*
 * Moves on-hand stock between a part's locations without changing its total. execute() validates
 * every given quantity, sums them and compares the sum with the stored total. It then zeroes every
 * stored location that is not in the list. Finally it sets the quantity of each listed location,
 * or adds the location through WareHouseInventoryDao when it is new.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartOnhandPK;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.PartWithOnhandsVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Redistributes the on-hand quantity of a part over its locations: each given location takes its
 * quantity (a new location is added), and a stored location left out of the list is set to
 * zero. The total on hand must stay what it is.
 */
public class UpdatePartOnhandsExecuter extends Executer {

	private PartWithOnhandsVO vo;

	public UpdatePartOnhandsExecuter(PartWithOnhandsVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PART_ONHAND", vo));
		append(new NotNullChecker("PART_PK", vo.getPk())).append(new PartExistChecker("PART", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		PartPK pk = vo.getPk();
		Set<PartOnhandVO> locations = vo.getOnHandLocations() == null ? new HashSet<PartOnhandVO>()
				: vo.getOnHandLocations();
		try {
			PartDao dao = new PartDao(getAccount());
			BigDecimal oldTotal = dao.getTotalPartOnhandOf(pk);
			BigDecimal newTotal = BigDecimal.ZERO;
			Set<String> given = new HashSet<String>();
			for (PartOnhandVO location : locations) {
				// A null or negative quantity stops the whole update before anything is written;
				// zero is allowed and empties a location.
				if (location.getOnHandQuantity() == null || location.getOnHandQuantity().signum() < 0) {
					throw new BizException("ONHAND_QUANTITY", BIZReason.QUANTITY_CAN_NOT_BE_NEGATIVE,
							location.getPk() == null ? null : location.getPk().getLocation());
				}
				newTotal = newTotal.add(location.getOnHandQuantity());
				given.add(location.getPk().getLocation());
			}
			// compareTo ignores scale, so 10 and 10.00 match, and a missing stored total counts as
			// zero; e.g. locations A with 4 and B with 6 pass only when the stored total is 10.
			if (newTotal.compareTo(oldTotal == null ? BigDecimal.ZERO : oldTotal) != 0) {
				throw new BizException("ONHAND_QUANTITY", BIZReason.YOU_CAN_NOT_CHANGE_TOTAL_ONHAND);
			}
			// A null account language is passed as an empty string to the lookup of the stored
			// locations.
			String language = getAccount().getLanguage() == null ? "" : getAccount().getLanguage();
			PartWithOnhandsVO stored = dao.getPartWithOnhands(pk, language);
			if (stored != null && stored.getOnHandLocations() != null) {
				for (PartOnhandVO storedLocation : stored.getOnHandLocations()) {
					PartOnhandPK locationPk = storedLocation.getPk();
					if (!given.contains(locationPk.getLocation())) {
						dao.setPartOnHandQty(locationPk, BigDecimal.ZERO);
					}
				}
			}
			WareHouseInventoryDao wareHouseDao = new WareHouseInventoryDao(getAccount());
			for (PartOnhandVO location : locations) {
				// The location key is rebuilt from the part key, so a location sent with another
				// part's number or type is still written to this part.
				PartOnhandPK locationPk = new PartOnhandPK(pk.getPartNumber(), pk.getPartType(),
						location.getPk().getLocation());
				if (dao.isPartOnhandExist(locationPk)) {
					dao.setPartOnHandQty(locationPk, location.getOnHandQuantity());
				} else {
					location.setPk(locationPk);
					wareHouseDao.addPartOnhand(location);
				}
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_ONHAND", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
