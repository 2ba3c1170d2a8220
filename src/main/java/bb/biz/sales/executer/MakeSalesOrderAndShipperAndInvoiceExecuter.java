/*
 * execute() finds the receipts for startDate and endDate, then re-reads each stored receipt to see
 * whether it may be booked. An unlinked receipt passes through four executers in a fixed order:
 * add sales order, review it, ship it with the agent that shipperAgent builds, then invoice it.
 * Each step takes the previous step's result. A null shipper number skips invoicing for that
 * receipt only. BizExceptions from the executers are not caught, while database errors are wrapped
 * with a reason for the step that failed.
 */
package bb.biz.sales.executer;

import bb.access.dao.PointOfSaleDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.ShipperDao;
import bb.access.po.RunningAccountOrder;
import bb.access.po.Shipper;
import bb.biz.Executer;
import bb.biz.acc.executer.MakeInvoiceWithShipperExecuter;
import bb.biz.common.NotNullChecker;
import bb.biz.war.executer.MakeSalesOrderShipperExecuter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MakeInvoiceAgent;
import bb.common.PartPK;
import bb.common.RunningAccountOrderVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Books the point-of-sale receipts (running account orders) of a period that have no sales order
 * yet, one after the other: each becomes a sales order (AddSalesOrderExecuter), which is reviewed,
 * shipped in full from the warehouse locations that hold its parts, the fullest first
 * (MakeSalesOrderShipperExecuter), and invoiced with its shipper (MakeInvoiceWithShipperExecuter),
 * which posts it to the ledger. The first receipt that cannot be booked stops the run with its
 * reason.
 */
public class MakeSalesOrderAndShipperAndInvoiceExecuter extends Executer {

	private Date startDate;

	private Date endDate;

