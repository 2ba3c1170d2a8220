/*
 * The protected constructor does all the work. It validates the agent, loads the RTV shipper and
 * refuses it if it is already linked to a payable, invoiced or closed. It selects items through
 * chosen, where allItems or an empty key list means every item. It builds the payable header with
 * AddPayableWithoutReceiverExecuter.newPayable and adds one negative item per chosen shipper item.
 * Totals and the ledger transaction are then computed with that class's helpers. execute saves the
 * memo, links the shipper to its number and saves the ledger, in that order.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.RtvShipperDao;
import bb.access.po.AccountsPayable;
import bb.access.po.AccountsPayableItem;
import bb.access.po.GeneralLedger;
import bb.access.po.RtvShipper;
import bb.access.po.RtvShipperItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.ARCreditAccountNumberChecker;
import bb.biz.acc.checker.NewAPNumberFilter;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsPayableItemPK;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MakeDebitMemoAgent;
import bb.common.RtvShipperItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes a debit memo (a payable with negative amounts, "DM" numbers) of chosen items of an RTV
 * shipper not yet debited: one item per shipper item at its shipped quantity and cost, less the
 * freight and tax given; its ledger transaction debits the payable account and credits the debit
 * account, the freight and the purchase tax. The RTV shipper is marked INVOICED with the memo's
 * number. Returns the debit memo number.
 */
public class MakeDebitMemoWithRTVShipperItemsExecuter extends Executer {

	/**
	 * The debit memo payable; its number, assigned through NewAPNumberFilter, is returned.
	 */
	private AccountsPayable dm;

	/**
	 * Ledger transaction built by payableGL for the memo.
	 */
	private GeneralLedger gl;

	/**
	 * Normalized shipper number, used for the lookup, as the memo's receiver number and for the
	 * link made in execute.
	 */
	private String rtvShipperNumber;

	public MakeDebitMemoWithRTVShipperItemsExecuter(MakeDebitMemoAgent agent, BB2Account account) throws BizException {
		this(agent, false, account);
	}

