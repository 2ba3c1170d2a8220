/*
 * Turns the goods on an RMA receiver into a credit memo and its ledger transaction, split into a
 * prepare step and a save step. The constructor does all lookups and checks, builds the credit
 * memo value from the receiver and its RMA, has AddInvoiceWithoutShipperExecuter turn it into the
 * credit memo and its ledger entry, and marks the receiver in memory. Until execute runs, nothing
 * is written; execute then stores the credit memo, the ledger and the receiver in that order.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.RMAReceiverDao;
import bb.access.dao.RmaDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
import bb.access.po.GeneralLedger;
import bb.access.po.RMAReceiver;
import bb.access.po.RMAReceiverItem;
import bb.access.po.ReturnMaterialAuthorization;
import bb.access.po.ReturnMaterialAuthorizationItem;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MakeCreditMemoAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Credits a customer for the goods received back on an RMA receiver: a credit memo with an item
 * for each part received, priced as on the RMA (price, discount, tax rate), its amounts negative,
 * posted to the agent's credit account (the receiver's account when none is given), and its
 * ledger transaction, whose lines carry the agent's summary when one is given; the receiver keeps
 * the credit memo number. A receiver already credited is refused. Returns the credit memo number.
 */
public class MakeCreditMemoWithRMAReceiverExecuter extends Executer {

	/**
	 * Credit memo built by the constructor and stored by execute; its invoice number is also
	 * stamped on the receiver.
	 */
	private AccountsReceivable cm;

	/**
	 * Receiver loaded by the constructor; it is given the credit memo number in memory and saved
	 * only in execute.
	 */
	private RMAReceiver receiver;

	private GeneralLedger gl;

