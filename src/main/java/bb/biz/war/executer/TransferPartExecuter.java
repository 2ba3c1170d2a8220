/*
 * Closes an inner transfer order in one run. The order is loaded by its trimmed, upper-cased
 * number and must be OPEN, with both addresses known as warehouses. Each item still open gets its
 * remaining quantity from the from-warehouse's on-hand rows. Each piece is issued from its
 * location and received at the to-address through ServerWarehouseUtil, and the item is then marked
 * shipped, received and CLOSED. The order is closed and saved with one update once at least one
 * item has moved.
 */
package bb.biz.war.executer;

import bb.access.dao.TransferOrderDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.PartOnhand;
import bb.access.po.ToolOnhand;
import bb.access.po.TransferOrder;
import bb.access.po.TransferOrderItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Carries out an open inner transfer order, one between two warehouses of the company, at once:
 * what is left of each open item is taken from the locations of the from-warehouse (in location
 * order) and put at the to-warehouse, the items and the order are closed. execute() returns the
 * transfer order number.
 */
public class TransferPartExecuter extends Executer {

	private String transferOrderNumber;

	public TransferPartExecuter(String transferOrderNumber, BB2Account account) throws BizException {
		super(account);
		this.transferOrderNumber = transferOrderNumber;
		append(new NotEmptyStringChecker("TRANSFER_ORDER_NUMBER", transferOrderNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		String number = transferOrderNumber.trim().toUpperCase();
		try {
			TransferOrderDao dao = new TransferOrderDao(getAccount());
			WareHouseInventoryDao whDao = new WareHouseInventoryDao(getAccount());
			TransferOrder order = dao.getTransferOrderPoById(number);
			if (order == null) {
				throw new BizException("TRANSFER_ORDER", BIZReason.TRANSFER_ORDER_NOT_EXIST, number);
			}
			if (!"OPEN".equalsIgnoreCase(order.getStatus())) {
				throw new BizException("TRANSFER_ORDER", BIZReason.TRANSFER_ORDER_NOT_OPEN, number);
			}
			// Both ends must be warehouses; an order to or from any other address is refused as
			// not inner.
			if (!whDao.isWarehouseExist(order.getFromAddressId()) || !whDao.isWarehouseExist(order.getToAddressId())) {
				throw new BizException("TRANSFER_ORDER", BIZReason.TRANSFER_ORDER_NOT_INNER, number);
			}
			// The to-address itself is used as the receiving location.
			String to = order.getToAddressId().trim().toUpperCase();
			boolean moved = false;
			for (TransferOrderItem item : order.getTransferOrderItems()) {
				// Closed and cancelled items are skipped, as are items with nothing left to ship.
				if ("CLOSED".equalsIgnoreCase(item.getStatus()) || "CANCELLED".equalsIgnoreCase(item.getStatus())) {
					continue;
				}
				// left is the transfer quantity less the shipped one, nulls as zero: 10 to
				// transfer with 3 shipped leaves 7.
				BigDecimal left = nz(item.getTransferQty()).subtract(nz(item.getShippedQty()));
				if (left.signum() <= 0) {
					continue;
				}
				BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
				boolean tool = "TOOL ROOM".equalsIgnoreCase(item.getPartFrom());
				// Each source pairs a location with its on-hand quantity, taken from the tool or
				// part rows according to TOOL ROOM.
				List<Object[]> sources = new ArrayList<Object[]>();
				if (tool) {
					for (ToolOnhand oh : whDao.findToolOnhandPOByPartPk(part.getPartPk(), order.getFromAddressId())) {
						sources.add(new Object[] { oh.getPk().getLocation(), oh.getOnHandQuantity() });
					}
				} else {
					for (PartOnhand oh : whDao.findPartOnhandPOByPartPk(part.getPartPk(), order.getFromAddressId())) {
						sources.add(new Object[] { oh.getPk().getLocation(), oh.getOnHandQuantity() });
					}
				}
				// order.item serves as both reference documents of each log line.
				String refDoc = number + "." + item.getPk().getTransferOrderItemNumber();
				// The same average cost is used to issue and to receive, so the value moves
				// unchanged.
				BigDecimal cost = CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), getSystem());
				BigDecimal need = left;
				for (Object[] source : sources) {
					BigDecimal onhand = nz((BigDecimal) source[1]);
					if (need.signum() <= 0 || onhand.signum() <= 0) {
						continue;
					}
					// Sources are drained in turn: 7 needed with 5 at A and 4 at B takes 5 from A
					// and 2 from B. Empty or negative rows are passed over.
					BigDecimal qty = onhand.min(need);
					ServerWarehouseUtil.issueFromWarehouse(part, qty, cost, (String) source[0], refDoc, refDoc, getAccount());
					ServerWarehouseUtil.receiveToWarehouse(part, qty, cost, to, refDoc, refDoc, getAccount());
					need = need.subtract(qty);
				}
				// When all sources together fall short, the item is refused with
				// ONHAND_IS_NOT_ENOUGH.
				if (need.signum() > 0) {
					throw new BizException("TRANSFER_ORDER_ITEM", BIZReason.ONHAND_IS_NOT_ENOUGH, refDoc);
				}
				// Shipped and received both grow by the whole remainder, since it is moved at
				// once.
				item.setShippedQty(nz(item.getShippedQty()).add(left));
				item.setReceivedQty(nz(item.getReceivedQty()).add(left));
				item.setStatus("CLOSED");
				moved = true;
			}
			// An order with nothing to move is refused rather than closed.
			if (!moved) {
				throw new BizException("TRANSFER_ORDER", BIZReason.NO_ITEM_TO_TRANSFER, number);
			}
			order.setStatus("CLOSED");
			order.setLastChangeUser(getLegalName());
			order.setLastChangeDate(new Date());
			dao.updateTransferOrder(order);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "TRANSFER_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