	/** As above; with allItems, every item of the shipper is debited whatever items are chosen. */
	protected MakeDebitMemoWithRTVShipperItemsExecuter(MakeDebitMemoAgent agent, boolean allItems, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("AGENT", agent)).append(new NotEmptyStringChecker("RTV_SHIPPER_NUMBER",
				agent.getRtvShipperNumber())).append(new NotEmptyStringChecker("DEBIT_ACCOUNT", agent.getDebitAccount()))
				.append(new ARCreditAccountNumberChecker("DEBIT_ACCOUNT", agent.getDebitAccount()));
		// Trimmed and upper-cased so the lookup and the stored link use one form.
		rtvShipperNumber = agent.getRtvShipperNumber().trim().toUpperCase();
		RtvShipper shipper;
		try {
			shipper = (RtvShipper) new RtvShipperDao(account).findPoByPk(RtvShipper.class, rtvShipperNumber);
			if (shipper == null) {
				throw new BizException("RTV_SHIPPER_NUMBER", BIZReason.RETURN_TO_VENDOR_NOT_EXIST, rtvShipperNumber);
			}
			// A shipper is refused if any payable already names it, or if its status is INVOICED
			// or CLOSED in any case.
			String linked = new AccountAPDao(account).getRtvShipperApNumber(rtvShipperNumber);
			if (BB2Util.isNotEmptyString(linked) || "INVOICED".equalsIgnoreCase(shipper.getStatus())
					|| "CLOSED".equalsIgnoreCase(shipper.getStatus())) {
				throw new BizException("RTV_SHIPPER_NUMBER", BIZReason.RETURN_TO_VENDOR_NOT_OPEN, rtvShipperNumber);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "RTV_SHIPPER_NUMBER", BIZReason.FIND_DB_ERROR);
		}
		// allItems passes no keys, and an agent with no keys also gets every item.
		List<RtvShipperItem> items = chosen(shipper, allItems ? null : agent.getRtvShipperItemPks());
		// No items means nothing to debit, reported like a shipper that is not open.
		if (items.isEmpty()) {
			throw new BizException("RTV_SHIPPER_ITEMS", BIZReason.RETURN_TO_VENDOR_NOT_OPEN, rtvShipperNumber);
		}
		dm = AddPayableWithoutReceiverExecuter.newPayable(this, shipper.getVendorId(), agent.getVendorInvoiceNumber(),
				agent.getVendorInvoiceDate(), null, "0");
		String currency = BB2Util.isNotEmptyString(agent.getCurrency()) ? agent.getCurrency() : shipper.getCurrency();
		// The agent's currency wins over the shipper's; when either is set, it is upper-cased and
		// the rate is taken for the memo's GL date.
		if (BB2Util.isNotEmptyString(currency)) {
			dm.setCurrency(currency.trim().toUpperCase());
			dm.setExchange(CommonUtil.getCurrencyExchangeRate(dm.getApGLDate(), dm.getCurrency(), account));
		}
		append(new NewAPNumberFilter(dm, "NEW_DM_NUMBER", "setApNumber", null, NewAPNumberFilter.DM));
		dm.setReceiverNumber(rtvShipperNumber);
		dm.setPoNumber(shipper.getPurchaseOrderNumber());
		dm.setReldoc(shipper.getReturnToVendorNumber());
		dm.setDebitAccount(agent.getDebitAccount().trim());
		dm.setBatch(agent.getBatchNumber());
		dm.setBp(agent.getBp());
		dm.setComments(agent.getDebitMemoComments());
		dm.setNotes(agent.getDebitMemoNotes());
		dm.setTerms(BB2Util.isNotEmptyString(agent.getTerms()) ? agent.getTerms() : shipper.getTerms());
		// The pay date follows from the terms and the vendor invoice date.
		dm.setPayDate(MakePayableWithReceiverItemsExecuter.payDate(this, dm.getTerms(), dm.getVendorInvoiceDate()));
		dm.setShippedVia(shipper.getShipVia());
		dm.setCarrier(shipper.getCarrier());
		dm.setTracking(shipper.getTracking());
		for (RtvShipperItem item : items) {
			// Shipped quantity is negated: 3 shipped at 12.345 gives -3 and a net of -37.035,
			// which HALF_UP rounds away from zero to -37.04.
			BigDecimal qty = AddPayableWithoutReceiverExecuter.zero(item.getQtyShip()).negate();
			BigDecimal net = qty.multiply(AddPayableWithoutReceiverExecuter.zero(item.getCostPerUnit())).setScale(2,
					RoundingMode.HALF_UP);
			AccountsPayableItem dmItem = new AccountsPayableItem();
			dmItem.setPk(new AccountsPayableItemPK(dm.getApNumber(), item.getPk().getRtvShipperItemNumber()));
			dmItem.setReceiverNumber(rtvShipperNumber);
			dmItem.setReceiverItemNumber(item.getPk().getRtvShipperItemNumber());
			dmItem.setPoNumber(shipper.getPurchaseOrderNumber());
			dmItem.setPartNumber(item.getPartNumber());
			dmItem.setPartType(item.getPartType());
			dmItem.setPartFrom(item.getPartFrom());
			dmItem.setDescription(item.getDescription());
			dmItem.setUnit(item.getUnit());
			dmItem.setLocation(item.getLocation());
			dmItem.setSerial(item.getSerialNumber());
			dmItem.setComments(item.getComments());
			// Quantity keeps the shipper item's quantity, while the received quantity is the
			// negated shipped one.
			dmItem.setQuantity(item.getQty());
			dmItem.setQtyReceived(qty);
			dmItem.setCost(item.getCostPerUnit());
			// With no discount or tax per item, sub, net, total and open are all the same amount.
			dmItem.setDiscount(BigDecimal.ZERO);
			dmItem.setTaxRate(BigDecimal.ZERO);
			dmItem.setApSub(net);
			dmItem.setApDiscount(BigDecimal.ZERO);
			dmItem.setApNet(net);
			dmItem.setApTax(BigDecimal.ZERO);
			dmItem.setApTotal(net);
			dmItem.setApOpen(net);
			dmItem.setAccountNumber(dm.getDebitAccount());
			dmItem.setStatus("OPEN");
			dm.getAccountsPayableItems().add(dmItem);
		}
		// Freight is always made negative whatever sign it is given: 15 or -15 both become -15.
		AddPayableWithoutReceiverExecuter.totals(dm, AddPayableWithoutReceiverExecuter.zero(agent.getFreight()).abs().negate());
		BigDecimal tax = AddPayableWithoutReceiverExecuter.zero(agent.getTax()).abs().negate();
		// Nonzero tax is forced negative and the totals are recomputed: net -37.04, tax -3 and
		// freight -15 give -55.04 for total, open, due and vendor total. A zero tax keeps the
		// totals from totals().
		if (tax.signum() != 0) {
			dm.setApTax(tax);
			dm.setApTotal(dm.getApNet().add(tax).add(dm.getApFreight()));
			dm.setApOpen(dm.getApTotal());
			dm.setDue(dm.getApTotal());
			dm.setVendorTotal(dm.getApTotal());
		}
		Map<String, BigDecimal> debits = new LinkedHashMap<String, BigDecimal>();
		// One debit entry, the debit account for the memo's net; payableGL builds the rest of the
		// transaction.
		debits.put(dm.getDebitAccount(), dm.getApNet());
		gl = AddPayableWithoutReceiverExecuter.payableGL(this, dm, debits, "Debit memo " + dm.getApNumber());
	}

	/** The shipper's items of the keys (all of them when no keys are given). */
	private static List<RtvShipperItem> chosen(RtvShipper shipper, Collection<RtvShipperItemPK> pks) {
		List<RtvShipperItem> items = new ArrayList<RtvShipperItem>();
		if (shipper.getRtvShipperItems() == null) {
			return items;
		}
		for (RtvShipperItem item : shipper.getRtvShipperItems()) {
			if (pks == null || pks.isEmpty()) {
				items.add(item);
				continue;
			}
			for (RtvShipperItemPK pk : pks) {
				if (pk != null && item.getPk().getRtvShipperItemNumber().equalsIgnoreCase(pk.getRtvShipperItemNumber())) {
					items.add(item);
					break;
				}
			}
		}
		return items;
	}

	/**
	 * Saves the memo first, then links the shipper to its number, then saves the ledger.
	 */
	@Override
	public String execute() throws BizException {
		try {
			AccountAPDao dao = new AccountAPDao(getAccount());
			dao.addDM(dm);
			dao.setRtvShipperApNumber(rtvShipperNumber, dm.getApNumber());
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			return dm.getApNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "DEBIT_MEMO", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