	public MakeCreditMemoWithRMAReceiverExecuter(MakeCreditMemoAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CREDIT_MEMO", agent)).append(new NotEmptyStringChecker("RMA_RECEIVER_NUMBER",
				agent.getRmaReceiverNumber()));
		ReturnMaterialAuthorization rma;
		try {
			// The receiver number is trimmed and upper-cased before the lookup, so an entry of "
			// r100 " looks up R100.
			receiver = (RMAReceiver) new RMAReceiverDao(account).findPoByPk(RMAReceiver.class,
					agent.getRmaReceiverNumber().trim().toUpperCase());
			if (receiver == null) {
				throw new BizException("RMA_RECEIVER_NUMBER", BIZReason.RECEIVER_NOT_EXIST, agent.getRmaReceiverNumber());
			}
			// A non-empty credit memo number on the receiver is what marks it as already credited.
			if (BB2Util.isNotEmptyString(receiver.getCmNumber())) {
				throw new BizException("RMA_RECEIVER_NUMBER", BIZReason.RMA_RECEIVER_ALREADY_CREDITED, receiver.getCmNumber());
			}
			// With no RMA number there is no RMA, so items get no description, price or discount
			// and the tax stays zero.
			rma = BB2Util.isEmptyString(receiver.getRmaNumber()) ? null
					: new RmaDao(account).getReturnMaterialAuthorizationPoById(receiver.getRmaNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "RMA_RECEIVER", BIZReason.FIND_RECEIVER_ERROR);
		}
		AccountsReceivableVO vo = new AccountsReceivableVO();
		vo.setCustomerId(receiver.getCustID());
		vo.setBillTo(receiver.getBillToId());
		vo.setShipTo(receiver.getShipToId());
		// Currency, credit account and terms from the agent win when non-empty; otherwise the
		// receiver's values are used.
		vo.setCurrency(BB2Util.isNotEmptyString(agent.getCurrency()) ? agent.getCurrency() : receiver.getCurrency());
		vo.setCreditAccount(BB2Util.isNotEmptyString(agent.getCreditAccount()) ? agent.getCreditAccount() : receiver.getDebitAccount());
		vo.setTerms(BB2Util.isNotEmptyString(agent.getTerms()) ? agent.getTerms() : receiver.getTerms());
		vo.setBatchNumber(agent.getBatchNumber());
		vo.setBp(agent.getBp());
		vo.setInvoiceComments(agent.getCreditMemoComments());
		vo.setInvoiceNotes(agent.getCreditMemoNotes());
		vo.setProductSaleDate(agent.getProductSaleDate());
		vo.setCustomerPoNumber(agent.getCustomerInvoiceNumber());
		vo.setReldoc(receiver.getReceiverNumber());
		vo.setSalesOrderNumber(rma == null ? "" : rma.getSalesOrderNumber());
		Set<AccountsReceivableItemVO> items = new HashSet<AccountsReceivableItemVO>();
		BigDecimal tax = BigDecimal.ZERO;
		for (Iterator it = receiver.getItems().iterator(); it.hasNext();) {
			RMAReceiverItem received = (RMAReceiverItem) it.next();
			ReturnMaterialAuthorizationItem rmaItem = rmaItem(rma, received.getRmaItemNumber());
			AccountsReceivableItemVO item = new AccountsReceivableItemVO();
			// Each item is keyed by its receiver item number; the invoice part of the key is left
			// null here.
			item.setPk(new AccountsReceivableItemPK(null, received.getPk().getReceiverItemNumber()));
			item.setPartNumber(received.getPartNumber());
			item.setPartType(received.getPartType());
			item.setPartFrom(received.getPartFrom());
			// Received quantity serves as both shipped and ordered quantity.
			item.setQtyShipped(received.getQuantityRcv());
			item.setQtyOrdered(received.getQuantityRcv());
			if (rmaItem != null) {
				item.setDescription(rmaItem.getDescription());
				item.setListPrice(rmaItem.getCostPerUnit());
				item.setDiscount(rmaItem.getDiscount());
				// Discount and tax rate are percentages: quantity 3, cost 10.00 and discount 20
				// give 3 × 10.00 × 0.80 = 24.00; a tax rate of 8.25 then gives 24.00 × 8.25 / 100
				// = 1.98.
				BigDecimal net = zero(received.getQuantityRcv()).multiply(zero(rmaItem.getCostPerUnit()))
						.multiply(BigDecimal.ONE.subtract(zero(rmaItem.getDiscount()).movePointLeft(2)));
				// Tax is rounded half-up to cents for each item before being summed, so the total
				// is the sum of the rounded item taxes.
				tax = tax.add(net.multiply(zero(rmaItem.getTaxRate())).movePointLeft(2).setScale(2, RoundingMode.HALF_UP));
			}
			items.add(item);
		}
		vo.setAccountsReceivableItems(items);
		vo.setTaxTotal(tax);
		vo.setFreightTotal(BigDecimal.ZERO);
		// The ledger entry is derived from the prepared credit memo, so prepare must come first.
		cm = AddInvoiceWithoutShipperExecuter.prepare(this, vo, true);
		gl = AddInvoiceWithoutShipperExecuter.invoiceGL(this, cm, true);
		// The agent's summary is applied only after the ledger entry exists.
		AccountGLDao.setGeneralLedgerSummary(gl, agent.getGlSummary());
		receiver.setCmNumber(cm.getInvoiceNumber());
	}

	/**
	 * Finds the RMA item whose number matches, ignoring case; returns null when there is no RMA,
	 * the number is null or nothing matches.
	 */
	private static ReturnMaterialAuthorizationItem rmaItem(ReturnMaterialAuthorization rma, String itemNumber) {
		if (rma == null || itemNumber == null) {
			return null;
		}
		for (Iterator it = rma.getRmaItem().iterator(); it.hasNext();) {
			ReturnMaterialAuthorizationItem item = (ReturnMaterialAuthorizationItem) it.next();
			if (itemNumber.equalsIgnoreCase(item.getPk().getRmaItemNumber())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Treats a missing amount as zero, so a missing price, discount or tax rate adds nothing
	 * instead of failing.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	@Override
	public Object execute() throws BizException {
		try {
			// Credit memo, then ledger, then receiver are written; any database failure is
			// reported as a single save error.
			new AccountARDao(getAccount()).addAR(cm);
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			new RMAReceiverDao(getAccount()).update(receiver);
			return cm.getInvoiceNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "CREDIT_MEMO", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
