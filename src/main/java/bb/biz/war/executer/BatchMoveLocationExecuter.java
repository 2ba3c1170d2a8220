/*
 * For each map entry, reads the source on-hand row, checks that it holds enough, and then has
 * ServerWarehouseUtil issue the quantity from the source and receive it at the destination. Both
 * moves carry a reference such as "A1>B2". Entries are handled in the map's iteration order, each
 * in full before the next. A failing entry therefore throws after earlier entries have already
 * been moved.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.PartOnhand;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartOnhandPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Moves stock to one location: each entry names a part's location and the quantity to take from
 * it, which is put at the destination location (the warehouse location given), at the part's
 * average cost, with inventory log lines on both sides.
 */
public class BatchMoveLocationExecuter extends Executer {

	private Map<PartOnhandPK, BigDecimal> data;
	private String destination;

	public BatchMoveLocationExecuter(Map<PartOnhandPK, BigDecimal> data, String destination, BB2Account account)
			throws BizException {
		super(account);
		this.data = data;
		// The destination is trimmed and upper-cased, so " b2 " becomes "B2". The checker below is
		// given the raw argument.
		this.destination = destination == null ? null : destination.trim().toUpperCase();
		append(new NotNullChecker("LOCATIONS", data)).append(new NotEmptyStringChecker("LOCATION", destination));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			for (Map.Entry<PartOnhandPK, BigDecimal> e : data.entrySet()) {
				PartOnhandPK pk = e.getKey();
				BigDecimal qty = e.getValue();
				// Null or zero quantities are skipped without an error, and so are entries whose
				// source location already equals the destination, compared without regard to case.
				if (qty == null || qty.signum() == 0 || destination.equalsIgnoreCase(pk.getLocation())) {
					continue;
				}
				if (qty.signum() < 0) {
					throw new BizException("QUANTITY", BIZReason.QUANTITY_CAN_NOT_BE_NEGATIVE, qty);
				}
				BB2Part part = new BB2Part(pk.getPartNumber(), pk.getPartType(), "INVENTORY");
				PartOnhand source = new WareHouseInventoryDao(getAccount()).findPartOnhandPoByPk(pk);
				// A missing on-hand row or a null on-hand quantity counts as zero, so any positive
				// request then fails. For example, 5 requested against 3 on hand throws
				// PART_ONHAND_NOT_ENOUGH.
				BigDecimal onhand = source == null || source.getOnHandQuantity() == null ? BigDecimal.ZERO : source
						.getOnHandQuantity();
				if (qty.compareTo(onhand) > 0) {
					throw new BizException("PART_ONHAND", BIZReason.PART_ONHAND_NOT_ENOUGH, pk.getPartNumber() + "@"
							+ pk.getLocation());
				}
				// One average cost is looked up per entry and passed to both the issue and the
				// receipt, so both sides carry the same unit cost.
				BigDecimal cost = CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), getSystem());
				String refDoc = pk.getLocation() + ">" + destination;
				// The issue runs before the receipt. If the receipt throws, the issue has already
				// been made.
				ServerWarehouseUtil.issueFromWarehouse(part, qty, cost, pk.getLocation(), refDoc, refDoc, getAccount());
				ServerWarehouseUtil.receiveToWarehouse(part, qty, cost, destination, refDoc, refDoc, getAccount());
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_ONHAND", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
