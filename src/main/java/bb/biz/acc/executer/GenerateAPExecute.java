/*
 * Turns an accounts payable request into a saved payable record with its general ledger entry. The
 * constructor copies the request header and items into a new payable and groups item keys by debit
 * account and item tax by rate. It marks matched receiver items closed and builds the ledger
 * entry: a credit for the payable total, then debits for material, freight, tax and any vendor
 * payment variance. Checkers and filters are registered through the inherited append while the
 * fields are filled. execute() later persists the payable, the settings, the ledger entry, the
 * receivers and the request, so it depends on every field the constructor leaves behind.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountChartDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.TaxAccountDao;
import bb.access.dao.VgDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsPayable;
import bb.access.po.AccountsPayableItem;
import bb.access.po.AccountsPayableItemManufacturer;
import bb.access.po.AccountsPayableRequest;
import bb.access.po.CustomerVendorAddressInfo;
import bb.access.po.EmployeeCard;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.acc.checker.BankOrCashAccountChecker;
import bb.biz.acc.checker.GeneralLedgerApprovedByFilter;
import bb.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import bb.biz.acc.checker.GlCustomerVendorNameFilter;
import bb.biz.acc.checker.NewAPNumberFilter;
import bb.biz.acc.checker.PurchaseTaxRateAccountExistChecker;
import bb.common.AccountCreditDebitPK;
import bb.common.AccountsPayableItemManufacturerPK;
import bb.common.AccountsPayableItemPK;
import bb.common.AccountsPayableRequestItemManufacturerVO;
import bb.common.AccountsPayableRequestItemVO;
import bb.common.AccountsPayableRequestVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.Reason;
import bb.common.ReceiverItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance handles one request: all the work of reading and building happens in the
 * constructor, and execute() only writes what was built.
 */
public class GenerateAPExecute extends Executer {

	/**
	 * The payable being built; its item set is filled in the constructor and the whole record is
	 * saved first in execute().
	 */
	private AccountsPayable apPo = null;
	/**
	 * Settings are loaded once; the constructor overwrites their AP batch with the payable's
	 * batch, and execute() writes them back.
	 */
	private AccountingSettings settingsPo;
	/**
	 * Receives a copy of the request after its status, payable number and pay date are set, and is
	 * updated last in execute().
	 */
	private AccountsPayableRequest aprPo = null;
	/**
	 * The journal entry; its credit and debit lists grow in the order the create methods run, and
	 * that order sets each line's item number.
	 */
	private GeneralLedger glPo = new GeneralLedger();
	private String glDescription = "";
	private List<Receiver> receiverPoList;
	/**
	 * When nonzero, this adds one more debit to vendorPaymentVarianceAccount after the tax debits,
	 * and it stops the variance field being folded into a material debit.
	 */
	private BigDecimal vendorPaymentVariance = BigDecimal.ZERO;
	String vendorPaymentVarianceAccount = "";
	/**
	 * Set only when the settings' poVAT value is exactly "YES", case-sensitive; when false, item
	 * tax goes into the material debit instead of tax accounts.
	 */
	boolean isSetupVAT = false;
	/**
	 * Keyed by a tax rate at scale 4, holding the summed item tax for that rate; only items with a
	 * positive rate are added, and only when VAT is set up.
	 */
	private Map<BigDecimal, BigDecimal> taxMap = new HashMap();
	// true when all VAT goes to the same purchase tax account
	private boolean gotoOneAccount = false;
	private String vatOneAccountNumber = "";

	/**
	 * Maps a receiver number to the receiver item keys matched to request items, so execute() can
	 * stamp each one with the payable number.
	 */
	private HashMap<String, ArrayList<ReceiverItemPK>> pkMap = new HashMap();

	private AccountAPDao apdao;
	
	/**
	 * Distinct from the local variance in createMaterialDebit; when nonzero and
	 * vendorPaymentVariance is zero, it is added once to the first matched item's debit and then
	 * reset.
	 */
	BigDecimal variance = BigDecimal.ZERO;
	/**
	 * Maps each debit account number to the keys of the payable items charged to it;
	 * createMaterialDebit writes one material debit per entry.
	 */
	private HashMap<String,ArrayList<AccountsPayableItemPK>> debitAccountMap=new HashMap();
	
	/**
	 * Used as the description of every credit and debit line this class creates.
	 */
	String summary = "";

