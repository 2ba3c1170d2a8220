/*
 * Turns one shipper into an accounts-receivable invoice and the general-ledger entries that go
 * with it. The constructor does all validation and builds everything in memory: it rejects bad
 * dates, stale or closed shippers and unknown inventory valuation at once, registers account and
 * value checkers with append, recomputes item and shipper amounts, fills the invoice and its
 * items, and builds the sales GL plus, when a prepayment is applied, a second GL. Only execute()
 * writes anything, so the constructor must run to completion first. The shipper, invoice, GL
 * entries, settings and prepayment records built there are kept in fields and saved by execute,
 * which returns the new invoice number.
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
import bb.access.po.OrderBoilerplate;
import bb.access.po.Part;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItemManufacturer;
import bb.access.po.Shipper;
import bb.access.po.ShipperItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.ARCreditAccountNumberChecker;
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
import bb.biz.war.checker.ShipperExistChecker;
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
import bb.common.OrderBoilerplatePK;
import bb.common.PartPK;
import bb.common.Reason;
import bb.common.SalesOrderItemPK;
import bb.common.TermVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class MakeInvoiceWithShipperExecuter extends Executer {

    private static Logger logger = Logger.getLogger(MakeInvoiceWithShipperExecuter.class);

    /**
     * Shipper loaded in the constructor; its amounts, dates and status are overwritten there, and
     * execute writes it back last.
     */
    private Shipper shipperPo;

    /**
     * Looks up the AR account and the prepayment account for the invoice currency.
     */
    private CompanySettingsDao coDao;

    /**
     * Invoice built in the constructor and added in execute; its invoice number is what execute
     * returns and is copied onto shipper items, invoice item keys, manufacturer keys and the GL
     * entries.
     */
    private AccountsReceivable arPo;

    /**
     * 帐户设定
     */
    private AccountingSettings settingsPo;
    
    /**
     * Main sales GL entry of type "O"; execute saves it only when it is not null.
     */
    private GeneralLedger gl;
    
    /**
     * Prepayment GL of type "R"; set only when the agent asks to apply a prepayment.
     */
    private GeneralLedger prepaidGl;
    
    private AccountGLDao glDao;
    
    /**
     * Prepayment record for the sales order; its applied amount grows by the amount used, and
     * execute saves it only when the sales order was also loaded.
     */
    private ArPrepay arpPo;
    
    /**
     * Sales order loaded only on the prepayment path; its applied-prepayment amount mirrors the
     * prepayment record.
     */
    private SalesOrder soPo;
    
    private AccountARPrepayDao arpDao;
    
    private SalesOrderDao soDao;
    
    /**
     * Sums item tax by rate, keyed by the rate scaled to four places. Example: two items at rate 8
     * with tax 1.00 and 2.16 give one entry 8.0000 → 3.16; a zero or negative rate is never
     * stored.
     */
    private Map<BigDecimal,BigDecimal> taxMap = new HashMap<BigDecimal,BigDecimal>();
    /**
     * 是否設置了 系統設置 的 VAT
     */
    private boolean isSetupVAT = false;
    
    /**
     * When true, all sales tax is credited in one line to vatOneAccountNumber instead of one line
     * per rate.
     */
    private boolean gotoOneAccount = false;
    
    /**
     * The single sales-tax account; looked up only when VAT is on and the tax setting routes to
     * one account.
     */
    private String vatOneAccountNumber = "";
    
    /**
     * 是否採用ARDiscountMothed = "NET PRICE"
     */
    private boolean isNetPriceMothed = false;
    
    /**
     * Taken from the first shipper item as "part[type]:description" and used as the sales GL
     * description.
     */
    private String glDescription = "";
    
    /**
     * 用于生成Unbilled offset 的帐目
     */
    private MakeInvoiceAgent offsetUnbilledAgent = new MakeInvoiceAgent();
    
    /**
     * Created only when at least one shipper item was UNBILLED; execute runs it before anything
     * else is saved.
     */
    private MakeOffsetUnbilledWithShipperItemsExecuter executer = null;
    
    /**
     * Used to turn the agent's terms text into a day count for the pay date.
     */
    private ServerAccountingUtil util = null;
    
    /**
     * Reads each part to copy its country of origin onto the invoice item.
     */
    private PartDao partDao;
    
    /**
     * Validates the request and builds the shipper update, invoice, GL entries and optional
     * prepayment GL without saving. Failures found here throw BizException at once; checks passed
     * to append receive the argument values as they are when each line runs.
     */
    public MakeInvoiceWithShipperExecuter(MakeInvoiceAgent agent, BB2Account account)throws BizException {
        super(account);
        
        // The GL, prepayment and sales-order DAOs are kept in fields because both the constructor
        // and execute use them.
        glDao = new AccountGLDao(account);
        arpDao = new AccountARPrepayDao(account);
        soDao = new SalesOrderDao(account);
        coDao = new CompanySettingsDao(getAccount());
        util = ServerAccountingUtil.getInstance(account);
        partDao = new PartDao(account);
        
        // The agent itself, its subtotal, tax and freight must be non-null; shipper number, terms,
        // currency and debit account must be non-empty and exist; the debit account must also pass
        // the AR credit-account check.
        append(new NotNullChecker("AGNET", agent))
        .append(new NotNullChecker("AGNET", agent.getSubTotal()))
        .append(new NotNullChecker("AGNET", agent.getTax()))
        .append(new NotNullChecker("AGNET", agent.getFreight()))
        .append(new NotEmptyStringChecker("SHIPPER_NUMBER", agent.getShipperNumber()))
        .append(new ShipperExistChecker("SHIPPER_NUMBER", agent.getShipperNumber(),true))
        .append(new NotEmptyStringChecker("TERMS", agent.getTerms()))
        .append(new NotEmptyStringChecker("CURRENCY", agent.getCurrency()))
        .append(new CurrencyExistChecker("CURRENCY", agent.getCurrency()))
        .append(new NotEmptyStringChecker("CHART_OF_ACCOUNT", agent.getDebitAccount()))
        .append(new NotNullChecker("DATE_INVOICE", agent.getDateInvoiced()))
        .append(new AccountNumberExistChecker("CHART_OF_ACCOUNT", agent.getDebitAccount()))
        .append(new ARCreditAccountNumberChecker("CHART_OF_ACCOUNT", agent.getDebitAccount()))
        .append(new ToUpcaseTextFilter(agent,"CURRENCY","setCurrency", agent.getCurrency()))
        .append(new ToUpcaseTextFilter(agent,"SHIPPER_NUMBER","setShipperNumber", agent.getShipperNumber()));
        // A company unit applies only when an id other than empty or "0" is given; then each
        // account check below uses the company-unit account checker instead of the chart check,
        // and this id goes on the income, freight, tax, AR and cost-of-goods lines.
        boolean checkCompanyUnit = false;
        String companyUnitId = "0";
        if (BB2Util.isNotEmptyString(agent.getCompanyUnitId()) 
                && !agent.getCompanyUnitId().equalsIgnoreCase("0")) {
            append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitId()))
            .append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(agent.getCompanyUnitId(), agent.getDebitAccount())));
            checkCompanyUnit = true;
            companyUnitId = agent.getCompanyUnitId();
        }
        // The same settings object is written back in execute.
        settingsPo = getAccountingSettings();
        append(new NotNullChecker("ACCOUNT_SETTING",settingsPo));
        // Only STANDARD and WAC valuation are accepted, in any letter case; any other value throws
        // immediately.
        if("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) || "WAC".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
            
        }else {
            throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);
        }
        /**
         * 检查TransactionDate 是否锁定了日期
         * 以及是否在允许的日期范围内
         */
        GeneralLedgerSettings gsPo = getGSPo();
        
        // The invoice date must fall within glNdaysOk days either side of today. For example, with
        // 30, an invoice dated 40 days ago is rejected. The locked transaction date, when one is set, must also be
        // strictly before the invoice date.
        Calendar rightNow = Calendar.getInstance();
        rightNow.add(Calendar.DATE,  settingsPo.getGlNdaysOk());
        Date max = rightNow.getTime();
        Calendar rightNow1 = Calendar.getInstance();
        rightNow1.add(Calendar.DATE,  0 - settingsPo.getGlNdaysOk());
        Date min = rightNow1.getTime();
        // Both bounds are inclusive, compared without time of day; an invoice dated on the locked
        // transaction date itself is rejected.
        if (BB2Util.compareDateWithoutTime(agent.getDateInvoiced(), max) <= 0
                && BB2Util.compareDateWithoutTime(agent.getDateInvoiced(), min) >= 0 
                && (gsPo.getLockedTransactionDate() == null
                        || BB2Util.compareDateWithoutTime(gsPo.getLockedTransactionDate(), agent.getDateInvoiced()) < 0)) {
            //good dateInvoiced can edit...
        } else { 
            throw new BizException("SHIPPER", BIZReason.TRANSACTION_IS_TOO_OLD);
        }
        
        // A lookup failure becomes a FIND_SHIPPER_ERROR BizException.
        shipperPo = getShipperPo(agent.getShipperNumber());
        
        // Optimistic concurrency: the change counter the caller read must match the stored one,
        // and it is bumped below, so a second request made with the same counter is rejected once
        // this one is saved.
        if (agent.getLastChangeTimes() != shipperPo.getLastChangeTime()) {
            throw new BizException("SHIPPER", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
        }
        // The shipper is set to CLOSED further down, so a second invoice for the same shipper
        // stops here.
        if(shipperPo.getStatus().equals("CLOSED")) {
            throw new BizException("SHIPPER", BIZReason.SHIPPER_HAS_BEEN_CLOSED, shipperPo.getShipperNumber());
        }
        /**
         * 判断系统VAT设置字串的正确性
         */
        if(settingsPo != null) {
            // VAT counts as on only for the exact trimmed text "YES"; the discount method compare
            // ignores letter case.
            if(settingsPo.getSoVAT() != null && settingsPo.getSoVAT().trim().equals("YES"))
                isSetupVAT = true;
            if(settingsPo.getArDiscountMethod() != null && settingsPo.getArDiscountMethod().trim().equalsIgnoreCase("NET PRICE"))
                isNetPriceMothed = true;
        }
        
        // Tax routing is looked up only when VAT is on; with one account, that account must exist
        // in the chart.
        if(isSetupVAT) {
            gotoOneAccount = goToOneSalesTaxAccount();
            if(gotoOneAccount) {
                vatOneAccountNumber = getZeroSalesTaxAccount();
                append(new AccountNumberExistChecker("SALES_TAX", vatOneAccountNumber));
            }
        }
        
        // An empty flag means the amount is recomputed from the items; a non-empty one means a
        // typed amount is kept. Flags start from what the shipper stored.
        String arNetSet = "";
        String arTaxSet = "";
        if(shipperPo != null) {
            arNetSet = shipperPo.getArNetSet();
            arTaxSet = shipperPo.getArTaxSet();
        }
        
        // Any difference between the stored and submitted amount marks it as typed. Example:
        // stored net 100.00 and submitted 95.00 sets "X", so 95.00 survives the item recompute.
        // compareTo ignores scale, so 100.0 and 100.00 count as equal.
        if(shipperPo.getArNet().compareTo(agent.getSubTotal()) != 0){
            arNetSet = "X";
        }
        if(shipperPo.getArTax().compareTo(agent.getTax()) != 0){
            arTaxSet = "X";
        }
        
        // A recalculation request clears the flag, so the item sums replace the submitted amount.
        if(agent.getReCalSubTotal() != null && agent.getReCalSubTotal()){
            arNetSet = "";
        }
        if(agent.getReCalTax() != null && agent.getReCalTax()){
            arTaxSet = "";
        }
        
        // The filter is given the shipper and setter name to set the last-change user from the
        // current user name.
        append(new UserNameToTrueNameFilter(shipperPo, "USER_NAME", "setLastChangeUser", getUserName()));
        // Bumps the counter checked above so a later request made with the old value fails.
        shipperPo.setLastChangeTime(shipperPo.getLastChangeTime() + 1);
        
        shipperPo.setArNet(agent.getSubTotal());
        shipperPo.setArTax(agent.getTax());
        shipperPo.setArFreight(agent.getFreight());
        shipperPo.setCurrency(agent.getCurrency());
        shipperPo.setTerms(agent.getTerms());
        shipperPo.setShipVia(agent.getShipVia());
        shipperPo.setCompanyUnitId(agent.getCompanyUnitId());
        shipperPo.setDebitAccount(agent.getDebitAccount());
        // dateInvoiced is the accounting date the user chose; invoicedDate just below is the time
        // this code runs.
        shipperPo.setDateInvoiced(agent.getDateInvoiced());
        shipperPo.setInvoicedDate(new Date());
        append(new UserNameToTrueNameFilter(shipperPo, "SHIPPER_INVOICE_BY", "setInvoicedBy", getUserName()));
        shipperPo.setArNetSet(arNetSet);
        shipperPo.setArTaxSet(arTaxSet);
        
        // Pay date is the invoice date plus the term's days. Example: a 30-day term gives a pay
        // date 30 days after the invoice date; terms with no match give the invoice date itself.
        TermVO term = util.getTermsByTermValue(agent.getTerms());
        if(term != null) {
            int days = term.getDays();
            Calendar invoiceDate = Calendar.getInstance();
            invoiceDate.setTime(agent.getDateInvoiced());
            invoiceDate.add(Calendar.DATE, days);
            shipperPo.setPayDate(invoiceDate.getTime());
        }else {
            shipperPo.setPayDate(agent.getDateInvoiced());
        }
        //Update ShipperPO amount and Shipper Item Amount
        if (shipperPo.getShipperItems() != null
                && shipperPo.getShipperItems().size() > 0) {
            /**
             * 必须计算灰色金额
             * 包括 Shipper amount 和 Shipper Items Amount
             */
            BigDecimal arSub = BigDecimal.ZERO;
            BigDecimal arDisc = BigDecimal.ZERO;
            BigDecimal arNet = BigDecimal.ZERO;
            BigDecimal arReceived = BigDecimal.ZERO;
            BigDecimal arOpen = BigDecimal.ZERO;
            BigDecimal arTax = BigDecimal.ZERO;
            BigDecimal arTotal = BigDecimal.ZERO;
            
            // Recomputes each item from quantity, list price, discount percent and tax-rate
            // percent, then sums them for the shipper.
            Iterator iter = shipperPo.getShipperItems().iterator();
            ShipperItem item = null;
            while(iter.hasNext()) {
                item = (ShipperItem)iter.next();
                // Example: quantity 3 at 10.00 gives arSub 30.00; a 10 discount gives arDiscount
                // 3.00 and arNet 27.00.
                item.setArSub(item.getQuantityShip().multiply(item.getListPrice()).setScale(2,BigDecimal.ROUND_HALF_UP));
                item.setArDiscount(item.getArSub().multiply(item.getDiscount()).movePointLeft(2).setScale(2,BigDecimal.ROUND_HALF_UP));
                item.setArNet(item.getArSub().subtract(item.getArDiscount()));
                // Open amount is net minus the item's already shipped-and-received amount.
                item.setArOpen(item.getArNet().subtract(item.getArShip()));
                // Tax is taken from the unrounded discounted amount, not from the rounded arNet.
                // Example: 3 × 10.00 × (1 − 0.10) × 8 moved two places gives 2.16, so arTotal is
                // 29.16.
                item.setArTax(item.getQuantityShip().multiply(item.getListPrice()).multiply(BigDecimal.ONE.subtract(item.getDiscount().movePointLeft(2))).multiply(item.getTaxRate()).movePointLeft(2).setScale(2,BigDecimal.ROUND_HALF_UP));
                item.setArTotal(item.getArNet().add(item.getArTax()));
                item.setDateInvoiced(shipperPo.getDateInvoiced());
                item.setDateShipped(shipperPo.getDateShipped());

                
                // Received on the shipper is the sum of the items' arShip values.
                arSub = arSub.add(item.getArSub());
                arDisc = arDisc.add(item.getArDiscount());
                arNet = arNet.add(item.getArNet());
                arReceived = arReceived.add(item.getArShip());
                arOpen = arOpen.add(item.getArOpen());
                arTax = arTax.add(item.getArTax());
                arTotal = arTotal.add(item.getArTotal());
            }
            
            // Shipper totals become the item sums, except a typed-in net or tax, which is kept
            // from the agent. Freight is not part of the item sums and is kept from the agent.
            shipperPo.setArSub(arSub);
            shipperPo.setArDiscount(arDisc);
            shipperPo.setArShip(arReceived);
            shipperPo.setArOpen(arOpen);
            // This total is replaced by the net + tax + freight recompute after the branch.
            shipperPo.setArTotal(arTotal);
            
            if(arNetSet.equals("")){
                shipperPo.setArNet(arNet);
            }
            if(arTaxSet.equals("")){
                shipperPo.setArTax(arTax);
            }
        } else {
            /**
             * 如果采用了BP的sub，则必须将汇总金额重新计算一遍
             */
            if (!arNetSet.equals("")) {
                // With no items there is nothing to sum, so typed net and tax come straight from
                // the agent.
                shipperPo.setArNet(agent.getSubTotal());
            } 
            if (!arTaxSet.equals("")) {
                shipperPo.setArTax(agent.getTax());
            }  
            if (!arTaxSet.equals("")) {
                shipperPo.setArFreight(agent.getFreight());
            }  
        }
        // Grand total always includes freight, which item totals lack. Example: net 27.00, tax
        // 2.16 and freight 5.00 give 34.16.
        shipperPo.setArTotal(shipperPo.getArNet().add(shipperPo.getArTax()).add(shipperPo.getArFreight()));
        //Make an AR
        
        String salesCodeId = "";
        // The sales code is looked up only when the shipper names a non-blank sales order;
        // otherwise it stays empty.
        if (shipperPo.getSalesOrderNumber() != null
                && !shipperPo.getSalesOrderNumber().trim().equals(""))
            salesCodeId = getSoSalesCodeIdByPk(shipperPo.getSalesOrderNumber());
        
        arPo = new AccountsReceivable();
        // The filter is given the invoice and its setter to assign a new AR invoice number.
        append(new NewARNumberFilter(arPo, "NEW_AR_NUMBER", "setInvoiceNumber", arPo.getInvoiceNumber()));
        
        arPo.setArNetSet(arNetSet);
        arPo.setArTaxSet(arTaxSet);
        
        arPo.setSalesOrderNumber(shipperPo.getSalesOrderNumber());
        arPo.setShipperNumber(shipperPo.getShipperNumber());
        
        arPo.setCustomerId(shipperPo.getCustomerId());
        arPo.setBillTo(shipperPo.getBillToId());
        arPo.setCustomerPoNumber(shipperPo.getCustomerPo());
        
        arPo.setLastChangeUser(shipperPo.getLastChangeUser());
        arPo.setLastChangeDate(new Date());
        arPo.setAdate(shipperPo.getAdate());
        arPo.setOrigin(shipperPo.getOrigin());
        
        // Invoice totals mirror the shipper totals just computed.
        arPo.setSubUnitTotal(shipperPo.getArSub());
        arPo.setArShip(shipperPo.getArShip());
        arPo.setArOpen(shipperPo.getArOpen());
        arPo.setSubDiscountTotal(shipperPo.getArDiscount());
        arPo.setSubNetTotal(shipperPo.getArNet());
        arPo.setTaxTotal(shipperPo.getArTax());
        arPo.setFreightTotal(shipperPo.getArFreight());
        arPo.setGrandTotal(shipperPo.getArTotal());
        
        arPo.setArPaidInvoice(shipperPo.getArPaidInvoice());
        arPo.setArPaidGl(shipperPo.getArPaidGl());
        arPo.setArGl1Recorded(shipperPo.getArGl1Recorded());
        arPo.setArGl2Paid(shipperPo.getArGl2Paid());
        
        arPo.setStatus("OPEN");
        arPo.setSalesman(shipperPo.getSalesman());
        
        arPo.setShipped(shipperPo.getShippedDate()); // 将Shipped date 等项目添加于invoice和shipper items 中
        arPo.setShippedBy(shipperPo.getShippedBy());
        arPo.setInvoicedDate(shipperPo.getInvoicedDate());
        arPo.setInvoicedBy(shipperPo.getInvoicedBy());
        
        arPo.setShipTo(shipperPo.getShipToId());
        arPo.setRemitId(shipperPo.getRTran());
        arPo.setShipVia(shipperPo.getShipVia());
        arPo.setCarrier(shipperPo.getCarrier());
        arPo.setCarrierAcct(shipperPo.getCarrierAccount());
        arPo.setTracking(shipperPo.getTracking());
        arPo.setIncoterm(shipperPo.getIncoterm());
        arPo.setIncotermPlacePort(shipperPo.getIncotermPlacePort());
        
        arPo.setDateShipped(shipperPo.getDateShipped());
        arPo.setDateInvoiced(shipperPo.getDateInvoiced());
        arPo.setFreightBill(shipperPo.getFreightBill());
        arPo.setCurrency(shipperPo.getCurrency());
        arPo.setLanguage(shipperPo.getLanguage());
        arPo.setTerms(shipperPo.getTerms());
        arPo.setReldoc(shipperPo.getRelatedDoc());
        
        arPo.setCompanyUnitId(shipperPo.getCompanyUnitId());
        // The agent's debit account becomes the invoice's credit account, which the WAC and
        // STANDARD cost credits below post to.
        arPo.setCreditAccount(shipperPo.getDebitAccount());
        arPo.setBp(shipperPo.getBp());
        arPo.setInvoiceComments(shipperPo.getShipperComments());
        arPo.setInvoiceNotes(shipperPo.getShipperPrivateNotes());
        // Replaced below by grand total minus paid.
        arPo.setAmountDue(shipperPo.getDue());
        
        arPo.setDatePaid(shipperPo.getDatePaid());
        arPo.setPaydate(shipperPo.getPayDate());
        arPo.setCheckNo(shipperPo.getCheckNumber());
        arPo.setPaid(shipperPo.getPaid());
        arPo.setPfInvoiceNumber(shipperPo.getPfInvoiceNumber());
        arPo.setSalesCodeId(salesCodeId);
        // Rate for the invoice date and currency; each foreign amount in the sales GL is divided
        // by it. Example: grand total 110.00 at rate 1.10 posts 100.00.
        arPo.setExchange(CommonUtil.getCurrencyExchangeRate(agent.getDateInvoiced(),shipperPo.getCurrency(), getAccount()));
        // Tracking and carrier account come from the agent, replacing the shipper values copied
        // above.
        arPo.setTracking(agent.getTracking());
        arPo.setCarrierAcct(agent.getCarrierAccount());
       
        
        // Cost totals are in local currency: quantity times average or standard cost, with no
        // exchange applied.
        BigDecimal totalMargin = BigDecimal.ZERO;
        BigDecimal totalCost = BigDecimal.ZERO;
        BigDecimal totalMarginByStdCost = BigDecimal.ZERO;
        BigDecimal totalStdCost = BigDecimal.ZERO;
        
        /**
         * 必须将shipper item 中的 Invoice编号更新为 新增的Invoice 编号
         */
        if(shipperPo.getShipperItems() != null && shipperPo.getShipperItems().size() > 0) {
            Iterator iter = shipperPo.getShipperItems().iterator();
            while (iter.hasNext()) {
                ShipperItem item = (ShipperItem) iter.next();
                // UNBILLED items are collected before the status becomes CLOSED; they feed the
                // offset executer.
                if(item.getStatus().equalsIgnoreCase("UNBILLED")) {
                    offsetUnbilledAgent.getShipperItemPks().add(item.getPk());
                }
                item.setStatus("CLOSED");
                item.setInvoiceNumber(arPo.getInvoiceNumber());
                
                // Standard cost is read per item; a lookup failure throws
                // GET_PART_STANDARD_COST_ERROR.
                BigDecimal stdCost = getStdCost(item.getPartNumber(), item.getPartType(), item.getPartFrom());

                AccountsReceivableItem arPoItem = new AccountsReceivableItem();
                AccountsReceivableItemPK itemPk = new AccountsReceivableItemPK();
                
                BigDecimal itemMargin = BigDecimal.ZERO;
                BigDecimal itemMarginPercent = BigDecimal.ZERO;
                
                BigDecimal itemMarginByStdCost = BigDecimal.ZERO;
                BigDecimal itemMarginPercentByStdCost = BigDecimal.ZERO;
                /**
                 * PK生成策略：
                 * 使用ShipperItem 的编号作为 Invoice Item 的编号
                 */
                itemPk.setInvoiceNumber(arPo.getInvoiceNumber());
                itemPk.setInvoiceItemNumber(item.getPk().getShipperItemNumber());
                arPoItem.setPk(itemPk);
                // Only the first item sets the description, since later items find it non-empty.
                if(glDescription == null || glDescription.trim().equals(""))
                    glDescription = item.getPartNumber() + "[" + item.getPartType() + "]:" + item.getDescription();
                arPoItem.setSalesOrderNumber(item.getSalesOrder());//有可能为空
                arPoItem.setShipperNumber(item.getPk().getShipperNumber());
                arPoItem.setShipperItemNumber(item.getPk().getShipperItemNumber());
                arPoItem.setProductCode(item.getProductCode());
                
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
                // set countryOrigin
                arPoItem.setCountryOrigin(getPartCountryOrigin(new PartPK(item.getPartNumber(),item
                        .getPartType())));
                
                //Add SO Item Manufacturers
                List<SalesOrderItemManufacturer> soiMfgs = getAllSalesOrderItemMfg(new SalesOrderItemPK(item.getSalesOrder(), item.getPk().getShipperItemNumber()));
                if (soiMfgs != null && !soiMfgs.isEmpty()) {
                    // Each sales order item manufacturer is copied with the invoice number in its
                    // key; the ii index is kept.
                    Set<AccountsReceivableItemManufacturer> apiMfgs = new HashSet<AccountsReceivableItemManufacturer>();
                    for (SalesOrderItemManufacturer soiMfg : soiMfgs) {
                        AccountsReceivableItemManufacturer ariMfg = new AccountsReceivableItemManufacturer();
                        AccountsReceivableItemManufacturerPK ariMfgPk = new AccountsReceivableItemManufacturerPK();
                        ariMfgPk.setSalesOrderItemNumber(soiMfg.getPk().getSalesOrderItemNumber());
                        ariMfgPk.setInvoiceNumber(arPo.getInvoiceNumber());
                        ariMfgPk.setIi(soiMfg.getPk().getIi());
                        
                        ariMfg.setPk(ariMfgPk);
                        ariMfg.setManufacturerName(soiMfg.getManufacturerName());
                        ariMfg.setManufacturerPartNumber(soiMfg.getManufacturerPartNumber());
                
                        apiMfgs.add(ariMfg);
                    }
                    arPoItem.setAccountsReceivableItemManufacturer(apiMfgs);
                }
                //计算利润
                itemMargin = arPoItem.getArNet().divide(arPo.getExchange(), 10, BigDecimal.ROUND_HALF_UP)
                        .subtract(
                                arPoItem.getQtyShipped().multiply(
                                        arPoItem.getAvgCost()).setScale(2,
                                        BigDecimal.ROUND_HALF_UP));
                // Percent is computed only for a positive net, avoiding a zero divisor; otherwise
                // it stays 0. Example: 9.00 / 27.00 = 0.3333 → 33.33.
                if (arPoItem.getArNet() != null
                        && arPoItem.getArNet().compareTo(BigDecimal.ZERO) > 0) {
                    itemMarginPercent = itemMargin.divide(
                            item.getArNet().divide(arPo.getExchange(), 10, BigDecimal.ROUND_HALF_UP),
                            4, BigDecimal.ROUND_HALF_UP)
                            .movePointRight(2);
                }

                // An item whose part number is "NA", in any case, uses average cost in place of
                // standard cost for the standard-cost margin and totals.
                boolean isNa = "NA".equalsIgnoreCase(item.getPartNumber());
                itemMarginByStdCost = arPoItem.getArNet().divide(arPo.getExchange(), 10, BigDecimal.ROUND_HALF_UP)
                        .subtract(
                                arPoItem.getQtyShipped().multiply(
                                        isNa ? arPoItem.getAvgCost() : stdCost).setScale(2,
                                        BigDecimal.ROUND_HALF_UP));
                if (arPoItem.getArNet() != null
                        && arPoItem.getArNet().compareTo(BigDecimal.ZERO) > 0) {
                    itemMarginPercentByStdCost = itemMarginByStdCost.divide(
                            item.getArNet().divide(arPo.getExchange(), 10, BigDecimal.ROUND_HALF_UP),
                            4, BigDecimal.ROUND_HALF_UP)
                            .movePointRight(2);
                }
                arPoItem.setMargin(itemMargin);
                arPoItem.setMarginPercent(itemMarginPercent);

                arPoItem.setMarginByStdCost(itemMarginByStdCost);
                arPoItem.setMarginPercentByStdCost(itemMarginPercentByStdCost);
                
                // Invoice totals accumulate per item; cost totals use the shipper item's values
                // directly.
                totalMargin = totalMargin.add(itemMargin);
                totalMarginByStdCost = totalMarginByStdCost.add(itemMarginByStdCost);
                totalStdCost = totalStdCost.add(item.getQuantityShip().multiply(isNa ? item.getAverageCost() : stdCost).setScale(2, BigDecimal.ROUND_HALF_UP));
                totalCost = totalCost.add(item.getQuantityShip().multiply(item.getAverageCost()).setScale(2, BigDecimal.ROUND_HALF_UP));
                
                // Scaling to four places makes 8, 8.0 and 8.00 one key, since BigDecimal equality,
                // which HashMap uses, also compares scale.
                BigDecimal taxRate = arPoItem.getTaxRate().setScale(4,
                        BigDecimal.ROUND_HALF_UP);
                // Only positive rates with VAT on are grouped; each rate's account must exist
                // unless tax goes to one account.
                if (taxRate.compareTo(BigDecimal.ZERO) > 0 && isSetupVAT) {
                    if(!gotoOneAccount) {
                        append(new SalesTaxRateAccountExistChecker("VAT", taxRate));
                    }
                    BigDecimal itemTotalTax = arPoItem.getArTax();
                    // Adds this item's tax to the running sum for its rate.
                    if (taxMap.containsKey(taxRate)) {
                        itemTotalTax = taxMap.get(taxRate).add(itemTotalTax);
                        taxMap.remove(taxRate);
                    }
                    taxMap.put(taxRate, itemTotalTax);
                }
                
                arPo.getAccountsReceivableItems().add(arPoItem);
            }
            arPo.setTotalCost(totalCost);
            arPo.setTotalStdCost(totalStdCost);
            arPo.setMargin(totalMargin);
            arPo.setMarginByStdCost(totalMarginByStdCost);
            // Invoice-level percents use net in local currency and are left unset when net is zero
            // or negative. Example: margin 9.00 on net 27.00 gives 33.33.
            if (arPo.getSubNetTotal() != null && arPo.getSubNetTotal().compareTo(BigDecimal.ZERO) > 0) {
                arPo.setMarginPercent(arPo.getMargin().divide(arPo.getSubNetTotal().divide(arPo.getExchange(), 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
                arPo.setMarginPercentByStdCost(arPo.getMarginByStdCost().divide(arPo.getSubNetTotal().divide(arPo.getExchange(), 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
            }
        }
        
        // Closing the shipper here is what makes a later request for it fail the CLOSED check.
        shipperPo.setStatus("CLOSED");
        shipperPo.setArInvoiceNumber(arPo.getInvoiceNumber());
        arPo.setStatus("OPEN");
        /**
         * Set AR AmountDue,this amount must equal or less than Extended
         */
        arPo.setAmountDue(arPo.getGrandTotal().subtract(arPo.getPaid()));
        
        //有Unbilled 的 shipper item 时才生成 offset 的会计分录
        offsetUnbilledAgent.setCustomId(arPo.getCustomerId());
        // The offset agent carries the invoice's customer and currency with the collected item
        // keys.
        offsetUnbilledAgent.setCurrency(arPo.getCurrency());
        // The offset executer is built only when unbilled items exist; execute checks the same
        // condition before running it.
        if(offsetUnbilledAgent.getShipperItemPks() != null && !offsetUnbilledAgent.getShipperItemPks().isEmpty()) {
            executer = new MakeOffsetUnbilledWithShipperItemsExecuter(offsetUnbilledAgent,arPo.getInvoiceNumber(),getAccount());
        }
        
        //make a GL
        GeneralLedger glPo = new GeneralLedger();
        glPo.setTransactionNumber("");
        glPo.setTransactionDate(agent.getDateInvoiced());
        // Type "O" is used on the GL and each of its lines; the prepayment GL uses "R".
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
        glPo.setCustomerPo(arPo.getCustomerPoNumber());
        glPo.setDescription(glDescription);
        // Fills the customer name on the GL from the customer id.
        append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));
        //添加Account_credit
        if (checkCompanyUnit) {
            // The income account must exist for the company unit when one applies, otherwise in
            // the chart.
            append(new CompanyUnitAccountExistChecker("GA_BUSINESS_INCOME",
                    new CompanyUnitAccountPK(companyUnitId, 
                            settingsPo.getGaBusinessIncome())));
        } else {
            append(new AccountNumberExistChecker("GA_BUSINESS_INCOME", settingsPo.getGaBusinessIncome()));
        }
        
        // This key, item 1, is used by both the income credit and the AR debit.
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
        // Local currency labels the cost lines, which post at rate 1.
        try {
            localCurrency = new CompanySettingsDao(getAccount()).getLocalCurrency();
		} catch (DBAccessException e1) {
		}
        // A non-zero freight total is split out to its own credit line below.
        if(arPo.getFreightTotal().compareTo(BigDecimal.ZERO) != 0 && settingsPo != null) {
            //goto separate freight
            arFre = arPo.getFreightTotal();
        }
        // The income credit excludes freight, and excludes the tax that the tax credits below post
        // when VAT is on (the tax total on one account, else the per-rate sums), because those get
        // their own credits. Example: 35.78 total, 5.00 freight and 2.28 tax gives a credit of
        // 28.50. Otherwise the tax stays inside income, giving 30.78.
        BigDecimal postedTax = BigDecimal.ZERO;
        if(isSetupVAT && taxMap.size() > 0) {
            if(gotoOneAccount) {
                postedTax = arPo.getTaxTotal();
            }else {
                // Example: rates 5 and 8 summing to 1.00 and 2.16 exclude 3.16 from income.
                for (BigDecimal rateTax : taxMap.values()) {
                    postedTax = postedTax.add(rateTax);
                }
            }
        }
        originalCredit = arPo.getGrandTotal().subtract(arFre).subtract(postedTax);
        // Each credit is divided and rounded to cents on its own. Example: 28.50 at rate 1.5 posts
        // 19.00.
        credit = originalCredit.divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
        gc.setCredit(credit);
        gc.setOriginalCredit(originalCredit);
        glPo.getAccountCredit().add(gc);
        

        //添加仓库WAC 减少 库存 成本
        if ("WAC".equalsIgnoreCase(settingsPo.getInventoryValuation()) && arPo.getTotalCost().compareTo(
	           BigDecimal.ZERO) != 0) {
	        AccountCreditDebitPK gcPk1 = new AccountCreditDebitPK();
	        // Line numbers follow the current credit count, so this line is item 2.
	        gcPk1.setItemNumber(glPo.getAccountCredit().size() + 1);
	        gcPk1.setTransactionNumber(glPo.getTransactionNumber());
	        AccountCredit gc1 = new AccountCredit();
	        gc1.setPk(gcPk1);
	        gc1.setTransactionDate(glPo.getTransactionDate());
	        gc1.setTransactionType("O");
	        gc1.setAddressId(glPo.getCustomerId());
	        gc1.setCompanyUnitId(arPo.getCompanyUnitId());
	        gc1.setAccountNumber(arPo.getCreditAccount());
	        gc1.setCredit(arPo.getTotalCost());
	        gc1.setOriginalCredit(arPo.getTotalCost());
	        gc1.setExchange(BigDecimal.ONE);
	        gc1.setCurrency(localCurrency);
	        gc1.setDescription(agent.getGlSummary());
	        
	        glPo.getAccountCredit().add(gc1);
	    } else if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) && arPo.getTotalStdCost().compareTo(
                BigDecimal.ZERO) != 0) {
            AccountCreditDebitPK gcPk1 = new AccountCreditDebitPK();
            gcPk1.setItemNumber(glPo.getAccountCredit().size() + 1);
            gcPk1.setTransactionNumber(glPo.getTransactionNumber());
            AccountCredit gc1 = new AccountCredit();
            gc1.setPk(gcPk1);
            gc1.setTransactionDate(glPo.getTransactionDate());
            gc1.setTransactionType("O");
            gc1.setAddressId(glPo.getCustomerId());
            gc1.setCompanyUnitId(arPo.getCompanyUnitId());
            gc1.setAccountNumber(arPo.getCreditAccount());
            gc1.setCredit(arPo.getTotalStdCost());
            gc1.setOriginalCredit(arPo.getTotalStdCost());
            gc1.setExchange(BigDecimal.ONE);
            gc1.setCurrency(localCurrency);
            gc1.setDescription(agent.getGlSummary());
            
            glPo.getAccountCredit().add(gc1);
        }
        
        // Freight credit goes to the outbound-freight account; without a company unit, that
        // account is checked at once in the system chart and a missing or unreadable account
        // throws now.
        if(arFre.compareTo(BigDecimal.ZERO) != 0) {
            if (checkCompanyUnit) {
	            append(new CompanyUnitAccountExistChecker("GA_OUTBOUND_FREIGHT",
	                    new CompanyUnitAccountPK(companyUnitId, 
	                            settingsPo.getGaOutboundFreight())));
	        } else {
                try {
                    boolean isExist = new AccountChartDao(BB2Account
                            .getInstance(getSystem()))
                            .isAccountsExist(settingsPo.getGaOutboundFreight());
                    if (!isExist) {
                        throw new BizException("ACCOUNT_SETTING", new Reason("GA_OUTBOUND_FREIGHT"));
                    }
                } catch (DBAccessException ex) {
                    throw new BizException(ex, "ACCOUNT_CHART_NUMBER");
                }
            }
            AccountCreditDebitPK gcPk2 = new AccountCreditDebitPK();
            gcPk2.setItemNumber(glPo.getAccountCredit().size()+1);
            gcPk2.setTransactionNumber(glPo.getTransactionNumber());
            AccountCredit gc2 = new AccountCredit();
            gc2.setPk(gcPk2);
            gc2.setTransactionDate(glPo.getTransactionDate());
            gc2.setTransactionType("O");
            gc2.setAddressId(glPo.getCustomerId());
            gc2.setCompanyUnitId(companyUnitId);
            gc2.setAccountNumber(settingsPo.getGaOutboundFreight());
            // Freight is converted to local currency at the invoice rate and rounded to cents.
            gc2.setCredit(arFre.divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
            gc2.setOriginalCredit(arFre);
            gc2.setExchange(arPo.getExchange());
            gc2.setCurrency(arPo.getCurrency());
            gc2.setDescription(agent.getGlSummary());
            glPo.getAccountCredit().add(gc2);
        }
        
        
        
        // The tax credit is skipped when no item had a positive rate, even if the invoice's tax
        // total is not zero; that tax then stays inside the income credit above.
        if(isSetupVAT && taxMap.size() > 0) {
            //Goto GL
            if(gotoOneAccount) {
                // One-account routing credits the invoice's whole tax total, matching what was
                // excluded from income. Example: a typed tax of 2.50 over item tax of 2.16 credits
                // 2.50.
                if (checkCompanyUnit) {
                    append(
                            new CompanyUnitAccountExistChecker(
                                    "TAX_ACCOUNT_NUMBER",
                                    new CompanyUnitAccountPK(companyUnitId, vatOneAccountNumber)));
                } else {
                    append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber));
                }
                AccountCreditDebitPK gcPk3 = new AccountCreditDebitPK();
                gcPk3.setItemNumber(glPo.getAccountCredit().size()+1);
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
            }else {
                // One credit per rate in the map, each posted to the account found for that rate.
                Iterator iter = taxMap.keySet().iterator();
                while(iter.hasNext()) {
                    BigDecimal taxRate = (BigDecimal)iter.next();
                    if (checkCompanyUnit) {
                        append(
                                new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",
                                        new CompanyUnitAccountPK(companyUnitId, getTaxAccount(taxRate))));
                    } else {
                        append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", getTaxAccount(taxRate)));
                    }
                    AccountCreditDebitPK gcPk3 = new AccountCreditDebitPK();
                    gcPk3.setItemNumber(
                            glPo.getAccountCredit().size() +1);
                    gcPk3.setTransactionNumber(glPo.getTransactionNumber());
                    AccountCredit gc3 = new AccountCredit();
                    gc3.setPk(gcPk3);
                    gc3.setTransactionDate(glPo.getTransactionDate());
                    gc3.setTransactionType("O");
                    gc3.setAddressId(glPo.getCustomerId());
                    gc3.setCompanyUnitId(companyUnitId);
                    gc3.setAccountNumber(getTaxAccount(taxRate));
                    gc3.setCredit(taxMap.get(taxRate).divide(
                            arPo.getExchange(), 2,
                            BigDecimal.ROUND_HALF_UP));
                    gc3.setOriginalCredit(taxMap.get(taxRate));
                    gc3.setExchange(arPo.getExchange());
                    gc3.setCurrency(arPo.getCurrency());
                    gc3.setDescription(agent.getGlSummary());
                    glPo.getAccountCredit().add(gc3);
                }
            }
        }
        //添加Account_debit
        AccountDebit gd = new AccountDebit();
        // The AR account is chosen by invoice currency; a lookup failure falls back to the AR
        // account in the settings.
        String aracc = "";
        try {
			aracc = coDao.getAccountsByCurrency(arPo.getCurrency(), true);
		}catch (DBAccessException e) {
			aracc = settingsPo.getGaAr();
		}
        if (checkCompanyUnit) {
            append(new CompanyUnitAccountExistChecker("GA_AR",
                    new CompanyUnitAccountPK(companyUnitId, aracc)));
        } else {
            append(new AccountNumberExistChecker("GA_AR", aracc));
        }
        // Shares item 1 with the income credit.
        gd.setPk(gdGcPk);
        gd.setTransactionDate(glPo.getTransactionDate());
        gd.setTransactionType("O");
        gd.setAddressId(glPo.getCustomerId());
        gd.setCompanyUnitId(companyUnitId);
        gd.setAccountNumber(aracc);
        BigDecimal arTotal = BigDecimal.ZERO;
        // AR debit is the grand total in local currency. Example at rate 1: debit 34.16 against
        // credits 27.00 income, 5.00 freight and 2.16 tax.
        arTotal = arPo.getGrandTotal().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
        gd.setDebit(arTotal);
        gd.setOriginalDebit(arPo.getGrandTotal());
        gd.setExchange(arPo.getExchange());
        gd.setCurrency(arPo.getCurrency());
        gd.setDescription(agent.getGlSummary());
        glPo.getAccountDebit().add(gd);
        
        //添加仓库WAC 减少 库存 成本
        if ("WAC".equalsIgnoreCase(settingsPo.getInventoryValuation()) && arPo.getTotalCost().compareTo(
                BigDecimal.ZERO) != 0) {
            if (checkCompanyUnit) {
                append(new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaCogs())));
            } else {
                append(new AccountNumberExistChecker("COST_OF_GOODS_SOLD", settingsPo.getGaCogs()));
            }
            AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
            gdpk.setItemNumber(
                    glPo.getAccountDebit().size() +1);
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
            
        } else if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) && arPo.getTotalStdCost().compareTo(
                BigDecimal.ZERO) != 0) {
            if (checkCompanyUnit) {
                append(new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaCogs())));
            } else {
                append(new AccountNumberExistChecker("COST_OF_GOODS_SOLD", settingsPo.getGaCogs()));
            }
            AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
            gdpk.setItemNumber(
                    glPo.getAccountDebit().size() +1);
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
        
        // Sets the approver for the ARCM type and checks the bank/cash and empty-item rules on the
        // finished GL.
        append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.ARCM))
        .append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo))
        .append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));
        
       // The transaction number is assigned only after all lines are built.
       ServerAccountingUtil.setNewTransactionNumber(glPo, account);
       
       // Category sequence is raised by one when the offset executer will run.
       if(executer != null)
    	   glPo.setCategorySequence(glPo.getCategorySequence() + 1);
       gl = glPo;

       /**
        * 如果应用预付款：
        * 需要借贷预付款帐户
        */
       if(agent.isPrepayApply()) {
	        // Loads the sales order, its prepayment record and the prepayment account for the
	        // invoice currency; a DB failure throws.
	        String arpacc = "";
	        try {
				soPo = soDao.getSalesOrderPoById(arPo.getSalesOrderNumber());
				arpPo = arpDao.getArPrepayPoByPK(soPo.getArpNumber());
				arpacc = coDao.getAppArpAccountsByCurrency(arPo.getCurrency(), false);
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
			
			if (checkCompanyUnit) {
			    append(new CompanyUnitAccountExistChecker("GA_ARP", new CompanyUnitAccountPK(companyUnitId,arpacc)));
	        } else {
	            append(new AccountNumberExistChecker("GA_ARP", arpacc));
	        }

	        // A local variable with the field's name; the field is set from it at the end of this
	        // branch.
	        GeneralLedger prepaidGl = new GeneralLedger();
	    	append(new UserNameToTrueNameFilter(prepaidGl, "LAST_CHANGE_USER", "setLastChangeUser", getUserName()));

            // Applies the smaller of the grand total and the unapplied prepayment. Example: 100
            // prepaid, 30 already applied, leaves 70; a 50 invoice applies 50 and a 90 invoice
            // applies 70.
            BigDecimal receiveTotal = BigDecimal.ZERO;
            if (arPo.getGrandTotal().compareTo(
                    getPrepaidGl().subtract(getPrepayApply())) >= 0) {
                receiveTotal = getPrepaidGl().subtract(getPrepayApply());
            } else {
                receiveTotal = arPo.getGrandTotal();
            }
	    	
	    	prepaidGl.setTransactionDate(agent.getDateInvoiced());
	    	prepaidGl.setTransactionType("R");
            // All check numbers on the order's prepayment GLs, joined with commas.
            prepaidGl.setCheckNumber(getCheckNumber());
	    	prepaidGl.setLastChangeDate(new java.util.Date());
	    	prepaidGl.setSalesOrderNumber(arPo.getSalesOrderNumber());
            prepaidGl.setCustomerId(arPo.getCustomerId());
            prepaidGl.setCurrency(arPo.getCurrency());
            prepaidGl.setExchange(arPo.getExchange());
            prepaidGl.setInvoiceNumber(arPo.getInvoiceNumber());
            prepaidGl.setShipperNumber(arPo.getShipperNumber());
	    	prepaidGl.setReceived(receiveTotal);
            prepaidGl.setCustomerPo(arPo.getCustomerPoNumber());
            append(new GlCustomerVendorNameFilter(prepaidGl, "VENDOR_NAME", prepaidGl.getCustomerId()));
            // Description and prepayment number come from the first invoice item and are set only
            // when items exist.
            if(arPo.getAccountsReceivableItems() != null && arPo.getAccountsReceivableItems().size() > 0) {
                //获取 Item的 partNumber，description
                AccountsReceivableItem poi = arPo.getAccountsReceivableItems().iterator().next();
                prepaidGl.setDescription(poi.getPartNumber() + ", " + poi.getDescription() + " for AR Prepay Apply");
                
                //Set arpNumber
                prepaidGl.setArpNumber(arpPo.getArPrepayNumber());
            }
            
	    	// One key, item 1, is used for both the credit and the debit.
	    	AccountCreditDebitPK prepaidgdGcPk = new AccountCreditDebitPK();
	        prepaidgdGcPk.setItemNumber(Integer.valueOf(1));
	        prepaidgdGcPk.setTransactionNumber(prepaidGl.getTransactionNumber());
	        
	        AccountCredit prepaidgc = new AccountCredit();
	        prepaidgc.setPk(prepaidgdGcPk);
	        prepaidgc.setTransactionDate(prepaidGl.getTransactionDate());
	        prepaidgc.setCompanyUnitId(companyUnitId);
	        prepaidgc.setTransactionType("R");
	        prepaidgc.setAddressId(prepaidGl.getCustomerId());
	        // Credits the AR account and debits the prepayment account by the same amount,
	        // converted at the prepayment record's rate rather than the invoice's.
	        prepaidgc.setAccountNumber(aracc);
	        BigDecimal prepaidcredit = BigDecimal.ZERO;
	        prepaidcredit = receiveTotal.divide(arpPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
	        prepaidgc.setCredit(prepaidcredit);
	        prepaidgc.setOriginalCredit(receiveTotal);
	        prepaidgc.setExchange(arpPo.getExchange());
	        prepaidgc.setCurrency(arpPo.getCurrency());
	        prepaidgc.setDescription(agent.getGlSummary());
	        
	        AccountDebit prepaidgd = new AccountDebit();
	        prepaidgd.setPk(prepaidgdGcPk);
	        prepaidgd.setTransactionDate(prepaidGl.getTransactionDate());
	        prepaidgd.setCompanyUnitId(companyUnitId);
	        prepaidgd.setTransactionType("R");
	        prepaidgd.setAddressId(prepaidGl.getCustomerId());
	        prepaidgd.setAccountNumber(arpacc);
	        BigDecimal prepaiddebit = BigDecimal.ZERO;
	        prepaiddebit = receiveTotal.divide(arpPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
	        prepaidgd.setDebit(prepaiddebit);
	        prepaidgd.setOriginalDebit(receiveTotal);
	        prepaidgd.setExchange(arpPo.getExchange());
	        prepaidgd.setCurrency(arpPo.getCurrency());
	        prepaidgd.setDescription(agent.getGlSummary());
	        prepaidGl.getAccountCredit().add(prepaidgc);
	        prepaidGl.getAccountDebit().add(prepaidgd);
	        
	        // Example: grand total 50 with 50 applied leaves 0 due and closes the invoice; 90 with
	        // 70 applied leaves 20 due and stays OPEN.
	        arPo.setPaid(receiveTotal);
	        arPo.setArPaidInvoice(receiveTotal);
	        BigDecimal due = arPo.getGrandTotal().subtract(receiveTotal);
	        arPo.setAmountDue(due);
            if (due.abs().compareTo(BigDecimal.ZERO) == 0) {
                arPo.setStatus("CLOSED");
            } else {
                arPo.setStatus("OPEN");
            }
            //同时更新Items的Status
            if(arPo.getAccountsReceivableItems() != null && arPo.getAccountsReceivableItems().size() > 0) {
                Iterator iter = arPo.getAccountsReceivableItems().iterator();
                while (iter.hasNext()) {
                    AccountsReceivableItem item = (AccountsReceivableItem) iter.next();
                    item.setStatus(arPo.getStatus());
                }
            }
	        // Applied prepayment grows by what this invoice used, and the sales order copy is set
	        // to the new total.
	        arpPo.setArPrepayApply(arpPo.getArPrepayApply().add(receiveTotal));
	        soPo.setArPrepayApply(arpPo.getArPrepayApply());
	        
	        // Approver and bank/cash checks run on the prepayment GL; no empty-item check is
	        // appended for it.
	        append(new GeneralLedgerApprovedByFilter(prepaidGl, "APPROVED_BY", Constant.GLApprovedType.ARCM))
	        .append(new BankOrCashAccountChecker("GENERAL_LEDGER", prepaidGl));
	        
	        ServerAccountingUtil.setNewTransactionNumber(prepaidGl, account);
	        if(executer != null)
	        	prepaidGl.setCategorySequence(prepaidGl.getCategorySequence() + 2);
	        else 
	        	glPo.setCategorySequence(prepaidGl.getCategorySequence() + 1);
	        this.prepaidGl = prepaidGl;
       }
    }
    
    /**
     * Saves everything the constructor built, in order: the unbilled offset entries, the invoice
     * with boilerplates copied from the sales order, the proforma link, the sales order and
     * prepayment, the settings, each GL with its valid-date update, and last the shipper.
     */
    @Override
    public Object execute() throws BizException {
        try {
        	// Same condition that created the offset executer, so it is set whenever this runs.
        	if(offsetUnbilledAgent.getShipperItemPks() != null && !offsetUnbilledAgent.getShipperItemPks().isEmpty()) {
        		executer.execute();
        	}
        	
            // Boilerplates are copied only when the invoice names an existing sales order.
            SalesOrder so = soDao.getSalesOrderPoById(arPo.getSalesOrderNumber());
            if (so != null) {
                Set<OrderBoilerplate> set = so.getBoilerplates();
                Set<OrderBoilerplate> arPoSet = new HashSet<OrderBoilerplate>();
                Iterator<OrderBoilerplate> iter = set.iterator();
                while (iter.hasNext()) {
                    OrderBoilerplate bppo = iter.next();
                    OrderBoilerplate invoiceBppo = new OrderBoilerplate();
                    // Each copy keeps the order's ii index under the new invoice number.
                    OrderBoilerplatePK pk = new OrderBoilerplatePK(arPo.getInvoiceNumber(),bppo.getPk().getIi());
                    invoiceBppo.setPk(pk);
                    invoiceBppo.setBpId(bppo.getBpId());
                    invoiceBppo.setBplate(bppo.getBplate());
                    invoiceBppo.setCustomProperties(bppo.getCustomProperties());
                    invoiceBppo.setLastChangeDate(new Date());
                    arPoSet.add(invoiceBppo);
                }
                arPo.setBoilerplates(arPoSet);
           }
            new AccountARDao(getAccount()).addAR(arPo);
            // Marks the shipper's proforma invoice items with the new invoice number and invoice
            // date.
            new WareHouseShippingDao(getAccount()).setProformaInvioceItemARNumberAndARDate(shipperPo.getShipperNumber(),arPo.getInvoiceNumber(),arPo.getDateInvoiced());
            //更新SalesOrder
            if(soPo != null && arpPo != null) {
                soDao.updateSalesOrder(soPo);
                arpDao.updateArpByPo(arpPo);
            }
            new CompanySettingsDao(getAccount()).updateAccountingSettings(settingsPo);
            if(gl != null) {
                new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
                // Each saved GL is followed by a valid-date update for its transaction date.
                new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(),getAccount()).execute();
            }
            if(prepaidGl != null) {
                new AccountGLDao(getAccount()).addGeneralLedgerPo(prepaidGl);
                new UpdateGeneralLedgerValidDateExecuter(prepaidGl.getTransactionDate(),getAccount()).execute();
            }
            //反写Shipper表的数值
            new WareHouseShippingDao(getAccount()).updateShipperPo(shipperPo);
        }catch (DBAccessException e) {
            // Wraps the DB failure with the invoice context.
            throw new BizException(e,"ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
        }
        return arPo.getInvoiceNumber();
    }

    /**
     * 生成一个有根据规范的 会计总帐编号
     */
    private String getNewTransactionNumber(String maxPKNumber) {
        String pkPrefix = "GL";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
        int minPKDigits = maxPKNumber.length() - 2;
        Calendar rightNow = Calendar.getInstance();
        String year = dateFormat.format(rightNow.getTime());
        String pkNumberSuffix = null;
        if (maxPKNumber == null || maxPKNumber.trim().equals(""))
            pkNumberSuffix = "1";
        else
            //取maxPKNumber的实际值，再加1
            pkNumberSuffix = String.valueOf(Integer.valueOf(maxPKNumber
                    .trim().substring(pkPrefix.length() + year.length())).intValue() + 1);
        //补字串长度    
        if (pkNumberSuffix.length() < minPKDigits - year.length()) {
            while (minPKDigits - pkNumberSuffix.length() - year.length() > 0) {
                pkNumberSuffix = "0" + pkNumberSuffix;
            }
        }
        String newPKNumber = pkPrefix + year + pkNumberSuffix;
        return newPKNumber.toUpperCase();
    }

    /**
     * Loads the shipper by number; a DB failure becomes FIND_SHIPPER_ERROR.
     */
    private Shipper getShipperPo(String shipperNumber) throws BizException {
        try {
            return new WareHouseShippingDao(getAccount()).getShipperPoById(shipperNumber);
        } catch (DBAccessException ex) {
            throw new BizException("SHIPPER", BIZReason.FIND_SHIPPER_ERROR);
        }
    }
    
    /**
     * Manufacturer rows for one sales order item; a DB failure becomes
     * FIND_SALES_ORDER_ITEM_ERROR.
     */
    private List<SalesOrderItemManufacturer> getAllSalesOrderItemMfg(SalesOrderItemPK pk) throws BizException {
        try {
            return new SalesOrderDao(getAccount()).getAllSalesOrderItemMfg(pk);
        } catch (DBAccessException ex) {
            throw new BizException("SALES_ORDER_ITEM", BIZReason.FIND_SALES_ORDER_ITEM_ERROR);
        }
    }
    
    /**
     * Reads the accounting settings; a DB failure becomes FIND_ACCOUNTING_SETTINGS_ERROR.
     */
    private AccountingSettings getAccountingSettings() throws BizException{
        try {
            return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }
    
    /**
     * Reads the GL settings that hold the locked transaction date, with the same error reason as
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
     * Sales-tax account for one rate; a DB failure becomes NOT_FOUND_TAX_RATE_ACCOUNT.
     */
    private String getTaxAccount(BigDecimal taxRate) throws BizException {
        try {
            return new TaxAccountDao(getAccount()).getSalesTaxAccount(taxRate);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
        } 
    }
    /**
     * Whether sales tax routes to one account; a DB failure is reported as
     * NOT_FOUND_TAX_RATE_ACCOUNT.
     */
    private boolean goToOneSalesTaxAccount() throws BizException{
        try {
            return new TaxAccountDao(getAccount()).goToOneSalesTaxAccount();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
        }
    }
    
    /**
     * The single sales-tax account used when tax routes to one account.
     */
    private String getZeroSalesTaxAccount() throws BizException{
        try {
            return new TaxAccountDao(getAccount()).getZeroSalesTaxAccount();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
        }
    }
    /**
     * Sales code of the given sales order; a DB failure becomes FIND_DB_ERROR.
     */
    private String getSoSalesCodeIdByPk(String soNumber) throws BizException {
        try {
            return soDao.getSoSalesCodeIdBySoNumber(soNumber);
        } catch (DBAccessException ex) {
            throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }
    
    /**
     * Standard cost through CommonUtil using the system account, not the company account.
     */
    private BigDecimal getStdCost(String partNumber, String partType, String partFrom) throws BizException {
        try {
            return CommonUtil.getStdCost(partNumber, partType, partFrom,getAccount().getSystem());
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.GET_PART_STANDARD_COST_ERROR);
        }
    }
    
    /**
     * Total prepayment posted to GL for the invoice's sales order.
     */
    private BigDecimal getPrepaidGl()throws BizException {
        try {
            return soDao.getSalesOrderArPrepayGl(arPo.getSalesOrderNumber());
        } catch (DBAccessException ex) {
            throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }
    /**
     * Prepayment already applied for the invoice's sales order; subtracted from the prepaid total
     * to get what is still available.
     */
    private BigDecimal getPrepayApply()throws BizException {
        try {
            return soDao.getSalesOrderArPrepayApply(arPo.getSalesOrderNumber());
        } catch (DBAccessException ex) {
            throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }
    /**
     * Joins check numbers with commas and drops the leading one. Example: "101" and "102" give
     * ",101,102" then "101,102"; a blank sales order gives "".
     */
    private String getCheckNumber()throws BizException {
        Collection checkNumbers = null;
        String checks = "";
        try {
            if (BB2Util.isNotEmptyString(arPo.getSalesOrderNumber())) {
                checkNumbers = glDao.findCheckNumberBySOWithArp(arPo.getSalesOrderNumber());
                Iterator it = checkNumbers.iterator();
                while (it.hasNext()) {
                    String oneNumber = (String) it.next();
                    checks = checks + "," + oneNumber;
                }
            }
        } catch (DBAccessException ex) {
            throw new BizException(ex, "SALES_ORDER", BIZReason.FIND_DB_ERROR);
        }
        return checks.replaceFirst(",", "");
    }
    /**
     * Country of origin of the part, or null when no part matches the key.
     */
    private String getPartCountryOrigin(PartPK pk) throws BizException {
        Part po;
        try {
            po = partDao.getPartPoByPk(pk);
            if (po == null) {
                return null;
            } else {
                return po.getCountryOrigin();
            }
        } catch (DBAccessException e) {
            throw new BizException(e, "PART", BIZReason.FIND_DB_ERROR);
        }

    }
}
