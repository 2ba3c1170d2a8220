/*
 * Everything is worked out in the constructor: checkers are queued with append, each requested
 * receiver item is looked up and turned into a payable item, the totals and debit map are built,
 * the ledger transaction is prepared, and the receiver items and receivers are marked closed in
 * memory. The writes made by this class all happen in execute, which stores the payable, updates
 * every receiver touched and saves the transaction. The receivers set also serves as a per-request
 * cache, so several items of one receiver are read once and the same objects are closed and saved.
 * The static helpers take the executer or the objects they work on as parameters and keep no
 * state.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsPayable;
import bb.access.po.AccountsPayableItem;
import bb.access.po.GeneralLedger;
import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.ARCreditAccountNumberChecker;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.acc.checker.NewAPNumberFilter;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsPayableItemPK;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MakeAccountPayableAgent;
import bb.common.ReceiverItemPK;
import bb.common.TermVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Makes a payable of chosen receiver items (of one or more receivers of the vendor), or an
 * estimated payable ("PA" numbers) of items not yet invoiced: one payable item per receiver item
 * at its received quantity and cost, and the ledger transaction debiting the debit account (else
 * the company's purchase debit account; at standard cost under standard costing, the difference
 * going to the material price variance account), the freight and the tax, against the payable
 * account. The receiver items are closed with the payable's number, a receiver with all its
 * items. Prepayments are applied afterwards by the payments with prepayment. Returns the payable
 * number.
 */
public class MakePayableWithReceiverItemsExecuter extends Executer {

	/**
	 * Built wholly in the constructor from the agent and the receiver items; execute only stores
	 * it.
	 */
	private AccountsPayable ap;

	private GeneralLedger gl;

	/**
	 * The receiver items taken, in request order; also used to refuse an item listed twice in the
	 * same request.
	 */
	private List<ReceiverItem> receiverItems = new ArrayList<ReceiverItem>();

	/**
	 * Each receiver read at most once, in the order first met; receiver() looks here before the
	 * database, so the objects whose items are closed are the ones execute saves.
	 */
	private Set<Receiver> receivers = new LinkedHashSet<Receiver>();

	/**
	 * A regular payable, which requires a vendor invoice number.
	 */
	public MakePayableWithReceiverItemsExecuter(MakeAccountPayableAgent agent, BB2Account account) throws BizException {
		this(agent, false, null, account);
	}

	public MakePayableWithReceiverItemsExecuter(MakeAccountPayableAgent agent, boolean estimated, BB2Account account)
			throws BizException {
		this(agent, estimated, null, account);
	}

	/**
	 * As above; receiver items held by the payable releasedFrom (an estimated payable being
	 * written off) count as free.
	 */
	MakePayableWithReceiverItemsExecuter(MakeAccountPayableAgent agent, boolean estimated, String releasedFrom,
			BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("AGENT", agent)).append(new NotEmptyStringChecker("VENDOR_ID", agent.getVendorId()))
				.append(new AddressIdExistChecker("VENDOR_ID", agent.getVendorId()))
				.append(new NotEmptyCollectionChecker("RECEIVER_ITEMS", agent.getReceiverItems()));
		// An empty debit account is replaced by the default before its checks are queued, so the
		// checks below apply to the default.
		if (BB2Util.isEmptyString(agent.getDebitAccount())) {
			agent.setDebitAccount(AddPayableRequestWithoutReceiverExecuter.defaultDebitAccount(this));
		}
		append(new NotEmptyStringChecker("DEBIT_ACCOUNT", agent.getDebitAccount()))
				.append(new ARCreditAccountNumberChecker("DEBIT_ACCOUNT", agent.getDebitAccount()));
		// Only a regular payable needs a vendor invoice number; an estimated one may have none.
		if (!estimated) {
			append(new NotEmptyStringChecker("VENDOR_INVOICE", agent.getVendorInvoiceNumber()));
		}
		// Trimmed and upper-cased for the new payable; receivers are matched against it ignoring
		// case.
		String vendorId = agent.getVendorId().trim().toUpperCase();
		ap = AddPayableWithoutReceiverExecuter.newPayable(this, vendorId, agent.getVendorInvoiceNumber(),
				agent.getVendorInvoiceDate(), agent.getApGLDate(), agent.getCompanyUnitOfDebitAcc());
		// A given currency sets the rate in force on the payable's ledger date; a positive
		// explicit rate below then overrides it, while a zero or negative one is ignored.
		if (BB2Util.isNotEmptyString(agent.getCurrency())) {
			ap.setCurrency(agent.getCurrency().trim().toUpperCase());
			ap.setExchange(CommonUtil.getCurrencyExchangeRate(ap.getApGLDate(), ap.getCurrency(), account));
		}
		if (agent.getExchange() != null && agent.getExchange().signum() > 0) {
			ap.setExchange(agent.getExchange());
		}
		// The number series depends on the kind: PA for estimated payables, AP otherwise.
		append(new NewAPNumberFilter(ap, "NEW_AP_NUMBER", "setApNumber", null,
				estimated ? NewAPNumberFilter.PA : NewAPNumberFilter.AP));
		ap.setBatch(agent.getBatchNumber());
		ap.setBp(agent.getBp());
		ap.setDebitAccount(agent.getDebitAccount().trim());
		ap.setComments(agent.getReceiverComments());
		ap.setNotes(agent.getReceiverNotes());
		ap.setVendorPackage(agent.getVendorShipper());
		ap.setTerms(agent.getTerms());
		// Worked out from the vendor invoice date already set on the payable, not from the agent's
		// date directly.
		ap.setPayDate(payDate(this, agent.getTerms(), ap.getVendorInvoiceDate()));