	public GenerateAPExecute(AccountsPayableRequestVO vo, String summary, BB2Account account)
			throws BizException {
		super(account);

		apdao = new AccountAPDao(getAccount());

		apPo = new AccountsPayable();
		aprPo = new AccountsPayableRequest();
		// Settings must be read before anything else, because the VAT flag, the variance account
		// and the one-account check below all come from them.
		settingsPo = this.getAccountingSettings();
		this.summary = summary;
		this.vendorPaymentVarianceAccount = settingsPo
				.getVendorPaymentVarianceAccount();

		if (settingsPo.getPoVAT() != null && settingsPo.getPoVAT().equals("YES")) {
			isSetupVAT = true;
		}

		if (isSetupVAT) {
			// In one-account mode, every item's tax goes to the single account returned here, so
			// per-rate account checks are skipped for each item below.
			gotoOneAccount = goToOnePurchaseTaxAccount();
			if (gotoOneAccount) {
				vatOneAccountNumber = getZeroPurchaseTaxAccount();
				append(new AccountNumberExistChecker("PURCHASE_TAX",
						vatOneAccountNumber));
			}
		}

		Set<AccountsPayableItem> apitems = new HashSet();
		Set<AccountsPayableRequestItemVO> aprItems = vo
				.getAccountsPayableRequestItems();

		// The filter receives the payable, the name of its number setter and its current number.
		append(new NewAPNumberFilter(apPo, "NEW_AP_NUMBER", "setApNumber", apPo
				.getApNumber()));

		apPo.setAccountsPayableItems(apitems);
		apPo.setAdate(new Date());
		apPo.setApDiscount(vo.getApDiscount());
		apPo.setApFreight(vo.getApFreight());
		apPo.setApNetSet(vo.getApNetSet());
		apPo.setApOpen(vo.getApOpen());
		apPo.setApPaidRcv(vo.getApPaidRcv());
		apPo.setApRecieved(vo.getApRecieved());
		// The subtotal excludes tax and freight; for example a total of 110 with tax 8 and freight
		// 2 gives a subtotal and net of 100.
		apPo.setApSub(vo.getApTotal().subtract(vo.getApTax()).subtract( // 無稅單
				vo.getApFreight()));
		apPo.setApNet(apPo.getApSub());
		apPo.setApTax(vo.getApTax());
		apPo.setApTaxSet(vo.getApTaxSet());
		apPo.setApTotal(vo.getApTotal());
		// The amount due starts at the full total, tax and freight included.
		apPo.setDue(vo.getApTotal());

		BigDecimal itemsAPTotal = BigDecimal.ZERO;
		Iterator<AccountsPayableRequestItemVO> aprItemIt = aprItems.iterator();
		while (aprItemIt.hasNext()) {
			AccountsPayableRequestItemVO aprItem = aprItemIt.next();
			
			// Only the first item met with a set description supplies it, and that depends on the
			// set's iteration order.
			if (glDescription == null || glDescription.trim().equals("")) {
				glDescription = aprItem.getPartNumber() + "["
						+ aprItem.getPartType() + "]:"
						+ aprItem.getDescription();
			}
			AccountsPayableItem apItem = new AccountsPayableItem();
			// Each item key joins the payable number with the request item number, and the same
			// key object is also stored in debitAccountMap.
			AccountsPayableItemPK itemPk = new AccountsPayableItemPK(
			apPo.getApNumber(), aprItem.getPk().getAprItemNumber());
			apItem.setPk(itemPk);
			
			// Items sharing an account number collect their keys in one list, so they end up in a
			// single material debit.
			ArrayList<AccountsPayableItemPK> accountsPayableItemPKs=debitAccountMap.get(aprItem.getAccountNumber());
			if(accountsPayableItemPKs==null){

				accountsPayableItemPKs=new ArrayList();
			}
			
			accountsPayableItemPKs.add(itemPk);
			debitAccountMap.put(aprItem.getAccountNumber(), accountsPayableItemPKs);
			
			apItem.setAccountNumber(aprItem.getAccountNumber());
			apItem.setApDiscount(aprItem.getApDiscount());
			apItem.setApNet(aprItem.getApNet());
			apItem.setApOpen(aprItem.getApOpen());
			apItem.setApReceived(aprItem.getApReceived());
			apItem.setApSub(aprItem.getApSub());
			apItem.setApTax(aprItem.getApTax());
			apItem.setApTotal(aprItem.getApTotal());
			apItem.setCheckNumber(aprItem.getCheckNumber());
			apItem.setClientProperties(aprItem.getClientProperties());
			apItem.setComments(aprItem.getComments());
			apItem.setCondition(aprItem.getCondition());
			apItem.setCost(aprItem.getCost());
			apItem.setCustomProperties(aprItem.getCustomProperties());
			apItem.setDatePaid(aprItem.getDatePaid());
			apItem.setDescription(aprItem.getDescription());
			apItem.setDiscount(aprItem.getDiscount());
			apItem.setDue(aprItem.getDue());
			apItem.setLocation(aprItem.getLocation());
			apItem.setMfg(aprItem.getMfg());
			apItem.setMoldeNumber(aprItem.getMoldeNumber());
			apItem.setMpn(aprItem.getMpn());
			apItem.setNotes(aprItem.getNotes());
			apItem.setPaid(aprItem.getPaid());
			apItem.setPartFrom(aprItem.getPartFrom());
			apItem.setPartNumber(aprItem.getPartNumber());
			apItem.setPartType(aprItem.getPartType());
			apItem.setPoNumber(aprItem.getPoNumber());
			apItem.setProductCode(aprItem.getProductCode());
			apItem.setQr(aprItem.getQr());
			apItem.setQtyReceived(aprItem.getQtyReceived());
			apItem.setQtyTraced(aprItem.getQtyTraced());
			apItem.setQuantity(aprItem.getQuantity());
			apItem.setReceivedBy(aprItem.getReceivedBy());
			apItem.setReceiverItemNumber(aprItem.getReceiverItemNumber());
			apItem.setReceiverNumber(aprItem.getReceiverNumber());
			apItem.setRefDoc1(aprItem.getRefDoc1());
			apItem.setRefDoc2(aprItem.getRefDoc2());
			apItem.setRefDocOnes(aprItem.getRefDocOnes());
			apItem.setRefDocTwoes(aprItem.getRefDocTwoes());
			apItem.setRevision(aprItem.getRevision());
			apItem.setSentTo(aprItem.getSentTo());
			apItem.setSerial(aprItem.getSerial());
			apItem.setStatus(aprItem.getStatus());
			apItem.setTaxRate(aprItem.getTaxRate());
			apItem.setUnit(aprItem.getUnit());

			itemsAPTotal = itemsAPTotal.add(apItem.getApTotal());

			// 填加 apItems的Manufacturer
			Set<AccountsPayableItemManufacturer> apMfs = new HashSet();
			Set<AccountsPayableRequestItemManufacturerVO> aprMfs = aprItem
					.getAccountsPayableRequestItemManufacturer();
			Iterator<AccountsPayableRequestItemManufacturerVO> apMfIt = aprMfs
					.iterator();
			while (apMfIt.hasNext()) {
				AccountsPayableRequestItemManufacturerVO aprMf = apMfIt.next();
				AccountsPayableItemManufacturer apMf = new AccountsPayableItemManufacturer();
				apMf.setClientProperties(aprMf.getClientProperties());
				apMf.setCustomProperties(aprMf.getCustomProperties());
				apMf.setManufacturerName(aprMf.getManufacturerName());
				apMf.setManufacturerPartNumber(aprMf.getManufacturerPartNumber());

				AccountsPayableItemManufacturerPK apMfPk = new AccountsPayableItemManufacturerPK();
				// The manufacturer key takes its numbers from the request manufacturer's key, not
				// from the payable item key built above.
				apMfPk.setApNumber(aprMf.getPk().getAprNumber());
				apMfPk.setItemNumber(aprMf.getPk().getItemNumber());
				apMfPk.setPurchaseOrderItemNumber(aprMf.getPk()
						.getPurchaseOrderItemNumber());
				apMf.setPk(apMfPk);

				apMfs.add(apMf);
			}
			// The request item is closed before the request itself is copied into aprPo below, so
			// the copy carries this status.
			aprItem.setStatus("CLOSED");

			apItem.setAccountsPayableItemManufacturer(apMfs);
			// BigDecimal.equals compares scale as well as
			// value, so without a common scale 0.05 and 0.050 would become two HashMap keys. With
			// setScale(4) both become 0.0500 and their tax is summed under one key.
			BigDecimal taxRate = apItem.getTaxRate().setScale(4, BigDecimal.ROUND_HALF_UP); // same scale so equal rates share one key
			// Items with a zero or negative rate add nothing to taxMap, so no tax debit is made
			// for them.
			if (taxRate.compareTo(BigDecimal.ZERO) > 0 && isSetupVAT) {
				if (!gotoOneAccount)
					append(new PurchaseTaxRateAccountExistChecker("VAT",
							taxRate));
				BigDecimal itemTotalTax = apItem.getApTax();
				// Tax for an existing rate is summed. For example, two items at 0.0500 with tax 3
				// and 5 leave one entry of 8.
				if (taxMap.containsKey(taxRate)) {
					itemTotalTax = taxMap.get(taxRate).add(itemTotalTax);
					taxMap.remove(taxRate);
				}
				taxMap.put(taxRate, itemTotalTax);
			}
			apitems.add(apItem);
		}

		apPo.setBatch(vo.getBatch());
		apPo.setBp(vo.getBp());
		apPo.setBuyer(vo.getBuyer());
		apPo.setCarrier(vo.getCarrier());
		apPo.setCarrierAccount(vo.getCarrierAccount());
		apPo.setChangeOrder(vo.getChangeOrder());
		apPo.setCheckNumber(vo.getCheckNumber());
		apPo.setClientProperties(vo.getClientProperties());
		apPo.setCoComments(vo.getCoComments());
		apPo.setCollect(vo.getCollect());
		apPo.setComments(vo.getComments());
		apPo.setCompanyUnitId(vo.getCompanyUnitId());
		apPo.setCurrency(vo.getCurrency());
		apPo.setCustomerAddressInfo((CustomerVendorAddressInfo) PVFactory
				.getInstance().getPO(vo.getCustomerAddressInfo()));
		apPo.setCustomProperties(vo.getCustomProperties());
		apPo.setDatePaid(vo.getDatePaid());
		apPo.setDateReceived(vo.getDateReceived());
		// 只有一個項目時，直接記錄該項目的借方科目
		if(vo.getAccountsPayableRequestItems().size()==1){
			apPo.setDebitAccount((vo.getAccountsPayableRequestItems()
					.iterator().next()).getAccountNumber());
		}
		apPo.setDeliveredTo(vo.getDeliveredTo());
		if (vo.getEmployee() != null) {

			apPo.setEmployee((EmployeeCard) PVFactory.getInstance()
					.getPO(vo.getEmployee()));
		}

		// Without a GL date on the request, the current date is used; the ledger transaction date
		// is taken from this value.
		if (vo.getApGlDate() != null) {
			apPo.setApGLDate(vo.getApGlDate());
		} else {
			apPo.setApGLDate(new Date());
		}

		apPo.setEtran(vo.getEtran());
		apPo.setExchange(vo.getExchange());
		apPo.setFreightBill(vo.getFreightBill());
		apPo.setFreightWho(vo.getFreightWho());
		apPo.setIncoterm(vo.getIncoterm());
		apPo.setIncotermPlacePort(vo.getIncotermPlacePort());
		apPo.setItran(vo.getItran());
		apPo.setNotes(vo.getNotes());
		apPo.setOrigin(vo.getOrigin());
		// Pay date is the vendor invoice date plus terms read as a whole number of days, for
		// example "30" gives 30 days later. Terms that are not numeric make Integer.parseInt throw
		// NumberFormatException.
		apPo.setPayDate(BB2Util.getDateAddDay(vo.getVendorInvoiceDate(),
				Integer.parseInt(vo.getTerms())));
		apPo.setPoNumber(vo.getPoNumber());
		apPo.setProject(vo.getProject());
		apPo.setReceivedBy(vo.getReceivedBy());
		apPo.setReceiverNumber(vo.getReceiverNumber());
		apPo.setReldoc(vo.getReldoc());
		apPo.setRequestor(vo.getRequestor());
		apPo.setShippedVia(vo.getShippedVia());
		apPo.setTerms(vo.getTerms());
		apPo.setTermsDiscount(vo.getTermsDiscount());
		apPo.setTermsDiscountDay(vo.getTermsDiscountDay());
		apPo.setTermsDiscountPercent(vo.getTermsDiscountPercent());
		apPo.setTracking(vo.getTracking());
		apPo.setVendorId(vo.getVendorId());
		apPo.setVendorInvoice(vo.getVendorInvoice());
		apPo.setVendorInvoiceDate(vo.getVendorInvoiceDate());
		apPo.setVendorPackage(vo.getVendorPackage());
		apPo.setVendorTotal(vo.getVendorTotal());
		apPo.setVersion(vo.getVersion());
		apPo.setAprNumber(vo.getAprNumber());

		// Status, payable number and pay date are set on the request before it is copied, so aprPo
		// holds the closed state written by execute().
		vo.setStatus("CLOSED");
		vo.setApNumber(apPo.getApNumber());
		vo.setPayDate(apPo.getPayDate());
		PVFactory.getInstance().copyVOToPO(vo, aprPo);

		if (BB2Util.isNotEmptyString(vo.getReceiverNumber())) {
			// Receiver numbers are split on commas with no trimming, so a space after a comma
			// stays part of the next number.
			String[] receiverNumbers = vo.getReceiverNumber().split(",");
			receiverPoList = getReceiverPoList(receiverNumbers);
			if (receiverPoList != null && receiverPoList.size() > 0) {
				Iterator it = receiverPoList.iterator();
				while (it.hasNext()) {
					Receiver receiver = (Receiver) it.next();
					receiver.setAccountPayableNumber(apPo.getApNumber());
					// A receiver is closed only if all its items are closed after matching,
					// including items that were already closed and matched nothing here.
					boolean flag = true;
					Iterator receiverItemIt = receiver.getReceiverItem()
							.iterator();
					while (receiverItemIt.hasNext()) {
						ReceiverItem reItem = (ReceiverItem) receiverItemIt
								.next();
						Iterator aprItemIt2 = aprItems.iterator();
						while (aprItemIt2.hasNext()) {

							AccountsPayableRequestItemVO aprItem = (AccountsPayableRequestItemVO) aprItemIt2
									.next();
							// Receiver items are matched to request items by receiver number and
							// receiver item number, ignoring case. Matched keys are kept per receiver number for the
							// update in execute().
							if (reItem
									.getPk()
									.getReceiverItemNumber()
									.equalsIgnoreCase(
											aprItem.getReceiverItemNumber())
									&& reItem.getPk().getReceiverNumber()
											.equalsIgnoreCase(aprItem.getReceiverNumber())) {
								reItem.setAccountPayableNumber(apPo
										.getApNumber());
								reItem.setStatus("CLOSED");

								ReceiverItemPK pk = reItem.getPk();

								String key = pk.getReceiverNumber();
								ArrayList<ReceiverItemPK> list = pkMap.get(key);
								if (list == null) {
									list = new ArrayList();
									pkMap.put(key, list);
								}
								list.add(pk);
							}
						}
						if (!reItem.getStatus().equalsIgnoreCase("CLOSED")) {
							flag = false;
						}
					}
					if (flag) {
						receiver.setStatus("CLOSED");
					}
				}
			}
		}

		// The rate is looked up for today's date in the request currency. It is stored as the
		// ledger header's rate and used for the variance line, while the other lines use the
		// payable's own exchange.
		BigDecimal oldExchange = CommonUtil.getCurrencyExchangeRate(new Date(),
				vo.getCurrency(), getAccount());

		// Line keys built below copy the header's transaction number as it stands at the time they
		// are created.
		glPo.setTransactionNumber("");
		glPo.setTransactionDate(apPo.getApGLDate()!=null?apPo.getApGLDate():new Date());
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

		// The vendor id is stored in the customer id field, and this filter is given that id.
		append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo
				.getCustomerId()));

		// The credit comes first and the debits follow in a fixed order, because each line's item
		// number is its list's size plus one when it is created.
		createAPCredit(glPo);
		createMaterialDebit(glPo);
		createFreightDebit(glPo);
		createTaxDebit(glPo);

		if (vendorPaymentVariance.compareTo(BigDecimal.ZERO) != 0) {
			AccountDebit varianceGD = ServerAccountingUtil.getAccountDebit(glPo,
					apPo.getCurrency(), apPo.getCompanyUnitId(),vendorPaymentVarianceAccount,
					vendorPaymentVariance, oldExchange,summary);
			glPo.getAccountDebit().add(varianceGD);
		}

		// append returns an object that accepts append again, so all three checkers are registered
		// on the finished ledger entry.
		append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY",
				Constant.GLApprovedType.APDM)).append(
				new BankOrCashAccountChecker("GENERAL_LEDGER", glPo)).append(
				new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));

		// The payable's batch becomes the settings' AP batch, which execute() then saves.
		settingsPo.setApBatch(apPo.getBatch());

		ServerAccountingUtil.setNewTransactionNumber(glPo, account);
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The steps run in order: the payable, the settings, the ledger entry, the valid-date
			// update, the receivers, and then the request. Only DBAccessException is caught, so a
			// failure partway does not undo earlier writes here.
			apdao.addAP(apPo);

			CompanySettingsDao csdao = new CompanySettingsDao(getAccount());
			csdao.updateAccountingSettings(settingsPo);

			AccountGLDao gdao = new AccountGLDao(getAccount());
			gdao.addGeneralLedgerPo(glPo);

			// The valid-date update runs right after the ledger entry is added, and it uses that
			// entry's transaction date.
			new UpdateGeneralLedgerValidDateExecuter(glPo.getTransactionDate(),getAccount()).execute();

			if (receiverPoList != null && receiverPoList.size() > 0) {
				Iterator<Receiver> it = receiverPoList.iterator();

				while (it.hasNext()) {
					Receiver receiverPo = it.next();

					ArrayList<ReceiverItemPK> pks = pkMap.get(receiverPo
							.getReceiverNumber());
					if (pks != null && pks.size() > 0) {
						// One update call per matched item key puts the payable number and vendor
						// invoice on that receiver item.
						for (ReceiverItemPK pk : pks) {
							new VgDao(getAccount()).setPfReceiverItemAPNumber(receiverPo
									.getReceiverNumber(), apPo.getApNumber(),
									apPo.getVendorInvoice(), pk
											.getReceiverItemNumber());
						}
					}
					WareHouseReceiverDao rdao = new WareHouseReceiverDao(
							getAccount());
					// Every loaded receiver is updated, whether or not any of its items were
					// matched.
					rdao.updateReceiver(receiverPo);
					new BizException("ACCOUNT_PAYABLE",
							BIZReason.SAVE_TO_DB_ERROR);
				}
			}

			apdao.updateAPRByPo(aprPo);

			// The generated payable number is the result of execute().
			return apPo.getApNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE",
					BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/*
	 * 將這筆AP記帳到總帳上，Debit:原料帳、稅金可抵扣帳、運費未付帳，Credit:帳款帳戶
	 */
	private void createAPCredit(GeneralLedger glPo) throws BizException {
		// The payable account is looked up by currency. On a database error it falls back to the
		// settings' general AP account, which is then checked for existence like any other.
		String apAcc = "";
		try {
			apAcc = (new CompanySettingsDao(getAccount()))
					.getAccountsByCurrency(apPo.getCurrency(), false);
		} catch (DBAccessException de) {
			apAcc = settingsPo.getGaAp();
		}

		append(new AccountNumberExistChecker("GA_AP", apAcc));

		// The credit is the full total, so it balances debits of material, freight and tax; for
		// example 110 against 100 + 2 + 8.
		BigDecimal credit = apPo.getApTotal();

		AccountCredit gc = getAccountCredit(glPo, credit, apPo.getExchange(),
				apAcc, apPo.getCompanyUnitId(),apPo.getCurrency(),summary);
		glPo.getAccountCredit().add(gc);
	}

	/**
	 * Material debit: one line per account in debitAccountMap, built from the payable items whose
	 * keys are listed under that account.
	 */
	private void createMaterialDebit(GeneralLedger glPo) throws BizException {
		Iterator debitIt=debitAccountMap.keySet().iterator();
		BigDecimal apFreight = apPo.getApFreight();
	   
		// When an inbound freight account is configured, freight is left out here and
		// createFreightDebit posts it instead.
		if (settingsPo.getGaInboundFreight() != null
				&& !"".equals((settingsPo.getGaInboundFreight()).trim())) {
			apFreight = BigDecimal.ZERO;
		}
		while(debitIt.hasNext())
		{	
			String debitAccount=(String) debitIt.next();
		
			BigDecimal originalDebit = BigDecimal.ZERO;
		
			BigDecimal variance=BigDecimal.ZERO;
			
			ArrayList<AccountsPayableItemPK> pks=debitAccountMap.get(debitAccount);
	      
			if (apPo.getAccountsPayableItems() != null
					&& !apPo.getAccountsPayableItems().isEmpty()) {
				for (AccountsPayableItem apItem : apPo.getAccountsPayableItems()) {
					// The match relies on AccountsPayableItemPK equality between the key stored in
					// the map and the key on the item.
					if(pks.contains(apItem.getPk())){
						// Items with part number "NA" add no standard-cost variance but still add
						// their net to the debit.
						if(!"NA".equalsIgnoreCase(apItem.getPartNumber())){
							 // Standard cost is quantity received times standard cost, rounded to
							 // 2 places; for example 10 × 9.5 = 95.00 against a net of 100 gives a
							 // variance of 5.00.
							 BigDecimal totalStdCost=apItem.getQtyReceived().multiply(apItem.getStdCost()).setScale(2,BigDecimal.ROUND_HALF_UP);
							 variance=variance.add(apItem.getApNet().subtract(totalStdCost));
						}
						  originalDebit = originalDebit.add(apItem.getApNet());
	
						if (this.variance.compareTo(BigDecimal.ZERO) != 0 && vendorPaymentVariance.compareTo(BigDecimal.ZERO)==0) { //如果设置有差异的会计科目，差异计算到差异里，所以不算到供应商
							originalDebit = originalDebit.add(this.variance);
							this.variance = BigDecimal.ZERO;
						}
						
						// Freight is added to the first matched item only and then zeroed. Because
						// apFreight is shared across the loop over accounts, only the first
						// account processed receives it.
						if (apFreight.compareTo(BigDecimal.ZERO) != 0) {
							originalDebit = originalDebit.add(apFreight);
							apFreight = BigDecimal.ZERO;
						}
	
						// Without VAT, each item's tax is charged to its material account instead
						// of a tax account.
						if (!isSetupVAT) { 
							originalDebit = originalDebit.add(apItem.getApTax()); // 無VAT設定時，把稅金記在原料帳上
						}
					}
				}
			}
	
			// Under standard valuation the material debit carries standard cost. With net 100 and
			// variance 5 the account is debited 95 and the variance is posted on its own.
			if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
				originalDebit = originalDebit.subtract(variance); //實際入帳的減差異
			}
	
			AccountDebit gd = getAccountDebit(glPo, originalDebit, apPo.getExchange(),
					debitAccount, apPo.getCompanyUnitId(),apPo.getCurrency(),summary);
			
			glPo.getAccountDebit().add(gd);
	
			if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())
					&& variance.compareTo(BigDecimal.ZERO) != 0) {
				append(new AccountNumberExistChecker(
						"DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT",
						settingsPo.getDirectMaterialPriceVarianceAccount()));
				// A positive variance is a debit to the price variance account and a negative one
				// a credit. For example, net 90 against standard 95 gives 95 debited to material
				// and 5 credited to the variance account.
				if (variance.compareTo(BigDecimal.ZERO) > 0) {
					AccountDebit gd2 = getAccountDebit(glPo, variance.abs(),
							apPo.getExchange(), settingsPo
									.getDirectMaterialPriceVarianceAccount(),apPo.getCompanyUnitId(),apPo.getCurrency(),summary);
					glPo.getAccountDebit().add(gd2);
				} else {
					AccountCredit gc2 = getAccountCredit(glPo, variance.abs(),
							apPo.getExchange(), settingsPo
									.getDirectMaterialPriceVarianceAccount(),apPo.getCompanyUnitId(),apPo.getCurrency(),summary);
					glPo.getAccountCredit().add(gc2);
				}
			}
		}
	}

	/**
	 * Freight is debited to the inbound freight account whenever it is nonzero, and a missing
	 * account stops the build with a BizException.
	 */
	private void createFreightDebit(GeneralLedger glPo) throws BizException {
		BigDecimal apFreight = BigDecimal.ZERO;
		if (apPo.getApFreight().compareTo(BigDecimal.ZERO) != 0) {
			apFreight = apPo.getApFreight();
		}

		if (apFreight.compareTo(BigDecimal.ZERO) != 0) {
			try {
				// The inbound freight account is checked through a chart DAO built for the system
				// account, not for the company account used elsewhere in this class.
				boolean isExist = (new AccountChartDao(BB2Account
						.getInstance(getSystem())))
						.isAccountsExist(settingsPo.getGaInboundFreight());
				if (!isExist) {
					throw new BizException("ACCOUNT_SETTING", new Reason(
							"GA_INBOUND_FREIGHT"));
				}
			} catch (DBAccessException ex) {
				throw new BizException(ex, "ACCOUNT_CHART_NUMBER");
			}
			AccountDebit gd2 = getAccountDebit(glPo, apFreight, apPo
					.getExchange(), settingsPo.getGaInboundFreight(),apPo.getCompanyUnitId(),apPo.getCurrency(),summary);
			glPo.getAccountDebit().add(gd2);
		}
	}

	/**
	 * Tax debits are posted only when VAT is set up and at least one positive-rate item exists.
	 */
	private void createTaxDebit(GeneralLedger glPo) throws BizException {
		if (isSetupVAT && taxMap.size() > 0) {
			if (gotoOneAccount) {
				append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER",
						vatOneAccountNumber));
				// In one-account mode the amount is the payable's header tax, not the sum held in
				// taxMap.
				AccountDebit gd3 = getAccountDebit(glPo, apPo.getApTax(), apPo
						.getExchange(), vatOneAccountNumber,apPo.getCompanyUnitId(),apPo.getCurrency(),summary);
				glPo.getAccountDebit().add(gd3);
			} else {
				// Otherwise there is one debit per rate, each charged to that rate's purchase tax
				// account, in HashMap iteration order.
				Iterator iter = taxMap.keySet().iterator();
				while (iter.hasNext()) {
					BigDecimal taxRate = (BigDecimal) iter.next();
					append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER",
							getTaxAccount(taxRate)));
					AccountDebit gd3 = getAccountDebit(glPo,
							taxMap.get(taxRate), apPo.getExchange(),
							getTaxAccount(taxRate),apPo.getCompanyUnitId(),apPo.getCurrency(),summary);
					glPo.getAccountDebit().add(gd3);
				}
			}
		}
	}

	/**
	 * Builds a credit line numbered after the credits already on the entry, starting at 1. The
	 * base amount is the original amount divided by the exchange rate, rounded half-up to 2
	 * places; for example 110 at 1.1 gives 100.00. A zero rate makes divide throw
	 * ArithmeticException.
	 */
	private AccountCredit getAccountCredit(GeneralLedger glPo,
			BigDecimal originalCredit, BigDecimal exchange, String accNumber,String companyUnitId,String currency,String summary) {
		AccountCredit gc = new AccountCredit();
		AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		gdGcPk.setItemNumber(glPo.getAccountCredit().size() + 1);
		gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
		gc.setPk(gdGcPk);
		gc.setTransactionDate(glPo.getTransactionDate());
		gc.setTransactionType(glPo.getTransactionType());
		gc.setAddressId(glPo.getCustomerId());
		gc.setAccountNumber(accNumber);
		gc.setCompanyUnitId(companyUnitId);
		BigDecimal credit = originalCredit.divide(exchange, 2, BigDecimal.ROUND_HALF_UP); // 公式  原始币别/汇率
		gc.setCredit(credit);
		gc.setOriginalCredit(originalCredit);
		gc.setExchange(exchange);
		gc.setCurrency(currency);
		gc.setDescription(summary);
		
		return gc;
	}

	/**
	 * Mirrors getAccountCredit for debits: the line is numbered from the debit list's current
	 * size, and its amount is converted at 2 places, rounded half-up.
	 */
	private AccountDebit getAccountDebit(GeneralLedger glPo,
			BigDecimal originalDebit, BigDecimal exchange, String accNumber, String companyUnitId,String currency,String summary) {
		AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		gdGcPk.setItemNumber(glPo.getAccountDebit().size() + 1);
		gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
		AccountDebit gd = new AccountDebit();
		gd.setPk(gdGcPk);
		gd.setTransactionDate(glPo.getTransactionDate());
		gd.setTransactionType(glPo.getTransactionType());
		gd.setAddressId(glPo.getCustomerId());
		gd.setCompanyUnitId(companyUnitId);
		gd.setAccountNumber(accNumber);
		gd.setDebit(originalDebit.divide(exchange, 2, BigDecimal.ROUND_HALF_UP));
		gd.setOriginalDebit(originalDebit);
		gd.setExchange(exchange);
		gd.setCurrency(currency);
		gd.setDescription(summary);
		
		return gd;
	}

	/**
	 * Loads every receiver named by the given numbers, turning a database failure into a
	 * BizException with a find-receiver reason.
	 */
	private List<Receiver> getReceiverPoList(Object[] receiverNumbers)
			throws BizException {
		try {
			return (new WareHouseReceiverDao(getAccount()))
					.findReceiverPOListByReceiverNumbers(receiverNumbers);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "RECEIVER",
					BIZReason.FIND_RECEIVER_ERROR);
		}
	}

	/**
	 * Reads the company's accounting settings, and a database failure becomes a BizException with
	 * a settings-not-found reason.
	 */
	private AccountingSettings getAccountingSettings() throws BizException {
		try {
			return (new CompanySettingsDao(getAccount()))
					.getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_SETTING",
					BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}

	/**
	 * Asks the tax account DAO whether all purchase tax is posted to one account.
	 */
	private boolean goToOnePurchaseTaxAccount() throws BizException {
		try {
			return (new TaxAccountDao(getAccount())).goToOnePurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE",
					BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * Returns the purchase tax account the DAO reports for the zero rate, which one-account mode
	 * uses for all tax.
	 */
	private String getZeroPurchaseTaxAccount() throws BizException {
		try {
			return (new TaxAccountDao(getAccount())).getZeroPurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE",
					BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * Resolves the purchase tax account for one rate. It is called twice per rate in
	 * createTaxDebit, once for the check and once for the debit.
	 */
	private String getTaxAccount(BigDecimal taxRate) throws BizException {
		try {
			return (new TaxAccountDao(getAccount())).getPurchaseTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE",
					BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

}
