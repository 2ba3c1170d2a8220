/*
 * Builds an unapproved general-ledger entry that moves selected shipped items into unbilled
 * receivables. The constructor does the calculation in a fixed order. initData loads the settings
 * and the shippers that own the agent's item keys, and queues checkers. calculateGLTotal marks
 * those items UNBILLED and sums sales, tax, freight and cost. createGL turns the sums into debit
 * and credit lines and assigns a transaction number, which the items then receive along with the
 * exchange rate. execute only saves the changed shippers and the entry.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.ShipperDao;
import bb.access.dao.TaxAccountDao;
import bb.access.po.AccountingSettings;
import bb.access.po.GeneralLedger;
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
import bb.biz.acc.checker.SalesTaxRateAccountExistChecker;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.biz.company.executer.CompanyUnitAccountExistChecker;
import bb.biz.war.executer.ServerWarehouseUtil;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MakeInvoiceAgent;
import bb.common.ShipperItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class MakeUnbilledWithShipperItemsExecuter extends Executer{

	private GeneralLedger glPO = null;
	
	private AccountGLDao glDao = null;
	private ShipperDao shipperDao = null;
	
	private HashMap<String, ArrayList<ShipperItemPK>> pkMap = new HashMap<String, ArrayList<ShipperItemPK>>();
	private HashSet<Shipper> shippers = new HashSet<Shipper>(); 
	
	/**
	 * Inventory credit per shipper debit account. It sums the same item costs that the COGS debit
	 * uses, so both sides match.
	 */
	private HashMap<String, BigDecimal> inventoryMap = new HashMap<String, BigDecimal>();
	
	private MakeInvoiceAgent agent = null;
	
	/**
	 * Freight of shippers whose items are all unbilled or invoiced. It is forced to zero when no
	 * outbound freight account is set.
	 */
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal totalAvgCost = BigDecimal.ZERO;
	private BigDecimal totalStdCost = BigDecimal.ZERO;
	
	/**
	 * AR tax summed per tax rate at four decimal places. It is filled only when VAT is set up.
	 */
	private Map<BigDecimal, BigDecimal> taxMap = new HashMap<BigDecimal, BigDecimal>();
	
	/**
	 * Sum of the selected items' AR totals plus qualifying freight. taxTotal holds their AR tax,
	 * which the unbilled and income lines subtract again.
	 */
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private BigDecimal taxTotal = BigDecimal.ZERO;
	
	/**
	 * When true, all VAT goes to vatOneAccountNumber, so per-rate account checks are not queued.
	 */
	private boolean gotoOneAccount = false;
	private boolean isSetupVAT = false;
	private AccountingSettings settingsPo;
	private String vatOneAccountNumber = "";
	
	private String companyUnitId = "";

	private ServerAccountingUtil accountUtil = null;
	
	private String localCurrency = "";

	/**
	 * The steps must run in this order: totals need the shippers loaded by initData, createGL
	 * needs the totals, and items can take the GL number only after createGL assigns it. A
	 * DBAccessException becomes a BizException with FIND_DB_ERROR.
	 */
	public MakeUnbilledWithShipperItemsExecuter(
			MakeInvoiceAgent agent, BB2Account account) throws BizException {
		super(account);
		try{
			this.agent = agent;
			initData();
			calculateGLTotal();
			createGL();
			setShipperItemsGLNumberAndUnbilledExchange();
		}catch(DBAccessException de){
			throw new BizException(de, "INVOICE", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Refreshes each shipper's status now that its items are marked UNBILLED, saves every shipper,
	 * then adds the ledger entry. A database failure is printed and rethrown as SAVE_TO_DB_ERROR.
	 * Returns the number assigned in createGL.
	 */
	public Object execute() throws BizException {
		try {
			changeShipperStatus();
			for(Shipper shipper: shippers){
				shipperDao.updateShipper(shipper);
			}
			
			glDao.addGeneralLedgerPo(glPO);
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}
		return glPO.getTransactionNumber();
	}

	private void initData() throws DBAccessException, BizException {
		accountUtil = ServerAccountingUtil.getInstance(this.getAccount());
		
		try {
			localCurrency = new CompanySettingsDao(getAccount()).getLocalCurrency();
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException(e);
		}
		
		glDao = new AccountGLDao(getAccount());
		shipperDao = new ShipperDao(getAccount());
		glPO = new GeneralLedger();
		settingsPo = new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
		if(settingsPo!=null){
			// VAT applies only when soVAT, trimmed, equals YES exactly, case included.
			if(settingsPo.getSoVAT()!=null && settingsPo.getSoVAT().trim().equals("YES")){
				isSetupVAT = true;
			}
		}
		if(isSetupVAT){
			gotoOneAccount = new TaxAccountDao(getAccount()).goToOneSalesTaxAccount();
			if(gotoOneAccount){
				vatOneAccountNumber = new TaxAccountDao(getAccount()).getZeroSalesTaxAccount();
				append(new AccountNumberExistChecker("SALES_TAX", vatOneAccountNumber));
			}
		}
		
	
		// For each key, loads its shipper. A shipper not yet in the set, judged by its equals and
		// hashCode, must have a debit account. It also gets company-unit checks queued and is kept
		// for the later steps.
		for(ShipperItemPK pk: agent.getShipperItemPks()){
			String shipperNumber = pk.getShipperNumber();
			ArrayList<ShipperItemPK> list = pkMap.get(shipperNumber);
			if(list==null){
				list = new ArrayList<ShipperItemPK>();
				Shipper shipper = shipperDao.getShipperPoById(shipperNumber);
				if(!shippers.contains(shipper)){
					if(BB2Util.isEmptyString(shipper.getDebitAccount())){
						throw new BizException("SHIPPER", BIZReason.ACCOUNT_NUMBER_IS_EMPTY_FOR_THE_ORDER, shipper.getShipperNumber());
					}
					append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", shipper.getCompanyUnitId()));
					append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(shipper.getCompanyUnitId(), shipper.getDebitAccount())));
					shippers.add(shipper);
				}
			}
			
			list.add(pk);
		}
		// The company unit stays 0 unless the agent names another unit. In that case the unit and
		// its pairing with the agent's debit account are checked.
		companyUnitId = "0";
		if(BB2Util.isNotEmptyString(agent.getCompanyUnitId()) && ! agent.getCompanyUnitId().equalsIgnoreCase("0")){
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitId()))
				.append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(agent.getCompanyUnitId(), agent.getDebitAccount())));
			companyUnitId = agent.getCompanyUnitId();
		}
		
		checkAccountNumber();
	}
	
	private void changeShipperStatus(){
		for ( Shipper shipper : shippers) {
			ServerWarehouseUtil.refreshShipperPOStatus(shipper);
		}
	}
	
	/**
	 * Runs once per shipper. All totals accumulate across shippers, and a database error while
	 * reading standard costs becomes a BizException with FIND_DB_ERROR.
	 */
	private void calculateGLTotal() throws BizException{
		try {
			
			for(Shipper shipper : shippers){
				boolean allUnbilled = true;
				if(shipper.getShipperItems() != null && !shipper.getShipperItems().isEmpty()){
					for(ShipperItem item : shipper.getShipperItems()){
						boolean isNa = "NA".equalsIgnoreCase(item.getPartNumber());
						// Keys outside the agent's list add no amounts but still count in the
						// allUnbilled test below.
						if(!agent.getShipperItemPks().contains(item.getPk())){
						
						}else{
							item.setStatus("UNBILLED");
													
							BigDecimal subAvgCost = item.getQuantityShip().multiply(item.getAverageCost());
							totalAvgCost = totalAvgCost.add(subAvgCost);
							BigDecimal stdCost = CommonUtil.getStdCost(item.getPartNumber(),item.getPartType(),
									item.getPartFrom(), getAccount().getSystem());
							// NA parts use average cost. Example: quantity 3, average cost 10.00
							// and standard cost 12.50 give subAvgCost 30.00 and subStdCost 37.50.
							BigDecimal subStdCost = item.getQuantityShip().multiply(isNa?item.getAverageCost():stdCost).setScale(2, BigDecimal.ROUND_HALF_UP);
							totalStdCost = totalStdCost.add(  subStdCost  );
							
							this.grantTotal = this.grantTotal.add(item.getArTotal());
							this.taxTotal = this.taxTotal.add(item.getArTax());
							
							
							// WAC valuation credits the average cost, otherwise the standard cost.
							// In the example above, WAC credits 30.00 and any other setting
							// credits 37.50.
							BigDecimal inventory = "WAC".equalsIgnoreCase(this.settingsPo.getInventoryValuation())?subAvgCost:subStdCost;
							String account = shipper.getDebitAccount();
							BigDecimal b = this.inventoryMap.get(account);
							if(b==null){
								this.inventoryMap.put(account, inventory);
							}else {
								this.inventoryMap.put(account, inventory.add(b));
							}
							
							// Scaling turns equal rates such as 0.07 and 0.070 into one map key,
							// because BigDecimal equality depends on scale.
							BigDecimal taxRate = item.getTaxRate().setScale(4, BigDecimal.ROUND_HALF_UP);
							
							if(taxRate.compareTo(BigDecimal.ZERO) > 0 && isSetupVAT){
								if(!this.gotoOneAccount)
									append(new SalesTaxRateAccountExistChecker("VAT", taxRate));
								
								BigDecimal itemTotalTax = item.getArTax();
								
								if(this.taxMap.containsKey(taxRate)){
									itemTotalTax = this.taxMap.get(taxRate).add(itemTotalTax);
									this.taxMap.remove(taxRate);
								}
								this.taxMap.put(taxRate, itemTotalTax);						}
							
						}
						
						// A shipper's freight is added only when every item is either UNBILLED,
						// including the ones just marked, or already has an invoice number.
						if(!"UNBILLED".equalsIgnoreCase(item.getStatus())
								&&(item.getInvoiceNumber()==null || item.getInvoiceNumber().isEmpty())){
							allUnbilled = false;
						}
					
					}
				}
				
				if(allUnbilled){
					this.totalFreight = this.totalFreight.add(shipper.getArFreight());
					this.grantTotal = this.grantTotal.add(shipper.getArFreight());
				}
				
				// Without an outbound freight account, freight gets no separate credit. grantTotal
				// still contains it, so it ends up in the income line.
				String gaOutboundFreight = this.settingsPo.getGaOutboundFreight();
				if( gaOutboundFreight == null || gaOutboundFreight.isEmpty()){
					this.totalFreight = BigDecimal.ZERO;
				}
				
				
			}
		}catch(DBAccessException de){
			throw new BizException("PART", BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * Stamps only the agent's items with the final transaction number and exchange rate. Shippers
	 * with no items are skipped.
	 */
	private void setShipperItemsGLNumberAndUnbilledExchange(){
		for(Shipper shipper : shippers){
		
			if(shipper.getShipperItems() == null || shipper.getShipperItems().isEmpty()){
				continue;
			}
		
			for(ShipperItem item : shipper.getShipperItems()){
				if(agent.getShipperItemPks().contains(item.getPk())){
					item.setGlNumber( this.glPO.getTransactionNumber());
					item.setUnbilledExchange( this.glPO.getExchange());
				}
			}
		}
	}
	
	/**
	 * Fills the entry header, adds the journal lines from the totals, then numbers the entry and
	 * queues the checks on it.
	 */
	private void createGL() throws BizException{
		
		
		glPO.setTransactionDate(new Date());
		// Defaults to today when the agent gives no invoice date.
		if(agent.getDateInvoiced()!=null)
			glPO.setTransactionDate(agent.getDateInvoiced());
		glPO.setAdate(new Date());
		glPO.setApprovalStatus("NOT APPROVED");
		glPO.setCurrency(this.agent.getCurrency());
		glPO.setCustomerId(this.agent.getCustomId());
		glPO.setComments("Unbilled");
		
		glPO.setLastChangeDate(new Date());
		glPO.setLastChangeUser(this.getLegalName());
		glPO.setTransactionNumber("");
		glPO.setExchange(CommonUtil.getCurrencyExchangeRate(this.agent.getDateInvoiced(), this.agent.getCurrency(), this.getAccount()));
		
		glPO.setLastChangeDate(new Date());
		glPO.setOrigin(this.getAccount().getTrueName());
		glPO.setLastChangeUser(this.getAccount().getTrueName());
		glPO.setTransactionType("A");
		glPO.setBatch("");
		glPO.setInvoiceNumber("");
		glPO.setShipperNumber("");
		glPO.setSalesOrderNumber("");
		glPO.setDescription("");
		glPO.setFreight(agent.getFreight());
		
		// The header carries zero discount, tax and freight; freight reaches the ledger only
		// through creditFreight.
		glPO.setDiscount(BigDecimal.ZERO);
		glPO.setSalesTax(BigDecimal.ZERO);
		//Freight
		glPO.setFreight(BigDecimal.ZERO);
		
		
		
		this.append(new GlCustomerVendorNameFilter(glPO, "VENDOR_NAME", glPO.getCustomerId()));
		// The entry balances. Example: items total 95.00 including 5.00 tax, plus 10.00 freight,
		// so grantTotal is 105.00; cost is 40.00. Debits are 40.00 + 100.00 = 140.00. Credits are
		// income 90.00 + inventory 40.00 + freight 10.00 = 140.00.
		this.debitCOGS();
		this.debitUnbilled();
		this.creditIncome();
		this.creditInventory();
		this.creditFreight();
		
		
		// Numbering comes after all lines are added, so the checks queued next see the finished
		// entry.
		ServerAccountingUtil.setNewTransactionNumber(glPO, getAccount());
		this.append(new GeneralLedgerApprovedByFilter(glPO, "APPROVED_BY", Constant.GLApprovedType.ARCM))
				.append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPO))
				.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPO));
		
	}
	

	private void debitCOGS(){
		// Uses the same valuation choice as the inventory credits so the two sides stay equal.
		BigDecimal cogs = "WAC".equalsIgnoreCase(settingsPo.getInventoryValuation())?totalAvgCost:totalStdCost;
		
		// Cost-based lines pass the local currency; the sales-side lines pass null.
		ServerAccountingUtil.addDebitItem(glPO, settingsPo.getGaCogs(), cogs, this.localCurrency);
	}
	
	private void debitUnbilled(){
		// Sales value without tax, freight included when billed.
		ServerAccountingUtil.addDebitItem(glPO, settingsPo.getUnbilledAccount(), grantTotal.subtract(taxTotal), null);
	}
	
	private void creditIncome(){
		// Removes freight and tax from grantTotal. If freight was zeroed for lack of an account,
		// it stays in income.
		BigDecimal income = this.grantTotal.subtract(this.totalFreight).subtract(this.taxTotal);
		ServerAccountingUtil.addCreditItem(glPO, settingsPo.getUnbilledIncomeAccount(), income, null);
	}
	
	/**
	 * One credit per shipper debit account, with that account's summed item cost.
	 */
	private void creditInventory(){
		Iterator<String> it =this.inventoryMap.keySet().iterator();
		while(it.hasNext()){
			String accountNumber = it.next();
			BigDecimal inventory = this.inventoryMap.get(accountNumber);
			
			ServerAccountingUtil.addCreditItem(glPO, accountNumber, inventory, this.localCurrency);
		}
	}
	
	private void creditFreight(){
		ServerAccountingUtil.addCreditItem(glPO, settingsPo.getGaOutboundFreight(), totalFreight, null);
	}


	private void creditTax() throws BizException{
		
		if(!this.isSetupVAT || taxMap.size() <= 0)
			return;
		
		if(this.gotoOneAccount){
			ServerAccountingUtil.addCreditItem(glPO, vatOneAccountNumber, this.taxTotal, null);
			return;
		}
		
		Iterator iter = this.taxMap.keySet().iterator();
		while(iter.hasNext()){
			BigDecimal taxRate = (BigDecimal)iter.next();
			ServerAccountingUtil.addCreditItem(glPO, accountUtil.getTaxAccount(taxRate), taxMap.get(taxRate), null);
		}
		
	}
	
	/**
	 * The unbilled and unbilled income accounts are required, because debitUnbilled and
	 * creditIncome post to them. A null or empty setting throws before any amounts are computed.
	 */
	private void checkAccountNumber() throws BizException{
		String unbilledAccount = this.settingsPo.getUnbilledAccount();
		if(unbilledAccount == null || unbilledAccount.isEmpty()){
			throw new BizException("ACCOUNT_SETTING", BIZReason.DOES_NOT_SET_UNBILLED_ACCOUNT);
		}
		String unbilledIncomeAccount = this.settingsPo.getUnbilledIncomeAccount();
		if(unbilledIncomeAccount == null || unbilledIncomeAccount.isEmpty()){
			throw new BizException("ACCOUNT_SETTING", BIZReason.DOES_NOT_SET_UNBILLED_INCOME_ACCOUNT);
		}
		
		
	}

}
