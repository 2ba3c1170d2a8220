/*
 * Builds the whole bill-and-hold invoice in the constructor and only writes it in execute. The
 * order comes from the first item key, and every key is then matched against that order's items.
 * Each matched item becomes an invoice item VO and adds its rounded tax to a running total. The VO
 * is then turned into the receivable and its ledger transaction by
 * AddInvoiceWithoutShipperExecuter's static helpers. The billed order items are stamped with the
 * new invoice number, so execute must save the receivable, the ledger and the order together.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
import bb.access.po.GeneralLedger;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MakeInvoiceAgent;
import bb.common.ShipperItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Invoices sales order items before they ship ("bill and hold"): the agent's item keys name the
 * order (as shipper number) and its items (as shipper item number). The invoice bills what is left
 * to ship of each item at the order's price, discount and tax rate, plus the agent's freight, with
 * its ledger transaction as a hand-made invoice has; the items keep the invoice number, which
 * ShipSOOfBillAndHoldInvoiceExecuter ships later. Returns the invoice number.
 */
public class MakeBillAndHoldInvoiceWithSOItemsExecuter extends Executer {

	/**
	 * The receivable built by AddInvoiceWithoutShipperExecuter.prepare, flagged as bill and hold;
	 * execute saves it and returns its number.
	 */
	private AccountsReceivable ar;

	/**
	 * Ledger transaction for the receivable, tagged with the sales order number.
	 */
	private GeneralLedger gl;

	/**
	 * The order named by the first key; its items are changed in place, so updateSalesOrder in
	 * execute saves their new invoice numbers.
	 */
	private SalesOrder so;

	/**
	 * Order items put on the invoice, kept so they can be stamped once the invoice number exists.
	 */
	private List<SalesOrderItem> billed = new ArrayList<SalesOrderItem>();

