/*
 * Turns a warehouse receiver that is still in RECEIVED status into an accounts payable record and
 * the general ledger entries that go with it. The constructor does all the preparation: it
 * registers checkers and filters with append, loads the receiver and the accounting settings, and
 * rejects a stale or closed receiver. It then rewrites the receiver totals from the agent, builds
 * the AP and its items with their manufacturer rows, and composes one entry that credits the
 * payable account and debits material, price variance, freight, tax and payment variance lines.
 * When the agent asks for a prepayment to be applied, it also builds a second entry that moves the
 * available prepaid amount onto the payable, and it updates the prepay and purchase order totals.
 * execute then writes everything the constructor left in the fields through the DAOs and returns
 * the new AP number.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.AccountChartDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.TaxAccountDao;
import bb.access.dao.VgDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsPayable;
import bb.access.po.AccountsPayableItem;
import bb.access.po.AccountsPayableItemManufacturer;
import bb.access.po.ApPrepay;
import bb.access.po.Currency;
import bb.access.po.GeneralLedger;
import bb.access.po.PurchaseOrder;
import bb.access.po.PurchaseOrderItemManufacturer;
import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.ARCreditAccountNumberChecker;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.acc.checker.BankOrCashAccountChecker;
import bb.biz.acc.checker.GeneralLedgerApprovedByFilter;
import bb.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import bb.biz.acc.checker.GlCustomerVendorNameFilter;
import bb.biz.acc.checker.NewAPNumberFilter;
import bb.biz.acc.checker.PurchaseTaxRateAccountExistChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.NullFilter;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.biz.company.checker.CurrencyExistChecker;
import bb.biz.company.executer.CompanyUnitAccountExistChecker;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.war.checker.ReceiverExistChecker;
import bb.common.AccountCreditDebitPK;
import bb.common.AccountsPayableItemManufacturerPK;
import bb.common.AccountsPayableItemPK;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MakeAccountPayableAgent;
import bb.common.PurchaseOrderItemPK;
import bb.common.Reason;
import bb.common.TermVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds everything the constructor prepares so that execute can persist it; the fields below are
 * filled once per instance and are read by both.
 */
public class MakePayableWithReceiverExecuter extends Executer {
	private Receiver receiverPo;
	private AccountsPayable apPo;
	private AccountingSettings settingsPo;
	private GeneralLedger gl;
	private GeneralLedger prepaidGl;
	private AccountGLDao glDao;
	private ApPrepay appPo;
	private PurchaseOrder poPo;
	private AccountAPPrepayDao appDao;
	private PurchaseOrderDao poDao;
	/**
	 * Purchase tax per rate, keyed by the rate at scale 4 and summed over the items. It sets both
	 * the tax held out of the material debit and the per-rate tax debit lines.
	 */
	private Map<BigDecimal, BigDecimal> taxMap = new HashMap<BigDecimal, BigDecimal>();
	/**
	 * True only when the settings' PO VAT flag equals "YES" exactly, so the test is
	 * case-sensitive.
	 */
	private boolean isSetupVAT = false;
	/**
	 * When set, every taxed amount goes to the single account in vatOneAccountNumber instead of to
	 * one account per rate.
	 */
	private boolean gotoOneAccount = false;
	private String vatOneAccountNumber = "";
	/**
	 * Ledger description, taken from the first receiver item and kept once it is set.
	 */
	private String glDescription = "";
	private ServerAccountingUtil util = null;
	/**
	 * AP total minus the item totals minus freight. It stays zero unless the settings name a
	 * vendor payment variance account.
	 */
	private BigDecimal vendorPaymentVariance = BigDecimal.ZERO;
	private String vendorPaymentVarianceAccount = "";

