/*
 * Turns a chosen set of shipper items into one accounts-receivable invoice with a matching
 * general-ledger entry, and saves both. The constructor does all checking and calculation. It
 * checks the invoice date against the allowed window and the ledger lock date, groups the item
 * keys by shipper, and recomputes each shipper's AR amounts. It then turns every selected item
 * into an invoice line with margins and per-rate tax sums, and builds the ledger credit and debit
 * lines. The results stay in fields (arPo, gl, shipperPos, pkMap and the two follow-on executers)
 * that execute() writes to the database in a fixed order before returning the new invoice number,
 * so execute() depends on the constructor having finished without throwing.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.AccountChartDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.TaxAccountDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
import bb.access.po.AccountsReceivableItemManufacturer;
import bb.access.po.ArPrepay;
import bb.access.po.GeneralLedger;
import bb.access.po.GeneralLedgerSettings;
import bb.access.po.Part;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItemManufacturer;
import bb.access.po.Shipper;
import bb.access.po.ShipperItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.acc.checker.BankOrCashAccountChecker;
import bb.biz.acc.checker.GeneralLedgerApprovedByFilter;
import bb.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import bb.biz.acc.checker.GlCustomerVendorNameFilter;
import bb.biz.acc.checker.NewARNumberFilter;
import bb.biz.acc.checker.SalesTaxRateAccountExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.biz.company.checker.CurrencyExistChecker;
import bb.biz.company.executer.CompanyUnitAccountExistChecker;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.war.executer.ServerWarehouseUtil;
import bb.common.AccountCreditDebitPK;
import bb.common.AccountsReceivableItemManufacturerPK;
import bb.common.AccountsReceivableItemPK;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MakeInvoiceAgent;
import bb.common.PartPK;
import bb.common.Reason;
import bb.common.SalesOrderItemPK;
import bb.common.ShipperItemPK;
import bb.common.TermVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Checkers and filters are added through the inherited append chain during construction; the
 * inherited execute() override is the write step.
 */
public class MakeInvoiceWithShipperItemsExecuter extends Executer {
	private static Logger logger = Logger.getLogger(MakeInvoiceWithShipperItemsExecuter.class);
	private CompanySettingsDao coDao;
	private AccountsReceivable arPo;
	private AccountingSettings settingsPo;
	private GeneralLedger gl;
	private AccountGLDao glDao;
	private ArPrepay arpPo;
	private SalesOrder soPo;
	private AccountARPrepayDao arpDao;
	private SalesOrderDao soDao;

	/**
	 * Sums of invoice-line tax keyed by tax rate scaled to four places. BigDecimal equality
	 * depends on scale, so without setScale(4) the rates 8.5 and 8.50 would become two keys; with
	 * it both map to 8.5000 and their tax is added together.
	 */
	private Map<BigDecimal, BigDecimal> taxMap = new HashMap<>();

	/**
	 * Set only when the accounting setting soVAT, trimmed, equals "YES" exactly; it decides
	 * whether tax is split out of the income credit and posted to tax accounts.
	 */
	private boolean isSetupVAT = false;
	/**
	 * When true, all VAT goes to the single account held in vatOneAccountNumber instead of one
	 * account per tax rate.
	 */
	private boolean gotoOneAccount = false;
	private String vatOneAccountNumber = "";
	/**
	 * True when the AR discount method setting is "NET PRICE", compared ignoring case.
	 */
	private boolean isNetPriceMethod = false;

	/**
	 * Filled from the first invoiced item as partNumber[partType]:description, for example
	 * "A100[P]:Widget", and used as the ledger description.
	 */
	private String glDescription = "";
	/**
	 * Selected shipper item keys grouped by shipper number. The constructor uses it to skip
	 * unselected items, and execute() uses it to stamp each selected item with the invoice number
	 * and date.
	 */
	private HashMap<String, ArrayList<ShipperItemPK>> pkMap = new HashMap<>();
	/**
	 * One loaded shipper per pkMap key. The constructor edits these in place, and execute() saves
	 * them.
	 */
	private ArrayList<Shipper> shipperPos = new ArrayList<>();
	/**
	 * Invoice-line keys grouped by the debit account of the shipper they came from, so one cost
	 * credit can be posted per account.
	 */
	private HashMap<String, ArrayList<AccountsReceivableItemPK>> creditAccountMap = new HashMap<>();
	/**
	 * Collects the keys of selected items whose status was UNBILLED; a non-empty list causes the
	 * offset executer to be built.
	 */
	private MakeInvoiceAgent offsetUnbilledAgent = new MakeInvoiceAgent();
	/**
	 * Stays null unless UNBILLED items were invoiced; when set, it runs inside execute() after the
	 * invoice and shippers are saved.
	 */
	private MakeOffsetUnbilledWithShipperItemsExecuter executer = null;
	/**
	 * Built only when the agent names sales orders for prepayment, and run last in execute().
	 */
	private MakeArPrepayReceivePaymentExecuter arPrepayExecuter = null;
	private ServerAccountingUtil util = null;
	private PartDao partDao;

