/*
 * Posts customer receipts for one payment run against their receivable invoices, in two phases.
 * The constructor validates each payment agent, loads the named invoices and builds one
 * general-ledger entry per loaded invoice in memory. Each entry has a debit to the agent's
 * account, a credit to the invoice's receivable account, and optional exchange gain/loss and
 * financing-expense lines. Each entry then goes through approval stamping, cash/bank balance and
 * empty-entry checks. execute() saves those entries, moves the GL valid date back to the earliest
 * posted date, then recomputes each invoice's paid amount, amount due and open/closed status. The
 * phases share the maps keyed by upper-cased invoice number, the loaded settings and per-run
 * lookup caches, so execute() relies on a constructor that completed.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.AccountChartDao;
import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.AddressDao;
import bb.access.dao.AppStoreDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.CompanyUnitDao;
import bb.access.dao.UserDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsChart;
import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
import bb.access.po.Company;
import bb.access.po.CurrencyExchange;
import bb.access.po.FiscalYearSettings;
import bb.access.po.GeneralLedger;
import bb.access.po.GeneralLedgerSettings;
import bb.biz.BaseFilter;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.acc.checker.NewTransactionNumberFilter;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.NullFilter;
import bb.common.AccountCreditDebitPK;
import bb.common.AccountingConfigurationVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.Constant;
import bb.common.CurrencyExchangePK;
import bb.common.DBAccessException;
import bb.common.GLAutoApproveVO;
import bb.common.GeneralLedgerApprovalVO;
import bb.common.PaymentAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Checkers and filters are handed to the Executer base through append; the account passed to super
 * opens most DAOs used here.
 */
public class BatchReceivePaymentExecuter extends Executer {

    /**
     * Invoices loaded for the batch, keyed by upper-cased invoice number; the constructor may mark
     * them closed, and execute() recomputes and saves each one.
     */
    private Map<String, AccountsReceivable> mapArPo = new HashMap<>();
    /**
     * Supplies the gain/loss account, the gaZero closing tolerance, the glNdaysOk date window, the
     * financing-expense account and the fallback receivable account.
     */
    private bb.access.po.AccountingSettings settingsPo;
    /**
     * Its locked transaction date rejects any payment dated on or before it.
     */
    private bb.access.po.GeneralLedgerSettings gsSettingsPo;
    /**
     * Built entries keyed by the same upper-cased invoice key as mapArPo; execute() saves them in
     * the map's iteration order.
     */
    private Map<String, GeneralLedger> mapGl = new HashMap<>();//(arnumber, gl);
    /**
     * Agents keyed by upper-cased invoice number, so both maps and both loops use one key form.
     */
    private Map<String, PaymentAgent> mapAgent = new HashMap<>();//(arnumber, agent);
    /**
     * True name of the logged-in user; stored as last-change user on entries and invoices and as
     * origin on entries that are not auto-approved.
     */
    private String trueName = "";
    private CompanySettingsDao companySettingDao = null;
    private AccountGLDao accountGLDao = null;
    private Company company = null;
    /**
     * Starts at construction time and is lowered in execute() to the earliest transaction date
     * among saved entries.
     */
    private Date lastValidDate = new Date();
    /**
     * Set only under CHINA local settings; gives the approver, the GL category and the default
     * line description that approvedGl uses.
     */
    private GLAutoApproveVO glAutoApproveVo = null;
    /**
     * Approver's record, whose approve limit caps the credit total of an auto-approved entry.
     */
    private GeneralLedgerApprovalVO glApprovalVo = null;
    private AccountingConfigurationVO accountConf = null;
    private AccountChartDao chartDao = null;
    
    /**
     * Settings are loaded first because checkGLDate, run for each agent, reads glNdaysOk and the
     * locked date from them.
     */
    public BatchReceivePaymentExecuter(String paymentRunNumber, Set<PaymentAgent> agents, BB2Account account) throws BizException {
        super(account);
        
        long start = System.currentTimeMillis();
        this.settingsPo = getAccountingSettings();
        this.gsSettingsPo = getGSPo();
        
        Set<String> arAps = new HashSet<>();
        companySettingDao = new CompanySettingsDao(this.getAccount());
        accountGLDao = new AccountGLDao(this.getAccount());
        chartDao = new AccountChartDao(this.getAccount());

		//获取审批人
        try {
            // The name looked up is the current user's, and it is later written onto entries and
            // invoices.
            trueName = new UserDao(this.getAccount()).findTrueName(this.getUserName());
            company = companySettingDao.getCompanySettingsPO();
            accountConf = new CompanySettingsDao(this.getAccount()).getAccountingConfiguration();
            //如果允许gl自动审批
            if (accountConf != null && accountConf.getLocalSettings().equals("CHINA") && accountConf.isUseAutoApprovalGl()) {
                glAutoApproveVo = accountGLDao.getGLAutoApproveByGlType(Constant.GLApprovedType.ARCM);
                //检查gl自动审批的设置是否有效
                if(glAutoApproveVo == null || BB2Util.isEmptyString(glAutoApproveVo.getApprovedBy())){
                    throw new BizException("ACCOUNT_SETTING", BIZReason.ARCM_APPROVED_BY_CAN_NOT_BE_EMPTY);
                }
            }else if (accountConf.getLocalSettings().equals("CHINA")) {
                glAutoApproveVo = accountGLDao.getGLAutoApproveByGlType(Constant.GLApprovedType.ARCM);
                if(glAutoApproveVo == null){
                    throw new BizException("ACCOUNT_SETTING", BIZReason.ARCM_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);                
                }
            }

            // Outside CHINA settings both approval objects stay null, and approvedGl then takes
            // its last branch, which reads neither.
            if (glAutoApproveVo != null) {
                this.glApprovalVo = accountGLDao.getGeneralLedgerApprovalByUserName(glAutoApproveVo.getApprovedBy());
            }
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_AP_ERROR);
        }

        // Auto-approval may not be used by the approver: if the approver's name matches the
        // current user's legal name, the batch is refused.
        if (glAutoApproveVo != null && accountConf.isUseAutoApprovalGl() && glAutoApproveVo.getApprovedBy().equalsIgnoreCase(this.getLegalName())) {
            throw new BizException("GENERAL_LEDGER", BIZReason.CAN_NOT_APPROVE_GL_CREATED_BY_YOURSELF);
        }
        //初始化
        System.out.println(" init : " + (System.currentTimeMillis() - start));
        //数据加载与检查