	public MakeSalesOrderAndShipperAndInvoiceExecuter(Date startDate, Date endDate, BB2Account account)
			throws BizException {
		super(account);
		this.startDate = startDate;
		this.endDate = endDate;
		append(new NotNullChecker("START_DATE", startDate)).append(new NotNullChecker("END_DATE", endDate));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		Collection<RunningAccountOrderVO> receipts;
		SalesOrderDao soDao = new SalesOrderDao(getAccount());
		try {
			receipts = new PointOfSaleDao(getAccount()).findReceiptOrders(null, null, null, null, startDate, endDate, null,
					false, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new BizException(e, "RUNNING_ACCOUNT_ORDER", BIZReason.FIND_SRUNNING_ACCOUNT_ORDER_ERROR);
		}
		for (RunningAccountOrderVO receipt : receipts) {
			try {
				RunningAccountOrder rao = (RunningAccountOrder) soDao.findPoByPk(RunningAccountOrder.class, receipt
						.getRunningAccountOrderNumber());
				// Only a stored receipt with an empty sales order number is booked. A receipt with
				// no stored row is skipped as well.
				if (rao == null || BB2Util.isNotEmptyString(rao.getSalesOrderNumber())) {
					continue;
				}
			} catch (DBAccessException e) {
				throw new BizException(e, "RUNNING_ACCOUNT_ORDER", BIZReason.FIND_SRUNNING_ACCOUNT_ORDER_ERROR);
			}
			SalesOrderVO so = (SalesOrderVO) new AddSalesOrderExecuter(receipt, getAccount()).execute();
			// The reviewed order returned here, not the added one, feeds shipperAgent and the
			// invoice fields.
			so = (SalesOrderVO) new ReviewSalesOrderExecuter(so, getAccount()).execute();
			String shipperNumber = (String) new MakeSalesOrderShipperExecuter(shipperAgent(soDao, so), getAccount())
					.execute();
			// A null shipper number leaves this order reviewed but not invoiced, and the loop
			// moves on to the next receipt.
			if (shipperNumber == null) {
				continue;
			}
			try {
				// The shipper is re-read for the AR net, tax and freight it was stored with. These
				// become the invoice subtotal, tax and freight.
				Shipper shipper = new ShipperDao(getAccount()).getShipperPoById(shipperNumber);
				MakeInvoiceAgent agent = new MakeInvoiceAgent();
				agent.setShipperNumber(shipperNumber);
				agent.setCustomId(so.getCustomerId());
				agent.setCurrency(so.getCurrency());
				agent.setTerms(so.getTerms());
				agent.setShipVia(so.getShipVia());
				agent.setCompanyUnitId(so.getCompanyUnitId());
				// The invoice's debit account is the sales order's credit account.
				agent.setDebitAccount(so.getCreditAccount());
				agent.setDateInvoiced(new Date());
				agent.setSubTotal(shipper.getArNet());
				agent.setTax(shipper.getArTax());
				// Only freight gets a zero default. Net and tax are copied as stored.
				agent.setFreight(shipper.getArFreight() == null ? BigDecimal.ZERO : shipper.getArFreight());
				agent.setLastChangeTimes(shipper.getLastChangeTime());
				new MakeInvoiceWithShipperExecuter(agent, getAccount()).execute();
			} catch (DBAccessException e) {
				throw new BizException(e, "SHIPPER", BIZReason.FIND_SHIPPER_ERROR);
			}
		}
		return null;
	}

	/**
	 * Ships every open item in full, taking the quantity from the part's locations in turn.
	 */
	private ShipperAgent shipperAgent(SalesOrderDao soDao, SalesOrderVO so) throws BizException {
		ShipperAgent agent = new ShipperAgent();
		agent.setOrderNumber(so.getSalesOrderNumber());
		agent.setShipVia(so.getShipVia());
		agent.setCarrier(so.getCarrier());
		// Freight on the shipper is zero. The invoice takes its freight from the stored shipper
		// later.
		agent.setArFreight(BigDecimal.ZERO);
		try {
			for (Iterator<SalesOrderItemVO> it = so.getSalesOrderItems().iterator(); it.hasNext();) {
				SalesOrderItemVO item = it.next();
				// Only OPEN items are shipped. Items in any other status are skipped.
				if (!"OPEN".equalsIgnoreCase(item.getStatus())) {
					continue;
				}
				// The quantity still to ship is ordered minus the sum of shipped and sipQty.
				// Ordered 10, shipped 3 and sipQty 2 gives 5. Zero or less skips the item.
				BigDecimal qty = item.getQuantityOrdered().subtract(item.getQuantityShipped().add(item.getSipQty()));
				if (qty.compareTo(BigDecimal.ZERO) <= 0) {
					continue;
				}
				ShipperItemAgent itemAgent = new ShipperItemAgent();
				itemAgent.setItemNumber(item.getPk().getSalesOrderItemNumber());
				itemAgent.setShipperNumber("");
				BigDecimal left = qty;
				// Parts numbered NA are not looked up, so their whole quantity falls to the
				// no-location detail below.
				if (!"NA".equalsIgnoreCase(item.getPartNumber())) {
					List<Object[]> locations = soDao.findPartOnhandLocations(new PartPK(item.getPartNumber(), item
							.getPartType()));
					for (Object[] location : locations) {
						if (left.compareTo(BigDecimal.ZERO) <= 0) {
							break;
						}
						// Each row holds the location in slot 0 and its on-hand quantity in slot
						// 1. Taking the smaller of that quantity and what is left, a need of 5
						// over rows of 3 and 4 ships 3 and then 2.
						BigDecimal take = left.min((BigDecimal) location[1]);
						ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
						detail.setIssuedFrom(Constant.IssuedFrom.WareHouse);
						detail.setLocate((String) location[0]);
						detail.setShippedQty(take);
						itemAgent.getShipperItemDetails().add(detail);
						left = left.subtract(take);
					}
				}
				// Whatever the locations could not cover is still shipped, on a detail with an
				// empty location. A need of 5 with 3 on hand ships 3 from the location and 2 from
				// "".
				if (left.compareTo(BigDecimal.ZERO) > 0) {
					ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
					detail.setIssuedFrom(Constant.IssuedFrom.WareHouse);
					detail.setLocate("");
					detail.setShippedQty(left);
					itemAgent.getShipperItemDetails().add(detail);
				}
				agent.getItems().add(itemAgent);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "SHIPPER", BIZReason.FIND_DB_ERROR);
		}
		return agent;
	}
}