	/**
	 * Validates the input, loads the receiver and the settings, and builds the AP, its items and
	 * the ledger entries. It throws BizException at once for a stale or non-RECEIVED receiver, an
	 * unknown inventory valuation or a missing freight account; other checks are only registered
	 * with append.
	 */
	public MakePayableWithReceiverExecuter(MakeAccountPayableAgent agent,BB2Account account) throws BizException {
		super(account);
		this.glDao = new AccountGLDao(account);
		this.appDao = new AccountAPPrepayDao(account);
		this.poDao = new PurchaseOrderDao(account);
		this.util = ServerAccountingUtil.getInstance(account);

		// Argument checks come first, then filters that default a null shipper to an empty string
		// and upper-case the currency, vendor id, receiver number and vendor invoice on the agent.
		append(new NotNullChecker("AGNET", agent))
		.append(new NotNullChecker("AGNET", agent.getSubTotal()))
		.append(new NotNullChecker("AGNET", agent.getTax()))
		.append(new NotNullChecker("AGNET", agent.getFreight()))
		.append(new NotEmptyStringChecker("RECEIVER_NUMBER", agent.getReceiverNumber()))
		.append(new ReceiverExistChecker("RECEIVER_NUMBER", agent.getReceiverNumber(), true))
		.append(new NotEmptyStringChecker("TERMS", agent.getTerms()))
		.append(new NotEmptyStringChecker("CURRENCY", agent.getCurrency()))
		.append(new CurrencyExistChecker("CURRENCY", agent.getCurrency()))
		.append(new NotEmptyStringChecker("DEBIT_ACCOUNT", agent.getDebitAccount()))
		.append(new NotEmptyStringChecker("VENDOR_ID", agent.getVendorId()))
		.append(new AddressIdExistChecker("VENDOR_ID", agent.getVendorId()))
		.append(new NotEmptyStringChecker("VENDOR_INVOICE", agent.getVendorInvoiceNumber()))
		.append(new NotNullChecker("VENDOR_INVOICE_DATE", agent.getVendorInvoiceDate()))
		.append(new NotNullChecker("PAY_THIS", agent.getPayThisTotal()))
		.append(new ARCreditAccountNumberChecker("DEBIT_ACCOUNT",agent.getDebitAccount()))
		.append(new NullFilter(agent,"SIHPPER_NUMBER","setVendorShipper",agent.getVendorShipper(),""))
		.append(new ToUpcaseTextFilter(agent, "CURRENCY", "setCurrency", agent.getCurrency()))
		.append(new ToUpcaseTextFilter(agent,"VENDOR_ID","setVendorId",agent.getVendorId()))
		.append(new ToUpcaseTextFilter(agent, "RECEIVER_NUMBER", "setReceiverNumber", agent.getReceiverNumber()))
		.append(new ToUpcaseTextFilter(agent,"VENDOR_INVOICE","setVendorInvoiceNumber",agent.getVendorInvoiceNumber()))
		;
		boolean checkCompanyUnit = false;
		String companyUnitId = "0";
		// A company unit is used only when the debit account's unit is non-empty and not "0". In
		// that case checkCompanyUnit switches every later account check to the unit-scoped
		// checker. Otherwise companyUnitId stays "0", and that value is what the prepay lines
		// carry.
		if (BB2Util.isNotEmptyString(agent.getCompanyUnitOfDebitAcc()) && !agent.getCompanyUnitOfDebitAcc().equalsIgnoreCase("0")) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",agent.getCompanyUnitOfDebitAcc()))
			.append(new CompanyUnitAccountExistChecker("DEBIT_ACCOUNT", new CompanyUnitAccountPK(agent.getCompanyUnitOfDebitAcc(),agent.getDebitAccount())));
			checkCompanyUnit = true;
			companyUnitId = agent.getCompanyUnitOfDebitAcc();
		}
		// Loads the receiver by its number; a database failure becomes FIND_RECEIVER_ERROR.
		receiverPo = getReceiverPo(agent.getReceiverNumber()); // 收货单存在
		append(new NotNullChecker("RECEIVER",receiverPo));
		// Optimistic version check: the agent must carry the change count it read, or someone else
		// has updated the receiver. The count is raised by one further down.
		if (agent.getLastChangeTimes() != receiverPo.getLastChangeTimes()) { // 收货单已经被更改
			throw new BizException("RECEIVER", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
		}

		// Only a receiver still in RECEIVED status can be billed; it is set to CLOSED once the AP
		// is built.
		if (!receiverPo.getStatus().equals("RECEIVED")) {
			throw new BizException("RECEIVER", BIZReason.RECEIVER_HAS_BEEN_CLOSED, receiverPo.getReceiverNumber());
		}
		settingsPo = getAccountingSettings();
		append(new NotNullChecker("ACCOUNT_SETTING", settingsPo));

		// Standard costing needs a direct material price variance account, because the difference
		// between net and standard cost is posted there.
		if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
			append(new NotEmptyStringChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", settingsPo.getDirectMaterialPriceVarianceAccount()))
			.append(new AccountNumberExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", settingsPo.getDirectMaterialPriceVarianceAccount()));
		}
		// Only STANDARD and WAC are accepted, compared without regard to case; any other valuation
		// stops construction.
		if (!"STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) && !"WAC".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);
		}
		vendorPaymentVarianceAccount = settingsPo.getVendorPaymentVarianceAccount();

		if (settingsPo.getPoVAT() != null && settingsPo.getPoVAT().equals("YES")) {
			isSetupVAT = true;
		}
		if (isSetupVAT) {
			// In one-account mode the zero-rate purchase tax account receives all the tax, so it
			// must exist.
			gotoOneAccount = goToOnePurchaseTaxAccount();
			if (gotoOneAccount) {
				vatOneAccountNumber = getZeroPurchaseTaxAccount();
				append(new AccountNumberExistChecker("PURCHASE_TAX", vatOneAccountNumber));
			}
		}
		// The AP net and tax flags start from the receiver's values and become "X" when the
		// agent's totals differ from the receiver's.
		String apNetSet = "";
		String apTaxSet = "";
		apNetSet = receiverPo.getApNetSet();
		apTaxSet = receiverPo.getApTaxSet();

		// Net mismatch test: the receiver subtotal is compared with pay-this minus receiver tax
		// and freight. With subtotal 100, tax 10 and freight 5, a pay-this of 115 gives 100 and
		// keeps the flag, while 116 gives 101 and sets "X".
		if (receiverPo.getSubTotal().compareTo(agent.getPayThisTotal().subtract(receiverPo.getTotalTax()).subtract(receiverPo.getTotalFreight())) != 0) {
			apNetSet = "X";
		}
		// Tax mismatch is a direct comparison of the receiver's tax with the agent's tax, made
		// before the receiver is overwritten below.
		if (receiverPo.getTotalTax().compareTo(agent.getTax()) != 0) {
			apTaxSet = "X";
		}
		// ------------------------------------Receiver-------------------------------------
		if (agent.getApGLDate() == null) {
			// Without a GL date from the agent, the ledger entry and the AP GL date are set to
			// now.
			agent.setApGLDate(new Date());
		}
		// The agent's figures replace the receiver's, and the subtotal is derived from them: a
		// pay-this of 116 with tax 10 and freight 5 leaves a subtotal of 101.
		receiverPo.setTotalTax(agent.getTax());
		receiverPo.setTotalFreight(agent.getFreight());
		receiverPo.setGrantTotal(agent.getPayThisTotal());
		receiverPo.setSubTotal(receiverPo.getGrantTotal().subtract(receiverPo.getTotalTax()).subtract(receiverPo.getTotalFreight()));
		receiverPo.setDue(agent.getPayThisTotal());
		append(new UserNameToTrueNameFilter(receiverPo, "USER_NAME", "setLastChangeUser", getUserName()));
		// Raising the change count makes a later edit that still holds the old count fail the
		// check above.
		receiverPo.setLastChangeTimes(receiverPo.getLastChangeTimes() + 1);

		receiverPo.setVendorId(agent.getVendorId());
		receiverPo.setVendorInvoice(agent.getVendorInvoiceNumber());
		receiverPo.setVendorTotal(agent.getVendorInvoiceTotal());
		receiverPo.setVendorInvoiceDate(agent.getVendorInvoiceDate());
		receiverPo.setCurrency(agent.getCurrency());
		receiverPo.setTerms(agent.getTerms());
		receiverPo.setDebitAccount(agent.getDebitAccount());
		receiverPo.setCompanyUnitId(agent.getCompanyUnitOfDebitAcc());

		receiverPo.setApNetSet(apNetSet);
		receiverPo.setApTaxSet(apTaxSet);
		receiverPo.setVendorPackage(agent.getVendorShipper());
		// The pay date is the vendor invoice date plus the term's days, added with Calendar so
		// that month ends roll over. An unknown term leaves the pay date equal to the invoice
		// date.
		TermVO term = util.getTermsByTermValue(agent.getTerms());
		if (term != null) {
			int days = term.getDays();
			Calendar invoiceDate = Calendar.getInstance();
			invoiceDate.setTime(receiverPo.getVendorInvoiceDate());
			invoiceDate.add(Calendar.DATE, days);
			receiverPo.setPaydate(invoiceDate.getTime());
		} else {
			receiverPo.setPaydate(agent.getVendorInvoiceDate());
		}
		// Recomputes each item's AP amounts from quantity received, unit cost, discount percent
		// and tax rate, each rounded half up to 2 places.
		if (receiverPo.getReceiverItem() != null && receiverPo.getReceiverItem().size() > 0) {
			BigDecimal apSub = BigDecimal.ZERO;
			BigDecimal apDisc = BigDecimal.ZERO;
			BigDecimal apNet = BigDecimal.ZERO;
			BigDecimal apReceived = BigDecimal.ZERO;
			BigDecimal apOpen = BigDecimal.ZERO;
			BigDecimal apTax = BigDecimal.ZERO;
			BigDecimal apTotal = BigDecimal.ZERO;
			for (Iterator iter = receiverPo.getReceiverItem().iterator(); iter.hasNext();) {
				ReceiverItem item = (ReceiverItem) iter.next();
				// Example: 10 received at 2.50 gives an apSub of 25.00. A discount of 10 gives
				// 25.00 times 10 moved two places left, which is 2.50. The extend price is then
				// 22.50, and with nothing received before, apOpen is 22.50.
				item.setApSub(item.getQuantityReceived().multiply(item.getCostPerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP));
				item.setApDiscount(item.getApSub().multiply(item.getDiscount()).movePointLeft(2).setScale(2,BigDecimal.ROUND_HALF_UP));
				item.setExtendPrice(item.getApSub().subtract(item.getApDiscount()));
				item.setApOpen(item.getExtendPrice().subtract(item.getApReceived()));
				// Tax is taken on quantity * cost * (1 - discount / 100) * rate / 100. Here the
				// discount is moved two places left before being subtracted from ONE, so this base
				// follows the extend price used for the net.
				item.setApTax(item.getQuantityReceived().multiply(item.getCostPerUnit()).multiply(BigDecimal.ONE.subtract(item.getDiscount().movePointLeft(2))).multiply(item.getTaxRate()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP));
				// Item total is net plus tax: with the example net of 22.50 and a rate of 5, the
				// tax of 1.125 rounds to 1.13 and the total is 23.63.
				item.setApTotal(item.getExtendPrice().add(item.getApTax()));
				apSub = apSub.add(item.getApSub());
				apDisc = apDisc.add(item.getApDiscount());
				apNet = apNet.add(item.getExtendPrice());
				apReceived = apReceived.add(item.getApReceived());
				apOpen = apOpen.add(item.getApOpen());
				apTax = apTax.add(item.getApTax());
				apTotal = apTotal.add(item.getApTotal());
			}
		}
		// ------------------------------------AccountPayable--------------------------------

		apPo = new AccountsPayable();

		// The AP number is supplied through this filter. The AP items, manufacturer rows, receiver
		// items and ledger entries below all copy apPo's number as it stands when they read it.
		append(new NewAPNumberFilter(apPo, "NEW_AP_NUMBER", "setApNumber", apPo.getApNumber()));
		apPo.setBatch(agent.getBatchNumber());
		apPo.setApNetSet(apNetSet);
		apPo.setApTaxSet(apTaxSet);
		apPo.setExchange(agent.getExchange());
		apPo.setPoNumber(receiverPo.getPurchaseOrderNumber());
		apPo.setReceiverNumber(receiverPo.getReceiverNumber());
		apPo.setVendorId(receiverPo.getVendorId());
		apPo.setLastChangeDate(new Date());
		apPo.setLastChangeUser(receiverPo.getLastChangeUser());
		apPo.setAdate(receiverPo.getAdate());
		apPo.setApSub(receiverPo.getApSub());
		apPo.setApRecieved(receiverPo.getApReceived());
		apPo.setApOpen(receiverPo.getApOpen());
		apPo.setApDiscount(receiverPo.getTotalDiscount());
		// AP net is the receiver subtotal derived above, not the sum of the items' extend prices.
		apPo.setApNet(receiverPo.getSubTotal());
		apPo.setApTax(receiverPo.getTotalTax());
		apPo.setApFreight(receiverPo.getTotalFreight());
		apPo.setApTotal(receiverPo.getGrantTotal());
		apPo.setApPaidRcv(receiverPo.getApPaidReceived());
		apPo.setApPaidGl(receiverPo.getApPaidGl());
		apPo.setApGl1Recorded(receiverPo.getApGl1Recorded());
		apPo.setApGl2Paid(receiverPo.getApGl2Paid());
		apPo.setStatus("OPEN");
		apPo.setBuyer(receiverPo.getBuyer());
		apPo.setVendorInvoice(receiverPo.getVendorInvoice());
		apPo.setVendorPackage(receiverPo.getVendorPackage());
		apPo.setVendorTotal(receiverPo.getVendorTotal());
		apPo.setVendorInvoiceDate(receiverPo.getVendorInvoiceDate());
		apPo.setTerms(receiverPo.getTerms());
		apPo.setPayDate(receiverPo.getPaydate());
		apPo.setReceivedBy(receiverPo.getReceivedBy());
		apPo.setDeliveredTo(receiverPo.getDeliveredTo());
		apPo.setDateReceived(receiverPo.getDateReceived());
		apPo.setShippedVia(receiverPo.getShippedVia());
		apPo.setCarrier(receiverPo.getCarrier());
		apPo.setCarrierAccount(receiverPo.getCarrierAccount());
		apPo.setTracking(receiverPo.getTracking());
		apPo.setIncoterm(receiverPo.getIncoterm());
		apPo.setIncotermPlacePort(receiverPo.getIncotermPlacePort());
		apPo.setCurrency(receiverPo.getCurrency());
		apPo.setRequestor(receiverPo.getRequester());
		apPo.setProject(receiverPo.getProjectName());
		apPo.setReldoc(receiverPo.getRelatedDoc());
		apPo.setDebitAccount(receiverPo.getDebitAccount());
		apPo.setCompanyUnitId(receiverPo.getCompanyUnitId());

		apPo.setBp(agent.getBp());
		apPo.setComments(agent.getReceiverComments());
		apPo.setNotes(agent.getReceiverNotes());
		apPo.setDue(receiverPo.getDue());
		// The paid date is cleared and the AP date is now; the GL date comes from the agent or
		// from the default set above.
		apPo.setDatePaid(null);
		apPo.setCheckNumber(receiverPo.getCheckNo());
		apPo.setPaid(receiverPo.getPaid());
		apPo.setApDate(new Date());
		apPo.setApGLDate(agent.getApGLDate());

		// ---------------------------------------------------------------------------

		BigDecimal itemsAPTotal = BigDecimal.ZERO;
		// Second pass: closes each receiver item, links it to the AP and builds the matching AP
		// item, whose item number is the receiver item number.
		if (receiverPo.getReceiverItem() != null && receiverPo.getReceiverItem().size() > 0) {
			for (Iterator iter = receiverPo.getReceiverItem().iterator(); iter.hasNext();) {
				ReceiverItem item = (ReceiverItem) iter.next();
				item.setStatus("CLOSED");
				item.setAccountPayableNumber(apPo.getApNumber());

				AccountsPayableItem apPoItem = new AccountsPayableItem();
				AccountsPayableItemPK itemPk = new AccountsPayableItemPK();
				// --------------------------------------
				// to get gl description
				if (glDescription == null || glDescription.trim().equals("")) {
					// The format is partNumber[partType]:description. Since glDescription starts
					// empty, only the first item's text is used.
					glDescription = item.getPartNumber() + "[" + item.getPartType() + "]:" + item.getDescription();
				}
				// -----------------------------------------
				itemPk.setApNumber(apPo.getApNumber());
				itemPk.setApItemNumber(item.getPk().getReceiverItemNumber());
				apPoItem.setPk(itemPk);

				apPoItem.setPoNumber(item.getPurchaseOrderNumber());
				apPoItem.setReceiverNumber(item.getPk().getReceiverNumber());
				apPoItem.setReceiverItemNumber(item.getPk().getReceiverItemNumber());
				apPoItem.setProductCode(item.getProductCode());

				apPoItem.setApSub(item.getApSub());
				apPoItem.setApReceived(item.getApReceived());
				apPoItem.setApOpen(item.getApOpen());
				apPoItem.setApDiscount(item.getApDiscount());
				apPoItem.setApNet(item.getExtendPrice());
				apPoItem.setApTax(item.getApTax());
				apPoItem.setApTotal(item.getApTotal());

				// Sum of the item totals, later compared with the AP total to find the vendor
				// payment variance.
				itemsAPTotal = itemsAPTotal.add(apPoItem.getApTotal());

				apPoItem.setRefDoc1(item.getReferenceDoc1());
				apPoItem.setRefDoc2(item.getReferenceDoc2());
				apPoItem.setStatus("OPEN");
				apPoItem.setPartNumber(item.getPartNumber());
				apPoItem.setPartType(item.getPartType());
				apPoItem.setPartFrom(item.getPartFrom());
				apPoItem.setMoldeNumber(item.getModelNumber());
				apPoItem.setRevision(item.getRevision());
				apPoItem.setLocation(item.getLocation());
				apPoItem.setQuantity(item.getQuantity());
				apPoItem.setQtyReceived(item.getQuantityReceived());
				apPoItem.setCost(item.getCostPerUnit());
				// Standard cost is looked up for each part; it is used only under STANDARD
				// costing, to compute the price variance.
				apPoItem.setStdCost(getStdCost(apPoItem.getPartNumber(),apPoItem.getPartType(),apPoItem.getPartFrom()));

				apPoItem.setUnit(item.getUnit());
				apPoItem.setDiscount(item.getDiscount());
				apPoItem.setTaxRate(item.getTaxRate());
				apPoItem.setDescription(item.getDescription());
				apPoItem.setMfg(item.getMfg());
				apPoItem.setMpn(item.getMpn());
				apPoItem.setSerial(item.getSerial());
				apPoItem.setComments(item.getComments());
				apPoItem.setNotes(item.getPrivateNotes());

				// Manufacturer rows come from the purchase order item keyed by the PO number and
				// the receiver item number, and they are copied under the AP number. When none are
				// found, the item's manufacturer set is left untouched.
				List<PurchaseOrderItemManufacturer> poiMfgs = getPurchaseOrderItemManufacturers(new PurchaseOrderItemPK(item.getPurchaseOrderNumber(),item.getPk().getReceiverItemNumber()));
				if (poiMfgs != null && !poiMfgs.isEmpty()) {
					Set<AccountsPayableItemManufacturer> apiMfgs = new HashSet<AccountsPayableItemManufacturer>();
					for (PurchaseOrderItemManufacturer poiMfg : poiMfgs) {
						AccountsPayableItemManufacturer apiMfg = new AccountsPayableItemManufacturer();
						AccountsPayableItemManufacturerPK apiMfgPk = new AccountsPayableItemManufacturerPK();

						apiMfgPk.setApNumber(apPo.getApNumber());
						apiMfgPk.setItemNumber(poiMfg.getPk().getItemNumber());
						apiMfgPk.setPurchaseOrderItemNumber(poiMfg.getPk().getPurchaseOrderItemNumber());

						apiMfg.setPk(apiMfgPk);
						apiMfg.setManufacturerName(poiMfg.getManufacturerName());
						apiMfg.setManufacturerPartNumber(poiMfg.getManufacturerPartNumber());

						apiMfgs.add(apiMfg);
					}

					apPoItem.setAccountsPayableItemManufacturer(apiMfgs);
				}

				// Scaling to 4 places makes 5, 5.0 and 5.00 the same map key, since BigDecimal
				// equality counts scale. Only positive rates with VAT set up are collected, so
				// zero-rated items add nothing to taxMap.
				BigDecimal taxRate = apPoItem.getTaxRate().setScale(4,BigDecimal.ROUND_HALF_UP);
				if (taxRate.compareTo(BigDecimal.ZERO) > 0 && isSetupVAT) {
					// 检查VAT Account
					if (!gotoOneAccount) {
						// Per-rate mode needs a purchase tax account for each rate that is used.
						append(new PurchaseTaxRateAccountExistChecker("VAT", taxRate));
					}
					BigDecimal itemTotalTax = apPoItem.getApTax();

					// Adds this item's tax to any amount already held under the same rate: items
					// taxed 1.13 and 2.00 at rate 5 leave 3.13.
					if (taxMap.containsKey(taxRate)) {
						itemTotalTax = taxMap.get(taxRate).add(itemTotalTax);
						taxMap.remove(taxRate);
					}
					taxMap.put(taxRate, itemTotalTax);
				}
				apPo.getAccountsPayableItems().add(apPoItem);
			}
		}

		// Example: an AP total of 120.00, item totals of 110.00 and freight of 5.00 give a
		// variance of 5.00. That amount is taken out of the material debit and posted to the
		// variance account.
		if(BB2Util.isNotEmptyString(vendorPaymentVarianceAccount)){
			vendorPaymentVariance=apPo.getApTotal().subtract(itemsAPTotal).subtract(apPo.getApFreight());
		}

		// The receiver is closed and linked to the AP; execute saves this same object.
		receiverPo.setStatus("CLOSED");
		receiverPo.setAccountPayableNumber(apPo.getApNumber());

		apPo.setStatus("OPEN");
		// Due is the total less whatever the receiver recorded as paid; the prepay branch
		// recomputes it.
		apPo.setDue(apPo.getApTotal().subtract(apPo.getPaid()));

		//--------------------------exchange rate -----------------------------------
		BigDecimal oldExchange = CommonUtil.getCurrencyExchangeRate(new Date(), agent.getCurrency(),getAccount());

		// ---------------------------- AccountGL-----------------------------------------

		GeneralLedger glPo = new GeneralLedger();
		// The transaction number is empty at this point. The PKs below copy this empty value, and
		// a new number is assigned at the end of the constructor.
		glPo.setTransactionNumber("");
		glPo.setTransactionDate(agent.getApGLDate());
		glPo.setTransactionType("I");
		glPo.setBatch(apPo.getBatch());
		glPo.setLastChangeUser(apPo.getLastChangeUser());
		glPo.setAccountsPayableNumber(apPo.getApNumber());
		glPo.setReceiverNumber(apPo.getReceiverNumber());
		glPo.setPurchaseOrderNumber(apPo.getPoNumber());

		glPo.setCustomerId(apPo.getVendorId());
		glPo.setCurrency(apPo.getCurrency());
		glPo.setExchange(oldExchange);
		glPo.setVendorInvoice(apPo.getVendorInvoice());
		glPo.setDiscount(apPo.getApDiscount());
		glPo.setSalesTax(apPo.getApTax());
		glPo.setFreight(apPo.getApFreight());
		glPo.setDescription(glDescription);

		append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));