	/**
	 * Validates the request and prepares every record to be written. It throws BizException when
	 * the date is outside the window or before the lock date, when the inventory valuation is
	 * neither STANDARD nor WAC, or when a shipper or item is closed, already invoiced or has no
	 * debit account.
	 */
	public MakeInvoiceWithShipperItemsExecuter(MakeInvoiceAgent agent, BB2Account account) throws BizException {
		super(account);
		glDao = new AccountGLDao(account);
		arpDao = new AccountARPrepayDao(account);
		soDao = new SalesOrderDao(account);
		coDao = new CompanySettingsDao(getAccount());
		util = ServerAccountingUtil.getInstance(account);
		partDao = new PartDao(account);
		// Amount, terms, currency and date checks on the agent run first, then currency and
		// shipper number are upper-cased; the label "AGNET" is passed as it stands.
		append(new NotNullChecker("AGNET", agent))
				.append(new NotNullChecker("AGNET", agent.getSubTotal()))
				.append(new NotNullChecker("AGNET", agent.getTax()))
				.append(new NotNullChecker("AGNET", agent.getFreight()))
				.append(new NotEmptyStringChecker("TERMS", agent.getTerms()))
				.append(new NotEmptyStringChecker("CURRENCY", agent.getCurrency()))
				.append(new CurrencyExistChecker("CURRENCY", agent.getCurrency()))
				.append(new NotNullChecker("DATE_INVOICE", agent.getDateInvoiced()))
				.append(new ToUpcaseTextFilter(agent, "CURRENCY", "setCurrency", agent.getCurrency()))
				.append(new ToUpcaseTextFilter(agent, "SHIPPER_NUMBER", "setShipperNumber",
						agent.getShipperNumber()));
		// An empty company unit or "0" means no unit. Otherwise the unit and its link to the debit
		// account are checked, and checkCompanyUnit switches the later account checks for income,
		// freight, tax, AR and COGS to the unit-scoped form.
		boolean checkCompanyUnit = false;
		String companyUnitId = "0";
		if (BB2Util.isNotEmptyString(agent.getCompanyUnitId()) && !agent.getCompanyUnitId().equalsIgnoreCase("0")) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitId())).append(
					new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(
							agent.getCompanyUnitId(), agent.getDebitAccount())));
			checkCompanyUnit = true;
			companyUnitId = agent.getCompanyUnitId();
		}
		settingsPo = getAccountingSettings();
		append(new NotNullChecker("ACCOUNT_SETTING", settingsPo));
		// Only STANDARD and WAC (any case) are accepted, because the cost credits and COGS debit
		// below have branches for these two methods only.
		if (!"STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) && !"WAC".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);
		}
		GeneralLedgerSettings gsPo = getGSPo();
		Calendar rightNow = Calendar.getInstance();
		// The invoice date must fall within glNdaysOk days either side of today. For example, with
		// glNdaysOk = 30 and today the 15th of a month, a date up to 30 days before or after is
		// accepted.
		rightNow.add(Calendar.DAY_OF_MONTH, settingsPo.getGlNdaysOk());
		Date max = rightNow.getTime();
		// 减去天数ok
		Calendar rightNow1 = Calendar.getInstance();
		// Lower bound of the window: today minus glNdaysOk days.
		rightNow1.add(Calendar.DAY_OF_MONTH, 0 - settingsPo.getGlNdaysOk());
		Date min = rightNow1.getTime();

		// Three conditions are required: the invoice date lies inside the window, and the ledger
		// lock date, when one is set, is strictly before the invoice date. Otherwise the else branch rejects the transaction as
		// too old.
		if (BB2Util.compareDateWithoutTime(agent.getDateInvoiced(), max) <= 0
				&& BB2Util.compareDateWithoutTime(agent.getDateInvoiced(), min) >= 0
				&& (gsPo.getLockedTransactionDate() == null
						|| BB2Util.compareDateWithoutTime(gsPo.getLockedTransactionDate(), agent.getDateInvoiced()) < 0)) {

			// The VAT flag needs an exact, case-sensitive "YES", while the discount method
			// comparison ignores case.
			if (settingsPo != null) {
				if (settingsPo.getSoVAT() != null && settingsPo.getSoVAT().trim().equals("YES")) {
					isSetupVAT = true;
				}

				if (settingsPo.getArDiscountMethod() != null
						&& settingsPo.getArDiscountMethod().trim()
								.equalsIgnoreCase("NET PRICE")) {
					isNetPriceMethod = true;
				}
			}

			if (isSetupVAT) {
				gotoOneAccount = goToOneSalesTaxAccount();

				// With a single VAT account, that account is looked up once and its existence
				// checked up front; per-rate accounts are checked item by item later.
				if (gotoOneAccount) {
					vatOneAccountNumber = getZeroSalesTaxAccount();
					append(new AccountNumberExistChecker("SALES_TAX", vatOneAccountNumber));
				}
			}

			Date payDate = null;
			// The pay date is the invoice date plus the term's days; for example, an invoice on 10
			// March with a 30-day term gives 9 April. Unknown terms leave the pay date equal to
			// the invoice date.
			TermVO term = util.getTermsByTermValue(agent.getTerms());
			if (term != null) {
				int days = term.getDays();
				Calendar invoiceDate = Calendar.getInstance();
				invoiceDate.setTime(agent.getDateInvoiced());
				invoiceDate.add(Calendar.DAY_OF_MONTH, days);
				payDate = invoiceDate.getTime();
			} else {
				payDate = agent.getDateInvoiced();
			}

			// Groups keys by shipper; for example, keys S1.001, S1.002 and S2.001 give S1 -> [001,
			// 002] and S2 -> [001]. Iteration over this HashMap sets the order of shipperPos, so
			// that order is not the order of the agent's keys.
			for (Iterator<ShipperItemPK> pkIt = agent.getShipperItemPks().iterator(); pkIt.hasNext();) {
				ShipperItemPK pk = pkIt.next();
				String shipperNumber = pk.getShipperNumber();
				ArrayList<ShipperItemPK> pks = pkMap.get(shipperNumber);
				if (pks == null) {
					pks = new ArrayList<ShipperItemPK>();
					pkMap.put(shipperNumber, pks);
				}
				pks.add(pk);
			}

			Date shipDate = null;
			for (Iterator<String> it = pkMap.keySet().iterator(); it.hasNext();) {
				String shipperNumber = it.next();
				Shipper shipperPo = getShipperPo(shipperNumber);
				shipperPos.add(shipperPo);
				// One closed shipper rejects the whole invoice before any shipper is changed.
				if (shipperPo.getStatus().equals("CLOSED")) {
					throw new BizException("SHIPPER", BIZReason.SHIPPER_HAS_BEEN_CLOSED,
							shipperPo.getShipperNumber());
				}

				// Each flag starts from the shipper's stored value, becomes "X" when the stored AR
				// net or tax differs from the agent's subtotal or tax, and is cleared when the
				// agent asks for recalculation. For example, stored net 100.00 with subtotal 95.00
				// and no recalculation request gives arNetSet "X".
				String arNetSet = "";
				String arTaxSet = "";
				if (shipperPo != null) {
					arNetSet = shipperPo.getArNetSet();
					arTaxSet = shipperPo.getArTaxSet();
				}

				if (shipperPo.getArNet().compareTo(agent.getSubTotal()) != 0) {
					arNetSet = "X";
				}

				if (shipperPo.getArTax().compareTo(agent.getTax()) != 0) {
					arTaxSet = "X";
				}

				if (agent.getReCalSubTotal() != null && agent.getReCalSubTotal() == true) {
					arNetSet = "";
				}

				if (agent.getReCalTax() != null && agent.getReCalTax()) {
					arTaxSet = "";
				}
				// Replaces the user name with the user's true name on the shipper's last-change
				// user field.
				append(new UserNameToTrueNameFilter(shipperPo, "USER_NAME", "setLastChangeUser", getUserName()));
				// lastChangeTime is treated as a counter and raised by one.
				shipperPo.setLastChangeTime(shipperPo.getLastChangeTime() + 1);
				shipperPo.setCurrency(agent.getCurrency());
				shipperPo.setTerms(agent.getTerms());
				shipperPo.setShipVia(agent.getShipVia());
				shipperPo.setDateInvoiced(agent.getDateInvoiced());
				shipperPo.setInvoicedDate(new Date());
				append(new UserNameToTrueNameFilter(shipperPo, "SHIPPER_INVOICE_BY", "setInvoicedBy", getUserName()));
				shipperPo.setArNetSet(arNetSet);
				shipperPo.setArTaxSet(arTaxSet);
				shipperPo.setPayDate(payDate);
				// Recomputes amounts for every item on the shipper, selected or not, and replaces
				// the shipper's totals with the sums.
				if (shipperPo.getShipperItems() != null && shipperPo.getShipperItems().size() > 0) {
					BigDecimal arSub = BigDecimal.ZERO;
					BigDecimal arDisc = BigDecimal.ZERO;
					BigDecimal arNet = BigDecimal.ZERO;
					BigDecimal arReceived = BigDecimal.ZERO;
					BigDecimal arOpen = BigDecimal.ZERO;
					BigDecimal arTax = BigDecimal.ZERO;
					BigDecimal arTotal = BigDecimal.ZERO;
					for (Iterator iter = shipperPo.getShipperItems().iterator(); iter.hasNext();) {
						ShipperItem item = (ShipperItem) iter.next();
						// Example: quantity 3 at 19.99 gives sub 59.97. A discount of 10 percent
						// gives 5.997, rounded to 6.00, so net is 53.97. With the 30.00 already
						// recorded in arShip, open is 23.97.
						item.setArSub(item.getQuantityShip().multiply(item.getListPrice())
								.setScale(2, BigDecimal.ROUND_HALF_UP));
						item.setArDiscount(
								item.getArSub().multiply(item.getDiscount())
										.movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP));
						item.setArNet(item.getArSub().subtract(
								item.getArDiscount()));
						item.setArOpen(item.getArNet().subtract(
								item.getArShip()));
						// Tax uses the unrounded discounted amount: 3 x 19.99 x 0.90 x 8 / 100 =
						// 4.31784, rounded to 4.32. The total is then 53.97 + 4.32 = 58.29.
						// Because of this, tax can differ by a cent from net times rate.
						item.setArTax(item
								.getQuantityShip()
								.multiply(item.getListPrice()).multiply(BigDecimal.ONE.subtract(item.getDiscount().movePointLeft(2)))
								.multiply(item.getTaxRate()).movePointLeft(2)
								.setScale(2, BigDecimal.ROUND_HALF_UP));
						item.setArTotal(item.getArNet().add(
								item.getArTax()));
						item.setDateInvoiced(shipperPo.getDateInvoiced());
						item.setDateShipped(shipperPo.getDateShipped());
						arSub = arSub.add(item.getArSub());
						arDisc = arDisc.add(item.getArDiscount());
						arNet = arNet.add(item.getArNet());
						arReceived = arReceived.add(item.getArShip());
						arOpen = arOpen.add(item.getArOpen());
						arTax = arTax.add(item.getArTax());
						arTotal = arTotal.add(item.getArTotal());
					}
					shipperPo.setArSub(arSub);
					shipperPo.setArDiscount(arDisc);
					shipperPo.setArNet(arNet);
					shipperPo.setArShip(arReceived);
					shipperPo.setArOpen(arOpen);
					shipperPo.setArTax(arTax);
					shipperPo.setArTotal(arTotal);
					if (arNetSet.equals("")) {
						shipperPo.setArNet(arNet);
					}
					if (arTaxSet.equals("")) {
						shipperPo.setArTax(arTax);
					}
				} else {
					// A shipper with no items takes the amounts the agent entered when the flags
					// are non-empty, meaning the entered amounts differ from those stored.
					if (!arNetSet.equals("")) {
						shipperPo.setArNet(agent.getSubTotal());
					}
					if (!arTaxSet.equals("")) {
						shipperPo.setArTax(agent.getTax());
					}
					if (!arTaxSet.equals("")) {
						shipperPo.setArFreight(agent.getFreight());
					}
				}
				// The shipper total is rebuilt as net plus tax plus freight, replacing the
				// item-sum total set above, so freight is always included.
				shipperPo.setArTotal(shipperPo.getArNet().add(shipperPo.getArTax()).add(shipperPo.getArFreight()));

				// When several shippers are invoiced, the ship date ends as the last non-null
				// shipped date met in iteration order.
				if (shipperPo.getShippedDate() != null) {
					shipDate = shipperPo.getShippedDate();
				}
			}

			arPo = new AccountsReceivable();
			arPo.setShipped(shipDate);
			// The filter runs as it is appended (Executer.append), so arPo has its new invoice
			// number before it is copied into items, keys and agents below.
			append(new NewARNumberFilter(arPo, "NEW_AR_NUMBER", "setInvoiceNumber",
					arPo.getInvoiceNumber()));

			// These invoice-wide totals cover selected items only. Freight is added per shipper
			// only when that shipper becomes fully closed.
			BigDecimal totalMargin = BigDecimal.ZERO;
			BigDecimal totalCost = BigDecimal.ZERO;
			BigDecimal totalMarginByStdCost = BigDecimal.ZERO;
			BigDecimal totalStdCost = BigDecimal.ZERO;
			// Invoice line numbers start at "001" and advance through getNextItemNumber with
			// three-digit padding.
			String itemNumber = "001";
			BigDecimal arSub = BigDecimal.ZERO;
			BigDecimal arShip = BigDecimal.ZERO;
			BigDecimal arOpen = BigDecimal.ZERO;
			BigDecimal arDiscount = BigDecimal.ZERO;
			BigDecimal arNet = BigDecimal.ZERO;
			BigDecimal arTax = BigDecimal.ZERO;
			BigDecimal arTotal = BigDecimal.ZERO;
			BigDecimal arFreight = BigDecimal.ZERO;
			for (Iterator<Shipper> poIt = shipperPos.iterator(); poIt.hasNext();) {
				Shipper shipperPo = poIt.next();
				if (shipperPo.getShipperItems() != null && shipperPo.getShipperItems().size() > 0) {
					boolean needCloseShipper = true;
					for (Iterator iter = shipperPo.getShipperItems().iterator(); iter.hasNext();) {
						ShipperItem item = (ShipperItem) iter.next();
						// Unselected items are skipped. If any of them is not CLOSED, the shipper
						// must stay open; for example, selecting 001 while 002 is still open
						// leaves the shipper open, and its freight is not billed.
						if (pkMap.get(item.getPk().getShipperNumber()) == null
								|| !pkMap.get(item.getPk().getShipperNumber())
										.contains(item.getPk())) {
							if (!"CLOSED".equalsIgnoreCase(item.getStatus())) {
								needCloseShipper = false;
							}
							continue;
						}

						// A selected item that is already closed or already has an invoice number
						// stops the whole invoice, so one item cannot be billed twice.
						if ("CLOSED".equals(item.getStatus())) {
							throw new BizException("SHIPPER", BIZReason.SHIPPER_ITEM_HAS_BEEN_CLOSED,
									item.getPk().getShipperNumber() + "." + item.getPk()
											.getShipperItemNumber());
						}

						if (item.getInvoiceNumber() != null && !item.getInvoiceNumber().isEmpty()) {
							throw new BizException("SHIPPER", BIZReason.SHIPPER_ITEM_HAS_BEEN_CREATED_INVOICE,
									shipperPo.getShipperNumber() + "." + item.getPk()
											.getShipperItemNumber());
						}

						if (BB2Util.isEmptyString(shipperPo.getDebitAccount())) {
							throw new BizException("SHIPPER", BIZReason.ACCOUNT_NUMBER_IS_EMPTY_FOR_THE_ORDER,
									shipperPo.getShipperNumber());
						}

						// Each selected item triggers a check that the shipper's company unit
						// exists and owns the shipper's debit account.
						append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", shipperPo.getCompanyUnitId())).append(
								new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",
										new CompanyUnitAccountPK(shipperPo.getCompanyUnitId(),
												shipperPo.getDebitAccount())));

						// The status is tested before it is overwritten with CLOSED just below, so
						// UNBILLED items are captured for the offset executer first.
						if (item.getStatus().equalsIgnoreCase("UNBILLED")) {
							offsetUnbilledAgent.getShipperItemPks().add(item.getPk());
						}

						// This changes the item held inside shipperPos; execute() saves it when
						// the shipper is updated.
						item.setInvoiceNumber(arPo.getInvoiceNumber());
						item.setStatus("CLOSED");

						BigDecimal stdCost = getStdCost(item.getPartNumber(), item.getPartType(),
								item.getPartFrom());

						AccountsReceivableItem arPoItem = new AccountsReceivableItem();
						AccountsReceivableItemPK itemPk = new AccountsReceivableItemPK();

						BigDecimal itemMargin = BigDecimal.ZERO;
						BigDecimal itemMarginPercent = BigDecimal.ZERO;
						BigDecimal itemMarginByStdCost = BigDecimal.ZERO;
						BigDecimal itemMarginPercentByStdCost = BigDecimal.ZERO;

						arSub = arSub.add(item.getArSub());
						arShip = arShip.add(item.getArShip());
						arOpen = arOpen.add(item.getArOpen());
						arDiscount = arDiscount.add(item.getArDiscount());
						arNet = arNet.add(item.getArNet());
						arTax = arTax.add(item.getArTax());
						arTotal = arTotal.add(item.getArTotal());

						// Each line key pairs the new invoice number with the running line number,
						// and the key is also recorded under the shipper's debit account for the
						// cost credits.
						itemPk.setInvoiceNumber(arPo.getInvoiceNumber());
						itemPk.setInvoiceItemNumber(itemNumber);
						itemNumber = getNextItemNumber(itemNumber, 3);
						arPoItem.setPk(itemPk);

						ArrayList<AccountsReceivableItemPK> pks = creditAccountMap.get(shipperPo.getDebitAccount());
						if (pks == null) {
							pks = new ArrayList<AccountsReceivableItemPK>();
							creditAccountMap.put(shipperPo.getDebitAccount(), pks);
						}
						pks.add(itemPk);

						if (glDescription == null || glDescription.trim().equals("")) {
							glDescription = item.getPartNumber() + "[" + item.getPartType() + "]:"
									+ item.getDescription();
						}

						arPoItem.setSalesOrderNumber(item.getSalesOrder());
						arPoItem.setShipperNumber(item.getPk().getShipperNumber());
						arPoItem.setProductCode(item.getProductCode());
						arPoItem.setShipperItemNumber(item.getPk().getShipperItemNumber());
						arPoItem.setAccountNumber(shipperPo.getDebitAccount());
						arPoItem.setArSub(item.getArSub());
						arPoItem.setArShip(item.getArShip());
						arPoItem.setArOpen(item.getArOpen());
						arPoItem.setArDisc(item.getArDiscount());
						arPoItem.setArNet(item.getArNet());
						arPoItem.setArTax(item.getArTax());
						arPoItem.setArTotal(item.getArTotal());

						arPoItem.setRefDoc1(item.getReferenceDoc1());
						arPoItem.setRefDoc2(item.getReferenceDoc2());
						arPoItem.setDateShipped(item.getDateShipped());
						arPoItem.setDateInvoiced(item.getDateInvoiced());
						arPoItem.setShipVia(item.getShipVia());
						arPoItem.setShipTo(item.getShipToId());
						arPoItem.setStatus("OPEN");

						arPoItem.setPartNumber(item.getPartNumber());
						arPoItem.setPartType(item.getPartType());
						arPoItem.setPartFrom(item.getPartFrom());
						arPoItem.setModelNumber(item.getModelNumber());
						arPoItem.setRevision(item.getRevision());
						arPoItem.setLocate(item.getLocation());

						arPoItem.setQtyOrdered(item.getSoQuantity());
						arPoItem.setQtyShipped(item.getQuantityShip());
						arPoItem.setListPrice(item.getListPrice());
						arPoItem.setAvgCost(item.getAverageCost());
						arPoItem.setStdCost(stdCost);
						arPoItem.setUnit(item.getUnit());
						arPoItem.setDiscount(item.getDiscount());
						arPoItem.setTaxRate(item.getTaxRate());
						arPoItem.setDescription(item.getDescription());
						arPoItem.setMfg(item.getMfg());
						arPoItem.setMpn(item.getMpn());
						arPoItem.setSerial(item.getSerialNumber());
						arPoItem.setInvoiceComments(item.getShipperItemComments());
						arPoItem.setInvoicePrivateNotes(item.getShipperItemPrivateNotes());
						// Country of origin comes from the part record and stays null when the
						// part does not exist.
						arPoItem.setCountryOrigin(getPartCountryOrigin(new PartPK(
								item.getPartNumber(), item.getPartType())));

						// Manufacturer rows are read with a key built from the item's sales order
						// and its shipper item number. Each row becomes an invoice-line
						// manufacturer keyed by invoice number, sales order item number and ii.
						List<SalesOrderItemManufacturer> soiMfgs = getAllSalesOrderItemMfg(new SalesOrderItemPK(
								item.getSalesOrder(), item.getPk().getShipperItemNumber()));
						if (soiMfgs != null && !soiMfgs.isEmpty()) {
							HashSet apiMfgs = new HashSet();
							for (SalesOrderItemManufacturer soiMfg : soiMfgs) {
								AccountsReceivableItemManufacturer ariMfg = new AccountsReceivableItemManufacturer();
								AccountsReceivableItemManufacturerPK ariMfgPk = new AccountsReceivableItemManufacturerPK();
								ariMfgPk.setSalesOrderItemNumber(soiMfg.getPk()
										.getSalesOrderItemNumber());
								ariMfgPk.setInvoiceNumber(arPo.getInvoiceNumber());
								ariMfgPk.setIi(soiMfg.getPk().getIi());
								ariMfg.setPk(ariMfgPk);

								ariMfg.setManufacturerName(soiMfg.getManufacturerName());
								ariMfg.setManufacturerPartNumber(soiMfg
										.getManufacturerPartNumber());
								apiMfgs.add(ariMfg);
							}
							arPoItem.setAccountsReceivableItemManufacturer(apiMfgs);
						}

						// Margin is the net divided by the exchange rate (10 places) minus
						// quantity times average cost (2 places). Example with rate 1: 53.97 - 3 x
						// 12.00 = 17.97, and the percent is 17.97 / 53.97 = 0.3330, shown as
						// 33.30.
						itemMargin = arPoItem.getArNet().divide(arPo.getExchange(), 10, BigDecimal.ROUND_HALF_UP)
								.subtract(arPoItem.getQtyShipped().multiply(arPoItem.getAvgCost())
										.setScale(2, BigDecimal.ROUND_HALF_UP));
						// A margin percent is computed only for a positive net, which avoids
						// dividing by zero; otherwise it stays 0.
						if (arPoItem.getArNet() != null
								&& arPoItem.getArNet().compareTo(BigDecimal.ZERO) > 0) {
							itemMarginPercent = itemMargin.divide(
									item.getArNet().divide(arPo.getExchange(), 10, BigDecimal.ROUND_HALF_UP), 4,
									BigDecimal.ROUND_HALF_UP)
									.movePointRight(2);
						}

						// Parts numbered "NA" use average cost wherever standard cost would be
						// used, both here and in the STANDARD cost credit below.
						boolean isNa = "NA".equalsIgnoreCase(item.getPartNumber());
						itemMarginByStdCost = arPoItem.getArNet().divide(arPo.getExchange(), 10, BigDecimal.ROUND_HALF_UP)
								.subtract(arPoItem.getQtyShipped().multiply(isNa ? arPoItem.getAvgCost() : stdCost)
										.setScale(2, BigDecimal.ROUND_HALF_UP));
						if (arPoItem.getArNet() != null
								&& arPoItem.getArNet().compareTo(BigDecimal.ZERO) > 0) {
							itemMarginPercentByStdCost = itemMarginByStdCost.divide(
									item.getArNet().divide(arPo.getExchange(), 10, BigDecimal.ROUND_HALF_UP),
									4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
						}

						arPoItem.setMargin(itemMargin);
						arPoItem.setMarginPercent(itemMarginPercent);
						arPoItem.setMarginByStdCost(itemMarginByStdCost);
						arPoItem.setMarginPercentByStdCost(itemMarginPercentByStdCost);

						totalMargin = totalMargin.add(itemMargin);
						totalMarginByStdCost = totalMarginByStdCost.add(itemMarginByStdCost);
						// Line costs are rounded to cents before summing, so the totals match the
						// per-account cost credits, which round each line the same way.
						totalStdCost = totalStdCost.add(item.getQuantityShip()
								.multiply(isNa ? item.getAverageCost() : stdCost).setScale(2, BigDecimal.ROUND_HALF_UP));
						totalCost = totalCost.add(item.getQuantityShip().multiply(item.getAverageCost())
								.setScale(2, BigDecimal.ROUND_HALF_UP));

						// Only a positive rate with VAT on adds to taxMap. For example, two lines
						// at rate 8 with tax 4.32 and 1.00 leave 8.0000 -> 5.32.
						BigDecimal taxRate = arPoItem.getTaxRate().setScale(4, BigDecimal.ROUND_HALF_UP);
						if (taxRate.compareTo(BigDecimal.ZERO) > 0 && isSetupVAT) {
							if (!gotoOneAccount) {
								append(new SalesTaxRateAccountExistChecker("VAT", taxRate));
							}
							BigDecimal itemTotalTax = arPoItem.getArTax();
							if (taxMap.containsKey(taxRate)) {
								itemTotalTax = taxMap.get(taxRate).add(itemTotalTax);
								taxMap.remove(taxRate);
							}
							taxMap.put(taxRate, itemTotalTax);
						}
						arPo.getAccountsReceivableItems().add(arPoItem);
					}
					// Freight joins the invoice total and freight total only when every item of
					// the shipper is now closed, so freight is billed with the invoice that
					// completes the shipper.
					if (needCloseShipper) {
						shipperPo.setStatus("CLOSED");
						arTotal = arTotal.add(shipperPo.getArFreight());
						arFreight = arFreight.add(shipperPo.getArFreight());
					}
					ServerWarehouseUtil.refreshShipperPOStatus(shipperPo);
					// The shipper keeps a comma-separated list of its invoices; for example, a
					// shipper already holding "AR001" gets "AR001,AR002".
					if (shipperPo.getArInvoiceNumber() == null || shipperPo.getArInvoiceNumber().isEmpty()) {
						shipperPo.setArInvoiceNumber(arPo.getInvoiceNumber());
					} else {
						shipperPo.setArInvoiceNumber(shipperPo.getArInvoiceNumber() + "," + arPo.getInvoiceNumber());
					}
				}
			}

			Shipper shipperPo = null;
			// Header fields such as customer PO, carrier, tracking and notes are copied only when
			// exactly one shipper is invoiced. With several shippers, the invoiced date is now and
			// the invoicer is the legal name.
			if (shipperPos.size() == 1) {
				shipperPo = shipperPos.get(0);
			}

			if (shipperPo != null) {
				arPo.setCustomerPoNumber(shipperPo.getCustomerPo());
				arPo.setInvoicedBy(shipperPo.getInvoicedBy());
				arPo.setRemitId(shipperPo.getRTran());
				arPo.setShipVia(shipperPo.getShipVia());
				arPo.setCarrier(shipperPo.getCarrier());
				arPo.setCarrierAcct(shipperPo.getCarrierAccount());
				arPo.setTracking(shipperPo.getTracking());
				arPo.setIncoterm(shipperPo.getIncoterm());
				arPo.setIncotermPlacePort(shipperPo.getIncotermPlacePort());
				arPo.setFreightWho(shipperPo.getFreightBill());
				arPo.setDateShipped(shipperPo.getDateShipped());
				arPo.setFreightBill(shipperPo.getFreightBill());
				arPo.setReldoc(shipperPo.getRelatedDoc());
				arPo.setBp(shipperPo.getBp());
				arPo.setInvoiceComments(shipperPo.getShipperComments());
				arPo.setInvoiceNotes(shipperPo.getShipperPrivateNotes());
				arPo.setCheckNo(shipperPo.getCheckNumber());
				arPo.setPfInvoiceNumber(shipperPo.getPfInvoiceNumber());
				arPo.setSalesman(shipperPo.getSalesman());
				arPo.setShippedBy(shipperPo.getShippedBy());
				arPo.setInvoicedDate(shipperPo.getInvoicedDate());
				arPo.setLanguage(getAccount().getLanguage());
			} else {
				arPo.setLanguage(getAccount().getLanguage());
				arPo.setInvoicedDate(new Date());
				arPo.setInvoicedBy(getLegalName());
			}

			// Sales order and shipper numbers are gathered into comma-separated lists, and a
			// number is appended only if the list text does not already contain it.
			for (Shipper po : shipperPos) {
				if (arPo.getSalesOrderNumber() != null && !arPo.getSalesOrderNumber().isEmpty()) {
					if (!arPo.getSalesOrderNumber().contains(po.getSalesOrderNumber())) {
						arPo.setSalesOrderNumber(arPo.getSalesOrderNumber() + "," + po.getSalesOrderNumber());
					}
				} else {
					arPo.setSalesOrderNumber(po.getSalesOrderNumber());
				}
				if (arPo.getShipperNumber() != null && !arPo.getShipperNumber().isEmpty()) {
					if (!arPo.getShipperNumber().contains(po.getShipperNumber())) {
						arPo.setShipperNumber(arPo.getShipperNumber() + "," + po.getShipperNumber());
					}
				} else {
					arPo.setShipperNumber(po.getShipperNumber());
				}
			}

			// The customer id fills customer, bill-to and, below, ship-to.
			arPo.setCustomerId(agent.getCustomId());
			arPo.setBillTo(agent.getCustomId());
			arPo.setLastChangeUser(getLegalName());
			arPo.setLastChangeDate(new Date());
			arPo.setAdate(new Date());
			arPo.setOrigin(getLegalName());
			arPo.setSubUnitTotal(arSub);
			arPo.setArShip(arShip);
			arPo.setArOpen(arOpen);
			arPo.setSubDiscountTotal(arDiscount);
			arPo.setSubNetTotal(arNet);
			arPo.setTaxTotal(arTax);
			arPo.setFreightTotal(arFreight);
			arPo.setGrandTotal(arTotal);
			arPo.setArPaidInvoice(BigDecimal.ZERO);
			arPo.setArPaidGl(BigDecimal.ZERO);
			arPo.setArGl1Recorded(BigDecimal.ZERO);
			arPo.setArGl2Paid(BigDecimal.ZERO);
			arPo.setStatus("OPEN");
			arPo.setTerms(agent.getTerms());
			arPo.setTotalCost(totalCost);
			arPo.setTotalStdCost(totalStdCost);
			arPo.setMargin(totalMargin);
			arPo.setMarginByStdCost(totalMarginByStdCost);
			// The header margin percent follows the same rule as each line: only for a positive
			// net, using the net converted by the exchange rate.
			if (arPo.getSubNetTotal() != null && arPo.getSubNetTotal().compareTo(BigDecimal.ZERO) > 0) {
				arPo.setMarginPercent(arPo.getMargin()
						.divide(arPo.getSubNetTotal().divide(arPo.getExchange(), 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP)
						.movePointRight(2));
				arPo.setMarginPercentByStdCost(arPo.getMarginByStdCost()
						.divide(arPo.getSubNetTotal().divide(arPo.getExchange(), 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP)
						.movePointRight(2));
			}
			arPo.setShipTo(agent.getCustomId());
			arPo.setDateInvoiced(agent.getDateInvoiced());
			arPo.setCurrency(agent.getCurrency());
			arPo.setCompanyUnitId(agent.getCompanyUnitId());
			arPo.setCreditAccount(agent.getDebitAccount());
			arPo.setDatePaid(null);
			arPo.setPaydate(payDate);
			arPo.setPaid(BigDecimal.ZERO);
			arPo.setAmountDue(arPo.getSubUnitTotal().subtract(arPo.getPaid()));
			// The exchange rate comes from the invoice date and currency.
			arPo.setExchange(CommonUtil.getCurrencyExchangeRate(agent.getDateInvoiced(),
					agent.getCurrency(), getAccount()));
			arPo.setStatus("OPEN");
			// With paid set to zero, the amount due equals the grand total, freight included.
			arPo.setAmountDue(arPo.getGrandTotal().subtract(arPo.getPaid()));

			offsetUnbilledAgent.setCustomId(arPo.getCustomerId());
			offsetUnbilledAgent.setCurrency(arPo.getCurrency());
			// The offset executer is built only when UNBILLED items were invoiced, and it is given
			// the new invoice number.
			if (offsetUnbilledAgent.getShipperItemPks() != null && !offsetUnbilledAgent.getShipperItemPks().isEmpty()) {
				this.executer = new MakeOffsetUnbilledWithShipperItemsExecuter(offsetUnbilledAgent,
						arPo.getInvoiceNumber(), getAccount());
			}

			// The ledger header copies its references and amounts from the invoice; its
			// transaction number stays blank until setNewTransactionNumber assigns one below.
			GeneralLedger glPo = new GeneralLedger();
			glPo.setTransactionNumber("");
			glPo.setTransactionDate(agent.getDateInvoiced());
			glPo.setTransactionType("O");
			glPo.setBatch(arPo.getBatchNumber());
			glPo.setLastChangeUser(arPo.getLastChangeUser());
			glPo.setInvoiceNumber(arPo.getInvoiceNumber());
			glPo.setShipperNumber(arPo.getShipperNumber());
			glPo.setSalesOrderNumber(arPo.getSalesOrderNumber());
			glPo.setCustomerId(arPo.getCustomerId());
			glPo.setCurrency(arPo.getCurrency());
			glPo.setExchange(arPo.getExchange());
			glPo.setDiscount(arPo.getSubDiscountTotal());
			glPo.setSalesTax(arPo.getTaxTotal());
			glPo.setFreight(arPo.getFreightTotal());
			glPo.setDescription(glDescription);
			append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));
			// arTotal is reused as the grand total in home currency: amount divided by exchange
			// rate, to two places. For example, 540.00 at rate 6.75 gives 80.00. It becomes the AR
			// debit.
			arTotal = arPo.getGrandTotal().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);

			if (checkCompanyUnit) {
				append(new CompanyUnitAccountExistChecker("GA_BUSINESS_INCOME",
						new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaBusinessIncome())));
			} else {
				append(new AccountNumberExistChecker("GA_BUSINESS_INCOME", settingsPo.getGaBusinessIncome()));
			}
			// Item number 1 is shared by the income credit and the AR debit, which is given this
			// same key further down.
			AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
			gdGcPk.setItemNumber(1);
			gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
			AccountCredit gc = new AccountCredit();
			gc.setPk(gdGcPk);
			gc.setTransactionDate(glPo.getTransactionDate());
			gc.setTransactionType("O");
			gc.setAddressId(glPo.getCustomerId());
			gc.setCompanyUnitId(companyUnitId);
			gc.setAccountNumber(settingsPo.getGaBusinessIncome());
			gc.setDescription(agent.getGlSummary());
			gc.setExchange(glPo.getExchange());
			gc.setCurrency(glPo.getCurrency());

			BigDecimal credit = BigDecimal.ZERO;
			BigDecimal originalCredit = BigDecimal.ZERO;

			BigDecimal arFre = BigDecimal.ZERO;
			String localCurrency = "";
			// Cost lines are posted in local currency at rate 1. If reading it fails, the currency
			// stays blank and no error is raised.
			try {
				localCurrency = new CompanySettingsDao(getAccount()).getLocalCurrency();
			} catch (DBAccessException e) {
			}

			if (arPo.getFreightTotal().compareTo(BigDecimal.ZERO) != 0 && settingsPo != null) {
				arFre = arPo.getFreightTotal();
			}

			// Income is the grand total less freight, and less tax when VAT is on. Example: 68.29
			// total with 10.00 freight and 4.32 tax gives 53.97; without VAT, tax stays in income
			// and the credit is 58.29.
			if (isSetupVAT) {
				originalCredit = arPo.getGrandTotal().subtract(arFre).subtract(arPo.getTaxTotal());
			} else {
				originalCredit = arPo.getGrandTotal().subtract(arFre);
			}
			credit = originalCredit.divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
			gc.setCredit(credit);
			gc.setOriginalCredit(originalCredit);
			glPo.getAccountCredit().add(gc);

			// One cost credit is posted per shipper debit account: the average-cost sum of its
			// lines under WAC, or the standard-cost sum (average cost for "NA" parts) under
			// STANDARD. Nothing is posted when the matching invoice-wide cost is zero.
			for (Iterator<String> creditIt = creditAccountMap.keySet().iterator(); creditIt.hasNext();) {
				String creditAccount = creditIt.next();
				ArrayList<AccountsReceivableItemPK> itemPks = creditAccountMap.get(creditAccount);
				if ("WAC".equalsIgnoreCase(settingsPo.getInventoryValuation())
						&& arPo.getTotalCost().compareTo(BigDecimal.ZERO) != 0) {
					Iterator itemIt = arPo.getAccountsReceivableItems().iterator();
					BigDecimal itemsTotalCost = BigDecimal.ZERO;
					while (itemIt.hasNext()) {
						AccountsReceivableItem item = (AccountsReceivableItem) itemIt.next();
						if (itemPks.contains(item.getPk())) {
							itemsTotalCost = itemsTotalCost.add(item.getAvgCost()
									.multiply(item.getQtyShipped())
									.setScale(2, BigDecimal.ROUND_HALF_UP));
						}
					}

					AccountCreditDebitPK gcPk1 = new AccountCreditDebitPK();
					// Each new credit's item number is the current credit count plus one, keeping
					// credit items numbered 1, 2, 3 and so on in order.
					gcPk1.setItemNumber(glPo.getAccountCredit().size() + 1);
					gcPk1.setTransactionNumber(glPo.getTransactionNumber());
					AccountCredit gc1 = new AccountCredit();
					gc1.setPk(gcPk1);
					gc1.setTransactionDate(glPo.getTransactionDate());
					gc1.setTransactionType("O");
					gc1.setAddressId(glPo.getCustomerId());
					gc1.setCompanyUnitId(arPo.getCompanyUnitId());
					gc1.setAccountNumber(creditAccount);
					gc1.setCredit(itemsTotalCost);
					gc1.setOriginalCredit(itemsTotalCost);
					gc1.setExchange(BigDecimal.ONE);
					gc1.setCurrency(localCurrency);
					gc1.setDescription(agent.getGlSummary());
					glPo.getAccountCredit().add(gc1);
				} else if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())
						&& arPo.getTotalStdCost().compareTo(BigDecimal.ZERO) != 0) {
					Iterator itemIt = arPo.getAccountsReceivableItems().iterator();
					BigDecimal itemsTotalStdCost = BigDecimal.ZERO;
					while (itemIt.hasNext()) {
						AccountsReceivableItem item = (AccountsReceivableItem) itemIt.next();
						boolean isNa = "NA".equalsIgnoreCase(item.getPartNumber());
						if (itemPks.contains(item.getPk())) {
							itemsTotalStdCost = itemsTotalStdCost.add((isNa ? item.getAvgCost() : item.getStdCost()).multiply(item.getQtyShipped())
											.setScale(2, BigDecimal.ROUND_HALF_UP));
						}
					}

					AccountCreditDebitPK gcPk1 = new AccountCreditDebitPK();
					gcPk1.setItemNumber(glPo.getAccountCredit().size() + 1);
					gcPk1.setTransactionNumber(glPo.getTransactionNumber());
					AccountCredit gc1 = new AccountCredit();
					gc1.setPk(gcPk1);
					gc1.setTransactionDate(glPo.getTransactionDate());
					gc1.setTransactionType("O");
					gc1.setAddressId(glPo.getCustomerId());
					gc1.setCompanyUnitId(arPo.getCompanyUnitId());
					gc1.setAccountNumber(creditAccount);
					gc1.setCredit(itemsTotalStdCost);
					gc1.setOriginalCredit(itemsTotalStdCost);
					gc1.setExchange(BigDecimal.ONE);
					gc1.setCurrency(localCurrency);
					gc1.setDescription(agent.getGlSummary());
					glPo.getAccountCredit().add(gc1);
				}
			}

			// Freight is credited to the outbound freight account only when non-zero. Without a
			// company unit, the account is checked at once through the chart of accounts, and a
			// missing account or a lookup error throws.
			if (arFre.compareTo(BigDecimal.ZERO) != 0) {
				if (checkCompanyUnit) {
					append(new CompanyUnitAccountExistChecker("GA_OUTBOUND_FREIGHT",
							new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaOutboundFreight())));
				} else {
					try {
						boolean isExist = new AccountChartDao(BB2Account.getInstance(getSystem())).isAccountsExist(settingsPo.getGaOutboundFreight());
						if (!isExist) {
							throw new BizException("ACCOUNT_SETTING", new Reason("GA_OUTBOUND_FREIGHT"));
						}
					} catch (DBAccessException ex) {
						throw new BizException(ex, "ACCOUNT_CHART_NUMBER");
					}
				}
				AccountCreditDebitPK gcPk2 = new AccountCreditDebitPK();
				gcPk2.setItemNumber(glPo.getAccountCredit().size() + 1);
				gcPk2.setTransactionNumber(glPo.getTransactionNumber());
				AccountCredit gc2 = new AccountCredit();
				gc2.setPk(gcPk2);
				gc2.setTransactionDate(glPo.getTransactionDate());
				gc2.setTransactionType("O");
				gc2.setAddressId(glPo.getCustomerId());
				gc2.setCompanyUnitId(companyUnitId);
				gc2.setAccountNumber(settingsPo.getGaOutboundFreight());
				gc2.setCredit(arFre.divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
				gc2.setOriginalCredit(arFre);
				gc2.setExchange(arPo.getExchange());
				gc2.setCurrency(arPo.getCurrency());
				gc2.setDescription(agent.getGlSummary());
				glPo.getAccountCredit().add(gc2);
			}


			// With VAT, tax is credited either as one line of the whole tax total to the single
			// account, or as one line per rate using that rate's summed tax and its looked-up
			// account.
			if (isSetupVAT && taxMap.size() > 0) {
				if (gotoOneAccount) {
					if (checkCompanyUnit) {
						append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(
								companyUnitId, vatOneAccountNumber)));
					} else {
						append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber));
					}
					AccountCreditDebitPK gcPk3 = new AccountCreditDebitPK();
					gcPk3.setItemNumber(glPo.getAccountCredit().size() + 1);
					gcPk3.setTransactionNumber(glPo.getTransactionNumber());
					AccountCredit gc3 = new AccountCredit();
					gc3.setPk(gcPk3);
					gc3.setTransactionDate(glPo.getTransactionDate());
					gc3.setTransactionType("O");
					gc3.setAddressId(glPo.getCustomerId());
					gc3.setCompanyUnitId(companyUnitId);
					gc3.setAccountNumber(vatOneAccountNumber);
					gc3.setCredit(arPo.getTaxTotal().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
					gc3.setOriginalCredit(arPo.getTaxTotal());
					gc3.setExchange(arPo.getExchange());
					gc3.setCurrency(arPo.getCurrency());
					gc3.setDescription(agent.getGlSummary());
					glPo.getAccountCredit().add(gc3);
				} else {
					for (Iterator iter = taxMap.keySet().iterator(); iter.hasNext();) {
						BigDecimal taxRate = (BigDecimal) iter.next();
						if (checkCompanyUnit) {
							append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",
									new CompanyUnitAccountPK(companyUnitId, getTaxAccount(taxRate))));
						} else {
							append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", getTaxAccount(taxRate)));
						}
						AccountCreditDebitPK gcPk3 = new AccountCreditDebitPK();
						gcPk3.setItemNumber(glPo.getAccountCredit().size() + 1);
						gcPk3.setTransactionNumber(glPo.getTransactionNumber());
						AccountCredit gc3 = new AccountCredit();
						gc3.setPk(gcPk3);
						gc3.setTransactionDate(glPo.getTransactionDate());
						gc3.setTransactionType("O");
						gc3.setAddressId(glPo.getCustomerId());
						gc3.setCompanyUnitId(companyUnitId);
						gc3.setAccountNumber(getTaxAccount(taxRate));
						gc3.setCredit(taxMap.get(taxRate).divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
						gc3.setOriginalCredit(taxMap.get(taxRate));
						gc3.setExchange(arPo.getExchange());
						gc3.setCurrency(arPo.getCurrency());
						gc3.setDescription(agent.getGlSummary());
						glPo.getAccountCredit().add(gc3);
					}
				}
			}

			AccountDebit gd = new AccountDebit();
			String aracc = "";
			try {
				// The AR account is chosen by currency; if the lookup raises a database error, the
				// settings' general AR account is used instead.
				aracc = coDao.getAccountsByCurrency(arPo.getCurrency(), true);
			} catch (DBAccessException e) {
				aracc = settingsPo.getGaAr();
			}

			if (checkCompanyUnit) {
				append(new CompanyUnitAccountExistChecker("GA_AR", new CompanyUnitAccountPK(companyUnitId, aracc)));
			} else {
				append(new AccountNumberExistChecker("GA_AR", aracc));
			}
			gd.setPk(gdGcPk);
			gd.setTransactionDate(glPo.getTransactionDate());
			gd.setTransactionType("O");
			gd.setAddressId(glPo.getCustomerId());
			gd.setCompanyUnitId(companyUnitId);
			gd.setAccountNumber(aracc);
			// The debit carries the home-currency grand total, while the original debit keeps the
			// invoice-currency amount.
			gd.setDebit(arTotal);
			gd.setOriginalDebit(arPo.getGrandTotal());
			gd.setExchange(arPo.getExchange());
			gd.setCurrency(arPo.getCurrency());
			gd.setDescription(agent.getGlSummary());
			glPo.getAccountDebit().add(gd);

			// The COGS debit mirrors the cost credits: total average cost under WAC or total
			// standard cost under STANDARD, in local currency at rate 1, and skipped when that
			// total is zero.
			if ("WAC"
					.equalsIgnoreCase(settingsPo.getInventoryValuation())
					&& arPo.getTotalCost().compareTo(BigDecimal.ZERO) != 0) {
				if (checkCompanyUnit) {
					append(new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD",
							new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaCogs())));
				} else {
					append(new AccountNumberExistChecker("COST_OF_GOODS_SOLD", settingsPo.getGaCogs()));
				}
				AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
				gdpk.setItemNumber(glPo.getAccountDebit().size() + 1);
				gdpk.setTransactionNumber(glPo.getTransactionNumber());
				AccountDebit gd2 = new AccountDebit();
				gd2.setPk(gdpk);
				gd2.setTransactionDate(glPo.getTransactionDate());
				gd2.setTransactionType("O");
				gd2.setAddressId(glPo.getCustomerId());
				gd2.setCompanyUnitId(companyUnitId);
				gd2.setAccountNumber(settingsPo.getGaCogs());
				gd2.setDebit(arPo.getTotalCost());
				gd2.setOriginalDebit(arPo.getTotalCost());
				gd2.setExchange(BigDecimal.ONE);
				gd2.setCurrency(localCurrency);
				gd2.setDescription(agent.getGlSummary());
				glPo.getAccountDebit().add(gd2);
			} else if ("STANDARD"
					.equalsIgnoreCase(settingsPo.getInventoryValuation())
					&& arPo.getTotalStdCost().compareTo(BigDecimal.ZERO) != 0) {
				if (checkCompanyUnit) {
					append(new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD",
							new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaCogs())));
				} else {
					append(new AccountNumberExistChecker("COST_OF_GOODS_SOLD", settingsPo.getGaCogs()));
				}
				AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
				gdpk.setItemNumber(glPo.getAccountDebit().size() + 1);
				gdpk.setTransactionNumber(glPo.getTransactionNumber());
				AccountDebit gd2 = new AccountDebit();
				gd2.setPk(gdpk);
				gd2.setTransactionDate(glPo.getTransactionDate());
				gd2.setTransactionType("O");
				gd2.setAddressId(glPo.getCustomerId());
				gd2.setCompanyUnitId(companyUnitId);
				gd2.setAccountNumber(settingsPo.getGaCogs());
				gd2.setDebit(arPo.getTotalStdCost());
				gd2.setOriginalDebit(arPo.getTotalStdCost());
				gd2.setExchange(BigDecimal.ONE);
				gd2.setCurrency(localCurrency);
				gd2.setDescription(agent.getGlSummary());
				glPo.getAccountDebit().add(gd2);
			}

			// An approval is set for the AR type, and the entry is checked for bank or cash
			// accounts and for empty items.
			append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.ARCM))
					.append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo))
					.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));

			ServerAccountingUtil.setNewTransactionNumber(glPo, account);

			// When the offset executer will also run, the ledger's category sequence is raised by
			// one; the prepay executer then gets offset 2 rather than 1.
			if (this.executer != null) {
				glPo.setCategorySequence(glPo.getCategorySequence().intValue() + 1);
			}
			gl = glPo;

			if (agent.getPrepayApplySoNumbers() != null && !agent.getPrepayApplySoNumbers().isEmpty()) {
				int sequenceOffset = this.executer == null ? 1 : 2;
				arPrepayExecuter = new MakeArPrepayReceivePaymentExecuter(arPo, agent.getPrepayApplySoNumbers(),
						sequenceOffset, getAccount());
			}

		} else {
			// Reached when the date is outside the window or on or before the lock date.
			throw new BizException("SHIPPER", BIZReason.TRANSACTION_IS_TOO_OLD);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			WareHouseShippingDao wareShipperDao = new WareHouseShippingDao(getAccount());
			new AccountARDao(getAccount()).addAR(arPo);
			if (soPo != null && arpPo != null) {
				soDao.updateSalesOrder(soPo);
				arpDao.updateArpByPo(arpPo);
			}
			new CompanySettingsDao(getAccount()).updateAccountingSettings(settingsPo);
			if (gl != null) {
				new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
				new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), getAccount()).execute();
			}
			for (Iterator<Shipper> it = shipperPos.iterator(); it.hasNext();) {
				Shipper shipperPo = it.next();
				wareShipperDao.updateShipperPo(shipperPo);
				// Every shipper in shipperPos was loaded from a pkMap key, so this lookup finds
				// the selected item keys for that shipper.
				ArrayList<ShipperItemPK> pks = pkMap.get(shipperPo.getShipperNumber());
				for (Iterator<ShipperItemPK> pkIt = pks.iterator(); pkIt.hasNext();) {
					ShipperItemPK pk = pkIt.next();
					// Only the selected items get the invoice number and invoice date here.
					wareShipperDao.setProformaInvioceItemARNumberAndARDate(
							shipperPo.getShipperNumber(),
							pk.getShipperItemNumber(),
							arPo.getInvoiceNumber(), arPo.getDateInvoiced());
				}
			}
			// The offset and prepay executers run after the invoice exists, since both were built
			// with this invoice's number or record.
			if (executer != null) {
				executer.execute();
			}
			if (arPrepayExecuter != null) {
				arPrepayExecuter.execute();
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);

		}
		return arPo.getInvoiceNumber();
	}

	/**
	 * Loads one shipper with its items; a database error becomes FIND_SHIPPER_ERROR.
	 */
	private Shipper getShipperPo(String shipperNumber) throws BizException {
		try {
			return new WareHouseShippingDao(getAccount()).getShipperPoById(shipperNumber);
		} catch (DBAccessException ex) {
			throw new BizException("SHIPPER", BIZReason.FIND_SHIPPER_ERROR);
		}
	}

	@SuppressWarnings("rawtypes")
	private List<SalesOrderItemManufacturer> getAllSalesOrderItemMfg(SalesOrderItemPK pk) throws BizException {
		try {
			return new SalesOrderDao(getAccount())
					.getAllSalesOrderItemMfg(pk);
		} catch (DBAccessException ex) {
			throw new BizException("SALES_ORDER_ITEM", BIZReason.FIND_SALES_ORDER_ITEM_ERROR);
		}
	}

	/**
	 * Loads the company's accounting settings; a database error becomes
	 * FIND_ACCOUNTING_SETTINGS_ERROR.
	 */
	private AccountingSettings getAccountingSettings() throws BizException {
		try {
			return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}

	/**
	 * Loads the ledger settings that hold the lock date, reporting failure with the same reason as
	 * the accounting settings.
	 */
	private GeneralLedgerSettings getGSPo() throws BizException {
		try {
			return glDao.getGSPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}

	/**
	 * Finds the sales tax account for one rate; a database error becomes
	 * NOT_FOUND_TAX_RATE_ACCOUNT.
	 */
	private String getTaxAccount(BigDecimal taxRate) throws BizException {
		try {
			return new TaxAccountDao(getAccount()).getSalesTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	private boolean goToOneSalesTaxAccount() throws BizException {
		try {
			return new TaxAccountDao(getAccount()).goToOneSalesTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	private String getZeroSalesTaxAccount() throws BizException {
		try {
			return new TaxAccountDao(getAccount()).getZeroSalesTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	private String getSoSalesCodeIdByPk(String soNumber) throws BizException {
		try {
			return soDao.getSoSalesCodeIdBySoNumber(soNumber);
		} catch (DBAccessException ex) {
			throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Standard cost for a part, looked up through the system account; a failure is reported as
	 * GET_PART_STANDARD_COST_ERROR with its cause.
	 */
	private BigDecimal getStdCost(String partNumber, String partType, String partFrom) throws BizException {
		try {
			return CommonUtil.getStdCost(partNumber, partType, partFrom, getAccount().getSystem());
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART", BIZReason.GET_PART_STANDARD_COST_ERROR);
		}
	}

	@SuppressWarnings("unused")
	private BigDecimal getPrepaidGl() throws BizException {
		try {
			return soDao.getSalesOrderArPrepayGl(arPo.getSalesOrderNumber());
		} catch (DBAccessException ex) {
			throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}

	@SuppressWarnings("unused")
	private BigDecimal getPrepayApply() throws BizException {
		try {
			return soDao.getSalesOrderArPrepayApply(arPo.getSalesOrderNumber());
		} catch (DBAccessException ex) {
			throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Joins the check numbers found for the invoice's sales order with commas and drops the
	 * leading one; for example, ",101,102" becomes "101,102". With no sales order number it
	 * returns an empty string.
	 */
	@SuppressWarnings("unused")
	private String getCheckNumber() throws BizException {
		Collection checkNumbers = null;
		String checks = "";
		try {
			if (BB2Util.isNotEmptyString(arPo.getSalesOrderNumber())) {
				checkNumbers = glDao.findCheckNumberBySOWithArp(arPo.getSalesOrderNumber());
				for (Iterator it = checkNumbers.iterator(); it.hasNext();) {
					String oneNumber = (String) it.next();
					checks += "," + oneNumber;
				}
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}
		return checks.replaceFirst(",", "");
	}

	/**
	 * Adds one to a padded number and pads it again to at least bit digits; for example, "001"
	 * gives "002" and "999" gives "1000". The formatter may insert grouping commas, which are
	 * removed, so 1,000 comes out as "1000".
	 */
	private String getNextItemNumber(String itemNumber, int bit) {
		int item = Integer.valueOf(itemNumber);
		item++;
		NumberFormat format = NumberFormat.getIntegerInstance();
		if (bit > 0)
			format.setMinimumIntegerDigits(bit);
		itemNumber = format.format(item);
		return itemNumber.replaceAll(",", "");
	}

	/**
	 * Returns the part's country of origin, or null when the part is not found; a database error
	 * throws.
	 */
	private String getPartCountryOrigin(PartPK pk) throws BizException {
		try {
			Part po = partDao.getPartPoByPk(pk);
			if (po == null) {
				return null;
			}
			return po.getCountryOrigin();
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.FIND_DB_ERROR);
		}
	}

}