	public MakeBillAndHoldInvoiceWithSOItemsExecuter(MakeInvoiceAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("INVOICE", agent)).append(new NotEmptyCollectionChecker("SALES_ORDER_ITEMS", agent.getShipperItemPks()));
		// Only the first key's shipper number is read: all keys must name items of this one order,
		// or they fail as not existing.
		String soNumber = agent.getShipperItemPks().get(0).getShipperNumber();
		try {
			so = new SalesOrderDao(account).getSalesOrderPoById(soNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER", BIZReason.FIND_SALES_ORDER_ERROR);
		}
		if (so == null) {
			throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, soNumber);
		}
		AccountsReceivableVO vo = new AccountsReceivableVO();
		// Each header field takes the agent's value when it is non-empty, else the order's; the
		// credit account comes from the agent's debit account.
		vo.setCustomerId(BB2Util.isNotEmptyString(agent.getCustomId()) ? agent.getCustomId() : so.getCustomerId());
		vo.setBillTo(so.getBillToId());
		vo.setShipTo(so.getShipToId());
		vo.setCurrency(BB2Util.isNotEmptyString(agent.getCurrency()) ? agent.getCurrency() : so.getCurrency());
		vo.setCompanyUnitId(agent.getCompanyUnitId());
		vo.setCreditAccount(BB2Util.isNotEmptyString(agent.getDebitAccount()) ? agent.getDebitAccount() : so.getCreditAccount());
		vo.setTerms(BB2Util.isNotEmptyString(agent.getTerms()) ? agent.getTerms() : so.getTerms());
		vo.setShipVia(BB2Util.isNotEmptyString(agent.getShipVia()) ? agent.getShipVia() : so.getShipVia());
		vo.setTracking(agent.getTracking());
		vo.setCarrierAcct(agent.getCarrierAccount());
		vo.setDateInvoiced(agent.getDateInvoiced());
		vo.setSalesOrderNumber(so.getSalesOrderNumber());
		vo.setCustomerPoNumber(so.getCustomerPo());
		vo.setFreightTotal(agent.getFreight());
		Set<AccountsReceivableItemVO> items = new HashSet<AccountsReceivableItemVO>();
		BigDecimal tax = BigDecimal.ZERO;
		for (ShipperItemPK pk : agent.getShipperItemPks()) {
			SalesOrderItem soItem = null;
			// Item numbers match without regard to case; with no break, the last matching item
			// wins.
			for (Iterator it = so.getSalesOrderItems().iterator(); it.hasNext();) {
				SalesOrderItem each = (SalesOrderItem) it.next();
				if (each.getPk().getSalesOrderItemNumber().equalsIgnoreCase(pk.getShipperItemNumber())) {
					soItem = each;
				}
			}
			if (soItem == null) {
				throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_NOT_EXIST, pk.getShipperItemNumber());
			}
			// An item that already carries an invoice number was billed before, by this executer
			// or another, and is refused.
			if (BB2Util.isNotEmptyString(soItem.getArInvoiceNumber())) {
				throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ITEM_HAS_BEEN_CREATED_INVOICE, pk.getShipperItemNumber());
			}
			// Bills only what is left to ship, with nulls taken as 0: ordered 10, shipped 4 gives
			// 6; a result of 0 or less means the item is done.
			BigDecimal qty = zero(soItem.getQuantityOrdered()).subtract(zero(soItem.getQuantityShipped()));
			if (qty.signum() <= 0) {
				throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_ALREADY_COMPLETED, pk.getShipperItemNumber());
			}
			AccountsReceivableItemVO item = new AccountsReceivableItemVO();
			// The item key has no invoice number yet and reuses the order item number, which ties
			// invoice lines back to order items later.
			item.setPk(new AccountsReceivableItemPK(null, soItem.getPk().getSalesOrderItemNumber()));
			item.setPartNumber(soItem.getPartNumber());
			item.setPartType(soItem.getPartType());
			item.setPartFrom(soItem.getPartFrom());
			item.setRevision(soItem.getRevision());
			item.setUnit(soItem.getUnit());
			item.setDescription(soItem.getSalesItemDescription());
			item.setQtyOrdered(soItem.getQuantityOrdered());
			// The remaining quantity, not the quantity already shipped, is billed as shipped.
			item.setQtyShipped(qty);
			item.setListPrice(soItem.getPricePerUnit());
			item.setDiscount(soItem.getDiscount());
			item.setTaxRate(soItem.getTaxRate());
			item.setAvgCost(soItem.getCost());
			item.setStdCost(soItem.getStdCost());
			// Discount and tax rate are percents: qty 3 at 20.00 with 10% off gives 3 × 20 × 0.90
			// = 54.00.
			BigDecimal net = qty.multiply(zero(soItem.getPricePerUnit()))
					.multiply(BigDecimal.ONE.subtract(zero(soItem.getDiscount()).movePointLeft(2)));
			// Tax is rounded per item and then summed: 54.00 at 8.25% is 4.455, which rounds
			// HALF_UP to 4.46.
			tax = tax.add(net.multiply(zero(soItem.getTaxRate())).movePointLeft(2).setScale(2, RoundingMode.HALF_UP));
			items.add(item);
			billed.add(soItem);
		}
		vo.setAccountsReceivableItems(items);
		vo.setTaxTotal(tax);
		// The flag is false here; the credit memo executer passes true to the same helpers.
		ar = AddInvoiceWithoutShipperExecuter.prepare(this, vo, false);
		ar.setBillAndHold("YES");
		for (Iterator<AccountsReceivableItem> it = ar.getAccountsReceivableItems().iterator(); it.hasNext();) {
			AccountsReceivableItem item = it.next();
			item.setSalesOrderNumber(so.getSalesOrderNumber());
			// Because the item keys were made from order item numbers, each line's own item number
			// is also its sales order item number.
			item.setSalesOrderItemNumber(item.getPk().getInvoiceItemNumber());
		}
		gl = AddInvoiceWithoutShipperExecuter.invoiceGL(this, ar, false);
		gl.setSalesOrderNumber(so.getSalesOrderNumber());
		for (SalesOrderItem soItem : billed) {
			// Stamping the items makes any later bill-and-hold attempt on them fail the
			// invoice-number check.
			soItem.setArInvoiceNumber(ar.getInvoiceNumber());
		}
	}

	/**
	 * Treats a missing amount as zero so the arithmetic never sees null.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Saves in a fixed order: receivable, then ledger, then the order with its stamped items; any
	 * database failure is reported as a save error.
	 */
	@Override
	public Object execute() throws BizException {
		try {
			new AccountARDao(getAccount()).addAR(ar);
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			new SalesOrderDao(getAccount()).updateSalesOrder(so);
			return ar.getInvoiceNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