        //检查所有agent属性的有效性
        start = System.currentTimeMillis();
        // Holds every invoice number linked to the run, upper-cased, so the membership test below
        // upper-cases the agent's number too.
        Set<String> allArSet = this.getAllArNumberByPaymentRunNumber(paymentRunNumber);
        for (PaymentAgent agent : agents) {
            this.append(new NotNullChecker("USER_INPUT", agent));
            this.append(new NotNullChecker("USER_INPUT", agent.getTotalPaid()));
            this.append(new NotEmptyStringChecker("CHECK_NO", agent.getCheckNumber()));
            this.append(new NotEmptyStringChecker("AR_NUMBER", agent.getArApNumber()));
            this.append(new NotEmptyStringChecker("ACCOUNT_NUMBER", agent.getAccountNumber()));
            this.append(new NotEmptyStringChecker("CUSTOMER_ID", agent.getAddressId()));
       
            // An agent naming an invoice outside the run throws here at once, stopping the whole
            // batch before any entry is built.
            if(BB2Util.isEmptyString(agent.getArApNumber()) || !allArSet.contains(agent.getArApNumber().toUpperCase())){
                 throw new BizException("AR", BIZReason.INVOICE_NOT_EXIST);
            }
            // Adds at most one existence checker per distinct account number across the batch.
            this.checkAccountNumberExist(agent.getAccountNumber());
            
            // Fills a missing paid date with the current time and a missing batch run number with
            // an empty string.
            this.append(new NullFilter(agent, "PAY_DATE", "setDatePaid", agent.getDatePaid(), new Date()));
            this.append(new NullFilter(agent, "BATCH_RUN_NUMBER", "setBatchRunNumber", agent.getBatchRunNumber(), ""));
            this.append(new NotNullChecker("ACCOUNTING_SETTINGS", settingsPo));
            this.append(new NotNullChecker("GS", gsSettingsPo));
            this.append(new NotNullChecker("TD_LOCKED", gsSettingsPo.getLockedTransactionDate()));
            this.append(new NotNullChecker("TD_VALID", gsSettingsPo.getValidTransactionDate()));
            this.append(new NotNullChecker("Exchange_Gain_And_Loss_Account" , settingsPo.getGaExchangeGainsAndLoss()));
            this.append(new NotEmptyStringChecker("Exchange_Gain_And_Loss_Account" , settingsPo.getGaExchangeGainsAndLoss()));            
            // Only the paid date is checked; passing null skips the second date's window and lock
            // tests.
            this.checkGLDate(agent.getDatePaid(), null);
            if(BB2Util.isEmptyString(agent.getArApNumber())) {
               continue;
            }
            arAps.add(agent.getArApNumber());
            // A later agent for the same invoice replaces an earlier one in this map, so only the
            // last agent per invoice builds an entry.
            mapAgent.put(agent.getArApNumber().toUpperCase(), agent);
        }
        System.out.println(" check : " + (System.currentTimeMillis() - start));
        // The invoice query receives the numbers in the case the agents gave them.
        List arList = this.getARPo(arAps);
        // With no invoices found the constructor returns early, leaving both maps empty; execute()
        // then saves nothing and updates no invoice.
        if (arList == null || arList.size() < 1) {
            return;
        }
        //初始化mapArPo
        Iterator iter = arList.iterator();
        while (iter.hasNext()) {
            AccountsReceivable arPo = (AccountsReceivable) iter.next();
            if (arPo == null) {
                continue;
            }
            // Keyed by upper-cased invoice number to match mapAgent's keys.
            mapArPo.put(arPo.getInvoiceNumber().toUpperCase(), arPo);
        }
       
        //利用mapArPo创建GL

        start = System.currentTimeMillis();
        //创建GLPo
        Set<String> setArPk = this.mapArPo.keySet();
        for (String arApNumber : setArPk) {
            AccountsReceivable arPo = mapArPo.get(arApNumber.toUpperCase());
            PaymentAgent agent = this.mapAgent.get(arApNumber.toUpperCase());    

            if (arPo == null) {
                continue;
            }

            // Receivable account for the invoice currency; checkCompanyUnit then requires the
            // invoice's unit, and the unit-account pair, to exist.
            String aracc = this.getAccNumberByCurrency(arPo.getCurrency());
            this.checkCompanyUnit(arPo.getCompanyUnitId(), aracc);
            //GL需要的金额
            BigDecimal oldExchange = BigDecimal.ONE;
            // The rate the invoice was booked at, defaulting to 1; credits use it so the
            // receivable is relieved at its booking rate.
            oldExchange = arPo.getExchange() == null ? oldExchange : arPo.getExchange();

            GeneralLedger glPo = new GeneralLedger();
            this.append(new BaseFilter(glPo, "LAST_CHANGE_USER", "setLastChangeUser", trueName));
            BigDecimal exchangeRate = BigDecimal.ZERO;
            
            // A non-zero rate on the agent overrides the current month's rate for that currency; a
            // zero or missing rate falls back to the lookup.
            if(agent.getExchangeRate() != null && BigDecimal.ZERO.compareTo(agent.getExchangeRate()) != 0) {
               exchangeRate = agent.getExchangeRate();
            }else {
               exchangeRate = this.getCurrencyExchangeRate(arPo.getCurrency());
            }
            
            glPo.setTransactionDate(agent.getDatePaid());
            // "R" marks the entry and its two main lines as a receipt; the financing-expense
            // helpers below use "E".
            glPo.setTransactionType("R");
            glPo.setCheckNumber(agent.getCheckNumber());
            glPo.setReceived(agent.getTotalPaid());
            glPo.setLastChangeDate(new Date());
            glPo.setComments(agent.getComments());
            glPo.setCustomerId(arPo.getCustomerId());
            glPo.setCurrency(arPo.getCurrency());
            glPo.setExchange(exchangeRate);
            glPo.setInvoiceNumber(arPo.getInvoiceNumber());
            glPo.setShipperNumber(arPo.getShipperNumber());
            glPo.setSalesOrderNumber(arPo.getSalesOrderNumber());
            glPo.setCustomerPo(arPo.getCustomerPoNumber());
            glPo.setCheckRunNumber(agent.getBatchRunNumber());
            
            // The entry description comes from whichever item the collection yields first.
            if(arPo.getAccountsReceivableItems()!= null && arPo.getAccountsReceivableItems().size()>0)
            {
                AccountsReceivableItem poi=arPo.getAccountsReceivableItems().iterator().next();
                glPo.setDescription(poi.getPartNumber()+", "+poi.getDescription());
            }
            //考虑customer_id 与name 对应的情况
            this.append(new BaseFilter(glPo, "VENDOR_NAME", "setName", this.getAddressNameById(glPo.getCustomerId())));

            boolean closeAR = agent.isCloseAR();
            // The debit and credit below share this same key object, both as item 1.
            AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
            gdGcPk.setItemNumber(1);
            gdGcPk.setTransactionNumber(glPo.getTransactionNumber());



            //借方账户
            AccountDebit gd = new AccountDebit();
            gd.setPk(gdGcPk);
            gd.setTransactionDate(glPo.getTransactionDate());
            gd.setTransactionType("R");
            gd.setAddressId(glPo.getCustomerId());
            gd.setCompanyUnitId(agent.getCompanyUnitId());
            gd.setAccountNumber(agent.getAccountNumber());
            
            // Converts the receipt into local money at the payment rate, rounded to cents: 700
            // paid at rate 7.2 gives a debit of 97.22, original 700.
            BigDecimal debit = agent.getTotalPaid().divide(exchangeRate, 2, RoundingMode.HALF_UP);//必须先除
            gd.setDebit(debit);
            gd.setOriginalDebit(agent.getTotalPaid());

            gd.setExchange(exchangeRate);
            gd.setCurrency(arPo.getCurrency());
            gd.setDescription(agent.getGlSummary());

            //贷方账户
            AccountCredit gc = new AccountCredit();
            gc.setPk(gdGcPk);
            gc.setTransactionDate(glPo.getTransactionDate());
            gc.setTransactionType("R");
            gc.setAddressId(glPo.getCustomerId());
            gc.setCompanyUnitId(arPo.getCompanyUnitId());
            gc.setAccountNumber(aracc);
            //是否结清
            BigDecimal credit = null;
            BigDecimal paymentVariance = BigDecimal.ZERO;
            BigDecimal orgPaymentVaricane = BigDecimal.ZERO;
            // When closing, the whole amount due is credited at the booking rate; for 700 due at
            // rate 7 and 699 paid, credit is 100.00, paymentVariance 1/7 = 0.14,
            // orgPaymentVaricane 1.
            if (closeAR) {
                credit = arPo.getAmountDue().divide(oldExchange, 2, RoundingMode.HALF_UP);
                paymentVariance = arPo.getAmountDue().subtract(agent.getTotalPaid()).divide(oldExchange, 2, RoundingMode.HALF_UP);
                orgPaymentVaricane = arPo.getAmountDue().subtract(agent.getTotalPaid());
                // The unpaid or overpaid remainder, in local money, may not exceed gaZero;
                // otherwise the invoice cannot be closed by this payment.
                if (paymentVariance.abs().compareTo(settingsPo.getGaZero()) > 0) {
                    throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.PAYMENT_VARIANCE_OVER_THAN_GA_ZERO_CAN_NOT_CLOSE);
                }
            } else {
                // A partial payment credits only what was paid, converted at the booking rate.
                credit = agent.getTotalPaid().divide(oldExchange, 2, RoundingMode.HALF_UP);
            }
            gc.setCredit(credit);
            // Original credit is in invoice currency: the full amount due when closing, else the
            // paid amount.
            gc.setOriginalCredit(closeAR ? arPo.getAmountDue() : agent.getTotalPaid());

