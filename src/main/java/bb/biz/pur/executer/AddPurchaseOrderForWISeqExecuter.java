/*
 * For each item the agent holds, AddPurchaseOrderFromWISeqExecuter makes an order from the item's
 * vendor and sequence. If the item carries a vendor price, or dates are wanted and it has a ship
 * date, the new order is reloaded. Every item of that order then gets the price and date, and the
 * order is recounted and saved. Returns the numbers of the orders made.
 */
package bb.biz.pur.executer;

import bb.access.dao.PurchaseOrderDao;
import bb.access.po.PurchaseOrder;
import bb.access.po.PurchaseOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.POForWISeqAgent;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Buys outside the work instruction sequences the agent collects for a work order item: one
 * purchase order per sequence from its vendor (see AddPurchaseOrderFromWISeqExecuter), its item
 * costed at the vendor's price and, when withDates is set, required on the ship date given.
 * execute() returns the purchase order numbers.
 */
public class AddPurchaseOrderForWISeqExecuter extends Executer {

	private POForWISeqAgent agent;
	private boolean withDates;

	public AddPurchaseOrderForWISeqExecuter(POForWISeqAgent agent, boolean withDates, BB2Account account)
			throws BizException {
		super(account);
		this.agent = agent;
		this.withDates = withDates;
		append(new NotNullChecker("PURCHASE_ORDER_FOR_WI_SEQUENCE", agent));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		Collection<String> numbers = new ArrayList<String>();
		try {
			PurchaseOrderDao dao = new PurchaseOrderDao(getAccount());
			for (POForWISeqAgent.Item item : agent.getItems()) {
				String number = (String) new AddPurchaseOrderFromWISeqExecuter(item.getVendorId(), item.getSeqPk(),
						getAccount()).execute();
				// A null number means no order was made for this sequence, so it is left out of
				// the result.
				if (number == null) {
					continue;
				}
				numbers.add(number);
				// There is nothing to change on the new order, so it is neither reloaded nor saved
				// again.
				if (item.getVendorPrice() == null && (!withDates || item.getShipDate() == null)) {
					continue;
				}
				PurchaseOrder po = dao.getPurchaseOrderPoByPoNumber(number);
				// The price and date go to every item of the order.
				for (Iterator it = po.getPurchaseOrderItem().iterator(); it.hasNext();) {
					PurchaseOrderItem poItem = (PurchaseOrderItem) it.next();
					if (item.getVendorPrice() != null) {
						poItem.setCostPerUnit(item.getVendorPrice());
					}
					if (withDates && item.getShipDate() != null) {
						poItem.setDateRequired(item.getShipDate());
					}
				}
				// Totals are recounted after the cost change and before the save.
				dao.countAccount(po);
				dao.updatePurchaseOrder(po);
			}
			return numbers;
		} catch (DBAccessException e) {
			// Database failures are wrapped without a reason code, and numbers collected so far
			// are not returned.
			throw new BizException(e, "PURCHASE_ORDER");
		}
	}
}
