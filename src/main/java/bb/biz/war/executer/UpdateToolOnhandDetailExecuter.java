/*
 * Builds a target quantity for every location: existing tool locations start at zero, and the
 * given ones override them. Nothing is written until the sum of the given quantities equals the
 * DAO's total on hand. After that, ServerWarehouseUtil.setLocationOnhand is called once per
 * location with the same BB2Part and account.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.ToolOnhand;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ToolOnhandVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Redistributes a tool's on-hand quantity over its locations: the locations get the quantities
 * given (a location left out is emptied), with inventory log lines; the tool's total must stay
 * what it is. execute() returns the tool's location rows.
 */
public class UpdateToolOnhandDetailExecuter extends Executer {

	private HashSet details;
	private PartPK pk;

	public UpdateToolOnhandDetailExecuter(HashSet details, PartPK pk, BB2Account account) throws BizException {
		super(account);
		this.details = details;
		this.pk = pk;
		append(new NotNullChecker("TOOL_ONHAND", details)).append(new NotNullChecker("TOOL", pk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			BB2Part part = new BB2Part(pk, "TOOL ROOM");
			// Insertion order keeps the existing locations first, in DAO order, with new locations
			// after them.
			Map<String, BigDecimal> target = new LinkedHashMap<String, BigDecimal>();
			for (Object o : dao.findToolOnhandPOByPartPk(pk, "")) {
				target.put(((ToolOnhand) o).getPk().getLocation().trim().toUpperCase(), BigDecimal.ZERO);
			}
			BigDecimal total = BigDecimal.ZERO;
			for (Object o : details) {
				ToolOnhandVO vo = (ToolOnhandVO) o;
				// A null quantity counts as zero.
				BigDecimal qty = vo.getOnHandQuantity() == null ? BigDecimal.ZERO : vo.getOnHandQuantity();
				if (qty.signum() < 0) {
					throw new BizException("TOOL_ONHAND", BIZReason.QUANTITY_CAN_NOT_BE_NEGATIVE, vo.getPk().getLocation());
				}
				// Locations are trimmed and upper-cased so that " a1 " and "A1" land on the same
				// entry; a null location becomes the empty string.
				String location = vo.getPk().getLocation() == null ? "" : vo.getPk().getLocation().trim().toUpperCase();
				target.put(location, qty);
				total = total.add(qty);
			}
			// For example, locations A=5 and B=3 hold 8. Details of A=8 give the target {A=8, B=0}
			// and pass, while details of A=6 alone sum to 6 and are rejected before any location
			// changes.
			if (total.compareTo(dao.getTotalOnhand(pk, true)) != 0) {
				throw new BizException("TOOL_ONHAND", BIZReason.YOU_CAN_NOT_CHANGE_TOTAL_ONHAND, pk.getPartNumber());
			}
			for (Map.Entry<String, BigDecimal> e : target.entrySet()) {
				// Each location, including the emptied ones, is set to its target value.
				ServerWarehouseUtil.setLocationOnhand(part, e.getKey(), e.getValue(), "MOVE", "MOVE", getAccount());
			}
			// The rows are read again after all changes.
			return dao.findToolOnhandByPartPk(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL_ONHAND", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
