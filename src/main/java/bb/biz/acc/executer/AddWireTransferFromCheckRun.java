/*
 * Turns an accounts-payable check run that is not yet committed into posted payments and saved
 * check records, either for the whole run or for one check number. The constructor loads the run,
 * groups its items by check number and vendor, and builds one AccountPayableCheck per group. It
 * fills the payee details through getIdType, which also leaves the looked-up address or employee
 * in instance fields. execute then walks the prepared checks and posts each matching open run
 * item, one at a time, or grouped by vendor and currency when the company uses one GL entry for
 * batch payment, and marks the items committed. Afterwards it stores each check with its lowest
 * and highest GL transaction numbers, refreshes the AP status of every run item, commits the run
 * if no item is left open, and writes the run and the accounting settings back.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPCheckDao;
import bb.access.dao.AccountAPCheckRunDao;
import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.HumanResourceDao;
import bb.access.po.AccountPayableCheck;
import bb.access.po.AccountPayableCheckRun;
import bb.access.po.AccountPayableCheckRunItem;
import bb.access.po.AccountingSettings;
import bb.access.po.Company;
import bb.access.po.CustomerVendorAddressInfo;
import bb.access.po.EmployeeCard;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.APCheckRunExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PaymentAgent;
import bb.common.PrepayPaymentAgent;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * The work is split in two: the constructor does the lookups and fills apCheckSet, and execute,
 * which must be called afterwards, does the postings and the saves.
 */
public class AddWireTransferFromCheckRun extends Executer {

    /**
     * Accounting settings read once in the constructor, passed to MakeMultiplePaymentExecuter in
     * the batch path and saved back at the end of execute.
     */
    private AccountingSettings settingsPo;
    /**
     * Payee kinds returned by getIdType: REMIT when the vendor has a remit address that was found,
     * ADDRESS when it is paid at its own address, and EMPLOYEE when the id matches only an
     * employee card.
     */
    private final static int REMIT = 0;
    private final static int ADDRESS = 1;
    private final static int EMPLOYEE = 2;
    /**
     * Set by getIdType as a side effect and read by the switch right after that call, so the value
     * belongs to the check being built at that moment; it stays null until an address-type id has
     * been looked up.
     */
    private CustomerVendorAddressInfo addressInfo = null;
    /**
     * Set by getIdType for employee payees and read only in the EMPLOYEE case right afterwards.
     */
    private EmployeeCard employeeInfo = null;
    /**
     * The run loaded in the constructor; execute updates its item objects in place and saves the
     * whole run through updateAPCheckRunPo.
     */
    private AccountPayableCheckRun checkRunPo;
    /**
     * Checks prepared in the constructor, one per pair of check number and vendor, or a single
     * check when one check number was requested.
     */
    private HashSet apCheckSet = new HashSet();

    /**
     * Processes every check in the run.
     */
    public AddWireTransferFromCheckRun(String checkRunNumber, BB2Account account) throws BizException {
        this(checkRunNumber, null, account);
    }

    /**
     * theCheckNo limits the work to the check with that number, matched ignoring case; a null or
     * empty value means all checks.
     */
    public AddWireTransferFromCheckRun(String checkRunNumber, String theCheckNo, BB2Account account) throws BizException {
        super(account);

        append(new NotEmptyStringChecker("USER_INPUT", checkRunNumber)).
                append(new APCheckRunExistChecker("USER_INPUT", checkRunNumber, true));

        // The run is read at once, so the rest of the constructor works on data already in the
        // database.
        checkRunPo = getAPCheckRunPo(checkRunNumber);
        // A run that is already committed is refused before any of its items is looked at.
        if (checkRunPo.getStatus().equalsIgnoreCase("COMMITTED")) {
            throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.CHECK_RUN_ALREADY_COMMITTED, checkRunNumber);
        }
        append(new NotEmptyCollectionChecker("CHECK_RUN_ITEMS", checkRunPo.getCheckRunItems()));

        settingsPo = getAccountingSettings();