            gc.setExchange(oldExchange);
            gc.setCurrency(arPo.getCurrency());
            gc.setDescription(agent.getGlSummary());
            glPo.getAccountCredit().add(gc);
            glPo.getAccountDebit().add(gd);

            //在汇率不一样的情况下增加汇率差异对GL的影响
            //当汇率不一样的时候
            if (oldExchange.compareTo(exchangeRate) != 0) {
                BigDecimal variance = gd.getDebit().subtract(gc.getCredit().subtract(paymentVariance));
                String localCurrency = company.getCurrency();
                String varianceAccount = settingsPo.getGaExchangeGainsAndLoss();

                // In "Debit and Credit" mode the sign picks the side: a positive variance credits
                // the gain/loss account, and a negative one debits it by the absolute value (2.78
                // above), at rate 1 in local currency.
                if (this.company.getDirectionExchProfitLossAccount().equalsIgnoreCase("Debit and Credit")) {
                    if (variance.compareTo(BigDecimal.ZERO) > 0) {
                        AccountCredit gc1 = CommonUtil.getAccountCredit(glPo, localCurrency, varianceAccount, variance, BigDecimal.ONE, agent.getGlSummary(), arPo.getCompanyUnitId());
                        glPo.getAccountCredit().add(gc1);
                    } else if (variance.compareTo(BigDecimal.ZERO) < 0) {
                        AccountDebit gd1 = CommonUtil.getAccountDebit(glPo, localCurrency, varianceAccount, variance.negate(), BigDecimal.ONE, agent.getGlSummary(), arPo.getCompanyUnitId());
                        glPo.getAccountDebit().add(gd1);
                    }
                } else {
                    // In the other mode any non-zero variance is a debit of the negated variance,
                    // so a positive variance yields a negative debit amount.
                    if (variance.compareTo(BigDecimal.ZERO) != 0) {
                        AccountDebit gd1 = CommonUtil.getAccountDebit(glPo, localCurrency, varianceAccount, variance.negate(), BigDecimal.ONE, agent.getGlSummary(), arPo.getCompanyUnitId());
                        glPo.getAccountDebit().add(gd1);
                    }
                }
            }


            boolean allowNegativeCreditOrDebit = this.company.isAllowNegativeCreditOrDebit();
            //处理paymentvaricane

            if (orgPaymentVaricane.compareTo(BigDecimal.ZERO) != 0) {
                String financingExpenses = settingsPo.getFinancingExpensesAccount();
                if (BB2Util.isEmptyString(financingExpenses)) {
                    throw new BizException("ACCOUNT_CHART", BIZReason.FINANCING_EXPENSE_ACCOUNT_NOT_EXIST);
                }
                // If negative amounts are not allowed, an overpayment (negative remainder) becomes
                // a positive credit. Otherwise the signed remainder is debited: 1 at rate 7 gives
                // a debit of 0.14, bringing debits back to 100.00.
                if (!allowNegativeCreditOrDebit && orgPaymentVaricane.compareTo(BigDecimal.ZERO) <= 0) {
                    AccountCredit gc2 = getAccountCredit(glPo, arPo, financingExpenses, orgPaymentVaricane.negate(), oldExchange, agent.getGlSummary());
                    glPo.getAccountCredit().add(gc2);
                } else {
                    AccountDebit gd2 = getAccountDebit(glPo, arPo, financingExpenses, orgPaymentVaricane, oldExchange, agent.getGlSummary());
                    glPo.getAccountDebit().add(gd2);
                }
            }
            
            //设置摘要
            AccountGLDao.setGeneralLedgerSummary(glPo, agent.getGlSummary());