		// --------------------------credit----------------------------------------------

		AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		// Item number 1 is shared by the AP credit and the material debit. Later lines built here
		// number themselves from the size of their own list plus one.
		gdGcPk.setItemNumber(new Integer(1));
		gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
		String apAcc="";
       // The payable account comes from the company settings for the currency; on a database error
       // it falls back to the settings' general AP account.
       try {
           apAcc = new CompanySettingsDao(getAccount())
               .getAccountsByCurrency(apPo.getCurrency(),false);
       } catch (DBAccessException e) {
           apAcc = settingsPo.getGaAp();
       }
       // With a company unit, the account must exist for that unit; otherwise it must exist in the
       // chart.
       if(checkCompanyUnit){
           append(new CompanyUnitAccountExistChecker("GA_AP", new CompanyUnitAccountPK(apPo.getCompanyUnitId(),apAcc)));
       }else{
           append(new AccountNumberExistChecker("GA_AP", apAcc)); // 应付帐款缺省科目
       }

		AccountCredit gc = new AccountCredit();
		gc.setPk(gdGcPk);
		gc.setTransactionDate(glPo.getTransactionDate());
		gc.setTransactionType("I");
		gc.setAddressId(glPo.getCustomerId());
		gc.setCompanyUnitId(apPo.getCompanyUnitId());

