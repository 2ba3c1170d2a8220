/*
 * Builds a payable request from receiver items and saves it in execute. The constructor loads each
 * receiver once and checks that it belongs to the vendor. It turns each chosen item into a
 * numbered request item through requestItem and marks the receiver item with the request's number.
 * The request then takes its receiver list, totals and, if a different pay-this amount is given,
 * that override. execute stores the request first and then the changed receivers, so the items'
 * payable numbers are saved together with it.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.AccountsPayableRequest;
import bb.access.po.AccountsPayableRequestItem;
import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.biz.Executer;
import bb.biz.acc.checker.ARCreditAccountNumberChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MakeAccountPayableRequestAgent;
import bb.common.ReceiverItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds a payable request of chosen receiver items of the vendor (see
 * AddPayableRequestWithoutReceiverExecuter): one request item per receiver item at its received
 * quantity and cost, debited to the receiver's debit account (else the company's purchase debit
 * account). The receiver items are held with the request's number until it is made a payable or
 * voided. Returns the request number.
 */
public class MakePayableRequestWithReceiverItemsExecuter extends Executer {

	/**
	 * The request built in the constructor and stored by execute.
	 */
	private AccountsPayableRequest apr;

	/**
	 * Receivers keyed by upper-cased number, so "r1" and "R1" share one loaded object. Insertion
	 * order drives the receiver list and the update order.
	 */
	private Map<String, Receiver> receivers = new LinkedHashMap<String, Receiver>();

	public MakePayableRequestWithReceiverItemsExecuter(MakeAccountPayableRequestAgent agent, BB2Account account)
			throws BizException {
		// Public form with no debit account override, ledger date, batch or comments.
		this(agent, null, null, null, null, account);
	}

	/**
	 * As above, with the debit account (else the receivers'), the ledger date, the batch and the
	 * comments given.
	 */
	protected MakePayableRequestWithReceiverItemsExecuter(MakeAccountPayableRequestAgent agent, String debitAccount,
			Date glDate, String batch, String comments, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("AGENT", agent)).append(new NotEmptyStringChecker("VENDOR_ID", agent.getVendorId()))
				.append(new AddressIdExistChecker("VENDOR_ID", agent.getVendorId()))
				.append(new NotEmptyCollectionChecker("RECEIVER_ITEMS", agent.getReceiverItemPKs()));
		// A given debit account is checked; otherwise accounts come from the receivers or the
		// company default.
		if (BB2Util.isNotEmptyString(debitAccount)) {
			append(new ARCreditAccountNumberChecker("DEBIT_ACCOUNT", debitAccount));
		}
		apr = AddPayableRequestWithoutReceiverExecuter.newRequest(this, agent.getVendorId(), agent.getVendorInvoiceNumber(),
				agent.getVendorInvoiceDate(), glDate, agent.getCurrency());
		apr.setBatch(batch);
		apr.setComments(comments);
		String defaultAccount = BB2Util.isNotEmptyString(debitAccount) ? debitAccount.trim()
				: AddPayableRequestWithoutReceiverExecuter.defaultDebitAccount(this);
		List<String> receiverNumbers = new ArrayList<String>();
		WareHouseReceiverDao dao = new WareHouseReceiverDao(account);
		try {
			for (ReceiverItemPK pk : agent.getReceiverItemPKs()) {
				Receiver receiver = receivers.get(pk.getReceiverNumber().toUpperCase());
				if (receiver == null) {
					receiver = dao.getReceiverPoById(pk.getReceiverNumber());
					// A receiver of another vendor, compared ignoring case, is reported as not
					// existing.
					if (receiver == null || !apr.getVendorId().equalsIgnoreCase(receiver.getVendorId())) {
						throw new BizException("RECEIVER_ITEM", BIZReason.RECEIVER_NOT_EXIST, pk.getReceiverNumber());
					}
					receivers.put(pk.getReceiverNumber().toUpperCase(), receiver);
					receiverNumbers.add(receiver.getReceiverNumber());
				}
				ReceiverItem item = MakePayableWithReceiverItemsExecuter.find(receiver, pk);
				if (item == null) {
					throw new BizException("RECEIVER_ITEM", BIZReason.RECEIVER_NOT_EXIST,
							pk.getReceiverNumber() + "." + pk.getReceiverItemNumber());
				}
				// An item already on a payable or request, or closed, fails. The same key listed
				// twice also fails, because the first pass sets its payable number on the shared
				// receiver object.
				if (BB2Util.isNotEmptyString(item.getAccountPayableNumber()) || "CLOSED".equalsIgnoreCase(item.getStatus())) {
					throw new BizException("RECEIVER_ITEM", BIZReason.RECEIVER_HAS_BEEN_CLOSED,
							pk.getReceiverNumber() + "." + pk.getReceiverItemNumber());
				}
				// Precedence is the given debit account, then the receiver's debit account, then
				// the default from AddPayableRequestWithoutReceiverExecuter.
				String itemAccount = BB2Util.isNotEmptyString(debitAccount) ? debitAccount.trim()
						: BB2Util.isNotEmptyString(receiver.getDebitAccount()) ? receiver.getDebitAccount() : defaultAccount;
				// Line numbers are one more than the items already on the request, formatted to
				// three digits; for example, three items give "004".
				requestItem(apr, item, itemAccount, apr.getAccountsPayableRequestItems().size() + 1, account);
				item.setAccountPayableNumber(apr.getAprNumber());
				// The first receiver with items supplies the PO number, buyer, received date and
				// company unit, and a blank unit becomes "0".
				if (BB2Util.isEmptyString(apr.getPoNumber())) {
					apr.setPoNumber(receiver.getPurchaseOrderNumber());
					apr.setBuyer(receiver.getBuyer());
					apr.setDateReceived(receiver.getDateReceived());
					apr.setCompanyUnitId(BB2Util.isEmptyString(receiver.getCompanyUnitId()) ? "0" : receiver.getCompanyUnitId());
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "RECEIVER_ITEM", BIZReason.FIND_RECEIVER_ERROR);
		}
		apr.setReceiverNumber(join(receiverNumbers));
		apr.setVendorTotal(agent.getVendorInvoiceTotal());
		AddPayableRequestWithoutReceiverExecuter.totals(apr, agent.getFreight());
		// A pay-this total that differs from the computed total replaces it in total, open and
		// due, with ApNetSet "X". For example, computed 105.00 and pay-this 100.00 make all three
		// 100.00, while an equal or null value changes nothing.
		if (agent.getPayThisTotal() != null && agent.getPayThisTotal().compareTo(apr.getApTotal()) != 0) {
			apr.setApNetSet("X");
			apr.setApTotal(agent.getPayThisTotal());
			apr.setApOpen(apr.getApTotal());
			apr.setDue(apr.getApTotal());
		}
	}