            //增加GL参数检查过程，
            //1 能够审批，2 cash 或 Bank 账户
            this.approvedGl(glPo);
            // Runs after approvedGl, so it sees any line collections approvedGl rebuilt; a
            // negative projected cash or bank balance fails the batch.
            this.bankOrCashAccountCheck(glPo);            
            this.generalLedgerEmptyCheck(glPo);
            // The entry number is assigned only after all checks pass.
            ServerAccountingUtil.setNewTransactionNumber(glPo, account);
            mapGl.put(arApNumber, glPo);

            
            // Closing marks the invoice and all its items CLOSED now, and records this entry's
            // number and the signed remainder; execute() recomputes the status later from stored
            // totals.
            if (closeAR) {
                arPo.setPaymentVarianceGL(glPo.getTransactionNumber());
                arPo.setStatus("CLOSED");
                arPo.setPaymentVariance(orgPaymentVaricane);
                Iterator<AccountsReceivableItem> it = arPo.getAccountsReceivableItems().iterator();
                while(it.hasNext()){
                    AccountsReceivableItem item = it.next();
                    item.setStatus("CLOSED");
                }
            }



        }
        System.out.println(" create GL : " + (System.currentTimeMillis() - start));
    }

    /**
     * Builds one financing-expense debit numbered after the debits already on the entry, with type
     * "E"; the local amount is originalDebit / exchange at 2 places, HALF_UP, so 1 at rate 7 gives
     * 0.14.
     */
    private AccountDebit getAccountDebit(GeneralLedger gl, AccountsReceivable arPo, String account, BigDecimal originalDebit, BigDecimal exchange, String summary) {
        AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
        gdGcPk.setItemNumber(gl.getAccountDebit() == null ? 1 : gl.getAccountDebit().size() + 1);
        gdGcPk.setTransactionNumber(gl.getTransactionNumber());



        //借方账户
        AccountDebit gd = new AccountDebit();
        gd.setPk(gdGcPk);
        gd.setTransactionDate(gl.getTransactionDate());
        gd.setTransactionType("E");
        gd.setAddressId(gl.getCustomerId());
        gd.setCompanyUnitId(arPo.getCompanyUnitId());
        gd.setAccountNumber(account);
        BigDecimal debit = originalDebit.divide(exchange, 2, RoundingMode.HALF_UP);//必须先除
        gd.setDebit(debit);
        gd.setOriginalDebit(originalDebit);
        gd.setExchange(exchange);
        gd.setCurrency(arPo.getCurrency());
        gd.setDescription(summary);



        return gd;
    }

    /**
     * Mirror of getAccountDebit for credits: numbered after existing credits, type "E", local
     * amount originalCredit / exchange rounded HALF_UP to 2 places.
     */
    private AccountCredit getAccountCredit(GeneralLedger gl, AccountsReceivable arPo, String account, BigDecimal originalCredit, BigDecimal exchange, String summary) {
        AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
        gdGcPk.setItemNumber(gl.getAccountCredit() == null ? 1 : gl.getAccountCredit().size() + 1);
        gdGcPk.setTransactionNumber(gl.getTransactionNumber());

        //贷方账户
        AccountCredit gc = new AccountCredit();
        gc.setPk(gdGcPk);
        gc.setTransactionDate(gl.getTransactionDate());
        gc.setTransactionType("E");
        gc.setAddressId(gl.getCustomerId());
        gc.setCompanyUnitId(arPo.getCompanyUnitId());
        gc.setAccountNumber(account);
        BigDecimal credit = originalCredit.divide(exchange, 2, RoundingMode.HALF_UP);//必须先除
        gc.setCredit(credit);
        gc.setOriginalCredit(originalCredit);
        gc.setExchange(exchange);
        gc.setCurrency(arPo.getCurrency());
        gc.setDescription(summary);
        return gc;
    }

    @Override
    public Object execute() throws BizException {
        // Maps each saved entry's invoice number to its transaction number; this map is the result
        // returned to the caller.
        Map<String, String> glMap = new HashMap<>();
        try {
            long start = System.currentTimeMillis();
            Collection<GeneralLedger> glSet = mapGl.values();
            for (GeneralLedger gl : glSet) {
                // Keeps the earliest transaction date, compared by day only, among the entries; it
                // starts at the construction time.
                if(BB2Util.compareDateWithoutTime(gl.getTransactionDate(), lastValidDate) <= 0){
                  lastValidDate = gl.getTransactionDate();
                }
                // A null result leaves that invoice out of the returned map, but its invoice
                // update below still runs.
                GeneralLedger rgl = accountGLDao.addGeneralLedgerPo(gl);

                if (rgl != null) {
                    glMap.put(rgl.getInvoiceNumber(), rgl.getTransactionNumber());
                }
            }
            // Moves the GL valid date to the earliest date saved in this batch once all entries
            // are stored.
            new UpdateGeneralLedgerValidDateExecuter(lastValidDate, this.getAccount()).execute();
            System.out.println(" save GL : " + (System.currentTimeMillis() - start));
            //更新AccountsReceivable 的信息
            
            start = System.currentTimeMillis();
            Set<String> arPkSet = this.mapArPo.keySet();
            for (String arNumber : arPkSet) {
                AccountsReceivable arPo = this.mapArPo.get(arNumber);
                PaymentAgent arPaymentAgent = mapAgent.get(arNumber);

                // Paid total and last paid date are read after the entries above are saved, so the
                // invoice is refreshed from stored data.
                BigDecimal totalPaid = this.getTotalPaid(arPaymentAgent.getArApNumber());
                Date lastPayDate = this.getLastPaidDate(arPaymentAgent.getArApNumber());
                String checkNumber = arPaymentAgent.getCheckNumber();

                arPo.setLastChangeDate(new Date());
                arPo.setLastChangeUser(trueName);
                arPo.setDatePaid(lastPayDate);
                arPo.setCheckNo(checkNumber);
                arPo.setPaid(totalPaid);
                arPo.setArPaidInvoice(totalPaid);
                // Due is the grand total minus paid minus the recorded payment variance: 700
                // total, 699 paid and variance 1 give 0.
                BigDecimal due = arPo.getGrandTotal().subtract(totalPaid).subtract(arPo.getPaymentVariance());
                arPo.setAmountDue(due);

                // CLOSED when nothing is due, or when the agent asked to close and the remainder
                // is within gaZero; otherwise OPEN, which can reopen an invoice the constructor
                // closed.
                if ((due.compareTo(BigDecimal.ZERO) == 0 || (arPaymentAgent.isCloseAR() && due.abs().compareTo(settingsPo.getGaZero()) <= 0))) {
                    arPo.setStatus("CLOSED");
                } else {
                    arPo.setStatus("OPEN");
                }

                // Items take the invoice's new status, so they follow it both to CLOSED and to
                // OPEN.
                if (arPo.getAccountsReceivableItems() != null && arPo.getAccountsReceivableItems().size() > 0) {
                    Iterator iter = arPo.getAccountsReceivableItems().iterator();
                    while (iter.hasNext()) {
                        AccountsReceivableItem item = (AccountsReceivableItem) iter.next();
                        item.setStatus(arPo.getStatus());
                    }
                }
                // Each invoice is written separately; a DB error partway leaves earlier entries
                // and invoices already saved.
                new AccountARDao(this.getAccount()).updateARPo(arPo);
            }
            System.out.println(" update ar : " + (System.currentTimeMillis() - start));
            return glMap;
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
        }

    }

    /**
     * Wraps the DB read so a failure surfaces as a BizException with the accounting-settings
     * reason.
     */
    private AccountingSettings getAccountingSettings() throws BizException {
        try {
            return new CompanySettingsDao(this.getAccount()).getAccountingSettingsPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    /**
     * Same wrapping for the general-ledger settings, which hold the locked transaction date.
     */
    private GeneralLedgerSettings getGSPo() throws BizException {
        try {
            return new AccountGLDao(this.getAccount()).getGSPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
        }
    }

    /**
     * Loads the invoices, with their items, for the given numbers; DB errors become
     * FIND_INVOICE_ERROR.
     */
    private List getARPo(Set<String> arNumbers) throws BizException {
        try {
            return new AccountARDao(this.getAccount()).findARsByArIds(arNumbers);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
        }
    }

    /**
     * Paid total of one invoice as stored; DB errors become FIND_INVOICE_ERROR.
     */
    private BigDecimal getTotalPaid(String arNumber) throws BizException {
        try {
            return new AccountARDao(this.getAccount()).getTotalPaid(arNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
        }
    }
    
    /**
     * Latest paid date of one invoice as stored; DB errors become FIND_INVOICE_ERROR.
     */
    private Date getLastPaidDate(String arNumber) throws BizException {
        try {
            return new AccountARDao(this.getAccount()).getLastPaidDate(arNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
        }
    }

    /**
     * Rejects a date more than glNdaysOk days from today, in either direction, and any date on or
     * before the locked date; each date is tested only when non-null.
     */
    private void checkGLDate(Date glDate, Date glTransactionDate) throws BizException {

        Date lockedDate = null;
        int glNOkDays = 0;
        Date today = new Date();

        if (this.settingsPo != null) {
            glNOkDays = this.settingsPo.getGlNdaysOk();
        }
        if (this.gsSettingsPo != null) {
            lockedDate = this.gsSettingsPo.getLockedTransactionDate();
        }

        // intervalAbs makes the window symmetric: with glNdaysOk 30, both 40 days ago and 40 days
        // ahead fail, while 30 days passes.
        if (glDate != null && BB2Util.intervalAbs(glDate, today) > glNOkDays) {
            throw new BizException("GENERAL_LEDGER", BIZReason.TRANSACTION_IS_TOO_OLD);
        }
        if (glTransactionDate != null && BB2Util.intervalAbs(glTransactionDate, today) > glNOkDays) {
            throw new BizException("GENERAL_LEDGER", BIZReason.NEW_TRANSACTION_DATE_OVER_GL_NDAYS_OK_OLD);
        }
        if (lockedDate != null) {
            // Dates are compared without time, so a date equal to the locked day is rejected.
            if (glDate != null && BB2Util.compareDateWithoutTime(glDate, lockedDate) <= 0) {
                throw new BizException("GENERAL_LEDGER", BIZReason.OLD_TRANSACTION_DATE_LOCKED);
            }
            if (glTransactionDate != null && BB2Util.compareDateWithoutTime(glTransactionDate, lockedDate) <= 0) {
                throw new BizException("GENERAL_LEDGER", BIZReason.NEW_TRANSACTION_DATE_LOCKED);
            }
        }

    }

    /**
     * Reads every invoice number joined to the run, upper-cased; returns null, not an empty set,
     * when the run has no rows.
     */
    private Set<String> getAllArNumberByPaymentRunNumber(String payment_run_number) throws BizException {
        // The run number is bound as the named parameter PAYMENTRUNNUMBER, not joined into the SQL
        // text.
        String sql = "select ar.ar as ar from ar_payment_run apr ,ar where apr.ar = ar.ar and apr.payment_run_number = :PAYMENTRUNNUMBER ";
        HashMap params = new HashMap();
        params.put("PAYMENTRUNNUMBER", payment_run_number);
        Set<String> setAllAr = new HashSet<>();
        try {
            // Offset 0 and Integer.MAX_VALUE ask for every row.
            Collection<Map> collection = new AppStoreDao(this.getAccount()).findAppDataBySql(sql, params, 0, Integer.MAX_VALUE);

            if (collection == null || collection.size() < 1) {
                return null;
            }

            for (Map map : collection) {
                if (map == null || map.size() < 1) {
                    continue;
                }
                // The column alias "ar" is the key each row map is read with.
                String arNumber = (String) map.get("ar");
                if (BB2Util.isNotEmptyString(arNumber)) {
                    setAllAr.add(arNumber.toUpperCase());
                }
            }

            return setAllAr;

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
        }

    }

    /**
     * Receivable account per currency, kept for the life of this executer.
     */
    Map<String, String> map_Currency_AccNumber = new HashMap<String, String>();

    /**
     * Returns null for an empty currency; otherwise returns the cached account or looks it up
     * once.
     */
    private String getAccNumberByCurrency(String currency) {
        if (BB2Util.isEmptyString(currency)) {
            return null;
        }
        String aracc = map_Currency_AccNumber.get(currency);
        // Only a non-empty cached account counts as a hit, so an empty lookup result is queried
        // again next time.
        if (BB2Util.isNotEmptyString(aracc)) {
            return aracc;
        }
        try {
            aracc = new CompanySettingsDao(this.getAccount()).getAccountsByCurrency(currency, true);
        } catch (DBAccessException e) {
            // On a DB error the default receivable account from the settings is used and cached
            // for that currency.
            aracc = settingsPo.getGaAr();
        }
        map_Currency_AccNumber.put(currency, aracc);
        return aracc;
    }

    /**
     * Remember unit existence and unit-account existence so repeated invoices in one batch query
     * each once.
     */
    Map<String, Boolean> companyUnitExistsCache = new HashMap<String, Boolean>();
    Map<String, Boolean> compAccExistCache = new HashMap<String, Boolean>();

    /**
     * Throws if the company unit, or the unit paired with the account, does not exist; an empty
     * unit or "0" needs no check.
     */
    private boolean checkCompanyUnit(String companyUnitId, String acc_number) throws BizException {
        if (BB2Util.isEmptyString(companyUnitId) || companyUnitId.equalsIgnoreCase("0")) {
            return true;
        }
        Boolean com_unit_exists = companyUnitExistsCache.get(companyUnitId);
        boolean isExist = true;
        if (com_unit_exists == null) {
            try {
                // Unit existence is read through the account for this system, while the
                // unit-account pair below uses the executer's own account.
                isExist = new CompanyUnitDao(BB2Account.getInstance(this.getSystem())).isCompanyUnitExistent(companyUnitId);
                companyUnitExistsCache.put(companyUnitId, isExist);
            } catch (DBAccessException e) {
                throw new BizException(e, "VENDOR", BIZReason.FIND_DB_ERROR);
            }
        } else {
            isExist = com_unit_exists.booleanValue();
        }
        if (!isExist) {
            throw new BizException("COMPANY_UNIT_ID", BIZReason.COMPANY_UNIT_NOT_EXIST, companyUnitId);
        }

        if (!isExist) {
            return false;
        }
        if (BB2Util.isEmptyString(acc_number)) {
            return true;
        }
        // The pair key is unit id followed by account number, upper-cased.
        String key = companyUnitId + acc_number;
        key = key.toUpperCase();
        Boolean acc_Num_Exists = compAccExistCache.get(key);
        if (acc_Num_Exists == null) {
            CompanyUnitAccountPK capk = new CompanyUnitAccountPK(companyUnitId, acc_number);
            try {
                isExist = new CompanyUnitDao(this.getAccount()).isCompanyUnitAccountExistent(capk);
                compAccExistCache.put(key, isExist);
            } catch (DBAccessException e) {
                throw new BizException(e, "VENDOR", BIZReason.FIND_DB_ERROR);
            }
        } else {
            isExist = acc_Num_Exists.booleanValue();
        }
        if (!isExist) {
            throw new BizException("GA_AR", BIZReason.COMPANY_UNIT_ACCOUNT_NOT_EXIST, new String[]{companyUnitId, acc_number});
        }
        return true;
    }

    /**
     * Rate per currency for this run, filled by getCurrencyExchangeRate.
     */
    private Map<String, BigDecimal> currency_ExcRate_Cache = new HashMap<String, BigDecimal>();

    /**
     * Gets this month's rate for a currency, once per currency per run. A stored rate of zero
     * throws. A missing rate copies last month's rate into this month's table, and this run uses
     * it; with no rate at all, 1 is used. DB errors also give 1.
     */
    private BigDecimal getCurrencyExchangeRate(String currency) throws BizException {
        BigDecimal exchange = currency_ExcRate_Cache.get(currency);

        if (exchange == null) {
            Date date = new Date();
            try {
                String yearMonth = accountGLDao.getYearMonth(date);
                // Rates are stored per year-month and currency; yearMonth comes from the current
                // date, not the payment date.
                CurrencyExchangePK pk = new CurrencyExchangePK(yearMonth, currency);
                CurrencyExchange po = companySettingDao.getCurrencyExchangePoByPk(pk);
                if (po != null) {
                    exchange = po.getExchange();
                } else {
                    Object[] cost = companySettingDao.getLastMonthExchange(date, currency);
                    if (cost != null) {
                        po = new CurrencyExchange(pk);
                        // The last-month row supplies the exchange rate first and the audit rate
                        // second.
                        po.setExchange((BigDecimal) cost[0]);
                        po.setAuditExchange((BigDecimal) cost[1]);
                        companySettingDao.addCurrencyExchange(po);
                        exchange = po.getExchange();
                    }
                }
                // A zero rate would make the debit division fail, so it is refused here.
                if (exchange != null && exchange.compareTo(BigDecimal.ZERO) == 0) {
                    throw new BizException("EXCHANAGE_RATE", BIZReason.EXCHANGE_RATE_NOT_SETUP);
                }
            } catch (DBAccessException e) {
                exchange = BigDecimal.ONE;
            }
            if (exchange == null) {
                exchange = BigDecimal.ONE;
            }
            currency_ExcRate_Cache.put(currency, exchange);
        }
        return exchange;
    }

    /**
     * Customer or vendor names by address id for this run.
     */
    private Map<String, String> mapAddr = new HashMap<String, String>();

    private String getAddressNameById(String addressId) throws BizException {

        String addressName = mapAddr.get(addressId);
        // Only a non-empty cached name counts as a hit; a customer with no name is stored as ""
        // and looked up again each time.
        if (BB2Util.isEmptyString(addressName)) {
            try {
                addressName = new AddressDao(this.getAccount()).getCustomerVendorNameById(addressId);
            } catch (DBAccessException e) {
                throw new BizException(e, "ADDRESS", BIZReason.FIND_VENDOR_ID_ERROR);
            }
            if (addressName == null || addressName.trim().equalsIgnoreCase("")) {
                addressName = "";
            }
            mapAddr.put(addressId, addressName);
        }

        return addressName;
    }
    
    Set<String> map_AccountNumber = new HashSet<String>();

    /**
     * Appends one existence checker per distinct account, comparing trimmed, upper-cased numbers,
     * and ignores empty numbers.
     */
    private void checkAccountNumberExist(String accountNumber) throws BizException {

        if (BB2Util.isEmptyString(accountNumber)) {
            return;
        }

        if (!map_AccountNumber.contains(accountNumber.trim().toUpperCase())) {
            this.append(new AccountNumberExistChecker("ACCOUNT_NUM", accountNumber));
            map_AccountNumber.add(accountNumber.trim().toUpperCase());
        }
    }
    
    /**
     * Open fiscal years, loaded once on the first call that finds any.
     */
    Set<FiscalYearSettings> fYSettingCashe = new HashSet<>();

    /**
     * Finds the status of the open fiscal year containing a date. The start and end dates
     * themselves match, because both ends are inclusive. The first call loads and
     * caches the open years. An empty result returns null, or "" when no year matches on that
     * call.
     */
    private String getFiscalYearSettingsStatusByDate(Date date) throws BizException {

        if (date == null) {
            return null;
        }

        // Dropping the time makes the start and end days match whatever the time of the payment.
        date = BB2Util.getDateWithoutTime(date);

        // The cache's size marks whether it is loaded, so if every returned year is null it stays
        // empty and the next call queries again.
        if (fYSettingCashe.size() < 1) {
            try {
                Collection<FiscalYearSettings> collection = new AccountFiscalYearSettingsDao(this.getAccount()).getOpenFiscalYearSettingsPo();

                if (collection == null || collection.size() < 1) {
                    return null;
                }
                String status = "";
                for (FiscalYearSettings fy : collection) {
                    if (fy == null) {
                        continue;
                    }

                    fYSettingCashe.add(fy);


                    if (fy.getEndDate() == null || fy.getStartDate() == null) {
                        continue;
                    }

                    // On the loading pass the last matching year wins, while the cached pass below
                    // returns the first match.
                    if (!date.after(fy.getEndDate()) && !date.before(fy.getStartDate())) {
                        status = fy.getStatus();
                    }
                }

                return status;

            } catch (DBAccessException e) {
                throw new BizException(e, "FISCAL_YEAR_SETTINGS", BIZReason.FIND_FISCALYEAR_ERROR);
            }
        } else {
            for (FiscalYearSettings fy : fYSettingCashe) {
                if (fy == null) {
                    continue;
                }

                if (fy.getEndDate() == null || fy.getStartDate() == null) {
                    continue;
                }

                if (!date.after(fy.getEndDate()) && !date.before(fy.getStartDate())) {
                    return fy.getStatus();
                }
            }
        }

        return null;
    }
    
    
    /**
     * Re-checks the entry date against the window and lock, requires an open fiscal year for it,
     * then stamps approval data according to the local settings and the auto-approval flag.
     */
    private void approvedGl(GeneralLedger po) throws BizException {

        int glNOkDays = 0;
        try {
            if (this.settingsPo != null) {
                glNOkDays = this.settingsPo.getGlNdaysOk();
            }
            Date today = new Date();
            Date oldGLDate = po.getTransactionDate();

            Date lockedDate = null;
            if (this.gsSettingsPo != null) {
                lockedDate = this.gsSettingsPo.getLockedTransactionDate();
            }
            //总账日期距今超过允许天数
            if (oldGLDate != null && BB2Util.intervalAbs(oldGLDate, today) > glNOkDays) {
                throw new BizException("GENERAL_LEDGER", BIZReason.TRANSACTION_IS_TOO_OLD);
            }
            //传入的总账日期距今超过允许天数
            if (po.getTransactionDate() != null && BB2Util.intervalAbs(po.getTransactionDate(), today) > glNOkDays) {
                throw new BizException("GENERAL_LEDGER", BIZReason.NEW_TRANSACTION_DATE_OVER_GL_NDAYS_OK_OLD);
            }
            //总帐日期不晚于锁定日期
            if (lockedDate != null) {
                if (oldGLDate != null && BB2Util.compareDateWithoutTime(oldGLDate, lockedDate) <= 0) {
                    throw new BizException("GENERAL_LEDGER", BIZReason.OLD_TRANSACTION_DATE_LOCKED);
                }
                if (po.getTransactionDate() != null && BB2Util.compareDateWithoutTime(po.getTransactionDate(), lockedDate) <= 0) {
                    throw new BizException("GENERAL_LEDGER", BIZReason.NEW_TRANSACTION_DATE_LOCKED);
                }
            }

            // An empty or null fiscal status means no open year covers the date, and the entry
            // number is reported with the error.
            if (po.getTransactionDate() != null) {
                String status = this.getFiscalYearSettingsStatusByDate(po.getTransactionDate());
                if (BB2Util.isEmptyString(status)) {
                    throw new BizException("GENERAL_LEDGER", BIZReason.NEW_FISCAL_YEAR_SETTINGS_CLOSED, po.getTransactionNumber());

                }
            }
            // Auto-approval path: the entry gets the ARCM category, the next sequence for that
            // category and date, and APPROVED status with the approver's name.
            if (accountConf != null && accountConf.getLocalSettings().equals("CHINA") && accountConf.isUseAutoApprovalGl()) {

                if (po.getTransactionDate() == null) {
                    po.setTransactionDate(new Date());
                }
                // The sequence depends on the transaction date, so a missing date is set to now
                // first.
                int sequence = accountGLDao.getMaxSeqByCategoryId(glAutoApproveVo.getGlCat(), po.getTransactionDate());

                BigDecimal gcTotal = BigDecimal.ZERO;
                Iterator gcIt = po.getAccountCredit().iterator();
                Set gcs = new HashSet();
                while (gcIt.hasNext()) {
                    Object obj = gcIt.next();
                    if (null != obj && obj instanceof AccountCredit) {

                        AccountCredit gc = (AccountCredit) obj;
                        // Lines with no description take the ARCM setup's default description.
                        if (gc.getDescription() == null || gc.getDescription().isEmpty()) {
                            gc.setDescription(glAutoApproveVo.getDescription());
                        }
                        gcTotal = gcTotal.add(gc.getCredit());
                        gcs.add(gc);
                        // The entry's credit collection is replaced by a new HashSet holding the
                        // lines seen so far, ending with all non-null credits.
                        po.setAccountCredit(gcs);
                    }
                }
                //检查审批额度
                if (glApprovalVo.getApproveLimit().compareTo(gcTotal.abs()) < 0) {
                    throw new BizException("GENERAL_LEDGER", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
                }

                Iterator gdIt = po.getAccountDebit().iterator();
                Set gds = new HashSet();
                while (gdIt.hasNext()) {
                    Object obj = gdIt.next();
                    if (null != obj && obj instanceof AccountDebit) {
                        AccountDebit gd = (AccountDebit) obj;
                        if (gd.getDescription() == null || gd.getDescription().isEmpty()) {
                            gd.setDescription(glAutoApproveVo.getDescription());
                        }
                        gds.add(gd);
                        po.setAccountDebit(gds);
                    }
                }

                //填写审批各个项
                po.setGlCategory(glAutoApproveVo.getGlCat());
                po.setCategorySequence(sequence);
                // Origin is the current user's legal name here, and the true name in the other two
                // branches.
                po.setOrigin(this.getLegalName());
                po.setApprovedBy(glAutoApproveVo.getApprovedBy());
                po.setApprovedDate(new Date());
                po.setApprovalStatus("APPROVED");
            } else if (accountConf.getLocalSettings().equals("CHINA")) {
                BigDecimal gcTotal = BigDecimal.ZERO;
                Iterator gcIt = po.getAccountCredit().iterator();
                Set gcs = new HashSet();
                while (gcIt.hasNext()) {
                    Object obj = gcIt.next();
                    if (null != obj && obj instanceof AccountCredit) {
                        AccountCredit gc = (AccountCredit) obj;
                        if (gc.getDescription() == null || gc.getDescription().isEmpty()) {
                            gc.setDescription(glAutoApproveVo.getDescription());
                        }
                        gcTotal = gcTotal.add(gc.getCredit());
                        gcs.add(gc);
                        po.setAccountCredit(gcs);
                    }
                }

                Iterator gdIt = po.getAccountDebit().iterator();
                Set gds = new HashSet();
                while (gdIt.hasNext()) {
                    Object obj = gdIt.next();
                    if (null != obj && obj instanceof AccountDebit) {
                        AccountDebit gd = (AccountDebit) obj;
                        if (gd.getDescription() == null || gd.getDescription().isEmpty()) {
                            gd.setDescription(glAutoApproveVo.getDescription());
                        }
                        gds.add(gd);
                        po.setAccountDebit(gds);
                    }
                }

                //填写审批各个项
                po.setGlCategory(glAutoApproveVo.getGlCat());
                if (po.getTransactionDate() == null) {
                    po.setTransactionDate(new Date());
                }
                int sequence = accountGLDao.getMaxSeqByCategoryId(glAutoApproveVo.getGlCat(), po.getTransactionDate());
                po.setCategorySequence(sequence);
                po.setApprovalStatus("NOT APPROVED");
                po.setOrigin(this.trueName);
            } else {
                po.setApprovalStatus("APPROVED");
                po.setOrigin(this.trueName);
            }

        } catch (DBAccessException ex) {
            throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
        }
    }
    
    
    /**
     * Chart entries per account number for this run.
     */
    private Map<String, AccountsChart> accountsChartCashe = new HashMap<>();

    private AccountsChart getAccountsChartByAccNumber(String accountNumber) throws BizException {
        if (BB2Util.isEmptyString(accountNumber)) {
            return null;
        }
        AccountsChart chart = accountsChartCashe.get(accountNumber);

        // A null chart is stored but still reads as a miss, so an unknown account is queried again
        // each time.
        if (chart == null) {
            try {
                chart = chartDao.getAccountsChartPoByPk(accountNumber);
                accountsChartCashe.put(accountNumber, chart);
                return chart;

            } catch (DBAccessException ex) {
                throw new BizException("ACCOUNT_CHART", BIZReason.FIND_DB_ERROR);
            }
        } else {
            return chart;
        }
    }

    
    
    /**
     * Projects the balance of each cash or bank account this entry touches and fails if any would
     * fall below zero; it checks nothing unless journal accounts are enabled.
     */
    private void bankOrCashAccountCheck(GeneralLedger po) throws BizException {
        //验证银行账号或者现金账户的
        try {
            HashMap<String, BigDecimal> map = new HashMap<>();

            if (accountConf != null && accountConf.isUseJournalAccount()) {
                //1 计算GC里面的所有的符合条件的总金额
                Iterator gcIt = po.getAccountCredit().iterator();
                while (gcIt.hasNext()) {
                    Object obj = gcIt.next();
                    if (null != obj && obj instanceof AccountCredit) {
                        AccountCredit gc = (AccountCredit) obj;
                        String accountNumber = gc.getAccountNumber();
                        if (accountNumber == null) {
                            continue;
                        }
                        AccountsChart chart = this.getAccountsChartByAccNumber(accountNumber);

                        // Only lines whose chart subtype is CASH or BANK, ignoring case, are
                        // counted.
                        if ((chart != null && chart.getAccountSubType().equalsIgnoreCase("CASH"))
                                || (chart != null && chart.getAccountSubType().equalsIgnoreCase("BANK"))) {
                            BigDecimal currentCredit = gc.getCredit();
                            BigDecimal credit = accountGLDao.getAccountCreditTotalByAccountNumber(accountNumber, po.getTransactionNumber());
                            BigDecimal debit = accountGLDao.getAccountDebitTotalByAccountNumber(accountNumber, po.getTransactionNumber());
                            // The stored totals seed an account's balance only the first time it
                            // appears; later lines for the same account add just their own amount,
                            // so the stored totals count once.
                            BigDecimal balance = map.get(accountNumber);
                            if (balance == null) {
                                balance = BigDecimal.ZERO;
                            } else {
                                credit = null;
                                debit = null;
                            }
                            credit = credit == null ? BigDecimal.ZERO : credit;
                            debit = debit == null ? BigDecimal.ZERO : debit;

                            // On a debit-normal account a credit lowers the balance: stored debits
                            // 500 and credits 450 give 50, and a further credit of 60 gives -10.
                            if (chart.getDebitOrCredit().equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)) {
                                balance = balance.add(debit.subtract(credit));
                                balance = balance.subtract(currentCredit);
                            } else {
                                balance = balance.add(credit.subtract(debit));
                                balance = balance.add(currentCredit);
                            }
                            map.put(accountNumber, balance);
                        }
                    }
                }


                Iterator gdIt = po.getAccountDebit().iterator();
                while (gdIt.hasNext()) {
                    Object obj = gdIt.next();
                    if (null != obj && obj instanceof AccountDebit) {
                        AccountDebit gd = (AccountDebit) obj;
                        String accountNumber = gd.getAccountNumber();
                        if (accountNumber == null) {
                            continue;
                        }
                        AccountsChart chart = this.getAccountsChartByAccNumber(accountNumber);

                        if ((chart != null && chart.getAccountSubType().equalsIgnoreCase("CASH"))
                                || (chart != null && chart.getAccountSubType().equalsIgnoreCase("BANK"))) {
                            BigDecimal currentDebit = gd.getDebit();
                            BigDecimal credit = accountGLDao.getAccountCreditTotalByAccountNumber(accountNumber, po.getTransactionNumber());
                            BigDecimal debit = accountGLDao.getAccountDebitTotalByAccountNumber(accountNumber, po.getTransactionNumber());
                            BigDecimal balance = map.get(accountNumber);
                            if (balance == null) {
                                balance = BigDecimal.ZERO;
                            } else {
                                credit = null;
                                debit = null;
                            }
                            credit = credit == null ? BigDecimal.ZERO : credit;
                            debit = debit == null ? BigDecimal.ZERO : debit;

                            // The debit pass shares the map with the credit pass: a debit of 97.22
                            // to that debit-normal account raises 50 to 147.22.
                            if (chart.getDebitOrCredit().equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)) {
                                balance = balance.add(debit.subtract(credit));
                                balance = balance.add(currentDebit);
                            } else {
                                balance = balance.add(credit.subtract(debit));
                                balance = balance.subtract(currentDebit);
                            }
                            map.put(accountNumber, balance);
                        }
                    }
                }


                //任一余额小于0则报错
                Iterator<String> it = map.keySet().iterator();
                while (it.hasNext()) {
                    String accountNumber = it.next();
                    BigDecimal balance = map.get(accountNumber);
                    if (balance.compareTo(BigDecimal.ZERO) < 0) {
                        throw new BizException("GENERAL_LEDGER", BIZReason.CASH_OR_BANK_BALANCE_CAN_BE_NEGATIVE, accountNumber);

                    }
                }
            }
        } catch (DBAccessException ex) {
            // A DB error while reading totals clears NewTransactionNumberFilter and prints the
            // trace before failing with FIND_DB_ERROR.
            NewTransactionNumberFilter.clear();
            ex.printStackTrace();
            throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
        }
    }
    
    /**
     * Applies only when the company disallows empty entries and the entry names no payable, ARP,
     * invoice or app number.
     */
    private void generalLedgerEmptyCheck(GeneralLedger gl) throws BizException {
        
        boolean check = gl.getAccountsPayableNumber().isEmpty() && gl.getArpNumber().isEmpty()
                     && gl.getInvoiceNumber().isEmpty() && gl.getAppNumber().isEmpty();
        if (this.company.isAllowEmptyGL() == false && check) {
            // Such an entry needs at least one credit and one debit line.
            if (gl.getAccountCredit() == null || gl.getAccountCredit().isEmpty()
                    || gl.getAccountDebit() == null || gl.getAccountDebit().isEmpty()) {
                throw new BizException("GENERAL_LEDGER", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);                                
            }

            // No credit or debit line may have a zero local amount.
            Iterator cit = gl.getAccountCredit().iterator();
            while (cit.hasNext()) {
                AccountCredit credit = (AccountCredit) cit.next();
                if (credit.getCredit().compareTo(BigDecimal.ZERO) == 0) {
                    throw new BizException("GENERAL_LEDGER", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
                }
            }

            Iterator dit = gl.getAccountDebit().iterator();
            while (dit.hasNext()) {
                AccountDebit debit = (AccountDebit) dit.next();
                if (debit.getDebit().compareTo(BigDecimal.ZERO) == 0) {
                    throw new BizException("GENERAL_LEDGER", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
                }
            }
        }
    }
}