		AccountingSettings settings = settings(this);
		// Standard costing is chosen when the valuation setting reads STANDARD in any case.
		boolean standard = "STANDARD".equalsIgnoreCase(settings.getInventoryValuation());
		// Running standard value of all items, compared with the actual net below to find the
		// price variance.
		BigDecimal stdTotal = BigDecimal.ZERO;
		WareHouseReceiverDao dao = new WareHouseReceiverDao(account);
		try {
			for (ReceiverItemPK pk : agent.getReceiverItems()) {
				Receiver receiver = receiver(dao, pk.getReceiverNumber());
				ReceiverItem item = find(receiver, pk);
				// find returns null for a null receiver, so a missing receiver is reported here
				// before its vendor is read.
				if (item == null || !vendorId.equalsIgnoreCase(receiver.getVendorId())) {
					throw new BizException("RECEIVER_ITEM", BIZReason.RECEIVER_NOT_EXIST,
							pk.getReceiverNumber() + "." + pk.getReceiverItemNumber());
				}
				// An item held by the payable releasedFrom passes the check below, which otherwise
				// refuses an item already on a payable, already closed, or already taken earlier
				// in this request.
				boolean released = releasedFrom != null && releasedFrom.equalsIgnoreCase(item.getAccountPayableNumber());
				if (!released && (BB2Util.isNotEmptyString(item.getAccountPayableNumber())
						|| "CLOSED".equalsIgnoreCase(item.getStatus()) || receiverItems.contains(item))) {
					throw new BizException("RECEIVER_ITEM", BIZReason.RECEIVER_HAS_BEEN_CLOSED,
							pk.getReceiverNumber() + "." + pk.getReceiverItemNumber());
				}
				// payableItem numbers the item from the current size of the payable's item list,
				// so the item must be added to that list before the next one is made.
				AccountsPayableItem apItem = payableItem(ap, item);
				apItem.setAccountNumber(ap.getDebitAccount());
				// Example: 3 received at a standard cost of 1.335 gives 4.005, rounded half up to
				// 4.01 of standard value.
				if (standard && !"NA".equalsIgnoreCase(item.getPartNumber())) {
					BigDecimal std = CommonUtil.getStdCost(item.getPartNumber(), item.getPartType(), item.getPartFrom(),
							getSystem());
					apItem.setStdCost(std);
					stdTotal = stdTotal.add(AddPayableWithoutReceiverExecuter.zero(apItem.getQtyReceived())
							.multiply(AddPayableWithoutReceiverExecuter.zero(std)).setScale(2, RoundingMode.HALF_UP));
				} else if (standard) {
					stdTotal = stdTotal.add(apItem.getApNet());
				}
				ap.getAccountsPayableItems().add(apItem);
				receiverItems.add(item);
				receivers.add(receiver);
				// Receiver, purchase order, buyer and received date in the header come only from
				// the first receiver item.
				if (BB2Util.isEmptyString(ap.getReceiverNumber())) {
					ap.setReceiverNumber(receiver.getReceiverNumber());
					ap.setPoNumber(receiver.getPurchaseOrderNumber());
					ap.setBuyer(receiver.getBuyer());
					ap.setDateReceived(receiver.getDateReceived());
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "RECEIVER_ITEM", BIZReason.FIND_RECEIVER_ERROR);
		}
		AddPayableWithoutReceiverExecuter.totals(ap, agent.getFreight());
		// A given tax that differs from the computed one replaces it, marked with X; e.g. net
		// 100.00, computed tax 8.00, given tax 7.50 and freight 5.00 give total, open and due of
		// 112.50.
		if (agent.getTax() != null && agent.getTax().compareTo(ap.getApTax()) != 0) {
			ap.setApTaxSet("X");
			ap.setApTax(agent.getTax());
			ap.setApTotal(ap.getApNet().add(ap.getApTax()).add(ap.getApFreight()));
			ap.setApOpen(ap.getApTotal());
			ap.setDue(ap.getApTotal());
		}
		// Without a vendor total from the agent, the payable's own total is used.
		ap.setVendorTotal(agent.getVendorInvoiceTotal() == null ? ap.getApTotal() : agent.getVendorInvoiceTotal());

		// Account to debit amount, kept in insertion order; payableGL builds the transaction from
		// these debits.
		Map<String, BigDecimal> debits = new LinkedHashMap<String, BigDecimal>();
		if (standard) {
			debits.put(ap.getDebitAccount(), stdTotal);
			// Example: net 105.00 against a standard value of 100.00 debits 100.00 to the debit
			// account and 5.00 to the variance account; a net of 97.00 gives a negative variance
			// of -3.00.
			BigDecimal variance = ap.getApNet().subtract(stdTotal);
			if (variance.signum() != 0) {
				String varianceAccount = settings.getDirectMaterialPriceVarianceAccount();
				append(new NotEmptyStringChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", varianceAccount));
				// If the variance account equals the debit account, the variance is added to that
				// entry instead of replacing it.
				debits.put(varianceAccount, variance.add(debits.containsKey(varianceAccount) ? debits.get(varianceAccount)
						: BigDecimal.ZERO));
			}
		} else {
			debits.put(ap.getDebitAccount(), ap.getApNet());
		}
		gl = AddPayableWithoutReceiverExecuter.payableGL(this, ap, debits, agent.getGlSummary());
		// Items are marked closed only after every check above has passed, and before the
		// receivers are examined, since closeWhenDone looks at the items' status.
		for (ReceiverItem item : receiverItems) {
			item.setAccountPayableNumber(ap.getApNumber());
			item.setStatus("CLOSED");
		}
		for (Receiver receiver : receivers) {
			closeWhenDone(receiver, ap.getApNumber());
		}
	}

	/**
	 * Returns the cached receiver of that number, ignoring case, else reads it from the database.
	 */
	private Receiver receiver(WareHouseReceiverDao dao, String receiverNumber) throws DBAccessException {
		for (Receiver receiver : receivers) {
			if (receiver.getReceiverNumber().equalsIgnoreCase(receiverNumber)) {
				return receiver;
			}
		}
		return dao.getReceiverPoById(receiverNumber);
	}

	/** The receiver's item of the key, or null. */
	static ReceiverItem find(Receiver receiver, ReceiverItemPK pk) {
		if (receiver != null && receiver.getReceiverItem() != null) {
			for (ReceiverItem item : receiver.getReceiverItem()) {
				if (item.getPk().getReceiverItemNumber().equalsIgnoreCase(pk.getReceiverItemNumber())) {
					return item;
				}
			}
		}
		return null;
	}

	/** The company's accounting settings; refused when there are none. */
	static AccountingSettings settings(Executer executer) throws BizException {
		try {
			AccountingSettings settings = new bb.access.dao.CompanySettingsDao(executer.getAccount()).getAccountingSettingsPo();
			if (settings == null) {
				throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
			}
			return settings;
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}

	/** The due date of an invoice dated so under the terms (the invoice date when unknown). */
	static Date payDate(Executer executer, String terms, Date invoiceDate) throws BizException {
		Date date = invoiceDate == null ? new Date() : invoiceDate;
		TermVO term = ServerAccountingUtil.getInstance(executer.getAccount()).getTermsByTermValue(terms);
		if (term == null) {
			return date;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, term.getDays());
		return c.getTime();
	}

	/**
	 * A payable item of the receiver item (numbered next after the payable's items), at its
	 * received quantity, cost, discount and tax rate (both percents).
	 */
	static AccountsPayableItem payableItem(AccountsPayable ap, ReceiverItem item) {
		// Example: 3 at 33.335 gives sub 100.005, rounded to 100.01; a 2 percent discount is
		// 2.0002, rounded to 2.00, so net is 98.01; an 8 percent tax is 7.8408, rounded to 7.84,
		// and the total is 105.85.
		BigDecimal qty = AddPayableWithoutReceiverExecuter.zero(item.getQuantityReceived());
		BigDecimal sub = qty.multiply(AddPayableWithoutReceiverExecuter.zero(item.getCostPerUnit())).setScale(2,
				RoundingMode.HALF_UP);
		BigDecimal discount = sub.multiply(AddPayableWithoutReceiverExecuter.zero(item.getDiscount())).movePointLeft(2)
				.setScale(2, RoundingMode.HALF_UP);
		BigDecimal net = sub.subtract(discount);
		BigDecimal tax = net.multiply(AddPayableWithoutReceiverExecuter.zero(item.getTaxRate())).movePointLeft(2)
				.setScale(2, RoundingMode.HALF_UP);
		AccountsPayableItem apItem = new AccountsPayableItem();
		// Numbered as three digits from one more than the items already on the payable: 001, 002
		// and so on.
		apItem.setPk(new AccountsPayableItemPK(ap.getApNumber(), String.format("%03d", ap.getAccountsPayableItems().size() + 1)));
		apItem.setPoNumber(item.getPurchaseOrderNumber());
		apItem.setReceiverNumber(item.getPk().getReceiverNumber());
		apItem.setReceiverItemNumber(item.getPk().getReceiverItemNumber());
		apItem.setProductCode(item.getProductCode());
		apItem.setPartNumber(item.getPartNumber());
		apItem.setPartType(item.getPartType());
		apItem.setPartFrom(item.getPartFrom());
		apItem.setRevision(item.getRevision());
		apItem.setMoldeNumber(item.getModelNumber());
		apItem.setLocation(item.getLocation());
		apItem.setDescription(item.getDescription());
		apItem.setUnit(item.getUnit());
		apItem.setMfg(item.getMfg());
		apItem.setMpn(item.getMpn());
		apItem.setSerial(item.getSerial());
		apItem.setComments(item.getComments());
		apItem.setNotes(item.getPrivateNotes());
		apItem.setQuantity(item.getQuantity());
		apItem.setQtyReceived(qty);
		apItem.setCost(item.getCostPerUnit());
		apItem.setStdCost(item.getStdCost());
		apItem.setDiscount(AddPayableWithoutReceiverExecuter.zero(item.getDiscount()));
		apItem.setTaxRate(AddPayableWithoutReceiverExecuter.zero(item.getTaxRate()));
		apItem.setApSub(sub);
		apItem.setApDiscount(discount);
		apItem.setApNet(net);
		apItem.setApTax(tax);
		apItem.setApTotal(net.add(tax));
		// The open amount is the net without tax.
		apItem.setApOpen(net);
		apItem.setApReceived(BigDecimal.ZERO);
		apItem.setStatus("OPEN");
		return apItem;
	}

	/** Closes the receiver, with the payable's number, when all its items are closed. */
	static void closeWhenDone(Receiver receiver, String apNumber) {
		boolean done = true;
		if (receiver.getReceiverItem() != null) {
			for (ReceiverItem item : receiver.getReceiverItem()) {
				done &= "CLOSED".equalsIgnoreCase(item.getStatus());
			}
		}
		if (done) {
			receiver.setStatus("CLOSED");
			receiver.setAccountPayableNumber(apNumber);
		}
	}

	/**
	 * Stores the payable, then each receiver touched, then the ledger transaction; a database
	 * failure at any step is reported as a save error.
	 */
	@Override
	public Object execute() throws BizException {
		try {
			new AccountAPDao(getAccount()).addAP(ap);
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getAccount());
			for (Receiver receiver : receivers) {
				dao.updateReceiver(receiver);
			}
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			return ap.getApNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
