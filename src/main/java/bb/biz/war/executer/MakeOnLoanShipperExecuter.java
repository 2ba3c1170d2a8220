/*
 * Checks the shipper agent against its on-loan order in the constructor and builds the on-loan
 * shipper in execute(). The constructor trims and upper-cases the loan number, loads the loan,
 * indexes its items by loan item number and rejects unknown items or quantities over what is left;
 * execute() relies on the loan and map it prepared. Each shipped item moves stock out of the
 * warehouse, raises the on-loan quantity on the tool or part record, becomes a shipper item priced
 * from the loan item and adds to the shipper's totals. The shipper is added and the loan updated
 * at the end.
 */
package bb.biz.war.executer;

import bb.access.dao.OnLoanDao;
import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.OnLoan;
import bb.access.po.OnLoanItem;
import bb.access.po.OnloanShipper;
import bb.access.po.OnloanShipperItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OnloanShipperItemPK;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Ships the items of an open on-loan order to the customer: a new on-loan shipper (numbered
 * LNSH…) gets one item per loan item shipped, the quantities leave the warehouse locations and
 * count as on loan until they come back. execute() returns the on-loan shipper number.
 */
public class MakeOnLoanShipperExecuter extends Executer {

	private ShipperAgent agent;
	private OnLoanDao dao;
	private OnLoan loan;
	/**
	 * Loan items keyed by loan item number; execute() raises their shipped quantity in place
	 * before the loan is saved.
	 */
	private Map<String, OnLoanItem> loanItems = new HashMap<String, OnLoanItem>();