        // step 1: group the check run items by check number and vendor
        HashMap map = new HashMap();
        Iterator iter = checkRunPo.getCheckRunItems().iterator();
        while (iter.hasNext()) {
            AccountPayableCheckRunItem item = (AccountPayableCheckRunItem) iter.next();
            // The key is the check number, a dot, then the upper-cased vendor id: check 1001 for
            // vendor acme gives 1001.ACME. Items that share check and vendor collapse into one
            // entry, while one check number used for two vendors gives two entries.
            map.put(item.getCheckNumber() + "." + item.getVendorId().toUpperCase(), item.getCheckNumber());
        }
        // step 2: build one check per group
        Iterator mapIter = map.keySet().iterator();
        while (mapIter.hasNext()) {
            String mapKey = (String) mapIter.next();
            // The vendor id is the text after the first dot of the key, so 1001.ACME yields ACME.
            String vendorId = mapKey.substring(mapKey.indexOf(".") + 1, mapKey.length());
            String checkNo = (String) map.get(mapKey);

            // When a single check was asked for, groups for other check numbers are skipped.
            if (BB2Util.isNotEmptyString(theCheckNo)) {
                if (!theCheckNo.equalsIgnoreCase(checkNo)) {
                    continue;
                }
            }

            // A stored check for this run and number is reused; otherwise the check details are
            // built from the run items of this check and vendor.
            AccountPayableCheck apCheck = getAccountPayableCheckByCheckRunNumberAndCheckNo(checkRunNumber, checkNo);

            if (apCheck == null) {
                apCheck = new AccountPayableCheck();
                apCheck = getCheckInfoFromCheckRunItem(checkRunNumber, checkNo, vendorId);
            }

            // With neither a stored record nor item data there is nothing to pay under this group,
            // so it is left out.
            if (apCheck == null) {
                continue;
            }

            // Bank account, company unit, date and run number always come from the run and
            // overwrite what the lookup returned.
            apCheck.setAccountNumber(checkRunPo.getGaChecking());
            apCheck.setCompanyUnitId(checkRunPo.getCompanyUnitOfGaChecking());
            apCheck.setCheckNumber(checkNo);
            apCheck.setDatePaid(checkRunPo.getTransactionDate());
            apCheck.setCheckRunNumber(checkRunPo.getCheckRunNumber());

            // remit, address or employee:
            switch (getIdType(apCheck.getVendorId())) {
                // REMIT falls through to ADDRESS: both copy addressInfo, which getIdType has
                // already pointed at the remit address or at the vendor's own address.
                case REMIT:
                    // Pay vendor by remit address;
                case ADDRESS:

                    apCheck.setRemitId(addressInfo.getRemitId());
                    apCheck.setName(addressInfo.getName());
                    apCheck.setAddress1(addressInfo.getAddress());
                    apCheck.setAddress2(addressInfo.getAddress2());
                    apCheck.setCity(addressInfo.getCity());
                    apCheck.setCountry(addressInfo.getCountry());
                    apCheck.setState(addressInfo.getState());
                    apCheck.setZip(addressInfo.getZip());
                    break;

                // Employees get only a name; the remit and address fields stay as the lookup set
                // them.
                case EMPLOYEE:
                    // Pay employee;
                    apCheck.setName(employeeInfo.getUserName());
                    break;
            }

            // When the requested check is reached, the set is reset to this check alone and the
            // loop ends, so only one check is prepared.
            if (BB2Util.isNotEmptyString(theCheckNo)) {
                if (theCheckNo.equalsIgnoreCase(apCheck.getCheckNumber())) {
                    // only wired transfer this check by this checkNo;
                    apCheckSet.clear();
                    apCheckSet.add(apCheck);
                    break;
                }
            }
            // Reached for every built check when no single check was requested.
            apCheckSet.add(apCheck);
        }

    }

    @Override
    public Object execute() throws BizException {
        try {
            // The set is empty when the requested check number matched no group or when every
            // group was skipped.
            if (apCheckSet == null || apCheckSet.size() <= 0) {
                throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.EMPTY_ITEM_COLLECTION);
            }

            Company co = new CompanySettingsDao(getAccount()).getCompanySettingsPO();
            // The two branches differ in how ordinary payables are posted: here they are grouped
            // into one posting per vendor and currency, while in the else branch each item is
            // posted on its own.
            if (co.isOneGLForBatchPayment()) {
                Iterator iter = apCheckSet.iterator();
                while (iter.hasNext()) {
                    AccountPayableCheck apCheck = (AccountPayableCheck) iter.next();
                    // payment agents grouped by vendor and currency, paid together afterwards
                    HashMap<String, List<PaymentAgent>> agentMap = new HashMap<String, List<PaymentAgent>>();
                    // run items queued for batch payment under this check
                    HashSet queuedItems = new HashSet();
                    Iterator iter1 = checkRunPo.getCheckRunItems().iterator();
                    while (iter1.hasNext()) {
                        AccountPayableCheckRunItem checkRunItem = (AccountPayableCheckRunItem) iter1.next();
                        // Items committed earlier are skipped, so a run that was partly paid
                        // before only pays what is left.
                        if ("COMMITTED".equalsIgnoreCase(checkRunItem.getStatus())) {
                            continue;
                        }

                        // Only items with this check's number and vendor belong to it; the
                        // comparisons ignore case, which matches the upper-cased vendor ids used
                        // to build the checks.
                        if (!checkRunItem.getCheckNumber().equalsIgnoreCase(apCheck.getCheckNumber())
                                || !checkRunItem.getVendorId().equalsIgnoreCase(apCheck.getVendorId())) {
                            continue;
                        }
                        String transactionNumber = "";

                        // An AP number that starts with APP marks a prepay item, which is posted
                        // at once and on its own in both branches.
                        if (checkRunItem.getPk().getApNumber().startsWith("APP")) {
                            PrepayPaymentAgent prepayAgent = new PrepayPaymentAgent();
                            prepayAgent.setAccountNumber(checkRunPo.getGaChecking());
                            prepayAgent.setAddressId(checkRunItem.getVendorId());
                            prepayAgent.setBatchRunNumber(checkRunPo.getCheckRunNumber());
                            prepayAgent.setCheckNumber(checkRunItem.getCheckNumber());
                            prepayAgent.setComments(checkRunItem.getPk().getCheckRunNumber());
                            prepayAgent.setCompanyUnitId(checkRunPo.getCompanyUnitOfGaChecking());
                            prepayAgent.setDatePaid(new Date(checkRunPo.getTransactionDate().getTime()));

                            // The AP number holds the prepay number and the item number around the
                            // first dot: APP100.2 gives prepay APP100 and item 2.
                            String appi = checkRunItem.getPk().getApNumber().trim().toUpperCase();
                            String appNumber = appi.substring(0, appi.indexOf("."));
                            String itemNumber = appi.substring(appi.indexOf(".") + 1, appi.length());

                            prepayAgent.setPrapayItemNumber(itemNumber);
                            prepayAgent.setPrepayNumber(appNumber);

                            prepayAgent.setTotalPaid(checkRunItem.getToBePaid());

                            // The posting returns the transaction number that is recorded on the
                            // item below.
                            transactionNumber =
                                    (String) new MakePayableForPOPrepayExecuter(prepayAgent, getAccount()).execute();
                        } else {
                            // Ordinary payables are only queued here. The key is the vendor id, a
                            // dot and the currency, such as ACME.USD, so each vendor and currency
                            // pair gets one list.
                            PaymentAgent agent = ServerAccountingUtil.createPaymentAgent(checkRunPo, checkRunItem);
                            List<PaymentAgent> agents = agentMap.get(checkRunItem.getVendorId() + "." + checkRunItem.getCurrency());
                            if (agents == null) {
                                agents = new ArrayList<PaymentAgent>();
                                agentMap.put(checkRunItem.getVendorId() + "." + checkRunItem.getCurrency(), agents);
                            }
                            agents.add(agent);
                            queuedItems.add(checkRunItem);
                        }

                        // The item is marked committed now, even though the queued items are
                        // posted only after this loop.
                        checkRunItem.setStatus("COMMITTED");
                        // In this branch the test holds for every non-prepay item, so only prepay
                        // items get their transaction number here; queued items receive theirs
                        // from the group posting below.
                        if (co.isOneGLForBatchPayment() && !checkRunItem.getPk().getApNumber().startsWith("APP")) {
                            continue;
                        }
                        checkRunItem.setTransactionNo(transactionNumber);
                    }
                    if (co.isOneGLForBatchPayment()) {
                        Iterator<String> it = agentMap.keySet().iterator();
                        while (it.hasNext()) {
                            String key = it.next();
                            List<PaymentAgent> agents = agentMap.get(key);
                            // The vendor id is the key text before the first dot.
                            String id = key.substring(0, key.indexOf("."));
                            // A single posting per vendor and currency group. Its transaction
                            // number is then copied to the run items queued in that group, and
                            // those items' AP status is refreshed.
                            String transactionNumber =
                                    (String) new MakeMultiplePaymentExecuter(agents, settingsPo, null, null, null, getAccount()).execute();
                            Iterator iter11 = checkRunPo.getCheckRunItems().iterator();
                            while (iter11.hasNext()) {
                                AccountPayableCheckRunItem checkRunItem = (AccountPayableCheckRunItem) iter11.next();
                                // Only items queued under this check and in this exact vendor and
                                // currency group are updated, so items of other checks for the
                                // same vendor keep their own numbers.
                                if (checkRunItem.getVendorId().equalsIgnoreCase(id) && queuedItems.contains(checkRunItem)
                                        && key.equals(checkRunItem.getVendorId() + "." + checkRunItem.getCurrency())) {
                                    checkRunItem.setTransactionNo(transactionNumber);
                                    String status = this.getApStatus(checkRunItem.getPk().getApNumber());
                                    checkRunItem.setApStatus(status);
                                }
                            }
                        }
                        agentMap.clear();
                    }
                    // Read after this check's postings, so the range covers the transactions just
                    // made under its check number.
                    apCheck.setTn1(getMinTnNumber(apCheck.getCheckNumber()));
                    apCheck.setTn2(getMaxTnNumber(apCheck.getCheckNumber()));
                    // Each check is saved as soon as its items are posted, before the run itself
                    // is updated.
                    new AccountAPCheckDao(getAccount()).addAccountPayableCheck(apCheck);
                }
            } else {
                // Each ordinary payable is posted alone through MakePaymentExecuter and gets its
                // own transaction number.
                Iterator iter = apCheckSet.iterator();
                while (iter.hasNext()) {
                    AccountPayableCheck apCheck = (AccountPayableCheck) iter.next();
                    Iterator iter1 = checkRunPo.getCheckRunItems().iterator();
                    while (iter1.hasNext()) {
                        AccountPayableCheckRunItem checkRunItem = (AccountPayableCheckRunItem) iter1.next();
                        if ("COMMITTED".equalsIgnoreCase(checkRunItem.getStatus())) {
                            continue;
                        }

                        if (!checkRunItem.getCheckNumber().equalsIgnoreCase(apCheck.getCheckNumber())
                                || !checkRunItem.getVendorId().equalsIgnoreCase(apCheck.getVendorId())) {
                            continue;
                        }
                        String transactionNumber = "";

                        if (checkRunItem.getPk().getApNumber().startsWith("APP")) {
                            PrepayPaymentAgent prepayAgent = new PrepayPaymentAgent();
                            prepayAgent.setAccountNumber(checkRunPo.getGaChecking());
                            prepayAgent.setAddressId(checkRunItem.getVendorId());
                            prepayAgent.setBatchRunNumber(checkRunPo.getCheckRunNumber());
                            prepayAgent.setCheckNumber(checkRunItem.getCheckNumber());
                            prepayAgent.setComments(checkRunItem.getPk().getCheckRunNumber());
                            prepayAgent.setCompanyUnitId(checkRunPo.getCompanyUnitOfGaChecking());
                            prepayAgent.setDatePaid(new Date(checkRunPo.getTransactionDate().getTime()));

                            String appi = checkRunItem.getPk().getApNumber().trim().toUpperCase();
                            String appNumber = appi.substring(0, appi.indexOf("."));
                            String itemNumber = appi.substring(appi.indexOf(".") + 1, appi.length());

                            prepayAgent.setPrapayItemNumber(itemNumber);
                            prepayAgent.setPrepayNumber(appNumber);

                            prepayAgent.setTotalPaid(checkRunItem.getToBePaid());

                            transactionNumber =
                                    (String) new MakePayableForPOPrepayExecuter(prepayAgent, getAccount()).execute();
                        } else {
                            PaymentAgent agent = ServerAccountingUtil.createPaymentAgent(checkRunPo, checkRunItem);
                            transactionNumber =
                                    (String) new MakePaymentExecuter(agent, getAccount()).execute();
                        }

                        checkRunItem.setStatus("COMMITTED");
                        // The company setting is false in this branch, so every posted item gets
                        // its transaction number.
                        if (co.isOneGLForBatchPayment() && !checkRunItem.getPk().getApNumber().startsWith("APP")) {
                            continue;
                        }
                        checkRunItem.setTransactionNo(transactionNumber);
                    }
                    // As in the batch branch, the lowest and highest GL transaction numbers for
                    // this check number are recorded.
                    apCheck.setTn1(getMinTnNumber(apCheck.getCheckNumber()));
                    apCheck.setTn2(getMaxTnNumber(apCheck.getCheckNumber()));
                    new AccountAPCheckDao(getAccount()).addAccountPayableCheck(apCheck);
                }
            }

            // Goes over every run item, including those of checks not handled this time, so the
            // run is committed only when all of its items are.
            boolean allItemCommitted = true;
            Iterator checkRunIter = checkRunPo.getCheckRunItems().iterator();
            while (checkRunIter.hasNext()) {
                AccountPayableCheckRunItem apCrItem = (AccountPayableCheckRunItem) checkRunIter.next();
                if (!apCrItem.getStatus().equalsIgnoreCase("COMMITTED")) {
                    // no break: the ap status of every item still has to be updated
                    allItemCommitted = false;
                }

                String status = "";
                // Prepay items read their status from the prepay record, split as above; other
                // items read it from the payable.
                if (apCrItem.getPk().getApNumber().startsWith("APP")) {
                    String appi = apCrItem.getPk().getApNumber().trim().toUpperCase();
                    String appNumber = appi.substring(0, appi.indexOf("."));
                    String itemNumber = appi.substring(appi.indexOf(".") + 1, appi.length());

                    status = getAPPItemStatus(appNumber, itemNumber);
                } else {
                    status = getApStatus(apCrItem.getPk().getApNumber());
                }

                apCrItem.setApStatus(status);
            }

            // A run with items still open, for example when only one check was wired, stays
            // uncommitted and can be run again for the rest.
            if (allItemCommitted) {
                checkRunPo.setStatus("COMMITTED");
            }
            // The run items, with their statuses and transaction numbers, are saved together with
            // the run.
            updateAPCheckRunPo(checkRunPo);

            // The settings handed to the multiple-payment executer are written back whether or not
            // that path ran.
            new CompanySettingsDao(getAccount()).updateAccountingSettings(settingsPo);

            return checkRunPo.getCheckRunNumber();

        } catch (DBAccessException e) {
            // Database failures from DAOs called directly in execute become a save error; the
            // helper methods convert their own failures to other reason codes.
            throw new BizException(e, "ACCOUNT_CHECK_RUN", BIZReason.SAVE_TO_DB_ERROR);
        }


    }

    /**
     * Each helper below makes one DAO call with the current account and turns a DBAccessException
     * into a BizException with its own reason code.
     */
    private AccountingSettings getAccountingSettings() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING",
                    BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    private AccountPayableCheckRun getAPCheckRunPo(String checkRunNumber) throws BizException {
        try {
            return new AccountAPCheckRunDao(getAccount()).getAccountPayableCheckRunPoByPk(checkRunNumber);

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN",
                    BIZReason.FIND_AP_CHECK_RUN_ERROR);
        }
    }

    private void updateAPCheckRunPo(AccountPayableCheckRun po) throws BizException {
        try {
            new AccountAPCheckRunDao(getAccount()).updateAccountPayableCheckRunPo(po);
            return;

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN",
                    BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    /**
     * Returns the highest check number of the run, as the DAO reports it.
     */
    private String getMaxCheckNumber(String checkRunNumber) throws BizException {
        try {
            return new AccountAPCheckRunDao(getAccount()).getMaxCheckNumber(checkRunNumber);

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN",
                    BIZReason.FIND_ACCOUNT_NUMBER_ERROR);
        }
    }

    /**
     * Returns the lowest check number of the run, as the DAO reports it.
     */
    private String getMinCheckNumber(String checkRunNumber) throws BizException {
        try {
            return new AccountAPCheckRunDao(getAccount()).getMinCheckNumber(checkRunNumber);

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN",
                    BIZReason.FIND_ACCOUNT_NUMBER_ERROR);
        }
    }

    /**
     * A null result makes the constructor build the check from the run items instead.
     */
    private AccountPayableCheck getAccountPayableCheckByCheckRunNumberAndCheckNo(String checkRunNumber, String checkNo) throws BizException {
        try {
            return new AccountAPCheckDao(getAccount()).getAccountPayableCheckByCheckRunNumberAndCheckNo(checkRunNumber, checkNo);

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN",
                    BIZReason.FIND_ACCOUNT_NUMBER_ERROR);
        }
    }

    /**
     * Looks up the id both as a customer or vendor address and as an employee card, and the
     * address wins. A vendor with a remit id is paid at that remit address when it exists,
     * otherwise at its own address. Sets addressInfo or employeeInfo as a side effect.
     */
    private int getIdType(String vendorId) throws BizException {
        try {
            CustomerVendorAddressInfo info = new AddressDao(getAccount()).getCustomerVendorInfoPoById(vendorId);

            EmployeeCard empInfo = new HumanResourceDao(getAccount()).getEmployeeCardPoById(vendorId);

            if (info != null) {
                // A null or blank remit id means the vendor is paid at its own address.
                if (info.getRemitId() == null || info.getRemitId().trim().equalsIgnoreCase("")) {
                    addressInfo = info;
                    return AddWireTransferFromCheckRun.ADDRESS;
                } else {
                    addressInfo = new AddressDao(getAccount()).getCustomerVendorInfoPoById(info.getRemitId());
                    if (addressInfo == null) {
                        // remit address not found, fall back to the vendor's own address
                        addressInfo = info;
                        return AddWireTransferFromCheckRun.ADDRESS;
                    }
                    return AddWireTransferFromCheckRun.REMIT;
                }
            } else {
                // An id that is neither an address nor an employee stops the whole run with an
                // error.
                if (empInfo == null) {
                    throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.FIND_ADDRESS_ID_ERROR);
                }

                employeeInfo = empInfo;
                return AddWireTransferFromCheckRun.EMPLOYEE;
            }

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN",
                    BIZReason.FIND_ADDRESS_ID_ERROR);
        }
    }

    /**
     * Builds check details from the run items that match the run, check number and vendor; a null
     * result makes the constructor skip that group.
     */
    private AccountPayableCheck getCheckInfoFromCheckRunItem(String checkRunNumber, String checkNumber, String vendorId) throws BizException {
        try {
            return new AccountAPCheckRunDao(getAccount()).getCheckInfoFromCheckRunItem(checkRunNumber, checkNumber, vendorId);

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN",
                    BIZReason.FIND_AP_CHECK_RUN_ERROR);
        }
    }

    /**
     * Highest GL transaction number posted under this check number, stored on the check as tn2.
     */
    private String getMaxTnNumber(String checkNumber) throws BizException {
        try {
            return new AccountGLDao(getAccount()).getMaxTransactionNumberByCheckNumber(checkNumber);

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_TRANSACTION",
                    BIZReason.FIND_GENERAL_LEDGER_ERROR);
        }
    }

    /**
     * Lowest GL transaction number posted under this check number, stored on the check as tn1.
     */
    private String getMinTnNumber(String checkNumber) throws BizException {
        try {
            return new AccountGLDao(getAccount()).getMinTransactionNumberByCheckNumber(checkNumber);

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_TRANSACTION",
                    BIZReason.FIND_GENERAL_LEDGER_ERROR);
        }
    }

    /**
     * Current status of an ordinary payable, copied onto the run item.
     */
    private String getApStatus(String apNumber) throws BizException {
        try {
            return new AccountAPDao(getAccount()).getApStatus(apNumber);

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE",
                    BIZReason.FIND_AP_ERROR);
        }
    }

    /**
     * Status of one prepay item, found by its prepay number and item number.
     */
    private String getAPPItemStatus(String appNumber, String itemNumber) throws BizException {
        try {
            return new AccountAPPrepayDao(getAccount()).getAPPItemStatus(appNumber, itemNumber);

        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE_PREPAY",
                    BIZReason.FIND_APP_ITEM_ERROR);
        }
    }
}
