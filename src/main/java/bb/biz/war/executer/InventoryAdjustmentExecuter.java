/*
 * Reads the old total and average cost before anything changes, then collects the part's existing
 * locations. Each row is applied in turn, cost first and then the location quantity, and the
 * locations no row named are zeroed last. The new total is read back after all updates, so the
 * recorded adjustment shows the totals before and after.
 */
package bb.biz.war.executer;

import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.InventoryAdjustment;
import bb.access.po.PartOnhand;
import bb.access.po.ToolOnhand;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartOnhandPK;
import bb.common.PartOnhandWithAverageCostResult;
import bb.common.ToolOnhandWithAverageCostResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * Adjusts the inventory of a part (or tool) to what was counted: each row gives a location's
 * on-hand quantity and the part's average cost; the locations are set to those quantities (with
 * inventory log lines at the average cost given, which the part takes first), a location of the
 * part left out is emptied, and the adjustment is recorded with the old and new totals and the
 * comments. execute() returns the part's on-hand details.
 */
public class InventoryAdjustmentExecuter extends Executer {

	private ArrayList rows;
	private BB2Part part;
	private String comments;

	public InventoryAdjustmentExecuter(ArrayList rows, BB2Part part, String comments, BB2Account account)
			throws BizException {
		super(account);
		this.rows = rows;
		this.part = part;
		this.comments = comments;
		append(new NotNullChecker("INVENTORY", rows)).append(new NotNullChecker("PART", part));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			// Only a part whose origin is TOOL ROOM, in any case, goes through the tool on-hand
			// rows and tool costs; any other origin is treated as inventory.
			boolean tool = "TOOL ROOM".equalsIgnoreCase(part.getPartFrom());
			BigDecimal oldOnhand = dao.getTotalOnhand(part.getPartPk(), tool);
			BigDecimal oldCost = CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), getSystem());
			BigDecimal newCost = null;
			String refDoc = "ADJUST";
			// Locations are kept trimmed and upper-cased, so a row naming " a1 " removes A1 from
			// the set.
			HashSet<String> left = new HashSet<String>();
			for (Object o : tool ? dao.findToolOnhandPOByPartPk(part.getPartPk(), "") : dao.findPartOnhandPOByPartPk(part.getPartPk(), "")) {
				left.add((tool ? ((ToolOnhand) o).getPk() : ((PartOnhand) o).getPk()).getLocation().trim().toUpperCase());
			}
			for (Object o : rows) {
				PartOnhandPK pk;
				BigDecimal qty;
				BigDecimal cost;
				if (o instanceof PartOnhandWithAverageCostResult) {
					PartOnhandWithAverageCostResult row = (PartOnhandWithAverageCostResult) o;
					pk = row.getPartOnhandVo().getPk();
					qty = row.getPartOnhandVo().getOnHandQuantity();
					cost = row.getAverageCost();
				} else if (o instanceof ToolOnhandWithAverageCostResult) {
					ToolOnhandWithAverageCostResult row = (ToolOnhandWithAverageCostResult) o;
					pk = row.getToolOnhandVo().getPk();
					qty = row.getToolOnhandVo().getOnHandQuantity();
					cost = row.getAverageCost();
				} else {
					throw new BizException("INVENTORY", BIZReason.INVALID_ARGUMENT, o);
				}
				// A null quantity passes this check and goes on to the location update; only a
				// negative one is refused.
				if (qty != null && qty.signum() < 0) {
					throw new BizException("ONHAND", BIZReason.QUANTITY_CAN_NOT_BE_NEGATIVE, pk.getLocation());
				}
				// The cost is saved before the row's quantity is set. Each non-null cost
				// overwrites the last, so the final one becomes newCost.
				if (cost != null) {
					newCost = cost;
					if (tool) {
						new ToolDao(getAccount()).setAverageCost(part.getPartPk(), newCost);
					} else {
						new PartDao(getAccount()).setAverageCost(part.getPartPk(), newCost);
					}
				}
				ServerWarehouseUtil.setLocationOnhand(part, pk.getLocation(), qty, refDoc, refDoc, getAccount());
				left.remove(pk.getLocation() == null ? "" : pk.getLocation().trim().toUpperCase());
			}
			// With locations A, B and C on hand and rows for A and B only, C is set to zero.
			for (String location : left) {
				ServerWarehouseUtil.setLocationOnhand(part, location, BigDecimal.ZERO, refDoc, refDoc, getAccount());
			}
			InventoryAdjustment adjustment = new InventoryAdjustment();
			adjustment.setPartNumber(part.getPartNumber());
			adjustment.setPartType(part.getPartType());
			adjustment.setPartFrom(tool ? "TOOL ROOM" : "INVENTORY");
			adjustment.setComments(comments == null ? "" : comments);
			adjustment.setCountedBy(getLegalName());
			adjustment.setCountedDate(new Date());
			adjustment.setOldOnhandQty(oldOnhand);
			adjustment.setNewOnhandQty(dao.getTotalOnhand(part.getPartPk(), tool));
			adjustment.setOldCost(oldCost);
			// When no row gave a cost, the old cost is recorded as the new one too.
			adjustment.setNewCost(newCost == null ? oldCost : newCost);
			adjustment.setLastChangeUser(getLegalName());
			adjustment.setLastChangeDate(new Date());
			dao.add(adjustment, null);
			// The reply reads the on-hand details after all updates.
			return dao.getPartOnhandDetailInfoByPartPk(part);
		} catch (DBAccessException e) {
			throw new BizException(e, "INVENTORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