	public MakeOnLoanShipperExecuter(ShipperAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("SHIPPER_AGENT", agent));
		// A null agent returns early so no further check or lookup runs; the registered not-null
		// check reports it.
		if (agent == null) {
			return;
		}
		append(new NotEmptyStringChecker("ON_LOAN_NUMBER", agent.getOrderNumber())).append(
				new NotEmptyCollectionChecker("ITEMS_TO_SHIP", agent.getItems()));
		// Trimming a null number would fail, so the constructor stops and leaves the string check
		// to report it.
		if (agent.getOrderNumber() == null) {
			return;
		}
		// The trimmed, upper-cased number is written back to the agent before the lookup.
		agent.setOrderNumber(agent.getOrderNumber().trim().toUpperCase());
		agent.refresh();
		dao = new OnLoanDao(getAccount());
		try {
			loan = (OnLoan) dao.findPoByPk(OnLoan.class, agent.getOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "ON_LOAN");
		}
		if (loan == null) {
			throw new BizException("ON_LOAN", BIZReason.ON_LOAN_NOT_EXIST, agent.getOrderNumber());
		}
		if (!"OPEN".equalsIgnoreCase(loan.getStatus())) {
			throw new BizException("ON_LOAN", BIZReason.ON_LOAN_NOT_OPEN, agent.getOrderNumber());
		}
		// The index is built before validation so each agent item is checked with a single lookup.
		for (OnLoanItem item : loan.getOnLoanItems()) {
			loanItems.put(item.getPk().getLoanItemNumber(), item);
		}
		if (agent.getItems() != null) {
			for (ShipperItemAgent itemAgent : agent.getItems()) {
				OnLoanItem item = loanItems.get(itemAgent.getItemNumber());
				if (item == null) {
					throw new BizException("ON_LOAN_ITEM", BIZReason.SHIPPER_ITEM_NOT_EXIST, agent.getOrderNumber() + "."
							+ itemAgent.getItemNumber());
				}
				// Example: loan quantity 5, already shipped 3, shipping 3 gives 6 > 5 and fails;
				// shipping 2 reaches 5 and passes.
				if (nz(item.getShippedQty()).add(itemAgent.getTotalShippedQty()).compareTo(nz(item.getLoanQuantity())) > 0) {
					throw new BizException("ON_LOAN_ITEM", BIZReason.SHIPPED_QTY_IS_OVER, agent.getOrderNumber() + "."
							+ itemAgent.getItemNumber());
				}
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			// The shipper number also starts each shipper item key and the second warehouse
			// reference.
			String number = new WareHouseShippingDao(getAccount()).getNextOnloanShipperNumber();
			Date now = new Date();
			OnloanShipper shipper = new OnloanShipper();
			shipper.setLnShipperNumber(number);
			shipper.setLoanNumber(loan.getLoanNumber());
			shipper.setCustomerId(loan.getCustomerId());
			// Bill-to is taken from the loan's customer id.
			shipper.setBillToId(loan.getCustomerId());
			shipper.setShipToId(loan.getShiptoId());
			shipper.setSalesman(loan.getSalesman());
			shipper.setStatus("OPEN");
			shipper.setShippedBy(getLegalName());
			shipper.setShippedDate(now);
			// Ship-via and carrier from the agent win when given; otherwise the loan's values are
			// copied.
			shipper.setShipVia(agent.getShipVia() == null ? loan.getShipVia() : agent.getShipVia());
			shipper.setCarrier(agent.getCarrier() == null ? loan.getCarrier() : agent.getCarrier());
			shipper.setTracking(agent.getTracking() == null ? "" : agent.getTracking());
			shipper.setIncoterm(loan.getIncoterm());
			shipper.setIncotermPlacePort(loan.getIncotermPlacePort());
			shipper.setCurrency(loan.getCurrency());
			shipper.setTerms(loan.getTerms());
			shipper.setChangeOrder(loan.getChangeOrder());
			shipper.setBp(loan.getBp());
			// Freight defaults to zero so the total below can always add it.
			shipper.setArFreight(agent.getArFreight() == null ? BigDecimal.ZERO : agent.getArFreight());
			shipper.setLastChangeUser(getLegalName());
			shipper.setLastChangeDate(now);
			BigDecimal sub = BigDecimal.ZERO;
			BigDecimal discount = BigDecimal.ZERO;

			for (ShipperItemAgent itemAgent : agent.getItems()) {
				BigDecimal qty = itemAgent.getTotalShippedQty();
				// Zero-quantity items get no shipper item and change neither stock nor totals.
				if (qty.signum() == 0) {
					continue;
				}
				OnLoanItem loanItem = loanItems.get(itemAgent.getItemNumber());
				BB2Part part = new BB2Part(loanItem.getPartNumber(), loanItem.getPartType(), loanItem.getPartFrom());
				String refDoc1 = loan.getLoanNumber() + "." + itemAgent.getItemNumber();
				String refDoc2 = number + "." + itemAgent.getItemNumber();
				// NA parts skip the warehouse and on-loan counts but still become shipper items
				// priced below.
				if (!"NA".equalsIgnoreCase(part.getPartNumber())) {
					for (ShipperItemDetailAgent detail : itemAgent.getShipperItemDetails()) {
						// Only non-zero details issued from WAREHOUSE, or with no source, move
						// stock, at the detail's cost as given.
						if (nz(detail.getShippedQty()).signum() != 0
								&& ("WAREHOUSE".equalsIgnoreCase(detail.getIssuedFrom()) || detail.getIssuedFrom() == null)) {
							ServerWarehouseUtil.issueFromWarehouse(part, detail.getShippedQty(), detail.getCost(), detail
									.getLocate(), refDoc1, refDoc2, getAccount());
						}
					}
					// TOOL ROOM parts keep their on-loan quantity on the tool record, every other
					// origin on the part record; the item's total is added once.
					if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
						new ToolDao(getAccount()).addToolOnLoanQty(part.getPartPk(), qty);
					} else {
						new PartDao(getAccount()).addPartOnLoanQty(part.getPartPk(), qty);
					}
					CommonUtil.resetLastDate(part, getAccount(), true);
				}

				OnloanShipperItem item = new OnloanShipperItem();
				OnloanShipperItemPK pk = new OnloanShipperItemPK();
				pk.setLnShipperNumber(number);
				// Shipper item numbers reuse the loan item numbers, which is how the on-loan
				// receiver later finds the loan item again.
				pk.setLnShipperItemNumber(itemAgent.getItemNumber());
				item.setPk(pk);
				item.setPartNumber(loanItem.getPartNumber());
				item.setPartType(loanItem.getPartType());
				item.setPartFrom(loanItem.getPartFrom());
				item.setDescription(loanItem.getDescription());
				item.setRevision(loanItem.getRevision());
				item.setUnit(loanItem.getUnit());
				item.setLoanQuantity(loanItem.getLoanQuantity());
				item.setQuantityShip(qty);
				// Nothing has come back yet, so the received quantity starts at zero and the item
				// is OPEN.
				item.setQuantityRec(BigDecimal.ZERO);
				item.setListPrice(nz(loanItem.getPricePerUnit()));
				item.setDiscount(nz(loanItem.getDiscount()));
				item.setSerialNumber(itemAgent.getSerial() == null ? "" : itemAgent.getSerial());
				item.setShipperItemComments(itemAgent.getComment() == null ? "" : itemAgent.getComment());
				item.setDateShipped(now);
				item.setStatus("OPEN");
				shipper.getOnloanShipperItems().add(item);

				// Example: 4 at list 25.00 with discount 10 gives sub 100.00 and discount 100.00 ×
				// 0.10 = 10.00; movePointLeft(2) turns the percentage into a fraction.
				BigDecimal itemSub = qty.multiply(item.getListPrice());
				sub = sub.add(itemSub);
				discount = discount.add(itemSub.multiply(item.getDiscount().movePointLeft(2)));
				loanItem.setShippedQty(nz(loanItem.getShippedQty()).add(qty));
			}
			// Totals are rounded half up to cents once, after all items are summed; tax is zero.
			// Example: sub 100.00, discount 10.00 and freight 5 give a total of 95.00.
			shipper.setArSub(sub.setScale(2, BigDecimal.ROUND_HALF_UP));
			shipper.setArDiscount(discount.setScale(2, BigDecimal.ROUND_HALF_UP));
			shipper.setArTax(BigDecimal.ZERO);
			shipper.setArTotal(shipper.getArSub().subtract(shipper.getArDiscount()).add(shipper.getArFreight()));
			loan.setLastChangeDate(now);
			// The shipper is added under its number, then the loan is updated with its new shipped
			// quantities.
			dao.add(shipper, number);
			dao.update(loan);
			return number;
		} catch (DBAccessException e) {
			// Any database failure while building or saving surfaces as SAVE_TO_DB_ERROR.
			throw new BizException(e, "ON_LOAN_SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