		gc.setAccountNumber(apAcc); // 应付帐款
		BigDecimal originalCredit = apPo.getApTotal();
		// The credit is the AP total divided by today's rate for the currency, kept to 2 places
		// rounded half up: 700.00 at a rate of 7 gives 100.00, while the original credit stays
		// 700.00. A zero rate would make divide throw ArithmeticException.
		BigDecimal credit = originalCredit.divide(oldExchange, 2, BigDecimal.ROUND_HALF_UP);

		gc.setCredit(credit);
		gc.setOriginalCredit(originalCredit);
		gc.setExchange(oldExchange);
		gc.setCurrency(apPo.getCurrency());
		gc.setDescription(agent.getGlSummary());

		glPo.getAccountCredit().add(gc);
		// -----------------------DEBIT ------------------------------------------------
		AccountDebit gd = new AccountDebit();
		gd.setPk(gdGcPk);
		gd.setTransactionDate(glPo.getTransactionDate());
		gd.setTransactionType("I");
		gd.setAddressId(glPo.getCustomerId());
		gd.setCompanyUnitId(apPo.getCompanyUnitId());
		// The material debit takes what is left of the AP total after freight, split-out tax,
		// standard cost variance and vendor payment variance. Those amounts get lines of their
		// own, so the entry balances against the single credit.
		gd.setAccountNumber(apPo.getDebitAccount()); // material account
		gd.setDescription(agent.getGlSummary());
		BigDecimal originalDebit = BigDecimal.ZERO;
		BigDecimal apFreight = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		// Freight is split out only when it is non-zero, and then it gets its own debit line.
		if (apPo.getApFreight().compareTo(BigDecimal.ZERO) != 0) {
			apFreight = apPo.getApFreight();
		}
		// The tax is held out of the material debit only when VAT is set up. Otherwise the tax
		// stays inside the material line.
		// The amount held out equals what the tax lines below post.
		if (isSetupVAT) {
			if (gotoOneAccount && taxMap.size() > 0) {
				apTax = apPo.getApTax();
			} else {
				for (BigDecimal rateTax : taxMap.values()) {
					apTax = apTax.add(rateTax);
				}
			}
		}
		BigDecimal variance = BigDecimal.ZERO;
		// The variance sums net minus quantity received times standard cost for every item except
		// part number NA. Example: a net of 22.50 with 10 received at a standard cost of 2.00
		// gives 20.00 and a variance of 2.50, which lowers the material debit by 2.50.
		if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
			if (apPo.getAccountsPayableItems() != null && !apPo.getAccountsPayableItems().isEmpty()) {
				for (AccountsPayableItem apItem : (Collection<AccountsPayableItem>) apPo.getAccountsPayableItems()) {
					if (!"NA".equalsIgnoreCase(apItem.getPartNumber())) {
						BigDecimal totalStdCost = apItem.getQtyReceived().multiply(apItem.getStdCost()).setScale(2,BigDecimal.ROUND_HALF_UP);
						variance = variance.add(apItem.getApNet().subtract(totalStdCost));
					}
				}
			}
			originalDebit = apPo.getApTotal().subtract(apFreight).subtract(apTax).subtract(variance);
		} else if ("WAC".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
			// Under WAC there is no variance, so material carries the cost as billed.
			originalDebit = apPo.getApTotal().subtract(apFreight).subtract(apTax);
		}
		originalDebit = originalDebit.subtract(vendorPaymentVariance); //payment variance
		// The debit holds the amount converted at the rate, while the original debit keeps it in
		// the entry's currency.
		gd.setDebit(originalDebit.divide(oldExchange, 2,BigDecimal.ROUND_HALF_UP));
		gd.setOriginalDebit(originalDebit);
		gd.setExchange(oldExchange);
		gd.setCurrency(apPo.getCurrency());
		gd.setDescription(agent.getGlSummary());
		glPo.getAccountDebit().add(gd);

		// The standard cost variance is posted only when it is non-zero. A positive variance
		// becomes a debit and a negative one a credit of its absolute value, both to the price
		// variance account. Either way debits equal credits, because the material debit has
		// already moved by the signed variance.
		if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) && variance.compareTo(BigDecimal.ZERO) != 0) {
            if(checkCompanyUnit){
                append(new CompanyUnitAccountExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", new CompanyUnitAccountPK(apPo.getCompanyUnitId(),settingsPo.getDirectMaterialPriceVarianceAccount())));
            }else{
                append(new AccountNumberExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", settingsPo.getDirectMaterialPriceVarianceAccount()));
            }
			if (variance.compareTo(BigDecimal.ZERO) > 0) {
				AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
				gdpk.setItemNumber(glPo.getAccountDebit().size() + 1);
				gdpk.setTransactionNumber(glPo.getTransactionNumber());

				AccountDebit gd2 = new AccountDebit();
				gd2.setPk(gdpk);
				gd2.setTransactionDate(glPo.getTransactionDate());
				gd2.setTransactionType("I");
				gd2.setAddressId(glPo.getCustomerId());
                gd2.setCompanyUnitId(apPo.getCompanyUnitId());
				gd2.setAccountNumber(settingsPo.getDirectMaterialPriceVarianceAccount());
				BigDecimal debit = variance.abs().divide(oldExchange, 2,BigDecimal.ROUND_HALF_UP);
				gd2.setDebit(debit);
				gd2.setOriginalDebit(variance.abs());
				gd2.setExchange(oldExchange);
				gd2.setCurrency(apPo.getCurrency());
				gd2.setDescription(agent.getGlSummary());
				glPo.getAccountDebit().add(gd2);
			} else {
				AccountCreditDebitPK gcpk = new AccountCreditDebitPK();
				gcpk.setItemNumber(glPo.getAccountCredit().size() + 1);
				gcpk.setTransactionNumber(glPo.getTransactionNumber());

				AccountCredit gc2 = new AccountCredit();
				gc2.setPk(gcpk);
				gc2.setTransactionDate(glPo.getTransactionDate());
				gc2.setTransactionType("I");
				gc2.setAddressId(glPo.getCustomerId());
                gc2.setCompanyUnitId(apPo.getCompanyUnitId());
				gc2.setAccountNumber(settingsPo.getDirectMaterialPriceVarianceAccount());

				BigDecimal credit2 = variance.abs().divide(oldExchange, 2,BigDecimal.ROUND_HALF_UP);
				gc2.setCredit(credit2);
				gc2.setOriginalCredit(variance.abs());
				gc2.setExchange(oldExchange);
				gc2.setCurrency(apPo.getCurrency());
				gc2.setDescription(agent.getGlSummary());

				glPo.getAccountCredit().add(gc2);
			}
		}
		// Freight needs the inbound freight account. Without a company unit it is checked directly
		// in the system chart, and construction stops if the account is missing; a lookup failure
		// becomes an ACCOUNT_CHART_NUMBER error.
		if (apFreight.compareTo(BigDecimal.ZERO) != 0) {
			if(checkCompanyUnit){
				append(new CompanyUnitAccountExistChecker("GA_INBOUND_FREIGHT", new CompanyUnitAccountPK(apPo.getCompanyUnitId(),settingsPo.getGaInboundFreight())));
	        }else{
	            try {
	                boolean isExist = new AccountChartDao(BB2Account.getInstance(this.getSystem())).isAccountsExist(settingsPo.getGaInboundFreight());
	                if(!isExist){
	                    throw new BizException("ACCOUNT_SETTING", new Reason("GA_INBOUND_FREIGHT"));
	                }
	            } catch (DBAccessException ex1) {
	                throw new BizException(ex1, "ACCOUNT_CHART_NUMBER");
	            }
	        }

			AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
			gdpk.setItemNumber(glPo.getAccountDebit().size() + 1);
			gdpk.setTransactionNumber(glPo.getTransactionNumber());

			AccountDebit gd2 = new AccountDebit();
			gd2.setPk(gdpk);
			gd2.setTransactionDate(glPo.getTransactionDate());
			gd2.setTransactionType("I");
			gd2.setAddressId(glPo.getCustomerId());
            gd2.setCompanyUnitId(apPo.getCompanyUnitId());
			gd2.setAccountNumber(settingsPo.getGaInboundFreight());

			BigDecimal debit = apFreight.divide(oldExchange, 2,BigDecimal.ROUND_HALF_UP);
			gd2.setDebit(debit);
			gd2.setOriginalDebit(apFreight);
			gd2.setExchange(oldExchange);
			gd2.setCurrency(apPo.getCurrency());
			gd2.setDescription(agent.getGlSummary());
			glPo.getAccountDebit().add(gd2);
		}

		// The tax debits match what was held out of material: the whole AP tax to one account, or
		// one debit per rate carrying that rate's summed tax.
		if (isSetupVAT && taxMap.size() > 0) {
			if (gotoOneAccount) { // 转到一个行为

				if(checkCompanyUnit){
					append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(apPo.getCompanyUnitId(),vatOneAccountNumber)));
		        }else{
		            append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber));
		        }
				AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
				gdPk3.setItemNumber(glPo.getAccountDebit().size() + 1);
				gdPk3.setTransactionNumber(glPo.getTransactionNumber());

				AccountDebit gd3 = new AccountDebit();
				gd3.setPk(gdPk3);
				gd3.setTransactionDate(glPo.getTransactionDate());
				gd3.setTransactionType("I");
				gd3.setAddressId(glPo.getCustomerId());
				gd3.setCompanyUnitId(apPo.getCompanyUnitId());

				gd3.setAccountNumber(vatOneAccountNumber);
				gd3.setDebit(apPo.getApTax().divide(oldExchange, 2,BigDecimal.ROUND_HALF_UP));
				gd3.setOriginalDebit(apPo.getApTax());
				gd3.setExchange(oldExchange);
				gd3.setCurrency(apPo.getCurrency());
				gd3.setDescription(agent.getGlSummary());
				glPo.getAccountDebit().add(gd3);

			} else {
				// HashMap order is not fixed, so which rate gets which item number can vary
				// between runs.
				for (Iterator iter = taxMap.keySet().iterator(); iter.hasNext();) {
					BigDecimal taxRate = (BigDecimal) iter.next();

					if(checkCompanyUnit){
						append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(apPo.getCompanyUnitId(),getTaxAccount(taxRate))));
			        }else{
			            append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", getTaxAccount(taxRate)));
			        }

					AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
					gdPk3.setItemNumber(glPo.getAccountDebit().size() + 1);
					gdPk3.setTransactionNumber(glPo.getTransactionNumber());

					AccountDebit gd3 = new AccountDebit();
					gd3.setPk(gdPk3);
					gd3.setTransactionDate(glPo.getTransactionDate());
					gd3.setTransactionType("I");
					gd3.setAddressId(glPo.getCustomerId());
                    gd3.setCompanyUnitId(apPo.getCompanyUnitId());
					gd3.setAccountNumber(getTaxAccount(taxRate));
					gd3.setDebit(taxMap.get(taxRate).divide(oldExchange, 2,BigDecimal.ROUND_HALF_UP));
					gd3.setOriginalDebit(taxMap.get(taxRate));
					gd3.setExchange(oldExchange);
					gd3.setCurrency(apPo.getCurrency());
					gd3.setDescription(agent.getGlSummary());
					glPo.getAccountDebit().add(gd3);
				}
			}
		}
		// A non-zero payment variance is debited to its own account; this is the amount that was
		// subtracted from the material debit.
		if(vendorPaymentVariance.compareTo(BigDecimal.ZERO) != 0) {
			AccountDebit varianceGD = ServerAccountingUtil.getAccountDebit(
							glPo
							, apPo.getCurrency()
							, apPo.getCompanyUnitId()
							, vendorPaymentVarianceAccount
							, vendorPaymentVariance
							, oldExchange
							, agent.getGlSummary());

			glPo.getAccountDebit().add(varianceGD);
		}

		// Approval and entry checks are registered against the finished main entry.
		append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.APDM));
		append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo));
		append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));

		// The settings record the batch of this AP, and execute saves them.
		settingsPo.setApBatch(apPo.getBatch());
		// Prepay path: loads the PO and its prepay record by the PO's prepay number, builds a
		// second entry that moves the applied amount from the prepay account to the payable
		// account, and updates the AP, prepay and PO totals.
		if(agent.isPrepayApply()){
		    try {
                poPo = poDao.getPurchaseOrderPoByPoNumber(apPo.getPoNumber());
                appPo = appDao.getApPrepayPoByPK(poPo.getAppNumber());
            } catch (DBAccessException ex) {
                throw new BizException(ex);
            }
            GeneralLedger prepaidGl = new GeneralLedger();
            append(new UserNameToTrueNameFilter(prepaidGl, "LAST_CHANGE_USER", "setLastChangeUser", getUserName()));
            BigDecimal payTotal=BigDecimal.ZERO;
            // The applied amount is the smaller of the AP total and the prepay still unapplied.
            // Example: prepaid 500 with 300 already applied leaves 200, so an AP total of 150
            // applies 150 and one of 250 applies 200.
            if(apPo.getApTotal().compareTo(getPrepaidGl().subtract(getPrepayApply()))>=0){
                payTotal=getPrepaidGl().subtract(getPrepayApply());
            }else{
                payTotal=apPo.getApTotal();
            }
            prepaidGl.setTransactionDate(new Date());
            prepaidGl.setTransactionType("E");
            prepaidGl.setBatch(apPo.getBatch());
            // The check number is the comma-joined list of checks found for the PO.
            prepaidGl.setCheckNumber(getCheckNumber());
            prepaidGl.setLastChangeDate(new Date());
            prepaidGl.setPurchaseOrderNumber(apPo.getPoNumber());
            prepaidGl.setCustomerId(apPo.getVendorId());
            prepaidGl.setCurrency(apPo.getCurrency());
            prepaidGl.setExchange(oldExchange);
            prepaidGl.setAccountsPayableNumber(apPo.getApNumber());
            prepaidGl.setReceiverNumber(apPo.getReceiverNumber());
            prepaidGl.setPaid(payTotal);
            append(new GlCustomerVendorNameFilter(prepaidGl, "VENDOR_NAME", prepaidGl.getCustomerId()));
            // The description and the prepay number come from the first AP item; with no items,
            // both stay unset.
            if(apPo.getAccountsPayableItems()!=null&&apPo.getAccountsPayableItems().size()>0){
                AccountsPayableItem poi = apPo.getAccountsPayableItems().iterator().next();
                prepaidGl.setDescription(poi.getPartNumber()+", "+poi.getDescription()+" TO APPLY AP PREPAY");
                prepaidGl.setAppNumber(appPo.getApPrepayNumber());
            }
            String appAcc="";
            // Both accounts come from the prepay's currency. On a database error, apAcc falls back
            // to the general AP account, while appAcc keeps whatever it held before the failure.
            try {
                apAcc = new CompanySettingsDao(getAccount())
                    .getAccountsByCurrency(appPo.getCurrency(),false);
                appAcc = new CompanySettingsDao(getAccount())
                        .getAppArpAccountsByCurrency(appPo.getCurrency(), true);
            } catch (DBAccessException ex) {
                apAcc = settingsPo.getGaAp();
            }

            if(checkCompanyUnit){
                append(new CompanyUnitAccountExistChecker("GA_APP", new CompanyUnitAccountPK(apPo.getCompanyUnitId(),appAcc)));
            }else{
                append(new AccountNumberExistChecker("GA_APP", appAcc)); // 预付帐款缺省科目
            }

           //Credit
            AccountCreditDebitPK prepaidgdGcPk = new AccountCreditDebitPK();
            // Credit and debit share item 1 and the same amount at the same rate, so the entry
            // balances: it credits the prepay account and debits the payable account. Both lines
            // carry companyUnitId, which is "0" when the debit account has no unit.
            prepaidgdGcPk.setItemNumber(new Integer(1));
            prepaidgdGcPk.setTransactionNumber(prepaidGl.getTransactionNumber());
            AccountCredit prepaidgc = new AccountCredit();
            prepaidgc.setPk(prepaidgdGcPk);
            prepaidgc.setTransactionDate(prepaidGl.getTransactionDate());
            prepaidgc.setCompanyUnitId(companyUnitId);
            prepaidgc.setTransactionType("E");
            prepaidgc.setAddressId(prepaidGl.getCustomerId());
            prepaidgc.setAccountNumber(appAcc);
            BigDecimal prepaidcredit = payTotal.divide(oldExchange, 2, BigDecimal.ROUND_HALF_UP);
            prepaidgc.setCredit(prepaidcredit);
            prepaidgc.setOriginalCredit(payTotal);
            prepaidgc.setExchange(oldExchange);
            prepaidgc.setCurrency(appPo.getCurrency());
            prepaidgc.setDescription(agent.getGlSummary());
            //Debit
            AccountDebit prepaidgd = new AccountDebit();
            prepaidgd.setPk(prepaidgdGcPk);
            prepaidgd.setTransactionDate(prepaidGl.getTransactionDate());
            prepaidgd.setCompanyUnitId(companyUnitId);
            prepaidgd.setTransactionType("E");
            prepaidgd.setAddressId(prepaidGl.getCustomerId());
            prepaidgd.setAccountNumber(apAcc);
            BigDecimal prepaiddebit = payTotal.divide(oldExchange, 2, BigDecimal.ROUND_HALF_UP);
            prepaidgd.setDebit(prepaiddebit);
            prepaidgd.setOriginalDebit(payTotal);
            prepaidgd.setExchange(oldExchange);
            prepaidgd.setCurrency(appPo.getCurrency());
            prepaidgd.setDescription(agent.getGlSummary());
            prepaidGl.getAccountCredit().add(prepaidgc);
            prepaidGl.getAccountDebit().add(prepaidgd);
            //update ap
            apPo.setPaid(payTotal);
            apPo.setApPaidRcv(payTotal);
            BigDecimal due = apPo.getApTotal().subtract(payTotal);
            apPo.setDue(due);
			if (due.abs().compareTo(BigDecimal.ZERO) == 0) {
				apPo.setStatus("CLOSED");
			} else {
				apPo.setStatus("OPEN");
			}
			if (apPo.getAccountsPayableItems() != null
							&& apPo.getAccountsPayableItems().size() > 0) {
				for (Iterator iter = apPo.getAccountsPayableItems()
								.iterator(); iter.hasNext();) {
					AccountsPayableItem item = (AccountsPayableItem) iter
									.next();
					item.setStatus(apPo.getStatus());
				}
			}
            //update prepay and po
			appPo.setApPrepayApply(appPo.getApPrepayApply().add(payTotal));
			poPo.setApPrepayApply(appPo.getApPrepayApply());
            //-------------------------------------------
            append(new GeneralLedgerApprovedByFilter(prepaidGl, "APPROVED_BY", Constant.GLApprovedType.APDM));
            append(new BankOrCashAccountChecker("GENERAL_LEDGER", prepaidGl));

            // Raises the prepaid entry's category sequence by one.
            prepaidGl.setCategorySequence(prepaidGl.getCategorySequence()+1);
            // Both entries receive their transaction numbers only now, after all their lines are
            // built. Without a prepay, only the main entry is numbered and prepaidGl stays null.
            ServerAccountingUtil.setNewTransactionNumber(glPo, account);
            this.gl=glPo;
            ServerAccountingUtil.setNewTransactionNumber(prepaidGl, account);
            this.prepaidGl=prepaidGl;
        } else {
            ServerAccountingUtil.setNewTransactionNumber(glPo, account);
            this.gl=glPo;
        }
	}

	/**
	 * Writes, in order: the AP; the PO and prepay when both were loaded; the accounting settings;
	 * the main ledger entry and its valid-date update; the prepaid entry when present; the
	 * receiver item AP link; and finally the receiver. Any DBAccessException becomes a
	 * SAVE_TO_DB_ERROR BizException. On success it returns the AP number.
	 */
	@Override
	public Object execute() throws BizException  {
	    String result = null;
	    try {
	        new AccountAPDao(getAccount()).addAP(apPo);
	        if (poPo != null && appPo != null) {
	            poDao.updatePurchaseOrder(poPo);
	            appDao.updateAppByPo(appPo);
	        }
	        new CompanySettingsDao(getAccount()).updateAccountingSettings(settingsPo);
	        new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
	        // The valid-date update uses the main entry's transaction date, which is the agent's
	        // GL date.
	        new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(),getAccount()).execute();

	        if (prepaidGl != null) {
	            new AccountGLDao(getAccount()).addGeneralLedgerPo(prepaidGl);
	            new UpdateGeneralLedgerValidDateExecuter(prepaidGl.getTransactionDate(),
	                            getAccount()).execute();
	        }
	        // Stores the AP number and the vendor invoice against the receiver's items through
	        // VgDao, passing null as the last argument.
	        new VgDao(getAccount()).setPfReceiverItemAPNumber(receiverPo.getReceiverNumber(),
	        		apPo.getApNumber(), apPo.getVendorInvoice(), null);

	        new WareHouseReceiverDao(getAccount()).updateReceiver(receiverPo);
	        result = apPo.getApNumber();
	    } catch (DBAccessException ex) {
	        throw new BizException(ex, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
	    }
	    return result;
	}

	// ----------------------------------private method-----------------------------------------------------

	private Receiver getReceiverPo(String id) throws BizException {
		// A database error while loading the receiver is wrapped as FIND_RECEIVER_ERROR.
		try {
			return new WareHouseReceiverDao(getAccount()).getReceiverPoById(id);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "RECEIVER", BIZReason.FIND_RECEIVER_ERROR);
		}
	}

	/**
	 * Lookup errors are wrapped as GET_PURCHASE_ORDER_ERROR; the caller treats a null or empty
	 * list as no manufacturers.
	 */
	private List<PurchaseOrderItemManufacturer> getPurchaseOrderItemManufacturers(
			PurchaseOrderItemPK itemPk) throws BizException {
		try {
			return new PurchaseOrderDao(getAccount()).getPurchaseOrderItemManufacturers(itemPk);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER_ITEM_MANUFACTURER", BIZReason.GET_PURCHASE_ORDER_ERROR);
		}
	}

	/**
	 * Loads the company's currency record by its code; errors become FIND_COMPANY_SETTINGS_ERROR.
	 */
	private Currency getCurrencyPo(String currency) throws BizException {
		try {
			return new CompanySettingsDao(getAccount()).getCurrencyPoByPk(currency);
		} catch (DBAccessException ex) {
			throw new BizException(ex,"CURRENCY", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
	/**
	 * Prepaid ledger amount for the AP's purchase order; apPo must already hold its PO number.
	 */
	private BigDecimal getPrepaidGl() throws BizException {
        try {
            return poDao.getPurchaseOrderApPrepayGl(apPo.getPoNumber());
        } catch (DBAccessException ex) {
            throw new BizException("PURCHASE_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }
    /**
     * Prepayment already applied to the same purchase order; subtracted from the prepaid amount
     * above, it gives the unapplied prepay.
     */
    private BigDecimal getPrepayApply() throws BizException {
        try {
            return poDao.getPurchaseOrderApPrepayApply(apPo.getPoNumber());
        } catch (DBAccessException ex) {
            throw new BizException("PURCHASE_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }
	/**
	 * Joins the PO's check numbers with commas: A and B build ",A,B", and replaceFirst drops the
	 * leading comma to give "A,B". With no PO number or no checks, the result is empty.
	 */
	private String getCheckNumber() throws BizException {
		Collection checkNumbers = null;
		String checks = "";
		try {
			if (BB2Util.isNotEmptyString(apPo.getPoNumber())) {
				checkNumbers = glDao.findCheckNumberByPOWithApp(apPo.getPoNumber());
				Iterator it = checkNumbers.iterator();
				while (it.hasNext()) {
					String oneNumber = (String) it.next();
					checks += "," + oneNumber;
				}
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER", BIZReason.FIND_DB_ERROR);
		}
		return checks.replaceFirst(",", "");
	}

	/**
	 * Errors while reading the settings become FIND_ACCOUNTING_SETTINGS_ERROR.
	 */
	private AccountingSettings getAccountingSettings() throws BizException {
		try {
			return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}

	/**
	 * Looks up the purchase tax account for a rate at scale 4; the posting loop calls it twice for
	 * each rate.
	 */
	private String getTaxAccount(BigDecimal taxRate) throws BizException {
		try {
			return new TaxAccountDao(getAccount()).getPurchaseTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * Reads whether all purchase tax goes to one account. The three tax helpers map errors to
	 * NOT_FOUND_TAX_RATE_ACCOUNT.
	 */
	private boolean goToOnePurchaseTaxAccount() throws BizException {
		try {
			return new TaxAccountDao(getAccount()).goToOnePurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * Account used for all tax in one-account mode.
	 */
	private String getZeroPurchaseTaxAccount() throws BizException {
		try {
			return new TaxAccountDao(getAccount()).getZeroPurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

    /**
     * Standard cost by part number, type and source, read against the account's system; the error
     * carries all three values.
     */
    private BigDecimal getStdCost(String partNumber, String partType, String partFrom)
            throws BizException {
        try {
            return CommonUtil.getStdCost(partNumber, partType, partFrom,getAccount().getSystem());
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.GET_PART_STANDARD_COST_ERROR,
                            new Object[] { partNumber, partType, partFrom });
        }
    }

}