	/** A request item of the receiver item at its received quantity, cost, discount and tax rate. */
	static AccountsPayableRequestItem requestItem(AccountsPayableRequest apr, ReceiverItem item, String accountNumber,
			int line, BB2Account account) throws BizException {
		// Null quantity, cost, discount and tax rate count as zero. Example: qty 4 and cost 2.499
		// give sub 10.00; a 5 discount gives 0.50 and net 9.50; a tax rate of 8 gives 0.76 and
		// total 10.26.
		BigDecimal qty = AddPayableWithoutReceiverExecuter.zero(item.getQuantityReceived());
		BigDecimal sub = qty.multiply(AddPayableWithoutReceiverExecuter.zero(item.getCostPerUnit())).setScale(2,
				RoundingMode.HALF_UP);
		BigDecimal discount = sub.multiply(AddPayableWithoutReceiverExecuter.zero(item.getDiscount())).movePointLeft(2)
				.setScale(2, RoundingMode.HALF_UP);
		BigDecimal net = sub.subtract(discount);
		BigDecimal tax = net.multiply(AddPayableWithoutReceiverExecuter.zero(item.getTaxRate())).movePointLeft(2)
				.setScale(2, RoundingMode.HALF_UP);
		AccountsPayableRequestItem aprItem = AddPayableRequestWithoutReceiverExecuter.newItem(apr, String.format("%03d", line));
		aprItem.setPoNumber(item.getPurchaseOrderNumber());
		aprItem.setReceiverNumber(item.getPk().getReceiverNumber());
		aprItem.setReceiverItemNumber(item.getPk().getReceiverItemNumber());
		aprItem.setProductCode(item.getProductCode());
		aprItem.setPartNumber(item.getPartNumber());
		aprItem.setPartType(item.getPartType());
		aprItem.setPartFrom(item.getPartFrom());
		aprItem.setRevision(item.getRevision());
		aprItem.setMoldeNumber(item.getModelNumber());
		aprItem.setDescription(item.getDescription());
		aprItem.setUnit(item.getUnit());
		aprItem.setLocation(item.getLocation());
		aprItem.setMfg(item.getMfg());
		aprItem.setMpn(item.getMpn());
		aprItem.setSerial(item.getSerial());
		aprItem.setComments(item.getComments());
		aprItem.setNotes(item.getPrivateNotes());
		// Quantity keeps the item's own quantity, while QtyReceived holds the received quantity
		// the amounts were computed from.
		aprItem.setQuantity(item.getQuantity());
		aprItem.setQtyReceived(qty);
		aprItem.setCost(item.getCostPerUnit());
		aprItem.setDiscount(AddPayableWithoutReceiverExecuter.zero(item.getDiscount()));
		aprItem.setTaxRate(AddPayableWithoutReceiverExecuter.zero(item.getTaxRate()));
		aprItem.setApSub(sub);
		aprItem.setApDiscount(discount);
		aprItem.setApNet(net);
		aprItem.setApTax(tax);
		aprItem.setApTotal(net.add(tax));
		// Open is the net amount, which leaves out tax.
		aprItem.setApOpen(net);
		aprItem.setAccountNumber(accountNumber);
		return aprItem;
	}

	/**
	 * Joins with commas and no spaces, for example R1 and R2 give "R1,R2"; an empty collection
	 * gives "".
	 */
	static String join(Collection<String> numbers) {
		StringBuilder s = new StringBuilder();
		for (String n : numbers) {
			s.append(s.length() == 0 ? "" : ",").append(n);
		}
		return s.toString();
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The request is added before the receivers are updated with the payable numbers set
			// in the constructor.
			new AccountAPDao(getAccount()).addAPR(apr);
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getAccount());
			for (Receiver receiver : receivers.values()) {
				dao.updateReceiver(receiver);
			}
			return apr.getAprNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE_REQUEST", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
